package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_MobileVillageActivityUpdate;
import com.zenmevia.object.Tbl_Mst2District;

import java.util.ArrayList;

/**
 * Reads and writes the EDUCATEGIRLS SQLite tables, turning each result row into one Tbl_ object
 * per row.
 */
public class DataProvider {
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	/**
	 * Shared by every getter and reset to null at the start of each call, so it only ever points
	 * at the most recent query.
	 */
	private Cursor cursor;

	/******************************************* get District by languagecode **************************************/

	public ArrayList<Tbl_Mst2District> getTBl_mst2District(String mydist, String languagecode) {
		// Returns null if the cursor is null or an exception is thrown before the list is created.
		// Returns an empty list when nothing matches. mydist binds to StateCode and languagecode
		// binds to NameLocalLng.
		ArrayList<Tbl_Mst2District> AR = null;
		String query = "Select * from mst2District where StateCode = ? and NameLocalLng=?";
		cursor = null;
		try {
			// The database handle is opened on first use and then kept in the field for later
			// calls.
			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(mydist), String.valueOf(languagecode)});

			if (cursor == null)
				return AR;

			AR = new ArrayList<Tbl_Mst2District>();
			// On an empty cursor moveToFirst fails but isAfterLast is already true, so the loop
			// never runs and the list stays empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				Tbl_Mst2District objTbl_mst2District = new Tbl_Mst2District();

				// Both SQL NULL and the literal text "null" (in any case) are stored as "", so
				// callers never see a null String from these columns.
				if (cursor.getString(cursor.getColumnIndex("StateCode")) != null && !cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null")) {
					objTbl_mst2District.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
				} else {
					objTbl_mst2District.setStateCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("DistrictCode")) != null && !cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null")) {
					objTbl_mst2District.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
				} else {
					objTbl_mst2District.setDistrictCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("DistrictName")) != null && !cursor.getString(cursor.getColumnIndex("DistrictName")).equalsIgnoreCase("null")) {
					objTbl_mst2District.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
				} else {
					objTbl_mst2District.setDistrictName("");
				}
				if (cursor.getString(cursor.getColumnIndex("DistrictShort")) != null && !cursor.getString(cursor.getColumnIndex("DistrictShort")).equalsIgnoreCase("null")) {
					objTbl_mst2District.setDistrictShort(cursor.getString(cursor.getColumnIndex("DistrictShort")));
				} else {
					objTbl_mst2District.setDistrictShort("");
				}
				if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null")) {
					objTbl_mst2District.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
				} else {
					objTbl_mst2District.setNameLocalLng("");
				}
				if (cursor.getString(cursor.getColumnIndex("InterventionStart")) != null && !cursor.getString(cursor.getColumnIndex("InterventionStart")).equalsIgnoreCase("null")) {
					objTbl_mst2District.setInterventionStart(cursor.getString(cursor.getColumnIndex("InterventionStart")));
				} else {
					objTbl_mst2District.setInterventionStart("");
				}


				AR.add(objTbl_mst2District);
				cursor.moveToNext();
			}

			cursor.close();

		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tblcommunity :: " + e.getMessage());
		}
		return AR;
	}

	/**
	 * Only Contacton is selected, so every other field of each Tbl_DTD stays at its default. Gives
	 * the same null or empty-list results as the district lookup.
	 */
	public ArrayList<Tbl_DTD> getTbl_DTDtocontact(String UniqueChildCode) {
		ArrayList<Tbl_DTD> AR = null;
		String query = "Select Contacton from tblDTD where UniqueChildCode=?";
        cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(UniqueChildCode)});

			if (cursor == null)
				return AR;

			AR = new ArrayList<Tbl_DTD>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				Tbl_DTD objTbl_dtd = new Tbl_DTD();


					// Unlike the other getters, this value is not normalised and can be null.
					objTbl_dtd.setContacton(cursor.getString(cursor.getColumnIndex("Contacton")));


				AR.add(objTbl_dtd);
				cursor.moveToNext();
			}

			cursor.close();

		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tbldtd :: " + e.getMessage());
		}
		return AR;
	}

	/**
	 * Normally returns at most one row per update ID, but the list holds every matching row.
	 */
	public ArrayList<Tbl_MobileVillageActivityUpdate> getTbl_MobileVillage(String VillageActivityUpdateID) {
		ArrayList<Tbl_MobileVillageActivityUpdate> AR = null;
		String query = "Select * from MobileVillageActivityUpdate where VillageActivityUpdateID=?";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(VillageActivityUpdateID)});

			if (cursor == null)
				return AR;

			AR = new ArrayList<Tbl_MobileVillageActivityUpdate>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				Tbl_MobileVillageActivityUpdate objTbl_MobileVillageActivityUpdate = new Tbl_MobileVillageActivityUpdate();

				// Integer columns are read with getInt, which gives 0 for SQL NULL. Text columns
				// instead get the "" rule.
				objTbl_MobileVillageActivityUpdate.setUid(cursor.getInt(cursor.getColumnIndex("Uid")));
				if (cursor.getString(cursor.getColumnIndex("VillageActivityUpdateID"))!= null && !cursor.getString(cursor.getColumnIndex("VillageActivityUpdateID")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setVillageActivityUpdateID(cursor.getString(cursor.getColumnIndex("VillageActivityUpdateID")));
				}else {
					objTbl_MobileVillageActivityUpdate.setVillageActivityUpdateID("");
				}
				objTbl_MobileVillageActivityUpdate.setMeetingTypeIDGSS(cursor.getInt(cursor.getColumnIndex("MeetingTypeIDGSS")));

				if (cursor.getString(cursor.getColumnIndex("AgendaGSS"))!= null && !cursor.getString(cursor.getColumnIndex("AgendaGSS")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setAgendaGSS(cursor.getString(cursor.getColumnIndex("AgendaGSS")));
				}else {
					objTbl_MobileVillageActivityUpdate.setAgendaGSS("");
				}
				objTbl_MobileVillageActivityUpdate.setPeopleMaleGSS(cursor.getInt(cursor.getColumnIndex("PeopleMaleGSS")));
				objTbl_MobileVillageActivityUpdate.setPeopleFemaleGSS(cursor.getInt(cursor.getColumnIndex("PeopleFemaleGSS")));
				if (cursor.getString(cursor.getColumnIndex("OtherCommunityMeeting"))!= null && !cursor.getString(cursor.getColumnIndex("OtherCommunityMeeting")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setOtherCommunityMeeting(cursor.getString(cursor.getColumnIndex("OtherCommunityMeeting")));
				}else {
					objTbl_MobileVillageActivityUpdate.setOtherCommunityMeeting("");
				}
				if (cursor.getString(cursor.getColumnIndex("CommunityContact"))!= null && !cursor.getString(cursor.getColumnIndex("CommunityContact")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setCommunityContact(cursor.getString(cursor.getColumnIndex("CommunityContact")));
				}else {
					objTbl_MobileVillageActivityUpdate.setCommunityContact("");
				}
				objTbl_MobileVillageActivityUpdate.setDoor2doorSurvey(cursor.getInt(cursor.getColumnIndex("Door2doorSurvey")));
				objTbl_MobileVillageActivityUpdate.setVillageProfile(cursor.getInt(cursor.getColumnIndex("VillageProfile")));
				objTbl_MobileVillageActivityUpdate.setTBHandHolding(cursor.getInt(cursor.getColumnIndex("TBHandHolding")));
				objTbl_MobileVillageActivityUpdate.setHandHoldingSupport(cursor.getInt(cursor.getColumnIndex("HandHoldingSupport")));
				objTbl_MobileVillageActivityUpdate.setMeetingBlock(cursor.getInt(cursor.getColumnIndex("MeetingBlock")));
				objTbl_MobileVillageActivityUpdate.setMeetingDistrict(cursor.getInt(cursor.getColumnIndex("MeetingDistrict")));
				if (cursor.getString(cursor.getColumnIndex("ActivityDate"))!= null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
				}else {
					objTbl_MobileVillageActivityUpdate.setActivityDate("");
				}
				if (cursor.getString(cursor.getColumnIndex("UpdateDate"))!= null && !cursor.getString(cursor.getColumnIndex("UpdateDate")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setUpdateDate(cursor.getString(cursor.getColumnIndex("UpdateDate")));
				}else {
					objTbl_MobileVillageActivityUpdate.setUpdateDate("");
				}
				if (cursor.getString(cursor.getColumnIndex("UserID"))!= null && !cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
				}else {
					objTbl_MobileVillageActivityUpdate.setUserID("");
				}
				if (cursor.getString(cursor.getColumnIndex("VillageCode"))!= null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
				}else {
					objTbl_MobileVillageActivityUpdate.setVillageCode("");
				}
				objTbl_MobileVillageActivityUpdate.setIsUpdateDate(cursor.getInt(cursor.getColumnIndex("IsUpdateDate")));
				objTbl_MobileVillageActivityUpdate.setTBPresentGSS(cursor.getInt(cursor.getColumnIndex("TBPresentGSS")));
				objTbl_MobileVillageActivityUpdate.setFCPresentGSS(cursor.getInt(cursor.getColumnIndex("FCPresentGSS")));

				objTbl_MobileVillageActivityUpdate.setMeetingTypeIDMM(cursor.getInt(cursor.getColumnIndex("MeetingTypeIDMM")));
				objTbl_MobileVillageActivityUpdate.setMeetingTypeIDOthers(cursor.getInt(cursor.getColumnIndex("MeetingTypeIDOthers")));
				if (cursor.getString(cursor.getColumnIndex("AgendaMM"))!= null && !cursor.getString(cursor.getColumnIndex("AgendaMM")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setAgendaMM(cursor.getString(cursor.getColumnIndex("AgendaMM")));
				}else {
					objTbl_MobileVillageActivityUpdate.setAgendaMM("");
				}
				if (cursor.getString(cursor.getColumnIndex("AgendaOthers"))!= null && !cursor.getString(cursor.getColumnIndex("AgendaOthers")).equalsIgnoreCase("null")) {
					objTbl_MobileVillageActivityUpdate.setAgendaOthers(cursor.getString(cursor.getColumnIndex("AgendaOthers")));
				}else {
					objTbl_MobileVillageActivityUpdate.setAgendaOthers("");
				}
				objTbl_MobileVillageActivityUpdate.setPeopleMaleMM(cursor.getInt(cursor.getColumnIndex("PeopleMaleMM")));
				objTbl_MobileVillageActivityUpdate.setPeopleMaleOthers(cursor.getInt(cursor.getColumnIndex("PeopleMaleOthers")));
				objTbl_MobileVillageActivityUpdate.setPeopleFemaleMM(cursor.getInt(cursor.getColumnIndex("PeopleFemaleMM")));
				objTbl_MobileVillageActivityUpdate.setPeopleFemaleOthers(cursor.getInt(cursor.getColumnIndex("PeopleFemaleOthers")));
				objTbl_MobileVillageActivityUpdate.setTBPresentMM(cursor.getInt(cursor.getColumnIndex("TBPresentMM")));
				objTbl_MobileVillageActivityUpdate.setTBPresentOthers(cursor.getInt(cursor.getColumnIndex("TBPresentOthers")));
				objTbl_MobileVillageActivityUpdate.setFCPresentMM(cursor.getInt(cursor.getColumnIndex("FCPresentMM")));
				objTbl_MobileVillageActivityUpdate.setFCPresenOthers(cursor.getInt(cursor.getColumnIndex("FCPresenOthers")));


				AR.add(objTbl_MobileVillageActivityUpdate);
				cursor.moveToNext();
			}

			cursor.close();

		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in TblMobileVillageActivityUpdate : " + e.getMessage());
		}
		return AR;
	}

	/**
	 * Needs dbEDUCATEGIRLS to be set already, for example by one of the getters, because it is not
	 * opened here. SQL errors are not caught and reach the caller.
	 */
	public void getSaveVillageActivity(String VillageActivityUpdateID,int MeetingTypeIDGSS,int MeetingTypeIDMM,int MeetingTypeIDOthers,String AgendaGSS,String AgendaMM,
									  String AgendaOthers,int PeopleMaleGSS,int PeopleMaleMM,int PeopleMaleOthers,int PeopleFemaleGSS,int PeopleFemaleMM,
									  int PeopleFemaleOthers,String OtherCommunityMeeting,String CommunityContact,int Door2doorSurvey,int VillageProfile,int TBHandHolding,
									  int HandHoldingSupport,int MeetingBlock,int MeetingDistrict,String ActivityDate,String VillageCode,int TBPresentGSS,int TBPresentMM,int TBPresentOthers,
									  int	FCPresentGSS,int FCPresentMM,int	FCPresenOthers) {
		// There are 29 placeholders followed by a literal 0 for Is_Edited. The Object array below
		// must list values in exactly this column order.
		String InsertQuery = "Insert into MobileVillageActivityUpdate (VillageActivityUpdateID," +
				"MeetingTypeIDGSS," +
				"MeetingTypeIDMM," +
				"MeetingTypeIDOthers," +
				"AgendaGSS," +
				"AgendaMM," +
				"AgendaOthers," +
				"PeopleMaleGSS," +
				"PeopleMaleMM," +
				"PeopleMaleOthers," +
				"PeopleFemaleGSS," +
				"PeopleFemaleMM," +
				"PeopleFemaleOthers," +
				"OtherCommunityMeeting," +
				"CommunityContact," +
				"Door2doorSurvey," +
				"VillageProfile," +
				"TBHandHolding," +
				"HandHoldingSupport," +
				"MeetingBlock," +
				"MeetingDistrict," +
				"ActivityDate," +
				"VillageCode," +
				"TBPresentGSS," +
				"TBPresentMM," +
				"TBPresentOthers," +
				"FCPresentGSS," +
				"FCPresentMM," +
				"FCPresenOthers," +

				"Is_Edited)" +

				" values(" +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"0)";

		// Ints are boxed and bound by position. Swapping two same-typed arguments, such as the MM
		// and Others counts, would store them silently in the wrong columns.
		dbEDUCATEGIRLS.execSQL(InsertQuery, new Object[]{VillageActivityUpdateID, MeetingTypeIDGSS, MeetingTypeIDMM, MeetingTypeIDOthers,
				AgendaGSS, AgendaMM, AgendaOthers, PeopleMaleGSS, PeopleMaleMM, PeopleMaleOthers, PeopleFemaleGSS, PeopleFemaleMM,
				PeopleFemaleOthers, OtherCommunityMeeting, CommunityContact, Door2doorSurvey, VillageProfile, TBHandHolding,
				HandHoldingSupport, MeetingBlock, MeetingDistrict, ActivityDate, VillageCode, TBPresentGSS, TBPresentMM, TBPresentOthers,
				FCPresentGSS, FCPresentMM, FCPresenOthers});
	}

	/**
	 * Adds one village activity row with GSS_Mtg fixed to 1 and Is_Edited fixed to 0.
	 */
	public void getSaveVillageActivitygss(String GUID_Village,String GSS_Agenda,String GSS_AgendaOther,int GSS_Attended,int GSS_FC,
									   int GSS_TB,String VillageCode,String ActivityDate,String PhotoGSS,String UserID,String CreatedOn,int GSSEnrollHault,
										  String GSSChat,String GSSImportantPerson,String otherGSSChat,int GSSFemale,int GSSMale,String TBCode,String Muhalla,
										  int BONotice) {

	// The column list puts GSS_TB before GSS_FC, which is the reverse of the parameter list, and
	// the bind array follows the column order. Of the 22 columns, 20 are placeholders, and
	// positions 10 and 11 are the literals 0 and 1.
	String InsertQuery = "Insert into tblActivityUpdate_Village("+
			"GUID_Village,"+
			"GSS_Agenda,"+
			"GSS_AgendaOther,"+
			"GSS_Attended,"+
			"GSS_TB,"+
			"GSS_FC,"+
			"VillageCode,"+
			"ActivityDate,"+
			"CreatedOn,"+
			"Is_Edited,"+
			"GSS_Mtg,"+
			"PhotoGSS,"+
			"UserID,"+
			"GSSEnrollHault,"+
			"GSSChat,"+
			"GSSImportantperson,"+
			"otherGSSChat,"+
			"GSSFemale,"+
			"GSSMale,"+
			"TBCode,"+
			"Muhalla,"+
			"BONotice"+
			") values("+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+

			"0,"+
			"1,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?,"+
			"?"+

			")";

		// Any failure is printed and swallowed, so the caller cannot tell whether the row was
		// written.
		try {
			// The array jumps from CreatedOn straight to PhotoGSS because Is_Edited and GSS_Mtg
			// are literals and take no value.
			dbEDUCATEGIRLS.execSQL(InsertQuery, new Object[]{GUID_Village, GSS_Agenda, GSS_AgendaOther, GSS_Attended, GSS_TB, GSS_FC,
					VillageCode, ActivityDate, CreatedOn, PhotoGSS, UserID, GSSEnrollHault, GSSChat, GSSImportantPerson, otherGSSChat,
					GSSFemale, GSSMale, TBCode, Muhalla, BONotice});
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	/**
	 * Clears the GSS fields of an existing row in place instead of deleting it. GSS_Mtg, TBCode,
	 * Muhalla, BONotice, VillageCode, ActivityDate and UserID keep their values.
	 */
	public void getVillageActivitydeletegss(String GUID_Village,String VillageCode,String CurrentDate) {
		// A row matches only if its CreatedOn equals CurrentDate exactly as a string. If nothing
		// matches, no row changes and no error is raised.
		String upquery = "Update tblActivityUpdate_Village set GSS_Agenda='',GSS_AgendaOther='',GSS_Attended=0,GSS_FC=0,GSS_TB=0,Is_Edited=0,PhotoGSS='', GSSEnrollHault = 0, GSSChat = '', GSSImportantperson = '', otherGSSChat = '', GSSFemale = 0, GSSMale = 0 where GUID_Village=? and CreatedOn=?";

				dbEDUCATEGIRLS.execSQL(upquery, new Object[]{GUID_Village, CurrentDate});
			}


}
