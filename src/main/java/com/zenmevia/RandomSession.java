/*
 * Seeds the RandomSessions table, once per school code, with six session entries drawn at random
 * for a given class. generateRandomSession first counts the rows that already exist for the
 * school. Only when there are none does it build two fixed pools of 36 "session||subject||label"
 * strings for class "1", "2" or "3". It then asks generateRandomValues for three distinct picks
 * from each pool and inserts each pick as a row through DataProvider. The school code goes through
 * escapeSql before any query embeds it. generateRandomValues shrinks the list it is given, so each
 * pool is built fresh right before its draw.
 */
package com.zenmevia;

import android.app.Activity;

import com.zenmevia.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds only static helpers and no fields; each call to generateRandomSession opens its own
 * DataProvider.
 */
public class RandomSession {
    /**
     * Inserts at most six rows: three from each of the class's two pools. It inserts none when the
     * school already has rows or when classno is not "1", "2" or "3". The existence check counts
     * by school code alone, so a later call for the same school with another class inserts
     * nothing. classno must be non-null when the count is zero, since equals is called on it.
     */
    public static void generateRandomSession(String classno,String schoolcode,Activity activity){
        // The provider is built from the activity; the same instance runs the count and every
        // insert below.
        DataProvider dataProvider=new DataProvider(activity);
        // Escaped once and reused in the count and in all six inserts, so the WHERE clause and the
        // stored SchoolCode are built from the same text. A code containing one apostrophe is
        // written with two inside the quotes and reads back as the original.
        String safeSchoolCode = escapeSql(schoolcode);
       // getMaxRecord is used here to read the single value of count(*); the guard below relies on
       // that value being 0 when no row has this school code.
       int cnt= dataProvider.getMaxRecord("Select count(*) from RandomSessions where SchoolCode='" + safeSchoolCode + "'");
        // Makes generation a one-time step per school: once any row exists, repeat calls keep the
        // stored picks instead of drawing new ones.
        if(cnt==0){
        // Class 1 draws from the "सृजन" and "बोध" pools, class 2 from "बोध" and "प्रवाह", and
        // class 3 from "प्रवाह" and "उत्सव". Each class's second pool therefore carries the label
        // that the next class uses for its first.
        if(classno.equals("1")){
            // Each entry has three fields joined by "||": session name, subject, then the pool
            // label. Sessions are Main 1 to 5, Revision 1 to 5 and Remedial 1 and 2, each for
            // Hindi, English and Maths, so 12 sessions times 3 subjects gives 36 entries.
            List<String> values = new ArrayList<>();
            values.add("Main Session 1||Hindi||सृजन");
            values.add("Main Session 1||English||सृजन");
            values.add("Main Session 1||Maths||सृजन");
            values.add("Revision Session 1||Hindi||सृजन");
            values.add("Revision Session 1||English||सृजन");
            values.add("Revision Session 1||Maths||सृजन");
            values.add("Main Session 2||Hindi||सृजन");
            values.add("Main Session 2||English||सृजन");
            values.add("Main Session 2||Maths||सृजन");
            values.add("Revision Session 2||Hindi||सृजन");
            values.add("Revision Session 2||English||सृजन");
            values.add("Revision Session 2||Maths||सृजन");
            values.add("Main Session 3||Hindi||सृजन");
            values.add("Main Session 3||English||सृजन");
            values.add("Main Session 3||Maths||सृजन");
            values.add("Revision Session 3||Hindi||सृजन");
            values.add("Revision Session 3||English||सृजन");
            values.add("Revision Session 3||Maths||सृजन");
            values.add("Main Session 4||Hindi||सृजन");
            values.add("Main Session 4||English||सृजन");
            values.add("Main Session 4||Maths||सृजन");
            values.add("Revision Session 4||Hindi||सृजन");
            values.add("Revision Session 4||English||सृजन");
            values.add("Revision Session 4||Maths||सृजन");
            values.add("Main Session 5||Hindi||सृजन");
            values.add("Main Session 5||English||सृजन");
            values.add("Main Session 5||Maths||सृजन");
            values.add("Revision Session 5||Hindi||सृजन");
            values.add("Revision Session 5||English||सृजन");
            values.add("Revision Session 5||Maths||सृजन");
            values.add("Remedial Session 1||Hindi||सृजन");
            values.add("Remedial Session 1||English||सृजन");
            values.add("Remedial Session 1||Maths||सृजन");
            values.add("Remedial Session 2||Hindi||सृजन");
            values.add("Remedial Session 2||English||सृजन");
            values.add("Remedial Session 2||Maths||सृजन");

            // Three picks from 36 entries; the helper clamps this to the pool size, so a pool
            // shorter than three would yield fewer rows.
            int k = 3;
            // After this call values holds only the 33 entries that were not picked; the method
            // does not read it again.
            List<String> result = generateRandomValues(values, k);

             // Inserts one row per pick, in draw order, each as its own executeSql statement.
             for(int i=0;i<result.size();i++){
                 // Name goes into the literal without escaping. That holds only while entries
                 // contain no single quote, which would end the literal early; none of the fixed
                 // entries here contain one.
                 dataProvider.executeSql("Insert into RandomSessions(Name,SchoolCode) values('"+result.get(i)+"','"+safeSchoolCode+"')");
             }
            // A second, separate list is built because the first draw removed entries from values.
            // Drawing from this one adds three more rows for the same school, for six in all.
            List<String> values1 = new ArrayList<>();
            values1.add("Main Session 1||Hindi||बोध");
            values1.add("Main Session 1||English||बोध");
            values1.add("Main Session 1||Maths||बोध");
            values1.add("Revision Session 1||Hindi||बोध");
            values1.add("Revision Session 1||English||बोध");
            values1.add("Revision Session 1||Maths||बोध");
            values1.add("Main Session 2||Hindi||बोध");
            values1.add("Main Session 2||English||बोध");
            values1.add("Main Session 2||Maths||बोध");
            values1.add("Revision Session 2||Hindi||बोध");
            values1.add("Revision Session 2||English||बोध");
            values1.add("Revision Session 2||Maths||बोध");
            values1.add("Main Session 3||Hindi||बोध");
            values1.add("Main Session 3||English||बोध");
            values1.add("Main Session 3||Maths||बोध");
            values1.add("Revision Session 3||Hindi||बोध");
            values1.add("Revision Session 3||English||बोध");
            values1.add("Revision Session 3||Maths||बोध");
            values1.add("Main Session 4||Hindi||बोध");
            values1.add("Main Session 4||English||बोध");
            values1.add("Main Session 4||Maths||बोध");
            values1.add("Revision Session 4||Hindi||बोध");
            values1.add("Revision Session 4||English||बोध");
            values1.add("Revision Session 4||Maths||बोध");
            values1.add("Main Session 5||Hindi||बोध");
            values1.add("Main Session 5||English||बोध");
            values1.add("Main Session 5||Maths||बोध");
            values1.add("Revision Session 5||Hindi||बोध");
            values1.add("Revision Session 5||English||बोध");
            values1.add("Revision Session 5||Maths||बोध");
            values1.add("Remedial Session 1||Hindi||बोध");
            values1.add("Remedial Session 1||English||बोध");
            values1.add("Remedial Session 1||Maths||बोध");
            values1.add("Remedial Session 2||Hindi||बोध");
            values1.add("Remedial Session 2||English||बोध");
            values1.add("Remedial Session 2||Maths||बोध");

            int k1 = 3;
            // This draw is independent of the first, so the two sets of three may repeat a session
            // and subject pair and differ only in label.
            List<String> result1 = generateRandomValues(values1, k1);

              // Same insert pattern as the first pool, with the same escaped school code.
              for(int i=0;i<result1.size();i++){
                  dataProvider.executeSql("Insert into RandomSessions(Name,SchoolCode) values('"+result1.get(i)+"','"+safeSchoolCode+"')");
              }



        }

        else  if(classno.equals("2")){
            // Same 36-entry layout as class 1's pools, with the labels shifted by one. As a
            // result, "बोध" entries can be stored for schools of either class 1 or class 2.
            List<String> values = new ArrayList<>();
            values.add("Main Session 1||Hindi||बोध");
            values.add("Main Session 1||English||बोध");
            values.add("Main Session 1||Maths||बोध");
            values.add("Revision Session 1||Hindi||बोध");
            values.add("Revision Session 1||English||बोध");
            values.add("Revision Session 1||Maths||बोध");
            values.add("Main Session 2||Hindi||बोध");
            values.add("Main Session 2||English||बोध");
            values.add("Main Session 2||Maths||बोध");
            values.add("Revision Session 2||Hindi||बोध");
            values.add("Revision Session 2||English||बोध");
            values.add("Revision Session 2||Maths||बोध");
            values.add("Main Session 3||Hindi||बोध");
            values.add("Main Session 3||English||बोध");
            values.add("Main Session 3||Maths||बोध");
            values.add("Revision Session 3||Hindi||बोध");
            values.add("Revision Session 3||English||बोध");
            values.add("Revision Session 3||Maths||बोध");
            values.add("Main Session 4||Hindi||बोध");
            values.add("Main Session 4||English||बोध");
            values.add("Main Session 4||Maths||बोध");
            values.add("Revision Session 4||Hindi||बोध");
            values.add("Revision Session 4||English||बोध");
            values.add("Revision Session 4||Maths||बोध");
            values.add("Main Session 5||Hindi||बोध");
            values.add("Main Session 5||English||बोध");
            values.add("Main Session 5||Maths||बोध");
            values.add("Revision Session 5||Hindi||बोध");
            values.add("Revision Session 5||English||बोध");
            values.add("Revision Session 5||Maths||बोध");
            values.add("Remedial Session 1||Hindi||बोध");
            values.add("Remedial Session 1||English||बोध");
            values.add("Remedial Session 1||Maths||बोध");
            values.add("Remedial Session 2||Hindi||बोध");
            values.add("Remedial Session 2||English||बोध");
            values.add("Remedial Session 2||Maths||बोध");

            int k = 3;
            // Removes three entries from values; the pool for the second label below is a fresh
            // list, so it starts with all 36.
            List<String> result = generateRandomValues(values, k);

            for(int i=0;i<result.size();i++){
                // Three rows from the first pool, each stored under the escaped school code.
                dataProvider.executeSql("Insert into RandomSessions(Name,SchoolCode) values('"+result.get(i)+"','"+safeSchoolCode+"')");
            }
            // The second pool for class 2 uses the label that class 3 also draws from first.
            List<String> values1 = new ArrayList<>();
            values1.add("Main Session 1||Hindi||प्रवाह");
            values1.add("Main Session 1||English||प्रवाह");
            values1.add("Main Session 1||Maths||प्रवाह");
            values1.add("Revision Session 1||Hindi||प्रवाह");
            values1.add("Revision Session 1||English||प्रवाह");
            values1.add("Revision Session 1||Maths||प्रवाह");
            values1.add("Main Session 2||Hindi||प्रवाह");
            values1.add("Main Session 2||English||प्रवाह");
            values1.add("Main Session 2||Maths||प्रवाह");
            values1.add("Revision Session 2||Hindi||प्रवाह");
            values1.add("Revision Session 2||English||प्रवाह");
            values1.add("Revision Session 2||Maths||प्रवाह");
            values1.add("Main Session 3||Hindi||प्रवाह");
            values1.add("Main Session 3||English||प्रवाह");
            values1.add("Main Session 3||Maths||प्रवाह");
            values1.add("Revision Session 3||Hindi||प्रवाह");
            values1.add("Revision Session 3||English||प्रवाह");
            values1.add("Revision Session 3||Maths||प्रवाह");
            values1.add("Main Session 4||Hindi||प्रवाह");
            values1.add("Main Session 4||English||प्रवाह");
            values1.add("Main Session 4||Maths||प्रवाह");
            values1.add("Revision Session 4||Hindi||प्रवाह");
            values1.add("Revision Session 4||English||प्रवाह");
            values1.add("Revision Session 4||Maths||प्रवाह");
            values1.add("Main Session 5||Hindi||प्रवाह");
            values1.add("Main Session 5||English||प्रवाह");
            values1.add("Main Session 5||Maths||प्रवाह");
            values1.add("Revision Session 5||Hindi||प्रवाह");
            values1.add("Revision Session 5||English||प्रवाह");
            values1.add("Revision Session 5||Maths||प्रवाह");
            values1.add("Remedial Session 1||Hindi||प्रवाह");
            values1.add("Remedial Session 1||English||प्रवाह");
            values1.add("Remedial Session 1||Maths||प्रवाह");
            values1.add("Remedial Session 2||Hindi||प्रवाह");
            values1.add("Remedial Session 2||English||प्रवाह");
            values1.add("Remedial Session 2||Maths||प्रवाह");

            int k1 = 3;
            // Three more distinct picks, bringing class 2 to six rows in total.
            List<String> result1 = generateRandomValues(values1, k1);

            for(int i=0;i<result1.size();i++){
                dataProvider.executeSql("Insert into RandomSessions(Name,SchoolCode) values('"+result1.get(i)+"','"+safeSchoolCode+"')");
            }


        }

        else  if(classno.equals("3")){
            // Class 3 is the last handled value. Any other classno, such as "4" or "", passes all
            // three checks, and the method returns after the count without writing anything.
            List<String> values = new ArrayList<>();
            values.add("Main Session 1||Hindi||प्रवाह");
            values.add("Main Session 1||English||प्रवाह");
            values.add("Main Session 1||Maths||प्रवाह");
            values.add("Revision Session 1||Hindi||प्रवाह");
            values.add("Revision Session 1||English||प्रवाह");
            values.add("Revision Session 1||Maths||प्रवाह");
            values.add("Main Session 2||Hindi||प्रवाह");
            values.add("Main Session 2||English||प्रवाह");
            values.add("Main Session 2||Maths||प्रवाह");
            values.add("Revision Session 2||Hindi||प्रवाह");
            values.add("Revision Session 2||English||प्रवाह");
            values.add("Revision Session 2||Maths||प्रवाह");
            values.add("Main Session 3||Hindi||प्रवाह");
            values.add("Main Session 3||English||प्रवाह");
            values.add("Main Session 3||Maths||प्रवाह");
            values.add("Revision Session 3||Hindi||प्रवाह");
            values.add("Revision Session 3||English||प्रवाह");
            values.add("Revision Session 3||Maths||प्रवाह");
            values.add("Main Session 4||Hindi||प्रवाह");
            values.add("Main Session 4||English||प्रवाह");
            values.add("Main Session 4||Maths||प्रवाह");
            values.add("Revision Session 4||Hindi||प्रवाह");
            values.add("Revision Session 4||English||प्रवाह");
            values.add("Revision Session 4||Maths||प्रवाह");
            values.add("Main Session 5||Hindi||प्रवाह");
            values.add("Main Session 5||English||प्रवाह");
            values.add("Main Session 5||Maths||प्रवाह");
            values.add("Revision Session 5||Hindi||प्रवाह");
            values.add("Revision Session 5||English||प्रवाह");
            values.add("Revision Session 5||Maths||प्रवाह");
            values.add("Remedial Session 1||Hindi||प्रवाह");
            values.add("Remedial Session 1||English||प्रवाह");
            values.add("Remedial Session 1||Maths||प्रवाह");
            values.add("Remedial Session 2||Hindi||प्रवाह");
            values.add("Remedial Session 2||English||प्रवाह");
            values.add("Remedial Session 2||Maths||प्रवाह");

            int k = 3;
            // Three distinct picks from the "प्रवाह" pool, drawn the same way as for the other
            // classes.
            List<String> result = generateRandomValues(values, k);

            for(int i=0;i<result.size();i++){
                dataProvider.executeSql("Insert into RandomSessions(Name,SchoolCode) values('"+result.get(i)+"','"+safeSchoolCode+"')");
            }
            // The "उत्सव" pool is used only by class 3 among the handled values.
            List<String> values1 = new ArrayList<>();
            values1.add("Main Session 1||Hindi||उत्सव");
            values1.add("Main Session 1||English||उत्सव");
            values1.add("Main Session 1||Maths||उत्सव");
            values1.add("Revision Session 1||Hindi||उत्सव");
            values1.add("Revision Session 1||English||उत्सव");
            values1.add("Revision Session 1||Maths||उत्सव");
            values1.add("Main Session 2||Hindi||उत्सव");
            values1.add("Main Session 2||English||उत्सव");
            values1.add("Main Session 2||Maths||उत्सव");
            values1.add("Revision Session 2||Hindi||उत्सव");
            values1.add("Revision Session 2||English||उत्सव");
            values1.add("Revision Session 2||Maths||उत्सव");
            values1.add("Main Session 3||Hindi||उत्सव");
            values1.add("Main Session 3||English||उत्सव");
            values1.add("Main Session 3||Maths||उत्सव");
            values1.add("Revision Session 3||Hindi||उत्सव");
            values1.add("Revision Session 3||English||उत्सव");
            values1.add("Revision Session 3||Maths||उत्सव");
            values1.add("Main Session 4||Hindi||उत्सव");
            values1.add("Main Session 4||English||उत्सव");
            values1.add("Main Session 4||Maths||उत्सव");
            values1.add("Revision Session 4||Hindi||उत्सव");
            values1.add("Revision Session 4||English||उत्सव");
            values1.add("Revision Session 4||Maths||उत्सव");
            values1.add("Main Session 5||Hindi||उत्सव");
            values1.add("Main Session 5||English||उत्सव");
            values1.add("Main Session 5||Maths||उत्सव");
            values1.add("Revision Session 5||Hindi||उत्सव");
            values1.add("Revision Session 5||English||उत्सव");
            values1.add("Revision Session 5||Maths||उत्सव");
            values1.add("Remedial Session 1||Hindi||उत्सव");
            values1.add("Remedial Session 1||English||उत्सव");
            values1.add("Remedial Session 1||Maths||उत्सव");
            values1.add("Remedial Session 2||Hindi||उत्सव");
            values1.add("Remedial Session 2||English||उत्सव");
            values1.add("Remedial Session 2||Maths||उत्सव");

            int k1 = 3;
            // Clamped to the 36 entries like every other draw; the list is not used after this.
            List<String> result1 = generateRandomValues(values1, k1);

            for(int i=0;i<result1.size();i++){
                // Last insert path of the method; after it returns, the school has six rows, and
                // later calls for this school code insert nothing.
                dataProvider.executeSql("Insert into RandomSessions(Name,SchoolCode) values('"+result1.get(i)+"','"+safeSchoolCode+"')");
            }


        }
        }
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // A null value returns null instead of throwing; any other string comes back with only
        // single quotes changed.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Draws k distinct positions from values without replacement and returns the chosen elements
     * in draw order. It removes each pick from the caller's list, so the list passed in is
     * changed: after a call with 36 entries and k = 3, it holds 33. Duplicate strings in the input
     * can both be returned, because distinctness is by position, not value. A k of zero or below
     * gives an empty result. values must be non-null and modifiable.
     */
    public static List<String> generateRandomValues(List<String> values, int k) {
        // Collects picks in the order drawn, separate from the shrinking input list.
        List<String> result = new ArrayList<>();
        // A fresh, unseeded Random per call, so each call gives a different selection that cannot
        // be replayed from a seed.
        Random random = new Random();

        // n tracks the live size of values as entries are removed, so nextInt always gets the
        // current size as its bound.
        int n = values.size();
        // With an empty list, n is 0 and k becomes 0, so the loop never calls nextInt(0), which
        // would throw.
        k = Math.min(k, n); // Ensure k is not greater than the total number of values

        // Example with 36 entries: the first index falls in 0..35, the second in 0..34 after one
        // removal, the third in 0..33. If index 5 is picked first, the entry that sat at 6 shifts
        // to 5 and can still be drawn.
        for (int i = 0; i < k; i++) {
            // Generate a random index from 0 to n-1
            int randomIndex = random.nextInt(n);

            // Add the randomly selected value to the result
            result.add(values.get(randomIndex));

            // Remove the selected value so it cannot be picked again
            values.remove(randomIndex);
            // Keeps n equal to values.size() after the removal; without it the next nextInt could
            // return an index one past the end. Because randomIndex is an int, remove takes it as
            // a position, not as an element to match.
            n--;
        }

        // Returns a new list of min(k, original size) elements when k is positive; it holds the
        // same string objects that were removed from values.
        return result;
    }
}
