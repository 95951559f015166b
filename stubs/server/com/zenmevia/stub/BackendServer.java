/*
 * BackendServer: a stand-in for the app's SOAP backend (an ASMX web service, namespace
 * http://tempuri.org/, at .../ExportdataWebservice.asmx), which cannot be had here. Written for
 * this project; plain JDK 17 (com.sun.net.httpserver and a small XML and JSON reader of its own),
 * one file.
 *
 * It binds 127.0.0.1, answers SOAP 1.1 and 1.2 on any path (so GlobalString.URL, the upload and
 * the report address can all point at it), dispatches on the local name of the Body's first
 * element, reads parameters by local name, and replies in the request's SOAP version as ASMX does:
 * <MResponse xmlns="http://tempuri.org/"><MResult>TEXT</MResult></MResponse>. An unknown method or
 * a bad request gets a SOAP Fault (HTTP 500). Every answer is computed from the data it holds:
 * the users, the location and master tables and the working rows read from the seed directory
 * (one CSV file per table, header row first; users.csv holds the accounts), and every row and
 * file uploaded since it started (kept in memory, so a later download returns them).
 *
 * Methods (UserName/Password/IMEINo = sign-in check: user known, password equal, device id equal
 * to the bound one when both are given; the first non-empty device id is bound at sign-in):
 *   GetUserLoginAuthenticate(UserName,Password,IMEINo)  {"Table":[{"RetValue":1|0,...user}]}
 *   PasswordChange(UserName,Password)                   "1" (stored password replaced) | "0"
 *   Get_Master_LoadNew(Flag S|D|B|P|V, StateCode,DistCode,BlockCode,PCode)  mst1State ... mst5Village
 *   Get_Master_LoadNew2020(UserName, same)              the same keys with suffix _R (Flag S: the user's state)
 *   GetMasterDataTabletNew(UserName,Password,IMEINo)    THE MASTER DOWNLOAD (Download_In_Menu flag 1,
 *       whose body is missing in the app): one JSON object, key = local table name, rows keyed by
 *       the local column names (as DataProvider.importData reads them): MstUser (the signed-in user,
 *       with password), mst1State..mst5Village, mstSchool, mstTBSchool, mstTeamBalika, tblVillageMap,
 *       tblCLT, tblChildandEnrolment (the user's villages), tblHoliday (the user's states), mstweek
 *       and mstsacupdate (computed for the current and next financial year), and every other master
 *       table of MASTER_TABLES (mstLookup, MstMobileUserRight, MSTtopicDiscuss, ...) whole.
 *   GetMasterDataTabletNew20190725(auth)  18 arrays: school, village, office, baseline tables
 *   GetMasterDataTabletNew20190626D2d(auth)  tblTotal, "tblDTD " (trailing space), tblDTDMobileActivity
 *   Get_ChildOOSG(auth)  TotalCount, tblOOSG, tblChildOOSG, tblVerification, tblCLLSG,
 *                        tblDTDMobileActivityVerification, tblOOSCNew
 *   Get_tblEnrolment_Temp2024(UserName[,Password,IMEINo])  tblEnrolment_Temp, tblEnrolmentCV
 *   Get_ChildRegistrationGKP(auth)  GKP registration/attendance/enrolment/photo/location/session rows
 *   Get_D2dSurvey(auth)  tblHoushold, tblSurvey
 *   Get_ChildRegistrationGKP2023(auth,Flag)  base64(gzip(JSON)) Gyanodaya registration/attendance
 *   Get_ChildRegistrationGKPPlus(auth)       base64(gzip(JSON)) GKP Plus registration/attendance
 *   Get_SurveyExpansion(auth), Get_SurveyExpansion2024(auth)  expansion survey tables
 *   Get_TravelMatrix(auth)  the user's travel rows; Get_TravelMatrixMaster(auth)  travel masters
 *       computed from the location tables
 *   Get_PlanActivity(auth)  tblDTD, tblOOSC, tblPlanActivity, tblRetention, tblRound4Score
 *   Get_VillageData(auth,VillageCode)  the village Change_Village_Block adds: mstSchool, mstTBSchool and the
 *       Gyanodaya, expansion 2024, GKP Plus and GKP session rows of that village (any user's), TotalCount
 *   GettblEnrolment_Retention(UserName,Password,Villagecode)  TotalCount, mstSchool_R (from mstSchool),
 *       "tblEnrolment_Retention " (trailing space), tblEnrolmentRetentionMain of that village
 *   GetReportStatus(UserName)  tbl_Report: one row per day (ReportDate dd-MM-yyyy) of the seven up to today
 *       with visits or D2D contacts in the user's villages, the latest six, oldest first: that day's villages and
 *       the schools visited, counted from its rows
 *   Uploads (sData = {"table":[rows]}; rows upserted by their key column, owner recorded):
 *     InsertUpdatetblPlanActivity2025, InsertUpdatetblTravelMatrixDeatils (Pass must be the password),
 *     TabletPostSessionLoginEntry, TabletPostSessionActivityUpdateSchool, ...Village, ...OfficeNew,
 *     TabletPostSessionDTDNew, PostLoginTables, and the other modules' uploads of ExportData:
 *     TabletPostSessionActivityUpdateBaseline, ...GKP (Tbl_GKP), ...OOSG, ...ChildOOSG,
 *     ...Enrolment (kept as tblEnrolment_Temp, childClass as Class), ...Question (tblQuestion), ...Advisory
 *     (mstInfluencerProfile), and TabletPostSession + the table's name without "tbl" for tblHoushold,
 *     tblSurvey, tblVlgHHImage, tblCLLSG, tblOOSC, tblDTDMobileActivity, the GKP, Gyanodaya and GKPPlus
 *     registrations and attendance, the expansion tables (old and New), tblAudioRecording,
 *     tblSMCAttendanceNew, the Bal Sabha registration and life-skill attendance, the school camp's
 *     registration, attendance and visitors (tblChildRegistrationSchool, tblChildAttendanceSchool,
 *     tblVisitorsSchool), the LSE camp's (tblLCGChildRegistration, tblLSGChildAttendance), the GKP
 *     session tables (tblLocationDetails, tblSessionWiseDetails, tblRandomSessionPhoto), the KGBV
 *     girls and attendance (tblChildRegistrationBalsabhaKGBV, tblChildAttendanceLifeskillKGBV),
 *     tblPanchayatMeeting, tblRatriChaupal, tblEnrollmentRally, tblClusterMeeting, TblCommunitySMC,
 *     TblSMCAttendance, tblVerification, tblOOSCNew and tblDTDMobileActivityVerification
 *     (Pass not checked: the app sends a placeholder)
 *     reply {"Table":[{"RetValue":1}]} or RetValue 0 (unknown user, wrong password, bad sData);
 *     the dd-MM-yyyy dates of the placeholder-Pass uploads are kept as yyyy-MM-ddT00:00:00 (the visit
 *     dates of DAY_FIRST, which the app sends as yyyy-MM-dd, and a visit's cluster meeting date and SMC
 *     members' visit date, sent as dd-MM-yyyy, as dd-MM-yyyy: the form the app writes them in and its
 *     downloads store as sent), and their
 *     yyyy-MM-dd HH:mm:ss times as yyyy-MM-ddTHH:mm:ss (the form the app's downloads read)
 *   UploadTravelMatrix, UploadImageActivitySchool(filebytes base64, sFilename)  file kept; "OK"
 * Rows sent back carry every key the app reads (missing text "", missing unguarded numbers 0) and
 * the "already synced" flag of the device: tblActivityUpdate_School Is_Edited=0, any other
 * Is_Edited/IsEdited=1. Rows go to a user when they are theirs: uploaded by them, or of one of
 * their villages, or created by them; rows with none of these marks go to everyone.
 * GET /files/<name> returns an uploaded file. GET .../TravelMatrixPDF?UserName&Month&Year&FormNo
 * (GlobalString.PDFURL + "TravelMatrixPDF", as PDFDownload asks) returns that travel claim as a PDF
 * made from the user's uploaded travel rows (404 when there are none).
 *
 * Seed (stubs/server/seed, plain CSV, one file per table, columns named as the app's tables):
 *   users.csv: UserName, Password, IMEI (empty = bound at first sign-in), UserID, fristName, Role,
 *   UserLevel, StaffID, Statecode, DistrictCode, BlockCode, Villagecode (cluster), EGClusterCode,
 *   Villages (the user's village codes, ';'-separated). Seeded: fc_north / north@123 (device bound at
 *   first sign-in, state 6) and fc_south / south@123 (device 358240051111110, state 23).
 *   Every other file is a table: the location and master tables, and working rows the app only
 *   downloads (tblDTD, tblEnrolment_Temp, tblEnrolmentCV, tblEnrolment_Retention, tblRetention,
 *   tblRound4Score).
 *
 * Run:   java stubs/server/com/zenmevia/stub/BackendServer.java [port] [seedDir]
 *        (defaults 8089 and stubs/server/seed; prints one line when ready), then start the app
 *        with -Deducategirl.url=http://127.0.0.1:<port>/ExportdataWebservice.asmx
 *        -Deducategirl.uploadurl=http://127.0.0.1:<port>/pms/ExportdataWebservice.asmx
 *        -Deducategirl.reporturl=http://127.0.0.1:<port>/pms/ExportdataWebservice.asmx
 *        -Deducategirl.pdfurl=http://127.0.0.1:<port>/
 *        (read by GlobalString; or assign GlobalString.URL / UPLOADURL / REPORTURL / PDFURL).
 * Tests: BackendServer.start(0, seedDir) returns the bound port; url(path), rows(table), user(name),
 *        file(name) look at the state; BackendServer.stop().
 */
package com.zenmevia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


/**
 * Serves the app's SOAP calls from an in-memory Store. handle reads each POST (gunzipping a gzip
 * body) and parses it with the Xml reader. It takes the Body's first element as the call and that
 * element's children as case-insensitive parameters, runs Store.dispatch while holding the Store's
 * monitor, and wraps the returned text in a response envelope or a fault. Every request and every
 * rows, user and file accessor synchronizes on that one Store instance, so calls are applied one
 * at a time; Store.emit shapes outgoing rows by the SPEC key lists, and uploads pass through
 * Json.parse and Store.upsert keyed by KEYS. start must run before any request or accessor, since
 * they read the static store, which stop sets back to null.
 */
public class BackendServer {

    static final String NS = "http://tempuri.org/";
    static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Master tables sent whole (or scoped by VillageCode / StateCode) by GetMasterDataTabletNew. */
    static final List<String> MASTER_TABLES = Arrays.asList(
            "mst1State", "mst2District", "mst3Block", "mstPanchayat", "mst5Village", "mstSchool",
            "mstTBSchool", "mstTeamBalika", "tblVillageMap", "tblCLT", "tblChildandEnrolment", "tblHoliday",
            "mstLookup", "MstMobileUserRight", "MSTtopicDiscuss", "GKP_Questions", "masterGKP",
            "masterGkpDetails", "masterGKPGyanodaya", "MST_Questions", "MstCampNo", "MstSubCampNo",
            "MstLearningCampMaster", "MstLearningCampMasterAgp", "MstSubLearningCampMaster",
            "mstEnrollmentEntryvalidation", "mstGKPDeatils", "mstGKPMasterReport", "MstGKPSessionSequence",
            "mstLifeSkillGames", "mstOutcome", "mstOutcomeSpecific", "mstSafetySecurity", "mstSubject",
            "MstUserBO", "Tbl_Level", "Tbl_Session", "tblAnualPlanDataDetail", "tblContactTarget",
            "tblDTDMobileActivity2018", "tblTravelFare", "tblTravelMatrixMaximumAmount", "TravelMartrixPerDim");

    /**
     * Keys the app reads from each downloaded array (table|col,col,...; '#' marks a number the app
     * reads with getInt and no guard, so it is sent as 0 when absent).
     */
    static final String SPEC = """
tblDTD|UniqueChildCode,FirstContactDt,Status,HHNo,ChildName,FathersName,TBorFC,VillageCode,Serial,FollowUPCount,GUIDDTDActivityID,Verified,EnrollStatus,EnrollCode,Gender,Gender1,BatchID,SocialCategory,EduationStatus,MigrationDuration,D2dlatitude,D2dlongitude,DOB,ChildName1,FathersName1
tblDTDMobileActivity|UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,GovtID,SamgraID,SchoolCode,SchoolOrVillageName,FollowUPID,IneligibleID,Months,DOB,DOBproof,DOBAvailable,Other,FromPanding6,EnrollmentCategory,ScholarNo,ClassofEnrollment,DateofEnrollment,CreateBy,CreateDate,ModifyBy,ModifyDate,DeleteBy,DeleteDate,DeleteFlag,Fyear,Is_Edited,VillageOptionID,otherSchoolName,GUIDDTDMobileActivity,IsActive,Migrationplace,Enrollmentother,Classother,GUIDOtherMobileActivity,Latitude,Longitude,Availability,IsMobile,Mobile,FollowUpReason,MobileReason,Relation,Implementer,JointVisit,EnrollCategory,Awareness,MobileConfirm,AlternateMobileNumber,AlternatemobileOwneName,RelationChild,ReadyCBL,FCName,TBCode,EnrollSession,DocAvail,DocPending,ImpTBCode,VisitTBCode,JointVisitNew
TblActivityUpdate_Office|UserID,GUID_Office,Meeting,Meeting_FC,MeetingType,MeetingType_Other,Training,Training_FC,TrainingType,TrainingType_Other,Other_FC,Other_specify,ActivityDate,CreatedOn,Is_Edited,VillageCode,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,IsTimeDiffinsec
tblActivityUpdate_School|GUID_School,VillageCode,UserID,SchoolCode,ActivityDate,SMC_OtherDiscussions,SMC_OtherDiscussions_Oth,Others_Description,CreatedOn,UpdatedOn,#BoysToilet,#TapWaterSupply,#TilingToilet,#HandicappedAccessibleToilet,#MultipleHandwashingUnit,#TilingClassroomFloor,#BlackboardsinClassrooms,#ProperPaintingSchool,#DisabledAccessibleRamp,#AppropriateElectricalWiring,#BoysUrinal,#GirlsUrinal,#Furniture,#TapWaterFacility,#SacCls1F,#SacCls2F,#SacCls3F,#SacCls4F,#SacCls5F,#SacCls6F,#SacCls7F,#SacCls8F,#SacCls1M,#SacCls2M,#SacCls3M,#SacCls4M,#SacCls5M,#SacCls6M,#SacCls7M,#SacCls8M,#SacPermTecherF,#SacPermTeacherM,#SacTempTeacherF,#SacTempTeacherM,SacSclDiseCode,SacChartPhoto,TBMeet,MtgDetails,MtgDetInRegister,MtgResolutions,Signature,MembersPresent,SchoolMerge,ContactFCTB,ContactOption,SchoolContactOption,ApproveStatus,SMCPresident,OtherDiseCode,TBCodesmc,MtgPhoto,BalSabaTBCode,SMCDirector,SMCRegister,SMC_Purpose,Photo,Infrastructure,Classrooms,DrinkingWater,GirlsToilet,Electricity,Playground,Slide,BoundaryWall,Kitchen,Teachers_Male,Teachers_Female,Books,CLT_Kit,AnnualData,SIP_Annual,Retention_Annual,StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,TB_Handholding,SMC,SMC_TB,SMC_FC,SMC_Orientation,SMC_TotTrained,SMC_FemaleTrained,SMC_Mtg,SMC_OtherSIP,SACUpdate,SACUpdate_TB,SACUpdate_FC,BalSabha,BalSabha_TB,BalSabha_FC,BalSabha_Formation,BalSabha_Orientation,BalSabha_Chart,BalSabha_Kit,Lifeskill_Games,Lifeskill_Games_TB,Lifeskill_Games_FC,CLT,CLT_TB,CLT_FC,CLT_Pretest,CLT_Posttest,CTL_Midtest,Others,SAC_No_Of_Attended,SAC_Periodic_Checkup,SAC_Listing_Name_Of_Girls,SAC_Listing_Name_Of_Boys,SAC_Girls_Left,SAC_Boys_Left,SAC_Girls_Not_Joined_School,SAC_Boys_Not_Joined_School,Other_TB,Other_FC,Infrastructure_FC,Infrastructure_TB,SIP_Annual_FC,SIP_Annual_TB,Retention_Annual_FC,Retention_Annual_TB,CLT_Pretest_FC,CLT_Pretest_TB,CTL_Midtest_FC,CTL_Midtest_TB,CLT_Posttest_FC,CLT_Posttest_TB,Reason_For_FC,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,IsTimeDiffinsec,SIP_PC,Retention_PC,Clt_Pre_PC,Clt_Mid_PC,Clt_Post_PC,SMC_Meeting_TB,SMC_Meeting_FC,SMC_Meeting,BalSabha_Impossible,Is_Edited,SIP_Complete,CLTHindi,CLTEnglish,CLTMath,LifeSkillGameEntry,GKP_Level1,GKP_Level2,GKP_Level3,GKP_Session1,GKP_Session2,GKP_Session3,GKP_FC,GKP_TB,BalsabaType,Balsabareason
TblCommunitySMC|UniqueCode,VillageCode,ActivityDate,SMCDate,SMCMeeting,SMCMain,SMCMainOther,MeetingImage,FormImage,CreateBy,ModifyDate,ActivityDone,Availability,DeleteFlag,ApproveStatus
TblSMCAttendance|UniqueAttCode,UniqueCode,VillageCode,SchoolCode,CreateDate,CreateBy,ModifyDate,TotalMember,FemaleMember,DeleteFlag
mstInfluencerProfile|UniqueCode,ICCode,ICName,VillageCode,MobileNo,DesignationOther,FatherName,AsOnDate,FamilyOccupationOther,Createby,ModifyBy,InActiveReason,DOB,ActiveDate,createDate,ModifyDate,InActiveDate,INType,Serial,Designation,SocialCategory,Gender,DOBAvailable,AgeAson,EducationLevel,FamilyOccupation,Active
tblChildRegistrationBalsabha|Latitude,Longitude,SchoolCode,SRnumber,UniqueChildRCode,VillageCode,Registrationdate,DOB,CreateDate,ModifyDate,CreateBy,ModifyBy,ChildName,FatherName,MobileNo,Gender,DOBAvailable,Age,Category,Class,DeleteFlag
tblChildAttendanceLifeskill|UniqueCode,UniqueChildRCode,VillageCode,FCName,TBCode,CreateBy,Latitude,Longitude,SchoolCode,AttDate,CreateDate,PaperSet,OMRAnswersEdit,AnswerSheetPhoto,Assessment,ActivityDoneBy,Session,DeleteFlag,Present
tblChildRegistrationBalsabhaKGBV|Latitude,Longitude,SchoolCode,SRnumber,UniqueChildRCode,VillageCode,Registrationdate,DOB,CreateDate,ModifyDate,CreateBy,ModifyBy,ChildName,FatherName,MobileNo,Gender,DOBAvailable,Age,Category,Class,DeleteFlag
tblChildAttendanceLifeskillKGBV|UniqueCode,UniqueChildRCode,VillageCode,FCName,TBCode,CreateBy,Latitude,Longitude,SchoolCode,AttDate,CreateDate,PaperSet,OMRAnswersEdit,AnswerSheetPhoto,Assessment,ActivityDoneBy,Session,DeleteFlag,Present
tblSMCAttendanceNew|UniqueCode,VillageCode,Mobile,Name,CreateBy,SchoolCode,ActivityDate,CreateDate,Gender,DeleteFlag
mstsacupdate|Q1StartDate,Q1EndDate,Q2StartDate,Q2EndDate,Q3StartDate,Q3EndDate,Q4StartDate,Q4EndDate,Q1,Q2,Q3,Q4
tblActivityUpdate_Village|GUID_Village,VillageCode,UserID,ActivityDate,TBHandholding,GSS_Mtg,GSS_Attended,GSS_Agenda,GSS_AgendaOther,GSS_TB,GSS_FC,MM_Mtg,MM_Attended,MM_Agenda,MM_AgendaOther,MM_TB,MM_FC,Com_Mtg,Com_Attended,Com_Agenda,Com_AgendaOther,Com_TB,Com_FC,ComContact,ComContact_Op,ComContact_Op_Other,ComContact_TB,ComContact_FC,StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,Support,Support_Op,Support_Op_Other,Support_FC,Support_TB,Others_FC,Others_TB,Others_Desc,CreatedOn,Reason_For_FC,Longitude,Latitude,IsTimeDiffinsec,Accuracy,Time,IsLatLongOriginal,ComContact_Agenda,ConContact_AgendaOther,Any_Other,Is_Edited,PhotoGSS,PhotoMM,PhotoOtherComm,Com_Mtg2,Com_TB2,Com_FC2,Any_Other2,Com_Agenda2,Com_AgendaOther2,Com_Attended2,PhotoOtherComm2,GSSEnrollHault,GSSChat,GSSImportantperson,otherGSSChat,GSSFemale,GSSMale,MMEnrollHault,MMChat,MMImportantperson,othermmchat,MMFemale,MMMale,OtherEnrollHault,OtherChat,OtherImportantperson,OtherspecifyChat,OtherFemale,OtherMale,CouncilMeetingDate,MeetingBy,TBCode,TBCodemm,Muhalla,Muhallamm,BONotice,ApproveStatus,TBCodeOtherMeet,TBCodeOtherMeet2,CLusterFC,OOSCFCTB,PanchayatFCBPO,RatriFCBPO,RallyFCBPO
tblClusterMeeting|DiscussionOther,ObjectiveOther,UniqueCode,UniqueCodeTB,VillageCode,Objective,Discussion,Latitude,Longitude,CreateBy,MeetDate,CreateDate,Present,DeleteFlag
tblOOSC|UniqueCode,UniqueChildCode,VillageCode,#ContactByID,JointVisit,#ContactType,SchoolCode,OtherSchool,OtherSchoolDise,#ChildEnrolledVarify,#IsChildEnrolled,#ClassId,#EnrollmentSession,#EnrollmentNotVarifiedReason,#ContactPlace,#RelationChild,AwarenessContact,#ConsentMobileNo,MobileNo,#ReasonNotSharing,#ContactStatus,#ContactStatusFailedReason,#ChildDisabledId,#DisabilityType,#ChildtoSchool,#EnrolledSameVillage,OtherVillageName,#ParentReadySchool,#NotSendingReason,#MigrationPlace,#MigrationTime,DateOfBirth,#ChildReadySchool,#NotGoingReason,#IsChildSSMID,ChildSamagraId,#EnrollNextWeek,#ChildAadharAvailable,#ChildBirthCardAvailable,#FamilySSMIDAvailable,FamilySamagraId,#FamilyAadharAvailable,#FamilyRationCardAvailable,#IsDocumentChecked,#FamilyJanadharAvailable,CreateDate,CreateBy,ModifyDate,ModifyBy,#NotEnrolledReason,#DeleteFlag,#ChildNameOnCard,#ChildAadharAvailableOth,#EnrollNextWeekOth,#NotEnrolledReasonOth,#ChildBirthCardAvailableOth,#FamilyAadharAvailableOth,#FamilyRationCardAvailableOth,#ChildNameOnCardOth,OtherSchool1,OtherPlace,ActivityDate,#ChildtoSchoolGrid,#IsShardaSheetShared,TbNameContact,TbNameVisit,Latitude,Longitude,SamajikYojna,SikshaYojna,SchoolCodeNew,ChildName,FatherName,DOBNew,#Age,OOSCEnrollCode
tblPanchayatMeeting|UniqueCode,VillageCode,#FcBpo,FcBpoDate,PradhanName,PradhanMob,MeetObjective,MeetObjectiveOther,MeetMainDis,MeetMainDisOther,MeetImpDec,PresentMember,PresentMemberOther,#PradhanM,#PradhanF,#WardMemberM,#WardMemberF,#PanchayatSecretaryM,#PanchayatSecretaryF,#AnganwadiWorkerM,#AnganwadiWorkerF,#PrincipalM,#PrincipalF,#ClusterCoordinatorM,#ClusterCoordinatorF,#SMCMemberM,#SMCMemberF,#AnmAshaM,#AnmAshaF,#OtherVillagersM,#OtherVillagersF,CreateDate,CreateBy,ModifyDate,ModifyBy,#DeleteFlag,ActivityDate,#TeamBalikaM,#TeamBalikaF
tblRatriChaupal|UniqueCode,ActivityDate,VillageCode,#FcBpo,FcBpoDate,MohallaName,RCStartTime,RCEndTime,#FilmShown,MeetObjective,MeetObjectiveOther,MeetMainDis,MeetMainDisOther,MeetMainPerson,MeetMainPersonOther,MeetEGPerson,MeetEGPersonOther,#PresentOOSG,#PresentMale,#PresentFemale,CreateDate,CreateBy,ModifyDate,ModifyBy,#DeleteFlag
tblEnrollmentRally|UniqueCode,VillageCode,ActivityDate,#FcBpo,FcBpoDate,#RallyType,SchoolName,OtherSchoolName,RallyEGPerson,RallyEGPersonOther,RallyMainPerson,RallyMainPersonOther,#PresentOOSG,#PresentMale,#PresentFemale,CreateDate,CreateBy,ModifyDate,ModifyBy,#DeleteFlag
tbl_Report|VillageName,#VillageCount,NameofSchool,#NoOfSchool,#NoOfTBHH,#SIC,#GSS,#MM,#D2Dhh,#RetentionAnnualData,#SMCOrientation,#SMCMemberTrained,#SMCFemaleTrained,#SMCMeeting,#SIPprepared,#SIPcompleted,#BC_Form,#BC_Kit,#BC_Chart,#BC_Orientation,#Clt_Kit,#Clt_Pre,#Clt_Post,#Clt_Mid,#SAC Update,#Girls_Contact,#Boys_Contact,#Meeting,ReportDate,#IsSequence
tblOOSG|IsFCTB,TBCode,UniqueOOSGCode,VillageCode,ActivityDate,ContactType,MeetingType,MeetingOther,IndividualType,IndividualOther,CIOOSG,DeleteFlag,CreateDate,CreateBy,ModifyDate,ModifyBy
tblChildOOSG|UniqueOOSGChildCode,UniqueOOSGCode,ChildName,FatherName,Gender,DeleteFlag,OOFlag,Landmark,CreateDate,CreateBy,ModifyDate,ModifyBy,EducationStatus
tblVerification|UniqueVerificationCode,UniqueOOSGChildCode,UniqueOOSGCode,VillageCode,ActivityDate,EligiblEnroll,GirlTarget,TargetReason,TargetReasonOther,ChildName,FatherName,MotherName,SurName,Gender,DOBAvail,Age,DOB,AgeProof,Mauhalla,EGHHNo,SocialCategory,FamilyOccupation,EducationStatus,SchoolName,SchoolLevel,Class,DropoutReason,NeverEnrollReason,ShareMobile,MobileNo,ReasonNotShareMobNo,IneligibleReason,CreateDate,CreateBy,ModifyDate,ModifyBy,SamagraID,D2DUID,DeleteFlag
tblCLLSG|UniqueCLLSGCode,VillageCode,ActivityDate,ActivityDoneBy,ChildNo,DeleteFlag,FCName,TBCode,EntryDate,Game,ModifyDate,CreateBy
tblDTDMobileActivityVerification|FCName,TBCode,ImpTBCode,VisitTBCode,JointVisitNew,EnrollSession,DocAvail,DocPending,AlternateMobileNumber,AlternatemobileOwneName,RelationChild,ReadyCBL,Implementer,JointVisit,EnrollCategory,Awareness,MobileConfirm,Relation,MobileReason,Availability,IsMobile,Mobile,FollowUpReason,UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,GovtID,SamgraID,SchoolCode,SchoolOrVillageName,Latitude,Longitude,FollowUPID,IneligibleID,Months,DOB,DOBproof,DOBAvailable,Other,FromPanding6,EnrollmentCategory,ScholarNo,ClassofEnrollment,DateofEnrollment,CreateBy,CreateDate,ModifyBy,ModifyDate,DeleteBy,DeleteDate,DeleteFlag,Fyear,Is_Edited,VillageOptionID,otherSchoolName,GUIDDTDMobileActivity,IsActive,Migrationplace,Enrollmentother,Classother,GUIDOtherMobileActivity
tblOOSCNew|UniqueCode,UniqueChildCode,VillageCode,#ContactByID,JointVisit,#ContactType,SchoolCode,OtherSchool,OtherSchoolDise,#ChildEnrolledVarify,#IsChildEnrolled,#ClassId,#EnrollmentSession,#EnrollmentNotVarifiedReason,#ContactPlace,#RelationChild,AwarenessContact,#ConsentMobileNo,MobileNo,#ReasonNotSharing,#ContactStatus,#ContactStatusFailedReason,#ChildDisabledId,#DisabilityType,#ChildtoSchool,#EnrolledSameVillage,OtherVillageName,#ParentReadySchool,#NotSendingReason,#MigrationPlace,#MigrationTime,DateOfBirth,#ChildReadySchool,#NotGoingReason,#IsChildSSMID,ChildSamagraId,#EnrollNextWeek,#ChildAadharAvailable,#ChildBirthCardAvailable,#FamilySSMIDAvailable,FamilySamagraId,#FamilyAadharAvailable,#FamilyRationCardAvailable,#IsDocumentChecked,#FamilyJanadharAvailable,CreateDate,CreateBy,ModifyDate,ModifyBy,#NotEnrolledReason,#DeleteFlag,#ChildNameOnCard,#ChildAadharAvailableOth,#EnrollNextWeekOth,#NotEnrolledReasonOth,#ChildBirthCardAvailableOth,#FamilyAadharAvailableOth,#FamilyRationCardAvailableOth,#ChildNameOnCardOth,OtherSchool1,OtherPlace,ActivityDate,#ChildtoSchoolGrid,#IsShardaSheetShared,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,SamajikYojna,SikshaYojna,SchoolCodeNew
tblChildRegistrationGKP|UniqueEnrollCode,UniqueChildRCode,VillageCode,SchoolCode,ChildName,FatherName,SRNumber,CreateBy,ModifyBy,Latitude,Longitude,Registrationdate,CreateDate,ModifyDate,#NewRecord,Gender,Class,Category,DeleteFlag
tblLocationDetails|UniqueCode,VillageCode,SchoolCode,Latitude,Longitude,Accuracy,CreateBy,CreateDate
tblSessionWiseDetails|VillageCode,SchoolCode,SchoolGKPLevel,GKPLevel,Session,Latitude,Longitude,GPS15,GPS15Long,GPS30,GPS30Long,OTPCode,OCRLocation,OCRLocationLong,OCRImageName,TBCode,UniqueCode,CreateBy,SessionStartLat,SessionStartLon,QRFailedLat,QRFailedLon,Subject,QRScanStatus,QRValidationStatus,LocationAlert,OCRStatus,IsCompleted,IsFCTB,DeleteFlag,StartTime,EndTime,AttDate,CreateDate,AlertGPSSignal,AlertWithoutQR,AlertOut100mScan,AlertOut100mProceed,Alert30min,Alert90min,AlertOTP,AlertQRFailed,AlertOCRFailed
tblChildAttendanceGKP|StartTime,EndTime,UniqueCode,UniqueChildRCode,VillageCode,SchoolCode,FCName,TBCode,AttDate,CreateDate,GKPLevel,Session,LocalComplete,CreateBy,Latitude,Longitude,ActivityDoneBy,Subject,SessionType,Present,HindiA1,HindiA2,HindiA3,HindiA4,HindiM1,HindiM2,HindiM3,HindiM4,EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1,EnglishM2,EnglishM3,EnglishM4,MathA1,MathA2,MathA3,MathA4,MathA5,MathA6,MathM1,MathM2,MathM3,MathM4,MathM5,MathM6,DeleteFlag,NotPresentFlag,SessionID,ModifyLatitude,ModifyLongitude,ModifyBy,ModifyDate,SchoolGKPLevel
tblEnrolmentGKP|UniqueChildCode,VillageCode,SchoolCode,ChildName,FatherName,SRNO,EnrolmentDate,Gender,Class,Category,Age
tblRandomSessionPhoto|GUID,VillageCode,SchoolCode,CreateDate,AttDate,GKPLevel,Session,Subject,PicName
tblHoushold|UniqueCode,VillageCode,SchoolCode,MohallaName,HHNo,#ChildAvailable,#Reason,MotherName,FatherName,Mobile,#Religion,#SocialCategory,#FamilyBusiness,CreateBy,Createdate,ModifyBy,ModifyDate,#DeleteFlag,Latitude,Longitude,SurveyStartTime,SurveyEndTime,#TotalChild
tblSurvey|UniqueHHCode,UniqueCode,VillageCode,ChildName,#Gender,#IsVerification,#Verification,#DOBAvailable,DOB,#Age,#AadharAvailable,#EduationStatus,#Class,#IsPrivateSchool,SchoolCode,OtherSchool,#Reason,#Migration,CreateBy,Createdate,ModifyBy,ModifyDate,#DeleteFlag,Latitude,Longitude,#IsDropOut,#IsNotEnrolled,#EduationStatusVerify,#ClassVerify,SchoolCodeVerify,OtherSchoolVerify,#ReasonVerify,#MigrationVerify,#IsPrivateSchoolVerify,#LastSchoolVisit,#AgeAsOn,HHNo
tblPlanActivity|UniquePlanCode,VillageCode,PlanDate,ActivityID,SupportBy,TBCode,BOCode,OOSG,Retention,Remarks,CreateBy,ModifyBy,CreateDate,ModifyDate,#DeleteFlag,#Status,#WeekNo,#Month,Latitude,Longitude,Meeting,Travel,Holiday,Leave,Outcome,SpecificOutcome,#IsHalfDay,#IsHours,ActivityTypeID,Enrollment,SMC,GKP,LSE,SchoolCode,Other,#Round,LeaveType
tblRetention|UniqueChildCode,Uniqueid,ChildUniqueID,ClusterCode,VillageCodeCurrentYr,VillageCodePreviousYr,SchoolName,Latitude,Longitude
tblRound4Score|VillageCode,Villagename,ClusterCode,#OSSCUni,#TotalSchool,#WithoutEnrollSchool,#Schoolwithoutenrollment,#IncompleteSR,#LowhangingUniverse,TotalLow,ZeroEnrollment,IncompleteSRPer,FinalToal,TotalGKP,#TotalSession,#TotalBalSession,#RTHighDoc,#NRTLowDoc,#NRTHighDoc,TotaAnnual
tblEnrolment_Temp|#FromD2DList,#ECategory,#SourceInfo,IncompleteReason,MotherName,Latitude,Longitude,EnTBcode,TBFC,ReverseChild,DuplicateCount,IsDoBoFlag,EnrolmentMatching,MatchFlag,ReasonFlag,IsSameVillage,RejectReason,VillageName,SealFormImage,UniqueChildCode,TemporaryID,ChildCode,ApprovalStatus,Class,Source,SealSign,VillageCode,ChildName,FatherName,Gender,AgeAson,AsOnDate,Session,SchoolCode,Serial,EnrolmentDate,DOB,Category,Status,Createdate,CreateBy,ModifyDate,ModifyBy,HouseNo,D2dChildCode,DeleteFlag,SamgraID,ChildLastName,FatherLastName,ActivityDate,IsComplete,IsDTD,FormNo,IsUploadPic,ChildNameH,ChildLastNameH,FatherNameH,FatherLastNameH
tblEnrolmentCV|enr_cv_possible,possible_child_cv,UniqueChildCode,VillageCode,SchoolCode,check_dob,correct_class,correct_doa,correct_dob,not_possible_child_cv_reason,submission_time,entry_with_error,risk,correct_sr
mstSchool_R|VillageCode,SchoolCode,SchoolCodeID,DISECode,Name,NameLocalLng,Address,SchoolLevel,PrincipalName,PrincipalContact,InterventionStartDt,InterventionPlanDt,BhamashahName,BhamashahAddress,BhamashahContact,Active,ActiveTill,Control,TeacherContactNo,TeacherName,WorkingStatus,ManagementType
tblEnrolment_Retention|NewSR,ChildUniqueID,Latitude,Longitute,UniqueChildCode,VillageCode,SchoolCode,ChildName,FatherName,Serial,RetentionDate,Uniqueid,SourceOther,Class,AnnualExamStatus,SourceofData,PresentStatus,AbsentReason,ApproveRetention,NameofChildAvailable,SupportforChildRegularty,ReasonforchildnotinReg,IsChildAvailableClassToday,ChildPrestent_Last2Week,PresentClass,IsSRRight,DOReason,LastPresentDate
tblEnrolmentRetentionMain|MergeSchoolCode,SchoolName,SchoolDiseCode,UniqueCode,CreatedBy,ModifyBy,ImageName,Latitude,Longitute,CreatedDate,ModifyDate,VillageCode,SchoolCode,SchoolStatus,FCTakeDataAttendance,ReasonnotTakingData,Teacherallow,Merged
TblActivityUpdate_Baseline|UserID,GUID_Baseline,VillageProfile_FC,VillageProfile_PC,SchoolCode,VillageCode,ActivityDate,CreatedOn,D2D_FC,D2D_TB,NoOfSurvey,D2D_PC,School_FC,School_PC,IsEdited,VillageProfile,D2D,School_Camp,Longitude,Latitude,IsTimeDiffinsec,Accuracy,Time,IsLatLongOriginal
""";

    /** Key column(s) each table's rows are upserted by; "UniqueCode" when not listed. */
    static final String KEYS = """
tblDTD=UniqueChildCode
tblDTDMobileActivity=GUIDDTDMobileActivity
tblDTDMobileActivityVerification=GUIDDTDMobileActivity
TblActivityUpdate_Office=GUID_Office
tblActivityUpdate_School=GUID_School
tblActivityUpdate_Village=GUID_Village
TblActivityUpdate_Baseline=GUID_Baseline
TblSMCAttendance=UniqueAttCode
tblChildRegistrationBalsabha=UniqueChildRCode
tblChildRegistrationBalsabhaKGBV=UniqueChildRCode
tblChildRegistrationGKP=UniqueChildRCode
tblChildRegistrationGyanodaya=UniqueChildRCode
tblChildRegistrationGKPPlus=UniqueChildRCode
tblChildRegistrationSchool=UniqueChildRCode
tblLCGChildRegistration=UniqueChildLSGCode
tblOOSG=UniqueOOSGCode
tblChildOOSG=UniqueOOSGChildCode
tblVerification=UniqueVerificationCode
tblClusterMeeting=UniqueCode,UniqueCodeTB
tblCLLSG=UniqueCLLSGCode
tblVlgHHImage=VillageCode
tblEnrolmentGKP=UniqueChildCode
tblRandomSessionPhoto=GUID
tblPlanActivity=UniquePlanCode
tblRetention=UniqueChildCode
tblRound4Score=VillageCode
tblEnrolment_Temp=UniqueChildCode
tblEnrolmentCV=UniqueChildCode
tblEnrolment_Retention=UniqueChildCode
Tbl_GKP=GUID_GKP
tblQuestion=GUID,SR
Tbl_User_Login=UniqueID,_Owner
tblTravelConsent=Date,_Owner
tblActivityUpdate_CLT=GUID_School,Term,Subject,Question
tblActivityUpdate_CTLImplementation=GUID_School,Subject,CLTGroup
tblActivityUpdate_LifeskillGames=GUID_School,GameNo
mstVillageTravel=VillageCode
mstBlockTravel=BlockCode
mstClusterTravel=ClusterCode
""";

    static final Pattern INT = Pattern.compile("-?(0|[1-9][0-9]{0,8})");
    static final Pattern DMY = Pattern.compile("[0-3][0-9]-[01][0-9]-[12][0-9]{3}");
    static final Set<String> DAY_FIRST = Set.of("tblActivityUpdate_School.ActivityDate", "tblActivityUpdate_Village.ActivityDate",
            "tblClusterMeeting.MeetDate", "tblSMCAttendanceNew.ActivityDate");
    static final Pattern YMDHMS = Pattern.compile("[12][0-9]{3}-[01][0-9]-[0-3][0-9] [0-2][0-9]:[0-5][0-9]:[0-5][0-9]");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private static HttpServer http;
    private static ExecutorService pool;
    private static Store store;

    // ------------------------------------------------------------------ start / stop

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public static synchronized int start(int port, String seedDir) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already running on port " + port());
        }
        Store s = new Store();
        s.load(new File(seedDir));
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        h.createContext("/", BackendServer::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        h.setExecutor(pool);
        h.start();
        store = s;
        http = h;
        return h.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
            store = null;
        }
    }

    /** The bound port (0 when stopped). */
    public static synchronized int port() {
        return http == null ? 0 : http.getAddress().getPort();
    }

    /** http://127.0.0.1:port + path, e.g. url("/ExportdataWebservice.asmx"). */
    public static String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** A copy of the rows held for a table (for tests). */
    public static List<Map<String, String>> rows(String table) {
        Store s = store;
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (s) {
            for (Map<String, String> r : s.table(table)) {
                out.add(new TreeMap<>(r));
            }
        }
        return out;
    }

    /** A copy of a user's account row (for tests), or null. */
    public static Map<String, String> user(String userName) {
        Store s = store;
        synchronized (s) {
            Map<String, String> u = s.users.get(userName);
            return u == null ? null : new TreeMap<>(u);
        }
    }

    /** An uploaded file's bytes, or null. */
    public static byte[] file(String name) {
        Store s = store;
        synchronized (s) {
            return s.files.get(name);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed";
        int bound = start(port, seed);
        System.out.println("BackendServer ready on http://127.0.0.1:" + bound + "/ExportdataWebservice.asmx (seed "
                + new File(seed).getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP / SOAP

    static final class Fault extends Exception {
        Fault(String message) {
            super(message);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        boolean soap12 = true;
        try {
            String method = ex.getRequestMethod();
            if ("GET".equals(method)) {
                String path = ex.getRequestURI().getPath();
                int at = path.indexOf("/files/");
                if (at >= 0) {
                    byte[] f = file(java.net.URLDecoder.decode(path.substring(at + 7), StandardCharsets.UTF_8));
                    send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
                } else if (path.endsWith("/TravelMatrixPDF")) {
                    Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    String query = ex.getRequestURI().getRawQuery();
                    for (String kv : (query == null ? "" : query).split("&")) {
                        int eq = kv.indexOf('=');
                        if (eq > 0) {
                            q.put(java.net.URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                                    java.net.URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                        }
                    }
                    byte[] pdf;
                    Store s = store;
                    synchronized (s) {
                        pdf = s.travelPdf(q);
                    }
                    send(ex, pdf == null ? 404 : 200, "application/pdf", pdf == null ? new byte[0] : pdf);
                } else {
                    send(ex, 200, "text/plain;charset=utf-8",
                            "BackendServer stand-in: POST SOAP 1.1/1.2 requests to .../ExportdataWebservice.asmx\n"
                                    .getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "text/plain", new byte[0]);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            soap12 = !ct.toLowerCase(Locale.ROOT).startsWith("text/xml");
            XNode envelope = Xml.parse(new String(body, StandardCharsets.UTF_8));
            if (!"Envelope".equals(envelope.local) || !(ENV11.equals(envelope.ns) || ENV12.equals(envelope.ns))) {
                throw new Fault("Not a SOAP envelope");
            }
            soap12 = ENV12.equals(envelope.ns);
            XNode bodyEl = envelope.child(envelope.ns, "Body");
            XNode call = bodyEl == null || bodyEl.children.isEmpty() ? null : bodyEl.children.get(0);
            if (call == null) {
                throw new Fault("Empty SOAP Body");
            }
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (XNode p : call.children) {
                boolean nil = "true".equals(p.attrs.get("{" + XSI + "}nil"));
                params.put(p.local, nil ? null : p.text.toString());
            }
            // The web method comes only from the Body's first element: the SOAPAction header (SOAP
            // 1.1) and the action parameter of the Content-Type (SOAP 1.2) are never read, unlike
            // an ASMX service, which by default routes each request by that action.
            String name = call.local;
            String result;
            Store s = store;
            synchronized (s) {
                result = s.dispatch(name, params);
            }
            // One line a call, so a person running the app sees what reached the stand-in and what it answered.
            System.out.println("BackendServer: " + name + " -> " + (result.length() > 80 ? result.substring(0, 80) + "..." : result));
            StringBuilder sb = new StringBuilder(result.length() + 400);
            sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            sb.append("<soap:Envelope xmlns:soap=\"").append(soap12 ? ENV12 : ENV11)
                    .append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
            sb.append("<soap:Body><").append(name).append("Response xmlns=\"").append(NS).append("\"><")
                    .append(name).append("Result>").append(xml(result)).append("</").append(name).append("Result></")
                    .append(name).append("Response></soap:Body></soap:Envelope>");
            reply(ex, 200, soap12, sb.toString());
        } catch (Fault f) {
            reply(ex, 500, soap12, fault(soap12, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, soap12, fault(soap12, "Server was unable to process request. ---> " + e));
        }
    }

    static String fault(boolean soap12, String message) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(soap12 ? ENV12 : ENV11).append("\"><soap:Body><soap:Fault>");
        if (soap12) {
            sb.append("<soap:Code><soap:Value>soap:Receiver</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">")
                    .append(xml(message)).append("</soap:Text></soap:Reason><soap:Detail /></soap:Fault>");
        } else {
            sb.append("<faultcode>soap:Server</faultcode><faultstring>").append(xml(message))
                    .append("</faultstring><detail /></soap:Fault>");
        }
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    static void reply(HttpExchange ex, int status, boolean soap12, String xml) throws IOException {
        String ct = soap12 ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
        send(ex, status, ct, xml.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        String ae = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (ae != null && ae.toLowerCase(Locale.ROOT).contains("gzip") && data.length > 0) {
            data = gzip(data);
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        // One request per connection, as the client asks: a kept-alive socket that this side
        // closes would make a later request fail with "Connection reset".
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
        ex.close();
    }

    static String xml(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&') sb.append("&amp;");
            else if (c == '<') sb.append("&lt;");
            else if (c == '>') sb.append("&gt;");
            else if (c == '\r') sb.append("&#xD;");
            else sb.append(c);
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(data);
        }
        return bos.toByteArray();
    }

    // ------------------------------------------------------------------ data

    /** A row: column name -> text, column names compared without case. */
    static Map<String, String> newRow() {
        return new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    static final class Store {
        final Map<String, List<Map<String, String>>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, Map<String, String>> users = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new TreeMap<>();
        final Map<String, List<String>> spec = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String[]> keys = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Store() {
            for (String line : SPEC.split("\n")) {
                int bar = line.indexOf('|');
                if (bar > 0) {
                    spec.put(line.substring(0, bar), Arrays.asList(line.substring(bar + 1).split(",")));
                }
            }
            for (String line : KEYS.split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    keys.put(line.substring(0, eq), line.substring(eq + 1).split(","));
                }
            }
        }

        List<Map<String, String>> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        void load(File dir) throws IOException {
            File[] list = dir.listFiles((d, n) -> n.endsWith(".csv"));
            if (list == null) {
                throw new IOException("seed directory not found: " + dir.getAbsolutePath());
            }
            Arrays.sort(list);
            for (File f : list) {
                String name = f.getName().substring(0, f.getName().length() - 4);
                List<Map<String, String>> rows = readCsv(f);
                if (name.equals("users")) {
                    for (Map<String, String> u : rows) {
                        users.put(u.get("UserName"), u);
                    }
                } else {
                    table(name).addAll(rows);
                }
            }
        }

        // -------------------------------------------------------------- dispatch

        String dispatch(String m, Map<String, String> p) throws Fault {
            switch (m) {
                case "GetUserLoginAuthenticate": return signIn(p);
                case "PasswordChange": return passwordChange(p);
                case "Get_Master_LoadNew": return locations(p, "");
                case "Get_Master_LoadNew2020": return locations(p, "_R");
                case "GetMasterDataTabletNew": return master(p);
                case "GetMasterDataTabletNew20190725":
                    return download(p, "tblActivityUpdate_School", "tblSMCAttendanceNew", "TblCommunitySMC",
                            "TblSMCAttendance", "mstInfluencerProfile", "tblChildRegistrationBalsabha",
                            "tblChildAttendanceLifeskill", "tblChildRegistrationBalsabhaKGBV",
                            "tblChildAttendanceLifeskillKGBV", "mstsacupdate", "tblActivityUpdate_Village",
                            "tblClusterMeeting", "tblOOSC", "tblPanchayatMeeting", "tblRatriChaupal",
                            "tblEnrollmentRally", "TblActivityUpdate_Office", "TblActivityUpdate_Baseline");
                case "GetMasterDataTabletNew20190626D2d":
                    return download(p, "#tblTotal", "tblDTD ", "tblDTDMobileActivity");
                case "Get_ChildOOSG":
                    return download(p, "#TotalCount", "tblOOSG", "tblChildOOSG", "tblVerification", "tblCLLSG",
                            "tblDTDMobileActivityVerification", "tblOOSCNew");
                case "Get_tblEnrolment_Temp2024": return download(p, "tblEnrolment_Temp", "tblEnrolmentCV");
                case "Get_ChildRegistrationGKP":
                    return download(p, "tblChildRegistrationGKP", "tblChildAttendanceGKP", "tblEnrolmentGKP",
                            "tblRandomSessionPhoto", "tblLocationDetails", "tblSessionWiseDetails");
                case "Get_D2dSurvey": return download(p, "tblHoushold", "tblSurvey");
                case "Get_ChildRegistrationGKP2023":
                    return zipped(download(p, "tblChildRegistrationGyanodaya", "tblChildAttendanceGyanodaya"));
                case "Get_ChildRegistrationGKPPlus":
                    return zipped(download(p, "tblChildRegistrationGKPPlus", "tblChildAttendanceGKPPlus"));
                case "Get_SurveyExpansion":
                    return download(p, "tblHousholdExpansion", "tblSurveyExpansion", "tblExpOtherVillageDetails",
                            "tblBalikaAndInfluencer", "tblAudioRecording");
                case "Get_SurveyExpansion2024":
                    return download(p, "tblHousholdExpansionNew", "tblSurveyExpansionNew",
                            "tblExpOtherVillageDetailsNew", "tblBalikaAndInfluencerNew");
                case "Get_TravelMatrix":
                    return download(p, "tblTravelMatrixDeatils2024", "tblTravelMatrixExpens", "tblTravelMatrixPerDiem");
                case "Get_TravelMatrixMaster": return travelMaster(p);
                case "Get_PlanActivity":
                    return download(p, "tblDTD", "tblOOSC", "tblPlanActivity", "tblRetention", "tblRound4Score");
                case "GettblEnrolment_Retention": return retention(p);
                case "Get_VillageData": return villageData(p);
                case "GetReportStatus": return report(p);
                case "InsertUpdatetblPlanActivity2025":
                case "InsertUpdatetblTravelMatrixDeatils":
                    return upload(p, true);
                case "TabletPostSessionLoginEntry":
                case "TabletPostSessionActivityUpdateSchool":
                case "TabletPostSessionActivityUpdateVillage":
                case "TabletPostSessionDTDNew":
                case "TabletPostSessionActivityUpdateOfficeNew":
                case "TabletPostSessionActivityUpdateBaseline":
                case "TabletPostSessionGKP":
                case "TabletPostSessionOOSG":
                case "TabletPostSessionChildOOSG":
                case "TabletPostSessionEnrolment":
                case "TabletPostSessionQuestion":
                case "TabletPostSessionAdvisory":
                case "TabletPostSessionHoushold": case "TabletPostSessionSurvey": case "TabletPostSessionVlgHHImage":
                case "TabletPostSessionCLLSG": case "TabletPostSessionOOSC": case "TabletPostSessionDTDMobileActivity":
                case "TabletPostSessionChildRegistrationGKP": case "TabletPostSessionChildAttendanceGKP":
                case "TabletPostSessionChildRegistrationGyanodaya": case "TabletPostSessionChildAttendanceGyanodaya":
                case "TabletPostSessionChildRegistrationGKPPlus": case "TabletPostSessionChildAttendanceGKPPlus":
                case "TabletPostSessionHousholdExpansion": case "TabletPostSessionSurveyExpansion":
                case "TabletPostSessionExpOtherVillageDetails": case "TabletPostSessionBalikaAndInfluencer":
                case "TabletPostSessionHousholdExpansionNew": case "TabletPostSessionSurveyExpansionNew":
                case "TabletPostSessionExpOtherVillageDetailsNew": case "TabletPostSessionBalikaAndInfluencerNew":
                case "TabletPostSessionAudioRecording":
                case "TabletPostSessionSMCAttendanceNew":
                case "TabletPostSessionChildRegistrationBalsabha": case "TabletPostSessionChildAttendanceLifeskill":
                case "TabletPostSessionChildRegistrationSchool": case "TabletPostSessionChildAttendanceSchool":
                case "TabletPostSessionVisitorsSchool":
                case "TabletPostSessionLCGChildRegistration": case "TabletPostSessionLSGChildAttendance":
                case "TabletPostSessionLocationDetails": case "TabletPostSessionSessionWiseDetails":
                case "TabletPostSessionRandomSessionPhoto":
                case "TabletPostSessionChildRegistrationBalsabhaKGBV": case "TabletPostSessionChildAttendanceLifeskillKGBV":
                case "TabletPostSessionPanchayatMeeting": case "TabletPostSessionRatriChaupal":
                case "TabletPostSessionEnrollmentRally": case "TabletPostSessionClusterMeeting":
                case "TabletPostSessionCommunitySMC": case "TabletPostSessionSMCAttendance":
                case "TabletPostSessionVerification": case "TabletPostSessionOOSCNew":
                case "TabletPostSessionDTDMobileActivityVerification":
                case "PostLoginTables":
                    return upload(p, false);
                case "UploadTravelMatrix":
                case "UploadImageActivitySchool":
                    return uploadFile(p);
                default:
                    throw new Fault("Unknown web method " + m + ".");
            }
        }

        // -------------------------------------------------------------- accounts

        /** The user when name, password and device id check out; binds a first device id if asked. */
        Map<String, String> check(Map<String, String> p, boolean bind) {
            String name = p.get("UserName");
            Map<String, String> u = name == null ? null : users.get(name);
            if (u == null) {
                return null;
            }
            if (p.containsKey("Password") && !String.valueOf(u.get("Password")).equals(p.get("Password"))) {
                return null;
            }
            String sent = nz(p.get("IMEINo"));
            String bound = nz(u.get("IMEI"));
            if (sent.length() > 0 && bound.length() > 0 && !sent.equals(bound)) {
                return null;
            }
            if (bind && sent.length() > 0 && bound.length() == 0) {
                u.put("IMEI", sent);
            }
            return u;
        }

        String signIn(Map<String, String> p) {
            Map<String, String> u = p.containsKey("Password") ? check(p, true) : null;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("RetValue", u == null ? 0 : 1);
            if (u != null) {
                for (String c : new String[] {"UserID", "UserName", "fristName", "Role", "UserLevel", "Statecode",
                        "DistrictCode", "BlockCode", "Villagecode", "EGClusterCode"}) {
                    row.put(c, nz(u.get(c)));
                }
            }
            return table1(row);
        }

        String passwordChange(Map<String, String> p) {
            String name = p.get("UserName");
            String pw = p.get("Password");
            Map<String, String> u = name == null ? null : users.get(name);
            if (u == null || pw == null || pw.isEmpty()) {
                return "0";
            }
            u.put("Password", pw);
            return "1";
        }

        static String table1(Map<String, Object> row) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("Table", Collections.singletonList(row));
            return Json.write(o);
        }

        static String retValue(int v) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("RetValue", v);
            return table1(row);
        }

        Set<String> villages(Map<String, String> u) {
            Set<String> s = new LinkedHashSet<>();
            for (String v : nz(u.get("Villages")).split(";")) {
                if (!v.trim().isEmpty()) {
                    s.add(v.trim());
                }
            }
            return s;
        }

        /** Codes of the given column over the user's villages (StateCode, DistrictCode, ...). */
        Set<String> villageCodes(Map<String, String> u, String column) {
            Set<String> mine = villages(u);
            Set<String> out = new HashSet<>();
            for (Map<String, String> v : table("mst5Village")) {
                if (mine.contains(v.get("VillageCode"))) {
                    out.add(nz(v.get(column)));
                }
            }
            return out;
        }

        /** Whether a working row belongs to the user (uploaded by them, their village, created by them). */
        boolean visible(Map<String, String> row, Map<String, String> u) {
            String owner = nz(row.get("_Owner"));
            if (owner.length() > 0 && owner.equalsIgnoreCase(u.get("UserName"))) {
                return true;
            }
            String vc = nz(row.get("VillageCode"));
            if (vc.isEmpty()) {
                vc = nz(row.get("VillageCodeCurrentYr"));
            }
            if (vc.length() > 0) {
                return villages(u).contains(vc);
            }
            if (owner.length() > 0) {
                return false;
            }
            boolean marked = false;
            for (String c : new String[] {"CreateBy", "CreatedBy", "UserID"}) {
                String v = nz(row.get(c));
                if (v.length() > 0) {
                    marked = true;
                    if (v.equalsIgnoreCase(u.get("UserID")) || v.equalsIgnoreCase(u.get("UserName"))) {
                        return true;
                    }
                }
            }
            return !marked;
        }

        // -------------------------------------------------------------- downloads

        static final String[][] LOCATIONS = {
                {"S", "mst1State", null, "StateCode"},
                {"D", "mst2District", "StateCode", "DistrictCode"},
                {"B", "mst3Block", "DistCode", "BlockCode"},
                {"P", "mstPanchayat", "BlockCode", "PanchayatCode"},
                {"V", "mst5Village", "PCode", "VillageCode"}};

        String locations(Map<String, String> p, String suffix) throws Fault {
            String flag = nz(p.get("Flag")).trim().toUpperCase(Locale.ROOT);
            for (String[] l : LOCATIONS) {
                if (l[0].equals(flag)) {
                    String filter = l[2] == null ? null : nz(p.get(l[2]));
                    // the filter parameter names the parent's code column
                    String parentCol = l[2] == null ? null
                            : l[2].equals("DistCode") ? "DistrictCode" : l[2].equals("PCode") ? "PanchayatCode" : l[2];
                    // the 2020 picker names its user: states are those of the user (the app keeps the first)
                    Map<String, String> user = users.get(nz(p.get("UserName")));
                    if (l[2] == null && suffix.length() > 0 && user != null) {
                        parentCol = "StateCode";
                        filter = nz(user.get("Statecode"));
                    }
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, String> r : table(l[1])) {
                        if (parentCol == null || nz(r.get(parentCol)).equals(filter)) {
                            Map<String, String> copy = new TreeMap<>(r);
                            if (suffix.length() > 0 && l[0].equals("V")) {
                                copy.put("FieldCoordinator", session(LocalDate.now()));
                            }
                            rows.add(emit(l[1], copy));
                        }
                    }
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put(l[1] + suffix, rows);
                    return Json.write(o);
                }
            }
            throw new Fault("Unknown Flag '" + flag + "' (S, D, B, P or V).");
        }

        String master(Map<String, String> p) {
            Map<String, String> u = check(p, false);
            if (u == null) {
                return retValue(0);
            }
            Map<String, Object> o = new LinkedHashMap<>();
            Map<String, String> mu = newRow();
            for (String c : new String[] {"UserName", "Password", "UserLevel", "Villagecode", "fristName", "Statecode",
                    "DistrictCode", "BlockCode", "EGClusterCode", "UserID", "StaffID", "Role", "IMEI"}) {
                mu.put(c, nz(u.get(c)));
            }
            o.put("MstUser", Collections.singletonList(emit("MstUser", mu)));
            Set<String> vill = villages(u);
            Map<String, Set<String>> codes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String c : new String[] {"StateCode", "DistrictCode", "BlockCode", "PanchayatCode"}) {
                codes.put(c, villageCodes(u, c));
            }
            String[][] own = {{"mst1State", "StateCode"}, {"mst2District", "DistrictCode"},
                    {"mst3Block", "BlockCode"}, {"mstPanchayat", "PanchayatCode"}};
            for (String t : MASTER_TABLES) {
                List<Object> rows = new ArrayList<>();
                String ownCol = null;
                for (String[] x : own) {
                    if (x[0].equals(t)) ownCol = x[1];
                }
                for (Map<String, String> r : table(t)) {
                    boolean keep;
                    if (ownCol != null) {
                        keep = codes.get(ownCol).contains(nz(r.get(ownCol)));
                    } else if (r.containsKey("VillageCode")) {
                        keep = vill.contains(nz(r.get("VillageCode")));
                    } else if (r.containsKey("StateCode") && !nz(r.get("StateCode")).isEmpty()) {
                        keep = codes.get("StateCode").contains(nz(r.get("StateCode")));
                    } else {
                        keep = true;
                    }
                    if (keep && t.equals("mst5Village")) {
                        // the villages are those of the current session, as in Get_Master_LoadNew2020
                        Map<String, String> copy = new TreeMap<>(r);
                        copy.put("FieldCoordinator", session(LocalDate.now()));
                        rows.add(emit(t, copy));
                    } else if (keep && t.equals("tblCLT") && nz(r.get("Year")).isEmpty()) {
                        // a child listed for no particular year is on this year's evaluation list
                        Map<String, String> copy = new TreeMap<>(r);
                        copy.put("Year", String.valueOf(LocalDate.now().getYear()));
                        rows.add(emit(t, copy));
                    } else if (keep) {
                        rows.add(emit(t, r));
                    }
                }
                o.put(t, rows);
            }
            List<Object> weeks = new ArrayList<>();
            for (Map<String, String> w : mstweek(LocalDate.now())) {
                weeks.add(emit("mstweek", w));
            }
            o.put("mstweek", weeks);
            o.put("mstsacupdate", Collections.singletonList(emit("mstsacupdate", sacupdate(LocalDate.now()))));
            return Json.write(o);
        }

        /**
         * Get_VillageData(auth, VillageCode): what Change_Village_Block downloads for a village it adds, the
         * village's schools, team balika schools and working rows of every user, and TotalCount (all rows).
         */
        String villageData(Map<String, String> p) {
            Map<String, String> u = check(p, false);
            if (u == null) {
                return retValue(0);
            }
            String vc = nz(p.get("VillageCode"));
            Map<String, Object> o = new LinkedHashMap<>();
            int total = 0;
            for (String t : new String[] {"mstSchool", "mstTBSchool", "tblChildRegistrationGyanodaya",
                    "tblChildAttendanceGyanodaya", "tblHousholdExpansionNew", "tblSurveyExpansionNew",
                    "tblExpOtherVillageDetailsNew", "tblBalikaAndInfluencerNew", "tblChildRegistrationGKPPlus",
                    "tblChildAttendanceGKPPlus", "tblLocationDetails", "tblSessionWiseDetails"}) {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> r : table(t)) {
                    if (vc.equals(nz(r.get("VillageCode")))) {
                        rows.add(emit(t, r));
                    }
                }
                total += rows.size();
                o.put(t, rows);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("TotalCount", total);
            o.put("TotalCount", Collections.singletonList(c));
            return Json.write(o);
        }

        /** Downloads: each name is a table sent under its own name ("#name" = a total count row). */
        String download(Map<String, String> p, String... names) {
            Map<String, String> u = check(p, false);
            if (u == null) {
                return retValue(0);
            }
            Map<String, Object> o = new LinkedHashMap<>();
            int total = 0;
            for (String key : names) {
                if (key.startsWith("#")) {
                    continue;
                }
                String t = key.trim();
                List<Object> rows = new ArrayList<>();
                if (t.equals("mstsacupdate")) {
                    rows.add(emit(t, sacupdate(LocalDate.now())));
                } else {
                    for (Map<String, String> r : table(t)) {
                        if (visible(r, u)) {
                            rows.add(emit(t, r));
                        }
                    }
                }
                total += rows.size();
                o.put(key, rows);
            }
            for (String key : names) {
                if (key.startsWith("#")) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("TotalCount", total);
                    Map<String, Object> o2 = new LinkedHashMap<>();
                    o2.put(key.substring(1), Collections.singletonList(c));
                    o2.putAll(o);
                    o = o2;
                }
            }
            return Json.write(o);
        }

        String zipped(String json) {
            try {
                return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(gzip(json.getBytes(StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        String travelMaster(Map<String, String> p) {
            Map<String, String> u = check(p, false);
            if (u == null) {
                return retValue(0);
            }
            Set<String> districts = villageCodes(u, "DistrictCode");
            List<Object> villages = new ArrayList<>();
            Map<String, Map<String, String>> clusters = new LinkedHashMap<>();
            for (Map<String, String> v : table("mst5Village")) {
                if (districts.contains(nz(v.get("DistrictCode")))) {
                    Map<String, String> r = newRow();
                    for (String c : new String[] {"VillageCode", "VillageName", "DistrictCode", "BlockCode", "ClusterCode"}) {
                        r.put(c, nz(v.get(c)));
                    }
                    villages.add(emit("mstVillageTravel", r));
                    Map<String, String> cl = newRow();
                    cl.put("BlockCode", nz(v.get("BlockCode")));
                    cl.put("ClusterCode", nz(v.get("ClusterCode")));
                    cl.put("ClusterName", nz(v.get("MClusterName")));
                    clusters.putIfAbsent(nz(v.get("ClusterCode")), cl);
                }
            }
            List<Object> blocks = new ArrayList<>();
            for (Map<String, String> b : table("mst3Block")) {
                if (districts.contains(nz(b.get("DistrictCode")))) {
                    Map<String, String> r = newRow();
                    for (String c : new String[] {"DistrictCode", "BlockCode", "BlockName"}) {
                        r.put(c, nz(b.get(c)));
                    }
                    blocks.add(emit("mstBlockTravel", r));
                }
            }
            List<Object> cls = new ArrayList<>();
            for (Map<String, String> c : clusters.values()) {
                cls.add(emit("mstClusterTravel", c));
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("mstVillageTravel", villages);
            o.put("mstBlockTravel", blocks);
            o.put("mstClusterTravel", cls);
            return Json.write(o);
        }

        String retention(Map<String, String> p) {
            Map<String, String> u = check(p, false);
            if (u == null) {
                return retValue(0);
            }
            String village = nz(p.get("Villagecode"));
            List<Object> schools = new ArrayList<>();
            for (Map<String, String> s : table("mstSchool")) {
                if (village.equals(s.get("VillageCode"))) {
                    schools.add(emit("mstSchool_R", s));
                }
            }
            List<Object> children = new ArrayList<>();
            for (Map<String, String> r : table("tblEnrolment_Retention")) {
                if (village.equals(r.get("VillageCode"))) {
                    children.add(emit("tblEnrolment_Retention", r));
                }
            }
            List<Object> main = new ArrayList<>();
            for (Map<String, String> r : table("tblEnrolmentRetentionMain")) {
                if (village.equals(r.get("VillageCode"))) {
                    main.add(emit("tblEnrolmentRetentionMain", r));
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("TotalCount", schools.size() + children.size() + main.size());
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("TotalCount", Collections.singletonList(count));
            o.put("mstSchool_R", schools);
            o.put("tblEnrolment_Retention ", children);
            o.put("tblEnrolmentRetentionMain", main);
            return Json.write(o);
        }

        /**
         * One tbl_Report row per day of the seven up to today on which the user's villages have school or
         * village visits or D2D contacts, the latest six (ReportWeekly fills one to six), oldest first: that
         * day's villages and the schools visited, counted from that day's rows.
         */
        String report(Map<String, String> p) {
            Map<String, String> u = users.get(nz(p.get("UserName")));
            List<Object> rows = new ArrayList<>();
            if (u != null) {
                int seq = 0;
                LocalDate today = LocalDate.now();
                for (LocalDate day = today.minusDays(6); !day.isAfter(today); day = day.plusDays(1)) {
                    List<String> villageNames = new ArrayList<>();
                    List<Map<String, String>> schools = new ArrayList<>(), sv = new ArrayList<>(), vv = new ArrayList<>(), dtd = new ArrayList<>();
                    int tbhh = 0;
                    for (String vc : villages(u)) {
                        List<Map<String, String>> s = on(where("tblActivityUpdate_School", vc), "ActivityDate", day);
                        List<Map<String, String>> a = on(where("tblActivityUpdate_Village", vc), "ActivityDate", day);
                        List<Map<String, String>> h = on(where("tblDTD", vc), "FirstContactDt", day);
                        if (s.isEmpty() && a.isEmpty() && h.isEmpty()) continue;
                        Map<String, String> v = find("mst5Village", "VillageCode", vc);
                        villageNames.add(v == null ? vc : nz(v.get("VillageName")));
                        for (Map<String, String> x : s) {
                            Map<String, String> sc = find("mstSchool", "SchoolCode", nz(x.get("SchoolCode")));
                            if (sc != null && !schools.contains(sc)) schools.add(sc);
                        }
                        tbhh += where("mstTeamBalika", vc).size();
                        sv.addAll(s);
                        vv.addAll(a);
                        dtd.addAll(h);
                    }
                    if (villageNames.isEmpty()) continue;
                    Map<String, String> r = newRow();
                    r.put("VillageName", String.join(", ", villageNames));
                    r.put("VillageCount", "" + villageNames.size());
                    List<String> names = new ArrayList<>();
                    for (Map<String, String> s : schools) {
                        names.add(nz(s.get("Name")));
                    }
                    r.put("NameofSchool", String.join(", ", names));
                    r.put("NoOfSchool", "" + schools.size());
                    r.put("NoOfTBHH", "" + tbhh);
                    r.put("SIC", "" + sv.size());
                    r.put("GSS", "" + count(vv, "GSS_Mtg"));
                    r.put("MM", "" + count(vv, "MM_Mtg"));
                    r.put("Meeting", "" + count(vv, "Com_Mtg"));
                    r.put("D2Dhh", "" + dtd.size());
                    r.put("RetentionAnnualData", "" + count(sv, "Retention_Annual"));
                    r.put("SMCOrientation", "" + count(sv, "SMC_Orientation"));
                    r.put("SMCMemberTrained", "" + sum(sv, "SMC_TotTrained"));
                    r.put("SMCFemaleTrained", "" + sum(sv, "SMC_FemaleTrained"));
                    r.put("SMCMeeting", "" + count(sv, "SMC_Mtg"));
                    r.put("SIPprepared", "" + count(sv, "SIP_Annual"));
                    r.put("SIPcompleted", "" + count(sv, "SIP_Complete"));
                    r.put("BC_Form", "" + count(sv, "BalSabha_Formation"));
                    r.put("BC_Kit", "" + count(sv, "BalSabha_Kit"));
                    r.put("BC_Chart", "" + count(sv, "BalSabha_Chart"));
                    r.put("BC_Orientation", "" + count(sv, "BalSabha_Orientation"));
                    r.put("Clt_Kit", "" + count(sv, "CLT_Kit"));
                    r.put("Clt_Pre", "" + count(sv, "CLT_Pretest"));
                    r.put("Clt_Post", "" + count(sv, "CLT_Posttest"));
                    r.put("Clt_Mid", "" + count(sv, "CTL_Midtest"));
                    r.put("SAC Update", "" + count(sv, "SACUpdate"));
                    int girls = 0, boys = 0;
                    for (Map<String, String> d : dtd) {
                        String g = nz(d.get("Gender"));
                        if (g.equals("2")) girls++;
                        else if (g.equals("1")) boys++;
                    }
                    r.put("Girls_Contact", "" + girls);
                    r.put("Boys_Contact", "" + boys);
                    r.put("ReportDate", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                    r.put("IsSequence", "" + (++seq));
                    rows.add(emit("tbl_Report", r));
                }
                if (rows.size() > 6) rows.remove(0);
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("tbl_Report", rows);
            return Json.write(o);
        }

        /** The rows whose date in col (dd-MM-yyyy or yyyy-MM-dd[T...], as stored) falls on that day. */
        static List<Map<String, String>> on(List<Map<String, String>> rows, String col, LocalDate day) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : rows) {
                String d = nz(r.get(col)).trim();
                d = d.length() < 10 ? "" : DMY.matcher(d.substring(0, 10)).matches() ? d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) : d.substring(0, 10);
                if (d.equals(day.toString())) out.add(r);
            }
            return out;
        }

        Map<String, String> find(String table, String col, String value) {
            for (Map<String, String> r : table(table)) {
                if (value.equals(r.get(col))) {
                    return r;
                }
            }
            return null;
        }

        List<Map<String, String>> where(String table, String villageCode) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : table(table)) {
                if (villageCode.equals(r.get("VillageCode"))) {
                    out.add(r);
                }
            }
            return out;
        }

        static int count(List<Map<String, String>> rows, String col) {
            int n = 0;
            for (Map<String, String> r : rows) {
                if ("1".equals(nz(r.get(col)).trim())) n++;
            }
            return n;
        }

        static int sum(List<Map<String, String>> rows, String col) {
            int n = 0;
            for (Map<String, String> r : rows) {
                String v = nz(r.get(col)).trim();
                if (INT.matcher(v).matches()) n += Integer.parseInt(v);
            }
            return n;
        }

        /**
         * A row as the app reads it: with a key list (SPEC) every listed key, missing text as "",
         * missing or non-numeric '#' numbers as 0; else every stored column but the internal ones.
         * Is_Edited / IsEdited carry the device's "already synced" value.
         */
        Map<String, Object> emit(String table, Map<String, String> row) {
            Map<String, Object> out = new LinkedHashMap<>();
            List<String> cols = spec.get(table);
            if (cols != null) {
                for (String c : cols) {
                    boolean num = c.startsWith("#");
                    String col = num ? c.substring(1) : c;
                    String v = nz(row.get(col));
                    if (v.equalsIgnoreCase("null")) v = "";
                    if (num && !INT.matcher(v.trim()).matches()) {
                        v = v.trim().matches("-?[0-9]+\\.0+") ? v.trim().substring(0, v.trim().indexOf('.')) : "0";
                    }
                    out.put(col, value(synced(table, col, v)));
                }
            } else {
                for (Map.Entry<String, String> e : row.entrySet()) {
                    if (!e.getKey().startsWith("_")) {
                        out.put(e.getKey(), value(synced(table, e.getKey(), nz(e.getValue()))));
                    }
                }
            }
            return out;
        }

        static String synced(String table, String col, String v) {
            if (col.equalsIgnoreCase("Is_Edited") || col.equalsIgnoreCase("IsEdited")) {
                return table.equalsIgnoreCase("tblActivityUpdate_School") ? "0" : "1";
            }
            return v;
        }

        static Object value(String v) {
            return INT.matcher(v).matches() ? Long.valueOf(v) : v;
        }

        // -------------------------------------------------------------- uploads

        String upload(Map<String, String> p, boolean checkPass) {
            Map<String, String> u = users.get(nz(p.get("UserName")));
            if (u == null || (checkPass && !String.valueOf(u.get("Password")).equals(p.get("Pass")))) {
                return retValue(0);
            }
            Object data;
            try {
                data = Json.parse(nz(p.get("sData")));
            } catch (RuntimeException e) {
                return retValue(0);
            }
            if (!(data instanceof Map)) {
                return retValue(0);
            }
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                if (!(e.getValue() instanceof List)) {
                    continue;
                }
                for (Object o : (List<?>) e.getValue()) {
                    if (o instanceof Map) {
                        Map<String, String> row = newRow();
                        for (Map.Entry<?, ?> c : ((Map<?, ?>) o).entrySet()) {
                            String v = c.getValue() == null ? "" : String.valueOf(c.getValue());
                            // ExportData's readers send dates as dd-MM-yyyy; kept as the dates they are, but a
                            // visit's date (DAY_FIRST, sent as yyyy-MM-dd) and its cluster meeting's and SMC
                            // members' (sent as dd-MM-yyyy) as the phone writes them, dd-MM-yyyy
                            if (!checkPass && DAY_FIRST.contains(e.getKey() + "." + c.getKey())) {
                                v = v.replaceAll("^([12][0-9]{3})-([01][0-9])-([0-3][0-9])$", "$3-$2-$1");
                            } else if (!checkPass && DMY.matcher(v).matches()) {
                                v = v.substring(6, 10) + "-" + v.substring(3, 5) + "-" + v.substring(0, 2) + "T00:00:00";
                            } else if (!checkPass && YMDHMS.matcher(v).matches()) {
                                v = v.replace(' ', 'T');
                            }
                            row.put(String.valueOf(c.getKey()), v);
                        }
                        row.put("_Owner", nz(u.get("UserName")));
                        // uploaded enrolments are the server's enrolment rows, which
                        // Get_tblEnrolment_Temp2024 sends back as tblEnrolment_Temp, the class as Class
                        String table = String.valueOf(e.getKey());
                        if (table.equalsIgnoreCase("tblEnrolment") && row.containsKey("childClass")) {
                            row.put("Class", row.remove("childClass"));
                        }
                        upsert(table.equalsIgnoreCase("tblEnrolment") ? "tblEnrolment_Temp" : table, row);
                    }
                }
            }
            return retValue(1);
        }

        /** Replaces the values of the row with the same key, else adds the row. */
        void upsert(String table, Map<String, String> row) {
            String[] key = keys.get(table);
            if (key == null) {
                key = new String[] {"UniqueCode"};
            }
            List<Map<String, String>> rows = table(table);
            boolean hasKey = true;
            for (String k : key) {
                hasKey &= nz(row.get(k)).length() > 0;
            }
            if (hasKey) {
                for (Map<String, String> r : rows) {
                    boolean same = true;
                    for (String k : key) {
                        same &= nz(r.get(k)).equals(nz(row.get(k)));
                    }
                    if (same) {
                        r.putAll(row);
                        return;
                    }
                }
            }
            rows.add(row);
        }

        String uploadFile(Map<String, String> p) {
            String name = nz(p.get("sFilename")).trim();
            String data = nz(p.get("filebytes"));
            if (name.isEmpty() || data.isEmpty() || name.contains("/") || name.contains("\\")) {
                return "Invalid file";
            }
            try {
                files.put(name, Base64.getMimeDecoder().decode(data));
            } catch (IllegalArgumentException e) {
                return "Invalid file data";
            }
            return "OK";
        }

        /**
         * The travel claim of one form as a one-page PDF: the user's uploaded
         * tblTravelMatrixDeatils2024 rows whose FromNo (or FormSerialNo) is FormNo, else those of
         * the Month/Year; null when the user is unknown or has no such rows.
         */
        byte[] travelPdf(Map<String, String> q) {
            Map<String, String> u = users.get(nz(q.get("UserName")));
            if (u == null) {
                return null;
            }
            String form = nz(q.get("FormNo"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> r : table("tblTravelMatrixDeatils2024")) {
                if (nz(r.get("_Owner")).equalsIgnoreCase(u.get("UserName")) && form.length() > 0
                        && (form.equals(r.get("FromNo")) || form.equals(r.get("FormSerialNo")))) {
                    rows.add(r);
                }
            }
            if (rows.isEmpty()) {
                for (Map<String, String> r : table("tblTravelMatrixDeatils2024")) {
                    if (nz(r.get("_Owner")).equalsIgnoreCase(u.get("UserName"))
                            && nz(q.get("Month")).equals(nz(r.get("mMonth"))) && nz(q.get("Year")).equals(nz(r.get("mYear")))) {
                        rows.add(r);
                    }
                }
            }
            if (rows.isEmpty()) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            lines.add("Travel claim " + form + " - " + nz(u.get("fristName")) + " (" + u.get("UserName") + "), "
                    + nz(q.get("Month")) + "/" + nz(q.get("Year")));
            lines.add("Date        From -> To            KM     Amount");
            double total = 0;
            for (Map<String, String> r : rows) {
                lines.add(String.format(Locale.ROOT, "%-11s %-8s -> %-8s %6s %10s", nz(r.get("TravelDate")),
                        nz(r.get("FromVillageCode")), nz(r.get("ToVillageCode")), nz(r.get("KM")), nz(r.get("TotalAmount"))));
                try {
                    total += Double.parseDouble(nz(r.get("TotalAmount")));
                } catch (NumberFormatException e) {
                    // an empty or odd amount adds nothing
                }
            }
            lines.add(String.format(Locale.ROOT, "Total %.2f for %d trip(s)", total, rows.size()));
            return pdf(lines);
        }

        /** A minimal one-page PDF (Courier) holding the lines. */
        static byte[] pdf(List<String> lines) {
            StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
            for (String l : lines) {
                StringBuilder esc = new StringBuilder();
                for (char c : l.toCharArray()) {
                    if (c == '(' || c == ')' || c == '\\') esc.append('\\');
                    esc.append(c < 128 ? c : '?');
                }
                text.append('(').append(esc).append(") Tj T*\n");
            }
            text.append("ET");
            String[] objs = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                    "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
            StringBuilder out = new StringBuilder("%PDF-1.4\n");
            int[] offsets = new int[objs.length];
            for (int k = 0; k < objs.length; k++) {
                offsets[k] = out.length();
                out.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
            }
            int xref = out.length();
            out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
            for (int off : offsets) {
                out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
            }
            out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return out.toString().getBytes(StandardCharsets.ISO_8859_1);
        }

        // -------------------------------------------------------------- computed masters

        /** Academic session of a date, e.g. "2025-2026" (April to March). */
        static String session(LocalDate d) {
            int y = d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
            return y + "-" + (y + 1);
        }

        /** The four quarters of the financial year of the date. */
        static Map<String, String> sacupdate(LocalDate d) {
            int y = d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
            LocalDate start = LocalDate.of(y, 4, 1);
            Map<String, String> r = newRow();
            for (int q = 1; q <= 4; q++) {
                LocalDate qs = start.plusMonths(3L * (q - 1));
                LocalDate qe = qs.plusMonths(3).minusDays(1);
                r.put("Q" + q + "StartDate", qs.atStartOfDay().format(DT));
                r.put("Q" + q + "EndDate", qe.atStartOfDay().format(DT));
                r.put("Q" + q, "Q" + q);
            }
            return r;
        }

        /**
         * Every day of the financial year of the date and of the next one: week = week of the month
         * (7-day blocks from the 1st: 1-7, 8-14, ..., 29-31, as the planner's week labels count),
         * DayName, year, month, Date (yyyy-MM-dd), DayNumber.
         */
        static List<Map<String, String>> mstweek(LocalDate d) {
            int y = d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
            List<Map<String, String>> out = new ArrayList<>();
            for (LocalDate day = LocalDate.of(y, 4, 1); day.isBefore(LocalDate.of(y + 2, 4, 1)); day = day.plusDays(1)) {
                Map<String, String> r = newRow();
                r.put("week", "" + ((day.getDayOfMonth() - 1) / 7 + 1));
                r.put("DayName", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                r.put("year", "" + day.getYear());
                r.put("month", "" + day.getMonthValue());
                r.put("Date", day.toString());
                r.put("DayNumber", "" + day.getDayOfMonth());
                out.add(r);
            }
            return out;
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ CSV

    /** Reads a CSV file (header row, fields quoted with " where they hold , " or line breaks). */
    static List<Map<String, String>> readCsv(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        List<List<String>> records = new ArrayList<>();
        List<String> rec = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false, any = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
                any = true;
            } else if (c == ',') {
                rec.add(field.toString());
                field.setLength(0);
                any = true;
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                if (any || field.length() > 0) {
                    rec.add(field.toString());
                    records.add(rec);
                }
                rec = new ArrayList<>();
                field.setLength(0);
                any = false;
            } else {
                field.append(c);
                any = true;
            }
        }
        if (any || field.length() > 0) {
            rec.add(field.toString());
            records.add(rec);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        if (records.isEmpty()) {
            return rows;
        }
        List<String> header = records.get(0);
        for (int r = 1; r < records.size(); r++) {
            List<String> values = records.get(r);
            Map<String, String> row = newRow();
            for (int c = 0; c < header.size(); c++) {
                row.put(header.get(c).trim(), c < values.size() ? values.get(c) : "");
            }
            rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ XML

    /** An element: namespace, local name, attributes ("{ns}local" or "local"), child elements, text. */
    static final class XNode {
        String ns;
        String local;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<XNode> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        XNode child(String namespace, String name) {
            for (XNode c : children) {
                if (name.equals(c.local) && namespace.equals(c.ns)) {
                    return c;
                }
            }
            return null;
        }
    }

    /** A small namespace-aware XML reader, enough for SOAP requests (no DTDs). */
    static final class Xml {
        final String s;
        int i;

        Xml(String s) {
            this.s = s;
        }

        static XNode parse(String s) throws Fault {
            Xml x = new Xml(s.startsWith("\uFEFF") ? s.substring(1) : s);
            try {
                x.misc();
                XNode root = x.element(new TreeMap<>(Map.of("xml", "http://www.w3.org/XML/1998/namespace")));
                x.misc();
                if (x.i != x.s.length()) {
                    throw new Fault("text after the document element");
                }
                return root;
            } catch (StringIndexOutOfBoundsException e) {
                throw new Fault("Request is not well-formed XML: unexpected end");
            }
        }

        void misc() throws Fault {
            while (true) {
                ws();
                if (s.startsWith("<?", i)) {
                    skipTo("?>");
                } else if (s.startsWith("<!--", i)) {
                    skipTo("-->");
                } else if (s.startsWith("<!", i)) {
                    throw new Fault("Request is not well-formed XML: DTDs are not accepted");
                } else {
                    return;
                }
            }
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        void skipTo(String end) throws Fault {
            int at = s.indexOf(end, i);
            if (at < 0) throw new Fault("Request is not well-formed XML: missing " + end);
            i = at + end.length();
        }

        String name() throws Fault {
            int start = i;
            while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "/>=".indexOf(s.charAt(i)) < 0) i++;
            if (start == i) throw new Fault("Request is not well-formed XML at " + i);
            return s.substring(start, i);
        }

        XNode element(Map<String, String> scope) throws Fault {
            if (s.charAt(i) != '<') throw new Fault("Request is not well-formed XML at " + i);
            i++;
            String qname = name();
            Map<String, String> raw = new LinkedHashMap<>();
            while (true) {
                ws();
                char c = s.charAt(i);
                if (c == '/' || c == '>') break;
                String an = name();
                ws();
                if (s.charAt(i) != '=') throw new Fault("Request is not well-formed XML at " + i);
                i++;
                ws();
                char q = s.charAt(i);
                if (q != '"' && q != '\'') throw new Fault("Request is not well-formed XML at " + i);
                int end = s.indexOf(q, i + 1);
                if (end < 0) throw new Fault("Request is not well-formed XML: open attribute");
                raw.put(an, decode(s.substring(i + 1, end)));
                i = end + 1;
            }
            Map<String, String> sc = scope;
            for (Map.Entry<String, String> a : raw.entrySet()) {
                if (a.getKey().equals("xmlns") || a.getKey().startsWith("xmlns:")) {
                    if (sc == scope) sc = new TreeMap<>(scope);
                    sc.put(a.getKey().equals("xmlns") ? "" : a.getKey().substring(6), a.getValue());
                }
            }
            XNode n = new XNode();
            int colon = qname.indexOf(':');
            n.local = colon < 0 ? qname : qname.substring(colon + 1);
            n.ns = sc.getOrDefault(colon < 0 ? "" : qname.substring(0, colon), "");
            for (Map.Entry<String, String> a : raw.entrySet()) {
                String an = a.getKey();
                int ac = an.indexOf(':');
                if (ac < 0 || an.startsWith("xmlns:")) {
                    n.attrs.put(an, a.getValue());
                } else {
                    n.attrs.put("{" + sc.getOrDefault(an.substring(0, ac), "") + "}" + an.substring(ac + 1), a.getValue());
                }
            }
            if (s.charAt(i) == '/') {
                i++;
                if (s.charAt(i) != '>') throw new Fault("Request is not well-formed XML at " + i);
                i++;
                return n;
            }
            i++;
            while (true) {
                if (s.startsWith("</", i)) {
                    i += 2;
                    String endName = name();
                    if (!endName.equals(qname)) throw new Fault("Request is not well-formed XML: </" + endName + "> closes <" + qname + ">");
                    ws();
                    if (s.charAt(i) != '>') throw new Fault("Request is not well-formed XML at " + i);
                    i++;
                    return n;
                } else if (s.startsWith("<!--", i)) {
                    skipTo("-->");
                } else if (s.startsWith("<![CDATA[", i)) {
                    int end = s.indexOf("]]>", i);
                    if (end < 0) throw new Fault("Request is not well-formed XML: open CDATA");
                    n.text.append(s, i + 9, end);
                    i = end + 3;
                } else if (s.startsWith("<?", i)) {
                    skipTo("?>");
                } else if (s.charAt(i) == '<') {
                    n.children.add(element(sc));
                } else {
                    int end = s.indexOf('<', i);
                    if (end < 0) throw new Fault("Request is not well-formed XML: open element " + qname);
                    n.text.append(decode(s.substring(i, end)));
                    i = end;
                }
            }
        }

        static String decode(String t) throws Fault {
            if (t.indexOf('&') < 0) return t;
            StringBuilder sb = new StringBuilder(t.length());
            for (int k = 0; k < t.length(); k++) {
                char c = t.charAt(k);
                if (c != '&') {
                    sb.append(c);
                    continue;
                }
                int semi = t.indexOf(';', k);
                if (semi < 0) throw new Fault("Request is not well-formed XML: bad entity");
                String e = t.substring(k + 1, semi);
                switch (e) {
                    case "amp": sb.append('&'); break;
                    case "lt": sb.append('<'); break;
                    case "gt": sb.append('>'); break;
                    case "quot": sb.append('"'); break;
                    case "apos": sb.append('\''); break;
                    default:
                        try {
                            int cp = e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16)
                                    : e.startsWith("#") ? Integer.parseInt(e.substring(1)) : -1;
                            if (cp < 0) throw new Fault("Request is not well-formed XML: unknown entity &" + e + ";");
                            sb.appendCodePoint(cp);
                        } catch (NumberFormatException ex) {
                            throw new Fault("Request is not well-formed XML: bad character reference");
                        }
                }
                k = semi;
            }
            return sb.toString();
        }
    }

    // ------------------------------------------------------------------ JSON

    /** A small JSON writer (Map, List, String, Number, Boolean) and reader. */
    static final class Json {
        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(sb, o);
            return sb.toString();
        }

        static void write(StringBuilder sb, Object o) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    string(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object e : (List<?>) o) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, e);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                sb.append(o);
            } else {
                string(sb, o.toString());
            }
        }

        static void string(StringBuilder sb, String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }

        /** Parses JSON; numbers come back as their literal text, objects as ordered maps. */
        static Object parse(String s) {
            int[] pos = {0};
            Object v = value(s, pos);
            ws(s, pos);
            if (pos[0] != s.length()) {
                throw new IllegalArgumentException("trailing text at " + pos[0]);
            }
            return v;
        }

        static void ws(String s, int[] pos) {
            while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
        }

        static Object value(String s, int[] pos) {
            ws(s, pos);
            if (pos[0] >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(pos[0]);
            if (c == '{') {
                pos[0]++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws(s, pos);
                if (s.charAt(pos[0]) == '}') {
                    pos[0]++;
                    return m;
                }
                while (true) {
                    ws(s, pos);
                    String k = str(s, pos);
                    ws(s, pos);
                    expect(s, pos, ':');
                    m.put(k, value(s, pos));
                    ws(s, pos);
                    if (s.charAt(pos[0]) == ',') {
                        pos[0]++;
                    } else {
                        expect(s, pos, '}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                pos[0]++;
                List<Object> l = new ArrayList<>();
                ws(s, pos);
                if (s.charAt(pos[0]) == ']') {
                    pos[0]++;
                    return l;
                }
                while (true) {
                    l.add(value(s, pos));
                    ws(s, pos);
                    if (s.charAt(pos[0]) == ',') {
                        pos[0]++;
                    } else {
                        expect(s, pos, ']');
                        return l;
                    }
                }
            }
            if (c == '"') {
                return str(s, pos);
            }
            if (s.startsWith("true", pos[0])) {
                pos[0] += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", pos[0])) {
                pos[0] += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", pos[0])) {
                pos[0] += 4;
                return null;
            }
            int start = pos[0];
            while (pos[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos[0])) >= 0) pos[0]++;
            if (start == pos[0]) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            return s.substring(start, pos[0]);
        }

        static void expect(String s, int[] pos, char c) {
            if (pos[0] >= s.length() || s.charAt(pos[0]) != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + pos[0]);
            }
            pos[0]++;
        }

        static String str(String s, int[] pos) {
            expect(s, pos, '"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(pos[0]++);
                if (c == '"') return sb.toString();
                if (c == '\\') {
                    char e = s.charAt(pos[0]++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 'r': sb.append('\r'); break;
                        case 't': sb.append('\t'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
                            pos[0] += 4;
                            break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }
    }
}
