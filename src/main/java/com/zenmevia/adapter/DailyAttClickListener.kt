/*
 * Forwards a click to the adapter's HandleOpenPopupClick, along with every widget, heading name,
 * threshold and maximum score that one popup row needs. The listener reads and changes nothing
 * itself. The constructor captures the values once, and each click passes that same set plus the
 * clicked view. The Int and String values are fixed at construction, so a listener built before a
 * threshold or name changes keeps the old value. A new listener must be built to pick up new
 * values.
 */
package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

/**
 * The parameters mix Hindi, math, micro-skill and awareness items, and
 * finalHindiBaselineEndlineHeading4Active sits among the math values. The call below repeats
 * exactly this order.
 */
class DailyAttClickListener(
    private val spinner: Spinner,
    private val adapter: DailyAtt_Adapter,
    private val llhindi: LinearLayout,
    private val ethindi1: EditText,
    private val finalHindiBaselineEndlineMaxScore: Int,
    private val finalHindiBaselineEndlineHeading2Active: Int,
    private val finalHindiBaselineEndlineHeading3Active: Int,
    private val hindiheading1name: String,
    private val ethindi2: EditText,
    private val hindiheading2name: String,
    private val ethindi3: EditText,
    private val hindiheading3name: String,
    private val ethindi4: EditText,
    private val hindiheading4name: String,
    private val llmath: LinearLayout,
    private val etmath1: EditText,
    private val mathMaxscore: Int,
    private val finalHindiBaselineEndlineHeading4Active: Int,
    private val mathheading1name: String,
    private val etmath2: EditText,
    private val mathheading2name: String,
    private val etmath3: EditText,
    private val mathheading3name: String,
    private val etmath4: EditText,
    private val mathheading4name: String,
    private val tblHchkbox1: TableRow,
    private val checkHmicroskills1: CheckBox,
    private val llmicro1: LinearLayout,
    private val etmicro1: EditText,
    private val etmicro2: EditText,
    private val checkHmicro2: TableRow,
    private val checkHmicroskills2: CheckBox,
    private val llmicro2: LinearLayout,
    private val etmicro3: EditText,
    private val etmicro4: EditText,
    private val tblHmicro3: TableRow,
    private val checkHmicroskills3: CheckBox,
    private val llmicro3: LinearLayout,
    private val checkHmicro3: TableRow,
    private val etmicro5: EditText,
    private val etmicro6: EditText,
    private val tblHmicro4: TableRow,
    private val checkHmicroskills4: CheckBox,
    private val llmicro4: LinearLayout,
    private val etmicro7: EditText,
    private val etmicro8: EditText,
    private val checkHmicro4: TableRow,
    private val llawareness: LinearLayout, private val spin1: Spinner, private val spin2: Spinner,
    private val spin3: Spinner,
    private val spin4: Spinner, private val spin5: Spinner, private val spin6: Spinner,
    private val check1: CheckBox, private val check2: CheckBox,
    private val microMaxscore: Int, private val tvawareness: TextView, private val dialog: Dialog
) : View.OnClickListener {
    // The clicked view v goes last, after the dialog.
    override fun onClick(v: View) {
       // Arguments are matched by position, and neighbouring ones often share a type (runs of
       // EditText, String and Int). Swapping two of them still compiles but wires the wrong widget
       // or limit. Any change to HandleOpenPopupClick's parameter list must be mirrored here
       // argument by argument.
       adapter.HandleOpenPopupClick(spinner,  llhindi, ethindi1, finalHindiBaselineEndlineMaxScore,finalHindiBaselineEndlineHeading2Active,
           finalHindiBaselineEndlineHeading3Active, hindiheading1name, ethindi2, hindiheading2name, ethindi3, hindiheading3name, ethindi4, hindiheading4name,
           llmath, etmath1, mathMaxscore, finalHindiBaselineEndlineHeading4Active, mathheading1name ,
           etmath2, mathheading2name, etmath3, mathheading3name , etmath4, mathheading4name, tblHchkbox1, checkHmicroskills1, llmicro1, etmicro1, etmicro2, checkHmicro2,
           checkHmicroskills2, llmicro2, etmicro3, etmicro4, tblHmicro3 , checkHmicroskills3, llmicro3, checkHmicro3, etmicro5 , etmicro6, tblHmicro4,
           checkHmicroskills4, llmicro4, etmicro7 , etmicro8, checkHmicro4, llawareness,spin1 ,spin2, spin3, spin4, spin5 , spin6, check1, check2, microMaxscore, tvawareness, dialog, v)
    }
}
