/*
 * Uploads travel-matrix records and their receipt photos from the local database to a SOAP web
 * service, then reports the outcome in a dialog. The constructor fills the static context,
 * database helper and progress dialog, so it must run before callMethod. callMethod stores the
 * form number, serial number, submit date and date range in static fields and starts UploadData.
 * That task stamps the pending rows with the submission details, then in the background sends each
 * pending photo and one JSON batch of four tables, and finally reads the shared iDataUpload flag
 * to choose a message. Rows and photos are marked as sent only after the server confirms them, so
 * anything that fails stays pending for the next run.
 */
package com.zenmevia.educategirl.upload;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.travel.TravelManagementListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UploadMatrix {
    private static Context context;
    /**
     * Outcome code read by onPostExecute: 0 means no result row came back (shown as already in
     * sync), 1 means the server returned retvalue 1 and rows were marked, and 2 means a failure in
     * exportData. It is reset only in the constructor, so each upload needs a fresh UploadMatrix
     * or the previous outcome carries over.
     */
    static int iDataUpload;
    public static final int progress_bar_type = 0;
    static ProgressDialog pDialog;
    static Global global;
    static DataProvider dataProvider;
    /**
     * Accumulates rows counted toward the progress bar; onPreExecute resets it to 0 before each
     * run.
     */
    static double countprogress;
    static TravelManagementListActivity travelManagementListActivity;
    /**
     * Filter values set by callMethod; the from and to dates bound every BETWEEN range on
     * TravelDate or Date and pass through sqlText before use.
     */
    static String sSubmitDate = "", sFormNo = "", sFromDate = "", sToDate = "";
    static int iFormSerialNo;
    /**
     * exportImage creates new instances for each image, so these fields only hold the properties
     * of the latest photo request.
     */
    static PropertyInfo IMAGE_BYTE_Xml;
    static PropertyInfo IMAGE_NAME_Xml;
    /**
     * Shows the progress dialog at once and fills the static members that every later step reads;
     * an exception here is only logged, which can leave those members unset.
     */
    public UploadMatrix(Context c)
    {
        try
        {
            iDataUpload = 0;
            context	= c;
            global= (Global)c.getApplicationContext();
            dataProvider = new DataProvider(context);
            /*************	ProgressDialog	*****************/
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Uploading tables. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        catch (Exception ex)
        {
            Log.e("test",ex.toString());
        }
    }

    /**
     * Copies the arguments into static fields that onPreExecute, exportData and CustomDialog read,
     * then starts a new UploadData task.
     */
    public static void callMethod(TravelManagementListActivity travelManagementListActivity, String sSubmitDate, String sFormNo, int iFormSerialNo, String sFromDate, String sToDate){
        UploadMatrix.travelManagementListActivity = travelManagementListActivity;
        UploadMatrix.sSubmitDate = sSubmitDate;
        UploadMatrix.sFormNo = sFormNo;
        UploadMatrix.iFormSerialNo = iFormSerialNo;
        UploadMatrix.sFromDate = sFromDate;
        UploadMatrix.sToDate = sToDate;
        new UploadData().execute();
    }

    /**
     * Shows a modal message with a single OK button; back presses and outside touches are ignored,
     * so OK is the only way out. A refreshId of 1 makes OK also ask the travel list activity to
     * refresh, which onPostExecute requests only after a successful upload.
     */
    public static void CustomDialog(String sMessage, final int refreshId) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_dialog_title2;
        txt_dialog_title2 = dialog.findViewById(R.id.txt_alert_message);
        txt_dialog_title2.setText(sMessage);
        Button btnok = (Button) dialog.findViewById(R.id.btn_ok);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (refreshId == 1) {
                    travelManagementListActivity.refereshActivity(1);
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends each pending photo in its own SOAP call and flags it as uploaded once the server
     * answers OK. Photos whose file can't be decoded, or that are reached while offline, are
     * skipped and stay with Is_Upload=0 for a later run. Errors in the web call or in the update
     * for one photo are logged and the loop moves on.
     */
    public static void exportImage() {
        String fileName;
        try {
            // Only rows for the three image field names and with Is_Upload=0 are picked; the
            // Photo_Tracker column holds the file name inside the pictures folder.
            ArrayList<HashMap<String, String>> photolist = dataProvider.getDynamicVal("Select * from Tbl_Photo_Tracker where Is_Upload=0 and (Field_Name = 'ImagePath' OR Field_Name = 'GuestreceiptImage' OR Field_Name = 'ExpensereceiptImage')");
            int sImgCount = photolist.size();
            SoapPrimitive sResponseString = null;

            for (int iImg = 0; iImg < sImgCount; iImg++) {
                fileName = photolist.get(iImg).get("Photo_Tracker");
                // Every photo is read from the EDUCATEGIRL folder under the public Pictures
                // directory; a null bitmap from decodeFile, such as for a missing file, skips the
                // photo.
                File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");

                String path = filePath.getPath() + File.separator;
                Bitmap b = BitmapFactory.decodeFile(path + fileName);
                if (b != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    File imgFile = new File(path + fileName);
                    // Size in whole kilobytes by integer division: a 204,800-byte file gives 200
                    // and keeps quality 100, while 250,000 bytes gives 244 and is re-encoded at
                    // 60. Either way the bitmap is re-encoded as JPEG rather than sent as the
                    // file's own bytes.
                    long file_size = imgFile.length() / 1024;

                    // Compress images larger than 200 KB more strongly
                    if (file_size > 200) {
                        b.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                    } else {
                        b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    }


                    String encImage = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

                    ////////////////////Net Compatibility////////////////////////
                    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                    // Connectivity is checked for each photo, so losing the network mid-loop skips
                    // the remaining photos without error.
                    if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {

                        SoapObject Request;
                        Request = new SoapObject("http://tempuri.org/", "UploadTravelMatrix");

                        IMAGE_BYTE_Xml = new PropertyInfo();
                        IMAGE_BYTE_Xml.setName("filebytes");
                        IMAGE_BYTE_Xml.setValue(encImage.toString());
                        IMAGE_BYTE_Xml.setType(String.class);
                        Request.addProperty(IMAGE_BYTE_Xml);

                        IMAGE_NAME_Xml = new PropertyInfo();
                        IMAGE_NAME_Xml.setName("sFilename");
                        IMAGE_NAME_Xml.setValue(fileName);
                        IMAGE_NAME_Xml.setType(String.class);
                        Request.addProperty(IMAGE_NAME_Xml);

                        // This call uses a SOAP 1.1 envelope while exportData uses 1.2; dotNet
                        // makes ksoap2 serialise parameters the way ASP.NET services read them.
                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(Request);

                        GlobalString globalString = new GlobalString();
                        String URL = globalString.URL;


                        // Timeout is 120000 ms, two minutes for each photo.
                        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);
                        sResponseString = null;
                        try {
                            try {
                                //Web method call
                                androidHttpTransport.call("http://tempuri.org/UploadTravelMatrix", envelope);
                                sResponseString = (SoapPrimitive) envelope.getResponse();
                            } catch (Exception e) {
                                Log.e("Error", e.getMessage().toString());
                            }
                            // Only a case-insensitive OK reply marks the photo; any other reply
                            // leaves it pending. If the call threw, sResponseString is still null,
                            // so this line throws and nothing is marked.
                            if ("OK".equalsIgnoreCase(sResponseString.toString())) {
                                // sqlText quotes the name, so a file name containing an apostrophe
                                // can't break the statement.
                                String query = "Update Tbl_Photo_Tracker set Is_Upload=1 where Photo_Tracker=" + sqlText(fileName);
                                dataProvider.executeSql(query);
                            }
                        } catch (Exception e) {
                            Log.e("Error", e.getMessage().toString());
                        }
                    }
                }
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Collects the pending rows of four tables for the chosen date range, sends them in one JSON
     * payload with the user's stored credentials, and on a retvalue of 1 marks the same selection
     * as sent. The outcome goes into iDataUpload for onPostExecute.
     */
    public static void exportData() {
        String sData = "";
        try {
            String sFrom = sqlText(sFromDate);
            String sTo = sqlText(sToDate);
            // Details qualify only when completed, not yet sent and dated inside the range;
            // BETWEEN includes both end dates.
            String sQuery_details = "select * from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo;
            // Expense and per-diem rows are chosen through their parent's UniqueCode, so a child
            // is sent only while its parent detail row is still pending, whatever the child's own
            // date.
            String sQuery_expens = "select * from tblTravelMatrixExpens where IsEdited=0 and UniqueChildRCode in (select UniqueCode from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo+")";
            String sQuery_detailsperdiem = "select * from tblTravelMatrixPerDiem where IsEdited=0 and UniqueChildCode in (select UniqueCode from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo+")";
            String sQueryconsent = "select * from tblTravelConsent where IsEdited=0 and Date BETWEEN "+sFrom+" AND "+sTo;
            ArrayList<HashMap<String, String>> arrFetchdetALL = dataProvider.getDynamicVal(sQuery_details);
            ArrayList<HashMap<String, String>> arrFetchExpen = dataProvider.getDynamicVal(sQuery_expens);
            ArrayList<HashMap<String, String>> arrFetchperDiemdet = dataProvider.getDynamicVal(sQuery_detailsperdiem);
            ArrayList<HashMap<String, String>> arrGetconsent = dataProvider.getDynamicVal(sQueryconsent);
            // Total only drives the progress display; it can be 0 when nothing is pending, and the
            // request is still sent.
            final int Total = arrFetchdetALL.size() + arrFetchExpen.size() + arrFetchperDiemdet.size()+arrGetconsent.size();

            Map<String, ArrayList<HashMap<String, String>>> parameters = new HashMap<>();
            parameters.put("tblTravelMatrixDeatils2024", arrFetchdetALL);
            parameters.put("tblTravelMatrixExpens", arrFetchExpen);
            parameters.put("tblTravelMatrixPerDiem", arrFetchperDiemdet);
            parameters.put("tblTravelConsent", arrGetconsent);

            sData = exportJsonFromParameters(parameters);

            // check for login credential with server
            String query = "Select password from MstUser where UserName =" + sqlText(global.getSglobalUser());
            String sPassword = dataProvider.getRecord(query);
            SoapObject Request;
            Request = new SoapObject("http://tempuri.org/", "InsertUpdatetblTravelMatrixDeatils");
            Request.addProperty("sData", sData);
            Request.addProperty("UserName",global.getSglobalUser());
            Request.addProperty("Pass",sPassword);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);

            GlobalString globalString = new GlobalString();
            String URL = globalString.URL;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);
            try {

                androidHttpTransport.call("http://tempuri.org/InsertUpdatetblTravelMatrixDeatils", envelope);
                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                String sResponse = sa.toString();

                // The whole reply is upper-cased before parsing, which is why the keys below are
                // looked up as TABLE and RETVALUE; values are upper-cased too.
                sResponse = sResponse.toUpperCase();
                JSONObject obj = new JSONObject(sResponse);
                try {
                    JSONArray jsonarray = obj.getJSONArray("Table".toUpperCase());
                    // An empty table array leaves iDataUpload at 0, which the result dialog
                    // reports as already in sync.
                    if (jsonarray.length() > 0) {
                        String sRetVal;
                        JSONObject jsonobject = jsonarray.getJSONObject(0);
                        // getString throws if RETVALUE is absent, and a non-numeric value later
                        // throws in Integer.valueOf; both end in the catch that sets 2.
                        sRetVal = jsonobject.getString("retvalue".toUpperCase());
                        /* Mark uploaded records as edited in case of success */
                        if (sRetVal != null && !sRetVal.equalsIgnoreCase("null") && sRetVal.length() > 0
                                && Integer.valueOf(sRetVal) == 1) {
                            iDataUpload = 1;
                            // Children are marked before their details because both child updates
                            // find their rows through details still at IsEdited=0; marking the
                            // details first would empty that subquery and leave expense and
                            // per-diem rows pending.
                            String query2 = "UPDATE tblTravelMatrixExpens SET IsEdited=1 WHERE UniqueChildRCode in (select UniqueCode from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo+")";
                            dataProvider.executeSql(query2);
                            String query3 = "UPDATE tblTravelMatrixPerDiem SET IsEdited=1 WHERE UniqueChildCode in (select UniqueCode from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo+")";
                            dataProvider.executeSql(query3);
                            String query1 = "UPDATE tblTravelMatrixDeatils2024 SET IsEdited=1 WHERE IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo;
                            dataProvider.executeSql(query1);
                            // Consent rows are marked by date alone, so consent rows in the range
                            // that were already sent are simply set to 1 again.
                            String query4 = "UPDATE tblTravelConsent SET IsEdited=1 where Date BETWEEN "+sFrom+" AND "+sTo;
                            dataProvider.executeSql(query4);
                        } else {
                            iDataUpload = 2;
                        }
                    }
                    travelManagementListActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Math.max keeps the division defined when Total is 0: countprogress
                            // becomes 1 and the ratio 1/1 still gives 100.
                            countprogress += Math.max(Total, 1);
                            // This runs once, after the server reply, which carries all Total
                            // rows, so the bar shows 100.
                            travelManagementListActivity.setProgressssssss(pDialog, "" + (int) ((countprogress / Math.max(Total, 1)) * 100));
                        }
                    });

                } catch (Exception e) {
                    // Reached when the reply isn't the expected JSON shape or retvalue isn't
                    // numeric; the rows stay pending.
                    iDataUpload = 2;
                    System.out.println(e);
                }


            } catch (Exception e) {
                // Covers transport errors and a response that isn't a primitive; no row is marked.
                iDataUpload = 2;
                System.out.println(e);

            }



        } catch (Exception e) {
            System.out.println(e);
            iDataUpload = 2;
        }
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside, so it's becomes 'it''s';
     * String.valueOf turns null into the text null, so a null date filters on the literal string
     * 'null'.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Builds one JSON object whose keys are the table names and whose values are arrays of row
     * objects holding every column as a string. Key order follows HashMap iteration, not the order
     * the tables were put in. A null column value leaves that key out of its row, since
     * JSONObject.put with null removes the mapping. Returns null if building fails.
     */
    public static String exportJsonFromParameters(Map<String, ArrayList<HashMap<String, String>>> parameters) {
        try {
            JSONObject transactionsObject = new JSONObject();

            for (Map.Entry<String, ArrayList<HashMap<String, String>>> entry : parameters.entrySet()) {
                String key = entry.getKey();
                ArrayList<HashMap<String, String>> transactionList = entry.getValue();

                JSONArray transactionsArray = new JSONArray();

                for (HashMap<String, String> row : transactionList) {
                    JSONObject transactionObject = new JSONObject();
                    for (Map.Entry<String, String> rowEntry : row.entrySet()) {
                        transactionObject.put(rowEntry.getKey(), rowEntry.getValue());
                    }
                    transactionsArray.put(transactionObject);
                }
                transactionsObject.put(key, transactionsArray);
            }

            return transactionsObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /*************	AsyncTask	****************/
    static class UploadData extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work and stamps the submission date on
            // every pending row in the range so the upload carries it; only the details also get
            // the form number and serial number.
            String sSubmit = sqlText(sSubmitDate);
            String sFrom = sqlText(sFromDate);
            String sTo = sqlText(sToDate);
            // The serial number is written as a quoted text literal, so 7 becomes '7'. This update
            // leaves IsEdited untouched, so the child updates that follow still find the same
            // parents.
            String query2 = "UPDATE tblTravelMatrixDeatils2024 SET SubmittedDate=" + sSubmit + ", FromNo=" + sqlText(sFormNo) + ", FormSerialNo='" + iFormSerialNo + "' WHERE IsCompleted=1 AND IsEdited=0 AND TravelDate BETWEEN "+sFrom+" AND "+sTo;
            dataProvider.executeSql(query2);
            String query_expens = "update tblTravelMatrixExpens SET SubmittedDate="+sSubmit+" where IsEdited=0 and UniqueChildRCode in (select UniqueCode from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo+")";
            dataProvider.executeSql(query_expens);
            String query_diem = "update tblTravelMatrixPerDiem SET SubmittedDate="+sSubmit+" where IsEdited=0 and UniqueChildCode in (select UniqueCode from tblTravelMatrixDeatils2024 where IsCompleted=1 and IsEdited=0 and TravelDate BETWEEN "+sFrom+" AND "+sTo+")";
            dataProvider.executeSql(query_diem);
            super.onPreExecute();
            // Reset here so the progress value from an earlier run doesn't carry into this one.
            countprogress = 0;
            pDialog.setMessage("Uploading data...");
            pDialog.setProgress(0);
            pDialog.show();
        }

        /**
         * Uploading images and data in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {

            // Photos go first, then the data; a photo failure doesn't stop the data upload, and
            // the data result alone sets iDataUpload.
            exportImage();
            exportData();
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.d("ANDRO_ASYNC", progress[0]);
            pDialog.setTitle("Uploading please wait...");
            pDialog.setMessage("Uploading please wait..."+progress[0]+"%");
            // progress[0] must be an integer string such as 45, or parseInt throws.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the UI thread after exportData; the progress dialog is dismissed before the
            // result message so the two don't overlap.
            pDialog.dismiss();
            if (iDataUpload == 1) {
                // Reports success and passes 1 so OK refreshes the list; the other two outcomes,
                // already in sync and upload failed, pass 0 and leave the list as it is.
                CustomDialog("डेटा सफलतापूर्वक अपलोड किया गया", 1);

            } else if (iDataUpload == 0) {
                CustomDialog("सभी डाटा सिंक्रोनाइजड है!!", 0);
            } else if (iDataUpload == 2) {
                CustomDialog("डेटा अपलोड विफल", 0);
            }

        }
    }
}
