package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblDTDMobileActivity2018Combo;

import java.util.ArrayList;

/**
 * Runs report queries against one SQLite database that is opened lazily and then reused, and keeps
 * the open cursor in a field.
 */
public class DataProvider {

	/**
	 * This must be set before the first call that finds dbEDUCATEGIRLS null. Otherwise the
	 * NullPointerException is caught below and the method returns null.
	 */
	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;

	/**
	 * Loads the DTD activity rows of a village for the given report type.
	 * Types 1 to 3 select by that ActivityStatus, the other types by follow-up or field filters;
	 * an unknown type runs an empty query.
	 */
	public ArrayList<tblDTDMobileActivity2018Combo> gettblDTDMobileActivity2018Combo(String fromDate, String toDate,
																					 int GUID, String StatusOtherVillage) {
		// This stays null when the query throws before the cursor is read. An empty result set
		// gives an empty list, not null.
		ArrayList<tblDTDMobileActivity2018Combo> list = null;
		String Query;
		String[] args = null;
		// bound values keep the text that concatenation would have produced, "null" included
		String[] villageAndDates = {String.valueOf(StatusOtherVillage), String.valueOf(fromDate), String.valueOf(toDate)};
		cursor = null;

		try {

            // GUID is an int, so the ActivityStatus written into the SQL text is only ever digits.
            // The village and dates are bound through args.
            if (GUID == 1 || GUID == 2 || GUID == 3) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity" +
                        " where VillageCode=? and ActivityStatus=" + GUID + " and (IsActive=0 or IsActive IS NULL or IsActive is '') and " +
                        "date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 4) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=1 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 5) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=2 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 20) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=3 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 21) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=4 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 22) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=5 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 23) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=6 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 24) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FollowUPID=7 and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 6) {
                // SchoolCode!='' also drops rows where SchoolCode is NULL, because a comparison
                // with NULL is never true.
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and  SchoolCode!='' and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 7) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and GovtID!='' and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 8) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and SchoolCode!='' and ActivityStatus=3 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 9) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and FromPanding6 > 0 and ActivityStatus=3 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 10) {
                Query = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity where " +
                        "VillageCode=? and SamgraID!='' and ActivityStatus=1 and date(ActivityDate) Between (?) And (?)";
                args = villageAndDates;
            } else if (GUID == 11) {
                // Types 11 and 12 join on UniqueCode instead of the activity GUID and apply no
                // date range.
                Query = "select * from [tblDTDMobileActivity] inner join tbldtd on tbldtd.UniqueCode=[tblDTDMobileActivity].UniqueCode " +
                        "where tbldtd.VillageCode=? and [tblDTDMobileActivity].ActivityStatus=1 and EnrollStatus=1 and FollowUPID=1";
                args = new String[]{String.valueOf(StatusOtherVillage)};
            } else if (GUID == 12) {
                // here fromDate carries the GUIDDTDMobileActivity to look up
                Query = "select * from [tblDTDMobileActivity] inner join tbldtd on tbldtd.UniqueCode=[tblDTDMobileActivity].UniqueCode " +
                        "where tbldtd.VillageCode=? and [tblDTDMobileActivity].ActivityStatus=1 and EnrollStatus=1 and FollowUPID=1 and GUIDDTDMobileActivity=?";
                // This is the same filter as type 11, narrowed to a single GUIDDTDMobileActivity.
                args = new String[]{String.valueOf(StatusOtherVillage), String.valueOf(fromDate)};
            } else {
                // args stays null here, so nothing is bound.
                Query = "";
            }


			// The handle is opened once and kept for later calls.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			// All bound values are passed as text, including the village code.
			cursor = dbEDUCATEGIRLS.rawQuery(Query, args);

			if (cursor != null) {
				list = new ArrayList<>();

				// On an empty cursor moveToFirst fails and isAfterLast is already true, so the
				// body never runs.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					tblDTDMobileActivity2018Combo dtd = new tblDTDMobileActivity2018Combo();
					// Text columns map both SQL NULL and the literal text "null", in any letter
					// case, to "". A column name absent from the result makes getColumnIndex
					// return -1, and the read then throws.
					if (cursor.getString(cursor.getColumnIndex("HHNo")) != null && !cursor.getString(cursor.getColumnIndex("HHNo")).equalsIgnoreCase("null"))
						dtd.setHHNo(cursor.getString(cursor.getColumnIndex("HHNo")));
					else
						dtd.setHHNo("");
					// Integer columns read SQL NULL as 0, so a missing value cannot be told apart
					// from a stored 0.
					dtd.setSerial(cursor.getInt(cursor.getColumnIndex("Serial")));
					if (cursor.getString(cursor.getColumnIndex("ChildName")) != null && !cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null"))
						dtd.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
					else
						dtd.setChildName("");
					if (cursor.getString(cursor.getColumnIndex("FathersName")) != null && !cursor.getString(cursor.getColumnIndex("FathersName")).equalsIgnoreCase("null"))
						dtd.setFathersName(cursor.getString(cursor.getColumnIndex("FathersName")));
					else
						dtd.setFathersName("");
					// SELECT * over a join can return a column name twice, and getColumnIndex
					// picks only one of them. In types 11 and 12 both UniqueCode copies are equal
					// because they are the join key.
					if (cursor.getString(cursor.getColumnIndex("UniqueCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueCode")).equalsIgnoreCase("null"))
						dtd.setUniqueCode(cursor.getString(cursor.getColumnIndex("UniqueCode")));
					else
						dtd.setUniqueCode("");
					dtd.setActivityStatus(cursor.getInt(cursor.getColumnIndex("ActivityStatus")));
					dtd.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
					dtd.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));
					if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
						dtd.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
					else
						dtd.setActivityDate("");
					if (cursor.getString(cursor.getColumnIndex("GovtID")) != null && !cursor.getString(cursor.getColumnIndex("GovtID")).equalsIgnoreCase("null"))
						dtd.setGovtID(cursor.getString(cursor.getColumnIndex("GovtID")));
					else
						dtd.setGovtID("");
					if (cursor.getString(cursor.getColumnIndex("SamgraID")) != null && !cursor.getString(cursor.getColumnIndex("SamgraID")).equalsIgnoreCase("null"))
						dtd.setSamgraID(cursor.getString(cursor.getColumnIndex("SamgraID")));
					else
						dtd.setSamgraID("");
					if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
						dtd.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
					else
						dtd.setSchoolCode("");
					if (cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")) != null && !cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")).equalsIgnoreCase("null"))
						dtd.setSchoolOrVillageName(cursor.getString(cursor.getColumnIndex("SchoolOrVillageName")));
					else
						dtd.setSchoolOrVillageName("");
					dtd.setFollowUPID(cursor.getInt(cursor.getColumnIndex("FollowUPID")));
					dtd.setIneligibleID(cursor.getInt(cursor.getColumnIndex("IneligibleID")));
					if (cursor.getString(cursor.getColumnIndex("Months")) != null && !cursor.getString(cursor.getColumnIndex("Months")).equalsIgnoreCase("null"))
						dtd.setMonths(cursor.getString(cursor.getColumnIndex("Months")));
					else
						dtd.setMonths("");
					if (cursor.getString(cursor.getColumnIndex("DOB")) != null && !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null"))
						dtd.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
					else
						dtd.setDOB("");
					dtd.setDOBproof(cursor.getInt(cursor.getColumnIndex("DOBproof")));
					dtd.setDOBAvailable(cursor.getInt(cursor.getColumnIndex("DOBAvailable")));
					if (cursor.getString(cursor.getColumnIndex("Other")) != null && !cursor.getString(cursor.getColumnIndex("Other")).equalsIgnoreCase("null"))
						dtd.setOther(cursor.getString(cursor.getColumnIndex("Other")));
					else
						dtd.setOther("");
					dtd.setFromPanding6(cursor.getInt(cursor.getColumnIndex("FromPanding6")));
					dtd.setEnrollmentCategory(cursor.getInt(cursor.getColumnIndex("EnrollmentCategory")));
					if (cursor.getString(cursor.getColumnIndex("ScholarNo")) != null && !cursor.getString(cursor.getColumnIndex("ScholarNo")).equalsIgnoreCase("null"))
						dtd.setScholarNo(cursor.getString(cursor.getColumnIndex("ScholarNo")));
					else
						dtd.setScholarNo("");

					if (cursor.getString(cursor.getColumnIndex("ClassofEnrollment")) != null && !cursor.getString(cursor.getColumnIndex("ClassofEnrollment")).equalsIgnoreCase("null"))
						dtd.setClassofEnrollment(cursor.getString(cursor.getColumnIndex("ClassofEnrollment")));
					else
						dtd.setClassofEnrollment("");

					if (cursor.getString(cursor.getColumnIndex("DateofEnrollment")) != null && !cursor.getString(cursor.getColumnIndex("DateofEnrollment")).equalsIgnoreCase("null"))
						dtd.setDateofEnrollment(cursor.getString(cursor.getColumnIndex("DateofEnrollment")));
					else
						dtd.setDateofEnrollment("");
					if (cursor.getString(cursor.getColumnIndex("CreateBy")) != null && !cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null"))
						dtd.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
					else
						dtd.setCreateBy("");
					if (cursor.getString(cursor.getColumnIndex("CreateDate")) != null && !cursor.getString(cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null"))
						dtd.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
					else
						dtd.setCreateDate("");
					if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
						dtd.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
					else
						dtd.setModifyBy("");
					if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
						dtd.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
					else
						dtd.setModifyDate("");
					if (cursor.getString(cursor.getColumnIndex("DeleteBy")) != null && !cursor.getString(cursor.getColumnIndex("DeleteBy")).equalsIgnoreCase("null"))
						dtd.setDeleteBy(cursor.getString(cursor.getColumnIndex("DeleteBy")));
					else
						dtd.setDeleteBy("");
					if (cursor.getString(cursor.getColumnIndex("DeleteDate")) != null && !cursor.getString(cursor.getColumnIndex("DeleteDate")).equalsIgnoreCase("null"))
						dtd.setDeleteDate(cursor.getString(cursor.getColumnIndex("DeleteDate")));
					else
						dtd.setDeleteDate("");
					dtd.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("DeleteFlag")));
					if (cursor.getString(cursor.getColumnIndex("Fyear")) != null && !cursor.getString(cursor.getColumnIndex("Fyear")).equalsIgnoreCase("null"))
						dtd.setFyear(cursor.getString(cursor.getColumnIndex("Fyear")));
					else
						dtd.setFyear("");

					dtd.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
					dtd.setVillageOptionID(cursor.getInt(cursor.getColumnIndex("VillageOptionID")));
					if (cursor.getString(cursor.getColumnIndex("otherSchoolName")) != null && !cursor.getString(cursor.getColumnIndex("otherSchoolName")).equalsIgnoreCase("null"))
						dtd.setOtherSchoolName(cursor.getString(cursor.getColumnIndex("otherSchoolName")));
					else
						dtd.setOtherSchoolName("");

					if (cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")) != null && !cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")).equalsIgnoreCase("null"))
						dtd.setGUIDDTDMobileActivity(cursor.getString(cursor.getColumnIndex("GUIDDTDMobileActivity")));
					else
						dtd.setGUIDDTDMobileActivity("");

					dtd.setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
					dtd.setGender1(cursor.getInt(cursor.getColumnIndex("Gender1")));
					// GUIDDTDActivityID is the join key for types 1 to 10 and 20 to 24.
					if (cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) != null && !cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null"))
						dtd.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
					else
						dtd.setGUIDDTDActivityID("");
					if (cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")) != null && !cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")).equalsIgnoreCase("null"))
						dtd.setGUIDOtherMobileActivity(cursor.getString(cursor.getColumnIndex("GUIDOtherMobileActivity")));
					else
						dtd.setGUIDOtherMobileActivity("");

					list.add(dtd);
				}
				// The cursor is closed only after every row has been read.
				cursor.close();
			}
		} catch (Exception e) {
			// Every failure is logged and swallowed. If it happens mid-loop, the caller receives
			// the rows read so far.
			Log.e("DataProvider", "Error in Tbldtd2018 :: " + e.getMessage());
		}
		return list;
	}

    }
