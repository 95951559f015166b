/*
 * Records one life-skill game session for the current village, taken from the shared Global
 * application object. The form captures who ran it, the team, the date, the child count and the
 * ticked games. onCreate fills the village, user, team spinner and game grid, then calls showData
 * with the date passed in the intent. If a row exists for that date, showData loads it and stores
 * its unique code in Global, which makes saveData update that row instead of inserting a new one.
 * Picking another date reruns showData, and both saving and closing finish this screen and open
 * AddCLLSG.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.adapter.LifeskillAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.mst5Village;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CLLSGActivity extends Activity {
	
	RadioGroup rgfctb;
	RadioButton radiofc,radiotb;
	TextView txtvillagename,et_fcname,tvwt;
	TextView tv_date; 
	EditText et_no;
	Spinner spin_tbname;
	Button btn_save,btn_close;
	GridView lifeskillgamegridView;
	 ArrayAdapter<String> adapter;
	Dialog datepic;
	DatePicker datetext;
	TableRow tblfc,tbltb;
	DataProvider dataProvider;
	Global global;	
	/**
	 * Tracks the radio choice: 0 means none is chosen, 1 shows the tblfc row and locks the date to
	 * today, and 2 shows the team spinner and unlocks the date. The same number is what saveData
	 * stores as the activity-done-by value.
	 */
	int isFCTB=0;
	public ArrayList<MSTtopicDiscuss> discuss=new ArrayList<MSTtopicDiscuss>();
	/**
	 * Holds the comma-joined game IDs; showData loads it from the Game column, and saveData
	 * rebuilds it from the grid.
	 */
	String SGames="";
	public ArrayList<mst5Village> village=new ArrayList<mst5Village>();
	/**
	 * Key date read from the launching intent and passed straight to showData, which matches it
	 * against the EntryDate column.
	 */
	String currentdate="";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout is
		// set afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cllsg);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		TextView tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(R.string.cllsg));	
		dataProvider = new DataProvider(CLLSGActivity.this);
		global = (Global) getApplication();
		
		rgfctb = (RadioGroup) findViewById(R.id.rgfctb);
		radiofc = (RadioButton) findViewById(R.id.radiofc);
		radiotb = (RadioButton) findViewById(R.id.radiotb);
		
		txtvillagename =	(TextView) findViewById(R.id.txtvillagename);
		tv_date=(TextView) findViewById(R.id.tv_date);
		et_no= (EditText) findViewById(R.id.et_no);
		et_fcname= (TextView) findViewById(R.id.et_fcname);
		tvwt=(TextView) findViewById(R.id.tvwt);
		spin_tbname= (Spinner) findViewById(R.id.spin_tbname);
		
		lifeskillgamegridView = (GridView) findViewById(R.id.lifeskillgamegridView);
		btn_save= (Button) findViewById(R.id.btn_save);	
		btn_close= (Button) findViewById(R.id.btn_close);
		tblfc= (TableRow) findViewById(R.id.tblfc);
		tbltb= (TableRow) findViewById(R.id.tbltb);
		
        String villagename=returnVillage(global.getsGlobalVillage());
        txtvillagename.setText(villagename);	
        et_fcname.setText(global.getSglobalUser());	
        tv_date.setText(Validate.getdateCurrent());	
        // The launching intent must carry extras with the key currentDategames, since getExtras()
        // returns null when there are none.
        currentdate=getIntent().getExtras().getString("currentDategames");
        
        tv_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datapick();					
			}
		});
        
        btn_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// validation returns 0 only when every check passes; on any failure it has already
				// shown an alert.
				if(validation()==0){
					saveData();	
				}
					
			}
		});
        
        btn_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() runs before startActivity, so this screen is not left on the back
				// stack.
				Intent i = new Intent(CLLSGActivity.this, AddCLLSG.class);
				finish();
				startActivity(i);
			}
		});
        
        rgfctb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The listener reads both buttons instead of checkedId, and the last branch covers
				// a cleared group.
				if (radiofc.isChecked()) {
					tblfc.setVisibility(View.VISIBLE);
					tbltb.setVisibility(View.GONE);
					isFCTB=1;	
					tv_date.setEnabled(false);
					// Choosing the first option always resets the date field to today.
					tv_date.setText(Validate.getdateCurrent());
				
				} else if (radiotb.isChecked()) {
					tblfc.setVisibility(View.GONE);
					tbltb.setVisibility(View.VISIBLE);
					isFCTB=2;	
					tv_date.setEnabled(true);
				}else{
					tblfc.setVisibility(View.GONE);	
					tbltb.setVisibility(View.GONE);
					isFCTB=0;	
					tv_date.setEnabled(false);
					}
				}
		});
       
        // isFCTB still holds its initial 0 here, so the date starts disabled until showData or the
        // user checks a radio.
        if(isFCTB==1 || isFCTB==0){
        	tv_date.setEnabled(false);
        	}else{
        		tv_date.setEnabled(true);
        	}
        
        // The spinner must be filled before showData, because showData selects a position in it.
        // fillGame("") shows an unticked grid that showData may refill with saved games.
        fillSpinner(spin_tbname);
        fillGame("");
        showData(currentdate);
	}
	
	/**
	 * Runs the checks in order and stops at the first failure, returning 1. The child count must
	 * lie between 5 and 20 inclusive, so "4" is rejected and "20" is accepted.
	 */
	public int validation() {
		if (isFCTB == 0) {
			Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.selectactivitydoneby));
			return 1;
		} else if (tbltb.getVisibility() == View.VISIBLE && spin_tbname.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.selecttbname));
			return 1;
		} else if (tv_date.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.selectdate));
			return 1;
		} else if (et_no.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.enterchildno));
			return 1;
		} else if(et_no.getText().toString().length() > 0 && (Validate.returnintValue(et_no.getText().toString())<5 || Validate.returnintValue(et_no.getText().toString())>20)) {
			Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.entervalidchildno));
			return 1;
		}

		return 0;
	}
	
	/**
	 * Builds SGames as a comma-joined list of the checked game IDs read from the grid's adapter,
	 * so games scrolled out of sight count too.
	 */
	public void saveData(){ 
		SGames="";
	  	   int gamevalue;
	   	   // The adapter's discuss list and ticked array are indexed the same way as the grid
	   	   // count, so index i refers to the same game in both.
	   	   int games=lifeskillgamegridView.getCount();
	   	   int chkgame=0;
	   	   
	   	   
	   	   for(int i = 0; i < games; i++){
	   		   LifeskillAdapter gameAdapter = (LifeskillAdapter) lifeskillgamegridView.getAdapter();
	   		   int gameid = gameAdapter.discuss.get(i).getTopicDIscussID();
	   	
	   		   if(gameAdapter.ticked[i]){
	   			   // chkgame stays 0 until the first ticked game is written, so that ID gets no
	   			   // leading comma; after that it holds the last ID appended.
	   			   if(chkgame==0){
	   				   gamevalue=gameid;
	   				   SGames= String.valueOf(gamevalue);
	   				   chkgame=gamevalue;
	   			   }else{
	   				gamevalue=gameid;
	   				SGames+=","+gamevalue;
	   				chkgame=gamevalue;
	   			   }
	   			   }
	   			   }
	   	   
	   	   // The limit counts characters of the joined string, not games. For example, "3,7" has
	   	   // three characters and is accepted, while "5,12" has four and is rejected.
	   	   if(SGames.trim().length()>3){
	   		   Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.maxgame));
	   	   }else if(SGames.equals("") || SGames.length()==0){
	   		   Validate.CustomAlertSaveIntent(CLLSGActivity.this,getString(R.string.selectgame));
	   	   }else{	   	  
	   	   // A non-empty code in Global means update; it is set by showData when a row exists for
	   	   // the date, or by an earlier save. Otherwise a new random code is generated, stored in
	   	   // Global and inserted with the row.
	   	   if(global.getGlobalUniqueCLLSGCode()!=null && global.getGlobalUniqueCLLSGCode().length()!=0){
	   		dataProvider.updateCLLSG(global.getGlobalUniqueCLLSGCode(), isFCTB, et_fcname.getText().toString(), returnID(spin_tbname), Validate.dayndateConverterWithTime(tv_date.getText().toString()), Validate.returnintValue(et_no.getText().toString()), SGames,Validate.getdate());
	   	   }else{
	   		   	String uniqueCodecllsg=Validate.random();
		   		global.setGlobalUniqueCLLSGCode(uniqueCodecllsg);
	   		   	dataProvider.saveCLLSG(uniqueCodecllsg, global.getsGlobalVillage(), Validate.getdate(), isFCTB, et_fcname.getText().toString(), returnID(spin_tbname), Validate.dayndateConverterWithTime(tv_date.getText().toString()), Validate.returnintValue(et_no.getText().toString()), SGames,global.getSglobalUser());
	   	   }
	   		   // The success dialog's OK button is what leaves this screen.
	   		   CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
	   	   }
	}
	
	public void fillGame(String SGames) {
		// Topics come from the global language ID with the fixed second argument 56. When the
		// result is null or empty, the grid keeps its previous adapter. The SGames argument tells
		// the adapter which games to pre-tick.
		discuss=dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), 56);
		
		if(discuss!=null && discuss.size()>0){
			lifeskillgamegridView.setAdapter(new LifeskillAdapter(CLLSGActivity.this, discuss,SGames));		
		}
	}
	
	public void fillSpinner(Spinner spin){
		// sqlEscapeString quotes the village code as a SQL string literal.
		String ssql = "select * from mstTeamBalika Where VillageCode=" + DatabaseUtils.sqlEscapeString(String.valueOf(global.getsGlobalVillage()));
		ArrayList<HashMap<String, String>> lsttb = new ArrayList<HashMap<String, String>>();
				
		lsttb = dataProvider.getDynamicVal(ssql);

		int j = lsttb.size();

		if (lsttb != null) {
			// Row i of the query becomes spinner position i+1, behind the "Select" entry at 0.
			// returnID and returnposition rerun the same query and rely on this offset.
			String[] test = new String[(j + 1)];
			test[0] = "Select";
			for (int i = 0; i <(lsttb.size()); i++) {
				test[i+1] = lsttb.get(i).get("TBName");
				
			}
			adapter = new ArrayAdapter<String>(CLLSGActivity.this,	android.R.layout.simple_spinner_dropdown_item, test);
			spin.setAdapter(adapter);
		}
	}
	
	/**
	 * Maps the selected spinner position p back to query row p-1 and returns its TBCode. The
	 * result is "" when the placeholder is selected or the lookup throws.
	 */
	public String returnID(Spinner spin){
		String ssql = "select * from mstTeamBalika Where VillageCode=" + DatabaseUtils.sqlEscapeString(String.valueOf(global.getsGlobalVillage()));
		ArrayList<HashMap<String, String>> lsttb = new ArrayList<HashMap<String, String>>();
				
		lsttb = dataProvider.getDynamicVal(ssql);
		String id="";
			try {
				if( spin.getSelectedItemPosition()>0){
			        		id = lsttb.get(spin.getSelectedItemPosition() -1).get("TBCode");
				}else{
					id="";
				}
				return id;
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
	}
	
	// ----- Date picker dialog ----
	public void datapick()
	{
		Configuration config = new Configuration();
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		int mYear;
		int mMonth;
		int mDay;
	// Converts DatePicker's zero-based month to two digits, so getMonth() 0 gives "01".
	final String[] month = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12" };
	datepic = new Dialog(CLLSGActivity.this,
			R.style.datepicker);
	datepic.setCanceledOnTouchOutside(false);
	datepic.setCancelable(false);
	datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	datepic.setContentView(R.layout.datepickernew);
	Button btnset = (Button) datepic.findViewById(R.id.set);
	Button btncancle = (Button) datepic.findViewById(R.id.cancle);
	Button btnclear = (Button) datepic.findViewById(R.id.clear);
	Button tvheading = (Button) datepic.findViewById(R.id.tvheading);
	tvheading.setText(getString(R.string.date));
	// Clear and cancel both empty the field, so validation blocks saving until a date is picked
	// again.
	btnclear.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			tv_date.setText("");
			datepic.dismiss();
		}
	});
	btncancle.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			tv_date.setText("");
			datepic.dismiss();
		}
	});
	
	datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
	// The picker cannot move past today.
	datetext.setMaxDate(System.currentTimeMillis());

	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",
			Locale.US);
	java.util.Calendar mcurrentDate = java.util.Calendar
			.getInstance(Locale.US);
	// The picker opens on the field's date parsed as dd-MM-yyyy, or on today when the field is
	// empty. On a ParseException the calendar keeps the current instant.
	try {
		if (tv_date != null
				&& tv_date.getText()!="" 
				&& tv_date.getText().toString().length() > 0) {
			mcurrentDate.setTime(sdf.parse(tv_date.getText().toString()));
		} else {
			mcurrentDate.setTime(sdf.parse(Validate.getdateCurrent()));
		}
	} catch (ParseException e) {
		e.printStackTrace();
	}
	mYear = mcurrentDate.get(java.util.Calendar.YEAR);
	mMonth = mcurrentDate.get(java.util.Calendar.MONTH);
	 mDay = mcurrentDate.get(java.util.Calendar.DAY_OF_MONTH);
	
	datetext.init(mYear, mMonth, mDay, null);
	btnset.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			String day = "";
			int Day;
		    Day = datetext.getDayOfMonth();
            // Days 1 to 9 are zero-padded, so day 7 with month index 2 produces "07-03-" followed
            // by the year, matching the dd-MM-yyyy pattern.
            if(Day==1||Day==2||Day==3 ||Day==4 ||Day==5 || Day==6 || Day==7 || Day==8 || Day==9 ){
         	   day="0"+Day;
            }else{
         	   day = String.valueOf(Day);
            }
		
			
			int theMonth = datetext.getMonth();
			int theYear = datetext.getYear();
			String dateselected = day+ "-" + month[theMonth] + ""
					+ "-" + String.valueOf(theYear);
		
			// A date that CheckDates rejects against today gets the no-future-date alert. A date
			// more than 20 days back, by DaybetweenDatesNew, gets the fixed alert. Otherwise the
			// date is accepted and the form reloads for it.
			boolean match=Validate.CheckDates(dateselected,Validate.getdateCurrent());
			if (match) { // Validate previous Selected Date & Current Date
			   
				if(Validate.DaybetweenDatesNew(dateselected)> 20){
					 Validate.CustomAlertSaveIntent(CLLSGActivity.this, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता");
				}else{
			
				tv_date.setText(dateselected);
				datepic.dismiss();
				
				// showData receives the date converted by dayndateConverterWithTime, the same
				// conversion saveData applies before storing it.
				showData(Validate.dayndateConverterWithTime(dateselected));
				}
			}else{
				Validate.CustomAlertSaveIntent(CLLSGActivity.this, getString(R.string.nofuturedate));
			}
		}
	});
	datepic.show();
}
	
	/**
	 * Compares Selvillage as a string with each village code from getvillageDashboard, which is
	 * queried with the global village. It returns the first matching name, or "" when none match.
	 */
	public String returnVillage(String Selvillage) {
		  	   String stvill="";	
		  	   
		  	   village=dataProvider.getvillageDashboard(global.getsGlobalVillage(),"0");
		  	 
		  	   for(int i = 0;i<village.size();i++){
		  		   if(String.valueOf(Selvillage).equals(String.valueOf(village.get(i).getVillageCode()))){
		  	         	  stvill = String.valueOf(village.get(i).getVillageName()) ;
		  	         	  break;
		  		   }
		  	   }
		  	 
		  		   return stvill;	  
		     }

		   	public void showData(String date){
		   		// Looks up rows with DeleteFlag=1 for this date and village, and only the first
		   		// row is used.
		   		String ssql="select * from tblCLLSG where DeleteFlag=1 and EntryDate="+DatabaseUtils.sqlEscapeString(String.valueOf(date))+" and VillageCode="+DatabaseUtils.sqlEscapeString(String.valueOf(global.getsGlobalVillage()));
		   		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		   		
		   		list=dataProvider.getDynamicVal(ssql);
		   		if(list.size()>0){
		   			// Storing this code in Global is what turns the next save into an update.
		   			global.setGlobalUniqueCLLSGCode(list.get(0).get("UniqueCLLSGCode"));
		   			// Checking a radio fires the group listener, which sets isFCTB and the row
		   			// visibility. Values other than 1 or 2 leave the radios unchanged.
		   			if(Validate.returnintValue(list.get(0).get("ActivityDoneBy"))==1){
		   				radiofc.setChecked(true);
		   			}else if(Validate.returnintValue(list.get(0).get("ActivityDoneBy"))==2){
		   				radiotb.setChecked(true);
		   			}
		   			spin_tbname.setSelection(returnposition(list.get(0).get("TBCode")));
		   			// The date is set after the radio, because checking the first option
		   			// overwrites the field with today.
		   			tv_date.setText(Validate.dayndateConverterWithTime(list.get(0).get("EntryDate")));
		   			et_no.setText(list.get(0).get("ChildNo"));
		   			SGames=list.get(0).get("Game");
		   			
		   			fillGame(SGames);
		   			// When the stored ActivityDate is not today, the save button and tvwt are
		   			// hidden, so the record can be viewed but not saved.
		   			if(!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(list.get(0).get("ActivityDate")))){
		   				btn_save.setVisibility(View.GONE);
		   				tvwt.setVisibility(View.GONE);
		   			}
		   		}else{
		   			global.setGlobalUniqueCLLSGCode("");
		   			btn_save.setVisibility(View.VISIBLE);
		   			tvwt.setVisibility(View.VISIBLE);
		   			et_no.setText("");
		   			fillGame("");
		   		}
		   	}
		   	
		   	
		   	/**
		   	 * Returns the 1-based spinner position of TBCode, or 0 when nothing matches. If codes
		   	 * repeat, the last match wins.
		   	 */
		   	public int returnposition(String TBCode){
		   		String ssql = "select * from mstTeamBalika Where VillageCode=" + DatabaseUtils.sqlEscapeString(String.valueOf(global.getsGlobalVillage()));
				ArrayList<HashMap<String, String>> lsttb = new ArrayList<HashMap<String, String>>();
						
				lsttb = dataProvider.getDynamicVal(ssql);
				int posi=0;
				for (int i = 0; i < lsttb.size(); i++) {
					  if(TBCode.equals(lsttb.get(i).get("TBCode")))
					  {
					         posi=i+1;   
					  }
					  
				  } 
				return posi;
		   	}
		   	
		    /**
		     * The back key does nothing; the screen is left through close or a successful save.
		     */
		    @Override
	  	  public void onBackPressed() {
		    }
		    
			/**
			 * Only the OK button navigates to AddCLLSG. Touching outside the dialog just dismisses
			 * it.
			 */
			public void CustomAlertSave(String str){
			     Dialog dialog;
			     dialog=new Dialog(CLLSGActivity.this);
			     dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			     LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			     View view = li.inflate(R.layout.dialogoklayout, null, false);
			     dialog.setCanceledOnTouchOutside(true);
			
				dialog.setContentView(view);
				Window window = dialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				TextView txt_alert_message=(TextView)dialog.findViewById(R.id.txt_alert_message);
				txt_alert_message.setText(str);
				Button btn_ok=(Button)dialog.findViewById(R.id.btn_ok);
				btn_ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent i = new Intent(CLLSGActivity.this, AddCLLSG.class);
						finish();
						startActivity(i);
					}
				});
				dialog.show();
			}
}
