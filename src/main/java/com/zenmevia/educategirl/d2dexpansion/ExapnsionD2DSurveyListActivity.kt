/*
 * Lists the current village's households from tblHousholdExpansion in a grid, filtered by a
 * spinner, and leads into a new household survey. The add button opens a consent dialog. Its OK
 * stamps the survey start time in preferences, calls startRecording to start AudioService when
 * recording is allowed, and replaces this screen with the household form. The close button goes
 * back to the Dashboard when no listed household has IsEdited=0. Otherwise it asks whether the
 * village is finished. Most queries take the village code from village(), and onCreate warns once
 * 15 listed households carry the device's last known coordinates.
 */
package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.AudioRecorder.AudioService
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Dashboard
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

/**
 * The household list of the (old) expansion survey, Dashboard tile 56. Dashboard asks first for
 * consent to record the survey (pref IsRecord: 1 declined, 2 accepted). With consent, each new
 * household's survey is recorded by AudioService from the consent text on; IsFirstAudio tells
 * AddNewHouseholdForExapnsionActivity, which stops the recording and files it in
 * tblAudioRecording, whether this is the village's first recording (1) or a later one (2).
 * The sibling of d2dexpnsionnew.ExapnsionD2DSurveyListActivityNew, on tblHousholdExpansion.
 */
class ExapnsionD2DSurveyListActivity : Activity() {
    lateinit var dataProvider: DataProvider
    /**
     * Application object; it holds the selected village and the household code shared with the
     * household form.
     */
    lateinit var g: Global
    var btnclose: Button? = null
    var gridHH: GridView? = null
    var btnaddHH: Button? = null
    var adapter: ArrayAdapter<String>? = null
    var tVTitleBarName: TextView? = null
    var spinSearchHH: Spinner? = null
    lateinit var validate: ValidateNew
    var ivmap: ImageView? = null
    /**
     * Last known position, read once in onCreate for the same-spot household count.
     */
    var locationGPS: LocationGPS? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title must be requested before setContentView, and its layout set after it,
        // or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_exapnsion_d2_dsurvey_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName?.setText(getString(R.string.expension_d2d_survey))
        locationGPS = LocationGPS(this)
        // Fetched before the count below, which reads latitude and longitude from this object.
        locationGPS!!.getLastLocation()
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        g = application as Global
        gridHH = findViewById<View>(R.id.gridHH) as GridView
        btnaddHH = findViewById<View>(R.id.btnaddHH) as Button
        btnclose = findViewById<View>(R.id.btnclose) as Button
        spinSearchHH = findViewById<View>(R.id.spinSearchHH) as Spinner
        ivmap = findViewById<View>(R.id.ivmap) as ImageView
        ivmap!!.setOnClickListener { openMap() }
        // Position 0 is only a prompt; positions 1 to 3 select the filters set up in fillcombo.
        val sphh = arrayOf("HH का प्रकार", "P", "B", "Y")
        btnclose!!.setOnClickListener {
            // Counts listed households still at IsEdited=0. With none, the screen goes straight to
            // the Dashboard; with one or more, the village-finished question decides where to go.
            if (dataProvider.getMaxRecord("Select count(*) from tblHousholdExpansion where VillageCode='" + village() + "' and IsDeleted=1 and IsEdited=0") == 0) {
                val intent = Intent(this, Dashboard::class.java)
                finish()
                startActivity(intent)
            } else {
                closeDialog()
            }
        }
        btnaddHH!!.setOnClickListener { CustomDialog(getString(R.string.expansion_popup_msg)) }
        // Setting the adapter leaves position 0 selected, and the spinner reports that selection
        // to the listener, so the grid first fills with every household in SurveyStartTime order.
        fillcombo(spinSearchHH, sphh)
        // Coordinates are compared as text, so only households saved with exactly the same
        // latitude and longitude strings are counted.
        val count = dataProvider.getMaxRecord(
            "select count(*) from tblHousholdExpansion where VillageCode='" + village() + "' and IsDeleted=1 and Latitude='" +
                    locationGPS!!.latitude.replace("'", "''") + "' and Longitude='" + locationGPS!!.longitude.replace("'", "''") + "'"
        )
        // The alert appears when the count is exactly 15.
        if (count == 15) {
            validate.CustomAlertSaveIntent(this,
                "अपने इस लोकैशन से 15 घरों के बच्चों का सर्वे कर लिया है कृपया सही स्थान पर जा कर सर्वे करें।")
        }
    }

    private fun village(): String {
        // Single quotes are doubled so the code can sit inside the single-quoted SQL literals
        // built around it.
        return g.getsGlobalVillage().replace("'", "''")
    }

    /**
     * condition is appended as it is: empty, or starting with " and" / " order by".
     */
    fun fillgrid(condition: String) {
        // For spinner position 2 the query ends "... IsDeleted=1 and NoSurveyReason>0 and
        // NoSurveyReason not in(5,6) order by SurveyStartTime".
        val cur = dataProvider.getDynamicVal(
            "Select * from tblHousholdExpansion where VillageCode='" + village() + "' and IsDeleted=1" + condition
        )
        // A fresh adapter over the new rows replaces the old one each time the filter changes.
        gridHH?.adapter = ExpansionHHListAdapter(this, cur)
    }

    /**
     * The consent text read out to the household; OK starts a new household (and its recording
     * when the survey may be recorded).
     */
    fun CustomDialog(msg: String?) {
        // The user's first name is read from MstUser and placed in the consent text below.
        val fName = dataProvider.getRecord("Select fristName from MstUser")
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayoutnew, null, false)
        // Tapping outside closes the dialog without starting a survey; only OK goes on.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_dialog_title = dialog.findViewById<View>(R.id.txt_dialog_title) as TextView
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_dialog_title.text = msg
        txt_alert_message.text = "नमस्ते! मेरा नाम $fName है और मैं ज्ञान दीप नामक संस्था के लिए काम करती/करता हूँ। हम इस जिले में बच्चों की शिक्षा की स्थिति के बारे में जानकारी प्राप्त करने के लिए एक सर्वे कर रहे हैं। इसका आपको या आपके परिवार को कोई सीधा लाभ नहीं होगा। इस डेटा का उपयोग हमें राज्य में शिक्षा के मुद्दों पर काम करने में मदद करने के लिए किया जाएगा। हम आपके और आपके परिवार के बारे में जानकारी एकत्र करने के लिए लगभग 15-20 मिनट का समय चाहेंगे। कृपया आश्वस्त रहें कि जो जानकारी आप हमें प्रदान करते हैं, वह किसी भी तरह से आपके ऊपर असर नहीं डालेगी और आपकी पहचान पूरी तरह गोपनीय रखी जाएगी।"
        val dialogButton = dialog.findViewById<View>(R.id.btn_ok) as Button
        dialogButton.setOnClickListener {
            dialog.dismiss()
            // Cleared because the household form opened next has no household code yet.
            g.uniqueHHCodeExp = ""
            // The survey start time is stamped at the moment consent is given; the modify start
            // time and CheckInsert are reset, so no value from an earlier household carries over.
            validate.SaveSharepreferenceString(Constant.SurveyStartTimeExp, "" + validate.getdatetime())
            validate.SaveSharepreferenceString(Constant.SurveyModifyStartTimeExp, "")
            validate.SaveSharepreferenceInt(Constant.CheckInsert, 0)
            // Called before the form opens, so a permitted recording covers the whole survey.
            startRecording()
            val intent = Intent(this, AddNewHouseholdForExapnsionActivity::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * With consent (IsRecord 2) the new household's survey is recorded. IsFirstAudio is 1 while the
     * village has no recording yet, else 2.
     */
    fun startRecording() {
        // Without a stored 2 (declined, or never asked), nothing is recorded.
        if (validate.RetriveSharepreferenceInt(Constant.IsRecord) != 2) {
            return
        }
        val recorded = dataProvider.getMaxRecord(
            "select count(*) from tblAudioRecording where VillageCode='" + village() + "' and IsDeleted=1"
        )
        // With 0 rows for the village the flag becomes 1; with 3 rows it becomes 2.
        validate.SaveSharepreferenceInt(Constant.IsFirstAudio, if (recorded == 0) 1 else 2)
        validate.SaveSharepreferenceInt(Constant.checkService, 0)
        val service = Intent(this, AudioService::class.java)
        // A running instance is stopped first, so the following startService creates the service
        // anew instead of only handing a new start request to the running one.
        if (validate.isServiceRunning(AudioService::class.java)) {
            stopService(service)
        }
        // If the service cannot be started, the error is only logged and the survey still opens.
        try {
            startService(service)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "Are all households of the village surveyed?": yes goes on to the village details, no back to
     * the Dashboard.
     */
    fun closeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.showpopup, null, false)
        // Neither an outside tap nor the back key closes it, so the user must answer yes or no.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtHeader = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btnYes = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btnNo = dialog.findViewById<View>(R.id.btn_close) as Button
        txtHeader.setText(getString(R.string.alldtddone))
        btnNo.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, Dashboard::class.java)
            finish()
            startActivity(intent)
        }
        btnYes.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, ExpansionOtherVillageDetailsActivity::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    fun fillcombo(combospinner: Spinner?, mf: Array<String>?) {
        try {
            // A null array throws here and is caught, leaving the spinner without an adapter.
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, mf!!)
            combospinner?.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 1 "P": the household takes part; 2 "B": not surveyed for a reason other than 5 or 6;
        // 3 "Y": reason 5 or 6. 0 shows every household.
        combospinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    1 -> fillgrid(" and IsHHParticipate=1 order by SurveyStartTime")
                    2 -> fillgrid(" and NoSurveyReason>0 and NoSurveyReason not in(5,6) order by SurveyStartTime")
                    3 -> fillgrid(" and NoSurveyReason in(5,6) order by SurveyStartTime")
                    else -> fillgrid("  order by SurveyStartTime")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    fun openMap() {
        try {
            // The village's stored coordinates are read in two separate queries.
            val latitude = dataProvider.getRecord("Select VLatitude from mst5Village where VillageCode='" + village() + "'")
            val longitude = dataProvider.getRecord("Select VLongitude from mst5Village where VillageCode='" + village() + "'")
            // Only latitude is checked; an empty value or the text "null" means the village has no
            // position, and a toast is shown.
            if (latitude == "null" || latitude == "") {
                Toast.makeText(this, resources.getString(R.string.nolocation), Toast.LENGTH_SHORT).show()
            } else {
                // The coordinates are passed as the destination of the maps URL, and the view
                // intent is left to whichever app handles it.
                val gmmIntentUri = Uri.parse("http://maps.google.com/maps?" + "&daddr=" + latitude + "," + longitude + " &dirflg=d")
                startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty, so the back key does nothing; the screen is left only through the close button
     * or the dialogs.
     */
    override fun onBackPressed() {
    }
}
