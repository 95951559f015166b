/*
 * Lists the expansion-survey households of the current village (g.sGlobalVillage) from
 * tblHousholdExpansionNew in a grid, filtered by a type spinner, and routes the user onward.
 * onCreate wires the buttons; the spinner listener drives fillgrid, and fillgrid rebuilds the grid
 * adapter from a fresh query. The add button shows a consent dialog that resets survey state in
 * shared preferences before opening the add-household screen. The close button either returns to
 * Dashboard or, when rows with IsEdited=0 remain, asks for a Yes/No answer that updateHH writes to
 * every such row.
 */
package com.zenmevia.educategirl.d2dexpnsionnew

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

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Dashboard
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

/**
 * The back key is disabled, so the activity is left only through the close button, the add dialog
 * or the close dialog, and each of these finishes it before starting the next screen.
 */
class ExapnsionD2DSurveyListActivityNew : Activity() {
    lateinit var dataProvider: DataProvider
    lateinit var g: Global
    var btnclose: Button? = null
    var gridHH: GridView? = null
    var btnaddHH: Button? = null
    var isValidHH = 0
    var maxVlg = 0
    var isValidVlg = 0
    var adapter: ArrayAdapter<String>? = null
    var tVTitleBarName: TextView? = null
    var spinSearchHH: Spinner? = null
    lateinit var validate: ValidateNew
    var ivmap: ImageView? = null
    var locationGPS: LocationGPS? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature must be requested before setContentView and its layout set
        // after it; otherwise the window throws or the title bar is missing.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_exapnsion_d2_dsurvey_list_new)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName?.setText(getString(R.string.expension_d2d_survey))
        locationGPS = LocationGPS(this)
        // The location is fetched here because latitude() and longitude() dereference locationGPS
        // with !!, so it must be created before the count query below.
        locationGPS!!.getLastLocation()
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        g = application as Global
        gridHH = findViewById(R.id.gridHH)
        btnaddHH = findViewById(R.id.btnaddHH)
        btnclose = findViewById(R.id.btnclose)
        spinSearchHH = findViewById(R.id.spinSearchHH)
        ivmap = findViewById(R.id.ivmap)
        ivmap!!.setOnClickListener { openMap() }
        // Index 0 is the spinner header and shows all rows; indexes 1 to 3 map to the filters in
        // fillcombo's listener, so the order of this array must match that when block.
        val sphh = arrayOf<String>(
            "HH का प्रकार",
            "P",
            "B",
            "Y"
        )
        btnclose!!.setOnClickListener {
            // Rows with IsEdited=0 are the ones updateHH will mark. With a count of zero there is
            // nothing to confirm and the user goes straight to Dashboard.
            if (dataProvider.getMaxRecord("Select count(*) from tblHousholdExpansionNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and IsEdited=0") == 0) {
                val intent = Intent(this, Dashboard::class.java)
                finish()
                startActivity(intent)
            } else {
                closeDialog()
            }
        }

        btnaddHH!!.setOnClickListener { CustomDialog(getString(R.string.expansion_popup_msg)) }
        fillcombo(spinSearchHH, sphh)
        val count =
            dataProvider.getMaxRecord("select count(*) from tblHousholdExpansionNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and Latitude='" + latitude() + "' and Longitude='" + longitude() + "'")
        // The alert fires only when the count is exactly 15.
        if (count == 15) {
            validate.CustomAlertSaveIntent(this,
                "अपने इस लोकैशन से 15 घरों के बच्चों का सर्वे कर लिया है कृपया सही स्थान पर जा कर सर्वे करें।")
        }


    }

    /**
     * condition is appended right after "IsDeleted=1", so it must begin with a space and may carry
     * its own ORDER BY, as the spinner's strings do. Each call builds a new adapter over a new
     * cursor.
     */
    fun fillgrid(condition: String) {
        var sSelected: String? = ""
            sSelected="Select * from tblHousholdExpansionNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1" + condition
            var cur = dataProvider.getDynamicVal(sSelected)
            if (gridHH != null) {
                gridHH!!.adapter =
                    ExpansionHHListAdapterNew(this@ExapnsionD2DSurveyListActivityNew, cur)
            }

    }


    /**
     * fName is read before the dialog is built and placed in the message text; msg becomes the
     * dialog title.
     */
    fun CustomDialog(msg: String?) {
        var fName = dataProvider.getRecord("Select fristName from MstUser")
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater   // for xml to java
        val layout = inflater.inflate(R.layout.dialogoklayoutnew, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val txt_dialog_title = dialog.findViewById(R.id.txt_dialog_title) as TextView
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_dialog_title.text = msg
        val TempText = "नमस्ते! मेरा नाम $fName है और मैं ज्ञान दीप नामक संस्था के लिए काम करती/करता हूँ। हम इस जिले में बच्चों की शिक्षा की स्थिति के बारे में जानकारी प्राप्त करने के लिए एक सर्वे कर रहे हैं। इसका आपको या आपके परिवार को कोई सीधा लाभ नहीं होगा। इस डेटा का उपयोग हमें राज्य में शिक्षा के मुद्दों पर काम करने में मदद करने के लिए किया जाएगा। हम आपके और आपके परिवार के बारे में जानकारी एकत्र करने के लिए लगभग 15-20 मिनट का समय चाहेंगे। कृपया आश्वस्त रहें कि जो जानकारी आप हमें प्रदान करते हैं, वह किसी भी तरह से आपके ऊपर असर नहीं डालेगी और आपकी पहचान पूरी तरह गोपनीय रखी जाएगी।"
        txt_alert_message.text = TempText
        val dialogButton = dialog.findViewById(R.id.btn_ok) as Button
        dialogButton.setOnClickListener { v: View? ->
            dialog.dismiss()
            val intent = Intent(this, AddNewHouseholdForExapnsionActivityNew::class.java)
            // Clearing the household code and resetting CheckInsert to 0 sets up the next screen
            // for a new household rather than an edit. The start time is stamped now and the
            // modify time is cleared.
            g.uniqueHHCodeExp = ""
            validate.SaveSharepreferenceString(Constant.SurveyStartTimeExp, "" + validate.getdatetime())
            validate.SaveSharepreferenceString(Constant.SurveyModifyStartTimeExp, "")
            validate.SaveSharepreferenceInt(Constant.CheckInsert, 0)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * The dialog can't be cancelled by touching outside or by back, so the user must pick Yes or
     * No, and both choices write IsSurvey before leaving.
     */
    fun closeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater   // for xml to java
        val layout = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtHeader = dialog.findViewById(R.id.tvheading) as TextView
        val btnYes = dialog.findViewById(R.id.btn_submit) as Button
        val btnNo = dialog.findViewById(R.id.btn_close) as Button

        txtHeader.setText(getString(R.string.alldtddone))

        btnNo.setOnClickListener {
            dialog.dismiss()
            // No marks the pending rows with IsSurvey=2 and always returns to Dashboard.
            updateHH(2)
            val intent = Intent(this, Dashboard::class.java)
            finish()
            startActivity(intent)
        }
        btnYes.setOnClickListener {
            dialog.dismiss()
            // Yes marks them with IsSurvey=1. The next screen then depends on
            // g.expansionSurveyType: 2 goes to Dashboard, any other value goes to
            // ExpansionOtherVillageDetailsActivityNew.
            updateHH(1)
            if (g.expansionSurveyType==2) {
                val intent = Intent(this, Dashboard::class.java)
                finish()
                startActivity(intent)
            } else {
                val intent = Intent(this, ExpansionOtherVillageDetailsActivityNew::class.java)
                finish()
                startActivity(intent)
            }
        }
        dialog.show()
    }

    /**
     * Only rows of the current village with IsDeleted=1 and IsEdited=0 are updated. These are the
     * same rows counted by the close button's check.
     */
    fun updateHH(isSurvey: Int) {
        dataProvider.executeSql("Update tblHousholdExpansionNew set IsSurvey=" + isSurvey + " where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and IsEdited=0")
    }


    //fill combo
    fun fillcombo(combospinner: Spinner?, mf: Array<String>?) {
        try {
            // A null array throws at mf!!, and the catch only prints it. In that case the spinner
            // keeps no adapter, but the listener below is still attached.
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, mf!!)
            combospinner?.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Android calls onItemSelected for the initial position when the spinner is first laid
        // out, so position 0 fills the grid on start without any explicit fillgrid call in
        // onCreate.
        combospinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Example: picking "B" (position 2) lists rows whose NoSurveyReason is above 0 but
                // not 5 or 6, and "Y" (position 3) lists exactly reasons 5 and 6, so the two
                // filters never overlap. Each of these lists, like the others, is ordered by
                // SurveyStartTime.
                if (position > 0) {
                    when (position) {
                        1 -> fillgrid(" and IsDoNeAvailable=1 order by SurveyStartTime")
                        2 -> fillgrid(" and NoSurveyReason>0 and NoSurveyReason not in(5,6) order by SurveyStartTime")
                        else -> {
                            fillgrid(" and NoSurveyReason in(5,6) order by SurveyStartTime")
                        }
                    }

                } else {
                    fillgrid("  order by SurveyStartTime")
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }
    /**
     * This returns the string held by LocationGPS and throws if locationGPS was never created.
     */
    fun latitude(): String {
        return locationGPS!!.latitude
    }

    fun longitude(): String {
        return locationGPS!!.longitude
    }
    fun openMap() {
        try {
            // The village's stored coordinates are read by two separate queries on mst5Village for
            // the current village code.
            val latitude =
                dataProvider.getRecord("Select VLatitude from mst5Village where VillageCode='" + g.sGlobalVillage + "'")
            val longitude =
                 dataProvider.getRecord("Select VLongitude from mst5Village where VillageCode='" + g.sGlobalVillage + "'")
            // Only latitude is checked. Both the text "null" and an empty result mean the village
            // has no stored location, and a toast is shown instead of opening the map.
            if (latitude == "null" || latitude == "") {
                Toast.makeText(this, resources.getString(R.string.nolocation), Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The stored coordinates go into the daddr parameter as a driving destination, and
                // ACTION_VIEW lets any installed map or browser app handle the URI.
                val gmmIntentUri =
                    Uri.parse("http://maps.google.com/maps?" + "&daddr=" + latitude + "," + longitude + " &dirflg=d")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onBackPressed() {

    }
}
