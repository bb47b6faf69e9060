/*
 * Shows prompt suggestions: the popular prompts by default or, when popular is false, the prompts
 * of eight categories joined into one list. The list is built while the adapter is constructed,
 * using the given Context to turn each prompt's text resource into a string. It is submitted once
 * in init. Rows show the prompt and its icon, and clicks reach onClick through the base adapter.
 */
package app.discovery.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ItemPromptBinding
import com.bridavio.db.model.Discovery

/**
 * Adapter for prompt suggestions in the discovery panel
 */
class PromptAdapter(
    private val context: Context,
    private val onClick: (Any) -> Unit,
    popular: Boolean = true
) : BaseDiscoveryAdapter(PromptDiffCallback(), onClick) {

    // Popular prompts, or the prompts of all categories without repeated texts
    private val prompts = if(popular) Discovery.POPULAR.prompts() else listOf(
            Discovery.CODING.prompts(), Discovery.BRARINIX.prompts(), Discovery.MAKEUP_BEAUTY.prompts(),
            Discovery.HEALTH_FITNESS.prompts(), Discovery.BUSINESS.prompts(),
            Discovery.TRAVEL.prompts(),
            Discovery.ENTERTAINMENT.prompts(), Discovery.EDUCATION.prompts()
    ).flatten()
        .distinctBy { prompt -> context.getString(prompt.text) }


    /**
     * prompts is already set here because property initializers and init blocks run in declaration
     * order. Duplicates were found by resolved string, so the first occurrence in category order
     * survives; for example, a text shared by CODING and BUSINESS stays at its CODING position.
     */
    init {
         submitList(prompts)
    }

    /**
     * DiffUtil callback for Prompt items
     */
    class PromptDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match by equals rather than by reference as in the other adapters.
            return (oldItem as Discovery.Prompt) == (newItem as Discovery.Prompt)
        }
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents count as unchanged while the text values are equal.
            return (oldItem as Discovery.Prompt).text == (newItem as Discovery.Prompt).text
        }
    }

    /**
     * ViewHolder for displaying prompt items
     */
    class PromptHolder(
        private val binding: ItemPromptBinding
    ) : BaseViewHolder(binding) {

        override fun bind(item: Any) {
            val prompt = item as Discovery.Prompt
            binding.item = prompt
            binding.icon.setImageResource(prompt.icon)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val binding = ItemPromptBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PromptHolder(binding)
    }
    
}
