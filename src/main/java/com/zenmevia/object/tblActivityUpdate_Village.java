/*
 * A mutable holder for one village activity entry, with no logic of its own. Every field is public
 * and has a getter and a setter that read or write it unchanged, so callers may use either route
 * and get the same value. Counts and flags are ints that start at 0. Dates, times, coordinates,
 * agenda choices, photo values and free text are Strings that start as null. The GSS_, MM_ and
 * Com_ prefixes repeat the same run of meeting, attendance, agenda and TB/FC fields, and no setter
 * touches any field but its own, so values can be set in any order.
 */
package com.zenmevia.object;

public class tblActivityUpdate_Village {
    /**
     * ActivityDate is kept as raw text. Nothing here parses or checks it, so its format is
     * whatever the caller stored, and it stays null on a new instance until set.
     */
    public String ActivityDate;
    public String getActivityDate(){
        return this.ActivityDate;
    }
    public void setActivityDate(String ActivityDate){
        this.ActivityDate=ActivityDate;
    }
    /**
     * A plain int with no range check. An instance whose setter was never called reads 0, which
     * cannot be told apart from a recorded zero.
     */
    public int TBHandholding;
    public int getTBHandholding(){
        return this.TBHandholding;
    }
    public void setTBHandholding(int TBHandholding){
        this.TBHandholding=TBHandholding;
    }

    /**
     * GSS_Mtg opens a run of six fields (Mtg, Attended, Agenda, AgendaOther, TB, FC). The MM_ and
     * Com_ prefixes below repeat this run with the same types in the same order.
     */
    public int GSS_Mtg;
    public int getGSS_Mtg(){
        return this.GSS_Mtg;
    }
    public void setGSS_Mtg(int GSS_Mtg){
        this.GSS_Mtg=GSS_Mtg;
    }

    /**
     * Nothing ties GSS_Attended to GSSFemale and GSSMale. For example, setting 10 here and 4 and 5
     * there stores all three as given, so any check that the parts add up must be done by callers.
     */
    public int GSS_Attended;
    public int getGSS_Attended(){
        return this.GSS_Attended;
    }
    public void setGSS_Attended(int GSS_Attended){
        this.GSS_Attended=GSS_Attended;
    }

    /**
     * The agenda choice is held as one String that is neither split nor validated. GSS_AgendaOther
     * is stored independently, whether or not this value mentions another choice.
     */
    public String GSS_Agenda;
    public String getGSS_Agenda(){
        return this.GSS_Agenda;
    }
    public void setGSS_Agenda(String GSS_Agenda){
        this.GSS_Agenda=GSS_Agenda;
    }

    public String GSS_AgendaOther;
    public String getGSS_AgendaOther(){
        return this.GSS_AgendaOther;
    }
    public void setGSS_AgendaOther(String GSS_AgendaOther){
        this.GSS_AgendaOther=GSS_AgendaOther;
    }

    public int GSS_TB;
    public int getGSS_TB(){
        return this.GSS_TB;
    }
    public void setGSS_TB(int GSS_TB){
        this.GSS_TB=GSS_TB;
    }

    public int GSS_FC;
    public int getGSS_FC(){
        return this.GSS_FC;
    }
    public void setGSS_FC(int GSS_FC){
        this.GSS_FC=GSS_FC;
    }

    /**
     * The MM_ run mirrors the GSS_ run field for field: ints for Mtg, Attended, TB and FC, and
     * Strings for Agenda and AgendaOther.
     */
    public int MM_Mtg;
    public int getMM_Mtg(){
        return this.MM_Mtg;
    }
    public void setMM_Mtg(int MM_Mtg){
        this.MM_Mtg=MM_Mtg;
    }

    public int MM_Attended;
    public int getMM_Attended(){
        return this.MM_Attended;
    }
    public void setMM_Attended(int MM_Attended){
        this.MM_Attended=MM_Attended;
    }

    public String MM_Agenda;
    public String getMM_Agenda(){
        return this.MM_Agenda;
    }
    public void setMM_Agenda(String MM_Agenda){
        this.MM_Agenda=MM_Agenda;
    }

    public String MM_AgendaOther;
    public String getMM_AgendaOther(){
        return this.MM_AgendaOther;
    }
    public void setMM_AgendaOther(String MM_AgendaOther){
        this.MM_AgendaOther=MM_AgendaOther;
    }

    public int MM_TB;
    public int getMM_TB(){
        return this.MM_TB;
    }
    public void setMM_TB(int MM_TB){
        this.MM_TB=MM_TB;
    }

    public int MM_FC;
    public int getMM_FC(){
        return this.MM_FC;
    }
    public void setMM_FC(int MM_FC){
        this.MM_FC=MM_FC;
    }

    /**
     * The Com_ run has the same six fields. A second Com_ set ending in 2 appears further down,
     * and it differs in type for the attendance value.
     */
    public int Com_Mtg;
    public int getCom_Mtg(){
        return this.Com_Mtg;
    }
    public void setCom_Mtg(int Com_Mtg){
        this.Com_Mtg=Com_Mtg;
    }

    public int Com_Attended;
    public int getCom_Attended(){
        return this.Com_Attended;
    }
    public void setCom_Attended(int Com_Attended){
        this.Com_Attended=Com_Attended;
    }

    public String Com_Agenda;
    public String getCom_Agenda(){
        return this.Com_Agenda;
    }
    public void setCom_Agenda(String Com_Agenda){
        this.Com_Agenda=Com_Agenda;
    }

    public String Com_AgendaOther;
    public String getCom_AgendaOther(){
        return this.Com_AgendaOther;
    }
    public void setCom_AgendaOther(String Com_AgendaOther){
        this.Com_AgendaOther=Com_AgendaOther;
    }

    public int Com_TB;
    public int getCom_TB(){
        return this.Com_TB;
    }
    public void setCom_TB(int Com_TB){
        this.Com_TB=Com_TB;
    }

    public int Com_FC;
    public int getCom_FC(){
        return this.Com_FC;
    }
    public void setCom_FC(int Com_FC){
        this.Com_FC=Com_FC;
    }

    /**
     * ComContact is followed by its option text, an other-option text and TB/FC counts. Setting
     * ComContact to 0 leaves those fields as they were, because each setter writes only its own
     * field.
     */
    public int ComContact;
    public int getComContact(){
        return this.ComContact;
    }
    public void setComContact(int ComContact){
        this.ComContact=ComContact;
    }

    public String ComContact_Op;
    public String getComContact_Op(){
        return this.ComContact_Op;
    }
    public void setComContact_Op(String ComContact_Op){
        this.ComContact_Op=ComContact_Op;
    }

    public String ComContact_Op_Other;
    public String getComContact_Op_Other(){
        return this.ComContact_Op_Other;
    }
    public void setComContact_Op_Other(String ComContact_Op_Other){
        this.ComContact_Op_Other=ComContact_Op_Other;
    }

    public int ComContact_TB;
    public int getComContact_TB(){
        return this.ComContact_TB;
    }
    public void setComContact_TB(int ComContact_TB){
        this.ComContact_TB=ComContact_TB;
    }

    public int ComContact_FC;
    public int getComContact_FC(){
        return this.ComContact_FC;
    }
    public void setComContact_FC(int ComContact_FC){
        this.ComContact_FC=ComContact_FC;
    }

    /**
     * StatusUpdate has only TB and FC companions, with no agenda or option text, unlike the
     * meeting runs above.
     */
    public int StatusUpdate;
    public int getStatusUpdate(){
        return this.StatusUpdate;
    }
    public void setStatusUpdate(int StatusUpdate){
        this.StatusUpdate=StatusUpdate;
    }

    public int StatusUpdate_TB;
    public int getStatusUpdate_TB(){
        return this.StatusUpdate_TB;
    }
    public void setStatusUpdate_TB(int StatusUpdate_TB){
        this.StatusUpdate_TB=StatusUpdate_TB;
    }

    public int StatusUpdate_FC;
    public int getStatusUpdate_FC(){
        return this.StatusUpdate_FC;
    }
    public void setStatusUpdate_FC(int StatusUpdate_FC){
        this.StatusUpdate_FC=StatusUpdate_FC;
    }

    /**
     * Support pairs with Support_Op and Support_Op_Other here. Its Support_FC and Support_TB
     * counts are declared further down, near ClusterFC, rather than next to it.
     */
    public int Support;
    public int getSupport(){
        return this.Support;
    }
    public void setSupport(int Support){
        this.Support=Support;
    }

    public String Support_Op;
    public String getSupport_Op(){
        return this.Support_Op;
    }
    public void setSupport_Op(String Support_Op){
        this.Support_Op=Support_Op;
    }

    public String Support_Op_Other;
    public String getSupport_Op_Other(){
        return this.Support_Op_Other;
    }
    public void setSupport_Op_Other(String Support_Op_Other){
        this.Support_Op_Other=Support_Op_Other;
    }

    /**
     * Others_Desc is free text for the Others entry. Its Others_FC and Others_TB counts sit much
     * lower in the class.
     */
    public String Others_Desc;
    public String getOthers_Desc(){
        return this.Others_Desc;
    }
    public void setOthers_Desc(String Others_Desc){
        this.Others_Desc=Others_Desc;
    }

    /**
     * CreatedOn is a String set only by callers. No constructor or setter fills it automatically,
     * so it is null until assigned.
     */
    public String CreatedOn;
    public String getCreatedOn(){
        return this.CreatedOn;
    }
    public void setCreatedOn(String CreatedOn){
        this.CreatedOn=CreatedOn;
    }

    /**
     * GUID_Village is not generated here. It holds whatever identifier string is supplied and is
     * separate from VillageCode below, with no link enforced between them.
     */
    public String GUID_Village;
    public String getGUID_Village(){
        return this.GUID_Village;
    }
    public void setGUID_Village(String GUID_Village){
        this.GUID_Village=GUID_Village;
    }

    /**
     * There is one EnrollHault int for each of the GSS, MM and Other groups. The accessor names
     * keep the same spelling, so lookups by name must use "Hault".
     */
    public int GSSEnrollHault;
    public int getGSSEnrollHault(){
        return this.GSSEnrollHault;
    }
    public void setGSSEnrollHault(int GSSEnrollHault){
        this.GSSEnrollHault=GSSEnrollHault;
    }

    public int MMEnrollHault;
    public int getMMEnrollHault(){
        return this.MMEnrollHault;
    }
    public void setMMEnrollHault(int MMEnrollHault){
        this.MMEnrollHault=MMEnrollHault;
    }


    public int OtherEnrollHault;
    public int getOtherEnrollHault(){
        return this.OtherEnrollHault;
    }
    public void setOtherEnrollHault(int OtherEnrollHault){
        this.OtherEnrollHault=OtherEnrollHault;
    }

    /**
     * Chat, important-person, other-chat and female/male count fields form a block that is
     * repeated for GSS, MM and Other, with the casing of the names varying between blocks.
     */
    public String GSSChat;
    public String getGSSChat(){
        return this.GSSChat;
    }
    public void setGSSChat(String GSSChat){
        this.GSSChat=GSSChat;
    }

    public String GSSImportantperson;
    public String getGSSImportantperson(){
        return this.GSSImportantperson;
    }
    public void setGSSImportantperson(String GSSImportantperson){
        this.GSSImportantperson=GSSImportantperson;
    }

    /**
     * The field starts with a lowercase "other" while its accessors are getOtherGSSChat and
     * setOtherGSSChat. Code that matches field names to accessor names must allow for this.
     */
    public String otherGSSChat;

    public String getOtherGSSChat() {
        return otherGSSChat;
    }

    public void setOtherGSSChat(String otherGSSChat) {
        this.otherGSSChat = otherGSSChat;
    }

    /**
     * GSSFemale and GSSMale are separate counts, and no total is computed or stored. For example,
     * 3 and 4 stay 3 and 4, and a sum of 7 exists only if a caller adds them.
     */
    public int GSSFemale;
    public int getGSSFemale(){
        return this.GSSFemale;
    }
    public void setGSSFemale(int GSSFemale){
        this.GSSFemale=GSSFemale;
    }


    public int GSSMale;
    public int getGSSMale(){
        return this.GSSMale;
    }
    public void setGSSMale(int GSSMale){
        this.GSSMale=GSSMale;
    }

    public String MMChat;
    public String getMMChat(){
        return this.MMChat;
    }
    public void setMMChat(String MMChat){
        this.MMChat=MMChat;
    }

    public String MMImportantperson;
    public String getMMImportantperson(){
        return this.MMImportantperson;
    }
    public void setMMImportantperson(String MMImportantperson){
        this.MMImportantperson=MMImportantperson;
    }

    /**
     * The field name is all lowercase, and the accessors are getOthermmchat and setOthermmchat.
     * This casing differs from the GSS counterpart above.
     */
    public String othermmchat;

    public String getOthermmchat() {
        return othermmchat;
    }

    public void setOthermmchat(String othermmchat) {
        this.othermmchat = othermmchat;
    }

    public int MMFemale;
    public int getMMFemale(){
        return this.MMFemale;
    }
    public void setMMFemale(int MMFemale){
        this.MMFemale=MMFemale;
    }


    public int MMMale;
    public int getMMMale(){
        return this.MMMale;
    }
    public void setMMMale(int MMMale){
        this.MMMale=MMMale;
    }

    public String OtherChat;
    public String getOtherChat(){
        return this.OtherChat;
    }
    public void setOtherChat(String OtherChat){
        this.OtherChat=OtherChat;
    }

    public String OtherImportantperson;
    public String getOtherImportantperson(){
        return this.OtherImportantperson;
    }
    public void setOtherImportantperson(String OtherImportantperson){
        this.OtherImportantperson=OtherImportantperson;
    }

    /**
     * This field plays the other-chat role for the Other block but is spelled OtherspecifyChat.
     * That breaks the pattern of the GSS and MM blocks.
     */
    public String OtherspecifyChat;
    public String getOtherspecifyChat(){
        return this.OtherspecifyChat;
    }
    public void setOtherspecifyChat(String OtherspecifyChat){
        this.OtherspecifyChat=OtherspecifyChat;
    }

    public int OtherFemale;
    public int getOtherFemale(){
        return this.OtherFemale;
    }
    public void setOtherFemale(int OtherFemale){
        this.OtherFemale=OtherFemale;
    }


    public int OtherMale;
    public int getOtherMale(){
        return this.OtherMale;
    }
    public void setOtherMale(int OtherMale){
        this.OtherMale=OtherMale;
    }

    /**
     * UserID is a String with no format check. It is independent of the village identifiers and of
     * CreatedOn.
     */
    public  String UserID;
    public String getUserID(){
        return this.UserID;
    }
    public void setUserID(String UserID){
        this.UserID=UserID;
    }

    /**
     * VillageCode keeps a capital V while the setter parameter is lowercase. The getter returns
     * the field directly without this.
     */
    public String VillageCode;

    public String getVillageCode() {
        return VillageCode;
    }

    /**
     * The assignment works only because the parameter name differs from the field in case. If the
     * parameter were renamed to VillageCode exactly, the line would assign the parameter to itself
     * and the field would stay unchanged.
     */
    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    /**
     * The field starts with a lowercase "is" while its getter is getIsCountFC. The int is stored
     * as given, with no restriction to particular values.
     */
    public int isCountFC;

    public int getIsCountFC() {
        return isCountFC;
    }

    public void setIsCountFC(int isCountFC) {
        this.isCountFC = isCountFC;
    }

    public String Reason_For_FC;
    public String getReason_For_FC(){
        return this.Reason_For_FC;
    }
    public void setReason_For_FC(String Reason_For_FC){
        this.Reason_For_FC=Reason_For_FC;
    }

    public int Support_FC;
    public int getSupport_FC(){
        return this.Support_FC;
    }
    public void setSupport_FC(int Support_FC){
        this.Support_FC=Support_FC;
    }

    public int Support_TB;
    public int getSupport_TB(){
        return this.Support_TB;
    }
    public void setSupport_TB(int Support_TB){
        this.Support_TB=Support_TB;
    }

    public int ClusterFC;
    public int getClusterFC(){
        return this.ClusterFC;
    }
    public void setClusterFC(int ClusterFC){
        this.ClusterFC=ClusterFC;
    }

    /**
     * Latitude and Longitude are Strings, so no numeric conversion or rounding happens here. For
     * example, "28.6" and "28.60" stay two different values.
     */
    public String Latitude;
    public String getLatitude(){
        return this.Latitude;
    }
    public void setLatitude(String Latitude){
        this.Latitude=Latitude;
    }

    public String Longitude;
    public String getLongitude(){
        return this.Longitude;
    }
    public void setLongitude(String Longitude){
        this.Longitude=Longitude;
    }

    /**
     * IsTimeDiffinsec is a String even though IsLatLongOriginal, which follows, is an int. Callers
     * that treat it as a number must parse it themselves.
     */
    public String IsTimeDiffinsec;
    public String getIsTimeDiffinsec(){
        return this.IsTimeDiffinsec;
    }
    public void setIsTimeDiffinsec(String IsTimeDiffinsec){
        this.IsTimeDiffinsec=IsTimeDiffinsec;
    }

    public int IsLatLongOriginal;
    public int getIsLatLongOriginal(){
        return this.IsLatLongOriginal;
    }
    public void setIsLatLongOriginal(int IsLatLongOriginal){
        this.IsLatLongOriginal=IsLatLongOriginal;
    }

    /**
     * Time and Accuracy are stored as text exactly as given. Neither is checked against
     * ActivityDate or the coordinates.
     */
    public String Time;
    public String getTime(){
        return this.Time;
    }
    public void setTime(String Time){
        this.Time=Time;
    }

    public String Accuracy;
    public String getAccuracy(){
        return this.Accuracy;
    }
    public void setAccuracy(String Accuracy){
        this.Accuracy=Accuracy;
    }

    /**
     * The name begins "ConContact" while the neighbouring field begins "ComContact". The accessors
     * keep each spelling, so callers must use the matching prefix.
     */
    public String ConContact_AgendaOther;
    public String getConContact_AgendaOther(){
        return this.ConContact_AgendaOther;
    }
    public void setConContact_AgendaOther(String ConContact_AgendaOther){
        this.ConContact_AgendaOther=ConContact_AgendaOther;
    }
    public String ComContact_Agenda;

    public String getComContact_Agenda(){
        return this.ComContact_Agenda;
    }
    public void setComContact_Agenda(String ComContact_Agenda){
        this.ComContact_Agenda=ComContact_Agenda;
    }
    /**
     * Others_FC and Others_TB are the counts for the Others entry whose description is
     * Others_Desc.
     */
    public int Others_FC;

    public int getOthers_FC() {
        return Others_FC;
    }

    /**
     * Like the other setters in this style, the assignment depends on the parameter's lowercase
     * first letter differing from the field name. Matching the names exactly would turn it into a
     * self-assignment.
     */
    public void setOthers_FC(int others_FC) {
        Others_FC = others_FC;
    }

    public int Others_TB;
    public int getOthers_TB(){
        return this.Others_TB;
    }
    public void setOthers_TB(int Others_TB){
        this.Others_TB=Others_TB;
    }

    public String Any_Other;

    public String getAny_Other() {
        return Any_Other;
    }

    public void setAny_Other(String any_Other) {
        Any_Other = any_Other;
    }

    /**
     * Is_Edited is an int set only by callers. No setter in this class changes it when other
     * fields are edited.
     */
    public int Is_Edited;

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }

    /**
     * The photo fields are Strings, one for each group. The class does not load, check or
     * interpret their contents.
     */
    public String PhotoOtherComm;

    public String getPhotoOtherComm() {
        return PhotoOtherComm;
    }

    public void setPhotoOtherComm(String photoOtherComm) {
        PhotoOtherComm = photoOtherComm;
    }

    public String PhotoMM;

    public String getPhotoMM() {
        return PhotoMM;
    }

    public void setPhotoMM(String photoMM) {
        PhotoMM = photoMM;
    }

    public String PhotoGSS;

    public String getPhotoGSS() {
        return PhotoGSS;
    }

    public void setPhotoGSS(String photoGSS) {
        PhotoGSS = photoGSS;
    }

    /**
     * MeetingBy is an int stored as given, with no range enforced.
     */
    public int MeetingBy;

    public int getMeetingBy() {
        return MeetingBy;
    }

    public void setMeetingBy(int meetingBy) {
        MeetingBy = meetingBy;
    }

    /**
     * CouncilMeetingDate is a second date String, separate from ActivityDate. Neither is checked
     * against the other.
     */
    public String CouncilMeetingDate;

    public String getCouncilMeetingDate() {
        return CouncilMeetingDate;
    }

    public void setCouncilMeetingDate(String councilMeetingDate) {
        CouncilMeetingDate = councilMeetingDate;
    }

    public int BONotice;

    public int getBONotice() {
        return BONotice;
    }

    public void setBONotice(int BONotice) {
        this.BONotice = BONotice;
    }



    /**
     * Muhalla and TBCode pair up for one group, Muhallamm and TBCodemm for another, and
     * TBCodeOtherMeet and TBCodeOtherMeet2 follow. All are plain Strings.
     */
    public String Muhalla;

    public String getMuhalla() {
        return Muhalla;
    }

    public void setMuhalla(String muhalla) {
        Muhalla = muhalla;
    }

    public String TBCode;

    public String getTBCode() {
        return TBCode;
    }

    public void setTBCode(String TBCode) {
        this.TBCode = TBCode;
    }

    public String Muhallamm;

    public String getMuhallamm() {
        return Muhallamm;
    }

    public void setMuhallamm(String muhallamm) {
        Muhallamm = muhallamm;
    }

    public String TBCodemm;

    public String getTBCodemm() {
        return TBCodemm;
    }

    public void setTBCodemm(String TBCodemm) {
        this.TBCodemm = TBCodemm;
    }

    /**
     * TBCodeOtherMeet2 is declared before TBCodeOtherMeet. Declaration order has no effect on how
     * the fields are stored or read.
     */
    public String TBCodeOtherMeet2;
    public String getTBCodeOtherMeet2() {
        return TBCodeOtherMeet2;
    }

    public void setTBCodeOtherMeet2(String TBCodeOtherMeet2) {
        this.TBCodeOtherMeet2 = TBCodeOtherMeet2;
    }
    public String TBCodeOtherMeet;

    public String getTBCodeOtherMeet() {
        return TBCodeOtherMeet;
    }

    public void setTBCodeOtherMeet(String TBCodeOtherMeet) {
        this.TBCodeOtherMeet = TBCodeOtherMeet;
    }

    /**
     * This field begins a second set ending in 2 that parallels PhotoOtherComm, the Com_ run and
     * Any_Other. Each field is stored separately from its unsuffixed counterpart.
     */
    public String PhotoOtherComm2;

    public String getPhotoOtherComm2() {
        return PhotoOtherComm2;
    }

    public void setPhotoOtherComm2(String photoOtherComm2) {
        PhotoOtherComm2 = photoOtherComm2;
    }

    /**
     * Com_Attended2 is a String, whereas Com_Attended is an int. Copying a value between them
     * needs a conversion, such as parsing "12" to 12.
     */
    public String Com_Attended2;

    public String getCom_Attended2() {
        return Com_Attended2;
    }

    public void setCom_Attended2(String com_Attended2) {
        Com_Attended2 = com_Attended2;
    }

    public String Com_AgendaOther2;

    public String getCom_AgendaOther2() {
        return Com_AgendaOther2;
    }

    public void setCom_AgendaOther2(String com_AgendaOther2) {
        Com_AgendaOther2 = com_AgendaOther2;
    }

    public String Com_Agenda2;

    public String getCom_Agenda2() {
        return Com_Agenda2;
    }

    public void setCom_Agenda2(String com_Agenda2) {
        Com_Agenda2 = com_Agenda2;
    }

    public String Any_Other2;

    public String getAny_Other2() {
        return Any_Other2;
    }

    public void setAny_Other2(String any_Other2) {
        Any_Other2 = any_Other2;
    }


    /**
     * Com_FC2, Com_TB2 and Com_Mtg2 are ints like their unsuffixed Com_ counterparts, and they
     * default to 0.
     */
    public int Com_FC2;

    public int getCom_FC2() {
        return Com_FC2;
    }

    public void setCom_FC2(int com_FC2) {
        Com_FC2 = com_FC2;
    }


    public int Com_TB2;

    public int getCom_TB2() {
        return Com_TB2;
    }

    public void setCom_TB2(int com_TB2) {
        Com_TB2 = com_TB2;
    }


    public int Com_Mtg2;

    public int getCom_Mtg2() {
        return Com_Mtg2;
    }

    public void setCom_Mtg2(int com_Mtg2) {
        Com_Mtg2 = com_Mtg2;
    }

    /**
     * PanchayatFCBPO, RatriFCBPO, RallyFCBPO and OOSCFCTB are independent ints. None is derived
     * from another, and each reads 0 until set.
     */
    public int PanchayatFCBPO;

    public int getPanchayatFCBPO() {
        return PanchayatFCBPO;
    }

    public void setPanchayatFCBPO(int panchayatFCBPO) {
        PanchayatFCBPO = panchayatFCBPO;
    }

    public int RatriFCBPO;

    public int getRatriFCBPO() {
        return RatriFCBPO;
    }

    public void setRatriFCBPO(int ratriFCBPO) {
        RatriFCBPO = ratriFCBPO;
    }

    public int RallyFCBPO;

    public int getRallyFCBPO() {
        return RallyFCBPO;
    }

    public void setRallyFCBPO(int rallyFCBPO) {
        RallyFCBPO = rallyFCBPO;
    }

    public int OOSCFCTB;

    public int getOOSCFCTB() {
        return OOSCFCTB;
    }

    /**
     * The parameter oOSCFCTB differs from the field OOSCFCTB only in its first letter. That
     * difference is what lets the unqualified assignment reach the field.
     */
    public void setOOSCFCTB(int oOSCFCTB) {
        OOSCFCTB = oOSCFCTB;
    }
}
