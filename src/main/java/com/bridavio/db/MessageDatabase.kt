/*
 * Declares the six DAOs Room builds for this database; DatabaseProvider opens it, and other
 * classes reach their tables through these getters.
 */
package com.bridavio.db

import androidx.room.RoomDatabase
import app.conversation.dao.ConfigDao
import app.conversation.dao.ConversationDao
import app.conversation.dao.EmojiSoundsDao
import app.conversation.dao.MessageDao
import app.conversation.dao.UserDao
import helpers.EmojiSoundDao

/**
 * The app's Room database, version 13; MessageDatabase_Impl is its generated implementation.
 */
abstract class MessageDatabase : RoomDatabase() {
    abstract fun getConversationDao(): ConversationDao

    abstract fun getHuggingHistoryDao(): ConfigDao

    abstract fun getEmojiSoundDao(): EmojiSoundDao

    abstract fun getMessageDao(): MessageDao

    abstract fun getUserDao(): UserDao

    /**
     * ImageCreationHelper keeps its creation history through this DAO.
     */
    abstract fun getImageHistoryDao(): EmojiSoundsDao
}
