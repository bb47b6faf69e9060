/*
 * Works out the flow's subscribe and rate flags from the premium state and the two setters, and
 * passes popup requests to PopupManager. The context is used only while constructing: it supplies
 * the premium state and, when it is a PopupListener, it is registered as the popup host.
 */
package onboarding

import android.app.Activity
import android.content.Context
import billing.BillingManager
import popup.PopupManager
import java.io.Serializable

/**
 * How the WhatsApp flow is opened: a voice request, or a free one. A free flow, like any flow a
 * subscriber opens, has no subscribe button. Its popup (the paywall) is answered by the host
 * registered with PopupManager, so the config holds no activity and can travel as an extra.
 */
class WhatsappConfig(context: Context? = null) : Serializable {
    /**
     * A null context counts as not premium.
     */
    private val premium = context?.let { BillingManager.getInstance(it).isPremium() } == true
    var showSubscribeButton = !premium
        private set
    var shouldShowRate = false
        private set

    init {
        (context as? PopupManager.PopupListener)?.let(PopupManager::register)
    }

    fun setVoice(voice: Boolean) {
        shouldShowRate = voice
    }

    fun setFree(free: Boolean) {
        // Example: with premium false, setFree(false) gives true and setFree(true) gives false.
        // With premium true, the result is always false.
        showSubscribeButton = !free && !premium
    }

    fun showPopup(activity: Activity, onResult: (Boolean) -> Unit) {
        PopupManager.showPopup(activity) { onResult(it) }
    }
}
