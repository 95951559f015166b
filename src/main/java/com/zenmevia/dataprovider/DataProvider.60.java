package com.zenmevia.dataprovider;

import android.database.sqlite.SQLiteDatabase;

/**
 * Writes rows into the attendance, verification and registration tables through dbEDUCATEGIRLS.
 * Every statement binds its values by position to "?" placeholders, so the Object array must
 * follow the column list exactly. A new column has to go in at the same position in both the list
 * and the array. Every insert and update writes Is_Edited as the literal 0. Inserts write
 * DeleteFlag as 1, except the mobile verification insert, which writes 0.
 */
public class DataProvider {
    /**
     * Must hold an open database before any method is called. If it is null, the resulting
     * exception is caught and printed like any other, and nothing is written.
     */
    public SQLiteDatabase dbEDUCATEGIRLS;

    public void saveAttendanceSchool(String strRegCode, String strCode, String strVillageCode, int intActivityDoneBy, String strUserName, String TBCode, String strDate, int intWeek, int intSession, int intHindi1, int intHindi2, int intHindi3, int intHindi4, int intMath1, int intMath2, int intMath3, int intMath4, int intChecked, String strAttention, String strCreateDate, String strCreatedBy, String strCampId, int intMicroSkillH1, int intMicroSkillH2, int intMicroSkillM1, int intMicroSkillM2, int intHindiQ1, int intHindiQ2, int intHindiQ3, int intHindiQ4, int intMathQ1, int intMathQ2, int intMathQ3, int intMathQ4, int intAwareness1, int intAwareness2, int intAwareness3, int intAwareness4, int intAwareness5, int intAwareness6, int intSubCampId, String strLatitude, String strLongitude, String strSchoolCode) {
        try {
            // Values follow the column list, not the parameter names. intHindi1..4 go into Hindi,
            // Hindi1, Hindi2 and Hindi4, and intMath1..4 go into Math, Math1, Math2 and Math4.
            dbEDUCATEGIRLS.execSQL("Insert into tblChildAttendanceSchool(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Week,Session,Hindi,Hindi1,Hindi2,Hindi4,Math,Math1,Math2,Math4,Present,Attention,CreateDate,CreateBy,Is_Edited,DeleteFlag,CampID,MicroSkillH1,MicroSkillH2,MicroSkillM1,MicroSkillM2,HindiQ1,HindiQ2,HindiQ3,HindiQ4,MathQ1,MathQ2,MathQ3,MathQ4,Awareness1,Awareness2,Awareness3,Awareness4,Awareness5,Awareness6,SubCampId,Latitude,Longitude,SchoolCode) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{strRegCode, strCode, strVillageCode, intActivityDoneBy, strUserName, TBCode, strDate, intWeek, intSession, intHindi1, intHindi2, intHindi3, intHindi4, intMath1, intMath2, intMath3, intMath4, intChecked, strAttention, strCreateDate, strCreatedBy, strCampId, intMicroSkillH1, intMicroSkillH2, intMicroSkillM1, intMicroSkillM2, intHindiQ1, intHindiQ2, intHindiQ3, intHindiQ4, intMathQ1, intMathQ2, intMathQ3, intMathQ4, intAwareness1, intAwareness2, intAwareness3, intAwareness4, intAwareness5, intAwareness6, intSubCampId, strLatitude, strLongitude, strSchoolCode});
        } catch (Exception e) {
            // Every method in this class prints and swallows failures in the same way. The caller
            // gets no signal whether the row was written.
            System.out.println(e);
        }
    }

    /**
     * Rows are matched on child code, CreateDate and AttDate, and CreateDate is only read in the
     * filter. If nothing matches, execSQL reports no row count, so the call silently does nothing.
     */
    public void updateAttendanceSchool(String strRegCode, int intHindi1, int intHindi2, int intHindi3, int intHindi4, int intMath1, int intMath2, int intMath3, int intMath4, int intChecked, String strAttention, String strCreateDate, String strAttDate, int strActivityDoneBy, String strUserName, String strTBCode, int intWeek, int intSession, int intMicroSkillH1, int intMicroSkillH2, int intMicroSkillM1, int intMicroSkillM2, int intHindiQ1, int intHindiQ2, int intHindiQ3, int intHindiQ4, int intMathQ1, int intMathQ2, int intMathQ3, int intMathQ4, int intAwareness1, int intAwareness2, int intAwareness3, int intAwareness4, int intAwareness5, int intAwareness6, String strLatitude, String strLongitude) {
        try {
            // Uses the same Hindi/Math column shift as the insert: the third value of each subject
            // goes into Hindi2 or Math2.
            dbEDUCATEGIRLS.execSQL("Update tblChildAttendanceSchool set Present=?,Attention=?,Hindi=?,Hindi1=?,Hindi2=?,Hindi4=?,Math=?,Math1=?,Math2=?,Math4=?,ActivityDoneBy=?,FCName=?,TBCode=?,Week=?,Session=?,MicroSkillH1=?,MicroSkillH2=?,MicroSkillM1=?,MicroSkillM2=?,HindiQ1=?,HindiQ2=?,HindiQ3=?,HindiQ4=?,MathQ1=?,MathQ2=?,MathQ3=?,MathQ4=?,Awareness1=?,Awareness2=?,Awareness3=?,Awareness4=?,Awareness5=?,Awareness6=?,Latitude=?,Longitude=?,Is_Edited=0 where UniqueChildRCode=? and CreateDate=? and AttDate=?", new Object[]{intChecked, strAttention, intHindi1, intHindi2, intHindi3, intHindi4, intMath1, intMath2, intMath3, intMath4, strActivityDoneBy, strUserName, strTBCode, intWeek, intSession, intMicroSkillH1, intMicroSkillH2, intMicroSkillM1, intMicroSkillM2, intHindiQ1, intHindiQ2, intHindiQ3, intHindiQ4, intMathQ1, intMathQ2, intMathQ3, intMathQ4, intAwareness1, intAwareness2, intAwareness3, intAwareness4, intAwareness5, intAwareness6, strLatitude, strLongitude, strRegCode, strCreateDate, strAttDate});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveAttendanceLifeskill(String strRegCode, String strCode, String strVillageCode, int intActivityDoneBy, String strUserName, String TBCode, String strData, int intSession, int intChecked, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude, String strSchoolCode, String strImage63, String strOMRAnswer, String strImage94, int intPaperSet, String strOMRAnswers) {
        try {
            // The image, answer and paper-set arguments map by position. strImage63 goes to
            // AnswerSheetPhoto, strOMRAnswer to Assessment, strImage94 to NewAnswerSheetPhoto,
            // intPaperSet to PaperSet and strOMRAnswers to OMRAnswersEdit.
            dbEDUCATEGIRLS.execSQL("Insert into tblChildAttendanceLifeskill(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,SchoolCode,AnswerSheetPhoto,Assessment,NewAnswerSheetPhoto,PaperSet,OMRAnswersEdit) values(?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?,?,?,?,?)", new Object[]{strRegCode, strCode, strVillageCode, intActivityDoneBy, strUserName, TBCode, strData, intSession, intChecked, strCreateDate, strCreatedBy, strLatitude, strLongitude, strSchoolCode, strImage63, strOMRAnswer, strImage94, intPaperSet, strOMRAnswers});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateAttendanceLifeskill(String strRegCode, int intChecked, String strCreateDate, String strAttDate, int strActivityDoneBy, String strUserName, String strTBCode, int intSession, String strLatitude, String strLongitude, String strImage63, String strOMRAnswer, int intPaperSet, String strOMRAnswers) {
        try {
            // NewAnswerSheetPhoto is not in this update, so it keeps the value written at insert.
            // The filter is the same child code, CreateDate and AttDate as the school attendance
            // update.
            dbEDUCATEGIRLS.execSQL("Update tblChildAttendanceLifeskill set Present=?,ActivityDoneBy=?,FCName=?,TBCode=?,Session=?,Latitude=?,Longitude=?,AnswerSheetPhoto=?,Assessment=?,PaperSet=?,OMRAnswersEdit=?,Is_Edited=0 where UniqueChildRCode=? and CreateDate=? and AttDate=?", new Object[]{intChecked, strActivityDoneBy, strUserName, strTBCode, intSession, strLatitude, strLongitude, strImage63, strOMRAnswer, intPaperSet, strOMRAnswers, strRegCode, strCreateDate, strAttDate});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveAttendanceKGBV(String strRegCode, String strCode, String strVillageCode, int intActivityDoneBy, String strUserName, String TBCode, String strData, int intSession, int intChecked, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude, String strSchoolCode, String strImage63, String strOMRAnswer, String strImage94, int intPaperSet, String strOMRAnswers) {
        try {
            // Uses the same column list and argument order as saveAttendanceLifeskill but writes
            // to the KGBV table.
            dbEDUCATEGIRLS.execSQL("Insert into tblChildAttendanceLifeskillKGBV(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,SchoolCode,AnswerSheetPhoto,Assessment,NewAnswerSheetPhoto,PaperSet,OMRAnswersEdit) values(?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?,?,?,?,?)", new Object[]{strRegCode, strCode, strVillageCode, intActivityDoneBy, strUserName, TBCode, strData, intSession, intChecked, strCreateDate, strCreatedBy, strLatitude, strLongitude, strSchoolCode, strImage63, strOMRAnswer, strImage94, intPaperSet, strOMRAnswers});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateAttendanceKGBV(String strRegCode, int intChecked, String strCreateDate, String strAttDate, int strActivityDoneBy, String strUserName, String strTBCode, int intSession, String strLatitude, String strLongitude, String strImage63, String strOMRAnswer, int intPaperSet, String strOMRAnswers) {
        try {
            // Unlike the Lifeskill update, rows are found by child code, ActivityDoneBy and
            // Session, with no date in the filter. Every row of that child with that pair is
            // overwritten, and ActivityDoneBy and Session themselves are left as they are.
            dbEDUCATEGIRLS.execSQL("Update tblChildAttendanceLifeskillKGBV set Present=?,FCName=?,Latitude=?,Longitude=?,AnswerSheetPhoto=?,Assessment=?,PaperSet=?,OMRAnswersEdit=?,Is_Edited=0 where UniqueChildRCode=? and ActivityDoneBy=? and Session=?", new Object[]{intChecked, strUserName, strLatitude, strLongitude, strImage63, strOMRAnswer, intPaperSet, strOMRAnswers, strRegCode, strActivityDoneBy, intSession});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveMobileActivityVerification(String strCode, int intImplementer, int intJoint, int intCBL, String strAware, int intResponse, int intHold, String strGovtID, String strSamgraID, int intOwn, String strMobile, String strMobile2, int intReasonOwn, int intFollow, int intCategory, String strReasonFollow, int intSession, int intInput, String strSchoolCode, String strName, String strOther, String strMobileAlt, String strMobileNameAlt, String strMobileRelationAlt, int intAvail, String strAvail, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude, String strGUID, String strImple, String strImpleOther, String strJointVisit) {
        try {
            // strCreateDate fills both ActivityDate and CreateDate. Many columns get fixed
            // literals, including FCName and TBCode as empty strings. Several argument names
            // differ from their columns: intHold goes to Availability, intOwn to IsMobile,
            // intResponse to Relation, intInput to VillageOptionID and strMobile2 to
            // MobileConfirm.
            dbEDUCATEGIRLS.execSQL("Insert into tblDTDMobileActivityVerification(UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,GovtID,SamgraID,SchoolCode,SchoolOrVillageName,FollowUPID,IneligibleID,Months,DOB,DOBproof,DOBAvailable,Other,FromPanding6,EnrollmentCategory,ScholarNo,ClassofEnrollment,DateofEnrollment,CreateBy,CreateDate,ModifyBy,ModifyDate,DeleteBy,DeleteDate,DeleteFlag,Fyear,Is_Edited,VillageOptionID,otherSchoolName,GUIDDTDMobileActivity,IsActive,Migrationplace,Enrollmentother,Classother,GUIDOtherMobileActivity,Latitude,Longitude,Availability,IsMobile,Mobile,FollowUpReason,MobileReason,Relation,Implementer,JointVisit,Awareness,EnrollCategory,MobileConfirm,AlternateMobileNumber,AlternatemobileOwneName,RelationChild,ReadyCBL,FCName,TBCode,EnrollSession,DocAvail,DocPending,ImpTBCode,JointVisitNew,VisitTBCode) values(?,0,0,0,?,?,?,?,?,?,0,'','',0,0,'',0,0,'','','',?,?,'','','','',0,'',0,?,?,?,0,0,'','','',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'','',?,?,?,?,?,?)", new Object[]{strCode, strCreateDate, strGovtID, strSamgraID, strSchoolCode, strName, intFollow, strCreatedBy, strCreateDate, intInput, strOther, strGUID, strLatitude, strLongitude, intHold, intOwn, strMobile, strReasonFollow, intReasonOwn, intResponse, intImplementer, intJoint, strAware, intCategory, strMobile2, strMobileAlt, strMobileNameAlt, strMobileRelationAlt, intCBL, intSession, intAvail, strAvail, strImple, strImpleOther, strJointVisit});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateMobileActivityVerification(String strCode, int intImplementer, int intJoint, int intCBL, String strAware, int intResponse, int intHold, String strGovtID, String strSamgraID, int intOwn, String strMobile, String strMobile2, int intReasonOwn, int intFollow, int intCategory, String strReasonFollow, int intSession, int intInput, String strSchoolCode, String strName, String strOther, String strMobileAlt, String strMobileNameAlt, String strMobileRelationAlt, int intAvail, String strAvail, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude, String strImple, String strImpleOther, String strJointVisit) {
        try {
            // strCreatedBy and strCreateDate go into ModifyBy and ModifyDate here. CreateBy,
            // CreateDate and GUIDDTDMobileActivity keep their insert values. The row is matched on
            // UniqueCode alone.
            dbEDUCATEGIRLS.execSQL("Update tblDTDMobileActivityVerification set Implementer=?,JointVisit=?,ReadyCBL=?,Awareness=?,Relation=?,Availability=?,GovtID=?,SamgraID=?,IsMobile=?,Mobile=?,MobileConfirm=?,MobileReason=?,FollowUPID=?,EnrollCategory=?,FollowUpReason=?,EnrollSession=?,VillageOptionID=?,SchoolCode=?,SchoolOrVillageName=?,otherSchoolName=?,AlternateMobileNumber=?,AlternatemobileOwneName=?,RelationChild=?,DocAvail=?,DocPending=?,ModifyBy=?,ModifyDate=?,Latitude=?,Longitude=?,ImpTBCode=?,JointVisitNew=?,VisitTBCode=?,Is_Edited=0 where UniqueCode=?", new Object[]{intImplementer, intJoint, intCBL, strAware, intResponse, intHold, strGovtID, strSamgraID, intOwn, strMobile, strMobile2, intReasonOwn, intFollow, intCategory, strReasonFollow, intSession, intInput, strSchoolCode, strName, strOther, strMobileAlt, strMobileNameAlt, strMobileRelationAlt, intAvail, strAvail, strCreatedBy, strCreateDate, strLatitude, strLongitude, strImple, strImpleOther, strJointVisit, strCode});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveSMCAttendanceNew(String strCode, String strVillageCode, String strSchoolCode, String strDate, String strName, int intGender, String strMobile, String strCreateddate, String strCreatedBy) {
        try {
            dbEDUCATEGIRLS.execSQL("Insert into tblSMCAttendanceNew(UniqueCode,VillageCode,SchoolCode,ActivityDate,Name,Gender,Mobile,CreateDate,CreateBy,Is_Edited,DeleteFlag) values(?,?,?,?,?,?,?,?,?,0,1)", new Object[]{strCode, strVillageCode, strSchoolCode, strDate, strName, intGender, strMobile, strCreateddate, strCreatedBy});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateSMCAttendanceNew(String strName, int intGender, String strMobile, String strSchoolCode, String strDate, String strCode) {
        try {
            // The row is matched on SchoolCode, ActivityDate and UniqueCode. Only Name, Gender and
            // Mobile change.
            dbEDUCATEGIRLS.execSQL("Update tblSMCAttendanceNew set Name=?,Gender=?,Mobile=?,Is_Edited=0 where SchoolCode=? and ActivityDate=? and UniqueCode=?", new Object[]{strName, intGender, strMobile, strSchoolCode, strDate, strCode});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveChildRegistrationGKP(String strCode, String strVillageCode, String strSchoolCode, String strDate, String strName, String strFatherName, int intGender, int intClass, String strSR, int intCategory, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude, String strEnroll, int intNew) {
        try {
            // intNew is bound to NewRecord before strEnroll goes to UniqueEnrollCode. This follows
            // the column order, which is the reverse of the parameter order.
            dbEDUCATEGIRLS.execSQL("Insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode,Registrationdate,ChildName,FatherName,Gender,Class,SRNumber,Category,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,NewRecord,UniqueEnrollCode) values(?,?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?)", new Object[]{strCode, strVillageCode, strSchoolCode, strDate, strName, strFatherName, intGender, intClass, strSR, intCategory, strCreateDate, strCreatedBy, strLatitude, strLongitude, intNew, strEnroll});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateChildRegistrationGKP(String strCode, String strDate, String strName, String strFatherName, int intGender, int intClass, String strSR, int intCategory, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude) {
        try {
            // strCreateDate and strCreatedBy fill ModifyDate and ModifyBy. NewRecord and
            // UniqueEnrollCode are left untouched.
            dbEDUCATEGIRLS.execSQL("Update tblChildRegistrationGKP set Registrationdate=?,ChildName=?,FatherName=?,Gender=?,Class=?,SRNumber=?,Category=?,ModifyDate=?,ModifyBy=?,Latitude=?,Longitude=?,Is_Edited=0 where UniqueChildRCode=?", new Object[]{strDate, strName, strFatherName, intGender, intClass, strSR, intCategory, strCreateDate, strCreatedBy, strLatitude, strLongitude, strCode});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateChildRegistrationGKPNew(String strCode, String strDate, String strName, String strFatherName, int intGender, int intClass, String strSR, int intCategory, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude) {
        try {
            // Identical to updateChildRegistrationGKP except that NewRecord is also forced to 3.
            dbEDUCATEGIRLS.execSQL("Update tblChildRegistrationGKP set Registrationdate=?,ChildName=?,FatherName=?,Gender=?,Class=?,SRNumber=?,Category=?,ModifyDate=?,ModifyBy=?,Latitude=?,Longitude=?,Is_Edited=0,NewRecord=3 where UniqueChildRCode=?", new Object[]{strDate, strName, strFatherName, intGender, intClass, strSR, intCategory, strCreateDate, strCreatedBy, strLatitude, strLongitude, strCode});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveSessionAttendance(String strRegCode, String strCode, String strSchoolCode, String strVillageCode, int intActivityDoneBy, String strUserName, String TBCode, String strData, String intWeek, int intSession, int intSession2, String intSession3, int intChecked, int intHindiA1, int intHindiA2, int intHindiA3, int intHindiA4, int intHindiM1, int intHindiM2, int intHindiM3, int intHindiM4, int intEnglishA1, int intEnglishA2, int intEnglishA3, int intEnglishA4, int intEnglishM1, int intEnglishM2, int intEnglishM3, int intEnglishM4, int intMathA1, int intMathA2, int intMathA3, int intMathA4, int intMathA5, int intMathA6, int intMathM1, int intMathM2, int intMathM3, int intMathM4, int intMathM5, int intMathM6, String strCreateDate, String strCreatedBy, int intNot, String strStart, String strEnd, String strSchoolWeek) {
        try {
            // This overload stores per-skill scores but no coordinates, and it leaves
            // LocalComplete unset. intWeek fills GKPLevel, intSession fills Subject, intSession2
            // fills SessionType, intSession3 fills Session and strSchoolWeek fills SchoolGKPLevel.
            dbEDUCATEGIRLS.execSQL("Insert into tblChildAttendanceGKP(UniqueCode,UniqueChildRCode,SchoolCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,GKPLevel,Subject,SessionType,Session,Present,HindiA1,HindiA2,HindiA3,HindiA4,HindiM1,HindiM2,HindiM3,HindiM4,EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1,EnglishM2,EnglishM3,EnglishM4,MathA1,MathA2,MathA3,MathA4,MathA5,MathA6,MathM1,MathM2,MathM3,MathM4,MathM5,MathM6,CreateDate,CreateBy,Is_Edited,DeleteFlag,NotPresentFlag,StartTime,EndTime,SchoolGKPLevel) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?)", new Object[]{strRegCode, strCode, strSchoolCode, strVillageCode, intActivityDoneBy, strUserName, TBCode, strData, intWeek, intSession, intSession2, intSession3, intChecked, intHindiA1, intHindiA2, intHindiA3, intHindiA4, intHindiM1, intHindiM2, intHindiM3, intHindiM4, intEnglishA1, intEnglishA2, intEnglishA3, intEnglishA4, intEnglishM1, intEnglishM2, intEnglishM3, intEnglishM4, intMathA1, intMathA2, intMathA3, intMathA4, intMathA5, intMathA6, intMathM1, intMathM2, intMathM3, intMathM4, intMathM5, intMathM6, strCreateDate, strCreatedBy, intNot, strStart, strEnd, strSchoolWeek});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void saveSessionAttendance(String strRegCode, String strCode, String strSchoolCode, String strVillageCode, int intActivityDoneBy, String strUserName, String TBCode, String strData, String intWeek, int intSession, int intSession2, String intSession3, int intChecked, String strCreateDate, String strCreatedBy, String strLatitude, String strLongitude, int intSession4, String strN, String strStart, String strEnd, int intNot) {
        try {
            // This overload carries no scores but stores coordinates and sets LocalComplete to the
            // literal '1111'. intSession4 goes to SessionID and strN to SchoolGKPLevel. The first
            // nine positions map as in the other overload.
            dbEDUCATEGIRLS.execSQL("Insert into tblChildAttendanceGKP(UniqueCode,UniqueChildRCode,SchoolCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,GKPLevel,Subject,SessionType,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,SessionID,SchoolGKPLevel,LocalComplete,StartTime,EndTime,NotPresentFlag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?,'1111',?,?,?)", new Object[]{strRegCode, strCode, strSchoolCode, strVillageCode, intActivityDoneBy, strUserName, TBCode, strData, intWeek, intSession, intSession2, intSession3, intChecked, strCreateDate, strCreatedBy, strLatitude, strLongitude, intSession4, strN, strStart, strEnd, intNot});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateSessionAttendance(String strRegCode, int intActivityDoneBy, String strUserName, String TBCode, String strData, String intWeek, int intSession, int intSession2, String intSession3, int intChecked, int intNot, String strLatitude, String strLongitude) {
        try {
            // The filter reuses intWeek and intSession for GKPLevel and Subject, the same values
            // being set, so those two columns keep their values on matched rows. Every row of the
            // child matching all four keys is changed. LocalComplete is reset to '1111' as on
            // insert.
            dbEDUCATEGIRLS.execSQL("Update tblChildAttendanceGKP set ActivityDoneBy=?,FCName=?,TBCode=?,GKPLevel=?,Subject=?,Present=?,NotPresentFlag=?,Latitude=?,Longitude=?,Is_Edited=0,LocalComplete='1111' where UniqueChildRCode=? and Subject=? and SessionType=? and Session=? and GKPLevel=?", new Object[]{intActivityDoneBy, strUserName, TBCode, intWeek, intSession, intChecked, intNot, strLatitude, strLongitude, strRegCode, intSession, intSession2, intSession3, intWeek});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void updateSessionAttendanceUpdate(String strRegCode, int intActivityDoneBy, String strUserName, String TBCode, String strData, String intWeek, int intSession, int intSession2, String intSession3, int intChecked, String strLatitude, String strLongitude) {
        try {
            // Same as updateSessionAttendance, but NotPresentFlag is left unchanged.
            dbEDUCATEGIRLS.execSQL("Update tblChildAttendanceGKP set ActivityDoneBy=?,FCName=?,TBCode=?,GKPLevel=?,Subject=?,Present=?,Latitude=?,Longitude=?,Is_Edited=0,LocalComplete='1111' where UniqueChildRCode=? and Subject=? and SessionType=? and Session=? and GKPLevel=?", new Object[]{intActivityDoneBy, strUserName, TBCode, intWeek, intSession, intChecked, strLatitude, strLongitude, strRegCode, intSession, intSession2, intSession3, intWeek});
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
