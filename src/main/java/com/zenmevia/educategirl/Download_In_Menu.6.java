package com.zenmevia.educategirl;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.authentication.AuthenticationListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Download_In_Menu extends Activity implements AuthenticationListener {
    Global global;
    DataProvider dataProvider;
    JSONArray Tbl_Village = null;
    JSONArray tblClusterMeeting = null;
    JSONArray tblOOSC = null;
    JSONArray tblPanchayatMeeting = null;
    JSONArray tblEnrollmentRally = null;
    JSONArray tblRatriChaupal = null;
    double countprogress = 0.0;
    int iNOdata = 0;
    int iDatadownloadVillage = 2;

    class DownloadFileFromURL3 extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... sUrl) {
            try {
                String sqlInit = "Select password from MstUser where UserName ='" + global.getSglobalUser() + "'";
                String sNewPassword = dataProvider.getRecord(sqlInit);
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "GetMasterDataTabletNew20190725");
                    request.addProperty("UserName", Download_In_Menu.this.global.getSglobalUser());
                    request.addProperty("Password", sNewPassword);
                    request.addProperty("IMEINo", Download_In_Menu.this.global.getImei());
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    final HttpTransportSE androidHttpTransport = new HttpTransportSE(new GlobalString().URL, 120000);
                    try {
                        androidHttpTransport.call("http://tempuri.org/GetMasterDataTabletNew20190725", envelope);
                        SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                        Log.i("Response", "Result Celsius: " + response);
                        JSONObject obj1 = new JSONObject(response.toString());
                        Tbl_Village = obj1.getJSONArray("tblActivityUpdate_Village");// tblActivityUpdate_Village
                        tblClusterMeeting = obj1.getJSONArray("tblClusterMeeting");// tblClusterMeeting
                        tblOOSC = obj1.getJSONArray("tblOOSC");
                        tblPanchayatMeeting = obj1.getJSONArray("tblPanchayatMeeting");
                        tblRatriChaupal = obj1.getJSONArray("tblRatriChaupal");
                        tblEnrollmentRally = obj1.getJSONArray("tblEnrollmentRally");

                        final int iMax = Tbl_Village.length() + tblClusterMeeting.length() + tblOOSC.length() + tblPanchayatMeeting.length() + tblRatriChaupal.length() + tblEnrollmentRally.length();
                        dataProvider.dbEDUCATEGIRLS.beginTransaction();
                        try {

                            int i = 0;
                            for (i = 0; i < Tbl_Village.length(); i++) {
                                JSONObject c1 = Tbl_Village.getJSONObject(i);
                                String strGUID =c1.getString("GUID_Village");
                                String strVillageCode = c1.getString("VillageCode");
                                String strUserId = c1.getString("UserID");
                                String strActivityDate=c1.getString("ActivityDate");
                                int iTBHandHolding=0;
                                if(c1.getString("TBHandholding")!=null && c1.getString("TBHandholding").length()>0 && !c1.getString("TBHandholding").equalsIgnoreCase("null")) {
                                    iTBHandHolding = c1.getInt("TBHandholding");
                                    iTBHandHolding = Integer.valueOf(iTBHandHolding);
                                }

                                int iGSS_Mtg=0;
                                if(c1.getString("GSS_Mtg")!=null && c1.getString("GSS_Mtg").length()>0 && !c1.getString("GSS_Mtg").equalsIgnoreCase("null")) {
                                    iGSS_Mtg = c1.getInt("GSS_Mtg");
                                    iGSS_Mtg = Integer.valueOf(iGSS_Mtg);
                                }

                                int iGSS_Attended=0;
                                if(c1.getString("GSS_Attended")!=null && c1.getString("GSS_Attended").length()>0 && !c1.getString("GSS_Attended").equalsIgnoreCase("null")) {
                                    iGSS_Attended = c1.getInt("GSS_Attended");
                                    iGSS_Attended = Integer.valueOf(iGSS_Attended);
                                }

                                String strGSS_Agenda = c1.getString("GSS_Agenda");
                                String strGSS_AgendaOther = c1.getString("GSS_AgendaOther");

                                int iiGSS_TB=0;
                                if(c1.getString("GSS_TB")!=null && c1.getString("GSS_TB").length()>0 && !c1.getString("GSS_TB").equalsIgnoreCase("null")) {
                                    iiGSS_TB = c1.getInt("GSS_TB");
                                    iiGSS_TB = Integer.valueOf(iiGSS_TB);
                                }

                                int iiGSS_FC =0;
                                if(c1.getString("GSS_FC")!=null && c1.getString("GSS_FC").length()>0 && !c1.getString("GSS_FC").equalsIgnoreCase("null")) {
                                    iiGSS_FC = c1.getInt("GSS_FC");
                                    iiGSS_FC = Integer.valueOf(iiGSS_FC);
                                }
                                int iiiiGSS_TB =0;
                                if(c1.getString("MM_Mtg")!=null && c1.getString("MM_Mtg").length()>0 && !c1.getString("MM_Mtg").equalsIgnoreCase("null")) {
                                    iiiiGSS_TB = c1.getInt("MM_Mtg");
                                    iiiiGSS_TB = Integer.valueOf(iiiiGSS_TB);
                                }


                                int iiiiGSS_FC =0;
                                if(c1.getString("MM_Attended")!=null && c1.getString("MM_Attended").length()>0 && !c1.getString("MM_Attended").equalsIgnoreCase("null")) {
                                    iiiiGSS_FC = c1.getInt("MM_Attended");
                                    iiiiGSS_FC = Integer.valueOf(iiiiGSS_FC);
                                }

                                String strMM_Agenda = c1.getString("MM_Agenda");
                                String strMM_AgendaOther = c1.getString("MM_AgendaOther");

                                int iiiiiGSS_TB=0;
                                if(c1.getString("MM_TB")!=null && c1.getString("MM_TB").length()>0 && !c1.getString("MM_TB").equalsIgnoreCase("null")) {
                                    iiiiiGSS_TB = c1.getInt("MM_TB");
                                    iiiiiGSS_TB = Integer.valueOf(iiiiiGSS_TB);
                                }

                                int iiiiiGSS_FC=0;
                                if(c1.getString("MM_FC")!=null && c1.getString("MM_FC").length()>0 && !c1.getString("MM_FC").equalsIgnoreCase("null")) {
                                    iiiiiGSS_FC = c1.getInt("MM_FC");
                                    iiiiiGSS_FC = Integer.valueOf(iiiiiGSS_FC);
                                }
                                int iiiiiiGSS_TB=0;
                                if(c1.getString("Com_Mtg")!=null && c1.getString("Com_Mtg").length()>0 && !c1.getString("Com_Mtg").equalsIgnoreCase("null")) {
                                    iiiiiiGSS_TB = c1.getInt("Com_Mtg");
                                    iiiiiiGSS_TB = Integer.valueOf(iiiiiiGSS_TB);
                                }
                                int iiiiiiGSS_FC =0;
                                if(c1.getString("Com_Attended")!=null && c1.getString("Com_Attended").length()>0 && !c1.getString("Com_Attended").equalsIgnoreCase("null")) {
                                    iiiiiiGSS_FC = c1.getInt("Com_Attended");
                                    iiiiiiGSS_FC = Integer.valueOf(iiiiiiGSS_FC);
                                }
                                String strCom_Agenda = c1.getString("Com_Agenda");
                                String strCom_AgendaOther = c1.getString("Com_AgendaOther");
                                int iiiiiiiGSS_TB=0;
                                if(c1.getString("Com_TB")!=null && c1.getString("Com_TB").length()>0 && !c1.getString("Com_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSS_TB = c1.getInt("Com_TB");
                                    iiiiiiiGSS_TB = Integer.valueOf(iiiiiiiGSS_TB);
                                }
                                int  iiiiiiiGSS_FC=0;
                                if(c1.getString("Com_FC")!=null && c1.getString("Com_FC").length()>0 && !c1.getString("Com_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSS_FC = c1.getInt("Com_FC");
                                     iiiiiiiGSS_FC = Integer.valueOf( iiiiiiiGSS_FC);
                                }
                                int iiiiiiiGSSCom_Mtg =0;
                                if(c1.getString("ComContact")!=null && c1.getString("ComContact").length()>0 && !c1.getString("ComContact").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSCom_Mtg = c1.getInt("ComContact");
                                    iiiiiiiGSSCom_Mtg = Integer.valueOf(iiiiiiiGSSCom_Mtg);
                                }
                                String strComContact_Op = c1.getString("ComContact_Op");
                                String strComContact_Op_Other = c1.getString("ComContact_Op_Other");
                                int iiiiiiiGSSComContact_TB=0;
                                if(c1.getString("ComContact_TB")!=null && c1.getString("ComContact_TB").length()>0 && !c1.getString("ComContact_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComContact_TB = c1.getInt("ComContact_TB");
                                    iiiiiiiGSSComContact_TB = Integer.valueOf(iiiiiiiGSSComContact_TB);
                                }
                                int  iiiiiiiGSSComContact_FC =0;
                                if(c1.getString("ComContact_FC")!=null && c1.getString("ComContact_FC").length()>0 && !c1.getString("ComContact_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComContact_FC = c1.getInt("ComContact_FC");
                                    iiiiiiiGSSComContact_FC = Integer.valueOf(iiiiiiiGSSComContact_FC);
                                }
                                int iiiiiiiGSSComStatus_Update=0;
                                if(c1.getString("StatusUpdate")!=null && c1.getString("StatusUpdate").length()>0 && !c1.getString("StatusUpdate").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComStatus_Update = c1.getInt("StatusUpdate");
                                    iiiiiiiGSSComStatus_Update = Integer.valueOf(iiiiiiiGSSComStatus_Update);
                                }
                                int  iiiiiiiGSSComStatus_Update_TB =0;
                                if(c1.getString("StatusUpdate_TB")!=null && c1.getString("StatusUpdate_TB").length()>0 && !c1.getString("StatusUpdate_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComStatus_Update_TB = c1.getInt("StatusUpdate_TB");
                                    iiiiiiiGSSComStatus_Update_TB = Integer.valueOf(iiiiiiiGSSComStatus_Update_TB);
                                }
                                int iiiiiiiGSSComStatus_Update_FC=0;
                                if(c1.getString("StatusUpdate_FC")!=null && c1.getString("StatusUpdate_FC").length()>0 && !c1.getString("StatusUpdate_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComStatus_Update_FC = c1.getInt("StatusUpdate_FC");
                                    iiiiiiiGSSComStatus_Update_FC = Integer.valueOf(iiiiiiiGSSComStatus_Update_FC);
                                }

                                int  iiiiiiiGSSComSupport =0;
                                if(c1.getString("Support")!=null && c1.getString("Support").length()>0 && !c1.getString("Support").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSComSupport = c1.getInt("Support");
                                    iiiiiiiGSSComSupport = Integer.valueOf(iiiiiiiGSSComSupport);
                                }
                                String strSupport_Op = c1.getString("Support_Op");
                                String strSupport_Op_Other = c1.getString("Support_Op_Other");
                                int iiiiiiiGSSSupport_FC=0;
                                if(c1.getString("Support_FC")!=null && c1.getString("Support_FC").length()>0 && !c1.getString("Support_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSSupport_FC = c1.getInt("Support_FC");
                                    iiiiiiiGSSSupport_FC = Integer.valueOf(iiiiiiiGSSSupport_FC);
                                }
                                int  iiiiiiiGSSSupport_TB =0;
                                if(c1.getString("Support_TB")!=null && c1.getString("Support_TB").length()>0 && !c1.getString("Support_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSSupport_TB = c1.getInt("Support_TB");
                                    iiiiiiiGSSSupport_TB = Integer.valueOf(iiiiiiiGSSSupport_TB);
                                }
                                int iiiiiiiGSSiOthers_FC=0;
                                if(c1.getString("Others_FC")!=null && c1.getString("Others_FC").length()>0 && !c1.getString("Others_FC").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSiOthers_FC = c1.getInt("Others_FC");
                                    iiiiiiiGSSiOthers_FC = Integer.valueOf(iiiiiiiGSSiOthers_FC);
                                }
                                int  iiiiiiiGSSOthers_TB =0;
                                if(c1.getString("Others_TB")!=null && c1.getString("Others_TB").length()>0 && !c1.getString("Others_TB").equalsIgnoreCase("null")) {
                                    iiiiiiiGSSOthers_TB = c1.getInt("Others_TB");
                                    iiiiiiiGSSOthers_TB = Integer.valueOf(iiiiiiiGSSOthers_TB);
                                }
                                String strOthers_Desc = c1.getString("Others_Desc");
                                String strCreatedon = c1.getString("CreatedOn");
                                String strReason = c1.getString("Reason_For_FC");
                                String strLongitude = c1.getString("Longitude");
                                String strLatitude = c1.getString("Latitude");

                                String strIsTimediffinSec = c1.getString("IsTimeDiffinsec");
                                String sAccurracy = c1.getString("Accuracy");
                                String strTime = c1.getString("Time");
                                int iLatLonginOriginal =0;
                                if(c1.getString("IsLatLongOriginal")!=null && c1.getString("IsLatLongOriginal").length()>0 && !c1.getString("IsLatLongOriginal").equalsIgnoreCase("null")) {
                                    iLatLonginOriginal = c1.getInt("IsLatLongOriginal");
                                    iLatLonginOriginal = Integer.valueOf(iLatLonginOriginal);
                                }


                                String strComContact_Agenda = c1.getString("ComContact_Agenda");
                                String strConContact_AgendaOther = c1.getString("ConContact_AgendaOther");

                                String strAny_Other = c1.getString("Any_Other");
                                int iIS_edited =0;
                                if(c1.getString("Is_Edited")!=null && c1.getString("Is_Edited").length()>0 && !c1.getString("Is_Edited").equalsIgnoreCase("null")) {
                                    iIS_edited = c1.getInt("Is_Edited");
                                    iIS_edited = Integer.valueOf(iIS_edited);
                                }

                                String strPhotoGSS = c1.getString("PhotoGSS");
                                String strPhotoMM = c1.getString("PhotoMM");
                                String strPhotoOtherComm = c1.getString("PhotoOtherComm");
                                int iCom_Mtg2=0;
                                if(c1.getString("Com_Mtg2")!=null && c1.getString("Com_Mtg2").length()>0 && !c1.getString("Com_Mtg2").equalsIgnoreCase("null")) {
                                    iCom_Mtg2 = c1.getInt("Com_Mtg2");
                                    iCom_Mtg2 = Integer.valueOf(iCom_Mtg2);
                                }
                                int  iCom_TB2=0;
                                if(c1.getString("Com_TB2")!=null && c1.getString("Com_TB2").length()>0 && !c1.getString("Com_TB2").equalsIgnoreCase("null")) {
                                    iCom_TB2 = c1.getInt("Com_TB2");
                                    iCom_TB2 = Integer.valueOf(iCom_TB2);
                                }
                                int iCom_FC2=0;
                                if(c1.getString("Com_FC2")!=null && c1.getString("Com_FC2").length()>0 && !c1.getString("Com_FC2").equalsIgnoreCase("null")) {
                                    iCom_FC2 = c1.getInt("Com_FC2");
                                    iCom_FC2 = Integer.valueOf(iCom_FC2);
                                }

                                String strAny_Other2 = c1.getString("Any_Other2");
                                String strCom_Agenda2 = c1.getString("Com_Agenda2");
                                String strCom_AgendaOther2 = c1.getString("Com_AgendaOther2");
                                String strCom_Attended2 = c1.getString("Com_Attended2");
                                String strPhotoOtherComm2 = c1.getString("PhotoOtherComm2");
                                int iGSSEnrollHault = 0;
                                if(c1.getString("GSSEnrollHault")!=null && c1.getString("GSSEnrollHault").length()>0 && !c1.getString("GSSEnrollHault").equalsIgnoreCase("null")) {
                                    iGSSEnrollHault = c1.getInt("GSSEnrollHault");
                                    iGSSEnrollHault = Integer.valueOf(iGSSEnrollHault);
                                }
                                String strGSSChat = c1.getString("GSSChat");
                                String strGSSImportantperson = c1.getString("GSSImportantperson");
                                String strotherGSSChat = c1.getString("otherGSSChat");
                                int iGSSEnrollHaultFemale=0;
                                if(c1.getString("GSSFemale")!=null && c1.getString("GSSFemale").length()>0 && !c1.getString("GSSFemale").equalsIgnoreCase("null")) {
                                    iGSSEnrollHaultFemale = c1.getInt("GSSFemale");
                                    iGSSEnrollHaultFemale = Integer.valueOf(iGSSEnrollHaultFemale);
                                }

                                int iGSSEnrollHaultMale=0;
                                if(c1.getString("GSSMale")!=null && c1.getString("GSSMale").length()>0 && !c1.getString("GSSMale").equalsIgnoreCase("null")) {
                                    iGSSEnrollHaultMale = c1.getInt("GSSMale");
                                    iGSSEnrollHaultMale = Integer.valueOf(iGSSEnrollHaultMale);
                                }
                                int iMMEnrollHault=0;
                                if(c1.getString("MMEnrollHault")!=null && c1.getString("MMEnrollHault").length()>0 && !c1.getString("MMEnrollHault").equalsIgnoreCase("null")) {
                                    iMMEnrollHault = c1.getInt("MMEnrollHault");
                                    iMMEnrollHault = Integer.valueOf(iMMEnrollHault);
                                }

                                String strMMChat = c1.getString("MMChat");
                                String strMMImportantperson = c1.getString("MMImportantperson");
                                String strothermmchat = c1.getString("othermmchat");
                                int iMMEnrollHaultFemale=0;
                                if(c1.getString("MMFemale")!=null && c1.getString("MMFemale").length()>0 && !c1.getString("MMFemale").equalsIgnoreCase("null")) {
                                    iMMEnrollHaultFemale = c1.getInt("MMFemale");
                                    iMMEnrollHaultFemale = Integer.valueOf(iMMEnrollHaultFemale);
                                }

                                int iMMEnrollMale=0;
                                if(c1.getString("MMMale")!=null && c1.getString("MMMale").length()>0 && !c1.getString("MMMale").equalsIgnoreCase("null")) {
                                    iMMEnrollMale = c1.getInt("MMMale");
                                    iMMEnrollMale = Integer.valueOf(iMMEnrollMale);
                                }

                                int iOtherEnroll=0;
                                if(c1.getString("OtherEnrollHault")!=null && c1.getString("OtherEnrollHault").length()>0 && !c1.getString("OtherEnrollHault").equalsIgnoreCase("null")) {
                                    iOtherEnroll = c1.getInt("OtherEnrollHault");
                                    iOtherEnroll = Integer.valueOf(iOtherEnroll);
                                }
                                String strOtherEnrollChat = c1.getString("OtherChat");
                                String strOtherImportantperson = c1.getString("OtherImportantperson");

                                String strOtherspecifyChat= c1.getString("OtherspecifyChat");
                                int iOtherEnrollHaultFemale=0;
                                if(c1.getString("OtherFemale")!=null && c1.getString("OtherFemale").length()>0 && !c1.getString("OtherFemale").equalsIgnoreCase("null")) {
                                    iOtherEnrollHaultFemale = c1.getInt("OtherFemale");
                                    iOtherEnrollHaultFemale = Integer.valueOf(iOtherEnrollHaultFemale);
                                }

                                int iOtherEnrollHaultMale=0;
                                if(c1.getString("OtherMale")!=null && c1.getString("OtherMale").length()>0 && !c1.getString("OtherMale").equalsIgnoreCase("null")) {
                                    iOtherEnrollHaultMale = c1.getInt("OtherMale");
                                    iOtherEnrollHaultMale = Integer.valueOf(iOtherEnrollHaultMale);
                                }
                                String strCouncilMeetingDate=c1.getString("CouncilMeetingDate");
                                int iMeetingby=0;
                                if(c1.getString("MeetingBy")!=null && c1.getString("MeetingBy").length()>0 && !c1.getString("MeetingBy").equalsIgnoreCase("null")) {
                                    iMeetingby = c1.getInt("MeetingBy");
                                    iMeetingby = Integer.valueOf(iMeetingby);
                                }
                                String strtbCode=c1.getString("TBCode");
                                String steBCodemm=c1.getString("TBCodemm");
                                String strMuhalla=c1.getString("Muhalla");
                                String strMuhallamm=c1.getString("Muhallamm");


                                int iBONotice=0;
                                if(c1.getString("BONotice")!=null && c1.getString("BONotice").length()>0 && !c1.getString("BONotice").equalsIgnoreCase("null")) {
                                    iBONotice = c1.getInt("BONotice");
                                    iBONotice = Integer.valueOf(iBONotice);
                                }

                                String strApproveStatus = c1.getString("ApproveStatus");

                                String strTBCodeOtherMeeting = c1.getString("TBCodeOtherMeet");
                                String strTBCodeOtherMeeting2 = c1.getString("TBCodeOtherMeet2");
                                int iCLusterFC=0;
                                if(c1.getString("CLusterFC")!=null && c1.getString("CLusterFC").length()>0 && !c1.getString("CLusterFC").equalsIgnoreCase("null")) {
                                    iCLusterFC = c1.getInt("CLusterFC");
                                    iCLusterFC = Integer.valueOf(iCLusterFC);
                                }

                                int iOOSCFCTB=0;
                                if(c1.getString("OOSCFCTB")!=null && c1.getString("OOSCFCTB").length()>0 && !c1.getString("OOSCFCTB").equalsIgnoreCase("null")) {
                                    iOOSCFCTB = c1.getInt("OOSCFCTB");
                                    iOOSCFCTB = Integer.valueOf(iOOSCFCTB);
                                }

                                int iPanchayatFCBPO=0;
                                if(c1.getString("PanchayatFCBPO")!=null && c1.getString("PanchayatFCBPO").length()>0 && !c1.getString("PanchayatFCBPO").equalsIgnoreCase("null")) {
                                    iPanchayatFCBPO = c1.getInt("PanchayatFCBPO");
                                    iPanchayatFCBPO = Integer.valueOf(iPanchayatFCBPO);
                                }
                                int iRatriFCBPO=0;
                                if(c1.getString("RatriFCBPO")!=null && c1.getString("RatriFCBPO").length()>0 && !c1.getString("RatriFCBPO").equalsIgnoreCase("null")) {
                                    iRatriFCBPO = c1.getInt("RatriFCBPO");
                                    iRatriFCBPO = Integer.valueOf(iRatriFCBPO);
                                }
                                int iiRallyFCBPO=0;
                                if(c1.getString("RallyFCBPO")!=null && c1.getString("RallyFCBPO").length()>0 && !c1.getString("RallyFCBPO").equalsIgnoreCase("null")) {
                                    iiRallyFCBPO = c1.getInt("RallyFCBPO");
                                    iiRallyFCBPO = Integer.valueOf(iiRallyFCBPO);
                                }
                                String sql21 = "Select count(*) from tblActivityUpdate_Village where GUID_Village='" + strGUID + "'";
                                int iCnt = dataProvider.getMaxRecord(sql21);
                                if (iCnt == 0) {
                                    String Sql = "Insert into tblActivityUpdate_Village(VillageCode,UserID,GUID_Village,ActivityDate,TBHandholding,GSS_Mtg,GSS_Attended,GSS_Agenda,GSS_AgendaOther,GSS_TB,GSS_FC,MM_Mtg,MM_Attended,MM_Agenda,MM_AgendaOther,MM_TB,MM_FC,Com_Mtg,Com_Attended,Com_Agenda,Com_AgendaOther,Com_TB,Com_FC,ComContact,ComContact_Op,ComContact_Op_Other,ComContact_TB,ComContact_FC,StatusUpdate,StatusUpdate_TB,StatusUpdate_FC,Support,Support_Op,Support_Op_Other,Support_FC,Support_TB,Others_FC,Others_TB,Others_Desc,CreatedOn,Reason_For_FC,Longitude,Latitude,IsTimeDiffinsec,Accuracy,Time,IsLatLongOriginal,ComContact_Agenda,ConContact_AgendaOther,Any_Other,Is_Edited,PhotoGSS,PhotoMM,PhotoOtherComm,Com_Mtg2,Com_TB2,Com_FC2,Any_Other2,Com_Agenda2,Com_AgendaOther2,Com_Attended2,PhotoOtherComm2,GSSEnrollHault,GSSChat,GSSImportantperson,otherGSSChat,GSSFemale,GSSMale,MMEnrollHault,MMChat,MMImportantperson,othermmchat,MMFemale,MMMale,OtherEnrollHault,OtherChat,OtherImportantperson,OtherspecifyChat,OtherFemale,OtherMale,CouncilMeetingDate,MeetingBy,TBCode,TBCodemm,Muhalla,Muhallamm,BONotice,ApproveStatus,TBCodeOtherMeet,TBCodeOtherMeet2,CLusterFC,OOSCFCTB,PanchayatFCBPO,RatriFCBPO,RallyFCBPO) " +
                                            "values('" + strVillageCode + "','" + strUserId + "','" + strGUID + "','" + strActivityDate + "'," + iTBHandHolding + "," + iGSS_Mtg + "," + iGSS_Attended + ",'" + strGSS_Agenda + "','" + strGSS_AgendaOther + "'," + iiGSS_TB + "," + iiGSS_FC + "," + iiiiGSS_TB + "," + iiiiGSS_FC + ",'" + strMM_Agenda + "','" + strMM_AgendaOther + "'," + iiiiiGSS_TB + "," + iiiiiGSS_FC + "," + iiiiiiGSS_TB + "," + iiiiiiGSS_FC + ",'" + strCom_Agenda + "','" + strCom_AgendaOther + "'," + iiiiiiiGSS_TB + "," + iiiiiiiGSS_FC + "," + iiiiiiiGSSCom_Mtg + ",'" + strComContact_Op + "','" + strComContact_Op_Other + "'," + iiiiiiiGSSComContact_TB + "," + iiiiiiiGSSComContact_FC + "," + iiiiiiiGSSComStatus_Update + "," + iiiiiiiGSSComStatus_Update_TB + "," + iiiiiiiGSSComStatus_Update_FC + "," + iiiiiiiGSSComSupport + ",'" + strSupport_Op + "','" + strSupport_Op_Other + "'," + iiiiiiiGSSSupport_FC + "," + iiiiiiiGSSSupport_TB + "," + iiiiiiiGSSiOthers_FC + "," + iiiiiiiGSSOthers_TB + ",'" + strOthers_Desc + "','" + strCreatedon + "','" + strReason + "','" + strLongitude + "','" + strLatitude + "','" + strIsTimediffinSec + "','" + sAccurracy + "','" + strTime + "'," + iLatLonginOriginal + ",'" + strComContact_Agenda + "','" + strConContact_AgendaOther + "','" + strAny_Other + "'," + iIS_edited + ",'" + strPhotoGSS + "','" + strPhotoMM + "','" + strPhotoOtherComm + "'," + iCom_Mtg2 + "," + iCom_TB2 + "," + iCom_FC2 + ",'" + strAny_Other2 + "','" + strCom_Agenda2 + "','" + strCom_AgendaOther2 + "','" + strCom_Attended2 + "','" + strPhotoOtherComm2 + "'," + iGSSEnrollHault + ",'" + strGSSChat + "','" + strGSSImportantperson + "','" + strotherGSSChat + "'," + iGSSEnrollHaultFemale + "," + iGSSEnrollHaultMale + "," + iMMEnrollHault + ",'" + strMMChat + "','" + strMMImportantperson + "','" + strothermmchat + "'," + iMMEnrollHaultFemale + "," + iMMEnrollMale + "," + iOtherEnroll + ",'" + strOtherEnrollChat + "','" + strOtherImportantperson + "','" + strOtherspecifyChat + "'," + iOtherEnrollHaultFemale + "," + iOtherEnrollHaultMale + ",'" + strCouncilMeetingDate + "'," + iMeetingby + ",'" + strtbCode + "','" + steBCodemm + "','" + strMuhalla + "','" + strMuhallamm + "'," + iBONotice + ",'" + strApproveStatus + "','" + strTBCodeOtherMeeting + "','" + strTBCodeOtherMeeting2 + "'," + iCLusterFC + "," + iOOSCFCTB + ","+iPanchayatFCBPO+","+iRatriFCBPO+","+iiRallyFCBPO+")";
                                    try {
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage = 1;
                                    } catch (Exception e) {
                                        iDatadownloadVillage = 0;
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    String sLocalSql="update tblActivityUpdate_Village set  VillageCode='"+strVillageCode+"',UserID='"+strUserId+"',ActivityDate='"+strActivityDate+"',TBHandholding="+iTBHandHolding+",GSS_Mtg="+iGSS_Mtg+",GSS_Attended="+iGSS_Attended+",GSS_Agenda='"+strGSS_Agenda+"',GSS_AgendaOther='"+strGSS_AgendaOther+"',GSS_TB="+iiGSS_TB+",GSS_FC="+iiGSS_FC+",MM_Mtg="+iiiiGSS_TB+",MM_Attended="+iiiiGSS_FC+",MM_Agenda='"+strMM_Agenda+"',MM_AgendaOther='"+strMM_AgendaOther+"',MM_TB="+iiiiiGSS_TB+",MM_FC="+iiiiiGSS_FC+",Com_Mtg="+iiiiiiGSS_TB+",Com_Attended="+iiiiiiGSS_FC+",Com_Agenda='"+strCom_Agenda+"',Com_AgendaOther='"+strCom_AgendaOther+"',Com_TB="+iiiiiiiGSS_TB+",Com_FC="+iiiiiiiGSS_FC+",ComContact="+iiiiiiiGSSCom_Mtg+",ComContact_Op='"+strComContact_Op+"',ComContact_Op_Other='"+strComContact_Op_Other+"',ComContact_TB="+iiiiiiiGSSComContact_TB+",ComContact_FC="+iiiiiiiGSSComContact_FC+",StatusUpdate="+iiiiiiiGSSComStatus_Update+",StatusUpdate_TB="+iiiiiiiGSSComStatus_Update_TB+",StatusUpdate_FC="+iiiiiiiGSSComStatus_Update_FC+",Support="+iiiiiiiGSSComSupport+",Support_Op='"+strSupport_Op+"',Support_Op_Other='"+strSupport_Op_Other+"',Support_FC="+iiiiiiiGSSSupport_FC+",Support_TB="+iiiiiiiGSSSupport_TB+",Others_FC="+iiiiiiiGSSiOthers_FC+",Others_TB="+iiiiiiiGSSOthers_TB+",Others_Desc='"+strOthers_Desc+"',CreatedOn='"+strCreatedon+"',Reason_For_FC='"+strReason+"',Longitude='"+strLongitude+"',Latitude='"+strLatitude+"',IsTimeDiffinsec='"+strIsTimediffinSec+"',Accuracy='"+sAccurracy+"',Time='"+strTime+"',IsLatLongOriginal="+iLatLonginOriginal+",ComContact_Agenda='"+strComContact_Agenda+"',ConContact_AgendaOther='"+strConContact_AgendaOther+"',Any_Other='"+strAny_Other+"',Is_Edited="+iIS_edited+",PhotoGSS='"+strPhotoGSS+"',PhotoMM='"+strPhotoMM+"',PhotoOtherComm='"+strPhotoOtherComm+"',Com_Mtg2="+iCom_Mtg2+",Com_TB2="+iCom_TB2+",Com_FC2="+iCom_FC2+",Any_Other2='"+strAny_Other2+"',Com_Agenda2='"+strCom_Agenda2+"',Com_AgendaOther2='"+strCom_AgendaOther2+"',Com_Attended2='"+strCom_Attended2+"',PhotoOtherComm2='"+strPhotoOtherComm2+"',GSSEnrollHault="+iGSSEnrollHault+",GSSChat='"+strGSSChat+"',GSSImportantperson='"+strGSSImportantperson+"',otherGSSChat='"+strotherGSSChat+"',GSSFemale="+iGSSEnrollHaultFemale+",GSSMale="+iGSSEnrollHaultMale+",MMEnrollHault="+iMMEnrollHault+",MMChat='"+strMMChat+"',MMImportantperson='"+strMMImportantperson+"',othermmchat='"+strothermmchat+"',MMFemale="+iMMEnrollHaultFemale+",MMMale="+iMMEnrollMale+",OtherEnrollHault="+iOtherEnroll+",OtherChat='"+strOtherEnrollChat+"',OtherImportantperson='"+strOtherImportantperson+"',OtherspecifyChat='"+strOtherspecifyChat+"',OtherFemale="+iOtherEnrollHaultFemale+",OtherMale="+iOtherEnrollHaultMale+",MeetingBy="+iMeetingby+",CouncilMeetingDate='"+strCouncilMeetingDate+"',TBCode='"+strtbCode+"',TBCodemm='"+steBCodemm+"',Muhalla='"+strMuhalla+"',Muhallamm='"+strMuhallamm+"',BONotice="+iBONotice+",ApproveStatus='"+strApproveStatus+"',TBCodeOtherMeet='"+strTBCodeOtherMeeting+"',TBCodeOtherMeet2='"+strTBCodeOtherMeeting2+"',CLusterFC="+iCLusterFC+",OOSCFCTB="+iOOSCFCTB+",PanchayatFCBPO="+iPanchayatFCBPO+",RatriFCBPO="+iRatriFCBPO+",RallyFCBPO="+iiRallyFCBPO+" where GUID_Village='"+strGUID+"'";
                                    try {
                                        dataProvider.executeSql(sLocalSql);
                                        iDatadownloadVillage = 1;
                                    } catch (Exception e) {
                                        iDatadownloadVillage = 0;
                                        e.printStackTrace();
                                    }

                                }
                                countprogress =i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            // each table's progress counts from the value reached before it
                            double dProgressBase = countprogress;
                            for (i = 0; i < tblClusterMeeting.length(); i++) {
                                JSONObject c1 = tblClusterMeeting.getJSONObject(i);
                                String strDiscussionOther=c1.getString("DiscussionOther");
                                String strObjectiveOther=c1.getString("ObjectiveOther");
                                String strUniqueCode_Ctr=c1.getString("UniqueCode");
                                String strUniqueTbCode=c1.getString("UniqueCodeTB");
                                String strVillageCode=c1.getString("VillageCode");
                                String strObjective=c1.getString("Objective");
                                String strDiscussion=c1.getString("Discussion");
                                String strLatitude=c1.getString("Latitude");
                                String strLongitude=c1.getString("Longitude");
                                String strCreateBy=c1.getString("CreateBy");

                                int iPresent=0;
                                String strMeetDate= Validate.dayndateConverterWithTimeDownload(c1.getString("MeetDate"));
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));

                                if(c1.getString("Present")!=null && c1.getString("Present").length()>0 && !c1.getString("Present").equalsIgnoreCase("null")) {
                                    iPresent = c1.getInt("Present");
                                    iPresent = Integer.valueOf(iPresent);
                                }

                                int iDeleteFlag=0;
                                if(c1.getString("DeleteFlag")!=null && c1.getString("DeleteFlag").length()>0 && !c1.getString("DeleteFlag").equalsIgnoreCase("null")) {
                                    iDeleteFlag = c1.getInt("DeleteFlag");
                                    iDeleteFlag = Integer.valueOf(iDeleteFlag);
                                }
                                String sql21="Select count(*) from tblClusterMeeting where UniqueCode='"+strUniqueCode_Ctr+"'";
                                int iCnt=dataProvider.getMaxRecord(sql21);
                                if(iCnt==0){
                                    String Sql="Insert Into tblClusterMeeting (UniqueCode,UniqueCodeTB,VillageCode," +
                                            "MeetDate,Objective,Discussion,Present,Latitude,Longitude,CreateDate,CreateBy,Is_Edited," +
                                            "DeleteFlag,ObjectiveOther,DiscussionOther) values('"+strUniqueCode_Ctr+"', '"+strUniqueTbCode+"'," +
                                            "'"+strVillageCode+"','"+strMeetDate+"','"+strObjective+"','"+strDiscussion+"',"+iPresent+",'"+strLatitude+"'," +
                                            "'"+strLongitude+"','"+ strCreateDate +"','"+strCreateBy+"',"+1+","+iDeleteFlag+",'"+strObjectiveOther+"'," +
                                            "'"+strDiscussionOther+"')";
                                    try{
                                        dataProvider.executeSql(Sql);

                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }

                                }
                                else
                                {
                                    String sLocalSql="Update tblClusterMeeting set " +
                                            "Objective='"+strObjective+"',MeetDate='"+strMeetDate+"'," +
                                            "Discussion='"+strDiscussion+"',Present="+ iPresent +",ObjectiveOther='"+strObjectiveOther+"'," +
                                            "DiscussionOther='"+strDiscussionOther+"',Is_Edited="+1+" where UniqueCode='"+strUniqueCode_Ctr+"'";
                                    try{
                                        dataProvider.executeSql(sLocalSql);

                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }

                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dProgressBase =countprogress;
                            String sql = "Delete from tblOOSC where CreateDate!='" + Validate.getdate() + "'";
                            dataProvider.executeSql(sql);

                            for (i = 0; i < tblOOSC.length(); i++) {
                                JSONObject c1 = tblOOSC.getJSONObject(i);

                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strUniqueTbCode=Validate.returnStringValue(c1.getString("UniqueChildCode"));
                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));
                                int iContactByID=c1.getInt("ContactByID");
                                String strJointVisit=Validate.returnStringValue(c1.getString("JointVisit"));
                                int iContactType=c1.getInt("ContactType");
                                String strSchoolCode=Validate.returnStringValue(c1.getString("SchoolCode"));
                                String strOtherSchool=Validate.returnStringValue(c1.getString("OtherSchool"));
                                String strOtherSchoolDise=Validate.returnStringValue(c1.getString("OtherSchoolDise"));
                                int iChildEnrolledVarify=c1.getInt("ChildEnrolledVarify");
                                int iIsChildEnrolled=c1.getInt("IsChildEnrolled");
                                int iClassId=c1.getInt("ClassId");

                                int iEnrollmentSession=c1.getInt("EnrollmentSession");
                                int iEnrollmentNotVarifiedReason=c1.getInt("EnrollmentNotVarifiedReason");
                                int iContactPlace=c1.getInt("ContactPlace");
                                int iRelationChild=c1.getInt("RelationChild");
                                String strAwarenessContact=Validate.returnStringValue(c1.getString("AwarenessContact"));
                                int iConsentMobileNo=c1.getInt("ConsentMobileNo");
                                String strMobileNo=c1.getString("MobileNo");
                                int iReasonNotSharing=c1.getInt("ReasonNotSharing");
                                int iContactStatus=c1.getInt("ContactStatus");
                                int iContactStatusFailedReason=c1.getInt("ContactStatusFailedReason");
                                int iChildDisabledId=c1.getInt("ChildDisabledId");
                                int iDisabilityType=c1.getInt("DisabilityType");
                                int iChildtoSchool=c1.getInt("ChildtoSchool");
                                int iEnrolledSameVillage=c1.getInt("EnrolledSameVillage");
                                String strOtherVillageName=Validate.returnStringValue(c1.getString("OtherVillageName"));
                                int iParentReadySchool=c1.getInt("ParentReadySchool");
                                int iNotSendingReason=c1.getInt("NotSendingReason");
                                int iMigrationPlace=c1.getInt("MigrationPlace");
                                int iMigrationTime=c1.getInt("MigrationTime");
                                String strDateOfBirth=Validate.dayndateConverterWithTimeDownload(c1.getString("DateOfBirth"));
                                int iChildReadySchool=c1.getInt("ChildReadySchool");
                                int iNotGoingReason=c1.getInt("NotGoingReason");
                                int iIsChildSSMID=c1.getInt("IsChildSSMID");
                                String strChildSamagraId=Validate.returnStringValue(c1.getString("ChildSamagraId"));
                                int iEnrollNextWeek=c1.getInt("EnrollNextWeek");
                                int iChildAadharAvailable=c1.getInt("ChildAadharAvailable");
                                int iChildBirthCardAvailable=c1.getInt("ChildBirthCardAvailable");
                                int iFamilySSMIDAvailable=c1.getInt("FamilySSMIDAvailable");
                                String strSamagraId=Validate.returnStringValue(c1.getString("FamilySamagraId"));
                                int iFamilyAadharAvailable=c1.getInt("FamilyAadharAvailable");
                                int iFamilyRationCardAvailable=c1.getInt("FamilyRationCardAvailable");
                                int iIsDocumentChecked=c1.getInt("IsDocumentChecked");
                                int iFamilyJanadharAvailable=c1.getInt("FamilyJanadharAvailable");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));

                                String strCreateBy= Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy=Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iNotEnrolledReason=c1.getInt("NotEnrolledReason");
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                int iChildNameOnCard=c1.getInt("ChildNameOnCard");
                                int iChildAadharAvailableOth=c1.getInt("ChildAadharAvailableOth");
                                int iEnrollNextWeekOth=c1.getInt("EnrollNextWeekOth");
                                int iNotEnrolledReasonOth=c1.getInt("NotEnrolledReasonOth");
                                int iChildBirthCardAvailableOth=c1.getInt("ChildBirthCardAvailableOth");
                                int iFamilyAadharAvailableOth=c1.getInt("FamilyAadharAvailableOth");
                                int iFamilyRationCardAvailableOth=c1.getInt("FamilyRationCardAvailableOth");
                                int iCchildNameOnCardOth=c1.getInt("ChildNameOnCardOth");

                                String  strOtherSchool1=Validate.returnStringValue(c1.getString("OtherSchool1"));
                                String  strOtherPlace=Validate.returnStringValue(c1.getString("OtherPlace"));
                                String  strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));
                                int  strChildtoSchoolGrid=c1.getInt("ChildtoSchoolGrid");
                                int  iIsShardaSheetShared=c1.getInt("IsShardaSheetShared");
                                String  strTbNameContact=Validate.returnStringValue(c1.getString("TbNameContact"));

                                String  strTbNameVisit=Validate.returnStringValue(c1.getString("TbNameVisit"));
                                String strLatitude=Validate.returnStringValue(c1.getString("Latitude"));
                                String strLongitude=Validate.returnStringValue(c1.getString("Longitude"));

                                String strSamajikYojna=Validate.returnStringValue(c1.getString("SamajikYojna"));
                                String strSikshaYojna=Validate.returnStringValue(c1.getString("SikshaYojna"));
                                String strSchoolCodeNew=Validate.returnStringValue(c1.getString("SchoolCodeNew"));
                                String strChildName=Validate.returnStringValue(c1.getString("ChildName"));
                                String strFatherName=Validate.returnStringValue(c1.getString("FatherName"));
                                String strDOBNew=Validate.dayndateConverterWithTimeDownload(c1.getString("DOBNew"));
                                int iAge=c1.getInt("Age");
                                String strOOSCEnrollCode=c1.getString("OOSCEnrollCode");

                                String sql21="Select count(*) from tblOOSC where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sql21);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblOOSC(UniqueCode, UniqueChildCode, VillageCode, ContactByID, JointVisit, ContactType, SchoolCode, OtherSchool, OtherSchoolDise, ChildEnrolledVarify, IsChildEnrolled, ClassId, EnrollmentSession, EnrollmentNotVarifiedReason, " +
                                            "ContactPlace, RelationChild, AwarenessContact, ConsentMobileNo, MobileNo, ReasonNotSharing, ContactStatus, ContactStatusFailedReason, ChildDisabledId, DisabilityType, " +
                                            "ChildtoSchool, EnrolledSameVillage, OtherVillageName, ParentReadySchool, NotSendingReason, MigrationPlace, MigrationTime, DateOfBirth, ChildReadySchool," +
                                            " NotGoingReason, IsChildSSMID, ChildSamagraId, EnrollNextWeek, NotEnrolledReason, ChildAadharAvailable, ChildBirthCardAvailable," +
                                            " FamilySSMIDAvailable, FamilySamagraId, FamilyAadharAvailable, FamilyRationCardAvailable, " +
                                            "ChildNameOnCard, IsDocumentChecked, FamilyJanadharAvailable, CreateDate, CreateBy, ModifyDate, ModifyBy, Is_Edited, DeleteFlag," +
                                            " ChildAadharAvailableOth, EnrollNextWeekOth, NotEnrolledReasonOth, ChildBirthCardAvailableOth," +
                                            " FamilyAadharAvailableOth, FamilyRationCardAvailableOth, ChildNameOnCardOth, " +
                                            "OtherSchool1, OtherPlace, ActivityDate, ChildtoSchoolGrid, TbNameContact, TbNameVisit,Latitude,Longitude,IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew,ChildName,FatherName,DOBNew,Age,OOSCEnrollCode) " +
                                            "VALUES('"+strUniqueCode+"', '"+strUniqueTbCode+"'," +
                                            " '"+strVillageCode+"', "+iContactByID+", '"+strJointVisit+"', "+iContactType+", '"+strSchoolCode+"',"+
                                            " '"+strOtherSchool+"', '"+strOtherSchoolDise+"', "+iChildEnrolledVarify+", "+iIsChildEnrolled+","+
                                            " "+iClassId+", "+iEnrollmentSession+", "+iEnrollmentNotVarifiedReason+", "+iContactPlace+", " +
                                            "'"+iRelationChild+"', '"+strAwarenessContact+"', "+iConsentMobileNo+", '"+strMobileNo+"', "+iReasonNotSharing+", "+iContactStatus+", "+iContactStatusFailedReason+", "+iChildDisabledId+", "+iDisabilityType+", "+
                                            iChildtoSchool+", "+iEnrolledSameVillage+", '"+strOtherVillageName+"', "+iParentReadySchool+", "+iNotSendingReason+", '"+iMigrationPlace+"', '"+iMigrationTime+"', '"+strDateOfBirth+"',"+
                                            " "+iChildReadySchool+", "+iNotGoingReason+", "+iIsChildSSMID+", '"+strChildSamagraId+"', "+iEnrollNextWeek+", "+iNotEnrolledReason+", " +
                                            ""+iChildAadharAvailable+", "+iChildBirthCardAvailable+", "+iFamilySSMIDAvailable+", '"+strSamagraId+"', "+iFamilyAadharAvailable+", "+iFamilyRationCardAvailable+", "+iChildNameOnCard+","+
                                            " "+iIsDocumentChecked+", "+iFamilyJanadharAvailable+", '"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+"," +
                                            " "+iChildAadharAvailableOth+", "+iEnrollNextWeekOth+", "+iNotEnrolledReasonOth+", "+iChildBirthCardAvailableOth+", "+iFamilyAadharAvailableOth+", " +
                                            ""+iFamilyRationCardAvailableOth+", "+iCchildNameOnCardOth+", '"+strOtherSchool1+"','"+strOtherPlace+"', '"+strActivityDate+"', "+strChildtoSchoolGrid+", " +
                                            "'"+strTbNameContact+"', '"+strTbNameVisit+"','"+strLatitude+"','"+strLongitude+"',"+iIsShardaSheetShared+",'"+strSamajikYojna+"','"+strSikshaYojna+"','"+strSchoolCodeNew+"'," +
                                            "'"+strChildName+"','"+strFatherName+"','"+strDOBNew+"',"+iAge+",'"+strOOSCEnrollCode+"')";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }
                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dProgressBase =countprogress;
                            String sql21 = "Delete from tblPanchayatMeeting where CreateDate!='" + Validate.getdate() + "'";
                            dataProvider.executeSql(sql21);
                            for (i = 0; i < tblPanchayatMeeting.length(); i++) {
                                JSONObject c1 = tblPanchayatMeeting.getJSONObject(i);

                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));

                                int iFcBpo=c1.getInt("FcBpo");
                                String strFcBpoDate=Validate.dayndateConverterWithTimeDownload(c1.getString("FcBpoDate"));
                                String strPradhanName=Validate.returnStringValue(c1.getString("PradhanName"));
                                String strPradhanMob=Validate.returnStringValue(c1.getString("PradhanMob"));
                                String strMeetObjective=Validate.returnStringValue(c1.getString("MeetObjective"));
                                String strMeetObjectiveOther=Validate.returnStringValue(c1.getString("MeetObjectiveOther"));
                                String strMeetMainDis=Validate.returnStringValue(c1.getString("MeetMainDis"));
                                String strMeetMainDisOther=Validate.returnStringValue(c1.getString("MeetMainDisOther"));
                                String strMeetImpDec=Validate.returnStringValue(c1.getString("MeetImpDec"));
                                String strPresentMember=Validate.returnStringValue(c1.getString("PresentMember"));
                                String strPresentMemberOther=Validate.returnStringValue(c1.getString("PresentMemberOther"));

                                int iPradhanM=c1.getInt("PradhanM");
                                int iPradhanF=c1.getInt("PradhanF");
                                int iWardMemberM=c1.getInt("WardMemberM");
                                int iWardMemberF=c1.getInt("WardMemberF");
                                int iPanchayatSecretaryM=c1.getInt("PanchayatSecretaryM");
                                int iPanchayatSecretaryF=c1.getInt("PanchayatSecretaryF");
                                int iAnganwadiWorkerM=c1.getInt("AnganwadiWorkerM");
                                int iAnganwadiWorkerF=c1.getInt("AnganwadiWorkerF");
                                int iPrincipalM=c1.getInt("PrincipalM");
                                int iPrincipalF=c1.getInt("PrincipalF");
                                int iClusterCoordinatorM=c1.getInt("ClusterCoordinatorM");
                                int iClusterCoordinatorF=c1.getInt("ClusterCoordinatorF");
                                int iSMCMemberM=c1.getInt("SMCMemberM");
                                int iSMCMemberF=c1.getInt("SMCMemberF");
                                int iAnmAshaM=c1.getInt("AnmAshaM");
                                int iAnmAshaF=c1.getInt("AnmAshaF");
                                int iOtherVillagersM=c1.getInt("OtherVillagersM");
                                int iOtherVillagersF=c1.getInt("OtherVillagersF");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));
                                String strCreateBy=Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy=Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                String strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));
                                int  iTeamBalikaM=c1.getInt("TeamBalikaM");
                                int  iTeamBalikaF=c1.getInt("TeamBalikaF");
                                String sql31="Select count(*) from tblPanchayatMeeting where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sql31);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblPanchayatMeeting(UniqueCode, VillageCode, FcBpo, FcBpoDate, PradhanName, PradhanMob, MeetObjective, " +
                                            "MeetObjectiveOther, MeetMainDis, MeetMainDisOther, MeetImpDec, PresentMember, PresentMemberOther, " +
                                            "PradhanM, PradhanF, WardMemberM, WardMemberF, PanchayatSecretaryM, PanchayatSecretaryF, AnganwadiWorkerM," +
                                            " AnganwadiWorkerF, PrincipalM, PrincipalF, ClusterCoordinatorM, ClusterCoordinatorF, " +
                                            "SMCMemberM, SMCMemberF, AnmAshaM, AnmAshaF, OtherVillagersM, OtherVillagersF, " +
                                            "CreateDate, CreateBy, ModifyDate, ModifyBy, IsEdited, DeleteFlag,ActivityDate,TeamBalikaM,TeamBalikaF) " +
                                            "VALUES('"+strUniqueCode+"', '"+strVillageCode+"', "+iFcBpo+", '"+strFcBpoDate+"', '"+strPradhanName+"', '"+strPradhanMob+"', '"+strMeetObjective+"', " +
                                            "'"+strMeetObjectiveOther+"', '"+strMeetMainDis+"', '"+strMeetMainDisOther+"', '"+strMeetImpDec+"', '"+strPresentMember+"', '"+strPresentMemberOther+"', " +
                                            ""+iPradhanM+", "+iPradhanF+", "+iWardMemberM+", "+iWardMemberF+", "+iPanchayatSecretaryM+", "+iPanchayatSecretaryF+", "+iAnganwadiWorkerM+"," +
                                            " "+iAnganwadiWorkerF+", "+iPrincipalM+", "+iPrincipalF+", "+iClusterCoordinatorM+", "+iClusterCoordinatorF+", " +
                                            ""+iSMCMemberM+", "+iSMCMemberF+", "+iAnmAshaM+", "+iAnmAshaF+", "+iOtherVillagersM+", "+iOtherVillagersF+", " +
                                            "'"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+",'"+strActivityDate+"',"+iTeamBalikaM+","+iTeamBalikaF+")";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }

                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dProgressBase =countprogress;
                            String sqll = "Delete from tblRatriChaupal where CreateDate!='" + Validate.getdate() + "'";
                            dataProvider.executeSql(sqll);
                            for (i = 0; i < tblRatriChaupal.length(); i++) {
                                JSONObject c1 = tblRatriChaupal.getJSONObject(i);
                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));

                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));

                                int iFcBpo=c1.getInt("FcBpo");
                                String strFcBpoDate=Validate.dayndateConverterWithTime(c1.getString("FcBpoDate"));
                                String strMohallaName=Validate.returnStringValue(c1.getString("MohallaName"));
                                String strRCStartTime=c1.getString("RCStartTime");
                                String strRCEndTime=c1.getString("RCEndTime");
                                int  iFilmShown=c1.getInt("FilmShown");

                                String strMeetObjective=Validate.returnStringValue(c1.getString("MeetObjective"));
                                String strMeetObjectiveOther=Validate.returnStringValue(c1.getString("MeetObjectiveOther"));
                                String strMeetMainDis=Validate.returnStringValue(c1.getString("MeetMainDis"));
                                String strMeetMainDisOther=Validate.returnStringValue(c1.getString("MeetMainDisOther"));
                                String strMeetMainPerson=Validate.returnStringValue(c1.getString("MeetMainPerson"));
                                String strMeetMainPersonOther=Validate.returnStringValue(c1.getString("MeetMainPersonOther"));
                                String strMeetEGPerson=Validate.returnStringValue(c1.getString("MeetEGPerson"));
                                String strMeetEGPersonOther=Validate.returnStringValue(c1.getString("MeetEGPersonOther"));
                                int  iPresentOOSG=c1.getInt("PresentOOSG");
                                int  iPresentMale=c1.getInt("PresentMale");
                                int  iPresentFemale=c1.getInt("PresentFemale");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));
                                String strCreateBy=Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy= Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                String sqlll="Select count(*) from tblRatriChaupal where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sqlll);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblRatriChaupal(UniqueCode, ActivityDate, VillageCode, FcBpo, FcBpoDate, MohallaName, RCStartTime, RCEndTime, FilmShown, " +
                                            "MeetObjective, MeetObjectiveOther, MeetMainDis, MeetMainDisOther, MeetMainPerson, MeetMainPersonOther, MeetEGPerson, " +
                                            "MeetEGPersonOther, PresentOOSG, PresentMale, PresentFemale, CreateDate, CreateBy, ModifyDate, ModifyBy, IsEdited, DeleteFlag) " +
                                            "VALUES('"+strUniqueCode+"','"+strActivityDate+"', '"+strVillageCode+"', "+iFcBpo+", '"+strFcBpoDate+"', '"+strMohallaName+"', '"+strRCStartTime+"', '"+strRCEndTime+"', "+iFilmShown+", " +
                                            "'"+strMeetObjective+"', '"+strMeetObjectiveOther+"', '"+strMeetMainDis+"', '"+strMeetMainDisOther+"', '"+strMeetMainPerson+"'," +
                                            " '"+strMeetMainPersonOther+"', '"+strMeetEGPerson+"', '"+strMeetEGPersonOther+"', "+iPresentOOSG+", "+iPresentMale+", "+iPresentFemale+", " +
                                            "'"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+")";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }
                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }

                            dProgressBase =countprogress;
                            String sqllll = "Delete from tblEnrollmentRally where CreateDate!='" +  Validate.getdate() + "'";
                            dataProvider.executeSql(sqllll);
                            for (i = 0; i < tblEnrollmentRally.length(); i++) {
                                JSONObject c1 = tblEnrollmentRally.getJSONObject(i);
                                String strUniqueCode=Validate.returnStringValue(c1.getString("UniqueCode"));
                                String strVillageCode=Validate.returnStringValue(c1.getString("VillageCode"));
                                String strActivityDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ActivityDate"));
                                int iFcBpo=c1.getInt("FcBpo");
                                String strFcBpoDate=Validate.dayndateConverterWithTime(c1.getString("FcBpoDate"));
                                int iRallyType=c1.getInt("RallyType");
                                String strSchoolName=Validate.returnStringValue(c1.getString("SchoolName"));
                                String strOtherSchoolName=Validate.returnStringValue(c1.getString("OtherSchoolName"));

                                String strRallyEGPerson=Validate.returnStringValue(c1.getString("RallyEGPerson"));
                                String strRallyEGPersonOther=Validate.returnStringValue(c1.getString("RallyEGPersonOther"));
                                String strRallyMainPerson=Validate.returnStringValue(c1.getString("RallyMainPerson"));
                                String strRallyMainPersonOther=Validate.returnStringValue(c1.getString("RallyMainPersonOther"));
                                int  iPresentOOSG=c1.getInt("PresentOOSG");
                                int  iPresentMale=c1.getInt("PresentMale");
                                int  iPresentFemale=c1.getInt("PresentFemale");
                                String strCreateDate=Validate.dayndateConverterWithTimeDownload(c1.getString("CreateDate"));
                                String strCreateBy=Validate.returnStringValue(c1.getString("CreateBy"));
                                String strModifyDate=Validate.dayndateConverterWithTimeDownload(c1.getString("ModifyDate"));
                                String strModifyBy=Validate.returnStringValue(c1.getString("ModifyBy"));
                                int iDeleteFlag=c1.getInt("DeleteFlag");
                                String sqlllll="Select count(*) from tblEnrollmentRally where UniqueCode='"+strUniqueCode+"'";
                                int iCnt=dataProvider.getMaxRecord(sqlllll);
                                if(iCnt==0){
                                    String Sql="INSERT INTO tblEnrollmentRally(UniqueCode, VillageCode, ActivityDate, FcBpo, FcBpoDate, RallyType, SchoolName, OtherSchoolName, RallyEGPerson, RallyEGPersonOther, " +
                                            "RallyMainPerson, RallyMainPersonOther, PresentOOSG, PresentMale, PresentFemale, CreateDate, CreateBy, ModifyDate, ModifyBy, IsEdited, DeleteFlag) " +
                                            "VALUES('"+strUniqueCode+"', '"+strVillageCode+"', '"+strActivityDate+"', "+iFcBpo+", '"+strFcBpoDate+"', "+iRallyType+", '"+strSchoolName+"', '"+strOtherSchoolName+"', '"+strRallyEGPerson+"'," +
                                            " '"+strRallyEGPersonOther+"', '"+strRallyMainPerson+"', '"+strRallyMainPersonOther+"', "+iPresentOOSG+", "+iPresentMale+", "+iPresentFemale+", " +
                                            "'"+strCreateDate+"', '"+strCreateBy+"', '"+strModifyDate+"', '"+strModifyBy+"', 1, "+iDeleteFlag+")";
                                    try{
                                        dataProvider.executeSql(Sql);
                                        iDatadownloadVillage =1;
                                    }catch (Exception e){
                                        iDatadownloadVillage =0;
                                        e.printStackTrace();
                                    }
                                }
                                countprogress =dProgressBase+i;
                                publishProgress(""+(int)((countprogress/iMax)*100));
                            }
                            dataProvider.dbEDUCATEGIRLS.setTransactionSuccessful();
                        } catch (Exception e) {
                            iNOdata = 2;
                        } finally {
                            dataProvider.dbEDUCATEGIRLS.endTransaction();
                        }

                    }catch (Exception e){
                        iDatadownloadVillage =0;
                        e.printStackTrace();
                    }
                }catch (Exception e)
                {
                    Log.e("Error: ", e.getMessage());
                }
            }catch (Throwable thrown)
            {
                throw rethrow$(thrown);
            }
            return null;
        }
    }

}
