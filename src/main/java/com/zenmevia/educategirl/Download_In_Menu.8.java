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
 * Activity that downloads door-to-door master data from the SOAP service into the local database.
 * iDatadownloadd2d records the outcome: 2 before a download has finished, 1 once every row has
 * been processed and the transaction marked successful, and 0 after any failure.
 */
public class Download_In_Menu extends Activity implements AuthenticationListener {
    Global global;
    DataProvider dataProvider;
    /**
     * Starts at 2 so callers can tell "not finished" apart from success (1) and failure (0).
     */
    int iDatadownloadd2d = 2;
    float Total = 0;
    double countprogress = 0;
    JSONArray Tbl_Total = null;
    JSONArray Tbl_DTD = null;
    JSONArray tblDTDMobileActivity = null;

    /**
     * Doubles each single quote so values can sit inside quoted SQL literals, e.g. O'Brien becomes
     * O''Brien. A null input returns null, and string concatenation then writes the text null
     * between the quotes.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Background task that fetches the data and rebuilds the local tblDTD and tblDTDMobileActivity
     * rows. Its result is reported only through iDatadownloadd2d and publishProgress.
     */
    class DownloadFileFromURL4 extends AsyncTask<String, String, String> {

        /**
         * The f_url arguments are not read. Every path returns null, so callers must check
         * iDatadownloadd2d to learn whether the download worked.
         */
        @Override
        protected String doInBackground(String... f_url) {

            //Intialize variables
            int count = 0;

            //Get Password
            String strQuery = "Select password from MstUser where UserName ='" + escapeSql(global.getSglobalUser()) + "'";
            // The password sent to the service comes from the local MstUser row for the signed-in
            // user, not from user input.
            String Password = dataProvider.getRecord(strQuery);

            try {
                // Intialize webservice parameters
                String METHOD_NAME = "GetMasterDataTabletNew20190626D2d";
                String NAMESPACE = "http://tempuri.org/";
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                //Send Parameter
                request.addProperty("UserName", global.getSglobalUser());
                request.addProperty("Password", Password);
                request.addProperty("IMEINo", global.getImei());


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                // ksoap2 needs this flag to format the request the way a .NET web service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Initilize Webservice
                GlobalString globalString = new GlobalString();
                // The timeout is in milliseconds: 120000 means the call gives up after 120
                // seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(globalString.URL, 120000);


                try {
                    // Execute webservice
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    // Any failure in the call, the cast, or the JSON parsing goes to the catch
                    // below and leaves the flag at 0. This includes a response that is not a
                    // SoapPrimitive, and a null response, which fails at toString.
                    SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();
                    Log.i("Response", "Result Celsius: " + Response);
                    //Get Json Array
                    JSONObject obj = new JSONObject(Response.toString());

                    // Runs only after the response has parsed as JSON, so a malformed response
                    // leaves local data untouched. It runs before the transaction starts, so if a
                    // table is later missing or a row fails, the rollback does not undo it.
                    ClearMasterD2DNMobile();

                    Tbl_Total = obj.getJSONArray("tblTotal");
                    // tblTotal must hold at least one object. An empty array throws here and the
                    // download counts as failed.
                    JSONObject jsonobj_1 = Tbl_Total.getJSONObject(0);

                    // get Total No of server Data
                    if (jsonobj_1.getString("TotalCount") != null && jsonobj_1.getString("TotalCount").length() > 0 && !jsonobj_1.getString("TotalCount").equalsIgnoreCase("null"))
                        Total = Integer.valueOf(jsonobj_1.getInt("TotalCount"));


                    // The key includes a trailing space and must match the server's key exactly.
                    // If it is missing, getJSONArray throws and the download fails.
                    Tbl_DTD = obj.getJSONArray("tblDTD ");
                    tblDTDMobileActivity = obj.getJSONArray("tblDTDMobileActivity");

                    // This is the denominator for progress across both tables. When both tables
                    // are empty, neither loop runs, so nothing is divided by zero.
                    count = Tbl_DTD.length() + tblDTDMobileActivity.length();
                } catch (Exception e) {
                    e.printStackTrace();

                    iDatadownloadd2d = 0;
                    return null;
                }


                try {
                    // Begun in its own try so that a failure here returns before the finally block
                    // below. Otherwise endTransaction would be called with no open transaction.
                    dataProvider.dbEDUCATEGIRLS.beginTransaction();
                } catch (Exception e) {
                    e.printStackTrace();

                    iDatadownloadd2d = 0;
                    return null;
                }

                try {

                    //Get Master DTD Activity
                    for (int i = 0; i < Tbl_DTD.length(); i++) {

                        JSONObject c = Tbl_DTD.getJSONObject(i);


                        String uniqueChildCode = c.getString("UniqueChildCode");
                        String firstContactDt = c.getString("FirstContactDt");
                        int status = 0;
                        // org.json's getString renders a JSON null as the text "null", so that
                        // text and the empty string both fall back to 0. A missing key, or a value
                        // getInt cannot convert, throws and aborts the whole download. The same
                        // pattern applies to every numeric field below.
                        if (c.getString("Status") != null && c.getString("Status").length() > 0 && !c.getString("Status").equalsIgnoreCase("null"))
                            status = Integer.valueOf(c.getInt("Status"));


                        String hhNo = c.getString("HHNo");
                        String childName = c.getString("ChildName");
                        String fathersName = c.getString("FathersName");
                        int TBorFC = 0;
                        if (c.getString("TBorFC") != null && c.getString("TBorFC").length() > 0 && !c.getString("TBorFC").equalsIgnoreCase("null"))
                            TBorFC = Integer.valueOf(c.getInt("TBorFC"));


                        String village = c.getString("VillageCode");
                        int serial = 0;
                        if (c.getString("Serial") != null && c.getString("Serial").length() > 0 && !c.getString("Serial").equalsIgnoreCase("null"))
                            serial = Integer.valueOf(c.getInt("Serial"));

                        int followupCount = 0;
                        if (c.getString("FollowUPCount") != null && c.getString("FollowUPCount").length() > 0 && !c.getString("FollowUPCount").equalsIgnoreCase("null"))
                            followupCount = Integer.valueOf(c.getInt("FollowUPCount"));


                        String guidDTDActivityID = c.getString("GUIDDTDActivityID");
                        int verified = 0;

                        if (c.getString("Verified") != null && c.getString("Verified").length() > 0 && !c.getString("Verified").equalsIgnoreCase("null"))
                            verified = Integer.valueOf(c.getInt("Verified"));

                        int enrollStatus = 0;
                        if (c.getString("EnrollStatus") != null && c.getString("EnrollStatus").length() > 0 && !c.getString("EnrollStatus").equalsIgnoreCase("null"))
                            enrollStatus = Integer.valueOf(c.getInt("EnrollStatus"));

                        String enrollCode = c.getString("EnrollCode");
                        int gender = 0;
                        if (c.getString("Gender") != null && c.getString("Gender").length() > 0 && !c.getString("Gender").equalsIgnoreCase("null"))
                            gender = Integer.valueOf(c.getInt("Gender"));
                        int gender1 = 0;
                        if (c.getString("Gender1") != null && c.getString("Gender1").length() > 0 && !c.getString("Gender1").equalsIgnoreCase("null"))
                            gender1 = Integer.valueOf(c.getInt("Gender1"));
                        int BatchID = 0;
                        if (c.getString("BatchID") != null && c.getString("BatchID").length() > 0 && !c.getString("BatchID").equalsIgnoreCase("null"))
                            BatchID = Integer.valueOf(c.getInt("BatchID"));

                        int SocialCategory = 0;
                        if (c.getString("SocialCategory") != null && c.getString("SocialCategory").length() > 0 && !c.getString("SocialCategory").equalsIgnoreCase("null"))
                            SocialCategory = Integer.valueOf(c.getInt("SocialCategory"));
                        int EduationStatus = 0;
                        if (c.getString("EduationStatus") != null && c.getString("EduationStatus").length() > 0 && !c.getString("EduationStatus").equalsIgnoreCase("null"))
                            EduationStatus = Integer.valueOf(c.getInt("EduationStatus"));
                        String MigrationDuration = c.getString("MigrationDuration");
                        String per_latitude = c.getString("D2dlatitude");
                        String per_longitude = c.getString("D2dlongitude");
                        // Only tblDTD converts DOB through Validate. tblDTDMobileActivity stores
                        // its DOB exactly as received.
                        String per_dob = Validate.dayndateConverterWithTimeDownload(c.getString("DOB"));
                        String ChildName1 = c.getString("ChildName1");
                        String FathersName1 = c.getString("FathersName1");

                        // UniqueChildCode is the de-duplication key. A child already present
                        // locally is skipped, and its existing row is left unchanged.
                        String selectQuery = "select count(*) from tblDTD where UniqueChildCode='" + escapeSql(uniqueChildCode) + "'";


                        if (dataProvider.getMaxRecord(selectQuery) == 0) {
                            String qry = "Insert into tblDTD(UniqueChildCode,FirstContactDt,Status,HHNo,ChildName,FathersName,TBorFC,VillageCode,Serial,FollowUPCount,GUIDDTDActivityID,Verified,EnrollStatus,EnrollCode,Gender,Gender1,BatchID,SocialCategory,EduationStatus,MigrationDuration,D2dlatitude,D2dlongitude,DOB,ChildName1,FathersName1) values('"
                                    + escapeSql(uniqueChildCode) + "','"
                                    + escapeSql(firstContactDt) + "',"
                                    + status + ",'"
                                    + escapeSql(hhNo) + "','"
                                    + escapeSql(childName) + "','"
                                    + escapeSql(fathersName) + "',"
                                    + TBorFC + ",'"
                                    + escapeSql(village) + "','"
                                    + serial + "',"
                                    + followupCount + ",'"
                                    + escapeSql(guidDTDActivityID) + "',"
                                    + verified + ","
                                    + enrollStatus + ",'"
                                    + escapeSql(enrollCode) + "',"
                                    + gender + ","
                                    + gender1 + ","
                                    + BatchID + ","
                                    + SocialCategory + ","
                                    + EduationStatus + ",'"
                                    + escapeSql(MigrationDuration) + "','"
                                    + escapeSql(per_latitude) + "','"
                                    + escapeSql(per_longitude) + "','"
                                    + escapeSql(per_dob) + "','"
                                    + escapeSql(ChildName1) + "','"
                                    + escapeSql(FathersName1) + "')";
                            // A failed insert is logged and skipped. The loop continues, and the
                            // transaction can still commit without that row.
                            try {
                                dataProvider.executeSql(qry);
                            } catch (Exception sql) {
                                sql.printStackTrace();

                            }
                        }

                        countprogress = i;
                        // Percent of count, truncated by the int cast. For example, with count 80,
                        // i = 40 publishes 50. The first loop's last index stays in countprogress
                        // for use by the second loop.
                        publishProgress("" + (int) (((countprogress / count) * 100)));
                    }


                    // progress of the second table is counted on top of the first table's last value
                    double startProgress = countprogress;

                    //Insert GetMasterDTDActivity
                    for (int i = 0; i < tblDTDMobileActivity.length(); i++) {

                        JSONObject c = tblDTDMobileActivity.getJSONObject(i);


                        String Uniquecode = c.getString("UniqueCode");
                        int activitystatus = 0;
                        if (c.getString("ActivityStatus") != null && c.getString("ActivityStatus").length() > 0 && !c.getString("ActivityStatus").equalsIgnoreCase("null"))
                            activitystatus = Integer.valueOf(c.getInt("ActivityStatus"));
                        int TBorFC = 0;
                        if (c.getString("TBorFC") != null && c.getString("TBorFC").length() > 0 && !c.getString("TBorFC").equalsIgnoreCase("null"))
                            TBorFC = Integer.valueOf(c.getInt("TBorFC"));

                        int followups = 0;
                        if (c.getString("FollowUPCount") != null && c.getString("FollowUPCount").length() > 0 && !c.getString("FollowUPCount").equalsIgnoreCase("null"))
                            followups = Integer.valueOf(c.getInt("FollowUPCount"));

                        String activiitydate = c.getString("ActivityDate");
                        String govtid = c.getString("GovtID");
                        String Samgraid = c.getString("SamgraID");
                        String Schoolcode = c.getString("SchoolCode");
                        String SchoolOrVillageName = c.getString("SchoolOrVillageName");
                        int followupid = 0;
                        if (c.getString("FollowUPID") != null && c.getString("FollowUPID").length() > 0 && !c.getString("FollowUPID").equalsIgnoreCase("null"))
                            followupid = Integer.valueOf(c.getInt("FollowUPID"));
                        int ineligibleid = 0;
                        if (c.getString("IneligibleID") != null && c.getString("IneligibleID").length() > 0 && !c.getString("IneligibleID").equalsIgnoreCase("null"))
                            ineligibleid = Integer.valueOf(c.getInt("IneligibleID"));

                        String Months = c.getString("Months");
                        String Dob = c.getString("DOB");
                        int DOBProof = 0;
                        if (c.getString("DOBproof") != null && c.getString("DOBproof").length() > 0 && !c.getString("DOBproof").equalsIgnoreCase("null"))
                            DOBProof = Integer.valueOf(c.getInt("DOBproof"));

                        int DOBAvailable = 0;
                        if (c.getString("DOBAvailable") != null && c.getString("DOBAvailable").length() > 0 && !c.getString("DOBAvailable").equalsIgnoreCase("null"))
                            DOBAvailable = Integer.valueOf(c.getInt("DOBAvailable"));

                        String Other = c.getString("Other");

                        int Frompanding6 = 0;
                        if (c.getString("FromPanding6") != null && c.getString("FromPanding6").length() > 0 && !c.getString("FromPanding6").equalsIgnoreCase("null"))
                            Frompanding6 = Integer.valueOf(c.getInt("FromPanding6"));
                        int Enrollmentcategory = 0;
                        if (c.getString("EnrollmentCategory") != null && c.getString("EnrollmentCategory").length() > 0 && !c.getString("EnrollmentCategory").equalsIgnoreCase("null"))
                            Enrollmentcategory = Integer.valueOf(c.getInt("EnrollmentCategory"));
                        String scholarno = c.getString("ScholarNo");
                        String classofenrollment = c.getString("ClassofEnrollment");
                        String dateofenrollment = c.getString("DateofEnrollment");
                        String createby = c.getString("CreateBy");
                        String createdate = c.getString("CreateDate");
                        String modifyby = c.getString("ModifyBy");
                        String modifydate = c.getString("ModifyDate");
                        String deleteby = c.getString("DeleteBy");
                        String deletedate = c.getString("DeleteDate");
                        String deleteflag = c.getString("DeleteFlag");
                        String fyear = c.getString("Fyear");
                        int isedited = 0;
                        if (c.getString("Is_Edited") != null && c.getString("Is_Edited").length() > 0 && !c.getString("Is_Edited").equalsIgnoreCase("null"))
                            isedited = Integer.valueOf(c.getInt("Is_Edited"));
                        int villageoptionid = 0;
                        if (c.getString("VillageOptionID") != null && c.getString("VillageOptionID").length() > 0 && !c.getString("VillageOptionID").equalsIgnoreCase("null"))
                            villageoptionid = Integer.valueOf(c.getInt("VillageOptionID"));

                        String otherschoolname = c.getString("otherSchoolName");
                        String guiddtdmobileactivity = c.getString("GUIDDTDMobileActivity");
                        int isactive = 0;
                        if (c.getString("IsActive") != null && c.getString("IsActive").length() > 0 && !c.getString("IsActive").equalsIgnoreCase("null"))
                            isactive = Integer.valueOf(c.getInt("IsActive"));

                        int migrationplace = 0;
                        if (c.getString("Migrationplace") != null && c.getString("Migrationplace").length() > 0 && !c.getString("Migrationplace").equalsIgnoreCase("null"))
                            migrationplace = Integer.valueOf(c.getInt("Migrationplace"));

                        String Enrollmentother = c.getString("Enrollmentother");
                        String Classother = c.getString("Classother");
                        String guidotherMobileActivity = c.getString("GUIDOtherMobileActivity");
                        String Latitude = c.getString("Latitude");
                        String Longitude = c.getString("Longitude");

                        int Availability = 0;
                        if (c.getString("Availability") != null && c.getString("Availability").length() > 0 && !c.getString("Availability").equalsIgnoreCase("null"))
                            Availability = Integer.valueOf(c.getInt("Availability"));

                        int IsMobile = 0;
                        if (c.getString("IsMobile") != null && c.getString("IsMobile").length() > 0 && !c.getString("IsMobile").equalsIgnoreCase("null"))
                            IsMobile = Integer.valueOf(c.getInt("IsMobile"));
                        String Mobile = c.getString("Mobile");
                        String FollowUpReason = c.getString("FollowUpReason");

                        int MobileReason = 0;
                        if (c.getString("MobileReason") != null && c.getString("MobileReason").length() > 0 && !c.getString("MobileReason").equalsIgnoreCase("null"))
                            MobileReason = Integer.valueOf(c.getInt("MobileReason"));

                        int Relation = 0;
                        if (c.getString("Relation") != null && c.getString("Relation").length() > 0 && !c.getString("Relation").equalsIgnoreCase("null"))
                            Relation = Integer.valueOf(c.getInt("Relation"));

                        int Implementer = 0;
                        if (c.getString("Implementer") != null && c.getString("Implementer").length() > 0 && !c.getString("Implementer").equalsIgnoreCase("null"))
                            Implementer = Integer.valueOf(c.getInt("Implementer"));

                        int JointVisit = 0;
                        if (c.getString("JointVisit") != null && c.getString("JointVisit").length() > 0 && !c.getString("JointVisit").equalsIgnoreCase("null"))
                            JointVisit = Integer.valueOf(c.getInt("JointVisit"));

                        int EnrollCategory = 0;
                        if (c.getString("EnrollCategory") != null && c.getString("EnrollCategory").length() > 0 && !c.getString("EnrollCategory").equalsIgnoreCase("null"))
                            EnrollCategory = Integer.valueOf(c.getInt("EnrollCategory"));

                        String Awareness = c.getString("Awareness");
                        String MobileConfirm = c.getString("MobileConfirm");
                        String AlternateMobileNumber = c.getString("AlternateMobileNumber");
                        String AlternatemobileOwneName = c.getString("AlternatemobileOwneName");
                        String RelationChild = c.getString("RelationChild");

                        int ReadyCBL = 0;
                        if (c.getString("ReadyCBL") != null && c.getString("ReadyCBL").length() > 0 && !c.getString("ReadyCBL").equalsIgnoreCase("null"))
                            ReadyCBL = Integer.valueOf(c.getInt("ReadyCBL"));

                        String FCName = c.getString("FCName");
                        String TBCode = c.getString("TBCode");
                        int EnrollSession = 0;
                        if (c.getString("EnrollSession") != null && c.getString("EnrollSession").length() > 0 && !c.getString("EnrollSession").equalsIgnoreCase("null"))
                            EnrollSession = Integer.valueOf(c.getInt("EnrollSession"));

                        int DocAvail = 0;
                        if (c.getString("DocAvail") != null && c.getString("DocAvail").length() > 0 && !c.getString("DocAvail").equalsIgnoreCase("null"))
                            DocAvail = Integer.valueOf(c.getInt("DocAvail"));

                        String DocPending = c.getString("DocPending");
                        String ImpTBCode = c.getString("ImpTBCode");
                        String VisitTBCode = c.getString("VisitTBCode");
                        String JointVisitNew = c.getString("JointVisitNew");


                        // Unlike tblDTD, these rows are inserted with no existence check. The DOB
                        // is stored unconverted, and the column list must stay in the same order
                        // as the values below.
                        String qry = "Insert into tblDTDMobileActivity(UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,GovtID,SamgraID,SchoolCode,SchoolOrVillageName,FollowUPID,IneligibleID,Months,DOB,DOBproof,DOBAvailable,Other,FromPanding6,EnrollmentCategory,ScholarNo,ClassofEnrollment,DateofEnrollment,CreateBy,CreateDate,ModifyBy,ModifyDate,DeleteBy,DeleteDate,DeleteFlag,Fyear,Is_Edited,VillageOptionID,otherSchoolName,GUIDDTDMobileActivity,IsActive,Migrationplace,Enrollmentother,Classother,GUIDOtherMobileActivity,Latitude,Longitude,Availability,IsMobile,Mobile,FollowUpReason,MobileReason,Relation,Implementer,JointVisit,EnrollCategory,Awareness,MobileConfirm,AlternateMobileNumber,AlternatemobileOwneName,RelationChild,ReadyCBL,FCName,TBCode,EnrollSession,DocAvail,DocPending,ImpTBCode,VisitTBCode,JointVisitNew) values('"
                                + escapeSql(Uniquecode) + "',"
                                + activitystatus + ","
                                + TBorFC + ","
                                + followups + ",'"
                                + escapeSql(activiitydate) + "','"
                                + escapeSql(govtid) + "','"
                                + escapeSql(Samgraid) + "','"
                                + escapeSql(Schoolcode) + "','"
                                + escapeSql(SchoolOrVillageName) + "',"
                                + followupid + ","
                                + ineligibleid + ",'"
                                + escapeSql(Months) + "','"
                                + escapeSql(Dob) + "',"
                                + DOBProof + ","
                                + DOBAvailable + ",'"
                                + escapeSql(Other) + "',"
                                + Frompanding6 + ","
                                + Enrollmentcategory + ",'"
                                + escapeSql(scholarno) + "','"
                                + escapeSql(classofenrollment) + "','"
                                + escapeSql(dateofenrollment) + "','"
                                + escapeSql(createby) + "','"
                                + escapeSql(createdate) + "','"
                                + escapeSql(modifyby) + "','"
                                + escapeSql(modifydate) + "','"
                                + escapeSql(deleteby) + "','"
                                + escapeSql(deletedate) + "','"
                                + escapeSql(deleteflag) + "','"
                                + escapeSql(fyear) + "',"
                                + isedited + ","
                                + villageoptionid + ",'"
                                + escapeSql(otherschoolname) + "','"
                                + escapeSql(guiddtdmobileactivity) + "',"
                                + isactive + ","
                                + migrationplace + ",'"
                                + escapeSql(Enrollmentother) + "','"
                                + escapeSql(Classother) + "','"
                                + escapeSql(guidotherMobileActivity) + "','"
                                + escapeSql(Latitude) + "','"
                                + escapeSql(Longitude) + "',"
                                + Availability + ","
                                + IsMobile + ",'"
                                + escapeSql(Mobile) + "','"
                                + escapeSql(FollowUpReason) + "',"
                                + MobileReason + ","
                                + Relation + ","
                                + Implementer + ","
                                + JointVisit + ","
                                + EnrollCategory + ",'"
                                + escapeSql(Awareness) + "','"
                                + escapeSql(MobileConfirm) + "','"
                                + escapeSql(AlternateMobileNumber) + "','"
                                + escapeSql(AlternatemobileOwneName) + "','"
                                + escapeSql(RelationChild) + "',"
                                + ReadyCBL + ",'"
                                + escapeSql(FCName) + "','"
                                + escapeSql(TBCode) + "',"
                                + EnrollSession + ","
                                + DocAvail + ",'"
                                + escapeSql(DocPending) + "','"
                                + escapeSql(ImpTBCode) + "','"
                                + escapeSql(VisitTBCode) + "','"
                                + escapeSql(JointVisitNew) + "')";

                        // As with tblDTD, a failed insert is logged and skipped without rolling
                        // back the transaction.
                        try {
                            dataProvider.executeSql(qry);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                        // Progress continues from the first loop's last index. For example, if
                        // that index was 49 and count is 80, i = 10 publishes (49 + 10) / 80 = 73.
                        countprogress = startProgress + i;
                        publishProgress("" + (int) (((countprogress / count) * 100)));

                    }


                    // Set before the commit is marked. A later exception, including one from
                    // endTransaction, resets it to 0.
                    iDatadownloadd2d = 1;

                    // Reached only after both loops finish. Any exception before this point means
                    // endTransaction rolls back every insert made in this run.
                    dataProvider.dbEDUCATEGIRLS.setTransactionSuccessful();


                } catch (Exception e) {
                    // Usually a JSON error in a row, such as a missing key or a non-numeric value.
                    // Because setTransactionSuccessful was not reached, all inserts from this run
                    // are discarded.
                    iDatadownloadd2d = 0;
                    e.printStackTrace();
                } finally {
                    try {
                        // Always closes the transaction opened above. It commits only if
                        // setTransactionSuccessful ran and rolls back otherwise.
                        dataProvider.dbEDUCATEGIRLS.endTransaction();
                    } catch (Exception e) {
                        iDatadownloadd2d = 0;
                        e.printStackTrace();
                    }


                }
            } catch (Exception e) {
                // Catches errors raised while the request is built, before the inner handlers take
                // over.
                iDatadownloadd2d = 0;
                e.printStackTrace();
            }
            // Reached after both success and failure. Only iDatadownloadd2d tells the two apart.
            return null;
        }
    }

}
