package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.object.tblEnrolment;

import java.util.ArrayList;

/**
 * Reads rows of tblEnrolment through a database handle that is opened lazily and kept in a field,
 * so later calls reuse it.
 */
public class DataProvider {

	public SQLiteDatabase dbEDUCATEGIRLS;
	private DatabaseHelper dbHelper;
	private Cursor cursor;

	
	/**
	 * Turns every tblEnrolment row with Is_Edited=0 into a tblEnrolment object. With no matching
	 * rows the result is an empty list, not null. Any failure is printed and swallowed rather than
	 * thrown, so callers must handle both null and a shortened list.
	 */
	public ArrayList<tblEnrolment> getEnrolmentUpload(String subQuery) {
		cursor = null;
		// Stays null on errors before the query; rows read before a later error are still returned
		ArrayList<tblEnrolment> hw_enrolment = null;
		try {
			// Opens the database only on first use. Once a handle is set it is never replaced
			// here, even if it has since been closed.
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			String selectedColumns = "*";
			String rawSQLQuery = "select " + selectedColumns
					+ " from tblEnrolment where Is_Edited=0 ";
			// The filter is fixed text with no bound arguments.
			cursor = dbEDUCATEGIRLS.rawQuery(rawSQLQuery, null);
			// Only a null cursor returns null here. This is the one exit where null is returned
			// after the query has run.
			if (cursor == null) {
				return null;
			}
			hw_enrolment = new ArrayList<tblEnrolment>();
			// A fresh object is built for each row, so list entries never share state.
			tblEnrolment objEnrolmentOutput = null;
			// On an empty result moveToFirst leaves the cursor after the last row. The loop then
			// never runs and the empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				objEnrolmentOutput = new tblEnrolment();
				// Text columns follow one rule: both SQL NULL and the literal text "null", in any
				// letter case, become "". For example, "NULL" and "Null" both map to "", while
				// "nulls" is kept as is. Callers can therefore never tell a stored "null" string
				// apart from a missing value.
				if (cursor
						.getString(cursor.getColumnIndex("UniqueChildCode")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("UniqueChildCode"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setUniqueChildCode(cursor.getString(cursor
									.getColumnIndex("UniqueChildCode")));
				else
					objEnrolmentOutput.setUniqueChildCode("");

				if (cursor.getString(cursor.getColumnIndex("ChildCode")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ChildCode"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setChildCode(cursor.getString(cursor
									.getColumnIndex("ChildCode")));
				else
					objEnrolmentOutput.setChildCode("");

				if (cursor.getString(cursor.getColumnIndex("Serial")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Serial"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setSerial(cursor.getString(cursor
									.getColumnIndex("Serial")));
				else
					objEnrolmentOutput.setSerial("");

				if (cursor.getString(cursor.getColumnIndex("TemporaryID")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("TemporaryID"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setTemporaryID(cursor.getString(cursor
									.getColumnIndex("TemporaryID")));
				else
					objEnrolmentOutput.setTemporaryID("");

				if (cursor.getString(cursor.getColumnIndex("SamgraID")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("SamgraID"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setSamgraID(cursor.getString(cursor
									.getColumnIndex("SamgraID")));
				else
					objEnrolmentOutput.setSamgraID("");

				if (cursor.getString(cursor.getColumnIndex("ChildName")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ChildName"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setChildName(cursor.getString(cursor
									.getColumnIndex("ChildName")));
				else
					objEnrolmentOutput.setChildName("");

				if (cursor.getString(cursor.getColumnIndex("ChildLastName")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ChildLastName"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setChildLastName(cursor.getString(cursor
									.getColumnIndex("ChildLastName")));
				else
					objEnrolmentOutput.setChildLastName("");

				if (cursor.getString(cursor.getColumnIndex("DOB")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("DOB"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setDOB(cursor.getString(cursor
									.getColumnIndex("DOB")));
				else
					objEnrolmentOutput.setDOB("");

				// The table column is named Class but is stored through setChildClass, so a rename
				// must change only the string, not the setter.
				objEnrolmentOutput.setChildClass(cursor.getInt(cursor
						.getColumnIndex("Class")));
				// Integer columns get no null check. A NULL cell yields whatever getInt returns
				// for it, with no "" or sentinel distinction.
				objEnrolmentOutput.setCategory(cursor.getInt(cursor
						.getColumnIndex("Category")));
				objEnrolmentOutput.setIsPicTaken(cursor.getInt(cursor
						.getColumnIndex("IsPicTaken")));

				if (cursor.getString(cursor.getColumnIndex("FatherName")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("FatherName"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setFatherName(cursor.getString(cursor
									.getColumnIndex("FatherName")));
				else
					objEnrolmentOutput.setFatherName("");

				// Each named column must exist in tblEnrolment. If one is missing, getColumnIndex
				// returns -1 and the read throws. The loop then stops, and only the rows completed
				// before that one are returned.
				if (cursor.getString(cursor
						.getColumnIndex("FatherLastName")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("FatherLastName"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setFatherLastName(cursor.getString(cursor
									.getColumnIndex("FatherLastName")));
				else
					objEnrolmentOutput.setFatherLastName("");

				if (cursor.getString(cursor
						.getColumnIndex("EnrolmentDate")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("EnrolmentDate"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setEnrolmentDate(cursor.getString(cursor
									.getColumnIndex("EnrolmentDate")));
				else
					objEnrolmentOutput.setEnrolmentDate("");

				objEnrolmentOutput.setGender(cursor.getInt(cursor
						.getColumnIndex("Gender")));
				objEnrolmentOutput.setStatus(cursor.getInt(cursor
						.getColumnIndex("Status")));
				objEnrolmentOutput.setDeleteFlag(cursor.getInt(cursor
						.getColumnIndex("DeleteFlag")));

				if (cursor.getString(cursor.getColumnIndex("Createdate")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Createdate"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setCreatedate(cursor.getString(cursor
									.getColumnIndex("Createdate")));
				else
					objEnrolmentOutput.setCreatedate("");

				if (cursor.getString(cursor.getColumnIndex("CreateBy")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("CreateBy"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setCreateBy(cursor.getString(cursor
									.getColumnIndex("CreateBy")));
				else
					objEnrolmentOutput.setCreateBy("");

				if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ActivityDate"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setActivityDate(cursor.getString(cursor
									.getColumnIndex("ActivityDate")));
				else
					objEnrolmentOutput.setActivityDate("");

				if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("VillageCode"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setVillageCode(cursor.getString(cursor
									.getColumnIndex("VillageCode")));
				else
					objEnrolmentOutput.setVillageCode("");

				objEnrolmentOutput.setAgeAson(cursor.getInt(cursor
						.getColumnIndex("AgeAson")));

				if (cursor.getString(cursor.getColumnIndex("AsOnDate")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("AsOnDate"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setAsOnDate(cursor.getString(cursor
									.getColumnIndex("AsOnDate")));
				else
					objEnrolmentOutput.setAsOnDate("");

				if (cursor.getString(cursor.getColumnIndex("Session")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Session"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setSession(cursor.getString(cursor
									.getColumnIndex("Session")));
				else
					objEnrolmentOutput.setSession("");

				if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("SchoolCode"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setSchoolCode(cursor.getString(cursor
									.getColumnIndex("SchoolCode")));
				else
					objEnrolmentOutput.setSchoolCode("");

				if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ModifyDate"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setModifyDate(cursor.getString(cursor
									.getColumnIndex("ModifyDate")));
				else
					objEnrolmentOutput.setModifyDate("");

				if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ModifyBy"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setModifyBy(cursor.getString(cursor
									.getColumnIndex("ModifyBy")));
				else
					objEnrolmentOutput.setModifyBy("");

				if (cursor.getString(cursor.getColumnIndex("HouseNo")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("HouseNo"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setHouseNo(cursor.getString(cursor
									.getColumnIndex("HouseNo")));
				else
					objEnrolmentOutput.setHouseNo("");

				if (cursor.getString(cursor.getColumnIndex("D2dChildCode")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("D2dChildCode"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setD2dChildCode(cursor.getString(cursor
									.getColumnIndex("D2dChildCode")));
				else
					objEnrolmentOutput.setD2dChildCode("");

				if (cursor.getString(cursor.getColumnIndex("ChildNameH")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ChildNameH"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setChildNameH(cursor.getString(cursor
									.getColumnIndex("ChildNameH")));
				else
					objEnrolmentOutput.setChildNameH("");

				if (cursor.getString(cursor
						.getColumnIndex("ChildLastNameH")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("ChildLastNameH"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setChildLastNameH(cursor.getString(cursor
									.getColumnIndex("ChildLastNameH")));
				else
					objEnrolmentOutput.setChildLastNameH("");

				if (cursor.getString(cursor.getColumnIndex("FatherNameH")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("FatherNameH"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setFatherNameH(cursor.getString(cursor
									.getColumnIndex("FatherNameH")));
				else
					objEnrolmentOutput.setFatherNameH("");

				if (cursor.getString(cursor
						.getColumnIndex("FatherLastNameH")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("FatherLastNameH"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setFatherLastNameH(cursor.getString(cursor
									.getColumnIndex("FatherLastNameH")));
				else
					objEnrolmentOutput.setFatherLastNameH("");

				// The flag-like integers are copied as stored, with no range check or mapping to
				// booleans.
				objEnrolmentOutput.setIsComplete(cursor.getInt(cursor
						.getColumnIndex("IsComplete")));
				objEnrolmentOutput.setIsDTD(cursor.getInt(cursor
						.getColumnIndex("IsDTD")));
				objEnrolmentOutput.setSealSign(cursor.getInt(cursor
						.getColumnIndex("SealSign")));
				objEnrolmentOutput.setSource(cursor.getInt(cursor
						.getColumnIndex("Source")));
				objEnrolmentOutput.setFormNo(cursor.getInt(cursor
						.getColumnIndex("FormNo")));

				if (cursor.getString(cursor
						.getColumnIndex("SealFormImage")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("SealFormImage"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setSealFormImage(cursor.getString(cursor
									.getColumnIndex("SealFormImage")));
				else
					objEnrolmentOutput.setSealFormImage("");

				objEnrolmentOutput.setIsSameVillage(cursor.getInt(cursor
						.getColumnIndex("IsSameVillage")));

				if (cursor.getString(cursor
						.getColumnIndex("VillageName")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("VillageName"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setVillageName(cursor.getString(cursor
									.getColumnIndex("VillageName")));
				else
					objEnrolmentOutput.setVillageName("");

				objEnrolmentOutput.setReasonFlag(cursor.getInt(cursor
						.getColumnIndex("ReasonFlag")));
				objEnrolmentOutput.setIsDoBoFlag(cursor.getInt(cursor
						.getColumnIndex("IsDoBoFlag")));
				objEnrolmentOutput.setEnrolmentMatching(cursor.getInt(cursor
						.getColumnIndex("EnrolmentMatching")));
				objEnrolmentOutput
						.setMatchFlag(cursor.getInt(cursor.getColumnIndex("MatchFlag")));
				objEnrolmentOutput.setReverseChild(cursor.getInt(cursor
						.getColumnIndex("ReverseChild")));

				if (cursor.getString(cursor.getColumnIndex("MotherName")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("MotherName"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setMotherName(cursor.getString(cursor
									.getColumnIndex("MotherName")));
				else
					objEnrolmentOutput.setMotherName("");

				if (cursor.getString(cursor.getColumnIndex("Latitude")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Latitude"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setLatitude(cursor.getString(cursor
									.getColumnIndex("Latitude")));
				else
					objEnrolmentOutput.setLatitude("");

				if (cursor.getString(cursor.getColumnIndex("Longitude")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("Longitude"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setLongitude(cursor.getString(cursor
									.getColumnIndex("Longitude")));
				else
					objEnrolmentOutput.setLongitude("");

				if (cursor.getString(cursor.getColumnIndex("EnTBcode")) != null
						&& !cursor
								.getString(
										cursor.getColumnIndex("EnTBcode"))
								.equalsIgnoreCase("null"))
					objEnrolmentOutput
							.setEnTBcode(cursor.getString(cursor
									.getColumnIndex("EnTBcode")));
				else
					objEnrolmentOutput.setEnTBcode("");

				objEnrolmentOutput.setTBFC(cursor.getInt(cursor
						.getColumnIndex("TBFC")));

				// A row is added only after every column has been read. A failure partway through
				// a row drops that whole row, not just the bad field.
				hw_enrolment.add(objEnrolmentOutput);
				// Advancing must stay the last step in the loop. Without it isAfterLast never
				// becomes true and the loop never ends.
				cursor.moveToNext();
			}
			// The cursor is closed only on this path. The early null return has no cursor to
			// close, and the exception path leaves it open in the field until the next call
			// replaces it.
			cursor.close();
			return hw_enrolment;
		} catch (Exception e) {
			// The error is only printed. Execution falls through and returns whatever list exists
			// at that point.
			System.out.println(e.toString());
		}
		return hw_enrolment;
	}
	
	
}
