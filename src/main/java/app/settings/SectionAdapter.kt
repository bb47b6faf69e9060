/*
 * Shows each SettingsSection as a titled block with its own nested list of rows. Every bind builds
 * a fresh SubMenuAdapter and gives it the section's items, the notification status and the stored
 * login state. The two callbacks pass through unchanged.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSettingsHeaderBinding as ItemSettingsSectionBinding
import com.ixveto.app2024.android.activities.MainActivity
import prefs.PrefStore.LoginState
import prefs.PrefStore.LoginState.LOG_IN

class SectionAdapter (
    private val activity: FragmentActivity?,
    private val onItemClicked: (SettingsItem, Boolean?) -> Unit,
    private val onItemChecked: (SettingsItem, Boolean) -> Unit
) : ListAdapter<SettingsSection, SectionAdapter.SectionViewHolder>(SettingsSection.diffCallback) {

    /**
     * Stored here because the nested adapters are rebuilt on every bind and read it then.
     */
    private var loginState = LOG_IN

    init {
        submitList(SettingsSection.entries)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : SectionViewHolder = SectionViewHolder(ItemSettingsSectionBinding.inflate
        (LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setLoginState(loginState: LoginState) {
        this.loginState = loginState
        // Only HELP_AND_SUPPORT is rebound, as it holds AUTH. Its index (2) matches the adapter
        // position because the submitted list is entries itself.
        notifyItemChanged(SettingsSection.entries.indexOf(SettingsSection.HELP_AND_SUPPORT))
    }

    inner class SectionViewHolder(private val binding: ItemSettingsSectionBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: SettingsSection) {
            binding.sectionTitle.setText(section.titleRes)
            // If activity is null or not a MainActivity, refreshNotificationStatus gets null and
            // the switches stay unchecked.
            val mainActivity = activity as? MainActivity
            binding.subMenuList.apply {

                // apply runs before the assignment, so the nested list first binds with the login
                // state and notification flag already set.
                adapter = SubMenuAdapter(onItemClicked, onItemChecked).apply {
                    setItems(section.items)
                    refreshNotificationStatus(mainActivity)
                    setLoginState(loginState)
                }
            }
            binding.executePendingBindings()
        }
    }
}
