package com.ixveto.app2024.android.activities

import analytics.Analytics
import appcontext.AppContextHolder
import androidx.core.os.bundleOf
import base.BaseActivity
import java.util.concurrent.TimeUnit
import products.ProductLoader

class IntroActivityProductsListener(
    private val activity: IntroActivity
) : ProductLoader.Listener {
    /**
     * Either callback marks loading finished, so the intro never waits on a failed load.
     */
    override fun onLoaded(products: List<Any>?) {
        // A null product list is cached as empty.
        BaseActivity.ProductCache.setProducts(products ?: emptyList())
        activity.finishLoading(true)
        // toSeconds truncates, so 2500 ms is reported as "2 secs".
        val timePassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - activity.loadingStartTime())
        Analytics.get(AppContextHolder).track(
            "products_loaded_intro",
            bundleOf(
                "time_passed" to "$timePassed secs"
            )
        )
    }

    override fun onError(condition: String?) {
        activity.finishLoading(true)
        val timePassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - activity.loadingStartTime())
        Analytics.get(AppContextHolder).track(
            "products_load_intro_error",
            bundleOf(
                "time_passed" to "$timePassed secs",
                "error" to (condition ?: "unknown error")
            )
        )
    }
}
