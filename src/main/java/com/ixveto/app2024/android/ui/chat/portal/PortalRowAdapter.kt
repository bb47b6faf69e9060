package com.ixveto.app2024.android.ui.chat.portal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A portal's rows (its suggestions or its submenu): each shows its text and runs its action on a tap. */
class PortalRowAdapter(private val layout: Int, private val rows: List<Pair<String, () -> Unit>>) :
    RecyclerView.Adapter<PortalRowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layout, parent, false).root)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (text, action) = rows[position]
        (holder.itemView as TextView).text = text
        holder.itemView.setOnClickListener { action() }
    }
}
