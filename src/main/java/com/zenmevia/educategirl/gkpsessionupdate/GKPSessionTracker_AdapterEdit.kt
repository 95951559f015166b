package com.zenmevia.educategirl.gkpsessionupdate

import android.content.Context
import android.content.SharedPreferences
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

/**
 * Adapter over tblData, where each row is a map from column name to string value; the date is
 * fixed at construction.
 */
class GKPSessionTracker_AdapterEdit(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String
) : BaseAdapter() {
        private var sharedPreferences: SharedPreferences? = null
        /**
         * Nullable, but starts as an empty string rather than null.
         */
        private var AttDate: String? = ""
        var adapter: ArrayAdapter<String?>? = null
        private var tbCode = ""
        private var gkp_level = ""
        private var session = ""
        private var subjectID = 0
        private var datetimestart = ""
        private var StartTime = ""
        private var EndTime = ""
        /**
         * Unlike tblData, both the keys and the values here are nullable, and so is each map, so
         * reads need null checks.
         */
        private var tblDataA = ArrayList<HashMap<String?, String?>?>()
        /**
         * Every max score starts at 0 and stays 0 until assigned.
         */
        var engM1MaxScoreMicroskill = 0
        var engM2MaxScoreMicroskill = 0
        var engM3MaxScoreMicroskill = 0
        var engM4MaxScoreMicroskill = 0
        var engA1MaxScoreAssessment = 0
        var engA2MaxScoreAssessment = 0
        var engA3MaxScoreAssessment = 0
        var engA4MaxScoreAssessment = 0

        var hindiM1MaxScoreMicroskill = 0
        var hindiM2MaxScoreMicroskill = 0
        var hindiM3MaxScoreMicroskill = 0
        var hindiM4MaxScoreMicroskill = 0
        var hindiA1MaxScoreAssessment = 0
        var hindiA2MaxScoreAssessment = 0
        var hindiA3MaxScoreAssessment = 0
        var hindiA4MaxScoreAssessment = 0

        /**
         * Mathematics has six microskill slots (M1 to M6) and six assessment slots (A1 to A6),
         * where English and Hindi have four of each.
         */
        var mathM1MaxScoreMicroskill = 0
        var mathM2MaxScoreMicroskill = 0
        var mathM3MaxScoreMicroskill = 0
        var mathM4MaxScoreMicroskill = 0
        var mathM5MaxScoreMicroskill = 0
        var mathM6MaxScoreMicroskill = 0
        var mathA1MaxScoreAssessment = 0
        var mathA2MaxScoreAssessment = 0
        var mathA3MaxScoreAssessment = 0
        var mathA4MaxScoreAssessment = 0
        var mathA5MaxScoreAssessment = 0
        var mathA6MaxScoreAssessment = 0

        /**
         * The helpers and all view references stay null until assigned, so every access needs a
         * safe call or a prior assignment.
         */
        private var validate: ValidateNew? = null
        var dataProvider: DataProvider? = null
        private var isFCTB = 0

        var global: Global? =null

        var tvname:TextView?=null
        var tvfathername:TextView?=null

        var tvwt: TextView? = null

        /**
         * Each English slot is held in four parallel fields: a max score, a label, an input box
         * and a table row. Adding or removing a slot means changing all four sets together.
         */
        var tvengM1: TextView? = null
        var tvengM2: TextView? = null
        var tvengM3: TextView? = null
        var tvengM4: TextView? = null
        var tvengA1: TextView? = null
        var tvengA2: TextView? = null
        var tvengA3: TextView? = null
        var tvengA4: TextView? = null
        var etengM1: EditText? = null
        var etengM2: EditText? = null
        var etengM3: EditText? = null
        var etengM4: EditText? = null
        var etengA1: EditText? = null
        var etengA2: EditText? = null

        var etengA3: EditText? = null
        var etengA4: EditText? = null

        /**
         * Each subject has a single container layout that groups its slot rows.
         */
        var lleng: LinearLayout? = null
        private var tblengM1:TableRow?=null

        private var tblengM2:TableRow?=null
        private var tblengM3:TableRow?=null

        private var tblengM4:TableRow?=null
        private var tblengA1:TableRow?=null
        private var tblengA2:TableRow?=null
        private var tblengA3:TableRow?=null
        private var tblengA4:TableRow?=null


        var tvhindiM1: TextView? = null
        var tvhindiM2: TextView? = null

        var tvhindiM3: TextView? = null

        var tvhindiM4: TextView? = null
        var tvhindiA1: TextView? = null
        var tvhindiA2: TextView? = null
        var tvhindiA3: TextView? = null
        var tvhindiA4: TextView? = null
        var ethindiM1: EditText? = null
        var ethindiM2: EditText? = null
        var ethindiM3: EditText? = null
        var ethindiM4: EditText? = null
        var ethindiA1: EditText? = null
        var ethindiA2: EditText? = null
        var ethindiA3: EditText? = null
        var ethindiA4: EditText? = null

        var llhindi: LinearLayout? = null

        private var tblhindiM1:TableRow?=null

        private var tblhindiM2:TableRow?=null
        private var tblhindiM3:TableRow?=null

        private var tblhindiM4:TableRow?=null
        private var tblhindiA1:TableRow?=null
        private var tblhindiA2:TableRow?=null
        private var tblhindiA3:TableRow?=null
        private var tblhindiA4:TableRow?=null

        /**
         * The same four-field pattern applies to mathematics, but with six slots per group, so its
         * loops and bounds cannot be reused from English or Hindi.
         */
        var tvmathM1: TextView? = null
        var tvmathM2: TextView? = null
        var tvmathM3: TextView? = null
        var tvmathM4: TextView? = null
        var tvmathM5: TextView? = null
        var tvmathM6: TextView? = null
        var tvmathA1: TextView? = null
        var tvmathA2: TextView? = null
        var tvmathA3: TextView? = null
        var tvmathA4: TextView? = null
        var tvmathA5: TextView? = null
        var tvmathA6: TextView? = null

        private var etmathM1: EditText? = null
        private var etmathM2: EditText? = null
        private var etmathM3: EditText? = null
        private var etmathM4: EditText? = null
        private var etmathM5: EditText? = null
        private var etmathM6: EditText? = null
        private var etmathA1: EditText? = null
        private var etmathA2: EditText? = null
        private var etmathA3: EditText? = null
        private var etmathA4: EditText? = null
        private var etmathA5: EditText? = null
        private var etmathA6: EditText? = null

        var llmath: LinearLayout? = null

        private var tblmathM1:TableRow?=null

        private var tblmathM2:TableRow?=null
        private var tblmathM3:TableRow?=null

        private var tblmathM4:TableRow?=null


        private var tblmathM5:TableRow?=null
        private var tblmathM6:TableRow?=null
        private var tblmathA1:TableRow?=null
        private var tblmathA2:TableRow?=null
        private var tblmathA3:TableRow?=null
        private var tblmathA4:TableRow?=null

        private var tblmathA5:TableRow?=null

        private var tblmathA6:TableRow?=null

        var  spin_attendance: Spinner?=null

        /**
         * These counters and flags start at 0 until set.
         */
        private var session_type=0
        private var   fcname: String? = null
        private  var afterBLCount=0
        private var ivdelete:ImageView?=null



    }
