package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.AuthenticationListener;
import com.zenmevia.object.mst5Village;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Change_Village_Block extends Activity implements AuthenticationListener {

    DataProvider dataprovider;
    int countprogress = 0;
    ArrayAdapter<String> adapter;
    String sVillageCode = "";
    private ProgressDialog pDialog;
    static String Tablename[] = {"tblChildRegistrationGyanodaya", "tblChildAttendanceGyanodaya",
            "tblHousholdExpansionNew", "tblSurveyExpansionNew",
            "tblExpOtherVillageDetailsNew", "tblBalikaAndInfluencerNew"
    };
    static String ConditionTable[][] = {
            {"UniqueChildRCode"}, {"UniqueCode"}, {"UniqueCode"},
            {"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"},
            {"UniqueCode"}
    };

    JSONArray tblChildRegistrationGyanodaya = null, tblChildAttendanceGyanodaya = null;
    String sVillageCodedelete = "";
    public ArrayList<mst5Village> deletevillageList = new ArrayList<mst5Village>();
    public ArrayList<mst5Village> village = new ArrayList<mst5Village>();

    public void closeDialog() {
        final Dialog dialog = new Dialog(Change_Village_Block.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.dialog_layout, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(itemView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt_alert_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_alert_message.setText(getResources().getString(R.string.ChangeDeleteVillage));

        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeDialog2();
                dialog.dismiss();
            }
        });

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    public void closeDialog2() {
        final Dialog dialog = new Dialog(Change_Village_Block.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.delete_village_popup, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(itemView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Spinner spnvillages = (Spinner) dialog.findViewById(R.id.villages);
        fillVillage(spnvillages);

        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only delete when there is no unsynchronized data left
                if (Validate.returnsyscount(Change_Village_Block.this, 0) == 0) {
                    deletedata(sVillageCodedelete);
                } else {

                    Validate.CustomAlertSaveIntent(Change_Village_Block.this, getResources().getString(R.string.str_syndata));
                }
                dialog.dismiss();
            }


        });

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    public void fillVillage(Spinner spnvillages) {

        village = dataprovider.getmst5Villagedelete();
        final String[] spnvillagearray;
        int dslength = village.size();
        if (village != null) {

            spnvillagearray = new String[1 + dslength];
            spnvillagearray[0] = "Select";
            for (int i = 1; i < village.size() + 1; i++) {

                spnvillagearray[i] = village.get(i - 1).getVillageName();

            }
            adapter = new ArrayAdapter<String>(Change_Village_Block.this, R.layout.customspinnerlatest, spnvillagearray);
            spnvillages.setAdapter(adapter);

        }

        spnvillages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {

                    sVillageCodedelete = village.get(position - 1).getVillageCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public void deletedata(String sVillageCode) {
        deletevillageList = dataprovider.getmst5VillageCount(sVillageCode);

        if (deletevillageList.size() > 0) {

            for (int i = 0; i < deletevillageList.size(); i++) {


                String mstPanchayatdelete = "Delete from mstPanchayat " +
                        "where PanchayatCode NOT IN(SELECT DISTINCT PanchayatCode FROM mst5Village)";
                dataprovider.executeSql(mstPanchayatdelete);

                String mstBlockdelete = "Delete from mst3Block " +
                        "where BlockCode NOT IN(SELECT DISTINCT BlockCode FROM mst5Village)";
                dataprovider.executeSql(mstBlockdelete);

                String mstDistrictdelete = "Delete from mst2District " +
                        "where DistrictCode NOT IN (SELECT DISTINCT DistrictCode FROM mst5Village)";
                dataprovider.executeSql(mstDistrictdelete);
                String mstStatedelete = "Delete from mst1State " +
                        "where StateCode NOT IN (SELECT DISTINCT StateCode FROM mst5Village)";
                dataprovider.executeSql(mstStatedelete);


                String tblActivityUpdate_SchoololdVillage = "Delete from tblActivityUpdate_School " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and IsUpload=1";
                dataprovider.executeSql(tblActivityUpdate_SchoololdVillage);

                String tblActivityUpdate_VillagedeleteVillage = "Delete from tblActivityUpdate_Village " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblActivityUpdate_VillagedeleteVillage);


                String tblDTDdeleteVillage = "Delete from tblDTD " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblDTDdeleteVillage);

                String tblVerificationdeleteVillage = "Delete from tblVerification " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblVerificationdeleteVillage);


                String tblChildRegistrationBalsabhadeleteVillage = "Delete from tblChildRegistrationBalsabha " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildRegistrationBalsabhadeleteVillage);

                String tblChildRegistrationBalsabhaKGBVdeleteVillage = "Delete from tblChildRegistrationBalsabhaKGBV " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildRegistrationBalsabhaKGBVdeleteVillage);

                String tblChildAttendanceLifeskilldeleteVillage = "Delete from tblChildAttendanceLifeskill " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildAttendanceLifeskilldeleteVillage);

                String tblChildAttendanceLifeskillKGBVdeleteVillage = "Delete from tblChildAttendanceLifeskillKGBV " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblChildAttendanceLifeskillKGBVdeleteVillage);

                String tblChildOOSGdeleteVillage = "Delete from tblChildOOSG " +
                        "where UniqueOOSGCode in (Select UniqueOOSGCode from tblOOSG) and Is_Edited=1";
                dataprovider.executeSql(tblChildOOSGdeleteVillage);

                String tblOOSGdeleteVillage = "Delete from tblOOSG " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and Is_Edited=1";
                dataprovider.executeSql(tblOOSGdeleteVillage);

                String tblCLTdeleteVillage = "Delete from tblCLT " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(tblCLTdeleteVillage);

                String mstSchooldleteVillage = "Delete from mstSchool " +
                        "where  VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(mstSchooldleteVillage);

                String mstTBSchooldleteVillage = "Delete from mstTBSchool " +
                        "where VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(mstTBSchooldleteVillage);


                String mst5VillagedleteVillage = "Delete from mst5Village " +
                        "where VillageCode='" + deletevillageList.get(i).getVillageCode() + "' and (downloasStatus=0)";
                dataprovider.executeSql(mst5VillagedleteVillage);

                String tblVillageMapdleteVillage = "Delete from tblVillageMap " +
                        "where VillageCode='" + deletevillageList.get(i).getVillageCode() + "'";
                dataprovider.executeSql(tblVillageMapdleteVillage);

            }
        }

    }

    //############Back Press method@@@@@@@@@@
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent1 = new Intent(Change_Village_Block.this, EntryScreen.class);
        finish();
        startActivity(intent1);
    }


    /**
     * Showing Dialog
     */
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
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int flag) {


        new DownloadFileFromURL6().execute();
    }

    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL6 extends AsyncTask<String, String, String> {
        int idownloadsuccess = 0;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
            super.onPreExecute();
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.setCancelable(false);
            pDialog.show();
        }

    }

    public void newDownload(JSONObject jsonObj) {
        try {
            tblChildRegistrationGyanodaya = jsonObj.getJSONArray("tblChildRegistrationGyanodaya");
            tblChildAttendanceGyanodaya = jsonObj.getJSONArray("tblChildAttendanceGyanodaya");
            JSONArray tblHousholdExpansionNew = jsonObj.getJSONArray("tblHousholdExpansionNew");
            JSONArray tblSurveyExpansionNew = jsonObj.getJSONArray("tblSurveyExpansionNew");
            JSONArray tblExpOtherVillageDetailsNew = jsonObj.getJSONArray("tblExpOtherVillageDetailsNew");
            JSONArray tblBalikaAndInfluencerNew = jsonObj.getJSONArray("tblBalikaAndInfluencerNew");

            String Condition[] = {
                    "where CreateDate!='" + Validate.getdate() + "' and ModifyDate!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreateDate!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
                    "where CreatedOn!='" + Validate.getdate() + "' and VillageCode='" + sVillageCode + "'",
            };
            dataprovider.importData(jsonObj, Tablename, ConditionTable, Condition);


            countprogress = countprogress + tblChildRegistrationGyanodaya.length() + tblChildAttendanceGyanodaya.length() +
                    tblHousholdExpansionNew.length() + tblSurveyExpansionNew.length() +
                    tblExpOtherVillageDetailsNew.length() + tblBalikaAndInfluencerNew.length();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public void gkpPlusDownload(JSONObject jsonObj) {
        try {
            String Tablename[] = {"tblChildRegistrationGKPPlus", "tblChildAttendanceGKPPlus"};
            String ConditionTable[][] = {{"UniqueChildRCode"}, {"UniqueCode"},};
            JSONArray tblChildRegistrationGKPPlus = jsonObj.getJSONArray("tblChildRegistrationGKPPlus");
            JSONArray tblChildAttendanceGKPPlus = jsonObj.getJSONArray("tblChildAttendanceGKPPlus");
            String Condition[] = {
                    "where CreateDate!='" + Validate.getdate() + "'",
                    "where CreateDate!='" + Validate.getdate() + "'",
            };
            dataprovider.importData(jsonObj, Tablename, ConditionTable, Condition);

            countprogress = countprogress + tblChildRegistrationGKPPlus.length() + tblChildAttendanceGKPPlus.length();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void gkpSessionWise(JSONObject jsonObj) {
        try {
            String Tablename[] = {"tblLocationDetails", "tblSessionWiseDetails"};
            String ConditionTable[][] = {{"UniqueCode"}, {"UniqueCode"},};
            JSONArray tblLocationDetails = jsonObj.getJSONArray("tblLocationDetails");
            JSONArray tblSessionWiseDetails = jsonObj.getJSONArray("tblSessionWiseDetails");
            String Condition[] = {
                    "where CreateDate!='" + Validate.getdate() + "'",
                    "where CreateDate!='" + Validate.getdate() + "'",
            };
            dataprovider.importData(jsonObj, Tablename, ConditionTable, Condition);

            countprogress = countprogress + tblLocationDetails.length() + tblSessionWiseDetails.length();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public void downloadmstTBSchool(JSONObject jsonObj) {
        try {
            JSONArray ja = jsonObj.getJSONArray("mstTBSchool");

            int i;
            for (i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                String mstTBSchool = "Insert into mstTBSchool(SchoolCode,TBCode,VillageCode)" +
                        " values(" + DatabaseUtils.sqlEscapeString(jsonObject.getString("SchoolCode")) + "," +
                        DatabaseUtils.sqlEscapeString(jsonObject.getString("TBCode")) + "," +
                        DatabaseUtils.sqlEscapeString(jsonObject.getString("VillageCode")) + ")";
                dataprovider.executeSql(mstTBSchool);

            }
            countprogress = countprogress + i;
        } catch (JSONException e1) {
            throw new RuntimeException(e1);
        }

    }

    public void commentcodefromdownloadbvillage() {

    }


}
