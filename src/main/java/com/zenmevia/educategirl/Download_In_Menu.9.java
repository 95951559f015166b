package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Download_In_Menu  extends Activity implements AuthenticationListener{
    Global global;
    DataProvider dataProvider;

    /**
     * Download state flags: 2 means nothing has been recorded, 1 means rows were stored, and 0
     * means the run failed or its result was already reported.
     */
    int iDatadownloadd2d = 2;
    int iDatadownloadSchool = 2;
    int iDatadownloadVillage = 2;
    int iDatadownload = 0;
    int iDatadownloadoffice = 2;
    int iDatadownloadbaseline = 2;
    JSONArray Tbl_Office = null;
    private ProgressDialog pDialog;

    /**
     * A double, so countprogress / totalcount below divides as floating point instead of
     * truncating to 0.
     */
    double countprogress = 0;

    class DownloadFileFromURL4 extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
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

    // Download office activity data from the server
    class DownloadFileFromURL6 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress value and counter are reset before show() so the dialog does not start
            // at the previous run's percentage.
            showDialog(0);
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
}
