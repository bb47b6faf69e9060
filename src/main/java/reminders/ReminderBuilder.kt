/*
 * Sets a daily inexact alarm whose broadcast reaches ReminderReceiver. The receiver posts the
 * app's notification using the icon stored in the intent.
 */
package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notifications.AppNotifications

/** Schedules a daily reminder that posts the app's notification. */
class ReminderBuilder(private val context: Context) {
    private var icon = 0
    private var secondaryIcon = 0

    fun setIcon(icon: Int) = apply { this.icon = icon }

    fun setSecondaryIcon(icon: Int) = apply { secondaryIcon = icon }

    fun build() {
        val intent = Intent(context, ReminderReceiver::class.java).putExtra(EXTRA_ICON, icon)
        // Request code 0 with UPDATE_CURRENT means each build reuses the same PendingIntent and
        // refreshes its icon extra. Setting the alarm again with that same intent replaces the
        // earlier alarm instead of adding a second one.
        val pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake the device. The first firing is about a day from now, then daily, and
        // the system may shift the times.
        alarms.setInexactRepeating(
            AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pending
        )
    }

    class ReminderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra falls back to icon 0.
            AppNotifications.show(context, intent.getIntExtra(EXTRA_ICON, 0))
        }
    }

    companion object {
        const val EXTRA_ICON = "icon"
    }
}
