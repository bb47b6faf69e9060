/*
 * Runs the startup screen on two paths that share the loading flag, the routed guard and the
 * timer. A countdown polls the flag on every tick. A coroutine stores the device id and then calls
 * identifyUser, whose product fetch sets the flag. openNext is the one exit, whichever path
 * reaches it first. None of it starts unless createContentView returns a view.
 */
package base

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.adapty.models.AdaptyPaywallProduct
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import kotlinx.coroutines.launch
import paywall.BillingBase
import premium.billing.AdaptyHelper
import products.ProductRepository

/**
 * The app's activity base. An activity that gives a content view from createContentView() (the
 * launcher) gets the loading flow: it shows that view, starts the ads, stores the device id on the
 * user row, identifies the user, preloads the products, and when loading has finished (and the
 * splash has shown for at least MIN_SPLASH_MS, or MAX_LOADING_MS has passed) it starts
 * getNextIntent() and finishes. The other activities use none of it.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var startTime = 0L
    private var loadingFinished = false
    private var routed = false
    private var timer: CountDownTimer? = null

    protected open fun initAds() {}

    protected open fun getNextIntent(): Intent? = null

    protected open fun isPremium(): Boolean = false

    protected open suspend fun resolveDeviceId(): String? = null

    protected open fun createContentView(): View? = null

    protected open fun getPlacementId(): String = "placement1"

    /** With premium, loading is finished at once; otherwise the products are preloaded first. */
    protected open fun identifyUser() {
        if (isPremium()) {
            setLoadingFinished(true)
            return
        }
        AdaptyHelper.fetchPaywallProducts(this, object : BillingBase.OfferingListener {
            override fun onSuccess(products: List<AdaptyPaywallProduct>?) {
                // A null list is cached as empty, and onError also ends loading, so a failed fetch
                // routes on just as a successful one does.
                ProductRepository.ProductCache.setProducts(products ?: emptyList())
                setLoadingFinished(true)
            }

            override fun onError(error: String?) {
                setLoadingFinished(true)
            }
        }, getPlacementId())
    }

    protected fun getStartTime(): Long = startTime

    protected fun setLoadingFinished(finished: Boolean) {
        loadingFinished = finished
    }

    protected fun loadingTimer(): CountDownTimer? = timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activities without their own content view return here, before any timer, ads or user
        // work starts.
        val contentView = createContentView() ?: return
        setContentView(contentView)
        startTime = System.currentTimeMillis()
        initAds()
        timer = object : CountDownTimer(MAX_LOADING_MS, TICK_MS) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time is MAX_LOADING_MS minus the time left. A tick with 8400 ms left
                // means 1600 ms have passed, so a finished load routes there. Loading done at 500
                // ms still waits for the tick near 1500 ms.
                if (loadingFinished && MAX_LOADING_MS - millisUntilFinished >= MIN_SPLASH_MS) {
                    cancel()
                    onFinish()
                }
            }

            // Reached at MAX_LOADING_MS even when loading never finished, so an unanswered fetch
            // still leaves the splash.
            override fun onFinish() {
                openNext()
            }
        }.start()
        lifecycleScope.launch {
            val deviceId = resolveDeviceId()
            if (!deviceId.isNullOrBlank()) storeDeviceId(deviceId)
            identifyUser()
        }
    }

    /** The user row carries the device id: created with it, or given it when it has none. */
    private suspend fun storeDeviceId(deviceId: String) {
        val db = DatabaseProvider.getInstance(this)
        val user = db.getUser() ?: User()
        // A stored id is kept, and the row is saved only when it gains one.
        if (user.deviceId.isNullOrBlank()) {
            user.deviceId = deviceId
            db.saveUser(user)
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun openNext() {
        // Both the tick path and the deadline path can land here, and routed allows only one
        // startActivity and finish.
        if (routed || isFinishing || isDestroyed) return
        routed = true
        timer?.cancel()
        getNextIntent()?.let(::startActivity)
        finish()
    }

    companion object {
        private const val MIN_SPLASH_MS = 1500L
        private const val MAX_LOADING_MS = 10_000L
        private const val TICK_MS = 100L
    }
}
