/*
 * Shows every TopMenuItem in enum order as a row with its discovery type's title and left icon. A
 * tap passes that item to the onClick given at construction.
 */
package topmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.Layouts
import com.ixveto.app2024.android.R

/** The default chat's top row of assistants; a tap hands the item on. */
class TopMenuAdapter(private val onClick: (TopMenuItem) -> Unit) : RecyclerView.Adapter<TopMenuAdapter.ItemViewHolder>() {
    /**
     * The entries are fixed, so the count never changes and no change notifications are needed.
     */
    private val items = TopMenuItem.entries

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_chat_suggestion, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails at holder creation if the row layout lacks txtTitle.
         */
        private val title: TextView = view.findViewById<TextView>(R.id.txtTitle)!!

        fun bind(item: TopMenuItem) {
            title.setText(item.type.title)
            // The zeros leave the other sides without drawables, and each bind replaces the icon
            // left behind by a recycled row.
            title.setCompoundDrawablesWithIntrinsicBounds(item.type.iconRes, 0, 0, 0)
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
