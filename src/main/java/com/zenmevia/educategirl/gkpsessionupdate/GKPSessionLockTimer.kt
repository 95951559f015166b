/*
 * Shows the time elapsed since the startTime fixed at construction in update.tvtimer, making it
 * visible. It then reposts itself every second on update.handler.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.view.View

class GKPSessionLockTimer(private val startTime: Long, private val update: GKPSessionUpdate) : Runnable {
    override fun run() {

        val millis = System.currentTimeMillis() - startTime
        val seconds:Long = (millis / 1000)
        val minutes = seconds / 60
        // Example: 3600000 ms gives 3600 s, which shows as "Timer: 60:00".
        var mseconds = seconds % 60

        update.tvtimer!!.text = String.format("Timer: %02d:%02d", minutes, mseconds)
        update.tvtimer!!.visibility=View.VISIBLE
        update.handler.postDelayed(this, 1000)
    }
}
