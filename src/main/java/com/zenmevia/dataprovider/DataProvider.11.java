package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_SchoolActivityUpdate;
import com.zenmevia.object.tblActivityUpdate_School;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

public class DataProvider {

	/**
	 * One cursor field is shared by every query method, and each query replaces it.
	 */
	private Cursor cursor;

	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;

	/**
	 * Returns village activity rows whose ActivityDate text equals Searchvalue exactly, with no
	 * date parsing. Returns null if the query throws, and an empty list if nothing matches.
	 */
	public ArrayList<tblActivityUpdate_Village> getTbl_MobileVillageshowSearch(
			String Searchvalue) {
		String selectQuery = "Select GUID_Village,ActivityDate from tblActivityUpdate_Village where ActivityDate=?"
				+ " order by ActivityDate desc";
		ArrayList<tblActivityUpdate_Village> arrayList = null;

		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery,
					new String[] { String.valueOf(Searchvalue) });

			if (cursor != null) {
				arrayList = new ArrayList<tblActivityUpdate_Village>();
				// On an empty cursor isAfterLast is already true after moveToFirst, so the loop is
				// skipped.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					tblActivityUpdate_Village tdlist = new tblActivityUpdate_Village();

					if (cursor.getString(cursor.getColumnIndex("GUID_Village")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("GUID_Village"))
									.equalsIgnoreCase("null"))
						tdlist.setGUID_Village(cursor.getString(cursor
								.getColumnIndex("GUID_Village")));
					else
						tdlist.setGUID_Village("");

					if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("ActivityDate"))
									.equalsIgnoreCase("null"))
						tdlist.setActivityDate(cursor.getString(cursor
								.getColumnIndex("ActivityDate")));
					else
						tdlist.setActivityDate("");

					arrayList.add(tdlist);
					cursor.moveToNext();
				}

				cursor.close();
			}
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());
		}

		return arrayList;

	}

	/**
	 * The rows are sorted newest first by ActivityDate. The type decides whether fromdate is used
	 * as a filter.
	 */
	public ArrayList<tblActivityUpdate_Village> getTbl_MobileVillageshow(
			String vilcode, String fromdate, int type) {
		String selectQuery = "";
		String[] selectionArgs;
		String filterdate = "";

		if (fromdate != null && fromdate.length() != 0) {

			// dd-MM-yyyy -> yyyy-MM-dd for SQLite DATE()
			String[] date = fromdate.split("-");
			// Reverses dd-MM-yyyy into the yyyy-MM-dd that SQLite DATE() reads, so "31-12-2000"
			// becomes "2000-12-31". This runs outside the try block, so a non-empty fromdate with
			// fewer than two dashes throws to the caller.
			filterdate = date[2] + "-" + date[1] + "-" + date[0];

		}

		if (type == 1) {

			// ActivityDate is stored as dd-MM-yyyy text. It is rebuilt as yyyy-MM-dd so the sort
			// is by date; sorting the raw text would order by day of month first. Type 1 returns
			// only the five latest rows and ignores fromdate.
			selectQuery = "Select GUID_Village,ActivityDate from tblActivityUpdate_Village where VillageCode=?"
					+ "  order by DATE(substr(ActivityDate,7,4)||'-'"
					+ "||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC LIMIT 5";
			selectionArgs = new String[] { String.valueOf(vilcode) };
		} else {
			// Matches rows whose CreatedOn falls on the same day as fromdate. When fromdate is
			// empty, filterdate stays "" and DATE('') is NULL, so the comparison is never true and
			// no rows come back.
			selectQuery = "Select GUID_Village,ActivityDate from tblActivityUpdate_Village where VillageCode=?"
					+ "  and "
					+ "DATE(substr(CreatedOn,7,4)||'-'"
					+ "||substr(CreatedOn,4,2)||'-'||substr(CreatedOn,1,2))="
					+ "DATE(?)"
					+ "  order by DATE(substr(ActivityDate,7,4)||'-'"
					+ "||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
			selectionArgs = new String[] { String.valueOf(vilcode), filterdate };
		}

		ArrayList<tblActivityUpdate_Village> arrayList = null;

		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, selectionArgs);

			if (cursor != null) {
				arrayList = new ArrayList<tblActivityUpdate_Village>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					tblActivityUpdate_Village tdlist = new tblActivityUpdate_Village();

					if (cursor.getString(cursor.getColumnIndex("GUID_Village")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("GUID_Village"))
									.equalsIgnoreCase("null"))
						tdlist.setGUID_Village(cursor.getString(cursor
								.getColumnIndex("GUID_Village")));
					else
						tdlist.setGUID_Village("");

					if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("ActivityDate"))
									.equalsIgnoreCase("null"))
						tdlist.setActivityDate(cursor.getString(cursor
								.getColumnIndex("ActivityDate")));
					else
						tdlist.setActivityDate("");

					arrayList.add(tdlist);
					cursor.moveToNext();
				}

				cursor.close();
			}
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());
		}

		return arrayList;

	}

	/**
	 * Hard delete of every village row with this GUID.
	 */
	public void DeleteBook(String lngPKID) {
		String pkid = "";

		if (lngPKID != "" && lngPKID != null) {
			pkid = "delete from tblActivityUpdate_Village WHERE GUID_Village=?";
		}

		try {
			dbEDUCATEGIRLS.execSQL(pkid, new Object[] { lngPKID });
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Deleteing :: " + e.getMessage());
		}
	}

	public void DeleteBookOffice(String lngPKID) {
		String pkid = "";

		if (lngPKID != "" && lngPKID != null) {
			pkid = "delete from TblActivityUpdate_Office WHERE GUID_Office=?";
		}

		try {
			dbEDUCATEGIRLS.execSQL(pkid, new Object[] { lngPKID });
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Deleteing :: " + e.getMessage());
		}
	}

	public void DeleteBookBaseline(String lngPKID) {
		String pkid = "";

		if (lngPKID != "" && lngPKID != null) {
			pkid = "delete from TblActivityUpdate_Baseline WHERE GUID_Baseline=?";
		}

		try {
			dbEDUCATEGIRLS.execSQL(pkid, new Object[] { lngPKID });
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Deleteing :: " + e.getMessage());
		}
	}

	// Soft delete: the row is only flagged as deleted and edited
	public void DeleteBookschool(String lngPKID, String vilcode) {
		String pkid = "";

		if (lngPKID != "" && lngPKID != null) {
			pkid = "Update tblActivityUpdate_School set IsDeleteFlag=1,Is_Edited=1 where GUID_School=?"
					+ " and VillageCode=?";
		}

		try {

			dbEDUCATEGIRLS.execSQL(pkid, new Object[] { lngPKID, vilcode });
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Deleteing :: " + e.getMessage());
		}
	}

	/**
	 * Reads every column of the rows with this ID. A column missing from the table makes
	 * getColumnIndex return -1, and the resulting exception is logged. Any rows read before the
	 * failure are still returned, and the cursor is then left open.
	 */
	public ArrayList<Tbl_SchoolActivityUpdate> getTbl_SchoolActivityUpdate(
			String SchoolActivityUpdateID) {
		String selectQuery = "Select * from SchoolActivityUpdate "
				+ " where SchoolActivityUpdateID=?";
		ArrayList<Tbl_SchoolActivityUpdate> arrayList = null;

		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery,
					new String[] { String.valueOf(SchoolActivityUpdateID) });

			if (cursor != null) {
				arrayList = new ArrayList<Tbl_SchoolActivityUpdate>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Tbl_SchoolActivityUpdate tdlist = new Tbl_SchoolActivityUpdate();

					// getInt returns 0 for a NULL column, so integer fields cannot tell NULL apart
					// from 0.
					tdlist.setUID(cursor
							.getInt(cursor.getColumnIndex("UID")));

					if (cursor.getString(cursor
							.getColumnIndex("SchoolActivityUpdateID")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("SchoolActivityUpdateID"))
									.equalsIgnoreCase("null")) {
						tdlist.setSchoolActivityUpdateID(cursor.getString(cursor
								.getColumnIndex("SchoolActivityUpdateID")));
					} else {
						tdlist.setSchoolActivityUpdateID("");
					}

					tdlist.setSchoolInformationCampaign(cursor.getInt(cursor
							.getColumnIndex("SchoolInformationCampaign")));


					tdlist.setRetentionAnnualData(cursor.getInt(cursor
							.getColumnIndex("RetentionAnnualData")));

					tdlist.setSIPAnnualData(cursor.getInt(cursor
							.getColumnIndex("SIPAnnualData")));

					tdlist.setSMCTotalMembersTrained(cursor.getInt(cursor
							.getColumnIndex("SMCTotalMembersTrained")));

					tdlist.setSMCFemalesTrained(cursor.getInt(cursor
							.getColumnIndex("SMCFemalesTrained")));

					tdlist.setBalsabha(cursor.getInt(cursor
							.getColumnIndex("Balsabha")));

					tdlist.setPreTest(cursor.getInt(cursor
							.getColumnIndex("PreTest")));

					tdlist.setPostTest(cursor.getInt(cursor
							.getColumnIndex("PostTest")));

					if (cursor.getString(cursor
							.getColumnIndex("CLTImplementationActivity")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("CLTImplementationActivity"))
									.equalsIgnoreCase("null")) {
						tdlist.setCLTImplementationActivity(cursor
								.getString(cursor
										.getColumnIndex("CLTImplementationActivity")));
					} else {
						tdlist.setCLTImplementationActivity("");

					}

					if (cursor.getString(cursor
							.getColumnIndex("CLTImplementationGroup")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("CLTImplementationGroup"))
							.equalsIgnoreCase("null")) {
						tdlist.setCLTImplementationGroup(cursor
								.getString(cursor
										.getColumnIndex("CLTImplementationGroup")));
					} else {
						tdlist.setCLTImplementationGroup("");

					}




					tdlist.setSACUpdate(cursor.getInt(cursor
							.getColumnIndex("SACUpdate")));

					if (cursor.getString(cursor
							.getColumnIndex("ActivityDate")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("ActivityDate"))
									.equalsIgnoreCase("null")) {
						tdlist.setActivityDate(cursor.getString(cursor
								.getColumnIndex("ActivityDate")));
					} else {
						tdlist.setActivityDate("");

					}

				if (cursor.getString(cursor
							.getColumnIndex("UpdateDate")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("UpdateDate"))
									.equalsIgnoreCase("null")) {
						tdlist.setUpdateDate(cursor.getString(cursor
								.getColumnIndex("UpdateDate")));
					} else {
						tdlist.setUpdateDate("");

					}

					if (cursor.getString(cursor
							.getColumnIndex("VillageCode")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("VillageCode"))
									.equalsIgnoreCase("null")) {
						tdlist.setVillageCode(cursor.getString(cursor
								.getColumnIndex("VillageCode")));
					} else {
						tdlist.setVillageCode("");

					}

					if (cursor.getString(cursor
							.getColumnIndex("UserID")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("UserID"))
									.equalsIgnoreCase("null")) {
						tdlist.setUserID(cursor.getString(cursor
								.getColumnIndex("UserID")));
					} else {
						tdlist.setUserID("");

					}


					tdlist.setFCcode(cursor.getInt(cursor
							.getColumnIndex("FCcode")));

					tdlist.setISUpdate(cursor.getInt(cursor
							.getColumnIndex("ISUpdate")));

					if (cursor.getString(cursor
							.getColumnIndex("SchoolCodeId")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("SchoolCodeId"))
									.equalsIgnoreCase("null")) {
						tdlist.setSchoolCodeId(cursor.getString(cursor
								.getColumnIndex("SchoolCodeId")));
					} else {
						tdlist.setSchoolCodeId("");

					}




					arrayList.add(tdlist);
					cursor.moveToNext();
				}

				cursor.close();
			}
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Tblschoolactivity :: "
					+ e.getMessage());
		}

		return arrayList;

	}




		/**
		 * Inserts with Is_Edited fixed at 0. UID, UpdateDate, VillageCode, UserID, FCcode and
		 * ISUpdate are not set here. dbEDUCATEGIRLS must already be open, since this method does
		 * not open it. SQL errors are not caught and reach the caller.
		 */
		public void saveSchoolData(String schoolActivityUpdateId2, int schoolInformationCampaign,
								 int retentionAnnualData, int SIPAnnualData, int smcTotalMembersTrained, int smcfemalestrained,
								 int balsabha, int PreTest, int postTest, String cltImplemetnationActivity, String cltImplemetnationGroup, int sacUpdate,
								 String ActivityDate, String schoolCodeId) {

			String insertSQL = "Insert into SchoolActivityUpdate (SchoolActivityUpdateID," +
					"SchoolInformationCampaign," +
					"RetentionAnnualData," +
					"SIPAnnualData," +
					"SMCTotalMembersTrained," +
					"SMCFemalesTrained," +
					"Balsabha," +
					"PreTest," +
					"PostTest," +
					"CLTImplementationActivity," +
					"CLTImplementationGroup," +
					"SACUpdate," +
					"ActivityDate," +
					"SchoolCodeId," +
					"Is_Edited) " +
					"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,0)";

			dbEDUCATEGIRLS.execSQL(insertSQL, new Object[] {
					schoolActivityUpdateId2,
					schoolInformationCampaign,
					retentionAnnualData,
					SIPAnnualData,
					smcTotalMembersTrained,
					smcfemalestrained,
					balsabha,
					PreTest,
					postTest,
					cltImplemetnationActivity,
					cltImplemetnationGroup,
					sacUpdate,
					ActivityDate,
					schoolCodeId });

	}

	/**
	 * Overwrites all editable fields and UpdateDate of the row whose SchoolActivityUpdateID
	 * matches. ActivityDate and Is_Edited are left unchanged. Like saveSchoolData, it needs
	 * dbEDUCATEGIRLS already open and lets SQL errors reach the caller.
	 */
	public void getSchoolActivityUpdate(String SchoolActivityUpdateID, int SchoolInformationCampaign,
										int RetentionAnnualData, int SIPAnnualData,
										int SMCTotalMembersTrained, int SMCFemalesTrained,
										int Balsabha, int PreTest, int PostTest, String CLTImplementationActivity, String CLTImplementationGroup, int SACUpdate,
										 String UpdateDate, String SchoolCodeId) {

			String updateSQL = "Update SchoolActivityUpdate set SchoolInformationCampaign=?,RetentionAnnualData=?,SIPAnnualData=?,SMCTotalMembersTrained=?,SMCFemalesTrained=?,Balsabha=?,PreTest=?,PostTest=?,CLTImplementationActivity=?,CLTImplementationGroup=?,SACUpdate=?,UpdateDate=?,SchoolCodeId=? where SchoolActivityUpdateID=?";

			// The argument order must follow the placeholders. The ID comes last because it binds
			// the WHERE clause.
			dbEDUCATEGIRLS.execSQL(updateSQL, new Object[] { SchoolInformationCampaign, RetentionAnnualData, SIPAnnualData, SMCTotalMembersTrained, SMCFemalesTrained, Balsabha, PreTest, PostTest, CLTImplementationActivity, CLTImplementationGroup, SACUpdate, UpdateDate, SchoolCodeId, SchoolActivityUpdateID });

	}

	/**
	 * Returns the visible school activity rows for one exact ActivityDate string, each with its
	 * school name. Returns null if the query throws.
	 */
	public ArrayList<tblActivityUpdate_School> getTbl_SchoolActivityUpdatelistsearch(
			String activitydate) {

		// The inner join drops activity rows with no matching mstSchool entry. The IsDeleteFlag
		// test hides rows soft-deleted by DeleteBookschool, while rows where the flag was never
		// set are kept.
		String selectQuery = "Select GUID_School,ActivityDate,Name from  tblActivityUpdate_School  INNER JOIN mstSchool ON tblActivityUpdate_School.schoolCode = mstSchool.SchoolCodeId where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and ActivityDate=?"
				+ " order by ActivityDate desc";

		ArrayList<tblActivityUpdate_School> arrayList = null;

		cursor = null;

		try {
			if (dbEDUCATEGIRLS == null)

				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery,
					new String[] { String.valueOf(activitydate) });

			if (cursor != null) {

				arrayList = new ArrayList<tblActivityUpdate_School>();

				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {

					tblActivityUpdate_School tdlist = new tblActivityUpdate_School();

					// Text stored as the literal word "null" in any case is treated like SQL NULL,
					// and both become "".
					if (cursor.getString(cursor
							.getColumnIndex("GUID_School")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("GUID_School"))
							.equalsIgnoreCase("null"))
						tdlist.setGUID_School(cursor.getString(cursor
								.getColumnIndex("GUID_School")));
					else
						tdlist.setGUID_School("");

					if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null
							&& !cursor
									.getString(
											cursor.getColumnIndex("ActivityDate"))
									.equalsIgnoreCase("null"))
						tdlist.setActivityDate(cursor.getString(cursor
								.getColumnIndex("ActivityDate")));
					else
						tdlist.setActivityDate("");

					if (cursor.getString(cursor.getColumnIndex("Name")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("Name"))
							.equalsIgnoreCase("null"))
						tdlist.setName(cursor.getString(cursor
								.getColumnIndex("Name")));
					else
						tdlist.setName("");

					arrayList.add(tdlist);
					cursor.moveToNext();

				}

				cursor.close();

			}
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Tblschoolactivity :: "
					+ e.getMessage());
		}

		return arrayList;

	}


}
