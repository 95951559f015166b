/*
 * Holds shared string constants whose text is identical to each field's own name, such as
 * sessionid holding "sessionid". Callers refer to a field rather than typing the text, so one edit
 * here reaches every use at once. The fields are static but not final, so a value can be
 * reassigned while the app runs, and every later reader then sees the new text.
 */
package com.zenmevia.educategirl;

public class Constant {
    /**
     * Matches depend on the exact text, so changing a value here means anything already keyed by
     * the old text is no longer reached through this field.
     */
    public static String sessionStartTime = "sessionStartTime";
    public static String sessionid = "sessionid";
    public static String AudioFilePath = "AudioFilePath";
    public static String TimerStartTime = "TimerStartTime";
    public static String IsRecord = "IsRecord";

    /**
     * AudioFileName and AudioFilePath hold different text, so they never refer to the same entry.
     */
    public static String AudioFileName="AudioFileName";


    public static String saveFrom = "saveFrom";
    public static String comeFrom = "comeFrom";
    public static String IsFirstAudio = "IsFirstAudio";
    public static String date = "date";

    /**
     * The alert and GPS values below are all distinct from one another. For example, GPS15 and
     * GPS15Long are two separate strings, not one value written two ways.
     */
    public static String LocationAlert="LocationAlert";
    public static String AlertWithoutQR="AlertWithoutQR";
    public static String AlertOTP="AlertOTP";
    public static String RetentionAlert="RetentionAlert";
    public static String AlertGPSSignal="AlertGPSSignal";
    public static String AlertOut100mScan="AlertOut100mScan";
    public static String AlertOut100mProceed="AlertOut100mProceed";
    public static String AlertQRFailed="AlertQRFailed";
    public static String AlertOCRFailed="AlertOCRFailed";
    public static String Alert30min="Alert30min";
    public static String Alert90min="Alert90min";
    public static String GPS15="GPS15";
    public static String GPS30="GPS30";
    public static String GPS15Long="GPS15Long";
    public static String GPS30Long="GPS30Long";
    public static String AlarmActive = "AlarmActive";
    public static String maporretention = "maporretention";
    public static String maporcontact = "maporcontact";
    public static String CheckInsert = "CheckInsert";
    public static String insertData = "insertData";
    // Selected Variable For Enrollment
    public static String EnrollCat="EnrollCat";
    public static String EnrollChild="EnrollChild";
    public static String EnrollFather="EnrollFather";
    public static String EnrollClass="EnrollClass";
    public static String EnrollUID="EnrollUID";
    public static String EnrollGender="EnrollGender";
    public static String EnrollDialog="EnrollDialog";
    public static String EnrollSR="EnrollSR";
    /**
     * matrixFlag, matrixYear and matrixMonth share a prefix only in their names; nothing in this
     * class links them.
     */
    public static String matrixFlag = "matrixFlag";
    public static String matrixYear = "matrixYear";
    public static String matrixMonth = "matrixMonth";

    public static String planperiod = "planperiod";

    /**
     * vlglist, vlglistbs and vlglistgkp are three separate values, even though one name is a
     * prefix of the others.
     */
    public static String vlglistbs = "vlglistbs";
    public static String vlglistgkp = "vlglistgkp";
    public static String GKPAttDate = "GKPAttDate";
    public static String GKPSubject = "GKPSubject";
    public static String GKPDetails = "GKPDetails";

    public static String SessionDate = "SessionDate";

    public static String vlglist = "vlglist";

    public static String attdate = "attdate";
    public static String checkService = "checkService";

    public static String qrValidationStatus = "qrValidationStatus";
    public static String QRFailedLon = "QRFailedLon";
    public static String QRFailedLat = "QRFailedLat";
    public static String RelatedSession = "RelatedSession";
    public static String SessionClass = "SessionClass";
    public static String Link = "Link";
    public static String VideoLink = "VideoLink";
    public static String VideoName = "VideoName";


    public static String Subject = "Subject";
    public static String IsBaseEnd = "IsBaseEnd";
    public static String IsBaseEndKGBV = "IsBaseEndKGBV";
    public static String InQueryCondition = "InQueryCondition";

    public static String ocrStatus = "ocrStatus";
    public static String ocrLocation = "ocrLocation";
    public static String QRScanStatus = "QRScanStatus";

    /**
     * UpdateD2DExpansion and UpdateD2DExpansionNew hold different text, so code that uses one
     * never sees data stored under the other.
     */
    public static String UpdateD2DExpansion = "UpdateD2DExpansion";
    public static String UpdateD2DExpansionNew = "UpdateD2DExpansionNew";
    public static String UpdateGyanodayaActivity = "UpdateGyanodayaActivity";
    public static String UpdateGKPPlus = "UpdateGKPPlus";
    public static String scanoronceperday = "scanoronceperday";
    public static String schoolcodeworkmanager = "schoolcodeworkmanager";
    public static String vlgcode = "vlgcode";
    public static String tbcode = "tbcode";


    public static String year = "year";
    public static String FromDate = "FromDate";
    public static String ToDate = "ToDate";
    public static String StartDate = "StartDate";
    public static String EndDate = "EndDate";

    /**
     * The survey start-time values below differ only by prefix or suffix, and each one is its own
     * separate string.
     */
    public static String CSurveyStartTimeExp = "CSurveyStartTimeExp";
    public static String CSurveyStartTimeNew = "CSurveyStartTimeNew";

    public static String SurveyStartTimeExp = "SurveyStartTimeExp";

    public static String SurveyModifyStartTimeExp = "SurveyModifyStartTimeExp";

    public static String WeekDate = "WeekDate";
    public static String totaloosc = "totaloosc";
    public static String indexMonth = "indexMonth";
    public static String L1SessionsLevel0 = "L1SessionsLevel0";
    public static String L1SessionsLevel1 = "L1SessionsLevel1";
    public static String L2SessionsLevel1 = "L2SessionsLevel1";
    public static String L2SessionsLevel2 = "L2SessionsLevel2";
    public static String L3SessionsLevel2 = "L3SessionsLevel2";
    public static String L3SessionsLevel3 = "L3SessionsLevel3";


    /**
     * String comparison in Java is case-sensitive. So ChildName and FatherName here differ from
     * the lowercase childname and fathername further down, and each pair names two distinct
     * entries.
     */
    public static String Age="Age";
    public static String Gender="Gender";
    public static String ChildName="ChildName";
    public static String FatherName="FatherName";
    public static String strDateOOSC="strDateOOSC";
    public static String sdateOOSC="sdateOOSC";
    public static String SessionKGBVID="SessionKGBVID";
    public static String DOB="DOB";
    public static String monthname = "monthname";
    public static String monthnumber = "monthnumber";
    public static String weekno = "weekno";
    public static String childname = "childname";
    public static String fathername = "fathername";
    public static String isfctb = "isfctb";
    public static String fcname = "fcname";
    public static String daterange = "daterange";
    public static String HHNumber="HHNumber";
    public static String OTP="OTP";
    public static String DistrictCode="DistrictCode";
    public static String UserName="UserName";
    public static String SessionStartLat ="SessionStartLat";
    public static String SessionStartLon="SessionStartLon";
    public static String lUniqueChildRCode="lUniqueChildRCode";
    public static String SocialCategory="SocialCategory";
    public static String OCRImageName="OCRImageName";
    public static String OCRLocationLong="OCRLocationLong";
    public static String D2DUChildCode="D2DUChildCode";
    public static String vlgname = "vlgname";
    public static String TBorFC = "TBorFC";
    public static String LSGIMGNAME="LSGIMGNAME";

}
