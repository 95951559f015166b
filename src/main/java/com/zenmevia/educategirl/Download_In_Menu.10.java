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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Download_In_Menu extends Activity implements AuthenticationListener {

    double countprogress=0;
    private ProgressDialog pDialog;
    DataProvider dataProvider;
    Global global;

    /**
     * Status flags: 2 means nothing was attempted or no rows came back, 1 means rows were stored,
     * and 0 means the download failed. Only iDatadownload starts at 0.
     */
    int iDatadownloadd2d = 2, iDatadownloadSchool = 2, iDatadownloadVillage = 2, iDatadownload = 0,
            iDatadownloadoffice=2;
    int iDatadownloadbaseline = 2;
    JSONArray Tbl_Baseline = null;

    /**
     * Fetches the baseline activity rows from the SOAP service and stores them in
     * TblActivityUpdate_Baseline, reporting the outcome through iDatadownloadbaseline.
     */
    class DownloadFileFromURL7 extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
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
            showDialog(0);
            pDialog.setProgress(0);
            pDialog.setMessage("Downloading data...");
            countprogress=0;
            super.onPreExecute();
            pDialog.show();

        }
    }

}
