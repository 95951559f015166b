package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.GKP_Questions;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.TblActivityUpdate_Baseline;

import java.util.ArrayList;

/**
 * Reads rows from the local database into lists of model objects, one object per row.
 */
public class DataProvider {
	private DatabaseHelper dbHelper;
	private Cursor cursor;

	public SQLiteDatabase dbEDUCATEGIRLS;

	
	/**
	 * Loads the schools of one village that pass the status filter, with every column copied into
	 * a TBl_MstSchool.
	 */
	public ArrayList<TBl_MstSchool> getTBl_MstSchoolBaseline(String VillageCode,int Month) {

		String query = "";
		// A row qualifies if WorkingStatus is 1, or WorkingStatus is 2 with ManagementType 1, or
		// SchoolLevel is 1 whatever its status.
		query = "Select * from mstSchool where VillageCode=?"
					+ " and (WorkingStatus=1 or (WorkingStatus=2 and ManagementType=1) or SchoolLevel=1)";

			
		
		ArrayList<TBl_MstSchool> listtab = null;
		// The cursor is one field shared by every query method here, so calls on the same instance
		// must not overlap.
		cursor = null;
		try {

			// The database handle is fetched once and reused by later calls; dbHelper must be set
			// before the first query.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			// String.valueOf turns a null VillageCode into the text "null", so a null argument
			// only matches rows whose VillageCode is that literal text.
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[] { String.valueOf(VillageCode) });
			if (cursor == null)
				return null;

			listtab = new ArrayList<TBl_MstSchool>();
			// Move to first row
			cursor.moveToFirst();

			// On an empty result the cursor is already past the last row, so the loop is skipped
			// and an empty list is returned.
			while (!cursor.isAfterLast()) {

				TBl_MstSchool clsMstSchool = new TBl_MstSchool();

				// Both SQL NULL and the literal text "null" (in any case) become "", so callers
				// never get a null string from this mapping.
				if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
					clsMstSchool.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
				else
					clsMstSchool.setVillageCode("");

				if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
					clsMstSchool.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
				else
					clsMstSchool.setSchoolCode("");

				if (cursor.getString(cursor.getColumnIndex("SchoolCodeId")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCodeId")).equalsIgnoreCase("null"))
					clsMstSchool.setSchoolCodeId(cursor.getString(cursor.getColumnIndex("SchoolCodeId")));
				else
					clsMstSchool.setSchoolCodeId("");	
				
				if (cursor.getString(cursor.getColumnIndex("DISECode")) != null && !cursor.getString(cursor.getColumnIndex("DISECode")).equalsIgnoreCase("null"))
					clsMstSchool.setDISECode(cursor.getString(cursor.getColumnIndex("DISECode")));
				else
					clsMstSchool.setDISECode("");				
				
				if (cursor.getString(cursor.getColumnIndex("Name")) != null && !cursor.getString(cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
					clsMstSchool.setName(cursor.getString(cursor.getColumnIndex("Name")));
				else
					clsMstSchool.setName("");
				
				if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
					clsMstSchool.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
				else
					clsMstSchool.setNameLocalLng("");
					
				if (cursor.getString(cursor.getColumnIndex("Address")) != null && !cursor.getString(cursor.getColumnIndex("Address")).equalsIgnoreCase("null"))
					clsMstSchool.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
				else
					clsMstSchool.setAddress("");				
				
				// Integer columns are read directly, without the null and "null" check used for
				// text columns.
				clsMstSchool.setSchoolLevel(cursor.getInt(cursor.getColumnIndex("SchoolLevel")));
				
				if (cursor.getString(cursor.getColumnIndex("Name")) != null && !cursor.getString(cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
					clsMstSchool.setName(cursor.getString(cursor.getColumnIndex("Name")));
				else
					clsMstSchool.setName("");			
				
				if (cursor.getString(cursor.getColumnIndex("PrincipalName")) != null && !cursor.getString(cursor.getColumnIndex("PrincipalName")).equalsIgnoreCase("null"))
					clsMstSchool.setPrincipalName(cursor.getString(cursor.getColumnIndex("PrincipalName")));
				else
					clsMstSchool.setPrincipalName("");	
				
				if (cursor.getString(cursor.getColumnIndex("PrincipalContact")) != null && !cursor.getString(cursor.getColumnIndex("PrincipalContact")).equalsIgnoreCase("null"))
					clsMstSchool.setPrincipalContact(cursor.getString(cursor.getColumnIndex("PrincipalContact")));
				else
					clsMstSchool.setPrincipalContact("");	
					
				if (cursor.getString(cursor.getColumnIndex("InterventionStartDt")) != null && !cursor.getString(cursor.getColumnIndex("InterventionStartDt")).equalsIgnoreCase("null"))
					clsMstSchool.setInterventionStartDt(cursor.getString(cursor.getColumnIndex("InterventionStartDt")));
				else
					clsMstSchool.setInterventionStartDt("");	
					
				if (cursor.getString(cursor.getColumnIndex("InterventionPlanDt")) != null && !cursor.getString(cursor.getColumnIndex("InterventionPlanDt")).equalsIgnoreCase("null"))
					clsMstSchool.setInterventionPlanDt(cursor.getString(cursor.getColumnIndex("InterventionPlanDt")));
				else
					clsMstSchool.setInterventionPlanDt("");			
				
				clsMstSchool.setPhoto(cursor.getInt(cursor.getColumnIndex("Photo")));
				
				if (cursor.getString(cursor.getColumnIndex("BhamashahName")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahName")).equalsIgnoreCase("null"))
					clsMstSchool.setBhamashahName(cursor.getString(cursor.getColumnIndex("BhamashahName")));
				else
					clsMstSchool.setBhamashahName("");	
				
				if (cursor.getString(cursor.getColumnIndex("BhamashahAddress")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahAddress")).equalsIgnoreCase("null"))
					clsMstSchool.setBhamashahAddress(cursor.getString(cursor.getColumnIndex("BhamashahAddress")));
				else
					clsMstSchool.setBhamashahAddress("");	
				
				if (cursor.getString(cursor.getColumnIndex("BhamashahContact")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahContact")).equalsIgnoreCase("null"))
					clsMstSchool.setBhamashahContact(cursor.getString(cursor.getColumnIndex("BhamashahContact")));
				else
					clsMstSchool.setBhamashahContact("");	
				
				clsMstSchool.setActive(cursor.getInt(cursor.getColumnIndex("Active")));	
				
				if (cursor.getString(cursor.getColumnIndex("ActiveTill")) != null && !cursor.getString(cursor.getColumnIndex("ActiveTill")).equalsIgnoreCase("null"))
					clsMstSchool.setActiveTill(cursor.getString(cursor.getColumnIndex("ActiveTill")));
				else
					clsMstSchool.setActiveTill("");	
				
				clsMstSchool.setControl(cursor.getInt(cursor.getColumnIndex("Control")));
				
				if (cursor.getString(cursor.getColumnIndex("TeacherContactNo")) != null && !cursor.getString(cursor.getColumnIndex("TeacherContactNo")).equalsIgnoreCase("null"))
					clsMstSchool.setTeacherContactNo(cursor.getString(cursor.getColumnIndex("TeacherContactNo")));
				else
					clsMstSchool.setTeacherContactNo("");	
				
				if (cursor.getString(cursor.getColumnIndex("TeacherName")) != null && !cursor.getString(cursor.getColumnIndex("TeacherName")).equalsIgnoreCase("null"))
					clsMstSchool.setTeacherName(cursor.getString(cursor.getColumnIndex("TeacherName")));
				else
					clsMstSchool.setTeacherName("");	
				
					
				clsMstSchool.setWorkingStatus(cursor.getInt(cursor.getColumnIndex("WorkingStatus")));	
				
				clsMstSchool.setManagementType(cursor.getInt(cursor.getColumnIndex("ManagementType")));	
				
				listtab.add(clsMstSchool);
				cursor.moveToNext();
			}
			cursor.close();

        } catch (Exception e) {
			Log.e("DataProvider","Error in Tblschool :: "+e.getMessage());
		}
		// Returns null if the cursor was null or an exception came before the list was made, a
		// partial list if one came mid-loop, and an empty list when no row matched.
		return listtab;
	}
	
	
	/**
	 * Loads the questions of one group, in ascending Seq order.
	 */
	public ArrayList<GKP_Questions> getGKP_Questions(String QuestionGroup) {
		String query = "";
		query = "Select * from GKP_Questions where QuestionGroup=?" +" order by Seq";

		ArrayList<GKP_Questions> listgkp = null;
		cursor = null;
		try {

			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			// A null QuestionGroup is bound as the text "null" in the same way as VillageCode
			// above.
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[] { String.valueOf(QuestionGroup) });
			
			if (cursor == null)
				return null;
			
			listgkp = new ArrayList<GKP_Questions>();
			// Moving to first row
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				GKP_Questions clsgkp = new GKP_Questions();

				if (cursor.getString(cursor.getColumnIndex("Year")) != null && !cursor.getString(cursor.getColumnIndex("Year")).equalsIgnoreCase("null"))
					clsgkp.setYear(cursor.getString(cursor.getColumnIndex("Year")));
				else
					clsgkp.setYear("");

				clsgkp.setSubjectID(cursor.getInt(cursor.getColumnIndex("SubjectID")));
				
				clsgkp.setLevel(cursor.getInt(cursor.getColumnIndex("Level")));
				
				if (cursor.getString(cursor.getColumnIndex("QuestionGroup")) != null && !cursor.getString(cursor.getColumnIndex("QuestionGroup")).equalsIgnoreCase("null"))
					clsgkp.setQuestionGroup(cursor.getString(cursor.getColumnIndex("QuestionGroup")));
				else
					clsgkp.setQuestionGroup("");

				if (cursor.getString(cursor.getColumnIndex("Question")) != null && !cursor.getString(cursor.getColumnIndex("Question")).equalsIgnoreCase("null"))
					clsgkp.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
				else
					clsgkp.setQuestion("");	
				
				clsgkp.setSeq(cursor.getInt(cursor.getColumnIndex("Seq")));
					
				clsgkp.setMaxMarks(cursor.getInt(cursor.getColumnIndex("MaxMarks")));
				
				listgkp.add(clsgkp);
				cursor.moveToNext();

			}
			cursor.close();		
			
        } catch (Exception e) {
			Log.e("DataProvider","Error in Tblgkp :: "+e.getMessage());
		}
		return listgkp;

	}
	
	/**
	 * Collects the rows with IsEdited=0; only GUID_Baseline is selected, so every other field of
	 * each object keeps its default.
	 */
	public ArrayList<TblActivityUpdate_Baseline> gettblBaselineUpload() {
		String query = "";
		query = "Select GUID_Baseline from TblActivityUpdate_Baseline where IsEdited=0";

		ArrayList<TblActivityUpdate_Baseline> listButton = null;
		cursor = null;
		try {

			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(query, null);
			if (cursor == null)
				return null;
			
			listButton = new ArrayList<TblActivityUpdate_Baseline>();
			// Moving to first row
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				TblActivityUpdate_Baseline clsActivity = new TblActivityUpdate_Baseline();
				// A missing GUID is kept as "" rather than skipped, so the list still has one
				// entry per matching row.
				if (cursor.getString(cursor.getColumnIndex("GUID_Baseline")) != null && !cursor.getString(cursor.getColumnIndex("GUID_Baseline")).equalsIgnoreCase("null"))
					clsActivity.setGUID_Baseline(cursor.getString(cursor.getColumnIndex("GUID_Baseline")));
				else
					clsActivity.setGUID_Baseline("");

				listButton.add(clsActivity);
				cursor.moveToNext();
			}
			cursor.close();
        } catch (Exception e) {
            Log.e("DataProvider","Error in Tblbaselineactivity :: "+e.getMessage());
		}
		return listButton;

	}
}
