package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.educategirl.Global;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Local SQLite access for school activity and user login rows. The writers report success only by
 * not printing an exception.
 */
public class DataProvider {
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;
    Global g;

    /**
     * Inserts an SIP row with Is_Edited=1, SIP_Annual=1 and IsUpload=0. g must be set before this
     * is called: g.getGlobalSchoolMerge() runs while the SQL is built, outside the try, so a null
     * g throws to the caller.
     */
    public void getSaveSchoolActivitySIP(String pGUID, int pSIP_TB, int pSIP_FC, String pSIP_PC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        // The int counts and the SchoolMerge value are spliced into the SQL text, while every
        // string goes through a ? placeholder. The Object[] below must list the strings in
        // placeholder order: GUID, village, date, PC, CreatedOn, school, user.
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,SIP_Annual_TB,SIP_Annual_FC,VillageCode,ActivityDate,SIP_PC,CreatedOn,SchoolCode,Is_Edited,SIP_Annual,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pSIP_TB + "," + pSIP_FC + ",?,?,?,?,?,1,1,0," +
                "?," + g.getGlobalSchoolMerge() + ")";
        try {
            // dbEDUCATEGIRLS must already be open. Only the date query below opens it on demand.
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pSIP_PC, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether the row was written.
            System.out.println(e);
        }
    }

    /**
     * The row is identified by GUID_School plus CreatedOn, so CreatedOn must be the value stored
     * at insert. A mismatch updates nothing and raises no error. Saving also sets SIP_Annual=1 and
     * IsUpload=0, so the row is picked up for upload again.
     */
    public void getSchoolActivityUpdateSIP(String pGUID, int pSIP_TB, int pSIP_FC, String pSIP_PC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SIP_Annual_FC=" + pSIP_FC + ",SIP_Annual_TB=" + pSIP_TB + ",VillageCode=?,ActivityDate=?,SIP_PC=?," +
                "SchoolCode=?,SIP_Annual=1,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pSIP_PC, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * A delete here is an update, not a DELETE. The row stays, but its SIP fields are blanked,
     * SIP_Annual goes back to 0 and SchoolMerge, Is_Edited and IsUpload are reset to 0.
     */
    public void getSchoolActivityDeleteSIP(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,SIP_Annual_FC=0,SIP_Annual_TB=0,SIP_PC='',SIP_Annual=0,Is_Edited=0,IsUpload=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * The Rent parameters are stored in the Retention_* columns, and Retention_Annual is set to 1.
     */
    public void getSaveSchoolActivityRent(String pGUID, int pRent_TB, int pRent_FC, String pVillageCode, String pActivityDate, String pRent_PC, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,Retention_Annual_TB,Retention_Annual_FC,VillageCode,ActivityDate,Retention_PC,CreatedOn,SchoolCode,Is_Edited,Retention_Annual,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pRent_TB + "," + pRent_FC + ",?,?,?,?,?,1,1,0,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pRent_PC, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * The Camp insert sets Is_Edited=1 and IsUpload=1. The matching update sets IsUpload back to
     * 0.
     */
    public void getSaveSchoolActivityCamp(String pGUID, int pCamp_FC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,CLT_FC,VillageCode,ActivityDate,CreatedOn,SchoolCode,Is_Edited,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pCamp_FC + ",?,?,?,?,1,1,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Only CLT_FC and the location fields change; no CLT flag column is touched.
     */
    public void getSchoolActivityUpdateCamp(String pGUID, int pCamp_FC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set CLT_FC=" + pCamp_FC + ",VillageCode=?,ActivityDate=?" +
                ",SchoolCode=?,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same layout as the Camp insert, but the count goes to CLT_TB instead of CLT_FC.
     */
    public void getSaveSchoolActivityCamptb(String pGUID, int pCamp_TB, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,CLT_TB,VillageCode,ActivityDate,CreatedOn,SchoolCode,Is_Edited,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pCamp_TB + ",?,?,?,?,1,1,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdateCamptb(String pGUID, int pCamp_TB, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set CLT_TB=" + pCamp_TB + ",VillageCode=?,ActivityDate=?" +
                ",SchoolCode=?,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdateRent(String pGUID, int pRent_TB, int pRent_FC, String pVillageCode, String pActivityDate, String pRent_PC, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set Retention_Annual_FC=" + pRent_FC + ",Retention_Annual_TB=" + pRent_TB + ",VillageCode=?,ActivityDate=?,Retention_PC=?," +
                "SchoolCode=?,Retention_Annual=1,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pRent_PC, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Blanks the Retention fields and resets the flags to 0. The row itself is kept.
     */
    public void getSchoolActivityDeleteRent(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,Retention_Annual_FC=0,Retention_Annual_TB=0,Retention_PC='',Retention_Annual=0,Is_Edited=0,IsUpload=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * The Other insert carries no CreatedOn and no UserID, so those columns keep their defaults.
     * Is_Edited=1 and IsUpload=0.
     */
    public void getSaveSchoolActivityOther(String pGUID, int pOther_TB, int pOther_FC, String pVillageCode, String pActivityDate, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,Other_TB,Other_FC,VillageCode,ActivityDate,SchoolCode,Is_Edited,IsUpload,SchoolMerge)" +
                " values(?," + pOther_TB + "," + pOther_FC + ",?,?,?,1,0," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pSchoolCode});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Unlike the other school-activity updates, this one matches on GUID_School alone, so it
     * rewrites every row with that GUID whatever its CreatedOn. It has no try/catch, so an SQL
     * error reaches the caller.
     */
    public void getSchoolActivityUpdateOther(String pGUID, int pOther_TB, int pOther_FC, String pVillageCode, String pActivityDate, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set Other_FC=" + pOther_FC + ",Other_TB=" + pOther_TB + ",VillageCode=?," +
                "ActivityDate=?,SchoolCode=?,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=?";
        dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pSchoolCode, pGUID});
    }

    /**
     * Unlike the other inserts, this one sets no SchoolMerge column. It sets CLT=1, IsUpload=0,
     * and stores the Hindi, English and Math values as bound strings.
     */
    public void getSaveSchoolActivityclttbfc(String pGUID, int pCLT_TB, int pCLT_FC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pCLTHindi, String pCLTEnglish, String pCLTMath, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,CLT_TB,CLT_FC,VillageCode,ActivityDate,CreatedOn,SchoolCode,Is_Edited,CLT,CLTHindi,CLTEnglish,CLTMath,IsUpload,UserID)" +
                " values(?," + pCLT_TB + "," + pCLT_FC + ",?,?,?,?,1,1,?,?,?,0,?)";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pCreatedOn, pSchoolCode, pCLTHindi, pCLTEnglish, pCLTMath, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * This update leaves SchoolMerge and the CLT flag unchanged.
     */
    public void getSchoolActivityUpdateclttbfc(String pGUID, int pCLT_TB, int pCLT_FC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pCLTHindi, String pCLTEnglish, String pCLTMath) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set CLT_FC=" + pCLT_FC + ",CLT_TB=" + pCLT_TB + ",VillageCode=?," +
                "ActivityDate=?,SchoolCode=?,CLTHindi=?,CLTEnglish=?,CLTMath=?," +
                "Is_Edited=1,IsUpload=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pSchoolCode, pCLTHindi, pCLTEnglish, pCLTMath, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Clears the CLT counts and subject values and sets SchoolMerge=0. The CLT flag column is not
     * reset here.
     */
    public void getSchoolActivityDeleteclttf(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,CLT_FC=0,CLT_TB=0,CLTHindi='',CLTEnglish='',CLTMath='',Is_Edited=0,IsUpload=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Pretest row: CLT_Pretest=1, Is_Edited=1, IsUpload=0.
     */
    public void getSaveSchoolActivitycltpretbfc(String pGUID, int pCLT_Pretest_TB, int pCLT_Pretest_FC, String pVillageCode, String pActivityDate, String pClt_Pre_PC, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,CLT_Pretest_TB,CLT_Pretest_FC,VillageCode,ActivityDate,Clt_Pre_PC,CreatedOn,SchoolCode,Is_Edited,CLT_Pretest,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pCLT_Pretest_TB + "," + pCLT_Pretest_FC + ",?,?,?,?,?,1,1,0,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pClt_Pre_PC, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdatecltpretbfc(String pGUID, int pCLT_Pretest_TB, int pCLT_Pretest_FC, String pVillageCode, String pActivityDate, String pClt_Pre_PC, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set CLT_Pretest_FC=" + pCLT_Pretest_FC + ",CLT_Pretest_TB=" + pCLT_Pretest_TB + ",VillageCode=?,ActivityDate=?,Clt_Pre_PC=?," +
                "SchoolCode=?,Is_Edited=1,IsUpload=0,CLT_Pretest=1,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pClt_Pre_PC, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Reverses the pretest save: counts go to 0, Clt_Pre_PC to '' and CLT_Pretest back to 0.
     */
    public void getSchoolActivityDeletecltpretbfc(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,CLT_Pretest_FC=0,CLT_Pretest_TB=0,Clt_Pre_PC='',Is_Edited=0,IsUpload=0,CLT_Pretest=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Midtest columns are spelled CTL_Midtest_*, while the PC column is Clt_Mid_PC.
     */
    public void getSaveSchoolActivitycltMIdtbfc(String pGUID, int pCTL_Midtest_TB, int pCTL_Midtest_FC, String pVillageCode, String pActivityDate, String pclt_Mid_PC, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,CTL_Midtest_TB,CTL_Midtest_FC,VillageCode,ActivityDate,Clt_Mid_PC,CreatedOn,SchoolCode,Is_Edited,CTL_Midtest,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pCTL_Midtest_TB + "," + pCTL_Midtest_FC + ",?,?,?,?,?,1,1,0,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pclt_Mid_PC, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdatecltMIDtbfc(String pGUID, int pCTL_Midtest_TB, int pCTL_Midtest_FC, String pVillageCode, String pActivityDate, String pclt_Mid_PC, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set CTL_Midtest_FC=" + pCTL_Midtest_FC + ",CTL_Midtest_TB=" + pCTL_Midtest_TB + ",VillageCode=?,ActivityDate=?,Clt_Mid_PC=?," +
                "SchoolCode=?,Is_Edited=1,IsUpload=0,CTL_Midtest=1,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pclt_Mid_PC, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivitydeletecltMIDtbfc(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,CTL_Midtest_FC=0,CTL_Midtest_TB=0,Clt_Mid_PC='',Is_Edited=0,IsUpload=0,CTL_Midtest=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Posttest row: CLT_Posttest=1, Is_Edited=1, IsUpload=0.
     */
    public void getSaveSchoolActivitycltPosttbfc(String pGUID, int pCLT_Posttest_TB, int pCLT_Posttest_FC, String pVillageCode, String pActivityDate, String Clt_Post_PC, String pCreatedOn, String pSchoolCode, String pUserId) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,CLT_Posttest_TB,CLT_Posttest_FC,VillageCode,ActivityDate,Clt_Post_PC,CreatedOn,SchoolCode,Is_Edited,CLT_Posttest,IsUpload,UserID,SchoolMerge)" +
                " values(?," + pCLT_Posttest_TB + "," + pCLT_Posttest_FC + ",?,?,?,?,?,1,1,0,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, Clt_Post_PC, pCreatedOn, pSchoolCode, pUserId});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdatecltPosttbfc(String pGUID, int pCLT_Posttest_TB, int pCLT_Posttest_FC, String pVillageCode, String pActivityDate, String Clt_Post_PC, String pCreatedOn, String pSchoolCode) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set CLT_Posttest_FC=" + pCLT_Posttest_FC + ",CLT_Posttest_TB=" + pCLT_Posttest_TB + ",VillageCode=?,ActivityDate=?,Clt_Post_PC=?," +
                "SchoolCode=?,Is_Edited=1,IsUpload=0,CLT_Posttest=1,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, Clt_Post_PC, pSchoolCode, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityDeletecltPosttbfc(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,CLT_Posttest_FC=0,CLT_Posttest_TB=0,Clt_Post_PC='',Is_Edited=0,IsUpload=0,CLT_Posttest=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Lifeskill rows store LifeSkillGameEntry as a bound string and set Lifeskill_Games=1.
     */
    public void getSaveSchoolActivitylifeskilltbfc(String pGUID, int pLifeskill_Games_TB, int pLifeskill_Games_FC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pUserId, String pLifeSkillGameEntry) {
        String lsqry = "";
        lsqry = "Insert into tblActivityUpdate_School(GUID_School,Lifeskill_Games_TB,Lifeskill_Games_FC,VillageCode,ActivityDate,CreatedOn,SchoolCode,Is_Edited,UserID,Lifeskill_Games,LifeSkillGameEntry,IsUpload,SchoolMerge)" +
                " values(?," + pLifeskill_Games_TB + "," + pLifeskill_Games_FC + ",?,?,?,?,1,?,1,?,0," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pVillageCode, pActivityDate, pCreatedOn, pSchoolCode, pUserId, pLifeSkillGameEntry});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdatelifeskilltbfc(String pGUID, int pLifeskill_Games_TB, int pLifeskill_Games_FC, String pVillageCode, String pActivityDate, String pCreatedOn, String pSchoolCode, String pLifeSkillGameEntry) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set Lifeskill_Games_FC=" + pLifeskill_Games_FC + ",Lifeskill_Games_TB=" + pLifeskill_Games_TB + ",VillageCode=?,ActivityDate=?," +
                "SchoolCode=?,LifeSkillGameEntry=?,Lifeskill_Games=1,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pVillageCode, pActivityDate, pSchoolCode, pLifeSkillGameEntry, pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Counts go to 0, LifeSkillGameEntry to '' and Lifeskill_Games to 0. The row is kept.
     */
    public void getSchoolActivityDeletelifeskilltbfc(String pGUID, String pCreatedOn) {
        String lsqry = "";
        lsqry = "Update tblActivityUpdate_School set SchoolMerge=0,Lifeskill_Games_FC=0,Lifeskill_Games_TB=0,LifeSkillGameEntry='',Lifeskill_Games=0,Is_Edited=0,IsUpload=0 where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pGUID, pCreatedOn});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Returns at most one item, holding the ActivityDate of the most recently inserted non-deleted
     * row for the village. The list is empty when there is no such row, and null if the query
     * throws before the list is built.
     */
    public ArrayList<tblActivityUpdate_School> gettblActivityUpdate_SchoolDate(String pVillageCode) {
        String lsqry = "";
        // A NULL IsDeleteFlag counts as not deleted. Ordering by rowid DESC picks insertion order,
        // not the date value.
        lsqry = "Select ActivityDate from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and VillageCode=? order by rowid DESC limit 1";
        ArrayList<tblActivityUpdate_School> arryList = null;
        tblActivityUpdate_School Item = null;
        cursor = null;
        try {
            // This is the only method that opens the database on demand.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(lsqry, new String[]{String.valueOf(pVillageCode)});
            if ((cursor) != null) {
                arryList = new ArrayList<tblActivityUpdate_School>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Item = new tblActivityUpdate_School();
                    // A SQL NULL and the literal text "null" both become "", so callers never get
                    // null from getActivityDate().
                    if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !(cursor.getString(cursor.getColumnIndex("ActivityDate"))).equalsIgnoreCase("null"))
                        Item.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    else
                        Item.setActivityDate("");

                    arryList.add(Item);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception exc) {
            Log.e("DataProvider", "Error in Tblschoolactivity :: " + exc.getMessage());
        }
        return arryList;
    }

    /**
     * Records a login with Is_Edited=0. UserID and the alert count are spliced into the SQL;
     * times, coordinates and version are bound. IsUpload is not set here.
     */
    public void getUserLogin(String pLoginTime, String pDate, int pUserID, String pLatitudeLogin, String pLongitudeLogin, String pVillagecode, String pServiceProvider, int pNoOFcount2LatlonAlertLogin, String pVersionCodeNo) {
        String lsqry = "";
        lsqry = "Insert into Tbl_User_Login(LoginTime,Date,UserID,LatitudeLogin,LongitudeLogin,Is_Edited,Villagecode,ServiceProvider,NoOFcount2LatlonAlertLogin,VersionCodeNo)" +
                "values(?,?," + pUserID + ",?,?,0,?,?," + pNoOFcount2LatlonAlertLogin + ",?) ";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pLoginTime, pDate, pLatitudeLogin, pLongitudeLogin, pVillagecode, pServiceProvider, pVersionCodeNo});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Closes the login row found by Date, UserID and LoginTime. All three must equal the values
     * stored at login, or nothing is updated.
     */
    public void getUserLoginUpdate(String pLogoutTime, String pDate, int pUserID, String pLatitudeLogout, String pLongitudeLogout, String pLoginTime, int pNoOFcount2LatlonAlertLogout, int pNoOfcountlate, int pReasonForlateLogout, int pIsCamp) {
        String lsqry = "";
        // Logout sets IsUpload=1 and Is_Edited=0. Latitude and longitude are bound in swapped
        // order, longitude first, to match the SET list.
        lsqry = "Update Tbl_User_Login set LogoutTime=?,IsUpload=1,LongitudeLogout=?,LatitudeLogout=?,Is_Edited=0," +
                "NoOFcount2LatlonAlertLogout=" + pNoOFcount2LatlonAlertLogout + ",NoOfcountlate=" + pNoOfcountlate + ",ReasonForlateLogout=" + pReasonForlateLogout + ",IsCamp=" + pIsCamp + " where Date=? and UserID=" + pUserID + " and LoginTime=?";
        try {
            dbEDUCATEGIRLS.execSQL(lsqry, new Object[]{pLogoutTime, pLongitudeLogout, pLatitudeLogout, pDate, pLoginTime});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
