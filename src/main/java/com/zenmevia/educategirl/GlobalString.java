package com.zenmevia.educategirl;

public class GlobalString {

	/**
	 * Both fields are public static and not final, so any class can reassign them.
	 */
	public static String URL = "https://portal.example/ExportdataWebservice.asmx";

	public static String PDFURL = "https://portal.example/";
}
