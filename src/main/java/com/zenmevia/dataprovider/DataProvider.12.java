package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

/**
 * Reads village activity rows from the local SQLite database into tblActivityUpdate_Village
 * objects.
 */
public class DataProvider {

	/**
	 * Returns every tblActivityUpdate_Village row whose GUID_Village equals pGuidVillage, one
	 * object per row, in whatever order SQLite yields them since the query has no ORDER BY. There
	 * are four outcomes: null when the cursor is null or the failure comes before the list exists,
	 * an empty list when nothing matches, a full list, or a partial list when reading some row
	 * throws.
	 */
	public ArrayList<tblActivityUpdate_Village> gettblActivityUpdate_Village(
			String pGuidVillage) {
		ArrayList<tblActivityUpdate_Village> listAttendance = null;
		tblActivityUpdate_Village _tblVillageActivity = null;
		// The guid is bound as a parameter rather than pasted into the text, so quotes inside it
		// are matched literally.
		String _sqlTblVActivity = "Select * from tblActivityUpdate_Village where GUID_Village=?";
		// cursor is an instance field. Clearing it first means that if rawQuery throws, the field
		// no longer points at a previous call's cursor.
		cursor = null;
		try {
			// The handle is fetched once and kept in the field, so later calls on this object
			// reuse it.
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			// pGuidVillage is a String, so String.valueOf resolves to the Object overload and
			// turns null into the text "null". A null guid therefore matches only rows storing
			// that literal text, never rows whose GUID_Village is SQL NULL.
			cursor = dbEDUCATEGIRLS.rawQuery(_sqlTblVActivity,
					new String[] { String.valueOf(pGuidVillage) });
			// This path returns null rather than an empty list, so callers must handle both.
			if (cursor == null) {
				return null;
			}
			listAttendance = new ArrayList<tblActivityUpdate_Village>();
			// The result of moveToFirst is ignored. On an empty cursor isAfterLast is already
			// true, the body never runs, and an empty list comes back.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// A fresh object per row. getColumnIndex gives -1 for a column the table lacks,
				// and reading index -1 throws, which ends the loop in the catch with only the
				// earlier rows kept.
				_tblVillageActivity = new tblActivityUpdate_Village();
				// Every text column follows this pattern: SQL NULL and the stored text "null" in
				// any letter case both become "". Setters never receive null, but a genuine value
				// spelled "null" cannot survive the read.
				if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null
						&& !cursor.getString(
								cursor.getColumnIndex("VillageCode"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setVillageCode(cursor.getString(cursor
							.getColumnIndex("VillageCode")));
				} else {
					_tblVillageActivity.setVillageCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("UserID")) != null
						&& !cursor.getString(cursor.getColumnIndex("UserID"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setUserID(cursor.getString(cursor
							.getColumnIndex("UserID")));
				} else {
					_tblVillageActivity.setUserID("");
				}
				if (cursor.getString(cursor.getColumnIndex("GUID_Village")) != null
						&& !cursor.getString(
								cursor.getColumnIndex("GUID_Village"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setGUID_Village(cursor.getString(cursor
							.getColumnIndex("GUID_Village")));
				} else {
					_tblVillageActivity.setGUID_Village("");
				}
				// Dates stay as the stored text with no parsing or format check, and become ""
				// when absent.
				if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null
						&& !cursor.getString(
								cursor.getColumnIndex("ActivityDate"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setActivityDate(cursor.getString(cursor
							.getColumnIndex("ActivityDate")));
				} else {
					_tblVillageActivity.setActivityDate("");
				}
				// Integer columns go through getInt, and SQLite cursors return 0 for SQL NULL. An
				// unset count or flag is indistinguishable from a stored 0.
				_tblVillageActivity
						.setTBHandholding(cursor.getInt(cursor
								.getColumnIndex("TBHandholding")));
				_tblVillageActivity.setOOSCFCTB(cursor.getInt(cursor
						.getColumnIndex("OOSCFCTB")));
				_tblVillageActivity.setPanchayatFCBPO(cursor.getInt(cursor
						.getColumnIndex("PanchayatFCBPO")));
				_tblVillageActivity.setRatriFCBPO(cursor.getInt(cursor
						.getColumnIndex("RatriFCBPO")));
				_tblVillageActivity.setRallyFCBPO(cursor.getInt(cursor
						.getColumnIndex("RallyFCBPO")));

				_tblVillageActivity
						.setGSS_Mtg(cursor.getInt(cursor
								.getColumnIndex("GSS_Mtg")));
				_tblVillageActivity.setGSS_Attended(cursor.getInt(cursor
						.getColumnIndex("GSS_Attended")));
				if (cursor.getString(cursor.getColumnIndex("GSS_Agenda")) != null
						&& !cursor
								.getString(cursor.getColumnIndex("GSS_Agenda"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setGSS_Agenda(cursor.getString(cursor
							.getColumnIndex("GSS_Agenda")));
				} else {
					_tblVillageActivity.setGSS_Agenda("");
				}
				if (cursor.getString(cursor
						.getColumnIndex("GSS_AgendaOther")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("GSS_AgendaOther"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setGSS_AgendaOther(cursor
							.getString(cursor
									.getColumnIndex("GSS_AgendaOther")));
				} else {
					_tblVillageActivity.setGSS_AgendaOther("");
				}
				_tblVillageActivity
						.setGSS_TB(cursor
								.getInt(cursor.getColumnIndex("GSS_TB")));
				_tblVillageActivity.setClusterFC(cursor.getInt(cursor
						.getColumnIndex("CLusterFC")));
				_tblVillageActivity
						.setGSS_FC(cursor
								.getInt(cursor.getColumnIndex("GSS_FC")));
				_tblVillageActivity
						.setMM_Mtg(cursor
								.getInt(cursor.getColumnIndex("MM_Mtg")));

				_tblVillageActivity
						.setMM_Attended(cursor.getInt(cursor
								.getColumnIndex("MM_Attended")));
				if (cursor.getString(cursor.getColumnIndex("MM_Agenda")) != null
						&& !cursor
								.getString(cursor.getColumnIndex("MM_Agenda"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setMM_Agenda(cursor.getString(cursor
							.getColumnIndex("MM_Agenda")));
				} else {
					_tblVillageActivity.setMM_Agenda("");
				}
				if (cursor.getString(cursor.getColumnIndex("MM_AgendaOther")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("MM_AgendaOther"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setMM_AgendaOther(cursor
							.getString(cursor.getColumnIndex("MM_AgendaOther")));
				} else {
					_tblVillageActivity.setMM_AgendaOther("");
				}

				_tblVillageActivity
						.setMM_TB(cursor
								.getInt(cursor.getColumnIndex("MM_TB")));

				_tblVillageActivity
						.setMM_FC(cursor
								.getInt(cursor.getColumnIndex("MM_FC")));

				_tblVillageActivity.setCom_Mtg(cursor.getInt(cursor
						.getColumnIndex("Com_Mtg")));
				_tblVillageActivity.setCom_Attended(cursor.getInt(cursor
						.getColumnIndex("Com_Attended")));
				if (cursor.getString(cursor.getColumnIndex("Com_Agenda")) != null
						&& !cursor
								.getString(cursor.getColumnIndex("Com_Agenda"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setCom_Agenda(cursor.getString(cursor
							.getColumnIndex("Com_Agenda")));
				} else {
					_tblVillageActivity.setCom_Agenda("");
				}
				if (cursor.getString(cursor
						.getColumnIndex("Com_AgendaOther")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Com_AgendaOther"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setCom_AgendaOther(cursor
							.getString(cursor.getColumnIndex("Com_AgendaOther")));
				} else {
					_tblVillageActivity.setCom_AgendaOther("");
				}
				_tblVillageActivity
						.setCom_TB(cursor
								.getInt(cursor.getColumnIndex("Com_TB")));

				_tblVillageActivity
						.setCom_FC(cursor
								.getInt(cursor.getColumnIndex("Com_FC")));

				_tblVillageActivity
						.setComContact(cursor.getInt(cursor
								.getColumnIndex("ComContact")));
				if (cursor.getString(cursor.getColumnIndex("ComContact_Op")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ComContact_Op"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setComContact_Op(cursor.getString(cursor
							.getColumnIndex("ComContact_Op")));
				} else {
					_tblVillageActivity.setComContact_Op("");
				}
				if (cursor.getString(cursor
						.getColumnIndex("ComContact_Op_Other")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ComContact_Op_Other"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity
							.setComContact_Op_Other(cursor.getString(cursor
									.getColumnIndex("ComContact_Op_Other")));
				} else {
					_tblVillageActivity.setComContact_Op_Other("");
				}
				_tblVillageActivity.setComContact_TB(cursor.getInt(cursor
						.getColumnIndex("ComContact_TB")));
				_tblVillageActivity.setComContact_FC(cursor.getInt(cursor
						.getColumnIndex("ComContact_FC")));
				_tblVillageActivity.setStatusUpdate(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate")));
				_tblVillageActivity.setStatusUpdate_TB(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate_TB")));
				_tblVillageActivity.setStatusUpdate_FC(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate_FC")));
				_tblVillageActivity.setSupport(cursor.getInt(cursor
						.getColumnIndex("Support")));
				if (cursor.getString(cursor.getColumnIndex("Support_Op")) != null
						&& !cursor
								.getString(cursor.getColumnIndex("Support_Op"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setSupport_Op(cursor.getString(cursor
							.getColumnIndex("Support_Op")));
				} else {
					_tblVillageActivity.setSupport_Op("");
				}
				if (cursor.getString(cursor.getColumnIndex("Support_Op_Other")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Support_Op_Other"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setSupport_Op_Other(cursor
							.getString(cursor.getColumnIndex("Support_Op_Other")));
				} else {
					_tblVillageActivity.setSupport_Op_Other("");
				}
				_tblVillageActivity.setSupport_FC(cursor.getInt(cursor
						.getColumnIndex("Support_FC")));
				_tblVillageActivity.setSupport_TB(cursor.getInt(cursor
						.getColumnIndex("Support_TB")));
				_tblVillageActivity.setOthers_FC(cursor.getInt(cursor
						.getColumnIndex("Others_FC")));
				_tblVillageActivity.setOthers_TB(cursor.getInt(cursor
						.getColumnIndex("Others_TB")));
				if (cursor.getString(cursor.getColumnIndex("Others_Desc")) != null
						&& !cursor
								.getString(cursor.getColumnIndex("Others_Desc"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setOthers_Desc(cursor.getString(cursor
							.getColumnIndex("Others_Desc")));
				} else {
					_tblVillageActivity.setOthers_Desc("");
				}
				if (cursor.getString(cursor.getColumnIndex("CreatedOn")) != null
						&& !cursor.getString(cursor.getColumnIndex("CreatedOn"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setCreatedOn(cursor.getString(cursor
							.getColumnIndex("CreatedOn")));
				} else {
					_tblVillageActivity.setCreatedOn("");
				}
				if (cursor.getString(cursor.getColumnIndex("Reason_For_FC")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Reason_For_FC"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setReason_For_FC(cursor.getString(cursor
							.getColumnIndex("Reason_For_FC")));
				} else {
					_tblVillageActivity.setReason_For_FC("");
				}

				// Coordinates are kept as text, so anything parsing them must expect "" when no
				// value was stored.
				if (cursor.getString(cursor.getColumnIndex("Longitude")) != null
						&& !cursor.getString(cursor.getColumnIndex("Longitude"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setLongitude(cursor.getString(cursor
							.getColumnIndex("Longitude")));
				} else {
					_tblVillageActivity.setLongitude("");
				}
				if (cursor.getString(cursor.getColumnIndex("Latitude")) != null
						&& !cursor.getString(cursor.getColumnIndex("Latitude"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setLatitude(cursor.getString(cursor
							.getColumnIndex("Latitude")));
				} else {
					_tblVillageActivity.setLatitude("");
				}
				if (cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("IsTimeDiffinsec"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setIsTimeDiffinsec(cursor.getString(cursor
							.getColumnIndex("IsTimeDiffinsec")));
				} else {
					_tblVillageActivity.setIsTimeDiffinsec("");
				}
				if (cursor.getString(cursor.getColumnIndex("Accuracy")) != null
						&& !cursor.getString(cursor.getColumnIndex("Accuracy"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setAccuracy(cursor.getString(cursor
							.getColumnIndex("Accuracy")));
				} else {
					_tblVillageActivity.setAccuracy("");
				}
				if (cursor.getString(cursor.getColumnIndex("Time")) != null
						&& !cursor.getString(cursor.getColumnIndex("Time"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setTime(cursor.getString(cursor
							.getColumnIndex("Time")));
				} else {
					_tblVillageActivity.setTime("");
				}

				_tblVillageActivity.setIsLatLongOriginal(cursor.getInt(cursor
						.getColumnIndex("IsLatLongOriginal")));
				if (cursor.getString(cursor
						.getColumnIndex("ComContact_Agenda")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ComContact_Agenda"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setComContact_Agenda(cursor.getString(cursor
							.getColumnIndex("ComContact_Agenda")));
				} else {
					_tblVillageActivity.setComContact_Agenda("");
				}

				if (cursor.getString(cursor
						.getColumnIndex("ConContact_AgendaOther")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ConContact_AgendaOther"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setConContact_AgendaOther(cursor.getString(cursor
							.getColumnIndex("ConContact_AgendaOther")));
				} else {
					_tblVillageActivity.setConContact_AgendaOther("");
				}
				if (cursor.getString(cursor.getColumnIndex("Any_Other")) != null
						&& !cursor.getString(cursor.getColumnIndex("Any_Other"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setAny_Other(cursor.getString(cursor
							.getColumnIndex("Any_Other")));
				} else {
					_tblVillageActivity.setAny_Other("");
				}
				_tblVillageActivity.setIs_Edited(cursor.getInt(cursor
						.getColumnIndex("Is_Edited")));
				if (cursor.getString(cursor.getColumnIndex("PhotoGSS")) != null
						&& !cursor.getString(cursor.getColumnIndex("PhotoGSS"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setPhotoGSS(cursor.getString(cursor
							.getColumnIndex("PhotoGSS")));
				} else {
					_tblVillageActivity.setPhotoGSS("");
				}
				if (cursor.getString(cursor.getColumnIndex("PhotoMM")) != null
						&& !cursor.getString(cursor.getColumnIndex("PhotoMM"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setPhotoMM(cursor.getString(cursor
							.getColumnIndex("PhotoMM")));
				} else {
					_tblVillageActivity.setPhotoMM("");
				}
				if (cursor.getString(cursor.getColumnIndex("PhotoOtherComm")) != null
						&& !cursor.getString(cursor.getColumnIndex("PhotoOtherComm"))
								.equalsIgnoreCase("null")) {
					_tblVillageActivity.setPhotoOtherComm(cursor.getString(cursor
							.getColumnIndex("PhotoOtherComm")));
				} else {
					_tblVillageActivity.setPhotoOtherComm("");
				}

				_tblVillageActivity
						.setCom_Mtg2(cursor
								.getInt(cursor.getColumnIndex("Com_Mtg2")));

				_tblVillageActivity
						.setCom_TB2(cursor
								.getInt(cursor.getColumnIndex("Com_TB2")));

				_tblVillageActivity
						.setCom_FC2(cursor
								.getInt(cursor.getColumnIndex("Com_FC2")));
				if (cursor.getString(cursor.getColumnIndex("Any_Other2")) != null
						&& !cursor.getString(cursor.getColumnIndex("Any_Other2"))
							.equalsIgnoreCase("null")) {
					_tblVillageActivity.setAny_Other2(cursor.getString(cursor.getColumnIndex("Any_Other2")));

				} else {
					_tblVillageActivity.setAny_Other2("");
				}
				if (cursor.getString(cursor.getColumnIndex("Com_Agenda2")) != null
						&& !cursor.getString(cursor.getColumnIndex("Com_Agenda2")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setCom_Agenda2(cursor.getString(cursor.getColumnIndex("Com_Agenda2")));
				} else {
					_tblVillageActivity.setCom_Agenda2("");
				}
				if (cursor.getString(cursor.getColumnIndex("Com_AgendaOther2")) != null && !cursor.getString(cursor.getColumnIndex("Com_AgendaOther2")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setCom_AgendaOther2(cursor.getString(cursor.getColumnIndex("Com_AgendaOther2")));
				} else {
					_tblVillageActivity.setCom_AgendaOther2("");
				}
				// Com_Attended2 is read as text with the null-to-"" rule, unlike Com_Attended
				// above, which goes through getInt. Reading it the other way must match the
				// setter's parameter type.
				if (cursor.getString(cursor.getColumnIndex("Com_Attended2")) != null && !cursor.getString(cursor.getColumnIndex("Com_Attended2")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setCom_Attended2(cursor.getString(cursor.getColumnIndex("Com_Attended2")));
				} else {
					_tblVillageActivity.setCom_Attended2("");
				}
				if (cursor.getString(cursor.getColumnIndex("PhotoOtherComm2")) != null && !cursor.getString(cursor.getColumnIndex("PhotoOtherComm2")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setPhotoOtherComm2(cursor.getString(cursor.getColumnIndex("PhotoOtherComm2")));
				} else {
					_tblVillageActivity.setPhotoOtherComm2("");
				}

				//GSS meeting fields
				_tblVillageActivity.setGSSEnrollHault(cursor.getInt(cursor.getColumnIndex("GSSEnrollHault")));
				if (cursor.getString(cursor.getColumnIndex("GSSChat")) != null && !cursor.getString(cursor.getColumnIndex("GSSChat")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setGSSChat(cursor.getString(cursor.getColumnIndex("GSSChat")));
				} else {
					_tblVillageActivity.setGSSChat("");
				}
				if (cursor.getString(cursor.getColumnIndex("GSSImportantperson")) != null && !cursor.getString(cursor.getColumnIndex("GSSImportantperson")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setGSSImportantperson(cursor.getString(cursor.getColumnIndex("GSSImportantperson")));
				} else {
					_tblVillageActivity.setGSSImportantperson("");
				}
				if (cursor.getString(cursor.getColumnIndex("otherGSSChat")) != null && !cursor.getString(cursor.getColumnIndex("otherGSSChat")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setOtherGSSChat(cursor.getString(cursor.getColumnIndex("otherGSSChat")));
				} else {
					_tblVillageActivity.setOtherGSSChat("");
				}
				_tblVillageActivity
						.setGSSFemale(cursor
								.getInt(cursor.getColumnIndex("GSSFemale")));
				_tblVillageActivity
						.setGSSMale(cursor
								.getInt(cursor.getColumnIndex("GSSMale")));

				//MM meeting fields
				_tblVillageActivity
						.setMMEnrollHault(cursor.getInt(cursor
								.getColumnIndex("MMEnrollHault")));
				if (cursor.getString(cursor.getColumnIndex("MMChat")) != null && !cursor.getString(cursor.getColumnIndex("MMChat")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setMMChat(cursor.getString(cursor.getColumnIndex("MMChat")));
				} else {
					_tblVillageActivity.setMMChat("");
				}
				if (cursor.getString(cursor.getColumnIndex("MMImportantperson")) != null && !cursor.getString(cursor.getColumnIndex("MMImportantperson")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setMMImportantperson(cursor.getString(cursor.getColumnIndex("MMImportantperson")));
				} else {
					_tblVillageActivity.setMMImportantperson("");
				}
				if (cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet")) != null && !cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setTBCodeOtherMeet(cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet")));
				} else {
					_tblVillageActivity.setTBCodeOtherMeet("");
				}
				if (cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet2")) != null && !cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet2")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setTBCodeOtherMeet2(cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet2")));
				} else {
					_tblVillageActivity.setTBCodeOtherMeet2("");
				}
				if (cursor.getString(cursor.getColumnIndex("othermmchat")) != null && !cursor.getString(cursor.getColumnIndex("othermmchat")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setOthermmchat(cursor.getString(cursor.getColumnIndex("othermmchat")));
				} else {
					_tblVillageActivity.setOthermmchat("");
				}
				_tblVillageActivity
						.setMMFemale(cursor
								.getInt(cursor.getColumnIndex("MMFemale")));
				_tblVillageActivity
						.setMMMale(cursor
								.getInt(cursor.getColumnIndex("MMMale")));

				//Other meeting fields
				_tblVillageActivity
						.setOtherEnrollHault(cursor.getInt(cursor
								.getColumnIndex("OtherEnrollHault")));
				if (cursor.getString(cursor.getColumnIndex("OtherChat")) != null && !cursor.getString(cursor.getColumnIndex("OtherChat")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setOtherChat(cursor.getString(cursor.getColumnIndex("OtherChat")));
				} else {
					_tblVillageActivity.setOtherChat("");
				}
				if (cursor.getString(cursor.getColumnIndex("OtherImportantperson")) != null && !cursor.getString(cursor.getColumnIndex("OtherImportantperson")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setOtherImportantperson(cursor.getString(cursor.getColumnIndex("OtherImportantperson")));
				} else {
					_tblVillageActivity.setOtherImportantperson("");
				}
				if (cursor.getString(cursor.getColumnIndex("OtherspecifyChat")) != null && !cursor.getString(cursor.getColumnIndex("OtherspecifyChat")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setOtherspecifyChat(cursor.getString(cursor.getColumnIndex("OtherspecifyChat")));
				} else {
					_tblVillageActivity.setOtherspecifyChat("");
				}
				_tblVillageActivity
						.setOtherFemale(cursor
								.getInt(cursor.getColumnIndex("OtherFemale")));
				_tblVillageActivity
						.setOtherMale(cursor
								.getInt(cursor.getColumnIndex("OtherMale")));
				if (cursor.getString(cursor.getColumnIndex("CouncilMeetingDate")) != null && !cursor.getString(cursor.getColumnIndex("CouncilMeetingDate")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setCouncilMeetingDate(cursor.getString(cursor.getColumnIndex("CouncilMeetingDate")));
				} else {
					_tblVillageActivity.setCouncilMeetingDate("");
				}
				_tblVillageActivity
						.setMeetingBy(cursor
								.getInt(cursor.getColumnIndex("MeetingBy")));
				_tblVillageActivity
						.setBONotice(cursor
								.getInt(cursor.getColumnIndex("BONotice")));
				if (cursor.getString(cursor.getColumnIndex("TBCode")) != null && !cursor.getString(cursor.getColumnIndex("TBCode")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setTBCode(cursor.getString(cursor.getColumnIndex("TBCode")));
				} else {
					_tblVillageActivity.setTBCode("");
				}

				if (cursor.getString(cursor.getColumnIndex("Muhalla")) != null && !cursor.getString(cursor.getColumnIndex("Muhalla")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setMuhalla(cursor.getString(cursor.getColumnIndex("Muhalla")));
				} else {
					_tblVillageActivity.setMuhalla("");
				}
				if (cursor.getString(cursor.getColumnIndex("TBCodemm")) != null && !cursor.getString(cursor.getColumnIndex("TBCodemm")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setTBCodemm(cursor.getString(cursor.getColumnIndex("TBCodemm")));
				} else {
					_tblVillageActivity.setTBCodemm("");
				}
				if (cursor.getString(cursor.getColumnIndex("Muhallamm")) != null && !cursor.getString(cursor.getColumnIndex("Muhallamm")).equalsIgnoreCase("null")) {
					_tblVillageActivity.setMuhallamm(cursor.getString(cursor.getColumnIndex("Muhallamm")));
				} else {
					_tblVillageActivity.setMuhallamm("");
				}

				// The object is added only after every column has been read, so a failure midway
				// never leaves a half-filled object in the list.
				listAttendance.add(_tblVillageActivity);
				// Advancing must stay the last step of the body. Without it isAfterLast never
				// becomes true and the loop never ends.
				cursor.moveToNext();
			}
			// Every value has already been copied into a String or int, so the returned objects do
			// not depend on the cursor after it is closed.
			cursor.close();
			return listAttendance;
		} catch (Exception ex) {
			// getMessage may be null, and concatenation then logs the text "null". If getDatabase
			// or rawQuery threw, listAttendance is still null here, so null is what gets returned.
			String str = ex.getMessage();
			Log.e("DataProvider", "Error in Tblvillageactivity :: " + str);
			// rows read before the failure are still returned
			return listAttendance;
		}
	}


	private DatabaseHelper dbHelper;
	/**
	 * Holds only the cursor of the most recent query made through this object.
	 */
	private Cursor cursor;
	/**
	 * Public, so code outside may set it. When it is still null, the method above fills it from
	 * dbHelper and keeps it.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;

}
