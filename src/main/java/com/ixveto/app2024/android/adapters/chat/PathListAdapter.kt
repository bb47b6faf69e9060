/*
 * Lists path strings in a plain RecyclerView adapter backed by its own list. setItems replaces the
 * whole list and redraws every row. Each row shows a delete button only when a delete listener was
 * given. The button reports the row's path string, not its position, and the adapter removes
 * nothing itself, so the list changes only through setItems.
 */
package com.ixveto.app2024.android.adapters.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOutgoingImageBinding as ItemPathBinding

class PathListAdapter(
    private val onDeleteListener: ((String) -> Unit)?
) : RecyclerView.Adapter<PathListAdapter.PathViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to the list passed to setItems do not reach
     * the rows.
     */
    private val items = ArrayList<String>()

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        // No diffing is done: every replacement redraws all rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPathBinding.inflate(inflater, parent, false)
        return PathViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PathViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    inner class PathViewHolder(private val binding: ItemPathBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(path: String) {
            binding.path = path
            // Every row shows or hides the button together, based on whether a listener exists.
            binding.btnDelete.visibility = if (onDeleteListener != null) View.VISIBLE else View.GONE
            binding.btnDelete.setOnClickListener {
                onDeleteListener?.invoke(path)
            }
            // Applies the new path at once rather than at the next frame, so a recycled row does
            // not briefly show its previous path.
            binding.executePendingBindings()
        }
    }
}
