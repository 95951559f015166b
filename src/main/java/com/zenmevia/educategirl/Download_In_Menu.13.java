package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that pulls GKP and enrolment data from the SOAP service into the local database through
 * background tasks that share one progress dialog.
 */
public class Download_In_Menu extends Activity implements AuthenticationListener
{
	DataProvider dataProvider;
	Global global;
	private ProgressDialog pDialog;
	/**
	 * 1 marks a finished download and 0 anything else. The background tasks set these flags, and
	 * they are read after the tasks end.
	 */
	int iDownloadEnrolment=0;
 	int iDownloadGKP=0;
 	SharedPreferences.Editor editor;
 	JSONArray tblChildRegistrationGKP = null;
	JSONArray tblLocationDetails = null;
	JSONArray tblSessionWiseDetails = null;
	JSONArray tblRandomSessionPhoto = null;
	JSONArray tblChildAttendanceGKP = null;
	JSONArray tblEnrolmentGKP = null;
	SharedPreferences sharedPreferences;
	
	/**
	 * Position of the current row across all tables, used with Maxcount to compute the percentage.
	 * It is shared by both tasks.
	 */
	double countprogress=0.0;

	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal: it's
	 * becomes it''s. A null input is returned as null, and the concatenation around it then writes
	 * the text null between the quotes. Int and double values below are appended without this.
	 */
	private static String sqlText(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	//class for downloading GKPs.
	class DownloadGKP extends AsyncTask<String, String, String> 
	{

		/**
		 * Runs on the UI thread before doInBackground. pDialog is used right after showDialog(0),
		 * so it must already be set by then. countprogress is reset so that a second run starts
		 * from 0%.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(0);
			super.onPreExecute();
			countprogress=0;
			pDialog.setMessage("Downloading data...");
			pDialog.setProgress(0);
			pDialog.show();
		
		}

		/**
		 * Downloads all GKP tables in one call and refills the local tables in this order:
		 * registration, location, session, attendance, enrolment, photos. iDownloadGKP becomes 1
		 * only if the whole pass succeeds. The arguments are not used.
		 */
		@Override
		protected String doInBackground(String... f_url)
				 
		{
			SoapSerializationEnvelope envelope;
			HttpTransportSE androidHttpTransport;
			
			try
			     {
				// The stored password for the current user is read from MstUser and sent with the
				// user name and IMEI.
				String sQuery="Select password from MstUser where UserName ='"+sqlText(global.getSglobalUser())+"'";
				String sPWD=dataProvider.getRecord(sQuery);
				
				SoapObject request =new SoapObject("http://tempuri.org/", "Get_ChildRegistrationGKP");
		   		request.addProperty("UserName", global.getSglobalUser());
	    		request.addProperty("Password", sPWD);
	    		request.addProperty("IMEINo", global.getImei());
		    	
		    	// In ksoap2, 120 selects SOAP 1.2 (SoapEnvelope.VER12), and dotNet=true encodes
		    	// the request the way a .NET web service expects.
		    	envelope = new SoapSerializationEnvelope(120);
		    	envelope.dotNet=true;	    	
		    	envelope.setOutputSoapObject(request);		

		    	new GlobalString();
		    	// The timeout is in milliseconds: 120000 ms is two minutes.
		    	androidHttpTransport = new HttpTransportSE(GlobalString.URL,120000);
			     }
	     catch (Exception M1) {
	    	 // Any failure while building the request returns before the network call and leaves
	    	 // iDownloadGKP at 0.
	    	 iDownloadGKP=0;
	    	 Log.e("Error: ", M1.getMessage());
	    	 return null;
		}

			try
			     {
		        // The SOAP action is the namespace plus the method name used for the request
		        // above, so the two must change together.
		        androidHttpTransport.call("http://tempuri.org/Get_ChildRegistrationGKP", envelope);
		        // The reply must be a single primitive holding JSON text with the six table
		        // arrays. Any other response type makes this cast throw, and the outer catch turns
		        // that into iDownloadGKP 0.
		        SoapPrimitive resultString = (SoapPrimitive)envelope.getResponse();
		       
		        Log.i("Response", "Result Celsius: "+ resultString);		     
		        String s=resultString.toString();
		        JSONObject json=new JSONObject(s);    	
		        // Rows kept are those whose CreateDate equals the value of Validate.getdate(),
		        // compared as text. Every other row in these four tables is removed, and
		        // tblEnrolmentGKP and tblRandomSessionPhoto are emptied entirely. The download
		        // then refills them, so older rows held only on the device are gone once this
		        // runs.
		        String tblChildRegistrationGKPName="Delete from tblChildRegistrationGKP where CreateDate!='"+Validate.getdate()+"'";
		        String tblChildAttendanceGKPName="Delete from tblChildAttendanceGKP where CreateDate!='"+Validate.getdate()+"'";
		        String tblEnrolmentGKPName="Delete from tblEnrolmentGKP";
		        String tblRandomSessionPhotoName="Delete from tblRandomSessionPhoto";
		        String tblLocationDetailsName="Delete from tblLocationDetails where CreateDate!='"+Validate.getdate()+"'";
				String tblSessionWiseDetailsName="Delete from tblSessionWiseDetails where CreateDate!='"+Validate.getdate()+"'";
				// The deletes run before the response arrays are read. If any of the six keys is
				// missing below, getJSONArray throws after the tables have already been cleared,
				// and iDownloadGKP ends at 0. A failing delete is only printed, and the inserts
				// still go ahead.
				try
				{
					dataProvider.executeSql(tblChildRegistrationGKPName);
					dataProvider.executeSql(tblChildAttendanceGKPName);
					dataProvider.executeSql(tblEnrolmentGKPName);
					dataProvider.executeSql(tblRandomSessionPhotoName);
					dataProvider.executeSql(tblLocationDetailsName);
					dataProvider.executeSql(tblSessionWiseDetailsName);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				tblChildRegistrationGKP = json.getJSONArray("tblChildRegistrationGKP");
				tblChildAttendanceGKP = json.getJSONArray("tblChildAttendanceGKP");
				tblEnrolmentGKP = json.getJSONArray("tblEnrolmentGKP");
				tblRandomSessionPhoto  = json.getJSONArray("tblRandomSessionPhoto");
				tblLocationDetails= json.getJSONArray("tblLocationDetails");
				tblSessionWiseDetails= json.getJSONArray("tblSessionWiseDetails");
				
				
			
				// This is the total of all six arrays and the denominator for every progress value
				// below. When it is 0, no loop body runs, so the division never happens.
				float Maxcount=tblChildRegistrationGKP.length()+ tblChildAttendanceGKP.length() + tblEnrolmentGKP.length() + tblRandomSessionPhoto.length()+ tblLocationDetails.length() + tblSessionWiseDetails.length();
				for (int i = 0; i < tblChildRegistrationGKP.length(); i++) {					
			        JSONObject jObj = tblChildRegistrationGKP.getJSONObject(i); 
			       
			        String UniqueEnrollCode=jObj.getString("UniqueEnrollCode");
			        String UniqueChildRCode=jObj.getString("UniqueChildRCode");
			        String VillageCode=jObj.getString("VillageCode");
			        String SchoolCode=jObj.getString("SchoolCode");
			        String ChildName=jObj.getString("ChildName");
			        String FatherName=jObj.getString("FatherName");
					String SRNumber=jObj.getString("SRNumber");
							
					String CreateBy=jObj.getString("CreateBy");
					String ModifyBy=jObj.getString("ModifyBy");
					
					String Latitude=jObj.getString("Latitude");
					String Longitude=jObj.getString("Longitude");
					
					String ventry=jObj.getString("Registrationdate");					
					String Registrationdate=Validate.dayndateConverterWithTimeDownload(ventry);
				
					ventry=jObj.getString("CreateDate");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					ventry=jObj.getString("ModifyDate");					
					String ModifyDate=Validate.dayndateConverterWithTimeDownload(ventry);
				
					 int NewRecord=jObj.getInt("NewRecord");
					
					int Gender=0;
					 // org.json getString throws when the key is absent, and the outer catch then
					 // abandons the rest of the download. A JSON null comes back as the text
					 // "null", so null or an empty value keeps the default 0. A numeric string
					 // such as "3" is accepted by getInt, and any other text makes it throw. The
					 // same pattern applies to every int field read this way below.
					 if(jObj.getString("Gender") != null && jObj.getString("Gender").length() > 0 && !jObj.getString("Gender").equalsIgnoreCase("null")){
					      Gender=jObj.getInt("Gender");
					      if (Integer.valueOf(Gender).getClass() == Integer.class) {
				          }
				      }
					
					int Class=0;
					 if(jObj.getString("Class") != null && jObj.getString("Class").length() > 0 && !jObj.getString("Class").equalsIgnoreCase("null")){
					       Class=jObj.getInt("Class");
					      if (Integer.valueOf(Class).getClass() == Integer.class) {
				          }
				      }
					
					int Category=0;
					 if(jObj.getString("Category") != null && jObj.getString("Category").length() > 0 && !jObj.getString("Category").equalsIgnoreCase("null")){
					       Category=jObj.getInt("Category");
					      if (Integer.valueOf(Category).getClass() == Integer.class) {
				          }
				      }
					
					int DeleteFlag=0;
					 if(jObj.getString("DeleteFlag") != null && jObj.getString("DeleteFlag").length() > 0 && !jObj.getString("DeleteFlag").equalsIgnoreCase("null")){
						 DeleteFlag=jObj.getInt("DeleteFlag");
					      if (Integer.valueOf(DeleteFlag).getClass() == Integer.class) {
				          }
				      }
			        
			        					
					// This check is needed because rows created on the current date survived the
					// delete above. A row whose UniqueChildRCode is already stored is skipped, not
					// updated. The same guard, on UniqueCode, is used for the location, session
					// and attendance tables.
					String Scount="Select count(*) from tblChildRegistrationGKP where UniqueChildRCode='"+sqlText(UniqueChildRCode)+"'";
					int count=dataProvider.getMaxRecord(Scount);
					if(count==0){ // insert
						String strInserttblChildRegistrationGKP="Insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode," +
								"Registrationdate,ChildName,FatherName,Gender,Class," +
								"SRNumber,Category,CreateDate,CreateBy," +
								"Is_Edited,DeleteFlag,Latitude,Longitude,ModifyDate,ModifyBy,NewRecord,UniqueEnrollCode) values(" +
								"'"+sqlText(UniqueChildRCode)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(Registrationdate)+"','"+sqlText(ChildName)+"','"+sqlText(FatherName)+"'," +
								""+Gender+","+Class+",'"+sqlText(SRNumber)+"'," +
								""+Category+",'"+sqlText(CreateDate)+"'," +
								"'"+sqlText(CreateBy)+"',1,"+DeleteFlag+",'"+sqlText(Latitude)+"','"+sqlText(Longitude)+"','"+sqlText(ModifyDate)+"','"+sqlText(ModifyBy)+"',"+NewRecord+",'"+sqlText(UniqueEnrollCode)+"')";
						
						try{
							dataProvider.executeSql(strInserttblChildRegistrationGKP);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				
				        // Worked example: 10 registration rows and 5 location rows give a Maxcount
				        // of 15. The last registration row publishes 9/15, which is 60%. The
				        // location rows then publish 9 to 13 out of 15, from 60% to 86%, because
				        // each table continues from the previous table's last value. The int cast
				        // truncates, so 86.67 shows as 86.
				        countprogress=i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}

				// progress of each table continues from where the previous table stopped
				double countprogressLocation=countprogress;
				for (int i = 0; i < tblLocationDetails.length(); i++) {					
			        JSONObject jsonObject = tblLocationDetails.getJSONObject(i); 
			       
			        // Location rows use opt getters, so a missing key falls back to the given
			        // default instead of stopping the download.
			        String UniqueCode=jsonObject.optString("UniqueCode","");
			        String VillageCode=jsonObject.optString("VillageCode","");
			        String SchoolCode=jsonObject.optString("SchoolCode","");
			        double Latitude=jsonObject.optDouble("Latitude",0.0);
					double Longitude=jsonObject.optDouble("Longitude",0.0);
					double Accuracy=jsonObject.optDouble("Accuracy",0.0);
					String CreateBy=jsonObject.optString("CreateBy","");
					String ventry=jsonObject.optString("CreateDate","");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
															
					String Scount="Select count(*) from tblLocationDetails where UniqueCode='"+sqlText(UniqueCode)+"'";
					int count=dataProvider.getMaxRecord(Scount);
					// Latitude, Longitude and Accuracy are doubles appended without quotes; a
					// missing value is stored as 0.0.
					if(count==0){ // insert
						String strInserttblLocationDetail="Insert into tblLocationDetails(UniqueCode,VillageCode,SchoolCode," +
								"Latitude,Longitude,Accuracy,CreateBy,CreateDate,IsUploaded) values(" +
								"'"+sqlText(UniqueCode)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"'," +
								""+Latitude+","+Longitude+","+Accuracy+"," +
								"'"+sqlText(CreateBy)+"','"+sqlText(CreateDate)+"',1)";
								
						try{
							dataProvider.executeSql(strInserttblLocationDetail);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				
				        countprogress=countprogressLocation+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				
				double countprogressSession=countprogress;
				for (int i = 0; i < tblSessionWiseDetails.length(); i++) {					
			        JSONObject jsonObject = tblSessionWiseDetails.getJSONObject(i); 
			       
			        String VillageCode=jsonObject.optString("VillageCode","");
			        String SchoolCode=jsonObject.optString("SchoolCode","");
			        String SchoolGKPLevel=jsonObject.optString("SchoolGKPLevel","");
					String GKPLevel=jsonObject.optString("GKPLevel","");
					String Session=jsonObject.optString("Session","");
					String Latitude=jsonObject.optString("Latitude","");
					String Longitude=jsonObject.optString("Longitude","");
					String GPS15=jsonObject.optString("GPS15","");
					String GPS15Long=jsonObject.optString("GPS15Long","");
					String GPS30=jsonObject.optString("GPS30","");
					String GPS30Long=jsonObject.optString("GPS30Long","");
					String OTPCode=jsonObject.optString("OTPCode","");
					String OCRLocation=jsonObject.optString("OCRLocation","");
					String OCRLocationLong=jsonObject.optString("OCRLocationLong","");
					String OCRImageName=jsonObject.optString("OCRImageName","");
					String TBCode=jsonObject.optString("TBCode","");
					String UniqueCode=jsonObject.optString("UniqueCode","");
					String CreateBy=jsonObject.optString("CreateBy","");					
					String SessionStartLat=jsonObject.optString("SessionStartLat","");
					String SessionStartLon=jsonObject.optString("SessionStartLon","");
					String QRFailedLat=jsonObject.optString("QRFailedLat","");
					String QRFailedLon=jsonObject.optString("QRFailedLon","");
					
					int Subject= jsonObject.optInt("Subject",0);	
					int QRScanStatus=jsonObject.optInt("QRScanStatus",0);
					int QRValidationStatus=jsonObject.optInt("QRValidationStatus",0);
					int LocationAlert=jsonObject.optInt("LocationAlert",0);
					int OCRStatus=jsonObject.optInt("OCRStatus",0);
					int IsCompleted=jsonObject.optInt("IsCompleted",0);
					int IsFCTB=jsonObject.optInt("IsFCTB",0);
					int DeleteFlag=jsonObject.optInt("DeleteFlag",0);
						
					// Unlike the optional fields above, a session row without StartTime or EndTime
					// throws and stops the whole download.
					String ventry= jsonObject.getString("StartTime");
					String StartTime=Validate.datewithtime(ventry);
					
					ventry=jsonObject.getString("EndTime");
					String EndTime=Validate.datewithtime(ventry);
					
					ventry=jsonObject.optString("AttDate","");					
					String AttDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					ventry=jsonObject.optString("CreateDate","");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					int AlertGPSSignal=jsonObject.optInt("AlertGPSSignal",0);	
					int AlertWithoutQR=jsonObject.optInt("AlertWithoutQR",0);	
					int AlertOut100mScan=jsonObject.optInt("AlertOut100mScan",0);	
					int AlertOut100mProceed=jsonObject.optInt("AlertOut100mProceed",0);	
					int Alert30min=jsonObject.optInt("Alert30min",0);	
					int Alert90min=jsonObject.optInt("Alert90min",0);	
					int AlertOTP=jsonObject.optInt("AlertOTP",0);
					int AlertQRFailed=jsonObject.optInt("AlertQRFailed",0);	
					int AlertOCRFailed=jsonObject.optInt("AlertOCRFailed",0);	
		
					String Scount="Select count(*) from tblSessionWiseDetails where UniqueCode='"+sqlText(UniqueCode)+"'";
					int count=dataProvider.getMaxRecord(Scount);
					if(count==0){ 
						
						String strInserttblSessionWiseDetails="Insert into tblSessionWiseDetails(VillageCode, SchoolCode, SchoolGKPLevel, GKPLevel, " +
								"Session, Subject, Latitude, Longitude, QRScanStatus, QRValidationStatus, LocationAlert, GPS15, GPS30, OTPCode, OCRStatus, " +
								"OCRLocation, IsCompleted, IsUploaded, StartTime, EndTime, IsFCTB, DeleteFlag, OCRImageName, " +
								"TBCode, AttDate, UniqueCode, CreateBy,CreateDate, IsImgUploaded,AlertGPSSignal, " +
								"AlertWithoutQR, AlertOut100mScan, AlertOut100mProceed, Alert30min, Alert90min, " +
								"AlertOTP, GPS15Long, GPS30Long, OCRLocationLong,AlertQRFailed, AlertOCRFailed, " +
								"SessionStartLat,SessionStartLon,QRFailedLat,QRFailedLon) values("+
								"'"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(SchoolGKPLevel)+"','"+sqlText(GKPLevel)+"'," +
								"'"+sqlText(Session)+"',"+Subject+",'"+sqlText(Latitude)+"','"+sqlText(Longitude)+"',"+QRScanStatus+","+QRValidationStatus+"," +
								""+LocationAlert+",'"+sqlText(GPS15)+"','"+sqlText(GPS30)+"','"+sqlText(OTPCode)+"',"+OCRStatus+"," +
								"'"+sqlText(OCRLocation)+"',"+IsCompleted+",1,'"+sqlText(StartTime)+"','"+sqlText(EndTime)+"'," +
								""+IsFCTB+","+DeleteFlag+",'"+sqlText(OCRImageName)+"'," +
								"'"+sqlText(TBCode)+"','"+sqlText(AttDate)+"','"+sqlText(UniqueCode)+"','"+sqlText(CreateBy)+"','"+sqlText(CreateDate)+"', 1," +
								""+AlertGPSSignal+","+AlertWithoutQR+","+AlertOut100mScan+","+AlertOut100mProceed+","+Alert30min+","+Alert90min+"," +
								""+AlertOTP+",'"+sqlText(GPS15Long)+"','"+sqlText(GPS30Long)+"','"+sqlText(OCRLocationLong)+"', "+AlertQRFailed+","+AlertOCRFailed+"," +
								"'"+sqlText(SessionStartLat)+"','"+sqlText(SessionStartLon)+"','"+sqlText(QRFailedLat)+"','"+sqlText(QRFailedLon)+"')";
																
						try{
							dataProvider.executeSql(strInserttblSessionWiseDetails);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				
				        countprogress=countprogressSession+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				
				
		
				double countprogressAttendance=countprogress;
				for (int i = 0; i < tblChildAttendanceGKP.length(); i++) {
				        JSONObject jsonObjectMain = tblChildAttendanceGKP.getJSONObject(i); 
				        
				        // Every attendance field read with getString is required. Only the fields
				        // from SessionID onward use opt getters and may be absent.
				        String ventry = jsonObjectMain.getString("StartTime");
						String StartTime=Validate.datewithtime(ventry);
				        ventry = jsonObjectMain.getString("EndTime");
						String EndTime=Validate.datewithtime(ventry);
						String UniqueCode=jsonObjectMain.getString("UniqueCode");
						String UniqueChildRCode=jsonObjectMain.getString("UniqueChildRCode");
						String VillageCode=jsonObjectMain.getString("VillageCode");
						String SchoolCode=jsonObjectMain.getString("SchoolCode");
						String FCName=jsonObjectMain.getString("FCName");
						String TBCode=jsonObjectMain.getString("TBCode");
						ventry=jsonObjectMain.getString("AttDate");					
						String AttDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
						ventry=jsonObjectMain.getString("CreateDate");					
						String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
						String GKPLevel=jsonObjectMain.getString("GKPLevel");
						String Session=jsonObjectMain.getString("Session");
						String CreateBy=jsonObjectMain.getString("CreateBy");
						String Latitude=jsonObjectMain.getString("Latitude");
						String Longitude=jsonObjectMain.getString("Longitude");
						
						int ActivityDoneBy=0;
						 if(jsonObjectMain.getString("ActivityDoneBy") != null && jsonObjectMain.getString("ActivityDoneBy").length() > 0 && !jsonObjectMain.getString("ActivityDoneBy").equalsIgnoreCase("null")){
						      ActivityDoneBy=jsonObjectMain.getInt("ActivityDoneBy");
						      if (Integer.valueOf(ActivityDoneBy).getClass() == Integer.class) {
					          }
					      }
						
						int Subject=0;
						 if(jsonObjectMain.getString("Subject") != null && jsonObjectMain.getString("Subject").length() > 0 && !jsonObjectMain.getString("Subject").equalsIgnoreCase("null")){
						      Subject=jsonObjectMain.getInt("Subject");
						      if (Integer.valueOf(Subject).getClass() == Integer.class) {
					          }
					      }
						
						int SessionType=0;
						 if(jsonObjectMain.getString("SessionType") != null && jsonObjectMain.getString("SessionType").length() > 0 && !jsonObjectMain.getString("SessionType").equalsIgnoreCase("null")){
						      SessionType=jsonObjectMain.getInt("SessionType");
						      if (Integer.valueOf(SessionType).getClass() == Integer.class) {
					          }
					      }
						
						int Present=0;
						 if(jsonObjectMain.getString("Present") != null && jsonObjectMain.getString("Present").length() > 0 && !jsonObjectMain.getString("Present").equalsIgnoreCase("null")){
							 Present=jsonObjectMain.getInt("Present");
						      if (Integer.valueOf(Present).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA1=0;
						 if(jsonObjectMain.getString("HindiA1") != null && jsonObjectMain.getString("HindiA1").length() > 0 && !jsonObjectMain.getString("HindiA1").equalsIgnoreCase("null")){
						      HindiA1=jsonObjectMain.getInt("HindiA1");
						      if (Integer.valueOf(HindiA1).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA2=0;
						 if(jsonObjectMain.getString("HindiA2") != null && jsonObjectMain.getString("HindiA2").length() > 0 && !jsonObjectMain.getString("HindiA2").equalsIgnoreCase("null")){
						      HindiA2=jsonObjectMain.getInt("HindiA2");
						      if (Integer.valueOf(HindiA2).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA3=0;
						 if(jsonObjectMain.getString("HindiA3") != null && jsonObjectMain.getString("HindiA3").length() > 0 && !jsonObjectMain.getString("HindiA3").equalsIgnoreCase("null")){
						      HindiA3=jsonObjectMain.getInt("HindiA3");
						      if (Integer.valueOf(HindiA3).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA4=0;
						 if(jsonObjectMain.getString("HindiA4") != null && jsonObjectMain.getString("HindiA4").length() > 0 && !jsonObjectMain.getString("HindiA4").equalsIgnoreCase("null")){
						      HindiA4=jsonObjectMain.getInt("HindiA4");
						      if (Integer.valueOf(HindiA4).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM1=0;
						 if(jsonObjectMain.getString("HindiM1") != null && jsonObjectMain.getString("HindiM1").length() > 0 && !jsonObjectMain.getString("HindiM1").equalsIgnoreCase("null")){
						      HindiM1=jsonObjectMain.getInt("HindiM1");
						      if (Integer.valueOf(HindiM1).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM2=0;
						 if(jsonObjectMain.getString("HindiM2") != null && jsonObjectMain.getString("HindiM2").length() > 0 && !jsonObjectMain.getString("HindiM2").equalsIgnoreCase("null")){
						      HindiM2=jsonObjectMain.getInt("HindiM2");
						      if (Integer.valueOf(HindiM2).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM3=0;
						 if(jsonObjectMain.getString("HindiM3") != null && jsonObjectMain.getString("HindiM3").length() > 0 && !jsonObjectMain.getString("HindiM3").equalsIgnoreCase("null")){
						      HindiM3=jsonObjectMain.getInt("HindiM3");
						      if (Integer.valueOf(HindiM3).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM4=0;
						 if(jsonObjectMain.getString("HindiM4") != null && jsonObjectMain.getString("HindiM4").length() > 0 && !jsonObjectMain.getString("HindiM4").equalsIgnoreCase("null")){
						      HindiM4=jsonObjectMain.getInt("HindiM4");
						      if (Integer.valueOf(HindiM4).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA1=0;
						 if(jsonObjectMain.getString("EnglishA1") != null && jsonObjectMain.getString("EnglishA1").length() > 0 && !jsonObjectMain.getString("EnglishA1").equalsIgnoreCase("null")){
						      EnglishA1=jsonObjectMain.getInt("EnglishA1");
						      if (Integer.valueOf(EnglishA1).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA2=0;
						 if(jsonObjectMain.getString("EnglishA2") != null && jsonObjectMain.getString("EnglishA2").length() > 0 && !jsonObjectMain.getString("EnglishA2").equalsIgnoreCase("null")){
						      EnglishA2=jsonObjectMain.getInt("EnglishA2");
						      if (Integer.valueOf(EnglishA2).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA3=0;
						 if(jsonObjectMain.getString("EnglishA3") != null && jsonObjectMain.getString("EnglishA3").length() > 0 && !jsonObjectMain.getString("EnglishA3").equalsIgnoreCase("null")){
						      EnglishA3=jsonObjectMain.getInt("EnglishA3");
						      if (Integer.valueOf(EnglishA3).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA4=0;
						 if(jsonObjectMain.getString("EnglishA4") != null && jsonObjectMain.getString("EnglishA4").length() > 0 && !jsonObjectMain.getString("EnglishA4").equalsIgnoreCase("null")){
						      EnglishA4=jsonObjectMain.getInt("EnglishA4");
						      if (Integer.valueOf(EnglishA4).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM1=0;
						 if(jsonObjectMain.getString("EnglishM1") != null && jsonObjectMain.getString("EnglishM1").length() > 0 && !jsonObjectMain.getString("EnglishM1").equalsIgnoreCase("null")){
						      EnglishM1=jsonObjectMain.getInt("EnglishM1");
						      if (Integer.valueOf(EnglishM1).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM2=0;
						 if(jsonObjectMain.getString("EnglishM2") != null && jsonObjectMain.getString("EnglishM2").length() > 0 && !jsonObjectMain.getString("EnglishM2").equalsIgnoreCase("null")){
						      EnglishM2=jsonObjectMain.getInt("EnglishM2");
						      if (Integer.valueOf(EnglishM2).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM3=0;
						 if(jsonObjectMain.getString("EnglishM3") != null && jsonObjectMain.getString("EnglishM3").length() > 0 && !jsonObjectMain.getString("EnglishM3").equalsIgnoreCase("null")){
						      EnglishM3=jsonObjectMain.getInt("EnglishM3");
						      if (Integer.valueOf(EnglishM3).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM4=0;
						 if(jsonObjectMain.getString("EnglishM4") != null && jsonObjectMain.getString("EnglishM4").length() > 0 && !jsonObjectMain.getString("EnglishM4").equalsIgnoreCase("null")){
						      EnglishM4=jsonObjectMain.getInt("EnglishM4");
						      if (Integer.valueOf(EnglishM4).getClass() == Integer.class) {
					          }
					      }
						
						int MathA1=0;
						 if(jsonObjectMain.getString("MathA1") != null && jsonObjectMain.getString("MathA1").length() > 0 && !jsonObjectMain.getString("MathA1").equalsIgnoreCase("null")){
						      MathA1=jsonObjectMain.getInt("MathA1");
						      if (Integer.valueOf(MathA1).getClass() == Integer.class) {
					          }
					      }
						
						int MathA2=0;
						 if(jsonObjectMain.getString("MathA2") != null && jsonObjectMain.getString("MathA2").length() > 0 && !jsonObjectMain.getString("MathA2").equalsIgnoreCase("null")){
						      MathA2=jsonObjectMain.getInt("MathA2");
						      if (Integer.valueOf(MathA2).getClass() == Integer.class) {
					          }
					      }
						
						int MathA3=0;
						 if(jsonObjectMain.getString("MathA3") != null && jsonObjectMain.getString("MathA3").length() > 0 && !jsonObjectMain.getString("MathA3").equalsIgnoreCase("null")){
						      MathA3=jsonObjectMain.getInt("MathA3");
						      if (Integer.valueOf(MathA3).getClass() == Integer.class) {
					          }
					      }
						
						int MathA4=0;
						 if(jsonObjectMain.getString("MathA4") != null && jsonObjectMain.getString("MathA4").length() > 0 && !jsonObjectMain.getString("MathA4").equalsIgnoreCase("null")){
						      MathA4=jsonObjectMain.getInt("MathA4");
						      if (Integer.valueOf(MathA4).getClass() == Integer.class) {
					          }
					      }
						
						int MathA5=0;
						 if(jsonObjectMain.getString("MathA5") != null && jsonObjectMain.getString("MathA5").length() > 0 && !jsonObjectMain.getString("MathA5").equalsIgnoreCase("null")){
						      MathA5=jsonObjectMain.getInt("MathA5");
						      if (Integer.valueOf(MathA5).getClass() == Integer.class) {
					          }
					      }
						
						int MathA6=0;
						 if(jsonObjectMain.getString("MathA6") != null && jsonObjectMain.getString("MathA6").length() > 0 && !jsonObjectMain.getString("MathA6").equalsIgnoreCase("null")){
						      MathA6=jsonObjectMain.getInt("MathA6");
						      if (Integer.valueOf(MathA6).getClass() == Integer.class) {
					          }
					      }
						
						int MathM1=0;
						 if(jsonObjectMain.getString("MathM1") != null && jsonObjectMain.getString("MathM1").length() > 0 && !jsonObjectMain.getString("MathM1").equalsIgnoreCase("null")){
						      MathM1=jsonObjectMain.getInt("MathM1");
						      if (Integer.valueOf(MathM1).getClass() == Integer.class) {
					          }
					      }
						
						int MathM2=0;
						 if(jsonObjectMain.getString("MathM2") != null && jsonObjectMain.getString("MathM2").length() > 0 && !jsonObjectMain.getString("MathM2").equalsIgnoreCase("null")){
						      MathM2=jsonObjectMain.getInt("MathM2");
						      if (Integer.valueOf(MathM2).getClass() == Integer.class) {
					          }
					      }
						
						int MathM3=0;
						 if(jsonObjectMain.getString("MathM3") != null && jsonObjectMain.getString("MathM3").length() > 0 && !jsonObjectMain.getString("MathM3").equalsIgnoreCase("null")){
						      MathM3=jsonObjectMain.getInt("MathM3");
						      if (Integer.valueOf(MathM3).getClass() == Integer.class) {
					          }
					      }
						
						int MathM4=0;
						 if(jsonObjectMain.getString("MathM4") != null && jsonObjectMain.getString("MathM4").length() > 0 && !jsonObjectMain.getString("MathM4").equalsIgnoreCase("null")){
						      MathM4=jsonObjectMain.getInt("MathM4");
						      if (Integer.valueOf(MathM4).getClass() == Integer.class) {
					          }
					      }
						
						int MathM5=0;
						 if(jsonObjectMain.getString("MathM5") != null && jsonObjectMain.getString("MathM5").length() > 0 && !jsonObjectMain.getString("MathM5").equalsIgnoreCase("null")){
						      MathM5=jsonObjectMain.getInt("MathM5");
						      if (Integer.valueOf(MathM5).getClass() == Integer.class) {
					          }
					      }
						
						int MathM6=0;
						 if(jsonObjectMain.getString("MathM6") != null && jsonObjectMain.getString("MathM6").length() > 0 && !jsonObjectMain.getString("MathM6").equalsIgnoreCase("null")){
						      MathM6=jsonObjectMain.getInt("MathM6");
						      if (Integer.valueOf(MathM6).getClass() == Integer.class) {
					          }
					      }
						
						int DeleteFlag=0;
						 if(jsonObjectMain.getString("DeleteFlag") != null && jsonObjectMain.getString("DeleteFlag").length() > 0 && !jsonObjectMain.getString("DeleteFlag").equalsIgnoreCase("null")){
							 DeleteFlag=jsonObjectMain.getInt("DeleteFlag");
						      if (Integer.valueOf(DeleteFlag).getClass() == Integer.class) {
					          }
					      }
						
						int NotPresentFlag=0;
						 if(jsonObjectMain.getString("NotPresentFlag") != null && jsonObjectMain.getString("NotPresentFlag").length() > 0 && !jsonObjectMain.getString("NotPresentFlag").equalsIgnoreCase("null")){
							 NotPresentFlag=jsonObjectMain.getInt("NotPresentFlag");
						      if (Integer.valueOf(NotPresentFlag).getClass() == Integer.class) {
					          }
					      }

						// From here on, missing keys fall back to 0 or to an empty string.
						int sessionID=jsonObjectMain.optInt("SessionID",0);
						String ModifyLatitude=jsonObjectMain.optString("ModifyLatitude","");
						String ModifyLongitude=jsonObjectMain.optString("ModifyLongitude","");
						String ModifyBy=jsonObjectMain.optString("ModifyBy","");
						ventry=jsonObjectMain.optString("ModifyDate","");
						String ModifyDate=Validate.dayndateConverterWithTimeDownload(ventry);
						String SchoolGKPLevel=jsonObjectMain.optString("SchoolGKPLevel","");
						String LocalComplete=jsonObjectMain.optString("LocalComplete","");
						
						
						// Attendance rows are matched on UniqueCode, not on UniqueChildRCode, so
						// one child can have several attendance rows.
						String Scount="Select count(*) from tblChildAttendanceGKP where UniqueCode='"+sqlText(UniqueCode)+"'";
						int count=dataProvider.getMaxRecord(Scount);
						if(count==0){
							
							String strInserttblChildAttendanceGKP="Insert into tblChildAttendanceGKP(UniqueCode,UniqueChildRCode," +
									"SchoolCode,VillageCode,ActivityDoneBy,FCName," +
									"TBCode,AttDate,GKPLevel," +
									"Subject,SessionType,Session,Present,HindiA1" +
									",HindiA2,HindiA3,HindiA4," +
									"HindiM1,HindiM2,HindiM3,HindiM4," +
									"EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1," +						 
									"EnglishM2,EnglishM3,EnglishM4," +
									"MathA1,MathA2,MathA3,MathA4,MathA5,MathA6," +
									"MathM1,MathM2,MathM3,MathM4," +
									"MathM5,MathM6,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,NotPresentFlag,StartTime,EndTime,SessionID,ModifyLatitude,ModifyLongitude,ModifyBy,ModifyDate,SchoolGKPLevel,LocalComplete) values(" +						 
								"'"+sqlText(UniqueCode)+"','"+sqlText(UniqueChildRCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(VillageCode)+"',"+ActivityDoneBy+",'"+sqlText(FCName)+"'," +						 
								"'"+sqlText(TBCode)+"','"+sqlText(AttDate)+"','"+sqlText(GKPLevel)+"',"+Subject+"," +						 
								""+SessionType+",'"+sqlText(Session)+"',"+Present+","+HindiA1+"," +						 
								""+HindiA2+","+HindiA3+","+HindiA4+"," +						 
								""+HindiM1+","+HindiM2+","+HindiM3+","+HindiM4+"," +						 
								""+EnglishA1+","+EnglishA2+","+EnglishA3+","+EnglishA4+","+EnglishM1+"," + 						 
								""+EnglishM2+","+EnglishM3+","+EnglishM4+"," +						 
								""+MathA1+","+MathA2+","+MathA3+","+MathA4+","+MathA5+","+MathA6+"," +						 
								""+MathM1+","+MathM2+","+MathM3+","+MathM4+"," +						 
								""+MathM5+","+MathM6+",'"+sqlText(CreateDate)+"','"+sqlText(CreateBy)+"',1,"+DeleteFlag+",'"+sqlText(Latitude)+"','"+sqlText(Longitude)+"',"+NotPresentFlag+",'"+sqlText(StartTime)+"','"+sqlText(EndTime)+"',"+sessionID+","+
							"'"+sqlText(ModifyLatitude)+"','"+sqlText(ModifyLongitude)+"','"+sqlText(ModifyBy)+"','"+sqlText(ModifyDate)+"','"+sqlText(SchoolGKPLevel)+"','"+sqlText(LocalComplete)+"')"; 

							try{
								dataProvider.executeSql(strInserttblChildAttendanceGKP);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						
					    countprogress=countprogressAttendance+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));


			    	
				}
				double countprogressEnrolment=countprogress;
				for (int i = 0; i < tblEnrolmentGKP.length(); i++) {					
			        JSONObject jObj = tblEnrolmentGKP.getJSONObject(i); 
			       
			        String UniqueChildCode=jObj.getString("UniqueChildCode");
			        String VillageCode=jObj.getString("VillageCode");
			        String SchoolCode=jObj.getString("SchoolCode");
			        String ChildName=jObj.getString("ChildName");
			        String FatherName=jObj.getString("FatherName");
					String SRNO=jObj.getString("SRNO");
					
					String ventry=jObj.getString("EnrolmentDate");					
					String EnrolmentDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					int Gender=0;
					 if(jObj.getString("Gender") != null && jObj.getString("Gender").length() > 0 && !jObj.getString("Gender").equalsIgnoreCase("null")){
					      Gender=jObj.getInt("Gender");
					      if (Integer.valueOf(Gender).getClass() == Integer.class) {
				          }
				      }
					
					int Class=0;
					 if(jObj.getString("Class") != null && jObj.getString("Class").length() > 0 && !jObj.getString("Class").equalsIgnoreCase("null")){
					       Class=jObj.getInt("Class");
					      if (Integer.valueOf(Class).getClass() == Integer.class) {
				          }
				      }
					
					int Category=0;
					 if(jObj.getString("Category") != null && jObj.getString("Category").length() > 0 && !jObj.getString("Category").equalsIgnoreCase("null")){
					       Category=jObj.getInt("Category");
					      if (Integer.valueOf(Category).getClass() == Integer.class) {
				          }
				      }
					
					int Age=0;
					 if(jObj.getString("Age") != null && jObj.getString("Age").length() > 0 && !jObj.getString("Age").equalsIgnoreCase("null")){
					       Age=jObj.getInt("Age");
					      if (Integer.valueOf(Age).getClass() == Integer.class) {
				          }
				      }
					
						// There is no existence check here because the table was emptied before
						// parsing, so every row in the response is inserted. A code repeated
						// within one response is inserted again.
						String strInserttblEnrolmentGKP="Insert into tblEnrolmentGKP(UniqueChildCode,VillageCode,SchoolCode," +
								"ChildName,FatherName,Gender,Class," +
								"SRNO,Category,Age,EnrolmentDate) values(" +
								"'"+sqlText(UniqueChildCode)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(ChildName)+"','"+sqlText(FatherName)+"'," +
								""+Gender+","+Class+",'"+sqlText(SRNO)+"'," +
								""+Category+","+Age+",'"+sqlText(EnrolmentDate)+"')";
						
						try{
							dataProvider.executeSql(strInserttblEnrolmentGKP);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
				
				        countprogress=countprogressEnrolment+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				double countprogressPhoto=countprogress;

				for (int i = 0; i < tblRandomSessionPhoto.length(); i++) {					
			        JSONObject jObj = tblRandomSessionPhoto.getJSONObject(i); 
			       
			        String GUID=jObj.getString("GUID");
			        String VillageCode=jObj.getString("VillageCode");
			        String SchoolCode=jObj.getString("SchoolCode");					
					String ventry=jObj.getString("CreateDate");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
				
					ventry=jObj.getString("AttDate");					
					String AttDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					String GKPLevel=jObj.getString("GKPLevel");					
					String Session=jObj.getString("Session");
					String Subject=jObj.getString("Subject");					
					String PicName=jObj.getString("PicName");
								
					// The photo table was also emptied before parsing, so rows go in without a
					// GUID check. Every row is written with IsEdited 1 and DeleteFlag 1.
					String strInserttblRandomSessionPhoto="Insert into tblRandomSessionPhoto(GUID,VillageCode," +
							"SchoolCode,CreateDate,AttDate,GKPLevel,Session,Subject,PicName,IsEdited,DeleteFlag) values(" +
							"'"+sqlText(GUID)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(CreateDate)+"','"+sqlText(AttDate)+"','"+sqlText(GKPLevel)+"'," +									
							"'"+sqlText(Session)+"','"+sqlText(Subject)+"','"+sqlText(PicName)+"',1,1)";
				
						try{
							dataProvider.executeSql(strInserttblRandomSessionPhoto);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							
						}
				
				        countprogress=countprogressPhoto+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				// Cancellation is checked only here, after every table has been written. A
				// cancelled task still keeps the inserted rows but leaves iDownloadGKP at 0.
				if(isCancelled()) return null;
				// This is reached only when the whole response was read without an exception.
				// Individual insert failures above are printed and do not prevent it.
				iDownloadGKP=1;
	     				  
			     }
			     catch(Exception exception)
			     {	
			    	 iDownloadGKP=0;
			    	exception.printStackTrace(); 
			     }
			
			return null;
		}
	}

	
	/**
	 * doInBackground here returns null without touching iDownloadEnrolment, so onPostExecute acts
	 * only when that flag is already 1.
	 */
	class DownloadEnrolment extends AsyncTask<String, String, String> 
	{

		@Override
		protected String doInBackground(String... f_url)
				 
		{
			return null;
		}

		@Override
		protected void onCancelled() 
		{
			
			
			// AsyncTask calls this instead of onPostExecute after a cancel, so the dialog is not
			// dismissed on that path.
			pDialog.setMax(0);
			Log.v("Progress", "Cancelled");
			
				
		}
		

		/**
		 * progress[0] must be a whole-number string such as "60", because parseInt throws on
		 * anything else.
		 */
		protected void onProgressUpdate(String... progress)
		{
		    Log.d("ANDRO_ASYNC", progress[0]);
		    pDialog.setTitle("Downloading please wait...");
		    pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
		    pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		
		
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the progress dialog once the download is over
			pDialog.dismiss();
			// The flag is reset after saving, so the next run has to set it again before this
			// block repeats.
			if(iDownloadEnrolment==1)
			{
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				// Stores UpdateEnrolment as 1 and the current date under downloadDate. commit
				// writes synchronously on the UI thread.
				editor = sharedPreferences.edit();
				editor.putInt("UpdateEnrolment",1);
				editor.putString("downloadDate", Validate.getdateCurrent());
				editor.commit();
				iDownloadEnrolment=0;
			}
		}
	}

}
