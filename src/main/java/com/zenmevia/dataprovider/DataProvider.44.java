package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;
import java.util.HashMap;

public class DataProvider {

	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	/**
	 * One cursor field is shared by every query method, so two queries must not run at the same
	 * time on one instance.
	 */
	private Cursor cursor;

	public ArrayList<Tbl_mstLookup> getTbl_mstLookup3(String CatType,
													  int Host_ID, String CatCode) {

		String query = "";

		// Host 5 only gets code 2; category 23 swaps code 4 for code 5
		if (Host_ID == 5) {
			query = "Select * from mstLookup where LookupFlag = ?"
					+ " and LookupCode in (2)";
		}
		else if (CatCode.equalsIgnoreCase("8")) {
			query = "Select * from mstLookup where LookupFlag = ?"
					+ " and LookupCode in (1,2,3,4,6)";
		}

		else if (CatCode.equalsIgnoreCase("23")) {
			query = "Select * from mstLookup where LookupFlag = ?"
					+ " and LookupCode in (1,2,3,5,6)";
		}

		else {
			query = "Select * from mstLookup where LookupFlag = ?"
					+ " and LookupCode in (1,2,3,4,6)";
		}

		// The result stays null if the query fails before a cursor exists. It is an empty list
		// when no rows match, and a partly filled list if a later row throws.
		ArrayList<Tbl_mstLookup> dataList = null;
		cursor = null;

		try {
			 if (dbEDUCATEGIRLS == null) {
				 dbEDUCATEGIRLS = dbHelper.getDatabase();
			 }

			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{CatType});
			if (cursor != null) {
				dataList = new ArrayList<Tbl_mstLookup>();

				// On an empty result isAfterLast is already true, so the loop never runs.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Tbl_mstLookup objLookup = new Tbl_mstLookup();
					// For text columns, both SQL NULL and the literal text "null" (any case)
					// become "".
					objLookup
							.setLookupFlag(cursor.getString(cursor
									.getColumnIndex("LookupFlag")) != null
									&& !cursor
									.getString(
											cursor.getColumnIndex("LookupFlag"))
									.equalsIgnoreCase("null") ? cursor
									.getString(cursor
											.getColumnIndex("LookupFlag"))
									: "");
					objLookup.setLookupCode(cursor.getInt(cursor
							.getColumnIndex("LookupCode")));
					objLookup.setSeqNo(cursor.getInt(cursor
							.getColumnIndex("SeqNo")));
					objLookup.setActive(cursor.getInt(cursor
							.getColumnIndex("Active")));
					objLookup
							.setDescription(cursor.getString(cursor
									.getColumnIndex("Description")) != null
									&& !cursor
									.getString(
											cursor.getColumnIndex("Description"))
									.equalsIgnoreCase("null") ? cursor
									.getString(cursor
											.getColumnIndex("Description"))
									: "");
					objLookup.setLanguage(cursor.getInt(cursor
							.getColumnIndex("Language")));
					objLookup.setIsDefault(cursor.getInt(cursor
							.getColumnIndex("IsDefault")));
					objLookup
							.setRequiresQualifier(cursor.getString(cursor
									.getColumnIndex("RequiresQualifier")) != null
									&& !cursor
									.getString(
											cursor.getColumnIndex("RequiresQualifier"))
									.equalsIgnoreCase("null") ? cursor
									.getString(cursor
											.getColumnIndex("RequiresQualifier"))
									: "");

					dataList.add(objLookup);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Tbllookup :: " + e.getMessage());
		}
		return dataList;
	}


	public void updateStatusOptions(String GUIDDTDMobileActivity, String ActivityDate,
									int FollowUPID, String Samgraid, String GovtID, String SchoolCode,
									String SchoolOrVillageName, String ModifyDate,
									String VillageOptionID, String otherSchoolName, String DTDMobileActID, String ModifyBy, int Availability, int IsMobile, String Mobile, String FollowUpReason, int MobileReason, int Relation,
									int Implementer, int JointVisit, int EnrollCategory,String MobileConfirm, String Awareness,String AlternateMobileNumber, String AlternatemobileOwneName,String RelationChild,int ReadyCBL,String FCName,String TBcode,int EnrollSession,int DocAvail,String DocPending,String ImpTBCode,String JointVisitNew,String VisitTBCode) {

		// Only a row still at ActivityStatus 1 is touched. Saving it also wipes the ineligible and
		// enrollment fields, so the row keeps only the status-1 data. Each ? is filled in order
		// from the array below (22 values). Adding a column means adding its value at the same
		// position.
		String updateStatusOptions = "Update tblDTDMobileActivity set GovtID=?"
				+ ",SamgraID=?"
				+ ",SchoolCode=?"
				+ ",SchoolOrVillageName=?"
				+ ",FollowUPID=" + FollowUPID + ",VillageOptionID=?"
				+ ",otherSchoolName=?"
				+ ",Is_Edited=0"
				+ ",ModifyDate=?"
				+ ",IneligibleID=0,Months='',DOB='',DOBproof=0,Other='',FromPanding6=0,EnrollmentCategory=0"
				+ ",ScholarNo='',ClassofEnrollment='',DateofEnrollment=''"+ ",ModifyBy=?,Availability="+Availability+",IsMobile="+IsMobile+",Mobile=?,FollowUpReason=?,MobileReason="+MobileReason+",Relation="+Relation+",Implementer="+Implementer
									+",JointVisit="+JointVisit+",EnrollCategory="+EnrollCategory+",MobileConfirm=?,Awareness=?,AlternateMobileNumber=?,AlternatemobileOwneName=?,RelationChild=?"
									+",ReadyCBL="+ReadyCBL+",FCName=?,TBCode=?,EnrollSession="+EnrollSession+",DocAvail="+DocAvail+",DocPending=?,ImpTBCode=?,JointVisitNew=?,VisitTBCode=? where GUIDDTDMobileActivity=?"
				+ " and ActivityStatus="+1+"";
		try {
			// The row key is the last value, DTDMobileActID, not GUIDDTDMobileActivity. The
			// database field is not opened here, so an earlier query method must have set it. Any
			// failure is only printed, so the caller cannot tell whether the row changed.
			dbEDUCATEGIRLS.execSQL(updateStatusOptions, new Object[]{GovtID, Samgraid, SchoolCode,
					SchoolOrVillageName, VillageOptionID, otherSchoolName, ModifyDate, ModifyBy, Mobile, FollowUpReason,
					MobileConfirm, Awareness, AlternateMobileNumber, AlternatemobileOwneName, RelationChild,
					FCName, TBcode, DocPending, ImpTBCode, JointVisitNew, VisitTBCode, DTDMobileActID});

		} catch (Exception e) {

			System.out.println(e);

		}
	}

	public void updateStatusIneligibleOptions(
			String GUIDDTDMobileActivity, String ActivityDate, int InelID,
			String Months, String DOB, int DOBproof, String Other, String ModifyDate, String DTDMobileActID, int MigrationPlace,String GovtID,String Samgraid,String ModifyBy,
			int Availability,int IsMobile,String Mobile,int MobileReason,int Relation,int Implementer,int JointVisit,String MobileConfirm, String Awareness,String AlternateMobileNumber, String AlternatemobileOwneName,String RelationChild
			,String FCName,String TBcode,String ImpTBCode,String JointVisitNew,String VisitTBCode)

	{

		// Only a row at ActivityStatus 2 is matched. Saving clears the school, follow-up and
		// enrollment fields. There are 19 ? markers, bound in order, with DTDMobileActID last as
		// the row key.
		String updateStatusOptions = "Update tblDTDMobileActivity set IneligibleID="
				+ InelID
				+ ",Months=?"
				+ ",DOB=?"
				+ ",DOBproof="
				+ DOBproof
				+ ",Other=?"
				+ ",Is_Edited=0"
				+ ",ModifyDate=?"
				+ ",GovtID=?,SamgraID=?,SchoolCode='',SchoolOrVillageName='',FollowUPID=0,VillageOptionID=0,otherSchoolName='',FromPanding6=0,EnrollmentCategory=0,ScholarNo='',ClassofEnrollment='',DateofEnrollment=''"
				+ ",Migrationplace="+MigrationPlace
				+ ",ModifyBy=?,Availability="+Availability+",IsMobile="+IsMobile+",Mobile=?,MobileReason="+MobileReason+",Relation="+Relation+",Implementer="+Implementer+",JointVisit="+JointVisit+",MobileConfirm=?,Awareness=?,AlternateMobileNumber=?,AlternatemobileOwneName=?,RelationChild=?,FCName=?,TBCode=?,ImpTBCode=?,JointVisitNew=?,VisitTBCode=?  where GUIDDTDMobileActivity=?"
				+ " and ActivityStatus="+2+"";
		try {
			dbEDUCATEGIRLS.execSQL(updateStatusOptions, new Object[]{Months, DOB, Other, ModifyDate,
					GovtID, Samgraid, ModifyBy, Mobile, MobileConfirm, Awareness, AlternateMobileNumber,
					AlternatemobileOwneName, RelationChild, FCName, TBcode, ImpTBCode, JointVisitNew,
					VisitTBCode, DTDMobileActID});


		} catch (Exception e) {

			System.out.println(e);

		}

	}

	public void updateStatusEnroll(String DTDMobileActID,
								   String ActivityDate, String VillageOptionID, String SchoolCode,
								   String SchoolOrVillageName, String otherSchoolName,
								   int FromPanding6, int EnrollCategory, String ScholarNo,
								   String ClassofEnrollment, String DateofEnrollment,
								   String ModifyDate, String DTDMobileActID1, String Enrollmentother,
								   String Classother,String GovtID,String Samgraid,String ModifyBy,int Availability,int IsMobile,String Mobile,int MobileReason,int Relation,int Implementer,int JointVisit,String MobileConfirm, String Awareness,String AlternateMobileNumber, String AlternatemobileOwneName,String RelationChild
			,int ReadyCBL,String FCName,String TBcode) {
		// Only a row at ActivityStatus 3 is matched. Saving clears the follow-up and ineligible
		// fields. There are 22 ? markers, bound in order. The row key comes from DTDMobileActID1,
		// not DTDMobileActID.
		String updateStatusOptions = "Update tblDTDMobileActivity set FromPanding6="
				+ FromPanding6
				+ ",EnrollmentCategory="
				+ EnrollCategory
				+ ",SchoolCode=?"
				+ ",SchoolOrVillageName=?"
				+ ",ScholarNo=?"
				+ ",VillageOptionID=?"
				+ ",otherSchoolName=?"
				+ ",ClassofEnrollment=?"
				+ ",DateofEnrollment=?"
				+ ",Is_Edited=0"
				+ ",ModifyDate=?"
				+ ",GovtID=?,SamgraID=?,FollowUPID=0,IneligibleID=0,Months='',DOB='',DOBproof=0,Other=''"
				+ ",Enrollmentother=?,Classother=?"
				+ ",ModifyBy=?,Availability="+Availability+",IsMobile="+IsMobile+",Mobile=?,MobileReason="+MobileReason+",Relation="+Relation+",Implementer="+Implementer+",JointVisit="+JointVisit+",MobileConfirm=?,Awareness=?,AlternateMobileNumber=?,AlternatemobileOwneName=?,RelationChild=?,ReadyCBL="+ReadyCBL+",FCName=?,TBCode=? where GUIDDTDMobileActivity=?"
				+ " and ActivityStatus="+3+"";

		try {
			dbEDUCATEGIRLS.execSQL(updateStatusOptions, new Object[]{SchoolCode, SchoolOrVillageName,
					ScholarNo, VillageOptionID, otherSchoolName, ClassofEnrollment, DateofEnrollment, ModifyDate, GovtID,
					Samgraid, Enrollmentother, Classother, ModifyBy, Mobile, MobileConfirm, Awareness,
					AlternateMobileNumber, AlternatemobileOwneName, RelationChild, FCName, TBcode,
					DTDMobileActID1});
		}catch (Exception e){

			System.out.println(e);
		}
	}

	/**
	 * Runs the caller's SQL exactly as given, with no bound arguments. Each row becomes a map from
	 * column name to its string value.
	 */
	public ArrayList<HashMap<String, String>> getDynamicVal(String StrQry) {

		ArrayList<HashMap<String, String>> dataList = null;
		cursor = null;

		try {
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(StrQry, null);
			if (cursor != null) {
				dataList = new ArrayList<HashMap<String, String>>();

				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					HashMap<String, String> map = new HashMap<String, String>();
					for (int i = 0; i < cursor.getColumnNames().length; i++) {

						// If two columns share a name, the later one replaces the earlier in the
						// map.
						map.put(cursor.getColumnName(i), Validate.returnStringValue(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)))));

					}

					dataList.add(map);
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("DataProvider",
					"Error in Table :: " + e.getMessage());
		}

		return dataList;

	}



}
