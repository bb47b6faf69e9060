/*
 * Carries the input mode to the keyboard screens and hands their popup request to PopupManager.
 * Subclasses can override showPopup to answer it another way.
 */
package keyboard

import com.brarinix.KeyboardActivity
import popup.PopupConsumer
import popup.PopupManager
import sharing.InputMode
import java.io.Serializable

/**
 * What the keyboard screens are opened with: the input mode, and the popup (paywall) that the
 * host registered with PopupManager. It holds no activity, so it can travel as an extra.
 */
open class KeyboardConfiguration(val inputMode: InputMode? = null) : Serializable {
    /**
     * With no live host registered in PopupManager, the consumer receives false at once.
     */
    open fun showPopup(activity: KeyboardActivity, consumer: PopupConsumer) {
        PopupManager.showPopup(activity, consumer)
    }
}
