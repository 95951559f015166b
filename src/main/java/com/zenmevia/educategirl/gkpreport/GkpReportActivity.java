/*
 * Shows a grid of working schools and, for any school, a popup of grouped GKP attendance sessions,
 * all read from the local SQLite store through DataProvider. It also lets the user replace the
 * local GKP tables with a fresh copy from the SOAP server. A refresh goes through several steps in
 * order: the refresh-link check on Is_Edited rows, a confirmation dialog, a network check,
 * Authentication, and the onSuccess callback, which starts the DownloadGKP background task. That
 * task fetches one JSON document, deletes older rows, inserts six arrays table by table and
 * reports a running percentage to the ProgressDialog built in onCreateDialog. Its outcome comes
 * back through the iDownloadGKP field, and the final OK dialog relaunches this activity so the
 * grid is rebuilt from the refreshed tables.
 */
package com.zenmevia.educategirl.gkpreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implements AuthenticationListener so that Authentication can call back into onSuccess, which is
 * the only place in this class where a DownloadGKP task is created and run.
 */
public class GkpReportActivity extends Activity implements AuthenticationListener {

	/**
	 * Main school grid; fillGrid sets its adapter, and it is rebuilt only when the activity is
	 * created again.
	 */
	GridView gridGkpReport;
	/**
	 * Application object cast from getApplication(); the download reads the logged-in user name
	 * and the IMEI from it for the SOAP request.
	 */
	Global g;
TextView tVTitleBarName,tvrefreshdata;
	Button btn_close;
	/**
	 * Every query and insert in this activity goes through this object, so it must be created in
	 * onCreate before fillGrid or any click handler runs.
	 */
	DataProvider dataProvider;
	Validate validate;
	/**
	 * Private "EducateGirl" preferences; the editor below is only obtained and used in
	 * onPostExecute to set the UpdateGKPActivity flag.
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * Created the first time showDialog(progress_bar_type) runs onCreateDialog, and afterwards
	 * used by every DownloadGKP callback on the UI thread.
	 */
	private ProgressDialog pDialog;
	
	 /**
	  * Success flag handed from doInBackground to onPostExecute: 1 only when every table was
	  * processed without an exception and the task was not cancelled, otherwise 0; onPostExecute
	  * resets it to 0 after reading it.
	  */
	 int iDownloadGKP = 0;
	/**
	 * Running row position across all six tables, used as the numerator of the progress
	 * percentage; onPreExecute resets it to 0 for each run.
	 */
	double countprogress = 0;
	/**
	 * The six arrays parsed from the server response; they are reassigned on each download and
	 * read only inside doInBackground.
	 */
	JSONArray tblChildRegistrationGKP = null;
	JSONArray tblRandomSessionPhoto = null;
	JSONArray tblLocationDetails = null;
	JSONArray tblSessionWiseDetails = null;
	JSONArray tblChildAttendanceGKP = null;
	JSONArray tblEnrolmentGKP = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws; the custom
		// title layout can only be set with setFeatureInt after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gkp_report);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		// The same preference file is used later to record that a GKP refresh finished.
		sharedPreferences = getSharedPreferences("EducateGirl",
				Context.MODE_PRIVATE);
		dataProvider = new DataProvider(this);

		validate = new Validate(this);
		 // This cast works only because the application class registered for the app is Global;
		 // any other class would throw ClassCastException here.
		 g = (Global) getApplication();
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tvrefreshdata = (TextView) findViewById(R.id.tvrefreshdata);
	
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(R.string.gkp_report));
		btn_close = (Button) findViewById(R.id.btn_close);
		
		gridGkpReport = (GridView) findViewById(R.id.gridGkpReportList);
		

		// Leaving this screen starts EntryScreen and finishes this activity; with onBackPressed
		// disabled, this button and the result dialog's relaunch are the only exits shown here.
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GkpReportActivity.this,
						EntryScreen.class);
				finish();
				startActivity(intent);

			}
		});

		// Gatekeeper for the refresh flow; the counts it checks decide whether the confirmation
		// dialog or a warning appears.
		tvrefreshdata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// refresh only when there are no unsynced local edits
				int flag_reg = Validate.returnintValue(dataProvider.getRecord("Select count(*) from tblChildRegistrationGKP where Is_Edited=0"));
				// Both counts come back from getRecord as text and are turned into ints by
				// Validate.returnintValue; rows written by DownloadGKP always carry Is_Edited=1,
				// so only rows with Is_Edited=0 can block a refresh.
				int flag_att = Validate.returnintValue(dataProvider.getRecord("Select count(*) from tblChildAttendanceGKP where Is_Edited=0"));
				// A single leftover row in either table is enough to show the str_syndata warning
				// instead of the refresh prompt.
				if (flag_reg == 0 && flag_att==0) {
					
					downloadGKPDialog();
				}
				else
				{
					Validate.CustomAlertSaveIntent(GkpReportActivity.this,getResources().getString(R.string.str_syndata));
				}
				
			}
		});
		
		 // Runs last so the grid reflects the database as it stands whenever the activity is
		 // created, which is how a finished refresh becomes visible after CustomDialog relaunches
		 // this screen.
		 fillGrid();
	}
		/**
		 * Loads the matching school rows as a list of column-name to value maps and hands them to
		 * GKPReportList_Adapter; an empty result simply produces an empty grid.
		 */
		public void fillGrid() {
			ArrayList<HashMap<String, String>> data_schoollist = new ArrayList<HashMap<String,String>>();
			// Only schools with WorkingStatus=1 whose TeacherName value is 1, 2 or 3 are listed;
			// these are the same three values openGkpReportpopup maps to level pairs.
			String query = "select * from mstschool where WorkingStatus=1 and TeacherName in(1,2,3)";
		
			data_schoollist = dataProvider.getDynamicVal(query);
			gridGkpReport.setAdapter(new GKPReportList_Adapter(GkpReportActivity.this, data_schoollist));
			
	
		}
		
		/**
		 * Builds a modal popup for one school and fills it with that school's grouped attendance
		 * sessions; Levels must not be null, because equals is called on it directly.
		 */
		public void openGkpReportpopup(String schoolCode,String schoolName,String villageName,String Levels){
			
			// Each accepted Levels value becomes a quoted pair of level names for the SQL IN list,
			// e.g. "2" gives the second pair; any other value leaves the list empty, and SQLite's
			// empty IN list matches no row, so the popup grid stays empty.
			String levels="";
			if(Levels.equals("1")){
				levels = "'सृजन','बोध'";
			}else if(Levels.equals("2")){
				levels = "'बोध','प्रवाह'";
			}else if(Levels.equals("3")){
				levels = "'प्रवाह','उत्सव'";
			}
			
			
			// A fresh dialog is built on each call, so its views and close listener belong to this
			// popup only.
			final Dialog dialog = new Dialog(GkpReportActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.gkp_report_popup, null, false);
			// The popup ignores outside taps and the back key; only its own close button dismisses
			// it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setContentView(layout);
			// ColorDrawable(0) is fully transparent, so only the inflated layout's own background
			// is drawn, and WRAP_CONTENT sizes the window to that layout.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
			GridView gridGkp = (GridView) dialog.findViewById(R.id.gridGkp);
			TextView sclName = (TextView) dialog.findViewById(R.id.sclName);
			TextView villages = (TextView) dialog.findViewById(R.id.villages);
			sclName.setText(schoolName);
			villages.setText(villageName);
			btn_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			
		
			
			// Selects attendance rows with DeleteFlag=1 for this school, excluding SessionType 1
			// and 6, within the two chosen levels; grouping by AttDate, Session, Subject and
			// GKPLevel gives one row per session instead of one per child, with other columns
			// taken from one row of each group.
			String query ="select * from tblChildAttendanceGKP where DeleteFlag=1 and SessionType not in (1,6) and GKPLevel in ("+levels+") and SchoolCode=" + sqlText(schoolCode) + " group by AttDate,Session,Subject,GKPLevel";
			ArrayList<HashMap<String, String>> data_gkplist = new ArrayList<HashMap<String,String>>();
			data_gkplist = dataProvider.getDynamicVal(query);
			gridGkp.setAdapter(new GKPReportpopupList_Adapter(GkpReportActivity.this, data_gkplist));
			
			
			dialog.show();
		}
		
		/**
		 * Asks the user to confirm before anything is downloaded; only the Yes button moves on to
		 * downloadGKP.
		 */
		public void downloadGKPDialog() {
			final Dialog dialog = new Dialog(GkpReportActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_layout, null, false);
			// Unlike the other dialogs, this one can be dismissed by an outside tap, which acts
			// the same as No.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(layout);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			TextView txt_alert_message = (TextView) dialog
					.findViewById(R.id.txt_alert_message);

			Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
			Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

			txt_alert_message.setText("आप रिफ्रेश करना चाहते हैं");

			// Yes starts the download chain and then closes the prompt; No and outside taps only
			// close it.
			btn_yes.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					downloadGKP();
					dialog.dismiss();
				}
			});
			btn_no.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
		
		/**
		 * Starts the download chain only when a network is connected; the data itself is fetched
		 * later, after Authentication reports success through onSuccess.
		 */
		public void downloadGKP() {
			try {
				if(isNetworkconn())
				{
					// Authenticates with blank strings and 0 and registers this activity as the
					// listener, so a successful result arrives in onSuccess.
					Authentication canAuth = new Authentication(this);
					canAuth.setAuthListener(this);
					canAuth.authenticateUser("", "",0);
				}else
				{
					// Without a connection the user sees the "No Network access." alert and
					// nothing else happens.
					showNewWorkError();
				}
			} catch (Exception e) {
				Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG)
						.show();
			}

		}
		
		/**
		 * Id passed to showDialog and matched in onCreateDialog to build the horizontal progress
		 * dialog.
		 */
		public static final int progress_bar_type = 0;

		/**
		 * Background task that performs the whole refresh: one SOAP call, deletion of older local
		 * rows, then inserts for six tables in a fixed order, publishing an integer percentage
		 * after every row.
		 */
		class DownloadGKP extends AsyncTask<String, String, String> {

			@SuppressWarnings("deprecation")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showDialog(progress_bar_type);
				super.onPreExecute();
				// Resetting here matters because countprogress is an activity field that keeps its
				// value from the previous run.
				countprogress = 0;
				pDialog.setMessage("Refreshing data...");
				pDialog.setProgress(0);
				pDialog.show();

			}
			@Override
			protected String doInBackground(String... arg0) {
				try
				{
					// The stored password for the current user is read from MstUser and sent with
					// the request; sqlText quotes the user name for the query.
					String str_pwd = "Select password from MstUser where UserName =" + sqlText(g.getSglobalUser());
					String sPassword=dataProvider.getRecord(str_pwd.toString());
					// Request for the Get_ChildRegistrationGKP operation in the tempuri.org
					// namespace, carrying user name, password and IMEI as properties.
					SoapObject request = new SoapObject("http://tempuri.org/",
						"Get_ChildRegistrationGKP");
					
					request.addProperty("UserName", g.getSglobalUser());
					request.addProperty("Password", sPassword);
				     request.addProperty("IMEINo", g.getImei());
				   
					// SOAP 1.2 envelope; dotNet=true makes ksoap2 serialise the request in the
					// form .NET web services expect.
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER12);

					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					GlobalString gs = new GlobalString();
					String URL = gs.URL;
					// The service URL comes from GlobalString; the timeout is 120000 ms, i.e. two
					// minutes, before the call fails and the inner catch marks the refresh as
					// failed.
					HttpTransportSE httpTransport = new HttpTransportSE(URL, 120000);

				
					try{
						String SOAP_ACTION = "http://tempuri.org/Get_ChildRegistrationGKP";
						// Blocking network call; it must stay on this background thread.
						httpTransport.call(SOAP_ACTION, envelope);
						// The response is expected to be a single primitive whose text is a JSON
						// object holding one array per local table, keyed by table name.
						SoapPrimitive response = (SoapPrimitive) envelope
								.getResponse();
						Log.i("Response", "Result Celsius: " + response);
						
						String str_response = response.toString();
						JSONObject jsonRootObject = new JSONObject(
								str_response);
						
						// Four tables keep only rows whose CreateDate text equals
						// Validate.getdate(); enrolment and photo tables are emptied completely,
						// which is why their inserts below skip the existence check.
						String str_reg = "Delete from tblChildRegistrationGKP where CreateDate!='"+Validate.getdate()+"'";
						String str_att = "Delete from tblChildAttendanceGKP where CreateDate!='"+Validate.getdate()+"'";
						String str_enlr = "Delete from tblEnrolmentGKP";
						String str_img = "Delete from tblRandomSessionPhoto";
						String str_loc = "Delete from tblLocationDetails where CreateDate!='"+Validate.getdate()+"'";
						String str_sess = "Delete from tblSessionWiseDetails where CreateDate!='"+Validate.getdate()+"'";
						// Deletes run in their own try so that a failed delete is only logged and
						// the inserts still proceed.
						try
						{
						dataProvider.executeSql(str_reg);
						dataProvider.executeSql(str_att);
						dataProvider.executeSql(str_enlr);
						dataProvider.executeSql(str_img);
						dataProvider.executeSql(str_loc);
						dataProvider.executeSql(str_sess);
						}catch(Exception e ){e.printStackTrace();}
						// getJSONArray throws if any of the six keys is missing; the inner catch
						// then marks failure, and since the deletes already ran, the tables keep
						// only the rows those deletes left.
						tblChildRegistrationGKP = jsonRootObject
								.getJSONArray("tblChildRegistrationGKP");
						tblChildAttendanceGKP = jsonRootObject.getJSONArray("tblChildAttendanceGKP");
						tblEnrolmentGKP = jsonRootObject.getJSONArray("tblEnrolmentGKP");
						tblRandomSessionPhoto = jsonRootObject.getJSONArray("tblRandomSessionPhoto");
						tblLocationDetails = jsonRootObject.getJSONArray("tblLocationDetails");
						tblSessionWiseDetails = jsonRootObject.getJSONArray("tblSessionWiseDetails");
						
						
						
						// Total row count across all six arrays, used as the denominator for every
						// percentage; as a float it keeps the division fractional, e.g. 49/200*100
						// = 24.5, which the cast turns into 24. When it is 0 every loop is
						// skipped, so no division happens.
						float Datasize = tblChildRegistrationGKP.length()+tblChildAttendanceGKP.length()+
								tblEnrolmentGKP.length()+tblRandomSessionPhoto.length()+tblLocationDetails.length()+
								tblSessionWiseDetails.length();
						
						// Registration rows come first; each key read with getString is required,
						// and a missing one throws and ends the whole download as failed.
						for (int i = 0; i < tblChildRegistrationGKP.length(); i++) {

							JSONObject explrObject = tblChildRegistrationGKP
									.getJSONObject(i);
						
							String str_UniqueEnrollCode= explrObject.getString("UniqueEnrollCode");
							String str_UniqueChildRCode = explrObject.getString("UniqueChildRCode");
							String str_VillageCode = explrObject.getString("VillageCode");
							String str_SchoolCode = explrObject.getString("SchoolCode");
							String str_ChildName = explrObject.getString("ChildName");
							String str_FatherName = explrObject.getString("FatherName");
							String str_SRNumber = explrObject.getString("SRNumber");							
							String str_CreateBy = explrObject.getString("CreateBy");
							String str_ModifyBy = explrObject.getString("ModifyBy");
							String str_Latitude=explrObject.getString("Latitude");
							String str_Longitude=explrObject.getString("Longitude");
							// Dates are passed through Validate.dayndateConverterWithTimeDownload
							// before storage so they match the format used by the local tables.
							String str_Registrationdate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("Registrationdate"));
							String str_CreateDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("CreateDate"));
							String str_ModifyDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("ModifyDate"));	
							int int_NewRecord = explrObject.getInt("NewRecord");
							
							// Nullable integer pattern used for all such columns: org.json returns
							// the text "null" for a JSON null, so an empty value or "null" becomes
							// 0, while a value such as "3" is read as 3 by getInt, which also
							// accepts numeric strings.
							int int_Gender;
							if ((explrObject.getString("Gender") != null)
									&& (explrObject.getString("Gender").length() > 0)
									&& (!explrObject.getString("Gender").equalsIgnoreCase("null"))) {
								int_Gender = explrObject.getInt("Gender");
								Integer.valueOf(int_Gender);
							} else
							int_Gender = 0;
							
							int int_Class;
							if ((explrObject.getString("Class") != null)
									&& (explrObject.getString("Class").length() > 0)
									&& (!explrObject.getString("Class").equalsIgnoreCase("null"))) {
								int_Class = explrObject.getInt("Class");
								Integer.valueOf(int_Class);
							} else
								int_Class = 0;
							
							int int_Category;
							if ((explrObject.getString("Category") != null)
									&& (explrObject.getString("Category").length() > 0)
									&& (!explrObject.getString("Category").equalsIgnoreCase("null"))) {
								int_Category = explrObject.getInt("Category");
								Integer.valueOf(int_Category);
							} else
								int_Category = 0;
							
							int int_DeleteFlag;
							if ((explrObject.getString("DeleteFlag") != null)
									&& (explrObject.getString("DeleteFlag").length() > 0)
									&& (!explrObject.getString("DeleteFlag").equalsIgnoreCase("null"))) {
								int_DeleteFlag = explrObject.getInt("DeleteFlag");
								Integer.valueOf(int_DeleteFlag);
							} else
								int_DeleteFlag = 0;
							
							// Skips the insert when a row with this UniqueChildRCode already
							// exists, such as a row kept by the date filter above or an earlier
							// duplicate in the same response.
							int flag = dataProvider.getMaxRecord("Select count(*) from tblChildRegistrationGKP where UniqueChildRCode="+sqlText(str_UniqueChildRCode));
							if(flag==0){
							// Is_Edited is written as 1, which keeps downloaded rows out of the
							// Is_Edited=0 counts that block a refresh.
							String str = "Insert into tblChildRegistrationGKP"
									+ "(UniqueChildRCode,VillageCode,SchoolCode,Registrationdate,ChildName,FatherName,Gender,Class,SRNumber,Category,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,ModifyDate,ModifyBy,NewRecord,UniqueEnrollCode)"
									+ " values("
									+ sqlText(str_UniqueChildRCode)
									+ ","+sqlText(str_VillageCode)+","+sqlText(str_SchoolCode)+","+sqlText(str_Registrationdate)+","+sqlText(str_ChildName)
									+ ","+sqlText(str_FatherName)+","+int_Gender+","+int_Class+","+sqlText(str_SRNumber)+","+int_Category+","+sqlText(str_CreateDate)+","
									+ sqlText(str_CreateBy)+","+1+","+int_DeleteFlag+","+sqlText(str_Latitude)+","+sqlText(str_Longitude)+","
									+sqlText(str_ModifyDate)+","+sqlText(str_ModifyBy)+","+int_NewRecord+","+sqlText(str_UniqueEnrollCode)+")";
													
							
							// A failed insert is only logged; that row is lost but progress and
							// the remaining rows continue.
							try {
								dataProvider.executeSql(str);							
							} catch (Exception e) {
								e.printStackTrace();
							}
							}		
							// For this first table the position is the row index, so 50 rows end
							// at 49; the next table starts its offset from that value.
							countprogress = i;
	                        publishProgress(String
									.valueOf((int) (((countprogress) / Datasize) * 100)));
							
						}
						 
						// each table's progress continues from where the previous one stopped
						double countprogress_loc = countprogress;
						// Location rows use optString and optDouble, so missing keys become "" or
						// 0.0 instead of aborting the download.
						for (int i = 0; i < tblLocationDetails.length(); i++) {

							JSONObject explrObject = tblLocationDetails
									.getJSONObject(i);
							
							String str_UniqueCode = explrObject.optString("UniqueCode", "");
							String str_VillageCode= explrObject.optString("VillageCode", "");
							String str_SchoolCode = explrObject.optString("SchoolCode", "");
							double dbl_Latitude = explrObject.optDouble("Latitude", 0.0);
							double dbl_Longitude = explrObject.optDouble("Longitude", 0.0);
							double dbl_Accuracy = explrObject.optDouble("Accuracy", 0.0);
							String str_CreateBy = explrObject.optString("CreateBy", "");							
							String str_CreateDate = Validate
									.dayndateConverterWithTimeDownload(explrObject.optString("CreateDate", ""));
							
							// Duplicate check keyed on UniqueCode, so rows kept by the date-based
							// delete are not inserted twice.
							int flag = dataProvider.getMaxRecord("Select count(*) from tblLocationDetails where UniqueCode="+sqlText(str_UniqueCode));
							 if(flag==0){	
							// IsUploaded is written as 1 for every downloaded location row.
							String str = "Insert into tblLocationDetails" + "(UniqueCode,VillageCode,SchoolCode,Latitude,Longitude,Accuracy,"
													+ "CreateBy,CreateDate,IsUploaded)" + " values(" + sqlText(str_UniqueCode) + "," + sqlText(str_VillageCode) + "," + sqlText(str_SchoolCode) + ","
													+ dbl_Latitude + "," + dbl_Longitude + "," + dbl_Accuracy + ","
													+ sqlText(str_CreateBy) + "," + sqlText(str_CreateDate) + "," + 1 + ")";
							
							try {
								dataProvider.executeSql(str);
							} catch (Exception e) {
								e.printStackTrace();
							}
							}
							// Offset plus index: after 50 registration rows the offset is 49, so
							// the first location row publishes 49 and the tenth publishes 58.
							countprogress = countprogress_loc + i;
	                        publishProgress(String
								.valueOf((int) (((countprogress) / Datasize) * 100)));

						}
						
						double countprogress_sess = countprogress;
						// Session rows mostly use opt* reads with "" or 0 defaults.
						for (int i = 0; i < tblSessionWiseDetails.length(); i++) {

							JSONObject explrObject = tblSessionWiseDetails.getJSONObject(i);
							
							
							String str_VillageCode = explrObject.optString("VillageCode", "");
							String str_SchoolCode = explrObject.optString("SchoolCode", "");
							String str_SchoolGKPLevel = explrObject.optString("SchoolGKPLevel", "");
							String str_GKPLevel = explrObject.optString("GKPLevel", "");
							String str_Session = explrObject.optString("Session", "");
							String str_Latitude = explrObject.optString("Latitude", "");
							String str_Longitude = explrObject.optString("Longitude", "");
							String str_GPS15 = explrObject.optString("GPS15", "");
							String str_GPS15Long = explrObject.optString("GPS15Long", "");
							String str_GPS30 = explrObject.optString("GPS30", "");
							String str_GPS30Long = explrObject.optString("GPS30Long", "");
							String str_OTPCode = explrObject.optString("OTPCode", "");
							String str_OCRLocation = explrObject.optString("OCRLocation", "");
							String str_OCRLocationLong = explrObject.optString("OCRLocationLong", "");
							String str_OCRImageName = explrObject.optString("OCRImageName", "");
							String str_TBCode = explrObject.optString("TBCode", "");
							String str_UniqueCode = explrObject.optString("UniqueCode", "");
							String str_CreateBy = explrObject.optString("CreateBy", "");
							String str_SessionStartLat = explrObject.optString("SessionStartLat", "");
							String str_SessionStartLon = explrObject.optString("SessionStartLon", "");
							String str_QRFailedLat = explrObject.optString("QRFailedLat", "");
							String str_QRFailedLon = explrObject.optString("QRFailedLon", "");
							
							int int_Subject = explrObject.optInt("Subject", 0);
							int int_QRScanStatus = explrObject.optInt("QRScanStatus", 0);
							int int_QRValidationStatus = explrObject.optInt("QRValidationStatus", 0);
							int int_LocationAlert = explrObject.optInt("LocationAlert", 0);
							int int_OCRStatus = explrObject.optInt("OCRStatus", 0);
							int int_IsCompleted = explrObject.optInt("IsCompleted", 0);
							int int_IsFCTB = explrObject.optInt("IsFCTB", 0);
							int int_DeleteFlag = explrObject.optInt("DeleteFlag", 0);
								
							
							// StartTime and EndTime are read with getString, so unlike the other
							// fields here a missing key throws and fails the whole download; both
							// are reformatted by Validate.datewithtime.
							String str_StartTime = Validate.datewithtime(explrObject.getString("StartTime"));
							String str_EndTime = Validate.datewithtime(explrObject.getString("EndTime"));
						
							String str_AttDate = Validate
									.dayndateConverterWithTimeDownload(explrObject.optString("AttDate", ""));
							String str_CreateDate = Validate
									.dayndateConverterWithTimeDownload(explrObject.optString("CreateDate", ""));
							
							
							int int_AlertGPSSignal = explrObject.optInt("AlertGPSSignal", 0);
							int int_AlertWithoutQR = explrObject.optInt("AlertWithoutQR", 0);
							int int_AlertOut100mScan = explrObject.optInt("AlertOut100mScan", 0);
							int int_AlertOut100mProceed = explrObject.optInt("AlertOut100mProceed", 0);
							int int_Alert30min = explrObject.optInt("Alert30min", 0);
							int int_Alert90min = explrObject.optInt("Alert90min", 0);
							int int_AlertOTP = explrObject.optInt("AlertOTP", 0);
							int int_AlertQRFailed = explrObject.optInt("AlertQRFailed", 0);
							int int_AlertOCRFailed = explrObject.optInt("AlertOCRFailed", 0);
							
							
							// Duplicate check on UniqueCode, as in the location table.
							int flag = dataProvider.getMaxRecord("Select count(*) from tblSessionWiseDetails where UniqueCode="+sqlText(str_UniqueCode));
							 if(flag==0){			 
							// The column list and the values list are paired by position only, so
							// adding or moving a column means changing the values list at the same
							// position; IsUploaded and IsImgUploaded are both written as 1.
							String str = "Insert into tblSessionWiseDetails" + "(VillageCode,SchoolCode,SchoolGKPLevel,GKPLevel,Session,Subject ,Latitude,Longitude,"
									
							            + "QRScanStatus ,QRValidationStatus,LocationAlert,GPS15,GPS30,OTPCode ,OCRStatus,OCRLocation,IsCompleted,IsUploaded,"
								        + "StartTime,EndTime,IsFCTB,DeleteFlag,OCRImageName,TBCode,AttDate,UniqueCode,CreateBy,CreateDate,IsImgUploaded,"
								        + "AlertGPSSignal,AlertWithoutQR,AlertOut100mScan,AlertOut100mProceed,Alert30min,Alert90min,AlertOTP,GPS15Long,GPS30Long,OCRLocationLong,AlertQRFailed,AlertOCRFailed,SessionStartLat,SessionStartLon,QRFailedLat,QRFailedLon)"
									+ " values("+sqlText(str_VillageCode)+","+sqlText(str_SchoolCode)+","+sqlText(str_SchoolGKPLevel)+","+sqlText(str_GKPLevel)+","+sqlText(str_Session)+","+int_Subject+","
									+ sqlText(str_Latitude)+","+sqlText(str_Longitude)+","+int_QRScanStatus+","+int_QRValidationStatus+","+int_LocationAlert+","
									+ sqlText(str_GPS15)+","+sqlText(str_GPS30)+","+sqlText(str_OTPCode)+","+int_OCRStatus+","+sqlText(str_OCRLocation)+","+int_IsCompleted+","+1+","
									+ sqlText(str_StartTime)+","+sqlText(str_EndTime)+","+int_IsFCTB+","+int_DeleteFlag+","+sqlText(str_OCRImageName)+","+sqlText(str_TBCode)+","+sqlText(str_AttDate)+","
									+ sqlText(str_UniqueCode)+","+sqlText(str_CreateBy)+","+sqlText(str_CreateDate)+","+1+","
									+ ""+int_AlertGPSSignal+","+int_AlertWithoutQR+","+int_AlertOut100mScan+","+int_AlertOut100mProceed+","+int_Alert30min+","+int_Alert90min+","+int_AlertOTP+","+sqlText(str_GPS15Long)+","+sqlText(str_GPS30Long)+","+sqlText(str_OCRLocationLong)+","+int_AlertQRFailed+","+int_AlertOCRFailed+","+sqlText(str_SessionStartLat)+","+sqlText(str_SessionStartLon)+","+sqlText(str_QRFailedLat)+","+sqlText(str_QRFailedLon)+")";
													
							try {
								dataProvider.executeSql(str);
							} catch (Exception e) {
								e.printStackTrace();
							}
							}
							// Same offset-plus-index progress as the previous tables.
							countprogress = countprogress_sess + i;
	                        publishProgress(String
								.valueOf((int) (((countprogress) / Datasize)* 100)));
						}
						
						
						double countprogress_att = countprogress;
						// Attendance rows; most keys are required through getString, so one
						// malformed row ends the whole download as failed.
						for (int i = 0; i < tblChildAttendanceGKP.length(); i++) {

							JSONObject explrObject = tblChildAttendanceGKP
									.getJSONObject(i);
							
								// Times pass through Validate.datewithtime, the same conversion
								// used for session rows.
								String str_StartTime = Validate.datewithtime(explrObject.getString("StartTime"));
							String str_EndTime = Validate.datewithtime(explrObject.getString("EndTime"));
						
							String str_UniqueCode = explrObject
									.getString("UniqueCode");
							String str_UniqueChildRCode = explrObject
									.getString("UniqueChildRCode");
							String str_VillageCode = explrObject
									.getString("VillageCode");
							String str_SchoolCode = explrObject
									.getString("SchoolCode");
							String str_FCName = explrObject.getString("FCName");
							String str_TBCode = explrObject.getString("TBCode");
						
							
							String str_AttDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("AttDate"));
							String str_CreateDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("CreateDate"));
							String str_GKPLevel = explrObject
									.getString("GKPLevel");
							
							
							String str_Session = explrObject
									.getString("Session");
							// LocalComplete is optional and stored as "" when absent.
							String str_LocalComplete = explrObject
									.optString("LocalComplete", "");

							String str_CreateBy = explrObject
									.getString("CreateBy");
							String str_Latitude=explrObject.getString("Latitude");
							String str_Longitude=explrObject.getString("Longitude");
							
							// Same null-to-0 pattern as in the registration loop, repeated for
							// every integer column of the attendance row.
							int int_ActivityDoneBy;
							if ((explrObject.getString("ActivityDoneBy") != null)
									&& (explrObject.getString("ActivityDoneBy").length() > 0)
									&& (!explrObject.getString("ActivityDoneBy").equalsIgnoreCase("null"))) {
								int_ActivityDoneBy = explrObject.getInt("ActivityDoneBy");
								Integer.valueOf(int_ActivityDoneBy);
							} else
								int_ActivityDoneBy = 0;
							
							int int_Subject;
							if ((explrObject.getString("Subject") != null)
									&& (explrObject.getString("Subject").length() > 0)
									&& (!explrObject.getString("Subject").equalsIgnoreCase("null"))) {
								int_Subject = explrObject.getInt("Subject");
								Integer.valueOf(int_Subject);
							} else
								int_Subject = 0;

							int int_SessionType;
							if ((explrObject.getString("SessionType") != null)
									&& (explrObject.getString("SessionType").length() > 0)
									&& (!explrObject.getString("SessionType").equalsIgnoreCase("null"))) {
								int_SessionType = explrObject.getInt("SessionType");
								Integer.valueOf(int_SessionType);
							} else
								int_SessionType = 0;
							
							int int_Present;
							if ((explrObject.getString("Present") != null)
									&& (explrObject.getString("Present").length() > 0)
									&& (!explrObject.getString("Present").equalsIgnoreCase("null"))) {
								int_Present = explrObject.getInt("Present");
								Integer.valueOf(int_Present);
							} else
								int_Present = 0;
							
							// Hindi and English columns run from 1 to 4 and Math columns from 1 to
							// 6, for both the A and M groups; every one of them uses the null-to-0
							// pattern.
							int int_HindiA1;
							if ((explrObject.getString("HindiA1") != null)
									&& (explrObject.getString("HindiA1").length() > 0)
									&& (!explrObject.getString("HindiA1").equalsIgnoreCase("null"))) {
								int_HindiA1 = explrObject.getInt("HindiA1");
								Integer.valueOf(int_HindiA1);
							} else
								int_HindiA1 = 0;
							
							int int_HindiA2;
							if ((explrObject.getString("HindiA2") != null)
									&& (explrObject.getString("HindiA2").length() > 0)
									&& (!explrObject.getString("HindiA2").equalsIgnoreCase("null"))) {
								int_HindiA2 = explrObject.getInt("HindiA2");
								Integer.valueOf(int_HindiA2);
							} else
								int_HindiA2 = 0;

							int int_HindiA3;
							if ((explrObject.getString("HindiA3") != null)
									&& (explrObject.getString("HindiA3").length() > 0)
									&& (!explrObject.getString("HindiA3").equalsIgnoreCase("null"))) {
								int_HindiA3 = explrObject.getInt("HindiA3");
								Integer.valueOf(int_HindiA3);
							} else
								int_HindiA3 = 0;
							
							int int_HindiA4;
							if ((explrObject.getString("HindiA4") != null)
									&& (explrObject.getString("HindiA4").length() > 0)
									&& (!explrObject.getString("HindiA4").equalsIgnoreCase("null"))) {
								int_HindiA4 = explrObject.getInt("HindiA4");
								Integer.valueOf(int_HindiA4);
							} else
								int_HindiA4 = 0;
							
							int int_HindiM1;
							if ((explrObject.getString("HindiM1") != null)
									&& (explrObject.getString("HindiM1").length() > 0)
									&& (!explrObject.getString("HindiM1").equalsIgnoreCase("null"))) {
								int_HindiM1 = explrObject.getInt("HindiM1");
								Integer.valueOf(int_HindiM1);
							} else
								int_HindiM1 = 0;
							
							int int_HindiM2;
							if ((explrObject.getString("HindiM2") != null)
									&& (explrObject.getString("HindiM2").length() > 0)
									&& (!explrObject.getString("HindiM2").equalsIgnoreCase("null"))) {
								int_HindiM2 = explrObject.getInt("HindiM2");
								Integer.valueOf(int_HindiM2);
							} else
								int_HindiM2 = 0;

							int int_HindiM3;
							if ((explrObject.getString("HindiM3") != null)
									&& (explrObject.getString("HindiM3").length() > 0)
									&& (!explrObject.getString("HindiM3").equalsIgnoreCase("null"))) {
								int_HindiM3 = explrObject.getInt("HindiM3");
								Integer.valueOf(int_HindiM3);
							} else
								int_HindiM3 = 0;
							
							int int_HindiM4;
							if ((explrObject.getString("HindiM4") != null)
									&& (explrObject.getString("HindiM4").length() > 0)
									&& (!explrObject.getString("HindiM4").equalsIgnoreCase("null"))) {
								int_HindiM4 = explrObject.getInt("HindiM4");
								Integer.valueOf(int_HindiM4);
							} else
								int_HindiM4 = 0;
							
							
							int int_EnglishA1;
							if ((explrObject.getString("EnglishA1") != null)
									&& (explrObject.getString("EnglishA1").length() > 0)
									&& (!explrObject.getString("EnglishA1").equalsIgnoreCase("null"))) {
								int_EnglishA1 = explrObject.getInt("EnglishA1");
								Integer.valueOf(int_EnglishA1);
							} else
								int_EnglishA1 = 0;
							
							int int_EnglishA2;
							if ((explrObject.getString("EnglishA2") != null)
									&& (explrObject.getString("EnglishA2").length() > 0)
									&& (!explrObject.getString("EnglishA2").equalsIgnoreCase("null"))) {
								int_EnglishA2 = explrObject.getInt("EnglishA2");
								Integer.valueOf(int_EnglishA2);
							} else
								int_EnglishA2 = 0;

							int int_EnglishA3;
							if ((explrObject.getString("EnglishA3") != null)
									&& (explrObject.getString("EnglishA3").length() > 0)
									&& (!explrObject.getString("EnglishA3").equalsIgnoreCase("null"))) {
								int_EnglishA3 = explrObject.getInt("EnglishA3");
								Integer.valueOf(int_EnglishA3);
							} else
								int_EnglishA3 = 0;
							
							int int_EnglishA4;
							if ((explrObject.getString("EnglishA4") != null)
									&& (explrObject.getString("EnglishA4").length() > 0)
									&& (!explrObject.getString("EnglishA4").equalsIgnoreCase("null"))) {
								int_EnglishA4 = explrObject.getInt("EnglishA4");
								Integer.valueOf(int_EnglishA4);
							} else
								int_EnglishA4 = 0;
							
							
							int int_EnglishM1;
							if ((explrObject.getString("EnglishM1") != null)
									&& (explrObject.getString("EnglishM1").length() > 0)
									&& (!explrObject.getString("EnglishM1").equalsIgnoreCase("null"))) {
								int_EnglishM1 = explrObject.getInt("EnglishM1");
								Integer.valueOf(int_EnglishM1);
							} else
								int_EnglishM1 = 0;
							
							int int_EnglishM2;
							if ((explrObject.getString("EnglishM2") != null)
									&& (explrObject.getString("EnglishM2").length() > 0)
									&& (!explrObject.getString("EnglishM2").equalsIgnoreCase("null"))) {
								int_EnglishM2 = explrObject.getInt("EnglishM2");
								Integer.valueOf(int_EnglishM2);
							} else
								int_EnglishM2 = 0;

							int int_EnglishM3;
							if ((explrObject.getString("EnglishM3") != null)
									&& (explrObject.getString("EnglishM3").length() > 0)
									&& (!explrObject.getString("EnglishM3").equalsIgnoreCase("null"))) {
								int_EnglishM3 = explrObject.getInt("EnglishM3");
								Integer.valueOf(int_EnglishM3);
							} else
								int_EnglishM3 = 0;
							
							int int_EnglishM4;
							if ((explrObject.getString("EnglishM4") != null)
									&& (explrObject.getString("EnglishM4").length() > 0)
									&& (!explrObject.getString("EnglishM4").equalsIgnoreCase("null"))) {
								int_EnglishM4 = explrObject.getInt("EnglishM4");
								Integer.valueOf(int_EnglishM4);
							} else
								int_EnglishM4 = 0;
							
							
							int int_MathA1;
							if ((explrObject.getString("MathA1") != null)
									&& (explrObject.getString("MathA1").length() > 0)
									&& (!explrObject.getString("MathA1").equalsIgnoreCase("null"))) {
								int_MathA1 = explrObject.getInt("MathA1");
								Integer.valueOf(int_MathA1);
							} else
								int_MathA1 = 0;
							
							int int_MathA2;
							if ((explrObject.getString("MathA2") != null)
									&& (explrObject.getString("MathA2").length() > 0)
									&& (!explrObject.getString("MathA2").equalsIgnoreCase("null"))) {
								int_MathA2 = explrObject.getInt("MathA2");
								Integer.valueOf(int_MathA2);
							} else
								int_MathA2 = 0;

							int int_MathA3;
							if ((explrObject.getString("MathA3") != null)
									&& (explrObject.getString("MathA3").length() > 0)
									&& (!explrObject.getString("MathA3").equalsIgnoreCase("null"))) {
								int_MathA3 = explrObject.getInt("MathA3");
								Integer.valueOf(int_MathA3);
							} else
								int_MathA3 = 0;
							
							int int_MathA4;
							if ((explrObject.getString("MathA4") != null)
									&& (explrObject.getString("MathA4").length() > 0)
									&& (!explrObject.getString("MathA4").equalsIgnoreCase("null"))) {
								int_MathA4 = explrObject.getInt("MathA4");
								Integer.valueOf(int_MathA4);
							} else
								int_MathA4 = 0;
							
							int int_MathA5;
							if ((explrObject.getString("MathA5") != null)
									&& (explrObject.getString("MathA5").length() > 0)
									&& (!explrObject.getString("MathA5").equalsIgnoreCase("null"))) {
								int_MathA5 = explrObject.getInt("MathA5");
								Integer.valueOf(int_MathA5);
							} else
								int_MathA5 = 0;
							
							int int_MathA6;
							if ((explrObject.getString("MathA6") != null)
									&& (explrObject.getString("MathA6").length() > 0)
									&& (!explrObject.getString("MathA6").equalsIgnoreCase("null"))) {
								int_MathA6 = explrObject.getInt("MathA6");
								Integer.valueOf(int_MathA6);
							} else
								int_MathA6 = 0;
							
							
							
							
							int int_MathM1;
							if ((explrObject.getString("MathM1") != null)
									&& (explrObject.getString("MathM1").length() > 0)
									&& (!explrObject.getString("MathM1").equalsIgnoreCase("null"))) {
								int_MathM1 = explrObject.getInt("MathM1");
								Integer.valueOf(int_MathM1);
							} else
								int_MathM1 = 0;
							
							int int_MathM2;
							if ((explrObject.getString("MathM2") != null)
									&& (explrObject.getString("MathM2").length() > 0)
									&& (!explrObject.getString("MathM2").equalsIgnoreCase("null"))) {
								int_MathM2 = explrObject.getInt("MathM2");
								Integer.valueOf(int_MathM2);
							} else
								int_MathM2 = 0;

							int int_MathM3;
							if ((explrObject.getString("MathM3") != null)
									&& (explrObject.getString("MathM3").length() > 0)
									&& (!explrObject.getString("MathM3").equalsIgnoreCase("null"))) {
								int_MathM3 = explrObject.getInt("MathM3");
								Integer.valueOf(int_MathM3);
							} else
								int_MathM3 = 0;
							
							int int_MathM4;
							if ((explrObject.getString("MathM4") != null)
									&& (explrObject.getString("MathM4").length() > 0)
									&& (!explrObject.getString("MathM4").equalsIgnoreCase("null"))) {
								int_MathM4 = explrObject.getInt("MathM4");
								Integer.valueOf(int_MathM4);
							} else
								int_MathM4 = 0;
							
							int int_MathM5;
							if ((explrObject.getString("MathM5") != null)
									&& (explrObject.getString("MathM5").length() > 0)
									&& (!explrObject.getString("MathM5").equalsIgnoreCase("null"))) {
								int_MathM5 = explrObject.getInt("MathM5");
								Integer.valueOf(int_MathM5);
							} else
								int_MathM5 = 0;
							
							int int_MathM6;
							if ((explrObject.getString("MathM6") != null)
									&& (explrObject.getString("MathM6").length() > 0)
									&& (!explrObject.getString("MathM6").equalsIgnoreCase("null"))) {
								int_MathM6 = explrObject.getInt("MathM6");
								Integer.valueOf(int_MathM6);
							} else
								int_MathM6 = 0;
							
							int int_DeleteFlag;
							if ((explrObject.getString("DeleteFlag") != null)
									&& (explrObject.getString("DeleteFlag").length() > 0)
									&& (!explrObject.getString("DeleteFlag").equalsIgnoreCase("null"))) {
								int_DeleteFlag = explrObject.getInt("DeleteFlag");
								Integer.valueOf(int_DeleteFlag);
							} else
								int_DeleteFlag = 0;
							

							
							int int_NotPresentFlag;
							if ((explrObject.getString("NotPresentFlag") != null)
									&& (explrObject.getString("NotPresentFlag").length() > 0)
									&& (!explrObject.getString("NotPresentFlag").equalsIgnoreCase("null"))) {
								int_NotPresentFlag = explrObject.getInt("NotPresentFlag");
								Integer.valueOf(int_NotPresentFlag);
							} else
								int_NotPresentFlag = 0;
							
							// SessionID is optional and defaults to 0.
							int int_SessionID=explrObject.optInt("SessionID", 0);
							
							String str_ModifyLatitude = explrObject.optString("ModifyLatitude", "");
							String str_ModifyLongitude = explrObject.optString("ModifyLongitude", "");
							String str_ModifyBy = explrObject.optString("ModifyBy", "");
							
							String str_ModifyDate = Validate
									.dayndateConverterWithTimeDownload(explrObject.optString("ModifyDate", ""));
							
							
							String str_SchoolGKPLevel = explrObject.optString("SchoolGKPLevel", "");
							
							// Duplicate check on UniqueCode before inserting an attendance row.
							int flag = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceGKP where UniqueCode="+sqlText(str_UniqueCode));
							 if(flag==0){			 
							// Is_Edited is written as 1 here as well, and the values follow the
							// column list strictly by position, so both lists must be edited
							// together.
							String str = "Insert into tblChildAttendanceGKP"
									+ "(UniqueCode,UniqueChildRCode,SchoolCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,GKPLevel,Subject," 
									+ "SessionType,Session,Present,HindiA1,HindiA2,HindiA3,HindiA4, HindiM1,HindiM2,"
									+ "HindiM3,HindiM4,EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1,EnglishM2,EnglishM3,"
									+ "EnglishM4,MathA1,MathA2,MathA3,MathA4,MathA5,MathA6,MathM1,MathM2,MathM3,MathM4,MathM5,MathM6,"
									+ "CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,NotPresentFlag,StartTime,EndTime,SessionID,ModifyLatitude,"
									+ "ModifyLongitude,ModifyBy,ModifyDate,SchoolGKPLevel,LocalComplete)"
									+ " values("
									+ sqlText(str_UniqueCode)
									+ ","
									+ sqlText(str_UniqueChildRCode)
									+ ","
									+ sqlText(str_SchoolCode)
									+ ","
									+ sqlText(str_VillageCode)
									+ ","
									+ int_ActivityDoneBy
									+ ","
									+ sqlText(str_FCName)
									+ ","
									+ sqlText(str_TBCode)
									+ ","
									+ sqlText(str_AttDate)
									+ ","
									+ sqlText(str_GKPLevel)
									+ ","
									+ int_Subject
									+ ","
									+ int_SessionType
									+ ","
									+ sqlText(str_Session)
									+ ","
									+ int_Present
									+ ","
									+ int_HindiA1
									+ ","
									+ int_HindiA2
									+ ","
									+ int_HindiA3
									+ ","
									+ int_HindiA4
									+ ","
									+ int_HindiM1
									+ ","
									+ int_HindiM2
									+ ","
									+ int_HindiM3
									+ ","
									+ int_HindiM4
									+ ","
									+ int_EnglishA1
									+ ","
									+ int_EnglishA2
									+ ","
									+ int_EnglishA3
									+ ","
									+ int_EnglishA4
									+ ","
									+ int_EnglishM1
									+ ","
									+ int_EnglishM2
									+ ","
									+ int_EnglishM3
									
									+ ","
									+ int_EnglishM4
									+ ","
									+ int_MathA1
									+ ","
									+ int_MathA2
									+ ","
									+ int_MathA3
									+ ","
									+ int_MathA4
									+ ","
									+ int_MathA5
									+ ","
									+ int_MathA6
									
									
									
									
									+ ","
									+ int_MathM1
									+ ","
									+ int_MathM2
									+ ","
									+ int_MathM3

									+ ","
									+ int_MathM4
									+ ","
									+ int_MathM5
									+ ","
									+ int_MathM6
									
									+ ","
									+ sqlText(str_CreateDate)
									+ ","
									+ sqlText(str_CreateBy)
									+ ","
									+ 1
									+ ","
									+ int_DeleteFlag
									+ ","
									+ sqlText(str_Latitude)
									+ ","
									+ sqlText(str_Longitude)
									+ ","
									+ int_NotPresentFlag
									
									+ ","
									+ sqlText(str_StartTime)
									+ ","
									+ sqlText(str_EndTime)
                                    +","+int_SessionID
								
									+ ","
									+ sqlText(str_ModifyLatitude)
									+ ","
									+ sqlText(str_ModifyLongitude)
									+ ","
									+ sqlText(str_ModifyBy)
									+ ","
									+ sqlText(str_ModifyDate)
									+ ","
									+ sqlText(str_SchoolGKPLevel)
									+ ","
									+ sqlText(str_LocalComplete)
									+ ")";
							
							// Insert failures are logged and skipped, like the other tables.
							try {
								dataProvider.executeSql(str);
								} catch (Exception e) {
								e.printStackTrace();
							}
							
							
							}
							
							
														
							// Progress continues from the session table's last value.
							countprogress = countprogress_att + i;
	                        publishProgress(String
							.valueOf((int) (((countprogress) / Datasize)* 100)));
						
						}
					
						
						double countprogress_enrl = countprogress;
						// Enrolment rows are inserted without an existence check because the
						// earlier delete emptied the whole table; duplicates inside the response
						// are therefore all inserted unless a database constraint rejects them.
						for (int i = 0; i < tblEnrolmentGKP.length(); i++) {

							JSONObject explrObject = tblEnrolmentGKP.getJSONObject(i);
						
							String str_UniqueChildCode = explrObject.getString("UniqueChildCode");
                            String str_VillageCode = explrObject.getString("VillageCode");
                            String str_SchoolCode = explrObject.getString("SchoolCode");
							String str_ChildName = explrObject.getString("ChildName");
							String str_FatherName = explrObject.getString("FatherName");
							String str_SRNO = explrObject.getString("SRNO");
							String str_EnrolmentDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("EnrolmentDate"));
							
							// The value is read once into a local for the null test but re-read
							// for the length and "null" checks; the result is the same null-to-0
							// rule.
							String str_Gender= explrObject.getString("Gender");
							int int_Gender;
							if ((str_Gender != null)
									&& (explrObject.getString("Gender").length() > 0)
									&& (!explrObject.getString("Gender").equalsIgnoreCase("null"))) {
								int_Gender = explrObject.getInt("Gender");
								Integer.valueOf(int_Gender);
							} else
								int_Gender = 0;
							
							String str_Class= explrObject.getString("Class");
							int int_Class;
							if ((str_Class != null)
									&& (explrObject.getString("Class").length() > 0)
									&& (!explrObject.getString("Class").equalsIgnoreCase("null"))) {
								int_Class = explrObject.getInt("Class");
								Integer.valueOf(int_Class);
							} else
								int_Class = 0;
							
							
							String str_Category = explrObject.getString("Category");
							int int_Category;
							if ((str_Category != null)
									&& (explrObject.getString("Category").length() > 0)
									&& (!explrObject.getString("Category").equalsIgnoreCase("null"))) {
								int_Category = explrObject.getInt("Category");
								Integer.valueOf(int_Category);
							} else
								int_Category = 0;
							
							String str_Age = explrObject.getString("Age");
							int int_Age;
							if ((str_Age != null)
									&& (explrObject.getString("Age").length() > 0)
									&& (!explrObject.getString("Age").equalsIgnoreCase("null"))) {
								int_Age = explrObject.getInt("Age");
								Integer.valueOf(int_Age);
							} else
								int_Age = 0;
							
							
							
							// Stores gender, class, category and age as integers, each 0 when the
							// server sent nothing or "null".
							String str = "Insert into tblEnrolmentGKP"
									+ "(UniqueChildCode,VillageCode,SchoolCode,ChildName,FatherName,Gender,Class,SRNO,Category,Age,EnrolmentDate)"
									+ " values("
									+ sqlText(str_UniqueChildCode)
									+ ","
									+ sqlText(str_VillageCode)
									+ ","
									+ sqlText(str_SchoolCode)
									+ ","
									+ sqlText(str_ChildName)
									+ ","
									+ sqlText(str_FatherName)
									+ ","
									+ int_Gender
									+  ","
									+ int_Class
									  +","
									+ sqlText(str_SRNO)
									  +","
									+ int_Category
									+ ","
									+ int_Age																		
									+ ","
									+ sqlText(str_EnrolmentDate)
									+ ")";
							try {
								dataProvider.executeSql(str);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Progress continues from the attendance table's last value.
							countprogress = countprogress_enrl + i;
	                        publishProgress(String
							.valueOf((int) (((countprogress) / Datasize)
									* 100)));

						}
						
						
						
						
						
						
						double countprogress_img = countprogress;
						// Photo rows are also inserted unconditionally, since their table was
						// emptied entirely; IsEdited and DeleteFlag are both written as 1.
						for (int i = 0; i < tblRandomSessionPhoto.length(); i++) {

							JSONObject explrObject = tblRandomSessionPhoto.getJSONObject(i);
						
							String str_GUID = explrObject.getString("GUID");
                            String str_VillageCode = explrObject.getString("VillageCode");
                            String str_SchoolCode = explrObject.getString("SchoolCode");
							String str_CreateDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("CreateDate"));
							String str_AttDate = Validate
									.dayndateConverterWithTimeDownload(explrObject
											.getString("AttDate"));
							String str_GKPLevel = explrObject.getString("GKPLevel");
							String str_Session = explrObject.getString("Session");
							String str_Subject = explrObject.getString("Subject");
							String str_PicName = explrObject.getString("PicName");
							
							String str = "Insert into tblRandomSessionPhoto"
									+ "(GUID,VillageCode,SchoolCode,CreateDate,AttDate,"
									+ "GKPLevel,Session,Subject,PicName,IsEdited,DeleteFlag)"
									+ " values("
									+ sqlText(str_GUID)
									+ ","
									+ sqlText(str_VillageCode)
									+ ","
									+ sqlText(str_SchoolCode)
									+ ","
									+ sqlText(str_CreateDate)
									+ ","
									+ sqlText(str_AttDate)
									+ ","
									+ sqlText(str_GKPLevel)
									+ ","
									+ sqlText(str_Session)
									+ ","
									+ sqlText(str_Subject)
									+ ","
									+ sqlText(str_PicName)
									+ ","
									+ 1
									+ ","
									+ 1 
									+ ")";
							try {
								dataProvider.executeSql(str);
							} catch (Exception e) {
								e.printStackTrace();
							}								
							// Last table; with every row counted, the final percentage stays just
							// under 100, e.g. 199/200 gives 99.
							countprogress = countprogress_img + i;
	                        publishProgress(String
							.valueOf((int) (((countprogress) / Datasize)
									* 100)));

						}
					
						
						
						// Cancellation is checked only after every table has been written, so a
						// cancelled run still stores all rows but leaves iDownloadGKP unset.
						if (isCancelled()) {
							
							return null;
						}
						// Reached only when the call, the parsing and every required field
						// succeeded; single insert failures do not clear it.
						iDownloadGKP = 1;
						return null;
					}catch (Exception e) {
						iDownloadGKP =0;
						e.printStackTrace();
						
					}
					}catch (Exception e) {
						iDownloadGKP =0;
		                Log.e("Error: ", e.getMessage());
		            }
				// The result is unused; onPostExecute reads iDownloadGKP instead.
				return null;

				}
			@Override
			protected void onCancelled() {
				pDialog.setMax(0);
				Log.v("Progress", "Cancelled");
			}
		
		@Override
		protected void onProgressUpdate(String... values) {
			Log.d("ANDRO_ASYNC", values[0]);
			pDialog.setTitle("Refreshing please wait...");
			pDialog.setMessage("Refreshing please wait..." + values[0] + "%");
			pDialog.setProgress(Integer.parseInt(values[0]));
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (iDownloadGKP == 1) {
				CustomDialog("डेटा सफलतापूर्वक रिफ्रेश किया गया");
				iDownloadGKP = 0;
			} else {
				CustomDialog("डेटा रिफ्रेश विफल");
			}
			// commit writes the flag synchronously before the result dialog can relaunch the
			// activity.
			editor = sharedPreferences.edit();
			editor.putInt("UpdateGKPActivity", 1);
			editor.commit();
		}
	}
		
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case progress_bar_type:
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("Refreshing tables. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setMax(100);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setCancelable(false);
				pDialog.show();
				return pDialog;
			default:
				return null;
			}
		}
	
		/**
		 * Non-cancelable message dialog; its OK button dismisses it and starts a new instance of
		 * this activity before finishing the current one, which reruns fillGrid.
		 */
		public void CustomDialog(String msg) {
			final Dialog dialog = new Dialog(GkpReportActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setContentView(layout);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			TextView txt_alert_message = (TextView) dialog
					.findViewById(R.id.txt_alert_message);
			Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
			txt_alert_message.setText(msg);

			// Relaunching is how a refreshed database reaches the grid, since fillGrid is
			// otherwise only called from onCreate.
			btn_ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

					Intent intent = new Intent(GkpReportActivity.this,
							GkpReportActivity.class);
					startActivity(intent);
					finish();

				}
			});
			dialog.show();
		}
		/**
		 * True only when an active network exists and is both available and connected; a null
		 * active network short-circuits to false. Reading it needs the ACCESS_NETWORK_STATE
		 * permission.
		 */
		private boolean isNetworkconn() {

			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			return cm.getActiveNetworkInfo() != null
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected();
		}
		
		/**
		 * Turns any value into a quoted SQL literal, doubling inner quotes: a'b becomes 'a''b'; a
		 * null value is first turned into the text "null" by String.valueOf, so it is stored as
		 * that text rather than as SQL NULL.
		 */
		private static String sqlText(String value) {
			return DatabaseUtils.sqlEscapeString(String.valueOf(value));
		}
		
		/**
		 * Plain alert shown when isNetworkconn returns false; the OK listener is empty because the
		 * button closes the alert by itself.
		 */
		private void showNewWorkError() {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Educategirl");
			alertDialog.setMessage("No Network access.");

			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			alertDialog.show();
		}
		@Override
		public void onBackPressed() {
		}
		@Override
		public void onSuccess(int userId) {
			DownloadGKP dataall = new DownloadGKP();
			dataall.execute();
			
		}
}
