/*
 * Delivers incoming Firebase messages only while the "BOOLEAN_KEY1" flag in "settings" is on,
 * which defaults to true. Each delivered message's data is rebroadcast inside the app as
 * "PUSH_EVENT". When a message carries a notification part, the service posts a high-priority
 * notification that opens MainActivity with the same data, then vibrates. The built notification
 * and the manager are stored in fields between building and posting.
 */
package org.gartelix.mypizzaru.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Vibrator

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.gartelix.mypizzaru.MainActivity
import org.gartelix.mypizzaru.R

class PushService : FirebaseMessagingService() {

    /**
     * Overwritten on each message that carries a notification part.
     */
    var notification: Notification? = null
    var notificationManager: NotificationManagerCompat? = null

    /**
     * When the flag is off, super.handleIntent is skipped, so the message never reaches the base
     * service's handling or the callback below.
     */
    override fun handleIntent(intent: Intent) {

        val sharedPreferences1 = getSharedPreferences("settings", Context.MODE_PRIVATE)
        val pushon = sharedPreferences1.getBoolean("BOOLEAN_KEY1", true)
        if (pushon){
            super.handleIntent(intent)
        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Forward the message data to in-app listeners
        val pushIntent = Intent("PUSH_EVENT")
        // Restricting the broadcast to this package means only this app's receivers get it.
        pushIntent.setPackage(packageName)
        for ((key, value) in remoteMessage.data) {
            pushIntent.putExtra(key, value)
        }
        sendBroadcast(pushIntent)

        val notification = remoteMessage.notification
        if (notification != null) {
            if (SDK_INT >= O) {
                // Channels exist only from API 26 on. Creating one on every message under the same
                // id keeps the single "channel1" that the builder below names.
                val adminChannel = NotificationChannel("channel1",
                    "channel1",
                    NotificationManager.IMPORTANCE_HIGH
                )
                adminChannel.lightColor = Color.RED
                adminChannel.setShowBadge(true)
                adminChannel.enableLights(false)
                this.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(adminChannel)
            }


            val intent = Intent(this, MainActivity::class.java)

            // Copies the message data so MainActivity receives the same keys and values as the
            // broadcast.
            for ((key, value) in remoteMessage.data) {
                intent.putExtra(key, value)
            }

            // With a fixed request code of 1 and FLAG_UPDATE_CURRENT, each new pending intent
            // updates the extras of the previous one.
            val pendingIntent =
                PendingIntent.getActivity(this, 1, intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, "channel1")
                .setSmallIcon(R.drawable.pizza)
                .setContentTitle(notification.title)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setContentText(notification.body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLocalOnly(true)

            this.notification = notificationBuilder.build()

            notificationManager = NotificationManagerCompat.from(this)

            // The flag is read again here, so posting and vibration also depend on the current
            // setting.
            val sharedPreferences1 = getSharedPreferences("settings", Context.MODE_PRIVATE)
            val pushon = sharedPreferences1.getBoolean("BOOLEAN_KEY1", true)
            if (pushon){

                // Публикация уведомления
                val notification = this.notification
                if (notification != null) {
                    val nm = notificationManager
                    if (nm != null) {
                        // The fixed id 1 makes each new notification replace the previous one
                        // instead of stacking.
                        nm.notify(1, notification)
                    }
                }

                // Вибрация
                val vibrationPattern = longArrayOf(0, 500,110, 500,110, 450,110, 200,110, 170,40, 450,110, 200,110, 170,40, 500)
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(vibrationPattern, -1)
            }

        }

    }

    /**
     * New tokens are neither stored nor sent anywhere here.
     */
    override fun onNewToken(newToken: String) {
    }

}
