package com.bridavio.db.model

/**
 * Kind of a chat row; the id is the row's view type in the chat list.
 */
enum class MessageType(val id: Int) {
    INCOMING(0),
    OUTGOING(1),
    PREMIUM(2),
    TYPING(3),
    WELCOMING(4),
    STREAMING(5)
}
