package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.MstVillageNewObject;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.tblOOSG;

import java.util.ArrayList;

/**
 * Runs queries on the local database and turns the rows into objects, and inserts or
 * updates verification records for out-of-school girls.
 */
public class DataProvider {

	private DatabaseHelper dbHelper; // Database Helper
	public SQLiteDatabase dbEDUCATEGIRLS; // Database Object
	private Cursor cursor;

    // Villages that have been downloaded
    public ArrayList<MstVillageNewObject> getmstVillage_R() {
        String str = "";
        cursor = null;
        ArrayList<MstVillageNewObject> arr = null;
        try {
            // The database is opened on first use and then kept in the field for later calls on
            // this instance.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // Only villages whose downloasStatus equals 1 are listed.
            str = "Select * from mst5Village_R where downloasStatus=1";
            cursor = dbEDUCATEGIRLS.rawQuery(str, null);
            if (cursor != null) {
                arr = new ArrayList<MstVillageNewObject>();
                cursor.moveToFirst();
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and an empty list is returned.
                while (cursor.isAfterLast() == false) {
                    MstVillageNewObject modelFetchData = new MstVillageNewObject();

                    // A column that is SQL NULL or holds the text "null", in any case, is stored
                    // as an empty string, so the string fields in the result are never null.
                    if (cursor.getString(cursor.getColumnIndex("StateCode")) != null && !cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
                        modelFetchData.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    else
                        modelFetchData.setStateCode("");

                    if (cursor.getString(cursor.getColumnIndex("DistrictCode")) != null && !cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
                        modelFetchData.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                    else
                        modelFetchData.setDistrictCode("");

                    if (cursor.getString(cursor.getColumnIndex("BlockCode")) != null && !cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
                        modelFetchData.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                    else
                        modelFetchData.setBlockCode("");

                    if (cursor.getString(cursor.getColumnIndex("PanchayatCode")) != null && !cursor.getString(cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null"))
                        modelFetchData.setPanchayatCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")));
                    else
                        modelFetchData.setPanchayatCode("");
                    if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        modelFetchData.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        modelFetchData.setVillageCode("");

                    if (cursor.getString(cursor.getColumnIndex("VillageName")) != null && !cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null"))
                        modelFetchData.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                    else
                        modelFetchData.setVillageName("");

                    arr.add(modelFetchData);
                    cursor.moveToNext();
                }
                if (cursor != null)
                    cursor.close();
            }
            // The list is null only when an exception is thrown before it is created. A failure
            // inside the loop, such as a missing column making getColumnIndex return -1, is
            // caught, and the rows read so far are returned.
            return arr;
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblvillages:: " + e.getMessage());
        }
        return arr;
    }

	/////////////OOSGData/////////////
    public ArrayList<tblOOSG> getAllOOSGData(String villageCode) {
        String str = "";
        cursor = null;
        ArrayList<tblOOSG> arr = null;
        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // Rows whose DeleteFlag is not 0 are treated as deleted and left out.
            str = "Select * from tblOOSG where VillageCode=? and DeleteFlag=0";
            // String.valueOf turns a null villageCode into the text "null", so a null argument
            // matches only rows whose VillageCode holds that text.
            cursor = dbEDUCATEGIRLS.rawQuery(str, new String[]{String.valueOf(villageCode)});
            if (cursor != null) {
                arr = new ArrayList<tblOOSG>();
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    tblOOSG m = new tblOOSG();

                    if (cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null"))
                        m.setUniqueOOSGCode(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")));
                    else
                        m.setUniqueOOSGCode("");

                    if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        m.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        m.setVillageCode("");

                    if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        m.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    else
                        m.setActivityDate("");

                    // Integer columns are read without a null check; in SQLite a NULL reads back
                    // as 0.
                    m.setContactType(cursor.getInt(cursor.getColumnIndex("ContactType")));
                    m.setMeetingType(cursor.getInt(cursor.getColumnIndex("MeetingType")));

                    if (cursor.getString(cursor.getColumnIndex("MeetingOther")) != null && !cursor.getString(cursor.getColumnIndex("MeetingOther")).equalsIgnoreCase("null"))
                        m.setMeetingOther(cursor.getString(cursor.getColumnIndex("MeetingOther")));
                    else
                        m.setMeetingOther("");

                    m.setIndividualType(cursor.getInt(cursor.getColumnIndex("IndividualType")));

                    if (cursor.getString(cursor.getColumnIndex("IndividualOther")) != null && !cursor.getString(cursor.getColumnIndex("IndividualOther")).equalsIgnoreCase("null"))
                        m.setIndividualOther(cursor.getString(cursor.getColumnIndex("IndividualOther")));
                    else
                        m.setIndividualOther("");

                    m.setCIOOSG(cursor.getInt(cursor.getColumnIndex("CIOOSG")));

                    if (cursor.getString(cursor.getColumnIndex("CreateDate")) != null && !cursor.getString(cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null"))
                        m.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
                    else
                        m.setCreateDate("");

                    if (cursor.getString(cursor.getColumnIndex("CreateBy")) != null && !cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null"))
                        m.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
                    else
                        m.setCreateBy("");

                    if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
                        m.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
                    else
                        m.setModifyDate("");

                    if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
                        m.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
                    else
                        m.setModifyBy("");

                    arr.add(m);
                    cursor.moveToNext();
                }
                if (cursor != null)
                    cursor.close();

            }
            // The same null and partial-list rules as in getmstVillage_R apply here.
            return arr;
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return arr;
    }
    /////////////////////////////////////////

    /////////Save Verification of Single Entity//////////
    public void saveVerificationCIOOSG(String UniqueVerificationCode,String UniqueOOSGChildCode,String UniqueOOSGCode,String VillageCode,String ActivityDate,int EligiblEnroll,int GirlTarget,int TargetReason,String TargetReasonOther,String ChildName,String FatherName,String MotherName,String SurName,int Gender,int DOBAvail,String DOB,int Age,int AgeProof,String Mauhalla,String EGHHNo,int SocialCategory,int FamilyOccupation,int EducationStatus,String SchoolName,int SchoolLevel,int Class,int DropoutReason,int NeverEnrollReason,int ShareMobile,String MobileNo,int ReasonNotShareMobNo,int IneligibleReason,String CreateDate,String CreateBy,String SamagraID,String Latitude,String Longitude,String D2DUID) {
        String str = "";
        // Is_Edited and DeleteFlag are written as literal 0 rather than bound, so every new
        // verification row starts as not edited and not deleted.
        str = "Insert into tblVerification(UniqueVerificationCode,UniqueOOSGChildCode,UniqueOOSGCode,VillageCode"
                +",ActivityDate,EligiblEnroll,GirlTarget,TargetReason,TargetReasonOther"
                +",ChildName,FatherName,MotherName,SurName,Gender,DOBAvail"
                +",DOB,Age,AgeProof,Mauhalla,EGHHNo,SocialCategory"
                +",FamilyOccupation,EducationStatus,SchoolName,SchoolLevel,Class"
                +",DropoutReason,NeverEnrollReason,ShareMobile,MobileNo,ReasonNotShareMobNo"
                +",IneligibleReason,CreateDate,CreateBy,Is_Edited,DeleteFlag"
                +",SamagraID,Latitude,Longitude,D2DUID"
                + ") values("
                + "?,?,?,?,?,?,?,?"
                + ",?,?,?,?,?,?,?"
                + ",?,?,?,?,?,?,?"
                + ",?,?,?,?,?,?,?"
                + ",?,?,?,?,?,0,0"
                +",?,?,?,?)";

        // The database field is used as it stands here, with no lazy open. If dbEDUCATEGIRLS is
        // still null, the exception is caught and printed and no row is inserted. Any SQL failure,
        // such as a duplicate key, is also only printed, so the caller cannot tell whether the
        // insert happened.
        try {
            // The values bind to the placeholders by position, so this array must list the
            // arguments in exactly the column order above. Its 38 values fill the 38 placeholders;
            // the two literal zeros do not take one.
            dbEDUCATEGIRLS.execSQL(str, new Object[]{
                    UniqueVerificationCode, UniqueOOSGChildCode, UniqueOOSGCode, VillageCode, ActivityDate, EligiblEnroll, GirlTarget, TargetReason,
                    TargetReasonOther, ChildName, FatherName, MotherName, SurName, Gender, DOBAvail,
                    DOB, Age, AgeProof, Mauhalla, EGHHNo, SocialCategory, FamilyOccupation,
                    EducationStatus, SchoolName, SchoolLevel, Class, DropoutReason, NeverEnrollReason, ShareMobile,
                    MobileNo, ReasonNotShareMobNo, IneligibleReason, CreateDate, CreateBy,
                    SamagraID, Latitude, Longitude, D2DUID});
        } catch (Exception e)
        {
            System.out.println(e);
        }
    }
	/////////////////////////////////////

    ////////Update Verification of Single Entity//////////////
    public void updateVerificationCIOOSG(String UniqueOOSGChildCode,String UniqueOOSGCode,String VillageCode,String ActivityDate,int EligiblEnroll,int GirlTarget,int TargetReason,String TargetReasonOther,String ChildName,String FatherName,String MotherName,String SurName,int Gender,int DOBAvail,String DOB,int Age,int AgeProof,String Mauhalla,String EGHHNo,int SocialCategory,int FamilyOccupation,int EducationStatus,String SchoolName,int SchoolLevel,int Class,int DropoutReason,int NeverEnrollReason,int ShareMobile,String MobileNo,int ReasonNotShareMobNo,int IneligibleReason,String ModifyDate,String ModifyBy,String SamagraID,String Latitude,String Longitude,String D2DUID) {
        String str = "";

        // Rows are matched on both UniqueOOSGCode and UniqueOOSGChildCode. If no row matches,
        // nothing changes and no error is raised. Is_Edited is set back to 0 on every update.
        str = "Update tblVerification set EligiblEnroll=?,GirlTarget=?"
                +",TargetReason=?,TargetReasonOther=?,ChildName=?"
                +",FatherName=?,MotherName=?,SurName=?,Gender"
                +"=?,DOBAvail=?,DOB=?,Age=?,AgeProof=?"
                +",Mauhalla=?,EGHHNo=?,SocialCategory=?,"
                +"FamilyOccupation=?,EducationStatus=?,SchoolName=?"
                +",SchoolLevel=?,Class=?,DropoutReason=?"
                +",NeverEnrollReason=?,ShareMobile=?,MobileNo=?"
                +",ReasonNotShareMobNo=?,IneligibleReason=?,ModifyBy"
                + "=?,ModifyDate=?,SamagraID=?,"
                +"Latitude=?,Longitude=?,D2DUID=?,Is_Edited=0 where "
                + "UniqueOOSGCode=? and UniqueOOSGChildCode=?";

        try {
            // The two key values come last to fill the where clause. The rest follow the order of
            // the set list, including ModifyBy before ModifyDate, so reordering either side alone
            // writes values into the wrong columns.
            dbEDUCATEGIRLS.execSQL(str, new Object[]{
                    EligiblEnroll, GirlTarget, TargetReason, TargetReasonOther, ChildName,
                    FatherName, MotherName, SurName, Gender, DOBAvail, DOB, Age, AgeProof,
                    Mauhalla, EGHHNo, SocialCategory, FamilyOccupation, EducationStatus, SchoolName,
                    SchoolLevel, Class, DropoutReason, NeverEnrollReason, ShareMobile, MobileNo,
                    ReasonNotShareMobNo, IneligibleReason, ModifyBy, ModifyDate, SamagraID,
                    Latitude, Longitude, D2DUID,
                    UniqueOOSGCode, UniqueOOSGChildCode});
        } catch (Exception e) {
            // Failures, including a null dbEDUCATEGIRLS, are only printed and never passed to the
            // caller.
            System.out.println(e);
        }
    }
    ////////////////////////////////////////////////////////////

    public ArrayList<Tbl_mstLookup> getTbl_mstLookupnew(String flag, int type) {
        String str = "";
        cursor = null;
        ArrayList<Tbl_mstLookup> arr = null;
        try {
            if (dbEDUCATEGIRLS == null)
            {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            // Codes 1 to 5, 18 and 99 are hidden whatever type is passed, and rows come back in
            // LookupCode order.
            str = "Select * from mstLookup where LookupFlag = ? and LookupCode not in (1,2,3,4,5,18,99) order by LookupCode  ";

            cursor = dbEDUCATEGIRLS.rawQuery(str, new String[]{String.valueOf(flag)});
            if (cursor != null) {
                arr = new ArrayList<Tbl_mstLookup>();
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    Tbl_mstLookup modelFetchData = new Tbl_mstLookup();

                    if (cursor.getString(cursor.getColumnIndex("LookupFlag")) != null && !cursor.getString(cursor.getColumnIndex("LookupFlag")).equalsIgnoreCase("null"))
                        modelFetchData.setLookupFlag(cursor.getString(cursor.getColumnIndex("LookupFlag")));
                    else
                        modelFetchData.setLookupFlag("");

                    modelFetchData.setLookupCode(cursor.getInt(cursor.getColumnIndex("LookupCode")));
                    modelFetchData.setSeqNo(cursor.getInt(cursor.getColumnIndex("SeqNo")));
                    modelFetchData.setActive(cursor.getInt(cursor.getColumnIndex("Active")));

                    if (cursor.getString(cursor.getColumnIndex("Description")) != null && !cursor.getString(cursor.getColumnIndex("Description")).equalsIgnoreCase("null"))
                        modelFetchData.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    else
                        modelFetchData.setDescription("");

                    modelFetchData.setLanguage(cursor.getInt(cursor.getColumnIndex("Language")));
                    modelFetchData.setIsDefault(cursor.getInt(cursor.getColumnIndex("IsDefault")));

                    if (cursor.getString(cursor.getColumnIndex("RequiresQualifier")) != null && !cursor.getString(cursor.getColumnIndex("RequiresQualifier")).equalsIgnoreCase("null"))
                        modelFetchData.setRequiresQualifier(cursor.getString(cursor.getColumnIndex("RequiresQualifier")));
                    else
                        modelFetchData.setRequiresQualifier("");

                    arr.add(modelFetchData);
                    cursor.moveToNext();
                }
                if (cursor!= null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbllookup :: " + e.getMessage());
        }
        // The result is null if the query itself fails, empty if no lookup row passes the filter,
        // and partial if a row fails to map.
        return arr;
    }

    /**
     * The row mapping is the same as in getTbl_mstLookupnew; only the set of hidden LookupCode
     * values depends on type.
     */
    public ArrayList<Tbl_mstLookup> getCombo(String flag, int type) {
        String str = "";
        cursor = null;
        ArrayList<Tbl_mstLookup> arr = null;
        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            // Each type hides a different set of lookup codes. With codes 1 to 6 stored under a
            // flag, type 1 gives 6; type 3 gives 3, 5 and 6; any other type gives 1, 2, 3, 4 and
            // 6. The lowercase lookupCode in the last query still matches, since SQLite column
            // names are case-insensitive.
            if (type == 1)
                str = "Select * from mstLookup where LookupFlag = ? and LookupCode not in(1,2,3,4,5) order by LookupCode  ";
            else if (type == 3)
                str = "Select * from mstLookup where LookupFlag = ? and LookupCode not in(1,2,4) order by LookupCode  ";
            else
                str = "Select * from mstLookup where LookupFlag = ? and lookupCode not in(5,99) order by LookupCode";

            cursor = dbEDUCATEGIRLS.rawQuery(str, new String[]{String.valueOf(flag)});
            if (cursor != null) {
                arr = new ArrayList<Tbl_mstLookup>();
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    Tbl_mstLookup modelFetchData = new Tbl_mstLookup();

                    if (cursor.getString(cursor.getColumnIndex("LookupFlag")) != null && !cursor.getString(cursor.getColumnIndex("LookupFlag")).equalsIgnoreCase("null"))
                        modelFetchData.setLookupFlag(cursor.getString(cursor.getColumnIndex("LookupFlag")));
                    else
                        modelFetchData.setLookupFlag("");

                    modelFetchData.setLookupCode(cursor.getInt(cursor.getColumnIndex("LookupCode")));
                    modelFetchData.setSeqNo(cursor.getInt(cursor.getColumnIndex("SeqNo")));
                    modelFetchData.setActive(cursor.getInt(cursor.getColumnIndex("Active")));

                    if (cursor.getString(cursor.getColumnIndex("Description")) != null && !cursor.getString(cursor.getColumnIndex("Description")).equalsIgnoreCase("null"))
                        modelFetchData.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    else
                        modelFetchData.setDescription("");

                    modelFetchData.setLanguage(cursor.getInt(cursor.getColumnIndex("Language")));
                    modelFetchData.setIsDefault(cursor.getInt(cursor.getColumnIndex("IsDefault")));

                    if (cursor.getString(cursor.getColumnIndex("RequiresQualifier")) != null && !cursor.getString(cursor.getColumnIndex("RequiresQualifier")).equalsIgnoreCase("null"))
                        modelFetchData.setRequiresQualifier(cursor.getString(cursor.getColumnIndex("RequiresQualifier")));
                    else
                        modelFetchData.setRequiresQualifier("");

                    arr.add(modelFetchData);
                    cursor.moveToNext();
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbllookup :: " + e.getMessage());
        }
        return arr;
    }

}
