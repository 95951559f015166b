package com.zenmevia.educategirl

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.authentication.Authentication
import com.zenmevia.educategirl.authentication.AuthenticationListener
import java.util.Locale

/**
 * Sign-in screen, opened by Splash while MyPrefLogin.IsLogic is not 1. The user name and password
 * are checked against the backend through Authentication (silent mode, flag 9999); on success the
 * user is kept in MstUser with the password that every later server call sends, Global and the
 * login preferences are filled, and the master download runs before EntryScreen.
 */
class Login : Activity(), AuthenticationListener {

    var tVTitleBarName: TextView? = null
    var username: EditText? = null
    var password: EditText? = null
    var spin_language: Spinner? = null
    var idChek: CheckBox? = null
    var btnsignin: Button? = null
    var g: Global? = null
    var dataProvider: DataProvider? = null
    var progressDialog: ProgressDialog? = null

    var sUserName = ""
    var sPassword = ""
    var androidId = ""

    // Language choices: position 0 is Hindi (id 1, code "hi"), position 1 English (id 0, code "en").
    val languages = arrayOf("हिंदी", "English")
    val languageIds = intArrayOf(1, 0)
    val languageCodes = arrayOf("hi", "en")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.login)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        tVTitleBarName = findViewById(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.app_name)

        g = application as Global
        dataProvider = DataProvider(this)

        username = findViewById(R.id.username) as EditText
        password = findViewById(R.id.password) as EditText
        spin_language = findViewById(R.id.spin_language) as Spinner
        idChek = findViewById(R.id.idChek) as CheckBox
        btnsignin = findViewById(R.id.btnsignin) as Button

        spin_language!!.adapter = ArrayAdapter(this, R.layout.customspinnerlatest, languages)
        // The last user who signed in on this device is offered again.
        username!!.setText(g!!.getSglobalUser())

        idChek!!.setOnClickListener {
            if (idChek!!.isChecked) {
                password!!.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                password!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        btnsignin!!.setOnClickListener {
            signIn()
        }
    }

    /**
     * An empty field is refused. A user already kept in MstUser must type the stored password:
     * Authentication sends the stored one whenever it exists, so it would not see a wrong one.
     * Without a network only such a known user can sign in, offline.
     */
    fun signIn() {
        sUserName = username!!.text.toString().trim { it <= ' ' }
        sPassword = password!!.text.toString().trim { it <= ' ' }
        if (sUserName.length == 0) {
            Validate.CustomAlertSaveIntent(this, resources.getString(R.string.enterusername))
            return
        }
        if (sPassword.length == 0) {
            Validate.CustomAlertSaveIntent(this, resources.getString(R.string.pwdblank))
            return
        }
        androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        val storedPassword = storedPassword(sUserName)
        if (storedPassword != null && storedPassword != sPassword) {
            showInvalidUser()
            return
        }
        if (isNetworkconn()) {
            // Authentication reads the user name and the device id from Global.
            g!!.setSglobalUser(sUserName)
            g!!.setImei(androidId)
            progressDialog = ProgressDialog.show(this, "", "Authenticating user. Please wait...")
            val authentication = Authentication(this)
            authentication.setAuthListener(this)
            authentication.authenticateUser(sPassword, androidId, 9999)
        } else if (storedPassword != null) {
            signedIn()
        } else {
            showNewWorkError()
        }
    }

    /**
     * Silent mode: 0 means the backend accepted the user, 9999 that it refused or could not be
     * reached.
     */
    override fun onSuccess(flag: Int) {
        if (progressDialog != null) progressDialog!!.dismiss()
        if (flag == 0) {
            signedIn()
        } else {
            showInvalidUser()
        }
    }

    /**
     * Keeps the user as the only MstUser row, fills Global and the login preferences, applies the
     * chosen language, then downloads the master data.
     */
    fun signedIn() {
        val position = spin_language!!.selectedItemPosition
        val langId = languageIds[position]
        val langCode = languageCodes[position]

        val db = dataProvider!!.dbEDUCATEGIRLS
        db.execSQL("Delete from MstUser where UserName<>?", arrayOf<Any>(sUserName))
        if (storedPassword(sUserName) == null) {
            val values = ContentValues()
            values.put("UserName", sUserName)
            values.put("password", sPassword)
            db.insert("MstUser", null, values)
        } else {
            db.execSQL("Update MstUser set password=? where UserName=?", arrayOf<Any>(sPassword, sUserName))
        }

        g!!.setSglobalUser(sUserName)
        g!!.setPassword(sPassword)
        g!!.setImei(androidId)
        g!!.setiGlobalLangID(langId)
        g!!.setsGlobalCHangeLangString(langCode)
        setUserValues(this, g!!, dataProvider!!)

        val login_editor = getSharedPreferences("MyLogin", Context.MODE_PRIVATE).edit()
        login_editor.putString("UserName", sUserName)
        login_editor.putString("password", sPassword)
        // Default progress total of the first download; each download replaces it with the
        // TotalCount its reply carries.
        login_editor.putString("InitialDownload", "100")
        login_editor.commit()

        val logout_editor = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).edit()
        logout_editor.putString("setSglobalUser", sUserName)
        logout_editor.putString("setPassword", sPassword)
        logout_editor.putInt("setiGlobalLangID", langId)
        logout_editor.putString("setsGlobalCHangeLangString", langCode)
        logout_editor.putInt("setsGobalUserID", g!!.getsGobalUserID())
        logout_editor.putString("StateCode", g!!.getStateCode())
        // No working day is open yet: Splash sends a signed-in user to EntryScreen for the day login.
        logout_editor.putInt("IsLogout", 0)
        logout_editor.commit()

        val editor = getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE).edit()
        editor.putInt("IsLogic", 1)
        editor.commit()

        changeLang(langCode)
        downloadMasterData()
    }

    /**
     * The master tables (menu rights, villages, lookups, schools and the user's own MstUser
     * columns) come from the master download of Download_In_Menu (flag 1). A device that has none
     * yet opens Download_In_Menu with MasterDownload=1, which starts that download; its home
     * button then leads to EntryScreen. A device that already holds them goes to EntryScreen.
     */
    fun downloadMasterData() {
        val rights = dataProvider!!.getMaxRecord("select count(*) from MstMobileUserRight")
        val intent: Intent
        if (rights == 0 && isNetworkconn()) {
            intent = Intent(this, Download_In_Menu::class.java)
            intent.putExtra("MasterDownload", 1)
        } else {
            intent = Intent(this, EntryScreen::class.java)
        }
        finish()
        startActivity(intent)
    }

    /**
     * Returns the password kept in MstUser for this user, or null when the user has no row.
     */
    fun storedPassword(user: String): String? {
        var value: String? = null
        val cursor = dataProvider!!.dbEDUCATEGIRLS.rawQuery("Select password from MstUser where UserName=?", arrayOf(user))
        if (cursor.moveToFirst()) {
            value = if (cursor.isNull(0)) "" else cursor.getString(0)
        }
        cursor.close()
        return value
    }

    /**
     * The same message Authentication shows for a refused user.
     */
    fun showInvalidUser() {
        Validate.CustomAlertSaveIntent(this, "\u0905\u092e\u093e\u0928\u094d\u092f \u092f\u0942\u091c\u0930\u0928\u0947\u092e/\u092a\u093e\u0938\u0935\u0930\u094d\u0921")
    }

    fun changeLang(lang: String) {
        val myLocale = Locale(lang)
        val editor = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit()
        editor.putString("Language", lang)
        editor.commit()
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    fun isNetworkconn(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager.activeNetworkInfo != null) {
            connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected
        } else false
    }

    private fun showNewWorkError() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("MIS")
        dialog.setMessage("No Network access.")
        dialog.setButton("OK") { dialog, which -> }
        dialog.show()
    }

    override fun onBackPressed() {}

    companion object {
        /**
         * Copies the signed-in user's id, state and district from MstUser into Global and into
         * the preferences that the screens read them from (MyPrefLoginLogout.StateCode,
         * EducateGirl.DistrictCode). Columns the master download has not filled yet are skipped.
         */
        fun setUserValues(context: Context, g: Global, dataProvider: DataProvider) {
            val cursor = dataProvider.dbEDUCATEGIRLS.rawQuery("Select UserID,Statecode,DistrictCode from MstUser where UserName=?", arrayOf(g.getSglobalUser()))
            if (cursor.moveToFirst()) {
                val userId = cursor.getInt(0)
                val stateCode = cursor.getString(1)
                val districtCode = cursor.getString(2)
                if (userId > 0) g.setsGobalUserID(userId)
                if (stateCode != null && stateCode.length > 0) {
                    g.setStateCode(stateCode)
                    context.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).edit().putString("StateCode", stateCode).commit()
                }
                if (districtCode != null && districtCode.length > 0) {
                    g.setsGlobalDistrict(districtCode)
                    context.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).edit().putString(Constant.DistrictCode, districtCode).commit()
                }
            }
            cursor.close()
        }
    }
}
