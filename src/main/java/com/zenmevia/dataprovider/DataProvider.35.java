package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.TblActivityUpdate_Baseline;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_Level;
import com.zenmevia.object.Tbl_Session;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;

/**
 * All queries share one database handle and one cursor field. Each call resets the cursor, so one
 * instance should run only one query at a time.
 */
public class DataProvider {
			
	//Dbhelper Object
	private DatabaseHelper dbHelper;
	
	//Database Object
	public SQLiteDatabase dbEDUCATEGIRLS;
	
	//Cursor Object
	private Cursor cursor;

	public ArrayList<TblActivityUpdate_Baseline> gettblActivityBaseline(String ActivityDate, int mode) {

		String tblbaselineactivity = "";
		String[] queryArgs = null;
		String actdate = "";
		String[] byDate = null;
		// Incoming date is dd-MM-yyyy; SQLite DATE() expects yyyy-MM-dd
		if (ActivityDate != null && ActivityDate.length() != 0) {
			// The date must split into exactly three parts on "-". Otherwise indexing throws here,
			// before the try block, and the exception reaches the caller. Null or empty input
			// leaves actdate as "", which DATE() cannot match.
			byDate = ActivityDate.split("-");
			String mydate = byDate[0];
			String mymonth = byDate[1];
			String myyear = byDate[2];
			actdate = myyear + "-" + mymonth + "-" + mydate;
		}

		if (mode == 1) {
			// Stored dates are dd-MM-yyyy text, so substr(7,4), substr(4,2) and substr(1,2)
			// rebuild them as yyyy-MM-dd for DATE() to sort. Mode 1 ignores ActivityDate and
			// returns the five latest rows.
			tblbaselineactivity = "Select GUID_Baseline,ActivityDate from  TblActivityUpdate_Baseline order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC LIMIT 5";
		} else {
			// Any mode other than 1 keeps rows whose CreatedOn falls on the given day, not rows
			// matching ActivityDate. The rows are still ordered by ActivityDate, newest first.
			tblbaselineactivity="Select GUID_Baseline,ActivityDate from TblActivityUpdate_Baseline where " +
					"DATE(substr(CreatedOn,7,4)||'-'||substr(CreatedOn,4,2)||'-'||substr(CreatedOn,1,2))=DATE(?) "
					+" order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
			queryArgs = new String[] { actdate };
		}



		ArrayList<TblActivityUpdate_Baseline> listtblbaseline = null;
		cursor = null;

		try {

			// The database is opened on first use and then reused by later calls.
			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			cursor = dbEDUCATEGIRLS.rawQuery(tblbaselineactivity, queryArgs);

			// An empty result gives an empty list. The method returns null only if the query fails
			// before the list exists, and a failure partway through returns the rows read so far.
			if (cursor != null) {

				listtblbaseline = new ArrayList<TblActivityUpdate_Baseline>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					TblActivityUpdate_Baseline MTblBaseLine = new TblActivityUpdate_Baseline();


					// The column may hold the text "null" in any case. That value, like SQL NULL,
					// is stored as "" so callers never get null fields.
					if (null != cursor.getString(cursor.getColumnIndex("GUID_Baseline"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("GUID_Baseline"))
							.equalsIgnoreCase("null")) {
						MTblBaseLine.setGUID_Baseline(cursor.getString(cursor
								.getColumnIndex("GUID_Baseline")));
					} else {
						MTblBaseLine.setGUID_Baseline("");
					}


					if (null != cursor.getString(cursor.getColumnIndex("ActivityDate"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("ActivityDate"))
							.equalsIgnoreCase("null")) {
						MTblBaseLine.setActivityDate(cursor.getString(cursor
								.getColumnIndex("ActivityDate")));
					} else {
						MTblBaseLine.setActivityDate("");
					}


					listtblbaseline.add(MTblBaseLine);
					cursor.moveToNext();
				}
				cursor.close();
			}
			return listtblbaseline;

		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tblbaselineactivity :: " + e.getMessage());

			return listtblbaseline;
		}
	}

public ArrayList<Tbl_Level> getTbl_Level(int SubjectID,int LangID) {

		String tbllevel = "";

		// Both IDs are concatenated as integers, and a level must match the subject and the
		// language.
		tbllevel = "Select * from Tbl_Level where SubjectID = "+ SubjectID +" and Language="+LangID;
		
		ArrayList<Tbl_Level> listtbllevel = null;
		cursor = null;

		try {

			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			cursor = dbEDUCATEGIRLS.rawQuery(tbllevel, null);

			if (cursor != null) {

				listtbllevel = new ArrayList<Tbl_Level>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					Tbl_Level MTblLevel = new Tbl_Level();


					// getInt reads SQL NULL as 0, so integer columns get no "null" handling.
					MTblLevel.setLevelID(cursor.getInt(cursor
							.getColumnIndex("LevelID")));


					if (null != cursor.getString(cursor.getColumnIndex("LevelName"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("LevelName"))
							.equalsIgnoreCase("null")) {
						MTblLevel.setLevelName(cursor.getString(cursor
								.getColumnIndex("LevelName")));
					} else {
						MTblLevel.setLevelName("");
					}


					MTblLevel.setLanguage(cursor.getInt(cursor
							.getColumnIndex("Language")));


					MTblLevel.setIsDeleted(cursor.getInt(cursor
							.getColumnIndex("IsDeleted")));


					MTblLevel.setSubjectID(cursor.getInt(cursor
							.getColumnIndex("SubjectID")));

					MTblLevel.setNoOfSession(cursor.getInt(cursor
							.getColumnIndex("NoOfSession")));


					listtbllevel.add(MTblLevel);
					cursor.moveToNext();
				}
				cursor.close();
			}

			return listtbllevel;
		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tbllevel :: " + e.getMessage());
			return listtbllevel;

		}
	}


	
	public ArrayList<Tbl_Session> getMSTSession(int Language, int sessionID) {

		String getMSTSession = "";

		// sessionID is used as a row count, not a key. A value of 3 returns the first three
		// sessions in rowid order, 0 returns an empty list, and SQLite treats a negative LIMIT as
		// no limit.
		getMSTSession = "Select SessionID,SessionName  from Tbl_Session where Language="+Language+" order by rowid limit "+ sessionID;
		
		ArrayList<Tbl_Session> listmstSession = null;
		cursor = null;

		try {

			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			cursor = dbEDUCATEGIRLS.rawQuery(getMSTSession, null);

			if (cursor != null) {

				listmstSession = new ArrayList<Tbl_Session>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					Tbl_Session MTblSession = new Tbl_Session();


					MTblSession.setSessionID(cursor.getInt(cursor
							.getColumnIndex("SessionID")));


					if (null != cursor.getString(cursor.getColumnIndex("SessionName"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("SessionName"))
							.equalsIgnoreCase("null")) {
						MTblSession.setSessionName(cursor.getString(cursor
								.getColumnIndex("SessionName")));
					} else {
						MTblSession.setSessionName("");
					}
					listmstSession.add(MTblSession);
					cursor.moveToNext();
				}
				cursor.close();
			}

			return listmstSession;
		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tbldiscuss :: " + e.getMessage());
			return listmstSession;

		}
	}

	public ArrayList<Tbl_DTD> getTbl_DTDSearch(String UniqueChildCode, String ChildName) {

		String tblDTD = "";
		String[] queryArgs = null;
		// ChildName is read even when UniqueChildCode is empty, so it must be non-null. A row must
		// match the code exactly and contain the name anywhere: "abc" matches "xabcy".
		if (UniqueChildCode != null && UniqueChildCode.length() > 0 && ChildName.length() > 0) {
			 tblDTD = "Select * from tblDTD where UniqueChildCode=? and ChildName like ?";
			 queryArgs = new String[] { UniqueChildCode, "%" + ChildName + "%" };
		}

		ArrayList<Tbl_DTD> listtblDTD = null;
		cursor = null;

		try {

			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			cursor = dbEDUCATEGIRLS.rawQuery(tblDTD, queryArgs);

			if (cursor != null) {

				listtblDTD = new ArrayList<Tbl_DTD>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					Tbl_DTD MTblDTD = new Tbl_DTD();


					if (null != cursor.getString(cursor.getColumnIndex("UniqueChildCode"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("UniqueChildCode"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setUniqueChildCode(cursor.getString(cursor
								.getColumnIndex("UniqueChildCode")));
					} else {
						MTblDTD.setUniqueChildCode("");
					}


					if (null != cursor.getString(cursor.getColumnIndex("VillageCode"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("VillageCode"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setVillageCode(cursor.getString(cursor
								.getColumnIndex("VillageCode")));
					} else {
						MTblDTD.setVillageCode("");
					}


					MTblDTD.setSerial(cursor.getInt(cursor
							.getColumnIndex("Serial")));


					if (null != cursor.getString(cursor.getColumnIndex("HHNo"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("HHNo"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setHHNo(cursor.getString(cursor
								.getColumnIndex("HHNo")));
					} else {
						MTblDTD.setHHNo("");
					}


					if (null != cursor.getString(cursor.getColumnIndex("ChildName"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("ChildName"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setChildName(cursor.getString(cursor
								.getColumnIndex("ChildName")));
					} else {
						MTblDTD.setChildName("");
					}


					if (null != cursor.getString(cursor.getColumnIndex("FathersName"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("FathersName"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setFathersName(cursor.getString(cursor
								.getColumnIndex("FathersName")));
					} else {
						MTblDTD.setFathersName("");
					}


					MTblDTD.setGender(cursor.getInt(cursor
							.getColumnIndex("Gender")));


					if (null != cursor.getString(cursor.getColumnIndex("LastContactDt"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("LastContactDt"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setLastContactDt(cursor.getString(cursor
								.getColumnIndex("LastContactDt")));
					} else {
						MTblDTD.setLastContactDt("");
					}


					if (null != cursor.getString(cursor.getColumnIndex("FirstContactDt"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("FirstContactDt"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setFirstContactDt(cursor.getString(cursor
								.getColumnIndex("FirstContactDt")));
					} else {
						MTblDTD.setFirstContactDt("");
					}

					MTblDTD.setContactedBy(cursor.getInt(cursor
							.getColumnIndex("ContactedBy")));


					MTblDTD.setStatus(cursor.getInt(cursor
							.getColumnIndex("Status")));


					if (null != cursor.getString(cursor.getColumnIndex("Createdate"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("Createdate"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setCreatedate(cursor.getString(cursor
								.getColumnIndex("Createdate")));
					} else {
						MTblDTD.setCreatedate("");
					}


					MTblDTD.setEnrollStatus(cursor.getInt(cursor
							.getColumnIndex("EnrollStatus")));


					if (null != cursor.getString(cursor.getColumnIndex("Contacton"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("Contacton"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setContacton(cursor.getString(cursor
								.getColumnIndex("Contacton")));
					} else {
						MTblDTD.setContacton("");
					}

					MTblDTD.setTBorFC(cursor.getInt(cursor
							.getColumnIndex("TBorFC")));

					MTblDTD.setFollowUPCount(cursor.getInt(cursor
							.getColumnIndex("FollowUPCount")));


					if (null != cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("GUIDDTDActivityID"))
							.equalsIgnoreCase("null")) {
						MTblDTD.setGUIDDTDActivityID(cursor.getString(cursor
								.getColumnIndex("GUIDDTDActivityID")));
					} else {
						MTblDTD.setGUIDDTDActivityID("");
					}

					listtblDTD.add(MTblDTD);
					cursor.moveToNext();
				}
				cursor.close();
			}
			return listtblDTD;
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());

			return listtblDTD;

		}
	}

	public ArrayList<Tbl_mstLookup> getTbl_mstLookupStatushideEnrolled(String Language, int status, String UniqueChildCode,
																	   int EnrollmentStatus, String CurrentDate, String TentativeDateOfDeliv) {

		String tblgetlookup = "";
		String[] queryArgs = null;
		// Status 4 is treated like status 0
		if (EnrollmentStatus == 4) {
			EnrollmentStatus = 0;
		}

		// Language is dereferenced before the try block, so null throws to the caller. Only "in"
		// and "en" (any case) select fixed code sets, 0,2 and 0,3. Any other value reaches the
		// date-dependent queries below.
		if (Language.equalsIgnoreCase("in")) {
			tblgetlookup = "Select * from mstLookup where LOOKupflag='STN' and " +
					"lookupcode in (0,2) order by lookupcode";
		} else if (Language.equalsIgnoreCase("en")) {

			tblgetlookup = "Select * from mstLookup where LOOKupflag='STN' and " +
					"lookupcode in (0,3) order by lookupcode";
		} else {
			// Codes 0, 1 and 2 are filtered by the child's stored status in tblDTD, with status 4
			// mapped to 0 in SQL to match the remap above. This branch runs only when CurrentDate
			// differs from TentativeDateOfDeliv by exact string comparison, so both must use the
			// same format.
			if (CurrentDate.compareTo(TentativeDateOfDeliv) != 0) {
				tblgetlookup = "Select * from mstLookup where LOOKupflag='STN'" +
						" and lookupcode >=(Select case tbldTD.status when 4 then 0 else tbldTD.status end as status " +
						"from tblDTD where UniqueChildCode=?" +
						" and lookupcode in (0,1,2)) order by lookupcode";
				queryArgs = new String[] { String.valueOf(UniqueChildCode) };
			} else {
				// When the two dates are equal, the floor comes from the EnrollmentStatus passed
				// in. For example, 1 keeps codes 1 and 2, and 0 (or 4) keeps all three.
				tblgetlookup = "Select * from mstLookup where LOOKupflag='STN' and lookupcode in (0,1,2)" +
						" and lookupcode >=" + EnrollmentStatus + " order by lookupcode";
			}

		}

		ArrayList<Tbl_mstLookup> listgetlookup = null;
		cursor = null;

		try {

			if (dbEDUCATEGIRLS == null) {

				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			cursor = dbEDUCATEGIRLS.rawQuery(tblgetlookup, queryArgs);

			if (cursor != null) {

				listgetlookup = new ArrayList<Tbl_mstLookup>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					Tbl_mstLookup MtblgetLookup = new Tbl_mstLookup();


					if (null != cursor.getString(cursor.getColumnIndex("LookupFlag"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("LookupFlag"))
							.equalsIgnoreCase("null")) {
						MtblgetLookup.setLookupFlag(cursor.getString(cursor
								.getColumnIndex("LookupFlag")));
					} else {
						MtblgetLookup.setLookupFlag("");
					}


					MtblgetLookup.setLookupCode(cursor.getInt(cursor
							.getColumnIndex("LookupCode")));


					MtblgetLookup.setSeqNo(cursor.getInt(cursor
							.getColumnIndex("SeqNo")));

					MtblgetLookup.setActive(cursor.getInt(cursor
							.getColumnIndex("Active")));


					if (null != cursor.getString(cursor.getColumnIndex("Description"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("Description"))
							.equalsIgnoreCase("null")) {
						MtblgetLookup.setDescription(cursor.getString(cursor
								.getColumnIndex("Description")));
					} else {
						MtblgetLookup.setDescription("");
					}


					MtblgetLookup.setLanguage(cursor.getInt(cursor
							.getColumnIndex("Language")));


					MtblgetLookup.setIsDefault(cursor.getInt(cursor
							.getColumnIndex("IsDefault")));


					if (null != cursor.getString(cursor.getColumnIndex("RequiresQualifier"))
							&& !cursor
							.getString(
									cursor.getColumnIndex("RequiresQualifier"))
							.equalsIgnoreCase("null")) {
						MtblgetLookup.setRequiresQualifier(cursor.getString(cursor
								.getColumnIndex("RequiresQualifier")));
					} else {
						MtblgetLookup.setRequiresQualifier("");
					}


					listgetlookup.add(MtblgetLookup);
					cursor.moveToNext();
				}
				cursor.close();
			}

			return listgetlookup;
		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tbllookup :: " + e.getMessage());

			return listgetlookup;

		}
	}
}
