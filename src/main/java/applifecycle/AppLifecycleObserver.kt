/*
 * Counts the app's started activities, starting the average-time tracker when the count leaves
 * zero and stopping it when the count returns to zero. register installs the tracker's listener,
 * which logs each event to analytics under its name with its value. It then registers one observer
 * with the application.
 */
package applifecycle

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import app.usertime.AverageTimeTracker

/**
 * Follows the app between foreground and background: the average-time countdown runs while an
 * activity of the app is started, and its event goes to analytics.
 */
class AppLifecycleObserver private constructor(private val app: Application) : Application.ActivityLifecycleCallbacks {
    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the count before the step, so only the first started activity
        // starts the tracker.
        if (started++ == 0) AverageTimeTracker.obtain(app).start()
    }

    override fun onActivityStopped(activity: Activity) {
        // The pre-decrement tests the count after the step, so the tracker stops only when the
        // last started activity stops.
        if (--started == 0) AverageTimeTracker.obtain(app).stop()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var registeredWith: Application? = null

        /** Registers once per application. */
        fun register(app: Application) {
            // A second call with the same application returns here, so the listener and callbacks
            // are not added twice.
            if (registeredWith === app) return
            registeredWith = app
            AverageTimeTracker.obtain(app).setListener(object : AverageTimeTracker.Listener {
                override fun onEvent(eventName: String, value: Double) =
                    Analytics.get(app).logEvent(eventName, bundleOf("value" to value))
            })
            app.registerActivityLifecycleCallbacks(AppLifecycleObserver(app))
        }
    }
}
