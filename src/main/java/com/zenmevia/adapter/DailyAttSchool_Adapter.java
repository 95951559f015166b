/*
 * Shows one row per child with the child's code, name and stored attendance status, and lets the
 * user record attendance and assessment data for that child in a full-screen dialog. Tapping a
 * row's status calls openattendancepopup, but only when the hosting DailyAttendanceSchool
 * activity's checkValidation returns 0. That method reads camp settings from
 * MstSubLearningCampMaster to decide which Hindi, math and awareness sections appear, wires
 * watchers that enable dependent fields and cap scores, and preloads any stored row from
 * tblChildAttendanceSchool. Submitting validates the form, inserts or updates that row through
 * DataProvider, relabels the tapped row and asks the activity to refresh before a confirmation
 * appears. The dataProvider, global and locationGPS fields are set in getView and read by the
 * dialog code, so a row must have been bound before the dialog opens, and the context must be that
 * activity because it is cast to it throughout.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.DailyAttendanceSchool;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.location.LocationGPS;
import com.zenmevia.object.MSTtopicDiscuss;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter over tblData, where each entry is a map read through the keys UniqueChildRCode,
 * ChildName and FatherName. getItem returns null and getItemId returns 0, so callers cannot look
 * rows up through the adapter; everything works through the position captured in getView.
 */
public class DailyAttSchool_Adapter extends BaseAdapter {
	/**
	 * Replaced with a new instance on every getView call; the dialog, the save path and the
	 * awareness helpers all use whichever instance was made last.
	 */
	DataProvider dataProvider;
	/**
	 * Application object cast to Global; supplies the village, school, user and language ID used
	 * in every query and save.
	 */
	Global global;
	/**
	 * Cast to Activity and to DailyAttendanceSchool in many places, so the adapter must be
	 * constructed with that activity or those casts throw.
	 */
	Context context;
	/**
	 * One map per child; list index equals row position, and the same index is passed to the
	 * dialog.
	 */
	ArrayList<HashMap<String, String>> tblData;
	/**
	 * Keeps the caller's list reference as given, so later changes to that list show up on the
	 * next getCount and getView. The date and CampID are matched against AttDate and CampID when
	 * looking up an existing record.
	 */
	public DailyAttSchool_Adapter(Context context,
			ArrayList<HashMap<String, String>> tblData2, String date,String CampID) {
		super();
		this.context = context;
		this.tblData = tblData2;
		this.date =date;
		this.campID= CampID;
		
	}
	/**
	 * Used only by the two lookups of an existing record (row status and dialog preload); saving
	 * takes its date and camp ID from the activity instead.
	 */
	String date,campID;
	/**
	 * Shared by fillcombo and fillAwareness and overwritten on each call, so it only ever holds
	 * the last spinner adapter built.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * Recreated on each row bind; the latitude and longitude it holds at save time are written
	 * with the record.
	 */
	LocationGPS locationGPS;
	@Override
	public int getCount() {
		return tblData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// An inflater is fetched on every call, though it is only used when no recycled view is
		// supplied.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Only a freshly inflated view gets here; recycled views skip this block and keep the tag
		// set on their first inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.daily_adapter, null);
			TextView statusdefault = (TextView) convertView.findViewById(R.id.tvstatus);
			// The layout's default status text is stored as the tag so that a recycled view, which
			// may still show another child's present or absent label, can be reset before this
			// child's status is applied.
			statusdefault.setTag(statusdefault.getText());

		}
		// These three helpers are rebuilt on every bind rather than once, and getLastLocation is
		// asked for a fresh fix each time a row is shown.
		global = (Global) context.getApplicationContext();
		dataProvider = new DataProvider(context);
		locationGPS = new LocationGPS(context);
		locationGPS.getLastLocation();
		TextView childname, childcode,tvstatus;
		childcode = (TextView) convertView.findViewById(R.id.tvchildcode);
		childname = (TextView) convertView.findViewById(R.id.tvchildname);
		tvstatus = (TextView) convertView.findViewById(R.id.tvstatus);
		// A new listener replaces the previous one on each bind, and it captures this position, so
		// a recycled view always opens the dialog for the child it currently shows.
		tvstatus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity's check must return exactly 0 for the dialog to open; any other
				// result ignores the tap.
				if(((DailyAttendanceSchool) context).checkValidation()==0){
					openattendancepopup(position,tvstatus);
				}
				
			}
		});
		// Code and name come straight from the row map; a missing key leaves the TextView with a
		// null text.
		childcode.setText(tblData.get(position).get("UniqueChildRCode"));
		childname.setText(tblData.get(position).get("ChildName"));
		// The status shown comes from the stored row for this child, date, camp, village and
		// school. Present 1 and 2 set the present and absent texts. Any other value, or no
		// matching row, shows the layout's original status text.
		String sql="select * from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='"+global.getsGlobalVillage()+"' and AttDate='"+date+"' and CampID='"+campID+"' and SchoolCode='"+global.getsGlobalSchool()+"' and UniqueChildRCode='"+tblData.get(position).get("UniqueChildRCode")+"'";
		ArrayList<HashMap<String, String>> attdata = new ArrayList<HashMap<String, String>>();
		// The placeholder list is replaced by the query result, so only the returned list's size
		// matters below.
		attdata=dataProvider.getDynamicVal(sql);
		// Reset first, so a child with no record, or with a Present value other than 1 or 2, does
		// not inherit a label left on a recycled view.
		tvstatus.setText((CharSequence) tvstatus.getTag());
		if(attdata.size()>0)
		{
			// Only the first matching record is read; if several match, the rest are ignored.
			if(Validate.returnintValue(attdata.get(0).get("Present"))==1)
			{
				tvstatus.setText("उपस्थित");
				
			}
			else if(Validate.returnintValue(attdata.get(0).get("Present"))==2)
			{
				tvstatus.setText("अनुपस्थित");
				
			}
		}
		
		return convertView;
	}
	
	/*
	 * This method is used for fill Spinner dynamically.
	 */
	public void fillcombo(Spinner spin,String[] Array) {
		try {

			adapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_list_item_checked,
					Array);
			spin.setAdapter(adapter);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds and shows the attendance dialog for the child at poss and wires its save path;
	 * tvstatustemp is the row's status view, relabelled after a successful save. Listeners are
	 * attached before stored values are loaded at the end, so loading runs the same enable and cap
	 * rules as typing.
	 */
	public void openattendancepopup(final int poss,final TextView tvstatustemp)
	{
		// The dialog cannot be dismissed by the back key or by touching outside; only the close
		// button or the OK of the save confirmation closes it.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View promptView = inflater.inflate(R.layout.openattendancepopupschool, null, false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(promptView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Fills the screen over a transparent background so the layout draws its own frame.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		TextView tvname,tvfathername,tvhindi1,tvhindi2,tvhindi3,tvhindi4,tvmath1,tvmath2,tvmath3,tvmath4,tvwt;
		EditText ethindi1,ethindi2,ethindi3,ethindi4;
		EditText etmath1,etmath2,etmath3,etmath4;
		EditText et1,et2,et3,et4;
		EditText Het1,Het2,Het3,Het4;
		// Declared final because the submit and selection listeners below read them.
		final Spinner spin_attendance,spin1,spin2,spin3,spin4,spin5,spin6;
		CheckBox check1,check2;
		// These two boxes feed the attention string saved with the record ("1,2", "1", "2" or
		// empty) and are only enabled while the attendance spinner is on position 1.
		check1=(CheckBox)promptView.findViewById(R.id.check1);
		check2=(CheckBox)promptView.findViewById(R.id.check2);
		CheckBox checkmicroskills1,checkmicroskills2,checkHmicroskills1,checkHmicroskills2;
		LinearLayout llawareness;
		Button btnsubmit,btnclose;
		final TableRow tblmathet1,tblmathet4,tblchkbox1,tblchkbox2,tblHchkbox1,tblHchkbox2;
		final LinearLayout llhindi,llmath,llmicroskills1,llHmicroskills1,llmicroskills2,llHmicroskills2;
		tvwt=(TextView)promptView.findViewById(R.id.tvwt);	
		tvfathername=(TextView)promptView.findViewById(R.id.tvfathername);
		tvhindi1=(TextView)promptView.findViewById(R.id.tvhindi1);
		tvhindi2=(TextView)promptView.findViewById(R.id.tvhindi2);
		tvhindi3=(TextView)promptView.findViewById(R.id.tvhindi3);
		tvhindi4=(TextView)promptView.findViewById(R.id.tvhindi4);
		tvmath1=(TextView)promptView.findViewById(R.id.tvmath1);
		tvmath2=(TextView)promptView.findViewById(R.id.tvmath2);
		tvmath3=(TextView)promptView.findViewById(R.id.tvmath3);
		tvmath4=(TextView)promptView.findViewById(R.id.tvmath4);
		tvname=(TextView)promptView.findViewById(R.id.tvname);
		spin_attendance=(Spinner)promptView.findViewById(R.id.spin_attendance);
		spin1=(Spinner)promptView.findViewById(R.id.spin1);
		spin2=(Spinner)promptView.findViewById(R.id.spin2);
		spin3=(Spinner)promptView.findViewById(R.id.spin3);
		spin4=(Spinner)promptView.findViewById(R.id.spin4);
		spin5=(Spinner)promptView.findViewById(R.id.spin5);
		spin6=(Spinner)promptView.findViewById(R.id.spin6);
		ethindi1=(EditText) promptView.findViewById(R.id.ethindi1);
		ethindi2=(EditText) promptView.findViewById(R.id.ethindi2);
		ethindi3=(EditText) promptView.findViewById(R.id.ethindi3);
		ethindi4=(EditText) promptView.findViewById(R.id.ethindi4);
		etmath1=(EditText) promptView.findViewById(R.id.etmath1);
		etmath2=(EditText) promptView.findViewById(R.id.etmath2);
		etmath3=(EditText) promptView.findViewById(R.id.etmath3);
		etmath4=(EditText) promptView.findViewById(R.id.etmath4);
		et1=(EditText) promptView.findViewById(R.id.et1);
		et2=(EditText) promptView.findViewById(R.id.et2);
		et3=(EditText) promptView.findViewById(R.id.et3);
		et4=(EditText) promptView.findViewById(R.id.et4);
		Het1=(EditText) promptView.findViewById(R.id.Het1);
		Het2=(EditText) promptView.findViewById(R.id.Het2);
		Het3=(EditText) promptView.findViewById(R.id.Het3);
		Het4=(EditText) promptView.findViewById(R.id.Het4);
		btnsubmit=(Button) promptView.findViewById(R.id.btn_submit);
		btnclose=(Button) promptView.findViewById(R.id.btn_close);
		tblmathet1=(TableRow)promptView.findViewById(R.id.tblmathet1);
		tblmathet4=(TableRow)promptView.findViewById(R.id.tblmathet4);
		tblchkbox1=(TableRow)promptView.findViewById(R.id.tblchkbox1);
		tblHchkbox1=(TableRow)promptView.findViewById(R.id.tblHchkbox1);
		tblchkbox2=(TableRow)promptView.findViewById(R.id.tblchkbox2);
		tblHchkbox2=(TableRow)promptView.findViewById(R.id.tblHchkbox2);
		llhindi=(LinearLayout)promptView.findViewById(R.id.llhindi);
		llmath=(LinearLayout)promptView.findViewById(R.id.llmath);
		llmicroskills1=(LinearLayout)promptView.findViewById(R.id.llmicroskills1);
		llHmicroskills1=(LinearLayout)promptView.findViewById(R.id.llHmicroskills1);
		llmicroskills2=(LinearLayout)promptView.findViewById(R.id.llmicroskills2);
		llHmicroskills2=(LinearLayout)promptView.findViewById(R.id.llHmicroskills2);
		checkmicroskills1=(CheckBox)promptView.findViewById(R.id.checkmicroskills1);
		checkHmicroskills1=(CheckBox)promptView.findViewById(R.id.checkHmicroskills1);
		checkmicroskills2=(CheckBox)promptView.findViewById(R.id.checkmicroskills2);
		checkHmicroskills2=(CheckBox)promptView.findViewById(R.id.checkHmicroskills2);
		llawareness=(LinearLayout)promptView.findViewById(R.id.llawareness);
		// Defaults of 0 remain when the camp master has no row: with base and end at 0 the session
		// tests below never show the Hindi or math sections, and a max of 0 makes every positive
		// score fail its cap.
		int	hindimax0=0,hindimax1=0,hindimax2=0,hindimax4=0;
		int	mathmax0=0,mathmax1=0,mathmax2=0,mathmax4=0;
		int hindibase=0,hindiend=0;
		int mathbase=0,mathend=0;
		int hindiheading2active=0,hindiheading3active=0,hindiheading4active=0;
		int mathheading2active=0,mathheading3active=0,mathheading4active=0;
		String hindiheading1name="",hindiheading2name="",hindiheading3name="",hindiheading4name="",mathheading1name="",mathheading2name="",mathheading3name="",mathheading4name="";
		
		// Looks up the settings for the activity's current camp number; only the first row
		// returned is used.
		String sql="select * from MstSubLearningCampMaster where CampNumber="+((DailyAttendanceSchool)context).getcampNumber();
		ArrayList<HashMap<String, String>> basedata = new ArrayList<HashMap<String, String>>();
		basedata=dataProvider.getDynamicVal(sql);
		if(basedata.size()>0)
		{
			// Session numbers that carry the baseline and endline assessments; 0 means that
			// subject has none.
			hindibase=Validate.returnintValue(basedata.get(0).get("HindiBaselineSessionNo"));
			hindiend=Validate.returnintValue(basedata.get(0).get("HindiEndSessionNo"));
			mathbase=Validate.returnintValue(basedata.get(0).get("MathBaselineSessionNo"));
			mathend=Validate.returnintValue(basedata.get(0).get("MathEndSessionNo"));
			// Heading texts label the four score fields of each subject and are reused in the
			// "please enter" messages on submit.
			hindiheading1name=basedata.get(0).get("HindiBaselineHeading1Name");
			hindiheading2name=basedata.get(0).get("HindiBaselineHeading2Name");
			hindiheading3name=basedata.get(0).get("HindiBaselineHeading3Name");
			hindiheading4name=basedata.get(0).get("HindiBaselineHeading4Name");
			mathheading1name=basedata.get(0).get("MathBaselineHeading1Name");
			mathheading2name=basedata.get(0).get("MathBaselineHeading2Name");
			mathheading3name=basedata.get(0).get("MathBaselineHeading3Name");
			mathheading4name=basedata.get(0).get("MathBaselineHeading4Name");	
			// Caps for the score fields: max0 caps field 1, max1 field 2, max2 field 3 and max4
			// field 4, in both subjects.
			hindimax0=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineMaxScore"));
			hindimax1=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineMaxScore1"));
			hindimax2=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineMaxScore2"));
			hindimax4=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineMaxScore4"));
			mathmax0=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineMaxScore"));
			mathmax1=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineMaxScore1"));
			mathmax2=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineMaxScore2"));
			mathmax4=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineMaxScore4"));
			// Thresholds for the field cascade: heading2active is the exclusive upper bound on
			// field 1 that opens field 2, heading3active the lower bound on field 1 that opens
			// field 3, and heading4active decides from field 3 whether field 4 opens.
			hindiheading2active=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineHeading2Active"));
			hindiheading3active=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineHeading3Active"));
			hindiheading4active=Validate.returnintValue(basedata.get(0).get("HindiBaselineEndlineHeading4Active"));
			mathheading2active=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineHeading2Active"));
			mathheading3active=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineHeading3Active"));
			mathheading4active=Validate.returnintValue(basedata.get(0).get("MathBaselineEndlineHeading4Active"));
		}
		
		
		tvname.setText(tblData.get(poss).get("ChildName"));
		tvfathername.setText(tblData.get(poss).get("FatherName"));
		tvhindi1.setText(hindiheading1name);
		tvhindi2.setText(hindiheading2name);
		tvhindi3.setText(hindiheading3name);
		tvhindi4.setText(hindiheading4name);
		tvmath1.setText(mathheading1name);
		tvmath2.setText(mathheading2name);
		tvmath3.setText(mathheading3name);
		tvmath4.setText(mathheading4name);
		// Keeps only the digits of the activity's session text, so a value such as "Session 12"
		// gives 12; this number is compared with the camp's session numbers.
		int session=Validate.returnintValue(((DailyAttendanceSchool)context).getSession().replaceAll("\\D+",""));	
		// The Hindi section appears on the baseline or endline session itself; for example with
		// hindibase 3 and hindiend 20 it shows on sessions 3 and 20, and a base of 0 never matches
		// because it must be positive.
		if((hindibase>0 && session==hindibase) || (hindiend>0 && session==hindiend))
		{
			llhindi.setVisibility(View.VISIBLE);		
		}
		if((mathbase>0 && session==mathbase) || (mathend>0 && session==mathend))
		{
			llmath.setVisibility(View.VISIBLE);
		}
		// Reads this child's Present value for the previous session (session ID minus 1) in the
		// same village, camp and school; 2 is the value saved for the absent choice.
		int isabsent=dataProvider.getMaxRecord("Select Present from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='"+global.getsGlobalVillage()+"' and Session="+(((DailyAttendanceSchool)context).getSessionID()-1)+" and CampID='"+((DailyAttendanceSchool)context).getCampID()+"' and SchoolCode='"+global.getsGlobalSchool()+"' and UniqueChildRCode='"+tblData.get(poss).get("UniqueChildRCode")+"'");	
		// On the session right after a baseline or endline, the awareness section always appears,
		// and the subject section reappears only if the child was marked 2 in the previous
		// session. For example, with hindibase 3, session 4 and a previous Present of 2, both
		// llawareness and llhindi show.
		if((hindibase>0 && session==hindibase+1) || (hindiend>0 && session==hindiend+1))
		{
			llawareness.setVisibility(View.VISIBLE);
			if(isabsent==2)
				llhindi.setVisibility(View.VISIBLE);		
		}
		if((mathbase>0 && session==mathbase+1) || (mathend>0 && session==mathend+1))
		{
			llawareness.setVisibility(View.VISIBLE);	
			if(isabsent==2)
				llmath.setVisibility(View.VISIBLE);
		}
		// Closes the dialog without saving anything.
		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		// These locals are reassigned inside the settings block, so they are not effectively
		// final; the final copies let the submit listener read them.
		final int finalhindibase=hindibase;
		final int finalhindiend=hindiend;
		final String finalhindiheading1name=hindiheading1name;
		final String finalhindiheading2name=hindiheading2name;
		final String finalhindiheading3name=hindiheading3name;
		final String finalhindiheading4name=hindiheading4name;
		final int finalmathbase=mathbase;
		final int finalmathend=mathend;
		final String finalmathheading1name=mathheading1name;
		final String finalmathheading2name=mathheading2name;
		final String finalmathheading3name=mathheading3name;
		final String finalmathheading4name=mathheading4name;
		
		// Checks run in a fixed order and only the first failure is reported, as an alert, with
		// nothing saved; only when every check passes does the final branch write the record.
		btnsubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Position 0 is the "Select" entry, so an attendance choice is always required.
				if(spin_attendance.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया उपस्थिति दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llhindi.getVisibility()==View.VISIBLE && ethindi1.isEnabled() && ethindi1.getText().toString().length()==0 && ((finalhindibase>0 && session==finalhindibase) || (finalhindiend>0 && session==finalhindiend))){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalhindiheading1name+" दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llhindi.getVisibility()==View.VISIBLE && ethindi2.isEnabled() && ethindi2.getText().toString().length()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalhindiheading2name+" दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llhindi.getVisibility()==View.VISIBLE && ethindi3.isEnabled() && ethindi3.getText().toString().length()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalhindiheading3name+" दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llhindi.getVisibility()==View.VISIBLE && ethindi4.isEnabled() && ethindi4.getText().toString().length()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalhindiheading4name+" दर्ज करें");						
				}	
				else if(spin_attendance.getSelectedItemPosition()==1 && llmath.getVisibility()==View.VISIBLE && etmath1.isEnabled() && etmath1.getText().toString().length()==0 && ((finalmathbase>0 && session==finalmathbase) || (finalmathend>0 && session==finalmathend))){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalmathheading1name+" दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llmath.getVisibility()==View.VISIBLE && etmath2.isEnabled() && etmath2.getText().toString().length()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalmathheading2name+" दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llmath.getVisibility()==View.VISIBLE && etmath3.isEnabled() && etmath3.getText().toString().length()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalmathheading3name+" दर्ज करें");						
				}
				else if(spin_attendance.getSelectedItemPosition()==1 && llmath.getVisibility()==View.VISIBLE && etmath4.isEnabled() && etmath4.getText().toString().length()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया "+finalmathheading4name+" दर्ज करें");						
				}	
				else if(tblHchkbox1.getVisibility()==View.VISIBLE && checkHmicroskills1.isChecked()==false){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स का चयन करें");						
				}
				else if(llHmicroskills1.getVisibility()==View.VISIBLE && (Het1.getText().toString().length()==0||Het2.getText().toString().length()==0)){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें");						
				}
				else if(llHmicroskills1.getVisibility()==View.VISIBLE && (Validate.returnintValue(Het1.getText().toString())>8 ||Validate.returnintValue(Het2.getText().toString())>8)){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया 0-8 के बीच की संख्या दर्ज करें");						
				}
				else if(tblHchkbox2.getVisibility()==View.VISIBLE && checkHmicroskills2.isChecked()==false){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स का चयन करें");						
				}
				else if(llHmicroskills2.getVisibility()==View.VISIBLE && (Het3.getText().toString().length()==0 ||Het4.getText().toString().length()==0)){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें");						
				}
				else if(llHmicroskills2.getVisibility()==View.VISIBLE && (Validate.returnintValue(Het3.getText().toString())>8 ||Validate.returnintValue(Het4.getText().toString())>8)){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया 0-8 के बीच की संख्या दर्ज करें");						
				}
				else if(tblchkbox1.getVisibility()==View.VISIBLE && checkmicroskills1.isChecked()==false){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स का चयन करें");						
				}
				else if(llmicroskills1.getVisibility()==View.VISIBLE && ((tblmathet1.getVisibility()==View.VISIBLE && et1.getText().toString().length()==0)||et2.getText().toString().length()==0)){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें");						
				}
				else if(llmicroskills1.getVisibility()==View.VISIBLE && ((tblmathet1.getVisibility()==View.VISIBLE && Validate.returnintValue(et1.getText().toString())>8)||Validate.returnintValue(et2.getText().toString())>8)){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया 0-8 के बीच की संख्या दर्ज करें");						
				}
				else if(tblchkbox2.getVisibility()==View.VISIBLE && checkmicroskills2.isChecked()==false){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स का चयन करें");						
				}
				else if(llmicroskills2.getVisibility()==View.VISIBLE && (et3.getText().toString().length()==0||(et4.getText().toString().length()==0 && tblmathet4.getVisibility()==View.VISIBLE))){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें");						
				}
				else if(llmicroskills2.getVisibility()==View.VISIBLE && (Validate.returnintValue(et3.getText().toString())>8 ||(Validate.returnintValue(et4.getText().toString())>8 && tblmathet4.getVisibility()==View.VISIBLE))){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया 0-8 के बीच की संख्या दर्ज करें");						
				}
				else if(llawareness.getVisibility()==View.VISIBLE && spin1.isEnabled() && spin1.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया अवेयरनेस प्रश्न 1 दर्ज करें");						
				}
				else if(llawareness.getVisibility()==View.VISIBLE && spin2.isEnabled() && spin2.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया अवेयरनेस प्रश्न 2 दर्ज करें");						
				}
				else if(llawareness.getVisibility()==View.VISIBLE && spin3.isEnabled() && spin3.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया अवेयरनेस प्रश्न 3 दर्ज करें");						
				}
				else if(llawareness.getVisibility()==View.VISIBLE && spin4.isEnabled() && spin4.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया अवेयरनेस प्रश्न 4 दर्ज करें");						
				}
				else if(llawareness.getVisibility()==View.VISIBLE && spin5.isEnabled() && spin5.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया अवेयरनेस प्रश्न 5 दर्ज करें");						
				}
				else if(llawareness.getVisibility()==View.VISIBLE && spin6.isEnabled() && spin6.getSelectedItemPosition()==0){
					Validate.CustomAlertSaveIntent((Activity) context, "कृपया अवेयरनेस प्रश्न 6 दर्ज करें");						
				}
				else
				{
					// Builds the attention value from the two boxes; preloading later checks it
					// with contains("1") and contains("2"), so these exact digits must be kept.
					String isabsent="";
					if(check1.isChecked() && check2.isChecked())
						isabsent="1,2";
					else if(check1.isChecked() && !check2.isChecked())
						isabsent="1";
					else if(!check1.isChecked() && check2.isChecked())
						isabsent="2";

					// Date, camp, session and staff values come from the activity at save time,
					// not from the date and camp ID given to the constructor.
					String fcname=((DailyAttendanceSchool)context).getFcname();
					String attdate=((DailyAttendanceSchool)context).getAttdate();
					String tbcode=((DailyAttendanceSchool)context).getTBCode();
					String campid=((DailyAttendanceSchool)context).getCampID();
					int sessionid=((DailyAttendanceSchool)context).getSessionID();
					int isfctb=((DailyAttendanceSchool)context).getisFCTB();	
					// Each micro-skill flag is 1 only when its box is checked and its row is
					// visible, so a box left checked on a hidden row stores 0.
					int microskillH1=0,microskillH2=0,microskillM1=0,microskillM2=0;
					if(checkHmicroskills1.isChecked() && tblHchkbox1.getVisibility()==View.VISIBLE)
					{
						microskillH1=1;
					}
					if(checkHmicroskills2.isChecked() && tblHchkbox2.getVisibility()==View.VISIBLE)
					{
						microskillH2=1;
					}
					
					if(checkmicroskills1.isChecked() && tblchkbox1.getVisibility()==View.VISIBLE)
					{
						microskillM1=1;
					}
					if(checkmicroskills2.isChecked() && tblchkbox2.getVisibility()==View.VISIBLE)
					{
						microskillM2=1;
					}
					// The existence check matches only on child code and the converted attendance
					// date, not on village, camp or school.
					int isAlreadyStored=dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceSchool where DeleteFlag=1 and UniqueChildRCode='"+tblData.get(poss).get("UniqueChildRCode")+"' and AttDate='"+Validate.dayndateConverterWithTime(attdate)+"'");	
					// A count of 0 inserts a new record under a fresh ID from Validate.random; any
					// other count updates the existing one.
					if(isAlreadyStored==0){
						String guid=Validate.random();
						// The attendance spinner position itself is stored as Present, which is
						// why 1 and 2 map back to the present and absent labels. Awareness answers
						// are stored as topic IDs resolved from spinner positions by returnIDNew.
						dataProvider.saveAttendanceSchool(guid,tblData.get(poss).get("UniqueChildRCode"),global.getsGlobalVillage(),isfctb,fcname,tbcode,Validate.dayndateConverterWithTime(attdate),0,sessionid,
								Validate.returnintValue(ethindi1.getText().toString()),Validate.returnintValue(ethindi2.getText().toString()),Validate.returnintValue(ethindi3.getText().toString()),Validate.returnintValue(ethindi4.getText().toString()),
								Validate.returnintValue(etmath1.getText().toString()),Validate.returnintValue(etmath2.getText().toString()),Validate.returnintValue(etmath3.getText().toString()),Validate.returnintValue(etmath4.getText().toString()),	
								spin_attendance.getSelectedItemPosition(),isabsent,Validate.getdate(),global.getSglobalUser(),campid,microskillH1,microskillH2,microskillM1,microskillM2,	
								Validate.returnintValue(Het1.getText().toString()),Validate.returnintValue(Het2.getText().toString()),	
								Validate.returnintValue(Het3.getText().toString()),Validate.returnintValue(Het4.getText().toString()),		
								Validate.returnintValue(et1.getText().toString()),Validate.returnintValue(et2.getText().toString()),	
								Validate.returnintValue(et3.getText().toString()),Validate.returnintValue(et4.getText().toString()),	
								returnIDNew(spin1, 59),returnIDNew(spin2, 60),returnIDNew(spin3, 61),returnIDNew(spin4, 62),	
								returnIDNew(spin5, 63),returnIDNew(spin6, 64),0,locationGPS.getLatitude(),locationGPS.getLongitude(),global.getsGlobalSchool()
								);
					}
					else
					{
						// The update is keyed by child code and carries the same scores, flags,
						// awareness IDs and location as the insert, but not the village or school.
						dataProvider.updateAttendanceSchool(tblData.get(poss).get("UniqueChildRCode"),
								Validate.returnintValue(ethindi1.getText().toString()),Validate.returnintValue(ethindi2.getText().toString()),Validate.returnintValue(ethindi3.getText().toString()),Validate.returnintValue(ethindi4.getText().toString()),
								Validate.returnintValue(etmath1.getText().toString()),Validate.returnintValue(etmath2.getText().toString()),Validate.returnintValue(etmath3.getText().toString()),Validate.returnintValue(etmath4.getText().toString()),	
								spin_attendance.getSelectedItemPosition(),isabsent,Validate.getdate(),Validate.dayndateConverterWithTime(attdate),isfctb,fcname,tbcode,0,sessionid,microskillH1,microskillH2,microskillM1,microskillM2,	
								Validate.returnintValue(Het1.getText().toString()),Validate.returnintValue(Het2.getText().toString()),	
								Validate.returnintValue(Het3.getText().toString()),Validate.returnintValue(Het4.getText().toString()),		
								Validate.returnintValue(et1.getText().toString()),Validate.returnintValue(et2.getText().toString()),	
								Validate.returnintValue(et3.getText().toString()),Validate.returnintValue(et4.getText().toString()),	
								returnIDNew(spin1, 59),returnIDNew(spin2, 60),returnIDNew(spin3, 61),returnIDNew(spin4, 62),	
								returnIDNew(spin5, 63),returnIDNew(spin6, 64),locationGPS.getLatitude(),locationGPS.getLongitude()
								);
					}
					// The row label is set directly because the adapter is not notified of the
					// change; position 0 cannot reach here.
					if(spin_attendance.getSelectedItemPosition()==1)
						tvstatustemp.setText("उपस्थित");
					else if(spin_attendance.getSelectedItemPosition()==2)
						tvstatustemp.setText("अनुपस्थित");
					((DailyAttendanceSchool)context).showData(Validate.dayndateConverterWithTime(attdate));
					((DailyAttendanceSchool)context).saveschoolcamp();
					// Passing the attendance dialog lets the confirmation's OK button close both
					// dialogs together.
					CustomAlertSave(context.getResources().getString(R.string.savesuccessfullynew), dialog, Validate.dayndateConverterWithTime(attdate));
				}
			}
		});
		// Final copies of the caps and thresholds for the watchers below, for the same reason as
		// the copies above.
		final int finalhindimax1=hindimax1;
		final int finalhindiheading2active=hindiheading2active;
		final int finalhindimax2=hindimax2;
		final int finalhindiheading3active=hindiheading3active;
		final int finalhindimax0=hindimax0;
		final int finalhindiheading4active=hindiheading4active;
		final int finalhindimax4=hindimax4;
		final int finalmathmax1=mathmax1;
		final int finalmathheading2active=mathheading2active;
		final int finalmathmax2=mathmax2;
		final int finalmathheading3active=mathheading3active;
		final int finalmathmax0=mathmax0;
		final int finalmathheading4active=mathheading4active;
		final int finalmathmax4=mathmax4;
		// Field 1 decides which of fields 2 and 3 is open. With heading2active 5 and
		// heading3active 5, typing 3 opens field 2 and clears field 3, while typing 7 opens field
		// 3 and clears field 2. If heading3active is larger, for example 3 and 6, then 4 matches
		// neither branch and both close.
		ethindi1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if(llhindi.getVisibility()==View.VISIBLE && ethindi1.isEnabled() && !s.toString().equals("") && Validate.returnintValue(s.toString())<finalhindiheading2active)
				{
					ethindi2.setEnabled(true);
					// Throughout the dialog the sheet background goes with an enabled field and
					// sheetnew with a disabled one.
					ethindi2.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					
					ethindi3.setEnabled(false);
					ethindi3.setText("");
					ethindi3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				
				else if(llhindi.getVisibility()==View.VISIBLE && ethindi1.isEnabled() && !s.toString().equals("") && Validate.returnintValue(s.toString())>=finalhindiheading3active)
				{
					ethindi3.setEnabled(true);
					ethindi3.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					
					ethindi2.setEnabled(false);
					ethindi2.setText("");
					ethindi2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				else
				{
					ethindi2.setEnabled(false);
					ethindi3.setEnabled(false);
					ethindi2.setText("");
					ethindi3.setText("");
					ethindi2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					ethindi3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					// Values above max0 are cleared along with fields 2 and 3; clearing the text
					// fires onTextChanged again, which takes the empty-text branch.
					if(Validate.returnintValue(ethindi1.getText().toString())>finalhindimax0)
					{
						String message="कृपया 0-"+finalhindimax0+" के बीच की संख्या दर्ज करें";
						Validate.CustomAlertSaveIntent((Activity) context, message);
							ethindi1.setText("");						
							ethindi2.setEnabled(false);
							ethindi3.setEnabled(false);
							ethindi2.setText("");
							ethindi3.setText("");
							ethindi2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
							ethindi3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					}				
			}
		});
		ethindi2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Field 2 controls Hindi micro-skill row 2: 5 or more hides it and unchecks the
				// box, while below 5 shows it, checks it and locks it. Checking it opens
				// llHmicroskills2, so for example a 3 makes Het3 and Het4 required.
				if(llhindi.getVisibility()==View.VISIBLE && ethindi2.isEnabled() && !s.toString().equals(""))
				{
					if(Validate.returnintValue(s.toString())>=5){
						tblHchkbox2.setVisibility(View.GONE);
						checkHmicroskills2.setChecked(false);
					}
					else
					{
						tblHchkbox2.setVisibility(View.VISIBLE);
						checkHmicroskills2.setChecked(true);
						checkHmicroskills2.setEnabled(false);
					}
				}
				
				else
				{
					tblHchkbox2.setVisibility(View.GONE);
					checkHmicroskills2.setChecked(false);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Above max1 the field is cleared and micro-skill row 2 is hidden and unchecked,
				// which also clears Het3 and Het4 through the checkbox listener.
				if(Validate.returnintValue(ethindi2.getText().toString())>finalhindimax1)
					{
							String message="कृपया 0-"+finalhindimax1+" के बीच की संख्या दर्ज करें";
							Validate.CustomAlertSaveIntent((Activity) context, message);
							ethindi2.setText("");
							tblHchkbox2.setVisibility(View.GONE);
							checkHmicroskills2.setChecked(false);
					}
			}
		});
		ethindi3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Field 4 opens when field 3 is at most heading4active, inclusive; with
				// heading4active 2, a 2 opens it and a 3 clears and closes it.
				if(llhindi.getVisibility()==View.VISIBLE && ethindi3.isEnabled() && !s.toString().equals("") && Validate.returnintValue(s.toString())<=finalhindiheading4active)
				{
					ethindi4.setEnabled(true);
					ethindi4.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
				}
				else
				{
					ethindi4.setEnabled(false);
					ethindi4.setText("");
					ethindi4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Above max2 field 3 is cleared and field 4 is closed and emptied.
				if(Validate.returnintValue(ethindi3.getText().toString())>finalhindimax2)
					{
							String message="कृपया 0-"+finalhindimax2+" के बीच की संख्या दर्ज करें";
							Validate.CustomAlertSaveIntent((Activity) context, message);
							ethindi3.setText("");
							ethindi4.setEnabled(false);
							ethindi4.setText("");
							ethindi4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					}
			}
		});
		ethindi4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Field 4 has no dependents, so only its own text is cleared when it exceeds max4.
				if(Validate.returnintValue(ethindi4.getText().toString())>finalhindimax4)
					{
							String message="कृपया 0-"+finalhindimax4+" के बीच की संख्या दर्ज करें";
							Validate.CustomAlertSaveIntent((Activity) context, message);
							ethindi4.setText("");
					}
			}
		});
		// Same cascade as Hindi field 1, but without the visibility and enabled checks, so it also
		// runs when the attendance listener clears the field.
		etmath1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!s.toString().equals("") && Validate.returnintValue(s.toString())<finalmathheading2active)
				{
					etmath2.setEnabled(true);
					etmath2.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					
					etmath3.setEnabled(false);
					etmath3.setText("");
					etmath3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				else if(!s.toString().equals("") && Validate.returnintValue(s.toString())>=finalmathheading3active)
				{
					etmath3.setEnabled(true);
					etmath3.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					
					etmath2.setEnabled(false);
					etmath2.setText("");
					etmath2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				else
				{
					etmath2.setEnabled(false);
					etmath3.setEnabled(false);
					etmath2.setText("");
					etmath3.setText("");
					etmath2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					etmath3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(etmath1.getText().toString())>finalmathmax0)
				{
						String message="कृपया 0-"+finalmathmax0+" के बीच की संख्या दर्ज करें";
						Validate.CustomAlertSaveIntent((Activity) context, message);
						etmath1.setText("");
						etmath2.setEnabled(false);
						etmath3.setEnabled(false);
						etmath2.setText("");
						etmath3.setText("");
						etmath2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
						etmath3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
				}
			}
		});
		etmath2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(llmath.getVisibility()==View.VISIBLE && etmath2.isEnabled() && !s.toString().equals(""))
				{
					// Math field 2 works the opposite way to Hindi field 2: 5 or more shows
					// micro-skill row 1 with its box checked and locked, and below 5 hides it. For
					// example 6 opens llmicroskills1, making et2 required.
					if(Validate.returnintValue(s.toString())>=5)
					{
						tblchkbox1.setVisibility(View.VISIBLE);
						checkmicroskills1.setChecked(true);
						checkmicroskills1.setEnabled(false);
					}
					else
					{
						tblchkbox1.setVisibility(View.GONE);
						checkmicroskills1.setChecked(false);
					}
				}
				else
				{
					tblchkbox1.setVisibility(View.GONE);
					checkmicroskills1.setChecked(false);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing an oversized value re-fires onTextChanged with empty text, which hides
				// micro-skill row 1 and unchecks it.
				if(Validate.returnintValue(etmath2.getText().toString())>finalmathmax1)
				{			
						String message="कृपया 0-"+finalmathmax1+" के बीच की संख्या दर्ज करें";
						Validate.CustomAlertSaveIntent((Activity) context, message);
						etmath2.setText("");
				}
			}
		});
		etmath3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// At or above heading4active, math field 4 opens and micro-skill row 2 is hidden;
				// below it, row 2 is shown checked and locked and field 4 is closed. With
				// heading4active 4, typing 5 opens field 4 and typing 2 makes micro-skill 2 scores
				// required.
				if(llmath.getVisibility()==View.VISIBLE && etmath3.isEnabled() && !s.toString().equals("") && Validate.returnintValue(s.toString())>=finalmathheading4active)
				{
					etmath4.setEnabled(true);
					etmath4.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					tblchkbox2.setVisibility(View.GONE);
					checkmicroskills2.setChecked(false);
				}
				else if(llmath.getVisibility()==View.VISIBLE && etmath3.isEnabled() && !s.toString().equals("") && Validate.returnintValue(s.toString())<finalmathheading4active)
				{
					tblchkbox2.setVisibility(View.VISIBLE);
					checkmicroskills2.setChecked(true);
					checkmicroskills2.setEnabled(false);
					etmath4.setEnabled(false);
					etmath4.setText("");
					etmath4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					
				}
				else
				{
					etmath4.setEnabled(false);
					etmath4.setText("");
					etmath4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					tblchkbox2.setVisibility(View.GONE);
					checkmicroskills2.setChecked(false);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Above max2 field 3 is cleared, field 4 is closed and emptied, and micro-skill
				// row 2 is hidden and unchecked.
				if(Validate.returnintValue(etmath3.getText().toString())>finalmathmax2)
				
				{
						String message="कृपया 0-"+finalmathmax2+" के बीच की संख्या दर्ज करें";
						Validate.CustomAlertSaveIntent((Activity) context, message);
						etmath3.setText("");
						etmath4.setEnabled(false);
						etmath4.setText("");
						etmath4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
						tblchkbox2.setVisibility(View.GONE);
						checkmicroskills2.setChecked(false);
				}
			}
		});
		etmath4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only the field itself is cleared when it exceeds max4.
				if(Validate.returnintValue(etmath4.getText().toString())>finalmathmax4)
					
				{
						String message="कृपया 0-"+finalmathmax4+" के बीच की संख्या दर्ज करें";
						Validate.CustomAlertSaveIntent((Activity) context, message);
						etmath4.setText("");
				}				
			}
		});
		// Position 1 enables field 1 of each subject, the attention boxes and the awareness
		// spinners; fields 2 to 4 then open only through the field cascade. Any other position
		// disables and clears all score fields, attention boxes and awareness answers, and
		// clearing the texts fires the watchers, which reset the dependent rows too.
		spin_attendance.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if(arg2==1){
					check1.setEnabled(true);
					check2.setEnabled(true);
					ethindi1.setEnabled(true);
					etmath1.setEnabled(true);
					ethindi1.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					etmath1.setBackground(context.getResources().getDrawable( R.drawable.sheet ) );
					spin1.setEnabled(true);
					spin2.setEnabled(true);
					spin3.setEnabled(true);
					spin4.setEnabled(true);
					spin5.setEnabled(true);
					spin6.setEnabled(true);
					
				}else{
					check1.setEnabled(false);
					check2.setEnabled(false);
					check1.setChecked(false);
					check2.setChecked(false);
					ethindi1.setEnabled(false);
					ethindi2.setEnabled(false);
					ethindi3.setEnabled(false);
					ethindi4.setEnabled(false);
					etmath1.setEnabled(false);
					etmath2.setEnabled(false);
					etmath3.setEnabled(false);
					etmath4.setEnabled(false);
					ethindi1.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					ethindi2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					ethindi3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					ethindi4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					etmath1.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					etmath2.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					etmath3.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					etmath4.setBackground(context.getResources().getDrawable( R.drawable.sheetnew ) );
					ethindi1.setText("");
					ethindi2.setText("");
					ethindi3.setText("");
					ethindi4.setText("");
					etmath1.setText("");
					etmath2.setText("");
					etmath3.setText("");
					etmath4.setText("");
					spin1.setEnabled(false);
					spin2.setEnabled(false);
					spin3.setEnabled(false);
					spin4.setEnabled(false);
					spin5.setEnabled(false);
					spin6.setEnabled(false);
					spin1.setSelection(0);
					spin2.setSelection(0);
					spin3.setSelection(0);
					spin4.setSelection(0);
					spin5.setSelection(0);
					spin6.setSelection(0);
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// Each micro-skill score field is capped at 8 as it is typed; a larger value raises an
		// alert and empties the field.
		et1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(et1.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					et1.setText("");
				}
				
			}
		});
		et2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(et2.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					et2.setText("");
				}
				
			}
		});
		et3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(et3.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					et3.setText("");
				}
				
			}
		});
		et4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(et4.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					et4.setText("");
				}
				
			}
		});
		// The Hindi micro-skill score fields use the same 0-8 cap as the math ones.
		Het1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(Het1.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					Het1.setText("");
				}
				
			}
		});
		Het2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(Het2.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					Het2.setText("");
				}
				
			}
		});
		Het3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(Het3.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					Het3.setText("");
				}
				
			}
		});
		Het4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(Validate.returnintValue(Het4.getText().toString())>8)
				{
					String message="कृपया 0-8 के बीच की संख्या दर्ज करें";
					Validate.CustomAlertSaveIntent((Activity) context, message);
					Het4.setText("");
				}
				
			}
		});
		
		// Checking a micro-skill box opens its score section; unchecking hides it and empties the
		// scores, since the save reads these fields whether or not they are visible.
		checkmicroskills1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(arg1==true)
				{
					llmicroskills1.setVisibility(View.VISIBLE);
				}
				else
				{
					llmicroskills1.setVisibility(View.GONE);
					// The et1 row is hidden as well, which drops the et1 requirement in the submit
					// checks.
					tblmathet1.setVisibility(View.GONE);
					et1.setText("");
					et2.setText("");
				}
				
			}
		});
		checkmicroskills2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(arg1==true)
				{
					llmicroskills2.setVisibility(View.VISIBLE);
				}
				else
				{
					llmicroskills2.setVisibility(View.GONE);
					// Hiding the et4 row drops the et4 requirement in the submit checks.
					tblmathet4.setVisibility(View.GONE);
					et3.setText("");
					et4.setText("");
				}
				
			}
		});
		// The Hindi micro-skill boxes follow the same rule, opening or hiding llHmicroskills1 and
		// llHmicroskills2 and emptying their scores.
		checkHmicroskills1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					llHmicroskills1.setVisibility(View.VISIBLE);
				}
				else
				{
					llHmicroskills1.setVisibility(View.GONE);
					Het1.setText("");
					Het2.setText("");
				}
			}
		});
		checkHmicroskills2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					llHmicroskills2.setVisibility(View.VISIBLE);
				}
				else
				{
					llHmicroskills2.setVisibility(View.GONE);
					Het3.setText("");
					Het4.setText("");
				}
			}
		});
		// The order Select, present, absent must stay, because the chosen position is saved as
		// Present and preloading sets the stored Present back as the position.
		fillcombo(spin_attendance, new String[] { "Select", "उपस्थित", "अनुपस्थित" });
		// Each awareness spinner is tied to one flag value, and the same flag is passed to
		// returnIDNew on save and to returnpositionNew on load for that spinner.
		fillAwareness(spin1,59);
		fillAwareness(spin2,60);
		fillAwareness(spin3,61);
		fillAwareness(spin4,62);
		fillAwareness(spin5,63);
		fillAwareness(spin6,64);
		
		
		// Uses the same lookup as the row status, matching the constructor's date and camp ID.
		String sql1="select * from tblChildAttendanceSchool where DeleteFlag=1 and VillageCode='"+global.getsGlobalVillage()+"' and AttDate='"+date+"' and CampID='"+campID+"' and SchoolCode='"+global.getsGlobalSchool()+"' and UniqueChildRCode='"+tblData.get(poss).get("UniqueChildRCode")+"'";
		ArrayList<HashMap<String, String>> tblattdata= new ArrayList<HashMap<String, String>>();
		tblattdata=dataProvider.getDynamicVal(sql1);
		if(tblattdata.size()>0)
		{
			// The stored Present value is used directly as the spinner position.
			spin_attendance.setSelection(Validate.returnintValue(tblattdata.get(0).get("Present")));
			// Matches the attention string built on save, so "1,2" checks both boxes.
			if(tblattdata.get(0).get("Attention").contains("1"))
				check1.setChecked(true);
			if(tblattdata.get(0).get("Attention").contains("2"))
				check2.setChecked(true);
			// Field 1 is loaded before fields 2 and 3 because field 1's watcher empties one or
			// both of them; loading in the reverse order would wipe the stored values.
			ethindi1.setText(tblattdata.get(0).get("Hindi"));
			ethindi2.setText(tblattdata.get(0).get("Hindi1"));
			ethindi3.setText(tblattdata.get(0).get("Hindi2"));
			ethindi4.setText(tblattdata.get(0).get("Hindi4"));
			etmath1.setText(tblattdata.get(0).get("Math"));
			etmath2.setText(tblattdata.get(0).get("Math1"));
			etmath3.setText(tblattdata.get(0).get("Math2"));
			etmath4.setText(tblattdata.get(0).get("Math4"));
			// Flags are saved as 1 or 0, so only "1" checks a box, which in turn opens that box's
			// score section before its scores are loaded.
			if(tblattdata.get(0).get("MicroSkillH1").equals("1"))
			{
				checkHmicroskills1.setChecked(true);
			}
			if(tblattdata.get(0).get("MicroSkillH2").equals("1"))
			{
				checkHmicroskills2.setChecked(true);
			}
			if(tblattdata.get(0).get("MicroSkillM1").equals("1"))
			{
				checkmicroskills1.setChecked(true);
			}
			if(tblattdata.get(0).get("MicroSkillM2").equals("1"))
			{
				checkmicroskills2.setChecked(true);
			}
			
			Het1.setText(tblattdata.get(0).get("HindiQ1"));
			Het2.setText(tblattdata.get(0).get("HindiQ2"));
			Het3.setText(tblattdata.get(0).get("HindiQ3"));
			Het4.setText(tblattdata.get(0).get("HindiQ4"));
			et1.setText(tblattdata.get(0).get("MathQ1"));
			et2.setText(tblattdata.get(0).get("MathQ2"));
			et3.setText(tblattdata.get(0).get("MathQ3"));
			et4.setText(tblattdata.get(0).get("MathQ4"));
			// Each stored topic ID is turned back into a spinner position; an ID not found gives
			// 0, the "Select" entry.
			spin1.setSelection(returnpositionNew(59, Validate.returnintValue(tblattdata.get(0).get("Awareness1"))));
			spin2.setSelection(returnpositionNew(60, Validate.returnintValue(tblattdata.get(0).get("Awareness2"))));
			spin3.setSelection(returnpositionNew(61, Validate.returnintValue(tblattdata.get(0).get("Awareness3"))));
			spin4.setSelection(returnpositionNew(62, Validate.returnintValue(tblattdata.get(0).get("Awareness4"))));
			spin5.setSelection(returnpositionNew(63, Validate.returnintValue(tblattdata.get(0).get("Awareness5"))));
			spin6.setSelection(returnpositionNew(64, Validate.returnintValue(tblattdata.get(0).get("Awareness6"))));
			// The record becomes read-only, with the submit button and its companion text hidden,
			// when it was not created today or when Is_Edited is 1.
			if(!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(tblattdata.get(0).get("CreateDate"))) || Validate.returnintValue(tblattdata.get(0).get("Is_Edited"))==1){
				btnsubmit.setVisibility(View.GONE);
				tvwt.setVisibility(View.GONE);
			}
		}
		dialog.show();
	}
	/**
	 * Shows the save confirmation; its OK button dismisses both this dialog and the attendance
	 * dialog passed in. A touch outside dismisses only the confirmation and leaves the attendance
	 * dialog open.
	 */
	public void CustomAlertSave(String alertMsg, final Dialog dialog,final String attdate) {
		final Dialog dialog1 = new Dialog(context);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View promptView = inflater.inflate(R.layout.dialogoklayout, null,
				false);
		dialog1.setCanceledOnTouchOutside(true);
		dialog1.setContentView(promptView);
		dialog1.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		TextView txt_alert_message;
		txt_alert_message = (TextView) promptView
				.findViewById(R.id.txt_alert_message);
		txt_alert_message.setText(alertMsg);
		Button btn_ok = (Button) promptView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog1.dismiss();
				dialog.dismiss();


			}
		});
		dialog1.show();
	}
	/**
	 * Fills a spinner with "Select" at position 0 followed by the TopicDiscussName of each topic
	 * row for the given flag with Language 0; three matching rows give four entries.
	 */
	public void fillAwareness(Spinner spin,int param) {
		String sql = "select * from MSTtopicDiscuss Where Flag=" + param+" and Language=0";
		ArrayList<HashMap<String, String>> loadbirthlist = new ArrayList<HashMap<String, String>>();
		loadbirthlist=dataProvider.getDynamicVal(sql);
		String[] value = new String[loadbirthlist.size()+1];
		value[0] = "Select";
		if (loadbirthlist != null) {
			for (int i = 0; i < loadbirthlist.size(); i++) {
				value[i + 1] = loadbirthlist.get(i).get("TopicDiscussName");
			}
		}	
		
		adapter = new ArrayAdapter<String>(context, R.layout.customspinner, value);
		spin.setAdapter(adapter);
		

	}
	/**
	 * Turns the spinner's selected position into a topic ID: position p above 0 takes the ID of
	 * list entry p-1 from the topic list for the global language and this flag, so position 2
	 * gives the second entry's ID. "Select" gives 0, and a position beyond the list is caught and
	 * also gives 0.
	 */
	public int returnIDNew(Spinner spin, int param) {
		int ID = 0;
		ArrayList<MSTtopicDiscuss> mSTtopicDiscuss = new ArrayList<MSTtopicDiscuss>();
		int languageId=global.getiGlobalLangID();
		mSTtopicDiscuss=dataProvider.getMSTtopicDiscuss(languageId,param);
		if (spin.getSelectedItemPosition() > 0)
			try {
				ID = mSTtopicDiscuss.get(
						spin.getSelectedItemPosition() - 1)
						.getTopicDIscussID();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
		return ID;

	}
	/**
	 * Scans the topic list for the global language and this flag and returns the index plus 1 of
	 * the entry whose ID matches, to skip the "Select" slot. If several entries match, the last
	 * one wins; if none match, the result is 0, so the spinner falls back to "Select".
	 */
	public int returnpositionNew(int Flag, int Id) {
		int position = 0;
		ArrayList<MSTtopicDiscuss> mSTtopicDiscuss = new ArrayList<MSTtopicDiscuss>();
		int languageId=global.getiGlobalLangID();
		mSTtopicDiscuss=dataProvider.getMSTtopicDiscuss(languageId,Flag);
		for (int i = 0; i < mSTtopicDiscuss.size(); i++) {
			if (Id == mSTtopicDiscuss.get(i)
					.getTopicDIscussID())
				position = i + 1;
		}
		return position;
	}
}
