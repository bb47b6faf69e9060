/*
 * Shows web search results as rows that display only the host of each result's URL, and opens the
 * full URL in another app on tap. An optional PopupWindow passed at construction is dismissed
 * before each launch, and a null one is skipped. Diffing treats two results as the same item when
 * they are equal, and as unchanged when their URLs match.
 */
package com.ixveto.app2024.android.adapters.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemWebSearchInfoBinding as ItemWebSearchBinding
import com.bridavio.db.model.WebSearchInfo

class WebSearchAdapter(private val popupWindow: PopupWindow?) :
    ListAdapter<WebSearchInfo, WebSearchAdapter.WebSearchViewHolder>(WebSearchDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebSearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemWebSearchBinding.inflate(inflater, parent, false)
        return WebSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WebSearchViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    inner class WebSearchViewHolder(private val binding: ItemWebSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WebSearchInfo) {
            binding.host.text = Uri.parse(item.url).host
            binding.executePendingBindings()

            // Set again on each bind so the listener captures the result now bound to this
            // recycled row.
            itemView.setOnClickListener { v: View ->
                onItemClick(item, this, v)
            }
        }

        private fun onItemClick(
            item: WebSearchInfo,
            webSearchViewHolder: WebSearchViewHolder,
            v: View
        ) {
            // The popup closes first, even when no app can open the address.
            popupWindow?.dismiss()
            // ACTION_VIEW lets the system pick an app that handles the full URL, not just the host
            // shown.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
            // An address that no installed app opens is left unopened.
            try {
                webSearchViewHolder.itemView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    class WebSearchDiffCallback : DiffUtil.ItemCallback<WebSearchInfo>() {
        /**
         * Uses equals on the whole object to decide whether two entries are the same result.
         */
        override fun areItemsTheSame(oldItem: WebSearchInfo, newItem: WebSearchInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * Runs only after areItemsTheSame returned true. Only the URL is compared, so changes to
         * other fields do not rebind the row.
         */
        override fun areContentsTheSame(oldItem: WebSearchInfo, newItem: WebSearchInfo): Boolean {
            return oldItem.url == newItem.url
        }
    }
}
