package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_DTD;

import java.util.ArrayList;

/**
 * Database access layer wrapping the app's SQLite queries.
 */
public class DataProvider {

	private DatabaseHelper dbHelper;
	private Cursor cursor;
	public SQLiteDatabase dbEDUCATEGIRLS;

	/**
	 * Fetches the enrolled DTD child records of a village with Gender1 between 4 and 18.
	 * The gender argument selects the field dtdNo is matched against:
	 * 1 serial, 2 household number, 3 child name, 4 father's name, 5 gender.
	 */
	public ArrayList<Tbl_DTD> getDTDData(String villageCode, int gender, String dtdNo) {

		// The trailing space lets each clause appended below follow directly; Gender1 >3 and <19
		// keeps 4 to 18 inclusive.
		String query = "Select * from tbldTD where VillageCode=? and EnrollStatus=1 and Gender1>3 and Gender1<19 ";
		ArrayList<String> args = new ArrayList<String>();
		// String.valueOf turns a null villageCode into the text "null", which matches only a row
		// holding that literal.
		args.add(String.valueOf(villageCode));
		// With any other selector value, or an empty dtdNo, no extra filter is added and every
		// matching child of the village is returned.
		if (gender == 1 && (dtdNo != "") && dtdNo.length() > 0) {
			query += "and Serial=? ";
			args.add(dtdNo);
		} else if (gender == 2 && (dtdNo != "") && dtdNo.length() > 0) {
			// Both sides are lowercased, so this is a case-insensitive substring match; e.g. "Ab"
			// becomes the pattern "%ab%". A % or _ typed in dtdNo also acts as a wildcard.
			query += "and Lower(HHNo) like ? ";
			args.add("%" + dtdNo.toLowerCase() + "%");
		} else if (gender == 3 && (dtdNo != "") && dtdNo.length() > 0) {
			query += "and ChildName like ? ";
			args.add("%" + dtdNo + "%");
		} else if (gender == 4 && (dtdNo != "") && dtdNo.length() > 0) {
			query += "and FathersName like ? ";
			args.add("%" + dtdNo + "%");
		} else if (gender == 5 && (dtdNo != "") && dtdNo.length() > 0) {
			int g = 0;
			if (dtdNo.equalsIgnoreCase("balak") || dtdNo.equalsIgnoreCase("male"))
				g = 1;
			else if (dtdNo.equalsIgnoreCase("balika") || dtdNo.equalsIgnoreCase("female"))
				g = 2;
			// g is an int, so it is concatenated rather than bound. Any word other than the four
			// listed leaves g at 0 and filters on Gender = 0.
			query += "and Gender = " + g + " ";
		}
		cursor = null;
		Tbl_DTD dtd = null;
		// The list stays null if opening the database or running the query throws, so callers can
		// receive null instead of an empty list.
		ArrayList<Tbl_DTD> tbldtdlist = null;
		try {
			// The database is opened lazily on first use and the handle is reused by later calls.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			cursor = dbEDUCATEGIRLS.rawQuery(query, args.toArray(new String[0]));
			if (cursor != null) {
				tbldtdlist = new ArrayList<Tbl_DTD>();
				// On an empty result, moveToFirst leaves the cursor after the last row, so the
				// loop is skipped and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					dtd = new Tbl_DTD();
					// text columns holding null or the literal "null" are stored as ""
					if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null")) {
						dtd.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
					} else {
						dtd.setUniqueChildCode("");
					}
					if (cursor.getString(cursor.getColumnIndex("UniqueCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueCode")).equalsIgnoreCase("null")) {
						dtd.setUniqueCode(cursor.getString(cursor.getColumnIndex("UniqueCode")));
					} else {
						dtd.setUniqueCode("");
					}
					// Numeric columns are read with getInt, so a NULL value comes back as 0.
					dtd.setVerified(cursor.getInt(cursor.getColumnIndex("Verified")));
					if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
						dtd.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
					} else {
						dtd.setVillageCode("");
					}
					if (cursor.getString(cursor.getColumnIndex("DOB")) != null && !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null")) {
						dtd.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
					} else {
						dtd.setDOB("");
					}
					dtd.setSerial(cursor.getInt(cursor.getColumnIndex("Serial")));
					dtd.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
					dtd.setSocialCategory(cursor.getInt(cursor.getColumnIndex("SocialCategory")));
					dtd.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
					dtd.setGender1(cursor.getInt(cursor.getColumnIndex("Gender1")));

					if (cursor.getString(cursor.getColumnIndex("HHNo")) != null && !cursor.getString(cursor.getColumnIndex("HHNo")).equalsIgnoreCase("null")) {
						dtd.setHHNo(cursor.getString(cursor.getColumnIndex("HHNo")));
					} else {
						dtd.setHHNo("");
					}
					if (cursor.getString(cursor.getColumnIndex("EnrollCode")) != null && !cursor.getString(cursor.getColumnIndex("EnrollCode")).equalsIgnoreCase("null")) {
						dtd.setEnrollCode(cursor.getString(cursor.getColumnIndex("EnrollCode")));
					} else {
						dtd.setEnrollCode("");
					}
					if (cursor.getString(cursor.getColumnIndex("ChildName")) != null && !cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null")) {
						dtd.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
					} else {
						dtd.setChildName("");
					}
					if (cursor.getString(cursor.getColumnIndex("FathersName")) != null && !cursor.getString(cursor.getColumnIndex("FathersName")).equalsIgnoreCase("null")) {
						dtd.setFathersName(cursor.getString(cursor.getColumnIndex("FathersName")));
					} else {
						dtd.setFathersName("");
					}
					if (cursor.getString(cursor.getColumnIndex("LastContactDt")) != null && !cursor.getString(cursor.getColumnIndex("LastContactDt")).equalsIgnoreCase("null")) {
						dtd.setLastContactDt(cursor.getString(cursor.getColumnIndex("LastContactDt")));
					} else {
						dtd.setLastContactDt("");
					}
					if (cursor.getString(cursor.getColumnIndex("FirstContactDt")) != null && !cursor.getString(cursor.getColumnIndex("FirstContactDt")).equalsIgnoreCase("null")) {
						dtd.setFirstContactDt(cursor.getString(cursor.getColumnIndex("FirstContactDt")));
					} else {
						dtd.setFirstContactDt("");
					}
					dtd.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
					if (cursor.getString(cursor.getColumnIndex("Createdate")) != null && !cursor.getString(cursor.getColumnIndex("Createdate")).equalsIgnoreCase("null")) {
						dtd.setCreatedate(cursor.getString(cursor.getColumnIndex("Createdate")));
					} else {
						dtd.setCreatedate("");
					}
					dtd.setEnrollStatus(cursor.getInt(cursor.getColumnIndex("EnrollStatus")));
					dtd.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
					dtd.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
					dtd.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
					dtd.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));
					if (cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) != null && !cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null")) {
						dtd.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
					} else {
						dtd.setGUIDDTDActivityID("");
					}

					tbldtdlist.add(dtd);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception e) {
			// The error is only logged. A failure part-way through the rows returns the records
			// read so far.
			Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());

		}
		return tbldtdlist;
	}

	/**
	 * Inserts one enrolment row. String values are bound as parameters, while int values are
	 * written straight into the SQL text. dbEDUCATEGIRLS must already be open, because this method
	 * does not open it, and SQL errors propagate to the caller.
	 */
	public void saveEnrolment(String UniqueChildCode, String serial, String SamgraID, String ChildName, String ChildLastName,
							  String DOB, int Category, String FatherName, String FatherLastName, String EnrolmentDate, int Class, int gender,
							  int status, int deleteFlag, String Createdate, String createBy,
							  String activityDate, String VillageCode, String session, String SchoolCode,
							  String ChildNameH, String ChildLastNameH, String FatherNameH, String FatherLastNameH, int IsComplete,
							  int IsDTD, String hhno, int source, int IsSameVillage, String villageName, int ReverseChild, String TemporaryId,
							  int TBFC, String EnTBcode,String MotherName, String Latitude, String Longitude,int FromD2DList,int ECategory,String IncompleteReason,int SourceInfo) {
		// Fixed values in the insert: Is_Edited, ApprovalStatus, AgeAson and FormNo start at 0,
		// IsDoBoFlag at 1, and ModifyDate, ModifyBy and D2dChildCode at ''.
		String query = "";

		// UniqueChildCode is stored as both UniqueChildCode and ChildCode
		query = "Insert into tblEnrolment(UniqueChildCode,ChildCode,Serial,SamgraID,ChildName,ChildLastName,DOB,Category,FatherName," +
				"FatherLastName,EnrolmentDate,Class,Gender,Status,DeleteFlag,Createdate,CreateBy," +
				"ActivityDate,VillageCode,AgeAson,AsOnDate,Session,SchoolCode,ChildNameH,ChildLastNameH,FatherNameH,FatherLastNameH,ModifyDate,ModifyBy,HouseNo,D2dChildCode,Is_Edited,IsComplete,"+
				"IsDTD,SealSign,SealFormImage,Source,ApprovalStatus,FormNo,IsSameVillage,RejectReason,VillageName,ReasonFlag,IsDoBoFlag,ReverseChild,TemporaryID,TBFC,EnTBcode,MotherName,Latitude,Longitude,FromD2DList,ECategory,IncompleteReason,SourceInfo" +
				") values(?,?,?,?," +
				"?,?,?," + Category + ",?,?," +
				"?," + Class + "," + gender + "," + status + "," + deleteFlag + "," +
				"?,?,?,?,0,'',?," +
				"?,?,?,?,?,'','',?,''," +
				"0," + IsComplete + "," + IsDTD + ",0,''," + source+ ",0,0,"+IsSameVillage+",0,?,0,1," + ReverseChild + ",?," + TBFC + ",?,?,?,?,"+FromD2DList+","+ECategory+",?,"+SourceInfo+")";
		// The order here must match the 28 ? placeholders in the column list. UniqueChildCode
		// fills the first two. A null String argument is stored as the text "null".
		Object[] args = new Object[]{String.valueOf(UniqueChildCode), String.valueOf(UniqueChildCode), String.valueOf(serial), String.valueOf(SamgraID),
				String.valueOf(ChildName), String.valueOf(ChildLastName), String.valueOf(DOB), String.valueOf(FatherName), String.valueOf(FatherLastName),
				String.valueOf(EnrolmentDate),
				String.valueOf(Createdate), String.valueOf(createBy), String.valueOf(activityDate), String.valueOf(VillageCode), String.valueOf(session),
				String.valueOf(SchoolCode), String.valueOf(ChildNameH), String.valueOf(ChildLastNameH), String.valueOf(FatherNameH), String.valueOf(FatherLastNameH), String.valueOf(hhno),
				String.valueOf(villageName), String.valueOf(TemporaryId), String.valueOf(EnTBcode), String.valueOf(MotherName), String.valueOf(Latitude), String.valueOf(Longitude),
				String.valueOf(IncompleteReason)};
		dbEDUCATEGIRLS.execSQL(query, args);
	}

	/**
	 * Rewrites the editable fields of the enrolment identified by UniqueChildCode. If no row has
	 * that code, nothing changes and no error is raised.
	 */
	public void updateEnrolment(String UniqueChildCode, String serial, String SamgraID, String ChildName, String ChildLastName,
							String DOB, int Category, String FatherName, String FatherLastName, String EnrolmentDate, int Class, int gender,
							String activityDate, String session, String createdate, String modifyDate, String modifiedBy,
							String ChildNameH, String ChildLastNameH, String FatherNameH, String FatherLastNameH, int IsComplete,
							int IsDTD, String hhno, String DiseCode, int IsSameVillage, String villageName, int ReverseChild, String TemporaryId,
							int TBFC, String EnTBcode, String MotherName, String Latitude, String Longitude, int ECategory, String IncompleteReason ,int SourceInfo) {
		String query = "";
		// Each update sets Is_Edited back to 0, as a fresh insert does. Int values are
		// concatenated and strings are bound.
		query = "Update tblEnrolment set Serial=?,SamgraID=?,ChildName=?," +
				"ChildLastName=?,DOB=?,Category=" + Category + ",FatherName=?," +
				"FatherLastName=?,EnrolmentDate=?,Class=" + Class + "," +
				"Gender=" + gender + "," +
				"ActivityDate=?,Session=?,ModifyDate=?,ModifyBy=?," +
				"ChildNameH=?,ChildLastNameH=?,FatherNameH=?,FatherLastNameH=?,"+
				"Is_Edited=0, IsComplete=" + IsComplete + "," +
				"IsDTD=" + IsDTD + ",HouseNo=?,IsSameVillage=" + IsSameVillage + "," +
				"VillageName=?,ReverseChild=" + ReverseChild + ",TemporaryID=?," +
				"TBFC=" + TBFC + ",EnTBcode=?,MotherName=?,Latitude=?,Longitude=?,"+
				"ECategory=" + ECategory + ",IncompleteReason=?,SourceInfo=" + SourceInfo + " where UniqueChildCode=?";
		// There are 25 bound values in placeholder order. UniqueChildCode is last because it fills
		// the where clause.
		Object[] args = new Object[]{String.valueOf(serial), String.valueOf(SamgraID), String.valueOf(ChildName),
				String.valueOf(ChildLastName), String.valueOf(DOB), String.valueOf(FatherName),
				String.valueOf(FatherLastName), String.valueOf(EnrolmentDate),
				String.valueOf(activityDate), String.valueOf(session), String.valueOf(modifyDate), String.valueOf(modifiedBy),
				String.valueOf(ChildNameH), String.valueOf(ChildLastNameH), String.valueOf(FatherNameH), String.valueOf(FatherLastNameH),
				String.valueOf(hhno),
				String.valueOf(villageName), String.valueOf(TemporaryId),
				String.valueOf(EnTBcode), String.valueOf(MotherName), String.valueOf(Latitude), String.valueOf(Longitude),
				String.valueOf(IncompleteReason), String.valueOf(UniqueChildCode)};
		// dbEDUCATEGIRLS must already be open. Exceptions from execSQL are not caught here.
		dbEDUCATEGIRLS.execSQL(query, args);
	}
}
