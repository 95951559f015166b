package com.zenmevia.educategirl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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

/**
 * Activity that downloads household and survey records from the SOAP service into the local tables
 * and reports progress in pDialog. The iDownload flags and countprogress are written on the
 * background thread and read on the UI thread.
 */
public class Download_In_Menu extends Activity implements
        AuthenticationListener {
    DataProvider dataProvider;
    Global global;
    private ProgressDialog pDialog;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    double countprogress = 0;

    int iDownloadGKP = 0, iDownloadSurvey = 0;
    JSONArray tblHoushold = null, tblSurvey = null;

    /**
     * Reports the result of a GKP download through iDownloadGKP and marks UpdateGKPActivity in
     * preferences.
     */
    class DownloadGKP extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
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
            showDialog(0);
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
