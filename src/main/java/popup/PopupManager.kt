/*
 * Sends popup requests to one host held through a weak reference, and each register call replaces
 * the previous host. When no host was registered, or the host has been garbage-collected, the
 * callback receives false at once. AdPopup lets the ad modules use the same path.
 */
package popup

import android.app.Activity
import androidx.core.util.Consumer
import app.ads.BaseAdModule
import listeners.ResultListener
import java.lang.ref.WeakReference

/**
 * Hosts that answer a popup request from a screen they started (the main screen does). The host
 * is registered here, weakly, so that the configurations handed to other activities as extras
 * need not hold it.
 */
object PopupManager {
    interface PopupListener {
        fun showPopup(activity: Activity, finishCallback: Consumer<Boolean>?)
    }

    private var host: WeakReference<PopupListener>? = null

    fun register(listener: PopupListener) {
        host = WeakReference(listener)
    }

    /** The ad modules' popup, answered by the registered host; it holds nothing, so it can travel. */
    class AdPopup : BaseAdModule.PopupListener {
        override fun showPopup(activity: Activity, callback: ResultListener<Boolean>?) {
            // Adapts the ad modules' ResultListener into a Consumer so that both callers reach the
            // same host. A null callback stays null.
            showPopup(activity, callback?.let { Consumer<Boolean>(it::accept) })
        }
    }

    /** Asks the registered host; with none, the popup is declined (false). */
    fun showPopup(activity: Activity, callback: Consumer<Boolean>?) {
        // When a host is live, only the host decides when and whether to call back.
        host?.get()?.showPopup(activity, callback) ?: callback?.accept(false)
    }
}

/** Receives the result of a popup: true when the user went on. */
fun interface PopupConsumer : Consumer<Boolean>
