/*
 * Runs the screen that waits for an image to be created, or reloads a saved one, and then shows
 * it. onCreate turns the navigation arguments into a style and a creation type, and onViewCreated
 * either loads a history entry or asks the view model to create an image. The view model's
 * imageHistory drives renderHistory, which swaps between the loading panel (a looping video and a
 * countdown) and the result panel (a before/after comparison). Billing dialogs and the view
 * model's payment callback lead back into createImage or startLoading, and the running timer is
 * shared state that must be cancelled when the view is destroyed.
 */
package com.ixveto.app2024.android.ui.image_creation.general.result

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.assistant.AssistantBaseFragment
import app.ui.imagecreation.ImageCreationDialog
import billing.BillingManager
import app.core.ResourceIds
import app.databinding.ContainerBinding
import app.dialog.ConfirmDialog
import app.media.ImageSaver
import app.media.ResourceIdsGroupD
import app.media.shareImage
import app.res.Ids
import app.res.Layouts
import app.res.ResourceIdsGroupA
import app.res.ResourceIdsGroupB
import app.result.ResultArgs
import app.result.ImageResultViewModel
import app.state.CreationState
import app.style.ImageStyle
import base.SubscriptionDialog
import app.ui.R
import utils.isContextAlive
import com.bridavio.db.db_helpers.ImageCreationHelper.ImageCreationRequestData
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory
import com.bridavio.premium.PremiumPaywallFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ebr163.bifacialview.view.BifacialView
import java.util.Locale
import java.util.concurrent.TimeUnit

class ImageGenerationResultFragment : AssistantBaseFragment(
    Layouts.fragment_image_generation_result
), View.OnClickListener {

    /**
     * Cast on each access, so it throws if the base class holds a binding of any other type, and
     * it is only usable while the view exists.
     */
    private val binding get() = requiredBinding as ContainerBinding

    private val args: ResultArgs by navArgs()

    /**
     * Placeholder until onCreate replaces it from the arguments; createImage is only called later,
     * from onViewCreated or clicks, so it always sees the parsed value.
     */
    private var imageStyle: ImageStyle = ImageStyle.entries.first()
    private var creationType: CreationType = CreationType.GENERAL
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays true until startLoading first runs; while true, the cancel buttons ask for
     * confirmation before leaving.
     */
    private var isFirstLoad = true

    private val viewModel by viewModels<ImageResultViewModel>()

    /**
     * Given to createImage as the payment callback for the normal path, so the view model's
     * request data starts the countdown.
     */
    private val requestDataHandler = { requestData: ImageCreationRequestData? ->
        startLoading(requestData)
    }

    /**
     * Used only for regeneration by premium users, so the same callback opens the paywall instead
     * of starting the countdown.
     */
    private val limitReachedHandler = { requestData: ImageCreationRequestData? ->
        showLimitDialog(requestData)
    }

    /**
     * Only TATTOO and GENERAL have entries; any other creation type keeps whatever text the layout
     * already holds.
     */
    private val pageParamsByType = hashMapOf(
        CreationType.TATTOO to PageParams(
            loadingTitle = ResourceIdsGroupB.tattoo_loading_title,
            loadingDesc = ResourceIdsGroupB.tattoo_loading_desc,
            resultTitle = ResourceIdsGroupB.tattoo_result_title,
            resultDesc = ResourceIdsGroupB.tattoo_result_desc,
            pageTitle = ResourceIdsGroupB.tattoo_page_title
        ),
        CreationType.GENERAL to PageParams(
            loadingTitle = ResourceIdsGroupB.general_loading_title,
            loadingDesc = ResourceIdsGroupB.general_loading_desc,
            resultTitle = ResourceIdsGroupB.general_result_title,
            resultDesc = ResourceIdsGroupB.general_result_desc,
            pageTitle = ResourceIdsGroupB.general_page_title
        ),
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks, which would otherwise write into a binding that no longer exists.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A history entry is only loaded, never created again; otherwise a new request is started
        // with the arguments parsed in onCreate.
        if (args.isFromHistory) {
            viewModel.loadHistory(args.historyId)
        } else {
            viewModel.createImage(
                creationType = creationType,
                imageStyle = imageStyle,
                imagePrompt = args.prompt,
                imageFile = args.imageFile,
                paymentCallback = requestDataHandler
            )
        }

        pageParamsByType[creationType]?.let { page ->
            with(binding.startPanel) {
                loadingDesc.text = getString(page.loadingDesc)
                loadingTitle.text = getString(page.loadingTitle)
            }
            with(binding.endPanel) {
                resultDesc.text = getString(page.resultDesc)
                resultTitle.text = getString(page.resultTitle)
                topPanelTitle.text = getString(page.pageTitle)
            }
        }

        // Tied to the view lifecycle, so updates stop at onDestroyView and restart with a fresh
        // view.
        viewModel.imageHistory.observe(viewLifecycleOwner) { renderHistory(it) }

        binding.startPanel.cancel.setOnClickListener(this)
        binding.startPanel.cancel1.setOnClickListener(this)

        binding.endPanel.btnExit.setOnClickListener(this)
        binding.endPanel.savePhoto.setOnClickListener(this)
        binding.endPanel.shareImage.setOnClickListener(this)
        binding.endPanel.showPrompt.setOnClickListener(this)
        binding.endPanel.regenerateImage.setOnClickListener(this)
        binding.endPanel.btnSubsc.setOnClickListener(this)

        // Premium users never see the subscribe button; the billing results below hide it once a
        // purchase succeeds.
        binding.endPanel.btnSubsc.isVisible =
            !BillingManager.getInstance(view.context).isPremium()

        setupVideo()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            Ids.cancel, Ids.cancel1 -> {
                // After a countdown has started the cancel buttons leave at once, passing true as
                // if confirmed.
                if (isFirstLoad) {
                    val askContentId = when (view.id) {
                        Ids.cancel -> ResourceIdsGroupB.exit_confirm_text
                        Ids.cancel1 -> ResourceIdsGroupD.leave_confirm_text
                        else -> ResourceIdsGroupD.cancel_confirm_text
                    }
                    // The dialog reports a Boolean, and navigateFromClick only navigates when it
                    // is true.
                    ConfirmDialog.show(requireActivity(), askContentId) {
                        navigateFromClick(it, view)
                    }
                } else {
                    navigateFromClick(true, view)
                }
            }

            Ids.shareImage -> {
                // Share, prompt and save do nothing until the history holds a created image path.
                viewModel.imageHistory.value?.imageCreation?.let { imagePath ->
                    shareImage(view.context, imagePath, getString(ResourceIdsGroupB.share_title))
                }
            }

            Ids.showPrompt -> {
                viewModel.imageHistory.value?.let { history ->
                    history.imageCreation?.let { ImageCreationDialog.show(activity, it, history.prompt) }
                }
            }

            Ids.btnExit -> {
                // Entries opened from history go back through a navigation action, and new
                // creations just go up one level.
                if (args.isFromHistory) {
                    navigateTo(Ids.imageGenerationResultFragment, ResultFragmentDirections.actionBack())
                } else {
                    findNavController().navigateUp()
                }
            }

            Ids.savePhoto -> {
                viewModel.imageHistory.value?.imageCreation?.let { imagePath ->
                    ImageSaver.saveToGallery(view.context, imagePath)
                }
            }

            // Free users must pay first; premium users regenerate directly, with the payment
            // callback routed to the limit paywall.
            Ids.regenerateImage -> {
                val context = view.context
                val billingManager = BillingManager
                if (!billingManager.getInstance(context).isPremium()) {
                    PremiumPaywallFragment.show(
                        requireActivity(),
                        "subsc_tattoo_limit_regenerate",
                        object : SubscriptionDialog.BillingListener<Boolean> {
                            // Only a successful purchase hides the subscribe button and retries
                            // creation; a cancelled one leaves the screen unchanged.
                            override fun onResult(isBillingSucceed: Boolean) {
                                if (!this@ImageGenerationResultFragment.view?.context.isContextAlive()) return
                                if (isBillingSucceed) {
                                    binding.endPanel.btnSubsc.setVisible(false)
                                    viewModel.createImage(
                                        creationType = creationType,
                                        imageStyle = imageStyle,
                                        imagePrompt = args.prompt,
                                        imageFile = args.imageFile,
                                        paymentCallback = requestDataHandler
                                    )
                                }
                            }
                        },
                    )
                } else {
                    // Any request data the view model passes back here opens showLimitDialog
                    // rather than startLoading.
                    viewModel.createImage(
                        creationType = creationType,
                        imageStyle = imageStyle,
                        imagePrompt = args.prompt,
                        imageFile = args.imageFile,
                        paymentCallback = limitReachedHandler
                    )
                }
            }

            Ids.btnSubsc -> {
                PremiumPaywallFragment.show(
                    requireActivity(),
                    "subsc_tattoo",
                    object : SubscriptionDialog.BillingListener<Boolean> {
                        override fun onResult(isBillingSucceed: Boolean) {
                            if (!this@ImageGenerationResultFragment.view?.context.isContextAlive()) return
                            // The button stays visible when billing fails, so the user can try
                            // again.
                            binding.endPanel.btnSubsc.setVisible(!isBillingSucceed)
                            if (isBillingSucceed) {
                                viewModel.createImage(
                                    creationType = creationType,
                                    imageStyle = imageStyle,
                                    imagePrompt = args.prompt,
                                    imageFile = args.imageFile,
                                    paymentCallback = requestDataHandler
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException if the argument strings do not match an enum
        // name exactly.
        imageStyle = ImageStyle.valueOf(args.imageStyle)
        creationType = CreationType.valueOf(args.creationType)
    }

    /**
     * With a false result nothing happens and the user stays on this screen.
     */
    private fun navigateFromClick(isConfirmed: Boolean, view: View) {
        if (isConfirmed) {
            when (view.id) {
                // Pops every destination above home while keeping home itself, whereas cancel1
                // leaves only one level.
                Ids.cancel -> findNavController().popBackStack(Ids.homeFragment, false)
                Ids.cancel1 -> findNavController().navigateUp()
            }
        }
    }

    private fun setupVideo() {
        val context = view?.context
        // Stops if the fragment's context is no longer usable, so the video is never set up for a
        // dead screen.
        if (!context.isContextAlive()) return

        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from the app's own resources.
        val videoUri =
            "android.resource://${view?.context?.packageName}/${ResourceIdsGroupA.loading_video}".toUri()

        with(binding.startPanel.backgroundSplashVideo) {
            setVisible(true)

            setVideoURI(videoUri)
            setZOrderOnTop(false)
            setZOrderMediaOverlay(false)
            // The placeholder stays visible until the video is ready, so no blank frame shows
            // while it prepares.
            setOnPreparedListener { mp ->
                binding.startPanel.videoPlaceholder.setVisible(false)

                mp.isLooping = true
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                mp.setOnBufferingUpdateListener { _, _ -> }
                start()
            }
            // Returning false leaves the error to the VideoView's default handling, and the
            // placeholder remains visible.
            setOnErrorListener { _, _, _ ->
                false
            }
        }
    }

    /**
     * Opened when the view model reports a limit through limitReachedHandler; the request data
     * itself is not used.
     */
    private fun showLimitDialog(requestData: ImageCreationRequestData?) {
        PremiumPaywallFragment.show(
            requireActivity(),
            "subsc_tattoo_limit_regenerate",
            object : SubscriptionDialog.BillingListener<Boolean> {
                override fun onResult(isBillingSucceed: Boolean) {
                    // The billing result can arrive after the screen is gone.
                    if (!this@ImageGenerationResultFragment.view?.context.isContextAlive()) return
                    if (isBillingSucceed) {
                        binding.endPanel.btnSubsc.setVisible(false)
                        viewModel.createImage(
                            creationType = creationType,
                            imageStyle = imageStyle,
                            imagePrompt = args.prompt,
                            imageFile = args.imageFile,
                            paymentCallback = requestDataHandler
                        )
                    }
                }
            },
        )
    }

    /**
     * Switches back to the loading panel even if a result was showing, which is how regeneration
     * returns to the waiting state.
     */
    private fun startLoading(requestData: ImageCreationRequestData?) {
        with(binding) {
            startPanel.loadingTitle.setText(R.string.creation_loading_title)
            frameStart.setVisible(true)
            frameEnd.setVisible(false)
        }

        // From here on, cancelling no longer asks for confirmation.
        isFirstLoad = false

        // Falls back to one day (86,400,000 ms) when either the request data or its remaining time
        // is null.
        val duration = requestData?.timeRemaining ?: TimeUnit.DAYS.toMillis(1)

        // Ticks every 1000 ms. The reference is kept so onDestroyView, or the next start, can cancel
        // it before the binding goes away.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Whole hours are shown, so the default day starts at 24:00:00 and 90,061,000 ms
                // (25 h 1 m 1 s) shows 25:01:01.
                val hours = millisUntilFinished / (1000 * 60 * 60)
                // Minutes and seconds wrap at 60, while hours do not, so long waits still read
                // correctly.
                val minutes = (millisUntilFinished / (1000 * 60)).rem(60)
                val seconds = (millisUntilFinished / 1000).rem(60)
                val formattedTime =
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                // The formatted time is placed into a string resource that takes one argument.
                val timeLeft = getString(ResourceIds.creation_loading_time, formattedTime)

                binding.startPanel.loadingDesc.text = timeLeft
            }

            // Replaces the countdown text once the full duration has passed; creation itself is
            // not stopped or retried here.
            override fun onFinish() {
                binding.startPanel.loadingDesc.text =
                    getString(ResourceIdsGroupB.loading_finished_desc)
            }
        }.start()
    }

    /**
     * A null history is ignored, so the screen keeps its current panel.
     */
    private fun renderHistory(history: ImageHistory?) {
        history?.let {
            with(binding) {
                // Only SUCCESS shows the result panel; PROGRESS and FAILED both keep the loading
                // panel.
                frameStart.setVisible(it.state != CreationState.SUCCESS)
                frameEnd.setVisible(it.state == CreationState.SUCCESS)
            }

            when (it.state) {
                // The countdown or video already shows progress, so no extra work is done.
                CreationState.PROGRESS -> Unit
                CreationState.SUCCESS ->
                    with(binding.endPanel) {
                        // The source image fills the left side and the created image fills the
                        // right side of the comparison view.
                        beforeAfterView.loadImages(it.imageSrc,
                            it.imageCreation)
                    }

                CreationState.FAILED -> showError(it.state)
            }
        }
    }

    /**
     * Puts the failure text into the loading panel because that panel stays visible for FAILED.
     */
    private fun showError(state: CreationState) {
        with(binding.startPanel) {
            loadingTitle.setText(R.string.creation_loading_title)
            loadingDesc.setText(state.description)
        }
    }

    /**
     * Holds the five string resource ids that titles and descriptions need for one creation type.
     */
    @Keep
    data class PageParams(

        @field:StringRes
        val loadingTitle: Int,

        @field:StringRes
        val loadingDesc: Int,

        @field:StringRes
        val resultTitle: Int,

        @field:StringRes
        val resultDesc: Int,

        @field:StringRes
        val pageTitle: Int
    )

    companion object {
        // Fades the view in or out; does nothing if it is already in the requested state
        private fun View.setVisible(visible: Boolean) {
            // Compares the current visibility with the request, so calling it twice with the same
            // value starts no second animation.
            if ((visibility == View.VISIBLE) == visible) return
            // Visibility changes when the animation starts, so a view being hidden becomes GONE at
            // the start of its fade.
            animate().alpha(if (visible) 1f else 0f).setDuration(200).withStartAction {
                visibility = if (visible) View.VISIBLE else View.GONE
            }.start()
        }

        /**
         * Starts two separate preloads whose results can arrive in either order, and each fills
         * only its own side of the view.
         */
        fun BifacialView.loadImages(srcLink: String?, resultLink: String?) {
            Glide.with(context).load(srcLink).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide finish the failed request as usual, and that side
                    // of the view stays empty.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    setDrawableLeft(resource)
                    // Returning true marks the drawable as handled here, so Glide does not also
                    // deliver it to the preload target.
                    return true
                }
            }).preload()

            // A null result link fails like any other load and leaves the right side unset.
            Glide.with(context).load(resultLink).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    setDrawableRight(resource)
                    return true
                }
            }).preload()
        }
    }
}
