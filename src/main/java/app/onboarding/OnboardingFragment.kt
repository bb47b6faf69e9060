package app.onboarding

import android.os.Bundle
import android.util.Log
import android.view.View
import app.base.BaseBindingFragment
import utils.ActivityUtils
import utils.DebugLog
import app.databinding.ItemDetailBinding
import app.deeplink.DeferredLinkManager
import app.dialogs.EmailPrompt
import app.navigation.navigateNext
import app.res.Layouts
import callbacks.LinkCallback
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.ixveto.app2024.android.activities.onboarding.OnboardingActivity
import config.AppConfig

/**
 * The start button stays disabled until a user with a non-blank device id arrives, and it is
 * selected while the email prompt is open. From then on a deferred link stored while onboarding
 * shows is polled for; a link resolved either way finishes onboarding.
 */
class OnboardingFragment : BaseBindingFragment<ItemDetailBinding>(Layouts.onboarding) {

    private var deviceId: String? = null
    private var animator: OnboardingAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DatabaseProvider.getInstance(view.context).userLiveData
            .observe(viewLifecycleOwner) { user -> onUserLoaded(view, user) }
        viewBinding.labelText.setOnClickListener(::onStartClicked)
    }

    override fun onRestartAnimation() {
        Log.d("XXX_", "onRestartAnimation: ")
        animator = OnboardingAnimator(
            viewBinding.badgeIcon,
            viewBinding.textOne,
            viewBinding.textTwo,
            viewBinding.textThree,
            viewBinding.textFour,
            viewBinding.textFive,
            viewBinding.containerFrame,
            viewBinding.textSix,
            viewBinding.iconOne,
            viewBinding.iconTwo,
            viewBinding.iconThree,
            viewBinding.iconFour,
            viewBinding.iconFive,
            viewBinding.iconSix,
            viewBinding.iconSeven,
            viewBinding.iconEight,
            viewBinding.animationOne,
            viewBinding.animationTwo,
            ::syncSelectedState
        ).apply { start() }
    }

    override fun onPauseAnimation() {
        Log.d("XXX_", "onPauseAnimation: ")
        animator?.stop()
        // Cleared so the next restart builds a fresh animator, and a second pause is a no-op.
        animator = null
    }

    private fun syncSelectedState() {
        onSelectedChanged(viewBinding.labelText.isSelected)
    }

    private fun onUserLoaded(view: View, user: User?) {
        // A null user leaves the button as it was.
        user ?: return
        // The id is stored before the context check, so a later click still uses the latest id.
        deviceId = user.deviceId
        if (!ActivityUtils.isAlive(view.context)) return
        // The start button stays disabled and dimmed until a device id is known
        viewBinding.labelText.isEnabled = !deviceId.isNullOrBlank()
        viewBinding.labelText.alpha =
            if (deviceId.isNullOrBlank()) 0.5f else 1f
        val host = activity as OnboardingActivity
        deviceId?.takeIf { it.isNotBlank() }?.let { id ->
            // The host is kept, so a link found after this page has left the pager still finishes
            // onboarding while it shows.
            DeferredLinkManager.getOrCreateInstance(host.application, AppConfig.linkConfig())
                .startPolling(host.applicationContext, id, object : LinkCallback {
                    override fun onLinkResolved(link: String) {
                        if (ActivityUtils.isAlive(host)) onLinkResolved(host, link)
                    }

                    override fun onError(message: String) = DebugLog.log(message, "DeepLink")
                })
        }
    }

    private fun onStartClicked(view: View) {
        // The selected flag is cleared only on cancel; syncSelectedState reports it to the
        // animator.
        view.isSelected = true
        (activity as OnboardingActivity).onPromptOpened()
        // The non-null assertion on deviceId relies on the button being enabled only after a
        // non-blank id has loaded.
        EmailPrompt.show(
            activity,
            deviceId!!,
            { link -> onLinkResolved(activity as OnboardingActivity, link) },
            { onStartCancelled(view) }
        )
    }

    private fun onLinkResolved(host: OnboardingActivity, link: String) {
        DebugLog.log("finish onboarding $link", "DeepLink")
        host.navigateNext(true)
    }

    private fun onStartCancelled(view: View) {
        view.isSelected = false
        (activity as OnboardingActivity).onPromptClosed()
    }
}
