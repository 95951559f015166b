/*
 * Registers a child at a school through a form, and either inserts a new record or updates the one
 * whose code is held in the Global application object. Saving runs validation() first; saveData()
 * then writes the child row, creates or updates the school activity record, and returns to
 * AddChildRegistrationSchool. A second flow links the child to one registered earlier in the same
 * village: a searchable dialog lists candidates from tblChildRegistration into the shared
 * tbllastreg list, and the chosen code lives in LastyrChildCode. showData() prefills the form when
 * Global already names a record. Spinner positions are stored directly or mapped to lookup codes,
 * with position 0 always meaning "Select".
 */
package com.zenmevia.educategirl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevia.adapter.RegisteredAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.location.LocationGPS;
import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.mst5Village;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import static java.util.Calendar.DATE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * Activity holding the registration form; most state is in fields because listeners, dialogs and
 * validation all read the same values.
 */
public class ChildRegistrationSchool extends Activity {
    Spinner spin_category,spin_class,spin_cblcamp;
    Spinner spin_gender,spin_dobavailability;
    Global global;
    DataProvider dataProvider;
    LocationGPS locationGPS;

    TextView txtvillagename,tVTitleBarName,tv_registrationdate,tvdob,txtschoolame,tvwt;
    EditText et_childname,et_fathername,et_mothername,et_mobileno,etdob,et_srno;
    Button btn_save,btn_close;
    /**
     * Village rows last loaded by returnVillage; each call to that method replaces the list.
     */
    public ArrayList<mst5Village> village = new ArrayList<mst5Village>();
    /**
     * Category rows loaded by fillSpinner; spinner position p shows entry p-1, because position 0
     * is the "Select" placeholder.
     */
    public ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
    ArrayAdapter<String> adapter;
    Dialog datepic,datepic1;
    DatePicker datetext,datetext1;
    /**
     * iClass holds the class LookupCode for the class spinner's current choice, or 0. isEdit2 is 1
     * only while showData's prefill is being applied, so the CBL spinner listener does not open
     * the candidate dialog for a record that is already saved.
     */
    int iClass=0, isEdit2=0;
    ImageView idbtnviewreg;
    TableRow tbltvdob,tbletdob;
    /**
     * Code of the earlier registration this child is linked to, or "" when none is linked. It is
     * excluded from the "already linked" filter in every candidate query, so the current child's
     * own link stays in the list.
     */
    String LastyrChildCode="";
    /**
     * Candidate rows from the latest query. It is shared by the candidate dialog, the search box
     * and validation(), so a filtered search also changes the row count that validation and the
     * close button check.
     */
    ArrayList<HashMap<String, String>> tbllastreg = new ArrayList<HashMap<String, String>>();
    /**
     * SQL filter fragment built by getItem1Reg from the search text; "" means no filter.
     */
    String addonforuniquereg="";

    /**
     * Builds the form, wires the listeners, fills the spinners, prefills any saved record, and
     * only then loads the candidate list.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and the title layout
        // is set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.childregistrationschool);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        dataProvider= new DataProvider(this);
        global=(Global)this.getApplication();
        locationGPS=new LocationGPS(this);
        // Asks for the last known position early, because saveData stores its latitude and
        // longitude with the record.
        locationGPS.getLastLocation();
        tVTitleBarName=(TextView)findViewById(R.id.tVTitleBarName);
        tVTitleBarName.setVisibility(View.VISIBLE);
        tVTitleBarName.setText(getResources().getString(R.string.childreg));
        txtvillagename=(TextView)findViewById(R.id.txtvillagename);
        txtschoolame=(TextView)findViewById(R.id.txtschoolame);
        tv_registrationdate=(TextView)findViewById(R.id.tv_registrationdate);
        tvdob=(TextView)findViewById(R.id.tvdob);
        tvwt=(TextView)findViewById(R.id.tvwt);
        idbtnviewreg=(ImageView)findViewById(R.id.idbtnviewreg);
        et_childname=(EditText)findViewById(R.id.et_childname);
        et_fathername=(EditText)findViewById(R.id.et_fathername);
        et_mothername=(EditText)findViewById(R.id.et_mothername);
        et_mobileno=(EditText)findViewById(R.id.et_mobileno);
        etdob=(EditText)findViewById(R.id.etdob);
        et_srno=(EditText)findViewById(R.id.et_srno);

        spin_gender=(Spinner)findViewById(R.id.spin_gender);
        spin_dobavailability=(Spinner)findViewById(R.id.spin_dobavailability);
        spin_cblcamp=(Spinner)findViewById(R.id.spin_cblcamp);
        spin_category=(Spinner) findViewById(R.id.spin_category);
        spin_class=(Spinner) findViewById(R.id.spin_class);
        tbltvdob=(TableRow)findViewById(R.id.tbltvdob);
        tbletdob=(TableRow)findViewById(R.id.tbletdob);
        btn_save=(Button)findViewById(R.id.btn_save);
        btn_close=(Button)findViewById(R.id.btn_close);
        Bundle b = getIntent().getExtras();
        SharedPreferences LoginPrefs= this.getApplicationContext().getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE);
        String villagename=returnVillage(global.getsGlobalVillage());

        txtvillagename.setText(villagename);
        txtschoolame.setText(global.getsGlobalSchoolName());

        // A new form defaults to today's date; showData overwrites it when a saved record exists.
        tv_registrationdate.setText(Validate.getdateCurrent());
        tv_registrationdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datapick();

            }
        });
        tvdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datapick1();

            }
        });
        // Save only runs when validation returns 0; any other value means an alert has already
        // been shown.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(validation()==0){
                    saveData();
                }
            }
        });

        // Leaves without saving. finish() closes this screen and the list screen is started fresh.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(ChildRegistrationSchool.this,AddChildRegistrationSchool.class);
                finish();
                startActivity(i);
            }
        });
        // Position 1 shows the date-of-birth row and clears the typed age; position 2 shows the
        // age field and clears the date; position 0 hides both and clears both. Only one of the
        // two values is therefore filled when saving.
        spin_dobavailability.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if (i > 0) {
                    if (i == 1) {
                        tbltvdob.setVisibility(View.VISIBLE);
                        tbletdob.setVisibility(View.GONE);
                        etdob.setText("");
                    } else {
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Re-runs the candidate query, so the list reflects links saved since the screen opened,
        // and then reopens the dialog.
        idbtnviewreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists children of the current village that no school record links to yet,
                // keeping the currently linked code. Gender 1 maps to the first label and any
                // other value to the second. The unique ID uses OldUniqueChildRCode when it is
                // longer than 4 characters, and GROUP BY folds duplicate rows.
                String sql="\n" +
                        "select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                        ",MotherName [Mother Name] , " +
                        "Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                        "[Age],case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end as [Child Unique ID]\n" +
                        "FROM tblChildRegistration where VillageCode='" + global.getsGlobalVillage() + "' and UniqueChildRCode not in(select LastyrChildCode from tblChildRegistrationSchool where LastyrChildCode!='"+LastyrChildCode+"') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end)";
                tbllastreg= dataProvider.getDynamicVal(sql);
                openLastyearregisteredlist();

            }
        });
        // Position 1 opens the candidate picker unless a prefill is in progress; position 2 drops
        // any link. The view button is shown only while a link exists.
        spin_cblcamp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if(i==1 && isEdit2==0){
                    openLastyearregisteredlist();
                    
                }else if(i==2){
                    LastyrChildCode="";
                }
                if(!LastyrChildCode.equals("")){
                    idbtnviewreg.setVisibility(View.VISIBLE);
                }else{
                    idbtnviewreg.setVisibility(View.INVISIBLE);

                }
                // Clears the prefill flag after the first selection event, so later user choices
                // open the picker normally.
                if(isEdit2==1){
                    isEdit2=0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Converts the chosen class position to its lookup code through returnclassid, which runs
        // a database query on every selection.
        spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int i, long id) {
                if(spin_class.getSelectedItemPosition() >0){
                    iClass = returnclassid(spin_class.getSelectedItemPosition(),"CL");
                } else{
                    iClass = 0;
                }
            }
           @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        // Alerts when the mobile field loses focus with fewer than 10 characters. Only the length
        // is checked here; validation() checks it again on save.
        et_mobileno.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasfocus) {

                if (!hasfocus) {
                    if (et_mobileno.getText().toString().length() < 10) {
                        Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this,getString(R.string.entervalidmobile));
                    }
                }
            }
        });
        // Spinner adapters must exist before showData calls setSelection on them.
        fillGender(spin_gender);
        fillyesno(spin_dobavailability);
        fillyesno(spin_cblcamp);
        fillSpinner(spin_category,39);
        fillCombo(spin_class,"CL");
        // Prefill comes before the candidate query below, so a loaded LastyrChildCode is already
        // excluded from the not-in filter.
        showData();

        String sql="\n" +
                "select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                ",MotherName [Mother Name] , " +
                "Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                "[Age],case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end as [Child Unique ID]\n" +
                "FROM tblChildRegistration where VillageCode='" + global.getsGlobalVillage() + "' and UniqueChildRCode not in(select LastyrChildCode from tblChildRegistrationSchool where LastyrChildCode!='"+LastyrChildCode+"') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end)";
        // Preloaded so validation can tell whether any candidates exist even when the dialog was
        // never opened.
        tbllastreg= dataProvider.getDynamicVal(sql);
    }

    /**
     * The back key does nothing, so the close button is the only way off this form.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Maps spinner position to class code: the lookup rows for the flag are limited to codes 8, 9
     * and 10 in ascending order, and pos-1 indexes them. With all three rows present, pos 2 gives
     * code 9; pos 0 gives 0. Must use the same query as fillCombo so positions line up.
     */
    private int returnclassid(int pos,String sCode) {
        int iClassID=0;
        String sql="Select * from mstLookup where LookupFlag = '"+ sCode +"' and LookupCode in (8,9,10) order by LookupCode";
        ArrayList<HashMap<String, String>> lookupList = new ArrayList<HashMap<String, String>>();
        lookupList = dataProvider.getDynamicVal(sql);
        if (pos>0){
            iClassID=Validate.returnintValue(lookupList.get(pos-1).get("LookupCode"));
        }else{
            iClassID=0;
        }

        return iClassID;
    }

    /**
     * Turns the spinner position into the category's ID, reloading the same list fillSpinner used
     * so index position-1 matches. Position 0 returns 0, and any lookup failure is caught and also
     * leaves 0.
     */
    public int returnIDNew(Spinner combo, int LookupFlag) {
        int iIDReturn = 0;
        ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
        discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(),LookupFlag);
        if (combo.getSelectedItemPosition() > 0){
            try {
                iIDReturn = discuss.get(combo.getSelectedItemPosition() - 1).getTopicDIscussIDNew();
                iIDReturn = (Integer) iIDReturn;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return iIDReturn;
    }

    /**
     * Returns 0 when every check passes, otherwise shows one alert and returns 1 at the first
     * failing check, so the order of checks decides which message the user sees.
     */
    public int validation(){
        int returnvalue=0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date firstDate = null,secondDate = null;
        try {
            // A date whose third character is a dash is parsed as dd-MM-yyyy directly; anything
            // else goes through Validate.dayndateConverter first. A parse error, or text shorter
            // than three characters, leaves that date null.
            if(Validate.getdateCurrent().length()>0){
                firstDate = sdf.parse(Validate.getdateCurrent().substring(2, 3).equals("-") ? Validate.getdateCurrent() : Validate.dayndateConverter(Validate.getdateCurrent()));
            }
            if(tvdob.getText().toString().length()>0) {
                secondDate = sdf.parse(tvdob.getText().toString().substring(2, 3).equals("-") ? tvdob.getText().toString() : Validate.dayndateConverter(tvdob.getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Age stays 0 unless both dates parsed. Worked example: born 15-06-2015, today 10-06-2024
        // gives 8.
        int age=0;
        if(firstDate!=null && secondDate!=null) {
            age = getDiffYears(secondDate, firstDate);
        }
        if(tv_registrationdate.getText().toString().length()==0){
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.selectregistrationdate));
            return 1;
        }
        if (et_childname.getText().toString().trim().length()==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.enterchildname));
            return 1;
        }
        if (et_fathername.getText().toString().trim().length()==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.enterfathersname));
            return 1;
        }
        if (et_mothername.getText().toString().trim().length()==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.entermothername));
            return 1;
        }
        if (et_mobileno.getText().toString().length()==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.enterparentsmobile));
            return 1;
        }
        if (et_mobileno.getText().toString().length() < 10) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.entervalidmobile));
            return 1;
        }
        if (spin_gender.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.selectgender));
            return 1;
        }
        if (spin_dobavailability.getSelectedItemPosition() ==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.selectdob));
            return 1;
        }
        // A missing birth date is only reported while its row is visible, matching the visibility
        // set by the availability spinner.
        if (spin_dobavailability.getSelectedItemPosition() ==1) {
            if(tbltvdob.getVisibility()==View.VISIBLE) {
                if (tvdob.getText().toString().length()==0) {
                    Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.selectdateofbirth));
                    return 1;
                }
            }

        }
        // Birth date and typed age must both give ages from 3 to 14 inclusive; 2 or 15 is
        // rejected.
        if (tbltvdob.getVisibility()==View.VISIBLE) {
            if (tvdob.getText().toString().length() > 0 && (age < 3 || age > 14)) {
                Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.childagevalid2));
                return 1;
            }
        }
        if (spin_dobavailability.getSelectedItemPosition() ==2) {
            if(tbletdob.getVisibility()==View.VISIBLE) {
                if (etdob.getText().toString().length()==0) {
                    Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.enterage));
                    return 1;
                }
            }

        }
        // The typed age is read through Validate.returnintValue, and the text must be non-empty
        // before the range check applies.
        if (tbletdob.getVisibility()==View.VISIBLE) {
            if (etdob.getText().toString().length() > 0 && (Validate.returnintValue(etdob.getText().toString()) < 3
                    || Validate.returnintValue(etdob.getText().toString())> 14)) {
                Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.childagevalid2));
                return 1;
            }
        }
        if (spin_category.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, "कृपया सामाजिक श्रेणी दर्ज करें");
            return 1;
        }
        if (spin_class.getSelectedItemPosition() == 0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.selectclass1));
            return 1;
        }
        if (et_srno.getText().toString().length() ==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, "कृपया SR नंबर दर्ज करें");
            return 1;
        }
        if (spin_cblcamp.getSelectedItemPosition()==0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, "कृपया चुनें क्या यह बच्चा इस साल कैंप विद्या (CBL) में था?");
            return 1;
        }
        // With the CBL answer set to position 1, a link is required only when at least one
        // candidate row exists; with an empty list the form can be saved without one.
        if (spin_cblcamp.getSelectedItemPosition()==1 && LastyrChildCode.equals("") &&  tbllastreg.size()>0) {
            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.currentyearreg));
            return 1;
        }
        return returnvalue;
    }

    /**
     * Writes the child record, then the school activity record, then shows the success dialog
     * whose OK leaves this screen.
     */
    public  void saveData(){
        // Only CBL position 1 keeps a link; any other answer saves an empty LastyrChildCode.
        if (spin_cblcamp.getSelectedItemPosition() != 1) {
            LastyrChildCode = "";
        }
        // A non-empty code in Global means edit mode, so the existing row is updated instead of
        // inserted.
        if(global.getUniqueChildRSchoolCode()!=null && global.getUniqueChildRSchoolCode().length()!=0){
            String sUniqueChildCode="";
            sUniqueChildCode=global.getUniqueChildRSchoolCode();
            // Spinner positions for gender, date-of-birth availability and CBL are stored as-is,
            // which is why showData can restore them with setSelection on the stored number.
            dataProvider.updateChildRegistrationSchool(sUniqueChildCode, Validate.dayndateConverterWithTime(tv_registrationdate.getText().toString()),et_childname.getText().toString(),
                    et_fathername.getText().toString(), et_mothername.getText().toString(),et_mobileno.getText().toString(),
                    "", spin_gender.getSelectedItemPosition(),
                    spin_dobavailability.getSelectedItemPosition(),  Validate.dayndateConverterWithTime(tvdob.getText().toString()), Validate.returnintValue(etdob.getText().toString()),
                    0,  returnIDNew(spin_category,39), 0, "", iClass, "" ,
                    Validate.getdate(), global.getSglobalUser(), "", "", 0, "",0,locationGPS.getLatitude(),locationGPS.getLongitude(),0,0,
                    spin_cblcamp.getSelectedItemPosition(), "",LastyrChildCode,"","",0,et_srno.getText().toString());
        }else{
            // A new record gets a random code, which is stored in Global so any later save in this
            // session updates the same row instead of inserting again.
            String sUniqueChildCode=Validate.random();
            global.setUniqueChildRSchoolCode(sUniqueChildCode);
            dataProvider.saveChildRegistrationSchool(sUniqueChildCode,global.getsGlobalVillage(),
                    Validate.dayndateConverterWithTime(tv_registrationdate.getText().toString()),et_childname.getText().toString(),
                    et_fathername.getText().toString(), et_mothername.getText().toString(),et_mobileno.getText().toString(), "", spin_gender.getSelectedItemPosition(),
                    spin_dobavailability.getSelectedItemPosition(),  Validate.dayndateConverterWithTime(tvdob.getText().toString()),
                    Validate.returnintValue(etdob.getText().toString()), 0,  returnIDNew(spin_category,39), 0, "",  iClass,
                    "" , Validate.getdate(), global.getSglobalUser(), "", "", "", "", 0, "",0,locationGPS.getLatitude(),
                        locationGPS.getLongitude(),0,0,spin_cblcamp.getSelectedItemPosition(),"",LastyrChildCode,"","",0,0,
                    global.getsGlobalSchool(),et_srno.getText().toString());
        }

            SharedPreferences commonPrefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
            String sUniqueSchoolActivityID="";
            int iSchoolActivityStatusFlag =1;

            // Same insert-or-update rule for the school activity record: an ID already in Global
            // is updated with status flag 1, otherwise a new random ID is created, remembered in
            // Global and saved.
            if(global.getSchoolActivityUpdateID()!=null && global.getSchoolActivityUpdateID().length()!=0) {
                sUniqueSchoolActivityID = global.getSchoolActivityUpdateID();
                dataProvider.getSchoolActivityUpdateCamp(String.valueOf(sUniqueSchoolActivityID),iSchoolActivityStatusFlag,global.getsGlobalVillage(),global.getsGlobalSchoolDate(),
                        commonPrefs.getString("DatefilterEg",""),global.getsGlobalSchool());
            }else {
                sUniqueSchoolActivityID = Validate.random();
                global.setSchoolActivityUpdateID(sUniqueSchoolActivityID);
                dataProvider.getSaveSchoolActivityCamp(String.valueOf(sUniqueSchoolActivityID),iSchoolActivityStatusFlag,global.getsGlobalVillage(),global.getsGlobalSchoolDate(),
                        commonPrefs.getString("DatefilterEg",""),global.getsGlobalSchool(),global.getSglobalUser());
            }
        CustomAlertSave(getResources().getString(R.string.savesuccessfullynew));
    }


    /**
     * Prefills the form from the record named in Global, but only if its DeleteFlag is 1. With no
     * matching row, the form keeps its new-record defaults.
     */
    public void showData() {
        String sql = "select * from tblChildRegistrationSchool where UniqueChildRCode='" + global.getUniqueChildRSchoolCode() + "' and DeleteFlag=1";
        ArrayList<HashMap<String, String>> tblsaveddata = new ArrayList<HashMap<String, String>>();
        tblsaveddata = dataProvider.getDynamicVal(sql);
        if (tblsaveddata != null && tblsaveddata.size() > 0) {
            // Marks a prefill so the CBL spinner's selection event, raised by setSelection below,
            // does not open the candidate dialog.
            isEdit2=1;
            LastyrChildCode=tblsaveddata.get(0).get("LastyrChildCode");
            txtvillagename.setText(returnVillage(tblsaveddata.get(0).get("VillageCode")));
            // The stored date is formatted through Validate.dayndateConverterWithTime for display.
            tv_registrationdate.setText(Validate.dayndateConverterWithTime(tblsaveddata.get(0).get("Registrationdate")));
            et_childname.setText(tblsaveddata.get(0).get("ChildName"));
            et_fathername.setText(tblsaveddata.get(0).get("FatherName"));
            et_mothername.setText(tblsaveddata.get(0).get("MotherName"));
            et_mobileno.setText(tblsaveddata.get(0).get("MobileNo"));
            spin_gender.setSelection(Validate.returnintValue(tblsaveddata.get(0).get("Gender")));
            spin_cblcamp.setSelection(Validate.returnintValue(tblsaveddata.get(0).get("IsCBLCamp")));
            String SchoolName=dataProvider.getRecord("Select Name from mstSchool where SchoolCode='"+tblsaveddata.get(0).get("SchoolCode")+"'");
            txtschoolame.setText(SchoolName);
            et_srno.setText(tblsaveddata.get(0).get("SRnumber"));
            if(Validate.returnintValue(tblsaveddata.get(0).get("IsCBLCamp"))==1){
                idbtnviewreg.setVisibility(View.VISIBLE);
            }
            spin_dobavailability.setSelection(Validate.returnintValue(tblsaveddata.get(0).get("DOBAvailable")));
            tvdob.setText(Validate.dayndateConverterWithTime(tblsaveddata.get(0).get("DOB")));
            etdob.setText(tblsaveddata.get(0).get("Age"));
            spin_category.setSelection(returnpositionNew(39, Validate.returnintValue(tblsaveddata.get(0).get("Category"))));


            spin_class.setSelection(returnClass(Validate.returnintValue(tblsaveddata.get(0).get("Class")),"CL"));
            // Save is hidden, making the form read-only, when the record was not created today.
            if (!Validate.getdateCurrent().equals(Validate.dayndateConverterWithTime(tblsaveddata.get(0).get("CreateDate")))) {
                btn_save.setVisibility(View.GONE);
                tvwt.setVisibility(View.GONE);

            }
            // Save is also hidden once any attendance row exists for this child.
            int iCount = 0;
            String sInner1 = "Select Count(*) from tblChildAttendanceSchool where UniqueChildRCode='" + tblsaveddata.get(0).get("UniqueChildRCode") + "'";
            iCount = dataProvider.getMaxRecord(sInner1);
            if (iCount > 0) {
                btn_save.setVisibility(View.GONE);
                tvwt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inverse of returnclassid: returns the 1-based spinner position whose row has the given
     * LookupCode, or 0 when none matches. With rows 8, 9, 10, code 10 gives position 3.
     */
    public int returnClass(int Code,String sLookupCode){
        int i=0;
        String sql="Select * from mstLookup where LookupFlag = '"+ sLookupCode +"' and LookupCode in (8,9,10) order by LookupCode";
        ArrayList<HashMap<String, String>> lookupList = new ArrayList<HashMap<String, String>>();
        lookupList=dataProvider.getDynamicVal(sql);
        for (int j = 0; j < lookupList.size(); j++) {
            if(String.valueOf(Code).equals(String.valueOf(lookupList.get(j).get("LookupCode")))){
                i=j+1;}
        }
        return i;
    }

    /**
     * Inverse of returnIDNew: scans the list for the ID and returns index+1, with the last match
     * winning, or 0 when the ID is absent.
     */
    public int returnpositionNew(int LookupFlag, int Code) {
        int i = 0;
        ArrayList<MSTtopicDiscuss> discuss = new ArrayList<MSTtopicDiscuss>();
        discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), LookupFlag);
        for (int j = 0; j < discuss.size(); j++) {
            if (Code == discuss.get(j).getTopicDIscussIDNew()) {
                i = j + 1;
            }

        }


        return i;
    }

    /**
     * Whole years from first to last. The year difference drops by one if last's month/day comes
     * before first's. Example: 20-11-2010 to 19-11-2024 gives 14-1 = 13; on 20-11-2024 it is 14.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(YEAR) - a.get(YEAR);
        if (a.get(MONTH) > b.get(MONTH) ||
                (a.get(MONTH) == b.get(MONTH) && a.get(DATE) > b.get(DATE))) {
            diff--;
        }
        return diff;
    }
    /**
     * Calendar for Locale.US, so the year, month and day fields come from a Gregorian calendar
     * whatever the device locale.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }
    /**
     * Opens the registration-date picker dialog. It can only be closed through its buttons, and it
     * accepts a date only if it is not in the future and not more than 20 days back.
     */
    public void datapick() {
        final Configuration configuration = new Configuration();
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        datepic = new Dialog(this, R.style.datepicker);
        datepic.setCanceledOnTouchOutside(false);
        datepic.setCancelable(false);
        datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        datepic.setContentView(R.layout.datepickernew);
        Button set = (Button) datepic.findViewById(R.id.set);
        Button cancle = (Button) datepic.findViewById(R.id.cancle);
        Button clear = (Button) datepic.findViewById(R.id.clear);
        Button tvheading = (Button) datepic.findViewById(R.id.tvheading);
        tvheading.setText(getString(R.string.registrationdate));
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_registrationdate.setText("");
                datepic.dismiss();

            }
        });

        // Cancel clears the field as Clear does, so validation then asks for a registration date.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_registrationdate.setText("");
                datepic.dismiss();

            }
        });
        datetext = (DatePicker) datepic.findViewById(R.id.idfordate);
        // Future days cannot be chosen in the picker itself; the Set handler still checks again.
        datetext.setMaxDate(System.currentTimeMillis());
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar localCalendar;
        localCalendar = Calendar.getInstance(Locale.US);
        // Starts the picker at the current field value, or at today when the field is empty. A
        // parse failure leaves the calendar at the current moment.
        try {
            localCalendar.setTime((tv_registrationdate != null
                    && tv_registrationdate.getText() != ""
                    && tv_registrationdate.getText().toString().length() > 0)
                    ? localSimpleDateFormat.parse(tv_registrationdate.getText().toString())
                    : localSimpleDateFormat.parse(Validate.getdateCurrent()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = localCalendar.get(Calendar.YEAR);
        int month = localCalendar.get(Calendar.MONTH);
        int day = localCalendar.get(Calendar.DAY_OF_MONTH);

        datetext.init(year, month, day, null);

        set.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

                // Pads days 1 to 9 to two digits, so day 7 gives "07" and day 15 stays "15",
                // giving the dd-MM-yyyy form the rest of the class parses.
                String dayOfMonth = datetext.getDayOfMonth() == 1 ? "01" : datetext.getDayOfMonth() == 2 ? "02" :
                        datetext.getDayOfMonth() == 3 ? "03" : datetext.getDayOfMonth() == 4 ? "04" : datetext.getDayOfMonth() == 5 ? "05" :
                                datetext.getDayOfMonth() == 6 ? "06" : datetext.getDayOfMonth() == 7 ? "07" : datetext.getDayOfMonth() == 8 ? "08" :
                                        datetext.getDayOfMonth() == 9 ? "09" : (String.valueOf(datetext.getDayOfMonth()));

                // month always as its two-digit number
                int monts = datetext.getMonth();
                // DatePicker months are 0-based, so index 2 gives "03" for March.
                String month2 = months[monts];
                int year = datetext.getYear();
                String date = (dayOfMonth + "-" + month2 + "-" + (String.valueOf(year)));

                // When Validate.CheckDates rejects the date against today, the no-future-date
                // alert is shown. Otherwise, a Validate.DaybetweenDatesNew result above 20 is
                // refused and the dialog stays open.
                if (Validate.CheckDates(date, Validate.getdateCurrent())) {
                    long days = Validate.DaybetweenDatesNew(date);
                    if (days > 20) {
                        Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता");

                    } else {
                        tv_registrationdate.setText(date);
                        datepic.dismiss();
                    }
                } else {
                    Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.nofuturedate));

                }
            }

        });

        datepic.show();
    }

    /**
     * Date-of-birth picker, built like datapick, but it checks the child's age instead of how old
     * the date is.
     */
    public void datapick1() {
        final Configuration configuration = new Configuration();
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        datepic1 = new Dialog(this, R.style.datepicker);
        datepic1.setCanceledOnTouchOutside(false);
        datepic1.setCancelable(false);
        datepic1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        datepic1.setContentView(R.layout.datepickernew);
        Button set = (Button) datepic1.findViewById(R.id.set);
        Button cancle = (Button) datepic1.findViewById(R.id.cancle);
        Button clear = (Button) datepic1.findViewById(R.id.clear);
        Button tvheading = (Button) datepic1.findViewById(R.id.tvheading);
        tvheading.setText(getString(R.string.dob));
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvdob.setText("");
                datepic1.dismiss();

            }
        });

        // Cancel clears the birth date as well as closing the dialog.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvdob.setText("");
                datepic1.dismiss();

            }
        });
        datetext1 = (DatePicker) datepic1.findViewById(R.id.idfordate);
        datetext1.setMaxDate(System.currentTimeMillis());
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar localCalendar = Calendar.getInstance(Locale.US);
        try {
            localCalendar.setTime((tvdob != null
                    && tvdob.getText() != ""
                    && tvdob.getText().toString().length() > 0)
                    ? localSimpleDateFormat.parse(tvdob.getText().toString())
                    : localSimpleDateFormat.parse(Validate.getdateCurrent()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = localCalendar.get(Calendar.YEAR);
        int month = localCalendar.get(Calendar.MONTH);
        int day = localCalendar.get(Calendar.DAY_OF_MONTH);

        datetext1.init(year, month, day, null);

        set.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

                String dayOfMonth = datetext1.getDayOfMonth() == 1 ? "01" : datetext1.getDayOfMonth() == 2 ? "02" :
                        datetext1.getDayOfMonth() == 3 ? "03" : datetext1.getDayOfMonth() == 4 ? "04" : datetext1.getDayOfMonth() == 5 ? "05" :
                                datetext1.getDayOfMonth() == 6 ? "06" : datetext1.getDayOfMonth() == 7 ? "07" : datetext1.getDayOfMonth() == 8 ? "08" :
                                        datetext1.getDayOfMonth() == 9 ? "09" : (String.valueOf(datetext1.getDayOfMonth()));

                // month always as its two-digit number
                int monts = datetext1.getMonth();
                String month2 = months[monts];
                int year = datetext1.getYear();
                String date = (dayOfMonth + "-" + month2 + "-" + (String.valueOf(year)));
                // Computes the age the same way validation() does, so the picker and the save
                // check agree on the 3 to 14 range.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date firstDate = null;
                Date secondDate = null;
                try {
                    if(Validate.getdateCurrent().length()>0){
                        firstDate = sdf.parse(Validate.getdateCurrent().substring(2, 3).equals("-") ? Validate.getdateCurrent() : Validate.dayndateConverter(Validate.getdateCurrent()));
                    }
                    if(date.length()>0) {
                        secondDate = sdf.parse(date.substring(2, 3).equals("-") ? date : Validate.dayndateConverter(date));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int age=0;
                if(firstDate!=null && secondDate!=null) {
                    age = getDiffYears(secondDate, firstDate);
                }

                if (Validate.CheckDates(date, Validate.getdateCurrent())) {
                    // On an age outside 3 to 14 it returns before dismiss, so the dialog stays
                    // open for another choice.
                    if (tbltvdob.getVisibility()==View.VISIBLE) {
                        if (date.length() > 0 && (age < 3 || age > 14)) {
                            Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.childagevalid2));
                            return;
                        }
                    }
                    tvdob.setText(date);
                    datepic1.dismiss();
                }  else {
                    Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.nofuturedate));

                }
            }

        });

        datepic1.show();
    }
    /**
     * Returns the name of the village whose code matches, or "" if none does. The list is always
     * loaded for Global's village, whatever code is passed, and the call replaces the village
     * field.
     */
    public String returnVillage(String code) {
        String name = "";
        village = dataProvider.getvillageDashboard(global.getsGlobalVillage(),"0");
        for (int i = 0; i < village.size(); i++) {
            if (String.valueOf(code).equals(String.valueOf(village.get(i).getVillageCode()))) {
                name = String.valueOf(village.get(i).getVillageName());
                return name;
            }

        }
        return name;
    }

    /**
     * Position 0 is the placeholder, so the position stored for the gender is 1 or 2.
     */
    public void fillGender(Spinner combo) {
        try {
            String[] array_spinner = {"Select", "पुरुष", "महिला"};
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, array_spinner);
            combo.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared by the date-of-birth and CBL spinners; their listeners and validation treat position
     * 1 and position 2 as the two answers.
     */
    public void fillyesno(Spinner combo) {
        try {
            String[] array_spinner = {"Select", "हाँ", "नही"};
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, array_spinner);
            combo.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the spinner with "Select" followed by the topic names for the flag, so position p maps
     * to list index p-1 as returnIDNew and returnpositionNew expect.
     */
    public void fillSpinner(Spinner combo, int LookupFlag) {
        int ilength = 0;
        discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), LookupFlag);
        ilength = discuss.size();

        if (discuss != null) {
            String[] array_spinner = new String[ilength + 1];
            array_spinner[0] = "Select";
            for (int i = 0; i < discuss.size(); i++) {
                array_spinner[i + 1] = discuss.get(i).getTopicDiscussName();

            }
            adapter = new ArrayAdapter<String>(this, R.layout.customspinner, array_spinner);
            combo.setAdapter(adapter);


        }
    }

    /**
     * Class choices from the lookup table limited to codes 8 to 10, with "Select" first; the order
     * must match returnclassid and returnClass.
     */
    public void fillCombo(Spinner combo, String sLookupCode) {
        int ilength = 0;
        String sql = "Select * from mstLookup where LookupFlag = '" + sLookupCode + "' and LookupCode in (8,9,10) order by LookupCode";
        ArrayList<HashMap<String, String>> lookupList = new ArrayList<HashMap<String, String>>();
        lookupList = dataProvider.getDynamicVal(sql);
        ilength = lookupList.size();

        if (lookupList != null) {
            String[] array_spinner = new String[ilength + 1];
            array_spinner[0] = "Select";

            for (int i = 0; i < lookupList.size(); i++) {
                array_spinner[i + 1] = lookupList.get(i).get("Description");
            }

            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, array_spinner);
            combo.setAdapter(adapter);
        }
    }

    /**
     * Success dialog. Its OK button, not dismissal alone, finishes this screen and returns to the
     * list screen.
     */
    public void CustomAlertSave(String msg) {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_alert_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_alert_message.setText(msg);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i=new Intent(ChildRegistrationSchool.this,AddChildRegistrationSchool.class);
                finish();
                startActivity(i);

            }
        });
        dialog.show();
    }
    /**
     * Shows the candidate grid with a search box. It cannot be dismissed by back or by an outside
     * touch, and its close button keeps it open while no link is chosen and candidates exist.
     */
    public void openLastyearregisteredlist() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.lastreglist, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        final GridView gridlastyrreg = (GridView) dialog.findViewById(R.id.gridlastyrreg);
        TextView txt_dialog_title = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txt_dialog_title.setText("इस साल रजिस्टर्ड बच्चे");
        final Spinner spin_field = (Spinner) dialog.findViewById(R.id.spin_field);
        final AutoCompleteTextView uniqueno=(AutoCompleteTextView)dialog.findViewById(R.id.uniqueno);
        ImageView searchimgreg =(ImageView)dialog.findViewById(R.id.searchimgreg);
        // Changing the search field clears the typed text; the clear fires onTextChanged, so the
        // suggestions are rebuilt for the new field.
        spin_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                uniqueno.setText("");
                uniqueno.setInputType(InputType.TYPE_CLASS_TEXT);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Each keystroke re-queries the database through getItem1Reg, which also replaces
        // tbllastreg with the filtered rows.
        uniqueno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                getItem1Reg(uniqueno, spin_field);
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int start, int before, int count) {            }
            @Override
            public void afterTextChanged(Editable arg0) {            }
        });
        searchimgreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty search box clears the filter, so the else branch reloads the full
                // candidate list.
                if(uniqueno.getText().toString().length()==0){
                    addonforuniquereg = "";
                }
                // With a filter active, tbllastreg already holds the filtered rows from
                // getItem1Reg and is shown as it is.
                if(!addonforuniquereg.equalsIgnoreCase("")){
                    gridlastyrreg.setAdapter(new RegisteredAdapter(ChildRegistrationSchool.this, tbllastreg, LastyrChildCode,dialog));
                }else {
                    String sql="\n" +
                            "select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                            ",MotherName [Mother Name] , " +
                            "Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                            "[Age],case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end as [Child Unique ID]\n" +
                            "FROM tblChildRegistration where VillageCode='" + global.getsGlobalVillage() + "' and UniqueChildRCode not in(select LastyrChildCode from tblChildRegistrationSchool where LastyrChildCode!='"+LastyrChildCode+"') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end)";
                    tbllastreg= dataProvider.getDynamicVal(sql);
                    gridlastyrreg.setAdapter(new RegisteredAdapter(ChildRegistrationSchool.this, tbllastreg, LastyrChildCode,dialog));
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uniqueno.setText("");
                // Closing with no link while candidates exist redraws the grid and shows the
                // required-registration alert instead of dismissing.
                if(LastyrChildCode.equals("") && tbllastreg.size()>0){
                    gridlastyrreg.setAdapter(new RegisteredAdapter(ChildRegistrationSchool.this, tbllastreg, LastyrChildCode,dialog));
                    Validate.CustomAlertSaveIntent(ChildRegistrationSchool.this, getString(R.string.currentyearreg));
                }else{
                    dialog.dismiss();
                }
            }
        });
        // Search field 1 filters on child name and field 2 on father name, matching the positions
        // getItem1Reg checks.
        fillsearchSpinner(spin_field, new String[]{"Select","बच्चे का नाम","पिता का नाम"});
        gridlastyrreg.setAdapter(new RegisteredAdapter(ChildRegistrationSchool.this, tbllastreg, LastyrChildCode,dialog));
        dialog.show();
    }

    /**
     * Builds a LIKE filter on the chosen field, runs the candidate query with it, stores the rows
     * in tbllastreg and feeds the matching names to the box's suggestions. Example: field 1 with
     * text "ra" adds "and ChildName like '%ra%'".
     */
    public void getItem1Reg(AutoCompleteTextView edit, Spinner spinofsearch) {

        String a = "";
        if (edit.getText().toString().length() > 0 && edit.getText().toString() != null) {
            a = edit.getText().toString();
        }
        int id = spinofsearch.getSelectedItemPosition();

        // escape quotes so the typed text stays inside the SQL literal
        String escaped = a.replace("'", "''");
        if (id == 1 && a != "" && a.length() > 0) {
            addonforuniquereg = "and ChildName like '%" + escaped + "%' ";
        }
        else if (id == 2 && a != "" && a.length() > 0) {
            addonforuniquereg = "and FatherName like '%" + escaped + "%' ";
        }
        else {
            addonforuniquereg = "";
        }
        String sql="\n" +
                "select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                ",MotherName [Mother Name] , " +
                "Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                "[Age],case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end as [Child Unique ID]\n" +
                "FROM tblChildRegistration where VillageCode='" + global.getsGlobalVillage() + "' and UniqueChildRCode not in(select LastyrChildCode from tblChildRegistrationSchool where LastyrChildCode!='"+LastyrChildCode+"') " + addonforuniquereg
                + " group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueChildRCode)>4 then OldUniqueChildRCode  else UniqueChildRCode end)";

        tbllastreg= dataProvider.getDynamicVal(sql);
        // With no field chosen the suggestion array is empty, so nothing is suggested even though
        // tbllastreg still gets the unfiltered rows.
        String[] countries = new String[(id == 1 || id == 2) ? tbllastreg.size() : 0];
        for (int i = 0; i < tbllastreg.size(); i++) {
            if (id == 1) {
                countries[i] = tbllastreg.get(i).get("Child Name");
            } else if (id == 2) {
                countries[i] = tbllastreg.get(i).get("Father Name");
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, countries);
        edit.setThreshold(1);//will start working from first character
        edit.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
    }

    public void fillsearchSpinner(Spinner combo, String[] stringArray) {
        try {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, stringArray);
            combo.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public setter for the linked code; it also shows the view button, as the CBL listener does
     * when a link exists.
     */
    public void setLastyrChildCode(String lastyrChildCode) {
        LastyrChildCode = lastyrChildCode;
        idbtnviewreg.setVisibility(View.VISIBLE);
    }
}
