/*
 * Hosts a chat screen built on BaseChatFragment by giving it its views, adapter and premium button
 * from the bound layout. onCreate reads the navigation arguments first. It turns the search-type
 * string into an AssistantIcon, sets the discovery type and starts the chat in the view model with
 * the initial message, thread id, selected model and image path. The stored searchType then drives
 * both the theme colors and the adapter. A tap on send either stops a running generation or sends
 * the typed text. Picking a model in the adapter goes through the premium paywall before the model
 * is applied.
 */
package com.ixveto.app2024.android.ui.chat.most_search_chat

import chat.BaseChatFragment
import app.assistant.AssistantIcon
import navargs.MostSearchChatFragmentArgs
import utils.ActivityUtils
import billing.BillingManager
import base.SubscriptionDialog
import drawable.DrawableUtils
import app.res.Ids
import app.res.Layouts
import app.databinding.FragmentMostSearchChatBinding as MostSearchChatFragmentBinding
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Discovery
import com.bridavio.premium.PremiumPaywallFragment
import com.ixveto.app2024.android.adapters.chat.ChatAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

class MostSearchChatFragment : BaseChatFragment(Layouts.fragmentMostSearchChat) {

    private val args by navArgs<MostSearchChatFragmentArgs>()
    /**
     * Defaults to WEB until onCreate replaces it from the mostSearchType argument; applyTheme and
     * createChatAdapter both read it.
     */
    private var searchType: AssistantIcon = AssistantIcon.WEB

    /**
     * Casts the base class binding on every access, so the cast fails if the base holds a binding
     * of another type.
     */
    private val b: MostSearchChatFragmentBinding
        get() = getBinding() as MostSearchChatFragmentBinding

    /**
     * Passed to the adapter as its model-selection callback. The model is applied only when the
     * paywall reports premium; the premium button is hidden on success and shown otherwise, so a
     * declined paywall leaves it visible.
     */
    private fun onLlModelSelected(llModel: AiModel) {
        chatAdapter?.dismissPopups()
        PremiumPaywallFragment.show(activity, "subsc_chat_incoming_llm_item",
            object : SubscriptionDialog.BillingListener<Boolean> {
                override fun onResult(premiumOk: Boolean) {
                    if (premiumOk) {
                        selectLlModel(llModel)
                    }
                    b.btnPremium.visibility = if (premiumOk) View.GONE else View.VISIBLE
                }
            })
    }

    /**
     * The page background comes from the search type's drawable, while the bottom bar and send
     * button share its color, so all three follow searchType together.
     */
    private fun applyTheme() {
        b.root.background =
            ContextCompat.getDrawable(b.root.context, searchType.backgroundRes)
        b.bottomChat.background =
            DrawableUtils.createBackground(b.root.context, searchType.colorRes)
        b.btnSend.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), searchType.colorRes))
    }

    override fun getPremiumButton(): CardView = b.btnPremium

    protected fun isSearchAllowed() = true

    /**
     * The lambda sends model picks back to onLlModelSelected, so paywall handling stays in this
     * fragment; the thread id comes straight from the navigation arguments.
     */
    override fun createChatAdapter(billingManager: BillingManager): ChatAdapter = ChatAdapter(
        billingManager,
        this,
        lifecycleScope,
        args.threadId,
        { onLlModelSelected(it) },
        isSearchAllowed(),
        searchType
    )

    override fun getBottomChatView(): View = b.bottomChat

    override fun getMessageEditText(): EditText = b.edtMsg

    override fun getChatRecyclerView(): RecyclerView = b.rvChat

    override fun getSendButton(): View = b.btnSend

    override fun onChatViewCreated(view: View, savedInstanceState: Bundle?) {
        b.btnSend.setOnClickListener(this)
        b.btnBack.setOnClickListener(this)
        applyTheme()
    }

    /**
     * Updates the visibility of the premium button.
     */
    override fun updatePremiumVisibility(llModel: AiModel) {
        // The llModel parameter is not consulted: visibility depends only on the billing premium
        // flag, and the method returns early when ActivityUtils reports the view's context as not
        // alive.
        if (!ActivityUtils.isAlive(view?.context)) return
        b.btnPremium.visibility =
            if (!BillingManager.getInstance(requireContext()).isPremium()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            Ids.btnSend -> {
                chatAdapter?.dismissPopups()
                // A selected send button means a generation is running, so a tap stops it instead
                // of sending. Otherwise only non-empty text is sent, and whitespace-only text
                // still passes this check.
                if (b.btnSend.isSelected) {
                    chatViewModel.stopGenerating()
                } else if (b.edtMsg.text.toString().isNotEmpty()) {
                    sendMessage(b.edtMsg.text.toString())
                }
            }

            Ids.btnBack -> findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AssistantIcon.valueOf throws IllegalArgumentException unless the argument matches a
        // constant name exactly, including case.
        searchType =  args.mostSearchType.run {
            AssistantIcon.valueOf(this)
        }
        setDiscoveryType(Discovery.DiscoveryType.valueOf(args.assistant))
        // Runs after setDiscoveryType, so the discoveryType passed here is the one just parsed
        // from args.assistant.
        chatViewModel.initChat(
            discoveryType,
            args.initialMessage,
            args.threadId,
            getSelectedAiModel(),
            args.imagePath
        )
    }
}
