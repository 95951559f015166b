package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.educategirl.Global;
import com.zenmevia.object.MstVillageNewObject;
import com.zenmevia.object.Tbl_GKPObject;
import com.zenmevia.object.mstGKPDeatils;

import java.util.ArrayList;

public class DataProvider {
	
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	Global g;

	private Cursor cursor = null;


	/**
	 * The argument is matched against GUID_GKP. Returns an empty list when no row matches, and
	 * null if the read throws.
	 */
	public ArrayList<Tbl_GKPObject> getTblGKP(String guidschool) {
		ArrayList<Tbl_GKPObject> arTblSchoolActivityDetail = null;
		String query = "Select * from Tbl_GKP where GUID_GKP=?";
		// Every query method shares the one cursor field and resets it to null before reading.
		cursor = null;
		try {
			// Only the read methods open the database on demand. The write and delete methods use
			// dbEDUCATEGIRLS as it is, so it must already be open when they are called.
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(guidschool)});
			if (cursor != null) {
				arTblSchoolActivityDetail = new ArrayList<Tbl_GKPObject>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Tbl_GKPObject objectlist = new Tbl_GKPObject();

					// A string column that is SQL NULL, or holds the text "null" in any letter
					// case, is stored as "". The writers bind String.valueOf of their arguments,
					// which turns a null argument into the text "null", so this check maps it back
					// to "".
					if(cursor.getString(cursor.getColumnIndex("UserID"))!=null && !cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null"))
						objectlist.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
					else
						objectlist.setUserID("");

					if(cursor.getString(cursor.getColumnIndex("GUID_GKP"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_GKP")).equalsIgnoreCase("null"))
						objectlist.setGUID_GKP(cursor.getString(cursor.getColumnIndex("GUID_GKP")));
					else
						objectlist.setGUID_GKP("");

					// A NULL integer column reads as 0 here.
					objectlist.setSubjectID(cursor.getInt(cursor.getColumnIndex("SubjectID")));

					if(cursor.getString(cursor.getColumnIndex("LevelID"))!=null && !cursor.getString(cursor.getColumnIndex("LevelID")).equalsIgnoreCase("null"))
						objectlist.setLevelID(cursor.getString(cursor.getColumnIndex("LevelID")));
					else
						objectlist.setLevelID("");

					if(cursor.getString(cursor.getColumnIndex("Session"))!=null && !cursor.getString(cursor.getColumnIndex("Session")).equalsIgnoreCase("null"))
						objectlist.setSession(cursor.getString(cursor.getColumnIndex("Session")));
					else
						objectlist.setSession("");

					objectlist.setGKP_fc(cursor.getInt(cursor.getColumnIndex("GKP_fc")));
					objectlist.setGKP_tb(cursor.getInt(cursor.getColumnIndex("GKP_tb")));

					if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
						objectlist.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
					else
						objectlist.setActivityDate("");

					if(cursor.getString(cursor.getColumnIndex("CreatedOn"))!=null && !cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null"))
						objectlist.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
					else
						objectlist.setCreatedOn("");

					if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
						objectlist.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
					else
						objectlist.setVillageCode("");

					if(cursor.getString(cursor.getColumnIndex("SchoolCode"))!=null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
						objectlist.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
					else
						objectlist.setSchoolCode("");

					objectlist.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
					objectlist.setIsUpload(cursor.getInt(cursor.getColumnIndex("IsUpload")));
					objectlist.setUID(cursor.getInt(cursor.getColumnIndex("UID")));

					if(cursor.getString(cursor.getColumnIndex("GUID_School"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_School")).equalsIgnoreCase("null"))
						objectlist.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
					else
						objectlist.setGUID_School("");
					objectlist.setSessionType(cursor.getInt(cursor.getColumnIndex("SessionType")));
					objectlist.setGKPSessionID(cursor.getInt(cursor.getColumnIndex("GKPSessionID")));
					arTblSchoolActivityDetail.add(objectlist);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception ex) {
			
			Log.e("DataProvider", "Error in Tblgkp :: " + ex.getMessage());
		}
		return arTblSchoolActivityDetail;

	}
	/**
	 * Returns one object per distinct Level for the subject. Only Level is filled in.
	 */
	public ArrayList<mstGKPDeatils> getmstGKPDeatilsLevel(int SubjectID) {
		ArrayList<mstGKPDeatils> arTblSchoolActivityDetail = null;
		// SubjectID is an int, so it is concatenated into the SQL text rather than bound.
		String query = "Select distinct(Level) from mstGKPDeatils where SubjectID="+SubjectID+"";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, null);
			if (cursor != null) {
				arTblSchoolActivityDetail = new ArrayList<mstGKPDeatils>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					mstGKPDeatils objectlist = new mstGKPDeatils();

					if(cursor.getString(cursor.getColumnIndex("Level"))!=null && !cursor.getString(cursor.getColumnIndex("Level")).equalsIgnoreCase("null"))
						objectlist.setLevel(cursor.getString(cursor.getColumnIndex("Level")));
					else
						objectlist.setLevel("");

					arTblSchoolActivityDetail.add(objectlist);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception ex) {
			
			Log.e("DataProvider", "Error in Tblgkp :: " + ex.getMessage());
		}
		return arTblSchoolActivityDetail;

	}
	/**
	 * Returns one object per matching row. Only NoofLevel is filled in.
	 */
	public ArrayList<mstGKPDeatils> getmstGKPDeatilsSession(int subjectId,String level) {
		ArrayList<mstGKPDeatils> arTblSchoolActivityDetail = null;
		String query = "Select NoofLevel from mstGKPDeatils where SubjectID="+subjectId+" and Level=?";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(level)});
			if (cursor != null) {
				arTblSchoolActivityDetail = new ArrayList<mstGKPDeatils>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					mstGKPDeatils objectlist = new mstGKPDeatils();

					if(cursor.getString(cursor.getColumnIndex("NoofLevel"))!=null && !cursor.getString(cursor.getColumnIndex("NoofLevel")).equalsIgnoreCase("null"))
						objectlist.setNoofLevel(cursor.getString(cursor.getColumnIndex("NoofLevel")));
					else
						objectlist.setNoofLevel("");

					arTblSchoolActivityDetail.add(objectlist);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception ex) {
			
			Log.e("DataProvider", "Error in Tblgkp :: " + ex.getMessage());
		}
		return arTblSchoolActivityDetail;

	}

	/**
	 * Integer values are concatenated into the SQL text, while string values are bound. A new row
	 * starts with Is_Edited=0 and IsUpload=0.
	 */
	public void getSaveGKPInsert(String guidgkp, int tb, int fc, String session, String levelid, int subjectid, String villagecode, String activitydate, String schoolcode, String userid, String createdon, String guidschool, String save,int gkpSessionID,int sessionType) {
		String query =  "Insert into Tbl_GKP(GUID_GKP,SubjectID,LevelID,Session,GKP_fc,GKP_tb,ActivityDate,CreatedOn,VillageCode,SchoolCode,Is_Edited,UserID,IsUpload,GUID_School,GKPSessionID,SessionType) values" +
		                "(?,"+subjectid+",?,?,"+fc+","+tb+",?,?,?,?,0,?,0,?,"+gkpSessionID+","+sessionType+") ";
		Object[] args = {String.valueOf(guidgkp), String.valueOf(levelid), String.valueOf(session), String.valueOf(activitydate), String.valueOf(createdon), String.valueOf(villagecode), String.valueOf(schoolcode), String.valueOf(userid), String.valueOf(guidschool)};
		try {
			dbEDUCATEGIRLS.execSQL(query, args);
		}catch (Exception e){
			e.printStackTrace();
			// When the insert fails and save is "n", the tblActivityUpdate_School row with the
			// same GUID_School and CreatedOn is removed. This leaves no school-level row without
			// its Tbl_GKP row.
			if (save.equalsIgnoreCase("n")){
				
				String query1="Delete from tblActivityUpdate_School where GUID_School=? and CreatedOn=?";
				dbEDUCATEGIRLS.execSQL(query1, new Object[]{String.valueOf(guidschool), String.valueOf(createdon)});
			}
		}
	}

	/**
	 * Sets Is_Edited=1 and IsUpload=0, so an edited row counts as not uploaded again. The
	 * gkpavtivity argument is written to GUID_School.
	 */
	public void getGKPUpdate(String guidgkp, int tb, int fc, String session, String levelid, int subjectid, String villagecode, String activitydate, String schoolcode, String userid, String createdon, String gkpavtivity, int gkpSessionID,int sessionType) {
		String query =  "Update Tbl_GKP set SubjectID="+subjectid+",LevelID=?,Session=?,GKP_fc="+fc+",GKP_tb="+tb+",ActivityDate=?," +
		"CreatedOn=?,VillageCode=?,SchoolCode=?,Is_Edited=1,IsUpload=0,GUID_School=?,GKPSessionID="+gkpSessionID+",SessionType="+sessionType+"" +
		" where GUID_GKP=?";
		Object[] args = {String.valueOf(levelid), String.valueOf(session), String.valueOf(activitydate), String.valueOf(createdon), String.valueOf(villagecode), String.valueOf(schoolcode), String.valueOf(gkpavtivity), String.valueOf(guidgkp)};
		try {
			dbEDUCATEGIRLS.execSQL(query, args);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * The activitytype argument is matched against GUID_School. Only subjectId 1, 2 or 3 builds a
	 * query. Any other value leaves the query empty and args null. Returns null if the read fails.
	 */
	public ArrayList<Tbl_GKPObject> getTbl_gkplist(String villageCode,String schoolcode,int subjectId,String activitytype) {
		ArrayList<Tbl_GKPObject> arschool = null;
		String query="";
		String[] args = null;
		if(subjectId==1){
			// ActivityDate is read as day in characters 1-2, month in 4-5 and year in 7-10, then
			// rebuilt as yyyy-mm-dd so that DATE() sorts the rows by date, newest first. A value
			// in any other layout gives NULL from DATE(), and SQLite places NULLs last in a DESC
			// ordering.
			query = "Select GUID_GKP,LevelID,Session,ActivityDate from Tbl_GKP where SubjectID="+1+" and SchoolCode=? and VillageCode=? and GUID_School=? order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
			args = new String[]{String.valueOf(schoolcode), String.valueOf(villageCode), String.valueOf(activitytype)};

		}
		else if(subjectId==2){
			query = "Select GUID_GKP,LevelID,Session,ActivityDate from Tbl_GKP where SubjectID="+2+" and SchoolCode=? and VillageCode=? and GUID_School=? order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
			args = new String[]{String.valueOf(schoolcode), String.valueOf(villageCode), String.valueOf(activitytype)};

		}
		else if(subjectId==3){
			query = "Select GUID_GKP,LevelID,Session,ActivityDate from Tbl_GKP where SubjectID="+3+" and SchoolCode=? and VillageCode=? and GUID_School=? order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
			args = new String[]{String.valueOf(schoolcode), String.valueOf(villageCode), String.valueOf(activitytype)};

		}
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, args);
			if (cursor != null) {
				arschool = new ArrayList<Tbl_GKPObject>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Tbl_GKPObject tbl_gkpObject = new Tbl_GKPObject();


					if(cursor.getString(cursor.getColumnIndex("GUID_GKP"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_GKP")).equalsIgnoreCase("null"))
						tbl_gkpObject.setGUID_GKP(cursor.getString(cursor.getColumnIndex("GUID_GKP")));
					else
						tbl_gkpObject.setGUID_GKP("");


					if(cursor.getString(cursor.getColumnIndex("LevelID"))!=null && !cursor.getString(cursor.getColumnIndex("LevelID")).equalsIgnoreCase("null"))
						tbl_gkpObject.setLevelID(cursor.getString(cursor.getColumnIndex("LevelID")));
					else
						tbl_gkpObject.setLevelID("");

					if(cursor.getString(cursor.getColumnIndex("Session"))!=null && !cursor.getString(cursor.getColumnIndex("Session")).equalsIgnoreCase("null"))
						tbl_gkpObject.setSession(cursor.getString(cursor.getColumnIndex("Session")));
					else
						tbl_gkpObject.setSession("");
					if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
						tbl_gkpObject.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
					else
						tbl_gkpObject.setActivityDate("");
					arschool.add(tbl_gkpObject);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception ex) {
			
			Log.e("DataProvider", "Error in Tblschoolactivity :: " + ex.getMessage());
		}
		return arschool;

	}

	/**
	 * Deletes by GUID_GKP regardless of IsUpload. With a null argument the query stays empty and
	 * nothing is deleted.
	 */
	public void Deletegkp(String gKP_avtivity){

		String query = "";
		Object[] args = new Object[0];
		if (gKP_avtivity!=""&&gKP_avtivity!=null) {
			query = "delete from Tbl_GKP WHERE GUID_GKP=?";
			args = new Object[]{gKP_avtivity};

		}
		try {

			dbEDUCATEGIRLS.execSQL(query, args);
		} catch (Exception ex) {
			Log.e("DataProvider", "Error in Deleteing :: " + ex.getMessage());
		}

	}
	/**
	 * Unlike Tbl_GKP, the school-level row is inserted with Is_Edited=1. CLT is fixed at 1, and
	 * SchoolMerge comes from g.
	 */
	public void getSaveSchoolGKP(String guidschool, int tb, int fc, String villagecode, String activitydate, String createdon, String schoolcode, String userid) {
		String query = "Insert into tblActivityUpdate_School(GUID_School,GKP_FC,GKP_TB,ActivityDate,CreatedOn,VillageCode,SchoolCode,Is_Edited,IsUpload,UserID,CLT,SchoolMerge) " +
		               "values(?,"+fc+","+tb+",?,?,?,?,1,0,?,1,"+g.getGlobalSchoolMerge()+")";
		Object[] args = {String.valueOf(guidschool), String.valueOf(activitydate), String.valueOf(createdon), String.valueOf(villagecode), String.valueOf(schoolcode), String.valueOf(userid)};
		try {
			dbEDUCATEGIRLS.execSQL(query, args);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * The row is found by GUID_School, VillageCode and SchoolCode together. Any update resets
	 * IsUpload to 0.
	 */
	public void getSaveUpdateSchoolGKP(String guidschool, int tb, int fc, String villagecode, String activitydate, String createdon, String schoolcode, String userid) {
		String query="Update tblActivityUpdate_School set GKP_FC="+fc+",GKP_TB="+tb+",ActivityDate=?,CreatedOn=?,Is_Edited=1,IsUpload=0," +
		"UserID=?,CLT=1,SchoolMerge="+g.getGlobalSchoolMerge()+" where GUID_School=? and VillageCode=? and SchoolCode=?";
		Object[] args = {String.valueOf(activitydate), String.valueOf(createdon), String.valueOf(userid), String.valueOf(guidschool), String.valueOf(villagecode), String.valueOf(schoolcode)};
		try {
			dbEDUCATEGIRLS.execSQL(query, args);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Only a row that has not been uploaded (IsUpload=0) and matches both GUID_GKP and CreatedOn
	 * is deleted. Uploaded rows are kept.
	 */
	public void getGKPDelete(String gKP_avtivity, String createdon, String userid, String schoolcode){
		String query="";
		Object[] args = new Object[0];
		if (gKP_avtivity!=""&&gKP_avtivity!=null){
			query="Delete from Tbl_GKP where GUID_GKP=? and CreatedOn=? and IsUpload=0";
			args = new Object[]{gKP_avtivity, String.valueOf(createdon)};
		}
		try {
			dbEDUCATEGIRLS.execSQL(query, args);
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}
	/**
	 * Returns only villages with downloasStatus=1. Returns null if the read fails.
	 */
	public ArrayList<MstVillageNewObject> getmstVillageNew() {
		ArrayList<MstVillageNewObject> arDetail = null;
		String query = "Select * from mst5Village where downloasStatus=1";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, null);
			if (cursor != null) {
				arDetail = new ArrayList<MstVillageNewObject>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MstVillageNewObject mstVillageNewObject = new MstVillageNewObject();

					if(cursor.getString(cursor.getColumnIndex("StateCode"))!=null && !cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
						mstVillageNewObject.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
					else
						mstVillageNewObject.setStateCode("");

					if(cursor.getString(cursor.getColumnIndex("DistrictCode"))!=null && !cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
						mstVillageNewObject.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
					else
						mstVillageNewObject.setDistrictCode("");
					if(cursor.getString(cursor.getColumnIndex("BlockCode"))!=null && !cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
						mstVillageNewObject.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
					else
						mstVillageNewObject.setBlockCode("");
					if(cursor.getString(cursor.getColumnIndex("PanchayatCode"))!=null && !cursor.getString(cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null"))
						mstVillageNewObject.setPanchayatCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")));
					else
						mstVillageNewObject.setPanchayatCode("");


					if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
						mstVillageNewObject.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
					else
						mstVillageNewObject.setVillageCode("");
					if(cursor.getString(cursor.getColumnIndex("VillageName"))!=null && !cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null"))
						mstVillageNewObject.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
					else
						mstVillageNewObject.setVillageName("");
				

				arDetail.add(mstVillageNewObject);
				cursor.moveToNext();
			}
			cursor.close();
		}
	} catch (Exception ex) {
		
		Log.e("DataProvider", "Error in Tblvillages:: " + ex.getMessage());
	}
		return arDetail;

}

	/**
	 * Closes every login row that still has no LogoutTime and whose Date is below max, and marks
	 * those rows IsUpload=1. Both values are bound as text, and a null max becomes the text
	 * "null".
	 */
	public void getActivityDateupdate(Long max, String loginnout){
		String query="";
		query="Update Tbl_User_Login set LogoutTime=?,IsUpload=1 where LogoutTime is null and Date<?";
		try {
			dbEDUCATEGIRLS.execSQL(query, new Object[]{String.valueOf(loginnout), String.valueOf(max)});
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

}
