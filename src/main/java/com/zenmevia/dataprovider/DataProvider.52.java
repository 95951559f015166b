package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblEnrolment;

import java.util.ArrayList;

public class DataProvider {

	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS ;

	private Cursor cursor ;
	
	/**
	 * Inserts one tblQuestion row with IsUpload always 0. The three text values are bound as
	 * parameters, while the four ints are concatenated into the SQL text. Any failure, including a
	 * null dbEDUCATEGIRLS since this method never opens it, is only printed, and the caller cannot
	 * tell whether the row was written.
	 */
	public void saveQuestion(String guid,String schoolcode,String date,int sr,int mobpaper,int newsr,int collect){

		String selectQuery = "";
		try{

			selectQuery = "Insert into tblQuestion("+
					     "GUID"+
					     ",SchoolCode"+
					     ",Date"+
					     ",SR"+
					     ",MobPaper"+
					     ",IsUpload"+
					     ",NewSR"+
					     ",Collect"+
					     ")"+

					     " values(?"+
					     ",?"+
					     ",?"+
					     ","+sr+""+
					     ","+mobpaper+""+
					     ",0"+
					     ","+newsr+""+
					     ","+collect+
					     ")";
			
			// Text values are bound as parameters; String.valueOf keeps a null argument stored as "null"
			dbEDUCATEGIRLS.execSQL(selectQuery, new Object[]{String.valueOf(guid), String.valueOf(schoolcode), String.valueOf(date)});
		}
		catch(Exception ex){
			// The exception is swallowed, so the insert is lost without any signal to the caller.
			System.out.println(ex);
		}

	}
		
	  /**
	   * IsComplete here selects a query mode from 1 to 7 and is not compared against the
	   * IsComplete column directly. Any other value leaves no query selected. Returns null if the
	   * cursor is null, an empty list when nothing matches, and, if an exception is thrown
	   * mid-loop, only the rows read before it.
	   */
	  public ArrayList<tblEnrolment>getEnrolmentDatanew(String childcode, int IsComplete, String SchoolCode,int FormNo){
		  
		  String WhereClause="";
		  String[] WhereArgs = null;
		  
		  if (IsComplete==1)
		  {
			  // Mode 1 looks up one child by UniqueChildCode. A null childcode becomes the text
			  // "null" through String.valueOf, so it matches only rows stored with that literal
			  // text.
			  WhereClause="Select * from tblEnrolment where UniqueChildCode=? and DeleteFlag=1";
			  WhereArgs = new String[]{String.valueOf(childcode)};
		  }
		  else if (IsComplete==2)
		  {
			  // Modes 2 to 5 all filter by school and DeleteFlag=1 and return the newest
			  // ActivityDate first. Each mode after 2 narrows by IsComplete and, for mode 5,
			  // SealSign.
			  WhereClause="Select * from tblEnrolment where SchoolCode=? and DeleteFlag=1 order by ActivityDate desc";
			  WhereArgs = new String[]{String.valueOf(SchoolCode)};
		  }
		  else if (IsComplete==3)
		  {
			  WhereClause="Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and DeleteFlag=1  order by ActivityDate desc";
			  WhereArgs = new String[]{String.valueOf(SchoolCode)};
		  }
		  else if (IsComplete==4)
		  {
			  WhereClause ="Select * from tblEnrolment where SchoolCode=? and IsComplete=2 and DeleteFlag=1  order by ActivityDate desc";
			  WhereArgs = new String[]{String.valueOf(SchoolCode)};
		  }
		  else if (IsComplete==5)
		  {
			  WhereClause ="Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and SealSign=1 and DeleteFlag=1  order by ActivityDate desc";
			  WhereArgs = new String[]{String.valueOf(SchoolCode)};
		  }
		  else if (IsComplete==6)
		  {
			  // FormNo is concatenated rather than bound. Rows are those not yet sealed, or sealed
			  // but with Is_Edited=0, ordered by EnrolmentDate and then Serial.
			  WhereClause="Select * from tblEnrolment where SchoolCode=? and FormNo=" + FormNo + " and (SealSign=0 or (SealSign=1 and Is_Edited=0)) and IsComplete=1 and DeleteFlag=1 order by EnrolmentDate,Serial";
			  WhereArgs = new String[]{String.valueOf(SchoolCode)};
		  }
		  else if (IsComplete==7)
		  {
			  // The outer SealSign=1 removes the inner 0, 2 and 3 alternatives. The result is
			  // therefore IsComplete=1, SealSign=1 and Is_Edited=0 for the school, with no ORDER
			  // BY, so row order is not fixed.
			  WhereClause="Select * from (Select * from tblEnrolment where SchoolCode=? and IsComplete=1 and (SealSign=0 or SealSign=2 or SealSign=3 or Is_Edited=0)) where SealSign=1";
			  WhereArgs = new String[]{String.valueOf(SchoolCode)};
		  }
		  ArrayList<tblEnrolment> EnrolmentArray = null;
		  cursor= null;
		  try {
			 // The database is opened lazily and kept in the field, so later calls reuse the same
			 // handle.
			 if (dbEDUCATEGIRLS == null) {
				  dbEDUCATEGIRLS = dbHelper.getDatabase();
			    }
			 cursor=	 dbEDUCATEGIRLS.rawQuery(WhereClause,WhereArgs);
			 if(cursor == null)
				 return EnrolmentArray;
			 
			 // The list exists from here on. An exception thrown later returns this list with
			 // whatever rows were already added, rather than null.
			 EnrolmentArray = new ArrayList<tblEnrolment>();
			 // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			 // body never runs and an empty list is returned.
			 cursor.moveToFirst();

		     while (!cursor.isAfterLast())
		     {
		    	 tblEnrolment  objEnrolmentTable = new tblEnrolment();
		     
		    	 // Text columns map both SQL NULL and the literal string "null" (in any letter
		    	 // case) to "". The literal case matters because saveQuestion-style String.valueOf
		    	 // writes store a null argument as "null". A column name missing from the result
		    	 // makes getColumnIndex return -1, and the read then throws into the catch below.
		    	 if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
                 }
                 else
                 {
                	 objEnrolmentTable.setUniqueChildCode("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ChildCode")) != null && !cursor.getString(cursor.getColumnIndex("ChildCode")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setChildCode(cursor.getString(cursor.getColumnIndex("ChildCode")));
                 }
                 else
                 {
                	 objEnrolmentTable.setChildCode("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("Serial")) != null && !cursor.getString(cursor.getColumnIndex("Serial")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setSerial(cursor.getString(cursor.getColumnIndex("Serial")));
                 }
                 else
                 {
                	 objEnrolmentTable.setSerial("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("SamgraID")) != null && !cursor.getString(cursor.getColumnIndex("SamgraID")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setSamgraID(cursor.getString(cursor.getColumnIndex("SamgraID")));
                 }
                 else
                 {
                	 objEnrolmentTable.setSamgraID("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ChildName")) != null && !cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null"))
		    	 {
		    		 objEnrolmentTable.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
		    	 }
		    	 else
		    	 {
		    		 objEnrolmentTable.setChildName("");
		    	 }
		    	 if (cursor.getString(cursor.getColumnIndex("ChildLastName")) != null && !cursor.getString(cursor.getColumnIndex("ChildLastName")).equalsIgnoreCase("null"))
		    	 {
                	 objEnrolmentTable.setChildLastName(cursor.getString(cursor.getColumnIndex("ChildLastName")));
                 }
                 else
                 {
                	 objEnrolmentTable.setChildLastName("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("DOB")) != null && !cursor.getString(cursor.getColumnIndex("DOB")).equalsIgnoreCase("null"))
		    	 {
                	 objEnrolmentTable.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
                 }
                 else 
                 {
                	 objEnrolmentTable.setDOB("");
                 }
		    	 // Integer columns read through getInt, so a SQL NULL comes back as 0 and cannot
		    	 // be told apart from a stored 0.
		    	 objEnrolmentTable.setChildClass(cursor.getInt(cursor.getColumnIndex("Class")));	
		    	 objEnrolmentTable.setCategory(cursor.getInt(cursor.getColumnIndex("Category")));
		    	 
		    	 if (cursor.getString(cursor.getColumnIndex("FatherName")) != null && !cursor.getString(cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
                 }
                 else
                 {
                	 objEnrolmentTable.setFatherName("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("FatherLastName")) != null && !cursor.getString(cursor.getColumnIndex("FatherLastName")).equalsIgnoreCase("null"))
                 {
                	 objEnrolmentTable.setFatherLastName(cursor.getString(cursor.getColumnIndex("FatherLastName")));
                 }
                 else
                 {
                	 objEnrolmentTable.setFatherLastName("");
                 }

		    	 if (cursor.getString(cursor.getColumnIndex("EnrolmentDate")) != null && !cursor.getString(cursor.getColumnIndex("EnrolmentDate")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setEnrolmentDate(cursor.getString(cursor.getColumnIndex("EnrolmentDate")));
                 }
                 else
                 {
                	 objEnrolmentTable.setEnrolmentDate("");
                 }
		    	 objEnrolmentTable.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
		    	 objEnrolmentTable.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
		    	 objEnrolmentTable.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("DeleteFlag")));

				 if (cursor.getString(cursor.getColumnIndex("Createdate")) != null && !cursor.getString(cursor.getColumnIndex("Createdate")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setCreatedate(cursor.getString(cursor.getColumnIndex("Createdate")));
                 }
                 else
                 {
                	 objEnrolmentTable.setCreatedate("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("CreateBy")) != null && !cursor.getString(cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setCreateBy(cursor.getString(cursor.getColumnIndex("CreateBy")));
                 }
                 else
                 {
                	 objEnrolmentTable.setCreateBy("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                 }
                 else
                 {
                	 objEnrolmentTable.setActivityDate("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                 }
                 else
                 {
                	 objEnrolmentTable.setVillageCode("");
                 }
				 objEnrolmentTable.setAgeAson(cursor.getInt(cursor.getColumnIndex("AgeAson")));
		    	 if (cursor.getString(cursor.getColumnIndex("AsOnDate")) != null && !cursor.getString(cursor.getColumnIndex("AsOnDate")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setAsOnDate(cursor.getString(cursor.getColumnIndex("AsOnDate")));
                 }
                 else
                 {
                	 objEnrolmentTable.setAsOnDate("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("Session")) != null && !cursor.getString(cursor.getColumnIndex("Session")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setSession(cursor.getString(cursor.getColumnIndex("Session")));
                 }
                 else
                 {
                	 objEnrolmentTable.setSession("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                 }
                 else
                 {
                	 objEnrolmentTable.setSchoolCode("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ModifyDate")) != null && !cursor.getString(cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setModifyDate(cursor.getString(cursor.getColumnIndex("ModifyDate")));
                 }
                 else
                 {
                	 objEnrolmentTable.setModifyDate("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ModifyBy")) != null && !cursor.getString(cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setModifyBy(cursor.getString(cursor.getColumnIndex("ModifyBy")));
                 }
                 else
                 {
                	 objEnrolmentTable.setModifyBy("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("HouseNo")) != null && !cursor.getString(cursor.getColumnIndex("HouseNo")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setHouseNo(cursor.getString(cursor.getColumnIndex("HouseNo")));
                 }
                 else
                 {
                	 objEnrolmentTable.setHouseNo("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("D2dChildCode")) != null && !cursor.getString(cursor.getColumnIndex("D2dChildCode")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setD2dChildCode(cursor.getString(cursor.getColumnIndex("D2dChildCode")));
                 }
                 else
                 {
                	 objEnrolmentTable.setD2dChildCode("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ChildNameH")) != null && !cursor.getString(cursor.getColumnIndex("ChildNameH")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setChildNameH(cursor.getString(cursor.getColumnIndex("ChildNameH")));
                 }
                 else
                 {
                	 objEnrolmentTable.setChildNameH("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("ChildLastNameH")) != null && !cursor.getString(cursor.getColumnIndex("ChildLastNameH")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setChildLastNameH(cursor.getString(cursor.getColumnIndex("ChildLastNameH")));
                 }
                 else
                 {
                	 objEnrolmentTable.setChildLastNameH("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("FatherNameH")) != null && !cursor.getString(cursor.getColumnIndex("FatherNameH")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setFatherNameH(cursor.getString(cursor.getColumnIndex("FatherNameH")));
                 }
                 else
                 {
                	 objEnrolmentTable.setFatherNameH("");
                 }
		    	 if (cursor.getString(cursor.getColumnIndex("FatherLastNameH")) != null && !cursor.getString(cursor.getColumnIndex("FatherLastNameH")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setFatherLastNameH(cursor.getString(cursor.getColumnIndex("FatherLastNameH")));
                 }
                 else
                 {
                	 objEnrolmentTable.setFatherLastNameH("");
                 }
	
		    	 objEnrolmentTable.setIsComplete(cursor.getInt(cursor.getColumnIndex("IsComplete")));
				 objEnrolmentTable.setIsDTD(cursor.getInt(cursor.getColumnIndex("IsDTD")));
				 objEnrolmentTable.setSealSign(cursor.getInt(cursor.getColumnIndex("SealSign")));
				 
		    	 if (cursor.getString(cursor.getColumnIndex("SealFormImage")) != null && !cursor.getString(cursor.getColumnIndex("SealFormImage")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setSealFormImage(cursor.getString(cursor.getColumnIndex("SealFormImage")));
                 }
                 else
                 {
                	 objEnrolmentTable.setSealFormImage("");
                 }
		    	 
		    	 objEnrolmentTable.setSource(cursor.getInt(cursor.getColumnIndex("Source")));
		    	 objEnrolmentTable.setFormNo(cursor.getInt(cursor.getColumnIndex("FormNo")));
		    	 objEnrolmentTable.setIsSameVillage(cursor.getInt(cursor.getColumnIndex("IsSameVillage")));
		    	 
		    	 if (cursor.getString(cursor.getColumnIndex("VillageName")) != null && !cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null"))
                 {
		    		 objEnrolmentTable.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                 }
                 else
                 {
                	 objEnrolmentTable.setVillageName("");
                 }
		    	 // The RejectReason column feeds setReason, so the column and property names
		    	 // differ here.
		    	 objEnrolmentTable.setReason(cursor.getInt(cursor.getColumnIndex("RejectReason")));
		    	
		    	 
		    	 EnrolmentArray.add(objEnrolmentTable);
		    	 cursor.moveToNext();
		     }
		     // The cursor is closed only on the normal path and is not closed when an exception is
		     // caught.
		     cursor.close();
		   return EnrolmentArray;	  
	      }
		  catch (Exception ex)
	      {
			Log.e("DataProvider", "Error in TblBaselineactivity :: " + ex.getMessage());
	      }
		  
		return EnrolmentArray;
		 
	}
	
	 
}
