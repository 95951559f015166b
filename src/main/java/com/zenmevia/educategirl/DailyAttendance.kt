package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

// State fields and accessors for the daily attendance screen.
class DailyAttendance : Activity() {
    /**
     * Every view field starts null, so each use needs a null check or safe call until it is
     * assigned.
     */
    var tVTitleBarName: TextView? = null
    var tv_attdate: TextView? = null
    var et_fcname: TextView? = null
    var tvwt: TextView? = null
    var tvgallery2: TextView? = null
    var rgfctb: RadioGroup? = null
    var radiofc: RadioButton? = null
    var radiotb: RadioButton? = null
    var spin_tbname: Spinner? = null
    var spinweek: Spinner? = null
    var spinsession: Spinner? = null
    var spinhindi: Spinner? = null
    var spinmath: Spinner? = null
    var spincamp: Spinner? = null
    var spinsubcamp: Spinner? = null
    var tblfc: TableRow? = null
    var tbltb: TableRow? = null
    var tblhindi: TableRow? = null
    var tblmath: TableRow? = null
    var tblsession: TableRow? = null
    var tblvisitors: TableRow? = null
    var tblweek: TableRow? = null
    var tblImage: TableRow? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    var tvhindi: LinearLayout? = null
    var tvmath: LinearLayout? = null
    /**
     * Counters and IDs start at zero, and most string keys at "" rather than null.
     */
    var isFCTB: Int = 0
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var adapter: ArrayAdapter<String>? = null
    var griddetails: GridView? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var currentdate: String = ""
    var present: Int = 0
    var absent: Int = 0
    var session: Int = 0
    var week: Int = 0
    var ivdeleteAtt: ImageView? = null
    var btnaddvisitors: ImageView? = null
    var imageView2: ImageView? = null
    var gallery2: ImageView? = null
    var checkSession: Int = 0
    var campNumber: Int = 0
    var sessionID: Int = 0
    var weekID: Int = 0
    var subcampID: Int = 0
    var subcampIDPrev: Int = 0
    var campID: String = ""
    var campIDPrev: String = ""
    var campIDNext: String = ""
    var attdate: String = ""
    var tBCode: String? = ""
    var sessionName: String = ""
    /**
     * Held as a string, starting at "0" rather than null or empty.
     */
    var sessionshow: String? = "0"
    var CampDurationInWeek: Int = 0
    var SessionInCamp: Int = 0
    var SessionInWeek: Int = 0
    var subcamp: Int = 0
    var HindiBaselineSessionNo: Int = 0
    var HindiEndSessionNo: Int = 0
    var MathBaselineSessionNo: Int = 0
    var MathEndSessionNo: Int = 0
    var sCheckDate: String? = ""
    var subcampname: String = ""
    var PicVideo_PreviewPopUp: Dialog? = null
    /**
     * Private and nullable, starting null, so each reader has to handle the unset case.
     */
    private var fileUri: Uri? = null
    var isImageEdited: Int = 0
    var username: String? = ""
    var validate: ValidateNew? = null
    var common: Common? = null

    /**
     * Members here belong to the class, not to one screen, so imageName and browseuri keep their
     * values beyond a single DailyAttendance and are shared by every instance in the process.
     */
    companion object {
        var  imageName: String?=null
        var browseuri: String?=null
        val MEDIA_TYPE_IMAGE = 1
        /**
         * Private, so only code inside this class can compare a returned request code against it.
         */
        private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    }

}
