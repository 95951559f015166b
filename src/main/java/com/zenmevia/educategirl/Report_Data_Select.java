/*
 * Lets the user pick a time period from a lookup-backed spinner and a date, then opens the weekly
 * report screen, first downloading the report rows from a SOAP service into the local Tbl_Report
 * table when none are stored for that date. onCreate applies the saved language, fills the spinner
 * and wires every listener. A submit click runs checkValidation, then either showAlert or a row
 * count, and an empty count leads through downloaddata and importmasterReport to
 * importMasterReportDownload on a worker thread, with the result handled back on the UI thread.
 * The chosen period and picked dates are kept in the Application-level Global, and the back key is
 * swallowed, so the screen is left through the home or close button.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.Tbl_Report;
import com.zenmevia.object.Tbl_mstLookup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Report_Data_Select extends Activity {
	/**
	 * Application object cast in onCreate; holds the language string, user name, time-period
	 * choice and both picked dates that this screen reads and writes.
	 */
	Global g;
	DataProvider dataprovider;
	TextView tv_date1, tv_date2, tVTitleBarName;
	Button btn_sumit, btn_close;
	ImageView btnMENU;
	Spinner spin_time;
	ArrayAdapter<String> adapter;
	/**
	 * Overwritten by every fillCombo and returnposition call with the rows for the key passed in,
	 * so it only reflects the most recent lookup query.
	 */
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
	/**
	 * Filled on the UI thread after a successful download; a non-empty list is the condition for
	 * opening ReportWeekly.
	 */
	public ArrayList<Tbl_Report> report=new ArrayList<Tbl_Report>();

	DatePicker datetext;
	/**
	 * Shared by datapick and datapick2; each call builds a fresh dialog, and its button listeners
	 * dismiss whichever dialog the field points to at click time.
	 */
	Dialog datepic;
	private ProgressDialog progressDialog;
	/**
	 * Holds the last array parsed from the service response, read by the insert loop in
	 * importMasterReportDownload.
	 */
	JSONArray Tbl_Report = null;
	Locale myLocale ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must run before setContentView so the layout and title strings are inflated from
		// resources already switched to the stored language.
		changeLang();
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.report_data_selection);
		// The custom title feature requested above is what lets this call put the title layout,
		// with tVTitleBarName and btnMENU, into the window.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		String prjname = getResources().getString(R.string.select2see);
		tVTitleBarName.setText(prjname);

		btnMENU = (ImageView) findViewById(R.id.btnMENU);
		btnMENU.setBackgroundResource(R.drawable.homewht);
		btnMENU.setVisibility(View.VISIBLE);

		dataprovider = new DataProvider(this);
		g = (Global) getApplication();

		spin_time = (Spinner) findViewById(R.id.spin_time);

		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		tv_date2 = (TextView) findViewById(R.id.tv_date2);
		btn_sumit = (Button) findViewById(R.id.btn_sumit);
		btn_close = (Button) findViewById(R.id.btn_close);

		/************ fill spinner show report combo **********************/
		fillCombo("TIP", spin_time);
		// Translates the spinner choice into the Global time-period value that the submit handler
		// reads.
		spin_time.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					final int pos, long id) {
				// Position 0 is the "Select" prompt added by fillCombo, so choosing it leaves the
				// Global value unchanged.
				if (spin_time.getSelectedItemPosition() > 0) {
					// The spinner position is matched against lookup codes, so with codes 1, 2, 3
					// stored in that order, position 2 maps back to 2; a result other than 1 to 3
					// leaves the Global value as it was.
					int position = returnposition("TIP",
							spin_time.getSelectedItemPosition());
					if(position==1) {
						g.setiGlobalTimePeriodSelection(1);
					} else if(position==2) {
						g.setiGlobalTimePeriodSelection(2);
					} else if(position==3) {
						g.setiGlobalTimePeriodSelection(3);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Same action as the close button: finish this screen, then start EntryScreen.
		btnMENU.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report_Data_Select.this,
						EntryScreen.class);
				finish();
				startActivity(intent);
			}
		});

		/********************* show report for the selected date, downloading it if absent ************************/
		btn_sumit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int iValidate;
				// Returns 1 when both the spinner and the from-date are set, 3 for no period and 2
				// for no date; anything but 1 is handed to showAlert.
				iValidate = checkValidation();
				if (iValidate == 1) {
					// Only period value 1 is acted on; for any other stored value a valid form
					// leads to no action.
					if (g.getiGlobalTimePeriodSelection() == 1)  {
						// Counts stored rows whose ReportDate text equals the from-date exactly as
						// shown, which the picker writes as dd-MM-yyyy.
						String selectquery = "Select count(*) from Tbl_Report where ReportDate='"
								+ tv_date1.getText().toString() + "'";
						// No rows for the date means the report must be fetched first;
						// downloaddata opens ReportWeekly itself once rows exist.
						if (dataprovider.getMaxRecord(selectquery) == 0) {
							downloaddata();
						} else {
							// Rows already stored, so the report screen opens straight away
							// without contacting the service.
							Intent intent = new Intent(  Report_Data_Select.this,  ReportWeekly.class);
							finish();
							startActivity(intent);
						}
					}

				} else {
					showAlert(iValidate);
				}

			}
		});

		// close button
		btn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report_Data_Select.this,
						EntryScreen.class);
				finish();
				startActivity(intent);
			}
		});

		// calender to select date for from
		tv_date1.setOnClickListener(new OnClickListener() {
			// Both date fields open a picker dialog instead of taking typed input; the from-date
			// uses datapick and the till-date datapick2.
			@Override
			public void onClick(View v) {
				datapick();
			}
		});

		// calender to select date for till
		tv_date2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				datapick2();
			}
		});
	}

	// return position of the selected item in spinner.
	public int returnposition(String Lkey, int Lvalue) {
		// Stays 0 when no lookup row has the given code; with duplicate codes the last matching
		// row wins because the loop does not stop.
		int position = 0;
		lookup = dataprovider
				.getTbl_mstLookup(Lkey, g.getiGlobalLangID());
		// Reloads the lookup rows for the key in the current language each time, so the result
		// follows the same order fillCombo used.
		for (int i = 0; i < lookup.size(); i++) {
			if (Lvalue == lookup.get(i).getLookupCode()) {
				// One is added because spinner position 0 is taken by the "Select" prompt that
				// fillCombo puts ahead of the lookup rows.
				position = i + 1;
			}
		}
		return position;
	}

	// fill spinner
	public void fillCombo(String Lkey, Spinner spinner) {

		// Builds the spinner entries from the lookup rows for the key in the current language ID.
		lookup = dataprovider
				.getTbl_mstLookup(Lkey, g.getiGlobalLangID());
		int iPursuing = lookup.size();
		// One slot larger than the lookup list to hold the prompt; three lookup rows give four
		// entries, "Select" first.
		String shour[] = new String[iPursuing + 1];
		shour[0] = "Select";
		if (lookup != null) {
			for (int i = 0; i < lookup.size(); i++) {
				shour[i + 1] = lookup.get(i).getDescription();
			}
			// Uses the checked list-item layout, so each entry shows a check mark beside its
			// description.
			adapter = new ArrayAdapter<String>(Report_Data_Select.this,
					android.R.layout.simple_list_item_checked, shour);
			spinner.setAdapter(adapter);
		}

	}

	public void datapick() {

		myLocale = new Locale("en");
		Configuration config = new Configuration();
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		// Opens a dialog that fills tv_date1 and the Global first date; clear empties only the
		// text view, and cancel closes it without changes.
		datepic = new Dialog(Report_Data_Select.this);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepicker);
		Button btnpregset = (Button) datepic.findViewById(R.id.set);
		Button pregcancle = (Button) datepic.findViewById(R.id.cancle);
		Button pregclear = (Button) datepic.findViewById(R.id.clear);
		pregclear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tv_date1.setText("");
				datepic.dismiss();
			}
		});

		pregcancle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				datepic.dismiss();
			}
		});

		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
		// Caps the picker at the current moment, so later days cannot be chosen.
		datetext.setMaxDate(System.currentTimeMillis());// max date current date
		// Only a non-empty field is parsed back into the picker; an empty field leaves the picker
		// on its default date.
		if (tv_date1 != null && tv_date1.getText() != ""
				&& tv_date1.getText().toString().length() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",
					Locale.US);
			Calendar c = Calendar.getInstance(Locale.US);
			try {
				// On a parse failure the error is only printed and the Calendar keeps the current
				// time it was created with.
				c.setTime(sdf.parse(tv_date1.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int iday = c.get(Calendar.YEAR);
			int imonth = c.get(Calendar.MONTH);
			int iYear = c.get(Calendar.DATE);
			datetext.init(iday, imonth, iYear, null);
		}

		btnpregset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String[] months = {"01","02","03","04","05","06","07","08","09","10","11","12"};
				String day;
				// Pads days 1 to 9 with a leading zero so the text always has two digits before
				// the first dash.
				int idate = datetext.getDayOfMonth();
				if (idate == 1 || idate == 2 || idate == 3 || idate == 4
						|| idate == 5 || idate == 6 || idate == 7 || idate == 8
						|| idate == 9) {
					day = "0" + idate;
				} else
					day = String.valueOf(idate);

				// getMonth is zero-based, so it indexes the months array directly; day 7 with
				// month index 2 gives "07-03-" followed by the four-digit year.
				int month = datetext.getMonth();

				int year = datetext.getYear();
				String date = day + "-" + months[month] + "-" + String.valueOf(year);
				tv_date1.setText(date);
				// Keeps the picked from-date in Global as well as on screen.
				g.setsGlobalselectFirstDate(date.toString());

				datepic.dismiss();
			}
		});

		datepic.show();
	}

	/**
	 * Same dialog as datapick but bound to tv_date2 and the Global second date; the validation and
	 * submit steps shown here read only the first date.
	 */
	public void datapick2() {
		myLocale = new Locale("en");
		Configuration config = new Configuration();
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		datepic = new Dialog(Report_Data_Select.this);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepicker);
		Button btnpregset = (Button) datepic.findViewById(R.id.set);
		Button pregcancle = (Button) datepic.findViewById(R.id.cancle);
		Button pregclear = (Button) datepic.findViewById(R.id.clear);

		pregclear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tv_date2.setText("");
				datepic.dismiss();
			}
		});

		pregcancle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				datepic.dismiss();
			}
		});

		// The picker reference is replaced here, so the set listener below reads the picker of
		// this dialog.
		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
		datetext.setMaxDate(System.currentTimeMillis());// max date current date
		if (tv_date2 != null && tv_date2.getText() != ""
				&& tv_date2.getText().toString().length() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",
					Locale.US);
			Calendar c = Calendar.getInstance(Locale.US);
			try {
				c.setTime(sdf.parse(tv_date2.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int iday = c.get(Calendar.YEAR);
			int imonth = c.get(Calendar.MONTH);
			int Iyear = c.get(Calendar.DATE);
			datetext.init(iday, imonth, Iyear, null);
		}

		btnpregset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String[] months = {"01","02","03","04","05","06","07","08","09","10","11","12"};
				String day;
				int idate = datetext.getDayOfMonth();
				if (idate == 1 || idate == 2 || idate == 3 || idate == 4
						|| idate == 5 || idate == 6 || idate == 7 || idate == 8
						|| idate == 9) {
					day = "0" + idate;
				} else
					day = String.valueOf(idate);

				int month = datetext.getMonth();

				int year = datetext.getYear();
				String date = day + "-" + months[month] + "-" + String.valueOf(year);
				tv_date2.setText(date);
				// Stores the till-date in Global; clearing the field with the clear button does
				// not reset this stored value.
				g.setsGlobalselectSecondDate(date.toString());

				datepic.dismiss();
			}
		});

		datepic.show();

	}

	public int checkValidation() {
		int navigate = 1;
		// Switches resources to "hi" only to read the Hindi placeholder text for the date field.
		// The date counts as unset if it is empty or equals either that text or the English "Select date".
		Locale prevLocale = Locale.getDefault();
		Configuration prevConfig = new Configuration(getBaseContext().getResources().getConfiguration());
		changeLang("hi");
		String sdate = getResources().getString(R.string.entersdates);
		// The spinner is checked first, so a missing period is reported even when the date is also
		// missing.
		if (spin_time.getSelectedItemPosition() == 0) {
			navigate = 3;
		} else if (tv_date1.getText().toString().length() == 0
				|| tv_date1.getText().toString()
				.equalsIgnoreCase("Select date")
				|| tv_date1.getText().toString().equals(String.valueOf(sdate))) {
			// The date counts as missing when empty, when it equals "Select date" ignoring case,
			// or when it equals the Hindi placeholder text.
			navigate = 2;
		} else {
			navigate = 1;
		}
		// Puts back the locale held before the switch, then reapplies the user's chosen language,
		// if any.
		Locale.setDefault(prevLocale);
		getBaseContext().getResources().updateConfiguration(prevConfig,
				getBaseContext().getResources().getDisplayMetrics());
		changeLang();
		return navigate;
	}

	/**
	 * Maps the validation code to a dialog: 3 for the time-period message, 2 for the date message;
	 * any other value shows nothing.
	 */
	public void showAlert(int iValidate) {
		if (iValidate == 3) {
			String select2 = getResources().getString(R.string.select2timesee);
			CustomAlertSpinner(select2,spin_time);
			spin_time.requestFocus();
		} else if (iValidate == 2) {
			String seldate = getResources().getString(R.string.seldate);
			CustomAlertAgenda(seldate);
		}
	}

	// Show the spinner alert
	public void CustomAlertSpinner(String Message,final Spinner edt_struct) {
		// Shows the message in the dialog_ok layout with a transparent window background; OK or a
		// touch outside closes it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.dialog_ok, null, false);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(Message);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	// Show the agenda alert
	public void CustomAlertAgenda(String Message) {
		// Same layout and behaviour as CustomAlertSpinner, taking only the message text.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.dialog_ok, null, false);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(Message);

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Reads the language code saved in Global; an empty code returns early and leaves the current
	 * resources and default locale untouched.
	 */
	public void changeLang() {
		String lang = "";
		lang = ((Global) Report_Data_Select.this.getApplication())
				.getsGlobalCHangeLangString();
		if (lang.equalsIgnoreCase("")) {
			return;
		} else {
			myLocale = new Locale(lang);
		}
		// Sets both the JVM default locale and the base context configuration, so later getString
		// calls and inflations use the new language.
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Same switch for an explicit language code; checkValidation uses it to read a string in Hindi
	 * and then restores the previous configuration.
	 */
	public void changeLang(String lang) {
		if (lang.equalsIgnoreCase("")) {
			return;
		} else {
			myLocale = new Locale(lang);
		}
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**************************** webservices download start ***********************************/

	public void downloaddata() {
		// Checks connectivity before starting the download, so the no-network dialog appears
		// instead of a failed request.
		try {
			if (isNetworkconn()) {
				 importmasterReport();
			} else {
				showNewWorkError();
			}

		} catch (Exception e) {
			// Only errors raised while starting the download reach here; errors during the
			// download are caught on the worker thread in importmasterReport.
			Toast.makeText(Report_Data_Select.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs the blocking SOAP call off the main thread, since Android forbids network access on it,
	 * and switches back to the UI thread for toasts and navigation.
	 */
	public 	void importmasterReport() {
		// Stays on screen until the worker thread finishes, either way.
		progressDialog = ProgressDialog.show(Report_Data_Select.this, "", "Downloading data...");
		new Thread() {
			public void run() {
				try {
					importMasterReportDownload();
				} catch (Exception e) {
					// A failure dismisses the progress dialog and shows a toast, and the return
					// keeps the success branch below from running.
					progressDialog.dismiss();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Re-reads the whole table rather than trusting the loop, since single
						// insert failures are swallowed during the download.
						report = dataprovider.getTbl_Report();
						// Any stored row is enough to open ReportWeekly; an empty table shows a
						// toast and the screen stays open.
						if (report != null && report.size() > 0) {
							Intent intent = new Intent(Report_Data_Select.this, ReportWeekly.class);
							finish();
							startActivity(intent);
						}else{
							Toast.makeText(getApplicationContext(), "Invalid user",Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Returns true for any active network that reports itself both available and connected,
	 * whatever its transport type.
	 */
	boolean isNetworkconn() {
		boolean haveConnectedWifi = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each getActiveNetworkInfo call is checked in turn, so no active network gives false
		// without calling the later methods.
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				     && cm.getActiveNetworkInfo().isConnected()) {
			haveConnectedWifi = true;
		}
		return (haveConnectedWifi);
	}

	/**
	 * Shows a plain alert with an OK button whose handler is empty; the dialog closes on the click
	 * as any AlertDialog button does.
	 */
	private void showNewWorkError() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("MIS");
		alertDialog.setMessage("No Network access.");
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}


	/**
	 * Fetches the report rows for the current user and inserts one Tbl_Report row per JSON object.
	 * Any failure before or during parsing is caught at the end and passed on to the caller; the
	 * rows inserted up to that point stay in the table and the rest are skipped.
	 */
	public void importMasterReportDownload() {
		// SOAP namespace and action are fixed; only the endpoint comes from
		// GlobalString.REPORTURL.
		final String NAMESPACE = "http://tempuri.org/";
		final String URL = GlobalString.REPORTURL;
		String METHOD_NAME = "GetReportStatus";
		String SOAP_ACTION = "http://tempuri.org/GetReportStatus";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		String strusername = g.getSglobalUser();
		// The logged-in user name kept in Global is the only request parameter sent.
		request.addProperty("UserName", strusername);
		
		// SOAP 1.2 envelope with .NET-style serialization, matching a service that answers in that
		// format.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER12);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Second argument is the timeout in milliseconds, 120000, so a call can wait up to two
		// minutes.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);
		int i = 0;
		try {
			String     VillageName, NameofSchool,ReportDate, insertquery;
			Integer VillageCount ,NoOfSchool, NoOfTBHH, SIC, GSS, MM, D2Dhh, RetentionAnnualData,
			SMCOrientation, SMCMemberTrained, SMCFemaleTrained, SMCMeeting, SIPprepared,
			SIPcompleted, BC_Form, BC_Kit, BC_Chart, BC_Orientation, Clt_Kit, Clt_Pre,
			Clt_Post, Clt_Mid, SACUpdate, Girls_Contact, Boys_Contact, Meeting,IsSequence;

			// Blocks this worker thread until the response arrives or the timeout fires; an
			// exception here leaves the stored rows untouched because the delete below has not yet
			// run.
			androidHttpTransport.call(SOAP_ACTION, envelope);
			// The service returns one primitive string holding a JSON document, which is parsed on
			// the next line.
			SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
			Log.i("Response", "Result Celsius: " + sa);
			JSONObject finalResult = new JSONObject(sa.toString());
			// Throws when the "tbl_Report" key is absent, again before any stored row is deleted.
			Tbl_Report = finalResult.getJSONArray("tbl_Report");
			// the downloaded report replaces the stored one
			dataprovider.executeSql("delete from Tbl_Report");

			// Each JSON object becomes one insert, in array order; the text fields are read as
			// strings and the count fields are read as integers.
			for (i = 0; i < Tbl_Report.length(); i++) {
				JSONObject c = Tbl_Report.getJSONObject(i);
				VillageName = c.getString("VillageName");

				// Each count field follows the same rule: getString returns a JSON null as the
				// text "null", and that text or an empty value becomes 0, while anything else goes
				// through getInt, which also accepts numeric strings, so "12" gives 12.
				if (c.getString("VillageCount") != null
						&& c.getString("VillageCount").length() > 0
						&& !c.getString("VillageCount").equalsIgnoreCase("null")) {
					int iVillage = c.getInt("VillageCount");
					Integer iVillageCount = Integer.valueOf(iVillage);
					VillageCount = iVillageCount;
				} else {
					int iVillage = 0;
					Integer iVillageCount = Integer.valueOf(iVillage);
					VillageCount = iVillageCount;	
				}
				// Text fields are taken as they come; a JSON null would be stored as the text
				// "null".
				NameofSchool =c.getString("NameofSchool");	
				
				if (c.getString("NoOfSchool") != null
						&& c.getString("NoOfSchool").length() > 0
						&& !c.getString("NoOfSchool").equalsIgnoreCase("null")) {
					int iSchool = c.getInt("NoOfSchool");
					Integer iNoOfSchool = Integer.valueOf(iSchool);
					NoOfSchool = iNoOfSchool;
				} else {
					int iSchool = 0;
					Integer iNoOfSchool = Integer.valueOf(iSchool);
					NoOfSchool = iNoOfSchool;
				}
				if (c.getString("NoOfTBHH") != null
						&& c.getString("NoOfTBHH").length() > 0
						&& !c.getString("NoOfTBHH").equalsIgnoreCase("null")) {
					int iNoOfTBHH = c.getInt("NoOfTBHH");
					Integer iNoOfTbHomes = Integer.valueOf(iNoOfTBHH);
					NoOfTBHH = iNoOfTbHomes;
				} else {
					int iNoOfTBHH = 0;
					Integer iNoOfTbHomes = Integer.valueOf(iNoOfTBHH);
					NoOfTBHH = iNoOfTbHomes;
				}
				if (c.getString("SIC") != null
						&& c.getString("SIC").length() > 0
						&& !c.getString("SIC").equalsIgnoreCase("null")) {
					int iSIC = c.getInt("SIC");
					Integer iNoOfSICHomes = Integer.valueOf(iSIC);
					SIC = iNoOfSICHomes;
				} else {
					int iSIC = 0;
					Integer iNoOfSICHomes = Integer.valueOf(iSIC);
					SIC = iNoOfSICHomes;
				}
				if (c.getString("GSS") != null
						&& c.getString("GSS").length() > 0
						&& !c.getString("GSS").equalsIgnoreCase("null")) {
					int iGSS = c.getInt("GSS");
					Integer iNoOfGssHomes = Integer.valueOf(iGSS);
					GSS = iNoOfGssHomes;
				} else {
					int iGSS = 0;
					Integer iNoOfGssHomes = Integer.valueOf(iGSS);
					GSS = iNoOfGssHomes;
				}
				if (c.getString("MM") != null
						&& c.getString("MM").length() > 0
						&& !c.getString("MM").equalsIgnoreCase("null")) {
					int iMM = c.getInt("MM");
					Integer iNoOfMMHomes = Integer.valueOf(iMM);
					MM = iNoOfMMHomes;
				} else {
					int iMM = 0;
					Integer iNoOfMMHomes = Integer.valueOf(iMM);
					MM = iNoOfMMHomes;
				}
				if (c.getString("D2Dhh") != null
						&& c.getString("D2Dhh").length() > 0
						&& !c.getString("D2Dhh").equalsIgnoreCase("null")) {
					int iD2Dhh = c.getInt("D2Dhh");
					Integer iNoOfD2DhhHomes = Integer.valueOf(iD2Dhh);
					D2Dhh = iNoOfD2DhhHomes;
				} else {
					int iD2Dhh = 0;
					Integer iNoOfD2DhhHomes = Integer.valueOf(iD2Dhh);
					D2Dhh = iNoOfD2DhhHomes;
				}
				if (c.getString("RetentionAnnualData") != null
						&& c.getString("RetentionAnnualData").length() > 0
						&& !c.getString("RetentionAnnualData").equalsIgnoreCase("null")) {
					int iRetentionAnnualData = c.getInt("RetentionAnnualData");
					Integer iNoOfRetentionAnnualData = Integer.valueOf(iRetentionAnnualData);
					RetentionAnnualData = iNoOfRetentionAnnualData;
				} else {
					int iRetentionAnnualData = 0;
					Integer iNoOfRetentionAnnualData = Integer.valueOf(iRetentionAnnualData);
					RetentionAnnualData = iNoOfRetentionAnnualData;
				}
				if (c.getString("SMCOrientation") != null
						&& c.getString("SMCOrientation").length() > 0
						&& !c.getString("SMCOrientation").equalsIgnoreCase("null")) {
					int iSMCOrientation = c.getInt("SMCOrientation");
					Integer iNoOfSMCOrientation = Integer.valueOf(iSMCOrientation);
					SMCOrientation = iNoOfSMCOrientation;
				} else {
					int iSMCOrientation = 0;
					Integer iNoOfSMCOrientation = Integer.valueOf(iSMCOrientation);
					SMCOrientation = iNoOfSMCOrientation;
				}
				if (c.getString("SMCMemberTrained") != null
						&& c.getString("SMCMemberTrained").length() > 0
						&& !c.getString("SMCMemberTrained").equalsIgnoreCase("null")) {
					int iSMCMemberTrained = c.getInt("SMCMemberTrained");
					Integer iNoOfSMCMemberTrained = Integer.valueOf(iSMCMemberTrained);
					SMCMemberTrained = iNoOfSMCMemberTrained;
				} else {
					int iSMCMemberTrained = 0;
					Integer iNoOfSMCMemberTrained = Integer.valueOf(iSMCMemberTrained);
					SMCMemberTrained = iNoOfSMCMemberTrained;
				}
				if (c.getString("SMCFemaleTrained") != null
						&& c.getString("SMCFemaleTrained").length() > 0
						&& !c.getString("SMCFemaleTrained").equalsIgnoreCase("null")) {
					int iSMCFemaleTrained = c.getInt("SMCFemaleTrained");
					Integer iNoOfSMCFemaleTrained = Integer.valueOf(iSMCFemaleTrained);
					SMCFemaleTrained = iNoOfSMCFemaleTrained;
				} else {
					int iSMCFemaleTrained = 0;
					Integer iNoOfSMCFemaleTrained = Integer.valueOf(iSMCFemaleTrained);
					SMCFemaleTrained = iNoOfSMCFemaleTrained;
				}
				if (c.getString("SMCMeeting") != null
						&& c.getString("SMCMeeting").length() > 0
						&& !c.getString("SMCMeeting").equalsIgnoreCase("null")) {
					int iSMCMeeting = c.getInt("SMCMeeting");
					Integer iNoOfSMCMeeting = Integer.valueOf(iSMCMeeting);
					SMCMeeting = iNoOfSMCMeeting;
				} else {
					int iSMCMeeting = 0;
					Integer iNoOfSMCMeeting = Integer.valueOf(iSMCMeeting);
					SMCMeeting = iNoOfSMCMeeting;
				}
				if (c.getString("SIPprepared") != null
						&& c.getString("SIPprepared").length() > 0
						&& !c.getString("SIPprepared").equalsIgnoreCase("null")) {
					int iSIPprepared = c.getInt("SIPprepared");
					Integer iNoOfSIPprepared = Integer.valueOf(iSIPprepared);
					SIPprepared = iNoOfSIPprepared;
				} else {
					int iSIPprepared = 0;
					Integer iNoOfSIPprepared = Integer.valueOf(iSIPprepared);
					SIPprepared = iNoOfSIPprepared;
				}
				if (c.getString("SIPcompleted") != null
						&& c.getString("SIPcompleted").length() > 0
						&& !c.getString("SIPcompleted").equalsIgnoreCase("null")) {
					int iSIPcompleted = c.getInt("SIPcompleted");
					Integer iNoOfSIPcompleted = Integer.valueOf(iSIPcompleted);
					SIPcompleted = iNoOfSIPcompleted;
				} else {
					int iSIPcompleted = 0;
					Integer iNoOfSIPcompleted = Integer.valueOf(iSIPcompleted);
					SIPcompleted = iNoOfSIPcompleted;
				}
				if (c.getString("BC_Form") != null
						&& c.getString("BC_Form").length() > 0
						&& !c.getString("BC_Form").equalsIgnoreCase("null")) {
					int iBC_Form = c.getInt("BC_Form");
					Integer iNoOfBC_Form = Integer.valueOf(iBC_Form);
					BC_Form = iNoOfBC_Form;
				} else {
					int iBC_Form = 0;
					Integer iNoOfBC_Form = Integer.valueOf(iBC_Form);
					BC_Form = iNoOfBC_Form;
				}
				if (c.getString("BC_Kit") != null
						&& c.getString("BC_Kit").length() > 0
						&& !c.getString("BC_Kit").equalsIgnoreCase("null")) {
					int iBC_Kit = c.getInt("BC_Kit");
					Integer iNoOfBC_Kit = Integer.valueOf(iBC_Kit);
					BC_Kit = iNoOfBC_Kit;
				} else {
					int iBC_Kit = 0;
					Integer iNoOfBC_Kit = Integer.valueOf(iBC_Kit);
					BC_Kit = iNoOfBC_Kit;
				}
				if (c.getString("BC_Chart") != null
						&& c.getString("BC_Chart").length() > 0
						&& !c.getString("BC_Chart").equalsIgnoreCase("null")) {
					int iBC_Chart = c.getInt("BC_Chart");
					Integer iNoOfBC_Chart = Integer.valueOf(iBC_Chart);
					BC_Chart = iNoOfBC_Chart;
				} else {
					int iBC_Chart = 0;
					Integer iNoOfBC_Chart = Integer.valueOf(iBC_Chart);
					BC_Chart = iNoOfBC_Chart;
				}
				if (c.getString("BC_Orientation") != null
						&& c.getString("BC_Orientation").length() > 0
						&& !c.getString("BC_Orientation").equalsIgnoreCase("null")) {
					int iBC_Orientation = c.getInt("BC_Orientation");
					Integer iNoOfBC_Orientation = Integer.valueOf(iBC_Orientation);
					BC_Orientation = iNoOfBC_Orientation;
				} else {
					int iBC_Orientation = 0;
					Integer iNoOfBC_Orientation = Integer.valueOf(iBC_Orientation);
					BC_Orientation = iNoOfBC_Orientation;
				}
				if (c.getString("Clt_Kit") != null
						&& c.getString("Clt_Kit").length() > 0
						&& !c.getString("Clt_Kit").equalsIgnoreCase("null")) {
					int iClt_Kit = c.getInt("Clt_Kit");
					Integer iNoOfClt_Kit = Integer.valueOf(iClt_Kit);
					Clt_Kit = iNoOfClt_Kit;
				} else {
					int iClt_Kit = 0;
					Integer iNoOfClt_Kit = Integer.valueOf(iClt_Kit);
					Clt_Kit = iNoOfClt_Kit;
				}
				if (c.getString("Clt_Pre") != null
						&& c.getString("Clt_Pre").length() > 0
						&& !c.getString("Clt_Pre").equalsIgnoreCase("null")) {
					int iClt_Pre = c.getInt("Clt_Pre");
					Integer iNoOfClt_Pre = Integer.valueOf(iClt_Pre);
					Clt_Pre = iNoOfClt_Pre;
				} else {
					int iClt_Pre = 0;
					Integer iNoOfClt_Pre = Integer.valueOf(iClt_Pre);
					Clt_Pre = iNoOfClt_Pre;
				}
				if (c.getString("Clt_Post") != null
						&& c.getString("Clt_Post").length() > 0
						&& !c.getString("Clt_Post").equalsIgnoreCase("null")) {
					int iClt_Post = c.getInt("Clt_Post");
					Integer iNoOfClt_Post = Integer.valueOf(iClt_Post);
					Clt_Post = iNoOfClt_Post;
				} else {
					int iClt_Post = 0;
					Integer iNoOfClt_Post = Integer.valueOf(iClt_Post);
					Clt_Post = iNoOfClt_Post;
				}
				if (c.getString("Clt_Mid") != null
						&& c.getString("Clt_Mid").length() > 0
						&& !c.getString("Clt_Mid").equalsIgnoreCase("null")) {
					int iClt_Mid = c.getInt("Clt_Mid");
					Integer iNoOfClt_Mid = Integer.valueOf(iClt_Mid);
					Clt_Mid = iNoOfClt_Mid;
				} else {
					int iClt_Mid = 0;
					Integer iNoOfClt_Mid = Integer.valueOf(iClt_Mid);
					Clt_Mid = iNoOfClt_Mid;
				}
				// The JSON key contains a space, while the table column it fills is SAC_Update.
				if (c.getString("SAC Update") != null
						&& c.getString("SAC Update").length() > 0
						&& !c.getString("SAC Update").equalsIgnoreCase("null")) {
					int iSACUpdate = c.getInt("SAC Update");
					Integer iNoOfSACUpdate = Integer.valueOf(iSACUpdate);
					SACUpdate = iNoOfSACUpdate;
				} else {
					int iSACUpdate = 0;
					Integer iNoOfSACUpdate = Integer.valueOf(iSACUpdate);
					SACUpdate = iNoOfSACUpdate;
				}
				if (c.getString("Girls_Contact") != null
						&& c.getString("Girls_Contact").length() > 0
						&& !c.getString("Girls_Contact").equalsIgnoreCase("null")) {
					int iGirls_Contact = c.getInt("Girls_Contact");
					Integer iNoOfGirls_Contact = Integer.valueOf(iGirls_Contact);
					Girls_Contact = iNoOfGirls_Contact;
				} else {
					int iGirls_Contact = 0;
					Integer iNoOfGirls_Contact = Integer.valueOf(iGirls_Contact);
					Girls_Contact = iNoOfGirls_Contact;
				}
				if (c.getString("Boys_Contact") != null
						&& c.getString("Boys_Contact").length() > 0
						&& !c.getString("Boys_Contact").equalsIgnoreCase("null")) {
					int iBoys_Contact = c.getInt("Boys_Contact");
					Integer iNoOfBoys_Contact = Integer.valueOf(iBoys_Contact);
					Boys_Contact = iNoOfBoys_Contact;
				} else {
					int iBoys_Contact = 0;
					Integer iNoOfBoys_Contact = Integer.valueOf(iBoys_Contact);
					Boys_Contact = iNoOfBoys_Contact;
				}
				if (c.getString("Meeting") != null
						&& c.getString("Meeting").length() > 0
						&& !c.getString("Meeting").equalsIgnoreCase("null")) {
					int iMeeting = c.getInt("Meeting");
					Integer iNoOfMeetingHomes = Integer.valueOf(iMeeting);
					Meeting = iNoOfMeetingHomes;
				} else {
					int iMeeting = 0;
					Integer iNoOfMeetingHomes = Integer.valueOf(iMeeting);
					Meeting = iNoOfMeetingHomes;
				}  
				// Stored as text and later matched exactly against the picked date by the count
				// query in the submit handler.
				ReportDate =c.getString("ReportDate");
				if (c.getString("IsSequence") != null
						&& c.getString("IsSequence").length() > 0
						&& !c.getString("IsSequence").equalsIgnoreCase("null")) {
					int iIsSequence = c.getInt("IsSequence");
					Integer iNoOfReportDateHomes = Integer.valueOf(iIsSequence);
					IsSequence = iNoOfReportDateHomes;
				} else {
					int iIsSequence = 0;
					Integer iNoOfReportDateHomes = Integer.valueOf(iIsSequence);
					IsSequence = iNoOfReportDateHomes;
				}
				// quotes in text values are doubled so they stay inside the SQL literals
				insertquery = "Insert into Tbl_Report(NameOfVillage,NoOfVillages,NameOfSchool," +
						"NoOfSchool,NoOfTBHH, SIC,GSS,MM,D2Dhh,RetentionAnnualData,SMCOrientation," +
						"SMCMemberTrained,SMCFemaleTrained,SMCMeeting,SIPprepared,SIPcompleted," +
						"BC_Form,BC_Kit,BC_Chart,BC_Orientation,Clt_Kit,Clt_Pre,Clt_Post, Clt_Mid," +
						"SAC_Update,Girls_Contact,Boys_Contact,Meeting,ReportDate,IsSequence) values(" +
						"'"+VillageName.replace("'", "''")+"',"+VillageCount+",'"+NameofSchool.replace("'", "''")+"',"+NoOfSchool+"," +
						""+NoOfTBHH+","+SIC+","+GSS+","+MM+","+D2Dhh+","+RetentionAnnualData+","+SMCOrientation+"" +
								","+SMCMemberTrained+","+SMCFemaleTrained+","+SMCMeeting+","+SIPprepared+","+SIPcompleted+"" +
								","+BC_Form+","+BC_Kit+","+BC_Chart+","+BC_Orientation+","+Clt_Kit+","+Clt_Pre+","+Clt_Post+","+Clt_Mid+"" +
								","+SACUpdate+","+Girls_Contact+","+Boys_Contact+","+Meeting+",'"+ReportDate.replace("'", "''")+"',"+IsSequence+")";
				
				// A failing insert is printed and skipped so the remaining rows are still tried.
				try {
					dataprovider.executeSql(insertquery);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Wraps the failure in an unchecked exception so the worker thread in
			// importmasterReport sees the download as failed.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**************************** webservices download end ************************************/

	@Override
	public void onBackPressed() {

	}

}
