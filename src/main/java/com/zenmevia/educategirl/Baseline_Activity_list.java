/*
 * Lists today's TblActivityUpdate_Baseline entries for the village in Global and lets the user
 * add, delete or return home. onCreate forces English, shows today's date and calls showGrid.
 * showGrid counts today's rows to choose the mode passed to DataProvider.gettblActivityBaseline
 * and binds the result with serial numbers. onResume then re-applies any language chosen in
 * Global. DeleteDialog asks for confirmation, and deleteData removes the row and restarts this
 * activity to reload the grid.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevia.adapter.Baseline_Activity_list_Adapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.TblActivityUpdate_Baseline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Baseline_Activity_list extends Activity {
	
	Button btnnew,btnsearch;
	GridView gridreturn;
	ImageView btnMENU;
	TextView date;
	DataProvider dataprovider;
	Global global;
	/**
	 * Holds the rows currently bound to the grid; each showGrid call replaces it.
	 */
	public ArrayList<TblActivityUpdate_Baseline> baselineactivity = new ArrayList<TblActivityUpdate_Baseline>();
	Dialog datepic;
	Locale myLocale;
	DatePicker datetext;
	protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.office_activity_list);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
			TextView txtview=(TextView)findViewById(R.id.tVTitleBarName);
			txtview.setText(getResources().getString(R.string.baselineau));
			btnMENU=(ImageView)findViewById(R.id.btnMENU);
			btnMENU.setBackgroundResource(R.drawable.homewht);
			btnMENU.setVisibility(View.VISIBLE);
			dataprovider=new DataProvider(this);
			global=(Global)getApplication();
			gridreturn = (GridView)findViewById(R.id.griddetails);
			btnnew = (Button)findViewById(R.id.btnNEW);
			date=(TextView)findViewById(R.id.dateactivity);
			// Forces English for both the default Locale and the base resources, and saves "en"
			// under Language in CommonPrefs. The locale-less SimpleDateFormat below and in
			// showGrid then formats with the English default.
			myLocale = new Locale("en");
			
			saveLocale("en");
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config,
			getBaseContext().getResources().getDisplayMetrics());
			
			
			final Calendar c = Calendar.getInstance();
			// Day, month and four-digit year joined by hyphens, with single-digit days and months
			// padded to two digits.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");					    		
			String sCreatedon = sdf.format(c.getTime());
			date.setText(sCreatedon);
			btnnew.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Clears the baseline GUID in Global before Baseline opens, so no earlier
					// entry's GUID is passed on.
					global.setGUID_Baseline("");
					Intent i = new Intent(Baseline_Activity_list.this,Baseline.class);
					finish();
					startActivity(i);
					
				}
			});
			
			btnMENU.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(Baseline_Activity_list.this,Dashboard.class);
					finish();
					startActivity(i);
					
				}
			});
			// Runs last in onCreate, after the locale change and the lookups of dataprovider,
			// global and gridreturn that it relies on.
			showGrid();
		}
	
	
	/**
	 * Stores lang under the key Language in the CommonPrefs preferences; commit writes
	 * synchronously.
	 */
	public  void saveLocale(String lang)
	{
	String langPref = "Language";
	SharedPreferences prefs = getSharedPreferences("CommonPrefs",
	Activity.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString(langPref, lang);
	editor.commit();
	}
	/**
	 * Runs after onCreate and on every return to the screen. Views filled during onCreate keep
	 * their text, because setText stored strings resolved under the earlier locale.
	 */
	protected void onResume() {
		super.onResume();
		global = (Global) getApplication();
		changeLang();
	}

	// Applies the language selected in Global, if any
	public void changeLang() {
		// Takes the language from Global rather than a fixed value, then repeats the onCreate
		// steps: save it, make it the default Locale, update the base resources.
		String lang = ((Global) getApplication()).getsGlobalCHangeLangString();
		// An empty value returns early, leaving the English set in onCreate in place.
		if (lang.equalsIgnoreCase(""))
			return;
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}
	/**
	 * Shows dateval as the message in a transparent-backed dialog; the OK button or a touch
	 * outside closes it.
	 */
	public void Customdateexist(String dateval){
		final Dialog dialog = new Dialog(Baseline_Activity_list.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogview = li.inflate(R.layout.dialogoklayout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogview);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txt=(TextView)dialog.findViewById(R.id.txt_alert_message);
		txt.setText(dateval);
		Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		dialog.show();
	
	
	}
	public void showGrid()
	{
		final Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");					    		
		String sCreatedon = sdf.format(c.getTime());
	// CreatedOn is compared as text, so only rows whose stored value equals today's dd-MM-yyyy
	// string are counted.
	String sBaseline="Select count(*) from TblActivityUpdate_Baseline where CreatedOn='"+sCreatedon+"' and VillageCode='"+global.getsGlobalVillage()+"'";
	int nbaseline=dataprovider.getMaxRecord(sBaseline);
	// A count of zero for today and this village selects mode 1, and any other count selects mode
	// 2; DataProvider decides what each mode returns.
	if(nbaseline==0)
		{
			baselineactivity=dataprovider.gettblActivityBaseline(sCreatedon,1);
		}
	else
		{
			baselineactivity=dataprovider.gettblActivityBaseline(sCreatedon,2);
		}
		// Builds serial numbers for the adapter, so three rows give {1, 2, 3}; a null list gives
		// an empty array and the loop is skipped.
		int[] iNo = new int[baselineactivity != null ? baselineactivity.size() : 0];
		if (baselineactivity != null) {
			if (baselineactivity != null && baselineactivity.size() > 0) {
				for (int i = 0; i < baselineactivity.size(); i++) {
					iNo[i] = i + 1;
				}
			}
		}
		Baseline_Activity_list_Adapter customIndicatorAdapter = new Baseline_Activity_list_Adapter(this,baselineactivity, iNo);
		gridreturn.setAdapter(customIndicatorAdapter);
	}
	public void DeleteDialog(final String ActivityUpdateID) {
		final Dialog dialog = new Dialog(Baseline_Activity_list.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogview = li.inflate(R.layout.dialog_layout, null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogview);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView textView = (TextView) dialog.findViewById(R.id.txt_alert_message);
		textView.setText(getResources().getString(R.string.douwanttodel));
		((TextView) dialog.findViewById(R.id.btn_no)).setText(getResources()
				.getString(R.string.no));
		Button btn = (Button) dialog.findViewById(R.id.btn_yes);

		// Yes deletes the entry with the given ActivityUpdateID and closes the dialog, while No or
		// a touch outside only closes it.
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteData(ActivityUpdateID);
				
				dialog.dismiss();

			}
		});

		Button btndismiss = (Button) dialog.findViewById(R.id.btn_no);
		
		btndismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	/**
	 * Deletes through DataProvider, clears the Global GUID, then restarts this activity so
	 * onCreate and showGrid rebuild the grid from the database.
	 */
	public void deleteData(String guid){
		dataprovider.DeleteBookBaseline(guid);
		global.setGUID_Baseline("");
		Intent intent = new Intent(Baseline_Activity_list.this,Baseline_Activity_list.class);
		finish();
		startActivity(intent);
	}
	
	/**
	 * The empty body keeps the back key from closing the list.
	 */
	public void onBackPressed()
	{
		
	}
	}
