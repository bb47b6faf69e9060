/*
 * Keeps the reminder's content in one process-wide field and posts it on request.
 * NotificationBuilder collects the content, creates the channel on Android O and later, and then
 * publishes the content. show reads that content back, so nothing is posted until build has run in
 * the same process. show also posts nothing when notifications are not permitted.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import permissions.PermissionHelper

/** The app's notification channel and the content of its reminder notification. */
object AppNotifications {
    /**
     * The same id serves both when the channel is created and for every posted notification.
     */
    const val CHANNEL_ID = "reminders"

    class Content(val title: String, val text: String, val icon: Int, val largeIcon: Int)

    var content: Content? = null
        private set

    class NotificationBuilder(private val context: Context) {
        private var content: Content? = null

        /**
         * A later configure replaces the earlier content. build without configure returns and
         * changes nothing.
         */
        fun configure(title: String, text: String, icon: Int, largeIcon: Int) = apply {
            content = Content(title, text, icon, largeIcon)
        }

        fun build() {
            val built = content ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel's user-visible name is the configured title.
                context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, built.title, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            AppNotifications.content = built
        }
    }

    /** Posts the configured notification, opening the app's launcher screen when tapped. */
    fun show(context: Context, icon: Int) {
        val shown = content ?: return
        if (!PermissionHelper.hasNotificationPermission(context)) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(shown.title)
            .setContentText(shown.text)
            .setAutoCancel(true)
            .apply {
                // Without a launch intent, the notification is still posted but has no tap action.
                // From Android 12 a PendingIntent needs an explicit mutability flag.
                if (launch != null) setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            }
            .build()
        // The fixed id 1 means each post replaces the previous reminder instead of adding another.
        NotificationManagerCompat.from(context).notify(1, notification)
    }
}
