/*
 * Lists the feature options, leaving out options that are switched off by flags read from the
 * BillingManager passed in. The init block copies FeatureOption.all() into a mutable list and
 * drops RENTAVIO when "hugging_enabled" is false and WHATSAPP_INTEGRATION when "whatsapp_enabled"
 * is false. It then submits the list once. Each row binds one option and its icon, and clicks go
 * through the base adapter to onClick.
 */
package app.discovery.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ItemFeatureBinding
import app.feature.FeatureOption
import billing.BillingManager

/**
 * Adapter for displaying featured items in RecyclerView
 */
class FeatureAdapter(
    byeLabHelper: BillingManager,
    private val onClick: (Any) -> Unit,
) : BaseDiscoveryAdapter(FeatureDiffCallback(), onClick) {

    init {
        val list = mutableListOf<Any>()
        list.addAll(FeatureOption.all())
        if(!byeLabHelper.getBoolean("hugging_enabled")){
            // remove deletes only the first matching entry and leaves the list unchanged if the
            // option is absent.
            list.remove(FeatureOption.RENTAVIO)
        }
        if (!byeLabHelper.getBoolean("whatsapp_enabled")){
            list.remove(FeatureOption.WHATSAPP_INTEGRATION)
        }
        submitList(list)
    }

    /**
     * DiffUtil callback for FeatureOption items
     */
    class FeatureDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match only when they are the same instance.
            return (oldItem as FeatureOption) === (newItem as FeatureOption)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents count as unchanged while the ids are equal.
            return (oldItem as FeatureOption).id == (newItem as FeatureOption).id
        }
    }

    /**
     * ViewHolder for displaying feature items
     */
    class FeatureHolder(
        private val binding: ItemFeatureBinding
    ) : BaseViewHolder(binding) {

        override fun bind(item: Any) {
            val feature = item as FeatureOption
            binding.item = feature
            binding.icon.setImageResource(feature.iconRes)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val binding = ItemFeatureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FeatureHolder(binding)
    }
    
}
