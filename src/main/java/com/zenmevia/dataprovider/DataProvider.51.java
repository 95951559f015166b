package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblEnrolment;

import java.util.ArrayList;

public class DataProvider {
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;
	
	/**
	 * Returns tblEnrolment rows selected by Type (1 to 12); Type 1 filters on UniqueChildCode and
	 * the rest on SchoolCode. The result is null if the database or query step throws or no cursor
	 * comes back, and empty when nothing matches.
	 */
	public ArrayList<tblEnrolment> getEnrolmentData(String UniqueChildCode, int Type, String SchoolCode) {
		ArrayList<tblEnrolment> listDetail = null;
		String strQuery="";
		// bound query arguments; String.valueOf keeps a null code matching the literal text "null"
		String[] queryArgs = null;
		// No other Type value sets a query, so strQuery stays empty and queryArgs stays null; the
		// outcome then depends on how rawQuery handles an empty statement.
		if (Type==1)
		{
			strQuery="Select * from tblEnrolment where UniqueChildCode=? and DeleteFlag=1";
			queryArgs = new String[]{String.valueOf(UniqueChildCode)};
		}
		else if (Type==2)
		{
			// Type 2 and Type 9 match the same rows; only Type 2 also orders by Serial within one
			// EnrolmentDate.
			strQuery="Select * from tblEnrolment where SchoolCode=? and DeleteFlag=1 order by EnrolmentDate,Serial";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==3)
		{
			strQuery="Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and DeleteFlag=1  order by ActivityDate desc";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==4)
		{
			strQuery="Select * from tblEnrolment where SchoolCode=? and IsComplete=2 and DeleteFlag=1  order by ActivityDate desc";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==5)
		{
			strQuery="Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and SealSign=1 and Is_Edited=1 and DeleteFlag=1  order by ActivityDate desc";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		
		else if (Type==6)
		{
			// Types 6 and 8 share this filter: complete forms with FormNo above 0 that are
			// unsealed, or sealed but not edited. Type 6 returns them unordered.
			strQuery="Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and (SealSign=0 or (SealSign=1 and Is_Edited=0)) and DeleteFlag=1 and FormNo>0";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		
		else if (Type==7)
		{
			// The outer SealSign=1 drops the inner 0, 2 and 3 options, so this returns only rows
			// with SealSign=1 and Is_Edited=0. Example: SealSign=1 with Is_Edited=1 fails both
			// parts and is excluded.
			strQuery="Select * from (Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and DeleteFlag=1 and (SealSign=0 or SealSign=2 or SealSign=3 or Is_Edited=0)) where SealSign=1";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		
		else if (Type==8)
		{
			// SQLite table names ignore case, so tblenrolment is the same table. Group By FormNo
			// gives one row per form, and SQLite picks which row's other columns are returned.
			strQuery="select * from tblenrolment where SchoolCode=? and FormNo>0 and (SealSign=0 or (SealSign=1 and Is_Edited=0))" +
					" and IsComplete=1 and DeleteFlag=1 Group By FormNo";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==9)
		{
			strQuery="Select * from tblEnrolment where SchoolCode=? and DeleteFlag=1 order by EnrolmentDate";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==10)
		{
			strQuery="Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and SealSign=2 and DeleteFlag=1  order by ActivityDate desc";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==11)
		{
			strQuery="Select * from tblEnrolment where SchoolCode=? and ApprovalStatus=2 and DeleteFlag=1  order by ActivityDate desc";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		else if (Type==12)
		{
			// Only Type 12 reads DeleteFlag=2; every other Type requires DeleteFlag=1.
			strQuery="Select * from tblEnrolment where SchoolCode=? and DeleteFlag=2 order by EnrolmentDate,Serial";
			queryArgs = new String[]{String.valueOf(SchoolCode)};
		}
		
		
		
		
		// cursor is an instance field, so it is reset here before each query.
		cursor = null;
		try {
			// The connection is opened lazily once and then reused. If dbHelper is null here, the
			// exception is caught and the method returns null.
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS
					.rawQuery(strQuery, queryArgs);

			if (cursor == null) {
				return listDetail;
			}
			// The list is created before the loop, so an exception partway through returns only
			// the rows added before the failure.
			listDetail = new ArrayList<tblEnrolment>();
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				tblEnrolment objEnrolment = new tblEnrolment();
				
				// Text columns map both SQL NULL and the literal text "null" (any case, e.g.
				// "NULL") to "". This also covers codes stored via String.valueOf(null).
				if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null")) {
					objEnrolment.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
				} else {
					objEnrolment.setUniqueChildCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("ChildCode")) != null && !cursor.getString(cursor.getColumnIndex("ChildCode")).equalsIgnoreCase("null")) {
					objEnrolment.setChildCode(cursor.getString(cursor.getColumnIndex("ChildCode")));
				} else {
					objEnrolment.setChildCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("Serial")) != null && !cursor.getString(cursor.getColumnIndex("Serial")).equalsIgnoreCase("null")) {
					objEnrolment.setSerial(cursor.getString(cursor.getColumnIndex("Serial")));
				} else {
					objEnrolment.setSerial("");
				}
				if (cursor.getString(cursor.getColumnIndex("EnTBcode")) != null && !cursor.getString(cursor.getColumnIndex("EnTBcode")).equalsIgnoreCase("null")) {
					objEnrolment.setEnTBcode(cursor.getString(cursor.getColumnIndex("EnTBcode")));
				} else {
					objEnrolment.setEnTBcode("");
				}
				objEnrolment.setTBFC(cursor.getInt(cursor.getColumnIndex("TBFC")));
				if (cursor.getString(cursor.getColumnIndex("SamgraID")) != null && !cursor.getString(cursor.getColumnIndex("SamgraID")).equalsIgnoreCase("null")) {
					objEnrolment.setSamgraID(cursor.getString(cursor.getColumnIndex("SamgraID")));
				} else {
					objEnrolment.setSamgraID("");
				}
				objEnrolment.setECategory(cursor.getInt(cursor.getColumnIndex("ECategory")));
				objEnrolment.setSourceInfo(cursor.getInt(cursor.getColumnIndex("SourceInfo")));
				if (cursor.getString(cursor.getColumnIndex("ChildName")) != null && !cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null")) {
					objEnrolment.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
				} else {
					objEnrolment.setChildName("");
				}
				if (cursor.getString(cursor.getColumnIndex("MotherName")) != null && !cursor.getString(cursor.getColumnIndex("MotherName")).equalsIgnoreCase("null")) {
					objEnrolment.setMotherName(cursor.getString(cursor.getColumnIndex("MotherName")));
				} else {
					objEnrolment.setMotherName("");
				}
				if (cursor.getString(cursor.getColumnIndex("ChildLastName")) != null && !cursor.getString(cursor.getColumnIndex("ChildLastName")).equalsIgnoreCase("null")) {
					objEnrolment.setChildLastName(cursor.getString(cursor.getColumnIndex("ChildLastName")));
				} else {
					objEnrolment.setChildLastName("");
				}
				if (cursor.getString(cursor.getColumnIndex("DOB")) != null && !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null")) {
					objEnrolment.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
				} else {
					objEnrolment.setDOB("");
				}
				// The column is named Class but is stored through setChildClass.
				objEnrolment.setChildClass(cursor.getInt(cursor.getColumnIndex("Class")));
				objEnrolment.setFromD2DList(cursor.getInt(cursor.getColumnIndex("FromD2DList")));
				if (cursor.getString(cursor.getColumnIndex("IncompleteReason")) != null && !cursor.getString(cursor.getColumnIndex("IncompleteReason")).equalsIgnoreCase("null")) {
					objEnrolment.setIncompleteReason(cursor.getString(cursor.getColumnIndex("IncompleteReason")));
				} else {
					objEnrolment.setIncompleteReason("");
				}
				objEnrolment.setCategory(cursor.getInt(cursor.getColumnIndex("Category")));
				if (cursor.getString(cursor.getColumnIndex("FatherName")) != null && !cursor.getString(cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null")) {
					objEnrolment.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
				} else {
					objEnrolment.setFatherName("");
				}
				if (cursor.getString(cursor.getColumnIndex("FatherLastName")) != null && !cursor.getString(cursor.getColumnIndex("FatherLastName")).equalsIgnoreCase("null")) {
					objEnrolment.setFatherLastName(cursor.getString(cursor.getColumnIndex("FatherLastName")));
				} else {
					objEnrolment.setFatherLastName("");
				}
				
				if (cursor.getString(cursor.getColumnIndex("EnrolmentDate")) != null && !cursor.getString(cursor.getColumnIndex("EnrolmentDate")).equalsIgnoreCase("null")) {
					objEnrolment.setEnrolmentDate(cursor.getString(cursor.getColumnIndex("EnrolmentDate")));
				} else {
					objEnrolment.setEnrolmentDate("");
				}
				objEnrolment.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
				objEnrolment.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
				objEnrolment.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("DeleteFlag")));
				if (cursor.getString(cursor.getColumnIndex("Createdate")) != null && !cursor.getString(cursor.getColumnIndex("Createdate")).equalsIgnoreCase("null")) {
					objEnrolment.setCreatedate(cursor.getString(cursor.getColumnIndex("Createdate")));
				} else {
					objEnrolment.setCreatedate("");
				}
				if (cursor.getString(cursor.getColumnIndex("TemporaryID")) != null && !cursor.getString(cursor.getColumnIndex("TemporaryID")).equalsIgnoreCase("null")) {
					objEnrolment.setTemporaryID(cursor.getString(cursor.getColumnIndex("TemporaryID")));
				} else {
					objEnrolment.setTemporaryID("");
				}
				if (cursor.getString(cursor.getColumnIndex("CreateBy")) != null && !cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null")) {
					objEnrolment.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
				} else {
					objEnrolment.setCreateBy("");
				}
				if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
					objEnrolment.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
				} else {
					objEnrolment.setActivityDate("");
				}
				if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
					objEnrolment.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
				} else {
					objEnrolment.setVillageCode("");
				}
				
				objEnrolment.setAgeAson(cursor.getInt(cursor.getColumnIndex("AgeAson")));
				if (cursor.getString(cursor.getColumnIndex("AsOnDate")) != null && !cursor.getString(cursor.getColumnIndex("AsOnDate")).equalsIgnoreCase("null")) {
					objEnrolment.setAsOnDate(cursor.getString(cursor.getColumnIndex("AsOnDate")));
				} else {
					objEnrolment.setAsOnDate("");
				}
				if (cursor.getString(cursor.getColumnIndex("Session")) != null && !cursor.getString(cursor.getColumnIndex("Session")).equalsIgnoreCase("null")) {
					objEnrolment.setSession(cursor.getString(cursor.getColumnIndex("Session")));
				} else {
					objEnrolment.setSession("");
				}
				if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null")) {
					objEnrolment.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
				} else {
					objEnrolment.setSchoolCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null")) {
					objEnrolment.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
				} else {
					objEnrolment.setModifyDate("");
				}
				if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null")) {
					objEnrolment.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
				} else {
					objEnrolment.setModifyBy("");
				}
				if (cursor.getString(cursor.getColumnIndex("HouseNo")) != null && !cursor.getString(cursor.getColumnIndex("HouseNo")).equalsIgnoreCase("null")) {
					objEnrolment.setHouseNo(cursor.getString(cursor.getColumnIndex("HouseNo")));
				} else {
					objEnrolment.setHouseNo("");
				}
				if (cursor.getString(cursor.getColumnIndex("D2dChildCode")) != null && !cursor.getString(cursor.getColumnIndex("D2dChildCode")).equalsIgnoreCase("null")) {
					objEnrolment.setD2dChildCode(cursor.getString(cursor.getColumnIndex("D2dChildCode")));
				} else {
					objEnrolment.setD2dChildCode("");
				}
				if (cursor.getString(cursor.getColumnIndex("ChildNameH")) != null && !cursor.getString(cursor.getColumnIndex("ChildNameH")).equalsIgnoreCase("null")) {
					objEnrolment.setChildNameH(cursor.getString(cursor.getColumnIndex("ChildNameH")));
				} else {
					objEnrolment.setChildNameH("");
				}
				if (cursor.getString(cursor.getColumnIndex("ChildLastNameH")) != null && !cursor.getString(cursor.getColumnIndex("ChildLastNameH")).equalsIgnoreCase("null")) {
					objEnrolment.setChildLastNameH(cursor.getString(cursor.getColumnIndex("ChildLastNameH")));
				} else {
					objEnrolment.setChildLastNameH("");
				}
				if (cursor.getString(cursor.getColumnIndex("FatherNameH")) != null && !cursor.getString(cursor.getColumnIndex("FatherNameH")).equalsIgnoreCase("null")) {
					objEnrolment.setFatherNameH(cursor.getString(cursor.getColumnIndex("FatherNameH")));
				} else {
					objEnrolment.setFatherNameH("");
				}
				if (cursor.getString(cursor.getColumnIndex("FatherLastNameH")) != null && !cursor.getString(cursor.getColumnIndex("FatherLastNameH")).equalsIgnoreCase("null")) {
					objEnrolment.setFatherLastNameH(cursor.getString(cursor.getColumnIndex("FatherLastNameH")));
				} else {
					objEnrolment.setFatherLastNameH("");
				}
				
				objEnrolment.setIsComplete(cursor.getInt(cursor.getColumnIndex("IsComplete")));
				objEnrolment.setIsDTD(cursor.getInt(cursor.getColumnIndex("IsDTD")));
				objEnrolment.setSealSign(cursor.getInt(cursor.getColumnIndex("SealSign")));
				if (cursor.getString(cursor.getColumnIndex("SealFormImage")) != null && !cursor.getString(cursor.getColumnIndex("SealFormImage")).equalsIgnoreCase("null")) {
					objEnrolment.setSealFormImage(cursor.getString(cursor.getColumnIndex("SealFormImage")));
				} else {
					objEnrolment.setSealFormImage("");
				}
				
				
				
				objEnrolment.setSource(cursor.getInt(cursor.getColumnIndex("Source")));
				objEnrolment.setFormNo(cursor.getInt(cursor.getColumnIndex("FormNo")));
				objEnrolment.setIsSameVillage(cursor.getInt(cursor.getColumnIndex("IsSameVillage")));
				objEnrolment.setReverseChild(cursor.getInt(cursor.getColumnIndex("ReverseChild")));
				if (cursor.getString(cursor.getColumnIndex("VillageName")) != null && !cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null")) {
					objEnrolment.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
				} else {
					objEnrolment.setVillageName("");
				}
				// RejectReason is read as an int and stored through setReason.
				objEnrolment.setReason(cursor.getInt(cursor.getColumnIndex("RejectReason")));
				listDetail.add(objEnrolment);
				cursor.moveToNext();
			}
			// close is reached only after the loop completes.
			cursor.close();
		} catch (Exception e) {
			Log.e("DataProvider", "Error in TblBaselineactivity :: " + e.getMessage());
		} 
		return listDetail;
	}
}
