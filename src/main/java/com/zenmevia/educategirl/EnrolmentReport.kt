/*
 * Shows enrolment counts for one school at a time. onCreate binds the views and calls fillSchool,
 * which fills the spinner with a "Select" prompt followed by the school names for the global
 * village. Picking a real entry makes returnSchoolid turn the spinner position into a school code.
 * That code is stored in sschool, and fillReport then runs count queries on tblEnrolment and
 * writes each result into its TextView. The spinner order and the mtschool list have to stay
 * aligned, with a one-place offset for the prompt.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool

class EnrolmentReport : Activity() {
    var tvtarget: TextView? = null
    var tvincompletesr: TextView? = null
    var tvcompletesr: TextView? = null
    var tvmanualmatch: TextView? = null
    var tvd2d: TextView? = null
    var tvood2d: TextView? = null
    var tvineligible: TextView? = null
    var tvsealsignready: TextView? = null
    var tvsealsignreceived: TextView? = null
    var tvsealsignnotreceived: TextView? = null
    var tvsealsignrecollect: TextView? = null
    var tvauthenticate: TextView? = null
    var tvdroppedout: TextView? = null
    var tvmanualmatchdistrict: TextView? = null
    var spin_school: Spinner? = null

    /**
     * Schools in spinner order: list index i matches spinner position i + 1, because position 0
     * holds the "Select" prompt.
     */
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()
    /**
     * Code of the selected school, inserted into every fillReport query; it stays empty until a
     * real school is picked.
     */
    var sschool: String = ""
    var flagSpin: Int = 0
    var adapter: ArrayAdapter<String>? = null

    var btnMENU: ImageView? = null
    var dataprovider: DataProvider? = null
    var g: Global? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and the title layout
        // can only be attached with setFeatureInt after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.enrolment_report)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        val txtTitle = findViewById(R.id.tVTitleBarName) as TextView
        txtTitle.text = resources.getString(R.string.report)

        dataprovider = DataProvider(this)

        // The Global application object supplies the current village code and language id used by
        // both school lookups.
        g = this.application as Global


        tvtarget = findViewById<TextView>(R.id.tvtarget) as TextView
        tvincompletesr = findViewById<TextView>(R.id.tvincompletesr) as TextView
        tvcompletesr = findViewById<TextView>(R.id.tvcompletesr) as TextView
        tvmanualmatch = findViewById<TextView>(R.id.tvmanualmatch) as TextView
        tvd2d = findViewById<TextView>(R.id.tvd2d) as TextView
        tvood2d = findViewById<TextView>(R.id.tvood2d) as TextView
        tvineligible = findViewById<TextView>(R.id.tvineligible) as TextView
        tvsealsignready = findViewById<TextView>(R.id.tvsealsignready) as TextView
        tvsealsignreceived = findViewById<TextView>(R.id.tvsealsignreceived) as TextView
        tvsealsignnotreceived = findViewById<TextView>(R.id.tvsealsignnotreceived) as TextView
        tvsealsignrecollect = findViewById<TextView>(R.id.tvsealsignrecollect) as TextView
        tvauthenticate = findViewById<TextView>(R.id.tvauthenticate) as TextView
        tvdroppedout = findViewById<TextView>(R.id.tvdroppedout) as TextView
        tvmanualmatchdistrict = findViewById<TextView>(R.id.tvmanualmatchdistrict) as TextView
        spin_school = findViewById<Spinner>(R.id.sclenroll) as Spinner
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht);
        btnMENU!!.setVisibility(View.VISIBLE)
        // The home button finishes this screen before starting SchoolList, so this screen does not
        // stay on the back stack.
        btnMENU!!.setOnClickListener(View.OnClickListener {
            val inext = Intent(this@EnrolmentReport, SchoolList::class.java)
            finish()
            startActivity(inext)
        })

        // Spinner school selection event
        spin_school!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, pos: Int, arg3: Long) {

                // Position 0 is the "Select" prompt, so choosing it runs no queries and leaves the
                // earlier counts on screen.
                if ((spin_school!!.getSelectedItemPosition() > 0)) {
                    sschool = returnSchoolid(spin_school!!.getSelectedItemPosition())!!
                    this@EnrolmentReport.fillReport()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        })
        // Called after the listener is attached. Setting the adapter usually makes the spinner
        // select position 0, which the guard above ignores.
        fillSchool(g!!.getsGlobalVillage())

    }

    /**
     * Reloads the school list for the global village and language, replacing mtschool, and then
     * subtracts one from the position. For example, position 3 returns mtschool[2].schoolCodeId;
     * position 0 or less returns an empty string.
     */
    private fun returnSchoolid(selectedItemPosition: Int): String? {
        var said: String? = ""
        mtschool = dataprovider!!.getTBl_MstSchool(g!!.getsGlobalVillage(), g!!.getiGlobalLangID())
        if (selectedItemPosition > 0) {
            said = mtschool.get(selectedItemPosition - 1).schoolCodeId
            var s = mtschool.get(selectedItemPosition - 1).name
        }
        return said
    }

    /**
     * Each getRecord call returns, as a string, the number of tblEnrolment rows for sschool with
     * DeleteFlag=1 that also meet one more condition.
     */
    fun fillReport() {
        var cr: String? = ""
        var cr1: String? = ""
        var cr2: String? = ""
        var cr3: String? = ""
        var cr4: String? = ""
        var cr5: String? = ""
        var cr6: String? = ""
        var cr7: String? = ""
        var cr8: String? = ""
        var cr9: String? = ""
        var cr10: String? = ""
        var cr11: String? = ""


        // Rows with IsComplete=2 go to the incomplete field and rows with IsComplete=1 go to the
        // complete field.
        cr = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where IsComplete=2 and SchoolCode='" +
                sschool + "' and DeleteFlag=1")
        cr1 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where IsComplete=1 and SchoolCode='" +
                sschool + "' and DeleteFlag=1")
        // Status=2 rows go to the d2d field and Status=1 rows go to the ood2d field.
        cr2 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and Status=2 and DeleteFlag=1")
        cr3 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and Status=1 and DeleteFlag=1")
        // Status=2 rows are split again by IsDoBoFlag: 1 goes to the district manual-match field
        // and 2 goes to the manual-match field.
        cr4 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and Status=2 and IsDoBoFlag=1 and DeleteFlag=1")
        cr5 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and Status=2 and IsDoBoFlag=2 and DeleteFlag=1")

        // The SealSign counts only include rows with FormNo>0. The values 0 to 3 go, in order, to
        // ready, received, not received and recollect.
        cr6 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and FormNo>0 and SealSign=0 and DeleteFlag=1")
        cr7 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and FormNo>0 and SealSign=1 and DeleteFlag=1")
        cr8 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and FormNo>0 and SealSign=2 and DeleteFlag=1")
        cr9 = dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and FormNo>0 and SealSign=3 and DeleteFlag=1")
        // cr10 counts FormNo=0 rows with ApprovalStatus=2 and goes to the dropped-out field. cr11
        // counts FormNo>0 rows with ApprovalStatus=1 and goes to authenticate.
        cr10= dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and FormNo=0 and ApprovalStatus=2 and DeleteFlag=1")
        cr11= dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SchoolCode='" +
                sschool + "' and FormNo>0 and ApprovalStatus=1 and DeleteFlag=1")

        // The target and ineligible fields are cleared to empty text here rather than given a
        // count.
        tvtarget!!.setText("")
        tvincompletesr!!.setText(cr)
        tvcompletesr!!.setText(cr1)
        tvmanualmatchdistrict!!.setText(cr4)
        tvmanualmatch!!.setText(cr5)
        tvd2d!!.setText(cr2)
        tvood2d!!.setText(cr3)
        tvineligible!!.setText("")
        tvsealsignready!!.setText(cr6)
        tvsealsignreceived!!.setText(cr7)
        tvsealsignnotreceived!!.setText(cr8)

        tvsealsignrecollect!!.setText(cr9)
        tvauthenticate!!.setText(cr11)
        tvdroppedout!!.setText(cr10)

    }



    /**
     * Builds an array one longer than the school list, with "Select" in slot 0 and the names after
     * it; three schools give four entries. This uses svilcode, while returnSchoolid uses the
     * global village, so positions only line up when both refer to the same village and language.
     */
    fun fillSchool(svilcode: String?) {
        mtschool = dataprovider!!.getTBl_MstSchool(svilcode, g!!.getiGlobalLangID())
        if (mtschool != null) {
            val cntdd = mtschool.size + 1
            val spinnerArray = arrayOfNulls<String>(cntdd)

            spinnerArray[0] = "Select"
            for (i in mtschool.indices) {
                spinnerArray[i + 1] = mtschool.get(i).name
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, spinnerArray as Array<String>)
            spin_school!!.adapter = adapter

        }

    }




}
