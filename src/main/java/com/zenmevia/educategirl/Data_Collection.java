/*
 * Shows a screen where the user picks a financial year, a subject, a level and a school, then
 * lists that school's CLT activity records in a grid. onCreate derives today's date and
 * financial-year label, resets the subject and level held in Global to 0, and fills the four
 * spinners. The subject and level spinners write their positions into Global. A school selection
 * first runs checkValidation, then resolves the school code and loads the grid through
 * DataProvider and Data_Collection_Adapter. Leaving by back clears the Global selections again and
 * reopens Dashboard.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.adapter.Data_Collection_Adapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.tblCLT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Data_Collection extends Activity {
    TextView date;
    Spinner spin_school, spin_year, sch_subject, schdatacl;
    String sschool = "", month = "", year = "", TodayYear = "";
    Dialog datepic;
    DatePicker datetext;
    GridView gridreturn;
    ArrayAdapter<String> adapter;
    Button btnsearch, btnnew;
    String strDate = "";
    public ArrayList<TBl_MstSchool> mtschool = new ArrayList<TBl_MstSchool>();
    public ArrayList<tblCLT> cltactivity = new ArrayList<tblCLT>();
    /**
     * The subject spinner shows "Select" before these entries, so position 1 is English, 2 is
     * Hindi and 3 is Maths, and those positions are what reach Global.
     */
    String Subject[] = {"English", "Hindi", "Maths"};
    /**
     * This array already starts with "Select", so fillCombo adds nothing. A position maps straight
     * to a label, for example position 3 is "Level 2".
     */
    String data[] = {"Select", "Pre Learning", "Level 1", "Level 2", "Level 3", "Level 4", "Level 5"};
    Locale myLocale;
    DataProvider dataprovider;
    Global global;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.data_collection);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        TextView tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
        tVTitleBarName.setText(getResources().getString(R.string.datacoll));

        dataprovider = new DataProvider(this);
        global = (Global) this.getApplication();
        gridreturn = (GridView) findViewById(R.id.griddetails);
        schdatacl = (Spinner) findViewById(R.id.spin_level);
        spin_school = (Spinner) findViewById(R.id.spin_school);
        sch_subject = (Spinner) findViewById(R.id.sch_subject);

        spin_year = (Spinner) findViewById(R.id.spin_year);
        // English is forced here before the date below is formatted, so the SimpleDateFormat
        // created afterwards uses that default locale; "en" is also saved as the stored language.
        myLocale = new Locale("en");
        saveLocale("en");
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics());
        Calendar c = Calendar.getInstance();
        // This produces text like "15-02-2024", so after the split, index 1 is the month "02" and
        // index 2 is the four-digit year "2024".
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        strDate = df.format(c.getTime());
        if (strDate != null && strDate.length() != 0) {
            String[] strsplit = strDate.split("-");
            month = strsplit[1];
            year = strsplit[2];
        }

        // Financial year runs April to March
        if (Integer.valueOf(month) >= 4) {
            // For example, May 2024 (month "05") gives "2024-2025".
            TodayYear = year + "-" + (Integer.valueOf(year) + 1);
        } else if (Integer.valueOf(month) <= 3) {
            // For example, February 2024 gives "2023-2024"; Integer.valueOf reads "02" as 2.
            TodayYear = (Integer.valueOf(year) - 1) + "-" + (year);
        }

        // Both shared values are reset before the spinners are built. A level at position 0 leaves
        // Global untouched, so without this reset a level from an earlier visit would carry over.
        global.setGKP_subject(0);
        global.setDataCollection(0);

        // fillYear reads TodayYear, so it has to run after the calculation above.
        fillYear(spin_year);
        fillComboSubject(sch_subject);
        fillSchool();
        fillCombo(schdatacl);

        schdatacl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each level position from 1 up is stored as it is. Position 0 leaves the
                // stored value as it was.
                if (schdatacl.getSelectedItemPosition() == 1) {
                    global.setDataCollection(1);
                } else if (schdatacl.getSelectedItemPosition() >= 2) {
                    global.setDataCollection(schdatacl.getSelectedItemPosition());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spin_school.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every school selection is checked first. For a chosen school, a missing year,
                // subject or level shows an alert instead of loading the grid.
                int msg = checkValidation();
                if (msg == 1) {
                    if (spin_school.getSelectedItemPosition() > 0) {
                        // Position 0 is "Select", so returnSchoolid looks up list index position
                        // minus one. When the school is still at 0, sschool keeps its previous
                        // value and showGrid runs with that value.
                        sschool = returnSchoolid(spin_school.getSelectedItemPosition());
                    }
                    showGrid();
                } else if (position > 0) {
                    // The alert appears only for a real school choice, so a selection of "Select"
                    // at position 0, such as the spinner's first one, stays silent.
                    showAlert(msg);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        sch_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The stored subject code equals the position: 0 means none, 1 English, 2 Hindi, 3
                // Maths.
                if (sch_subject.getSelectedItemPosition() == 0) {
                    global.setGKP_subject(0);
                } else if (sch_subject.getSelectedItemPosition() == 1) {
                    global.setGKP_subject(1);
                } else if (sch_subject.getSelectedItemPosition() == 2) {
                    global.setGKP_subject(2);
                } else if (sch_subject.getSelectedItemPosition() == 3) {
                    global.setGKP_subject(3);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    /**
     * Loads the schools for the village and language held in Global and lists their names after a
     * leading "Select", so spinner position p corresponds to mtschool index p-1.
     */
    public void fillSchool() {

        int shldnrndata = 0;
        mtschool = dataprovider.getTBl_MstSchool(global.getsGlobalVillage(),global.getiGlobalLangID());
        shldnrndata = mtschool.size();
        if (mtschool != null) {
            String Schdata[] = new String[shldnrndata + 1];
            Schdata[0] = "Select";
            for (int i = 0; i < mtschool.size(); i++) {
                Schdata[i + 1] = mtschool.get(i).getName();

            }
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, Schdata);
            spin_school.setAdapter(adapter);
        }
    }

    /**
     * Fetches the school list again instead of reusing the one fillSchool built. The position
     * therefore matches only while the query returns the same schools in the same order. Position
     * 0 returns "".
     */
    private String returnSchoolid(int sch) {

        mtschool = dataprovider.getTBl_MstSchool(global.getsGlobalVillage(),global.getiGlobalLangID());
        String schid = "";
        String schname = "";
        if (sch > 0) {
            schid = mtschool.get(sch - 1).getSchoolCode();
            schname = mtschool.get(sch - 1).getName();


        }

        return schid;
    }


    /**
     * Checks year, subject and level in that order and returns the code of the first one still at
     * "Select" (2, 3 or 4), or 1 when all are set. The school spinner is not part of this check.
     */
    public int checkValidation() {

        if (spin_year.getSelectedItemPosition() == 0) {
            return 2;
        } else if (sch_subject.getSelectedItemPosition() == 0) {
            return 3;
        } else if (schdatacl.getSelectedItemPosition() == 0) {
            return 4;
        }
        return 1;
    }

    /**
     * Each code from 2 to 4 maps to its own message; any other code, including 1, shows nothing.
     */
    public void showAlert(int value) {

        if (value == 2) {
            CustomAlertAgenda(getResources().getString(R.string.selyr));
        }
        if (value == 3) {
            CustomAlertAgenda(getResources().getString(R.string.selsub));
        }
        if (value == 4) {
            CustomAlertAgenda(getResources().getString(R.string.sellevel));
        }
    }

    /**
     * Builds a dialog with one button from dialog_ok on a transparent window background; tapping
     * OK or touching outside the dialog closes it.
     */
    public void CustomAlertAgenda(String alertmsg) {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.dialog_ok, null, false);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt_alert_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_alert_message.setText(alertmsg);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });
        dialog.show();

    }


    /**
     * Copies data as it is, so its own "Select" entry stays at position 0, which the level
     * listener and checkValidation both treat as no choice.
     */
    public void fillCombo(Spinner spin) {
        int denyFillingdata = 0;
        denyFillingdata = data.length;
        if (data != null) {
            String Gratedata[] = new String[denyFillingdata];
            for (int i = 0; i < data.length; i++) {
                Gratedata[i] = data[i];
            }
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Gratedata);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);

        }
    }

    /**
     * Adds "Select" in front of the subjects, giving four entries for three subjects.
     */
    public void fillComboSubject(Spinner spin) {
        int denyFillingdata = 0;
        denyFillingdata = Subject.length;
        if (Subject != null) {
            denyFillingdata = denyFillingdata + 1;
            String Gratedata[] = new String[denyFillingdata];
            Gratedata[0] = "Select";
            for (int i = 0; i < Subject.length; i++) {
                Gratedata[i + 1] = Subject[i];
            }
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Gratedata);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);

        }
    }

    /**
     * Offers only the current financial year. TodayYear starts as "" and is only ever given
     * strings, so this builds the two-entry list "Select" plus the label.
     */
    public void fillYear(Spinner spin) {
        if (TodayYear != null) {
            String Gratedata1[] = {"Select", TodayYear};
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Gratedata1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);
        }
    }

    /**
     * Stores the language code under "Language" in the private "CommonPrefs" preferences; commit
     * writes it synchronously before returning.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeLang();
    }

    /**
     * An empty string from Global means no change was asked for, so the English locale set in
     * onCreate stays. Any other code is applied to this context's resources and saved.
     */
    public void changeLang() {
        String lang = ((Global) this.getApplication()).getsGlobalCHangeLangString();
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Queries records for sschool and the calendar year parsed in onCreate (for example 2024), not
     * the financial-year label chosen in spin_year. Each row gets a 1-based serial number in a
     * parallel array, so three records give {1, 2, 3}.
     */
    public void showGrid() {
        cltactivity = dataprovider.gettblActivity_CLT(sschool,
                (Integer.valueOf(year)));


        int lcntr = 0;
        int[] getIdFrvlg = null;

        // An empty result leaves lcntr at 0, so the adapter receives a zero-length number array.
        if (cltactivity != null && cltactivity != null) {
            lcntr = cltactivity.size();
        }

        getIdFrvlg = new int[lcntr];


        if (cltactivity != null && cltactivity != null) {
            if (cltactivity.size() > 0) {
                for (int i = 0; i < cltactivity.size(); i++) {
                    getIdFrvlg[i] = i + 1;
                }
            }
        }

        gridreturn.setAdapter(new Data_Collection_Adapter(this, cltactivity,
                getIdFrvlg));

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Both shared selections are cleared so the next screen starts without them, and then
        // Dashboard is opened explicitly.
        global.setGKP_subject(0);
        global.setDataCollection(0);
        Intent in = new Intent(this, Dashboard.class);
        finish();
        startActivity(in);
    }
}
