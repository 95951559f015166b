package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.authentication.Authentication
import com.zenmevia.educategirl.authentication.AuthenticationListener
import com.zenmevia.educategirl.upload.UploadMatrix
import com.zenmevia.utility.ValidateNew

import java.util.Calendar

/**
 * The trips of one claim month, with add, delete and submit. matrixFlag 1 (from the dashboard
 * button) lets the user pick the month; matrixFlag 2 (from a dashboard row) shows one submitted
 * form, the rows between FromDate and ToDate of month matrixMonth. The chosen month's cycle is
 * saved as StartDate/EndDate (yyyy-MM-dd), matrixMonth, matrixYear and indexMonth (April = 1),
 * which the details screen reads for its date picker and the rows it saves.
 */
class TravelManagementListActivity : Activity(), AuthenticationListener {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var rvTravelList: RecyclerView? = null
    var spinmonth: Spinner? = null
    var btnAdd: Button? = null
    var btnSubmit: Button? = null
    var btnClose: Button? = null
    var matrixFlag = 1
    var fromDate = ""
    var toDate = ""
    val months = arrayOf("April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_travel_management_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val textView = findViewById<TextView>(R.id.tVTitleBarName)
        textView.text = getString(R.string.ta_da_form_detail)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        rvTravelList = findViewById(R.id.rvTravelList)
        spinmonth = findViewById(R.id.spinmonth)
        btnAdd = findViewById(R.id.btnAdd)
        btnSubmit = findViewById(R.id.btnSubmit)
        btnClose = findViewById(R.id.btnClose)

        matrixFlag = validate!!.RetriveSharepreferenceInt(Constant.matrixFlag)

        btnClose!!.setOnClickListener {
            val intent = Intent(this, TravelManagementDashboard::class.java)
            finish()
            startActivity(intent)
        }
        btnAdd!!.setOnClickListener {
            // An empty travel code makes the details screen start a new trip.
            global!!.setUniqueTravelCode("")
            val intent = Intent(this, TravelManagementDetailsActivity::class.java)
            finish()
            startActivity(intent)
        }
        btnSubmit!!.setOnClickListener {
            submitClaim()
        }

        // The month saved last (when coming back from the details screen) is shown again;
        // otherwise the current month.
        val savedMonth = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val month = if (savedMonth in 1..12) savedMonth else currentMonth
        customSpinner(monthToIndex(month))
        if (matrixFlag == 2) {
            // A submitted form: its month is fixed, and no trip can be added to it.
            spinmonth!!.isEnabled = false
            btnAdd!!.visibility = View.GONE
        }
    }

    /**
     * April is 0 and March 11, the order of months.
     */
    fun monthToIndex(month: Int): Int {
        return if (month >= 4) month - 4 else month + 8
    }

    fun customSpinner(selection: Int) {
        val adapter = CustomMonthAdapter(this, android.R.layout.simple_list_item_checked, months, selection)
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spinmonth!!.adapter = adapter
        spinmonth!!.setSelection(selection)
        spinmonth!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 (April) is month 4, position 8 (December) 12 and 9 (January) 1.
                val month = ((position + 4) % 12).takeIf { it != 0 } ?: 12
                monthCycle(month, position + 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Saves the cycle of month (the 21st of the previous month to the 20th; April starts on the
     * 1st and March ends on the 25th, as on the dashboard) and fills the list.
     */
    fun monthCycle(month: Int, indexMonth: Int) {
        var currentyear = Calendar.getInstance().get(Calendar.YEAR)
        // From January to March, April–December belong to last year.
        if (Calendar.getInstance().get(Calendar.MONTH) in 0..2) {
            currentyear = currentyear - 1
        }
        val mm = String.format("%02d", month)
        val startDate: String
        val endDate: String
        val year: Int
        when (month) {
            1 -> {
                startDate = currentyear.toString() + "-12-21"
                year = currentyear + 1
                endDate = year.toString() + "-01-20"
            }
            2, 3 -> {
                year = currentyear + 1
                startDate = year.toString() + "-" + String.format("%02d", month - 1) + "-21"
                endDate = year.toString() + "-" + mm + (if (month == 3) "-25" else "-20")
            }
            4 -> {
                year = currentyear
                startDate = year.toString() + "-04-01"
                endDate = year.toString() + "-04-20"
            }
            else -> {
                year = currentyear
                startDate = year.toString() + "-" + String.format("%02d", month - 1) + "-21"
                endDate = year.toString() + "-" + mm + "-20"
            }
        }
        validate!!.SaveSharepreferenceString(Constant.StartDate, startDate)
        validate!!.SaveSharepreferenceString(Constant.EndDate, endDate)
        validate!!.SaveSharepreferenceString(Constant.matrixMonth, month.toString())
        validate!!.SaveSharepreferenceString(Constant.matrixYear, year.toString())
        validate!!.SaveSharepreferenceInt(Constant.indexMonth, indexMonth)
        if (matrixFlag == 2) {
            fromDate = validate!!.RetriveSharepreferenceString(Constant.FromDate)
            toDate = validate!!.RetriveSharepreferenceString(Constant.ToDate)
        } else {
            fromDate = startDate
            toDate = endDate
        }
        fillList()
    }

    fun fillList() {
        val list = dataProvider!!.getDynamicVal("select * from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate BETWEEN " + DatabaseUtils.sqlEscapeString(fromDate) + " AND " + DatabaseUtils.sqlEscapeString(toDate) + " order by TravelDate")
        rvTravelList!!.layoutManager = LinearLayoutManager(this)
        rvTravelList!!.adapter = TravelManagementListAdapter(this, list)
        // Submit is offered only while the period has trips not yet uploaded.
        btnSubmit!!.visibility = if (countRows("IsEdited=0") > 0) View.VISIBLE else View.GONE
    }

    fun countRows(condition: String): Int {
        return dataProvider!!.getMaxRecord("select count(*) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and " + condition + " and TravelDate BETWEEN " + DatabaseUtils.sqlEscapeString(fromDate) + " AND " + DatabaseUtils.sqlEscapeString(toDate))
    }

    /**
     * Every trip of the period must be complete (saved from the details screen) before the claim
     * goes out; then the consent dialog asks for confirmation.
     */
    fun submitClaim() {
        if (countRows("IsEdited=0") == 0) {
            validate!!.CustomAlertSaveIntent(this, "सभी डाटा सिंक्रोनाइजड है!!")
        } else if (countRows("IsCompleted=0") > 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया पहले सभी यात्राओं का विवरण पूरा करें")
        } else {
            consentDialog()
        }
    }

    fun consentDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_consent_travel, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvConsent = dialog.findViewById<View>(R.id.tvConsent) as TextView
        val cbConsent = dialog.findViewById<View>(R.id.cbConsent) as CheckBox
        val btnConsentSubmit = dialog.findViewById<View>(R.id.btnConsentSubmit) as Button
        val btnConsentClose = dialog.findViewById<View>(R.id.btnConsentClose) as Button
        tvConsent.text = "मैं प्रमाणित करता/करती हूँ कि इस अवधि की सभी यात्राओं और खर्चों की जानकारी सही है।"
        btnConsentSubmit.setOnClickListener {
            if (!cbConsent.isChecked) {
                validate!!.CustomAlertSaveIntent(this, "कृपया सहमति दें")
            } else {
                dialog.dismiss()
                if (validate!!.isNetworkconn()) {
                    val authentication = Authentication(this)
                    authentication.setAuthListener(this)
                    authentication.authenticateUser("", "", 1)
                } else {
                    validate!!.showNetWorkError()
                }
            }
        }
        btnConsentClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * After the login check: the consent is stored (dated today, or the period's last day when
     * today lies past it, so the upload's date range picks it up) and the period is uploaded as
     * the next form of the month.
     */
    override fun onSuccess(flag: Int) {
        val today = validate!!.getdate()
        val consent = ContentValues()
        consent.put("Date", if (today > toDate) toDate else today)
        consent.put("IsEdited", 0)
        dataProvider!!.Save(consent, "tblTravelConsent", null, null, 0)

        val mMonth = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))
        val mYear = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixYear))
        val iFormSerialNo = dataProvider!!.getMaxRecord("select max(FormSerialNo) from tblTravelMatrixDeatils2024 where mMonth=$mMonth and mYear=$mYear") + 1
        val sFormNo = global!!.getSglobalUser() + "-" + mYear + String.format("%02d", mMonth) + "-" + iFormSerialNo
        UploadMatrix(this)
        UploadMatrix.callMethod(this, today, sFormNo, iFormSerialNo, fromDate, toDate)
    }

    fun setProgressssssss(pDialog: ProgressDialog, vararg progress: String) {
        pDialog.setTitle("Uploading please wait...")
        // progress[0] must be an integer string.
        pDialog.setMessage("Uploading please wait..." + progress[0] + "%")
        pDialog.setProgress(progress[0].toInt())
    }

    /**
     * Reopens the list with matrixFlag set to flag, so every row and button reloads.
     */
    fun refereshActivity(flag: Int) {
        validate!!.SaveSharepreferenceInt(Constant.matrixFlag, flag)
        val intent = Intent(this, TravelManagementListActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Soft delete of one trip: the row and its expense and per-diem rows stay with DeleteFlag=2 and
     * IsEdited=0, so the delete is uploaded with the next claim.
     */
    fun customAlertDelete(uniqueCode: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = getString(R.string.deleterecord)
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button
        btn_yes.setOnClickListener {
            dialog.dismiss()
            val values = ContentValues()
            values.put("DeleteFlag", 2)
            values.put("IsEdited", 0)
            values.put("DeleteDate", validate!!.getdatetime())
            values.put("DeleteBy", global!!.getSglobalUser())
            dataProvider!!.Save(values, "tblTravelMatrixDeatils2024", arrayOf("UniqueCode"), arrayOf(uniqueCode), 1)
            val childValues = ContentValues()
            childValues.put("DeleteFlag", 2)
            childValues.put("IsEdited", 0)
            dataProvider!!.Save(childValues, "tblTravelMatrixExpens", arrayOf("UniqueChildRCode"), arrayOf(uniqueCode), 1)
            dataProvider!!.Save(childValues, "tblTravelMatrixPerDiem", arrayOf("UniqueChildCode"), arrayOf(uniqueCode), 1)
            fillList()
        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Back does nothing; btnClose returns to the dashboard.
     */
    override fun onBackPressed() {
    }
}
