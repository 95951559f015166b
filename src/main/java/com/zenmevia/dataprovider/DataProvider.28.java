package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblActivityUpdate_CTLImplementation;
import com.zenmevia.object.tblActivityUpdate_LifeskillGames;
import com.zenmevia.object.tblActivityUpdate_School;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

// Reads activity update rows from the local database into lists for upload.
public class DataProvider {
    private Cursor cursor;
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;

    /**
     * Collects every CTL implementation row whose Is_Edited is 0. Returns null if opening the
     * database or running the query throws. Returns an empty list when nothing matches. If a row
     * fails part way through, the rows read before it are returned.
     */
    public ArrayList<tblActivityUpdate_CTLImplementation> getCTLImplementationUpload() {
        ArrayList<tblActivityUpdate_CTLImplementation> arrayList = null;
        // The cursor is a field shared by every method, so each call resets it and one instance
        // can serve only one read at a time.
        cursor = null;
        try {
            // The database handle is opened on first use and kept for later calls on this
            // instance.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            cursor = dbEDUCATEGIRLS
                      .rawQuery("Select * from tblActivityUpdate_CTLImplementation where Is_Edited=0", null);

            if (cursor != null) {
                arrayList = new ArrayList<tblActivityUpdate_CTLImplementation>();
                // On an empty result, moveToFirst leaves the cursor after the last row. The loop
                // is then skipped and an empty list is returned.
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    tblActivityUpdate_CTLImplementation objtbl = new tblActivityUpdate_CTLImplementation();

                    // Both SQL NULL and the literal text "null", in any letter case, are stored as
                    // an empty string. Callers therefore never get null in these text fields.
                    if ((cursor.getString(cursor.getColumnIndex("GUID_School")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("GUID_School"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
                    } else {
                        objtbl.setGUID_School("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("VillageCode")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("VillageCode"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    } else {
                        objtbl.setVillageCode("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("SchoolCode")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("SchoolCode"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    } else {
                        objtbl.setSchoolCode("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("ActivityDate")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("ActivityDate"))
                            .equalsIgnoreCase("null"))) {
                        // Only a present date is passed through Validate.changeDateFormat; a
                        // missing date stays an empty string.
                        objtbl.setActivityDate(Validate.changeDateFormat(
                                                cursor.getString(cursor.getColumnIndex("ActivityDate"))));
                    } else {
                        objtbl.setActivityDate("");
                    }

                    // Numeric columns are copied as read, with no null or "null" check like the
                    // text fields get.
                    objtbl.setSubject(cursor.getInt(cursor.getColumnIndex("Subject")));

                    if ((cursor.getString(cursor.getColumnIndex("CLTGroup")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("CLTGroup"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setCLTGroup(cursor.getString(cursor.getColumnIndex("CLTGroup")));
                    } else {
                        objtbl.setCLTGroup("");
                    }

                    objtbl.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));

                    arrayList.add(objtbl);

                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (Exception e) {
            // Errors are only logged, never rethrown. The caller sees either null or the rows
            // gathered so far.
            Log.e("DataProvider", "Error in Tblclt :: " + e.getMessage());
        }
        return arrayList;
    }

    /**
     * Finds the GUID_Village rows for one village on one activity date. The arguments are bound in
     * placeholder order, so the date comes first and the village code second, the reverse of the
     * parameter list.
     */
    public ArrayList<tblActivityUpdate_Village> getTbl_activityDatefill(String VillageCode, String Activitydate) {
        ArrayList<tblActivityUpdate_Village> arrayList = null;
        cursor = null;
        try {
            String query = "Select GUID_Village from tblActivityUpdate_Village where ActivityDate=? and VillageCode=?";
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(query,
                    new String[]{String.valueOf(Activitydate), String.valueOf(VillageCode)});
            if (cursor != null) {
                arrayList = new ArrayList<tblActivityUpdate_Village>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    tblActivityUpdate_Village tblactivity = new tblActivityUpdate_Village();
                    if ((cursor.getString(cursor.getColumnIndex("GUID_Village")) != null) && (!cursor.getString(cursor.getColumnIndex("GUID_Village")).equalsIgnoreCase("null"))) {
                        tblactivity.setGUID_Village(cursor.getString(cursor.getColumnIndex("GUID_Village")));
                    } else {
                        tblactivity.setGUID_Village("");
                    }
                    arrayList.add(tblactivity);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbl :: " + e.getMessage());
        }
        return arrayList;
    }

    /**
     * Same pattern as the CTL read, with UserID and GameNo added and no Subject or CLTGroup. Only
     * rows with Is_Edited=0 are returned. The null and partial-list rules on failure are the same.
     */
    public ArrayList<tblActivityUpdate_LifeskillGames> getLifeskillGamesUpload() {
        ArrayList<tblActivityUpdate_LifeskillGames> arrayList = null;
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            cursor = dbEDUCATEGIRLS
                      .rawQuery("Select * from tblActivityUpdate_LifeskillGames where Is_Edited=0", null);

            if (cursor != null) {
                arrayList = new ArrayList<tblActivityUpdate_LifeskillGames>();
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    tblActivityUpdate_LifeskillGames objtbl = new tblActivityUpdate_LifeskillGames();

                    if ((cursor.getString(cursor.getColumnIndex("GUID_School")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("GUID_School"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
                    } else {
                        objtbl.setGUID_School("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("VillageCode")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("VillageCode"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    } else {
                        objtbl.setVillageCode("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("SchoolCode")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("SchoolCode"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    } else {
                        objtbl.setSchoolCode("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("UserID")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("UserID"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    } else {
                        objtbl.setUserID("");
                    }

                    if ((cursor.getString(cursor.getColumnIndex("ActivityDate")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("ActivityDate"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setActivityDate(Validate.changeDateFormat(
                                                cursor.getString(cursor.getColumnIndex("ActivityDate"))));
                    } else {
                        objtbl.setActivityDate("");
                    }

                    objtbl.setGameNo(cursor.getInt(cursor.getColumnIndex("GameNo")));
                    objtbl.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));

                    arrayList.add(objtbl);
                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblgame :: " + e.getMessage());
        }
        return arrayList;
    }

    /**
     * Unlike the other upload reads, this one selects rows with Is_Edited=1. Each object carries
     * only GUID_School; every other field is left unset.
     */
    public ArrayList<tblActivityUpdate_School> getSchoolUpload1() {
        ArrayList<tblActivityUpdate_School> arrayList = null;
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            cursor = dbEDUCATEGIRLS
                      .rawQuery("Select GUID_School from tblActivityUpdate_School where Is_Edited=1", null);

            if (cursor != null) {
                arrayList = new ArrayList<tblActivityUpdate_School>();
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    tblActivityUpdate_School objtbl = new tblActivityUpdate_School();

                    if ((cursor.getString(cursor.getColumnIndex("GUID_School")) != null)
                            && (!cursor.getString(cursor.getColumnIndex("GUID_School"))
                            .equalsIgnoreCase("null"))) {
                        objtbl.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
                    } else {
                        objtbl.setGUID_School("");
                    }

                    arrayList.add(objtbl);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblschoolactivity :: " + e.getMessage());
        }
        return arrayList;
    }

}
