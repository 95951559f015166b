/*
 * Holds a wider, flat set of record values as a private-field bean with a get/set pair for each
 * field. Besides many fields that share names with tblDTDMobileActivity2018, it adds household and
 * child values such as HHNo, Serial, ChildName, FathersName, UniqueChildCode, Gender, Gender1 and
 * GUIDDTDActivityID. It neither extends nor refers to that class, and it lacks several of its
 * fields, so copying data between the two is left entirely to the caller. Accessors only assign
 * and return, with no checks, and a new instance starts with null Strings and 0 ints.
 */
package com.zenmevia.object;

public class tblDTDMobileActivity2018Combo {
   private String GUIDDTDMobileActivity;
	
   /**
    * HHNo is text while Serial is an int, so Serial reads 0 until it is set.
    */
   private String HHNo;	
   private int Serial;	
   private String ChildName, FathersName, UniqueChildCode;
   /**
    * Gender and Gender1 are two independent ints. Each has its own accessor pair, and neither
    * setter touches the other.
    */
   private int Gender, Gender1;

   private int VillageOptionID;
   private String OtherSchoolName;
   private String UniqueCode;
   private int ActivityStatus;
   private int TBorFC;
   private int FollowUPCount;
   private String ActivityDate;
   
   /**
    * Two more identifier Strings held alongside GUIDDTDMobileActivity. All three are set
    * separately, and nothing checks that they are present or consistent.
    */
   private String GUIDDTDActivityID;
   private String GUIDOtherMobileActivity;

private String GovtID;
private String SamgraID;
private String SchoolCode;
private String SchoolOrVillageName;


   private int FollowUPID;
   private int IneligibleID;
   /**
    * Stored as an unparsed String, so its format is whatever the caller supplied.
    */
   private String DOB;
private int DOBproof, DOBAvailable;
private String Other;
private int  FromPanding6;
   
   private int EnrollmentCategory; 
   private String ScholarNo, ClassofEnrollment, DateofEnrollment;
   
   /**
    * Audit and period values as Strings, null until a setter runs.
    */
   private String CreateBy, CreateDate, ModifyBy, ModifyDate, DeleteBy, DeleteDate  , Fyear, Months;
   /**
    * Plain int flags that accept any value; a default of 0 is indistinguishable from an explicit
    * 0.
    */
   private int IsActive, DeleteFlag, Is_Edited;
    
   public String getGUIDOtherMobileActivity() {
     return GUIDOtherMobileActivity;
 }

 public void setGUIDOtherMobileActivity(String GUIDOtherMobileActivity) {
     // The parameter has the field's exact name, so this is required. Without it, the assignment
     // would write the parameter back to itself and the field would stay unchanged; every setter
     // in this class relies on the same qualification.
     this.GUIDOtherMobileActivity = GUIDOtherMobileActivity;
 }
    public String getGUIDDTDActivityID() {
     return GUIDDTDActivityID;
 }

 public void setGUIDDTDActivityID(String GUIDDTDActivityID) {
     this.GUIDDTDActivityID = GUIDDTDActivityID;
 }
   	
    public int getIsActive() {
 		return IsActive;
 	}

 	public void setIsActive(int isActive) {
 		this.IsActive = isActive;
 	}


   public String getGUIDDTDMobileActivity() {
  		return GUIDDTDMobileActivity;
  	}

  	public void setGUIDDTDMobileActivity(String gUIDDTDMobileActivity) {
  		this.GUIDDTDMobileActivity = gUIDDTDMobileActivity;
  	}


     public String getHHNo() {
 		return HHNo;
 	}

 	public void setHHNo(String HHNo) {
 		this.HHNo = HHNo;
 	}

    public int getSerial() {
 		return Serial;
 	}

 	public void setSerial(int Serial) {
 		this.Serial = Serial;
 	}
 	
    public String getChildName() {
 		return ChildName;
 	}

 	public void setChildName(String ChildName) {
 		this.ChildName = ChildName;
 	} 

 	public String getFathersName() {
 		return FathersName;
 	}

 	public void setFathersName(String FathersName) {
 		this.FathersName = FathersName;
 	}
 	
    public String getUniqueChildCode() {
		return UniqueChildCode;
	}

	public void setUniqueChildCode(String UniqueChildCode) {
		this.UniqueChildCode = UniqueChildCode;
	}


    public int getVillageOptionID() {
		return VillageOptionID;
	}

	public void setVillageOptionID(int VillageOptionID) {
		this.VillageOptionID = VillageOptionID;
	}

    public String getOtherSchoolName() {
		return OtherSchoolName;
	}

	public void setOtherSchoolName(String OtherSchoolName) {
		this.OtherSchoolName = OtherSchoolName;
	}

    public String getUniqueCode() {
		return UniqueCode;
	}

	public void setUniqueCode(String UniqueCode) {
		this.UniqueCode = UniqueCode;
	}
    
    public int getActivityStatus() {
		return ActivityStatus;
	}

	public void setActivityStatus(int ActivityStatus) {
		this.ActivityStatus = ActivityStatus;
	}

	public int getTBorFC() {
		return TBorFC;
	}

	public void setTBorFC(int TBorFC) {
		this.TBorFC = TBorFC;
	}
    
    public int getFollowUPCount() {
		return FollowUPCount;
	}

	public void setFollowUPCount(int FollowUPCount) {
		this.FollowUPCount = FollowUPCount;
	}

	public String getActivityDate() {
		return ActivityDate;
	}

	public void setActivityDate(String ActivityDate) {
		this.ActivityDate = ActivityDate;
	}
  	
    public String getGovtID() {
  		return GovtID;
  	}

  	public void setGovtID(String GovtID) {
  		this.GovtID = GovtID;
  	}
  	
    public String getSamgraID() {
  		return SamgraID;
  	}

  	public void setSamgraID(String SamgraID) {
  		this.SamgraID = SamgraID;
  	}  	
  	
    public String getSchoolCode() {
  		return SchoolCode;
  	}

  	public void setSchoolCode(String SchoolCode) {
  		this.SchoolCode = SchoolCode;
  	} 
  	
    public String getSchoolOrVillageName() {
     return SchoolOrVillageName;
 }

 public void setSchoolOrVillageName(String SchoolOrVillageName) {
     this.SchoolOrVillageName = SchoolOrVillageName;
 } 
 	
  public int getFollowUPID() {
		return FollowUPID;
	}

	public void setFollowUPID(int FollowUPID) {
		this.FollowUPID = FollowUPID;
	}
	
	
	 public int getIneligibleID() {
			return IneligibleID;
		}

		public void setIneligibleID(int IneligibleID) {
			this.IneligibleID = IneligibleID;
		}

		public String getDOB() {
			return DOB;
		}
		
		public void setDOB(String DOB) {
			// Assigns the caller's String directly, with no trimming, parsing or null check.
			this.DOB =DOB;
		}

		public int getDOBproof() {
			return DOBproof;
		}

		public void setDOBproof(int DOBproof) {
			this.DOBproof = DOBproof;
		}

		public int getDOBAvailable() {
			return DOBAvailable;
		}

		public void setDOBAvailable(int DOBAvailable) {
			this.DOBAvailable = DOBAvailable;
		}

		public String getOther() {
			return Other;
		}

		public void setOther(String Other) {
			this.Other = Other;
		}
	 
		public int getFromPanding6() {
			return FromPanding6;
		}

		public void setFromPanding6(int FromPanding6) {
			// Any int is accepted, with no range applied.
			this.FromPanding6 =FromPanding6;
		}
		
		 public int getEnrollmentCategory() {
				return EnrollmentCategory;
			}

			public void setEnrollmentCategory(int EnrollmentCategory) {
				this.EnrollmentCategory = EnrollmentCategory;
			}
			
			public String getScholarNo() {
				return ScholarNo;
			}

			public void setScholarNo(String ScholarNo) {
				this.ScholarNo = ScholarNo;
			}
			
			public String getClassofEnrollment() {
				return ClassofEnrollment;
			}

			public void setClassofEnrollment(String ClassofEnrollment) {
				this.ClassofEnrollment = ClassofEnrollment;
			}
			
			public String getDateofEnrollment() {
				return DateofEnrollment;
			}

			public void setDateofEnrollment(String DateofEnrollment) {
				this.DateofEnrollment = DateofEnrollment;
			}
		 
		 public String getCreateBy() {
				return CreateBy;
			}

			public void setCreateBy(String CreateBy) {
				this.CreateBy = CreateBy;
			}
			
			public String getCreateDate() {
				return CreateDate;
			}

			public void setCreateDate(String CreateDate) {
				this.CreateDate = CreateDate;
			}
			
			public String getModifyBy() {
				return ModifyBy;
			}

			public void setModifyBy(String ModifyBy) {
				this.ModifyBy = ModifyBy;
			}
			
			public String getModifyDate() {
				return ModifyDate;
			}

			public void setModifyDate(String ModifyDate) {
				this.ModifyDate = ModifyDate;
			}
		 
			public String getDeleteBy() {
				return DeleteBy;
			}

			public void setDeleteBy(String DeleteBy) {
				this.DeleteBy = DeleteBy;
			}
			
			public String getDeleteDate() {
				return DeleteDate;
			}

			public void setDeleteDate(String DeleteDate) {
				this.DeleteDate = DeleteDate;
			}
			
			public int getDeleteFlag() {
				return DeleteFlag;
			}

			public void setDeleteFlag(int DeleteFlag) {
				// Accepts any int. Setting it does not change IsActive, DeleteBy or DeleteDate,
				// which must be set separately if they are meant to agree.
				this.DeleteFlag = DeleteFlag;
			}
			
			 public String getFyear() {
					return Fyear;
				}

				public void setFyear(String Fyear) {
					this.Fyear = Fyear;
				}
		 
			 public int getIs_Edited() {
					return Is_Edited;
				}

				public void setIs_Edited(int Is_Edited) {
					this.Is_Edited = Is_Edited;
				}
			 
			 public String getMonths() {
					return Months;
				}

				public void setMonths(String Months) {
					this.Months = Months;
				}


        	public int getGender1() {
                return Gender1;
       }

        public void setGender1(int Gender1) {
                // Writes only Gender1; Gender keeps its current value.
                this.Gender1 = Gender1;
        }

        	public int getGender() {
                return Gender;
        }

        public void setGender(int Gender) {
                this.Gender = Gender;
        }

}
