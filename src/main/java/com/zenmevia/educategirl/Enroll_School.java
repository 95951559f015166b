/*
 * Lets the user pick a village, one of its schools and an enrolment status, then lists the
 * matching children as "child / father" lines in a grid. The villages load at start and the status
 * options come from lookup group "ES". Picking a village reloads the school spinner from
 * DataProvider. Search reads all three spinners and, depending on the status code, pulls either
 * the school's enrolment records or the village's D2D records, with an alert when nothing is
 * found.
 */
package com.zenmevia.educategirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_mstLookup;
import com.zenmevia.object.mst5Village;
import com.zenmevia.object.tblEnrolment;

import java.util.ArrayList;

public class Enroll_School extends Activity {

    Button btn_search;
    ArrayAdapter<String> adapter;
    Spinner spin_schname, spin_enstatus, spin_villages;
    GridView griddetails;
    TextView tVTitleBarName;
    Global g;
    DataProvider dataprovider;
    /**
     * These lists back their spinners, and each spinner shows "Select" first, so spinner position
     * p means list index p-1.
     */
    public ArrayList<TBl_MstSchool> school = new ArrayList<TBl_MstSchool>();
    public ArrayList<Tbl_mstLookup> lookup = new ArrayList<Tbl_mstLookup>();
    public ArrayList<mst5Village> village = new ArrayList<mst5Village>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.enroll_school);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);
        tVTitleBarName.setVisibility(View.VISIBLE);
        tVTitleBarName.setText(getResources().getString(R.string.enrollscl));

        dataprovider = new DataProvider(this);
        g = (Global) this.getApplication();

        btn_search = (Button) findViewById(R.id.btn_search);

        spin_schname = (Spinner) findViewById(R.id.schname);
        spin_enstatus = (Spinner) findViewById(R.id.enstatus);
        spin_villages = (Spinner) findViewById(R.id.villages);
        griddetails = (GridView) findViewById(R.id.griddetails);

        spin_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The picked village's schools; "Select" leaves none.
                school = position > 0 ? dataprovider.getTBl_MstSchool(village.get(position - 1).getVillageCode(), g.getiGlobalLangID()) : new ArrayList<TBl_MstSchool>();
                // Rebuilding the school spinner puts it back at "Select", so a school chosen for
                // an earlier village is dropped.
                fillSchool();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {// Search Button
            @Override
            public void onClick(View arg0) {
                fillgridScr();
            }
        });

        // This is the only call that fills lookup, and fillgridScr later reads it to turn the
        // chosen status position into a lookup code.
        fillCombo("ES", spin_enstatus);
        fillVillage();
    }



    public void fillSchool() {

        int shldnrndata = 0;
        shldnrndata = school.size();
        if (school != null) {
            String Schdata[] = new String[shldnrndata + 1];
            Schdata[0] = "Select";
            for (int i = 0; i < school.size(); i++) {
                Schdata[i + 1] = school.get(i).getName();

            }
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, Schdata);
            spin_schname.setAdapter(adapter);
        }
    }


    /**
     * Accepts any lookup group name; this screen passes only "ES".
     */
    public void fillCombo(String name, Spinner spin) {
        int denyFillingdata = 0;
        lookup = dataprovider.getTbl_mstLookup(name, g.getiGlobalLangID());
        denyFillingdata = lookup.size();
        if (lookup != null) {
            String Gratedata[] = new String[denyFillingdata + 1];
            Gratedata[0] = "Select";
            for (int i = 0; i < lookup.size(); i++) {
                Gratedata[i + 1] = lookup.get(i).getDescription();
            }
            adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_checked, Gratedata);
            spin.setAdapter(adapter);
        }
    }

    public void fillVillage() {

        village = dataprovider.getmst5Villagecommob();
        int shldnrndata = 0;
        shldnrndata = village.size();
        if (village != null) {
            String Schdata[] = new String[shldnrndata + 1];
            Schdata[0] = "Select";

            for (int i = 0; i < village.size(); i++) {
                Schdata[i + 1] = village.get(i).getVillageName();

            }
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, Schdata);
            spin_villages.setAdapter(adapter);
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent in = new Intent(this, Dashboard.class);
        finish();
        startActivity(in);
    }

    /**
     * Lists the picked school's children with the picked status: "Enrolled" (ES 1) reads the
     * school's enrolment, "Not enrolled" (ES 2) the village's D2D girls not enrolled for it.
     */
    public void fillgridScr() {
        ArrayList<String> children = new ArrayList<String>();
        int iSchool = spin_schname.getSelectedItemPosition();
        // The position is turned into the row's own lookup code, so the order of the lookup rows
        // does not matter. For example, rows [code 2, code 1] make position 1 mean code 2.
        // "Select" gives 0, which matches neither branch below.
        int iStatus = spin_enstatus.getSelectedItemPosition() > 0 ? lookup.get(spin_enstatus.getSelectedItemPosition() - 1).getLookupCode() : 0;
        if (iSchool > 0 && iStatus == 1) {
            // Each enrolment record becomes one text row in the form "child / father".
            for (tblEnrolment e : dataprovider.getEnrolmentData("", 2, school.get(iSchool - 1).getSchoolCode())) {
                children.add(e.getChildName() + " / " + e.getFatherName());
            }
        } else if (iSchool > 0 && iStatus == 2) {
            // iSchool > 0 means the school list is not empty. That list is only filled after a
            // village position above 0, and changing the village rebuilds it, so the village index
            // here is never -1.
            for (Tbl_DTD d : dataprovider.getDTDDataAgeWise(village.get(spin_villages.getSelectedItemPosition() - 1).getVillageCode(), 1,
                    school.get(iSchool - 1).getSchoolCode(), "", "", "")) {
                children.add(d.getChildName() + " / " + d.getFathersName());
            }
        }
        // The grid is replaced even when the result is empty, which clears earlier results before
        // the alert appears.
        griddetails.setAdapter(new ArrayAdapter<String>(this, R.layout.enroll_school_row, children));
        if (children.size() == 0) {
            Validate.CustomAlertSaveIntent(this, getResources().getString(R.string.norecordfound));
        }
    }
}
