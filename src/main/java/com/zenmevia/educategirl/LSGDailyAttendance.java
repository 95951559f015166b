/*
 * Records daily attendance of a village's registered girls for a chosen date, along with who ran
 * the activity (radio choice 1 or 2), a team from mstTeamBalika and a game from the topic list of
 * type 56. onCreate wires the views, reads the LSG lookup flag and fills both spinners, then calls
 * fillGrid and showData for the start date. Picking a new date in datapick runs that same pair
 * again. showData restores the header fields from the first stored row and decides whether save
 * and delete are shown. Saving runs validation first, then saveData inserts or updates one row per
 * grid child, and CustomAlertSave reports the counts validation gathered before returning to
 * LSECamp.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.adapter.DailyLSGAtt_Adapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Screen state lives in fields that the listeners share: isFCTB and the two spinners feed
 * saveData, validation fills present and absent for CustomAlertSave to read, and iFlagFCTB changes
 * how the date field and the picker behave.
 */
public class LSGDailyAttendance extends Activity {

	RadioGroup rgfctb;
	RadioButton radiofc, radiotb;
	TableRow tblfc, tbltb;
	String tbCode="";
	TextView et_fcname,tv_attdate;
	Button btn_save, btn_close;
	/**
	 * isFCTB stays 0 until a radio button is chosen, then becomes 1 for radiofc and 2 for radiotb;
	 * showData maps a stored ActivityDoneBy of 1 or 2 back to the same buttons. present and absent
	 * are recounted on every validation call.
	 */
	int isFCTB=0,present=0,absent=0;
	Spinner spin_tbname,spinActivity;
	GridView griddetails;
	TextView tVTitleBarName;
	DataProvider dataProvider;
	Global global;
	String AttDate="",currentdate="";
	/**
	 * True only while showData sets a radio button from a stored row, so the change listener
	 * neither resets the date to today nor reloads the grid in the middle of a restore.
	 */
	boolean isRestoring=false;
	ImageView ivdeleteAtt;
	TextView tvwt;
	SharedPreferences sharedPreferences;
	/**
	 * fillSpinner replaces this with the topic list for the last type it loaded; returnGameID and
	 * returnpositionGame fetch their own copies instead of using it.
	 */
	public ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
	ArrayAdapter<String> adapter;
	Dialog datepic;
	DatePicker datetext;
	/**
	 * Holds the value getMaxRecord returns for the LSG lookup query. When it is 1, the radio
	 * listener and the start-up block leave the date field's enabled state alone, the picker gets
	 * a fixed earliest date, and the 20-day limit is skipped.
	 */
	int iFlagFCTB=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lsgdailyattendance);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
		sharedPreferences=getSharedPreferences("EducateGirl", MODE_PRIVATE);
		tVTitleBarName=(TextView) findViewById(R.id.tVTitleBarName);
		et_fcname = (TextView) findViewById(R.id.et_fcname);
		tv_attdate=(TextView) findViewById(R.id.tv_attdate);

		ivdeleteAtt=(ImageView)findViewById(R.id.ivdeleteAtt);
		ivdeleteAtt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				deleteRecord();
			}
		});

		tvwt=(TextView)findViewById(R.id.tvwt);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(R.string.lsgcampatt);
		
		global = (Global) getApplication();
		dataProvider = new DataProvider(LSGDailyAttendance.this);
		
		rgfctb = (RadioGroup) findViewById(R.id.rgfctb);
		radiofc = (RadioButton) findViewById(R.id.radiofc);
		radiotb = (RadioButton) findViewById(R.id.radiotb);
		tblfc = (TableRow) findViewById(R.id.tblfc);
		tbltb = (TableRow) findViewById(R.id.tbltb);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_close = (Button) findViewById(R.id.btn_close);
		spin_tbname=(Spinner)findViewById(R.id.spin_tbname);
		spinActivity =(Spinner)findViewById(R.id.spinActivity);
		griddetails=(GridView)findViewById(R.id.griddetails);
		griddetails.setFocusable(false);
		et_fcname.setText(global.getSglobalUser());
		// The start date is today's date in display form; datapick parses this field as
		// dd-MM-yyyy, while every database query receives it through dayndateConverterWithTime.
		AttDate= Validate.getdateCurrent();

		iFlagFCTB=dataProvider.getMaxRecord("select  LookupCode  from mstLookup where LookupFlag='LSG'");
		tv_attdate.setText(AttDate);
		btn_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Close discards any unsaved marks and returns to LSECamp.
				Intent in =new Intent(LSGDailyAttendance.this,LSECamp.class);
				finish();
				startActivity(in);
			}
		});
		
		btn_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// validation returns 0 only when every check passes; otherwise it has already
				// shown its own alert, so nothing is saved.
				if (validation() == 0) {
					saveData();
					CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
				}
				
			}
		});
		
		tv_attdate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datapick();
				
			}
		});
		
		
		rgfctb
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Without the flag, choosing radiofc pins attendance to today: the date
						// field is disabled and, if another date was showing and this is a user
						// change rather than a restore, the grid and stored values are reloaded
						// for today.
						if (radiofc.isChecked()) {
							tblfc.setVisibility(View.VISIBLE);
							tbltb.setVisibility(View.GONE);
							isFCTB = 1;
							if(iFlagFCTB!=1){
								tv_attdate.setEnabled(false);
								if(!isRestoring && !Validate.getdateCurrent().equals(tv_attdate.getText().toString())){
									tv_attdate.setText(Validate.getdateCurrent());
									fillGrid(Validate.dayndateConverterWithTime(Validate.getdateCurrent()));
									showData(Validate.dayndateConverterWithTime(Validate.getdateCurrent()));
								}
							}
						} 
						else if (radiotb.isChecked()) {
							// radiotb lets the user pick a past date, within the limits datapick
							// applies.
							tblfc.setVisibility(View.GONE);
							tbltb.setVisibility(View.VISIBLE);
							isFCTB = 2;
							if(iFlagFCTB!=1){
								tv_attdate.setEnabled(true);	
							}
						} else {
							// With neither button checked, both rows are hidden and validation
							// will refuse to save because isFCTB is 0.
							tblfc.setVisibility(View.GONE);
							tbltb.setVisibility(View.GONE);
							isFCTB = 0;
							if(iFlagFCTB!=1){
								tv_attdate.setEnabled(false);	
							}
						}
					}
				});
		// At start-up isFCTB is still 0, so without the flag the date field begins disabled until
		// radiotb is chosen; with the flag, the field keeps whatever state the layout gave it.
		if(iFlagFCTB==1){
}else{
	if(isFCTB==1 || isFCTB==0){
		tv_attdate.setEnabled(false);
	}else{
		tv_attdate.setEnabled(true);
	}
}
		spin_tbname.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the Select placeholder, so only later positions map to a team
				// code.
				if (position>0) {
					tbCode=returnID(spin_tbname);
				}else{
					tbCode="";
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		currentdate=Validate.getdate();

		// The spinners are filled before showData runs, so its setSelection calls have adapters to
		// index into.
		fillSpinner(spin_tbname);
		fillSpinner(spinActivity, 56);
		fillGrid(Validate.dayndateConverterWithTime(AttDate));
		showData(currentdate);
		
	}

	/**
	 * Reads every live (DeleteFlag=1) attendance row for the village and date, but only the first
	 * row sets the header: ActivityDoneBy picks the radio button, TBCode and Game become spinner
	 * positions, and AttDate refills the date field. With no rows, the spinners drop back to
	 * Select and saving is offered. attdate must already be in stored form, because the text goes
	 * straight into the query.
	 */
	public void showData(String attdate) {
		String str = "select * from tblLSGChildAttendance where DeleteFlag=1" + " and VillageCode='" + global.getsGlobalVillage()
				+ "' and AttDate='" + attdate + "'";
		ArrayList<HashMap<String, String>> fillall = new ArrayList<HashMap<String, String>>();
		fillall = dataProvider.getDynamicVal(str);
		if (fillall.size()>0) {
			// Setting a radio button fires the group's change listener immediately, which is why
			// the flag is raised around these calls.
			isRestoring=true;
			if (Validate.returnintValue(fillall.get(0).get("ActivityDoneBy"))==1) {
				radiofc.setChecked(true);
			}else if (Validate.returnintValue(fillall.get(0).get("ActivityDoneBy"))==2) {
				radiotb.setChecked(true);
	        }
			isRestoring=false;
			// returnposition and returnpositionGame give 0 when the stored code is not in the
			// current list, which leaves Select shown.
			spin_tbname.setSelection(returnposition(fillall.get(0).get("TBCode")));
			spinActivity.setSelection(returnpositionGame(56, Validate.returnintValue(fillall.get(0).get("Game"))));
			tv_attdate.setText(Validate.dayndateConverterWithTime(fillall.get(0).get("AttDate")));

			// records can only be edited or deleted on the day they were created
			if (Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(fillall.get(0).get("CreateDate")))) {
				ivdeleteAtt.setVisibility(View.VISIBLE);
				btn_save.setVisibility(View.VISIBLE);	
			}else{
				// For a record created on an earlier day, save, tvwt and delete are all hidden, so
				// nothing on the screen can be saved or deleted.
				btn_save.setVisibility(View.GONE);
				tvwt.setVisibility(View.GONE);
				ivdeleteAtt.setVisibility(View.GONE);
			}	
		}else{
			btn_save.setVisibility(View.VISIBLE);
			tvwt.setVisibility(View.VISIBLE);
			ivdeleteAtt.setVisibility(View.GONE);
			spin_tbname.setSelection(0);
			spinActivity.setSelection(0);
		}
		// Separately from stored attendance, if no child was registered on or before this date
		// there is nothing to mark, so save is hidden even when the branch above showed it.
		String str1 = "select * from tblLCGChildRegistration where DeleteFlag=1" + " and VillageCode='" + global.getsGlobalVillage()
				+ "' and Registrationdate <= '"+attdate+"'";
		ArrayList<HashMap<String, String>> fillall1 = new ArrayList<HashMap<String, String>>();
		fillall1 = dataProvider.getDynamicVal(str1);
		if (fillall1.size()==0) {
			btn_save.setVisibility(View.GONE);
			tvwt.setVisibility(View.GONE);
		}
	}
	/**
	 * Walks the grid's child row views rather than the adapter data; fillGrid sizes the grid to
	 * the row count times a row height. Header values (isFCTB, name, team, game, date) are copied
	 * unchanged into every child's row. Call it only after validation has passed.
	 */
	public void saveData(){
		for (int i = 0; i < griddetails.getChildCount(); i++) {
				ViewGroup row = (ViewGroup) griddetails.getChildAt(i);
				TextView tvchildcode =(TextView)row.findViewById(R.id.tvchildcode);
				RadioButton radiopresent=(RadioButton)row.findViewById(R.id.radiopresent); 
				RadioButton radionotpresent=(RadioButton)row.findViewById(R.id.radionotpresent);
				// 1 means present and 2 means not present; 0 would mean neither, which validation
				// rules out before any save.
				int Present=0;
				if(radiopresent.isChecked()==true){
					Present=1;
				}
				else if(radionotpresent.isChecked()==true){
					Present=2;
				}
				String str1="Select Count(*) from tblLSGChildAttendance where DeleteFlag=1 and UniqueChildLSGCode='"
				+tvchildcode.getText().toString()+"' and AttDate='"+Validate.dayndateConverterWithTime(tv_attdate.getText().toString())+"'";
				
				// Counts live rows for this child and date: 0 inserts a new row with a random
				// LSGCode, the creation time and the current user; any other count updates the
				// existing row in place.
				if(dataProvider.getMaxRecord(str1)==0){
					String LSGCode=Validate.random();
					String vilcode=global.getsGlobalVillage();
					String UniqueChildLSGCode=tvchildcode.getText().toString();
					int FCTB=isFCTB;
					String FCName=et_fcname.getText().toString();
					String TBCode=returnID(spin_tbname);
					String AttDate=Validate.dayndateConverterWithTime(tv_attdate.getText().toString());
					int Game=returnGameID(spinActivity, 56);
					dataProvider.saveLSGAttendance(LSGCode, UniqueChildLSGCode, vilcode, FCTB, FCName, TBCode, AttDate, Game, Present, Validate.getdate(), global.getSglobalUser());
				}else{
					int FCTB=isFCTB;
					String FCName=et_fcname.getText().toString();
					String TBCode=returnID(spin_tbname);
					String AttDate=Validate.dayndateConverterWithTime(tv_attdate.getText().toString());
					int Game=returnGameID(spinActivity, 56);
					String UniqueChildLSGCode=tvchildcode.getText().toString();
					dataProvider.updateLSGAttendance(UniqueChildLSGCode, FCTB, FCName, TBCode, AttDate, Game, Present,Validate.getdate());
				}
			
		}
	}
	
	
	/**
	 * Loads the children registered on or before att_date plus any live attendance for that date,
	 * and passes both lists to DailyLSGAtt_Adapter. The grid height is set to the row count times
	 * the cropselect2 dimension: 12 children at 60 px give 720 px. COMPLEX_UNIT_PX returns the
	 * pixel value unchanged, so only the rounding has any effect.
	 */
	public void fillGrid(String att_date){
		
		String str1 = "select * from tblLCGChildRegistration where DeleteFlag=1" + " and VillageCode='" + global.getsGlobalVillage()
				+ "' and Registrationdate <= '"+att_date+"'";
		ArrayList<HashMap<String, String>> fillall1 = new ArrayList<HashMap<String, String>>();
		fillall1 = dataProvider.getDynamicVal(str1);
		
		String str = "select * from tblLSGChildAttendance where DeleteFlag=1" + " and VillageCode='" + global.getsGlobalVillage()
				+ "' and AttDate='" + att_date + "'";
		ArrayList<HashMap<String, String>> fillall = new ArrayList<HashMap<String, String>>();
		fillall = dataProvider.getDynamicVal(str);

		if(fillall1!=null){
			int totalRow = fillall1.size();
			LayoutParams params = griddetails.getLayoutParams();
			Resources r = getResources();
			int value = Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.cropselect2),
					r.getDisplayMetrics()));
			params.height = totalRow * value;
			griddetails.setLayoutParams(params);
			griddetails.setAdapter(new DailyLSGAtt_Adapter(LSGDailyAttendance.this,
					fillall1,fillall));
		}
	}

	/**
	 * Builds a list with a Select placeholder at position 0, followed by the topic names of the
	 * given type in the current language, so list index i sits at position i + 1. returnGameID and
	 * returnpositionGame use the same offset.
	 */
	public void fillSpinner(Spinner spin,int topictypeid) {
		discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), topictypeid);
		
		int totalRow=discuss.size();
		if (discuss != null) 
		{

			String[] fields = new String[totalRow + 1];
			fields[0] = "Select";
			
			for (int i = 0; i < discuss.size(); i++) 
			{
				fields[i + 1] = discuss.get(i).getTopicDiscussName();
			}
			adapter = new ArrayAdapter<String>(LSGDailyAttendance.this,
					R.layout.customspinner, fields);
			spin.setAdapter(adapter);
			
		}
	}
	
	/**
	 * Uses the same placeholder layout for this village's teams. returnID and returnposition rerun
	 * the identical query and assume the rows come back in the same order.
	 */
	public void fillSpinner(Spinner spin) {
		String str = "select * from mstTeamBalika Where VillageCode='"
				+ global.getsGlobalVillage() + "'";
		ArrayList<HashMap<String, String>> fillall = new ArrayList<HashMap<String, String>>();
		fillall = dataProvider.getDynamicVal(str);

		int totalRow = fillall.size();
		if (fillall != null) {

			String[] fields = new String[totalRow + 1];
			fields[0] = "Select";

			for (int i = 0; i < fillall.size(); i++) {
				fields[i + 1] = fillall.get(i).get("TBName");
			}
			adapter = new ArrayAdapter<String>(LSGDailyAttendance.this,
					android.R.layout.simple_spinner_dropdown_item, fields);
			spin.setAdapter(adapter);
		}
	}
	
	/**
	 * Counts rows with either button checked and tallies present and absent for the save dialog,
	 * then runs its checks in order: activity done by, team (only while its row is visible), a
	 * non-blank date, a game, and every row answered. The first failure shows its alert and
	 * returns 1; if all pass it returns 0. For example, with 10 rows and 9 answered, count is 9,
	 * which differs from 10, so the all-girls alert shows.
	 */
	public int validation() {
		int count=0;
		present=0;
		absent=0;
		for(int i=0; i<griddetails.getChildCount();i++){
			ViewGroup row =(ViewGroup)griddetails.getChildAt(i);
			RadioButton radiopresent=(RadioButton)row.findViewById(R.id.radiopresent);
			RadioButton radionotpresent=(RadioButton)row.findViewById(R.id.radionotpresent);
			if(radiopresent.isChecked()||radionotpresent.isChecked()){
				count++;
			}
			if(radiopresent.isChecked()){
				present=present+1;
			}
			if(radionotpresent.isChecked()){
				absent=absent+1;
			}
		}
		
		if(isFCTB==0){
			Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, getString(R.string.selectactivitydoneby));
			return 1;
		}
		else if(tbltb.getVisibility()==View.VISIBLE && spin_tbname.getSelectedItemPosition()==0){
			Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, getString(R.string.selecttbname));
			return 1;
		}
		else if(tv_attdate.getText().toString().length()==0){
			Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, getString(R.string.selectdate));
			return 1;
		}
		else if(spinActivity.getSelectedItemPosition()==0){
			Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, getString(R.string.selectgame));
			return 1;
		}
		else if(count!=griddetails.getChildCount()){
			Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, getString(R.string.enterallgirl));
			return 1;
		}

		return 0;
	}
	

	/**
	 * Shows a non-cancellable date picker dialog seeded from the date field; its Set button is the
	 * only path that changes the date and reloads the screen.
	 */
	public void datapick() {

		Configuration config = new Configuration();
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());

		datepic = new Dialog(LSGDailyAttendance.this, R.style.datepicker);
		datepic.setCanceledOnTouchOutside(false);
		datepic.setCancelable(false);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepickernew);
		Button btset, btcancle, btclear;
		Button tv_header;
		btset = (Button) datepic.findViewById(R.id.set);
		btcancle = (Button) datepic.findViewById(R.id.cancle);
		btclear = (Button) datepic.findViewById(R.id.clear);
		tv_header = (Button) datepic.findViewById(R.id.tvheading);
		tv_header.setText(getString(R.string.registrationdate));

		btclear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clear and Cancel both empty the date field, so validation will then ask for a
				// date.
				tv_attdate.setText("");
				datepic.dismiss();
			}
		});

		btcancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_attdate.setText("");
				datepic.dismiss();
			}
		});
		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
		// Future days cannot be chosen; with the flag at 1, an earliest day is fixed as well.
		datetext.setMaxDate(System.currentTimeMillis());
		if(iFlagFCTB==1){
			Calendar c = Calendar.getInstance();
			// Only year, month and day are set, so the time of day stays at the current moment.
			c.set(Calendar.YEAR, 2020);
			c.set(Calendar.MONTH, 10);
			c.set(Calendar.DATE, 1);
			datetext.setMinDate(c.getTimeInMillis());	
		}
		
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy",
				java.util.Locale.US);
		Calendar cal2 = Calendar.getInstance(Locale.US);
		// The field is parsed as dd-MM-yyyy; an empty field falls back to today, and a parse
		// failure leaves the calendar at the current moment.
		try {
			if (tv_attdate != null && tv_attdate.getText() != ""
					&& tv_attdate.getText().toString().length() > 0) {

				cal2.setTime(formatter.parse(tv_attdate.getText().toString()));
			} else {
				String dtStart = Validate.getdateCurrent();
				cal2.setTime(formatter.parse(dtStart));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int yr = cal2.get(Calendar.YEAR);
		int mn = cal2.get(Calendar.MONTH);
		int dt = cal2.get(Calendar.DAY_OF_MONTH);
		datetext.init(yr, mn, dt, null);
		btset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String year1 = "0";
				String monthf = "00";
				String day1 = "0";
				String finalmonth = "0";
				String finalday = "0";

				finalday = "0";
				finalmonth = "0";

				// getMonth is zero-based, so this array turns indexes 0 to 11 into two-digit
				// months.
				String monthday[] = { "01", "02", "03", "04", "05", "06", "07",
						"08", "09", "10", "11", "12" };
				int day = datetext.getDayOfMonth();
				// Days below 10 get a leading zero: day 5 with month index 2 yields "05-03-"
				// followed by the year.
				switch (day) {
				case 1:
					finalday = "01";
					break;
				case 2:
					finalday = "02";
					break;
				case 3:
					finalday = "03";
					break;
				case 4:
					finalday = "04";
					break;
				case 5:
					finalday = "05";
					break;
				case 6:
					finalday = "06";
					break;
				case 7:
					finalday = "07";
					break;
				case 8:
					finalday = "08";
					break;
				case 9:
					finalday = "09";
					break;

				default:
					finalday = String.valueOf(day);
					break;
				}
				int month = datetext.getMonth();
				monthf = monthday[month];
				int year = datetext.getYear();
				day1 = finalday;
				year1 = String.valueOf(year);
				String date = day1 + "-" + monthf + "-" + year1;
				// The CheckDates comparison against today gates everything. Without the flag, a
				// date more than 20 days back, as counted by DaybetweenDatesNew, is refused with
				// an alert and the dialog stays open.
				if (Validate.CheckDates(date, Validate.getdateCurrent())) {
					if(iFlagFCTB==1){
					}else{
						if(Validate.DaybetweenDatesNew(date)>20){
							Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता");
							return;	
						}
					}
					if (Validate.CheckDates(date, Validate.getdateCurrent())) {

						// For an accepted date, the field shows dd-MM-yyyy, the dialog closes, and
						// the grid and header reload using the stored date form.
						tv_attdate.setText(date);
						datepic.dismiss();
						fillGrid(Validate.dayndateConverterWithTime(date));
						showData(Validate.dayndateConverterWithTime(date));
					}else{
						Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, "भविष्य की तारीख दर्ज नहीं कर सकते");
						return;
					}

				} else {

					Validate.CustomAlertSaveIntent(LSGDailyAttendance.this, getString(R.string.nofuturedate));
					return;

				}

			}
		});

		datepic.show();

	}
	
	/**
	 * Maps the spinner position back to a TBCode by rereading this village's teams; position 0 or
	 * a failed lookup returns an empty string.
	 */
	public String returnID(Spinner spin){
		String str = "select * from mstTeamBalika Where VillageCode='"+global.getsGlobalVillage()+"'";
		ArrayList<HashMap<String, String>> fillall = new ArrayList<HashMap<String, String>>();
		fillall = dataProvider.getDynamicVal(str);
		String ID="";
		int id = spin.getSelectedItemPosition();
		if (id > 0) {
			try {
				ID = fillall.get(id-1).get("TBCode");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ID;
	}
	
	/**
	 * The inverse of returnGameID: returns the spinner position of the topic whose ID equals code,
	 * or 0 (Select) when none match; with duplicate IDs the last match wins.
	 */
	public int returnpositionGame(int topictypeid,int code) {
ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
		
		int iPosition = 0;
		discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), topictypeid);
		for (int i = 0; i < discuss.size(); i++) {
			if (code == discuss.get(i).getTopicDIscussID()) {
				iPosition = i + 1;
			}
		}
		return iPosition;
	}
	
	/**
	 * Returns the spinner position of the team whose TBCode equals code, or 0 when none match; the
	 * last match wins.
	 */
	public int returnposition(String code) {
		String str = "select * from mstTeamBalika Where VillageCode='"+global.getsGlobalVillage()+"'";
		ArrayList<HashMap<String, String>> fillall = new ArrayList<HashMap<String, String>>();
		fillall = dataProvider.getDynamicVal(str);
		
		int iPosition = 0;
		for (int i = 0; i < fillall.size(); i++) {
			if (code.equals(fillall.get(i).get("TBCode"))) {
				iPosition = i + 1;
			}
		}
		return iPosition;
	}
	
	/**
	 * An empty override means the back key does nothing, so the screen can be left only through
	 * Close, the save dialog's OK, or the restart after a delete.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * A non-cancellable result dialog showing sMsg plus the present and absent totals from the
	 * last validation call; OK is the only way out, and it goes to LSECamp.
	 */
	public void CustomAlertSave(String sMsg) {
		final Dialog dialog = new Dialog(LSGDailyAttendance.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		int layout = R.layout.dialogdailyatt;
		View view = inflater.inflate(layout, null, false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
		
		TextView tv_present=(TextView) dialog.findViewById(R.id.totalpresent);
		TextView tv_absent=(TextView) dialog.findViewById(R.id.totalabsent);
		tv_present.setText("कुल उपस्थित बच्चे : "+present);
		tv_absent.setText("कुल अनुपस्थित बच्चे : "+absent);

		
		txt_alert_message.setText(sMsg);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent in =new Intent(LSGDailyAttendance.this,LSECamp.class);
				finish();
				startActivity(in);
			}
		});
		dialog.show();		
		return;

	}
	
	
	/**
	 * Returns the topic ID at index position - 1 of a freshly fetched topic list; Select, or an
	 * index that throws, leaves the result at 0.
	 */
	public int returnGameID(Spinner spin,int topictypeid){
		ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
		
		discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), topictypeid);
			Integer ID = 0;
			int id=spin.getSelectedItemPosition();	
		     	if(id>0){
			   try {
				   ID = discuss.get(id-1).getTopicDIscussID();
			}
			   catch (Exception e) {
				e.printStackTrace();
    	}
		}
		 return ID;
	}


	/**
	 * Asks for confirmation first; a tap outside or Close dismisses without changes. Submit sets
	 * DeleteFlag to 2 and Is_Edited to 0, so every DeleteFlag=1 query here then skips those rows.
	 */
	public void deleteRecord(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		int layout = R.layout.showpopup;
		View view = inflater.inflate(layout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView tvheading=(TextView)dialog.findViewById(R.id.tvheading);
		Button btn_submit=(Button)dialog.findViewById(R.id.btn_submit);
		Button btn_close=(Button)dialog.findViewById(R.id.btn_close);
		tvheading.setText(getResources().getString(R.string.deleterecord));
		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// soft-delete the attendance of every listed child for the selected date
				for (int i = 0; i < griddetails.getChildCount(); i++) {
					View viewone = griddetails.getChildAt(i);
					ViewGroup row = (ViewGroup)viewone;
					TextView tvchildcode =(TextView)row.findViewById(R.id.tvchildcode);
					String str="Update tblLSGChildAttendance set DeleteFlag=2,Is_Edited=0 where AttDate='"+Validate.dayndateConverterWithTime(tv_attdate.getText().toString())+"' and UniqueChildLSGCode='"+tvchildcode.getText().toString()+"'";
					dataProvider.executeSql(str);
				}
				// Restarting the activity rebuilds the screen from scratch, back on today's date.
				dialog.dismiss();
				Intent in =new Intent(LSGDailyAttendance.this,LSGDailyAttendance.class);
					finish();
					startActivity(in);
				}

		});
		dialog.show();
	}
}
