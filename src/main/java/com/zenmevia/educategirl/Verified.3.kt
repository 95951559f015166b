package com.zenmevia.educategirl

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_DTD

// State fields of the Verified activity and their property accessors for the form views,
// spinners, lists and values used on the screen.
class Verified : Activity() {
    /**
     * These start empty but are declared nullable, so null can still be assigned later and every
     * reader must handle both null and empty.
     */
    var ChildName: String? = ""
    var FatherName: String? = ""
    var tbCodeIm: String? = ""
    var tbCodeVisit: String? = ""
    /**
     * Starts as an empty list rather than null, so iterating it before it is filled runs zero
     * times instead of failing.
     */
    var topicDiscuss1: ArrayList<MSTtopicDiscuss> = ArrayList()
    /**
     * View references in this class start null, so any use before they are assigned needs a safe
     * call or a null check.
     */
    var etvisit: TextView? = null

    /**
     * Starts at 0, so a read before any assignment cannot be told apart from an explicit 0.
     */
    var VERIFY = 0

    var Gender = 0

    var ll_tbName: LinearLayout? = null
    var spin_tb_name: Spinner? = null
    var ll_tbName_joint_visit: LinearLayout? = null
    var spin_tb_name_joint_visit: Spinner? = null

    var lay_goes_school:HorizontalScrollView? = null
    var spin_searchGoesSchool:Spinner? = null
    var atv_GoesSchool:AutoCompleteTextView? = null
    var grid_Visit:GridView? = null
    var grid_AwarenessContact:GridView? = null
    var ll_VillageSchool:LinearLayout? = null
    var ll_MainOosc:LinearLayout? = null
    var radiosmcfc:RadioButton? = null
    var radiosmctb:RadioButton? = null
    var rg_fc_tb:RadioGroup? = null
    var spin_nomination_not_varified:Spinner? = null
    var lay_not_varify_reason:LinearLayout? = null
    var gridvisit:GridView? = null
    var lay_other_school:LinearLayout? = null
    var other_school:EditText? = null
    var other_school_dise:EditText? = null
    var lay_school:LinearLayout? = null
    /**
     * Non-nullable, so null can never be stored here; it holds an empty string until assigned.
     */
    var sSchool: String = ""
    var nameofchild: String = ""
    var rg_childVerify:RadioGroup? = null
    var child_enrolled_verify_yes:RadioButton? = null
    var child_enrolled_verify_no:RadioButton? = null
    var gridchilddetails:GridView? = null
    var spin_child_relationship:Spinner? = null
    var spin_not_share_mobile:Spinner? = null
    var rgMobile:RadioGroup? = null
    var mobileYes:RadioButton? = null
    var mobileNo:RadioButton? = null
    var lay_mob_yes:LinearLayout? = null
    var spinhomevisit:Spinner? = null
    var atv_homevisit:AutoCompleteTextView? = null
    var lay_ooscContact:LinearLayout? = null
    var gridchildSchool:GridView? = null
    var spintoscl:Spinner? = null
    var atv_Childenrolled:AutoCompleteTextView? = null
    var et_other_place:EditText? = null
    var gridchildContact:GridView? = null
    var spin_searchChildenrolled:Spinner? = null
    var spin_searchhomevisit:Spinner? = null
    var tbletotherplace:TableRow? = null
    var spin_contact_type:Spinner? = null
    var spin_schoolOOSC:Spinner? = null
    var tvgoesschool:TextView? = null
    var tvchildenrolled:TextView? = null
    var tvhomevisit:TextView? = null
    var lay_contact_place:LinearLayout? = null
    var spin_ContactPlace:Spinner? = null
    var et_mobile_no:EditText? = null
    var lay_mob_no:LinearLayout? = null
    var searchimg_GoesSchool:ImageView? = null
    var searchimg_Childenrolled:ImageView? = null
    var tblotherplace:TableRow? = null
    var tblhomevisit:TableRow? = null
    var tbltoscl:TableRow? = null
    var tbltvtoscl:TableRow? = null
    var tblyojnaOthervalue:TableRow? = null
    var tblyojnaOthervalue1:TableRow? = null
    var tblyojnaOther:TableRow? = null
    var tblyojnaOther1:TableRow? = null
    var tvyojnaOther:TextView? = null
    var tvyojnaOther1:TextView? = null
    var tbltvhomevisit:TableRow? = null
    var llSearchGoesSchool:LinearLayout? = null
    var llSearchChildenrolled:LinearLayout? = null
    var llSearchhomevisit:LinearLayout? = null
    var laychildenrolled:HorizontalScrollView? = null
    var layhomeVisit:HorizontalScrollView? = null
    /**
     * Both lists start empty and non-null, but being var, the whole list can be replaced, so a
     * held reference may go stale.
     */
    var school: ArrayList<TBl_MstSchool> = ArrayList()
    var dtd: ArrayList<Tbl_DTD> = ArrayList()
    /**
     * Non-nullable like sSchool, unlike the nullable tbCodeIm and tbCodeVisit above.
     */
    var tbCode: String = ""
    var tbCodeJointVisit: String = ""
    var strDate: String? = ""
    var sdate: String? = ""
}
