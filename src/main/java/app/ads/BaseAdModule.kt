/*
 * Gates each ad type (bottom, top, native, list native, skippable, interstitial, popup) through
 * shouldDisplay, then forwards to the shared AdModuleRegistry. Building an instance pushes its
 * listeners and configs into that registry, replacing whatever an earlier module set. Only the
 * native and list-native calls pass a filter key; the other types pass null, which shouldDisplay
 * never blocks. The interstitial overloads all funnel into one method that picks a default key
 * from moduleTag.
 */
package app.ads

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import listeners.ResultListener
import utils.DebugLog
import java.io.Serializable

abstract class BaseAdModule(private val moduleTag: String, adLoadListener: AdLoadListener?, keyConfigs: KeyConfigs?, nativeConfig: NativeKey? = null, private val keyConfigsNative: NativeKeyConfig? = null, popupListener: PopupListener? = null, adConfig: KeyConfigs? = null,  private val keyConfigsListNative: NativeKeyConfig? = null, adEventListener: ListNative? = null, adOptions: AdOptions? = null) :
    Serializable {
    private var keyConfigs: KeyConfigs? = null
    /**
     * Set in init from whether a popup listener was supplied. It decides whether showPopup with a
     * callback reaches the registry or answers at once.
     */
    var hasPopupCallback: Boolean

    interface NativeKey : Serializable
    interface PopupListener : Serializable {
        fun showPopup(activity: Activity, callback: ResultListener<Boolean>?)
    }

    /**
     * Pause and resume share the SKIPPABLE gate with showSkippableAd. With a null key that gate
     * never blocks.
     */
    fun pauseResumeSkippableAd(activity: AppCompatActivity, layout: LinearLayout, pause: Boolean) {
        if (!shouldDisplay(null, "SKIPPABLE")) {
            return
        }
        AdModuleRegistry.pauseResumeSkippable(activity, layout, pause)
    }
    fun showSkippableAd(activity: AppCompatActivity, layout: LinearLayout) {
        if (!shouldDisplay(null, "SKIPPABLE")) {
            return
        }
        AdModuleRegistry.showSkippable(activity, layout)
    }
    /**
     * Goes straight to the registry with no callback and skips the hasPopupCallback check.
     */
    fun showPopup(act: Activity) {
        AdModuleRegistry.showPopup(act, null)
    }
    /**
     * Without a popup listener, the callback gets true immediately so the caller can carry on, and
     * the registry is not touched.
     */
    fun showPopup(act: Activity, callback: ResultListener<Boolean>?) {
        if (!hasPopupCallback) {
            if (callback != null) {
                callback.accept(true)
            }
            return
        }
        AdModuleRegistry.showPopup(act, callback)
    }

    interface AdLoadListener : Serializable
    interface ListNative : Serializable
    interface AdOptions : Serializable
    /**
     * Runs once per construction. Each call overwrites registry state shared by all modules, so a
     * null argument clears the earlier value.
     */
    init {
        AdModuleRegistry.setAdLoadListener(adLoadListener)
        AdModuleRegistry.setNativeKeyConfig(nativeConfig)
        AdModuleRegistry.setKeyConfigs(adConfig)
        AdModuleRegistry.setPopupListener(popupListener)
        AdModuleRegistry.setListConfig(adEventListener)
        AdModuleRegistry.setOptions(adOptions)
        hasPopupCallback = popupListener != null
    }

    fun loadBottom(act: Activity, bottomLayout: LinearLayout) {
        if (!shouldDisplay(null, "BOTTOM")) {
            return
        }
        AdModuleRegistry.showBottom(act, bottomLayout)
    }

    fun loadNative(act: Activity, topLayout: LinearLayout) {
        // When keyConfigsNative is null the key is null, so native ads are never filtered out.
        if (!shouldDisplay(keyConfigsNative?.nativeEnableKey, "NATIVE")) {
            return
        }
        AdModuleRegistry.showNative(act, topLayout)
    }

    fun loadTop(act: Activity, topLayout: LinearLayout) {
        if (!shouldDisplay(null, "TOP")) {
            return
        }
        AdModuleRegistry.showTop(act, topLayout)
    }

    /**
     * Show one interstitial (default interstitial key)
     */
    fun displayOne(force: Boolean = false) {
        displayOne(null, null, force)
    }

    /**
     * Show one interstitial (default interstitial key)
     * @param runnable Runnable callback
     */
    fun displayOne(runnable: Runnable?, force: Boolean = false) {
        displayOne(runnable, null, force)
    }

    fun showListNative(act: Activity, topLayout: LinearLayout, delay: Int) {
        // Uses its own config, keyConfigsListNative, so list native can be switched off
        // independently of regular native.
        if (!shouldDisplay(keyConfigsListNative?.nativeEnableKey, "LISTNATIVE")) {
            return
        }
        AdModuleRegistry.showListNative(act, topLayout, delay)
    }

    /**
     * Forwards the flag to the registry, which keeps no state for it.
     */
    fun showOnResume(show: Boolean) {
        AdModuleRegistry.setShowOnResume(show)
    }


    /**
     * Show one interstitial
     * @param key interstitial key, defaults to "m_<moduleTag>_inters"
     */
    fun displayOne(key: String? = null, force: Boolean = false) {
        displayOne(null, key, force)
    }

    /**
     * Show an interstitial
     * @param runnable Runnable callback, also run when nothing is displayed
     * @param key interstitial key, defaults to "m_<moduleTag>_inters"
     */
    fun displayOne(runnable: Runnable?, key: String? = null, force: Boolean = false) {
        // For example, moduleTag "home" with no key gives "m_home_inters".
        val interstitialKey = key ?: ("m_" + moduleTag + "_inters")
        if (!shouldDisplay(null, "INTERS")) {
            // The runnable still runs when display is refused, so the caller's continuation is not
            // lost.
            runnable?.run()
            return
        }
        AdModuleRegistry.showInterstitial(runnable, interstitialKey, force)
    }

    /**
     * Returns false when a key is given and the key filter reports it as disabled.
     * @param key key to look up in the filter
     * @param tag log tag prefix of the calling ad type
     */
    private fun shouldDisplay(key: String?, tag: String): Boolean {
        // Blocks only when the filter is set, the key is non-null and getBoolean(key) is false.
        // For example, tag "NATIVE" logs under "NATIVE_LIBxx".
        if (AdModuleRegistry.keyFilter != null) {
            if (key != null && !AdModuleRegistry.keyFilter!!.getBoolean(key)) {
                DebugLog.log(key + " is false, so won't display", tag + "_LIBxx")
                return false
            }
        }
        return true
    }

    interface KeyConfigs : Serializable
}
