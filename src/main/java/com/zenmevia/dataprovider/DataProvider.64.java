package com.zenmevia.dataprovider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class DataProvider {
	public SQLiteDatabase dbEDUCATEGIRLS;

	public void updateChildRegistrationGKPPlus(String UniqueChildRCode,
			String RegistrationDate, String ChildName, String FatherName,
			int Gender, int Class, String SRNumber, int Category,
			String ModifyDate, String ModifyBy, String Latitude,
			String Longitude) {
		String query = "";
		try {
			// Text values are bound as arguments rather than concatenated
			query = "Update tblChildRegistrationGKPPlus set "
					+ "Registrationdate=?,"
					+ "ChildName=?,FatherName=?,"
					+ "Gender=" + Gender + "," + "Class=" + Class
					+ "," + "SRNumber=?," + "Category="
					+ Category + "," + "ModifyDate=?,"
					+ "ModifyBy=?," + "Latitude=?,"
					+ "Longitude=?,Is_Edited=0"
					+ " where UniqueChildRCode=?";
			// Arguments must follow the nine placeholders from left to right, so UniqueChildRCode,
			// bound by the where clause, comes last.
			dbEDUCATEGIRLS.execSQL(query, new Object[] { RegistrationDate,
					ChildName, FatherName, SRNumber, ModifyDate, ModifyBy,
					Latitude, Longitude, UniqueChildRCode });

		} catch (Exception ex) {
			// Errors are only printed, so the caller gets no failure signal.
			System.out.println(ex);
		}
	}

	public int updateDataGKPPlus(String tblName, ContentValues values,
			String fieldname, String[] dataValues) {
		try {
			return dbEDUCATEGIRLS.update(tblName, values, fieldname,
					dataValues);
		} catch (Exception ex) {
			ex.printStackTrace();

			// Returns -1 on error, so callers can tell it apart from 0, which means no row
			// matched.
			return -1;
		}
	}
}
