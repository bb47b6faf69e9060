/*
 * Draws SettingsItem rows and reports taps through two callbacks. onItemClicked fires for every
 * row, with the switch state for switch rows and null for the rest. onItemChecked fires when the
 * switch itself is tapped. setLoginState only updates fields that onBindViewHolder reads and
 * notifies nothing. AUTH and LANGUAGE rows are drawn differently from the others.
 */
package app.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableRes
import app.databinding.SwitchItemBinding
import app.res.Dimens
import app.res.Drawables
import app.settings.SettingsItem.AUTH
import app.settings.SettingsItem.LANGUAGE
import com.ixveto.app2024.android.R
import prefs.PrefStore.LoginState
import prefs.PrefStore.LoginState.LOG_IN
import prefs.PrefStore.LoginState.LOG_OUT
import prefs.PrefStore.LoginState.SUBSCRIBED
import util.NotificationUtils

@SuppressLint("NotifyDataSetChanged")
class SubMenuAdapter(
    private val onItemClicked: (SettingsItem, Boolean?) -> Unit,
    private val onItemChecked: (SettingsItem, Boolean) -> Unit
) : RecyclerView.Adapter<SubMenuAdapter.ItemViewHolder>() {

    private val items = mutableListOf<SettingsItem>()
    /**
     * One flag for all rows. Every row's switch is set from it, though only rows with hasSwitch
     * show the switch.
     */
    private var notificationsEnabled = false
    /**
     * 0 means setLoginState has not run yet; AUTH then keeps its own icon, the default background
     * and white text.
     */
    private var authIconRes = 0
    private var authTextColorRes = 0
    private var authBackgroundRes = 0
    private var loginState = LOG_IN

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setLoginState(loginState: LoginState) {
        // For example, LOG_OUT picks icLogOut, colorAuth and bgAuth; only LOG_IN gets the LogIn
        // colour and background.
        this.authIconRes = when (loginState) {
            LOG_IN -> Drawables.icLogIn
            LOG_OUT -> Drawables.icLogOut
            SUBSCRIBED -> Drawables.icSubscribed
        }
        this.authTextColorRes = when (loginState) {
            LOG_IN -> Dimens.colorAuthLogIn
            else -> Dimens.colorAuth
        }
        this.authBackgroundRes = when (loginState) {
            LOG_IN -> Drawables.bgAuthLogIn
            else -> Drawables.bgAuth
        }
        this.loginState = loginState
    }

    fun setItems(subMenu: List<SettingsItem>) {
        // The list is copied, so later changes to subMenu are not seen.
        items.clear()
        items.addAll(subMenu)
        notifyDataSetChanged()
    }

    fun refreshNotificationStatus(activity: AppCompatActivity?) {
        // A null activity leaves the flag and the rows unchanged.
        activity?.let {
            notificationsEnabled = NotificationUtils.areNotificationsEnabled(activity)

            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.binding.apply {
            rootLayout.setBackgroundResource(if (authBackgroundRes != 0 && item == AUTH) authBackgroundRes else DrawableRes.bgSettingsItem)
            // Icon setup
            iconEnd.setImageResource(if (authIconRes != 0 && item == AUTH) authIconRes else item.iconRes)

            // Title setup
            titleText.text = context.getString(if (item == AUTH) loginState.titleRes else item.titleRes)
            // The language row also names the app's language.
            if (item == LANGUAGE) titleText.text = context.getString(R.string.settings_language_current, titleText.text, languageName(appLocale()))
            // takeIf yields null unless the row is AUTH and a colour has been set; the Elvis
            // operator then falls back to white.
            titleText.setTextColor(
                ContextCompat.getColor(context, authTextColorRes.takeIf { authTextColorRes != 0 && item == AUTH }
                    ?: android.R.color.white)
            )

            // Switch visibility and click
            toggleSwitch.visibility = if (item.hasSwitch) View.VISIBLE else View.GONE
            iconStart.visibility = if (!item.hasSwitch) View.VISIBLE else View.GONE
            // The switch's own click has already flipped isChecked, so onItemChecked receives the
            // new state.
            toggleSwitch.apply {
                isChecked = notificationsEnabled
                setOnClickListener {
                    onItemChecked(item, isChecked)

                }
            }
            // Row click
            rootLayout.setOnClickListener {
                // A tap on a switch row flips the switch by hand and stores the result in the
                // shared flag before reporting it.
                if (item.hasSwitch) {
                    toggleSwitch.isChecked = !toggleSwitch.isChecked
                    notificationsEnabled = toggleSwitch.isChecked
                }
                onItemClicked(item, if (item.hasSwitch) toggleSwitch.isChecked else null)
            }
        }
    }

    /**
     * binding is public so that onBindViewHolder can reach the row's views.
     */
    inner class ItemViewHolder(val binding: SwitchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
