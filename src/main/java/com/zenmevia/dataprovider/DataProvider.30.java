package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

/**
 * Reads rows from the app's local SQLite database into model objects. The database handle is
 * opened lazily and kept on the instance. The cursor lives in a field, so each query replaces
 * whatever cursor an earlier call left there.
 */
public class DataProvider {
	private DatabaseHelper dbHelper;
	/**
	 * This is public and filled on first use from dbHelper. Once set, every later call on this
	 * instance reuses it.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;

	// On a failure while reading rows, the rows read so far are returned.
	public ArrayList<tblActivityUpdate_Village> getVillageUpload(String string) {
		// Returns every activity row for one village GUID. The GUID is bound as a parameter, so
		// quotes or other SQL characters in it are matched literally and cannot alter the query.
		String sql = "Select * from tblActivityUpdate_Village  where GUID_Village=?";
		// The field is cleared first so that it does not still point at a cursor from an earlier
		// call if opening the database or running the query fails.
		cursor = null;
		// This stays null until the query has returned. A failure while opening the database or
		// inside rawQuery makes the method return null, while a query that matches no rows returns
		// an empty list.
		ArrayList<tblActivityUpdate_Village> tblActivityUpdate_Villages = null;
		try {
			// dbHelper must already be set whenever a call finds no open database.
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			// String.valueOf turns a null argument into the text "null". A null GUID therefore
			// searches for rows whose GUID_Village is the four-letter string "null", rather than
			// failing on a null bind argument.
			cursor = dbEDUCATEGIRLS.rawQuery(sql, new String[] { String.valueOf(string) });
			// The result here is null, not an empty list.
			if (cursor == null) {
				return null;
			}
			tblActivityUpdate_Villages = new ArrayList<tblActivityUpdate_Village>();
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// body never runs.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				tblActivityUpdate_Village tblvillageactivity=new tblActivityUpdate_Village();
				// Every text column follows this rule. SQL NULL and the literal text "null" in any
				// letter case, such as "NULL" or "Null", become "", so callers never see null in
				// these fields. Any other value, including an empty string, is copied as is. Each
				// column name read in this loop must exist in the table: getColumnIndex returns -1
				// for an unknown name, the read then throws, and the loop stops early.
				if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")){
					tblvillageactivity.setVillageCode(cursor.getString(cursor
							.getColumnIndex("VillageCode")));
				}else{
					tblvillageactivity.setVillageCode("");
				}
				if(cursor.getString(cursor.getColumnIndex("UserID"))!=null && !cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null")){
					tblvillageactivity.setUserID(cursor.getString(cursor
							.getColumnIndex("UserID")));
				}else{
					tblvillageactivity.setUserID("");
				}
				if(cursor.getString(cursor.getColumnIndex("GUID_Village"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_Village")).equalsIgnoreCase("null")){
					tblvillageactivity.setGUID_Village(cursor.getString(cursor.getColumnIndex("GUID_Village")));
				}else{
					tblvillageactivity.setGUID_Village("");
				}
				if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")){
					// ActivityDate and CreatedOn are the only fields passed through
					// changeDateFormat. It is called only with a value that has passed the
					// null/"null" check; otherwise the field is set to "" without calling it.
					tblvillageactivity.setActivityDate(Validate.changeDateFormat(cursor
							.getString(cursor.getColumnIndex("ActivityDate"))));
				}else{
					tblvillageactivity.setActivityDate("");
				}
				// Integer columns are read with getInt, which yields 0 for SQL NULL. An unset
				// count and a count of zero come back the same.
				tblvillageactivity.setTBHandholding(cursor
						.getInt(cursor.getColumnIndex("TBHandholding")));
				tblvillageactivity.setOOSCFCTB(cursor
						.getInt(cursor.getColumnIndex("OOSCFCTB")));
				tblvillageactivity.setPanchayatFCBPO(cursor.getInt(cursor
						.getColumnIndex("PanchayatFCBPO")));
				tblvillageactivity.setRatriFCBPO(cursor.getInt(cursor
						.getColumnIndex("RatriFCBPO")));
				tblvillageactivity.setRallyFCBPO(cursor.getInt(cursor
						.getColumnIndex("RallyFCBPO")));
				tblvillageactivity.setClusterFC(cursor.getInt(cursor
						.getColumnIndex("CLusterFC")));
				tblvillageactivity.setGSS_Mtg(cursor.getInt(cursor
						.getColumnIndex("GSS_Mtg")));
				tblvillageactivity.setGSS_Attended(cursor.getInt(cursor
						.getColumnIndex("GSS_Attended")));
				if(cursor.getString(cursor.getColumnIndex("GSS_Agenda"))!=null && !cursor.getString(cursor.getColumnIndex("GSS_Agenda")).equalsIgnoreCase("null")){
					tblvillageactivity.setGSS_Agenda(cursor.getString(cursor.getColumnIndex("GSS_Agenda")));
				}else{
					tblvillageactivity.setGSS_Agenda("");
				}
				if(cursor.getString(cursor.getColumnIndex("GSS_AgendaOther"))!=null && !cursor.getString(cursor.getColumnIndex("GSS_AgendaOther")).equalsIgnoreCase("null")){
					tblvillageactivity.setGSS_AgendaOther(cursor.getString(cursor.getColumnIndex("GSS_AgendaOther")));
				}else{
					tblvillageactivity.setGSS_AgendaOther("");
				}
				tblvillageactivity.setGSS_TB(cursor.getInt(cursor
						.getColumnIndex("GSS_TB")));
				tblvillageactivity.setGSS_FC(cursor.getInt(cursor
						.getColumnIndex("GSS_FC")));

				tblvillageactivity.setMM_Mtg(cursor.getInt(cursor
						.getColumnIndex("MM_Mtg")));
				tblvillageactivity.setMM_Attended(cursor.getInt(cursor
						.getColumnIndex("MM_Attended")));
				if(cursor.getString(cursor.getColumnIndex("MM_Agenda"))!=null && !cursor.getString(cursor.getColumnIndex("MM_Agenda")).equalsIgnoreCase("null")){
					tblvillageactivity.setMM_Agenda(cursor.getString(cursor.getColumnIndex("MM_Agenda")));
				}else{
					tblvillageactivity.setMM_Agenda("");
				}
				if(cursor.getString(cursor.getColumnIndex("MM_AgendaOther"))!=null && !cursor.getString(cursor.getColumnIndex("MM_AgendaOther")).equalsIgnoreCase("null")){
					tblvillageactivity.setMM_AgendaOther(cursor.getString(cursor.getColumnIndex("MM_AgendaOther")));
				}else{
					tblvillageactivity.setMM_AgendaOther("");
				}
				tblvillageactivity.setMM_TB(cursor.getInt(cursor
						.getColumnIndex("MM_TB")));
				tblvillageactivity.setMM_FC(cursor.getInt(cursor
						.getColumnIndex("MM_FC")));

				tblvillageactivity.setCom_Mtg(cursor.getInt(cursor
						.getColumnIndex("Com_Mtg")));
				tblvillageactivity.setCom_Attended(cursor.getInt(cursor
						.getColumnIndex("Com_Attended")));
				if(cursor.getString(cursor.getColumnIndex("Com_Agenda"))!=null && !cursor.getString(cursor.getColumnIndex("Com_Agenda")).equalsIgnoreCase("null")){
					tblvillageactivity.setCom_Agenda(cursor.getString(cursor
							.getColumnIndex("Com_Agenda")));
				}else{
					tblvillageactivity.setCom_Agenda("");
				}
				if(cursor.getString(cursor.getColumnIndex("Com_AgendaOther"))!=null && !cursor.getString(cursor.getColumnIndex("Com_AgendaOther")).equalsIgnoreCase("null")){
					tblvillageactivity.setCom_AgendaOther(cursor.getString(cursor
							.getColumnIndex("Com_AgendaOther")));
				}else{
					tblvillageactivity.setCom_AgendaOther("");
				}
				tblvillageactivity.setCom_TB(cursor.getInt(cursor
						.getColumnIndex("Com_TB")));
				tblvillageactivity.setCom_FC(cursor.getInt(cursor
						.getColumnIndex("Com_FC")));

				tblvillageactivity.setComContact(cursor.getInt(cursor
						.getColumnIndex("ComContact")));
				if(cursor.getString(cursor.getColumnIndex("ComContact_Op"))!=null && !cursor.getString(cursor.getColumnIndex("ComContact_Op")).equalsIgnoreCase("null")){
					tblvillageactivity.setComContact_Op(cursor.getString(cursor
							.getColumnIndex("ComContact_Op")));
				}else{
					tblvillageactivity.setComContact_Op("");
				}
				if(cursor.getString(cursor.getColumnIndex("ComContact_Op_Other"))!=null && !cursor.getString(cursor.getColumnIndex("ComContact_Op_Other")).equalsIgnoreCase("null")){
					tblvillageactivity.setComContact_Op_Other(cursor.getString(cursor
							.getColumnIndex("ComContact_Op_Other")));
				}else{
					tblvillageactivity.setComContact_Op_Other("");
				}
				tblvillageactivity.setComContact_TB(cursor.getInt(cursor
						.getColumnIndex("ComContact_TB")));
				tblvillageactivity.setComContact_FC(cursor.getInt(cursor
						.getColumnIndex("ComContact_FC")));

				tblvillageactivity.setStatusUpdate(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate")));
				tblvillageactivity.setStatusUpdate_TB(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate_TB")));
				tblvillageactivity.setStatusUpdate_FC(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate_FC")));

				tblvillageactivity.setSupport(cursor.getInt(cursor
						.getColumnIndex("Support")));
				if(cursor.getString(cursor.getColumnIndex("Support_Op"))!=null && !cursor.getString(cursor.getColumnIndex("Support_Op")).equalsIgnoreCase("null")){
					tblvillageactivity.setSupport_Op(cursor.getString(cursor
							.getColumnIndex("Support_Op")));
				}else{
					tblvillageactivity.setSupport_Op("");
				}
				if(cursor.getString(cursor.getColumnIndex("Support_Op_Other"))!=null && !cursor.getString(cursor.getColumnIndex("Support_Op_Other")).equalsIgnoreCase("null")){
					tblvillageactivity.setSupport_Op_Other(cursor.getString(cursor
							.getColumnIndex("Support_Op_Other")));
				}else{
					tblvillageactivity.setSupport_Op_Other("");
				}
				tblvillageactivity.setSupport_FC(cursor.getInt(cursor
						.getColumnIndex("Support_FC")));
				tblvillageactivity.setSupport_TB(cursor.getInt(cursor
						.getColumnIndex("Support_TB")));

				tblvillageactivity.setOthers_FC(cursor.getInt(cursor
						.getColumnIndex("Others_FC")));
				tblvillageactivity.setOthers_TB(cursor.getInt(cursor
						.getColumnIndex("Others_TB")));
				if(cursor.getString(cursor.getColumnIndex("Others_Desc"))!=null && !cursor.getString(cursor.getColumnIndex("Others_Desc")).equalsIgnoreCase("null")){
					tblvillageactivity.setOthers_Desc(cursor.getString(cursor
							.getColumnIndex("Others_Desc")));
				}else{
					tblvillageactivity.setOthers_Desc("");
				}
				if(cursor.getString(cursor.getColumnIndex("CreatedOn"))!=null && !cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null")){
					tblvillageactivity.setCreatedOn(Validate.changeDateFormat(cursor
							.getString(cursor.getColumnIndex("CreatedOn"))));
				}else{
					tblvillageactivity.setCreatedOn("");
				}
				if(cursor.getString(cursor.getColumnIndex("Reason_For_FC"))!=null && !cursor.getString(cursor.getColumnIndex("Reason_For_FC")).equalsIgnoreCase("null")){
					tblvillageactivity.setReason_For_FC(cursor.getString(cursor
							.getColumnIndex("Reason_For_FC")));
				}else{
					tblvillageactivity.setReason_For_FC("");
				}
				if(cursor.getString(cursor.getColumnIndex("Longitude"))!=null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")){
					tblvillageactivity.setLongitude(cursor.getString(cursor
							.getColumnIndex("Longitude")));
				}else{
					tblvillageactivity.setLongitude("");
				}
				if(cursor.getString(cursor.getColumnIndex("Latitude"))!=null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")){
					tblvillageactivity.setLatitude(cursor.getString(cursor
							.getColumnIndex("Latitude")));
				}else{
					tblvillageactivity.setLatitude("");
				}
				if(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec"))!=null && !cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null")){
					tblvillageactivity.setIsTimeDiffinsec(cursor.getString(cursor
							.getColumnIndex("IsTimeDiffinsec")));
				}else{
					tblvillageactivity.setIsTimeDiffinsec("");
				}
				
				if(cursor.getString(cursor.getColumnIndex("Accuracy"))!=null && !cursor.getString(cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null")){
					tblvillageactivity.setAccuracy(cursor.getString(cursor
							.getColumnIndex("Accuracy")));
				}else{
					tblvillageactivity.setAccuracy("");
				}
				if(cursor.getString(cursor.getColumnIndex("Time"))!=null && !cursor.getString(cursor.getColumnIndex("Time")).equalsIgnoreCase("null")){
					tblvillageactivity.setTime(cursor.getString(cursor
							.getColumnIndex("Time")));
				}else{
					tblvillageactivity.setTime("");
				}
				tblvillageactivity.setIsLatLongOriginal(cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal")));		
				if(cursor.getString(cursor.getColumnIndex("ComContact_Agenda"))!=null && !cursor.getString(cursor.getColumnIndex("ComContact_Agenda")).equalsIgnoreCase("null")){
					tblvillageactivity.setComContact_Agenda(cursor.getString(cursor
							.getColumnIndex("ComContact_Agenda")));		
				}else{
					tblvillageactivity.setComContact_Agenda("");
				}
				if(cursor.getString(cursor.getColumnIndex("ConContact_AgendaOther"))!=null && !cursor.getString(cursor.getColumnIndex("ConContact_AgendaOther")).equalsIgnoreCase("null")){
					tblvillageactivity.setConContact_AgendaOther(cursor.getString(cursor
							.getColumnIndex("ConContact_AgendaOther")));		
				}else{
					tblvillageactivity.setConContact_AgendaOther("");
				}
				
				if(cursor.getString(cursor.getColumnIndex("Any_Other"))!=null && !cursor.getString(cursor.getColumnIndex("Any_Other")).equalsIgnoreCase("null")){
					tblvillageactivity.setAny_Other(cursor.getString(cursor
							.getColumnIndex("Any_Other")));		
				}else{
					tblvillageactivity.setAny_Other("");
				}
				tblvillageactivity.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
				if(cursor.getString(cursor.getColumnIndex("PhotoGSS"))!=null && !cursor.getString(cursor.getColumnIndex("PhotoGSS")).equalsIgnoreCase("null")){
					tblvillageactivity.setPhotoGSS(cursor.getString(cursor
							.getColumnIndex("PhotoGSS")));		
				}else{
					tblvillageactivity.setPhotoGSS("");
				}
				if(cursor.getString(cursor.getColumnIndex("PhotoMM"))!=null && !cursor.getString(cursor.getColumnIndex("PhotoMM")).equalsIgnoreCase("null")){
					tblvillageactivity.setPhotoMM(cursor.getString(cursor
							.getColumnIndex("PhotoMM")));		
				}else{
					tblvillageactivity.setPhotoMM("");
				}
				if(cursor.getString(cursor.getColumnIndex("PhotoOtherComm"))!=null && !cursor.getString(cursor.getColumnIndex("PhotoOtherComm")).equalsIgnoreCase("null")){
					tblvillageactivity.setPhotoOtherComm(cursor.getString(cursor
							.getColumnIndex("PhotoOtherComm")));		
				}else{
					tblvillageactivity.setPhotoOtherComm("");
				}
				tblvillageactivity.setCom_Mtg2(cursor.getInt(cursor.getColumnIndex("Com_Mtg2")));
				tblvillageactivity.setCom_TB2(cursor.getInt(cursor.getColumnIndex("Com_TB2")));
				tblvillageactivity.setCom_FC2(cursor.getInt(cursor.getColumnIndex("Com_FC2")));
				if(cursor.getString(cursor.getColumnIndex("Any_Other2"))!=null && !cursor.getString(cursor.getColumnIndex("Any_Other2")).equalsIgnoreCase("null")){
					tblvillageactivity.setAny_Other2(cursor.getString(cursor.getColumnIndex("Any_Other2")));	
				}else{
					tblvillageactivity.setAny_Other2("");
				}
				if(cursor.getString(cursor.getColumnIndex("Com_Agenda2"))!=null && !cursor.getString(cursor.getColumnIndex("Com_Agenda2")).equalsIgnoreCase("null")){
					tblvillageactivity.setCom_Agenda2(cursor.getString(cursor.getColumnIndex("Com_Agenda2")));	
				}else{
					tblvillageactivity.setCom_Agenda2("");
				}
				if(cursor.getString(cursor.getColumnIndex("Com_AgendaOther2"))!=null && !cursor.getString(cursor.getColumnIndex("Com_AgendaOther2")).equalsIgnoreCase("null")){
					tblvillageactivity.setCom_AgendaOther2(cursor.getString(cursor.getColumnIndex("Com_AgendaOther2")));
				}else{
					tblvillageactivity.setCom_AgendaOther2("");
				}
				// Com_Attended is read as an int, but this column is read as text and goes through
				// the null/"null" rule.
				if(cursor.getString(cursor.getColumnIndex("Com_Attended2"))!=null && !cursor.getString(cursor.getColumnIndex("Com_Attended2")).equalsIgnoreCase("null")){
					tblvillageactivity.setCom_Attended2(cursor.getString(cursor.getColumnIndex("Com_Attended2")));
				}else{
					tblvillageactivity.setCom_Attended2("");
				}
				if(cursor.getString(cursor.getColumnIndex("PhotoOtherComm2"))!=null && !cursor.getString(cursor.getColumnIndex("PhotoOtherComm2")).equalsIgnoreCase("null")){
					tblvillageactivity.setPhotoOtherComm2(cursor.getString(cursor.getColumnIndex("PhotoOtherComm2")));
				}else{
					tblvillageactivity.setPhotoOtherComm2("");
				}
				tblvillageactivity.setGSSEnrollHault(cursor.getInt(cursor.getColumnIndex("GSSEnrollHault")));
				tblvillageactivity.setGSSFemale(cursor.getInt(cursor.getColumnIndex("GSSFemale")));
				tblvillageactivity.setGSSMale(cursor.getInt(cursor.getColumnIndex("GSSMale")));
				tblvillageactivity.setMMEnrollHault(cursor.getInt(cursor.getColumnIndex("MMEnrollHault")));
				tblvillageactivity.setMMFemale(cursor.getInt(cursor.getColumnIndex("MMFemale")));
				tblvillageactivity.setMMMale(cursor.getInt(cursor.getColumnIndex("MMMale")));
				tblvillageactivity.setOtherEnrollHault(cursor.getInt(cursor.getColumnIndex("OtherEnrollHault")));
				tblvillageactivity.setOtherFemale(cursor.getInt(cursor.getColumnIndex("OtherFemale")));
				tblvillageactivity.setOtherMale(cursor.getInt(cursor.getColumnIndex("OtherMale")));
				if(cursor.getString(cursor.getColumnIndex("GSSChat"))!=null && !cursor.getString(cursor.getColumnIndex("GSSChat")).equalsIgnoreCase("null")){
					tblvillageactivity.setGSSChat(cursor.getString(cursor.getColumnIndex("GSSChat")));
				}else{
					tblvillageactivity.setGSSChat("");
				}
				if(cursor.getString(cursor.getColumnIndex("GSSImportantperson"))!=null && !cursor.getString(cursor.getColumnIndex("GSSImportantperson")).equalsIgnoreCase("null")){
					tblvillageactivity.setGSSImportantperson(cursor.getString(cursor.getColumnIndex("GSSImportantperson")));
				}else{
					tblvillageactivity.setGSSImportantperson("");
				}
				if(cursor.getString(cursor.getColumnIndex("otherGSSChat"))!=null && !cursor.getString(cursor.getColumnIndex("otherGSSChat")).equalsIgnoreCase("null")){
					tblvillageactivity.setOtherGSSChat(cursor.getString(cursor.getColumnIndex("otherGSSChat")));
				}else{
					tblvillageactivity.setOtherGSSChat("");
				}
				if(cursor.getString(cursor.getColumnIndex("MMChat"))!=null && !cursor.getString(cursor.getColumnIndex("MMChat")).equalsIgnoreCase("null")){
					tblvillageactivity.setMMChat(cursor.getString(cursor.getColumnIndex("MMChat")));
				}else{
					tblvillageactivity.setMMChat("");
				}
				if(cursor.getString(cursor.getColumnIndex("MMImportantperson"))!=null && !cursor.getString(cursor.getColumnIndex("MMImportantperson")).equalsIgnoreCase("null")){
					tblvillageactivity.setMMImportantperson(cursor.getString(cursor.getColumnIndex("MMImportantperson")));
				}else{
					tblvillageactivity.setMMImportantperson("");
				}
				if(cursor.getString(cursor.getColumnIndex("othermmchat"))!=null && !cursor.getString(cursor.getColumnIndex("othermmchat")).equalsIgnoreCase("null")){
					tblvillageactivity.setOthermmchat(cursor.getString(cursor.getColumnIndex("othermmchat")));
				}else{
					tblvillageactivity.setOthermmchat("");
				}
				if(cursor.getString(cursor.getColumnIndex("OtherChat"))!=null && !cursor.getString(cursor.getColumnIndex("OtherChat")).equalsIgnoreCase("null")){
					tblvillageactivity.setOtherChat(cursor.getString(cursor.getColumnIndex("OtherChat")));
				}else{
					tblvillageactivity.setOtherChat("");
				}
				if(cursor.getString(cursor.getColumnIndex("OtherImportantperson"))!=null && !cursor.getString(cursor.getColumnIndex("OtherImportantperson")).equalsIgnoreCase("null")){
					tblvillageactivity.setOtherImportantperson(cursor.getString(cursor.getColumnIndex("OtherImportantperson")));
				}else{
					tblvillageactivity.setOtherImportantperson("");
				}
				if(cursor.getString(cursor.getColumnIndex("OtherspecifyChat"))!=null && !cursor.getString(cursor.getColumnIndex("OtherspecifyChat")).equalsIgnoreCase("null")){
					tblvillageactivity.setOtherspecifyChat(cursor.getString(cursor.getColumnIndex("OtherspecifyChat")));
				}else{
					tblvillageactivity.setOtherspecifyChat("");
				}
				// This date is copied as stored, without the changeDateFormat conversion that
				// ActivityDate and CreatedOn receive.
				if(cursor.getString(cursor.getColumnIndex("CouncilMeetingDate"))!=null && !cursor.getString(cursor.getColumnIndex("CouncilMeetingDate")).equalsIgnoreCase("null")){
					tblvillageactivity.setCouncilMeetingDate(cursor.getString(cursor.getColumnIndex("CouncilMeetingDate")));
				}else{
					tblvillageactivity.setCouncilMeetingDate("");
				}
				tblvillageactivity.setMeetingBy(cursor.getInt(cursor.getColumnIndex("MeetingBy")));
				if(cursor.getString(cursor.getColumnIndex("TBCode"))!=null && !cursor.getString(cursor.getColumnIndex("TBCode")).equalsIgnoreCase("null")){
					tblvillageactivity.setTBCode(cursor.getString(cursor.getColumnIndex("TBCode")));
				}else{
					tblvillageactivity.setTBCode("");
				}
				if(cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet"))!=null && !cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet")).equalsIgnoreCase("null")){
					tblvillageactivity.setTBCodeOtherMeet(cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet")));
				}else{
					tblvillageactivity.setTBCodeOtherMeet("");
				}
				if(cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet2"))!=null && !cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet2")).equalsIgnoreCase("null")){
					tblvillageactivity.setTBCodeOtherMeet2(cursor.getString(cursor.getColumnIndex("TBCodeOtherMeet2")));
				}else{
					tblvillageactivity.setTBCodeOtherMeet2("");
				}
				if(cursor.getString(cursor.getColumnIndex("TBCodemm"))!=null && !cursor.getString(cursor.getColumnIndex("TBCodemm")).equalsIgnoreCase("null")){
					tblvillageactivity.setTBCodemm(cursor.getString(cursor.getColumnIndex("TBCodemm")));
				}else{
					tblvillageactivity.setTBCodemm("");
				}
				if(cursor.getString(cursor.getColumnIndex("Muhalla"))!=null && !cursor.getString(cursor.getColumnIndex("Muhalla")).equalsIgnoreCase("null")){
					tblvillageactivity.setMuhalla(cursor.getString(cursor.getColumnIndex("Muhalla")));
				}else{
					tblvillageactivity.setMuhalla("");
				}
				if(cursor.getString(cursor.getColumnIndex("Muhallamm"))!=null && !cursor.getString(cursor.getColumnIndex("Muhallamm")).equalsIgnoreCase("null")){
					tblvillageactivity.setMuhallamm(cursor.getString(cursor.getColumnIndex("Muhallamm")));
				}else{
					tblvillageactivity.setMuhallamm("");
				}
				tblvillageactivity.setBONotice(cursor.getInt(cursor.getColumnIndex("BONotice")));
				// A row's object is added only after all of its columns have been read. If a read
				// fails part-way through a row, that row is dropped and only the complete rows
				// before it are kept.
				tblActivityUpdate_Villages.add(tblvillageactivity);
				cursor.moveToNext();
			}
			// Reached only when every row has been read and added.
			cursor.close();
			return tblActivityUpdate_Villages;
		} catch (Exception e) {
			// The exception is logged by message only and not rethrown. The caller sees only the
			// rows built so far, or null if the failure came before the list was created.
			Log.e("DataProvider",
					"Error in Tblvillageactivity :: " + e.getMessage());
		}
		return tblActivityUpdate_Villages;
	}

}
