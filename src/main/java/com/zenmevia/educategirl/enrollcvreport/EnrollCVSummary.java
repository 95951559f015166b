/*
 * Shows a cluster-level dashboard of enrolment and nomination counts from the local SQLite
 * database, with drill-down lists, and can replace the enrolment and verification rows from a SOAP
 * web service. onCreate builds default SQL fragments for age, village and date. Every filter
 * control rewrites those shared string fields and then calls setValues, which reruns each count
 * query. Tapping a count stores a full row query in sqlData, sqldtddata, sqlVlgData or sqlSclData
 * before opening a dialog whose grid and search box append extra conditions to that stored query.
 * The refresh icon leads through Authentication to onSuccess, which starts DownloadEnroll; its
 * progress dialog comes from onCreateDialog through the shared pDialog field.
 */
package com.zenmevia.educategirl.enrollcvreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevia.adapter.SchoolAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Constant;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.object.mst5Village;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that also receives the Authentication callback; onSuccess is where the download begins.
 */
public class EnrollCVSummary extends Activity implements AuthenticationListener {

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog to build the horizontal
     * progress dialog used by DownloadEnroll.
     */
    public static final int progress_bar_type = 0;
    /**
     * Application object cast to Global; it supplies the signed-in user name and device IMEI for
     * the download request and the user for the visit record.
     */
    Global g;
    /**
     * Every count, list and insert on this screen goes through this one DataProvider, created in
     * onCreate.
     */
    DataProvider dataprovider;
    /**
     * Date dialog and its picker are kept in fields because the Set handler created inside
     * pickDate reads datetext after the method has returned.
     */
    Dialog datepic;
    DatePicker datetext;

    LinearLayout llNominationSummary, llCVSummary;
    TextView tabNominationSummary, tabCVSummary;
    Button btn_close;
    /**
     * Villages loaded by fillVillage; a spinner position p above zero maps to village.get(p - 1),
     * because position 0 is the added "All" entry.
     */
    public ArrayList<mst5Village> village = new ArrayList<mst5Village>();

    ArrayAdapter<String> adapter;

    TextView tvTargetNominationOosg,tvenroluniverse, tvTotalNominationOosg, tvNominationReadyOosg,
            tvEnrollmentPendingWithDoc, tvEnrollmentPendingWithoutDoc, tvEnrollmentPendingIncompleteSR,
            tvDistrictBlockPendingMatch, tvNotEnrolledVillage, tvNotEnrolledSchool;

    TextView tvHowManySchoolVerified, tvHowManyGirlsVerified, tvErrorRate, tvRAGStatus, tvGirlsDobErrors,
            tvGirlsEnrollDateError, tvGirlsClassErrors, tvGirlsSRErrors, tvGirlsAbsentInSchool;

    /**
     * Labels double as the stored dates: the Set handlers read their text to run the range check,
     * so a label holding its placeholder or an empty string means that end is unset.
     */
    TextView tvFromDate, tvToDate;
    CheckBox cb5_6, cb7_14;

    /**
     * Arrays parsed from the download response; they sit in fields but are only read inside
     * doInBackground.
     */
    JSONArray Tbl_Enrolment = null;
    JSONArray tblEnrolmentCV = null;

    /**
     * Progress dialog created in onCreateDialog and driven by DownloadEnroll; the Dialog locals
     * named pDialog in other methods shadow this field and never touch it.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Rows behind the open drill-down grid; each show*Grid call replaces its list with a fresh
     * query result before building a new adapter.
     */
    ArrayList<HashMap<String, String>> tblData = new ArrayList<>();
    ArrayList<HashMap<String, String>> tblDataDtd = new ArrayList<>();
    ArrayList<HashMap<String, String>> tblSchool = new ArrayList<>();
    ArrayList<HashMap<String, String>> tblVillage = new ArrayList<>();

    /**
     * Village chooser filled by fillVillage; its selection drives every village filter below.
     */
    Spinner spin_villages;

    /**
     * Search choices for the two child dialogs. The handlers read only the selected index: 1 and 4
     * take numbers, 2 and 3 take text, and 0 applies no search.
     */
    String[] searchItems = new String[]{"Select", "SR नंबर", "नाम", "पिता का नाम", "उम्र"};

    /**
     * Base row queries for the drill-down dialogs, set by the count click handlers just before
     * each dialog opens. The grid helpers append a condition starting with "and" and then an ORDER
     * BY, so each stored query must end inside its WHERE clause with no ORDER BY of its own.
     */
    String sqlData = "", sqlSclData = "", sqlVlgData = "", sqldtddata = "";

    /**
     * Selected search positions for the enrolment and OOSC child dialogs, plus the download result
     * flag that onPostExecute reads; 1 means both arrays were processed to the end.
     */
    int iSearchChildEnrolled = 0, iSearchChildEnrolledDtd = 0, iDownloadEnroll = 0;

    /**
     * SQL fragments shared by all count queries. age is a BETWEEN suffix for the age computed from
     * enrolment date and DOB, agenew bounds the tblOOSC Gender1 column, the village filters differ
     * by table qualifier, and the three create-date filters stay empty until both dates are
     * picked.
     */
    String fromdate = "", todate = "", createdate = "", age = "",
            villagefilter = "", agenew = "", villagefilternew = "", createdatenew = "", villagefilter1 = "", createdateenroll = "";

    /**
     * targetfilter and enrollUniverse are whole SELECT statements switched by the age checkboxes.
     * villfilteruniverse starts with "where" because the universe query has no WHERE clause of its
     * own, and an empty villagefilterCV leaves the verification counts over every tblEnrolmentCV
     * row.
     */
    String targetfilter = "", villagefilterCV = "", clustercode = "", enrollUniverse = "", villfilteruniverse="";
    /**
     * Rows handled so far in DownloadEnroll; divided by the combined row count to give the
     * published percentage.
     */
    double countprogress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView or the window rejects
        // it, and setFeatureInt can attach the title layout only after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_enroll_cvsummary);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        TextView tvHeader = findViewById(R.id.tVTitleBarName);
        ImageView imgRefresh = findViewById(R.id.btnrefresh);
        ImageView imgMenu = findViewById(R.id.btnMENU);

        imgMenu.setVisibility(View.GONE);
        // On this screen the title bar shows the refresh icon and hides the menu icon.
        imgRefresh.setVisibility(View.VISIBLE);

        // Same preferences file that onPostExecute writes after a successful refresh.
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE);

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refresh is offered only when no tblEnrolment row has Is_Edited=0; with any such
                // row present the str_syndata alert is shown instead. DownloadEnroll deletes every
                // enrolment row not created or modified today. dataprovider is assigned further
                // down, but this click cannot arrive before onCreate returns.
                if (Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblEnrolment where Is_Edited=0")) == 0) {
                    downloadEnrolmentDialog();
                } else {
                    Validate.CustomAlertSaveIntent(EnrollCVSummary.this, getResources().getString(R.string.str_syndata));
                }

            }
        });

        tvHeader.setText(getResources().getString(R.string.nomination_and_cv_title));
        // Must exist before initListener and fillVillage run, since fillVillage queries villages
        // and its spinner listener calls setValues.
        dataprovider = new DataProvider(this);
        g = (Global) this.getApplication();

        tabNominationSummary = (TextView) findViewById(R.id.tabNominationSummary);
        tabCVSummary = (TextView) findViewById(R.id.tabCVSummary);
        llNominationSummary = (LinearLayout) findViewById(R.id.llNominationSummary);
        llCVSummary = (LinearLayout) findViewById(R.id.llCVSummary);

        tvTargetNominationOosg = (TextView) findViewById(R.id.tvTargetNominationOosg);
        tvenroluniverse = (TextView) findViewById(R.id.tvenroluniverse);
        tvTotalNominationOosg = (TextView) findViewById(R.id.tvTotalNominationOosg);
        tvNominationReadyOosg = (TextView) findViewById(R.id.tvNominationReadyOosg);
        tvEnrollmentPendingWithDoc = (TextView) findViewById(R.id.tvEnrollmentPendingWithDoc);
        tvEnrollmentPendingWithoutDoc = (TextView) findViewById(R.id.tvEnrollmentPendingWithoutDoc);
        tvEnrollmentPendingIncompleteSR = (TextView) findViewById(R.id.tvEnrollmentPendingIncompleteSR);
        tvDistrictBlockPendingMatch = (TextView) findViewById(R.id.tvDistrictBlockPendingMatch);
        tvNotEnrolledVillage = (TextView) findViewById(R.id.tvNotEnrolledVillage);
        tvNotEnrolledSchool = (TextView) findViewById(R.id.tvNotEnrolledSchool);

        tvHowManySchoolVerified = (TextView) findViewById(R.id.tvHowManySchoolVerified);
        tvHowManyGirlsVerified = (TextView) findViewById(R.id.tvHowManyGirlsVerified);
        tvErrorRate = (TextView) findViewById(R.id.tvErrorRate);
        tvRAGStatus = (TextView) findViewById(R.id.tvRAGStatus);
        tvGirlsDobErrors = (TextView) findViewById(R.id.tvGirlsDobErrors);
        tvGirlsEnrollDateError = (TextView) findViewById(R.id.tvGirlsEnrollDateError);
        tvGirlsClassErrors = (TextView) findViewById(R.id.tvGirlsClassErrors);
        tvGirlsSRErrors = (TextView) findViewById(R.id.tvGirlsSRErrors);
        tvGirlsAbsentInSchool = (TextView) findViewById(R.id.tvGirlsAbsentInSchool);

        tvFromDate = (TextView) findViewById(R.id.tvFromDate);
        tvToDate = (TextView) findViewById(R.id.tvToDate);
        cb5_6 = (CheckBox) findViewById(R.id.cb5_6);
        cb7_14 = (CheckBox) findViewById(R.id.cb7_14);

        spin_villages = (Spinner) findViewById(R.id.spin_villages);
        btn_close = (Button) findViewById(R.id.btn_close);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen before starting EntryScreen; with onBackPressed empty, this
                // button is the way out.
                Intent i = new Intent(EnrollCVSummary.this, EntryScreen.class);
                finish();
                startActivity(i);
            }
        });

        // The nomination tab starts visible and highlighted. The two tab listeners below swap the
        // visibility of the two panels and exchange the orangebgnew and boxbgnew backgrounds
        // between the tabs.
        llNominationSummary.setVisibility(View.VISIBLE);
        tabNominationSummary.setBackgroundDrawable(getDrawable(R.drawable.orangebgnew));

        tabCVSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNominationSummary.setVisibility(View.GONE);
                llCVSummary.setVisibility(View.VISIBLE);
                tabNominationSummary.setBackgroundDrawable(getDrawable(R.drawable.boxbgnew));
                tabCVSummary.setBackgroundDrawable(getDrawable(R.drawable.orangebgnew));
            }
        });

        tabNominationSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCVSummary.setVisibility(View.GONE);
                llNominationSummary.setVisibility(View.VISIBLE);
                tabCVSummary.setBackgroundDrawable(getDrawable(R.drawable.boxbgnew));
                tabNominationSummary.setBackgroundDrawable(getDrawable(R.drawable.orangebgnew));
            }
        });

       // The cluster code is read from the Villagecode column of mstuser and scopes every default
       // village filter to the villages of that cluster in mst5Village.
       clustercode = dataprovider.getRecord("Select Villagecode from mstuser");
        // Defaults equal the state with neither or both age boxes checked: ages 5 to 14, the Apr
        // target column and TotalTargetF.
        age = " between 5 and 14";
        agenew = " and Gender1 >=5 and Gender1<=14";
        // Variants of one cluster filter: villagefilter is unqualified for single-table queries,
        // villfilteruniverse starts with "where", villagefilternew is qualified with tblOOSC for
        // the joined OOSC queries, and villagefilter1 is qualified with tblenrolment.
        villagefilter = " and VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
         villfilteruniverse = " where VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
        villagefilternew = " and tblOOSC.VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
        villagefilter1 = " and tblenrolment.VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
        // Empty means the verification counts use no village condition until a single village is
        // chosen.
        villagefilterCV="";
        targetfilter = "select sum(Apr) from tblAnualPlanDataDetail where RowNo in (150)";
        enrollUniverse = "Select sum(TotalTargetF) from tblContactTarget";

        // fillVillage sets the spinner adapter, and its selection listener calls setValues, which
        // is what first fills the counts; onCreate never calls setValues itself.
        initListener();
        fillVillage();

        Bundle bundle = getIntent().getExtras();
        // When started with Constant.insertData equal to "1", a visit row is saved and a notice
        // shown; flag 2 makes CustomDialog only dismiss.
        if (bundle != null) {
            if (bundle.getString(Constant.insertData).equals("1")) {
                insertRecord();
                CustomDialog("अगर डेटा मैच नहीं कर रहा हो तो कृपया डेटा रिफ्रेश करें", 2);
            }
        }

    }

    /**
     * Wires the date labels, the age checkboxes and each count label. Each count label's handler
     * writes the matching row query into a shared field and then opens the dialog that lists it.
     */
    private void initListener() {
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View view) {
                // Flag 1 marks the from-date picker and 2 the to-date picker; pickDate uses it to
                // choose the range check and the placeholder text.
                pickDate(tvFromDate, 1, getString(R.string.from_date));
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View view) {
                pickDate(tvToDate, 2, getString(R.string.to_date));
            }
        });

        cb7_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checkbox handlers decide from the two boxes together, not from the one
                // clicked. Only 5-6 gives ages 5 to 6 with the Jul target column and Target5and6F;
                // only 7-14 gives 7 to 14 with Aug and Target7and14F; both or neither fall back to
                // 5 to 14 with Apr and TotalTargetF.
                if (cb5_6.isChecked() && !cb7_14.isChecked()) {
                    age = " between 5 and 6";
                    agenew = " and Gender1 >=5 and Gender1<=6";
                    targetfilter = "select sum(Jul) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(Target5and6F) from tblContactTarget";
                } else if (cb7_14.isChecked() && !cb5_6.isChecked()) {
                    age = " between 7 and 14";
                    agenew = " and Gender1 >=7 and Gender1<=14";
                    targetfilter = "select sum(Aug) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(Target7and14F) from tblContactTarget";
                } else if (cb5_6.isChecked() && cb7_14.isChecked()) {
                    age = " between 5 and 14";
                    agenew = " and Gender1 >=5 and Gender1<=14";
                    targetfilter = "select sum(Apr) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(TotalTargetF) from tblContactTarget";
                } else {
                    age = " between 5 and 14";
                    agenew = " and Gender1 >=5 and Gender1<=14";
                    targetfilter = "select sum(Apr) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(TotalTargetF) from tblContactTarget";
                }

                // Reruns every count with the new age fragments; enrollUniverse is read from its
                // field inside setValues.
                setValues(targetfilter);

            }
        });

        cb5_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same four-way choice as the 7-14 box, so whichever box is clicked, age, agenew,
                // targetfilter and enrollUniverse end in the same state for the same pair of
                // ticks.
                if (cb5_6.isChecked() && !cb7_14.isChecked()) {
                    age = " between 5 and 6";
                    agenew = " and Gender1 >=5 and Gender1<=6";
                    targetfilter = "select sum(Jul) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(Target5and6F) from tblContactTarget";
                } else if (cb7_14.isChecked() && !cb5_6.isChecked()) {
                    age = " between 7 and 14";
                    agenew = " and Gender1 >=7 and Gender1<=14";
                    targetfilter = "select sum(Aug) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(Target7and14F) from tblContactTarget";
                } else if (cb5_6.isChecked() && cb7_14.isChecked()) {
                    age = " between 5 and 14";
                    agenew = " and Gender1 >=5 and Gender1<=14";
                    targetfilter = "select sum(Apr) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(TotalTargetF) from tblContactTarget";
                } else {
                    age = " between 5 and 14";
                    agenew = " and Gender1 >=5 and Gender1<=14";
                    targetfilter = "select sum(Apr) from tblAnualPlanDataDetail where RowNo in (150)";
                    enrollUniverse = "Select sum(TotalTargetF) from tblContactTarget";
                }

                setValues(targetfilter);

            }
        });

        tvTotalNominationOosg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same conditions as the total nomination count in setValues, without count(*).
                // The CASE turns enrolmentdate into a session label: a month after 03 of year Y
                // gives Y-(Y+1), months 01 to 03 give (Y-1)-Y, and one fixed session is kept. Age
                // is whole years: Y.0710 minus (Y-10).0801 gives 9.9909, cast to 9.
                sqlData = "select * from tblenrolment where " +
                        "(case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' " +
                        "and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" +
                        " and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0" + villagefilter1 + createdateenroll;
                showAlertChildInfo(getString(R.string.nomination_complete_oosg));
            }
        });

        tvNominationReadyOosg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KD keeps, for each UniqueChildCode, only the tblOOSC row with the latest
                // createdate, so older survey rows of the same child are not listed; the join to
                // tblDTD then requires EnrollStatus=1. If two rows share the latest createdate,
                // both pass the join.
                sqldtddata = "SELECT * from tblOOSC " +
                        "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                        " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                        "and KD.createdate=tblOOSC.createdate " +
                        "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                        "where tblOOSC.DeleteFlag=1 and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2 and tblDTD.EnrollStatus=1" + agenew + villagefilternew + createdatenew;
                showAlertDtdChildInfo(getString(R.string.NominationReadyOosg));
            }
        });

        tvEnrollmentPendingWithDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With-document list: any of the three document flags equal to 1 on the latest
                // row, plus the same readiness, gender, age, village and date conditions as the
                // matching count in setValues.
                sqldtddata = "SELECT * from tblOOSC " +
                        "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                        " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                        "and KD.createdate=tblOOSC.createdate " +
                        "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                        "where tblOOSC.DeleteFlag=1 and (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1)" + agenew + " and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2" + villagefilternew + " and tblDTD.EnrollStatus=1" + createdatenew;
                showAlertDtdChildInfo(getString(R.string.EnrollmentPendingWithDoc));
            }
        });

        tvEnrollmentPendingWithoutDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes latest rows with any document flag equal to 2, then drops every child
                // whose latest row has any flag equal to 1. Example: IsChildSSMID=2 with
                // ChildAadharAvailable=1 passes the first test but is removed by NOT IN, so that
                // child counts under with-document instead. The NOT IN subquery itself has no age,
                // village or date filter.
                sqldtddata = "SELECT * from tblOOSC " +
                        "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                        " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                        "and KD.createdate=tblOOSC.createdate " +
                        "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                        "where tblOOSC.DeleteFlag=1 and (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2)" + agenew + " and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2" + villagefilternew + " and tblDTD.EnrollStatus=1 " +
                        "" +
                        "and tblOOSC.UniqueChildCode not in (SELECT tblOOSC.UniqueChildCode from tblOOSC " +
                        "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                        " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                        "and KD.createdate=tblOOSC.createdate " +
                        "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                        "where tblOOSC.DeleteFlag=1 and (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2 and tblDTD.EnrollStatus=1)" + createdatenew;
                showAlertDtdChildInfo(getString(R.string.EnrollmentPendingWithoutDoc));
            }
        });

        tvEnrollmentPendingIncompleteSR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with IsComplete=2 under the unqualified village and create-date filters,
                // matching the incomplete count in setValues.
                sqlData = "Select * from tblenrolment where DeleteFlag=1 and Gender=2 and IsComplete=2" + villagefilter + createdate;
                showAlertChildInfo(getString(R.string.EnrollmentPendingIncompleteSR));
            }
        });

        tvDistrictBlockPendingMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists rows with IsDoBoFlag=2, or IsDoBoFlag=1 together with EnrolmentMatching=0
                // and IsComplete=1, limited to the chosen age range.
                sqlData = "select * from tblenrolment where DeleteFlag=1 and Gender=2 and " +
                        "((IsDoBoFlag=1 and EnrolmentMatching=0 and IsComplete=1) or IsDoBoFlag=2) and" +
                        " (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" + villagefilter + createdate;
                showAlertChildInfo(getString(R.string.DistrictBlockPendingMatch));

            }
        });

        tvNotEnrolledVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Villages in scope whose code appears in no qualifying enrolment for the session.
                // villagefilter is applied twice, inside the subquery on tblenrolment and outside
                // on mst5village, so both sides stay within the chosen village or cluster. No
                // create-date filter is applied here.
                sqlVlgData = "Select * from mst5village where VillageCode not in" +
                        "(select villagecode from tblenrolment where (case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' " +
                        "and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" +
                        " and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0" + villagefilter + ")"+villagefilter;
                showAlertVillageList(getString(R.string.NotEnrolledVillage));
            }
        });

        tvNotEnrolledSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern against mstSchool, with empty Schoolcode values left out of the
                // subquery. The outer villagefilter refers to VillageCode, so mstSchool must carry
                // that column.
                sqlSclData = "Select * from mstSchool where Schoolcode not in" +
                        "(select Schoolcode from tblenrolment where Schoolcode!='' and (case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' " +
                        "and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" +
                        " and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0" + villagefilter + ")" + villagefilter;

                showAlertSchoolList(getString(R.string.NotEnrolledSchool));
            }
        });
    }

    /**
     * Runs every dashboard query on the calling thread and writes the results into both panels.
     * The parameter shadows the targetfilter field, and every caller passes that field. The
     * nomination part reads the age, village and date fragments; the verification part reads
     * villagefilterCV and villagefilter and no date filter.
     */
    private void setValues(String targetfilter) {

        // The target is fetched as text with getRecord and shown as returned, while every other
        // value here comes from getMaxRecord as an int.
        String sqltargetNomOosg = dataprovider.getRecord(targetfilter);


        // villfilteruniverse begins with "where", supplying the only WHERE clause for the
        // tblContactTarget sum.
        int tvenroluniverse1 = dataprovider.getMaxRecord(enrollUniverse + villfilteruniverse);

        // Identical to the query stored by the total-nomination click handler, so the label and
        // its list agree.
        String sqltotalNomOosg = "select count(*) from tblenrolment where " +
                "(case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' " +
                "and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" +
                " and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0" + villagefilter1 + createdateenroll;

        int totalNominationOosg = dataprovider.getMaxRecord(sqltotalNomOosg);

        // Same latest-row join as the ready-for-school drill-down, counted instead of listed.
        String sqlNominationOosg = "SELECT count(*) from tblOOSC " +
                "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                "and KD.createdate=tblOOSC.createdate " +
                "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                "where tblOOSC.DeleteFlag=1 and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2 and tblDTD.EnrollStatus=1" + agenew + villagefilternew + createdatenew;

        int nominationOosg = dataprovider.getMaxRecord(sqlNominationOosg);

        // With-document count; the drill-down for this label stores the same conditions.
        String sqlDocOosg = "SELECT count(*) from tblOOSC " +
                "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                "and KD.createdate=tblOOSC.createdate " +
                "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                "where tblOOSC.DeleteFlag=1 and (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1)" + agenew + " and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2" + villagefilternew + " and tblDTD.EnrollStatus=1" + createdatenew;

        int docOosg = dataprovider.getMaxRecord(sqlDocOosg);

        // Without-document count. The NOT IN subquery removes any child whose latest row has a
        // document flag of 1, and the with-document count requires such a flag, so the two counts
        // never share a child.
        String sqlWithoutDocOosg = "SELECT count(*) from tblOOSC " +
                "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                "and KD.createdate=tblOOSC.createdate " +
                "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                "where tblOOSC.DeleteFlag=1 and (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2)" + agenew + " and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2" + villagefilternew + " and tblDTD.EnrollStatus=1 " +
                "" +
                "and tblOOSC.UniqueChildCode not in (SELECT tblOOSC.UniqueChildCode from tblOOSC " +
                "inner join (select UniqueChildCode,max(createdate)createdate from tblOOSC " +
                " group by UniqueChildCode) as KD on KD.UniqueChildCode=tblOOSC.UniqueChildCode " +
                "and KD.createdate=tblOOSC.createdate " +
                "inner join tblDTD on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode " +
                "where tblOOSC.DeleteFlag=1 and (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2 and tblDTD.EnrollStatus=1)" + createdatenew;

        int withoutDocOosg = dataprovider.getMaxRecord(sqlWithoutDocOosg);

        // Incomplete and pending-match counts use the unqualified createdate filter, while the
        // OOSC counts use createdatenew and the nomination total uses createdateenroll.
        String sqlincomplete = "Select count(*) from tblenrolment where DeleteFlag=1 and Gender=2 and IsComplete=2" + villagefilter + createdate;
        int incompleteSR = dataprovider.getMaxRecord(sqlincomplete);

        String sqlDistMatch = "select count(*) from tblenrolment where DeleteFlag=1 and Gender=2 and " +
                "((IsDoBoFlag=1 and EnrolmentMatching=0 and IsComplete=1) or IsDoBoFlag=2) and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" + villagefilter + createdate;
        int distMatch = dataprovider.getMaxRecord(sqlDistMatch);


        // The not-enrolled village and school counts use the same double village filter as their
        // drill-down lists, so each label matches the length of its list.
        String sqlVillage = "Select count(*) from mst5village where VillageCode not in" +
                "(select villagecode from tblenrolment where (case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' " +
                "and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" +
                " and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0" + villagefilter + ")" + villagefilter;
        int notEnrolledVillage = dataprovider.getMaxRecord(sqlVillage);

        String sqlSchool = "Select count(*) from mstSchool where Schoolcode not in" +
                "(select Schoolcode from tblenrolment where Schoolcode!='' and (case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' " +
                "and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) " + age + ")" +
                " and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0" + villagefilter + ")" + villagefilter;

        int notEnrolledSchool = dataprovider.getMaxRecord(sqlSchool);

        tvTargetNominationOosg.setText(String.valueOf(sqltargetNomOosg));

        tvenroluniverse.setText(String.valueOf(tvenroluniverse1));

        tvTotalNominationOosg.setText(String.valueOf(totalNominationOosg));

        tvNominationReadyOosg.setText(String.valueOf(nominationOosg));

        tvEnrollmentPendingWithDoc.setText(String.valueOf(docOosg));

        tvEnrollmentPendingWithoutDoc.setText(String.valueOf(withoutDocOosg));

        tvEnrollmentPendingIncompleteSR.setText(String.valueOf(incompleteSR));

        tvDistrictBlockPendingMatch.setText(String.valueOf(distMatch));

        tvNotEnrolledVillage.setText(String.valueOf(notEnrolledVillage));

        tvNotEnrolledSchool.setText(String.valueOf(notEnrolledSchool));

        // villagefilterCV starts with "where", so it can follow the bare table name; when empty,
        // all rows are counted.
        String schoolsql = "select count(distinct SchoolCode) from tblEnrolmentCV" + villagefilterCV;
        int verifiedSchools = dataprovider.getMaxRecord(schoolsql);

        String childsql = "select count(distinct UniqueChildCode) from tblEnrolmentCV" + villagefilterCV;
        int verifiedGirls = dataprovider.getMaxRecord(childsql);

        // This count uses villagefilter, which starts with "and" and follows the risk condition;
        // with "All" chosen it limits to the cluster while the verified counts stay unfiltered.
        String highRiskChildSql = "select count(distinct UniqueChildCode) from tblEnrolmentCV where risk='High Risk'" + villagefilter;
        int highRiskChild = dataprovider.getMaxRecord(highRiskChildSql);

        // Same query as the verified-girls count, so the denominator of the error rate is the
        // number of distinct verified children.
        String errorSql = "select count(distinct UniqueChildCode) from tblEnrolmentCV" + villagefilterCV;
        int errorChild = dataprovider.getMaxRecord(errorSql);

        // Percentage of verified children marked High Risk, rounded to the nearest whole number.
        // Example: 3 of 40 gives 7.5, rounded to 8; 9 of 100 gives 9. The rate stays 0 when no
        // child is verified, so there is no division by zero.
        int errorRate = 0;
        if (errorChild > 0) {
            double rate = (double) highRiskChild / errorChild * 100;
            errorRate = (int) Math.round(rate);
        }

        String ragstatus = "#ffffff";

        // RAG colours: 0 to 8 is green (#008000), above 8 up to 10 amber (#FFBF00), above 10 red
        // (#FF0000). So a rate of 8 stays green and 9 turns amber.
        if (errorRate >= 0 && errorRate <= 8)
            ragstatus = "#008000";
        else if (errorRate > 8 && errorRate <= 10)
            ragstatus = "#FFBF00";
        else if (errorRate > 10)
            ragstatus = "#FF0000";
        else
            ragstatus = "#ffffff";

        String scorecard = String.valueOf(errorRate) + "%";
        // With no verified children the rate would read 0% in green, so the score is blanked and
        // the colour reset to white.
        if (verifiedGirls == 0) {
            scorecard = "";
            ragstatus = "#ffffff";
        }


        // Each error count is the number of distinct children whose correct_* column holds a
        // non-empty value; length(NULL) is NULL in SQLite, so NULL values are not counted either.
        String dobError = "select count(distinct UniqueChildCode) from tblEnrolmentCV where length(correct_dob)>0" + villagefilter;
        int dobErrorCount = dataprovider.getMaxRecord(dobError);

        String enrollmentDateError = "select count(distinct UniqueChildCode) from tblEnrolmentCV where length(correct_doa)>0" + villagefilter;
        int dateErrorCount = dataprovider.getMaxRecord(enrollmentDateError);

        String classError = "select count(distinct UniqueChildCode) from tblEnrolmentCV where length(correct_class)>0" + villagefilter;
        int classErrorCount = dataprovider.getMaxRecord(classError);

        String srError = "select count(distinct UniqueChildCode) from tblEnrolmentCV where length(correct_sr)>0" + villagefilter;
        int srErrorCount = dataprovider.getMaxRecord(srError);

        // Distinct schools with at least one verification marked possible_child_cv='No' for reason
        // 'Not enrolled'; no village filter is added, so this value does not change with the
        // village spinner.
        String notPresentCount = "select count(distinct(SchoolCode)) from tblEnrolmentCV where possible_child_cv='No' and not_possible_child_cv_reason='Not enrolled'";
        int notPresentChildCount = dataprovider.getMaxRecord(notPresentCount);

        tvHowManySchoolVerified.setText(String.valueOf(verifiedSchools));
        tvHowManyGirlsVerified.setText(String.valueOf(verifiedGirls));
        tvErrorRate.setText(scorecard);
        // The score label and the RAG label take the same colour; Color.parseColor accepts the
        // #RRGGBB strings chosen above.
        tvErrorRate.setBackgroundColor(Color.parseColor(ragstatus));
        tvRAGStatus.setBackgroundColor(Color.parseColor(ragstatus));
        tvGirlsDobErrors.setText(String.valueOf(dobErrorCount));
        tvGirlsEnrollDateError.setText(String.valueOf(dateErrorCount));
        tvGirlsClassErrors.setText(String.valueOf(classErrorCount));
        tvGirlsSRErrors.setText(String.valueOf(srErrorCount));
        tvGirlsAbsentInSchool.setText(String.valueOf(notPresentChildCount));
    }

    /**
     * Opens a dialog listing the rows of sqlData, which the caller must set first. The spinner and
     * search icon are wired by searchListener, and the grid starts with the unfiltered list.
     */
    public void showAlertChildInfo(String str) {

        final Dialog pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.child_information_enroll_cv,
                null, false);


        // Back and outside touches are both disabled, so only the close button dismisses the
        // dialog.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setContentView(layout);
        // Removes the default dialog window background, so only what the inflated layout draws is
        // visible.
        pDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = pDialog.findViewById(R.id.tVTitleBarName);

        Button btnclose = (Button) pDialog.findViewById(R.id.btn_close_oosc);

        final GridView gridchild = (GridView) pDialog.findViewById(R.id.gridchild);

        final TextView atvchild = (TextView) pDialog.findViewById(R.id.atv_Childenrolled);

        Spinner spinchild = (Spinner) pDialog.findViewById(R.id.spin_searchChildenrolled);

        ImageView searchimg = (ImageView) pDialog.findViewById(R.id.searchimg_Childenrolled);

        // The spinner offers searchItems; searchListener must be attached before showGrid runs so
        // the grid and handlers share the same GridView.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_checked, searchItems);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinchild.setAdapter(adapter);
        searchListener(spinchild, atvchild, gridchild, searchimg);
        showGrid("", gridchild);

        tv.setText(str);


        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.dismiss();

            }
        });
        pDialog.show();
    }

    /**
     * Search for the enrolment child dialog. The selected spinner index is stored in the
     * iSearchChildEnrolled field, the search icon turns the typed text into one SQL condition for
     * showGrid, and clearing the box restores the full list.
     */
    public void searchListener(Spinner spin_searchChild, final TextView atv_Child, final GridView gridchild, final ImageView imgsearch) {
        spin_searchChild.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View selectedItemView, int position, long id) {
                // Changing the search kind clears the box and reloads the unfiltered grid;
                // positions 1 and 4 switch the keyboard to numbers, the rest to text.
                iSearchChildEnrolled = position;


                atv_Child.setText("");

                showGrid("", gridchild);

                if (position == 1 || position == 4)
                    atv_Child.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    atv_Child.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        imgsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String strquery = "";
                int intquery = 0;
                // Numeric kinds go through Validate.returnintValue; text kinds are upper-cased and
                // each single quote is doubled, so a'b becomes A''B inside the LIKE literal.
                if (iSearchChildEnrolled == 1 || iSearchChildEnrolled == 4) {
                    intquery = Validate.returnintValue(atv_Child.getText()
                            .toString());
                } else {
                    strquery = Validate.returnStringValue(atv_Child.getText()
                            .toString().toUpperCase(Locale.ROOT));
                    // escape quotes so the search text stays inside the SQL literal
                    if (strquery != null)
                        strquery = strquery.replace("'", "''");
                }

                // Index 0 matches no branch, so pressing search with the first entry chosen leaves
                // the grid as it is. Each condition starts with "and" because sqlData already ends
                // inside a WHERE clause. SQLite LIKE ignores ASCII case, so upper-casing does not
                // narrow ASCII matches.
                if (iSearchChildEnrolled == 1)
                    showGrid("and Serial = " + intquery, gridchild);
                else if (iSearchChildEnrolled == 2)
                    showGrid("and ChildName like '%" + strquery + "%'", gridchild);
                else if (iSearchChildEnrolled == 3)
                    showGrid("and FatherName like '%" + strquery + "%'", gridchild);
                else if (iSearchChildEnrolled == 4) {

                    // Age search: with both enrolment and create dates present, age is whole years
                    // from DOB to enrolment; with no enrolment date, from DOB to now. Any other
                    // case yields NULL and the row drops out. Searching 9 keeps a child aged 9.99
                    // years, because the cast truncates.
                    showGrid("and case when length(enrolmentdate)>0 and length(createdate)>0 then (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) =" + intquery + ")" +
                            " when length(enrolmentdate)=0 and length(createdate)>0 then (cast(strftime('%Y.%m%d','now') - strftime('%Y.%m%d', dob) as int) =" + intquery + ") end", gridchild);
                }

            }
        });

        atv_Child.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text restores the full list without pressing search; the
                // setText("") in the spinner handler also arrives here.
                if (s.toString().isEmpty()) {
                    showGrid("", gridchild);
                }

            }
        });


    }

    /**
     * Same flow for the OOSC child dialog, with its own index field iSearchChildEnrolledDtd and
     * showDtdGrid, so the two dialogs do not disturb each other's search kind.
     */
    public void searchListenerDtd(Spinner spin_searchChild, final TextView atv_Child, final GridView gridchild, final ImageView imgsearch) {
        spin_searchChild.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View selectedItemView, int position, long id) {
                iSearchChildEnrolledDtd = position;


                atv_Child.setText("");

                showDtdGrid("", gridchild);

                if (position == 1 || position == 4)
                    atv_Child.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    atv_Child.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        imgsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String strquery = "";
                int intquery = 0;
                if (iSearchChildEnrolledDtd == 1 || iSearchChildEnrolledDtd == 4) {
                    intquery = Validate.returnintValue(atv_Child.getText()
                            .toString());
                } else {
                    strquery = Validate.returnStringValue(atv_Child.getText()
                            .toString().toUpperCase(Locale.ROOT));
                    // escape quotes so the search text stays inside the SQL literal
                    if (strquery != null)
                        strquery = strquery.replace("'", "''");
                }

                // Name search targets tblDTD.ChildName and the father search FathersName; the
                // numeric age option compares Gender1 for equality, the same column agenew bounds.
                if (iSearchChildEnrolledDtd == 1)
                    showDtdGrid("and Serial = " + intquery, gridchild);
                else if (iSearchChildEnrolledDtd == 2)
                    showDtdGrid("and tblDTD.ChildName like '%" + strquery + "%'", gridchild);
                else if (iSearchChildEnrolledDtd == 3)
                    showDtdGrid("and FathersName like '%" + strquery + "%'", gridchild);
                else if (iSearchChildEnrolledDtd == 4) {
                    showDtdGrid("and Gender1 = " + intquery, gridchild);
                }

            }
        });

        atv_Child.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    showDtdGrid("", gridchild);
                }

            }
        });

    }


    /**
     * Appends the optional condition and always orders by ChildName; an empty condition reruns
     * sqlData alone. Each call queries again and sets a new adapter rather than filtering the
     * current one.
     */
    public void showGrid(String query, GridView gridchild) {
        String sql = (query.equals("") ? sqlData + " order by ChildName" : sqlData + " " + query + " order by ChildName");
        tblData = dataprovider.getDynamicVal(sql);
        gridchild.setAdapter(new EnrollCVSummaryChildAdapter(this, tblData));
    }

    /**
     * Same for the OOSC list built on sqldtddata; rows come from the tblOOSC and tblDTD join.
     */
    public void showDtdGrid(String query, GridView gridchild) {
        String sql = (query.equals("") ? sqldtddata + " order by ChildName" : sqldtddata + " " + query + " order by ChildName");
        tblDataDtd = dataprovider.getDynamicVal(sql);
        gridchild.setAdapter(new EnrollCVSummaryDtdChildAdapter(this, tblDataDtd));
    }

    /**
     * School drill-down built on sqlSclData, which the caller must set first; search is by Name,
     * and an empty box restores the full list.
     */
    public void showAlertSchoolList(String str) {

        final Dialog pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.school_list_for_contact_enroll_cv,
                null, false);


        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setContentView(layout);
        pDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = pDialog.findViewById(R.id.tVTitleBarName);

        Button btnclose = (Button) pDialog.findViewById(R.id.btn_close_oosc);
        Button btnsubmit = (Button) pDialog.findViewById(R.id.btn_submit);

        final GridView gridschoollist = (GridView) pDialog.findViewById(R.id.gridSchoolList);

        final AutoCompleteTextView atv_school = (AutoCompleteTextView) pDialog.findViewById(R.id.atv_school);

        ImageView searchimg = (ImageView) pDialog.findViewById(R.id.searchimg_School);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.dismiss();

            }
        });

        showSchoolGrid("", gridschoollist);

        tv.setText(str);


        searchimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The upper-cased, quote-doubled school name is wrapped in % so it matches
                // anywhere in Name.
                String strquery = Validate.returnStringValue(atv_school.getText()
                        .toString().toUpperCase(Locale.ROOT));
                // escape quotes so the search text stays inside the SQL literal
                if (strquery != null)
                    strquery = strquery.replace("'", "''");

                showSchoolGrid("and Name like '%" + strquery + "%'", gridschoollist);

            }
        });

        atv_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    showSchoolGrid("", gridschoollist);
                }

            }
        });
        pDialog.show();
    }

    /**
     * Orders by Name; each search rebuilds the SchoolAdapter from a fresh query.
     */
    private void showSchoolGrid(String query, GridView gridschoollist) {
        String sql = (query.equals("") ? sqlSclData + " order by Name" : sqlSclData + " " + query + " order by Name");
        tblSchool = dataprovider.getDynamicVal(sql);
        gridschoollist.setAdapter(new SchoolAdapter(this, tblSchool));
    }

    /**
     * Village version of the same dialog, built on sqlVlgData and searched by VillageName.
     */
    public void showAlertVillageList(String str) {

        final Dialog pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.village_list_for_contact,
                null, false);


        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setContentView(layout);
        pDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = pDialog.findViewById(R.id.tVTitleBarName);

        Button btnclose = (Button) pDialog.findViewById(R.id.btn_close_oosc);
        Button btnsubmit = (Button) pDialog.findViewById(R.id.btn_submit);

        final GridView gridVillageList = (GridView) pDialog.findViewById(R.id.gridVillageList);

        final AutoCompleteTextView atv_villages = (AutoCompleteTextView) pDialog.findViewById(R.id.atv_villages);

        ImageView searchimg = (ImageView) pDialog.findViewById(R.id.searchimg_Village);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.dismiss();

            }
        });

        showVillageGrid("", gridVillageList);

        tv.setText(str);


        searchimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same escaping as the school search before the text goes into the LIKE literal.
                String strquery = Validate.returnStringValue(atv_villages.getText()
                        .toString().toUpperCase(Locale.ROOT));
                // escape quotes so the search text stays inside the SQL literal
                if (strquery != null)
                    strquery = strquery.replace("'", "''");

                showVillageGrid("and VillageName like '%" + strquery + "%'", gridVillageList);

            }
        });

        atv_villages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    showVillageGrid("", gridVillageList);
                }

            }
        });
        pDialog.show();
    }

    /**
     * Orders by VillageName and rebuilds VillageAdapterEnrollCV from a fresh query.
     */
    private void showVillageGrid(String query, GridView gridvillagelist) {
        String sql = (query.equals("") ? sqlVlgData + " order by VillageName" : sqlVlgData + " " + query + " order by VillageName");
        tblVillage = dataprovider.getDynamicVal(sql);
        gridvillagelist.setAdapter(new VillageAdapterEnrollCV(this, tblVillage));
    }

    /**
     * Shows a date dialog for one end of the range; flag 1 is the from-date and any other value
     * the to-date. Set stores the date in fromdate or todate, rebuilds the three create-date
     * filters once both ends exist, and reruns setValues; Clear empties the filters and recounts.
     */
    @SuppressLint("SimpleDateFormat")
    public void pickDate(final TextView dateplaceholder, final int flag, String heading) {

        // Applies a fresh default Configuration to the base context's resources before the dialog
        // is built.
        Configuration config = new Configuration();
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        datepic = new Dialog(this, R.style.datepicker);
        datepic.setCanceledOnTouchOutside(false);
        datepic.setCancelable(false);
        datepic.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        datepic.setContentView(R.layout.datepickernew);

        Button btnset = datepic.findViewById(R.id.set);
        Button btncancel = datepic.findViewById(R.id.cancle);
        Button btncancel1 = datepic.findViewById(R.id.clear);
        Button textheaderpicker = datepic.findViewById(R.id.tvheading);

        textheaderpicker.setText(heading);
        // Clear drops all three date filters, restores the placeholder label for this end and
        // recounts.
        btncancel1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdate = "";
                createdatenew = "";
                createdateenroll = "";
                if (flag == 1) {
                    dateplaceholder.setText(getString(R.string.from_date));
                } else {
                    dateplaceholder.setText(getString(R.string.to_date));
                }

                datepic.dismiss();
                setValues(targetfilter);
            }
        });

        // Cancel empties the label; the Set handlers treat an empty label like the placeholder, so
        // that end counts as unset in the range check.
        btncancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateplaceholder.setText("");
                datepic.dismiss();
            }
        });

        datetext = datepic.findViewById(R.id.idfordate);
        // Dates after the current moment cannot be picked.
        datetext.setMaxDate(System.currentTimeMillis());

        String dateplaceholder_newtext = "";
        if (dateplaceholder != null)
            dateplaceholder_newtext = dateplaceholder.getText().toString();

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance(Locale.US);
        // Starts the picker at the date already shown in the label. If the label holds the
        // placeholder text, parsing throws, the exception is printed, and the calendar keeps the
        // current date from Calendar.getInstance.
        try {
            if (dateplaceholder != null
                    && dateplaceholder_newtext != ""
                    && dateplaceholder_newtext.length() > 0) {
                cal.setTime(formatter.parse(dateplaceholder_newtext));
            } else {
                cal.setTime(formatter.parse(Validate.getdateCurrent()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);

        datetext.init(mYear, mMonth, mDay, null);

        btnset.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are 0-based, so month_array maps index 2 to "03". Days below
                // 10 get a leading zero: day 5 with month index 2 gives "05-03-" followed by the
                // year, the dd-MM-yyyy form parsed above.
                final String month_array[] = {"01", "02", "03", "04", "05", "06",
                        "07", "08", "09", "10", "11", "12"};

                int int_day = datetext.getDayOfMonth();

                String str_day = String.valueOf(int_day);
                if (int_day == 1 || int_day == 2 || int_day == 3 || int_day == 4
                        || int_day == 5 || int_day == 6 || int_day == 7
                        || int_day == 8 || int_day == 9) {
                    str_day = "0" + String.valueOf(int_day);

                }
                int month_string = datetext.getMonth();
                int_day = datetext.getDayOfMonth();
                int year_string = datetext.getYear();

                String date_picker_text = str_day + "-" + month_array[month_string]
                        + "-" + String.valueOf(year_string);
                if (flag == 1) {
                    // The from-date is accepted when the to-date is unset (placeholder or empty)
                    // or Validate.CheckDates accepts the pair in from, to order; otherwise an
                    // alert is shown and the picker stays open.
                    if (tvToDate.getText().toString().equals(getString(R.string.to_date)) || tvToDate.getText().toString().equals("") || Validate.CheckDates(date_picker_text, tvToDate.getText().toString())) {

                        fromdate = date_picker_text;

                        if (todate.length() > 0) {
                            // Three forms of one BETWEEN: bare CreateDate for single-table
                            // queries, tbloosc.CreateDate for the joined OOSC queries and
                            // tblEnrolment.CreateDate for the nomination total. Both dates pass
                            // through Validate.changeDateFormat before being compared with
                            // date(CreateDate).
                            createdate = " and date(CreateDate) Between ('" + Validate.changeDateFormat(fromdate) + "') And ('" + Validate.changeDateFormat(todate) + "')";
                            createdatenew = " and date(tbloosc.CreateDate) Between ('" + Validate.changeDateFormat(fromdate) + "') And ('" + Validate.changeDateFormat(todate) + "')";
                            createdateenroll = " and date(tblEnrolment.CreateDate) Between ('" + Validate.changeDateFormat(fromdate) + "') And ('" + Validate.changeDateFormat(todate) + "')";

                        } else {
                            // With only one end picked, no date filter applies.
                            createdate = "";
                            createdatenew = "";
                            createdateenroll = "";
                        }

                        dateplaceholder.setText(date_picker_text);
                        datepic.dismiss();
                    } else {
                        Validate.CustomAlertSaveIntent(EnrollCVSummary.this, "कृपया तिथि की वैध सीमा चुनें");
                    }
                } else {
                    // Mirror check for the to-date, with the from-date label as the first argument
                    // of CheckDates.
                    if (tvFromDate.getText().toString().equals(getString(R.string.from_date)) || tvFromDate.getText().toString().equals("") || Validate.CheckDates(tvFromDate.getText().toString(), date_picker_text)) {

                        todate = date_picker_text;


                        if (fromdate.length() > 0) {
                            createdate = " and date(CreateDate) Between ('" + Validate.changeDateFormat(fromdate) + "') And ('" + Validate.changeDateFormat(todate) + "')";
                            createdatenew = " and date(tbloosc.CreateDate) Between ('" + Validate.changeDateFormat(fromdate) + "') And ('" + Validate.changeDateFormat(todate) + "')";
                            createdateenroll = " and date(tblEnrolment.CreateDate) Between ('" + Validate.changeDateFormat(fromdate) + "') And ('" + Validate.changeDateFormat(todate) + "')";

                        } else {
                            createdate = "";
                            createdatenew = "";
                            createdateenroll = "";
                        }
                        dateplaceholder.setText(date_picker_text);

                        datepic.dismiss();

                    } else {
                        Validate.CustomAlertSaveIntent(EnrollCVSummary.this, "कृपया तिथि की वैध सीमा चुनें");
                    }
                }

                // Recounts on every Set press, including after a rejected range, when the filters
                // are unchanged.
                setValues(targetfilter);
            }
        });
        datepic.show();
    }

    /**
     * Fills the village spinner with "All" followed by each name from getmst5Villagecommob and
     * rewrites all five village filters on each selection.
     */
    public void fillVillage() {

        village = dataprovider.getmst5Villagecommob();

        int Villages = village.size();
        if (village != null) {
            int i1 = 0;
            // One extra slot for "All": with 3 villages data1 has 4 entries, and position 2 maps
            // to village.get(1).
            int k1 = Villages + 1;
            String[] data1 = new String[k1];
            data1[i1] = "All";

            i1 = 1;
            for (int i = 0; i < village.size(); i++) {
                data1[i1] = village.get(i).getVillageName();
                i1++;
            }

            adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_checked, data1);
            spin_villages.setAdapter(adapter);
            spin_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent,
                                           View selectedItemView, int position, long id) {
                    // A single village uses equality in every fragment; villfilteruniverse and
                    // villagefilterCV start with "where", the others with "and", to fit the
                    // queries they are appended to.
                    if (position > 0) {
                        villagefilter = " and VillageCode='" + village.get(position - 1).getVillageCode() + "'";
                        villfilteruniverse = " where VillageCode='" + village.get(position - 1).getVillageCode() + "'";
                        villagefilternew = " and tblOOSC.VillageCode='" + village.get(position - 1).getVillageCode() + "'";
                        villagefilter1 = " and tblenrolment.VillageCode='" + village.get(position - 1).getVillageCode() + "'";
                        villagefilterCV = " where VillageCode='" + village.get(position - 1).getVillageCode() + "'";
                    } else {
                        villagefilter = " and VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
                        villfilteruniverse = " where VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
                        villagefilternew = " and tblOOSC.VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
                        villagefilter1 = " and tblenrolment.VillageCode in (Select VillageCode from mst5Village where ClusterCode='" + clustercode + "')";
                        villagefilterCV = "";
                    }
                    // Android delivers the first selection once the spinner is laid out, so this
                    // call also fills the screen when it opens.
                    setValues(targetfilter);

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }

    }


    /**
     * Confirmation dialog for the refresh. Yes checks connectivity, then asks Authentication to
     * authenticate and report back to this activity, whose onSuccess starts the download; without
     * a network the showNewWorkError alert appears. An outside touch closes this dialog, unlike
     * the list dialogs.
     */
    public void downloadEnrolmentDialog() {

        final Dialog pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_layout,
                null, false);


        pDialog.setCanceledOnTouchOutside(true);
        pDialog.setContentView(layout);
        pDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = pDialog.findViewById(R.id.txt_alert_message);
        tv.setText(R.string.refreshdata);
        Button btnyes = (Button) pDialog.findViewById(R.id.btn_yes);

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkconn()) {
                    Authentication authentication = new Authentication(EnrollCVSummary.this);
                    authentication.setAuthListener(EnrollCVSummary.this);
                    authentication.authenticateUser("", "", 0);
                } else {
                    showNewWorkError();
                }
                // Dismissed in both branches, whether or not authentication started.
                pDialog.dismiss();
            }
        });

        Button btnno = (Button) pDialog.findViewById(R.id.btn_no);

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.dismiss();
            }
        });

        pDialog.show();
    }

    /**
     * Authentication callback; the flag is not read, and each success starts a new DownloadEnroll.
     */
    @Override
    public void onSuccess(int flag) {
        new DownloadEnroll().execute();
    }

    // // Manages Data Download
    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity calls this the first time showDialog is used with an id and keeps the result;
        // the ProgressDialog is stored in the pDialog field that DownloadEnroll updates. Any other
        // id gets null.
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Refreshing tables. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }


    /**
     * Message dialog with a single OK button. Flag 1 restarts this activity so every count reloads
     * from the refreshed tables; any other flag only dismisses.
     */
    public void CustomDialog(String Message, final int flag) {
        final Dialog pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflaterTitle = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflaterTitle.inflate(R.layout.dialogoklayout, null, false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setContentView(layout);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv = pDialog.findViewById(R.id.txt_alert_message);
        tv.setText(Message);
        Button btn_yes = (Button) pDialog.findViewById(R.id.btn_ok);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.dismiss();
                if (flag == 1) {
                    startActivity(new Intent(EnrollCVSummary.this, EnrollCVSummary.class));
                    finish();
                }
            }
        });
        pDialog.show();
    }

    /**
     * Background refresh: fetches enrolment and verification rows, replaces the local tables and
     * reports progress as a percentage of both arrays together. The outcome reaches onPostExecute
     * through iDownloadEnroll.
     */
    class DownloadEnroll extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog runs onCreateDialog on first use, so pDialog is set before the lines
            // below use it; countprogress is reset so each run starts at 0%.
            showDialog(progress_bar_type);
            super.onPreExecute();
            countprogress = 0;
            pDialog.setMessage("Refreshing data...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                // The stored password for the global user is read locally and sent in the request
                // with the user name and IMEI.
                String decPass = "Select password from MstUser where UserName ='" + g.getSglobalUser() + "'";
                String pass = dataprovider.getRecord(decPass);

                SoapObject request = new SoapObject("http://tempuri.org/", "Get_tblEnrolment_Temp2024");
                request.addProperty("UserName", g.getSglobalUser());
                request.addProperty("Password", pass);
                request.addProperty("IMEINo", g.getImei());

                // SOAP 1.2 envelope with the dotNet flag set for a .NET-style service; the
                // transport timeout is 1000 * 120 ms, two minutes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER12);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                GlobalString st = new GlobalString();
                String URL = GlobalString.URL;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                        (1000 * 120));

                try {

                    androidHttpTransport.call("http://tempuri.org/Get_tblEnrolment_Temp2024", envelope);
                    // The response is one primitive holding JSON text with the arrays
                    // tblEnrolment_Temp and tblEnrolmentCV; a missing key throws, and the run ends
                    // with iDownloadEnroll at 0.
                    SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + resultsRequestSOAP);
                    String result = resultsRequestSOAP.toString();
                    JSONObject jObject = new JSONObject(result);

                    Tbl_Enrolment = jObject.getJSONArray("tblEnrolment_Temp");
                    tblEnrolmentCV = jObject.getJSONArray("tblEnrolmentCV");

                    // Keeps rows created or modified today, judged by Validate.getdate(), and
                    // deletes the rest; tblEnrolmentCV is emptied entirely. Both deletes run
                    // before any insert.
                    String upd = "Delete from tblEnrolment where Createdate!='" + Validate.getdate() + "' and ModifyDate!='" + Validate.getdate() + "'";
                    dataprovider.executeSql(upd);

                    dataprovider.executeSql("Delete from tblEnrolmentCV");

                    // The size of both arrays drives one shared percentage; for example, 150
                    // enrolment and 50 verification rows make 200.
                    float totalcount = Tbl_Enrolment.length() + tblEnrolmentCV.length();

                    for (int i = 0; i < Tbl_Enrolment.length(); i++) {
                        JSONObject c = Tbl_Enrolment.getJSONObject(i);

                        String UniqueChildCode, ChildCode, Serial, SamgraID, ChildName, ChildLastName,
                                DOB, FatherName, FatherLastName,
                                EnrolmentDate, Createdate,
                                CreateBy, ActivityDate, VillageCode, AsOnDate,
                                Session, SchoolCode, ChildNameH, ChildLastNameH, FatherNameH, FatherLastNameH, ModifyDate, ModifyBy,
                                HouseNo, D2dChildCode, SealFormImage,
                                VillageName, TemporaryID, EnTBcode, MotherName, Latitude, Longitude, IncompleteReason;
                        int Category, Class, Gender, Status, DeleteFlag, AgeAson, IsComplete, IsDTD, SealSign,
                                ApprovalStatus, FormNo, IsUploadPic;

                        int source;
                        int IsDoBoFlag, DuplicateCount, ECategory, FromD2DList, ReasonFlag, EnrolmentMatching,
                                MatchFlag, ReverseChild, TBFC, IsSameVillage, RejectReason, SourceInfo1;

                        // Each numeric field becomes 0 when its text is empty or the literal
                        // "null"; otherwise getInt reads it. Example: "" or "null" gives 0, and
                        // "3" gives 3.
                        if ((c.getString("FromD2DList") != null) && (c.getString("FromD2DList").length() > 0) && !(c.getString("FromD2DList").equalsIgnoreCase("null"))) {
                            FromD2DList = c.getInt("FromD2DList");
                        } else
                            FromD2DList = 0;
                        if ((c.getString("ECategory") != null) && (c.getString("ECategory").length() > 0) && !(c.getString("ECategory").equalsIgnoreCase("null"))) {
                            ECategory = c.getInt("ECategory");
                        } else
                            ECategory = 0;
                        if ((c.getString("SourceInfo") != null) && (c.getString("SourceInfo").length() > 0) && !(c.getString("SourceInfo").equalsIgnoreCase("null"))) {
                            SourceInfo1 = c.getInt("SourceInfo");
                        } else
                            SourceInfo1 = 0;
                        IncompleteReason = c.getString("IncompleteReason");

                        MotherName = c.getString("MotherName");
                        Latitude = c.getString("Latitude");
                        Longitude = c.getString("Longitude");
                        EnTBcode = c.getString("EnTBcode");


                        if ((c.getString("TBFC") != null) && (c.getString("TBFC").length() > 0) && !(c.getString("TBFC").equalsIgnoreCase("null"))) {
                            TBFC = c.getInt("TBFC");
                            TBFC = Integer.valueOf(TBFC);
                        } else
                            TBFC = 0;
                        if ((c.getString("ReverseChild") != null) && (c.getString("ReverseChild").length() > 0) && !(c.getString("ReverseChild").equalsIgnoreCase("null"))) {
                            ReverseChild = c.getInt("ReverseChild");
                            ReverseChild = Integer.valueOf(ReverseChild);
                        } else
                            ReverseChild = 0;
                        if ((c.getString("DuplicateCount") != null) && (c.getString("DuplicateCount").length() > 0) && !(c.getString("DuplicateCount").equalsIgnoreCase("null"))) {
                            DuplicateCount = c.getInt("DuplicateCount");
                            DuplicateCount = Integer.valueOf(DuplicateCount);
                        } else
                            DuplicateCount = 0;
                        if ((c.getString("IsDoBoFlag") != null) && (c.getString("IsDoBoFlag").length() > 0) && !(c.getString("IsDoBoFlag").equalsIgnoreCase("null"))) {
                            IsDoBoFlag = c.getInt("IsDoBoFlag");
                            IsDoBoFlag = Integer.valueOf(IsDoBoFlag);
                        } else
                            IsDoBoFlag = 0;
                        if ((c.getString("EnrolmentMatching") != null) && (c.getString("EnrolmentMatching").length() > 0) && !(c.getString("EnrolmentMatching").equalsIgnoreCase("null"))) {
                            EnrolmentMatching = c.getInt("EnrolmentMatching");
                            EnrolmentMatching = Integer.valueOf(EnrolmentMatching);
                        } else
                            EnrolmentMatching = 0;
                        if ((c.getString("MatchFlag") != null) && (c.getString("MatchFlag").length() > 0) && !(c.getString("MatchFlag").equalsIgnoreCase("null"))) {
                            MatchFlag = c.getInt("MatchFlag");
                            MatchFlag = Integer.valueOf(MatchFlag);
                        } else
                            MatchFlag = 0;
                        if ((c.getString("ReasonFlag") != null) && (c.getString("ReasonFlag").length() > 0) && !(c.getString("ReasonFlag").equalsIgnoreCase("null"))) {
                            ReasonFlag = c.getInt("ReasonFlag");
                            ReasonFlag = Integer.valueOf(ReasonFlag);
                        } else
                            ReasonFlag = 0;
                        if ((c.getString("IsSameVillage") != null) && (c.getString("IsSameVillage").length() > 0) && !(c.getString("IsSameVillage").equalsIgnoreCase("null"))) {
                            IsSameVillage = c.getInt("IsSameVillage");
                            IsSameVillage = Integer.valueOf(IsSameVillage);
                        } else
                            IsSameVillage = 0;

                        if ((c.getString("RejectReason") != null) && (c.getString("RejectReason").length() > 0) && !(c.getString("RejectReason").equalsIgnoreCase("null"))) {
                            RejectReason = c.getInt("RejectReason");
                            RejectReason = Integer.valueOf(RejectReason);
                        } else
                            RejectReason = 0;

                        VillageName = c.getString("VillageName");

                        SealFormImage = c.getString("SealFormImage");
                        UniqueChildCode = c.getString("UniqueChildCode");
                        TemporaryID = c.getString("TemporaryID");
                        ChildCode = c.getString("ChildCode");

                        if ((c.getString("ApprovalStatus") != null) && (c.getString("ApprovalStatus").length() > 0) && !(c.getString("ApprovalStatus").equalsIgnoreCase("null"))) {
                            ApprovalStatus = c.getInt("ApprovalStatus");
                            ApprovalStatus = Integer.valueOf(ApprovalStatus);
                        } else
                            ApprovalStatus = 0;

                        if ((c.getString("Class") != null) && (c.getString("Class").length() > 0) && !(c.getString("Class").equalsIgnoreCase("null"))) {
                            Class = c.getInt("Class");
                            Class = Integer.valueOf(Class);
                        } else
                            Class = 0;

                        if ((c.getString("Source") != null) && (c.getString("Source").length() > 0) && !(c.getString("Source").equalsIgnoreCase("null"))) {
                            source = c.getInt("Source");
                            source = Integer.valueOf(source);
                        } else
                            source = 0;

                        if ((c.getString("SealSign") != null) && (c.getString("SealSign").length() > 0) && !(c.getString("SealSign").equalsIgnoreCase("null"))) {
                            SealSign = c.getInt("SealSign");
                            SealSign = Integer.valueOf(SealSign);
                        } else
                            SealSign = 0;

                        VillageCode = c.getString("VillageCode");
                        ChildName = c.getString("ChildName");
                        FatherName = c.getString("FatherName");

                        if ((c.getString("Gender") != null) && (c.getString("Gender").length() > 0) && !(c.getString("Gender").equalsIgnoreCase("null"))) {
                            Gender = c.getInt("Gender");
                            Gender = Integer.valueOf(Gender);
                        } else
                            Gender = 0;
                        if ((c.getString("AgeAson") != null) && (c.getString("AgeAson").length() > 0) && !(c.getString("AgeAson").equalsIgnoreCase("null"))) {
                            AgeAson = c.getInt("AgeAson");
                            AgeAson = Integer.valueOf(AgeAson);
                        } else
                            AgeAson = 0;
                        AsOnDate = c.getString("AsOnDate");
                        // Date fields pass through Validate.dayndateConverterWithTimeDownload
                        // before storage; text fields are copied as returned.
                        AsOnDate = Validate.dayndateConverterWithTimeDownload(AsOnDate);
                        Session = c.getString("Session");
                        SchoolCode = c.getString("SchoolCode");
                        Serial = c.getString("Serial");
                        EnrolmentDate = c.getString("EnrolmentDate");
                        EnrolmentDate = Validate.dayndateConverterWithTimeDownload(EnrolmentDate);
                        DOB = c.getString("DOB");
                        DOB = Validate.dayndateConverterWithTimeDownload(DOB);

                        if ((c.getString("Category") != null) && (c.getString("Category").length() > 0) && !(c.getString("Category").equalsIgnoreCase("null"))) {
                            Category = c.getInt("Category");
                            Category = Integer.valueOf(Category);
                        } else
                            Category = 0;

                        if ((c.getString("Status") != null) && (c.getString("Status").length() > 0) && !(c.getString("Status").equalsIgnoreCase("null"))) {
                            Status = c.getInt("Status");
                            Status = Integer.valueOf(Status);
                        } else
                            Status = 0;

                        Createdate = c.getString("Createdate");
                        Createdate = Validate.dayndateConverterWithTimeDownload(Createdate);
                        CreateBy = c.getString("CreateBy");
                        ModifyDate = c.getString("ModifyDate");
                        ModifyDate = Validate.dayndateConverterWithTimeDownload(ModifyDate);
                        ModifyBy = c.getString("ModifyBy");
                        HouseNo = c.getString("HouseNo");
                        D2dChildCode = c.getString("D2dChildCode");

                        if ((c.getString("DeleteFlag") != null) && (c.getString("DeleteFlag").length() > 0) && !(c.getString("DeleteFlag").equalsIgnoreCase("null"))) {
                            DeleteFlag = c.getInt("DeleteFlag");
                            DeleteFlag = Integer.valueOf(DeleteFlag);
                        } else
                            DeleteFlag = 0;

                        SamgraID = c.getString("SamgraID");
                        ChildLastName = c.getString("ChildLastName");
                        FatherLastName = c.getString("FatherLastName");
                        ActivityDate = c.getString("ActivityDate");
                        ActivityDate = Validate.dayndateConverterWithTimeDownload(ActivityDate);

                        if ((c.getString("IsComplete") != null) && (c.getString("IsComplete").length() > 0) && !(c.getString("IsComplete").equalsIgnoreCase("null"))) {
                            IsComplete = c.getInt("IsComplete");
                            IsComplete = Integer.valueOf(IsComplete);
                        } else
                            IsComplete = 0;

                        if ((c.getString("IsDTD") != null) && (c.getString("IsDTD").length() > 0) && !(c.getString("IsDTD").equalsIgnoreCase("null"))) {
                            IsDTD = c.getInt("IsDTD");
                            IsDTD = Integer.valueOf(IsDTD);
                        } else
                            IsDTD = 0;

                        if ((c.getString("FormNo") != null) && (c.getString("FormNo").length() > 0) && !(c.getString("FormNo").equalsIgnoreCase("null"))) {
                            FormNo = c.getInt("FormNo");
                            FormNo = Integer.valueOf(FormNo);
                        } else
                            FormNo = 0;

                        if ((c.getString("IsUploadPic") != null) && (c.getString("IsUploadPic").length() > 0) && !(c.getString("IsUploadPic").equalsIgnoreCase("null"))) {
                            IsUploadPic = c.getInt("IsUploadPic");
                            IsUploadPic = Integer.valueOf(IsUploadPic);
                        } else
                            IsUploadPic = 0;

                        // For a row with both IsUploadPic and SealSign equal to 1, an existing
                        // Tbl_Photo_Tracker row for the image gets Is_Upload=0; without one,
                        // getInsertImage is called with SchoolCode followed by FormNo as its first
                        // argument.
                        if (IsUploadPic == 1 && SealSign == 1) {
                            if (dataprovider.getMaxRecord("Select count(*) from Tbl_Photo_Tracker where Photo_Tracker='" + sqlText(SealFormImage) + "'") > 0)
                                dataprovider.executeSql("Update Tbl_Photo_Tracker set Is_Upload=0 where Photo_Tracker='" + sqlText(SealFormImage) + "'");
                            else
                                dataprovider.getInsertImage(SchoolCode + FormNo, SealFormImage, "SealFormImage");
                        }

                        ChildNameH = c.getString("ChildNameH");
                        ChildLastNameH = c.getString("ChildLastNameH");
                        FatherNameH = c.getString("FatherNameH");
                        FatherLastNameH = c.getString("FatherLastNameH");

                        // Skips a child that already has a row created or modified today, the rows
                        // the delete above kept, so the local copy stays in place of the server
                        // copy. Inserted rows get Is_Edited=1, which is the value the refresh
                        // check accepts.
                        if (dataprovider.getMaxRecord("Select count(*) from tblEnrolment where UniqueChildCode='" + sqlText(UniqueChildCode) + "' and (Createdate='" + Validate.getdate() + "' or ModifyDate='" + Validate.getdate() + "')") == 0) {
                            String Insert = "Insert into tblEnrolment(UniqueChildCode,ChildCode,Serial," +
                                    "SamgraID,ChildName,ChildLastName,DOB,Category,FatherName,FatherLastName," +
                                    "EnrolmentDate,Class,Gender,Status,DeleteFlag,Createdate,CreateBy," +
                                    "ActivityDate,VillageCode,AgeAson,AsOnDate,Session,SchoolCode,ChildNameH," +
                                    "ChildLastNameH,FatherNameH,FatherLastNameH,ModifyDate,ModifyBy,HouseNo," +
                                    "D2dChildCode,Is_Edited,IsComplete,IsDTD,SealSign,SealFormImage,Source," +
                                    "ApprovalStatus,FormNo,IsSameVillage,RejectReason,VillageName,ReasonFlag,IsDoBoFlag," +
                                    "EnrolmentMatching,MatchFlag,DuplicateCount,ReverseChild,TemporaryID,TBFC,EnTBcode,MotherName,Latitude,Longitude,FromD2DList,ECategory,IncompleteReason,SourceInfo)" +
                                    " values('" + sqlText(UniqueChildCode) + "','" + sqlText(ChildCode) + "','" + sqlText(Serial) + "'," +
                                    "'" + sqlText(SamgraID) + "','" + sqlText(ChildName) + "','" + sqlText(ChildLastName) + "','" + sqlText(DOB) + "'," +
                                    "" + Category + ",'" + sqlText(FatherName) + "','" + sqlText(FatherLastName) + "','" + sqlText(EnrolmentDate) + "'," +
                                    "" + Class + "," + Gender + "," + Status + "," + DeleteFlag + "," +
                                    "'" + sqlText(Createdate) + "','" + sqlText(CreateBy) + "'," + "'" + sqlText(ActivityDate) + "'," +
                                    "'" + sqlText(VillageCode) + "'," + AgeAson + ",'" + sqlText(AsOnDate) + "'," +
                                    "'" + sqlText(Session) + "','" + sqlText(SchoolCode) + "','" + sqlText(ChildNameH) + "','" + sqlText(ChildLastNameH) + "'," +
                                    "'" + sqlText(FatherNameH) + "','" + sqlText(FatherLastNameH) + "','" + sqlText(ModifyDate) + "','" + sqlText(ModifyBy) + "'," +
                                    "'" + sqlText(HouseNo) + "','" + sqlText(D2dChildCode) + "',1," + IsComplete + "," + IsDTD + "," + SealSign + "," +
                                    "'" + sqlText(SealFormImage) + "'," + source + "," + ApprovalStatus + "," + FormNo + "," + IsSameVillage + "," + RejectReason + ",'" + sqlText(VillageName) + "',"
                                    + ReasonFlag + "," + IsDoBoFlag + "," + EnrolmentMatching + ","
                                    + MatchFlag + "," + DuplicateCount + "," + ReverseChild + ",'" + sqlText(TemporaryID) + "'," + TBFC + ",'" + sqlText(EnTBcode) + "','" + sqlText(MotherName) + "','" + sqlText(Latitude) + "','" + sqlText(Longitude) + "'," + FromD2DList + "," + ECategory + ",'" + sqlText(IncompleteReason) + "'," + SourceInfo1 + ")";
                            // A failed insert is printed and the loop moves on to the next row.
                            try {
                                dataprovider.executeSql(Insert);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Progress after enrolment row i; at i=99 of 200 total rows the dialog
                        // shows 49%.
                        countprogress = i;
                        publishProgress("" + (int) ((countprogress / totalcount) * 100));


                    }

                    // The verification loop continues from the last enrolment index, so the bar
                    // keeps rising rather than restarting at zero.
                    double finalcount = countprogress;
                    for (int i = 0; i < tblEnrolmentCV.length(); i++) {
                        JSONObject c = tblEnrolmentCV.getJSONObject(i);

                        String enr_cv_possible = c.getString("enr_cv_possible");
                        String possible_child_cv = c.getString("possible_child_cv");
                        String UniqueChildCode = c.getString("UniqueChildCode");
                        String VillageCode = c.getString("VillageCode");
                        String SchoolCode = c.getString("SchoolCode");
                        String check_dob = c.getString("check_dob");
                        String correct_class = c.getString("correct_class");
                        String correct_doa = c.getString("correct_doa");
                        String correct_dob = c.getString("correct_dob");
                        String not_possible_child_cv_reason = c.getString("not_possible_child_cv_reason");
                        String submission_time = c.getString("submission_time");
                        String entry_with_error = c.getString("entry_with_error");
                        String risk = c.getString("risk");
                        String correct_sr = c.getString("correct_sr");

                        // Every column is stored as quoted text, with each value passed through
                        // sqlText.
                        String query = "Insert into tblEnrolmentCV(UniqueChildCode,VillageCode,SchoolCode," +
                                "enr_cv_possible,possible_child_cv,check_dob,correct_class,correct_doa," +
                                "correct_dob,not_possible_child_cv_reason,submission_time,entry_with_error,risk,correct_sr)" +
                                " values('" + sqlText(UniqueChildCode) + "','" + sqlText(VillageCode) + "','" + sqlText(SchoolCode) + "'," +
                                "'" + sqlText(enr_cv_possible) + "','" + sqlText(possible_child_cv) + "','" + sqlText(check_dob) + "'," +
                                "'" + sqlText(correct_class) + "','" + sqlText(correct_doa) + "','" + sqlText(correct_dob) + "'," +
                                "'" + sqlText(not_possible_child_cv_reason) + "','" + sqlText(submission_time) + "','" + sqlText(entry_with_error) + "'," +
                                "'" + sqlText(risk) + "','" + sqlText(correct_sr) + "')";
                        try {
                            dataprovider.executeSql(query);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        countprogress = finalcount + i;
                        publishProgress("" + (int) ((countprogress / totalcount) * 100));

                    }

                    // A cancelled task returns without setting iDownloadEnroll; AsyncTask then
                    // calls onCancelled instead of onPostExecute.
                    if (this.isCancelled()) {
                        return null;
                    }
                    // Set to 1 only after both loops have finished; the inner catch covers the
                    // call, parsing and writes, and the outer one covers building the request.
                    iDownloadEnroll = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    iDownloadEnroll = 0;
                }

            } catch (Exception e) {
                iDownloadEnroll = 0;
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            // On cancel the bar's maximum is set to 0; the dialog is not dismissed here.
            pDialog.setMax(0);
            Log.v("Progress", "Cancelled");
        }

        /**
         * Runs on the UI thread with the percentage text produced by publishProgress.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Refreshing please wait...");
            pDialog.setMessage("Refreshing please wait..." + progress[0] + "%");
            pDialog.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String file_url) {
            // Success shows the message with flag 1, stores UpdateEnrolment=1 and the current
            // downloadDate in preferences and resets the flag; failure shows the failure message,
            // also with flag 1, so the screen restarts either way.
            pDialog.dismiss();
            if (iDownloadEnroll == 1) {
                CustomDialog("डेटा सफलतापूर्वक रिफ्रेश किया गया", 1);
                editor = sharedPreferences.edit();
                editor.putInt("UpdateEnrolment", 1);
                editor.putString("downloadDate", Validate.getdateCurrent());
                editor.commit();

                iDownloadEnroll = 0;

            } else {
                CustomDialog("डेटा रिफ्रेश विफल", 1);
            }
        }

    }


    /**
     * Same dialog layout as showAlertChildInfo, but lists sqldtddata rows through
     * searchListenerDtd and showDtdGrid; the caller must set sqldtddata first.
     */
    public void showAlertDtdChildInfo(String str) {

        final Dialog pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.child_information_enroll_cv,
                null, false);


        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setContentView(layout);
        pDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = pDialog.findViewById(R.id.tVTitleBarName);

        Button btnclose = (Button) pDialog.findViewById(R.id.btn_close_oosc);

        final GridView gridchild = (GridView) pDialog.findViewById(R.id.gridchild);

        final TextView atvchild = (TextView) pDialog.findViewById(R.id.atv_Childenrolled);

        Spinner spinchild = (Spinner) pDialog.findViewById(R.id.spin_searchChildenrolled);

        ImageView searchimg = (ImageView) pDialog.findViewById(R.id.searchimg_Childenrolled);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_checked, searchItems);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinchild.setAdapter(adapter);
        searchListenerDtd(spinchild, atvchild, gridchild, searchimg);
        showDtdGrid("", gridchild);

        tv.setText(str);


        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.dismiss();

            }
        });
        pDialog.show();
    }

    /**
     * Saves one tblEnrollSummary row with the current user, a timestamp, IsEdited 0 and Module
     * "EnrollSummary".
     */
    public void insertRecord() {
        ContentValues cvinsert = new ContentValues();
        cvinsert.put("CreatedBy", g.getSglobalUser());
        cvinsert.put("CreatedOn", Validate.getdatetime());
        cvinsert.put("IsEdited", 0);
        cvinsert.put("Module", "EnrollSummary");
        dataprovider.Save(cvinsert, "tblEnrollSummary", new String[0], new String[0], 0);
    }


    /**
     * Doubles each single quote so a value stays inside one SQL string literal, so a'b becomes
     * a''b; null is returned unchanged.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     */
    private boolean isNetworkconn() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * The OK handler is empty; AlertDialog dismisses itself when a button is pressed.
     */
    private void showNewWorkError() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Educategirl");
        alertDialog.setMessage("No Network access.");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * The empty body means the back key does nothing on this screen; btn_close is the exit.
     */
    @Override
    public void onBackPressed() {

    }

}
