package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblDTDMobileActivity2018Combo;

import java.util.ArrayList;

/**
 * Holds one SQLite handle for all methods. Only the search method opens it when it is null; the
 * save and update methods use dbEDUCATEGIRLS as it stands, so it must already be set before they
 * are called.
 */
public class DataProvider {

    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor = null;

    /**
     * Returns the joined tbldTD and tblDTDMobileActivity rows for one village whose ActivityDate
     * falls within the given range. selby picks the search field: 1 is Serial, 2 is HHNo ignoring
     * case, 3 is a ChildName substring, 4 is a FathersName substring, and 0 means no text filter.
     * A query is built only when selText is 4; for selby 0 it is built only when Status is above
     * 0.
     */
    public ArrayList<tblDTDMobileActivity2018Combo> getTbl_DTDshowVillagesearchlist(String DiseID, String BlockCode, String Villagecode, int shfID, String selTxt, int selText, int selby, int Status, String Fromdate, String todate) {
        ArrayList<tblDTDMobileActivity2018Combo> arraylist = null;
        String disecode = "", blockcod = "", Projectcode = "";
        // DiseID must split on "-" into at least three parts. With fewer parts the array indexing
        // throws, and because this is outside the try the exception reaches the caller. A null or
        // empty DiseID skips the split.
        if(!(DiseID==null||DiseID.length()==0)){
            String arr[] = DiseID.split("-");

            disecode = arr[0];
            blockcod = arr[1];
            Projectcode = arr[2];
        }


        String query = "", forstatus = "", selectbytext = "";
        if (Status > 0) {
            // Status is an int, so it is written straight into the SQL. A value of 0 or below adds
            // no status filter.
            forstatus = "and ActivityStatus in (" + Status + ") ";
        }
        // Each text filter goes through sqlEscapeString, which wraps the text in quotes and
        // doubles any single quote, so it stays a literal. Empty text adds no filter.
        if (selby == 1 && selTxt != "" && selTxt.length() > 0) {
            selectbytext = "and Serial=" + DatabaseUtils.sqlEscapeString(selTxt) + " ";
        } else if (selby == 2 && selTxt != "" && selTxt.length() > 0) {
            // Both sides are lower-cased, so typing "ab12" matches a stored "AB12".
            selectbytext = "and Lower(HHNo)=" + DatabaseUtils.sqlEscapeString(selTxt.toLowerCase()) + " ";
        } else if (selby == 3 && selTxt != "" && selTxt.length() > 0) {
            // The % signs are added before escaping, so they end up inside the quotes. "ram"
            // becomes like '%ram%'. A % or _ typed by the user also acts as a wildcard.
            selectbytext = "and ChildName like " + DatabaseUtils.sqlEscapeString("%" + selTxt + "%") + " ";
        } else if (selby == 4 && selTxt != "" && selTxt.length() > 0) {
            selectbytext = "and FathersName like " + DatabaseUtils.sqlEscapeString("%" + selTxt + "%") + " ";
        }

        // String.valueOf turns a null argument into the text "null", so a null village code or
        // date is compared as that word, not as SQL NULL.
        String villageValue = DatabaseUtils.sqlEscapeString(String.valueOf(Villagecode));
        String fromValue = DatabaseUtils.sqlEscapeString(String.valueOf(Fromdate));
        String toValue = DatabaseUtils.sqlEscapeString(String.valueOf(todate));

        // For any other selText value the query string stays empty.
        if (selText == 4) {

            if (selby == 1) {
                // Keeps rows whose IsActive is 0, NULL or empty text. date() drops any time part
                // of ActivityDate before the inclusive BETWEEN, so the bounds should be plain
                // YYYY-MM-DD text to compare correctly.
                query = "SELECT * " +
                        "FROM tbldTD " +
                        "INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity " +
                        "where VillageCode=" + villageValue + " " +selectbytext+" "+forstatus +" and (IsActive=0 or IsActive IS NULL or IsActive is '')"+
                        " and date(ActivityDate) Between (" + fromValue + ") And (" + toValue + ")";

            } else if (selby == 2) {
                query = "SELECT * " +
                        "FROM tbldTD " +
                        "INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity " +
                        "where VillageCode=" + villageValue + " " +selectbytext+" "+forstatus +" and (IsActive=0 or IsActive IS NULL or IsActive is '')"+
                        " and date(ActivityDate) Between (" + fromValue + ") And (" + toValue + ")";

            } else if (selby == 3) {
                query = "SELECT * " +
                        "FROM tbldTD " +
                        "INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity " +
                        "where VillageCode=" + villageValue + " " +selectbytext+" "+forstatus +" and (IsActive=0 or IsActive IS NULL or IsActive is '')"+
                        " and date(ActivityDate) Between (" + fromValue + ") And (" + toValue + ")";

            }else if (selby == 4) {
                query = "SELECT * " +
                        "FROM tbldTD " +
                        "INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity " +
                        "where VillageCode=" + villageValue + " " +selectbytext+" "+forstatus +" and (IsActive=0 or IsActive IS NULL or IsActive is '')"+
                        " and date(ActivityDate) Between (" + fromValue + ") And (" + toValue + ")";

            } else if (selby == 0) {
                // With no search field and no status, query is left empty.
                if (Status > 0) {
                    query = "SELECT * " +
                            "FROM tbldTD " +
                            "INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity " +
                            "where VillageCode=" + villageValue + " " + selectbytext + " " + forstatus + " and (IsActive=0 or IsActive IS NULL or IsActive is '')" +
                            " and date(ActivityDate) Between (" + fromValue + ") And (" + toValue + ")";

                }
            }
        }

        cursor = null;
        try {

            // The handle is opened on first use and kept in the field for later calls.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            cursor = dbEDUCATEGIRLS.rawQuery(query, null);

            if (cursor != null) {
                arraylist = new ArrayList<tblDTDMobileActivity2018Combo>();
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop does not run and an empty list is returned.
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    tblDTDMobileActivity2018Combo displayvillagesearchlist = new tblDTDMobileActivity2018Combo();
                    // For text columns, both SQL NULL and the literal string "null" in any case
                    // become "", so callers never receive null for these fields.
                    if(cursor.getString(cursor.getColumnIndex("HHNo")) == null||cursor.getString(cursor.getColumnIndex("HHNo")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setHHNo("");
                    else
                        displayvillagesearchlist.setHHNo(cursor.getString(cursor.getColumnIndex("HHNo")));
                    // Integer columns are read with getInt and no null check, unlike the text
                    // columns.
                    displayvillagesearchlist.setSerial(cursor.getInt(cursor.getColumnIndex("Serial")));
                    if(cursor.getString(cursor.getColumnIndex("ChildName")) == null||cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setChildName("");
                    else
                        displayvillagesearchlist.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
                    if(cursor.getString(cursor.getColumnIndex("FathersName")) == null||cursor.getString(cursor.getColumnIndex("FathersName")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setFathersName("");
                    else
                        displayvillagesearchlist.setFathersName(cursor.getString(cursor.getColumnIndex("FathersName")));
                    if(cursor.getString(cursor.getColumnIndex("UniqueCode")) == null||cursor.getString(cursor.getColumnIndex("UniqueCode")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setUniqueCode("");
                    else
                        displayvillagesearchlist.setUniqueCode(cursor.getString(cursor.getColumnIndex("UniqueCode")));
                    displayvillagesearchlist.setActivityStatus(cursor.getInt(cursor.getColumnIndex("ActivityStatus")));
                    displayvillagesearchlist.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
                    displayvillagesearchlist.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));
                    if(cursor.getString(cursor.getColumnIndex("ActivityDate")) == null||cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setActivityDate("");
                    else
                        displayvillagesearchlist.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    if(cursor.getString(cursor.getColumnIndex("GovtID")) == null||cursor.getString(cursor.getColumnIndex("GovtID")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setGovtID("");
                    else
                        displayvillagesearchlist.setGovtID(cursor.getString(cursor.getColumnIndex("GovtID")));
                    if(cursor.getString(cursor.getColumnIndex("SamgraID")) == null||cursor.getString(cursor.getColumnIndex("SamgraID")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setSamgraID("");
                    else
                        displayvillagesearchlist.setSamgraID(cursor.getString(cursor.getColumnIndex("SamgraID")));
                    if(cursor.getString(cursor.getColumnIndex("SchoolCode")) == null||cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setSchoolCode("");
                    else
                        displayvillagesearchlist.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    if(cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")) == null||cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setSchoolOrVillageName("");
                    else
                        displayvillagesearchlist.setSchoolOrVillageName(cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")));
                    displayvillagesearchlist.setFollowUPID(cursor.getInt(cursor.getColumnIndex("FollowUPID")));
                    displayvillagesearchlist.setIneligibleID(cursor.getInt(cursor.getColumnIndex("IneligibleID")));
                    if(cursor.getString(cursor.getColumnIndex("Months")) == null||cursor.getString(cursor.getColumnIndex("Months")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setMonths("");
                    else
                        displayvillagesearchlist.setMonths(cursor.getString(cursor.getColumnIndex("Months")));
                    if(cursor.getString(cursor.getColumnIndex("DOB")) == null||cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setDOB("");
                    else
                        displayvillagesearchlist.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
                    displayvillagesearchlist.setDOBproof(cursor.getInt(cursor.getColumnIndex("DOBproof")));
                    displayvillagesearchlist.setDOBAvailable(cursor.getInt(cursor.getColumnIndex("DOBAvailable")));
                    if(cursor.getString(cursor.getColumnIndex("Other")) == null||cursor.getString(cursor.getColumnIndex("Other")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setOther("");
                    else
                        displayvillagesearchlist.setOther(cursor.getString(cursor.getColumnIndex("Other")));
                    displayvillagesearchlist.setFromPanding6(cursor.getInt(cursor.getColumnIndex("FromPanding6")));
                    displayvillagesearchlist.setEnrollmentCategory(cursor.getInt(cursor.getColumnIndex("EnrollmentCategory")));
                    if(cursor.getString(cursor.getColumnIndex("ScholarNo")) == null||cursor.getString(cursor.getColumnIndex("ScholarNo")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setScholarNo("");
                    else
                        displayvillagesearchlist.setScholarNo(cursor.getString(cursor.getColumnIndex("ScholarNo")));
                    if(cursor.getString(cursor.getColumnIndex("ClassofEnrollment")) == null||cursor.getString(cursor.getColumnIndex("ClassofEnrollment")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setClassofEnrollment("");
                    else
                        displayvillagesearchlist.setClassofEnrollment(cursor.getString(cursor.getColumnIndex("ClassofEnrollment")));
                    if(cursor.getString(cursor.getColumnIndex("DateofEnrollment")) == null||cursor.getString(cursor.getColumnIndex("DateofEnrollment")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setDateofEnrollment("");
                    else
                        displayvillagesearchlist.setDateofEnrollment(cursor.getString(cursor.getColumnIndex("DateofEnrollment")));
                    if(cursor.getString(cursor.getColumnIndex("CreateBy")) == null||cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setCreateBy("");
                    else
                        displayvillagesearchlist.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
                    if(cursor.getString(cursor.getColumnIndex("CreateDate")) == null||cursor.getString(cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setCreateDate("");
                    else
                        displayvillagesearchlist.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
                    if(cursor.getString(cursor.getColumnIndex("ModifyBy")) == null||cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setModifyBy("");
                    else
                        displayvillagesearchlist.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
                    if(cursor.getString(cursor.getColumnIndex("ModifyDate")) == null||cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setModifyDate("");
                    else
                        displayvillagesearchlist.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
                    if(cursor.getString(cursor.getColumnIndex("DeleteBy")) == null||cursor.getString(cursor.getColumnIndex("DeleteBy")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setDeleteBy("");
                    else
                        displayvillagesearchlist.setDeleteBy(cursor.getString(cursor.getColumnIndex("DeleteBy")));
                    if(cursor.getString(cursor.getColumnIndex("DeleteDate")) == null||cursor.getString(cursor.getColumnIndex("DeleteDate")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setDeleteDate("");
                    else
                        displayvillagesearchlist.setDeleteDate(cursor.getString(cursor.getColumnIndex("DeleteDate")));
                    displayvillagesearchlist.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("DeleteFlag")));
                    if(cursor.getString(cursor.getColumnIndex("Fyear")) == null||cursor.getString(cursor.getColumnIndex("Fyear")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setFyear("");
                    else
                        displayvillagesearchlist.setFyear(cursor.getString(cursor.getColumnIndex("Fyear")));
                    displayvillagesearchlist.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
                    displayvillagesearchlist.setVillageOptionID(cursor.getInt(cursor.getColumnIndex("VillageOptionID")));
                    if(cursor.getString(cursor.getColumnIndex("otherSchoolName")) == null||cursor.getString(cursor.getColumnIndex("otherSchoolName")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setOtherSchoolName("");
                    else
                        displayvillagesearchlist.setOtherSchoolName(cursor.getString(cursor.getColumnIndex("otherSchoolName")));
                    if(cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")) == null||cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setGUIDDTDMobileActivity("");
                    else
                        displayvillagesearchlist.setGUIDDTDMobileActivity(cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")));
                    displayvillagesearchlist.setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
                    if(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) == null||cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setGUIDDTDActivityID("");
                    else
                        displayvillagesearchlist.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
                    if(cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")) == null||cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")).equalsIgnoreCase("null"))
                        displayvillagesearchlist.setGUIDOtherMobileActivity("");
                    else
                        displayvillagesearchlist.setGUIDOtherMobileActivity(cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")));
                    arraylist.add(displayvillagesearchlist);
                    cursor.moveToNext();
                }
                // The cursor is closed only after every row has been read.
                cursor.close();
            }
            return arraylist;
        } catch (Exception ex) {
            // The error is logged and not rethrown. The returned list is null if the failure
            // happened before it was created, or holds only the rows read so far if it failed
            // inside the loop.
            Log.e("DataProvider", "Error in Tbldtd :: " + ex.getMessage());
        }

        return arraylist;
    }

    /**
     * Inserts one tblOOSG row. ModifyDate and ModifyBy start as empty strings, and Is_Edited and
     * DeleteFlag start at 0. Values are bound through ? placeholders, so their text is never
     * parsed as SQL. A failure is printed and swallowed, and the caller is not told.
     */
    public void saveOOSG(String UniqueOOSGCode, String VillageCode, String ActivityDate, int ContactType, int MeetingType, String MeetingOther, int IndividualType, String IndividualOther, int CIOOSG,   String CreateDate, String CreateBy,int is_fctb,String tbCode) {
        String Query = "Insert into tblOOSG(UniqueOOSGCode,VillageCode,ActivityDate,ContactType,MeetingType,MeetingOther,IndividualType,IndividualOther,CIOOSG,CreateDate,CreateBy,ModifyDate,ModifyBy, Is_Edited,DeleteFlag,IsFCTB,TBCode) values(?,?,?,?,?,?,?,?,?,?,?,'','',0,0,?,?)";
        try {
            // The array order must match the eleven leading column placeholders, then IsFCTB and
            // TBCode. Reordering either list shifts values into the wrong columns.
            dbEDUCATEGIRLS.execSQL(Query, new Object[]{UniqueOOSGCode, VillageCode, ActivityDate, ContactType, MeetingType, MeetingOther, IndividualType, IndividualOther, CIOOSG, CreateDate, CreateBy, is_fctb, tbCode});
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }
    public void updateOOSG(String UniqueOOSGCode, String VillageCode,  int ContactType, int MeetingType, String MeetingOther, int IndividualType, String IndividualOther, int CIOOSG,   String ModifyDate, String ModifyBy,int is_fctb,String tbCode) {
        // Every edit resets Is_Edited to 0. If no row matches UniqueOOSGCode, nothing changes and
        // no error is raised.
        String Query = "Update tblOOSG set VillageCode=?,ContactType=?,MeetingType=?,MeetingOther=?,IndividualType=?,IndividualOther=?,CIOOSG=?,ModifyDate=?,ModifyBy=?,IsFCTB=?,TBCode=?,Is_Edited=0 where UniqueOOSGCode=?";

        try {
            // UniqueOOSGCode is last because it binds the WHERE placeholder, which comes after the
            // eleven SET placeholders.
            dbEDUCATEGIRLS.execSQL(Query, new Object[]{VillageCode, ContactType, MeetingType, MeetingOther, IndividualType, IndividualOther, CIOOSG, ModifyDate, ModifyBy, is_fctb, tbCode, UniqueOOSGCode});
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    public void savechildOOSG(String uniqueOOSGChildCode, String uniqueOOSGCode, String childName, String fatherName, int gender, String landmark, String createDate, String createBy) {
        // Inserts a child row tied to its tblOOSG parent through UniqueOOSGCode. Here DeleteFlag
        // starts at 1 and Is_Edited at 0, with empty ModifyDate and ModifyBy.
        String Query = "Insert into tblChildOOSG(UniqueOOSGChildCode,UniqueOOSGCode,ChildName,FatherName,Gender,Landmark,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag) values(?,?,?,?,?,?,?,?,'','',0,1)";
        try {
            dbEDUCATEGIRLS.execSQL(Query, new Object[]{uniqueOOSGChildCode, uniqueOOSGCode, childName, fatherName, gender, landmark, createDate, createBy});
        } catch (Exception ex) {
            // As with the other writes, a failure is only printed.
            System.out.println(ex);
        }
    }
}
