/*
 * Keeps the countdown's saved seconds and the event-sent flag in a private preferences file, and
 * reads the premium slot through BillingManager on each access. obtain builds a new wrapper on
 * every call over the application context, and all wrappers share the same file.
 */
package app.common

import android.content.Context
import billing.BillingManager

/**
 * The stored state of the average-time event (the remaining seconds saved at a stop, and whether
 * the event was sent) and the AdMost premium slot from the remote settings.
 */
class RemoteSettings private constructor(private val context: Context) {

    private val prefs = context.getSharedPreferences("average_time", Context.MODE_PRIVATE)

    val premiumSlot: Int
        get() = BillingManager.getInstance(context).getInt("premium_slot")

    /** The seconds left when the countdown was last stopped, 0 when none were saved. */
    fun savedSeconds(): Long = prefs.getLong(KEY_ELAPSED, 0L)

    /**
     * Same stored value as savedSeconds, as a Double; 0.0 when nothing was saved.
     */
    fun elapsedValue(): Double = prefs.getLong(KEY_ELAPSED, 0L).toDouble()

    /**
     * apply writes to disk in the background, but later reads here already see the new value.
     */
    fun saveElapsed(seconds: Long) = prefs.edit().putLong(KEY_ELAPSED, seconds).apply()

    fun isEventSent(): Boolean = prefs.getBoolean(KEY_SENT, false)

    /**
     * No method here sets the flag back to false.
     */
    fun markEventSent() = prefs.edit().putBoolean(KEY_SENT, true).apply()

    companion object {
        private const val KEY_ELAPSED = "elapsed"
        private const val KEY_SENT = "event_sent"

        fun obtain(context: Context) = RemoteSettings(context.applicationContext)
    }
}
