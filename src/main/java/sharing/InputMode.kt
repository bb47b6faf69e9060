/*
 * Each mode carries the string id of its label, in the order DEFAULT then CUSTOM.
 */
package sharing

import com.ixveto.app2024.android.R

/** How the keyboard screens are entered: the plain keyboard, or its custom-input screen. */
enum class InputMode(val labelRes: Int) {
    DEFAULT(R.string.keyboard_mode_default),
    CUSTOM(R.string.keyboard_mode_custom),
}
