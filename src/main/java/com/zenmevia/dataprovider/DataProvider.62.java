package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_DTD;

import java.util.ArrayList;

public class DataProvider {
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS; // Database object
    private Cursor cursor;

    /**
     * Returns tbldTD rows for a village, sorted by ChildName. The branch is chosen by schoolFlag:
     * 1 uses the school-aware union, and any other value uses the single query. whrforUnion is
     * appended as text to the outer SELECT, so it filters the combined result and can only use
     * tbldTD column names.
     */
    public ArrayList<Tbl_DTD> getDTDDataAgeWise(String villageCode, int schoolFlag, String schoolCode, String oosExtrawhr, String whrforUnion, String cutoffDate) {
        String selectQUERY = "";
        String[] selectionArgs;
        if (schoolFlag == 1) {
            // Both halves keep only rows with Gender1 from 4 to 18 and Gender=2, EnrollStatus=1.
            // The first half drops every child listed in tblOOSC with DeleteFlag=1. The second
            // half adds back those listed under this schoolCode. UNION merges the halves and
            // removes duplicate rows. oosExtrawhr is pasted into each half as raw SQL text, so it
            // must be empty or a fragment that fits after the last condition.
            selectQUERY = "Select * from (Select * from tbldTD where VillageCode=?" +
                    " and Gender1>3" +
                    " and Gender1<19" +
                    " and Gender=2 and EnrollStatus=1" +
                    " and UniqueChildCode not in (Select UniqueChildCode from tblOOSC where DeleteFlag=1) " + oosExtrawhr + " " +
                    "union " +
                    "Select * from tbldTD where VillageCode=? " +
                    "and Gender1>3 " +
                    "and Gender1<19 " +
                    "and Gender=2 " +
                    "and EnrollStatus=1 " +
                    "and UniqueChildCode in (Select UniqueChildCode from tblOOSC " +
                    "where SchoolCode=? and DeleteFlag=1) " + oosExtrawhr + ")" + whrforUnion + " order by ChildName ASC";
            // The order must match the placeholders: village for the first half, village for the
            // second, then the school code for the tblOOSC subquery. A "?" inside oosExtrawhr or
            // whrforUnion would shift this order, because those strings are not bound.
            selectionArgs = new String[]{villageCode, villageCode, schoolCode};
        } else {
            // Here a child is excluded only when its tblOOSC row has both DeleteFlag=1 and
            // IsChildEnrolled=1. The school code is not used in this branch.
            selectQUERY = "Select * from (Select * from tbldTD where VillageCode=?" +
                    " and Gender1>3" +
                    " and Gender1<19" +
                    " and Gender=2 and EnrollStatus=1" +
                    " and UniqueChildCode not in (Select UniqueChildCode from tblOOSC where DeleteFlag=1 and IsChildEnrolled=1) "+ oosExtrawhr + ")" + whrforUnion + " order by ChildName ASC";
            selectionArgs = new String[]{villageCode};
        }

        // The method has three outcomes. It returns null if the query fails before any row is
        // read, and an empty list when nothing matches. If reading fails partway, the rows added
        // so far are returned.
        ArrayList<Tbl_DTD> objtbldtd = null;
        cursor = null;
        try {

            // The database is opened on first use and kept in the field for later calls.
            if (dbEDUCATEGIRLS == null) {
                // Open database
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            cursor = dbEDUCATEGIRLS.rawQuery(selectQUERY, selectionArgs);
            if (cursor != null) {
                objtbldtd = new ArrayList<>();
                // move cursor to first row
                cursor.moveToFirst();
                // fetch all rows using while loop
                while (!cursor.isAfterLast()) {
                    Tbl_DTD tbldtd = new Tbl_DTD();
                    // For every text column, both SQL NULL and the literal text "null" in any
                    // letter case are stored as "". Callers therefore never see null in these
                    // fields. Every column read here must exist in tbldTD, or getColumnIndex gives
                    // -1 and the read throws.
                    if (cursor.getString(cursor
                            .getColumnIndex("UniqueChildCode")) != null && !cursor.getString(cursor
                            .getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null")) {
                        tbldtd.setUniqueChildCode((cursor.getString(cursor
                                .getColumnIndex("UniqueChildCode"))));
                    } else {
                        tbldtd.setUniqueChildCode(("") );
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("UniqueCode")) != null && !cursor.getString(cursor
                            .getColumnIndex("UniqueCode")).equalsIgnoreCase("null")) {
                        tbldtd.setUniqueCode((cursor.getString(cursor
                                .getColumnIndex("UniqueCode"))) );
                    } else {
                        tbldtd.setUniqueCode("");
                    }


                    // Integer columns are read with getInt, which gives 0 for SQL NULL. A null
                    // value cannot be told apart from a stored 0.
                    tbldtd.setVerified((cursor.getInt(cursor
                            .getColumnIndex("Verified"))));

                    if (cursor.getString(cursor
                            .getColumnIndex("VillageCode")) != null && !cursor.getString(cursor
                            .getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
                        tbldtd.setVillageCode((cursor.getString(cursor
                                .getColumnIndex("VillageCode"))));
                    } else {
                        tbldtd.setVillageCode(("") );
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("D2dlatitude")) != null && !cursor.getString(cursor
                            .getColumnIndex("D2dlatitude")).equalsIgnoreCase("null")) {
                        tbldtd.setD2dlatitude((cursor.getString(cursor
                                .getColumnIndex("D2dlatitude"))) );
                    } else {
                        tbldtd.setD2dlatitude(("") );
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("D2dlongitude")) != null && !cursor.getString(cursor
                            .getColumnIndex("D2dlongitude")).equalsIgnoreCase("null")) {
                        tbldtd.setD2dlongitude((cursor.getString(cursor
                                .getColumnIndex("D2dlongitude"))));
                    } else {
                        tbldtd.setD2dlongitude(("") );
                    }
                    tbldtd.setSerial((cursor.getInt(cursor
                            .getColumnIndex("Serial"))));
                    tbldtd.setEduationStatus((cursor.getInt(cursor
                            .getColumnIndex("EduationStatus"))));
                    tbldtd.setGender((cursor.getInt(cursor
                            .getColumnIndex("Gender"))));
                    tbldtd.setGender1((cursor.getInt(cursor
                            .getColumnIndex("Gender1"))));
                    if (cursor.getString(cursor
                            .getColumnIndex("HHNo")) != null && !cursor.getString(cursor
                            .getColumnIndex("HHNo")).equalsIgnoreCase("null")) {
                        tbldtd.setHHNo(cursor.getString(cursor
                                .getColumnIndex("HHNo")) );
                    } else {
                        tbldtd.setHHNo("") ;
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("EnrollCode")) != null && !cursor.getString(cursor
                            .getColumnIndex("EnrollCode")).equalsIgnoreCase("null")) {
                        tbldtd.setEnrollCode((cursor.getString(cursor
                                .getColumnIndex("EnrollCode"))));
                    } else {
                        tbldtd.setEnrollCode("");
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("ChildName")) != null && !cursor.getString(cursor
                            .getColumnIndex("ChildName")).equalsIgnoreCase("null")) {
                        tbldtd.setChildName((cursor.getString(cursor
                                .getColumnIndex("ChildName"))) );
                    } else {
                        tbldtd.setChildName(("") );
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("FathersName")) != null && !cursor.getString(cursor
                            .getColumnIndex("FathersName")).equalsIgnoreCase("null")) {
                        tbldtd.setFathersName((cursor.getString(cursor
                                .getColumnIndex("FathersName"))) );
                    } else {
                        tbldtd.setFathersName(("") );
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("ChildName1")) != null && !cursor.getString(cursor
                            .getColumnIndex("ChildName1")).equalsIgnoreCase("null")) {
                        tbldtd.setChildName1((cursor.getString(cursor
                                .getColumnIndex("ChildName1"))) );
                    } else {
                        tbldtd.setChildName1("");
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("FathersName1")) != null && !cursor.getString(cursor
                            .getColumnIndex("FathersName1")).equalsIgnoreCase("null")) {
                        tbldtd.setFathersName1((cursor.getString(cursor
                                .getColumnIndex("FathersName1"))));
                    } else {
                        tbldtd.setFathersName1("");
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("LastContactDt")) != null && !cursor.getString(cursor
                            .getColumnIndex("LastContactDt")).equalsIgnoreCase("null")) {
                        tbldtd.setLastContactDt((cursor.getString(cursor
                                .getColumnIndex("LastContactDt"))));
                    } else {
                        tbldtd.setLastContactDt("");
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("FirstContactDt")) != null && !cursor.getString(cursor
                            .getColumnIndex("FirstContactDt")).equalsIgnoreCase("null")) {
                        tbldtd.setFirstContactDt(cursor.getString(cursor
                                .getColumnIndex("FirstContactDt")));
                    } else {
                        tbldtd.setFirstContactDt("");
                    }

                    tbldtd.setStatus(cursor.getInt(cursor
                            .getColumnIndex("Status")));


                    if (cursor.getString(cursor
                            .getColumnIndex("Createdate")) != null && !cursor.getString(cursor
                            .getColumnIndex("Createdate")).equalsIgnoreCase("null")) {
                        tbldtd.setCreatedate((cursor.getString(cursor
                                .getColumnIndex("Createdate"))));
                    } else {
                        tbldtd.setCreatedate(("") );
                    }

                    if (cursor.getString(cursor
                            .getColumnIndex("DOB")) != null && !cursor.getString(cursor
                            .getColumnIndex("DOB")).equalsIgnoreCase("null")) {
                        tbldtd.setDOB((cursor.getString(cursor
                                .getColumnIndex("DOB"))) );
                    } else {
                        tbldtd.setDOB(("") );
                    }

                    tbldtd.setEnrollStatus(cursor.getInt(cursor
                            .getColumnIndex("EnrollStatus")));
                    tbldtd.setIs_Edited(cursor.getInt(cursor
                            .getColumnIndex("Is_Edited")));
                    tbldtd.setIs_Edited(cursor.getInt(cursor
                            .getColumnIndex("Is_Edited")));
                    tbldtd.setTBorFC(cursor.getInt(cursor
                            .getColumnIndex("TBorFC")));
                    tbldtd.setFollowUPCount(cursor.getInt(cursor
                            .getColumnIndex("FollowUPCount")));

                    if (cursor.getString(cursor
                            .getColumnIndex("GUIDDTDActivityID")) != null && !cursor.getString(cursor
                            .getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null")) {
                        tbldtd.setGUIDDTDActivityID(cursor.getString(cursor
                                .getColumnIndex("GUIDDTDActivityID")));
                    } else {
                        tbldtd.setGUIDDTDActivityID(("") );
                    }

                    objtbldtd.add(tbldtd);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());

        }
        return objtbldtd;
    }

}
