package com.zenmevia.dataprovider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataProvider {

	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;
	private DatabaseHelper dbHelper;
	
	/**
	 * For each index k, the arrays tableName, primarykeys and sparr must line up, so all three
	 * need at least tableName.length entries. Each table is read from the JSON key of the same
	 * name.
	 */
	public void importData(JSONObject jobject,String[] tableName,String[][] primarykeys,String[] sparr)
	{
		try
		{
			for(int k=0;k<tableName.length;k++)
			{
				// This catch is per table, so one failing table is logged and the loop moves on to
				// the next one.
				try
				{
				JSONArray jArray = jobject.getJSONArray(tableName[k]);
				// This call also opens dbEDUCATEGIRLS when it is null, so it must run before
				// beginTransaction uses it.
				String[] masterfieldvalues =ReturnMasterFieldValue(tableName[k]);
				// The delete runs before the transaction begins, so a later failure while
				// inserting rows does not undo it. An empty field list still clears the table and
				// then imports nothing.
				ClearMasterData(tableName[k],sparr[k]);
				if (masterfieldvalues.length > 0)
			  	{
					// All rows of one table share one transaction. If any row throws, the catch
					// below skips setTransactionSuccessful and every row written for that table is
					// rolled back.
					dbEDUCATEGIRLS.beginTransaction();				
					try
					{
						// This object is reused across rows. That works because every row puts the
						// same keys again, and optString gives "" for a missing key, so no value
						// carries over from the previous row.
						ContentValues values = new ContentValues();
							for(int i=0;i<jArray.length();i++)
							{
								// Keys are lowercased so they match the lowercase column names
								// from ReturnMasterFieldValue.
								JSONObject jResponse=getIgnoreCase((JSONObject) jArray.getJSONObject(i));
								for(int j=0;j<masterfieldvalues.length;j++)
								{
										String key = masterfieldvalues[j];
									 	String value = Validate.returnStringValue(jResponse.optString(key));
									 	values.put(key, value);
								}
											
						 		// For example, keys {"VillageCode","SchoolCode"} give "villagecode
						 		// =? AND schoolcode =?". An empty key array leaves the clause
						 		// empty, and the update then has no WHERE and touches every row.
						 		String whereClause="";
							 	String[] primarykey=primarykeys[k];
							 	String[] whereArgs=new String[primarykey.length];
                                for(int j=0;j<primarykey.length;j++)
	                            {
                                	if(j == primarykey.length-1 ){
                                		whereClause += primarykey[j].toLowerCase() + " =?";
                                	}	
                                	else{
                                		whereClause += primarykey[j].toLowerCase() + " =?" + " AND ";
                                	}
                                	whereArgs[j]=Validate.returnStringValue(jResponse.optString(primarykey[j].toLowerCase()));
	                            }	
	                            // These branches run after the generic copy so they overwrite the
	                            // raw date strings with converted ones. They also set the flag
	                            // columns to 1 on every downloaded row.
	                            if (tableName[k].equalsIgnoreCase("tblChildRegistrationGyanodaya")) {
	                            	values.put("registrationdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("registrationdate"))));
	                            	values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdate"))));
	                            	values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("modifydate"))));
	                            	values.put("is_edited",1);	
								}
	                            else if (tableName[k].equalsIgnoreCase("tblChildAttendanceGyanodaya")) {
	                            	values.put("attdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("attdate"))));
	                            	values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdate"))));
	                            	values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("modifydate"))));	
	                            	values.put("is_edited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblHousholdExpansion")) {
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("isedited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblSurveyExpansion")) {
	                            	values.put("dob", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("dob"))));
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("isedited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblExpOtherVillageDetails")) {
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("modifydate"))));
	                            	values.put("isedited",1);
	                            	values.put("isimguploaded",1);
								}
	                            else if (tableName[k].equalsIgnoreCase("tblBalikaAndInfluencer")) {
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("isedited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblAudioRecording")) {
	                            	values.put("isuploaded",1);
								}
	                            else if (tableName[k].equalsIgnoreCase("tblChildRegistrationGKPPlus")) {
	                            	values.put("registrationdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("registrationdate"))));
	                            	values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdate"))));
	                            	values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("modifydate"))));
	                            	values.put("is_edited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblChildAttendanceGKPPlus")) {
	                            	values.put("sessiondate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("sessiondate"))));
	                            	values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdate"))));
	                            	values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("modifydate"))));
	                            	values.put("isedited",1);
								}
	                            else if (tableName[k].equalsIgnoreCase("tblHousholdExpansionNew")) {
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("isedited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblSurveyExpansionNew")) {
	                            	values.put("dob", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("dob"))));
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("isedited",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblExpOtherVillageDetailsNew")) {
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("modifydate"))));
	                            	values.put("isedited",1);
	                            	values.put("isimguploaded",1);
	                            }
	                            else if (tableName[k].equalsIgnoreCase("tblBalikaAndInfluencerNew")) {
	                            	values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdon"))));
	                            	values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("updatedon"))));
	                            	values.put("isedited",1);
	                            }
                                else if (tableName[k].equalsIgnoreCase("tblLocationDetails")) {
                                	values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdate"))));
                                	values.put("isuploaded",1);
                                }
                                else if (tableName[k].equalsIgnoreCase("tblSessionWiseDetails")) {
                                	values.put("attdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("attdate"))));
                                	values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jResponse.optString("createdate"))));
                                	values.put("starttime",Validate.datewithtime(Validate.returnStringValue(jResponse.optString("starttime"))));
                                	values.put("endtime",Validate.datewithtime(Validate.returnStringValue(jResponse.optString("endtime"))));
                                	values.put("isuploaded",1);
                                	values.put("isimguploaded",1);
                                }
                            	// update the row matching the primary keys, insert it when none matched
                            	int g=dbEDUCATEGIRLS.update(tableName[k], values, whereClause , whereArgs);
                        		// Only a zero match count leads to an insert. A failed insert
                        		// returns -1 without throwing, so it is not noticed here.
                        		if (g<=0) {
                        			dbEDUCATEGIRLS.insert(tableName[k], null, values);
                        		}
							}
								dbEDUCATEGIRLS.setTransactionSuccessful();
							} catch (Exception e){
								Log.e("error  ", e.toString());
							}finally{
								dbEDUCATEGIRLS.endTransaction();
							}	
				   	}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}	
		}
		catch(Throwable e)
		{
			throw e;
		}
	}
	/**
	 * This returns a copy with every key lowercased. A key equal to "Default" in any case is
	 * stored as "defaultvalue". When two keys differ only in case, whichever comes later in
	 * iteration wins. If an error happens partway, the keys copied so far are returned.
	 */
	public JSONObject getIgnoreCase(JSONObject object){
		JSONObject object_127A = new JSONObject();
		try {
			
		final Iterator<?> keys_127A = object.keys();
		while(keys_127A.hasNext()){
		final String key_127A = (String) keys_127A.next();
		if(key_127A!=null)
		{
		if (key_127A.equalsIgnoreCase("Default")) 
		    object_127A.put("defaultvalue".toLowerCase(), object.get(key_127A));
		else
		    object_127A.put(key_127A.toLowerCase(), object.get(key_127A));
		}
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return object_127A;


		}
	public String[] ReturnMasterFieldValue(String TableName) {
		String[] MasterFieldValue = null;
		String sql = "PRAGMA table_info (" + TableName + ")";
		cursor = null;
		try {
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();

			cursor = dbEDUCATEGIRLS.rawQuery(sql, null);

			if (cursor != null) {
				// Only tblcasedetails reserves one slot fewer for the skipped isbookmarked column.
				// On other tables, a skipped column leaves the last slot null.
				if (TableName.equalsIgnoreCase("tblcasedetails")) {
					MasterFieldValue = new String[cursor.getCount() - 1];
				} else{
					MasterFieldValue = new String[cursor.getCount()];
				}
				// On an empty result, isAfterLast is already true, so the loop does not run.
				cursor.moveToFirst();
				int index = 0;
				while (!cursor.isAfterLast()) {
					if (!cursor.getString(1).toLowerCase().equals("isbookmarked")) {
						MasterFieldValue[index] = cursor.getString(1).toLowerCase();
						index++;
					}
					cursor.moveToNext();
				}
				cursor.close();
			}

		} catch (Exception e) {
			Log.e("DataProvider","Error in ReturnMasterFieldValue :: "+ e.getMessage());
		}
		return MasterFieldValue;
	}
		
	/**
	 * sparr is appended verbatim after the table name, for example a "where ..." clause. An empty
	 * string deletes every row. Neither part is bound as a parameter.
	 */
	public void ClearMasterData(String TableName,String sparr) {
		String sql = "Delete from "+TableName +" " + (sparr.equals("")?"":sparr);
		executeSql(sql);

	}
	public void saveChildRegistrationGKPPlus(String uniquechildcode,String villagecode,String schoolcode,
			String registrationdate,String childname,String fathername,int gender,int classid,String srnumber,
			int category,String createdate,String createby,String lat,String longs,String uniqueenrollcode) 
	{
		
		try
		{
			String sql = "";
			// Is_Edited is fixed at 0 and DeleteFlag at 1, unlike downloaded rows, which get the
			// edited flag set to 1. The fifteen placeholders follow the parameter order exactly.
			sql="Insert into tblChildRegistrationGKPPlus(UniqueChildRCode,VillageCode,SchoolCode,"+
					"Registrationdate,ChildName,FatherName,Gender,Class,SRNumber,Category,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,UniqueEnrollCode)"+
					" values(?,?,?,?,?,?,?,?,?,?,?,?,0,1,?,?,?)";
			dbEDUCATEGIRLS.execSQL(sql, new Object[] {uniquechildcode,villagecode,schoolcode,
					registrationdate,childname,fathername,gender,classid,srnumber,category,createdate,
					createby,lat,longs,uniqueenrollcode});
		}
		catch (Exception e){
			// Failures are only printed, so the caller cannot tell whether the row was saved.
			System.out.println(e);
		}
	}

}
