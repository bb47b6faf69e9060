/*
 * Forwards events, and the ad id as a fixed user property, to Firebase Analytics. get builds a new
 * wrapper on each call around the application context, so the wrapper keeps no activity alive.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics private constructor(private val context: Context) {

    fun logEvent(name: String, params: Bundle?) = FirebaseAnalytics.getInstance(context).logEvent(name, params)

    fun setAdId(adId: String) = FirebaseAnalytics.getInstance(context).setUserProperty("adjust_adid", adId)

    companion object {
        fun get(context: Context) = Analytics(context.applicationContext)
    }
}
