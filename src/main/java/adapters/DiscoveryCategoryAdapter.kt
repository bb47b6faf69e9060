/*
 * Lists the assistant types of one discovery category as data-bound rows and reports a tapped type
 * through the callback given at construction. It shows nothing until showCategory supplies a
 * category, and each later call replaces the whole list.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoveryLabelBinding
import app.res.Layouts
import com.bridavio.db.model.Discovery

/** The assistants of the category shown; a tapped one goes to onClick. */
class DiscoveryCategoryAdapter(private val onClick: (Discovery.DiscoveryType) -> Unit) :
    RecyclerView.Adapter<DiscoveryCategoryAdapter.Holder>() {

    private var items: List<Discovery.DiscoveryType> = emptyList()

    class Holder(val binding: DiscoveryLabelBinding) : RecyclerView.ViewHolder(binding.root)

    fun showCategory(category: Discovery) {
        items = category.types
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), Layouts.item_discovery_assistant, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setDiscovery(item)
        // Applies the new item at once, so a recycled row does not briefly show the item it held
        // before.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
