/*
 * Merges a welcome row, the stored messages of the current thread, the partly revealed answer and
 * a typing row into rows, which publish rebuilds whenever any of them changes. sendMessage saves
 * the question, posts the thread's turns to ChatApi on a worker thread, reveals the reply word by
 * word and then saves it, while status and error report progress. initChat must run first to pick
 * the thread and hook its stored messages.
 */
package chatbase

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Conversation
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.Message
import com.bridavio.db.model.MessageType
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.ui.chat.default_chat.MessageStatus
import imagegen.ApiFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.util.UUID

/**
 * One chat thread with an assistant: its rows (welcome, the saved messages of the thread, a typing
 * row while an answer is awaited, the answer streaming in), sending to the backend's chat model and
 * saving both sides in the database.
 */
class ChatManager(context: Context) {
    class Turn(val role: String, val content: String)
    class ChatRequest(val model: String, val vendor: String, val assistant: String, val messages: List<Turn>, val images: List<String>)
    class ChatReply(val content: String?, val model: String?)

    private val appContext = context.applicationContext
    private val database = DatabaseProvider.getInstance(appContext).database
    /**
     * Null when ApiFactory gives no instance. A send then has no call, and the failure message is
     * set.
     */
    private val api = ApiFactory.create(appContext)?.create(ApiFactory.ChatApi::class.java)
    /**
     * On the Main dispatcher the LiveData values are set on the main thread. SupervisorJob keeps
     * one failed send from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var pending: Call<ChatReply>? = null
    private var sending: Job? = null
    private var saved: LiveData<List<Message>>? = null
    private var welcome: Message? = null
    /** The answer as far as it has come into the list, until it stands saved. */
    private var streaming: Message? = null

    var threadId: String = UUID.randomUUID().toString()
        private set
    var type: Discovery.DiscoveryType = Discovery.DiscoveryType.AI_ASSISTANT
        private set
    var model: AiModel = AiModel.defaultModel()

    /** The rows the chat list shows. */
    val rows = MediatorLiveData<List<Message>>()

    val status = MutableLiveData<MessageStatus?>(null)

    /** Set when an answer could not be had. */
    val error = MutableLiveData<String?>(null)

    /**
     * Starts the chat with the assistant: a fresh chat gets a new thread, else the assistant's last
     * thread of this run goes on. A query given is sent at once, with the image if there is one.
     */
    fun initChat(type: Discovery.DiscoveryType, query: String?, imageUrl: String?, model: AiModel, fresh: Boolean, threadId: String? = null) {
        this.type = type
        this.model = model
        // An explicit id wins. Otherwise the type's last thread is reused unless fresh, and a new
        // UUID is made when there is none.
        this.threadId = threadId ?: lastThreads[type]?.takeUnless { fresh } ?: UUID.randomUUID().toString()
        lastThreads[type] = this.threadId
        welcome = Message(appContext.getString(R.string.chat_welcome, appContext.getString(type.title)), MessageType.WELCOMING, threadId = this.threadId, llmModel = model)
        saved?.let { rows.removeSource(it) }
        // The old thread's source is removed first so its changes stop reaching rows. Every change
        // of the new one republishes.
        saved = database.getMessageDao().observeMessage(this.threadId).also { source -> rows.addSource(source) { publish() } }
        publish()
        if (!query.isNullOrBlank()) sendMessage(query, listOfNotNull(imageUrl))
    }

    /** A themed chat: reopens the thread given, else starts a new one; the image goes with the first message. */
    fun initChat(type: Discovery.DiscoveryType, query: String?, threadId: String?, model: AiModel, imagePath: String?) =
        initChat(type, query, imagePath, model, threadId == null, threadId)

    /** Drops the thread's answer in progress and begins a new thread with the assistant. */
    fun resetChat(type: Discovery.DiscoveryType, query: String?, model: AiModel, fresh: Boolean) {
        stopGenerating()
        // Without the entry, even a non-fresh init starts a new thread.
        lastThreads.remove(type)
        initChat(type, query, null, model, fresh)
    }

    fun sendMessage(text: String, images: List<String>) {
        // Captured so the answer is saved to the thread that was asked, even if initChat switches
        // threads meanwhile.
        val thread = threadId
        val question = Message(text, MessageType.OUTGOING, threadId = thread, images = images, llmModel = model)
        status.value = MessageStatus.Sending
        publish()
        sending = scope.launch {
            // The question is inserted before the history is read, so the history ends with it.
            val history = withContext(Dispatchers.IO) {
                database.getMessageDao().insertMessages(question)
                database.getConversationDao().insertConversations(Conversation(thread, type, question))
                database.getMessageDao().listMessages(thread)
            }
            // Only OUTGOING and INCOMING rows become user and assistant turns, and images go with
            // this message only.
            val request = ChatRequest(model.modelId, model.vendor, type.name,
                history.filter { it.type == MessageType.OUTGOING || it.type == MessageType.INCOMING }
                    .map { Turn(if (it.type == MessageType.OUTGOING) "user" else "assistant", it.content) }, images)
            val call = api?.chat(request)
            pending = call
            // execute blocks, so it runs on IO. Any exception, a cancelled call's included,
            // becomes null.
            val reply = withContext(Dispatchers.IO) { runCatching { call?.execute() }.getOrNull() }
            val content = reply?.takeIf { it.isSuccessful }?.body()?.content
            if (content == null) {
                // A stopped call sets no error, but a null call or an unsuccessful or empty reply
                // does.
                if (call?.isCanceled != true) error.value = appContext.getString(R.string.chat_answer_failed)
            } else {
                val answer = Message(content, MessageType.INCOMING, threadId = thread, llmModel = model)
                // A stop during the reveal keeps the whole answer.
                try {
                    stream(answer)
                } finally {
                    // NonCancellable lets the save finish when stopGenerating cancels the job
                    // mid-reveal.
                    withContext(NonCancellable + Dispatchers.IO) {
                        database.getMessageDao().insertMessages(answer)
                        database.getConversationDao().insertConversations(Conversation(thread, type, answer))
                    }
                }
            }
            pending = null
            status.value = null
            publish()
        }
    }

    /** The answer comes into the list word by word, as a STREAMING message under the Streaming status. */
    private suspend fun stream(answer: Message) {
        status.value = MessageStatus.Streaming
        // "Hi there friend" shows as "Hi", "Hi there", then the full text, about 30 ms apart.
        // Empty content is one empty step.
        val words = answer.content.split(' ')
        for (count in 1..words.size) {
            // Never cleared here; publish hides it once the saved answer is in or the thread
            // changes.
            streaming = answer.copy(content = words.take(count).joinToString(" "), type = MessageType.STREAMING)
            publish()
            delay(WORD_DELAY_MS)
        }
    }

    fun stopGenerating() {
        pending?.cancel()
        sending?.cancel()
        pending = null
        // Checked so observers are not told again of a null already set.
        if (status.value != null) status.value = null
        publish()
    }

    fun resume() = publish()

    fun release() {
        pending?.cancel()
        scope.cancel()
    }

    private fun publish() {
        // The typing row shows only while Sending, so it goes once the reveal switches status to
        // Streaming.
        val typing = if (status.value == MessageStatus.Sending) listOf(Message("", MessageType.TYPING, threadId = threadId)) else emptyList()
        val stored = saved?.value.orEmpty()
        // The streamed answer gives way to its saved copy (the same date) once that is in.
        val coming = streaming?.takeIf { answer -> answer.threadId == threadId && stored.none { it.type == MessageType.INCOMING && it.date == answer.date } }
        rows.value = listOfNotNull(welcome) + stored + listOfNotNull(coming) + typing
    }

    companion object {
        private const val WORD_DELAY_MS = 30L

        /** Each assistant's last thread in this run of the app. */
        private val lastThreads = HashMap<Discovery.DiscoveryType, String>()
    }
}
