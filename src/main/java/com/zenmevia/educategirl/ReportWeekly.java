/*
 * Shows a weekly activity report as a grid in which each column is one report day, up to six, and
 * a seventh column holds totals. onCreate applies the saved language, inflates the layout with a
 * custom title bar, binds every grid cell to a field and then calls printData. printData reads the
 * report rows from DataProvider, writes row k into column k+1, and puts the distinct village and
 * school counts from totalVillage and totalSchool into the seventh column. It also keeps the later
 * days' report dates in dt2 to dt6, which popNameVillage2 to popNameVillage6 use to query that
 * day's villages and show their names in a small dialog; the popNameSchool methods list school
 * names the same way, and returnvillage and returnschool map codes to names. Pressing back clears
 * the second selected date in the shared Global application object and opens Report_Data_Select.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.Tbl_Report;
import com.zenmevia.object.mst5Village;
import com.zenmevia.object.tblActivityUpdate_School;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Extends the plain Activity, whose window accepts FEATURE_CUSTOM_TITLE as requested in onCreate;
 * all screen state lives in instance fields that onCreate binds and printData fills, so every
 * method below assumes onCreate has already run.
 */
public class ReportWeekly extends Activity {
	/**
	 * Database access object created in onCreate; printData, every name popup and both
	 * code-to-name lookups query through it, so none of them may be called before onCreate has
	 * assigned it, or they throw NullPointerException.
	 */
	DataProvider dataprovider;
	/**
	 * Shared application object cast from getApplication in onCreate; the day-one village popup
	 * and the school popups read the first selected date from it, and onBackPressed clears its
	 * second selected date.
	 */
	Global g;
/**
 * Grid cells for the first days' village-level activities; the trailing digit is the report-day
 * column, 1 to 6. Each stays null until its findViewById call in onCreate, which is why printData
 * runs only at the end of onCreate.
 */
TextView tv_sicday1, tv_gsssday1, tv_mmmday1, tv_d2dhhday1, tv_smcday1,tv_smcmemberday1;
/**
 * SMC-related cells for later days and the cells bound to the seventh-column ids in onCreate, such
 * as totalnoofvillage and tv_boystotal; the field names here do not follow the tv_...dayN pattern,
 * so check the binding in onCreate before using one.
 */
TextView tv_smcmeetingday1, tv_sippreparedday1, tv_sipcompletedday1, tv_smctrainday1,totalsmcorientation,tv_smcmembertrained,
tv_smcfemale,tv_smcmeeting,tv_cltkittotal,tv_sacupdatetotal,tv_girlscontact,tv_boystotal,totalnoofdd,totalnoofgss,totalnoofhh,
totalnoofmm,totalnoofscl,totalnoofvillage,tv_smctrainday2,tv_smctrainday3,tv_smctrainday4,tv_smctrainday5,tv_smctrainday6;
/**
 * Largest group of cells: per-day values for columns 1 to 7, the day and date header views, and
 * the name cells. tv_nameofvillage7 and tv_nameschool7 are the cells printData fills with the
 * distinct village and school counts.
 */
TextView tv_bsformday1,tv_bskitday1,tv_bschartday1,tv_bsorientationday1,tv_bcltkitgivenday1,tv_retentiondataday1,
tv_cltpre1,tv_cltpost1,tv_cltmid1,tv_sacupdatereport1,tv_girlscontact1,tv_boyscontact1,tv_pricontact1,tv_ssaactivity1,tv_meeting1,tv_villageout1,
tv_schoolouter1,tv_girlsout1,tv_boyout1,retentiondatatv_day3,tv_notbhhday1,tv_date1,tv_date2,tv_date3,tv_date4,tv_day2,tv_day3,tv_day4,tv_villageprofimeday1,
tv_sicday2,tv_gsssday2,tv_mmmday2,tv_d2dhhday2,tv_smcday2,tv_smcmemberday2,tv_smcmeetingday2,tv_sippreparedday2,tv_sipcompletedday2,tv_bsformday2,tv_bskitday2,tv_bschartday2,
tv_bsorientationday2,tv_cltkitgiven2,tv_retentiondataday2,tv_cltpre2,tv_cltpost2,tv_cltmid2,tv_csacupdatereport2,tv_girlscontact2,tv_boyscontact2,tv_pricontact2,tv_ssaactivity2,
tv_meeting2,tv_villageout2,tv_schoolouter2,tv_girlsout2,tv_boyout2,tv_nameofvillage1,tv_villageprofimeday2,tv_nameofvillage2,tv_nameofvillage3,tv_nameofvillage4,
tv_nameofvillage5,tv_nameofvillage6,tv_nameofvillage7,tv_nameschool1,tv_nameschool2,tv_nameschool3,tv_nameschool4,tv_nameschool5,tv_nameschool6,tv_nameschool7,
tv_noofvillageday1,tv_nnameschoolday1,tv_nosclday1,tv_nnotbhhday2,tv_nnotbhhday3,tv_nnotbhhday4,tv_nnotbhhday5,tv_nnotbhhday6,
tv_nosclday2, tv_nosclday3, tv_nosclday4,tv_nosclday5,tv_nosclday6,tv_smcmemberday3,tv_noofvillageday2,tv_noofvillageday3,tv_noofvillageday4,
tv_noofvillageday5,tv_noofvillageday6,
tv_villageprofimeday3,tv_villageprofimeday4,tv_villageprofimeday5,tv_villageprofimeday6,tv_sicday3,tv_sicday4,tv_sicday5,tv_sicday6,
tv_gsssday3,tv_gsssday4,tv_gsssday5,tv_gsssday6,tv_mmmday3,tv_mmmday4,tv_mmmday5,tv_mmmday6,tv_d2dhhday6,tv_d2dhhday5,tv_d2dhhday4,tv_d2dhhday3,tv_smcday3,tv_smcday4,
tv_smcday5,tv_smcday6,tv_smcmemberday4,tv_smcmemberday5,tv_smcmemberday6,tv_smcmeetingday3,tv_smcmeetingday4,tv_smcmeetingday5,tv_smcmeetingday6,tv_sippreparedday3,tv_sippreparedday4,
tv_sippreparedday5,tv_sippreparedday6,tv_sipcompletedday3,tv_sipcompletedday4,tv_sipcompletedday5,tv_sipcompletedday6,tv_bsformday3,tv_bsformday4,tv_bsformday5,tv_bsform6,
tv_bskitday3,tv_bskitday4,tv_bskitday5,tv_bskitday6,tv_nameofvillageday1,tv_meeting3,tv_meeting4,tv_meeting5,tv_meeting6,
tv_bschartday3,tv_bschartday4,tv_bschartday5,tv_bschart6,tv_bsorientationday3,tv_bsorientationday4,tv_bsorientation5,tv_bsorientation6,tv_cltkitgiven3,tv_cltkitgiven4,tv_cltkitgiven5,
tv_cltkitgiven6,tv_cltpre3,tv_cltpre4,tv_cltpre5,tv_cltpre6,tv_cltpost3,tv_cltpost4,tv_cltpost5,
tv_cltpost6,tv_cltmid3,tv_cltmid4,tv_cltmid5,tv_cltmid6,tv_villageout3,tv_villageout4,tv_villageout5,tv_villageout6,tv_schoolouter3,
tv_schoolouter4,tv_schoolouter5,tv_schoolouter6,tv_girlsout3,tv_girlsout4,tv_girlsout5,tv_girlsout6,tv_boyout3,
tv_boyout4,tv_boyout5,tv_boyout6,tv_cltpre7,tv_cltmid7,tv_cltpost7,tv_retentiondata7;
/**
 * SAC-update, contact, SSA and school-name cells for days 3 to 6; printData writes the SAC values
 * through the tv_csacupdatereport fields of days 2 to 6.
 */
TextView tv_csacupdatereport3,tv_csacupdatereport4,tv_csacupdatereport5,tv_csacupdatereport6,
tv_girlscontact3,tv_girlscontact4,tv_girlscontact5,tv_girlscontact6,tv_boyscontact3,tv_boyscontact4,tv_boyscontact5,tv_nameschoolday2,tv_nameschoolday3,tv_nameschoolday4,tv_nameschoolday5,tv_nameschoolday6,
tv_boyscontact6,tv_pricontact3,tv_pricontact4,tv_pricontact5,tv_pricontact6,tv_ssaactivity3,tv_ssaactivity4,tv_ssaactivity5,tv_ssaactivity6;
/**
 * Form, kit, chart and orientation cells for the sixth and seventh columns, the extra date and day
 * headers for days 5 and 6, and the retention cells of days 4 to 6.
 */
TextView tv_bsform7,tv_bsformday,tv_bskitday7,tv_bschart7,tv_bsorientation7,tv_bsorientationday5,tv_cltpremidpost1,
tv_date5,tv_date6,tv_day5,tv_day6,tv_retentiondataday4,tv_retentiondataday5,tv_retentiondataday6;
/**
 * Locale most recently applied by either changeLang overload; both overloads overwrite it before
 * installing it as the default.
 */
Locale myLocale;
/**
 * Name labels inside the school popups; each popNameSchool method reassigns its own field to the
 * dialog's names view every time it opens, so the field refers to the latest dialog only.
 */
TextView tvnamesscl,tvnamesscl2,tvnamesscl3,tvnamesscl4,tvnamesscl5,tvnamesscl6;
/**
 * tVTitleBarName is the label inside the custom title layout and is made visible and given the
 * weekly-report title in onCreate.
 */
TextView tVTitleBarName,date1,date2,date3,date4,date5,date6;
/**
 * Report date of the second row as text, copied by printData only when at least two rows exist;
 * otherwise it keeps its initial "" and popNameVillage2 passes that empty text to
 * DataProvider.getVillage. dt3 to dt6 follow the same rule for rows 2 to 5.
 */
String dt2="";
String dt3="";
String dt4="";
String dt5="";
String dt6="";
/**
 * Village activity rows for the first report day, replaced by the DataProvider result every time
 * popNameVillage opens; villagename2 to villagename6 below play the same role for days 2 to 6.
 */
public ArrayList<tblActivityUpdate_Village> villagename= new ArrayList<tblActivityUpdate_Village>();
public ArrayList<tblActivityUpdate_Village> villagename2= new ArrayList<tblActivityUpdate_Village>();
public ArrayList<tblActivityUpdate_Village> villagename3= new ArrayList<tblActivityUpdate_Village>();
/**
 * Report rows loaded by printData, in the order DataProvider returns them; row index k feeds grid
 * column k+1, and totalVillage and totalSchool read this same list, so it must be loaded before
 * either is called.
 */
public ArrayList<Tbl_Report> reportweek= new ArrayList<Tbl_Report>();
public ArrayList<tblActivityUpdate_Village> villagename4= new ArrayList<tblActivityUpdate_Village>();
public ArrayList<tblActivityUpdate_Village> villagename5= new ArrayList<tblActivityUpdate_Village>();
public ArrayList<tblActivityUpdate_Village> villagename6= new ArrayList<tblActivityUpdate_Village>();
/**
 * Name labels inside the village popups, reassigned to the new dialog's names view on every
 * opening.
 */
TextView tvnames,tvnames2,tvnames3,tvnames4,tvnames5,tvnames6;
/**
 * School activity rows fetched by the matching popNameSchool method; sclname2 to sclname6 belong
 * to popNameSchool2 to popNameSchool6.
 */
public ArrayList<tblActivityUpdate_School> sclname= new ArrayList<tblActivityUpdate_School>();
public ArrayList<tblActivityUpdate_School> sclname2= new ArrayList<tblActivityUpdate_School>();
public ArrayList<tblActivityUpdate_School> sclname3= new ArrayList<tblActivityUpdate_School>();
public ArrayList<tblActivityUpdate_School> sclname4= new ArrayList<tblActivityUpdate_School>();
public ArrayList<tblActivityUpdate_School> sclname5= new ArrayList<tblActivityUpdate_School>();
public ArrayList<tblActivityUpdate_School> sclname6= new ArrayList<tblActivityUpdate_School>();
/**
 * Master village list, reloaded from DataProvider on every returnvillage call and searched by
 * code.
 */
public ArrayList<mst5Village> village= new ArrayList<mst5Village>();
/**
 * Master school list, reloaded from DataProvider on every returnschool call and searched by code.
 */
public ArrayList<TBl_MstSchool> school= new ArrayList<TBl_MstSchool>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the saved language before setContentView, so the layout inflated below and the
		// getString call for the title resolve in that language; views created before the change
		// would keep text from the old locale.
		changeLang();
		// A window feature must be requested before any content is set, or Android throws;
		// FEATURE_CUSTOM_TITLE is what lets setFeatureInt below install R.layout.title as the
		// title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.reportweekly);
		// Installs the custom title layout after the content; tVTitleBarName is looked up next and
		// exists only once this call has inflated the title view.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(R.string.weekreport));
		// Created here, before printData and before any popup can open, because all of them read
		// through this provider.
		dataprovider =new DataProvider(this);
		// The cast assumes the application class is Global; with any other application class it
		// throws ClassCastException and the screen cannot open.
		g = ((Global) ReportWeekly.this.getApplication());
		// Name cells for each day column; the ...7 cells at the end of each group make up the
		// totals column that printData fills with the distinct counts.
		tv_nameofvillage1=(TextView)findViewById(R.id.tv_nameofvillage1);
		tv_nameofvillage2=(TextView)findViewById(R.id.tv_nameofvillage2);
		// This cell's id lacks the tv_ prefix used by its neighbours, like nameschool3 below; a
		// rename in the layout must be matched here by hand, because field names and ids do not
		// always correspond.
		tv_nameofvillage3=(TextView)findViewById(R.id.nameofvillage3);
		tv_nameofvillage4=(TextView)findViewById(R.id.tv_nameofvillage4);
		tv_nameofvillage5=(TextView)findViewById(R.id.tv_nameofvillage5);
		tv_nameofvillage6=(TextView)findViewById(R.id.tv_nameofvillage6);
		tv_nameofvillage7=(TextView)findViewById(R.id.tv_nameofvillage7);
		tv_nameschool1=(TextView)findViewById(R.id.tv_nameschool1);
		tv_nameschool2=(TextView)findViewById(R.id.tv_nameschool2);
		tv_nameschool3=(TextView)findViewById(R.id.nameschool3);
		tv_nameschool4=(TextView)findViewById(R.id.tv_nameschool4);
		tv_nameschool5=(TextView)findViewById(R.id.tv_nameschool5);
		tv_nameschool6=(TextView)findViewById(R.id.tv_nameschool6);
		tv_nameschool7=(TextView)findViewById(R.id.tv_nameschool7);
		// The field named tv_nameofvillageday1 is bound to the tv_day1 header id.
		tv_nameofvillageday1=(TextView)findViewById(R.id.tv_day1);
		
		
		// Column-one cells for village count, school name, school count and TBHH count, written
		// from row 0 by printData.
		tv_noofvillageday1=(TextView)findViewById(R.id.tv_noofvillageday1);
		
		
		tv_nnameschoolday1=(TextView)findViewById(R.id.tv_nnameschoolday1);
		
		tv_nosclday1=(TextView)findViewById(R.id.tv_nosclday1);
		
		tv_notbhhday1=(TextView)findViewById(R.id.tv_notbhhday1);
		tv_villageprofimeday1=(TextView)findViewById(R.id.tv_villageprofimeday1);
		// Column-one activity cells; printData fills them from the first report row in the same
		// order as they are bound here.
		tv_sicday1=(TextView)findViewById(R.id.tv_sicday1);
		tv_gsssday1=(TextView)findViewById(R.id.tv_gsssday1);
		tv_mmmday1=(TextView)findViewById(R.id.tv_mmmday1);
		tv_d2dhhday1=(TextView)findViewById(R.id.tv_d2dhhday1);
		tv_smcday1=(TextView)findViewById(R.id.tv_smcday1);
		tv_smcmemberday1=(TextView)findViewById(R.id.tv_smcmemberday1);
		tv_smctrainday1=(TextView)findViewById(R.id.tv_smctrainday1);
		tv_smcmeetingday1=(TextView)findViewById(R.id.tv_smcmeetingday1);
		tv_sippreparedday1=(TextView)findViewById(R.id.tv_sippreparedday1);
		tv_sipcompletedday1=(TextView)findViewById(R.id.tv_sipcompletedday1);
		// Form, kit and chart cells for columns 1 to 7; the sixth and seventh columns use
		// tv_bsform6, tv_bskit6 and tv_bschart6 style ids without "day".
		tv_bsformday1=(TextView)findViewById(R.id.tv_bsformday1);
		tv_bsformday2=(TextView)findViewById(R.id.tv_bsformday2);
		tv_bsformday3=(TextView)findViewById(R.id.tv_bsformday3);
		tv_bsformday4=(TextView)findViewById(R.id.tv_bsformday4);
		tv_bsformday5=(TextView)findViewById(R.id.tv_bsformday5);
		tv_bsform6=(TextView)findViewById(R.id.tv_bsform6);
		tv_bsform7=(TextView)findViewById(R.id.tv_bsform7);
		tv_bskitday1=(TextView)findViewById(R.id.tv_bskitday1);
		tv_bskitday2=(TextView)findViewById(R.id.tv_bskitday2);
		tv_bskitday3=(TextView)findViewById(R.id.tv_bskitday3);
		tv_bskitday4=(TextView)findViewById(R.id.tv_bskitday4);
		tv_bskitday5=(TextView)findViewById(R.id.tv_bskitday5);
		tv_bskitday6=(TextView)findViewById(R.id.tv_bskit6);
		tv_bskitday7=(TextView)findViewById(R.id.tv_bskit7);
		tv_bschartday1=(TextView)findViewById(R.id.tv_bschartday1);
		tv_bschartday2=(TextView)findViewById(R.id.tv_bschartday2);
		tv_bschartday3=(TextView)findViewById(R.id.tv_bschartday3);
		tv_bschartday4=(TextView)findViewById(R.id.tv_bschartday4);
		tv_bschartday5=(TextView)findViewById(R.id.tv_bschartday5);
		tv_bschart6=(TextView)findViewById(R.id.tv_bschart6);
		tv_bschart7=(TextView)findViewById(R.id.tv_bschart7);
		
		
		
		
		// Orientation cells; from column four on the ids drop "day", and tv_bsorientationday4 is
		// bound to the tv_bsorientation4 id.
		tv_bsorientationday1=(TextView)findViewById(R.id.tv_bsorientationday1);
		tv_bsorientationday2=(TextView)findViewById(R.id.tv_bsorientationday2);
		tv_bsorientationday3=(TextView)findViewById(R.id.tv_bsorientationday3);
		tv_bsorientationday4=(TextView)findViewById(R.id.tv_bsorientation4);
		tv_bsorientation5=(TextView)findViewById(R.id.tv_bsorientation5);
		tv_bsorientation6=(TextView)findViewById(R.id.tv_bsorientation6);
		tv_bsorientation7=(TextView)findViewById(R.id.tv_bsorientation7);
		
		
		// Column one's kit cell carries a "b" prefix, tv_bcltkitgivenday1, while columns 2 to 6
		// use tv_cltkitgivenN; printData writes getClt_Kit into both forms.
		tv_bcltkitgivenday1=(TextView)findViewById(R.id.tv_bcltkitgivenday1);
		
		tv_sacupdatereport1=(TextView)findViewById(R.id.tv_sacupdatereport1);
		// Contact cells for column one; printData writes the girls and boys contact values into
		// tv_girlsout1 and tv_boyout1 bound below, not into these.
		tv_girlscontact1=(TextView)findViewById(R.id.tv_girlscontact1);
		tv_boyscontact1=(TextView)findViewById(R.id.tv_boyscontact1);
		tv_pricontact1=(TextView)findViewById(R.id.tv_pricontact1);
		
		
		tv_ssaactivity1=(TextView)findViewById(R.id.tv_ssaactivity1);
		tv_meeting1=(TextView)findViewById(R.id.tv_meeting1);
		
		
		// Column-one outreach and contact cells that printData fills with the girls, boys and
		// meeting values of row 0.
		tv_villageout1=(TextView)findViewById(R.id.tv_villageout1);
		tv_schoolouter1=(TextView)findViewById(R.id.tv_schoolouter1);
		tv_girlsout1=(TextView)findViewById(R.id.tv_girlsout1);
		tv_boyout1=(TextView)findViewById(R.id.tv_boyout1);
		
		
		// Column-two bindings; the same sequence of cells repeats for columns 3 to 6, with ids
		// that do not always mirror the field names.
		tv_day2=(TextView)findViewById(R.id.tv_day2);
		tv_noofvillageday2=(TextView)findViewById(R.id.tv_noofvillageday2);
		tv_nameschoolday2=(TextView)findViewById(R.id.tv_nameschoolday2);
		tv_nosclday2=(TextView)findViewById(R.id.tv_nosclday2);
		tv_nnotbhhday2=(TextView)findViewById(R.id.tv_nnotbhhday2);
		tv_villageprofimeday2=(TextView)findViewById(R.id.tv_villageprofimeday2);
		tv_sicday2=(TextView)findViewById(R.id.tv_sicday2);
		tv_gsssday2=(TextView)findViewById(R.id.tv_gsssday2);
		tv_mmmday2=(TextView)findViewById(R.id.tv_mmmday2);
		tv_d2dhhday2=(TextView)findViewById(R.id.tv_d2dhhday2);
		tv_smcday2=(TextView)findViewById(R.id.tv_smcday2);
		tv_smcmemberday2=(TextView)findViewById(R.id.tv_smcmemberday2);
		tv_smctrainday2=(TextView)findViewById(R.id.tv_smctrainday2);
		tv_smcmeetingday2=(TextView)findViewById(R.id.tv_smcmeetingday2);
		tv_sippreparedday2=(TextView)findViewById(R.id.tv_sippreparedday2);
		tv_sipcompletedday2=(TextView)findViewById(R.id.tv_sipcompletedday2);
		tv_cltkitgiven2=(TextView)findViewById(R.id.tv_cltkitgiven2);
		
		// The SAC-update field for column two has a "c" in its name, tv_csacupdatereport2, though
		// its id is tv_sacupdatereport2; the same holds for columns 3 to 6.
		tv_csacupdatereport2=(TextView)findViewById(R.id.tv_sacupdatereport2);
		tv_girlscontact2=(TextView)findViewById(R.id.tv_girlscontact2);
		tv_boyscontact2=(TextView)findViewById(R.id.tv_boyscontact2);
		tv_pricontact2=(TextView)findViewById(R.id.tv_pricontact2);
		
		tv_ssaactivity2=(TextView)findViewById(R.id.tv_ssaactivity2);
		tv_meeting2=(TextView)findViewById(R.id.tv_meeting2);
		
		
		tv_villageout2=(TextView)findViewById(R.id.tv_villageout2);
		
		
		tv_schoolouter2=(TextView)findViewById(R.id.tv_schoolouter2);
		tv_girlsout2=(TextView)findViewById(R.id.tv_girlsout2);
		tv_boyout2=(TextView)findViewById(R.id.tv_boyout2);
		
		
		tv_day3=(TextView)findViewById(R.id.tv_day3);
		
		// Column-three ids put the field stem before tv_day3, such as noofvillagetv_day3, unlike
		// the tv_...day3 form used by the other columns.
		tv_noofvillageday3=(TextView)findViewById(R.id.noofvillagetv_day3);
		tv_nameschoolday3=(TextView)findViewById(R.id.nnameschooltv_day3);
		tv_nosclday3=(TextView)findViewById(R.id.noscltv_day3);
		
		
		tv_nnotbhhday3=(TextView)findViewById(R.id.notbhhtv_day3);
		tv_villageprofimeday3=(TextView)findViewById(R.id.villageprofimetv_day3);
		tv_sicday3=(TextView)findViewById(R.id.sictv_day3);
		tv_gsssday3=(TextView)findViewById(R.id.gssstv_day3);
		// The MM cells of columns 3 to 6 are bound to tv_mmdayN ids, with two m's rather than the
		// three in the field names.
		tv_mmmday3=(TextView)findViewById(R.id.tv_mmday3);
		tv_d2dhhday3=(TextView)findViewById(R.id.d2dhhtv_day3);
		tv_smcday3=(TextView)findViewById(R.id.tv_smcday3);
		tv_smcmemberday3=(TextView)findViewById(R.id.tv_smcmemberday3);
		tv_smctrainday3=(TextView)findViewById(R.id.tv_smctrainday3); 
		tv_smcmeetingday3=(TextView)findViewById(R.id.tv_smcmeetingday3);
		tv_sippreparedday3=(TextView)findViewById(R.id.tv_sippreparedday3);
		tv_sipcompletedday3=(TextView)findViewById(R.id.tv_sipcompletedday3);
		tv_cltkitgiven3=(TextView)findViewById(R.id.tv_cltkitgiven3);
		
		tv_csacupdatereport3=(TextView)findViewById(R.id.tv_sacupdatereport3);
		tv_girlscontact3=(TextView)findViewById(R.id.tv_girlscontact3);
		tv_boyscontact3=(TextView)findViewById(R.id.tv_boyscontact3);
		tv_pricontact3=(TextView)findViewById(R.id.tv_pricontact3);
		
		
		tv_ssaactivity3=(TextView)findViewById(R.id.tv_ssaactivity3);
		tv_meeting3=(TextView)findViewById(R.id.tv_meeting3);
		
		
		
		tv_villageout3=(TextView)findViewById(R.id.tv_villageout3);
		tv_schoolouter3=(TextView)findViewById(R.id.tv_schoolouter3);
		tv_girlsout3=(TextView)findViewById(R.id.tv_girlsout3);
		tv_boyout3=(TextView)findViewById(R.id.tv_boyout3);
		
		
		tv_day4=(TextView)findViewById(R.id.tv_day4);
		tv_noofvillageday4=(TextView)findViewById(R.id.tv_noofvillageday4);
		tv_nameschoolday4=(TextView)findViewById(R.id.tv_nameschoolday4);
		
		
		
		tv_nosclday4=(TextView)findViewById(R.id.tv_nosclday4);
		
		
		// From column four the TBHH field tv_nnotbhhdayN is bound to a tv_notbhhdayN id with a
		// single n.
		tv_nnotbhhday4=(TextView)findViewById(R.id.tv_notbhhday4);
		tv_villageprofimeday4=(TextView)findViewById(R.id.tv_villageprofimeday4);
		tv_sicday4=(TextView)findViewById(R.id.tv_sicday4);
		tv_gsssday4=(TextView)findViewById(R.id.tv_gsssday4);
		tv_mmmday4=(TextView)findViewById(R.id.tv_mmday4);
		tv_d2dhhday4=(TextView)findViewById(R.id.tv_d2dhhday4);
		tv_smcday4=(TextView)findViewById(R.id.tv_smcday4);
		tv_smcmemberday4=(TextView)findViewById(R.id.tv_smcmemberday4);
		// The female-trained cell of column four is bound to the id tv_rsmctrainday4, which has an
		// extra r compared with its neighbours.
		tv_smctrainday4=(TextView)findViewById(R.id.tv_rsmctrainday4);
		tv_smcmeetingday4=(TextView)findViewById(R.id.tv_smcmeetingday4);
		tv_sippreparedday4=(TextView)findViewById(R.id.tv_sippreparedday4);
		tv_sipcompletedday4=(TextView)findViewById(R.id.tv_sipcompletedday4);
		tv_cltkitgiven4=(TextView)findViewById(R.id.tv_cltkitgiven4);
		
		tv_csacupdatereport4=(TextView)findViewById(R.id.tv_sacupdatereport4);
		tv_girlscontact4=(TextView)findViewById(R.id.tv_girlscontact4);
		tv_boyscontact4=(TextView)findViewById(R.id.tv_boyscontact4);
		tv_pricontact4=(TextView)findViewById(R.id.tv_pricontact4);
		
		tv_ssaactivity4=(TextView)findViewById(R.id.tv_ssaactivity4);
		tv_meeting4=(TextView)findViewById(R.id.tv_meeting4);
		
		tv_villageout4=(TextView)findViewById(R.id.tv_villageout4);
		tv_schoolouter4=(TextView)findViewById(R.id.tv_schoolouter4);
		tv_girlsout4=(TextView)findViewById(R.id.tv_girlsout4);
		tv_boyout4=(TextView)findViewById(R.id.tv_boyout4);
		
		
		tv_day5=(TextView)findViewById(R.id.tv_day5);
		tv_noofvillageday5=(TextView)findViewById(R.id.tv_noofvillageday5);
		tv_nameschoolday5=(TextView)findViewById(R.id.tv_nameschoolday5);
		// The school-count cells of columns five and six are bound to the tv_nnosclday5 and
		// tv_nnosclday6 ids.
		tv_nosclday5=(TextView)findViewById(R.id.tv_nnosclday5);
		tv_nnotbhhday5=(TextView)findViewById(R.id.tv_notbhhday5);
		tv_villageprofimeday5=(TextView)findViewById(R.id.tv_villageprofimeday5);
		tv_sicday5=(TextView)findViewById(R.id.tv_sicday5);
		tv_gsssday5=(TextView)findViewById(R.id.tv_gsssday5);
		tv_mmmday5=(TextView)findViewById(R.id.tv_mmday5);
		tv_d2dhhday5=(TextView)findViewById(R.id.tv_d2dhhday5);
		tv_smcday5=(TextView)findViewById(R.id.tv_smcday5);
		tv_smcmemberday5=(TextView)findViewById(R.id.tv_smcmemberday5);
		tv_smctrainday5=(TextView)findViewById(R.id.tv_smctrainday5);
		tv_smcmeetingday5=(TextView)findViewById(R.id.tv_smcmeetingday5);
		tv_sippreparedday5=(TextView)findViewById(R.id.tv_sippreparedday5);
		tv_sipcompletedday5=(TextView)findViewById(R.id.tv_sipcompletedday5);
		tv_cltkitgiven5=(TextView)findViewById(R.id.tv_cltkitgiven5);
		
		tv_csacupdatereport5=(TextView)findViewById(R.id.tv_sacupdatereport5);
		tv_girlscontact5=(TextView)findViewById(R.id.tv_girlscontact5);
		tv_boyscontact5=(TextView)findViewById(R.id.tv_boyscontact5);
		tv_pricontact5=(TextView)findViewById(R.id.tv_pricontact5);
		
		tv_ssaactivity5=(TextView)findViewById(R.id.tv_ssaactivity5);
		tv_meeting5=(TextView)findViewById(R.id.tv_meeting5);
		tv_villageout5=(TextView)findViewById(R.id.tv_villageout5);
		tv_schoolouter5=(TextView)findViewById(R.id.tv_schoolouter5);
		
		tv_girlsout5=(TextView)findViewById(R.id.tv_girlsout5);
		tv_boyout5=(TextView)findViewById(R.id.tv_boyout5);
		
		
		tv_day6=(TextView)findViewById(R.id.tv_day6);
		tv_noofvillageday6=(TextView)findViewById(R.id.tv_noofvillageday6);
		tv_nameschoolday6=(TextView)findViewById(R.id.tv_nameschoolday6);
		
		tv_nosclday6=(TextView)findViewById(R.id.tv_nnosclday6);
		
		
		tv_nnotbhhday6=(TextView)findViewById(R.id.tv_notbhhday6);
		tv_villageprofimeday6=(TextView)findViewById(R.id.tv_villageprofimeday6);
		tv_sicday6=(TextView)findViewById(R.id.tv_sicday6);
		tv_gsssday6=(TextView)findViewById(R.id.tv_gsssday6);
		tv_mmmday6=(TextView)findViewById(R.id.tv_mmday6);
		tv_d2dhhday6=(TextView)findViewById(R.id.tv_d2dhhday6);
		tv_smcday6=(TextView)findViewById(R.id.tv_smcday6);
		tv_smcmemberday6=(TextView)findViewById(R.id.tv_smcmemberday6);
		tv_smctrainday6=(TextView)findViewById(R.id.tv_smctrainday6);
		tv_smcmeetingday6=(TextView)findViewById(R.id.tv_smcmeetingday6);
		tv_sippreparedday6=(TextView)findViewById(R.id.tv_sippreparedday6);
		tv_sipcompletedday6=(TextView)findViewById(R.id.tv_sipcompletedday6);
		tv_cltkitgiven6=(TextView)findViewById(R.id.tv_cltkitgiven6);
		
		tv_csacupdatereport6=(TextView)findViewById(R.id.tv_sacupdatereport6);
		tv_girlscontact6=(TextView)findViewById(R.id.tv_girlscontact6);
		tv_boyscontact6=(TextView)findViewById(R.id.tv_boyscontact6);
		tv_pricontact6=(TextView)findViewById(R.id.tv_pricontact6);
		
		tv_ssaactivity6=(TextView)findViewById(R.id.tv_ssaactivity6);
		tv_meeting6=(TextView)findViewById(R.id.tv_meeting6);
		tv_villageout6=(TextView)findViewById(R.id.tv_villageout6);
		tv_schoolouter6=(TextView)findViewById(R.id.tv_schoolouter6);
		
		tv_girlsout6=(TextView)findViewById(R.id.tv_girlsout6);
		tv_boyout6=(TextView)findViewById(R.id.tv_boyout6);
		
		tv_bsformday1=(TextView)findViewById(R.id.tv_bsformday1);
		tv_bsformday2=(TextView)findViewById(R.id.tv_bsformday2);
		tv_bsformday3=(TextView)findViewById(R.id.tv_bsformday3);
		tv_bsformday4=(TextView)findViewById(R.id.tv_bsformday4);
		tv_bsformday5=(TextView)findViewById(R.id.tv_bsformday5);
		tv_bsform6=(TextView)findViewById(R.id.tv_bsform6);
		tv_bsform7=(TextView)findViewById(R.id.tv_bsform7);
		tv_bskitday1=(TextView)findViewById(R.id.tv_bskitday1);
		tv_bskitday2=(TextView)findViewById(R.id.tv_bskitday2);
		tv_bskitday3=(TextView)findViewById(R.id.tv_bskitday3);
		tv_bskitday4=(TextView)findViewById(R.id.tv_bskitday4);
		tv_bskitday5=(TextView)findViewById(R.id.tv_bskitday5);
		tv_bskitday6=(TextView)findViewById(R.id.tv_bskit6);
		tv_bskitday7=(TextView)findViewById(R.id.tv_bskit7);
		tv_bschartday1=(TextView)findViewById(R.id.tv_bschartday1);
		tv_bschartday2=(TextView)findViewById(R.id.tv_bschartday2);
		tv_bschartday3=(TextView)findViewById(R.id.tv_bschartday3);
		tv_bschartday4=(TextView)findViewById(R.id.tv_bschartday4);
		tv_bschartday5=(TextView)findViewById(R.id.tv_bschartday5);
		tv_bschart6=(TextView)findViewById(R.id.tv_bschart6);
		tv_bschart7=(TextView)findViewById(R.id.tv_bschart7);
		tv_bsorientationday1=(TextView)findViewById(R.id.tv_bsorientationday1);
		tv_bsorientationday2=(TextView)findViewById(R.id.tv_bsorientationday2);
		tv_bsorientationday3=(TextView)findViewById(R.id.tv_bsorientationday3);
		tv_bsorientationday4=(TextView)findViewById(R.id.tv_bsorientation4);
		tv_bsorientation5=(TextView)findViewById(R.id.tv_bsorientation5);
		tv_bsorientation6=(TextView)findViewById(R.id.tv_bsorientation6);
		tv_bsorientation7=(TextView)findViewById(R.id.tv_bsorientation7);
		tv_bcltkitgivenday1=(TextView)findViewById(R.id.tv_bcltkitgivenday1);
		
		tv_sacupdatereport1=(TextView)findViewById(R.id.tv_sacupdatereport1);
		tv_girlscontact1=(TextView)findViewById(R.id.tv_girlscontact1);
		tv_boyscontact1=(TextView)findViewById(R.id.tv_boyscontact1);
		tv_pricontact1=(TextView)findViewById(R.id.tv_pricontact1);
		
		
		tv_ssaactivity1=(TextView)findViewById(R.id.tv_ssaactivity1);
		tv_meeting1=(TextView)findViewById(R.id.tv_meeting1);
		
		
		tv_villageout1=(TextView)findViewById(R.id.tv_villageout1);
		tv_schoolouter1=(TextView)findViewById(R.id.tv_schoolouter1);
		tv_girlsout1=(TextView)findViewById(R.id.tv_girlsout1);
		tv_boyout1=(TextView)findViewById(R.id.tv_boyout1);
		
		// Retention cells for all seven columns; column three uses the retentiondatatv_day3 id and
		// the seventh uses tv_retentiondata7.
		tv_retentiondataday1=(TextView)findViewById(R.id.tv_retentiondataday1);
		tv_retentiondataday2=(TextView)findViewById(R.id.tv_retentiondataday2);
		retentiondatatv_day3=(TextView)findViewById(R.id.retentiondatatv_day3);
		tv_retentiondataday4=(TextView)findViewById(R.id.tv_retentiondataday4);
		tv_retentiondataday5=(TextView)findViewById(R.id.tv_retentiondataday5);
		tv_retentiondataday6=(TextView)findViewById(R.id.tv_retentiondataday6);
		tv_retentiondata7=(TextView)findViewById(R.id.tv_retentiondata7);
		// Pre, mid and post cells for columns 1 to 7, each filled by printData from the matching
		// row's getClt_Pre, getClt_Mid and getClt_Post.
		tv_cltpre1=(TextView)findViewById(R.id.tv_cltpre1) ;
		tv_cltpre2=(TextView)findViewById(R.id.tv_cltpre2) ;
		tv_cltpre3=(TextView)findViewById(R.id.tv_cltpre3) ;
		tv_cltpre4=(TextView)findViewById(R.id.tv_cltpre4) ;
		tv_cltpre5=(TextView)findViewById(R.id.tv_cltpre5) ;
		tv_cltpre6=(TextView)findViewById(R.id.tv_cltpre6) ;
		tv_cltpre7=(TextView)findViewById(R.id.tv_cltpre7) ;
		tv_cltmid1=(TextView)findViewById(R.id.tv_cltmid1) ;
		tv_cltmid2=(TextView)findViewById(R.id.tv_cltmid2) ;
		tv_cltmid3=(TextView)findViewById(R.id.tv_cltmid3) ;
		tv_cltmid4=(TextView)findViewById(R.id.tv_cltmid4) ;
		tv_cltmid5=(TextView)findViewById(R.id.tv_cltmid5) ;
		tv_cltmid6=(TextView)findViewById(R.id.tv_cltmid6) ;
		tv_cltmid7=(TextView)findViewById(R.id.tv_cltmid7) ;
		
		tv_cltpost1=(TextView)findViewById(R.id.tv_cltpost1) ;
		tv_cltpost2=(TextView)findViewById(R.id.tv_cltpost2) ;
		tv_cltpost3=(TextView)findViewById(R.id.tv_cltpost3) ;
		tv_cltpost4=(TextView)findViewById(R.id.tv_cltpost4) ;
		tv_cltpost5=(TextView)findViewById(R.id.tv_cltpost5) ;
		tv_cltpost6=(TextView)findViewById(R.id.tv_cltpost6) ;
		tv_cltpost7=(TextView)findViewById(R.id.tv_cltpost7) ;
		
		// Date headers for the six day columns; printData fills as many of them as there are
		// report rows and leaves the others at the layout's default text.
		tv_date1=(TextView)findViewById(R.id.date1) ;
		tv_date2=(TextView)findViewById(R.id.date2) ;
		tv_date3=(TextView)findViewById(R.id.date3) ;
		tv_date4=(TextView)findViewById(R.id.date4) ;
		tv_date5=(TextView)findViewById(R.id.date5) ;
		tv_date6=(TextView)findViewById(R.id.date6) ;
		
		// Seventh-column cells bound to the ...7 ids of the layout, grouped under field names that
		// describe totals.
		totalnoofvillage = (TextView)findViewById(R.id.tv_daynoofvillage7) ;
		totalnoofscl = (TextView)findViewById(R.id.tv_noscl7) ;
		totalnoofhh = (TextView)findViewById(R.id.tv_daynotbhh7) ;
		totalnoofgss = (TextView)findViewById(R.id.tv_gsss7);
		totalnoofmm = (TextView)findViewById(R.id.tv_mmm7) ;
		totalnoofdd = (TextView)findViewById(R.id.tv_d2dhh7) ;
		totalsmcorientation = (TextView)findViewById(R.id.tv_smcdata7) ;
		tv_smcmembertrained = (TextView)findViewById(R.id.tv_smcmember7) ;
		tv_smcfemale = (TextView)findViewById(R.id.tv_smctrain7);
		tv_smcmeeting = (TextView)findViewById(R.id.tv_smcmeeting7) ;
		tv_cltkittotal = (TextView)findViewById(R.id.tv_cltkitgiven7);
		tv_sacupdatetotal = (TextView)findViewById(R.id.tv_sacupdatereport7);
		tv_girlscontact = (TextView)findViewById(R.id.tv_girlscontact7);
		tv_boystotal = (TextView)findViewById(R.id.tv_boyscontact7);
		tv_bschartday5=(TextView)findViewById(R.id.tv_bschartday5);
		
		// Must come after every binding above: printData calls setText on these fields, and any
		// still unbound would be null and throw NullPointerException.
		printData();
		
	}
	
	
	
	@Override
	public void onBackPressed() {
		
		// Resets the second date stored in Global to empty before leaving, so the next screen does
		// not start with the old second selection.
		g.setsGlobalselectSecondDate("");
		Intent iSchedule=new Intent(ReportWeekly.this,Report_Data_Select.class);
		// finish removes this screen from the back stack, so pressing back on Report_Data_Select
		// does not return here; starting the activity after finish is still allowed because the
		// activity object is alive until it is destroyed.
		finish();
		startActivity(iSchedule);
		
	}
		
/**
 * Keeps the first two '-'-separated parts of data, e.g. "aa-bb-cc" splits into aa, bb, cc and
 * becomes "aa-bb". Null or empty input returns "". The input must contain at least one '-',
 * because otherwise split gives a single element and split1[1] throws
 * ArrayIndexOutOfBoundsException.
 */
public String dayndate(String data)
{
	String day="";
	if(data!=null && data.length()!=0)
	{
	String[] split1=data.split("-");
	// Parts after the second one are dropped, so "aa-bb-cc-dd" also yields "aa-bb".
	day=split1[0]+"-"+split1[1];
	}
	return day;
}
/**
 * Opens a dialog listing the names of the villages recorded for the first report day: it loads
 * activity rows for the first selected date from Global, maps each row's village code to a name
 * through returnvillage and shows the names joined by ", ".
 */
public void popNameVillage() {

			// A new Dialog is built on every call, so repeated taps open separate dialogs rather
			// than reusing one.
			final Dialog dialog = new Dialog(ReportWeekly.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the root's layout parameters from the showname
			// layout are not applied until setContentView attaches the view to the dialog.
			View v = inflater.inflate(R.layout.showname, null, false);

			// The background is fully transparent, so only the layout's own background is
			// drawn behind the content.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Tapping outside the dialog dismisses it; there is no other close control set up
			// here.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(v);

			// The lookup goes through the dialog and succeeds only because setContentView has
			// already attached the inflated view.
			tvnames = (TextView) dialog.findViewById(R.id.names);
			String s="";
			int i;
			// Replaces the stored list with the rows for the first selected date; a null or empty
			// result skips the loop and leaves the label at the layout's default text.
			villagename= dataprovider.getVillage(g.getsGlobalselectFirstDate());
			if(villagename!=null && villagename.size()>0)
			{
				
				for(i=0;i<villagename.size();i++)
				{
					// Builds a comma-separated list: while s is empty the name starts it,
					// afterwards names are appended after ", ". Trace: codes resolving to "A" then
					// "B" give "A" and then "A, B". A code with no master entry resolves to "", so
					// if it comes first s stays empty and the next name starts the list, while
					// later it leaves "A, " with an empty entry.
					if(s!="" && s!=null && s.length()!=0)
					{
					// returnvillage fetches the whole master list on each call, so a dialog with n
					// rows runs n master queries.
					s=s+", "+returnvillage(villagename.get(i).getVillageCode());
					}
					else
					{
					s=returnvillage(villagename.get(i).getVillageCode());
					}
				}
				// Set only when rows were found; the dialog is shown in either case.
				tvnames.setText((String.valueOf(s)));
			}
			dialog.show();
				
			}	
/**
 * Same village dialog for the second report day: it queries with dt2, which printData set from the
 * second report row when one exists.
 */
public void popNameVillage2() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnames2 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	// dt2 is already text; when printData saw fewer than two rows it is still "", and the result
	// for that value depends on DataProvider.getVillage.
	villagename2= dataprovider.getVillage(String.valueOf(dt2));
	if(villagename2!=null && villagename2.size()>0)
	{
		
		for(i=0;i<villagename2.size();i++)
		{
			// Same joining rule as popNameVillage: the first non-empty name starts the list and
			// later names follow ", ".
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnvillage(villagename2.get(i).getVillageCode());
			}
			else
			{
			s=returnvillage(villagename2.get(i).getVillageCode());
			}
		}
		tvnames2.setText((String.valueOf(s)));
	}
	dialog.show();
		
	}	
/**
 * Same village dialog for the third report day, querying with dt3 from the third report row.
 */
public void popNameVillage3() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnames3 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	// dt3 stays "" unless printData loaded at least three rows.
	villagename3= dataprovider.getVillage(String.valueOf(dt3));
	if(villagename3!=null && villagename3.size()>0)
	{
		
		for(i=0;i<villagename3.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnvillage(villagename3.get(i).getVillageCode());
			}
			else
			{
			s=returnvillage(villagename3.get(i).getVillageCode());
			}
		}
		tvnames3.setText((String.valueOf(s)));
	}
	dialog.show();
		
	}
/**
 * Same village dialog for the fourth report day, querying with dt4 from the fourth report row.
 */
public void popNameVillage4() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnames4 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	// dt4 stays "" unless printData loaded at least four rows.
	villagename4= dataprovider.getVillage(String.valueOf(dt4));
	if(villagename4!=null && villagename4.size()>0)
	{
		
		for(i=0;i<villagename4.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnvillage(villagename4.get(i).getVillageCode());
			}
			else
			{
			s=returnvillage(villagename4.get(i).getVillageCode());
			}
		}
		tvnames4.setText((String.valueOf(s)));
	}
	dialog.show();
		
	}
/**
 * Same village dialog for the fifth report day, querying with dt5 from the fifth report row.
 */
public void popNameVillage5() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnames5 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	// dt5 stays "" unless printData loaded at least five rows.
	villagename5= dataprovider.getVillage(String.valueOf(dt5));
	if(villagename5!=null && villagename5.size()>0)
	{
		
		for(i=0;i<villagename5.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnvillage(villagename5.get(i).getVillageCode());
			}
			else
			{
			s=returnvillage(villagename5.get(i).getVillageCode());
			}
		}
		tvnames5.setText((String.valueOf(s)));
	}
	dialog.show();
		
	}
/**
 * Same village dialog for the sixth report day, querying with dt6 from the sixth report row.
 */
public void popNameVillage6() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnames6 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	// dt6 stays "" unless printData loaded six or more rows.
	villagename6= dataprovider.getVillage(String.valueOf(dt6));
	if(villagename6!=null && villagename6.size()>0)
	{
		for(i=0;i<villagename6.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnvillage(villagename6.get(i).getVillageCode());
			}
			else
			{
			s=returnvillage(villagename6.get(i).getVillageCode());
			}
		}
		tvnames6.setText((String.valueOf(s)));
	}
	dialog.show();
		
	}
/**
 * School counterpart of popNameVillage: loads school activity rows for the first selected date
 * from Global, resolves each school code to a name through returnschool and shows the names joined
 * by ", " in a dismissable dialog.
 */
public void popNameSchool() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnamesscl = (TextView) dialog.findViewById(R.id.names);
	
	String s="";
	int i;
	// A null or empty result skips the loop, so the dialog opens with the layout's default text.
	sclname= dataprovider.getSchool(g.getsGlobalselectFirstDate());
	if(sclname!=null && sclname.size()>0)
	{
		
		for(i=0;i<sclname.size();i++)
		{
			// Joining rule: the first non-empty name starts s and each later one is appended after
			// ", ", e.g. "X" then "Y" gives "X, Y".
			if(s!="" && s!=null && s.length()!=0)
			{
			// returnschool reloads the master school list on every call, so n rows mean n master
			// queries.
			s=s+", "+returnschool(sclname.get(i).getSchoolCode());
			}
			else
			{
			s=returnschool(sclname.get(i).getSchoolCode());
			}
		}
		tvnamesscl.setText((String.valueOf(s)));
	}
	
	dialog.show();
		
	}
/**
 * Builds the same school-name dialog as popNameSchool, using its own list and label fields
 * sclname2 and tvnamesscl2.
 */
public void popNameSchool2() {

	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnamesscl2 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	sclname2= dataprovider.getSchool(g.getsGlobalselectFirstDate());
	if(sclname2!=null && sclname2.size()>0)
	{
		
		for(i=0;i<sclname2.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnschool(sclname2.get(i).getSchoolCode());
			}
			else
			{
			s=returnschool(sclname2.get(i).getSchoolCode());
			}
		}
		tvnamesscl2.setText((String.valueOf(s)));
	}
	dialog.show();
	}
/**
 * Builds the same school-name dialog with its own fields sclname3 and tvnamesscl3.
 */
public void popNameSchool3() {
	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnamesscl3 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	sclname3= dataprovider.getSchool(g.getsGlobalselectFirstDate());
	if(sclname3!=null && sclname3.size()>0)
	{
		
		for(i=0;i<sclname3.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnschool(sclname3.get(i).getSchoolCode());
			}
			else
			{
			s=returnschool(sclname3.get(i).getSchoolCode());
			}
		}
		tvnamesscl3.setText((String.valueOf(s)));
	}
	dialog.show();
	
}
/**
 * Builds the same school-name dialog with its own fields sclname4 and tvnamesscl4.
 */
public void popNameSchool4() {
	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnamesscl4 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	sclname4= dataprovider.getSchool(g.getsGlobalselectFirstDate());
	if(sclname4!=null && sclname4.size()>0)
	{
		
		for(i=0;i<sclname4.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnschool(sclname4.get(i).getSchoolCode());
			}
			else
			{
			s=returnschool(sclname4.get(i).getSchoolCode());
			}
		}
		tvnamesscl4.setText((String.valueOf(s)));
	}
	
	dialog.show();
	
}
/**
 * Builds the same school-name dialog with its own fields sclname5 and tvnamesscl5.
 */
public void popNameSchool5() {
	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);

	tvnamesscl5 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	sclname5= dataprovider.getSchool(g.getsGlobalselectFirstDate());
	if(sclname5!=null && sclname5.size()>0)
	{
		
		for(i=0;i<sclname5.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnschool(sclname5.get(i).getSchoolCode());
			}
			else
			{
			s=returnschool(sclname5.get(i).getSchoolCode());
			}
		}
		tvnamesscl5.setText((String.valueOf(s)));
	}
	
	dialog.show();
	
}
/**
 * Builds the same school-name dialog with its own fields sclname6 and tvnamesscl6.
 */
public void popNameSchool6() {
	final Dialog dialog = new Dialog(ReportWeekly.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View v = inflater.inflate(R.layout.showname, null, false);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(v);
 
	tvnamesscl6 = (TextView) dialog.findViewById(R.id.names);
	String s="";
	int i;
	sclname6= dataprovider.getSchool(g.getsGlobalselectFirstDate());
	if(sclname6!=null && sclname6.size()>0)
	{
		
		for(i=0;i<sclname6.size();i++)
		{
			if(s!="" && s!=null && s.length()!=0)
			{
			s=s+", "+returnschool(sclname6.get(i).getSchoolCode());
			}
			else
			{
			s=returnschool(sclname6.get(i).getSchoolCode());
			}
		}
		tvnamesscl6.setText((String.valueOf(s)));
	}
	
	dialog.show();
	
}
/**
 * Reads the language code saved in Global and, when it is not empty, makes it the JVM default
 * locale and applies it to the base context's resources, so resource lookups and layouts inflated
 * afterwards use that language. An empty code returns early and keeps the current locale; a null
 * code throws on equalsIgnoreCase.
 */
public void changeLang() {
	Global gg=(Global)ReportWeekly.this.getApplication();
	String lang_code=gg.getsGlobalCHangeLangString();
 	
	if (lang_code.equalsIgnoreCase(""))
		return;
	
	// The Locale is built from the bare code, so a code such as "hi" yields a language-only locale
	// with no country part.
	myLocale = new Locale(lang_code);
	Locale.setDefault(myLocale);
	// A fresh Configuration carrying the new locale is handed to updateConfiguration together with
	// the current display metrics of the base context's resources.
	Configuration config = new Configuration();
	config.locale = myLocale;
	getBaseContext().getResources().updateConfiguration(config,
			getBaseContext().getResources().getDisplayMetrics());
	
}
/**
 * Same as the no-argument changeLang but takes the code as a parameter instead of reading it from
 * Global; an empty string leaves the locale unchanged and null throws on equalsIgnoreCase.
 */
public void changeLang(String lang) {

	if (lang.equalsIgnoreCase(""))
		return;
	myLocale = new Locale(lang);
	Locale.setDefault(myLocale);
	Configuration config = new Configuration();
	config.locale = myLocale;
	getBaseContext().getResources().updateConfiguration(config,
			getBaseContext().getResources().getDisplayMetrics());

}
/**
 * Linear search of the master village list for villagecode; returns the name of the first matching
 * record, or "" when no record matches or the list is empty. Both sides pass through
 * String.valueOf, so codes are compared as text: a numeric code 12 on a record would match the
 * string "12".
 */
public String returnvillage(String villagecode)
{
	String village_name="";
	// The master list is fetched again on every call and stored in the village field, replacing
	// the previous copy.
	village = dataprovider.getmst5Villagecommob();
	int k;
	for (k = 0; k < village.size(); k++) {
		if (String.valueOf(villagecode).equals(
				String.valueOf(village.get(k).getVillageCode()))) {

			village_name = village.get(k).getVillageName();
			// break keeps the first match, so when two master records share a code the earlier
			// one's name is returned.
			break;
		}
	}

	return village_name;
}
/**
 * Linear search of the master school list for schoolcode, comparing both sides as text; returns
 * the first matching record's name, or "" when none matches or the list is empty.
 */
public String returnschool(String schoolcode)
{
	String school_name="";
	// Refetched on every call and stored in the school field, replacing the previous copy.
	school = dataprovider.getsclnames();
	int k;
	for (k = 0; k < school.size(); k++) {
		if (String.valueOf(schoolcode).equals(
				String.valueOf(school.get(k).getSchoolCode()))) {

			school_name = school.get(k).getName();
			break;
		}
	}

	return school_name;
}
/**
 * Loads the report rows, writes the distinct village and school counts into the seventh column,
 * keeps the later rows' dates in dt2 to dt6 for the day popups, then fills one grid column per
 * row. Row k goes to column k+1; columns past the row count keep the layout's defaults. A null or
 * empty result leaves the whole grid untouched.
 */
public void printData()
{
	// Replaces reportweek with the provider's current rows; totalVillage and totalSchool below
	// read this list.
	reportweek=dataprovider.getTbl_Report();
	if(reportweek!=null && reportweek.size()>0)
	{
		// Both counts are taken before any cell is written and read the same freshly loaded list.
		int villagecount=totalVillage();
		int schoolcount=totalSchool();
		// dtN holds row N-1's date for the day-N popup; with 3 rows dt2 and dt3 are set, and dt4
		// to dt6 keep their initial "".
		if(reportweek.size()>1) dt2=String.valueOf(reportweek.get(1).getReportDate());
		if(reportweek.size()>2) dt3=String.valueOf(reportweek.get(2).getReportDate());
		if(reportweek.size()>3) dt4=String.valueOf(reportweek.get(3).getReportDate());
		if(reportweek.size()>4) dt5=String.valueOf(reportweek.get(4).getReportDate());
		if(reportweek.size()>5) dt6=String.valueOf(reportweek.get(5).getReportDate());
		
		// Totals column: the number of distinct non-empty names, e.g. days named A, B, a give 2
		// because the match ignores case.
		tv_nameofvillage7.setText(String.valueOf(villagecount));
		tv_nameschool7.setText(String.valueOf(schoolcount));
		
		// The branches test the row count, and each fills columns 1 to n from rows 0 to n-1 with
		// the same per-column assignments.
		if(reportweek.size()==1)
		{
			
			// Dates are passed through Validate.DateDDMM before display; the raw report dates kept
			// in dt2 to dt6 are not reformatted.
			String date=Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate()));
			tv_date1.setText(date);
			// Each cell shows String.valueOf of its getter, so numeric and text values alike are
			// displayed as their string form.
			tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
			tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
			tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
			tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
			tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
			tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
			tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
			tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
			tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
			tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
			tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
			tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
			tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
			tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
			tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
			tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
			tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
			tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
			tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
			tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
			// Column one's kit value goes into tv_bcltkitgivenday1; later columns use
			// tv_cltkitgivenN.
			tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
			
			tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
			tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
			tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
			tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
			
			// The girls and boys contact values are written to the tv_girlsout1 and tv_boyout1
			// cells, and the meeting value to tv_meeting1.
			tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
			tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
			tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
			
		}
		else if(reportweek.size()==2)
		{
			// Two rows: column one repeats the single-row assignments and column two takes row 1;
			// each larger branch below extends the same pattern by one more column.
			String date=Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate()));
			tv_date1.setText(date);
			String date1=Validate.DateDDMM(String.valueOf(reportweek.get(1).getReportDate()));
			tv_date2.setText(date1);
			tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
			tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
			tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
			tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
			tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
			tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
			tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
			tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
			tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
			tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
			tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
			tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
			tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
			tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
			tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
			tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
			tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
			tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
			tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
			tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
			tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
			tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
			tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
			tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
			tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
			
			tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
			tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
			tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
			
			
			// Column two writes TBHH through tv_nnotbhhday2 and SAC updates through
			// tv_csacupdatereport2, field names that differ from column one's tv_notbhhday1 and
			// tv_sacupdatereport1.
			tv_nameofvillage2.setText(String.valueOf(reportweek.get(1).getNameOfVillage()));
			tv_noofvillageday2.setText(String.valueOf(reportweek.get(1).getNoOfVillages()));
			tv_nameschool2.setText(String.valueOf(reportweek.get(1).getNameOfSchool()));
			tv_nnotbhhday2.setText(String.valueOf(reportweek.get(1).getNoOfTBHH()));
			tv_nosclday2.setText(String.valueOf(reportweek.get(1).getNoOfSchool()));
			tv_villageprofimeday2.setText(String.valueOf(reportweek.get(1).getVillageProfile()));
			tv_sicday2.setText(String.valueOf(reportweek.get(1).getSIC()));
			tv_gsssday2.setText(String.valueOf(reportweek.get(1).getGSS()));
			tv_mmmday2.setText(String.valueOf(reportweek.get(1).getMM()));
			tv_d2dhhday2.setText(String.valueOf(reportweek.get(1).getD2Dhh()));
			tv_smcday2.setText(String.valueOf(reportweek.get(1).getSMCOrientation()));
			tv_smcmemberday2.setText(String.valueOf(reportweek.get(1).getSMCMemberTrained()));
			tv_smctrainday2.setText(String.valueOf(reportweek.get(1).getSMCFemaleTrained()));
			tv_smcmeetingday2.setText(String.valueOf(reportweek.get(1).getSMCMeeting()));
			tv_sippreparedday2.setText(String.valueOf(reportweek.get(1).getSIPprepared()));
			tv_sipcompletedday2.setText(String.valueOf(reportweek.get(1).getSIPcompleted()));
			tv_bsformday2.setText(String.valueOf(reportweek.get(1).getBC_Form()));
			tv_bschartday2.setText(String.valueOf(reportweek.get(1).getBC_Chart()));
			tv_bskitday2.setText(String.valueOf(reportweek.get(1).getBC_Kit()));
			tv_bsorientationday2.setText(String.valueOf(reportweek.get(1).getBC_Orientation()));
			// Column two's kit cell is tv_cltkitgiven2, without the "b" and "day" used for column
			// one.
			tv_cltkitgiven2.setText(String.valueOf(reportweek.get(1).getClt_Kit()));
			tv_cltpre2.setText(String.valueOf(reportweek.get(1).getClt_Pre()));
			tv_cltpost2.setText(String.valueOf(reportweek.get(1).getClt_Post()));
			tv_cltmid2.setText(String.valueOf(reportweek.get(1).getClt_Mid()));
			tv_csacupdatereport2.setText(String.valueOf(reportweek.get(1).getSAC_Update()));
			
			tv_girlsout2.setText(String.valueOf(reportweek.get(1).getGirls_Contact()));
			tv_boyout2.setText(String.valueOf(reportweek.get(1).getBoys_Contact()));
			tv_meeting2.setText(String.valueOf(reportweek.get(1).getMeeting()));
			
			
			
		}
		else if(reportweek.size()==3)
		{
			// Three rows: columns one to three, with the three date headers formatted through
			// Validate.DateDDMM.
			String date1=Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate()));
			tv_date1.setText(date1);
			String date2=Validate.DateDDMM(String.valueOf(reportweek.get(1).getReportDate()));
			tv_date2.setText(date2);
			String date3=Validate.DateDDMM(String.valueOf(reportweek.get(2).getReportDate()));
			tv_date3.setText(date3);
			tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
			tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
			tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
			tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
			tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
			tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
			tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
			tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
			tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
			tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
			tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
			tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
			tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
			tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
			tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
			tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
			tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
			tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
			tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
			tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
			tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
			tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
			tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
			tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
			tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
			
			tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
			tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
			tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
			
			
			tv_nameofvillage2.setText(String.valueOf(reportweek.get(1).getNameOfVillage()));
			tv_noofvillageday2.setText(String.valueOf(reportweek.get(1).getNoOfVillages()));
			tv_nameschool2.setText(String.valueOf(reportweek.get(1).getNameOfSchool()));
			tv_nnotbhhday2.setText(String.valueOf(reportweek.get(1).getNoOfTBHH()));
			tv_nosclday2.setText(String.valueOf(reportweek.get(1).getNoOfSchool()));
			tv_villageprofimeday2.setText(String.valueOf(reportweek.get(1).getVillageProfile()));
			tv_sicday2.setText(String.valueOf(reportweek.get(1).getSIC()));
			tv_gsssday2.setText(String.valueOf(reportweek.get(1).getGSS()));
			tv_mmmday2.setText(String.valueOf(reportweek.get(1).getMM()));
			tv_d2dhhday2.setText(String.valueOf(reportweek.get(1).getD2Dhh()));
			tv_smcday2.setText(String.valueOf(reportweek.get(1).getSMCOrientation()));
			tv_smcmemberday2.setText(String.valueOf(reportweek.get(1).getSMCMemberTrained()));
			tv_smctrainday2.setText(String.valueOf(reportweek.get(1).getSMCFemaleTrained()));
			tv_smcmeetingday2.setText(String.valueOf(reportweek.get(1).getSMCMeeting()));
			tv_sippreparedday2.setText(String.valueOf(reportweek.get(1).getSIPprepared()));
			tv_sipcompletedday2.setText(String.valueOf(reportweek.get(1).getSIPcompleted()));
			tv_bsformday2.setText(String.valueOf(reportweek.get(1).getBC_Form()));
			tv_bschartday2.setText(String.valueOf(reportweek.get(1).getBC_Chart()));
			tv_bskitday2.setText(String.valueOf(reportweek.get(1).getBC_Kit()));
			tv_bsorientationday2.setText(String.valueOf(reportweek.get(1).getBC_Orientation()));
			tv_cltkitgiven2.setText(String.valueOf(reportweek.get(1).getClt_Kit()));
			tv_cltpre2.setText(String.valueOf(reportweek.get(1).getClt_Pre()));
			tv_cltpost2.setText(String.valueOf(reportweek.get(1).getClt_Post()));
			tv_cltmid2.setText(String.valueOf(reportweek.get(1).getClt_Mid()));
			tv_csacupdatereport2.setText(String.valueOf(reportweek.get(1).getSAC_Update()));
			
			tv_girlsout2.setText(String.valueOf(reportweek.get(1).getGirls_Contact()));
			tv_boyout2.setText(String.valueOf(reportweek.get(1).getBoys_Contact()));
			tv_meeting2.setText(String.valueOf(reportweek.get(1).getMeeting()));
			
			
			// Column three's cells were bound to the ids of the ...tv_day3 form in onCreate, but
			// the assignments follow the same order as the other columns.
			tv_nameofvillage3.setText(String.valueOf(reportweek.get(2).getNameOfVillage()));
			tv_noofvillageday3.setText(String.valueOf(reportweek.get(2).getNoOfVillages()));
			tv_nameschool3.setText(String.valueOf(reportweek.get(2).getNameOfSchool()));
			tv_nnotbhhday3.setText(String.valueOf(reportweek.get(2).getNoOfTBHH()));
			tv_nosclday3.setText(String.valueOf(reportweek.get(2).getNoOfSchool()));
			tv_villageprofimeday3.setText(String.valueOf(reportweek.get(2).getVillageProfile()));
			tv_sicday3.setText(String.valueOf(reportweek.get(2).getSIC()));
			tv_gsssday3.setText(String.valueOf(reportweek.get(2).getGSS()));
			tv_mmmday3.setText(String.valueOf(reportweek.get(2).getMM()));
			tv_d2dhhday3.setText(String.valueOf(reportweek.get(2).getD2Dhh()));
			tv_smcday3.setText(String.valueOf(reportweek.get(2).getSMCOrientation()));
			tv_smcmemberday3.setText(String.valueOf(reportweek.get(2).getSMCMemberTrained()));
			tv_smctrainday3.setText(String.valueOf(reportweek.get(2).getSMCFemaleTrained()));
			tv_smcmeetingday3.setText(String.valueOf(reportweek.get(2).getSMCMeeting()));
			tv_sippreparedday3.setText(String.valueOf(reportweek.get(2).getSIPprepared()));
			tv_sipcompletedday3.setText(String.valueOf(reportweek.get(2).getSIPcompleted()));
			tv_bsformday3.setText(String.valueOf(reportweek.get(2).getBC_Form()));
			tv_bschartday3.setText(String.valueOf(reportweek.get(2).getBC_Chart()));
			tv_bskitday3.setText(String.valueOf(reportweek.get(2).getBC_Kit()));
			tv_bsorientationday3.setText(String.valueOf(reportweek.get(2).getBC_Orientation()));
			tv_cltkitgiven3.setText(String.valueOf(reportweek.get(2).getClt_Kit()));
			tv_cltpre3.setText(String.valueOf(reportweek.get(2).getClt_Pre()));
			tv_cltpost3.setText(String.valueOf(reportweek.get(2).getClt_Post()));
			tv_cltmid3.setText(String.valueOf(reportweek.get(2).getClt_Mid()));
			tv_csacupdatereport3.setText(String.valueOf(reportweek.get(2).getSAC_Update()));
			
			tv_girlsout3.setText(String.valueOf(reportweek.get(2).getGirls_Contact()));
			tv_boyout3.setText(String.valueOf(reportweek.get(2).getBoys_Contact()));
			tv_meeting3.setText(String.valueOf(reportweek.get(2).getMeeting()));
			
			
			
		}
		else if(reportweek.size()==4)
		{
			// Four rows: columns one to four.
			String date1=Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate()));
			tv_date1.setText(date1);
			String date2=Validate.DateDDMM(String.valueOf(reportweek.get(1).getReportDate()));
			tv_date2.setText(date2);
			String date3=Validate.DateDDMM(String.valueOf(reportweek.get(2).getReportDate()));
			tv_date3.setText(date3);
			String date4=Validate.DateDDMM(String.valueOf(reportweek.get(3).getReportDate()));
			tv_date4.setText(date4);
			tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
			tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
			tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
			tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
			tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
			tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
			tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
			tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
			tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
			tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
			tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
			tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
			tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
			tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
			tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
			tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
			tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
			tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
			tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
			tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
			tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
			tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
			tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
			tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
			tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
			
			tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
			tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
			tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
			
			
			tv_nameofvillage2.setText(String.valueOf(reportweek.get(1).getNameOfVillage()));
			tv_noofvillageday2.setText(String.valueOf(reportweek.get(1).getNoOfVillages()));
			tv_nameschool2.setText(String.valueOf(reportweek.get(1).getNameOfSchool()));
			tv_nnotbhhday2.setText(String.valueOf(reportweek.get(1).getNoOfTBHH()));
			tv_nosclday2.setText(String.valueOf(reportweek.get(1).getNoOfSchool()));
			tv_villageprofimeday2.setText(String.valueOf(reportweek.get(1).getVillageProfile()));
			tv_sicday2.setText(String.valueOf(reportweek.get(1).getSIC()));
			tv_gsssday2.setText(String.valueOf(reportweek.get(1).getGSS()));
			tv_mmmday2.setText(String.valueOf(reportweek.get(1).getMM()));
			tv_d2dhhday2.setText(String.valueOf(reportweek.get(1).getD2Dhh()));
			tv_smcday2.setText(String.valueOf(reportweek.get(1).getSMCOrientation()));
			tv_smcmemberday2.setText(String.valueOf(reportweek.get(1).getSMCMemberTrained()));
			tv_smctrainday2.setText(String.valueOf(reportweek.get(1).getSMCFemaleTrained()));
			tv_smcmeetingday2.setText(String.valueOf(reportweek.get(1).getSMCMeeting()));
			tv_sippreparedday2.setText(String.valueOf(reportweek.get(1).getSIPprepared()));
			tv_sipcompletedday2.setText(String.valueOf(reportweek.get(1).getSIPcompleted()));
			tv_bsformday2.setText(String.valueOf(reportweek.get(1).getBC_Form()));
			tv_bschartday2.setText(String.valueOf(reportweek.get(1).getBC_Chart()));
			tv_bskitday2.setText(String.valueOf(reportweek.get(1).getBC_Kit()));
			tv_bsorientationday2.setText(String.valueOf(reportweek.get(1).getBC_Orientation()));
			tv_cltkitgiven2.setText(String.valueOf(reportweek.get(1).getClt_Kit()));
			tv_cltpre2.setText(String.valueOf(reportweek.get(1).getClt_Pre()));
			tv_cltpost2.setText(String.valueOf(reportweek.get(1).getClt_Post()));
			tv_cltmid2.setText(String.valueOf(reportweek.get(1).getClt_Mid()));
			tv_csacupdatereport2.setText(String.valueOf(reportweek.get(1).getSAC_Update()));
			
			tv_girlsout2.setText(String.valueOf(reportweek.get(1).getGirls_Contact()));
			tv_boyout2.setText(String.valueOf(reportweek.get(1).getBoys_Contact()));
			tv_meeting2.setText(String.valueOf(reportweek.get(1).getMeeting()));
			
			
			tv_nameofvillage3.setText(String.valueOf(reportweek.get(2).getNameOfVillage()));
			tv_noofvillageday3.setText(String.valueOf(reportweek.get(2).getNoOfVillages()));
			tv_nameschool3.setText(String.valueOf(reportweek.get(2).getNameOfSchool()));
			tv_nnotbhhday3.setText(String.valueOf(reportweek.get(2).getNoOfTBHH()));
			tv_nosclday3.setText(String.valueOf(reportweek.get(2).getNoOfSchool()));
			tv_villageprofimeday3.setText(String.valueOf(reportweek.get(2).getVillageProfile()));
			tv_sicday3.setText(String.valueOf(reportweek.get(2).getSIC()));
			tv_gsssday3.setText(String.valueOf(reportweek.get(2).getGSS()));
			tv_mmmday3.setText(String.valueOf(reportweek.get(2).getMM()));
			tv_d2dhhday3.setText(String.valueOf(reportweek.get(2).getD2Dhh()));
			tv_smcday3.setText(String.valueOf(reportweek.get(2).getSMCOrientation()));
			tv_smcmemberday3.setText(String.valueOf(reportweek.get(2).getSMCMemberTrained()));
			tv_smctrainday3.setText(String.valueOf(reportweek.get(2).getSMCFemaleTrained()));
			tv_smcmeetingday3.setText(String.valueOf(reportweek.get(2).getSMCMeeting()));
			tv_sippreparedday3.setText(String.valueOf(reportweek.get(2).getSIPprepared()));
			tv_sipcompletedday3.setText(String.valueOf(reportweek.get(2).getSIPcompleted()));
			tv_bsformday3.setText(String.valueOf(reportweek.get(2).getBC_Form()));
			tv_bschartday3.setText(String.valueOf(reportweek.get(2).getBC_Chart()));
			tv_bskitday3.setText(String.valueOf(reportweek.get(2).getBC_Kit()));
			tv_bsorientationday3.setText(String.valueOf(reportweek.get(2).getBC_Orientation()));
			tv_cltkitgiven3.setText(String.valueOf(reportweek.get(2).getClt_Kit()));
			tv_cltpre3.setText(String.valueOf(reportweek.get(2).getClt_Pre()));
			tv_cltpost3.setText(String.valueOf(reportweek.get(2).getClt_Post()));
			tv_cltmid3.setText(String.valueOf(reportweek.get(2).getClt_Mid()));
			tv_csacupdatereport3.setText(String.valueOf(reportweek.get(2).getSAC_Update()));
			
			tv_girlsout3.setText(String.valueOf(reportweek.get(2).getGirls_Contact()));
			tv_boyout3.setText(String.valueOf(reportweek.get(2).getBoys_Contact()));
			tv_meeting3.setText(String.valueOf(reportweek.get(2).getMeeting()));
			
			
			// Column four's orientation goes into tv_bsorientationday4, which onCreate bound to
			// the tv_bsorientation4 id.
			tv_nameofvillage4.setText(String.valueOf(reportweek.get(3).getNameOfVillage()));
			tv_noofvillageday4.setText(String.valueOf(reportweek.get(3).getNoOfVillages()));
			tv_nameschool4.setText(String.valueOf(reportweek.get(3).getNameOfSchool()));
			tv_nnotbhhday4.setText(String.valueOf(reportweek.get(3).getNoOfTBHH()));
			tv_nosclday4.setText(String.valueOf(reportweek.get(3).getNoOfSchool()));
			tv_villageprofimeday4.setText(String.valueOf(reportweek.get(3).getVillageProfile()));
			tv_sicday4.setText(String.valueOf(reportweek.get(3).getSIC()));
			tv_gsssday4.setText(String.valueOf(reportweek.get(3).getGSS()));
			tv_mmmday4.setText(String.valueOf(reportweek.get(3).getMM()));
			tv_d2dhhday4.setText(String.valueOf(reportweek.get(3).getD2Dhh()));
			tv_smcday4.setText(String.valueOf(reportweek.get(3).getSMCOrientation()));
			tv_smcmemberday4.setText(String.valueOf(reportweek.get(3).getSMCMemberTrained()));
			tv_smctrainday4.setText(String.valueOf(reportweek.get(3).getSMCFemaleTrained()));
			tv_smcmeetingday4.setText(String.valueOf(reportweek.get(3).getSMCMeeting()));
			tv_sippreparedday4.setText(String.valueOf(reportweek.get(3).getSIPprepared()));
			tv_sipcompletedday4.setText(String.valueOf(reportweek.get(3).getSIPcompleted()));
			tv_bsformday4.setText(String.valueOf(reportweek.get(3).getBC_Form()));
			tv_bschartday4.setText(String.valueOf(reportweek.get(3).getBC_Chart()));
			tv_bskitday4.setText(String.valueOf(reportweek.get(3).getBC_Kit()));
			tv_bsorientationday4.setText(String.valueOf(reportweek.get(3).getBC_Orientation()));
			tv_cltkitgiven4.setText(String.valueOf(reportweek.get(3).getClt_Kit()));
			tv_cltpre4.setText(String.valueOf(reportweek.get(3).getClt_Pre()));
			tv_cltpost4.setText(String.valueOf(reportweek.get(3).getClt_Post()));
			tv_cltmid4.setText(String.valueOf(reportweek.get(3).getClt_Mid()));
			tv_csacupdatereport4.setText(String.valueOf(reportweek.get(3).getSAC_Update()));
			
			tv_girlsout4.setText(String.valueOf(reportweek.get(3).getGirls_Contact()));
			tv_boyout4.setText(String.valueOf(reportweek.get(3).getBoys_Contact()));
			tv_meeting4.setText(String.valueOf(reportweek.get(3).getMeeting()));
			
		}
		else if(reportweek.size()==5)
		{
			// Five rows: columns one to five, including the tv_date5 header.
			String date1=Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate()));
			tv_date1.setText(date1);
			String date2=Validate.DateDDMM(String.valueOf(reportweek.get(1).getReportDate()));
			tv_date2.setText(date2);
			String date3=Validate.DateDDMM(String.valueOf(reportweek.get(2).getReportDate()));
			tv_date3.setText(date3);
			String date4=Validate.DateDDMM(String.valueOf(reportweek.get(3).getReportDate()));
			tv_date4.setText(date4);
			String date5=Validate.DateDDMM(String.valueOf(reportweek.get(4).getReportDate()));
			tv_date5.setText(date5);
			tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
			tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
			tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
			tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
			tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
			tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
			tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
			tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
			tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
			tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
			tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
			tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
			tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
			tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
			tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
			tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
			tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
			tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
			tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
			tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
			tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
			tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
			tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
			tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
			tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
			
			tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
			tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
			tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
			
			tv_nameofvillage2.setText(String.valueOf(reportweek.get(1).getNameOfVillage()));
			tv_noofvillageday2.setText(String.valueOf(reportweek.get(1).getNoOfVillages()));
			tv_nameschool2.setText(String.valueOf(reportweek.get(1).getNameOfSchool()));
			tv_nnotbhhday2.setText(String.valueOf(reportweek.get(1).getNoOfTBHH()));
			tv_nosclday2.setText(String.valueOf(reportweek.get(1).getNoOfSchool()));
			tv_villageprofimeday2.setText(String.valueOf(reportweek.get(1).getVillageProfile()));
			tv_sicday2.setText(String.valueOf(reportweek.get(1).getSIC()));
			tv_gsssday2.setText(String.valueOf(reportweek.get(1).getGSS()));
			tv_mmmday2.setText(String.valueOf(reportweek.get(1).getMM()));
			tv_d2dhhday2.setText(String.valueOf(reportweek.get(1).getD2Dhh()));
			tv_smcday2.setText(String.valueOf(reportweek.get(1).getSMCOrientation()));
			tv_smcmemberday2.setText(String.valueOf(reportweek.get(1).getSMCMemberTrained()));
			tv_smctrainday2.setText(String.valueOf(reportweek.get(1).getSMCFemaleTrained()));
			tv_smcmeetingday2.setText(String.valueOf(reportweek.get(1).getSMCMeeting()));
			tv_sippreparedday2.setText(String.valueOf(reportweek.get(1).getSIPprepared()));
			tv_sipcompletedday2.setText(String.valueOf(reportweek.get(1).getSIPcompleted()));
			tv_bsformday2.setText(String.valueOf(reportweek.get(1).getBC_Form()));
			tv_bschartday2.setText(String.valueOf(reportweek.get(1).getBC_Chart()));
			tv_bskitday2.setText(String.valueOf(reportweek.get(1).getBC_Kit()));
			tv_bsorientationday2.setText(String.valueOf(reportweek.get(1).getBC_Orientation()));
			tv_cltkitgiven2.setText(String.valueOf(reportweek.get(1).getClt_Kit()));
			tv_cltpre2.setText(String.valueOf(reportweek.get(1).getClt_Pre()));
			tv_cltpost2.setText(String.valueOf(reportweek.get(1).getClt_Post()));
			tv_cltmid2.setText(String.valueOf(reportweek.get(1).getClt_Mid()));
			tv_csacupdatereport2.setText(String.valueOf(reportweek.get(1).getSAC_Update()));
			
			tv_girlsout2.setText(String.valueOf(reportweek.get(1).getGirls_Contact()));
			tv_boyout2.setText(String.valueOf(reportweek.get(1).getBoys_Contact()));
			tv_meeting2.setText(String.valueOf(reportweek.get(1).getMeeting()));
			
			tv_nameofvillage3.setText(String.valueOf(reportweek.get(2).getNameOfVillage()));
			tv_noofvillageday3.setText(String.valueOf(reportweek.get(2).getNoOfVillages()));
			tv_nameschool3.setText(String.valueOf(reportweek.get(2).getNameOfSchool()));
			tv_nnotbhhday3.setText(String.valueOf(reportweek.get(2).getNoOfTBHH()));
			tv_nosclday3.setText(String.valueOf(reportweek.get(2).getNoOfSchool()));
			tv_villageprofimeday3.setText(String.valueOf(reportweek.get(2).getVillageProfile()));
			tv_sicday3.setText(String.valueOf(reportweek.get(2).getSIC()));
			tv_gsssday3.setText(String.valueOf(reportweek.get(2).getGSS()));
			tv_mmmday3.setText(String.valueOf(reportweek.get(2).getMM()));
			tv_d2dhhday3.setText(String.valueOf(reportweek.get(2).getD2Dhh()));
			tv_smcday3.setText(String.valueOf(reportweek.get(2).getSMCOrientation()));
			tv_smcmemberday3.setText(String.valueOf(reportweek.get(2).getSMCMemberTrained()));
			tv_smctrainday3.setText(String.valueOf(reportweek.get(2).getSMCFemaleTrained()));
			tv_smcmeetingday3.setText(String.valueOf(reportweek.get(2).getSMCMeeting()));
			tv_sippreparedday3.setText(String.valueOf(reportweek.get(2).getSIPprepared()));
			tv_sipcompletedday3.setText(String.valueOf(reportweek.get(2).getSIPcompleted()));
			tv_bsformday3.setText(String.valueOf(reportweek.get(2).getBC_Form()));
			tv_bschartday3.setText(String.valueOf(reportweek.get(2).getBC_Chart()));
			tv_bskitday3.setText(String.valueOf(reportweek.get(2).getBC_Kit()));
			tv_bsorientationday3.setText(String.valueOf(reportweek.get(2).getBC_Orientation()));
			tv_cltkitgiven3.setText(String.valueOf(reportweek.get(2).getClt_Kit()));
			tv_cltpre3.setText(String.valueOf(reportweek.get(2).getClt_Pre()));
			tv_cltpost3.setText(String.valueOf(reportweek.get(2).getClt_Post()));
			tv_cltmid3.setText(String.valueOf(reportweek.get(2).getClt_Mid()));
			tv_csacupdatereport3.setText(String.valueOf(reportweek.get(2).getSAC_Update()));
			
			tv_girlsout3.setText(String.valueOf(reportweek.get(2).getGirls_Contact()));
			tv_boyout3.setText(String.valueOf(reportweek.get(2).getBoys_Contact()));
			tv_meeting3.setText(String.valueOf(reportweek.get(2).getMeeting()));
			
			
			tv_nameofvillage4.setText(String.valueOf(reportweek.get(3).getNameOfVillage()));
			tv_noofvillageday4.setText(String.valueOf(reportweek.get(3).getNoOfVillages()));
			tv_nameschool4.setText(String.valueOf(reportweek.get(3).getNameOfSchool()));
			tv_nnotbhhday4.setText(String.valueOf(reportweek.get(3).getNoOfTBHH()));
			tv_nosclday4.setText(String.valueOf(reportweek.get(3).getNoOfSchool()));
			tv_villageprofimeday4.setText(String.valueOf(reportweek.get(3).getVillageProfile()));
			tv_sicday4.setText(String.valueOf(reportweek.get(3).getSIC()));
			tv_gsssday4.setText(String.valueOf(reportweek.get(3).getGSS()));
			tv_mmmday4.setText(String.valueOf(reportweek.get(3).getMM()));
			tv_d2dhhday4.setText(String.valueOf(reportweek.get(3).getD2Dhh()));
			tv_smcday4.setText(String.valueOf(reportweek.get(3).getSMCOrientation()));
			tv_smcmemberday4.setText(String.valueOf(reportweek.get(3).getSMCMemberTrained()));
			tv_smctrainday4.setText(String.valueOf(reportweek.get(3).getSMCFemaleTrained()));
			tv_smcmeetingday4.setText(String.valueOf(reportweek.get(3).getSMCMeeting()));
			tv_sippreparedday4.setText(String.valueOf(reportweek.get(3).getSIPprepared()));
			tv_sipcompletedday4.setText(String.valueOf(reportweek.get(3).getSIPcompleted()));
			tv_bsformday4.setText(String.valueOf(reportweek.get(3).getBC_Form()));
			tv_bschartday4.setText(String.valueOf(reportweek.get(3).getBC_Chart()));
			tv_bskitday4.setText(String.valueOf(reportweek.get(3).getBC_Kit()));
			tv_bsorientationday4.setText(String.valueOf(reportweek.get(3).getBC_Orientation()));
			tv_cltkitgiven4.setText(String.valueOf(reportweek.get(3).getClt_Kit()));
			tv_cltpre4.setText(String.valueOf(reportweek.get(3).getClt_Pre()));
			tv_cltpost4.setText(String.valueOf(reportweek.get(3).getClt_Post()));
			tv_cltmid4.setText(String.valueOf(reportweek.get(3).getClt_Mid()));
			tv_csacupdatereport4.setText(String.valueOf(reportweek.get(3).getSAC_Update()));
			
			tv_girlsout4.setText(String.valueOf(reportweek.get(3).getGirls_Contact()));
			tv_boyout4.setText(String.valueOf(reportweek.get(3).getBoys_Contact()));
			
			tv_meeting4.setText(String.valueOf(reportweek.get(3).getMeeting()));
			
			
			
			// Column five writes orientation to tv_bsorientation5, a field without "day" in its
			// name.
			tv_nameofvillage5.setText(String.valueOf(reportweek.get(4).getNameOfVillage()));
			tv_noofvillageday5.setText(String.valueOf(reportweek.get(4).getNoOfVillages()));
			tv_nameschool5.setText(String.valueOf(reportweek.get(4).getNameOfSchool()));
			tv_nnotbhhday5.setText(String.valueOf(reportweek.get(4).getNoOfTBHH()));
			tv_nosclday5.setText(String.valueOf(reportweek.get(4).getNoOfSchool()));
			tv_villageprofimeday5.setText(String.valueOf(reportweek.get(4).getVillageProfile()));
			tv_sicday5.setText(String.valueOf(reportweek.get(4).getSIC()));
			tv_gsssday5.setText(String.valueOf(reportweek.get(4).getGSS()));
			tv_mmmday5.setText(String.valueOf(reportweek.get(4).getMM()));
			tv_d2dhhday5.setText(String.valueOf(reportweek.get(4).getD2Dhh()));
			tv_smcday5.setText(String.valueOf(reportweek.get(4).getSMCOrientation()));
			tv_smcmemberday5.setText(String.valueOf(reportweek.get(4).getSMCMemberTrained()));
			tv_smctrainday5.setText(String.valueOf(reportweek.get(4).getSMCFemaleTrained()));
			tv_smcmeetingday5.setText(String.valueOf(reportweek.get(4).getSMCMeeting()));
			tv_sippreparedday5.setText(String.valueOf(reportweek.get(4).getSIPprepared()));
			tv_sipcompletedday5.setText(String.valueOf(reportweek.get(4).getSIPcompleted()));
			tv_bsformday5.setText(String.valueOf(reportweek.get(4).getBC_Form()));
			tv_bschartday5.setText(String.valueOf(reportweek.get(4).getBC_Chart()));
			tv_bskitday5.setText(String.valueOf(reportweek.get(4).getBC_Kit()));
			tv_bsorientation5.setText(String.valueOf(reportweek.get(4).getBC_Orientation()));
			tv_cltkitgiven5.setText(String.valueOf(reportweek.get(4).getClt_Kit()));
			tv_cltpre5.setText(String.valueOf(reportweek.get(4).getClt_Pre()));
			tv_cltpost5.setText(String.valueOf(reportweek.get(4).getClt_Post()));
			tv_cltmid5.setText(String.valueOf(reportweek.get(4).getClt_Mid()));
			tv_csacupdatereport5.setText(String.valueOf(reportweek.get(4).getSAC_Update()));
			
			tv_girlsout5.setText(String.valueOf(reportweek.get(4).getGirls_Contact()));
			tv_boyout5.setText(String.valueOf(reportweek.get(4).getBoys_Contact()));
			
			tv_meeting5.setText(String.valueOf(reportweek.get(4).getMeeting()));
			
		}
		else if(reportweek.size()==5)
		{
			String date1=Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate()));
			tv_date1.setText(date1);
			String date2=Validate.DateDDMM(String.valueOf(reportweek.get(1).getReportDate()));
			tv_date2.setText(date2);
			String date3=Validate.DateDDMM(String.valueOf(reportweek.get(2).getReportDate()));
			tv_date3.setText(date3);
			String date4=Validate.DateDDMM(String.valueOf(reportweek.get(3).getReportDate()));
			tv_date4.setText(date4);
			String date5=Validate.DateDDMM(String.valueOf(reportweek.get(4).getReportDate()));
			tv_date5.setText(date5);
			String date6=Validate.DateDDMM(String.valueOf(reportweek.get(5).getReportDate()));
			tv_date6.setText(date6);
			
		
		
			tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
			tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
			tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
			tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
			tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
			tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
			tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
			tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
			tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
			tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
			tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
			tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
			tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
			tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
			tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
			tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
			tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
			tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
			tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
			tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
			tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
			tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
			tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
			tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
			tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
			
			tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
			tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
			
			tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
			
			tv_nameofvillage2.setText(String.valueOf(reportweek.get(1).getNameOfVillage()));
			tv_noofvillageday2.setText(String.valueOf(reportweek.get(1).getNoOfVillages()));
			tv_nameschool2.setText(String.valueOf(reportweek.get(1).getNameOfSchool()));
			tv_nnotbhhday2.setText(String.valueOf(reportweek.get(1).getNoOfTBHH()));
			tv_nosclday2.setText(String.valueOf(reportweek.get(1).getNoOfSchool()));
			tv_villageprofimeday2.setText(String.valueOf(reportweek.get(1).getVillageProfile()));
			tv_sicday2.setText(String.valueOf(reportweek.get(1).getSIC()));
			tv_gsssday2.setText(String.valueOf(reportweek.get(1).getGSS()));
			tv_mmmday2.setText(String.valueOf(reportweek.get(1).getMM()));
			tv_d2dhhday2.setText(String.valueOf(reportweek.get(1).getD2Dhh()));
			tv_smcday2.setText(String.valueOf(reportweek.get(1).getSMCOrientation()));
			tv_smcmemberday2.setText(String.valueOf(reportweek.get(1).getSMCMemberTrained()));
			tv_smctrainday2.setText(String.valueOf(reportweek.get(1).getSMCFemaleTrained()));
			tv_smcmeetingday2.setText(String.valueOf(reportweek.get(1).getSMCMeeting()));
			tv_sippreparedday2.setText(String.valueOf(reportweek.get(1).getSIPprepared()));
			tv_sipcompletedday2.setText(String.valueOf(reportweek.get(1).getSIPcompleted()));
			tv_bsformday2.setText(String.valueOf(reportweek.get(1).getBC_Form()));
			tv_bschartday2.setText(String.valueOf(reportweek.get(1).getBC_Chart()));
			tv_bskitday2.setText(String.valueOf(reportweek.get(1).getBC_Kit()));
			tv_bsorientationday2.setText(String.valueOf(reportweek.get(1).getBC_Orientation()));
			tv_cltkitgiven2.setText(String.valueOf(reportweek.get(1).getClt_Kit()));
			tv_cltpre2.setText(String.valueOf(reportweek.get(1).getClt_Pre()));
			tv_cltpost2.setText(String.valueOf(reportweek.get(1).getClt_Post()));
			tv_cltmid2.setText(String.valueOf(reportweek.get(1).getClt_Mid()));
			tv_csacupdatereport2.setText(String.valueOf(reportweek.get(1).getSAC_Update()));
			
			tv_girlsout2.setText(String.valueOf(reportweek.get(1).getGirls_Contact()));
			tv_boyout2.setText(String.valueOf(reportweek.get(1).getBoys_Contact()));
			tv_meeting2.setText(String.valueOf(reportweek.get(1).getMeeting()));
			
			tv_nameofvillage3.setText(String.valueOf(reportweek.get(2).getNameOfVillage()));
			tv_noofvillageday3.setText(String.valueOf(reportweek.get(2).getNoOfVillages()));
			tv_nameschool3.setText(String.valueOf(reportweek.get(2).getNameOfSchool()));
			tv_nnotbhhday3.setText(String.valueOf(reportweek.get(2).getNoOfTBHH()));
			tv_nosclday3.setText(String.valueOf(reportweek.get(2).getNoOfSchool()));
			tv_villageprofimeday3.setText(String.valueOf(reportweek.get(2).getVillageProfile()));
			tv_sicday3.setText(String.valueOf(reportweek.get(2).getSIC()));
			tv_gsssday3.setText(String.valueOf(reportweek.get(2).getGSS()));
			tv_mmmday3.setText(String.valueOf(reportweek.get(2).getMM()));
			tv_d2dhhday3.setText(String.valueOf(reportweek.get(2).getD2Dhh()));
			tv_smcday3.setText(String.valueOf(reportweek.get(2).getSMCOrientation()));
			tv_smcmemberday3.setText(String.valueOf(reportweek.get(2).getSMCMemberTrained()));
			tv_smctrainday3.setText(String.valueOf(reportweek.get(2).getSMCFemaleTrained()));
			tv_smcmeetingday3.setText(String.valueOf(reportweek.get(2).getSMCMeeting()));
			tv_sippreparedday3.setText(String.valueOf(reportweek.get(2).getSIPprepared()));
			tv_sipcompletedday3.setText(String.valueOf(reportweek.get(2).getSIPcompleted()));
			tv_bsformday3.setText(String.valueOf(reportweek.get(2).getBC_Form()));
			tv_bschartday3.setText(String.valueOf(reportweek.get(2).getBC_Chart()));
			tv_bskitday3.setText(String.valueOf(reportweek.get(2).getBC_Kit()));
			tv_bsorientationday3.setText(String.valueOf(reportweek.get(2).getBC_Orientation()));
			tv_cltkitgiven3.setText(String.valueOf(reportweek.get(2).getClt_Kit()));
			tv_cltpre3.setText(String.valueOf(reportweek.get(2).getClt_Pre()));
			tv_cltpost3.setText(String.valueOf(reportweek.get(2).getClt_Post()));
			tv_cltmid3.setText(String.valueOf(reportweek.get(2).getClt_Mid()));
			tv_csacupdatereport3.setText(String.valueOf(reportweek.get(2).getSAC_Update()));
			
			tv_girlsout3.setText(String.valueOf(reportweek.get(2).getGirls_Contact()));
			tv_boyout3.setText(String.valueOf(reportweek.get(2).getBoys_Contact()));
			tv_meeting3.setText(String.valueOf(reportweek.get(2).getMeeting()));
			
			tv_nameofvillage4.setText(String.valueOf(reportweek.get(3).getNameOfVillage()));
			tv_noofvillageday4.setText(String.valueOf(reportweek.get(3).getNoOfVillages()));
			tv_nameschool4.setText(String.valueOf(reportweek.get(3).getNameOfSchool()));
			tv_nnotbhhday4.setText(String.valueOf(reportweek.get(3).getNoOfTBHH()));
			tv_nosclday4.setText(String.valueOf(reportweek.get(3).getNoOfSchool()));
			tv_villageprofimeday4.setText(String.valueOf(reportweek.get(3).getVillageProfile()));
			tv_sicday4.setText(String.valueOf(reportweek.get(3).getSIC()));
			tv_gsssday4.setText(String.valueOf(reportweek.get(3).getGSS()));
			tv_mmmday4.setText(String.valueOf(reportweek.get(3).getMM()));
			tv_d2dhhday4.setText(String.valueOf(reportweek.get(3).getD2Dhh()));
			tv_smcday4.setText(String.valueOf(reportweek.get(3).getSMCOrientation()));
			tv_smcmemberday4.setText(String.valueOf(reportweek.get(3).getSMCMemberTrained()));
			tv_smctrainday4.setText(String.valueOf(reportweek.get(3).getSMCFemaleTrained()));
			tv_smcmeetingday4.setText(String.valueOf(reportweek.get(3).getSMCMeeting()));
			tv_sippreparedday4.setText(String.valueOf(reportweek.get(3).getSIPprepared()));
			tv_sipcompletedday4.setText(String.valueOf(reportweek.get(3).getSIPcompleted()));
			tv_bsformday4.setText(String.valueOf(reportweek.get(3).getBC_Form()));
			tv_bschartday4.setText(String.valueOf(reportweek.get(3).getBC_Chart()));
			tv_bskitday4.setText(String.valueOf(reportweek.get(3).getBC_Kit()));
			tv_bsorientationday4.setText(String.valueOf(reportweek.get(3).getBC_Orientation()));
			tv_cltkitgiven4.setText(String.valueOf(reportweek.get(3).getClt_Kit()));
			tv_cltpre4.setText(String.valueOf(reportweek.get(3).getClt_Pre()));
			tv_cltpost4.setText(String.valueOf(reportweek.get(3).getClt_Post()));
			tv_cltmid4.setText(String.valueOf(reportweek.get(3).getClt_Mid()));
			tv_csacupdatereport4.setText(String.valueOf(reportweek.get(3).getSAC_Update()));
			
			tv_girlsout4.setText(String.valueOf(reportweek.get(3).getGirls_Contact()));
			tv_boyout4.setText(String.valueOf(reportweek.get(3).getBoys_Contact()));
			tv_meeting4.setText(String.valueOf(reportweek.get(3).getMeeting()));
			
		}
		else if(reportweek.size()==6)
		{
		// Six rows fill every day column; here the date headers are set inline without temporary
		// variables.
		tv_date1.setText(Validate.DateDDMM(String.valueOf(reportweek.get(0).getReportDate())));
		tv_date2.setText(Validate.DateDDMM(String.valueOf(reportweek.get(1).getReportDate())));
		tv_date3.setText(Validate.DateDDMM(String.valueOf(reportweek.get(2).getReportDate())));
		tv_date4.setText(Validate.DateDDMM(String.valueOf(reportweek.get(3).getReportDate())));
		tv_date5.setText(Validate.DateDDMM(String.valueOf(reportweek.get(4).getReportDate())));
		tv_date6.setText(Validate.DateDDMM(String.valueOf(reportweek.get(5).getReportDate())));
		tv_nameofvillage1.setText(String.valueOf(reportweek.get(0).getNameOfVillage()));
		tv_noofvillageday1.setText(String.valueOf(reportweek.get(0).getNoOfVillages()));
		tv_nameschool1.setText(String.valueOf(reportweek.get(0).getNameOfSchool()));
		tv_notbhhday1.setText(String.valueOf(reportweek.get(0).getNoOfTBHH()));
		tv_nosclday1.setText(String.valueOf(reportweek.get(0).getNoOfSchool()));
		tv_villageprofimeday1.setText(String.valueOf(reportweek.get(0).getVillageProfile()));
		tv_sicday1.setText(String.valueOf(reportweek.get(0).getSIC()));
		tv_gsssday1.setText(String.valueOf(reportweek.get(0).getGSS()));
		tv_mmmday1.setText(String.valueOf(reportweek.get(0).getMM()));
		tv_d2dhhday1.setText(String.valueOf(reportweek.get(0).getD2Dhh()));
		tv_smcday1.setText(String.valueOf(reportweek.get(0).getSMCOrientation()));
		tv_smcmemberday1.setText(String.valueOf(reportweek.get(0).getSMCMemberTrained()));
		tv_smctrainday1.setText(String.valueOf(reportweek.get(0).getSMCFemaleTrained()));
		tv_smcmeetingday1.setText(String.valueOf(reportweek.get(0).getSMCMeeting()));
		tv_sippreparedday1.setText(String.valueOf(reportweek.get(0).getSIPprepared()));
		tv_sipcompletedday1.setText(String.valueOf(reportweek.get(0).getSIPcompleted()));
		tv_bsformday1.setText(String.valueOf(reportweek.get(0).getBC_Form()));
		tv_bschartday1.setText(String.valueOf(reportweek.get(0).getBC_Chart()));
		tv_bskitday1.setText(String.valueOf(reportweek.get(0).getBC_Kit()));
		tv_bsorientationday1.setText(String.valueOf(reportweek.get(0).getBC_Orientation()));
		tv_bcltkitgivenday1.setText(String.valueOf(reportweek.get(0).getClt_Kit()));
		tv_cltpre1.setText(String.valueOf(reportweek.get(0).getClt_Pre()));
		tv_cltpost1.setText(String.valueOf(reportweek.get(0).getClt_Post()));
		tv_cltmid1.setText(String.valueOf(reportweek.get(0).getClt_Mid()));
		tv_sacupdatereport1.setText(String.valueOf(reportweek.get(0).getSAC_Update()));
		
		tv_girlsout1.setText(String.valueOf(reportweek.get(0).getGirls_Contact()));
		tv_boyout1.setText(String.valueOf(reportweek.get(0).getBoys_Contact()));
		tv_meeting1.setText(String.valueOf(reportweek.get(0).getMeeting()));
		
		tv_nameofvillage2.setText(String.valueOf(reportweek.get(1).getNameOfVillage()));
		tv_noofvillageday2.setText(String.valueOf(reportweek.get(1).getNoOfVillages()));
		tv_nameschool2.setText(String.valueOf(reportweek.get(1).getNameOfSchool()));
		tv_nnotbhhday2.setText(String.valueOf(reportweek.get(1).getNoOfTBHH()));
		tv_nosclday2.setText(String.valueOf(reportweek.get(1).getNoOfSchool()));
		tv_villageprofimeday2.setText(String.valueOf(reportweek.get(1).getVillageProfile()));
		tv_sicday2.setText(String.valueOf(reportweek.get(1).getSIC()));
		tv_gsssday2.setText(String.valueOf(reportweek.get(1).getGSS()));
		tv_mmmday2.setText(String.valueOf(reportweek.get(1).getMM()));
		tv_d2dhhday2.setText(String.valueOf(reportweek.get(1).getD2Dhh()));
		tv_smcday2.setText(String.valueOf(reportweek.get(1).getSMCOrientation()));
		tv_smcmemberday2.setText(String.valueOf(reportweek.get(1).getSMCMemberTrained()));
		tv_smctrainday2.setText(String.valueOf(reportweek.get(1).getSMCFemaleTrained()));
		tv_smcmeetingday2.setText(String.valueOf(reportweek.get(1).getSMCMeeting()));
		tv_sippreparedday2.setText(String.valueOf(reportweek.get(1).getSIPprepared()));
		tv_sipcompletedday2.setText(String.valueOf(reportweek.get(1).getSIPcompleted()));
		tv_bsformday2.setText(String.valueOf(reportweek.get(1).getBC_Form()));
		tv_bschartday2.setText(String.valueOf(reportweek.get(1).getBC_Chart()));
		tv_bskitday2.setText(String.valueOf(reportweek.get(1).getBC_Kit()));
		tv_bsorientationday2.setText(String.valueOf(reportweek.get(1).getBC_Orientation()));
		tv_cltkitgiven2.setText(String.valueOf(reportweek.get(1).getClt_Kit()));
		tv_cltpre2.setText(String.valueOf(reportweek.get(1).getClt_Pre()));
		tv_cltpost2.setText(String.valueOf(reportweek.get(1).getClt_Post()));
		tv_cltmid2.setText(String.valueOf(reportweek.get(1).getClt_Mid()));
		tv_csacupdatereport2.setText(String.valueOf(reportweek.get(1).getSAC_Update()));
		
		tv_girlsout2.setText(String.valueOf(reportweek.get(1).getGirls_Contact()));
		tv_boyout2.setText(String.valueOf(reportweek.get(1).getBoys_Contact()));
		tv_meeting2.setText(String.valueOf(reportweek.get(1).getMeeting()));
		
		tv_nameofvillage3.setText(String.valueOf(reportweek.get(2).getNameOfVillage()));
		tv_noofvillageday3.setText(String.valueOf(reportweek.get(2).getNoOfVillages()));
		tv_nameschool3.setText(String.valueOf(reportweek.get(2).getNameOfSchool()));
		tv_nnotbhhday3.setText(String.valueOf(reportweek.get(2).getNoOfTBHH()));
		tv_nosclday3.setText(String.valueOf(reportweek.get(2).getNoOfSchool()));
		tv_villageprofimeday3.setText(String.valueOf(reportweek.get(2).getVillageProfile()));
		tv_sicday3.setText(String.valueOf(reportweek.get(2).getSIC()));
		tv_gsssday3.setText(String.valueOf(reportweek.get(2).getGSS()));
		tv_mmmday3.setText(String.valueOf(reportweek.get(2).getMM()));
		tv_d2dhhday3.setText(String.valueOf(reportweek.get(2).getD2Dhh()));
		tv_smcday3.setText(String.valueOf(reportweek.get(2).getSMCOrientation()));
		tv_smcmemberday3.setText(String.valueOf(reportweek.get(2).getSMCMemberTrained()));
		tv_smctrainday3.setText(String.valueOf(reportweek.get(2).getSMCFemaleTrained()));
		tv_smcmeetingday3.setText(String.valueOf(reportweek.get(2).getSMCMeeting()));
		tv_sippreparedday3.setText(String.valueOf(reportweek.get(2).getSIPprepared()));
		tv_sipcompletedday3.setText(String.valueOf(reportweek.get(2).getSIPcompleted()));
		tv_bsformday3.setText(String.valueOf(reportweek.get(2).getBC_Form()));
		tv_bschartday3.setText(String.valueOf(reportweek.get(2).getBC_Chart()));
		tv_bskitday3.setText(String.valueOf(reportweek.get(2).getBC_Kit()));
		tv_bsorientationday3.setText(String.valueOf(reportweek.get(2).getBC_Orientation()));
		tv_cltkitgiven3.setText(String.valueOf(reportweek.get(2).getClt_Kit()));
		tv_cltpre3.setText(String.valueOf(reportweek.get(2).getClt_Pre()));
		tv_cltpost3.setText(String.valueOf(reportweek.get(2).getClt_Post()));
		tv_cltmid3.setText(String.valueOf(reportweek.get(2).getClt_Mid()));
		tv_csacupdatereport3.setText(String.valueOf(reportweek.get(2).getSAC_Update()));
		
		tv_girlsout3.setText(String.valueOf(reportweek.get(2).getGirls_Contact()));
		tv_boyout3.setText(String.valueOf(reportweek.get(2).getBoys_Contact()));
		tv_meeting3.setText(String.valueOf(reportweek.get(2).getMeeting()));
		
		tv_nameofvillage4.setText(String.valueOf(reportweek.get(3).getNameOfVillage()));
		tv_noofvillageday4.setText(String.valueOf(reportweek.get(3).getNoOfVillages()));
		tv_nameschool4.setText(String.valueOf(reportweek.get(3).getNameOfSchool()));
		tv_nnotbhhday4.setText(String.valueOf(reportweek.get(3).getNoOfTBHH()));
		tv_nosclday4.setText(String.valueOf(reportweek.get(3).getNoOfSchool()));
		tv_villageprofimeday4.setText(String.valueOf(reportweek.get(3).getVillageProfile()));
		tv_sicday4.setText(String.valueOf(reportweek.get(3).getSIC()));
		tv_gsssday4.setText(String.valueOf(reportweek.get(3).getGSS()));
		tv_mmmday4.setText(String.valueOf(reportweek.get(3).getMM()));
		tv_d2dhhday4.setText(String.valueOf(reportweek.get(3).getD2Dhh()));
		tv_smcday4.setText(String.valueOf(reportweek.get(3).getSMCOrientation()));
		tv_smcmemberday4.setText(String.valueOf(reportweek.get(3).getSMCMemberTrained()));
		tv_smctrainday4.setText(String.valueOf(reportweek.get(3).getSMCFemaleTrained()));
		tv_smcmeetingday4.setText(String.valueOf(reportweek.get(3).getSMCMeeting()));
		tv_sippreparedday4.setText(String.valueOf(reportweek.get(3).getSIPprepared()));
		tv_sipcompletedday4.setText(String.valueOf(reportweek.get(3).getSIPcompleted()));
		tv_bsformday4.setText(String.valueOf(reportweek.get(3).getBC_Form()));
		tv_bschartday4.setText(String.valueOf(reportweek.get(3).getBC_Chart()));
		tv_bskitday4.setText(String.valueOf(reportweek.get(3).getBC_Kit()));
		tv_bsorientationday4.setText(String.valueOf(reportweek.get(3).getBC_Orientation()));
		tv_cltkitgiven4.setText(String.valueOf(reportweek.get(3).getClt_Kit()));
		tv_cltpre4.setText(String.valueOf(reportweek.get(3).getClt_Pre()));
		tv_cltpost4.setText(String.valueOf(reportweek.get(3).getClt_Post()));
		tv_cltmid4.setText(String.valueOf(reportweek.get(3).getClt_Mid()));
		tv_csacupdatereport4.setText(String.valueOf(reportweek.get(3).getSAC_Update()));
		
		tv_girlsout4.setText(String.valueOf(reportweek.get(3).getGirls_Contact()));
		tv_boyout4.setText(String.valueOf(reportweek.get(3).getBoys_Contact()));
		tv_meeting4.setText(String.valueOf(reportweek.get(3).getMeeting()));
		
		tv_nameofvillage5.setText(String.valueOf(reportweek.get(4).getNameOfVillage()));
		tv_noofvillageday5.setText(String.valueOf(reportweek.get(4).getNoOfVillages()));
		tv_nameschool5.setText(String.valueOf(reportweek.get(4).getNameOfSchool()));
		tv_nnotbhhday5.setText(String.valueOf(reportweek.get(4).getNoOfTBHH()));
		tv_nosclday5.setText(String.valueOf(reportweek.get(4).getNoOfSchool()));
		tv_villageprofimeday5.setText(String.valueOf(reportweek.get(4).getVillageProfile()));
		tv_sicday5.setText(String.valueOf(reportweek.get(4).getSIC()));
		tv_gsssday5.setText(String.valueOf(reportweek.get(4).getGSS()));
		tv_mmmday5.setText(String.valueOf(reportweek.get(4).getMM()));
		tv_d2dhhday5.setText(String.valueOf(reportweek.get(4).getD2Dhh()));
		tv_smcday5.setText(String.valueOf(reportweek.get(4).getSMCOrientation()));
		tv_smcmemberday5.setText(String.valueOf(reportweek.get(4).getSMCMemberTrained()));
		tv_smctrainday5.setText(String.valueOf(reportweek.get(4).getSMCFemaleTrained()));
		tv_smcmeetingday5.setText(String.valueOf(reportweek.get(4).getSMCMeeting()));
		tv_sippreparedday5.setText(String.valueOf(reportweek.get(4).getSIPprepared()));
		tv_sipcompletedday5.setText(String.valueOf(reportweek.get(4).getSIPcompleted()));
		tv_bsformday5.setText(String.valueOf(reportweek.get(4).getBC_Form()));
		tv_bschartday5.setText(String.valueOf(reportweek.get(4).getBC_Chart()));
		tv_bskitday5.setText(String.valueOf(reportweek.get(4).getBC_Kit()));
		tv_bsorientation5.setText(String.valueOf(reportweek.get(4).getBC_Orientation()));
		tv_cltkitgiven5.setText(String.valueOf(reportweek.get(4).getClt_Kit()));
		tv_cltpre5.setText(String.valueOf(reportweek.get(4).getClt_Pre()));
		tv_cltpost5.setText(String.valueOf(reportweek.get(4).getClt_Post()));
		tv_cltmid5.setText(String.valueOf(reportweek.get(4).getClt_Mid()));
		tv_csacupdatereport5.setText(String.valueOf(reportweek.get(4).getSAC_Update()));
		
		tv_girlsout5.setText(String.valueOf(reportweek.get(4).getGirls_Contact()));
		tv_boyout5.setText(String.valueOf(reportweek.get(4).getBoys_Contact()));
		tv_meeting5.setText(String.valueOf(reportweek.get(4).getMeeting()));
		
		// Column six writes form, chart and orientation to tv_bsform6, tv_bschart6 and
		// tv_bsorientation6, and kit to tv_bskitday6, which onCreate bound to the tv_bskit6 id.
		tv_nameofvillage6.setText(String.valueOf(reportweek.get(5).getNameOfVillage()));
		tv_noofvillageday6.setText(String.valueOf(reportweek.get(5).getNoOfVillages()));
		tv_nameschool6.setText(String.valueOf(reportweek.get(5).getNameOfSchool()));
		tv_nnotbhhday6.setText(String.valueOf(reportweek.get(5).getNoOfTBHH()));
		tv_nosclday6.setText(String.valueOf(reportweek.get(5).getNoOfSchool()));
		tv_villageprofimeday6.setText(String.valueOf(reportweek.get(5).getVillageProfile()));
		tv_sicday6.setText(String.valueOf(reportweek.get(5).getSIC()));
		tv_gsssday6.setText(String.valueOf(reportweek.get(5).getGSS()));
		tv_mmmday6.setText(String.valueOf(reportweek.get(5).getMM()));
		tv_d2dhhday6.setText(String.valueOf(reportweek.get(5).getD2Dhh()));
		tv_smcday6.setText(String.valueOf(reportweek.get(5).getSMCOrientation()));
		tv_smcmemberday6.setText(String.valueOf(reportweek.get(5).getSMCMemberTrained()));
		tv_smctrainday6.setText(String.valueOf(reportweek.get(5).getSMCFemaleTrained()));
		tv_smcmeetingday6.setText(String.valueOf(reportweek.get(5).getSMCMeeting()));
		tv_sippreparedday6.setText(String.valueOf(reportweek.get(5).getSIPprepared()));
		tv_sipcompletedday6.setText(String.valueOf(reportweek.get(5).getSIPcompleted()));
		tv_bsform6.setText(String.valueOf(reportweek.get(5).getBC_Form()));
		tv_bschart6.setText(String.valueOf(reportweek.get(5).getBC_Chart()));
		tv_bskitday6.setText(String.valueOf(reportweek.get(5).getBC_Kit()));
		tv_bsorientation6.setText(String.valueOf(reportweek.get(5).getBC_Orientation()));
		tv_cltkitgiven6.setText(String.valueOf(reportweek.get(5).getClt_Kit()));
		tv_cltpre6.setText(String.valueOf(reportweek.get(5).getClt_Pre()));
		tv_cltpost6.setText(String.valueOf(reportweek.get(5).getClt_Post()));
		tv_cltmid6.setText(String.valueOf(reportweek.get(5).getClt_Mid()));
		tv_csacupdatereport6.setText(String.valueOf(reportweek.get(5).getSAC_Update()));
		
		tv_girlsout6.setText(String.valueOf(reportweek.get(5).getGirls_Contact()));
		tv_boyout6.setText(String.valueOf(reportweek.get(5).getBoys_Contact()));
		tv_meeting6.setText(String.valueOf(reportweek.get(5).getMeeting()));
		
		
		}
	}
}

// Counts distinct, non-empty village names across the first six report days.
public int totalVillage()
{
	// Slots for the six days start as "", so days beyond the row count are treated as empty and
	// skipped by the checks below.
	String day1="";
	String day2="";
	String day3="";
	String day4="";
	String day5="";
	String day6="";

	// Each guard copies a row's village name only when that row exists; rows after the sixth are
	// not read.
	if(reportweek.size()>0)
	{
		day1=String.valueOf(reportweek.get(0).getNameOfVillage());
	}
	if(reportweek.size()>1)
	{
		day2=String.valueOf(reportweek.get(1).getNameOfVillage());
	}
	if(reportweek.size()>2)
	{
		day3=String.valueOf(reportweek.get(2).getNameOfVillage());
	}
	if(reportweek.size()>3)
	{
		day4=String.valueOf(reportweek.get(3).getNameOfVillage());
	}
	if(reportweek.size()>4)
	{
		day5=String.valueOf(reportweek.get(4).getNameOfVillage());
	}
	if(reportweek.size()>5)
	{
		day6=String.valueOf(reportweek.get(5).getNameOfVillage());
	}
	int count=0;
	
	
	// The first non-empty day always counts as a new village.
	if(day1!=null && day1.length() >0 && day1!="")
	{
		count=count+1;
		
	}
	if(day2!=null && day2.length() >0 && day2!="")
	{
		
		// Day two counts only when its name differs from day one ignoring case, so "Alpha" and
		// "ALPHA" count once.
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day2)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day3!=null && day3.length() >0 && day3!="")
	{
		// Each later day is compared with every earlier slot, including empty ones; an empty
		// earlier slot never equals a non-empty name, so it cannot suppress a count.
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day3))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day3)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day4!=null && day4.length() >0 && day4!="")
	{
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day4))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day4))
				|| String.valueOf(day3).equalsIgnoreCase(String.valueOf(day4)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day5!=null && day5.length() >0 && day5!="")
	{
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day5))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day5))
				|| String.valueOf(day3).equalsIgnoreCase(String.valueOf(day5))
				|| String.valueOf(day4).equalsIgnoreCase(String.valueOf(day5)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day6!=null && day6.length() >0 && day6!="")
	{
		// Trace for names A, b, B, "", C, a: day one gives 1, day two 2, day three equals b so
		// stays 2, day four is empty and skipped, day five is new giving 3, and day six equals day
		// one, leaving 3.
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day6))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day6))
				|| String.valueOf(day3).equalsIgnoreCase(String.valueOf(day6))
				|| String.valueOf(day4).equalsIgnoreCase(String.valueOf(day6))
				|| String.valueOf(day5).equalsIgnoreCase(String.valueOf(day6)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	// The result lies between 0, for no rows or only empty names, and 6, when all six names are
	// distinct.
	return count;
}
// Counts distinct, non-empty school names across the first six report days.
public int totalSchool()
{
	// Day slots default to "", so missing rows are treated as empty names and add nothing to the
	// count.
	String day1="";
	String day2="";
	String day3="";
	String day4="";
	String day5="";
	String day6="";
	
	if(reportweek.size()>0)
	{
		// The outer String.valueOf receives a String, so the nested call gives the same text as a
		// single one.
		day1=String.valueOf(String.valueOf(reportweek.get(0).getNameOfSchool()));
	}
	if(reportweek.size()>1)
	{
		day2=String.valueOf(String.valueOf(reportweek.get(1).getNameOfSchool()));
		
	}
	if(reportweek.size()>2)
	{
		day3=String.valueOf(String.valueOf(reportweek.get(2).getNameOfSchool()));
	}
	if(reportweek.size()>3)
	{
		day4=String.valueOf(String.valueOf(reportweek.get(3).getNameOfSchool()));
		}
	if(reportweek.size()>4)
	{
		day5=String.valueOf(String.valueOf(reportweek.get(4).getNameOfSchool()));
	}
	if(reportweek.size()>5)
	{
		day6=String.valueOf(String.valueOf(reportweek.get(5).getNameOfSchool()));
	}
	
	int count=0;
	
	
	// The first non-empty school name counts as one.
	if(day1!=null && day1.length() >0 && day1!="")
	{
		count=count+1;
		
	}
	if(day2!=null && day2.length() >0 && day2!="")
	{
		
		// Day two adds one only when its name differs from day one ignoring case.
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day2)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day3!=null && day3.length() >0 && day3!="")
	{
		// Later days are compared with all earlier slots, so a school name seen on any earlier
		// day, in any letter case, adds nothing.
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day3))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day3)))
		{
			
		}
		else
		{
			count ++;
			
		}
		
	}
	if(day4!=null && day4.length() >0 && day4!="")
	{
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day4))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day4))
				|| String.valueOf(day3).equalsIgnoreCase(String.valueOf(day4)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day5!=null && day5.length() >0 && day5!="")
	{
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day5))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day5))
				|| String.valueOf(day3).equalsIgnoreCase(String.valueOf(day5))
				|| String.valueOf(day4).equalsIgnoreCase(String.valueOf(day5)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	if(day6!=null && day6.length() >0 && day6!="")
	{
		// Trace for names S, T, s, T, "", U: day one 1, day two 2, day three matches S, day four
		// matches T, day five is skipped as empty, day six is new, giving 3.
		if(String.valueOf(day1).equalsIgnoreCase(String.valueOf(day6))

				|| String.valueOf(day2).equalsIgnoreCase(String.valueOf(day6))
				|| String.valueOf(day3).equalsIgnoreCase(String.valueOf(day6))
				|| String.valueOf(day4).equalsIgnoreCase(String.valueOf(day6))
				|| String.valueOf(day5).equalsIgnoreCase(String.valueOf(day6)))
		{
			
		}
		
		else
		{
			count ++;
		}
		
	}
	// Counts from 0 to 6, written by printData into the seventh school-name cell.
	return count;
}
}
