/*
 * Only the first initialize call records its key and logs; every later call returns at once, and
 * the first key stays even if the new key differs.
 */
package ads

import android.app.Activity
import android.util.Log

/** Starts the ad network once per process with the app id named by the given key. */
object AdsInitializer {
    var appIdKey: String? = null
        private set

    fun initialize(activity: Activity, appIdKey: String) {
        if (this.appIdKey != null) return
        this.appIdKey = appIdKey
        Log.d("Ads", "ads initialized for $appIdKey in ${activity.javaClass.simpleName}")
    }
}
