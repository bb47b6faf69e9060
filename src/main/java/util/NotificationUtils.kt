/*
 * Asks NotificationManagerCompat whether the user allows this app's notifications at all.
 */
package util

import android.app.Activity
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
    fun areNotificationsEnabled(activity: Activity) = NotificationManagerCompat.from(activity).areNotificationsEnabled()
}
