package com.zenmevia.educategirl.gkpsessionupdate

import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.utility.ValidateNew

/**
 * Each question slot is a TextView, EditText and TableRow triple. A slots take assessment
 * questions and M slots take microskill questions, and each slot has its own max score field.
 * Hindi and eng have four slots of each kind; math has six.
 */
class GKPSessionTracker_AdapterEdit : BaseAdapter {
    /**
     * setText dereferences dataProvider, global and validate with !!, so all three must be
     * assigned before it runs or it throws NullPointerException.
     */
    private var dataProvider: DataProvider? = null
    private var global: Global? = null

    private var tvhindiA1: TextView? = null
    private var ethindiA1: EditText? = null
    private var tblhindiA1: TableRow? = null

    private var tvhindiA2: TextView? = null
    private var ethindiA2: EditText? = null
    private var tblhindiA2: TableRow? = null

    private var tvhindiA3: TextView? = null
    private var ethindiA3: EditText? = null
    private var tblhindiA3: TableRow? = null

    private var tvhindiA4: TextView? = null
    private var ethindiA4: EditText? = null
    private var tblhindiA4: TableRow? = null

    private var tvhindiM1: TextView? = null
    private var ethindiM1: EditText? = null
    private var tblhindiM1: TableRow? = null

    private var tvhindiM2: TextView? = null
    private var ethindiM2: EditText? = null
    private var tblhindiM2: TableRow? = null

    private var tvhindiM3: TextView? = null
    private var ethindiM3: EditText? = null
    private var tblhindiM3: TableRow? = null

    private var tvhindiM4: TextView? = null
    private var tblhindiM4: TableRow? = null
    private var ethindiM4: EditText? = null

    private var tvmathA1: TextView? = null
    private var etmathA1: EditText? = null
    private var tblmathA1: TableRow? = null

    private var tvmathA2: TextView? = null
    private var etmathA2: EditText? = null
    private var tblmathA2: TableRow? = null

    private var tvmathA3: TextView? = null
    private var etmathA3: EditText? = null
    private var tblmathA3: TableRow? = null

    private var tvmathA4: TextView? = null
    private var etmathA4: EditText? = null
    private var tblmathA4: TableRow? = null

    private var tvmathA5: TextView? = null
    private var etmathA5: EditText? = null
    private var tblmathA5: TableRow? = null

    private var tvmathA6: TextView? = null
    private var etmathA6: EditText? = null
    private var tblmathA6: TableRow? = null

    private var tvmathM1: TextView? = null
    private var etmathM1: EditText? = null
    private var tblmathM1: TableRow? = null

    private var tvmathM2: TextView? = null
    private var etmathM2: EditText? = null
    private var tblmathM2: TableRow? = null

    private var tvmathM3: TextView? = null
    private var etmathM3: EditText? = null
    private var tblmathM3: TableRow? = null

    private var tvmathM4: TextView? = null
    private var etmathM4: EditText? = null
    private var tblmathM4: TableRow? = null

    private var tvmathM5: TextView? = null
    private var etmathM5: EditText? = null
    private var tblmathM5: TableRow? = null

    private var tvmathM6: TextView? = null
    private var etmathM6: EditText? = null
    private var tblmathM6: TableRow? = null

    private var tvengA1: TextView? = null
    private var etengA1: EditText? = null
    private var tblengA1: TableRow? = null

    private var tvengA2: TextView? = null
    private var etengA2: EditText? = null
    private var tblengA2: TableRow? = null

    private var tvengA3: TextView? = null
    private var etengA3: EditText? = null
    private var tblengA3: TableRow? = null

    private var tvengA4: TextView? = null
    private var etengA4: EditText? = null
    private var tblengA4: TableRow? = null

    private var tvengM1: TextView? = null
    private var etengM1: EditText? = null
    private var tblengM1: TableRow? = null

    private var tvengM2: TextView? = null
    private var etengM2: EditText? = null
    private var tblengM2: TableRow? = null

    private var tvengM3: TextView? = null
    private var etengM3: EditText? = null
    private var tblengM3: TableRow? = null

    private var tvengM4: TextView? = null
    private var etengM4: EditText? = null
    private var tblengM4: TableRow? = null

    /**
     * Max scores stay 0 until setText finds at least one master row for that subject. After that
     * they keep the last values read.
     */
    private var hindiA1MaxScoreAssessment: Int = 0
    private var hindiA2MaxScoreAssessment: Int = 0
    private var hindiA3MaxScoreAssessment: Int = 0
    private var hindiA4MaxScoreAssessment: Int = 0

    private var mathA1MaxScoreAssessment: Int = 0
    private var mathA2MaxScoreAssessment: Int = 0
    private var mathA3MaxScoreAssessment: Int = 0
    private var mathA4MaxScoreAssessment: Int = 0
    private var mathA5MaxScoreAssessment: Int = 0
    private var mathA6MaxScoreAssessment: Int = 0

    private var engA1MaxScoreAssessment: Int = 0
    private var engA2MaxScoreAssessment: Int = 0
    private var engA3MaxScoreAssessment: Int = 0
    private var engA4MaxScoreAssessment: Int = 0


    private var hindiM1MaxScoreMicroskill: Int = 0
    private var hindiM2MaxScoreMicroskill: Int = 0
    private var hindiM3MaxScoreMicroskill: Int = 0
    private var hindiM4MaxScoreMicroskill: Int = 0

    private var mathM1MaxScoreMicroskill: Int = 0
    private var mathM2MaxScoreMicroskill: Int = 0
    private var mathM3MaxScoreMicroskill: Int = 0
    private var mathM4MaxScoreMicroskill: Int = 0
    private var mathM5MaxScoreMicroskill: Int = 0
    private var mathM6MaxScoreMicroskill: Int = 0

    private var engM1MaxScoreMicroskill: Int = 0
    private var engM2MaxScoreMicroskill: Int = 0
    private var engM3MaxScoreMicroskill: Int = 0
    private var engM4MaxScoreMicroskill: Int = 0

    private var validate: ValidateNew? = null

    // Fills the subject rows and their max scores from the master GKP details;
    // microskill rows are hidden and cleared when the school has no principal record.
    fun setText() {
        val maxscheckval = "Select PrincipalName from mstSchool where SchoolCode='" + global!!.globalschoolcodeGKP + "'"
        var maxscore = 0
        maxscore = dataProvider!!.getMaxRecord(maxscheckval)
        // The rows go by position: row i feeds both assessment slot i+1 and microskill slot i+1 of
        // the same subject.
        var hindiList = ArrayList<HashMap<String, String>>()
        var mathList = ArrayList<HashMap<String, String>>()
        var engList = ArrayList<HashMap<String, String>>()
        // SubjectID 1 fills the hindi slots, 2 the eng slots and 3 the math slots.
        hindiList = dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=1")
        engList = dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=2")
        mathList = dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=3")

        // This size check only guards an empty result. The fixed indices below need at least four
        // rows here (six for math), or the get throws IndexOutOfBoundsException.
        if (hindiList.size > 0) {
            // Only a zero from getMaxRecord hides the microskill rows; any other value fills them
            // like the assessment rows.
            if (maxscore == 0) {
                // The microskill rows and EditTexts are dereferenced with !! here, so every view
                // must be bound before setText is called.
                tblhindiM1!!.visibility = View.GONE
                tblhindiM2!!.visibility = View.GONE
                tblhindiM3!!.visibility = View.GONE
                tblhindiM4!!.visibility = View.GONE
                // The hidden inputs are emptied so they hold no earlier entry while the rows are
                // not shown.
                ethindiM1!!.setText("")
                ethindiM2!!.setText("")
                ethindiM3!!.setText("")
                ethindiM4!!.setText("")

                ceckLength(hindiList[0].get("GKPAssessmentQuestions"), tblhindiA1,ethindiA1,tvhindiA1)
                ceckLength(hindiList[1].get("GKPAssessmentQuestions"), tblhindiA2,ethindiA2,tvhindiA2)
                ceckLength(hindiList[2].get("GKPAssessmentQuestions"), tblhindiA3,ethindiA3,tvhindiA3)
                ceckLength(hindiList[3].get("GKPAssessmentQuestions"), tblhindiA4,ethindiA4,tvhindiA4)
            }
            else {
                // The assessment questions are filled the same way in both branches. Only the
                // microskill slots depend on maxscore.
                ceckLength(hindiList[0].get("GKPAssessmentQuestions"), tblhindiA1,ethindiA1,tvhindiA1)
                ceckLength(hindiList[1].get("GKPAssessmentQuestions"), tblhindiA2,ethindiA2,tvhindiA2)
                ceckLength(hindiList[2].get("GKPAssessmentQuestions"), tblhindiA3,ethindiA3,tvhindiA3)
                ceckLength(hindiList[3].get("GKPAssessmentQuestions"), tblhindiA4,ethindiA4,tvhindiA4)

                ceckLength(hindiList[0].get("GKPMicroskillQuestion"), tblhindiM1,ethindiM1,tvhindiM1)
                ceckLength(hindiList[1].get("GKPMicroskillQuestion"), tblhindiM2,ethindiM2,tvhindiM2)
                ceckLength(hindiList[2].get("GKPMicroskillQuestion"), tblhindiM3,ethindiM3,tvhindiM3)
                ceckLength(hindiList[3].get("GKPMicroskillQuestion"), tblhindiM4,ethindiM4,tvhindiM4)

            }
            // These max scores are read whether or not the microskill rows were hidden above, so
            // the microskill limits are set even when those rows are gone.
            hindiA1MaxScoreAssessment = validate!!.returnintValue(hindiList[0].get("MaxScoreAssessment"))
            hindiA2MaxScoreAssessment = validate!!.returnintValue(hindiList[1].get("MaxScoreAssessment"))
            hindiA3MaxScoreAssessment = validate!!.returnintValue(hindiList[2].get("MaxScoreAssessment"))
            hindiA4MaxScoreAssessment = validate!!.returnintValue(hindiList[3].get("MaxScoreAssessment"))

            hindiM1MaxScoreMicroskill =validate!!.returnintValue(hindiList[0].get("MaxScoreMicroskill"))
            hindiM2MaxScoreMicroskill =validate!!.returnintValue(hindiList[1].get("MaxScoreMicroskill"))
            hindiM3MaxScoreMicroskill =validate!!.returnintValue(hindiList[2].get("MaxScoreMicroskill"))
            hindiM4MaxScoreMicroskill =validate!!.returnintValue(hindiList[3].get("MaxScoreMicroskill"))
        }
        // Same layout as hindi: four rows, each giving one assessment and one microskill question.
        if (engList.size > 0) {
            if (maxscore == 0) {

                tblengM1!!.visibility = View.GONE
                tblengM2!!.visibility = View.GONE
                tblengM3!!.visibility = View.GONE
                tblengM4!!.visibility = View.GONE
                etengM1!!.setText("")
                etengM2!!.setText("")
                etengM3!!.setText("")
                etengM4!!.setText("")


                ceckLength(engList[0].get("GKPAssessmentQuestions"), tblengA1,etengA1,tvengA1)
                ceckLength(engList[1].get("GKPAssessmentQuestions"), tblengA2,etengA2,tvengA2)
                ceckLength(engList[2].get("GKPAssessmentQuestions"), tblengA3,etengA3,tvengA3)
                ceckLength(engList[3].get("GKPAssessmentQuestions"), tblengA4,etengA4,tvengA4)
            }
            else {
                ceckLength(engList[0].get("GKPAssessmentQuestions"), tblengA1,etengA1,tvengA1)
                ceckLength(engList[1].get("GKPAssessmentQuestions"), tblengA2,etengA2,tvengA2)
                ceckLength(engList[2].get("GKPAssessmentQuestions"), tblengA3,etengA3,tvengA3)
                ceckLength(engList[3].get("GKPAssessmentQuestions"), tblengA4,etengA4,tvengA4)

                ceckLength(engList[0].get("GKPMicroskillQuestion"), tblengM1,etengM1,tvengM1)
                ceckLength(engList[1].get("GKPMicroskillQuestion"), tblengM2,etengM2,tvengM2)
                ceckLength(engList[2].get("GKPMicroskillQuestion"), tblengM3,etengM3,tvengM3)
                ceckLength(engList[3].get("GKPMicroskillQuestion"), tblengM4,etengM4,tvengM4)

            }
            engA1MaxScoreAssessment =validate!!.returnintValue(engList[0].get("MaxScoreAssessment"))
            engA2MaxScoreAssessment =validate!!.returnintValue(engList[1].get("MaxScoreAssessment"))
            engA3MaxScoreAssessment =validate!!.returnintValue(engList[2].get("MaxScoreAssessment"))
            engA4MaxScoreAssessment =validate!!.returnintValue(engList[3].get("MaxScoreAssessment"))

            engM1MaxScoreMicroskill =validate!!.returnintValue(engList[0].get("MaxScoreMicroskill"))
            engM2MaxScoreMicroskill =validate!!.returnintValue(engList[1].get("MaxScoreMicroskill"))
            engM3MaxScoreMicroskill =validate!!.returnintValue(engList[2].get("MaxScoreMicroskill"))
            engM4MaxScoreMicroskill =validate!!.returnintValue(engList[3].get("MaxScoreMicroskill"))
        }

        // Math reads six rows, indices 0 to 5, so masterGkpDetails must hold at least six rows
        // with SubjectID=3 once any exist.
        if (mathList.size>0){
            if (maxscore == 0) {
                // Math has two more microskill rows to hide and clear than hindi or eng.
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

                ceckLength(mathList[0].get("GKPAssessmentQuestions"), tblmathA1,etmathA1,tvmathA1)
                ceckLength(mathList[1].get("GKPAssessmentQuestions"), tblmathA2,etmathA2,tvmathA2)
                ceckLength(mathList[2].get("GKPAssessmentQuestions"), tblmathA3,etmathA3,tvmathA3)
                ceckLength(mathList[3].get("GKPAssessmentQuestions"), tblmathA4,etmathA4,tvmathA4)
                ceckLength(mathList[4].get("GKPAssessmentQuestions"), tblmathA5,etmathA5,tvmathA5)
                ceckLength(mathList[5].get("GKPAssessmentQuestions"), tblmathA6,etmathA6,tvmathA6)
            }
            else {
                ceckLength(mathList[0].get("GKPAssessmentQuestions"), tblmathA1,etmathA1,tvmathA1)
                ceckLength(mathList[1].get("GKPAssessmentQuestions"), tblmathA2,etmathA2,tvmathA2)
                ceckLength(mathList[2].get("GKPAssessmentQuestions"), tblmathA3,etmathA3,tvmathA3)
                ceckLength(mathList[3].get("GKPAssessmentQuestions"), tblmathA4,etmathA4,tvmathA4)
                ceckLength(mathList[4].get("GKPAssessmentQuestions"), tblmathA5,etmathA5,tvmathA5)
                ceckLength(mathList[5].get("GKPAssessmentQuestions"), tblmathA6,etmathA6,tvmathA6)

                ceckLength(mathList[0].get("GKPMicroskillQuestion"), tblmathM1,etmathM1,tvmathM1)
                ceckLength(mathList[1].get("GKPMicroskillQuestion"), tblmathM2,etmathM2,tvmathM2)
                ceckLength(mathList[2].get("GKPMicroskillQuestion"), tblmathM3,etmathM3,tvmathM3)
                ceckLength(mathList[3].get("GKPMicroskillQuestion"), tblmathM4,etmathM4,tvmathM4)
                ceckLength(mathList[4].get("GKPMicroskillQuestion"), tblmathM5,etmathM5,tvmathM5)
                ceckLength(mathList[5].get("GKPMicroskillQuestion"), tblmathM6,etmathM6,tvmathM6)
            }
            // Row 5 supplies both mathA6MaxScoreAssessment and mathM6MaxScoreMicroskill, matching
            // the six slot pairs above.
            mathA1MaxScoreAssessment =validate!!.returnintValue(mathList[0].get("MaxScoreAssessment"))
            mathA2MaxScoreAssessment =validate!!.returnintValue(mathList[1].get("MaxScoreAssessment"))
            mathA3MaxScoreAssessment =validate!!.returnintValue(mathList[2].get("MaxScoreAssessment"))
            mathA4MaxScoreAssessment =validate!!.returnintValue(mathList[3].get("MaxScoreAssessment"))
            mathA5MaxScoreAssessment =validate!!.returnintValue(mathList[4].get("MaxScoreAssessment"))
            mathA6MaxScoreAssessment =validate!!.returnintValue(mathList[5].get("MaxScoreAssessment"))

            mathM1MaxScoreMicroskill =validate!!.returnintValue(mathList[0].get("MaxScoreMicroskill"))
            mathM2MaxScoreMicroskill =validate!!.returnintValue(mathList[1].get("MaxScoreMicroskill"))
            mathM3MaxScoreMicroskill =validate!!.returnintValue(mathList[2].get("MaxScoreMicroskill"))
            mathM4MaxScoreMicroskill =validate!!.returnintValue(mathList[3].get("MaxScoreMicroskill"))
            mathM5MaxScoreMicroskill =validate!!.returnintValue(mathList[4].get("MaxScoreMicroskill"))
            mathM6MaxScoreMicroskill =validate!!.returnintValue(mathList[5].get("MaxScoreMicroskill"))
        }
    }
    
}
