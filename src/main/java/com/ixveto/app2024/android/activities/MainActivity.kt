/*
 * Runs the app's main screen: it picks a start path from the launch intent, plays a splash
 * animation, shows a paywall and interstitials, then drives a three-tab bottom bar over a
 * NavController. onCreate sets binding and navController before anything else, because the
 * destination listener, the back callback and the navigate helpers all use them. The view model's
 * mode is the shared state: onDestinationChanged writes it from the current destination, and
 * updateBottomBarSelection redraws the tabs from it. Other code calls back into the public methods
 * to show dialogs and popups and to navigate with the shared slide animations.
 */
package com.ixveto.app2024.android.activities

import ads.InterstitialManager
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseActivity
import base.SubscriptionDialog
import cases.CaseDialog
import clipboard.ClipboardUtil
import com.adapty.Adapty
import com.bridavio.db.model.User
import com.bridavio.premium.PremiumPaywallFragment
import com.rentavio.HuggingConfig
import com.brarinix.KeyboardActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.selvato.WhatsappActivity
import onboarding.WhatsappConfig as WhatsappLaunchConfig
import app.databinding.MainScreenBinding
import dialog.PromoDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.CaseDialogListener
import model.Mode
import popup.PopupManager
import res.R
import app.ui.UiUtils
import app.ui.setOnClickListeners
import utils.ActivityUtils
import app.viewmodel.AssistantViewModel

/**
 * onCreate registers the activity with PopupManager as its listener; showPopup then chooses
 * between a paywall and a case dialog by the caller's activity type.
 */
class MainActivity : BaseActivity(), PopupManager.PopupListener {

    /**
     * Taken from the NavHostFragment in onCreate; navigateTo and navigateIfCurrent check
     * isInitialized, so they do nothing if called before that.
     */
    private lateinit var navController: NavController
    private lateinit var binding: MainScreenBinding
    private lateinit var promoOnBack: OnBackPressedCallback
    /**
     * Scoped to this activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    private val viewModel: AssistantViewModel by  ViewModelLazy(AssistantViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })


    /**
     * Start-up work runs only on a fresh launch, when savedInstanceState is null; listeners,
     * observers and the back callback are set up on every creation, including after recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PopupManager.register(this)
        binding = MainScreenBinding.inflate(layoutInflater)
        UiUtils.setupEdgeToEdge(this, binding.root)
        setContentView(binding.root)
        // The cast assumes the container holds a NavHostFragment; any other fragment there throws
        // ClassCastException at start.
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        navController = navHostFragment.findNavController()

        // Extras are read only on first creation, so a recreated activity does not repeat the deep
        // link, splash or paywall.
        if (savedInstanceState == null) {
            val taskId = intent?.getStringExtra("KEY_RESULT_NOTIF")
            val askForPremium = intent?.getBooleanExtra("ask_user_premium", false) ?: false
            val isFreeTrialAnimationEnabled = intent.getBooleanExtra("free_trial_animation_enabled", false)
            val isAutoPremium = intent.getBooleanExtra("user_auto_premium", false)
            // Priority order: a non-empty result key opens the result screen, else the premium
            // flag opens the voice popup, else the splash and paywall flow runs. Example:
            // KEY_RESULT_NOTIF empty and ask_user_premium true takes the second branch.
            if(!taskId.isNullOrEmpty()) {
                navigateTo(R.id.resultFragment, bundleOf("inputKey" to taskId, "config" to HuggingConfig(PopupManager.AdPopup())))
            } else if(askForPremium){
                showWhatsappPopup(isVoice = true)
            } else {
                // With the free-trial animation enabled, false is passed and the root starts
                // hidden; the coroutine below shows it 200 ms later.
                updateRootVisibility(!isFreeTrialAnimationEnabled)
                // isAutoPremium decides whether the splash body is shown; when the animation ends
                // an interstitial is requested, and the analytics event is logged in its callback.
                playSplashAnimation(isAutoPremium) {
                    InterstitialManager.showInterstitial(this) {
                        logHomePageSeen()
                    }
                }
                // When the listener fires, a true result stores false for showPaywall and a false
                // result stores true. Auto-premium users skip this second interstitial, so they
                // only get the one requested after the splash.
                PremiumPaywallFragment.showPaywallDialogIfNeeded(this, "app_open", isFreeTrialAnimationEnabled, closeListener = object : SubscriptionDialog.BillingListener<Boolean> {
                    override fun onResult(result: Boolean) {
                        if(result) {
                            viewModel.setShowPaywall(false)
                        } else {
                            viewModel.setShowPaywall(true)
                        }
                        if(!isAutoPremium){
                            InterstitialManager.showInterstitial(this@MainActivity) {
                                logHomePageSeen()
                            }
                        }
                    }
                })
                // Reveal the bottom bar shortly after start
                lifecycleScope.launch {
                    delay(200)
                    updateRootVisibility(true)
                }
            }
        }

        // Owned by the activity, so it is added after the navigation's own callback and comes first.
        // It is enabled on the tabs only (onDestinationChanged): there back opens the promo dialog;
        // elsewhere the navigation takes back to the screen before.
        promoOnBack = onBackPressedDispatcher.addCallback(this) {
            showPromoDialog()
        }
        binding.titleText.setOnClickListener {
            copyDeviceIdToClipboard(it)
        }
        // Each profile update refreshes the title text and its visibility.
        viewModel.getProfile().observe(this, ::showDeviceId)
        Adapty.getProfile(PremiumPaywallFragment.ProfileResultCallback(this, lifecycleScope))

        val navigationHeader = binding.header

        // Icon and label of each tab share one click handler.
        listOf(navigationHeader.ivHome, navigationHeader.tvHome).setOnClickListeners { navigateHome() }
        listOf(navigationHeader.ivHistory, navigationHeader.tvHistory).setOnClickListeners { navigateHistory() }
        listOf(navigationHeader.ivDiscovery, navigationHeader.tvDiscovery).setOnClickListeners { navigateDiscovery() }
        // Added after promoOnBack exists, because the listener sets its isEnabled; NavController
        // calls a newly added listener with the current destination right away.
        navController.addOnDestinationChangedListener(::onDestinationChanged)

        // The mode drives the tab highlight; a null mode selects no tab.
        viewModel.getMode().observe(this, ::updateBottomBarSelection)
    }

    private fun logHomePageSeen() {
        Firebase.analytics.logEvent("home_page_seen_after_paywall", null)
    }

    /**
     * Each tab is compared with mode, so one tab or none is highlighted. Example: Mode.HISTORY
     * selects only the history icon and colours only tvHistory with the secondary colour.
     */
    private fun updateBottomBarSelection(mode: Mode?) {
        binding.header.ivHome.isSelected = mode == Mode.HOME
        binding.header.ivDiscovery.isSelected = mode == Mode.DISCOVERY
        binding.header.ivHistory.isSelected = mode == Mode.HISTORY
        val selectedColor = ContextCompat.getColor(this, R.color.secondary)
        val unselectedColor = ContextCompat.getColor(this, R.color.outline)
        binding.header.tvHome.setTextColor(if (mode == Mode.HOME) selectedColor else unselectedColor)
        binding.header.tvHistory.setTextColor(if (mode == Mode.HISTORY) selectedColor else unselectedColor)
        binding.header.tvDiscovery.setTextColor(if (mode == Mode.DISCOVERY) selectedColor else unselectedColor)
    }

    private fun showPromoDialog() {
        PromoDialog.Builder(this).setConfig(PromoDialog.Config(null, R.drawable.promo_dialog_image)).show()
    }

    /**
     * Copies whatever the title shows, which is the device id whenever the title is visible.
     */
    private fun copyDeviceIdToClipboard(view: View) = ClipboardUtil.copy(this@MainActivity, binding.titleText.text.toString())
    /**
     * The title is visible only in debuggable builds with a non-blank id; when the id is missing
     * the fallback text is set but stays hidden.
     */
    private fun showDeviceId(user: User?) {
        binding.titleText.text = user?.deviceId ?: "No device id ??"
        binding.titleText.isVisible = ActivityUtils.isDebuggable(this) && !user?.deviceId.isNullOrBlank()
    }

    /**
     * Pops any existing home entry, itself included, then pushes a fresh one, so switching tabs
     * keeps at most one copy of each tab on the back stack. Tapping the tab that is already
     * current does nothing and logs nothing.
     */
    private fun navigateHome() {
        if (navController.currentDestination?.id != R.id.homeFragment) {
            navController.popBackStack(R.id.homeFragment, true)
            navigateTo(R.id.homeFragment)
            Firebase.analytics.logEvent("bottom_bar_home_click", null)
        }
    }

    /**
     * Same steps as navigateHome, for the history tab.
     */
    private fun navigateHistory() {
        if (navController.currentDestination?.id != R.id.historyFragment) {
            navController.popBackStack(R.id.historyFragment, true)
            navigateTo(R.id.historyFragment)
            Firebase.analytics.logEvent("bottom_bar_history_click", null)
        }
    }

    /**
     * Same steps as navigateHome, for the discovery tab.
     */
    private fun navigateDiscovery() {
        if (navController.currentDestination?.id != R.id.discoveryFragment) {
            navController.popBackStack(R.id.discoveryFragment, true)
            navigateTo(R.id.discoveryFragment)
            Firebase.analytics.logEvent("bottom_bar_discovery_click", null)
        }
    }

    /**
     * Called on every destination change, and keeps the bottom bar visibility, the back callback
     * and the view model mode in step with the destination.
     */
    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The bottom bar is shown only on its own destinations
        binding.header.clRoot.isVisible = destination.id == R.id.homeFragment || destination.id == R.id.historyFragment || destination.id == R.id.discoveryFragment || destination.id == R.id.bottomBarPage || destination.id == R.id.bottomBarSubpage

        // bottomBarPage and bottomBarSubpage show the bar but leave back to the navigation, so
        // back from them pops the stack.
        promoOnBack.isEnabled = destination.id == R.id.homeFragment || destination.id == R.id.historyFragment || destination.id == R.id.discoveryFragment

        // Other destinations leave the mode unchanged, so the last tab stays highlighted on
        // bottomBarPage and bottomBarSubpage.
        when (destination.id) {
            R.id.homeFragment -> viewModel.setMode(Mode.HOME)
            R.id.discoveryFragment -> viewModel.setMode(Mode.DISCOVERY)
            R.id.historyFragment -> viewModel.setMode(Mode.HISTORY)
        }
    }

    /**
     * onDialogClose runs only when the dialog reports stopListening as false; the touched position
     * is ignored.
     */
    fun showCaseDialog(caseKey: String = "case_default", repeatFor: Int = 5, repaintAfter: Int = 6, onDialogClose: Runnable? = null) {
        CaseDialog().setListener(object : CaseDialogListener {
            override fun onResult(touchedY: Float, stopListening: Boolean) {
                if (!stopListening) onDialogClose?.run()
            }
        }).show(this@MainActivity, caseKey, repeatFor, repaintAfter)
    }

    /**
     * Both flags default to false; onCreate passes isVoice true for the ask_user_premium launch.
     */
    fun showWhatsappPopup(isVoice: Boolean = false, isFree: Boolean = false) {
        WhatsappActivity.launch(lifecycleScope, this@MainActivity, WhatsappLaunchConfig(this@MainActivity).apply {
            setVoice(isVoice)
            setFree(isFree)
        }, onSuccess = { _, redirectUrl ->
            // A registered user goes straight to the redirect; its link opens in WhatsApp.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)))
        })
    }

    /**
     * Toggles the bar and the fragment container together, and returns early when the activity is
     * no longer alive, since a delayed coroutine may call it.
     */
    private fun updateRootVisibility(isVisible: Boolean) {
        if (!ActivityUtils.isAlive(this)) return
        binding.header.clRoot.isVisible = isVisible
        binding.fragmentContainer.isVisible = isVisible
    }

    /**
     * runAfterSplash runs only when the animation ends, not when it is cancelled, and only if the
     * activity is still alive at that point.
     */
    fun playSplashAnimation(showSplashBody: Boolean = false, runAfterSplash: (() -> Unit)? = null) {
        if (!ActivityUtils.isAlive(this)) return
        binding.body.root.isVisible = showSplashBody
        val splashAnimation = binding.body.animationView
        splashAnimation.playAnimation()
        splashAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!ActivityUtils.isAlive(this@MainActivity)) return
                binding.body.root.isVisible = false
                runAfterSplash?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
    }


    /**
     * Example: for a KeyboardActivity, fromWhere is "keyboard" and the paywall is shown on that
     * activity, with its result passed to finishCallback. Any activity that is neither type gets
     * the hugging case dialog, and finishCallback is not called.
     */
    override fun showPopup(
        activity: Activity,
        finishCallback: Consumer<Boolean>?
    ) {
        val isWhatsappActivity = activity is WhatsappActivity
        val isKeyboard = activity is KeyboardActivity

        val fromWhere = if (isWhatsappActivity) "whatsapp" else if(isKeyboard) "keyboard" else "premium"

        if (isWhatsappActivity || isKeyboard) {
            PremiumPaywallFragment.show(activity as? FragmentActivity, fromWhere, object : SubscriptionDialog.BillingListener<Boolean> {
                override fun onResult(result: Boolean) {
                    finishCallback?.accept(result)
                }
            })
        } else {
            // Positional arguments: repeatFor 1, repaintAfter 999, no close action.
            showCaseDialog("case_hugging", 1, 999,null)
        }
    }

    /** Runs a fragment's action once the interstitial that precedes it has closed. */
    fun runWhenReady(action: () -> Unit) {
        InterstitialManager.showInterstitial(this, action)
    }

    /**
     * Navigates only if the current destination still has the given id, so a call made after the
     * screen has changed is dropped.
     */
    fun navigateIfCurrent(id: Int, direction: NavDirections) {
        if (!::navController.isInitialized) return
        navController.currentDestination?.takeIf { id == it.id }?.let { navController.navigate(direction) }
    }

    /**
     * Every navigation through here uses the slide animations set in configureAnimations.
     */
    fun navigateTo(id: Int, bundle: Bundle? = null) {
        if (!::navController.isInitialized) return
        navController.navigate(id, bundle, navOptions {
            configureAnimations(this)
        })
    }

    /**
     * Forward navigation enters from the end and exits to the start; popping uses the mirrored
     * pair.
     */
    private fun configureAnimations(builder: NavOptionsBuilder) = builder.anim {
        enter = R.anim.enter_from_end
        exit = R.anim.exit_to_start
        popEnter = R.anim.enter_from_start
        popExit = R.anim.exit_to_end
    }

}
