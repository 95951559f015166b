package com.zenmevia.dataprovider;

import android.database.sqlite.SQLiteDatabase;

// Methods that build and run SQL insert and update statements for village and school activity records.
public class DataProvider {

	/**
	 * Must be set to an open database before any method runs. If it is null, the insert and update
	 * methods throw, while the contact-screen methods swallow the error.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;

	/**
	 * SQL errors propagate to the caller here, unlike in the contact-screen methods.
	 */
	public void getSaveVillageActivitymain(String guidVillage,
			int tbHandholding, int GSSMtg, int GSSFc, int GSSTb, int MMMtg,
			int MMTb, int MMFc, int ComMtg, int ComTb, int ComFc,
			int ComContact, int ComContactTb, int ComContactFc,
			int StatusUpdate, int StatusUpdateFc, int StatusUpdateTb,
			int support, String OthersDesc, String ActivityDate,
			int OthersFc, int OthersTb, String VillageCode, int supportFc,
			int supportTb, String CreatedOn, String Longitude,
			String Latitude, String Accuracy, String Time, String mID,
			int Others_TB, int Others_FC, int MeetingBy, int CLusterFC) {
		String Insertsql = "Insert into tblActivityUpdate_Village(GUID_Village,TBHandholding,GSS_Mtg,GSS_TB,GSS_FC,MM_Mtg,MM_TB,MM_FC,Com_Mtg,Com_TB,Com_FC,ComContact,ComContact_TB,ComContact_FC,StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,Support,Others_FC,Others_TB,Others_Desc,VillageCode,ActivityDate,Support_FC,Support_TB,CreatedOn,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,Is_Edited,UserID,Others_TB,Others_FC,MeetingBy,CLusterFC) values("
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "0,0,?,?,?,?,?)";

		// Values bind by position to the column list, not in parameter order. GSSTb goes before
		// GSSFc, and mID fills UserID. There are 35 values for 35 placeholders, since
		// IsLatLongOriginal and Is_Edited are fixed at 0.
		dbEDUCATEGIRLS.execSQL(Insertsql, new Object[] { guidVillage,
				tbHandholding, GSSMtg, GSSTb, GSSFc, MMMtg, MMTb, MMFc,
				ComMtg, ComTb, ComFc, ComContact, ComContactTb,
				ComContactFc, StatusUpdate, StatusUpdateTb, StatusUpdateFc,
				support, OthersFc, OthersTb, OthersDesc, VillageCode,
				ActivityDate, supportFc, supportTb, CreatedOn, Longitude,
				Latitude, Accuracy, Time, mID, Others_TB, Others_FC,
				MeetingBy, CLusterFC });

	}

	/**
	 * supportTb comes before supportFc here, the reverse of the insert method's parameters.
	 * CreatedOn also comes after the location fields.
	 */
	public void getVillageActivityUpdatemain(String guidVillage,
			int tbHandholding, int GSSMtg, int GSSFc, int GSSTb, int MMMtg,
			int MMTb, int MMFc, int ComMtg, int ComTb, int ComFc,
			int ComContact, int ComContactTb, int ComContactFc,
			int StatusUpdate, int StatusUpdateFc, int StatusUpdateTb,
			int support, String OthersDesc, String ActivityDate,
			int OthersFc, int OthersTb, String VillageCode, int supportTb,
			int supportFc, String Longitude, String Latitude,
			String Accuracy, String Time, String CreatedOn, String mID,
			int Others_TB, int Others_FC, int MeetingBy, int CLusterFC) {

		// Matches on GUID_Village and CreatedOn together, so only the row from that creation time
		// changes. If no row matches, nothing is written and no error is reported.
		String updatesql = "Update tblActivityUpdate_Village set TBHandholding=?"
				+ ",GSS_Mtg=?"
				+ ",GSS_TB=?"
				+ ",GSS_FC=?"
				+ ",MM_Mtg=?"
				+ ",MM_TB=?"
				+ ",MM_FC=?"
				+ ",Com_Mtg=?"
				+ ",Com_TB=?"
				+ ",Com_FC=?"
				+ ",ComContact=?"
				+ ",ComContact_TB=?"
				+ ",ComContact_FC=?"
				+ ",StatusUpdate=?"
				+ ",StatusUpdate_TB=?"
				+ ",StatusUpdate_FC=?"
				+ ",Support=?"
				+ ",Others_FC=?"
				+ ",Others_TB=?"
				+ ",Others_Desc=?"
				+ ",VillageCode=?"
				+ ",ActivityDate=?"
				+ ",Support_TB=?"
				+ ",Support_FC=?"
				+ ",Is_Edited=0,UserID=?"
				+ ",Others_TB=?"
				+ ",Others_FC=?"
				+ ",Longitude=?"
				+ ",Latitude=?"
				+ ",Accuracy=?"
				+ ",Time=?"
				+ ",MeetingBy=?"
				+ ",CLusterFC=?"
				+ " where GUID_Village=?"
				+ " and CreatedOn=?";
		// There are 33 SET values and then the 2 WHERE keys, in that order. Adding a column means
		// inserting its value at the matching position.
		dbEDUCATEGIRLS.execSQL(updatesql, new Object[] { tbHandholding,
				GSSMtg, GSSTb, GSSFc, MMMtg, MMTb, MMFc, ComMtg, ComTb,
				ComFc, ComContact, ComContactTb, ComContactFc, StatusUpdate,
				StatusUpdateTb, StatusUpdateFc, support, OthersFc, OthersTb,
				OthersDesc, VillageCode, ActivityDate, supportTb, supportFc,
				mID, Others_TB, Others_FC, Longitude, Latitude, Accuracy,
				Time, MeetingBy, CLusterFC, guidVillage, CreatedOn });
	}

	/**
	 * Unlike the main insert, this writes Is_Edited as 1 and fills only the status-update fields.
	 */
	public void getVillageContactScreenInsert(String GUID_Village, int StatusUpdateTb,
			int StatusUpdateFc, String VillageCode, String mID, String ActivityDate, String createdOn) {
		try {
			String Insert_Update = "Insert into tblActivityUpdate_Village(GUID_Village,StatusUpdate_FC,StatusUpdate_TB,VillageCode,UserID,ActivityDate,CreatedOn,Is_Edited) values(?,?,?,?,?,?,?,1) ";

			dbEDUCATEGIRLS.execSQL(Insert_Update, new Object[] {
					GUID_Village, StatusUpdateFc, StatusUpdateTb,
					VillageCode, mID, ActivityDate, createdOn });

		} catch (Exception e) {
			// failures are ignored
		}

	}

	/**
	 * IsUpload starts at 0 for each new row.
	 */
	public void getSchoolContactScreenInsert(String GUID_School, int StatusUpdateTb,
			int StatusUpdateFc, String VillageCode, String mID,
			String ActivityDate, String CreatedOn, String SchoolCode) {

		try {

			String Insert_Update = "Insert into tblActivityUpdate_School(GUID_School,StatusUpdate_FC,StatusUpdate_TB,VillageCode,UserID,ActivityDate,CreatedOn,Is_Edited,SchoolCode,IsUpload) values(?,?,?,?,?,?,?,1,?,0) ";

			dbEDUCATEGIRLS.execSQL(Insert_Update, new Object[] {
					GUID_School, StatusUpdateFc, StatusUpdateTb,
					VillageCode, mID, ActivityDate, CreatedOn, SchoolCode });

		} catch (Exception e) {
			// failures are ignored
		}

	}

	/**
	 * Matches on GUID_School alone, so every row for that school is updated. Is_Edited goes to 1
	 * and IsUpload is reset to 0.
	 */
	public void getSchoolUpdateContactScreen(String GUID_School, int StatusUpdateTb,
			int StatusUpdateFc, String VillageCode, String mID, String ActivityDate,
			String CreatedOn, String SchoolCode) {
		String Update_Update = "Update tblActivityUpdate_School set StatusUpdate_FC=?"
				+ ",StatusUpdate_TB=?"
				+ ",Is_Edited=1,IsUpload=0,VillageCode=?"
				+ ",UserID=?"
				+ ",ActivityDate=?"
				+ ",SchoolCode=?"
				+ " where GUID_School=?";
		try {
			dbEDUCATEGIRLS.execSQL(Update_Update, new Object[] {
					StatusUpdateFc, StatusUpdateTb, VillageCode, mID,
					ActivityDate, SchoolCode, GUID_School });
		} catch (Exception e) {
			// failures are ignored
		}
	}

	/**
	 * Writes Is_Edited as 0, although the village contact insert writes 1.
	 */
	public void getVillageUpdateContactScreen(String GUID_Village, int StatusUpdateTb,
			int StatusUpdateFc, String VillageCode, String mID, String ActivityDate,
			String CreatedOn) {

		String Update_Update = "Update tblActivityUpdate_Village set StatusUpdate_FC=?"
				+ ",StatusUpdate_TB=?"
				+ ",Is_Edited=0,VillageCode=?"
				+ ",UserID=?"
				+ ",ActivityDate=?"
				+ " where GUID_Village=?"
				+ " and CreatedOn=?";

		try {
			dbEDUCATEGIRLS.execSQL(Update_Update, new Object[] {
					StatusUpdateFc, StatusUpdateTb, VillageCode, mID,
					ActivityDate, GUID_Village, CreatedOn });
		} catch (Exception e) {
			// failures are ignored
		}
	}

}
