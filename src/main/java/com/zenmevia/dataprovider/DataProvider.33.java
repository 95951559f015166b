package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.TblActivityUpdate_Office;
import com.zenmevia.object.tblCLT;

import java.util.ArrayList;

/**
 * Database query methods that read CLT and office activity rows into lists of
 * objects.
 */
public class DataProvider {
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;

	// Tblclt
	/**
	 * Returns the child names for a school and a school year.
	 */
	public ArrayList<tblCLT> gettblActivity_CLT(String SchoolCode, int year) {
		String spl = null;
		// Only SchoolCode is bound through the "?" placeholder. The int year is written straight
		// into the SQL text.
		spl = "Select ChildName from tblCLT where SchoolCode=? and Year=" + year;

		// The cursor is a field shared by all methods, so each call replaces it.
		cursor = null;
		ArrayList<tblCLT> gettbl_clt = null;
		tblCLT tblclt;

		try {

			// The database handle is fetched on first use and kept for later calls.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			// String.valueOf on a null SchoolCode yields the text "null", so the query then
			// matches only rows whose code is literally that text. It does not throw.
			cursor = dbEDUCATEGIRLS.rawQuery(spl, new String[] { String.valueOf(SchoolCode) });
			if (cursor != null) {
				gettbl_clt = new ArrayList<tblCLT>();
				// When there are no rows, moveToFirst leaves the cursor after the last row, so an
				// empty list is returned rather than null.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					tblclt = new tblCLT();

					// A value stored as the text "null" in any letter case, such as "NULL", is
					// treated like SQL NULL and becomes an empty string, so callers never receive
					// null or the word "null". The same rule applies to every text column below.
					if (cursor.getString(cursor
							.getColumnIndex("ChildName")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("ChildName"))
							.equalsIgnoreCase("null")) {
						tblclt.setChildName((cursor
								.getString(cursor
										.getColumnIndex("ChildName"))));
					} else {
						tblclt.setChildName("");
					}

					gettbl_clt.add(tblclt);
				}

				cursor.close();
			}
		} catch (Exception ex) {
			// Errors are logged and not rethrown. The caller gets null if the failure came before
			// the list was created, or only the rows read up to the failing one.
			Log.e("DataProvider", "Error in Tblclt :: " + ex.getMessage());
		}
		return gettbl_clt;
	}

	// TblOfficeActivity
	public ArrayList<TblActivityUpdate_Office> gettblOfficeUpload() {
		// Returns one object per office activity row with Is_Edited equal to 0. Only GUID_Office
		// is filled in, and null or "null" becomes an empty string.
		String spl = null;
		TblActivityUpdate_Office tblupdate;
		ArrayList<TblActivityUpdate_Office> gettbl = null;
		spl = "Select GUID_Office from TblActivityUpdate_Office where Is_Edited=0";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(spl, null);
			if (cursor != null) {
				gettbl = new ArrayList<TblActivityUpdate_Office>();
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

					tblupdate = new TblActivityUpdate_Office();

					if (cursor.getString(cursor
							.getColumnIndex("GUID_Office")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("GUID_Office"))
							.equalsIgnoreCase("null")) {
						tblupdate
								.setGUID_Office((cursor.getString(cursor
										.getColumnIndex("GUID_Office"))));
					} else {
						tblupdate.setGUID_Office("");
					}

					gettbl.add(tblupdate);
				}
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e("DataProvider",
					"Error in Tblofficeactivity :: " + ex.getMessage());
		}
		return gettbl;
	}

	// TblOfficeActivity
	public ArrayList<TblActivityUpdate_Office> gettblOfficeUpload2(
			String GUID_Office) {
		// Returns every row whose GUID_Office matches, with all columns copied into the object.
		// Errors are handled as in the methods above.
		String spl = null;
		TblActivityUpdate_Office tbl;

		ArrayList<TblActivityUpdate_Office> gettbl = null;
		// Every column is looked up by name, so column order in the table does not matter. A
		// missing column makes getColumnIndex return -1, and the read then fails into the catch
		// below.
		spl = "Select * from TblActivityUpdate_Office where GUID_Office=?";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			// As above, a null GUID_Office is bound as the text "null" rather than throwing.
			cursor = dbEDUCATEGIRLS.rawQuery(spl, new String[] { String.valueOf(GUID_Office) });
			if (cursor != null) {
				gettbl = new ArrayList<TblActivityUpdate_Office>();
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

					tbl = new TblActivityUpdate_Office();

					if (cursor.getString(cursor
							.getColumnIndex("GUID_Office")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("GUID_Office"))
							.equalsIgnoreCase("null")) {
						tbl.setGUID_Office((cursor.getString(cursor
								.getColumnIndex("GUID_Office"))));
					} else {
						tbl.setGUID_Office("");
					}
					// Integer columns are read directly, without the null and "null" check used
					// for text columns.
					tbl.setMeeting((cursor.getInt(cursor
							.getColumnIndex("Meeting"))));

					tbl.setMeeting_FC((cursor.getInt(cursor
							.getColumnIndex("Meeting_FC"))));

					if (cursor.getString(cursor
							.getColumnIndex("MeetingType")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("MeetingType"))
							.equalsIgnoreCase("null")) {
						tbl.setMeetingType((cursor.getString(cursor
								.getColumnIndex("MeetingType"))));
					} else {
						tbl.setMeetingType("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("MeetingType_Other")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("MeetingType_Other"))
							.equalsIgnoreCase("null")) {
						tbl.setMeetingType_Other((cursor.getString(cursor
								.getColumnIndex("MeetingType_Other"))));
					} else {
						tbl.setMeetingType_Other("");
					}

					tbl.setTraining((cursor.getInt(cursor
							.getColumnIndex("Training"))));
					tbl.setTraining_FC((cursor.getInt(cursor
							.getColumnIndex("Training_FC"))));

					if (cursor.getString(cursor
							.getColumnIndex("TrainingType")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("TrainingType"))
							.equalsIgnoreCase("null")) {
						tbl.setTrainingType((cursor.getString(cursor
								.getColumnIndex("TrainingType"))));
					} else {
						tbl.setTrainingType("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("TrainingType_Other")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("TrainingType_Other"))
							.equalsIgnoreCase("null")) {
						tbl.setTrainingType_Other((cursor.getString(cursor
								.getColumnIndex("TrainingType_Other"))));
					} else {
						tbl.setTrainingType_Other("");
					}
					tbl.setOther_FC((cursor.getInt(cursor
							.getColumnIndex("Other_FC"))));

					if (cursor.getString(cursor
							.getColumnIndex("Other_specify")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("Other_specify"))
							.equalsIgnoreCase("null")) {
						tbl.setOther_specify((cursor.getString(cursor
								.getColumnIndex("Other_specify"))));
					} else {
						tbl.setOther_specify("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("ActivityDate")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("ActivityDate"))
							.equalsIgnoreCase("null")) {
						// The date is reformatted only when present. An empty or "null" value
						// skips changeDateFormat and is stored as an empty string.
						tbl.setActivityDate(Validate
								.changeDateFormat((cursor.getString(cursor
										.getColumnIndex("ActivityDate")))));
					} else {
						tbl.setActivityDate("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("CreatedOn")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("CreatedOn"))
							.equalsIgnoreCase("null")) {
						tbl.setCreatedOn(Validate
								.changeDateFormat((cursor.getString(cursor
										.getColumnIndex("CreatedOn")))));
					} else {
						tbl.setCreatedOn("");
					}

					tbl.setIs_Edited((cursor.getInt(cursor
							.getColumnIndex("Is_Edited"))));

					if (cursor.getString(cursor.getColumnIndex("UserID")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("UserID"))
							.equalsIgnoreCase("null")) {
						tbl.setUserID((cursor.getString(cursor
								.getColumnIndex("UserID"))));
					} else {
						tbl.setUserID("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("VillageCode")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("VillageCode"))
							.equalsIgnoreCase("null")) {
						tbl.setVillageCode((cursor.getString(cursor
								.getColumnIndex("VillageCode"))));
					} else {
						tbl.setVillageCode("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("Longitude")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("Longitude"))
							.equalsIgnoreCase("null")) {
						tbl.setLongitude((cursor.getString(cursor
								.getColumnIndex("Longitude"))));
					} else {
						tbl.setLongitude("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("Latitude")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("Latitude"))
							.equalsIgnoreCase("null")) {
						tbl.setLatitude((cursor.getString(cursor
								.getColumnIndex("Latitude"))));
					} else {
						tbl.setLatitude("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("IsTimeDiffinsec")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("IsTimeDiffinsec"))
							.equalsIgnoreCase("null")) {
						tbl.setIsTimeDiffinsec((cursor.getString(cursor
								.getColumnIndex("IsTimeDiffinsec"))));
					} else {
						tbl.setIsTimeDiffinsec("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("Accuracy")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("Accuracy"))
							.equalsIgnoreCase("null")) {
						tbl.setAccuracy((cursor.getString(cursor
								.getColumnIndex("Accuracy"))));
					} else {
						tbl.setAccuracy("");
					}

					if (cursor.getString(cursor
							.getColumnIndex("Time")) != null
							&& !cursor
							.getString(
									cursor.getColumnIndex("Time"))
							.equalsIgnoreCase("null")) {
						tbl.setTime((cursor.getString(cursor
								.getColumnIndex("Time"))));
					} else {
						tbl.setTime("");
					}
					tbl.setIsLatLongOriginal((cursor.getInt(cursor
							.getColumnIndex("IsLatLongOriginal"))));

					gettbl.add(tbl);
				}
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e("DataProvider",
					"Error in Tblofficeactivity :: " + ex.getMessage());
		}
		return gettbl;
	}
}
