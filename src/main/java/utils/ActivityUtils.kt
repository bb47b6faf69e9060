/*
 * Holds small context checks for liveness, network, ads and debug builds, plus two Context
 * extensions built on them.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import billing.BillingManager

object ActivityUtils {

    /** False for no context, or for one whose activity is finishing or destroyed. */
    fun isAlive(context: Context?): Boolean {
        var current = context ?: return false
        while (current !is Activity) {
            // The walk unwraps ContextWrapper layers until it finds an Activity. A chain that ends
            // without one, such as an application context, counts as alive, so only a finishing or
            // destroyed activity yields false.
            current = (current as? ContextWrapper)?.baseContext ?: return true
        }
        return !current.isFinishing && !current.isDestroyed
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // This is true only when an active network reports itself connected; having no active
        // network gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isAdsEnabled(context: Context): Boolean = BillingManager.getInstance(context).isAdsEnabled()

    /** Debuggable builds insist on an AdMost tag for each tracked purchase. */
    fun isAdMostTagRequired(context: Context): Boolean = isDebuggable(context)

    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

/**
 * Because the receiver is nullable, this can be called on null and then returns false.
 */
fun Context?.isContextAlive(): Boolean = ActivityUtils.isAlive(this)

/**
 * The cut is a smallest width of 600 dp: a 600 dp device counts as a tablet and a 599 dp one does
 * not.
 */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
