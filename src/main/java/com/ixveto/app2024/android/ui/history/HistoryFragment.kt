package com.ixveto.app2024.android.ui.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CreationTask
import app.res.Layouts
import app.ui.assistant.AssistantBaseFragment
import app.viewmodel.creation.CreationStatusViewModel
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.Conversation
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory
import com.ixveto.app2024.android.R
import com.rentavio.HuggingConfig
import navargs.ChatFragmentArgs
import navargs.MostSearchChatFragmentArgs
import popup.PopupManager

/**
 * The History tab: the saved conversations, each with its assistant and its last message, the
 * photo-to-video tasks (newest first, with their state) and the image creations; a tap reopens one.
 */
class HistoryFragment : AssistantBaseFragment(Layouts.fragment_history) {

    private val creations: CreationStatusViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val conversations = RowAdapter<Conversation>({ it.threadId }, ::openThread) { conversation, title, text ->
            conversation.assistant?.let { title.setText(it.title) } ?: title.setText(R.string.history_chat)
            text.text = conversation.lastMessage.content
        }
        val tasks = RowAdapter<CreationTask>({ it.inputKey }, ::openTask) { task, title, text ->
            title.setText(R.string.upload_title)
            text.setText(task.state.description)
        }
        val images = RowAdapter<ImageHistory>({ it.id }, ::openImage) { image, title, text ->
            title.text = image.prompt
            text.setText(if (image.creationType == CreationType.TATTOO) R.string.tattoo_page_title else R.string.general_page_title)
        }
        view.findViewById<RecyclerView>(R.id.historyList)?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = ConcatAdapter(conversations, tasks, images)
        }
        val database = DatabaseProvider.getInstance(view.context).database
        database.getConversationDao().observeConversations().observe(viewLifecycleOwner) { conversations.submitList(it) }
        creations.status.observe(viewLifecycleOwner) { tasks.submitList(it) }
        database.getImageHistoryDao().observeAllHistory().observe(viewLifecycleOwner) { images.submitList(it) }
    }

    /** A photo-to-video task opens its result. */
    private fun openTask(task: CreationTask) = navigateById(R.id.resultFragment,
        bundleOf("inputKey" to task.inputKey, "config" to HuggingConfig(PopupManager.AdPopup()), "fromHistory" to true))

    /** An image creation opens the image result with its history entry. */
    private fun openImage(image: ImageHistory) = navigateById(R.id.imageGenerationResultFragment,
        bundleOf("isFromHistory" to true, "historyId" to image.id, "imageStyle" to image.style, "creationType" to image.creationType.name))

    /** Reopens the thread in the chat it was held in: a themed assistant's chat, else the default chat. */
    private fun openThread(conversation: Conversation) {
        val assistant = conversation.assistant
        if (assistant != null && assistant in iconMap) {
            navigateById(R.id.mostSearchChatFragment, MostSearchChatFragmentArgs(assistant.name, iconMap[assistant]!!.name, threadId = conversation.threadId).toBundle())
        } else {
            navigateById(R.id.chatFragment, ChatFragmentArgs(assistType = assistant?.name, threadId = conversation.threadId).toBundle())
        }
    }

    /** Rows of a title and a line under it; a tap opens the row's item. */
    private class RowAdapter<T : Any>(
        key: (T) -> Any,
        private val onOpen: (T) -> Unit,
        private val bind: (T, TextView, TextView) -> Unit
    ) : ListAdapter<T, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = key(oldItem) == key(newItem)
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            bind(item, holder.itemView.findViewById(android.R.id.text1)!!, holder.itemView.findViewById(android.R.id.text2)!!)
            holder.itemView.setOnClickListener { onOpen(item) }
        }
    }
}
