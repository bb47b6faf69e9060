package com.bridavio.db.model

import androidx.recyclerview.widget.DiffUtil

/**
 * A row of message_table. msgId 0 lets SQLite assign the next id on insert.
 */
data class Message(
    val content: String,
    val type: MessageType,
    val mediaType: String = "TEXT",
    val threadId: String? = null,
    val date: Long = System.currentTimeMillis(),
    val images: List<String> = emptyList(),
    val llmModel: AiModel = AiModel.selected,
    var webSearchAnnotations: List<WebSearchInfo>? = null,
    val msgId: Long = 0
) {
    class DiffCallback : DiffUtil.ItemCallback<Message>() {
        override fun areItemsTheSame(oldItem: Message, newItem: Message) =
            oldItem.msgId == newItem.msgId && oldItem.date == newItem.date

        override fun areContentsTheSame(oldItem: Message, newItem: Message) = oldItem == newItem

        /** A changed message keeps its row, so an answer streaming in goes on revealing there. */
        override fun getChangePayload(oldItem: Message, newItem: Message): Any = newItem.content
    }
}
