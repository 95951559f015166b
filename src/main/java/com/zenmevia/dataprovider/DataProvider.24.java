package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.RandomGPS;
import com.zenmevia.object.Tbl_User_Login;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

/**
 * Reads rows from the local SQLite database into model objects. Every method opens the database on
 * first use and reuses the one cursor field, resetting it before each query.
 */
public class DataProvider {

	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;

		/**
		 * Returns the captured points not yet uploaded that belong to a positive UserID.
		 */
		public ArrayList<RandomGPS> getRandomLatLongData() {
			ArrayList<RandomGPS> auditList = null;
			cursor = null;

			String sql = "Select * from Tbl_TrackRandomLatLong " + " where IsUpload=0 and UserID >0 ";

			try {
				if (dbEDUCATEGIRLS == null)
					dbEDUCATEGIRLS = dbHelper.getDatabase();

				cursor = dbEDUCATEGIRLS.rawQuery(sql, null);

				if (cursor != null) {
					auditList = new ArrayList<RandomGPS>();
					RandomGPS auditObj;
					// On an empty result moveToFirst leaves the cursor after the last row, so the
					// loop never runs and an empty list is returned rather than null.
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {

						auditObj = new RandomGPS();
						auditObj.setUID(cursor.getInt(cursor.getColumnIndex("UID")));
						// Text columns that are SQL NULL, or hold the literal word null in any
						// letter case, both come out as an empty string, so these fields are never
						// null.
						if (cursor.getString(cursor.getColumnIndex("Latitude"))!= null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")) 
							auditObj.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));													
						else 
							auditObj.setLatitude("");
						

						if (cursor.getString(cursor.getColumnIndex("Longitude"))!= null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")) 
							auditObj.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));													
						else 
							auditObj.setLongitude("");
								
						
						if (cursor.getString(cursor.getColumnIndex("VillageCode"))!= null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) 
							auditObj.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));													
						else 
							auditObj.setVillageCode("");
						
						// Date_Capture and Time_Capture are read as integers, not as text.
						auditObj.setDate_Capture(cursor.getInt(cursor.getColumnIndex("Date_Capture")));
						auditObj.setTime_Capture(cursor.getInt(cursor.getColumnIndex("Time_Capture")));
						auditObj.setUserID(cursor.getInt(cursor.getColumnIndex("IsUpload")));
						auditObj.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
						
						auditList.add(auditObj);
						cursor.moveToNext();
					}
					cursor.close();
				}
			} catch (Exception e) {
				// The list is created before the loop, so if a row throws partway through, the
				// rows read so far are still returned. The method returns null only when opening
				// or querying fails.
				Log.e("DataProvider", "Error in Tbl_TrackRandomLatLong:: "
						+ e.getMessage());
			}

			return auditList;
		}

		/**
		 * Returns the point rows for one UID, whatever their upload state. The mapping matches the
		 * method above, so a new column must be added in both places.
		 */
		public ArrayList<RandomGPS> getRandomLatLongData2(int uid) {
			ArrayList<RandomGPS> auditList = null;
			cursor = null;

			String sql = "Select * from Tbl_TrackRandomLatLong where UID="+uid+" ";

			try {
				if (dbEDUCATEGIRLS == null)
					dbEDUCATEGIRLS = dbHelper.getDatabase();

				cursor = dbEDUCATEGIRLS.rawQuery(sql, null);

				if (cursor != null) {
					auditList = new ArrayList<RandomGPS>();
					RandomGPS auditObj;
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {

						auditObj = new RandomGPS();
						auditObj.setUID(cursor.getInt(cursor.getColumnIndex("UID")));
						if (cursor.getString(cursor.getColumnIndex("Latitude"))!= null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")) 
							auditObj.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));													
						else 
							auditObj.setLatitude("");
						

						if (cursor.getString(cursor.getColumnIndex("Longitude"))!= null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")) 
							auditObj.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));													
						else 
							auditObj.setLongitude("");
								
						
						if (cursor.getString(cursor.getColumnIndex("VillageCode"))!= null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) 
							auditObj.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));													
						else 
							auditObj.setVillageCode("");
						
						auditObj.setDate_Capture(cursor.getInt(cursor.getColumnIndex("Date_Capture")));
						auditObj.setTime_Capture(cursor.getInt(cursor.getColumnIndex("Time_Capture")));
						auditObj.setUserID(cursor.getInt(cursor.getColumnIndex("IsUpload")));
						auditObj.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
						
						auditList.add(auditObj);
						cursor.moveToNext();
					}
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("DataProvider", "Error in Tbl_TrackRandomLatLong:: "
						+ e.getMessage());
			}

			return auditList;
		}
		
		/**
		 * Returns each village that has an activity on the given date.
		 */
		public ArrayList<tblActivityUpdate_Village> getVillage(String date) {
			ArrayList<tblActivityUpdate_Village> staffList = null;
			cursor = null;
			// Distinct means a village with several activities that day still appears once. Only
			// VillageCode is selected, so the other fields of each object are left unset.
			String sql = "Select Distinct(VillageCode) from tblActivityUpdate_Village where " ;
		
			// ActivityDate is stored day first; rearranged to year-month-day to match the converted date
			sql = sql + "(substr(ActivityDate, 7, 4) ||'-'|| substr(ActivityDate, 4, 2) ||'-'|| substr(ActivityDate, 1, 2))=?";
			
			tblActivityUpdate_Village staffObj; 
			try {
				if (dbEDUCATEGIRLS == null)
					dbEDUCATEGIRLS = dbHelper.getDatabase();

				// The date is bound as text and compared exactly. The converted value must
				// therefore have the same dash-separated, zero-padded form that the substr
				// expression builds. The fixed offsets assume a two-digit day, a two-digit month
				// and a four-digit year, each separated by one character.
				cursor = dbEDUCATEGIRLS.rawQuery(sql, new String[] { String.valueOf(Validate.dayndateConverter(date)) });

				if (cursor != null) {
					staffList = new ArrayList<tblActivityUpdate_Village>();
					cursor.moveToFirst();

					while (cursor.isAfterLast() == false) {
						staffObj = new tblActivityUpdate_Village();

						if (cursor.getString(cursor.getColumnIndex("VillageCode"))!= null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) 
							staffObj.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));													
						else
							staffObj.setVillageCode("");																								
						
						
						staffList.add(staffObj);

						cursor.moveToNext();
					}
					cursor.close();

				}

			} catch (Exception e) {
				Log.e("DataProvider", "Error in Tbl :: " + e.getMessage());
			}

			return staffList;
		}
		
		
		/**
		 * Returns the login rows not yet marked as edited. It returns an empty list when there are
		 * none, and null only when the query cannot be run.
		 */
		public ArrayList<Tbl_User_Login> getTbl_User_Login() {
			ArrayList<Tbl_User_Login> rolemstList = null;
			cursor = null;

			String sql = "Select * from Tbl_User_Login where Is_Edited=0";

			try {
				if (dbEDUCATEGIRLS == null)
					dbEDUCATEGIRLS = dbHelper.getDatabase();

				cursor = dbEDUCATEGIRLS.rawQuery(sql, null);

				if (cursor != null) {
					rolemstList = new ArrayList<Tbl_User_Login>();
					Tbl_User_Login roleObj;
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {

						roleObj = new Tbl_User_Login();
						
						roleObj.setUniqueID(cursor.getInt(cursor.getColumnIndex("UniqueID")));
						roleObj.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
						if (cursor.getString(cursor.getColumnIndex("LoginTime"))!= null && !cursor.getString(cursor.getColumnIndex("LoginTime")).equalsIgnoreCase("null")) 
							roleObj.setLoginTime(cursor.getString(cursor.getColumnIndex("LoginTime")));													
						else 
							roleObj.setLoginTime("");

						if (cursor.getString(cursor.getColumnIndex("LogoutTime"))!= null && !cursor.getString(cursor.getColumnIndex("LogoutTime")).equalsIgnoreCase("null")) 
							roleObj.setLogoutTime(cursor.getString(cursor.getColumnIndex("LogoutTime")));													
						else 
							roleObj.setLogoutTime("");
						
						if (cursor.getString(cursor.getColumnIndex("Date"))!= null && !cursor.getString(cursor.getColumnIndex("Date")).equalsIgnoreCase("null")) 
							roleObj.setDate(cursor.getString(cursor.getColumnIndex("Date")));													
						else 
							roleObj.setDate("");

						if (cursor.getString(cursor.getColumnIndex("LatitudeLogin"))!= null && !cursor.getString(cursor.getColumnIndex("LatitudeLogin")).equalsIgnoreCase("null")) 
							roleObj.setLatitudeLogin(cursor.getString(cursor.getColumnIndex("LatitudeLogin")));													
						else 
							roleObj.setLatitudeLogin("");

						if (cursor.getString(cursor.getColumnIndex("LongitudeLogin"))!= null && !cursor.getString(cursor.getColumnIndex("LongitudeLogin")).equalsIgnoreCase("null")) 
							roleObj.setLongitudeLogin(cursor.getString(cursor.getColumnIndex("LongitudeLogin")));													
						else 
							roleObj.setLongitudeLogin("");

						if (cursor.getString(cursor.getColumnIndex("LatitudeLogout"))!= null && !cursor.getString(cursor.getColumnIndex("LatitudeLogout")).equalsIgnoreCase("null")) 
							roleObj.setLatitudeLogout(cursor.getString(cursor.getColumnIndex("LatitudeLogout")));													
						else 
							roleObj.setLatitudeLogout("");

						if (cursor.getString(cursor.getColumnIndex("LongitudeLogout"))!= null && !cursor.getString(cursor.getColumnIndex("LongitudeLogout")).equalsIgnoreCase("null")) 
							roleObj.setLongitudeLogout(cursor.getString(cursor.getColumnIndex("LongitudeLogout")));													
						else 
							roleObj.setLongitudeLogout("");

						roleObj.setIsUpload(cursor.getInt(cursor.getColumnIndex("IsUpload")));

						roleObj.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));

						if (cursor.getString(cursor.getColumnIndex("Villagecode"))!= null && !cursor.getString(cursor.getColumnIndex("Villagecode")).equalsIgnoreCase("null")) 
							roleObj.setVillagecode(cursor.getString(cursor.getColumnIndex("Villagecode")));													
						else 
							roleObj.setVillagecode("");
						
						if (cursor.getString(cursor.getColumnIndex("ServiceProvider"))!= null && !cursor.getString(cursor.getColumnIndex("ServiceProvider")).equalsIgnoreCase("null")) 
							roleObj.setServiceProvider(cursor.getString(cursor.getColumnIndex("ServiceProvider")));													
						else 
							roleObj.setServiceProvider("");
						
						// These counters and flags are read as integers straight from the row,
						// with no check for missing values.
						roleObj.setNoOFcount2LatlonAlertLogin(cursor.getInt(cursor.getColumnIndex("NoOFcount2LatlonAlertLogin")));
						roleObj.setNoOFcount2LatlonAlertLogout(cursor.getInt(cursor.getColumnIndex("NoOFcount2LatlonAlertLogout")));
						roleObj.setNoOfcountlate(cursor.getInt(cursor.getColumnIndex("NoOfcountlate")));
						roleObj.setReasonForlateLogout(cursor.getInt(cursor.getColumnIndex("ReasonForlateLogout")));
						roleObj.setIsCamp(cursor.getInt(cursor.getColumnIndex("IsCamp")));
						// VersionCodeNo skips the null check used for the other text columns, so
						// it can be null here while the other text fields cannot.
						roleObj.setVersionCodeNo(cursor.getString(cursor.getColumnIndex("VersionCodeNo")));
						
						rolemstList.add(roleObj);
						cursor.moveToNext();
					}
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("DataProvider", "Error in Tbluserrole:: "+ e.getMessage());
			}

			return rolemstList;

		}
}
