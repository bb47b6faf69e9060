/*
 * Shows every discovery type in one of two layouts, chosen once per adapter: viewType 1 selects
 * the large item layout and any other value selects the small one. The init block submits
 * DiscoveryType.ALL.items(), so the list is filled as soon as the adapter exists. getItemViewType
 * returns the constructor's viewType for every position, so onCreateViewHolder builds the same
 * kind of holder for all rows. Both holders bind the type and its icon and send taps on their
 * container to showPopup. The popup then shows the title, and a tap on the popup hands the item to
 * onClick.
 */
package app.discovery.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ItemAiAssistantAllBinding as ItemDiscoveryLargeBinding
import app.databinding.ItemAiAssistantBinding as ItemDiscoverySmallBinding
import com.bridavio.db.model.Discovery

/**
 * Adapter for displaying discovery items in RecyclerView
 */
class DiscoveryAdapter(
    private val onClick: (Any) -> Unit,
    private val viewType: Int = 0
) : BaseDiscoveryAdapter(DiscoveryDiffCallback(), onClick) {

    init {
        submitList(Discovery.DiscoveryType.ALL.items())
    }

    /**
     * DiffUtil callback for DiscoveryType items
     */
    class DiscoveryDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match only when they are the same instance.
            return (oldItem as Discovery.DiscoveryType) === (newItem as Discovery.DiscoveryType)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents count as unchanged while the titles are equal.
            return (oldItem as Discovery.DiscoveryType).title == (newItem as Discovery.DiscoveryType).title
        }
    }
    
    /**
     * ViewHolder for displaying large discovery items
     */
    inner class LargeItemHolder(
        private val binding: ItemDiscoveryLargeBinding
    ) : BaseViewHolder(binding) {

        override fun bind(item: Any) {
            val discoveryType = item as Discovery.DiscoveryType
            binding.item = discoveryType
            binding.icon.setImageResource(discoveryType.iconRes)
            binding.container.setOnClickListener {
                showPopup(it, discoveryType)
            }
            // Applies the pending binding updates now rather than on the next frame, so the row
            // shows the new item at once.
            binding.executePendingBindings()
        }
    }
    
    /**
     * ViewHolder for displaying small discovery items
     */
    inner class SmallItemHolder(
        private val binding: ItemDiscoverySmallBinding
    ) : BaseViewHolder(binding) {

        override fun bind(item: Any) {
            val discoveryType = item as Discovery.DiscoveryType
            binding.item = discoveryType
            binding.icon.setImageResource(discoveryType.iconRes)
            binding.container.setOnClickListener {
                showPopup(it, discoveryType)
            }
            binding.executePendingBindings()
        }
    }
    
    override fun getItemViewType(position: Int): Int {
        return viewType
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // For example, viewType 1 inflates the large layout, while the default 0 falls through
            // to the small one.
            1 -> {
                val binding = ItemDiscoveryLargeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LargeItemHolder(binding)
            }
            else -> {
                val binding = ItemDiscoverySmallBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SmallItemHolder(binding)
            }
        }
    }

    
}
