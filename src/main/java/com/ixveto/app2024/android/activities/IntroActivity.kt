/*
 * Runs the intro screen, which paints the app name and credit lines with a two-colour gradient and
 * routes locale handling through one LocaleDelegate. It also decides which activity comes next.
 * Most methods override BaseActivity hooks. identifyUser links the stored user id to Adapty and
 * syncs premium status, then either ends loading or preloads paywall products through
 * IntroActivityProductsListener. getNextIntent picks MainActivity for premium users and
 * OnboardingActivity for everyone else, and handles incoming VIEW links as either a deferred link
 * or a background redirect.
 */
package com.ixveto.app2024.android.activities

import base.BaseActivity
import locale.LocaleDelegate
import locale.LocaleDelegateImpl
import locale.LocaleHelper
import ai.redirect.RedirectManager
import app.res.Dimens
import app.res.ResourceIdsGroupB
import app.core.ResourceIds
import app.core.InstallIdGenerator
import app.databinding.LayoutCustomIntroBinding
import app.deeplink.DeferredLinkManager
import config.AppConfig
import ads.AdsInitializer
import premium.billing.AdaptyHelper
import prefs.PrefStore
import billing.BillingManager
import com.adapty.Adapty
import com.bridavio.db.db_helpers.DatabaseProvider
import com.ixveto.app2024.android.activities.onboarding.OnboardingActivity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntroActivity : BaseActivity() {

    /**
     * The binding is inflated lazily, on its first use in onCreate or createContentView.
     */
    private val binding by lazy { createBinding(this) }
    private val preferences by lazy { createPreferences(this) }
    /**
     * One delegate instance serves attachBaseContext, getDelegate, getApplicationContext and the
     * lifecycle callbacks, so they all act on the same locale state.
     */
    private val contextDelegate: LocaleDelegate = LocaleDelegateImpl()

    private fun applyGradientText(textView: AppCompatTextView, text: String) {
        val paint = textView.paint
        // The gradient runs from the top-left corner to (text width, text size), so the colours
        // sweep diagonally across the text. With null positions the two colours are spread evenly,
        // and CLAMP keeps the end colour beyond that point.
        val width = paint.measureText(text)

        val shader = LinearGradient(
            0f, 0f, width, textView.textSize,
            intArrayOf(
                ContextCompat.getColor(this, Dimens.gradientStart),
                ContextCompat.getColor(this, Dimens.gradientEnd)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
    }

    // Lets the products listener reach the loading state of the base activity.
    internal fun loadingStartTime(): Long = getStartTime()

    /**
     * IntroActivityProductsListener calls this on both success and error, so loading ends whatever
     * the fetch outcome.
     */
    internal fun finishLoading(finished: Boolean) {
        setLoadingFinished(finished)
    }

    override fun initAds() {
        AdsInitializer.initialize(this, "admost_app_id")
    }

    override fun getDelegate(): AppCompatDelegate {
        return contextDelegate.wrap(super.getDelegate())
    }

    override fun getNextIntent(): Intent? {
        val premium = BillingManager.getInstance(this).isPremium()
        val action = intent?.action
        val data: Uri? = intent?.data
        val dataString = data?.toString()
        // A link counts as a redirect only if its string contains the configured prefix. Null
        // intent data gives false.
        val isRedirectLink = dataString?.contains(AppConfig.redirectLinkPrefix()) == true
        Log.d("DeepLink_", "nextIntent: $dataString / $action")

        val targetActivity =
            if (premium) {
                MainActivity::class.java
            } else {
                OnboardingActivity::class.java
            }

        val nextIntent = Intent(this, targetActivity)

        // Everything after the first '=' is taken as the recipient. For example, a link ending in
        // 'id=42&x=1' gives '42&x=1', and a link with no '=' gives null.
        val recipient: String? = if (dataString != null &&
            dataString.contains("=")
        ) {
            dataString.substringAfter('=')
        } else {
            null
        }

        // Only VIEW intents act on the link. A non-redirect link is stored as
        // DeferredLinkManager's deferred link. A redirect link with a non-blank recipient marks
        // the next intent with ask_user_premium and starts the redirect. A redirect link with a
        // blank recipient does nothing.
        if (action == Intent.ACTION_VIEW) {
            if (!isRedirectLink) {
                dataString?.let { link ->
                    DeferredLinkManager.deferredLink = Uri.parse(link)
                }
            } else if (!recipient.isNullOrBlank()) {
                Log.d("DeepLink_", "recipient: $recipient")
                nextIntent.putExtra("ask_user_premium", true)
                // The redirect runs on the IO dispatcher inside lifecycleScope, so it is cancelled
                // if this activity is destroyed, and its callbacks ignore the result.
                lifecycleScope.launch(Dispatchers.IO) {
                    RedirectManager.getInstance(this@IntroActivity)
                        .redirectForUser(recipient, ::ignoreSuccess, ::ignoreError)
                }
            }
        }

        // Incoming extras are copied after ask_user_premium is set, so an incoming extra with the
        // same key replaces it.
        intent?.extras?.let(nextIntent::putExtras)
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return nextIntent
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(contextDelegate.attachBaseContext(newBase))
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        return LocaleHelper.applyLocale(context)
    }

    override fun isPremium(): Boolean = BillingManager.getInstance(this).isPremium()

    override fun getApplicationContext(): Context {
        return contextDelegate.wrapContext(super.getApplicationContext())
    }

    /**
     * Uses the device id stored on the database user, and falls back to the install id when there
     * is no user or its deviceId is null.
     */
    override suspend fun resolveDeviceId(): String {
        val db = DatabaseProvider.getInstance(this)
        val user = db.getUser()

        return user?.deviceId
            ?: InstallIdGenerator.obtainInstallId(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyGradientText(binding.appName, getString(ResourceIdsGroupB.appName))
        applyGradientText(binding.txtDeveloped, getString(ResourceIds.developedBy))

        contextDelegate.onCreate(this)
    }

    override fun onPause() {
        super.onPause()
        contextDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        contextDelegate.onResume(this)
    }

    /**
     * With a stored user id, premium status is re-read from Adapty once identify completes,
     * whatever its result, and a null isPremium counts as not premium. Premium users finish
     * loading at once through the loading timer's onFinish. Other users preload products for
     * getPlacementId, and the listener then ends loading. Without a user id the base behaviour
     * runs.
     */
    override fun identifyUser() {
        val userId = preferences.getUserId()
        if (!userId.isNullOrBlank()) {
            val billing = BillingManager.getInstance(this)

            Adapty.identify(
                userId
            ) { _ ->
                AdaptyHelper.checkPremium { isPremium ->
                    billing.setPremium(isPremium == true)

                    if (billing.isPremium()) {
                        setLoadingFinished(true)
                        loadingTimer()?.onFinish()
                    } else {
                        AdaptyHelper.fetchPaywallProducts(
                            context = this,
                            listener = IntroActivityProductsListener(this),
                            placementId = getPlacementId()
                        )
                    }
                }
            }
        } else {
            super.identifyUser()
        }
    }

    override fun createContentView(): View? {
        return binding.root
    }

    /**
     * Placement whose products are preloaded.
     */
    override fun getPlacementId(): String {
        // identifyUser also passes this placement to the product fetch.
        return "placement1"
    }

    companion object {
        private fun createPreferences(activity: IntroActivity): PrefStore {
            return PrefStore(activity)
        }

        private fun createBinding(activity: IntroActivity): LayoutCustomIntroBinding {
            return LayoutCustomIntroBinding.inflate(LayoutInflater.from(activity))
        }

        /**
         * No-op callbacks for redirectForUser, so its outcome is not observed here.
         */
        private fun ignoreSuccess(message: String, redirectUrl: String) {}

        private fun ignoreError(message: String?) {}
    }

}
