/*
 * Android screen for entering or editing one village activity record: meeting type, agenda topics,
 * participant counts, yes/no flags, activity date and village. On create it fills the meeting-type
 * and village spinners from the DataProvider and loads the record whose ID the Global application
 * object holds into the fields. The meeting-type listener, attached in onResume, shows the GSS, MM
 * or other section by lookup code. Submitting reads every field and the checked grid rows, then
 * inserts a new row under the next Uid or updates the row named by Global. Spinner positions are
 * list index plus one, because position 0 is a "Select" entry.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.Tbl_MobileVillageActivityUpdate;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.mst5Village;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class VillageActivityUpdate extends Activity {

	//textbox and button
	TextView tVTitleBarName,date,tvmeetingidrefrencevalu;
	Button btnscrolldown, btnscrollup,btn_sumit,btn_close;
	
	//Spinner
	Spinner spin_meetingtype,spin_villages;
	/**
	 * sValues, sValues2 and sValues3 keep the agenda strings loaded by showdataVillageActivity.
	 * sValuescommcat keeps the loaded community-contact string, which saveData uses as its
	 * starting value when no contact row is checked.
	 */
	String  sValues = "",sValues2 = "",sValues3 = "",sValuescommcat="",
			AgendaGSS="",AgendaMM = "",AgendaOther="";
	/**
	 * Meeting type codes for the three sections. They are loaded from the stored record and
	 * overwritten in saveData only for the section chosen in the spinner; a value of 0 means not
	 * set.
	 */
	int  MeetingTypeIDGSS=0,MeetingTypeIDMM=0,MeetingTypeIDother=0;
	
	//EditText
	EditText maleprest,maleprestMM,femalprestMM,femalprest,maleprestother,femalprestother,
	houeholdcover,othercommmeeting;
	
	//Checkbox
	CheckBox checktbprest,checktbprestMM,checktbprestother,checkdistrict,checkblock,
	checkhandsupport,checktbhand,checkvillageprofile,checkfcabsentother,checkfcabsentMM,checkfcabsentgss;
	
    //Classes
	Global g;
	Dialog datepic;
	DatePicker datetext;
	DataProvider dataprovider;
	ScrollView scrollview6;
	ArrayAdapter<String> adapter;
		
	
	//Datatable
	public ArrayList<Tbl_mstLookup> lookup = new ArrayList<>();
	public ArrayList<MSTtopicDiscuss> topicDiscuss = new ArrayList<>();
	public ArrayList<MSTtopicDiscuss> topicDiscuss1 = new ArrayList<>();
	public ArrayList<Tbl_MobileVillageActivityUpdate> villageactivity = new ArrayList<>();
	/**
	 * Shared list that several methods replace. fillVillagespinner loads the district's villages
	 * into it, while returnVillageid and returnvillage reload it from getmst5Villagecommob before
	 * indexing.
	 */
	public ArrayList<mst5Village> village= new  ArrayList<>();
	
	
	//Gridview
	public GridView topicdiscussGridView,mmGridView,otherGridView,commcontactGridView;
	
	//Linearlayout
	LinearLayout linearlayoutother,meetingtypelinearlayoutMM,meetingtypelinearlayoutGSS;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise Android throws when
		// the content is added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.villageactivityupdate);
        
		
		
		// Installs the custom title layout. The title TextView can only be found after this call,
		// because it lives in R.layout.title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(R.string.villageau));
		
		dataprovider = new DataProvider(this);
		// The Global application object supplies the language ID, district, village code and
		// current record ID that this screen reads, and it receives the new ID after a first save.
		g = ((Global) getApplication());
        
		scrollview6 = (ScrollView) findViewById(R.id.scrollView1);
		btnscrolldown = (Button) findViewById(R.id.scrolldown);
		btnscrollup = (Button) findViewById(R.id.scrollup);
		
		//Checkbox
		checkfcabsentgss = (CheckBox) findViewById(R.id.checkfcabsentgss);
		checkfcabsentMM = (CheckBox) findViewById(R.id.checkfcabsentMM);
		checkfcabsentother = (CheckBox) findViewById(R.id.checkfcabsentother);
		//Spinner
		spin_meetingtype=(Spinner)findViewById(R.id.meetingtype);
		spin_villages=(Spinner)findViewById(R.id.villages);
		
		//edittext
		maleprest = (EditText) findViewById(R.id.maleprest);
		maleprestMM = (EditText) findViewById(R.id.maleprestMM);
		femalprestMM = (EditText) findViewById(R.id.femalprestMM);
		femalprest = (EditText) findViewById(R.id.femalprest);
		maleprestother = (EditText) findViewById(R.id.maleprestother);
		femalprestother = (EditText) findViewById(R.id.femalprestother);
		othercommmeeting = (EditText) findViewById(R.id.othercommmeeting);
		houeholdcover = (EditText) findViewById(R.id.houeholdcover);
		
		//CheckBox
		checkvillageprofile = (CheckBox) findViewById(R.id.checkvillageprofile);
		checktbhand = (CheckBox) findViewById(R.id.checktbhand);
		checkhandsupport = (CheckBox) findViewById(R.id.checkhandsupport);
		checkblock = (CheckBox) findViewById(R.id.checkblock);
		checkdistrict = (CheckBox) findViewById(R.id.checkdistrict);
		checktbprest = (CheckBox) findViewById(R.id.checktbprest);
		checktbprestMM = (CheckBox) findViewById(R.id.checktbprestMM);
		checktbprestother = (CheckBox) findViewById(R.id.checktbprestother);
		//textview
		tvmeetingidrefrencevalu =(TextView) findViewById(R.id.meetingidrefrencevalu);
		date =(TextView) findViewById(R.id.dateactivity);
		spin_villages.setClickable(false);
		//Gridview
		topicdiscussGridView = (GridView) findViewById(R.id.cssGridView);
		mmGridView=(GridView) findViewById(R.id.mmGridView);
		otherGridView=(GridView) findViewById(R.id.otherGridView);
		commcontactGridView=(GridView) findViewById(R.id.commcontactGridView);
		
		//Button
		btn_sumit = (Button) findViewById(R.id.btn_sumit);
		btn_close = (Button) findViewById(R.id.btn_close);
		
		//Linearlayout view
		linearlayoutother = (LinearLayout) findViewById(R.id.meetingtypelinearlayoutother);
		meetingtypelinearlayoutMM = (LinearLayout) findViewById(R.id.meetingtypelinearlayoutMM);
		meetingtypelinearlayoutGSS = (LinearLayout) findViewById(R.id.meetingtypelinearlayoutGSS);
		
		
		// The two scroll buttons swap visibility, so only the one pointing the other way is shown
		// after a jump.
		btnscrolldown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				//Scroll view Down Button Calling
				scrollview6.fullScroll(ScrollView.FOCUS_DOWN);
				btnscrollup.setVisibility(View.VISIBLE);
				btnscrolldown.setVisibility(View.GONE);
			}
		});
		btnscrollup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Scoll View Up Button Calling
			scrollview6.fullScroll(ScrollView.FOCUS_UP);
			btnscrollup.setVisibility(View.GONE);
			btnscrolldown.setVisibility(View.VISIBLE);
			}
		});
		
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Configuration configuration = new Configuration();
				getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
				
				// A fresh dialog is built on every tap of the date field and kept in datepic, so
				// the inner listeners can dismiss it.
				datepic = new Dialog(v.getContext(), R.style.CustomTheme1);
				Window datedialog = datepic.getWindow();
				datedialog.setLayout(350, 350);
				datedialog.requestFeature(Window.FEATURE_NO_TITLE);
				datepic.setContentView(R.layout.datepicker);
				Button setBtn=(Button)datepic.findViewById(R.id.set);
				Button cancelbtn=(Button)datepic.findViewById(R.id.cancle);
				Button btnedtokclear=(Button)datepic.findViewById(R.id.clear);
				
				// Clear empties the date field and closes the dialog, so a later saveData stores
				// an empty ActivityDate.
				btnedtokclear.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						date.setText("");
						datepic.dismiss();
					}
				});
				
				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						datepic.dismiss();
					}
				});

				    datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
					// Capping the picker at the current time stops dates in the future from being
					// chosen.
					datetext.setMaxDate(System.currentTimeMillis());
					// When the field already shows a date, the picker is initialised from
					// Calendar, which gives today's year, month and day rather than the date shown
					// in the field.
					if (date!=null && date.getText()!="") {
						if (date.getText().toString()
								.length() > 0) {
							SimpleDateFormat write = new SimpleDateFormat(
									"dd-MM-yyyy", Locale.US);
							Calendar calendar = Calendar
									.getInstance(Locale.US);
							int year = calendar.get(Calendar.YEAR);
							int month = calendar.get(Calendar.MONTH);
							int date = calendar.get(Calendar.DAY_OF_MONTH);
							datetext.init(year, month, date, null);
						}
					}

					setBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// DatePicker months are 0-based, so the month value indexes this array
							// directly: index 2 gives "March".
							String[] arr = new String[] { "Jan", "Feb",
									"March", "April", "May", "June", "July",
									"August", "Sep", "Oct", "Nov", "Dec" };
							int day = datetext.getDayOfMonth();
							int month = datetext.getMonth();
							int year = datetext.getYear();
							// Builds the text day-name-year, for example day 7 with month index 8
							// gives "7-Sep-" followed by the year. saveData stores this exact
							// text.
							String valuuee = day + "-" + arr[month] + "-" + year;
							date.setText(valuuee);
							Calendar c = Calendar.getInstance();
							c.get(Calendar.YEAR);
							c.get(Calendar.MONTH);
							month += 1;
							c.get(Calendar.DAY_OF_MONTH);
							if (c.get(Calendar.MONTH) + 1 > month) {
								Integer.valueOf(year);
							} else {
								Integer.valueOf(year);		
							}
						datepic.dismiss();
					}
				});
				datepic.show();
			}
		});


		// saveData runs before the success dialog. If it throws, for example from Integer.valueOf
		// on non-numeric count text, the dialog is not shown.
		btn_sumit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
				saveData();
				 CustomAlertSave(getResources()
								.getString(R.string.savesuccessfully));
			 
			}
		});
	
		
		btn_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list screen is started and this one finished, so back navigation does not
				// return here.
				Intent in = new Intent(VillageActivityUpdate.this,Village_Update_List.class);
				finish();
				startActivity(in);
				
			}
		});
		
		// The spinners must have adapters before showdataVillageActivity selects the village by
		// position and before the stored meeting type is selected by position.
		fillCombo("ME",spin_meetingtype);
		fillVillagespinner();
		showdataVillageActivity();
		// Restores the stored meeting type, so the first selection event shows its section.
		int storedMeetingCode = MeetingTypeIDGSS > 0 ? MeetingTypeIDGSS
				: (MeetingTypeIDMM > 0 ? MeetingTypeIDMM : MeetingTypeIDother);
		if (storedMeetingCode > 0) {
			spin_meetingtype.setSelection(returnposition("ME", storedMeetingCode));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is set on each resume, replacing the previous one, so only one handler is
		// ever attached.
		spin_meetingtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
                    if(position > 0){
                    	// The lookup list is reloaded so that position minus one indexes the same
                    	// list order that fillCombo used to build the spinner entries.
                    	lookup=dataprovider.getTbl_mstLookup("ME",g.getiGlobalLangID());
    				if (lookup.get(position-1).getLookupCode()==1) {
    					//GSS Layout will visible
    					meetingtypelinearlayoutGSS.setVisibility(View.VISIBLE);
    					linearlayoutother.setVisibility(View.GONE);
    					meetingtypelinearlayoutMM.setVisibility(View.GONE);
    				} else if (lookup.get(position-1).getLookupCode()==2) {
    					//MM Layout will visible
    					linearlayoutother.setVisibility(View.GONE);
    					meetingtypelinearlayoutMM.setVisibility(View.VISIBLE);
    					meetingtypelinearlayoutGSS.setVisibility(View.GONE);
    				}else if (lookup.get(position-1).getLookupCode()==3) {
    					//Other Layout will visible
    					linearlayoutother.setVisibility(View.VISIBLE);
    					meetingtypelinearlayoutMM.setVisibility(View.GONE);
    					meetingtypelinearlayoutGSS.setVisibility(View.GONE);
    				}
                 		// Refills the fields from the record whose ID Global holds, if such a
                 		// record exists, after the matching section is shown.
                 		showdataVillageActivity();
                    }else{
                  	//Other Layout will gone
					linearlayoutother.setVisibility(View.GONE);
					meetingtypelinearlayoutMM.setVisibility(View.GONE);
					meetingtypelinearlayoutGSS.setVisibility(View.GONE);
					othercommmeeting.setText("");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	}
	
	//========= Alert Dialog ===============
		public void CustomAlertSave(String strMessage) {
			// One-button message dialog. Both OK and a tap outside close it, and nothing else
			// happens afterwards.
			final Dialog dialog = new Dialog(VillageActivityUpdate.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View view = inflater.inflate(R.layout.dialogoklayout, null, false);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			TextView txt_alert_message = (TextView) dialog
					.findViewById(R.id.txt_alert_message);
			Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

			txt_alert_message.setText(strMessage);

			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

		}
		
		/**
		 * Fills a spinner with "Select" followed by the description of each lookup row for the
		 * given code and the current language. The shared lookup field keeps this list for later
		 * index lookups.
		 */
		public void fillCombo(String strlook, Spinner spin) {
			
			lookup = dataprovider.getTbl_mstLookup(strlook,g.getiGlobalLangID());

			int iSize = lookup.size();
			if (lookup != null) {
		    // One extra slot holds "Select", so spinner position p maps to lookup index p - 1.
		    String modeName[] = new String[iSize + 1];
				modeName[0] = "Select";
			for (int i = 0; i < lookup.size(); i++)
					modeName[i + 1] = lookup.get(i).getDescription();
				adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, modeName);
		
				spin.setAdapter(adapter);
			}
			
		}
		
		
		//Spinner for Village 
		public void fillVillagespinner() {
			// Loads the villages of the Global district and preselects the Global village.
			village = dataprovider.getmst5Village(g.getsGlobalDistrict(),"0");

			int iSize = village.size();
			
		    String modeName[] = new String[iSize + 1];
			int checkid[] = new int[iSize];
			
			modeName[0] = "Select";
			// Defaults to position 1, the first village, when no code matches or Global has no
			// village.
			int checkselect = 1;
			for (int i = 1; i <modeName.length; i++) {
				modeName[i] = village.get(i - 1).getVillageName();
				if(g.getsGlobalVillage()!=null){
					if (village.get(i - 1).getVillageCode().equalsIgnoreCase(g.getsGlobalVillage())) {
						checkselect = i;
				}
				}
			}
			adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, modeName);
	        spin_villages.setAdapter(adapter);

			// An empty list has only the "Select" entry, so position 1 would not exist.
			if (village.size() > 0) {
				spin_villages.setSelection(checkselect);
			}

			// The listener does nothing; the village is read only in saveData through the selected
			// position.
			spin_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		}
		/**
		 * Converts a spinner position into a lookup code. For example, position 2 returns the code
		 * of lookup row 1, and position 0 ("Select") returns 0.
		 */
		public int returnID(String lookup1, int pos) {
			lookup = dataprovider.getTbl_mstLookup(lookup1,g.getiGlobalLangID());
			return (pos > 0)
					? lookup.get(pos - 1).getLookupCode()
					: 0;
		}
		/**
		 * Converts a position into a village code using the getmst5Villagecommob list, with
		 * position minus one as the index and "" for position 0.
		 */
		public String returnVillageid(int pos){
			village =dataprovider.getmst5Villagecommob();
			return (pos > 0)?village.get(pos - 1).getVillageCode():"";
		}
		
		/**
		 * Gathers every field into local values, then inserts or updates one row through the
		 * DataProvider. Agenda and contact strings are built from the checkbox rows of the grids.
		 */
		public void  saveData(){			
			//for CSS
			topicdiscussGridView=(GridView)findViewById(R.id.cssGridView);
			mmGridView=(GridView)findViewById(R.id.mmGridView);
            otherGridView=(GridView)findViewById(R.id.otherGridView);
			
            int count = 0;
            // getChildCount counts the item views the GridView currently holds, so only those rows
            // are read.
            count = topicdiscussGridView.getChildCount();
            int gridid=0;
    		for (int i = 0; i < count; i++) {
    		ViewGroup viewG = (ViewGroup) topicdiscussGridView.getChildAt(i);
            TextView tvnocss=(TextView) viewG.findViewById(R.id.gridcommobfillid1);             	
			CheckBox Chkinitialresouchessss = (CheckBox) viewG.findViewById(R.id.chkdiscuss);
			if(Chkinitialresouchessss.isChecked()){
				// The first checked row starts the string and each later one is appended with a
				// comma, so checked rows 3 and 7 give "3,7". With no row checked, AgendaGSS keeps
				// its previous value.
				if(gridid==0){
					gridid=Integer.valueOf(tvnocss.getText().toString());
					AgendaGSS=String.valueOf(gridid);
					}
					else{
					    gridid=Integer.valueOf(tvnocss.getText().toString());
					 AgendaGSS=AgendaGSS+","+gridid;
				}
            }
    		}
    		
    		// Empty count fields are stored as 0. Non-numeric text makes Integer.valueOf throw
    		// NumberFormatException.
    		int MaleParticipantsCountGSS = 0;
    		if(maleprest.getText().toString().length()>0){
    			MaleParticipantsCountGSS = Integer.valueOf(maleprest.getText().toString());
    		}
    		int FemaleParticipantCountGSS = 0 ;
    		if(femalprest.getText().toString().length()>0){
    			FemaleParticipantCountGSS = Integer.valueOf(femalprest.getText().toString());
    		}
    		int  tbprest = 0;
    		if(checktbprest.isChecked()){
    			tbprest = 1 ;
    		}
    		// Each checkbox becomes 1 when checked and 0 otherwise. The same pattern is used for
    		// every flag below.
    		int FcAbsentGSS = 0;
    		if(checkfcabsentgss.isChecked()){
    			FcAbsentGSS = 1;
    		}
    		//For Mothers Meetings
    		
    		int countt = 0;
    		countt = mmGridView.getChildCount();
    		int Meetingsid=0;
    		for (int j = 0; j < countt; j++) {
    		ViewGroup viewgh = (ViewGroup) mmGridView.getChildAt(j);
            TextView tvMeetings=(TextView) viewgh.findViewById(R.id.gridcommobfillid2);          	  
			CheckBox ChkMeetings = (CheckBox) viewgh.findViewById(R.id.chkdiscuss);
			if(ChkMeetings.isChecked()){
				if(Meetingsid==0){
					Meetingsid=Integer.valueOf(tvMeetings.getText().toString());
					AgendaMM=String.valueOf(Meetingsid);
					}else{
						Meetingsid=Integer.valueOf(tvMeetings.getText().toString());
					    AgendaMM=AgendaMM+","+Meetingsid;
			          }
             }
    		}		
    		int MaleParticipantsCountMM = 0;
    		if(maleprestMM.getText().toString().length()>0){
    			MaleParticipantsCountMM =Integer.valueOf(maleprestMM.getText().toString());
    		}
    		int FemaleParticipantsCountMM = 0;
    		if(femalprestMM.getText().toString().length()>0){
    		   FemaleParticipantsCountMM = Integer.valueOf(femalprestMM.getText().toString());
    		}
    		int tbprestMM = 0;
    		if(checktbprestMM.isChecked()){
    			tbprestMM = 1;
    		}
    		int FcAbsentMM = 0;
    		if(checkfcabsentMM.isChecked()){
    			FcAbsentMM =1;
    		}
    		//For Other(Meeting)
    		int  countopt = 0;
    		countopt = otherGridView.getChildCount();
    		int Othermeetingsid=0;
    		int TbPrestOther = 0;
    		for (int l = 0; l < countopt; l++) {
    		ViewGroup viewothers = (ViewGroup) otherGridView.getChildAt(l);
            TextView tvothermeetings=(TextView) viewothers.findViewById(R.id.gridcommobfillid3);          	  
			CheckBox Chkothermeetings = (CheckBox) viewothers.findViewById(R.id.chkdiscuss);
			if(Chkothermeetings.isChecked()){
				if(Othermeetingsid==0){
					Othermeetingsid=Integer.valueOf(tvothermeetings.getText().toString());
					AgendaOther=String.valueOf(Othermeetingsid);
					}//end of if
					else{
				    Othermeetingsid=Integer.valueOf(tvothermeetings.getText().toString());
					 AgendaOther=AgendaOther+","+Othermeetingsid;
				}
                  }
    		}
             if(checktbprestother.isChecked()){
            	 TbPrestOther=1;
             }
    		int MaleParticipantsCountOther = 0;
    		if(maleprestother.getText().toString().length()>0){
    			MaleParticipantsCountOther = Integer.valueOf(maleprestother.getText().toString());
    		}
    		int FemalePrestCountOther = 0;
    		if(femalprestother.getText().toString().length()>0){
    			FemalePrestCountOther = Integer.valueOf(femalprestother.getText().toString());
    		}
    		int Fcabsentother = 0;
    		if(checkfcabsentother.isChecked()){
    			Fcabsentother = 1;
    		}
    		String OtherCommuntMeeting = othercommmeeting.getText().toString();
    		// Only the ID of the selected section is refreshed from the lookup. The other two keep
    		// their loaded or earlier values, and position 0 changes none of them.
    		if(spin_meetingtype.getSelectedItemPosition() == 1){
    			MeetingTypeIDGSS = returnID("ME", spin_meetingtype.getSelectedItemPosition());
    			
    		}else if(spin_meetingtype.getSelectedItemPosition() == 2){
    			MeetingTypeIDMM = returnID("ME", spin_meetingtype.getSelectedItemPosition());
    		}else if(spin_meetingtype.getSelectedItemPosition() == 3){
    			MeetingTypeIDother = returnID("ME", spin_meetingtype.getSelectedItemPosition());
    		}
    		// The saved date is the one shown in the date field, picked or loaded by
    		// showdataVillageActivity.
    		String ActivityDate = date.getText().toString();
    		int  Door2DoorSurvey = 0;
    		if(houeholdcover.getText().toString().length()>0){
    			Door2DoorSurvey = Integer.valueOf(houeholdcover.getText().toString());
    		}
    		String VillageCode="";
    		// With "Select" chosen, VillageCode stays "".
    		if(spin_villages.getSelectedItemPosition()>0){
    			VillageCode=returnVillageid(spin_villages.getSelectedItemPosition());
    		}
    		int Villageprofile = 0 ;
    		if(checkvillageprofile.isChecked()){
    			Villageprofile = 1;
    		}
    		int TbHandHolding = 0;
    		if(checktbhand.isChecked()){
    			TbHandHolding = 1;
    		}
    		int HandHoldingSupport = 0;
    		if(checkhandsupport.isChecked()){
    			HandHoldingSupport = 1;
    		}
    		int MeetingBlock = 0;
    		if(checkblock.isChecked()){
    			MeetingBlock =1;
    		}
    		int MeetingDist = 0 ;
    		if(checkdistrict.isChecked()){
    			MeetingDist = 1;
    		}
    		//Community Contacts
    		int count5 = commcontactGridView.getChildCount();
    		int Communitycontact=0;
    		// Starts from the loaded contact string, so the stored contacts are saved again when
    		// no contact row is checked.
    		String CommuntiesContact = sValuescommcat;
    		for (int k = 0; k < count5; k++) {
    		ViewGroup viewg3 = (ViewGroup) commcontactGridView.getChildAt(k);
            TextView tvcommuncov=(TextView) viewg3.findViewById(R.id.gridcommobfillid);          	  
			CheckBox Chkcommuncontact = (CheckBox) viewg3.findViewById(R.id.chkdiscuss);
			if(Chkcommuncontact.isChecked()){
				if(Communitycontact==0){
					Communitycontact=Integer.valueOf(tvcommuncov.getText().toString());
					CommuntiesContact=String.valueOf(Communitycontact);
					}
					else{
					    Communitycontact=Integer.valueOf(tvcommuncov.getText().toString());
					    CommuntiesContact=CommuntiesContact+","+Communitycontact;
				  }
                            }}
    		// A missing or empty ID in Global means a new record, which is inserted; otherwise the
    		// row with that ID is updated.
    		if(g.getVillageActivityUpdateID() == null || g.getVillageActivityUpdateID().length()==0 ){
	 		int maxId=dataprovider.getMaxRecord("select  max(Uid) from MobileVillageActivityUpdate");
			// The new ID is the current maximum Uid plus one, so a maximum of 41 gives 42.
			int newId = maxId + 1;
			 String id = String.valueOf(newId);
			 // Storing the new ID in Global makes any later submit on this screen update the same
			 // row instead of inserting again.
			 g.setVillageActivityUpdateID(id);
			 String UserdNeWId = String.valueOf(newId);	
			 dataprovider.getSaveVillageActivity(String.valueOf(UserdNeWId), MeetingTypeIDGSS, MeetingTypeIDMM, MeetingTypeIDother, AgendaGSS, AgendaMM, AgendaOther, MaleParticipantsCountGSS, MaleParticipantsCountMM, MaleParticipantsCountOther, FemaleParticipantCountGSS, FemaleParticipantsCountMM, FemalePrestCountOther, OtherCommuntMeeting, CommuntiesContact, Door2DoorSurvey, Villageprofile, TbHandHolding, HandHoldingSupport, MeetingBlock,MeetingDist, ActivityDate, VillageCode,tbprest,tbprestMM,TbPrestOther,FcAbsentGSS,FcAbsentMM,Fcabsentother);	
		}else{
			String UserdNeWId = String.valueOf(g.getVillageActivityUpdateID());
		   dataprovider.getVillageActivityUpdate(String.valueOf(UserdNeWId), MeetingTypeIDGSS, MeetingTypeIDMM, MeetingTypeIDother, AgendaGSS, AgendaMM, AgendaOther, MaleParticipantsCountGSS, MaleParticipantsCountMM, MaleParticipantsCountOther, FemaleParticipantCountGSS, FemaleParticipantsCountMM, FemalePrestCountOther, OtherCommuntMeeting, CommuntiesContact, Door2DoorSurvey, Villageprofile, TbHandHolding, HandHoldingSupport, MeetingBlock, MeetingDist, ActivityDate, VillageCode,tbprest,tbprestMM,TbPrestOther,FcAbsentGSS,FcAbsentMM,Fcabsentother);
		}
    		
			
		}
		/**
		 * Loads the record named by the Global ID and copies its first row into the fields and the
		 * agenda, contact and meeting-type fields. Nothing changes when no row is returned.
		 */
		public void showdataVillageActivity(){
			villageactivity=dataprovider.getTbl_MobileVillage(g.getVillageActivityUpdateID());
			if(villageactivity!= null && villageactivity.size()>0){
				// The village spinner position comes from returnvillage, which searches the
				// getmst5Villagecommob list.
				spin_villages.setSelection(returnvillage(String.valueOf(villageactivity.get(0).getVillageCode())));
				date.setText(String.valueOf(villageactivity.get(0).getActivityDate()));
				MeetingTypeIDGSS =villageactivity.get(0).getMeetingTypeIDGSS();
				MeetingTypeIDMM  = villageactivity.get(0).getMeetingTypeIDMM();
				MeetingTypeIDother = villageactivity.get(0).getMeetingTypeIDOthers();
				sValues = String.valueOf(villageactivity.get(0).getAgendaGSS());
				AgendaGSS =sValues;
				// A stored count of 0 or less shows as an empty field. saveData turns an empty
				// field back into 0.
				if (villageactivity.get(0).getPeopleMaleGSS() > 0 ) {
					maleprest.setText(String.valueOf(villageactivity.get(0).getPeopleMaleGSS()));
				}
				else {
					maleprest.setText("");
				}
				if (villageactivity.get(0).getPeopleFemaleGSS() > 0) {
					femalprest.setText(String.valueOf(villageactivity.get(0).getPeopleFemaleGSS()));
				}
				else{
					femalprest.setText("");
				}
				sValues2 = String.valueOf(villageactivity.get(0).getAgendaMM());
				AgendaMM = sValues2;
				if ( villageactivity.get(0).getPeopleMaleMM() > 0) {
					maleprestMM.setText(String.valueOf(villageactivity.get(0).getPeopleMaleMM()));
				}
				else {
					maleprestMM.setText("");
				}
				if (villageactivity.get(0).getPeopleFemaleMM() > 0) {
					femalprestMM.setText(String.valueOf(villageactivity.get(0).getPeopleFemaleMM()));
				}
				else{
					femalprestMM.setText("");
				}
				sValues3 = String.valueOf(villageactivity.get(0).getAgendaOthers());
					AgendaOther =  sValues3;
					if (villageactivity.get(0).getPeopleMaleOthers() > 0 ) {
					maleprestother.setText(String.valueOf(villageactivity.get(0).getPeopleMaleOthers()));
				}
				else{
					maleprestother.setText("");
				}
				if (villageactivity.get(0).getPeopleFemaleOthers() > 0) {
					femalprestother.setText(String.valueOf(villageactivity.get(0).getPeopleFemaleOthers()));
				}
				else {
					femalprestother.setText("");
				}
				// The other-meeting text is set directly from the record without a null check.
				othercommmeeting.setText(villageactivity.get(0).getOtherCommunityMeeting());
				// The contact string is taken only when it is non-null and non-empty; otherwise
				// sValuescommcat keeps its earlier value.
				if (villageactivity.get(0).getCommunityContact() !=null) {
					    if (villageactivity.get(0).getCommunityContact().length() >0) {
					    	sValuescommcat = String.valueOf(villageactivity.get(0).getCommunityContact());
					    }
				}
				if (villageactivity.get(0).getDoor2doorSurvey() > 0 ) {
					houeholdcover.setText(String.valueOf(villageactivity.get(0).getDoor2doorSurvey()));
				}else {
					houeholdcover.setText("");
				}
				// Checkboxes are only ever ticked here when the stored flag is 1 and are never
				// cleared. A box ticked before this reload stays ticked.
				if (villageactivity.get(0).getTBPresentGSS() == 1) {
					   checktbprest.setChecked(true);
				}
				 if (villageactivity.get(0).getTBPresentMM() ==1) {
					 checktbprestMM.setChecked(true);
				 }
				 if (villageactivity.get(0).getTBPresentOthers() == 1) {
					 checktbprestother.setChecked(true);
				 }
				if (villageactivity.get(0).getVillageProfile() == 1) {
					checkvillageprofile.setChecked(true);
				}
				if (villageactivity.get(0).getTBHandHolding() == 1) {
					checktbhand.setChecked(true)	;
				}
				if (villageactivity.get(0).getHandHoldingSupport()== 1 ) {
					checkhandsupport.setChecked(true);
				}
				if (villageactivity.get(0).getMeetingBlock() == 1) {
					checkblock.setChecked(true);
				}
				if (villageactivity.get(0).getMeetingDistrict() == 1) {
					checkdistrict.setChecked(true);
				}
				// The stored FC flags drive the fc-absent checkboxes of each section.
				if(villageactivity.get(0).getFCPresentGSS() == 1 ){
					checkfcabsentgss.setChecked(true);
				}
				if(villageactivity.get(0).getFCPresentMM() == 1){
					checkfcabsentMM.setChecked(true);
				}
				if(villageactivity.get(0).getFCPresenOthers() == 1 ){
					checkfcabsentother.setChecked(true);
				}
			}
			}
			
		/**
		 * Finds the spinner position for a lookup code by linear search, returning index plus one
		 * for the "Select" entry. If several rows share the code, the last one wins. For example,
		 * code 2 found at index 1 gives position 2, and a code that is not found gives 0.
		 */
		public int returnposition(String lookupcode, int Lookup){
			lookup = dataprovider.getTbl_mstLookup(lookupcode,g.getiGlobalLangID());
			
			boolean valueci =false;
			int j = 0;
			for (int i = 0; i < lookup.size(); i++) {
				if(Lookup == (lookup.get(i).getLookupCode())){
					valueci =true;
					j=i+1;
				}
			} 
		    return (valueci)?j:0;
		
	      }
		/**
		 * Same search over village codes, compared as strings: a match at index 4 gives position
		 * 5, and no match gives 0 ("Select").
		 */
		public int returnvillage(String villageCode){	
			village = dataprovider.getmst5Villagecommob();	
			boolean valueb =false;
			int j = 0;
			for (int i = 0; i < village.size(); i++) {
				if (String.valueOf(villageCode).equals(String.valueOf(village.get(i).getVillageCode()))) {
					valueb =true;
					j =i+1;
				}
			}
			return (valueb)?j:0;
		}
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			Intent intent = new Intent(VillageActivityUpdate.this,Village_Update_List.class);
			finish();
			startActivity(intent);
		}
		//========= Alert Dialog ===============
			public void CustomAlertEdit(String strMessage, final TextView mDatetextView) {
				final Dialog dialog = new Dialog(VillageActivityUpdate.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				View view = inflater.inflate(R.layout.dialogoklayout, null, false);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(view);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				TextView txt_alert_message = (TextView) dialog
						.findViewById(R.id.txt_alert_message);
				Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

				txt_alert_message.setText(strMessage);

				btn_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}	
			

}
