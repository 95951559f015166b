/*
 * Checks a user's login against a SOAP service on a background AsyncTask and reports the result
 * through an AuthenticationListener. authenticateUser stores the password, device id and flag in
 * fields and then starts the task. doInBackground builds the request from those fields and the
 * Global state, then writes the outcome into retValue. onPostExecute reads retValue on the UI
 * thread. The flag decides whether a progress dialog is shown and how the result is reported, and
 * setAuthListener must be called before the task finishes.
 */
package com.zenmevia.educategirl.authentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.GlobalString
import com.zenmevia.educategirl.Validate

import org.json.JSONObject
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

class Authentication(private val context: Context) {
    private var authListener: AuthenticationListener? = null
    /**
     * Only 1 counts as authenticated; 0, the value left by any failure, is a rejection.
     */
    private var retValue: Int = 0
    var password: String = ""
    var imei = ""
    var global: Global = context.applicationContext as Global
    var dataProvider: DataProvider = DataProvider(context)
    var flag: Int = 0
    private val pDialog: ProgressDialog = ProgressDialog(context)


    fun setAuthListener(listener: AuthenticationListener?) {
        authListener = listener
    }

    fun authenticateUser(pwd: String, androidid: String, iFlag: Int) {
        password = pwd
        this.imei = androidid
        this.flag = iFlag
        DownloadFileFromURL().execute()
    }

    private inner class DownloadFileFromURL : AsyncTask<String, String, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // With flag 9999 the task runs silently: no dialog is shown or dismissed.
            if (flag != 9999) {
                pDialog.setCanceledOnTouchOutside(false)
                pDialog.setCancelable(false)
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                pDialog.setTitle("Authenticating user. Please wait...")
                pDialog.show()
            }
        }

        override fun onCancelled() {
            if (flag != 9999) {
                pDialog.max = 0
            }
            Log.v("Progress", "Cancelled")
        }

        override fun doInBackground(vararg f_url: String): String? {
            // Reset first so an exception anywhere below leaves 0.
            retValue = 0

            try {
                // Quotes are doubled so the user name cannot break out of the SQL literal
                var pwd = dataProvider.getRecord("Select password from MstUser where UserName ='" + global.sglobalUser?.replace("'", "''") + "'")
                // A stored password wins; the one passed to authenticateUser is used only when the
                // lookup returns an empty string.
                if (pwd.equals(""))
                    pwd = password

                var imeiAccess = global.imei

                // Likewise the device id kept in Global wins over the one passed in.
                if (imeiAccess.equals(""))
                    imeiAccess = imei

                val METHOD_NAME = "GetUserLoginAuthenticate"
                val NAMESPACE = "http://tempuri.org/"
                val soapAction = NAMESPACE + METHOD_NAME
                val soap = SoapObject(NAMESPACE, METHOD_NAME)

                soap.addProperty("UserName", global.sglobalUser)
                soap.addProperty("Password", pwd)
                soap.addProperty("IMEINo", imeiAccess)

                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER12)
                envelope.dotNet = true
                envelope.setOutputSoapObject(soap)

                // The timeout is in milliseconds, so the call waits up to two minutes.
                val androidHttpTransport = HttpTransportSE(GlobalString.URL, 120000)
                try {

                    // Any transport, cast or JSON error lands in the inner catch and leaves
                    // retValue at 0.
                    androidHttpTransport.call(soapAction, envelope)
                    // Get the response
                    val result = envelope.response
                    val soap_result = result as SoapPrimitive
                    Log.i("Response", "Result Celsius: $result")

                    val jsonResponse = JSONObject(soap_result.toString())
                    // Expects {"Table":[{"RetValue":1}]}-shaped JSON, which yields 1; a row
                    // without RetValue yields 0.
                    retValue = jsonResponse.getJSONArray("Table").getJSONObject(0).optInt("RetValue", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            return null
        }


        override fun onPostExecute(file_url: String?) {
            if (flag != 9999) {
                pDialog.dismiss()
            }
            // With flag 9999, success reports 0 and failure reports 9999; otherwise success
            // reports the flag and failure shows an alert, so context must then be an Activity.
            if (flag == 9999) {
                if (retValue == 1) {
                    authListener!!.onSuccess(0)
                } else {
                    authListener!!.onSuccess(flag)
                }
            } else {
                if (retValue == 1) {
                    authListener!!.onSuccess(flag)
                } else {
                    Validate.CustomAlertSaveIntent((context as Activity), "\u0905\u092e\u093e\u0928\u094d\u092f \u092f\u0942\u091c\u0930\u0928\u0947\u092e/\u092a\u093e\u0938\u0935\u0930\u094d\u0921")
                }
            }
        }

    }

}
