/*
 * Lists the villages already stored on the device and lets the user add one more by picking state,
 * district, block, panchayat and village in a popup of linked spinners. Each level is fetched from
 * a SOAP web service on a plain background thread, and the matching fill method then runs on the
 * UI thread. Choosing a level's item starts the download for the level below it. The chosen codes
 * and the master lists are shared fields: spinner listeners and download threads write them, and
 * DownloadVillage and saveData read them later. After a village is chosen and authentication calls
 * back, DownloadVillage copies that village's school, enrolment and retention rows into local
 * tables, saves the chosen master rows, and restarts the activity so the grid reloads.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenmevia.adapter.EnrollVlgAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.object.MstVillageNewObject;
import com.zenmevia.object.Tbl_Mst1State;
import com.zenmevia.object.Tbl_Mst2District;
import com.zenmevia.object.Tbl_Mst3Block;
import com.zenmevia.object.Tbl_MstPanchayat;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implements AuthenticationListener so that the Authentication object started by the popup's OK
 * button can call onSuccess, which is where the village download begins.
 */
public class AddVillageEnroll extends Activity implements AuthenticationListener {

	/**
	 * Shared by all five spinners; each fill method replaces it with a new adapter for its own
	 * spinner.
	 */
	ArrayAdapter<String> adapter;
	DataProvider dataProvider;
	ImageView btnMENU;
	/**
	 * Application-wide object that supplies the logged-in user name sent with every web request
	 * and used for the local password lookup.
	 */
	Global global;
	/**
	 * These spinners belong to the popup layout, not the activity layout, so they stay null until
	 * showpopup has run.
	 */
	Spinner spin_state, spin_district, spin_block, spin_villages,
			spin_panchayat;
	Button btnNEW;
	GridView griddetails;
	/**
	 * Dialog id passed to showDialog, onCreateDialog and dismissDialog so that all three refer to
	 * the same managed progress dialog.
	 */
	public static final int progress_bar_type = 0;
	/**
	 * Created by onCreateDialog. DownloadVillage updates it from onPreExecute and
	 * onProgressUpdate, so showDialog must run before either of them touches it.
	 */
	private ProgressDialog pDialog;

	/**
	 * Each of these arrays holds the most recently parsed section of the village download
	 * response.
	 */
	JSONArray Tbl_Enrolment = null;
	JSONArray tblEnrolmentRetentionMain = null;
	JSONArray Tbl_Total = null;
	JSONArray TBl_MstSchool = null;
	/**
	 * Codes chosen in the spinners. Each stays empty until its level's listener fires with a real
	 * item, and DownloadVillage and saveData compare against these values.
	 */
	String sstateCode = "", sDistrictCode = "", sBlockCode = "",
			sPanchyatCode = "", sVillageCode = "";

	/**
	 * Running total of rows processed across the three response sections. It is the numerator of
	 * the percentage shown in pDialog.
	 */
	double countprogress = 0.0;

	/**
	 * Outcome marker read by onPostExecute: 2 means no village was chosen, 3 means the village
	 * already exists locally, and 0 means the download reached its end.
	 */
	int ideletefalag = 0;
	/**
	 * Master lists filled by the background download threads. The spinners show them by index, and
	 * saveData reads them to store the selected rows.
	 */
	public ArrayList<Tbl_Mst1State> listState = new ArrayList<Tbl_Mst1State>();
	public ArrayList<Tbl_Mst2District> listDistrict = new ArrayList<Tbl_Mst2District>();
	public ArrayList<Tbl_Mst3Block> listBlock = new ArrayList<Tbl_Mst3Block>();
	public ArrayList<Tbl_MstPanchayat> listpanchyat = new ArrayList<Tbl_MstPanchayat>();
	public ArrayList<mst5Village> listVillage = new ArrayList<mst5Village>();
	/**
	 * Locally stored villages shown in the grid. fillGrid reloads them.
	 */
	public ArrayList<MstVillageNewObject> village = new ArrayList<MstVillageNewObject>();
	/**
	 * Spinner-level progress dialog. Each cascade download replaces this reference with a newly
	 * shown dialog, and its thread dismisses it.
	 */
	private ProgressDialog progressDialog;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // A custom title must be requested before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.addvlgenroll);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		btnMENU = (ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		// The cast succeeds only because the app's Application class is Global; otherwise this
		// throws ClassCastException at start-up.
		global = (Global) getApplication();
		dataProvider = new DataProvider(this);
		btnNEW = (Button) findViewById(R.id.btnNEW);
		griddetails = (GridView) findViewById(R.id.griddetails);
		btnNEW.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				showpopup();
			}
		});
		// finish() is called before startActivity, so the menu opens and this screen leaves the
		// back stack. This is needed because onBackPressed is disabled here.
		btnMENU.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(AddVillageEnroll.this,
						Download_In_Menu.class);
				finish();
				startActivity(intent);
			}
		});
		// The grid is filled from local data alone, so the screen shows stored villages even
		// without network access.
		fillGrid();
	}

	/**
	 * Asks DataProvider for the stored village objects and binds them through a new
	 * EnrollVlgAdapter. After a successful download the activity restarts, so onCreate calls this
	 * again with the new village included.
	 */
	public void fillGrid() {
		village = dataProvider.getmstVillage_R();
		griddetails.setAdapter(new EnrollVlgAdapter(this, village));
	}

	

	
	/**
	 * Managed-dialog hook: the first showDialog call for an id creates the dialog here, and later
	 * calls reuse the cached instance. pDialog is therefore set once per activity instance, and
	 * the message written here is replaced in onPreExecute.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case progress_bar_type:
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading tables. Please wait...");
			pDialog.setIndeterminate(false);
			// Max 100 matches the whole-number percentages that DownloadVillage publishes.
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
	 * Builds the add-village popup, which cannot be cancelled by touch or back. Its own home
	 * button restarts this activity and throws away the selection. The OK button needs a real
	 * village selection and network access before it starts authentication. downloadState is
	 * called before show(), so the state list starts loading as soon as the popup opens.
	 */
	public void showpopup() {
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutinflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewLayout = layoutinflater.inflate(R.layout.showpopupnew, null, false);
		d.setCanceledOnTouchOutside(false);
		d.setCancelable(false);
		d.setContentView(viewLayout);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The btnMENU field is repointed to the popup's button. From here on, btnMENU refers to
		// the popup view, not the activity title bar.
		btnMENU = (ImageView) d.findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);
		btnMENU.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(AddVillageEnroll.this,
						AddVillageEnroll.class);
				finish();
				startActivity(intent);
			}
		});

		Button Btn_ok = (Button) d.findViewById(R.id.btn_search);

		spin_state = (Spinner) d.findViewById(R.id.state);
		// The state spinner is disabled, so its state comes only from the listener firing for the
		// first item once fillState sets the adapter.
		spin_state.setEnabled(false);
		spin_district = (Spinner) d.findViewById(R.id.district);
		spin_block = (Spinner) d.findViewById(R.id.block);
		spin_panchayat = (Spinner) d.findViewById(R.id.panchayat);
		spin_villages = (Spinner) d.findViewById(R.id.villages);

		Btn_ok.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Position 0 is the "Select" placeholder added by fillvillage. Before fillvillage
				// runs, the spinner has no adapter and reports -1. In both cases the else branch
				// runs.
				if (spin_villages.getSelectedItemPosition() > 0) {

					if (isNetworkconn()) {

						Authentication auth = new Authentication(
								AddVillageEnroll.this);
						auth.setAuthListener(AddVillageEnroll.this);
						// Empty credentials and 0 are passed to Authentication; the download
						// starts only if it later calls onSuccess on this activity.
						auth.authenticateUser("", "", 0);

					} else {
						showNewWorkError();
					}

				} else {
					// Flag 2 marks a missing village. onPostExecute shows the same message if the
					// flag is still 2 when a download finishes.
					ideletefalag = 2;
					Toast.makeText(getApplicationContext(),
							"Please select village", Toast.LENGTH_SHORT).show();
				}
			}

		});
		downloadState();
		d.show();
	}

	/**
	 * Returns true only when there is an active network that is both available and connected. A
	 * null active network short-circuits to false before the other calls run.
	 */
	private boolean isNetworkconn() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Turns any value into a quoted SQL string literal. String.valueOf makes null into the text
	 * null, and sqlEscapeString wraps the text in single quotes and doubles embedded quotes, so
	 * O'Neil becomes 'O''Neil'. Integer columns in this class are concatenated without it.
	 */
	private static String sqlText(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Toasts need a thread with a Looper, so background download threads post the message to the
	 * UI thread through this method.
	 */
	private void showToastOnUi(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AddVillageEnroll.this, message,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Informational alert with an OK button whose handler does nothing; pressing the button just
	 * closes the dialog.
	 */
	private void showNewWorkError() {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("Educategirl");
		alert.setMessage("No Network access.");

		alert.setButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog, final int which) {

			}
		});

		alert.show();
	}

	/**
	 * The int argument is ignored. A new DownloadVillage is created each time because an AsyncTask
	 * instance can be executed only once.
	 */
	@Override
	public void onSuccess(int k) {

		new DownloadVillage().execute();
	}

	/**
	 * Back is swallowed, so the user leaves only through the home buttons, both of which call
	 * finish() themselves.
	 */
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	/**
	 * Downloads the chosen village's records into local tables. The String parameters and result
	 * are unused; outcome travels through idownloadsuccess and ideletefalag.
	 */
	class DownloadVillage extends AsyncTask<String, String, String> {

		/**
		 * 0 until the run ends, 1 after everything including saveData succeeded, 2 on any
		 * exception. Only 1 makes onPostExecute restart the screen.
		 */
		int idownloadsuccess = 0;

		/**
		 * showDialog must come first because it is what creates pDialog through onCreateDialog.
		 * countprogress is reset so each run starts its percentage at zero.
		 */
		protected void onPreExecute() {
			showDialog(progress_bar_type);
			super.onPreExecute();
			countprogress = 0;
			pDialog.setMessage("Downloading data...");
			pDialog.setProgress(0);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Checks for a duplicate village, then sends one SOAP call with user name, stored password
		 * and village code. It parses the JSON reply section by section: TotalCount, then
		 * mstSchool_R, then the enrolment and main retention arrays, writing each row to SQLite
		 * and publishing progress after each section. It ends with saveData. The first exception
		 * in the network or parse block skips every later step.
		 */
		protected String doInBackground(String... params) {
			String accessMethodName = "GettblEnrolment_Retention";
			String strnamesp = "http://tempuri.org/";

			int iMax = 0;
			float fMax3 = 0;
			// The password is read from the local MstUser table by user name and sent with the
			// request instead of being typed again.
			String spass = "Select password from MstUser where UserName ="
					+ sqlText(global.getSglobalUser());
			String S_pass = dataProvider.getRecord(spass);

			String CheckQuery;
			SoapSerializationEnvelope envelope;
			HttpTransportSE androidHttpTransport;
			try {
				CheckQuery = "select count(*) from mst5Village_R where downloasStatus=1 ";
				iMax = dataProvider.getMaxRecord(CheckQuery);
				// If the chosen village already exists locally, the run sets flag 3 and returns
				// before any network call. If this count query throws, ideletecount stays 0 and
				// the download goes ahead as for a new village.
				CheckQuery = "Select Count(*) from mst5Village_R where  VillageCode="
						+ sqlText(sVillageCode);
				int ideletecount = 0;
				try {
					ideletecount = dataProvider.getMaxRecord(CheckQuery);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (ideletecount != 0) {

					ideletefalag = 3;
					return null;

				}
				// The selected state, district, block, panchayat and village rows are stored locally
				// only once the download below has succeeded, so a failed attempt can be repeated.
				SoapObject request = new SoapObject(strnamesp,
						accessMethodName);
				request.addProperty("UserName", global.getSglobalUser());
				request.addProperty("Password", S_pass);
				request.addProperty("Villagecode", sVillageCode);
				envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER12);
				// dotNet makes ksoap2 encode the request in the namespace-qualified form that .NET
				// SOAP services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				// The endpoint comes from GlobalString.URL. The 120000 ms argument gives the HTTP
				// transport a two-minute timeout.
				new GlobalString();
				String SOAP_ACTION = GlobalString.URL;
				androidHttpTransport = new HttpTransportSE(
						SOAP_ACTION, 120000);
			} catch (Exception e) {
				idownloadsuccess = 2;
				progressDialog.dismiss();
				return null;
			}

			try {
				SoapPrimitive resultsRequestSOAP;
				// The SOAP action is the namespace plus the method name, the same form used by
				// every other request in this class.
				androidHttpTransport.call(strnamesp + accessMethodName,
						envelope);
				// The service returns a single string, cast here as a SoapPrimitive; that string's
				// text is the JSON document parsed below.
				resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
				Log.i("Response", "Result Celsius: " + resultsRequestSOAP);

				String response = resultsRequestSOAP.toString();
				JSONObject jsnobject = new JSONObject(response);
				// The first TotalCount entry is the server's total row count, used as the progress
				// denominator. fMax3 stays 0 when the value is blank or the text null.
				Tbl_Total = jsnobject.getJSONArray("TotalCount");
				JSONObject json_data1 = Tbl_Total.getJSONObject(0);

				// org.json returns a JSON null as the text "null" from getString, and getInt would
				// throw on it. Each integer field is therefore checked for empty or "null" first
				// and left at 0 in those cases. The same guard repeats for every integer column
				// below.
				if (json_data1.getString("TotalCount") != null
						&& json_data1.getString("TotalCount").length() > 0
						&& !json_data1.getString("TotalCount")
								.equalsIgnoreCase("null")) {
					fMax3 = json_data1.getInt("TotalCount");
				}

				// Schools are upserted: the key is the trimmed VillageCode together with
				// SchoolCode, so repeated downloads update rows instead of duplicating them.
				TBl_MstSchool = jsnobject.getJSONArray("mstSchool_R");
				for (int i = 0; i < TBl_MstSchool.length(); i++) {
					JSONObject json_data = TBl_MstSchool
							.getJSONObject(i);
					String VillageCode = json_data
							.getString("VillageCode");
					String SchoolCode = json_data
							.getString("SchoolCode");
					String SchoolCodeID = json_data
							.getString("SchoolCodeID");
					String DISECode = json_data.getString("DISECode");
					String Name = json_data.getString("Name");
					String NameLocalLng = json_data
							.getString("NameLocalLng");
					String Address = json_data.getString("Address");
					int SchoolLevel = 0;
					if (json_data.getString("SchoolLevel") != null
							&& json_data.getString("SchoolLevel")
									.length() > 0
							&& !json_data.getString("SchoolLevel")
									.equalsIgnoreCase("null")) {
						SchoolLevel = json_data.getInt("SchoolLevel");
					}

					String PrincipalName = json_data
							.getString("PrincipalName");
					String PrincipalContact = json_data
							.getString("PrincipalContact");
					String InterventionStartDt = json_data
							.getString("InterventionStartDt");
					String InterventionPlanDt = json_data
							.getString("InterventionPlanDt");
					String BhamashahName = json_data
							.getString("BhamashahName");
					String BhamashahAddress = json_data
							.getString("BhamashahAddress");
					String BhamashahContact = json_data
							.getString("BhamashahContact");
					int Active = 0;
					if (json_data.getString("Active") != null
							&& json_data.getString("Active").length() > 0
							&& !json_data.getString("Active")
									.equalsIgnoreCase("null")) {
						Active = json_data.getInt("Active");
					}
					String ActiveTill = json_data
							.getString("ActiveTill");

					int Control = 0;
					if (json_data.getString("Control") != null
							&& json_data.getString("Control").length() > 0
							&& !json_data.getString("Control")
									.equalsIgnoreCase("null")) {
						Control = json_data.getInt("Control");
					}
					String TeacherContactNo = json_data
							.getString("TeacherContactNo");

					String TeacherName = json_data
							.getString("TeacherName");

					int WorkingStatus = 0;
					if (json_data.getString("WorkingStatus") != null
							&& json_data.getString("WorkingStatus")
									.length() > 0
							&& !json_data.getString("WorkingStatus")
									.equalsIgnoreCase("null")) {
						WorkingStatus = json_data.getInt("WorkingStatus");
					}
					int ManagementType = 0;
					if (json_data.getString("ManagementType") != null
							&& json_data.getString("ManagementType")
									.length() > 0
							&& !json_data.getString("ManagementType")
									.equalsIgnoreCase("null")) {
						ManagementType = json_data.getInt("ManagementType");
					}

					// A count of 0 means the school is new and is inserted; any other count
					// updates the existing row or rows with that key.
					CheckQuery = "Select count(*) from mstSchool_R where VillageCode="
							+ sqlText(VillageCode.trim())
							+ " and SchoolCode=" + sqlText(SchoolCode);
					iMax = dataProvider.getMaxRecord(CheckQuery);
					if (iMax == 0) {
						// Values must follow the column list order exactly. Photo is written as
						// the literal 0, and the integer fields go in unquoted.
						String strInsertQuery = "Insert into mstSchool_R(VillageCode,SchoolCode,SchoolCodeId,DISECode,Name,NameLocalLng,Address,SchoolLevel,PrincipalName,PrincipalContact,InterventionStartDt,InterventionPlanDt,Photo,BhamashahName,BhamashahAddress,BhamashahContact,Active,ActiveTill,Control,TeacherContactNo,TeacherName,WorkingStatus,ManagementType) values("
								+ sqlText(VillageCode.trim())
								+ ","
								+ sqlText(SchoolCode)
								+ ","
								+ sqlText(SchoolCodeID)
								+ ","
								+ sqlText(DISECode)
								+ ","
								+ sqlText(Name)
								+ ","
								+ sqlText(NameLocalLng)
								+ ","
								+ sqlText(Address)
								+ ","
								+ SchoolLevel
								+ ","
								+ sqlText(PrincipalName)
								+ ","
								+ sqlText(PrincipalContact)
								+ ","
								+ sqlText(InterventionStartDt)
								+ ","
								+ sqlText(InterventionPlanDt)
								+ ","
								+ 0
								+ ","
								+ sqlText(BhamashahName)
								+ ","
								+ sqlText(BhamashahAddress)
								+ ","
								+ sqlText(BhamashahContact)
								+ ","
								+ Active
								+ ","
								+ sqlText(ActiveTill)
								+ ","
								+ Control
								+ ","
								+ sqlText(TeacherContactNo)
								+ ","
								+ sqlText(TeacherName)
								+ ","
								+ WorkingStatus
								+ "," + ManagementType + ")";
						// A failed school insert is dropped silently and the loop moves to the
						// next school.
						try {
							dataProvider.executeSql(strInsertQuery);
						} catch (Exception ex) {

						}
					} else {
						try {
							// The update rewrites every column except VillageCode, which, with
							// SchoolCode, forms the WHERE key.
							String sqlUpdateQuery = "Update  mstSchool_R set SchoolCode="
									+ sqlText(SchoolCode)
									+ ",SchoolCodeId="
									+ sqlText(SchoolCodeID)
									+ ",DISECode="
									+ sqlText(DISECode)
									+ ",Name="
									+ sqlText(Name)
									+ ",NameLocalLng="
									+ sqlText(NameLocalLng)
									+ ",Address="
									+ sqlText(Address)
									+ ",SchoolLevel="
									+ SchoolLevel
									+ ",PrincipalName="
									+ sqlText(PrincipalName)
									+ ",PrincipalContact="
									+ sqlText(PrincipalContact)
									+ ",InterventionStartDt="
									+ sqlText(InterventionStartDt)
									+ ",InterventionPlanDt="
									+ sqlText(InterventionPlanDt)
									+ ",Photo="
									+ 0
									+ ",BhamashahName="
									+ sqlText(BhamashahName)
									+ ",BhamashahAddress="
									+ sqlText(BhamashahAddress)
									+ ",BhamashahContact="
									+ sqlText(BhamashahContact)
									+ ",Active="
									+ Active
									+ ",ActiveTill="
									+ sqlText(ActiveTill)
									+ ",Control="
									+ Control
									+ ",TeacherContactNo="
									+ sqlText(TeacherContactNo)
									+ ",TeacherName="
									+ sqlText(TeacherName)
									+ ",WorkingStatus="
									+ WorkingStatus
									+ ",ManagementType="
									+ ManagementType
									+ " where VillageCode="
									+ sqlText(VillageCode.trim())
									+ " and SchoolCode=" + sqlText(SchoolCode);

							dataProvider.executeSql(sqlUpdateQuery);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				// Progress is reported against the total record count sent by the server
				countprogress = countprogress + TBl_MstSchool.length();
				// Example: with a server total of 200 and 20 school rows, countprogress becomes 20
				// and 20*100/200 publishes 10.
				publishProgress("" + (int) ((countprogress * 100) / fMax3));

				// getJSONArray matches keys exactly, so the trailing space inside this key is part
				// of the name it looks up.
				Tbl_Enrolment = jsnobject
						.getJSONArray("tblEnrolment_Retention ");
				for (int i = 0; i < Tbl_Enrolment
						.length(); i++) {
					JSONObject json_data = Tbl_Enrolment
							.getJSONObject(i);
					// Enrolment rows are inserted without a prior count check, unlike schools; an
					// insert that fails is only logged and the loop continues.
					String SR = json_data.getString("NewSR");
					String SRUniqueID = json_data.getString("ChildUniqueID");
					String latitude = json_data.getString("Latitude");
					String longitue = json_data.getString("Longitute");
					String ChildUniqueCode = json_data
							.getString("UniqueChildCode");
					String VillageCode = json_data
							.getString("VillageCode");
					String SchoolCode = json_data
							.getString("SchoolCode");
					String ChildName = json_data.getString("ChildName");
					String NameofParent = json_data
							.getString("FatherName");
					String Serial = json_data.getString("Serial");
					String RetentionDate = json_data
							.getString("RetentionDate");
					String Uniqueid = json_data.getString("Uniqueid");

					String SourceOther = json_data
							.getString("SourceOther");

					int Class = 0;
					if (json_data.getString("Class") != null
							&& json_data.getString("Class").length() > 0
							&& !json_data.getString("Class")
									.equalsIgnoreCase("null")) {
						Class = json_data.getInt("Class");
					}
					int AnnualExamStatus = 0;
					if (json_data.getString("AnnualExamStatus") != null
							&& json_data.getString("AnnualExamStatus")
									.length() > 0
							&& !json_data.getString("AnnualExamStatus")
									.equalsIgnoreCase("null")) {
						AnnualExamStatus = json_data.getInt("AnnualExamStatus");
					}
					int SourceofData = 0;
					if (json_data.getString("SourceofData") != null
							&& json_data.getString("SourceofData")
									.length() > 0
							&& !json_data.getString("SourceofData")
									.equalsIgnoreCase("null")) {
						SourceofData = json_data.getInt("SourceofData");
					}
					int PresentStatus = 0;
					if (json_data.getString("PresentStatus") != null
							&& json_data.getString("PresentStatus")
									.length() > 0
							&& !json_data.getString("PresentStatus")
									.equalsIgnoreCase("null")) {
						PresentStatus = json_data.getInt("PresentStatus");
					}
					int AbsentReason = 0;
					if (json_data.getString("AbsentReason") != null
							&& json_data.getString("AbsentReason")
									.length() > 0
							&& !json_data.getString("AbsentReason")
									.equalsIgnoreCase("null")) {
						AbsentReason = json_data.getInt("AbsentReason");
					}
					int ApproveRetention = 0;
					if (json_data.getString("ApproveRetention") != null
							&& json_data.getString("ApproveRetention")
									.length() > 0
							&& !json_data.getString("ApproveRetention")
									.equalsIgnoreCase("null")) {
						ApproveRetention = json_data.getInt("ApproveRetention");
					}
					int NameofChildAvailable = 0;
					if (json_data.getString("NameofChildAvailable") != null
							&& json_data
									.getString("NameofChildAvailable")
									.length() > 0
							&& !json_data
									.getString("NameofChildAvailable")
									.equalsIgnoreCase("null")) {
						NameofChildAvailable = json_data.getInt("NameofChildAvailable");
					}

					int SupportforChildRegularty = 0;
					if (json_data
							.getString("SupportforChildRegularty") != null
							&& json_data
									.getString(
											"SupportforChildRegularty")
									.length() > 0
							&& !json_data
									.getString(
											"SupportforChildRegularty")
									.equalsIgnoreCase("null")) {
						SupportforChildRegularty = json_data
								.getInt("SupportforChildRegularty");
					}
					int ReasonforchildnotinReg = 0;
					if (json_data.getString("ReasonforchildnotinReg") != null
							&& json_data
									.getString(
											"ReasonforchildnotinReg")
									.length() > 0
							&& !json_data
									.getString(
											"ReasonforchildnotinReg")
									.equalsIgnoreCase("null")) {
						ReasonforchildnotinReg = json_data
								.getInt("ReasonforchildnotinReg");
					}

					int IsChildAvailableClassToday = 0;
					if (json_data
							.getString("IsChildAvailableClassToday") != null
							&& json_data
									.getString(
											"IsChildAvailableClassToday")
									.length() > 0
							&& !json_data
									.getString(
											"IsChildAvailableClassToday")
									.equalsIgnoreCase("null")) {
						IsChildAvailableClassToday = json_data
								.getInt("IsChildAvailableClassToday");
					}

					int ChildPrestent_Last2Week = 0;
					if (json_data
							.getString("ChildPrestent_Last2Week") != null
							&& json_data
									.getString(
											"ChildPrestent_Last2Week")
									.length() > 0
							&& !json_data
									.getString(
											"ChildPrestent_Last2Week")
									.equalsIgnoreCase("null")) {
						ChildPrestent_Last2Week = json_data
								.getInt("ChildPrestent_Last2Week");
					}
					int PresentClass = 0;
					if (json_data.getString("PresentClass") != null
							&& json_data.getString("PresentClass")
									.length() > 0
							&& !json_data.getString("PresentClass")
									.equalsIgnoreCase("null")) {
						PresentClass = json_data.getInt("PresentClass");
					}
					int IsSRRight = 0;
					if (json_data.getString("IsSRRight") != null
							&& json_data.getString("IsSRRight")
									.length() > 0
							&& !json_data.getString("IsSRRight")
									.equalsIgnoreCase("null")) {
						IsSRRight = json_data.getInt("IsSRRight");
					}

					int DOReason = 0;
					if (json_data.getString("DOReason") != null
							&& json_data.getString("DOReason").length() > 0
							&& !json_data.getString("DOReason")
									.equalsIgnoreCase("null")) {
						DOReason = json_data.getInt("DOReason");
					}
		
					String LastPresentDate = json_data
							.getString("LastPresentDate");
					// LastPresentDate is passed through Validate's download converter before
					// storage, as CreatedDate and ModifyDate are for the main retention rows.
					LastPresentDate = Validate
							.dayndateConverterWithTimeDownload(LastPresentDate);
					// The value order maps the JSON fields to differently named columns:
					// ChildUniqueID gets the ChildUniqueID field, UniqueChildCode gets
					// UniqueChildCode, FatherName gets FatherName, and NewSR gets the NewSR field.
					// Reordering either list breaks the mapping.
					String strInsertQuery = "Insert into tblEnrolment_Retention(UniqueChildCode,Serial,ChildName,FatherName,Class,VillageCode,SchoolCode,AnnualExamStatus,SourceofData,SourceOther,PresentStatus,AbsentReason,RetentionDate,Uniqueid,ApproveRetention,NameofChildAvailable,SupportforChildRegularty,ReasonforchildnotinReg,LastPresentDate,IsChildAvailableClassToday,ChildPrestent_Last2Week,PresentClass,ChildUniqueID,Latitude,Longitute,IsSRRight,NewSR,DOReason) values("
							+ sqlText(ChildUniqueCode)
							+ ","
							+ sqlText(Serial)
							+ ","
							+ sqlText(ChildName)
							+ ","
							+ sqlText(NameofParent)
							+ ","
							+ Class
							+ ","
							+ sqlText(VillageCode)
							+ ","
							+ sqlText(SchoolCode)
							+ ","
							+ AnnualExamStatus
							+ ","
							+ SourceofData
							+ ","
							+ sqlText(SourceOther)
							+ ","
							+ PresentStatus
							+ ","
							+ AbsentReason
							+ ","
							+ sqlText(RetentionDate)
							+ ","
							+ sqlText(Uniqueid)
							+ ","
							+ ApproveRetention
							+ ","
							+ NameofChildAvailable
							+ ","
							+ SupportforChildRegularty
							+ ","
							+ ReasonforchildnotinReg
							+ ","
							+ sqlText(LastPresentDate)
							+ ","
							+ IsChildAvailableClassToday
							+ ","
							+ ChildPrestent_Last2Week
							+ ","
							+ PresentClass
							+ ","
							+ sqlText(SRUniqueID) + "," + sqlText(latitude) + "," + sqlText(longitue) + ","+ IsSRRight + ","+sqlText(SR)+"," + DOReason + ")";

					try {
						dataProvider.executeSql(strInsertQuery);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				countprogress = countprogress + Tbl_Enrolment.length();
				publishProgress("" + (int) ((countprogress * 100) / fMax3));

				// The third section holds one row per school visit record. Like enrolment, it is
				// inserted without an existence check.
				tblEnrolmentRetentionMain = jsnobject
						.getJSONArray("tblEnrolmentRetentionMain");
				for (int i = 0; i < tblEnrolmentRetentionMain.length(); i++) {
					JSONObject json_data = tblEnrolmentRetentionMain
							.getJSONObject(i);
					String SchoolMergeCode = json_data
							.getString("MergeSchoolCode");
					String SchoolName = json_data
							.getString("SchoolName");
					String SchoolDISECode = json_data
							.getString("SchoolDiseCode");
					String UniqueCode = json_data
							.getString("UniqueCode");
					String CreatedBy = json_data.getString("CreatedBy");
					String ModifyBy = json_data.getString("ModifyBy");

					String ImageName = json_data
							.getString("ImageName");
					String Latitude = json_data.getString("Latitude");
					String Longitute = json_data.getString("Longitute");
					String CreatedDate = json_data
							.getString("CreatedDate");
					CreatedDate = Validate
							.dayndateConverterWithTimeDownload(CreatedDate);

					String ModifyDate = json_data
							.getString("ModifyDate");
					ModifyDate = Validate
							.dayndateConverterWithTimeDownload(ModifyDate);
					String VillageCode = json_data
							.getString("VillageCode");

					String SchoolCode = json_data
							.getString("SchoolCode");
					int SchoolStatus = 0;
					if (json_data.getString("SchoolStatus") != null
							&& json_data.getString("SchoolStatus")
									.length() > 0
							&& !json_data.getString("SchoolStatus")
									.equalsIgnoreCase("null")) {
						SchoolStatus = json_data.getInt("SchoolStatus");
					}

					int FCTakeDataAttendance = 0;
					if (json_data.getString("FCTakeDataAttendance") != null
							&& json_data
									.getString("FCTakeDataAttendance")
									.length() > 0
							&& !json_data
									.getString("FCTakeDataAttendance")
									.equalsIgnoreCase("null")) {
						FCTakeDataAttendance = json_data
								.getInt("FCTakeDataAttendance");
					}
					int ReasonnotTakingData = 0;
					if (json_data.getString("ReasonnotTakingData") != null
							&& json_data.getString(
									"ReasonnotTakingData").length() > 0
							&& !json_data.getString(
									"ReasonnotTakingData")
									.equalsIgnoreCase("null")) {
						ReasonnotTakingData = json_data.getInt("ReasonnotTakingData");
					}

					int Teacherallow = 0;
					if (json_data.getString("Teacherallow") != null
							&& json_data.getString("Teacherallow")
									.length() > 0
							&& !json_data.getString("Teacherallow")
									.equalsIgnoreCase("null")) {
						Teacherallow = json_data.getInt("Teacherallow");
					}
					int Merged = 0;
					if (json_data.getString("Merged") != null
							&& json_data.getString("Merged").length() > 0
							&& !json_data.getString("Merged")
									.equalsIgnoreCase("null")) {
						Merged = json_data.getInt("Merged");
					}

					// Is_Edited is written as the literal 1 for every downloaded row, between
					// ModifyBy and Merged in the column list.
					String strInsertQuery = "Insert into tblEnrolmentRetentionMain(UniqueCode,SchoolCode,VillageCode,FCTakeDataAttendance,ReasonnotTakingData,Teacherallow,CreatedDate,CreatedBy,ImageName,Latitude,Longitute,ModifyDate,ModifyBy,Is_Edited,Merged,SchoolName,SchoolDiseCode,SchoolStatus,MergeSchoolCode) values("
							+ sqlText(UniqueCode)
							+ ","
							+ sqlText(SchoolCode)
							+ ","
							+ sqlText(VillageCode)
							+ ","
							+ FCTakeDataAttendance
							+ ","
							+ ReasonnotTakingData
							+ ","
							+ Teacherallow
							+ ","
							+ sqlText(CreatedDate)
							+ ","
							+ sqlText(CreatedBy)
							+ ","
							+ sqlText(ImageName)
							+ ","
							+ sqlText(Latitude)
							+ ","
							+ sqlText(Longitute)
							+ ","
							+ sqlText(ModifyDate)
							+ ","
							+ sqlText(ModifyBy)
							+ ",1,"
							+ Merged
							+ ","
							+ sqlText(SchoolName)
							+ ","
							+ sqlText(SchoolDISECode)
							+ "," + SchoolStatus + "," + sqlText(SchoolMergeCode) + ")";
					try {
						dataProvider.executeSql(strInsertQuery);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				countprogress = countprogress + tblEnrolmentRetentionMain.length();
				publishProgress("" + (int) ((countprogress * 100) / fMax3));
				// saveData runs only after all three sections parsed without an exception. A
				// failure earlier jumps to the catch, leaves the master rows unsaved and sets
				// idownloadsuccess to 2, while rows already written by the loops stay in place.
				saveData();
				idownloadsuccess = 1;
			} catch (Exception ex) {
				idownloadsuccess = 2;
				ex.printStackTrace();
			}
			// Both the success path and the caught-exception path reset the flag here; only the
			// early returns above keep flag 3 or an earlier value.
			ideletefalag = 0;
			return null;
		}

		/**
		 * Each progress string is a whole-number percentage built from countprogress, so parseInt
		 * turns it back into the bar value against the max of 100.
		 */
		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			pDialog.setTitle("Downloading please wait...");
			pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * Flag checks come before the success check, so a duplicate village shows its message even
		 * though idownloadsuccess is 0. On success the activity restarts to reload the grid; a
		 * failed run just closes the dialog.
		 */
		protected void onPostExecute(String result) {
			dismissDialog(progress_bar_type);
			if (ideletefalag == 2) {
				Toast.makeText(getApplicationContext(),
						"Please select village", Toast.LENGTH_SHORT).show();
			} else if (ideletefalag == 3) {
				Toast.makeText(getApplicationContext(),
						"village already added", Toast.LENGTH_SHORT).show();
			} else if (idownloadsuccess == 1) {

				Intent intent = new Intent(AddVillageEnroll.this,
						AddVillageEnroll.class);
				finish();
				startActivity(intent);

			}
		}
	}

	/**
	 * Starts the cascade at the state level. With no active or connected network it does nothing,
	 * and the state spinner stays empty. fillState runs on the UI thread after the thread ends,
	 * even if the download failed.
	 */
	public void downloadState() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.isConnected() && info.isAvailable()) {

				progressDialog = ProgressDialog.show(this, "",
						"Downloading data...");
				new Thread() {
					public void run() {
						try {
							downloadStatedata();
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();

						runOnUiThread(new Runnable() {
							public void run() {

								fillState();
							}
						});
					}
				}.start();
			}
		}
	}

	/**
	 * Flag S with every code empty asks the service for states. The later levels use D, B, P and
	 * V, each with only its parent's code filled. Gson maps each JSON object to a Tbl_Mst1State by
	 * field name.
	 */
	public void downloadStatedata() {
		try {
			String METHOD_NAME = "Get_Master_LoadNew2020";// Name of the
															// webservice
			// which you are calling
			String NAMESPACE = "http://tempuri.org/";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Flag", "S");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode", "");
			request.addProperty("PCode", "");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// This is the actual string of URL present in GlobalString class
			String SOAP_ACTION = GlobalString.URL;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					SOAP_ACTION, 120000);
			// Invoking the web service
			try {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
				// Parsing the recevied result to String
				final SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
						.getResponse();
				Log.i("Response", "Result Celsius: " + resultsRequestSOAP);

				String responseJSON = resultsRequestSOAP.toString();
				JSONObject jsnobject1 = new JSONObject(responseJSON);

				String arrayName = "mst1State_R";

				JSONArray Jarray_StateMst = jsnobject1.getJSONArray(arrayName);

				// An empty array shows "No Objects". A network or parse failure shows the retry
				// message instead, and in both cases the list keeps what it already held.
				if (Jarray_StateMst.length() > 0) {
					GsonBuilder gsonb = new GsonBuilder();
					Gson gson = gsonb.create();
					for (int i = 0; i < Jarray_StateMst.length(); i++) {
						Tbl_Mst1State mstpojo = gson
								.fromJson(Jarray_StateMst.getJSONObject(i)
										.toString(), Tbl_Mst1State.class);
						listState.add(mstpojo);
					}

				} else {
					showToastOnUi("No Objects");
				}

			} catch (Exception e) {
				e.printStackTrace();
				showToastOnUi("Unable to load data. Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The state list has no "Select" placeholder, so the spinner position equals the listState
	 * index. When the adapter is set, the spinner reports position 0 as selected; that sets
	 * sstateCode and starts the district download without user input. An empty list yields no
	 * selection, so nothing further loads.
	 */
	public void fillState() {
		int selected_position = listState.size();
		if (listState != null) {

			String item[] = new String[selected_position];
			for (int i = 0; i < listState.size(); i++) {

				item[i] = listState.get(i).getStateName();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, item);
			spin_state.setAdapter(adapter);
			spin_state
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							sstateCode = listState.get(position)
									.getStateCode();
							downloadDistrict(sstateCode);

						}

						public void onNothingSelected(AdapterView<?> parent) {
						}

					});
		}

	}

	/**
	 * Same pattern as downloadState, but shows the no-network alert when offline. On completion it
	 * posts fillDistrict to the UI thread.
	 */
	public void downloadDistrict(final String Stateid) {
		try {
			boolean isInternetPresent = false;
			isInternetPresent = isNetworkconn();
			if (isInternetPresent) {

				progressDialog = ProgressDialog.show(this, "",
						"Downloading district data...");
				new Thread() {
					public void run() {
						try {
							downloadDistrictData(Stateid);
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();

						runOnUiThread(new Runnable() {
							public void run() {

								fillDistrict();
							}
						});
					}
				}.start();
			} else {

				showNewWorkError();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * listDistrict is cleared only after the response parses, so a failed call leaves the previous
	 * state's districts in place for fillDistrict to show again.
	 */
	public void downloadDistrictData(String stateCode) {

		try {
			String METHOD_NAME = "Get_Master_LoadNew2020";// Name of the
															// webservice
			// which you are calling
			String NAMESPACE = "http://tempuri.org/";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Flag", "D");
			request.addProperty("StateCode", stateCode);
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode", "");
			request.addProperty("PCode", "");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// This is the actual string of URL present in GlobalString class
			String SOAP_ACTION = GlobalString.URL;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					SOAP_ACTION, 120000);
			// Invoking the web service
			try {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
				// Parsing the recevied result to String
				final SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
						.getResponse();
				Log.i("Response", "Result Celsius: " + resultsRequestSOAP);

				String responseJSON = resultsRequestSOAP.toString();
				JSONObject jsnobject1 = new JSONObject(responseJSON);

				listDistrict.clear();
				JSONArray Jarray_StateMst = jsnobject1
						.getJSONArray("mst2District_R");

				if (Jarray_StateMst.length() > 0) {
					GsonBuilder gsonb = new GsonBuilder();
					Gson gson = gsonb.create();
					for (int i = 0; i < Jarray_StateMst.length(); i++) {
						Tbl_Mst2District mstpojo = gson.fromJson(Jarray_StateMst
								.getJSONObject(i).toString(),
								Tbl_Mst2District.class);
						listDistrict.add(mstpojo);
					}

				} else {
					showToastOnUi("No Objects");
				}

			} catch (Exception e) {
				e.printStackTrace();
				showToastOnUi("Unable to load data. Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Item 0 is "Select", so spinner position p maps to listDistrict index p-1. With three
	 * districts the array has four entries, and choosing position 2 takes listDistrict.get(1).
	 * Selecting index 1 automatically starts the block download for the first district. With no
	 * districts, downloadBlock("0") is called instead, which refreshes the block spinner with
	 * whatever the service returns for that code.
	 */
	public void fillDistrict() {

		int selected_position = listDistrict.size();
		if (listDistrict != null) {

			String item[] = new String[selected_position + 1];
			item[0] = "Select";
			for (int i = 1; i < listDistrict.size() + 1; i++) {

				item[i] = listDistrict.get(i - 1).getDistrictName();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, item);
			spin_district.setAdapter(adapter);
			if (listDistrict.size() > 0)
			   spin_district.setSelection(1);
			spin_district
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							if (position > 0) {
								sDistrictCode = listDistrict.get(position - 1)
										.getDistrictCode();
								downloadBlock(sDistrictCode);
							}

						}

						public void onNothingSelected(AdapterView<?> parent) {
						}

					});
			if (selected_position == 0) {
				downloadBlock("0");
			}
		}
	}

	/**
	 * Fetches blocks for a district on a background thread. On completion it posts fillBlock to
	 * the UI thread, or shows the no-network alert when offline.
	 */
	public void downloadBlock(final String sDistrictCode) {
		try {
			boolean isInternetPresent = false;
			isInternetPresent = isNetworkconn();
			if (isInternetPresent) {

				progressDialog = ProgressDialog.show(this, "",
						"Downloading district data...");
				new Thread() {
					public void run() {
						try {
							DownloadBlockdata(sDistrictCode);
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();

						runOnUiThread(new Runnable() {
							public void run() {

								fillBlock();
							}
						});
					}
				}.start();
			} else {

				showNewWorkError();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Flag B with only DistCode filled asks for the blocks of that district. listBlock is cleared
	 * only after the reply parses.
	 */
	public void DownloadBlockdata(String districtCode) {

		try {
			String METHOD_NAME = "Get_Master_LoadNew2020";// Name of the
															// webservice
			// which you are calling
			String NAMESPACE = "http://tempuri.org/";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Flag", "B");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", districtCode);
			request.addProperty("BlockCode", "");
			request.addProperty("PCode", "");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// This is the actual string of URL present in GlobalString class
			String SOAP_ACTION = GlobalString.URL;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					SOAP_ACTION, 120000);
			// Invoking the web service
			try {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
				// Parsing the recevied result to String
				final SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
						.getResponse();
				Log.i("Response", "Result Celsius: " + resultsRequestSOAP);

				String responseJSON = resultsRequestSOAP.toString();
				JSONObject jsnobject1 = new JSONObject(responseJSON);

				listBlock.clear();
				JSONArray Jarray_StateMst = jsnobject1
						.getJSONArray("mst3Block_R");

				if (Jarray_StateMst.length() > 0) {
					GsonBuilder gsonb = new GsonBuilder();
					Gson gson = gsonb.create();
					for (int i = 0; i < Jarray_StateMst.length(); i++) {
						Tbl_Mst3Block mstpojo = gson.fromJson(Jarray_StateMst
								.getJSONObject(i).toString(),
								Tbl_Mst3Block.class);
						listBlock.add(mstpojo);
					}

				} else {
					showToastOnUi("No Objects");
				}

			} catch (Exception e) {
				e.printStackTrace();
				showToastOnUi("Unable to load data. Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unlike districts, no block is preselected, so the user must pick one before panchayats load.
	 * Position p maps to listBlock index p-1.
	 */
	public void fillBlock() {

		int selected_position = listBlock.size();
		if (listBlock != null) {

			String item[] = new String[selected_position + 1];
			item[0] = "Select";
			for (int i = 1; i < listBlock.size() + 1; i++) {

				item[i] = listBlock.get(i - 1).getBlockName();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, item);
			spin_block.setAdapter(adapter);
			spin_block.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (position > 0) {
						sBlockCode = listBlock.get(position - 1).getBlockCode();
						DownloadfillGramPanchyat(sBlockCode);
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}

			});
		}

	}
	
	/**
	 * Fetches panchayats for the chosen block on a background thread. On completion it posts
	 * fillgrampanchyat to the UI thread.
	 */
	public void DownloadfillGramPanchyat(final String sBlockCode) {
		try {
			boolean isInternetPresent = false;
			isInternetPresent = isNetworkconn();
			if (isInternetPresent) {
				progressDialog = ProgressDialog.show(this, "",
						"Downloading grampanchyat data...");

				new Thread() {
					public void run() {
						try {
							downloadGrampnchyatdata(sBlockCode);
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();

						runOnUiThread(new Runnable() {
							public void run() {

								fillgrampanchyat();
							}
						});
					}
				}.start();

			} else {
				showNewWorkError();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Flag P with only BlockCode filled asks for that block's panchayats, which replace
	 * listpanchyat after a successful parse.
	 */
	public void downloadGrampnchyatdata(String blockCode) {

		try {
			String METHOD_NAME = "Get_Master_LoadNew2020";// Name of the
															// webservice
			// which you are calling
			String NAMESPACE = "http://tempuri.org/";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Flag", "P");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode", blockCode);
			request.addProperty("PCode", "");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// This is the actual string of URL present in GlobalString class
			String SOAP_ACTION = GlobalString.URL;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					SOAP_ACTION, 120000);
			// Invoking the web service
			try {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
				// Parsing the recevied result to String
				final SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
						.getResponse();
				Log.i("Response", "Result Celsius: " + resultsRequestSOAP);

				String responseJSON = resultsRequestSOAP.toString();
				JSONObject jsnobject1 = new JSONObject(responseJSON);

				listpanchyat.clear();
				JSONArray Jarray_StateMst = jsnobject1
						.getJSONArray("mstPanchayat_R");

				if (Jarray_StateMst.length() > 0) {
					GsonBuilder gsonb = new GsonBuilder();
					Gson gson = gsonb.create();
					for (int i = 0; i < Jarray_StateMst.length(); i++) {
						Tbl_MstPanchayat mstpojo = gson.fromJson(
								Jarray_StateMst.getJSONObject(i).toString(),
								Tbl_MstPanchayat.class);
						listpanchyat.add(mstpojo);
					}

				} else {
					showToastOnUi("No Objects");
				}

			} catch (Exception e) {
				e.printStackTrace();
				showToastOnUi("Unable to load data. Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Position 0 is the placeholder. A real choice stores sPanchyatCode and starts the village
	 * download for it.
	 */
	public void fillgrampanchyat() {
		int selected_position = listpanchyat.size();
		if (listpanchyat != null) {

			String item[] = new String[selected_position + 1];
			item[0] = "Select";
			for (int i = 1; i < listpanchyat.size() + 1; i++) {

				item[i] = listpanchyat.get(i - 1).getPanchayatName();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, item);
			spin_panchayat.setAdapter(adapter);
			spin_panchayat
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							if (position > 0) {
								sPanchyatCode = listpanchyat.get(position - 1)
										.getPanchayatCode();
								downloadvillagedata(sPanchyatCode);
							}

						}

						public void onNothingSelected(AdapterView<?> parent) {
						}

					});
		}

	}
	/**
	 * Fetches villages for the chosen panchayat on a background thread. On completion it posts
	 * fillvillage to the UI thread, or shows the no-network alert when offline.
	 */
	public void downloadvillagedata(final String spanchyatcode) {
		try {
			boolean isInternetPresent = false;
			isInternetPresent = isNetworkconn();
			if (isInternetPresent) {
				progressDialog = ProgressDialog.show(this, "",
						"Downloading village data...");

				new Thread() {
					public void run() {
						try {
							downloaddatavilage(spanchyatcode);
						} catch (Exception e) {
							progressDialog.dismiss();
						}
						progressDialog.dismiss();

						runOnUiThread(new Runnable() {
							public void run() {
								fillvillage();
							}
						});
					}
				}.start();

			} else {
				showNewWorkError();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Flag V with only PCode filled asks for that panchayat's villages. The JSON array key is the
	 * same name as the local village table saveData writes to.
	 */
	public void downloaddatavilage(String panchayatCode) {

		try {
			String METHOD_NAME = "Get_Master_LoadNew2020";// Name of the
															// webservice
			// which you are calling
			String NAMESPACE = "http://tempuri.org/";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Flag", "V");
			request.addProperty("StateCode", "");
			request.addProperty("DistCode", "");
			request.addProperty("BlockCode", "");
			request.addProperty("PCode", panchayatCode);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// This is the actual string of URL present in GlobalString class
			String SOAP_ACTION = GlobalString.URL;
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					SOAP_ACTION, 120000);
			// Invoking the web service
			try {
				androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
				// Parsing the recevied result to String
				final SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
						.getResponse();
				Log.i("Response", "Result Celsius: " + resultsRequestSOAP);

				String responseJSON = resultsRequestSOAP.toString();
				JSONObject jsnobject1 = new JSONObject(responseJSON);

				listVillage.clear();
				JSONArray Jarray_StateMst = jsnobject1
						.getJSONArray("mst5Village_R");

				if (Jarray_StateMst.length() > 0) {
					GsonBuilder gsonb = new GsonBuilder();
					Gson gson = gsonb.create();
					for (int i = 0; i < Jarray_StateMst.length(); i++) {
						mst5Village mstpojo = gson.fromJson(
								Jarray_StateMst.getJSONObject(i).toString(),
								mst5Village.class);
						listVillage.add(mstpojo);
					}

				} else {
					showToastOnUi("No Objects");
				}

			} catch (Exception e) {
				e.printStackTrace();
				showToastOnUi("Unable to load data. Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Choosing the placeholder leaves sVillageCode unchanged. The OK handler checks the spinner
	 * position itself, so the placeholder still blocks the download.
	 */
	public void fillvillage() {
		int selected_position = listVillage.size();
		if (listVillage != null) {

			String item[] = new String[selected_position + 1];
			item[0] = "Select";
			for (int i = 1; i < listVillage.size() + 1; i++) {

				item[i] = listVillage.get(i - 1).getVillageName();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, item);
			spin_villages.setAdapter(adapter);
			spin_villages
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							if (position > 0) {
								sVillageCode = listVillage.get(position - 1)
										.getVillageCode();
							}

						}

						public void onNothingSelected(AdapterView<?> parent) {
						}

					});
		}

	}
	
	/**
	 * Runs on the download thread after all three response sections succeeded. At each level it
	 * scans the list for entries whose code equals the selected code. For each match it inserts
	 * the row into that level's local table, unless a row with the code already exists. Insert
	 * failures are printed only at the state level and swallowed silently at the other levels.
	 */
	public void saveData() {
		if (listState != null) {
			for (int i = 0; i < listState.size(); i++) {
				String CheckQuery;
				// Only the entry matching the selected state code is stored, so the other states
				// in listState never reach the database.
				if (listState.get(i).getStateCode().equals(sstateCode)) {
					CheckQuery = "Select count(*) from mst1State_R where StateCode="
							+ sqlText(sstateCode);
					int iMax = dataProvider.getMaxRecord(CheckQuery);
					if (iMax == 0) {
						String strInsertQuery = "Insert into mst1State_R(StateCode,StateName,StateShort,NameLocalLng,LangaugeCode,InterventionStart,Active) values("
								+ sqlText(listState.get(i).getStateCode())
								+ ","
								+ sqlText(listState.get(i).getStateName())
								+ ","
								+ sqlText(listState.get(i).getStateShort())
								+ ","
								+ sqlText(listState.get(i).getNameLocalLng())
								+ ","
								+ sqlText(listState.get(i).getLangaugeCode())
								+ ","
								+ sqlText(listState.get(i).getInterventionStart())
								+ ","
								+ listState.get(i).getActive()
								+ ")";
						try {
							dataProvider.executeSql(strInsertQuery);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
		if (listDistrict != null) {
			for (int i = 0; i < listDistrict.size(); i++) {
				String CheckQuery;
				if (listDistrict.get(i).getDistrictCode()
						.equals(sDistrictCode)) {
					CheckQuery = "Select count(*) from mst2District_R where DistrictCode="
							+ sqlText(sDistrictCode);
					// A count above 0 means the district is already stored from an earlier
					// village, so a second row is not inserted.
					int iMax = dataProvider.getMaxRecord(CheckQuery);
					if (iMax == 0) {
						String strInsertQuery = "Insert into mst2District_R(StateCode,DistrictCode,DistrictName,DistrictShort,NameLocalLng,InterventionStart) values("
								+ sqlText(listDistrict.get(i).getStateCode())
								+ ","
								+ sqlText(listDistrict.get(i).getDistrictCode())
								+ ","
								+ sqlText(listDistrict.get(i).getDistrictName())
								+ ","
								+ sqlText(listDistrict.get(i).getDistrictShort())
								+ ","
								+ sqlText(listDistrict.get(i).getNameLocalLng())
								+ ","
								+ sqlText(listDistrict.get(i).getInterventionStart())
								+ ")";
						try {
							dataProvider.executeSql(strInsertQuery);
						} catch (Exception ex) {

						}
					}
				}
			}
		}
		if (listBlock != null) {
			for (int i = 0; i < listBlock.size(); i++) {
				String CheckQuery;
				if (listBlock.get(i).getBlockCode().equals(sBlockCode)) {
					CheckQuery = "Select count(*) from mst3Block_R where BlockCode="
							+ sqlText(sBlockCode);
					// Blocks shared by several villages are stored once, because the count check
					// runs before insert.
					int iMax = dataProvider.getMaxRecord(CheckQuery);
					if (iMax == 0) {
						String strInsertQuery = "Insert into mst3Block_R(StateCode,DistrictCode,BlockCode,BlockName,BlockShort,NameLocalLng,InterventionStart) values("
								+ sqlText(listBlock.get(i).getStateCode())
								+ ","
								+ sqlText(listBlock.get(i).getDistrictCode())
								+ ","
								+ sqlText(listBlock.get(i).getBlockCode())
								+ ","
								+ sqlText(listBlock.get(i).getBlockName())
								+ ","
								+ sqlText(listBlock.get(i).getBlockShort())
								+ ","
								+ sqlText(listBlock.get(i).getNameLocalLng())
								+ ","
								+ sqlText(listBlock.get(i).getInterventionStart())
								+ ")";
						try {
							dataProvider.executeSql(strInsertQuery);
						} catch (Exception ex) {

						}
					}
				}
			}
		}
		if (listpanchyat != null) {
			for (int i = 0; i < listpanchyat.size(); i++) {
				String CheckQuery;
				if (listpanchyat.get(i).getPanchayatCode()
						.equals(sPanchyatCode)) {
					CheckQuery = "Select count(*) from mstPanchayat_R where PanchayatCode="
							+ sqlText(sPanchyatCode);
					// The panchayat row carries its parent state, district and block codes as sent
					// by the service.
					int iMax = dataProvider.getMaxRecord(CheckQuery);
					if (iMax == 0) {
						String strInsertQuery = "Insert into mstPanchayat_R(StateCode,DistrictCode,BlockCode,PanchayatCode,PanchayatName,NameLocalLng,SarpanchName,SarpanchContact) values("
								+ sqlText(listpanchyat.get(i).getStateCode())
								+ ","
								+ sqlText(listpanchyat.get(i).getDistrictCode())
								+ ","
								+ sqlText(listpanchyat.get(i).getBlockCode())
								+ ","
								+ sqlText(listpanchyat.get(i).getPanchayatCode())
								+ ","
								+ sqlText(listpanchyat.get(i).getPanchayatName())
								+ ","
								+ sqlText(listpanchyat.get(i).getNameLocalLng())
								+ ","
								+ sqlText(listpanchyat.get(i).getSarpanchName())
								+ ","
								+ sqlText(listpanchyat.get(i).getSarpanchContact())
								+ ")";
						try {
							dataProvider.executeSql(strInsertQuery);
						} catch (Exception ex) {

						}
					}
				}
			}
		}
		if (listVillage != null) {
			for (int i = 0; i < listVillage.size(); i++) {
				String CheckQuery;
				if (listVillage.get(i).getVillageCode()
						.equals(sVillageCode)) {
					CheckQuery = "Select count(*) from mst5Village_R where VillageCode="
							+ sqlText(sVillageCode);
					// This check repeats the one in doInBackground, so a village already present
					// is skipped here too.
					int iMax = dataProvider.getMaxRecord(CheckQuery);
					if (iMax == 0) {
						// downloasStatus is written as 1, the value counted at the start of
						// doInBackground. SurveyorID, MainOccupation and SecondaryOccupation are
						// concatenated unquoted as numeric columns, while the other values go
						// through sqlText.
						String strInsertQuery = "Insert into mst5Village_R(StateCode,DistrictCode,BlockCode,PanchayatCode,VillageCode,PanchayatShort,VillageName,NameLocalLng,CensusCode,ClusterCode,SurveyNo,SurveyorID,SurveyDate,Pincode,FieldCoordinator,DistanceDistrict,DistanceGP,NoWards,CastesTribes,MainOccupation,SecondaryOccupation,HealthFacilities,Transport,VillageAccess,downloasStatus) values("
								+ sqlText(listVillage.get(i).getStateCode())
								+ ","
								+ sqlText(listVillage.get(i).getDistrictCode())
								+ ","
								+ sqlText(listVillage.get(i).getBlockCode())
								+ ","
								+ sqlText(listVillage.get(i).getPanchayatCode())
								+ ","
								+ sqlText(listVillage.get(i).getVillageCode())
								+ ","
								+ sqlText(listVillage.get(i).getPanchayatShort())
								+ ","
								+ sqlText(listVillage.get(i).getVillageName())
								+ ","
								+ sqlText(listVillage.get(i).getNameLocalLng())
								+ ","
								+ sqlText(listVillage.get(i).getCensusCode())
								+ ","
								+ sqlText(listVillage.get(i).getClusterCode())
								+ ","
								+ sqlText(listVillage.get(i).getSurveyNo())
								+ ","
								+ listVillage.get(i).getSurveyorID()
								+ ","
								+ sqlText(listVillage.get(i).getSurveyDate())
								+ ","
								+ sqlText(listVillage.get(i).getPincode())
								+ ","
								+ sqlText(listVillage.get(i).getFieldCoordinator())
								+ ","
								+ sqlText(listVillage.get(i).getDistanceDistrict())
								+ ","
								+ sqlText(listVillage.get(i).getDistanceGP())
								+ ","
								+ sqlText(listVillage.get(i).getNoWards())
								+ ","
								+ sqlText(listVillage.get(i).getCastesTribes())
								+ ","
								+ listVillage.get(i).getMainOccupation()
								+ ","
								+ listVillage.get(i).getSecondaryOccupation()
								+ ","
								+ sqlText(listVillage.get(i).getHealthFacilities())
								+ ","
								+ sqlText(listVillage.get(i).getTransport())
								+ ","
								+ sqlText(listVillage.get(i).getVillageAccess()) + ",1)";
						try {
							dataProvider.executeSql(strInsertQuery);
						} catch (Exception ex) {

						}
					}
				}
			}
		}
	}

}
