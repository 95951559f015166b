package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Child registration form. Fills the form from the saved child record and holds the lookups
 * that turn stored codes into camp, subcamp and spinner positions.
 */
class ChildRegistrationAGP : Activity() {
    private lateinit var validateNew: ValidateNew
    private lateinit var dataProvider: DataProvider

    private lateinit var global: Global

    private lateinit var  btn_save :Button

    private lateinit var spin_campenrolled: Spinner

    private lateinit var  et_childname: EditText
    private lateinit var  et_fathername: EditText
    private lateinit var  et_mothername: EditText
    private lateinit var  spin_category: Spinner
    private lateinit var  spin_kishorivlg: Spinner
    private lateinit var  et_othervlg: EditText
    private lateinit var  et_mobileno: EditText

    private lateinit var  spin_gender: Spinner
    private lateinit var  spin_class: Spinner
    private lateinit var  spin_havewhatsapp: Spinner
    private lateinit var  spin_havesmartph: Spinner
    private lateinit var  spin_dobavailability: Spinner
    private lateinit var  et_mauhalla: EditText
    private lateinit var  et_hhno: EditText
    private lateinit var  spin_regtype: Spinner
    private lateinit var  etappID: EditText


    private lateinit var  tv_camp: TextView
    private lateinit var  tv_subcamp: TextView
    private lateinit var  tv_enrolldate: TextView

    private lateinit var tvdob :TextView

    private var isEdit=0

    private lateinit var tvwt :TextView

    private var campName=""
    private var subcampName=""

    private var sClass=0

    private lateinit var etdob :EditText

    private lateinit var  spin_subject1: Spinner
    private lateinit var  spin_subject2: Spinner
    private lateinit var  spin_subject3: Spinner
    private lateinit var  spin_subject4: Spinner
    private lateinit var  spin_subject5: Spinner
    private lateinit var  spin_subject6: Spinner

    private lateinit var  spin_subject7: Spinner
    private lateinit var  tv_registrationdate: TextView

    private lateinit var spin_examtype :Spinner

    private lateinit var  etschoolname: EditText



    private lateinit var txtvillagename: TextView


    fun showData() {

        var selectQuery = "select * from tblChildRegistrationAGP where UniqueChildRCode='" +global.uniqueChildRAGPCode+"' and DeleteFlag=1"
        var lstart: ArrayList<*>? = ArrayList<Any>()
        lstart = dataProvider.getDynamicVal(selectQuery)
        // Only the first row is used, and isEdit becomes 1 only when a matching row with
        // DeleteFlag=1 exists.
        if (lstart != null && lstart.size > 0) {
            isEdit=1
            // Leading zeros of the stored camp id are stripped before the camp lookup
            tv_camp.text = returnCampName((lstart[0] as HashMap<String, String>)["CampID"]!!.replaceFirst("^0+(?!$)".toRegex(), ""))
            // The subcamp lookup receives CampID exactly as stored, without the leading-zero
            // stripping used for the camp name.
            tv_subcamp.text = returnSubcampName((lstart[0] as HashMap<String, String>)["CampID"],(lstart[0] as HashMap<String, String>)["SubCampId"])
            txtvillagename.text=returnVillage((lstart[0] as HashMap<String, String>)["VillageCode"])
            tv_registrationdate.text=validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["Registrationdate"])

            et_childname.setText((lstart[0] as HashMap<String, String>)["ChildName"])
            et_fathername.setText((lstart[0] as HashMap<String, String>)["FatherName"])
            et_mothername.setText((lstart[0] as HashMap<String, String>)["MotherName"])
            // These spinners take the stored code directly as the item index, so code n selects
            // item n. The adapter order must match the stored codes.
            spin_kishorivlg.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["KishoriVillage"]))
            et_othervlg.setText((lstart[0] as HashMap<String, String>)["KishoriOtherVillage"])
            et_mobileno.setText((lstart[0] as HashMap<String, String>)["MobileNo"])
            spin_havewhatsapp.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["HaveWhatsapp"]))
            spin_havesmartph.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["HaveSmartPhone"]))
            spin_gender.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Gender"]))
            et_mauhalla.setText((lstart[0] as HashMap<String, String>)["Mauhalla"])
            et_hhno.setText((lstart[0] as HashMap<String, String>)["HHNo"])
            spin_dobavailability.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["DOBAvailable"]))
            spin_campenrolled.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["CampEnrolled"]))
            // Exam type is matched on TopicDIscussID in the flag 74 list for the current language,
            // not on TopicDIscussIDNew.
            spin_examtype.setSelection(returnpositionNewEType(74,validateNew.returnintValue((lstart[0] as HashMap<String, String>)["ExamType"])))

            tvdob.text =validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["DOB"])
            etdob.setText((lstart[0] as HashMap<String, String>)["Age"])
            // Category is matched on TopicDIscussIDNew in the flag 39 list. A code that is not
            // found gives position 0.
            spin_category.setSelection(returnpositionNew(39,validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Category"])))
            // Registration type is matched against the flag 65 list in language 1. Changing the
            // spinner's language without changing this lookup would shift positions.
            spin_regtype.setSelection(returnRegTypepos(65,validateNew.returnintValue((lstart[0] as HashMap<String, String>)["RegType"])))
            tv_enrolldate.text =validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["EnrolmentDate"])

            // The computed class position is kept in sClass as well as being applied to the
            // spinner.
            sClass = returnClasspos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Class"]), 66)
            spin_class.setSelection(sClass)
            etappID.setText((lstart[0] as HashMap<String, String>)["ApplicationID"])
            etschoolname.setText((lstart[0] as HashMap<String, String>)["SchoolName"])

            spin_subject1.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject1"])))
            spin_subject2.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject2"])))
            spin_subject3.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject3"])))
            spin_subject4.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject4"])))
            spin_subject5.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject5"])))
            spin_subject6.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject6"])))
            spin_subject7.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject7"])))

            // A record can only be saved again on the day it was created
            if(validateNew.getdateCurrent() != validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["CreateDate"])){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE

            }

            // Once attendance exists for the child the record is read-only
            if(dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceAGP where UniqueChildRCode='"+(lstart[0] as HashMap<String, String>)["UniqueChildRCode"].toString()+"'")>0){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
            }

        }
        else{
            // With no saved record the form is a new registration, so the camp and subcamp labels
            // come from the names held in campName and subcampName.
            tv_camp.text=campName
            tv_subcamp.text=subcampName

        }

    }

    // Returns the 1-based spinner position of the entry with the given TopicDIscussIDNew, or 0 if none matches
    fun returnpositionNew(flag: Int, ed_subcast: Int): Int {

        var subCastType = ArrayList<MSTtopicDiscuss>()
        subCastType = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        var position = 0
        // There is no break, so if two entries carry the same id the later position wins. For
        // example, with ids [3, 5, 5], id 5 gives 3 and id 7 gives 0.
        for (i in subCastType.indices) {
            if (ed_subcast == subCastType[i].topicDIscussIDNew) {
                position = i + 1
            }
        }
        return position
    }

    /**
     * Always reads the flag 70 list in language 1, whatever the app language is.
     */
    fun returnSubcampName(campid :String?,subcampid: String?): String {


        var query="Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campid

        var DocketList = ArrayList<HashMap<String, String>>()
        DocketList= dataProvider.getDynamicVal(query)
        // Returns the TopicDiscussName of the first row whose TopicDIscussID equals subcampid as a
        // string, or "" if none does.
        for (i in DocketList.indices) {
            if (subcampid ==(DocketList[i] as HashMap<*, *>).get("TopicDIscussID")) {
                var strname= (DocketList[i] as HashMap<*, *>).get("TopicDiscussName").toString()
                return strname

            }
        }
        return ""
    }

    // Returns the 1-based spinner position of the entry with the given TopicDIscussID, or 0 if none matches
    fun returnpositionNewEType(flag: Int, ed_subcast: Int): Int {

        var subCastType = ArrayList<MSTtopicDiscuss>()
        subCastType = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        var position = 0
        // Same rule as above: the last match wins, and 0 means no entry matched.
        for (i in subCastType.indices) {
            if (ed_subcast == subCastType[i].topicDIscussID) {
                position = i + 1
            }
        }
        return position
    }

    // Same as returnpositionNewEType, but always looks the list up in language 1
    fun returnRegTypepos(flag: Int, ed_subcast: Int): Int {

        var subCastType = ArrayList<MSTtopicDiscuss>()
        subCastType = dataProvider.getMSTtopicDiscuss(1, flag)
        var position = 0
        // The list is read in language 1 whatever the app language is. The last match wins, and 0
        // means no match.
        for (i in subCastType.indices) {
            if (ed_subcast == subCastType[i].topicDIscussID) {
                position = i + 1
            }
        }

        return position
    }


    /**
     * Reads all of MstCampNo on each call and returns the Name of the first row whose ID matches
     * id as a string, or "" if none does.
     */
    fun returnCampName(id: String): String {

        var selectQuery = "select * from MstCampNo"
        var lstart= ArrayList<HashMap<String, String>>()
        lstart= dataProvider.getDynamicVal(selectQuery)

        // The match is exact text, which is why the caller strips leading zeros first. A stored
        // "007" is looked up as "7", and "000" is kept as "0" rather than emptied.
        for ( i in lstart.indices) {
            if (id == (lstart[i] as MutableMap<*, *>).get("ID").toString()) {

                var name=(lstart[i] as HashMap<*, *>).get("Name").toString()
                return name

            }
        }
        return ""
    }



}
