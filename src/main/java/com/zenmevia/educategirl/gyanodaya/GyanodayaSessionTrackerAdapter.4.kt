package com.zenmevia.educategirl.gyanodaya

import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.utility.ValidateNew

class GyanodayaSessionTrackerAdapter : BaseAdapter() {

    /**
     * dataProvider, global and validate are dereferenced with !! in setText, so all three must be
     * assigned before it runs.
     */
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var validate: ValidateNew? = null

    /**
     * Every view field is dereferenced with !! in setText, so all of them must be assigned before
     * it runs. Hindi, English and mathematics each pair an EditText, a label and a TableRow per
     * question.
     */
    private var ethindiM1: EditText? = null
    private var ethindiM2: EditText? = null
    private var ethindiM3: EditText? = null
    private var ethindiM4: EditText? = null
    private var tvhindiM1: TextView? = null
    private var tvhindiM2: TextView? = null
    private var tvhindiM3: TextView? = null
    private var tvhindiM4: TextView? = null
    private var tblhindiM1: TableRow? = null
    private var tblhindiM2: TableRow? = null
    private var tblhindiM3: TableRow? = null
    private var tblhindiM4: TableRow? = null
    private var ethindiA1: EditText? = null
    private var ethindiA2: EditText? = null
    private var ethindiA3: EditText? = null
    private var ethindiA4: EditText? = null
    private var etengA1: EditText? = null
    private var etengA2: EditText? = null
    private var etengA3: EditText? = null
    private var etengA4: EditText? = null
    private var etmathA1: EditText? = null
    private var etmathA2: EditText? = null
    private var etmathA3: EditText? = null
    private var etmathA4: EditText? = null
    private var etmathA5: EditText? = null
    private var etmathA6: EditText? = null
    private var tvhindiA1: TextView? = null
    private var tvhindiA2: TextView? = null
    private var tvhindiA3: TextView? = null
    private var tvhindiA4: TextView? = null
    private var tvengA1: TextView? = null
    private var tvengA2: TextView? = null
    private var tvengA3: TextView? = null
    private var tvengA4: TextView? = null
    private var tvmathA1: TextView? = null
    private var tvmathA2: TextView? = null
    private var tvmathA3: TextView? = null
    private var tvmathA4: TextView? = null
    private var tvmathA5: TextView? = null
    private var tvmathA6: TextView? = null
    private var tblhindiA1: TableRow? = null
    private var tblhindiA2: TableRow? = null
    private var tblhindiA3: TableRow? = null
    private var tblhindiA4: TableRow? = null
    private var tblengA1: TableRow? = null
    private var tblengA2: TableRow? = null
    private var tblengA3: TableRow? = null
    private var tblengA4: TableRow? = null
    private var tblmathA1: TableRow? = null
    private var tblmathA2: TableRow? = null
    private var tblmathA3: TableRow? = null
    private var tblmathA4: TableRow? = null
    private var tblmathA5: TableRow? = null
    private var tblmathA6: TableRow? = null
    private var etengM1: EditText? = null
    private var etengM2: EditText? = null
    private var etengM3: EditText? = null
    private var etengM4: EditText? = null
    private var tvengM1: TextView? = null
    private var tvengM2: TextView? = null
    private var tvengM3: TextView? = null
    private var tvengM4: TextView? = null
    private var tblengM1: TableRow? = null
    private var tblengM2: TableRow? = null
    private var tblengM3: TableRow? = null
    private var tblengM4: TableRow? = null
    private var etmathM1: EditText? = null
    private var etmathM2: EditText? = null
    private var etmathM3: EditText? = null
    private var etmathM4: EditText? = null
    private var etmathM5: EditText? = null
    private var etmathM6: EditText? = null
    private var tvmathM1: TextView? = null
    private var tvmathM2: TextView? = null
    private var tvmathM3: TextView? = null
    private var tvmathM4: TextView? = null
    private var tvmathM5: TextView? = null
    private var tvmathM6: TextView? = null
    private var tblmathM1: TableRow? = null
    private var tblmathM2: TableRow? = null
    private var tblmathM3: TableRow? = null
    private var tblmathM4: TableRow? = null
    private var tblmathM5: TableRow? = null
    private var tblmathM6: TableRow? = null
    /**
     * The limits stay 0 until setText finds rows for the subject. Assessment limits match rows
     * A1..An and microskill limits match rows M1..Mn of the same subject.
     */
    private var hindiA1MaxScoreAssessment=0
    private var hindiA2MaxScoreAssessment=0
    private var hindiA3MaxScoreAssessment=0
    private var hindiA4MaxScoreAssessment=0
    private var hindiM1MaxScoreMicroskill = 0
    private var hindiM2MaxScoreMicroskill = 0
    private var hindiM3MaxScoreMicroskill = 0
    private var hindiM4MaxScoreMicroskill = 0
    private var engA1MaxScoreAssessment=0
    private var engA2MaxScoreAssessment=0
    private var engA3MaxScoreAssessment=0
    private var engA4MaxScoreAssessment=0
    private var engM1MaxScoreMicroskill = 0
    private var engM2MaxScoreMicroskill = 0
    private var engM3MaxScoreMicroskill = 0
    private var engM4MaxScoreMicroskill = 0
    private var mathA1MaxScoreAssessment=0
    private var mathA2MaxScoreAssessment=0
    private var mathA3MaxScoreAssessment=0
    private var mathA4MaxScoreAssessment=0
    private var mathA5MaxScoreAssessment=0
    private var mathA6MaxScoreAssessment=0
    private var mathM1MaxScoreMicroskill = 0
    private var mathM2MaxScoreMicroskill = 0
    private var mathM3MaxScoreMicroskill = 0
    private var mathM4MaxScoreMicroskill = 0
    private var mathM5MaxScoreMicroskill = 0
    private var mathM6MaxScoreMicroskill = 0

    /**
     * Configures the Hindi (SubjectID 1), English (2) and mathematics (3) question rows from
     * masterGkpDetails and stores each row's max scores.
     */
    fun setText()
    {
        // Single quotes in the school code are doubled so the value stays inside the SQL string
        // literal.
        var sql = "select NameLocalLng from mstSchool where SchoolCode='" +
                global!!.globalschoolcodeGyanodya?.replace("'", "''") + "'"
        // Only compared with 0 below; zero turns off every microskill row for all three subjects.
        val maxRecord = dataProvider!!.getMaxRecord(sql)

        var hindiList = ArrayList<HashMap<String, String>>()
        var engList = ArrayList<HashMap<String, String>>()
        var mathList = ArrayList<HashMap<String, String>>()

        // Each list replaces the empty ArrayList created above, so only the query results are
        // used.
        hindiList=dataProvider!!.getDynamicVal("select * from masterGkpDetails " +
                "where SubjectID=1")

        engList=dataProvider!!.getDynamicVal("select * from masterGkpDetails " +
                "where SubjectID=2")

        mathList=dataProvider!!.getDynamicVal("select * from masterGkpDetails " +
                "where SubjectID=3")


        // SubjectID 1: हिंदी, 2: English, 3: Mathematics
        if (hindiList.size>0){
            //Question Confi
            if(maxRecord==0){
                // With maxRecord 0 the microskill rows are hidden and emptied, and only the
                // assessment rows are set up below.
                tblhindiM1!!.setVisibility(View.GONE)
                tblhindiM2!!.setVisibility(View.GONE)
                tblhindiM3!!.setVisibility(View.GONE)
                tblhindiM4!!.setVisibility(View.GONE)
                ethindiM1!!.setText("")
                ethindiM2!!.setText("")
                ethindiM3!!.setText("")
                ethindiM4!!.setText("")

                // Rows are taken by position. Hindi and English need at least 4 rows in
                // masterGkpDetails, and mathematics needs 6, or get() throws once the list is
                // non-empty.
                ceckLength(hindiList.get(0).get("GKPAssessmentQuestions"),tblhindiA1!!,ethindiA1!!,tvhindiA1!!)
                ceckLength(hindiList.get(1).get("GKPAssessmentQuestions"),tblhindiA2!!,ethindiA2!!,tvhindiA2!!)
                ceckLength(hindiList.get(2).get("GKPAssessmentQuestions"),tblhindiA3!!,ethindiA3!!,tvhindiA3!!)
                ceckLength(hindiList.get(3).get("GKPAssessmentQuestions"),tblhindiA4!!,ethindiA4!!,tvhindiA4!!)
            }else{
                // With maxRecord non-zero, each row index i feeds both assessment row i+1 and
                // microskill row i+1, from separate columns.
                ceckLength(hindiList.get(0).get("GKPAssessmentQuestions"),tblhindiA1!!,ethindiA1!!,tvhindiA1!!)
                ceckLength(hindiList.get(1).get("GKPAssessmentQuestions"),tblhindiA2!!,ethindiA2!!,tvhindiA2!!)
                ceckLength(hindiList.get(2).get("GKPAssessmentQuestions"),tblhindiA3!!,ethindiA3!!,tvhindiA3!!)
                ceckLength(hindiList.get(3).get("GKPAssessmentQuestions"),tblhindiA4!!,ethindiA4!!,tvhindiA4!!)
                ceckLength(hindiList.get(0).get("GKPMicroskillQuestion"),tblhindiM1!!,ethindiM1!!,tvhindiM1!!)
                ceckLength(hindiList.get(1).get("GKPMicroskillQuestion"),tblhindiM2!!,ethindiM2!!,tvhindiM2!!)
                ceckLength(hindiList.get(2).get("GKPMicroskillQuestion"),tblhindiM3!!,ethindiM3!!,tvhindiM3!!)
                ceckLength(hindiList.get(3).get("GKPMicroskillQuestion"),tblhindiM4!!,ethindiM4!!,tvhindiM4!!)
            }

            // Max scores are read whatever maxRecord is, so microskill limits are loaded even when
            // their rows are hidden. The !! needs MaxScoreAssessment and MaxScoreMicroskill to be
            // present and non-null in every row used.
            hindiA1MaxScoreAssessment = validate!!.returnintValue(hindiList.get(0).get("MaxScoreAssessment")!!)
            hindiA2MaxScoreAssessment = validate!!.returnintValue(hindiList.get(1).get("MaxScoreAssessment")!!)
            hindiA3MaxScoreAssessment = validate!!.returnintValue(hindiList.get(2).get("MaxScoreAssessment")!!)
            hindiA4MaxScoreAssessment = validate!!.returnintValue(hindiList.get(3).get("MaxScoreAssessment")!!)

            hindiM1MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(0).get("MaxScoreMicroskill")!!)
            hindiM2MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(1).get("MaxScoreMicroskill")!!)
            hindiM3MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(2).get("MaxScoreMicroskill")!!)
            hindiM4MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(3).get("MaxScoreMicroskill")!!)


        }
        // Same layout as Hindi: 4 assessment and 4 microskill rows, with microskill rows only when
        // maxRecord is non-zero.
        if (engList.size>0){
            //Question Confi
            if(maxRecord==0){
                tblengM1!!.setVisibility(View.GONE)
                tblengM2!!.setVisibility(View.GONE)
                tblengM3!!.setVisibility(View.GONE)
                tblengM4!!.setVisibility(View.GONE)
                etengM1!!.setText("")
                etengM2!!.setText("")
                etengM3!!.setText("")
                etengM4!!.setText("")
                ceckLength(engList.get(0).get("GKPAssessmentQuestions"),tblengA1!!,etengA1!!,tvengA1!!)
                ceckLength(engList.get(1).get("GKPAssessmentQuestions"),tblengA2!!,etengA2!!,tvengA2!!)
                ceckLength(engList.get(2).get("GKPAssessmentQuestions"),tblengA3!!,etengA3!!,tvengA3!!)
                ceckLength(engList.get(3).get("GKPAssessmentQuestions"),tblengA4!!,etengA4!!,tvengA4!!)
            }else{
                ceckLength(engList.get(0).get("GKPAssessmentQuestions"),tblengA1!!,etengA1!!,tvengA1!!)
                ceckLength(engList.get(1).get("GKPAssessmentQuestions"),tblengA2!!,etengA2!!,tvengA2!!)
                ceckLength(engList.get(2).get("GKPAssessmentQuestions"),tblengA3!!,etengA3!!,tvengA3!!)
                ceckLength(engList.get(3).get("GKPAssessmentQuestions"),tblengA4!!,etengA4!!,tvengA4!!)
                ceckLength(engList.get(0).get("GKPMicroskillQuestion"),tblengM1!!,etengM1!!,tvengM1!!)
                ceckLength(engList.get(1).get("GKPMicroskillQuestion"),tblengM2!!,etengM2!!,tvengM2!!)
                ceckLength(engList.get(2).get("GKPMicroskillQuestion"),tblengM3!!,etengM3!!,tvengM3!!)
                ceckLength(engList.get(3).get("GKPMicroskillQuestion"),tblengM4!!,etengM4!!,tvengM4!!)
            }

            engA1MaxScoreAssessment = validate!!.returnintValue(engList.get(0).get("MaxScoreAssessment")!!)
            engA2MaxScoreAssessment = validate!!.returnintValue(engList.get(1).get("MaxScoreAssessment")!!)
            engA3MaxScoreAssessment = validate!!.returnintValue(engList.get(2).get("MaxScoreAssessment")!!)
            engA4MaxScoreAssessment = validate!!.returnintValue(engList.get(3).get("MaxScoreAssessment")!!)

            engM1MaxScoreMicroskill = validate!!.returnintValue(engList.get(0).get("MaxScoreMicroskill")!!)
            engM2MaxScoreMicroskill = validate!!.returnintValue(engList.get(1).get("MaxScoreMicroskill")!!)
            engM3MaxScoreMicroskill = validate!!.returnintValue(engList.get(2).get("MaxScoreMicroskill")!!)
            engM4MaxScoreMicroskill = validate!!.returnintValue(engList.get(3).get("MaxScoreMicroskill")!!)
        }
        // Mathematics has 6 assessment and 6 microskill rows, so mathList needs at least 6 rows.
        if (mathList.size>0){
            //Question Confiq
            if(maxRecord==0){
                tblmathM1!!.setVisibility(View.GONE)
                tblmathM2!!.setVisibility(View.GONE)
                tblmathM3!!.setVisibility(View.GONE)
                tblmathM4!!.setVisibility(View.GONE)
                tblmathM5!!.setVisibility(View.GONE)
                tblmathM6!!.setVisibility(View.GONE)
                etmathM1!!.setText("")
                etmathM2!!.setText("")
                etmathM3!!.setText("")
                etmathM4!!.setText("")
                etmathM5!!.setText("")
                etmathM6!!.setText("")

                ceckLength(mathList.get(0).get("GKPAssessmentQuestions"),tblmathA1!!,etmathA1!!,tvmathA1!!)
                ceckLength(mathList.get(1).get("GKPAssessmentQuestions"),tblmathA2!!,etmathA2!!,tvmathA2!!)
                ceckLength(mathList.get(2).get("GKPAssessmentQuestions"),tblmathA3!!,etmathA3!!,tvmathA3!!)
                ceckLength(mathList.get(3).get("GKPAssessmentQuestions"),tblmathA4!!,etmathA4!!,tvmathA4!!)
                ceckLength(mathList.get(4).get("GKPAssessmentQuestions"),tblmathA5!!,etmathA5!!,tvmathA5!!)
                ceckLength(mathList.get(5).get("GKPAssessmentQuestions"),tblmathA6!!,etmathA6!!,tvmathA6!!)
            }
            else{

                ceckLength(mathList.get(0).get("GKPAssessmentQuestions"),tblmathA1!!,etmathA1!!,tvmathA1!!)
                ceckLength(mathList.get(1).get("GKPAssessmentQuestions"),tblmathA2!!,etmathA2!!,tvmathA2!!)
                ceckLength(mathList.get(2).get("GKPAssessmentQuestions"),tblmathA3!!,etmathA3!!,tvmathA3!!)
                ceckLength(mathList.get(3).get("GKPAssessmentQuestions"),tblmathA4!!,etmathA4!!,tvmathA4!!)
                ceckLength(mathList.get(4).get("GKPAssessmentQuestions"),tblmathA5!!,etmathA5!!,tvmathA5!!)
                ceckLength(mathList.get(5).get("GKPAssessmentQuestions"),tblmathA6!!,etmathA6!!,tvmathA6!!)
                ceckLength(mathList.get(0).get("GKPMicroskillQuestion"),tblmathM1!!,etmathM1!!,tvmathM1!!)
                ceckLength(mathList.get(1).get("GKPMicroskillQuestion"),tblmathM2!!,etmathM2!!,tvmathM2!!)
                ceckLength(mathList.get(2).get("GKPMicroskillQuestion"),tblmathM3!!,etmathM3!!,tvmathM3!!)
                ceckLength(mathList.get(3).get("GKPMicroskillQuestion"),tblmathM4!!,etmathM4!!,tvmathM4!!)
                ceckLength(mathList.get(4).get("GKPMicroskillQuestion"),tblmathM5!!,etmathM5!!,tvmathM5!!)
                ceckLength(mathList.get(5).get("GKPMicroskillQuestion"),tblmathM6!!,etmathM6!!,tvmathM6!!)
            }

            mathA1MaxScoreAssessment = validate!!.returnintValue(mathList.get(0).get("MaxScoreAssessment")!!)
            mathA2MaxScoreAssessment = validate!!.returnintValue(mathList.get(1).get("MaxScoreAssessment")!!)
            mathA3MaxScoreAssessment = validate!!.returnintValue(mathList.get(2).get("MaxScoreAssessment")!!)
            mathA4MaxScoreAssessment = validate!!.returnintValue(mathList.get(3).get("MaxScoreAssessment")!!)
            mathA5MaxScoreAssessment = validate!!.returnintValue(mathList.get(4).get("MaxScoreAssessment")!!)
            mathA6MaxScoreAssessment = validate!!.returnintValue(mathList.get(5).get("MaxScoreAssessment")!!)

            mathM1MaxScoreMicroskill = validate!!.returnintValue(mathList.get(0).get("MaxScoreMicroskill")!!)
            mathM2MaxScoreMicroskill = validate!!.returnintValue(mathList.get(1).get("MaxScoreMicroskill")!!)
            mathM3MaxScoreMicroskill = validate!!.returnintValue(mathList.get(2).get("MaxScoreMicroskill")!!)
            mathM4MaxScoreMicroskill = validate!!.returnintValue(mathList.get(3).get("MaxScoreMicroskill")!!)
            mathM5MaxScoreMicroskill = validate!!.returnintValue(mathList.get(4).get("MaxScoreMicroskill")!!)
            mathM6MaxScoreMicroskill = validate!!.returnintValue(mathList.get(5).get("MaxScoreMicroskill")!!)

        }


    }

    /**
     * Decides whether one question row is shown. A row is shown only when its text holds at least
     * one character above ' ' after trimming. Otherwise the row is hidden and its EditText is
     * emptied, so a hidden field never keeps an earlier answer.
     */
    fun ceckLength(nameLocal:String?,tblRow:TableRow,edt:EditText,tv:TextView){
        // The text "null" in any letter case counts as no question, the same as blank text.
        if(!nameLocal.equals("null",true)) {
            var count = false
            var str = nameLocal!!
            var len = str.length - 1
            var first = 0
            // trims leading and trailing whitespace/control characters
            while (first <= len) {
                // count stays false while the leading edge is scanned, then flips to true so the
                // trailing edge is scanned from len backwards.
                var value = if (!count) str[first] else str[len]
                var whitespace = value <= ' '
                if (!count) {
                    if (!whitespace) count = true else first++
                } else {
                    if (whitespace) len-- else break
                }
            }
            var namelocal = str.subSequence(first, len + 1).toString()
            if (namelocal.length != 0) {
                tblRow.setVisibility(View.VISIBLE)
                // The label gets the untrimmed nameLocal; the trimmed copy only decides
                // visibility.
                tv.setText(nameLocal)
            }
            else{
                tblRow.setVisibility(View.GONE)
                // Emptied here because the row is GONE and the user cannot clear it.
                edt.setText("")
            }
        }else{
            tblRow.setVisibility(View.GONE)
            edt.setText("")
        }
    }

}
