/*
 * Holds a topic ID, a name, a deletion flag and a second ID. All four fields are public, so code
 * can read or write them directly, and the accessors add no checks.
 */
package com.zenmevia.object;

public class MSTtopicDiscuss
{
    public int TopicDIscussID;

    public String getTopicDiscussName() {
        return TopicDiscussName;
    }

    public void setTopicDiscussName(String topicDiscussName) {
        TopicDiscussName = topicDiscussName;
    }

    public String TopicDiscussName;
    public int IsDeleted;

    public int getTopicDIscussID() {
        return TopicDIscussID;
    }

    public void setTopicDIscussID(int topicDIscussID) {
        TopicDIscussID = topicDIscussID;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getTopicDIscussIDNew() {
        return TopicDIscussIDNew;
    }

    public void setTopicDIscussIDNew(int topicDIscussIDNew) {
        TopicDIscussIDNew = topicDIscussIDNew;
    }

    /**
     * TopicDIscussIDNew is stored apart from TopicDIscussID, and setting one never changes the
     * other.
     */
    public int TopicDIscussIDNew;
}
