/*
 * Shows every Discovery constant as a chip, in declaration order, and remembers one selected
 * constant, starting at POPULAR. A tap moves the selection, redraws all chips so only the new one
 * is marked, and then passes the tapped category to onClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoveryItemBinding
import com.bridavio.db.model.Discovery

/** The discovery categories as chips; the tapped one is marked and handed to onClick. */
class DiscoveryPopularAdapter(private val onClick: (Discovery) -> Unit) :
    RecyclerView.Adapter<DiscoveryPopularAdapter.Holder>() {

    /**
     * Held only in this adapter, so a new adapter starts again at POPULAR.
     */
    private var selected = Discovery.POPULAR

    class Holder(val binding: DiscoveryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = Discovery.entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DiscoveryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = Discovery.entries[position]
        holder.binding.setDiscovery(item)
        holder.binding.setSelected(item == selected)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            selected = item
            notifyDataSetChanged()
            onClick(item)
        }
    }
}
