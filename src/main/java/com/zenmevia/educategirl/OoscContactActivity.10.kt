package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class OoscContactActivity : Activity() {

    private lateinit var g: Global
    private lateinit var dataprovider: DataProvider
  
    private var formcode = ""
    private var formname = ""
    private var tbCode = ""
    private var tbCodeJointVisit = ""

    private lateinit var gridchilddetails: GridView
    lateinit var spin_goes_school: Spinner



    lateinit var edt_child_name: EditText

    private lateinit var lay_goes_school: HorizontalScrollView

    lateinit var lay_no_reason: HorizontalScrollView

    lateinit var lay_studying_school: HorizontalScrollView

    lateinit var spin_studying_school: Spinner

    private lateinit var spin_nomination_not_varified: Spinner
    lateinit var btn_add: Button

    private lateinit var laychildenrolled: HorizontalScrollView

    private lateinit var ll_MainOosc: LinearLayout
    private lateinit var ll_VillageSchool: LinearLayout
    private lateinit var layhomeVisit: HorizontalScrollView
    lateinit var layjointvisit:HorizontalScrollView
    private lateinit var validate: ValidateNew

    fun CustomAlertRadio(msg: String){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))




        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        val txtTitle = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txtTitle.text = msg

        btn_ok.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }


    private fun saveDataOOSC(){
        var enrollmentNotVarifiedReason= returnID(spin_nomination_not_varified,"CEN",1)
        if(laychildenrolled.visibility==View.VISIBLE && ll_VillageSchool.visibility==View.VISIBLE){
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        else if(layhomeVisit.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        else if(lay_goes_school.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        else if(checkEnrolled()==1)
        {
            validate.CustomAlertSaveIntent(this,"आपने पहले ही कुछ बच्चों का नामांकन सत्यापित कर लिया है,कृपया नामांकन का सत्यापन नहीं होने का कारण चुनने के लिए नामांकन हटायें")

        }
        else{

            saveVillage()

            var sValue = ""


                var UniqueCode =
                    dataprovider.getRecord(
                        "Select UniqueCode from tblOOSC where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and UniqueChildCode='Blank' and ActivityDate='"+activitydate()+"' and SchoolCode='"+schoolcode()+"'"
                    )
                var intchksno = dataprovider.getMaxRecord(
                    "Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and UniqueChildCode='Blank' and ActivityDate='"+activitydate()+"' and SchoolCode='"+schoolcode()+"'"
                )
                if (intchksno == 0) {

         sValue =
                        "Insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,SchoolCode,OtherSchool,OtherSchoolDise,ChildEnrolledVarify," +
                                "EnrollmentNotVarifiedReason,CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude) values('" +
                            validate.random() + "'," + "'Blank'," + "'" + g.getsGlobalVillage() + "'," + contactedBy() + ",'" + jointvisit() + "'," +
                                contacttype() + ",'" + schoolcode() + "','" + sqlText(otherschoolname()) +"','"+ sqlText(otherschoolcode())+ "'," + verified() + ","+enrollmentNotVarifiedReason+",'" +
                                validate.getdate() + "','" + g.sglobalUser + "',0,1,'"+activitydate()+"','"+tbCode+"','"+tbCodeJointVisit+"','"+latitude()+"','"+longitude()+"'" + ")"

                    try {
                        dataprovider.executeSql(sValue)
                    } catch (e: Exception) {
                        println(e)
                    }
                } else {
                    sValue = "Update tblOOSC set ContactByID=" + contactedBy() + ",JointVisit='" + jointvisit() + "'," +
                            "ContactType=" + contacttype() + ",SchoolCode='" + schoolcode() + "',OtherSchool='" + sqlText(otherschoolname()) + "',OtherSchoolDise='"+sqlText(otherschoolcode())+"'," +
                            "ChildEnrolledVarify=" + verified() + ",EnrollmentNotVarifiedReason=" + enrollmentNotVarifiedReason + "," +
                            "ModifyBy='" + g.sglobalUser + "',ModifyDate='" + validate.getdate() + "',TbNameContact='"+tbCode+"',TbNameVisit='"+tbCodeJointVisit+"',Is_Edited=0 where UniqueCode='" + UniqueCode + "'"

                    try {
                        dataprovider.executeSql(sValue)
                    } catch (e: Exception) {
                        println(e)
                    }
                }



            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
    }



    // Doubles single quotes so the value stays inside its SQL string literal
    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")

    // Returns 1 if any child row in the grid is already marked as enrolled
    fun checkEnrolled(): Int {
        var flag = 0
        var iCount = gridchilddetails.childCount
        for (i in 0..iCount - 1) {
            var layVariable: ViewGroup = gridchilddetails.getChildAt(i) as ViewGroup
            var tvStatus: TextView = layVariable.findViewById(R.id.tvStatus)
            if (tvStatus.text.toString().equals("नामांकित")) {
                flag = 1
            }
        }

        return flag
    }

}
