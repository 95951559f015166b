package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.educategirl.Global;
import com.zenmevia.object.MST_Questions;

import java.util.ArrayList;

/**
 * Reads and writes the school activity tables in the local SQLite database. Write errors are
 * printed and swallowed, so callers get no signal that a statement failed.
 */
public class DataProvider {

    private DatabaseHelper dbHelper;
    /**
     * Must be non-null before any save, update or delete method runs. Those methods use it
     * directly.
     */
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;
    /**
     * Read when each statement is built, to fill the SchoolMerge column.
     */
    Global g;

    public void getSaveSchoolBalNew(String SchooGuID, int BalsAb_Ori, int BalsabaChart, int BalsAb_Kit,
                                    int Balsabashakti, int BalsAb_FCTB, int BalsAb_FC,
                                    String BalsAb_ActivityDate, String BalsAb_Created_on,
                                    String BalsabaVCode, String BalsabaSCode, int BalsabaType,
                                    String BalsabaUserId, int BalsabaReason, int Balsaba_Complete,
                                    String BalaSabaTBCode) {
        String sqlStr;
        // BalSabha is written as 1 only when the activity is complete, or when type is 2 with a
        // positive reason. Otherwise the column is left out of the insert and takes its table
        // default. The two statements differ only in that column.
        if (Balsaba_Complete == 1 || (BalsabaType == 2 && BalsabaReason > 0)) {
            sqlStr = "Insert into tblActivityUpdate_School(GUID_School,BalSabha_Orientation,BalSabha_Chart,BalSabha_Kit," +
                    "BalSabha_Formation,BalSabha_TB,BalSabha_FC,ActivityDate,CreatedOn,VillageCode,SchoolCode,BalsabaType,Is_Edited,BalSabha,IsUpload,UserID,Balsabareason,SchoolMerge,BalSabaTBCode) " +

                    "values(?," + BalsAb_Ori + "," + BalsabaChart + "," + BalsAb_Kit + "," + Balsabashakti + "," + BalsAb_FCTB + "," + BalsAb_FC + "," +
                    "?,?,?,?,'" + BalsabaType + "',1,1,0,?,'" + BalsabaReason + "'," + g.getGlobalSchoolMerge() + ",?)";
        } else {
            sqlStr = "Insert into tblActivityUpdate_School(GUID_School,BalSabha_Orientation,BalSabha_Chart,BalSabha_Kit," +
                    "BalSabha_Formation,BalSabha_TB,BalSabha_FC,ActivityDate,CreatedOn,VillageCode,SchoolCode,BalsabaType,Is_Edited,IsUpload,UserID,Balsabareason,SchoolMerge,BalSabaTBCode) " +

                    "values(?," + BalsAb_Ori + "," + BalsabaChart + "," + BalsAb_Kit + "," + Balsabashakti + "," + BalsAb_FCTB + "," + BalsAb_FC + "," +
                    "?,?,?,?,'" + BalsabaType + "',1,0,?,'" + BalsabaReason + "'," + g.getGlobalSchoolMerge() + ",?)";
        }
        try {
            // Bind order must follow the placeholders: GUID, ActivityDate, CreatedOn, VillageCode,
            // SchoolCode, UserID, then BalSabaTBCode. BalsabaType and BalsabaReason are put in as
            // quoted text, the other counts as bare numbers.
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{SchooGuID, BalsAb_ActivityDate, BalsAb_Created_on,
                    BalsabaVCode, BalsabaSCode, BalsabaUserId, BalaSabaTBCode});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityUpdateBalNew(String SchooGuID, int BalsAb_Ori, int BalsAb_Chart, int BalsAb_Kit,
                                              int BalsAb_shaktiF, int BalsAb_FCTB, int BalsAb_FC, String BalsAb_ActivityDate,
                                              String BalsAb_Created_on, String BalsabaVCode, String BalsabaSCode,
                                              int BalsabaType, int BalsabaReason, int Balsaba_Complete, String BalSabaTBCode) {
        String sqlStr = "";
        // This is the exact negation of the insert test in getSaveSchoolBalNew, so this branch
        // leaves BalSabha untouched and the other sets it to 1; it never resets BalSabha to 0. For
        // example, type 2 with reason 0 and complete 0 lands here.
        if (Balsaba_Complete != 1 && (BalsabaType != 2 || BalsabaReason <= 0)) {
            sqlStr = "Update tblActivityUpdate_School set BalSabha_Orientation=" + BalsAb_Ori + ",BalSabha_Chart=" + BalsAb_Chart + "," +
                    "BalSabha_Kit=" + BalsAb_Kit + ",BalSabha_Formation=" + BalsAb_shaktiF + ",BalSabha_TB=" + BalsAb_FCTB + "," +
                    "BalSabha_FC=" + BalsAb_FC + ",ActivityDate=?,VillageCode=?,SchoolCode=?," +
                    "BalsabaType='" + BalsabaType + "',Is_Edited=1,IsUpload=0,Balsabareason='" + BalsabaReason + "',SchoolMerge=" + g.getGlobalSchoolMerge() + ",BalSabaTBCode=? where GUID_School=? and CreatedOn=?";
        } else {
            sqlStr = "Update tblActivityUpdate_School set BalSabha_Orientation=" + BalsAb_Ori + ",BalSabha_Chart=" + BalsAb_Chart + "," +
                    "BalSabha_Kit=" + BalsAb_Kit + ",BalSabha_Formation=" + BalsAb_shaktiF + ",BalSabha_TB=" + BalsAb_FCTB + "," +
                    "BalSabha_FC=" + BalsAb_FC + ",ActivityDate=?,VillageCode=?,SchoolCode=?,BalsabaType='" + BalsabaType + "'," +
                    "BalSabha=1,Is_Edited=1,IsUpload=0,Balsabareason='" + BalsabaReason + "',SchoolMerge=" + g.getGlobalSchoolMerge() + ",BalSabaTBCode=? where GUID_School=? and CreatedOn=?";
        }
        try {
            // The row is found by GUID_School plus CreatedOn, so CreatedOn is never changed here.
            // The last two bind values are that key, after the four SET placeholders.
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{BalsAb_ActivityDate, BalsabaVCode, BalsabaSCode,
                    BalSabaTBCode, SchooGuID, BalsAb_Created_on});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityDeleteBalNew(String BalsAb_GUID, String BalsAb_BalsAbCreatedon) {

        // The row is kept and only the BalSabha fields, TB code and SchoolMerge are cleared, so
        // contact and other activity columns on the same row survive.
        String sqlStr = "Update tblActivityUpdate_School set BalSabaTBCode='',SchoolMerge=0,BalSabha_Orientation=0,BalSabha_Chart=0,BalSabha_Kit=0," +
                "BalSabha_Formation=0,BalSabha_TB=0,BalSabha_FC=0,BalSabha_Impossible=''," +
                "BalSabha=0,Is_Edited=0,IsUpload=0,Balsabareason='',BalsabaType='' where GUID_School=? and CreatedOn=?";

        try {
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{BalsAb_GUID, BalsAb_BalsAbCreatedon});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSchoolActivityDeleteContact(String BalsAb_GUID, String BalsAb_BalsAbCreatedon) {

        // Clears only the contact fields, but SchoolMerge is zeroed here too, the same column the
        // BalSabha reset also clears.
        String sqlStr = "Update tblActivityUpdate_School set SchoolMerge=0,ContactFCTB=0,ContactOption=0,SchoolContactOption='' where GUID_School=? and CreatedOn=?";

        try {
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{BalsAb_GUID, BalsAb_BalsAbCreatedon});
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * Games is written as GameNo. New rows always get Is_Edited 0 and Lifeskill_Games 1.
     */
    public void getSaveSchoolLifeskill(String GUID, String VillageCode, int Games, String Date, String Schoolcode, String userid) {
        String sqlStrNew = "Insert into tblActivityUpdate_LifeskillGames(GUID_School,VillageCode,SchoolCode,UserID,ActivityDate,GameNo,Is_Edited,Lifeskill_Games) " +
                "values(?,?,?,?,?," + Games + ",0,1) ";
        try {
            dbEDUCATEGIRLS.execSQL(sqlStrNew, new Object[]{GUID, VillageCode, Schoolcode, userid, Date});
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * Deletes all game rows for the school, regardless of date or game number.
     */
    public void deleteskill(String GUID) {

        String sqlStrDel = "Delete from tblActivityUpdate_LifeskillGames where GUID_School=?";

        try {
            dbEDUCATEGIRLS.execSQL(sqlStrDel, new Object[]{GUID});
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * Returns an empty list when no rows match the language, and null if an exception is raised
     * before the list is created.
     */
    public ArrayList<MST_Questions> getMST_Questions(int Language) {

        ArrayList<MST_Questions> MST_QuestionsList = null;
        MST_Questions mst_questions = null;

        // Language is an int, so it is placed directly in the query text.
        String sqlStr = "Select * from MST_Questions where Language=" + Language;

        cursor = null;


        try {
            // Opens the database through dbHelper only when no handle has been set yet.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            cursor = dbEDUCATEGIRLS.rawQuery(sqlStr, null);
            if (cursor != null) {

                MST_QuestionsList = new ArrayList<MST_Questions>();
                cursor.moveToFirst();
                // When there are no rows, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs.
                while (cursor.isAfterLast() == false) {
                    mst_questions = new MST_Questions();

                    mst_questions.setQuestionNo(cursor.getInt(cursor
                            .getColumnIndex("QuestionNo")));
                    mst_questions.setIsDeleted(cursor.getInt(cursor
                            .getColumnIndex("IsDeleted")));
                    // "Qusetion" is the column name as spelled in the table. A stored text value
                    // of "null" is treated like a real null and becomes an empty string.
                    if (cursor.getString(cursor
                            .getColumnIndex("Qusetion")) != null && !cursor.getString(cursor
                            .getColumnIndex("Qusetion")).equalsIgnoreCase("null")) {
                        mst_questions.setQusetion(cursor.getString(cursor
                                .getColumnIndex("Qusetion")));
                    } else {
                        mst_questions.setQusetion("");
                    }
                    mst_questions.setLanguage(cursor.getInt(cursor
                            .getColumnIndex("Language")));
                    MST_QuestionsList.add(mst_questions);

                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblquestion :: " + e.getMessage());
        }
        return MST_QuestionsList;

    }

    public void getSaveSchoolPreTest(String guid, String vcode, String activity_date, String scode,
                                     int question1, int question2, int question3, int question4, int question5,
                                     int question6, int question7, int question8, int question9,
                                     int sabjectid1, int subjectid2, int subjectid3,
                                     int count1, int count2, int count3, int count4, int count5,
                                     int count6, int count7, int count8, int count9, int question10, int count10) {

        // One bind array is shared by every insert below. Its order (guid, vcode, scode, date)
        // follows the column list, not the parameter list, where activity_date comes before scode.
        Object[] bindArgs = new Object[]{guid, vcode, scode, activity_date};

        // A question is stored only when its count is above zero, so an all-zero test writes no
        // rows. Questions 1–3 go under sabjectid1, 4–6 under subjectid2, and 7–10 under
        // subjectid3. Each insert has its own catch, so a failed row does not stop the later ones
        // and earlier rows stay written.
        if (count1 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + sabjectid1 + "," + question1 + "," + count1 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count2 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + sabjectid1 + "," + question2 + "," + count2 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count3 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + sabjectid1 + "," + question3 + "," + count3 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count4 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid2 + "," + question4 + "," + count4 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count5 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid2 + "," + question5 + "," + count5 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count6 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid2 + "," + question6 + "," + count6 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count7 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid3 + "," + question7 + "," + count7 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count8 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid3 + "," + question8 + "," + count8 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count9 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid3 + "," + question9 + "," + count9 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count10 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,1," + subjectid3 + "," + question10 + "," + count10 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }


    }

    /**
     * The insert does not check for existing rows, so saving the term 1 test again without this
     * delete adds a second set of rows for the same date.
     */
    public void getDelPreTest(String schoolguid, String vcode, String activity_date, String scode) {

        String sqlStr = "Delete from tblActivityUpdate_CLT where GUID_School=? and VillageCode=? and " +
                "SchoolCode=? and ActivityDate=? and Term=1";
        try {
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{schoolguid, vcode, scode, activity_date});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Removes every row of the given term for the school, whatever its date, village or school
     * code.
     */
    public void getDeleteclt(String schoolguid, int term) {

        String sqlStr = "Delete from tblActivityUpdate_CLT where GUID_School=?  and Term=" + term;
        try {
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{schoolguid});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Term 3 counterpart of getDelPreTest, keyed on the same four values.
     */
    public void getDelMidTest(String schoolguid, String vcode, String activity_date, String scode) {

        String sqlStr = "Delete from tblActivityUpdate_CLT where GUID_School=? and VillageCode=? and " +
                "SchoolCode=? and ActivityDate=? and Term=3";
        try {
            dbEDUCATEGIRLS.execSQL(sqlStr, new Object[]{schoolguid, vcode, scode, activity_date});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same layout and subject grouping as getSaveSchoolPreTest, but rows are written with Term 3.
     */
    public void getSaveSchoolMidTest(String guidschool, String vcode, String activity_date, String scode,
                                     int question1, int question2, int question3, int question4, int question5,
                                     int question6, int question7, int question8, int question9,
                                     int sabjectid1, int subjectid2, int subjectid3,
                                     int count1, int count2, int count3, int count4, int count5,
                                     int count6, int count7, int count8, int count9, int question10, int count10) {

        Object[] bindArgs = new Object[]{guidschool, vcode, scode, activity_date};

        // Same rule as the pre-test: a zero count means no row for that question.
        if (count1 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + sabjectid1 + "," + question1 + "," + count1 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count2 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + sabjectid1 + "," + question2 + "," + count2 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count3 > 0) {

            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + sabjectid1 + "," + question3 + "," + count3 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count4 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid2 + "," + question4 + "," + count4 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count5 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid2 + "," + question5 + "," + count5 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count6 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid2 + "," + question6 + "," + count6 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count7 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid3 + "," + question7 + "," + count7 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count8 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid3 + "," + question8 + "," + count8 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count9 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid3 + "," + question9 + "," + count9 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (count10 > 0) {
            String sqlStrNew = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) " +
                    "values(?,?,?,?,3," + subjectid3 + "," + question10 + "," + count10 + ",0) ";
            try {
                dbEDUCATEGIRLS.execSQL(sqlStrNew, bindArgs);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }


}
