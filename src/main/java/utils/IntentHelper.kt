/*
 * Gives the notification launch path a hook that leaves the intent unchanged.
 */
package utils

import android.content.Intent

object IntentHelper {
    /**
     * Sees the launch intent a notification will carry. Its extras already lead the launcher to the
     * result (IntroActivity hands them on to MainActivity), so nothing is added here.
     */
    fun handleLaunchIntent(intent: Intent?) = Unit
}
