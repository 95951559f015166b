package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevia.adapter.DownloadInMenuListAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.educategirl.download.NewDownload;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Menu screen for downloading data. It receives authentication results through
 * AuthenticationListener.onSuccess.
 */
public class Download_In_Menu extends Activity implements AuthenticationListener {
    RecyclerView rv_survey_list;
    Global global;
    DownloadInMenuListAdapter downloadInMenuListAdapter;
    DataProvider dataProvider;
    LinearLayout ll1, ll2, ll3;
    TableRow tblrv;

    /**
     * Download task for flag 1. onPreExecute runs on the UI thread before the background work
     * starts.
     */
    class DownloadFileFromURL1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog(0) runs onCreateDialog only the first time id 0 is shown. Later runs
            // reuse that same ProgressDialog, so pDialog is set before the calls below.
            showDialog(0);
            super.onPreExecute();
            // Progress restarts from zero on each run.
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }


    }


    double countprogress = 0;

    /**
     * Set from the InitialDownload preference in onSuccess, and stays 0 until a numeric value is
     * stored.
     */
    float Total = 0;


    /**
     * Clears the downloaded master and transaction tables ahead of a fresh download. Most deletes
     * have their own try, so one failing table does not stop the rest.
     */
    private void ClearMasterData() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(Calendar.getInstance().getTime());
        formattedDate = Validate.ChangeDateYY(formattedDate);

        // Integer.valueOf throws NumberFormatException unless ChangeDateYY returns only digits.
        // This sits outside every try, so the exception leaves the method before any table is
        // cleared.
        int rowperday = Integer.valueOf(formattedDate);

        try {
            dataProvider.executeSql("Delete from mstPanchayat");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mst3Block");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mst2District");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mst1State");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from SchoolTS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mst6Hamlet");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstCluster");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two deletes share one try: if mstLookup fails, MstUserBO is left untouched.
        try {
            dataProvider.executeSql("Delete from mstLookup");
            dataProvider.executeSql("Delete from MstUserBO");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstSchool");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MSTtopicDiscuss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstGKPDeatils");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mst5Village");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstClassValdation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstSafetySecurity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblSafetySecurity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstTeamBalika");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attendance rows are kept only when CreateDate equals the Validate.getdate() string
        // exactly, so both sides must use the same date format. Rows with a NULL CreateDate never
        // match != in SQL, so they stay.
        String delSql = "Delete from tblChildAttendance where CreateDate!='" + Validate.getdate() + "'";
        try {
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }

        delSql = "Delete from tblChildAttendanceSchool where CreateDate!='" + Validate.getdate() + "'";
        try {
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The AGP attendance, registration and visitor tables are emptied completely, with no date
        // filter.
        try {
            dataProvider.executeSql("Delete from tblChildAttendanceAGP");
        } catch (Exception e) {
            e.printStackTrace();
        }

        delSql = "Delete from tblChildRegistration where CreateDate!='" + Validate.getdate() + "'";
        try {
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        delSql = "Delete from tblChildRegistrationSchool where CreateDate!='" + Validate.getdate() + "'";
        try {
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblChildRegistrationAGP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblLCGChildRegistration");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblLSGChildAttendance");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblVisitors");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dataProvider.executeSql("Delete from tblVisitorsSchool");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblVisitorsAGP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        delSql = "Delete from tblAttendanceImage where CreateDate!='" + Validate.getdate() + "'";
        try {
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        delSql = "Delete from tblAttendanceImageSchool where CreateDate!='" + Validate.getdate() + "'";
        try {
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblAnualPlanDataDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from tblContactTarget");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dataProvider.executeSql("Delete from masterGKP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from masterGkpDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from mstsacupdate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MstMobileUserRight");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One try covers this whole group, so the first failing delete skips every later table in
        // the block.
        try {
            dataProvider.executeSql("Delete from mstGKPMasterReport");
            dataProvider.executeSql("Delete from masterGKPGyanodaya");
            dataProvider.executeSql("Delete from tblHoliday");
            dataProvider.executeSql("Delete from mstTBSchool");
            dataProvider.executeSql("Delete from mstOutcome");
            dataProvider.executeSql("Delete from mstOutcomeSpecific");
            dataProvider.executeSql("Delete from mstweek");
            dataProvider.executeSql("Delete from mstEnrollmentEntryvalidation");
            dataProvider.executeSql("Delete from tblTravelFare");
            dataProvider.executeSql("Delete from tblTravelMatrixMaximumAmount");
            dataProvider.executeSql("Delete from TravelMartrixPerDim");
            dataProvider.executeSql("Delete from MstGKPSessionSequence");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MstLearningCampMaster");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MstLearningCampMasterAgp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MstCampNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MstSubCampNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataProvider.executeSql("Delete from MstSubLearningCampMaster");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Touching outside or pressing No dismisses the dialog without downloading. Yes hands flags 1
     * to 9 to downloaddata, and any other flag only closes the dialog.
     */
    public void DownloadStartDialog(final int flag) {
        final Dialog dialog = new Dialog(Download_In_Menu.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogview = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dialog_title2 = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(getResources().getString(R.string.downloaddate));

        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (flag == 1) {

                    downloaddata(flag);
                } else if (flag == 2) {
                    downloaddata(flag);
                } else if (flag == 3) {
                    downloaddata(flag);
                } else if (flag == 4) {
                    downloaddata(flag);
                } else if (flag == 5) {
                    downloaddata(flag);
                } else if (flag == 6) {
                    downloaddata(flag);
                } else if (flag == 7) {
                    downloaddata(flag);
                } else if (flag == 8) {
                    downloaddata(flag);
                } else if (flag == 9) {
                    downloaddata(flag);
                }

                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps only tblDTD rows whose UniqueChildCode matches an enrolment with Status 2 and
     * DeleteFlag 1 synced on the date Validate.getdate() returns. Every other row is removed.
     * Under SQL NOT IN rules, a single NULL D2dChildCode in that subquery makes the condition
     * unknown for every row, and then nothing is deleted.
     */
    private void ClearMasterD2D() {
        String delSql="Delete from tblDTD where UniqueChildCode not in (select D2dChildCode from tblEnrolment where Status=2 and SyncDate='" + Validate.getdate() + "' and DeleteFlag=1)";
        try{
        dataProvider.executeSql(delSql);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Empties the mobile activity table with no filter.
     */
    private void ClearMasterD2Dmobile() {
        try{
            dataProvider.executeSql("Delete from tblDTDMobileActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only children with DoChild null or 0 are removed, under the same enrolment rule as
     * ClearMasterD2D. Rows with DoChild = 1 always survive.
     */
    private void ClearMasterD2DNMobile() {
         String delSql="Delete from tblDTD where (DoChild is null or DoChild=0) and UniqueChildCode not in (select D2dChildCode from tblEnrolment where Status=2 and SyncDate='" + Validate.getdate() + "' and DeleteFlag=1)";
        try{
            dataProvider.executeSql(delSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This delete keeps activity rows linked to a DoChild = 1 child. The first delete never
        // removes such children, so the two steps give the same result in either order.
        try{
            dataProvider.executeSql("Delete from tbldTDMobileActivity where UniqueCode not in (select UniqueChildCode from tblDTD where DoChild==1)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the rights list is
     * reloaded only after OK is pressed.
     */
    public void CustomDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogview = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_dialog_title2 = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(message);
        Button ok = (Button) dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sql = "select * from MstMobileUserRight where Flag=2 and view_status=1";
                fillRecyclerdata(sql);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSuccess(int Flag) {
        String initialDownload = getApplicationContext().getSharedPreferences("MyLogin", Context.MODE_PRIVATE).getString("InitialDownload", "");
        // InitialDownload must be a whole number, or Integer.valueOf throws. When the preference
        // is empty, Total keeps its previous value, which is 0 on a new activity.
        if (!initialDownload.equalsIgnoreCase("") && !initialDownload.equalsIgnoreCase(null) && initialDownload.length() > 0) {
            Total = Integer.valueOf(initialDownload);
        }
        // Quotes in the user name are doubled so they stay inside the SQL literal
        String userName = String.valueOf(global.getSglobalUser()).replace("'", "''");
        String sql = "Select password from MstUser where UserName ='" + userName + "'";
        dataProvider.getRecord(sql);
        if (Flag == 1) {
            new DownloadFileFromURL1().execute();
        } else if (Flag == 2) {

            new DownloadFileFromURL2().execute();
        } else if (Flag == 3) {
            new DownloadFileFromURL3().execute();
        } else if (Flag == 4) {
            new DownloadFileFromURL4().execute();
        } else if (Flag == 5) {
            new DownloadFileFromURL4().execute();
        } else if (Flag == 6) {
            new DownloadFileFromURL6().execute();
        } else if (Flag == 7) {
            new DownloadFileFromURL7().execute();
        } else if (Flag == 8) {
            new DownloadFileFromURL8().execute();
        } else if (Flag == 9) {
            new DownloadEnrolment().execute();
        } else if (Flag == 10) {
            new DownloadGKP().execute();
        } else if (Flag == 11) {
            new DownloadSurvey().execute();
        } else if (Flag == 12) {
            // Flags 12, 13, 16 and 17 go through NewDownload, which receives the service method
            // name and this activity.
            NewDownload newDownload = new NewDownload(Download_In_Menu.this);
            newDownload.callmethod("Get_ChildRegistrationGKP2023", Flag, Download_In_Menu.this);
        } else if (Flag == 13) {
            NewDownload newDownload = new NewDownload(Download_In_Menu.this);
            newDownload.callmethod("Get_SurveyExpansion", Flag, Download_In_Menu.this);
        } else if (Flag == 17) {
            NewDownload newDownload = new NewDownload(Download_In_Menu.this);
            newDownload.callmethod("Get_SurveyExpansion2024", Flag, Download_In_Menu.this);
        } else if (Flag == 16) {
            NewDownload newDownload = new NewDownload(Download_In_Menu.this);
            newDownload.callmethod("Get_ChildRegistrationGKPPlus", Flag, Download_In_Menu.this);
        }
    }

    private ProgressDialog pDialog;

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading tables. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;

        }
        return null;
    }

    public void downloadEnrolmentDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogview = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dialog_title2 = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(getResources().getString(R.string.downloaddate));

        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadEnrolment();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * iflag 1 starts the GKP download (flag 10). Any other value starts GKP Plus (flag 16).
     */
    public void downloadGKPDialog(final int iflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogview = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dialog_title2 = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(getResources().getString(R.string.downloaddate));

        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (iflag == 1) {
                    downloadGKP();
                } else {
                    downloadGKPPlus();
                }

                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Nothing is downloaded without a network connection. Otherwise the flag goes through
     * authentication and comes back in onSuccess.
     */
    public void downloadDialog(final int flag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogview = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dialog_title2 = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(getResources().getString(R.string.downloaddate));

        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkconn()) {
                    Authentication lk = new Authentication(Download_In_Menu.this);
                    lk.setAuthListener(Download_In_Menu.this);
                    lk.authenticateUser("", "", flag);
                } else {
                    showNewWorkError();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void downloadSurveyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogview = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_dialog_title2 = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(getResources().getString(R.string.downloaddate));

        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadSurvey();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Flag 9 makes onSuccess run DownloadEnrolment.
     */
    public void downloadEnrolment() {
        try {
            if (isNetworkconn()) {
                Authentication lk = new Authentication(Download_In_Menu.this);
                lk.setAuthListener(Download_In_Menu.this);
                lk.authenticateUser("", "", 9);
            } else {
                showNewWorkError();
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Flag 10 makes onSuccess run DownloadGKP.
     */
    public void downloadGKP() {

        try {
            if (isNetworkconn()) {
                Authentication lk = new Authentication(Download_In_Menu.this);
                lk.setAuthListener(Download_In_Menu.this);
                lk.authenticateUser("", "", 10);
            } else {
                showNewWorkError();
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Flag 16 makes onSuccess start the GKP Plus registration download through NewDownload.
     */
    public void downloadGKPPlus(){

        try {
            if (isNetworkconn()) {
                Authentication lk = new Authentication(Download_In_Menu.this);
                lk.setAuthListener(Download_In_Menu.this);
                lk.authenticateUser("", "", 16);
            } else {
                showNewWorkError();
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Flag 11 makes onSuccess run DownloadSurvey.
     */
    public void downloadSurvey() {

        try {
            if (isNetworkconn()) {
                Authentication lk = new Authentication(Download_In_Menu.this);
                lk.setAuthListener(Download_In_Menu.this);
                lk.authenticateUser("", "", 11);
            } else {
                showNewWorkError();
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * A non-empty result hides the three placeholder layouts and shows the list as a three-column
     * grid. A null or empty result does the reverse. A new adapter is built on every call.
     */
    public void fillRecyclerdata(String Sql) {
        ArrayList<HashMap<String, String>> arrGetTblTopicDiscuss = dataProvider.getDynamicVal(Sql);
        if (arrGetTblTopicDiscuss != null && arrGetTblTopicDiscuss.size() > 0) {

            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            tblrv.setVisibility(View.VISIBLE);
            downloadInMenuListAdapter = new DownloadInMenuListAdapter(Download_In_Menu.this, arrGetTblTopicDiscuss);
            rv_survey_list.setHasFixedSize(true);
            GridLayoutManager ManagerChild = new GridLayoutManager(this, 3);
            rv_survey_list.setLayoutManager(ManagerChild);
            rv_survey_list.setAdapter(downloadInMenuListAdapter);
            downloadInMenuListAdapter.notifyDataSetChanged();
        } else {

            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            tblrv.setVisibility(View.GONE);
        }


    }

    /**
     * null, "" and the text "null" in any letter case all become "". Anything else is returned
     * unchanged, including " " or "NULL " with a trailing space.
     */
    public static String validateField(String input) {

        if (input == null || input.isEmpty() || "null".equalsIgnoreCase(input)) {

            return "";
        }

        return input;
    }

    /**
     * values[0] must be an integer string within the 0 to 100 range set in onCreateDialog. For
     * example, "45" gives the message "Downloading please wait...45%" and puts the bar at 45. A
     * decimal such as "45.5" makes parseInt throw, and an empty array throws on the index.
     */
    public void setProgressssssss(ProgressDialog pDialog, String... values) {

        pDialog.setTitle("Downloading please wait...");


        pDialog.setMessage("Downloading please wait..." + values[0] + "%");
        pDialog.setProgress(Integer.parseInt(values[0]));


    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
