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
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.Button;
import androidx.recyclerview.widget.GridLayoutManager;
import com.zenmevia.educategirl.download.NewDownload;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import android.util.Log;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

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

        // Login opens this screen with MasterDownload=1 on a device that holds no master data yet.
        if (getIntent().getIntExtra("MasterDownload", 0) == 1) {
            flag = 1;
            downloaddata(flag);
        }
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

    /**
     * Download task for flag 1. onPreExecute runs on the UI thread before the background work
     * starts.
     */
    class DownloadFileFromURL1 extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog runs onCreateDialog only the first time this id is shown. Later runs
            // reuse that same ProgressDialog, so pDialog is set before the calls below.
            showDialog(progress_bar_type);
            super.onPreExecute();
            // Progress restarts from zero on each run.
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }


		/**
		 * One GetMasterDataTabletNew call returns every master table under its local name. Every
		 * table is read before ClearMasterData empties the local copies, so a refused or partial
		 * reply leaves them as they were; then each table is imported whole.
		 */
		@Override
		protected String doInBackground(String... f_url) {
			String Password = dataProvider.getRecord("Select password from MstUser where UserName ='"
					+ String.valueOf(global.getSglobalUser()).replace("'", "''") + "'");
			String SOAP_ACTION = "http://tempuri.org/GetMasterDataTabletNew";
			String METHOD_NAME = "GetMasterDataTabletNew";

			SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Password", Password);
			request.addProperty("IMEINo", global.getImei());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(GlobalString.URL, 120000);
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				Log.i("Response", "Result Celsius: " + response);
				JSONObject json = new JSONObject(response.toString());

				String[] tables = {"MstUser", "mst1State", "mst2District", "mst3Block", "mstPanchayat", "mst5Village",
						"mstSchool", "mstTBSchool", "mstTeamBalika", "tblVillageMap", "tblCLT", "tblChildandEnrolment",
						"tblHoliday", "mstLookup", "MstMobileUserRight", "MSTtopicDiscuss", "GKP_Questions", "masterGKP",
						"masterGkpDetails", "masterGKPGyanodaya", "MST_Questions", "MstCampNo", "MstSubCampNo",
						"MstLearningCampMaster", "MstLearningCampMasterAgp", "MstSubLearningCampMaster",
						"mstEnrollmentEntryvalidation", "mstGKPDeatils", "mstGKPMasterReport", "MstGKPSessionSequence",
						"mstLifeSkillGames", "mstOutcome", "mstOutcomeSpecific", "mstSafetySecurity", "mstSubject",
						"MstUserBO", "Tbl_Level", "Tbl_Session", "tblAnualPlanDataDetail", "tblContactTarget",
						"tblDTDMobileActivity2018", "tblTravelFare", "tblTravelMatrixMaximumAmount", "TravelMartrixPerDim",
						"mstweek", "mstsacupdate"};
				int maxvalue = 0;
				for (String table : tables) {
					maxvalue += json.getJSONArray(table).length();
				}
				ClearMasterData();
				for (String table : tables) {
					// Every column is the key: the emptied table gets each distinct row once.
					dataProvider.importData(json, new String[]{table}, new String[][]{dataProvider.ReturnMasterFieldValue(table)}, new String[]{""});
					countprogress = countprogress + json.getJSONArray(table).length();
					publishProgress("" + (int) (maxvalue > 0 ? countprogress / maxvalue * 100 : 100));
				}
				iDownloadMaster = 1;
			} catch (Exception e) {
				iDownloadMaster = 0;
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			Log.d("ANDRO_ASYNC", progress[0]);
			pDialog.setTitle("Downloading please wait...");
			pDialog.setMessage("Downloading please wait..." + progress[0]
					+ "%");
			// progress[0] must be an integer string such as "45", or parseInt throws.
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onCancelled() {
			// onPostExecute is skipped on cancel, so the dialog stays open here.
			pDialog.setMax(0);
			Log.v("Progress", "Cancelled");
		}
		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// dismiss the dialog after the file was downloaded
			pDialog.dismiss();

			// The first flag at 1 wins, and only that one is reset, so another flag still at 1
			// reports success next time. With no flag at 1 the failure message is shown.
			if(iDownloadMaster==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDownloadMaster = 0;

			}else if(iDatadownload==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownload = 0;
			}

			else if(iDatadownloadSchool==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadSchool = 0;

			}else if(iDatadownloadd2d==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadd2d = 0;
			}
			else if(iDatadownloadoffice==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadoffice = 0;
			}
			else if(iDatadownloadVillage==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadVillage = 0;

			}else if(iDatadownloadbaseline==1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				iDatadownloadbaseline = 0;

			}
			else{
				CustomDialog(getResources().getString(R.string.datadownloadfailserver));
			}



		}
    }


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

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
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

	class DownloadFileFromURL2 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pDialog must already be set, since it is used right after this call.
			showDialog(progress_bar_type);
			pDialog.setProgress(0);
			countprogress=0;
			super.onPreExecute();

			pDialog.setMessage("Downloading data...");
			pDialog.show();
		}


		/**
		 * Always returns null. The outcome is reported only through iDatadownloadSchool and the
		 * progress values.
		 */
		@Override
		protected String doInBackground(String... f_url) {

			String newPassword = "";

			// The password sent to the service is the one stored locally for the current user in
			// MstUser. That user row must exist for a password to be sent.
			String passwordQuery = "Select password from MstUser where UserName ='"
					+ global.getSglobalUser() + "'";
			String Password = dataProvider.getRecord(passwordQuery);
			newPassword = Password;
			// The SOAP action is the request namespace followed by the method name. Both strings
			// must change together when the service method changes.
			String SOAP_ACTION = "http://tempuri.org/GetMasterDataTabletNew20190725";
			String METHOD_NAME = "GetMasterDataTabletNew20190725";

			SoapObject request = new SoapObject("http://tempuri.org/",
					METHOD_NAME);
			// These property names must match the service method's parameter names exactly:
			// UserName, Password and IMEINo.
			request.addProperty("UserName", global.getSglobalUser());
			request.addProperty("Password", newPassword);
			request.addProperty("IMEINo", global.getImei());

			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER12);
			// With dotNet set, ksoap2 writes the request parameters in the request's namespace,
			// which is the form .NET web services read.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new GlobalString();
			// Only the static URL is used here.
			String URL = GlobalString.URL;

			// The timeout is in milliseconds: 120000 ms gives the single call that returns every
			// table two minutes to complete.
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					120000);
			try {
	
				androidHttpTransport.call(SOAP_ACTION, envelope);


				// The reply is expected as one primitive string that holds JSON. A structured SOAP
				// reply fails this cast, lands in the outer catch and sets iDatadownloadSchool to
				// 0.
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();

				Log.i("Response", "Result Celsius: " + response);
				String response1 = response.toString();
				// A reply that is not a JSON object throws here, before anything is written
				// locally.
				JSONObject json = new JSONObject(response1);

				// All ten arrays are read before the first database write. A missing key therefore
				// throws JSONException and leaves every local table untouched.
				Tbl_School = json
						.getJSONArray("tblActivityUpdate_School");
				tblSMCAttendanceNew = json
						.getJSONArray("tblSMCAttendanceNew");
				
				Tbl_SMC = json.getJSONArray("TblCommunitySMC");
				Tbl_SMCAtt = json.getJSONArray("TblSMCAttendance");
				tblmstInfluencerProfile = json
						.getJSONArray("mstInfluencerProfile");
				tblChildRegistrationBalsabha = json
						.getJSONArray("tblChildRegistrationBalsabha");
				tblChildAttendanceLifeskill = json
						.getJSONArray("tblChildAttendanceLifeskill");
				tblChildRegistrationBalsabhaKGBV = json
						.getJSONArray("tblChildRegistrationBalsabhaKGBV");
				tblChildAttendanceLifeskillKGBV = json
						.getJSONArray("tblChildAttendanceLifeskillKGBV");
				mstsacupdateschool = json.getJSONArray("mstsacupdate");
				// This is the total row count across all ten arrays, and it is the denominator for
				// every progress value below. A table added to the download must also be added to
				// this sum, or the published percentage can pass 100. When every array is empty,
				// no loop runs and the division is never reached.
				int maxvalue = Tbl_School.length() + Tbl_SMC.length()
						+ Tbl_SMCAtt.length() + tblmstInfluencerProfile.length()
						+ tblChildRegistrationBalsabha.length()
						+ tblChildAttendanceLifeskill.length()
						+ tblSMCAttendanceNew.length()+mstsacupdateschool.length()
						+tblChildRegistrationBalsabhaKGBV.length()+tblChildAttendanceLifeskillKGBV.length();
				// School activity rows are upserted by GUID_School. This loop has no per-row try.
				// One failed statement or one bad value ends the whole download in the outer
				// catch, and the tables after it are not written.
				for (int i = 0; i < Tbl_School.length(); i++) {
					// Quotes are doubled once here for the whole row. The values must not be
					// escaped a second time before being pasted into SQL.
					JSONObject insertquery = withEscapedQuotes(Tbl_School.getJSONObject(i));
					String query;
					// getString throws JSONException when a key is absent, so every key read in
					// this loop is required in each row. A JSON null arrives as the text "null"
					// and is stored as the quoted text 'null', not as SQL NULL.
					String GUID_School = insertquery.getString("GUID_School");
					String VillageCode = insertquery.getString("VillageCode");
					String UserID = insertquery.getString("UserID");
					String SchoolCode = insertquery.getString("SchoolCode");

					String ActivityDate = insertquery.getString("ActivityDate");

					int Infrastructure;
					int Classrooms;
					int DrinkingWater;
					int GirlsToilet;
					int Electricity;
					int Playground;
					int Slide;
					int BoundaryWall;
					int Kitchen;
					int Teachers_Male;
					int Teachers_Female;
					int Books;
					int CLT_Kit;
					int AnnualData;
					int SIP_Annual;
					int Retention_Annual;
					int StatusUpdate;
					int StatusUpdate_TB;
					int StatusUpdate_FC;
					int TB_Handholding;
					int SMC;
					int SMC_TB;
					int SMC_FC;
					int SMC_Orientation;
					int SMC_TotTrained;
					int SMC_FemaleTrained;
					int SMC_Mtg;
					int SMC_OtherSIP;
					String SMC_OtherDiscussions = insertquery
							.getString("SMC_OtherDiscussions");
					String SMC_OtherDiscussions_Oth = insertquery
							.getString("SMC_OtherDiscussions_Oth");
					int SACUpdate;
					int SACUpdate_TB;
					int SACUpdate_FC;
					int BalSabha;
					int BalSabha_TB;
					int BalSabha_FC;
					int BalSabha_Formation;
					int BalSabha_Orientation;
					int BalSabha_Chart;
					int BalSabha_Kit;
					int Lifeskill_Games;
					int Lifeskill_Games_TB;
					int Lifeskill_Games_FC;
					int CLT;
					int CLT_TB;
					int CLT_FC;
					int CLT_Pretest;
					int CLT_Posttest;
					int CTL_Midtest;
					int Others;
					String Others_Description = insertquery
							.getString("Others_Description");
					String CreatedOn = insertquery.getString("CreatedOn");
					String UpdatedOn = insertquery.getString("UpdatedOn");
						int SAC_No_Of_Attended;
						int SAC_Periodic_Checkup;
						int SAC_Listing_Name_Of_Girls;
						int SAC_Listing_Name_Of_Boys;
						int SAC_Girls_Left;
						int SAC_Boys_Left;
						int SAC_Girls_Not_Joined_School;
						int SAC_Boys_Not_Joined_School;
						int Other_TB;
						int Other_FC;
						int Infrastructure_FC;
						int Infrastructure_TB;
						int SIP_Annual_FC;
						int SIP_Annual_TB;
						int Retention_Annual_FC;
						int Retention_Annual_TB;
						int CLT_Pretest_FC;
						int CLT_Pretest_TB;
						int CTL_Midtest_FC;
						int CTL_Midtest_TB;
						int CLT_Posttest_FC;
						int CLT_Posttest_TB;
						String Reason_For_FC;
						String Longitude;
						String Latitude;
						String Accuracy;
						String Time;
						int IsLatLongOriginal;
						String IsTimeDiffinsec;
						String SIP_PC;
						String Retention_PC;
						String Clt_Pre_PC;
						String Clt_Mid_PC;
						String Clt_Post_PC;
						int SMC_Meeting_TB;
						int SMC_Meeting_FC;
						int SMC_Meeting;
						int BalSabha_Impossible;
						int Is_Edited;
						int SIP_Complete;
						String CLTHindi;
						String CLTEnglish;
						String CLTMath;
						String LifeSkillGameEntry;
						String GKP_Level1;
						String GKP_Level2;
						String GKP_Level3;
						String GKP_Session1;
						String GKP_Session2;
						String GKP_Session3;
						int GKP_FC;
						int GKP_TB;
						String BalsabaType;
						String Balsabareason;

						int SMCDirector;
						int SMCRegister;
						String SMC_Purpose;
						String Photo;
						int ContactFCTB;
						int ContactOption;
						String SchoolContactOption;
						String ApproveStatus;
						int SchoolMerge;
						String SMCPresident;
						String TBCodesmc;
						String MtgPhoto;
						int TBMeet;
						int MtgDetails;
						int MtgDetInRegister;
						int MtgResolutions;
						int Signature;
						int MembersPresent;
						String BalSabaTBCode;
						String OtherDiseCode;
						int SacCls1F;
						int SacCls2F;
						int SacCls3F;
						int SacCls4F;
						int SacCls5F;
						int SacCls6F;
						int SacCls7F;
						int SacCls8F;
						int SacCls1M;
						int SacCls2M;
						int SacCls3M;
						int SacCls4M;
						int SacCls5M;
						int SacCls6M;
						int SacCls7M;
						int SacCls8M;
						int SacPermTecherF;
						int SacPermTeacherM;
						int SacTempTeacherF;
						int SacTempTeacherM;
						String SacSclDiseCode;
						String SacChartPhoto;
						int BoysToilet;
						int TapWaterSupply;
						int TilingToilet;
						int HandicappedAccessibleToilet;
						int MultipleHandwashingUnit;
						int TilingClassroomFloor;
						int BlackboardsinClassrooms;	
						int ProperPaintingSchool;	
						int DisabledAccessibleRamp;	
						int AppropriateElectricalWiring;	
						int BoysUrinal;	
						int GirlsUrinal;	
						int Furniture;
						int TapWaterFacility;

						// These columns are read with getInt directly, without the empty and
						// "null" check used for the later integers. A JSON null, an empty string
						// or any non-numeric text here throws and stops the download. Numeric text
						// such as "3" is accepted. A fractional value such as 2.7 is truncated to
						// 2.
						BoysToilet = insertquery.getInt("BoysToilet");
						TapWaterSupply = insertquery.getInt("TapWaterSupply");
						TilingToilet = insertquery.getInt("TilingToilet");
						HandicappedAccessibleToilet = insertquery.getInt("HandicappedAccessibleToilet");
						MultipleHandwashingUnit = insertquery.getInt("MultipleHandwashingUnit");
						TilingClassroomFloor = insertquery.getInt("TilingClassroomFloor");
						BlackboardsinClassrooms = insertquery.getInt("BlackboardsinClassrooms");
						ProperPaintingSchool = insertquery.getInt("ProperPaintingSchool");
						DisabledAccessibleRamp = insertquery.getInt("DisabledAccessibleRamp");
						AppropriateElectricalWiring = insertquery.getInt("AppropriateElectricalWiring");
						BoysUrinal = insertquery.getInt("BoysUrinal");
						GirlsUrinal = insertquery.getInt("GirlsUrinal");
						Furniture = insertquery.getInt("Furniture");
						TapWaterFacility = insertquery.getInt("TapWaterFacility");

						SacCls1F = insertquery.getInt("SacCls1F");
						SacCls2F = insertquery.getInt("SacCls2F");
						SacCls3F = insertquery.getInt("SacCls3F");
						SacCls4F = insertquery.getInt("SacCls4F");
						SacCls5F = insertquery.getInt("SacCls5F");
						SacCls6F = insertquery.getInt("SacCls6F");
						SacCls7F = insertquery.getInt("SacCls7F");
						SacCls8F = insertquery.getInt("SacCls8F");
						SacCls1M = insertquery.getInt("SacCls1M");
						SacCls2M = insertquery.getInt("SacCls2M");
						SacCls3M = insertquery.getInt("SacCls3M");
						SacCls4M = insertquery.getInt("SacCls4M");
						SacCls5M = insertquery.getInt("SacCls5M");
						SacCls6M = insertquery.getInt("SacCls6M");
						SacCls7M = insertquery.getInt("SacCls7M");
						SacCls8M = insertquery.getInt("SacCls8M");
						SacPermTecherF = insertquery.getInt("SacPermTecherF");
						SacPermTeacherM = insertquery.getInt("SacPermTeacherM");
						SacTempTeacherF = insertquery.getInt("SacTempTeacherF");
						SacTempTeacherM = insertquery.getInt("SacTempTeacherM");
						 SacSclDiseCode = insertquery.getString("SacSclDiseCode");
						 SacChartPhoto = insertquery.getString("SacChartPhoto");
						 
						// Empty values and the text "null" are stored as 0
						if (insertquery.getString("TBMeet") != null && insertquery.getString("TBMeet").length() > 0 && !insertquery.getString("TBMeet").equalsIgnoreCase("null")) {
								// Text that passes the check above but is not numeric, such as
								// "yes", still throws here and ends the download.
								TBMeet=insertquery.getInt("TBMeet");
								Integer.valueOf(TBMeet);
						 } else {
							TBMeet = 0;
						 }
						 
						 if (insertquery.getString("MtgDetails") != null && insertquery.getString("MtgDetails").length() > 0 && !insertquery.getString("MtgDetails").equalsIgnoreCase("null")) {
								MtgDetails=insertquery.getInt("MtgDetails");
								Integer.valueOf(MtgDetails);
						 } else {
							MtgDetails = 0;
						 }
						 
						 if (insertquery.getString("MtgDetInRegister") != null && insertquery.getString("MtgDetInRegister").length() > 0 && !insertquery.getString("MtgDetInRegister").equalsIgnoreCase("null")) {
								MtgDetInRegister=insertquery.getInt("MtgDetInRegister");
								Integer.valueOf(MtgDetInRegister);
						 } else {
							MtgDetInRegister = 0;
						 }
						 
						 if (insertquery.getString("MtgResolutions") != null && insertquery.getString("MtgResolutions").length() > 0 && !insertquery.getString("MtgResolutions").equalsIgnoreCase("null")) {
								MtgResolutions=insertquery.getInt("MtgResolutions");
								Integer.valueOf(MtgResolutions);
						 } else {
							MtgResolutions = 0;
						 }
						 
						 if (insertquery.getString("Signature") != null && insertquery.getString("Signature").length() > 0 && !insertquery.getString("Signature").equalsIgnoreCase("null")) {
								Signature=insertquery.getInt("Signature");
								Integer.valueOf(Signature);
						 } else {
							 Signature = 0;
						 }
						 
						 if (insertquery.getString("MembersPresent") != null && insertquery.getString("MembersPresent").length() > 0 && !insertquery.getString("MembersPresent").equalsIgnoreCase("null")) {
								MembersPresent=insertquery.getInt("MembersPresent");
								Integer.valueOf(MembersPresent);
						 } else {
							 MembersPresent = 0;
						 }
						 
						 if (insertquery.getString("SchoolMerge") != null && insertquery.getString("SchoolMerge").length() > 0 && !insertquery.getString("SchoolMerge").equalsIgnoreCase("null")) {
								SchoolMerge=insertquery.getInt("SchoolMerge");
								Integer.valueOf(SchoolMerge);
						 } else {
							 SchoolMerge = 0;
						 }
						 
						 if (insertquery.getString("ContactFCTB") != null && insertquery.getString("ContactFCTB").length() > 0 && !insertquery.getString("ContactFCTB").equalsIgnoreCase("null")) {
								ContactFCTB=insertquery.getInt("ContactFCTB");
								Integer.valueOf(ContactFCTB);
						 } else {
							ContactFCTB = 0;
						 }

						 if (insertquery.getString("ContactOption") != null && insertquery.getString("ContactOption").length() > 0 && !insertquery.getString("ContactOption").equalsIgnoreCase("null")) {
								ContactOption=insertquery.getInt("ContactOption");
								Integer.valueOf(ContactOption);
						 } else {
							ContactOption = 0;
						 }
						 SchoolContactOption = insertquery.getString("SchoolContactOption");
						 ApproveStatus = insertquery.getString("ApproveStatus");
						 SMCPresident = insertquery.getString("SMCPresident");
						 OtherDiseCode = insertquery.getString("OtherDiseCode");
						 TBCodesmc = insertquery.getString("TBCodesmc");
						 MtgPhoto = insertquery.getString("MtgPhoto");
						 
						 
						 BalSabaTBCode = insertquery.getString("BalSabaTBCode");
						 
						 if (insertquery.getString("SMCDirector") != null && insertquery.getString("SMCDirector").length() > 0 && !insertquery.getString("SMCDirector").equalsIgnoreCase("null")) {
								SMCDirector=insertquery.getInt("SMCDirector");
							Integer.valueOf(SMCDirector);
						 } else {
							SMCDirector = 0;
						 }
						 
						 if (insertquery.getString("SMCRegister") != null && insertquery.getString("SMCRegister").length() > 0 && !insertquery.getString("SMCRegister").equalsIgnoreCase("null")) {
								SMCRegister=insertquery.getInt("SMCRegister");
							Integer.valueOf(SMCRegister);
						 } else {
							 SMCRegister = 0;
						 }
						 
						 SMC_Purpose = insertquery.getString("SMC_Purpose");
						 Photo = insertquery.getString("Photo");

						 if (insertquery.getString("Infrastructure") != null && insertquery.getString("Infrastructure").length() > 0 && !insertquery.getString("Infrastructure").equalsIgnoreCase("null")) {
								Infrastructure=insertquery.getInt("Infrastructure");
							Integer.valueOf(Infrastructure);
						 } else {
							 Infrastructure = 0;
						 }
						 
						 if (insertquery.getString("Classrooms") != null && insertquery.getString("Classrooms").length() > 0 && !insertquery.getString("Classrooms").equalsIgnoreCase("null")) {
								Classrooms=insertquery.getInt("Classrooms");
							Integer.valueOf(Classrooms);
						 } else {
							 Classrooms = 0;
						 }
						 
						 if (insertquery.getString("DrinkingWater") != null && insertquery.getString("DrinkingWater").length() > 0 && !insertquery.getString("DrinkingWater").equalsIgnoreCase("null")) {
								DrinkingWater=insertquery.getInt("DrinkingWater");
							Integer.valueOf(DrinkingWater);
						 } else {
							 DrinkingWater = 0;
						 }
						 
						 if (insertquery.getString("GirlsToilet") != null && insertquery.getString("GirlsToilet").length() > 0 && !insertquery.getString("GirlsToilet").equalsIgnoreCase("null")) {
								GirlsToilet=insertquery.getInt("GirlsToilet");
							Integer.valueOf(GirlsToilet);
						 } else {
							 GirlsToilet = 0;
						 }
						 
						 if (insertquery.getString("Electricity") != null && insertquery.getString("Electricity").length() > 0 && !insertquery.getString("Electricity").equalsIgnoreCase("null")) {
								Electricity=insertquery.getInt("Electricity");
							Integer.valueOf(Electricity);
						 } else {
							 Electricity = 0;
						 }
						 
						 if (insertquery.getString("Playground") != null && insertquery.getString("Playground").length() > 0 && !insertquery.getString("Playground").equalsIgnoreCase("null")) {
								Playground=insertquery.getInt("Playground");
							Integer.valueOf(Playground);
						 } else {
							 Playground = 0;
						 }
						 
						 if (insertquery.getString("Slide") != null && insertquery.getString("Slide").length() > 0 && !insertquery.getString("Slide").equalsIgnoreCase("null")) {
								Slide=insertquery.getInt("Slide");
							Integer.valueOf(Slide);
						 } else {
							 Slide = 0;
						 }
						 
						 if (insertquery.getString("BoundaryWall") != null && insertquery.getString("BoundaryWall").length() > 0 && !insertquery.getString("BoundaryWall").equalsIgnoreCase("null")) {
								BoundaryWall=insertquery.getInt("BoundaryWall");
							Integer.valueOf(BoundaryWall);
						 } else {
							 BoundaryWall = 0;
						 }
						 
						 if (insertquery.getString("Kitchen") != null && insertquery.getString("Kitchen").length() > 0 && !insertquery.getString("Kitchen").equalsIgnoreCase("null")) {
								Kitchen=insertquery.getInt("Kitchen");
							Integer.valueOf(Kitchen);
						 } else {
							 Kitchen = 0;
						 }
						 
						 if (insertquery.getString("Teachers_Male") != null && insertquery.getString("Teachers_Male").length() > 0 && !insertquery.getString("Teachers_Male").equalsIgnoreCase("null")) {
								Teachers_Male=insertquery.getInt("Teachers_Male");
							Integer.valueOf(Teachers_Male);
						 } else {
							 Teachers_Male = 0;
						 }
						 
						 if (insertquery.getString("Teachers_Female") != null && insertquery.getString("Teachers_Female").length() > 0 && !insertquery.getString("Teachers_Female").equalsIgnoreCase("null")) {
								Teachers_Female=insertquery.getInt("Teachers_Female");
							Integer.valueOf(Teachers_Female);
						 } else {
							 Teachers_Female = 0;
						 }
						 
						 if (insertquery.getString("Books") != null && insertquery.getString("Books").length() > 0 && !insertquery.getString("Books").equalsIgnoreCase("null")) {
								Books=insertquery.getInt("Books");
							Integer.valueOf(Books);
						 } else {
							 Books = 0;
						 }
						 
						 if (insertquery.getString("CLT_Kit") != null && insertquery.getString("CLT_Kit").length() > 0 && !insertquery.getString("CLT_Kit").equalsIgnoreCase("null")) {
								CLT_Kit=insertquery.getInt("CLT_Kit");
							Integer.valueOf(CLT_Kit);
						 } else {
							 CLT_Kit = 0;
						 }
						 
						 if (insertquery.getString("AnnualData") != null && insertquery.getString("AnnualData").length() > 0 && !insertquery.getString("AnnualData").equalsIgnoreCase("null")) {
								AnnualData=insertquery.getInt("AnnualData");
							Integer.valueOf(AnnualData);
						 } else {
							 AnnualData = 0;
						 }
						 
						 if (insertquery.getString("SIP_Annual") != null && insertquery.getString("SIP_Annual").length() > 0 && !insertquery.getString("SIP_Annual").equalsIgnoreCase("null")) {
								SIP_Annual=insertquery.getInt("SIP_Annual");
							Integer.valueOf(SIP_Annual);
						 } else {
							 SIP_Annual = 0;
						 }
						 
						 if (insertquery.getString("Retention_Annual") != null && insertquery.getString("Retention_Annual").length() > 0 && !insertquery.getString("Retention_Annual").equalsIgnoreCase("null")) {
								Retention_Annual=insertquery.getInt("Retention_Annual");
							Integer.valueOf(Retention_Annual);
						 } else {
							 Retention_Annual = 0;
						 }
						 
						 if (insertquery.getString("StatusUpdate") != null && insertquery.getString("StatusUpdate").length() > 0 && !insertquery.getString("StatusUpdate").equalsIgnoreCase("null")) {
								StatusUpdate=insertquery.getInt("StatusUpdate");
							Integer.valueOf(StatusUpdate);
						 } else {
							 StatusUpdate = 0;
						 }
						 
						 if (insertquery.getString("StatusUpdate_TB") != null && insertquery.getString("StatusUpdate_TB").length() > 0 && !insertquery.getString("StatusUpdate_TB").equalsIgnoreCase("null")) {
								StatusUpdate_TB=insertquery.getInt("StatusUpdate_TB");
							Integer.valueOf(StatusUpdate_TB);
						 } else {
							 StatusUpdate_TB = 0;
						 }
						 
						 if (insertquery.getString("StatusUpdate_FC") != null && insertquery.getString("StatusUpdate_FC").length() > 0 && !insertquery.getString("StatusUpdate_FC").equalsIgnoreCase("null")) {
								StatusUpdate_FC=insertquery.getInt("StatusUpdate_FC");
							Integer.valueOf(StatusUpdate_FC);
						 } else {
							 StatusUpdate_FC = 0;
						 }
						 
						 if (insertquery.getString("TB_Handholding") != null && insertquery.getString("TB_Handholding").length() > 0 && !insertquery.getString("TB_Handholding").equalsIgnoreCase("null")) {
								TB_Handholding=insertquery.getInt("TB_Handholding");
							Integer.valueOf(TB_Handholding);
						 } else {
							 TB_Handholding = 0;
						 }
						 
						 if (insertquery.getString("SMC") != null && insertquery.getString("SMC").length() > 0 && !insertquery.getString("SMC").equalsIgnoreCase("null")) {
								SMC=insertquery.getInt("SMC");
							Integer.valueOf(SMC);
						 } else {
							 SMC = 0;
						 }
						 
						 if (insertquery.getString("SMC_TB") != null && insertquery.getString("SMC_TB").length() > 0 && !insertquery.getString("SMC_TB").equalsIgnoreCase("null")) {
								SMC_TB=insertquery.getInt("SMC_TB");
							Integer.valueOf(SMC_TB);
						 } else {
							 SMC_TB = 0;
						 }
						 
						 if (insertquery.getString("SMC_FC") != null && insertquery.getString("SMC_FC").length() > 0 && !insertquery.getString("SMC_FC").equalsIgnoreCase("null")) {
								SMC_FC=insertquery.getInt("SMC_FC");
							Integer.valueOf(SMC_FC);
						 } else {
							 SMC_FC = 0;
						 }
						 
						 if (insertquery.getString("SMC_Orientation") != null && insertquery.getString("SMC_Orientation").length() > 0 && !insertquery.getString("SMC_Orientation").equalsIgnoreCase("null")) {
								SMC_Orientation=insertquery.getInt("SMC_Orientation");
							Integer.valueOf(SMC_Orientation);
						 } else {
							 SMC_Orientation = 0;
						 }
						 
						 if (insertquery.getString("SMC_TotTrained") != null && insertquery.getString("SMC_TotTrained").length() > 0 && !insertquery.getString("SMC_TotTrained").equalsIgnoreCase("null")) {
								SMC_TotTrained=insertquery.getInt("SMC_TotTrained");
							Integer.valueOf(SMC_TotTrained);
						 } else {
							 SMC_TotTrained = 0;
						 }
						 
						 if (insertquery.getString("SMC_FemaleTrained") != null && insertquery.getString("SMC_FemaleTrained").length() > 0 && !insertquery.getString("SMC_FemaleTrained").equalsIgnoreCase("null")) {
								SMC_FemaleTrained=insertquery.getInt("SMC_FemaleTrained");
							Integer.valueOf(SMC_FemaleTrained);
						 } else {
							 SMC_FemaleTrained = 0;
						 }
						 
						 if (insertquery.getString("SMC_Mtg") != null && insertquery.getString("SMC_Mtg").length() > 0 && !insertquery.getString("SMC_Mtg").equalsIgnoreCase("null")) {
								SMC_Mtg=insertquery.getInt("SMC_Mtg");
							Integer.valueOf(SMC_Mtg);
						 } else {
							 SMC_Mtg = 0;
						 }
						 
						 if (insertquery.getString("SMC_OtherSIP") != null && insertquery.getString("SMC_OtherSIP").length() > 0 && !insertquery.getString("SMC_OtherSIP").equalsIgnoreCase("null")) {
								SMC_OtherSIP=insertquery.getInt("SMC_OtherSIP");
							Integer.valueOf(SMC_OtherSIP);
						 } else {
							 SMC_OtherSIP = 0;
						 }
						 
						 if (insertquery.getString("SACUpdate") != null && insertquery.getString("SACUpdate").length() > 0 && !insertquery.getString("SACUpdate").equalsIgnoreCase("null")) {
								SACUpdate=insertquery.getInt("SACUpdate");
							Integer.valueOf(SACUpdate);
						 } else {
							 SACUpdate = 0;
						 }
						 
						 if (insertquery.getString("SACUpdate_TB") != null && insertquery.getString("SACUpdate_TB").length() > 0 && !insertquery.getString("SACUpdate_TB").equalsIgnoreCase("null")) {
								SACUpdate_TB=insertquery.getInt("SACUpdate_TB");
							Integer.valueOf(SACUpdate_TB);
						 } else {
							 SACUpdate_TB = 0;
						 }
						 
						 if (insertquery.getString("SACUpdate_FC") != null && insertquery.getString("SACUpdate_FC").length() > 0 && !insertquery.getString("SACUpdate_FC").equalsIgnoreCase("null")) {
								SACUpdate_FC=insertquery.getInt("SACUpdate_FC");
							Integer.valueOf(SACUpdate_FC);
						 } else {
							 SACUpdate_FC = 0;
						 }
						 
						 if (insertquery.getString("BalSabha") != null && insertquery.getString("BalSabha").length() > 0 && !insertquery.getString("BalSabha").equalsIgnoreCase("null")) {
								BalSabha=insertquery.getInt("BalSabha");
							Integer.valueOf(BalSabha);
						 } else {
							 BalSabha = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_TB") != null && insertquery.getString("BalSabha_TB").length() > 0 && !insertquery.getString("BalSabha_TB").equalsIgnoreCase("null")) {
								BalSabha_TB=insertquery.getInt("BalSabha_TB");
							Integer.valueOf(BalSabha_TB);
						 } else {
							 BalSabha_TB = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_FC") != null && insertquery.getString("BalSabha_FC").length() > 0 && !insertquery.getString("BalSabha_FC").equalsIgnoreCase("null")) {
								BalSabha_FC=insertquery.getInt("BalSabha_FC");
							Integer.valueOf(BalSabha_FC);
						 } else {
							 BalSabha_FC = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Formation") != null && insertquery.getString("BalSabha_Formation").length() > 0 && !insertquery.getString("BalSabha_Formation").equalsIgnoreCase("null")) {
								BalSabha_Formation=insertquery.getInt("BalSabha_Formation");
							Integer.valueOf(BalSabha_Formation);
						 } else {
							BalSabha_Formation = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Orientation") != null && insertquery.getString("BalSabha_Orientation").length() > 0 && !insertquery.getString("BalSabha_Orientation").equalsIgnoreCase("null")) {
								BalSabha_Orientation=insertquery.getInt("BalSabha_Orientation");
							Integer.valueOf(BalSabha_Orientation);
						 } else {
							 BalSabha_Orientation = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Chart") != null && insertquery.getString("BalSabha_Chart").length() > 0 && !insertquery.getString("BalSabha_Chart").equalsIgnoreCase("null")) {
								BalSabha_Chart=insertquery.getInt("BalSabha_Chart");
							Integer.valueOf(BalSabha_Chart);
						 } else {
							 BalSabha_Chart = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Kit") != null && insertquery.getString("BalSabha_Kit").length() > 0 && !insertquery.getString("BalSabha_Kit").equalsIgnoreCase("null")) {
								BalSabha_Kit=insertquery.getInt("BalSabha_Kit");
							Integer.valueOf(BalSabha_Kit);
						 } else {
							 BalSabha_Kit = 0;
						 }
						 
						 if (insertquery.getString("Lifeskill_Games") != null && insertquery.getString("Lifeskill_Games").length() > 0 && !insertquery.getString("Lifeskill_Games").equalsIgnoreCase("null")) {
								Lifeskill_Games=insertquery.getInt("Lifeskill_Games");
							Integer.valueOf(Lifeskill_Games);
						 } else {
							 Lifeskill_Games = 0;
						 }
						 
						 if (insertquery.getString("Lifeskill_Games_TB") != null && insertquery.getString("Lifeskill_Games_TB").length() > 0 && !insertquery.getString("Lifeskill_Games_TB").equalsIgnoreCase("null")) {
								Lifeskill_Games_TB=insertquery.getInt("Lifeskill_Games_TB");
							Integer.valueOf(Lifeskill_Games_TB);
						 } else {
							 Lifeskill_Games_TB = 0;
						 }
						 
						 if (insertquery.getString("Lifeskill_Games_FC") != null && insertquery.getString("Lifeskill_Games_FC").length() > 0 && !insertquery.getString("Lifeskill_Games_FC").equalsIgnoreCase("null")) {
								Lifeskill_Games_FC=insertquery.getInt("Lifeskill_Games_FC");
							Integer.valueOf(Lifeskill_Games_FC);
						 } else {
							 Lifeskill_Games_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT") != null && insertquery.getString("CLT").length() > 0 && !insertquery.getString("CLT").equalsIgnoreCase("null")) {
								CLT=insertquery.getInt("CLT");
							Integer.valueOf(CLT);
						 } else {
							 CLT = 0;
						 }
						 
						 if (insertquery.getString("CLT_TB") != null && insertquery.getString("CLT_TB").length() > 0 && !insertquery.getString("CLT_TB").equalsIgnoreCase("null")) {
								CLT_TB=insertquery.getInt("CLT_TB");
							Integer.valueOf(CLT_TB);
						 } else {
							 CLT_TB = 0;
						 }
						 
						 if (insertquery.getString("CLT_FC") != null && insertquery.getString("CLT_FC").length() > 0 && !insertquery.getString("CLT_FC").equalsIgnoreCase("null")) {
								CLT_FC=insertquery.getInt("CLT_FC");
							Integer.valueOf(CLT_FC);
						 } else {
							 CLT_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT_Pretest") != null && insertquery.getString("CLT_Pretest").length() > 0 && !insertquery.getString("CLT_Pretest").equalsIgnoreCase("null")) {
								CLT_Pretest=insertquery.getInt("CLT_Pretest");
							Integer.valueOf(CLT_Pretest);
						 } else {
							 CLT_Pretest = 0;
						 }
						 
						 if (insertquery.getString("CLT_Posttest") != null && insertquery.getString("CLT_Posttest").length() > 0 && !insertquery.getString("CLT_Posttest").equalsIgnoreCase("null")) {
								CLT_Posttest=insertquery.getInt("CLT_Posttest");
							Integer.valueOf(CLT_Posttest);
						 } else {
							 CLT_Posttest = 0;
						 }
						 
						 if (insertquery.getString("CTL_Midtest") != null && insertquery.getString("CTL_Midtest").length() > 0 && !insertquery.getString("CTL_Midtest").equalsIgnoreCase("null")) {
								CTL_Midtest=insertquery.getInt("CTL_Midtest");
							Integer.valueOf(CTL_Midtest);
						 } else {
							 CTL_Midtest = 0;
						 }
						 
						 if (insertquery.getString("Others") != null && insertquery.getString("Others").length() > 0 && !insertquery.getString("Others").equalsIgnoreCase("null")) {
								Others=insertquery.getInt("Others");
							Integer.valueOf(Others);
						 } else {
							 Others = 0;
						 }

						 if (insertquery.getString("SAC_No_Of_Attended") != null && insertquery.getString("SAC_No_Of_Attended").length() > 0 && !insertquery.getString("SAC_No_Of_Attended").equalsIgnoreCase("null")) {
								SAC_No_Of_Attended=insertquery.getInt("SAC_No_Of_Attended");
							Integer.valueOf(SAC_No_Of_Attended);
						 } else {
							 SAC_No_Of_Attended = 0;
						 }
						 
						 if (insertquery.getString("SAC_Periodic_Checkup") != null && insertquery.getString("SAC_Periodic_Checkup").length() > 0 && !insertquery.getString("SAC_Periodic_Checkup").equalsIgnoreCase("null")) {
								SAC_Periodic_Checkup=insertquery.getInt("SAC_Periodic_Checkup");
							Integer.valueOf(SAC_Periodic_Checkup);
						 } else {
							 SAC_Periodic_Checkup = 0;
						 }
						 
						 if (insertquery.getString("SAC_Listing_Name_Of_Girls") != null && insertquery.getString("SAC_Listing_Name_Of_Girls").length() > 0 && !insertquery.getString("SAC_Listing_Name_Of_Girls").equalsIgnoreCase("null")) {
								SAC_Listing_Name_Of_Girls=insertquery.getInt("SAC_Listing_Name_Of_Girls");
							Integer.valueOf(SAC_Listing_Name_Of_Girls);
						 } else {
							 SAC_Listing_Name_Of_Girls = 0;
						 }
						 
						 if (insertquery.getString("SAC_Listing_Name_Of_Boys") != null && insertquery.getString("SAC_Listing_Name_Of_Boys").length() > 0 && !insertquery.getString("SAC_Listing_Name_Of_Boys").equalsIgnoreCase("null")) {
								SAC_Listing_Name_Of_Boys=insertquery.getInt("SAC_Listing_Name_Of_Boys");
							Integer.valueOf(SAC_Listing_Name_Of_Boys);
						 } else {
							 SAC_Listing_Name_Of_Boys = 0;
						 }
						 
						 if (insertquery.getString("SAC_Girls_Left") != null && insertquery.getString("SAC_Girls_Left").length() > 0 && !insertquery.getString("SAC_Girls_Left").equalsIgnoreCase("null")) {
								SAC_Girls_Left=insertquery.getInt("SAC_Girls_Left");
							Integer.valueOf(SAC_Girls_Left);
						 } else {
							 SAC_Girls_Left = 0;
						 }
						 
						 if (insertquery.getString("SAC_Boys_Left") != null && insertquery.getString("SAC_Boys_Left").length() > 0 && !insertquery.getString("SAC_Boys_Left").equalsIgnoreCase("null")) {
								SAC_Boys_Left=insertquery.getInt("SAC_Boys_Left");
							Integer.valueOf(SAC_Boys_Left);
						 } else {
							 SAC_Boys_Left = 0;
						 }
						 
						 if (insertquery.getString("SAC_Girls_Not_Joined_School") != null && insertquery.getString("SAC_Girls_Not_Joined_School").length() > 0 && !insertquery.getString("SAC_Girls_Not_Joined_School").equalsIgnoreCase("null")) {
								SAC_Girls_Not_Joined_School=insertquery.getInt("SAC_Girls_Not_Joined_School");
							Integer.valueOf(SAC_Girls_Not_Joined_School);
						 } else {
							 SAC_Girls_Not_Joined_School = 0;
						 }
						 
						 if (insertquery.getString("SAC_Boys_Not_Joined_School") != null && insertquery.getString("SAC_Boys_Not_Joined_School").length() > 0 && !insertquery.getString("SAC_Boys_Not_Joined_School").equalsIgnoreCase("null")) {
								SAC_Boys_Not_Joined_School=insertquery.getInt("SAC_Boys_Not_Joined_School");
							Integer.valueOf(SAC_Boys_Not_Joined_School);
						 } else {
							 SAC_Boys_Not_Joined_School = 0;
						 }
						 
						 if (insertquery.getString("Other_TB") != null && insertquery.getString("Other_TB").length() > 0 && !insertquery.getString("Other_TB").equalsIgnoreCase("null")) {
								Other_TB=insertquery.getInt("Other_TB");
							Integer.valueOf(Other_TB);
						 } else {
							 Other_TB = 0;
						 }
						 
						 if (insertquery.getString("Other_FC") != null && insertquery.getString("Other_FC").length() > 0 && !insertquery.getString("Other_FC").equalsIgnoreCase("null")) {
								Other_FC=insertquery.getInt("Other_FC");
							Integer.valueOf(Other_FC);
						 } else {
							 Other_FC = 0;
						 }
						 
						 if (insertquery.getString("Infrastructure_FC") != null && insertquery.getString("Infrastructure_FC").length() > 0 && !insertquery.getString("Infrastructure_FC").equalsIgnoreCase("null")) {
								Infrastructure_FC=insertquery.getInt("Infrastructure_FC");
							Integer.valueOf(Infrastructure_FC);
						 } else {
							 Infrastructure_FC = 0;
						 }
						 
						 if (insertquery.getString("Infrastructure_TB") != null && insertquery.getString("Infrastructure_TB").length() > 0 && !insertquery.getString("Infrastructure_TB").equalsIgnoreCase("null")) {
								Infrastructure_TB=insertquery.getInt("Infrastructure_TB");
							Integer.valueOf(Infrastructure_TB);
						 } else {
							 Infrastructure_TB = 0;
						 }
						 
						 if (insertquery.getString("SIP_Annual_FC") != null && insertquery.getString("SIP_Annual_FC").length() > 0 && !insertquery.getString("SIP_Annual_FC").equalsIgnoreCase("null")) {
								SIP_Annual_FC=insertquery.getInt("SIP_Annual_FC");
							Integer.valueOf(SIP_Annual_FC);
						 } else {
							 SIP_Annual_FC = 0;
						 }
						 
						 if (insertquery.getString("SIP_Annual_TB") != null && insertquery.getString("SIP_Annual_TB").length() > 0 && !insertquery.getString("SIP_Annual_TB").equalsIgnoreCase("null")) {
								SIP_Annual_TB=insertquery.getInt("SIP_Annual_TB");
							Integer.valueOf(SIP_Annual_TB);
						 } else {
							 SIP_Annual_TB = 0;
						 }
						 
						 if (insertquery.getString("Retention_Annual_FC") != null && insertquery.getString("Retention_Annual_FC").length() > 0 && !insertquery.getString("Retention_Annual_FC").equalsIgnoreCase("null")) {
								Retention_Annual_FC=insertquery.getInt("Retention_Annual_FC");
							Integer.valueOf(Retention_Annual_FC);
						 } else {
							 Retention_Annual_FC = 0;
						 }
						 
						 if (insertquery.getString("Retention_Annual_TB") != null && insertquery.getString("Retention_Annual_TB").length() > 0 && !insertquery.getString("Retention_Annual_TB").equalsIgnoreCase("null")) {
								Retention_Annual_TB=insertquery.getInt("Retention_Annual_TB");
							Integer.valueOf(Retention_Annual_TB);
						 } else {
							 Retention_Annual_TB = 0;
						 }
						 
						 if (insertquery.getString("CLT_Pretest_FC") != null && insertquery.getString("CLT_Pretest_FC").length() > 0 && !insertquery.getString("CLT_Pretest_FC").equalsIgnoreCase("null")) {
								CLT_Pretest_FC=insertquery.getInt("CLT_Pretest_FC");
							Integer.valueOf(CLT_Pretest_FC);
						 } else {
							 CLT_Pretest_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT_Pretest_TB") != null && insertquery.getString("CLT_Pretest_TB").length() > 0 && !insertquery.getString("CLT_Pretest_TB").equalsIgnoreCase("null")) {
								CLT_Pretest_TB=insertquery.getInt("CLT_Pretest_TB");
							Integer.valueOf(CLT_Pretest_TB);
						 } else {
							 CLT_Pretest_TB = 0;
						 }
						 
						 if (insertquery.getString("CTL_Midtest_FC") != null && insertquery.getString("CTL_Midtest_FC").length() > 0 && !insertquery.getString("CTL_Midtest_FC").equalsIgnoreCase("null")) {
								CTL_Midtest_FC=insertquery.getInt("CTL_Midtest_FC");
							Integer.valueOf(CTL_Midtest_FC);
						 } else {
							 CTL_Midtest_FC = 0;
						 }
						 
						 if (insertquery.getString("CTL_Midtest_TB") != null && insertquery.getString("CTL_Midtest_TB").length() > 0 && !insertquery.getString("CTL_Midtest_TB").equalsIgnoreCase("null")) {
								CTL_Midtest_TB=insertquery.getInt("CTL_Midtest_TB");
							Integer.valueOf(CTL_Midtest_TB);
						 } else {
							 CTL_Midtest_TB = 0;
						 }
						 
						 if (insertquery.getString("CLT_Posttest_FC") != null && insertquery.getString("CLT_Posttest_FC").length() > 0 && !insertquery.getString("CLT_Posttest_FC").equalsIgnoreCase("null")) {
								CLT_Posttest_FC=insertquery.getInt("CLT_Posttest_FC");
							Integer.valueOf(CLT_Posttest_FC);
						 } else {
							 CLT_Posttest_FC = 0;
						 }
						 
						 if (insertquery.getString("CLT_Posttest_TB") != null && insertquery.getString("CLT_Posttest_TB").length() > 0 && !insertquery.getString("CLT_Posttest_TB").equalsIgnoreCase("null")) {
								CLT_Posttest_TB=insertquery.getInt("CLT_Posttest_TB");
							Integer.valueOf(CLT_Posttest_TB);
						 } else {
							 CLT_Posttest_TB = 0;
						 }
						 
						 Reason_For_FC = insertquery.getString("Reason_For_FC");
						 Longitude = insertquery.getString("Longitude");
						 Latitude = insertquery.getString("Latitude");
						 Accuracy = insertquery.getString("Accuracy");
						 Time = insertquery.getString("Time");
						 
						 if (insertquery.getString("IsLatLongOriginal") != null && insertquery.getString("IsLatLongOriginal").length() > 0 && !insertquery.getString("IsLatLongOriginal").equalsIgnoreCase("null")) {
								IsLatLongOriginal=insertquery.getInt("IsLatLongOriginal");
							Integer.valueOf(IsLatLongOriginal);
						 } else {
							 IsLatLongOriginal = 0;
						 }
						 
						 IsTimeDiffinsec = insertquery.getString("IsTimeDiffinsec");
						 SIP_PC = insertquery.getString("SIP_PC");
						 Retention_PC = insertquery.getString("Retention_PC");
						 Clt_Pre_PC = insertquery.getString("Clt_Pre_PC");
						 Clt_Mid_PC = insertquery.getString("Clt_Mid_PC");
						 Clt_Post_PC = insertquery.getString("Clt_Post_PC");
						 
						 if (insertquery.getString("SMC_Meeting_TB") != null && insertquery.getString("SMC_Meeting_TB").length() > 0 && !insertquery.getString("SMC_Meeting_TB").equalsIgnoreCase("null")) {
								SMC_Meeting_TB=insertquery.getInt("SMC_Meeting_TB");
							Integer.valueOf(SMC_Meeting_TB);
						 } else {
							 SMC_Meeting_TB = 0;
						 }
						 
						 if (insertquery.getString("SMC_Meeting_FC") != null && insertquery.getString("SMC_Meeting_FC").length() > 0 && !insertquery.getString("SMC_Meeting_FC").equalsIgnoreCase("null")) {
								SMC_Meeting_FC=insertquery.getInt("SMC_Meeting_FC");
							Integer.valueOf(SMC_Meeting_FC);
						 } else {
							 SMC_Meeting_FC = 0;
						 }
						 
						 if (insertquery.getString("SMC_Meeting") != null && insertquery.getString("SMC_Meeting").length() > 0 && !insertquery.getString("SMC_Meeting").equalsIgnoreCase("null")) {
								SMC_Meeting=insertquery.getInt("SMC_Meeting");
							Integer.valueOf(SMC_Meeting);
						 } else {
							 SMC_Meeting = 0;
						 }
						 
						 if (insertquery.getString("BalSabha_Impossible") != null && insertquery.getString("BalSabha_Impossible").length() > 0 && !insertquery.getString("BalSabha_Impossible").equalsIgnoreCase("null")) {
								BalSabha_Impossible=insertquery.getInt("BalSabha_Impossible");
							Integer.valueOf(BalSabha_Impossible);
						 } else {
							 BalSabha_Impossible = 0;
						 }
						 
						 if (insertquery.getString("Is_Edited") != null && insertquery.getString("Is_Edited").length() > 0 && !insertquery.getString("Is_Edited").equalsIgnoreCase("null")) {
								Is_Edited=insertquery.getInt("Is_Edited");
							Integer.valueOf(Is_Edited);
						 } else {
							 Is_Edited = 0;
						 }
						 
						 if (insertquery.getString("SIP_Complete") != null && insertquery.getString("SIP_Complete").length() > 0 && !insertquery.getString("SIP_Complete").equalsIgnoreCase("null")) {
								SIP_Complete=insertquery.getInt("SIP_Complete");
							Integer.valueOf(SIP_Complete);
						 } else {
							 SIP_Complete = 0;
						 }
						 
						 CLTHindi = insertquery.getString("CLTHindi");
						 CLTEnglish = insertquery.getString("CLTEnglish");
						 CLTMath = insertquery.getString("CLTMath");
						 LifeSkillGameEntry = insertquery.getString("LifeSkillGameEntry");
						 GKP_Level1 = insertquery.getString("GKP_Level1");
						 GKP_Level2 = insertquery.getString("GKP_Level2");
						 GKP_Level3 = insertquery.getString("GKP_Level3");
						 GKP_Session1 = insertquery.getString("GKP_Session1");
						 GKP_Session2 = insertquery.getString("GKP_Session2");
						 GKP_Session3 = insertquery.getString("GKP_Session3");
						 
						 if (insertquery.getString("GKP_FC") != null && insertquery.getString("GKP_FC").length() > 0 && !insertquery.getString("GKP_FC").equalsIgnoreCase("null")) {
								GKP_FC=insertquery.getInt("GKP_FC");
							Integer.valueOf(GKP_FC);
						 } else {
							 GKP_FC = 0;
						 }
						 
						 if (insertquery.getString("GKP_TB") != null && insertquery.getString("GKP_TB").length() > 0 && !insertquery.getString("GKP_TB").equalsIgnoreCase("null")) {
								GKP_TB=insertquery.getInt("GKP_TB");
							Integer.valueOf(GKP_TB);
						 } else {
							 GKP_TB = 0;
						 }
						 
						 BalsabaType = insertquery.getString("BalsabaType");
						 Balsabareason = insertquery.getString("Balsabareason");
						
						
					
					// The existence check is keyed on GUID_School. A count of 0 means insert;
					// anything else means update. If two rows share a GUID_School in one download,
					// they end as one local row holding the later row's values.
					query = "Select count(*) from tblActivityUpdate_School where GUID_School='"
							+ GUID_School + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					Log.v("QuerySuccess", query);
					if (maxquery == 0) {
							// The column list and the value list must keep the same order and
							// count. Integers are written bare and text is written between single
							// quotes.
							query = 
									"Insert into tblActivityUpdate_School("
											+ "GUID_School,VillageCode,"
											+ "UserID,SchoolCode,ActivityDate,"
											+ "Infrastructure,Classrooms,DrinkingWater,"
											+ "GirlsToilet,Electricity,Playground,"
											+ "Slide,BoundaryWall,Kitchen,"
											+ "Teachers_Male,Teachers_Female,Books,"
											+ "CLT_Kit,AnnualData,SIP_Annual,"
											+ "Retention_Annual,"
											+ "StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,"
											+ "TB_Handholding,SMC,SMC_TB,SMC_FC,"
											+ "SMC_Orientation,SMC_TotTrained,SMC_FemaleTrained,"
											+ "SMC_Mtg,SMC_OtherSIP,"
											+ "SMC_OtherDiscussions,SMC_OtherDiscussions_Oth,"
											+ "SACUpdate,SACUpdate_TB,SACUpdate_FC,"
											+ "BalSabha,BalSabha_TB,BalSabha_FC,BalSabha_Formation,"
											+ "BalSabha_Orientation,BalSabha_Chart,"
											+ "BalSabha_Kit,Lifeskill_Games,Lifeskill_Games_TB,Lifeskill_Games_FC,"
											+ "CLT,CLT_TB,CLT_FC,CLT_Pretest,CLT_Posttest,CTL_Midtest,Others,Others_Description,"
											+ "CreatedOn,UpdatedOn,SAC_No_Of_Attended,SAC_Periodic_Checkup,"
											+ "SAC_Listing_Name_Of_Girls,SAC_Listing_Name_Of_Boys,SAC_Girls_Left,SAC_Boys_Left,"
											+ "SAC_Girls_Not_Joined_School,SAC_Boys_Not_Joined_School,Other_TB,Other_FC,"
											+ "Infrastructure_FC,Infrastructure_TB,SIP_Annual_FC,SIP_Annual_TB,"
											+ "Retention_Annual_FC,Retention_Annual_TB,CLT_Pretest_FC,CLT_Pretest_TB,"
											+ "CTL_Midtest_FC,CTL_Midtest_TB,CLT_Posttest_FC,CLT_Posttest_TB,"
											+ "Reason_For_FC,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,IsTimeDiffinsec,"
											+ "SIP_PC,Retention_PC,Clt_Pre_PC,Clt_Mid_PC,Clt_Post_PC,SMC_Meeting_TB,SMC_Meeting_FC,"
											+ "SMC_Meeting,BalSabha_Impossible,Is_Edited,SIP_Complete,CLTHindi,CLTEnglish,CLTMath,"
											+ "LifeSkillGameEntry,BalsabaType,Balsabareason,SMCDirector,"
											+ "SMCRegister,SMC_Purpose,Photo,ContactFCTB,"
											+ "ContactOption,SchoolContactOption,ApproveStatus,SchoolMerge,"
											+ "SMCPresident,TBCodesmc,MtgPhoto,TBMeet,MtgDetails,"
											+ "MtgDetInRegister,MtgResolutions,Signature,MembersPresent,"
											+ "BalSabaTBCode,OtherDiseCode,SacCls1F,SacCls2F,"
											+ "SacCls3F,SacCls4F,SacCls5F,SacCls6F,SacCls7F,"
											+ "SacCls8F,SacCls1M,SacCls2M,SacCls3M,SacCls4M,"
											+ "SacCls5M,SacCls6M,SacCls7M,SacCls8M,SacPermTecherF,"
											+ "SacPermTeacherM,SacTempTeacherF,SacTempTeacherM,SacSclDiseCode,"
											+ "SacChartPhoto,BoysToilet,TapWaterSupply,TilingToilet,"
											+ "HandicappedAccessibleToilet,MultipleHandwashingUnit,"
											+ "TilingClassroomFloor,BlackboardsinClassrooms,ProperPaintingSchool,"
											+ "DisabledAccessibleRamp,AppropriateElectricalWiring,BoysUrinal,"
											+ "GirlsUrinal,Furniture,TapWaterFacility"
											+ ") "
									+ "values"
									+ " ('"
									+ GUID_School
									+ "','"
									+ VillageCode
									+ "','"
									+ UserID
									+ "','"
									+ SchoolCode
									+ "','"
									+ ActivityDate
									+ "',"
									+ Infrastructure
									+ ","
									+ Classrooms
									+ ","
									+ DrinkingWater
									+ ","
									+ GirlsToilet
									+ ","
									+ Electricity
									+ ","
									+ Playground
									+ ","
									+ Slide
									+ ","
									+ BoundaryWall
									+ ","
									+ Kitchen
									+ ","
									+ Teachers_Male
									+ ","
									+ Teachers_Female
									+ ","
									+ Books
									+ ","
									+ CLT_Kit
									+ ","
									+ AnnualData
									+ ","
									+ SIP_Annual
									+ ","
									+ Retention_Annual
									+ ","
									+ StatusUpdate
									+ ","
									+ StatusUpdate_TB
									+ ","
									+ StatusUpdate_FC
									+ ","
									+ TB_Handholding
									+ ","
									+ SMC
									+ ","
									+ SMC_TB
									+ ","
									+ SMC_FC
									+ ","
									+ SMC_Orientation
									+ ","
									+ SMC_TotTrained
									+ ","
									+ SMC_FemaleTrained
									+ ","
									+ SMC_Mtg
									+ ","
									+ SMC_OtherSIP
									+ ","
									+ "'"
									+ SMC_OtherDiscussions
									+ "'"
									+ ","
									+ "'"
									+ SMC_OtherDiscussions_Oth
									+ "'"
									+ ","
									+ SACUpdate
									+ ","
									+ SACUpdate_TB
									+ ","
									+ SACUpdate_FC
									+ ","
									+ BalSabha
									+ ","
									+ BalSabha_TB
									+ ","
									+ BalSabha_FC
									+ ","
									+ BalSabha_Formation
									+ ","
									+ BalSabha_Orientation
									+ ","
									+ BalSabha_Chart
									+ ","
									+ BalSabha_Kit
									+ ","
									+ Lifeskill_Games
									+ ","
									+ Lifeskill_Games_TB
									+ ","
									+ Lifeskill_Games_FC
									+ ","
									+ CLT
									+ ","
									+ CLT_TB
									+ ","
									+ CLT_FC
									+ ","
									+ CLT_Pretest
									+ ","
									+ CLT_Posttest
									+ ","
									+ CTL_Midtest
									+ ","
									+ Others
									+ ","
									+ "'"
									+ Others_Description
									+ "'"
									+ ","
									+ "'"
									+ CreatedOn
									+ "'"
									+ ","
									+ "'"
									+ UpdatedOn
									+ "'"
									+ ","
									+ SAC_No_Of_Attended
									+ ","
									+ SAC_Periodic_Checkup
									+ ","
									+ SAC_Listing_Name_Of_Girls
									+ ","
									+ SAC_Listing_Name_Of_Boys
									+ ","
									+ SAC_Girls_Left
									+ ","
									+ SAC_Boys_Left
									+ ","
									+ SAC_Girls_Not_Joined_School
									+ ","
									+ SAC_Boys_Not_Joined_School
									+ ","
									+ Other_TB
									+ ","
									+ Other_FC
									+ ","
									+ Infrastructure_FC
									+ ","
									+ Infrastructure_TB
									+ ","
									+ SIP_Annual_FC
									+ ","
									+ SIP_Annual_TB
									+ ","
									+ Retention_Annual_FC
									+ ","
									+ Retention_Annual_TB
									+ ","
									+ CLT_Pretest_FC
									+ ","
									+ CLT_Pretest_TB
									+ ","
									+ CTL_Midtest_FC
									+ ","
									+ CTL_Midtest_TB
									+ ","
									+ CLT_Posttest_FC
									+ ","
									+ CLT_Posttest_TB
									+ ","
									+ "'"
									+ Reason_For_FC
									+ "'"
									+ ","
									+ "'"
									+ Longitude
									+ "'"
									+ ","
									+ "'"
									+ Latitude
									+ "'"
									+ ","
									+ "'"
									+ Accuracy
									+ "'"
									+ ","
									+ "'"
									+ Time
									+ "'"
									+ ","
									+ IsLatLongOriginal
									+ ","
									+ "'"
									+ IsTimeDiffinsec
									+ "'"
									+ ","
									+ "'"
									+ SIP_PC
									+ "'"
									+ ","
									+ "'"
									+ Retention_PC
									+ "'"
									+ ","
									+ "'"
									+ Clt_Pre_PC
									+ "'"
									+ ","
									+ "'"
									+ Clt_Mid_PC
									+ "'"
									+ ","
									+ "'"
									+ Clt_Post_PC
									+ "'"
									+ ","
									+ SMC_Meeting_TB
									+ ","
									+ SMC_Meeting_FC
									+ ","
									+ SMC_Meeting
									+ ","
									+ BalSabha_Impossible
									+ ","
									+ Is_Edited
									+ ","
									+ SIP_Complete
									+ ","
									+ "'"
									+ CLTHindi
									+ "'"
									+ ","
									+ "'"
									+ CLTEnglish
									+ "'"
									+ ","
									+ "'"
									+ CLTMath
									+ "'"
									+ ","
									+ "'"
									+ LifeSkillGameEntry
									+ "'"
									+ ","
									+ "'"
									+ BalsabaType
									+ "'"
									+ ","
									+ "'"
									+ Balsabareason
									+ "'"
									+ ","
									+ SMCDirector
									+ ","
									+ SMCRegister
									+ ","
									+ "'"
									+ SMC_Purpose
									+ "'"
									+ ","
									+ "'"
									+ Photo
									+ "'"
									+ ","
									+ ContactFCTB
									+ ","
									+ ContactOption
									+ ","
									+ "'"
									+ SchoolContactOption
									+ "'"
									+ ","
									+ "'"
									+ ApproveStatus
									+ "'"
									+ ","
									+ SchoolMerge
									+ ","
									+ "'"
									+ SMCPresident
									+ "'"
									+ ","
									+ "'"
									+ TBCodesmc
									+ "'"
									+ ","
									+ "'"
									+ MtgPhoto
									+ "'"
									+ ","
									+ TBMeet
									+ ","
									+ MtgDetails
									+ ","
									+ MtgDetInRegister
									+ ","
									+ MtgResolutions
									+ ","
									+ Signature
									+ ","
									+ MembersPresent
									+ ","
									+ "'"
									+ BalSabaTBCode
									+ "'"
									+ ","
									+ "'"
									+ OtherDiseCode
									+ "'"
									+ ","
									+ SacCls1F
									+ ","
									+ SacCls2F
									+ ","
									+ SacCls3F
									+ ","
									+ SacCls4F
									+ ","
									+ SacCls5F
									+ ","
									+ SacCls6F
									+ ","
									+ SacCls7F
									+ ","
									+ SacCls8F
									+ ","
									+ SacCls1M
									+ ","
									+ SacCls2M
									+ ","
									+ SacCls3M
									+ ","
									+ SacCls4M
									+ ","
									+ SacCls5M
									+ ","
									+ SacCls6M
									+ ","
									+ SacCls7M
									+ ","
									+ SacCls8M
									+ ","
									+ SacPermTecherF
									+ ","
									+ SacPermTeacherM
									+ ","
									+ SacTempTeacherF
									+ ","
									+ SacTempTeacherM
									+ ","
									+ "'"
									+ SacSclDiseCode
									+ "'"
									+ ","
									+ "'"
									+ SacChartPhoto
									+ "'"
									+ ","
									+ BoysToilet
									+ ","
									+ TapWaterSupply
									+ ","
									+ TilingToilet
									+ ","
									+ HandicappedAccessibleToilet
									+ ","
									+ MultipleHandwashingUnit
									+ ","
									+ TilingClassroomFloor
									+ ","
									+ BlackboardsinClassrooms
									+ ","
									+ ProperPaintingSchool
									+ ","
									+ DisabledAccessibleRamp
									+ ","
									+ AppropriateElectricalWiring
									+ ","
									+ BoysUrinal
									+ ","
									+ GirlsUrinal
									+ ","
									+ Furniture
									+ ","
									+ TapWaterFacility
									+ ")";

						Log.v("QuerySuccess", query);
						dataProvider.executeSql(query);

						Log.v("QuerySuccess", "success");
					} else {
						// This update rewrites every column except GUID_School, including
						// CreatedOn, so the server's copy replaces whatever the local row held.
						query = "update tblActivityUpdate_School set "
								+ "VillageCode='" + VillageCode + "',"
								+ "UserID='" + UserID + "',"
								+ "SchoolCode='" + SchoolCode + "',"
								+ "ActivityDate='" + ActivityDate + "',"
								+ "Infrastructure=" + Infrastructure + ","
								+ "Classrooms=" + Classrooms + ","
								+ "DrinkingWater=" + DrinkingWater + ","
								+ "GirlsToilet=" + GirlsToilet + ","
								+ "Electricity=" + Electricity + ","
								+ "Playground=" + Playground + ","
								+ "Slide=" + Slide + ","
								+ "BoundaryWall=" + BoundaryWall + ","
								+ "Kitchen=" + Kitchen + ","
								+ "Teachers_Male=" + Teachers_Male + ","
								+ " Teachers_Female=" + Teachers_Female + ","
								+ "Books=" + Books + ","
								+ "CLT_Kit=" + CLT_Kit + ","
								+ "AnnualData=" + AnnualData + ","
								+ "SIP_Annual=" + SIP_Annual + ","
								+ "Retention_Annual=" + Retention_Annual + ","
								+ "StatusUpdate=" + StatusUpdate + ","
								+ " StatusUpdate_TB=" + StatusUpdate_TB + ","
								+ "StatusUpdate_FC=" + StatusUpdate_FC + ","
								+ "TB_Handholding=" + TB_Handholding + ","
								+ "SMC=" + SMC + ","
								+ "SMC_TB=" + SMC_TB + ","
								+ "SMC_FC=" + SMC_FC + ","
								+ "SMC_Orientation=" + SMC_Orientation + ","
								+ "SMC_TotTrained=" + SMC_TotTrained + ","
								+ "SMC_FemaleTrained=" + SMC_FemaleTrained + ","
								+ "SMC_Mtg=" + SMC_Mtg + ","
								+ "SMC_OtherSIP=" + SMC_OtherSIP + ","
								+ "SMC_OtherDiscussions='" + SMC_OtherDiscussions + "',"
								+ "SMC_OtherDiscussions_Oth='" + SMC_OtherDiscussions_Oth + "',"
								+ "SACUpdate=" + SACUpdate + ","
								+ "SACUpdate_TB=" + SACUpdate_TB + ","
								+ "SACUpdate_FC=" + SACUpdate_FC + ","
								+ "BalSabha=" + BalSabha + ","
								+ "BalSabha_TB=" + BalSabha_TB + ","
								+ "BalSabha_FC=" + BalSabha_FC + ","
								+ "BalSabha_Formation=" + BalSabha_Formation + ","
								+ "BalSabha_Orientation=" + BalSabha_Orientation + ","
								+ "BalSabha_Chart=" + BalSabha_Chart + ","
								+ "BalSabha_Kit=" + BalSabha_Kit + ","
								+ "Lifeskill_Games=" + Lifeskill_Games + ","
								+ "Lifeskill_Games_TB=" + Lifeskill_Games_TB + ","
								+ "Lifeskill_Games_FC=" + Lifeskill_Games_FC + ","
								+ "CLT=" + CLT + ","
								+ "CLT_TB=" + CLT_TB + ","
								+ "CLT_FC=" + CLT_FC + ","
								+ "CLT_Pretest=" + CLT_Pretest + ","
								+ "CLT_Posttest=" + CLT_Posttest + ","
								+ "CTL_Midtest=" + CTL_Midtest + ","
								+ "Others=" + Others + ","
								+ "Others_Description='" + Others_Description + "',"
								+ "CreatedOn='" + CreatedOn + "',"
								+ "UpdatedOn='" + UpdatedOn + "',"
								+ "SAC_No_Of_Attended=" + SAC_No_Of_Attended + ","
								+ "SAC_Periodic_Checkup=" + SAC_Periodic_Checkup + ","
								+ "SAC_Listing_Name_Of_Girls=" + SAC_Listing_Name_Of_Girls + ","
								+ "SAC_Listing_Name_Of_Boys=" + SAC_Listing_Name_Of_Boys + ","
								+ "SAC_Girls_Left=" + SAC_Girls_Left + ","
								+ "SAC_Boys_Left=" + SAC_Boys_Left + ","
								+ "SAC_Girls_Not_Joined_School=" + SAC_Girls_Not_Joined_School + ","
								+ "SAC_Boys_Not_Joined_School=" + SAC_Boys_Not_Joined_School + ","
								+ "Other_TB=" + Other_TB + ","
								+ "Other_FC=" + Other_FC + ","
								+ "Infrastructure_FC=" + Infrastructure_FC + ","
								+ "Infrastructure_TB=" + Infrastructure_TB + ","
								+ "SIP_Annual_FC=" + SIP_Annual_FC + ","
								+ "SIP_Annual_TB=" + SIP_Annual_TB + ","
								+ "Retention_Annual_FC=" + Retention_Annual_FC + ","
								+ "Retention_Annual_TB=" + Retention_Annual_TB + ","
								+ "CLT_Pretest_FC=" + CLT_Pretest_FC + ","
								+ "CLT_Pretest_TB=" + CLT_Pretest_TB + ","
								+ "CTL_Midtest_FC=" + CTL_Midtest_FC + ","
								+ "CTL_Midtest_TB=" + CTL_Midtest_TB + ","
								+ "CLT_Posttest_FC=" + CLT_Posttest_FC + ","
								+ "CLT_Posttest_TB=" + CLT_Posttest_TB + ","
								+ "Reason_For_FC='" + Reason_For_FC + "',"
								+ "Longitude='" + Longitude + "',"
								+ "Latitude='" + Latitude + "',"
								+ "Accuracy='" + Accuracy + "',"
								+ "Time='" + Time + "',"
								+ "IsLatLongOriginal=" + IsLatLongOriginal + ","
								+ "IsTimeDiffinsec='" + IsTimeDiffinsec + "',"
								+ "SIP_PC='" + SIP_PC + "',"
								+ "Retention_PC='" + Retention_PC + "',"
								+ "Clt_Pre_PC='" + Clt_Pre_PC + "',"
								+ "Clt_Mid_PC='" + Clt_Mid_PC + "',"
								+ "Clt_Post_PC='" + Clt_Post_PC + "',"
								+ "SMC_Meeting_TB=" + SMC_Meeting_TB + ","
								+ "SMC_Meeting_FC=" + SMC_Meeting_FC + ","
								+ "SMC_Meeting=" + SMC_Meeting + ","
								+ "BalSabha_Impossible=" + BalSabha_Impossible + ","
								+ "Is_Edited=" + Is_Edited + ","
								+ "SIP_Complete=" + SIP_Complete + ","
								+ "CLTHindi='" + CLTHindi + "',"
								+ "CLTEnglish='" + CLTEnglish + "',"
								+ "CLTMath='" + CLTMath + "',"
								+ "LifeSkillGameEntry='" + LifeSkillGameEntry+ "',"
								+ "BalsabaType='" + BalsabaType + "',"
								+ "Balsabareason='" + Balsabareason+ "',"
								+ "SMCDirector=" + SMCDirector + ","
								+ "SMCRegister=" + SMCRegister + ","
								+ "SMC_Purpose='" + SMC_Purpose + "',"
								+ "Photo='" + Photo + "',"
								+ "ContactFCTB=" + ContactFCTB + ","
								+ "ContactOption=" + ContactOption + ","
								+ "SchoolContactOption='" + SchoolContactOption + "',"
								+ "ApproveStatus='" + ApproveStatus + "',"
								+ "SchoolMerge=" + SchoolMerge + ","
								+ "SMCPresident='" + SMCPresident + "',"
								+ "TBCodesmc='" + TBCodesmc + "',"
								+ "MtgPhoto='" + MtgPhoto + "',"
								+ "TBMeet=" + TBMeet + ","
								+ "MtgDetails=" + MtgDetails + ","
								+ "MtgDetInRegister=" + MtgDetInRegister + ","
								+ "MtgResolutions=" + MtgResolutions + ","
								+ "Signature=" + Signature + ","
								+ "MembersPresent=" + MembersPresent + ","
								+ "BalSabaTBCode='" + BalSabaTBCode + "',"
								+ "OtherDiseCode='" + OtherDiseCode + "',"
								+ "SacCls1F=" + SacCls1F + ","
								+ "SacCls2F=" + SacCls2F + ","
								+ "SacCls3F=" + SacCls3F + ","
								+ "SacCls4F=" + SacCls4F + ","
								+ "SacCls5F=" + SacCls5F + ","
								+ "SacCls6F=" + SacCls6F + ","
								+ "SacCls7F=" + SacCls7F + ","
								+ "SacCls8F=" + SacCls8F + ","
								+ "SacCls1M=" + SacCls1M + ","
								+ "SacCls2M=" + SacCls2M + ","
								+ "SacCls3M=" + SacCls3M + ","
								+ "SacCls4M=" + SacCls4M + ","
								+ "SacCls5M=" + SacCls5M + ","
								+ "SacCls6M=" + SacCls6M + ","
								+ "SacCls7M=" + SacCls7M + ","
								+ "SacCls8M=" + SacCls8M + ","
								+ "SacPermTecherF=" + SacPermTecherF + ","
								+ "SacPermTeacherM=" + SacPermTeacherM + ","
								+ "SacTempTeacherF=" + SacTempTeacherF + ","
								+ "SacTempTeacherM=" + SacTempTeacherM + ","
								+ "SacSclDiseCode='" + SacSclDiseCode + "',"
								+ "SacChartPhoto='" + SacChartPhoto + "',"
								+ "BoysToilet=" + BoysToilet + ","
								+ "TapWaterSupply=" + TapWaterSupply + ","
								+ "TilingToilet=" + TilingToilet + ","
								+ "HandicappedAccessibleToilet=" + HandicappedAccessibleToilet + ","
								+ "MultipleHandwashingUnit=" + MultipleHandwashingUnit + ","
								+ "TilingClassroomFloor=" + TilingClassroomFloor + ","
								+ "BlackboardsinClassrooms=" + BlackboardsinClassrooms + ","
								+ "ProperPaintingSchool=" + ProperPaintingSchool + ","
								+ "DisabledAccessibleRamp=" + DisabledAccessibleRamp + ","
								+ "AppropriateElectricalWiring=" + AppropriateElectricalWiring + ","
								+ "BoysUrinal=" + BoysUrinal + ","
								+ "GirlsUrinal=" + GirlsUrinal + ","
								+ "Furniture=" + Furniture + ","
								+ "TapWaterFacility=" + TapWaterFacility + ""
								+ " where GUID_School='"+ GUID_School + "'";
						Log.v("QuerySuccess", query);
						dataProvider.executeSql(query);
						Log.v("QuerySuccess", "success");
					}

					// Progress here is the 0-based row index divided by the total. Example: with
					// 400 rows in all, i = 99 gives (99 / 400) * 100 = 24.75, which is published
					// as "24".
					countprogress = i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));

				}
			
				// The offset from which this table's progress continues the previous table's last
				// value.
				double tempvalue = countprogress;
				// SMC rows are upserted by UniqueCode. From here on, each statement sits in its
				// own try. A row whose statement throws sets iDatadownloadSchool to 0, and the
				// loop moves on to the next row.
				for (int i = 0; i < Tbl_SMC.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(Tbl_SMC.getJSONObject(i));
					String query;
					String UniqueCode = insertquery.getString("UniqueCode");
					String VillageCode = insertquery.getString("VillageCode");
					// Date fields pass through Validate's download converter before storage. Other
					// text fields are stored as received.
					String ActivityDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ActivityDate"));
					String SMCDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("SMCDate"));
					String SMCMeeting = insertquery.getString("SMCMeeting");
					String SMCMain = insertquery.getString("SMCMain");
					String SMCMainOther = insertquery.getString("SMCMainOther");
					String MeetingImage = insertquery.getString("MeetingImage");
					String FormImage = insertquery.getString("FormImage");
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));

					int ActivityDone;
					int Availability;
					int DeleteFlag;
					int ApproveStatus;
					
					// The same rule as for the school rows applies: empty values and the text
					// "null" are stored as 0.
					if (insertquery.getString("ActivityDone") != null && insertquery.getString("ActivityDone").length() > 0 && !insertquery.getString("ActivityDone").equalsIgnoreCase("null")) {
						ActivityDone=insertquery.getInt("ActivityDone");
						Integer.valueOf(ActivityDone);
					} else {
						ActivityDone = 0;
					}
					
					if (insertquery.getString("Availability") != null && insertquery.getString("Availability").length() > 0 && !insertquery.getString("Availability").equalsIgnoreCase("null")) {
						Availability=insertquery.getInt("Availability");
						Integer.valueOf(Availability);
					} else {
						Availability = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					
					if (insertquery.getString("ApproveStatus") != null && insertquery.getString("ApproveStatus").length() > 0 && !insertquery.getString("ApproveStatus").equalsIgnoreCase("null")) {
						ApproveStatus=insertquery.getInt("ApproveStatus");
						Integer.valueOf(ApproveStatus);
					} else {
						ApproveStatus = 0;
					}

					query = "Select count(*) from TblCommunitySMC where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							// The insert writes every downloaded column, with values in the same
							// order as the column list.
							query1 = "Insert into TblCommunitySMC(UniqueCode,VillageCode,ActivityDate,ActivityDone,SMCDate,Availability,"
									    + "SMCMeeting,SMCMain,SMCMainOther,MeetingImage,FormImage,DeleteFlag,CreateBy,ModifyDate,ApproveStatus)"
									     + " values('" + UniqueCode	+ "','"+ VillageCode + "','" + ActivityDate+ "',"
							            + ActivityDone + ",'" + SMCDate + "'," 
									    + Availability  + ",'"+ SMCMeeting + "','" 
							            + SMCMain +"','" + SMCMainOther + "','" + MeetingImage
									    + "','"+ FormImage+"',"+ DeleteFlag + ",'" + CreateBy + "','" 
									    + ModifyDate + "',"+ ApproveStatus + ")";

							query = query1;
						
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update leaves VillageCode, ActivityDate, DeleteFlag and CreateBy as
						// they were first stored. Only the listed columns follow the server.
						query2 = "Update TblCommunitySMC set ActivityDone="
								+ ActivityDone + "," + "SMCDate='"
								+ SMCDate + "'," + "Availability=" + Availability + ","
								+ "SMCMeeting='" + SMCMeeting + "'," 
								+ "SMCMain='"+ SMCMain+ "'," 
								+ "SMCMainOther='" + SMCMainOther+ "'," 
								+ "MeetingImage='"+ MeetingImage 
								+ "'," + "FormImage='"+ FormImage 
								+ "'," + "ModifyDate='"+ ModifyDate +"'," 
								+ "ApproveStatus="+ ApproveStatus + " where UniqueCode='"+ UniqueCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					// Example: after 100 school rows, the offset is 99, so the first SMC row
					// reports 99 + 0.
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));

				}
				
				tempvalue = countprogress;
				// SMC attendance rows are upserted by UniqueAttCode.
				for (int i = 0; i < Tbl_SMCAtt.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(Tbl_SMCAtt.getJSONObject(i));
					String query;
					String UniqueAttCode = insertquery.getString("UniqueAttCode");
					String UniqueCode = insertquery.getString("UniqueCode");
					String VillageCode = insertquery.getString("VillageCode");
					String SchoolCode = insertquery.getString("SchoolCode");

					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					int TotalMember, FemaleMember, DeleteFlag;
					if (insertquery.getString("TotalMember") != null && insertquery.getString("TotalMember").length() > 0 && !insertquery.getString("TotalMember").equalsIgnoreCase("null")) {
						TotalMember=insertquery.getInt("TotalMember");
						Integer.valueOf(TotalMember);
					} else {
						TotalMember = 0;
					}
					
					if (insertquery.getString("FemaleMember") != null && insertquery.getString("FemaleMember").length() > 0 && !insertquery.getString("FemaleMember").equalsIgnoreCase("null")) {
						FemaleMember=insertquery.getInt("FemaleMember");
						Integer.valueOf(FemaleMember);
					} else {
						FemaleMember = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					query = "Select count(*) from TblSMCAttendance where UniqueAttCode='"
							+ UniqueAttCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1;
					String query2;
					if (maxquery == 0) {
							query1 = "Insert into TblSMCAttendance(UniqueAttCode,UniqueCode,VillageCode,SchoolCode,"
									+ "TotalMember,FemaleMember,CreateDate,CreateBy,DeleteFlag,ModifyDate)"
									+ " values('"
									+ UniqueAttCode
									+ "','"
									+ UniqueCode
									+ "','"
									+ VillageCode
									+ "','"
									+ SchoolCode
									+ "',"
									+ TotalMember
									+ ","
									+ FemaleMember
									+ ",'"
									+ CreateDate
									+ "','"
									+ CreateBy
									+ "',"
									+ DeleteFlag
									+ "," + "'" + ModifyDate + "')";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update changes only SchoolCode, the two member counts and
						// ModifyDate. UniqueCode, VillageCode, CreateDate, CreateBy and DeleteFlag
						// keep the values from the first insert.
						query2 = "Update TblSMCAttendance set SchoolCode='"
								+ SchoolCode + "'," + "TotalMember="
								+ TotalMember + "," + "FemaleMember="
								+ FemaleMember + "," + "ModifyDate='"
								+ ModifyDate + "'" + " where UniqueAttCode='"
								+ UniqueAttCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				
				tempvalue = countprogress;
				// Influencer profiles are upserted by UniqueCode.
				for (int i = 0; i < tblmstInfluencerProfile.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblmstInfluencerProfile
							.getJSONObject(i));
					String query;

					String UniqueCode = insertquery.getString("UniqueCode");

					String ICCode = insertquery.getString("ICCode");
					String ICName = insertquery.getString("ICName");
					String VillageCode = insertquery.getString("VillageCode");
					String MobileNo = insertquery.getString("MobileNo");
					String DesignationOther = insertquery
							.getString("DesignationOther");

					String FatherName = insertquery.getString("FatherName");
					String AsOnDate = insertquery.getString("AsOnDate");
					String FamilyOccupationOther = insertquery
							.getString("FamilyOccupationOther");
					String Createby = insertquery.getString("Createby");
					String ModifyBy = insertquery.getString("ModifyBy");
					String InActiveReason = insertquery
							.getString("InActiveReason");
					String DOB = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("DOB"));
					String ActiveDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ActiveDate"));
					String createDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("createDate"));
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					String InActiveDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("InActiveDate"));

					int INType, Serial, Designation, SocialCategory, Gender, DOBAvailable, AgeAson, EducationLevel, FamilyOccupation, Active;
					if (insertquery.getString("INType") != null && insertquery.getString("INType").length() > 0 && !insertquery.getString("INType").equalsIgnoreCase("null")) {
						INType=insertquery.getInt("INType");
						Integer.valueOf(INType);
					} else {
						INType = 0;
					}
					
					if (insertquery.getString("Serial") != null && insertquery.getString("Serial").length() > 0 && !insertquery.getString("Serial").equalsIgnoreCase("null")) {
						Serial=insertquery.getInt("Serial");
						Integer.valueOf(Serial);
					} else {
						Serial = 0;
					}
					
					if (insertquery.getString("Designation") != null && insertquery.getString("Designation").length() > 0 && !insertquery.getString("Designation").equalsIgnoreCase("null")) {
						Designation=insertquery.getInt("Designation");
						Integer.valueOf(Designation);
					} else {
						Designation = 0;
					}
					
					if (insertquery.getString("SocialCategory") != null && insertquery.getString("SocialCategory").length() > 0 && !insertquery.getString("SocialCategory").equalsIgnoreCase("null")) {
						SocialCategory=insertquery.getInt("SocialCategory");
						Integer.valueOf(SocialCategory);
					} else {
						SocialCategory = 0;
					}
					
					if (insertquery.getString("Gender") != null && insertquery.getString("Gender").length() > 0 && !insertquery.getString("Gender").equalsIgnoreCase("null")) {
						Gender=insertquery.getInt("Gender");
						Integer.valueOf(Gender);
					} else {
						Gender = 0;
					}
					

					if (insertquery.getString("DOBAvailable") != null && insertquery.getString("DOBAvailable").length() > 0 && !insertquery.getString("DOBAvailable").equalsIgnoreCase("null")) {
						DOBAvailable=insertquery.getInt("DOBAvailable");
						Integer.valueOf(DOBAvailable);
					} else {
						DOBAvailable = 0;
					}
					

					if (insertquery.getString("AgeAson") != null && insertquery.getString("AgeAson").length() > 0 && !insertquery.getString("AgeAson").equalsIgnoreCase("null")) {
						AgeAson=insertquery.getInt("AgeAson");
						Integer.valueOf(AgeAson);
					} else {
						AgeAson = 0;
					}
					

					if (insertquery.getString("EducationLevel") != null && insertquery.getString("EducationLevel").length() > 0 && !insertquery.getString("EducationLevel").equalsIgnoreCase("null")) {
						EducationLevel=insertquery.getInt("EducationLevel");
						Integer.valueOf(EducationLevel);
					} else {
						EducationLevel = 0;
					}
					

					if (insertquery.getString("FamilyOccupation") != null && insertquery.getString("FamilyOccupation").length() > 0 && !insertquery.getString("FamilyOccupation").equalsIgnoreCase("null")) {
						FamilyOccupation=insertquery.getInt("FamilyOccupation");
						Integer.valueOf(FamilyOccupation);
					} else {
						FamilyOccupation = 0;
					}
					
					if (insertquery.getString("Active") != null && insertquery.getString("Active").length() > 0 && !insertquery.getString("Active").equalsIgnoreCase("null")) {
						Active=insertquery.getInt("Active");
						Integer.valueOf(Active);
					} else {
						Active = 0;
					}

					query = "Select count(*) from mstInfluencerProfile where UniqueCode='"+ UniqueCode + "'";
							 
					int maxquery = dataProvider.getMaxRecord(query);
					String query2, query3;
					if (maxquery == 0) {
							// IsEdited is written as 1 on insert as well as on update.
							query2 = "Insert into mstInfluencerProfile(UniqueCode,INType,"
									+ "ICCode,ICName,Serial,VillageCode,MobileNo,Designation,DesignationOther,FatherName,SocialCategory,"
									+ "Gender,DOBAvailable,DOB,AgeAson,AsOnDate,EducationLevel,FamilyOccupation,FamilyOccupationOther,"
									+ "Active,ActiveDate,InActiveDate,InActiveReason,Createby,createDate,ModifyBy,ModifyDate,IsEdited)"
									+ " values('" + UniqueCode + "'," 	+ INType + ",'" 
									+ ICCode + "','" 
									+ ICName + "'," + Serial + ",'" 
									+ VillageCode + "','" + MobileNo + "'," + Designation + ",'" 
									+ DesignationOther + "','"+ FatherName +"',"+ SocialCategory + "," 
									+ Gender + "," + DOBAvailable + ",'" + DOB + "'," + AgeAson + ",'" + AsOnDate + "'," 
									+ EducationLevel + ","	+ FamilyOccupation + ",'" 
									+ FamilyOccupationOther + "'," + Active + ",'" + ActiveDate + "'," 
									+ "'" + InActiveDate + "','" + InActiveReason + "','" 
									+ Createby + "','" + createDate + "','" 
									+ ModifyBy + "','" + ModifyDate + "',1)";
							query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update leaves AsOnDate, Createby, createDate, ModifyBy and
						// ModifyDate as they were first stored.
						query3 = "Update mstInfluencerProfile set " 
							+ "ICName='" + ICName + "'," 
							+ "MobileNo='" + MobileNo + "'," 
							+ "Designation=" + Designation + ","
							+ "DesignationOther='" + DesignationOther + "',"
							+ "FatherName='" + FatherName + "'," 
							+ "SocialCategory=" + SocialCategory + ","
							+ "Gender=" + Gender + ","
							+ "DOBAvailable="+ DOBAvailable + "," 
							+ "DOB='" + DOB + "'," 
							+ "AgeAson=" + AgeAson	+ "," 
							+ "EducationLevel=" + EducationLevel + ","
							+ "FamilyOccupation=" + FamilyOccupation + "," 
							+ "FamilyOccupationOther='" + FamilyOccupationOther+ "'," 
							+ "Active="	+ Active + ","
							+ "ActiveDate='" + ActiveDate + "'," 
							+ "InActiveDate='" + InActiveDate	+ "'," 
							+ "InActiveReason='" + InActiveReason + "'," 
							+ "INType="	+ INType + ","
							+ "ICCode='" + ICCode+ "'," 
							+ "Serial=" + Serial + "," 
							+ "VillageCode='" + VillageCode + "',"
							+ "IsEdited=1 where UniqueCode='" + UniqueCode+ "'";

						query = query3;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}

				tempvalue = countprogress;
				// Balsabha child registrations are upserted by UniqueChildRCode.
				for (int i = 0; i < tblChildRegistrationBalsabha.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildRegistrationBalsabha
							.getJSONObject(i));
					String query;
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");
					String SRnumber = insertquery.getString("SRnumber");

					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String Registrationdate = Validate
							.dayndateConverterWithTimeDownload(insertquery.getString("Registrationdate"));
					String DOB = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("DOB"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyBy = insertquery.getString("ModifyBy");
					String ChildName = insertquery.getString("ChildName");
					String FatherName = insertquery.getString("FatherName");
					String MobileNo = insertquery.getString("MobileNo");

					
					int Gender, DOBAvailable, Age, Category, Class, DeleteFlag;

					if (insertquery.getString("Gender") != null && insertquery.getString("Gender").length() > 0 && !insertquery.getString("Gender").equalsIgnoreCase("null")) {
						Gender=insertquery.getInt("Gender");
						Integer.valueOf(Gender);
					} else {
						Gender = 0;
					}
					
					if (insertquery.getString("DOBAvailable") != null && insertquery.getString("DOBAvailable").length() > 0 && !insertquery.getString("DOBAvailable").equalsIgnoreCase("null")) {
						DOBAvailable=insertquery.getInt("DOBAvailable");
						Integer.valueOf(DOBAvailable);
					} else {
						DOBAvailable = 0;
					}
					
					if (insertquery.getString("Age") != null && insertquery.getString("Age").length() > 0 && !insertquery.getString("Age").equalsIgnoreCase("null")) {
						Age=insertquery.getInt("Age");
						Integer.valueOf(Age);
					} else {
						Age = 0;
					}

					if (insertquery.getString("Category") != null && insertquery.getString("Category").length() > 0 && !insertquery.getString("Category").equalsIgnoreCase("null")) {
						Category=insertquery.getInt("Category");
						Integer.valueOf(Category);
					} else {
						Category = 0;
					}
					
					if (insertquery.getString("Class") != null && insertquery.getString("Class").length() > 0 && !insertquery.getString("Class").equalsIgnoreCase("null")) {
						Class=insertquery.getInt("Class");
						Integer.valueOf(Class);
					} else {
						Class = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					query = "Select count(*) from tblChildRegistrationBalsabha where UniqueChildRCode='"
							+ UniqueChildRCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							// Is_Edited is written as 1 for every downloaded registration.
							query1 = "Insert into tblChildRegistrationBalsabha"
									+ "(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,MobileNo,Gender,DOBAvailable,DOB,"
									+ "Age,Category,Class,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,"
									+ "Latitude,Longitude,SchoolCode,SRnumber)"

									+ " values('"
									+ UniqueChildRCode
									+ "','"
									+ VillageCode
									+ "','"
									+ Registrationdate
									+ "','"
									+ ChildName
									+ "','"
									+ FatherName
									+ "','"
									+ MobileNo
									+ "',"
									+ Gender
									+ ","
									+ DOBAvailable
									+ ",'"
									+ DOB
									+ "',"
									+ Age
									+ ","
									+ Category
									+ ","
									+ Class
									+ ",'"
									+ CreateDate
									+ "','"
									+ CreateBy
									+ "','"
									+ ModifyDate
									+ "','" + ModifyBy + "',1," + DeleteFlag + ""
									+ ",'" + Latitude + "','" + Longitude
									+ "','" + SchoolCode + "','" + SRnumber
									+ "')";
							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update leaves VillageCode, SchoolCode, CreateDate and CreateBy
						// unchanged.
						query2 = "Update tblChildRegistrationBalsabha set "
								+ "Registrationdate='" + Registrationdate + "',"
								+ "ChildName='" + ChildName + "'," + "FatherName='"
								+ FatherName + "'," + "MobileNo='" + MobileNo
								+ "'," + "Gender=" + Gender + ","
								+ "DOBAvailable=" + DOBAvailable + "," + "DOB='"
								+ DOB + "'," + "Age=" + Age + "," + "Category="
								+ Category + "," + "Class=" + Class + ","
								+ "ModifyDate='" + ModifyDate + "'," + "ModifyBy='"
								+ ModifyBy + "'," + "Latitude='" + Latitude + "',"
								+ "Longitude='" + Longitude + "'," + "SRnumber='"
								+ SRnumber + "'," + "Is_Edited=1,DeleteFlag="
								+ DeleteFlag + "" + " where UniqueChildRCode='"
								+ UniqueChildRCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}

				tempvalue = countprogress;
				// Lifeskill attendance rows. Existence is counted by UniqueCode.
				for (int i = 0; i < tblChildAttendanceLifeskill.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildAttendanceLifeskill
							.getJSONObject(i));
					String query;
					int PaperSet;
					String OMREntryFlag;
					String AnswerSheetPhoto;
					String Assessment;
					String UniqueCode = insertquery.getString("UniqueCode");
					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String FCName = insertquery.getString("FCName");
					String TBCode = insertquery.getString("TBCode");
					String CreateBy = insertquery.getString("CreateBy");
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");

					
					String AttDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("AttDate"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));

					int ActivityDoneBy;
					int Session;
					int DeleteFlag;
					int Present;
					if (insertquery.getString("PaperSet") != null && insertquery.getString("PaperSet").length() > 0 && !insertquery.getString("PaperSet").equalsIgnoreCase("null")) {
						PaperSet=insertquery.getInt("PaperSet");
						Integer.valueOf(PaperSet);
					} else {
						PaperSet = 0;
					}
					// The OMRAnswersEdit key is held in OMREntryFlag and written back to the
					// OMRAnswersEdit column.
					OMREntryFlag=insertquery.getString("OMRAnswersEdit");
					AnswerSheetPhoto=insertquery.getString("AnswerSheetPhoto");
					Assessment=insertquery.getString("Assessment");
					if (insertquery.getString("ActivityDoneBy") != null && insertquery.getString("ActivityDoneBy").length() > 0 && !insertquery.getString("ActivityDoneBy").equalsIgnoreCase("null")) {
						ActivityDoneBy=insertquery.getInt("ActivityDoneBy");
						Integer.valueOf(ActivityDoneBy);
					} else {
						ActivityDoneBy = 0;
					}
					
					if (insertquery.getString("Session") != null && insertquery.getString("Session").length() > 0 && !insertquery.getString("Session").equalsIgnoreCase("null")) {
						Session=insertquery.getInt("Session");
						Integer.valueOf(Session);
					} else {
						Session = 0;
					}
					

					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					
					if (insertquery.getString("Present") != null && insertquery.getString("Present").length() > 0 && !insertquery.getString("Present").equalsIgnoreCase("null")) {
						Present=insertquery.getInt("Present");
						Integer.valueOf(Present);
					} else {
						Present = 0;
					}

					query = "Select count(*) from tblChildAttendanceLifeskill where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							// PaperSet is sent as a quoted literal such as '3', unlike the other
							// integer columns.
							query1 = "Insert into tblChildAttendanceLifeskill"
									+ "(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,"
									+ "CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,"
									+ "Longitude,SchoolCode,AnswerSheetPhoto,Assessment,PaperSet,OMRAnswersEdit)"
									+ " values('" + UniqueCode + "','"
									+ UniqueChildRCode + "'," + "'" + VillageCode
									+ "'," + ActivityDoneBy + "," + "'"
									+ FCName + "'," + "'" + TBCode + "'," + "'"
									+ AttDate + "'," + Session + ","
									+ Present + "," + "'" + CreateDate + "'"
									+ "," + "'" + CreateBy + "'," + 1 + ","
									+ DeleteFlag + "," + "'" + Latitude + "',"
									+ "'" + Longitude + "'," + "'" + SchoolCode
									+ "','"+ AnswerSheetPhoto +"'," + "'" + Assessment + "'," + "'" + PaperSet
									+ "','"+ OMREntryFlag+"')";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update selects rows by UniqueChildRCode, CreateDate and AttDate, not
						// by the UniqueCode counted above. It reaches a row only when the stored
						// dates equal the converted dates exactly. UniqueCode, VillageCode,
						// CreateBy and SchoolCode are not rewritten.
						query2 = "Update tblChildAttendanceLifeskill set "
								+ "Present=" + Present + "," + "ActivityDoneBy=" + ActivityDoneBy + ","
								+ "FCName='" + FCName + "',"
								+ "TBCode='" + TBCode + "',"
								+ "Session=" + Session + ","
								+ "Latitude='" + Latitude + "',"
								+ "Longitude='" + Longitude + "',"
								+ "AnswerSheetPhoto='" + AnswerSheetPhoto + "',"
								+ "Assessment='"+ Assessment +"',"
								+ "PaperSet='"+ PaperSet+"',"
								+ "OMRAnswersEdit='" +OMREntryFlag +"',"
								+ "Is_Edited=1,DeleteFlag=" + DeleteFlag + ""
								+ " where UniqueChildRCode='"
								+ UniqueChildRCode + "' and CreateDate='"
								+ CreateDate + "' and AttDate='" + AttDate
								+ "'";
						query = query2;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				
				tempvalue = countprogress;
				// Same columns, key and update rules as the Balsabha registration loop, written to
				// the KGBV table.
				for (int i = 0; i < tblChildRegistrationBalsabhaKGBV.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildRegistrationBalsabhaKGBV
							.getJSONObject(i));
					String query;
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");
					String SRnumber = insertquery.getString("SRnumber");

					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String Registrationdate = Validate
							.dayndateConverterWithTimeDownload(insertquery
									.getString("Registrationdate"));
					String DOB = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("DOB"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));
					String ModifyDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("ModifyDate"));
					String CreateBy = insertquery.getString("CreateBy");
					String ModifyBy = insertquery.getString("ModifyBy");
					String ChildName = insertquery.getString("ChildName");
					String FatherName = insertquery.getString("FatherName");
					String MobileNo = insertquery.getString("MobileNo");

					int Gender, DOBAvailable, Age, Category, Class, DeleteFlag;

					if (insertquery.getString("Gender") != null
							&& insertquery.getString("Gender").length() > 0
							&& !insertquery.getString("Gender")
									.equalsIgnoreCase("null")) {
						Gender = insertquery.getInt("Gender");
						Integer.valueOf(Gender);
					} else {
						Gender = 0;
					}

					if (insertquery.getString("DOBAvailable") != null
							&& insertquery.getString("DOBAvailable").length() > 0
							&& !insertquery.getString("DOBAvailable")
									.equalsIgnoreCase("null")) {
						DOBAvailable = insertquery.getInt("DOBAvailable");
						Integer.valueOf(DOBAvailable);
					} else {
						DOBAvailable = 0;
					}

					if (insertquery.getString("Age") != null
							&& insertquery.getString("Age").length() > 0
							&& !insertquery.getString("Age").equalsIgnoreCase(
									"null")) {
						Age = insertquery.getInt("Age");
						Integer.valueOf(Age);
					} else {
						Age = 0;
					}

					if (insertquery.getString("Category") != null
							&& insertquery.getString("Category").length() > 0
							&& !insertquery.getString("Category")
									.equalsIgnoreCase("null")) {
						Category = insertquery.getInt("Category");
						Integer.valueOf(Category);
					} else {
						Category = 0;
					}

					if (insertquery.getString("Class") != null
							&& insertquery.getString("Class").length() > 0
							&& !insertquery.getString("Class")
									.equalsIgnoreCase("null")) {
						Class = insertquery.getInt("Class");
						Integer.valueOf(Class);
					} else {
						Class = 0;
					}

					if (insertquery.getString("DeleteFlag") != null
							&& insertquery.getString("DeleteFlag").length() > 0
							&& !insertquery.getString("DeleteFlag")
									.equalsIgnoreCase("null")) {
						DeleteFlag = insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					query = "Select count(*) from tblChildRegistrationBalsabhaKGBV where UniqueChildRCode='"
							+ UniqueChildRCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							query1 = "Insert into tblChildRegistrationBalsabhaKGBV"
									+ "(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,MobileNo,Gender,DOBAvailable,DOB,"
									+ "Age,Category,Class,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,"
									+ "Latitude,Longitude,SchoolCode,SRnumber)"

									+ " values('"
									+ UniqueChildRCode
									+ "','"
									+ VillageCode
									+ "','"
									+ Registrationdate
									+ "','"
									+ ChildName
									+ "','"
									+ FatherName
									+ "','"
									+ MobileNo
									+ "',"
									+ Gender
									+ ","
									+ DOBAvailable
									+ ",'"
									+ DOB
									+ "',"
									+ Age
									+ ","
									+ Category
									+ ","
									+ Class
									+ ",'"
									+ CreateDate
									+ "','"
									+ CreateBy
									+ "','"
									+ ModifyDate
									+ "','" + ModifyBy + "',1," + DeleteFlag + ""
									+ ",'" + Latitude + "','" + Longitude
									+ "','" + SchoolCode + "','" + SRnumber
									+ "')";
							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						query2 = "Update tblChildRegistrationBalsabhaKGBV set "
								+ "Registrationdate='"
								+ Registrationdate
								+ "',"
								+ "ChildName='"
								+ ChildName
								+ "',"
								+ "FatherName='"
								+ FatherName
								+ "',"
								+ "MobileNo='"
								+ MobileNo
								+ "',"
								+ "Gender="
								+ Gender
								+ ","
								+ "DOBAvailable="
								+ DOBAvailable
								+ ","
								+ "DOB='"
								+ DOB
								+ "',"
								+ "Age="
								+ Age
								+ ","
								+ "Category="
								+ Category
								+ ","
								+ "Class="
								+ Class
								+ ","
								+ "ModifyDate='"
								+ ModifyDate
								+ "',"
								+ "ModifyBy='"
								+ ModifyBy
								+ "',"
								+ "Latitude='"
								+ Latitude
								+ "',"
								+ "Longitude='"
								+ Longitude
								+ "',"
								+ "SRnumber='"
								+ SRnumber
								+ "',"
								+ "Is_Edited=1,DeleteFlag="
								+ DeleteFlag
								+ ""
								+ " where UniqueChildRCode='"
								+ UniqueChildRCode + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				tempvalue = countprogress;
				// Same columns, existence check and update matching as the lifeskill attendance
				// loop, written to the KGBV table.
				for (int i = 0; i < tblChildAttendanceLifeskillKGBV.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblChildAttendanceLifeskillKGBV
							.getJSONObject(i));
					String query;
					int PaperSet;
					String OMREntryFlag;
					String AnswerSheetPhoto;
					String Assessment;
					String UniqueCode = insertquery.getString("UniqueCode");
					String UniqueChildRCode = insertquery
							.getString("UniqueChildRCode");
					String VillageCode = insertquery.getString("VillageCode");
					String FCName = insertquery.getString("FCName");
					String TBCode = insertquery.getString("TBCode");
					String CreateBy = insertquery.getString("CreateBy");
					String Latitude = insertquery.getString("Latitude");
					String Longitude = insertquery.getString("Longitude");
					String SchoolCode = insertquery.getString("SchoolCode");
					String AttDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("AttDate"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery
							.getString("CreateDate"));

					int ActivityDoneBy;
					int Session;
					int DeleteFlag;
					int Present;
					if (insertquery.getString("PaperSet") != null
							&& insertquery.getString("PaperSet").length() > 0
							&& !insertquery.getString("PaperSet")
									.equalsIgnoreCase("null")) {
						PaperSet = insertquery.getInt("PaperSet");
						Integer.valueOf(PaperSet);
					} else {
						PaperSet = 0;
					}
					OMREntryFlag = insertquery.getString("OMRAnswersEdit");
					AnswerSheetPhoto = insertquery.getString("AnswerSheetPhoto");
					Assessment = insertquery.getString("Assessment");
					if (insertquery.getString("ActivityDoneBy") != null
							&& insertquery.getString("ActivityDoneBy").length() > 0
							&& !insertquery.getString("ActivityDoneBy")
									.equalsIgnoreCase("null")) {
						ActivityDoneBy = insertquery.getInt("ActivityDoneBy");
						Integer.valueOf(ActivityDoneBy);
					} else {
						ActivityDoneBy = 0;
					}

					if (insertquery.getString("Session") != null
							&& insertquery.getString("Session").length() > 0
							&& !insertquery.getString("Session")
									.equalsIgnoreCase("null")) {
						Session = insertquery.getInt("Session");
						Integer.valueOf(Session);
					} else {
						Session = 0;
					}

					if (insertquery.getString("DeleteFlag") != null
							&& insertquery.getString("DeleteFlag").length() > 0
							&& !insertquery.getString("DeleteFlag")
									.equalsIgnoreCase("null")) {
						DeleteFlag = insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}

					if (insertquery.getString("Present") != null
							&& insertquery.getString("Present").length() > 0
							&& !insertquery.getString("Present")
									.equalsIgnoreCase("null")) {
						Present = insertquery.getInt("Present");
						Integer.valueOf(Present);
					} else {
						Present = 0;
					}

					query = "Select count(*) from tblChildAttendanceLifeskillKGBV where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							query1 = "Insert into tblChildAttendanceLifeskillKGBV"
									+ "(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,"
									+ "CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,"
									+ "Longitude,SchoolCode,AnswerSheetPhoto,Assessment,PaperSet,OMRAnswersEdit)"
									+ " values('" + UniqueCode + "','"
									+ UniqueChildRCode + "'," + "'" + VillageCode
									+ "'," + ActivityDoneBy + "," + "'"
									+ FCName + "'," + "'" + TBCode + "'," + "'"
									+ AttDate + "'," + Session + ","
									+ Present + "," + "'" + CreateDate + "'"
									+ "," + "'" + CreateBy + "'," + 1 + ","
									+ DeleteFlag + "," + "'" + Latitude + "',"
									+ "'" + Longitude + "'," + "'" + SchoolCode
									+ "','"+ AnswerSheetPhoto +"'," + "'" + Assessment + "'," + "'" + PaperSet
									+ "','"+ OMREntryFlag+"')";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// As in the non-KGBV loop, the update matches on UniqueChildRCode,
						// CreateDate and AttDate rather than on UniqueCode.
						query2 = "Update tblChildAttendanceLifeskillKGBV set "
								+ "Present=" + Present + ","
								+ "ActivityDoneBy=" + ActivityDoneBy + ","
								+ "FCName='" + FCName + "'," + "TBCode='"
								+ TBCode + "'," + "Session=" + Session
								+ "," + "Latitude='" + Latitude + "',"
								+ "Longitude='" + Longitude + "',"
								+ "AnswerSheetPhoto='" + AnswerSheetPhoto + "',"
								+ "Assessment='" + Assessment + "',"
								+ "PaperSet='" + PaperSet + "',"
								+ "OMRAnswersEdit='" + OMREntryFlag + "',"
								+ "Is_Edited=1,DeleteFlag=" + DeleteFlag + ""
								+ " where UniqueChildRCode='"
								+ UniqueChildRCode + "' and CreateDate='"
								+ CreateDate + "' and AttDate='" + AttDate
								+ "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
				}
				
				tempvalue = countprogress;
				// New SMC attendance rows. Existence is counted by UniqueCode.
				for (int i = 0; i < tblSMCAttendanceNew.length(); i++) {
					JSONObject insertquery = withEscapedQuotes(tblSMCAttendanceNew
							.getJSONObject(i));
					String query;
					String UniqueCode = insertquery.getString("UniqueCode");
					String VillageCode = insertquery.getString("VillageCode");
					String Mobile = insertquery.getString("Mobile");
					String Name = insertquery.getString("Name");
					String CreateBy = insertquery.getString("CreateBy");
					String SchoolCode = insertquery.getString("SchoolCode");
					String ActivityDate = Validate.dayndateConverterWithTimeDownload(insertquery
									.getString("ActivityDate"));
					String CreateDate = Validate.dayndateConverterWithTimeDownload(insertquery.getString("CreateDate"));
					int Gender, DeleteFlag;
					if (insertquery.getString("Gender") != null && insertquery.getString("Gender").length() > 0 && !insertquery.getString("Gender").equalsIgnoreCase("null")) {
						Gender=insertquery.getInt("Gender");
						Integer.valueOf(Gender);
					} else {
						Gender = 0;
					}
					
					if (insertquery.getString("DeleteFlag") != null && insertquery.getString("DeleteFlag").length() > 0 && !insertquery.getString("DeleteFlag").equalsIgnoreCase("null")) {
						DeleteFlag=insertquery.getInt("DeleteFlag");
						Integer.valueOf(DeleteFlag);
					} else {
						DeleteFlag = 0;
					}
					
					query = "Select count(*) from tblSMCAttendanceNew where UniqueCode='"
							+ UniqueCode + "'";
					int maxquery = dataProvider.getMaxRecord(query);
					String query1, query2;
					if (maxquery == 0) {
							query1 = "Insert into tblSMCAttendanceNew"
									+ "(UniqueCode,VillageCode,SchoolCode,ActivityDate,Name,"
									+ "Gender,Mobile,CreateDate,CreateBy,Is_Edited,DeleteFlag)"
									+ " values('"
									+ UniqueCode
									+ "','"
									+ VillageCode
									+ "','"
									+ SchoolCode
									+ "','"
									+ ActivityDate
									+ "','"
									+ Name
									+ "',"
									+ Gender
									+ ","
									+ "'"
									+ Mobile
									+ "','"
									+ CreateDate
									+ "'"
									+ ","
									+ "'"
									+ CreateBy
									+ "',1,"
									+ DeleteFlag
									+ "" + ")";

							query = query1;

						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					} else {
						// The update changes only Name, Gender and Mobile, and sets Is_Edited. It
						// matches on UniqueCode plus CreateDate, so nothing changes when the
						// stored CreateDate differs from the converted one. DeleteFlag,
						// VillageCode, SchoolCode and ActivityDate keep the values from the first
						// insert.
						query2 = "Update tblSMCAttendanceNew set " + "Name='"
								+ Name + "'," + "Gender=" + Gender + ","
								+ "Mobile='" + Mobile + "'," + "Is_Edited=1"
								+ " where UniqueCode='" + UniqueCode
								+ "' and CreateDate='" + CreateDate + "'";
						query = query2;
						try {
							dataProvider.executeSql(query);
						} catch (Exception ex) {
							iDatadownloadSchool = 0;
							ex.printStackTrace();
						}

					}
					countprogress = tempvalue + i;
					publishProgress("" + (int) ((countprogress / maxvalue) * 100));
					
				}
				tempvalue = countprogress;
					// mstsacupdate is replaced rather than merged: every local row is deleted,
					// then the downloaded rows are inserted, so an empty array leaves the table
					// empty. The delete is outside any row try. If it throws, the outer catch sets
					// iDatadownloadSchool to 0 and no rows are inserted. It runs only after every
					// other table has been written.
					dataProvider.executeSql("Delete from mstsacupdate");

				for (int i = 0; i < mstsacupdateschool.length(); i++) {
					JSONObject insertquery1 = withEscapedQuotes(mstsacupdateschool.getJSONObject(i));
					String query1;
					// The date keys are case-sensitive: Q1StartDate through Q4EndDate.
					String Q1startdate = Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q1StartDate"));
					String Q1enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q1EndDate"));
					String Q2startdate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q2StartDate"));
					String Q2enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q2EndDate"));
					String Q3startdate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q3StartDate"));
					String Q3enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q3EndDate"));
					String Q4startdate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q4StartDate"));
					String Q4enddate =  Validate.dayndateConverterWithTimeDownload(insertquery1.getString("Q4EndDate"));
					// Q1 to Q4 go into the SQL unquoted. sqlNumber turns anything non-numeric,
					// including an empty string or a JSON null, into SQL NULL so that the
					// statement keeps the right number of values.
					String Q1 = sqlNumber(insertquery1.getString("Q1"));
					String Q2 = sqlNumber(insertquery1.getString("Q2"));

								query1 = "Insert into mstsacupdate(Q1StartDate,Q1EndDate,Q2StartDate,Q2EndDate,Q3StartDate,"+
						                "Q3EndDate,Q4StartDate,Q4EndDate,Q1,Q2,Q3,Q4) values('"
										+ Q1startdate
										+ "','"
										+ Q1enddate
										+ "','"
										+ Q2startdate
										+ "','"
										+ Q2enddate
										+ "','"
										+ Q3startdate
										+ "','"
										+ Q3enddate
										+ "','"
										+ Q4startdate
										+ "','"
										+ Q4enddate
										+ "',"
										+ Q1
										+ ","
										+ Q2
										+ ","
										+ sqlNumber(insertquery1.getString("Q3"))
										+ ","
										+ sqlNumber(insertquery1.getString("Q4"))
										+ ")";
							// A failed insert here is only printed. It does not change
							// iDatadownloadSchool, unlike failures in the other tables.
							try {
								dataProvider.executeSql(query1);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							
							countprogress = tempvalue + i;
							publishProgress("" + (int) ((countprogress / maxvalue) * 100));
							
					
				}
				// Reached only when no exception has left the loops. It replaces any 0 set earlier
				// by a single failed row statement.
				iDatadownloadSchool = 1;

			} catch (Exception e) {
				// Any failure not caught per row ends up here: network errors, the timeout, parse
				// errors, missing keys, and school-row statements. Rows written before the failure
				// stay in the database.
				iDatadownloadSchool = 0;
				e.printStackTrace();
			}
			return null;
		}


    /**
     * Updating progress bar
     * */
    @Override
    protected void onProgressUpdate(String... progress) {
      // setting progress percentage
      Log.d("ANDRO_ASYNC", progress[0]);

      pDialog.setTitle("Downloading please wait...");

      pDialog.setMessage("Downloading please wait..."+progress[0]+"%");
      // The progress value must be an integer string such as "45", or parseInt throws
      // NumberFormatException.
      pDialog.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * After completing background task
     * Dismiss the progress dialog
     * **/
    @Override
    protected void onPostExecute(String file_url) {
      // dismiss the dialog after the file was downloaded
      pDialog.dismiss();
      // Only the first flag equal to 1, checked in this order, is reported and reset to 0. Any
      // others still at 1 are reported on later completions.
      if(iDatadownload==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownload=0;
      }
      else if(iDatadownloadSchool==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadSchool=0;
      }
      else if(iDatadownloadd2d==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadd2d=0;
      }
      else if(iDatadownloadoffice==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadoffice=0;
      }
      else if(iDatadownloadVillage==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadVillage=0;
      }
      else if(iDatadownloadbaseline==1)
      {
        CustomDialog(getResources().getString(R.string.datadownloadserver));
        iDatadownloadbaseline=0;
      }
      else if(iDatadownloadSchool==2)
      {
        CustomDialog(getResources().getString(R.string.nodataavail));
      }
      else
        CustomDialog(getResources().getString(R.string.datadownloadfailserver));

        // This runs after every branch, success or failure, because the else covers only the call
        // before it. So UpdateSchool is always set to 1.
        editor = sharedPreferences.edit();
        editor.putInt("UpdateSchool",1);
        editor.commit();
     }
    }

	/**
	 * Returns a copy of the row in which every String value has each single quote doubled. The
	 * loops below paste these values between single quotes in SQL text, so a lone quote would end
	 * the literal early. Example: "it's" becomes "it''s", which SQLite reads back as it's. Keys
	 * are not changed. Numbers, booleans, nested values and JSONObject.NULL are copied as they
	 * are, and the input row is left unmodified.
	 */
	private static JSONObject withEscapedQuotes(JSONObject row) throws JSONException {
		JSONObject escaped = new JSONObject();
		Iterator<String> keys = row.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// get is used rather than getString so that non-string values keep their type and only
			// real strings are rewritten.
			Object value = row.get(key);
			if (value instanceof String) {
				value = ((String) value).replace("'", "''");
			}
			escaped.put(key, value);
		}
		return escaped;
	}

	/**
	 * Turns text into a value that can be placed unquoted in SQL. If Double.parseDouble accepts
	 * the text, the text itself is returned. Otherwise the keyword null is returned, so the column
	 * receives SQL NULL. Examples: "4" stays "4" and "2.5" stays "2.5", while "", "abc" and the
	 * text "null" all become null.
	 */
	private static String sqlNumber(String text) {
		try {
			// The parse only checks the text; its result is discarded. The original text is
			// returned, so "07" stays "07" rather than becoming "7.0".
			Double.parseDouble(text);
			return text;
		} catch (NumberFormatException e) {
			return "null";
		}
	}

  /**
   * Background Async Task to download file
   * */
  class DownloadFileFromURL3 extends AsyncTask<String, String, String> {


    /**
     * Before starting background thread
     * Show Progress Bar Dialog
     * */
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // pDialog must be non-null before the calls below.
      showDialog(progress_bar_type);
      pDialog.setProgress(0);
      pDialog.setMessage("Downloading data...");

      super.onPreExecute();
      // Reset so that each run counts progress from zero.
      countprogress=0;
      pDialog.show();
    }

        @Override
        protected String doInBackground(String... sUrl) {
            try {
                String sqlInit = "Select password from MstUser where UserName ='" + global.getSglobalUser() + "'";
                String sNewPassword = dataProvider.getRecord(sqlInit);
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "GetMasterDataTabletNew20190725");
                    request.addProperty("UserName", Download_In_Menu.this.global.getSglobalUser());
                    request.addProperty("Password", sNewPassword);
                    request.addProperty("IMEINo", Download_In_Menu.this.global.getImei());
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    final HttpTransportSE androidHttpTransport = new HttpTransportSE(new GlobalString().URL, 120000);
                    try {
                        androidHttpTransport.call("http://tempuri.org/GetMasterDataTabletNew20190725", envelope);
                        SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                        Log.i("Response", "Result Celsius: " + response);
                        JSONObject obj1 = new JSONObject(response.toString());
                        Tbl_Village = obj1.getJSONArray("tblActivityUpdate_Village");// tblActivityUpdate_Village
                        tblClusterMeeting = obj1.getJSONArray("tblClusterMeeting");// tblClusterMeeting
                        tblOOSC = obj1.getJSONArray("tblOOSC");
                        tblPanchayatMeeting = obj1.getJSONArray("tblPanchayatMeeting");
                        tblRatriChaupal = obj1.getJSONArray("tblRatriChaupal");
                        tblEnrollmentRally = obj1.getJSONArray("tblEnrollmentRally");

                        final int iMax = Tbl_Village.length() + tblClusterMeeting.length() + tblOOSC.length() + tblPanchayatMeeting.length() + tblRatriChaupal.length() + tblEnrollmentRally.length();
                        dataProvider.dbEDUCATEGIRLS.beginTransaction();
                        try {

                            int i = 0;
                            for (i = 0; i < Tbl_Village.length(); i++) {
                                JSONObject c1 = Tbl_Village.getJSONObject(i);
                                String strGUID =c1.getString("GUID_Village");
                                String strVillageCode = c1.getString("VillageCode");
                                String strUserId = c1.getString("UserID");
                                String strActivityDate=c1.getString("ActivityDate");
                                int iTBHandHolding=0;
                                if(c1.getString("TBHandholding")!=null && c1.getString("TBHandholding").length()>0 && !c1.getString("TBHandholding").equalsIgnoreCase("null")) {
                                    iTBHandHolding = c1.getInt("TBHandholding");
                                    iTBHandHolding = Integer.valueOf(iTBHandHolding);
                                }

                                int iGSS_Mtg=0;
                                if(c1.getString("GSS_Mtg")!=null && c1.getString("GSS_Mtg").length()>0 && !c1.getString("GSS_Mtg").equalsIgnoreCase("null")) {
                                    iGSS_Mtg = c1.getInt("GSS_Mtg");
                                    iGSS_Mtg = Integer.valueOf(iGSS_Mtg);
                                }

                                int iGSS_Attended=0;
                                if(c1.getString("GSS_Attended")!=null && c1.getString("GSS_Attended").length()>0 && !c1.getString("GSS_Attended").equalsIgnoreCase("null")) {
                                    iGSS_Attended = c1.getInt("GSS_Attended");
                                    iGSS_Attended = Integer.valueOf(iGSS_Attended);
                                }

                                String strGSS_Agenda = c1.getString("GSS_Agenda");
                                String strGSS_AgendaOther = c1.getString("GSS_AgendaOther");

                                int iiGSS_TB=0;
                                if(c1.getString("GSS_TB")!=null && c1.getString("GSS_TB").length()>0 && !c1.getString("GSS_TB").equalsIgnoreCase("null")) {
                                    iiGSS_TB = c1.getInt("GSS_TB");
                                    iiGSS_TB = Integer.valueOf(iiGSS_TB);
                                }

                                int iiGSS_FC =0;
                                if(c1.getString("GSS_FC")!=null && c1.getString("GSS_FC").length()>0 && !c1.getString("GSS_FC").equalsIgnoreCase("null")) {
                                    iiGSS_FC = c1.getInt("GSS_FC");
                                    iiGSS_FC = Integer.valueOf(iiGSS_FC);
                                }
                                int iiiiGSS_TB =0;
                                if(c1.getString("MM_Mtg")!=null && c1.getString("MM_Mtg").length()>0 && !c1.getString("MM_Mtg").equalsIgnoreCase("null")) {
                                    iiiiGSS_TB = c1.getInt("MM_Mtg");
                                    iiiiGSS_TB = Integer.valueOf(iiiiGSS_TB);
                                }


                                int iiiiGSS_FC =0;
                                if(c1.getString("MM_Attended")!=null && c1.getString("MM_Attended").length()>0 && !c1.getString("MM_Attended").equalsIgnoreCase("null")) {
                                    iiiiGSS_FC = c1.getInt("MM_Attended");
                                    iiiiGSS_FC = Integer.valueOf(iiiiGSS_FC);
                                }

                                String strMM_Agenda = c1.getString("MM_Agenda");
                                String strMM_AgendaOther = c1.getString("MM_AgendaOther");

                                int iiiiiGSS_TB=0;
                                if(c1.getString("MM_TB")!=null && c1.getString("MM_TB").length()>0 && !c1.getString("MM_TB").equalsIgnoreCase("null")) {
                                    iiiiiGSS_TB = c1.getInt("MM_TB");
                                    iiiiiGSS_TB = Integer.valueOf(iiiiiGSS_TB);
                                }

                                int iiiiiGSS_FC=0;
                                if(c1.getString("MM_FC")!=null && c1.getString("MM_FC").length()>0 && !c1.getString("MM_FC").equalsIgnoreCase("null")) {
                                    iiiiiGSS_FC = c1.getInt("MM_FC");
                                    iiiiiGSS_FC = Integer.valueOf(iiiiiGSS_FC);
                                }
                                int iiiiiiGSS_TB=0;
                                if(c1.getString("Com_Mtg")!=null && c1.getString("Com_Mtg").length()>0 && !c1.getString("Com_Mtg").equalsIgnoreCase("null")) {
                                    iiiiiiGSS_TB = c1.getInt("Com_Mtg");
                                    iiiiiiGSS_TB = Integer.valueOf(iiiiiiGSS_TB);
                                }
                                int iiiiiiGSS_FC =0;
                                if(c1.getString("Com_Attended")!=null && c1.getString("Com_Attended").length()>0 && !c1.getString("Com_Attended").equalsIgnoreCase("null")) {
                                    iiiiiiGSS_FC = c1.getInt("Com_Attended");
                                    iiiiiiGSS_FC = Integer.valueOf(iiiiiiGSS_FC);
                                }
                                String strCom_Agenda = c1.getString("Com_Agenda");
                                String strCom_AgendaOther = c1.getString("Com_AgendaOther");
                                int iiiiiiiGSS_TB=0;
                                if(c1.getString("Com_TB")!=null && c1.getString("Com_TB").length()>0 && !c1.getString("Com_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSS_TB = c1.getInt("Com_TB");
                                    iiiiiiiGSS_TB = Integer.valueOf(iiiiiiiGSS_TB);
                                }
                                int  iiiiiiiGSS_FC=0;
                                if(c1.getString("Com_FC")!=null && c1.getString("Com_FC").length()>0 && !c1.getString("Com_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSS_FC = c1.getInt("Com_FC");
                                     iiiiiiiGSS_FC = Integer.valueOf( iiiiiiiGSS_FC);
                                }
                                int iiiiiiiGSSCom_Mtg =0;
                                if(c1.getString("ComContact")!=null && c1.getString("ComContact").length()>0 && !c1.getString("ComContact").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSCom_Mtg = c1.getInt("ComContact");
                                    iiiiiiiGSSCom_Mtg = Integer.valueOf(iiiiiiiGSSCom_Mtg);
                                }
                                String strComContact_Op = c1.getString("ComContact_Op");
                                String strComContact_Op_Other = c1.getString("ComContact_Op_Other");
                                int iiiiiiiGSSComContact_TB=0;
                                if(c1.getString("ComContact_TB")!=null && c1.getString("ComContact_TB").length()>0 && !c1.getString("ComContact_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComContact_TB = c1.getInt("ComContact_TB");
                                    iiiiiiiGSSComContact_TB = Integer.valueOf(iiiiiiiGSSComContact_TB);
                                }
                                int  iiiiiiiGSSComContact_FC =0;
                                if(c1.getString("ComContact_FC")!=null && c1.getString("ComContact_FC").length()>0 && !c1.getString("ComContact_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComContact_FC = c1.getInt("ComContact_FC");
                                    iiiiiiiGSSComContact_FC = Integer.valueOf(iiiiiiiGSSComContact_FC);
                                }
                                int iiiiiiiGSSComStatus_Update=0;
                                if(c1.getString("StatusUpdate")!=null && c1.getString("StatusUpdate").length()>0 && !c1.getString("StatusUpdate").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComStatus_Update = c1.getInt("StatusUpdate");
                                    iiiiiiiGSSComStatus_Update = Integer.valueOf(iiiiiiiGSSComStatus_Update);
                                }
                                int  iiiiiiiGSSComStatus_Update_TB =0;
                                if(c1.getString("StatusUpdate_TB")!=null && c1.getString("StatusUpdate_TB").length()>0 && !c1.getString("StatusUpdate_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComStatus_Update_TB = c1.getInt("StatusUpdate_TB");
                                    iiiiiiiGSSComStatus_Update_TB = Integer.valueOf(iiiiiiiGSSComStatus_Update_TB);
                                }
                                int iiiiiiiGSSComStatus_Update_FC=0;
                                if(c1.getString("StatusUpdate_FC")!=null && c1.getString("StatusUpdate_FC").length()>0 && !c1.getString("StatusUpdate_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComStatus_Update_FC = c1.getInt("StatusUpdate_FC");
                                    iiiiiiiGSSComStatus_Update_FC = Integer.valueOf(iiiiiiiGSSComStatus_Update_FC);
                                }

                                int  iiiiiiiGSSComSupport =0;
                                if(c1.getString("Support")!=null && c1.getString("Support").length()>0 && !c1.getString("Support").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComSupport = c1.getInt("Support");
                                    iiiiiiiGSSComSupport = Integer.valueOf(iiiiiiiGSSComSupport);
                                }
                                String strSupport_Op = c1.getString("Support_Op");
                                String strSupport_Op_Other = c1.getString("Support_Op_Other");
                                int iiiiiiiGSSSupport_FC=0;
                                if(c1.getString("Support_FC")!=null && c1.getString("Support_FC").length()>0 && !c1.getString("Support_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSSupport_FC = c1.getInt("Support_FC");
                                    iiiiiiiGSSSupport_FC = Integer.valueOf(iiiiiiiGSSSupport_FC);
                                }
                                int  iiiiiiiGSSSupport_TB =0;
                                if(c1.getString("Support_TB")!=null && c1.getString("Support_TB").length()>0 && !c1.getString("Support_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSSupport_TB = c1.getInt("Support_TB");
                                    iiiiiiiGSSSupport_TB = Integer.valueOf(iiiiiiiGSSSupport_TB);
                                }
                                int iiiiiiiGSSiOthers_FC=0;
                                if(c1.getString("Others_FC")!=null && c1.getString("Others_FC").length()>0 && !c1.getString("Others_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSiOthers_FC = c1.getInt("Others_FC");
                                    iiiiiiiGSSiOthers_FC = Integer.valueOf(iiiiiiiGSSiOthers_FC);
                                }
                                int  iiiiiiiGSSOthers_TB =0;
                                if(c1.getString("Others_TB")!=null && c1.getString("Others_TB").length()>0 && !c1.getString("Others_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSOthers_TB = c1.getInt("Others_TB");
                                    iiiiiiiGSSOthers_TB = Integer.valueOf(iiiiiiiGSSOthers_TB);
                                }
                                String strOthers_Desc = c1.getString("Others_Desc");
                                String strCreatedon = c1.getString("CreatedOn");
                                String strReason = c1.getString("Reason_For_FC");
                                String strLongitude = c1.getString("Longitude");
                                String strLatitude = c1.getString("Latitude");

                                String strIsTimediffinSec = c1.getString("IsTimeDiffinsec");
                                String sAccurracy = c1.getString("Accuracy");
                                String strTime = c1.getString("Time");
                                int iLatLonginOriginal =0;
                                if(c1.getString("IsLatLongOriginal")!=null && c1.getString("IsLatLongOriginal").length()>0 && !c1.getString("IsLatLongOriginal").equalsIgnoreCase("null")) {
                                    iLatLonginOriginal = c1.getInt("IsLatLongOriginal");
                                    iLatLonginOriginal = Integer.valueOf(iLatLonginOriginal);
                                }


                                String strComContact_Agenda = c1.getString("ComContact_Agenda");
                                String strConContact_AgendaOther = c1.getString("ConContact_AgendaOther");

                                String strAny_Other = c1.getString("Any_Other");
                                int iIS_edited =0;
                                if(c1.getString("Is_Edited")!=null && c1.getString("Is_Edited").length()>0 && !c1.getString("Is_Edited").equalsIgnoreCase("null")) {
                                    iIS_edited = c1.getInt("Is_Edited");
                                    iIS_edited = Integer.valueOf(iIS_edited);
                                }

                                String strPhotoGSS = c1.getString("PhotoGSS");
                                String strPhotoMM = c1.getString("PhotoMM");
                                String strPhotoOtherComm = c1.getString("PhotoOtherComm");
                                int iCom_Mtg2=0;
                                if(c1.getString("Com_Mtg2")!=null && c1.getString("Com_Mtg2").length()>0 && !c1.getString("Com_Mtg2").equalsIgnoreCase("null")) {
                                    iCom_Mtg2 = c1.getInt("Com_Mtg2");
                                    iCom_Mtg2 = Integer.valueOf(iCom_Mtg2);
                                }
                                int  iCom_TB2=0;
                                if(c1.getString("Com_TB2")!=null && c1.getString("Com_TB2").length()>0 && !c1.getString("Com_TB2").equalsIgnoreCase("null")) {
                                    iCom_TB2 = c1.getInt("Com_TB2");
                                    iCom_TB2 = Integer.valueOf(iCom_TB2);
                                }
                                int iCom_FC2=0;
                                if(c1.getString("Com_FC2")!=null && c1.getString("Com_FC2").length()>0 && !c1.getString("Com_FC2").equalsIgnoreCase("null")) {
                                    iCom_FC2 = c1.getInt("Com_FC2");
                                    iCom_FC2 = Integer.valueOf(iCom_FC2);
                                }

                                String strAny_Other2 = c1.getString("Any_Other2");
                                String strCom_Agenda2 = c1.getString("Com_Agenda2");
                                String strCom_AgendaOther2 = c1.getString("Com_AgendaOther2");
                                String strCom_Attended2 = c1.getString("Com_Attended2");
                                String strPhotoOtherComm2 = c1.getString("PhotoOtherComm2");
                                int iGSSEnrollHault = 0;
                                if(c1.getString("GSSEnrollHault")!=null && c1.getString("GSSEnrollHault").length()>0 && !c1.getString("GSSEnrollHault").equalsIgnoreCase("null")) {
                                    iGSSEnrollHault = c1.getInt("GSSEnrollHault");
                                    iGSSEnrollHault = Integer.valueOf(iGSSEnrollHault);
                                }
                                String strGSSChat = c1.getString("GSSChat");
                                String strGSSImportantperson = c1.getString("GSSImportantperson");
                                String strotherGSSChat = c1.getString("otherGSSChat");
                                int iGSSEnrollHaultFemale=0;
                                if(c1.getString("GSSFemale")!=null && c1.getString("GSSFemale").length()>0 && !c1.getString("GSSFemale").equalsIgnoreCase("null")) {
                                    iGSSEnrollHaultFemale = c1.getInt("GSSFemale");
                                    iGSSEnrollHaultFemale = Integer.valueOf(iGSSEnrollHaultFemale);
                                }

                                int iGSSEnrollHaultMale=0;
                                if(c1.getString("GSSMale")!=null && c1.getString("GSSMale").length()>0 && !c1.getString("GSSMale").equalsIgnoreCase("null")) {
                                    iGSSEnrollHaultMale = c1.getInt("GSSMale");
                                    iGSSEnrollHaultMale = Integer.valueOf(iGSSEnrollHaultMale);
                                }
                                int iMMEnrollHault=0;
                                if(c1.getString("MMEnrollHault")!=null && c1.getString("MMEnrollHault").length()>0 && !c1.getString("MMEnrollHault").equalsIgnoreCase("null")) {
                                    iMMEnrollHault = c1.getInt("MMEnrollHault");
                                    iMMEnrollHault = Integer.valueOf(iMMEnrollHault);
                                }

                                String strMMChat = c1.getString("MMChat");
                                String strMMImportantperson = c1.getString("MMImportantperson");
                                String strothermmchat = c1.getString("othermmchat");
                                int iMMEnrollHaultFemale=0;
                                if(c1.getString("MMFemale")!=null && c1.getString("MMFemale").length()>0 && !c1.getString("MMFemale").equalsIgnoreCase("null")) {
                                    iMMEnrollHaultFemale = c1.getInt("MMFemale");
                                    iMMEnrollHaultFemale = Integer.valueOf(iMMEnrollHaultFemale);
                                }

                                int iMMEnrollMale=0;
                                if(c1.getString("MMMale")!=null && c1.getString("MMMale").length()>0 && !c1.getString("MMMale").equalsIgnoreCase("null")) {
                                    iMMEnrollMale = c1.getInt("MMMale");
                                    iMMEnrollMale = Integer.valueOf(iMMEnrollMale);
                                }

                                int iOtherEnroll=0;
                                if(c1.getString("OtherEnrollHault")!=null && c1.getString("OtherEnrollHault").length()>0 && !c1.getString("OtherEnrollHault").equalsIgnoreCase("null")) {
                                    iOtherEnroll = c1.getInt("OtherEnrollHault");
                                    iOtherEnroll = Integer.valueOf(iOtherEnroll);
                                }
                                String strOtherEnrollChat = c1.getString("OtherChat");
                                String strOtherImportantperson = c1.getString("OtherImportantperson");

                                String strOtherspecifyChat= c1.getString("OtherspecifyChat");
                                int iOtherEnrollHaultFemale=0;
                                if(c1.getString("OtherFemale")!=null && c1.getString("OtherFemale").length()>0 && !c1.getString("OtherFemale").equalsIgnoreCase("null")) {
                                    iOtherEnrollHaultFemale = c1.getInt("OtherFemale");
                                    iOtherEnrollHaultFemale = Integer.valueOf(iOtherEnrollHaultFemale);
                                }

                                int iOtherEnrollHaultMale=0;
                                if(c1.getString("OtherMale")!=null && c1.getString("OtherMale").length()>0 && !c1.getString("OtherMale").equalsIgnoreCase("null")) {
                                    iOtherEnrollHaultMale = c1.getInt("OtherMale");
                                    iOtherEnrollHaultMale = Integer.valueOf(iOtherEnrollHaultMale);
                                }
                                String strCouncilMeetingDate=c1.getString("CouncilMeetingDate");
                                int iMeetingby=0;
                                if(c1.getString("MeetingBy")!=null && c1.getString("MeetingBy").length()>0 && !c1.getString("MeetingBy").equalsIgnoreCase("null")) {
                                    iMeetingby = c1.getInt("MeetingBy");
                                    iMeetingby = Integer.valueOf(iMeetingby);
                                }
                                String strtbCode=c1.getString("TBCode");
                                String steBCodemm=c1.getString("TBCodemm");
                                String strMuhalla=c1.getString("Muhalla");
                                String strMuhallamm=c1.getString("Muhallamm");


                                int iBONotice=0;
                                if(c1.getString("BONotice")!=null && c1.getString("BONotice").length()>0 && !c1.getString("BONotice").equalsIgnoreCase("null")) {
                                    iBONotice = c1.getInt("BONotice");
                                    iBONotice = Integer.valueOf(iBONotice);
                                }

                                String strApproveStatus = c1.getString("ApproveStatus");

                                String strTBCodeOtherMeeting = c1.getString("TBCodeOtherMeet");
                                String strTBCodeOtherMeeting2 = c1.getString("TBCodeOtherMeet2");
                                int iCLusterFC=0;
                                if(c1.getString("CLusterFC")!=null && c1.getString("CLusterFC").length()>0 && !c1.getString("CLusterFC").equalsIgnoreCase("null")) {
                                    iCLusterFC = c1.getInt("CLusterFC");
                                    iCLusterFC = Integer.valueOf(iCLusterFC);
                                }

                                int iOOSCFCTB=0;
                                if(c1.getString("OOSCFCTB")!=null && c1.getString("OOSCFCTB").length()>0 && !c1.getString("OOSCFCTB").equalsIgnoreCase("null")) {
                                    iOOSCFCTB = c1.getInt("OOSCFCTB");
                                    iOOSCFCTB = Integer.valueOf(iOOSCFCTB);
                                }

                                int iPanchayatFCBPO=0;
                                if(c1.getString("PanchayatFCBPO")!=null && c1.getString("PanchayatFCBPO").length()>0 && !c1.getString("PanchayatFCBPO").equalsIgnoreCase("null")) {
                                    iPanchayatFCBPO = c1.getInt("PanchayatFCBPO");
                                    iPanchayatFCBPO = Integer.valueOf(iPanchayatFCBPO);
                                }
                                int iRatriFCBPO=0;
                                if(c1.getString("RatriFCBPO")!=null && c1.getString("RatriFCBPO").length()>0 && !c1.getString("RatriFCBPO").equalsIgnoreCase("null")) {
                                    iRatriFCBPO = c1.getInt("RatriFCBPO");
                                    iRatriFCBPO = Integer.valueOf(iRatriFCBPO);
                                }
                                int iiRallyFCBPO=0;
                                if(c1.getString("RallyFCBPO")!=null && c1.getString("RallyFCBPO").length()>0 && !c1.getString("RallyFCBPO").equalsIgnoreCase("null")) {
                                    iiRallyFCBPO = c1.getInt("RallyFCBPO");
                                    iiRallyFCBPO = Integer.valueOf(iiRallyFCBPO);
                                }
                                String sql21 = "Select count(*) from tblActivityUpdate_Village where GUID_Village='" + strGUID + "'";
                                int iCnt = dataProvider.getMaxRecord(sql21);
                                if (iCnt == 0) {
                                    String Sql = "Insert into tblActivityUpdate_Village(VillageCode,UserID,GUID_Village,ActivityDate,TBHandholding,GSS_Mtg,GSS_Attended,GSS_Agenda,GSS_AgendaOther,GSS_TB,GSS_FC,MM_Mtg,MM_Attended,MM_Agenda,MM_AgendaOther,MM_TB,MM_FC,Com_Mtg,Com_Attended,Com_Agenda,Com_AgendaOther,Com_TB,Com_FC,ComContact,ComContact_Op,ComContact_Op_Other,ComContact_TB,ComContact_FC,StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,Support,Support_Op,Support_Op_Other,Support_FC,Support_TB,Others_FC,Others_TB,Others_Desc,CreatedOn,Reason_For_FC,Longitude,Latitude,IsTimeDiffinsec,Accuracy,Time,IsLatLongOriginal,ComContact_Agenda,ConContact_AgendaOther,Any_Other,Is_Edited,PhotoGSS,PhotoMM,PhotoOtherComm,Com_Mtg2,Com_TB2,Com_FC2,Any_Other2,Com_Agenda2,Com_AgendaOther2,Com_Attended2,PhotoOtherComm2,GSSEnrollHault,GSSChat,GSSImportantperson,otherGSSChat,GSSFemale,GSSMale,MMEnrollHault,MMChat,MMImportantperson,othermmchat,MMFemale,MMMale,OtherEnrollHault,OtherChat,OtherImportantperson,OtherspecifyChat,OtherFemale,OtherMale,CouncilMeetingDate,MeetingBy,TBCode,TBCodemm,Muhalla,Muhallamm,BONotice,ApproveStatus,TBCodeOtherMeet,TBCodeOtherMeet2,CLusterFC,OOSCFCTB,PanchayatFCBPO,RatriFCBPO,RallyFCBPO) " +
                                            "values('" + strVillageCode + "','" + strUserId + "','" + strGUID + "','" + strActivityDate + "'," + iTBHandHolding + "," + iGSS_Mtg + "," + iGSS_Attended + ",'" + strGSS_Agenda + "','" + strGSS_AgendaOther + "'," + iiGSS_TB + "," + iiGSS_FC + "," + iiiiGSS_TB + "," + iiiiGSS_FC + ",'" + strMM_Agenda + "','" + strMM_AgendaOther + "'," + iiiiiGSS_TB + "," + iiiiiGSS_FC + "," + iiiiiiGSS_TB + "," + iiiiiiGSS_FC + ",'" + strCom_Agenda + "','" + strCom_AgendaOther + "'," + iiiiiiiGSS_TB + "," + iiiiiiiGSS_FC + "," + iiiiiiiGSSCom_Mtg + ",'" + strComContact_Op + "','" + strComContact_Op_Other + "'," + iiiiiiiGSSComContact_TB + "," + iiiiiiiGSSComContact_FC + "," + iiiiiiiGSSComStatus_Update + "," + iiiiiiiGSSComStatus_Update_TB + "," + iiiiiiiGSSComStatus_Update_FC + "," + iiiiiiiGSSComSupport + ",'" + strSupport_Op + "','" + strSupport_Op_Other + "'," + iiiiiiiGSSSupport_FC + "," + iiiiiiiGSSSupport_TB + "," + iiiiiiiGSSiOthers_FC + "," + iiiiiiiGSSOthers_TB + ",'" + strOthers_Desc + "','" + strCreatedon + "','" + strReason + "','" + strLongitude + "','" + strLatitude + "','" + strIsTimediffinSec + "','" + sAccurracy + "','" + strTime + "'," + iLatLonginOriginal + ",'" + strComContact_Agenda + "','" + strConContact_AgendaOther + "','" + strAny_Other + "'," + iIS_edited + ",'" + strPhotoGSS + "','" + strPhotoMM + "','" + strPhotoOtherComm + "'," + iCom_Mtg2 + "," + iCom_TB2 + "," + iCom_FC2 + ",'" + strAny_Other2 + "','" + strCom_Agenda2 + "','" + strCom_AgendaOther2 + "','" + strCom_Attended2 + "','" + strPhotoOtherComm2 + "'," + iGSSEnrollHault + ",'" + strGSSChat + "','" + strGSSImportantperson + "','" + strotherGSSChat + "'," + iGSSEnrollHaultFemale + "," + iGSSEnrollHaultMale + "," + iMMEnrollHault + ",'" + strMMChat + "','" + strMMImportantperson + "','" + strothermmchat + "'," + iMMEnrollHaultFemale + "," + iMMEnrollMale + "," + iOtherEnroll + ",'" + strOtherEnrollChat + "','" + strOtherImportantperson + "','" + strOtherspecifyChat + "'," + iOtherEnrollHaultFemale + "," + iOtherEnrollHaultMale + ",'" + strCouncilMeetingDate + "'," + iMeetingby + ",'" + strtbCode + "','" + steBCodemm + "','" + strMuhalla + "','" + strMuhallamm + "'," + iBONotice + ",'" + strApproveStatus + "','" + strTBCodeOtherMeeting + "','" + strTBCodeOtherMeeting2 + "'," + iCLusterFC + "," + iOOSCFCTB + ","+iPanchayatFCBPO+","+iRatriFCBPO+","+iiRallyFCBPO+")";
                                    try {
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage = 1;
                                    } catch (Exception e) {
                                        iDatadownloadVillage = 0;
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    String sLocalSql="update tblActivityUpdate_Village set  VillageCode='"+strVillageCode+"',UserID='"+strUserId+"',ActivityDate='"+strActivityDate+"',TBHandholding="+iTBHandHolding+",GSS_Mtg="+iGSS_Mtg+",GSS_Attended="+iGSS_Attended+",GSS_Agenda='"+strGSS_Agenda+"',GSS_AgendaOther='"+strGSS_AgendaOther+"',GSS_TB="+iiGSS_TB+",GSS_FC="+iiGSS_FC+",MM_Mtg="+iiiiGSS_TB+",MM_Attended="+iiiiGSS_FC+",MM_Agenda='"+strMM_Agenda+"',MM_AgendaOther='"+strMM_AgendaOther+"',MM_TB="+iiiiiGSS_TB+",MM_FC="+iiiiiGSS_FC+",Com_Mtg="+iiiiiiGSS_TB+",Com_Attended="+iiiiiiGSS_FC+",Com_Agenda='"+strCom_Agenda+"',Com_AgendaOther='"+strCom_AgendaOther+"',Com_TB="+iiiiiiiGSS_TB+",Com_FC="+iiiiiiiGSS_FC+",ComContact="+iiiiiiiGSSCom_Mtg+",ComContact_Op='"+strComContact_Op+"',ComContact_Op_Other='"+strComContact_Op_Other+"',ComContact_TB="+iiiiiiiGSSComContact_TB+",ComContact_FC="+iiiiiiiGSSComContact_FC+",StatusUpdate="+iiiiiiiGSSComStatus_Update+",StatusUpdate_TB="+iiiiiiiGSSComStatus_Update_TB+",StatusUpdate_FC="+iiiiiiiGSSComStatus_Update_FC+",Support="+iiiiiiiGSSComSupport+",Support_Op='"+strSupport_Op+"',Support_Op_Other='"+strSupport_Op_Other+"',Support_FC="+iiiiiiiGSSSupport_FC+",Support_TB="+iiiiiiiGSSSupport_TB+",Others_FC="+iiiiiiiGSSiOthers_FC+",Others_TB="+iiiiiiiGSSOthers_TB+",Others_Desc='"+strOthers_Desc+"',CreatedOn='"+strCreatedon+"',Reason_For_FC='"+strReason+"',Longitude='"+strLongitude+"',Latitude='"+strLatitude+"',IsTimeDiffinsec='"+strIsTimediffinSec+"',Accuracy='"+sAccurracy+"',Time='"+strTime+"',IsLatLongOriginal="+iLatLonginOriginal+",ComContact_Agenda='"+strComContact_Agenda+"',ConContact_AgendaOther='"+strConContact_AgendaOther+"',Any_Other='"+strAny_Other+"',Is_Edited="+iIS_edited+",PhotoGSS='"+strPhotoGSS+"',PhotoMM='"+strPhotoMM+"',PhotoOtherComm='"+strPhotoOtherComm+"',Com_Mtg2="+iCom_Mtg2+",Com_TB2="+iCom_TB2+",Com_FC2="+iCom_FC2+",Any_Other2='"+strAny_Other2+"',Com_Agenda2='"+strCom_Agenda2+"',Com_AgendaOther2='"+strCom_AgendaOther2+"',Com_Attended2='"+strCom_Attended2+"',PhotoOtherComm2='"+strPhotoOtherComm2+"',GSSEnrollHault="+iGSSEnrollHault+",GSSChat='"+strGSSChat+"',GSSImportantperson='"+strGSSImportantperson+"',otherGSSChat='"+strotherGSSChat+"',GSSFemale="+iGSSEnrollHaultFemale+",GSSMale="+iGSSEnrollHaultMale+",MMEnrollHault="+iMMEnrollHault+",MMChat='"+strMMChat+"',MMImportantperson='"+strMMImportantperson+"',othermmchat='"+strothermmchat+"',MMFemale="+iMMEnrollHaultFemale+",MMMale="+iMMEnrollMale+",OtherEnrollHault="+iOtherEnroll+",OtherChat='"+strOtherEnrollChat+"',OtherImportantperson='"+strOtherImportantperson+"',OtherspecifyChat='"+strOtherspecifyChat+"',OtherFemale="+iOtherEnrollHaultFemale+",OtherMale="+iOtherEnrollHaultMale+",MeetingBy="+iMeetingby+",CouncilMeetingDate='"+strCouncilMeetingDate+"',TBCode='"+strtbCode+"',TBCodemm='"+steBCodemm+"',Muhalla='"+strMuhalla+"',Muhallamm='"+strMuhallamm+"',BONotice="+iBONotice+",ApproveStatus='"+strApproveStatus+"',TBCodeOtherMeet='"+strTBCodeOtherMeeting+"',TBCodeOtherMeet2='"+strTBCodeOtherMeeting2+"',CLusterFC="+iCLusterFC+",OOSCFCTB="+iOOSCFCTB+",PanchayatFCBPO="+iPanchayatFCBPO+",RatriFCBPO="+iRatriFCBPO+",RallyFCBPO="+iiRallyFCBPO+" where GUID_Village='"+strGUID+"'";
                                    try {
                                        dataProvider.executeSql(sLocalSql);
                                        iDatadownloadVillage = 1;
                                    } catch (Exception e) {
                                        iDatadownloadVillage = 0;
                                        e.printStackTrace();
                                    }

                                }
                                countprogress =i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            // each table's progress counts from the value reached before it
                            double dProgressBase = countprogress;
                            for (i = 0; i < tblClusterMeeting.length(); i++) {
                                JSONObject c1 = tblClusterMeeting.getJSONObject(i);
                                String strDiscussionOther=c1.getString("DiscussionOther");
                                String strObjectiveOther=c1.getString("ObjectiveOther");
                                String strUniqueCode_Ctr=c1.getString("UniqueCode");
                                String strUniqueTbCode=c1.getString("UniqueCodeTB");
                                String strVillageCode=c1.getString("VillageCode");
                                String strObjective=c1.getString("Objective");
                                String strDiscussion=c1.getString("Discussion");
                                String strLatitude=c1.getString("Latitude");
                                String strLongitude=c1.getString("Longitude");
                                String strCreateBy=c1.getString("CreateBy");

                                int iPresent=0;
                                String strMeetDate= Validate.dayndateConverterWithTimeDownload(c1.getString("MeetDate"));
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));

                                if(c1.getString("Present")!=null && c1.getString("Present").length()>0 && !c1.getString("Present").equalsIgnoreCase("null")) {
                                    iPresent = c1.getInt("Present");
                                    iPresent = Integer.valueOf(iPresent);
                                }

                                int iDeleteFlag=0;
                                if(c1.getString("DeleteFlag")!=null && c1.getString("DeleteFlag").length()>0 && !c1.getString("DeleteFlag").equalsIgnoreCase("null")) {
                                    iDeleteFlag = c1.getInt("DeleteFlag");
                                    iDeleteFlag = Integer.valueOf(iDeleteFlag);
                                }
                                String sql21="Select count(*) from tblClusterMeeting where UniqueCode='"+strUniqueCode_Ctr+"'";
                                int iCnt=dataProvider.getMaxRecord(sql21);
                                if(iCnt==0){
                                    String Sql="Insert Into tblClusterMeeting (UniqueCode,UniqueCodeTB,VillageCode," +
                                            "MeetDate,Objective,Discussion,Present,Latitude,Longitude,CreateDate,CreateBy,Is_Edited," +
                                            "DeleteFlag,ObjectiveOther,DiscussionOther) values('"+strUniqueCode_Ctr+"', '"+strUniqueTbCode+"'," +
                                            "'"+strVillageCode+"','"+strMeetDate+"','"+strObjective+"','"+strDiscussion+"',"+iPresent+",'"+strLatitude+"'," +
                                            "'"+strLongitude+"','"+ strCreateDate +"','"+strCreateBy+"',"+1+","+iDeleteFlag+",'"+strObjectiveOther+"'," +
                                            "'"+strDiscussionOther+"')";
                                    try{
                                        dataProvider.executeSql(Sql);

                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }

                                }
                                else
                                {
                                    String sLocalSql="Update tblClusterMeeting set " +
                                            "Objective='"+strObjective+"',MeetDate='"+strMeetDate+"'," +
                                            "Discussion='"+strDiscussion+"',Present="+ iPresent +",ObjectiveOther='"+strObjectiveOther+"'," +
                                            "DiscussionOther='"+strDiscussionOther+"',Is_Edited="+1+" where UniqueCode='"+strUniqueCode_Ctr+"'";
                                    try{
                                        dataProvider.executeSql(sLocalSql);

                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }

                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dProgressBase =countprogress;
                            String sql = "Delete from tblOOSC where CreateDate!='" + Validate.getdate() + "'";
                            dataProvider.executeSql(sql);

                            for (i = 0; i < tblOOSC.length(); i++) {
                                JSONObject c1 = tblOOSC.getJSONObject(i);

                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strUniqueTbCode=Validate.returnStringValue(c1.getString("UniqueChildCode"));
                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));
                                int iContactByID=c1.getInt("ContactByID");
                                String strJointVisit=Validate.returnStringValue(c1.getString("JointVisit"));
                                int iContactType=c1.getInt("ContactType");
                                String strSchoolCode=Validate.returnStringValue(c1.getString("SchoolCode"));
                                String strOtherSchool=Validate.returnStringValue(c1.getString("OtherSchool"));
                                String strOtherSchoolDise=Validate.returnStringValue(c1.getString("OtherSchoolDise"));
                                int iChildEnrolledVarify=c1.getInt("ChildEnrolledVarify");
                                int iIsChildEnrolled=c1.getInt("IsChildEnrolled");
                                int iClassId=c1.getInt("ClassId");

                                int iEnrollmentSession=c1.getInt("EnrollmentSession");
                                int iEnrollmentNotVarifiedReason=c1.getInt("EnrollmentNotVarifiedReason");
                                int iContactPlace=c1.getInt("ContactPlace");
                                int iRelationChild=c1.getInt("RelationChild");
                                String strAwarenessContact=Validate.returnStringValue(c1.getString("AwarenessContact"));
                                int iConsentMobileNo=c1.getInt("ConsentMobileNo");
                                String strMobileNo=c1.getString("MobileNo");
                                int iReasonNotSharing=c1.getInt("ReasonNotSharing");
                                int iContactStatus=c1.getInt("ContactStatus");
                                int iContactStatusFailedReason=c1.getInt("ContactStatusFailedReason");
                                int iChildDisabledId=c1.getInt("ChildDisabledId");
                                int iDisabilityType=c1.getInt("DisabilityType");
                                int iChildtoSchool=c1.getInt("ChildtoSchool");
                                int iEnrolledSameVillage=c1.getInt("EnrolledSameVillage");
                                String strOtherVillageName=Validate.returnStringValue(c1.getString("OtherVillageName"));
                                int iParentReadySchool=c1.getInt("ParentReadySchool");
                                int iNotSendingReason=c1.getInt("NotSendingReason");
                                int iMigrationPlace=c1.getInt("MigrationPlace");
                                int iMigrationTime=c1.getInt("MigrationTime");
                                String strDateOfBirth=Validate.dayndateConverterWithTimeDownload(c1.getString("DateOfBirth"));
                                int iChildReadySchool=c1.getInt("ChildReadySchool");
                                int iNotGoingReason=c1.getInt("NotGoingReason");
                                int iIsChildSSMID=c1.getInt("IsChildSSMID");
                                String strChildSamagraId=Validate.returnStringValue(c1.getString("ChildSamagraId"));
                                int iEnrollNextWeek=c1.getInt("EnrollNextWeek");
                                int iChildAadharAvailable=c1.getInt("ChildAadharAvailable");
                                int iChildBirthCardAvailable=c1.getInt("ChildBirthCardAvailable");
                                int iFamilySSMIDAvailable=c1.getInt("FamilySSMIDAvailable");
                                String strSamagraId=Validate.returnStringValue(c1.getString("FamilySamagraId"));
                                int iFamilyAadharAvailable=c1.getInt("FamilyAadharAvailable");
                                int iFamilyRationCardAvailable=c1.getInt("FamilyRationCardAvailable");
                                int iIsDocumentChecked=c1.getInt("IsDocumentChecked");
                                int iFamilyJanadharAvailable=c1.getInt("FamilyJanadharAvailable");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));

                                String strCreateBy= Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy=Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iNotEnrolledReason=c1.getInt("NotEnrolledReason");
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                int iChildNameOnCard=c1.getInt("ChildNameOnCard");
                                int iChildAadharAvailableOth=c1.getInt("ChildAadharAvailableOth");
                                int iEnrollNextWeekOth=c1.getInt("EnrollNextWeekOth");
                                int iNotEnrolledReasonOth=c1.getInt("NotEnrolledReasonOth");
                                int iChildBirthCardAvailableOth=c1.getInt("ChildBirthCardAvailableOth");
                                int iFamilyAadharAvailableOth=c1.getInt("FamilyAadharAvailableOth");
                                int iFamilyRationCardAvailableOth=c1.getInt("FamilyRationCardAvailableOth");
                                int iCchildNameOnCardOth=c1.getInt("ChildNameOnCardOth");

                                String  strOtherSchool1=Validate.returnStringValue(c1.getString("OtherSchool1"));
                                String  strOtherPlace=Validate.returnStringValue(c1.getString("OtherPlace"));
                                String  strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));
                                int  strChildtoSchoolGrid=c1.getInt("ChildtoSchoolGrid");
                                int  iIsShardaSheetShared=c1.getInt("IsShardaSheetShared");
                                String  strTbNameContact=Validate.returnStringValue(c1.getString("TbNameContact"));

                                String  strTbNameVisit=Validate.returnStringValue(c1.getString("TbNameVisit"));
                                String strLatitude=Validate.returnStringValue(c1.getString("Latitude"));
                                String strLongitude=Validate.returnStringValue(c1.getString("Longitude"));

                                String strSamajikYojna=Validate.returnStringValue(c1.getString("SamajikYojna"));
                                String strSikshaYojna=Validate.returnStringValue(c1.getString("SikshaYojna"));
                                String strSchoolCodeNew=Validate.returnStringValue(c1.getString("SchoolCodeNew"));
                                String strChildName=Validate.returnStringValue(c1.getString("ChildName"));
                                String strFatherName=Validate.returnStringValue(c1.getString("FatherName"));
                                String strDOBNew=Validate.dayndateConverterWithTimeDownload(c1.getString("DOBNew"));
                                int iAge=c1.getInt("Age");
                                String strOOSCEnrollCode=c1.getString("OOSCEnrollCode");

                                String sql21="Select count(*) from tblOOSC where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sql21);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblOOSC(UniqueCode, UniqueChildCode, VillageCode, ContactByID, JointVisit, ContactType, SchoolCode, OtherSchool, OtherSchoolDise, ChildEnrolledVarify, IsChildEnrolled, ClassId, EnrollmentSession, EnrollmentNotVarifiedReason, " +
                                            "ContactPlace, RelationChild, AwarenessContact, ConsentMobileNo, MobileNo, ReasonNotSharing, ContactStatus, ContactStatusFailedReason, ChildDisabledId, DisabilityType, " +
                                            "ChildtoSchool, EnrolledSameVillage, OtherVillageName, ParentReadySchool, NotSendingReason, MigrationPlace, MigrationTime, DateOfBirth, ChildReadySchool," +
                                            " NotGoingReason, IsChildSSMID, ChildSamagraId, EnrollNextWeek, NotEnrolledReason, ChildAadharAvailable, ChildBirthCardAvailable," +
                                            " FamilySSMIDAvailable, FamilySamagraId, FamilyAadharAvailable, FamilyRationCardAvailable, " +
                                            "ChildNameOnCard, IsDocumentChecked, FamilyJanadharAvailable, CreateDate, CreateBy, ModifyDate, ModifyBy, Is_Edited, DeleteFlag," +
                                            " ChildAadharAvailableOth, EnrollNextWeekOth, NotEnrolledReasonOth, ChildBirthCardAvailableOth," +
                                            " FamilyAadharAvailableOth, FamilyRationCardAvailableOth, ChildNameOnCardOth, " +
                                            "OtherSchool1, OtherPlace, ActivityDate, ChildtoSchoolGrid, TbNameContact, TbNameVisit,Latitude,Longitude,IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew,ChildName,FatherName,DOBNew,Age,OOSCEnrollCode) " +
                                            "VALUES('"+strUniqueCode+"', '"+strUniqueTbCode+"'," +
                                            " '"+strVillageCode+"', "+iContactByID+", '"+strJointVisit+"', "+iContactType+", '"+strSchoolCode+"',"+
                                            " '"+strOtherSchool+"', '"+strOtherSchoolDise+"', "+iChildEnrolledVarify+", "+iIsChildEnrolled+","+
                                            " "+iClassId+", "+iEnrollmentSession+", "+iEnrollmentNotVarifiedReason+", "+iContactPlace+", " +
                                            "'"+iRelationChild+"', '"+strAwarenessContact+"', "+iConsentMobileNo+", '"+strMobileNo+"', "+iReasonNotSharing+", "+iContactStatus+", "+iContactStatusFailedReason+", "+iChildDisabledId+", "+iDisabilityType+", "+
                                            iChildtoSchool+", "+iEnrolledSameVillage+", '"+strOtherVillageName+"', "+iParentReadySchool+", "+iNotSendingReason+", '"+iMigrationPlace+"', '"+iMigrationTime+"', '"+strDateOfBirth+"',"+
                                            " "+iChildReadySchool+", "+iNotGoingReason+", "+iIsChildSSMID+", '"+strChildSamagraId+"', "+iEnrollNextWeek+", "+iNotEnrolledReason+", " +
                                            ""+iChildAadharAvailable+", "+iChildBirthCardAvailable+", "+iFamilySSMIDAvailable+", '"+strSamagraId+"', "+iFamilyAadharAvailable+", "+iFamilyRationCardAvailable+", "+iChildNameOnCard+","+
                                            " "+iIsDocumentChecked+", "+iFamilyJanadharAvailable+", '"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+"," +
                                            " "+iChildAadharAvailableOth+", "+iEnrollNextWeekOth+", "+iNotEnrolledReasonOth+", "+iChildBirthCardAvailableOth+", "+iFamilyAadharAvailableOth+", " +
                                            ""+iFamilyRationCardAvailableOth+", "+iCchildNameOnCardOth+", '"+strOtherSchool1+"','"+strOtherPlace+"', '"+strActivityDate+"', "+strChildtoSchoolGrid+", " +
                                            "'"+strTbNameContact+"', '"+strTbNameVisit+"','"+strLatitude+"','"+strLongitude+"',"+iIsShardaSheetShared+",'"+strSamajikYojna+"','"+strSikshaYojna+"','"+strSchoolCodeNew+"'," +
                                            "'"+strChildName+"','"+strFatherName+"','"+strDOBNew+"',"+iAge+",'"+strOOSCEnrollCode+"')";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }
                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dProgressBase =countprogress;
                            String sql21 = "Delete from tblPanchayatMeeting where CreateDate!='" + Validate.getdate() + "'";
                            dataProvider.executeSql(sql21);
                            for (i = 0; i < tblPanchayatMeeting.length(); i++) {
                                JSONObject c1 = tblPanchayatMeeting.getJSONObject(i);

                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));

                                int iFcBpo=c1.getInt("FcBpo");
                                String strFcBpoDate=Validate.dayndateConverterWithTimeDownload(c1.getString("FcBpoDate"));
                                String strPradhanName=Validate.returnStringValue(c1.getString("PradhanName"));
                                String strPradhanMob=Validate.returnStringValue(c1.getString("PradhanMob"));
                                String strMeetObjective=Validate.returnStringValue(c1.getString("MeetObjective"));
                                String strMeetObjectiveOther=Validate.returnStringValue(c1.getString("MeetObjectiveOther"));
                                String strMeetMainDis=Validate.returnStringValue(c1.getString("MeetMainDis"));
                                String strMeetMainDisOther=Validate.returnStringValue(c1.getString("MeetMainDisOther"));
                                String strMeetImpDec=Validate.returnStringValue(c1.getString("MeetImpDec"));
                                String strPresentMember=Validate.returnStringValue(c1.getString("PresentMember"));
                                String strPresentMemberOther=Validate.returnStringValue(c1.getString("PresentMemberOther"));

                                int iPradhanM=c1.getInt("PradhanM");
                                int iPradhanF=c1.getInt("PradhanF");
                                int iWardMemberM=c1.getInt("WardMemberM");
                                int iWardMemberF=c1.getInt("WardMemberF");
                                int iPanchayatSecretaryM=c1.getInt("PanchayatSecretaryM");
                                int iPanchayatSecretaryF=c1.getInt("PanchayatSecretaryF");
                                int iAnganwadiWorkerM=c1.getInt("AnganwadiWorkerM");
                                int iAnganwadiWorkerF=c1.getInt("AnganwadiWorkerF");
                                int iPrincipalM=c1.getInt("PrincipalM");
                                int iPrincipalF=c1.getInt("PrincipalF");
                                int iClusterCoordinatorM=c1.getInt("ClusterCoordinatorM");
                                int iClusterCoordinatorF=c1.getInt("ClusterCoordinatorF");
                                int iSMCMemberM=c1.getInt("SMCMemberM");
                                int iSMCMemberF=c1.getInt("SMCMemberF");
                                int iAnmAshaM=c1.getInt("AnmAshaM");
                                int iAnmAshaF=c1.getInt("AnmAshaF");
                                int iOtherVillagersM=c1.getInt("OtherVillagersM");
                                int iOtherVillagersF=c1.getInt("OtherVillagersF");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));
                                String strCreateBy=Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy=Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                String strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));
                                int  iTeamBalikaM=c1.getInt("TeamBalikaM");
                                int  iTeamBalikaF=c1.getInt("TeamBalikaF");
                                String sql31="Select count(*) from tblPanchayatMeeting where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sql31);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblPanchayatMeeting(UniqueCode, VillageCode, FcBpo, FcBpoDate, PradhanName, PradhanMob, MeetObjective, " +
                                            "MeetObjectiveOther, MeetMainDis, MeetMainDisOther, MeetImpDec, PresentMember, PresentMemberOther, " +
                                            "PradhanM, PradhanF, WardMemberM, WardMemberF, PanchayatSecretaryM, PanchayatSecretaryF, AnganwadiWorkerM," +
                                            " AnganwadiWorkerF, PrincipalM, PrincipalF, ClusterCoordinatorM, ClusterCoordinatorF, " +
                                            "SMCMemberM, SMCMemberF, AnmAshaM, AnmAshaF, OtherVillagersM, OtherVillagersF, " +
                                            "CreateDate, CreateBy, ModifyDate, ModifyBy, IsEdited, DeleteFlag,ActivityDate,TeamBalikaM,TeamBalikaF) " +
                                            "VALUES('"+strUniqueCode+"', '"+strVillageCode+"', "+iFcBpo+", '"+strFcBpoDate+"', '"+strPradhanName+"', '"+strPradhanMob+"', '"+strMeetObjective+"', " +
                                            "'"+strMeetObjectiveOther+"', '"+strMeetMainDis+"', '"+strMeetMainDisOther+"', '"+strMeetImpDec+"', '"+strPresentMember+"', '"+strPresentMemberOther+"', " +
                                            ""+iPradhanM+", "+iPradhanF+", "+iWardMemberM+", "+iWardMemberF+", "+iPanchayatSecretaryM+", "+iPanchayatSecretaryF+", "+iAnganwadiWorkerM+"," +
                                            " "+iAnganwadiWorkerF+", "+iPrincipalM+", "+iPrincipalF+", "+iClusterCoordinatorM+", "+iClusterCoordinatorF+", " +
                                            ""+iSMCMemberM+", "+iSMCMemberF+", "+iAnmAshaM+", "+iAnmAshaF+", "+iOtherVillagersM+", "+iOtherVillagersF+", " +
                                            "'"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+",'"+strActivityDate+"',"+iTeamBalikaM+","+iTeamBalikaF+")";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }

                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dProgressBase =countprogress;
                            String sqll = "Delete from tblRatriChaupal where CreateDate!='" + Validate.getdate() + "'";
                            dataProvider.executeSql(sqll);
                            for (i = 0; i < tblRatriChaupal.length(); i++) {
                                JSONObject c1 = tblRatriChaupal.getJSONObject(i);
                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));

                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));

                                int iFcBpo=c1.getInt("FcBpo");
                                String strFcBpoDate=Validate.dayndateConverterWithTime(c1.getString("FcBpoDate"));
                                String strMohallaName=Validate.returnStringValue(c1.getString("MohallaName"));
                                String strRCStartTime=c1.getString("RCStartTime");
                                String strRCEndTime=c1.getString("RCEndTime");
                                int  iFilmShown=c1.getInt("FilmShown");

                                String strMeetObjective=Validate.returnStringValue(c1.getString("MeetObjective"));
                                String strMeetObjectiveOther=Validate.returnStringValue(c1.getString("MeetObjectiveOther"));
                                String strMeetMainDis=Validate.returnStringValue(c1.getString("MeetMainDis"));
                                String strMeetMainDisOther=Validate.returnStringValue(c1.getString("MeetMainDisOther"));
                                String strMeetMainPerson=Validate.returnStringValue(c1.getString("MeetMainPerson"));
                                String strMeetMainPersonOther=Validate.returnStringValue(c1.getString("MeetMainPersonOther"));
                                String strMeetEGPerson=Validate.returnStringValue(c1.getString("MeetEGPerson"));
                                String strMeetEGPersonOther=Validate.returnStringValue(c1.getString("MeetEGPersonOther"));
                                int  iPresentOOSG=c1.getInt("PresentOOSG");
                                int  iPresentMale=c1.getInt("PresentMale");
                                int  iPresentFemale=c1.getInt("PresentFemale");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));
                                String strCreateBy=Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy= Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                String sqlll="Select count(*) from tblRatriChaupal where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sqlll);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblRatriChaupal(UniqueCode, ActivityDate, VillageCode, FcBpo, FcBpoDate, MohallaName, RCStartTime, RCEndTime, FilmShown, " +
                                            "MeetObjective, MeetObjectiveOther, MeetMainDis, MeetMainDisOther, MeetMainPerson, MeetMainPersonOther, MeetEGPerson, " +
                                            "MeetEGPersonOther, PresentOOSG, PresentMale, PresentFemale, CreateDate, CreateBy, ModifyDate, ModifyBy, IsEdited, DeleteFlag) " +
                                            "VALUES('"+strUniqueCode+"','"+strActivityDate+"', '"+strVillageCode+"', "+iFcBpo+", '"+strFcBpoDate+"', '"+strMohallaName+"', '"+strRCStartTime+"', '"+strRCEndTime+"', "+iFilmShown+", " +
                                            "'"+strMeetObjective+"', '"+strMeetObjectiveOther+"', '"+strMeetMainDis+"', '"+strMeetMainDisOther+"', '"+strMeetMainPerson+"'," +
                                            " '"+strMeetMainPersonOther+"', '"+strMeetEGPerson+"', '"+strMeetEGPersonOther+"', "+iPresentOOSG+", "+iPresentMale+", "+iPresentFemale+", " +
                                            "'"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+")";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }
                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }

                            dProgressBase =countprogress;
                            String sqllll = "Delete from tblEnrollmentRally where CreateDate!='" +  Validate.getdate() + "'";
                            dataProvider.executeSql(sqllll);
                            for (i = 0; i < tblEnrollmentRally.length(); i++) {
                                JSONObject c1 = tblEnrollmentRally.getJSONObject(i);
                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));
                                String strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));
                                int iFcBpo=c1.getInt("FcBpo");
                                String strFcBpoDate=Validate.dayndateConverterWithTime(c1.getString("FcBpoDate"));
                                int iRallyType=c1.getInt("RallyType");
                                String strSchoolName=Validate.returnStringValue(c1.getString("SchoolName"));
                                String strOtherSchoolName=Validate.returnStringValue(c1.getString("OtherSchoolName"));

                                String strRallyEGPerson=Validate.returnStringValue(c1.getString("RallyEGPerson"));
                                String strRallyEGPersonOther=Validate.returnStringValue(c1.getString("RallyEGPersonOther"));
                                String strRallyMainPerson=Validate.returnStringValue(c1.getString("RallyMainPerson"));
                                String strRallyMainPersonOther=Validate.returnStringValue(c1.getString("RallyMainPersonOther"));
                                int  iPresentOOSG=c1.getInt("PresentOOSG");
                                int  iPresentMale=c1.getInt("PresentMale");
                                int  iPresentFemale=c1.getInt("PresentFemale");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));
                                String strCreateBy=Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy=Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                String sqlllll="Select count(*) from tblEnrollmentRally where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sqlllll);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblEnrollmentRally(UniqueCode, VillageCode, ActivityDate, FcBpo, FcBpoDate, RallyType, SchoolName, OtherSchoolName, RallyEGPerson, RallyEGPersonOther, " +
                                            "RallyMainPerson, RallyMainPersonOther, PresentOOSG, PresentMale, PresentFemale, CreateDate, CreateBy, ModifyDate, ModifyBy, IsEdited, DeleteFlag) " +
                                            "VALUES('"+strUniqueCode+"', '"+strVillageCode+"', '"+strActivityDate+"', "+iFcBpo+", '"+strFcBpoDate+"', "+iRallyType+", '"+strSchoolName+"', '"+strOtherSchoolName+"', '"+strRallyEGPerson+"'," +
                                            " '"+strRallyEGPersonOther+"', '"+strRallyMainPerson+"', '"+strRallyMainPersonOther+"', "+iPresentOOSG+", "+iPresentMale+", "+iPresentFemale+", " +
                                            "'"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+")";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }
                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dataProvider.dbEDUCATEGIRLS.setTransactionSuccessful();
                        } catch (Exception e) {
                            iNOdata = 2;
                        } finally {
                            dataProvider.dbEDUCATEGIRLS.endTransaction();
                        }

                    }catch (Exception e){
                        iDatadownloadVillage =0;
                        e.printStackTrace();
                    }
                }catch (Exception e)
                {
                    Log.e("Error: ", e.getMessage());
                }
            }catch (Throwable thrown)
            {
                throw rethrow$(thrown);
            }
            return null;
        }

        /**
         * Rethrows thrown unchanged, checked or not; the declared return only lets the caller
         * write "throw rethrow$(thrown)".
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			Log.d("ANDRO_ASYNC", progress[0]);
			pDialog.setTitle("Downloading please wait...");
			pDialog.setMessage("Downloading please wait..." + progress[0] + "%");

			// progress[0] must be a whole-number string, or parseInt throws NumberFormatException.
			pDialog.setProgress(Integer.parseInt(progress[0]));

		}

		/**
		 * After completing background task Dismiss the progress dialog and show
		 * the download result
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

			// Only the first flag found at 1 shows the success message and is reset to 0; the
			// flags after it are left unchanged for the next run.
			if (iDatadownload == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownload = 0;
			} else if (iDatadownloadSchool == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadSchool = 0;
			} else if (iDatadownloadd2d == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadd2d = 0;
			} else if (iDatadownloadoffice == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadoffice = 0;
			} else if (iDatadownloadVillage == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadVillage = 0;
			} else if (iDatadownloadbaseline == 1) {
				CustomDialog(getResources().getString(R.string.datadownloadserver));

				iDatadownloadbaseline = 0;
			}

			else if (iDatadownloadVillage == 2) {
				CustomDialog(getResources().getString(R.string.nodataavail));

			} else {
				CustomDialog(getResources().getString(R.string.datadownloadfailserver));

			}

		}
    }

	class DownloadFileFromURL4 extends AsyncTask<String, String, String> {


		/**
		 * Before starting background thread Show Progress Bar Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
			// pDialog must be non-null once showDialog returns.
			pDialog.setProgress(0);
			countprogress = 0;
			pDialog.setMessage("Downloading data...");
			super.onPreExecute();
			pDialog.show();

		}


        /**
         * The f_url arguments are not read. Every path returns null, so callers must check
         * iDatadownloadd2d to learn whether the download worked.
         */
        @Override
        protected String doInBackground(String... f_url) {

            //Intialize variables
            int count = 0;

            //Get Password
            String strQuery = "Select password from MstUser where UserName ='" + escapeSql(global.getSglobalUser()) + "'";
            // The password sent to the service comes from the local MstUser row for the signed-in
            // user, not from user input.
            String Password = dataProvider.getRecord(strQuery);

            try {
                // Intialize webservice parameters
                String METHOD_NAME = "GetMasterDataTabletNew20190626D2d";
                String NAMESPACE = "http://tempuri.org/";
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                //Send Parameter
                request.addProperty("UserName", global.getSglobalUser());
                request.addProperty("Password", Password);
                request.addProperty("IMEINo", global.getImei());


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                // ksoap2 needs this flag to format the request the way a .NET web service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Initilize Webservice
                GlobalString globalString = new GlobalString();
                // The timeout is in milliseconds: 120000 means the call gives up after 120
                // seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(globalString.URL, 120000);


                try {
                    // Execute webservice
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    // Any failure in the call, the cast, or the JSON parsing goes to the catch
                    // below and leaves the flag at 0. This includes a response that is not a
                    // SoapPrimitive, and a null response, which fails at toString.
                    SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + Response);
                    //Get Json Array
                    JSONObject obj = new JSONObject(Response.toString());

                    // Runs only after the response has parsed as JSON, so a malformed response
                    // leaves local data untouched. It runs before the transaction starts, so if a
                    // table is later missing or a row fails, the rollback does not undo it.
                    ClearMasterD2DNMobile();

                    Tbl_Total = obj.getJSONArray("tblTotal");
                    // tblTotal must hold at least one object. An empty array throws here and the
                    // download counts as failed.
                    JSONObject jsonobj_1 = Tbl_Total.getJSONObject(0);

                    // get Total No of server Data
                    if (jsonobj_1.getString("TotalCount") != null && jsonobj_1.getString("TotalCount").length() > 0 && !jsonobj_1.getString("TotalCount").equalsIgnoreCase("null"))
                        Total = Integer.valueOf(jsonobj_1.getInt("TotalCount"));


                    // The key includes a trailing space and must match the server's key exactly.
                    // If it is missing, getJSONArray throws and the download fails.
                    Tbl_DTD = obj.getJSONArray("tblDTD ");
                    tblDTDMobileActivity = obj.getJSONArray("tblDTDMobileActivity");

                    // This is the denominator for progress across both tables. When both tables
                    // are empty, neither loop runs, so nothing is divided by zero.
                    count = Tbl_DTD.length() + tblDTDMobileActivity.length();
                } catch (Exception e) {
                    e.printStackTrace();

                    iDatadownloadd2d = 0;
                    return null;
                }


                try {
                    // Begun in its own try so that a failure here returns before the finally block
                    // below. Otherwise endTransaction would be called with no open transaction.
                    dataProvider.dbEDUCATEGIRLS.beginTransaction();
                } catch (Exception e) {
                    e.printStackTrace();

                    iDatadownloadd2d = 0;
                    return null;
                }

                try {

                    //Get Master DTD Activity
                    for (int i = 0; i < Tbl_DTD.length(); i++) {

                        JSONObject c = Tbl_DTD.getJSONObject(i);


                        String uniqueChildCode = c.getString("UniqueChildCode");
                        String firstContactDt = c.getString("FirstContactDt");
                        int status = 0;
                        // org.json's getString renders a JSON null as the text "null", so that
                        // text and the empty string both fall back to 0. A missing key, or a value
                        // getInt cannot convert, throws and aborts the whole download. The same
                        // pattern applies to every numeric field below.
                        if (c.getString("Status") != null && c.getString("Status").length() > 0 && !c.getString("Status").equalsIgnoreCase("null"))
                            status = Integer.valueOf(c.getInt("Status"));


                        String hhNo = c.getString("HHNo");
                        String childName = c.getString("ChildName");
                        String fathersName = c.getString("FathersName");
                        int TBorFC = 0;
                        if (c.getString("TBorFC") != null && c.getString("TBorFC").length() > 0 && !c.getString("TBorFC").equalsIgnoreCase("null"))
                            TBorFC = Integer.valueOf(c.getInt("TBorFC"));


                        String village = c.getString("VillageCode");
                        int serial = 0;
                        if (c.getString("Serial") != null && c.getString("Serial").length() > 0 && !c.getString("Serial").equalsIgnoreCase("null"))
                            serial = Integer.valueOf(c.getInt("Serial"));

                        int followupCount = 0;
                        if (c.getString("FollowUPCount") != null && c.getString("FollowUPCount").length() > 0 && !c.getString("FollowUPCount").equalsIgnoreCase("null"))
                            followupCount = Integer.valueOf(c.getInt("FollowUPCount"));


                        String guidDTDActivityID = c.getString("GUIDDTDActivityID");
                        int verified = 0;

                        if (c.getString("Verified") != null && c.getString("Verified").length() > 0 && !c.getString("Verified").equalsIgnoreCase("null"))
                            verified = Integer.valueOf(c.getInt("Verified"));

                        int enrollStatus = 0;
                        if (c.getString("EnrollStatus") != null && c.getString("EnrollStatus").length() > 0 && !c.getString("EnrollStatus").equalsIgnoreCase("null"))
                            enrollStatus = Integer.valueOf(c.getInt("EnrollStatus"));

                        String enrollCode = c.getString("EnrollCode");
                        int gender = 0;
                        if (c.getString("Gender") != null && c.getString("Gender").length() > 0 && !c.getString("Gender").equalsIgnoreCase("null"))
                            gender = Integer.valueOf(c.getInt("Gender"));
                        int gender1 = 0;
                        if (c.getString("Gender1") != null && c.getString("Gender1").length() > 0 && !c.getString("Gender1").equalsIgnoreCase("null"))
                            gender1 = Integer.valueOf(c.getInt("Gender1"));
                        int BatchID = 0;
                        if (c.getString("BatchID") != null && c.getString("BatchID").length() > 0 && !c.getString("BatchID").equalsIgnoreCase("null"))
                            BatchID = Integer.valueOf(c.getInt("BatchID"));

                        int SocialCategory = 0;
                        if (c.getString("SocialCategory") != null && c.getString("SocialCategory").length() > 0 && !c.getString("SocialCategory").equalsIgnoreCase("null"))
                            SocialCategory = Integer.valueOf(c.getInt("SocialCategory"));
                        int EduationStatus = 0;
                        if (c.getString("EduationStatus") != null && c.getString("EduationStatus").length() > 0 && !c.getString("EduationStatus").equalsIgnoreCase("null"))
                            EduationStatus = Integer.valueOf(c.getInt("EduationStatus"));
                        String MigrationDuration = c.getString("MigrationDuration");
                        String per_latitude = c.getString("D2dlatitude");
                        String per_longitude = c.getString("D2dlongitude");
                        // Only tblDTD converts DOB through Validate. tblDTDMobileActivity stores
                        // its DOB exactly as received.
                        String per_dob = Validate.dayndateConverterWithTimeDownload(c.getString("DOB"));
                        String ChildName1 = c.getString("ChildName1");
                        String FathersName1 = c.getString("FathersName1");

                        // UniqueChildCode is the de-duplication key. A child already present
                        // locally is skipped, and its existing row is left unchanged.
                        String selectQuery = "select count(*) from tblDTD where UniqueChildCode='" + escapeSql(uniqueChildCode) + "'";


                        if (dataProvider.getMaxRecord(selectQuery) == 0) {
                            String qry = "Insert into tblDTD(UniqueChildCode,FirstContactDt,Status,HHNo,ChildName,FathersName,TBorFC,VillageCode,Serial,FollowUPCount,GUIDDTDActivityID,Verified,EnrollStatus,EnrollCode,Gender,Gender1,BatchID,SocialCategory,EduationStatus,MigrationDuration,D2dlatitude,D2dlongitude,DOB,ChildName1,FathersName1) values('"
                                    + escapeSql(uniqueChildCode) + "','"
                                    + escapeSql(firstContactDt) + "',"
                                    + status + ",'"
                                    + escapeSql(hhNo) + "','"
                                    + escapeSql(childName) + "','"
                                    + escapeSql(fathersName) + "',"
                                    + TBorFC + ",'"
                                    + escapeSql(village) + "','"
                                    + serial + "',"
                                    + followupCount + ",'"
                                    + escapeSql(guidDTDActivityID) + "',"
                                    + verified + ","
                                    + enrollStatus + ",'"
                                    + escapeSql(enrollCode) + "',"
                                    + gender + ","
                                    + gender1 + ","
                                    + BatchID + ","
                                    + SocialCategory + ","
                                    + EduationStatus + ",'"
                                    + escapeSql(MigrationDuration) + "','"
                                    + escapeSql(per_latitude) + "','"
                                    + escapeSql(per_longitude) + "','"
                                    + escapeSql(per_dob) + "','"
                                    + escapeSql(ChildName1) + "','"
                                    + escapeSql(FathersName1) + "')";
                            // A failed insert is logged and skipped. The loop continues, and the
                            // transaction can still commit without that row.
                            try {
                                dataProvider.executeSql(qry);
                            } catch (Exception sql) {
                                sql.printStackTrace();

                            }
                        }

                        countprogress = i;
                        // Percent of count, truncated by the int cast. For example, with count 80,
                        // i = 40 publishes 50. The first loop's last index stays in countprogress
                        // for use by the second loop.
                        publishProgress("" + (int) (((countprogress / count) * 100)));
                    }


                    // progress of the second table is counted on top of the first table's last value
                    double startProgress = countprogress;

                    //Insert GetMasterDTDActivity
                    for (int i = 0; i < tblDTDMobileActivity.length(); i++) {

                        JSONObject c = tblDTDMobileActivity.getJSONObject(i);


                        String Uniquecode = c.getString("UniqueCode");
                        int activitystatus = 0;
                        if (c.getString("ActivityStatus") != null && c.getString("ActivityStatus").length() > 0 && !c.getString("ActivityStatus").equalsIgnoreCase("null"))
                            activitystatus = Integer.valueOf(c.getInt("ActivityStatus"));
                        int TBorFC = 0;
                        if (c.getString("TBorFC") != null && c.getString("TBorFC").length() > 0 && !c.getString("TBorFC").equalsIgnoreCase("null"))
                            TBorFC = Integer.valueOf(c.getInt("TBorFC"));

                        int followups = 0;
                        if (c.getString("FollowUPCount") != null && c.getString("FollowUPCount").length() > 0 && !c.getString("FollowUPCount").equalsIgnoreCase("null"))
                            followups = Integer.valueOf(c.getInt("FollowUPCount"));

                        String activiitydate = c.getString("ActivityDate");
                        String govtid = c.getString("GovtID");
                        String Samgraid = c.getString("SamgraID");
                        String Schoolcode = c.getString("SchoolCode");
                        String SchoolOrVillageName = c.getString("SchoolOrVillageName");
                        int followupid = 0;
                        if (c.getString("FollowUPID") != null && c.getString("FollowUPID").length() > 0 && !c.getString("FollowUPID").equalsIgnoreCase("null"))
                            followupid = Integer.valueOf(c.getInt("FollowUPID"));
                        int ineligibleid = 0;
                        if (c.getString("IneligibleID") != null && c.getString("IneligibleID").length() > 0 && !c.getString("IneligibleID").equalsIgnoreCase("null"))
                            ineligibleid = Integer.valueOf(c.getInt("IneligibleID"));

                        String Months = c.getString("Months");
                        String Dob = c.getString("DOB");
                        int DOBProof = 0;
                        if (c.getString("DOBproof") != null && c.getString("DOBproof").length() > 0 && !c.getString("DOBproof").equalsIgnoreCase("null"))
                            DOBProof = Integer.valueOf(c.getInt("DOBproof"));

                        int DOBAvailable = 0;
                        if (c.getString("DOBAvailable") != null && c.getString("DOBAvailable").length() > 0 && !c.getString("DOBAvailable").equalsIgnoreCase("null"))
                            DOBAvailable = Integer.valueOf(c.getInt("DOBAvailable"));

                        String Other = c.getString("Other");

                        int Frompanding6 = 0;
                        if (c.getString("FromPanding6") != null && c.getString("FromPanding6").length() > 0 && !c.getString("FromPanding6").equalsIgnoreCase("null"))
                            Frompanding6 = Integer.valueOf(c.getInt("FromPanding6"));
                        int Enrollmentcategory = 0;
                        if (c.getString("EnrollmentCategory") != null && c.getString("EnrollmentCategory").length() > 0 && !c.getString("EnrollmentCategory").equalsIgnoreCase("null"))
                            Enrollmentcategory = Integer.valueOf(c.getInt("EnrollmentCategory"));
                        String scholarno = c.getString("ScholarNo");
                        String classofenrollment = c.getString("ClassofEnrollment");
                        String dateofenrollment = c.getString("DateofEnrollment");
                        String createby = c.getString("CreateBy");
                        String createdate = c.getString("CreateDate");
                        String modifyby = c.getString("ModifyBy");
                        String modifydate = c.getString("ModifyDate");
                        String deleteby = c.getString("DeleteBy");
                        String deletedate = c.getString("DeleteDate");
                        String deleteflag = c.getString("DeleteFlag");
                        String fyear = c.getString("Fyear");
                        int isedited = 0;
                        if (c.getString("Is_Edited") != null && c.getString("Is_Edited").length() > 0 && !c.getString("Is_Edited").equalsIgnoreCase("null"))
                            isedited = Integer.valueOf(c.getInt("Is_Edited"));
                        int villageoptionid = 0;
                        if (c.getString("VillageOptionID") != null && c.getString("VillageOptionID").length() > 0 && !c.getString("VillageOptionID").equalsIgnoreCase("null"))
                            villageoptionid = Integer.valueOf(c.getInt("VillageOptionID"));

                        String otherschoolname = c.getString("otherSchoolName");
                        String guiddtdmobileactivity = c.getString("GUIDDTDMobileActivity");
                        int isactive = 0;
                        if (c.getString("IsActive") != null && c.getString("IsActive").length() > 0 && !c.getString("IsActive").equalsIgnoreCase("null"))
                            isactive = Integer.valueOf(c.getInt("IsActive"));

                        int migrationplace = 0;
                        if (c.getString("Migrationplace") != null && c.getString("Migrationplace").length() > 0 && !c.getString("Migrationplace").equalsIgnoreCase("null"))
                            migrationplace = Integer.valueOf(c.getInt("Migrationplace"));

                        String Enrollmentother = c.getString("Enrollmentother");
                        String Classother = c.getString("Classother");
                        String guidotherMobileActivity = c.getString("GUIDOtherMobileActivity");
                        String Latitude = c.getString("Latitude");
                        String Longitude = c.getString("Longitude");

                        int Availability = 0;
                        if (c.getString("Availability") != null && c.getString("Availability").length() > 0 && !c.getString("Availability").equalsIgnoreCase("null"))
                            Availability = Integer.valueOf(c.getInt("Availability"));

                        int IsMobile = 0;
                        if (c.getString("IsMobile") != null && c.getString("IsMobile").length() > 0 && !c.getString("IsMobile").equalsIgnoreCase("null"))
                            IsMobile = Integer.valueOf(c.getInt("IsMobile"));
                        String Mobile = c.getString("Mobile");
                        String FollowUpReason = c.getString("FollowUpReason");

                        int MobileReason = 0;
                        if (c.getString("MobileReason") != null && c.getString("MobileReason").length() > 0 && !c.getString("MobileReason").equalsIgnoreCase("null"))
                            MobileReason = Integer.valueOf(c.getInt("MobileReason"));

                        int Relation = 0;
                        if (c.getString("Relation") != null && c.getString("Relation").length() > 0 && !c.getString("Relation").equalsIgnoreCase("null"))
                            Relation = Integer.valueOf(c.getInt("Relation"));

                        int Implementer = 0;
                        if (c.getString("Implementer") != null && c.getString("Implementer").length() > 0 && !c.getString("Implementer").equalsIgnoreCase("null"))
                            Implementer = Integer.valueOf(c.getInt("Implementer"));

                        int JointVisit = 0;
                        if (c.getString("JointVisit") != null && c.getString("JointVisit").length() > 0 && !c.getString("JointVisit").equalsIgnoreCase("null"))
                            JointVisit = Integer.valueOf(c.getInt("JointVisit"));

                        int EnrollCategory = 0;
                        if (c.getString("EnrollCategory") != null && c.getString("EnrollCategory").length() > 0 && !c.getString("EnrollCategory").equalsIgnoreCase("null"))
                            EnrollCategory = Integer.valueOf(c.getInt("EnrollCategory"));

                        String Awareness = c.getString("Awareness");
                        String MobileConfirm = c.getString("MobileConfirm");
                        String AlternateMobileNumber = c.getString("AlternateMobileNumber");
                        String AlternatemobileOwneName = c.getString("AlternatemobileOwneName");
                        String RelationChild = c.getString("RelationChild");

                        int ReadyCBL = 0;
                        if (c.getString("ReadyCBL") != null && c.getString("ReadyCBL").length() > 0 && !c.getString("ReadyCBL").equalsIgnoreCase("null"))
                            ReadyCBL = Integer.valueOf(c.getInt("ReadyCBL"));

                        String FCName = c.getString("FCName");
                        String TBCode = c.getString("TBCode");
                        int EnrollSession = 0;
                        if (c.getString("EnrollSession") != null && c.getString("EnrollSession").length() > 0 && !c.getString("EnrollSession").equalsIgnoreCase("null"))
                            EnrollSession = Integer.valueOf(c.getInt("EnrollSession"));

                        int DocAvail = 0;
                        if (c.getString("DocAvail") != null && c.getString("DocAvail").length() > 0 && !c.getString("DocAvail").equalsIgnoreCase("null"))
                            DocAvail = Integer.valueOf(c.getInt("DocAvail"));

                        String DocPending = c.getString("DocPending");
                        String ImpTBCode = c.getString("ImpTBCode");
                        String VisitTBCode = c.getString("VisitTBCode");
                        String JointVisitNew = c.getString("JointVisitNew");


                        // Unlike tblDTD, these rows are inserted with no existence check. The DOB
                        // is stored unconverted, and the column list must stay in the same order
                        // as the values below.
                        String qry = "Insert into tblDTDMobileActivity(UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,GovtID,SamgraID,SchoolCode,SchoolOrVillageName,FollowUPID,IneligibleID,Months,DOB,DOBproof,DOBAvailable,Other,FromPanding6,EnrollmentCategory,ScholarNo,ClassofEnrollment,DateofEnrollment,CreateBy,CreateDate,ModifyBy,ModifyDate,DeleteBy,DeleteDate,DeleteFlag,Fyear,Is_Edited,VillageOptionID,otherSchoolName,GUIDDTDMobileActivity,IsActive,Migrationplace,Enrollmentother,Classother,GUIDOtherMobileActivity,Latitude,Longitude,Availability,IsMobile,Mobile,FollowUpReason,MobileReason,Relation,Implementer,JointVisit,EnrollCategory,Awareness,MobileConfirm,AlternateMobileNumber,AlternatemobileOwneName,RelationChild,ReadyCBL,FCName,TBCode,EnrollSession,DocAvail,DocPending,ImpTBCode,VisitTBCode,JointVisitNew) values('"
                                + escapeSql(Uniquecode) + "',"
                                + activitystatus + ","
                                + TBorFC + ","
                                + followups + ",'"
                                + escapeSql(activiitydate) + "','"
                                + escapeSql(govtid) + "','"
                                + escapeSql(Samgraid) + "','"
                                + escapeSql(Schoolcode) + "','"
                                + escapeSql(SchoolOrVillageName) + "',"
                                + followupid + ","
                                + ineligibleid + ",'"
                                + escapeSql(Months) + "','"
                                + escapeSql(Dob) + "',"
                                + DOBProof + ","
                                + DOBAvailable + ",'"
                                + escapeSql(Other) + "',"
                                + Frompanding6 + ","
                                + Enrollmentcategory + ",'"
                                + escapeSql(scholarno) + "','"
                                + escapeSql(classofenrollment) + "','"
                                + escapeSql(dateofenrollment) + "','"
                                + escapeSql(createby) + "','"
                                + escapeSql(createdate) + "','"
                                + escapeSql(modifyby) + "','"
                                + escapeSql(modifydate) + "','"
                                + escapeSql(deleteby) + "','"
                                + escapeSql(deletedate) + "','"
                                + escapeSql(deleteflag) + "','"
                                + escapeSql(fyear) + "',"
                                + isedited + ","
                                + villageoptionid + ",'"
                                + escapeSql(otherschoolname) + "','"
                                + escapeSql(guiddtdmobileactivity) + "',"
                                + isactive + ","
                                + migrationplace + ",'"
                                + escapeSql(Enrollmentother) + "','"
                                + escapeSql(Classother) + "','"
                                + escapeSql(guidotherMobileActivity) + "','"
                                + escapeSql(Latitude) + "','"
                                + escapeSql(Longitude) + "',"
                                + Availability + ","
                                + IsMobile + ",'"
                                + escapeSql(Mobile) + "','"
                                + escapeSql(FollowUpReason) + "',"
                                + MobileReason + ","
                                + Relation + ","
                                + Implementer + ","
                                + JointVisit + ","
                                + EnrollCategory + ",'"
                                + escapeSql(Awareness) + "','"
                                + escapeSql(MobileConfirm) + "','"
                                + escapeSql(AlternateMobileNumber) + "','"
                                + escapeSql(AlternatemobileOwneName) + "','"
                                + escapeSql(RelationChild) + "',"
                                + ReadyCBL + ",'"
                                + escapeSql(FCName) + "','"
                                + escapeSql(TBCode) + "',"
                                + EnrollSession + ","
                                + DocAvail + ",'"
                                + escapeSql(DocPending) + "','"
                                + escapeSql(ImpTBCode) + "','"
                                + escapeSql(VisitTBCode) + "','"
                                + escapeSql(JointVisitNew) + "')";

                        // As with tblDTD, a failed insert is logged and skipped without rolling
                        // back the transaction.
                        try {
                            dataProvider.executeSql(qry);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                        // Progress continues from the first loop's last index. For example, if
                        // that index was 49 and count is 80, i = 10 publishes (49 + 10) / 80 = 73.
                        countprogress = startProgress + i;
                        publishProgress("" + (int) (((countprogress / count) * 100)));

                    }


                    // Set before the commit is marked. A later exception, including one from
                    // endTransaction, resets it to 0.
                    iDatadownloadd2d = 1;

                    // Reached only after both loops finish. Any exception before this point means
                    // endTransaction rolls back every insert made in this run.
                    dataProvider.dbEDUCATEGIRLS.setTransactionSuccessful();


                } catch (Exception e) {
                    // Usually a JSON error in a row, such as a missing key or a non-numeric value.
                    // Because setTransactionSuccessful was not reached, all inserts from this run
                    // are discarded.
                    iDatadownloadd2d = 0;
                    e.printStackTrace();
                } finally {
                    try {
                        // Always closes the transaction opened above. It commits only if
                        // setTransactionSuccessful ran and rolls back otherwise.
                        dataProvider.dbEDUCATEGIRLS.endTransaction();
                    } catch (Exception e) {
                        iDatadownloadd2d = 0;
                        e.printStackTrace();
                    }


                }
            } catch (Exception e) {
                // Catches errors raised while the request is built, before the inner handlers take
                // over.
                iDatadownloadd2d = 0;
                e.printStackTrace();
            }
            // Reached after both success and failure. Only iDatadownloadd2d tells the two apart.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the progress dialog once the task is done
            pDialog.dismiss();

            // Only the first flag found at 1, in this order, gets reported and reset to 0, so one
            // dialog appears per run.
            if (iDatadownload == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownload = 0;
            } else if (iDatadownloadSchool == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadSchool = 0;
            } else if (iDatadownloadd2d == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadd2d = 0;
            } else if (iDatadownloadoffice == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadoffice = 0;
            } else if (iDatadownloadVillage == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadVillage = 0;
            } else if (iDatadownloadbaseline == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadbaseline = 0;
            } else {
                // no data available, or the download failed
                if (iDatadownloadoffice == 2) {
                    CustomDialog(getResources().getString(R.string.nodataavail));
                } else {
                    CustomDialog(getResources().getString(R.string.datadownloadfailserver));
                }
            }
        }
    }

    /**
     * Doubles each single quote so values can sit inside quoted SQL literals, e.g. O'Brien becomes
     * O''Brien. A null input returns null, and string concatenation then writes the text null
     * between the quotes.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // Download office activity data from the server
    class DownloadFileFromURL6 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress value and counter are reset before show() so the dialog does not start
            // at the previous run's percentage.
            showDialog(progress_bar_type);
            pDialog.setProgress(0);
            pDialog.setMessage("Downloading data...");

            countprogress = 0;
            super.onPreExecute();
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... f_url) {

            // Read the stored password of the current user
            String userName = global.getSglobalUser();
            // Single quotes are doubled to keep the name inside the SQL literal. A null user name
            // is concatenated as the text null.
            String strCheckDuplicate = "Select password from MstUser where UserName ='" + (userName == null ? null : userName.replace("'", "''")) + "'";

            String password = dataProvider.getRecord(strCheckDuplicate);

            org.ksoap2.serialization.SoapObject request = null;
            SoapSerializationEnvelope sse = null;
            HttpTransportSE androidHttpTransport = null;

            try {
                // define Method name and namespace
                String methodName = "GetMasterDataTabletNew20190725";
                String NAMESPACE = "http://tempuri.org/";
                String URL = null;


                request = new org.ksoap2.serialization.SoapObject(NAMESPACE,
                        methodName);


                request.addProperty("UserName", global.getSglobalUser());
                request.addProperty("Password", password);
                request.addProperty("IMEINo", global.getImei());
                sse = new SoapSerializationEnvelope(
                        SoapEnvelope.VER12);
                // Uses the .NET-style encoding that a tempuri.org service expects.
                sse.dotNet = true;
                sse.setOutputSoapObject(request);
                GlobalString globalString = new GlobalString();
                URL = globalString.URL;
                // The timeout is in milliseconds: 120000 allows two minutes for the call.
                androidHttpTransport = new HttpTransportSE(URL, 120000);

                // Invoke WebService
                androidHttpTransport.call(NAMESPACE
                        + methodName, sse);

                // The result must be a primitive string holding JSON. Any other response type
                // fails the cast and is handled by the outer catch.
                SoapPrimitive response = (SoapPrimitive) sse.getResponse();
                Log.i("Response", "Result Celsius: " + response);

                String jsonresponse = response.toString();

                // Creating JSONObject from String
                JSONObject jsonObjRecv = new JSONObject(jsonresponse);

                // Office array
                Tbl_Office = jsonObjRecv
                        .getJSONArray("TblActivityUpdate_Office");

                // An empty array skips the loop, so iDatadownloadoffice keeps its prior value and
                // no progress is published.
                int totalcount = Tbl_Office.length();

                for (int i = 0; i < Tbl_Office.length(); i++) {


                    JSONObject c = Tbl_Office.getJSONObject(i);
                    // Office fields; quotes are doubled for use in SQL literals
                    String UserId = c.getString("UserID").replace("'", "''");
                    String GUId_Office = c.getString("GUID_Office").replace("'", "''");
                    int Meeting;
                    // An empty string or the literal text "null" becomes 0. Any other non-numeric
                    // text makes getInt throw and ends the download.
                    if (c.getString("Meeting") != null && c.getString("Meeting").length() > 0 && !c.getString("Meeting").equalsIgnoreCase("null")) {
                        Meeting = c.getInt("Meeting");
                        Meeting = Integer.valueOf(Meeting);
                    } else {
                        Meeting = 0;
                    }
                    int Meeting_FC;
                    if (c.getString("Meeting_FC") != null && c.getString("Meeting_FC").length() > 0 && !c.getString("Meeting_FC").equalsIgnoreCase("null")) {
                        Meeting_FC = c.getInt("Meeting_FC");
                        Meeting_FC = Integer.valueOf(Meeting_FC);
                    } else {
                        Meeting_FC = 0;
                    }

                    String MeetingType = c.getString("MeetingType").replace("'", "''");
                    String MeetingType_Other = c.getString("MeetingType_Other").replace("'", "''");
                    int Training;
                    if (c.getString("Training") != null && c.getString("Training").length() > 0 && !c.getString("Training").equalsIgnoreCase("null")) {
                        Training = c.getInt("Training");
                        Training = Integer.valueOf(Training);
                    } else {
                        Training = 0;
                    }
                    int Training_FC;
                    if (c.getString("Training_FC") != null && c.getString("Training_FC").length() > 0 && !c.getString("Training_FC").equalsIgnoreCase("null")) {
                        Training_FC = c.getInt("Training_FC");
                        Training_FC = Integer.valueOf(Training_FC);
                    } else {
                        Training_FC = 0;
                    }
                    String TrainingType = c.getString("TrainingType").replace("'", "''");
                    String TrainingType_Other = c.getString("TrainingType_Other").replace("'", "''");
                    int Other_FC;
                    if (c.getString("Other_FC") != null && c.getString("Other_FC").length() > 0 && !c.getString("Other_FC").equalsIgnoreCase("null")) {
                        Other_FC = c.getInt("Other_FC");
                        Other_FC = Integer.valueOf(Other_FC);
                    } else {
                        Other_FC = 0;
                    }
                    String Other_specify = c.getString("Other_specify").replace("'", "''");
                    String ActivityDate = c.getString("ActivityDate").replace("'", "''");
                    String CreatedOn = c.getString("CreatedOn").replace("'", "''");
                    int Is_Edited;
                    if (c.getString("Is_Edited") != null && c.getString("Is_Edited").length() > 0 && !c.getString("Is_Edited").equalsIgnoreCase("null")) {
                        Is_Edited = c.getInt("Is_Edited");
                        Is_Edited = Integer.valueOf(Is_Edited);
                    } else {
                        Is_Edited = 0;
                    }

                    String VillageCode = c.getString("VillageCode").replace("'", "''");
                    String Longitude = c.getString("Longitude").replace("'", "''");
                    String Latitude = c.getString("Latitude").replace("'", "''");
                    String Accuracy = c.getString("Accuracy").replace("'", "''");
                    String Time = c.getString("Time").replace("'", "''");

                    int IsLatLongOriginal;
                    if (c.getString("IsLatLongOriginal") != null && c.getString("IsLatLongOriginal").length() > 0 && !c.getString("IsLatLongOriginal").equalsIgnoreCase("null")) {
                        IsLatLongOriginal = c.getInt("IsLatLongOriginal");
                        IsLatLongOriginal = Integer.valueOf(IsLatLongOriginal);
                    } else {
                        IsLatLongOriginal = 0;
                    }
                    String IsTimeDiffinsec = c.getString("IsTimeDiffinsec").replace("'", "''");

                    // Check whether the office record already exists on the device
                    String strcheckoffice = "Select count(*) from TblActivityUpdate_Office where GUID_Office='" + GUId_Office + "'";
                    int chk = dataProvider.getMaxRecord(strcheckoffice);
                    String strOffice;
                    if (chk == 0) {
                        // New Record
                        strOffice = "Insert into TblActivityUpdate_Office(UserID,GUID_Office,Meeting,Meeting_FC,MeetingType,MeetingType_Other,Training,Training_FC,TrainingType,TrainingType_Other,Other_FC,Other_specify,ActivityDate,CreatedOn,Is_Edited,VillageCode,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,IsTimeDiffinsec) values('" + UserId + "','" + GUId_Office + "'," + Meeting + "," + Meeting_FC + ",'" + MeetingType + "','" + MeetingType_Other + "'," + Training + "," + Training_FC + ",'" + TrainingType + "','" + TrainingType_Other + "'," + Other_FC + ",'" + Other_specify + "','" + ActivityDate + "','" + CreatedOn + "'," + Is_Edited + ",'" + VillageCode + "','" + Longitude + "','" + Latitude + "','" + Accuracy + "','" + Time + "'," + IsLatLongOriginal + ",'" + IsTimeDiffinsec + "')";
                    } else {
                        //Old Record
                        strOffice = "update TblActivityUpdate_Office set UserID='" + UserId + "',GUID_Office='" + GUId_Office + "',Meeting=" + Meeting + ",Meeting_FC=" + Meeting_FC + ",MeetingType='" + MeetingType + "',MeetingType_Other='" + MeetingType_Other + "',Training=" + Training + ",Training_FC=" + Training_FC + ",TrainingType='" + TrainingType + "',TrainingType_Other='" + TrainingType_Other + "',Other_FC=" + Other_FC + ",Other_specify='" + Other_specify + "',ActivityDate='" + ActivityDate + "',CreatedOn='" + CreatedOn + "',Is_Edited=" + Is_Edited + ",VillageCode='" + VillageCode + "',Longitude='" + Longitude + "',Latitude='" + Latitude + "',Accuracy='" + Accuracy + "',Time='" + Time + "',IsLatLongOriginal=" + IsLatLongOriginal + ",IsTimeDiffinsec='" + IsTimeDiffinsec + "'  where GUID_Office='" + GUId_Office + "'";
                    }
                    // A failed statement is only logged. The loop goes on, and the run still
                    // counts as downloaded.
                    try {
                        dataProvider.executeSql(strOffice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Progress uses the zero-based index. For 4 rows the loop publishes 0, 25, 50
                    // and 75, so it never reaches 100.
                    countprogress = i;
                    publishProgress("" + (int) ((countprogress / totalcount) * 100));
                    // Set on each processed row, so a single row is enough for the run to be
                    // reported as a success.
                    iDatadownloadoffice = 1;

                }

            } catch (Exception e) {
                try {

                    // Any failure before or during the loop marks the office download as failed,
                    // which selects the failure message later.
                    iDatadownloadoffice = 0;
                    e.printStackTrace();
                } catch (Exception Ex) {
                    iDatadownloadoffice = 0;
                    Ex.printStackTrace();
                }

            }


            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the data was downloaded
            pDialog.dismiss();

            // iDatadownloadoffice is checked fourth in this chain, so an earlier flag still at 1
            // is reported instead of the office result.
            if (iDatadownload == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownload = 0;


            } else if (iDatadownloadSchool == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadSchool = 0;
            } else if (iDatadownloadd2d == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadd2d = 0;
            }
            // After office download
            else if (iDatadownloadoffice == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadoffice = 0;

            }
            else if (iDatadownloadVillage == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadVillage = 0;
            }
            else if (iDatadownloadbaseline == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadbaseline = 0;
            } else {
                // no data available, or the download failed
                if (iDatadownloadoffice == 2) {
                    CustomDialog(getResources().getString(R.string.nodataavail));
                } else {
                    CustomDialog(getResources().getString(R.string.datadownloadfailserver));
                }
            }
        }

    }

    /**
     * Fetches the baseline activity rows from the SOAP service and stores them in
     * TblActivityUpdate_Baseline, reporting the outcome through iDatadownloadbaseline.
     */
    class DownloadFileFromURL7 extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(progress_bar_type);
            pDialog.setProgress(0);
            pDialog.setMessage("Downloading data...");
            super.onPreExecute();
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... f_url) {


            String qry;
            String result;
            String GUID_Baseline, Longitude, Latitude, SchoolCode, ActivityDate, VillageCode, CreatedOn;
            int Userid, School_FC, D2D, VillageProfile, School_Camp, VillageProfile_FC, D2D_FC, D2D_TB, NoOfSurvey;


            // single quotes are doubled so that values cannot break the SQL statements
            qry="Select password from MstUser where UserName ='"+String.valueOf(global.getSglobalUser()).replace("'", "''")+"'";
            // The password is read from the local MstUser table and sent with the request, so a
            // user missing locally sends whatever getRecord returns for no row.
            String strpwd=dataProvider.getRecord(qry);
            try {

                SoapObject request1m = new SoapObject("http://tempuri.org/", "GetMasterDataTabletNew20190725");
                request1m.addProperty("UserName", global.getSglobalUser());
                request1m.addProperty("Password", strpwd);
                request1m.addProperty("IMEINo", global.getImei());


                SoapSerializationEnvelope envelope1m = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                // The dotNet flag makes ksoap2 encode the request the way a .NET web service
                // expects.
                envelope1m.dotNet = true;
                envelope1m.setOutputSoapObject(request1m);

                // The timeout is in milliseconds: 120000 ms is two minutes.
                HttpTransportSE androidHttpTransport1m = new HttpTransportSE(GlobalString.URL, 120000);
                try {
                    androidHttpTransport1m.call("http://tempuri.org/GetMasterDataTabletNew20190725", envelope1m);
                    SoapPrimitive sa;

                    // A response that is not a SoapPrimitive throws here and ends up in the catch
                    // below, the same as a network failure.
                    sa = (SoapPrimitive) envelope1m.getResponse();

                    Log.i("Response", "Result Celsius: " + sa);
                    result = sa.toString();

                } catch (Exception e) {

                    // The task returns early here, so onPostExecute shows the failure message.
                    iDatadownloadbaseline = 0;

                    e.printStackTrace();
                    return null;
                }


                JSONObject jsonResponse;
                try {
                    jsonResponse = new JSONObject(result);

                            // A missing TblActivityUpdate_Baseline key throws, which sets the flag
                            // to 0 instead of leaving it at 2.
                            JSONArray TblActivityUpdate_BaselineResponse = jsonResponse
                                    .getJSONArray("TblActivityUpdate_Baseline");

                            Tbl_Baseline = TblActivityUpdate_BaselineResponse;


                    // An empty array skips the loop and leaves the flag at 2, which shows the "no
                    // data" message.
                    for (int i = 0; i < Tbl_Baseline.length(); i++) {
                        JSONObject e = Tbl_Baseline.getJSONObject(i);

                        // Android's getString returns the text "null" for a JSON null and throws
                        // if the key is missing, so empty or "null" values become 0. A missing key
                        // aborts the whole batch.
                        if (e.getString("UserID") != null && e.getString("UserID").length() > 0 && !e.getString("UserID").equalsIgnoreCase("null"))
                            Userid = e.getInt("UserID");
                        else Userid = 0;

                        // Quotes are doubled because every string value is concatenated into the
                        // SQL below.
                        GUID_Baseline = e.getString("GUID_Baseline").replace("'", "''");

                        if (e.getString("VillageProfile_FC") != null && e.getString("VillageProfile_FC").length() > 0 && !e.getString("VillageProfile_FC").equalsIgnoreCase("null"))
                            VillageProfile_FC = e.getInt("VillageProfile_FC");
                        else VillageProfile_FC = 0;

                        String strVillageProfile_PC = e.getString("VillageProfile_PC").replace("'", "''");

                        SchoolCode = e.getString("SchoolCode").replace("'", "''");

                        VillageCode = e.getString("VillageCode").replace("'", "''");
                        ActivityDate = e.getString("ActivityDate").replace("'", "''");

                        CreatedOn = e.getString("CreatedOn").replace("'", "''");

                        if (e.getString("D2D_FC") != null && e.getString("D2D_FC").length() > 0 && !e.getString("D2D_FC").equalsIgnoreCase("null"))
                            D2D_FC = e.getInt("D2D_FC");
                        else D2D_FC = 0;
                        if (e.getString("D2D_TB") != null && e.getString("D2D_TB").length() > 0 && !e.getString("D2D_TB").equalsIgnoreCase("null"))
                            D2D_TB = e.getInt("D2D_TB");
                        else D2D_TB = 0;

                        if (e.getString("NoOfSurvey") != null && e.getString("NoOfSurvey").length() > 0 && !e.getString("NoOfSurvey").equalsIgnoreCase("null"))
                            NoOfSurvey = e.getInt("NoOfSurvey");
                        else NoOfSurvey = 0;

                        String strD2D_PC = e.getString("D2D_PC").replace("'", "''");
                        if (e.getString("School_FC") != null && e.getString("School_FC").length() > 0 && !e.getString("School_FC").equalsIgnoreCase("null"))
                            School_FC = e.getInt("School_FC");
                        else School_FC = 0;

                        String strSchool_PC = e.getString("School_PC").replace("'", "''");

                        int OnlineIsEdited;
                        if (e.getString("IsEdited") != null && e.getString("IsEdited").length() > 0 && !e.getString("IsEdited").equalsIgnoreCase("null"))
                            OnlineIsEdited = e.getInt("IsEdited");
                        else OnlineIsEdited = 0;

                        if (e.getString("VillageProfile") != null && e.getString("VillageProfile").length() > 0 && !e.getString("VillageProfile").equalsIgnoreCase("null"))
                            VillageProfile = e.getInt("VillageProfile");
                        else VillageProfile = 0;
                        if (e.getString("D2D") != null && e.getString("D2D").length() > 0 && !e.getString("D2D").equalsIgnoreCase("null"))
                            D2D = e.getInt("D2D");
                        else D2D = 0;

                        if (e.getString("School_Camp") != null && e.getString("School_Camp").length() > 0 && !e.getString("School_Camp").equalsIgnoreCase("null"))
                            School_Camp = e.getInt("School_Camp");
                        else School_Camp = 0;

                        Longitude = e.getString("Longitude").replace("'", "''");
                        Latitude = e.getString("Latitude").replace("'", "''");
                        String strIsTimeDiffinsec = e.getString("IsTimeDiffinsec").replace("'", "''");
                        String strAccuracy = e.getString("Accuracy").replace("'", "''");
                        String strTime = e.getString("Time").replace("'", "''");

                        int IsLatLongOriginal;
                        if (e.getString("IsLatLongOriginal") != null && e.getString("IsLatLongOriginal").length() > 0 && !e.getString("IsLatLongOriginal").equalsIgnoreCase("null"))
                            IsLatLongOriginal = e.getInt("IsLatLongOriginal");
                        else IsLatLongOriginal = 0;

                        // The row count for the GUID decides between insert and update, so
                        // repeated downloads keep one row per GUID_Baseline.
                        String rec="Select count(*) from TblActivityUpdate_Baseline where GUID_Baseline='"+GUID_Baseline+"'";
                        if(dataProvider.getMaxRecord(rec)==0) {
                            qry = "Insert into TblActivityUpdate_Baseline(UserID,GUID_Baseline,VillageProfile_FC,VillageProfile_PC,SchoolCode,VillageCode,ActivityDate,CreatedOn,D2D_FC,D2D_TB,NoOfSurvey,D2D_PC," +
                                    "School_FC,School_PC,IsEdited,VillageProfile,D2D,School_Camp,Longitude,Latitude,IsTimeDiffinsec,Accuracy,Time,IsLatLongOriginal) values(" + Userid + ",'" + GUID_Baseline + "'," + VillageProfile_FC + ",'" + strVillageProfile_PC + "','" + SchoolCode + "'," +
                                    "'" + VillageCode + "','" + ActivityDate + "','" + CreatedOn + "'," + D2D_FC + "," + D2D_TB + "," + NoOfSurvey + ",'" + strD2D_PC + "',"+School_FC+",'" + strSchool_PC + "'," +
                                    ""+OnlineIsEdited+"," + VillageProfile + "," + D2D + "," + School_Camp + ",'" + Longitude + "','" + Latitude + "','" + strIsTimeDiffinsec + "'," +
                                    "'" + strAccuracy + "','" + strTime + "'," + IsLatLongOriginal + ")";

                        }
                        else
                        {
                            qry = "update TblActivityUpdate_Baseline set UserID="+Userid+",GUID_Baseline='"+GUID_Baseline+"',VillageProfile_FC="+VillageProfile_FC+",VillageProfile_PC='"+strVillageProfile_PC+"'," +
                                    "SchoolCode='"+SchoolCode+"',VillageCode='"+VillageCode+"',ActivityDate='"+ActivityDate+"',CreatedOn='"+CreatedOn+"',D2D_FC="+D2D_FC+",D2D_TB="+D2D_TB+",NoOfSurvey="+NoOfSurvey+"," +
                                    "D2D_PC='"+strD2D_PC+"',School_FC="+School_FC+",School_PC='"+strSchool_PC+"',IsEdited="+OnlineIsEdited+",VillageProfile="+VillageProfile+",D2D="+D2D+",School_Camp="+School_Camp+",Longitude='"+Longitude+"'," +
                                    "Latitude='"+Latitude+"',IsTimeDiffinsec='"+strIsTimeDiffinsec+"',Accuracy='"+strAccuracy+"',Time='"+strTime+"',IsLatLongOriginal="+IsLatLongOriginal+"  where GUID_Baseline='"+GUID_Baseline+"'";

                        }

                        // A failing statement is only logged, and the loop moves on to the next
                        // row.
                        try {
                            dataProvider.executeSql(qry);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Integer division over the rows processed so far. With 4 rows it shows 0,
                        // 25, 50 and 75, so it never reaches 100.
                        publishProgress("" + (i * 100 / Tbl_Baseline.length()));

                        // Set after every row, even one whose SQL failed, so one stored row is
                        // enough to report success.
                        iDatadownloadbaseline=1;
                    }

                } catch (Exception e) {
                    iDatadownloadbaseline = 0;
                    e.printStackTrace();
                }

            } catch (Exception e) {
                iDatadownloadbaseline = 0;
                e.printStackTrace();
            }



            return null;
        }

        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            // The value is always a whole-number string from publishProgress, so parseInt does not
            // throw.
            pDialog.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // The first flag equal to 1 picks the message, so the order of these checks decides
            // which message wins. The matching flag is reset to 0 once it is reported.
            if (iDatadownload == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownload = 0;
            } else if (iDatadownloadSchool == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadSchool = 0;
            } else if (iDatadownloadd2d == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadd2d = 0;
            } else if (iDatadownloadoffice == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadoffice = 0;
            } else if (iDatadownloadVillage == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadVillage = 0;
            }else if (iDatadownloadbaseline == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDatadownloadbaseline = 0;
            }else if (iDatadownloadbaseline == 2) {
                CustomDialog(getResources().getString(R.string.nodataavail));

            } else {
                // Reached when the baseline flag is 0, after a network, parse or outer failure.
                CustomDialog(getResources().getString(R.string.datadownloadfailserver));
            }

        }
    }

    /**
     * Another download task; its onPreExecute also resets countprogress before showing the dialog.
     */
    class DownloadFileFromURL8 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(progress_bar_type);
            pDialog.setProgress(0);
            pDialog.setMessage("Downloading data...");
            countprogress=0;
            super.onPreExecute();
            pDialog.show();

        }



        @Override
        protected String doInBackground(String... f_url) {
            // The user name is quote-escaped because it is pasted into the lookup; the password
            // sent to the service is the one stored locally in MstUser for the current user.
            String sSql = "Select password from MstUser where UserName ='"
                    + sqlText(global.getSglobalUser()) + "'";
            String sPassword = dataProvider.getRecord(sSql);
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Get_ChildOOSG";
                String URL = "";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


                request.addProperty("UserName",
                        global.getSglobalUser());
                request.addProperty("Password", sPassword);
                request.addProperty("IMEINo", global.getImei());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER12);
                // ksoap2's .NET mode, matching the tempuri.org namespace the service uses; SOAP
                // 1.2 is chosen on the line above.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                new GlobalString();
                URL = GlobalString.URL;
                // 120000 ms is a two-minute timeout; all six tables arrive in this one call, so
                // the reply can be large.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                        120000);

                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                // The reply must be a primitive (a JSON string); any other response type fails
                // this cast, the outer catch sets iDataDownloadOOSG to 0, and nothing has been
                // written yet.
                SoapPrimitive resultsSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("Response", "Result Celsius: " + resultsSOAP);
                Object result = resultsSOAP.toString();
                // The whole reply is one JSON object; malformed text throws here, before any local
                // row is touched.
                JSONObject json = new JSONObject(result.toString());
                // TotalCount must hold at least one element; an empty array makes getJSONObject(0)
                // throw and ends the download with 0.
                Tbl_Total = json.getJSONArray("TotalCount");
                JSONObject jobjTotal = Tbl_Total.getJSONObject(0);

                // getString throws for a missing key rather than returning null, and a JSON null
                // arrives as the text "null"; the last two tests send both empty text and JSON
                // null to the default. The same three-part test guards every numeric field below.
                if (!(jobjTotal.getString("TotalCount") == null)
                        && jobjTotal.getString("TotalCount").length() > 0
                        && !jobjTotal.getString("TotalCount").equalsIgnoreCase("null")) {
                    Total = jobjTotal.getInt("TotalCount");


                }
                // All six arrays are fetched before the first write, so a reply missing any table
                // key aborts the whole download with no local changes.
                Tbl_OOSG = json.getJSONArray("tblOOSG");
                Tbl_ChildOOSG = json.getJSONArray("tblChildOOSG");
                Tbl_Verification = json.getJSONArray("tblVerification");
                Tbl_CLLSG = json.getJSONArray("tblCLLSG");
                tblDTDMobileActivityVerification=json.getJSONArray("tblDTDMobileActivityVerification");
                tblOOSCNew=json.getJSONArray("tblOOSCNew");


                // These working values are shared by every row of a loop, and each branch of every
                // guard below assigns them, so one row's value never carries over into the next.
                JSONObject jobj, jobjCLLSG;
                int IsFCTB = 0;
                int ContactType = 0;
                int MeetingType = 0;
                int IndividualType = 0;
                int CIOOSG = 0;
                int DeleteFlag = 0;
                int ActivityDoneBy = 0;
                int ChildNo = 0;


                int totalrecords = 0;
                // Denominator for every progress percentage. When all six tables are empty it is
                // 0, but then no loop body runs, so the division is never reached. Example: 10 + 5
                // + 8 + 4 + 6 + 7 = 40 rows in all.
                totalrecords = Tbl_OOSG.length() + Tbl_ChildOOSG.length() + Tbl_Verification.length() + Tbl_CLLSG.length()+ tblDTDMobileActivityVerification.length() + tblOOSCNew.length();
                for (int i = 0; i < Tbl_OOSG.length(); i++) {


                    jobj = Tbl_OOSG.getJSONObject(i);


                    // A value that is present but not numeric makes getInt throw; that is caught
                    // only by the outer handler, so it ends the whole download rather than
                    // skipping one row.
                    if (!(jobj.getString("IsFCTB") == null)
                            && jobj.getString("IsFCTB").length() > 0
                            && !jobj.getString("IsFCTB").equalsIgnoreCase(
                            "null")) {

                        IsFCTB = jobj.getInt("IsFCTB");

                    } else {

                        IsFCTB = 0;
                    }

                    // The names are crossed over: sUniqueOOSGCode holds the TBCode field, and
                    // sUniqueOOSGCodeCode holds UniqueOOSGCode, which is the key used for the
                    // lookup and for the WHERE clause.
                    String sUniqueOOSGCode = sqlText(jobj
                            .getString("TBCode"));
                    String sUniqueOOSGCodeCode = sqlText(jobj
                            .getString("UniqueOOSGCode"));


                    String sVillageCode = sqlText(jobj
                            .getString("VillageCode"));

                    String sActivityDate = sqlText(jobj
                            .getString("ActivityDate"));

                    if (!(jobj.getString("ContactType") == null)
                            && jobj.getString("ContactType").length() > 0
                            && !jobj.getString("ContactType").equalsIgnoreCase(
                            "null")) {

                        ContactType = jobj.getInt("ContactType");

                    } else {

                        ContactType = 0;
                    }

                    if (!(jobj.getString("MeetingType") == null)
                            && jobj.getString("MeetingType").length() > 0
                            && !jobj.getString("MeetingType").equalsIgnoreCase(
                            "null")) {

                        MeetingType = jobj.getInt("MeetingType");

                    } else {

                        MeetingType = 0;
                    }

                    String sMeetingOther = sqlText(jobj
                            .getString("MeetingOther"));

                    if (!(jobj.getString("IndividualType") == null)
                            && jobj.getString("IndividualType").length() > 0
                            && !jobj.getString("IndividualType").equalsIgnoreCase(
                            "null")) {

                        IndividualType = jobj.getInt("IndividualType");

                    } else {

                        IndividualType = 0;
                    }

                    String sIndividualOther = sqlText(jobj
                            .getString("IndividualOther"));

                    if (!(jobj.getString("CIOOSG") == null)
                            && jobj.getString("CIOOSG").length() > 0
                            && !jobj.getString("CIOOSG").equalsIgnoreCase(
                            "null")) {

                        CIOOSG = jobj.getInt("CIOOSG");

                    } else {

                        CIOOSG = 0;
                    }


                    if (!(jobj.getString("DeleteFlag") == null)
                            && jobj.getString("DeleteFlag").length() > 0
                            && !jobj.getString("DeleteFlag").equalsIgnoreCase(
                            "null")) {

                        DeleteFlag = jobj.getInt("DeleteFlag");

                    } else {

                        DeleteFlag = 0;
                    }

                    String sCreateDate = sqlText(jobj
                            .getString("CreateDate"));
                    String sCreateBy = sqlText(jobj
                            .getString("CreateBy"));
                    String sModifyDate = sqlText(jobj
                            .getString("ModifyDate"));
                    String sModifyBy = sqlText(jobj
                            .getString("ModifyBy"));
                    String sql = "";

                    // Upsert by key: count rows with this UniqueOOSGCode, insert when none exist,
                    // otherwise update in place.
                    String sMaxCntSql = "Select count(*) from tblOOSG where UniqueOOSGCode='"
                            + sUniqueOOSGCodeCode + "'";
                    if (dataProvider.getMaxRecord(sMaxCntSql) == 0) {
                        // Is_Edited is forced to 1 on both insert and update, whatever the server
                        // sent.
                        sql = "Insert into tblOOSG(UniqueOOSGCode,VillageCode,ActivityDate,ContactType,MeetingType,MeetingOther,"
                                + "IndividualType,IndividualOther,CIOOSG,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,IsFCTB,TBCode) "
                                + "values('" + sUniqueOOSGCodeCode + "','" + sVillageCode + "','"
                                + sActivityDate + "',"
                                + ContactType + "," + MeetingType + ",'"
                                + sMeetingOther + "'," + IndividualType + ",'"
                                + sIndividualOther + "'," + CIOOSG + ",'"
                                + sCreateDate + "','" + sCreateBy + "','"
                                + sModifyDate + "','" + sModifyBy + "',1," +
                                DeleteFlag + "," + IsFCTB + ",'" + sUniqueOOSGCode + "')";

                    } else {
                        // The update rewrites every column except the key, including CreateDate,
                        // CreateBy and TBCode, so server values replace local ones.
                        sql = "Update tblOOSG set VillageCode='" + sVillageCode + "',ContactType=" + ContactType + ","
                                + "MeetingType=" + MeetingType + ",MeetingOther='" + sMeetingOther + "',IndividualType=" + IndividualType + ",IndividualOther='" + sIndividualOther + "',CIOOSG=" + CIOOSG + ","
                                + "ModifyDate='" + sModifyDate + "',ModifyBy='" + sModifyBy + "',ActivityDate='" + sActivityDate + "',CreateDate='" + sCreateDate + "',CreateBy='" + sCreateBy + "',Is_Edited=1,DeleteFlag=" +
                                DeleteFlag + ",IsFCTB=" + IsFCTB + ",TBCode='" + sUniqueOOSGCode + "' where UniqueOOSGCode='" + sUniqueOOSGCodeCode + "'";
                    }


                    // A failing statement is logged and that row is skipped; the loop carries on
                    // and iDataDownloadOOSG can still end up 1.
                    try {
                        dataProvider.executeSql(sql);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // For the first table the progress count is just the row index, so it starts
                    // at 0.
                    countprogress = i;

                    // Truncated to a whole percentage. Example: row i = 9 of 40 records gives
                    // (int)(9 / 40.0 * 100) = (int)22.5 = 22.
                    publishProgress("" + (int) ((countprogress / totalrecords) * 100));
                }

                // each table's progress continues from where the previous table stopped
                JSONObject jobjChild = null;
                // The count starts from wherever the previous loop left it. Example: 10 OOSG rows
                // end at 9, so the child rows i = 0..4 report 9..13, which is 22% to 32% of 40. An
                // empty earlier table leaves the base unchanged.
                double childProgressBase = countprogress;
                for (int i = 0; i < Tbl_ChildOOSG.length(); i++) {
                    jobjChild = Tbl_ChildOOSG.getJSONObject(i);
                    String sUniqueOOSGChildCode = sqlText(jobjChild
                            .getString("UniqueOOSGChildCode"));
                    String sUniqueOOSGCode = sqlText(jobjChild
                            .getString("UniqueOOSGCode"));
                    String sChildName = sqlText(jobjChild
                            .getString("ChildName"));
                    String sFatherName = sqlText(jobjChild
                            .getString("FatherName"));

                    int Gender = 0;
                    if (!(jobjChild.getString("Gender") == null)
                            && jobjChild.getString("Gender").length() > 0
                            && !jobjChild.getString("Gender").equalsIgnoreCase(
                            "null")) {

                        Gender = jobjChild.getInt("Gender");
                    } else {
                        Gender = 0;
                    }

                    // DeleteFlag is shared with the OOSG loop; it is reset here and in both
                    // branches below so the last OOSG value cannot leak in.
                    DeleteFlag = 0;
                    if (!(jobjChild.getString("DeleteFlag") == null)
                            && jobjChild.getString("DeleteFlag").length() > 0
                            && !jobjChild.getString("DeleteFlag").equalsIgnoreCase(
                            "null")) {
                        DeleteFlag = jobjChild.getInt("DeleteFlag");
                    } else {
                        DeleteFlag = 0;
                    }


                    int OOFlag = 0;
                    if (!(jobjChild.getString("OOFlag") == null)
                            && jobjChild.getString("OOFlag").length() > 0
                            && !jobjChild.getString("OOFlag").equalsIgnoreCase(
                            "null")) {
                        OOFlag = jobjChild.getInt("OOFlag");
                    } else {
                        OOFlag = 0;
                    }


                    String sLandmark = sqlText(jobjChild
                            .getString("Landmark"));
                    String sCreateDate = sqlText(jobjChild
                            .getString("CreateDate"));
                    String sCreateBy = sqlText(jobjChild
                            .getString("CreateBy"));
                    String sModifyDate = sqlText(jobjChild
                            .getString("ModifyDate"));
                    String sModifyBy = sqlText(jobjChild
                            .getString("ModifyBy"));

                    // In this table EducationStatus is kept as text and written quoted;
                    // tblVerification reads the same field name as an int.
                    String EducationStatus = sqlText(jobjChild
                            .getString("EducationStatus"));


                    String sql = "";

                    // Existence is checked on the child code alone.
                    String sMaxCntSql = "Select count(*) from tblChildOOSG where UniqueOOSGChildCode='"
                            + sUniqueOOSGChildCode + "'";
                    if (dataProvider.getMaxRecord(sMaxCntSql) == 0) {
                        sql = "Insert into tblChildOOSG(UniqueOOSGChildCode,UniqueOOSGCode,ChildName,FatherName,Gender,"
                                + "Landmark,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,OOFlag,EducationStatus) "
                                + "values('" + sUniqueOOSGChildCode + "','" + sUniqueOOSGCode + "','" + sChildName
                                + "','" + sFatherName + "'," + Gender + ",'" + sLandmark + "','" + sCreateDate + "','" + sCreateBy + "','" + sModifyDate + "','" + sModifyBy + "',1," +
                                DeleteFlag + "," + OOFlag + ",'" + EducationStatus + "')";


                    } else {
                        // The update also requires UniqueOOSGCode to match. A child already stored
                        // under a different parent code is therefore neither updated nor
                        // re-inserted, and the parent code itself is never changed by this
                        // statement.
                        sql = "Update tblChildOOSG set ChildName='" + sChildName + "',FatherName='" + sFatherName + "',Gender=" + Gender + ","
                                + "Landmark='" + sLandmark + "',ModifyDate='" + sModifyDate + "',ModifyBy='" + sModifyBy + "',CreateDate='" + sCreateDate + "',CreateBy='" + sCreateBy + "',"
                                + "DeleteFlag=" + DeleteFlag + ",OOFlag=" + OOFlag + ",EducationStatus='" + EducationStatus + "',Is_Edited=1 where UniqueOOSGCode='" + sUniqueOOSGCode + "' and UniqueOOSGChildCode='"
                                + sUniqueOOSGChildCode + "'";

                    }

                    try {

                        dataProvider.executeSql(sql);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Same cumulative scheme as above: base plus row index.
                    countprogress = childProgressBase + i;

                    publishProgress("" + (int) ((countprogress / totalrecords) * 100));
                }


                JSONObject jobjVerification = null;
                // Base for this table's progress: wherever the child loop stopped.
                double verificationProgressBase = countprogress;
                for (int i = 0; i < Tbl_Verification.length(); i++) {

                    jobjVerification = Tbl_Verification
                            .getJSONObject(i);

                    String sUniqueVerificationCode = sqlText(jobjVerification
                            .getString("UniqueVerificationCode"));
                    String sUniqueOOSGChildCode = sqlText(jobjVerification
                            .getString("UniqueOOSGChildCode"));
                    String sUniqueOOSGCode = sqlText(jobjVerification
                            .getString("UniqueOOSGCode"));
                    String sVillageCode = sqlText(jobjVerification
                            .getString("VillageCode"));
                    String sActivityDate = sqlText(jobjVerification
                            .getString("ActivityDate"));
                    int EligiblEnroll = 0;
                    if (!(jobjVerification.getString("EligiblEnroll") == null)
                            && jobjVerification.getString("EligiblEnroll").length() > 0
                            && !jobjVerification.getString("EligiblEnroll").equalsIgnoreCase(
                            "null")) {

                        EligiblEnroll = jobjVerification.getInt("EligiblEnroll");
                    } else {
                        EligiblEnroll = 0;
                    }
                    int GirlTarget = 0;


                    if (!(jobjVerification.getString("GirlTarget") == null)
                            && jobjVerification.getString("GirlTarget").length() > 0
                            && !jobjVerification.getString("GirlTarget").equalsIgnoreCase(
                            "null")) {

                        GirlTarget = jobjVerification.getInt("GirlTarget");
                    } else {
                        GirlTarget = 0;
                    }


                    int TargetReason = 0;
                    if (!(jobjVerification.getString("TargetReason") == null)
                            && jobjVerification.getString("TargetReason").length() > 0
                            && !jobjVerification.getString("TargetReason").equalsIgnoreCase(
                            "null")) {

                        TargetReason = jobjVerification.getInt("TargetReason");

                    } else {
                        TargetReason = 0;
                    }
                    String sTargetReasonOther = sqlText(jobjVerification
                            .getString("TargetReasonOther"));
                    String sChildName = sqlText(jobjVerification
                            .getString("ChildName"));
                    String sFatherName = sqlText(jobjVerification
                            .getString("FatherName"));
                    String sMotherName = sqlText(jobjVerification
                            .getString("MotherName"));
                    String sSurName = sqlText(jobjVerification
                            .getString("SurName"));
                    int Gender = 0;
                    if (!(jobjVerification.getString("Gender") == null)
                            && jobjVerification.getString("Gender").length() > 0
                            && !jobjVerification.getString("Gender").equalsIgnoreCase(
                            "null")) {

                        Gender = jobjVerification.getInt("Gender");
                    } else {
                        Gender = 0;
                    }
                    int DOBAvail = 0;
                    if (!(jobjVerification.getString("DOBAvail") == null)
                            && jobjVerification.getString("DOBAvail").length() > 0
                            && !jobjVerification.getString("DOBAvail").equalsIgnoreCase(
                            "null")) {

                        DOBAvail = jobjVerification.getInt("DOBAvail");
                    } else {
                        DOBAvail = 0;
                    }

                    int Age = 0;
                    if (!(jobjVerification.getString("Age") == null)
                            && jobjVerification.getString("Age").length() > 0
                            && !jobjVerification.getString("Age").equalsIgnoreCase(
                            "null")) {

                        Age = jobjVerification.getInt("Age");
                    } else {
                        Age = 0;
                    }


                    String sDOB = sqlText(jobjVerification
                            .getString("DOB"));

                    if (!(jobjVerification.getString("Age") == null)
                            && jobjVerification.getString("Age").length() > 0
                            && !jobjVerification.getString("Age").equalsIgnoreCase(
                            "null")) {

                        Age = jobjVerification.getInt("Age");
                    }

                    int AgeProof = 0;
                    if (!(jobjVerification.getString("AgeProof") == null)
                            && jobjVerification.getString("AgeProof").length() > 0
                            && !jobjVerification.getString("AgeProof").equalsIgnoreCase(
                            "null")) {

                        AgeProof = jobjVerification.getInt("AgeProof");
                    } else {
                        AgeProof = 0;
                    }

                    String sMauhalla = sqlText(jobjVerification
                            .getString("Mauhalla"));
                    String sEGHHNo = sqlText(jobjVerification
                            .getString("EGHHNo"));
                    int SocialCategory = 0;
                    if (!(jobjVerification.getString("SocialCategory") == null)
                            && jobjVerification.getString("SocialCategory").length() > 0
                            && !jobjVerification.getString("SocialCategory").equalsIgnoreCase(
                            "null")) {

                        SocialCategory = jobjVerification.getInt("SocialCategory");
                    } else {
                        SocialCategory = 0;
                    }
                    int FamilyOccupation = 0;
                    if (!(jobjVerification.getString("FamilyOccupation") == null)
                            && jobjVerification.getString("FamilyOccupation").length() > 0
                            && !jobjVerification.getString("FamilyOccupation").equalsIgnoreCase(
                            "null")) {
                        FamilyOccupation = jobjVerification.getInt("FamilyOccupation");
                    } else {
                        FamilyOccupation = 0;
                    }
                    int EducationStatus = 0;
                    if (!(jobjVerification.getString("EducationStatus") == null)
                            && jobjVerification.getString("EducationStatus").length() > 0
                            && !jobjVerification.getString("EducationStatus").equalsIgnoreCase(
                            "null")) {
                        EducationStatus = jobjVerification.getInt("EducationStatus");
                    } else {
                        EducationStatus = 0;
                    }

                    String sSchoolName = sqlText(jobjVerification
                            .getString("SchoolName"));

                    int SchoolLevel = 0;
                    if (!(jobjVerification.getString("SchoolLevel") == null)
                            && jobjVerification.getString("SchoolLevel").length() > 0
                            && !jobjVerification.getString("SchoolLevel").equalsIgnoreCase(
                            "null")) {

                        SchoolLevel = jobjVerification.getInt("SchoolLevel");
                    } else {
                        SchoolLevel = 0;
                    }

                    int Class = 0;
                    if (!(jobjVerification.getString("Class") == null)
                            && jobjVerification.getString("Class").length() > 0
                            && !jobjVerification.getString("Class").equalsIgnoreCase(
                            "null")) {
                        Class = jobjVerification.getInt("Class");
                    } else {
                        Class = 0;
                    }

                    int DropoutReason = 0;
                    if (!(jobjVerification.getString("DropoutReason") == null)
                            && jobjVerification.getString("DropoutReason").length() > 0
                            && !jobjVerification.getString("DropoutReason").equalsIgnoreCase(
                            "null")) {
                        DropoutReason = jobjVerification.getInt("DropoutReason");
                    } else {
                        DropoutReason = 0;
                    }
                    int NeverEnrollReason = 0;
                    if (!(jobjVerification.getString("NeverEnrollReason") == null)
                            && jobjVerification.getString("NeverEnrollReason").length() > 0
                            && !jobjVerification.getString("NeverEnrollReason").equalsIgnoreCase(
                            "null")) {
                        NeverEnrollReason = jobjVerification.getInt("NeverEnrollReason");
                    } else {
                        NeverEnrollReason = 0;
                    }


                    int ShareMobile = 0;
                    if (!(jobjVerification.getString("ShareMobile") == null)
                            && jobjVerification.getString("ShareMobile").length() > 0
                            && !jobjVerification.getString("ShareMobile").equalsIgnoreCase(
                            "null")) {

                        ShareMobile = jobjVerification.getInt("ShareMobile");
                    } else {
                        ShareMobile = 0;
                    }

                    String sMobileNo = sqlText(jobjVerification
                            .getString("MobileNo"));

                    int ReasonNotShareMobNo = 0;
                    if (!(jobjVerification.getString("ReasonNotShareMobNo") == null)
                            && jobjVerification.getString("ReasonNotShareMobNo").length() > 0
                            && !jobjVerification.getString("ReasonNotShareMobNo").equalsIgnoreCase(
                            "null")) {

                        ReasonNotShareMobNo = jobjVerification.getInt("ReasonNotShareMobNo");
                    } else {
                        ReasonNotShareMobNo = 0;
                    }

                    int IneligibleReason = 0;
                    if (!(jobjVerification.getString("IneligibleReason") == null)
                            && jobjVerification.getString("IneligibleReason").length() > 0
                            && !jobjVerification.getString("IneligibleReason").equalsIgnoreCase(
                            "null")) {

                        IneligibleReason = jobjVerification.getInt("IneligibleReason");
                    } else {
                        IneligibleReason = 0;
                    }


                    String sCreateDate = sqlText(jobjVerification
                            .getString("CreateDate"));
                    String sCreateBy = sqlText(jobjVerification
                            .getString("CreateBy"));
                    String sModifyDate = sqlText(jobjVerification
                            .getString("ModifyDate"));
                    String sModifyBy = sqlText(jobjVerification
                            .getString("ModifyBy"));


                    String _SamagraID = sqlText(jobjVerification
                            .getString("SamagraID"));

                    String _D2DUID = sqlText(jobjVerification
                            .getString("D2DUID"));


                    DeleteFlag = 0;
                    if (!(jobjVerification.getString("DeleteFlag") == null)
                            && jobjVerification.getString("DeleteFlag").length() > 0
                            && !jobjVerification.getString("DeleteFlag").equalsIgnoreCase(
                            "null")) {
                        DeleteFlag = jobjVerification.getInt("DeleteFlag");
                    } else {
                        DeleteFlag = 0;
                    }

                    String sql = "";

                    // Existence is checked on UniqueVerificationCode alone; the update below also
                    // matches the child and parent codes.
                    String sMaxCntSql = "Select count(*) from tblVerification where UniqueVerificationCode='"
                            + sUniqueVerificationCode + "'";
                    if (dataProvider.getMaxRecord(sMaxCntSql) == 0) {
                        // Insert path: every field, including VillageCode, ActivityDate and the
                        // create fields, comes from the server row, with Is_Edited forced to 1.
                        sql = "Insert into tblVerification(UniqueVerificationCode,UniqueOOSGChildCode,UniqueOOSGCode,VillageCode,ActivityDate,EligiblEnroll,"
                                + "GirlTarget,TargetReason,TargetReasonOther,ChildName,FatherName,MotherName,SurName,Gender,"
                                + "DOBAvail,DOB,Age,AgeProof,Mauhalla,EGHHNo,SocialCategory,FamilyOccupation,EducationStatus,SchoolName,SchoolLevel,"
                                + "Class,DropoutReason,NeverEnrollReason,ShareMobile,MobileNo,ReasonNotShareMobNo,IneligibleReason,CreateDate,CreateBy,ModifyDate,ModifyBy,Is_Edited,DeleteFlag,SamagraID,D2DUID) values('" + sUniqueVerificationCode + "','"
                                + sUniqueOOSGChildCode + "','" + sUniqueOOSGCode + "','" + sVillageCode + "','" + sActivityDate + "'," + EligiblEnroll + "," + GirlTarget + "," + TargetReason + ",'" + sTargetReasonOther + "','"
                                + sChildName + "','" + sFatherName + "','" + sMotherName + "','" + sSurName + "'," + Gender + "," + DOBAvail + ",'" + sDOB + "'," + Age + "," + AgeProof + ",'" + sMauhalla + "','" + sEGHHNo + "',"
                                + SocialCategory + "," + FamilyOccupation + "," + EducationStatus + ",'" + sSchoolName + "'," + SchoolLevel + "," + Class + "," + DropoutReason + "," + NeverEnrollReason + "," + ShareMobile + ",'"
                                + sMobileNo + "'," + ReasonNotShareMobNo + "," + IneligibleReason + ",'" + sCreateDate + "','" + sCreateBy + "','" + sModifyDate + "','" + sModifyBy + "',1," + DeleteFlag + ",'" + _SamagraID + "','" + _D2DUID + "')";

                    } else {
                        // An existing row keeps its VillageCode, ActivityDate, CreateDate,
                        // CreateBy and its parent and child codes; only the listed fields are
                        // overwritten. If the stored parent or child code differs from the
                        // server's, no row matches and nothing changes.
                        sql = "Update tblVerification set EligiblEnroll=" + EligiblEnroll + ",GirlTarget=" + GirlTarget + ","
                                + "TargetReason=" + TargetReason + ",TargetReasonOther='" + sTargetReasonOther + "',ChildName='" + sChildName + "',FatherName='" + sFatherName + "',MotherName='" + sMotherName + "',SurName='" + sSurName + "',"
                                + "Gender=" + Gender + ",DOBAvail=" + DOBAvail + ",DOB='" + sDOB + "',Age=" + Age + ",AgeProof=" + AgeProof + ",Mauhalla='" + sMauhalla + "',EGHHNo='" + sEGHHNo + "',"
                                + "SocialCategory=" + SocialCategory + ",FamilyOccupation=" + FamilyOccupation + ",EducationStatus=" + EducationStatus + ",SchoolName='" + sSchoolName + "',SchoolLevel=" + SchoolLevel + ",Class=" + Class + ","
                                + "DropoutReason=" + DropoutReason + ",NeverEnrollReason=" + NeverEnrollReason + ",ShareMobile=" + ShareMobile + ",MobileNo='" + sMobileNo + "',ReasonNotShareMobNo=" + ReasonNotShareMobNo + ","
                                + "IneligibleReason=" + IneligibleReason + ",ModifyBy='" + sModifyBy + "',ModifyDate='" + sModifyDate + "',Is_Edited=1,DeleteFlag=" + DeleteFlag + ",SamagraID='" + _SamagraID + "',D2DUID='" + _D2DUID + "'"
                                + " where UniqueOOSGCode='" + sUniqueOOSGCode + "' and UniqueOOSGChildCode='" + sUniqueOOSGChildCode + "' and UniqueVerificationCode='" + sUniqueVerificationCode + "'";


                    }
                    // A failing statement is logged and only this verification row is lost; the
                    // loop and the progress count carry on.
                    try {

                        dataProvider.executeSql(sql);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    countprogress = verificationProgressBase + i;


                    publishProgress("" + (int) ((countprogress / totalrecords) * 100));
                }


                // Base for the CLLSG progress count: wherever the verification loop stopped.
                double cllsgProgressBase = countprogress;
                for (int i = 0; i < Tbl_CLLSG.length(); i++) {
                    jobjCLLSG = Tbl_CLLSG.getJSONObject(i);

                    String UniqueCLLSGCode = sqlText(jobjCLLSG
                            .getString("UniqueCLLSGCode"));
                    String VillageCode = sqlText(jobjCLLSG
                            .getString("VillageCode"));
                    // Only the CLLSG and tblOOSCNew loops pass dates through
                    // Validate.dayndateConverterWithTimeDownload before storing; the other tables
                    // store the server's date text as received.
                    String ActivityDate = sqlText(Validate
                            .dayndateConverterWithTimeDownload(jobjCLLSG
                                    .getString("ActivityDate")));


                    if (!(jobjCLLSG.getString("ActivityDoneBy") == null)
                            && jobjCLLSG.getString("ActivityDoneBy").length() > 0
                            && !jobjCLLSG.getString("ActivityDoneBy").equalsIgnoreCase(
                            "null")) {

                        ActivityDoneBy = jobjCLLSG.getInt("ActivityDoneBy");

                    } else {

                        ActivityDoneBy = 0;
                    }

                    if (!(jobjCLLSG.getString("ChildNo") == null)
                            && jobjCLLSG.getString("ChildNo").length() > 0
                            && !jobjCLLSG.getString("ChildNo").equalsIgnoreCase(
                            "null")) {

                        ChildNo = jobjCLLSG.getInt("ChildNo");

                    } else {

                        ChildNo = 0;
                    }


                    if (!(jobjCLLSG.getString("DeleteFlag") == null)
                            && jobjCLLSG.getString("DeleteFlag").length() > 0
                            && !jobjCLLSG.getString("DeleteFlag").equalsIgnoreCase(
                            "null")) {
                        DeleteFlag = jobjCLLSG.getInt("DeleteFlag");
                    } else {
                        DeleteFlag = 0;
                    }

                    String FCName = sqlText(jobjCLLSG
                            .getString("FCName"));
                    String TBCode = sqlText(jobjCLLSG
                            .getString("TBCode"));
                    String EntryDate = sqlText(Validate
                            .dayndateConverterWithTimeDownload(jobjCLLSG
                                    .getString("EntryDate")));
                    String Game = sqlText(jobjCLLSG
                            .getString("Game"));
                    String ModifyDate = sqlText(Validate
                            .dayndateConverterWithTimeDownload(jobjCLLSG
                                    .getString("ModifyDate")));
                    String CreateBy = sqlText(jobjCLLSG
                            .getString("CreateBy"));

                    // A row whose stored ModifyDate equals Validate.getdate() is left alone
                    // entirely, neither inserted nor updated; progress still advances for it.
                    String Sql2 = "Select count(*) from tblCLLSG where UniqueCLLSGCode='" + UniqueCLLSGCode + "' and ModifyDate='" + Validate.getdate() + "'";
                    if (dataProvider.getMaxRecord(Sql2) == 0) {
                        // Second lookup on the key alone decides between insert and update.
                        String sMaxCntSQL = "Select count(*) from tblCLLSG where UniqueCLLSGCode='" + UniqueCLLSGCode + "'";
                        String sql = "";
                        if (dataProvider.getMaxRecord(sMaxCntSQL) == 0) {


                            sql = "Insert into tblCLLSG(UniqueCLLSGCode,VillageCode,ActivityDate,ActivityDoneBy,FCName,TBCode,EntryDate,"
                                    + "ChildNo,Game,CreateBy,Is_Edited,DeleteFlag,ModifyDate) values('" + UniqueCLLSGCode + "','" + VillageCode + "','"
                                    + ActivityDate + "'," + ActivityDoneBy + ",'" + FCName + "','" + TBCode + "','" + EntryDate + "',"
                                    + ChildNo + ",'" + Game + "','" + CreateBy + "',1," + DeleteFlag + ",'" + ModifyDate + "')";


                        } else {

                            // The update leaves VillageCode, ActivityDate, CreateBy and DeleteFlag
                            // as they are locally; DeleteFlag is written only when the row is
                            // first inserted.
                            sql = "Update tblCLLSG set ActivityDoneBy=" + ActivityDoneBy + ",FCName='" + FCName + "',"
                                    + "TBCode='" + TBCode + "',EntryDate='" + EntryDate + "',ChildNo=" + ChildNo + ",Game='" + Game + "',ModifyDate='" + ModifyDate + "',Is_Edited=1 where UniqueCLLSGCode='" + UniqueCLLSGCode + "'";


                        }
                        try {

                            dataProvider.executeSql(sql);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    // Progress moves on for every row, including rows skipped by the date check
                    // above.
                    countprogress = cllsgProgressBase + i;
                    publishProgress("" + (int) ((countprogress / totalrecords) * 100));
                }


                JSONObject jobjtblDTDMobileActivityVerification = null;
                // Base for this table's progress: wherever the CLLSG loop stopped.
                double dtdProgressBase = countprogress;
                for (int i = 0; i < tblDTDMobileActivityVerification.length(); i++) {
                    jobjtblDTDMobileActivityVerification = tblDTDMobileActivityVerification.getJSONObject(i);
                    String _FCName = sqlText(jobjtblDTDMobileActivityVerification.getString("FCName"));
                    String _TBCode = sqlText(jobjtblDTDMobileActivityVerification.getString("TBCode"));
                    String _ImpTBCode = sqlText(jobjtblDTDMobileActivityVerification.getString("ImpTBCode"));
                    String _VisitTBCode = sqlText(jobjtblDTDMobileActivityVerification.getString("VisitTBCode"));
                    String _JointVisitNew = sqlText(jobjtblDTDMobileActivityVerification.getString("JointVisitNew"));

                    int _EnrollSession = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("EnrollSession") == null)
                            && jobjtblDTDMobileActivityVerification.getString("EnrollSession").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("EnrollSession").equalsIgnoreCase("null")) {

                        _EnrollSession = jobjtblDTDMobileActivityVerification.getInt("EnrollSession");
                    } else {
                        _EnrollSession = 0;
                    }

                    int _DocAvail = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("DocAvail") == null)
                            && jobjtblDTDMobileActivityVerification.getString("DocAvail").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("DocAvail").equalsIgnoreCase("null")) {

                        _DocAvail = jobjtblDTDMobileActivityVerification.getInt("DocAvail");
                    } else {
                        _DocAvail = 0;
                    }

                    String _DocPending = sqlText(jobjtblDTDMobileActivityVerification.getString("DocPending"));

                    String _AlternateMobileNumber = sqlText(jobjtblDTDMobileActivityVerification.getString("AlternateMobileNumber"));

                    String _AlternatemobileOwneName = sqlText(jobjtblDTDMobileActivityVerification.getString("AlternatemobileOwneName"));

                    String _RelationChild = sqlText(jobjtblDTDMobileActivityVerification.getString("RelationChild"));

                    int _ReadyCBL = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("ReadyCBL") == null)
                            && jobjtblDTDMobileActivityVerification.getString("ReadyCBL").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("ReadyCBL").equalsIgnoreCase("null")) {

                        _ReadyCBL = jobjtblDTDMobileActivityVerification.getInt("ReadyCBL");
                    } else {
                        _ReadyCBL = 0;
                    }


                    int _Implementer = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("Implementer") == null)
                            && jobjtblDTDMobileActivityVerification.getString("Implementer").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("Implementer").equalsIgnoreCase("null")) {

                        _Implementer = jobjtblDTDMobileActivityVerification.getInt("Implementer");
                    } else {
                        _Implementer = 0;
                    }

                    int _JointVisit = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("JointVisit") == null)
                            && jobjtblDTDMobileActivityVerification.getString("JointVisit").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("JointVisit").equalsIgnoreCase("null")) {

                        _JointVisit = jobjtblDTDMobileActivityVerification.getInt("JointVisit");
                    } else {
                        _JointVisit = 0;
                    }

                    int _EnrollCategory = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("EnrollCategory") == null)
                            && jobjtblDTDMobileActivityVerification.getString("EnrollCategory").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("EnrollCategory").equalsIgnoreCase("null")) {

                        _EnrollCategory = jobjtblDTDMobileActivityVerification.getInt("EnrollCategory");
                    } else {
                        _EnrollCategory = 0;
                    }

                    String _Awareness = sqlText(jobjtblDTDMobileActivityVerification.getString("Awareness"));
                    String _MobileConfirm = sqlText(jobjtblDTDMobileActivityVerification.getString("MobileConfirm"));

                    int _Relation = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("Relation") == null)
                            && jobjtblDTDMobileActivityVerification.getString("Relation").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("Relation").equalsIgnoreCase("null")) {

                        _Relation = jobjtblDTDMobileActivityVerification.getInt("Relation");
                    } else {
                        _Relation = 0;
                    }

                    int _MobileReason = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("MobileReason") == null)
                            && jobjtblDTDMobileActivityVerification.getString("MobileReason").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("MobileReason").equalsIgnoreCase("null")) {

                        _MobileReason = jobjtblDTDMobileActivityVerification.getInt("MobileReason");
                    } else {
                        _MobileReason = 0;
                    }

                    int _Availability = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("Availability") == null)
                            && jobjtblDTDMobileActivityVerification.getString("Availability").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("Availability").equalsIgnoreCase("null")) {

                        _Availability = jobjtblDTDMobileActivityVerification.getInt("Availability");
                    } else {
                        _Availability = 0;
                    }

                    int _IsMobile = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("IsMobile") == null)
                            && jobjtblDTDMobileActivityVerification.getString("IsMobile").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("IsMobile").equalsIgnoreCase("null")) {

                        _IsMobile = jobjtblDTDMobileActivityVerification.getInt("IsMobile");
                    } else {
                        _IsMobile = 0;
                    }

                    String _Mobile = sqlText(jobjtblDTDMobileActivityVerification.getString("Mobile"));
                    String _FollowUpReason = sqlText(jobjtblDTDMobileActivityVerification.getString("FollowUpReason"));
                    String _UniqueCode = sqlText(jobjtblDTDMobileActivityVerification.getString("UniqueCode"));

                    int _ActivityStatus = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("ActivityStatus") == null)
                            && jobjtblDTDMobileActivityVerification.getString("ActivityStatus").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("ActivityStatus").equalsIgnoreCase("null")) {

                        _ActivityStatus = jobjtblDTDMobileActivityVerification.getInt("ActivityStatus");
                    } else {
                        _ActivityStatus = 0;
                    }

                    int _TBorFC = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("TBorFC") == null)
                            && jobjtblDTDMobileActivityVerification.getString("TBorFC").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("TBorFC").equalsIgnoreCase("null")) {

                        _TBorFC = jobjtblDTDMobileActivityVerification.getInt("TBorFC");
                    } else {
                        _TBorFC = 0;
                    }

                    int _FollowUPCount = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("FollowUPCount") == null)
                            && jobjtblDTDMobileActivityVerification.getString("FollowUPCount").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("FollowUPCount").equalsIgnoreCase("null")) {

                        _FollowUPCount = jobjtblDTDMobileActivityVerification.getInt("FollowUPCount");
                    } else {
                        _FollowUPCount = 0;
                    }

                    String _ActivityDate = sqlText(jobjtblDTDMobileActivityVerification.getString("ActivityDate"));
                    String _GovtID = sqlText(jobjtblDTDMobileActivityVerification.getString("GovtID"));
                    // The JSON key is spelled SamgraID, while the local column written below is
                    // SamagraID; both spellings must stay as they are for the value to arrive.
                    String _SamagraID = sqlText(jobjtblDTDMobileActivityVerification.getString("SamgraID"));
                    String _SchoolCode = sqlText(jobjtblDTDMobileActivityVerification.getString("SchoolCode"));
                    String _SchoolOrVillageName = sqlText(jobjtblDTDMobileActivityVerification.getString("SchoolOrVillageName"));
                    String _Latitude = sqlText(jobjtblDTDMobileActivityVerification.getString("Latitude"));
                    String _Longitude = sqlText(jobjtblDTDMobileActivityVerification.getString("Longitude"));

                    int _FollowUPID = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("FollowUPID") == null)
                            && jobjtblDTDMobileActivityVerification.getString("FollowUPID").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("FollowUPID").equalsIgnoreCase("null")) {

                        _FollowUPID = jobjtblDTDMobileActivityVerification.getInt("FollowUPID");
                    } else {
                        _FollowUPID = 0;
                    }

                    int _IneligibleID = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("IneligibleID") == null)
                            && jobjtblDTDMobileActivityVerification.getString("IneligibleID").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("IneligibleID").equalsIgnoreCase("null")) {

                        _IneligibleID = jobjtblDTDMobileActivityVerification.getInt("IneligibleID");
                    } else {
                        _IneligibleID = 0;
                    }

                    String _Months = sqlText(jobjtblDTDMobileActivityVerification.getString("Months"));
                    String _DOB = sqlText(jobjtblDTDMobileActivityVerification.getString("DOB"));


                    int _DOBproof = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("DOBproof") == null)
                            && jobjtblDTDMobileActivityVerification.getString("DOBproof").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("DOBproof").equalsIgnoreCase("null")) {

                        _DOBproof = jobjtblDTDMobileActivityVerification.getInt("DOBproof");
                    } else {
                        _DOBproof = 0;
                    }

                    int _DOBAvailable = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("DOBAvailable") == null)
                            && jobjtblDTDMobileActivityVerification.getString("DOBAvailable").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("DOBAvailable").equalsIgnoreCase("null")) {

                        _DOBAvailable = jobjtblDTDMobileActivityVerification.getInt("DOBAvailable");
                    } else {
                        _DOBAvailable = 0;
                    }


                    String _Other = sqlText(jobjtblDTDMobileActivityVerification.getString("Other"));


                    int _FromPanding6 = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("FromPanding6") == null)
                            && jobjtblDTDMobileActivityVerification.getString("FromPanding6").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("FromPanding6").equalsIgnoreCase("null")) {

                        _FromPanding6 = jobjtblDTDMobileActivityVerification.getInt("FromPanding6");
                    } else {
                        _FromPanding6 = 0;
                    }

                    int _EnrollmentCategory = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("EnrollmentCategory") == null)
                            && jobjtblDTDMobileActivityVerification.getString("EnrollmentCategory").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("EnrollmentCategory").equalsIgnoreCase("null")) {

                        _EnrollmentCategory = jobjtblDTDMobileActivityVerification.getInt("EnrollmentCategory");
                    } else {
                        _EnrollmentCategory = 0;
                    }

                    String _ScholarNo = sqlText(jobjtblDTDMobileActivityVerification.getString("ScholarNo"));

                    String _ClassofEnrollment = sqlText(jobjtblDTDMobileActivityVerification.getString("ClassofEnrollment"));

                    String _DateofEnrollment = sqlText(jobjtblDTDMobileActivityVerification.getString("DateofEnrollment"));

                    String _CreateBy = sqlText(jobjtblDTDMobileActivityVerification.getString("CreateBy"));
                    String _CreateDate = sqlText(jobjtblDTDMobileActivityVerification.getString("CreateDate"));
                    String _ModifyBy = sqlText(jobjtblDTDMobileActivityVerification.getString("ModifyBy"));
                    String _ModifyDate = sqlText(jobjtblDTDMobileActivityVerification.getString("ModifyDate"));
                    String _DeleteBy = sqlText(jobjtblDTDMobileActivityVerification.getString("DeleteBy"));
                    String _DeleteDate = sqlText(jobjtblDTDMobileActivityVerification.getString("DeleteDate"));
                    // In this table DeleteFlag is read as text and written quoted, unlike the int
                    // handling in the other loops.
                    String _DeleteFlag = sqlText(jobjtblDTDMobileActivityVerification.getString("DeleteFlag"));
                    String _Fyear = sqlText(jobjtblDTDMobileActivityVerification.getString("Fyear"));

                    // Is_Edited is taken from the server row here instead of being forced to 1 as
                    // in the other tables.
                    int _Is_Edited = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("Is_Edited") == null)
                            && jobjtblDTDMobileActivityVerification.getString("Is_Edited").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("Is_Edited").equalsIgnoreCase("null")) {

                        _Is_Edited = jobjtblDTDMobileActivityVerification.getInt("Is_Edited");
                    } else {
                        _Is_Edited = 0;
                    }

                    int _VillageOptionID = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("VillageOptionID") == null)
                            && jobjtblDTDMobileActivityVerification.getString("VillageOptionID").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("VillageOptionID").equalsIgnoreCase("null")) {

                        _VillageOptionID = jobjtblDTDMobileActivityVerification.getInt("VillageOptionID");
                    } else {
                        _VillageOptionID = 0;
                    }

                    String _otherSchoolName = sqlText(jobjtblDTDMobileActivityVerification.getString("otherSchoolName"));
                    String _GUIDDTDMobileActivity = sqlText(jobjtblDTDMobileActivityVerification.getString("GUIDDTDMobileActivity"));


                    int _IsActive = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("IsActive") == null)
                            && jobjtblDTDMobileActivityVerification.getString("IsActive").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("IsActive").equalsIgnoreCase("null")) {

                        _IsActive = jobjtblDTDMobileActivityVerification.getInt("IsActive");
                    } else {
                        _IsActive = 0;
                    }


                    int _Migrationplace = 0;
                    if (!(jobjtblDTDMobileActivityVerification.getString("Migrationplace") == null)
                            && jobjtblDTDMobileActivityVerification.getString("Migrationplace").length() > 0
                            && !jobjtblDTDMobileActivityVerification.getString("Migrationplace").equalsIgnoreCase("null")) {

                        _Migrationplace = jobjtblDTDMobileActivityVerification.getInt("Migrationplace");
                    } else {
                        _Migrationplace = 0;
                    }

                    String _Enrollmentother = sqlText(jobjtblDTDMobileActivityVerification.getString("Enrollmentother"));
                    String _Classother = sqlText(jobjtblDTDMobileActivityVerification.getString("Classother"));
                    String _GUIDOtherMobileActivity = sqlText(jobjtblDTDMobileActivityVerification.getString("GUIDOtherMobileActivity"));



                    // Insert-only: a row whose GUIDDTDMobileActivity already exists locally is
                    // never updated from the server.
                    String Sql46 = "Select count(*) from tblDTDMobileActivityVerification where GUIDDTDMobileActivity='" + _GUIDDTDMobileActivity + "'";
                    if (dataProvider.getMaxRecord(Sql46) == 0) {

                        String sql46 = "Insert into tblDTDMobileActivityVerification(UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,GovtID" +
                                ",SamagraID,SchoolCode,SchoolOrVillageName,FollowUPID,IneligibleID,Months,DOB" +
                                ",DOBproof,DOBAvailable,Other,FromPanding6,EnrollmentCategory,ScholarNo" +
                                ",ClassofEnrollment,DateofEnrollment,CreateBy,CreateDate,ModifyBy,ModifyDate" +
                                ",DeleteBy,DeleteDate,DeleteFlag,Fyear,Is_Edited,VillageOptionID,otherSchoolName" +
                                ",GUIDDTDMobileActivity,IsActive,Migrationplace,Enrollmentother,Classother,GUIDOtherMobileActivity,Latitude" +
                                ",Longitude,Availability,IsMobile,Mobile,FollowUpReason,MobileReason" +
                                ",Relation,Implementer,JointVisit,EnrollCategory,Awareness,MobileConfirm" +
                                ",AlternateMobileNumber,AlternatemobileOwneName,RelationChild,ReadyCBL,FCName,TBCode" +
                                ",EnrollSession,DocAvail,DocPending,ImpTBCode,VisitTBCode,JointVisitNew)" +
                                " values('" + _UniqueCode + "'," + _ActivityStatus + "," + _TBorFC + ""
                                + "," + _FollowUPCount + ",'" + _ActivityDate + "','" + _GovtID + "','" + _SamagraID + "'"
                                + ",'" + _SchoolCode + "','" + _SchoolOrVillageName + "'," + _FollowUPID + ""
                                + "," + _IneligibleID + ",'" + _Months + "','" + _DOB + "'," + _DOBproof + "," + _DOBAvailable + ""
                                + ",'" + _Other + "'," + _FromPanding6 + "," + _EnrollmentCategory + ",'" + _ScholarNo + "'"
                                + ",'" + _ClassofEnrollment + "'"
                                + ",'" + _DateofEnrollment + "','" + _CreateBy + "','" + _CreateDate + "','" + _ModifyBy + "','" + _ModifyDate + "'"
                                + ",'" + _DeleteBy + "','" + _DeleteDate + "','" + _DeleteFlag + "','" + _Fyear + "'," + _Is_Edited + ""
                                + "," + _VillageOptionID + ",'" + _otherSchoolName + "','" + _GUIDDTDMobileActivity + "'"
                                + "," + _IsActive + "," + _Migrationplace + ",'" + _Enrollmentother + "','" + _Classother + "'"
                                + ",'" + _GUIDOtherMobileActivity + "','" + _Latitude + "','" + _Longitude + "'"
                                + "," + _Availability + "," + _IsMobile + ",'" + _Mobile + "','" + _FollowUpReason + "'"
                                + "," + _MobileReason + "," + _Relation + "," + _Implementer + "" + "," + _JointVisit + ","
                                + _EnrollCategory + ",'" + _Awareness + "','" + _MobileConfirm + "'"
                                + ",'" + _AlternateMobileNumber + "','" + _AlternatemobileOwneName + "','" + _RelationChild + "'"
                                + "," + _ReadyCBL + ",'" + _FCName + "','" + _TBCode + "'"
                                + "," + _EnrollSession + "," + _DocAvail + ",'" + _DocPending + "','" + _ImpTBCode + "','" + _VisitTBCode + "','" + _JointVisitNew + "')";
                        // A failing insert is logged and skipped; the existence check above is not
                        // inside this try.
                        try {

                            dataProvider.executeSql(sql46);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    countprogress = dtdProgressBase + i;
                    publishProgress("" + (int) ((countprogress / totalrecords) * 100));
                }


                JSONObject jobjtblOOSCNew = null;
                // Base for the last table's progress: wherever the DTD loop stopped.
                double ooscProgressBase = countprogress;
                for (int i = 0; i < tblOOSCNew.length(); i++) {
                    jobjtblOOSCNew = tblOOSCNew.getJSONObject(i);
                    // String fields pass through Validate.returnStringValue first and sqlText
                    // last, so whatever the helper returns is what gets quote-escaped.
                    String _UniqueCode = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("UniqueCode")));
                    String _UniqueChildCode = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("UniqueChildCode")));
                    String _VillageCode = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("VillageCode")));
                    // Numeric fields in this table have no empty or JSON-null guard. A missing,
                    // empty or null value makes getInt throw, which ends the whole download
                    // through the outer catch rather than skipping the row.
                    int _ContactByID = jobjtblOOSCNew.getInt("ContactByID");
                    String _JointVisit = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("JointVisit")));
                    int _ContactType = jobjtblOOSCNew.getInt("ContactType");
                    String _SchoolCode = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("SchoolCode")));
                    String _OtherSchool = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("OtherSchool")));
                    String _OtherSchoolDise = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("OtherSchoolDise")));
                    int _ChildEnrolledVarify = jobjtblOOSCNew.getInt("ChildEnrolledVarify");
                    int _IsChildEnrolled = jobjtblOOSCNew.getInt("IsChildEnrolled");
                    int _ClassId = jobjtblOOSCNew.getInt("ClassId");
                    int _EnrollmentSession = jobjtblOOSCNew.getInt("EnrollmentSession");
                    int _EnrollmentNotVarifiedReason = jobjtblOOSCNew.getInt("EnrollmentNotVarifiedReason");
                    int _ContactPlace = jobjtblOOSCNew.getInt("ContactPlace");
                    int _RelationChild = jobjtblOOSCNew.getInt("RelationChild");
                    String _AwarenessContact = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("AwarenessContact")));
                    int _ConsentMobileNo = jobjtblOOSCNew.getInt("ConsentMobileNo");
                    // MobileNo is the one text field here that does not go through
                    // Validate.returnStringValue.
                    String _MobileNo = sqlText(jobjtblOOSCNew.getString("MobileNo"));
                    int _ReasonNotSharing = jobjtblOOSCNew.getInt("ReasonNotSharing");
                    int _ContactStatus = jobjtblOOSCNew.getInt("ContactStatus");
                    int _ContactStatusFailedReason = jobjtblOOSCNew.getInt("ContactStatusFailedReason");
                    int _ChildDisabledId = jobjtblOOSCNew.getInt("ChildDisabledId");
                    int _DisabilityType = jobjtblOOSCNew.getInt("DisabilityType");
                    int _ChildtoSchool = jobjtblOOSCNew.getInt("ChildtoSchool");
                    int _EnrolledSameVillage = jobjtblOOSCNew.getInt("EnrolledSameVillage");
                    String _OtherVillageName = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("OtherVillageName")));
                    int _ParentReadySchool = jobjtblOOSCNew.getInt("ParentReadySchool");
                    int _NotSendingReason = jobjtblOOSCNew.getInt("NotSendingReason");
                    int _MigrationPlace = jobjtblOOSCNew.getInt("MigrationPlace");
                    int _MigrationTime = jobjtblOOSCNew.getInt("MigrationTime");
                    // DateOfBirth, CreateDate, ModifyDate and ActivityDate are converted with the
                    // same download date helper used for CLLSG.
                    String _DateOfBirth = sqlText(Validate.dayndateConverterWithTimeDownload(jobjtblOOSCNew.getString("DateOfBirth")));
                    int _ChildReadySchool = jobjtblOOSCNew.getInt("ChildReadySchool");
                    int _NotGoingReason = jobjtblOOSCNew.getInt("NotGoingReason");
                    int _IsChildSSMID = jobjtblOOSCNew.getInt("IsChildSSMID");
                    String _ChildSamagraId = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("ChildSamagraId")));
                    int _EnrollNextWeek = jobjtblOOSCNew.getInt("EnrollNextWeek");
                    int _ChildAadharAvailable = jobjtblOOSCNew.getInt("ChildAadharAvailable");
                    int _ChildBirthCardAvailable = jobjtblOOSCNew.getInt("ChildBirthCardAvailable");
                    int _FamilySSMIDAvailable = jobjtblOOSCNew.getInt("FamilySSMIDAvailable");
                    String _FamilySamagraId = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("FamilySamagraId")));
                    int _FamilyAadharAvailable = jobjtblOOSCNew.getInt("FamilyAadharAvailable");
                    int _FamilyRationCardAvailable = jobjtblOOSCNew.getInt("FamilyRationCardAvailable");
                    int _IsDocumentChecked = jobjtblOOSCNew.getInt("IsDocumentChecked");
                    int _FamilyJanadharAvailable = jobjtblOOSCNew.getInt("FamilyJanadharAvailable");
                    String _CreateDate = sqlText(Validate.dayndateConverterWithTimeDownload(jobjtblOOSCNew.getString("CreateDate")));
                    String _CreateBy = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("CreateBy")));
                    String _ModifyDate = sqlText(Validate.dayndateConverterWithTimeDownload(jobjtblOOSCNew.getString("ModifyDate")));
                    String _ModifyBy = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("ModifyBy")));
                    int _NotEnrolledReason = jobjtblOOSCNew.getInt("NotEnrolledReason");
                    int _DeleteFlag = jobjtblOOSCNew.getInt("DeleteFlag");
                    int _ChildNameOnCard = jobjtblOOSCNew.getInt("ChildNameOnCard");
                    int _ChildAadharAvailableOth = jobjtblOOSCNew.getInt("ChildAadharAvailableOth");
                    int _EnrollNextWeekOth = jobjtblOOSCNew.getInt("EnrollNextWeekOth");
                    int _NotEnrolledReasonOth = jobjtblOOSCNew.getInt("NotEnrolledReasonOth");
                    int _ChildBirthCardAvailableOth = jobjtblOOSCNew.getInt("ChildBirthCardAvailableOth");
                    int _FamilyAadharAvailableOth = jobjtblOOSCNew.getInt("FamilyAadharAvailableOth");
                    int _FamilyRationCardAvailableOth = jobjtblOOSCNew.getInt("FamilyRationCardAvailableOth");
                    int _ChildNameOnCardOth = jobjtblOOSCNew.getInt("ChildNameOnCardOth");
                    String _OtherSchool1 = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("OtherSchool1")));
                    String _OtherPlace = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("OtherPlace")));
                    String _ActivityDate = sqlText(Validate.dayndateConverterWithTimeDownload(jobjtblOOSCNew.getString("ActivityDate")));
                    int _ChildtoSchoolGrid = jobjtblOOSCNew.getInt("ChildtoSchoolGrid");
                    int _IsShardaSheetShared = jobjtblOOSCNew.getInt("IsShardaSheetShared");
                    String _TbNameContact = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("TbNameContact")));
                    String _TbNameVisit = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("TbNameVisit")));
                    String _Latitude = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("Latitude")));
                    String _Longitude = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("Longitude")));
                    String _UniqueVerificationCode = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("UniqueVerificationCode")));
                    String _SamajikYojna = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("SamajikYojna")));
                    String _SikshaYojna = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("SikshaYojna")));
                    String _SchoolCodeNew = sqlText(Validate.returnStringValue(jobjtblOOSCNew.getString("SchoolCodeNew")));

                    String sql = "";

                    // Upsert keyed on UniqueCode alone, which is also the only WHERE condition in
                    // the update.
                    String sMaxCntSql = "Select count(*) from tblOOSCNew where UniqueCode='" + _UniqueCode + "'";
                    if (dataProvider.getMaxRecord(sMaxCntSql) == 0) {
                        // RelationChild, MigrationPlace and MigrationTime are read as ints but
                        // written inside quotes; the rest of the ints are written bare.
                        sql = "INSERT INTO tblOOSCNew(UniqueCode, UniqueChildCode, VillageCode, ContactByID, JointVisit, ContactType, SchoolCode, OtherSchool, OtherSchoolDise, ChildEnrolledVarify, IsChildEnrolled, ClassId, EnrollmentSession, EnrollmentNotVarifiedReason, ContactPlace, RelationChild, AwarenessContact, ConsentMobileNo, MobileNo, ReasonNotSharing, ContactStatus, ContactStatusFailedReason, ChildDisabledId, DisabilityType, ChildtoSchool, EnrolledSameVillage, OtherVillageName, ParentReadySchool, NotSendingReason, MigrationPlace, MigrationTime, DateOfBirth, ChildReadySchool, NotGoingReason, IsChildSSMID, ChildSamagraId, EnrollNextWeek, NotEnrolledReason, ChildAadharAvailable, ChildBirthCardAvailable, FamilySSMIDAvailable, FamilySamagraId, FamilyAadharAvailable, FamilyRationCardAvailable, ChildNameOnCard, IsDocumentChecked, FamilyJanadharAvailable, CreateDate, CreateBy, ModifyDate, ModifyBy, Is_Edited, DeleteFlag, ChildAadharAvailableOth, EnrollNextWeekOth, NotEnrolledReasonOth, ChildBirthCardAvailableOth, FamilyAadharAvailableOth, FamilyRationCardAvailableOth, ChildNameOnCardOth, OtherSchool1, OtherPlace, ActivityDate, ChildtoSchoolGrid, TbNameContact, TbNameVisit, Latitude, Longitude,UniqueVerificationCode,IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew) VALUES('"
                                + _UniqueCode + "', '" + _UniqueChildCode + "', '" + _VillageCode + "', " + _ContactByID + ", '" + _JointVisit
                                + "', " + _ContactType + ", '" + _SchoolCode + "', '" + _OtherSchool + "', '" + _OtherSchoolDise
                                + "', " + _ChildEnrolledVarify + ", " + _IsChildEnrolled + ", " + _ClassId + ", " + _EnrollmentSession + ", "
                                + _EnrollmentNotVarifiedReason + ", " + _ContactPlace + ", '" + _RelationChild + "', '" + _AwarenessContact + "', " + _ConsentMobileNo
                                + ", '" + _MobileNo + "', " + _ReasonNotSharing + ", " + _ContactStatus + ", " + _ContactStatusFailedReason
                                + ", " + _ChildDisabledId + ", " + _DisabilityType + ", " + _ChildtoSchool + ", " + _EnrolledSameVillage + ", '"
                                + _OtherVillageName + "', " + _ParentReadySchool + ", " + _NotSendingReason + ", '" + _MigrationPlace + "', '" + _MigrationTime
                                + "', '" + _DateOfBirth + "', " + _ChildReadySchool + ", " + _NotGoingReason + ", " + _IsChildSSMID
                                + ", '" + _ChildSamagraId + "', " + _EnrollNextWeek + ", " + _NotEnrolledReason + ", " + _ChildAadharAvailable + ", "
                                + _ChildBirthCardAvailable + ", " + _FamilySSMIDAvailable + ", '" + _FamilySamagraId + "', " + _FamilyAadharAvailable + ", " + _FamilyRationCardAvailable
                                + ", " + _ChildNameOnCard + ", " + _IsDocumentChecked + ", " + _FamilyJanadharAvailable + ", '" + _CreateDate
                                + "', '" + _CreateBy + "', '" + _ModifyDate + "', '" + _ModifyBy + "', 1, "
                                + _DeleteFlag + ", " + _ChildAadharAvailableOth + ", " + _EnrollNextWeekOth + ", " + _NotEnrolledReasonOth + ", " + _ChildBirthCardAvailableOth
                                + ", " + _FamilyAadharAvailableOth + ", " + _FamilyRationCardAvailableOth + ", " + _ChildNameOnCardOth + ", '" + _OtherSchool1 + "','"
                                + _OtherPlace + "', '" + _ActivityDate + "', " + _ChildtoSchoolGrid + ", '" + _TbNameContact + "', '"
                                + _TbNameVisit + "', '" + _Latitude + "', '" + _Longitude + "','" + _UniqueVerificationCode + "',"
                                + _IsShardaSheetShared + ",'" + _SamajikYojna + "','" + _SikshaYojna + "','" + _SchoolCodeNew + "')";
                    } else {
                        // The update overwrites every listed column, including CreateDate and
                        // CreateBy, but never touches VillageCode, which keeps the value it had
                        // when the row was first inserted.
                        sql = "UPDATE tblOOSCNew SET UniqueChildCode = '" + _UniqueChildCode
                                + "',  ContactByID = " + _ContactByID + ", JointVisit = '" + _JointVisit
                                + "', ContactType = " + _ContactType + ", SchoolCode = '" + _SchoolCode
                                + "', OtherSchool = '" + _OtherSchool + "', OtherSchoolDise = '" + _OtherSchoolDise
                                + "', ChildEnrolledVarify = " + _ChildEnrolledVarify + ", IsChildEnrolled = "
                                + _IsChildEnrolled + ", ClassId = " + _ClassId + ", EnrollmentSession = " + _EnrollmentSession
                                + ", EnrollmentNotVarifiedReason = " + _EnrollmentNotVarifiedReason + ", ContactPlace = "
                                + _ContactPlace + ", RelationChild = '" + _RelationChild + "', AwarenessContact = '"
                                + _AwarenessContact + "', ConsentMobileNo = " + _ConsentMobileNo + ", MobileNo = '"
                                + _MobileNo + "', ReasonNotSharing = " + _ReasonNotSharing
                                + ", ContactStatus = " + _ContactStatus + ", ContactStatusFailedReason = "
                                + _ContactStatusFailedReason + ", ChildDisabledId = " + _ChildDisabledId + ", DisabilityType = "
                                + _DisabilityType + ", ChildtoSchool = " + _ChildtoSchool + ", EnrolledSameVillage = "
                                + _EnrolledSameVillage + ", OtherVillageName = '" + _OtherVillageName
                                + "', ParentReadySchool = " + _ParentReadySchool + ", NotSendingReason = "
                                + _NotSendingReason + ", MigrationPlace = '" + _MigrationPlace + "', MigrationTime = '"
                                + _MigrationTime + "', DateOfBirth = '" + _DateOfBirth + "', ChildReadySchool = "
                                + _ChildReadySchool + ", NotGoingReason = " + _NotGoingReason + ", IsChildSSMID = " + _IsChildSSMID
                                + ", ChildSamagraId = '" + _ChildSamagraId + "', EnrollNextWeek = " + _EnrollNextWeek
                                + ", NotEnrolledReason = " + _NotEnrolledReason + ", ChildAadharAvailable = "
                                + _ChildAadharAvailable + ", ChildBirthCardAvailable = " + _ChildBirthCardAvailable
                                + ", FamilySSMIDAvailable = " + _FamilySSMIDAvailable + ", FamilySamagraId = '"
                                + _FamilySamagraId + "', FamilyAadharAvailable = " + _FamilyAadharAvailable
                                + ", FamilyRationCardAvailable = " + _FamilyRationCardAvailable
                                + ", ChildNameOnCard = " + _ChildNameOnCard + ", IsDocumentChecked = " + _IsDocumentChecked
                                + ", FamilyJanadharAvailable = " + _FamilyJanadharAvailable + ", CreateDate = '"
                                + _CreateDate + "', CreateBy = '" + _CreateBy + "', ModifyDate = '" + _ModifyDate
                                + "', ModifyBy = '" + _ModifyBy + "', Is_Edited = 1, DeleteFlag = "
                                + _DeleteFlag + ", ChildAadharAvailableOth = " + _ChildAadharAvailableOth
                                + ", EnrollNextWeekOth = " + _EnrollNextWeekOth + ", NotEnrolledReasonOth = "
                                + _NotEnrolledReasonOth + ", ChildBirthCardAvailableOth = " + _ChildBirthCardAvailableOth
                                + ", FamilyAadharAvailableOth = " + _FamilyAadharAvailableOth
                                + ", FamilyRationCardAvailableOth = " + _FamilyRationCardAvailableOth
                                + ", ChildNameOnCardOth = " + _ChildNameOnCardOth + ", OtherSchool1 = '" + _OtherSchool1
                                + "', OtherPlace = '" + _OtherPlace + "', ActivityDate = '" + _ActivityDate
                                + "', ChildtoSchoolGrid = " + _ChildtoSchoolGrid + ", TbNameContact = '" + _TbNameContact
                                + "', TbNameVisit = '" + _TbNameVisit + "', Latitude = '" + _Latitude
                                + "', Longitude = '" + _Longitude + "',UniqueVerificationCode='" + _UniqueVerificationCode
                                + "',IsShardaSheetShared=" + _IsShardaSheetShared + ",SamajikYojna='" + _SamajikYojna
                                + "',SikshaYojna='" + _SikshaYojna + "',SchoolCodeNew='" + _SchoolCodeNew
                                + "' WHERE UniqueCode = '" + _UniqueCode + "'";
                    }


                    // A failing statement is logged and that row is skipped; the remaining rows
                    // still run.
                    try {

                        dataProvider.executeSql(sql);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Last table in the chain; the final value reported is the base plus the last
                    // index, not totalrecords itself.
                    countprogress = ooscProgressBase + i;
                    publishProgress("" + (int) ((countprogress / totalrecords) * 100));

                }


                // Reached only when no exception escapes any of the six loops; rows whose SQL
                // failed inside their own try do not prevent this.
                iDataDownloadOOSG = 1;

            } catch (Exception e) {
                // Any parse, network, cast or unguarded getInt error lands here; rows already
                // written by earlier loops stay written.
                iDataDownloadOOSG = 0;
                e.printStackTrace();
            }
            // The result is always null; the outcome is carried only by iDataDownloadOOSG.
            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");

            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            pDialog.dismiss();
            // A value of 1 shows the success message and resets the flag to 0, so a later run that
            // leaves it untouched shows the failure message. The initial 2 shows the no-data
            // message.
            if(iDataDownloadOOSG==1)
            {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDataDownloadOOSG=0;
            }
            else {
                if(iDataDownloadOOSG==2)
                {
                    CustomDialog(getResources().getString(R.string.nodataavail));
                }
                else
                {
                    CustomDialog(getResources().getString(R.string.datadownloadfailserver));
                }

            }
        }
    }

    /**
     * Doubles every single quote so a value can sit inside a '...' SQL literal, e.g. O'Neil
     * becomes O''Neil. A null input is returned as null, and Java string concatenation then writes
     * the four letters null between the quotes. Apply it last, after any other conversion, so the
     * text that reaches the statement is the escaped one.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    class DownloadEnrolment extends AsyncTask<String, String, String> {


        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is used right after this call, so it must already exist once showDialog
            // returns.
            showDialog(progress_bar_type);
            super.onPreExecute();
            // Reset so that a second run starts its progress from 0 instead of where the last one
            // ended.
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                SoapObject Request = new SoapObject("http://tempuri.org/","Get_tblEnrolment_Temp2024");
                Request.addProperty("UserName", global.getSglobalUser());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER12);
                // Marks the envelope for a .NET service so ksoap2 encodes the request accordingly.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                new GlobalString();
                String url = GlobalString.URL;


                // The timeout is 120000 ms, i.e. two minutes, for the call below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        url, 120000);

                try

                {

                    // The SOAP action must be the namespace followed by the method name used in
                    // the request above.
                    androidHttpTransport.call("http://tempuri.org/Get_tblEnrolment_Temp2024",envelope);


                    // The result is expected to be a single primitive holding JSON text. Any other
                    // response type makes this cast throw, and the catch below turns that into
                    // iDownloadEnrolment = 0.
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);

                    String jsondata=response.toString();


                    JSONObject jObj = new JSONObject(jsondata);

                    // Both arrays are read before the delete runs, so a response lacking either
                    // key throws here and leaves the tables as they were.
                    Tbl_Enrolment = jObj.getJSONArray("tblEnrolment_Temp");
                    tblEnrolmentCV=jObj.getJSONArray("tblEnrolmentCV");

                    // Only rows neither created nor modified today are removed, so records touched
                    // today survive the refresh. tblEnrolmentCV below is cleared completely
                    // instead.
                    String delete="Delete from tblEnrolment where Createdate!='"+ Validate.getdate() +"' and ModifyDate!='"+Validate.getdate()+"'";
                    try
                    {
                        dataProvider.executeSql(delete);

                        dataProvider.executeSql("Delete from tblEnrolmentCV");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // When both arrays are empty the loops never run, so a zero total is never
                    // used as a divisor.
                    int iTotal_Count=Tbl_Enrolment.length()+tblEnrolmentCV.length();

                    for (int i = 0; i < Tbl_Enrolment.length(); i++) {
                        JSONObject c = Tbl_Enrolment.getJSONObject(i);


                        String UniqueChildCode = c.getString("UniqueChildCode");
                        String ChildCode = c.getString("ChildCode");
                        String Serial = c.getString("Serial");
                        String SamgraID = c.getString("SamgraID");
                        String ChildName = c.getString("ChildName");
                        String ChildLastName = c.getString("ChildLastName");
                        String VillageCode = c.getString("VillageCode");
                        String DOB = Validate.dayndateConverterWithTimeDownload(c.getString("DOB"));

                        int Category=0;
                        // getString returns the text null for a JSON null, so a blank or null
                        // field keeps the default 0 instead of reaching getInt. Every numeric
                        // field guarded the same way below follows this rule.
                        if(c.getString("Category")!=null && c.getString("Category").length()>0
                                && !c.getString("Category").equalsIgnoreCase("null")){
                            Category = c.getInt("Category");
                            Integer.valueOf(Category);
                        }


                        String FatherName = c.getString("FatherName");
                        String FatherLastName = c.getString("FatherLastName");
                        String EnrolmentDate = Validate.dayndateConverterWithTimeDownload(c.getString("EnrolmentDate"));
                        int Class=0;
                        if(c.getString("Class")!=null && c.getString("Class").length()>0
                                && !c.getString("Class").equalsIgnoreCase("null")){
                            Class = c.getInt("Class");
                            Integer.valueOf(Class);
                        }
                        int Gender=0;
                        if(c.getString("Gender")!=null && c.getString("Gender").length()>0
                                && !c.getString("Gender").equalsIgnoreCase("null")){
                            Gender = c.getInt("Gender");
                            Integer.valueOf(Gender);
                        }
                        int AgeAson=0;
                        if(c.getString("AgeAson")!=null && c.getString("AgeAson").length()>0
                                && !c.getString("AgeAson").equalsIgnoreCase("null")){
                            AgeAson = c.getInt("AgeAson");
                            Integer.valueOf(AgeAson);
                        }
                        String AsOnDate = Validate.dayndateConverterWithTimeDownload(c.getString("AsOnDate"));
                        String Session = c.getString("Session");
                        String SchoolCode = c.getString("SchoolCode");



                        int Status=0;
                        if(c.getString("Status")!=null && c.getString("Status").length()>0
                                && !c.getString("Status").equalsIgnoreCase("null")){
                            Status = c.getInt("Status");
                            Integer.valueOf(Status);
                        }
                        String Createdate = Validate.dayndateConverterWithTimeDownload(c.getString("Createdate"));
                        String CreateBy= c.getString("CreateBy");
                        String ModifyDate = Validate.dayndateConverterWithTimeDownload(c.getString("ModifyDate"));
                        String ModifyBy = c.getString("ModifyBy");


                        String HouseNo= c.getString("HouseNo");
                        String D2dChildCode= c.getString("D2dChildCode");
                        int DeleteFlag=0;
                        if(c.getString("DeleteFlag")!=null && c.getString("DeleteFlag").length()>0
                                && !c.getString("DeleteFlag").equalsIgnoreCase("null")){
                            DeleteFlag = c.getInt("DeleteFlag");
                            Integer.valueOf(DeleteFlag);
                        }
                        String StActivityDate1 = Validate.dayndateConverterWithTimeDownload(c.getString("ActivityDate"));
                        int iIsComplete=0;
                        if(c.getString("IsComplete")!=null && c.getString("IsComplete").length()>0
                                && !c.getString("IsComplete").equalsIgnoreCase("null")){
                            iIsComplete = c.getInt("IsComplete");
                            Integer.valueOf(iIsComplete);
                        }
                        int iIsDTD=0;
                        if(c.getString("IsDTD")!=null && c.getString("IsDTD").length()>0
                                && !c.getString("IsDTD").equalsIgnoreCase("null")){
                            iIsDTD = c.getInt("IsDTD");
                            Integer.valueOf(iIsDTD);
                        }
                        int iFormno=0;
                        if(c.getString("FormNo")!=null && c.getString("FormNo").length()>0
                                && !c.getString("FormNo").equalsIgnoreCase("null")){
                            iFormno= c.getInt("FormNo");
                            Integer.valueOf(iFormno);
                        }
                        int iIsUploadPic=0;
                        if(c.getString("IsUploadPic")!=null && c.getString("IsUploadPic").length()>0
                                && !c.getString("IsUploadPic").equalsIgnoreCase("null")){
                            iIsUploadPic= c.getInt("IsUploadPic");
                            Integer.valueOf(iIsUploadPic);
                        }
                        int iSealSign=0;
                        if(c.getString("SealSign")!=null && c.getString("SealSign").length()>0
                                && !c.getString("SealSign").equalsIgnoreCase("null")){
                            iSealSign = c.getInt("SealSign");
                            Integer.valueOf(iSealSign);
                        }
                        String SealFormImage= c.getString("SealFormImage");
                        int IsSameVillage=0;
                        if(c.getString("IsSameVillage")!=null && c.getString("IsSameVillage").length()>0
                                && !c.getString("IsSameVillage").equalsIgnoreCase("null")){
                            IsSameVillage= c.getInt("IsSameVillage");
                            Integer.valueOf(IsSameVillage);
                        }
                        int RejectReason=0;
                        if(c.getString("RejectReason")!=null && c.getString("RejectReason").length()>0
                                && !c.getString("RejectReason").equalsIgnoreCase("null")){
                            RejectReason= c.getInt("RejectReason");
                            Integer.valueOf(RejectReason);
                        }
                        String VillageName= c.getString("VillageName");
                        int ApprovalStatus=0;
                        if(c.getString("ApprovalStatus")!=null && c.getString("ApprovalStatus").length()>0
                                && !c.getString("ApprovalStatus").equalsIgnoreCase("null")){
                            ApprovalStatus= c.getInt("ApprovalStatus");
                            Integer.valueOf(ApprovalStatus);
                        }
                        int Source=0;
                        if(c.getString("Source")!=null && c.getString("Source").length()>0
                                && !c.getString("Source").equalsIgnoreCase("null")){
                            Source= c.getInt("Source");
                            Integer.valueOf(Source);
                        }

                        int iReasonFlag=0;
                        if(c.getString("ReasonFlag")!=null && c.getString("ReasonFlag").length()>0
                                && !c.getString("ReasonFlag").equalsIgnoreCase("null")){
                            iReasonFlag = c.getInt("ReasonFlag");
                            Integer.valueOf(iReasonFlag);
                        }

                        int iIsDoBoFlag=0;
                        if(c.getString("IsDoBoFlag")!=null && c.getString("IsDoBoFlag").length()>0
                                && !c.getString("IsDoBoFlag").equalsIgnoreCase("null")){
                            iIsDoBoFlag = c.getInt("IsDoBoFlag");
                            Integer.valueOf(iIsDoBoFlag);
                        }

                        int iEnrolmentMatching=0;
                        if(c.getString("EnrolmentMatching")!=null && c.getString("EnrolmentMatching").length()>0
                                && !c.getString("EnrolmentMatching").equalsIgnoreCase("null")){
                            iEnrolmentMatching = c.getInt("EnrolmentMatching");
                            Integer.valueOf(iEnrolmentMatching);
                        }

                        int iMatchFlag=0;
                        if(c.getString("MatchFlag")!=null && c.getString("MatchFlag").length()>0
                                && !c.getString("MatchFlag").equalsIgnoreCase("null")){
                            iMatchFlag = c.getInt("MatchFlag");
                            Integer.valueOf(iMatchFlag);
                        }
                        int iDuplicateCount=0;
                        if(c.getString("DuplicateCount")!=null && c.getString("DuplicateCount").length()>0
                                && !c.getString("DuplicateCount").equalsIgnoreCase("null")){
                            iDuplicateCount = c.getInt("DuplicateCount");
                            Integer.valueOf(iDuplicateCount);
                        }
                        int iReverseChild=0;
                        if(c.getString("ReverseChild")!=null && c.getString("ReverseChild").length()>0
                                && !c.getString("ReverseChild").equalsIgnoreCase("null")){
                            iReverseChild = c.getInt("ReverseChild");
                            Integer.valueOf(iReverseChild);
                        }
                        String TemporaryID = c.getString("TemporaryID");
                        int iTBFC=0;
                        if(c.getString("TBFC")!=null && c.getString("TBFC").length()>0
                                && !c.getString("TBFC").equalsIgnoreCase("null")){
                            iTBFC = c.getInt("TBFC");
                            Integer.valueOf(iTBFC);
                        }
                        String EnTBcode = c.getString("EnTBcode");
                        String MotherName = c.getString("MotherName");
                        String Latitude = c.getString("Latitude");
                        String Longitude = c.getString("Longitude");
                        // A blank or null value of these three fields becomes 0, as above.
                        int FromD2DList=0;
                        if(c.getString("FromD2DList")!=null && c.getString("FromD2DList").length()>0 && !c.getString("FromD2DList").equalsIgnoreCase("null"))
                            FromD2DList=c.getInt("FromD2DList");
                        int ECategory=0;
                        if(c.getString("ECategory")!=null && c.getString("ECategory").length()>0 && !c.getString("ECategory").equalsIgnoreCase("null"))
                            ECategory=c.getInt("ECategory");
                        String IncompleteReason= c.getString("IncompleteReason");
                        int SourceInfo=0;
                        if(c.getString("SourceInfo")!=null && c.getString("SourceInfo").length()>0 && !c.getString("SourceInfo").equalsIgnoreCase("null"))
                            SourceInfo=c.getInt("SourceInfo");

                        // The seal image is tracked only when both IsUploadPic and SealSign are 1.
                        // An existing tracker row is reset to Is_Upload 0; otherwise a new entry
                        // is added.
                        if(iIsUploadPic==1 && iSealSign==1)
                        {
                            int iRecord=dataProvider.getMaxRecord("Select count(*) from Tbl_Photo_Tracker where Photo_Tracker='"+sqlText(SealFormImage)+"'");
                            if (iRecord > 0) {
                                dataProvider.executeSql("Update Tbl_Photo_Tracker set Is_Upload="+0+" where Photo_Tracker='"+sqlText(SealFormImage)+"'");
                            }
                            else
                            {
                                // The first argument is the school code with the form number
                                // appended as text, so "1234" and form 5 give "12345".
                                dataProvider.getInsertImage(SchoolCode + iFormno, SealFormImage, "SealFormImage");
                            }
                        }
                        String ChildNameH = c.getString("ChildNameH");
                        String ChildLastNameH = c.getString("ChildLastNameH");
                        String FatherNameH = c.getString("FatherNameH");
                        String FatherLastNameH = c.getString("FatherLastNameH");

                        // A row whose UniqueChildCode already exists with today's Createdate or
                        // ModifyDate is skipped, so the copy kept by the earlier delete is neither
                        // duplicated nor overwritten by the server version.
                        if (dataProvider.getMaxRecord("Select count(*) from tblEnrolment where UniqueChildCode='" + sqlText(UniqueChildCode) + "' and (Createdate='" + Validate.getdate() + "'" +
                                " or ModifyDate='" + Validate.getdate() + "')") == 0) {

                            String qry = "Insert into tblEnrolment(UniqueChildCode,ChildCode,Serial," +
                                    "SamgraID,ChildName,ChildLastName,DOB," +
                                    "Category,FatherName,FatherLastName,EnrolmentDate,Class," +
                                    "Gender,Status,DeleteFlag,Createdate,CreateBy," +
                                    "ActivityDate,VillageCode,AgeAson," +
                                    "AsOnDate,Session,SchoolCode,ChildNameH,ChildLastNameH," +
                                    "FatherNameH,FatherLastNameH,ModifyDate,ModifyBy," +
                                    "HouseNo,D2dChildCode,Is_Edited,IsComplete,IsDTD,SealSign,SealFormImage,Source,ApprovalStatus,FormNo,IsSameVillage,RejectReason,VillageName,ReasonFlag,IsDoBoFlag,EnrolmentMatching,MatchFlag,DuplicateCount,ReverseChild,TemporaryID,TBFC,EnTBcode,MotherName,Latitude,Longitude,FromD2DList,ECategory,IncompleteReason,SourceInfo) " +
                                    "values('" + sqlText(UniqueChildCode) + "','" +
                                    sqlText(ChildCode) + "','" +
                                    sqlText(Serial) + "','" +
                                    sqlText(SamgraID) + "','" +
                                    sqlText(ChildName) + "','" +
                                    sqlText(ChildLastName) + "','" +
                                    sqlText(DOB) + "'," +
                                    Category + ",'" +
                                    sqlText(FatherName) + "','" +
                                    sqlText(FatherLastName) + "','" +
                                    sqlText(EnrolmentDate) + "'," +
                                    Class + "," +
                                    Gender + "," +
                                    Status + "," +
                                    DeleteFlag + ",'" +
                                    sqlText(Createdate) + "','" +
                                    sqlText(CreateBy) + "','" +
                                    sqlText(StActivityDate1) + "','" +
                                    sqlText(VillageCode) + "'," +
                                    AgeAson + ",'" +
                                    sqlText(AsOnDate) + "','" +
                                    sqlText(Session) + "','" +
                                    sqlText(SchoolCode) + "','" +
                                    sqlText(ChildNameH) + "','" +
                                    sqlText(ChildLastNameH) + "','" +
                                    sqlText(FatherNameH) + "','" +
                                    sqlText(FatherLastNameH) + "','" +
                                    sqlText(ModifyDate) + "','" +
                                    sqlText(ModifyBy) + "','" +
                                    sqlText(HouseNo) + "','" +
                                    sqlText(D2dChildCode) + "'," +
                                    1 + "," + //Is_Edited
                                    iIsComplete + "," +
                                    iIsDTD + "," +
                                    iSealSign + ",'" +
                                    sqlText(SealFormImage) + "'," +
                                    Source + "," +
                                    ApprovalStatus + "," +
                                    iFormno + "," +
                                    IsSameVillage + "," +
                                    RejectReason + ",'" +
                                    sqlText(VillageName) + "'," +
                                    iReasonFlag + "," +
                                    iIsDoBoFlag + "," +
                                    iEnrolmentMatching + "," +
                                    iMatchFlag + "," +
                                    iDuplicateCount + "," +
                                    iReverseChild + ",'" +
                                    sqlText(TemporaryID) + "'," +
                                    iTBFC + ",'" +
                                    sqlText(EnTBcode) + "','" +
                                    sqlText(MotherName) + "','" +
                                    sqlText(Latitude) + "','" +
                                    sqlText(Longitude) + "'," +
                                    FromD2DList + "," +
                                    ECategory + ",'" +
                                    sqlText(IncompleteReason) + "'," + SourceInfo + ")";
                            // A failed insert is printed and skipped, so one bad row does not stop
                            // the rest of the table.
                            try {
                                dataProvider.executeSql(qry);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // countprogress is a double, so the division below keeps its fraction
                        // instead of truncating to 0. With 200 rows in all, i = 50 publishes "25".
                        // The last index of this loop never reaches its own full share.
                        countprogress =i ;
                        publishProgress("" + (int) ((countprogress / iTotal_Count) * 100));

                    }

                    // progress of the second table is offset from the value reached by the first
                    double dBaseProgress = countprogress;
                    for (int i = 0; i < tblEnrolmentCV.length(); i++) {
                        JSONObject c = tblEnrolmentCV.getJSONObject(i);


                        String UniqueChildCode = c.getString("UniqueChildCode");
                        String VillageCode = c.getString("VillageCode");
                        String SchoolCode = c.getString("SchoolCode");
                        String enr_cv_possible = c.getString("enr_cv_possible");
                        String possible_child_cv = c.getString("possible_child_cv");
                        String check_dob = c.getString("check_dob");

                        String correct_class = c.getString("correct_class");

                        String correct_doa = c.getString("correct_doa");
                        String correct_dob = c.getString("correct_dob");
                        String not_possible_child_cv_reason = c.getString("not_possible_child_cv_reason");
                        String submission_time = c.getString("submission_time");
                        String entry_with_error = c.getString("entry_with_error");
                        String Risk = c.getString("risk");
                        String correct_sr = c.getString("correct_sr");

                        String qry="Insert into tblEnrolmentCV(UniqueChildCode,VillageCode,SchoolCode,enr_cv_possible,possible_child_cv,check_dob,correct_class,correct_doa,correct_dob,not_possible_child_cv_reason,submission_time,entry_with_error,risk,correct_sr) values('"+sqlText(UniqueChildCode)+"','"+sqlText(VillageCode)+"',"+
                                "'"+sqlText(SchoolCode)+"','"+sqlText(enr_cv_possible)+"','"+sqlText(possible_child_cv)+"','"+sqlText(check_dob)+"','"+sqlText(correct_class)+"','"+sqlText(correct_doa)+"','"+sqlText(correct_dob)+"',"+
                                "'"+sqlText(not_possible_child_cv_reason)+"','"+sqlText(submission_time)+"','"+sqlText(entry_with_error)+"','"+sqlText(Risk)+"','"+sqlText(correct_sr)+"')";
                        // As with tblEnrolment, a failed insert only skips this row.
                        try {
                            dataProvider.executeSql(qry);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The second table continues from the index where the first loop stopped,
                        // which is its length minus one, or 0 when it was empty. With 150 and 50
                        // rows, CV row 10 gives (149 + 10) / 200 * 100 = 79.5, published as 79.
                        countprogress =dBaseProgress+i ;
                        publishProgress("" + (int) ((countprogress / iTotal_Count) * 100));

                    }
                    // Cancelling does not stop either loop. It only keeps iDownloadEnrolment from
                    // being set to 1 once both tables have been written.
                    if (isCancelled()) {
                        return null;
                    }
                    else {
                        iDownloadEnrolment = 1;
                    }


                } catch (Exception e5)

                {
                    // Failures in the call, the parsing or the table writes all end here with the
                    // flag cleared. Rows already deleted or written stay as they are.
                    iDownloadEnrolment = 0;
                    e5.printStackTrace();
                }

            } catch (Exception e) {
                iDownloadEnrolment = 0;
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

		@Override
		protected void onCancelled() 
		{
			
			
			// AsyncTask calls this instead of onPostExecute after a cancel, so the dialog is not
			// dismissed on that path.
			pDialog.setMax(0);
			Log.v("Progress", "Cancelled");
			
				
		}
		

		/**
		 * progress[0] must be a whole-number string such as "60", because parseInt throws on
		 * anything else.
		 */
		protected void onProgressUpdate(String... progress)
		{
		    Log.d("ANDRO_ASYNC", progress[0]);
		    pDialog.setTitle("Downloading please wait...");
		    pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
		    pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		
		
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the progress dialog once the download is over
			pDialog.dismiss();
			// The flag is reset after saving, so the next run has to set it again before this
			// block repeats.
			if(iDownloadEnrolment==1)
			{
				CustomDialog(getResources().getString(R.string.datadownloadserver));
				// Stores UpdateEnrolment as 1 and the current date under downloadDate. commit
				// writes synchronously on the UI thread.
				editor = sharedPreferences.edit();
				editor.putInt("UpdateEnrolment",1);
				editor.putString("downloadDate", Validate.getdateCurrent());
				editor.commit();
				iDownloadEnrolment=0;
			}
		}
    }
	//class for downloading GKPs.
	class DownloadGKP extends AsyncTask<String, String, String> 
	{


		/**
		 * Runs on the UI thread before doInBackground. pDialog is used right after showDialog,
		 * so it must already be set by then. countprogress is reset so that a second run starts
		 * from 0%.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
			super.onPreExecute();
			countprogress=0;
			pDialog.setMessage("Downloading data...");
			pDialog.setProgress(0);
			pDialog.show();
		
		}

		/**
		 * Downloads all GKP tables in one call and refills the local tables in this order:
		 * registration, location, session, attendance, enrolment, photos. iDownloadGKP becomes 1
		 * only if the whole pass succeeds. The arguments are not used.
		 */
		@Override
		protected String doInBackground(String... f_url)
				 
		{
			SoapSerializationEnvelope envelope;
			HttpTransportSE androidHttpTransport;
			
			try
			     {
				// The stored password for the current user is read from MstUser and sent with the
				// user name and IMEI.
				String sQuery="Select password from MstUser where UserName ='"+sqlText(global.getSglobalUser())+"'";
				String sPWD=dataProvider.getRecord(sQuery);
				
				SoapObject request =new SoapObject("http://tempuri.org/", "Get_ChildRegistrationGKP");
		   		request.addProperty("UserName", global.getSglobalUser());
	    		request.addProperty("Password", sPWD);
	    		request.addProperty("IMEINo", global.getImei());
		    	
		    	// SoapEnvelope.VER12 selects SOAP 1.2, and dotNet=true encodes
		    	// the request the way a .NET web service expects.
		    	envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
		    	envelope.dotNet=true;	    	
		    	envelope.setOutputSoapObject(request);		

		    	new GlobalString();
		    	// The timeout is in milliseconds: 120000 ms is two minutes.
		    	androidHttpTransport = new HttpTransportSE(GlobalString.URL,120000);
			     }
	     catch (Exception M1) {
	    	 // Any failure while building the request returns before the network call and leaves
	    	 // iDownloadGKP at 0.
	    	 iDownloadGKP=0;
	    	 Log.e("Error: ", M1.getMessage());
	    	 return null;
		}

			try
			     {
		        // The SOAP action is the namespace plus the method name used for the request
		        // above, so the two must change together.
		        androidHttpTransport.call("http://tempuri.org/Get_ChildRegistrationGKP", envelope);
		        // The reply must be a single primitive holding JSON text with the six table
		        // arrays. Any other response type makes this cast throw, and the outer catch turns
		        // that into iDownloadGKP 0.
		        SoapPrimitive resultString = (SoapPrimitive)envelope.getResponse();
		       
		        Log.i("Response", "Result Celsius: "+ resultString);		     
		        String s=resultString.toString();
		        JSONObject json=new JSONObject(s);    	
		        // Rows kept are those whose CreateDate equals the value of Validate.getdate(),
		        // compared as text. Every other row in these four tables is removed, and
		        // tblEnrolmentGKP and tblRandomSessionPhoto are emptied entirely. The download
		        // then refills them, so older rows held only on the device are gone once this
		        // runs.
		        String tblChildRegistrationGKPName="Delete from tblChildRegistrationGKP where CreateDate!='"+Validate.getdate()+"'";
		        String tblChildAttendanceGKPName="Delete from tblChildAttendanceGKP where CreateDate!='"+Validate.getdate()+"'";
		        String tblEnrolmentGKPName="Delete from tblEnrolmentGKP";
		        String tblRandomSessionPhotoName="Delete from tblRandomSessionPhoto";
		        String tblLocationDetailsName="Delete from tblLocationDetails where CreateDate!='"+Validate.getdate()+"'";
				String tblSessionWiseDetailsName="Delete from tblSessionWiseDetails where CreateDate!='"+Validate.getdate()+"'";
				// The deletes run before the response arrays are read. If any of the six keys is
				// missing below, getJSONArray throws after the tables have already been cleared,
				// and iDownloadGKP ends at 0. A failing delete is only printed, and the inserts
				// still go ahead.
				try
				{
					dataProvider.executeSql(tblChildRegistrationGKPName);
					dataProvider.executeSql(tblChildAttendanceGKPName);
					dataProvider.executeSql(tblEnrolmentGKPName);
					dataProvider.executeSql(tblRandomSessionPhotoName);
					dataProvider.executeSql(tblLocationDetailsName);
					dataProvider.executeSql(tblSessionWiseDetailsName);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				tblChildRegistrationGKP = json.getJSONArray("tblChildRegistrationGKP");
				tblChildAttendanceGKP = json.getJSONArray("tblChildAttendanceGKP");
				tblEnrolmentGKP = json.getJSONArray("tblEnrolmentGKP");
				tblRandomSessionPhoto  = json.getJSONArray("tblRandomSessionPhoto");
				tblLocationDetails= json.getJSONArray("tblLocationDetails");
				tblSessionWiseDetails= json.getJSONArray("tblSessionWiseDetails");
				
				
			
				// This is the total of all six arrays and the denominator for every progress value
				// below. When it is 0, no loop body runs, so the division never happens.
				float Maxcount=tblChildRegistrationGKP.length()+ tblChildAttendanceGKP.length() + tblEnrolmentGKP.length() + tblRandomSessionPhoto.length()+ tblLocationDetails.length() + tblSessionWiseDetails.length();
				for (int i = 0; i < tblChildRegistrationGKP.length(); i++) {					
			        JSONObject jObj = tblChildRegistrationGKP.getJSONObject(i); 
			       
			        String UniqueEnrollCode=jObj.getString("UniqueEnrollCode");
			        String UniqueChildRCode=jObj.getString("UniqueChildRCode");
			        String VillageCode=jObj.getString("VillageCode");
			        String SchoolCode=jObj.getString("SchoolCode");
			        String ChildName=jObj.getString("ChildName");
			        String FatherName=jObj.getString("FatherName");
					String SRNumber=jObj.getString("SRNumber");
							
					String CreateBy=jObj.getString("CreateBy");
					String ModifyBy=jObj.getString("ModifyBy");
					
					String Latitude=jObj.getString("Latitude");
					String Longitude=jObj.getString("Longitude");
					
					String ventry=jObj.getString("Registrationdate");					
					String Registrationdate=Validate.dayndateConverterWithTimeDownload(ventry);
				
					ventry=jObj.getString("CreateDate");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					ventry=jObj.getString("ModifyDate");					
					String ModifyDate=Validate.dayndateConverterWithTimeDownload(ventry);
				
					 int NewRecord=jObj.getInt("NewRecord");
					
					int Gender=0;
					 // org.json getString throws when the key is absent, and the outer catch then
					 // abandons the rest of the download. A JSON null comes back as the text
					 // "null", so null or an empty value keeps the default 0. A numeric string
					 // such as "3" is accepted by getInt, and any other text makes it throw. The
					 // same pattern applies to every int field read this way below.
					 if(jObj.getString("Gender") != null && jObj.getString("Gender").length() > 0 && !jObj.getString("Gender").equalsIgnoreCase("null")){
					      Gender=jObj.getInt("Gender");
					      if (Integer.valueOf(Gender).getClass() == Integer.class) {
				          }
				      }
					
					int Class=0;
					 if(jObj.getString("Class") != null && jObj.getString("Class").length() > 0 && !jObj.getString("Class").equalsIgnoreCase("null")){
					       Class=jObj.getInt("Class");
					      if (Integer.valueOf(Class).getClass() == Integer.class) {
				          }
				      }
					
					int Category=0;
					 if(jObj.getString("Category") != null && jObj.getString("Category").length() > 0 && !jObj.getString("Category").equalsIgnoreCase("null")){
					       Category=jObj.getInt("Category");
					      if (Integer.valueOf(Category).getClass() == Integer.class) {
				          }
				      }
					
					int DeleteFlag=0;
					 if(jObj.getString("DeleteFlag") != null && jObj.getString("DeleteFlag").length() > 0 && !jObj.getString("DeleteFlag").equalsIgnoreCase("null")){
						 DeleteFlag=jObj.getInt("DeleteFlag");
					      if (Integer.valueOf(DeleteFlag).getClass() == Integer.class) {
				          }
				      }
			        
			        					
					// This check is needed because rows created on the current date survived the
					// delete above. A row whose UniqueChildRCode is already stored is skipped, not
					// updated. The same guard, on UniqueCode, is used for the location, session
					// and attendance tables.
					String Scount="Select count(*) from tblChildRegistrationGKP where UniqueChildRCode='"+sqlText(UniqueChildRCode)+"'";
					int count=dataProvider.getMaxRecord(Scount);
					if(count==0){ // insert
						String strInserttblChildRegistrationGKP="Insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode," +
								"Registrationdate,ChildName,FatherName,Gender,Class," +
								"SRNumber,Category,CreateDate,CreateBy," +
								"Is_Edited,DeleteFlag,Latitude,Longitude,ModifyDate,ModifyBy,NewRecord,UniqueEnrollCode) values(" +
								"'"+sqlText(UniqueChildRCode)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(Registrationdate)+"','"+sqlText(ChildName)+"','"+sqlText(FatherName)+"'," +
								""+Gender+","+Class+",'"+sqlText(SRNumber)+"'," +
								""+Category+",'"+sqlText(CreateDate)+"'," +
								"'"+sqlText(CreateBy)+"',1,"+DeleteFlag+",'"+sqlText(Latitude)+"','"+sqlText(Longitude)+"','"+sqlText(ModifyDate)+"','"+sqlText(ModifyBy)+"',"+NewRecord+",'"+sqlText(UniqueEnrollCode)+"')";
						
						try{
							dataProvider.executeSql(strInserttblChildRegistrationGKP);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				
				        // Worked example: 10 registration rows and 5 location rows give a Maxcount
				        // of 15. The last registration row publishes 9/15, which is 60%. The
				        // location rows then publish 9 to 13 out of 15, from 60% to 86%, because
				        // each table continues from the previous table's last value. The int cast
				        // truncates, so 86.67 shows as 86.
				        countprogress=i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}

				// progress of each table continues from where the previous table stopped
				double countprogressLocation=countprogress;
				for (int i = 0; i < tblLocationDetails.length(); i++) {					
			        JSONObject jsonObject = tblLocationDetails.getJSONObject(i); 
			       
			        // Location rows use opt getters, so a missing key falls back to the given
			        // default instead of stopping the download.
			        String UniqueCode=jsonObject.optString("UniqueCode","");
			        String VillageCode=jsonObject.optString("VillageCode","");
			        String SchoolCode=jsonObject.optString("SchoolCode","");
			        double Latitude=jsonObject.optDouble("Latitude",0.0);
					double Longitude=jsonObject.optDouble("Longitude",0.0);
					double Accuracy=jsonObject.optDouble("Accuracy",0.0);
					String CreateBy=jsonObject.optString("CreateBy","");
					String ventry=jsonObject.optString("CreateDate","");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
															
					String Scount="Select count(*) from tblLocationDetails where UniqueCode='"+sqlText(UniqueCode)+"'";
					int count=dataProvider.getMaxRecord(Scount);
					// Latitude, Longitude and Accuracy are doubles appended without quotes; a
					// missing value is stored as 0.0.
					if(count==0){ // insert
						String strInserttblLocationDetail="Insert into tblLocationDetails(UniqueCode,VillageCode,SchoolCode," +
								"Latitude,Longitude,Accuracy,CreateBy,CreateDate,IsUploaded) values(" +
								"'"+sqlText(UniqueCode)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"'," +
								""+Latitude+","+Longitude+","+Accuracy+"," +
								"'"+sqlText(CreateBy)+"','"+sqlText(CreateDate)+"',1)";
								
						try{
							dataProvider.executeSql(strInserttblLocationDetail);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				
				        countprogress=countprogressLocation+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				
				double countprogressSession=countprogress;
				for (int i = 0; i < tblSessionWiseDetails.length(); i++) {					
			        JSONObject jsonObject = tblSessionWiseDetails.getJSONObject(i); 
			       
			        String VillageCode=jsonObject.optString("VillageCode","");
			        String SchoolCode=jsonObject.optString("SchoolCode","");
			        String SchoolGKPLevel=jsonObject.optString("SchoolGKPLevel","");
					String GKPLevel=jsonObject.optString("GKPLevel","");
					String Session=jsonObject.optString("Session","");
					String Latitude=jsonObject.optString("Latitude","");
					String Longitude=jsonObject.optString("Longitude","");
					String GPS15=jsonObject.optString("GPS15","");
					String GPS15Long=jsonObject.optString("GPS15Long","");
					String GPS30=jsonObject.optString("GPS30","");
					String GPS30Long=jsonObject.optString("GPS30Long","");
					String OTPCode=jsonObject.optString("OTPCode","");
					String OCRLocation=jsonObject.optString("OCRLocation","");
					String OCRLocationLong=jsonObject.optString("OCRLocationLong","");
					String OCRImageName=jsonObject.optString("OCRImageName","");
					String TBCode=jsonObject.optString("TBCode","");
					String UniqueCode=jsonObject.optString("UniqueCode","");
					String CreateBy=jsonObject.optString("CreateBy","");					
					String SessionStartLat=jsonObject.optString("SessionStartLat","");
					String SessionStartLon=jsonObject.optString("SessionStartLon","");
					String QRFailedLat=jsonObject.optString("QRFailedLat","");
					String QRFailedLon=jsonObject.optString("QRFailedLon","");
					
					int Subject= jsonObject.optInt("Subject",0);	
					int QRScanStatus=jsonObject.optInt("QRScanStatus",0);
					int QRValidationStatus=jsonObject.optInt("QRValidationStatus",0);
					int LocationAlert=jsonObject.optInt("LocationAlert",0);
					int OCRStatus=jsonObject.optInt("OCRStatus",0);
					int IsCompleted=jsonObject.optInt("IsCompleted",0);
					int IsFCTB=jsonObject.optInt("IsFCTB",0);
					int DeleteFlag=jsonObject.optInt("DeleteFlag",0);
						
					// Unlike the optional fields above, a session row without StartTime or EndTime
					// throws and stops the whole download.
					String ventry= jsonObject.getString("StartTime");
					String StartTime=Validate.datewithtime(ventry);
					
					ventry=jsonObject.getString("EndTime");
					String EndTime=Validate.datewithtime(ventry);
					
					ventry=jsonObject.optString("AttDate","");					
					String AttDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					ventry=jsonObject.optString("CreateDate","");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					int AlertGPSSignal=jsonObject.optInt("AlertGPSSignal",0);	
					int AlertWithoutQR=jsonObject.optInt("AlertWithoutQR",0);	
					int AlertOut100mScan=jsonObject.optInt("AlertOut100mScan",0);	
					int AlertOut100mProceed=jsonObject.optInt("AlertOut100mProceed",0);	
					int Alert30min=jsonObject.optInt("Alert30min",0);	
					int Alert90min=jsonObject.optInt("Alert90min",0);	
					int AlertOTP=jsonObject.optInt("AlertOTP",0);
					int AlertQRFailed=jsonObject.optInt("AlertQRFailed",0);	
					int AlertOCRFailed=jsonObject.optInt("AlertOCRFailed",0);	
		
					String Scount="Select count(*) from tblSessionWiseDetails where UniqueCode='"+sqlText(UniqueCode)+"'";
					int count=dataProvider.getMaxRecord(Scount);
					if(count==0){ 
						
						String strInserttblSessionWiseDetails="Insert into tblSessionWiseDetails(VillageCode, SchoolCode, SchoolGKPLevel, GKPLevel, " +
								"Session, Subject, Latitude, Longitude, QRScanStatus, QRValidationStatus, LocationAlert, GPS15, GPS30, OTPCode, OCRStatus, " +
								"OCRLocation, IsCompleted, IsUploaded, StartTime, EndTime, IsFCTB, DeleteFlag, OCRImageName, " +
								"TBCode, AttDate, UniqueCode, CreateBy,CreateDate, IsImgUploaded,AlertGPSSignal, " +
								"AlertWithoutQR, AlertOut100mScan, AlertOut100mProceed, Alert30min, Alert90min, " +
								"AlertOTP, GPS15Long, GPS30Long, OCRLocationLong,AlertQRFailed, AlertOCRFailed, " +
								"SessionStartLat,SessionStartLon,QRFailedLat,QRFailedLon) values("+
								"'"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(SchoolGKPLevel)+"','"+sqlText(GKPLevel)+"'," +
								"'"+sqlText(Session)+"',"+Subject+",'"+sqlText(Latitude)+"','"+sqlText(Longitude)+"',"+QRScanStatus+","+QRValidationStatus+"," +
								""+LocationAlert+",'"+sqlText(GPS15)+"','"+sqlText(GPS30)+"','"+sqlText(OTPCode)+"',"+OCRStatus+"," +
								"'"+sqlText(OCRLocation)+"',"+IsCompleted+",1,'"+sqlText(StartTime)+"','"+sqlText(EndTime)+"'," +
								""+IsFCTB+","+DeleteFlag+",'"+sqlText(OCRImageName)+"'," +
								"'"+sqlText(TBCode)+"','"+sqlText(AttDate)+"','"+sqlText(UniqueCode)+"','"+sqlText(CreateBy)+"','"+sqlText(CreateDate)+"', 1," +
								""+AlertGPSSignal+","+AlertWithoutQR+","+AlertOut100mScan+","+AlertOut100mProceed+","+Alert30min+","+Alert90min+"," +
								""+AlertOTP+",'"+sqlText(GPS15Long)+"','"+sqlText(GPS30Long)+"','"+sqlText(OCRLocationLong)+"', "+AlertQRFailed+","+AlertOCRFailed+"," +
								"'"+sqlText(SessionStartLat)+"','"+sqlText(SessionStartLon)+"','"+sqlText(QRFailedLat)+"','"+sqlText(QRFailedLon)+"')";
																
						try{
							dataProvider.executeSql(strInserttblSessionWiseDetails);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				
				        countprogress=countprogressSession+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				
				
		
				double countprogressAttendance=countprogress;
				for (int i = 0; i < tblChildAttendanceGKP.length(); i++) {
				        JSONObject jsonObjectMain = tblChildAttendanceGKP.getJSONObject(i); 
				        
				        // Every attendance field read with getString is required. Only the fields
				        // from SessionID onward use opt getters and may be absent.
				        String ventry = jsonObjectMain.getString("StartTime");
						String StartTime=Validate.datewithtime(ventry);
				        ventry = jsonObjectMain.getString("EndTime");
						String EndTime=Validate.datewithtime(ventry);
						String UniqueCode=jsonObjectMain.getString("UniqueCode");
						String UniqueChildRCode=jsonObjectMain.getString("UniqueChildRCode");
						String VillageCode=jsonObjectMain.getString("VillageCode");
						String SchoolCode=jsonObjectMain.getString("SchoolCode");
						String FCName=jsonObjectMain.getString("FCName");
						String TBCode=jsonObjectMain.getString("TBCode");
						ventry=jsonObjectMain.getString("AttDate");					
						String AttDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
						ventry=jsonObjectMain.getString("CreateDate");					
						String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
						String GKPLevel=jsonObjectMain.getString("GKPLevel");
						String Session=jsonObjectMain.getString("Session");
						String CreateBy=jsonObjectMain.getString("CreateBy");
						String Latitude=jsonObjectMain.getString("Latitude");
						String Longitude=jsonObjectMain.getString("Longitude");
						
						int ActivityDoneBy=0;
						 if(jsonObjectMain.getString("ActivityDoneBy") != null && jsonObjectMain.getString("ActivityDoneBy").length() > 0 && !jsonObjectMain.getString("ActivityDoneBy").equalsIgnoreCase("null")){
						      ActivityDoneBy=jsonObjectMain.getInt("ActivityDoneBy");
						      if (Integer.valueOf(ActivityDoneBy).getClass() == Integer.class) {
					          }
					      }
						
						int Subject=0;
						 if(jsonObjectMain.getString("Subject") != null && jsonObjectMain.getString("Subject").length() > 0 && !jsonObjectMain.getString("Subject").equalsIgnoreCase("null")){
						      Subject=jsonObjectMain.getInt("Subject");
						      if (Integer.valueOf(Subject).getClass() == Integer.class) {
					          }
					      }
						
						int SessionType=0;
						 if(jsonObjectMain.getString("SessionType") != null && jsonObjectMain.getString("SessionType").length() > 0 && !jsonObjectMain.getString("SessionType").equalsIgnoreCase("null")){
						      SessionType=jsonObjectMain.getInt("SessionType");
						      if (Integer.valueOf(SessionType).getClass() == Integer.class) {
					          }
					      }
						
						int Present=0;
						 if(jsonObjectMain.getString("Present") != null && jsonObjectMain.getString("Present").length() > 0 && !jsonObjectMain.getString("Present").equalsIgnoreCase("null")){
							 Present=jsonObjectMain.getInt("Present");
						      if (Integer.valueOf(Present).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA1=0;
						 if(jsonObjectMain.getString("HindiA1") != null && jsonObjectMain.getString("HindiA1").length() > 0 && !jsonObjectMain.getString("HindiA1").equalsIgnoreCase("null")){
						      HindiA1=jsonObjectMain.getInt("HindiA1");
						      if (Integer.valueOf(HindiA1).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA2=0;
						 if(jsonObjectMain.getString("HindiA2") != null && jsonObjectMain.getString("HindiA2").length() > 0 && !jsonObjectMain.getString("HindiA2").equalsIgnoreCase("null")){
						      HindiA2=jsonObjectMain.getInt("HindiA2");
						      if (Integer.valueOf(HindiA2).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA3=0;
						 if(jsonObjectMain.getString("HindiA3") != null && jsonObjectMain.getString("HindiA3").length() > 0 && !jsonObjectMain.getString("HindiA3").equalsIgnoreCase("null")){
						      HindiA3=jsonObjectMain.getInt("HindiA3");
						      if (Integer.valueOf(HindiA3).getClass() == Integer.class) {
					          }
					      }
						
						int HindiA4=0;
						 if(jsonObjectMain.getString("HindiA4") != null && jsonObjectMain.getString("HindiA4").length() > 0 && !jsonObjectMain.getString("HindiA4").equalsIgnoreCase("null")){
						      HindiA4=jsonObjectMain.getInt("HindiA4");
						      if (Integer.valueOf(HindiA4).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM1=0;
						 if(jsonObjectMain.getString("HindiM1") != null && jsonObjectMain.getString("HindiM1").length() > 0 && !jsonObjectMain.getString("HindiM1").equalsIgnoreCase("null")){
						      HindiM1=jsonObjectMain.getInt("HindiM1");
						      if (Integer.valueOf(HindiM1).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM2=0;
						 if(jsonObjectMain.getString("HindiM2") != null && jsonObjectMain.getString("HindiM2").length() > 0 && !jsonObjectMain.getString("HindiM2").equalsIgnoreCase("null")){
						      HindiM2=jsonObjectMain.getInt("HindiM2");
						      if (Integer.valueOf(HindiM2).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM3=0;
						 if(jsonObjectMain.getString("HindiM3") != null && jsonObjectMain.getString("HindiM3").length() > 0 && !jsonObjectMain.getString("HindiM3").equalsIgnoreCase("null")){
						      HindiM3=jsonObjectMain.getInt("HindiM3");
						      if (Integer.valueOf(HindiM3).getClass() == Integer.class) {
					          }
					      }
						
						int HindiM4=0;
						 if(jsonObjectMain.getString("HindiM4") != null && jsonObjectMain.getString("HindiM4").length() > 0 && !jsonObjectMain.getString("HindiM4").equalsIgnoreCase("null")){
						      HindiM4=jsonObjectMain.getInt("HindiM4");
						      if (Integer.valueOf(HindiM4).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA1=0;
						 if(jsonObjectMain.getString("EnglishA1") != null && jsonObjectMain.getString("EnglishA1").length() > 0 && !jsonObjectMain.getString("EnglishA1").equalsIgnoreCase("null")){
						      EnglishA1=jsonObjectMain.getInt("EnglishA1");
						      if (Integer.valueOf(EnglishA1).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA2=0;
						 if(jsonObjectMain.getString("EnglishA2") != null && jsonObjectMain.getString("EnglishA2").length() > 0 && !jsonObjectMain.getString("EnglishA2").equalsIgnoreCase("null")){
						      EnglishA2=jsonObjectMain.getInt("EnglishA2");
						      if (Integer.valueOf(EnglishA2).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA3=0;
						 if(jsonObjectMain.getString("EnglishA3") != null && jsonObjectMain.getString("EnglishA3").length() > 0 && !jsonObjectMain.getString("EnglishA3").equalsIgnoreCase("null")){
						      EnglishA3=jsonObjectMain.getInt("EnglishA3");
						      if (Integer.valueOf(EnglishA3).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishA4=0;
						 if(jsonObjectMain.getString("EnglishA4") != null && jsonObjectMain.getString("EnglishA4").length() > 0 && !jsonObjectMain.getString("EnglishA4").equalsIgnoreCase("null")){
						      EnglishA4=jsonObjectMain.getInt("EnglishA4");
						      if (Integer.valueOf(EnglishA4).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM1=0;
						 if(jsonObjectMain.getString("EnglishM1") != null && jsonObjectMain.getString("EnglishM1").length() > 0 && !jsonObjectMain.getString("EnglishM1").equalsIgnoreCase("null")){
						      EnglishM1=jsonObjectMain.getInt("EnglishM1");
						      if (Integer.valueOf(EnglishM1).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM2=0;
						 if(jsonObjectMain.getString("EnglishM2") != null && jsonObjectMain.getString("EnglishM2").length() > 0 && !jsonObjectMain.getString("EnglishM2").equalsIgnoreCase("null")){
						      EnglishM2=jsonObjectMain.getInt("EnglishM2");
						      if (Integer.valueOf(EnglishM2).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM3=0;
						 if(jsonObjectMain.getString("EnglishM3") != null && jsonObjectMain.getString("EnglishM3").length() > 0 && !jsonObjectMain.getString("EnglishM3").equalsIgnoreCase("null")){
						      EnglishM3=jsonObjectMain.getInt("EnglishM3");
						      if (Integer.valueOf(EnglishM3).getClass() == Integer.class) {
					          }
					      }
						
						int EnglishM4=0;
						 if(jsonObjectMain.getString("EnglishM4") != null && jsonObjectMain.getString("EnglishM4").length() > 0 && !jsonObjectMain.getString("EnglishM4").equalsIgnoreCase("null")){
						      EnglishM4=jsonObjectMain.getInt("EnglishM4");
						      if (Integer.valueOf(EnglishM4).getClass() == Integer.class) {
					          }
					      }
						
						int MathA1=0;
						 if(jsonObjectMain.getString("MathA1") != null && jsonObjectMain.getString("MathA1").length() > 0 && !jsonObjectMain.getString("MathA1").equalsIgnoreCase("null")){
						      MathA1=jsonObjectMain.getInt("MathA1");
						      if (Integer.valueOf(MathA1).getClass() == Integer.class) {
					          }
					      }
						
						int MathA2=0;
						 if(jsonObjectMain.getString("MathA2") != null && jsonObjectMain.getString("MathA2").length() > 0 && !jsonObjectMain.getString("MathA2").equalsIgnoreCase("null")){
						      MathA2=jsonObjectMain.getInt("MathA2");
						      if (Integer.valueOf(MathA2).getClass() == Integer.class) {
					          }
					      }
						
						int MathA3=0;
						 if(jsonObjectMain.getString("MathA3") != null && jsonObjectMain.getString("MathA3").length() > 0 && !jsonObjectMain.getString("MathA3").equalsIgnoreCase("null")){
						      MathA3=jsonObjectMain.getInt("MathA3");
						      if (Integer.valueOf(MathA3).getClass() == Integer.class) {
					          }
					      }
						
						int MathA4=0;
						 if(jsonObjectMain.getString("MathA4") != null && jsonObjectMain.getString("MathA4").length() > 0 && !jsonObjectMain.getString("MathA4").equalsIgnoreCase("null")){
						      MathA4=jsonObjectMain.getInt("MathA4");
						      if (Integer.valueOf(MathA4).getClass() == Integer.class) {
					          }
					      }
						
						int MathA5=0;
						 if(jsonObjectMain.getString("MathA5") != null && jsonObjectMain.getString("MathA5").length() > 0 && !jsonObjectMain.getString("MathA5").equalsIgnoreCase("null")){
						      MathA5=jsonObjectMain.getInt("MathA5");
						      if (Integer.valueOf(MathA5).getClass() == Integer.class) {
					          }
					      }
						
						int MathA6=0;
						 if(jsonObjectMain.getString("MathA6") != null && jsonObjectMain.getString("MathA6").length() > 0 && !jsonObjectMain.getString("MathA6").equalsIgnoreCase("null")){
						      MathA6=jsonObjectMain.getInt("MathA6");
						      if (Integer.valueOf(MathA6).getClass() == Integer.class) {
					          }
					      }
						
						int MathM1=0;
						 if(jsonObjectMain.getString("MathM1") != null && jsonObjectMain.getString("MathM1").length() > 0 && !jsonObjectMain.getString("MathM1").equalsIgnoreCase("null")){
						      MathM1=jsonObjectMain.getInt("MathM1");
						      if (Integer.valueOf(MathM1).getClass() == Integer.class) {
					          }
					      }
						
						int MathM2=0;
						 if(jsonObjectMain.getString("MathM2") != null && jsonObjectMain.getString("MathM2").length() > 0 && !jsonObjectMain.getString("MathM2").equalsIgnoreCase("null")){
						      MathM2=jsonObjectMain.getInt("MathM2");
						      if (Integer.valueOf(MathM2).getClass() == Integer.class) {
					          }
					      }
						
						int MathM3=0;
						 if(jsonObjectMain.getString("MathM3") != null && jsonObjectMain.getString("MathM3").length() > 0 && !jsonObjectMain.getString("MathM3").equalsIgnoreCase("null")){
						      MathM3=jsonObjectMain.getInt("MathM3");
						      if (Integer.valueOf(MathM3).getClass() == Integer.class) {
					          }
					      }
						
						int MathM4=0;
						 if(jsonObjectMain.getString("MathM4") != null && jsonObjectMain.getString("MathM4").length() > 0 && !jsonObjectMain.getString("MathM4").equalsIgnoreCase("null")){
						      MathM4=jsonObjectMain.getInt("MathM4");
						      if (Integer.valueOf(MathM4).getClass() == Integer.class) {
					          }
					      }
						
						int MathM5=0;
						 if(jsonObjectMain.getString("MathM5") != null && jsonObjectMain.getString("MathM5").length() > 0 && !jsonObjectMain.getString("MathM5").equalsIgnoreCase("null")){
						      MathM5=jsonObjectMain.getInt("MathM5");
						      if (Integer.valueOf(MathM5).getClass() == Integer.class) {
					          }
					      }
						
						int MathM6=0;
						 if(jsonObjectMain.getString("MathM6") != null && jsonObjectMain.getString("MathM6").length() > 0 && !jsonObjectMain.getString("MathM6").equalsIgnoreCase("null")){
						      MathM6=jsonObjectMain.getInt("MathM6");
						      if (Integer.valueOf(MathM6).getClass() == Integer.class) {
					          }
					      }
						
						int DeleteFlag=0;
						 if(jsonObjectMain.getString("DeleteFlag") != null && jsonObjectMain.getString("DeleteFlag").length() > 0 && !jsonObjectMain.getString("DeleteFlag").equalsIgnoreCase("null")){
							 DeleteFlag=jsonObjectMain.getInt("DeleteFlag");
						      if (Integer.valueOf(DeleteFlag).getClass() == Integer.class) {
					          }
					      }
						
						int NotPresentFlag=0;
						 if(jsonObjectMain.getString("NotPresentFlag") != null && jsonObjectMain.getString("NotPresentFlag").length() > 0 && !jsonObjectMain.getString("NotPresentFlag").equalsIgnoreCase("null")){
							 NotPresentFlag=jsonObjectMain.getInt("NotPresentFlag");
						      if (Integer.valueOf(NotPresentFlag).getClass() == Integer.class) {
					          }
					      }

						// From here on, missing keys fall back to 0 or to an empty string.
						int sessionID=jsonObjectMain.optInt("SessionID",0);
						String ModifyLatitude=jsonObjectMain.optString("ModifyLatitude","");
						String ModifyLongitude=jsonObjectMain.optString("ModifyLongitude","");
						String ModifyBy=jsonObjectMain.optString("ModifyBy","");
						ventry=jsonObjectMain.optString("ModifyDate","");
						String ModifyDate=Validate.dayndateConverterWithTimeDownload(ventry);
						String SchoolGKPLevel=jsonObjectMain.optString("SchoolGKPLevel","");
						String LocalComplete=jsonObjectMain.optString("LocalComplete","");
						
						
						// Attendance rows are matched on UniqueCode, not on UniqueChildRCode, so
						// one child can have several attendance rows.
						String Scount="Select count(*) from tblChildAttendanceGKP where UniqueCode='"+sqlText(UniqueCode)+"'";
						int count=dataProvider.getMaxRecord(Scount);
						if(count==0){
							
							String strInserttblChildAttendanceGKP="Insert into tblChildAttendanceGKP(UniqueCode,UniqueChildRCode," +
									"SchoolCode,VillageCode,ActivityDoneBy,FCName," +
									"TBCode,AttDate,GKPLevel," +
									"Subject,SessionType,Session,Present,HindiA1" +
									",HindiA2,HindiA3,HindiA4," +
									"HindiM1,HindiM2,HindiM3,HindiM4," +
									"EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1," +						 
									"EnglishM2,EnglishM3,EnglishM4," +
									"MathA1,MathA2,MathA3,MathA4,MathA5,MathA6," +
									"MathM1,MathM2,MathM3,MathM4," +
									"MathM5,MathM6,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,NotPresentFlag,StartTime,EndTime,SessionID,ModifyLatitude,ModifyLongitude,ModifyBy,ModifyDate,SchoolGKPLevel,LocalComplete) values(" +						 
								"'"+sqlText(UniqueCode)+"','"+sqlText(UniqueChildRCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(VillageCode)+"',"+ActivityDoneBy+",'"+sqlText(FCName)+"'," +						 
								"'"+sqlText(TBCode)+"','"+sqlText(AttDate)+"','"+sqlText(GKPLevel)+"',"+Subject+"," +						 
								""+SessionType+",'"+sqlText(Session)+"',"+Present+","+HindiA1+"," +						 
								""+HindiA2+","+HindiA3+","+HindiA4+"," +						 
								""+HindiM1+","+HindiM2+","+HindiM3+","+HindiM4+"," +						 
								""+EnglishA1+","+EnglishA2+","+EnglishA3+","+EnglishA4+","+EnglishM1+"," + 						 
								""+EnglishM2+","+EnglishM3+","+EnglishM4+"," +						 
								""+MathA1+","+MathA2+","+MathA3+","+MathA4+","+MathA5+","+MathA6+"," +						 
								""+MathM1+","+MathM2+","+MathM3+","+MathM4+"," +						 
								""+MathM5+","+MathM6+",'"+sqlText(CreateDate)+"','"+sqlText(CreateBy)+"',1,"+DeleteFlag+",'"+sqlText(Latitude)+"','"+sqlText(Longitude)+"',"+NotPresentFlag+",'"+sqlText(StartTime)+"','"+sqlText(EndTime)+"',"+sessionID+","+
							"'"+sqlText(ModifyLatitude)+"','"+sqlText(ModifyLongitude)+"','"+sqlText(ModifyBy)+"','"+sqlText(ModifyDate)+"','"+sqlText(SchoolGKPLevel)+"','"+sqlText(LocalComplete)+"')"; 

							try{
								dataProvider.executeSql(strInserttblChildAttendanceGKP);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						
					    countprogress=countprogressAttendance+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));


			    	
				}
				double countprogressEnrolment=countprogress;
				for (int i = 0; i < tblEnrolmentGKP.length(); i++) {					
			        JSONObject jObj = tblEnrolmentGKP.getJSONObject(i); 
			       
			        String UniqueChildCode=jObj.getString("UniqueChildCode");
			        String VillageCode=jObj.getString("VillageCode");
			        String SchoolCode=jObj.getString("SchoolCode");
			        String ChildName=jObj.getString("ChildName");
			        String FatherName=jObj.getString("FatherName");
					String SRNO=jObj.getString("SRNO");
					
					String ventry=jObj.getString("EnrolmentDate");					
					String EnrolmentDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					int Gender=0;
					 if(jObj.getString("Gender") != null && jObj.getString("Gender").length() > 0 && !jObj.getString("Gender").equalsIgnoreCase("null")){
					      Gender=jObj.getInt("Gender");
					      if (Integer.valueOf(Gender).getClass() == Integer.class) {
				          }
				      }
					
					int Class=0;
					 if(jObj.getString("Class") != null && jObj.getString("Class").length() > 0 && !jObj.getString("Class").equalsIgnoreCase("null")){
					       Class=jObj.getInt("Class");
					      if (Integer.valueOf(Class).getClass() == Integer.class) {
				          }
				      }
					
					int Category=0;
					 if(jObj.getString("Category") != null && jObj.getString("Category").length() > 0 && !jObj.getString("Category").equalsIgnoreCase("null")){
					       Category=jObj.getInt("Category");
					      if (Integer.valueOf(Category).getClass() == Integer.class) {
				          }
				      }
					
					int Age=0;
					 if(jObj.getString("Age") != null && jObj.getString("Age").length() > 0 && !jObj.getString("Age").equalsIgnoreCase("null")){
					       Age=jObj.getInt("Age");
					      if (Integer.valueOf(Age).getClass() == Integer.class) {
				          }
				      }
					
						// There is no existence check here because the table was emptied before
						// parsing, so every row in the response is inserted. A code repeated
						// within one response is inserted again.
						String strInserttblEnrolmentGKP="Insert into tblEnrolmentGKP(UniqueChildCode,VillageCode,SchoolCode," +
								"ChildName,FatherName,Gender,Class," +
								"SRNO,Category,Age,EnrolmentDate) values(" +
								"'"+sqlText(UniqueChildCode)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(ChildName)+"','"+sqlText(FatherName)+"'," +
								""+Gender+","+Class+",'"+sqlText(SRNO)+"'," +
								""+Category+","+Age+",'"+sqlText(EnrolmentDate)+"')";
						
						try{
							dataProvider.executeSql(strInserttblEnrolmentGKP);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
				
				        countprogress=countprogressEnrolment+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				double countprogressPhoto=countprogress;

				for (int i = 0; i < tblRandomSessionPhoto.length(); i++) {					
			        JSONObject jObj = tblRandomSessionPhoto.getJSONObject(i); 
			       
			        String GUID=jObj.getString("GUID");
			        String VillageCode=jObj.getString("VillageCode");
			        String SchoolCode=jObj.getString("SchoolCode");					
					String ventry=jObj.getString("CreateDate");					
					String CreateDate=Validate.dayndateConverterWithTimeDownload(ventry);
				
					ventry=jObj.getString("AttDate");					
					String AttDate=Validate.dayndateConverterWithTimeDownload(ventry);
					
					String GKPLevel=jObj.getString("GKPLevel");					
					String Session=jObj.getString("Session");
					String Subject=jObj.getString("Subject");					
					String PicName=jObj.getString("PicName");
								
					// The photo table was also emptied before parsing, so rows go in without a
					// GUID check. Every row is written with IsEdited 1 and DeleteFlag 1.
					String strInserttblRandomSessionPhoto="Insert into tblRandomSessionPhoto(GUID,VillageCode," +
							"SchoolCode,CreateDate,AttDate,GKPLevel,Session,Subject,PicName,IsEdited,DeleteFlag) values(" +
							"'"+sqlText(GUID)+"','"+sqlText(VillageCode)+"','"+sqlText(SchoolCode)+"','"+sqlText(CreateDate)+"','"+sqlText(AttDate)+"','"+sqlText(GKPLevel)+"'," +									
							"'"+sqlText(Session)+"','"+sqlText(Subject)+"','"+sqlText(PicName)+"',1,1)";
				
						try{
							dataProvider.executeSql(strInserttblRandomSessionPhoto);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							
						}
				
				        countprogress=countprogressPhoto+i;
				    	publishProgress(""+(int)((countprogress / Maxcount) * 100));

			    	
				}
				// Cancellation is checked only here, after every table has been written. A
				// cancelled task still keeps the inserted rows but leaves iDownloadGKP at 0.
				if(isCancelled()) return null;
				// This is reached only when the whole response was read without an exception.
				// Individual insert failures above are printed and do not prevent it.
				iDownloadGKP=1;
	     				  
			     }
			     catch(Exception exception)
			     {	
			    	 iDownloadGKP=0;
			    	exception.printStackTrace(); 
			     }
			
			return null;
		}

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss(); // After completion dismiss the progress dialog

            // The flag is reset after success so the next run starts from the failure default.
            if (iDownloadGKP == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                iDownloadGKP = 0;
            } else {
                CustomDialog(getResources().getString(R.string.datadownloadfailserver));

            }
            // Written whether the download succeeded or not. commit() writes synchronously on the
            // UI thread.
            editor = sharedPreferences.edit();
            editor.putInt("UpdateGKPActivity",1);
            editor.commit();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            // Accepts only integer strings, which is what publishProgress sends after the int
            // cast.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onCancelled() {
            // Called instead of onPostExecute after a cancel, so the dialog is not dismissed here
            // and no result message is shown.
            pDialog.setMax(0);
            Log.v("Progress", "Cancelled");
        }
    }

    /**
     * Fetches tblHoushold and tblSurvey for the current user and merges them into the local
     * tables, showing percentage progress.
     */
    class DownloadSurvey extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The lines below use pDialog, so it must already be assigned when this returns.
            showDialog(progress_bar_type);
            super.onPreExecute();

            // countprogress is a field shared across runs, so it is reset before each download.
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {

                JSONObject jsonobj = null;

                // Reads the stored password of the current user, which is sent with the user name
                // and IMEI to authenticate the request.
                String qry = "Select password from MstUser where UserName ='" + escapeSql(global.getSglobalUser()) + "'";
                String password = dataProvider.getRecord(qry);
                SoapObject soapreq = new SoapObject("http://tempuri.org/", "Get_D2dSurvey");
                soapreq.addProperty("UserName", global.getSglobalUser());
                soapreq.addProperty("Password", password);
                soapreq.addProperty("IMEINo", global.getImei());

                // SOAP 1.2 envelope. dotNet = true sets ksoap2 to the encoding a .NET web service
                // expects.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapreq);
                GlobalString globalString = new GlobalString();
                // Timeout is 1000 * 60 * 2 = 120000 ms, two minutes for the call.
                HttpTransportSE androidhttpTransport = new HttpTransportSE(globalString.URL, 1000 * 60 * 2);
                try {
                    // The SOAP action must be the namespace plus the method name given in the
                    // SoapObject above.
                    androidhttpTransport.call("http://tempuri.org/Get_D2dSurvey", envelope);
                    // The service returns its JSON as one string. A response of another type
                    // throws ClassCastException, which the catch below turns into a failure.
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);
                    jsonobj = new JSONObject(response.toString());
                    // Before any insert, local rows whose Createdate differs from
                    // Validate.getdate() are removed, so only today's rows survive into the merge.
                    // Running the deletes after the inserts would also wipe downloaded rows that
                    // carry older dates.
                    String deleteSQL = "Delete from tblHoushold where Createdate!='" + Validate.getdate() + "'";
                    String deleteSQLMaster = "Delete from tblSurvey where Createdate!='" + Validate.getdate() + "'";
                    // A failed delete is only logged and the download continues into the insert
                    // loops.
                    try {
                        dataProvider.executeSql(deleteSQL);
                        dataProvider.executeSql(deleteSQLMaster);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tblHoushold = jsonobj.getJSONArray("tblHoushold");
                    tblSurvey = jsonobj.getJSONArray("tblSurvey");

                    String sql = "";
                    // Float so the progress division is fractional. With both arrays empty neither
                    // loop runs, so nothing divides by zero.
                    float totalcount = tblHoushold.length() + tblSurvey.length();
                    for (int i = 0; i < tblHoushold.length(); i++) {
                        JSONObject c = tblHoushold.getJSONObject(i);
                        String UniqueCode = c.getString("UniqueCode");
                        String VillageCode = c.getString("VillageCode");
                        String SchoolCode = c.getString("SchoolCode");
                        String MohallaName = c.getString("MohallaName");
                        String HHNo = c.getString("HHNo");
                        int ChildAvailable = c.getInt("ChildAvailable");
                        int Reason = c.getInt("Reason");
                        String MotherName = c.getString("MotherName");
                        String FatherName = c.getString("FatherName");
                        String Mobile = c.getString("Mobile");
                        int Religion = c.getInt("Religion");
                        int SocialCategory = c.getInt("SocialCategory");
                        int FamilyBusiness = c.getInt("FamilyBusiness");
                        String CreateBy = c.getString("CreateBy");
                        String Createdate = Validate.dayndateConverterWithTimeDownload(c
                                .getString("Createdate"));
                        String ModifyBy = c.getString("ModifyBy");
                        String ModifyDate = Validate.dayndateConverterWithTimeDownload(c
                                .getString("ModifyDate"));
                        int DeleteFlag = c.getInt("DeleteFlag");
                        String Latitude = c.getString("Latitude");
                        String Longitude = c.getString("Longitude");
                        String SurveyStartTime = c.getString("SurveyStartTime");
                        String SurveyEndTime = c.getString("SurveyEndTime");
                        int TotalChild = c.getInt("TotalChild");

                        // A row is inserted only when no local row has the same UniqueCode, so
                        // kept local rows are not overwritten and a code repeated in the payload
                        // is stored once. New rows get IsEdited = 1.
                        if (dataProvider.getMaxRecord("Select count(*) from tblHoushold where UniqueCode='" + escapeSql(UniqueCode) + "'") == 0) {
                            sql = "Insert into tblHoushold(UniqueCode,VillageCode,SchoolCode,MohallaName,HHNo,ChildAvailable,Reason,MotherName,FatherName,Mobile,Religion,SocialCategory,FamilyBusiness,CreateBy,Createdate,ModifyBy,ModifyDate,DeleteFlag,IsEdited,Latitude,Longitude,SurveyStartTime,SurveyEndTime,TotalChild) values('"
                                    + escapeSql(UniqueCode) + "','"
                                    + escapeSql(VillageCode) + "','"
                                    + escapeSql(SchoolCode) + "','"
                                    + escapeSql(MohallaName) + "','"
                                    + escapeSql(HHNo) + "',"
                                    + ChildAvailable + ","
                                    + Reason + ",'"
                                    + escapeSql(MotherName) + "','"
                                    + escapeSql(FatherName) + "','"
                                    + escapeSql(Mobile) + "',"
                                    + Religion + ","
                                    + SocialCategory + ","
                                    + FamilyBusiness + ",'"
                                    + escapeSql(CreateBy) + "','"
                                    + escapeSql(Createdate) + "','"
                                    + escapeSql(ModifyBy) + "','"
                                    + escapeSql(ModifyDate) + "',"
                                    + DeleteFlag + ","
                                    + "1"
                                    + ",'"
                                    + escapeSql(Latitude) + "','"
                                    + escapeSql(Longitude) + "','"
                                    + escapeSql(SurveyStartTime) + "','"
                                    + escapeSql(SurveyEndTime) + "',"
                                    + TotalChild + ")";
                            try {
                                dataProvider.executeSql(sql);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        countprogress=i;
                        // Progress is the zero-based index over the combined total. For 50
                        // households and 50 surveys the last household row reports 49.
                        publishProgress("" + (int) ((countprogress / totalcount) * 100));
                    }
                    // Survey progress is counted on top of where the household loop ended
                    double householdProgress = countprogress;
                    for (int i = 0; i < tblSurvey.length(); i++) {
                        JSONObject c = tblSurvey.getJSONObject(i);
                        String UniqueHHCode = c.getString("UniqueHHCode");
                        String UniqueCode = c.getString("UniqueCode");
                        String VillageCode = c.getString("VillageCode");
                        String ChildName = c.getString("ChildName");
                        int Gender = c.getInt("Gender");
                        int IsVerification = c.getInt("IsVerification");
                        int Verification = c.getInt("Verification");
                        int DOBAvailable = c.getInt("DOBAvailable");
                        String Dob = Validate.dayndateConverterWithTimeDownload(c
                                .getString("DOB"));
                        int Age = c.getInt("Age");
                        int AadharAvailable = c.getInt("AadharAvailable");
                        int EduationStatus = c.getInt("EduationStatus");
                        int Class = c.getInt("Class");
                        int IsPrivateSchool = c.getInt("IsPrivateSchool");
                        String SchoolCode = c.getString("SchoolCode");
                        String OtherSchool = c.getString("OtherSchool");
                        int Reason = c.getInt("Reason");
                        int Migration = c.getInt("Migration");
                        String CreateBy = c.getString("CreateBy");
                        String Createdate = Validate.dayndateConverterWithTimeDownload(c
                                .getString("Createdate"));
                        String ModifyBy = c.getString("ModifyBy");
                        String ModifyDate = Validate.dayndateConverterWithTimeDownload(c
                                .getString("ModifyDate"));
                        int DeleteFlag = c.getInt("DeleteFlag");
                        String Latitude = c.getString("Latitude");
                        String Longitude = c.getString("Longitude");
                        int IsDropOut = c.getInt("IsDropOut");
                        int IsNotEnrolled = c.getInt("IsNotEnrolled");
                        int EduationStatusVerify = c.getInt("EduationStatusVerify");
                        int ClassVerify = c.getInt("ClassVerify");
                        String SchoolCodeVerify = c.getString("SchoolCodeVerify");
                        String OtherSchoolVerify = c.getString("OtherSchoolVerify");
                        int ReasonVerify = c.getInt("ReasonVerify");
                        int MigrationVerify = c.getInt("MigrationVerify");
                        int IsPrivateSchoolVerify = c.getInt("IsPrivateSchoolVerify");
                        int LastSchoolVisit = c.getInt("LastSchoolVisit");
                        int AgeAsOn = c.getInt("AgeAsOn");
                        String HHNo = c.getString("HHNo");


                        if (dataProvider.getMaxRecord("Select count(*) from tblSurvey where UniqueCode='" + escapeSql(UniqueCode) + "'") == 0) {
                            sql = "Insert into tblSurvey(UniqueHHCode,UniqueCode,VillageCode,ChildName,Gender,IsVerification,Verification,DOBAvailable,DOB,"
                                    + "Age,AadharAvailable,EduationStatus,Class,IsPrivateSchool,SchoolCode,OtherSchool,Reason,Migration,CreateBy,Createdate,"
                                    + "ModifyBy,ModifyDate,DeleteFlag,IsEdited,Latitude,Longitude,AgeAsOn,HHNo,EduationStatusVerify,ClassVerify,SchoolCodeVerify,"
                                    + "OtherSchoolVerify,ReasonVerify,MigrationVerify,IsDropOut,IsNotEnrolled,IsPrivateSchoolVerify,LastSchoolVisit) values('"
                                    + escapeSql(UniqueHHCode) + "','"
                                    + escapeSql(UniqueCode) + "','"
                                    + escapeSql(VillageCode) + "','"
                                    + escapeSql(ChildName) + "',"
                                    + Gender + ","
                                    + IsVerification + ","
                                    + Verification + ","
                                    + DOBAvailable + ",'"
                                    + escapeSql(Dob) + "',"
                                    + Age + ","
                                    + AadharAvailable + ","
                                    + EduationStatus + ","
                                    + Class + ","
                                    + IsPrivateSchool + ",'"
                                    + escapeSql(SchoolCode) + "','"
                                    + escapeSql(OtherSchool) + "',"
                                    + Reason + ","
                                    + Migration + ",'"
                                    + escapeSql(CreateBy) + "','"
                                    + escapeSql(Createdate) + "','"
                                    + escapeSql(ModifyBy) + "','"
                                    + escapeSql(ModifyDate) + "',"
                                    + DeleteFlag + ","
                                    + "1"
                                    + ",'"
                                    + escapeSql(Latitude) + "','"
                                    + escapeSql(Longitude) + "',"
                                    + AgeAsOn + ",'"
                                    + escapeSql(HHNo) + "',"
                                    + EduationStatusVerify + ","
                                    + ClassVerify + ",'"
                                    + escapeSql(SchoolCodeVerify) + "','"
                                    + escapeSql(OtherSchoolVerify) + "',"
                                    + ReasonVerify + ","
                                    + MigrationVerify + ","
                                    + IsDropOut + ","
                                    + IsNotEnrolled + ","
                                    + IsPrivateSchoolVerify + ","
                                    + LastSchoolVisit + ")";
                            try {
                                dataProvider.executeSql(sql);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Adds the survey index to where the household loop ended. With 50 and 50
                        // rows the first survey reports 49 and the last reports 98.
                        countprogress=householdProgress+i;
                        publishProgress("" + (int) ((countprogress / totalcount) * 100));
                    }
                    // Cancellation is checked only after both loops, so a cancel still processes
                    // every row. It then returns without setting the success flag.
                    if (isCancelled())
                        return null;
                    // Set only when the call, the parse and both loops finish. A missing key in
                    // any row throws a JSONException that skips the remaining rows. Rows already
                    // inserted stay.
                    iDownloadSurvey = 1;
                } catch (Exception e) {
                    iDownloadSurvey = 0;
                    e.printStackTrace();
                }
            } catch (Exception e) {
                iDownloadSurvey = 0;
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        // Doubles single quotes so a value can be placed inside an SQL string literal
        private String escapeSql(String value) {
            // Doubling keeps a quote from ending the literal early, so O'Neil becomes O''Neil.
            // Null is passed through, and string concatenation then writes the text null between
            // the quotes.
            return value == null ? null : value.replace("'", "''");
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss(); // After completion dismiss the progress dialog

            if (iDownloadSurvey == 1) {
                CustomDialog(getResources().getString(R.string.datadownloadserver));
                // Reset so a later run that fails does not report the earlier success.
                iDownloadSurvey = 0;
            } else {
                CustomDialog(getResources().getString(R.string.datadownloadfailserver));

            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onCancelled() {
            pDialog.setMax(0);
            Log.v("Progress", "Cancelled");
        }
    }
}
