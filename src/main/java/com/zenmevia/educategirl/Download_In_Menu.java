package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevia.adapter.DownloadInMenuListAdapter;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.object.TblActivityUpdate_Office;
import com.zenmevia.object.Tbl_Mst1State;
import com.zenmevia.object.Tbl_Mst2District;
import com.zenmevia.object.Tbl_Mst3Block;
import com.zenmevia.object.Tbl_MstPanchayat;
import com.zenmevia.object.Tbl_Object_D2D_Upload;
import com.zenmevia.object.Tbl_User_Login;
import com.zenmevia.object.mst5Village;
import com.zenmevia.object.tblActivityUpdate_School;
import com.zenmevia.object.tblActivityUpdate_Village;
import com.zenmevia.utility.ValidateNew;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Screen that starts each kind of data download. It implements AuthenticationListener so that the
 * result of the authentication started in downloaddata comes back to this activity.
 */
public class Download_In_Menu extends Activity implements AuthenticationListener  {
    public static final int progress_bar_type = 0;
     SharedPreferences.Editor editor;
    TextView tVTitleBarName;
    ImageView imagemasterdownload, imageschooldownload , imagevillagedownload , imaged2d,
            btnMENU, imagedownloadoffice, idbaseline,oosg,retention,ivenrolment,gkpactivity;

    Spinner spin_state, spin_district, spin_block, spin_panchayat, spin_villages;
    SharedPreferences sharedPreferences;
    RecyclerView rv_survey_list;
    ValidateNew validate;
    ArrayAdapter<String> adapter;
    TextView tvd2d;
    int iDownloadMaster = 0 , downloadSchool = 0, downloadVillage = 0,
            downloadOffice = 0, downloadBaseline=0 ,downloadD2d = 0,iDownloadEnrolment=0,iDownloadGKP=0,iDownloadSurvey=0;

    DataProvider dataProvider;
    DownloadInMenuListAdapter downloadInMenuListAdapter;
    Global global;
    LinearLayout ll1, ll2, ll3;
    private ProgressDialog pDialog;
    TableRow tblrv;
    /**
     * Holds the download type chosen last: 1 master, 2 school, 3 village, 4 door-to-door, 6
     * office, 7 baseline, 8 OOSG. No handler here sets 5. It is always set just before
     * DownloadStartDialog is called, so the most recent click wins.
     */
    int flag = 0;

    JSONArray Tbl_Village = null, tblClusterMeeting = null, tblOOSC = null, tblPanchayatMeeting = null,
            tblEnrollmentRally = null, tblRatriChaupal = null, Tbl_SMC = null, Tbl_SMCAtt = null,
            tblmstInfluencerProfile = null, tblChildRegistrationBalsabha = null, tblChildAttendanceLifeskill = null,
            tblChildRegistrationBalsabhaKGBV = null, tblChildAttendanceLifeskillKGBV = null, Tbl_School = null,
            tblSMCAttendanceNew = null, Tbl_Office = null, Tbl_Baseline = null, Tbl_OOSG = null, Tbl_ChildOOSG = null,
            Tbl_Verification = null, Tbl_CLLSG = null, Tbl_Enrolment = null, tblEnrolmentCV = null,
            tblChildRegistrationGKP = null, tblLocationDetails = null, tblSessionWiseDetails = null,
            tblRandomSessionPhoto = null, tblChildAttendanceGKP = null, tblEnrolmentGKP = null, tblHoushold = null,
            tblSurvey = null, tblVlgHHImage = null, tblEnrolmentRetentionMain = null, Tbl_Total = null,
            tblDTDMobileActivity = null, tblDTDMobileActivityVerification = null, tblOOSCNew = null,
            Tbl_mstClassValdation = null, Tbl_mstSafety = null, Tbl_Safety = null, Tbl_mstTeamBalika = null;

    public ArrayList<Tbl_User_Login> user = new ArrayList<>();
    public ArrayList<Tbl_User_Login> userlogin = new ArrayList<>();
    public ArrayList<tblActivityUpdate_School> school = new ArrayList<>();
    public ArrayList<tblActivityUpdate_School> sclupload = new ArrayList<>();
    public ArrayList<tblActivityUpdate_Village> village = new ArrayList<>();
    public ArrayList<tblActivityUpdate_Village> villageupload = new ArrayList<>();
    public ArrayList<Tbl_Object_D2D_Upload> d2d = new ArrayList<>();
    public ArrayList<Tbl_Object_D2D_Upload> d2dupload = new ArrayList<>();
    JSONArray Tbl_mstLookup = null;
    int iDataUpload = 0;
    public ArrayList<TblActivityUpdate_Office> office = new ArrayList<>();
    public ArrayList<TblActivityUpdate_Office> officeupload = new ArrayList<>();

    JSONArray Tbl_DTD = null, TBl_MstSchool = null, mst5Village = null, mst1State = null, Tbl_Mst2District = null,
            Tbl_Mst3Block = null, Tbl_Mst6Hamlet = null, Tbl_MstCluster = null, Tbl_MstPanchayat = null,
            Tbl_SchoolTS = null, Tbl_Mstuserrole = null, Tbl_MstUser = null, MstUserBO = null,
            tblChildRegistration = null, tblChildRegistrationAGP = null, tblChildAttendance = null,
            tblChildAttendanceAGP = null, tblVisitors = null, tblVisitorsAGP = null, Tbl_AtttImg = null,
            Tbl_MstLearningCampMaster = null, Tbl_MstLearningCampMasterAgp = null, Tbl_MstCampNo = null,
            tblLCGChildRegistration = null, tblLSGChildAttendance = null, tblChildandEnrolment = null,
            Tbl_MstSubLearningCampMaster = null, Tbl_MstSubCampNo = null, tblChildRegistrationSchool = null,
            tblChildAttendanceSchool = null, tblVisitorsSchool = null, tblAttendanceImageSchool = null,
            tblAnualPlanDataDetail = null, tblContactTarget = null, masterGKP = null, masterGkpDetails = null,
            mstsacupdate = null, mstsacupdateschool = null, MstMobileUserRight = null, mstGKPMasterReport = null,
            masterGKPGyanodaya = null, tblHoliday = null, mstTBSchool = null, mstOutcome = null,
            mstOutcomeSpecific = null, tblPlanActivity = null, mstweek = null, mstEnrollmentEntryvalidation = null,
            tblTravelFare = null, tblTravelMatrixMaximumAmount = null, TravelMartrixPerDim = null,
            MstGKPSessionSequence = null;

    double countprogress = 0.0;
    int iNOdata = 0;
    float Total = 0.0F;
    int iDatadownloadd2d = 2, iDatadownloadSchool = 2, iDatadownloadVillage = 2, iDatadownload = 0,
            iDatadownloadoffice = 2, iDatadownloadbaseline = 2, iDataDownloadOOSG = 2, iDataDownloadenroll = 2;
    JSONArray MSTtopicDiscuss = null, mstGKPDeatils = null;
    String sstateCode = "", sDistrictCode = "", sBlockCode = "", sPanchyatCode = "", sVillageCode = "";
    int ideletefalag = 0;
    String sVillageCodedelete = "";
    public ArrayList<Tbl_Mst1State> listState = new ArrayList<>();
    public ArrayList<Tbl_Mst2District> listDistrict = new ArrayList<>();
    public ArrayList<Tbl_Mst3Block> listBlock = new ArrayList<>();
    public ArrayList<Tbl_MstPanchayat> listpanchyat = new ArrayList<>();
    public ArrayList<mst5Village> listVillage = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. setFeatureInt
        // can only apply the custom title layout after the content view is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.download_in);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        dataProvider = new DataProvider(Download_In_Menu.this);
        validate = new ValidateNew(Download_In_Menu.this);


        btnMENU = (ImageView) findViewById(R.id.btnMENU);
        btnMENU.setBackgroundResource(R.drawable.homewht);
        btnMENU.setVisibility(View.VISIBLE);
        global=(Global)Download_In_Menu.this.getApplication();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        this.pDialog = new ProgressDialog(this);


        tVTitleBarName = (TextView) findViewById(R.id.tVTitleBarName);

        rv_survey_list = (RecyclerView) findViewById(R.id.rv_survey_list);


        tVTitleBarName.setVisibility(View.VISIBLE);
        tVTitleBarName.setText(getResources().getString(R.string.download));
        imagemasterdownload = (ImageView) findViewById(R.id.masterdownload);
        imageschooldownload = (ImageView) findViewById(R.id.schooldownload);
        imagedownloadoffice = (ImageView) findViewById(R.id.downloadoffice);
        imagevillagedownload = (ImageView) findViewById(R.id.villagedownload);
        idbaseline =(ImageView)findViewById(R.id.idbaseline);
        imaged2d = (ImageView) findViewById(R.id.d2d);
        oosg=(ImageView) findViewById(R.id.oosg);
        retention= (ImageView)findViewById(R.id.retention);
        gkpactivity=(ImageView)findViewById(R.id.gkpactivity);
        ivenrolment = (ImageView)findViewById(R.id.ivenrolment);
        tvd2d = (TextView) findViewById(R.id.tvd2d);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        tblrv=(TableRow)findViewById(R.id.tblrv);
        btnMENU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing this activity before starting EntryScreen keeps it off the back stack,
                // so Back from the home screen does not return here.
                Intent intent = new Intent(Download_In_Menu.this, EntryScreen.class);
                Download_In_Menu.this.finish();
                startActivity(intent);

            }
        });

        imagemasterdownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // master data may only be downloaded once everything is synced
                int   isys= Validate.returnsyscount(Download_In_Menu.this,0);
                if(isys==0) {
                    flag = 1;
                    DownloadStartDialog(flag);

                }else{
                    Validate.CustomAlertSaveIntent(Download_In_Menu.this,getResources().getString(R.string.str_syndata));
                }
                }
        });

        // School download opens the start dialog without the pending-sync check that master,
        // door-to-door and OOSG downloads use.
        imageschooldownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 2;
                DownloadStartDialog(flag);

            }
        });
        imagevillagedownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 3;
                DownloadStartDialog(flag);
            }
        });
        // This and the tvd2d handler below do the same thing: both check sync and pass flag 4.
        // Change them together.
        imaged2d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int   isys= Validate.returnsyscount(Download_In_Menu.this,0);

                if(isys==0) {

                    flag = 4;
                    DownloadStartDialog(flag);
                }else
                {
                    Validate.CustomAlertSaveIntent(Download_In_Menu.this,getResources().getString(R.string.str_syndata));
                }
            }
        });
        oosg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int   isys= Validate.returnsyscount(Download_In_Menu.this,0);

                if(isys==0) {
                    flag = 8;
                    DownloadStartDialog(flag);
                }else {

                    Validate.CustomAlertSaveIntent(Download_In_Menu.this, getResources().getString(R.string.str_syndata));
                }
            }
        });
        retention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This opens a separate screen rather than the start dialog, and it runs no sync
                // check first.
                Intent intent = new Intent(Download_In_Menu.this, AddVillageEnroll.class);
                Download_In_Menu.this.finish();
                startActivity(intent);
            }
        });

        ivenrolment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Enrolment download goes ahead only when no tblEnrolment row has Is_Edited=0.
                // Otherwise the str_syndata alert is shown instead.
                int iEnrolSync = Validate.returnintValue(dataProvider.getRecord("Select count(*) from tblEnrolment where Is_Edited=0"));
                if(iEnrolSync==0){
                    downloadEnrolmentDialog();
                }
                else
                {
                    Validate.CustomAlertSaveIntent(Download_In_Menu.this,getResources().getString(R.string.str_syndata));
                }
            }
        });

        gkpactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // GKP download needs both the registration count and the attendance count to be
                // zero. A single row with Is_Edited=0 in either table blocks it.
                int iGKPReg= Validate.returnintValue(dataProvider.getRecord("Select count(*) from tblChildRegistrationGKP where Is_Edited=0"));
                int iGKPAtt=Validate.returnintValue(dataProvider.getRecord("Select count(*) from tblChildAttendanceGKP where Is_Edited=0"));
                if(iGKPReg==0 && iGKPAtt==0){
                    downloadGKPDialog(1);
                }
                else {
                    Validate.CustomAlertSaveIntent(Download_In_Menu.this,getResources().getString(R.string.str_syndata));
                }
            }
        });

        tvd2d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int   isys= Validate.returnsyscount(Download_In_Menu.this,0);

                if(isys==0) {

                    flag = 4;
                    DownloadStartDialog(flag);

                }else{
                        Validate.CustomAlertSaveIntent(Download_In_Menu.this,getResources().getString(R.string.str_syndata));
                    }
            }
        });

        // Office and baseline downloads, like school and village, skip the sync check and go
        // straight to the dialog.
        imagedownloadoffice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 6;
                DownloadStartDialog(flag);

            }
        });

        idbaseline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 7;
                DownloadStartDialog(flag);
            }
        });

        sharedPreferences = getSharedPreferences("EducateGirl",
                Context.MODE_PRIVATE);


        // The list below the buttons holds only MstMobileUserRight rows with Flag=2 and
        // view_status=1. Rights with any other flag or status never appear on this screen.
        fillRecyclerdata("select * from MstMobileUserRight where Flag=2 and view_status=1");

    }

    /**
     * Starts a download of type i. Nothing is sent without a connection; the user sees the network
     * alert instead. Authentication is started with empty user and password strings plus the type,
     * and its listener is this activity, so follow-up work runs in the listener callbacks.
     */
    public void downloaddata(int i) {
        try {
            if (isNetworkconn()) {
                Authentication authentication = new Authentication(this);
                authentication.setAuthListener(this);
                authentication.authenticateUser("", "", i);
            } else {
                showNewWorkError();
            }
        } catch (Exception e) {
            // Any exception thrown while setting up authentication is shown to the user as a long
            // toast, and no download starts.
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when an active network exists and reports both available and connected. The null
     * test comes first, so the later calls are reached only when an active network exists.
     */
    private boolean isNetworkconn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows a fixed "No Network access." alert. The OK handler is empty because pressing an
     * AlertDialog button already dismisses the dialog.
     */
    private void showNewWorkError() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Educategirl");
        dialog.setMessage("No Network access.");
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        dialog.show();
    }

}
