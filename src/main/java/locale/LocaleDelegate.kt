/*
 * Puts the locale-helper library's activity delegate behind an interface that activities call from
 * their lifecycle. An activity wraps its AppCompat delegate, wraps the base context in
 * attachBaseContext, and then forwards onCreate, onPause and onResume. LocaleDelegateImpl forwards
 * each call one-to-one to the helper, which is a constructor parameter so another delegate can be
 * passed in. LocaleHelper serves contexts that no activity owns.
 */
package locale

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl

/**
 * The activity side of the stored locale, under the names the activities call; the work is done by
 * the locale-helper library's activity delegate.
 */
interface LocaleDelegate {
    fun wrap(delegate: AppCompatDelegate): AppCompatDelegate
    fun attachBaseContext(newBase: Context): Context
    fun wrapContext(context: Context): Context
    fun onCreate(activity: Activity)
    fun onPause()
    fun onResume(activity: Activity)
}

/**
 * With the default argument, each instance builds its own helper, so each activity should hold its
 * own instance.
 */
class LocaleDelegateImpl(
    private val helper: LocaleHelperActivityDelegate = LocaleHelperActivityDelegateImpl()
) : LocaleDelegate {
    override fun wrap(delegate: AppCompatDelegate) = helper.getAppCompatDelegate(delegate)
    override fun attachBaseContext(newBase: Context) = helper.attachBaseContext(newBase)
    override fun wrapContext(context: Context) = helper.getApplicationContext(context)
    override fun onCreate(activity: Activity) = helper.onCreate(activity)
    /**
     * The library's method names differ here (onPaused, onResumed), and only the resume call takes
     * the activity.
     */
    override fun onPause() = helper.onPaused()
    override fun onResume(activity: Activity) = helper.onResumed(activity)
}

object LocaleHelper {
    /** Gives the context the stored locale (the system one until a locale is chosen). */
    fun applyLocale(context: Context): Context =
        com.zeugmasolutions.localehelper.LocaleHelper.onAttach(context)
}
