/*
 * Pulls records from a SOAP web service into the local SQLite database and shows progress in a
 * horizontal ProgressDialog. The constructor must run first, because it fills the static context,
 * database handle, helper objects and dialog that later calls read. Each static entry point stores
 * its arguments (SOAP method, flag, calling screen) in static fields and starts an AsyncTask.
 * Download hands the chosen tables to importData, which reads each table's local columns with
 * ReturnMasterFieldValue, clears stale rows with ClearMasterData and upserts every record.
 * DownloadFileFromURL4 clears and refills the planner tables in one transaction. Both tasks post
 * percentages to the calling screen and end in CustomDialog, whose OK button may refresh that
 * screen.
 */
package com.zenmevia.educategirl.download;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.dataprovider.DatabaseHelper;
import com.zenmevia.educategirl.Constant;
import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.educategirl.planner.round1.VillageRound1List;
import com.zenmevia.educategirl.planner.round2.VillageRound2List;
import com.zenmevia.educategirl.planner.round3.VillageRound3List;
import com.zenmevia.educategirl.planner.round4.VillageRound4List;
import com.zenmevia.educategirl.travel.TravelManagementDashboard;
import com.zenmevia.utility.ZipUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NewDownload {
    /**
     * Sets up the shared static state that every task below reads and shows the progress dialog at
     * once. A caller therefore constructs an instance before calling callmethod, callround1 or the
     * other entry points; otherwise context, dataProvider and pDialog are still null when a task
     * runs. Any exception here is only logged, which leaves the fields after the failing step
     * unset.
     */
    public NewDownload(Context mcontext) {
        try {
            NewDownload.context =mcontext;
            // DatabaseHelper.getInstance with the Educategirl name supplies the handle kept in
            // dbEDUCATEGIRLS, which importData and ReturnMasterFieldValue write and query
            // directly.
            dbHelper = DatabaseHelper.getInstance(context, DATABASE_NAME);
            dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = null;
            global = ((Global) (context.getApplicationContext()));
            dataProvider = new DataProvider(context);
            validate = new Validate(context);
            // The bar is horizontal with a maximum of 100, so the whole-number percentages the
            // tasks compute fill it exactly. Because it is not cancelable, the back key cannot
            // close it, and only the tasks' onPostExecute dismisses it.
            pDialog = new ProgressDialog(NewDownload.context);
            pDialog.setMessage("Downloading tables. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        } catch (Exception ex) {
            Log.e("test", ex.toString());
        }
    }

    /**
     * All state is static and shared by both task classes, so only one download should run at a
     * time. A second entry-point call overwrites methodName, iflag, newflag and the callback
     * screens that a running task still reads.
     */
    private static Context context;
    static Global global;
    static DataProvider dataProvider;
    static Validate validate;
    /**
     * Handle used by importData and ReturnMasterFieldValue; DownloadFileFromURL4 writes through
     * dataProvider.dbEDUCATEGIRLS instead.
     */
    public static SQLiteDatabase dbEDUCATEGIRLS;
    private static DatabaseHelper dbHelper;
    private static Cursor cursor;
    public static final int progress_bar_type = 0;
    static ProgressDialog pDialog;
    static Download_In_Menu downloadInMenu;
    static TravelManagementDashboard travelManagementDashboard;
    /**
     * iDownloadGKP becomes 1 only when Download finishes its import uncancelled, and onPostExecute
     * resets it to 0 after showing success. iflag picks the data set (12 to 17); at 14 or 15 it
     * also routes progress to the travel dashboard and chooses the travel refresh on OK.
     */
    static int iDownloadGKP, iflag;

    static final String DATABASE_NAME = "Educategirl";
    /**
     * SOAP operation name sent by Download, set by each entry point before the task starts.
     */
    static String methodName = "";
    /**
     * Count of rows processed so far. Runnables posted to the UI thread increment it, and each
     * onPreExecute zeroes it. It is a double so that dividing by the row total yields a fraction
     * rather than truncating to 0.
     */
    static double countprogress;
    static VillageRound1List villageRound1List;
    static VillageRound2List villageRound2List;
    static VillageRound3List villageRound3List;
    static VillageRound4List villageRound4List;
    /**
     * iDatadownloadd2d is the success flag of DownloadFileFromURL4. newflag (1 to 4) names the
     * round list screen that receives progress and the refresh after OK; any other value routes to
     * none.
     */
    static int iDatadownloadd2d, newflag;
    /**
     * Arrays parsed from the Get_PlanActivity reply, held statically for the whole
     * DownloadFileFromURL4 run.
     */
    static JSONArray Tbl_DTD, tblOOSC, tblRetention, tblRound4Score, tblPlanActivity;

    /**
     * Starts a general download. It stores the SOAP method and flag and keeps the menu screen that
     * importData sends progress to for every flag except 14 and 15, then launches Download.
     */
    public static void callmethod(String methodname, int flag, Download_In_Menu downloadInMenu1) {
        methodName = methodname;
        iflag = flag;
        downloadInMenu = downloadInMenu1;
        new Download().execute();
    }

    /**
     * Same steps as callmethod but keeps the travel dashboard. importData sends progress to this
     * screen only when the flag is 14 or 15.
     */
    public static void callDownloadTravel(String methodname, int flag, TravelManagementDashboard travelManagementDashboard1) {
        methodName = methodname;
        iflag = flag;
        travelManagementDashboard = travelManagementDashboard1;
        new Download().execute();
    }

    /**
     * Body matches callDownloadTravel; the flag alone decides what is imported. For example, 15
     * reloads the village, block and cluster master tables, and its OK button refreshes cluster
     * names.
     */
    public static void callDownloadTravelMaster(String methodname, int flag, TravelManagementDashboard travelManagementDashboard1) {
        methodName = methodname;
        iflag = flag;
        travelManagementDashboard = travelManagementDashboard1;
        new Download().execute();
    }

    /**
     * Stores the round 1 screen and the routing flag, then starts the planner download. newflag1
     * must be 1 for progress and the closing refresh to reach villageRound1List.
     */
    public static void callround1(VillageRound1List villageRound1List1, int newflag1) {
        villageRound1List = villageRound1List1;
        newflag = newflag1;
        new DownloadFileFromURL4().execute();
    }

    /**
     * Round 2 variant; newflag1 must be 2 for progress and the refresh to reach villageRound2List.
     */
    public static void callround2(VillageRound2List villageRound2List1, int newflag1) {
        villageRound2List = villageRound2List1;
        newflag = newflag1;
        new DownloadFileFromURL4().execute();
    }

    /**
     * Round 3 variant; newflag1 must be 3 for villageRound3List to receive progress and the
     * refresh.
     */
    public static void callround3(VillageRound3List villageRound3List1, int newflag1) {
        villageRound3List = villageRound3List1;
        newflag = newflag1;
        new DownloadFileFromURL4().execute();
    }

    /**
     * Round 4 variant; newflag1 must be 4 for villageRound4List to receive progress and the
     * refresh.
     */
    public static void callround4(VillageRound4List villageRound4List1, int newflag1) {
        villageRound4List = villageRound4List1;
        newflag = newflag1;
        new DownloadFileFromURL4().execute();
    }


    /**
     * Background task for the data set chosen by iflag. It calls the SOAP method named in
     * methodName with the stored credentials, decodes the reply and passes table names, key
     * columns and delete filters to importData. Success is reported through iDownloadGKP, not the
     * return value, which is null on every path.
     */
    public static class Download extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the shared row counter so this run's percentages start from 0. Flag 15 gets a
            // location-specific message in place of the generic one.
            countprogress = 0;
            String text = "Downloading data...";
            if (iflag == 15) {
                text = "Downloading location data...";
            }
            pDialog.setMessage(text);
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = methodName;
                // The password is read from the local MstUser row of the signed-in user.
                // sqlEscapeString wraps the name in quotes and doubles any quote inside it, so the
                // name cannot break the query.
                String strPassword = "Select password from MstUser where UserName ="
                        + DatabaseUtils.sqlEscapeString(String.valueOf(global.getSglobalUser()));
                String spassword = dataProvider.getRecord(strPassword);
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("UserName", global.getSglobalUser());
                request.addProperty("Password", spassword);
                request.addProperty("IMEINo", global.getImei());
                // Only flag 12 sends the extra Flag property, with the value 2; every other flag
                // sends just the three credential fields.
                if (iflag == 12) {
                    request.addProperty("Flag", 2);
                }
                // SOAP 1.2 envelope with dotNet set, which makes ksoap2 encode the request the way
                // .NET services expect. The transport timeout is 120000 ms, that is, two minutes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER12);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                GlobalString gs1 = new GlobalString();
                // The service endpoint comes from GlobalString.URL; DownloadFileFromURL4 reads the
                // same value.
                String URL1 = gs1.URL;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL1,
                        120000);

                SoapPrimitive resultString;
                try {
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    // A failed call, or a reply that is not a SoapPrimitive and fails the cast,
                    // sets iDownloadGKP to 0 and ends the task before any table is touched.
                    resultString = (SoapPrimitive) envelope
                            .getResponse();
                    Log.i("Response", "Result Celsius: " + resultString);
                } catch (Exception e) {
                    iDownloadGKP = 0;
                    e.printStackTrace();
                    return null;
                }

                // An import error fails the download, as a failed call does
                try {
                    // Flags 12 and 16 receive a compressed reply that ZipUtils.unzip turns into
                    // JSON text; the other flags parse the reply directly. Each branch sums its
                    // array lengths for importData's percentages: for example, 150 registration
                    // rows plus 50 attendance rows give a total of 200. A missing array key throws
                    // here and counts as a failed download.
                    if (iflag == 12) {
                        String result = ZipUtils.unzip(String.valueOf(resultString));
                        JSONObject jsonObj = new JSONObject(result);
                        // Each filter keeps rows whose CreateDate equals Validate.getdate().
                        // Records saved today therefore survive the delete and are updated in
                        // place when the server sends the same key.
                        importData(jsonObj, new String[]{"tblChildRegistrationGyanodaya", "tblChildAttendanceGyanodaya"}
                                , new String[][]{{"UniqueChildRCode"}, {"UniqueCode"}},
                                new String[]{"where CreateDate!='" + Validate.getdate() + "'"
                                        , "where CreateDate!='" + Validate.getdate()+"'"},
                                (jsonObj.getJSONArray("tblChildRegistrationGyanodaya").length() + jsonObj.getJSONArray("tblChildAttendanceGyanodaya").length()));
                        // Constant.UpdateGyanodayaActivity is saved as 1 only after importData
                        // returns without throwing.
                        validate.SaveSharepreferenceInt(Constant.UpdateGyanodayaActivity, 1);
                    } else if (iflag == 13) {
                        String result = resultString.toString();
                        JSONObject jsonObj = new JSONObject(result);
                        // Four tables keep only rows created on the current date. The empty filter
                        // for tblAudioRecording makes ClearMasterData delete that whole table
                        // before it is reloaded.
                        importData(jsonObj, new String[]{"tblHousholdExpansion", "tblSurveyExpansion", "tblExpOtherVillageDetails",
                                        "tblBalikaAndInfluencer", "tblAudioRecording"}
                                , new String[][]{{"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"}},
                                new String[]{"where CreatedOn!='" + Validate.getdate() + "'"
                                        , "where CreatedOn!='" + Validate.getdate()+"'"
                                        , "where CreatedOn!='" + Validate.getdate()+"'", "where CreatedOn!='" + Validate.getdate() + "'"
                                        , ""},
                                (jsonObj.getJSONArray("tblHousholdExpansion").length() + jsonObj.getJSONArray("tblSurveyExpansion").length() + jsonObj.getJSONArray("tblExpOtherVillageDetails").length() + jsonObj.getJSONArray("tblBalikaAndInfluencer").length() + jsonObj.getJSONArray("tblAudioRecording").length()));
                        // Saved only when all five tables import without an exception.
                        validate.SaveSharepreferenceInt(Constant.UpdateD2DExpansion, 1);

                    }else if (iflag == 14) {
                        String result = resultString.toString();
                        JSONObject jsonObj = new JSONObject(result);
                        // DATE() strips any time part of CreateDate before comparing, so travel
                        // rows saved today with a time of day are still kept. This branch saves no
                        // preference flag.
                        importData(jsonObj, new String[]{"tblTravelMatrixDeatils2024", "tblTravelMatrixExpens", "tblTravelMatrixPerDiem"}
                                , new String[][]{{"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"}},
                                new String[]{"where DATE(CreateDate)!='" + Validate.getdate() + "'", "where DATE(CreateDate)!='" + Validate.getdate() + "'", "where DATE(CreateDate)!='" + Validate.getdate() + "'"}
                                , (jsonObj.getJSONArray("tblTravelMatrixDeatils2024").length() + jsonObj.getJSONArray("tblTravelMatrixExpens").length() + jsonObj.getJSONArray("tblTravelMatrixPerDiem").length()));


                    } else if (iflag == 15) {
                        String result = resultString.toString();
                        JSONObject jsonObj = new JSONObject(result);
                        // The location masters are keyed by their own code columns and have empty
                        // filters, so each table is emptied and fully reloaded. No preference flag
                        // is saved for this flag.
                        importData(jsonObj, new String[]{"mstVillageTravel", "mstBlockTravel", "mstClusterTravel"}
                                , new String[][]{{"VillageCode"}, {"BlockCode"}, {"ClusterCode"}},
                                new String[]{"", "", ""}, (jsonObj.getJSONArray("mstVillageTravel").length() + jsonObj.getJSONArray("mstBlockTravel").length() + jsonObj.getJSONArray("mstClusterTravel").length()));

                        // Logs the whole parsed reply at debug level.
                        Log.d("jsonObj", jsonObj.toString());
                    }else if (iflag == 16) {
                        // Mirrors flag 12 for the GKPPlus tables: the reply is unzipped, today's
                        // rows are kept, and the rest are replaced.
                        String result = ZipUtils.unzip(String.valueOf(resultString));
                        JSONObject jsonObj = new JSONObject(result);
                        importData(jsonObj, new String[]{"tblChildRegistrationGKPPlus", "tblChildAttendanceGKPPlus"}
                                , new String[][]{{"UniqueChildRCode"}, {"UniqueCode"}},
                                new String[]{"where CreateDate!='" + Validate.getdate() + "'"
                                        , "where CreateDate!='" + Validate.getdate()+"'"},
                                (jsonObj.getJSONArray("tblChildRegistrationGKPPlus").length() + jsonObj.getJSONArray("tblChildAttendanceGKPPlus").length()));
                        // Saved only after both GKPPlus tables import successfully.
                        validate.SaveSharepreferenceInt(Constant.UpdateGKPPlus, 1);

                    }else if (iflag == 17) {

                        // Like flag 13 but for the four tables with the New suffix; there is no
                        // audio table in this set.
                        String result = resultString.toString();
                        JSONObject jsonObj = new JSONObject(result);
                        importData(jsonObj, new String[]{"tblHousholdExpansionNew", "tblSurveyExpansionNew", "tblExpOtherVillageDetailsNew",
                                        "tblBalikaAndInfluencerNew"}
                                , new String[][]{{"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"}, {"UniqueCode"}},
                                new String[]{"where CreatedOn!='" + Validate.getdate() + "'"
                                        , "where CreatedOn!='" + Validate.getdate() + "'"
                                        , "where CreatedOn!='" + Validate.getdate() + "'", "where CreatedOn!='" + Validate.getdate() + "'"}
                                , (jsonObj.getJSONArray("tblHousholdExpansionNew").length() + jsonObj.getJSONArray("tblSurveyExpansionNew").length() + jsonObj.getJSONArray("tblExpOtherVillageDetailsNew").length() + jsonObj.getJSONArray("tblBalikaAndInfluencerNew").length()));
                        // Marks a completed import of the four New tables.
                        validate.SaveSharepreferenceInt(Constant.UpdateD2DExpansionNew, 1);
                    }
                } catch (Exception e) {
                    iDownloadGKP = 0;
                    e.printStackTrace();
                    return null;
                }

                try {
                    // A cancelled task returns without setting the flag. Otherwise, reaching this
                    // point means the matching branch succeeded, or the flag matched no branch,
                    // and in both cases the download counts as successful.
                    if (isCancelled()) {
                        return null;
                    }
                    iDownloadGKP = 1;
                } catch (Exception e) {
                    iDownloadGKP = 0;
                    e.printStackTrace();
                }
                return null;
            } catch (Exception e) {
                // Catches failures outside the inner blocks, such as the password lookup or
                // building the request.
                iDownloadGKP = 0;
                Log.e("Error: ", e.getMessage());
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // When the task is cancelled, AsyncTask calls this instead of onPostExecute, so no
            // result dialog appears and the progress dialog is not dismissed here.
            pDialog.setMax(0);
            Log.v("Progress", "Cancelled");
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // progress[0] must be a whole-number percentage string; anything else makes
            // Integer.parseInt throw on the UI thread.
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();

            // The OK dialog receives val 0, so its button falls through to the iflag checks. Flag
            // 14 refreshes the travel dashboard, flag 15 reloads its cluster names, and any other
            // flag only closes the dialog. Flag 15 also replaces the success text with a fixed
            // Hindi message.
            String dwldsts = context.getResources().getString(R.string.datadownloadserver);
            if (iflag == 15) {
                dwldsts = "लोकेशन सफलतापूर्वक अपडेट किया गया";
            }
            // The reset after success means each run starts from 0 and must set 1 itself.
            if (iDownloadGKP == 1) {
                CustomDialog(dwldsts, 0);
                iDownloadGKP = 0;
            } else {
                CustomDialog(context.getResources().getString(R.string.datadownloadfailserver), 0);
            }

        }
    }


    /**
     * Prepares the planner tables for DownloadFileFromURL4's reload. tblDTD rows whose DoChild is
     * null or 0 are deleted, unless their UniqueChildCode appears as D2dChildCode in a
     * tblEnrolment row with Status 2, DeleteFlag 1 and today's SyncDate. tblOOSC keeps only rows
     * created today, tblPlanActivity loses only rows with IsEdited 1, and tblRetention and
     * tblRound4Score are emptied. A failed delete is printed and swallowed and skips the deletes
     * after it, but the reload still continues.
     */
    private static void ClearMasterD2DNMobile() {
        String strSql = "Delete from tblDTD where (DoChild is null or DoChild=0) and UniqueChildCode not in (select D2dChildCode from tblEnrolment where Status=2 and SyncDate='" + Validate.getdate() + "' and DeleteFlag=1)";
        try {
            dataProvider.executeSql(strSql);
            String strSqloosc = "Delete from tblOOSC where CreateDate!='" + Validate.getdate() + "'";
            dataProvider.executeSql(strSqloosc);
            String strSqltblPlanActivity = "Delete from tblPlanActivity where IsEdited=1";
            dataProvider.executeSql(strSqltblPlanActivity);
            String strSqltblRetention = "Delete from tblRetention";
            dataProvider.executeSql(strSqltblRetention);
            String strSqltblRound4Score = "Delete from tblRound4Score";
            dataProvider.executeSql(strSqltblRound4Score);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Planner download for the round list screens. It calls Get_PlanActivity and then, inside one
     * transaction, clears local planner rows and inserts the rows of the five returned arrays. An
     * exception escaping the loops leaves iDatadownloadd2d at 0 and rolls back the inserts.
     */
    public static class DownloadFileFromURL4 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            countprogress = 0;
            pDialog.setMessage("Downloading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // Credentials come from the local MstUser row exactly as in Download, but here the
            // lookup runs before the try.
            String strPassword = "Select password from MstUser where UserName ="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(global.getSglobalUser()));
            String spassword = dataProvider.getRecord(strPassword);
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Get_PlanActivity";
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("UserName", global.getSglobalUser());
                request.addProperty("Password", spassword);
                request.addProperty("IMEINo", global.getImei());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER12);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                GlobalString gs1 = new GlobalString();
                String URL1 = gs1.URL;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL1,
                        120000);
                try {
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    SoapPrimitive resultString = (SoapPrimitive) envelope
                            .getResponse();
                    Log.i("Response", "Result Celsius: " + resultString);
                    String result = resultString.toString();
                    // The reply is parsed without decompression. A missing key among the five
                    // arrays throws before the transaction begins, so no local row changes.
                    JSONObject jsonObj = new JSONObject(result);
                    Tbl_DTD = jsonObj.getJSONArray("tblDTD");
                    tblOOSC = jsonObj.getJSONArray("tblOOSC");
                    tblPlanActivity = jsonObj.getJSONArray("tblPlanActivity");
                    tblRetention = jsonObj.getJSONArray("tblRetention");
                    tblRound4Score = jsonObj.getJSONArray("tblRound4Score");
                    // Total counts the rows of the first four arrays, and each processed row
                    // advances countprogress by one. For example, 30 DTD, 10 OOSC, 5 plan and 5
                    // retention rows give a Total of 50, so the tenth row processed shows 20
                    // percent.
                    final int Total = Tbl_DTD.length() + tblOOSC.length() + tblPlanActivity.length() + tblRetention.length();

                    // The finally block always ends this transaction, committing only if
                    // setTransactionSuccessful was reached. An exception thrown from any loop
                    // therefore discards every insert made so far.
                    dataProvider.dbEDUCATEGIRLS.beginTransaction();
                    try {
                        ClearMasterD2DNMobile();

                        for (int i = 0; i < Tbl_DTD.length(); i++) {
                            JSONObject Object = Tbl_DTD.getJSONObject(i);
                            String d2dlatitude = Object.getString("D2dlatitude");
                            String d2dlongitude = Object.getString("D2dlongitude");
                            String DOB = validate.dayndateConverterWithTimeDownload(Object.getString("DOB"));
                            int SocialCategory = 0;
                            // Numeric DTD columns default to 0 when the JSON value is empty or
                            // JSON null. getString returns the text null for a JSON null, which
                            // the equalsIgnoreCase check catches: "SocialCategory": null stores 0,
                            // while "SocialCategory": 3 stores 3. A missing key still makes
                            // getString throw and aborts the whole download.
                            if (Object.getString("SocialCategory") != null) {
                                if (Object.getString("SocialCategory").length() > 0 && !Object.getString("SocialCategory").equalsIgnoreCase("null")) {
                                    int SocialCategory1 = Object.getInt("SocialCategory");
                                    SocialCategory = SocialCategory1;
                                }
                            }
                            int EduationStatus = 0;
                            if (Object.getString("EduationStatus") != null) {
                                if (Object.getString("EduationStatus").length() > 0 && !Object.getString("EduationStatus").equalsIgnoreCase("null")) {
                                    int EduationStatus1 = Object.getInt("EduationStatus");
                                    EduationStatus = EduationStatus1;
                                }
                            }
                            String EnrollCode = Object.getString("EnrollCode");

                            int EnrollStatus = 0;
                            if (Object.getString("EnrollStatus") != null) {
                                if (Object.getString("EnrollStatus").length() > 0 && !Object.getString("EnrollStatus").equalsIgnoreCase("null")) {
                                    int EnrollStatus1 = Object.getInt("EnrollStatus");
                                    EnrollStatus = EnrollStatus1;
                                }
                            }
                            int BatchID = 0;
                            if (Object.getString("BatchID") != null) {
                                if (Object.getString("BatchID").length() > 0 && !Object.getString("BatchID").equalsIgnoreCase("null")) {
                                    int BatchID1 = Object.getInt("BatchID");
                                    BatchID = BatchID1;
                                }
                            }
                            String UniqueChildCode = Object.getString("UniqueChildCode");
                            String MigrationDuration = Object.getString("MigrationDuration");
                            String HHNo = Object.getString("HHNo");
                            String ChildName = Object.getString("ChildName");
                            String FathersName = Object.getString("FathersName");
                            String ChildName1 = Object.getString("ChildName1");
                            String FathersName1 = Object.getString("FathersName1");
                            String FirstContactDt = Object.getString("FirstContactDt");
                            int Status = 0;
                            if (Object.getString("Status") != null) {
                                if (Object.getString("Status").length() > 0 && !Object.getString("Status").equalsIgnoreCase("null")) {
                                    int Status1 = Object.getInt("Status");
                                    Status = Status1;
                                }
                            }
                            int TBorFC = 0;
                            if (Object.getString("TBorFC") != null) {
                                if (Object.getString("TBorFC").length() > 0 && !Object.getString("TBorFC").equalsIgnoreCase("null")) {
                                    int TBorFC1 = Object.getInt("TBorFC");
                                    TBorFC = TBorFC1;
                                }
                            }
                            String VillageCode = Object.getString("VillageCode");
                            int Serial = 0;
                            if (Object.getString("Serial") != null) {
                                if (Object.getString("Serial").length() > 0 && !Object.getString("Serial").equalsIgnoreCase("null")) {
                                    int Serial1 = Object.getInt("Serial");
                                    Serial = Serial1;
                                }
                            }
                            int FollowUPCount = 0;
                            if (Object.getString("FollowUPCount") != null) {
                                if (Object.getString("FollowUPCount").length() > 0 && !Object.getString("FollowUPCount").equalsIgnoreCase("null")) {
                                    int FollowUPCount1 = Object.getInt("FollowUPCount");
                                    FollowUPCount = FollowUPCount1;
                                }
                            }
                            int Verified = 0;
                            if (Object.getString("Verified") != null) {
                                if (Object.getString("Verified").length() > 0 && !Object.getString("Verified").equalsIgnoreCase("null")) {
                                    int Verified1 = Object.getInt("Verified");
                                    Verified = Verified1;
                                }
                            }
                            int Gender = 0;
                            if (Object.getString("Gender") != null) {
                                if (Object.getString("Gender").length() > 0 && !Object.getString("Gender").equalsIgnoreCase("null")) {
                                    int Gender1 = Object.getInt("Gender");
                                    Gender = Gender1;
                                }
                            }
                            int Gender1 = 0;
                            if (Object.getString("Gender1") != null) {
                                if (Object.getString("Gender1").length() > 0 && !Object.getString("Gender1").equalsIgnoreCase("null")) {
                                    int Gender2 = Object.getInt("Gender1");
                                    Gender1 = Gender2;
                                }
                            }
                            String GUIDDTDActivityID = Object.getString("GUIDDTDActivityID");
                            // A child is inserted only when no tblDTD row has its UniqueChildCode,
                            // so rows kept by ClearMasterD2DNMobile are not overwritten by server
                            // data.
                            int count = (int) DatabaseUtils.longForQuery(dataProvider.dbEDUCATEGIRLS, "select count(*) from tblDTD where UniqueChildCode=?", new String[]{UniqueChildCode});
                            if (count == 0) {
                                String saveSQL = "Insert into tblDTD(UniqueChildCode,FirstContactDt,Status,HHNo,ChildName,FathersName,TBorFC,VillageCode,Serial,FollowUPCount,GUIDDTDActivityID,Verified,EnrollStatus,EnrollCode,Gender,Gender1," +
                                        "BatchID,SocialCategory,EduationStatus,MigrationDuration,D2dlatitude,D2dlongitude,DOB,ChildName1,FathersName1) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                // A failed insert is printed and skipped; the loop continues and
                                // the transaction can still commit.
                                try {
                                    dataProvider.dbEDUCATEGIRLS.execSQL(saveSQL, new Object[]{UniqueChildCode, FirstContactDt, Status, HHNo, ChildName, FathersName,
                                            TBorFC, VillageCode, Serial, FollowUPCount, GUIDDTDActivityID, Verified, EnrollStatus, EnrollCode, Gender, Gender1,
                                            BatchID, SocialCategory, EduationStatus, MigrationDuration, d2dlatitude, d2dlongitude, DOB, ChildName1, FathersName1});
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // newflag picks the round screen that shows progress. The runnable
                            // runs later on the UI thread, so countprogress changes only there;
                            // with any other newflag no progress is posted.
                            if (newflag == 1) {
                                villageRound1List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound1List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 2) {
                                villageRound2List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound2List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 3) {
                                villageRound3List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound3List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 4) {
                                villageRound4List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound4List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            }

                        }

                        // Unlike the DTD loop, integer columns here use getInt with no fallback,
                        // so each must be present and numeric in every OOSC row. Text columns pass
                        // through validate.returnStringValue, and date columns through the
                        // download date converter.
                        for (int i = 0; i < tblOOSC.length(); i++) {
                            JSONObject Object = tblOOSC.getJSONObject(i);
                            String UniqueCode = validate.returnStringValue(Object.getString("UniqueCode"));
                            String UniqueChildCode = validate.returnStringValue(Object.getString("UniqueChildCode"));
                            String VillageCode = validate.returnStringValue(Object.getString("VillageCode"));
                            int ContactByID = Object.getInt("ContactByID");
                            String JointVisit = validate.returnStringValue(Object.getString("JointVisit"));
                            int ContactType = Object.getInt("ContactType");
                            String SchoolCode = validate.returnStringValue(Object.getString("SchoolCode"));

                            String OtherSchool = validate.returnStringValue(Object.getString("OtherSchool"));
                            String OtherSchoolDise = validate.returnStringValue(Object.getString("OtherSchoolDise"));
                            int ChildEnrolledVarify = Object.getInt("ChildEnrolledVarify");

                            int IsChildEnrolled = Object.getInt("IsChildEnrolled");
                            int ClassId = Object.getInt("ClassId");
                            int EnrollmentSession = Object.getInt("EnrollmentSession");
                            int EnrollmentNotVarifiedReason = Object.getInt("EnrollmentNotVarifiedReason");
                            int ContactPlace = Object.getInt("ContactPlace");
                            int RelationChild = Object.getInt("RelationChild");
                            String AwarenessContact = validate.returnStringValue(Object.getString("AwarenessContact"));
                            int ConsentMobileNo = Object.getInt("ConsentMobileNo");
                            String MobileNo = Object.getString("MobileNo");
                            int ReasonNotSharing = Object.getInt("ReasonNotSharing");
                            int ContactStatus = Object.getInt("ContactStatus");
                            int ContactStatusFailedReason = Object.getInt("ContactStatusFailedReason");
                            int ChildDisabledId = Object.getInt("ChildDisabledId");
                            int DisabilityType = Object.getInt("DisabilityType");
                            int ChildtoSchool = Object.getInt("ChildtoSchool");

                            int EnrolledSameVillage = Object.getInt("EnrolledSameVillage");
                            String OtherVillageName = validate.returnStringValue(Object.getString("OtherVillageName"));
                            int ParentReadySchool = Object.getInt("ParentReadySchool");
                            int NotSendingReason = Object.getInt("NotSendingReason");
                            int MigrationPlace = Object.getInt("MigrationPlace");
                            int MigrationTime = Object.getInt("MigrationTime");
                            // ageChild holds the converted DateOfBirth and is bound to the
                            // DateOfBirth column.
                            String ageChild = validate.dayndateConverterWithTimeDownload(Object.getString("DateOfBirth"));


                            int ChildReadySchool = Object.getInt("ChildReadySchool");
                            int NotGoingReason = Object.getInt("NotGoingReason");
                            int IsChildSSMID = Object.getInt("IsChildSSMID");
                            String ChildSamagraId = validate.returnStringValue(Object.getString("ChildSamagraId"));
                            int EnrollNextWeek = Object.getInt("EnrollNextWeek");
                            int ChildAadharAvailable = Object.getInt("ChildAadharAvailable");
                            int ChildBirthCardAvailable = Object.getInt("ChildBirthCardAvailable");
                            int FamilySSMIDAvailable = Object.getInt("FamilySSMIDAvailable");
                            String FamilySamagraId = validate.returnStringValue(Object.getString("FamilySamagraId"));
                            int FamilyAadharAvailable = Object.getInt("FamilyAadharAvailable");
                            int FamilyRationCardAvailable = Object.getInt("FamilyRationCardAvailable");

                            int IsDocumentChecked = Object.getInt("IsDocumentChecked");
                            int FamilyJanadharAvailable = Object.getInt("FamilyJanadharAvailable");
                            String CreateDate = validate.dayndateConverterWithTimeDownload(Object.getString("CreateDate"));
                            String CreateBy = validate.returnStringValue(Object.getString("CreateBy"));
                            String ModifyDate = validate.dayndateConverterWithTimeDownload(Object.getString("ModifyDate"));
                            String ModifyBy = validate.returnStringValue(Object.getString("ModifyBy"));
                            int NotEnrolledReason = Object.getInt("NotEnrolledReason");
                            int DeleteFlag = Object.getInt("DeleteFlag");
                            int ChildNameOnCard = Object.getInt("ChildNameOnCard");
                            int ChildAadharAvailableOth = Object.getInt("ChildAadharAvailableOth");
                            int EnrollNextWeekOth = Object.getInt("EnrollNextWeekOth");
                            int NotEnrolledReasonOth = Object.getInt("NotEnrolledReasonOth");
                            int ChildBirthCardAvailableOth = Object.getInt("ChildBirthCardAvailableOth");
                            int FamilyAadharAvailableOth = Object.getInt("FamilyAadharAvailableOth");
                            int FamilyRationCardAvailableOth = Object.getInt("FamilyRationCardAvailableOth");
                            int ChildNameOnCardOth = Object.getInt("ChildNameOnCardOth");
                            String OtherSchool1 = validate.returnStringValue(Object.getString("OtherSchool1"));
                            String OtherPlace = validate.returnStringValue(Object.getString("OtherPlace"));
                            String ActivityDate = validate.dayndateConverterWithTimeDownload(Object.getString("ActivityDate"));

                            int ChildtoSchoolGrid = Object.getInt("ChildtoSchoolGrid");
                            int IsShardaSheetShared = Object.getInt("IsShardaSheetShared");
                            String TbNameContact = validate.returnStringValue(Object.getString("TbNameContact"));
                            String TbNameVisit = validate.returnStringValue(Object.getString("TbNameVisit"));
                            String Latitude = validate.returnStringValue(Object.getString("Latitude"));
                            String Longitude = validate.returnStringValue(Object.getString("Longitude"));

                            String SamajikYojna=validate.returnStringValue(Object.getString("SamajikYojna"));
                            String  SikshaYojna=validate.returnStringValue(Object.getString("SikshaYojna"));
                            String  SchoolCodeNew=validate.returnStringValue(Object.getString("SchoolCodeNew"));
                            String  ChildName=validate.returnStringValue(Object.getString("ChildName"));
                            String  FatherName=validate.returnStringValue(Object.getString("FatherName"));
                            String  DOBNew=validate.dayndateConverterWithTimeDownload(Object.getString("DOBNew"));
                            int  Age=Object.getInt("Age");
                             String OOSCEnrollCode= Object.getString("OOSCEnrollCode");

                            // Rows already present by UniqueCode, which after the clear are
                            // records created today, are left untouched.
                            int countoosc = (int) DatabaseUtils.longForQuery(dataProvider.dbEDUCATEGIRLS, "Select count(*) from tblOOSC where UniqueCode=?", new String[]{UniqueCode});
                            if (countoosc == 0) {
                                // Is_Edited is written as the literal 1 in the VALUES list, so the
                                // bound array has one entry fewer than the column list. Adding a
                                // column means adding a placeholder and an array entry at the same
                                // position.
                                String query = "INSERT INTO tblOOSC(UniqueCode, UniqueChildCode, VillageCode, ContactByID, JointVisit, ContactType, SchoolCode, OtherSchool, OtherSchoolDise, ChildEnrolledVarify, IsChildEnrolled, ClassId, EnrollmentSession, EnrollmentNotVarifiedReason, ContactPlace, RelationChild, AwarenessContact, ConsentMobileNo, MobileNo, ReasonNotSharing, ContactStatus, ContactStatusFailedReason, ChildDisabledId, DisabilityType, ChildtoSchool, EnrolledSameVillage, OtherVillageName, ParentReadySchool, NotSendingReason, MigrationPlace, MigrationTime, DateOfBirth, ChildReadySchool, NotGoingReason, IsChildSSMID, ChildSamagraId, EnrollNextWeek, NotEnrolledReason, ChildAadharAvailable, ChildBirthCardAvailable, FamilySSMIDAvailable, FamilySamagraId, FamilyAadharAvailable, FamilyRationCardAvailable, ChildNameOnCard, IsDocumentChecked, FamilyJanadharAvailable, CreateDate, CreateBy, ModifyDate, ModifyBy, Is_Edited, DeleteFlag, ChildAadharAvailableOth, EnrollNextWeekOth, NotEnrolledReasonOth, ChildBirthCardAvailableOth, FamilyAadharAvailableOth, FamilyRationCardAvailableOth, ChildNameOnCardOth, OtherSchool1, OtherPlace, ActivityDate, ChildtoSchoolGrid, TbNameContact, TbNameVisit, Latitude, Longitude,IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew,ChildName,FatherName,DOBNew,Age,OOSCEnrollCode) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?)";
                                try {
                                    dataProvider.dbEDUCATEGIRLS.execSQL(query, new Object[]{UniqueCode, UniqueChildCode, VillageCode, ContactByID, JointVisit, ContactType, SchoolCode, OtherSchool, OtherSchoolDise,
                                            ChildEnrolledVarify, IsChildEnrolled, ClassId, EnrollmentSession, EnrollmentNotVarifiedReason, ContactPlace, RelationChild,
                                            AwarenessContact, ConsentMobileNo, MobileNo, ReasonNotSharing, ContactStatus, ContactStatusFailedReason, ChildDisabledId, DisabilityType,
                                            ChildtoSchool, EnrolledSameVillage, OtherVillageName, ParentReadySchool, NotSendingReason, MigrationPlace, MigrationTime, ageChild,
                                            ChildReadySchool, NotGoingReason, IsChildSSMID, ChildSamagraId, EnrollNextWeek, NotEnrolledReason, ChildAadharAvailable,
                                            ChildBirthCardAvailable, FamilySSMIDAvailable, FamilySamagraId, FamilyAadharAvailable, FamilyRationCardAvailable, ChildNameOnCard,
                                            IsDocumentChecked, FamilyJanadharAvailable, CreateDate, CreateBy, ModifyDate, ModifyBy, DeleteFlag, ChildAadharAvailableOth,
                                            EnrollNextWeekOth, NotEnrolledReasonOth, ChildBirthCardAvailableOth, FamilyAadharAvailableOth, FamilyRationCardAvailableOth,
                                            ChildNameOnCardOth, OtherSchool1, OtherPlace, ActivityDate, ChildtoSchoolGrid, TbNameContact, TbNameVisit, Latitude, Longitude,
                                            IsShardaSheetShared, SamajikYojna, SikshaYojna, SchoolCodeNew, ChildName, FatherName, DOBNew, Age, OOSCEnrollCode});
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // Same progress routing as the DTD loop, one step per OOSC row.
                            if (newflag == 1) {
                                villageRound1List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound1List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 2) {
                                villageRound2List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound2List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 3) {
                                villageRound3List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound3List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 4) {
                                villageRound4List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound4List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            }

                        }


                        for (int i = 0; i < tblPlanActivity.length(); i++) {

                            JSONObject objPlanActivity = tblPlanActivity.getJSONObject(i);

                            String UniquePlanCode = objPlanActivity.getString("UniquePlanCode");
                            String VillageCode = objPlanActivity.getString("VillageCode");
                            String PlanDate = validate.dayndateConverterWithTimeDownload(objPlanActivity.getString("PlanDate"));
                            String ActivityID = objPlanActivity.getString("ActivityID");
                            String SupportBy = objPlanActivity.getString("SupportBy");
                            String TBCode = objPlanActivity.getString("TBCode");
                            String BOCode = objPlanActivity.getString("BOCode");
                            String OOSG = objPlanActivity.getString("OOSG");
                            String Retention = objPlanActivity.getString("Retention");

                            String Remarks = objPlanActivity.getString("Remarks");
                            String CreateBy = objPlanActivity.getString("CreateBy");
                            String ModifyBy = objPlanActivity.getString("ModifyBy");
                            String CreateDate = validate.dayndateConverterWithTimeDownload(objPlanActivity.getString("CreateDate"));
                            String ModifyDate = validate.dayndateConverterWithTimeDownload(objPlanActivity.getString("ModifyDate"));
                            int DeleteFlag = objPlanActivity.getInt("DeleteFlag");
                            int Status = objPlanActivity.getInt("Status");
                            int WeekNo = objPlanActivity.getInt("WeekNo");
                            int Month = objPlanActivity.getInt("Month");
                            String Latitude = objPlanActivity.getString("Latitude");
                            String Longitude = objPlanActivity.getString("Longitude");
                            String Meeting = objPlanActivity.getString("Meeting");
                            String Travel = objPlanActivity.getString("Travel");
                            String Holiday = objPlanActivity.getString("Holiday");
                            String Leave = objPlanActivity.getString("Leave");
                            String Outcome = objPlanActivity.getString("Outcome");
                            String SpecificOutcome = objPlanActivity.getString("SpecificOutcome");
                            int IsHalfDay = objPlanActivity.getInt("IsHalfDay");
                            int IsHours = objPlanActivity.getInt("IsHours");
                            String ActivityTypeID = objPlanActivity.getString("ActivityTypeID");
                            String Enrollment = objPlanActivity.getString("Enrollment");
                            String SMC = objPlanActivity.getString("SMC");
                            String GKP = objPlanActivity.getString("GKP");
                            String LSE = objPlanActivity.getString("LSE");
                            String SchoolCode = objPlanActivity.getString("SchoolCode");
                            // Other and LeaveType use optString and optInt with defaults, so rows
                            // without those keys still load; every other field read here is
                            // required.
                            String Other = objPlanActivity.optString("Other", "");
                            int Round = objPlanActivity.getInt("Round");
                            int LeaveType = objPlanActivity.optInt("LeaveType", 0);

                            // Plan rows whose IsEdited is not 1 survive the clear, and they block
                            // a server row with the same UniquePlanCode from being inserted.
                            int Countplanactivity = (int) DatabaseUtils.longForQuery(dataProvider.dbEDUCATEGIRLS, "Select count(*) from tblPlanActivity where UniquePlanCode=?", new String[]{UniquePlanCode});
                            if (Countplanactivity == 0) {
                                // IsEdited is fixed at 1 for downloaded plans, so the next
                                // ClearMasterD2DNMobile removes them again before reloading.
                                String query = "INSERT INTO tblPlanActivity(UniquePlanCode,VillageCode,PlanDate,ActivityID,SupportBy,TBCode,BOCode,OOSG,Remarks,CreateBy,ModifyBy,CreateDate,ModifyDate,IsEdited,DeleteFlag,Status,WeekNo,Month,Latitude,Longitude,Meeting,Travel,Holiday,Leave,Outcome,SpecificOutcome,IsHalfDay,IsHours,Retention,ActivityTypeID,Enrollment,SMC,GKP,LSE,SchoolCode,Round,LeaveType,Other) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,1,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                try {
                                    dataProvider.dbEDUCATEGIRLS.execSQL(query, new Object[]{UniquePlanCode, VillageCode, PlanDate, ActivityID, SupportBy, TBCode, BOCode, OOSG, Remarks, CreateBy, ModifyBy, CreateDate, ModifyDate,
                                            DeleteFlag, Status, WeekNo, Month, Latitude, Longitude, Meeting, Travel, Holiday, Leave, Outcome, SpecificOutcome, IsHalfDay, IsHours,
                                            Retention, ActivityTypeID, Enrollment, SMC, GKP, LSE, SchoolCode, Round, LeaveType, Other});
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // One progress step per plan row, routed by newflag as above.
                            if (newflag == 1) {
                                villageRound1List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound1List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 2) {
                                villageRound2List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound2List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 3) {
                                villageRound3List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound3List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 4) {
                                villageRound4List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound4List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            }

                        }

                        // tblRetention was emptied beforehand, so rows are inserted without a
                        // duplicate check. All nine fields are read with getString and must be
                        // present.
                        for (int i = 0; i < tblRetention.length(); i++) {

                            JSONObject objRegistration = tblRetention.getJSONObject(i);
                            String UniqueChildCode = objRegistration.getString("UniqueChildCode");
                            String Uniqueid = objRegistration.getString("Uniqueid");
                            String ChildUniqueID = objRegistration.getString("ChildUniqueID");
                            String ClusterCode = objRegistration.getString("ClusterCode");
                            String VillageCodeCurrentYr = objRegistration.getString("VillageCodeCurrentYr");
                            String VillageCodePreviousYr = objRegistration.getString("VillageCodePreviousYr");
                            String SchoolName = objRegistration.getString("SchoolName");
                            String Latitude = objRegistration.getString("Latitude");
                            String Longitude = objRegistration.getString("Longitude");
                            String query = "INSERT INTO tblRetention(UniqueChildCode,Uniqueid,ChildUniqueID,ClusterCode,VillageCodeCurrentYr,VillageCodePreviousYr,SchoolName,Latitude,Longitude) VALUES(?,?,?,?,?,?,?,?,?)";
                            try {
                                dataProvider.dbEDUCATEGIRLS.execSQL(query, new Object[]{UniqueChildCode, Uniqueid, ChildUniqueID, ClusterCode, VillageCodeCurrentYr, VillageCodePreviousYr, SchoolName, Latitude, Longitude});
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // One progress step per retention row.
                            if (newflag == 1) {
                                villageRound1List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound1List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 2) {
                                villageRound2List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound2List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 3) {
                                villageRound3List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound3List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 4) {
                                villageRound4List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound4List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            }
                        }

                        // tblRound4Score was emptied beforehand too. Counts are read with getInt
                        // and the total and percentage fields as strings, so a non-numeric value
                        // in an int field throws and aborts the download.
                        for (int i = 0; i < tblRound4Score.length(); i++) {

                            JSONObject objRound4Score = tblRound4Score.getJSONObject(i);
                            String VillageCode = objRound4Score.getString("VillageCode");
                            String Villagename = objRound4Score.getString("Villagename");
                            String ClusterCode = objRound4Score.getString("ClusterCode");
                            int OSSCUni = objRound4Score.getInt("OSSCUni");
                            int TotalSchool = objRound4Score.getInt("TotalSchool");
                            int WithoutEnrollSchool = objRound4Score.getInt("WithoutEnrollSchool");
                            int Schoolwithoutenrollment = objRound4Score.getInt("Schoolwithoutenrollment");
                            int IncompleteSR = objRound4Score.getInt("IncompleteSR");
                            int LowhangingUniverse = objRound4Score.getInt("LowhangingUniverse");
                            String TotalLow = objRound4Score.getString("TotalLow");
                            String ZeroEnrollment = objRound4Score.getString("ZeroEnrollment");
                            String IncompleteSRPer = objRound4Score.getString("IncompleteSRPer");
                            String FinalToal = objRound4Score.getString("FinalToal");
                            String TotalGKP = objRound4Score.getString("TotalGKP");
                            int TotalSession = objRound4Score.getInt("TotalSession");
                            int TotalBalSession = objRound4Score.getInt("TotalBalSession");
                            int RTHighDoc = objRound4Score.getInt("RTHighDoc");
                            int NRTLowDoc = objRound4Score.getInt("NRTLowDoc");
                            int NRTHighDoc = objRound4Score.getInt("NRTHighDoc");
                            String TotaAnnual = objRound4Score.getString("TotaAnnual");



                            String query = "INSERT INTO tblRound4Score(VillageCode,Villagename,ClusterCode,OSSCUni,TotalSchool,WithoutEnrollSchool,Schoolwithoutenrollment,IncompleteSR,LowhangingUniverse,TotalLow,ZeroEnrollment,IncompleteSRPer,FinalToal,TotalGKP,TotalSession,TotalBalSession,RTHighDoc,NRTLowDoc,NRTHighDoc,TotaAnnual) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            try {
                                dataProvider.dbEDUCATEGIRLS.execSQL(query, new Object[]{VillageCode, Villagename, ClusterCode, OSSCUni, TotalSchool, WithoutEnrollSchool, Schoolwithoutenrollment, IncompleteSR, LowhangingUniverse,
                                        TotalLow, ZeroEnrollment, IncompleteSRPer, FinalToal, TotalGKP, TotalSession, TotalBalSession, RTHighDoc, NRTLowDoc, NRTHighDoc, TotaAnnual});
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Score rows post progress steps as well, on top of the four tables
                            // counted in Total.
                            if (newflag == 1) {
                                villageRound1List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound1List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 2) {
                                villageRound2List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound2List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 3) {
                                villageRound3List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound3List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            } else if (newflag == 4) {
                                villageRound4List.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        villageRound4List.setProgressssssss(pDialog, "" + (int) ((countprogress / Total) * 100));
                                    }
                                });
                            }
                        }

                        // Set before committing. If setTransactionSuccessful or the commit in
                        // endTransaction throws, the catch below resets it to 0.
                        iDatadownloadd2d = 1;
                        dataProvider.dbEDUCATEGIRLS.setTransactionSuccessful();
                    } finally {
                        dataProvider.dbEDUCATEGIRLS.endTransaction();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    iDatadownloadd2d = 0;
                }
                return null;
            } catch (Exception e) {
                iDatadownloadd2d = 0;
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Same handler as in Download: progress[0] must parse as an integer percentage.
            Log.d("ANDRO_ASYNC", progress[0]);

            pDialog.setTitle("Downloading please wait...");
            pDialog.setMessage("Downloading please wait..." + progress[0] + "%");
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            // Only success shows a dialog; on failure the progress dialog closes with no message.
            // newflag is passed as val so that OK refreshes the round screen that started the
            // download.
            pDialog.dismiss();

            if (iDatadownloadd2d == 1) {
                CustomDialog(context.getResources().getString(R.string.datadownloadserver), newflag);
                iDatadownloadd2d = 0;
            }


        }

    }

    /**
     * Generic upsert used by Download. For each name in tablename, it reads the same-named JSON
     * array, looks up the local columns, deletes stale rows with the filter at the same index in
     * wherecondn, and then writes every element. keycolumn[i] lists the columns matched for the
     * update, and total is the combined row count used only for percentages. Each table has its
     * own transaction, so a failure in the third table rolls back that table but leaves the first
     * two committed. The error is then rethrown.
     */
    public static void importData(JSONObject jsonObj, String[] tablename, String[][] keycolumn, String[] wherecondn, final float total) {
        String SelectedKeyColumn = "";
        JSONArray jArryAllFields;
        String[] alFields;
        for (int i = 0; i < tablename.length; i++) {
            try {
                // A missing array throws before any transaction opens for that table.
                jArryAllFields = jsonObj.getJSONArray(tablename[i]);
                alFields = ReturnMasterFieldValue(tablename[i]);
                if (alFields.length > 0) {
                    ContentValues values;
                    dbEDUCATEGIRLS.beginTransaction();
                    try {
                        ClearMasterData(tablename[i], wherecondn[i]);
                        // One ContentValues is reused for every row of the table. Each row writes
                        // every listed column again, so those keys never keep the previous row's
                        // value.
                        values = new ContentValues();
                        for (int j = 0; j < jArryAllFields.length(); j++) {
                            // Keys are lower-cased to match the lower-cased column names from
                            // ReturnMasterFieldValue. A column missing from the row gives the
                            // empty string from optString, which returnStringValue then processes.
                            JSONObject jobj = getIgnoreCase(jArryAllFields.getJSONObject(j));
                            for (int k = 0; k < alFields.length; k++) {
                                String lstr = alFields[k];
                                String string = Validate.returnStringValue(jobj.optString(lstr));
                                values.put(lstr, string);
                            }

                            // Key columns form the update's where clause
                            SelectedKeyColumn = "";
                            // For the key UniqueCode this builds "uniquecode =?" with the row's
                            // value. Two keys A and B give "a =? AND b =?" with both values in the
                            // same order.
                            String[] wherestring = new String[keycolumn[i].length];
                            for (int l = 0; l < keycolumn[i].length; l++) {
                                if (l == keycolumn[i].length - 1) {
                                    SelectedKeyColumn = SelectedKeyColumn + keycolumn[i][l].toLowerCase() + " =?";
                                } else {
                                    SelectedKeyColumn = SelectedKeyColumn + keycolumn[i][l].toLowerCase() + " =? AND ";
                                }
                                String keyvalue = keycolumn[i][l].toLowerCase();
                                wherestring[l] = Validate.returnStringValue(jobj.optString(keyvalue));
                            }


                            // Per-table overrides: date columns are passed through the download
                            // date converter, and a marker column is set to 1 on every downloaded
                            // row. The marker's name differs by table (is_edited or isedited), so
                            // it must match each table's schema.
                            if (tablename[i].equalsIgnoreCase("tblChildRegistrationGyanodaya")) {
                                values.put("registrationdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("registrationdate"))));
                                values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdate"))));
                                values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("modifydate"))));
                                values.put("is_edited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblChildAttendanceGyanodaya")) {
                                values.put("attdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("attdate"))));
                                values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdate"))));
                                values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("modifydate"))));
                                values.put("is_edited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblHousholdExpansion")) {
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("isedited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblSurveyExpansion")) {
                                values.put("dob", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("dob"))));
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("isedited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblExpOtherVillageDetails")) {
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("modifydate"))));
                                values.put("isedited", 1);
                                values.put("isimguploaded",1);

                            } else if (tablename[i].equalsIgnoreCase("tblBalikaAndInfluencer")) {
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("isedited", 1);

                            }else if (tablename[i].equalsIgnoreCase("tblAudioRecording")) {
                                // Audio rows keep their raw fields; only isuploaded is forced to
                                // 1.
                                values.put("isuploaded", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblTravelMatrixDeatils2024")) {
                                values.put("traveldate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("traveldate"))));
                                values.put("isedited", 1);

                            }else if (tablename[i].equalsIgnoreCase("tblTravelMatrixExpens")) {
                                values.put("isedited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblTravelMatrixPerDiem")) {
                                values.put("traveldate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("traveldate"))));
                                values.put("isedited", 1);

                            }else if (tablename[i].equalsIgnoreCase("tblChildRegistrationGKPPlus")) {
                                values.put("registrationdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("registrationdate"))));
                                values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdate"))));
                                values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("modifydate"))));
                                values.put("is_edited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblChildAttendanceGKPPlus")) {
                                values.put("sessiondate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("sessiondate"))));
                                values.put("createdate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdate"))));
                                values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("modifydate"))));
                                values.put("isedited", 1);

                            }else if (tablename[i].equalsIgnoreCase("tblHousholdExpansionNew")) {

                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("isedited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblSurveyExpansionNew")) {
                                values.put("dob", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("dob"))));
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("isedited", 1);

                            } else if (tablename[i].equalsIgnoreCase("tblExpOtherVillageDetailsNew")) {
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("modifydate", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("modifydate"))));
                                values.put("isedited", 1);
                                values.put("isimguploaded",1);

                            } else if (tablename[i].equalsIgnoreCase("tblBalikaAndInfluencerNew")) {
                                values.put("createdon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("createdon"))));
                                values.put("updatedon", Validate.dayndateConverterWithTimeDownload(Validate.returnStringValue(jobj.optString("updatedon"))));
                                values.put("isedited", 1);

                            }

                            // The update runs first, and an insert follows only if no row matched.
                            // Rows that survived ClearMasterData, such as today's local records,
                            // are therefore replaced in place rather than duplicated.
                            int entryval = dbEDUCATEGIRLS.update(tablename[i], values, SelectedKeyColumn, wherestring);
                            if (entryval <= 0) {
                                dbEDUCATEGIRLS.insert(tablename[i], null, values);
                            }

                            // Flags 14 and 15 send progress to the travel dashboard, and all other
                            // flags to the menu screen. With a total of 200, for example, the 50th
                            // row shows 25 percent.
                            if (iflag == 14 || iflag == 15) {
                                travelManagementDashboard.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        travelManagementDashboard.setProgressssssss(pDialog, "" + (int) ((countprogress / total) * 100));
                                    }
                                });
                            } else {
                                downloadInMenu.runOnUiThread(new Runnable() {
                                    public void run() {
                                        countprogress++;
                                        downloadInMenu.setProgressssssss(pDialog, "" + (int) ((countprogress / total) * 100));
                                    }
                                });
                            }

                        }
                        dbEDUCATEGIRLS.setTransactionSuccessful();
                    } catch (Exception e) {
                        Log.e("error  ", e.toString());
                        // Rethrown so that endTransaction in the finally block rolls this table
                        // back instead of committing it.
                        throw e;
                    } finally {
                        dbEDUCATEGIRLS.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Wrapping the error in RuntimeException stops the remaining tables, and
                // Download's import catch turns it into iDownloadGKP 0.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns a copy of jobj with every key lower-cased. A key equal to Default in any case is
     * stored as defaultvalue, with its value read from the source's defaultvalue key. Null keys
     * are skipped, an exception returns the partly filled copy, and when two keys differ only in
     * case the one iterated last wins.
     */
    public static JSONObject getIgnoreCase(JSONObject jobj) {
        JSONObject jsonobject = new JSONObject();
        try {
            Iterator keys = jobj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (key != null) {
                    if (key.equalsIgnoreCase("Default")) {
                        jsonobject.put("defaultvalue".toLowerCase(), jobj.get("defaultvalue"));
                    } else {
                        jsonobject.put(key.toLowerCase(), jobj.get(key));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonobject;
    }

    public static String[] ReturnMasterFieldValue(String TableName) {
        String[] strFieldList = null;
        String strQry = "PRAGMA table_info (" + TableName + ")";
        cursor = null;
        try {
            // Falls back to dbHelper when the shared handle is still null.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            cursor = dbEDUCATEGIRLS.rawQuery(strQry, null);
            if (cursor != null) {
                if (TableName.equalsIgnoreCase("tblcasedetails")) {
                    // With N table_info rows, tblcasedetails gets N-1 slots and every other table
                    // gets N.
                    strFieldList = new String[cursor.getCount() - 1];
                } else {
                    strFieldList = new String[cursor.getCount()];
                }

                cursor.moveToFirst();
                int i = 0;
                // i advances only for kept columns, so a skipped isbookmarked column leaves no gap
                // in the middle of the array.
                while (cursor.isAfterLast() == false) {

                    if (!cursor.getString(1).toLowerCase().equals("isbookmarked")) {
                        strFieldList[i] = cursor.getString(1).toLowerCase();
                        i++;
                    }
                    cursor.moveToNext();
                }
                cursor.close();

            }
            return strFieldList;

        } catch (Exception ex) {

            Log.e("DataProvider", "Error in ReturnMasterFieldValue :: "
                    + ex.getMessage());
            return strFieldList;
        }
    }


    /**
     * Deletes rows of Table, limited by wherecondn when it is not empty; an empty string deletes
     * every row. wherecondn must begin with where, as the callers' filters do.
     */
    public static void ClearMasterData(String Table, String wherecondn) {
        String strSQL = "Delete from " + Table+" "+(wherecondn.equals("")?"":wherecondn);
        dataProvider.executeSql(strSQL);
    }

    /**
     * Shows a modal message with only an OK button, built from R.layout.dialogoklayout on the
     * stored context; neither back nor an outside touch closes it. val 1 to 4 refreshes the
     * matching round list screen. Any other val falls back to the static iflag: 14 refreshes the
     * travel dashboard and 15 its cluster names.
     */
    public static void CustomDialog(String strMsg, final int val) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_alert_message = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txt_alert_message.setText(strMsg);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // val is checked before iflag, so a round download refreshes its round screen even
                // though iflag still holds the value of the last Download call.
                if (val == 1) {
                    villageRound1List.refereshActivity();
                } else if (val == 2) {
                    villageRound2List.refereshActivity();
                } else if (val == 3) {
                    villageRound3List.refereshActivity();
                } else if (val == 4) {
                    villageRound4List.refereshActivity();
                }else if (iflag == 14) {
                    travelManagementDashboard.refereshActivity();
                } else if (iflag == 15) {
                    travelManagementDashboard.refreshClusterName();
                }
            }
        });

        dialog.show();

    }

}
