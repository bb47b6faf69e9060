package popup

import android.app.Activity
import androidx.core.util.Consumer

/** Hosts that answer a popup request from a screen they started (the main screen does). */
object PopupManager {
    interface PopupListener {
        fun showPopup(activity: Activity, finishCallback: Consumer<Boolean>?)
    }
}

/** Receives the result of a popup: true when the user went on. */
fun interface PopupConsumer : Consumer<Boolean>
