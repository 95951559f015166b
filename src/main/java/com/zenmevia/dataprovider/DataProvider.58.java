package com.zenmevia.dataprovider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.mstInfluencerProfile;

import java.util.ArrayList;

/**
 * Reads and writes app tables through dbEDUCATEGIRLS. Every method catches its own exceptions and
 * prints or logs them, so a failed write is never reported to the caller.
 */
public class DataProvider {
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;

	private Cursor cursor;

	public void savesmcAtt(String UniqueATTCode, String UniqueCode, String VillageCode, String SchoolCode,
						   int TotalMember, int Femalemember, String CreateDate, String CreateBy) {
		try {
			// New rows start with Is_Edited 0, DeleteFlag 1 and an empty ModifyDate.
			String Sql = "Insert into TblSMCAttendance(UniqueAttCode,UniqueCode,VillageCode,SchoolCode,TotalMember,"
					+ "FemaleMember,CreateDate,CreateBy,Is_Edited,DeleteFlag,ModifyDate) "
					+ "values(?,?,?,?,?,?,?,?,0,1,'')";
			dbEDUCATEGIRLS.execSQL(Sql, new Object[] { UniqueATTCode, UniqueCode, VillageCode, SchoolCode,
					TotalMember, Femalemember, CreateDate, CreateBy });
		} catch (Exception e) {
			System.out.println(e);
		}
	}


	public void updatesmcAtt(String UniqueATTCode, String SchoolCode, int TotalMember, int Femalemember,
			String ModifyDate) {
		try {
			// UniqueAttCode is bound last because it belongs to the where clause.
			String Sql = "Update TblSMCAttendance set SchoolCode=?,TotalMember=?,"
					+ "FemaleMember=?,ModifyDate=?,"
					+ "Is_Edited=0 where UniqueAttCode=?";
			dbEDUCATEGIRLS.execSQL(Sql,
					new Object[] { SchoolCode, TotalMember, Femalemember, ModifyDate, UniqueATTCode });
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void saveLSGChildRegistration(String UniqueChildLSGCode, String Villagecode, String Registrationdate,
			int HasParticipate, String childname, String fathername, String Mobileno, String hamlet, int gender,
			int DOBAvailable, String dob, int age, int Category, int Status, String Schoolname, int classno,
			String CreateDate, String Createby) {
		try {
			// hamlet is stored in the Mauhalla column. ModifyDate and ModifyBy start as empty
			// strings, with Is_Edited 0 and DeleteFlag 1.
			String Sql = "Insert into tblLCGChildRegistration(UniqueChildLSGCode,VillageCode,"
					+ "Registrationdate,HasParticipate," + "ChildName,FatherName,MobileNo,"
					+ "Mauhalla,Gender,DOBAvailable,DOB,Age," + "Category,Status,SchoolName,Class,CreateDate,"
					+ "CreateBy,ModifyDate,ModifyBy,Is_Edited," + "DeleteFlag) values(?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,'','',0,1" + ")";
			dbEDUCATEGIRLS.execSQL(Sql, new Object[] { UniqueChildLSGCode, Villagecode, Registrationdate,
					HasParticipate, childname, fathername, Mobileno, hamlet, gender, DOBAvailable, dob, age, Category,
					Status, Schoolname, classno, CreateDate, Createby });
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void updateLSGChildRegistration(String UniqueChildLSGCode, String Registrationdate, int HasParticipate,
			String childname, String fathername, String Mobileno, String hamlet, int gender, int DOBAvailable,
			String dob, int age, int Category, int Status, String Schoolname, int classno, String ModifyDate,
			String ModifyBy) {
		try {
			// VillageCode, CreateDate and CreateBy stay as they were saved. Is_Edited is set back
			// to 0 on every edit.
			String Sql = "Update tblLCGChildRegistration set Registrationdate=?,"
					+ "ChildName=?,FatherName=?," + "HasParticipate=?,MobileNo=?,Mauhalla=?,"
					+ "Gender=?,DOBAvailable=?,DOB=?,"
					+ "Age=?,Category=?," + "Status=?,SchoolName=?,Class=?," + "ModifyDate=?,ModifyBy=?,"
					+ "Is_Edited=0 where UniqueChildLSGCode=?";
			// HasParticipate is bound fourth because the statement lists it after FatherName. Keep
			// this array in the same order as the placeholders.
			dbEDUCATEGIRLS.execSQL(Sql, new Object[] { Registrationdate, childname, fathername, HasParticipate,
					Mobileno, hamlet, gender, DOBAvailable, dob, age, Category, Status, Schoolname, classno,
					ModifyDate, ModifyBy, UniqueChildLSGCode });
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void saveLSGAttendance(String uniqueCode, String UniqueChildLSGCode, String VillageCode,
			int ActivityDoneBy, String fcname, String tbcode, String attDate, int game, int present, String CreateDate,
			String CreateBy) {
		try {
			String Sql = "Insert into tblLSGChildAttendance(UniqueCode,UniqueChildLSGCode,VillageCode,"
					+ "ActivityDoneBy,FCName,TBCode,AttDate,Game," + "Present,CreateDate,CreateBy,Is_Edited,"
					+ "DeleteFlag) values(?,?,?,?,?,?,?,?,?,?,?,0,1" + ")";
			dbEDUCATEGIRLS.execSQL(Sql, new Object[] { uniqueCode, UniqueChildLSGCode, VillageCode, ActivityDoneBy,
					fcname, tbcode, attDate, game, present, CreateDate, CreateBy });
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void updateLSGAttendance(String UniqueChildLSGCode, int ActivityDoneBy, String fcname, String tbcode,
			String attDate, int game, int present, String CreateDate) {
		try {
			// A row matches only when the child code, CreateDate and AttDate all agree. Every such
			// row is updated. attDate and CreateDate are only used for matching and are never
			// rewritten.
			String Sql = "Update tblLSGChildAttendance set Present=?,ActivityDoneBy=?"
					+ ",FCName=?," + "TBCode=?,Game=?,Is_Edited=0 "
					+ "where UniqueChildLSGCode=? and CreateDate=?"
					+ " and AttDate=?";
			// The arguments follow the order of the placeholders in the statement, not the order
			// of the parameters.
			dbEDUCATEGIRLS.execSQL(Sql, new Object[] { present, ActivityDoneBy, fcname, tbcode, game,
					UniqueChildLSGCode, CreateDate, attDate });
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * SaveMode 0 inserts values as a new row and SaveMode 1 updates existing rows. Any other mode
	 * does nothing. Column_Value must have at least as many entries as Column_Name, paired by
	 * index.
	 */
	public void Save(ContentValues values, String Table, String[] Column_Name, String[] Column_Value, int SaveMode) {
		try {
			// Only this method and getAdvisoryUpload open the database on demand. The other
			// methods use dbEDUCATEGIRLS as it is, so it must already be set when they are called.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = this.dbHelper.getDatabase();
			if (SaveMode == 0) {
				long I = dbEDUCATEGIRLS.insert(Table, null, values);
				Log.d("DataProvider", "Save :: " + I);
			} else if (SaveMode == 1) {
				String strFilter = "";
				String where = "";
				String selectionArgs[] = new String[Column_Name.length];
				// This joins the names into one filter with a placeholder each. For example,
				// {"VillageCode","SchoolCode"} gives "VillageCode=? and SchoolCode=?", and
				// Column_Value supplies the two arguments in that order.
				for (int i = 0; i < Column_Name.length; i++) {
					if (i == 0) {
						strFilter = Column_Name[i] + "=?";
					} else {
						where += " and " + Column_Name[i] + "=?";
					}
					selectionArgs[i] = Column_Value[i];
				}
				// With an empty Column_Name the filter stays empty, and the update then applies to
				// every row of Table.
				strFilter = strFilter + where;
				long sqlResult = dbEDUCATEGIRLS.update(Table, values, strFilter, selectionArgs);
				Log.d("DataProvider", "Save :: " + sqlResult);
			}
		} catch (Exception e) {
			Log.e("DataProvider", "Error in " + Table + " :: " + e.getMessage());
		}
	}

	/**
	 * Returns every influencer profile whose IsEdited is 0. The result is null if the cursor is
	 * null or the query fails before the list is created. A query with no rows gives an empty
	 * list.
	 */
	public ArrayList<mstInfluencerProfile> getAdvisoryUpload() {
		this.cursor = null;
		ArrayList<mstInfluencerProfile> add = null;
		try {
			if (this.dbEDUCATEGIRLS == null)
				this.dbEDUCATEGIRLS = dbHelper.getDatabase();
			String sql = "Select * from mstInfluencerProfile where IsEdited=0";
			cursor = dbEDUCATEGIRLS.rawQuery(sql, null);
			if (cursor == null)
				return null;
			add = new ArrayList<mstInfluencerProfile>();
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mstInfluencerProfile objData = new mstInfluencerProfile();
				{
					try {
						// A text column that is NULL or holds the word "null" in any case is
						// stored as an empty string. Integer columns are read as they are.
						if (cursor.getString(cursor.getColumnIndex("UniqueCode")) != null
								&& !cursor.getString(cursor.getColumnIndex("UniqueCode")).equalsIgnoreCase("null"))
							objData.setUniqueCode(cursor.getString(cursor.getColumnIndex("UniqueCode")));
						else
							objData.setUniqueCode("");
						objData.setINType(cursor.getInt(cursor.getColumnIndex("INType")));
						if (cursor.getString(cursor.getColumnIndex("ICCode")) != null
								&& !cursor.getString(cursor.getColumnIndex("ICCode")).equalsIgnoreCase("null"))
							objData.setICCode(cursor.getString(cursor.getColumnIndex("ICCode")));
						else
							objData.setICCode("");
						if (cursor.getString(cursor.getColumnIndex("ICName")) != null
								&& !cursor.getString(cursor.getColumnIndex("ICName")).equalsIgnoreCase("null"))
							objData.setICName(cursor.getString(cursor.getColumnIndex("ICName")));
						else
							objData.setICName("");
						objData.setSerial(cursor.getInt(cursor.getColumnIndex("Serial")));
						if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null
								&& !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
							objData.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
						else
							objData.setVillageCode("");
						if (cursor.getString(cursor.getColumnIndex("MobileNo")) != null
								&& !cursor.getString(cursor.getColumnIndex("MobileNo")).equalsIgnoreCase("null"))
							objData.setMobileNo(cursor.getString(cursor.getColumnIndex("MobileNo")));
						else
							objData.setMobileNo("");
						objData.setDesignation(cursor.getInt(cursor.getColumnIndex("Designation")));
						if (cursor.getString(cursor.getColumnIndex("DesignationOther")) != null
								&& !cursor.getString(cursor.getColumnIndex("DesignationOther"))
								.equalsIgnoreCase("null"))
							objData.setDesignationOther(cursor.getString(cursor.getColumnIndex("DesignationOther")));
						else
							objData.setDesignationOther("");
						if (cursor.getString(cursor.getColumnIndex("FatherName")) != null
								&& !cursor.getString(cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null"))
							objData.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
						else
							objData.setFatherName("");
						objData.setSocialCategory(cursor.getInt(cursor.getColumnIndex("SocialCategory")));
						objData.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
						objData.setDOBAvailable(cursor.getInt(cursor.getColumnIndex("DOBAvailable")));
						if (cursor.getString(cursor.getColumnIndex("DOB")) != null
								&& !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null"))
							objData.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
						else
							objData.setDOB("");
						objData.setAgeAson(cursor.getInt(cursor.getColumnIndex("AgeAson")));
						if (cursor.getString(cursor.getColumnIndex("AsOnDate")) != null
								&& !cursor.getString(cursor.getColumnIndex("AsOnDate")).equalsIgnoreCase("null"))
							objData.setAsOnDate(cursor.getString(cursor.getColumnIndex("AsOnDate")));
						else
							objData.setAsOnDate("");
						objData.setEducationLevel(cursor.getInt(cursor.getColumnIndex("EducationLevel")));
						objData.setFamilyOccupation(cursor.getInt(cursor.getColumnIndex("FamilyOccupation")));
						if (cursor.getString(cursor.getColumnIndex("FamilyOccupationOther")) != null
								&& !cursor.getString(cursor.getColumnIndex("FamilyOccupationOther"))
								.equalsIgnoreCase("null"))
							objData.setFamilyOccupationOther(
									cursor.getString(cursor.getColumnIndex("FamilyOccupationOther")));
						else
							objData.setFamilyOccupationOther("");
						objData.setActive(cursor.getInt(cursor.getColumnIndex("Active")));
						if (cursor.getString(cursor.getColumnIndex("ActiveDate")) != null
								&& !cursor.getString(cursor.getColumnIndex("ActiveDate")).equalsIgnoreCase("null"))
							objData.setActiveDate(cursor.getString(cursor.getColumnIndex("ActiveDate")));
						else
							objData.setActiveDate("");
						if (cursor.getString(cursor.getColumnIndex("InActiveDate")) != null
								&& !cursor.getString(cursor.getColumnIndex("InActiveDate")).equalsIgnoreCase("null"))
							objData.setInActiveDate(cursor.getString(cursor.getColumnIndex("InActiveDate")));
						else
							objData.setInActiveDate("");
						if (cursor.getString(cursor.getColumnIndex("InActiveReason")) != null
								&& !cursor.getString(cursor.getColumnIndex("InActiveReason")).equalsIgnoreCase("null"))
							objData.setInActiveReason(cursor.getString(cursor.getColumnIndex("InActiveReason")));
						else
							objData.setInActiveReason("");
						if (cursor.getString(cursor.getColumnIndex("Createby")) != null
								&& !cursor.getString(cursor.getColumnIndex("Createby")).equalsIgnoreCase("null"))
							objData.setCreateby(cursor.getString(cursor.getColumnIndex("Createby")));
						else
							objData.setCreateby("");
						if (cursor.getString(cursor.getColumnIndex("createDate")) != null
								&& !cursor.getString(cursor.getColumnIndex("createDate")).equalsIgnoreCase("null"))
							objData.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
						else
							objData.setCreateDate("");
						if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null
								&& !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
							objData.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
						else
							objData.setModifyBy("");
						if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null
								&& !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
							objData.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
						else
							objData.setModifyDate("");
						add.add(objData);
						cursor.moveToNext();
					} catch (Exception e) {
						System.out.println(e.toString());
						// If a row fails, the rows collected before it are returned and the rest
						// are dropped.
						return add;
					}
				}
			}
			cursor.close();
			return add;
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return add;
	}
}
