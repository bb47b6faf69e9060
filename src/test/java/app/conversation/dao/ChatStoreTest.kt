/*
 * Exercises the conversation and message DAOs of the app database under Robolectric, writing
 * through io and waiting on observed streams with awaitValue until a condition holds.
 * resetDataLayer runs both before and after every test. The conversation case saves one
 * conversation, replaces its last message and reads it back. The message case saves two messages
 * in one thread and one in another, then checks that only the thread's two are observed, listed
 * and found, with their images, web sources and model kept.
 */
package app.conversation.dao

import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Conversation
import com.bridavio.db.model.Discovery.DiscoveryType
import com.bridavio.db.model.Message
import com.bridavio.db.model.MessageType
import com.bridavio.db.model.WebSearchInfo
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.awaitValue
import testutil.io
import testutil.resetDataLayer

@RunWith(RobolectricTestRunner::class)
class ChatStoreTest {
    private val database by lazy { DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).database }

    @Before
    @After
    fun forgetOpenedDatabase() = resetDataLayer()

    @Test
    fun conversationsAreSavedAndObservedWithTheirLastMessage() {
        val dao = database.getConversationDao()
        // Observation starts before the insert, so the wait below covers the write.
        val conversations = dao.observeConversations()
        io { dao.insertConversations(Conversation("t1", DiscoveryType.CHEF_ASSISTANT, Message("Hi", MessageType.OUTGOING, threadId = "t1"))) }
        val saved = conversations.awaitValue { it.size == 1 }.single()
        assertEquals(listOf(DiscoveryType.CHEF_ASSISTANT, "Hi"), listOf(saved.assistant, saved.lastMessage.content))

        // The copy keeps the thread id t1, so the stored conversation is replaced; the wait's
        // predicate calls single, which would throw if a second conversation had been added.
        io { dao.updateEntities(arrayOf(saved.copy(lastMessage = Message("Bye", MessageType.INCOMING, threadId = "t1")))) }
        conversations.awaitValue { it.single().lastMessage.content == "Bye" }
        assertEquals(MessageType.INCOMING, io { dao.getConversation("t1") }!!.lastMessage.type)
    }

    @Test
    fun messagesOfAThreadAreSavedListedAndObserved() {
        val dao = database.getMessageDao()
        val thread = dao.observeMessage("t1")
        val sources = listOf(WebSearchInfo("Docs", "https://example.org/docs"))
        io {
            dao.insertMessages(
                Message("Hello", MessageType.OUTGOING, threadId = "t1", images = listOf("/img/a.png")),
                Message("Hi there", MessageType.INCOMING, threadId = "t1", llmModel = AiModel.CLAUDE_3_5_HAIKU_LATEST, webSearchAnnotations = sources),
                Message("Elsewhere", MessageType.OUTGOING, threadId = "t2")
            )
        }
        // The t2 message is left out, so the thread holds exactly two messages, in the order they
        // were inserted.
        val observed = thread.awaitValue { it.size == 2 }
        assertEquals(listOf("Hello", "Hi there"), observed.map { it.content })
        assertEquals(listOf("/img/a.png"), observed[0].images)
        assertEquals(sources, observed[1].webSearchAnnotations)
        // The one-off list query returns the same messages as the observed stream.
        assertEquals(observed, io { dao.listMessages("t1") })
        // findMessage picks the thread's incoming message, which is the one saved with a model.
        assertEquals(AiModel.CLAUDE_3_5_HAIKU_LATEST, io { dao.findMessage("t1", MessageType.INCOMING) }!!.llmModel)
    }
}
