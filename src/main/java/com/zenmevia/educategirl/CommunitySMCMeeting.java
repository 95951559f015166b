/*
 * Records one community SMC meeting for the village held in Global: an activity-type radio (1 or
 * 2), a date, an availability radio, the ids of checked rows from two topic grids, an "other"
 * text, two photo file names and per-school attendance rows. onCreate wires the views, then
 * showData loads any TblCommunitySMC row with DeleteFlag=1 for the intent's "currentSMCDate" and
 * this village, setting global's UniqueSMCCode and iFlagEdit. validation builds the comma lists
 * sMeeting and sSMC that saveData writes, so it must run first; saveData inserts or updates the
 * record keyed by global's UniqueSMCCode and upserts two photo-tracker rows. The attendance popup
 * calls saveData(0) before writing TblSMCAttendance, so attendance always links to an existing
 * code. fillAttGrid shows those rows, and its visibility is what submit and close test for
 * attendance.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevia.adapter.AttSMC_Adapter;
import com.zenmevia.adapter.MainAdapter;
import com.zenmevia.adapter.MeetingAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.mst5Village;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CommunitySMCMeeting extends Activity{

	DataProvider dataProvider;
	public ArrayList<mst5Village> village=new ArrayList<mst5Village>();
	public ArrayList<MSTtopicDiscuss> topicDiscuss1=new ArrayList<MSTtopicDiscuss>();
	GridView gridmeeting,gridmain,gridattdetails;
	TextView txtvillagename,tvdate,tvaddatt,tvgallery,tvgallery2,tvwt;
	RadioGroup radiosmc,radiosmcadhyaksh;
	RadioButton radiosmctb,radiosmcfc,radiosmcadhyakshyes,radiosmcadhyakshno;
	ArrayAdapter<String> adapter;
	TableRow rowmain;
	Button btn_submit,btn_close;
	Global global;
	EditText etother;
	File destination;
	ImageView imageView1,imageView2,gallery,gallery2;
	/**
	 * Date text in dd-MM-yyyy form; starts as today and is replaced when a date is picked.
	 */
	String AttDate="";
	/**
	 * Activity type from radiosmc: 0 none chosen, 1 radiosmcfc (date locked to today), 2
	 * radiosmctb (date can be picked); stored as ActivityDone.
	 */
	int isFCTB=0;
	LinearLayout llgridatt;
	/**
	 * Photo slot the next camera, gallery or preview action targets: 1 is tvgallery (meeting
	 * photo), 2 is tvgallery2 (form photo).
	 */
	int imageNo=0;
	Dialog ImagePopup,datepic;
	public static final int MEDIA_TYPE_IMAGE = 1;DatePicker datetext;
	static String iImagePath;
	private String browseuri;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static int RESULT_LOAD_IMG = 1;
	private Uri fileUri;
	/**
	 * Static so the name set in getOutputMediaFile before the camera starts is still there when
	 * onActivityResult labels the slot.
	 */
	static String imageName;
	String picturePath,destinationPath;
	BitmapFactory.Options o2;
	/**
	 * isAvailable mirrors radiosmcadhyaksh (0 none, 1 yes, 2 no); editdata is 1 while the
	 * attendance popup edits an existing row, which turns off the duplicate-school check.
	 */
	int isAvailable=0,editdata=0;;
	public ArrayList<TBl_MstSchool> mtschool=new ArrayList<TBl_MstSchool>();
	/**
	 * sSMC and sMeeting hold comma lists of checked ids such as "3,7"; currentdate is the intent
	 * extra handed to showData; sschool is the school code picked in the popup.
	 */
	String sSMC="",sMeeting="",currentdate="",sschool="";
	/**
	 * Field_Name values for the two Tbl_Photo_Tracker rows, paired with tvgallery and tvgallery2
	 * in saveData.
	 */
	String sphoto="PhotoSMCMeeting";
	String sphoto1="PhotoSMCForm";
	/**
	 * iFlagEdit is 1 when showData found a saved record for the date, 0 otherwise; close uses it
	 * to tell a saved record from an unsubmitted draft.
	 */
	int iFlagEdit=0; String username="";

	// Back is disabled; the close button handles leaving this screen.
	@Override
	public void onBackPressed()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt
		// after it, or the title layout is not applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.community_smc_meeting);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv = (TextView) findViewById(R.id.tVTitleBarName);
        tv.setVisibility(TextView.VISIBLE);
        tv.setText(getResources().getString(R.string.communitysmcmeeting));
		dataProvider = new DataProvider(this);
		global=(Global)getApplication();
		txtvillagename=(TextView)findViewById(R.id.txtvillagename);
		tvdate=(TextView)findViewById(R.id.tvdate);
		tvaddatt=(TextView)findViewById(R.id.tvaddatt);
		tvgallery=(TextView)findViewById(R.id.tvgallery);
		tvgallery2=(TextView)findViewById(R.id.tvgallery2);
		tvwt=(TextView)findViewById(R.id.tvwt);
		radiosmc=(RadioGroup)findViewById(R.id.radiosmc);
		radiosmcadhyaksh=(RadioGroup)findViewById(R.id.radiosmcadhyaksh);
		radiosmctb=(RadioButton)findViewById(R.id.radiosmctb);
		radiosmcfc=(RadioButton)findViewById(R.id.radiosmcfc);
		radiosmcadhyakshyes=(RadioButton)findViewById(R.id.radiosmcadhyakshyes);
		radiosmcadhyakshno=(RadioButton)findViewById(R.id.radiosmcadhyakshno);
		gridmeeting=(GridView)findViewById(R.id.gridmeeting);
		gridmain=(GridView)findViewById(R.id.gridmain);
		gridattdetails=(GridView)findViewById(R.id.gridattdetails);
		rowmain=(TableRow)findViewById(R.id.rowmain);
		etother=(EditText)findViewById(R.id.etother);
		imageView1=(ImageView)findViewById(R.id.imageView1);
		imageView2=(ImageView)findViewById(R.id.imageView2);
		gallery=(ImageView)findViewById(R.id.gallery);
		gallery2=(ImageView)findViewById(R.id.gallery2);
		llgridatt=(LinearLayout)findViewById(R.id.llgridatt);
		btn_close=(Button)findViewById(R.id.btn_close);
		btn_submit=(Button)findViewById(R.id.btn_submit);
		// The first MstUser row supplies the user name that goes into every photo file name this
		// screen creates.
		ArrayList<HashMap<String, String>> NewuserList= new ArrayList<HashMap<String, String>>();
		String strur="Select * from MstUser";
			 NewuserList= dataProvider.getDynamicVal(strur);
			 if(NewuserList!=null)
				{
				 username= NewuserList.get(0).get("UserName");
				}
		currentdate=getIntent().getExtras().getString("currentSMCDate");
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// validation(1) also demands that attendance rows be shown; saveData(1) then ends
				// with an alert that returns to AddCommunitySMC.
				if(validation(1)==0){
					saveData(1);
				}
			}
		});
		btn_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A code with iFlagEdit 0 means the attendance popup saved a draft through
				// saveData(0) without a final submit; DeleteFlag=2 takes it and its attendance out
				// of every DeleteFlag=1 query before leaving.
				if (global.getUniqueSMCCode() != null
						&& global.getUniqueSMCCode().length() > 0	&&
						iFlagEdit==0) {
					dataProvider.executeSql("Update TblCommunitySMC set DeleteFlag=2,Is_Edited=0 where UniqueCode='"+global.getUniqueSMCCode()+"'");
					dataProvider.executeSql("Update TblSMCAttendance set DeleteFlag=2,Is_Edited=0 where UniqueCode='"+global.getUniqueSMCCode()+"'");
					Intent inte = new Intent(CommunitySMCMeeting.this, AddCommunitySMC.class);
					finish();
					startActivity(inte);
				}
				else if (global.getUniqueSMCCode() != null
						&& global.getUniqueSMCCode().length() > 0	&&
						iFlagEdit==1 &&llgridatt.getVisibility()==View.GONE){
					Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this, "कृपया उपस्थिति दर्ज करें!!");
				}
				else{
					Intent inte = new Intent(CommunitySMCMeeting.this, AddCommunitySMC.class);
					finish();
					startActivity(inte);		
				}

			}
		});

		SpannableString content = new SpannableString("उपस्थिति जोड़ें");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tvaddatt.setText(content);
		
		txtvillagename.setText(returnVillage(global.getsGlobalVillage()));
		AttDate=Validate.getdateCurrent();
		tvdate.setText(AttDate);
			// Tapping a photo view captures a new picture into that slot; tapping the small
			// gallery views instead previews the file named in the slot's label.
			imageView1.setOnClickListener(new View.OnClickListener() 
			{
			   @Override
			   public void onClick(View v) 
			    {
					imageNo=1;
					captureImage();
			    }
			});
			imageView2.setOnClickListener(new View.OnClickListener() 
			{
			   @Override
			   public void onClick(View v) 
			    {
					imageNo=2;
					captureImage();
			    }
			});
			gallery.setOnClickListener(new View.OnClickListener() 
			{
			   @Override
			   public void onClick(View v) 
			    {
					imageNo=1;
					ShowImage();
			    }
			});

			gallery2.setOnClickListener(new View.OnClickListener()
			{
			   @Override
			   public void onClick(View v)
			    {
					imageNo = 2;
					ShowImage();
			    }
			});
			tvdate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						datapick();					
					}
			});
			
			// Choosing radiosmcfc forces today's date and locks the field; radiosmctb unlocks it
			// for datapick; a cleared group locks it again.
			radiosmc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(radiosmcfc.isChecked()){
						isFCTB=1;
						tvdate.setEnabled(false);
						tvdate.setText(Validate.getdateCurrent());
					}
					else if(radiosmctb.isChecked()){
						isFCTB=2;
						tvdate.setEnabled(true);
					}
					else{
						isFCTB=0;
						tvdate.setEnabled(false);
					}
				}
			});

        radiosmcadhyaksh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(radiosmcadhyakshyes.isChecked()){
                    isAvailable=1;
                }
                else if(radiosmcadhyakshno.isChecked()){
                    isAvailable=2;
                }
                else{
                    isAvailable=0;
                }

            }
        });
			// validation(0) checks every field except attendance; UniqueAttCode is cleared so
			// opensmcatt opens for a new attendance row.
			tvaddatt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(validation(0)==0){
						global.setUniqueAttCode("");
						opensmcatt();
					}
				}
			});


			// isFCTB still holds its initial 0 here, so the date starts locked; a radio checked
			// later by showData fires the listener and sets the real state.
			if(isFCTB==1 || isFCTB==0){
				tvdate.setEnabled(false);
			}
			else{
				tvdate.setEnabled(true);
			}
			// Both grids are filled empty first; showData then refills them with the saved id
			// lists when a record exists for the date.
			fillSMCMeeting("");
			fillSMCMain("");
			showData(currentdate);
		
	}
	/**
	 * Linear search of the village dashboard list by code as text; returns "" when nothing
	 * matches.
	 */
	public String returnVillage(String villageid){
		String VillageName="";
		village=dataProvider.getvillageDashboard(global.getsGlobalVillage(),"0");
		for (int i = 0; i < village.size(); i++) {
			if(String.valueOf(villageid).equals(String.valueOf(village.get(i).getVillageCode())))
			{
				VillageName = String.valueOf(village.get(i).getVillageName());
				break;
			}
			}
		return VillageName;
	}
	
	public void fillSMCMain(String svilagecode) {
		// Loads topic list 58 into gridmain; the string handed to MainAdapter is the saved sSMC
		// list from showData, or "" for none. An empty or null list keeps the grid's current
		// adapter.
		topicDiscuss1 = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(),58);
		if (topicDiscuss1 != null && topicDiscuss1.size() > 0) {
			gridmain.setAdapter(new MainAdapter(this, topicDiscuss1,svilagecode));
		}
	}
	
	public void fillSMCMeeting(String svilagecode) {
		// Same as fillSMCMain with topic list 57, gridmeeting and MeetingAdapter, fed the saved
		// sMeeting list.
		topicDiscuss1 = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(),57);
		if (topicDiscuss1 != null && topicDiscuss1.size() > 0) {
			gridmeeting.setAdapter(new MeetingAdapter(this, topicDiscuss1,svilagecode));
		}	
	}
	
	public void datapick(){

		  // Applies a new default Configuration to the base context's resources before building
		  // the picker dialog.
		  Configuration config = new Configuration();
	      this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());

		datepic = new Dialog(this,R.style.datepicker);
		// The dialog cannot be dismissed by back or an outside tap, so only its buttons close it.
		datepic.setCanceledOnTouchOutside(false);
		datepic.setCancelable(false);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepickernew);
		
		  Button btnSet= (Button) datepic.findViewById(R.id.set);
		  Button btnCancel= (Button) datepic.findViewById(R.id.cancle);
		  Button btnClear= (Button) datepic.findViewById(R.id.clear);
		  Button tvheading= (Button) datepic.findViewById(R.id.tvheading);
		  tvheading.setText(getString(R.string.date));
		  
		  // Clear and Cancel both blank the date, so validation fails until a date is set again.
		  btnClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvdate.setText("");
				datepic.dismiss();  
			}
		});
		
        btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvdate.setText("");
				datepic.dismiss();
			}
		});
		
		
	    datetext=(DatePicker)datepic.findViewById(R.id.idfordate);

	    // No day after now can be picked.
	    datetext.setMaxDate(System.currentTimeMillis());

	    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

	    Calendar calendar = Calendar.getInstance(Locale.US);
        try {
            // The picker starts on the date already shown, or on today when the field is empty; if
            // parsing fails the calendar keeps the current moment.
            if(tvdate!=null && tvdate.getText()!="" && tvdate.getText().toString().length()>0) {
                Date date =sdf.parse(tvdate.getText().toString());
                calendar.setTime(date);
            }
            else{
                Date date =sdf.parse(Validate.getdateCurrent());
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
	    int year = calendar.get(Calendar.YEAR);
	    int month = calendar.get(Calendar.MONTH);
	    int day = calendar.get(Calendar.DAY_OF_MONTH);
	    datetext.init(year, month, day, null);

	    btnSet.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// getMonth is 0-based, so index 2 gives "03"; days below 10 are zero-padded,
					// so day 5 in month index 2 gives "05-03-" followed by the year.
					String m[] = {"01","02","03","04","05","06","07","08","09","10","11","12"};
					String s = "";
					
					int i = datetext.getDayOfMonth();
					switch (i) {
					case 1:
						s = "01";
						break;
					case 2:
						s = "02";
						break;
					case 3:
						s = "03";
						break;
					case 4:
						s = "04";
						break;
					case 5:
						s = "05";
						break;
					case 6:
						s = "06";
						break;
					case 7:
						s = "07";
						break;
					case 8:
						s = "08";
						break;
					case 9:
						s = "09";
						break;
					default:
						s = String.valueOf(i);
						break;
					}
					int month = datetext.getMonth();
					int year = datetext.getYear();
					String strdate=s+"-"+m[month]+"-"+String.valueOf(year);
					// A future date gets the nofuturedate alert; a date more than 20 days back is
					// refused; otherwise the date is taken and the dialog closes.
					if(Validate.CheckDates(strdate, Validate.getdateCurrent())){
					     if(Validate.DaybetweenDatesNew(strdate)>20){
							 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,"20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता");
					     }
					     else{
					    	 tvdate.setText(strdate);
					    	 AttDate=strdate;
							 datepic.dismiss();
							 // Changing the date reloads whatever record exists for that date and
							 // village, and rebuilds the attendance grid for the current code. A draft
							 // that the attendance popup made for the old date is marked deleted, as
							 // close does.
							 String sDraft = iFlagEdit==0 ? global.getUniqueSMCCode() : null;
							 // showData takes the stored date form, so the dd-MM-yyyy text is
							 // converted first.
							 showData(Validate.dayndateConverterWithTime(strdate));
							 if (sDraft != null && sDraft.length() > 0 && !sDraft.equals(global.getUniqueSMCCode())) {
								 dataProvider.dbEDUCATEGIRLS.execSQL("Update TblCommunitySMC set DeleteFlag=2,Is_Edited=0 where UniqueCode=?", new Object[]{sDraft});
								 dataProvider.dbEDUCATEGIRLS.execSQL("Update TblSMCAttendance set DeleteFlag=2,Is_Edited=0 where UniqueCode=?", new Object[]{sDraft});
							 }
							 fillAttGrid(global.getUniqueSMCCode());
					     }
					}	
					else{
						Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,getString(R.string.nofuturedate));
					}
				}
			
			});
		
	    datepic.show();

	}
	public void opensmcatt(){

		// Attendance popup: a school spinner plus total and female member counts for the current
		// SMC code; it can only be closed by its own buttons.
		final Dialog DownloadPopup = new Dialog(CommunitySMCMeeting.this);
		DownloadPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.opensmcattpopup, null, false);
		DownloadPopup.setCanceledOnTouchOutside(false);
		DownloadPopup.setCancelable(false);
		DownloadPopup.setContentView(layout);
		DownloadPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final Spinner spinschool=(Spinner)DownloadPopup.findViewById(R.id.spinschool);
		final EditText smctotal=(EditText)DownloadPopup.findViewById(R.id.smctotal);
		final EditText smcfemale=(EditText)DownloadPopup.findViewById(R.id.smcfemale);
		final Button btn_submit=(Button)DownloadPopup.findViewById(R.id.btn_submit);
		Button btn_close=(Button)DownloadPopup.findViewById(R.id.btn_close);
		spinschool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(
					AdapterView<?> parent, View view, int position,
					long id) {
				// Each school may have one live attendance row per SMC code; picking a school that
				// already has one, while not editing, alerts and resets to "Select", which fires
				// this listener again and clears sschool.
				String strwhr="select * from TblSMCAttendance where UniqueCode='"+global.getUniqueSMCCode()+"' and DeleteFlag=1";
				ArrayList<HashMap<String, String>> arratt= new ArrayList<HashMap<String, String>>();
				arratt=dataProvider.getDynamicVal(strwhr);
				if(spinschool.getSelectedItemPosition()>0){
					sschool=returnSchoolid(spinschool.getSelectedItemPosition());
							for(int i=0;i<arratt.size();i++){
								if(sschool.equals(arratt.get(i).get("SchoolCode")) && editdata==0){
									Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this, "आपने इस विद्यालय के लिए सदस्यों की उपस्तिथि दर्ज कर दी है");
									spinschool.setSelection(0);
									sschool="";
								}
							}
				}
				else{
					sschool="";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		 btn_close.setOnClickListener(new View.OnClickListener()
		 {
			public void onClick(View v) {
				DownloadPopup.dismiss();	
			}
		});
		 
		 btn_submit.setOnClickListener(new View.OnClickListener()
		 {
			public void onClick(View v) {

				 // The school's SchoolLevel sets the member cap checked below: level 2 allows at
				 // most 16 and level 1 at most 18.
				 int isLavel= Validate.returnintValue(dataProvider.getRecord("Select SchoolLevel from mstSchool where SchoolCode='"+sschool+"'"));
				 // Checks stop at the first failure: school chosen, total entered, total non-zero,
				 // total within the level cap, female entered, female not above total; for example
				 // female 7 with total 5 is refused.
				 if (spinschool.getSelectedItemPosition() == 0) {
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,getString(R.string.selectschool));
					 return;
				 }
				 else if(smctotal.getText().toString().length()==0){
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,"कृपया कुल एसएमसी सदस्यों की संख्या दर्ज करें!!");
					 return;
				}
				else if(Validate.returnintValue(smctotal.getText().toString())==0) {
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,"कृपया कुल एसएमसी सदस्यों की मान्य संख्या दर्ज करें!!");
				     return;
				}else if(isLavel==2 && Validate.returnintValue(smctotal.getText().toString())>16){
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,"कुल एसएमसी सदस्यों की संख्या 16 से ज्यादा नहीं दर्ज की जा सकती!!");
					 return;	
				}
				else if(isLavel==1 && Validate.returnintValue(smctotal.getText().toString())>18){
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,"कुल एसएमसी सदस्यों की संख्या 18 से ज्यादा नहीं दर्ज की जा सकती!!");
					 return;	
				}
				 else if(smcfemale.getText().toString().length()==0){
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,getString(R.string.entertotalfemalevalue));
					return;	
				}
				else if(Validate.returnintValue(smcfemale.getText().toString())>
				Validate.returnintValue(smctotal.getText().toString())){
					 Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,getString(R.string.femalelesstotal));
					return;	
				}
				 
				else
				{
						// saveData(0) makes sure the meeting record exists and global holds its
						// code before attendance is written under it; flag 0 skips the alert that
						// would finish the activity.
						saveData(0);
						// With an attendance code already held the row is updated; otherwise a
						// random code is made and kept in global, so a second submit from this
						// popup updates that row instead of adding another.
						if(global.getUniqueAttCode()!=null && global.getUniqueAttCode().length()!=0){
							dataProvider.updatesmcAtt(global.getUniqueAttCode(), sschool, Validate.returnintValue(smctotal.getText().toString()), Validate.returnintValue(smcfemale.getText().toString()), Validate.getdate());
						}else{
							String str = Validate.random();
							global.setUniqueAttCode(str);
							dataProvider.savesmcAtt(str,global.getUniqueSMCCode() , global.getsGlobalVillage(), sschool, Validate.returnintValue(smctotal.getText().toString()), Validate.returnintValue(smcfemale.getText().toString())
									, Validate.getdate(),global.getSglobalUser());
						}
						// The OK button of this alert closes both the alert and the popup; the
						// grid refresh makes llgridatt visible, which submit and close check.
						CustomAlertSavepopup(getResources().getString(R.string.savesuccessfullynew),DownloadPopup);				
						fillAttGrid(global.getUniqueSMCCode());
					

				}
				
				
			}
		});
		
		// The spinner must be filled before the saved school's position is selected.
		fillSchool(global.getsGlobalVillage(), spinschool);
		// When global's UniqueAttCode matches a row the popup opens in edit mode: school locked,
		// counts filled and editdata set to 1.
		String strwhr="select * from TblSMCAttendance where UniqueAttCode='"+global.getUniqueAttCode()+"'";
		ArrayList<HashMap<String, String>> arratt= new ArrayList<HashMap<String, String>>();
		arratt=dataProvider.getDynamicVal(strwhr);
		if(arratt!=null && arratt.size()>0){
			spinschool.setSelection(returnSchool(arratt.get(0).get("SchoolCode")));
			spinschool.setEnabled(false);
			smctotal.setText(arratt.get(0).get("TotalMember"));
			smcfemale.setText(arratt.get(0).get("FemaleMember"));
			// Editing is allowed only on the day the row was created and while the parent record
			// is not approved (ApproveStatus 1); otherwise submit is hidden.
			if(!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(arratt.get(0).get("CreateDate")))){
				btn_submit.setVisibility(View.GONE);
			}
			String strr="select ApproveStatus from TblCommunitySMC where UniqueCode='"+arratt.get(0).get("UniqueCode")+"'";
			if(dataProvider.getMaxRecord(strr)==1){
				btn_submit.setVisibility(View.GONE);
			}
			editdata=1;
		}
		else{
			editdata=0;
		}

		DownloadPopup.show();
		
	}
	
	public void fillSchool(String stranganavadi,Spinner spin) {
		mtschool = dataProvider.getTBl_MstSchoolNew(stranganavadi,global.getiGlobalLangID());
		if (mtschool!=null) {
			// Position 0 is "Select", so spinner position p maps to school p-1; returnSchoolid and
			// returnSchool depend on this offset. A null list leaves the spinner without a new
			// adapter.
			String[] arrspnr = new String[mtschool.size() + 1];
			arrspnr[0] = "Select";
			for (int j = 0; j < mtschool.size(); j++) {
				arrspnr[j + 1] = mtschool.get(j).getName();
			}
			adapter= new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_checked,arrspnr);
			spin.setAdapter(adapter);
		}
	}
	private void captureImage() 
	   {
		  // The camera writes to the file named by getOutputMediaFile; onActivityResult later
		  // shows that name in the slot chosen by imageNo.
		  Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		  fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		  intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		  startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	   }
	public Uri getOutputMediaFileUri(int type)
	 {
	      return Uri.fromFile(getOutputMediaFile(type));
	 }
	public File getOutputMediaFile(int type)
	   {
	      // Files go to the app's folder under the public Pictures directory, named IMG_, the user
	      // name, a yyyyMMdd_HHmmss stamp and .jpg; null is returned if the folder cannot be made
	      // or the type is not MEDIA_TYPE_IMAGE.
	      File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");
	      
	      if (!mediaStorageDir.exists()) {
	             if (!mediaStorageDir.mkdirs()) {
	                Log.d("", "Oops! Failed create EDUCATEGIRL directory");
	                return null;
	             }
	      }
	      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
	      File mediaFile; if (type == MEDIA_TYPE_IMAGE) { 
	    	 imageName="IMG_"+username+"_"+ timeStamp + ".jpg";
	         mediaFile = new File(mediaStorageDir.getPath() + File.separator+imageName);
	         browseuri = Uri.fromFile(mediaFile).getPath();
	      } 
	      else {
	          return null;
	         }
	      return mediaFile;
	   }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Camera result: on success the name set before launch becomes the slot label; cancel
			// and failure only show a toast.
			if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				if (resultCode == RESULT_OK) {
					if (imageNo == 1) {
						tvgallery.setText(imageName);
					} else if (imageNo == 2){
						tvgallery2.setText(imageName);
					}

				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, "User cancelled image capture",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "Sorry! Failed to capture image",
							Toast.LENGTH_SHORT).show();
				}
		}
			else if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
					&& null != data) {

				// Gallery result: the file path comes from the MediaStore DATA column when the
				// resolver returns a cursor, else from the URI's own path.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor c = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if(c!=null) {
				int columnIndex = c.getColumnIndexOrThrow(filePathColumn[0]);
				c.moveToFirst();
				picturePath = c.getString(columnIndex);

			}
				else{
					File sdFile = new File(selectedImage.getPath());
					System.out.println("path " + sdFile);
					picturePath=String.valueOf(sdFile);
				}


				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
						.format(new Date());
				File imagesFolder = new File(Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						"EDUCATEGIRL");
				if (!imagesFolder.exists() && !imagesFolder.mkdirs()) {
					System.out.println("sorry");
				}
				iImagePath = imagesFolder.getPath() + File.separator;
				imageName = "IMG_" + username + "_" + timeStamp
						+ ".jpg";
				// Bounds-only decode reads the size; scale doubles while both halves stay at least
				// 100 wide and 110 high, so 800x600 gives 2, then 4, and stops at 4 because
				// 600/4/2 is 75.
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				int scale = 1;
				try {
					BitmapFactory.decodeStream(new FileInputStream(picturePath),
							null, o);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				while (o.outWidth / scale / 2 >= 100
						&& o.outHeight / scale / 2 >= 110) {
					scale *= 2;
				}
				o2 = new BitmapFactory.Options();
				o2.inSampleSize = scale;

				File selectedImagePath = new File(picturePath);
				int index = picturePath.lastIndexOf("/");
				String imageConatain = (picturePath.substring(0, index));
				iImagePath = imagesFolder.getPath() + File.separator;
				destinationPath = iImagePath + imageName;
				destination = new File(destinationPath);
				try {
					// A picture already in the app folder is used where it is and the slot label
					// is left unchanged; any other picture is copied in under a new timestamped
					// name that becomes the label.
					if (imageConatain.equalsIgnoreCase(imagesFolder.getPath())) {
						imageName = picturePath.substring(index,
								picturePath.length());
						browseuri = Uri.fromFile(selectedImagePath).getPath();
					} else {
						copy(selectedImagePath, destination, destinationPath);

						browseuri = Uri.fromFile(destination).getPath();

						if (imageNo == 1) {
							tvgallery.setText(imageName);
						} else if (imageNo == 2){
							tvgallery2.setText(imageName);
						}
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
		}
}
	public void copy(File src, File dst, String path) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		FileOutputStream outStream = new FileOutputStream(dst);
		FileChannel inChannel = inStream.getChannel();
		FileChannel outChannel = outStream.getChannel();
		// transferTo copies the whole source file into the destination channel.
		inChannel.transferTo(0, inChannel.size(), outChannel);
        // Size is in KB; flag_img is set only for 2000 KB and above, becoming -1 below 2500, 0 at
        // exactly 2500 and 1 above it.
        double file_size=src.length()/1024.0;
        System.out.println("Size of image   "+file_size);
        int flag_img=0;
        if (!(file_size>80 && file_size<=200) && !(file_size>200 && file_size<=500)
                && !(file_size>500 && file_size<=1000) && !(file_size>1000 && file_size<=1500)
                && !(file_size>1500 && file_size<2000) && file_size>=2000){
            flag_img = file_size<2500 ? -1 : file_size==2500 ? 0 : 1;
        }

		inStream.close();
		outStream.close();
	}
	/**
	 * Preview: reads the slot's label, looks for that name in the app's Pictures folder and shows
	 * it in a full-screen dialog that a tap outside closes.
	 */
	public void ShowImage() {
		int sampleSize = 1;
		String fileName = "";
		if (imageNo == 1) {
			fileName = tvgallery.getText().toString();
		} else if (imageNo == 2){
			fileName = tvgallery2.getText().toString();
		}
		File photoFile = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"EDUCATEGIRL");
		String currentPhotoPath = photoFile.getPath() + File.separator + fileName;
		ImagePopup = new Dialog(CommunitySMCMeeting.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImagePopup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		ImagePopup.setContentView(R.layout.showimage);
		ImagePopup.setCancelable(true);
		ImagePopup.setCanceledOnTouchOutside(true);
		ImagePopup.show();
		ImageView imgPreview = (ImageView) ImagePopup
				.findViewById(R.id.imgPreview);
		imgPreview.setVisibility(View.VISIBLE);
		BitmapFactory.Options o = new BitmapFactory.Options();
		if (currentPhotoPath != null) {
			BitmapFactory.Options o1 = new BitmapFactory.Options();
			o1.inJustDecodeBounds = true;
			try {
				decodeFile(currentPhotoPath, o1);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// Scale doubles until either half-dimension would drop under 400, so 3000x2000 gives
			// scale 4 and a decode of about 750x500; a file that cannot be opened leaves the
			// preview blank.
			final int REQUIRED_SIZE = 400;
			int width_tmp = o1.outWidth, height_tmp = o1.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp / scale / 2 < REQUIRED_SIZE
						|| height_tmp / scale / 2 < REQUIRED_SIZE) {
					break;
				}
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			try {
				if ((decodeFile(currentPhotoPath, o2)) != null) {
					imgPreview.setImageBitmap((decodeFile(currentPhotoPath, o2)));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Stream is closed in finally whether decoding returns or throws.
	 */
	private Bitmap decodeFile(String path, BitmapFactory.Options opts) throws FileNotFoundException {
		FileInputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 1 shows the "other" row; anything else hides it and clears its text, so validation stops
	 * requiring it and saveData stores no leftover text.
	 */
	public void openOther(int value){
		if(value==1){
			rowmain.setVisibility(View.VISIBLE);
		}
		else{
			rowmain.setVisibility(View.GONE);
			etother.setText("");
		}
	}

	public int validation(int flag){
		sMeeting="";
		sSMC="";
		// getChildCount covers the grids' attached child views, so the id lists are built from
		// those rows' checkboxes and id text.
		int getchildcount = gridmain.getChildCount();
		int getchildcountmeeting= gridmeeting.getChildCount();
		int iFlagSMC=0,iFlagMeeting=0;
		
		 for (int i = 0; i < getchildcount; i++) {
			    ViewGroup row = (ViewGroup)gridmain.getChildAt(i);
			     TextView tv=(TextView) row.findViewById(R.id.gridcommobfillidorientation);
			     CheckBox chkdiscuss=(CheckBox) row.findViewById(R.id.chkdiscuss);
			     if(chkdiscuss.isChecked()){
			    	 // Checked ids are joined in row order, e.g. ids 3 and 7 give "3,7"; both
			    	 // lists are reset at the start of every call.
			    	 if(iFlagSMC==0){
			    		 iFlagSMC=Integer.valueOf(tv.getText().toString());
			    		 sSMC = String.valueOf(iFlagSMC);
			    	 }
			    	 else{
			    		 iFlagSMC=Integer.valueOf(tv.getText().toString());
			    		 sSMC =sSMC+","+iFlagSMC;
			    	 }
			     }
		 }

		 for (int i = 0; i <getchildcountmeeting ; i++) {
			    ViewGroup row = (ViewGroup)gridmeeting.getChildAt(i);
			     TextView gridmeeting=(TextView) row.findViewById(R.id.gridmeeting);
			     CheckBox chkmeeting=(CheckBox) row.findViewById(R.id.chkmeeting);
			     if(chkmeeting.isChecked()){
			    	 if(iFlagMeeting==0){
			    		 iFlagMeeting=Integer.valueOf(gridmeeting.getText().toString());
			    		 sMeeting = String.valueOf(iFlagMeeting);
			    	 }
			    	 else{
			    		 iFlagMeeting=Integer.valueOf(gridmeeting.getText().toString());
			    		 sMeeting =sMeeting+","+iFlagMeeting;
			    	 }
			     }
		 }
		 
		 // Returns 1 after showing the first failing check's alert, 0 when all pass; flag 1 adds
		 // the rule that attendance rows must be shown.
		 if (isFCTB==0){
				Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this, getString(R.string.selectfctb));
				return 1;
			}
		 else if (tvdate.getText().toString().length()==0){
				Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,getString(R.string.selectdate));
				return 1;
			}
		 else if (isAvailable==0){
			 Validate.CustomAlertSaveIntent(this,getString(R.string.selectsmcavailability));
			 return 1;
		 }
			else if (sMeeting.equals("")){
				Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this,getString(R.string.selectmeetingcheck));
				return 1;
			}
			else if (sSMC.equals("")){
				Validate.CustomAlertSaveIntent(CommunitySMCMeeting.this, getString(R.string.selectothercheck));
				return 1;
			}
			else if (etother.getText().toString().length()==0 && rowmain.getVisibility()==View.VISIBLE){
				Validate.CustomAlertSaveIntent(this, getString(R.string.entersmcother));
				return 1;
			}
        else if (llgridatt.getVisibility()==View.GONE && flag==1){
            Validate.CustomAlertSaveIntent(this, "कृपया उपस्थिति दर्ज करें!!");
            return 1;
        }

					return 0;
	}
	
	public void saveData(int flag) {
		// An existing code is updated in place; otherwise a random code is made, stored in global
		// and inserted, so attendance and photo rows written afterwards share it. Dates are saved
		// in the converted stored form.
		if(global.getUniqueSMCCode()!=null && global.getUniqueSMCCode().length()!=0){
			dataProvider.updateCommunitySMC(global.getUniqueSMCCode(), isFCTB, Validate.dayndateConverterWithTime(tvdate.getText().toString()), isAvailable, sMeeting, sSMC,etother.getText().toString(),tvgallery.getText().toString(),
					tvgallery2.getText().toString(), Validate.getdate());			
		}
		else{
			String str = Validate.random();
			global.setUniqueSMCCode(str);
			dataProvider.saveCommunitySmc(str,  global.getsGlobalVillage(), Validate.getdate(), isFCTB,
					Validate.dayndateConverterWithTime(tvdate.getText().toString()),isAvailable, sMeeting, sSMC, etother.getText().toString(),
					tvgallery.getText().toString(), tvgallery2.getText().toString(),global.getSglobalUser());
		}

		// Each photo field has one tracker row per code: a count of 0 inserts it, anything else
		// updates it.
		String query = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='"+global.getUniqueSMCCode()+"' and Field_Name='"+sphoto+"'";
		int  j=dataProvider.getMaxRecord(query);
		if (j==0){
			dataProvider.getInsertImage(global.getUniqueSMCCode(),tvgallery.getText().toString(),sphoto);
		}
		else{
			dataProvider.getupdateImage(global.getUniqueSMCCode(),tvgallery.getText().toString(),sphoto);
		}

		String query1 = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='"+global.getUniqueSMCCode()+"' and Field_Name='"+sphoto1+"'";
		int  j1=dataProvider.getMaxRecord(query1);
		if (j1==0){
			dataProvider.getInsertImage(global.getUniqueSMCCode(),tvgallery2.getText().toString(),sphoto1);
		}
		else{
			dataProvider.getupdateImage(global.getUniqueSMCCode(),tvgallery2.getText().toString(),sphoto1);
		}

			if (flag==1){
				CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
			}
	}
	/**
	 * Success alert whose OK finishes this screen and opens AddCommunitySMC; used only by the
	 * final submit.
	 */
	public void CustomAlertSave(String str) {
		final Dialog popup_alert = new Dialog(this);
		popup_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
		popup_alert.setCanceledOnTouchOutside(false);
	    popup_alert.setCancelable(false);
		popup_alert.setContentView(layout);
		popup_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView alert_text = (TextView) popup_alert.findViewById(R.id.txt_alert_message);
		alert_text.setText(str);
		
		Button btn_ok = (Button) popup_alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener()
        {
        public void onClick(View v) 
          {
			popup_alert.dismiss();
			Intent inte = new Intent(CommunitySMCMeeting.this, AddCommunitySMC.class);
			finish();
			startActivity(inte);		  
          }
        });
		popup_alert.show();
	}

    /**
     * Success alert for the attendance popup; OK dismisses both the alert and the popup passed in,
     * leaving this screen open.
     */
    public void CustomAlertSavepopup(String str,final Dialog maindialog) {
        final Dialog popup_alert = new Dialog(this);
        popup_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
        popup_alert.setCanceledOnTouchOutside(false);
        popup_alert.setCancelable(false);
        popup_alert.setContentView(layout);
        popup_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView alert_text = (TextView) popup_alert.findViewById(R.id.txt_alert_message);
        alert_text.setText(str);

        Button btn_ok = (Button) popup_alert.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popup_alert.dismiss();
                maindialog.dismiss();
            }
        });
        popup_alert.show();
    }
	public void showData(String date){
		// Only live rows (DeleteFlag=1) for this date and village are read, and only the first is
		// used.
		String query="select * from TblCommunitySMC where DeleteFlag=1 and SMCDate='"+date+"' and VillageCode='"+global.getsGlobalVillage()+"'";
		ArrayList<HashMap<String, String>> sSmcCommunity=new ArrayList<HashMap<String, String>>();
		sSmcCommunity=dataProvider.getDynamicVal(query);
		if(sSmcCommunity.size()>0){
			iFlagEdit=1;
			global.setUniqueSMCCode(sSmcCommunity.get(0).get("UniqueCode"));
			// setChecked fires the radio listeners, which update isFCTB, isAvailable and the date
			// lock; for type 1 the listener writes today's date, so the stored date is set after
			// it.
			int isfctb= Validate.returnintValue(sSmcCommunity.get(0).get("ActivityDone"));
			if(isfctb==1){
				radiosmcfc.setChecked(true);
			}
			else if(isfctb==2){
				radiosmctb.setChecked(true);
			}
			tvdate.setText(Validate.dayndateConverterWithTime(sSmcCommunity.get(0).get("SMCDate")));
            int isFCTBens= Validate.returnintValue(sSmcCommunity.get(0).get("Availability"));
            if(isFCTBens==1){
                radiosmcadhyakshyes.setChecked(true);
            }
            else if(isFCTBens==2){
                radiosmcadhyakshno.setChecked(true);
            }
			sMeeting=sSmcCommunity.get(0).get("SMCMeeting");
			fillSMCMeeting(sMeeting);

			sSMC=sSmcCommunity.get(0).get("SMCMain");
			if(sSMC.contains("274")){
				rowmain.setVisibility(View.VISIBLE);
			}
			fillSMCMain(sSMC);
			etother.setText(sSmcCommunity.get(0).get("SMCMainOther"));
			tvgallery.setText(sSmcCommunity.get(0).get("MeetingImage"));
			tvgallery2.setText(sSmcCommunity.get(0).get("FormImage"));
			fillAttGrid(sSmcCommunity.get(0).get("UniqueCode"));
			// Saved records can be changed only on the day of their ActivityDate and while not
			// approved; otherwise submit and tvwt are hidden.
			if(!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(sSmcCommunity.get(0).get("ActivityDate")))){
				btn_submit.setVisibility(View.GONE);
				tvwt.setVisibility(View.GONE);
			}
			if(Validate.returnintValue(sSmcCommunity.get(0).get("ApproveStatus"))==1){
				btn_submit.setVisibility(View.GONE);
				tvwt.setVisibility(View.GONE);
			}
		}
		else {
			// No record for the date: the code is cleared and the form reset, while the
			// activity-type radio and the date field are kept.
			iFlagEdit=0;
			global.setUniqueSMCCode("");
			fillSMCMeeting("");
			fillSMCMain("");
            radiosmcadhyaksh.clearCheck();
			rowmain.setVisibility(View.GONE);
			tvgallery.setText("");
			tvgallery2.setText("");
			etother.setText("");
            isAvailable=0;

		}
	}
	/**
	 * Maps a spinner position to a school code using the "Select" offset; position 0 returns "".
	 */
	private String returnSchoolid(int value){
		String Schoolid="";
		mtschool= dataProvider.getTBl_MstSchoolNew(global.getsGlobalVillage(), global.getiGlobalLangID());
		if(value>0){
			Schoolid= mtschool.get(value-1).getSchoolCodeId();
			String sSchoolname= mtschool.get(value-1).getName();
		}
		return Schoolid;
	}
	/**
	 * Returns the spinner position of the last school whose code matches, or 0 ("Select") when
	 * none does.
	 */
	public int returnSchool(String sID){
		int i=0;
		mtschool= dataProvider.getTBl_MstSchoolNew(global.getsGlobalVillage(), global.getiGlobalLangID());
		for (int j = 0; j < mtschool.size(); j++) {
			if(String.valueOf(sID).equals(String.valueOf(mtschool.get(j).getSchoolCodeId())))
			{
				i=j+1;
			}
		}
		return i;
	}
	/**
	 * Grid height is one row dimension times the row count, e.g. 3 rows of 40 px give 120 px; the
	 * section is shown only when the code has live attendance rows.
	 */
	public void fillAttGrid(String code){
		String sSql="select * from TblSMCAttendance where DeleteFlag=1 and VillageCode='"+global.getsGlobalVillage()+"' and UniqueCode='"+code+"'";
		ArrayList<HashMap<String, String>> attList=new ArrayList<HashMap<String, String>>();
		attList=dataProvider.getDynamicVal(sSql);
		if(attList.size()>0){
			int iCount=attList.size();
			ViewGroup.LayoutParams params = null;
			params = gridattdetails.getLayoutParams();
			Resources r = getResources();
			float px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.gridatt), r.getDisplayMetrics()));
			params.height = (int) px * iCount;
			gridattdetails.setAdapter(new AttSMC_Adapter(this, attList));
			llgridatt.setVisibility(View.VISIBLE);
		}
		else{
			llgridatt.setVisibility(View.GONE);
		}
	}
	
}
