/*
 * Keeps one process-wide countdown that reports one named event to a listener when it runs out.
 * While the event is unsent, stop() persists the remaining seconds, which later countdowns reuse
 * as their length. Once the event is marked sent, start() and setListener() return early, so it
 * fires at most once per stored settings.
 */
package app.usertime

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import billing.BillingManager
import app.common.RemoteSettings
import java.util.concurrent.TimeUnit

class AverageTimeTracker(context: Context) {

    private var remainingSeconds: Long = 0
    private var tickStarted: Boolean = false
    private var listener: Listener? = null
    private val settings by lazy { createSettings(context) }
    private var timer: CountDownTimer? = null
    private val remoteConfig = BillingManager.getInstance(context)

    interface Listener {
        fun onEvent(eventName: String, value: Double)
    }

    companion object {
        /**
         * obtain() keeps the context from its first call, and later contexts are ignored.
         */
        private var instance: AverageTimeTracker? = null

        @Synchronized
        fun obtain(context: Context): AverageTimeTracker {
            if (instance == null) {
                instance = AverageTimeTracker(context)
            }
            return instance!!
        }
    }

    private fun createSettings(context: Context): RemoteSettings {
        return RemoteSettings.obtain(context)
    }

    init {
        // The timer is only built here; nothing counts until start() is called.
        startCountdown(0)
    }

    private fun startCountdown(startValue: Long) {
        // Defaults to 60 seconds; a non-zero interval from the settings takes precedence
        val remoteSeconds = remoteConfig.getInt("average_user_time_interval")
        // A remote value of 0 falls back to 60, giving 60000 ms.
        val timeout: Number = remoteSeconds.takeIf { it != 0 } ?: run { 60L }
        var interval = TimeUnit.SECONDS.toMillis(timeout.toLong())
        val savedInterval = TimeUnit.SECONDS.toMillis(settings.savedSeconds())
        // Any non-zero saved value replaces the remote or default interval.
        if (savedInterval != 0L) {
            interval = savedInterval
        }
        val eventName = remoteConfig.getString("average_user_time_event")
        // With a blank event name no new timer is built, and timer?.start() then does nothing if
        // stop() had cleared it.
        if (eventName.isBlank()) {
            return
        }
        // startValue is subtracted in milliseconds; for example, start(10000) with a 60000 ms
        // interval counts 50000 ms.
        timer = object : CountDownTimer(interval - startValue, 1000) {
            override fun onFinish() {
                // This check keeps the event one-time even if a countdown finishes after another
                // has already sent it.
                if (settings.isEventSent()) {
                    return
                }
                settings.markEventSent()
                listener?.onEvent(eventName, settings.elapsedValue())
            }

            override fun onTick(millisUntilFinished: Long) {
                tickStarted = true
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                Log.d("AverageTimeEvent_", "onTick: $remainingSeconds")
            }
        }
    }

    fun stop() {
        if (!settings.isEventSent()) {
            settings.saveElapsed(remainingSeconds)
            Log.d("AverageTimeEvent_", "stop timer")
        }
        timer?.cancel()
        timer = null
        tickStarted = false
    }

    fun setListener(listener: Listener) {
        if (settings.isEventSent()) {
            return
        }
        this.listener = listener
    }

    fun start(value: Long = 0) {
        if (settings.isEventSent()) {
            return
        }
        // This blocks a second start once a tick has run, until stop() clears the flag.
        if (tickStarted) {
            return
        }
        Log.d("AverageTimeEvent_", "startTimer")
        startCountdown(value)
        timer?.start()
    }
}
