package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

/**
 * Reads village activity rows from the local SQLite database into tblActivityUpdate_Village
 * objects, with date filtering done after the rows are read.
 */
public class DataProvider
{
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    /**
     * Both query methods reuse this one field and overwrite it at the start of each call.
     */
    private Cursor cursor;

    // ── Village activity queries ──────────────────────────────────────────────

    public ArrayList<tblActivityUpdate_Village> getVillageDatereportmonthly(String firstDate, String secondDate)
    {
        // Returns each village activity row whose ActivityDate passes the firstDate and secondDate
        // checks. An empty table gives an empty list. On an exception the message is logged and
        // the list as it stands is returned: null if the failure came before the query returned,
        // otherwise the rows accepted so far.
        this.cursor = null;
        ArrayList<tblActivityUpdate_Village> activityList = null;
        try {
            // The database is opened from dbHelper on first use and kept in the field, so later
            // calls on this instance reuse the same handle.
            if (this.dbEDUCATEGIRLS == null)
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            // Every row is loaded and fully mapped, and the date range is only applied in Java
            // below, so even a narrow range reads the whole table.
            this.cursor = this.dbEDUCATEGIRLS.rawQuery("Select * from tblActivityUpdate_Village", null);
            if (this.cursor != null) {
                activityList = new ArrayList();
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs and an empty, non-null list is returned.
                this.cursor.moveToFirst();
                while (!this.cursor.isAfterLast()) {
                    // Each text column below turns both a null from getString and the text "null"
                    // in any letter case into "", so those getters never hand back null. Integer
                    // columns are read straight with getInt and get no such mapping.
                    tblActivityUpdate_Village ta = new tblActivityUpdate_Village();
                    // VillageCode
                    if (this.cursor.getString(this.cursor.getColumnIndex("VillageCode")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        ta.setVillageCode(this.cursor.getString(this.cursor.getColumnIndex("VillageCode")));
                    else
                        ta.setVillageCode("");
                    // UserID
                    if (this.cursor.getString(this.cursor.getColumnIndex("UserID")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("UserID")).equalsIgnoreCase("null"))
                        ta.setUserID(this.cursor.getString(this.cursor.getColumnIndex("UserID")));
                    else
                        ta.setUserID("");
                    // GUID_Village
                    if (this.cursor.getString(this.cursor.getColumnIndex("GUID_Village")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("GUID_Village")).equalsIgnoreCase("null"))
                        ta.setGUID_Village(this.cursor.getString(this.cursor.getColumnIndex("GUID_Village")));
                    else
                        ta.setGUID_Village("");
                    // ActivityDate
                    if (this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        ta.setActivityDate(this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")));
                    else
                        ta.setActivityDate("");
                    // Community/GSS fields
                    ta.setTBHandholding(this.cursor.getInt(this.cursor.getColumnIndex("TBHandholding")));
                    ta.setGSS_Mtg(this.cursor.getInt(this.cursor.getColumnIndex("GSS_Mtg")));
                    ta.setGSS_Attended(this.cursor.getInt(this.cursor.getColumnIndex("GSS_Attended")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("GSS_Agenda")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("GSS_Agenda")).equalsIgnoreCase("null"))
                        ta.setGSS_Agenda(this.cursor.getString(this.cursor.getColumnIndex("GSS_Agenda")));
                    else
                        ta.setGSS_Agenda("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("GSS_AgendaOther")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("GSS_AgendaOther")).equalsIgnoreCase("null"))
                        ta.setGSS_AgendaOther(this.cursor.getString(this.cursor.getColumnIndex("GSS_AgendaOther")));
                    else
                        ta.setGSS_AgendaOther("");
                    ta.setGSS_TB(this.cursor.getInt(this.cursor.getColumnIndex("GSS_TB")));
                    ta.setGSS_FC(this.cursor.getInt(this.cursor.getColumnIndex("GSS_FC")));
                    // MM fields
                    ta.setMM_Mtg(this.cursor.getInt(this.cursor.getColumnIndex("MM_Mtg")));
                    ta.setMM_Attended(this.cursor.getInt(this.cursor.getColumnIndex("MM_Attended")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("MM_Agenda")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("MM_Agenda")).equalsIgnoreCase("null"))
                        ta.setMM_Agenda(this.cursor.getString(this.cursor.getColumnIndex("MM_Agenda")));
                    else
                        ta.setMM_Agenda("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("MM_AgendaOther")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("MM_AgendaOther")).equalsIgnoreCase("null"))
                        ta.setMM_AgendaOther(this.cursor.getString(this.cursor.getColumnIndex("MM_AgendaOther")));
                    else
                        ta.setMM_AgendaOther("");
                    ta.setMM_TB(this.cursor.getInt(this.cursor.getColumnIndex("MM_TB")));
                    ta.setMM_FC(this.cursor.getInt(this.cursor.getColumnIndex("MM_FC")));
                    // Com fields
                    ta.setCom_Mtg(this.cursor.getInt(this.cursor.getColumnIndex("Com_Mtg")));
                    ta.setCom_Attended(this.cursor.getInt(this.cursor.getColumnIndex("Com_Attended")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("Com_Agenda")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Com_Agenda")).equalsIgnoreCase("null"))
                        ta.setCom_Agenda(this.cursor.getString(this.cursor.getColumnIndex("Com_Agenda")));
                    else
                        ta.setCom_Agenda("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Com_AgendaOther")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Com_AgendaOther")).equalsIgnoreCase("null"))
                        ta.setCom_AgendaOther(this.cursor.getString(this.cursor.getColumnIndex("Com_AgendaOther")));
                    else
                        ta.setCom_AgendaOther("");
                    ta.setCom_TB(this.cursor.getInt(this.cursor.getColumnIndex("Com_TB")));
                    ta.setCom_FC(this.cursor.getInt(this.cursor.getColumnIndex("Com_FC")));
                    // Community Contact
                    ta.setComContact(this.cursor.getInt(this.cursor.getColumnIndex("ComContact")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("ComContact_Op")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ComContact_Op")).equalsIgnoreCase("null"))
                        ta.setComContact_Op(this.cursor.getString(this.cursor.getColumnIndex("ComContact_Op")));
                    else
                        ta.setComContact_Op("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("ComContact_Op_Other")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ComContact_Op_Other")).equalsIgnoreCase("null"))
                        ta.setComContact_Op_Other(this.cursor.getString(this.cursor.getColumnIndex("ComContact_Op_Other")));
                    else
                        ta.setComContact_Op_Other("");
                    ta.setComContact_TB(this.cursor.getInt(this.cursor.getColumnIndex("ComContact_TB")));
                    ta.setComContact_FC(this.cursor.getInt(this.cursor.getColumnIndex("ComContact_FC")));
                    // Status / Support
                    ta.setStatusUpdate(this.cursor.getInt(this.cursor.getColumnIndex("StatusUpdate")));
                    ta.setStatusUpdate_TB(this.cursor.getInt(this.cursor.getColumnIndex("StatusUpdate_TB")));
                    ta.setStatusUpdate_FC(this.cursor.getInt(this.cursor.getColumnIndex("StatusUpdate_FC")));
                    ta.setSupport(this.cursor.getInt(this.cursor.getColumnIndex("Support")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("Support_Op")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Support_Op")).equalsIgnoreCase("null"))
                        ta.setSupport_Op(this.cursor.getString(this.cursor.getColumnIndex("Support_Op")));
                    else
                        ta.setSupport_Op("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Support_Op_Other")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Support_Op_Other")).equalsIgnoreCase("null"))
                        ta.setSupport_Op_Other(this.cursor.getString(this.cursor.getColumnIndex("Support_Op_Other")));
                    else
                        ta.setSupport_Op_Other("");
                    ta.setSupport_FC(this.cursor.getInt(this.cursor.getColumnIndex("Support_FC")));
                    ta.setSupport_TB(this.cursor.getInt(this.cursor.getColumnIndex("Support_TB")));
                    ta.setOthers_FC(this.cursor.getInt(this.cursor.getColumnIndex("Others_FC")));
                    ta.setOthers_TB(this.cursor.getInt(this.cursor.getColumnIndex("Others_TB")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("Others_Desc")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Others_Desc")).equalsIgnoreCase("null"))
                        ta.setOthers_Desc(this.cursor.getString(this.cursor.getColumnIndex("Others_Desc")));
                    else
                        ta.setOthers_Desc("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("CreatedOn")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null"))
                        ta.setCreatedOn(this.cursor.getString(this.cursor.getColumnIndex("CreatedOn")));
                    else
                        ta.setCreatedOn("");
                    // Location fields
                    if (this.cursor.getString(this.cursor.getColumnIndex("Reason_For_FC")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Reason_For_FC")).equalsIgnoreCase("null"))
                        ta.setReason_For_FC(this.cursor.getString(this.cursor.getColumnIndex("Reason_For_FC")));
                    else
                        ta.setReason_For_FC("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Longitude")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null"))
                        ta.setLongitude(this.cursor.getString(this.cursor.getColumnIndex("Longitude")));
                    else
                        ta.setLongitude("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Latitude")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null"))
                        ta.setLatitude(this.cursor.getString(this.cursor.getColumnIndex("Latitude")));
                    else
                        ta.setLatitude("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("IsTimeDiffinsec")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null"))
                        ta.setIsTimeDiffinsec(this.cursor.getString(this.cursor.getColumnIndex("IsTimeDiffinsec")));
                    else
                        ta.setIsTimeDiffinsec("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Accuracy")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null"))
                        ta.setAccuracy(this.cursor.getString(this.cursor.getColumnIndex("Accuracy")));
                    else
                        ta.setAccuracy("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Time")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Time")).equalsIgnoreCase("null"))
                        ta.setTime(this.cursor.getString(this.cursor.getColumnIndex("Time")));
                    else
                        ta.setTime("");
                    // Flags
                    ta.setIsLatLongOriginal(this.cursor.getInt(this.cursor.getColumnIndex("IsLatLongOriginal")));
                    // ComContact_Agenda is stored through setTime, replacing the Time value read above
                    if (this.cursor.getString(this.cursor.getColumnIndex("ComContact_Agenda")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ComContact_Agenda")).equalsIgnoreCase("null"))
                        ta.setTime(this.cursor.getString(this.cursor.getColumnIndex("ComContact_Agenda")));
                    else
                        ta.setTime("");
                    // The column is spelled ConContact_AgendaOther, not ComContact_, and
                    // getColumnIndex must see the name exactly as the table defines it. A name
                    // missing from the result gives -1, the read fails, and the scan ends through
                    // the catch below.
                    if (this.cursor.getString(this.cursor.getColumnIndex("ConContact_AgendaOther")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ConContact_AgendaOther")).equalsIgnoreCase("null"))
                        ta.setConContact_AgendaOther(this.cursor.getString(this.cursor.getColumnIndex("ConContact_AgendaOther")));
                    else
                        ta.setConContact_AgendaOther("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Any_Other")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Any_Other")).equalsIgnoreCase("null"))
                        ta.setAny_Other(this.cursor.getString(this.cursor.getColumnIndex("Any_Other")));
                    else
                        ta.setAny_Other("");
                    // Photo fields
                    ta.setIs_Edited(this.cursor.getInt(this.cursor.getColumnIndex("Is_Edited")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("PhotoGSS")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("PhotoGSS")).equalsIgnoreCase("null"))
                        ta.setPhotoGSS(this.cursor.getString(this.cursor.getColumnIndex("PhotoGSS")));
                    else
                        ta.setPhotoGSS("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("PhotoMM")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("PhotoMM")).equalsIgnoreCase("null"))
                        ta.setPhotoMM(this.cursor.getString(this.cursor.getColumnIndex("PhotoMM")));
                    else
                        ta.setPhotoMM("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("PhotoOtherComm")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("PhotoOtherComm")).equalsIgnoreCase("null"))
                        ta.setPhotoOtherComm(this.cursor.getString(this.cursor.getColumnIndex("PhotoOtherComm")));
                    else
                        ta.setPhotoOtherComm("");
                    // Com2 fields
                    ta.setCom_Mtg2(this.cursor.getInt(this.cursor.getColumnIndex("Com_Mtg2")));
                    ta.setCom_TB2(this.cursor.getInt(this.cursor.getColumnIndex("Com_TB2")));
                    ta.setCom_FC2(this.cursor.getInt(this.cursor.getColumnIndex("Com_FC2")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("Any_Other2")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Any_Other2")).equalsIgnoreCase("null"))
                        ta.setAny_Other2(this.cursor.getString(this.cursor.getColumnIndex("Any_Other2")));
                    else
                        ta.setAny_Other2("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Com_Agenda2")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Com_Agenda2")).equalsIgnoreCase("null"))
                        ta.setCom_Agenda2(this.cursor.getString(this.cursor.getColumnIndex("Com_Agenda2")));
                    else
                        ta.setCom_Agenda2("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("Com_AgendaOther2")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Com_AgendaOther2")).equalsIgnoreCase("null"))
                        ta.setCom_AgendaOther2(this.cursor.getString(this.cursor.getColumnIndex("Com_AgendaOther2")));
                    else
                        ta.setCom_AgendaOther2("");
                    // Com_Attended2 is read as text, while Com_Attended above is read with getInt;
                    // the two must stay matched to their setters' types.
                    if (this.cursor.getString(this.cursor.getColumnIndex("Com_Attended2")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Com_Attended2")).equalsIgnoreCase("null"))
                        ta.setCom_Attended2(this.cursor.getString(this.cursor.getColumnIndex("Com_Attended2")));
                    else
                        ta.setCom_Attended2("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("PhotoOtherComm2")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("PhotoOtherComm2")).equalsIgnoreCase("null"))
                        ta.setPhotoOtherComm2(this.cursor.getString(this.cursor.getColumnIndex("PhotoOtherComm2")));
                    else
                        ta.setPhotoOtherComm2("");
                    // Date filter
                    if (Validate.getDate(ta.getActivityDate(), firstDate) == 3
                            && Validate.getDate(ta.getActivityDate(), secondDate) == 2
                            || Validate.getDate(ta.getActivityDate(), firstDate) == 1
                            || Validate.getDate(ta.getActivityDate(), secondDate) == 1) {
                        // The test above groups the same way as in getvillagemonthly: the first
                        // pair must hold together, but either check returning 1 is enough on its
                        // own. An ActivityDate mapped to "" is still passed to Validate.getDate.
                        activityList.add(ta);
                    }
                    // Advancing here, after the filter, keeps rejected rows from ending the loop
                    // early; every row is visited whether or not it is added.
                    this.cursor.moveToNext();
                }
                this.cursor.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing column, stops the whole scan; rows after the
            // failing one are neither read nor returned.
            Log.e("DataProvider", "Error in Tblvillageactivity :: " + e.getMessage());
        }
        return activityList;
    }

    /**
     * Returns one entry for each distinct village and date pair whose date passes the filter
     * below. Only VillageCode and ActivityDate are set; every other field keeps the object's
     * default.
     */
    public ArrayList<tblActivityUpdate_Village> getvillagemonthly(String firstDate, String secondDate)
    {
        ArrayList<tblActivityUpdate_Village> activityList = null;
        this.cursor = null;
        try {
            if (this.dbEDUCATEGIRLS == null)
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            // DISTINCT applies to the whole VillageCode and ActivityDate pair; the parentheses do
            // not limit it to VillageCode. A village with activity on two dates yields two rows,
            // and two records for one village on one date yield one row.
            this.cursor = this.dbEDUCATEGIRLS.rawQuery("Select Distinct(VillageCode),ActivityDate from tblActivityUpdate_Village", null);
            if (this.cursor != null) {
                activityList = new ArrayList();
                this.cursor.moveToFirst();
                while (!this.cursor.isAfterLast()) {
                    tblActivityUpdate_Village ta = new tblActivityUpdate_Village();
                    if (this.cursor.getString(this.cursor.getColumnIndex("VillageCode")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        ta.setVillageCode(this.cursor.getString(this.cursor.getColumnIndex("VillageCode")));
                    else
                        ta.setVillageCode("");
                    if (this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        ta.setActivityDate(this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")));
                    else
                        ta.setActivityDate("");
                    // The condition groups as (firstDate check == 3 and secondDate check == 2) or
                    // firstDate check == 1 or secondDate check == 1, because && binds tighter than
                    // ||. A row whose checks give 3 and 1 is kept by the last clause alone, while
                    // one giving 3 and 3 is dropped. getVillageDatereportmonthly uses the same
                    // test, so changing it in only one method makes the two disagree.
                    if (Validate.getDate(ta.getActivityDate(), firstDate) == 3
                            && Validate.getDate(ta.getActivityDate(), secondDate) == 2
                            || Validate.getDate(ta.getActivityDate(), firstDate) == 1
                            || Validate.getDate(ta.getActivityDate(), secondDate) == 1) {
                        activityList.add(ta);
                    }
                    this.cursor.moveToNext();
                }
                this.cursor.close();
            }
        } catch (Exception e) {
            // As in getVillageDatereportmonthly, the error is logged and the list built so far, or
            // null, is returned.
            Log.e("DataProvider", "Error in Tblvillageactivity :: " + e.getMessage());
        }
        return activityList;
    }
}
