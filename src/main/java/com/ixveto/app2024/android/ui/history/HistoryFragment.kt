package com.ixveto.app2024.android.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.Layouts
import app.ui.assistant.AssistantBaseFragment
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.Conversation
import com.ixveto.app2024.android.R
import navargs.ChatFragmentArgs
import navargs.MostSearchChatFragmentArgs

/** The History tab: the saved conversations, each with its assistant and its last message; a tap reopens one. */
class HistoryFragment : AssistantBaseFragment(Layouts.fragment_history) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ConversationAdapter(::openThread)
        view.findViewById<RecyclerView>(R.id.historyList)?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        DatabaseProvider.getInstance(view.context).database.getConversationDao().observeConversations()
            .observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    /** Reopens the thread in the chat it was held in: a themed assistant's chat, else the default chat. */
    private fun openThread(conversation: Conversation) {
        val assistant = conversation.assistant
        if (assistant != null && assistant in iconMap) {
            navigateById(R.id.mostSearchChatFragment, MostSearchChatFragmentArgs(assistant.name, iconMap[assistant]!!.name, threadId = conversation.threadId).toBundle())
        } else {
            navigateById(R.id.chatFragment, ChatFragmentArgs(assistType = assistant?.name, threadId = conversation.threadId).toBundle())
        }
    }

    private class ConversationAdapter(private val onOpen: (Conversation) -> Unit) : ListAdapter<Conversation, RecyclerView.ViewHolder>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val conversation = getItem(position)
            val title = holder.itemView.findViewById<TextView>(android.R.id.text1)!!
            conversation.assistant?.let { title.setText(it.title) } ?: title.setText(R.string.history_chat)
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = conversation.lastMessage.content
            holder.itemView.setOnClickListener { onOpen(conversation) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Conversation>() {
        override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem.threadId == newItem.threadId
        override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem == newItem
    }
}
