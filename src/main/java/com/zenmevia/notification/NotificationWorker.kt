package com.zenmevia.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zenmevia.educategirl.Splash

/**
 * The weekend reminder that Global.scheduleNotifications queues on Friday, Saturday and Sunday at
 * 10:00, 13:00 and 17:00 (tags morning_/afternoon_/evening_notification): it asks the field worker
 * to upload the week's data and to fill in next week's plan. Tapping it opens the app.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            ?: return Result.failure()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = PendingIntent.getActivity(
            context, 0,
            Intent(context, Splash::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val text = "कृपया इस सप्ताह का डाटा अपलोड करें और अगले सप्ताह की योजना भरें।"
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle("अनुस्मारक")
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        return try {
            // The same id each time, so a later slot replaces an unread earlier one.
            manager.notify(NOTIFICATION_ID, notification)
            Result.success()
        } catch (e: SecurityException) {
            // Notifications not permitted (Android 13+ without POST_NOTIFICATIONS).
            Result.failure()
        }
    }

    companion object {
        const val CHANNEL_ID = "reminders"
        const val NOTIFICATION_ID = 9101
    }
}
