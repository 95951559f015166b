package com.zenmevia.educategirl;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Downloads the current user's master and activity data from the SOAP service and writes it into
 * the local database, one table after another. Each downloaded row is inserted when its key is not
 * found locally and updated when it is. mstsacupdate is the exception: it is cleared and rebuilt.
 */
public class Download_In_Menu extends Activity implements
		AuthenticationListener {
	/**
	 * Each array holds one key of the service response. DownloadFileFromURL2 fills all of them
	 * before it writes any row, and they stay null until a response has been parsed.
	 */
	JSONArray Tbl_SMC = null;
	JSONArray Tbl_SMCAtt = null;
	JSONArray tblmstInfluencerProfile = null;
	JSONArray tblChildRegistrationBalsabha = null;
	JSONArray tblChildAttendanceLifeskill = null;
	JSONArray tblChildRegistrationBalsabhaKGBV = null;
	JSONArray tblChildAttendanceLifeskillKGBV = null;
	JSONArray Tbl_School = null;
	JSONArray tblSMCAttendanceNew = null;
	JSONArray mstsacupdateschool=null;
	Global global;
	DataProvider dataProvider;
	
	/**
	 * This holds the running row position used for progress. It is a double so that the division
	 * by maxvalue below happens in floating point. With an int, every row before the last would
	 * divide to 0.
	 */
	double countprogress = 0;
	/**
	 * Download outcome flag. It starts at 2 and keeps that value until something changes it. A row
	 * statement that throws, or an exception that leaves the outer try, sets it to 0. Reaching the
	 * end of the outer try sets it to 1.
	 */
	int iDatadownloadSchool = 2;

	/**
	 * Returns a copy of the row in which every String value has each single quote doubled. The
	 * loops below paste these values between single quotes in SQL text, so a lone quote would end
	 * the literal early. Example: "it's" becomes "it''s", which SQLite reads back as it's. Keys
	 * are not changed. Numbers, booleans, nested values and JSONObject.NULL are copied as they
	 * are, and the input row is left unmodified.
	 */
	private static JSONObject withEscapedQuotes(JSONObject row) throws JSONException {
		JSONObject escaped = new JSONObject();
		Iterator<String> keys = row.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// get is used rather than getString so that non-string values keep their type and only
			// real strings are rewritten.
			Object value = row.get(key);
			if (value instanceof String) {
				value = ((String) value).replace("'", "''");
			}
			escaped.put(key, value);
		}
		return escaped;
	}

	/**
	 * Turns text into a value that can be placed unquoted in SQL. If Double.parseDouble accepts
	 * the text, the text itself is returned. Otherwise the keyword null is returned, so the column
	 * receives SQL NULL. Examples: "4" stays "4" and "2.5" stays "2.5", while "", "abc" and the
	 * text "null" all become null.
	 */
	private static String sqlNumber(String text) {
		try {
			// The parse only checks the text; its result is discarded. The original text is
			// returned, so "07" stays "07" rather than becoming "7.0".
			Double.parseDouble(text);
			return text;
		} catch (NumberFormatException e) {
			return "null";
		}
	}

	/**
	 * Background task that fetches every table in one SOAP call and upserts them in a fixed order.
	 * The order is: school activity, SMC, SMC attendance, influencer profiles, Balsabha
	 * registrations, lifeskill attendance, their KGBV counterparts, new SMC attendance, and
	 * finally mstsacupdate. Progress is published as a whole-number percentage in string form.
	 */
	class DownloadFileFromURL2 extends AsyncTask<String, String, String> {

		/**
		 * Always returns null. The outcome is reported only through iDatadownloadSchool and the
		 * progress values.
		 */
		@Override
		protected String doInBackground(String... f_url) {

			String newPassword = "";

			// The password sent to the service is the one stored locally for the current user in
			// MstUser. That user row must exist for a password to be sent.
			String passwordQuery = "Select password from MstUser where UserName ='"
					+ global.getSglobalUser() + "'";
			String Password = dataProvider.getRecord(passwordQuery);
			newPassword = Password;
			// The SOAP action is the request namespace followed by the method name. Both strings
			// must change together when the service method changes.
			String SOAP_ACTION = "http://tempuri.org/GetMasterDataTabletNew20190725";
			String METHOD_NAME = "GetMasterDataTabletNew20190725";

			SoapObject request = new SoapObject("http://tempuri.org/",
					METHOD_NAME);
			// These property names must match the service method's parameter names exactly:
			// UserName, Password and IMEINo.
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Password", newPassword);
			request.addProperty("IMEINo", global.getImei());

			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			// With dotNet set, ksoap2 writes the request parameters in the request's namespace,
			// which is the form .NET web services read.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// Only the static URL is used here.
			String URL = GlobalString.URL;

			// The timeout is in milliseconds: 120000 ms gives the single call that returns every
			// table two minutes to complete.
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					120000);
			try {
	
				androidHttpTransport.call(SOAP_ACTION, envelope);


				// The reply is expected as one primitive string that holds JSON. A structured SOAP
				// reply fails this cast, lands in the outer catch and sets iDatadownloadSchool to
				// 0.
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();

				Log.i("Response", "Result Celsius: " + response);
				String response1 = response.toString();
				// A reply that is not a JSON object throws here, before anything is written
				// locally.
				JSONObject json = new JSONObject(response1);

				// All ten arrays are read before the first database write. A missing key therefore
				// throws JSONException and leaves every local table untouched.
				Tbl_School = json
						.getJSONArray("tblActivityUpdate_School");
				tblSMCAttendanceNew = json
						.getJSONArray("tblSMCAttendanceNew");
				
				Tbl_SMC = json.getJSONArray("TblCommunitySMC");
				Tbl_SMCAtt = json.getJSONArray("TblSMCAttendance");
				tblmstInfluencerProfile = json
						.getJSONArray("mstInfluencerProfile");
				tblChildRegistrationBalsabha = json
						.getJSONArray("tblChildRegistrationBalsabha");
				tblChildAttendanceLifeskill = json
						.getJSONArray("tblChildAttendanceLifeskill");
				tblChildRegistrationBalsabhaKGBV = json
						.getJSONArray("tblChildRegistrationBalsabhaKGBV");
				tblChildAttendanceLifeskillKGBV = json
						.getJSONArray("tblChildAttendanceLifeskillKGBV");
				mstsacupdateschool = json.getJSONArray("mstsacupdate");
				// This is the total row count across all ten arrays, and it is the denominator for
				// every progress value below. A table added to the download must also be added to
				// this sum, or the published percentage can pass 100. When every array is empty,
				// no loop runs and the division is never reached.
				int maxvalue = Tbl_School.length() + Tbl_SMC.length()
						+ Tbl_SMCAtt.length() + tblmstInfluencerProfile.length()
						+ tblChildRegistrationBalsabha.length()
						+ tblChildAttendanceLifeskill.length()
						+ tblSMCAttendanceNew.length()+mstsacupdateschool.length()
						+tblChildRegistrationBalsabhaKGBV.length()+tblChildAttendanceLifeskillKGBV.length();
				// School activity rows are upserted by GUID_School. This loop has no per-row try.
				// One failed statement or one bad value ends the whole download in the outer
				// catch, and the tables after it are not written.
				for (int i = 0; i < Tbl_School.length(); i++) {
					// Quotes are doubled once here for the whole row. The values must not be
					// escaped a second time before being pasted into SQL.
					JSONObject insertquery = withEscapedQuotes(Tbl_School.getJSONObject(i));
					String query;
					// getString throws JSONException when a key is absent, so every key read in
					// this loop is required in each row. A JSON null arrives as the text "null"
					// and is stored as the quoted text 'null', not as SQL NULL.
					String GUID_School = insertquery.getString("GUID_School");
					String VillageCode = insertquery.getString("VillageCode");
					String UserID = insertquery.getString("UserID");
					String SchoolCode = insertquery.getString("SchoolCode");

					String ActivityDate = insertquery.getString("ActivityDate");

					int Infrastructure;
					int Classrooms;
					int DrinkingWater;
					int GirlsToilet;
					int Electricity;
					int Playground;
					int Slide;
					int BoundaryWall;
					int Kitchen;
					int Teachers_Male;
					int Teachers_Female;
					int Books;
					int CLT_Kit;
					int AnnualData;
					int SIP_Annual;
					int Retention_Annual;
					int StatusUpdate;
					int StatusUpdate_TB;
					int StatusUpdate_FC;
					int TB_Handholding;
					int SMC;
					int SMC_TB;
					int SMC_FC;
					int SMC_Orientation;
					int SMC_TotTrained;
					int SMC_FemaleTrained;
					int SMC_Mtg;
					int SMC_OtherSIP;
					String SMC_OtherDiscussions = insertquery
							.getString("SMC_OtherDiscussions");
					String SMC_OtherDiscussions_Oth = insertquery
							.getString("SMC_OtherDiscussions_Oth");
					int SACUpdate;
					int SACUpdate_TB;
					int SACUpdate_FC;
					int BalSabha;
					int BalSabha_TB;
					int BalSabha_FC;
					int BalSabha_Formation;
					int BalSabha_Orientation;
					int BalSabha_Chart;
					int BalSabha_Kit;
					int Lifeskill_Games;
					int Lifeskill_Games_TB;
					int Lifeskill_Games_FC;
					int CLT;
					int CLT_TB;
					int CLT_FC;
					int CLT_Pretest;
					int CLT_Posttest;
					int CTL_Midtest;
					int Others;
					String Others_Description = insertquery
							.getString("Others_Description");
					String CreatedOn = insertquery.getString("CreatedOn");
					String UpdatedOn = insertquery.getString("UpdatedOn");
						int SAC_No_Of_Attended;
						int SAC_Periodic_Checkup;
						int SAC_Listing_Name_Of_Girls;
						int SAC_Listing_Name_Of_Boys;
						int SAC_Girls_Left;
						int SAC_Boys_Left;
						int SAC_Girls_Not_Joined_School;
						int SAC_Boys_Not_Joined_School;
						int Other_TB;
						int Other_FC;
						int Infrastructure_FC;
						int Infrastructure_TB;
						int SIP_Annual_FC;
						int SIP_Annual_TB;
						int Retention_Annual_FC;
						int Retention_Annual_TB;
						int CLT_Pretest_FC;
						int CLT_Pretest_TB;
						int CTL_Midtest_FC;
						int CTL_Midtest_TB;
						int CLT_Posttest_FC;
						int CLT_Posttest_TB;
						String Reason_For_FC;
						String Longitude;
						String Latitude;
						String Accuracy;
						String Time;
						int IsLatLongOriginal;
						String IsTimeDiffinsec;
						String SIP_PC;
						String Retention_PC;
						String Clt_Pre_PC;
						String Clt_Mid_PC;
						String Clt_Post_PC;
						int SMC_Meeting_TB;
						int SMC_Meeting_FC;
						int SMC_Meeting;
						int BalSabha_Impossible;
						int Is_Edited;
						int SIP_Complete;
						String CLTHindi;
						String CLTEnglish;
						String CLTMath;
						String LifeSkillGameEntry;
						String GKP_Level1;
						String GKP_Level2;
						String GKP_Level3;
						String GKP_Session1;
						String GKP_Session2;
						String GKP_Session3;
						int GKP_FC;
						int GKP_TB;
						String BalsabaType;
						String Balsabareason;

						int SMCDirector;
						int SMCRegister;
						String SMC_Purpose;
						String Photo;
						int ContactFCTB;
						int ContactOption;
						String SchoolContactOption;
						String ApproveStatus;
						int SchoolMerge;
						String SMCPresident;
						String TBCodesmc;
						String MtgPhoto;
						int TBMeet;
						int MtgDetails;
						int MtgDetInRegister;
						int MtgResolutions;
						int Signature;
						int MembersPresent;
						String BalSabaTBCode;
						String OtherDiseCode;
						int SacCls1F;
						int SacCls2F;
						int SacCls3F;
						int SacCls4F;
						int SacCls5F;
						int SacCls6F;
						int SacCls7F;
						int SacCls8F;
						int SacCls1M;
						int SacCls2M;
						int SacCls3M;
						int SacCls4M;
						int SacCls5M;
						int SacCls6M;
						int SacCls7M;
						int SacCls8M;
						int SacPermTecherF;
						int SacPermTeacherM;
						int SacTempTeacherF;
						int SacTempTeacherM;
						String SacSclDiseCode;
						String SacChartPhoto;
						int BoysToilet;
						int TapWaterSupply;
						int TilingToilet;
						int HandicappedAccessibleToilet;
						int MultipleHandwashingUnit;
						int TilingClassroomFloor;
						int BlackboardsinClassrooms;	
						int ProperPaintingSchool;	
						int DisabledAccessibleRamp;	
						int AppropriateElectricalWiring;	
						int BoysUrinal;	
						int GirlsUrinal;	
						int Furniture;
						int TapWaterFacility;

						// These columns are read with getInt directly, without the empty and
						// "null" check used for the later integers. A JSON null, an empty string
						// or any non-numeric text here throws and stops the download. Numeric text
						// such as "3" is accepted. A fractional value such as 2.7 is truncated to
						// 2.
						BoysToilet = insertquery.getInt("BoysToilet");
						TapWaterSupply = insertquery.getInt("TapWaterSupply");
						TilingToilet = insertquery.getInt("TilingToilet");
						HandicappedAccessibleToilet = insertquery.getInt("HandicappedAccessibleToilet");
						MultipleHandwashingUnit = insertquery.getInt("MultipleHandwashingUnit");
						TilingClassroomFloor = insertquery.getInt("TilingClassroomFloor");
						BlackboardsinClassrooms = insertquery.getInt("BlackboardsinClassrooms");
						ProperPaintingSchool = insertquery.getInt("ProperPaintingSchool");
						DisabledAccessibleRamp = insertquery.getInt("DisabledAccessibleRamp");
						AppropriateElectricalWiring = insertquery.getInt("AppropriateElectricalWiring");
						BoysUrinal = insertquery.getInt("BoysUrinal");
						GirlsUrinal = insertquery.getInt("GirlsUrinal");
						Furniture = insertquery.getInt("Furniture");
						TapWaterFacility = insertquery.getInt("TapWaterFacility");

						SacCls1F = insertquery.getInt("SacCls1F");
						SacCls2F = insertquery.getInt("SacCls2F");
						SacCls3F = insertquery.getInt("SacCls3F");
						SacCls4F = insertquery.getInt("SacCls4F");
						SacCls5F = insertquery.getInt("SacCls5F");
						SacCls6F = insertquery.getInt("SacCls6F");
						SacCls7F = insertquery.getInt("SacCls7F");
						SacCls8F = insertquery.getInt("SacCls8F");
						SacCls1M = insertquery.getInt("SacCls1M");
						SacCls2M = insertquery.getInt("SacCls2M");
						SacCls3M = insertquery.getInt("SacCls3M");
						SacCls4M = insertquery.getInt("SacCls4M");
						SacCls5M = insertquery.getInt("SacCls5M");
						SacCls6M = insertquery.getInt("SacCls6M");
						SacCls7M = insertquery.getInt("SacCls7M");
						SacCls8M = insertquery.getInt("SacCls8M");
						SacPermTecherF = insertquery.getInt("SacPermTecherF");
						SacPermTeacherM = insertquery.getInt("SacPermTeacherM");
						SacTempTeacherF = insertquery.getInt("SacTempTeacherF");
						SacTempTeacherM = insertquery.getInt("SacTempTeacherM");
						 SacSclDiseCode = insertquery.getString("SacSclDiseCode");
						 SacChartPhoto = insertquery.getString("SacChartPhoto");
						 
						// Empty values and the text "null" are stored as 0
						if (insertquery.getString("TBMeet") != null && insertquery.getString("TBMeet").length() > 0 && !insertquery.getString("TBMeet").equalsIgnoreCase("null")) {
								// Text that passes the check above but is not numeric, such as
								// "yes", still throws here and ends the download.
								TBMeet=insertquery.getInt("TBMeet");
								Integer.valueOf((int) TBMeet);
						 } else {
							TBMeet = 0;
						 }
						 
						 if (insertquery.getString("MtgDetails") != null && insertquery.getString("MtgDetails").length() > 0 && !insertquery.getString("MtgDetails").equalsIgnoreCase("null")) {
								MtgDetails=insertquery.getInt("MtgDetails");
								Integer.valueOf((int) MtgDetails);
						 } else {
							MtgDetails = 0;
						 }
						 
						 if (insertquery.getString("MtgDetInRegister") != null && insertquery.getString("MtgDetInRegister").length() > 0 && !insertquery.getString("MtgDetInRegister").equalsIgnoreCase("null")) {
								MtgDetInRegister=insertquery.getInt("MtgDetInRegister");
								Integer.valueOf((int) MtgDetInRegister);
						 } else {
							MtgDetInRegister = 0;
						 }
						 
						 if (insertquery.getString("MtgResolutions") != null && insertquery.getString("MtgResolutions").length() > 0 && !insertquery.getString("MtgResolutions").equalsIgnoreCase("null")) {
								MtgResolutions=insertquery.getInt("MtgResolutions");
								Integer.valueOf((int) MtgResolutions);
						 } else {
							MtgResolutions = 0;
						 }
						 
						 if (insertquery.getString("Signature") != null && insertquery.getString("Signature").length() > 0 && !insertquery.getString("Signature").equalsIgnoreCase("null")) {
								Signature=insertquery.getInt("Signature");
								Integer.valueOf((int) Signature);
						 } else {
							 Signature = 0;
						 }
						 
						 if (insertquery.getString("MembersPresent") != null && insertquery.getString("MembersPresent").length() > 0 && !insertquery.getString("MembersPresent").equalsIgnoreCase("null")) {
								MembersPresent=insertquery.getInt("MembersPresent");
								Integer.valueOf((int) MembersPresent);
						 } else {
							 MembersPresent = 0;
						 }
						 
						 if (insertquery.getString("SchoolMerge") != null && insertquery.getString("SchoolMerge").length() > 0 && !insertquery.getString("SchoolMerge").equalsIgnoreCase("null")) {
								SchoolMerge=insertquery.getInt("SchoolMerge");
								Integer.valueOf((int) SchoolMerge);
						 } else {
							 SchoolMerge = 0;
						 }
						 
						 if (insertquery.getString("ContactFCTB") != null && insertquery.getString("ContactFCTB").length() > 0 && !insertquery.getString("ContactFCTB").equalsIgnoreCase("null")) {
								ContactFCTB=insertquery.getInt("ContactFCTB");
								Integer.valueOf((int) ContactFCTB);
						 } else {
							ContactFCTB = 0;
						 }

						 if (insertquery.getString("ContactOption") != null && insertquery.getString("ContactOption").length() > 0 && !insertquery.getString("ContactOption").equalsIgnoreCase("null")) {
								ContactOption=insertquery.getInt("ContactOption");
								Integer.valueOf((int) ContactOption);
						 } else {
							ContactOption = 0;
						 }
						 SchoolContactOption = insertquery.getString("SchoolContactOption");
						 ApproveStatus = insertquery.getString("ApproveStatus");
						 SMCPresident = insertquery.getString("SMCPresident");
						 OtherDiseCode = insertquery.getString("OtherDiseCode");
						 TBCodesmc = insertquery.getString("TBCodesmc");
						 MtgPhoto = insertquery.getString("MtgPhoto");
						 
						 
						 BalSabaTBCode = insertquery.getString("BalSabaTBCode");
						 
						 if (insertquery.getString("SMCDirector") != null && insertquery.getString("SMCDirector").length() > 0 && !insertquery.getString("SMCDirector").equalsIgnoreCase("null")) {
								SMCDirector=insertquery.getInt("SMCDirector");
							Integer.valueOf((int) SMCDirector);
						 } else {
							SMCDirector = 0;
						 }
						 
						 if (insertquery.getString("SMCRegister") != null && insertquery.getString("SMCRegister").length() > 0 && !insertquery.getString("SMCRegister").equalsIgnoreCase("null")) {
								SMCRegister=insertquery.getInt("SMCRegister");
							Integer.valueOf((int) SMCRegister);
						 } else {
							 SMCRegister = 0;
						 }
						 
						 SMC_Purpose = insertquery.getString("SMC_Purpose");
						 Photo = insertquery.getString("Photo");

						 if (insertquery.getString("Infrastructure") != null && insertquery.getString("Infrastructure").length() > 0 && !insertquery.getString("Infrastructure").equalsIgnoreCase("null")) {
								Infrastructure=insertquery.getInt("Infrastructure");
							Integer.valueOf((int) Infrastructure);
						 } else {
							 Infrastructure = 0;
						 }
						 
						 if (insertquery.getString("Classrooms") != null && insertquery.getString("Classrooms").length() > 0 && !insertquery.getString("Classrooms").equalsIgnoreCase("null")) {
								Classrooms=insertquery.getInt("Classrooms");
							Integer.valueOf((int) Classrooms);
						 } else {
							 Classrooms = 0;
						 }
						 
						 if (insertquery.getString("DrinkingWater") != null && insertquery.getString("DrinkingWater").length() > 0 && !insertquery.getString("DrinkingWater").equalsIgnoreCase("null")) {
								DrinkingWater=insertquery.getInt("DrinkingWater");
							Integer.valueOf((int) DrinkingWater);
						 } else {
							 DrinkingWater = 0;
						 }
						 
						 if (insertquery.getString("GirlsToilet") != null && insertquery.getString("GirlsToilet").length() > 0 && !insertquery.getString("GirlsToilet").equalsIgnoreCase("null")) {
								GirlsToilet=insertquery.getInt("GirlsToilet");
							Integer.valueOf((int) GirlsToilet);
						 } else {
							 GirlsToilet = 0;
						 }
						 
						 if (insertquery.getString("Electricity") != null && insertquery.getString("Electricity").length() > 0 && !insertquery.getString("Electricity").equalsIgnoreCase("null")) {
								Electricity=insertquery.getInt("Electricity");
							Integer.valueOf((int) Electricity);
						 } else {
							 Electricity = 0;
						 }
						 
						 if (insertquery.getString("Playground") != null && insertquery.getString("Playground").length() > 0 && !insertquery.getString("Playground").equalsIgnoreCase("null")) {
								Playground=insertquery.getInt("Playground");
							Integer.valueOf((int) Playground);
						 } else {
							 Playground = 0;
						 }
						 
						 if (insertquery.getString("Slide") != null && insertquery.getString("Slide").length() > 0 && !insertquery.getString("Slide").equalsIgnoreCase("null")) {
								Slide=insertquery.getInt("Slide");
							Integer.valueOf((int) Slide);
						 } else {
							 Slide = 0;
						 }
						 
						 if (insertquery.getString("BoundaryWall") != null && insertquery.getString("BoundaryWall").length() > 0 && !insertquery.getString("BoundaryWall").equalsIgnoreCase("null")) {
								BoundaryWall=insertquery.getInt("BoundaryWall");
							Integer.valueOf((int) BoundaryWall);
						 } else {
							 BoundaryWall = 0;
						 }
						 
						 if (insertquery.getString("Kitchen") != null && insertquery.getString("Kitchen").length() > 0 && !insertquery.getString("Kitchen").equalsIgnoreCase("null")) {
								Kitchen=insertquery.getInt("Kitchen");
							Integer.valueOf((int) Kitchen);
						 } else {
							 Kitchen = 0;
						 }
						 
						 if (insertquery.getString("Teachers_Male") != null && insertquery.getString("Teachers_Male").length() > 0 && !insertquery.getString("Teachers_Male").equalsIgnoreCase("null")) {
								Teachers_Male=insertquery.getInt("Teachers_Male");
							Integer.valueOf((int) Teachers_Male);
						 } else {
							 Teachers_Male = 0;
						 }
						 
						 if (insertquery.getString("Teachers_Female") != null && insertquery.getString("Teachers_Female").length() > 0 && !insertquery.getString("Teachers_Female").equalsIgnoreCase("null")) {
								Teachers_Female=insertquery.getInt("Teachers_Female");
							Integer.valueOf((int) Teachers_Female);
						 } else {
							 Teachers_Female = 0;
						 }
						 
						 if (insertquery.getString("Books") != null && insertquery.getString("Books").length() > 0 && !insertquery.getString("Books").equalsIgnoreCase("null")) {
								Books=insertquery.getInt("Books");
							Integer.valueOf((int) Books);
						 } else {
							 Books = 0;
						 }
						 
						 if (insertquery.getString("CLT_Kit") != null && insertquery.getString("CLT_Kit").length() > 0 && !insertquery.getString("CLT_Kit").equalsIgnoreCase("null")) {
								CLT_Kit=insertquery.getInt("CLT_Kit");
							Integer.valueOf((int) CLT_Kit);
						 } else {
							 CLT_Kit = 0;
						 }
						 
						 if (insertquery.getString("AnnualData") != null && insertquery.getString("AnnualData").length() > 0 && !insertquery.getString("AnnualData").equalsIgnoreCase("null")) {
								AnnualData=insertquery.getInt("AnnualData");
							Integer.valueOf((int) AnnualData);
						 } else {
							 AnnualData = 0;
						 }
						 
						 if (insertquery.getString("SIP_Annual") != null && insertquery.getString("SIP_Annual").length() > 0 && !insertquery.getString("SIP_Annual").equalsIgnoreCase("null")) {
								SIP_Annual=insertquery.getInt("SIP_Annual");
							Integer.valueOf((int) SIP_Annual);
						 } else {
							 SIP_Annual = 0;
						 }
						 
						 if (insertquery.getString("Retention_Annual") != null && insertquery.getString("Retention_Annual").length() > 0 && !insertquery.getString("Retention_Annual").equalsIgnoreCase("null")) {
								Retention_Annual=insertquery.getInt("Retention_Annual");
							Integer.valueOf((int) Retention_Annual);
						 } else {
							 Retention_Annual = 0;
						 }
						 
						 if (insertquery.getString("StatusUpdate") != null && insertquery.getString("StatusUpdate").length() > 0 && !insertquery.getString("StatusUpdate").equalsIgnoreCase("null")) {
								StatusUpdate=insertquery.getInt("StatusUpdate");
							Integer.valueOf((int) StatusUpdate);
						 } else {
							 StatusUpdate = 0;
						 }
						 
						 if (insertquery.getString("StatusUpdate_TB") != null && insertquery.getString("StatusUpdate_TB").length() > 0 && !insertquery.getString("StatusUpdate_TB").equalsIgnoreCase("null")) {
								StatusUpdate_TB=insertquery.getInt("StatusUpdate_TB");
							Integer.valueOf((int) StatusUpdate_TB);
						 } else {
							 StatusUpdate_TB = 0;
						 }
						 
						 if (insertquery.getString("StatusUpdate_FC") != null && insertquery.getString("StatusUpdate_FC").length() > 0 && !insertquery.getString("StatusUpdate_FC").equalsIgnoreCase("null")) {
								StatusUpdate_FC=insertquery.getInt("StatusUpdate_FC");
							Integer.valueOf((int) StatusUpdate_FC);
						 } else {
							 StatusUpdate_FC = 0;
						 }
						 
						 if (insertquery.getString("TB_Handholding") != null && insertquery.getString("TB_Handholding").length() > 0 && !insertquery.getString("TB_Handholding").equalsIgnoreCase("null")) {
								TB_Handholding=insertquery.getInt("TB_Handholding");
							Integer.valueOf((int) TB_Handholding);
						 } else {
							 TB_Handholding = 0;
						 }
						 
						 if (insertquery.getString("SMC") != null && insertquery.getString("SMC").length() > 0 && !insertquery.getString("SMC").equalsIgnoreCase("null")) {
								SMC=insertquery.getInt("SMC");
							Integer.valueOf((int) SMC);
						 } else {
							 SMC = 0;
						 }
						 
						 if (insertquery.getString("SMC_TB") != null && insertquery.getString("SMC_TB").length() > 0 && !insertquery.getString("SMC_TB").equalsIgnoreCase("null")) {
								SMC_TB=insertquery.getInt("SMC_TB");
							Integer.valueOf((int) SMC_TB);
						 } else {
							 SMC_TB = 0;
						 }
						 
						 if (insertquery.getString("SMC_FC") != null && insertquery.getString("SMC_FC").length() > 0 && !insertquery.getString("SMC_FC").equalsIgnoreCase("null")) {
								SMC_FC=insertquery.getInt("SMC_FC");
							Integer.valueOf((int) SMC_FC);
						 } else {
							 SMC_FC = 0;
						 }
						 
						 if (insertquery.getString("SMC_Orientation") != null && insertquery.getString("SMC_Orientation").length() > 0 && !insertquery.getString("SMC_Orientation").equalsIgnoreCase("null")) {
								SMC_Orientation=insertquery.getInt("SMC_Orientation");
							Integer.valueOf((int) SMC_Orientation);
						 } else {
							 SMC_Orientation = 0;
						 }
						 
						 if (insertquery.getString("SMC_TotTrained") != null && insertquery.getString("SMC_TotTrained").length() > 0 && !insertquery.getString("SMC_TotTrained").equalsIgnoreCase("null")) {
								SMC_TotTrained=insertquery.getInt("SMC_TotTrained");
							Integer.valueOf((int) SMC_TotTrained);
						 } else {
							 SMC_TotTrained = 0;
						 }
						 
						 if (insertquery.getString("SMC_FemaleTrained") != null && insertquery.getString("SMC_FemaleTrained").length() > 0 && !insertquery.getString("SMC_FemaleTrained").equalsIgnoreCase("null")) {
								SMC_FemaleTrained=insertquery.getInt("SMC_FemaleTrained");
							Integer.valueOf((int) SMC_FemaleTrained);
						 } else {
							 SMC_FemaleTrained = 0;
						 }
						 
						 if (insertquery.getString("SMC_Mtg") != null && insertquery.getString("SMC_Mtg").length() > 0 && !insertquery.getString("SMC_Mtg").equalsIgnoreCase("null")) {
								SMC_Mtg=insertquery.getInt("SMC_Mtg");
							Integer.valueOf((int) SMC_Mtg);
						 } else {
							 SMC_Mtg = 0;
						 }
						 
						 if (insertquery.getString("SMC_OtherSIP") != null && insertquery.getString("SMC_OtherSIP").length() > 0 && !insertquery.getString("SMC_OtherSIP").equalsIgnoreCase("null")) {
								SMC_OtherSIP=insertquery.getInt("SMC_OtherSIP");
							Integer.valueOf((int) SMC_OtherSIP);
						 } else {
							 SMC_OtherSIP = 0;
						 }
						 
						 if (insertquery.getString("SACUpdate") != null && insertquery.getString("SACUpdate").length() > 0 && !insertquery.getString("SACUpdate").equalsIgnoreCase("null")) {
								SACUpdate=insertquery.getInt("SACUpdate");
							Integer.valueOf((int) SACUpdate);
						 } else {
							 SACUpdate = 0;
						 }
						 
						 if (insertquery.getString("SACUpdate_TB") != null && insertquery.getString("SACUpdate_TB").length() > 0 && !insertquery.getString("SACUpdate_TB").equalsIgnoreCase("null")) {
								SACUpdate_TB=insertquery.getInt("SACUpdate_TB");
							Integer.valueOf((int) SACUpdate_TB);
						 } else {
							 SACUpdate_TB = 0;
						 }
						 
						 if (insertquery.getString("SACUpdate_FC") != null && insertquery.getString("SACUpdate_FC").length() > 0 && !insertquery.getString("SACUpdate_FC").equalsIgnoreCase("null")) {
								SACUpdate_FC=insertquery.getInt("SACUpdate_FC");
							Integer.valueOf((int) SACUpdate_FC);
						 } else {
							 SACUpdate_FC = 0;
						 }
						 
						 if (insertquery.getString("BalSabha") != null && insertquery.getString("BalSabha").length() > 0 && !insertquery.getString("BalSabha").equalsIgnoreCase("null")) {
								BalSabha=insertquery.getInt("BalSabha");
							Integer.valueOf((int) BalSabha);
						 } else {
							 BalSabha = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_TB") != null && insertquery.getString("BalSabha_TB").length() > 0 && !insertquery.getString("BalSabha_TB").equalsIgnoreCase("null")) {
								BalSabha_TB=insertquery.getInt("BalSabha_TB");
							Integer.valueOf((int) BalSabha_TB);
						 } else {
							 BalSabha_TB = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_FC") != null && insertquery.getString("BalSabha_FC").length() > 0 && !insertquery.getString("BalSabha_FC").equalsIgnoreCase("null")) {
								BalSabha_FC=insertquery.getInt("BalSabha_FC");
							Integer.valueOf((int) BalSabha_FC);
						 } else {
							 BalSabha_FC = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Formation") != null && insertquery.getString("BalSabha_Formation").length() > 0 && !insertquery.getString("BalSabha_Formation").equalsIgnoreCase("null")) {
								BalSabha_Formation=insertquery.getInt("BalSabha_Formation");
							Integer.valueOf((int) BalSabha_Formation);
						 } else {
							BalSabha_Formation = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Orientation") != null && insertquery.getString("BalSabha_Orientation").length() > 0 && !insertquery.getString("BalSabha_Orientation").equalsIgnoreCase("null")) {
								BalSabha_Orientation=insertquery.getInt("BalSabha_Orientation");
							Integer.valueOf((int) BalSabha_Orientation);
						 } else {
							 BalSabha_Orientation = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Chart") != null && insertquery.getString("BalSabha_Chart").length() > 0 && !insertquery.getString("BalSabha_Chart").equalsIgnoreCase("null")) {
								BalSabha_Chart=insertquery.getInt("BalSabha_Chart");
							Integer.valueOf((int) BalSabha_Chart);
						 } else {
							 BalSabha_Chart = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Kit") != null && insertquery.getString("BalSabha_Kit").length() > 0 && !insertquery.getString("BalSabha_Kit").equalsIgnoreCase("null")) {
								BalSabha_Kit=insertquery.getInt("BalSabha_Kit");
							Integer.valueOf((int) BalSabha_Kit);
						 } else {
							 BalSabha_Kit = 0;
						 }
						 
						 if (insertquery.getString("Lifeskill_Games") != null && insertquery.getString("Lifeskill_Games").length() > 0 && !insertquery.getString("Lifeskill_Games").equalsIgnoreCase("null")) {
								Lifeskill_Games=insertquery.getInt("Lifeskill_Games");
							Integer.valueOf((int) Lifeskill_Games);
						 } else {
							 Lifeskill_Games = 0;
						 }
						 
						 if (insertquery.getString("Lifeskill_Games_TB") != null && insertquery.getString("Lifeskill_Games_TB").length() > 0 && !insertquery.getString("Lifeskill_Games_TB").equalsIgnoreCase("null")) {
								Lifeskill_Games_TB=insertquery.getInt("Lifeskill_Games_TB");
							Integer.valueOf((int) Lifeskill_Games_TB);
						 } else {
							 Lifeskill_Games_TB = 0;
						 }
						 
						 if (insertquery.getString("Lifeskill_Games_FC") != null && insertquery.getString("Lifeskill_Games_FC").length() > 0 && !insertquery.getString("Lifeskill_Games_FC").equalsIgnoreCase("null")) {
								Lifeskill_Games_FC=insertquery.getInt("Lifeskill_Games_FC");
							Integer.valueOf((int) Lifeskill_Games_FC);
						 } else {
							 Lifeskill_Games_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT") != null && insertquery.getString("CLT").length() > 0 && !insertquery.getString("CLT").equalsIgnoreCase("null")) {
								CLT=insertquery.getInt("CLT");
							Integer.valueOf((int) CLT);
						 } else {
							 CLT = 0;
						 }
						 
						 if (insertquery.getString("CLT_TB") != null && insertquery.getString("CLT_TB").length() > 0 && !insertquery.getString("CLT_TB").equalsIgnoreCase("null")) {
								CLT_TB=insertquery.getInt("CLT_TB");
							Integer.valueOf((int) CLT_TB);
						 } else {
							 CLT_TB = 0;
						 }
						 
						 if (insertquery.getString("CLT_FC") != null && insertquery.getString("CLT_FC").length() > 0 && !insertquery.getString("CLT_FC").equalsIgnoreCase("null")) {
								CLT_FC=insertquery.getInt("CLT_FC");
							Integer.valueOf((int) CLT_FC);
						 } else {
							 CLT_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT_Pretest") != null && insertquery.getString("CLT_Pretest").length() > 0 && !insertquery.getString("CLT_Pretest").equalsIgnoreCase("null")) {
								CLT_Pretest=insertquery.getInt("CLT_Pretest");
							Integer.valueOf((int) CLT_Pretest);
						 } else {
							 CLT_Pretest = 0;
						 }
						 
						 if (insertquery.getString("CLT_Posttest") != null && insertquery.getString("CLT_Posttest").length() > 0 && !insertquery.getString("CLT_Posttest").equalsIgnoreCase("null")) {
								CLT_Posttest=insertquery.getInt("CLT_Posttest");
							Integer.valueOf((int) CLT_Posttest);
						 } else {
							 CLT_Posttest = 0;
						 }
						 
						 if (insertquery.getString("CTL_Midtest") != null && insertquery.getString("CTL_Midtest").length() > 0 && !insertquery.getString("CTL_Midtest").equalsIgnoreCase("null")) {
								CTL_Midtest=insertquery.getInt("CTL_Midtest");
							Integer.valueOf((int) CTL_Midtest);
						 } else {
							 CTL_Midtest = 0;
						 }
						 
						 if (insertquery.getString("Others") != null && insertquery.getString("Others").length() > 0 && !insertquery.getString("Others").equalsIgnoreCase("null")) {
								Others=insertquery.getInt("Others");
							Integer.valueOf((int) Others);
						 } else {
							 Others = 0;
						 }

						 if (insertquery.getString("SAC_No_Of_Attended") != null && insertquery.getString("SAC_No_Of_Attended").length() > 0 && !insertquery.getString("SAC_No_Of_Attended").equalsIgnoreCase("null")) {
								SAC_No_Of_Attended=insertquery.getInt("SAC_No_Of_Attended");
							Integer.valueOf((int) SAC_No_Of_Attended);
						 } else {
							 SAC_No_Of_Attended = 0;
						 }
						 
						 if (insertquery.getString("SAC_Periodic_Checkup") != null && insertquery.getString("SAC_Periodic_Checkup").length() > 0 && !insertquery.getString("SAC_Periodic_Checkup").equalsIgnoreCase("null")) {
								SAC_Periodic_Checkup=insertquery.getInt("SAC_Periodic_Checkup");
							Integer.valueOf((int) SAC_Periodic_Checkup);
						 } else {
							 SAC_Periodic_Checkup = 0;
						 }
						 
						 if (insertquery.getString("SAC_Listing_Name_Of_Girls") != null && insertquery.getString("SAC_Listing_Name_Of_Girls").length() > 0 && !insertquery.getString("SAC_Listing_Name_Of_Girls").equalsIgnoreCase("null")) {
								SAC_Listing_Name_Of_Girls=insertquery.getInt("SAC_Listing_Name_Of_Girls");
							Integer.valueOf((int) SAC_Listing_Name_Of_Girls);
						 } else {
							 SAC_Listing_Name_Of_Girls = 0;
						 }
						 
						 if (insertquery.getString("SAC_Listing_Name_Of_Boys") != null && insertquery.getString("SAC_Listing_Name_Of_Boys").length() > 0 && !insertquery.getString("SAC_Listing_Name_Of_Boys").equalsIgnoreCase("null")) {
								SAC_Listing_Name_Of_Boys=insertquery.getInt("SAC_Listing_Name_Of_Boys");
							Integer.valueOf((int) SAC_Listing_Name_Of_Boys);
						 } else {
							 SAC_Listing_Name_Of_Boys = 0;
						 }
						 
						 if (insertquery.getString("SAC_Girls_Left") != null && insertquery.getString("SAC_Girls_Left").length() > 0 && !insertquery.getString("SAC_Girls_Left").equalsIgnoreCase("null")) {
								SAC_Girls_Left=insertquery.getInt("SAC_Girls_Left");
							Integer.valueOf((int) SAC_Girls_Left);
						 } else {
							 SAC_Girls_Left = 0;
						 }
						 
						 if (insertquery.getString("SAC_Boys_Left") != null && insertquery.getString("SAC_Boys_Left").length() > 0 && !insertquery.getString("SAC_Boys_Left").equalsIgnoreCase("null")) {
								SAC_Boys_Left=insertquery.getInt("SAC_Boys_Left");
							Integer.valueOf((int) SAC_Boys_Left);
						 } else {
							 SAC_Boys_Left = 0;
						 }
						 
						 if (insertquery.getString("SAC_Girls_Not_Joined_School") != null && insertquery.getString("SAC_Girls_Not_Joined_School").length() > 0 && !insertquery.getString("SAC_Girls_Not_Joined_School").equalsIgnoreCase("null")) {
								SAC_Girls_Not_Joined_School=insertquery.getInt("SAC_Girls_Not_Joined_School");
							Integer.valueOf((int) SAC_Girls_Not_Joined_School);
						 } else {
							 SAC_Girls_Not_Joined_School = 0;
						 }
						 
						 if (insertquery.getString("SAC_Boys_Not_Joined_School") != null && insertquery.getString("SAC_Boys_Not_Joined_School").length() > 0 && !insertquery.getString("SAC_Boys_Not_Joined_School").equalsIgnoreCase("null")) {
								SAC_Boys_Not_Joined_School=insertquery.getInt("SAC_Boys_Not_Joined_School");
							Integer.valueOf((int) SAC_Boys_Not_Joined_School);
						 } else {
							 SAC_Boys_Not_Joined_School = 0;
						 }
						 
						 if (insertquery.getString("Other_TB") != null && insertquery.getString("Other_TB").length() > 0 && !insertquery.getString("Other_TB").equalsIgnoreCase("null")) {
								Other_TB=insertquery.getInt("Other_TB");
							Integer.valueOf((int) Other_TB);
						 } else {
							 Other_TB = 0;
						 }
						 
						 if (insertquery.getString("Other_FC") != null && insertquery.getString("Other_FC").length() > 0 && !insertquery.getString("Other_FC").equalsIgnoreCase("null")) {
								Other_FC=insertquery.getInt("Other_FC");
							Integer.valueOf((int) Other_FC);
						 } else {
							 Other_FC = 0;
						 }
						 
						 if (insertquery.getString("Infrastructure_FC") != null && insertquery.getString("Infrastructure_FC").length() > 0 && !insertquery.getString("Infrastructure_FC").equalsIgnoreCase("null")) {
								Infrastructure_FC=insertquery.getInt("Infrastructure_FC");
							Integer.valueOf((int) Infrastructure_FC);
						 } else {
							 Infrastructure_FC = 0;
						 }
						 
						 if (insertquery.getString("Infrastructure_TB") != null && insertquery.getString("Infrastructure_TB").length() > 0 && !insertquery.getString("Infrastructure_TB").equalsIgnoreCase("null")) {
								Infrastructure_TB=insertquery.getInt("Infrastructure_TB");
							Integer.valueOf((int) Infrastructure_TB);
						 } else {
							 Infrastructure_TB = 0;
						 }
						 
						 if (insertquery.getString("SIP_Annual_FC") != null && insertquery.getString("SIP_Annual_FC").length() > 0 && !insertquery.getString("SIP_Annual_FC").equalsIgnoreCase("null")) {
								SIP_Annual_FC=insertquery.getInt("SIP_Annual_FC");
							Integer.valueOf((int) SIP_Annual_FC);
						 } else {
							 SIP_Annual_FC = 0;
						 }
						 
						 if (insertquery.getString("SIP_Annual_TB") != null && insertquery.getString("SIP_Annual_TB").length() > 0 && !insertquery.getString("SIP_Annual_TB").equalsIgnoreCase("null")) {
								SIP_Annual_TB=insertquery.getInt("SIP_Annual_TB");
							Integer.valueOf((int) SIP_Annual_TB);
						 } else {
							 SIP_Annual_TB = 0;
						 }
						 
						 if (insertquery.getString("Retention_Annual_FC") != null && insertquery.getString("Retention_Annual_FC").length() > 0 && !insertquery.getString("Retention_Annual_FC").equalsIgnoreCase("null")) {
								Retention_Annual_FC=insertquery.getInt("Retention_Annual_FC");
							Integer.valueOf((int) Retention_Annual_FC);
						 } else {
							 Retention_Annual_FC = 0;
						 }
						 
						 if (insertquery.getString("Retention_Annual_TB") != null && insertquery.getString("Retention_Annual_TB").length() > 0 && !insertquery.getString("Retention_Annual_TB").equalsIgnoreCase("null")) {
								Retention_Annual_TB=insertquery.getInt("Retention_Annual_TB");
							Integer.valueOf((int) Retention_Annual_TB);
						 } else {
							 Retention_Annual_TB = 0;
						 }
						 
						 if (insertquery.getString("CLT_Pretest_FC") != null && insertquery.getString("CLT_Pretest_FC").length() > 0 && !insertquery.getString("CLT_Pretest_FC").equalsIgnoreCase("null")) {
								CLT_Pretest_FC=insertquery.getInt("CLT_Pretest_FC");
							Integer.valueOf((int) CLT_Pretest_FC);
						 } else {
							 CLT_Pretest_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT_Pretest_TB") != null && insertquery.getString("CLT_Pretest_TB").length() > 0 && !insertquery.getString("CLT_Pretest_TB").equalsIgnoreCase("null")) {
								CLT_Pretest_TB=insertquery.getInt("CLT_Pretest_TB");
							Integer.valueOf((int) CLT_Pretest_TB);
						 } else {
							 CLT_Pretest_TB = 0;
						 }
						 
						 if (insertquery.getString("CTL_Midtest_FC") != null && insertquery.getString("CTL_Midtest_FC").length() > 0 && !insertquery.getString("CTL_Midtest_FC").equalsIgnoreCase("null")) {
								CTL_Midtest_FC=insertquery.getInt("CTL_Midtest_FC");
							Integer.valueOf((int) CTL_Midtest_FC);
						 } else {
							 CTL_Midtest_FC = 0;
						 }
						 
						 if (insertquery.getString("CTL_Midtest_TB") != null && insertquery.getString("CTL_Midtest_TB").length() > 0 && !insertquery.getString("CTL_Midtest_TB").equalsIgnoreCase("null")) {
								CTL_Midtest_TB=insertquery.getInt("CTL_Midtest_TB");
							Integer.valueOf((int) CTL_Midtest_TB);
						 } else {
							 CTL_Midtest_TB = 0;
						 }
						 
						 if (insertquery.getString("CLT_Posttest_FC") != null && insertquery.getString("CLT_Posttest_FC").length() > 0 && !insertquery.getString("CLT_Posttest_FC").equalsIgnoreCase("null")) {
								CLT_Posttest_FC=insertquery.getInt("CLT_Posttest_FC");
							Integer.valueOf((int) CLT_Posttest_FC);
						 } else {
							 CLT_Posttest_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT_Posttest_TB") != null && insertquery.getString("CLT_Posttest_TB").length() > 0 && !insertquery.getString("CLT_Posttest_TB").equalsIgnoreCase("null")) {
								CLT_Posttest_TB=insertquery.getInt("CLT_Posttest_TB");
							Integer.valueOf((int) CLT_Posttest_TB);
						 } else {
							 CLT_Posttest_TB = 0;
						 }
						 
						 Reason_For_FC = insertquery.getString("Reason_For_FC");
						 Longitude = insertquery.getString("Longitude");
						 Latitude = insertquery.getString("Latitude");
						 Accuracy = insertquery.getString("Accuracy");
						 Time = insertquery.getString("Time");
						 
						 if (insertquery.getString("IsLatLongOriginal") != null && insertquery.getString("IsLatLongOriginal").length() > 0 && !insertquery.getString("IsLatLongOriginal").equalsIgnoreCase("null")) {
								IsLatLongOriginal=insertquery.getInt("IsLatLongOriginal");
							Integer.valueOf((int) IsLatLongOriginal);
						 } else {
							 IsLatLongOriginal = 0;
						 }
						 
						 IsTimeDiffinsec = insertquery.getString("IsTimeDiffinsec");
						 SIP_PC = insertquery.getString("SIP_PC");
						 Retention_PC = insertquery.getString("Retention_PC");
						 Clt_Pre_PC = insertquery.getString("Clt_Pre_PC");
						 Clt_Mid_PC = insertquery.getString("Clt_Mid_PC");
						 Clt_Post_PC = insertquery.getString("Clt_Post_PC");
						 
						 if (insertquery.getString("SMC_Meeting_TB") != null && insertquery.getString("SMC_Meeting_TB").length() > 0 && !insertquery.getString("SMC_Meeting_TB").equalsIgnoreCase("null")) {
								SMC_Meeting_TB=insertquery.getInt("SMC_Meeting_TB");
							Integer.valueOf((int) SMC_Meeting_TB);
						 } else {
							 SMC_Meeting_TB = 0;
						 }
						 
						 if (insertquery.getString("SMC_Meeting_FC") != null && insertquery.getString("SMC_Meeting_FC").length() > 0 && !insertquery.getString("SMC_Meeting_FC").equalsIgnoreCase("null")) {
								SMC_Meeting_FC=insertquery.getInt("SMC_Meeting_FC");
							Integer.valueOf((int) SMC_Meeting_FC);
						 } else {
							 SMC_Meeting_FC = 0;
						 }
						 
						 if (insertquery.getString("SMC_Meeting") != null && insertquery.getString("SMC_Meeting").length() > 0 && !insertquery.getString("SMC_Meeting").equalsIgnoreCase("null")) {
								SMC_Meeting=insertquery.getInt("SMC_Meeting");
							Integer.valueOf((int) SMC_Meeting);
						 } else {
							 SMC_Meeting = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Impossible") != null && insertquery.getString("BalSabha_Impossible").length() > 0 && !insertquery.getString("BalSabha_Impossible").equalsIgnoreCase("null")) {
								BalSabha_Impossible=insertquery.getInt("BalSabha_Impossible");
							Integer.valueOf((int) BalSabha_Impossible);
						 } else {
							 BalSabha_Impossible = 0;
						 }
						 
						 if (insertquery.getString("Is_Edited") != null && insertquery.getString("Is_Edited").length() > 0 && !insertquery.getString("Is_Edited").equalsIgnoreCase("null")) {
								Is_Edited=insertquery.getInt("Is_Edited");
							Integer.valueOf((int) Is_Edited);
						 } else {
							 Is_Edited = 0;
						 }
						 
						 if (insertquery.getString("SIP_Complete") != null && insertquery.getString("SIP_Complete").length() > 0 && !insertquery.getString("SIP_Complete").equalsIgnoreCase("null")) {
								SIP_Complete=insertquery.getInt("SIP_Complete");
							Integer.valueOf((int) SIP_Complete);
						 } else {
							 SIP_Complete = 0;
						 }
						 
						 CLTHindi = insertquery.getString("CLTHindi");
						 CLTEnglish = insertquery.getString("CLTEnglish");
						 CLTMath = insertquery.getString("CLTMath");
						 LifeSkillGameEntry = insertquery.getString("LifeSkillGameEntry");
						 GKP_Level1 = insertquery.getString("GKP_Level1");
						 GKP_Level2 = insertquery.getString("GKP_Level2");
						 GKP_Level3 = insertquery.getString("GKP_Level3");
						 GKP_Session1 = insertquery.getString("GKP_Session1");
						 GKP_Session2 = insertquery.getString("GKP_Session2");
						 GKP_Session3 = insertquery.getString("GKP_Session3");
						 
						 if (insertquery.getString("GKP_FC") != null && insertquery.getString("GKP_FC").length() > 0 && !insertquery.getString("GKP_FC").equalsIgnoreCase("null")) {
								GKP_FC=insertquery.getInt("GKP_FC");
							Integer.valueOf((int) GKP_FC);
						 } else {
							 GKP_FC = 0;
						 }
						 
						 if (insertquery.getString("GKP_TB") != null && insertquery.getString("GKP_TB").length() > 0 && !insertquery.getString("GKP_TB").equalsIgnoreCase("null")) {
								GKP_TB=insertquery.getInt("GKP_TB");
							Integer.valueOf((int) GKP_TB);
						 } else {
							 GKP_TB = 0;
						 }
						 
						 BalsabaType = insertquery.getString("BalsabaType");
						 Balsabareason = insertquery.getString("Balsabareason");
						
						
					
					// The existence check is keyed on GUID_School. A count of 0 means insert;
					// anything else means update. If two rows share a GUID_School in one download,
					// they end as one local row holding the later row's values.
					query = "Select count(*) from tblActivityUpdate_School where GUID_School='"
							+ GUID_School + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					Log.v("QuerySuccess", query);
					if (maxquery == 0) {
							// The column list and the value list must keep the same order and
							// count. Integers are written bare and text is written between single
							// quotes.
							query = 
									"Insert into tblActivityUpdate_School("
											+ "GUID_School,VillageCode,"
											+ "UserID,SchoolCode,ActivityDate,"
											+ "Infrastructure,Classrooms,DrinkingWater,"
											+ "GirlsToilet,Electricity,Playground,"
											+ "Slide,BoundaryWall,Kitchen,"
											+ "Teachers_Male,Teachers_Female,Books,"
											+ "CLT_Kit,AnnualData,SIP_Annual,"
											+ "Retention_Annual,"
											+ "StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,"
											+ "TB_Handholding,SMC,SMC_TB,SMC_FC,"
											+ "SMC_Orientation,SMC_TotTrained,SMC_FemaleTrained,"
											+ "SMC_Mtg,SMC_OtherSIP,"
											+ "SMC_OtherDiscussions,SMC_OtherDiscussions_Oth,"
											+ "SACUpdate,SACUpdate_TB,SACUpdate_FC,"
											+ "BalSabha,BalSabha_TB,BalSabha_FC,BalSabha_Formation,"
											+ "BalSabha_Orientation,BalSabha_Chart,"
											+ "BalSabha_Kit,Lifeskill_Games,Lifeskill_Games_TB,Lifeskill_Games_FC,"
											+ "CLT,CLT_TB,CLT_FC,CLT_Pretest,CLT_Posttest,CTL_Midtest,Others,Others_Description,"
											+ "CreatedOn,UpdatedOn,SAC_No_Of_Attended,SAC_Periodic_Checkup,"
											+ "SAC_Listing_Name_Of_Girls,SAC_Listing_Name_Of_Boys,SAC_Girls_Left,SAC_Boys_Left,"
											+ "SAC_Girls_Not_Joined_School,SAC_Boys_Not_Joined_School,Other_TB,Other_FC,"
											+ "Infrastructure_FC,Infrastructure_TB,SIP_Annual_FC,SIP_Annual_TB,"
											+ "Retention_Annual_FC,Retention_Annual_TB,CLT_Pretest_FC,CLT_Pretest_TB,"
											+ "CTL_Midtest_FC,CTL_Midtest_TB,CLT_Posttest_FC,CLT_Posttest_TB,"
											+ "Reason_For_FC,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,IsTimeDiffinsec,"
											+ "SIP_PC,Retention_PC,Clt_Pre_PC,Clt_Mid_PC,Clt_Post_PC,SMC_Meeting_TB,SMC_Meeting_FC,"
											+ "SMC_Meeting,BalSabha_Impossible,Is_Edited,SIP_Complete,CLTHindi,CLTEnglish,CLTMath,"
											+ "LifeSkillGameEntry,BalsabaType,Balsabareason,SMCDirector,"
											+ "SMCRegister,SMC_Purpose,Photo,ContactFCTB,"
											+ "ContactOption,SchoolContactOption,ApproveStatus,SchoolMerge,"
											+ "SMCPresident,TBCodesmc,MtgPhoto,TBMeet,MtgDetails,"
											+ "MtgDetInRegister,MtgResolutions,Signature,MembersPresent,"
											+ "BalSabaTBCode,OtherDiseCode,SacCls1F,SacCls2F,"
											+ "SacCls3F,SacCls4F,SacCls5F,SacCls6F,SacCls7F,"
											+ "SacCls8F,SacCls1M,SacCls2M,SacCls3M,SacCls4M,"
											+ "SacCls5M,SacCls6M,SacCls7M,SacCls8M,SacPermTecherF,"
											+ "SacPermTeacherM,SacTempTeacherF,SacTempTeacherM,SacSclDiseCode,"
											+ "SacChartPhoto,BoysToilet,TapWaterSupply,TilingToilet,"
											+ "HandicappedAccessibleToilet,MultipleHandwashingUnit,"
											+ "TilingClassroomFloor,BlackboardsinClassrooms,ProperPaintingSchool,"
											+ "DisabledAccessibleRamp,AppropriateElectricalWiring,BoysUrinal,"
											+ "GirlsUrinal,Furniture,TapWaterFacility"
											+ ") "
									+ "values"
									+ " ('"
									+ GUID_School
									+ "','"
									+ VillageCode
									+ "','"
									+ UserID
									+ "','"
									+ SchoolCode
									+ "','"
									+ ActivityDate
									+ "',"
									+ Infrastructure
									+ ","
									+ Classrooms
									+ ","
									+ DrinkingWater
									+ ","
									+ GirlsToilet
									+ ","
									+ Electricity
									+ ","
									+ Playground
									+ ","
									+ Slide
									+ ","
									+ BoundaryWall
									+ ","
									+ Kitchen
									+ ","
									+ Teachers_Male
									+ ","
									+ Teachers_Female
									+ ","
									+ Books
									+ ","
									+ CLT_Kit
									+ ","
									+ AnnualData
									+ ","
									+ SIP_Annual
									+ ","
									+ Retention_Annual
									+ ","
									+ StatusUpdate
									+ ","
									+ StatusUpdate_TB
									+ ","
									+ StatusUpdate_FC
									+ ","
									+ TB_Handholding
									+ ","
									+ SMC
									+ ","
									+ SMC_TB
									+ ","
									+ SMC_FC
									+ ","
									+ SMC_Orientation
									+ ","
									+ SMC_TotTrained
									+ ","
									+ SMC_FemaleTrained
									+ ","
									+ SMC_Mtg
									+ ","
									+ SMC_OtherSIP
									+ ","
									+ "'"
									+ SMC_OtherDiscussions
									+ "'"
									+ ","
									+ "'"
									+ SMC_OtherDiscussions_Oth
									+ "'"
									+ ","
									+ SACUpdate
									+ ","
									+ SACUpdate_TB
									+ ","
									+ SACUpdate_FC
									+ ","
									+ BalSabha
									+ ","
									+ BalSabha_TB
									+ ","
									+ BalSabha_FC
									+ ","
									+ BalSabha_Formation
									+ ","
									+ BalSabha_Orientation
									+ ","
									+ BalSabha_Chart
									+ ","
									+ BalSabha_Kit
									+ ","
									+ Lifeskill_Games
									+ ","
									+ Lifeskill_Games_TB
									+ ","
									+ Lifeskill_Games_FC
									+ ","
									+ CLT
									+ ","
									+ CLT_TB
									+ ","
									+ CLT_FC
									+ ","
									+ CLT_Pretest
									+ ","
									+ CLT_Posttest
									+ ","
									+ CTL_Midtest
									+ ","
									+ Others
									+ ","
									+ "'"
									+ Others_Description
									+ "'"
									+ ","
									+ "'"
									+ CreatedOn
									+ "'"
									+ ","
									+ "'"
									+ UpdatedOn
									+ "'"
									+ ","
									+ SAC_No_Of_Attended
									+ ","
									+ SAC_Periodic_Checkup
									+ ","
									+ SAC_Listing_Name_Of_Girls
									+ ","
									+ SAC_Listing_Name_Of_Boys
									+ ","
									+ SAC_Girls_Left
									+ ","
									+ SAC_Boys_Left
									+ ","
									+ SAC_Girls_Not_Joined_School
									+ ","
									+ SAC_Boys_Not_Joined_School
									+ ","
									+ Other_TB
									+ ","
									+ Other_FC
									+ ","
									+ Infrastructure_FC
									+ ","
									+ Infrastructure_TB
									+ ","
									+ SIP_Annual_FC
									+ ","
									+ SIP_Annual_TB
									+ ","
									+ Retention_Annual_FC
									+ ","
									+ Retention_Annual_TB
									+ ","
									+ CLT_Pretest_FC
									+ ","
									+ CLT_Pretest_TB
									+ ","
									+ CTL_Midtest_FC
									+ ","
									+ CTL_Midtest_TB
									+ ","
									+ CLT_Posttest_FC
									+ ","
									+ CLT_Posttest_TB
									+ ","
									+ "'"
									+ Reason_For_FC
									+ "'"
									+ ","
									+ "'"
									+ Longitude
									+ "'"
									+ ","
									+ "'"
									+ Latitude
									+ "'"
									+ ","
									+ "'"
									+ Accuracy
									+ "'"
									+ ","
									+ "'"
									+ Time
									+ "'"
									+ ","
									+ IsLatLongOriginal
									+ ","
									+ "'"
									+ IsTimeDiffinsec
									+ "'"
									+ ","
									+ "'"
									+ SIP_PC
									+ "'"
									+ ","
									+ "'"
									+ Retention_PC
									+ "'"
									+ ","
									+ "'"
									+ Clt_Pre_PC
									+ "'"
									+ ","
									+ "'"
									+ Clt_Mid_PC
									+ "'"
									+ ","
									+ "'"
									+ Clt_Post_PC
									+ "'"
									+ ","
									+ SMC_Meeting_TB
									+ ","
									+ SMC_Meeting_FC
									+ ","
									+ SMC_Meeting
									+ ","
									+ BalSabha_Impossible
									+ ","
									+ Is_Edited
									+ ","
									+ SIP_Complete
									+ ","
									+ "'"
									+ CLTHindi
									+ "'"
									+ ","
									+ "'"
									+ CLTEnglish
									+ "'"
									+ ","
									+ "'"
									+ CLTMath
									+ "'"
									+ ","
									+ "'"
									+ LifeSkillGameEntry
									+ "'"
									+ ","
									+ "'"
									+ BalsabaType
									+ "'"
									+ ","
									+ "'"
									+ Balsabareason
									+ "'"
									+ ","
									+ SMCDirector
									+ ","
									+ SMCRegister
									+ ","
									+ "'"
									+ SMC_Purpose
									+ "'"
									+ ","
									+ "'"
									+ Photo
									+ "'"
									+ ","
									+ ContactFCTB
									+ ","
									+ ContactOption
									+ ","
									+ "'"
									+ SchoolContactOption
									+ "'"
									+ ","
									+ "'"
									+ ApproveStatus
									+ "'"
									+ ","
									+ SchoolMerge
									+ ","
									+ "'"
									+ SMCPresident
									+ "'"
									+ ","
									+ "'"
									+ TBCodesmc
									+ "'"
									+ ","
									+ "'"
									+ MtgPhoto
									+ "'"
									+ ","
									+ TBMeet
									+ ","
									+ MtgDetails
									+ ","
									+ MtgDetInRegister
									+ ","
									+ MtgResolutions
									+ ","
									+ Signature
									+ ","
									+ MembersPresent
									+ ","
									+ "'"
									+ BalSabaTBCode
									+ "'"
									+ ","
									+ "'"
									+ OtherDiseCode
									+ "'"
									+ ","
									+ SacCls1F
									+ ","
									+ SacCls2F
									+ ","
									+ SacCls3F
									+ ","
									+ SacCls4F
									+ ","
									+ SacCls5F
									+ ","
									+ SacCls6F
									+ ","
									+ SacCls7F
									+ ","
									+ SacCls8F
									+ ","
									+ SacCls1M
									+ ","
									+ SacCls2M
									+ ","
									+ SacCls3M
									+ ","
									+ SacCls4M
									+ ","
									+ SacCls5M
									+ ","
									+ SacCls6M
									+ ","
									+ SacCls7M
									+ ","
									+ SacCls8M
									+ ","
									+ SacPermTecherF
									+ ","
									+ SacPermTeacherM
									+ ","
									+ SacTempTeacherF
									+ ","
									+ SacTempTeacherM
									+ ","
									+ "'"
									+ SacSclDiseCode
									+ "'"
									+ ","
									+ "'"
									+ SacChartPhoto
									+ "'"
									+ ","
									+ BoysToilet
									+ ","
									+ TapWaterSupply
									+ ","
									+ TilingToilet
									+ ","
									+ HandicappedAccessibleToilet
									+ ","
									+ MultipleHandwashingUnit
									+ ","
									+ TilingClassroomFloor
									+ ","
									+ BlackboardsinClassrooms
									+ ","
									+ ProperPaintingSchool
									+ ","
									+ DisabledAccessibleRamp
									+ ","
									+ AppropriateElectricalWiring
									+ ","
									+ BoysUrinal
									+ ","
									+ GirlsUrinal
									+ ","
									+ Furniture
									+ ","
									+ TapWaterFacility
									+ ")";

						Log.v("QuerySuccess", query);
						dataProvider.executeSql(query);

						Log.v("QuerySuccess", "success");
					} else {
						// This update rewrites every column except GUID_School, including
						// CreatedOn, so the server's copy replaces whatever the local row held.
						query = "update tblActivityUpdate_School set "
								+ "VillageCode='" + VillageCode + "',"
								+ "UserID='" + UserID + "',"
								+ "SchoolCode='" + SchoolCode + "',"
								+ "ActivityDate='" + ActivityDate + "',"
								+ "Infrastructure=" + Infrastructure + ","
								+ "Classrooms=" + Classrooms + ","
								+ "DrinkingWater=" + DrinkingWater + ","
								+ "GirlsToilet=" + GirlsToilet + ","
								+ "Electricity=" + Electricity + ","
								+ "Playground=" + Playground + ","
								+ "Slide=" + Slide + ","
								+ "BoundaryWall=" + BoundaryWall + ","
								+ "Kitchen=" + Kitchen + ","
								+ "Teachers_Male=" + Teachers_Male + ","
								+ " Teachers_Female=" + Teachers_Female + ","
								+ "Books=" + Books + ","
								+ "CLT_Kit=" + CLT_Kit + ","
								+ "AnnualData=" + AnnualData + ","
								+ "SIP_Annual=" + SIP_Annual + ","
								+ "Retention_Annual=" + Retention_Annual + ","
								+ "StatusUpdate=" + StatusUpdate + ","
								+ " StatusUpdate_TB=" + StatusUpdate_TB + ","
								+ "StatusUpdate_FC=" + StatusUpdate_FC + ","
								+ "TB_Handholding=" + TB_Handholding + ","
								+ "SMC=" + SMC + ","
								+ "SMC_TB=" + SMC_TB + ","
								+ "SMC_FC=" + SMC_FC + ","
								+ "SMC_Orientation=" + SMC_Orientation + ","
								+ "SMC_TotTrained=" + SMC_TotTrained + ","
								+ "SMC_FemaleTrained=" + SMC_FemaleTrained + ","
								+ "SMC_Mtg=" + SMC_Mtg + ","
								+ "SMC_OtherSIP=" + SMC_OtherSIP + ","
								+ "SMC_OtherDiscussions='" + SMC_OtherDiscussions + "',"
								+ "SMC_OtherDiscussions_Oth='" + SMC_OtherDiscussions_Oth + "',"
								+ "SACUpdate=" + SACUpdate + ","
								+ "SACUpdate_TB=" + SACUpdate_TB + ","
								+ "SACUpdate_FC=" + SACUpdate_FC + ","
								+ "BalSabha=" + BalSabha + ","
								+ "BalSabha_TB=" + BalSabha_TB + ","
								+ "BalSabha_FC=" + BalSabha_FC + ","
								+ "BalSabha_Formation=" + BalSabha_Formation + ","
								+ "BalSabha_Orientation=" + BalSabha_Orientation + ","
								+ "BalSabha_Chart=" + BalSabha_Chart + ","
								+ "BalSabha_Kit=" + BalSabha_Kit + ","
								+ "Lifeskill_Games=" + Lifeskill_Games + ","
								+ "Lifeskill_Games_TB=" + Lifeskill_Games_TB + ","
								+ "Lifeskill_Games_FC=" + Lifeskill_Games_FC + ","
								+ "CLT=" + CLT + ","
								+ "CLT_TB=" + CLT_TB + ","
								+ "CLT_FC=" + CLT_FC + ","
								+ "CLT_Pretest=" + CLT_Pretest + ","
								+ "CLT_Posttest=" + CLT_Posttest + ","
								+ "CTL_Midtest=" + CTL_Midtest + ","
								+ "Others=" + Others + ","
								+ "Others_Description='" + Others_Description + "',"
								+ "CreatedOn='" + CreatedOn + "',"
								+ "UpdatedOn='" + UpdatedOn + "',"
								+ "SAC_No_Of_Attended=" + SAC_No_Of_Attended + ","
								+ "SAC_Periodic_Checkup=" + SAC_Periodic_Checkup + ","
								+ "SAC_Listing_Name_Of_Girls=" + SAC_Listing_Name_Of_Girls + ","
								+ "SAC_Listing_Name_Of_Boys=" + SAC_Listing_Name_Of_Boys + ","
								+ "SAC_Girls_Left=" + SAC_Girls_Left + ","
								+ "SAC_Boys_Left=" + SAC_Boys_Left + ","
								+ "SAC_Girls_Not_Joined_School=" + SAC_Girls_Not_Joined_School + ","
								+ "SAC_Boys_Not_Joined_School=" + SAC_Boys_Not_Joined_School + ","
								+ "Other_TB=" + Other_TB + ","
								+ "Other_FC=" + Other_FC + ","
								+ "Infrastructure_FC=" + Infrastructure_FC + ","
								+ "Infrastructure_TB=" + Infrastructure_TB + ","
								+ "SIP_Annual_FC=" + SIP_Annual_FC + ","
								+ "SIP_Annual_TB=" + SIP_Annual_TB + ","
								+ "Retention_Annual_FC=" + Retention_Annual_FC + ","
								+ "Retention_Annual_TB=" + Retention_Annual_TB + ","
								+ "CLT_Pretest_FC=" + CLT_Pretest_FC + ","
								+ "CLT_Pretest_TB=" + CLT_Pretest_TB + ","
								+ "CTL_Midtest_FC=" + CTL_Midtest_FC + ","
								+ "CTL_Midtest_TB=" + CTL_Midtest_TB + ","
								+ "CLT_Posttest_FC=" + CLT_Posttest_FC + ","
								+ "CLT_Posttest_TB=" + CLT_Posttest_TB + ","
								+ "Reason_For_FC='" + Reason_For_FC + "',"
								+ "Longitude='" + Longitude + "',"
								+ "Latitude='" + Latitude + "',"
								+ "Accuracy='" + Accuracy + "',"
								+ "Time='" + Time + "',"
								+ "IsLatLongOriginal=" + IsLatLongOriginal + ","
								+ "IsTimeDiffinsec='" + IsTimeDiffinsec + "',"
								+ "SIP_PC='" + SIP_PC + "',"
								+ "Retention_PC='" + Retention_PC + "',"
								+ "Clt_Pre_PC='" + Clt_Pre_PC + "',"
								+ "Clt_Mid_PC='" + Clt_Mid_PC + "',"
								+ "Clt_Post_PC='" + Clt_Post_PC + "',"
								+ "SMC_Meeting_TB=" + SMC_Meeting_TB + ","
								+ "SMC_Meeting_FC=" + SMC_Meeting_FC + ","
								+ "SMC_Meeting=" + SMC_Meeting + ","
								+ "BalSabha_Impossible=" + BalSabha_Impossible + ","
								+ "Is_Edited=" + Is_Edited + ","
								+ "SIP_Complete=" + SIP_Complete + ","
								+ "CLTHindi='" + CLTHindi + "',"
								+ "CLTEnglish='" + CLTEnglish + "',"
								+ "CLTMath='" + CLTMath + "',"
								+ "LifeSkillGameEntry='" + LifeSkillGameEntry+ "',"
								+ "BalsabaType='" + BalsabaType + "',"
								+ "Balsabareason='" + Balsabareason+ "',"
								+ "SMCDirector=" + SMCDirector + ","
								+ "SMCRegister=" + SMCRegister + ","
								+ "SMC_Purpose='" + SMC_Purpose + "',"
								+ "Photo='" + Photo + "',"
								+ "ContactFCTB=" + ContactFCTB + ","
								+ "ContactOption=" + ContactOption + ","
								+ "SchoolContactOption='" + SchoolContactOption + "',"
								+ "ApproveStatus='" + ApproveStatus + "',"
								+ "SchoolMerge=" + SchoolMerge + ","
								+ "SMCPresident='" + SMCPresident + "',"
								+ "TBCodesmc='" + TBCodesmc + "',"
								+ "MtgPhoto='" + MtgPhoto + "',"
								+ "TBMeet=" + TBMeet + ","
								+ "MtgDetails=" + MtgDetails + ","
								+ "MtgDetInRegister=" + MtgDetInRegister + ","
								+ "MtgResolutions=" + MtgResolutions + ","
								+ "Signature=" + Signature + ","
								+ "MembersPresent=" + MembersPresent + ","
								+ "BalSabaTBCode='" + BalSabaTBCode + "',"
								+ "OtherDiseCode='" + OtherDiseCode + "',"
								+ "SacCls1F=" + SacCls1F + ","
								+ "SacCls2F=" + SacCls2F + ","
								+ "SacCls3F=" + SacCls3F + ","
								+ "SacCls4F=" + SacCls4F + ","
								+ "SacCls5F=" + SacCls5F + ","
								+ "SacCls6F=" + SacCls6F + ","
								+ "SacCls7F=" + SacCls7F + ","
								+ "SacCls8F=" + SacCls8F + ","
								+ "SacCls1M=" + SacCls1M + ","
								+ "SacCls2M=" + SacCls2M + ","
								+ "SacCls3M=" + SacCls3M + ","
								+ "SacCls4M=" + SacCls4M + ","
								+ "SacCls5M=" + SacCls5M + ","
								+ "SacCls6M=" + SacCls6M + ","
								+ "SacCls7M=" + SacCls7M + ","
								+ "SacCls8M=" + SacCls8M + ","
								+ "SacPermTecherF=" + SacPermTecherF + ","
								+ "SacPermTeacherM=" + SacPermTeacherM + ","
								+ "SacTempTeacherF=" + SacTempTeacherF + ","
								+ "SacTempTeacherM=" + SacTempTeacherM + ","
								+ "SacSclDiseCode='" + SacSclDiseCode + "',"
								+ "SacChartPhoto='" + SacChartPhoto + "',"
								+ "BoysToilet=" + BoysToilet + ","
								+ "TapWaterSupply=" + TapWaterSupply + ","
								+ "TilingToilet=" + TilingToilet + ","
								+ "HandicappedAccessibleToilet=" + HandicappedAccessibleToilet + ","
								+ "MultipleHandwashingUnit=" + MultipleHandwashingUnit + ","
								+ "TilingClassroomFloor=" + TilingClassroomFloor + ","
								+ "BlackboardsinClassrooms=" + BlackboardsinClassrooms + ","
								+ "ProperPaintingSchool=" + ProperPaintingSchool + ","
								+ "DisabledAccessibleRamp=" + DisabledAccessibleRamp + ","
								+ "AppropriateElectricalWiring=" + AppropriateElectricalWiring + ","
								+ "BoysUrinal=" + BoysUrinal + ","
								+ "GirlsUrinal=" + GirlsUrinal + ","
								+ "Furniture=" + Furniture + ","
								+ "TapWaterFacility=" + TapWaterFacility + ""
								+ " where GUID_School='"+ GUID_School + "'";
						Log.v("QuerySuccess", query);
						dataProvider.executeSql(query);
						Log.v("QuerySuccess", "success");
					}

					// Progress here is the 0-based row index divided by the total. Example: with
					// 400 rows in all, i = 99 gives (99 / 400) * 100 = 24.75, which is published
					// as "24".
					countprogress = i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));

				}
			
				// The offset from which this table's progress continues the previous table's last
				// value.
				double tempvalue = countprogress;
				// SMC rows are upserted by UniqueCode. From here on, each statement sits in its
				// own try. A row whose statement throws sets iDatadownloadSchool to 0, and the
				// loop moves on to the next row.
				for (int i = 0; i < Tbl_SMC.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(Tbl_SMC.getJSONObject(i));
					String query;
					String UniqueCode = insertquery.getString("UniqueCode");
					String VillageCode = insertquery.getString("VillageCode");
					// Date fields pass through Validate's download converter before storage. Other
					// text fields are stored as received.
					String ActivityDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ActivityDate"));
					String SMCDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("SMCDate"));
					String SMCMeeting = insertquery.getString("SMCMeeting");
					String SMCMain = insertquery.getString("SMCMain");
					String SMCMainOther = insertquery.getString("SMCMainOther");
					String MeetingImage = insertquery.getString("MeetingImage");
					String FormImage = insertquery.getString("FormImage");
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));

					int ActivityDone;
					int Availability;
					int DeleteFlag;
					int ApproveStatus;
					
					// The same rule as for the school rows applies: empty values and the text
					// "null" are stored as 0.
					if (insertquery.getString("ActivityDone") != null && insertquery.getString("ActivityDone").length() > 0 && !insertquery.getString("ActivityDone").equalsIgnoreCase("null")) {
						ActivityDone=insertquery.getInt("ActivityDone");
						Integer.valueOf((int) ActivityDone);
					} else {
						ActivityDone = 0;
					}
					
					if (insertquery.getString("Availability") != null && insertquery.getString("Availability").length() > 0 && !insertquery.getString("Availability").equalsIgnoreCase("null")) {
						Availability=insertquery.getInt("Availability");
						Integer.valueOf((int) Availability);
					} else {
						Availability = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					
					if (insertquery.getString("ApproveStatus") != null && insertquery.getString("ApproveStatus").length() > 0 && !insertquery.getString("ApproveStatus").equalsIgnoreCase("null")) {
						ApproveStatus=insertquery.getInt("ApproveStatus");
						Integer.valueOf((int) ApproveStatus);
					} else {
						ApproveStatus = 0;
					}

					query = "Select count(*) from TblCommunitySMC where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							// The insert writes every downloaded column, with values in the same
							// order as the column list.
							query1 = "Insert into TblCommunitySMC(UniqueCode,VillageCode,ActivityDate,ActivityDone,SMCDate,Availability,"
									    + "SMCMeeting,SMCMain,SMCMainOther,MeetingImage,FormImage,DeleteFlag,CreateBy,ModifyDate,ApproveStatus)"
									     + " values('" + UniqueCode	+ "','"+ VillageCode + "','" + ActivityDate+ "',"
							            + ActivityDone + ",'" + SMCDate + "'," 
									    + Availability  + ",'"+ SMCMeeting + "','" 
							            + SMCMain +"','" + SMCMainOther + "','" + MeetingImage
									    + "','"+ FormImage+"',"+ DeleteFlag + ",'" + CreateBy + "','" 
									    + ModifyDate + "',"+ ApproveStatus + ")";

							query = query1;
						
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update leaves VillageCode, ActivityDate, DeleteFlag and CreateBy as
						// they were first stored. Only the listed columns follow the server.
						query2 = "Update TblCommunitySMC set ActivityDone="
								+ ActivityDone + "," + "SMCDate='"
								+ SMCDate + "'," + "Availability=" + Availability + ","
								+ "SMCMeeting='" + SMCMeeting + "'," 
								+ "SMCMain='"+ SMCMain+ "'," 
								+ "SMCMainOther='" + SMCMainOther+ "'," 
								+ "MeetingImage='"+ MeetingImage 
								+ "'," + "FormImage='"+ FormImage 
								+ "'," + "ModifyDate='"+ ModifyDate +"'," 
								+ "ApproveStatus="+ ApproveStatus + " where UniqueCode='"+ UniqueCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					// Example: after 100 school rows, the offset is 99, so the first SMC row
					// reports 99 + 0.
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));

				}
				
				tempvalue = countprogress;
				// SMC attendance rows are upserted by UniqueAttCode.
				for (int i = 0; i < Tbl_SMCAtt.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(Tbl_SMCAtt.getJSONObject(i));
					String query;
					String UniqueAttCode = insertquery.getString("UniqueAttCode");
					String UniqueCode = insertquery.getString("UniqueCode");
					String VillageCode = insertquery.getString("VillageCode");
					String SchoolCode = insertquery.getString("SchoolCode");

					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					int TotalMember, FemaleMember, DeleteFlag;
					if (insertquery.getString("TotalMember") != null && insertquery.getString("TotalMember").length() > 0 && !insertquery.getString("TotalMember").equalsIgnoreCase("null")) {
						TotalMember=insertquery.getInt("TotalMember");
						Integer.valueOf((int) TotalMember);
					} else {
						TotalMember = 0;
					}
					
					if (insertquery.getString("FemaleMember") != null && insertquery.getString("FemaleMember").length() > 0 && !insertquery.getString("FemaleMember").equalsIgnoreCase("null")) {
						FemaleMember=insertquery.getInt("FemaleMember");
						Integer.valueOf((int) FemaleMember);
					} else {
						FemaleMember = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					query = "Select count(*) from TblSMCAttendance where UniqueAttCode='"
							+ UniqueAttCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1;
					String query2;
					if (maxquery == 0) {
							query1 = "Insert into TblSMCAttendance(UniqueAttCode,UniqueCode,VillageCode,SchoolCode,"
									+ "TotalMember,FemaleMember,CreateDate,CreateBy,DeleteFlag,ModifyDate)"
									+ " values('"
									+ UniqueAttCode
									+ "','"
									+ UniqueCode
									+ "','"
									+ VillageCode
									+ "','"
									+ SchoolCode
									+ "',"
									+ TotalMember
									+ ","
									+ FemaleMember
									+ ",'"
									+ CreateDate
									+ "','"
									+ CreateBy
									+ "',"
									+ DeleteFlag
									+ "," + "'" + ModifyDate + "')";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update changes only SchoolCode, the two member counts and
						// ModifyDate. UniqueCode, VillageCode, CreateDate, CreateBy and DeleteFlag
						// keep the values from the first insert.
						query2 = "Update TblSMCAttendance set SchoolCode='"
								+ SchoolCode + "'," + "TotalMember="
								+ TotalMember + "," + "FemaleMember="
								+ FemaleMember + "," + "ModifyDate='"
								+ ModifyDate + "'" + " where UniqueAttCode='"
								+ UniqueAttCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				
				tempvalue = countprogress;
				// Influencer profiles are upserted by UniqueCode.
				for (int i = 0; i < tblmstInfluencerProfile.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblmstInfluencerProfile
							.getJSONObject(i));
					String query;

					String UniqueCode = insertquery.getString("UniqueCode");

					String ICCode = insertquery.getString("ICCode");
					String ICName = insertquery.getString("ICName");
					String VillageCode = insertquery.getString("VillageCode");
					String MobileNo = insertquery.getString("MobileNo");
					String DesignationOther = insertquery
							.getString("DesignationOther");

					String FatherName = insertquery.getString("FatherName");
					String AsOnDate = insertquery.getString("AsOnDate");
					String FamilyOccupationOther = insertquery
							.getString("FamilyOccupationOther");
					String Createby = insertquery.getString("Createby");
					String ModifyBy = insertquery.getString("ModifyBy");
					String InActiveReason = insertquery
							.getString("InActiveReason");
					String DOB = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("DOB"));
					String ActiveDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ActiveDate"));
					String createDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("createDate"));
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					String InActiveDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("InActiveDate"));

					int INType, Serial, Designation, SocialCategory, Gender, DOBAvailable, AgeAson, EducationLevel, FamilyOccupation, Active;
					if (insertquery.getString("INType") != null && insertquery.getString("INType").length() > 0 && !insertquery.getString("INType").equalsIgnoreCase("null")) {
						INType=insertquery.getInt("INType");
						Integer.valueOf((int) INType);
					} else {
						INType = 0;
					}
					
					if (insertquery.getString("Serial") != null && insertquery.getString("Serial").length() > 0 && !insertquery.getString("Serial").equalsIgnoreCase("null")) {
						Serial=insertquery.getInt("Serial");
						Integer.valueOf((int) Serial);
					} else {
						Serial = 0;
					}
					
					if (insertquery.getString("Designation") != null && insertquery.getString("Designation").length() > 0 && !insertquery.getString("Designation").equalsIgnoreCase("null")) {
						Designation=insertquery.getInt("Designation");
						Integer.valueOf((int) Designation);
					} else {
						Designation = 0;
					}
					
					if (insertquery.getString("SocialCategory") != null && insertquery.getString("SocialCategory").length() > 0 && !insertquery.getString("SocialCategory").equalsIgnoreCase("null")) {
						SocialCategory=insertquery.getInt("SocialCategory");
						Integer.valueOf((int) SocialCategory);
					} else {
						SocialCategory = 0;
					}
					
					if (insertquery.getString("Gender") != null && insertquery.getString("Gender").length() > 0 && !insertquery.getString("Gender").equalsIgnoreCase("null")) {
						Gender=insertquery.getInt("Gender");
						Integer.valueOf((int) Gender);
					} else {
						Gender = 0;
					}
					

					if (insertquery.getString("DOBAvailable") != null && insertquery.getString("DOBAvailable").length() > 0 && !insertquery.getString("DOBAvailable").equalsIgnoreCase("null")) {
						DOBAvailable=insertquery.getInt("DOBAvailable");
						Integer.valueOf((int) DOBAvailable);
					} else {
						DOBAvailable = 0;
					}
					

					if (insertquery.getString("AgeAson") != null && insertquery.getString("AgeAson").length() > 0 && !insertquery.getString("AgeAson").equalsIgnoreCase("null")) {
						AgeAson=insertquery.getInt("AgeAson");
						Integer.valueOf((int) AgeAson);
					} else {
						AgeAson = 0;
					}
					

					if (insertquery.getString("EducationLevel") != null && insertquery.getString("EducationLevel").length() > 0 && !insertquery.getString("EducationLevel").equalsIgnoreCase("null")) {
						EducationLevel=insertquery.getInt("EducationLevel");
						Integer.valueOf((int) EducationLevel);
					} else {
						EducationLevel = 0;
					}
					

					if (insertquery.getString("FamilyOccupation") != null && insertquery.getString("FamilyOccupation").length() > 0 && !insertquery.getString("FamilyOccupation").equalsIgnoreCase("null")) {
						FamilyOccupation=insertquery.getInt("FamilyOccupation");
						Integer.valueOf((int) FamilyOccupation);
					} else {
						FamilyOccupation = 0;
					}
					
					if (insertquery.getString("Active") != null && insertquery.getString("Active").length() > 0 && !insertquery.getString("Active").equalsIgnoreCase("null")) {
						Active=insertquery.getInt("Active");
						Integer.valueOf((int) Active);
					} else {
						Active = 0;
					}

					query = "Select count(*) from mstInfluencerProfile where UniqueCode='"+ UniqueCode + "'";
							 
					int maxquery = dataProvider.getMaxRecord(query);
					String query2, query3;
					if (maxquery == 0) {
							// IsEdited is written as 1 on insert as well as on update.
							query2 = "Insert into mstInfluencerProfile(UniqueCode,INType,"
									+ "ICCode,ICName,Serial,VillageCode,MobileNo,Designation,DesignationOther,FatherName,SocialCategory,"
									+ "Gender,DOBAvailable,DOB,AgeAson,AsOnDate,EducationLevel,FamilyOccupation,FamilyOccupationOther,"
									+ "Active,ActiveDate,InActiveDate,InActiveReason,Createby,createDate,ModifyBy,ModifyDate,IsEdited)"
									+ " values('" + UniqueCode + "'," 	+ INType + ",'" 
									+ ICCode + "','" 
									+ ICName + "'," + Serial + ",'" 
									+ VillageCode + "','" + MobileNo + "'," + Designation + ",'" 
									+ DesignationOther + "','"+ FatherName +"',"+ SocialCategory + "," 
									+ Gender + "," + DOBAvailable + ",'" + DOB + "'," + AgeAson + ",'" + AsOnDate + "'," 
									+ EducationLevel + ","	+ FamilyOccupation + ",'" 
									+ FamilyOccupationOther + "'," + Active + ",'" + ActiveDate + "'," 
									+ "'" + InActiveDate + "','" + InActiveReason + "','" 
									+ Createby + "','" + createDate + "','" 
									+ ModifyBy + "','" + ModifyDate + "',1)";
							query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update leaves AsOnDate, Createby, createDate, ModifyBy and
						// ModifyDate as they were first stored.
						query3 = "Update mstInfluencerProfile set " 
							+ "ICName='" + ICName + "'," 
							+ "MobileNo='" + MobileNo + "'," 
							+ "Designation=" + Designation + ","
							+ "DesignationOther='" + DesignationOther + "',"
							+ "FatherName='" + FatherName + "'," 
							+ "SocialCategory=" + SocialCategory + ","
							+ "Gender=" + Gender + ","
							+ "DOBAvailable="+ DOBAvailable + "," 
							+ "DOB='" + DOB + "'," 
							+ "AgeAson=" + AgeAson	+ "," 
							+ "EducationLevel=" + EducationLevel + ","
							+ "FamilyOccupation=" + FamilyOccupation + "," 
							+ "FamilyOccupationOther='" + FamilyOccupationOther+ "'," 
							+ "Active="	+ Active + ","
							+ "ActiveDate='" + ActiveDate + "'," 
							+ "InActiveDate='" + InActiveDate	+ "'," 
							+ "InActiveReason='" + InActiveReason + "'," 
							+ "INType="	+ INType + ","
							+ "ICCode='" + ICCode+ "'," 
							+ "Serial=" + Serial + "," 
							+ "VillageCode='" + VillageCode + "',"
							+ "IsEdited=1 where UniqueCode='" + UniqueCode+ "'";

						query = query3;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}

				tempvalue = countprogress;
				// Balsabha child registrations are upserted by UniqueChildRCode.
				for (int i = 0; i < tblChildRegistrationBalsabha.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildRegistrationBalsabha
							.getJSONObject(i));
					String query;
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");
					String SRnumber = insertquery.getString("SRnumber");

					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String Registrationdate = Validate
							.dayndateConverterWithTimeDownload(insertquery.getString("Registrationdate"));
					String DOB = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("DOB"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyBy = insertquery.getString("ModifyBy");
					String ChildName = insertquery.getString("ChildName");
					String FatherName = insertquery.getString("FatherName");
					String MobileNo = insertquery.getString("MobileNo");

					
					int Gender, DOBAvailable, Age, Category, Class, DeleteFlag;

					if (insertquery.getString("Gender") != null && insertquery.getString("Gender").length() > 0 && !insertquery.getString("Gender").equalsIgnoreCase("null")) {
						Gender=insertquery.getInt("Gender");
						Integer.valueOf((int) Gender);
					} else {
						Gender = 0;
					}
					
					if (insertquery.getString("DOBAvailable") != null && insertquery.getString("DOBAvailable").length() > 0 && !insertquery.getString("DOBAvailable").equalsIgnoreCase("null")) {
						DOBAvailable=insertquery.getInt("DOBAvailable");
						Integer.valueOf((int) DOBAvailable);
					} else {
						DOBAvailable = 0;
					}
					
					if (insertquery.getString("Age") != null && insertquery.getString("Age").length() > 0 && !insertquery.getString("Age").equalsIgnoreCase("null")) {
						Age=insertquery.getInt("Age");
						Integer.valueOf((int) Age);
					} else {
						Age = 0;
					}

					if (insertquery.getString("Category") != null && insertquery.getString("Category").length() > 0 && !insertquery.getString("Category").equalsIgnoreCase("null")) {
						Category=insertquery.getInt("Category");
						Integer.valueOf((int) Category);
					} else {
						Category = 0;
					}
					
					if (insertquery.getString("Class") != null && insertquery.getString("Class").length() > 0 && !insertquery.getString("Class").equalsIgnoreCase("null")) {
						Class=insertquery.getInt("Class");
						Integer.valueOf((int) Class);
					} else {
						Class = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					query = "Select count(*) from tblChildRegistrationBalsabha where UniqueChildRCode='"
							+ UniqueChildRCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							// Is_Edited is written as 1 for every downloaded registration.
							query1 = "Insert into tblChildRegistrationBalsabha"
									+ "(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,MobileNo,Gender,DOBAvailable,DOB,"
									+ "Age,Category,Class,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,"
									+ "Latitude,Longitude,SchoolCode,SRnumber)"

									+ " values('"
									+ UniqueChildRCode
									+ "','"
									+ VillageCode
									+ "','"
									+ Registrationdate
									+ "','"
									+ ChildName
									+ "','"
									+ FatherName
									+ "','"
									+ MobileNo
									+ "',"
									+ Gender
									+ ","
									+ DOBAvailable
									+ ",'"
									+ DOB
									+ "',"
									+ Age
									+ ","
									+ Category
									+ ","
									+ Class
									+ ",'"
									+ CreateDate
									+ "','"
									+ CreateBy
									+ "','"
									+ ModifyDate
									+ "','" + ModifyBy + "',1," + DeleteFlag + ""
									+ ",'" + Latitude + "','" + Longitude
									+ "','" + SchoolCode + "','" + SRnumber
									+ "')";
							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update leaves VillageCode, SchoolCode, CreateDate and CreateBy
						// unchanged.
						query2 = "Update tblChildRegistrationBalsabha set "
								+ "Registrationdate='" + Registrationdate + "',"
								+ "ChildName='" + ChildName + "'," + "FatherName='"
								+ FatherName + "'," + "MobileNo='" + MobileNo
								+ "'," + "Gender=" + Gender + ","
								+ "DOBAvailable=" + DOBAvailable + "," + "DOB='"
								+ DOB + "'," + "Age=" + Age + "," + "Category="
								+ Category + "," + "Class=" + Class + ","
								+ "ModifyDate='" + ModifyDate + "'," + "ModifyBy='"
								+ ModifyBy + "'," + "Latitude='" + Latitude + "',"
								+ "Longitude='" + Longitude + "'," + "SRnumber='"
								+ SRnumber + "'," + "Is_Edited=1,DeleteFlag="
								+ DeleteFlag + "" + " where UniqueChildRCode='"
								+ UniqueChildRCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}

				tempvalue = countprogress;
				// Lifeskill attendance rows. Existence is counted by UniqueCode.
				for (int i = 0; i < tblChildAttendanceLifeskill.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildAttendanceLifeskill
							.getJSONObject(i));
					String query;
					int PaperSet;
					String OMREntryFlag;
					String AnswerSheetPhoto;
					String Assessment;
					String UniqueCode = insertquery.getString("UniqueCode");
					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String FCName = insertquery.getString("FCName");
					String TBCode = insertquery.getString("TBCode");
					String CreateBy = insertquery.getString("CreateBy");
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");

					
					String AttDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("AttDate"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));

					int ActivityDoneBy;
					int Session;
					int DeleteFlag;
					int Present;
					if (insertquery.getString("PaperSet") != null && insertquery.getString("PaperSet").length() > 0 && !insertquery.getString("PaperSet").equalsIgnoreCase("null")) {
						PaperSet=insertquery.getInt("PaperSet");
						Integer.valueOf((int) PaperSet);
					} else {
						PaperSet = 0;
					}
					// The OMRAnswersEdit key is held in OMREntryFlag and written back to the
					// OMRAnswersEdit column.
					OMREntryFlag=insertquery.getString("OMRAnswersEdit");
					AnswerSheetPhoto=insertquery.getString("AnswerSheetPhoto");
					Assessment=insertquery.getString("Assessment");
					if (insertquery.getString("ActivityDoneBy") != null && insertquery.getString("ActivityDoneBy").length() > 0 && !insertquery.getString("ActivityDoneBy").equalsIgnoreCase("null")) {
						ActivityDoneBy=insertquery.getInt("ActivityDoneBy");
						Integer.valueOf((int) ActivityDoneBy);
					} else {
						ActivityDoneBy = 0;
					}
					
					if (insertquery.getString("Session") != null && insertquery.getString("Session").length() > 0 && !insertquery.getString("Session").equalsIgnoreCase("null")) {
						Session=insertquery.getInt("Session");
						Integer.valueOf((int) Session);
					} else {
						Session = 0;
					}
					

					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					
					if (insertquery.getString("Present") != null && insertquery.getString("Present").length() > 0 && !insertquery.getString("Present").equalsIgnoreCase("null")) {
						Present=insertquery.getInt("Present");
						Integer.valueOf((int) Present);
					} else {
						Present = 0;
					}

					query = "Select count(*) from tblChildAttendanceLifeskill where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							// PaperSet is sent as a quoted literal such as '3', unlike the other
							// integer columns.
							query1 = "Insert into tblChildAttendanceLifeskill"
									+ "(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,"
									+ "CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,"
									+ "Longitude,SchoolCode,AnswerSheetPhoto,Assessment,PaperSet,OMRAnswersEdit)"
									+ " values('" + UniqueCode + "','"
									+ UniqueChildRCode + "'," + "'" + VillageCode
									+ "'," + ActivityDoneBy + "," + "'"
									+ FCName + "'," + "'" + TBCode + "'," + "'"
									+ AttDate + "'," + Session + ","
									+ Present + "," + "'" + CreateDate + "'"
									+ "," + "'" + CreateBy + "'," + 1 + ","
									+ DeleteFlag + "," + "'" + Latitude + "',"
									+ "'" + Longitude + "'," + "'" + SchoolCode
									+ "','"+ AnswerSheetPhoto +"'," + "'" + Assessment + "'," + "'" + PaperSet
									+ "','"+ OMREntryFlag+"')";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update selects rows by UniqueChildRCode, CreateDate and AttDate, not
						// by the UniqueCode counted above. It reaches a row only when the stored
						// dates equal the converted dates exactly. UniqueCode, VillageCode,
						// CreateBy and SchoolCode are not rewritten.
						query2 = "Update tblChildAttendanceLifeskill set "
								+ "Present=" + Present + "," + "ActivityDoneBy=" + ActivityDoneBy + ","
								+ "FCName='" + FCName + "',"
								+ "TBCode='" + TBCode + "',"
								+ "Session=" + Session + ","
								+ "Latitude='" + Latitude + "',"
								+ "Longitude='" + Longitude + "',"
								+ "AnswerSheetPhoto='" + AnswerSheetPhoto + "',"
								+ "Assessment='"+ Assessment +"',"
								+ "PaperSet='"+ PaperSet+"',"
								+ "OMRAnswersEdit='" +OMREntryFlag +"',"
								+ "Is_Edited=1,DeleteFlag=" + DeleteFlag + ""
								+ " where UniqueChildRCode='"
								+ UniqueChildRCode + "' and CreateDate='"
								+ CreateDate + "' and AttDate='" + AttDate
								+ "'";
						query = query2;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				
				tempvalue = countprogress;
				// Same columns, key and update rules as the Balsabha registration loop, written to
				// the KGBV table.
				for (int i = 0; i < tblChildRegistrationBalsabhaKGBV.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildRegistrationBalsabhaKGBV
							.getJSONObject(i));
					String query;
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");
					String SRnumber = insertquery.getString("SRnumber");

					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String Registrationdate = Validate
							.dayndateConverterWithTimeDownload(insertquery
									.getString("Registrationdate"));
					String DOB = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("DOB"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyBy = insertquery.getString("ModifyBy");
					String ChildName = insertquery.getString("ChildName");
					String FatherName = insertquery.getString("FatherName");
					String MobileNo = insertquery.getString("MobileNo");

					int Gender, DOBAvailable, Age, Category, Class, DeleteFlag;

					if (insertquery.getString("Gender") != null
							&& insertquery.getString("Gender").length() > 0
							&& !insertquery.getString("Gender")
									.equalsIgnoreCase("null")) {
						Gender = insertquery.getInt("Gender");
						Integer.valueOf((int) Gender);
					} else {
						Gender = 0;
					}

					if (insertquery.getString("DOBAvailable") != null
							&& insertquery.getString("DOBAvailable").length() > 0
							&& !insertquery.getString("DOBAvailable")
									.equalsIgnoreCase("null")) {
						DOBAvailable = insertquery.getInt("DOBAvailable");
						Integer.valueOf((int) DOBAvailable);
					} else {
						DOBAvailable = 0;
					}

					if (insertquery.getString("Age") != null
							&& insertquery.getString("Age").length() > 0
							&& !insertquery.getString("Age").equalsIgnoreCase(
									"null")) {
						Age = insertquery.getInt("Age");
						Integer.valueOf((int) Age);
					} else {
						Age = 0;
					}

					if (insertquery.getString("Category") != null
							&& insertquery.getString("Category").length() > 0
							&& !insertquery.getString("Category")
									.equalsIgnoreCase("null")) {
						Category = insertquery.getInt("Category");
						Integer.valueOf((int) Category);
					} else {
						Category = 0;
					}

					if (insertquery.getString("Class") != null
							&& insertquery.getString("Class").length() > 0
							&& !insertquery.getString("Class")
									.equalsIgnoreCase("null")) {
						Class = insertquery.getInt("Class");
						Integer.valueOf((int) Class);
					} else {
						Class = 0;
					}

					if (insertquery.getString("DeleteFlag") != null
							&& insertquery.getString("DeleteFlag").length() > 0
							&& !insertquery.getString("DeleteFlag")
									.equalsIgnoreCase("null")) {
						DeleteFlag = insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					query = "Select count(*) from tblChildRegistrationBalsabhaKGBV where UniqueChildRCode='"
							+ UniqueChildRCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							query1 = "Insert into tblChildRegistrationBalsabhaKGBV"
									+ "(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,MobileNo,Gender,DOBAvailable,DOB,"
									+ "Age,Category,Class,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,"
									+ "Latitude,Longitude,SchoolCode,SRnumber)"

									+ " values('"
									+ UniqueChildRCode
									+ "','"
									+ VillageCode
									+ "','"
									+ Registrationdate
									+ "','"
									+ ChildName
									+ "','"
									+ FatherName
									+ "','"
									+ MobileNo
									+ "',"
									+ Gender
									+ ","
									+ DOBAvailable
									+ ",'"
									+ DOB
									+ "',"
									+ Age
									+ ","
									+ Category
									+ ","
									+ Class
									+ ",'"
									+ CreateDate
									+ "','"
									+ CreateBy
									+ "','"
									+ ModifyDate
									+ "','" + ModifyBy + "',1," + DeleteFlag + ""
									+ ",'" + Latitude + "','" + Longitude
									+ "','" + SchoolCode + "','" + SRnumber
									+ "')";
							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						query2 = "Update tblChildRegistrationBalsabhaKGBV set "
								+ "Registrationdate='"
								+ Registrationdate
								+ "',"
								+ "ChildName='"
								+ ChildName
								+ "',"
								+ "FatherName='"
								+ FatherName
								+ "',"
								+ "MobileNo='"
								+ MobileNo
								+ "',"
								+ "Gender="
								+ Gender
								+ ","
								+ "DOBAvailable="
								+ DOBAvailable
								+ ","
								+ "DOB='"
								+ DOB
								+ "',"
								+ "Age="
								+ Age
								+ ","
								+ "Category="
								+ Category
								+ ","
								+ "Class="
								+ Class
								+ ","
								+ "ModifyDate='"
								+ ModifyDate
								+ "',"
								+ "ModifyBy='"
								+ ModifyBy
								+ "',"
								+ "Latitude='"
								+ Latitude
								+ "',"
								+ "Longitude='"
								+ Longitude
								+ "',"
								+ "SRnumber='"
								+ SRnumber
								+ "',"
								+ "Is_Edited=1,DeleteFlag="
								+ DeleteFlag
								+ ""
								+ " where UniqueChildRCode='"
								+ UniqueChildRCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				tempvalue = countprogress;
				// Same columns, existence check and update matching as the lifeskill attendance
				// loop, written to the KGBV table.
				for (int i = 0; i < tblChildAttendanceLifeskillKGBV.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildAttendanceLifeskillKGBV
							.getJSONObject(i));
					String query;
					int PaperSet;
					String OMREntryFlag;
					String AnswerSheetPhoto;
					String Assessment;
					String UniqueCode = insertquery.getString("UniqueCode");
					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String FCName = insertquery.getString("FCName");
					String TBCode = insertquery.getString("TBCode");
					String CreateBy = insertquery.getString("CreateBy");
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");
					String AttDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("AttDate"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));

					int ActivityDoneBy;
					int Session;
					int DeleteFlag;
					int Present;
					if (insertquery.getString("PaperSet") != null
							&& insertquery.getString("PaperSet").length() > 0
							&& !insertquery.getString("PaperSet")
									.equalsIgnoreCase("null")) {
						PaperSet = insertquery.getInt("PaperSet");
						Integer.valueOf((int) PaperSet);
					} else {
						PaperSet = 0;
					}
					OMREntryFlag = insertquery.getString("OMRAnswersEdit");
					AnswerSheetPhoto = insertquery.getString("AnswerSheetPhoto");
					Assessment = insertquery.getString("Assessment");
					if (insertquery.getString("ActivityDoneBy") != null
							&& insertquery.getString("ActivityDoneBy").length() > 0
							&& !insertquery.getString("ActivityDoneBy")
									.equalsIgnoreCase("null")) {
						ActivityDoneBy = insertquery.getInt("ActivityDoneBy");
						Integer.valueOf((int) ActivityDoneBy);
					} else {
						ActivityDoneBy = 0;
					}

					if (insertquery.getString("Session") != null
							&& insertquery.getString("Session").length() > 0
							&& !insertquery.getString("Session")
									.equalsIgnoreCase("null")) {
						Session = insertquery.getInt("Session");
						Integer.valueOf((int) Session);
					} else {
						Session = 0;
					}

					if (insertquery.getString("DeleteFlag") != null
							&& insertquery.getString("DeleteFlag").length() > 0
							&& !insertquery.getString("DeleteFlag")
									.equalsIgnoreCase("null")) {
						DeleteFlag = insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}

					if (insertquery.getString("Present") != null
							&& insertquery.getString("Present").length() > 0
							&& !insertquery.getString("Present")
									.equalsIgnoreCase("null")) {
						Present = insertquery.getInt("Present");
						Integer.valueOf((int) Present);
					} else {
						Present = 0;
					}

					query = "Select count(*) from tblChildAttendanceLifeskillKGBV where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							query1 = "Insert into tblChildAttendanceLifeskillKGBV"
									+ "(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,"
									+ "CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,"
									+ "Longitude,SchoolCode,AnswerSheetPhoto,Assessment,PaperSet,OMRAnswersEdit)"
									+ " values('" + UniqueCode + "','"
									+ UniqueChildRCode + "'," + "'" + VillageCode
									+ "'," + ActivityDoneBy + "," + "'"
									+ FCName + "'," + "'" + TBCode + "'," + "'"
									+ AttDate + "'," + Session + ","
									+ Present + "," + "'" + CreateDate + "'"
									+ "," + "'" + CreateBy + "'," + 1 + ","
									+ DeleteFlag + "," + "'" + Latitude + "',"
									+ "'" + Longitude + "'," + "'" + SchoolCode
									+ "','"+ AnswerSheetPhoto +"'," + "'" + Assessment + "'," + "'" + PaperSet
									+ "','"+ OMREntryFlag+"')";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// As in the non-KGBV loop, the update matches on UniqueChildRCode,
						// CreateDate and AttDate rather than on UniqueCode.
						query2 = "Update tblChildAttendanceLifeskillKGBV set "
								+ "Present=" + Present + ","
								+ "ActivityDoneBy=" + ActivityDoneBy + ","
								+ "FCName='" + FCName + "'," + "TBCode='"
								+ TBCode + "'," + "Session=" + Session
								+ "," + "Latitude='" + Latitude + "',"
								+ "Longitude='" + Longitude + "',"
								+ "AnswerSheetPhoto='" + AnswerSheetPhoto + "',"
								+ "Assessment='" + Assessment + "',"
								+ "PaperSet='" + PaperSet + "',"
								+ "OMRAnswersEdit='" + OMREntryFlag + "',"
								+ "Is_Edited=1,DeleteFlag=" + DeleteFlag + ""
								+ " where UniqueChildRCode='"
								+ UniqueChildRCode + "' and CreateDate='"
								+ CreateDate + "' and AttDate='" + AttDate
								+ "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				
				tempvalue = countprogress;
				// New SMC attendance rows. Existence is counted by UniqueCode.
				for (int i = 0; i < tblSMCAttendanceNew.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblSMCAttendanceNew
							.getJSONObject(i));
					String query;
					String UniqueCode = insertquery.getString("UniqueCode");
					String VillageCode = insertquery.getString("VillageCode");
					String Mobile = insertquery.getString("Mobile");
					String Name = insertquery.getString("Name");
					String CreateBy = insertquery.getString("CreateBy");
					String SchoolCode = insertquery.getString("SchoolCode");
					String ActivityDate = Validate.dayndateConverterWithTimeDownload(insertquery
									.getString("ActivityDate"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery.getString("CreateDate"));
					int Gender, DeleteFlag;
					if (insertquery.getString("Gender") != null && insertquery.getString("Gender").length() > 0 && !insertquery.getString("Gender").equalsIgnoreCase("null")) {
						Gender=insertquery.getInt("Gender");
						Integer.valueOf((int) Gender);
					} else {
						Gender = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf((int) DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					
					query = "Select count(*) from tblSMCAttendanceNew where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							query1 = "Insert into tblSMCAttendanceNew"
									+ "(UniqueCode,VillageCode,SchoolCode,ActivityDate,Name,"
									+ "Gender,Mobile,CreateDate,CreateBy,Is_Edited,DeleteFlag)"
									+ " values('"
									+ UniqueCode
									+ "','"
									+ VillageCode
									+ "','"
									+ SchoolCode
									+ "','"
									+ ActivityDate
									+ "','"
									+ Name
									+ "',"
									+ Gender
									+ ","
									+ "'"
									+ Mobile
									+ "','"
									+ CreateDate
									+ "'"
									+ ","
									+ "'"
									+ CreateBy
									+ "',1,"
									+ DeleteFlag
									+ "" + ")";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update changes only Name, Gender and Mobile, and sets Is_Edited. It
						// matches on UniqueCode plus CreateDate, so nothing changes when the
						// stored CreateDate differs from the converted one. DeleteFlag,
						// VillageCode, SchoolCode and ActivityDate keep the values from the first
						// insert.
						query2 = "Update tblSMCAttendanceNew set " + "Name='"
								+ Name + "'," + "Gender=" + Gender + ","
								+ "Mobile='" + Mobile + "'," + "Is_Edited=1"
								+ " where UniqueCode='" + UniqueCode
								+ "' and CreateDate='" + CreateDate + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
					
				}
				tempvalue = countprogress;
					// mstsacupdate is replaced rather than merged: every local row is deleted,
					// then the downloaded rows are inserted, so an empty array leaves the table
					// empty. The delete is outside any row try. If it throws, the outer catch sets
					// iDatadownloadSchool to 0 and no rows are inserted. It runs only after every
					// other table has been written.
					dataProvider.executeSql("Delete from mstsacupdate");

				for (int i = 0; i < mstsacupdateschool.length(); i++) {
					JSONObject insertquery1 = withEscapedQuotes(mstsacupdateschool.getJSONObject(i));
					String query1;
					// The date keys are case-sensitive: Q1StartDate through Q4EndDate.
					String Q1startdate = Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q1StartDate"));
					String Q1enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q1EndDate"));
					String Q2startdate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q2StartDate"));
					String Q2enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q2EndDate"));
					String Q3startdate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q3StartDate"));
					String Q3enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q3EndDate"));
					String Q4startdate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q4StartDate"));
					String Q4enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q4EndDate"));
					// Q1 to Q4 go into the SQL unquoted. sqlNumber turns anything non-numeric,
					// including an empty string or a JSON null, into SQL NULL so that the
					// statement keeps the right number of values.
					String Q1 = sqlNumber(insertquery1.getString("Q1"));
					String Q2 = sqlNumber(insertquery1.getString("Q2"));

								query1 = "Insert into mstsacupdate(Q1StartDate,Q1EndDate,Q2StartDate,Q2EndDate,Q3StartDate,"+
						                "Q3EndDate,Q4StartDate,Q4EndDate,Q1,Q2,Q3,Q4) values('"
										+ Q1startdate
										+ "','"
										+ Q1enddate
										+ "','"
										+ Q2startdate
										+ "','"
										+ Q2enddate
										+ "','"
										+ Q3startdate
										+ "','"
										+ Q3enddate
										+ "','"
										+ Q4startdate
										+ "','"
										+ Q4enddate
										+ "',"
										+ Q1
										+ ","
										+ Q2
										+ ","
										+ sqlNumber(insertquery1.getString("Q3"))
										+ ","
										+ sqlNumber(insertquery1.getString("Q4"))
										+ ")";
							// A failed insert here is only printed. It does not change
							// iDatadownloadSchool, unlike failures in the other tables.
							try {
								dataProvider.executeSql(query1);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							
							countprogress = tempvalue + i;
							publishProgress("" + (int) ((countprogress / maxvalue) * 100));
							
					
				}
				// Reached only when no exception has left the loops. It replaces any 0 set earlier
				// by a single failed row statement.
				iDatadownloadSchool = 1;

			} catch (Exception e) {
				// Any failure not caught per row ends up here: network errors, the timeout, parse
				// errors, missing keys, and school-row statements. Rows written before the failure
				// stay in the database.
				iDatadownloadSchool = 0;
				e.printStackTrace();
			}
			return null;
		}
	}	
	}
