/*
 * Shows a grid of door-to-door records for the session's school date and village, and lets the
 * user mark a school activity with one of two contact statuses through a radio group. Session
 * values come from the shared Global application object: the school date, village, activity update
 * ID, user and language. Every read and write goes through DataProvider. onCreate applies the
 * locale before inflating the layout, loads any stored activity row to preset the radios, then
 * uses today's date to decide whether saving stays available before filling the grid. Dialog
 * helpers confirm saves, contacts and leaving, and some of them finish this activity and start
 * either a fresh copy of it or School_new.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenmevia.adapter.School_Contact_Adapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.tblActivityUpdate_School;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class School_Contactgrid extends Activity {
    Spinner spin_field;
    RadioButton radiocontacttb, radiocontactfc;
    RadioGroup radiocontact;
    Button btnsave, btn_close;
    GridView contact_detailgrid;
    DataProvider dataprovider;
    TimePicker time;
    EditText tv_cname;
    Dialog timepic;
    DatePicker datetext;
    Dialog datepic;
    String sgrlname = "";
    /**
     * Last non-empty text typed into the unique-code box. showGrid only overwrites it when the box
     * has text, so clearing the box keeps the previous search key.
     */
    String suniqueno = "";
    TextView tVTitleBarName;
    ImageView btn_search;
    /**
     * Rows behind the most recently filled spinner; both fillCombo overloads replace it. After the
     * first overload, lookup index i sits at spinner position i + 1 because of the prompt entry.
     */
    public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
    /**
     * Grid rows. showGrid and contact both overwrite this with fresh query results.
     */
    public ArrayList<Tbl_DTD> d2d = new ArrayList<Tbl_DTD>();
    /**
     * Rows behind the autocomplete suggestions, rebuilt on every text change by getItem1.
     */
    public ArrayList<Tbl_DTD> d2d2 = new ArrayList<Tbl_DTD>();
    public ArrayList<Tbl_DTD> d2dfill = new ArrayList<Tbl_DTD>();
    /**
     * Stored activity-update rows for the current update ID and village. Only element 0 is read,
     * for its status flags and creation date.
     */
    public ArrayList<tblActivityUpdate_School> schoolactivity = new ArrayList<tblActivityUpdate_School>();
    Global global;
    ArrayAdapter<String> adapter;
    AutoCompleteTextView uniqueno;
    Locale myLocale;
    /**
     * Set to 1 after saveGRIDData inserts a new activity row, so a later save in this instance
     * takes the update branch even if the stored ID string is empty.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before the layout is inflated so the views and the title text
        // resolve strings in the chosen language.
        changeLang();
        // A custom title feature has to be requested before setContentView; setFeatureInt then
        // installs R.layout.title, whose tVTitleBarName is looked up next.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.contact_girldetail);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
        spin_field = (Spinner) findViewById(R.id.spin_field);
        contact_detailgrid = (GridView) findViewById(R.id.contact_detailgrid);
        tVTitleBarName.setVisibility(View.VISIBLE);
        tVTitleBarName.setText(getResources().getString(R.string.add));
        uniqueno = (AutoCompleteTextView) findViewById(R.id.uniqueno);
        dataprovider = new DataProvider(this);
        global = (Global) getApplication();
        btnsave = (Button) findViewById(R.id.btnsignin);
        radiocontact = (RadioGroup) findViewById(R.id.radiocontact);
        radiocontacttb = (RadioButton) findViewById(R.id.radiocontacttb);
        radiocontactfc = (RadioButton) findViewById(R.id.radiocontactfc);
        btn_close = (Button) findViewById(R.id.btn_close);
        btn_search = (ImageView) findViewById(R.id.searchimgreg);
        // Today's date, formatted as day-month-year with dashes, is kept in dateStrings. Later
        // comparisons and saves use that field as the current date.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfd = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateTimeString = sdfd.format(calendar.getTime());
        dateStrings = currentDateTimeString;
        String currentdate = global.getsGlobalSchoolDate();
        // This is a plain string comparison, so it only matches when the global school date uses
        // the same dd-MM-yyyy form. If the school date is not today, the second option is hidden
        // and the first is preselected.
        if (currentDateTimeString.compareTo(currentdate) == 0) {


        } else {
            radiocontactfc.setEnabled(false);
            radiocontactfc.setVisibility(View.GONE);
            radiocontacttb.setChecked(true);
        }
        // The search icon reruns showGrid with whatever is in the unique-code box and the spinner.
        btn_search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showGrid();


            }
        });

        // The spinner's first entry is a fixed prompt, so position 0 means nothing has been
        // chosen.
        fillCombo("Sea", spin_field);
        // Save only shows a success dialog; pressing its OK button leaves for School_new.
        btnsave.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View arg0) {
                CustomAlertSave2(getResources().getString(R.string.savesuccessfully));


            }
        });
        // Each keystroke reruns the search and replaces the autocomplete adapter with fresh
        // suggestions.
        uniqueno.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getItem1(s.toString());

            }
        });
        btn_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                CustomLeaveDialog();

            }
        });
        // Save stays visible only when the global hide flag equals 1; any other value hides it for
        // the whole visit.
        if (global.getId2dhide() == 1) {

        } else {
            btnsave.setVisibility(View.GONE);
        }
        // Must run before the check below, which reads the first row that this call loads.
        showdataSchoolActivity();


        // If the stored activity was created on a day other than today, the radios are locked and
        // save is hidden. An empty list leaves the state set above unchanged.
        if (schoolactivity.size() != 0) {
            String currenttime = dateStrings;
            String Prevtime = String.valueOf(schoolactivity.get(0).getCreatedOn());
            if (String.valueOf(currenttime).equalsIgnoreCase(Prevtime)) {
                radiocontacttb.setClickable(true);
                radiocontactfc.setClickable(true);

            } else {
                btnsave.setVisibility(View.GONE);
                radiocontacttb.setClickable(false);
                radiocontactfc.setClickable(false);
            }
        }
        // The grid is filled last so it can pass the stored row's creation date to the adapter.
        showGrid();


    }

    /**
     * Returns 1 when either radio is checked and 2 otherwise; code 2 is the value showAlert(int)
     * turns into the selection message.
     */
    public int checkValidation() {

        if (radiocontactfc.isChecked() || radiocontacttb.isChecked()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Plain message dialog with one OK button that only dismisses it; tapping outside also closes
     * it.
     */
    public void CustomAlert(String string) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_ok, null, false);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        // The background is fully transparent, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txt_alert_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);

        txt_alert_message.setText(string);

        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same 1 and 2 result codes as checkValidation, so either can feed showAlertcontact
     * or showAlert(int).
     */
    public int checkValidationcontact() {
        if (radiocontacttb.isChecked() || radiocontactfc.isChecked()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only code 2 produces a message; any other code shows nothing.
     */
    public void showAlertcontact(int id) {
        if (id == 2) {

            CustomAlertRadio(getResources().getString(
                    R.string.selfcortb));
        }

    }

    /**
     * Same OK-only dialog as CustomAlert, built separately for the radio-selection message.
     */
    public void CustomAlertRadio(String string) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_ok, null, false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txt_alert_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);

        txt_alert_message.setText(string);

        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reloads schoolactivity and presets the radios from the first row's flags. The TB check runs
     * second, so when both flags are 1 the TB option ends up checked and FC is cleared.
     */
    public void showdataSchoolActivity() {
        schoolactivity = dataprovider.gettblActivityUpdate_School(global.getSchoolActivityUpdateID(), global.getsGlobalVillage());

        if (schoolactivity != null && schoolactivity.size() > 0) {
            // The FC flag also makes the FC option visible again. This undoes the hiding that
            // onCreate does when the school date is not today, because onCreate calls this method
            // after that check.
            if (schoolactivity.get(0).getStatusUpdate_FC() == 1) {
                radiocontactfc.setChecked(true);
                radiocontactfc.setVisibility(View.VISIBLE);
                radiocontacttb.setChecked(false);
            }
            if (schoolactivity.get(0).getStatusUpdate_TB() == 1) {
                radiocontacttb.setChecked(true);
                radiocontactfc.setChecked(false);
            }
        }
    }

    /**
     * Maps a spinner position to a lookup code by reloading the filtered lookup list and taking
     * the entry at the same index. It returns 0 when the index is past the end: position 3 against
     * a three-row list gives 0.
     */
    public int returnID(String lookuptype, int selectionIndex,
                        String code, int levelNo, String levelCode, String Date) {
        int id = 0;
        ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
        lookup = dataprovider.getTbl_mstLookup2(lookuptype,
                global.getiGlobalLangID(), code, levelNo, levelCode, Date);
        for (int i = 0; i < lookup.size(); i++) {
            if (selectionIndex == i) {
                id = lookup.get(i).getLookupCode();
                break;
            }
        }
        return id;
    }

    /**
     * Today's date string, set once in onCreate and reused as the current date in saves and date
     * comparisons.
     */
    String dateStrings = "";
    public int showAlert() {
        return 0;
    }
    /**
     * Saves a status for one unique code, then writes the school activity row. The checked radio
     * sets tbstatus and fcstatus and a code sid1: 1 for TB, 2 for FC, 0 for neither. After
     * updateStatus it either updates the existing activity row or inserts a new one under a fresh
     * ID.
     */
    public void saveGRIDData( Spinner spin_field,
                              String lookupDate, String uniqueno, int memberCount,
                              TextView contact) {
        int validation = checkValidation();
        if (validation == 1) {
            int sid = 0;
            // The unique code goes in as the lookup code, memberCount as the level number and
            // today's date as the level code, so the resolved status depends on all three.
            sid = returnID("STA", spin_field.getSelectedItemPosition(),
                    uniqueno, memberCount, dateStrings, lookupDate);
            int tbstatus = 0;
            int fcstatus = 0;
            int sid1 = 0;
            int rbSelectedId = radiocontact.getCheckedRadioButtonId();
            if (rbSelectedId == radiocontacttb.getId()) {
                tbstatus = 1;
                fcstatus = 0;
                sid1 = 1;
            } else if (rbSelectedId == radiocontactfc.getId()) {
                tbstatus = 0;
                fcstatus = 1;
                sid1 = 2;
            } else {
                tbstatus = 0;
                fcstatus = 0;
                sid1 = 0;
            }


            // Only status 2 carries a count. A label reading 4 gives 5, and a label of 0 or less
            // gives 1; every other status passes 0 instead.
            if (sid == 2) {
                int mcount = 0;
                if (Integer.valueOf(contact.getText().toString()) > 0
                        && String.valueOf(
                        contact.getText().toString()
                                .trim()).length() > 0) {
                    mcount = Integer.valueOf(contact
                            .getText().toString()) + 1;
                } else {
                    mcount = 1;
                }
                // String values are quoted by sqlEscapeString, while sid is an int and goes in
                // bare. The session date passes through Validate.dayndateConverter before it is
                // compared with ActivityDate.
                String qurey = "Select count(*) from tblDTDMobileActivity2018 where UniqueCode=" + DatabaseUtils.sqlEscapeString(uniqueno)
                        + " and ActivityStatus=" + sid + " and ActivityDate="
                        + DatabaseUtils.sqlEscapeString(Validate.dayndateConverter(global.getsGlobalSchoolDate()));
                // Two counts for this code on the session date, one limited to this status and one
                // over all statuses, are both handed to updateStatus.
                int rcount = dataprovider.getMaxRecord(qurey);
                String qureyrecord = "Select count(*) from tblDTDMobileActivity2018 where UniqueCode=" + DatabaseUtils.sqlEscapeString(uniqueno)
                        + " and ActivityDate="
                        + DatabaseUtils.sqlEscapeString(Validate.dayndateConverter(global.getsGlobalSchoolDate()));
                int rcountdate = dataprovider.getMaxRecord(qureyrecord);
                dataprovider.updateStatus(uniqueno, sid, global.getsGlobalSchoolDate(), sid1, dateStrings, memberCount,
                        mcount, rcount, rcountdate, Validate.getdateCurrent(), Validate.random(), "", "", "", 2);


            } else {
                String qurey = "Select count(*) from tblDTDMobileActivity2018 where UniqueCode=" + DatabaseUtils.sqlEscapeString(uniqueno)
                        + " and ActivityStatus=" + sid + " and ActivityDate="
                        + DatabaseUtils.sqlEscapeString(Validate.dayndateConverter(global.getsGlobalSchoolDate()));
                int rcount = dataprovider.getMaxRecord(qurey);
                String qureyrecord = "Select count(*) from tblDTDMobileActivity2018 where UniqueCode=" + DatabaseUtils.sqlEscapeString(uniqueno)
                        + " and ActivityDate="
                        + DatabaseUtils.sqlEscapeString(Validate.dayndateConverter(global.getsGlobalSchoolDate()));
                int rcountdate = dataprovider.getMaxRecord(qureyrecord);
                dataprovider.updateStatus(uniqueno, sid, global.getsGlobalSchoolDate(), sid1, dateStrings, memberCount, 0,
                        rcount, rcountdate, Validate.getdateCurrent(), Validate.random(), "", "", "", 2);
            }
            // The session's D2D date becomes the school date and IsNewRecord becomes 1, and
            // showGrid passes both to getTbl_DTDshow on the next load.
            String globald2dDate = global.getsGlobalSchoolDate();
            global.setsGlobalD2D(globald2dDate);
            global.setIsNewRecord(1);
            String getnextuniqueid = "1";
            // A non-empty stored ID, or an insert already done in this instance, means the
            // activity row exists, so it is updated rather than inserted again.
            if (global.getSchoolActivityUpdateID() != null && (global.getSchoolActivityUpdateID().length() != 0 || flag != 0)) {
                getnextuniqueid = global.getSchoolActivityUpdateID();
                dataprovider.getSchoolUpdateContactScreen(getnextuniqueid, tbstatus, fcstatus, global.getsGlobalVillage(), global.getSglobalUser(), global.getsGlobalSchoolDate(), dateStrings, global.getsGlobalSchool());


            } else {
                // The new random ID is stored globally before the insert so that later saves and
                // reloads find the same row.
                getnextuniqueid = Validate.random();
                global.setSchoolActivityUpdateID(getnextuniqueid);
                dataprovider.getSchoolContactScreenInsert(getnextuniqueid, tbstatus, fcstatus, global.getsGlobalVillage(), global.getSglobalUser(), global.getsGlobalSchoolDate(), dateStrings, global.getsGlobalSchool());
                flag = 1;
            }
            // The success dialog relaunches this activity, so the screen reloads from stored data.
            // The flag set next is left in Global for other screens.
            CustomAlertSave(getResources().getString(R.string.savesuccessfully));
            global.setFlagtbscl(1);

        } else {
            showAlert(validation);
        }
    }

    /**
     * Loads grid rows for the session date, D2D date and village. The query flag is 1 only when
     * the code box has text and the spinner is past its prompt, and 2 otherwise; sid is the raw
     * spinner position.
     */
    public void showGrid() {
        if (!uniqueno.getText().toString().equals("") && uniqueno.getText().toString() != null) {
            suniqueno = uniqueno.getText().toString();
        }
        int sid = spin_field.getSelectedItemPosition();
        int flag = 0;
        // For example, typed text with the spinner still on Select gives flag 2, and so does a
        // chosen status with an empty box.
        if (!uniqueno.getText().toString().equals("") && uniqueno.getText().toString() != null
                && spin_field.getSelectedItemPosition() > 0 && !uniqueno.getText().toString().equals("") && uniqueno.getText().toString() != null) {
            flag = 1;
        } else {
            flag = 2;
        }
        d2d = dataprovider.getTbl_DTDshow(
                global.getsGlobalSchoolDate(),
                global.getsGlobalD2D(),
                global.getsGlobalVillage(),
                global.getIsNewRecord(), suniqueno, flag, sid);


        // The adapter is only replaced when rows came back, so an empty result leaves the previous
        // rows on screen.
        if (d2d != null && d2d != null && d2d.size() > 0 && d2d != null) {


            String currenttime = dateStrings;
            String Prevtime = "";
            if (schoolactivity.size() != 0) {
                Prevtime = String.valueOf(schoolactivity.get(0).getCreatedOn());
            }
            // The adapter receives today's date and the stored activity's creation date, which
            // stays empty when no activity row was loaded.
            School_Contact_Adapter adapter = new School_Contact_Adapter(
                    School_Contactgrid.this, d2d, currenttime, Prevtime);

            contact_detailgrid.setAdapter(adapter);
        }
        // With no rows there is nothing to save, so the save button is hidden.
        if (d2d != null && d2d.size() != 0) {

        } else {
            btnsave.setVisibility(Button.GONE);

        }
    }

    /**
     * Fills a spinner from the lookup table for the current language, with a leading Select
     * prompt: lookups A and B become Select, A, B.
     */
    public void fillCombo(String lookuptype, Spinner dropdown) {
        lookup = dataprovider.getTbl_mstLookup(lookuptype,
                global.getiGlobalLangID());
        int size = lookup.size();
        String field[];
        if (lookup != null) {
            field = new String[size + 1];
            field[0] = "Select";
            for (int i = 0; i < lookup.size(); i++) {
                field[i + 1] = lookup.get(i).getDescription();
            }
        } else {
            field = new String[0];
        }
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_checked, field);
        dropdown.setAdapter(adapter);
    }

    /**
     * Asks for confirmation; Yes records a contact dated today in dd-MM-yyyy form and then closes,
     * while No only closes.
     */
    public void CustomAlertEdit(final String uniquechildcode, final String reasonforcontact ) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_layout, null, false);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txt_alert_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);

        txt_alert_message.setText("Are you sure you want to contact?");

        final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

        btn_yes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String date = new SimpleDateFormat("dd-MM-yyyy")
                        .format(new java.util.Date());

                contact(uniquechildcode, date, reasonforcontact);
                dialog.dismiss();

            }
        });

        final Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Appends the new date to the record's stored contact dates, saves them with the current user,
     * updates the record's date and refreshes the grid.
     */
    public void contact(String uniqueno, String date, String reason) {

        d2d = dataprovider.getTbl_DTDtocontact(
                uniqueno);

        // Append today's date to the list of previous contact dates
        String dtcontact = "";
        // A stored value "x" plus new date d becomes "x,d", and a null or empty stored value gives
        // just d. When no record is found, dtcontact stays empty and is still written.
        if (d2d != null && d2d.size() > 0) {
            if (d2d.get(0).getContacton() != null
                    && d2d.get(0).getContacton()
                    .length() > 0) {
                dtcontact = d2d.get(0)
                         .getContacton()+ "," + date;
            } else {
                dtcontact = date;
            }
        }
        dataprovider.Studentcontact(uniqueno,
                dtcontact, global.getSuser());
        dataprovider.dtdupdatedt(uniqueno, date);

        // Reloads the grid, which also replaces d2d, overwritten above by the single-record query.
        showGrid();

    }

    /**
     * Same as the other overload, but with filter arguments and no prompt entry. Spinner position
     * then equals lookup index, which matches what returnID assumes when it repeats this query.
     */
    public void fillCombo(String lookuptype, Spinner dropdown, String code,
                          int levelno, String levelCode, String Date) {
        lookup = dataprovider.getTbl_mstLookup2(lookuptype,
                global.getiGlobalLangID(), code, levelno, levelCode, Date);
        int size = lookup.size();
        String field[];
        if (lookup != null) {
            field = new String[size];
            for (int i = 0; i < lookup.size(); i++) {
                field[i] = lookup.get(i).getDescription();
            }
        } else {
            field = new String[0];
        }
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, field);
        dropdown.setAdapter(adapter);
    }

    /**
     * An empty language code keeps the current locale. Otherwise the code becomes the process
     * default locale and is pushed into the base context's resources, so strings loaded afterwards
     * use it.
     */
    public void changeLang() {
        Global obj_global = (Global) getApplication();
        String lang_code = obj_global.getsGlobalCHangeLangString();
        if (lang_code.equalsIgnoreCase("")) {

        } else {
            myLocale = new Locale(lang_code);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * OK dialog whose button finishes this screen and starts a new copy of it, so onCreate
     * rebuilds the radios and grid from stored data.
     */
    public void CustomAlertSave(String string) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txt_alert_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);

        txt_alert_message.setText(string);

        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(School_Contactgrid.this, School_Contactgrid.class);
                finish();
                startActivity(in);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * OK dialog whose button finishes this screen and opens School_new.
     */
    public void CustomAlertSave2(String string) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txt_alert_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);

        txt_alert_message.setText(string);

        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(School_Contactgrid.this, School_new.class);
                finish();
                startActivity(in);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Queries matching records using the box's current text and the changed text, which are the
     * same string when called from onTextChanged. It offers their child names as suggestions, and
     * a threshold of 1 shows them after one typed character.
     */
    public void getItem1(String strng) {
        d2d2 = dataprovider.getTbl_DTDSearch(uniqueno.getText().toString(), strng);
        String[] PLANETS = new String[d2d2.size()];

        for (int i = 0; i < d2d2.size(); i++) {
            PLANETS[i] = d2d2.get(i).getChildName();
        }
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_item, PLANETS);

        uniqueno.setThreshold(1);
        uniqueno.setAdapter(adapter1);

    }

    /**
     * Code 2 shows the select-an-option message and code 3 the status-update message; any other
     * code shows nothing.
     */
    public void showAlert(int id) {
        if (id == 2) {

            CustomAlert(getResources().getString(
                    R.string.selfcortb));
        } else if (id == 3) {
            CustomAlert(getResources().getString(
                    R.string.statusupdate));
        }

    }

    /**
     * Asks before leaving; Yes finishes this screen and opens School_new. Apart from save, this is
     * the way out, because back presses are ignored.
     */
    public void CustomLeaveDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_layout, null, false);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txt_alert_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);

        txt_alert_message.setText(getResources().getString(R.string.leave));

        final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

        btn_yes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(School_Contactgrid.this, School_new.class);
                finish();
                startActivity(in);

                dialog.dismiss();

            }
        });

        final Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
