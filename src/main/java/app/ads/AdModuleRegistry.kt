/*
 * Central singleton that BaseAdModule forwards all ad calls to. It holds the shared key filter and
 * popup listener. showInterstitial runs its runnable straight away. showPopup hands off to the
 * popup listener if one is set. The other show and set methods return without doing anything, so
 * their arguments are dropped.
 */
package app.ads

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import billing.BillingManager
import listeners.ResultListener
import java.io.Serializable

object AdModuleRegistry : Serializable {
    /**
     * BaseAdModule.shouldDisplay reads this. While it is null, no ad key is ever filtered out.
     */
    var keyFilter: BillingManager? = null
    private var popupListener: BaseAdModule.PopupListener? = null

    /**
     * The key and flag are ignored. The runnable runs at once on the calling thread, and a null
     * runnable means nothing happens.
     */
    fun showInterstitial(runnable: Runnable?, key: String?, flag: Boolean) {
        runnable?.run()
    }

    fun showNative(act: Activity, bottomLayout: LinearLayout) {

    }
    fun showBottom(act: Activity, bottomLayout: LinearLayout) {

    }
    /**
     * With no listener registered the callback is never invoked, so callers waiting on it get no
     * result.
     */
    fun showPopup(act: Activity, callback: ResultListener<Boolean>?) {
        if (popupListener != null) {
            popupListener!!.showPopup(act, callback)
        }
    }
    fun showTop(act: Activity, topLayout: LinearLayout) {
    }

    fun setKeyConfigs(keyConfigs: BaseAdModule.KeyConfigs?) {

    }
    fun setNativeKeyConfig(nativeKeyConfig: BaseAdModule.NativeKey?) {
    }
    /**
     * Every BaseAdModule constructor calls this, so the most recently built module wins, even when
     * it passes null.
     */
    fun setPopupListener(listener: BaseAdModule.PopupListener?) {
        popupListener = listener
    }

    fun pauseResumeSkippable(activity: AppCompatActivity, layout: LinearLayout, pause: Boolean) {
    }

    fun showSkippable(activity: AppCompatActivity, layout: LinearLayout) {
    }

    fun showListNative(act: Activity, linearLayout: LinearLayout, delay: Int) {
    }

    fun setShowOnResume(show: Boolean) {
    }
    fun setListConfig(adEventListener: BaseAdModule.ListNative?) {
    }
    fun setAdLoadListener(adLoadListener: BaseAdModule.AdLoadListener?) {
    }
    fun setOptions(adOptions: BaseAdModule.AdOptions?) {
    }
}
