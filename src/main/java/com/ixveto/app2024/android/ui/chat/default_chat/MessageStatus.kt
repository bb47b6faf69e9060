package com.ixveto.app2024.android.ui.chat.default_chat

/** Where the chat's latest exchange stands: the question is on its way, or the answer is coming in. */
sealed class MessageStatus {
    object Sending : MessageStatus()
    object Streaming : MessageStatus()
}
