package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_MstUser;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;

public class DataProvider { 
	private Cursor cursor=null;
 	private DatabaseHelper dbHelper;
	public SQLiteDatabase dbEDUCATEGIRLS;
	
	 public ArrayList<Tbl_mstLookup> getTbl_mstLookup(String lookupFlag, int language) {
	        String query =
	            "Select * from mstLookup where LookupFlag = ?" +
	            " order by LookupCode  ";
	        // a null flag is matched as the text 'null'
	        String[] args = new String[]{String.valueOf(lookupFlag)};
	        ArrayList<Tbl_mstLookup> returnArray = null;
	        this.cursor = null;
	        try {
	            if (dbEDUCATEGIRLS ==null) {
	                dbEDUCATEGIRLS = dbHelper.getDatabase();         
	            }
	            // load the contents into an arraylist if all is well
	            this.cursor = dbEDUCATEGIRLS.rawQuery(query, args);
	            if (this.cursor != null) {
	                returnArray = new ArrayList<Tbl_mstLookup>();
	                
	                // now lets populate the datatatype instances from the resultset
	                for (this.cursor.moveToFirst();
	                     !(this.cursor.isAfterLast());
	                     this.cursor.moveToNext()) {
	                    Tbl_mstLookup    it = new Tbl_mstLookup();  
	                    int index = -1;

	                    index = this.cursor.getColumnIndex("LookupFlag");
	                    
	                      if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setLookupFlag("");
	                } else
	                    it.setLookupFlag(this.cursor.getString(index));
	                    index = this.cursor.getColumnIndex("LookupCode");
	                    it.setLookupCode(this.cursor.getInt(index));

	                    index = this.cursor.getColumnIndex("SeqNo");
	                    it.setSeqNo(this.cursor.getInt(index));

	                    index = this.cursor.getColumnIndex("Active");
	                    it.setActive(this.cursor.getInt(index));

	                    index = this.cursor.getColumnIndex("Description");
	                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
		                    it.setDescription("");
		                } else
	                    it.setDescription(this.cursor.getString(index));
	                    
	                    index = this.cursor.getColumnIndex("Language");
	                    it.setLanguage(this.cursor.getInt(index));

	                    index = this.cursor.getColumnIndex("IsDefault");
	                    it.setIsDefault(this.cursor.getInt(index));

	                    index = this.cursor.getColumnIndex("RequiresQualifier");
	                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
		                    it.setRequiresQualifier("");
		                } else
		                    it.setRequiresQualifier(this.cursor.getString(index));

	                    returnArray.add(it);
	                    it = null;
	                }

	                // lets close off the cursor to be on the safe side.
	                this.cursor.close();
	            }
	        } catch (Exception ex) {
	            Log.e("DataProvider", "Error in Tbllookup :: " +
	                  ex.getMessage());
	        }
	        return returnArray;
	    }
	 public ArrayList<Tbl_mstLookup> getTbl_mstLookup2(String lookupFlag, int flag,String StnCode,int level,String date,String currentdate){
			String query="";
			String[] args = null;
			if(date.compareTo(currentdate)!=0) {
			 query = 
					 "Select * from mstLookup where LOOKupflag='STN' and lookupcode >=(Select status from tblDTD where UniqueChildCode=?)";
			 args = new String[]{String.valueOf(StnCode)};
			} else
				 query = 
						 "Select * from mstLookup where LOOKupflag='STN' and lookupcode >="+level;
			ArrayList<Tbl_mstLookup> returnArray = null;
			this.cursor = null;
			try {
				if (dbEDUCATEGIRLS ==null) {
					dbEDUCATEGIRLS = dbHelper.getDatabase();         
				}
				// load the contents into an arraylist if all is well
				this.cursor = dbEDUCATEGIRLS.rawQuery(query, args);
				if (this.cursor != null) {
					returnArray = new ArrayList<Tbl_mstLookup>();
					
					// now lets populate the datatatype instances from the resultset
					for (this.cursor.moveToFirst();
							!(this.cursor.isAfterLast());
							this.cursor.moveToNext()) {
						Tbl_mstLookup    it = new Tbl_mstLookup();  
						int index = -1;

						index = this.cursor.getColumnIndex("LookupFlag");
						
						  if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
						it.setLookupFlag("");
					} else
						it.setLookupFlag(this.cursor.getString(index));
						index = this.cursor.getColumnIndex("LookupCode");
						it.setLookupCode(this.cursor.getInt(index));

						index = this.cursor.getColumnIndex("SeqNo");
						it.setSeqNo(this.cursor.getInt(index));

						index = this.cursor.getColumnIndex("Active");
						it.setActive(this.cursor.getInt(index));

						index = this.cursor.getColumnIndex("Description");
						if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
							it.setDescription("");
						} else
						it.setDescription(this.cursor.getString(index));
						
						index = this.cursor.getColumnIndex("Language");
						it.setLanguage(this.cursor.getInt(index));

						index = this.cursor.getColumnIndex("IsDefault");
						it.setIsDefault(this.cursor.getInt(index));

						index = this.cursor.getColumnIndex("RequiresQualifier");
						if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
							it.setRequiresQualifier("");
						} else
							it.setRequiresQualifier(this.cursor.getString(index));

						returnArray.add(it);
						it = null;
					}

					// lets close off the cursor to be on the safe side.
					this.cursor.close();
				}
			} catch (Exception ex) {
				Log.e("DataProvider", "Error in Tbllookup :: " +
						ex.getMessage());
			}
			return returnArray;
		}
	public ArrayList<Tbl_MstUser> getTbl_MstUser(String usename,String pass) {
		   
        String query =
            "Select * from MstUser where Lower(UserName)=?"+
            " and Password=?"; 
        String[] args = new String[]{usename.toLowerCase(), String.valueOf(pass)};
        ArrayList<Tbl_MstUser> returnArray = null;
        this.cursor = null;
        try {
            if (dbEDUCATEGIRLS==null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();         
            }
            // load the contents into an arraylist if all is well
            this.cursor = dbEDUCATEGIRLS.rawQuery(query, args);
            if (this.cursor != null) {
                returnArray = new ArrayList<Tbl_MstUser>();
                
                // now lets populate the datatatype instances from the resultset
                for (this.cursor.moveToFirst();
                     !(this.cursor.isAfterLast());
                     this.cursor.moveToNext()) {
                    Tbl_MstUser    it = new Tbl_MstUser();  
                    int index = -1;

                    index = this.cursor.getColumnIndex("UserID");
                    it.setUserID(this.cursor.getInt(index));

                    index = this.cursor.getColumnIndex("UserName");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setUserName("");
	                } else
	                    it.setUserName(this.cursor.getString(index));

                    index = this.cursor.getColumnIndex("Password");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setPassword("");
	                } else
	                it.setPassword(this.cursor.getString(index));

                    index = this.cursor.getColumnIndex("UserLevel");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setUserLevel("");
	                } else
	                    it.setUserLevel(this.cursor.getString(index));

                    index = this.cursor.getColumnIndex("StaffID");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setStaffID("");
	                } else
	                    it.setStaffID(this.cursor.getString(index));

                    index = this.cursor.getColumnIndex("Role");
                    it.setRole(this.cursor.getInt(index));

                    index = this.cursor.getColumnIndex("Statecode");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setStatecode("");
	                } else
	                    it.setStatecode(this.cursor.getString(index));

                    index = this.cursor.getColumnIndex("DistrictCode");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setDistrictCode("");
	                } else
                    it.setDistrictCode(this.cursor.getString(index));
                                     

                    index = this.cursor.getColumnIndex("BlockCode");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setBlockCode("");
	                } else
	                    it.setBlockCode(this.cursor.getString(index));
                                  

                    index = this.cursor.getColumnIndex("Villagecode");
                    if(this.cursor.getString(index) == null || this.cursor.getString(index).equalsIgnoreCase("null")){
	                    it.setVillagecode("");
	                } else
	                    it.setVillagecode(this.cursor.getString(index));
                   

                    returnArray.add(it);
                    it = null;
                }

                // lets close off the cursor to be on the safe side.
                this.cursor.close();
            }
        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tbluserrole:: " +
                  ex.getMessage());
        }
        return returnArray;
    }

}
