/*
 * Shows AI models in a RecyclerView, using one of five row layouts chosen per adapter by the
 * viewType constructor argument. Clicks go to one of two callbacks. onModelClick gets models the
 * user may use: any model when premium, otherwise only the one equal to AiModel.selected.
 * onPremiumClick gets the rest. selectedIndex and pendingIndex are row positions, not models: the
 * first marks the highlighted row and the second the checked row. A popup row owns a nested
 * adapter of type 3 shown in a PopupWindow above the tapped row. Picks in that popup are forwarded
 * to this adapter's callbacks, and the popup is then closed.
 */
package com.ixveto.app2024.android.adapters.chat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.Ids
import app.res.Layouts
import appres.Styles
import billing.BillingManager
import com.bridavio.db.model.AiModel
import coreres.CoreDrawables
import app.databinding.ItemLlmModelBinding as ItemModelDetailedBinding
import app.databinding.ItemLlmModelMoreOptionBinding as ItemModelLockedBinding
import app.databinding.ItemLlmHomeChatSpinnerBinding as ItemModelPopupBinding
import app.databinding.ItemLlmMostSearchBinding as ItemModelProBinding
import app.databinding.ItemLlmHomeSpinnerBinding as ItemModelSelectableBinding
import utils.ActivityUtils

class LanguageModelAdapter(
    private val premiumHelper: BillingManager,
    private val viewType: Int,
    private var onModelClick: ((AiModel) -> Unit)?,
    private var onPremiumClick: ((AiModel) -> Unit)?
) : ListAdapter<AiModel, LanguageModelAdapter.ModelViewHolder>(ModelDiffCallback()) {
    /**
     * Position of the highlighted row. It starts at 0 and is changed by submitModels and by clicks
     * on selectable, popup and detailed rows. A value of -1 matches no row.
     */
    var selectedIndex: Int = 0
    /**
     * -1 means unset. Pro rows draw a check mark at this position, and a popup row reads its
     * nested adapter's value to choose which nested model to report.
     */
    var pendingIndex: Int = -1
    /**
     * Locked rows copy this flag into isEnabled and alpha. It starts false, so they appear at half
     * opacity.
     */
    private var enabled = false
    /**
     * Every position reports the constructor's type, so one adapter never mixes row layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 gives selectable rows, 2 popup rows, 3 pro rows and 4 detailed rows. Any other value,
        // 1 included, gives locked rows.
        return when (viewType) {
            0 -> SelectableModelViewHolder(
                ItemModelSelectableBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            2 -> PopupModelViewHolder(
                ItemModelPopupBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            3 -> ProModelViewHolder(
                ItemModelProBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            4 -> DetailedModelViewHolder(
                ItemModelDetailedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> LockedModelViewHolder(
                ItemModelLockedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model)
    }

    /**
     * Always submits every AiModel entry, not just llModel. selectedIndex becomes llModel's place
     * in that list: for the third entry it is 2.
     */
    fun submitModels(llModel: AiModel) {
        val models = AiModel.entries
        selectedIndex = models.indexOf(llModel)
        submitList(models)
    }

    internal inner class SelectableModelViewHolder(private val binding: ItemModelSelectableBinding) :
        ModelViewHolder(binding) {
        override fun bind(item: AiModel) {
            // Highlights the row by position, not by model, so it depends on selectedIndex
            // matching the submitted order.
            itemView.isSelected = bindingAdapterPosition == selectedIndex
            binding.title.setText(item.nameRes)
            binding.title.setCompoundDrawablesWithIntrinsicBounds(0, item.providerIcon, 0, 0)
            // The pro badge is hidden when the user is premium or when this row is
            // AiModel.selected.
            binding.imgPro.visibility =
                if (premiumHelper.isPremium() || item == AiModel.selected) View.GONE else View.VISIBLE
            // The listener is set again on each bind so that it captures the item now bound to
            // this recycled row.
            itemView.setOnClickListener { v: View? ->
                onSelectableClick(
                    item,
                    this,
                    v
                )
            }
            binding.executePendingBindings()
        }

        private fun onSelectableClick(
            item: AiModel,
            selectableModelViewHolder: SelectableModelViewHolder,
            v: View?
        ) {
            // An allowed pick moves the highlight and redraws every row so the old highlight
            // clears. Otherwise only onPremiumClick fires and the selection stays as it was.
            if (premiumHelper.isPremium() || item == AiModel.selected) {
                selectedIndex = selectableModelViewHolder.bindingAdapterPosition
                onModelClick?.invoke(item)
                notifyDataSetChanged()
            } else {
                onPremiumClick?.invoke(item)
            }
        }
    }

    internal inner class PopupModelViewHolder(private val binding: ItemModelPopupBinding) :
        ModelViewHolder(binding) {
        /**
         * The latest popup this holder showed, kept so that a pick or the next showPopup call can
         * dismiss it.
         */
        private var popupWindow: PopupWindow? = null
        /**
         * One nested adapter per holder, of type 3. Its pendingIndex persists across openings, so
         * a popup reopens with the previous check. Its callbacks run the dispatch methods below.
         */
        private val nestedAdapter = LanguageModelAdapter(
            premiumHelper,
            3,
            { item: AiModel ->
                this.dispatchModelSelected(
                    item
                )
            },
            { item: AiModel ->
                this.dispatchProSelected(
                    item
                )
            })


        private fun onItemClick(
            item: AiModel,
            popupModelViewHolder: PopupModelViewHolder,
            v: View
        ) {
            // Premium path: highlight this row. On the first opening, pendingIndex is seeded from
            // AiModel.indexOfLowestRank of the highlighted model. On later openings the earlier
            // pendingIndex is kept.
            if (premiumHelper.isPremium()) {
                selectedIndex = popupModelViewHolder.bindingAdapterPosition
                popupModelViewHolder.nestedAdapter.pendingIndex =
                    if (popupModelViewHolder.nestedAdapter.pendingIndex == -1) AiModel.indexOfLowestRank(
                        getItem(
                            selectedIndex
                        )
                    ) else popupModelViewHolder.nestedAdapter.pendingIndex
                // Any exception thrown while showing the popup or reading the nested item, such as
                // an index outside the nested list, is printed and swallowed. The click still
                // reaches notifyDataSetChanged.
                try {
                    popupModelViewHolder.showPopup(
                        v,
                        item,
                        popupModelViewHolder.nestedAdapter
                    )
                    // Reports the nested model at pendingIndex, which may differ from the tapped
                    // row's model. This runs even when showPopup returned early.
                    onModelClick?.invoke(popupModelViewHolder.nestedAdapter.getItem(popupModelViewHolder.nestedAdapter.pendingIndex))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Non-premium path: reports AiModel.selected instead of the tapped model and
                // leaves selectedIndex unchanged before opening the same popup.
                onModelClick?.invoke(AiModel.selected)
                popupModelViewHolder.showPopup(
                    v,
                    item,
                    popupModelViewHolder.nestedAdapter
                )
            }
            // Redraws every row so the highlight follows selectedIndex.
            notifyDataSetChanged()
        }

        /**
         * Called when the nested adapter accepts a pick. It forwards the pick and then closes this
         * holder's popup.
         */
        private fun dispatchModelSelected(item: AiModel) {
            onModelClick?.invoke(item)
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
        }

        /**
         * Called when the nested adapter refuses a pick. It forwards the refusal and closes the
         * popup.
         */
        private fun dispatchProSelected(item: AiModel) {
            onPremiumClick?.invoke(item)
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
        }

        private fun showPopup(v: View, item: AiModel, nestedAdapter: LanguageModelAdapter) {
            // Does nothing once the context is no longer alive, so no popup is attached to a
            // finished screen.
            if (!ActivityUtils.isAlive(v.context)) {
                return
            }
            // Closes any earlier popup from this holder, so at most one of its popups is open.
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }

            val layoutInflater =
                v.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val popupView = layoutInflater.inflate(Layouts.popupModelList, null)

            // The models of the tapped item's group fill the nested list and set the popup height.
            // With 3 models the height is 270 px.
            val models = AiModel.modelsInGroup(item.group)
            // Each model row takes 90px of popup height
            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                models.size * 90,
                false
            )
            // The window is created non-focusable, so outside touches go to the screen behind
            // while the popup is still told about them.
            popupWindow.isOutsideTouchable = true
            popupWindow.animationStyle = Styles.popupAnimation
            // Stored before the list is filled so that a pick in the nested adapter can dismiss
            // this exact window.
            this.popupWindow = popupWindow
            val rv = popupView.findViewById<RecyclerView>(Ids.rvModels)!!
            // pendingIndex, set earlier, is a position in this group list.
            nestedAdapter.submitList(models)
            rv.setAdapter(nestedAdapter)

            // Measuring with no limits gives the content's natural height. Placement uses that
            // height, not the fixed height passed to the window.
            popupView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val popupHeight = popupView.measuredHeight

            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val anchorX = location[0]
            // Example: a row at y=1200 with a measured popup height of 400 gives a top edge of
            // 1200 - 400 - 50 = 750, leaving 50 px between the popup and the row.
            val anchorY = location[1]

            // Place the popup just above the anchor view
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, anchorX, anchorY - popupHeight - 50)
        }

        override fun bind(llModel: AiModel) {
            // Popup rows show the model family, not the individual model name.
            binding.title.setText(llModel.family)
            binding.icon.setImageResource(llModel.providerIcon)
            binding.root.isSelected = selectedIndex == bindingAdapterPosition
            itemView.setOnClickListener { v: View ->
                onItemClick(
                    llModel,
                    this,
                    v
                )
            }
        }
    }

    internal inner class ProModelViewHolder(private val binding: ItemModelProBinding) :
        ModelViewHolder(binding) {
        override fun bind(llModel: AiModel) {
            binding.title.setText(llModel.nameRes)
            // Only the row at pendingIndex gets the check mark at its start. Every other row
            // clears it with 0.
            val start =
                if (bindingAdapterPosition == pendingIndex) CoreDrawables.selectedMark else 0
            // The badge shows only for models the user may not use.
            binding.imgPro.visibility =
                if (llModel != AiModel.selected && !premiumHelper.isPremium()) View.VISIBLE else View.GONE
            binding.title.setCompoundDrawablesWithIntrinsicBounds(start, 0, 0, 0)
            binding.root.setOnClickListener { v: View ->
                onProClick(
                    llModel,
                    this,
                    v
                )
            }
        }

        private fun onProClick(llModel: AiModel, proModelViewHolder: ProModelViewHolder, view: View) {
            // An allowed pick moves the check and redraws all rows. In a nested adapter,
            // onModelClick leads to dispatchModelSelected, which closes the popup.
            if (premiumHelper.isPremium() || llModel == AiModel.selected) {
                pendingIndex = proModelViewHolder.bindingAdapterPosition
                onModelClick?.invoke(llModel)
                notifyDataSetChanged()
            } else {
                onPremiumClick?.invoke(llModel)
            }
        }
    }

    /**
     * Compares by identity. For enum constants this equals equality, so a row rebinds only when
     * its position changes, not for content changes.
     */
    class ModelDiffCallback : DiffUtil.ItemCallback<AiModel>() {
        override fun areItemsTheSame(oldItem: AiModel, newItem: AiModel): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: AiModel, newItem: AiModel): Boolean {
            return oldItem === newItem
        }
    }

    inner class DetailedModelViewHolder(private val binding: ItemModelDetailedBinding) :
        ModelViewHolder(binding) {
        /**
         * Detailed rows show name, description, provider icon and a tick that is visible only on
         * the highlighted row.
         */
        override fun bind(item: AiModel) {
            binding.title.setText(item.nameRes)
            binding.description.setText(item.descriptionRes)
            binding.imgPro.visibility =
                if (item != AiModel.selected && !premiumHelper.isPremium()) View.VISIBLE else View.GONE
            binding.imgModel.setImageResource(item.providerIcon)
            itemView.isSelected = bindingAdapterPosition == selectedIndex
            binding.imgTick.visibility = if (itemView.isSelected) View.VISIBLE else View.GONE
            itemView.setOnClickListener { v: View? ->
                onDetailedClick(
                    item,
                    this,
                    v
                )
            }
            binding.executePendingBindings()
        }

        private fun onDetailedClick(
            item: AiModel,
            detailedModelViewHolder: DetailedModelViewHolder,
            v: View?
        ) {
            // Redraws only the old and new rows, reading the old index before it is replaced. With
            // selection 1 and a tap on 4, rows 1 and 4 rebind.
            if (premiumHelper.isPremium() || item == AiModel.selected) {
                notifyItemChanged(selectedIndex)
                selectedIndex = detailedModelViewHolder.bindingAdapterPosition
                notifyItemChanged(selectedIndex)
                onModelClick?.invoke(item)
            } else {
                onPremiumClick?.invoke(item)
            }
        }
    }

    internal inner class LockedModelViewHolder(private val binding: ItemModelLockedBinding) :
        ModelViewHolder(binding) {
        override fun bind(item: AiModel) {
            // While enabled is false the row is disabled, so Android delivers no clicks to it and
            // onLockedClick cannot run.
            itemView.isEnabled = enabled
            itemView.setAlpha(if (itemView.isEnabled) 1.0f else 0.5f)
            binding.title.setText(item.family)
            binding.icon.setImageResource(item.providerIcon)
            itemView.setOnClickListener { v: View? ->
                onLockedClick(
                    item,
                    v
                )
            }
            binding.executePendingBindings()
        }

        /**
         * Never changes selection. It only chooses a callback based on premium status.
         */
        private fun onLockedClick(item: AiModel, v: View?) {
            if (premiumHelper.isPremium()) {
                onModelClick?.invoke(item)
            } else {
                onPremiumClick?.invoke(item)
            }
        }
    }

    /**
     * Base type for every row holder, so onBindViewHolder can bind any layout the same way.
     */
    abstract class ModelViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(llModel: AiModel)
    }
}
