package com.zenmevia.dataprovider;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes rows with positional "?" placeholders. Each method's Args array is matched to the "?"
 * marks strictly by position, never by name. Adding, removing or moving a column means changing
 * the column list, the placeholder list and the Args array together.
 */
public class DataProvider {
    /**
     * Must hold an open, writable database before any method here runs. If it is null, the
     * NullPointerException is caught inside each method and only printed, so nothing is written
     * and the caller is not told.
     */
    public SQLiteDatabase dbEDUCATEGIRLS;

    /**
     * Age, HealthStatus, SafetyStatus, Staying and SID are bound as integers; all other fields are
     * bound as strings.
     */
    public void saveSafety(final String UniqueCode, final String EmployeeCode, final String EmployeeName, final int Age, final String Block, final String District, final String Mobile, final String EmergencyName, final String EmergencyMobile, final int HealthStatus, final int SafetyStatus, final int Staying, final String Comment, final String CreateDate, final String CreateBy, final int SID) {
        // ModifyDate and ModifyBy start as empty strings and Is_Edited as 0. These are literals,
        // so they have no Args entry. The 16 placeholders need exactly 16 values, with SID last.
        String Query = "Insert into tblSafetySecurity(UniqueCode,EmployeeCode,EmployeeName,Age,Block,District," +
                "Mobile,EmergencyName,EmergencyMobile,HealthStatus,SafetyStatus,Staying,Comment," +
                "CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,SID) values(?," +
                "?,?,?,?,?,?,?," +
                "?,?,?,?,?,?," +
                "?,'','',0,?)";
        // The int parameters are boxed to Integer when put into this Object array, and execSQL
        // binds them as values.
        Object[] Args = new Object[]{UniqueCode, EmployeeCode, EmployeeName, Age, Block, District, Mobile, EmergencyName,
                EmergencyMobile, HealthStatus, SafetyStatus, Staying, Comment, CreateDate, CreateBy, SID};
        try {

            // Any SQL error, such as a constraint violation or a missing table, is printed and
            // swallowed. The method returns normally whether or not the row was inserted.
            dbEDUCATEGIRLS.execSQL(Query, Args);

        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    public void saveChildRegistration(final String UniqueChildRCode, final String VillageCode, final String Registrationdate, final String ChildName, final String FatherName, final String MotherName, final String MobileNo, final String Mauhalla, final int Gender, final int DOBAvailable, final String DOB, final int Age, final int AgeProof, final int Category, final int Status, final String SchoolName, final int Class, final String TimeTaken, final String CreateDate, final String CreateBy, final String CampID, final String SamagrahID, final String UniqueID, final String OldUniqueChildRCode, final int HaveWhatsapp, final String WhatsappNo, final int HaveEnrolled, final String Latitude, final String Longitude, final int IsTargetList, final int IsMigration, final int IsCBLCamp, final String LastyrEnrollCode, final String LastyrChildCode, final String TargetUniqueID, final String EnrollUniqueID, final int SubCampId, final int HaveAadhar) {
        // Four literals sit between CreateBy and CampID: an empty ModifyDate, an empty ModifyBy,
        // Is_Edited 0 and DeleteFlag 1. The 20 placeholders before them take the first 20 Args
        // entries, and the 18 after take the remaining 18.
        String Query = "Insert into tblChildRegistration(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,MotherName,MobileNo,Mauhalla,Gender,DOBAvailable,DOB,Age,AgeProof,Category,Status,SchoolName,Class,TimeTaken,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,CampID,SamagrahID,UniqueID,OldUniqueChildRCode,HaveWhatsapp,WhatsappNo,HaveEnrolled,Latitude,Longitude,IsTargetList,IsMigration,IsCBLCamp,LastyrEnrollCode,LastyrChildCode,TargetUniqueID,EnrollUniqueID,SubCampId,HaveAadhar) values(?,?," +
                "?,?,?,?,?," +
                "?,?,?,?,?,?," +
                "?,?,?,?,?,?," +
                "?,'','',0,1,?,?,?,?," +
                "?,?,?,?,?," +
                "?,?,?,?,?," +
                "?,?,?,?)";
        // Thirty-eight entries in column order with the literal columns skipped. CreateBy is
        // followed directly by CampID.
        Object[] Args = new Object[]{UniqueChildRCode, VillageCode, Registrationdate, ChildName, FatherName, MotherName, MobileNo,
                Mauhalla, Gender, DOBAvailable, DOB, Age, AgeProof, Category, Status, SchoolName, Class, TimeTaken, CreateDate,
                CreateBy, CampID, SamagrahID, UniqueID, OldUniqueChildRCode, HaveWhatsapp, WhatsappNo, HaveEnrolled, Latitude,
                Longitude, IsTargetList, IsMigration, IsCBLCamp, LastyrEnrollCode, LastyrChildCode, TargetUniqueID,
                EnrollUniqueID, SubCampId, HaveAadhar};
        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    public void saveRetentionMain(final String UniqueCode, final String SchoolCode, final String VillageCode, final int FCTakeDataAttendance, final int ReasonnotTakingData, final int Teacherallow, final String CreatedDate, final String CreatedBy, final String ImageName, final String Latitude, final String Longitute, final int Merged, final String SchoolName, final String SchoolDiseCode, final int SchoolStatus, final String MergeSchoolCode) {
        // Eleven placeholders, then three literals (empty ModifyDate, empty ModifyBy, Is_Edited
        // 0), then five placeholders. So Merged, at index 11 of Args, is the first value written
        // after the literals.
        String Query = "Insert into tblEnrolmentRetentionMain(UniqueCode,SchoolCode,VillageCode,FCTakeDataAttendance,ReasonnotTakingData,Teacherallow,CreatedDate,CreatedBy,ImageName,Latitude,Longitute,ModifyDate,ModifyBy,Is_Edited,Merged,SchoolName,SchoolDiseCode,SchoolStatus,MergeSchoolCode) values(?,?,?,?,?,?,?,?,?,?,?,'','',0,?,?,?,?,?)";
        Object[] Args = new Object[]{UniqueCode, SchoolCode, VillageCode, FCTakeDataAttendance, ReasonnotTakingData, Teacherallow,
                CreatedDate, CreatedBy, ImageName, Latitude, Longitute, Merged, SchoolName, SchoolDiseCode, SchoolStatus,
                MergeSchoolCode};

        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    /**
     * Values are bound in column order. With no ModifyDate column, CreateBy is followed directly
     * by CampID in Args.
     */
    public void saveAttendance(final String UniqueCode, final String UniqueChildRCode, final String VillageCode, final int ActivityDoneBy, final String FCName, final String TBCode, final String AttDate, final int Week, final int Session, final int Hindi, final int Hindi1, final int Hindi2, final int Hindi4, final int Math, final int Math1, final int Math2, final int Math4, final int Present, final String Attention, final String CreateDate, final String CreateBy, final String CampID, final int MicroSkillH1, final int MicroSkillH2, final int MicroSkillM1, final int MicroSkillM2, final int HindiQ1, final int HindiQ2, final int HindiQ3, final int HindiQ4, final int MathQ1, final int MathQ2, final int MathQ3, final int MathQ4, final int Awareness1, final int Awareness2, final int Awareness3, final int Awareness4, final int Awareness5, final int Awareness6, final int SubCampId, final String Latitude, final String Longitude) {
        // This table's insert has no ModifyDate or ModifyBy. Only Is_Edited 0 and DeleteFlag 1 are
        // literals, placed between CreateBy and CampID.
        String Query = "Insert into tblChildAttendance(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Week,Session,Hindi,Hindi1,Hindi2,Hindi4,Math,Math1,Math2,Math4,Present,Attention,CreateDate,CreateBy,Is_Edited,DeleteFlag,CampID,MicroSkillH1,MicroSkillH2,MicroSkillM1,MicroSkillM2,HindiQ1,HindiQ2,HindiQ3,HindiQ4,MathQ1,MathQ2,MathQ3,MathQ4,Awareness1,Awareness2,Awareness3,Awareness4,Awareness5,Awareness6,SubCampId,Latitude,Longitude) values(?," +
                "?,?,?,?,?," +
                "?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?," +
                "?," +
                "0,1,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?," +
                "?,?,?)";
        // Forty-three values: the first 21 run up to CreateBy, and the next 22 start at CampID.
        Object[] Args = new Object[]{UniqueCode, UniqueChildRCode, VillageCode, ActivityDoneBy, FCName, TBCode, AttDate, Week,
                Session, Hindi, Hindi1, Hindi2, Hindi4, Math, Math1, Math2, Math4, Present, Attention, CreateDate, CreateBy,
                CampID, MicroSkillH1, MicroSkillH2, MicroSkillM1, MicroSkillM2, HindiQ1, HindiQ2, HindiQ3, HindiQ4, MathQ1,
                MathQ2, MathQ3, MathQ4, Awareness1, Awareness2, Awareness3, Awareness4, Awareness5, Awareness6, SubCampId,
                Latitude, Longitude};

        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    /**
     * Args follows the INSERT column order, so HomeStatus and HomeVisit move ahead of CreateDate
     * and CreateBy.
     */
    public void saveAttendanceAGP(final String UniqueCode, final String UniqueChildRCode, final String VillageCode, final int ActivityDoneBy, final String FCName, final String TutorCode, final String TutorName, final String AttDate, final String CampID, final int Session, final int Present, final String CreateDate, final String CreateBy, final int HomeStatus, final int HomeVisit, final int AssessmentQuestion1, final int AssessmentQuestion2, final int AssessmentQuestion3, final int AssessmentQuestion4, final int AssessmentQuestion5, final int AssessmentQuestion6, final int AssessmentQuestion7, final int AssessmentQuestion8, final int AssessmentQuestion9, final int AssessmentQuestion10, final int AssessmentQuestion11, final int AssessmentQuestion12, final int AssessmentQuestion13, final int AssessmentQuestion14, final int AssessmentQuestion15, final int AssessmentQuestion16, final int AssessmentQuestionM1, final int AssessmentQuestionM2, final int AssessmentQuestionM3, final int AssessmentQuestionM4, final int AssessmentQuestionM5, final int AssessmentQuestionM6, final int AssessmentQuestionM7, final int AssessmentQuestionM8, final int AssessmentQuestionM9, final int AssessmentQuestionM10, final int AssessmentQuestionM11, final int AssessmentQuestionM12, final int AssessmentQuestionM13, final int SubCampId) {
        // Is_Edited 0 and DeleteFlag 1 are literals after CreateBy. Every "?" after them takes the
        // assessment answers in order, then SubCampId.
        String Query = "Insert into tblChildAttendanceAGP(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TutorCode,TutorName,AttDate,CampID,Session,Present,HomeStatus,HomeVisit,CreateDate,CreateBy,Is_Edited,DeleteFlag,AssessmentQuestion1,AssessmentQuestion2,AssessmentQuestion3,AssessmentQuestion4,AssessmentQuestion5,AssessmentQuestion6,AssessmentQuestion7,AssessmentQuestion8,AssessmentQuestion9,AssessmentQuestion10,AssessmentQuestion11,AssessmentQuestion12,AssessmentQuestion13,AssessmentQuestion14,AssessmentQuestion15,AssessmentQuestion16,AssessmentQuestionM1,AssessmentQuestionM2,AssessmentQuestionM3,AssessmentQuestionM4,AssessmentQuestionM5,AssessmentQuestionM6,AssessmentQuestionM7,AssessmentQuestionM8,AssessmentQuestionM9,AssessmentQuestionM10,AssessmentQuestionM11,AssessmentQuestionM12,AssessmentQuestionM13,SubCampId) values(?," +
                "?,?,?,?,?," +
                "?," +
                "?,?,?,?,?," +
                "?," +
                "?,?,0,1,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // HomeStatus and HomeVisit come before CreateDate and CreateBy here because Args follows
        // the column order of the INSERT, not the parameter order of the method.
        Object[] Args = new Object[]{UniqueCode, UniqueChildRCode, VillageCode, ActivityDoneBy, FCName, TutorCode, TutorName,
                AttDate, CampID, Session, Present, HomeStatus, HomeVisit, CreateDate, CreateBy, AssessmentQuestion1,
                AssessmentQuestion2, AssessmentQuestion3, AssessmentQuestion4, AssessmentQuestion5, AssessmentQuestion6,
                AssessmentQuestion7, AssessmentQuestion8, AssessmentQuestion9, AssessmentQuestion10, AssessmentQuestion11,
                AssessmentQuestion12, AssessmentQuestion13, AssessmentQuestion14, AssessmentQuestion15, AssessmentQuestion16,
                AssessmentQuestionM1, AssessmentQuestionM2, AssessmentQuestionM3, AssessmentQuestionM4, AssessmentQuestionM5,
                AssessmentQuestionM6, AssessmentQuestionM7, AssessmentQuestionM8, AssessmentQuestionM9, AssessmentQuestionM10,
                AssessmentQuestionM11, AssessmentQuestionM12, AssessmentQuestionM13, SubCampId};
        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    /**
     * Args follows the INSERT column order, so ApplicationID moves ahead of SchoolName.
     */
    public void saveChildRegistrationAGP(final String UniqueChildRCode, final String VillageCode, final String Registrationdate, final String ChildName, final String FatherName, final String MotherName, final int KishoriVillage, final String KishoriOtherVillage, final String MobileNo, final int HaveWhatsapp, final int HaveSmartPhone, final int Gender, final String Mauhalla, final String HHNo, final int DOBAvailable, final String DOB, final int Age, final int Category, final int RegType, final String EnrolmentDate, final int Class, final String SchoolName, final String ApplicationID, final String CreateDate, final String CreateBy, final String CampID, final String Latitude, final String Longitude, final int Subject1, final int Subject2, final int Subject3, final int Subject4, final int Subject5, final int Subject6, final int Subject7, final String OldUniqueChildRCode, final int CampEnrolled, final int ExamType, final int SubCampId) {
        // After CreateBy come four literals: an empty ModifyDate, an empty ModifyBy, Is_Edited 0
        // and DeleteFlag 1. CampID is the first Args value after them.
        String Query = "Insert into tblChildRegistrationAGP(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,MotherName,KishoriVillage,KishoriOtherVillage,MobileNo,HaveWhatsapp,HaveSmartPhone,Gender,Mauhalla,HHNo,DOBAvailable,DOB,Age,Category,RegType,EnrolmentDate,Class,ApplicationID,SchoolName,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,CampID,Latitude,Longitude,Subject1,Subject2,Subject3,Subject4,Subject5,Subject6,Subject7,OldUniqueChildRCode,CampEnrolled,ExamType,SubCampId) values(?,?," +
                "?,?,?,?," +
                "?,?,?,?,?," +
                "?," +
                "?," +
                "?,?,?,?," +
                "?,?," +
                "?,?,?," +
                "?," + "?,?," +
                "'','',0,1,?,?,?,?,?,?,?,?,?,?,?,?," +
                "?)";
        // ApplicationID comes before SchoolName to match the column list, although the method
        // signature has them the other way round.
        Object[] Args = new Object[]{UniqueChildRCode, VillageCode, Registrationdate, ChildName, FatherName, MotherName,
                KishoriVillage, KishoriOtherVillage, MobileNo, HaveWhatsapp, HaveSmartPhone, Gender, Mauhalla, HHNo,
                DOBAvailable, DOB, Age, Category, RegType, EnrolmentDate, Class, ApplicationID, SchoolName, CreateDate,
                CreateBy, CampID, Latitude, Longitude, Subject1, Subject2, Subject3, Subject4, Subject5, Subject6, Subject7,
                OldUniqueChildRCode, CampEnrolled, ExamType, SubCampId};
        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    public void saveCLLSG(final String UniqueCLLSGCode, final String VillageCode, final String ActivityDate, final int ActivityDoneBy, final String FCName, final String TBCode, final String EntryDate, final int ChildNo, final String Game, final String CreateBy) {
        // There is no CreateDate column here; the dates go in ActivityDate and EntryDate.
        // ModifyDate starts as an empty string until updateCLLSG sets it. Is_Edited 0 and
        // DeleteFlag 1 are literals, so CreateBy is the last bound value.
        String Query = "Insert into tblCLLSG(UniqueCLLSGCode,VillageCode,ActivityDate,ActivityDoneBy,FCName,TBCode,EntryDate,ChildNo,Game,CreateBy,Is_Edited,DeleteFlag,ModifyDate) values(?,?," +
                "?,?,?,?," +
                "?,?,?," +
                "?,0,1,'')";
        Object[] Args = new Object[]{UniqueCLLSGCode, VillageCode, ActivityDate, ActivityDoneBy, FCName, TBCode, EntryDate,
                ChildNo, Game, CreateBy};
        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    public void saveCommunitySmc(final String UniqueCode, final String VillageCode, final String ActivityDate, final int ActivityDone, final String SMCDate, final int Availability, final String SMCMeeting, final String SMCMain, final String SMCMainOther, final String MeetingImage, final String FormImage, final String CreateBy) {
        // The two literals, Is_Edited 0 and DeleteFlag 1, sit before CreateBy. So CreateBy is the
        // last Args entry but not the last column, and ModifyDate starts as an empty string.
        String Query = "Insert into TblCommunitySMC(UniqueCode,VillageCode,ActivityDate,ActivityDone,SMCDate,Availability,SMCMeeting," +
                "SMCMain,SMCMainOther,MeetingImage,FormImage,Is_Edited,DeleteFlag,CreateBy,ModifyDate) values(?," +
                "?,?,?,?," +
                "?,?,?,?," +
                "?,?,0,1,?,''" + ")";
        // Twelve values; CreateBy fills the placeholder after the two literals.
        Object[] Args = new Object[]{UniqueCode, VillageCode, ActivityDate, ActivityDone, SMCDate, Availability, SMCMeeting,
                SMCMain, SMCMainOther, MeetingImage, FormImage, CreateBy};

        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    /**
     * The parameter order here is not the binding order; see the Args array below.
     */
    public void updateChildRegistration(final String UniqueChildRCode, final String Registrationdate, final String ChildName, final String FatherName, final String MotherName, final String MobileNo, final String Mauhalla, final int Gender, final int DOBAvailable, final String DOB, final int Age, final int AgeProof, final int Category, final int Status, final String SchoolName, final int Class, final String TimeTaken, final String ModifyDate, final String ModifyBy, final String SamagrahID, final String UniqueID, final int HaveWhatsapp, final String WhatsappNo, final int HaveEnrolled, final String Latitude, final String Longitude, final int IsTargetList, final int IsMigration, final int IsCBLCamp, final String LastyrEnrollCode, final String LastyrChildCode, final String TargetUniqueID, final String EnrollUniqueID, final int HaveAadhar) {

        // VillageCode, CampID, SubCampId, OldUniqueChildRCode, CreateDate and CreateBy are written
        // only by saveChildRegistration and are left as stored. Like every update here, this puts
        // Is_Edited back to 0.
        String Query = "Update tblChildRegistration set Registrationdate=?," +
                "ChildName=?,FatherName=?,MotherName=?," +
                "MobileNo=?,Mauhalla=?,Gender=?," +
                "DOBAvailable=?,DOB=?,Age=?," +
                "AgeProof=?,Category=?,Status=?," +
                "SchoolName=?,Class=?,TimeTaken=?," +
                "ModifyDate=?,ModifyBy=?,SamagrahID=?," +
                "UniqueID=?,HaveWhatsapp=?,WhatsappNo=?," +
                "HaveEnrolled=?,Latitude=?,Longitude=?,IsTargetList=?," +
                "IsMigration=?,IsCBLCamp=?,LastyrEnrollCode=?,LastyrChildCode=?," +
                "TargetUniqueID=?,EnrollUniqueID=?,HaveAadhar=?," +
                "Is_Edited=0 where UniqueChildRCode=?";
        // UniqueChildRCode is last because it fills the WHERE placeholder after the 33 SET values.
        Object[] Args = new Object[]{Registrationdate, ChildName, FatherName, MotherName, MobileNo, Mauhalla, Gender,
                DOBAvailable, DOB, Age, AgeProof, Category, Status, SchoolName, Class, TimeTaken, ModifyDate, ModifyBy,
                SamagrahID, UniqueID, HaveWhatsapp, WhatsappNo, HaveEnrolled, Latitude, Longitude, IsTargetList, IsMigration,
                IsCBLCamp, LastyrEnrollCode, LastyrChildCode, TargetUniqueID, EnrollUniqueID, HaveAadhar, UniqueChildRCode};
        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }

    }

    /**
     * UniqueCode, SchoolCode, VillageCode and SchoolStatus are only WHERE keys; the other
     * parameters are written.
     */
    public void updateRetentionMain(final String UniqueCode, final String SchoolCode, final String VillageCode, final int FCTakeDataAttendance, final int ReasonnotTakingData, final int Teacherallow, final String ModifyDate, final String ModifyBy, final String ImageName, final String Latitude, final String Longitute, final int Merged, final String SchoolName, final String SchoolDiseCode, final int SchoolStatus, final String MergeSchoolCode) {
        // UniqueCode, SchoolCode, VillageCode and SchoolStatus are only match keys in the WHERE
        // clause, so none of them is changed here. If no row has all four values, the statement
        // touches nothing and raises no error.
        String Query = "Update tblEnrolmentRetentionMain set ReasonnotTakingData=?," +
                "Teacherallow=?,ModifyDate=?,ModifyBy=?," +
                "ImageName=?,Latitude=?,Longitute=?," +
                "Merged=?,SchoolName=?," +
                "SchoolDiseCode=?," +
                "FCTakeDataAttendance=?," +
                "Is_Edited=0,MergeSchoolCode=? where UniqueCode=? and SchoolCode=? and VillageCode=? and SchoolStatus=?";
        // The first twelve entries fill the SET list and the last four fill the WHERE clause, in
        // that order.
        Object[] Args = new Object[]{ReasonnotTakingData, Teacherallow, ModifyDate, ModifyBy, ImageName, Latitude, Longitute,
                Merged, SchoolName, SchoolDiseCode, FCTakeDataAttendance, MergeSchoolCode, UniqueCode, SchoolCode, VillageCode,
                SchoolStatus};
        try {
            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }


    }

    /**
     * The parameters are bound in the SET-list order below, not in signature order, so Present is
     * the first value.
     */
    public void updateAttendance(final String UniqueChildRCode, final int Hindi, final int Hindi1, final int Hindi2, final int Hindi4, final int Math, final int Math1, final int Math2, final int Math4, final int Present, final String Attention, final String CreateDate, final String AttDate, final int ActivityDoneBy, final String FCName, final String TBCode, final int Week, final int Session, final int MicroSkillH1, final int MicroSkillH2, final int MicroSkillM1, final int MicroSkillM2, final int HindiQ1, final int HindiQ2, final int HindiQ3, final int HindiQ4, final int MathQ1, final int MathQ2, final int MathQ3, final int MathQ4, final int Awareness1, final int Awareness2, final int Awareness3, final int Awareness4, final int Awareness5, final int Awareness6, final String Latitude, final String Longitude) {
        // UniqueChildRCode, CreateDate and AttDate together pick the row and are not rewritten. A
        // CreateDate that differs from the one stored at insert time matches no row, and nothing
        // is updated.
        String Query = "Update tblChildAttendance set Present=?,Attention=?," +
                "Hindi=?,Hindi1=?,Hindi2=?,Hindi4=?," +
                "Math=?,Math1=?,Math2=?,Math4=?," +
                "ActivityDoneBy=?,FCName=?,TBCode=?," +
                "Week=?,Session=?,MicroSkillH1=?," +
                "MicroSkillH2=?,MicroSkillM1=?,MicroSkillM2=?," +
                "HindiQ1=?,HindiQ2=?,HindiQ3=?,HindiQ4=?," +
                "MathQ1=?,MathQ2=?,MathQ3=?,MathQ4=?," +
                "Awareness1=?,Awareness2=?,Awareness3=?," +
                "Awareness4=?," + "Awareness5=?,Awareness6=?," +
                "Latitude=?,Longitude=?,Is_Edited=0 where UniqueChildRCode=? and CreateDate=?" +
                " and AttDate=?";
        // The last three entries must stay UniqueChildRCode, CreateDate, AttDate, in the order of
        // the WHERE clause.
        Object[] Args = new Object[]{Present, Attention, Hindi, Hindi1, Hindi2, Hindi4, Math, Math1, Math2, Math4,
                ActivityDoneBy, FCName, TBCode, Week, Session, MicroSkillH1, MicroSkillH2, MicroSkillM1, MicroSkillM2,
                HindiQ1, HindiQ2, HindiQ3, HindiQ4, MathQ1, MathQ2, MathQ3, MathQ4, Awareness1, Awareness2, Awareness3,
                Awareness4, Awareness5, Awareness6, Latitude, Longitude, UniqueChildRCode, CreateDate, AttDate};
        try {
            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }

    }

    /**
     * The parameter order matches the SET list except for CreateDate and AttDate, which are bound
     * last as WHERE keys.
     */
    public void updateAttendanceAGP(final String UniqueChildRCode, final int Present, final String CreateDate, final String AttDate, final int ActivityDoneBy, final String FCName, final String TutorCode, final String TutorName, final int Session, final int HomeStatus, final int HomeVisit, final int AssessmentQuestion1, final int AssessmentQuestion2, final int AssessmentQuestion3, final int AssessmentQuestion4, final int AssessmentQuestion5, final int AssessmentQuestion6, final int AssessmentQuestion7, final int AssessmentQuestion8, final int AssessmentQuestion9, final int AssessmentQuestion10, final int AssessmentQuestion11, final int AssessmentQuestion12, final int AssessmentQuestion13, final int AssessmentQuestion14, final int AssessmentQuestion15, final int AssessmentQuestion16, final int AssessmentQuestionM1, final int AssessmentQuestionM2, final int AssessmentQuestionM3, final int AssessmentQuestionM4, final int AssessmentQuestionM5, final int AssessmentQuestionM6, final int AssessmentQuestionM7, final int AssessmentQuestionM8, final int AssessmentQuestionM9, final int AssessmentQuestionM10, final int AssessmentQuestionM11, final int AssessmentQuestionM12, final int AssessmentQuestionM13) {
        // The row is found by UniqueChildRCode, CreateDate and AttDate, as in updateAttendance.
        // CampID, VillageCode and SubCampId keep the values given at insert.
        String Query = "Update tblChildAttendanceAGP set Present=?," +
                "ActivityDoneBy=?,FCName=?," +
                "TutorCode=?,TutorName=?," +
                "Session=?" +
                ",HomeStatus=?,HomeVisit=?," +
                "AssessmentQuestion1=?,AssessmentQuestion2=?," +
                "AssessmentQuestion3=?,AssessmentQuestion4=?," +
                "AssessmentQuestion5=?,AssessmentQuestion6=?," +
                "AssessmentQuestion7=?,AssessmentQuestion8=?," +
                "AssessmentQuestion9=?,AssessmentQuestion10=?," +
                "AssessmentQuestion11=?,AssessmentQuestion12=?," +
                "AssessmentQuestion13=?,AssessmentQuestion14=?," +
                "AssessmentQuestion15=?,AssessmentQuestion16=?," + "AssessmentQuestionM1=?," +
                "AssessmentQuestionM2=?," +
                "AssessmentQuestionM3=?," +
                "AssessmentQuestionM4=?," +
                "AssessmentQuestionM5=?," +
                "AssessmentQuestionM6=?," +
                "AssessmentQuestionM7=?," +
                "AssessmentQuestionM8=?," +
                "AssessmentQuestionM9=?," +
                "AssessmentQuestionM10=?," +
                "AssessmentQuestionM11=?," +
                "AssessmentQuestionM12=?," +
                "AssessmentQuestionM13=?," +
                "Is_Edited=0 where UniqueChildRCode=? and CreateDate=? and AttDate=?";
        // The last three entries belong to the WHERE clause; everything before them maps to the
        // SET list in order.
        Object[] Args = new Object[]{Present, ActivityDoneBy, FCName, TutorCode, TutorName, Session, HomeStatus, HomeVisit,
                AssessmentQuestion1, AssessmentQuestion2, AssessmentQuestion3, AssessmentQuestion4, AssessmentQuestion5,
                AssessmentQuestion6, AssessmentQuestion7, AssessmentQuestion8, AssessmentQuestion9, AssessmentQuestion10,
                AssessmentQuestion11, AssessmentQuestion12, AssessmentQuestion13, AssessmentQuestion14, AssessmentQuestion15,
                AssessmentQuestion16, AssessmentQuestionM1, AssessmentQuestionM2, AssessmentQuestionM3, AssessmentQuestionM4,
                AssessmentQuestionM5, AssessmentQuestionM6, AssessmentQuestionM7, AssessmentQuestionM8, AssessmentQuestionM9,
                AssessmentQuestionM10, AssessmentQuestionM11, AssessmentQuestionM12, AssessmentQuestionM13, UniqueChildRCode,
                CreateDate, AttDate};
        try {
            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }

    }

    public void updateChildRegistrationAGP(final String UniqueChildRCode, final String Registrationdate, final String ChildName, final String FatherName, final String MotherName, final int KishoriVillage, final String KishoriOtherVillage, final String MobileNo, final int HaveWhatsapp, final int HaveSmartPhone, final int Gender, final String Mauhalla, final String HHNo, final int DOBAvailable, final String DOB, final int Age, final int Category, final int RegType, final String EnrolmentDate, final int Class, final String SchoolName, final String ApplicationID, final String ModifyDate, final String ModifyBy, final String Latitude, final String Longitude, final int Subject1, final int Subject2, final int Subject3, final int Subject4, final int Subject5, final int Subject6, final int Subject7, final int CampEnrolled, final int ExamType) {
        // Only UniqueChildRCode selects the row. CampID, VillageCode, OldUniqueChildRCode and
        // SubCampId are written only at insert.
        String Query = "Update tblChildRegistrationAGP set Registrationdate=?," +
                "ChildName=?,FatherName=?,MotherName=?," +
                "KishoriVillage=?,KishoriOtherVillage=?,MobileNo=?," +
                "HaveSmartPhone=?,Mauhalla=?,Gender=?," +
                "DOBAvailable=?,DOB=?,Age=?," + "HHNo=?,Category=?," +
                "RegType=?," +
                "SchoolName=?,Class=?,EnrolmentDate=?," +
                "ModifyDate=?,ModifyBy=?,ApplicationID=?,Subject1=?," +
                "HaveWhatsapp=?," +
                "Subject2=?,Subject3=?,Latitude=?,Longitude=?,Subject4=?," +
                "Subject5=?,Subject6=?,Subject7=?," +
                "CampEnrolled=?,ExamType=?,Is_Edited=0 where UniqueChildRCode=?";
        // This array follows the SET list, which differs from the parameter order: HHNo comes
        // after Age, and HaveWhatsapp sits between Subject1 and Subject2. UniqueChildRCode must
        // stay last because it fills the WHERE clause.
        Object[] Args = new Object[]{Registrationdate, ChildName, FatherName, MotherName, KishoriVillage, KishoriOtherVillage,
                MobileNo, HaveSmartPhone, Mauhalla, Gender, DOBAvailable, DOB, Age, HHNo, Category, RegType, SchoolName, Class,
                EnrolmentDate, ModifyDate, ModifyBy, ApplicationID, Subject1, HaveWhatsapp, Subject2, Subject3, Latitude,
                Longitude, Subject4, Subject5, Subject6, Subject7, CampEnrolled, ExamType, UniqueChildRCode};
        try {

            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }

    }

    public void updateCLLSG(final String UniqueCLLSGCode, final int ActivityDoneBy, final String FCName, final String TBCode, final String EntryDate, final int ChildNo, final String Game, final String ModifyDate) {
        // Only the activity details and ModifyDate change. VillageCode, ActivityDate and CreateBy
        // stay as inserted. If no row has this UniqueCLLSGCode, nothing happens and no error is
        // raised.
        String Query = "Update tblCLLSG set ActivityDoneBy=?," +
                "FCName=?,TBCode=?," +
                "EntryDate=?,ChildNo=?,Game=?,ModifyDate=?,Is_Edited=0 where UniqueCLLSGCode=?";
        // UniqueCLLSGCode is last because it fills the WHERE clause.
        Object[] Args = new Object[]{ActivityDoneBy, FCName, TBCode, EntryDate, ChildNo, Game, ModifyDate, UniqueCLLSGCode};

        try {
            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }

    public void updateCommunitySMC(final String UniqueCode, final int ActivityDone, final String SMCDate, final int Availability, final String SMCMeeting, final String SMCMain, final String SMCMainOther, final String MeetingImage, final String FormImage, final String ModifyDate) {
        // VillageCode, ActivityDate and CreateBy keep their inserted values. Is_Edited goes back
        // to 0 on every update.
        String Query = "Update TblCommunitySMC set ActivityDone=?,SMCDate=?," +
                "Availability=?,SMCMeeting=?,SMCMain=?," +
                "SMCMainOther=?," +
                "MeetingImage=?,FormImage=?,ModifyDate=?,Is_Edited=0 where UniqueCode=?";
        // UniqueCode is last because it fills the WHERE clause.
        Object[] Args = new Object[]{ActivityDone, SMCDate, Availability, SMCMeeting, SMCMain, SMCMainOther, MeetingImage,
                FormImage, ModifyDate, UniqueCode};

        try {
            dbEDUCATEGIRLS.execSQL(Query, Args);
        } catch (Exception mException) {
            System.out.println(mException);
        }
    }
}
