package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the local SQLite data into row objects. Both query methods share the one cursor field and
 * the lazily opened database, so calls on one instance must not overlap.
 */
public class DataProvider {
	 private  DatabaseHelper dbHelper;
	 public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;

	// School activity updates for a village
	public ArrayList<tblActivityUpdate_School> getTbl_SchoolActivityUpdatelist(String vcode, String ActivityDate, int SchoolFlag) {
		// Stays null when opening the database or the query throws. A query with no rows gives an
		// empty list.
		ArrayList<tblActivityUpdate_School> passprovide_list = null;
		String Value="";
		String visitDate="";
		if(ActivityDate!=null && ActivityDate.length()!=0)
		{
			// ActivityDate must be dd-MM-yyyy. Fewer than three dash-separated parts throws here,
			// before the try, so the exception reaches the caller.
			String date[]=ActivityDate.split("-");
			String date1=date[0];
			String month=date[1];
			String year=date[2]+"-";
			// Reorders to yyyy-MM-dd for SQLite DATE(). For example, "05-04-2021" becomes
			// "2021-04-05".
			visitDate=year+month+"-"+date1;
		}

		String[] schoolArgs;
		if(SchoolFlag == 1) {
			// Stored dates are dd-MM-yyyy text. The substr calls rebuild them as yyyy-MM-dd so
			// DATE() compares and sorts them by calendar. This only works when day and month have
			// two digits. Returns the five newest activities on or after 2020-04-01.
			Value = "Select GUID_School,ActivityDate,Name,tblActivityUpdate_School.rowid as rowid from  tblActivityUpdate_School  INNER JOIN mstSchool ON tblActivityUpdate_School.schoolCode = mstSchool.SchoolCodeId  where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and tblActivityUpdate_School.VillageCode=? and DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) >='2020-04-01'  order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC limit 5";
			schoolArgs = new String[]{String.valueOf(vcode)};
		}else{
			// Matches rows created on the visit day. With an empty ActivityDate, visitDate is ""
			// and DATE('') is NULL, so no row matches.
			Value = "Select GUID_School,ActivityDate,Name,tblActivityUpdate_School.rowid as rowid from  tblActivityUpdate_School  INNER JOIN mstSchool ON tblActivityUpdate_School.schoolCode = mstSchool.SchoolCodeId  where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and tblActivityUpdate_School.VillageCode=? and DATE(substr(CreatedOn,7,4)||'-'||substr(CreatedOn,4,2)||'-'||substr(CreatedOn,1,2))=DATE(?) and DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) >='2020-04-01'  order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) DESC";
			schoolArgs = new String[]{String.valueOf(vcode), visitDate};
		}
		this.cursor = null;
		try {
			if (this.dbEDUCATEGIRLS == null)
				this.dbEDUCATEGIRLS = dbHelper.getDatabase();
			this.cursor = this.dbEDUCATEGIRLS.rawQuery(Value, schoolArgs);
			if (this.cursor != null) {
				// arraylist initilization
				passprovide_list = new ArrayList();
				this.cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					tblActivityUpdate_School obj1 = new tblActivityUpdate_School();

					// A stored text "null" counts as missing, the same as SQL NULL, and both
					// become "".
					if (this.cursor.getString(this.cursor.getColumnIndex("GUID_School")) != null
							&& !this.cursor.getString(this.cursor.getColumnIndex("GUID_School")).equalsIgnoreCase("null"))
						obj1.setGUID_School(this.cursor.getString(this.cursor.getColumnIndex("GUID_School")));
					else {
						obj1.setGUID_School("");
					}

					if (this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")) != null
							&& !this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
						obj1.setActivityDate(this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")));
					else {
						obj1.setActivityDate("");
					}

					if (this.cursor.getString(this.cursor.getColumnIndex("Name")) != null
							&& !this.cursor.getString(this.cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
						obj1.setName(this.cursor.getString(this.cursor.getColumnIndex("Name")));
					else {
						obj1.setName("");
					}

					// rowid is aliased in the select so this column name resolves.
					obj1.setRowid(this.cursor.getInt(this.cursor.getColumnIndex("rowid")));

					passprovide_list.add(obj1);

					this.cursor.moveToNext();
				}

				this.cursor.close();
			}
		} catch (Exception e) {
			Log.e("DataProvider", "Error in Tblschoolactivity :: " + e.getMessage());
		}
		return passprovide_list;
	}

    //Get Tbldtd for Showvillage
    public ArrayList<Tbl_DTD> getTbl_DTDshowVillage(String VisitDate, String PIP, String villageCode, int IsNdd, String editTextData, int filter
            , int filterdata, int getstatus, String startdate, String enddate) {
        ArrayList<Tbl_DTD> passprovide_list = null;
        String Value = "",Value1="", date = "",fromdate="",todate="",status="";
        if(VisitDate!=null && VisitDate.length()!=0)
        {
            // VisitDate must be dd-MM-yyyy with two-digit parts.
            String date1[]=VisitDate.split("-");
            fromdate=date1[0];
            todate=date1[1];
            // Builds a yyyyMMdd number string that matches the strftime arithmetic below. For
            // example, "05-04-2021" gives "20210405", and 2021*10000 + 4*100 + 5 = 20210405.
            date=date1[2]+todate+fromdate;
        }

        ArrayList<HashMap<String, String>> k = new ArrayList<>();
        k.clear();
        k=getDynamicVal("select * from mstLookup where LookupFlag ='D2d'");
        if(k.size() > 0){
            Validate.returnintValue(k.get(0).get("LookupCode"));
            Validate.returnintValue(k.get(0).get("SeqNo"));
        }
        // getstatus is an int, so only digits are concatenated into the SQL. Zero or a negative
        // value applies no status filter.
        if(getstatus >0){
            status = "and status in (" + getstatus + ") ";
        }
        ArrayList<String> filterArgs = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        // The length() call is what rejects empty text. A null editTextData throws here when
        // filter is 1, outside the try.
        if (filter==1 && filterdata == 1 && editTextData !="" && editTextData.length() > 0) {
            // A numeric compare, so "07" matches Serial 7.
            Value1 = "and Serial=CAST(? AS NUMERIC) ";
            filterArgs.add(editTextData);
        } else if (filter==1 && filterdata == 2 && editTextData !="" && editTextData.length() > 0) {
            // Both sides are lowercased, so the HHNo match ignores case.
            Value1 = "and Lower(HHNo)=? ";
            filterArgs.add(editTextData.toLowerCase());
        } else if (filter==1 && filterdata == 3 && editTextData !="" && editTextData.length() > 0) {
            // Substring match. A % or _ typed by the user also acts as a wildcard.
            Value1 = "and ChildName like ? ";
            filterArgs.add("%" + editTextData + "%");
        } else if (filter==1 && filterdata == 4 && editTextData !="" && editTextData.length() > 0) {
            Value1 = "and FathersName like ? ";
            filterArgs.add("%" + editTextData + "%");
        }
        // Without filter text, Value1 is empty and these branches list the whole village. Each
        // branch adds the village code before the filter value, in placeholder order.
        if (filter==1) {
            if (filterdata == 1) {
                Value = "select * from tbldTD where VillageCode=? " + Value1 + " " + status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.addAll(filterArgs);
            }
            if (filterdata == 2) {
                Value = "select * from tbldTD where VillageCode=? " + Value1 + " " + status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.addAll(filterArgs);
            }
            if (filterdata == 3) {
                Value = "select * from tbldTD where VillageCode=? " + Value1 + " " + status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.addAll(filterArgs);
            }
            if (filterdata == 4) {
                Value = "select * from tbldTD where VillageCode=? " + Value1 + " " + status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.addAll(filterArgs);
            }
        } else if(filter==4){
            if (filterdata == 1) {
                Value = "select * from tbldTD where VillageCode=? and Serial=CAST(? AS NUMERIC) " + status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.add(String.valueOf(editTextData));
            }
            if (filterdata == 2) {
                Value = "select * from tbldTD where VillageCode=? and  Lower(HHNo)=? "+ status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.add(editTextData.toLowerCase());
            }
            if (filterdata == 3) {
                // This is the only query that joins the mobile activity table. It keeps inactive
                // activities whose ActivityDate falls in the range. startdate and enddate must be
                // yyyy-MM-dd, because date() output is compared as text.
                Value = "SELECT * FROM tbldTD INNER JOIN tblDTDMobileActivity ON tbldTD.GUIDDTDActivityID = tblDTDMobileActivity.GUIDDTDMobileActivity " +
                        "where VillageCode=? and EnrollStatus=1 and BatchID=1 and  ChildName like ? "+ status + " and (IsActive=0 or IsActive IS NULL or IsActive is '') " +
                        "and date(ActivityDate) Between (?) And (?) order by HHNo";
                args.add(String.valueOf(villageCode));
                args.add("%" + editTextData + "%");
                args.add(String.valueOf(startdate));
                args.add(String.valueOf(enddate));
            }
            if (filterdata == 4) {
                Value = "select * from tbldTD where VillageCode=? and FathersName like ? "+ status + " and EnrollStatus=1 and BatchID=1 order by HHNo";
                args.add(String.valueOf(villageCode));
                args.add("%" + editTextData + "%");
            }
        } else{
            // Statuses 0, 1 and 4 always show. Statuses 2 and 3 show only when FirstContactDt
            // falls on the visit date. With an empty VisitDate, both casts give 0, so no status 2
            // or 3 rows appear.
            Value = "select * from tbldTD where VillageCode=? and EnrollStatus=1 and BatchID=1 and status in (0,1,2,3,4) " +
                    " and ((status in (2) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER)) " +
                    "or (status in (3) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER)) or status not in (2,3)) " +
                    "order by HHNo";
            args.add(String.valueOf(villageCode));
            // The same date is added twice, once for each CAST placeholder.
            args.add(date);
            args.add(date);
        }
        this.cursor = null;
        try {
            if (this.dbEDUCATEGIRLS == null)
                this.dbEDUCATEGIRLS = dbHelper.getDatabase();

            // Arguments were added in the same order as the placeholders. The status clause is a
            // literal and takes no argument.
            this.cursor = this.dbEDUCATEGIRLS.rawQuery(Value, args.toArray(new String[0]));
            if (this.cursor != null) {
                // arraylist initilization
                passprovide_list = new ArrayList();
                this.cursor.moveToFirst();
                while (!this.cursor.isAfterLast()) {
                    Tbl_DTD obj1 = new Tbl_DTD();

                    if (this.cursor.getString(this.cursor.getColumnIndex("UniqueChildCode")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null"))
                        obj1.setUniqueChildCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueChildCode")));
                    else {
                        obj1.setUniqueChildCode("");
                    }

                    if (this.cursor.getString(this.cursor.getColumnIndex("VillageCode")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        obj1.setVillageCode(this.cursor.getString(this.cursor.getColumnIndex("VillageCode")));
                    else {
                        obj1.setVillageCode("");
                    }

                    obj1.setSerial(this.cursor.getInt(this.cursor.getColumnIndex("Serial")));

                    if (this.cursor.getString(this.cursor.getColumnIndex("HHNo")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("HHNo")).equalsIgnoreCase("null"))
                        obj1.setHHNo(this.cursor.getString(this.cursor.getColumnIndex("HHNo")));
                    else {
                        obj1.setHHNo("");
                    }

                    if (this.cursor.getString(this.cursor.getColumnIndex("ChildName")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null"))
                        obj1.setChildName(this.cursor.getString(this.cursor.getColumnIndex("ChildName")));
                    else {
                        obj1.setChildName("");
                    }

                    if (this.cursor.getString(this.cursor.getColumnIndex("FathersName")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("FathersName")).equalsIgnoreCase("null"))
                        obj1.setFathersName(this.cursor.getString(this.cursor.getColumnIndex("FathersName")));
                    else {
                        obj1.setFathersName("");
                    }

                    if (this.cursor.getString(this.cursor.getColumnIndex("LastContactDt")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("LastContactDt")).equalsIgnoreCase("null"))
                        obj1.setLastContactDt(this.cursor.getString(this.cursor.getColumnIndex("LastContactDt")));
                    else {
                        obj1.setLastContactDt("");
                    }

                    if (this.cursor.getString(this.cursor.getColumnIndex("FirstContactDt")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("FirstContactDt")).equalsIgnoreCase("null"))
                        obj1.setFirstContactDt(this.cursor.getString(this.cursor.getColumnIndex("FirstContactDt")));
                    else {
                        obj1.setFirstContactDt("");
                    }

                    // Status, EnrollStatus and the other int columns are read without the "null"
                    // text check used for strings.
                    obj1.setStatus(this.cursor.getInt(this.cursor.getColumnIndex("Status")));

                    if (this.cursor.getString(this.cursor.getColumnIndex("Createdate")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("Createdate")).equalsIgnoreCase("null"))
                        obj1.setCreatedate(this.cursor.getString(this.cursor.getColumnIndex("Createdate")));
                    else {
                        obj1.setCreatedate("");
                    }

                    obj1.setEnrollStatus(this.cursor.getInt(this.cursor.getColumnIndex("EnrollStatus")));
                    obj1.setIs_Edited(this.cursor.getInt(this.cursor.getColumnIndex("Is_Edited")));
                    obj1.setTBorFC(this.cursor.getInt(this.cursor.getColumnIndex("TBorFC")));
                    obj1.setFollowUPCount(this.cursor.getInt(this.cursor.getColumnIndex("FollowUPCount")));
                    obj1.setVerified(this.cursor.getInt(this.cursor.getColumnIndex("Verified")));
                    obj1.setGender(this.cursor.getInt(this.cursor.getColumnIndex("Gender")));
                    obj1.setGender1(this.cursor.getInt(this.cursor.getColumnIndex("Gender1")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("GUIDDTDActivityID")) != null
                            && !this.cursor.getString(this.cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null"))
                        obj1.setGUIDDTDActivityID(this.cursor.getString(this.cursor.getColumnIndex("GUIDDTDActivityID")));
                    else {
                        obj1.setGUIDDTDActivityID("");
                    }

                    passprovide_list.add(obj1);
                    this.cursor.moveToNext();
                }
                this.cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());
        }
        return passprovide_list;
    }

}
