package com.bridavio.db.model

/**
 * A row of conversation_table: one chat thread, its assistant and its last message.
 */
data class Conversation(
    val threadId: String,
    val assistant: Discovery.DiscoveryType?,
    val lastMessage: Message
)
