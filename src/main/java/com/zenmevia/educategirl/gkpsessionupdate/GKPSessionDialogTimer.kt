/*
 * Shows the time elapsed since update.startTimerTime in both the dialog's TextView and the
 * screen's tvtimer. It then reposts itself on update.handler once a second until removed from that
 * handler.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.view.View
import android.widget.TextView

class GKPSessionDialogTimer(private val update: GKPSessionUpdate,
                            private val tvDialogtimer: TextView ) : Runnable {
    override fun run() {
        val millis = System.currentTimeMillis() - update.startTimerTime
        // Example: 125000 ms gives 125 s, which shows as "Timer: 02:05". Minutes do not wrap at
        // 60.
        var seconds:Long = (millis / 1000)
        val minutes = seconds / 60
        seconds %= 60

        tvDialogtimer.text = String.format("Timer: %02d:%02d", minutes, seconds)
        update.tvtimer!!.text = String.format("Timer: %02d:%02d", minutes, seconds)
        tvDialogtimer.visibility=View.VISIBLE
        update.handler.postDelayed(this, 1000)
    }
}
