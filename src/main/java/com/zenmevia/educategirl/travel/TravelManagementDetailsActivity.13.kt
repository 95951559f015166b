package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class TravelManagementDetailsActivity : Activity() {
    private var adapter: ArrayAdapter<String?>? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var userClusterCode: String? = null
    private var tvdate: TextView? = null
    private var datepic: Dialog? = null
    private var datetext: DatePicker? = null
    private var month: Int = 0
    private var year: Int = 0
    private var vtype = 0

    /**
     * Row i of the query result is shown at spinner position i + 1, because position 0 holds the
     * "Select" entry. returnClusterID and returnClusterPos rerun the same query with the same flag
     * and rely on this offset.
     */
    fun fillClusterSpinner(combospinner: Spinner, blockCode: String, flag: Int) {

        // flag 1: other clusters of the block, flag 2: only the user's cluster, otherwise all clusters
        val query: String = when (flag) {

            1 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode!='" + userClusterCode + "' order by ClusterName"
            2 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode='" + userClusterCode + "' order by ClusterName"
            else -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' order by ClusterName"
        }
        var clusterCodes: List<HashMap<String, String>>? = ArrayList()
        clusterCodes = dataProvider!!.getDynamicVal(query)
        // When getDynamicVal returns null, the spinner keeps whatever adapter it already had.
        if (clusterCodes != null) {
            val clusterNames = arrayOfNulls<String>(clusterCodes.size + 1)
            clusterNames[0] = "Select"
            for (i in clusterCodes.indices) clusterNames[i + 1] =
                clusterCodes[i]["ClusterName"]
            adapter = ArrayAdapter(
                this,
                R.layout.customspinnerlatest,
                clusterNames
            )
            combospinner.adapter = adapter
        }
    }


    /**
     * Rebuilds the exact query used by fillClusterSpinner, so blockCode, flag and userClusterCode
     * must match the values used when the spinner was filled. Otherwise pos - 1 points at a
     * different cluster or past the end.
     */
    fun returnClusterID(spin: Spinner?, blockCode: String, flag: Int): String? {
        val query: String = when (flag) {
            1 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode!='" + userClusterCode + "' order by ClusterName"
            2 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode='" + userClusterCode + "' order by ClusterName"
            else -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' order by ClusterName"
        }
        var clusterCodes: List<HashMap<String, String>> = ArrayList()
        clusterCodes = dataProvider!!.getDynamicVal(query)
        val pos = spin!!.selectedItemPosition
        // Position 0 ("Select") and any lookup failure, such as an out-of-range index, both return
        // "" rather than null.
        return if (pos > 0) try {
            validate!!.returnStringValue(
                clusterCodes.get(pos - 1).get("ClusterCode")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } else {
            ""
        }
    }

    /**
     * Returns 0, the "Select" slot, when id matches no row. If several rows match, the last one
     * wins because the loop does not stop early.
     */
    fun returnClusterPos(id: String, blockCode: String, flag: Int): Int {
        val query: String = when (flag) {
            1 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode!='" + userClusterCode + "' order by ClusterName"
            2 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode='" + userClusterCode + "' order by ClusterName"
            else -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' order by ClusterName"
        }
        var clusterCodes: List<HashMap<String, String>> = ArrayList()
        clusterCodes = dataProvider!!.getDynamicVal(query)
        var pos = 0
        for (i in clusterCodes.indices) if (id == validate!!.returnStringValue(
                clusterCodes.get(i).get("ClusterCode")
            )
        ) pos = i + 1
        return pos
    }

    fun fillBlockSpinner(combospinner: Spinner, flag: Int) {
        val udcode = dataProvider!!.getRecord("Select DistrictCode from mstuser")
        val userBlockCode = dataProvider!!.getRecord("Select BlockCode from mstuser")
        val query: String = when (flag) {
            // Flags 3 and 5 leave the user's own block out of the list. Every other flag lists all
            // blocks of the user's district.
            3, 5 -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' and BlockCode!='" + userBlockCode + "' order by BlockName"
            else -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' order by BlockName"
        }
        var blocks: List<HashMap<String, String>>? = ArrayList()
        blocks = dataProvider!!.getDynamicVal(query)
        if (blocks != null) {
            val blockNames = arrayOfNulls<String>(blocks.size + 1)
            blockNames[0] = "Select"
            for (i in blocks.indices) blockNames[i + 1] = blocks.get(i).get("BlockName")
            adapter =
                ArrayAdapter(this, R.layout.customspinnerlatest, blockNames)
            combospinner.adapter = adapter
        }
    }

    /**
     * The query must match the one in fillBlockSpinner for the same flag, or the selected position
     * maps to the wrong block.
     */
    fun returnBlockID(spin: Spinner?, flag: Int): String? {
        val udcode = dataProvider!!.getRecord("Select DistrictCode from mstuser")
        val userBlockCode = dataProvider!!.getRecord("Select BlockCode from mstuser")
        val query: String = when (flag) {
            3, 5 -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' and BlockCode!='" + userBlockCode + "' order by BlockName"
            else -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' order by BlockName"
        }
        var blocks: List<HashMap<String, String>> = ArrayList()
        blocks = dataProvider!!.getDynamicVal(query)
        val pos = spin!!.selectedItemPosition
        return if (pos > 0) try {
            validate!!.returnStringValue(
                blocks.get(pos - 1).get("BlockCode")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } else {
            ""
        }
    }

    /**
     * Returns 0 when no block matches, which selects "Select".
     */
    fun returnBlockPos(id: String, flag: Int): Int {
        val udcode = dataProvider!!.getRecord("Select DistrictCode from mstuser")
        val userBlockCode = dataProvider!!.getRecord("Select BlockCode from mstuser")
        val query: String = when (flag) {
            3, 5 -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' and BlockCode!='" + userBlockCode + "' order by BlockName"
            else -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' order by BlockName"
        }
        var blocks: List<HashMap<String, String>> = ArrayList()
        blocks = dataProvider!!.getDynamicVal(query)
        var pos = 0
        for (i in blocks.indices) if (id == validate!!.returnStringValue(blocks.get(i).get("BlockCode"))) pos =
            i + 1
        return pos
    }

    fun datepick() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        // Android requires requestFeature before setContentView, so these two lines cannot be
        // swapped.
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val tvSet = datepic!!.findViewById<View>(R.id.set) as Button
        val tvClear = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button
        val heading = datepic!!.findViewById<View>(R.id.tvheading) as Button
        heading.text = getString(R.string.date)
        // Clear and cancel both empty tvdate. The dialog is not cancelable, so these buttons and a
        // successful set are the only ways to close it.
        clear.setOnClickListener {
            tvdate!!.setText("")
            datepic!!.dismiss()
        }
        tvClear.setOnClickListener {
            tvdate!!.setText("")
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById<DatePicker>(R.id.idfordate)
        val startDate = validate!!.RetriveSharepreferenceString(Constant.StartDate)
        val endDate = validate!!.RetriveSharepreferenceString(Constant.EndDate)

        // The stored start and end dates are split on '-' as year, month, day. The month has 1
        // subtracted because Calendar months are zero-based, so "04" becomes index 3.
        val yearFrom: Int = validate!!.returnintValue(startDate.split("-").toTypedArray()[0])
        val monthFrom: Int =
            validate!!.returnintValue(startDate.split("-").toTypedArray()[1]) - 1
        val dayFrom: Int = validate!!.returnintValue(startDate.split("-").toTypedArray()[2])

        val yearTo: Int = validate!!.returnintValue(endDate.split("-").toTypedArray()[0])
        val monthTo: Int = validate!!.returnintValue(endDate.split("-").toTypedArray()[1]) - 1
        val dayTo: Int = validate!!.returnintValue(endDate.split("-").toTypedArray()[2])

        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal: Calendar = Calendar.getInstance()

        // This local month shadows the field of the same name and is only used for the fallback
        // start position.
        val month: Int = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth)) - 1
        // Calendar.set(y, m, d) keeps the time of day from getInstance, so minDate carries the
        // current hour and minute.
        cal.set(yearFrom, monthFrom, dayFrom)
        val minDate: Long = cal.getTimeInMillis()
        datetext!!.setMinDate(minDate)
        cal.set(yearTo, monthTo, dayTo)
        // the end date is capped at today
        val maxDate: Long = cal.getTimeInMillis().coerceAtMost(System.currentTimeMillis())

            datetext!!.setMaxDate(maxDate)
        if (tvdate != null && tvdate!!.text
                .toString().length > 0
        ) {
            try {
                val date = formatter.parse(tvdate!!.text.toString())
                cal.time = date
                datetext!!.init(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // When tvdate holds text that does not parse as dd-MM-yyyy, the picker opens on
                // day 1 of the matrixMonth month, like an empty field.
                datetext!!.init(getCurrentYearCalender(), month, 1, null)
            }
        } else {
            datetext!!.init(getCurrentYearCalender(), month, 1, null)
        }
        tvSet.setOnClickListener {
            val getmonth = arrayOf(
                "01",
                "02",
                "03",
                "04",
                "05",
                "06",
                "07",
                "08",
                "09",
                "10",
                "11",
                "12"
            )
            var year = ""
            var month = ""
            var day = ""
            // Day and month are zero-padded to match the dd-MM-yyyy formatter used to read tvdate
            // back, e.g. day 5 of DatePicker month 0 gives "05-01-…".
            day = if (datetext!!.dayOfMonth < 10) {
                "0" + datetext!!.dayOfMonth
            } else {
                "" + datetext!!.dayOfMonth
            }
            // DatePicker.month is zero-based, so index 0 maps to "01".
            month = getmonth[datetext!!.month]
            year = datetext!!.year.toString() + ""
            val selectedDate = "$day-$month-$year"
            Log.d("selectedDate", selectedDate)
            val maxBillDate = getMaxDate()
            // An empty getMaxDate result skips this check. Otherwise any DateCopare result other
            // than 1 rejects the date with an alert, and the dialog stays open.
            if (maxBillDate.length > 0) {
                if (validate!!.DateCopare(
                        selectedDate,
                        validate!!.dayndateConverter(maxBillDate)
                    ) != 1
                ) {

                    if (validate != null) {
                        validate!!.CustomAlertSaveIntent(
                            this@TravelManagementDetailsActivity,
                            "आपने इस तिथि के लिए अप्रूवल हेतु डेटा पहले ही भेज दिया है"
                        )
                    }
                    return@setOnClickListener
                }
            }
            if (!checkSelectedDate(selectedDate)) {
                if (validate != null) {
                    validate!!.CustomAlertSaveIntent(
                        this@TravelManagementDetailsActivity,
                        "आप वर्तमान दिनांक का चयन नहीं कर सकते"
                    )
                }
            } else {
                // Only rows with DeleteFlag=1 on the same converted TravelDate count. A max
                // IsPerdim of 1 blocks the date only when vtype is 2.
                if (dataProvider!!.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='" + validate!!.dayndateConverter(
                        selectedDate
                    ) + "'") == 1 && vtype == 2
                ) {
                    if (validate != null) {
                        validate!!.CustomAlertSaveIntent(
                            this@TravelManagementDetailsActivity,
                            "आप इस तिथि में और यात्रा नहीं जोड़ सकते"
                        )
                    }
                } else {
                    // tvdate is written and the dialog closed only after every check has passed.
                    tvdate!!.text = selectedDate
                    datepic!!.dismiss()
                }
            }
        }
        datepic!!.show()
    }

}
