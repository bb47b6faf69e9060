/*
 * Checks the message database's versioning: a new file opens at version 13, and files at older
 * versions are migrated on first open with their rows kept. writeOldDatabase builds the version-2
 * tables directly with SQLite, applies the test's extra statements and stamps the version. All of
 * this happens before DatabaseProvider first touches the file. The reset before and after each
 * test makes getInstance open that file anew.
 */
package com.bridavio.db

import android.database.sqlite.SQLiteDatabase
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.AiModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.io
import testutil.resetDataLayer

@RunWith(RobolectricTestRunner::class)
class MessageDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun forgetOpenedDatabase() = resetDataLayer()

    @Test
    fun freshDatabaseOpensAtVersion13() {
        val provider = DatabaseProvider.getInstance(context)
        assertNull(io { provider.getUser() })
        // A newly created file reports version 13.
        assertEquals(13, io { provider.database.openHelper.readableDatabase.version })
    }

    /** Writes the version-2 tables, then the given changes, and marks the file with the version. */
    private fun writeOldDatabase(version: Int, changes: (SQLiteDatabase) -> Unit) {
        // The file is created at the path the provider opens under the name MessageDatabase. Its
        // parent directory is made first so that SQLite can create the file.
        val file = context.getDatabasePath("MessageDatabase").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE emoji_sounds (name TEXT PRIMARY KEY NOT NULL)")
            db.execSQL("CREATE TABLE message_table (content TEXT NOT NULL, type TEXT NOT NULL, mediaType TEXT NOT NULL, threadId TEXT, date INTEGER NOT NULL, images TEXT NOT NULL, msgId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE TABLE conversation_table (threadId TEXT NOT NULL, assistant TEXT, lastMessage TEXT NOT NULL, PRIMARY KEY(threadId))")
            db.execSQL("CREATE TABLE user_table (credit INTEGER NOT NULL, deviceId TEXT, profileImage TEXT, name TEXT, huggingSettings TEXT NOT NULL, fcmToken TEXT, id INTEGER NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE hugging_history (inputKey TEXT NOT NULL, taskId TEXT, state TEXT NOT NULL, resultVideoPath TEXT, combinedImagePath TEXT, lastModifiedTime INTEGER NOT NULL, PRIMARY KEY(inputKey))")
            changes(db)
            // Stamping the version last makes the provider treat the file as that old version and
            // migrate it upward from there.
            db.version = version
        }
    }

    @Test
    fun version2DatabaseMigratesKeepingItsRows() {
        // One row goes into each old table. The conversation's last message is stored as JSON that
        // names the GPT_4_1 model.
        writeOldDatabase(2) { db ->
            db.execSQL("INSERT INTO user_table (credit, deviceId, huggingSettings, fcmToken, id) VALUES (?, ?, ?, ?, ?)",
                arrayOf(5, "device-7", "{\"remainingEnabledCount\":2}", "token-7", 1))
            db.execSQL("INSERT INTO message_table (content, type, mediaType, threadId, date, images) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf("Hello", "OUTGOING", "TEXT", "t1", 1000L, "[]"))
            db.execSQL("INSERT INTO conversation_table (threadId, assistant, lastMessage) VALUES (?, ?, ?)",
                arrayOf("t1", "CHEF_ASSISTANT", "{\"content\":\"Hello\",\"type\":\"OUTGOING\",\"threadId\":\"t1\",\"date\":1000,\"llmModel\":\"GPT_4_1\",\"msgId\":1}"))
            db.execSQL("INSERT INTO hugging_history (inputKey, state, lastModifiedTime) VALUES (?, ?, ?)", arrayOf("k1", "SUCCESS", 1000L))
        }

        val database = DatabaseProvider.getInstance(context).database
        val user = io { database.getUserDao().getUser() }!!
        // The user's fields survive, and the JSON huggingSettings still parses, giving a
        // remainingEnabledCount of 2.
        assertEquals(listOf(5, "device-7", "token-7", 2), listOf(user.credit, user.deviceId, user.fcmToken, user.huggingSettings.remainingEnabledCount))
        // A user migrated from version 2 gets translate settings of en to es with a credit of 3.
        assertEquals("{\"srcLngCode\":\"en\",\"targetLngCode\":\"es\",\"credit\":3}", user.voiceTranslateSettings)
        val message = io { database.getMessageDao().listMessages("t1") }.single()
        // The message row had no model column at version 2, and it reads back as GPT_4_1_NANO.
        assertEquals(listOf("Hello", AiModel.GPT_4_1_NANO), listOf(message.content, message.llmModel))
        assertEquals("Hello", io { database.getConversationDao().getConversation("t1") }!!.lastMessage.content)
        assertEquals("SUCCESS", io { database.getHuggingHistoryDao().loadTask("k1") }!!.state.name)
        // The image history table exists after migration and returns null for an unknown key.
        assertNull(io { database.getImageHistoryDao().loadHistory("none") })
    }

    @Test
    fun version8TranslateSettingsWithACreditKeepTheirOwn() {
        writeOldDatabase(8) { db ->
            db.execSQL("DROP TABLE emoji_sounds")
            db.execSQL("CREATE TABLE emoji_sounds (emojiUnicode TEXT NOT NULL PRIMARY KEY, keyWords TEXT NOT NULL, downloadPath TEXT, isFavorite INTEGER NOT NULL)")
            db.execSQL("ALTER TABLE message_table ADD COLUMN llmModel TEXT NOT NULL DEFAULT 'GPT_4_1'")
            db.execSQL("ALTER TABLE message_table ADD COLUMN webSearchAnnotations TEXT")
            db.execSQL("ALTER TABLE user_table ADD COLUMN phoneNumber TEXT")
            db.execSQL("ALTER TABLE user_table ADD COLUMN voiceTranslateSettings TEXT NOT NULL DEFAULT ''")
            db.execSQL("INSERT INTO user_table (credit, huggingSettings, voiceTranslateSettings, id) VALUES (?, ?, ?, ?)",
                arrayOf(0, "{}", "{\"srcLngCode\":\"de\",\"credit\":1}", 1))
        }

        val user = io { DatabaseProvider.getInstance(context).getUser() }!!
        // A translate setting that already carries its own credit must stay exactly as written,
        // not be replaced by the default seen in the version-2 test.
        assertEquals("{\"srcLngCode\":\"de\",\"credit\":1}", user.voiceTranslateSettings)
    }
}
