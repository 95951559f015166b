package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

/**
 * Writes and reads activity rows in tblActivityUpdate_Village and TblActivityUpdate_Office. Apart
 * from getVillageActivityUpdate, every update and clear here finds its row by GUID plus CreatedOn,
 * and the office ones also by VillageCode. Each "Save" method inserts a new row, each "Update"
 * method rewrites one section of it, and each "Del"/"delete" method blanks that section in place,
 * so the row and its other sections remain.
 */
public class DataProvider {

    private DatabaseHelper dbHelper;
	/**
	 * Every write method uses this field directly. Only getTbl_activityDate opens it through
	 * dbHelper when it is null, so it must be set before any write is called.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;
	/**
	 * One cursor field serves every query on this instance, so two reads must not run at the same
	 * time.
	 */
	private Cursor cursor;

	public void getVillageActivityUpdategss(String guidVillage,
			String agendaGSS, String agendaOtherGSS, int boolNoTAttendedGSS,
			int boolFCPresentGSS, int boolTBPresent, String villageCode,
			String activityDate, String photoPath, String created_On,
			int Others_EnrollNo, String Others_Chat, String other_Any,
			String Other_AnyOther, int Others_GirlsAttend, int Others_WomenAttend, String tbcode,
			String muhalla, int gssBo) {

		String sql = "Update tblActivityUpdate_Village set GSS_Agenda=?,GSS_AgendaOther=?"
				+ ",GSS_Attended=?,GSS_FC=?,GSS_TB=?"
				+ ",VillageCode=?,ActivityDate=?,Is_Edited=0,PhotoGSS=?"
				+ ", GSSEnrollHault = ?, GSSChat = ?, GSSImportantperson = ?, otherGSSChat = ?, GSSFemale = ?, GSSMale = ?,TBCode=?,Muhalla=?,BONotice=? where GUID_Village=? and CreatedOn=?";
		// The values are bound by position, so this array must follow the placeholder order in the
		// SQL, not the parameter order. Others_EnrollNo goes to GSSEnrollHault, other_Any to
		// GSSImportantperson, Other_AnyOther to otherGSSChat, Others_GirlsAttend to GSSFemale and
		// Others_WomenAttend to GSSMale. If no row matches GUID_Village and CreatedOn, nothing
		// changes and execSQL reports nothing.
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{agendaGSS, agendaOtherGSS, boolNoTAttendedGSS,
				boolFCPresentGSS, boolTBPresent, villageCode, activityDate, photoPath,
				Others_EnrollNo, Others_Chat, other_Any, Other_AnyOther, Others_GirlsAttend,
				Others_WomenAttend, tbcode, muhalla, gssBo, guidVillage, created_On});

	}

	/**
	 * Inserts a row holding only the Others_TB/Others_FC section.
	 */
	public void getSaveVillageActivitySpecify(String guidVillage,
											  int othersTB, int othersFC, String villageCode,String activityDate,String Created_On)
	{

		String sql="Insert into tblActivityUpdate_Village(GUID_Village,Others_TB,Others_FC,VillageCode,ActivityDate,CreatedOn,Is_Edited) " +
				"values(?,?,?,?,?,?,0)";
		try{
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, othersTB, othersFC, villageCode,
					activityDate, Created_On});
		}catch (Exception ex){
			// A failed insert is printed and swallowed, so the caller returns normally and cannot
			// tell whether the row exists.
			System.out.println(ex);
		}
	}

	public void getVillageActivityUpdateSpecify(String guidVillage,
												int othersTB, int othersFC, String villageCode,String activityDate,String Created_On)
	{

		String sql="Update tblActivityUpdate_Village set Others_FC=?,Others_TB=?,VillageCode=?" +
				",ActivityDate=?,Is_Edited=0 where GUID_Village=? and CreatedOn=?";
		// othersFC is bound before othersTB because the SET clause lists Others_FC first. This
		// reverses the parameter order.
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{othersFC, othersTB, villageCode, activityDate,
				guidVillage, Created_On});
	}

	public void getSaveVillageActivitymm(String guidVillage,
			String MM_ArgendaDiscussion, String MM_OtherAgendaDiscussion,
			int MM_noAttend, int MMTBPresent, int MMFCPresent,
			String villageCode, String Date_MeetingHeld, String photoPath_MM,
			String userid, String created_On, int MMKEnrollNo, String MMChat, String MMImportantPerson, String MMAnyOther, int MMGirlsAttend, int MMWomenAttend, String tbcodemm,
			String muhallamm) {

		// There are 21 columns, and two of them (Is_Edited=0, MM_Mtg=1) are literals. That leaves
		// 19 placeholders, which must match the 19 array entries.
		String sql = "Insert into tblActivityUpdate_Village(GUID_Village,MM_Agenda,MM_AgendaOther,MM_Attended,MM_TB,MM_FC,VillageCode," +
				"ActivityDate,CreatedOn,Is_Edited,MM_Mtg,PhotoMM,UserID, MMEnrollHault, MMChat, MMImportantperson, othermmChat, MMFemale, MMMale,TBCodemm,Muhallamm)" +
				" values(?,?,?,?,?,?,?,?,?,0,1,?,?,?,?,?,?,?,?,?,?)";
		// created_On comes before photoPath_MM here because CreatedOn precedes the literals in the
		// column list. MMAnyOther lands in othermmChat, MMGirlsAttend in MMFemale and
		// MMWomenAttend in MMMale.
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, MM_ArgendaDiscussion,
				MM_OtherAgendaDiscussion, MM_noAttend, MMTBPresent, MMFCPresent, villageCode,
				Date_MeetingHeld, created_On, photoPath_MM, userid, MMKEnrollNo, MMChat,
				MMImportantPerson, MMAnyOther, MMGirlsAttend, MMWomenAttend, tbcodemm, muhallamm});

	}

	public void getVillageActivityUpdatemm(String guidVillage,
			String MM_ArgendaDiscussion, String MM_OtherAgendaDiscussion,
			int MM_noAttend, int MMTBPresent, int MMFCPresent,
			String villageCode, String Date_MeetingHeld, String photoPath_MM,
			String created_On, int MMKEnrollNo, String MMChat, String MMImportantPerson, String MMAnyOther, int MMGirlsAttend, int MMWomenAttend, String tbcodemm,
			String muhallamm) {

		String sql = "Update tblActivityUpdate_Village set MM_Agenda=?,MM_AgendaOther=?"
				+ ",MM_Attended=?,MM_TB=?,MM_FC=?"
				+ ",VillageCode=?,ActivityDate=?,Is_Edited=0,PhotoMM=?"
				+ ",MM_Mtg=1, MMEnrollHault = ?, MMChat = ?, MMImportantperson = ?, othermmChat = ?, MMFemale = ?, MMMale = ?,TBCodemm=?,Muhallamm=? where GUID_Village=? and CreatedOn=?";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{MM_ArgendaDiscussion, MM_OtherAgendaDiscussion,
				MM_noAttend, MMTBPresent, MMFCPresent, villageCode, Date_MeetingHeld, photoPath_MM,
				MMKEnrollNo, MMChat, MMImportantPerson, MMAnyOther, MMGirlsAttend, MMWomenAttend,
				tbcodemm, muhallamm, guidVillage, created_On});

	}

	public void getVillageActivityDelmm(String guidVillage, String
			villageCode,String created_On) {

		// Text columns are reset to '' and counts and flags to 0, never to NULL, and MM_Mtg=0
		// marks the MM section as empty.
		String sql = "Update tblActivityUpdate_Village set MM_Agenda='',"
				+ "MM_AgendaOther='',MM_Attended=0" +
				",MM_TB=0,MM_FC=0,MM_Mtg=0,PhotoMM='', MMEnrollHault = 0, MMChat = '', MMImportantperson = '', othermmchat = '', MMFemale = 0, MMMale = 0 where GUID_Village=?" +
				" and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, created_On});

	}

	public void getOfficeUpdate(String guidOffice, String
			OtherSpecify, int OtherFCPresent, String ActivityDate, String
			created_On, String villageCode,String Longitude, String Latitude, String Accuracy, String Date_Time,
								String userid)
	{

		// VillageCode appears both in SET and in WHERE, and both placeholders receive the same
		// villageCode. This call therefore only touches rows already carrying that code and cannot
		// move a row to another village.
		String sql="Update TblActivityUpdate_Office set Other_specify=?,Other_FC=?," +
				"ActivityDate=?,Is_Edited=0,Longitude=?,Latitude=?,Accuracy=?,Time=?," +
				"UserID=?" +
				",VillageCode=? where VillageCode=? and GUID_Office=?" +
				" and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{OtherSpecify, OtherFCPresent, ActivityDate,
				Longitude, Latitude, Accuracy, Date_Time, userid, villageCode, villageCode,
				guidOffice, created_On});

	}

	public void getOfficeSave(String guidOffice, String
			OtherSpecify, int OtherFCPresent, String ActivityDate, String
			created_On, String UserID,String villageCode,String Longitude, String Latitude, String Accuracy, String Date_Time) {
		String sql=
				"Insert into TblActivityUpdate_Office(GUID_Office,Other_specify,Other_FC,ActivityDate," +
						"CreatedOn,Is_Edited,UserID,VillageCode,Longitude,Latitude,Accuracy,Time) " +
						"values(?,?,?,?,?,0,?,?,?,?,?,?)";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidOffice, OtherSpecify, OtherFCPresent,
				ActivityDate, created_On, UserID, villageCode, Longitude, Latitude, Accuracy,
				Date_Time});
	}

	public void getSaveOfficeActivityother(String guidOffice,String MeetingType_other,
	 String MeetingType,int Meeting_FCPresent,String VillageCode,String ActivityDate
	 ,String Created_On,String Userid,String VillageCodegiven){

		// Meeting=1 marks the meeting section as filled. getOfficeActivitydelMeeting sets it back
		// to 0.
		String sql="Insert into TblActivityUpdate_Office(GUID_Office,MeetingType,MeetingType_Other,Meeting_FC,ActivityDate," +
				"CreatedOn,Meeting,UserID,VillageCode,Is_Edited) values(?,?,?,?,?,?,1,?,?,0)";
		try{
			// The VillageCode column takes VillageCodegiven, not the VillageCode parameter.
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidOffice, MeetingType, MeetingType_other,
					Meeting_FCPresent, ActivityDate, Created_On, Userid, VillageCodegiven});
		}catch (Exception ex){
			System.out.println(ex);
		}
}
	public void getSaveOfficeActivitytraining(String guidOffice,String trainingType_other,
			String trainingType,int training_FCPresent,String VillageCode,String ActivityDate
			,String Created_On,String Userid,String VillageCodegiven){

		String sql="Insert into TblActivityUpdate_Office(GUID_Office,TrainingType,TrainingType_Other,Training_FC," +
				"ActivityDate,CreatedOn,Training,UserID,VillageCode,Is_Edited) values" +
				"(?,?,?,?,?,?,1,?,?,0)";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidOffice, trainingType, trainingType_other,
				training_FCPresent, ActivityDate, Created_On, Userid, VillageCodegiven});

	}

	public void getOfficeActivityUpdateother(String guidOffice,String MeetingType_other,
			String MeetingType,int Meeting_FCPresent,String VillageCode,String ActivityDate
			,String Created_On,String Userid,String VillageCodegiven){

		String sql="Update TblActivityUpdate_Office set MeetingType=?,MeetingType_Other=?," +
				"ActivityDate=?,Meeting_FC=?,Meeting=1,Is_Edited=0,VillageCode=? " +
				"where GUID_Office=? and " +
				"CreatedOn=? and VillageCode=?";
		try{
			// VillageCodegiven fills both the SET value and the WHERE match, so the stored village
			// code cannot change through this call.
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{MeetingType, MeetingType_other, ActivityDate,
					Meeting_FCPresent, VillageCodegiven, guidOffice, Created_On, VillageCodegiven});
		}catch (Exception ex){
			// Failures are printed and swallowed here as well, so the caller sees success either
			// way.
			System.out.println(ex);
		}

	}

	public void getOfficeActivitydelMeeting(String guidOffice,
			String Created_On,String VillageCode) {

		String sql = "Update TblActivityUpdate_Office set MeetingType='',MeetingType_Other='',Meeting_FC=0,Meeting=0 where GUID_Office=?"
				+ " and CreatedOn=? and VillageCode=?";
		try{
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidOffice, Created_On, VillageCode});
		}catch (Exception ex){
			System.out.println(ex);
		}

	}

	/**
	 * The last two parameters are VillageCodegiven then Userid, the reverse of
	 * getSaveOfficeActivitytraining. Callers must pass them in this order.
	 */
	public void getOfficeActivityUpdatetraining(String guidOffice,String trainingType_other,
			String trainingType,int training_FCPresent,String VillageCode,String ActivityDate
			,String Created_On,String VillageCodegiven,String Userid) {

		String sql = "Update TblActivityUpdate_Office "
				+ "set TrainingType=?,TrainingType_Other=?,ActivityDate=?," +
				"Training_FC=?,Training=1," +
				"Is_Edited=0,UserID=?,VillageCode=?" +
				" where GUID_Office=? and CreatedOn=?"
				+ " and VillageCode=? ";
		// Userid is bound before the village code because UserID precedes VillageCode in the SET
		// clause.
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{trainingType, trainingType_other, ActivityDate,
				training_FCPresent, Userid, VillageCodegiven, guidOffice, Created_On,
				VillageCodegiven});

	}

	public void getOfficeActivitydeletetraining(String guidOffice
			, String Created_On,String VillageCodegiven) {

		String sql = "Update TblActivityUpdate_Office "
				+ "set TrainingType='',TrainingType_Other='',Training_FC=0," +
				"Training=0 where GUID_Office=? and CreatedOn=?"
				+ " and VillageCode=? ";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidOffice, Created_On, VillageCodegiven});

	}

	public void getVillageActivityUpdateother(String guidVillage,
			String Com_Agenda, String Com_AgendaOther, int Com_NoAttended,
			int Com_TBPresent, int Com_FCPresent, String villageCode,
			String ActivityDate, String AnyOtherGSS, String photoPath_Other,
			String Created_On, int OEEnrollNo, String OEChat, String OEImportantperson, String OEspecifyChat, int OEFemale, int OEMale, String tbcodeother) {
		String sql = "Update tblActivityUpdate_Village set Com_Agenda=?,Com_AgendaOther=?"
				+ ",Com_Attended=?,Com_TB=?"
				+ ",Com_FC=?,VillageCode=?"
				+ ",ActivityDate=?,Any_Other=?"
				+ ",Is_Edited=0,PhotoOtherComm=?"
				+ ",Com_Mtg=1, OtherEnrollHault = ?, OtherChat = ?, OtherImportantperson = ?, OtherspecifyChat = ?, OtherFemale = ?, OtherMale = ?,TBCodeOtherMeet=?" +
				" where GUID_Village=? and CreatedOn=?";
		// OEFemale and OEMale fill OtherFemale and OtherMale, and the Com_Mtg=1 literal marks the
		// section as filled.
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{Com_Agenda, Com_AgendaOther, Com_NoAttended,
				Com_TBPresent, Com_FCPresent, villageCode, ActivityDate, AnyOtherGSS,
				photoPath_Other, OEEnrollNo, OEChat, OEImportantperson, OEspecifyChat, OEFemale,
				OEMale, tbcodeother, guidVillage, Created_On});

	}

	public void getVillageActivitydeleteother2(String guidVillage, String
			villageCode,String Created_On) {

		// Clears only the second set of community-meeting columns (suffix 2) and leaves the first
		// set untouched. It also sets Is_Edited=0.
		String sql = "Update tblActivityUpdate_Village set Com_Agenda2='',"
				+ "Com_AgendaOther2='',Com_Attended2=0" + ",Com_TB2=0,Com_FC2=0" +
				",Any_Other2='',Is_Edited=0,PhotoOtherComm2='',Com_Mtg2=0 where GUID_Village=?" +
				" and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Created_On});

	}

	public void getVillageActivityUpdateother2(String guidVillage,
			String Com_Agenda2, String Com_AgendaOther2, int Com_NoAttended2,
			int Com_TBPresent2, int Com_FCPresent2, String villageCode,
			String ActivityDate, String AnyOtherGSS2, String photoPath_Other2,
			String Created_On,String tbcodeother2) {
		String sql = "Update tblActivityUpdate_Village set Com_Agenda2=?,Com_AgendaOther2=?"
				+ ",Com_Attended2=?,Com_TB2=?,Com_FC2=?"
				+ ",VillageCode=?,ActivityDate=?,Any_Other2=?,TBCodeOtherMeet2=?"
				+ ",Is_Edited=0,PhotoOtherComm2=?"
				+ ",Com_Mtg2=1 where GUID_Village=? and CreatedOn=?";
		try{
			// tbcodeother2 is bound before photoPath_Other2 because TBCodeOtherMeet2 precedes
			// PhotoOtherComm2 in the SET clause.
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{Com_Agenda2, Com_AgendaOther2, Com_NoAttended2,
					Com_TBPresent2, Com_FCPresent2, villageCode, ActivityDate, AnyOtherGSS2,
					tbcodeother2, photoPath_Other2, guidVillage, Created_On});
		}catch (Exception ex){
			System.out.println(ex);
		}

	}

	public void getVillageActivityDelother(String guidVillage, String
			villageCode,String Created_On) {

		String sql = "Update tblActivityUpdate_Village set Com_Agenda='',"
				+ "Com_AgendaOther='',Com_Attended=0" +
				",Com_TB=0,Com_FC=0,Any_Other='',PhotoOtherComm='',Com_Mtg=0, OtherEnrollHault = 0, OtherChat = '', OtherImportantperson = '', OtherspecifyChat = '', OtherFemale = 0, OtherMale = 0  where GUID_Village=?" +
				" and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Created_On});

	}

	public void getSaveVillageActivityother(String guidVillage,String Com_Agenda,
	 				String Com_AgendaOther,int Com_NoAttended,int Com_TBPresent,int Com_FCPresent,
	 				String villageCode,String ActivityDate,String Anyother,String Photo,
	 				String Userid,String Created_On, int OEEnrollNo, String OEChat, String OEImportantperson,
			String OEspecifyChat, int OEFemale, int OEMale, String tbcodeother)
	{

		// There are 21 columns with Is_Edited=0 and Com_Mtg=1 as literals, so 19 values are bound.
		// Created_On is bound before Anyother to match CreatedOn's position.
		String sql="Insert into tblActivityUpdate_Village(GUID_Village,Com_Agenda,Com_AgendaOther,Com_Attended,Com_TB,Com_FC," +
				"VillageCode,ActivityDate,CreatedOn,Any_Other,Is_Edited,Com_Mtg,PhotoOtherComm,UserID, OtherEnrollHault, OtherChat, OtherImportantperson, OtherspecifyChat, OtherFemale, OtherMale,TBCodeOtherMeet) values" +
				"(?,?,?,?,?,?,?,?,?,?,0,1,?,?,?,?,?,?,?,?,?)";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Com_Agenda, Com_AgendaOther,
				Com_NoAttended, Com_TBPresent, Com_FCPresent, villageCode, ActivityDate, Created_On,
				Anyother, Photo, Userid, OEEnrollNo, OEChat, OEImportantperson, OEspecifyChat,
				OEFemale, OEMale, tbcodeother});

	}

	public void getSaveVillageActivityother2(String guidVillage,String Com_Agenda2,
			String Com_AgendaOther2,int Com_NoAttended2,int Com_TBPresent2,int Com_FCPresent2,
			String villageCode,String ActivityDate,String Anyother2,String Photo2,
			String Userid,String Created_On,String tbcodeother2)
	{

		// There are 15 columns with two literals, so 13 values are bound.
		String sql="Insert into tblActivityUpdate_Village(GUID_Village,Com_Agenda2,Com_AgendaOther2,Com_Attended2,Com_TB2,Com_FC2," +
				"VillageCode,ActivityDate,CreatedOn,Any_Other2,Is_Edited,Com_Mtg2,PhotoOtherComm2,UserID,TBCodeOtherMeet2) values" +
				"(?,?,?,?,?,?,?,?,?,?,0,1,?,?,?)";
		try{
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Com_Agenda2, Com_AgendaOther2,
				Com_NoAttended2, Com_TBPresent2, Com_FCPresent2, villageCode, ActivityDate,
				Created_On, Anyother2, Photo2, Userid, tbcodeother2});
		}catch (Exception ex){
			System.out.println(ex);
		}

	}

	public void getSaveVillageActivitycontact(String guidVillage,String ComContact_Op,
	String ComContact_Op_other, int ComContact_TBPresent, int ComContact_FCPresent,
	String villageCode, String ActivityDate,String ConContact_Agenda,String ConContact_AgendaOther,
	String Created_On, String userid)
	{

		String sql="Insert into tblActivityUpdate_Village(GUID_Village,ComContact_Op,ComContact_Op_Other,ComContact_TB," +
				"ComContact_FC,VillageCode,ActivityDate,ComContact_Agenda,ConContact_AgendaOther,CreatedOn,Is_Edited,ComContact,UserID)" +
				" values(?,?,?,?,?,?,?,?,?,?,0,1,?)";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, ComContact_Op, ComContact_Op_other,
				ComContact_TBPresent, ComContact_FCPresent, villageCode, ActivityDate,
				ConContact_Agenda, ConContact_AgendaOther, Created_On, userid});

	}

	public void getVillageActivityUpdatecontact(String guidVillage,String ComContact_Op,
	String ComContact_Op_other, int ComContact_TBPresent, int ComContact_FCPresent,
	String villageCode, String ActivityDate,String ConContact_Agenda,
	String ConContact_AgendaOther, String Created_On)
	{

		String sql="Update tblActivityUpdate_Village set ComContact_Op=?," +
				"ComContact_Op_Other=?" +
				",ComContact_TB=?,ComContact_FC=?," +
				"VillageCode=?,ActivityDate=?,ComContact_Agenda=?" +
				",ConContact_AgendaOther=?,Is_Edited=0" +
				" where GUID_Village=? and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{ComContact_Op, ComContact_Op_other,
				ComContact_TBPresent, ComContact_FCPresent, villageCode, ActivityDate,
				ConContact_Agenda, ConContact_AgendaOther, guidVillage, Created_On});

	}

	public void getVillageActivityDeletecontact(String guidVillage,
			String villageCode, String Created_On)
	{

		String sql="Update tblActivityUpdate_Village set ComContact_Op='',ComContact_Op_Other=''" +
				",ComContact_TB=0,ComContact_FC=0,ComContact_Agenda='',ConContact_AgendaOther='' " +
				"where GUID_Village=? and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Created_On});

	}

	public void getSaveVillageActivitysupport(String guidVillage,String Support_Op,
	String Support_Op_Other, int Support_TBPresent, int Support_FCPresent,
	String villageCode, String ActivityDate, String Created_On, String userid)
	{

		String sql="Insert into tblActivityUpdate_Village(GUID_Village,Support_Op,Support_Op_Other,Support_TB,Support_FC," +
				"VillageCode,ActivityDate,CreatedOn,Is_Edited,Support,UserID) " +
				"values(?,?,?,?,?,?,?,?,0,1,?)";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Support_Op, Support_Op_Other,
				Support_TBPresent, Support_FCPresent, villageCode, ActivityDate, Created_On, userid});

	}

	public void getSaveVillageActivityAdvisory(String guidVillage,
											   String villageCode, String ActivityDate, String Created_On,String  UserID,int Advisorymeeting,String dateadvisory)
	{

		// Advisorymeeting is stored in MeetingBy and dateadvisory in CouncilMeetingDate.
		String sql="Insert into tblActivityUpdate_Village(GUID_Village,VillageCode,ActivityDate," +
				"CreatedOn,Is_Edited,UserID,MeetingBy,CouncilMeetingDate) " +
				"values(?,?,?,?,0,?,?,?)";
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, villageCode, ActivityDate, Created_On,
				UserID, Advisorymeeting, dateadvisory});

	}

	public void getVillageActivityUpdatesupport(String guidVillage,String Support_Op,
	String Support_Op_Other, int Support_TBPresent, int Support_FCPresent,
	String villageCode, String ActivityDate, String Created_On)
	{

		String sql="Update tblActivityUpdate_Village set Support_Op=?,Support_Op_Other=?" +
				",Support_TB=?,Support_FC=?" +
				",VillageCode=?,ActivityDate=?,Is_Edited=0" +
				",Support=1 where GUID_Village=? and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{Support_Op, Support_Op_Other, Support_TBPresent,
				Support_FCPresent, villageCode, ActivityDate, guidVillage, Created_On});

	}

	public void getVillageActivityUpdateAdvisory(String guidVillage,
												 String villageCode, String ActivityDate, String Created_On,int Advisorymeeting,String dateadvisory)
	{

		String sql="Update tblActivityUpdate_Village set MeetingBy=?" +
				",CouncilMeetingDate=?" +
				",VillageCode=?,ActivityDate=?,Is_Edited=0" +
				" where GUID_Village=? and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{Advisorymeeting, dateadvisory, villageCode,
				ActivityDate, guidVillage, Created_On});

	}


	public void getVillageActivityDelsupport(String guidVillage, String
			villageCode,String Created_On)
	{

		String sql="Update tblActivityUpdate_Village set Support_Op='',Support_Op_Other=''" +
				",Support_TB=0,Support_FC=0,Support=0 " +
				"where GUID_Village=? and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Created_On});

	}

	public void getVillageActivityDeladvisory(String guidVillage,
											  String villageCode,String Created_On)
	{

		// MeetingBy=0 with an empty CouncilMeetingDate is the cleared state.
		String sql="Update tblActivityUpdate_Village set MeetingBy=0" +
				",CouncilMeetingDate=''" +
				" where GUID_Village=? and CreatedOn=?";

		dbEDUCATEGIRLS.execSQL(sql, new Object[]{guidVillage, Created_On});

	}

	/**
	 * Writes a different table, MobileVillageActivityUpdate, and finds the row by
	 * VillageActivityUpdateID alone.
	 */
	public void getVillageActivityUpdate(String villageActivityID,
			int meetingGSS, int meetingMM, int meetingOthers, String agendaGSS,
			String agendaMM, String AgendaOthers, int peopleMaleGSS,
			int peopleMaleMM, int peopleMaleOthers, int peopleFemaleGSS,
			int peopleFemaleMM, int peopleFemaleOthers,
			String otherCommunityMeeting, String communityContact,
			int survey2Door, int villageProfile, int handHoldingTB,
			int supportHandHolding, int meetingBlock, int meetingDistrict,
			String updateDate, String villageCode, int TBPresentGSS,
			int TBPresentMM, int TBPresentOthers, int FCPresentGSS,
			int FCPresentMM, int FCPresentOthers) {
		String sql = "Update MobileVillageActivityUpdate set MeetingTypeIDGSS=?"
				+ ",AgendaGSS=?"
				+ ",PeopleMaleGSS=?"
				+ ",PeopleFemaleGSS=?"
				+ ",OtherCommunityMeeting=?"
				+ ",CommunityContact=?"
				+ ",Door2doorSurvey=?"
				+ ",VillageProfile=?"
				+ ",TBHandHolding=?"
				+ ",HandHoldingSupport=?"
				+ ",MeetingBlock=?"
				+ ",MeetingDistrict=?"
				+ ",UpdateDate=?"
				+ ",VillageCode=?"
				+ ",TBPresentGSS=?"
				+ ",MeetingTypeIDMM=?"
				+ ",MeetingTypeIDOthers=?"
				+ ",AgendaMM=?"
				+ ",AgendaOthers=?"
				+ ",PeopleMaleMM=?"
				+ ",PeopleMaleOthers=?"
				+ ",PeopleFemaleMM=?"
				+ ",PeopleFemaleOthers=?"
				+ ",TBPresentMM=?"
				+ ",TBPresentOthers=?"
				+ ",FCPresentGSS=?"
				+ ",FCPresentMM=?"
				+ ",FCPresenOthers=?"
				+ " where VillageActivityUpdateID=?";
		// The 28 SET values follow the SQL order, not the parameter order: for example, meetingMM
		// comes after TBPresentGSS. The ID is bound last for the WHERE clause, making 29 values in
		// total.
		dbEDUCATEGIRLS.execSQL(sql, new Object[]{
				meetingGSS,
				agendaGSS,
				peopleMaleGSS,
				peopleFemaleGSS,
				otherCommunityMeeting,
				communityContact,
				survey2Door,
				villageProfile,
				handHoldingTB,
				supportHandHolding,
				meetingBlock,
				meetingDistrict,
				updateDate,
				villageCode,
				TBPresentGSS,
				meetingMM,
				meetingOthers,
				agendaMM,
				AgendaOthers,
				peopleMaleMM,
				peopleMaleOthers,
				peopleFemaleMM,
				peopleFemaleOthers,
				TBPresentMM,
				TBPresentOthers,
				FCPresentGSS,
				FCPresentMM,
				FCPresentOthers,
				villageActivityID});

	}

	/**
	 * Returns the ActivityDate of this village's row with the lowest rowid. The list holds at most
	 * one entry and is empty when the village has no rows. It is null only if an exception is
	 * thrown before the list is created.
	 */
	public ArrayList<tblActivityUpdate_Village> getTbl_activityDate(String villageCode) {
		tblActivityUpdate_Village objAttendance = null;
		ArrayList<tblActivityUpdate_Village> lstAttendance = null;


		String query = "Select ActivityDate from tblActivityUpdate_Village where VillageCode=?"
				+ " order by rowid limit 1";
		try {
			cursor = null;
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			// String.valueOf turns a null villageCode into the text "null", so a null code
			// searches for that literal rather than failing.
			if ((cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(villageCode)})) != null) {
				lstAttendance = new ArrayList<tblActivityUpdate_Village>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					objAttendance = new tblActivityUpdate_Village();


					// A SQL NULL and the stored text "null" are both reported as "".
					if(cursor.getString(cursor.getColumnIndex("ActivityDate"))
							!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
						objAttendance.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
					}else
					{
						objAttendance.setActivityDate("");
					}
					lstAttendance.add(objAttendance);
					cursor.moveToNext();
				}
				cursor.close();
			}

		} catch (Exception exp) {
			// Errors are logged and the method still returns, either null or the partial list.
			Log.e("DataProvider","Error in Tbl :: " + exp.getMessage());
		}
		return lstAttendance;
	}
}
