/*
 * Owns one ChatManager per fragment instance, made in onCreate so its thread outlives view
 * recreation. Each view gets its own adapter, fed by the manager's rows, status and error through
 * observers tied to the view's lifecycle. User actions flow back through sendChatMessage, the
 * model setters and the MessageActionListener calls, into the manager, clipboard, speech and
 * paywall.
 */
package chatbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import clipboard.ClipboardUtil
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.Message
import com.bridavio.premium.PremiumPaywallFragment
import base.SubscriptionDialog
import com.ixveto.app2024.android.adapters.chat.ChatAdapter
import com.ixveto.app2024.android.helpers.TextToSpeechHelper

/**
 * The chat screens' base: binds the layout, keeps the assistant type and model, runs the chat
 * through [ChatManager] and shows its rows in the adapter that the screen creates.
 */
abstract class BaseChatFragment<B : ViewDataBinding>(private val layoutRes: Int) : Fragment(),
    View.OnClickListener, ChatAdapter.MessageActionListener {

    private var currentBinding: B? = null
    /**
     * Subclasses declare their own getBinding(), which would clash with this getter on the JVM, so
     * it is renamed. Reading it with no view throws.
     */
    @get:JvmName("requireChatBinding")
    val binding: B get() = currentBinding!!

    var chatAdapter: ChatAdapter? = null
        private set

    lateinit var chatManager: ChatManager
        private set

    /**
     * The fragment's copy only; ChatManager's type is set by its initChat.
     */
    private var currentType = Discovery.DiscoveryType.AI_ASSISTANT
    val discoveryType: Discovery.DiscoveryType get() = currentType

    var selectedModel: AiModel = AiModel.defaultModel()
        private set

    private var speech: TextToSpeechHelper? = null

    abstract fun createAdapter(billingManager: BillingManager): ChatAdapter
    abstract fun isRecyclerViewEnabled(): Boolean
    abstract fun getChatRecyclerView(): RecyclerView
    abstract fun getSendButton(): View
    abstract fun getInputField(): EditText
    abstract fun getHeaderLayoutRes(): Int
    abstract fun getBottomBar(): View
    abstract fun setupViews(view: View, savedInstanceState: Bundle?)
    abstract fun onImageToggleClick(view: View)
    abstract fun onAddImageClick(view: View)

    fun setDiscoveryType(type: Discovery.DiscoveryType) {
        currentType = type
    }

    fun setLlModel(model: AiModel) {
        selectedModel = model
        // chatManager must exist, so this is valid only after onCreate. Both copies of the model
        // stay in step for the next send.
        chatManager.model = model
    }

    open fun onLlModelChanged(llModel: AiModel) = setLlModel(llModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        chatManager = ChatManager(requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutRes, container, false)
        currentBinding = DataBindingUtil.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter per view. Observing through viewLifecycleOwner drops these observers with
        // the view, so a recreated view does not double them.
        val adapter = createAdapter(BillingManager.getInstance(view.context))
        chatAdapter = adapter
        if (isRecyclerViewEnabled()) getChatRecyclerView().adapter = adapter
        chatManager.rows.observe(viewLifecycleOwner) { rows ->
            // The list can be committed after the view is gone (the user left at once): nothing to scroll then.
            adapter.submitList(rows) { if (rows.isNotEmpty() && currentBinding != null) getChatRecyclerView().scrollToPosition(rows.size - 1) }
        }
        // A null status with more than the welcome row, such as welcome plus question and answer,
        // marks that a query was made. The status also drives the send button's stop state.
        chatManager.status.observe(viewLifecycleOwner) { status ->
            adapter.setMessageStatus(status)
            // Once an answer is in, its actions (copy, speak, model) are enabled.
            if (status == null && chatManager.rows.value.orEmpty().size > 1) adapter.updateHasInitialQuery(true)
            refreshUi()
        }
        // Cleared after its toast, so a new view's observer does not show it again. The null this
        // sets is skipped by the check.
        chatManager.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Toast.makeText(view.context, error, Toast.LENGTH_SHORT).show()
                chatManager.error.value = null
            }
        }
        setupViews(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Speech and popups are released before the view goes, and the binding is cleared only
        // after super.
        speech?.shutdown()
        speech = null
        chatAdapter?.dismissPopups()
        super.onDestroyView()
        currentBinding = null
    }

    /** The send button shows the stop state while an answer is awaited. */
    fun refreshUi() {
        // Also called from sendChatMessage, so with no view it does nothing. The input stays
        // enabled, and the send button is selected while status is non-null.
        if (currentBinding == null) return
        setInputState(true, chatManager.status.value != null)
    }

    fun setHintRes(editText: EditText, hintRes: Int) = editText.setHint(hintRes)

    fun setInputState(enabled: Boolean, generating: Boolean) {
        getInputField().isEnabled = enabled
        getSendButton().isSelected = generating
    }

    fun resetChatState() {
        chatAdapter?.dismissPopups()
        chatAdapter?.setMessageStatus(null)
    }

    fun sendChatMessage(text: String, images: List<String>) {
        chatManager.sendMessage(text, images)
        // The manager has already set Sending, so refreshUi shows the stop state at once.
        getInputField().setText("")
        refreshUi()
    }

    /** Opens a tool screen through the navigation action, with the menu item's arguments. */
    fun openMenuItem(actionId: Int, payload: Bundle?) {
        findNavController().navigate(actionId, payload)
    }

    override fun onCopy(message: Any) {
        // A Message gives its content; any other object gives its toString().
        ClipboardUtil.copy(requireContext(), (message as? Message)?.content ?: message.toString())
    }

    override fun onSpeak(message: Any, listener: TextToSpeechHelper.Listener?) {
        // One helper per view, made on first use and shut down in onDestroyView.
        val helper = speech ?: TextToSpeechHelper(requireContext()).also { speech = it }
        helper.speak((message as? Message)?.content ?: message.toString(), listener)
    }

    override fun onModelSelected(model: AiModel) = onLlModelChanged(model)

    /** The premium row's upgrade button opens the paywall. */
    override fun onRetry() {
        PremiumPaywallFragment.show(activity, "subsc_chat_premium_row", object : SubscriptionDialog.BillingListener<Boolean> {
            override fun onResult(result: Boolean) {
                // The paywall's Boolean result goes to the adapter's setStreaming.
                chatAdapter?.setStreaming(result)
            }
        })
    }
}
