/*
 * Lists survey records for the current village in a grid, split into two tabs that load rows with
 * EduationStatusVerify set to 2 or 3, and lets the user narrow the list by name, household number,
 * age or gender. Every load goes through fillGrid, which highlights the matching tab, runs the SQL
 * string through DataProvider.getDynamicVal and sizes the grid to the row count. The esValue field
 * holds the active tab, and each later search or reset reuses it. Clearing the search box,
 * including when the spinner changes, reloads the tab's full list.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.adapter.VerificationSurveyAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class VerificationSurvey : Activity() {
    /**
     * Spinner position of the chosen search field: 0 is the "Select" label and matches no branch
     * in the search click handler, so searching does nothing until another field is picked.
     */
    var iSearchData=0
    /**
     * EduationStatusVerify value of the visible tab: 2 for the dropout tab, 3 for the not-enrolled
     * tab. Every query and the tab highlight in fillGrid read it.
     */
    var esValue=0
    /**
     * Spinner labels; their order fixes iSearchData: 1 name, 2 household number, 3 age, 4 gender.
     */
    var searchItems =arrayOf("Select","नाम","एच एच नंबर","उम्र","लिंग")

    var g: Global? = null
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var atv: AutoCompleteTextView? = null
    var tVTitleBarName: TextView? = null
    var tvdropout: TextView? = null
    var tvnotenrolled: TextView? = null
    var griddetails: GridView? = null
    var btn_close: Button? = null
    var spin_search: Spinner? = null
    var searchimg: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.verificationsurvey)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider = DataProvider(this)
        g = application as Global
        validate= ValidateNew(this)
        atv = findViewById(R.id.atv)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tvdropout = findViewById(R.id.tvdropout)
        tvnotenrolled = findViewById(R.id.tvnotenrolled)
        griddetails = findViewById(R.id.griddetails)
        btn_close = findViewById(R.id.btn_close)
        spin_search = findViewById(R.id.spin_search)
        searchimg = findViewById(R.id.searchimg)

        tVTitleBarName!!.visibility=View.VISIBLE
        tVTitleBarName!!.text=getString(R.string.bacheverification)

        // Starts on the dropout tab, so fillGrid highlights tvdropout on first load.
        esValue=2
        fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} order by childname")


        tvdropout!!.setOnClickListener {
            esValue=2
            fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} order by childname")

        }

        tvnotenrolled!!.setOnClickListener {
            // Only esValue differs from the dropout handler; the other filters in the query stay
            // the same.
            esValue=3
            fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} order by childname")

        }

        // To Redirect on Dashboard Screen
        btn_close!!.setOnClickListener {
            val intent = Intent(this, Dashboard::class.java)
            // The activity is finished before the dashboard starts, so it is not left on the back
            // stack; with onBackPressed empty, this button is the only way out.
            finish()
            startActivity(intent)
        }

        val adapter = ArrayAdapter<String>(
            this,
            R.layout.customspinnerlatest,
            searchItems
        )
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_search!!.adapter = adapter

        spin_search!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?){}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                iSearchData=position
                // Clearing the text fires afterTextChanged with an empty string, which reloads the
                // current tab unfiltered whenever the search field changes.
                atv!!.setText("")
                // Age (position 3) is compared as an integer in SQL, so the keyboard is limited to
                // numbers.
                if(position==3){
                    atv!!.inputType = InputType.TYPE_CLASS_NUMBER
                }else{
                    atv!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }

        searchimg!!.setOnClickListener {
            val svalue:String
            var ivalue:Int=0
            if(iSearchData==3){
                // Age input is turned into an int by ValidateNew; svalue is left empty because
                // only ivalue is used for this field.
                ivalue=validate!!.returnintValue(atv!!.text.toString())
                svalue=""
            }
            else{
                // Text is uppercased before matching. Name and household-number searches double
                // any apostrophe so the LIKE literal stays closed, e.g. D'SOUZA becomes D''SOUZA.
                svalue=validate!!.returnStringValue(atv!!.text.toString().uppercase())!!
                ivalue=0
            }
            if(iSearchData==1){
                fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} and ChildName like '%${svalue.replace("'", "''")}%' order by childname")
            } else if(iSearchData==2){//Hhnumber search
                fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} and HHNo like '%${svalue.replace("'", "''")}%' order by childname")
            }
            else if(iSearchData==3){//age search
                fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} and AgeAsOn=${ivalue} order by childname")
            }
            else if(iSearchData==4){//Gender Search
                // Gender text is compared case-insensitively: male gives 1, female 2, transgender
                // 3. Any other text keeps 0, so the query asks for Gender=0.
                var iGender=0
                if(svalue.equals("male",true))
                    iGender=1
                else if(svalue.equals("female",true))
                    iGender=2
                else if(svalue.equals("transgender",true))
                    iGender=3

                fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} and Gender=${iGender} order by childname")

            }        }

        atv!!.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only an empty box triggers a reload; typing text filters nothing until the
                // search image is tapped.
                if(s.toString().isEmpty()){
                    fillGrid(esValue,"select * from tblSurvey where VillageCode='"+g!!.getsGlobalVillage()+"' and DeleteFlag=1 and IsDropOut=0 and IsNotEnrolled=0 and EduationStatusVerify=${esValue} order by childname")
                }
            }
        })
    }

    /**
     * Highlights the tab for i (2 is dropout, anything else is not-enrolled), runs query s and
     * binds the rows to the grid. If getDynamicVal returns null, the grid keeps its previous rows
     * and height even though the tab highlight has already changed.
     */
    private fun fillGrid(
        i: Int,
        s: String
    ) {

        if(i==2){
            tvdropout!!.setBackgroundResource(R.drawable.sheetorange)
            tvdropout!!.setTextColor(getColor(R.color.white))
            tvnotenrolled!!.setBackgroundResource(R.drawable.sheet)
            tvnotenrolled!!.setTextColor(getColor(R.color.Black))
        }else{
            tvnotenrolled!!.setBackgroundResource(R.drawable.sheetorange)
            tvnotenrolled!!.setTextColor(getColor(R.color.white))
            tvdropout!!.setBackgroundResource(R.drawable.sheet)
            tvdropout!!.setTextColor(getColor(R.color.Black))
        }
        var members: ArrayList<HashMap<String, String?>?>? = ArrayList()
        members = dataProvider!!.getDynamicVal(s)
        if (members != null) {
            val rows = members.size

            // for Rows
            griddetails!!.layoutParams.height = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.hh),
                resources.displayMetrics
            )) * rows
            val gridAdapterChild =
                VerificationSurveyAdapter(
                    this,
                    members
                )
            // Set the adapter
            griddetails!!.adapter = gridAdapterChild
        }

    }

    /**
     * Left empty so the back key does nothing; btn_close handles leaving the screen.
     */
    override fun onBackPressed() {
        // To prevent from Back Press
    }

    /**
     * Gives other code the active tab value, 2 or 3, as last set by a tab click or onCreate.
     */
    fun returnEsValue():Int{
        return esValue
    }
}
