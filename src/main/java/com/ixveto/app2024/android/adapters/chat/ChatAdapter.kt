/*
 * Displays a chat conversation in a RecyclerView: ChatAdapter is a ListAdapter over Message items
 * that picks a view holder from each item's type id and binds it. Incoming replies go to
 * TextViewHolder, or to AssistantViewHolder when a theme is given. Both render a small markdown
 * subset with clickable links, reveal text through TextRevealAnimator on first binding, and offer
 * copy, speak, model-picker, sources and report actions that call back through
 * MessageActionListener. Adapter-wide state such as the message status and the initial-query flag
 * is read by the holders' bind methods, so the setters rebind all rows with a payload. Popups
 * opened from rows are tracked in one list and closed when any row is touched.
 */
package com.ixveto.app2024.android.adapters.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import analytics.Analytics
import appcontext.AppContextHolder
import app.assistant.AssistantIcon
import billing.BillingManager
import common.CommonDrawables
import common.CommonStrings
import app.databinding.ItemMostSearchChatIncomingBinding as ItemChatAssistantBinding
import app.databinding.ItemOutgoingMessageBinding as ItemChatOutgoingBinding
import app.databinding.ItemIncomingPremiumBinding as ItemChatPremiumBinding
import app.databinding.ItemIncomingMessageBinding as ItemChatTextBinding
import app.databinding.ItemIncomingTypingBinding as ItemChatTypingBinding
import graphics.BackgroundHelper
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import res.Strings
import app.ui.TextRevealAnimator
import utils.ActivityUtils

import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.Message
import com.bridavio.db.model.MessageType
import com.bridavio.db.model.WebSearchInfo
import com.ixveto.app2024.android.helpers.TextToSpeechHelper
import com.ixveto.app2024.android.ui.chat.default_chat.MessageStatus
import com.quatezo.chatgpt.ChatGptReportHelper

import kotlinx.coroutines.launch

/**
 * Holds the row state that all holders share. helper supplies the premium check behind the initial
 * streaming flag and is passed to the model picker. initialQuery and showFullText decide whether
 * incoming text appears at once. onItemClick receives models picked through the premium branch of
 * the picker. A non-null theme switches incoming rows to AssistantViewHolder and tints them.
 */
class ChatAdapter(
    private val helper: BillingManager,
    private val listener: MessageActionListener,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val initialQuery: String? = null,
    private var onItemClick: ((AiModel) -> Unit)? = null,
    private val showFullText: Boolean = false,
    private val theme: AssistantIcon? = null,
) : ListAdapter<Message, ChatAdapter.BaseViewHolder>(Message.DiffCallback()) {

    companion object {
        /**
         * Payload sent with every adapter-wide refresh. bindHolderWithPayloads rebinds through
         * bind when it sees this value. Because the payload list is not empty, the default item
         * animator can update the existing holder in place rather than swapping in a new one.
         */
        private const val PAYLOAD_FLAGS_CHANGED = "PAYLOAD_FLAGS_CHANGED"
    }

    /**
     * Callbacks the rows raise. onCopy comes from the copy button with the bound Message. onSpeak
     * passes a listener that toggles the speak button's selected state. onModelSelected comes from
     * a regular pick in the model dialog. onRetry comes from the premium row's upgrade button.
     */
    interface MessageActionListener {
        fun onCopy(message: Any)
        fun onSpeak(message: Any, listener: TextToSpeechHelper.Listener?)
        fun onModelSelected(model: AiModel)
        fun onRetry()
    }

    /**
     * Base for every row. As an inner class it reads adapter fields such as listener, helper and
     * onItemClick. animator and pendingRunnable belong to one holder and are shared by
     * animateCopyDrawer and resetCopyDrawer, so a rebind or a new tap can stop a copy animation
     * started earlier on the same view.
     */
    abstract inner class BaseViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        private var animator: ValueAnimator? = null
        private var pendingRunnable: Runnable? = null

        abstract fun bind(message: Message)

        /**
         * Widens the copy button from its icon-only width to fit the copied label, holds it, then
         * narrows it back. Both widths come from measuring the button unconstrained in each state.
         * Example: 48 px icon-only and 160 px with the label give a 220 ms animation from 48 to
         * 160. After 1000 ms a second animation runs from the current width back to 48 and ends in
         * WRAP_CONTENT.
         */
        protected fun animateCopyDrawer(
            btn: AppCompatButton,
            defaultStartIcon: Int
        ) {
            // cancel any running animation/pending closing
            animator?.cancel()
            // Cancelling a ValueAnimator also fires onAnimationEnd, so cancelling an expand that
            // is still running posts a fresh revert. Removing pendingRunnable right after drops
            // that post, which is why the cancel comes first.
            pendingRunnable?.let { btn.removeCallbacks(it) }

            // ensure it’s in iconOnly mode before measuring
            btn.text = ""
            btn.setCompoundDrawablesWithIntrinsicBounds(defaultStartIcon, 0, 0, 0)
            btn.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Icon-only width. The collapse returns to this value before setIconOnly restores
            // WRAP_CONTENT.
            val startWidth = btn.measuredWidth

            // measure with the copied text and icon
            btn.text = btn.context.getString(Strings.copied)
            btn.setCompoundDrawablesWithIntrinsicBounds(Drawables.ic_copied, 0, 0, 0)
            btn.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Width with the label and the copied icon. The button keeps this text and icon while
            // it is expanded and while it collapses.
            val targetWidth = btn.measuredWidth

            // Pins the width at the icon-only value, so the first frame does not jump to the label
            // width that the text change above would otherwise produce.
            btn.updateLayoutParams { width = startWidth }

            // expand animator
            val expandAnim = ValueAnimator.ofInt(startWidth, targetWidth).apply {
                duration = 220
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { anim ->
                    btn.updateLayoutParams { width = anim.animatedValue as Int }
                }
            }

            // chain & store for cancellation
            expandAnim.addListener(object : AnimatorListenerAdapter() {
                // Runs when the expand finishes or is cancelled, and in both cases schedules the
                // collapse. Any code that cancels must therefore also remove pendingRunnable.
                override fun onAnimationEnd(animation: Animator) {
                    // schedule the collapse after 1 second, and remember it
                    val revert = Runnable {
                        // collapse from the current width back to icon-only width
                        val closeAnimator = ValueAnimator.ofInt(btn.width, startWidth).apply {
                            duration = 220
                            interpolator = AccelerateDecelerateInterpolator()
                            addUpdateListener { anim ->
                                btn.updateLayoutParams { width = anim.animatedValue as Int }
                            }
                            addListener(object : AnimatorListenerAdapter() {
                                // A cancelled collapse also reaches here, so cancelling it still
                                // leaves the button in icon-only form.
                                override fun onAnimationEnd(animation: Animator) {
                                    // when back to icon-only, reset drawables
                                    setIconOnly(btn, defaultStartIcon)
                                }
                            })
                        }
                        // Stored so that a later animateCopyDrawer or resetCopyDrawer can cancel
                        // the collapse too.
                        animator = closeAnimator
                        closeAnimator.start()
                    }
                    pendingRunnable = revert
                    // 1000 ms is how long the fully expanded copied label stays before collapsing.
                    btn.postDelayed(revert, 1000)
                }
            })

            animator = expandAnim
            expandAnim.start()
        }

        /** Cancels any running or pending copy-drawer animation and resets icon-only mode */
        protected fun resetCopyDrawer(
            button: AppCompatButton,
            iconRes: Int
        ) {
            // cancel running expand/collapse animation
            animator?.cancel()
            // remove pending callback
            pendingRunnable?.let {
                // The collapse callback exists only between the end of the expand and the start of
                // the collapse. Removing it stops a collapse that would otherwise start later on a
                // row that has been rebound.
                button.removeCallbacks(it)
                pendingRunnable = null
            }
            // snap back to icon-only at default width
            setIconOnly(button, iconRes)
        }

        /** Helper: icon-only, default (WRAP_CONTENT) width */
        private fun setIconOnly(button: AppCompatButton, iconRes: Int) {
            button.text = ""
            button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            // WRAP_CONTENT undoes the fixed pixel widths set by the animations, so the button
            // sizes itself from its icon again.
            button.updateLayoutParams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        /**
         * Opens a cancelable, centred dialog listing models, with a transparent window background,
         * sized half the screen height. Example: a 2000 px tall screen gives a 1000 px tall
         * window. A new adapter is built on each opening, so nothing is kept between openings.
         */
        protected fun showModelPicker(anchor: View) {
            // only proceed if that activity is still alive
            if (!ActivityUtils.isAlive(anchor.context)) return
            val dialogView: View = (anchor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(Layouts.dialog_models, null)
            val sheet = Dialog(anchor.context)
            sheet.setContentView(dialogView)
            sheet.setCancelable(true)
            sheet.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val height = anchor.context.resources.displayMetrics.heightPixels * 0.5f
            sheet.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, height.toInt())
            sheet.window?.setGravity(Gravity.CENTER)

            // Both handlers close the dialog before dispatching the pick, and isShowing skips
            // dismissing a dialog that is already closed. Regular models go to the listener.
            // Premium entries go to onItemClick; when that is null, the tap only closes the
            // dialog.
            val onModelClick: (AiModel) -> Unit = { item ->
                if (sheet.isShowing) {
                    sheet.dismiss()
                }
                listener.onModelSelected(item)
            }
            val onPremiumClick: (AiModel) -> Unit = {
                if (sheet.isShowing) {
                    sheet.dismiss()
                }
                onItemClick?.invoke(it)
            }
            val adapter = LanguageModelAdapter(helper, 4, onModelClick, onPremiumClick)
            adapter.submitModels(AiModel.selected)
            dialogView.findViewById<RecyclerView>(Ids.rv_models)!!.adapter = adapter
            sheet.show()
        }

    }

    /**
     * Every popup shown through showPopupAt is added here and stays until dismissPopups runs. This
     * list is how the adapter reaches popups that belong to different rows.
     */
    private val popups = mutableListOf<PopupWindow>()
    /**
     * Touch listener for every row, set in bindHolder. A finger going down on any row closes all
     * tracked popups. Returning false leaves the event unconsumed, so the row's own clicks and the
     * list's scrolling still receive it.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        touching = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
        if (event.action == MotionEvent.ACTION_DOWN) {
            dismissPopups()
        }
        return false
    }
    /**
     * Popups that are still showing are dismissed; every popup, also one closed some other way,
     * leaves the list.
     */
    fun dismissPopups() {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked.
        val it = popups.iterator()
        while (it.hasNext()) {
            val pw = it.next()
            if (pw.isShowing) {
                pw.dismiss()
            }
            it.remove()
        }
    }

    /**
     * Shows pw as a drop-down from anchor, moving it above or leftward when it would not fit; the
     * content is measured unconstrained to learn its natural size. Example: a 2000 x 1080 screen,
     * a 100 x 100 anchor at (900, 1700) and a 450 x 450 popup give spaceBelow 200 and spaceRight
     * 80. yOffset becomes -550, so the popup's bottom sits on the anchor's top at 1700. xOffset
     * becomes -350, so its right edge lines up with the anchor's at 1000.
     */
    private fun showPopupAt(anchor: View, pw: PopupWindow) {
        val loc = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val screenH = anchor.context.resources.displayMetrics.heightPixels
        val screenW = anchor.context.resources.displayMetrics.widthPixels

        // measure popup to get its required size
        pw.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val popupH = pw.contentView.measuredHeight
        val popupW = pw.contentView.measuredWidth

        val anchorH = anchor.height
        val anchorW = anchor.width

        val anchorY = loc[1]
        val spaceBelow = screenH - (anchorY + anchorH)

        var yOffset = 0
        // The popup flips above only when it overflows below and either fits above or has at least
        // as much room above as below. When it fits below, yOffset stays 0 even if there is more
        // space above.
        if (spaceBelow < popupH &&
            (anchorY >= popupH || spaceBelow <= anchorY)
        ) {
            // popup would fall off bottom AND above is better → show above
            yOffset = -(popupH + anchorH)
        }

        /* ---------- HORIZONTAL ADJUST ---------- */
        var xOffset = 0
        val anchorX = loc[0]
        val spaceRight = screenW - (anchorX + anchorW)
        // When both sides are short, the centring branch is used. Example: anchorX 40, anchorW
        // 1000 and popupW 450 on a 1080 px screen give spaceRight 40, and xOffset becomes (1000 -
        // 450) / 2 = 275.
        if (spaceRight < popupW) {
            // popup would fall off right → align to anchor’s right edge
            if (anchorX >= popupW) {
                // A popup wider than its anchor extends leftward from the anchor's right edge.
                // Example: popupW 450 and anchorW 100 give -350.
                xOffset = -(popupW - anchorW)
            } else {
                // last resort: center on the anchor
                xOffset = (anchorW - popupW) / 2
            }
        }

        // Tracked before showing, so a touch on any row can close it through dismissPopups.
        popups.add(pw)
        pw.showAsDropDown(anchor, xOffset, yOffset)
    }


    /**
     * Latest status pushed by setMessageStatus. Streaming and Sending disable the model and speak
     * buttons. Streaming also keeps a STREAMING message on the animated reveal path.
     */
    private var messageStatus: MessageStatus? = null
    private var touching = false
    /**
     * Read only by PremiumViewHolder. It starts from the premium check and is replaced by
     * setStreaming.
     */
    private var streaming: Boolean = helper.isPremium()
    private var assistantType = Discovery.DiscoveryType.AI_ASSISTANT
    /**
     * Starts true when a non-empty initial query was given. While it is false,
     * messageIsNotProcessing is false, so the model and speak buttons stay disabled.
     */
    private var hasInitialQuery: Boolean = !initialQuery.isNullOrEmpty()
    /**
     * Remembers which adapter positions have been bound once, so a later bind of the same position
     * can show text at once instead of revealing it again. Keys are positions, not messages, so an
     * entry stays with the slot when items move.
     */
    private val boundPositions = java.util.HashMap<Int, Boolean>()

    /**
     * Incoming reply row used when no theme is set. It renders the reply's markdown, shows the
     * generating model and a sources count, and hosts the copy, speak, model and report actions.
     * Each holder keeps its own reveal animator and its own popups.
     */
    inner class TextViewHolder(private val binding: ItemChatTextBinding) : BaseViewHolder(binding) {

        private var menuPopup: PopupWindow? = null
        private var sourcesPopup: PopupWindow? = null

        private val markdownRenderer = TextRevealAnimator()

        private val renderState = TextRevealAnimator.MarkdownProcessor()

        // Hands TextRevealAnimator the MarkdownProcessor for plain and styled text, and
        // renderMarkdown for the final render. The content is wrapped in an INCOMING Message
        // because renderMarkdown takes a Message.
        private val renderCallback = object : TextRevealAnimator.ContentProcessor {
            override fun stripMarkup(content: String): String = renderState.stripMarkup(content)
            override fun buildStyledText(content: String, textView: TextView): android.text.SpannableString = renderState.buildStyledText(content, textView)
            override fun render(content: String, textView: TextView) = renderMarkdown(textView as AppCompatTextView, Message(content, MessageType.INCOMING))
        }

        // Collects each [title](url) link written in the reply text, in order of appearance.
        // Duplicates are kept here and removed later by URL. Both groups exist in every match, so
        // the elvis returns only satisfy the nullable API.
        private fun parseSources(message: Message): List<WebSearchInfo> {
            val infos = mutableListOf<WebSearchInfo>()
            val linkPattern = Regex("\\[(.*?)]\\((.*?)\\)")
            linkPattern.findAll(message.content).forEach { match ->
                val title = match.groups[1]?.value ?: return@forEach
                val url = match.groups[2]?.value ?: return@forEach
                infos.add(WebSearchInfo(title, url))
            }
            return infos
        }

        // Shows the content with each link replaced by its label and each ** pair by its inner
        // text, then styles the result. Example: "Read **fast** and [Guide](u)" displays "Read
        // fast and Guide". "Guide" at 14..19 becomes clickable, blue and underlined, and "fast" at
        // 5..9 becomes bold italic.
        private fun renderMarkdown(tv: AppCompatTextView, message: Message) {
            val raw = message.content
            val linkPat = Regex("\\[(.*?)]\\((.*?)\\)")
            val boldPat = Regex("\\*\\*(.*?)\\*\\*")
            // LinkMovementMethod is what lets taps on the ClickableSpans below reach onClick.
            tv.movementMethod = LinkMovementMethod.getInstance()
            // Links are stripped before bold, so bold markers written inside a link label are
            // removed in the second pass.
            tv.text = SpannableString(boldPat.replace(linkPat.replace(raw) { it.groups[1]?.value.orEmpty() }) { it.groups[1]?.value.orEmpty() }).apply {
                linkPat.findAll(raw).forEach { m ->
                    val label = m.groups[1]?.value ?: return@forEach
                    val url = m.groups[2]?.value ?: return@forEach
                    // indexOf finds the first occurrence. If the label text also appears earlier
                    // in the reply, or a link is repeated, the spans land on that first
                    // occurrence.
                    val start = indexOf(label)
                    // the label may no longer be found once bold markers are stripped
                    if (start < 0) return@forEach
                    val end = start + label.length
                    setSpan(object : ClickableSpan() {
                        override fun onClick(w: View) {
                            // An address that no installed app opens is left unopened.
                            try {
                                w.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                tv.context,
                                android.R.color.holo_blue_light
                            )
                        ),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Bold matches are searched in the link-stripped text, so their inner text matches
                // what is displayed. Each is then located in the final text by first occurrence as
                // well.
                boldPat.findAll(linkPat.replace(raw) { it.groups[1]?.value.orEmpty() })
                    .forEach { m ->
                        val content = m.groups[1]?.value ?: return@forEach
                        val start = indexOf(content)
                        if (start < 0) return@forEach
                        val end = start + content.length
                        setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
        }

        // Lists the sources for one reply. Annotations attached to the message come first, then
        // links parsed from its text, and distinctBy keeps only the first entry per URL. Example:
        // three sources give a 450 px tall popup, and none gives 0.
        private fun showSourcesPopup(anchor: View, message: Message) {
            // only proceed if that activity is still alive
            if (!ActivityUtils.isAlive(anchor.context)) return
            // Closes this row's earlier sources popup before the field is overwritten.
            sourcesPopup?.dismiss()
            val inflater = anchor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(Layouts.popup_sources, null)
            val rv = view.findViewById<RecyclerView>(Ids.rv_sources)!!
            val parsedSources = parseSources(message)
            val allSources = (message.webSearchAnnotations.orEmpty() + parsedSources).distinctBy { it.url }
            // Each listed source takes 150 px of the popup's height.
            val sourceCount = allSources.size
            sourcesPopup = PopupWindow(
                view,
                WindowManager.LayoutParams.WRAP_CONTENT,
                150 * sourceCount,
                true
            )
            val adapter = WebSearchAdapter(sourcesPopup)
            adapter.submitList(allSources)
            rv.adapter = adapter
            this@ChatAdapter.showPopupAt(anchor, sourcesPopup!!)
        }

        // Shows the report menu as a focusable popup 450 px wide. A tap anywhere on its root view
        // sends the report.
        private fun showMenuPopup(anchor: View) {
            // only proceed if that activity is still alive
            if (!ActivityUtils.isAlive(anchor.context)) return
            menuPopup?.dismiss()
            val inflater = anchor.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val view = inflater.inflate(Layouts.popup_report, null)
            menuPopup = PopupWindow(
                view,
                450,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
            )

            view.setOnClickListener { v: View -> reportMessage(v) }

            this@ChatAdapter.showPopupAt(anchor, menuPopup!!)
        }

        // Logs the report event, then sends the reply at this position together with the item just
        // above it. The sending goes through the sendReport extension that ChatGptReportHelper
        // supplies for a View. At position 0 the second content comes from a newly built OUTGOING
        // Message with fixed text.
        private fun reportMessage(v: View) {
            val event = "text_reported"
            Analytics.get(AppContextHolder.context)
                .logEvent(event, null)
            val currentPosition = bindingAdapterPosition
            val outgoingMessage =
                if (currentPosition == 0) Message(
                    "first message, so ignore the this outgoing message",
                    MessageType.OUTGOING
                ) else currentList[currentPosition - 1]
            val incomingMessage =
                currentList[bindingAdapterPosition]
            with(ChatGptReportHelper) {
                v.sendReport(incomingMessage.content, outgoingMessage.content)
            }
            menuPopup?.dismiss()
        }

        // Binds the reply and its buttons. It runs on first display and again for each
        // adapter-wide refresh, so every listener and enabled state is set afresh. Example: with
        // an initial query and status Sending, model and speak are disabled at half alpha and copy
        // is not selected. With neither Streaming nor Sending, a normal reply enables both, while
        // a WELCOMING one keeps them disabled but marks copy selected.
        override fun bind(message: Message) {
            binding.message = message

            // --- generatedBy text ---
            val nameRes = AiModel.nameResFor(message.llmModel)
            // Without a name resource the text is left as it was, and the view is hidden below.
            if (nameRes != null) {
                val modelName = itemView.context.getString(nameRes)
                binding.txtGeneratedBy.text = itemView.context.getString(Strings.generated_by, modelName)
            }

            // --- Sources text ---
            binding.txtSources.isSelected = true
            // Only annotations are counted; links parsed from the text are not, so the popup can
            // list more sources than the label shows. With null annotations the label text is not
            // set here.
            if (message.webSearchAnnotations != null) {
                val count = message.webSearchAnnotations!!.distinctBy { it.url }.size
                binding.txtSources.text = itemView.context.getString(CommonStrings.sources_count, count.toString())
            }
            binding.txtSources.setOnClickListener { v: View ->
                showSourcesPopup(v, message)
            }

            binding.txtGeneratedBy.visibility = if (nameRes != null) View.VISIBLE else View.GONE
            val messageIsNotProcessing =
                messageStatus !is MessageStatus.Streaming && messageStatus !is MessageStatus.Sending && hasInitialQuery
            val isWelcomingMessage = message.type == MessageType.WELCOMING
            binding.btnModel.isEnabled = messageIsNotProcessing && !isWelcomingMessage
            binding.btnSpeak.isEnabled = binding.btnModel.isEnabled
            binding.btnModel.alpha = if (binding.btnModel.isEnabled) 1f else .5f
            binding.btnSpeak.alpha = binding.btnModel.alpha
            binding.btnCopy.isSelected = messageIsNotProcessing || isWelcomingMessage
            binding.btnModel.isSelected = messageIsNotProcessing

            // A STREAMING message is always revealed while the status is Streaming. Otherwise the
            // text appears at once when there is an initial query, showFullText is set, or the
            // position was bound before.
            lifecycleScope.launch {
                // show the full text at once unless this message is still to be revealed
                if ((!initialQuery.isNullOrEmpty() || showFullText || boundPositions[bindingAdapterPosition] == true) && (messageStatus !is MessageStatus.Streaming || message.type != MessageType.STREAMING)) {
                    // Cancelling stops any reveal still running on this reused holder, so it
                    // cannot overwrite the full text just set.
                    markdownRenderer.cancel()
                    renderMarkdown(binding.txtMessage, message)
                } else {
                    // Reveals the text step by step through renderCallback. Example: the first
                    // bind of position 3, with no initial query and showFullText false, takes this
                    // branch.
                    markdownRenderer.animateTo(binding.txtMessage, message.content, renderCallback)
                }
            }
            // Marks the position as shown, so a later bind of it, such as a status refresh,
            // renders the full text unless a STREAMING message is still streaming.
            boundPositions[bindingAdapterPosition] = true

            // ensure we start closed
            binding.btnCopy.let { resetCopyDrawer(it, Drawables.ic_tab_copy_outlined) }
            // The copy animation runs before onCopy here; AssistantViewHolder calls them in the
            // opposite order.
            binding.btnCopy.setOnClickListener {
                animateCopyDrawer(binding.btnCopy, Drawables.ic_tab_copy_outlined)
                listener.onCopy(message)
            }

            binding.btnMenu.setOnClickListener { view: View -> showMenuPopup(view) }
            // A new speech listener on each bind ties the speaking state to this row's current
            // speak button.
            val speechListener: TextToSpeechHelper.Listener = object : TextToSpeechHelper.Listener {
                override fun onSpeakingChanged(isSpeaking: Boolean) {
                    binding.btnSpeak.isSelected = isSpeaking
                }
            }
            binding.btnSpeak.setOnClickListener {
                listener.onSpeak(
                    message,
                    speechListener
                )
            }
            // Each tap turns the button a further half turn from its current rotation, over 200
            // ms, before the picker opens.
            binding.btnModel.setOnClickListener { v: View ->
                v.animate()
                    .rotation(v.rotation + 180f)
                    .setDuration(200L)
                    .start()
                showModelPicker(v)
            }

            // Applies the binding variable set above now rather than at the next frame, so the row
            // is complete when RecyclerView measures it.
            binding.executePendingBindings()
        }

    }

    /**
     * Incoming reply row used when a theme is set. It repeats TextViewHolder's rendering and
     * actions and adds a theme-tinted message background. Its report menu popup is not focusable,
     * its menu button is enabled only while messageIsNotProcessing holds, and copy reports before
     * it animates.
     */
    inner class AssistantViewHolder(private val binding: ItemChatAssistantBinding) : BaseViewHolder(binding) {

        private var menuPopup: PopupWindow? = null
        private var sourcesPopup: PopupWindow? = null

        private val markdownRenderer = TextRevealAnimator()

        private val renderState = TextRevealAnimator.MarkdownProcessor()

        private val renderCallback = object : TextRevealAnimator.ContentProcessor {
            override fun stripMarkup(content: String): String = renderState.stripMarkup(content)
            override fun buildStyledText(content: String, textView: TextView): android.text.SpannableString = renderState.buildStyledText(content, textView)
            override fun render(content: String, textView: TextView) = renderMarkdown(textView as AppCompatTextView, Message(content, MessageType.INCOMING))
        }

        /**
         * Same link extraction as in TextViewHolder.
         */
        private fun parseSources(message: Message): List<WebSearchInfo> {
            val infos = mutableListOf<WebSearchInfo>()
            val linkPattern = Regex("\\[(.*?)]\\((.*?)\\)")
            linkPattern.findAll(message.content).forEach { match ->
                val title = match.groups[1]?.value ?: return@forEach
                val url = match.groups[2]?.value ?: return@forEach
                infos.add(WebSearchInfo(title, url))
            }
            return infos
        }

        /**
         * Same two-pass rendering as TextViewHolder.renderMarkdown, with the same first-occurrence
         * placement of spans.
         */
        private fun renderMarkdown(tv: AppCompatTextView, message: Message) {
            val raw = message.content
            val linkPat = Regex("\\[(.*?)]\\((.*?)\\)")
            val boldPat = Regex("\\*\\*(.*?)\\*\\*")
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = SpannableString(boldPat.replace(linkPat.replace(raw) { it.groups[1]?.value.orEmpty() }) { it.groups[1]?.value.orEmpty() }).apply {
                linkPat.findAll(raw).forEach { m ->
                    val label = m.groups[1]?.value ?: return@forEach
                    val url = m.groups[2]?.value ?: return@forEach
                    val start = indexOf(label)
                    // the label may no longer be found once bold markers are stripped
                    if (start < 0) return@forEach
                    val end = start + label.length
                    setSpan(object : ClickableSpan() {
                        override fun onClick(w: View) {
                            // An address that no installed app opens is left unopened.
                            try {
                                w.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                tv.context,
                                android.R.color.holo_blue_light
                            )
                        ),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                boldPat.findAll(linkPat.replace(raw) { it.groups[1]?.value.orEmpty() })
                    .forEach { m ->
                        val content = m.groups[1]?.value ?: return@forEach
                        val start = indexOf(content)
                        if (start < 0) return@forEach
                        val end = start + content.length
                        setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
        }

        private fun showSourcesPopup(anchor: View, message: Message) {
            // only proceed if that activity is still alive
            if (!ActivityUtils.isAlive(anchor.context)) return
            sourcesPopup?.dismiss()
            val inflater = anchor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(Layouts.popup_sources, null)
            val rv = view.findViewById<RecyclerView>(Ids.rv_sources)!!
            val parsedSources = parseSources(message)
            val allSources = (message.webSearchAnnotations.orEmpty() + parsedSources).distinctBy { it.url }
            // Each listed source takes 150 px of the popup's height.
            val sourceCount = allSources.size
            sourcesPopup = PopupWindow(
                view,
                WindowManager.LayoutParams.WRAP_CONTENT,
                150 * sourceCount,
                true
            )
            val adapter = WebSearchAdapter(sourcesPopup)
            adapter.submitList(allSources)
            rv.adapter = adapter
            this@ChatAdapter.showPopupAt(anchor, sourcesPopup!!)
        }

        private fun showMenuPopup(anchor: View) {
            // only proceed if that activity is still alive
            if (!ActivityUtils.isAlive(anchor.context)) return
            menuPopup?.dismiss()
            val inflater = anchor.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val view = inflater.inflate(Layouts.popup_report, null)
            // Unlike the menu in TextViewHolder, this popup is created non-focusable. It closes
            // when a report is sent, through dismissPopups, or when the menu is opened again.
            menuPopup = PopupWindow(
                view,
                450,
                WindowManager.LayoutParams.WRAP_CONTENT,
                false
            )

            view.setOnClickListener { v: View -> reportMessage(v) }

            this@ChatAdapter.showPopupAt(anchor, menuPopup!!)
        }

        private fun reportMessage(v: View) {
            val event = "text_reported"
            Analytics.get(AppContextHolder.context)
                .logEvent(event, null)
            val currentPosition = bindingAdapterPosition
            val outgoingMessage =
                if (currentPosition == 0) Message(
                    "first message, so ignore the this outgoing message",
                    MessageType.OUTGOING
                ) else currentList[currentPosition - 1]
            val incomingMessage =
                currentList[bindingAdapterPosition]
            with(ChatGptReportHelper) {
                v.sendReport(incomingMessage.content, outgoingMessage.content)
            }
            menuPopup?.dismiss()
        }

        override fun bind(message: Message) {
            binding.message = message

            // --- generatedBy text ---
            val nameRes = AiModel.nameResFor(message.llmModel)
            if (nameRes != null) {
                val modelName = itemView.context.getString(nameRes)
                binding.txtGeneratedBy.text = itemView.context.getString(Strings.generated_by, modelName)
            }
            // --- Sources text ---
            binding.txtSources.isSelected = true
            if (message.webSearchAnnotations != null) {
                val count = message.webSearchAnnotations!!.distinctBy { it.url }.size
                binding.txtSources.text = itemView.context.getString(CommonStrings.sources_count, count.toString())
            }
            binding.txtSources.setOnClickListener { v -> showSourcesPopup(v, message) }

            binding.txtGeneratedBy.visibility = if (nameRes != null) View.VISIBLE else View.GONE

            if (theme != null) {
                // Builds a new tinted copy of the message background from theme.colorRes on every
                // bind.
                binding.background.background = BackgroundHelper.createTintedDrawable(
                    binding.background.context,
                    CommonDrawables.bg_message, theme.colorRes, 70
                )
            }

            val messageIsNotProcessing =
                messageStatus !is MessageStatus.Streaming && messageStatus !is MessageStatus.Sending && hasInitialQuery
            val isWelcomingMessage = message.type == MessageType.WELCOMING
            binding.btnModel.isEnabled = messageIsNotProcessing && !isWelcomingMessage
            binding.btnModel.alpha = if (binding.btnModel.isEnabled) 1f else .5f
            binding.btnSpeak.isEnabled = binding.btnModel.isEnabled
            binding.btnSpeak.alpha = binding.btnModel.alpha
            binding.btnCopy.isSelected = messageIsNotProcessing || isWelcomingMessage
            // ensure we start closed
            binding.btnCopy.let { resetCopyDrawer(it, Drawables.ic_tab_copy_outlined) }
            binding.btnModel.isSelected = messageIsNotProcessing
            // The report menu is blocked while a reply is sending or streaming, and before there
            // is an initial query.
            binding.btnMenu.isEnabled = messageIsNotProcessing

            lifecycleScope.launch {
                // show the full text at once unless this message is still to be revealed
                if ((!initialQuery.isNullOrEmpty() || showFullText || boundPositions[bindingAdapterPosition] == true) && (messageStatus !is MessageStatus.Streaming || message.type != MessageType.STREAMING)) {
                    markdownRenderer.cancel()
                    renderMarkdown(binding.txtMessage, message)
                } else {
                    markdownRenderer.animateTo(binding.txtMessage, message.content, renderCallback)
                }
            }
            // Marks the position as shown, so later binds render the full text under the same rule
            // as in TextViewHolder.
            boundPositions[bindingAdapterPosition] = true

            binding.btnCopy.setOnClickListener {
                listener.onCopy(message)
                animateCopyDrawer(binding.btnCopy, Drawables.ic_tab_copy_outlined)
            }
            binding.btnMenu.setOnClickListener { view: View -> showMenuPopup(view) }
            val speechListener: TextToSpeechHelper.Listener = object : TextToSpeechHelper.Listener {
                override fun onSpeakingChanged(isSpeaking: Boolean) {
                    binding.btnSpeak.isSelected = isSpeaking
                }
            }
            binding.btnSpeak.setOnClickListener {
                listener.onSpeak(
                    message,
                    speechListener
                )
            }
            binding.btnModel.setOnClickListener { v: View ->
                v.animate()
                    .rotation(v.rotation + 180f)
                    .setDuration(200L)
                    .start()
                showModelPicker(v)
            }

            binding.executePendingBindings()
        }

    }

    /**
     * Row for the user's own message. The text area is hidden when the content is blank, and an
     * image list shows message.images.
     */
    inner class OutgoingViewHolder(
        private val binding: ItemChatOutgoingBinding
    ) : BaseViewHolder(binding) {
        /**
         * One image adapter per holder, attached on the first bind only, so a rebind just replaces
         * its items.
         */
        private val imageAdapter = PathListAdapter(null)
        override fun bind(message: Message) {

            binding.message = message
            binding.layContent.isVisible = message.content.isNotBlank()
            if (binding.rvImages.adapter != imageAdapter)
                binding.rvImages.adapter = imageAdapter
            binding.rvImages.isVisible = message.images.isNotEmpty()
            imageAdapter.setItems(message.images)

            binding.executePendingBindings()
        }

    }

    /**
     * Premium offer row. It binds the adapter's streaming flag to the layout and sends upgrade
     * taps to listener.onRetry.
     */
    inner class PremiumViewHolder(
        private val binding: ItemChatPremiumBinding
    ) : BaseViewHolder(binding) {

        override fun bind(message: Message) {

            binding.message = message
            binding.streaming = streaming

            // Without a theme the button keeps the background from its layout.
            if (theme != null)
                binding.btnUpgrade.setBackgroundResource(theme.backgroundRes)

            binding.btnUpgrade.setOnClickListener(::onUpgradeClicked)

            binding.executePendingBindings()
        }

        private fun onUpgradeClicked(v: View) {
            listener.onRetry()
        }
    }

    /**
     * Typing indicator row. No message data is set on its binding.
     */
    inner class TypingViewHolder(
        private val binding: ItemChatTypingBinding
    ) : BaseViewHolder(binding) {

        override fun bind(message: Message) {

            binding.executePendingBindings()
        }

    }

    /**
     * Picks the holder from the view type returned by getItemViewType. OUTGOING, PREMIUM and
     * TYPING ids get their own rows, and any other id is an incoming reply. Incoming replies use
     * AssistantViewHolder when a theme is set and TextViewHolder otherwise. theme never changes,
     * so all incoming rows of one adapter use the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == MessageType.OUTGOING.id -> {
                val binding = ItemChatOutgoingBinding.inflate(inflater, parent, false)
                OutgoingViewHolder(binding)
            }

            viewType == MessageType.PREMIUM.id -> {
                val binding = ItemChatPremiumBinding.inflate(inflater, parent, false)
                PremiumViewHolder(binding)
            }

            viewType == MessageType.TYPING.id -> {
                val binding = ItemChatTypingBinding.inflate(inflater, parent, false)
                TypingViewHolder(binding)
            }

            theme != null -> {
                val binding = ItemChatAssistantBinding.inflate(inflater, parent, false)
                AssistantViewHolder(binding)
            }


            else -> {
                val binding = ItemChatTextBinding.inflate(inflater, parent, false)
                TextViewHolder(binding)
            }
        }
    }

    /**
     * Full bind without payloads. RecyclerView's base payload overload also falls back to this
     * method.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindHolder(position)
    }

    /**
     * Type ids double as view types, so only items with the same MessageType share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.id
    }


    /**
     * Sets the initial-query flag and rebinds every row with the flags payload, so the button
     * states follow. With an empty list nothing is notified.
     */
    fun updateHasInitialQuery(hasInitialQuery: Boolean) {
        this.hasInitialQuery = hasInitialQuery
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount, PAYLOAD_FLAGS_CHANGED)
    }

    fun getHasInitialQuery() = hasInitialQuery

    /**
     * Only PremiumViewHolder reads this flag, but every row is rebound.
     */
    fun setStreaming(streaming: Boolean) {
        this.streaming = streaming
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount, PAYLOAD_FLAGS_CHANGED)
    }

    /**
     * Unlike updateHasInitialQuery, this only stores the flag; rows pick it up at their next bind.
     */
    fun setHasInitialQuery(hasInitialQuery: Boolean) {
        this.hasInitialQuery = hasInitialQuery
    }

    fun setAssistantType(assistantType: Discovery.DiscoveryType) {
        this.assistantType = assistantType
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount, PAYLOAD_FLAGS_CHANGED)
    }

    /**
     * Each status change rebinds all rows, so the buttons' enabled state and the reveal decision
     * follow it. A null status counts as neither Streaming nor Sending.
     */
    fun setMessageStatus(status: MessageStatus?) {
        this.messageStatus = status
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount, PAYLOAD_FLAGS_CHANGED)
    }

    fun setTouching(touching: Boolean) {
        this.touching = touching
    }

    /**
     * Binds the item and installs handleTouch on the row, so touching any bound row closes open
     * popups.
     */
    private fun BaseViewHolder.bindHolder(position: Int) {
        val item = getItem(position)
        bind(item)
        itemView.setOnTouchListener(::handleTouch)
    }

    /**
     * With the flags payload the holder is rebound through bind only and keeps the touch listener
     * from its earlier full bind. Any other payload list, including an empty one, goes to the base
     * overload, which falls back to the full onBindViewHolder.
     */
    private fun BaseViewHolder.bindHolderWithPayloads(
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_FLAGS_CHANGED)) {
            bind(getItem(position))
        } else {
            super@ChatAdapter.onBindViewHolder(this, position, payloads)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindHolderWithPayloads(position, payloads)
    }


}
