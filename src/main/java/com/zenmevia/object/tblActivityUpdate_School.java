/*
 * Holds one school activity record as a flat set of public int and String fields, with get/set
 * pairs that read or write those fields directly, with no checks or conversion. Because the fields
 * are public, code can skip the accessors. A write made through either route is seen by the other,
 * since both touch the same storage. Only the implicit no-argument constructor exists, so a new
 * instance starts with its ints at 0 and its Strings at null until a caller fills them. Many
 * values are kept as text, so their format depends entirely on whoever sets them.
 */
package com.zenmevia.object;

/**
 * There is no explicit constructor and no override of equals, hashCode or toString. Two instances
 * holding identical values are therefore unequal under equals, and printing one shows the default
 * Object form.
 */
public class tblActivityUpdate_School {

    /**
     * rowid is an int, so a fresh instance reports 0 until setRowid is called. Nothing here
     * distinguishes a row that was never given an id from one whose id really is 0.
     */
    public int rowid;
    /**
     * GUID_School is a plain String with no format check. It is null until set, so any caller that
     * compares or hashes it must allow for null.
     */
    public String GUID_School;
    public String VillageCode;
    public String SchoolCode;
    /**
     * ActivityDate is stored as text rather than as a date type. Sorting records by it follows
     * String rules: "10" sorts before "9", because characters are compared one at a time.
     */
    public String ActivityDate;

    /**
     * Infrastructure and the items below it are ints rather than booleans. The class imposes no
     * range on them, so values such as 2 or -1 are stored as given, and unset items read as 0.
     */
    public int Infrastructure;
    public int MultipleHandwashingUnit;
    public int Classrooms;
    public int BlackboardsinClassrooms;
    public int TilingClassroomFloor;
    public int Furniture;
    public int BoysToilet;
    public int TilingToilet;
    public int GirlsToilet;
    public int BoysUrinal;
    public int GirlsUrinal;
    public int DisabledAccessibleRamp;
    public int HandicappedAccessibleToilet;
    public int Electricity;
    public int AppropriateElectricalWiring;
    public int Playground;
    public int Slide;
    public int BoundaryWall;
    public int ProperPaintingSchool;
    public int Kitchen;

    /**
     * BalSabha is an int while LifeSkillGameEntry beside it is free text. Their setters store each
     * value independently, so a nonzero BalSabha with a null entry text is accepted.
     */
    public int BalSabha;
    public String LifeSkillGameEntry;
    public int AnnualData;
    public int MtgDetails;
    public int MtgDetInRegister;
    public int MtgResolutions;
    public int Signature;
    public int MembersPresent;
    /**
     * Photo and MtgPhoto only hold text. The class never opens, reads or checks anything such a
     * String might name.
     */
    public String Photo;
    public String MtgPhoto;

    /**
     * CLT is an int while CLTHindi, CLTEnglish and CLTMath are Strings. The per-subject texts are
     * not compared with, summed into or derived from CLT.
     */
    public int SIP_Annual;
    public int SIP_Complete;
    public int Retention_Annual;
    public int CLT;
    public String CLTHindi;
    public String CLTEnglish;
    public String CLTMath;
    /**
     * The three session values and the three level values are separate String fields rather than
     * an array. Supporting a fourth would need a new field plus its own getter and setter.
     */
    public String GKP_Session1;
    public String GKP_Session2;
    public String GKP_Session3;
    public String GKP_Level1;
    public String GKP_Level2;
    public String GKP_Level3;
    /**
     * GKP_FC and GKP_TB are independent ints, and nothing here ties them to the GKP session or
     * level texts above.
     */
    public int GKP_FC;
    public int GKP_TB;


    /**
     * The mid-test field and its accessors are spelled CTL_Midtest, unlike CLT_Pretest and
     * CLT_Posttest beside it. Searches or reflective lookups that rely on the CLT_ prefix will not
     * find it.
     */
    public int Lifeskill_Games;
    public int CLT_Pretest;
    public int CTL_Midtest;
    public int CLT_Posttest;



    /**
     * The four BalSabha_ ints are stored separately from BalSabha itself. Setting BalSabha does
     * not change any of them, and the reverse holds too.
     */
    public int BalSabha_Formation;
    public int BalSabha_Orientation;
    public int BalSabha_Chart;
    public int BalSabha_Kit;

    /**
     * Others and Others_Description are set independently, so a nonzero Others may coexist with a
     * null description.
     */
    public int Others;
    public String Others_Description;

    /**
     * CreatedOn and UpdatedOn are never stamped automatically: both stay null until a caller sets
     * them. setUpdatedOn leaves CreatedOn untouched.
     */
    public String CreatedOn;
    public String UpdatedOn;
    public String UserID;

    public int Books;

    /**
     * Returns the public field as it stands. A caller that assigns MultipleHandwashingUnit
     * directly bypasses setMultipleHandwashingUnit, but either route changes the same value.
     */
    public int getMultipleHandwashingUnit() {
        return MultipleHandwashingUnit;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment already reaches
     * the field. If the parameter were renamed to match the field exactly, this line would assign
     * the parameter to itself unless this. were added.
     */
    public void setMultipleHandwashingUnit(int multipleHandwashingUnit) {
        MultipleHandwashingUnit = multipleHandwashingUnit;
    }

    public int getTilingClassroomFloor() {
        return TilingClassroomFloor;
    }

    public void setTilingClassroomFloor(int tilingClassroomFloor) {
        TilingClassroomFloor = tilingClassroomFloor;
    }

    public int getBlackboardsinClassrooms() {
        return BlackboardsinClassrooms;
    }

    public void setBlackboardsinClassrooms(int blackboardsinClassrooms) {
        BlackboardsinClassrooms = blackboardsinClassrooms;
    }

    public int getBoysToilet() {
        return BoysToilet;
    }

    public int getDisabledAccessibleRamp() {
        return DisabledAccessibleRamp;
    }

    public void setDisabledAccessibleRamp(int disabledAccessibleRamp) {
        DisabledAccessibleRamp = disabledAccessibleRamp;
    }

    public void setBoysToilet(int boysToilet) {
        BoysToilet = boysToilet;
    }

    /**
     * Reads TapWaterSupply, which is declared further down the class. Java lets methods use fields
     * declared anywhere in the class, so reordering declarations does not affect this accessor.
     */
    public int getTapWaterSupply() {
        return TapWaterSupply;
    }

    public int getHandicappedAccessibleToilet() {
        return HandicappedAccessibleToilet;
    }

    public void setHandicappedAccessibleToilet(int handicappedAccessibleToilet) {
        HandicappedAccessibleToilet = handicappedAccessibleToilet;
    }

    /**
     * Stores the value as given. TapWaterFacility and DrinkingWater are separate fields and are
     * not updated here.
     */
    public void setTapWaterSupply(int tapWaterSupply) {
        TapWaterSupply = tapWaterSupply;
    }

    public int getTilingToilet() {
        return TilingToilet;
    }

    public void setTilingToilet(int tilingToilet) {
        TilingToilet = tilingToilet;
    }

    public int getProperPaintingSchool() {
        return ProperPaintingSchool;
    }

    public void setProperPaintingSchool(int properPaintingSchool) {
        ProperPaintingSchool = properPaintingSchool;
    }

    public int getAppropriateElectricalWiring() {
        return AppropriateElectricalWiring;
    }

    public void setAppropriateElectricalWiring(int appropriateElectricalWiring) {
        AppropriateElectricalWiring = appropriateElectricalWiring;
    }

    /**
     * TapWaterSupply is independent of TapWaterFacility and DrinkingWater, declared near the end
     * of the class. None of the three is computed from another.
     */
    public int TapWaterSupply;

    public int getBoysUrinal() {
        return BoysUrinal;
    }

    public void setBoysUrinal(int boysUrinal) {
        BoysUrinal = boysUrinal;
    }

    public int getGirlsUrinal() {
        return GirlsUrinal;
    }

    public void setGirlsUrinal(int girlsUrinal) {
        GirlsUrinal = girlsUrinal;
    }

    public int getFurniture() {
        return Furniture;
    }

    public void setFurniture(int furniture) {
        Furniture = furniture;
    }

    /**
     * TapWaterFacility is declared near the end of the class. This getter returns 0 until
     * setTapWaterFacility or a direct assignment gives it a value.
     */
    public int getTapWaterFacility() {
        return TapWaterFacility;
    }

    public void setTapWaterFacility(int tapWaterFacility) {
        TapWaterFacility = tapWaterFacility;
    }

    /**
     * MtgDetails, MtgDetInRegister, MtgResolutions, Signature and MembersPresent are separate
     * ints. The class does not check them against one another; for example, MembersPresent may be
     * set to 0 while MtgDetails is 1.
     */
    public int getMtgDetails() {
        return MtgDetails;
    }

    public void setMtgDetails(int mtgDetails) {
        MtgDetails = mtgDetails;
    }

    public int getMtgDetInRegister() {
        return MtgDetInRegister;
    }

    public void setMtgDetInRegister(int mtgDetInRegister) {
        MtgDetInRegister = mtgDetInRegister;
    }

    public int getMtgResolutions() {
        return MtgResolutions;
    }

    public void setMtgResolutions(int mtgResolutions) {
        MtgResolutions = mtgResolutions;
    }

    public int getSignature() {
        return Signature;
    }

    public void setSignature(int signature) {
        Signature = signature;
    }

    public int getMembersPresent() {
        return MembersPresent;
    }

    public void setMembersPresent(int membersPresent) {
        MembersPresent = membersPresent;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getMtgPhoto() {
        return MtgPhoto;
    }

    public void setMtgPhoto(String mtgPhoto) {
        MtgPhoto = mtgPhoto;
    }

    /**
     * TBCodesmc is declared just below its accessors and holds text. TBMeet and ContactFCTB next
     * to it are ints.
     */
    public String getTBCodesmc() {
        return TBCodesmc;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field. Without it, the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setTBCodesmc(String TBCodesmc) {
        this.TBCodesmc = TBCodesmc;
    }

    public int getTBMeet() {
        return TBMeet;
    }

    /**
     * Same shadowing as setTBCodesmc: the this. qualifier is required for TBMeet to change.
     */
    public void setTBMeet(int TBMeet) {
        this.TBMeet = TBMeet;
    }

    public int getContactFCTB() {
        return ContactFCTB;
    }

    public void setContactFCTB(int contactFCTB) {
        ContactFCTB = contactFCTB;
    }

    public String TBCodesmc;
    public int TBMeet;
    public int ContactFCTB;

    /**
     * ContactOption is an int and SchoolContactOption is a String. Each has its own setter, and
     * neither is derived from the other.
     */
    public int getContactOption() {
        return ContactOption;
    }

    public void setContactOption(int contactOption) {
        ContactOption = contactOption;
    }

    public int ContactOption;

    public String getSchoolContactOption() {
        return SchoolContactOption;
    }

    public void setSchoolContactOption(String schoolContactOption) {
        SchoolContactOption = schoolContactOption;
    }

    public String SchoolContactOption;

    /**
     * Unlike most fields, these three are private. Outside code can reach them only through
     * getSMCDirector, getSMCRegister, getSMC_Purpose and the matching setters.
     */
    private int SMCDirector;
    private int SMCRegister;
    private String SMC_Purpose;


    public int getSMCDirector() {
        return SMCDirector;
    }

    /**
     * The parameter shadows the private field, so this. is needed for the stored value to change.
     */
    public void setSMCDirector(int SMCDirector) {
        this.SMCDirector = SMCDirector;
    }

    public int getSMCRegister() {
        return SMCRegister;
    }

    public void setSMCRegister(int SMCRegister) {
        this.SMCRegister = SMCRegister;
    }

    public String getSMC_Purpose() {
        return SMC_Purpose;
    }

    public void setSMC_Purpose(String SMC_Purpose) {
        this.SMC_Purpose = SMC_Purpose;
    }

    /**
     * IsUpload is declared a little further down. It is an int, so the value returned is whatever
     * was last stored, and 0 on a new instance.
     */
    public int getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(int IsUpload) {
        this.IsUpload = IsUpload;
    }

    /**
     * The level and session accessors that follow all assign through this., because each parameter
     * shares its field's name.
     */
    public String getGKP_Level1() {
        return GKP_Level1;
    }

    public void setGKP_Level1(String GKP_Level1) {
        this.GKP_Level1 = GKP_Level1;
    }

    public String getGKP_Level2() {
        return GKP_Level2;
    }

    public void setGKP_Level2(String GKP_Level2) {
        this.GKP_Level2 = GKP_Level2;
    }

    public String getGKP_Level3() {
        return GKP_Level3;
    }

    public void setGKP_Level3(String GKP_Level3) {
        this.GKP_Level3 = GKP_Level3;
    }

    public String getGKP_Session1() {
        return GKP_Session1;
    }

    public void setGKP_Session1(String GKP_Session1) {
        this.GKP_Session1 = GKP_Session1;
    }

    public String getGKP_Session2() {
        return GKP_Session2;
    }

    public void setGKP_Session2(String GKP_Session2) {
        this.GKP_Session2 = GKP_Session2;
    }

    public String getGKP_Session3() {
        return GKP_Session3;
    }

    public void setGKP_Session3(String GKP_Session3) {
        this.GKP_Session3 = GKP_Session3;
    }

    public int getGKP_FC() {
        return GKP_FC;
    }

    public void setGKP_FC(int GKP_FC) {
        this.GKP_FC = GKP_FC;
    }

    public int getGKP_TB() {
        return GKP_TB;
    }

    public void setGKP_TB(int GKP_TB) {
        this.GKP_TB = GKP_TB;
    }

    public String getCLTHindi() {
        return CLTHindi;
    }

    public void setCLTHindi(String CLTHindi) {
        this.CLTHindi = CLTHindi;
    }

    public String getCLTEnglish() {
        return CLTEnglish;
    }

    public void setCLTEnglish(String CLTEnglish) {
        this.CLTEnglish = CLTEnglish;
    }

    public String getCLTMath() {
        return CLTMath;
    }

    public void setCLTMath(String CLTMath) {
        this.CLTMath = CLTMath;
    }

    /**
     * LifeSkillGameEntry is returned as stored, with no trimming or null replacement.
     */
    public String getLifeSkillGameEntry() {
        return LifeSkillGameEntry;
    }

    public void setLifeSkillGameEntry(String lifeSkillGameEntry) {
        LifeSkillGameEntry = lifeSkillGameEntry;
    }

    /**
     * SIP_Complete is separate from SIP_Annual and SIP_PC. Setting one never changes the others.
     */
    public int getSIP_Complete() {
        return SIP_Complete;
    }

    public void setSIP_Complete(int SIP_Complete) {
        this.SIP_Complete = SIP_Complete;
    }
    /**
     * IsUpload is an int, not a boolean, so any value can be stored. No method here changes it
     * except setIsUpload.
     */
    public int IsUpload;

    /**
     * Is_Edited, like IsUpload, holds an int and starts at 0. Only setIs_Edited or a direct
     * assignment changes it.
     */
    public int Is_Edited;

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }

    /**
     * BalSabha_Impossible is an int separate from BalSabha and the other BalSabha_ fields. The
     * class does not stop both BalSabha and BalSabha_Impossible from being nonzero at once.
     */
    public int BalSabha_Impossible;
    public int SMC_Meeting;
    public int SMC_Meeting_TB;
    public int SMC_Meeting_FC;


    /**
     * These _PC values and codes are Strings. Any numeric use requires the caller to parse them,
     * and a null or non-numeric text would make that parsing fail.
     */
    public String SMCPresident;
    public String OtherDiseCode;
    public String SIP_PC;
    public String Retention_PC;
    public String Clt_Pre_PC;
    public String Clt_Mid_PC;
    public String Clt_Post_PC;
    /**
     * Accuracy and Time are text with no unit attached. Arithmetic on them has to happen after
     * parsing outside this class.
     */
    public String Accuracy;
    public String Time;
    /**
     * IsLatLongOriginal is an int while IsTimeDiffinsec is a String, so the two are read and
     * compared differently.
     */
    public int IsLatLongOriginal;
    public String IsTimeDiffinsec;
    /**
     * Two coordinate pairs are kept side by side as Strings. Nothing here copies one pair into the
     * other, so each pair must be set on its own.
     */
    public String SACLatitude;
    public String SACLongitude;
    public String Longitude;
    public String Latitude;

    /**
     * Teachers_Male and Teachers_Male/Teachers_Female are stored with no total field. A caller
     * wanting the total adds them itself; for example, 3 and 4 give 7.
     */
    public int Teachers_Male;
    public int Teachers_Female;

    public int getIsDeleteFlag() {
        return IsDeleteFlag;
    }

    public void setIsDeleteFlag(int IsDeleteFlag) {
        this.IsDeleteFlag = IsDeleteFlag;
    }

    /**
     * IsDeleteFlag is only an int on this object. Setting it does not remove the object from
     * anything, and a new instance reads 0.
     */
    public int IsDeleteFlag;

    /**
     * Each base value such as SIP_Annual has _FC and _TB companions stored as independent ints.
     * Setting SIP_Annual to 1 leaves SIP_Annual_FC and SIP_Annual_TB at their old values, so
     * callers keep them consistent.
     */
    public int SIP_Annual_FC;
    public int SIP_Annual_TB;

    public int Retention_Annual_FC;
    public int Retention_Annual_TB;
    public int CLT_Pretest_FC;
    public int CLT_Pretest_TB;
    public int CTL_Midtest_FC;
    public int CTL_Midtest_TB;
    public int CLT_Posttest_FC;
    public int CLT_Posttest_TB;

    /**
     * Infrastructure_FC and Infrastructure_TB are likewise independent of Infrastructure and of
     * the individual facility ints above.
     */
    public int Infrastructure_FC;
    public int Infrastructure_TB;

    public String getGUID_School() {
        return GUID_School;
    }

    public void setGUID_School(String GUID_School) {
        this.GUID_School = GUID_School;
    }

    /**
     * Returns rowid exactly as last stored; no id is generated here.
     */
    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }


    /**
     * Name is declared just below this pair and is null until set.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String Name;

    /**
     * The SAC_ count accessors below return plain ints with no check for negative values.
     */
    public int getSAC_No_Of_Attended() {
        return SAC_No_Of_Attended;
    }

    public void setSAC_No_Of_Attended(int SAC_No_Of_Attended) {
        this.SAC_No_Of_Attended = SAC_No_Of_Attended;
    }

    public int getSAC_Periodic_Checkup() {
        return SAC_Periodic_Checkup;
    }

    public void setSAC_Periodic_Checkup(int SAC_Periodic_Checkup) {
        this.SAC_Periodic_Checkup = SAC_Periodic_Checkup;
    }

    public int getSAC_Listing_Name_Of_Girls() {
        return SAC_Listing_Name_Of_Girls;
    }

    public void setSAC_Listing_Name_Of_Girls(int SAC_Listing_Name_Of_Girls) {
        this.SAC_Listing_Name_Of_Girls = SAC_Listing_Name_Of_Girls;
    }

    public int getSAC_Listing_Name_Of_Boys() {
        return SAC_Listing_Name_Of_Boys;
    }

    public void setSAC_Listing_Name_Of_Boys(int SAC_Listing_Name_Of_Boys) {
        this.SAC_Listing_Name_Of_Boys = SAC_Listing_Name_Of_Boys;
    }

    public int getSAC_Girls_Left() {
        return SAC_Girls_Left;
    }

    public void setSAC_Girls_Left(int SAC_Girls_Left) {
        this.SAC_Girls_Left = SAC_Girls_Left;
    }

    public int getSAC_Boys_Left() {
        return SAC_Boys_Left;
    }

    public void setSAC_Boys_Left(int SAC_Boys_Left) {
        this.SAC_Boys_Left = SAC_Boys_Left;
    }

    public int getSAC_Girls_Not_Joined_School() {
        return SAC_Girls_Not_Joined_School;
    }

    public void setSAC_Girls_Not_Joined_School(int SAC_Girls_Not_Joined_School) {
        this.SAC_Girls_Not_Joined_School = SAC_Girls_Not_Joined_School;
    }

    public int getSAC_Boys_Not_Joined_School() {
        return SAC_Boys_Not_Joined_School;
    }

    public void setSAC_Boys_Not_Joined_School(int SAC_Boys_Not_Joined_School) {
        this.SAC_Boys_Not_Joined_School = SAC_Boys_Not_Joined_School;
    }


    /**
     * Girls and boys figures are kept in separate ints with no total. If 12 girls and 9 boys are
     * recorded as left, a caller must add the two fields to get 21.
     */
    public int SAC_No_Of_Attended;
    public int SAC_Periodic_Checkup;
    public int SAC_Listing_Name_Of_Girls;
    public int SAC_Listing_Name_Of_Boys;
    public int SAC_Girls_Left;
    public int SAC_Boys_Left;
    public int SAC_Girls_Not_Joined_School;
    public int SAC_Boys_Not_Joined_School;


    /**
     * BalSabaTBCode is declared a few lines below and holds text, unlike the int BalSabha_TB.
     */
    public String getBalSabaTBCode() {
        return BalSabaTBCode;
    }

    public void setBalSabaTBCode(String balSabaTBCode) {
        BalSabaTBCode = balSabaTBCode;
    }

    public int getBooks() {
        return Books;
    }

    public void setBooks(int books) {
        Books = books;
    }

    public String BalSabaTBCode;


    /**
     * SchoolMerge is an int declared just below; the class attaches no meaning to particular
     * values of it.
     */
    public int getSchoolMerge() {
        return SchoolMerge;
    }

    public void setSchoolMerge(int schoolMerge) {
        SchoolMerge = schoolMerge;
    }

    public int SchoolMerge;

    public String getVillageCode() {
        return VillageCode;
    }

    /**
     * The parameter shadows the field, so this. is needed; the same holds for setUserID,
     * setSchoolCode and setActivityDate below.
     */
    public void setVillageCode(String VillageCode) {
        this.VillageCode = VillageCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String SchoolCode) {
        this.SchoolCode = SchoolCode;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String ActivityDate) {
        this.ActivityDate = ActivityDate;
    }


    public int getInfrastructure() {
        return Infrastructure;
    }

    public void setInfrastructure(int Infrastructure) {
        this.Infrastructure = Infrastructure;
    }

    public int getClassrooms() {
        return Classrooms;
    }

    public void setClassrooms(int Classrooms) {
        this.Classrooms = Classrooms;
    }

    /**
     * DrinkingWater is declared near the end of the class. This getter returns 0 until it is set.
     */
    public int getDrinkingWater() {
        return DrinkingWater;
    }

    public void setDrinkingWater(int DrinkingWater) {
        this.DrinkingWater = DrinkingWater;
    }

    public int getGirlsToilet() {
        return GirlsToilet;
    }

    public void setGirlsToilet(int GirlsToilet) {
        this.GirlsToilet = GirlsToilet;
    }

    public int getElectricity() {
        return Electricity;
    }

    public void setElectricity(int Electricity) {
        this.Electricity = Electricity;
    }

    public int getPlayground() {
        return Playground;
    }

    public void setPlayground(int Playground) {
        this.Playground = Playground;
    }

    public int getSlide() {
        return Slide;
    }

    public void setSlide(int Slide) {
        this.Slide = Slide;
    }

    public int getBoundaryWall() {
        return BoundaryWall;
    }

    public void setBoundaryWall(int BoundaryWall) {
        this.BoundaryWall = BoundaryWall;
    }


    public int getKitchen() {
        return Kitchen;
    }

    public void setKitchen(int Kitchen) {
        this.Kitchen = Kitchen;
    }


    /**
     * CLT_Kit is separate from CLT, CLT_TB and CLT_FC, and no accessor here updates more than one
     * of them.
     */
    public int getCLT_Kit() {
        return CLT_Kit;
    }

    public void setCLT_Kit(int CLT_Kit) {
        this.CLT_Kit = CLT_Kit;
    }


    public int getAnnualData() {
        return AnnualData;
    }

    public void setAnnualData(int AnnualData) {
        this.AnnualData = AnnualData;
    }


    public int getSIP_Annual() {
        return SIP_Annual;
    }

    public void setSIP_Annual(int SIP_Annual) {
        this.SIP_Annual = SIP_Annual;
    }


    public int getRetention_Annual() {
        return Retention_Annual;
    }

    public void setRetention_Annual(int Retention_Annual) {
        this.Retention_Annual = Retention_Annual;
    }

    /**
     * StatusUpdate, StatusUpdate_TB and StatusUpdate_FC are three independent ints, declared near
     * the end of the class.
     */
    public int getStatusUpdate() {
        return StatusUpdate;
    }

    public void setStatusUpdate(int StatusUpdate) {
        this.StatusUpdate = StatusUpdate;
    }

    public int getStatusUpdate_TB() {
        return StatusUpdate_TB;
    }

    public void setStatusUpdate_TB(int StatusUpdate_TB) {
        this.StatusUpdate_TB = StatusUpdate_TB;
    }

    public int getStatusUpdate_FC() {
        return StatusUpdate_FC;
    }

    public void setStatusUpdate_FC(int StatusUpdate_FC) {
        this.StatusUpdate_FC = StatusUpdate_FC;
    }

    /**
     * TB_Handholding stands alone and is not linked to any _TB companion field.
     */
    public int getTB_Handholding() {
        return TB_Handholding;
    }

    public void setTB_Handholding(int TB_Handholding) {
        this.TB_Handholding = TB_Handholding;
    }


    /**
     * The SMC accessors that follow each touch exactly one field. Setting SMC does not update
     * SMC_TB, SMC_FC or the SMC_Meeting fields.
     */
    public int getSMC() {
        return SMC;
    }

    public void setSMC(int SMC) {
        this.SMC = SMC;
    }

    public int getSMC_TB() {
        return SMC_TB;
    }

    public void setSMC_TB(int SMC_TB) {
        this.SMC_TB = SMC_TB;
    }

    public int getSMC_FC() {
        return SMC_FC;
    }

    public void setSMC_FC(int SMC_FC) {
        this.SMC_FC = SMC_FC;
    }

    public int getSMC_Orientation() {
        return SMC_Orientation;
    }

    public void setSMC_Orientation(int SMC_Orientation) {
        this.SMC_Orientation = SMC_Orientation;
    }

    /**
     * SMC_TotTrained and SMC_FemaleTrained are stored separately with no check between them. For
     * example, 5 female trained against 3 in total would be accepted.
     */
    public int getSMC_TotTrained() {
        return SMC_TotTrained;
    }

    public void setSMC_TotTrained(int SMC_TotTrained) {
        this.SMC_TotTrained = SMC_TotTrained;
    }

    public int getSMC_FemaleTrained() {
        return SMC_FemaleTrained;
    }

    public void setSMC_FemaleTrained(int SMC_FemaleTrained) {
        this.SMC_FemaleTrained = SMC_FemaleTrained;
    }

    public int getSMC_Mtg() {
        return SMC_Mtg;
    }

    public void setSMC_Mtg(int SMC_Mtg) {
        this.SMC_Mtg = SMC_Mtg;
    }

    public int getSMC_OtherSIP() {
        return SMC_OtherSIP;
    }

    public void setSMC_OtherSIP(int SMC_OtherSIP) {
        this.SMC_OtherSIP = SMC_OtherSIP;
    }

    /**
     * SMC_OtherDiscussions and SMC_OtherDiscussions_Oth are both free text and are stored
     * independently.
     */
    public String getSMC_OtherDiscussions() {
        return SMC_OtherDiscussions;
    }

    public void setSMC_OtherDiscussions(String SMC_OtherDiscussions) {
        this.SMC_OtherDiscussions = SMC_OtherDiscussions;
    }

    public String getSMC_OtherDiscussions_Oth() {
        return SMC_OtherDiscussions_Oth;
    }

    public void setSMC_OtherDiscussions_Oth(String SMC_OtherDiscussions_Oth) {
        this.SMC_OtherDiscussions_Oth = SMC_OtherDiscussions_Oth;
    }


    /**
     * SACUpdate and its _TB and _FC companions are separate ints with no derived total.
     */
    public int getSACUpdate() {
        return SACUpdate;
    }

    public void setSACUpdate(int SACUpdate) {
        this.SACUpdate = SACUpdate;
    }

    public int getSACUpdate_TB() {
        return SACUpdate_TB;
    }

    public void setSACUpdate_TB(int SACUpdate_TB) {
        this.SACUpdate_TB = SACUpdate_TB;
    }

    public int getSACUpdate_FC() {
        return SACUpdate_FC;
    }

    public void setSACUpdate_FC(int SACUpdate_FC) {
        this.SACUpdate_FC = SACUpdate_FC;
    }

    /**
     * Returns the int BalSabha field; BalSabha_TB and BalSabha_FC are read through their own
     * getters.
     */
    public int getBalSabha() {
        return BalSabha;
    }

    public void setBalSabha(int BalSabha) {
        this.BalSabha = BalSabha;
    }

    public int getBalSabha_TB() {
        return BalSabha_TB;
    }

    public void setBalSabha_TB(int BalSabha_TB) {
        this.BalSabha_TB = BalSabha_TB;
    }

    public int getBalSabha_FC() {
        return BalSabha_FC;
    }

    public void setBalSabha_FC(int BalSabha_FC) {
        this.BalSabha_FC = BalSabha_FC;
    }

    public int getBalSabha_Formation() {
        return BalSabha_Formation;
    }

    public void setBalSabha_Formation(int BalSabha_Formation) {
        this.BalSabha_Formation = BalSabha_Formation;
    }

    public int getBalSabha_Orientation() {
        return BalSabha_Orientation;
    }

    public void setBalSabha_Orientation(int BalSabha_Orientation) {
        this.BalSabha_Orientation = BalSabha_Orientation;
    }

    public int getBalSabha_Chart() {
        return BalSabha_Chart;
    }

    public void setBalSabha_Chart(int BalSabha_Chart) {
        this.BalSabha_Chart = BalSabha_Chart;
    }

    public int getBalSabha_Kit() {
        return BalSabha_Kit;
    }

    public void setBalSabha_Kit(int BalSabha_Kit) {
        this.BalSabha_Kit = BalSabha_Kit;
    }

    /**
     * Lifeskill_Games is an int, while LifeSkillGameEntry near the top of the class is text. The
     * two are not linked.
     */
    public int getLifeskill_Games() {
        return Lifeskill_Games;
    }

    public void setLifeskill_Games(int Lifeskill_Games) {
        this.Lifeskill_Games = Lifeskill_Games;
    }

    public int getLifeskill_Games_TB() {
        return Lifeskill_Games_TB;
    }

    public void setLifeskill_Games_TB(int Lifeskill_Games_TB) {
        this.Lifeskill_Games_TB = Lifeskill_Games_TB;
    }

    public int getLifeskill_Games_FC() {
        return Lifeskill_Games_FC;
    }

    public void setLifeskill_Games_FC(int Lifeskill_Games_FC) {
        this.Lifeskill_Games_FC = Lifeskill_Games_FC;
    }


    /**
     * CLT is the base int; its _TB and _FC companions and the subject Strings are kept separately.
     */
    public int getCLT() {
        return CLT;
    }

    public void setCLT(int CLT) {
        this.CLT = CLT;
    }

    public int getCLT_TB() {
        return CLT_TB;
    }

    public void setCLT_TB(int CLT_TB) {
        this.CLT_TB = CLT_TB;
    }

    public int getCLT_FC() {
        return CLT_FC;
    }

    public void setCLT_FC(int CLT_FC) {
        this.CLT_FC = CLT_FC;
    }

    public int getCLT_Pretest() {
        return CLT_Pretest;
    }

    public void setCLT_Pretest(int CLT_Pretest) {
        this.CLT_Pretest = CLT_Pretest;
    }

    public int getCLT_Posttest() {
        return CLT_Posttest;
    }

    public void setCLT_Posttest(int CLT_Posttest) {
        this.CLT_Posttest = CLT_Posttest;
    }

    /**
     * The CTL_ spelling is shared by this getter, its setter and the _FC and _TB companions
     * further down.
     */
    public int getCTL_Midtest() {
        return CTL_Midtest;
    }

    public void setCTL_Midtest(int CTL_Midtest) {
        this.CTL_Midtest = CTL_Midtest;
    }

    public int getOthers() {
        return Others;
    }

    public void setOthers(int Others) {
        this.Others = Others;
    }


    public String getOthers_Description() {
        return Others_Description;
    }

    public void setOthers_Description(String Others_Description) {
        this.Others_Description = Others_Description;
    }


    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String UpdatedOn) {
        this.UpdatedOn = UpdatedOn;
    }


    /**
     * Other_TB and Other_FC are independent of Others, which has its own accessors above.
     */
    public int getOther_TB() {
        return Other_TB;
    }

    public void setOther_TB(int Other_TB) {
        this.Other_TB = Other_TB;
    }

    public int getOther_FC() {
        return Other_FC;
    }

    public void setOther_FC(int Other_FC) {
        this.Other_FC = Other_FC;
    }

    /**
     * Reason_For_FC is free text stored independently of Other_FC and the other _FC fields. A
     * nonzero _FC value with a null reason is not rejected.
     */
    public String getReason_For_FC() {
        return Reason_For_FC;
    }

    public void setReason_For_FC(String Reason_For_FC) {
        this.Reason_For_FC = Reason_For_FC;
    }

    public int Other_TB;
    public int Other_FC;
    public String Reason_For_FC;


    public int getTeachers_Female() {
        return Teachers_Female;
    }

    public void setTeachers_Female(int teachers_Female) {
        Teachers_Female = teachers_Female;
    }

    public int getTeachers_Male() {
        return Teachers_Male;
    }

    public void setTeachers_Male(int teachers_Male) {
        Teachers_Male = teachers_Male;
    }

    /**
     * The annual and test _FC/_TB accessors that follow each assign through this., because every
     * parameter shares its field's name.
     */
    public int getSIP_Annual_FC() {
        return SIP_Annual_FC;
    }

    public void setSIP_Annual_FC(int SIP_Annual_FC) {
        this.SIP_Annual_FC = SIP_Annual_FC;
    }

    public int getSIP_Annual_TB() {
        return SIP_Annual_TB;
    }

    public void setSIP_Annual_TB(int SIP_Annual_TB) {
        this.SIP_Annual_TB = SIP_Annual_TB;
    }

    public int getRetention_Annual_FC() {
        return Retention_Annual_FC;
    }

    public void setRetention_Annual_FC(int Retention_Annual_FC) {
        this.Retention_Annual_FC = Retention_Annual_FC;
    }

    public int getRetention_Annual_TB() {
        return Retention_Annual_TB;
    }

    public void setRetention_Annual_TB(int Retention_Annual_TB) {
        this.Retention_Annual_TB = Retention_Annual_TB;
    }

    public int getCLT_Pretest_FC() {
        return CLT_Pretest_FC;
    }

    public void setCLT_Pretest_FC(int CLT_Pretest_FC) {
        this.CLT_Pretest_FC = CLT_Pretest_FC;
    }

    public int getCLT_Pretest_TB() {
        return CLT_Pretest_TB;
    }

    public void setCLT_Pretest_TB(int CLT_Pretest_TB) {
        this.CLT_Pretest_TB = CLT_Pretest_TB;
    }

    public int getCTL_Midtest_FC() {
        return CTL_Midtest_FC;
    }

    public void setCTL_Midtest_FC(int CTL_Midtest_FC) {
        this.CTL_Midtest_FC = CTL_Midtest_FC;
    }

    public int getCTL_Midtest_TB() {
        return CTL_Midtest_TB;
    }

    public void setCTL_Midtest_TB(int CTL_Midtest_TB) {
        this.CTL_Midtest_TB = CTL_Midtest_TB;
    }

    public int getCLT_Posttest_FC() {
        return CLT_Posttest_FC;
    }

    public void setCLT_Posttest_FC(int CLT_Posttest_FC) {
        this.CLT_Posttest_FC = CLT_Posttest_FC;
    }

    public int getCLT_Posttest_TB() {
        return CLT_Posttest_TB;
    }

    public void setCLT_Posttest_TB(int CLT_Posttest_TB) {
        this.CLT_Posttest_TB = CLT_Posttest_TB;
    }

    public int getInfrastructure_FC() {
        return Infrastructure_FC;
    }

    public void setInfrastructure_FC(int Infrastructure_FC) {
        this.Infrastructure_FC = Infrastructure_FC;
    }

    public int getInfrastructure_TB() {
        return Infrastructure_TB;
    }

    public void setInfrastructure_TB(int Infrastructure_TB) {
        this.Infrastructure_TB = Infrastructure_TB;
    }

    /**
     * Each class number and gender has its own getter/setter pair rather than an indexed array, so
     * a total over classes 1 to 8 needs all sixteen getters. For example, 4 girls in class 1 and 6
     * in class 2, with the rest at 0, gives a girls total of 10.
     */
    public int getSacCls1F() {
        return SacCls1F;
    }

    public void setSacCls1F(int sacCls1F) {
        SacCls1F = sacCls1F;
    }

    public int getSacCls2F() {
        return SacCls2F;
    }

    public void setSacCls2F(int sacCls2F) {
        SacCls2F = sacCls2F;
    }

    public int getSacCls3F() {
        return SacCls3F;
    }

    public void setSacCls3F(int sacCls3F) {
        SacCls3F = sacCls3F;
    }

    public int getSacCls4F() {
        return SacCls4F;
    }

    public void setSacCls4F(int sacCls4F) {
        SacCls4F = sacCls4F;
    }

    public int getSacCls5F() {
        return SacCls5F;
    }

    public void setSacCls5F(int sacCls5F) {
        SacCls5F = sacCls5F;
    }

    public int getSacCls6F() {
        return SacCls6F;
    }

    public void setSacCls6F(int sacCls6F) {
        SacCls6F = sacCls6F;
    }

    public int getSacCls7F() {
        return SacCls7F;
    }

    public void setSacCls7F(int sacCls7F) {
        SacCls7F = sacCls7F;
    }

    public int getSacCls8F() {
        return SacCls8F;
    }

    public void setSacCls8F(int sacCls8F) {
        SacCls8F = sacCls8F;
    }

    public int getSacCls1M() {
        return SacCls1M;
    }

    public void setSacCls1M(int sacCls1M) {
        SacCls1M = sacCls1M;
    }

    public int getSacCls2M() {
        return SacCls2M;
    }

    public void setSacCls2M(int sacCls2M) {
        SacCls2M = sacCls2M;
    }

    public int getSacCls3M() {
        return SacCls3M;
    }

    public void setSacCls3M(int sacCls3M) {
        SacCls3M = sacCls3M;
    }

    public int getSacCls4M() {
        return SacCls4M;
    }

    public void setSacCls4M(int sacCls4M) {
        SacCls4M = sacCls4M;
    }

    public int getSacCls5M() {
        return SacCls5M;
    }

    public void setSacCls5M(int sacCls5M) {
        SacCls5M = sacCls5M;
    }

    public int getSacCls6M() {
        return SacCls6M;
    }

    public void setSacCls6M(int sacCls6M) {
        SacCls6M = sacCls6M;
    }

    public int getSacCls7M() {
        return SacCls7M;
    }

    public void setSacCls7M(int sacCls7M) {
        SacCls7M = sacCls7M;
    }

    public int getSacCls8M() {
        return SacCls8M;
    }

    public void setSacCls8M(int sacCls8M) {
        SacCls8M = sacCls8M;
    }

    /**
     * The female permanent-teacher accessors and field are spelled SacPermTecherF, while the male
     * one is SacPermTeacherM. Callers must use each name exactly as written.
     */
    public int getSacPermTecherF() {
        return SacPermTecherF;
    }

    public void setSacPermTecherF(int sacPermTecherF) {
        SacPermTecherF = sacPermTecherF;
    }

    public int getSacPermTeacherM() {
        return SacPermTeacherM;
    }

    public void setSacPermTeacherM(int sacPermTeacherM) {
        SacPermTeacherM = sacPermTeacherM;
    }

    public int getSacTempTeacherF() {
        return SacTempTeacherF;
    }

    public void setSacTempTeacherF(int sacTempTeacherF) {
        SacTempTeacherF = sacTempTeacherF;
    }

    public int getSacTempTeacherM() {
        return SacTempTeacherM;
    }

    public void setSacTempTeacherM(int sacTempTeacherM) {
        SacTempTeacherM = sacTempTeacherM;
    }

    /**
     * SacSclDiseCode and SacChartPhoto are plain text, separate from OtherDiseCode and the Photo
     * fields.
     */
    public String getSacSclDiseCode() {
        return SacSclDiseCode;
    }

    public void setSacSclDiseCode(String sacSclDiseCode) {
        SacSclDiseCode = sacSclDiseCode;
    }

    public String getSacChartPhoto() {
        return SacChartPhoto;
    }

    public void setSacChartPhoto(String sacChartPhoto) {
        SacChartPhoto = sacChartPhoto;
    }

    /**
     * These sixteen per-class counts are ints that default to 0. An unfilled class therefore looks
     * the same as a class with no pupils.
     */
    public int SacCls1F;
    public int SacCls2F;
    public int SacCls3F;
    public int SacCls4F;
    public int SacCls5F;
    public int SacCls6F;
    public int SacCls7F;
    public int SacCls8F;
    public int SacCls1M;
    public int SacCls2M;
    public int SacCls3M;
    public int SacCls4M;
    public int SacCls5M;
    public int SacCls6M;
    public int SacCls7M;
    public int SacCls8M;
    /**
     * The permanent and temporary teacher counts are separate from Teachers_Male and
     * Teachers_Female. Nothing keeps the two sets equal.
     */
    public int SacPermTecherF;
    public int SacPermTeacherM;
    public int SacTempTeacherF;
    public int SacTempTeacherM;
    public String SacSclDiseCode;
    public String SacChartPhoto;

    /**
     * These fields back getters and setters defined much earlier in the class.
     */
    public int DrinkingWater;
    public int TapWaterFacility;
    public int CLT_Kit;

    /**
     * StatusUpdate and its _TB and _FC companions start at 0 and change only when set.
     */
    public int StatusUpdate;
    public int StatusUpdate_TB;
    public int StatusUpdate_FC;
    public int TB_Handholding;

    /**
     * SMC_OtherSIP is an int, while the two SMC_OtherDiscussions fields are Strings.
     */
    public int SMC;
    public int SMC_TB;
    public int SMC_FC;
    public int SMC_Orientation;
    public int SMC_TotTrained;
    public int SMC_FemaleTrained;
    public int SMC_Mtg;
    public int SMC_OtherSIP;
    public String SMC_OtherDiscussions;
    public String SMC_OtherDiscussions_Oth;


    /**
     * The SACUpdate and BalSabha companion ints are declared here, far from their accessors. Java
     * allows this for fields used inside methods.
     */
    public int SACUpdate;
    public int SACUpdate_TB;
    public int SACUpdate_FC;
    public int BalSabha_TB;
    public int BalSabha_FC;

    /**
     * Lifeskill_Games_TB/FC and CLT_TB/FC complete the _TB/_FC pairs; each is read and written
     * only through its own accessor or by direct access.
     */
    public int Lifeskill_Games_TB;
    public int Lifeskill_Games_FC;
    public int CLT_TB;
    public int CLT_FC;

    /**
     * Returns the Longitude text as stored, with no parsing or range check. A value outside -180
     * to 180 would be returned unchanged.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }


    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    /**
     * SACLatitude is kept apart from Latitude, and neither getter falls back to the other when one
     * is null.
     */
    public String getSACLatitude() {
        return SACLatitude;
    }

    public void setSACLatitude(String SACLatitude) {
        this.SACLatitude = SACLatitude;
    }

    public String getSACLongitude() {
        return SACLongitude;
    }

    public void setSACLongitude(String SACLongitude) {
        this.SACLongitude = SACLongitude;
    }

    /**
     * Time is a String, so this getter returns text, not a timestamp.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Accuracy is returned as text. Treating it as a number requires parsing outside this class.
     */
    public String getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }


    /**
     * Balsabareason is private and declared a few lines below, so this getter and its setter are
     * the only way to reach it from outside.
     */
    public String getBalsabareason() {
        return Balsabareason;
    }

    public void setBalsabareason(String balsabareason) {
        Balsabareason = balsabareason;
    }


    public String getBalsabaType() {
        return BalsabaType;
    }

    public void setBalsabaType(String balsabaType) {
        BalsabaType = balsabaType;
    }

    /**
     * Both BalSaba fields are private Strings that start null, unlike the public BalSabaTBCode.
     */
    private String Balsabareason;
    private String BalsabaType;

    /**
     * IsLatLongOriginal is an int with no enforced range; a new instance reads 0.
     */
    public int getIsLatLongOriginal() {
        return IsLatLongOriginal;
    }

    public void setIsLatLongOriginal(int isLatLongOriginal) {
        IsLatLongOriginal = isLatLongOriginal;
    }


    /**
     * IsTimeDiffinsec is stored as a String despite holding a time difference. Comparing two
     * values numerically requires parsing, since "100" sorts before "20" as text.
     */
    public String getIsTimeDiffinsec() {
        return IsTimeDiffinsec;
    }

    public void setIsTimeDiffinsec(String isTimeDiffinsec) {
        IsTimeDiffinsec = isTimeDiffinsec;
    }

    /**
     * The three Clt_ _PC fields are Strings, separate from the int CLT_Pretest, CTL_Midtest and
     * CLT_Posttest fields, and none is computed from another.
     */
    public String getClt_Mid_PC() {
        return Clt_Mid_PC;
    }

    public void setClt_Mid_PC(String clt_Mid_PC) {
        Clt_Mid_PC = clt_Mid_PC;
    }

    public String getClt_Post_PC() {
        return Clt_Post_PC;
    }

    public void setClt_Post_PC(String clt_Post_PC) {
        Clt_Post_PC = clt_Post_PC;
    }

    public String getClt_Pre_PC() {
        return Clt_Pre_PC;
    }

    public void setClt_Pre_PC(String clt_Pre_PC) {
        Clt_Pre_PC = clt_Pre_PC;
    }

    public String getRetention_PC() {
        return Retention_PC;
    }

    public void setRetention_PC(String retention_PC) {
        Retention_PC = retention_PC;
    }

    /**
     * SIP_PC is text and is not derived from SIP_Annual or SIP_Complete.
     */
    public String getSIP_PC() {
        return SIP_PC;
    }

    public void setSIP_PC(String SIP_PC) {
        this.SIP_PC = SIP_PC;
    }

    /**
     * OtherDiseCode is held as text with no format check.
     */
    public String getOtherDiseCode() {
        return OtherDiseCode;
    }

    public void setOtherDiseCode(String otherDiseCode) {
        OtherDiseCode = otherDiseCode;
    }

    public String getSMCPresident() {
        return SMCPresident;
    }

    public void setSMCPresident(String SMCPresident) {
        this.SMCPresident = SMCPresident;
    }

    /**
     * SMC_Meeting and its _TB and _FC companions are independent ints, separate from the SMC_Mtg
     * and MtgDetails fields.
     */
    public int getSMC_Meeting() {
        return SMC_Meeting;
    }

    public void setSMC_Meeting(int SMC_Meeting) {
        this.SMC_Meeting = SMC_Meeting;
    }

    public int getSMC_Meeting_TB() {
        return SMC_Meeting_TB;
    }

    public void setSMC_Meeting_TB(int SMC_Meeting_TB) {
        this.SMC_Meeting_TB = SMC_Meeting_TB;
    }

    public int getSMC_Meeting_FC() {
        return SMC_Meeting_FC;
    }

    public void setSMC_Meeting_FC(int SMC_Meeting_FC) {
        this.SMC_Meeting_FC = SMC_Meeting_FC;
    }

    /**
     * Returns BalSabha_Impossible as stored; the class never sets it from the other BalSabha
     * values.
     */
    public int getBalSabha_Impossible() {
        return BalSabha_Impossible;
    }

    public void setBalSabha_Impossible(int BalSabha_Impossible) {
        this.BalSabha_Impossible = BalSabha_Impossible;
    }
}
