/*
 * Registers a girl child in the current village, or edits the record whose code is held in the
 * Global application object. onCreate wires the views, fills the spinners from fixed arrays and
 * lookup tables, and then calls showData to load any saved record. Spinner listeners show or hide
 * the date-of-birth, age, school and class rows and clear the fields they hide. Save runs
 * validation(), which returns 0 only when every check passes; saveData then inserts or updates,
 * and a dialog returns to AddLSGChildRegistration. The fields iClass and iFlagFCTB are shared
 * state: the class listener sets iClass for saveData, and onCreate sets iFlagFCTB for the
 * registration-date picker.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.mst5Village;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Form screen for one child record, keyed by global.getUniqueChildLSGCode(); the back button is
 * swallowed, so the screen is left only through the close button or the save dialog.
 */
public class LSGChildRegistration extends Activity {
	DataProvider dataProvider;
	Global global;
	TextView tVTitleBarName,txtvillagename,tv_registrationdate,tvdob,tvwt;
	EditText et_childname,et_mauhalla,et_mobileno,et_fathername,etdob, etschoolname;
	Spinner spin_participate,spin_gender,spin_dobavailability,spin_category,spin_status, spin_class;
	ArrayAdapter<String> adapter;
	/**
	 * Holds the list most recently loaded by fillSpinner, which is the category list loaded for id
	 * 39.
	 */
	public ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
	Button btn_save,btn_close;
	/**
	 * iClass is the lookup code of the chosen class (0 when none) that saveData stores; iFlagFCTB
	 * decides whether the registration-date picker gets a fixed minimum date and skips its 20-day
	 * limit.
	 */
	int iClass=0,iFlagFCTB=0;
	/**
	 * Overwritten on every returnVillage call with the villages loaded for the global village
	 * code.
	 */
	public ArrayList<mst5Village> village = new ArrayList<mst5Village>();
	/**
	 * Rows shown or hidden by the spinner listeners; validation reads their visibility to decide
	 * which fields are required.
	 */
	TableRow tbltvdob,tblschoolname,tblclass,tbletdob;
	/**
	 * Dialogs for the registration date (datepic) and the date of birth (datepic1), rebuilt on
	 * every tap.
	 */
	Dialog datepic,datepic1;
	DatePicker datetext,datetext1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt only
		// works after it, so these three calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lsgchildregistration);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
		dataProvider = new DataProvider(this);
		global = (Global) getApplication();
		tVTitleBarName=(TextView) findViewById(R.id.tVTitleBarName);
		txtvillagename = (TextView) findViewById(R.id.txtvillagename);
		tv_registrationdate=(TextView) findViewById(R.id.tv_registrationdate);
		tvwt=(TextView) findViewById(R.id.tvwt);
		tvdob=(TextView) findViewById(R.id.tvdob);
		btn_save=(Button) findViewById(R.id.btn_save);
		btn_close=(Button) findViewById(R.id.btn_close);
		et_childname=(EditText) findViewById(R.id.et_childname);
		et_fathername=(EditText) findViewById(R.id.et_fathername);
		et_mobileno=(EditText) findViewById(R.id.et_mobileno);
		et_mauhalla=(EditText) findViewById(R.id.et_mauhalla);
		etdob=(EditText) findViewById(R.id.etdob);
		etschoolname=(EditText) findViewById(R.id.etschoolname);
		spin_gender=(Spinner) findViewById(R.id.spin_gender);
		spin_dobavailability=(Spinner) findViewById(R.id.spin_dobavailability);
		spin_participate=(Spinner) findViewById(R.id.spin_participate);
		spin_category=(Spinner) findViewById(R.id.spin_category);
		spin_status=(Spinner) findViewById(R.id.spin_status);
		spin_class=(Spinner) findViewById(R.id.spin_class);
		tbltvdob=(TableRow) findViewById(R.id.tbltvdob);
		tbletdob=(TableRow) findViewById(R.id.tbletdob);
		tblschoolname=(TableRow) findViewById(R.id.tblschoolname);
		tblclass=(TableRow) findViewById(R.id.tblclass);
		tVTitleBarName.setVisibility(View.VISIBLE);
		tVTitleBarName.setText(getResources().getString(R.string.girlchildreg));
		// Shows the name of the global village first; showData later replaces it with the stored
		// village of a loaded record.
		String sCyl =returnVillage(global.getsGlobalVillage());
		txtvillagename.setText(sCyl);
		String query="select  LookupCode  from mstLookup where LookupFlag='LSG'";
		// Stores whatever getMaxRecord returns for the LSG lookup rows; datapick checks it only
		// for equality with 1.
		iFlagFCTB = dataProvider.getMaxRecord(query);

		// A new record defaults to today's date; tapping the text opens the picker.
		tv_registrationdate.setText(Validate.getdateCurrent());
		tv_registrationdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				datapick();
			}
		});
		tvdob.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				datapick1();
			}
		});


		// finish() is followed by a fresh start of the list screen, so this form is not kept on
		// the back stack.
		btn_close.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Intent inspection = new Intent(LSGChildRegistration.this, AddLSGChildRegistration.class);
				finish();
				startActivity(inspection);
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// validation shows its own alert and returns 1 on the first failing check, so
				// nothing is saved unless it returns 0.
				if (validation() == 0) {
					saveData();
					CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
				}
			}
		});
		// Position 1 picks a date of birth and clears any typed age; position 2 asks for a typed
		// age and clears any picked date; position 0 hides and clears both, so at most one of date
		// and age reaches saveData.
		spin_dobavailability.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				if (arg2 > 0) {
					if (arg2 == 1) {
						tbltvdob.setVisibility(View.VISIBLE);
						tbletdob.setVisibility(View.GONE);
						etdob.setText("");
					} else{
						tbltvdob.setVisibility(View.GONE);
						tvdob.setText("");
                        tbletdob.setVisibility(View.VISIBLE);
					}
				} else {
					tbltvdob.setVisibility(View.GONE);
					tvdob.setText("");
					tbletdob.setVisibility(View.GONE);
					etdob.setText("");
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Positions 1 and 2 of the status list ask for school and class; any other position hides
		// both and resets them, and resetting the class spinner to 0 makes its listener set iClass
		// back to 0.
		spin_status.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				if (arg2 == 1 || arg2 == 2) {
					tblschoolname.setVisibility(View.VISIBLE);
					tblclass.setVisibility(View.VISIBLE);
				} else {
					tblschoolname.setVisibility(View.GONE);
					tblclass.setVisibility(View.GONE);
					etschoolname.setText("");
					spin_class.setSelection(0);
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Maps the selected position to a lookup code through returnclassid, which re-runs the
		// same filtered query that fillCombo used, so position p maps to row p-1.
		spin_class.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				if(spin_class.getSelectedItemPosition()>0)
				{
					iClass = returnclassid(spin_class.getSelectedItemPosition(), "CL");
				}
				else
				{
                  iClass=0;
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Every spinner must have its adapter before showData calls setSelection on it, so the
		// fills come first and showData comes last.
		fillGender(spin_gender);
        fillyesno(spin_dobavailability);
		fillyesno(spin_participate);
        fillSpinner(spin_category, 39);
		fillstatus(spin_status);
		fillCombo(spin_class, "CL");
		// Gender is fixed at position 2, the third entry of the fillGender list, and the spinner
		// is locked, so the gender check in validation always passes.
		spin_gender.setSelection(2);
		spin_gender.setEnabled(false);
		showData();
	}

	/**
	 * A null or empty global code means a new record: a code is made by Validate.random() and
	 * stored in Global first, so a later save in the same session updates instead of inserting
	 * again.
	 */
	public void saveData() {
		if(global.getUniqueChildLSGCode()==null || global.getUniqueChildLSGCode().length()==0) {
			String UniqueChildLSGCode =Validate.random();
			global.setUniqueChildLSGCode(UniqueChildLSGCode);
			// Most spinners are stored as their raw positions; category is stored as its topic id
			// through returnIDNew, class as iClass, and the age text as an int from
			// Validate.returnintValue.
			dataProvider.saveLSGChildRegistration(UniqueChildLSGCode, global.getsGlobalVillage(), Validate.dayndateConverterWithTime(tv_registrationdate.getText().toString()),
					spin_participate.getSelectedItemPosition(), et_childname.getText().toString(),
					et_fathername.getText().toString(),
					et_mobileno.getText().toString(),
					et_mauhalla.getText().toString(),
					spin_gender.getSelectedItemPosition(),
					spin_dobavailability.getSelectedItemPosition(),
					Validate.dayndateConverterWithTime(tvdob.getText().toString()),
					Validate.returnintValue(etdob.getText().toString()),
					returnIDNew(spin_category, 39),
					spin_status.getSelectedItemPosition(),
					etschoolname.getText().toString(),
					iClass,
					Validate.getdate(),global.getSglobalUser());
		}
		else
		{
			// Update passes the same values as the insert except the village code, which stays as
			// first saved.
			dataProvider.updateLSGChildRegistration(global.getUniqueChildLSGCode(), Validate.dayndateConverterWithTime(tv_registrationdate.getText().toString()),
					spin_participate.getSelectedItemPosition(), et_childname.getText().toString(),
					et_fathername.getText().toString(),
					et_mobileno.getText().toString(),
					et_mauhalla.getText().toString(),
					spin_gender.getSelectedItemPosition(),
					spin_dobavailability.getSelectedItemPosition(),
					Validate.dayndateConverterWithTime(tvdob.getText().toString()),
					Validate.returnintValue(etdob.getText().toString()),
					returnIDNew(spin_category, 39),
					spin_status.getSelectedItemPosition(),
					etschoolname.getText().toString(),
					iClass,
					Validate.getdate(),global.getSglobalUser());
		}

	}


	/**
	 * Loads the live record (DeleteFlag=1) for the global code; if no row comes back, the form
	 * keeps the defaults set in onCreate.
	 */
	public void showData() {
		String query="select * from tblLCGChildRegistration where UniqueChildLSGCode='"+global.getUniqueChildLSGCode()+"' and DeleteFlag=1";
		ArrayList<HashMap<String, String>> Data=new ArrayList<HashMap<String,String>>();
		Data=dataProvider.getDynamicVal(query);
		if(Data!=null && Data.size()>0) {
			// The first row is used; stored positions are restored straight into setSelection,
			// while category and class ids are mapped back to positions.
			txtvillagename.setText(returnVillage(Data.get(0).get("VillageCode")));
			tv_registrationdate.setText(Validate.dayndateConverterWithTime(Data.get(0).get("Registrationdate")));
			spin_participate.setSelection(Validate.returnintValue(Data.get(0).get("HasParticipate")));
			et_childname.setText(Data.get(0).get("ChildName"));
			et_fathername.setText(Data.get(0).get("FatherName"));
			et_mobileno.setText(Data.get(0).get("MobileNo"));
			et_mauhalla.setText(Data.get(0).get("Mauhalla"));
			spin_gender.setSelection(Validate.returnintValue(Data.get(0).get("Gender")));
			spin_dobavailability.setSelection(Validate.returnintValue(Data.get(0).get("DOBAvailable")));
			tvdob.setText(Validate.dayndateConverterWithTime(Data.get(0).get("DOB")));
			etdob.setText(Data.get(0).get("Age"));
			// Category is stored as a topic id, so returnpositionNew turns it back into a spinner
			// position.
			spin_category.setSelection(returnpositionNew(39, Validate.returnintValue(Data.get(0).get("Category"))));
			spin_status.setSelection(Validate.returnintValue(Data.get(0).get("Status")));
			etschoolname.setText(Data.get(0).get("SchoolName"));
			// Class is stored as a lookup code; returnClass finds its position in the same
			// filtered list that fillCombo shows.
			spin_class.setSelection(returnClass(Validate.returnintValue(Data.get(0).get("Class")), "CL"));

			// Editing is allowed only on the day the record was created: if the formatted create
			// date differs from today's, the save button and tvwt are hidden.
			String sCreatedate = Validate.dayndateConverterWithTime(Data.get(0).get("CreateDate"));
			if (!Validate.getdateCurrent().equals(sCreatedate)) {
				btn_save.setVisibility(View.GONE);
				tvwt.setVisibility(View.GONE);
			}

			// Once any attendance row exists for this child, the record becomes read-only in the
			// same way.
			String Query2 = "Select Count(*) from tblLSGChildAttendance where UniqueChildLSGCode='" + Data.get(0).get("UniqueChildLSGCode") + "'";
			int iCnt = dataProvider.getMaxRecord(Query2);
			if (iCnt > 0) {
				btn_save.setVisibility(View.GONE);
				tvwt.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Inverse of returnclassid: it returns the 1-based position of the row whose LookupCode equals
	 * id, or 0 if none matches, and the last match wins. For example, with codes 6, 7 and 8 and an
	 * id of 7, it returns 2.
	 */
	public int returnClass(int id,String sCode)
	{ 
		String query="Select * from mstLookup where LookupFlag = '"+sCode+"' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode";
    	ArrayList<HashMap<String, String>> LookupVal=new ArrayList<HashMap<String,String>>();
    	LookupVal=dataProvider.getDynamicVal(query);
    	int iPos=0;
		for(int i=0;i<LookupVal.size();i++) {
			if (String.valueOf(id).equals(String.valueOf(LookupVal.get(i).get("LookupCode")) ) ) {
				iPos=(i+1);
			}
		}
		return iPos;
	}
	/**
	 * Same position lookup over the topic list for idletter in the global language: the position
	 * is the index plus 1, or 0 when the id is absent.
	 */
	public int returnpositionNew(int idletter, int TopicDiscussID) {
		ArrayList<MSTtopicDiscuss> ListmstLookup = new ArrayList<MSTtopicDiscuss>();
		ListmstLookup = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), idletter);
		int iPos = 0;
		for (int i = 0; i < ListmstLookup.size(); i++) {
			if (TopicDiscussID == (ListmstLookup.get(i).getTopicDIscussIDNew())) {
				iPos = i + 1;
			}
		}
		return iPos;
	}

	/**
	 * Shows the message with one OK button; OK closes this form and opens AddLSGChildRegistration.
	 * A touch outside only dismisses the dialog and leaves the form open.
	 */
	public void CustomAlertSave(String message1) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.dialogoklayout,
				null, false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView text = (TextView) dialog.findViewById(R.id.txt_alert_message);
		text.setText(message1);

		Button yes = (Button) dialog.findViewById(R.id.btn_ok);
		yes.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent inspection = new Intent(LSGChildRegistration.this, AddLSGChildRegistration.class);
				finish();
				startActivity(inspection);
			}
		});

		dialog.show();

	}
	/**
	 * Reloads the topic list for idletter and returns the id at index position-1; position 0, or
	 * any exception such as an index past the list end, gives 0.
	 */
	public int returnIDNew(Spinner spin, int idletter) {
		int iRetId = 0;
		ArrayList<MSTtopicDiscuss> ListmstLookup = new ArrayList<MSTtopicDiscuss>();
		ListmstLookup = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), idletter);
		int iPos = spin.getSelectedItemPosition();
		try {
			if (iPos > 0) {

				return iRetId =  ListmstLookup.get((iPos) - 1).getTopicDIscussIDNew();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iRetId;
	}
	/**
	 * First works out the age in whole years from tvdob to today, then runs the checks in order:
	 * the first failure shows its message and returns 1, and 0 means all checks passed.
	 */
	public int validation() {
		Date dateofbirth = null, dCurrentDate = null;
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		int dAge = 0;
		try {
			if (Validate.getdateCurrent().length() > 0) {
				// A '-' at index 2 means the text is already dd-MM-yyyy, as in "05-03-2012"; any
				// other form goes through Validate.dayndateConverter first.
				String val = Validate.getdateCurrent().substring(2, 3);
				String regdate = val.equals("-") ? Validate.getdateCurrent() : Validate.dayndateConverter(Validate.getdateCurrent());
				dCurrentDate = df.parse(regdate);

			}
			if (tvdob.getText().toString().length() > 0) {
				String sdob = tvdob.getText().toString().substring(2, 3).equals("-") ? tvdob.getText().toString() : Validate.dayndateConverter(tvdob.getText().toString());
				dateofbirth = df.parse(sdob);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// dAge is 0 unless both dates parsed; the age-range check below runs only when tvdob has
		// text.
		if (dateofbirth != null && dCurrentDate != null)
			dAge = getDiffYears(dateofbirth, dCurrentDate);
		if (tv_registrationdate.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.selectregistrationdate));
			return 1;
		}  else if (spin_participate.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या बालिका इस वर्ष जीवन कौशल खेल में भाग ले चुकी है");
			return 1;
		} else if (et_childname.getText().toString().trim().length()==0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.entergirlname1));
			return 1;
		} else if (et_fathername.getText().toString().trim().length()==0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.enterfathersname));
			return 1;
		}  else if (et_mobileno.getText().toString().length() > 0 && et_mobileno.getText().toString().length() < 10) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile));
			return 1;

		}  else if (et_mauhalla.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.entermauhalla));
			return 1;

		} else if (spin_gender.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.selectgender));
			return 1;
		} else if (spin_dobavailability.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.selectdob));
			return 1;

		} else if (spin_dobavailability.getSelectedItemPosition() == 1 && tbltvdob.getVisibility() == View.VISIBLE && tvdob.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.selectdateofbirth));
			return 1;
		} else if (tbltvdob.getVisibility() == View.VISIBLE && tvdob.getText().toString().length() > 0  && (dAge < 9 || dAge > 18)) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.validagenew));
			return 1;
		} else if (spin_dobavailability.getSelectedItemPosition() == 2 && tbletdob.getVisibility() == View.VISIBLE && etdob.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.enterage));
			return 1;
		} else if (tbletdob.getVisibility() == View.VISIBLE && etdob.getText().toString().length() > 0  && (Validate.returnintValue(etdob.getText().toString())  < 9 || Validate.returnintValue(etdob.getText().toString()) > 18)) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.validagenew));
			return 1;
		}

		else if (spin_category.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(this, "कृपया सामाजिक श्रेणी दर्ज करें");
			return 1;
		} else if (spin_status.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.selectstatus));
			return 1;

		}  else if (tblschoolname.getVisibility() == View.VISIBLE && etschoolname.getText().toString().length() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.enterschoolname));
			return 1;

		} else if (tblclass.getVisibility() == View.VISIBLE && spin_class.getSelectedItemPosition() == 0) {
			Validate.CustomAlertSaveIntent(this, getString(R.string.selectclass1));
			return 1;

		} else {
			return 0;
		}

	}
  	/**
  	 * Index 0 "Select" is a placeholder that validation treats as no choice; the shared adapter
  	 * field is overwritten on each call, while each spinner keeps its own adapter.
  	 */
  	public void fillGender(Spinner spin){
		try {
			String mylist[] = new String[]{"Select", "पुरुष", "महिला"};
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, mylist);
			spin.setAdapter(adapter);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fixed list used for both the dob-availability and the participation spinners; positions 1
	 * and 2 drive the dob-availability listener.
	 */
	public void fillyesno(Spinner spin){
		try {
			String mylist[] = new String[]{"Select", "हाँ", "नही"};
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, mylist);
			spin.setAdapter(adapter);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Positions 1 and 2 of this list are the ones that show the school and class rows.
	 */
	public void fillstatus(Spinner spin){
		try {
			String mylist[] = new String[]{"Select", "नामांकित ", "ड्रॉपआउट", "अनामांकित "};
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, mylist);
			spin.setAdapter(adapter);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds "Select" plus the topic names for idletter in the global language, so items[i+1]
	 * matches discuss[i]; returnIDNew and returnpositionNew rely on this offset when they reload
	 * the same list.
	 */
	public void fillSpinner(Spinner spin, int idletter) {
		discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), idletter);
		int icnt=(discuss.size());
		if (discuss != null) {
			icnt=icnt+1;
			String[] items = new String[icnt];
			items[0] = "Select";
			for (int i = 0; i < discuss.size(); i++) {
				items[i + 1] = discuss.get(i).getTopicDiscussName();
			}
			adapter = new ArrayAdapter<String>(this,
					R.layout.customspinner, items);
			spin.setAdapter(adapter);
		}
	}
	/**
	 * Uses the same query, exclusions and order as returnClass and returnclassid; all three must
	 * stay in step, because positions are mapped by index.
	 */
	public void fillCombo(Spinner spin,String sCode)
	{
		String query="Select * from mstLookup where LookupFlag = '"+sCode+"' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode";
    	ArrayList<HashMap<String, String>> LookupVal=new ArrayList<HashMap<String,String>>();
    	LookupVal=dataProvider.getDynamicVal(query);
    	int icnt=(LookupVal.size());
    	if(LookupVal!=null)
    	{
    		icnt=icnt+1;
    	String[] items = new String[icnt];
		items[0] = "Select";
	for(int i=0;i<LookupVal.size();i++)
		{
		items[i + 1] = LookupVal.get(i).get("Description");
		}
	adapter = new ArrayAdapter<String>(this,	android.R.layout.simple_list_item_checked, items);
	spin.setAdapter(adapter);
	  }
	}

	/**
	 * Turns a class spinner position into a LookupCode by re-running the fillCombo query; position
	 * 0 gives 0.
	 */
	private int returnclassid(int i,String sCode)
	{
		String query="Select * from mstLookup where LookupFlag = '"+sCode+"' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode";
    	ArrayList<HashMap<String, String>> LookupVal=new ArrayList<HashMap<String,String>>();
    	LookupVal=dataProvider.getDynamicVal(query);
    	int iRetval=0;
		if(i>0)
		{
			iRetval=Validate.returnintValue(LookupVal.get(i - 1).get("LookupCode"));
		}
		return iRetval;
	}

	/**
	 * Registration-date dialog: it caps the date at now, adds a fixed minimum when iFlagFCTB is 1,
	 * starts from the current text or today, and accepts OK only for a date not after today that
	 * is also within 20 days unless the flag is 1. Clear and cancel both blank the field.
	 */
	public void datapick() {
		Resources res = null;
		Configuration conf = null;
		res = getBaseContext().getResources();
		conf = new Configuration();

		res.updateConfiguration(conf,getBaseContext().getResources().getDisplayMetrics());
		datepic = new Dialog(this, R.style.datepicker);
		datepic.setCanceledOnTouchOutside(false);
		datepic.setCancelable(false);
		datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic.setContentView(R.layout.datepickernew);
		Button okbtn = (Button) datepic.findViewById(R.id.set);
		Button cancel = (Button) datepic.findViewById(R.id.cancle);
		Button clear = (Button) datepic.findViewById(R.id.clear);
		Button tvheading = (Button) datepic.findViewById(R.id.tvheading);
		tvheading.setText(getString(R.string.registrationdate));
		clear.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				tv_registrationdate.setText("");
				datepic.dismiss();
			}
		});

		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				tv_registrationdate.setText("");
				datepic.dismiss();
			}
		});
		datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
		//disabling future dates
		datetext.setMaxDate(System.currentTimeMillis());
		//disabling the past dates.
		if(iFlagFCTB==1){
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, 2020);
			c.set(Calendar.MONTH, Calendar.NOVEMBER);
			c.set(Calendar.DATE, 1);
			datetext.setMinDate(c.getTimeInMillis());
		}
		int day, month, year;
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		Calendar cal = Calendar.getInstance(Locale.US);
		try {
			// If the text does not parse as dd-MM-yyyy, cal keeps the current time, so the picker
			// opens on today.
			if (tv_registrationdate != null && tv_registrationdate.getText() != ""
					&& tv_registrationdate.getText().toString().length() > 0) {
				cal.setTime(sdf.parse(tv_registrationdate.getText().toString()));
			} else {
				cal.setTime(sdf.parse(Validate.getdateCurrent()));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		year = cal.get(Calendar.YEAR);
		// Set the Current Month
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, the same as DatePicker's, so month passes through
		// unchanged.
		datetext.init(year, month, day, null);

		okbtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				String sExamDate = "";
				String month[] = {"01", "02", "03", "04", "05", "06", "07",
						"08", "09", "10", "11", "12"};

				String Days;
				// Days 1 to 9 get a leading zero, so 7 becomes "07" and 12 stays "12".
				int iDay = datetext.getDayOfMonth();
				if (iDay == 1 || iDay == 2 || iDay == 3 || iDay == 4
						|| iDay == 5 || iDay == 6 || iDay == 7 || iDay == 8
						|| iDay == 9)
					Days = "0" + iDay;
				else
					Days = String.valueOf(iDay);

				// getMonth is zero-based, so it indexes the month array directly: 0 gives "01".
				int nMonth = datetext.getMonth();
				int nYear = datetext.getYear();

				sExamDate = Days + "-" + month[nMonth] + "-"+ String.valueOf(nYear);

				// CheckDates compares the chosen date with today; if it fails, the no-future-date
				// message is shown and the dialog stays open.
				if(Validate.CheckDates(sExamDate, Validate.getdateCurrent()))
				{
					// With iFlagFCTB equal to 1, any past date down to the picker minimum is
					// accepted; otherwise Validate.DaybetweenDatesNew must report 20 or fewer.
					if(iFlagFCTB==1||(Validate.DaybetweenDatesNew(sExamDate)<=20))
					{
						boolean sDate = Validate.CheckDates(sExamDate,Validate.getdateCurrent());
						if (sDate) {
							tv_registrationdate.setText(sExamDate);
							datepic.dismiss();
						} else {
							Validate.CustomAlertSaveIntent(LSGChildRegistration.this, "भविष्य की तारीख दर्ज नहीं कर सकते");
						}
					}
					else{
						Validate.CustomAlertSaveIntent(LSGChildRegistration.this, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता");
					}
				}

				else
				{
					Validate.CustomAlertSaveIntent(LSGChildRegistration.this, getString(R.string.nofuturedate));
				}
			}
		});
		// The dialog cannot be cancelled by back or an outside touch, so it closes only through
		// OK, clear or cancel.
		datepic.show();
	}

	/**
	 * Date-of-birth dialog: it works like datapick but has no minimum date and no 20-day rule, and
	 * it also rejects a date that gives an age outside 9 to 18 while the date row is visible.
	 */
	public void datapick1() {
		Resources res = null;
		Configuration conf = null;
		res = getBaseContext().getResources();
		conf = new Configuration();

		res.updateConfiguration(conf,getBaseContext().getResources().getDisplayMetrics());
		datepic1 = new Dialog(this, R.style.datepicker);
		datepic1.setCanceledOnTouchOutside(false);
		datepic1.setCancelable(false);
		datepic1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		datepic1.setContentView(R.layout.datepickernew);
		Button okbtn = (Button) datepic1.findViewById(R.id.set);
		Button cancel = (Button) datepic1.findViewById(R.id.cancle);
		Button clear = (Button) datepic1.findViewById(R.id.clear);
		Button tvheading = (Button) datepic1.findViewById(R.id.tvheading);
		tvheading.setText(getString(R.string.dob));
		clear.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				tvdob.setText("");
				datepic1.dismiss();
			}
		});

		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				tvdob.setText("");
				datepic1.dismiss();
			}
		});
		datetext1 = (DatePicker) datepic1.findViewById(R.id.idfordate);
		datetext1.setMaxDate(System.currentTimeMillis());
		int day, month, year;
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		Calendar cal = Calendar.getInstance(Locale.US);
		try {
			if (tvdob != null && tvdob.getText() != ""
					&& tvdob.getText().toString().length() > 0) {
				cal.setTime(sdf.parse(tvdob.getText().toString()));
			} else {
				cal.setTime(sdf.parse(Validate.getdateCurrent()));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		year = cal.get(Calendar.YEAR);
		// Set the Current Month
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		datetext1.init(year, month, day, null);

		okbtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				String sExamDate = "";
				String month[] = {"01", "02", "03", "04", "05", "06", "07",
						"08", "09", "10", "11", "12"};

				String Days;
				int iDay = datetext1.getDayOfMonth();
				if (iDay == 1 || iDay == 2 || iDay == 3 || iDay == 4
						|| iDay == 5 || iDay == 6 || iDay == 7 || iDay == 8
						|| iDay == 9)
					Days = "0" + iDay;
				else
					Days = String.valueOf(iDay);

				int nMonth = datetext1.getMonth();
				int nYear = datetext1.getYear();

				sExamDate = Days + "-" + month[nMonth] + "-"+ String.valueOf(nYear);
				// Age is worked out against today with the same steps as validation, so a date the
				// picker accepts also passes validation's age check.
				Date dateofbirth = null, dCurrentDate = null;
				SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
				int dAge = 0;
				try {
					if (Validate.getdateCurrent().length() > 0) {
						String val = Validate.getdateCurrent().substring(2, 3);
						String regdate = val.equals("-") ? Validate.getdateCurrent() : Validate.dayndateConverter(Validate.getdateCurrent());
						dCurrentDate = df.parse(regdate);
					}
					if (sExamDate.length() > 0) {
						String sdob = sExamDate.substring(2, 3).equals("-") ? sExamDate : Validate.dayndateConverter(sExamDate);
						dateofbirth = df.parse(sdob);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dateofbirth != null && dCurrentDate != null)
					dAge = getDiffYears(dateofbirth, dCurrentDate);

				if (Validate.CheckDates(sExamDate, Validate.getdateCurrent())) {
					// A failed age check keeps the dialog open with the message, so the field
					// never holds an out-of-range date from the picker.
					if (tbltvdob.getVisibility() == View.VISIBLE  && sExamDate.length() > 0 && ( dAge < 9 || dAge > 18)) {
						Validate.CustomAlertSaveIntent(LSGChildRegistration.this, getString(R.string.validagenew));
					} else {
						tvdob.setText(sExamDate);
						datepic1.dismiss();
					}

				} else {
					Validate.CustomAlertSaveIntent(LSGChildRegistration.this, getString(R.string.nofuturedate));
				}

			}
		});
		datepic1.show();
	}

	// Returns the village name for the given village code

	public String returnVillage(String icode) {
		// Loads the villages for the global village code and scans them for icode; it returns the
		// first matching name, or an empty string when nothing matches.
		String Stext = "";
		village = dataProvider.getvillageDashboard(global.getsGlobalVillage(),"0");
		for (int i = 0; i < village.size(); i++) {
			if (String.valueOf(icode).equals(String.valueOf(village.get(i).getVillageCode())) ) {
				Stext = String.valueOf(village.get(i).getVillageName());
				break;
			}

		}
		return Stext;
	}

	// to ignore actions on back press button
	public void onBackPressed() {

	}
	/**
	 * Whole years from first to last: the year difference, minus one when last's month and day
	 * come before first's. Example: first on 15 June and last on 10 June twelve years later gives
	 * 12, then 11, because the 15th is after the 10th.
	 */
	public static int getDiffYears(Date first, Date last) {
		Calendar a = getCalendar(first);
		Calendar b = getCalendar(last);
		int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
		GregorianCalendar cal = new GregorianCalendar();
		if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
				|| (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a
				.get(Calendar.DATE) > b.get(Calendar.DATE))) {
			diff--;
		}
		return diff;
	}
	/**
	 * Wraps the Date in a US-locale Calendar so that getDiffYears reads the year, month and day
	 * fields.
	 */
	public static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.setTime(date);
		return cal;
	}
}
