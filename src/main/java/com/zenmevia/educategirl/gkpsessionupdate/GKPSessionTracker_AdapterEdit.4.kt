package com.zenmevia.educategirl.gkpsessionupdate

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class GKPSessionTracker_AdapterEdit(
    private val gkpSession: GKPSessionUpdate, private var context: Context,
    private var tblData: ArrayList<HashMap<String, String>>,
) : BaseAdapter() {

    private var isEdit=false

    private var validate: ValidateNew? = ValidateNew(context)

    private var StartTime: String = ""

    private var EndTime: String = ""







    /**
     * Shows msg in an OK-only alert above mainDialog; a null msg leaves the text empty.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Touch-outside and back-key cancel are both off, so OK is the only way to close the
        // alert, and the caller's dialog is never left open behind it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window
        // A transparent window background lets the layout's own shape and corners show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt.text = msg
        val btnok = dialog.findViewById<View>(R.id.btn_ok) as Button
        // Closing the alert also closes the dialog that opened it
        btnok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }


}
