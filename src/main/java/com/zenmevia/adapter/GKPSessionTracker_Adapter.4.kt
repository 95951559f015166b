package com.zenmevia.adapter

import android.app.Activity
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the question rows, input fields and maximum scores for the GKP session tracker. Only
 * businessname, GKPSubjectID and remarks are kept from the constructor. The view fields, global
 * and validate start as null and are dereferenced with !! in setText, so the caller must assign
 * them first or a NullPointerException follows.
 */
class GKPSessionTracker_Adapter(
    businessname: Array<String>,
    GKPSubjectID: IntArray,
    val context: Activity,
    remarks: Array<String>,
    def: String,
    defval: Int,
    maxScore: Int
) : BaseAdapter() {
    var global: Global? = null
    var tvhindiA1: TextView? = null
    var tvhindiA2: TextView? = null
    var tvhindiA3: TextView? = null
    var tvhindiA4: TextView? = null
    var tvengA1: TextView? = null
    var tvengA2: TextView? = null
    var tvengA3: TextView? = null
    var tvengA4: TextView? = null
    var tvmathA1: TextView? = null
    var tvmathA2: TextView? = null
    var tvmathA3: TextView? = null
    var tvmathA4: TextView? = null
    var tvmathA5: TextView? = null
    var tvmathA6: TextView? = null

    var tblhindiA1: TableRow? = null
    var tblhindiA2: TableRow? = null
    var tblhindiA3: TableRow? = null
    var tblhindiA4: TableRow? = null
    var ethindiA1: EditText? = null
    var ethindiA2: EditText? = null
    var ethindiA3: EditText? = null
    var ethindiA4: EditText? = null
    var tblengA1: TableRow? = null
    var tblengA2: TableRow? = null
    var tblengA3: TableRow? = null
    var tblengA4: TableRow? = null
    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var tblmathA1: TableRow? = null
    var tblmathA2: TableRow? = null
    var tblmathA3: TableRow? = null
    var tblmathA4: TableRow? = null
    var etmathA1: EditText? = null
    var etmathA2: EditText? = null
    var etmathA3: EditText? = null
    var etmathA4: EditText? = null
    var tblmathA5: TableRow? = null
    var tblmathA6: TableRow? = null
    var etmathA5: EditText? = null
    var etmathA6: EditText? = null

    var tvhindiM1: TextView? = null
    var tvhindiM2: TextView? = null
    var tvhindiM3: TextView? = null
    var tvhindiM4: TextView? = null
    var tvengM1: TextView? = null
    var tvengM2: TextView? = null
    var tvengM3: TextView? = null
    var tvengM4: TextView? = null
    var tvmathM1: TextView? = null
    var tvmathM2: TextView? = null
    var tvmathM3: TextView? = null
    var tvmathM4: TextView? = null
    var tvmathM5: TextView? = null
    var tvmathM6: TextView? = null

    var tblhindiM1: TableRow? = null
    var tblhindiM2: TableRow? = null
    var tblhindiM3: TableRow? = null
    var tblhindiM4: TableRow? = null
    var ethindiM1: EditText? = null
    var ethindiM2: EditText? = null
    var ethindiM3: EditText? = null
    var ethindiM4: EditText? = null
    var tblengM1: TableRow? = null
    var tblengM2: TableRow? = null
    var tblengM3: TableRow? = null
    var tblengM4: TableRow? = null
    var etengM1: EditText? = null
    var etengM2: EditText? = null
    var etengM3: EditText? = null
    var etengM4: EditText? = null
    var tblmathM1: TableRow? = null
    var tblmathM2: TableRow? = null
    var tblmathM3: TableRow? = null
    var tblmathM4: TableRow? = null
    var etmathM1: EditText? = null
    var etmathM2: EditText? = null
    var etmathM3: EditText? = null
    var etmathM4: EditText? = null
    var tblmathM5: TableRow? = null
    var tblmathM6: TableRow? = null
    var etmathM5: EditText? = null
    var etmathM6: EditText? = null
    var validate: ValidateNew? = null

    var globalsession=0

    /**
     * Each maximum stays 0 until setText reads rows for its subject. A subject whose query returns
     * nothing keeps 0, or whatever an earlier call stored.
     */
    var hindiA1MaxScoreAssessment=0
    var hindiA2MaxScoreAssessment=0
    var hindiA3MaxScoreAssessment=0
    var hindiA4MaxScoreAssessment=0
    var hindiM1MaxScoreMicroskill=0
    var hindiM2MaxScoreMicroskill=0
    var hindiM3MaxScoreMicroskill=0
    var hindiM4MaxScoreMicroskill=0

    var engA1MaxScoreAssessment=0
    var engA2MaxScoreAssessment=0
    var engA3MaxScoreAssessment=0
    var engA4MaxScoreAssessment=0
    var engM1MaxScoreMicroskill=0
    var engM2MaxScoreMicroskill=0
    var engM3MaxScoreMicroskill=0
    var engM4MaxScoreMicroskill=0

    var mathA1MaxScoreAssessment=0
    var mathA2MaxScoreAssessment=0
    var mathA3MaxScoreAssessment=0
    var mathA4MaxScoreAssessment=0
    var mathA5MaxScoreAssessment=0
    var mathA6MaxScoreAssessment=0
    var mathM1MaxScoreMicroskill=0
    var mathM2MaxScoreMicroskill=0
    var mathM3MaxScoreMicroskill=0
    var mathM4MaxScoreMicroskill=0
    var mathM5MaxScoreMicroskill=0
    var mathM6MaxScoreMicroskill=0

    var remarks: Array<String>
    /**
     * Filled from the GKPSubjectID constructor argument, despite the different name.
     */
    var GKPAsssessmentID: IntArray
    var businessname: Array<String>
    /**
     * Reading status before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var status: Array<String>
    private var dataProvider: DataProvider? = DataProvider()

    init {
        this.businessname = businessname
        this.GKPAsssessmentID = GKPSubjectID
        this.remarks = remarks
    }


    // Reads the master GKP details of each subject, hides and clears the microskill rows
    // when the school has no record, fills the question rows and stores the maximum scores.
    fun setText() {
        // Apostrophes in the school code are doubled so the value stays inside the SQL string
        // literal. A count of zero selects the layout without microskill rows for all three
        // subjects.
        var count=dataProvider!!.getMaxRecord("Select PrincipalName from mstSchool where SchoolCode='"+global!!.globalschoolcodeGKP?.replace("'", "''")+"'")
           var hindi = ArrayList<HashMap<String, String>>()
        var eng = ArrayList<HashMap<String, String>>()
        var maths = ArrayList<HashMap<String, String>>()


       // Subject IDs 1, 2 and 3 feed the hindi, eng and maths lists. A row's position in the
       // result decides which question rows it fills. For example, row 0 feeds A1 and M1, and row
       // 1 feeds A2 and M2.
       hindi=dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=1")
        eng=dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=2")
        maths=dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=3")


        // Only an empty result skips the subject. A non-empty result must hold at least four rows,
        // or get(3) throws IndexOutOfBoundsException.
        if(hindi.size>0) {
            if(count==0)
            {
                // The microskill rows are hidden and their inputs emptied, so no earlier entry
                // stays in a field the user can no longer see.
                tblhindiM1!!.visibility = View.GONE
                tblhindiM2!!.visibility = View.GONE
                tblhindiM3!!.visibility = View.GONE
                tblhindiM4!!.visibility = View.GONE
                ethindiM1!!.setText("")
                ethindiM2!!.setText("")
                ethindiM3!!.setText("")
                ethindiM4!!.setText("")
            ceckLength(
                hindi.get(0).get("GKPAssessmentQuestions"),
                tblhindiA1,
                ethindiA1,
                tvhindiA1
            )
            ceckLength(
                hindi.get(1).get("GKPAssessmentQuestions"),
                tblhindiA2,
                ethindiA2,
                tvhindiA2
            )
            ceckLength(
                hindi.get(2).get("GKPAssessmentQuestions"),
                tblhindiA3,
                ethindiA3,
                tvhindiA3
            )
            ceckLength(
                hindi.get(3).get("GKPAssessmentQuestions"),
                tblhindiA4,
                ethindiA4,
                tvhindiA4
            )
        }else
            {
                // With a count other than zero, both the assessment question and the microskill
                // question of each row are passed on.
                ceckLength(
                    hindi.get(0).get("GKPAssessmentQuestions"),
                    tblhindiA1,
                    ethindiA1,
                    tvhindiA1
                )
                ceckLength(
                    hindi.get(1).get("GKPAssessmentQuestions"),
                    tblhindiA2,
                    ethindiA2,
                    tvhindiA2
                )
                ceckLength(
                    hindi.get(2).get("GKPAssessmentQuestions"),
                    tblhindiA3,
                    ethindiA3,
                    tvhindiA3
                )
                ceckLength(
                    hindi.get(3).get("GKPAssessmentQuestions"),
                    tblhindiA4,
                    ethindiA4,
                    tvhindiA4
                )
                ceckLength(
                    hindi.get(0).get("GKPMicroskillQuestion"),
                    tblhindiM1,
                    ethindiM1,
                    tvhindiM1
                )
                ceckLength(
                    hindi.get(1).get("GKPMicroskillQuestion"),
                    tblhindiM2,
                    ethindiM2,
                    tvhindiM2
                )
                ceckLength(
                    hindi.get(2).get("GKPMicroskillQuestion"),
                    tblhindiM3,
                    ethindiM3,
                    tvhindiM3
                )
                ceckLength(
                    hindi.get(3).get("GKPMicroskillQuestion"),
                    tblhindiM4,
                    ethindiM4,
                    tvhindiM4
                )
            }
            // The microskill maximums are read even when their rows were hidden above, so all
            // eight values are set whenever the subject has rows, regardless of count.
            hindiA1MaxScoreAssessment= validate!!.returnintValue(hindi.get(0).get("MaxScoreAssessment"))
            hindiA2MaxScoreAssessment= validate!!.returnintValue(hindi.get(1).get("MaxScoreAssessment"))
            hindiA3MaxScoreAssessment= validate!!.returnintValue(hindi.get(2).get("MaxScoreAssessment"))
            hindiA4MaxScoreAssessment= validate!!.returnintValue(hindi.get(3).get("MaxScoreAssessment"))
            hindiM1MaxScoreMicroskill= validate!!.returnintValue(hindi.get(0).get("MaxScoreMicroskill"))
            hindiM2MaxScoreMicroskill= validate!!.returnintValue(hindi.get(1).get("MaxScoreMicroskill"))
            hindiM3MaxScoreMicroskill= validate!!.returnintValue(hindi.get(2).get("MaxScoreMicroskill"))
            hindiM4MaxScoreMicroskill= validate!!.returnintValue(hindi.get(3).get("MaxScoreMicroskill"))
        }
        // The same rule as hindi applies: a non-empty result needs four rows.
        if(eng.size>0) {
            if(count==0)
            {
                // The English microskill rows are hidden and their inputs cleared so no earlier
                // entry remains in them.
                tblengM1!!.visibility = View.GONE
                tblengM2!!.visibility = View.GONE
                tblengM3!!.visibility = View.GONE
                tblengM4!!.visibility = View.GONE

                etengM1!!.setText("")
                etengM2!!.setText("")
                etengM3!!.setText("")
                etengM4!!.setText("")
                ceckLength(
                    eng.get(0).get("GKPAssessmentQuestions"),
                    tblengA1,
                    etengA1,
                    tvengA1
                )
                ceckLength(
                    eng.get(1).get("GKPAssessmentQuestions"),
                    tblengA2,
                    etengA2,
                    tvengA2
                )
                ceckLength(
                    eng.get(2).get("GKPAssessmentQuestions"),
                    tblengA3,
                    etengA3,
                    tvengA3
                )
                ceckLength(
                    eng.get(3).get("GKPAssessmentQuestions"),
                    tblengA4,
                    etengA4,
                    tvengA4
                )
            }else
            {
                ceckLength(
                    eng.get(0).get("GKPAssessmentQuestions"),
                    tblengA1,
                    etengA1,
                    tvengA1
                )
                ceckLength(
                    eng.get(1).get("GKPAssessmentQuestions"),
                    tblengA2,
                    etengA2,
                    tvengA2
                )
                ceckLength(
                    eng.get(2).get("GKPAssessmentQuestions"),
                    tblengA3,
                    etengA3,
                    tvengA3
                )
                ceckLength(
                    eng.get(3).get("GKPAssessmentQuestions"),
                    tblengA4,
                    etengA4,
                    tvengA4
                )
                ceckLength(
                    eng.get(0).get("GKPMicroskillQuestion"),
                    tblengM1,
                    etengM1,
                    tvengM1
                )
                ceckLength(
                    eng.get(1).get("GKPMicroskillQuestion"),
                    tblengM2,
                    etengM2,
                    tvengM2
                )
                ceckLength(
                    eng.get(2).get("GKPMicroskillQuestion"),
                    tblengM3,
                    etengM3,
                    tvengM3
                )
                ceckLength(
                    eng.get(3).get("GKPMicroskillQuestion"),
                    tblengM4,
                    etengM4,
                    tvengM4
                )
            }
            // The microskill maximums are stored here even when count was zero.
            engA1MaxScoreAssessment= validate!!.returnintValue(eng.get(0).get("MaxScoreAssessment"))
            engA2MaxScoreAssessment= validate!!.returnintValue(eng.get(1).get("MaxScoreAssessment"))
            engA3MaxScoreAssessment= validate!!.returnintValue(eng.get(2).get("MaxScoreAssessment"))
            engA4MaxScoreAssessment= validate!!.returnintValue(eng.get(3).get("MaxScoreAssessment"))
            engM1MaxScoreMicroskill= validate!!.returnintValue(eng.get(0).get("MaxScoreMicroskill"))
            engM2MaxScoreMicroskill= validate!!.returnintValue(eng.get(1).get("MaxScoreMicroskill"))
            engM3MaxScoreMicroskill= validate!!.returnintValue(eng.get(2).get("MaxScoreMicroskill"))
            engM4MaxScoreMicroskill= validate!!.returnintValue(eng.get(3).get("MaxScoreMicroskill"))
        }
        // Maths reads six rows instead of four. A non-empty result with fewer than six throws at
        // get(4) or get(5).
        if(maths.size>0) {
            if(count==0)
            {
                // All six maths microskill rows are hidden, including M5 and M6, which hindi and
                // eng lack.
                tblmathM1!!.visibility = View.GONE
                tblmathM2!!.visibility = View.GONE
                tblmathM3!!.visibility = View.GONE
                tblmathM4!!.visibility = View.GONE
                tblmathM5!!.visibility = View.GONE
                tblmathM6!!.visibility = View.GONE
                etmathM1!!.setText("")
                etmathM2!!.setText("")
                etmathM3!!.setText("")
                etmathM4!!.setText("")
                etmathM5!!.setText("")
                etmathM6!!.setText("")
            ceckLength(
                maths.get(0).get("GKPAssessmentQuestions"),
                tblmathA1,
                etmathA1,
                tvmathA1
            )
            ceckLength(
                maths.get(1).get("GKPAssessmentQuestions"),
                tblmathA2,
                etmathA2,
                tvmathA2
            )
            ceckLength(
                maths.get(2).get("GKPAssessmentQuestions"),
                tblmathA3,
                etmathA3,
                tvmathA3
            )
            ceckLength(
                maths.get(3).get("GKPAssessmentQuestions"),
                tblmathA4,
                etmathA4,
                tvmathA4
            )
            // Rows 4 and 5 exist only for maths and feed A5 and A6.
            ceckLength(
                maths.get(4).get("GKPAssessmentQuestions"),
                tblmathA5,
                etmathA5,
                tvmathA5
            )
            ceckLength(
                maths.get(5).get("GKPAssessmentQuestions"),
                tblmathA6,
                etmathA6,
                tvmathA6
                )
            }
            else
            {
                ceckLength(
                    maths.get(0).get("GKPAssessmentQuestions"),
                    tblmathA1,
                    etmathA1,
                    tvmathA1
                )
                ceckLength(
                    maths.get(1).get("GKPAssessmentQuestions"),
                    tblmathA2,
                    etmathA2,
                    tvmathA2
                )
                ceckLength(
                    maths.get(2).get("GKPAssessmentQuestions"),
                    tblmathA3,
                    etmathA3,
                    tvmathA3
                )
                ceckLength(
                    maths.get(3).get("GKPAssessmentQuestions"),
                    tblmathA4,
                    etmathA4,
                    tvmathA4
                )
                ceckLength(
                    maths.get(4).get("GKPAssessmentQuestions"),
                    tblmathA5,
                    etmathA5,
                    tvmathA5
                )
                ceckLength(
                    maths.get(5).get("GKPAssessmentQuestions"),
                    tblmathA6,
                    etmathA6,
                    tvmathA6
                )
                // The microskill questions follow the same row order as the assessment questions:
                // row 0 feeds M1 through row 5 feeding M6.
                ceckLength(
                    maths.get(0).get("GKPMicroskillQuestion"),
                    tblmathM1,
                    etmathM1,
                    tvmathM1
                )
                ceckLength(
                    maths.get(1).get("GKPMicroskillQuestion"),
                    tblmathM2,
                    etmathM2,
                    tvmathM2
                )
                ceckLength(
                    maths.get(2).get("GKPMicroskillQuestion"),
                    tblmathM3,
                    etmathM3,
                    tvmathM3
                )
                ceckLength(
                    maths.get(3).get("GKPMicroskillQuestion"),
                    tblmathM4,
                    etmathM4,
                    tvmathM4
                )
                ceckLength(
                    maths.get(4).get("GKPMicroskillQuestion"),
                    tblmathM5,
                    etmathM5,
                    tvmathM5
                )
                ceckLength(
                    maths.get(5).get("GKPMicroskillQuestion"),
                    tblmathM6,
                    etmathM6,
                    tvmathM6
                )
            }
            // The maths maximums cover six assessment and six microskill values, indexed like the
            // question rows.
            mathA1MaxScoreAssessment= validate!!.returnintValue(maths.get(0).get("MaxScoreAssessment"))
            mathA2MaxScoreAssessment= validate!!.returnintValue(maths.get(1).get("MaxScoreAssessment"))
            mathA3MaxScoreAssessment= validate!!.returnintValue(maths.get(2).get("MaxScoreAssessment"))
            mathA4MaxScoreAssessment= validate!!.returnintValue(maths.get(3).get("MaxScoreAssessment"))
            mathA5MaxScoreAssessment= validate!!.returnintValue(maths.get(4).get("MaxScoreAssessment"))
            mathA6MaxScoreAssessment= validate!!.returnintValue(maths.get(5).get("MaxScoreAssessment"))
            mathM1MaxScoreMicroskill= validate!!.returnintValue(maths.get(0).get("MaxScoreMicroskill"))
            mathM2MaxScoreMicroskill= validate!!.returnintValue(maths.get(1).get("MaxScoreMicroskill"))
            mathM3MaxScoreMicroskill= validate!!.returnintValue(maths.get(2).get("MaxScoreMicroskill"))
            mathM4MaxScoreMicroskill= validate!!.returnintValue(maths.get(3).get("MaxScoreMicroskill"))
            mathM5MaxScoreMicroskill= validate!!.returnintValue(maths.get(4).get("MaxScoreMicroskill"))
            mathM6MaxScoreMicroskill= validate!!.returnintValue(maths.get(5).get("MaxScoreMicroskill"))
        }

    }

}
