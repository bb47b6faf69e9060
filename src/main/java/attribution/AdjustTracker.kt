/*
 * Configures and starts Adjust through a Builder. The chain of setters records the token and
 * listeners, and start builds an AdjustConfig from them and initializes the SDK. The companion's
 * debug flag picks the sandbox environment and the debug token, so it must be set before
 * setAppToken and start run.
 */
package attribution

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeferredDeeplinkResponseListener

/** Starts Adjust attribution for the app (sandbox environment in debug mode). */
class AdjustTracker private constructor() {

    class Builder(private val app: Application, val mainActivity: Class<*>, val placementId: String?) {
        var appToken: String? = null
            private set
        var sessionTracking = false
            private set
        var revenueMap: Map<String, String> = emptyMap()
            private set
        private var attributionListener: OnAttributionChangedListener? = null
        private var deeplinkListener: OnDeferredDeeplinkResponseListener? = null

        /** The debug token, when given, replaces the app token in debug mode. */
        fun setAppToken(token: String, debugToken: String?) = apply {
            // Reads debug at call time, so a later setDebug does not change the token already
            // chosen.
            appToken = if (debug && debugToken != null) debugToken else token
        }

        fun enableSessionTracking() = apply { sessionTracking = true }

        fun setRevenueMap(map: Map<String, String>) = apply { revenueMap = map }

        fun setAttributionListener(listener: OnAttributionChangedListener?) = apply { attributionListener = listener }

        fun setDeeplinkListener(listener: OnDeferredDeeplinkResponseListener?) = apply { deeplinkListener = listener }

        fun start() {
            // Without setAppToken the token passed is empty, and a null listener is passed on as
            // null.
            val config = AdjustConfig(app, appToken.orEmpty(), if (debug) "sandbox" else "production")
            config.onAttributionChangedListener = attributionListener
            config.onDeferredDeeplinkResponseListener = deeplinkListener
            Adjust.initSdk(config)
        }
    }

    companion object {
        private var debug = false

        fun setDebug(debug: Boolean) {
            this.debug = debug
        }
    }
}
