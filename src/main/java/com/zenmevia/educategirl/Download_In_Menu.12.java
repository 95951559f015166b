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

/**
 * Activity that downloads the enrolment data for the current user over SOAP into the local
 * tblEnrolment and tblEnrolmentCV tables and reports progress in a dialog.
 */
public class Download_In_Menu extends Activity implements AuthenticationListener {
    DataProvider dataProvider;
    Global global;
    private ProgressDialog pDialog;
    /**
     * Set to 1 only when both tables were processed without an uncaught exception and the task was
     * not cancelled. Every failure path sets 0.
     */
    int iDownloadEnrolment=0;

    JSONArray Tbl_Enrolment = null;
    JSONArray tblEnrolmentCV=null;
    double countprogress = 0;
    /**
     * Selects the closing message in DownloadFileFromURL8: 1 means success, 2 means no data, and
     * any other value means failure.
     */
    int iDataDownloadOOSG=2;

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. O'Neil becomes
     * O''Neil. A null comes back as null and then concatenates into the query as the text null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    class DownloadFileFromURL8 extends AsyncTask<String, String, String> {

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
    class DownloadEnrolment extends AsyncTask<String, String, String> {

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is used right after this call, so it must already exist once showDialog(0)
            // returns.
            showDialog(0);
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

                    // Both arrays are read only after the delete has run, so a response lacking
                    // either key throws here and leaves the tables pruned but not refilled.
                    Tbl_Enrolment = jObj.getJSONArray("tblEnrolment_Temp");
                    tblEnrolmentCV=jObj.getJSONArray("tblEnrolmentCV");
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
                        // These three fields are read with getInt and no null check, so a missing
                        // or non-numeric value throws. That abandons every remaining row and
                        // leaves iDownloadEnrolment at 0.
                        int FromD2DList=c.getInt("FromD2DList");
                        int ECategory=c.getInt("ECategory");
                        String IncompleteReason= c.getString("IncompleteReason");
                        int SourceInfo=c.getInt("SourceInfo");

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

    }

}
