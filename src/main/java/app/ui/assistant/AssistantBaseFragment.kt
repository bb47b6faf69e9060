package app.ui.assistant

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import base.SubscriptionDialog
import billing.BillingManager
import app.core.R as CoreR
import app.databinding.DialogMediaSelectBinding
import app.input.WriteInput
import app.assistant.AssistantIcon
import app.res.R
import utils.ActivityUtils
import app.viewmodel.AssistantViewModel
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.Discovery.DiscoveryType
import com.bridavio.db.model.User
import com.bridavio.premium.PremiumPaywallFragment
import com.brarinix.KeyboardActivity
import com.ixveto.app2024.android.activities.MainActivity
import com.ixveto.app2024.android.ui.discovery.ActionDiscoveryFragmentDirections
import com.ixveto.app2024.android.ui.discovery.DiscoveryFragment
import com.ixveto.app2024.android.ui.home.HomeFragment
import com.ixveto.app2024.android.ui.home.HomeFragmentDirections
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A base fragment for assistant screens, providing common UI and navigation logic.
 *
 * @param contentLayoutId The layout ID for the fragment's content.
 */
abstract class AssistantBaseFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {

    // Binding and popup state
    private var binding: ViewDataBinding? = null
    private var popupWindow: PopupWindow? = null
    private var popupAnchorView: View? = null
    private var hintJob: Job? = null
    private var cardView: CardView? = null
    private var creditsView: AppCompatTextView? = null

    // Exposes binding to subclasses
    protected val bindingOrNull: ViewDataBinding? get() = binding
    /**
     * This throws if accessed before onViewCreated or after onDestroyView.
     */
    protected val requiredBinding: ViewDataBinding get() = binding!!

    /** [requiredBinding] as the screen's own binding class. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : ViewDataBinding> getBinding(): T = requiredBinding as T

    // ViewModel shared with the host activity
    private val viewModel: AssistantViewModel by activityViewModels()

    /**
     * The host activity if it is a [MainActivity], otherwise null.
     */
    protected val mainActivity: MainActivity?
        get() = if (activity is MainActivity) activity as MainActivity else null

    /**
     * Handles the camera selection from the popup menu.
     * @param v The clicked button.
     */
    protected open fun onCameraSelected(v: View) {}

    /**
     * Handles the gallery selection from the popup menu.
     * @param v The clicked button.
     */
    protected open fun onGallerySelected(v: View) {}

    /**
     * Starts a typewriter-style fading hint animation. Cancels any existing hint job.
     */
    protected fun EditText.startTextFadeAnimation(
        placeholderText: Int = CoreR.string.hint_placeholder
    ) {
        val text = this
        hintJob?.cancel()
        text.setHint(placeholderText)
        hintJob = lifecycleScope.launch {
            // The hint is read once, right after setting the resource. Later setHint calls replace
            // the hint with a shorter prefix, but this captured string still holds the full text.
            val hint = text.hint.toString()
            val startAlpha = 0
            val endAlpha = 255
            val frameCount = 10
            // With 75 / 10 = 7 ms per frame and a 90 ms pause, each character takes about 90 + 10
            // * 7 = 160 ms.
            val frameDelay = 75L / frameCount
            val pauseBetween = 90L
            // This loop repeats the whole hint forever. It stops only when hintJob is cancelled or
            // lifecycleScope ends, through the suspending delay calls.
            while (true) {
                for (i in hint.indices) {
                    delay(pauseBetween)
                    if (i in hint.indices) {
                        for (step in 0 until frameCount) {
                            delay(frameDelay)
                            // The base colour is re-read on every frame, so a change in the hint
                            // colour state is picked up while the animation runs.
                            val baseColor = text.currentHintTextColor
                            val alpha =
                                startAlpha + ((endAlpha - startAlpha) * step / (frameCount - 1))
                            val fadingColor = Color.argb(
                                alpha,
                                Color.red(baseColor),
                                Color.green(baseColor),
                                Color.blue(baseColor)
                            )
                            // Each frame shows the first i + 1 characters. Only the newest
                            // character gets the fading colour; earlier ones keep the normal hint
                            // colour.
                            val spannable = SpannableString(hint.take(i + 1))
                            spannable.setSpan(
                                ForegroundColorSpan(fadingColor),
                                i,
                                i + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            text.setHint(spannable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a slower typewriter-style fading hint animation. Cancels any existing hint job.
     */
    protected fun AppCompatTextView.startTextFadeAnimation(
        placeholderText: Int = CoreR.string.hint_placeholder
    ) {
        val textView = this
        // Both animation variants share hintJob, so starting either one cancels whichever
        // animation was running.
        hintJob?.cancel()
        textView.setHint(placeholderText)
        hintJob = lifecycleScope.launch {
            val hint = textView.hint.toString()
            val frameCount = 10
            // With 150 / 10 = 15 ms per frame and a 180 ms pause, each character takes about 180 +
            // 10 * 15 = 330 ms.
            val frameDelay = 150L / frameCount
            val pauseBetween = 180L

            while (true) {
                for (i in hint.indices) {
                    delay(pauseBetween)
                    if (i in hint.indices) {
                        for (step in 0 until frameCount) {
                            delay(frameDelay)
                            val baseColor = textView.currentHintTextColor
                            val alpha = (255 * step / (frameCount - 1))
                            val fadedColor = Color.argb(
                                alpha,
                                Color.red(baseColor),
                                Color.green(baseColor),
                                Color.blue(baseColor)
                            )
                            val spannable = SpannableString(hint.take(i + 1))
                            spannable.setSpan(
                                ForegroundColorSpan(fadedColor),
                                i, i + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            textView.setHint(spannable)
                        }
                    }
                }
            }
        }
    }


    /**
     * Dismisses the popup menu if visible and resets the anchor state.
     */
    protected fun dismissPopup() {
        if (!ActivityUtils.isAlive(view?.context)) return

        // Rotating back to 0° undoes the 45° turn applied when the popup was opened.
        popupWindow?.takeIf { it.isShowing }?.also {
            popupAnchorView
                ?.animate()
                ?.setDuration(200)
                ?.rotation(0f)
                ?.start()

            it.dismiss()
            popupAnchorView?.isSelected = false
        }
    }

    /**
     * Navigates with the given directions through [MainActivity].
     * @param currentDest The destination ID passed along with the directions.
     * @param direction The NavDirections to navigate to.
     */
    protected fun navigateTo(currentDest: Int, direction: NavDirections) {
        // This is a no-op when the host is not a MainActivity.
        mainActivity?.navigateIfCurrent(currentDest, direction)
    }

    /**
     * Navigates to a destination by ID, optionally with arguments.
     * @param destId The destination ID.
     * @param args Optional navigation arguments.
     */
    protected fun navigateById(destId: Int, args: Bundle? = null) {
        // This is a no-op when the host is not a MainActivity.
        mainActivity?.navigateTo(destId, args)
    }

    /**
     * Lifecycle: Clean up when view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This runs before the binding is cleared, so a showing popup is dismissed together with
        // the view.
        dismissPopup()
        // The hint loop would keep the old view alive; onViewCreated starts it again.
        hintJob?.cancel()
        // From here on, bindingOrNull is null and requiredBinding throws.
        binding = null
    }

    /**
     * Shows the premium card depending on the purchase state and the "premium_enabled" flag.
     */
    override fun onResume() {
        super.onResume()
        val billingManager = BillingManager.getInstance(requireActivity())
        // The card is shown only when the user is not premium and the "premium_enabled" flag is
        // true.
        updateCardVisibility(!(billingManager.isPremium() || !billingManager.getBoolean("premium_enabled")))
    }

    /**
     * Binds the view, sets up the toolbar buttons and observes the shared ViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the fragment layout is not a data binding layout.
        binding = DataBindingUtil.bind<ViewDataBinding>(view)!!
        cardView = view.findViewById(R.id.cardPremium)
        creditsView = view.findViewById(R.id.tvCredits)
        // This is the initial state before onResume or the ViewModel decide. isCardHidden wins
        // over both.
        cardView?.visibility = if (!isCardHidden) View.VISIBLE else View.GONE

        val addButton = view.findViewById<View>(R.id.btnAdd)
        popupAnchorView = addButton
        addButton?.setOnClickListener { onToolbarToggle(it) }

        view.findViewById<ImageView>(R.id.btnSettings)?.setOnClickListener { onSettingsClick(it) }

        val backButton = view.findViewById<ImageView>(R.id.btnBack)
        backButton?.setOnClickListener { onBackClick(it) }

        // The home screen shows a different toolbar icon instead of the back arrow
        val currentDestination = findNavController().currentDestination
        // On the home screen the back button shows the logo. onBackClick also does nothing there.
        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            backButton?.setImageResource(CoreR.drawable.ic_logo)
        } else {
            backButton?.setImageResource(CoreR.drawable.ic_back)
        }

        viewModel.premiumCardState.observe(viewLifecycleOwner) { onPremiumChanged(it) }
        viewModel.user.observe(viewLifecycleOwner) { onCreditsChanged(it) }
        // Observers are registered before refresh, so the refreshed values reach onPremiumChanged
        // and onCreditsChanged.
        viewModel.refresh()
    }

    /**
     * Called when assistant button is selected by discovery.  Handle or override in subclass.
     */
    protected open fun onAssistantSelected(assistant: DiscoveryType) {
        // Default: do nothing. Override as needed.
    }

    /**
     * Whether the premium card is always hidden on this screen.
     */
    protected open val isCardHidden = false

    /**
     * Controls the premium card visibility.
     * @param premium Whether the card should be shown.
     */
    protected fun updateCardVisibility(premium: Boolean) {
        cardView?.visibility = when {
            // GONE removes the card from layout when it is hidden on this screen. INVISIBLE keeps
            // its space when it is merely not offered.
            isCardHidden -> View.GONE
            premium     -> View.VISIBLE
            else        -> View.INVISIBLE
        }
        // The card is enabled only while it is visible.
        cardView?.isEnabled = cardView?.visibility == View.VISIBLE
    }

    /**
     * Handles click on a discovery button, launching the assistant or keyboard.
     * @param discovery The selected assistant.
     */
    protected val discoveryHandler: (DiscoveryType) -> Unit = { discovery ->
        // 1) Open once the activity is ready
        mainActivity?.runWhenReady {
            // Opening is deferred until the activity is ready, while the analytics event below is
            // logged right away. It is not logged if the host is not a MainActivity. WEB_SEARCH
            // logs "web_search_button_click".
            openAssistantOrKeyboard(discovery)
        }

        // 2) Analytics
        Firebase.analytics.logEvent(
            "${discovery.name.lowercase()}_button_click",
            null
        )
    }

    /**
     * Handles click on a discovery button, launching the assistant or keyboard.
     * @param discovery The selected assistant.
     */
    private fun openAssistantOrKeyboard(discovery: DiscoveryType) {
        if (discovery == DiscoveryType.BRARINIX) {
            KeyboardActivity.launch(
                activity,
                WriteInput(activity as MainActivity)
            )
        } else {
            onAssistantSelected(discovery)
        }
    }

    /**
     * Opens the assistant from the screen [currentDest] (the tab's own destination): translation,
     * its portal or its chat.
     */
    protected fun launchAssistant(assistant: Discovery.DiscoveryType, currentDest: Int) {
        // Branch order matters. The two translation types always go to translation, even if they
        // are in iconMap. Next, types in iconMap open the portal with the mapped entry's name. All
        // other types open chat with the assistant's name.
        val navigateToDestination: NavDirections = if (assistant == Discovery.DiscoveryType.TRANSLATION_ASSISTANT ||
            assistant == Discovery.DiscoveryType.PHOTO_TRANSLATOR) {
                ActionDiscoveryFragmentDirections.actionToTranslation(assistant.name)
        } else {
            if (iconMap[assistant] != null) {
                ActionDiscoveryFragmentDirections.actionToAssistantPortal(
                    iconMap[assistant]!!.name)
            } else {
                ActionDiscoveryFragmentDirections.actionToChat(
                    assistant = assistant.name)
            }
        }

        // WEB_SEARCH shows the paywall first. Navigation waits for the billing result and then
        // happens whether or not premium is active.
        if (assistant == Discovery.DiscoveryType.WEB_SEARCH) {
            val paywallFragment = PremiumPaywallFragment
            paywallFragment.show(
                requireActivity(),
                "subsc_discovery_click",
                object : SubscriptionDialog.BillingListener<Boolean> {
                    override fun onResult(isPremiumActive: Boolean) {
                        // The result can arrive after the view is gone. In that case return before
                        // updating the card or navigating.
                        val context = view?.context
                        if (!ActivityUtils.isAlive(context)) {
                            return
                        }
                        // The subscription card is shown only while premium is inactive.
                        updateCardVisibility(!isPremiumActive)
                        navigateTo(currentDest, navigateToDestination)
                    }
                },
            )
        } else {
            navigateTo(currentDest, navigateToDestination)
        }
    }

    /**
     * Handles click on the toolbar/menu button.
     * Toggles the popup and animates the 'add' icon if present.
     */
    private fun onToolbarToggle(view: View? = null) {
        if (popupWindow?.isShowing == true) {
            dismissPopup()
        } else {
            popupAnchorView?.animate()?.setDuration(200)?.rotation(45f)?.start()
            showPopupMenu()
        }
    }

    /**
     * Handles click on the settings icon and navigates to the appropriate screen.
     */
    private fun onSettingsClick(view: View? = null) {
        // Home and discovery screens use their own generated directions, passing their destination
        // ID. Other screens fall back to the global action.
        when (this) {
            is HomeFragment ->
                navigateTo(R.id.homeFragment, HomeFragmentDirections.actionHomeToSettings())

            is DiscoveryFragment ->
                navigateTo(
                    R.id.discoveryFragment,
                    ActionDiscoveryFragmentDirections.actionDiscoveryToSettings()
                )

            else ->
                navigateById(R.id.action_to_settingsFragment)
        }
        Firebase.analytics.logEvent("toolbar_settings_clicked", null)
    }

    /**
     * Handles click on the back icon and navigates up unless on the home screen.
     */
    private fun onBackClick(view: View? = null) {
        val currentDestination = findNavController().currentDestination
        // When the destination is unknown (null), this still navigates up.
        if (currentDestination == null || currentDestination.id != R.id.homeFragment) {
            findNavController().navigateUp()
        }
    }

    /**
     * Handles camera button click in the popup.
     */
    private fun onCameraClick(view: View) {
        dismissPopup()
        onCameraSelected(view)
    }

    /**
     * Handles gallery button click in the popup.
     */
    private fun onGalleryClick(view: View) {
        dismissPopup()
        onGallerySelected(view)
    }

    /**
     * Handles premium card state changes from the ViewModel.
     * @param isPremium Whether the card should be shown.
     */
    private fun onPremiumChanged(isPremium: Boolean) {
        updateCardVisibility(isPremium)
    }

    /**
     * Handles credit changes.
     * @param user The updated user object.
     */
    private fun onCreditsChanged(user: User?) {
        // A null user leaves the previously shown credit count unchanged.
        user ?: return
        creditsView?.let {
            // Negative credit is displayed as 0, so -3 shows "0".
            it.text = String.format(Locale.getDefault(), "%d", user.credit.coerceAtLeast(0))
        }
    }

    /**
     * Shows the popup menu with Camera/Gallery options above the anchor view.
     */
    protected fun showPopupMenu() {
        // The popup is not shown once the view or activity is gone, or when the layout has no add
        // button.
        if (!ActivityUtils.isAlive(view?.context) || popupAnchorView == null) return

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding = DialogMediaSelectBinding.inflate(inflater)
        val cameraBtn = popupBinding.btnCamera
        val galleryBtn = popupBinding.btnGallery
        val contentView = popupBinding.root

        // The popup is measured before showing so its height is known for positioning below.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        cameraBtn.setOnClickListener { onCameraClick(it) }
        galleryBtn.setOnClickListener { onGalleryClick(it) }

        val popupW = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupH = ViewGroup.LayoutParams.WRAP_CONTENT


        // A new, non-focusable popup is built on each open. onToolbarToggle only opens one when
        // none is showing.
        popupWindow = PopupWindow(contentView, popupW, popupH, false).apply {
            animationStyle = R.style.PopupAnimation
        }

        val popupHeight = contentView.measuredHeight
        val location = IntArray(2).also { popupAnchorView?.getLocationOnScreen(it) }
        val x = location[0]
        // This places the popup 50 px above the anchor's top edge. An anchor at y = 1800 with a
        // 300 px popup gives y = 1450.
        val y = location[1] - popupHeight - 50

        popupWindow?.showAtLocation(popupAnchorView, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * Several types share one icon. Types not listed here get null from a lookup.
     */
    protected val iconMap = hashMapOf(
        DiscoveryType.LEARN_LANGUAGE_ASSISTANT to AssistantIcon.LANGUAGE,
        DiscoveryType.WEB_SEARCH to AssistantIcon.WEB,
        DiscoveryType.ASTROLOGER_ASSISTANT to AssistantIcon.HOROSCOPE,
        DiscoveryType.AI_CAR_ASSISTANT to AssistantIcon.CAR,
        DiscoveryType.AI_CAR_DIAGNOSE to AssistantIcon.CAR,
        DiscoveryType.SOCIAL_MEDIA_ASSISTANT to AssistantIcon.MEDIA,
        DiscoveryType.REPLY_POST_ASSISTANT to AssistantIcon.MEDIA,
        DiscoveryType.BOOK_SUMMARY to AssistantIcon.BOOK,
        DiscoveryType.FLIRTING_ASSISTANT to AssistantIcon.LOVE,
        DiscoveryType.DATING_ASSISTANT to AssistantIcon.LOVE,
    )


}
