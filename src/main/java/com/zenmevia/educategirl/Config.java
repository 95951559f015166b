/*
 * Holds one constant naming the app's image directory.
 */
package com.zenmevia.educategirl;

public class Config {

	public static final String IMAGE_DIRECTORY_NAME = "EDUCATEGIRL";
	
}
