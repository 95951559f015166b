package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.AudioRecorder.AudioService
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.regex.Pattern

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/*
 * Activity for adding a new household in the expansion survey. It covers spinner filling,
 * the alert and confirmation dialogs, the survey timing check, the grid layout and the
 * audio recording save logic.
 */
class AddNewHouseholdForExapnsionActivity : Activity() {

    private var adapter: ArrayAdapter<String>? = null
    private var gridExpansionHHchild: GridView? = null
    private var llFamilyBasicInfo: LinearLayout? = null
    private var llSocialBenefits: LinearLayout? = null
    private var tblgrid: TableRow? = null
    lateinit var validate: ValidateNew

    private var sqlSocialBenefits = java.util.ArrayList<HashMap<String, String>>()
    
    private var tblsocial: TableRow? = null
    private var tblsocialvalue: TableRow? = null
    
    fun checkHHNo(str: String?):Int
    {
        // The literal text "null" is treated like a missing value and returns 0.
        return if (str != null && str != "null" && str.isNotEmpty()) {

            // matches() needs the whole string: a letter A-E, a digit 1-9, then at most two more
            // digits. "B12" passes, while "B0", "F1" and "A1234" fail.
            val passwordreg = Pattern.compile("[A-E]{1}[1-9]{1}[0-9]{0,2}")
            val passMatcher = passwordreg.matcher(str)

            if (passMatcher.matches())1 else 0
        }
        else 0
    }
    
    fun fillSpinnerLang(combospinner: Spinner?, flag: String, lang: Int) {


        var data1 = java.util.ArrayList<HashMap<String, String>>()
        val sql =
            "select * from mstLookup where LookupFlag='" + flag + "' and Language=" + lang + " order by LookupCode"

        data1 = dataProvider.getDynamicVal(sql)

        // Slot 0 holds "Select", so spinner position p maps to data1[p - 1].
        val fac1 = arrayOfNulls<String>(data1.size + 1)

        fac1[0] = "Select"
        for (i in data1.indices) {
            fac1[i + 1] = data1[i].get("Description")
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, fac1)

        if (combospinner != null) {
            combospinner.adapter = adapter
        }

    }

    fun fillSpinnerNotIN(combospinner: Spinner?, flag: String) {


        var data1 = java.util.ArrayList<HashMap<String, String>>()
        val sql = "select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"

        data1 = dataProvider.getDynamicVal(sql)

        val fac1 = arrayOfNulls<String>(data1.size + 1)

        fac1[0] = "Select"
        for (i in data1.indices) {
            fac1[i + 1] = data1[i].get("Description")
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, fac1)

        if (combospinner != null) {
            combospinner.adapter = adapter
        }

    }

    fun fillSocialCategory(combospinner: Spinner?, flag: String) {


        var data1 = java.util.ArrayList<HashMap<String, String>>()
        // Lookup codes 5 and 6 are left out of this list.
        val sql =
            "select * from mstLookup where LookupFlag='" + flag + "' and LookupCode not in (5,6) order by LookupCode"

        data1 = dataProvider.getDynamicVal(sql)

        val fac1 = arrayOfNulls<String>(data1.size + 1)

        fac1[0] = "Select"
        for (i in data1.indices) {
            fac1[i + 1] = data1[i].get("Description")
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, fac1)

        if (combospinner != null) {
            combospinner.adapter = adapter
        }

    }
    fun CustomAlertSave(message: String) {
        var dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        var txtMessage = dialog.findViewById(R.id.txt_alert_message) as TextView
        txtMessage.text = message
        var btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener(View.OnClickListener {


                dialog.dismiss()
                // Flag 2 saves the audio row before the service stops.
                stopRecordingService(2)
                val intent = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
                finish()
                startActivity(intent)



        })

        dialog.show()
    }
    fun fillgrid()
    {
        // The social-benefit rows show only when this household has a child with
        // ChildEducationStatus 2 or 3. Otherwise they are hidden and fillCheckBox is called with
        // an empty string.
        if (llFamilyBasicInfo!=null && llFamilyBasicInfo!!.visibility==View.VISIBLE) {
            if (dataProvider.getMaxRecord("select count(*) from tblSurveyExpansion where IsDeleted=1 and UniqueHHCode='"+g.getUniqueHHCodeExp()+"' and ChildEducationStatus in (2,3)")>0)
            {
                tblsocial!!.visibility = View.VISIBLE
                tblsocialvalue!!.visibility = View.VISIBLE

            }
            else
            {
                tblsocial!!.visibility = View.GONE
                tblsocialvalue!!.visibility = View.GONE
                validate.fillCheckBox("",llSocialBenefits!! , sqlSocialBenefits,this)

            }
        }


        var sql = "select * from tblSurveyExpansion where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and UniqueHHCode='" + g.getUniqueHHCodeExp() + "'"
        var data = java.util.ArrayList<HashMap<String, String>>()
        data = dataProvider.getDynamicVal(sql)
        val list = data.size

        val params = gridExpansionHHchild!!.layoutParams
        val r = resources
        val px = Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.hh),
                        r.displayMetrics
                )
        )

        // Each row gets the hh dimension. applyDimension with COMPLEX_UNIT_PX returns the pixel
        // value unchanged, so 3 rows at 120px give 360. No rows give height 0.
        params.height= px * list
        gridExpansionHHchild?.layoutParams = params
        gridExpansionHHchild?.adapter = ExpansionHHChildListAdapter(this, data)
    }
    private fun closeDialog(){

        var dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_layout, null, false)
        // Touching outside closes the dialog the same way "Yes" does.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

        var txtMessage = dialog.findViewById(R.id.txt_alert_message) as TextView
        txtMessage.text = "आप ने घर की जानकारी दर्ज की है क्या आप इसे सेव करना चाहते हैं"
        val btnyes = dialog.findViewById(R.id.btn_yes) as Button
        val btnno = dialog.findViewById(R.id.btn_no) as Button
        btnyes.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        // "No" leaves without saving an audio row (flag 1). "Yes" only closes the dialog and keeps
        // the form open.
        btnno.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            stopRecordingService(1)
            val intent = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
            finish()
            startActivity(intent)
        })

        dialog.show()

    }
    /**
     * True when three adjacent characters have char codes rising by one, as in "abc" or "123".
     * Strings shorter than 3 return false.
     */
    private fun hasConsecutiveLetters(start: String): Boolean {
        var i = 0
        while (i < start.length - 2) {

            val a = start[i].toInt()
            val b = start[i + 1].toInt()
            val c = start[i + 2].toInt()

            if (b == a + 1 && c == b + 1) {
                return true
            }
            i++
        }
        return false
    }
    private fun stopRecordingService(flag:Int)
    {
        if(validate.isServiceRunning(AudioService::class.java))
        {
            // Only flag 2, the save path, writes an audio row. The flag is stored in preferences
            // before the service is stopped.
            if(flag==2)
            {
                checkRecordingHHWise()
            }
            val intent = Intent(this, AudioService::class.java)
            validate.SaveSharepreferenceInt(Constant.checkService,flag)
            stopService(intent)

        }
    }
    fun checkTimeDuration(chkinsert:Int): Int {

        var durationMinutes : Long=0

        var surveystarttime = validate.RetriveSharepreferenceString(Constant.SurveyStartTimeExp).toString()
        var surveyendtime = validate.getdatetime().toString()


        // An empty start time leaves durationMinutes at 0, so it counts as under five minutes.
        if(surveystarttime!="")
        {
            // Both the stored start time and getdatetime() must use this exact pattern, or parse
            // throws.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val Survey_Start_Time = LocalDateTime.parse(surveystarttime, formatter)
            val Survey_End_Time = LocalDateTime.parse(surveyendtime, formatter)
            val duration  = Duration.between(Survey_Start_Time, Survey_End_Time)
            // toMinutes truncates. For example, 10:00:00 to 10:04:59 gives 4, which triggers the
            // warning.
            durationMinutes = duration.toMinutes()

        }
        // Returns 1 only when the warning dialog is shown: chkinsert 0, under five minutes, grid
        // rows present, tblgrid visible and CheckInsert equal to 1. Every other path returns 0.
        if (chkinsert==0)
        {
            if (durationMinutes < 5) {
                if (gridExpansionHHchild!!.childCount>0)
                {
                    if (
                        tblgrid!!.visibility==View.VISIBLE)
                    {

                        if(validate.RetriveSharepreferenceInt(Constant.CheckInsert)==1)
                        {
                            CustomAlertSaveIntent(this,"आप ने इस घर का सर्वेक्षण 5 मिनट से भी कम समय में पूरा किया है। कृपया सुनिश्चित करें की सभी जानकारी सही तरह से ली गई है।")
                            return 1
                        }
                        return 0
                    }
                    return 0

                }else
                {
                    return 0
                }

            }
        }
        return 0
    }
    fun CustomAlertSaveIntent(activity: Activity, message: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        val txtMessage = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txtMessage.text = message
        val btnOk = dialog.findViewById<View>(R.id.btn_ok) as Button
        // Confirming the warning opens the success dialog, whose OK stops recording and leaves the
        // screen.
        btnOk.setOnClickListener {
                dialog.dismiss()
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        dialog.show()
    }
    fun checkRecordingHHWise()
    {
        // A stored IsFirstAudio of 1 always saves a village-level row. Any value other than 1 or 2
        // saves nothing.
        if (validate.RetriveSharepreferenceInt(Constant.IsFirstAudio)==1)
        {
            savetblAudio(1)
        }else if (validate.RetriveSharepreferenceInt(Constant.IsFirstAudio)==2)
        {
            var SQL = "select * from tblAudioRecording where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and IsVillage=1"
            var SQL1 = "select * from tblAudioRecording where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and IsVillage=2"


            var village = java.util.ArrayList<HashMap<String, String>>()
            var household = java.util.ArrayList<HashMap<String, String>>()

            village = dataProvider.getDynamicVal(SQL)
            household = dataProvider.getDynamicVal(SQL1)


            // A village-level row (IsVillage 1) is saved only while 1 to 5 such rows exist and the
            // first one's VillageCode equals the current village. Otherwise a household-level row
            // (IsVillage 2) is saved when none exist yet or fewer than 4 match; household[0] is
            // read only when the list is non-empty.
            if (village.size>0 && village.size<6 && g.getsGlobalVillage().equals(village[0]["VillageCode"]) )
            {
                savetblAudio(1)
            }else if (household.size==0 || (household.size<4 && g.getsGlobalVillage().equals(household[0]["VillageCode"])))
            {
                savetblAudio(2)
            }
        }
    }

    fun savetblAudio(flag:Int)
    {

        var clustercode:String = ""

        // The Villagecode read from mstuser is stored as ClusterCode.
        val selectQueryempty = "Select Villagecode from mstuser"
        clustercode = dataProvider.getRecord(selectQueryempty)

        val values = ContentValues()
        val args = arrayOfNulls<String>(1)
        // The same generated code is both stored and used as the key argument
        args[0] = validate.random()
        values.put("UniqueCode", args[0])
        values.put("AudioName", validate.RetriveSharepreferenceString(Constant.AudioFileName))
        values.put("VillageCode",g.getsGlobalVillage())
        values.put("HHCode", g.getUniqueHHCodeExp())
        values.put("IsUploaded", 0)
        values.put("IsDeleted", 1)
        values.put("IsVillage", flag)
        values.put("ClusterCode",clustercode)
        val columns1 = arrayOf("UniqueCode")
        dataProvider.Save(values, "tblAudioRecording",columns1,args, 0)

    }

    companion object
    {
        fun checkMobileNo(mobileNo: String?):Int
        {
            return if (mobileNo != null && mobileNo != "null" && mobileNo.isNotEmpty()) {

                // Ten digits with the first one 6-9. "9876543210" passes, and "5876543210" or a
                // nine-digit number fails.
                val passwordreg = Pattern.compile("[6-9]{1}[0-9]{9}")
                        val passMatcher = passwordreg.matcher(mobileNo)

                        if (passMatcher.matches())1 else 0
                    }
                    else 0
                }
            }

    /**
     * The override does not call super, so the back key never closes this screen.
     */
    override fun onBackPressed() {
    }
}
