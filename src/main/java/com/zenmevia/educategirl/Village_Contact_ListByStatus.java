/*
 * Lists contact records for the village held in the Global application object, filtered by a
 * status spinner, an optional sub-status spinner and a start/end date pair, and shows them in one
 * GridView. onCreate finds the views and wires the listeners. Choosing a status position either
 * calls showGrid with a numeric flag or calls showGridNew, while the second search button calls
 * showGrid2 with the search text and both spinner positions. Every query reads the two date text
 * views, so the date picker writes them as dd-MM-yyyy and resets a date that makes an invalid
 * range. The leave dialog and grid taps finish this activity before starting the next one.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenmevia.adapter.Village_Contact_ListStatus_Adapter;
import com.zenmevia.adapter.Village_Contact_ListStatus_AdapterNew;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.tblActivityUpdate_Village;
import com.zenmevia.object.tblDTDMobileActivity2018;
import com.zenmevia.object.tblDTDMobileActivity2018Combo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class Village_Contact_ListByStatus extends Activity {
	DataProvider dataprovider;
	Global globalData;
	private ProgressDialog progressDialog;
	/**
	 * spin_field picks which list is shown, spin_substatus only has an effect while spin_field is
	 * at position 1, and spin_field2 feeds its selected position to showGrid2.
	 */
	Spinner spin_school, spin_field2, spin_reason,spin_field,spin_substatus;
	ArrayAdapter<String> adapter;
	Button btnsave;
	public ArrayList<TBl_MstSchool> mtschool = new ArrayList<TBl_MstSchool>();
	String sgrlname = "", suniqueno = "";
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
	AutoCompleteTextView uniqueno, uniqueno2;
	int flag = 0;
	ImageView btn_search, btn_search2;
	/**
	 * Replaced by getItem1 on every keystroke with the matches for the field being typed into.
	 */
	public ArrayList<Tbl_DTD> d2d2 = new ArrayList<Tbl_DTD>();
	String dateStrings = "";
	Dialog datepic;
	DatePicker datetext;

	public ArrayList<tblActivityUpdate_Village> villageactivity = new ArrayList<tblActivityUpdate_Village>();
	Locale myLocale;
	EditText et_Scholarno, et_classenroll, et_samID, et_govID, et_othschool,
			et_othschoolenroll, et_othvillage, et_othvillageenroll,et_otherdob1,et_otherdob2;
	TimePicker time;
	Dialog timepic;
	TextView tVTitleBarName, tv_startdate, tv_end_date,tv_dateenroll;
	GridView contact_detailgrid;
	Button btn_close;
	EditText et_month;
	/**
	 * Read once in onCreate from the login preferences and kept for the listeners.
	 */
	String stateCode="";
	ArrayList<tblDTDMobileActivity2018> d2dstatuscontact = new ArrayList<tblDTDMobileActivity2018>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the layout and title strings are loaded with the chosen
		// locale.
		changeLang();
		// Window features must be requested before setContentView; the custom title layout can
		// only be attached after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.contact_listbystatus);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		contact_detailgrid = (GridView)findViewById(R.id.contact_detailgrid);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(R.string.add));
		dataprovider = new DataProvider(this);
		globalData = (Global) getApplication();
		spin_field2 = (Spinner) findViewById(R.id.spin_field2);
		uniqueno2 = (AutoCompleteTextView) findViewById(R.id.uniqueno2);
	
		// StateCode defaults to an empty string when it has never been stored.
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE);
		stateCode = sharedPreferences.getString("StateCode", "");
		
		btnsave = (Button) findViewById(R.id.btnsignin);
		btn_close = (Button)findViewById(R.id.btn_close);
		btn_search = (ImageView) findViewById(R.id.searchimgreg);
		tv_startdate = (TextView) findViewById(R.id.tv_startdate);
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		uniqueno = (AutoCompleteTextView) findViewById(R.id.uniqueno);
		btn_search2 = (ImageView) findViewById(R.id.searchimgreg2);
		
		Calendar cal = Calendar.getInstance();
		spin_field = (Spinner)findViewById(R.id.spin_field);
		spin_substatus = (Spinner)findViewById(R.id.spin_substatus);
		// Position 0 of spin_field2 is "Select", and each later position p shows lookup entry p-1.
		fillCombo("Sea", spin_field2);
		
		DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		dateStrings += df.format(cal.getTime());

		// Both ends start at the current date, so a status chosen before any date is picked
		// searches a one-day range.
		tv_startdate.setText(Validate.getdateCurrent());
		tv_end_date.setText(Validate.getdateCurrent());

		tv_startdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				datapick(tv_startdate);
			}
		});
		tv_end_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				datapick(tv_end_date);
			}
		});
		
		// Both watchers call the same getItem1, which decides from focus which field gets the
		// suggestions.
		uniqueno.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				getItem1(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		uniqueno2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				getItem1(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Unlike the status spinner, this search sends raw spinner positions instead of the mapped
		// flags.
		btn_search2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showGrid2();

			}
		});
		
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				CustomLeaveDialog();
			}
		});
		
		// The combo is filled before its listener is attached, so the positions tested in the
		// listener match the rows of fillCombonew.
		fillCombonew("DTN", spin_field);
		
		spin_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 1 loads the sub-status list and shows flag 1, position 2 shows flag 2,
				// and position 3 switches to showGridNew. Position 0 resets the sub-status and
				// calls showGrid(0), which runs no query because the flag is not above zero, so
				// the grid ends up empty.
				if(arg2==1){
					fillListStatusFollow(spin_substatus);
					spin_substatus.setVisibility(View.VISIBLE);
					showGrid(1);
				}else if(arg2 == 2){
					spin_substatus.setVisibility(View.INVISIBLE);
					showGrid(2);
					
				}else if(arg2==3){
					spin_substatus.setVisibility(View.INVISIBLE);
					showGridNew();
				}else{
					spin_substatus.setSelection(0);
					showGrid(0);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spin_substatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// While status is at position 1, sub-status positions 1 to 7 map to flags 4, 5,
				// 20, 21, 22, 23 and 24. For example, "Parents denial" at position 5 calls
				// showGrid(22). Position 0 matches no branch, so the grid keeps its current
				// contents.
				if((spin_field.getSelectedItemPosition() == 1) && (arg2==1)){

					showGrid(4);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==2)){

					showGrid(5);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==3)){

					showGrid(20);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==4)){

					showGrid(21);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==5)){

					showGrid(22);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==6)){

					showGrid(23);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==7)){

					showGrid(24);
				}else if((spin_field.getSelectedItemPosition() == 1) && (arg2==4) && stateCode.equalsIgnoreCase("23")){

					showGrid(10);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

	}
	public void fillCombonew(String lookupFlag,Spinner spintype) {

		// LookupCode 3 is left out and rows are ordered by code, so spinner positions follow code
		// order.
		String qry = "Select * from mstLookup where LookupFlag = '" + lookupFlag + "' and LookupCode not in(3) order by LookupCode";
		ArrayList<String> fieldname = new ArrayList<String>();

		ArrayList<HashMap<String, String>> dataList = dataprovider.getDynamicVal(qry);
		// The array has exactly one slot per row, with no extra slot for a prompt.
		int genericSpinnerSize = dataList.size();
		// *************this is used for gettting size of dynamic
		// combox*************

		if (dataList != null) {
			String[] spinnerFieldName = new String[genericSpinnerSize];

			// Position 0 shows "Status" in place of the first row's description, and every later
			// row keeps its own index. With four rows, for example, positions 1 to 3 show the
			// Description of rows 1 to 3.
			spinnerFieldName[0] = "Status";
			for (int i = 1; i < dataList.size(); i++) {
				spinnerFieldName[i] = dataList.get(i).get("Description");
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, spinnerFieldName);
			spintype.setAdapter(adapter);

		}
	}


	public void fillCombo(String lookupFlag,Spinner spin) {
		// Replaces the shared lookup list with the rows for this flag in the global language.
		lookup = dataprovider.getTbl_mstLookup(lookupFlag,
				globalData.getiGlobalLangID());
		int genericSpinnerSize = lookup.size();
		// *************this is used for gettting size of dynamic
		// combox*************

		if (lookup != null) {
			// One slot is added for the prompt, so three lookup rows give four entries and
			// position p shows lookup p-1.
			String[] spinnerFieldName = new String[genericSpinnerSize + 1];

			spinnerFieldName[0] = "Select";
			for (int i = 0; i < lookup.size(); i++) {
				spinnerFieldName[i + 1] = lookup.get(i).getDescription();
			}
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked, spinnerFieldName);
			spin.setAdapter(adapter);

		}
	}

	public void CustomLeaveDialog() {

		final Dialog dialog2 = new Dialog(Village_Contact_ListByStatus.this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_layout, null,false);
		// Touching outside the dialog closes it just as "No" does.
		dialog2.setCanceledOnTouchOutside(true);
		dialog2.setContentView(layout);
		Window dialogWindow = dialog2.getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog2.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(getResources().getString(R.string.leave));
		Button btn_yes = (Button) dialog2.findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Village_Contact_ListByStatus.this,
						Village_New.class);
				// Finishing first removes this screen from the back stack, so leaving Village_New
				// does not return here.
				finish();
				startActivity(intent);
				dialog2.dismiss();
			}
		});
		Button btn_no = (Button) dialog2.findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}

	public void changeLang() {
		String lang = ((Global) getApplication()).getsGlobalCHangeLangString();
		// An empty language string leaves the current locale unchanged.
		if (lang.equalsIgnoreCase("")) {
			return;
		}
		myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;
		// Only resources loaded after this call use the new locale.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext()
				.getResources().getDisplayMetrics());
	}

	 public void getItem1(String scholar_no)
	 {
	
	 // Runs a database search on every keystroke. The first argument comes from the field being
	 // typed into.
	 AutoCompleteTextView field = uniqueno2.hasFocus() ? uniqueno2 : uniqueno;
	 // The search gets both the focused field's full text and the changed text, which are normally
	 // the same string.
	 d2d2=dataprovider.getTbl_DTDSearch(field.getText().toString(),scholar_no);
	 String[] str=new String[d2d2.size()];
	 for(int i=0;i<d2d2.size();i++)
	 {
	 str[i]=d2d2.get(i).getChildName();
	 }
	 ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, str);
	 // A threshold of 1 shows suggestions after a single character.
	 field.setThreshold(1);
	 field.setAdapter(adapter);
	
	 }
	public void showGrid(int flag) {

		ArrayList<tblDTDMobileActivity2018Combo>	d2dstatuscontactreason = new ArrayList<tblDTDMobileActivity2018Combo>();
		// The text of uniqueno is stored, but the status query below uses only the dates, the flag
		// and the village.
		if(uniqueno.getText().toString().length() > 0 && uniqueno.getText().toString() != null)
		{
			suniqueno =uniqueno.getText().toString();
		}
		// A query runs only when the flag is above zero and both dates are non-empty. Otherwise
		// the list stays empty and the grid is cleared below; for example, after Cancel in the
		// date picker blanks a date, every showGrid call clears the grid.
		if (flag > 0 && (tv_startdate.getText().toString().length() > 0
				&& tv_startdate.getText().toString() != "") && tv_end_date.getText().toString().length() > 0
						 && tv_end_date.getText().toString() != "") {
			
			d2dstatuscontactreason = dataprovider.gettblDTDMobileActivity2018Combo(Validate.changeDateFormat(tv_startdate.getText().toString()),
					Validate.changeDateFormat(tv_end_date.getText().toString()),flag,globalData.getsGlobalVillage()); 
			     
		}
		 
		if (d2dstatuscontactreason != null && d2dstatuscontactreason.size() > 0) {
			Village_Contact_ListStatus_Adapter tmreg = new Village_Contact_ListStatus_Adapter(
					Village_Contact_ListByStatus.this,
					d2dstatuscontactreason,flag);
						contact_detailgrid
					.setAdapter(tmreg);
			// A tap on a row opens that girl's contact record for its outcome.
			final ArrayList<tblDTDMobileActivity2018Combo> rows = d2dstatuscontactreason;
			contact_detailgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(Village_Contact_ListByStatus.this, Village_Contactgirls.class);
					intent.putExtra("GUIDDTDMobileActivity", rows.get(position).getGUIDDTDActivityID());
					// As in the leave dialog, this screen is finished before the record screen
					// starts.
					finish();
					startActivity(intent);
				}
			});

		} else {
			// The grid is emptied, while the last item listener stays attached with no rows to
			// fire on.
			contact_detailgrid.setAdapter(null);
		}
	}
	
	public void showGridNew() {
		// Picks rows of the current village whose Status is outside 1 to 4 or is null or empty,
		// and whose BatchID is 1.
		String sqry="SELECT * FROM tbldTD where VillageCode='"+globalData.getsGlobalVillage()+"'"+" and (Status not in (1,2,3,4) or Status IS NULL or Status is '') and BatchID=1";
		ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		dataList=dataprovider.getDynamicVal(sqry);
		if (dataList != null && dataList.size() > 0) {
			// Raw column maps go straight to the adapter, and no item click listener is set here.
			Village_Contact_ListStatus_AdapterNew tmreg = new Village_Contact_ListStatus_AdapterNew(
					Village_Contact_ListByStatus.this,
					dataList);
						contact_detailgrid
					.setAdapter(tmreg);

		} else {
			contact_detailgrid.setAdapter(null);
		}
	}
	
	public void datapick(final TextView tv) {
		// A default Configuration is applied to the base context resources before the dialog is
		// built.
		Configuration config = new Configuration();
		this.getBaseContext().getResources()
				.updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());

		datepic = new Dialog(Village_Contact_ListByStatus.this);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepicker);
		final Button bt_set = (Button) datepic.findViewById(R.id.set);
		final Button bt_cancle = (Button) datepic.findViewById(R.id.cancle);
		final Button bt_clear = (Button) datepic.findViewById(R.id.clear);
		bt_clear.setVisibility(View.GONE);

		bt_clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv.setText("");
				datepic.dismiss();
			}
		});
		bt_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv.setText("");
				datepic.dismiss();
			}
		});
		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
		// Dates after the present moment cannot be picked.
		datetext.setMaxDate(System.currentTimeMillis());
		// Preloads the picker with the date already shown in tv; if parsing fails, objCal keeps
		// the current time.
		if(tv!=null&&tv.getText()!=""&&tv.getText().toString().length()>0)
		{
		SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd-MM-yyyy",java.util.Locale.US);
		 Calendar objCal = Calendar.getInstance(java.util.Locale.US);
			
	       try {
				objCal.setTime(simpleDateFormat.parse(tv.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    int y=objCal.get(Calendar.YEAR) ;
        int d=objCal.get(Calendar.DAY_OF_MONTH); 
        // Calendar.MONTH is zero-based, which matches the month argument of DatePicker.init.
        int m =objCal.get(Calendar.MONTH);
        datetext.init(y,m,d,null);
		}
		bt_set.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Indexed by the picker's zero-based month, so month 0 becomes "01" and month 11
				// becomes "12".
				String month_name[] = { "01", "02", "03", "04", "05", "06",
										"07", "08", "09", "10", "11", "12" };
				String day = "";
				int day1;
				day1 = datetext.getDayOfMonth();
				// Days 1 to 9 get a leading zero. For example, day 7 with month index 2 gives
				// "07-03-" followed by the year.
				if (day1 == 1 || day1 == 2 || day1 == 3 || day1 == 4
						|| day1 == 5 || day1 == 6 || day1 == 7 || day1 == 8
						|| day1 == 9) {
					day = "0" + day1;
				} else {
					day = "" + day1;
				}
				String month = month_name[datetext.getMonth()];
				String year = String.valueOf(datetext.getYear());
				tv.setText(day + "-" + month + "-" + year);
				boolean dateCompare = false;
				try {
					String fromdate = tv_startdate.getText().toString();
					String todate = tv_end_date.getText().toString();
					// If CheckDates throws, dateCompare stays false and the range counts as
					// invalid.
					dateCompare = Validate.CheckDates(fromdate, todate);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// On an invalid range only the view just set is reset to the current date, and the
				// other date keeps its value.
				if (!dateCompare) {

					Validate.CustomAlertSaveIntent(
							Village_Contact_ListByStatus.this, getResources()
									.getString(R.string.str_validdate));
					tv.setText(Validate.getdateCurrent());

				}

				// Picking a date does not refresh the grid; the new range takes effect on the next
				// status change or search.
				datepic.dismiss();
			}
		});
		datepic.show();
	}
	
	/**
	 * The order of these entries must match the sub-status positions mapped to flags in onCreate.
	 */
	public void fillListStatusFollow(Spinner spn) {
		try {
			ArrayList<String> arrStatus = new ArrayList<String>();
			arrStatus.add("Select");
			arrStatus.add("Enrolled info by Parent");
			arrStatus.add("Ready to be enrolled");
			arrStatus.add("Not Ready- School Distance");
			arrStatus.add("Not Ready- Other Reason");
			arrStatus.add("Parents denial");
			arrStatus.add("School and Teacher Issue");
			arrStatus.add("Child denial");
			if (arrStatus.size() > 0) {
				ArrayAdapter<String> androidCoursesAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_checked, arrStatus);
				androidCoursesAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
				spn.setAdapter(androidCoursesAdapter);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds a fixed three-entry list with "Select" at position 0.
	 */
	public void fillListEnrolled(Spinner spn) {
		try {
			ArrayList<String> arrbatch = new ArrayList<String>();
			arrbatch.add("Select");
			arrbatch.add("School wise enrollment");
			arrbatch.add("Form 6 Status");
			if (arrbatch.size() > 0) {
				ArrayAdapter<String> androidCoursesAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_checked, arrbatch);
				androidCoursesAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
				spn.setAdapter(androidCoursesAdapter);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showGrid2() {
		ArrayList<tblDTDMobileActivity2018Combo> d2dstatuscontact = new ArrayList<tblDTDMobileActivity2018Combo>();
		String suniqueno = "";
		int firstvalue=0,stausvalue=0;

		// A blank search field sends an empty string to the query.
		if (uniqueno2.getText().toString().length() > 0 && uniqueno2.getText().toString() != null) {
			suniqueno = uniqueno2.getText().toString();
		}

			// Raw positions are passed on, so 0 means the "Select" or "Status" prompt is still
			// chosen.
			firstvalue=spin_field2.getSelectedItemPosition();
			stausvalue=spin_field.getSelectedItemPosition();
		

		if ((tv_startdate.getText().toString().length() > 0
				&& tv_startdate.getText().toString() != "") && tv_end_date.getText().toString().length() > 0
						&& tv_end_date.getText().toString() != "") {
			// Besides the dates and the positions, the query receives the fixed value 4 and
			// several values held in Global.
			d2dstatuscontact = dataprovider.getTbl_DTDshowVillagesearchlist(globalData.getsGlobalVillageDate(), globalData.getsGlobalD2D(),
					globalData.getsGlobalVillage(), globalData.getIsNewRecord(), suniqueno, 4, firstvalue, stausvalue,
					Validate.changeDateFormat(tv_startdate.getText().toString()),Validate.changeDateFormat(tv_end_date.getText().toString()));
		}

		if (d2dstatuscontact != null && d2dstatuscontact.size() > 0) {
			Village_Contact_ListStatus_Adapter tmreg = new Village_Contact_ListStatus_Adapter(
					Village_Contact_ListByStatus.this, d2dstatuscontact,stausvalue);
			contact_detailgrid.setAdapter(tmreg);

		} else {
			contact_detailgrid.setAdapter(null);

		}
		// The save button is hidden when nothing is found, and nothing in this screen shows it
		// again.
		if (d2dstatuscontact == null || d2dstatuscontact.size() == 0) {
			btnsave.setVisibility(View.GONE);

		}
	}
	
	public void CustomDeleteDialog(final String uniquechildve,final String recordid) {

		final Dialog dialog2 = new Dialog(Village_Contact_ListByStatus.this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_layout, null,false);
		dialog2.setCanceledOnTouchOutside(true);
		dialog2.setContentView(layout);
		Window dialogWindow = dialog2.getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final TextView txt_alert_message = (TextView) dialog2
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(getResources().getString(R.string.str_reportdel));
		Button btn_yes = (Button) dialog2.findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Each delete gets a fresh value from Validate.random.
				String runtimeID = Validate.random();
				// The current date is passed twice, once converted by changeDateFormat and once as
				// displayed, along with the user id as a string.
				dataprovider.getDeleteUpdate(recordid, uniquechildve,Validate.changeDateFormat(Validate.getdateCurrent()), runtimeID,String.valueOf(globalData.getSglobalUser()), Validate.getdateCurrent());
			
				// showGrid(0) runs no query, so after a delete the grid is cleared rather than
				// reloaded.
				showGrid(0);
				dialog2.dismiss();

			}
		});
		Button btn_no = (Button) dialog2.findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
	}

}
