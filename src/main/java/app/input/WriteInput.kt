package app.input

import keyboard.KeyboardConfiguration
import popup.PopupManager

/** The keyboard opened to write: the given host answers its popups (registered, not held). */
class WriteInput(host: PopupManager.PopupListener) : KeyboardConfiguration() {
    init {
        PopupManager.register(host)
    }
}
