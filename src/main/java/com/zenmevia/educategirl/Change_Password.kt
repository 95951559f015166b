/*
 * A password-change screen for the user named in the Global object. Submit first checks the typed
 * fields against the password stored locally in MstUser, then checks the network, then runs
 * Authentication. When the listener's onSuccess fires, ChangePassword repeats the checks and
 * starts a worker thread that sends the new password to a SOAP service. A reply of 1 leads
 * exportPassword to store the new password in MstUser, in the MyLogin shared preferences and in
 * Global. The iPwdUpload field carries the outcome back to the UI thread, which picks the result
 * message from it.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.StrictMode
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.authentication.Authentication
import com.zenmevia.educategirl.authentication.AuthenticationListener
import com.zenmevia.utility.ConstantURLs

import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

class Change_Password : Activity(), AuthenticationListener {
    lateinit var btn_submit: Button
    lateinit var oldpwd: EditText
    lateinit var newpwd: EditText
    lateinit var confirmpwd: EditText
    lateinit var idChek: CheckBox

    lateinit var g: Global
    lateinit var btn_close: Button
    /**
     * Trimmed copies of the three fields, filled by ChangePassword just before the worker thread
     * reads NewPassword.
     */
    var OldPassword = ""
    var NewPassword = ""
    var ConfirmPasword = ""
    lateinit var dataprovider: DataProvider
    private lateinit var progressDialog: ProgressDialog

    /**
     * Set to 1 only when the server answers 1; every other path in exportPassword sets it to 0.
     * The UI thread reads it only after exportPassword has returned.
     */
    var iPwdUpload = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title must be requested before setContentView, and its layout can be set only
        // after the content exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.change_password)
        this.window
                .setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        dataprovider = DataProvider(this)
        g = application as Global

        // Permits disk and network work on the main thread, such as the database read that
        // checkValidation does on a click.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        btn_submit = findViewById<View>(R.id.btn_submit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button


        oldpwd = findViewById<View>(R.id.oldpwd) as EditText
        newpwd = findViewById<View>(R.id.newpwd) as EditText

        confirmpwd = findViewById<View>(R.id.confirmpwd) as EditText
        idChek = findViewById<View>(R.id.idChek) as CheckBox

        // Checking the box swaps between plain and masked text for the new and confirm fields
        // only; the old-password field stays as it is.
        idChek.setOnClickListener {
            if (idChek.isChecked) {
                newpwd.inputType = InputType.TYPE_CLASS_TEXT
                confirmpwd.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                newpwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                confirmpwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                // Codes are 2 for a blank field, 3 for a mismatch, 4 for a wrong old password and
                // 1 for valid. The checks return early, so only one message is shown.
                var chk = checkValidation()
                if (chk == 2) {
                    CustomAlert(resources.getString(R.string.pwdblank))
                }
                if (chk == 3) {
                    CustomAlert(resources.getString(R.string.pwdnotmatch))
                }
                if (chk == 4) {
                    CustomAlert(resources.getString(R.string.correctpwd))
                }

                if (chk == 1) {

                    if (isNetworkconn()) {
                        var authentication = Authentication(this@Change_Password)
                        authentication.setAuthListener(this@Change_Password)
                        // The result comes back through the listener; ChangePassword runs only
                        // from onSuccess.
                        authentication.authenticateUser("", "", 0)
                    } else {
                        showNewWorkError()
                    }
                }

            }
        })

        // Finishing before starting EntryScreen takes this screen off the back stack.
        btn_close.setOnClickListener {
            var intent = Intent(this, EntryScreen::class.java)
            finish()
            startActivity(intent)
        }


    }

    /**
     * Left empty so the back key does nothing; the close button is the way out.
     */
    override fun onBackPressed() {}

    fun checkValidation(): Int {

        // Doubling quotes keeps names such as O'Neil (sent as O''Neil) inside the SQL string
        // literal.
        var sSQL = "Select Password from MstUser where UserName='" + g.sglobalUser.replace("'", "''") + "'"
        var Crs: String? = dataprovider.getRecord(sSQL)

        // Only the raw length is tested, so a value made only of spaces passes this check.
        if (newpwd.text.toString().length == 0 || confirmpwd.text.toString().length == 0) {
            return 2
        }
        // Trimming drops characters up to and including space at both ends, so "abc " and "abc"
        // count as equal.
        if (!newpwd.text.toString().trim({ it <= ' ' }).equals(confirmpwd.text.toString().trim({ it <= ' ' }), ignoreCase = false)) {
            return 3
        }

        // If Crs is null, equals returns false and the result is code 4.
        if (!oldpwd.text.toString().trim({ it <= ' ' }).equals(Crs, ignoreCase = false)) {
            return 4
        }


        return 1
    }

    /**
     * This re-validates because it runs from the authentication callback. If any condition fails,
     * it returns without any message.
     */
    fun ChangePassword() {
        if (oldpwd.text.toString().length > 0) {
            if (newpwd.text.toString().length > 0) {
                if (confirmpwd.text.toString().length > 0) {
                    OldPassword = oldpwd.text.toString().trim { it <= ' ' }
                    NewPassword = newpwd.text.toString().trim { it <= ' ' }
                    ConfirmPasword = confirmpwd.text.toString().trim { it <= ' ' }
                    var sSQL = "Select Password from MstUser where UserName='" + g.sglobalUser.replace("'", "''") + "'"
                    var Crs: String = dataprovider.getRecord(sSQL)
                    if (OldPassword == Crs && NewPassword == ConfirmPasword) {
                        // The progress dialog is shown on the UI thread before the worker thread
                        // starts, so it covers the whole blocking SOAP call.
                        progressDialog = ProgressDialog.show(this, "", "Changing password...")
                        val thread = object : Thread() {
                            override fun run() {
                                // exportPassword catches its own exceptions and records failure in
                                // iPwdUpload, so the UI block below still runs.
                                try {
                                    exportPassword(NewPassword)
                                } catch (e: Exception) {
                                    progressDialog.dismiss()
                                }

                                progressDialog.dismiss()

                                // The dialog must be built on the UI thread. By this point
                                // iPwdUpload holds the result of the export that just finished.
                                runOnUiThread {
                                    if (iPwdUpload == 1) {
                                        CustomAlert(resources.getString(R.string.pwdChangedSuccess))
                                    } else {
                                        CustomAlert(resources.getString(R.string.pwdUpFail))
                                    }
                                }
                            }
                        }
                        thread.start()
                    }

                }
            }
        }
    }

    /**
     * Returns true only if an active network exists and it is both available and connected. A null
     * network gives false.
     */
    fun isNetworkconn(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager.activeNetworkInfo != null) {
            connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected
        } else false

    }

    /**
     * The OK handler is empty, so pressing it only closes the dialog.
     */
    private fun showNewWorkError() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("MIS")
        dialog.setMessage("No Network access.")
        dialog.setButton("OK") { dialog, which -> }
        dialog.show()
    }

    /**
     * The transparent window background lets the inflated dialog_ok layout draw its own shape.
     * Both OK and a tap outside close the dialog.
     */
    fun CustomAlert(msg: String) {
        var alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertview = layoutInflater.inflate(R.layout.dialog_ok, null, false)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(alertview)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertDialog.findViewById<TextView>(R.id.txt_alert_message).text = msg

        (alertDialog.findViewById<Button>(R.id.btn_ok)).setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Makes a blocking SOAP call and must run off the UI thread; ChangePassword's worker thread
     * calls it.
     */
    fun exportPassword(NewPwd: String) {
        var status = ""


        try {
            // The SOAP action is the namespace joined to the method name, the form ksoap2 sends
            // for .NET services.
            val SOAP_ACTION = ConstantURLs.NAMESPACE + ConstantURLs.PasswordChange
            val request = SoapObject(ConstantURLs.NAMESPACE, ConstantURLs.PasswordChange)
            request.addProperty("UserName", g.sglobalUser)
            request.addProperty("Password", NewPwd)
            val envelope = SoapSerializationEnvelope(SoapEnvelope.VER12)
            envelope.dotNet = true
            envelope.setOutputSoapObject(request)
            // The timeout of 120000 ms is two minutes.
            val transport = HttpTransportSE(GlobalString.URL, 120000)
            transport.call(SOAP_ACTION, envelope)
            val response = envelope.response

            // A reply that is not a SoapPrimitive throws ClassCastException. Non-numeric text
            // makes Integer.valueOf throw NumberFormatException. Both end in the outer catch with
            // iPwdUpload set to 0.
            val res = response as SoapPrimitive
            Log.i("Response", "Result Celsius: $res")
            status = res.toString()
            var iStatus = Integer.valueOf(status)

            // Only a status of exactly 1 counts as success; for example, a reply of 0 or 2 leaves
            // iPwdUpload at 0.
            if (iStatus != null && iStatus == 1) {
                g.password = NewPwd
                iPwdUpload = 1
                // The local MstUser update happens only after the server accepts the change. An
                // error here is caught separately, so iPwdUpload stays 1.
                val sUpSQL = "Update MstUser set password = '" + NewPwd.replace("'", "''") + "' where UserName ='" + g.sglobalUser.replace("'", "''") + "'"
                try {
                    dataprovider.getRecord(sUpSQL)
                    //Save password in shared preference
                    var loginSharedPreferences: SharedPreferences
                    // commit writes the preference synchronously on this worker thread.
                    loginSharedPreferences = getApplicationContext().getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
                    val login_editor = loginSharedPreferences.edit()
                    login_editor.putString("password", NewPwd)
                    login_editor.commit()
                    g.password= NewPwd
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                iPwdUpload = 0
            }
        } catch (e: Exception) {
            System.out.println(e)
            iPwdUpload = 0
        }

    }

    /**
     * The flag is ignored; any success from Authentication starts ChangePassword.
     */
    override fun onSuccess(flag: Int) {
        ChangePassword()
    }
}
