/*
 * Turns incoming push messages into a system notification that opens HostActivity when tapped.
 * onMessageReceived passes on only the notification body, and sendNotification builds the
 * notification, creates the channel where the platform needs one, and posts it.
 */
package com.prinotro.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseService : FirebaseMessagingService() {

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message with no notification part or no body shows nothing, so payloads that carry
        // only data are ignored here.
        remoteMessage.notification?.body?.let {
            sendNotification(it)
        }
    }

    private fun sendNotification(messageBody: String) {
        val intent = Intent(this, HostActivity::class.java)
        // If HostActivity is already in the task, the activities above it are closed and the
        // notification returns the user to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT makes the intent usable for a single tap, and FLAG_IMMUTABLE is required
        // for pending intents from API 31.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.default_messaging_channel_id)
        val channelName = getString(R.string.default_messaging_channel_name)
        val notificationTitle = getString(R.string.title_push_notification)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(notificationTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 (O). Calling createNotificationChannel
        // again with the same id does not add a second channel, so calling it on every message is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Every message uses id 0, so a new notification replaces one that is still showing
        // instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
