package com.zenmevia.educategirl;

import android.app.Activity;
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
 * Screen-level activity that hosts the out-of-school download task below; the task reads and
 * writes this activity's fields, so they belong to whichever instance started it.
 */
public class Download_In_Menu extends Activity implements
        AuthenticationListener {


    /**
     * Table arrays from the latest Get_ChildOOSG response, assigned from the background thread in
     * DownloadFileFromURL8; they stay null until a response has been parsed.
     */
    JSONArray Tbl_OOSG = null;
    JSONArray Tbl_ChildOOSG = null;
    JSONArray Tbl_Verification = null;
    JSONArray Tbl_CLLSG = null;
    JSONArray Tbl_Total = null;
    JSONArray tblDTDMobileActivityVerification = null;
    JSONArray tblOOSCNew = null;
    /**
     * Kept as a double so countprogress / totalrecords divides in floating point; with two ints, 9
     * / 40 would give 0 and the bar would sit at 0 until the very end.
     */
    double countprogress = 0;
    /**
     * Filled from the server's TotalCount value; the progress percentage is computed from
     * totalrecords, not from this.
     */
    float Total = 0;
    Global global;
    DataProvider dataProvider;

    /**
     * Outcome flag for the download: it keeps its starting value 2 until doInBackground finishes,
     * becomes 1 when all six tables have been walked, and 0 when anything throws outside the
     * per-row SQL catches.
     */
    int iDataDownloadOOSG = 2;

    /**
     * Doubles every single quote so a value can sit inside a '...' SQL literal, e.g. O'Neil
     * becomes O''Neil. A null input is returned as null, and Java string concatenation then writes
     * the four letters null between the quotes. Apply it last, after any other conversion, so the
     * text that reaches the statement is the escaped one.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Background task that calls Get_ChildOOSG once and upserts six local tables from the single
     * JSON reply, in a fixed order: tblOOSG, tblChildOOSG, tblVerification, tblCLLSG,
     * tblDTDMobileActivityVerification, tblOOSCNew. The percentage passed to publishProgress is
     * cumulative across all six.
     */
    class DownloadFileFromURL8 extends AsyncTask<String, String, String> {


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
    }

}
