/*
 * Uploads the pending plan-activity rows for one week and month to a SOAP web service, marks them
 * as uploaded in the local database, and reports the result in a dialog. The constructor must run
 * first: it stores the context, the application Global, a DataProvider and a visible
 * ProgressDialog in static fields that every later step reads. Each callMethodR1–R4 stores its
 * round screen, iflag, weekno and month in statics and starts an UploadData task, and iflag
 * chooses which screen gets progress and refresh calls. The task builds JSON with ReturnJson,
 * sends it with the user's stored password, and sets iDataUpload, which onPostExecute turns into a
 * message.
 */
package com.zenmevia.educategirl.upload;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.planner.round1.VillageRound1List;
import com.zenmevia.educategirl.planner.round2.VillageRound2List;
import com.zenmevia.educategirl.planner.round3.VillageRound3List;
import com.zenmevia.educategirl.planner.round4.VillageRound4List;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UploadPlan {

    /**
     * Upload outcome read by onPostExecute: 1 when the server returned 1, 2 on any failure. It
     * stays 0 when no rows were pending or the reply's table was empty.
     */
    static int iDataUpload=0;
    /**
     * Rows the server has confirmed so far; it is a double so the percentage division is not
     * integer division. onPreExecute resets it and UI-thread runnables add to it.
     */
    static double countprogress = 0;

    /**
     * Only the list that matches iflag is used. The others may still hold screens from earlier
     * calls.
     */
    static VillageRound1List villageRound1List;
    static VillageRound2List villageRound2List;
    static VillageRound3List villageRound3List;
    static VillageRound4List villageRound4List;

    private static Context context;
    static DataProvider dataProvider;
    static Global global;

    /**
     * Shared by every task because they are static, so each callMethod call overwrites the values
     * any task still running will read.
     */
    static int weekno = 0, month = 0;
    static int iflag = 0;
    public static final int progress_bar_type = 0;
    static ProgressDialog pDialog;

    /**
     * Besides setting up the shared statics, this shows the progress dialog at once, before any
     * upload has started.
     */
    public UploadPlan(Context con) {
        try {
            iDataUpload = 0;
            context = con;
            global = (Global) context.getApplicationContext();
            dataProvider = new DataProvider(context);

            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Uploading tables. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();

        } catch (Exception e) {
            Log.e("test", e.toString());
        }

    }

    /**
     * The fields are set before execute() so the background thread sees this screen, week and
     * month. The other three round methods follow the same pattern.
     */
    public static void callMethodR1(VillageRound1List con, int weekno, int month, int iflag) {
        villageRound1List = con;
        UploadPlan.iflag = iflag;
        UploadPlan.weekno = weekno;
        UploadPlan.month = month;
        new UploadData().execute();
    }

    public static void callMethodR2(VillageRound2List con, int weekno, int month, int iflag) {
        villageRound2List = con;
        UploadPlan.iflag = iflag;
        UploadPlan.weekno = weekno;
        UploadPlan.month = month;
        new UploadData().execute();
    }

    public static void callMethodR3(VillageRound3List con, int weekno, int month, int iflag) {
        villageRound3List = con;
        UploadPlan.iflag = iflag;
        UploadPlan.weekno = weekno;
        UploadPlan.month = month;
        new UploadData().execute();
    }

    public static void callMethodR4(VillageRound4List con, int weekno, int month, int iflag) {
        villageRound4List = con;
        UploadPlan.iflag = iflag;
        UploadPlan.weekno = weekno;
        UploadPlan.month = month;
        new UploadData().execute();
    }

    /**
     * Static nested task that only touches UploadPlan's statics; onPreExecute and onPostExecute
     * run on the UI thread and doInBackground on a worker thread.
     */
    static class UploadData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Resetting here stops a previous upload's count from pushing the new percentage past
            // 100.
            countprogress = 0;
            pDialog.setMessage("Uploading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {


            String userName = global.getSglobalUser();
            // quotes are doubled so the user name cannot break out of the SQL literal
            final String strOTPQuery = "Select password from MstUser where " + "UserName =" + "'" + (userName == null ? null : userName.replace("'", "''")) + "'";
            // The stored password for the current user is fetched locally and sent as the Pass
            // property with the request.
            final String password = dataProvider.getRecord(strOTPQuery);
            try {

                /*************TBL ACTIVITIES SOAP START***********/
                String strQuery = "select * from tblPlanActivity where IsEdited=0 and WeekNo="+weekno+" and Month="+month;

                // Selects only rows not yet uploaded (IsEdited=0) for the chosen week and month.
                // weekno and month are ints, so only digits are concatenated into the SQL.
                ArrayList<HashMap<String, String>> tblActivities = dataProvider.getDynamicVal(strQuery);
                // Total is the divisor for the progress percentage. The one request carries all
                // Total rows, so its reply adds Total and the bar shows 100.
                final int Total = tblActivities.size();
                // With no pending rows nothing is sent, iDataUpload stays 0, and onPostExecute
                // shows the already-synchronised message.
                if (tblActivities != null && tblActivities.size() > 0) {

                    JSONObject json_obj = new JSONObject();
                    String[] arrayTableNames = {"tblPlanActivity"};
                    ArrayList[] arrTablesName = {tblActivities};

                    // Produces {"tblPlanActivity":[...]}, where each array element is one row's
                    // column-to-value map.
                    final String sData = ReturnJson(arrTablesName, arrayTableNames, json_obj);
                    SoapObject request = new SoapObject("http://tempuri.org/", "InsertUpdatetblPlanActivity2025");
                    request.addProperty("sData", sData);
                    request.addProperty("UserName", global.getSglobalUser());
                    request.addProperty("Pass", password);

                    // SOAP 1.2 envelope; dotNet=true selects ksoap2's .NET-style serialization for
                    // the service.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    GlobalString globalString;
                    globalString = new GlobalString();
                    String URL = globalString.URL;

                    // Timeout 120000 ms, that is two minutes, for the whole call.
                    HttpTransportSE aht = new HttpTransportSE(URL, 120000);
                    aht.call("http://tempuri.org/" + "InsertUpdatetblPlanActivity2025", envelope);

                    // The whole reply is upper-cased, so keys are read in upper case ("Table"
                    // becomes "TABLE", and "RETVALUE").
                    String response = (((SoapPrimitive) envelope.getResponse()).toString()).toUpperCase();
                    final JSONObject json = new JSONObject(response);

                    try {
                        JSONArray table_transaction = json.getJSONArray("Table".toUpperCase());
                        if (table_transaction.length() > 0) {

                            JSONObject jsonObj = table_transaction.getJSONObject(0);
                            String strretval = jsonObj.getString("RETVALUE");
                            // Only RETVALUE 1 counts as success. An empty value or the text "null"
                            // gives 2, and a non-numeric value throws NumberFormatException, which
                            // sets 2 in the catch below.
                            if (strretval != null && !strretval.equalsIgnoreCase("null") && strretval.length() > 0 && Integer.valueOf(strretval) == 1) {
                                // Uses the same filter as the select, so the rows just sent for
                                // this week and month are flagged and will not be sent again.
                                final String strUpdateQuery = "Update " + "tblPlanActivity" + " set IsEdited=1 where IsEdited=0 and WeekNo="+weekno+" and Month="+month;

                                dataProvider.executeSql(strUpdateQuery);
                                iDataUpload = 1;

                            } else {
                                iDataUpload = 2;
                            }
                        }

                        // The ProgressDialog must be changed on the UI thread, so each branch
                        // posts through the screen that iflag chose.
                        if (iflag == 1) {

                            villageRound1List.runOnUiThread(new Runnable() {

                                public void run() {

                                    countprogress = countprogress + Total;
                                    villageRound1List.setUploadProgressssssss(pDialog, "" + (int) (countprogress / Total * 100));

                                }

                            });
                        } else if (iflag == 2) {

                            villageRound2List.runOnUiThread(new Runnable() {

                                public void run() {

                                    countprogress = countprogress + Total;

                                    villageRound2List.setUploadProgressssssss(pDialog, "" + (int) (countprogress / Total * 100));

                                }

                            });
                        } else if (iflag == 3) {

                            villageRound3List.runOnUiThread(new Runnable() {

                                public void run() {

                                    countprogress = countprogress + Total;

                                    villageRound3List.setUploadProgressssssss(pDialog, "" + (int) (countprogress / Total * 100));

                                }

                            });
                        } else if (iflag == 4) {

                            villageRound4List.runOnUiThread(new Runnable() {

                                public void run() {

                                    countprogress = countprogress + Total;

                                    villageRound4List.setUploadProgressssssss(pDialog, "" + (int) (countprogress / Total * 100));

                                }

                            });
                        }

                    } catch (Exception ex) {
                        // Catches a reply without TABLE or RETVALUE, or a non-numeric value, so
                        // the task still finishes and reports failure.
                        iDataUpload = 2;
                        System.out.println(ex);
                    }

                }

                //*****************END OF TBL ACTIVITIES SOAP******************

            } catch (Exception ex) {
                // Network, SOAP or database errors end up here and are reported as failure.
                System.out.println(ex);
                iDataUpload = 2;
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] must be an integer percentage, because it is parsed for setProgress.
            Log.d("ANDRO_ASYNC", values[0]);
            pDialog.setTitle("Uploading please wait...");
            pDialog.setMessage("Uploading please wait..." + values[0] + "%");
            pDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {

            // The progress dialog is closed before the result dialog so the two never overlap.
            pDialog.dismiss();

            if (iDataUpload == 1) {
                CustomDialog("डेटा सफलतापूर्वक अपलोड किया गया", 1);
            } else if (iDataUpload == 0) {
                CustomDialog("सभी डाटा सिंक्रोनाइजड है!!", 0);
            } else if (iDataUpload == 2) {
                CustomDialog("डेटा अपलोड विफल", 0);
            }
        }
    }

    /**
     * Pairs each table name with the list at the same index, so arrTablesTrans must be at least as
     * long as arrayTableNames. Gson turns a list of HashMaps into a JSON array of objects, and
     * org.json parses it again. An empty list gives []. If a table throws, its stack trace is
     * printed and its key is left out. The json_obj passed in is changed and then returned as
     * text.
     */
    public static String ReturnJson(ArrayList[] arrTablesTrans, String[] arrayTableNames, JSONObject json_obj) {
        for (int i = 0; i < arrayTableNames.length; i++) {
            try {

                if (arrTablesTrans[i].size() > 0) {

                    String ResultAllResult = new Gson().toJson(arrTablesTrans[i]);
                    JSONArray jsonArray = new JSONArray(ResultAllResult);
                    json_obj.put(arrayTableNames[i], jsonArray);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    json_obj.put(arrayTableNames[i], jsonArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return json_obj.toString();
    }

    /**
     * Not cancelable and not closed by touches outside, so only OK closes it. Only flag 1
     * (success) refreshes the round screen chosen by iflag, so it reloads the rows now marked
     * uploaded.
     */
    public static void CustomDialog(String msg, final int flag) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtmsg = (TextView) dialog.findViewById(R.id.txt_alert_message);
        txtmsg.setText(msg);
        Button btnAlertOk = (Button) dialog.findViewById(R.id.btn_ok);
        btnAlertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (flag == 1) {
                    if (iflag == 1) {
                        villageRound1List.refereshActivity();
                    } else if (iflag == 2) {
                        villageRound2List.refereshActivity();
                    } else if (iflag == 3) {
                        villageRound3List.refereshActivity();
                    } else if (iflag == 4) {
                        villageRound4List.refereshActivity();
                    }

                }
            }
        });
        dialog.show();
    }
}
