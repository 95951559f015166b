package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.object.TblQuestion;

import java.util.ArrayList;

public class DataProvider
{
	private DatabaseHelper dbHelper;
	private Cursor cursor;
	public SQLiteDatabase dbEDUCATEGIRLS;
	
	
	
public ArrayList<TblQuestion> getQuestionUpload(String GUID, int IsUpload)
	{
		String query;
		String[] args = null;
		ArrayList<TblQuestion> list = null;
		
		cursor = null;
		// An IsUpload of 1 ignores GUID and selects every row still marked IsUpload=0; any other
		// value looks up rows by GUID.
		if(IsUpload==1)
		{
			query  = "Select * from tblQuestion where IsUpload=0";
		}
		else
		{
			// GUID is bound as a parameter; a null GUID is matched as the text "null"
			query  = "Select * from tblQuestion where GUID=?";
			args = new String[] { String.valueOf(GUID) };
		}
		try
		{
			// The connection is opened on first use and then kept in the field for later calls.
			if(dbEDUCATEGIRLS==null)
			{
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			cursor = dbEDUCATEGIRLS.rawQuery(query, args);
			if (cursor != null)
			{

				list = new ArrayList<TblQuestion>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					TblQuestion objTblQuestion = new TblQuestion();
					// A stored text "null", in any letter case, is treated like SQL NULL and
					// becomes an empty string.
					if (cursor.getString(cursor.getColumnIndex("GUID")) != null && !cursor.getString(cursor.getColumnIndex("GUID")).equalsIgnoreCase("null"))
					{
						objTblQuestion.setGUID(cursor.getString(cursor.getColumnIndex("GUID")));
					}
					else
					{
						objTblQuestion.setGUID("");
					}
					if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
					{
						objTblQuestion.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
					}
					else
					{
						objTblQuestion.setSchoolCode("");
					}
					
					if (cursor.getString(cursor.getColumnIndex("Date")) != null && !cursor.getString(cursor.getColumnIndex("Date")).equalsIgnoreCase("null"))
					{
						objTblQuestion.setDate(cursor.getString(cursor.getColumnIndex("Date")));
					}
					else
					{
						objTblQuestion.setDate("");
					}
					
					objTblQuestion.setSR(cursor.getInt(cursor.getColumnIndex("SR")));
					objTblQuestion.setMobPaper(cursor.getInt(cursor.getColumnIndex("MobPaper")));
					objTblQuestion.setNewSR(cursor.getInt(cursor.getColumnIndex("NewSR")));
					objTblQuestion.setCollect(cursor.getInt(cursor.getColumnIndex("Collect")));
					list.add(objTblQuestion);
					cursor.moveToNext();
				}
				cursor.close();
			}
			
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
			
		
		// Null when the query throws, an empty list when no rows match.
		return list;
	}
	

}
