/*
 * Hosts a swipeable onboarding tutorial that leads to phone number entry, or skips the screen and
 * sends a redirect request in the background instead. launch chooses between the two paths. The
 * screen path passes the config as a serializable extra, which onCreate reads back before building
 * the adapter and page listener. The activity exposes its binding and config so PageChangeListener
 * can update the close button and background per page. The page transformer and back handler live
 * in the companion object and act only through the views or activity passed to them.
 */
package com.selvato

import onboarding.PageIds
import onboarding.WhatsappConfig
import onboarding.WhatsappPagerAdapter
import databinding.ActivityWhatsappBinding
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.UiUtils
import billing.BillingManager
import utils.ActivityUtils
import ai.redirect.RedirectManager
import launcher.AppLauncher
import storage.ConfigStore
import kotlin.jvm.internal.Ref

class WhatsappActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the page callback is registered, because PageChangeListener
     * reads the close button and root through it.
     */
    internal lateinit var binding: ActivityWhatsappBinding
    private lateinit var billingManager: BillingManager
    /**
     * Null when the launching intent carried no config, and every reader then treats the subscribe
     * and rate flags as false.
     */
    internal var config: WhatsappConfig? = null

    /**
     * Backs the back-press callback: it rewinds one page at a time and only finishes once the
     * first page is showing.
     */
    fun goBack() {
        if (binding.pager.currentItem == 0) {
            finish()
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem - 1)
        }
    }

    fun getPager(): ViewPager2 {
        return binding.pager;
    }

    /**
     * Does nothing without a config. The completion handler only acts when success is true and the
     * activity is still alive.
     */
    fun showPopup() {
        config?.showPopup(this) { success ->
            finishAndOpenWhatsapp(this, success)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve the config passed from the previous activity
        config = intent?.let {
            // API 33 added the typed getSerializableExtra overload. Older releases use the untyped
            // call with a safe cast, which yields null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    "configure",
                    WhatsappConfig::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("configure") as? WhatsappConfig
            }
        }

        // Edge-to-edge setup and setContentView both need the inflated root, so inflation comes
        // first.
        binding = ActivityWhatsappBinding.inflate(layoutInflater)
        UiUtils.setupEdgeToEdge(this, binding.root)
        setContentView(binding.root)

        // Initialize the page adapter with showSubscribeButton passed from config
        val adapter = WhatsappPagerAdapter(
            this,
            showSubscribeButton = config?.showSubscribeButton ?: false,
            shouldShowRate = config?.shouldShowRate ?: false
        )
        binding.pager.adapter = adapter
        billingManager = BillingManager.getInstance(this)

        // A mutable holder lets the listener flip the flag and keep it between selections. A fresh
        // one is made per onCreate, so a recreated activity can log the event again.
        var tutorialCompleted = Ref.BooleanRef();
        binding.pager.registerOnPageChangeCallback(
            PageChangeListener(tutorialCompleted, adapter, this)
        )

        // Set up close button to finish activity
        binding.btnClose.setOnClickListener {
            finish()
        }

        // Setup page transformer for the scrolling effect
        binding.pager.setPageTransformer { page, position ->
            transformPage(page, position)
        }

        // Handle back press with callback
        onBackPressedDispatcher.addCallback {
            // The callback stays enabled, so the back press always goes through goBack instead of
            // the default finish.
            handleBackPressed(this@WhatsappActivity, this)
        }
    }

    companion object {
        fun launch(
            lifecycleScope: LifecycleCoroutineScope,
            context: Context?,
            config: WhatsappConfig? = null,
            onSuccess: ((String, String) -> Unit)? = null,
            onError: ((String) -> Unit)? = null
        ) {

            // Returns quietly when the context is not alive, so neither path starts.
            if (!ActivityUtils.isAlive(context)) {
                return
            }

            val appConfigure = ConfigStore.get(context!!);
            // The screen is skipped only when neither the rate nor the subscribe flag is set (a
            // null config counts as both off) and a phone number is already stored. For example, a
            // null config with a stored number goes straight to the redirect, while shouldShowRate
            // true always opens the tutorial.
            if ((config == null || !config.shouldShowRate) &&
                (config == null || !config.showSubscribeButton) &&
                !appConfigure.phoneNumber.isNullOrEmpty()
            ) {
                launchSuspend(lifecycleScope, context, onSuccess, onError);
                return;
            }

            val intent = Intent(context, WhatsappActivity::class.java).apply {
                putExtra("configure", config)
            }
            context.startActivity(intent)
        }

        fun launchSuspend(
            lifecycleScope: LifecycleCoroutineScope,
            context: Context,
            onSuccess: ((String, String) -> Unit)?,
            onError: ((String) -> Unit)?
        ) {
            // The redirect is started on the IO dispatcher, while both result callbacks are
            // relaunched on Main so callers can touch the UI. Each callback is optional and
            // skipped when null.
            lifecycleScope.launch(Dispatchers.IO) {
                RedirectManager
                    .getInstance(context)
                    .sendRedirect(
                        { phoneNumber, message ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                onSuccess?.invoke(phoneNumber, message)
                            }
                        },
                        { error ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                onError?.invoke(error)
                            }
                        }
                    )
            }
        }

        private fun handleBackPressed(
            activity: WhatsappActivity,
            callback: OnBackPressedCallback
        ) {
            activity.goBack();
        }

        private fun transformPage(page: View, position: Float) {
            val titleView = page.findViewById<AppCompatTextView>(PageIds.titleText)
            val subtitleView = page.findViewById<AppCompatTextView>(PageIds.subtitleText)
            val imageLayout = page.findViewById<FrameLayout>(PageIds.imageContainer)

            // Only pages within one page-width of centre are shifted, and deeper layers move
            // further. At position 0.5 on an 800px tall page, the image moves 100px, the subtitle
            // about 67px and the title 50px.
            if (position <= 1 && position >= -1) {
                // Parallax: shift views vertically at different rates while the page scrolls
                imageLayout?.translationY = position * (page.height / 4f)
                subtitleView?.translationY = position * (page.height / 6f)
                titleView?.translationY = position * (page.height / 8f)
            }
        }

        private fun finishAndOpenWhatsapp(
            activity: WhatsappActivity,
            success: Boolean
        ) {
            // Safely handle completion and start WhatsApp if necessary
            if (ActivityUtils.isAlive(activity) && success) {
                activity.finish()
                AppLauncher.openPackage(activity, "com.whatsapp")
            }
        }
    }
}
