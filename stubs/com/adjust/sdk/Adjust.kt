// Stand-in for the Adjust SDK (ad attribution), whose servers cannot be reached here. It keeps the
// configuration it is started with and has no attribution and no ad id to give.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

object Adjust {
    var config: AdjustConfig? = null
        private set

    /**
     * Only keeps the config: unlike Adjust, no session starts, and neither listener set on the
     * config is ever called.
     */
    @JvmStatic
    fun initSdk(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun getAdid(listener: OnAdidReadListener) = listener.onAdidRead(null)

    @JvmStatic
    fun getAttribution(listener: OnAttributionReadListener) = listener.onAttributionRead(null)
}

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var onAttributionChangedListener: OnAttributionChangedListener? = null
    var onDeferredDeeplinkResponseListener: OnDeferredDeeplinkResponseListener? = null
}

class AdjustAttribution

fun interface OnAdidReadListener {
    fun onAdidRead(adid: String?)
}

fun interface OnAttributionReadListener {
    fun onAttributionRead(attribution: AdjustAttribution?)
}

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution?)
}

fun interface OnDeferredDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: Uri?): Boolean
}
