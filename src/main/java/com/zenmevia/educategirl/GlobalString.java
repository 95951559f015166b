package com.zenmevia.educategirl;

public class GlobalString {

	/**
	 * Both fields are public static and not final, so any class can reassign them.
	 */
	public static String URL = System.getProperty("educategirl.url", "https://portal.example/ExportdataWebservice.asmx");

	public static String PDFURL = System.getProperty("educategirl.pdfurl", "https://portal.example/");

	/**
	 * The upload address of ExportData and the report address of Report_Data_Select. Like URL and
	 * PDFURL, each can be pointed at another server with a system property.
	 */
	public static String UPLOADURL = System.getProperty("educategirl.uploadurl", "https://pms.example/pms/ExportdataWebservice.asmx");

	public static String REPORTURL = System.getProperty("educategirl.reporturl", "http://reports.example/pms/ExportdataWebservice.asmx");
}
