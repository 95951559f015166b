package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblDTDMobileActivity2018;

import java.util.ArrayList;

public class DataProvider 
{
	private DatabaseHelper dbHelper;
	private Cursor cursor;
	public SQLiteDatabase dbEDUCATEGIRLS;
	
	
	/**
	 * Reads tblDTDMobileActivity rows into objects, with varef picking the filter: 1 is all
	 * unedited rows, 2 is one unedited row by GUID, 3 is one inactive row by GUID and status, and
	 * 4 is follow-up rows in a date range. GUIDOtherMobileActivity and the non-mode parameters are
	 * read only by the modes that name them. Returns null if the cursor is null, an empty list
	 * when nothing matches, and on an exception whatever rows were added before the error.
	 */
	public ArrayList<tblDTDMobileActivity2018>gettblDTDMobileActivity2018(String GUIDDTDMobileActivity,String GUIDOtherMobileActivity, int ActivityStatus,int varef,String datefrom,String dateto)
	{
		ArrayList<tblDTDMobileActivity2018>listtblDTDMobileActivity=null;
		String Qtbldtd="";
		// values bound to the query's placeholders
		String[] QtbldtdArgs=null;
		if(varef==1)
		{
			// Is_Edited=0 restricts modes 1 and 2 to rows that have not been marked as edited.
			Qtbldtd="Select * from tblDTDMobileActivity where Is_Edited=0";
		}
		else if(varef==2)
		{
			Qtbldtd="Select * from tblDTDMobileActivity"+
					" where GUIDDTDMobileActivity=? and Is_Edited=0";
			// String.valueOf turns a null GUID into the four-letter text "null", so a null
			// argument is bound as that text and matches only a row whose GUID is literally
			// "null".
			QtbldtdArgs=new String[]{String.valueOf(GUIDDTDMobileActivity)};
		}
		else if(varef==3)
		{
			// ActivityStatus is concatenated into the SQL, not bound, which is possible only
			// because it is an int and can hold nothing but a number. The fixed
			// "ActivityStatus!=4" clause means passing 4 always returns an empty list. A NULL
			// IsActive counts the same as 0 here.
			Qtbldtd="Select * from tblDTDMobileActivity where GUIDDTDMobileActivity=?"+
					" and (IsActive is null or IsActive=0)"+
					" and ActivityStatus="+ActivityStatus+" and ActivityStatus!=4";
			QtbldtdArgs=new String[]{String.valueOf(GUIDDTDMobileActivity)};
		}
		else if(varef==4)
		{
			
			// Mode 4 fixes FollowUPID=1 and ActivityStatus=1 in the SQL and ignores the
			// ActivityStatus argument and both GUIDs.
			Qtbldtd="select * from tblDTDMobileActivity where FollowUPID=1 and ActivityStatus=1 "+
					"and date(ActivityDate) Between (?) And (?)";
			// Both bounds go through Validate.changeDateFormat so they compare as text against
			// date(ActivityDate). BETWEEN includes both ends, so a datefrom equal to dateto still
			// returns that day's rows.
			QtbldtdArgs=new String[]{String.valueOf(Validate.changeDateFormat(datefrom)),String.valueOf(Validate.changeDateFormat(dateto))};
		}
		
		cursor=null;
		try
		{
			// Opens the database only on first use and then keeps the handle in the field for
			// later calls.
			if(dbEDUCATEGIRLS == null)
			{
				dbEDUCATEGIRLS=dbHelper.getDatabase();
			}
			// Every mode selects *, so each getColumnIndex lookup below depends on that column
			// existing in the table. If a column is missing, the lookup returns -1, the read
			// fails, and the catch ends the loop with the rows gathered so far.
			cursor = dbEDUCATEGIRLS.rawQuery(Qtbldtd,QtbldtdArgs);
			if(cursor==null)
			{
				return listtblDTDMobileActivity;
			}
			// The list is created only after the query succeeds, so a null return means the query
			// itself failed or produced no cursor.
			listtblDTDMobileActivity = new ArrayList<tblDTDMobileActivity2018>();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and the empty list is returned.
            cursor.moveToFirst();
			while (cursor.isAfterLast() == false) 
			{
				tblDTDMobileActivity2018 objtblDTDMobileActivity = new tblDTDMobileActivity2018();
	
				// Every text column uses the same rule: SQL NULL and the literal text "null" in
				// any case, e.g. "NULL", both become "". Callers therefore get "" rather than null
				// for any missing text.
				if(cursor.getString(cursor.getColumnIndex("UniqueCode"))!=null && !cursor.getString(cursor.getColumnIndex("UniqueCode")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setUniqueCode(cursor.getString(cursor.getColumnIndex("UniqueCode")));
				}else{
					objtblDTDMobileActivity.setUniqueCode("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("ImpTBCode"))!=null && !cursor.getString(cursor.getColumnIndex("ImpTBCode")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setImpTBCode(cursor.getString(cursor.getColumnIndex("ImpTBCode")));
				}else{
					objtblDTDMobileActivity.setImpTBCode("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("VisitTBCode"))!=null && !cursor.getString(cursor.getColumnIndex("VisitTBCode")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setVisitTBCode(cursor.getString(cursor.getColumnIndex("VisitTBCode")));
				}else{
					objtblDTDMobileActivity.setVisitTBCode("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("JointVisitNew"))!=null && !cursor.getString(cursor.getColumnIndex("JointVisitNew")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setJointVisitNew(cursor.getString(cursor.getColumnIndex("JointVisitNew")));
				}else{
					objtblDTDMobileActivity.setJointVisitNew("");
				}
		
				// getInt reads a NULL integer column as 0, so integer fields cannot tell "unset"
				// apart from an explicit 0.
				objtblDTDMobileActivity.setActivityStatus(cursor.getInt(cursor.getColumnIndex("ActivityStatus")));
		
				objtblDTDMobileActivity.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
		
				objtblDTDMobileActivity.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));
		
				objtblDTDMobileActivity.setIsMobile(cursor.getInt(cursor.getColumnIndex("IsMobile")));
		
				objtblDTDMobileActivity.setAvailability(cursor.getInt(cursor.getColumnIndex("Availability")));
		
				objtblDTDMobileActivity.setImplementer(cursor.getInt(cursor.getColumnIndex("Implementer")));
		
				objtblDTDMobileActivity.setJointVisit(cursor.getInt(cursor.getColumnIndex("JointVisit")));
		
				objtblDTDMobileActivity.setEnrollCategory(cursor.getInt(cursor.getColumnIndex("EnrollCategory")));
		
				if(cursor.getString(cursor.getColumnIndex("Awareness"))!=null && !cursor.getString(cursor.getColumnIndex("Awareness")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setAwareness(cursor.getString(cursor.getColumnIndex("Awareness")));
				}else{
					objtblDTDMobileActivity.setAwareness("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("ImpTBCode"))!=null && !cursor.getString(cursor.getColumnIndex("ImpTBCode")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setImpTBCode(cursor.getString(cursor.getColumnIndex("ImpTBCode")));
				}else{
					objtblDTDMobileActivity.setImpTBCode("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("VisitTBCode"))!=null && !cursor.getString(cursor.getColumnIndex("VisitTBCode")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setVisitTBCode(cursor.getString(cursor.getColumnIndex("VisitTBCode")));
				}else{
					objtblDTDMobileActivity.setVisitTBCode("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("JointVisitNew"))!=null && !cursor.getString(cursor.getColumnIndex("JointVisitNew")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setJointVisitNew(cursor.getString(cursor.getColumnIndex("JointVisitNew")));
				}else{
					objtblDTDMobileActivity.setJointVisitNew("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("MobileConfirm"))!=null && !cursor.getString(cursor.getColumnIndex("MobileConfirm")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setMobileConfirm(cursor.getString(cursor.getColumnIndex("MobileConfirm")));
				}else{
					objtblDTDMobileActivity.setMobileConfirm("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("AlternateMobileNumber"))!=null && !cursor.getString(cursor.getColumnIndex("AlternateMobileNumber")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setAlternateMobileNumber(cursor.getString(cursor.getColumnIndex("AlternateMobileNumber")));
				}else{
					objtblDTDMobileActivity.setAlternateMobileNumber("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("AlternatemobileOwneName"))!=null && !cursor.getString(cursor.getColumnIndex("AlternatemobileOwneName")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setAlternatemobileOwneName(cursor.getString(cursor.getColumnIndex("AlternatemobileOwneName")));
				}else{
					objtblDTDMobileActivity.setAlternatemobileOwneName("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("RelationChild"))!=null && !cursor.getString(cursor.getColumnIndex("RelationChild")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setRelationChild(cursor.getString(cursor.getColumnIndex("RelationChild")));
				}else{
					objtblDTDMobileActivity.setRelationChild("");
				}
		
				objtblDTDMobileActivity.setReadyCBL(cursor.getInt(cursor.getColumnIndex("ReadyCBL")));
		
				if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
				}else{
					objtblDTDMobileActivity.setActivityDate("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("Mobile"))!=null && !cursor.getString(cursor.getColumnIndex("Mobile")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
				}else{
					objtblDTDMobileActivity.setMobile("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("GovtID"))!=null && !cursor.getString(cursor.getColumnIndex("GovtID")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setGovtID(cursor.getString(cursor.getColumnIndex("GovtID")));
				}else{
					objtblDTDMobileActivity.setGovtID("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("SamgraID"))!=null && !cursor.getString(cursor.getColumnIndex("SamgraID")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setSamgraID(cursor.getString(cursor.getColumnIndex("SamgraID")));
				}else{
					objtblDTDMobileActivity.setSamgraID("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("SchoolCode"))!=null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
				}else{
					objtblDTDMobileActivity.setSchoolCode("");
				}
		
				if(cursor.getString(cursor.getColumnIndex("SchoolOrVillageName"))!=null && !cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")).equalsIgnoreCase("null")){
					objtblDTDMobileActivity.setSchoolOrVillageName(cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")));
				}else{
					objtblDTDMobileActivity.setSchoolOrVillageName("");
				}

                objtblDTDMobileActivity.setFollowUPID(cursor.getInt(cursor.getColumnIndex("FollowUPID")));
                objtblDTDMobileActivity.setIneligibleID(cursor.getInt(cursor.getColumnIndex("IneligibleID")));
                if(cursor.getString(cursor.getColumnIndex("Months"))!=null &&  !cursor.getString(cursor.getColumnIndex("Months")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setMonths(cursor.getString(cursor.getColumnIndex("Months")));
                }else{
                    objtblDTDMobileActivity.setMonths("");
                }

                if(cursor.getString(cursor.getColumnIndex("DOB"))!=null && !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null")){
                    // DOB, DateofEnrollment, CreateDate, ModifyDate and DeleteDate are passed
                    // through Validate.changeDateFormat, while ActivityDate, Months and Fyear are
                    // stored exactly as read.
                    objtblDTDMobileActivity.setDOB(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("DOB"))));
                }else{
                    objtblDTDMobileActivity.setDOB("");
                }
                objtblDTDMobileActivity.setDOBproof(cursor.getInt(cursor.getColumnIndex("DOBproof")));
                objtblDTDMobileActivity.setDOBAvailable(cursor.getInt(cursor.getColumnIndex("DOBAvailable")));
                if(cursor.getString(cursor.getColumnIndex("Other"))!=null && !cursor.getString(cursor.getColumnIndex("Other")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setOther(cursor.getString(cursor.getColumnIndex("Other")));
                }else{
                    objtblDTDMobileActivity.setOther("");
                }
                objtblDTDMobileActivity.setFromPanding6(cursor.getInt(cursor.getColumnIndex("FromPanding6")));
                objtblDTDMobileActivity.setEnrollmentCategory(cursor.getInt(cursor.getColumnIndex("EnrollmentCategory")));
                if(cursor.getString(cursor.getColumnIndex("ScholarNo"))!=null && !cursor.getString(cursor.getColumnIndex("ScholarNo")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setScholarNo(cursor.getString(cursor.getColumnIndex("ScholarNo")));
                }else{
                    objtblDTDMobileActivity.setScholarNo("");
                }

                if(cursor.getString(cursor.getColumnIndex("ClassofEnrollment"))!=null && !cursor.getString(cursor.getColumnIndex("ClassofEnrollment")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setClassofEnrollment(cursor.getString(cursor.getColumnIndex("ClassofEnrollment")));
                }else{
                    objtblDTDMobileActivity.setClassofEnrollment("");
                }

                if(cursor.getString(cursor.getColumnIndex("DateofEnrollment"))!=null && !cursor.getString(cursor.getColumnIndex("DateofEnrollment")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setDateofEnrollment(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("DateofEnrollment"))));
                }else{
                    objtblDTDMobileActivity.setDateofEnrollment("");
                }
                if(cursor.getString(cursor.getColumnIndex("CreateBy"))!=null && !cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
                }else{
                    objtblDTDMobileActivity.setCreateBy("");
                }

                if(cursor.getString(cursor.getColumnIndex("CreateDate"))!=null && !cursor.getString(cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setCreateDate(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("CreateDate"))));
                }else{
                    objtblDTDMobileActivity.setCreateDate("");
                }
                if(cursor.getString(cursor.getColumnIndex("ModifyBy"))!=null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
                }else{
                    objtblDTDMobileActivity.setModifyBy("");
                }

                if(cursor.getString(cursor.getColumnIndex("ModifyDate"))!=null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setModifyDate(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("ModifyDate"))));
                }else{
                    objtblDTDMobileActivity.setModifyDate("");
                }
                if(cursor.getString(cursor.getColumnIndex("DeleteBy"))!=null && !cursor.getString(cursor.getColumnIndex("DeleteBy")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setDeleteBy(cursor.getString(cursor.getColumnIndex("DeleteBy")));
                }else{
                    objtblDTDMobileActivity.setDeleteBy("");
                }

                if(cursor.getString(cursor.getColumnIndex("DeleteDate"))!=null && !cursor.getString(cursor.getColumnIndex("DeleteDate")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setDeleteDate(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("DeleteDate"))));
                }else{
                    objtblDTDMobileActivity.setDeleteDate("");
                }

                objtblDTDMobileActivity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("DeleteFlag")));

                if(cursor.getString(cursor.getColumnIndex("Fyear"))!=null && !cursor.getString(cursor.getColumnIndex("Fyear")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setFyear(cursor.getString(cursor.getColumnIndex("Fyear")));
                }else{
                    objtblDTDMobileActivity.setFyear("");
                }

                objtblDTDMobileActivity.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
                objtblDTDMobileActivity.setVillageOptionID(cursor.getInt(cursor.getColumnIndex("VillageOptionID")));

                if(cursor.getString(cursor.getColumnIndex("otherSchoolName"))!=null && !cursor.getString(cursor.getColumnIndex("otherSchoolName")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setOtherSchoolName(cursor.getString(cursor.getColumnIndex("otherSchoolName")));
                }else{
                    objtblDTDMobileActivity.setOtherSchoolName("");
                }

                if(cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity"))!=null &&
                        !cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setGUIDDTDMobileActivity(cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")));
                }else{
                    objtblDTDMobileActivity.setGUIDDTDMobileActivity("");
                }
                objtblDTDMobileActivity.setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
                objtblDTDMobileActivity.setMigrationplace(cursor.getInt(cursor.getColumnIndex("Migrationplace")));

                if(cursor.getString(cursor.getColumnIndex("Enrollmentother"))!=null && !cursor.getString(cursor.getColumnIndex("Enrollmentother")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setEnrollmentother(cursor.getString(cursor.getColumnIndex("Enrollmentother")));
                }else{
                    objtblDTDMobileActivity.setEnrollmentother("");
                }
                if(cursor.getString(cursor.getColumnIndex("Classother"))!=null && !cursor.getString(cursor.getColumnIndex("Classother")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setClassother(cursor.getString(cursor.getColumnIndex("Classother")));
                }else{
                    objtblDTDMobileActivity.setClassother("");
                }
                if(cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity"))!=null && !cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setGUIDOtherMobileActivity(cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")));
                }else{
                    objtblDTDMobileActivity.setGUIDOtherMobileActivity("");
                }
                if(cursor.getString(cursor.getColumnIndex("Latitude"))!=null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                }else{
                    objtblDTDMobileActivity.setLatitude("");
                }
                if(cursor.getString(cursor.getColumnIndex("Longitude"))!=null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                }else{
                    objtblDTDMobileActivity.setLongitude("");
                }
                if(cursor.getString(cursor.getColumnIndex("FollowUpReason"))!=null && !cursor.getString(cursor.getColumnIndex("FollowUpReason")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setFollowUpReason(cursor.getString(cursor.getColumnIndex("FollowUpReason")));
                }else{
                    objtblDTDMobileActivity.setFollowUpReason("");
                }
                objtblDTDMobileActivity.setMobileReason(cursor.getInt(cursor.getColumnIndex("MobileReason")));
                objtblDTDMobileActivity.setRelation(cursor.getInt(cursor.getColumnIndex("Relation")));
                objtblDTDMobileActivity.setDocAvail(cursor.getInt(cursor.getColumnIndex("DocAvail")));
                objtblDTDMobileActivity.setEnrollSession(cursor.getInt(cursor.getColumnIndex("EnrollSession")));
                if(cursor.getString(cursor.getColumnIndex("DocPending"))!=null && !cursor.getString(cursor.getColumnIndex("DocPending")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setDocPending(cursor.getString(cursor.getColumnIndex("DocPending")));
                }else{
                    objtblDTDMobileActivity.setDocPending("");
                }
                if(cursor.getString(cursor.getColumnIndex("FCName"))!=null &&
                        !cursor.getString(cursor.getColumnIndex("FCName")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setFCName(cursor.getString(cursor.getColumnIndex("FCName")));
                }else{
                    objtblDTDMobileActivity.setFCName("");
                }
                if(cursor.getString(cursor.getColumnIndex("TBCode"))!=null && !cursor.getString(cursor.getColumnIndex("TBCode")).equalsIgnoreCase("null")){
                    objtblDTDMobileActivity.setTBCode(cursor.getString(cursor.getColumnIndex("TBCode")));
                }else{
                    objtblDTDMobileActivity.setTBCode("");
                }
                listtblDTDMobileActivity.add(objtblDTDMobileActivity);
				// Advancing at the end of the body is what ends the loop. Without it isAfterLast
				// stays false and the same row is added again and again.
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception e)
		{
			// Only the message is logged. The method then returns normally, so a partial list
			// looks the same to the caller as a complete one.
			Log.e("DataProvider", "Error in Tbldtd2018 :: "+e.getMessage());
		}
		return listtblDTDMobileActivity;
	}

}
