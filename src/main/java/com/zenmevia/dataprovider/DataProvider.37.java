package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_Photo_Tracker;
import com.zenmevia.object.Tbl_User_Login;

import java.util.ArrayList;

public class DataProvider {
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;

	/**
	 * Builds one Tbl_User_Login per row with the given UniqueID. Returns null if the query throws
	 * before the list is created, and an empty list when no row matches.
	 */
	public ArrayList<Tbl_User_Login> getTbl_User_Login2(int uniqueId) {
		String sql = "Select * from Tbl_User_Login where UniqueID="+uniqueId;
		ArrayList<Tbl_User_Login> mTRA = null;
		// The cursor is a shared field, reset here so a failure before rawQuery leaves it null
		// rather than pointing at an older cursor.
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			cursor = dbEDUCATEGIRLS.rawQuery(sql, null);
			if (cursor != null) {
				mTRA = new ArrayList<Tbl_User_Login>();

				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// body never runs.
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					Tbl_User_Login tRA = new Tbl_User_Login();
					tRA.setUniqueID(cursor.getInt(cursor
							.getColumnIndex("UniqueID")));
					tRA.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
					// Both a SQL NULL and the literal text "null" in any case become "". Each
					// nullable text column below follows this rule, except VersionCodeNo, which is
					// copied as read.
					if (cursor.getString(cursor.getColumnIndex("LoginTime")) != null && !cursor.getString(cursor.getColumnIndex("LoginTime")).equalsIgnoreCase("null")) {
						tRA.setLoginTime(cursor.getString(cursor.getColumnIndex("LoginTime")));
					} else {
						tRA.setLoginTime("");
					}
					if (cursor.getString(cursor.getColumnIndex("LogoutTime")) != null && !cursor.getString(cursor.getColumnIndex("LogoutTime")).equalsIgnoreCase("null")) {
						tRA.setLogoutTime(cursor.getString(cursor.getColumnIndex("LogoutTime")));
					} else {
						tRA.setLogoutTime("");
					}
					if (cursor.getString(cursor.getColumnIndex("Date")) != null && !cursor.getString(cursor.getColumnIndex("Date")).equalsIgnoreCase("null")) {
						tRA.setDate(cursor.getString(cursor.getColumnIndex("Date")));
					} else {
						tRA.setDate("");
					}
					if (cursor.getString(cursor.getColumnIndex("LatitudeLogin")) != null && !cursor.getString(cursor.getColumnIndex("LatitudeLogin")).equalsIgnoreCase("null")) {
						tRA.setLatitudeLogin(cursor.getString(cursor.getColumnIndex("LatitudeLogin")));
					} else {
						tRA.setLatitudeLogin("");
					}
					if (cursor.getString(cursor.getColumnIndex("LongitudeLogin")) != null && !cursor.getString(cursor.getColumnIndex("LongitudeLogin")).equalsIgnoreCase("null")) {
						tRA.setLongitudeLogin(cursor.getString(cursor.getColumnIndex("LongitudeLogin")));
					} else {
						tRA.setLongitudeLogin("");
					}
					if (cursor.getString(cursor.getColumnIndex("LatitudeLogout")) != null && !cursor.getString(cursor.getColumnIndex("LatitudeLogout")).equalsIgnoreCase("null")) {
						tRA.setLatitudeLogout(cursor.getString(cursor.getColumnIndex("LatitudeLogout")));
					} else {
						tRA.setLatitudeLogout("");
					}
					if (cursor.getString(cursor.getColumnIndex("LongitudeLogout")) != null && !cursor.getString(cursor.getColumnIndex("LongitudeLogout")).equalsIgnoreCase("null")) {
						tRA.setLongitudeLogout(cursor.getString(cursor.getColumnIndex("LongitudeLogout")));
					} else {
						tRA.setLongitudeLogout("");
					}
					tRA.setIsUpload(cursor.getInt(cursor.getColumnIndex("IsUpload")));
					tRA.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
					if (cursor.getString(cursor.getColumnIndex("Villagecode")) != null && !cursor.getString(cursor.getColumnIndex("Villagecode")).equalsIgnoreCase("null")) {
						tRA.setVillagecode(cursor.getString(cursor.getColumnIndex("Villagecode")));
					} else {
						tRA.setVillagecode("");
					}
					if (cursor.getString(cursor.getColumnIndex("ServiceProvider")) != null && !cursor.getString(cursor.getColumnIndex("ServiceProvider")).equalsIgnoreCase("null")) {
						tRA.setServiceProvider(cursor.getString(cursor.getColumnIndex("ServiceProvider")));
					} else {
						tRA.setServiceProvider("");
					}
					tRA.setNoOFcount2LatlonAlertLogin(cursor.getInt(cursor.getColumnIndex("NoOFcount2LatlonAlertLogin")));
					tRA.setNoOFcount2LatlonAlertLogout(cursor.getInt(cursor.getColumnIndex("NoOFcount2LatlonAlertLogout")));
					tRA.setNoOfcountlate(cursor.getInt(cursor.getColumnIndex("NoOfcountlate")));
					tRA.setReasonForlateLogout(cursor.getInt(cursor.getColumnIndex("ReasonForlateLogout")));
					tRA.setIsCamp(cursor.getInt(cursor.getColumnIndex("IsCamp")));
					tRA.setVersionCodeNo(cursor.getString(cursor.getColumnIndex("VersionCodeNo")));
					mTRA.add(tRA);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception ex) {
			// Errors are only logged. If a row fails partway through, the rows already added are
			// still returned and the cursor stays open.
			Log.e("DataProvider", "Error in Tbluserrole:: " + ex.getMessage());
		}
		return mTRA;
	}
	/**
	 * Uses dbEDUCATEGIRLS without the lazy open done by the readers, so the database must already
	 * be open. Is_Upload starts at 0, which queues the row for getTbl_Photo_Tracker.
	 */
	public void getInsertImage(String GUID,String Photo_Tracker,String Field_Name) {
		String sql = "Insert into Tbl_Photo_Tracker"
				+ "(GUID,"
				+ "Photo_Tracker,Field_Name,Is_Upload)"
				+ " values(?,?,?,0)";
		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{GUID, Photo_Tracker, Field_Name});
		} catch (Exception e) {
			// Failures are printed and swallowed, so the caller cannot tell whether the row was
			// written.
			System.out.println(e);
		}
	}

	public void getInsertImageNew(String GUID,String Photo_Tracker,String Field_Name,String New_Photo_Tracker) {
		String sql = "Insert into Tbl_Photo_Tracker"
				+ "(GUID,"
				+ "Photo_Tracker,Field_Name,Is_Upload,New_Photo_Tracker)"
				+ " values(?,?,?,0,?)";
		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{GUID, Photo_Tracker, Field_Name, New_Photo_Tracker});
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Matches on the GUID and Field_Name pair, and resetting Is_Upload to 0 queues the replaced
	 * photo again. With no matching row, nothing changes.
	 */
	public void getupdateImage(String GUID,String Photo_Tracker,String Field_Name) {
		String sql = "Update Tbl_Photo_Tracker" + " set" + " Photo_Tracker=?,"
				+ "Is_Upload=0" + " where GUID=? and Field_Name=?";
		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{Photo_Tracker, GUID, Field_Name});
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	/**
	 * Removes every row for this GUID and Field_Name pair.
	 */
	public void getdelImage(String GUID,String Field_Name) {
		String sql = "Delete from Tbl_Photo_Tracker where GUID=? and Field_Name=?";
		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[]{GUID, Field_Name});
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	/**
	 * Returns only rows not yet uploaded, leaving out the three listed field names.
	 * New_Photo_Tracker is not read into the result.
	 */
	public ArrayList<Tbl_Photo_Tracker> getTbl_Photo_Tracker() {
		String sql = "Select * from Tbl_Photo_Tracker where Is_Upload=0 and Field_Name!='LSGBalsabhaPhoto' and Field_Name!='GKPPlusPhoto' and Field_Name!='KGBVLSGPhoto'";
		ArrayList<Tbl_Photo_Tracker> mPPA = null;
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(sql, null);
			if (cursor != null) {
				mPPA = new ArrayList<Tbl_Photo_Tracker>();
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					Tbl_Photo_Tracker pPA = new Tbl_Photo_Tracker();
					if (cursor.getString(cursor.getColumnIndex("GUID")) != null && !cursor.getString(cursor.getColumnIndex("GUID")).equalsIgnoreCase("null")) {
						pPA.setGUID(cursor.getString(cursor.getColumnIndex("GUID")));
					} else {
						pPA.setGUID("");
					}
					if (cursor.getString(cursor.getColumnIndex("Photo_Tracker")) != null && !cursor.getString(cursor.getColumnIndex("Photo_Tracker")).equalsIgnoreCase("null")) {
						pPA.setPhoto_Tracker(cursor.getString(cursor.getColumnIndex("Photo_Tracker")));
					} else {
						pPA.setPhoto_Tracker("");
					}
					pPA.setIs_Upload(cursor.getInt(cursor.getColumnIndex("Is_Upload")));
					if (cursor.getString(cursor.getColumnIndex("Field_Name")) != null && !cursor.getString(cursor.getColumnIndex("Field_Name")).equalsIgnoreCase("null")) {
						pPA.setField_Name(cursor.getString(cursor.getColumnIndex("Field_Name")));
					} else {
						pPA.setField_Name("");
					}
					mPPA.add(pPA);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e("DataProvider", "Error in Tblphoto :: " + ex.getMessage());
		}
		return mPPA;
	}

}
