/*
 * Runs a chat screen on top of BaseChatFragment, adding image attachments, voice input, suggestion
 * rows and a model picker. onCreate reads the navigation arguments to choose the discovery type
 * and model, starts the chat manager, and builds the image handler and the adapters. setupViews
 * later attaches those adapters to the binding, so onCreate must run first because those fields
 * are lateinit. Taps go through onClick and the private handlers, which send messages, slide the
 * add-image panel in or out, and finish with refreshUi. Picked image paths come back through the
 * image handler's onPathsUpdated callback into updateImages.
 */
package com.ixveto.app2024.android.ui.chat.default_chat

import utils.ActivityUtils
import chatbase.BaseChatFragment
import chatbase.ImageHandler
import chatbase.VoiceInputHandler
import navargs.ChatFragmentArgs
import topmenu.TopMenuAdapter
import topmenu.TopMenuItem
import prompts.ReadyPromptAdapter
import readyprompt.ReadyPrompt
import app.databinding.FragmentChatBinding as ChatFragmentBinding
import app.chat.options.LlmOptionsDialog
import base.SubscriptionDialog
import billing.BillingManager
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Discovery
import com.bridavio.premium.PremiumPaywallFragment
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.adapters.chat.ChatAdapter
import com.ixveto.app2024.android.adapters.chat.PathListAdapter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

/**
 * Default chat screen.
 *
 * Shared chat behaviour is inherited from [BaseChatFragment]. This class adds:
 *
 *  - Back-navigation button
 *  - Clear-chat button
 *  - Top-menu RecyclerView
 *  - Ready-prompt suggestions
 *  - Image picker / add-image panel
 *  - LLM model picker
 */
class ChatFragment(
) : BaseChatFragment<ChatFragmentBinding>(R.layout.chat_fragment_094) {

    // ── Navigation args (via Safe Args) ───────────────────────────────────────

    private val args: ChatFragmentArgs by navArgs()

    // ── Image handling ────────────────────────────────────────────────────────

    private lateinit var imageHandler: ImageHandler
    /**
     * Created in onCreate from the image handler's action listener and attached to rvImages in
     * setupViews; updateImages gives it at most three paths.
     */
    private lateinit var imagesAdapter: PathListAdapter

    // ── Voice input ───────────────────────────────────────────────────────────

    private lateinit var voiceInputHandler: VoiceInputHandler

    // ── UI adapters ───────────────────────────────────────────────────────────

    private lateinit var readyPromptAdapter: ReadyPromptAdapter
    /**
     * Attached to rvPortals in setupViews; a tap on a menu item goes to onTopMenuSelected.
     */
    private lateinit var topMenuAdapter     : TopMenuAdapter

    // ── Prompt rows visibility ────────────────────────────────────────────────

    private var promptsVisible = true
    /**
     * Every change to the visibility of the prompt rows goes through this callback, so rvPrompts
     * and rvPortals always change together. promptsVisible is set only in onCreate, from
     * args.showPrompts, so clearing the chat restores the state given at launch.
     */
    private val promptsVisibilityCallback: (Boolean) -> Unit = { visible -> setPromptsVisibility(visible) }

    // =========================================================================
    // Abstract member implementations
    // =========================================================================

    override fun createAdapter(billingManager: BillingManager): ChatAdapter =
        ChatAdapter(
            helper               = billingManager,
            listener             = this,
            lifecycleScope       = this.lifecycleScope,
            initialQuery         = args.query,
            onItemClick          = { item -> onLlModelChosen(item) },
            showFullText         = isNewChatMode(),
        )

    override fun isRecyclerViewEnabled() = true

    override fun getChatRecyclerView() = binding.rvChat
    override fun getSendButton()       = binding.btnSend
    override fun getInputField()       = binding.edtMsg

    /** No header layout on the default chat. */
    override fun getHeaderLayoutRes(): Int = 0

    override fun getBottomBar(): View = binding.bottomBar

    // =========================================================================
    // Lifecycle
    // =========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before setupViews, which uses it for the first visibility of both prompt
        // rows.
        promptsVisible = args.showPrompts
        val assistType = args.assistType
        // A null assistType keeps the inherited discoveryType. Any other value must match a
        // Discovery.DiscoveryType constant name exactly, or valueOf throws IllegalArgumentException; the
        // same holds for AiModel.valueOf on llModel.
        setDiscoveryType(  if (assistType == null) discoveryType else Discovery.DiscoveryType.valueOf(assistType))
        val modelName = args.llModel
        // Without an llModel argument, the model already selected in the base class is kept.
        if (modelName != null)
            setLlModel(AiModel.valueOf(modelName))

        // Runs after the discovery type and model are set above, because both are passed here.
        // fresh is true only when an assistType argument was passed.
        chatManager.initChat(
            discoveryType, args.query, args.imageUrl,
            selectedModel, fresh = args.assistType != null, threadId = args.threadId
        )
        // ── Image picker wiring ───────────────────────────────────────────────
        imageHandler = ImageHandler(
            fragment   = this,
            onPathsUpdated = { paths -> updateImages(paths) },
        )
        // Registered in onCreate, before any view exists. updateImages is called later through
        // onPathsUpdated whenever the handler's list of paths changes.
        imageHandler.register()
        imagesAdapter = PathListAdapter(imageHandler.getImageActionListener())

        // ── Quick-prompt RecyclerViews ────────────────────────────────────────
        readyPromptAdapter = ReadyPromptAdapter(
            mode = ReadyPromptAdapter.Mode.DEFAULT_CHAT
        ){ prompt-> onReadyPromptSelected(prompt) }

        topMenuAdapter = TopMenuAdapter { item-> onTopMenuSelected(item) }
    }

    override fun onStart() {
        super.onStart()
        // The chat manager is resumed on every start but released only in onDestroy, so it stays
        // alive while the fragment is stopped and started again.
        chatManager.resume()
    }

    override fun onResume() {
        super.onResume()
        // Returns early when ActivityUtils.isAlive rejects the view's context. Otherwise streaming
        // in the adapter is on only for premium users, and this is checked again on every resume.
        if (!ActivityUtils.isAlive(view?.context)) return
        val billingManager = BillingManager.getInstance(requireContext())
        chatAdapter?.setStreaming(billingManager.isPremium())
    }

    override fun onDestroy() {
        chatManager.release()
        super.onDestroy()
    }

    // =========================================================================
    // Views
    // =========================================================================

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // For WEB_SEARCH, search is turned off here and the model button is hidden below; every
        // other type gets both.
        binding.setSearchEnabled(discoveryType != Discovery.DiscoveryType.WEB_SEARCH)
        binding.lifecycleOwner = this
        binding.rvPortals.visibility = if (promptsVisible) View.VISIBLE else View.GONE
        binding.rvPrompts.visibility = if (promptsVisible) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener    { onBackButtonClick(it) }
        binding.btnClear.setOnClickListener   { onClearClick(it) }

        binding.btnLLM.visibility = if (discoveryType == Discovery.DiscoveryType.WEB_SEARCH)
            View.GONE else View.VISIBLE

        // ── LLM model picker ──────────────────────────────────────────────────
        binding.btnLLM.setText(selectedModel.nameRes)
        binding.btnLLM.setCompoundDrawablesWithIntrinsicBounds(
            selectedModel.providerIcon, 0, R.drawable.ic_common_arrow_down_067, 0
        )
        binding.btnLLM.setOnClickListener { onLlModelButtonClick(it) }
        // chatAdapter is nullable, so the assistant type is applied only if the base class has
        // already created the adapter.
        chatAdapter?.setAssistantType(discoveryType)
        // ── Voice input ───────────────────────────────────────────────────────
        voiceInputHandler = VoiceInputHandler(
            scope     = lifecycleScope,
            chatManager    = chatManager,
            edtMsg    = binding.edtMsg,
            btnMic    = binding.btnMic,
            btnSend   = binding.btnSend,
        )
        // Built here rather than in onCreate because it needs the bound input field, mic button
        // and send button.
        voiceInputHandler.init()
        // Wire image list RecyclerView
        binding.rvImages.adapter = imagesAdapter

        // Wire prompt RecyclerViews
        binding.rvPrompts.adapter = readyPromptAdapter
        binding.rvPortals.adapter = topMenuAdapter
        // Input row click listeners
        binding.btnMic.setOnClickListener(this)
        // The send, image-toggle, close-images and add-image buttons all send their taps to
        // onClick below.
        binding.btnSend.setOnClickListener(this)
        binding.btnImageToggle.setOnClickListener(this)
        binding.btnCloseImages.setOnClickListener(this)
        binding.btnAddImage.setOnClickListener(this)
        
        // Open the image picker / add-image panel when requested by the arguments
        if (args.openImagePicker)
            // openImagePicker opens the picker at once, with btnShowSrc as the source.
            // showAddImage instead slides the panel in, sets the same source and simulates a tap
            // on btnAddImage. In onClick that tap opens the picker, because the source now equals
            // btn_show_src.
            onImageSlotClick(binding.btnShowSrc)
        if (args.showAddImage) {
            toggleAddImageLayout(true)
            imageHandler.setSource(R.id.btn_show_src)
            binding.btnAddImage.performClick()
        }
    }

    // =========================================================================
    // User actions
    // =========================================================================

    override fun onImageToggleClick(view: View) {
        if (ActivityUtils.isAlive(this.view?.context)) {
            // Hides the panel if it is shown and shows it otherwise; the tapped view becomes the
            // image source either way.
            toggleAddImageLayout(binding.addImageLay.visibility != View.VISIBLE)
            imageHandler.setSource(view.id)
        }
    }

    override fun onAddImageClick(view: View) {
        if (ActivityUtils.isAlive(this.view?.context)) {
            // With the panel shown, a tap slides it down over 400 ms and sets it GONE when the
            // slide ends. Otherwise the picker opens with the tapped view as the source.
            if (binding.addImageLay.visibility == View.VISIBLE) {
                YoYo.with(Techniques.SlideOutDown).duration(400)
                    .onEnd { hideAddImageLayAfterAnimation(it) }
                    .playOn(binding.addImageLay)
            } else
                onImageSlotClick(view)
        }
    }

    /** Handle tool / feature button clicks in the input row. */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send             -> {
                val query = binding.edtMsg.text.toString()
                // The send button also stops replies: while it is selected, a tap stops generation
                // instead of sending. An empty query sends nothing. After a send both prompt rows
                // are hidden.
                if (binding.btnSend.isSelected)
                    chatManager.stopGenerating()
                else if (query.isNotEmpty()) {
                    sendMessage(query)
                    promptsVisibilityCallback(false)
                }
            }
            R.id.add_image            -> imageHandler.addImage()
            R.id.voice_message        -> voiceInputHandler.toggle()
            R.id.btn_close_images     -> {
                val addImageLay= binding.addImageLay
                // Closing the panel also turns btnShowSrc back to 0 degrees over 200 ms.
                if (addImageLay.visibility==View.VISIBLE){
                    hideAddImageLayout()
                    binding.btnShowSrc.animate()
                        .setDuration(200)
                        .rotation(0f).start()
                }
            }

            R.id.btn_add_image        -> {
                // Opens the picker only when the current source is btn_show_src. For any other
                // source the tap acts as the close button through performClick, which comes back
                // into onClick.
                if (imageHandler.getSource()== R.id.btn_show_src)
                    onImageSlotClick(v)
                else
                    binding.btnCloseImages.performClick()
            }
        }
        // Runs after every click, including ids that match no branch above.
        refreshUi()
    }

    override fun onLlModelChanged(llModel: AiModel) {
        // The check comes first, so when the context isn't alive neither the base model state nor
        // the button changes.
        if (!ActivityUtils.isAlive(view?.context)) return
        super.onLlModelChanged(llModel)
        binding.btnLLM.setText(llModel.nameRes)
        binding.btnLLM.setCompoundDrawablesWithIntrinsicBounds(
            llModel.providerIcon, 0,
            R.drawable.ic_common_arrow_down_067, 0
        )
    }

    // =========================================================================
    // Image layout animation helpers
    // =========================================================================

    /** Hides the add-image panel once its slide-out animation ends. */
    private fun hideAddImageLayAfterAnimation(animator: Animator) {
        // Called when the slide-out started by onAddImageClick ends; the panel stays visible while
        // it slides.
        binding.addImageLay.visibility = View.GONE
    }

    /** Hides the add-image panel once its slide-out animation ends. */
    private fun onHideAddImageEnd(animator: Animator) {
        binding.addImageLay.visibility = View.GONE
    }

    /** Makes the add-image panel visible when its slide-in animation starts. */
    private fun onShowAddImageStart(animator: Animator) {
        binding.addImageLay.visibility = View.VISIBLE
    }

    /** Slide-out when add-image mode is disabled (hide from layout) */
    private fun hideAddImageLayout() {
        if (ActivityUtils.isAlive(view?.context)) {
            val addImageLay = binding.addImageLay
            if (addImageLay.visibility==View.VISIBLE)
                YoYo.with(Techniques.SlideOutDown)
                    .duration(400)
                    .onEnd { onHideAddImageEnd(it) }
                    .playOn(binding.addImageLay)
        }
    }

    /**
     * Show [addImageLay] with animation or hide it
     */
    private fun toggleAddImageLayout(visible: Boolean) {
        // Covers four cases. Showing a shown panel does nothing. Hiding a shown panel slides it
        // out. Hiding a hidden panel reaches showAddImageLayout(false), which does nothing.
        // Showing a hidden panel slides it in.
        val isVisible = binding.addImageLay.visibility == View.VISIBLE
        if (visible && isVisible) return
        else if (!visible && isVisible)
            hideAddImageLayout()
        else
            showAddImageLayout(visible)
    }

    /** Slide-in when add-image mode is enabled (show from layout) */
    private fun showAddImageLayout(visible: Boolean) {
        if (ActivityUtils.isAlive(view?.context)) {
            if (visible) {
                val addImageLay = binding.addImageLay
                if (addImageLay.visibility!=View.VISIBLE)
                    // The panel becomes VISIBLE when the slide-in starts, so the motion can be
                    // seen; the slide-out helpers set GONE only when their slide ends.
                    YoYo.with(Techniques.SlideInUp)
                        .duration(400)
                        .onStart { onShowAddImageStart(it) }
                        .playOn(binding.addImageLay)
            }
        }
    }

    // =========================================================================
    // Image-slot handling
    // =========================================================================

    private fun onImageSlotClick(view: View) {
        imageHandler.setSource(view.id)
        imageHandler.openPicker()
    }

    /**
     * Called when the image adapter list changes.
     *
     * Toggles between the placeholder graphic and the horizontal image scroller.
     */
    private fun updateImages(listOfPaths: List<String>) {
        // Example with four paths: the adapter gets the first three, imageGroup shows, and
        // btnAddImage is dimmed to 0.5 and disabled. The hint asks about images and the panel is
        // shown. The visibility checks use the full list, not the trimmed one. An empty list shows
        // the placeholder, enables the button again and hides the panel.
        val trimmed = listOfPaths.take(3)
        imagesAdapter.setItems(trimmed)
        // placeHolderGroup is visible when empty, imageGroup when non-empty
        binding.placeHolderGroup.visibility = if (listOfPaths.isEmpty()) View.VISIBLE else View.GONE
        binding.imageGroup.visibility       = if (listOfPaths.isEmpty()) View.GONE   else View.VISIBLE
        binding.btnAddImage.alpha   = if (listOfPaths.size >= 3) 0.5f else 1f
        binding.btnAddImage.isEnabled = listOfPaths.size < 3
        imageHandler.setHasImages(listOfPaths.isNotEmpty())
        setHintRes(binding.edtMsg, if (listOfPaths.isNotEmpty()) R.string.hint_ask_about_images else R.string.hint_type_message)
        toggleAddImageLayout(listOfPaths.isNotEmpty())
    }

    // =========================================================================
    // Model change
    // =========================================================================

    /** Model chosen from the chat list; applied once the paywall reports success. */
    private fun onLlModelChosen(llModel: AiModel) {
        // Popups close before the paywall opens. A false result leaves the model unchanged; a true
        // one applies it through onLlModelChanged, which also runs the base class handling.
        chatAdapter?.dismissPopups()
        PremiumPaywallFragment.show(activity, "subsc_chat_incoming_llm_item",
            object : SubscriptionDialog.BillingListener<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result) onLlModelChanged(llModel)
                }
            })
    }

    /**
     * Used by the picker dialog. It sets the model straight away, without the paywall, and updates
     * the button's label and provider icon, keeping the down arrow at the end.
     */
    private fun bindLlModel(aiModel: AiModel) {
        setLlModel(aiModel)
        binding.btnLLM.setText(aiModel.nameRes)
        binding.btnLLM.setCompoundDrawablesWithIntrinsicBounds(
            aiModel.providerIcon, 0,
            R.drawable.ic_common_arrow_down_067, 0
        )
    }

    /** Open the model picker dropdown. */
    private fun onLlModelButtonClick(view: View) {
        LlmOptionsDialog.show(activity, selectedModel) { bindLlModel(it) }
    }

    /**
     * True when a query was passed or no assistType was given; createAdapter uses it for
     * showFullText.
     */
    protected fun isNewChatMode(): Boolean =
        args.query != null || args.assistType == null

    // =========================================================================
    // Prompts visibility
    // =========================================================================

    /** Show or hide the suggestion row together with the prompts row. */
    private fun setPromptsVisibility(visible: Boolean) {
        if (ActivityUtils.isAlive(view?.context)) {
            binding.rvPrompts.visibility   = if (visible) View.VISIBLE else View.GONE
            binding.rvPortals.visibility   = if (visible) View.VISIBLE else View.GONE
        }
    }

    // =========================================================================
    // Chat clear  (triggered by the clear button in the header)
    // =========================================================================

    private fun onBackButtonClick(view: View) {
        // refreshUi runs right after the back press is dispatched.
        activity?.onBackPressedDispatcher?.onBackPressed()
        refreshUi()
    }

    private fun clearChatInput() {
        // If clearing the images or hiding the panel throws, the exception is swallowed so the
        // rest of the reset still runs.
        try {
            imageHandler.clear()
            if (binding.addImageLay.visibility==View.VISIBLE)
                hideAddImageLayout()
        } catch (_: Exception) { }
        binding.edtMsg.setText("")
        chatAdapter?.setTouching(false)
        chatAdapter?.setHasInitialQuery(false)
        // Both rows fade over 200 ms to the alpha that promptsVisible gives. When the fade ends,
        // their visibility is set to match, which brings back the state from the launch arguments.
        binding.rvPrompts.animate()
            .alpha(if (promptsVisible) 1f else 0f)
            .setDuration(200)
            .withEndAction {
                promptsVisibilityCallback(promptsVisible)
            }.start()
        binding.rvPortals.animate()
            .alpha(if (promptsVisible) 1f else 0f)
            .setDuration(200)
            .withEndAction {
                promptsVisibilityCallback(promptsVisible)
            }.start()
        setInputState(true, false)
        resetChatState()
        // Resets with a null query, while initChat was given args.query, so a cleared chat does
        // not repeat the first query. The list is emptied afterwards.
        chatManager.resetChat(
            discoveryType, null, selectedModel,
            fresh = args.assistType != null
        )
        chatAdapter?.submitList(emptyList())
    }


    /** Clears the chat, the input field and the selected images. */
    private fun onClearClick(view: View) {
        clearChatInput()
    }

    /** Send the typed message and clear the input field. */
    private fun sendMessage(query: String) {
        // Forward any active image paths from the gallery picker
        sendChatMessage(query, imageHandler.getImages().toList())
        // The images were handed to sendChatMessage above before the handler is cleared here. Then
        // the panel hides and the adapter's touch and initial-query flags are reset.
        imageHandler.clear()   // clear picker state after send
        hideAddImageLayout()
        chatAdapter?.setTouching(false)
        chatAdapter?.setHasInitialQuery(false)
    }


    // =========================================================================
    // Ready-prompt selected
    // =========================================================================

    /** Sends the prompt text as a message. */
    private fun onReadyPromptSelected(item: ReadyPrompt) {
        // Both rows fade to 0 over 200 ms and are then hidden. If the context is null the method
        // returns before sending, but the fades still run.
        binding.rvPrompts.animate()
            .alpha(  0f)
            .setDuration(200)
            .withEndAction { promptsVisibilityCallback(false) }.start()
        binding.rvPortals.animate()
            .alpha(  0f)
            .setDuration(200)
            .withEndAction { promptsVisibilityCallback(false) }.start()
        val text = context?.getString(item.textRes) ?: return
        sendMessage(text)
    }

    // =========================================================================
    // Top-menu item selected
    // =========================================================================

    /** Opens the selected top-menu item. */
    private fun onTopMenuSelected(item: TopMenuItem) {
        // Opens the item through the R.id.action_open_tool action, passing the item's payload.
        openMenuItem(R.id.action_open_tool, item.payload)
    }
}
