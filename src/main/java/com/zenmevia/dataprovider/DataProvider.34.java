package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.TblActivityUpdate_Baseline;

import java.util.ArrayList;

/**
 * Reads and writes rows of TblActivityUpdate_Baseline. Each row carries three sections (village
 * profile, D2D, school camp), and each section has its own flag column: VillageProfile, D2D and
 * School_Camp.
 */
public class DataProvider {	
	
	
	private DatabaseHelper dbHelper;
	private Cursor cursor;	
	public SQLiteDatabase dbEDUCATEGIRLS;

	
	
	// On an error while reading rows, the rows read so far are returned.
	public ArrayList<TblActivityUpdate_Baseline> gettblActivityUpdate_Baseline(String userid)
	{
		// Stays null if opening the database or running the query throws. A query with no matching
		// rows gives an empty list.
		ArrayList<TblActivityUpdate_Baseline> details =null;
		
		try
		{
			String query = "Select * from TblActivityUpdate_Baseline where GUID_Baseline=? ";
			
			cursor = null;
			// Opens the database lazily on first read. The write methods below use dbEDUCATEGIRLS
			// as is, so a read or another assignment must come first.
			if (dbEDUCATEGIRLS == null) 
				dbEDUCATEGIRLS = dbHelper.getDatabase();
	
			// A null userid is bound as the text "null" by String.valueOf, so it matches only rows
			// whose GUID_Baseline holds that text.
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[] { String.valueOf(userid) });
	
			if (cursor != null) 
			{
				details = new ArrayList<TblActivityUpdate_Baseline>();
				cursor.moveToFirst();
	
				while (cursor.isAfterLast() == false) 
				{
					
					TblActivityUpdate_Baseline pLoginCredentials=new TblActivityUpdate_Baseline();			   
					pLoginCredentials.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
					// Text columns that are SQL NULL or hold the word "null" in any case come back
					// as "". This is how a null argument, which the write methods store as "null",
					// reads back as empty.
					if(cursor.getString(cursor.getColumnIndex("GUID_Baseline"))!=null && !cursor.getString((cursor.getColumnIndex("GUID_Baseline"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setGUID_Baseline(cursor.getString(cursor.getColumnIndex("GUID_Baseline")));}		   				   
					else
					{	pLoginCredentials.setGUID_Baseline("");}		
					pLoginCredentials.setVillageProfile_FC(cursor.getInt(cursor.getColumnIndex("VillageProfile_FC")));
					if(cursor.getString(cursor.getColumnIndex("VillageProfile_PC"))!=null && !cursor.getString((cursor.getColumnIndex("VillageProfile_PC"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setVillageProfile_PC(cursor.getString(cursor.getColumnIndex("VillageProfile_PC")));}		   				   
					else
					{pLoginCredentials.setVillageProfile_PC("");}
					if(cursor.getString(cursor.getColumnIndex("SchoolCode"))!=null && !cursor.getString((cursor.getColumnIndex("SchoolCode"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));}		   				   
					else
					{pLoginCredentials.setSchoolCode("");}
					if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString((cursor.getColumnIndex("VillageCode"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));}		   				   
					else
					{pLoginCredentials.setVillageCode("");}
					if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString((cursor.getColumnIndex("ActivityDate"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));}		   				   
					else
					{pLoginCredentials.setActivityDate("");}
					if(cursor.getString(cursor.getColumnIndex("CreatedOn"))!=null && !cursor.getString((cursor.getColumnIndex("CreatedOn"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));}		   				   
					else
					{pLoginCredentials.setCreatedOn("");}
					pLoginCredentials.setD2D_FC(cursor.getInt(cursor.getColumnIndex("D2D_FC")));
					pLoginCredentials.setD2D_TB(cursor.getInt(cursor.getColumnIndex("D2D_TB")));
					pLoginCredentials.setNoOfSurvey(cursor.getInt(cursor.getColumnIndex("NoOfSurvey")));
					if(cursor.getString(cursor.getColumnIndex("D2D_PC"))!=null && !cursor.getString((cursor.getColumnIndex("D2D_PC"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setD2D_PC(cursor.getString(cursor.getColumnIndex("D2D_PC")));}		   				   
					else
					{pLoginCredentials.setD2D_PC("");}
					if(cursor.getString(cursor.getColumnIndex("School_PC"))!=null && !cursor.getString((cursor.getColumnIndex("School_PC"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setSchool_PC(cursor.getString(cursor.getColumnIndex("School_PC")));}		   				   
					else
					{pLoginCredentials.setSchool_PC("");}
					pLoginCredentials.setSchool_FC(cursor.getInt(cursor.getColumnIndex("School_FC")));
					pLoginCredentials.setVillageProfile(cursor.getInt(cursor.getColumnIndex("VillageProfile")));
					pLoginCredentials.setD2D(cursor.getInt(cursor.getColumnIndex("D2D")));
					pLoginCredentials.setSchool_Camp(cursor.getInt(cursor.getColumnIndex("School_Camp")));
					if(cursor.getString(cursor.getColumnIndex("Longitude"))!=null && !cursor.getString((cursor.getColumnIndex("Longitude"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));}		   				   
					else
					{pLoginCredentials.setLongitude("");}
					if(cursor.getString(cursor.getColumnIndex("Latitude"))!=null && !cursor.getString((cursor.getColumnIndex("Latitude"))).equalsIgnoreCase("null"))		
						{pLoginCredentials.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));}		   				   
					else
					{pLoginCredentials.setLatitude("");}
					if(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec"))!=null && !cursor.getString((cursor.getColumnIndex("IsTimeDiffinsec"))).equalsIgnoreCase("null"))		
					{pLoginCredentials.setIsTimeDiffinsec(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")));}		   				   
					else
					{pLoginCredentials.setIsTimeDiffinsec("");}
					if(cursor.getString(cursor.getColumnIndex("Accuracy"))!=null && !cursor.getString((cursor.getColumnIndex("Accuracy"))).equalsIgnoreCase("null"))		
					{pLoginCredentials.setAccuracy(cursor.getString(cursor.getColumnIndex("Accuracy")));}		   				   
					else
					{pLoginCredentials.setAccuracy("");}
					if(cursor.getString(cursor.getColumnIndex("Time"))!=null && !cursor.getString((cursor.getColumnIndex("Time"))).equalsIgnoreCase("null"))		
					{pLoginCredentials.setTime(cursor.getString(cursor.getColumnIndex("Time")));}		   				   
					else
					{pLoginCredentials.setTime("");}
						
					pLoginCredentials.setIsLatLongOriginal(cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal")));
					details.add(pLoginCredentials);
					cursor.moveToNext();
				}
	// make sure to close the cursor
				cursor.close();
			}	
					
		}catch (Exception e) { 
			Log.e("DataProvider", "Error in TblBaselineactivity :: "+e.getMessage());
		}
		return details;
		
		
	}	 	
	
	/**
	 * Inserts a new row with the village profile section filled in. VillageProfile is set to 1 and
	 * IsEdited to 0. Nothing here checks for an existing row with the same GUID_Baseline and
	 * CreatedOn. Errors are printed and swallowed, so the caller cannot tell whether the row was
	 * written.
	 */
	public void getSaveBaselineActivity(String GUID_Baseline,int VillageProfile_FC,
			String VillageProfile_PC,String VillageCode,String ActivityDate,String CreatedOn,
			String Longitude,String Latitude,String Accuracy,String Time,int UserID) {
		
		int IsEdited=0;
		int flag=1;
		// Int values are concatenated into the SQL, and strings go in as bound parameters. The
		// nine ? marks must stay in the same order as the array below.
		String sql ="Insert into TblActivityUpdate_Baseline(GUID_Baseline," +
				"VillageProfile_FC,VillageProfile_PC,VillageCode,ActivityDate,CreatedOn,VillageProfile,Longitude," +
				"Latitude,Accuracy,Time,IsEdited,UserID) values(?,"+VillageProfile_FC+",?," +
						"?,?,?,"+flag+",?,?,?," +
								"?,"+IsEdited+","+UserID+")";

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(GUID_Baseline), String.valueOf(VillageProfile_PC),
					String.valueOf(VillageCode), String.valueOf(ActivityDate), String.valueOf(CreatedOn),
					String.valueOf(Longitude), String.valueOf(Latitude), String.valueOf(Accuracy), String.valueOf(Time) }); 
		} catch (Exception e) {
			System.out.print(e);
		}			
	}
	
	
	
	/**
	 * Rewrites the village profile section of the row keyed by GUID_Baseline and CreatedOn. It
	 * sets VillageProfile to 1 and IsEdited back to 0. If no row matches, nothing changes and no
	 * error is raised.
	 */
	public void getBaselineActivityUpdateother(String GUID_Baseline, int VillageProfile_FC,
			String VillageProfile_PC, String VillageCode, String ActivityDate,
			String CreatedOn, String Longitude, String Latitude, String Accuracy, String Time) {
		
		int flag=1;
		int IsEdited=0;
		// Parameter order is VillageProfile_PC, ActivityDate, VillageCode, Longitude, Latitude,
		// Accuracy and Time, then the two keys. It is not the order of the method's arguments.
		String sql ="Update TblActivityUpdate_Baseline set VillageProfile_FC="+VillageProfile_FC+"" +
				",VillageProfile_PC=?,ActivityDate=?," +
						"VillageCode=?,VillageProfile="+flag+",Longitude=?," +
								"Latitude=?,Accuracy=?,Time=?,IsEdited="+IsEdited+" " +
										"where GUID_Baseline=? and CreatedOn=?";
		

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(VillageProfile_PC), String.valueOf(ActivityDate),
					String.valueOf(VillageCode), String.valueOf(Longitude), String.valueOf(Latitude),
					String.valueOf(Accuracy), String.valueOf(Time), String.valueOf(GUID_Baseline), String.valueOf(CreatedOn) }); 
		} catch (Exception e) {
			System.out.print(e);
		}		
		
	}

	

	/**
	 * Does not delete the row. It clears the village profile fields, sets VillageProfile to 0 and
	 * stores the given VillageCode. The other sections of the row are left as they are.
	 */
	public void getBaselineActivityDeleteVillage(String GUID_Baseline,String VillageCode, String CreatedOn) {
		
		int flag=0;
		String sql ="Update TblActivityUpdate_Baseline set VillageProfile_FC=0,VillageProfile_PC=''," +
				"VillageCode=?,VillageProfile="+flag+" where GUID_Baseline=? and CreatedOn=?";		

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(VillageCode), String.valueOf(GUID_Baseline),
					String.valueOf(CreatedOn) }); 
		} catch (Exception e) {
			System.out.print(e);
		}		
	}
	

	/**
	 * Inserts a new row with the D2D section filled in, D2D set to 1 and IsEdited set to 0. Same
	 * error handling as the village profile insert.
	 */
	public void getSaveBaselineActivityD2d(String GUID_Baseline,int D2D_FC,
			int D2D_TB,String D2D_PC,int NoOfSurvey,String VillageCode,String ActivityDate,String CreatedOn,
			String Longitude,String Latitude,String Accuracy,String Time,int UserID) {
		
		int IsEdited=0;
		int flag=1;
		// D2D_FC, D2D_TB and NoOfSurvey are concatenated. The nine bound strings start with
		// GUID_Baseline, followed by D2D_PC, in this column order.
		String sql ="Insert into TblActivityUpdate_Baseline(GUID_Baseline," +
				"D2D_FC,D2D_TB,NoOfSurvey,D2D_PC,VillageCode,ActivityDate,CreatedOn,D2D,Longitude," +
				"Latitude,Accuracy,Time,IsEdited,UserID) values(?,"+D2D_FC+","+D2D_TB+","+NoOfSurvey+"," +
						"?,?,?,?,"+flag+",?,?,?," +
								"?,"+IsEdited+","+UserID+")";

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(GUID_Baseline), String.valueOf(D2D_PC),
					String.valueOf(VillageCode), String.valueOf(ActivityDate), String.valueOf(CreatedOn),
					String.valueOf(Longitude), String.valueOf(Latitude), String.valueOf(Accuracy), String.valueOf(Time) }); 
		} catch (Exception e) {
			System.out.print(e);
		}			
	}
	
	
	
	/**
	 * Rewrites the D2D section of the row matching GUID_Baseline and CreatedOn. It sets D2D to 1
	 * and resets IsEdited to 0.
	 */
	public void getBaselineActivityUpdateD2d(String GUID_Baseline, int D2D_FC,
			int D2D_TB, String D2D_PC,int NoOfSurvey, String VillageCode, String ActivityDate,
			String CreatedOn, String Longitude, String Latitude, String Accuracy, String Time) {
		
		int flag=1;
		int IsEdited=0;
		String sql ="Update TblActivityUpdate_Baseline set D2D_FC="+D2D_FC+",D2D_TB="+D2D_TB+",NoOfSurvey="+NoOfSurvey+"" +
				",D2D_PC=?,ActivityDate=?," +
						"VillageCode=?,D2D="+flag+",Longitude=?," +
								"Latitude=?,Accuracy=?,Time=?,IsEdited="+IsEdited+" " +
										"where GUID_Baseline=? and CreatedOn=?";
		

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(D2D_PC), String.valueOf(ActivityDate),
					String.valueOf(VillageCode), String.valueOf(Longitude), String.valueOf(Latitude),
					String.valueOf(Accuracy), String.valueOf(Time), String.valueOf(GUID_Baseline), String.valueOf(CreatedOn) }); 
		} catch (Exception e) {
			System.out.print(e);
		}		
		
	}
	
	

	/**
	 * Clears the D2D counts and text, sets D2D to 0 and overwrites VillageCode. The row itself
	 * stays.
	 */
	public void getBaselineActivitydelD2d(String GUID_Baseline,String VillageCode, String CreatedOn) {
		
		int flag=0;
		String sql ="Update TblActivityUpdate_Baseline set D2D_FC=0,D2D_TB=0,NoOfSurvey=0,D2D_PC='',VillageCode=?,D2D="+flag+" " +
				"where GUID_Baseline=? and CreatedOn=?";

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(VillageCode), String.valueOf(GUID_Baseline),
					String.valueOf(CreatedOn) }); 
		} catch (Exception e) {
			System.out.print(e);
		}
		
	}
	
	/**
	 * Inserts a new row with the school camp section filled in, School_Camp set to 1 and IsEdited
	 * set to 0.
	 */
	public void getSaveBaselineActivityScl_Camp(String GUID_Baseline,int School_FC,
			String School_PC,String SchoolCode,String VillageCode,String ActivityDate,String CreatedOn,
			String Longitude,String Latitude,String Accuracy,String Time,int UserID) {
		
		int IsEdited=0;
		int flag=1;
		// SchoolCode comes before School_PC both in the column list and in the bound array.
		// Swapping one without the other would store each value in the other's column.
		String sql ="Insert into TblActivityUpdate_Baseline(GUID_Baseline," +
				"School_FC,SchoolCode,School_PC,VillageCode,ActivityDate,CreatedOn,School_Camp,Longitude," +
				"Latitude,Accuracy,Time,IsEdited,UserID) values(?,"+School_FC+",?,?," +
						"?,?,?,"+flag+",?,?,?," +
								"?,"+IsEdited+","+UserID+")";

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(GUID_Baseline), String.valueOf(SchoolCode),
					String.valueOf(School_PC), String.valueOf(VillageCode), String.valueOf(ActivityDate),
					String.valueOf(CreatedOn), String.valueOf(Longitude), String.valueOf(Latitude),
					String.valueOf(Accuracy), String.valueOf(Time) }); 
		} catch (Exception e) {
			System.out.print(e);
		}			
	}
	
	
	
	/**
	 * Rewrites the school camp section of the row matching GUID_Baseline and CreatedOn. It sets
	 * School_Camp to 1 and resets IsEdited to 0.
	 */
	public void getBaselineActivityUpdateScl_Camp(String GUID_Baseline, int School_FC,
			String School_PC, String SchoolCode, String VillageCode,
			String ActivityDate, String CreatedOn, String Longitude, String Latitude, String Accuracy, String Time) {
		
		int flag=1;
		int IsEdited=0;
		// Bound order is SchoolCode, School_PC, ActivityDate, VillageCode, Longitude, Latitude,
		// Accuracy and Time, then GUID_Baseline and CreatedOn.
		String sql ="Update TblActivityUpdate_Baseline set School_FC="+School_FC+",SchoolCode=?" +
				",School_PC=?,ActivityDate=?,VillageCode=?,School_Camp="+flag+",Longitude=?," +
								"Latitude=?,Accuracy=?,Time=?,IsEdited="+IsEdited+" " +
										"where GUID_Baseline=? and CreatedOn=?";
		

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(SchoolCode), String.valueOf(School_PC),
					String.valueOf(ActivityDate), String.valueOf(VillageCode), String.valueOf(Longitude),
					String.valueOf(Latitude), String.valueOf(Accuracy), String.valueOf(Time),
					String.valueOf(GUID_Baseline), String.valueOf(CreatedOn) }); 
		} catch (Exception e) {
			System.out.print(e);
		}		
		
	}

	

	/**
	 * Clears the school camp fields and sets School_Camp to 0. Only GUID_Baseline and CreatedOn
	 * are bound, and VillageCode in the row is not changed.
	 */
	public void getBaselineActivityDelScl_Camp(String GUID_Baseline,String VillageCode, String CreatedOn) {
		
		int flag=0;
		String sql ="Update TblActivityUpdate_Baseline set School_FC=0,SchoolCode='',School_PC='',School_Camp="+flag+" " +
				"where GUID_Baseline=? and CreatedOn=?";		

		try {
			dbEDUCATEGIRLS.execSQL(sql, new Object[] { String.valueOf(GUID_Baseline), String.valueOf(CreatedOn) }); 
		} catch (Exception e) {
			System.out.print(e);
		}		
	}



}
