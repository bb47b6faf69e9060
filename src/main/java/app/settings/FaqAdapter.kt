/*
 * Shows FaqItem question and answer pairs as rows that expand and collapse when tapped. bind fills
 * the texts and sets a click listener. A click toggles the row's expandable layout and rotates its
 * arrow. When the row opens, the list scrolls to it through the RecyclerView captured in
 * onAttachedToRecyclerView.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSubMenuDetailsBinding as ItemFaqBinding

class FaqAdapter : ListAdapter<FaqItem, FaqAdapter.FaqViewHolder>(FaqDiffCallback()) {

    /**
     * Null until the adapter is attached; while null, opening a row skips the scroll.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FaqViewHolder(private val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FaqItem) {
            binding.header.questionText.setText(item.question)
            binding.content.answerText.setText(item.answer)

            // The whole row handles the click, not only the header.
            itemView.setOnClickListener { view ->
               onHeaderClicked(binding,this@FaqAdapter,this@FaqViewHolder,view)
            }
            binding.executePendingBindings()
        }

        private fun onHeaderClicked(
            binding: ItemFaqBinding,
            adapter: FaqAdapter,
            holder: FaqViewHolder,
            view: View
        ) {
            binding.expandableLayout.toggle()
            // Scroll the expanded item into view
            if (binding.expandableLayout.isExpanded)
                // The scroll is posted to run 100 ms later instead of inside this click.
                recyclerView?.postDelayed ({ scrollToItem(adapter,holder)},100)

            // Rotation targets are absolute, so repeated clicks alternate between 90 and -90
            // degrees instead of adding up.
            binding.header.arrowIcon.animate()
                .rotation(if (binding.expandableLayout.isExpanded) 90f else -90f)
                .start()
        }

        private fun scrollToItem(adapter: FaqAdapter,holder: FaqViewHolder) {
            // bindingAdapterPosition is read when the delayed scroll runs, so it reflects the
            // row's position at that moment.
            recyclerView
                ?.layoutManager
                ?.smoothScrollToPosition(
                    adapter.recyclerView,
                    null, holder.bindingAdapterPosition
                )
        }

    }

    class FaqDiffCallback : DiffUtil.ItemCallback<FaqItem>() {
        /**
         * Rows count as the same item only when the whole FaqItem is equal; contents are then
         * compared by question alone.
         */
        override fun areItemsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean =
            oldItem.question == newItem.question
    }

}
