package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;

public class DataProvider {

    public SQLiteDatabase dbEDUCATEGIRLS;
    private DatabaseHelper dbHelper;
    private Cursor cursor = null;


    public void updateSessionAttendance(String uniqueChildRCode, int activitydoneBY, String FCName, String TBCode, String AttDate,
                                        String GKPLevel, int subject, int sessionType, String session, int present, int A1, int A2, int A3, int A4,
                                        int M1, int M2, int M3, int M4, int englishA1, int englishA2, int englishA3, int englishA4,
                                        int englishM1, int englishM2, int englishM3, int englishM4, int mathA1, int mathA2, int mathA3, int mathA4, int mathA5,
                                        int mathA6, int mathM1, int mathM2, int mathM3, int mathM4, int mathM5, int mathM6,
                                        int NotPresentFlag, String ModifyLatitue, String ModifyLongitude, String ModifyBy, String ModifyDate) {

        String sqlquery = "Update tblChildAttendanceGKP set ActivityDoneBy=" + activitydoneBY + ",FCName='" + FCName + "',"
                + "TBCode='" + TBCode + "',GKPLevel='" + GKPLevel + "',Present="
                + present + ",HindiA1=" + A1 + ",HindiA2=" + A2 + ",HindiA3=" + A3 + ",HindiA4=" + A4 + ""
                + ",HindiM1=" + M1 + ",HindiM2=" + M2 + ",HindiM3=" + M3 + ",HindiM4=" + M4 + ","
                + "EnglishA1=" + englishA1 + ",EnglishA2=" + englishA2 + ",EnglishA3=" + englishA3 + ",EnglishA4=" + englishA4 + ""
                + ",EnglishM1=" + englishM1 + ",EnglishM2=" + englishM2 + ",EnglishM3=" + englishM3 + ",EnglishM4=" + englishM4 + ","
                + "MathA1=" + mathA1 + ",MathA2=" + mathA2 + ",MathA3=" + mathA3 + ",MathA4=" + mathA4 + ",MathA5=" + mathA5 + ",MathA6=" + mathA6 + ","
                + "MathM1=" + mathM1 + ",MathM2=" + mathM2 + ",MathM3=" + mathM3 + ",MathM4=" + mathM4 + ",MathM5=" + mathM5 + ",MathM6=" + mathM6 + ","
                + "NotPresentFlag=" + NotPresentFlag + ",AttDate='" + AttDate + "',ModifyLatitude='" + ModifyLatitue + "',"
                + "ModifyLongitude='" + ModifyLongitude + "',"
                + "ModifyBy='" + ModifyBy + "',ModifyDate='" + ModifyDate + "',"
                + "Is_Edited=0 where "
                + "UniqueChildRCode='" + uniqueChildRCode
                + "' and Subject=" + subject
                + " and SessionType=" + sessionType
                + " and Session='" + session
                + "' and GKPLevel='" + GKPLevel + "'";

        try {

            dbEDUCATEGIRLS.execSQL(sqlquery);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateSessionAttendanceWithStartEndTime(String uniqueChildRCode, int activitydoneBY, String FCName, String TBCode, String AttDate, String GKPLevel,
                                                        int subject, int sessionType, String session, int present, int A1, int A2, int A3, int A4, int M1,
                                                        int M2, int M3, int M4, int englishA1, int englishA2, int englishA3, int englishA4,
                                                        int englishM1, int englishM2, int englishM3, int englishM4, int mathA1, int mathA2, int mathA3, int mathA4, int mathA5,
                                                        int mathA6, int mathM1, int mathM2, int mathM3, int mathM4, int mathM5, int mathM6,
                                                        int NotPresentFlag, String StartTime, String EndTime, String ModifyLatitude, String ModifyLongitude, String ModifyBy) {

        // The end time is also stored as the modify date
        String sqlquery = "Update tblChildAttendanceGKP set ActivityDoneBy=" + activitydoneBY + ",FCName='" + FCName + "',"
                + "TBCode='" + TBCode + "',GKPLevel='" + GKPLevel + "',Present="
                + present + ",HindiA1=" + A1 + ",HindiA2=" + A2 + ",HindiA3=" + A3 + ",HindiA4=" + A4 + ""
                + ",HindiM1=" + M1 + ",HindiM2=" + M2 + ",HindiM3=" + M3 + ",HindiM4=" + M4 + ","
                + "EnglishA1=" + englishA1 + ",EnglishA2=" + englishA2 + ",EnglishA3=" + englishA3 + ",EnglishA4=" + englishA4 + ""
                + ",EnglishM1=" + englishM1 + ",EnglishM2=" + englishM2 + ",EnglishM3=" + englishM3 + ",EnglishM4=" + englishM4 + ","
                + "MathA1=" + mathA1 + ",MathA2=" + mathA2 + ",MathA3=" + mathA3 + ",MathA4=" + mathA4 + ",MathA5=" + mathA5 + ",MathA6=" + mathA6 + ","
                + "MathM1=" + mathM1 + ",MathM2=" + mathM2 + ",MathM3=" + mathM3 + ",MathM4=" + mathM4 + ",MathM5=" + mathM5 + ",MathM6=" + mathM6 + ","
                + "NotPresentFlag=" + NotPresentFlag + ",StartTime='" + StartTime + "',EndTime='" + EndTime + "',AttDate='" + AttDate
                + "',ModifyLatitude='" + ModifyLatitude + "',ModifyLongitude='" + ModifyLongitude + "',ModifyBy='" + ModifyBy + "',ModifyDate='" + EndTime + "',"
                + "Is_Edited=0 where "
                + "UniqueChildRCode='" + uniqueChildRCode
                + "' and Subject=" + subject
                + " and SessionType=" + sessionType
                + " and Session='" + session
                + "' and GKPLevel='" + GKPLevel + "'";

        try {

            dbEDUCATEGIRLS.execSQL(sqlquery);

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSaveClustureMeeting(String uniqueCode, String uniqueCodeTb, String villageCode, String meetingDate, String objective,
                                       String discussion, int present, String latitude, String longitude, String createDate, String CreateBy, String ObjectivieOther, String discussionOther) {

        String sqlquery = "Insert Into tblClusterMeeting (UniqueCode,UniqueCodeTB,VillageCode,MeetDate" +
                ",Objective,Discussion,Present,Latitude,Longitude,CreateDate,CreateBy,Is_Edited,DeleteFlag,ObjectiveOther,DiscussionOther) " +
                "values('" + uniqueCode + "', '" + uniqueCodeTb + "','" + villageCode + "','" + meetingDate + "','" + objective + "','" + discussion + "'," +
                "" + present + ",'" + latitude + "','" + longitude + "','" + createDate + "','" + CreateBy + "',0,1,'" + ObjectivieOther + "','" + discussionOther + "')";

        try {

            dbEDUCATEGIRLS.execSQL(sqlquery);

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getClustureMeetingUpdate(String uniqueCode, String creatDate, String objective, String discussion, int present, String objectiveOther, String discussionOther) {

        String sqlquery = "Update tblClusterMeeting set Objective='" + objective + "',Discussion='" + discussion + "',"
                + "Present=" + present + ",ObjectiveOther='" + objectiveOther + "',DiscussionOther='" + discussionOther + "',Is_Edited=0 where UniqueCode='" + uniqueCode + "' and CreateDate='" + creatDate + "'";

        dbEDUCATEGIRLS.execSQL(sqlquery);
    }

    /*Update tblOOSC Table in OOSCUpdateChildStatusActivity*/
    public void get_OOSCUpdateChildStatusSuccess(String uniqueCode, int relationChild,
                                                 String awarenessContact, int consentMobileNo, String mobileNo, int reasonNotSharing, int childDisabledId,
                                                 int disabilityType, int childtoSchool, int enrollmentSession, int enrolledSameVillage, String schoolCode,
                                                 String otherSchool, String otherVillageName, int parentReadySchool, int childReadySchool, int notSendingReason,
                                                 String dateOfBirth, int migrationPlace, int migrationTime, int notGoingReason, int isChildSSMID, String childSamagraId,
                                                 int enrollNextWeek, int notEnrolledReason, int childAadharAvailable, int childBirthCardAvailable,
                                                 int familySSMIDAvailable, String familySamagraId, int familyAadharAvailable, int familyRationCardAvailable,
                                                 int childNameOnCard, int childAadharAvailableOth, int IsDocumentChecked, int enrollNextWeekOth,
                                                 int notEnrolledReasonOth, int childBirthCardAvailableOth, int familyJanadharAvailable, int familyAadharAvailableOth,
                                                 int familyRationCardAvailableOth, int childNameOnCardOth, String Remark, String ModifyBy, String ModifyDate,
                                                 String Otherschool1, String ActivityDate, String TbNameContact, String TbNameVisit, int ClassId, int IsShardaSheetShared,
                                                 int ContactById, String JointVisit, int ContactType, int ContactPlace,
                                                 String SamajikYojna, String SikshaYojna,String SchoolCodeNew,String ChildName,String FatherName,String DOBNew,int Age) {

        String sqlquery = "Update tblOOSC set ContactByID=" + ContactById + ",JointVisit='" + JointVisit + "',"
                + "ContactType=" + ContactType + ",ContactPlace=" + ContactPlace + ",RelationChild="
                + relationChild + ",AwarenessContact='" + awarenessContact + "',"
                + "ConsentMobileNo=" + consentMobileNo + ",MobileNo='" + mobileNo + "',"
                + "ReasonNotSharing=" + reasonNotSharing + ",ChildDisabledId=" + childDisabledId + ",DisabilityType=" + disabilityType + ",ChildtoSchool=" + childtoSchool + ","
                + "EnrollmentSession=" + enrollmentSession + ",EnrolledSameVillage=" + enrolledSameVillage + ",SchoolCode='" + schoolCode + "',"
                + "OtherSchool='" + otherSchool + "',OtherVillageName='" + otherVillageName + "',OtherSchool1='" + Otherschool1 + "',"
                + "ParentReadySchool=" + parentReadySchool + ",ChildReadySchool=" + childReadySchool + ",NotSendingReason=" + notSendingReason + ","
                + "DateOfBirth='" + dateOfBirth + "',MigrationPlace=" + migrationPlace + ",MigrationTime=" + migrationTime + ","
                + "NotGoingReason=" + notGoingReason + ",IsChildSSMID=" + isChildSSMID + ",ChildSamagraId='" + childSamagraId + "',"
                + "EnrollNextWeek=" + enrollNextWeek + ",NotEnrolledReason=" + notEnrolledReason + ","
                + "ChildAadharAvailable="
                + childAadharAvailable + ",ChildBirthCardAvailable=" + childBirthCardAvailable + ",FamilySSMIDAvailable="
                + familySSMIDAvailable + ",FamilySamagraId='" + familySamagraId + "'," + "FamilyAadharAvailable="
                + familyAadharAvailable + ",FamilyRationCardAvailable=" + familyRationCardAvailable + ",ChildNameOnCard=" +
                childNameOnCard + "," + "ChildAadharAvailableOth=" + childAadharAvailableOth + ""
                + ",IsDocumentChecked=" + IsDocumentChecked +
                ",EnrollNextWeekOth=" + enrollNextWeekOth + ",NotEnrolledReasonOth=" + notEnrolledReasonOth
                + ",ChildBirthCardAvailableOth=" + childBirthCardAvailableOth + "," + "FamilyJanadharAvailable="
                + familyJanadharAvailable + ",FamilyAadharAvailableOth=" + familyAadharAvailableOth + ""
                + ",FamilyRationCardAvailableOth=" + familyRationCardAvailableOth +
                ",ChildNameOnCardOth=" + childNameOnCardOth + "," + "ModifyDate='" + ModifyDate + "',"
                + "ModifyBy='" + ModifyBy + "'," + "TbNameContact='" + TbNameContact + "',"
                + "TbNameVisit='" + TbNameVisit + "'," + "ClassId=" + ClassId + "," + "IsShardaSheetShared=" + IsShardaSheetShared +","
                + "SamajikYojna='" + SamajikYojna + "',SikshaYojna='" + SikshaYojna + "',SchoolCodeNew='" + SchoolCodeNew + "'" +
                ",ChildName='" + ChildName + "',FatherName='" + FatherName + "',DOBNew='" + DOBNew + "',Age="+Age+","
                + "Is_Edited=0,"
                + "ContactStatus=1,"
                + "ContactStatusFailedReason=0 where UniqueCode='" + uniqueCode + "'"
                + " and ActivityDate='" + ActivityDate + "'";
        try {
            dbEDUCATEGIRLS.execSQL(sqlquery);

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public ArrayList<Tbl_mstLookup> getTbl_mstLookupClass(String LookupFlag, int language) {
        ArrayList<Tbl_mstLookup> lookup_list = null;
        String sql = "Select * from mstLookup "
                + "where LookupFlag = '" + LookupFlag + "' and  Language=" + language + " and LookupCode NOT in (18,99) "
                + "order by LookupCode ";
        cursor = null;
        try {

            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            if ((cursor = dbEDUCATEGIRLS.rawQuery(sql, null)) != null) {

                lookup_list = new ArrayList<Tbl_mstLookup>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Tbl_mstLookup lookuplist = new Tbl_mstLookup();

                    if (cursor.getString(cursor.getColumnIndex("LookupFlag")) != null && !cursor.getString(cursor.getColumnIndex("LookupFlag")).equalsIgnoreCase("null")) {
                        lookuplist.setLookupFlag(cursor.getString(cursor.getColumnIndex("LookupFlag")));
                    } else {
                        lookuplist.setLookupFlag("");
                    }
                    lookuplist.setLookupCode(cursor.getInt(cursor.getColumnIndex("LookupCode")));
                    lookuplist.setSeqNo(cursor.getInt(cursor.getColumnIndex("SeqNo")));
                    lookuplist.setActive(cursor.getInt(cursor.getColumnIndex("Active")));

                    if (cursor.getString(cursor.getColumnIndex("Description")) != null && !cursor.getString(cursor.getColumnIndex("Description")).equalsIgnoreCase("null")) {
                        lookuplist.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    } else {
                        lookuplist.setDescription("");
                    }
                    lookuplist.setLanguage(cursor.getInt(cursor.getColumnIndex("Language")));
                    lookuplist.setIsDefault(cursor.getInt(cursor.getColumnIndex("IsDefault")));
                    if (cursor.getString(cursor.getColumnIndex("RequiresQualifier")) != null && !cursor.getString(cursor.getColumnIndex("RequiresQualifier")).equalsIgnoreCase("null")) {
                        lookuplist.setRequiresQualifier(cursor.getString(cursor.getColumnIndex("RequiresQualifier")));
                    } else {
                        lookuplist.setRequiresQualifier("");
                    }

                    lookup_list.add(lookuplist);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbllookup :: " + e.getMessage());
        }
        return lookup_list;
    }


}
