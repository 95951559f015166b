/*
 * Lists villages as numbered rows and, when a row's update view is tapped, downloads that
 * village's school and enrolment data into the local database in two chained background steps.
 * DownloadFileFromURL first sends the current user's stored password, user name and IMEI to a SOAP
 * login operation and keeps the returned RetValue. Only when that value is 1 does its
 * onPostExecute start DownloadVillage. DownloadVillage calls a second SOAP operation for the
 * tapped village, deletes that village's rows from three local tables and refills them from the
 * JSON reply, reporting cumulative percentage progress. The tapped village code, the progress
 * dialog, the login result and the progress counter are adapter fields shared between the adapter
 * and both tasks rather than passed as task parameters, and the context must be an
 * AddVillageEnroll activity because both tasks cast it.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddVillageEnroll;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.MstVillageNewObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Adapter whose rows are looked up purely by position in the village list; each row's tap handler
 * starts the login-then-download sequence for that row.
 */
public class EnrollVlgAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this empty list with the caller's list reference, so row count and
	 * contents follow whatever that list holds when the view refreshes.
	 */
	public  ArrayList<MstVillageNewObject> village=new ArrayList<MstVillageNewObject>();
	/**
	 * Used to inflate rows, reach system services and show dialogs; the tasks cast it to Activity
	 * and to AddVillageEnroll, so any other kind of context fails there with a ClassCastException.
	 */
	Context context;
	
	public EnrollVlgAdapter(Context context,ArrayList<MstVillageNewObject> village)
	{
		this.context=context;
		this.village=village;
		
	}
	@Override
	public int getCount() {
		// Rows are numbered 0 to size minus one, and getView indexes the list with that same
		// position.
		return village.size();
	}

	@Override
	public Object getItem(int pos) {
		// No item object is exposed through the adapter; getView and the tap handler read the
		// village list by position directly.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as is and only re-bound; inflation happens only when the list
		// supplies no view to recycle.
		if (convertView == null){
			convertView = new View(context);
			convertView = inflater.inflate(R.layout.enrollvlgadapter, null);
		}
		
		// Both fields are refreshed on every bind, and the background tasks later read them to get
		// the current user, the IMEI and the local database helper.
		global=(Global) context.getApplicationContext();
		dataProvider=new DataProvider(context);
		TextView Tv_sno =(TextView) convertView.findViewById(R.id.Tv_sno);
		TextView tv_name =(TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_update =(TextView) convertView.findViewById(R.id.tv_update);
		
		// Serial numbers are 1-based: the row at position 0 shows "1", position 4 shows "5".
		Tv_sno.setText(String.valueOf(i+1));
		tv_name.setText(village.get(i).getVillageName());
		
		
		// The listener captures the final position i, so each row's tap reads the village at that
		// position at the moment of the tap, not when the row was bound.
		tv_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When no connection is active, no task starts at all and only the "No Network
				// access." alert appears.
				if (isNetworkconn()) {				

					
				// Stored in a field because DownloadVillage reads sVillageCode instead of taking a
				// parameter; it has to be set here, before the login task, since DownloadVillage
				// is launched later from that task's onPostExecute.
				sVillageCode = village.get(i).getVillageCode();
					
					
					new DownloadFileFromURL().execute();
				} else {

					showNewWorkError();
				}


				
			}
		});
		
		return convertView;
	}
	/**
	 * Created by the login task's onPreExecute and then reused by DownloadVillage, which never
	 * creates its own, so DownloadVillage only works when started after the login task has run.
	 */
	private ProgressDialog pDialog;
	Global global;
	DataProvider dataProvider;
	/**
	 * String.valueOf turns a null into the text "null" before escaping, and sqlEscapeString wraps
	 * the value in single quotes and doubles any inner quote, so O'Neil becomes 'O''Neil'; every
	 * string placed into SQL in this adapter goes through this helper.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * Counts as connected only when an active network exists, reports itself available and is
	 * connected; any one of these failing yields false.
	 */
	private boolean isNetworkconn() {

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);

		return (connManager.getActiveNetworkInfo() != null
				&& connManager.getActiveNetworkInfo().isAvailable() && connManager
				.getActiveNetworkInfo().isConnected());
	}
	/**
	 * Login-check task: it takes no parameters and always returns null, so its outcome reaches
	 * onPostExecute only through retValue and loginFailed.
	 */
	private class DownloadFileFromURL extends AsyncTask<String, String, String> {
		/**
		 * Set only when the SOAP call or the parsing of its reply throws, which lets onPostExecute
		 * tell a failed exchange apart from a reply whose RetValue is not 1.
		 */
		boolean loginFailed = false;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A fresh dialog is built for each tap and stored in the shared field, replacing any
			// earlier one.
			pDialog = new ProgressDialog(context);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setCancelable(false);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setTitle("Authenticating user. Please wait...");
			pDialog.show();
			// Cleared so that a success from an earlier tap cannot carry over into this run's
			// onPostExecute decision.
			retValue = 0;
		}
		protected void onCancelled() {
			pDialog.setMax(0);
			Log.v("Progress", "Cancelled");
		}

		/**
		 * Authenticates the current user against the web service in background thread
		 */
		@Override
		protected String doInBackground(String... f_url) {
			try {
					// The password sent to the server comes from the local MstUser table, looked
					// up by the user name held in Global; the name is escaped through quote before
					// it goes into the query.
					String strusername = global.getSglobalUser();
					String newstr = "Select password from MstUser where UserName ="+ quote(strusername);
					String strpassword = dataProvider.getRecord(newstr);
					
					String _strIMEINo = global.getImei();

				
					// Builds the SOAP 1.2 request for the GetUserLoginAuthenticate operation in
					// the tempuri.org namespace, carrying user name, password and IMEI as named
					// properties.
					SoapObject request2 = new SoapObject(
							"http://tempuri.org/", "GetUserLoginAuthenticate");
					request2.addProperty("UserName", global.getSglobalUser());
					request2.addProperty("Password", strpassword);
					request2.addProperty("IMEINo", _strIMEINo);
					SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
							SoapEnvelope.VER12);
					// Tells ksoap2 to serialize the envelope in the form a .NET web service
					// expects.
					envelope2.dotNet = true;
					envelope2.setOutputSoapObject(request2);
					// The timeout is 120000 ms, that is two minutes, for this call.
					HttpTransportSE androidHttpTransport2 = new HttpTransportSE(GlobalString.URL, 120000);

					
					SoapPrimitive result3 = null;
						// Any exception in the call, the cast to SoapPrimitive or the JSON parsing
						// lands here and sets loginFailed; an exception from the outer part, such
						// as the local password lookup, only reaches the outer catch and leaves
						// loginFailed false with retValue at 0.
						try {
							androidHttpTransport2.call(
									"http://tempuri.org/GetUserLoginAuthenticate",
									envelope2);
							result3 = (SoapPrimitive) envelope2
									.getResponse();
							Log.i("Response", "Result Celsius: "
									+ result3);
							// The reply is JSON text holding a "Table" array, and only its first
							// element's RetValue is read; optInt gives 0 when that key is missing
							// or not numeric. Example: {"Table":[{"RetValue":1}]} gives retValue
							// 1, while {"Table":[{}]} gives 0.
							JSONObject jsonResponse3 = new JSONObject(
									result3.toString());
							JSONArray jsonMainNode3 = jsonResponse3
									.getJSONArray("Table");

							retValue = jsonMainNode3.getJSONObject(0).optInt("RetValue",
									0);
						} catch (Exception e2) {
							e2.printStackTrace();
							loginFailed = true;
							
						}

					
				
						
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			

			
						
			 return null;
		}

		/**
		 * Runs on the UI thread and picks one of three outcomes. RetValue 1 reconfigures the same
		 * dialog for downloading and starts DownloadVillage; a thrown exchange shows the network
		 * alert; any other value shows the invalid-credentials alert. retValue is assigned last
		 * inside the inner try, so it cannot be 1 when loginFailed is true.
		 */
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (retValue == 1) {
				pDialog.setMessage("Downloading tables. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setMax(100);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setCancelable(false);
				pDialog.show();
				new DownloadVillage().execute();
			} else if (loginFailed) {
				showNewWorkError();
			} else {
				// Requires the context to be an Activity, since the alert helper takes one.
				Validate.CustomAlertSaveIntent((Activity) context,
						"अमान्य यूजरनेम/पासवर्ड");					
			}
					
		}

		

	}
	/**
	 * Written by the login task's background thread and read in its onPostExecute; it holds the
	 * server's RetValue, or 0 when none was received.
	 */
	private int retValue = 0;
	private ProgressDialog progressDialog;
	/**
	 * Dialog id passed to the activity's showDialog and dismissDialog around the download.
	 */
	public static final int progress_bar_type = 0;
	/**
	 * Running total of rows processed across all three tables in one download; it is the numerator
	 * of the progress percentage and is reset at the start of each download.
	 */
	double countprogress=0;
	JSONArray Tbl_Enrolment=null;
	JSONArray tblEnrolmentRetentionMain=null;
	JSONArray Tbl_Total=null;
	JSONArray TBl_MstSchool=null;
	/**
	 * Village code of the most recently tapped row, read by DownloadVillage when it builds its
	 * request and its delete statements.
	 */
	String sVillageCode="";
	int ideletefalag = 0;
	
	/**
	 * Download task for one village: it replaces that village's rows in mstSchool_R,
	 * tblEnrolment_Retention and tblEnrolmentRetentionMain with the server's data.
	 */
	class DownloadVillage extends AsyncTask<String, String, String> 
	{

		/**
		 * 0 when nothing finished, 1 once all three tables have been processed, 2 on any caught
		 * exception; only 2 makes onPostExecute show the failure alert.
		 */
		int idownloadsuccess = 0;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			((AddVillageEnroll) context).showDialog(progress_bar_type);
			super.onPreExecute();
			// Reset so that this run's percentages count only rows handled in this run.
			countprogress=0;
			
			// Continues with the dialog created by the login task and restarts its bar at zero.
			pDialog.setMessage("Downloading data..." );
			pDialog.setProgress(0); 
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloading the village's schools and enrolment data in background thread
		 */
		@Override
		protected String doInBackground(String... f_url) {
			SoapPrimitive result2 = null;
		
			// The password is read again from MstUser rather than handed over by the login task.
			String strusername = global.getSglobalUser();
			String newstr = "Select password from MstUser where UserName ="
				+ quote(strusername);
			String strpassword = dataProvider.getRecord(newstr);
			
            {
				try {

					try {
						
						// Request for GettblEnrolment_Retention carrying the credentials and the
						// tapped village code.
						SoapObject request = new SoapObject(
								"http://tempuri.org/", "GettblEnrolment_Retention");
						request.addProperty("UserName", global.getSglobalUser());
						request.addProperty("Password", strpassword);
						request.addProperty("Villagecode",sVillageCode);
						
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapEnvelope.VER12);
						envelope.dotNet = true;
						envelope.setOutputSoapObject(request);
						GlobalString globalstring = new GlobalString();
						String URLMethod =globalstring.URL ;
						HttpTransportSE androidHttpTransport = new HttpTransportSE(
								URLMethod, 120000);
						// Declared outside the loops so that after each loop it equals the number
						// of rows that table had, and that count is then added to countprogress.
						int i1=0;
					
							try {

								androidHttpTransport
										.call("http://tempuri.org/GettblEnrolment_Retention",
												envelope);
								// A reply lacking any of the arrays read below makes getJSONArray
								// throw, which skips the remaining tables and sets
								// idownloadsuccess to 2.
								result2 = (SoapPrimitive) envelope.getResponse();
								Log.i("Response",
										"Result Celsius: " + result2);

								String s1 = result2.toString();
								JSONObject jsonResponse = new JSONObject(s1);
								// The first TotalCount element supplies the denominator used for
								// every progress percentage in this run.
								Tbl_Total=jsonResponse.getJSONArray("TotalCount");
								JSONObject jsonChild=null;
								float Totalcnt=0.0f;
								jsonChild = Tbl_Total.getJSONObject(0);
								 // getString yields the text "null" for a JSON null, so a number
								 // is read only when the text is non-empty and not "null";
								 // otherwise the value stays 0. Example: {"TotalCount":250} gives
								 // 250, while {"TotalCount":null} gives 0. Every numeric field
								 // below goes through the same guard.
								 if ((jsonChild.getString("TotalCount")!=null) && (jsonChild.getString("TotalCount").length()>0) && !jsonChild.getString("TotalCount").equalsIgnoreCase("null")) 
							        	Totalcnt = Integer.valueOf(jsonChild.getInt("TotalCount"));
									else 
									{
										Totalcnt=0.0f;
									}
								 
								 
								 TBl_MstSchool=jsonResponse.getJSONArray("mstSchool_R");
								 // The three deletes run after the reply has been parsed but
								 // before any insert; if a later step throws, the deleted rows are
								 // not restored, and the tables keep only what was inserted before
								 // the exception.
								 String qry = "Delete from mstSchool_R where VillageCode="+quote(sVillageCode);
								 dataProvider.executeSql(qry);
								 qry = "Delete from tblEnrolment_Retention where VillageCode="+quote(sVillageCode);
								 dataProvider.executeSql(qry);
								 qry = "Delete from tblEnrolmentRetentionMain where VillageCode="+quote(sVillageCode);
								 dataProvider.executeSql(qry);
								 // One local row is written per school in the mstSchool_R array.
								 for (i1 = 0; i1 <TBl_MstSchool.length(); i1++) {
										JSONObject jsonChild1 = TBl_MstSchool.getJSONObject(i1);
										String VillageCode = jsonChild1.getString("VillageCode");
										String SchoolCode = jsonChild1.getString("SchoolCode");
										String SchoolCodeID = jsonChild1.getString("SchoolCodeID");
										String DISECode = jsonChild1.getString("DISECode");
										String Name = jsonChild1.getString("Name");
										String NameLocalLng = jsonChild1.getString("NameLocalLng");
										String Address = jsonChild1.getString("Address");
										int SchoolLevel = 0;
										if ((jsonChild1.getString("SchoolLevel")!=null) && (jsonChild1.getString("SchoolLevel").length()>0) && !jsonChild1.getString("SchoolLevel").equalsIgnoreCase("null")) 
											SchoolLevel = Integer.valueOf(jsonChild1.getInt("SchoolLevel"));
										else 
										{
											SchoolLevel=0;
										}
										String PrincipalName = jsonChild1.getString("PrincipalName");
										String PrincipalContact = jsonChild1.getString("PrincipalContact");
										String InterventionStartDt = jsonChild1.getString("InterventionStartDt");
										String InterventionPlanDt = jsonChild1.getString("InterventionPlanDt");

										String BhamashahName = jsonChild1.getString("BhamashahName");
										String BhamashahAddress = jsonChild1.getString("BhamashahAddress");
										String BhamashahContact = jsonChild1.getString("BhamashahContact");
										int Active = 0;
										if ((jsonChild1.getString("Active")!=null) && (jsonChild1.getString("Active").length()>0) && !jsonChild1.getString("Active").equalsIgnoreCase("null")) 
											Active = Integer.valueOf(jsonChild1.getInt("Active"));
										else 
										{
											Active=0;
										}
										
										String ActiveTill = jsonChild1.getString("ActiveTill");
										int Control = 0;
										if ((jsonChild1.getString("Control")!=null) && (jsonChild1.getString("Control").length()>0) && !jsonChild1.getString("Control").equalsIgnoreCase("null")) 
											Control = Integer.valueOf(jsonChild1.getInt("Control"));
										else 
										{
											Control=0;
										}
										
										String TeacherContactNo = jsonChild1.getString("TeacherContactNo");
										String TeacherName = jsonChild1.getString("TeacherName");
										int WorkingStatus = 0;
										if ((jsonChild1.getString("WorkingStatus")!=null) && (jsonChild1.getString("WorkingStatus").length()>0) && !jsonChild1.getString("WorkingStatus").equalsIgnoreCase("null")) 
											WorkingStatus = Integer.valueOf(jsonChild1.getInt("WorkingStatus"));
										else 
										{
											WorkingStatus=0;
										}										
										
										int ManagementType = 0;
										if ((jsonChild1.getString("ManagementType")!=null) && (jsonChild1.getString("ManagementType").length()>0) && !jsonChild1.getString("ManagementType").equalsIgnoreCase("null")) 
											ManagementType = Integer.valueOf(jsonChild1.getInt("ManagementType"));
										else 
										{
											ManagementType=0;
										}
										
										
										int IS=0;
										// Right after the delete, a matching row can still exist
										// only when the reply repeats a village and school pair or
										// carries a village code other than sVillageCode; such a
										// later entry updates that row instead of adding a
										// duplicate.
										newstr = "Select count(*) from mstSchool_R where VillageCode="+quote(VillageCode.trim())+" and SchoolCode="+quote(SchoolCode);
										IS=dataProvider.getMaxRecord(newstr);
										if(IS==0)
										{
											// Numeric columns are written unquoted and strings
											// through quote, while Photo is always set to 0.
											String strRegcde=" Insert into mstSchool_R(VillageCode,SchoolCode,SchoolCodeId,DISECode,Name,NameLocalLng,Address,SchoolLevel,PrincipalName,PrincipalContact,InterventionStartDt,InterventionPlanDt,Photo,BhamashahName,BhamashahAddress,BhamashahContact,Active,ActiveTill,Control,TeacherContactNo,TeacherName,WorkingStatus,ManagementType) values" +
													"("+quote(VillageCode.trim())+","+quote(SchoolCode)+","+quote(SchoolCodeID)+","+quote(DISECode)+","+quote(Name)+","+quote(NameLocalLng)+","+quote(Address)+","+SchoolLevel+","+quote(PrincipalName)+","+quote(PrincipalContact)+","+quote(InterventionStartDt)+","+quote(InterventionPlanDt)+",0,"+quote(BhamashahName)+","+quote(BhamashahAddress)+","+quote(BhamashahContact)+","+Active+","+quote(ActiveTill)+","+Control+","+quote(TeacherContactNo)+","+quote(TeacherName)+","+WorkingStatus+","+ManagementType+")";
	
											// A failed insert is only logged, and the loop moves
											// on to the next school.
											try {
												dataProvider.executeSql(strRegcde);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										else
										{											
											// Same columns as the insert, matched on the trimmed
											// village code and the school code.
											String strRegcde = "Update  mstSchool_R set SchoolCode="+quote(SchoolCode)+",SchoolCodeId="+quote(SchoolCodeID)+",DISECode="+quote(DISECode)+",Name="+quote(Name)+",NameLocalLng="+quote(NameLocalLng)+",Address="+quote(Address)+",SchoolLevel="+SchoolLevel+",PrincipalName="+quote(PrincipalName)+",PrincipalContact="+quote(PrincipalContact)+",InterventionStartDt="+quote(InterventionStartDt)+",InterventionPlanDt="+quote(InterventionPlanDt)+","+
													"Photo=0,BhamashahName="+quote(BhamashahName)+",BhamashahAddress="+quote(BhamashahAddress)+",BhamashahContact="+quote(BhamashahContact)+",Active="+Active+",ActiveTill="+quote(ActiveTill)+",Control="+Control+",TeacherContactNo="+quote(TeacherContactNo)+",TeacherName="+quote(TeacherName)+",WorkingStatus="+WorkingStatus+",ManagementType="+ManagementType+" where VillageCode="+quote(VillageCode.trim())+" and SchoolCode="+quote(SchoolCode);
											
											try {
												dataProvider.executeSql(strRegcde);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										
								 }								 
								 // Percentage is rows so far times 100 divided by TotalCount,
								 // truncated to an int. Example: 5 schools with TotalCount 50
								 // gives 5 × 100 / 50 = 10, published as "10".
								 countprogress = countprogress +i1;
									double doubleval = countprogress * 100;
									double doubleLCtply = Totalcnt;
									double doublePercentageCompleted = (doubleval / doubleLCtply);
									String progress = Integer	.toString((int) (doublePercentageCompleted));
									// The value is delivered to onProgressUpdate on the UI thread.
									publishProgress(progress);
								
									// The array is read under the key exactly as written here,
									// including its trailing space.
									Tbl_Enrolment=jsonResponse.getJSONArray("tblEnrolment_Retention ");
								 // Enrolment rows are always inserted, with no existence check,
								 // since the delete above has already cleared this village's rows.
								 for (i1 = 0; i1 <Tbl_Enrolment.length(); i1++) {
										JSONObject jsonChild1 = Tbl_Enrolment.getJSONObject(i1);
										String UniqueChildCode = jsonChild1.getString("UniqueChildCode");
										String Serial = jsonChild1.getString("Serial");
										String ChildName = jsonChild1.getString("ChildName");

										String FatherName = jsonChild1.getString("FatherName");
										
										int _Class = 0;
										if ((jsonChild1.getString("Class")!=null) && (jsonChild1.getString("Class").length()>0) && !jsonChild1.getString("Class").equalsIgnoreCase("null")) 
											_Class = Integer.valueOf(jsonChild1.getInt("Class"));
										else 
										{
											_Class=0;
										}
										
										
										String VillageCode = jsonChild1.getString("VillageCode");
										String SchoolCode = jsonChild1.getString("SchoolCode");
										
										int AnnualExamStatus = 0;
										if ((jsonChild1.getString("AnnualExamStatus")!=null) && (jsonChild1.getString("AnnualExamStatus").length()>0) && !jsonChild1.getString("AnnualExamStatus").equalsIgnoreCase("null")) 
											AnnualExamStatus = Integer.valueOf(jsonChild1.getInt("AnnualExamStatus"));
										else 
										{
											AnnualExamStatus=0;
										}
										
										int SourceofData = 0;
										if ((jsonChild1.getString("SourceofData")!=null) && (jsonChild1.getString("SourceofData").length()>0) && !jsonChild1.getString("SourceofData").equalsIgnoreCase("null")) 
											SourceofData = Integer.valueOf(jsonChild1.getInt("SourceofData"));
										else 
										{
											SourceofData=0;
										}
										String SourceOther = jsonChild1.getString("SourceOther");
										int PresentStatus = 0;
										if ((jsonChild1.getString("PresentStatus")!=null) && (jsonChild1.getString("PresentStatus").length()>0) && !jsonChild1.getString("PresentStatus").equalsIgnoreCase("null")) 
											PresentStatus = Integer.valueOf(jsonChild1.getInt("PresentStatus"));
										else 
										{
											PresentStatus=0;
										}
										
										int AbsentReason = 0;
										if ((jsonChild1.getString("AbsentReason")!=null) && (jsonChild1.getString("AbsentReason").length()>0) && !jsonChild1.getString("AbsentReason").equalsIgnoreCase("null")) 
											AbsentReason = Integer.valueOf(jsonChild1.getInt("AbsentReason"));
										else 
										{
											AbsentReason=0;
										}
							
										String RetentionDate = jsonChild1.getString("RetentionDate");
										String Uniqueid = jsonChild1.getString("Uniqueid");
										
										int ApproveRetention = 0;
										if ((jsonChild1.getString("ApproveRetention")!=null) && (jsonChild1.getString("ApproveRetention").length()>0) && !jsonChild1.getString("ApproveRetention").equalsIgnoreCase("null")) 
											ApproveRetention = Integer.valueOf(jsonChild1.getInt("ApproveRetention"));
										else 
										{
											ApproveRetention=0;
										}
										
										int NameofChildAvailable = 0;
										if ((jsonChild1.getString("NameofChildAvailable")!=null) && (jsonChild1.getString("NameofChildAvailable").length()>0) && !jsonChild1.getString("NameofChildAvailable").equalsIgnoreCase("null")) 
											NameofChildAvailable = Integer.valueOf(jsonChild1.getInt("NameofChildAvailable"));
										else 
										{
											NameofChildAvailable=0;
										}
										
										int SupportforChildRegularty = 0;
										if ((jsonChild1.getString("SupportforChildRegularty")!=null) && (jsonChild1.getString("SupportforChildRegularty").length()>0) && !jsonChild1.getString("SupportforChildRegularty").equalsIgnoreCase("null")) 
											SupportforChildRegularty = Integer.valueOf(jsonChild1.getInt("SupportforChildRegularty"));
										else 
										{
											SupportforChildRegularty=0;
										}
										
										int Reasonforchildnotinreg = 0;
										if ((jsonChild1.getString("ReasonforchildnotinReg")!=null) && (jsonChild1.getString("ReasonforchildnotinReg").length()>0) && !jsonChild1.getString("ReasonforchildnotinReg").equalsIgnoreCase("null")) 
											Reasonforchildnotinreg = Integer.valueOf(jsonChild1.getInt("ReasonforchildnotinReg"));
										else 
										{
											Reasonforchildnotinreg=0;
										}
										
										
										int IsChildAvailableClassToday = 0;
										if ((jsonChild1.getString("IsChildAvailableClassToday")!=null) && (jsonChild1.getString("IsChildAvailableClassToday").length()>0) && !jsonChild1.getString("IsChildAvailableClassToday").equalsIgnoreCase("null")) 
											IsChildAvailableClassToday = Integer.valueOf(jsonChild1.getInt("IsChildAvailableClassToday"));
										else 
										{
											IsChildAvailableClassToday=0;
										}									
										
										int ChildPrestentLast2Week = 0;
										if ((jsonChild1.getString("ChildPrestent_Last2Week")!=null) && (jsonChild1.getString("ChildPrestent_Last2Week").length()>0) && !jsonChild1.getString("ChildPrestent_Last2Week").equalsIgnoreCase("null")) 
											ChildPrestentLast2Week = Integer.valueOf(jsonChild1.getInt("ChildPrestent_Last2Week"));
										else 
										{
											ChildPrestentLast2Week=0;
										}										
										
										int PresentClass = 0;
										if ((jsonChild1.getString("PresentClass")!=null) && (jsonChild1.getString("PresentClass").length()>0) && !jsonChild1.getString("PresentClass").equalsIgnoreCase("null")) 
											PresentClass = Integer.valueOf(jsonChild1.getInt("PresentClass"));
										else 
										{
											PresentClass=0;
										}	
										
										String ChildUniqueID = jsonChild1.getString("ChildUniqueID");
										String Latitude = jsonChild1.getString("Latitude");
										String Longitute = jsonChild1.getString("Longitute");
										
										int IsSRRight = 0;
										if ((jsonChild1.getString("IsSRRight")!=null) && (jsonChild1.getString("IsSRRight").length()>0) && !jsonChild1.getString("IsSRRight").equalsIgnoreCase("null")) 
											IsSRRight = Integer.valueOf(jsonChild1.getInt("IsSRRight"));
										else 
										{
											IsSRRight=0;
										}
										
										String NewSR = jsonChild1.getString("NewSR");
										
										int DOReason = 0;
										if ((jsonChild1.getString("DOReason")!=null) && (jsonChild1.getString("DOReason").length()>0) && !jsonChild1.getString("DOReason").equalsIgnoreCase("null")) 
											DOReason = Integer.valueOf(jsonChild1.getInt("DOReason"));
										else 
										{
											DOReason=0;
										}	
										
										// LastPresentDate passes through
										// Validate.dayndateConverterWithTimeDownload before
										// quoting, while RetentionDate is stored as received.
										String strRegcde=" Insert into tblEnrolment_Retention" +
												"(UniqueChildCode,Serial,ChildName,FatherName,Class,VillageCode,SchoolCode,AnnualExamStatus,SourceofData,SourceOther,PresentStatus,AbsentReason,RetentionDate,Uniqueid,ApproveRetention,NameofChildAvailable,SupportforChildRegularty,ReasonforchildnotinReg,LastPresentDate,IsChildAvailableClassToday,ChildPrestent_Last2Week,PresentClass,ChildUniqueID,Latitude,Longitute,IsSRRight,NewSR,DOReason)" +
												" values("+quote(UniqueChildCode)+","+quote(Serial)+","+quote(ChildName)+","+quote(FatherName)+","+_Class+","+quote(VillageCode)+","+quote(SchoolCode)+","+AnnualExamStatus+","+SourceofData+","+quote(SourceOther)+","+PresentStatus+","+
												AbsentReason+","+quote(RetentionDate)+","+quote(Uniqueid)+","+ApproveRetention+","+NameofChildAvailable+","+SupportforChildRegularty+","+Reasonforchildnotinreg+","+
												quote(Validate.dayndateConverterWithTimeDownload(jsonChild1.getString("LastPresentDate")))+","+IsChildAvailableClassToday+","+ChildPrestentLast2Week+","+PresentClass+","+quote(ChildUniqueID)+","+quote(Latitude)+","+quote(Longitute)+","+IsSRRight+","+quote(NewSR)+","+DOReason+")";

										// Insert failures are logged and skipped, so one bad row
										// does not stop the rest.
										try {
											dataProvider.executeSql(strRegcde);
										} catch (Exception e) {
											e.printStackTrace();
										}
								 }
								 
								 // The count is cumulative: 5 schools plus 40 enrolment rows gives
								 // 45, and 45 × 100 / 50 = 90.
								 countprogress = countprogress +i1;
									doubleval = countprogress * 100;
									doubleLCtply = Totalcnt;
									doublePercentageCompleted = (doubleval / doubleLCtply);
									progress = Integer	.toString((int) (doublePercentageCompleted));
									publishProgress(progress);
								 
								 // Rows from this array are also inserted without any existence
								 // check.
								 tblEnrolmentRetentionMain=jsonResponse.getJSONArray("tblEnrolmentRetentionMain");
								 for (i1 = 0; i1 <tblEnrolmentRetentionMain.length(); i1++) {
										JSONObject jsonChild1 = tblEnrolmentRetentionMain.getJSONObject(i1);
									
										String MergeSchoolCode = jsonChild1.getString("MergeSchoolCode");
										String SchoolName = jsonChild1.getString("SchoolName");
										String SchoolDiseCode = jsonChild1.getString("SchoolDiseCode");
										String UniqueCode = jsonChild1.getString("UniqueCode");
										String CreatedBy = jsonChild1.getString("CreatedBy");
										String ModifyBy = jsonChild1.getString("ModifyBy");
										String ImageName = jsonChild1.getString("ImageName");
										String Latitude = jsonChild1.getString("Latitude");
										String Longitute = jsonChild1.getString("Longitute");
										// Both the created and modified dates are converted with
										// the same download date helper before storage.
										String CreatedDate = Validate.dayndateConverterWithTimeDownload(jsonChild1.getString("CreatedDate"));
										String ModifyDate = Validate.dayndateConverterWithTimeDownload(jsonChild1.getString("ModifyDate"));
										String VillageCode = jsonChild1.getString("VillageCode");
										String SchoolCode = jsonChild1.getString("SchoolCode");
										
										int SchoolStatus = 0;
										if ((jsonChild1.getString("SchoolStatus")!=null) && (jsonChild1.getString("SchoolStatus").length()>0) && !jsonChild1.getString("SchoolStatus").equalsIgnoreCase("null")) 
											SchoolStatus = Integer.valueOf(jsonChild1.getInt("SchoolStatus"));
										else 
										{
											SchoolStatus=0;
										}
										
										
										
										int FCTakeDataAttendance = 0;
										if ((jsonChild1.getString("FCTakeDataAttendance")!=null) && (jsonChild1.getString("FCTakeDataAttendance").length()>0) && !jsonChild1.getString("FCTakeDataAttendance").equalsIgnoreCase("null")) 
											FCTakeDataAttendance = Integer.valueOf(jsonChild1.getInt("FCTakeDataAttendance"));
										else 
										{
											FCTakeDataAttendance=0;
										}
										
										int ReasonnotTakingData = 0;
										if ((jsonChild1.getString("ReasonnotTakingData")!=null) && (jsonChild1.getString("ReasonnotTakingData").length()>0) && !jsonChild1.getString("ReasonnotTakingData").equalsIgnoreCase("null")) 
											ReasonnotTakingData = Integer.valueOf(jsonChild1.getInt("ReasonnotTakingData"));
										else 
										{
											ReasonnotTakingData=0;
										}										
										
										int Teacherallow = 0;
										if ((jsonChild1.getString("Teacherallow")!=null) && (jsonChild1.getString("Teacherallow").length()>0) && !jsonChild1.getString("Teacherallow").equalsIgnoreCase("null")) 
											Teacherallow = Integer.valueOf(jsonChild1.getInt("Teacherallow"));
										else 
										{
											Teacherallow=0;
										}										
										
										int Merged = 0;
										if ((jsonChild1.getString("Merged")!=null) && (jsonChild1.getString("Merged").length()>0) && !jsonChild1.getString("Merged").equalsIgnoreCase("null")) 
											Merged = Integer.valueOf(jsonChild1.getInt("Merged"));
										else 
										{
											Merged=0;
										}										
										// Is_Edited is always written as 1 for rows coming from
										// the server.
										String strRegcde=" Insert into tblEnrolmentRetentionMain"+
												"(UniqueCode,SchoolCode,VillageCode,FCTakeDataAttendance,ReasonnotTakingData,Teacherallow,CreatedDate,CreatedBy,ImageName,Latitude,Longitute,ModifyDate,ModifyBy,Is_Edited,Merged,SchoolName,SchoolDiseCode,SchoolStatus,MergeSchoolCode)" +
												" values("+quote(UniqueCode)+","+quote(SchoolCode)+","+quote(VillageCode)+","+FCTakeDataAttendance+","+ReasonnotTakingData+","+Teacherallow+","+quote(CreatedDate)+","+quote(CreatedBy)+","+quote(ImageName)+","+quote(Latitude)+","+quote(Longitute)+","+quote(ModifyDate)+","+quote(ModifyBy)+",1,"+Merged+","+quote(SchoolName)+","+quote(SchoolDiseCode)+","+SchoolStatus+","+quote(MergeSchoolCode)+")";

										try {
											dataProvider.executeSql(strRegcde);
										} catch (Exception e) {
											e.printStackTrace();
										}
								 }
								 // With 5 more main rows the total reaches 50, and 50 × 100 / 50 =
								 // 100.
								 countprogress = countprogress +i1;
									doubleval = countprogress * 100;
									doubleLCtply = Totalcnt;
									doublePercentageCompleted = (doubleval / doubleLCtply);
									progress = Integer	.toString((int) (doublePercentageCompleted));
									publishProgress(progress);
								// Reached only when every table has been processed; individual
								// insert failures do not prevent it.
								idownloadsuccess = 1;
								 
								 					
							
							} 
							catch (Exception e3) 
							{							
								// Catches failures of the SOAP call and of the JSON parsing alike.
								idownloadsuccess = 2;
								e3.printStackTrace();
							}
							ideletefalag = 0;
					} catch (Exception e) {
						idownloadsuccess = 2;
						if (progressDialog != null) progressDialog.dismiss();
					}
				}
				catch (Exception e) {
					idownloadsuccess = 2;
					if (progressDialog != null) progressDialog.dismiss();
				}							

            }
			// The outcome is carried in idownloadsuccess, not in the return value.
			return null;
		}	
		

		
		/**
		 * Updating progress bar
		 * */

		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			Log.d("ANDRO_ASYNC", progress[0]);
			// The percentage arrives as text and is parsed back to an int for the bar, while the
			// same text is shown in the message.
			pDialog.setTitle("Downloading please wait...");
			pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		
		
		/**
		 * Closes both the activity-managed dialog and the shared progress dialog; a success shows
		 * no message, and only idownloadsuccess 2 raises the failure alert.
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the data was downloaded
			((AddVillageEnroll) context).dismissDialog(progress_bar_type);
			pDialog.dismiss();
			if (idownloadsuccess == 2) {
				Validate.CustomAlertSaveIntent((Activity) context,
						"Download failed. Please try again.");
			}
			
		}

		

	}

	/**
	 * Shown both when the device is offline at tap time and when the login exchange throws; its OK
	 * button does nothing beyond the dialog closing itself.
	 */
	private void showNewWorkError() {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// setting Dialog Title
		alertDialog.setTitle("Educategirl");
		// Setting Dialog Message
		alertDialog.setMessage("No Network access.");

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		// Showing Alert Message
		alertDialog.show();
	}
}
