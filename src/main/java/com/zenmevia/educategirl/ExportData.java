/*
 * Uploads the records kept on the tablet to a SOAP web service. The work runs on a background
 * service's worker thread and updates the local SQLite tables after each answer. onHandleIntent
 * sets up the data provider and the application state, then export() runs every upload step in
 * order. Each step reads its pending rows through DataProvider, serializes them with Gson into a
 * JSON object keyed by table name, and posts that with the user name. After the service answers
 * RETVALUE 1, or "OK" for files, the step sets the rows' upload flag so the next sync skips them.
 * All steps share the iDataUpload field, which export() reads at the end to pick the toast.
 */
package com.zenmevia.educategirl;

import android.app.Dialog;
import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.object.TblActivityUpdate_Baseline;
import com.zenmevia.object.TblActivityUpdate_Office;
import com.zenmevia.object.TblQuestion;
import com.zenmevia.object.Tbl_GKPObject;
import com.zenmevia.object.mstInfluencerProfile;
import com.zenmevia.object.tblChildOOSG;
import com.zenmevia.object.tblEnrolment;
import com.zenmevia.object.tblOOSG;
import com.zenmevia.object.Tbl_Object_D2D_Upload;
import com.zenmevia.object.Tbl_Photo_Tracker;
import com.zenmevia.object.Tbl_User_Login;
import com.zenmevia.object.tblActivityUpdate_CTLImplementation;
import com.zenmevia.object.tblActivityUpdate_LifeskillGames;
import com.zenmevia.object.tblActivityUpdate_School;
import com.zenmevia.object.tblActivityUpdate_Village;
import com.zenmevia.object.tblDTDMobileActivity2018;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * An IntentService, so each start intent is handled in turn on one worker thread. The blocking
 * SOAP calls below therefore never run on the main thread. Every step keeps its lists in the
 * public fields, so they hold whatever the last step that used them read.
 */
public class ExportData extends IntentService {

    JSONArray Tbl_mstLookup = null;
    /**
     * Rows read by getDynamicVal, one map per row from column name to value. Gson turns each map
     * into a JSON object with the same keys.
     */
    public ArrayList<HashMap<String, String>> clt = new ArrayList<HashMap<String, String>>();
    public ArrayList<tblActivityUpdate_CTLImplementation> clt_implement = new ArrayList<tblActivityUpdate_CTLImplementation>();
    public ArrayList<Tbl_User_Login> user = new ArrayList<Tbl_User_Login>();
    public ArrayList<Tbl_User_Login> userlogin = new ArrayList<Tbl_User_Login>();
    public ArrayList<Tbl_Photo_Tracker> mstPhoto = new ArrayList<Tbl_Photo_Tracker>();
    public ArrayList<tblActivityUpdate_School> school = new ArrayList<tblActivityUpdate_School>();
    public ArrayList<tblActivityUpdate_School> sclupload = new ArrayList<tblActivityUpdate_School>();
    public ArrayList<tblActivityUpdate_Village> village = new ArrayList<tblActivityUpdate_Village>();
    public ArrayList<tblActivityUpdate_Village> villageupload = new ArrayList<tblActivityUpdate_Village>();
    public ArrayList<Tbl_Object_D2D_Upload> d2d = new ArrayList<Tbl_Object_D2D_Upload>();
    public ArrayList<Tbl_Object_D2D_Upload> d2dupload = new ArrayList<Tbl_Object_D2D_Upload>();
    /**
     * 1 after the last answer that was read accepted the data, 0 after a refusal or an exception.
     * Each step overwrites it, so the toast in export() reflects whichever step wrote it last, not
     * the run as a whole.
     */
    int iDataUpload = 0;
    public ArrayList<TblActivityUpdate_Office> office = new ArrayList<TblActivityUpdate_Office>();
    public ArrayList<TblActivityUpdate_Office> officeupload = new ArrayList<TblActivityUpdate_Office>();
    public ArrayList<tblActivityUpdate_LifeskillGames> lifeskill = new ArrayList<tblActivityUpdate_LifeskillGames>();
    /**
     * Rebuilt for every photo in exportImage. They hold the Base64 body and the file name of the
     * current request only.
     */
    private PropertyInfo IMAGE_NAME_Xml, IMAGE_BYTE_Xml;
    private PropertyInfo IMAGE_GUID_Xml;
    private PropertyInfo IMAGE_OPGUID_Xml, IMAGE_imageFieldName_Xml;

    DataProvider dataProvider;

    Global global;

    /**
     * Created when the service object is built, which Android does on the main thread. Runnables
     * posted from the worker thread, such as the toasts, therefore run where UI calls are allowed.
     */
    Handler mHandler = new Handler();
    private ProgressDialog progressDialog;

    /**
     * The name passed to IntentService names the worker thread that runs onHandleIntent.
     */
    public ExportData() {
        super("ExportData");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Posted rather than shown directly because this method runs on the worker thread.
        mHandler.post(new DisplayToast(this, "Synchronization started..."));
        // Both are set before export() because every upload step reads the database through
        // dataProvider and the user name or village through global. A new provider is made for
        // each intent handled.
        dataProvider = new DataProvider(ExportData.this);
        global = (Global) getApplication();


        export();

    }

    /**
     * The steps run in a fixed order: login, school, village, D2D, office, the other modules
     * (baseline, GKP, girls, enrolment, question papers, advisory, household survey, CL-LSG/OOSC/D2D
     * activity, GKP/Gyanodaya/GKP+ children, expansion survey, the school visits' CLT tests, groups
     * and games, SMC members, Bal Sabha, school camp and LSE camp, GKP sessions, KGBV, village and
     * community SMC meetings, the Verified form's rows), then images. Each
     * method catches its own exceptions, so a failure in one does not stop the next. The result
     * message is shown after the steps run, and reports failure when there is no login row.
     */
    public void export() {
        // With no login row nothing is uploaded. iDataUpload is then left at the value it already
        // holds, and the failure toast follows.
        user = dataProvider.getTbl_User_Login();
        if (user != null && user.size() > 0) {
            exportLogin();
            exportSchool();
            exportVillage();
            exportD2D();
            exportOffice();
            exportBaseline();
            exportGKP();
            exportOOSG();
            exportChildOOSG();
            exportEnrolment();
            exportQuestion();
            exportAdvisory();
            exportSurvey();
            exportVillageGirls();
            exportGKPChildren();
            exportExpansion();
            exportUser_Login();
            exportSchoolCamps();
            exportGKPSession();
            exportKGBV();
            exportVillageMeetings();
            exportVerification();
            exportImage();
        }
            // A service has no window for a dialog; the result goes to the main thread as a toast,
            // like the start message.
            if (iDataUpload == 1) {
                // The message resources are read here, after the last step, so the text matches
                // the final value of iDataUpload.
                mHandler.post(new DisplayToast(this, getResources().getString(R.string.dataupdateonserver)));
            } else {
                mHandler.post(new DisplayToast(this, getResources().getString(R.string.dataupdatefail)));

            }



    }

    /**
     * Builds a title-less dialog from the dialogoklayout layout with a transparent window
     * background. The given text goes in txt_alert_message, and the OK button closes the dialog. A
     * touch outside also closes it because of setCanceledOnTouchOutside(true).
     */
    public void CustomDialog(String text_data) {
        final Dialog dialog = new Dialog(ExportData.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater1.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(dialogLayout);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        TextView txt_message = (TextView) dialog
                .findViewById(R.id.txt_alert_message);
        txt_message.setText(text_data);

        Button ok = (Button) dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Sends the school visits' CLT tests, CLT groups and life-skill games still pending
     * (Is_Edited=0), with any login and D2D rows still pending, in one PostLoginTables call, unlike
     * the per-row methods below. The school and village visits go by exportSchool and
     * exportVillage, so their arrays go empty here, and a success flags only the tables sent.
     */
    public void exportUser_Login() {
        try {
            JSONObject loInnerObject = new JSONObject();
            user = dataProvider.getTbl_User_Login();
            // The CLT rows come back as column maps rather than typed objects. The JSON sent
            // therefore uses the database column names exactly.
            clt = dataProvider.getDynamicVal("Select * from tblActivityUpdate_CLT where Is_Edited=0");
            clt_implement = dataProvider.getCTLImplementationUpload();
            lifeskill = dataProvider.getLifeskillGamesUpload();
            d2d = dataProvider.getTbl_DTDUpload(global.getsGlobalVillage());
            school = new ArrayList<tblActivityUpdate_School>();
            village = new ArrayList<tblActivityUpdate_Village>();



            // Every table key is always put, with an empty array when there are no rows. The
            // request carries the same seven keys on every call.
            if (user.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(user);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("Tbl_User_Login", loArray);
            } else {
                loInnerObject.put("Tbl_User_Login", new JSONArray());


            }
            if (clt.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(clt);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("tblActivityUpdate_CLT", loArray);
            } else {
                loInnerObject.put("tblActivityUpdate_CLT", new JSONArray());


            }
            if (clt_implement.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(clt_implement);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("tblActivityUpdate_CTLImplementation", loArray);
            } else {
                loInnerObject.put("tblActivityUpdate_CTLImplementation", new JSONArray());


            }
            if (lifeskill.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(lifeskill);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("tblActivityUpdate_LifeskillGames", loArray);
            } else {
                loInnerObject.put("tblActivityUpdate_LifeskillGames", new JSONArray());


            }
            if (school.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(school);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("tblActivityUpdate_School", loArray);
            } else {
                loInnerObject.put("tblActivityUpdate_School", new JSONArray());


            }
            if (village.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(village);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("tblActivityUpdate_Village", loArray);
            } else {
                loInnerObject.put("tblActivityUpdate_Village", new JSONArray());


            }
            if (d2d.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(d2d);
                JSONArray loArray = new JSONArray(json);
                loInnerObject.put("tblDTD", loArray);
            } else {
                loInnerObject.put("tblDTD", new JSONArray());
            }

            // The namespace plus the method name also forms the SOAPAction passed to call() below.
            // Both must name the same web method. envelope.dotNet makes ksoap2 encode the
            // parameters the way a .NET service expects.
            final SoapObject request = new SoapObject(
                    "http://tempuri.org/", "PostLoginTables");
            request.addProperty("sData", loInnerObject.toString());
            request.addProperty("UserName", global.getSglobalUser());
            request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);



            // The timeout is 120000 ms, two minutes. A slower answer throws into the outer catch
            // and sets iDataUpload to 0.
            HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
            ht.call(
                    "http://tempuri.org/" + "PostLoginTables",
                    envelope);

            final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.i("Response", "Result Celsius: " + response);

            // Upper-casing the whole answer lets the keys match whatever case the service uses:
            // "Table" becomes "TABLE" and "RetValue" becomes "RETVALUE". Values change too, so a
            // "null" value arrives as "NULL", which the equalsIgnoreCase test still catches.
            JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());

            try {
                JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
                for (int i = 0; i < jsonObj1.length(); i++) {
                    JSONObject g = jsonObj1.getJSONObject(i);

                    String retValue = g.getString("RETVALUE");
                    // Worked case: "1" sets the flag and marks the rows, and "0" sets iDataUpload
                    // to 0. A value that is not a number makes Integer.valueOf throw, and the
                    // inner catch then leaves iDataUpload as it was. With several rows in TABLE,
                    // the last row decides the flag.
                    if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                            && Integer.valueOf(retValue) == 1) {
                        iDataUpload = 1;
                        // These updates use the same Is_Edited=0 filter as the reads. Every row
                        // still pending in the four tables at this moment is marked, not only the
                        // ones in the request.
                        dataProvider.executeSql("Update Tbl_User_Login set Is_Edited=1 where Is_Edited=0");
                        dataProvider.executeSql("Update tblActivityUpdate_CLT set Is_Edited=1 where Is_Edited=0");
                        dataProvider.executeSql("Update tblActivityUpdate_CTLImplementation set Is_Edited=1 where Is_Edited=0");
                        dataProvider.executeSql("Update tblActivityUpdate_LifeskillGames set Is_Edited=1 where Is_Edited=0");
                        // The D2D rows are marked one child at a time by the UniqueChildCode
                        // values read before the request. Other pending children of other villages
                        // stay unmarked.
                        for (int k = 0; k < d2d.size(); k++) {
                            dataProvider.dbEDUCATEGIRLS.execSQL("Update tblDTD set Is_Edited=1 where Is_Edited=0 and UniqueChildCode=?", new Object[]{d2d.get(k).getUniqueChildCode()});
                        }
                    } else {
                        iDataUpload = 0;
                    }
                }
            } catch (Exception ex) {
                // A missing TABLE array or a bad row is only logged here. iDataUpload keeps its
                // value, unlike the outer catch, which resets it to 0 for failed calls.
                System.out.println(ex);
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
    }

    /**
     * Sends each login row on its own: for every row read, getTbl_User_Login2 fetches the rows for
     * that UniqueID, and they go to TabletPostSessionLoginEntry. Accepted rows get Is_Edited=1 by
     * UniqueID. The JSON object is made once, and put() replaces the key each pass, so a request
     * carries only the current user's rows.
     */
    public void exportLogin() {
        try {
            JSONObject loInnerObject = new JSONObject();
            user = dataProvider.getTbl_User_Login();



            if (user != null && user.size() > 0) {
                for (int j = 0; j < user.size(); j++) {
                    userlogin = dataProvider.getTbl_User_Login2(user.get(j).getUniqueID());
                    if (userlogin.size() > 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(userlogin);
                        JSONArray loArray = new JSONArray(json);
                        loInnerObject.put("Tbl_User_Login", loArray);
                    } else {
                        loInnerObject.put("Tbl_User_Login", new JSONArray());


                    }

                    final SoapObject request = new SoapObject(
                            "http://tempuri.org/", "TabletPostSessionLoginEntry");
                    request.addProperty("sData", loInnerObject.toString());
                    request.addProperty("UserName", global.getSglobalUser());
                    request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);



                    // A new transport is built for every row, so one failed call ends only this
                    // method's loop through the outer catch. The steps after it in export() still
                    // run.
                    HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
                    ht.call(
                            "http://tempuri.org/" + "TabletPostSessionLoginEntry",
                            envelope);

                    final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);

                    JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());

                    try {
                        JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
                        for (int i = 0; i < jsonObj1.length(); i++) {
                            JSONObject g = jsonObj1.getJSONObject(i);

                            String retValue = g.getString("RETVALUE");
                            if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                                    && Integer.valueOf(retValue) == 1) {
                                iDataUpload = 1;
                                String Sql1 = "Update Tbl_User_Login set Is_Edited=1 where Is_Edited=0 and UniqueID=" + user.get(j).getUniqueID();
                                dataProvider.executeSql(Sql1);
                            } else {
                                iDataUpload = 0;
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
    }

    /**
     * Sends one school visit per request. The list from getSchoolUpload1 supplies the GUIDs, and
     * getSchoolUpload(guid) supplies the rows sent for each. An accepted visit gets IsUpload=1
     * with Is_Edited set back to 0, so IsUpload is what tracks these rows.
     */
    public void exportSchool() {
        try {
            JSONObject loInnerObject = new JSONObject();
            school = dataProvider.getSchoolUpload1();



            if (school != null && school.size() > 0) {
                for (int j = 0; j < school.size(); j++) {
                    sclupload = dataProvider.getSchoolUpload(school.get(j).getGUID_School());
                    if (sclupload.size() > 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(sclupload);
                        JSONArray loArray = new JSONArray(json);
                        loInnerObject.put("tblActivityUpdate_School", loArray);
                    } else {
                        loInnerObject.put("tblActivityUpdate_School", new JSONArray());


                    }

                    final SoapObject request = new SoapObject(
                            "http://tempuri.org/", "TabletPostSessionActivityUpdateSchool");
                    request.addProperty("sData", loInnerObject.toString());
                    request.addProperty("UserName", global.getSglobalUser());
                    request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);



                    HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
                    ht.call(
                            "http://tempuri.org/" + "TabletPostSessionActivityUpdateSchool",
                            envelope);

                    final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);

                    JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());

                    try {
                        JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
                        for (int i = 0; i < jsonObj1.length(); i++) {
                            JSONObject g = jsonObj1.getJSONObject(i);

                            String retValue = g.getString("RETVALUE");
                            if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                                    && Integer.valueOf(retValue) == 1) {
                                iDataUpload = 1;
                                // The WHERE clause matches on GUID_School alone, with no flag
                                // condition. Every row of that visit is updated, whatever its
                                // flags were.
                                String Sql2 = "Update tblActivityUpdate_School set Is_Edited=0,IsUpload=1 where GUID_School='" + school.get(j).getGUID_School() + "'";
                                dataProvider.executeSql(Sql2);

                            } else {
                                iDataUpload = 0;
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
    }

    /**
     * Sends one village visit per request, with the GUID taken from getVillageUpload1 and the rows
     * from getVillageUpload(guid). Unlike the school step, acceptance sets Is_Edited=1, and only
     * on rows of that GUID still at 0.
     */
    public void exportVillage() {
        try {
            JSONObject loInnerObject = new JSONObject();
            village  = dataProvider.getVillageUpload1();



            if (village != null && village.size() > 0) {
                for (int j = 0; j < village.size(); j++) {
                    villageupload = dataProvider.getVillageUpload(village.get(j).getGUID_Village());
                    if (villageupload.size() > 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(villageupload);
                        JSONArray loArray = new JSONArray(json);
                        loInnerObject.put("tblActivityUpdate_Village", loArray);
                    } else {
                        loInnerObject.put("tblActivityUpdate_Village", new JSONArray());


                    }

                    final SoapObject request = new SoapObject(
                            "http://tempuri.org/", "TabletPostSessionActivityUpdateVillage");
                    request.addProperty("sData", loInnerObject.toString());
                    request.addProperty("UserName", global.getSglobalUser());
                    request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);



                    HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
                    ht.call(
                            "http://tempuri.org/" + "TabletPostSessionActivityUpdateVillage",
                            envelope);

                    final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);

                    JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());

                    try {
                        JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
                        for (int i = 0; i < jsonObj1.length(); i++) {
                            JSONObject g = jsonObj1.getJSONObject(i);

                            String retValue = g.getString("RETVALUE");
                            if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                                    && Integer.valueOf(retValue) == 1) {
                                iDataUpload = 1;
                                String Sql2 = "Update tblActivityUpdate_Village set Is_Edited=1 where Is_Edited=0 and GUID_Village='" + village.get(j).getGUID_Village() + "'";
                                dataProvider.executeSql(Sql2);

                            } else {
                                iDataUpload = 0;
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
    }

    /**
     * Sends one child per request for the village now held in global. getTbl_DTDUpload lists the
     * children, and getTbl_DTDUpload2 fetches the rows of one UniqueChildCode in that village.
     * Pending rows from other villages are left for a sync made with that village chosen.
     */
    public void exportD2D() {
        try {
            JSONObject loInnerObject = new JSONObject();
            d2d = dataProvider.getTbl_DTDUpload(global.getsGlobalVillage());



            if (d2d != null && d2d.size() > 0) {
                for (int j = 0; j < d2d.size(); j++) {
                    d2dupload = dataProvider.getTbl_DTDUpload2(global.getsGlobalVillage(),d2d.get(j).getUniqueChildCode());
                    if (d2dupload.size() > 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(d2dupload);
                        JSONArray loArray = new JSONArray(json);
                        loInnerObject.put("tblDTD", loArray);
                    } else {
                        loInnerObject.put("tblDTD", new JSONArray());


                    }

                    final SoapObject request = new SoapObject(
                            "http://tempuri.org/", "TabletPostSessionDTDNew");
                    request.addProperty("sData", loInnerObject.toString());
                    request.addProperty("UserName", global.getSglobalUser());
                    request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);



                    HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
                    ht.call(
                            "http://tempuri.org/" + "TabletPostSessionDTDNew",
                            envelope);

                    final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);

                    JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());

                    try {
                        JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
                        for (int i = 0; i < jsonObj1.length(); i++) {
                            JSONObject g = jsonObj1.getJSONObject(i);

                            String retValue = g.getString("RETVALUE");
                            if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                                    && Integer.valueOf(retValue) == 1) {
                                iDataUpload = 1;
                                // Only the child just sent is flagged.
                                dataProvider.dbEDUCATEGIRLS.execSQL("Update tblDTD set Is_Edited=1 where Is_Edited=0 and UniqueChildCode=?", new Object[]{d2d.get(j).getUniqueChildCode()});

                            } else {
                                iDataUpload = 0;
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
    }

    /**
     * Sends one office activity per request, with the GUIDs from gettblOfficeUpload and the rows
     * from gettblOfficeUpload2(guid). Acceptance sets Is_Edited=1 on every row of that
     * GUID_Office.
     */
    public void exportOffice() {
        try {
            JSONObject loInnerObject = new JSONObject();
            office  = dataProvider.gettblOfficeUpload();



            if (office != null && office.size() > 0) {
                for (int j = 0; j < office.size(); j++) {
                    officeupload = dataProvider.gettblOfficeUpload2(office.get(j).getGUID_Office());
                    if (officeupload.size() > 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(officeupload);
                        JSONArray loArray = new JSONArray(json);
                        loInnerObject.put("TblActivityUpdate_Office", loArray);
                    } else {
                        loInnerObject.put("TblActivityUpdate_Office", new JSONArray());


                    }

                    final SoapObject request = new SoapObject(
                            "http://tempuri.org/", "TabletPostSessionActivityUpdateOfficeNew");
                    request.addProperty("sData", loInnerObject.toString());
                    request.addProperty("UserName", global.getSglobalUser());
                    request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);



                    HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
                    ht.call(
                            "http://tempuri.org/" + "TabletPostSessionActivityUpdateOfficeNew",
                            envelope);

                    final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + response);

                    JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());

                    try {
                        JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
                        for (int i = 0; i < jsonObj1.length(); i++) {
                            JSONObject g = jsonObj1.getJSONObject(i);

                            String retValue = g.getString("RETVALUE");
                            if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                                    && Integer.valueOf(retValue) == 1) {
                                iDataUpload = 1;
                                String Sql1 = "Update TblActivityUpdate_Office set Is_Edited=1 where GUID_Office='" + office.get(j).getGUID_Office() + "'";
                                dataProvider.executeSql(Sql1);

                            } else {
                                iDataUpload = 0;
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(ex);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
    }

    /**
     * Sends rows of one table in one TabletPostSession* request, as the methods above do, and
     * tells whether the service answered RETVALUE 1 (iDataUpload follows the answer).
     */
    boolean postSession(String methodName, String tableName, Object rows) {
        try {
            JSONObject loInnerObject = new JSONObject();
            // rows can be any list Gson can serialize: typed objects or column maps. An empty list
            // still sends an empty array, so callers check the size first when a request would be
            // wasted.
            loInnerObject.put(tableName, new JSONArray(new Gson().toJson(rows)));

            final SoapObject request = new SoapObject(
                    "http://tempuri.org/", methodName);
            request.addProperty("sData", loInnerObject.toString());
            request.addProperty("UserName", global.getSglobalUser());
            request.addProperty("Pass", "PASSWORD_PLACEHOLDER");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
            ht.call("http://tempuri.org/" + methodName, envelope);

            final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.i("Response", "Result Celsius: " + response);

            JSONObject jsonObj = new JSONObject(response.toString().toUpperCase());
            JSONArray jsonObj1 = jsonObj.getJSONArray("Table".toUpperCase());
            // Reset before the scan so that any answer row with RETVALUE 1 makes the call succeed.
            // An answer of [0, 1] gives true, and an answer with no rows gives false. Exceptions
            // from the call or the parsing land in the catch and also give false.
            iDataUpload = 0;
            for (int i = 0; i < jsonObj1.length(); i++) {
                String retValue = jsonObj1.getJSONObject(i).getString("RETVALUE");
                if (retValue != null && !retValue.equalsIgnoreCase("null") && retValue.length() > 0
                        && Integer.valueOf(retValue) == 1) {
                    iDataUpload = 1;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 0;
        }
        return iDataUpload == 1;
    }

    /**
     * Uploads one baseline GUID per request (pending at IsEdited=0); a success sets IsEdited=1.
     */
    public void exportBaseline() {
        ArrayList<TblActivityUpdate_Baseline> baseline = dataProvider.gettblBaselineUpload();
        if (baseline != null) {
            for (int j = 0; j < baseline.size(); j++) {
                String guid = baseline.get(j).getGUID_Baseline();
                // The row just read only supplies the GUID. The rows sent are fetched again by
                // gettblActivityUpdate_Baseline2, and the update marks every row with that GUID.
                if (postSession("TabletPostSessionActivityUpdateBaseline", "TblActivityUpdate_Baseline", dataProvider.gettblActivityUpdate_Baseline2(guid))) {
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update TblActivityUpdate_Baseline set IsEdited=1 where GUID_Baseline=?", new Object[]{guid});
                }
            }
        }
    }

    /**
     * Uploads one GKP session GUID per request (pending at IsUpload=0); a success sets IsUpload=1.
     */
    public void exportGKP() {
        // The same query method lists the GKP rows with an empty GUID here and fetches one GUID's
        // rows in the loop. The second argument differs between the two uses.
        ArrayList<Tbl_GKPObject> gkp = dataProvider.getTblGKPUpload("", 2);
        if (gkp != null) {
            for (int j = 0; j < gkp.size(); j++) {
                String guid = gkp.get(j).getGUID_GKP();
                if (postSession("TabletPostSessionGKP", "Tbl_GKP", dataProvider.getTblGKPUpload(guid, 1))) {
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update Tbl_GKP set IsUpload=1 where GUID_GKP=?", new Object[]{guid});
                }
            }
        }
    }

    /**
     * Uploads one girls' contact (tblOOSG) per request (pending at Is_Edited=0); a success sets
     * Is_Edited=1.
     */
    public void exportOOSG() {
        ArrayList<tblOOSG> oosg = dataProvider.getOOSGUpload("");
        if (oosg != null) {
            for (int j = 0; j < oosg.size(); j++) {
                String code = oosg.get(j).getUniqueOOSGCode();
                // Each contact is fetched again by its UniqueOOSGCode before sending. A failed
                // request leaves Is_Edited at 0 so the contact is retried next sync.
                if (postSession("TabletPostSessionOOSG", "tblOOSG", dataProvider.getOOSGUpload1("", code))) {
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update tblOOSG set Is_Edited=1 where UniqueOOSGCode=?", new Object[]{code});
                }
            }
        }
    }

    /**
     * Uploads one girl of a contact (tblChildOOSG) per request (pending at Is_Edited=0); a success
     * sets Is_Edited=1.
     */
    public void exportChildOOSG() {
        ArrayList<tblChildOOSG> child = dataProvider.getChildOOSGUpload("");
        if (child != null) {
            for (int j = 0; j < child.size(); j++) {
                String code = child.get(j).getUniqueOOSGChildCode();
                // As with the contacts, a failure for one girl does not stop the loop; the next
                // code is still tried.
                if (postSession("TabletPostSessionChildOOSG", "tblChildOOSG", dataProvider.getChildOOSGUpload1("", code))) {
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update tblChildOOSG set Is_Edited=1 where UniqueOOSGChildCode=?", new Object[]{code});
                }
            }
        }
    }

    /**
     * Uploads the pending enrolments (Is_Edited=0) in requests of up to 100 rows; a success sets
     * Is_Edited=1 and SyncDate to today on the rows sent (the D2D download keeps the children
     * enrolled and synced today).
     */
    public void exportEnrolment() {
        ArrayList<tblEnrolment> enrolment = dataProvider.getEnrolmentUpload("");
        if (enrolment != null) {
            // The count read first bounds the passes. With 250 pending rows, n takes 0, 100 and
            // 200, so there are three requests at most. Each pass reads the batch again, and since
            // the rows already sent now have Is_Edited=1, the next batch holds new rows. A failed
            // or empty batch ends the loop.
            for (int n = 0; n < enrolment.size(); n += 100) {
                ArrayList<tblEnrolment> batch = dataProvider.getEnrolmentUpload1();
                if (batch == null || batch.size() == 0 || !postSession("TabletPostSessionEnrolment", "tblEnrolment", batch)) {
                    break;
                }
                for (int j = 0; j < batch.size(); j++) {
                    // The rows are matched by UniqueChildCode alone. Every enrolment row with that
                    // child code gets the flag and the date.
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update tblEnrolment set Is_Edited=1,SyncDate=? where UniqueChildCode=?", new Object[]{Validate.getdate(), batch.get(j).getUniqueChildCode()});
                }
            }
        }
    }

    /**
     * Uploads the question-paper rows of one GUID per request (pending at IsUpload=0); a success
     * sets IsUpload=1.
     */
    public void exportQuestion() {
        ArrayList<TblQuestion> question = dataProvider.getQuestionUpload("", 1);
        // getQuestionUpload("", 1) can return several rows with one GUID. The sent list makes each
        // GUID go in one request: GUIDs A, A, B give two requests, for A and for B.
        ArrayList<String> sent = new ArrayList<String>();
        if (question != null) {
            for (int j = 0; j < question.size(); j++) {
                String guid = question.get(j).getGUID();
                if (!sent.contains(guid)) {
                    sent.add(guid);
                    if (postSession("TabletPostSessionQuestion", "tblQuestion", dataProvider.getQuestionUpload(guid, 0))) {
                        dataProvider.dbEDUCATEGIRLS.execSQL("Update tblQuestion set IsUpload=1 where GUID=?", new Object[]{guid});
                    }
                }
            }
        }
    }

    /**
     * Uploads one advisory (influencer) profile per request (pending at IsEdited=0); a success sets
     * IsEdited=1.
     */
    public void exportAdvisory() {
        ArrayList<mstInfluencerProfile> advisory = dataProvider.getAdvisoryUpload();
        if (advisory != null) {
            for (int j = 0; j < advisory.size(); j++) {
                String code = advisory.get(j).getUniqueCode();
                if (postSession("TabletPostSessionAdvisory", "mstInfluencerProfile", dataProvider.getAdvisoryUpload1(code))) {
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update mstInfluencerProfile set IsEdited=1 where UniqueCode=?", new Object[]{code});
                }
            }
        }
    }

    /**
     * Uploads the pending rows of one table (flag=0, as the download checks count them) in one
     * TabletPostSession request named after the table; a success sets flag=1 on each row sent.
     */
    void exportPending(String table, String key, String flag) {
        // The whole table's pending rows go in one request. The service method name drops the
        // first three characters of the table name, so tblHoushold calls TabletPostSessionHoushold
        // and TblCommunitySMC calls TabletPostSessionCommunitySMC. With no pending rows, nothing
        // is sent and iDataUpload is left as it was.
        ArrayList<HashMap<String, String>> rows = dataProvider.getDynamicVal("Select * from " + table + " where " + flag + "=0");
        if (rows != null && rows.size() > 0 && postSession("TabletPostSession" + table.substring(3), table, rows)) {
            for (int j = 0; j < rows.size(); j++) {
                // Each sent row is marked by its key column. The flag=0 condition leaves rows
                // already marked untouched. A row whose map has no such key binds null, which
                // matches no row.
                dataProvider.dbEDUCATEGIRLS.execSQL("Update " + table + " set " + flag + "=1 where " + flag + "=0 and " + key + "=?", new Object[]{rows.get(j).get(key)});
            }
        }
    }

    /** The door-to-door survey: households, their children and the village's map photo row. */
    public void exportSurvey() {
        // Each call is a separate request, so a refused table does not keep the next from being
        // tried.
        exportPending("tblHoushold", "UniqueCode", "IsEdited");
        exportPending("tblSurvey", "UniqueCode", "IsEdited");
        exportPending("tblVlgHHImage", "VillageCode", "Isupload");
    }

    /** CL-LSG games days, OOSC contacts and the D2D contact activities (pending at Is_Edited=0). */
    public void exportVillageGirls() {
        exportPending("tblCLLSG", "UniqueCLLSGCode", "Is_Edited");
        exportPending("tblOOSC", "UniqueCode", "Is_Edited");
        // The D2D contact activities are read through their own typed query rather than
        // exportPending. They are sent under the table name tblDTDMobileActivity and marked by
        // GUIDDTDMobileActivity.
        ArrayList<tblDTDMobileActivity2018> activity = dataProvider.gettblDTDMobileActivity2018("", "", 0, 1, "", "");
        if (activity != null && activity.size() > 0 && postSession("TabletPostSessionDTDMobileActivity", "tblDTDMobileActivity", activity)) {
            for (int j = 0; j < activity.size(); j++) {
                dataProvider.dbEDUCATEGIRLS.execSQL("Update tblDTDMobileActivity set Is_Edited=1 where Is_Edited=0 and GUIDDTDMobileActivity=?", new Object[]{activity.get(j).getGUIDDTDMobileActivity()});
            }
        }
    }

    /** GKP, Gyanodaya and GKP+ registrations and attendance. */
    public void exportGKPChildren() {
        exportPending("tblChildRegistrationGKP", "UniqueChildRCode", "Is_Edited");
        exportPending("tblChildAttendanceGKP", "UniqueCode", "Is_Edited");
        exportPending("tblChildRegistrationGyanodaya", "UniqueChildRCode", "Is_Edited");
        exportPending("tblChildAttendanceGyanodaya", "UniqueCode", "Is_Edited");
        exportPending("tblChildRegistrationGKPPlus", "UniqueChildRCode", "Is_Edited");
        // For this table the pending flag column is named IsEdited, not Is_Edited as for the five
        // tables above.
        exportPending("tblChildAttendanceGKPPlus", "UniqueCode", "IsEdited");
    }

    /**
     * The expansion survey, old and new forms; the village map photo (IsImgUploaded=0) is sent as
     * the photos are, and each recording (IsUploaded=0) goes with its file and counts as uploaded
     * once both are sent.
     */
    public void exportExpansion() {
        // The loop runs the same four tables twice, first with no suffix and then with "New". For
        // example, tblSurveyExpansionNew goes to TabletPostSessionSurveyExpansionNew.
        for (String form : new String[]{"", "New"}) {
            exportPending("tblHousholdExpansion" + form, "UniqueCode", "IsEdited");
            exportPending("tblSurveyExpansion" + form, "UniqueCode", "IsEdited");
            exportPending("tblExpOtherVillageDetails" + form, "UniqueCode", "IsEdited");
            exportPending("tblBalikaAndInfluencer" + form, "UniqueCode", "IsEdited");
            // The map photo is tracked apart from the row data. A row can be uploaded with
            // IsEdited=1 while its photo is still waiting at IsImgUploaded=0, and each is retried
            // on its own.
            ArrayList<HashMap<String, String>> map = dataProvider.getDynamicVal("Select * from tblExpOtherVillageDetails" + form + " where IsImgUploaded=0");
            for (int j = 0; map != null && j < map.size(); j++) {
                if (exportFile(map.get(j).get("ImageMap"))) {
                    dataProvider.dbEDUCATEGIRLS.execSQL("Update tblExpOtherVillageDetails" + form + " set IsImgUploaded=1 where UniqueCode=?", new Object[]{map.get(j).get("UniqueCode")});
                }
            }
        }
        ArrayList<HashMap<String, String>> audio = dataProvider.getDynamicVal("Select * from tblAudioRecording where IsUploaded=0");
        for (int j = 0; audio != null && j < audio.size(); j++) {
            // Because of the && the row is posted only after its file was sent. If the file goes
            // but the post fails, the row stays at IsUploaded=0, and the file is sent again next
            // sync.
            if (exportFile(audio.get(j).get("AudioName"))
                    && postSession("TabletPostSessionAudioRecording", "tblAudioRecording", Collections.singletonList(audio.get(j)))) {
                dataProvider.dbEDUCATEGIRLS.execSQL("Update tblAudioRecording set IsUploaded=1 where UniqueCode=?", new Object[]{audio.get(j).get("UniqueCode")});
            }
        }
    }

    /**
     * The school visits' SMC members, Bal Sabha girls and their life-skill attendance, the school
     * camp's girls, attendance and visitors, and the LSE camp's girls and attendance (each pending
     * at Is_Edited=0).
     */
    public void exportSchoolCamps() {
        // Eight separate requests, one per table, each with all of that table's pending rows.
        exportPending("tblSMCAttendanceNew", "UniqueCode", "Is_Edited");
        exportPending("tblChildRegistrationBalsabha", "UniqueChildRCode", "Is_Edited");
        exportPending("tblChildAttendanceLifeskill", "UniqueCode", "Is_Edited");
        exportPending("tblChildRegistrationSchool", "UniqueChildRCode", "Is_Edited");
        exportPending("tblChildAttendanceSchool", "UniqueCode", "Is_Edited");
        exportPending("tblVisitorsSchool", "UniqueCode", "Is_Edited");
        exportPending("tblLCGChildRegistration", "UniqueChildLSGCode", "Is_Edited");
        exportPending("tblLSGChildAttendance", "UniqueCode", "Is_Edited");
    }

    /**
     * GKP session monitoring: the schools' locations and the sessions (pending at IsUploaded=0),
     * and each random session's photo row (IsEdited=0) with its file, uploaded once both are sent;
     * a session's photo (IsImgUploaded=0) counts as uploaded once its photo row is.
     */
    public void exportGKPSession() {
        exportPending("tblLocationDetails", "UniqueCode", "IsUploaded");
        exportPending("tblSessionWiseDetails", "UniqueCode", "IsUploaded");
        // The photo rows are handled one at a time, file first and row second, keyed by GUID, as
        // the recordings are above.
        ArrayList<HashMap<String, String>> photo = dataProvider.getDynamicVal("Select * from tblRandomSessionPhoto where IsEdited=0");
        for (int j = 0; photo != null && j < photo.size(); j++) {
            if (exportFile(photo.get(j).get("PicName"))
                    && postSession("TabletPostSessionRandomSessionPhoto", "tblRandomSessionPhoto", Collections.singletonList(photo.get(j)))) {
                dataProvider.dbEDUCATEGIRLS.execSQL("Update tblRandomSessionPhoto set IsEdited=1 where GUID=?", new Object[]{photo.get(j).get("GUID")});
            }
        }
        // Runs after the photo loop so photos sent in this pass already count. A session is marked
        // if its OCRImageName is null or empty, through ifnull, or names a photo row already at
        // IsEdited=1. Sessions whose photo is still pending stay at 0.
        dataProvider.dbEDUCATEGIRLS.execSQL("Update tblSessionWiseDetails set IsImgUploaded=1 where IsImgUploaded=0 and (ifnull(OCRImageName,'')='' or OCRImageName in (Select PicName from tblRandomSessionPhoto where IsEdited=1))");
    }

    /** KGBV life-skill girls and their session attendance (pending at Is_Edited=0). */
    public void exportKGBV() {
        // Girls and attendance go in two separate requests, so one can succeed while the other
        // waits for the next sync.
        exportPending("tblChildRegistrationBalsabhaKGBV", "UniqueChildRCode", "Is_Edited");
        exportPending("tblChildAttendanceLifeskillKGBV", "UniqueCode", "Is_Edited");
    }

    /**
     * Panchayat meetings, ratri chaupals, enrolment rallies, cluster meetings (one row per team
     * member, keyed with the member's UniqueCodeTB), community SMC meetings and their attendance.
     */
    public void exportVillageMeetings() {
        exportPending("tblPanchayatMeeting", "UniqueCode", "IsEdited");
        exportPending("tblRatriChaupal", "UniqueCode", "IsEdited");
        exportPending("tblEnrollmentRally", "UniqueCode", "IsEdited");
        ArrayList<HashMap<String, String>> cluster = dataProvider.getDynamicVal("Select * from tblClusterMeeting where Is_Edited=0");
        if (cluster != null && cluster.size() > 0 && postSession("TabletPostSessionClusterMeeting", "tblClusterMeeting", cluster)) {
            for (int j = 0; j < cluster.size(); j++) {
                // Both key columns are needed in the WHERE clause because team members share one
                // UniqueCode. The pair picks out the one member row that was sent.
                dataProvider.dbEDUCATEGIRLS.execSQL("Update tblClusterMeeting set Is_Edited=1 where Is_Edited=0 and UniqueCode=? and UniqueCodeTB=?", new Object[]{cluster.get(j).get("UniqueCode"), cluster.get(j).get("UniqueCodeTB")});
            }
        }
        exportPending("TblCommunitySMC", "UniqueCode", "Is_Edited");
        exportPending("TblSMCAttendance", "UniqueAttCode", "Is_Edited");
    }

    /** The Verified form's verifications, OOSC contacts and D2D contact activities (pending at Is_Edited=0). */
    public void exportVerification() {
        // Three separate bulk requests, each marked only on its own success.
        exportPending("tblVerification", "UniqueVerificationCode", "Is_Edited");
        exportPending("tblOOSCNew", "UniqueCode", "Is_Edited");
        exportPending("tblDTDMobileActivityVerification", "GUIDDTDMobileActivity", "Is_Edited");
    }

    /**
     * Sends one file of Pictures/EDUCATEGIRL as exportImage sends a photo (Base64 text, VER11),
     * unchanged; true when the service answers "OK". A missing file or no network sends nothing.
     */
    boolean exportFile(String filename) {
        try {
            // String.valueOf turns a null name into "null" instead of letting the File constructor
            // throw. No such file exists under that name, so the check below returns false.
            File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL"), String.valueOf(filename));
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (!file.isFile() || activeNetwork == null || !activeNetwork.isConnected()) {
                return false;
            }
            // The buffer is sized to the file, and readFully either fills it completely or throws.
            // The try-with-resources closes the stream in both cases. The bytes are sent as they
            // are, with no re-encoding, unlike the JPEG path in exportImage.
            byte[] data = new byte[(int) file.length()];
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
                in.readFully(data);
            }
            final SoapObject request = new SoapObject("http://tempuri.org/", "UploadImageActivitySchool");
            request.addProperty("filebytes", Base64.encodeToString(data, Base64.DEFAULT));
            request.addProperty("sFilename", filename);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            new HttpTransportSE(GlobalString.UPLOADURL, 120000).call("http://tempuri.org/" + "UploadImageActivitySchool", envelope);
            // String.valueOf turns a null answer into "null", so a call with no answer returns
            // false rather than throwing.
            return "OK".equalsIgnoreCase(String.valueOf(envelope.getResponse()));
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }
    }

    /**
     * Sends each photo listed in Tbl_Photo_Tracker from Pictures/EDUCATEGIRL. Each is decoded,
     * re-encoded as JPEG, sent as Base64 text, and marked Is_Upload=1 when the service answers
     * "OK". A file that is missing or cannot be decoded gives a null bitmap and is skipped without
     * being marked.
     */
    public void exportImage() {
        try {
            JSONObject loInnerObject = new JSONObject();
            mstPhoto = dataProvider.getTbl_Photo_Tracker();



            if (mstPhoto != null && mstPhoto.size() > 0) {
                SoapPrimitive response1 = null;
                for (int j = 0; j < mstPhoto.size(); j++) {
                    String filename = mstPhoto.get(j).getPhoto_Tracker();

                    String storedir = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "EDUCATEGIRL").getPath() + File.separator;
                    Bitmap bitmap = BitmapFactory.decodeFile(storedir + filename);
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // Integer division by 1024 gives whole KB. A 250000-byte file is 244 KB
                        // and goes at quality 60, while a 150000-byte file is 146 KB and goes at
                        // quality 100.
                        long length = new File(storedir + filename).length() / 1024;
                        // files over 200 KB are compressed harder
                        if (length > 200) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                        }
                        else {
                            // Even at quality 100 the bitmap is re-encoded as JPEG. The bytes sent
                            // are not the file's own bytes, whatever format it was stored in.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        }
                        byte[] bitmapdata = baos.toByteArray();
                        String base64 = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
                        // Connectivity Manager
                        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
                        // The network is checked per photo after encoding. Without a connection
                        // the photo is skipped and stays unmarked for the next sync.
                        if (activeNetwork != null) {
                            if (activeNetwork.isConnected()
                                    && activeNetwork.isAvailable()) {

                                final SoapObject request = new SoapObject(
                                        "http://tempuri.org/", "UploadImageActivitySchool");

                                IMAGE_BYTE_Xml = new PropertyInfo();
                                IMAGE_BYTE_Xml.setName("filebytes");
                                IMAGE_BYTE_Xml.setValue(base64.toString());
                                IMAGE_BYTE_Xml.setType(String.class);
                                request.addProperty(IMAGE_BYTE_Xml);
                                IMAGE_NAME_Xml = new PropertyInfo();
                                IMAGE_NAME_Xml.setName("sFilename");
                                IMAGE_NAME_Xml.setValue(filename);
                                IMAGE_NAME_Xml.setType(String.class);
                                request.addProperty(IMAGE_NAME_Xml);


                                // 110 is the value of ksoap2's SoapEnvelope.VER11, the same SOAP
                                // version exportFile uses. The row uploads use VER12.
                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                        110);
                                envelope.dotNet = true;

                                envelope.setOutputSoapObject(request);



                                HttpTransportSE ht = new HttpTransportSE(GlobalString.UPLOADURL,120000);
                                // Cleared before each call so that a failed call leaves it null.
                                // The OK check below then throws into its own catch, and the row
                                // stays unmarked.
                                response1 = null;
                                try {

                                    ht.call(
                                            "http://tempuri.org/"
                                                    + "UploadImageActivitySchool",
                                            envelope);
                                    response1 = (SoapPrimitive) envelope
                                            .getResponse();

                                } catch (Exception e) {
                                    Log.e("Error", String.valueOf(e));
                                }
                                try {
                                    if ("OK".equalsIgnoreCase(response1.toString())) {
                                        // Single quotes in the name are doubled for the SQL
                                        // literal: a'b.jpg becomes 'a''b.jpg'.
                                        String query="Update Tbl_Photo_Tracker set Is_Upload=1 where Photo_Tracker='"+filename.replace("'", "''")+"'";
                                        dataProvider.executeSql(query);
                                    }
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage().toString());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            // Any error outside the two inner catches ends the photo loop here. It also sets
            // iDataUpload to 0, which, as the last step, picks the failure toast.
            iDataUpload = 0;
        }
    }

}
