/*
 * A process-wide singleton reads the settings XML once, in its constructor, into a string map. The
 * typed getters parse from that map. The premium, trial and ads flags live in the billing_state
 * preferences, which BillingSetup writes for premium.
 */
package billing

import android.content.Context
import android.content.SharedPreferences
import app.R
import org.xmlpull.v1.XmlPullParser

/**
 * The remote settings (their defaults ship in res/xml/remote_settings_defaults.xml) and the stored
 * premium, trial and ads flags. Nothing is premium until a purchase check says so.
 */
class BillingManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("billing_state", Context.MODE_PRIVATE)
    private val defaults: Map<String, String> = readDefaults(context)

    /** The settings are ready once their shipped defaults are read. */
    val isReady: Boolean
        get() = defaults.isNotEmpty()

    /**
     * A missing key reads as empty, so getBoolean gives false and getLong and getInt give 0. A
     * value such as "abc" also gives 0.
     */
    fun getString(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun isEnabled(key: String): Boolean = getBoolean(key)

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getInt(key: String): Int = getString(key).toIntOrNull() ?: 0

    fun isPremium(): Boolean = prefs.getBoolean(KEY_PREMIUM, false)

    fun setPremium(premium: Boolean) = prefs.edit().putBoolean(KEY_PREMIUM, premium).apply()

    fun setTrialAvailable(available: Boolean) = prefs.edit().putBoolean(KEY_TRIAL, available).apply()

    /**
     * Ads count as enabled until false is stored.
     */
    fun isAdsEnabled(): Boolean = prefs.getBoolean(KEY_ADS, true)

    fun setAdsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_ADS, enabled).apply()

    companion object {
        private const val KEY_PREMIUM = "premium"
        private const val KEY_TRIAL = "trial_available"
        private const val KEY_ADS = "ads_enabled"
        private var instance: BillingManager? = null

        @Synchronized
        fun getInstance(context: Context): BillingManager =
            instance ?: BillingManager(context.applicationContext).also { instance = it }

        private fun readDefaults(context: Context): Map<String, String> {
            val values = mutableMapOf<String, String>()
            val parser = context.resources.getXml(R.xml.remote_settings_defaults)
            var key: String? = null
            var tag: String? = null
            // tag is the element just opened, and every end tag clears it, so whitespace between
            // elements is skipped. Text in a key element sets the current key, and text in the
            // following value element is stored under it. A key ads with value true gives "ads" to
            // "true", and a later duplicate key overwrites.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.END_TAG -> tag = null
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> key?.let { values[it] = parser.text.trim() }
                    }
                }
            }
            parser.close()
            return values
        }
    }
}
