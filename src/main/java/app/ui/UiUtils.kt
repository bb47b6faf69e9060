/*
 * Window and view helpers: an edge-to-edge setup that pads a root view by the system bar insets
 * and hides the bars, plus TextView, EditText and Context extensions. setupEdgeToEdge registers
 * applyInsets, which then runs on each insets dispatch to the root view.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Locale

object UiUtils {

    /**
     * Padding comes from the system bar insets in the incoming dispatch.
     */
    private fun applyInsets(activity: AppCompatActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )

        // Hide system UI for immersive mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the bars are hidden through the window's insets controller and come back
            // briefly on a swipe.
            activity.window.insetsController?.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older versions use the deprecated system UI flags for sticky immersive mode.
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    @JvmStatic
    fun TextView.setTextWithDrawables(
        @StringRes textRes: Int,
        isSelectedState: Boolean,
        @DrawableRes topDrawable: Int = 0,
        @DrawableRes startDrawable: Int = 0
    ) {
        setText(textRes)
        // Order is start, top, end, bottom; 0 means no drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            startDrawable, topDrawable, 0, 0
        )
        this.isSelected = isSelectedState
    }
    @JvmStatic
    fun EditText.focusAndShowKeyboard() {
        // The keyboard is requested only when focus was granted; the caret then moves to the end
        // of the text.
        if (requestFocus()) {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            setSelection(text.length)
        }
    }
    fun setupEdgeToEdge(activity: AppCompatActivity, rootView: View) {
        activity.enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyInsets(activity, v, insets)
        }
    }
    fun Context.getLocalizedString(@StringRes resId: Int): String {
        // A copy of the current configuration set to the default locale, so the resources' own
        // configuration is left unchanged.
        val config = Configuration(resources.configuration)
        config.setLocale(Locale.getDefault())
        val context = createConfigurationContext(config)
        return context.resources.getString(resId)
    }
}
