/*
 * Launch screen that shows the app name in a custom title, asks Global to schedule notifications
 * and, after a 2-second delay, routes the user according to saved preferences. Without a login
 * flag it goes to Login. With one, MyPrefLoginLogout chooses between EntryScreen and restoring the
 * stored session into Global before opening ProgramSelection. Meanwhile two images slide in and
 * out, driven by two animation listeners that pass curSlidingImage back and forth. onDestroy drops
 * the pending callback, so a splash that was closed early does not navigate.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import java.util.Locale

class Splash : Activity() {

    /**
     * Handler() with no Looper binds to the creating thread's Looper, here the main thread; it
     * carries the delayed routing callback.
     */
    var mHandler = Handler()
    var animationSlideInLeft: Animation? = null
    var animationSlideOutRight: Animation? = null
    var image1: ImageView? = null
    var image2: ImageView? = null
    var curSlidingImage: ImageView? = null
    var g: Global? = null
    var myLocale: Locale? = null
    var dataProvider: DataProvider? = null

    var tVTitleBarName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView; setFeatureInt then
        // installs the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_splash)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        tVTitleBarName = findViewById(R.id.tVTitleBarName) as TextView
        g = application as Global
        // The weekend reminders are (re)scheduled whenever the app starts.
        g!!.scheduleNotifications()
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.app_name)

        image1 = findViewById(R.id.image1) as ImageView
        image2 = findViewById(R.id.image2) as ImageView
        dataProvider = DataProvider(this)
        mHandler.postDelayed({
            // Only IsLogic equal to 1 counts as logged in; a missing key reads as 0 and leads to
            // Login.
            val prefs = applicationContext.getSharedPreferences("MyPrefLogin",
                    Context.MODE_PRIVATE)
            var IsLogic = prefs.getInt("IsLogic", 0) //0 is the default value.
            if (IsLogic == 1) {
                val spref = applicationContext.getSharedPreferences("MyPrefLoginLogout",
                        Context.MODE_PRIVATE)

                var IsLogout = spref.getInt("IsLogout", 0)
                // IsLogout of 1 restores the stored session into Global; any other value,
                // including an absent key, opens EntryScreen.
                if (IsLogout == 1) {
                    g!!.setSglobalUser(spref.getString("setSglobalUser", ""))
                    spref.getString("setsGlobalCHangeLangString", "")
                    g!!.setsGlobalCHangeLangString(spref.getString("setsGlobalCHangeLangString", ""))
                    g!!.setPassword(spref.getString("setPassword", ""))

                    g!!.setiGlobalLangID(spref.getInt("setiGlobalLangID", 0))
                    g!!.setsGlobalEGDate(spref.getString("setsGlobalEGDate", ""))
                    g!!.setsGlobalLoginTime(spref.getString("setsGlobalLoginTime", ""))
                    // The village is read under the key getsGlobalVillage, unlike the set-prefixed
                    // keys around it, so whatever writes it must use that exact name.
                    g!!.setsGlobalVillage(spref.getString("getsGlobalVillage", ""))
                    g!!.setsGobalUserID(spref.getInt("setsGobalUserID", 0))

                    // changeLang applies the saved language first, but the lines after it always
                    // replace that with Hindi and store hi in CommonPrefs.
                    changeLang()
                    myLocale = Locale("hi")
                    saveLocale("hi")
                    Locale.setDefault(myLocale as Locale)
                    // A fresh Configuration carries only the locale; updateConfiguration pushes it
                    // into this context's resources, so later string lookups resolve in Hindi.
                    val config = Configuration()
                    config.locale = myLocale
                    baseContext.resources.updateConfiguration(config,
                            baseContext.resources.displayMetrics)


                    val go_home = Intent(this, ProgramSelection::class.java)
                    finish()
                    startActivity(go_home)
                } else {
                    val go_home = Intent(this, EntryScreen::class.java)
                    finish()
                    startActivity(go_home)
                }


            } else {
                val go_home = Intent(this, Login::class.java)
                finish()
                startActivity(go_home)

            }
        }, 2000L)

    }

    /**
     * Runs when a slide-out ends. After image1 it switches to image2 and slides that in. After
     * image2 it hides both and points back at image1 without starting anything, so the cycle ends
     * once image2 leaves.
     */
    var animationSlideOutRightListener: Animation.AnimationListener = object : Animation.AnimationListener {

        override fun onAnimationEnd(animation: Animation) {


            //Animate Image
            if (curSlidingImage === image1) {

                curSlidingImage = image2
                image2!!.startAnimation(animationSlideInLeft)

                //Switch Images
                image1!!.visibility = View.INVISIBLE
                image2!!.visibility = View.VISIBLE

            } else if (curSlidingImage === image2) {

                curSlidingImage = image1

                //Switch Images
                image1!!.visibility = View.INVISIBLE
                image2!!.visibility = View.INVISIBLE

            }


        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    fun changeLang() {
        // An empty saved language string returns early and leaves the current locale as it is.
        val changelang = (getApplication() as Global).getsGlobalCHangeLangString()
        if (changelang.equals("", ignoreCase = true))
        {
            return
        } else {
            myLocale = Locale(changelang)
            saveLocale(changelang)
            Locale.setDefault(myLocale as Locale)
            val config = Configuration()
            config.locale = myLocale
            baseContext.resources.updateConfiguration(config,
                    baseContext.resources.displayMetrics)

        }
    }

    /**
     * Stores the language code in CommonPrefs under Language; commit() writes synchronously and
     * blocks until the value is saved.
     */
    fun saveLocale(lang: String?) {
        val editor = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit()
        editor.putString("Language", lang)
        editor.commit()
    }

    /**
     * When a slide-in ends, the image just shown slides out, and that in turn triggers
     * animationSlideOutRightListener.
     */
    var animationSlideInLeftListener: Animation.AnimationListener = object : Animation.AnimationListener {

        override fun onAnimationEnd(animation: Animation) {

            //Animate Image
            if (curSlidingImage === image1) {

                image1!!.startAnimation(animationSlideOutRight)

            } else if (curSlidingImage === image2) {

                image2!!.startAnimation(animationSlideOutRight)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    //Override Touch Screen
    override fun onTouchEvent(evt: MotionEvent): Boolean {
        // Every touch action is reported as handled, so touches on the splash have no further
        // effect.
        val eventAction = evt.action

        when (eventAction) {

            MotionEvent.ACTION_DOWN -> return true

            MotionEvent.ACTION_MOVE -> return true

            MotionEvent.ACTION_UP -> return true

            else -> return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //removing callback to stop the handler
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The animations are rebuilt on each resume at 2000 ms apiece, so one slide-in plus slide-out
     * takes about 4 seconds. Routing was posted 2 seconds after onCreate.
     */
    override fun onResume() {
        super.onResume()

        //Initialize Animations
        animationSlideInLeft = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left)
        animationSlideOutRight = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right)
        animationSlideInLeft!!.setDuration(2000)
        animationSlideOutRight!!.setDuration(2000)
        animationSlideInLeft!!.setAnimationListener(animationSlideInLeftListener)
        animationSlideOutRight!!.setAnimationListener(animationSlideOutRightListener)

        //Start Animation
        curSlidingImage = image1
        image1!!.startAnimation(animationSlideInLeft)
        image1!!.visibility = View.VISIBLE

    }
}
