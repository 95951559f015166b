package com.zenmevia.adapter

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
 * Adapter over a list of string maps, one map per entry in tblData. The date passed in is kept for
 * the adapter's lifetime.
 */
class GKPSessionTracker_Adapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>, var date: String) : BaseAdapter() {
    var lleng: LinearLayout? = null
    var llmath: LinearLayout? = null
    var llhindi: LinearLayout? = null

    /**
     * Each A1 to A4 and M1 to M4 group holds a label, an input and a table row for English, Hindi
     * and maths. These are single fields on the adapter, so each refers only to the view it was
     * last assigned, not one per list row.
     */
    var tvengA1: TextView? = null
    var tvhindiA1: TextView? = null
    var ethindiA1: EditText? = null
    private var etengA1: EditText? = null
    private var etmathA1: EditText? = null
    var tvmathA1: TextView? = null
    private var tblmathA1: TableRow? = null
    private var tblengA1: TableRow? = null
    private var tblhindiA1: TableRow? = null

    var tvengA2: TextView? = null
    var tvhindiA2: TextView? = null
    var ethindiA2: EditText? = null
    private var etengA2: EditText? = null
    private var etmathA2: EditText? = null
    var tvmathA2: TextView? = null
    private var tblmathA2: TableRow? = null
    private var tblengA2: TableRow? = null
    private var tblhindiA2: TableRow? = null

    var tvengA3: TextView? = null
    var tvhindiA3: TextView? = null
    var ethindiA3: EditText? = null
    private var etengA3: EditText? = null
    private var etmathA3: EditText? = null
    var tvmathA3: TextView? = null
    private var tblmathA3: TableRow? = null
    private var tblengA3: TableRow? = null
    private var tblhindiA3: TableRow? = null

    var tvengA4: TextView? = null
    var tvhindiA4: TextView? = null
    var ethindiA4: EditText? = null
    private var etengA4: EditText? = null
    private var etmathA4: EditText? = null
    var tvmathA4: TextView? = null
    private var tblmathA4: TableRow? = null
    private var tblengA4: TableRow? = null
    private var tblhindiA4: TableRow? = null

    var tvengM1: TextView? = null
    var tvhindiM1: TextView? = null
    var ethindiM1: EditText? = null
    private var etengM1: EditText? = null
    private var etmathM1: EditText? = null
    var tvmathM1: TextView? = null
    private var tblmathM1: TableRow? = null
    private var tblengM1: TableRow? = null
    private var tblhindiM1: TableRow? = null

    var tvengM2: TextView? = null
    var tvhindiM2: TextView? = null
    private var ethindiM2: EditText? = null
    private var etengM2: EditText? = null
    private var etmathM2: EditText? = null
    var tvmathM2: TextView? = null
    private var tblmathM2: TableRow? = null
    private var tblengM2: TableRow? = null
    private var tblhindiM2: TableRow? = null

    var tvengM3: TextView? = null
    var tvhindiM3: TextView? = null
    private var ethindiM3: EditText? = null
    private var etengM3: EditText? = null
    private var etmathM3: EditText? = null
    var tvmathM3: TextView? = null
    private var tblmathM3: TableRow? = null
    private var tblengM3: TableRow? = null
    private var tblhindiM3: TableRow? = null

    var tvengM4: TextView? = null
    var tvhindiM4: TextView? = null
    private var ethindiM4: EditText? = null
    private var etengM4: EditText? = null
    private var etmathM4: EditText? = null
    var tvmathM4: TextView? = null
    private var tblmathM4: TableRow? = null
    private var tblengM4: TableRow? = null
    private var tblhindiM4: TableRow? = null

    /**
     * Only maths has a fifth and sixth A and M group; English and Hindi stop at four.
     */
    var tvmathA5: TextView? = null
    private var etmathA5: EditText? = null
    private var tblmathA5: TableRow? = null

    var tvmathM5: TextView? = null
    private var etmathM5: EditText? = null
    private var tblmathM5: TableRow? = null

    var tvmathA6: TextView? = null
    private var etmathA6: EditText? = null
    private var tblmathA6: TableRow? = null

    var tvmathM6: TextView? = null
    private var etmathM6: EditText? = null
    private var tblmathM6: TableRow? = null

    /**
     * Every maximum score starts at 0 and stays 0 until it is assigned. A check against one of
     * these before then compares with a bound of 0.
     */
    var engA1MaxScoreAssessment: Int = 0
    var mathA1MaxScoreAssessment: Int = 0
    var hindiA1MaxScoreAssessment: Int = 0
    var engM1MaxScoreMicroskill: Int = 0
    var mathM1MaxScoreMicroskill: Int = 0
    var hindiM1MaxScoreMicroskill: Int = 0

    var engA2MaxScoreAssessment: Int = 0
    var mathA2MaxScoreAssessment: Int = 0
    var hindiA2MaxScoreAssessment: Int = 0
    var engM2MaxScoreMicroskill: Int = 0
    var mathM2MaxScoreMicroskill: Int = 0
    var hindiM2MaxScoreMicroskill: Int = 0

    var engA3MaxScoreAssessment: Int = 0
    var mathA3MaxScoreAssessment: Int = 0
    var hindiA3MaxScoreAssessment: Int = 0
    var engM3MaxScoreMicroskill: Int = 0
    var mathM3MaxScoreMicroskill: Int = 0
    var hindiM3MaxScoreMicroskill: Int = 0

    var engA4MaxScoreAssessment: Int = 0
    var mathA4MaxScoreAssessment: Int = 0
    var hindiA4MaxScoreAssessment: Int = 0
    var engM4MaxScoreMicroskill: Int = 0
    var mathM4MaxScoreMicroskill: Int = 0
    var hindiM4MaxScoreMicroskill: Int = 0

    /**
     * Maximum scores for the maths-only fifth and sixth groups, also starting at 0.
     */
    var mathA5MaxScoreAssessment: Int = 0
    var mathM5MaxScoreMicroskill: Int = 0

    var mathA6MaxScoreAssessment: Int = 0
    var mathM6MaxScoreMicroskill: Int = 0

    private var validate: ValidateNew? = null
    private var ivdelete: ImageView? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    private var fcname: String? = null
    /**
     * Starts as an empty list rather than null, so it can be read before anything fills it.
     */
    private var tblDataA = ArrayList<HashMap<String, String>>()
    /**
     * These text fields start as empty strings, never null, so they can be read without a null
     * check.
     */
    private var AttDate: String = ""
    private var tbCode: String = ""
    private var session: String = ""
    private var datetimestart: String = ""
    private var StartTime: String = ""
    private var EndTime: String = ""
    /**
     * These numeric settings start at 0 until they are assigned.
     */
    private var isFCTB: Int = 0
    private var session_type: Int = 0
    private var gkp_level: String = ""
    private var subjectID: Int = 0
    var adapter: ArrayAdapter<String>? = null
    var tvwt: TextView? = null
    var tvname: TextView? = null
    var tvfathername: TextView? = null
    var spin_attendance: Spinner? = null

    /**
     * Starts at 0 for each new adapter instance.
     */
    private var afterBLCount: Int = 0
}
