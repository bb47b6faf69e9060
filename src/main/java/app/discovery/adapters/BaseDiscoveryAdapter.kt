/*
 * Supplies the shared binding, click and popup logic for the discovery panel's list adapters,
 * which subclasses complete with a diff callback, their view holders and an initial list. Binding
 * casts each holder to BaseViewHolder, lets it fill its views, marks it selected when its position
 * equals the shared selectedPosition and installs a click handler. The handler either moves the
 * selection and forwards the item, or only forwards it, depending on selectsOnClick. Subclass
 * holders call showPopup to show an item's title below a tapped view, and each adapter keeps at
 * most one such popup open by dismissing the previous one first.
 */
package app.discovery.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.Ids
import app.res.Layouts
import utils.ActivityUtils
import com.bridavio.db.model.Discovery

/**
 * Base adapter for discovery panel with common functionality
 */
abstract class BaseDiscoveryAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    private val onClick: (Any) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Lives in the companion object, so one selected index is shared by every instance of
         * every subclass; it starts at the first row.
         */
        var selectedPosition = 0
    }
    
    /**
     * The popup last shown by this adapter, kept so the next showPopup call can dismiss it.
     */
    private var popupWindow: PopupWindow? = null
    
    // Whether a click also marks the clicked item as selected
    protected open val selectsOnClick = false
    
    /**
     * Base ViewHolder that provides common functionality
     */
    abstract class BaseViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the holder's views from one list item; each subclass casts the item to its own
         * type.
         */
        abstract fun bind(item: Any)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders returned by onCreateViewHolder must extend BaseViewHolder or this cast throws.
        bindViewHolder(holder as BaseViewHolder, position)
    }

    open fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.isSelected = selectedPosition == position
        holder.itemView.setOnClickListener { v ->
           if (selectsOnClick) {
               onItemClick(position, item, v)
           }else {
               onClick(item)
           }
        }
    }

    private fun onItemClick(position: Int, item: Any, v: View) {
        if(selectsOnClick){
            selectedPosition = position
            // Rebinds every row, so the old row loses its highlight and the new one gains it when
            // bindViewHolder sets isSelected from selectedPosition.
            notifyDataSetChanged()
        }
        onClick(item)
    }

    /**
     * Show a popup with the title of the item below the anchor view
     */
    protected fun showPopup(anchorView: View, item: Any) {
        // Shows nothing when ActivityUtils reports the anchor's context is not alive, or when the
        // item is not a discovery type.
        if (!ActivityUtils.isAlive(anchorView.context)) return
        if (item !is Discovery.DiscoveryType) return
        
        // Dismiss existing popup if showing
        popupWindow?.dismiss()
        
        // Create popup content
        val popupView = (anchorView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(Layouts.layout047, null)
            
        // Set details in popup
        popupView.findViewById<AppCompatTextView>(Ids.id126)?.setText(item.title)

        
        // Create and show popup
        popupWindow = PopupWindow(
            popupView, 
            ViewGroup.LayoutParams.WRAP_CONTENT, 
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // A tap on the popup passes the item to onClick, just like a row click, and then closes
        // the popup.
        popupView.setOnClickListener {
            onClick(item)
            popupWindow?.dismiss()
        }
        
        popupWindow?.showAsDropDown(anchorView, 0, 0)
    }
}
