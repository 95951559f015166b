package com.zenmevia.educategirl.gyanodaya

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Adapter whose rows come from tblData, a list of string-keyed maps. The list itself may be null,
 * so every use of it has to handle null as well as an empty list.
 */
class GyanodayaSessionTrackerAdapter(
    val context: Context?, val tblData: ArrayList<HashMap<String, String>>?,
    val date: String, val iBaseEndline: Int
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    /**
     * Each view field below is one adapter-wide slot rather than one per row, so it holds a single
     * reference at a time and stays null until assigned.
     */
    var tvname: TextView? = null
    var tvwt: TextView? = null
    var tvfathername: TextView? = null
    var tvhindiA1: TextView? = null
    var tvhindiA2: TextView? = null
    var tvhindiA3: TextView? = null
    var tvhindiA4: TextView? = null
    var tvhindiM1: TextView? = null
    var tvhindiM2: TextView? = null
    var tvhindiM3: TextView? = null
    var tvhindiM4: TextView? = null
    var tvengA1: TextView? = null
    var tvengA2: TextView? = null
    var tvengA3: TextView? = null
    var tvengA4: TextView? = null
    var tvengM1: TextView? = null
    var tvengM2: TextView? = null
    var tvengM3: TextView? = null
    var tvengM4: TextView? = null
    var tvmathA1: TextView? = null
    var tvmathA2: TextView? = null
    var tvmathA3: TextView? = null
    var tvmathA4: TextView? = null
    var tvmathA5: TextView? = null
    var tvmathA6: TextView? = null
    var tvmathM1: TextView? = null
    var tvmathM2: TextView? = null
    var tvmathM3: TextView? = null
    var tvmathM4: TextView? = null
    var tvmathM5: TextView? = null
    var tvmathM6: TextView? = null
    var spin_attendance: Spinner? = null
    var spin_place: Spinner? = null
    var llhindi: LinearLayout? = null
    var lleng: LinearLayout? = null
    var llmath: LinearLayout? = null
    /**
     * Both start at 0 until something sets them.
     */
    var isFCTB: Int = 0
    var ActivityID: Int = 0
    var ivdelete: ImageView? = null
    /**
     * These strings start empty rather than null. AttDate is a non-null type, so it can never be
     * assigned null.
     */
    var AttDate: String = ""
    var fcname: String? = ""
    var ActivityLevel: String? = ""
    var SessionDay: String? = ""
    var lat: String? = ""
    var lon: String? = ""
    var datetimestart: String? = ""
    var GAndroidID: String? = ""
    /**
     * Starts as an empty list, never null, so it can be iterated before anything is added.
     */
    var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()
    var ethindiA1: EditText? = null
    var ethindiA2: EditText? = null
    var ethindiA3: EditText? = null
    var ethindiA4: EditText? = null
    var ethindiM1: EditText? = null
    var ethindiM2: EditText? = null
    var ethindiM3: EditText? = null
    var ethindiM4: EditText? = null
    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var etengM1: EditText? = null
    var etengM2: EditText? = null
    var etengM3: EditText? = null
    var etengM4: EditText? = null
    var etmathA1: EditText? = null
    var etmathA2: EditText? = null
    var etmathA3: EditText? = null
    var etmathA4: EditText? = null
    var etmathA5: EditText? = null
    var etmathA6: EditText? = null
    var etmathM1: EditText? = null
    var etmathM2: EditText? = null
    var etmathM3: EditText? = null
    var etmathM4: EditText? = null
    var etmathM5: EditText? = null
    var etmathM6: EditText? = null
    var tblhindiA1: TableRow? = null
    var tblhindiA2: TableRow? = null
    var tblhindiA3: TableRow? = null
    var tblhindiA4: TableRow? = null
    var tblhindiM1: TableRow? = null
    var tblhindiM2: TableRow? = null
    var tblhindiM3: TableRow? = null
    var tblhindiM4: TableRow? = null
    var tblengA1: TableRow? = null
    var tblengA2: TableRow? = null
    var tblengA3: TableRow? = null
    var tblengA4: TableRow? = null
    var tblengM1: TableRow? = null
    /**
     * From here on the fields are private, so only code inside this class can read or change them.
     */
    private var tblengM2: TableRow? = null
    private var tblengM3: TableRow? = null
    private var tblengM4: TableRow? = null
    private var tblmathA1: TableRow? = null
    private var tblmathA2: TableRow? = null
    private var tblmathA3: TableRow? = null
    private var tblmathA4: TableRow? = null
    private var tblmathA5: TableRow? = null
    private var tblmathA6: TableRow? = null
    private var tblmathM1: TableRow? = null
    private var tblmathM2: TableRow? = null
    private var tblmathM3: TableRow? = null
    private var tblmathM4: TableRow? = null
    private var tblmathM5: TableRow? = null
    private var tblmathM6: TableRow? = null
    private var tblplace: TableRow? = null
    /**
     * Every maximum score starts at 0. The math fields come in six assessment and six microskill
     * slots, while eng and hindi have four of each. This matches the number of et and tbl fields
     * for each subject.
     */
    private var mathA1MaxScoreAssessment: Int = 0
    private var mathA2MaxScoreAssessment: Int = 0
    private var mathA3MaxScoreAssessment: Int = 0
    private var mathA4MaxScoreAssessment: Int = 0
    private var mathA5MaxScoreAssessment: Int = 0
    private var mathA6MaxScoreAssessment: Int = 0
    private var mathM1MaxScoreMicroskill: Int = 0
    private var mathM2MaxScoreMicroskill: Int = 0
    private var mathM3MaxScoreMicroskill: Int = 0
    private var mathM4MaxScoreMicroskill: Int = 0
    private var mathM5MaxScoreMicroskill: Int = 0
    private var mathM6MaxScoreMicroskill: Int = 0
    private var engA1MaxScoreAssessment: Int = 0
    private var engA2MaxScoreAssessment: Int = 0
    private var engA3MaxScoreAssessment: Int = 0
    private var engA4MaxScoreAssessment: Int = 0
    private var engM1MaxScoreMicroskill: Int = 0
    private var engM2MaxScoreMicroskill: Int = 0
    private var engM3MaxScoreMicroskill: Int = 0
    private var engM4MaxScoreMicroskill: Int = 0
    private var hindiA1MaxScoreAssessment: Int = 0
    private var hindiA2MaxScoreAssessment: Int = 0
    private var hindiA3MaxScoreAssessment: Int = 0
    private var hindiA4MaxScoreAssessment: Int = 0
    private var hindiM1MaxScoreMicroskill: Int = 0
    private var hindiM2MaxScoreMicroskill: Int = 0
    private var hindiM3MaxScoreMicroskill: Int = 0
    private var hindiM4MaxScoreMicroskill: Int = 0
}
