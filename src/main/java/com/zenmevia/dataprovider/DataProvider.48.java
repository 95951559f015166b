package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblChildOOSG;
import com.zenmevia.object.tblOOSG;

import java.util.ArrayList;

public class DataProvider
{
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	/**
	 * This cursor field is shared by every query method and is reset to null at the start of each
	 * one.
	 */
	private Cursor cursor;

	// ********************************************** OOSG Code *******************************************************

	public void updateChildOOSG(String UniqueOOSGChildCode,
                                String UniqueOOSGCode, String childName, String fatherName,
                                int gender, String landmark, String modifyDate, String modifyBy) {


		// Text values are bound as arguments; null values keep the literal text "null"
		String sqlUpdateAnswer = "Update tblChildOOSG set ChildName=?"
				+ ",FatherName=?"
				+ ",Gender="
				+ gender
				+ ",Landmark=?"
				+ ",ModifyDate=?"
				+ ",ModifyBy=?"
			+ ",Is_Edited=0" + " where UniqueOOSGCode=?"
				+ " and UniqueOOSGChildCode=?";
		try {
			// Both codes must match, so at most the one child row under that OOSG record is
			// changed. Is_Edited is reset to 0 on every update.
			dbEDUCATEGIRLS.execSQL(sqlUpdateAnswer, new Object[] {
					String.valueOf(childName), String.valueOf(fatherName),
					String.valueOf(landmark), String.valueOf(modifyDate),
					String.valueOf(modifyBy), String.valueOf(UniqueOOSGCode),
					String.valueOf(UniqueOOSGChildCode) });
		} catch (Exception e) {
			// The failure is only printed, so the caller cannot tell whether the row was changed.
			System.out.println(e);
		}
	}

	public ArrayList<tblOOSG> getOOSGData(String UniqueOOSGCode)
	{
		// Only rows with DeleteFlag=0 are read, and their create, modify and delete fields are not
		// copied.
		String selectQuery = "Select * from tblOOSG where UniqueOOSGCode=? and DeleteFlag=0";
		// The method returns null only if the query fails before the list exists. It returns an
		// empty list when no row matches, and a partial list if a row fails to read.
		ArrayList<tblOOSG> arDataVillage = null;
		cursor = null;

		try
		{
			tblOOSG VillData;
			// The database is opened lazily the first time any of these readers runs, and the
			// connection is kept in the shared field.
			if (dbEDUCATEGIRLS == null)
			{
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, new String[] { String.valueOf(UniqueOOSGCode) });

			if (cursor != null)
			{
				arDataVillage = new ArrayList<tblOOSG>();
				// On an empty cursor moveToFirst leaves it after the last row, so the loop is
				// skipped.
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false)
				{
					VillData = new tblOOSG();
					// A NULL column and the literal text "null" in any case both read back as "".
					// updateChildOOSG writes a null argument as the text "null", so a name saved
					// from null returns as "".
					if(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode"))!=null && !cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null"))
						VillData.setUniqueOOSGCode(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")));
					else
						VillData.setUniqueOOSGCode("");
					if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
						VillData.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
					else
						VillData.setVillageCode("");
					if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
						VillData.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
					else
						VillData.setActivityDate("");
					// Integer columns are copied without the null check that the text columns get.
					VillData.setContactType(cursor.getInt(cursor.getColumnIndex("ContactType")));
					VillData.setMeetingType(cursor.getInt(cursor.getColumnIndex("MeetingType")));
					if(cursor.getString(cursor.getColumnIndex("MeetingOther"))!=null && !cursor.getString(cursor.getColumnIndex("MeetingOther")).equalsIgnoreCase("null"))
						VillData.setMeetingOther(cursor.getString(cursor.getColumnIndex("MeetingOther")));
					else
						VillData.setMeetingOther("");
					VillData.setCIOOSG(cursor.getInt(cursor.getColumnIndex("CIOOSG")));
					VillData.setIndividualType(cursor.getInt(cursor.getColumnIndex("IndividualType")));

					if(cursor.getString(cursor.getColumnIndex("IndividualOther"))!=null && !cursor.getString(cursor.getColumnIndex("IndividualOther")).equalsIgnoreCase("null"))
						VillData.setIndividualOther(cursor.getString(cursor.getColumnIndex("IndividualOther")));
					else
						VillData.setIndividualOther("");

					if(cursor.getString(cursor.getColumnIndex("TBCode"))!=null && !cursor.getString(cursor.getColumnIndex("TBCode")).equalsIgnoreCase("null"))
						VillData.setTBCode(cursor.getString(cursor.getColumnIndex("TBCode")));
					else
						VillData.setTBCode("");
					VillData.setIsFCTB(cursor.getInt(cursor.getColumnIndex("IsFCTB")));
					arDataVillage.add(VillData);
					cursor.moveToNext();
				}
				cursor.close();
			}

		}
		catch (Exception e)
		{
			// Errors are logged and swallowed. The method still returns whatever list it has built
			// so far, or null.
			Log.e("DataProvider","Error in tblOOSG :: "+e.getMessage());
		}
		return arDataVillage;
	}

	public ArrayList<tblChildOOSG> getChildOOSGData(String strSearchText,
                                                    int nFilter, String VillageCode)
	{
		String selectQuery = "";
		String[] selectionArgs = null;
		// nFilter selects the search: 1 by child code, 2 by parent OOSG code, 3 by village only, 4
		// by child name, 5 by father name. Any other value leaves the query empty and the
		// arguments null.
		if (nFilter == 1)
		{
			// Child rows are returned only when tblChildOOSG.DeleteFlag is 1. The unqualified
			// VillageCode is matched against the joined rows.
			selectQuery = "Select * from tblChildOOSG INNER JOIN tblOOSG ON tblOOSG.UniqueOOSGCode=tblChildOOSG.UniqueOOSGCode where tblChildOOSG.UniqueOOSGChildCode=? and tblChildOOSG.DeleteFlag=1"+" and VillageCode=?";
			selectionArgs = new String[] { String.valueOf(strSearchText), String.valueOf(VillageCode) };
		}
		else if (nFilter == 2)
		{
			selectQuery = "Select * from tblChildOOSG INNER JOIN tblOOSG ON tblOOSG.UniqueOOSGCode=tblChildOOSG.UniqueOOSGCode  where tblChildOOSG.UniqueOOSGCode=? and tblChildOOSG.DeleteFlag=1"+" and VillageCode=?";
			selectionArgs = new String[] { String.valueOf(strSearchText), String.valueOf(VillageCode) };
		}
		else if(nFilter==3)
		{
			selectQuery = "Select * from tblChildOOSG INNER JOIN tblOOSG ON tblOOSG.UniqueOOSGCode=tblChildOOSG.UniqueOOSGCode  where VillageCode=? and tblChildOOSG.DeleteFlag=1";
			selectionArgs = new String[] { String.valueOf(VillageCode) };
		}
		else if(nFilter==4)
		{
			// The search text is wrapped for a substring match, so "ram" becomes "%ram%". Any % or
			// _ typed by the user also acts as a wildcard, and a null search text becomes
			// "%null%".
			selectQuery= "Select * from tblChildOOSG INNER JOIN tblOOSG ON tblOOSG.UniqueOOSGCode=tblChildOOSG.UniqueOOSGCode  where ChildName like ? and VillageCode=? and tblChildOOSG.DeleteFlag=1";
			selectionArgs = new String[] { "%"+strSearchText+"%", String.valueOf(VillageCode) };
		}
		else if(nFilter==5)
		{
			selectQuery="Select * from tblChildOOSG INNER JOIN tblOOSG ON tblOOSG.UniqueOOSGCode=tblChildOOSG.UniqueOOSGCode  where FatherName like ? and VillageCode=? and tblChildOOSG.DeleteFlag=1";
			selectionArgs = new String[] { "%"+strSearchText+"%", String.valueOf(VillageCode) };
		}

		ArrayList<tblChildOOSG> arDataVillage = null;
		cursor = null;

		try
		{
			tblChildOOSG VillData;
			if (dbEDUCATEGIRLS == null)
			{
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, selectionArgs);

			if (cursor != null)
			{
				arDataVillage = new ArrayList<tblChildOOSG>();
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false)
				{
					VillData = new tblChildOOSG();
					if(cursor.getString(cursor.getColumnIndex("UniqueOOSGChildCode"))!=null && !cursor.getString(cursor.getColumnIndex("UniqueOOSGChildCode")).equalsIgnoreCase("null"))
						VillData.setUniqueOOSGChildCode(cursor.getString(cursor.getColumnIndex("UniqueOOSGChildCode")));
					else
						VillData.setUniqueOOSGChildCode("");
					// SELECT * over the join yields both tables' UniqueOOSGCode and DeleteFlag
					// columns. getColumnIndex picks one of them, which is harmless here only
					// because the join makes the two UniqueOOSGCode values equal.
					if(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode"))!=null && !cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null"))
						VillData.setUniqueOOSGCode(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")));
					else
						VillData.setUniqueOOSGCode("");
					if(cursor.getString(cursor.getColumnIndex("ChildName"))!=null && !cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null"))
						VillData.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
					else
						VillData.setChildName("");
					if(cursor.getString(cursor.getColumnIndex("FatherName"))!=null && !cursor.getString(cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null"))
						VillData.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
					else
						VillData.setFatherName("");
					if(cursor.getString(cursor.getColumnIndex("EducationStatus"))!=null && !cursor.getString(cursor.getColumnIndex("EducationStatus")).equalsIgnoreCase("null"))
						VillData.setEducationStatus(cursor.getString(cursor.getColumnIndex("EducationStatus")));
					else
						VillData.setEducationStatus("");
					VillData.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
					VillData.setOOFlag(cursor.getInt(cursor.getColumnIndex("OOFlag")));
					if(cursor.getString(cursor.getColumnIndex("Landmark"))!=null && !cursor.getString(cursor.getColumnIndex("Landmark")).equalsIgnoreCase("null"))
						VillData.setLandmark(cursor.getString(cursor.getColumnIndex("Landmark")));
					else
						VillData.setLandmark("");

					arDataVillage.add(VillData);
					cursor.moveToNext();
				}
				cursor.close();
			}

		}
		catch (Exception e)
		{
			Log.e("DataProvider","Error in tblChildOOSG :: "+e.getMessage());
		}

		return arDataVillage;
	}
	public ArrayList<tblOOSG> getOOSGUpload(String UniqueOOSGCode) {
		// The UniqueOOSGCode argument is not used in this query. Every tblOOSG row with
		// Is_Edited=0 is returned, whatever its DeleteFlag.
		String selectQuery = "Select * from tblOOSG where Is_Edited=0";
		ArrayList<tblOOSG> objdatabeanarr = null;
		cursor = null;
		try {



			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, null);

			if (cursor != null) {
				objdatabeanarr = new ArrayList<tblOOSG>();

				tblOOSG oosg;
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false)
				{
					oosg = new tblOOSG();
					if(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode"))!=null && !cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null"))
						oosg.setUniqueOOSGCode(cursor.getString(cursor.getColumnIndex("UniqueOOSGCode")));
					else
						oosg.setUniqueOOSGCode("");
					if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
						oosg.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
					else
						oosg.setVillageCode("");
					if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
						oosg.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
					else
						oosg.setActivityDate("");
					oosg.setContactType(cursor.getInt(cursor.getColumnIndex("ContactType")));
					oosg.setMeetingType(cursor.getInt(cursor.getColumnIndex("MeetingType")));
					// Only this reader copies DeleteFlag and the create and modify fields, so the
					// uploaded rows carry their delete state.
					oosg.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("DeleteFlag")));
					if(cursor.getString(cursor.getColumnIndex("MeetingOther"))!=null && !cursor.getString(cursor.getColumnIndex("MeetingOther")).equalsIgnoreCase("null"))
						oosg.setMeetingOther(cursor.getString(cursor.getColumnIndex("MeetingOther")));
					else
						oosg.setMeetingOther("");
					oosg.setIndividualType(cursor.getInt(cursor.getColumnIndex("IndividualType")));

					if(cursor.getString(cursor.getColumnIndex("IndividualOther"))!=null && !cursor.getString(cursor.getColumnIndex("IndividualOther")).equalsIgnoreCase("null"))
						oosg.setIndividualOther(cursor.getString(cursor.getColumnIndex("IndividualOther")));
					else
						oosg.setIndividualOther("");

					oosg.setCIOOSG(cursor.getInt(cursor.getColumnIndex("CIOOSG")));
					if(cursor.getString(cursor.getColumnIndex("CreateDate"))!=null && !cursor.getString(cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null"))
						oosg.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
					else
						oosg.setCreateDate("");
					if(cursor.getString(cursor.getColumnIndex("CreateBy"))!=null && !cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null"))
						oosg.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
					else
						oosg.setCreateBy("");
					if(cursor.getString(cursor.getColumnIndex("ModifyDate"))!=null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
						oosg.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
					else
						oosg.setModifyDate("");
					if(cursor.getString(cursor.getColumnIndex("ModifyBy"))!=null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
						oosg.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
					else
						oosg.setModifyBy("");
					if(cursor.getString(cursor.getColumnIndex("TBCode"))!=null && !cursor.getString(cursor.getColumnIndex("TBCode")).equalsIgnoreCase("null"))
						oosg.setTBCode(cursor.getString(cursor.getColumnIndex("TBCode")));
					else
						oosg.setTBCode("");
					oosg.setIsFCTB(cursor.getInt(cursor.getColumnIndex("IsFCTB")));
					objdatabeanarr.add(oosg);

					cursor.moveToNext();
				}
				cursor.close();
			}

		} catch (Exception e) {
			// Errors are printed and swallowed, so a failed upload query returns null or the rows
			// read so far.
			System.out.println(e.toString());
		}

		return objdatabeanarr;
	}

}
