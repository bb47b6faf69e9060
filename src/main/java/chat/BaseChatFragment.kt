/*
 * Adapts chatbase.BaseChatFragment to the themed screens. Its hooks map onto differently named
 * ones here, and the header and image actions are switched off. Each model change and each view
 * setup refreshes the premium button through updatePremiumVisibility.
 */
package chat

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import billing.BillingManager
import chatbase.ChatManager
import com.bridavio.db.model.AiModel
import com.ixveto.app2024.android.adapters.chat.ChatAdapter

/**
 * The themed assistant chats' base: the chat base under the names these screens use, with a
 * premium button that shows while the user is not premium.
 */
abstract class BaseChatFragment(layoutRes: Int) : chatbase.BaseChatFragment<ViewDataBinding>(layoutRes) {

    /**
     * Valid only after onCreate, where chatManager is set.
     */
    val chatViewModel: ChatManager get() = chatManager

    abstract fun getPremiumButton(): CardView
    abstract fun createChatAdapter(billingManager: BillingManager): ChatAdapter
    abstract fun getBottomChatView(): View
    abstract fun getMessageEditText(): EditText
    abstract fun onChatViewCreated(view: View, savedInstanceState: Bundle?)
    abstract fun updatePremiumVisibility(llModel: AiModel)

    fun getBinding(): ViewDataBinding = binding

    fun getSelectedAiModel(): AiModel = selectedModel

    fun selectLlModel(model: AiModel) = onLlModelChanged(model)

    fun sendMessage(text: String) = sendChatMessage(text, emptyList())

    /**
     * super updates selectedModel and the manager before the premium button is refreshed.
     */
    override fun onLlModelChanged(llModel: AiModel) {
        super.onLlModelChanged(llModel)
        updatePremiumVisibility(llModel)
    }

    override fun createAdapter(billingManager: BillingManager) = createChatAdapter(billingManager)
    override fun isRecyclerViewEnabled() = true
    override fun getInputField() = getMessageEditText()
    override fun getHeaderLayoutRes() = 0
    override fun getBottomBar() = getBottomChatView()
    override fun onImageToggleClick(view: View) = Unit
    override fun onAddImageClick(view: View) = Unit

    /**
     * Runs at the end of the base onViewCreated, once adapter and observers exist, so the button
     * reflects the current model.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        onChatViewCreated(view, savedInstanceState)
        updatePremiumVisibility(selectedModel)
    }
}
