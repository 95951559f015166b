package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.TblActivityUpdate_Office;

import java.util.ArrayList;

/**
 * cursor is a single field reassigned by every query, so calls on one instance should not overlap.
 */
public class DataProvider {

    public SQLiteDatabase dbEDUCATEGIRLS;
    private DatabaseHelper dbHelper;
    private Cursor cursor;

    public ArrayList<TblActivityUpdate_Office> gettblActivityUpdate_Office(String guid)
    {
        ArrayList<TblActivityUpdate_Office> list = null;
        TblActivityUpdate_Office obj;

        StringBuffer sb = new StringBuffer();

        sb.append("Select * from ");
        sb.append("TblActivityUpdate_Office ");
        sb.append("where GUID_Office=?");
        sb.append(" ");

        String sql = sb.toString();
        cursor = null;
        try {
            // The database is opened on first use and reused after that.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // String.valueOf binds a null guid as the text "null" rather than as SQL NULL.
            cursor = dbEDUCATEGIRLS.rawQuery(sql, new String[]{String.valueOf(guid)});
            // An empty result gives an empty list. The list is null only if the query throws
            // before this point.
            if (cursor != null) {
                list = new ArrayList<TblActivityUpdate_Office>();

                // On an empty cursor isAfterLast is already true, so the loop body never runs.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    obj = new TblActivityUpdate_Office();

                    // Both SQL NULL and the literal text "null", in any case, become "". Text
                    // fields are therefore never null.
                    if(cursor.getString(cursor.getColumnIndex("GUID_Office"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_Office")).equalsIgnoreCase("null")) {
                        obj.setGUID_Office(cursor.getString(cursor.getColumnIndex("GUID_Office")));
                    } else {
                        obj.setGUID_Office("");
                    }

                    obj.setMeeting(cursor.getInt(cursor.getColumnIndex("Meeting")));
                    obj.setMeeting_FC(cursor.getInt(cursor.getColumnIndex("Meeting_FC")));

                    if(cursor.getString(cursor.getColumnIndex("MeetingType"))!=null && !cursor.getString(cursor.getColumnIndex("MeetingType")).equalsIgnoreCase("null")) {
                        obj.setMeetingType(cursor.getString(cursor.getColumnIndex("MeetingType")));
                    } else {
                        obj.setMeetingType("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("MeetingType_Other"))!=null && !cursor.getString(cursor.getColumnIndex("MeetingType_Other")).equalsIgnoreCase("null")) {
                        obj.setMeetingType_Other(cursor.getString(cursor.getColumnIndex("MeetingType_Other")));
                    } else {
                        obj.setMeetingType_Other("");
                    }

                    obj.setTraining(cursor.getInt(cursor.getColumnIndex("Training")));
                    obj.setTraining_FC(cursor.getInt(cursor.getColumnIndex("Training_FC")));

                    if(cursor.getString(cursor.getColumnIndex("TrainingType"))!=null && !cursor.getString(cursor.getColumnIndex("TrainingType")).equalsIgnoreCase("null")) {
                        obj.setTrainingType(cursor.getString(cursor.getColumnIndex("TrainingType")));
                    } else {
                        obj.setTrainingType("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("TrainingType_Other"))!=null && !cursor.getString(cursor.getColumnIndex("TrainingType_Other")).equalsIgnoreCase("null")) {
                        obj.setTrainingType_Other(cursor.getString(cursor.getColumnIndex("TrainingType_Other")));
                    } else {
                        obj.setTrainingType_Other("");
                    }

                    obj.setOther_FC(cursor.getInt(cursor.getColumnIndex("Other_FC")));

                    if(cursor.getString(cursor.getColumnIndex("Other_specify"))!=null && !cursor.getString(cursor.getColumnIndex("Other_specify")).equalsIgnoreCase("null")) {
                        obj.setOther_specify(cursor.getString(cursor.getColumnIndex("Other_specify")));
                    } else {
                        obj.setOther_specify("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
                        obj.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    } else {
                        obj.setActivityDate("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("CreatedOn"))!=null && !cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null")) {
                        obj.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    } else {
                        obj.setCreatedOn("");
                    }

                    obj.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));

                    if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
                        obj.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    } else {
                        obj.setVillageCode("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("Longitude"))!=null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")) {
                        obj.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                    } else {
                        obj.setLongitude("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("Latitude"))!=null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")) {
                        obj.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                    } else {
                        obj.setLatitude("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec"))!=null && !cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null")) {
                        obj.setIsTimeDiffinsec(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")));
                    } else {
                        obj.setIsTimeDiffinsec("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("Accuracy"))!=null && !cursor.getString(cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null")) {
                        obj.setAccuracy(cursor.getString(cursor.getColumnIndex("Accuracy")));
                    } else {
                        obj.setAccuracy("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("Time"))!=null
                            && !cursor.getString(cursor.getColumnIndex("Time")).equalsIgnoreCase("null")) {
                        obj.setTime(cursor.getString(cursor.getColumnIndex("Time")));
                    } else {
                        obj.setTime("");
                    }

                    obj.setIsLatLongOriginal(cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal")));

                    list.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            return list;
        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tblofficeactivity :: " + ex.getMessage());
        }
        return list;
    }


    /**
     * Returns only GUID_Office and ActivityDate for each row. Every other field of the returned
     * objects is left unset.
     */
    public ArrayList<TblActivityUpdate_Office> gettblActivityOffice(String activityDate, int mode) {
        ArrayList<TblActivityUpdate_Office> list = null;
        TblActivityUpdate_Office obj;
        String sql = "";
        String[] args = null;
        String strDate="";
        // dd-MM-yyyy becomes yyyy-MM-dd for SQLite's DATE()
        if(activityDate!=null && activityDate.length()!=0) {
            // Expects exactly three dash-separated parts. Fewer parts throw
            // ArrayIndexOutOfBoundsException here, outside the try, so the exception reaches the
            // caller.
            String[] splitted = activityDate.split("-");

            String day=splitted[0];
            String month=splitted[1];
            String year=splitted[2];
             strDate=year+"-"+month+"-"+day;
        }
        // Mode 1 ignores activityDate and returns the five latest rows. Any other mode filters by
        // the CreatedOn day. In mode 1, args stays null, so no parameters are bound.
        if (mode == 1) {

            // The substr calls turn ActivityDate from dd-MM-yyyy into yyyy-MM-dd (characters 7-10
            // are the year, 4-5 the month, 1-2 the day) so DATE() can parse it and the rows sort
            // by calendar order rather than as text.
            sql = "Select GUID_Office,ActivityDate from  TblActivityUpdate_Office order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC LIMIT 5";
        } else {

            // CreatedOn gets the same reordering and is compared by day only. The bound value is
            // strDate, which is already yyyy-MM-dd, or left as the empty string when activityDate
            // was null or empty.
            sql = "Select GUID_Office,ActivityDate from TblActivityUpdate_Office where DATE(substr(CreatedOn,7,4)||'-'||substr(CreatedOn,4,2)||'-'||substr(CreatedOn,1,2))=DATE(?)  order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
            args = new String[]{strDate};
        }

        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            cursor = dbEDUCATEGIRLS.rawQuery(sql, args);
            if (cursor != null) {
                list = new ArrayList<TblActivityUpdate_Office>();

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    obj = new TblActivityUpdate_Office();

                    if(cursor.getString(cursor.getColumnIndex("GUID_Office"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_Office")).equalsIgnoreCase("null")) {
                        obj.setGUID_Office(cursor.getString(cursor.getColumnIndex("GUID_Office")));
                    } else {
                        obj.setGUID_Office("");
                    }

                    if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
                        obj.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    } else {
                        obj.setActivityDate("");
                    }

                    list.add(obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            return list;
        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tblvillageactivity :: " + ex.getMessage());
        }
        return list;
    }

        /**
         * Writes through dbEDUCATEGIRLS without opening it, so a read method must already have set
         * it. CLT and Is_Edited are fixed at 1 and IsUpload at 0.
         */
        public void getSaveGKP(String schoolguid,int gkpfc,int gkptb,int level1,int level2,int level3,String session1,String session2,String session3,String actdate,String createdon,String villagecode,String schoolcode){
            String sql = "Insert into tblActivityUpdate_School(GUID_School,GKP_FC,GKP_TB,GKP_Level1,GKP_Level2,GKP_Level3,GKP_Session1,GKP_Session2,GKP_Session3,ActivityDate,CreatedOn,VillageCode,SchoolCode,CLT,Is_Edited,IsUpload) values(?,?,?,?,?,?,?,?,?,?,?,?,?,1,1,0)";

            try {

                // String.valueOf turns a null String argument into the text "null" and stores
                // that. The level ints are bound as text.
                dbEDUCATEGIRLS.execSQL(sql, new Object[]{String.valueOf(schoolguid), gkpfc, gkptb, String.valueOf(level1), String.valueOf(level2), String.valueOf(level3),
                        String.valueOf(session1), String.valueOf(session2), String.valueOf(session3), String.valueOf(actdate), String.valueOf(createdon),
                        String.valueOf(villagecode), String.valueOf(schoolcode)});
            } catch (Exception e) {
                // Failures are only printed, so the caller cannot tell whether the row was
                // written.
                System.out.println(e);
            }
        }

        /**
         * Note that gkptb comes before gkpfc here, the reverse of getSaveGKP. The binding below
         * still puts gkpfc into GKP_FC.
         */
        public void getSaveUpdateGKP(String guid,int gkptb,int gkpfc,int level1,int level2,int level3,String session1,String session2,String session3,String date,String createdon,String villagecode,String schoolcode)
        {

            // A row is matched by GUID_School and CreatedOn together. If nothing matches, no row
            // changes and no error is raised. Is_Edited is set to 1 and IsUpload back to 0.
            String sql = "Update tblActivityUpdate_School set GKP_FC=?,GKP_TB=?,GKP_Level1=?,GKP_Level2=?,GKP_Level3=?,GKP_Session1=?,GKP_Session2=?,GKP_Session3=?,VillageCode=?,ActivityDate=?,SchoolCode=?,Is_Edited=1,IsUpload=0 where GUID_School=? and CreatedOn=?";

            try {

                // The array order must follow the placeholders: FC, TB, the three levels, the
                // three sessions, VillageCode, ActivityDate, SchoolCode, and then the two WHERE
                // keys.
                dbEDUCATEGIRLS.execSQL(sql, new Object[]{gkpfc, gkptb, String.valueOf(level1), String.valueOf(level2), String.valueOf(level3),
                        String.valueOf(session1), String.valueOf(session2), String.valueOf(session3), String.valueOf(villagecode), String.valueOf(date),
                        String.valueOf(schoolcode), String.valueOf(guid), String.valueOf(createdon)});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
