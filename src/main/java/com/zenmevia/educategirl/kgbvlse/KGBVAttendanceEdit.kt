/*
 * Shows and edits one session's attendance for the children of one class on one date, which arrive
 * in the intent extras. onCreate fills the class and session spinners, loads the registered
 * children into the grid (fillGrid) and loads any saved attendance (showData). showData locks the
 * form and decides whether submit and delete stay visible, and it sets checkSession, which the
 * later submit checks read. On submit, checkValidation counts the grid's radio buttons into the
 * present, absent and itotalselected fields, then saveData writes one insert or update per marked
 * child, and CustomAlertSave reports those counts. Camera results come back through
 * onActivityResult, which fills the text views remembered by startNewActivity and passes the
 * answers to the adapter.
 */
package com.zenmevia.educategirl.kgbvlse

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.customspinner.CustomSpinnerAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.omr.camera.ui.CameraActivity
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * Most fields are shared state between the dialogs, the grid and the database calls below, so they
 * live on the activity rather than in local variables.
 */
class KGBVAttendanceEdit: Activity(){
    var validate: ValidateNew? = null
    var spin_class:Spinner?=null
    var spinsession:Spinner ?= null
    var btn_submit:Button?=null
    var btn_close:Button?=null
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var g: Global? = null
    var adapter: ArrayAdapter<String>? = null
    var dataprovider: DataProvider? = null
    var griddetails: GridView? = null
    var bundle: Bundle? = null
    /**
     * Filled from the extras and shown in tv_attdate; every query later reads the date back from
     * that text view and converts it with dayndateConverterWithTime.
     */
    var AttDate:String=""
    var tv_attdate:TextView? = null
    var tvgallery: TextView? = null
    var ImagePopup: Dialog? = null
    var imageName: String? = null
    /**
     * onActivityResult checks for this code so that it handles only results from CameraActivity.
     */
    private val YOUR_NEW_ACTIVITY_REQUEST_CODE = 1  // The request code
    var tvanswers:TextView? = null
    /**
     * absent, present and itotalselected are reset and recounted by each checkValidation call; the
     * submit handler and CustomAlertSave read the latest counts.
     */
    var absent=0
    var itotalselected=0
    var present=0
    var iClass=0
    var sessionID=0
    var tvwt:TextView? = null
    var attendanceAdapter: AttendanceAdapterEdit? = null
    var ivdeleteAtt: ImageView? = null
    var locationGPS:LocationGPS? = null
    /**
     * 1 for the baseline and endline sessions, otherwise 0; fillGrid passes it to
     * AttendanceAdapterEdit.
     */
    var isBaseEnd=0
    /**
     * Stays 0 until showData finds a saved record for this date, class and session; once it is 1,
     * checkValidation and oneSessionPerday skip their checks against other records.
     */
    var checkSession=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.kgbv_attendance)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val earlyebtn = findViewById<TextView>(R.id.tVTitleBarName)
        earlyebtn.text= getString(R.string.lse_session)
        g= application as Global
        dataprovider= DataProvider(this)
        validate=ValidateNew(this)
        locationGPS= LocationGPS(this)
        // Asked for at start-up because saveData later writes getLatitude and getLongitude into
        // every inserted row.
        locationGPS!!.getLastLocation()
        spin_class=findViewById(R.id.spin_class)
        spinsession=findViewById(R.id.spinsession)
        btn_submit=findViewById(R.id.btn_submit)
        btn_close=findViewById(R.id.btn_close)
        griddetails=findViewById(R.id.griddetails)
        tv_attdate=findViewById(R.id.tv_attdate)
        bundle = this@KGBVAttendanceEdit.intent.extras
        if (bundle != null) {
            // The !! means the screen throws if the date, session id or class extra is missing.
            AttDate=bundle!!.getString(Constant.SessionDate)!!
            sessionID=validate!!.returnintValue(bundle!!.getString(Constant.SessionKGBVID)!!)

            // Baseline (228) and endline (239) sessions
            if (sessionID==228 || sessionID==239){
                isBaseEnd=1
                validate!!.SaveSharepreferenceInt(Constant.IsBaseEndKGBV,1)
            }
            else{
                isBaseEnd=0
                validate!!.SaveSharepreferenceInt(Constant.IsBaseEndKGBV,0)
            }
            iClass= validate!!.returnintValue(bundle!!.getString(Constant.SessionClass)!!)

        }
        // showData may overwrite this text with the saved record's date, so it runs after this
        // assignment.
        tv_attdate!!.text=AttDate
        ivdeleteAtt=findViewById(R.id.ivdeleteAtt)
        ivdeleteAtt!!.setOnClickListener {
            var msg=getString(R.string.aresuredeldialog)
            deleteDialog(msg)
        }
        tvwt=findViewById(R.id.tvwt)
        griddetails!!.isFocusable= false
        // Compares the number of children registered up to this date with the number of attendance
        // rows for this session, leaving out rows whose TBCode is '1111'. For example, with 20
        // registered and 8 rows in a baseline or endline session, a confirm dialog opens; with 0
        // or 20 rows, the screen closes at once. The confirm goes through deleteDialog, so
        // choosing Yes also marks this date's rows deleted.
        btn_close!!.setOnClickListener {
           var CountRegisteredChild=
               dataprovider!!.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and Class=${iClass} and Registrationdate <= '${validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())}'")
           var CountRegisteredChildNew=
               dataprovider!!.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and Session=${sessionID} and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass} and TBCode!='1111'")
           if(CountRegisteredChildNew>0 && CountRegisteredChildNew < CountRegisteredChild && (sessionID==228 || sessionID==239)) {
               var msg = "आपने कुछ बालिकाओं की उपस्थिति दर्ज की है। क्या आप इसे बिना सेव किए बंद करना चाहते हैं?"
             deleteDialog(msg);
         } else {
               // finish comes before startActivity, so this screen leaves the back stack and the
               // list opens in its place.
               var intent = Intent(this, KGBV_LSEActivity::class.java)
               finish()
               startActivity(intent)

           }
        }

        // Both spinners get their adapters before showData runs, because showData selects
        // positions in them.
        fillCombo(spin_class!!,"CL")
        fillSession()
        // Saves only when checkValidation returns 0. A session where every registered child is
        // marked absent is refused. For baseline and endline, a partly marked grid needs an extra
        // confirmation before saving.
        btn_submit!!.setOnClickListener {
          if(checkValidation(1)==0){
              var CountRegisteredChild=
                  dataprovider!!.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and Class=${iClass}")
              // For example, 15 registered and 15 absent shows the alert and nothing is saved; 15
              // registered and 14 absent continues.
              if(CountRegisteredChild>0 && CountRegisteredChild==absent){
                  var msg = "आप ने इस सेशन के लिए सभी बालिकाओं को अनुपस्थित दर्ज किया है, कृपया सही उपस्थिति दर्ज करें।"
                  validate!!.CustomAlertSaveIntent(this,msg)
              }
             else {
                  // Baseline asks for confirmation only when not every registered child is marked
                  // and there are no session 229 rows yet. With session 229 rows, or with a
                  // complete grid, it saves directly.
                  if (sessionID == 228) {
                      var CountSession2 =
                          dataprovider!!.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass} and Session=229")
                      var CountRegisteredChild =
                          dataprovider!!.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and Class=${iClass} and Registrationdate <= '${validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())}'")
                      if (itotalselected != CountRegisteredChild) {
                          if (CountSession2 == 0) {
                              var msg =
                                  "आपने सभी बालिकाओं के लिए बेसलाइन सेशन अपडेट नहीं किया है। क्या आप इसे अगले दिन करना चाहते हैं?"
                              showcustomalert(msg)
                          } else {
                              saveData()
                          }
                      } else {
                          saveData()
                      }
                  } else if (sessionID == 239) {
                      var CountRegisteredChild =
                          dataprovider!!.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and Class=${iClass} and Registrationdate <= '${validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())}'")
                      if (itotalselected == CountRegisteredChild) {
                          saveData()
                      } else {
                          var msg =
                              "आपने सभी बालिकाओं के लिए एंडलाइन सेशन अपडेट नहीं किया है। क्या आप इसे अगले दिन करना चाहते हैं?"
                          showcustomalert(msg)
                      }
                  } else {
                      saveData()
                  }
              }
          }
        }
        // Both receive the converted date; showData runs first so that checkSession and the locked
        // controls are set before the user can submit.
        showData(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))
        fillGrid(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))

    }
    /**
     * Lists children registered in this class on or before the date. The grid is made tall enough
     * for one row per child, so every row gets its own view, and the row-by-row loops in
     * checkValidation, saveData and deleteDialog walk over those views. For example, 12 children
     * give 12 × the cropselect2 dimension in pixels.
     */
    fun fillGrid(date: String){
        val actclass=" and Class="+iClass
        var query: String = "select * from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='" + g!!.getsGlobalVillage() + "' and Registrationdate <= '"+date+"' and SchoolCode='" + g!!.getSchoolCodeKGBV() + "'"+actclass
        var lstdata= ArrayList<HashMap<String,String>>()
        lstdata=dataprovider!!.getDynamicVal(query)
        val size=lstdata.size
        val params=griddetails!!.layoutParams
        // COMPLEX_UNIT_PX returns the value unchanged, so the height is simply getDimension's
        // pixel size rounded and multiplied by the row count.
        params.height=Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.cropselect2),resources.displayMetrics))*size
        griddetails!!.layoutParams=params
        attendanceAdapter= AttendanceAdapterEdit(this,lstdata,date,isBaseEnd)
        griddetails!!.adapter=attendanceAdapter
    }

    /**
     * Position 0 is the "Select" placeholder. Positions 1 to n follow the lookup rows in
     * LookupCode order, which is the order returnClass counts in.
     */
    fun fillCombo(combospinner: Spinner, flag:String){
        var query: String = "Select * from mstLookup where LookupFlag = '"+flag+"' and LookupCode in (11,12,13) order by LookupCode"
        var lstdata= ArrayList<HashMap<String,String>>()
        lstdata=dataprovider!!.getDynamicVal(query)
        if (lstdata!== null) {
            val lable = arrayOfNulls<String>(lstdata.size + 1)
            lable[0] = "Select"
            for (i in 0 until lstdata.size) {
                lable[i + 1] = lstdata[i].get("Description")
            }

            adapter = ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked,
                lable
            )
            combospinner.adapter = adapter
        }

    }

    /**
     * Runs the same lookup query as fillCombo and returns the spinner position of the row whose
     * LookupCode equals i. With codes 11, 12 and 13, i = 12 gives 2; a code that is not found
     * gives 0, the placeholder.
     */
    fun returnClass(i: Int,flag:String): Int {
        var k=0
        var query: String = "Select * from mstLookup where LookupFlag = '"+flag+"' and LookupCode in (11,12,13) order by LookupCode"
        var lstdata= ArrayList<HashMap<String,String>>()
        lstdata=dataprovider!!.getDynamicVal(query)
        for (p in 0 until lstdata.size){
            if( i.toString()== lstdata[p].get("LookupCode").toString()){
                k=p+1
            }
        }
        return k
    }
    /**
     * Builds the session spinner the same way as fillCombo: "Select" first, then the topics in
     * TopicDiscussID order, which is the order returnSession counts in.
     */
    fun fillSession(){
        var query: String = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        var lstdata= ArrayList<HashMap<String,String>>()
        lstdata=dataprovider!!.getDynamicVal(query)
        if (lstdata!== null) {
            val lable = arrayOfNulls<String>(lstdata.size + 1)
            lable[0] = "Select"
            for (i in 0 until lstdata.size) {
                lable[i + 1] = lstdata[i].get("TopicDiscussName")
            }

            val adapter = CustomSpinnerAdapter(this, lable)
            spinsession!!.adapter=adapter
        }

    }

    /**
     * Returns 0 when submit may go on; otherwise it shows an alert and returns 1. The first
     * failing check wins: the date, the class spinner, the session spinner, then, only when iFlag
     * is 1, the one-session-per-day check and the date-order check. The counts are recounted
     * before any check, so they are fresh even when validation fails.
     */
    fun checkValidation(iFlag:Int):Int{
        present=0
        absent=0
        itotalselected=0
        // An AttDate from an existing live record for this class, used only by the date-order
        // check at the end.
        var CheckDate= dataprovider!!.getRecord("Select AttDate from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass}")
        // childCount counts only the row views the grid holds now; fillGrid's height makes that
        // every row.
        val childCount: Int = griddetails!!.childCount
        for (i in 0 until childCount) {
            val gridChild = griddetails!!.getChildAt(i) as ViewGroup
            val radiopresent = gridChild.findViewById<View>(R.id.radiopresent) as RadioButton
            val radionotpresent = gridChild.findViewById<View>(R.id.radionotpresent) as RadioButton
            // A row with neither radio button checked adds to neither count nor to itotalselected.
            if (radiopresent.isChecked) {
                present++
            }
            if (radionotpresent.isChecked){
                absent++
            }
            if (radiopresent.isChecked || radionotpresent.isChecked){
                itotalselected++
            }

        }

        if (tv_attdate!!.text.toString().length==0){
            validate!!.CustomAlertSaveIntent(this,resources.getString(R.string.selectdate))
            return 1
        }
        else if (spin_class!!.selectedItemPosition==0){
          validate!!.CustomAlertSaveIntent(this,resources.getString(R.string.selectclass1))
            return 1
        }
        else if (spinsession!!.selectedItemPosition==0){
            validate!!.CustomAlertSaveIntent(this,resources.getString(R.string.selectsession))
            return 1
          }
        else if (iFlag == 1 && oneSessionPerday() == 1) {
            validate!!.CustomAlertSaveIntent(
                this,
                "आप एक दिन में केवल एक सेशन में प्रवेश कर सकते हैं"
            )
            return 1
        }

          else if (checkSession==0 && iFlag == 1) {
            if (CheckDate!!.length > 0) {
                if (validate!!.CheckDates(
                        tv_attdate!!.text.toString(),
                        validate!!.dayndateConverterWithTime(CheckDate)
                    )
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "कृपया " + validate!!.dayndateConverterWithTime(CheckDate) + " तारीख के बाद सत्र अपडेट करें"
                    )
                    return 1
                }
            }
        }
        return 0
    }
     fun getSessionIDNew():Int{
     return sessionID
    }
    fun getAttdate():String{
     return AttDate
    }

    /**
     * The view's text is a file name that ShowImage resolves under the public Pictures folder.
     */
    fun showimageLSG(tv: TextView) {
         tvgallery=tv
         ShowImage()
    }

    /**
     * Remembers both views so that onActivityResult can write the camera's file name and answers
     * into the row that started it.
     */
    fun startNewActivity(tv: TextView, tvans: TextView) {
         tvgallery=tv
         tvanswers=tvans
         var intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("noOfQuestions",40)
        startActivityForResult(intent,YOUR_NEW_ACTIVITY_REQUEST_CODE)
    }
    /**
     * Shows the image named in tvgallery in a 400 × 400 dialog. It reads only the image size
     * first, then decodes a downsampled bitmap, so large photos are not loaded at full size.
     */
    fun ShowImage() {
        var myPath =File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ), "EDUCATEGIRL").path +
                File.separator
        val str = tvgallery!!.text.toString()
        val capturedImagePath = myPath + str
        ImagePopup = Dialog(this)
        ImagePopup!!.window!!.requestFeature(1)
        ImagePopup!!.window!!.setLayout(400, 400)
        ImagePopup!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        ImagePopup!!.setContentView(R.layout.showimage)
        ImagePopup!!.setCancelable(true)
        ImagePopup!!.setCanceledOnTouchOutside(true)
        ImagePopup!!.show()
        val imgPreview = ImagePopup!!.findViewById<View>(R.id.imgPreview) as ImageView
        imgPreview.visibility = View.VISIBLE
        if (capturedImagePath != null) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            try {
                FileInputStream(capturedImagePath).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // Largest power-of-two sample size that keeps both sides at least 400px
            var scale = 1
            // Worked case: a 1600 × 1200 image passes at scale 1 (800 and 600 are both at least
            // 400) and becomes 2; at scale 2 the height gives 300, so the loop stops. Decoding at
            // scale 2 gives 800 × 600.
            while (options.outWidth / scale / 2 >= 400 && options.outHeight / scale / 2 >= 400) {
                scale *= 2
            }
            val options2 = BitmapFactory.Options()
            options2.inSampleSize = scale
            try {
                // The file is decoded once to test for null and again for the bitmap that is
                // shown.
                if (FileInputStream(capturedImagePath).use { BitmapFactory.decodeStream(
                        it,
                        null,
                        options2
                    ) } != null
                ) imgPreview.setImageBitmap(
                    FileInputStream(capturedImagePath).use { BitmapFactory.decodeStream(
                        it,
                        null,
                        options2
                    ) }
                )
            } catch (e2: FileNotFoundException) {
                e2.printStackTrace()
            }
        }
    }
    /**
     * Acts only on a successful result from the camera request that carries returnDataLSG "LSG".
     * It puts the file name and answers into the remembered views, then copies every string in the
     * returned bundle into a map for the adapter. Any exception, including a missing remembered
     * view, ends in a toast and no change.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // check if the request code is the one used to start the camera
            if (requestCode == YOUR_NEW_ACTIVITY_REQUEST_CODE &&  resultCode == RESULT_OK) {
                /**
                 * Getting data from Bundle multipleresponseMap
                 */
                val bundle = data?.getBundleExtra("multipleresponseMap")

                /**
                 * Getting data from Intent
                 */
                val returnDataLSG = data?.getStringExtra("returnDataLSG")
                val filenameLSG = data?.getStringExtra("filenameLSG")
                val answersLSG = data?.getStringExtra("answersLSG")

                if (returnDataLSG=="LSG") {
                    tvgallery!!.text = filenameLSG!!
                    tvanswers!!.text = answersLSG!!
                    val multipleresponseMap = HashMap<String, String>()
                    if(bundle!=null){
                        for (key in bundle!!.keySet()) {
                            // A key without a string value is stored as an empty string.
                            multipleresponseMap[key] = bundle.getString(key) ?: ""
                        }
                    }

                    attendanceAdapter!!.setanswersResult(answersLSG,multipleresponseMap)


                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }

    }


    /**
     * For each row, a checked present button gives 1, a checked absent button gives 2 and an
     * unmarked row gives 0, which writes nothing. A marked child with no live row for this session
     * and class is inserted. Otherwise the existing row is updated. Marking a child absent also
     * clears the answer-sheet fields and deletes the child's photo-tracker entry.
     */
    fun saveData() {
        val childCount: Int = griddetails!!.childCount
        for (i in 0 until childCount) {
            val gridChild = griddetails!!.getChildAt(i) as ViewGroup
            val tvcode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView
            val radiopresent = gridChild.findViewById<View>(R.id.radiopresent) as RadioButton
            val radionotpresent = gridChild.findViewById<View>(R.id.radionotpresent) as RadioButton
            // 1 = present, 2 = absent, 0 = not marked
            var present=0
            if (radiopresent.isChecked) {
                present=1
            } else if (radionotpresent.isChecked) {
                present=2
            }
            var attdate=validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())
            var query: String

            // Looks for an existing row by class iClass, while the writes below use the Class
            // stored on the child's registration as ActivityDoneBy.
            var CheckCondition = dataprovider!!.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and SchoolCode='${g!!.getSchoolCodeKGBV()}' and UniqueChildRCode='${tvcode.text}' and Session=${sessionID} and ActivityDoneBy=${iClass}")

            var CheckClass = dataprovider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='${tvcode.text}'")

            if(present!=0) {
                if (CheckCondition == 0) {
                    // The new row's UniqueCode comes from validate.random; the delete below looks
                    // up the same column to find the photo-tracker GUID.
                    var facode=validate!!.random()
                    query =
                        "Insert into tblChildAttendanceLifeskillKGBV(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,SchoolCode) values('" + facode + "','" + tvcode.text.toString() + "','" + g!!.getsGlobalVillage() + "'," + CheckClass + ",'" + g!!.sglobalUser + "','1111','" + attdate + "'," + sessionID + "," + present + ",'" + validate!!.getdate()+"','"+g!!.sglobalUser+"',0"+",1,'"+locationGPS!!.getLatitude()+"','"+locationGPS!!.getLongitude()+"','"+g!!.getSchoolCodeKGBV()+"')"
                } else if (present == 2) {
                    query =
                        "Update tblChildAttendanceLifeskillKGBV set FCName='${g!!.sglobalUser}',TBCode='1111',Present=${present},Is_Edited=0,PaperSet=0,OMRAnswersEdit='',AnswerSheetPhoto='',NewAnswerSheetPhoto='',Assessment='' where UniqueChildRCode='${tvcode.text.toString()}' and AttDate='${attdate}' and Session=${sessionID} and ActivityDoneBy=$CheckClass"

                    // Delete photo details from tracker
                    var PhotoiD = dataprovider!!.getRecord("Select UniqueCode from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='${tvcode.text.toString()}' and AttDate='${attdate}' and Session=${sessionID} and ActivityDoneBy=$CheckClass")
                    dataprovider!!.executeSql("Delete from Tbl_Photo_Tracker where GUID='${PhotoiD}' and Field_Name='KGBVLSGPhoto'")

                } else {
                    query =
                        "Update tblChildAttendanceLifeskillKGBV set FCName='${g!!.sglobalUser}',TBCode='1111',Present=${present},Is_Edited=0 where UniqueChildRCode='${tvcode.text.toString()}' and AttDate='${attdate}' and Session=${sessionID} and ActivityDoneBy=$CheckClass"
              }
                dataprovider!!.executeSql(query)
            }
        }

        // The counts shown are those from the last checkValidation, which submit always runs
        // before saveData.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }
    /**
     * Cannot be dismissed by touch or back; its only way out is OK, which returns to
     * KGBV_LSEActivity.
     */
    fun CustomAlertSave(msg:String?) {
        val builder = Dialog(this)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialogdailyatt, null, false)

        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.setContentView(promptView)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_message = builder.findViewById<View>(R.id.txt_alert_message) as TextView
        val totalpresent = builder.findViewById<View>(R.id.totalpresent) as TextView
        val totalabsent = builder.findViewById<View>(R.id.totalabsent) as TextView
        totalpresent!!.setText("कुल उपस्थित बच्चे : "+present.toString())
        totalabsent!!.setText("कुल अनुपस्थित बच्चे : "+absent.toString())
        txt_message!!.setText(msg)

        val btn_ok = builder.findViewById<View>(R.id.btn_ok) as Button
        btn_ok!!.setOnClickListener {

            builder.dismiss()
            var intent = Intent(this, KGBV_LSEActivity::class.java)
            finish()
            startActivity(intent)
        }
        builder.show()
    }
    /**
     * Loads saved attendance for this date, class and session. With no rows it changes nothing,
     * and the controls keep their layout defaults. With rows it locks both spinners and the date,
     * selects the saved session and class, and sets checkSession to 1. The edit controls stay
     * visible only if every condition below holds.
     */
    fun showData(
        currentdate: String
    ) {

        var strmodule =
            "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + g!!.getsGlobalVillage() + "' and SchoolCode='"+g!!.getSchoolCodeKGBV()+"' and AttDate='" + currentdate + "' and ActivityDoneBy=${iClass}"+" and Session=${sessionID}"
        var module: ArrayList<HashMap<String, String>> = ArrayList()
        module = dataprovider!!.getDynamicVal(strmodule)

        if (module.isEmpty()) {
        } else {
            val session_id = module[0].get("Session")
            spinsession!!.isEnabled=false
            spin_class!!.isEnabled=false
            spinsession!!.setSelection(returnSession(session_id!!))
            spin_class!!.setSelection(returnClass(iClass,"CL"))
           tv_attdate!!.setText(validate!!.dayndateConverterWithTime(module[0].get("AttDate")))
            tv_attdate!!.isEnabled=false
            // Counts live session 229 rows for this class; a baseline record can be edited only
            // while this count is 0.
            var chk_endline= dataprovider!!.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=229 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass}")

            // Editing is allowed only for records created today (or baseline), not yet edited,
            // and for baseline only while no session 229 record exists
            if(validate!!.getdateCurrent()==validate!!.dayndateConverterWithTime(module[0].get("CreateDate")) || session_id=="228" ) {
                if (validate!!.returnintValue(module[0].get("Is_Edited")) != 1) {
                    if (session_id != "228" || chk_endline<=0) {
                        // Baseline passes here whatever its date; any other session needs the
                        // stored AttDate to equal the date passed in.
                        if (sessionID == 228 || module[0].get("AttDate").equals(currentdate)) {
                            ivdeleteAtt!!.visibility = View.VISIBLE
                            btn_submit!!.visibility = View.VISIBLE
                            tvwt!!.visibility = View.VISIBLE
                        }
                        else {
                            btn_submit!!.visibility = View.GONE
                            tvwt!!.visibility = View.GONE
                            ivdeleteAtt!!.visibility = View.GONE
                        }
                    } else {
                        btn_submit!!.visibility = View.GONE
                        tvwt!!.visibility = View.GONE
                        ivdeleteAtt!!.visibility = View.GONE
                    }
                } else {
                    btn_submit!!.visibility = View.GONE
                    tvwt!!.visibility = View.GONE
                    ivdeleteAtt!!.visibility = View.GONE
                }
            }
            else{
                btn_submit!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
                ivdeleteAtt!!.visibility = View.GONE
            }

            // Set after any saved record is found, even a read-only one.
            checkSession=1
        }

}
    /**
     * Returns the spinner position of the row whose TopicDIscussID value equals id, counting from
     * 1 after the "Select" placeholder, or 0 if no row matches.
     */
    fun returnSession(id: String): Int {
        var k=0
        var query = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        var lstdata= ArrayList<HashMap<String,String>>()
        lstdata=dataprovider!!.getDynamicVal(query)
        for (p in 0 until lstdata.size){
            if( id== lstdata[p].get("TopicDIscussID")){
                k=p+1
            }
        }
        return k
    }
    /**
     * Confirmation used by the baseline and endline paths: its submit button saves anyway, and its
     * close button only dismisses, so nothing is written.
     */
    fun showcustomalert(msg: String?){
        val builder = Dialog(this)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.showpopup, null, false)

        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.setContentView(promptView)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = builder.findViewById<View>(R.id.tvheading) as TextView

        val btn_submit= builder.findViewById<View>(R.id.btn_submit) as Button
        val btn_close= builder.findViewById<View>(R.id.btn_close) as Button

        tvheading!!.setText(msg)


        btn_close.setOnClickListener {
            builder.dismiss()
        }

        btn_submit.setOnClickListener {
     builder.dismiss()
            saveData()

        }
        builder.show()
    }
    /**
     * Used both by the delete icon and by the close confirmation. Yes marks the rows for every
     * child in the grid, on this date, session and class, as DeleteFlag=2 and returns to the list;
     * No only dismisses.
     */
    fun deleteDialog(msg:String) {
        val builder = Dialog(this)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_layout, null, false)

        builder.setCanceledOnTouchOutside(true)
        builder.setContentView(promptView)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_message = builder.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_message!!.setText(msg)

        var btn_Yes = builder.findViewById<View>(R.id.btn_yes) as Button
        btn_Yes!!.setOnClickListener {
           for (i in 0 until griddetails!!.childCount){

               var gridChild = griddetails!!.getChildAt(i) as ViewGroup
               var tvcode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView
             var str="Update tblChildAttendanceLifeskillKGBV set DeleteFlag=2,Is_Edited=0 where AttDate='${validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())}' and UniqueChildRCode='${tvcode.text}'  and Session=${sessionID} and ActivityDoneBy=${iClass}"
                dataprovider!!.executeSql(str)
            }
            builder.dismiss()
                var intent = Intent(this, KGBV_LSEActivity::class.java)
                finish()
                startActivity(intent)
        }
        var btn_No = builder.findViewById<View>(R.id.btn_no) as Button
        btn_No!!.setOnClickListener {
            builder.dismiss()
        }
        builder.show()
    }

    /**
     * Checks on every resume whether automatic date and time is on, treating a missing setting as
     * on. When it is off, a non-cancellable alert whose OK opens the date settings appears;
     * because onResume runs again on return, the alert comes back until the setting is enabled.
     */
    override fun onResume() {
        super.onResume()
        val isDateAutomatic = Settings.System.getInt(
            getContentResolver(),
            Settings.System.AUTO_TIME, 1
        )
        if (isDateAutomatic != 1) {
            val alert =
                AlertDialog.Builder(
                    this@KGBVAttendanceEdit
                ).create()
            alert.setTitle("EG")
            alert.setMessage("Enable Automatic date & time.")
            alert.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "Ok"
            ) { dialog, which -> this@KGBVAttendanceEdit.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
            alert.setIcon(R.drawable.appicon2)
            alert.show()
            alert.setCancelable(false)
        }
    }
    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
    /**
     * Returns 1 when this class already has live rows on the screen's date for another session and
     * no saved record was loaded. Only the first row's Session is compared; for example, rows for
     * session A with session B on screen give 1.
     */
    fun oneSessionPerday():Int{
        var res=0
        var strmodule="select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass} and AttDate='${validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())}'"
        var module = ArrayList<HashMap<String, String>>()
        module = dataprovider!!.getDynamicVal(strmodule)
        if(module.isEmpty()){
        }else if(checkSession==0 && validate!!.returnintValue(module[0].get("Session"))!=sessionID){

            res=1
        }
        return res
    }


}
