package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.educategirl.Global;
import com.zenmevia.object.mstLifeSkillGames;
import com.zenmevia.object.mstSubject;
import com.zenmevia.object.tblActivityUpdate_CLT;
import com.zenmevia.object.tblActivityUpdate_CTLImplementation;

import java.util.ArrayList;

public class DataProvider {
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;
    Global g;

    //mstLifeSkillGames
    public ArrayList<mstLifeSkillGames> getmstLifeSkillGames(int language) {
        String query = "Select * from mstLifeSkillGames where Language="+ language +"";
        cursor = null;
        ArrayList<mstLifeSkillGames> lst = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(query, null);
            if (cursor != null) {
                lst = new ArrayList<mstLifeSkillGames>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    mstLifeSkillGames lm = new mstLifeSkillGames();
                    lm.setGameNo(cursor.getInt(cursor.getColumnIndex("GameNo")));
                    if (cursor.getString(cursor.getColumnIndex("Game")) != null && !cursor.getString(cursor.getColumnIndex("Game")).equalsIgnoreCase("null"))
                        lm.setGame(cursor.getString(cursor.getColumnIndex("Game")));
                    else
                        lm.setGame("");
                    lm.setLanguage(cursor.getInt(cursor.getColumnIndex("Language")));
                    lst.add(lm);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return lst;

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbllifeskill :: " + e.getMessage());
        }
        return lst;
    }


    //mstSubject
    public ArrayList<mstSubject> getmstSubject(int language) {
        cursor = null;
        ArrayList<mstSubject> lst = null;
        String query = "Select * from mstSubject where Language=0";
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(query, null);
            if (cursor != null) {
                lst = new ArrayList<mstSubject>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    mstSubject lm = new mstSubject();
                    lm.setSubjectID(cursor.getInt(cursor.getColumnIndex("SubjectID")));
                    if (cursor.getString(cursor.getColumnIndex("Subject")) != null && !cursor.getString(cursor.getColumnIndex("Subject")).equalsIgnoreCase("null"))
                        lm.setSubject(cursor.getString(cursor.getColumnIndex("Subject")));
                    else
                        lm.setSubject("");
                    lm.setLanguage(cursor.getInt(cursor.getColumnIndex("Language")));

                    lst.add(lm);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return lst;

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblsubject :: " + e.getMessage());
        }
        return lst;
    }

    public ArrayList<tblActivityUpdate_CLT> gettblActivityUpdate_CLT(String guid, String villagecode, String schoolcode, int term) {
        String query = "Select * from tblActivityUpdate_CLT where GUID_School='" + guid + "' and SchoolCode='" + schoolcode + "' and VillageCode='" + villagecode + "' and Term=" + term + "";
        cursor = null;
        ArrayList<tblActivityUpdate_CLT> lst = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(query, null);
            if (cursor != null) {
                lst = new ArrayList<tblActivityUpdate_CLT>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    tblActivityUpdate_CLT lm = new tblActivityUpdate_CLT();
                    if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        lm.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        lm.setVillageCode("");
                    if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                        lm.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    else
                        lm.setSchoolCode("");
                    if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        lm.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    else
                        lm.setActivityDate("");
                    lm.setTerm(cursor.getInt(cursor.getColumnIndex("Term")));
                    lm.setSubject(cursor.getInt(cursor.getColumnIndex("Subject")));
                    lm.setQuestion(cursor.getInt(cursor.getColumnIndex("Question")));
                    lm.setNoStudents(cursor.getInt(cursor.getColumnIndex("NoStudents")));
                    lm.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
                    lst.add(lm);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return lst;

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblclt :: " + e.getMessage());
        }
        return lst;
    }

    public ArrayList<tblActivityUpdate_CTLImplementation> gettblActivityUpdate_CTLImplementation(String guid, String villagecode, String schoolcode) {
        String query = "Select * from tblActivityUpdate_CTLImplementation where GUID_School='" + guid + "'";
        cursor = null;
        ArrayList<tblActivityUpdate_CTLImplementation> lst = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(query, null);
            if (cursor != null) {
                lst = new ArrayList<tblActivityUpdate_CTLImplementation>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    tblActivityUpdate_CTLImplementation lm = new tblActivityUpdate_CTLImplementation();
                    if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        lm.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        lm.setVillageCode("");
                    if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                        lm.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    else
                        lm.setSchoolCode("");
                    if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        lm.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    else
                        lm.setActivityDate("");
                    lm.setSubject(cursor.getInt(cursor.getColumnIndex("Subject")));
                    if (cursor.getString(cursor.getColumnIndex("CLTGroup")) != null && !cursor.getString(cursor.getColumnIndex("CLTGroup")).equalsIgnoreCase("null"))
                        lm.setCLTGroup(cursor.getString(cursor.getColumnIndex("CLTGroup")));
                    else
                        lm.setCLTGroup("");
                    lm.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
                    lst.add(lm);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return lst;

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblclt :: " + e.getMessage());
        }
        return lst;
    }

    //tblactivityupdate

    // Update School Activity Data Orientation
    public void getSchoolActivityUpdateorientation(String guid, int orientation1, int orientation2, int orientation3, int orientation4, String orientationdate, String createdon, String vcode, String scode) {
        String query = "Update tblActivityUpdate_School set " +
                "SMC_TotTrained=" + orientation1 + "," +
                "SMC_FemaleTrained=" + orientation2 + "," +
                "SMC_TB=" + orientation3 + "," +
                "SMC_FC=" + orientation4 + "," +
                "ActivityDate='" + orientationdate + "'," +
                "VillageCode='" + vcode + "'," +
                "SchoolCode='" + scode + "'," +
                "SMC=1," +
                "Is_Edited=1," +
                "IsUpload=0" +
                " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        dbEDUCATEGIRLS.execSQL(query);
    }

    // Delete School Activity Data Orientation
    public void getSchoolActivityDeleteorientation(String guid, String createdon) {
        String query = "Update tblActivityUpdate_School set " +
                "SMC_TotTrained=0," +
                "SMC_FemaleTrained=0," +
                "SMC_TB=0," +
                "SMC_FC=0," +
                "SMC=0," +
                "Is_Edited=0," +
                "IsUpload=0" +
                " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // Update School Activity Data Meeting
    public void getSchoolActivityUpdateMeeting(String guid, String discussion, int mtg, int sip, String disc, int tb, int fc, String meetingdate, String createdon, String vcode, String scode, int meetingcount,
                                               String cityid, int femaleTrained, int totTrained, int smcDirector, int smcRegister, String smcPurpose, String tbCodesmc, int tbMeet, int mtgDetails,
                                               int mtgDetInRegister, int mtgResolutions, int signature, int membersPresent, String mtgPhoto) {
        String query = "Update tblActivityUpdate_School set " +
                "SMC_OtherDiscussions='" + discussion + "'," +
                "SMC_OtherSIP=" + sip + "," +
                "SMC_OtherDiscussions_Oth='" + disc + "'," +
                "SMC_Meeting_TB=" + tb + "," +
                "SMC_Meeting_FC=" + fc + "," +
                "ActivityDate='" + meetingdate + "'," +
                "VillageCode='" + vcode + "'," +
                "SchoolCode='" + scode + "'," +
                "Is_Edited=1," +
                "IsUpload=0," +
                "SMC_Mtg=" + meetingcount + "," +
                "SMC_Meeting=1," +
                "Photo='" + cityid + "'," +
                "SMC_TotTrained=" + totTrained + "," +
                "SMC_FemaleTrained=" + femaleTrained + "," +
                "SMCDirector=" + smcDirector + "," +
                "SMCRegister=" + smcRegister + "," +
                "SMC_Purpose='" + smcPurpose + "'," +
                "SchoolMerge=" + g.getGlobalSchoolMerge() + "," +
                "TBCodesmc='" + tbCodesmc + "'," +
                "TBMeet=" + tbMeet + "," +
                "MtgDetails=" + mtgDetails + "," +
                "MtgDetInRegister=" + mtgDetInRegister + "," +
                "MtgResolutions=" + mtgResolutions + "," +
                "Signature=" + signature + "," +
                "MembersPresent=" + membersPresent + "," +
                "MtgPhoto='" + mtgPhoto + "'" +
                " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        dbEDUCATEGIRLS.execSQL(query);

    }

    // Delete School Activity Data Meeting
    public void getSchoolActivityDeleteMeeting(String guid, String createdon) {
        String query = "Update tblActivityUpdate_School set " +
                "MtgPhoto=''," +
                "MtgDetails=0," +
                "MtgDetInRegister=0," +
                "MtgResolutions=0," +
                "Signature=0," +
                "MembersPresent=0," +
                "TBCodesmc=''," +
                "TBMeet=0," +
                "SchoolMerge=0," +
                "SMC_OtherDiscussions=''," +
                "SMC_OtherSIP=0," +
                "SMC_OtherDiscussions_Oth=''," +
                "SMC_Meeting_TB=0," +
                "SMC_Meeting_FC=0," +
                "Is_Edited=0," +
                "IsUpload=0," +
                "SMC_Mtg=0," +
                "SMC_Meeting=0," +
                "Photo=''," +
                "SMC_TotTrained=0," +
                "SMC_FemaleTrained=0," +
                "SMCDirector=0," +
                "SMCRegister=0," +
                "SMC_Purpose=''" +
                " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // Save School Activity Data Orientation
    public void getSaveSchoolorientation(String guid, int orientation1, int orientation2, int orientation3, int orientation4, String orientationdate, String createdon, String vcode, String scode, String userId) {

        String query = "Insert into tblActivityUpdate_School(GUID_School,SMC_TotTrained,SMC_FemaleTrained," +
                "SMC_TB,SMC_FC,ActivityDate,CreatedOn,VillageCode,SchoolCode,Is_Edited,SMC,IsUpload,UserID)" +
                " values('" + guid + "'," +
                "" + orientation1 + "," +
                "" + orientation2 + "," +
                "" + orientation3 + "," +
                "" + orientation4 + "," +
                "'" + orientationdate + "'," +
                "'" + createdon + "'," +
                "'" + vcode + "'," +
                "'" + scode + "',1,1,0,'" + userId + "')";
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    // Save School Activity Data Meeting
    public void getSaveSchoolMeeting(String guid, String discussion, int mtg, int sip, String disc, int tb, int fc,
                                     String meetingdate, String createdon, String vcode, String scode, int meetingcount,
                                     String cityid, String userId, int femaleTrained, int totTrained, int smcDirector,
                                     int smcRegister, String smcPurpose, String tbCodesmc, int tbMeet, int mtgDetails,
                                     int mtgDetInRegister, int mtgResolutions, int signature, int membersPresent, String mtgPhoto) {


        String query = "Insert into tblActivityUpdate_School(GUID_School,SMC_OtherDiscussions,SMC_OtherSIP," +
                "SMC_OtherDiscussions_Oth,SMC_Meeting_TB,SMC_Meeting_FC,ActivityDate,CreatedOn,VillageCode," +
                "SchoolCode,Is_Edited,SMC_Mtg,SMC_Meeting,IsUpload,Photo,UserID,SMC_TotTrained,SMC_FemaleTrained," +
                "SMCDirector,SMCRegister,SMC_Purpose,SchoolMerge,TBCodesmc,TBMeet,MtgDetails,MtgDetInRegister," +
                "MtgResolutions,Signature,MembersPresent,MtgPhoto)" +
                " values('" + guid + "'," +
                "'" + discussion + "'," +
                "" + sip + "," +
                "'" + disc + "'," +
                "" + tb + "," +
                "" + fc + "," +
                "'" + meetingdate + "'," +
                "'" + createdon + "'," +
                "'" + vcode + "'," +
                "'" + scode + "'," +
                "1," +
                "" + meetingcount + "," +
                "1,0," +
                "'" + cityid + "'," +
                "'" + userId + "'," +
                "" + totTrained + "," +
                "" + femaleTrained + "," +
                "" + smcDirector + "," +
                "" + smcRegister + "," +
                "'" + smcPurpose + "'," +
                "" + g.getGlobalSchoolMerge() + "," +
                "'" + tbCodesmc + "'," +
                "" + tbMeet + "," +
                "" + mtgDetails + "," +
                "" + mtgDetInRegister + "," +
                "" + mtgResolutions + "," +
                "" + signature + "," +
                "" + membersPresent + "," +
                "'" + mtgPhoto + "')";
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // Save Bal Sabha; BalSabha is set only when at least two of the first three flags are 1
    public void getSaveSchoolBal(String guid, int bal1, int bal2, int bal3, int bal4,
                                 int bal5, int bal6, String orientationdate, String createdon, String vcode, String scode,
                                 int sipimpossible, String userId) {

        String query;
        if (bal1 == 1 && bal2 == 1 || bal2 == 1 && bal3 == 1 || bal1 == 1 && bal3 == 1) {
            query = "Insert into tblActivityUpdate_School(GUID_School,BalSabha_Orientation,BalSabha_Chart," +
                    "BalSabha_Kit,BalSabha_Formation,BalSabha_TB,BalSabha_FC,ActivityDate,CreatedOn,VillageCode,SchoolCode," +
                    "BalSabha_Impossible,Is_Edited,BalSabha,IsUpload,UserID)" +
                    " values('" + guid + "'," +
                    "" + bal1 + "," +
                    "" + bal2 + "," +
                    "" + bal3 + "," +
                    "" + bal4 + "," +
                    "" + bal5 + "," +
                    "" + bal6 + "," +
                    "'" + orientationdate + "'," +
                    "'" + createdon + "'," +
                    "'" + vcode + "'," +
                    "'" + scode + "'," +
                    "" + sipimpossible + "," +
                    "1,1,0,'" + userId + "')";
        } else {
            query = "Insert into tblActivityUpdate_School(GUID_School,BalSabha_Orientation,BalSabha_Chart," +
                    "BalSabha_Kit,BalSabha_Formation,BalSabha_TB,BalSabha_FC,ActivityDate,CreatedOn,VillageCode,SchoolCode," +
                    "BalSabha_Impossible,Is_Edited,IsUpload,UserID)" +
                    " values('" + guid + "'," +
                    "" + bal1 + "," +
                    "" + bal2 + "," +
                    "" + bal3 + "," +
                    "" + bal4 + "," +
                    "" + bal5 + "," +
                    "" + bal6 + "," +
                    "'" + orientationdate + "'," +
                    "'" + createdon + "'," +
                    "'" + vcode + "'," +
                    "'" + scode + "'," +
                    "" + sipimpossible + "," +
                    "1,0,'" + userId + "')";
        }
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // Update Bal Sabha
    public void getSchoolActivityUpdateBal(String guid, int bal1, int bal2, int bal3, int bal4,
                                           int bal5, int bal6, String orientationdate, String createdon, String vcode, String scode,
                                           int impossible) {

        String query;
        if (bal1 == 1 && bal2 == 1 || bal2 == 1 && bal3 == 1 || bal1 == 1 && bal3 == 1) {
            query = "Update tblActivityUpdate_School set " +
                    "BalSabha_Orientation=" + bal1 + "," +
                    "BalSabha_Chart=" + bal2 + "," +
                    "BalSabha_Kit=" + bal3 + "," +
                    "BalSabha_Formation=" + bal4 + "," +
                    "BalSabha_TB=" + bal5 + "," +
                    "BalSabha_FC=" + bal6 + "," +
                    "ActivityDate='" + orientationdate + "'," +
                    "VillageCode='" + vcode + "'," +
                    "SchoolCode='" + scode + "'," +
                    "BalSabha_Impossible='" + impossible + "'," +
                    "BalSabha=1," +
                    "Is_Edited=1," +
                    "IsUpload=0" +
                    " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        } else {
            query = "Update tblActivityUpdate_School set " +
                    "BalSabha_Orientation=" + bal1 + "," +
                    "BalSabha_Chart=" + bal2 + "," +
                    "BalSabha_Kit=" + bal3 + "," +
                    "BalSabha_Formation=" + bal4 + "," +
                    "BalSabha_TB=" + bal5 + "," +
                    "BalSabha_FC=" + bal6 + "," +
                    "ActivityDate='" + orientationdate + "'," +
                    "VillageCode='" + vcode + "'," +
                    "SchoolCode='" + scode + "'," +
                    "BalSabha_Impossible='" + impossible + "'," +
                    "BalSabha=1," +
                    "Is_Edited=1," +
                    "IsUpload=0" +
                    " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        }
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // Delete Bal Sabha
    public void getSchoolActivityDeleteBal(String guid, String createdon) {
        String query = "Update tblActivityUpdate_School set " +
                "BalSabha_Orientation=0," +
                "BalSabha_Chart=0," +
                "BalSabha_Kit=0," +
                "BalSabha_Formation=0," +
                "BalSabha_TB=0," +
                "BalSabha_FC=0," +
                "BalSabha_Impossible=''," +
                "BalSabha=0," +
                "Is_Edited=0," +
                "IsUpload=0" +
                " where GUID_School='" + guid + "' and CreatedOn='" + createdon + "'";
        try {
            dbEDUCATEGIRLS.execSQL(query);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
