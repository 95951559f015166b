package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.object.mstInfluencerProfile;

import java.util.ArrayList;

public class DataProvider {
	private DatabaseHelper dbHelper;
	private Cursor cursor;
	public SQLiteDatabase dbEDUCATEGIRLS;

	/**
	 * This returns null when the query gives no cursor, and an empty list when no row matches.
	 * Text columns come back as "" instead of null.
	 */
	public ArrayList<mstInfluencerProfile> getAdvisoryUpload1(String UniqueCode){
		
		String selquery = "Select * from mstInfluencerProfile where IsEdited=0 and UniqueCode=?";
		
		cursor = null;
		ArrayList<mstInfluencerProfile> lstInfluencerProfile = null;
		
		try {
			
		// The database is fetched once and kept in the field. The save and update methods rely on
		// that field and never open it themselves.
		if (dbEDUCATEGIRLS == null)
		{
			dbEDUCATEGIRLS = dbHelper.getDatabase();
		
		}

		// String.valueOf on a null UniqueCode gives the text "null", so a null code matches rows
		// whose UniqueCode is that literal text rather than rows where it is SQL NULL.
		cursor = dbEDUCATEGIRLS.rawQuery(selquery, new String[]{String.valueOf(UniqueCode)});
		
		if (cursor == null) {

			return null;
		}
		
		lstInfluencerProfile = new ArrayList<mstInfluencerProfile>();
		
		// For an empty result moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and the list stays empty.
		cursor.moveToFirst();

		
			while (cursor.isAfterLast() == false) {

				mstInfluencerProfile lstAdvisory = new mstInfluencerProfile();

				// Both SQL NULL and the stored text "null" in any case, such as "NULL", become "".
				// Every text column below follows the same rule.
				if (cursor.getString(cursor.getColumnIndex("UniqueCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueCode")).equalsIgnoreCase("null"))
				lstAdvisory.setUniqueCode(cursor.getString(cursor
						.getColumnIndex("UniqueCode")));
				else
					lstAdvisory.setUniqueCode("");
				
				// Integer columns are copied without a null check.
				lstAdvisory.setINType(cursor.getInt(cursor
						.getColumnIndex("INType")));
				
				if (cursor.getString(cursor.getColumnIndex("ICCode")) != null && !cursor.getString(cursor.getColumnIndex("ICCode")).equalsIgnoreCase("null"))
				lstAdvisory.setICCode(cursor.getString(cursor
						.getColumnIndex("ICCode")));
				else
				lstAdvisory.setICCode("");
				
				if (cursor.getString(cursor.getColumnIndex("ICName")) != null && !cursor.getString(cursor.getColumnIndex("ICName")).equalsIgnoreCase("null"))
				lstAdvisory.setICName(cursor.getString(cursor
						.getColumnIndex("ICName")));
				else
				lstAdvisory.setICName("");
				
				lstAdvisory.setSerial(cursor.getInt(cursor
						.getColumnIndex("Serial")));
				
				if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
				lstAdvisory.setVillageCode(cursor.getString(cursor
						.getColumnIndex("VillageCode")));
				else
				lstAdvisory.setVillageCode("");
				
				if (cursor.getString(cursor.getColumnIndex("MobileNo")) != null && !cursor.getString(cursor.getColumnIndex("MobileNo")).equalsIgnoreCase("null"))
				lstAdvisory.setMobileNo(cursor.getString(cursor
						.getColumnIndex("MobileNo")));
				else
				lstAdvisory.setMobileNo("");
				
				lstAdvisory.setDesignation(cursor.getInt(cursor
						.getColumnIndex("Designation")));
				
				if (cursor.getString(cursor.getColumnIndex("DesignationOther")) != null && !cursor.getString(cursor.getColumnIndex("DesignationOther")).equalsIgnoreCase("null"))
				lstAdvisory.setDesignationOther(cursor.getString(cursor
						.getColumnIndex("DesignationOther")));
				else
				lstAdvisory.setDesignationOther("");
				
				if (cursor.getString(cursor.getColumnIndex("FatherName")) != null && !cursor.getString(cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null"))
				lstAdvisory.setFatherName(cursor.getString(cursor
						.getColumnIndex("FatherName")));
				else
				lstAdvisory.setFatherName("");
				
				lstAdvisory.setSocialCategory(cursor.getInt(cursor
						.getColumnIndex("SocialCategory")));
				
				lstAdvisory.setGender(cursor.getInt(cursor
						.getColumnIndex("Gender")));
				
				lstAdvisory.setDOBAvailable(cursor.getInt(cursor
						.getColumnIndex("DOBAvailable")));
				
				if (cursor.getString(cursor.getColumnIndex("DOB")) != null && !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null"))
				lstAdvisory.setDOB(cursor.getString(cursor
						.getColumnIndex("DOB")));
				else
				lstAdvisory.setDOB("");

				lstAdvisory.setAgeAson(cursor.getInt(cursor
						.getColumnIndex("AgeAson")));
				
				if (cursor.getString(cursor.getColumnIndex("AsOnDate")) != null && !cursor.getString(cursor.getColumnIndex("AsOnDate")).equalsIgnoreCase("null"))
				lstAdvisory.setAsOnDate(cursor.getString(cursor
						.getColumnIndex("AsOnDate")));
				else
				lstAdvisory.setAsOnDate("");
				
				lstAdvisory.setEducationLevel(cursor.getInt(cursor
						.getColumnIndex("EducationLevel")));
				
				lstAdvisory.setFamilyOccupation(cursor.getInt(cursor
						.getColumnIndex("FamilyOccupation")));
				
				if (cursor.getString(cursor.getColumnIndex("FamilyOccupationOther")) != null && !cursor.getString(cursor.getColumnIndex("FamilyOccupationOther")).equalsIgnoreCase("null"))
				lstAdvisory.setFamilyOccupationOther(cursor.getString(cursor
						.getColumnIndex("FamilyOccupationOther")));
				else
				lstAdvisory.setFamilyOccupationOther("");
				
				lstAdvisory.setActive(cursor.getInt(cursor
						.getColumnIndex("Active")));
				
				
				if (cursor.getString(cursor.getColumnIndex("ActiveDate")) != null && !cursor.getString(cursor.getColumnIndex("ActiveDate")).equalsIgnoreCase("null"))
				lstAdvisory.setActiveDate(cursor.getString(cursor
						.getColumnIndex("ActiveDate")));
				else
				lstAdvisory.setActiveDate("");
				
				if (cursor.getString(cursor.getColumnIndex("InActiveDate")) != null && !cursor.getString(cursor.getColumnIndex("InActiveDate")).equalsIgnoreCase("null"))
				lstAdvisory.setInActiveDate(cursor.getString(cursor
						.getColumnIndex("InActiveDate")));
				else
				lstAdvisory.setInActiveDate("");
				
				if (cursor.getString(cursor.getColumnIndex("InActiveReason")) != null && !cursor.getString(cursor.getColumnIndex("InActiveReason")).equalsIgnoreCase("null"))
				lstAdvisory.setInActiveReason(cursor.getString(cursor
						.getColumnIndex("InActiveReason")));
				else
				lstAdvisory.setInActiveReason("");
				
				
				if (cursor.getString(cursor.getColumnIndex("Createby")) != null && !cursor.getString(cursor.getColumnIndex("Createby")).equalsIgnoreCase("null"))
				lstAdvisory.setCreateby(cursor.getString(cursor
						.getColumnIndex("Createby")));
				else
				lstAdvisory.setCreateby("");
				
				if (cursor.getString(cursor.getColumnIndex("createDate")) != null && !cursor.getString(cursor.getColumnIndex("createDate")).equalsIgnoreCase("null"))
				lstAdvisory.setCreateDate(cursor.getString(cursor
						.getColumnIndex("createDate")));
				else
				lstAdvisory.setCreateDate("");
				
				if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
				lstAdvisory.setModifyBy(cursor.getString(cursor
						.getColumnIndex("ModifyBy")));
				else
				lstAdvisory.setModifyBy("");
				
				if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
				lstAdvisory.setModifyDate(cursor.getString(cursor
						.getColumnIndex("ModifyDate")));
				else
				lstAdvisory.setModifyDate("");
				
				lstInfluencerProfile.add(lstAdvisory);

				cursor.moveToNext();
			}

			// The cursor is closed only when the loop finishes without an exception.
			cursor.close();
			
		}

		catch (Exception ex) {
			// on failure the rows read so far (or null) are returned
			System.out.println(ex.toString());
			
		}
		return lstInfluencerProfile;
		
	}
	
	public void saveChildRegistrationSchool(String UniqueChildRCode,String VillageCode,String Registrationdate,
			String ChildName,String FatherName,String MotherName,String MobileNo,
			String Mauhalla,int Gender,int DOBAvailable,String DOB,int Age,int AgeProof
			,int Category, int Status,String SchoolName,int Class,String TimeTaken,
			String CreateDate,String CreateBy,
			String CampID,String SamagrahID,String UniqueID,String OldChildUniqueCode,
			int WhatsAppAvailable,String MobileNo1,int HasAadhar,String Lattitude,String Longitude,
			int IsTargetList,int IsMigrant,int IsCBLCamp,String Old1stChildUniqueCode,String code,String UniqueID1,String UniqueID2,
			int SubCampID,int AadharAvilability,String MasterId,String RTERollNo)
	{	
		
		  // There are 44 columns but only 40 ? marks. ModifyDate and ModifyBy are written as '',
		  // Is_Edited as 0 and DeleteFlag as 1, so adding a column means adding both a ? here and
		  // an argument at the same position below.
		  String insquery = "Insert into tblChildRegistrationSchool(UniqueChildRCode,VillageCode,Registrationdate," +
				  "ChildName,FatherName,MotherName,MobileNo,Mauhalla,Gender,DOBAvailable,DOB,Age,AgeProof,Category," +
				  "Status,SchoolName,Class,TimeTaken,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,CampID," +
				  "SamagrahID,UniqueID,OldUniqueChildRCode,HaveWhatsapp,WhatsappNo,HaveEnrolled,Latitude,Longitude," +
				  "IsTargetList,IsMigration,IsCBLCamp,LastyrEnrollCode,LastyrChildCode,TargetUniqueID,EnrollUniqueID," +
				  "SubCampId,HaveAadhar,SchoolCode,SRnumber)"+
				  " values(?,?,?," +
			"?,?,?,?," +
			"?,?,?,?,?,?," +
			"?,?,?,?,?,?," +
			"?,'','',0," +
			"1,?,?,?," +
			"?,?,?,?,?,?," +
			"?,?,?," +
			"?,?,?,?,?,?,?,?)";
		
		// Values bind by position, not by name, so this order must match the ? marks above. Some
		// names differ from their columns: OldChildUniqueCode goes to OldUniqueChildRCode,
		// HasAadhar to HaveEnrolled, AadharAvilability to HaveAadhar, Old1stChildUniqueCode to
		// LastyrEnrollCode, code to LastyrChildCode, UniqueID1 to TargetUniqueID, UniqueID2 to
		// EnrollUniqueID, MasterId to SchoolCode and RTERollNo to SRnumber.
		Object[] insArgs = new Object[]{UniqueChildRCode,VillageCode,Registrationdate,
				ChildName,FatherName,MotherName,MobileNo,
				Mauhalla,Gender,DOBAvailable,DOB,Age,AgeProof,
				Category,Status,SchoolName,Class,TimeTaken,CreateDate,
				CreateBy,
				CampID,SamagrahID,UniqueID,
				OldChildUniqueCode,WhatsAppAvailable,MobileNo1,HasAadhar,Lattitude,Longitude,
				IsTargetList,IsMigrant,IsCBLCamp,
				Old1stChildUniqueCode,code,UniqueID1,UniqueID2,SubCampID,AadharAvilability,MasterId,RTERollNo};
		
		try
		{
			// dbEDUCATEGIRLS must already be open, because this method does not fetch it from
			// dbHelper. A failure is only printed, so the caller gets no sign that the row was not
			// written.
			dbEDUCATEGIRLS.execSQL(insquery, insArgs);
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}
	
	
	/**
	 * UniqueChildRCode is used only to pick the row and is not changed.
	 */
	public void updateChildRegistrationSchool(String UniqueChildRCode,String Registrationdate,
			String ChildName,String FatherName,String MotherName,String MobileNo,
			String Mauhalla,int Gender,int DOBAvailable,String DOB,int Age,int AgeProof
			,int Category, int Status,String SchoolName,int Class,String TimeTaken,
			String ModifyDate,String ModifyBy,String SamagrahID,
			String UniqueID,int WhatsAppAvailable,String MobileNo1,int HasAadhar,String Lattitude,String Longitude,
			int IsTargetList,int IsMigrant,int IsCBLCamp,String Old1stChildUniqueCode,String code,String UniqueID1
			,String UniqueID2,int AadharAvilability,String RTERollNo)
	{	
		  // Every update sets Is_Edited back to 0, whatever its value was before.
		  String ContentValue = "update tblChildRegistrationSchool set " +
				  "Registrationdate=?,"+
				  " ChildName=?,FatherName=?,MotherName=?," +
				  "MobileNo=?,Mauhalla=?,"+
				  " Gender=?,DOBAvailable=?,DOB=?,Age=?,AgeProof=?," +
				"Category=?,Status=?,SchoolName=?,Class=?,"+
				  " TimeTaken=?,ModifyDate=?,ModifyBy=?," +
				  "SamagrahID=?,UniqueID=?,HaveWhatsapp=?,WhatsappNo=?," +
				  "HaveEnrolled=?,Latitude=?,Longitude=?,IsTargetList=?," +
				  "IsMigration=?,IsCBLCamp=?,LastyrEnrollCode=?," +
				  "LastyrChildCode=?,TargetUniqueID=?,EnrollUniqueID=?,HaveAadhar=?," +
				  "SRnumber=?,"+
				  "Is_Edited=0 where UniqueChildRCode=?";
		
		// The 35 values match the 35 ? marks in order, with UniqueChildRCode last for the where
		// clause. VillageCode, CreateDate, CreateBy, CampID, SubCampId, SchoolCode and
		// OldUniqueChildRCode are not set here and keep their inserted values.
		Object[] updArgs = new Object[]{Registrationdate,
				ChildName,FatherName,MotherName,
				MobileNo,Mauhalla,
				Gender,DOBAvailable,DOB,Age,AgeProof,
				Category,Status,SchoolName,Class,
				TimeTaken,ModifyDate,ModifyBy,
				SamagrahID,UniqueID,WhatsAppAvailable,MobileNo1,
				HasAadhar,Lattitude,Longitude,IsTargetList,
				IsMigrant,IsCBLCamp,Old1stChildUniqueCode,
				code,UniqueID1,UniqueID2,AadharAvilability,
				RTERollNo,
				UniqueChildRCode};
		
		try
		{
			dbEDUCATEGIRLS.execSQL(ContentValue, updArgs);
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}
	
	/**
	 * This method writes to tblChildRegistrationBalsabha, which has a smaller set of columns than
	 * the school table.
	 */
	public void saveChildRegistrationBalsabha( String UniqueChildRCode,String VillageCode,String Registrationdate,
			String ChildName,String FatherName,String MobileNo,int Gender,int DOBAvailable,String DOB,
			int Age,int Category, int Class,String CreateDate,String CreateBy,
			String Lattitude,String Longitude,String MasterId,String RTERollNo)
	{	
		
		 // There are 22 columns and 18 ? marks. ModifyDate and ModifyBy are stored as '',
		 // Is_Edited as 0 and DeleteFlag as 1.
		 String insquery = "Insert into tblChildRegistrationBalsabha(UniqueChildRCode,VillageCode,Registrationdate," +
					"ChildName,FatherName,MobileNo,Gender,DOBAvailable,DOB,Age,Category," +
					"Class,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag," +
					"Latitude,Longitude,SchoolCode,SRnumber) values(?,?,?," +
			"?,?,?," +
			"?,?,?,?,?," +
			"?,?,?,'','',0,1,?,?," +
			"?,?)";
		
		// The order must match the ? marks above. MasterId lands in SchoolCode and RTERollNo in
		// SRnumber.
		Object[] insArgs = new Object[]{UniqueChildRCode,VillageCode,Registrationdate,
				ChildName,FatherName,MobileNo,
				Gender,DOBAvailable,DOB,Age,Category,
				Class,CreateDate,CreateBy,Lattitude,Longitude,
				MasterId,RTERollNo};
		
		try
		{
			dbEDUCATEGIRLS.execSQL(insquery, insArgs);
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}
	
	
	public void updateChildRegistrationBalsabha(String UniqueChildRCode,String Registrationdate,
			String ChildName,String FatherName,String MobileNo,
			int Gender,int DOBAvailable,String DOB,int Age,int Category,
			int Class,String ModifyDate,String ModifyBy,String Lattitude,String Longitude,String RTERollNo)
	{	
		 String ContentValue = "Update tblChildRegistrationBalsabha set " +
				  "Registrationdate=?,"+
				  " ChildName=?,FatherName=?," +
				  "MobileNo=?,"+
				  " Gender=?,DOBAvailable=?,DOB=?,Age=?," +
				"Category=?,Class=?,"+
				  " ModifyDate=?,ModifyBy=?," +
				  "Latitude=?,Longitude=?,SRnumber=?,"+
				  "Is_Edited=0 where UniqueChildRCode=?";
		
		// The 16 values follow the set list in order, and the last one fills the where clause.
		// VillageCode, CreateDate, CreateBy and SchoolCode stay as inserted.
		Object[] updArgs = new Object[]{Registrationdate,
				ChildName,FatherName,
				MobileNo,
				Gender,DOBAvailable,DOB,Age,
				Category,Class,
				ModifyDate,ModifyBy,
				Lattitude,Longitude,RTERollNo,
				UniqueChildRCode};
		
		try
		{
			// As with the other writes, an error is printed and swallowed, and nothing is returned
			// to the caller.
			dbEDUCATEGIRLS.execSQL(ContentValue, updArgs);
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}
	
}
