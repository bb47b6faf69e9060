/*
 * Groups SettingsItem entries into three titled sections. Declaration order is the screen order
 * because SectionAdapter submits entries directly, so moving HELP_AND_SUPPORT changes the index
 * that setLoginState refreshes.
 */
package app.settings

import androidx.recyclerview.widget.DiffUtil
import app.res.ResourceIdsGroupB

enum class SettingsSection( val titleRes: Int, val items: List<SettingsItem>) {
    APP_SETTINGS(

         ResourceIdsGroupB.appSettings, listOf(

            SettingsItem.LANGUAGE
        )
    ),
    ENHANCE_YOUR_EXPERIENCE(

         ResourceIdsGroupB.enhanceYourExperience, listOf(

            SettingsItem.RATE,
            SettingsItem.SHARE,
            SettingsItem.NOTIFICATION,
            SettingsItem.SUBSCRIPTION_MANAGEMENT,
            SettingsItem.LICENCES
        )
    ),
    HELP_AND_SUPPORT(

         ResourceIdsGroupB.helpAndSupport, listOf(

            SettingsItem.CUSTOMER_SUPPORT,
            SettingsItem.PRIVACY_POLICY,
            SettingsItem.CONTACT_US,
            SettingsItem.WP_PROFILE,
            SettingsItem.AUTH
        )
    );

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SettingsSection>() {
            // Sections are matched by titleRes, so two sections sharing one title resource would
            // be treated as the same row.
            override fun areItemsTheSame(oldItem: SettingsSection, newItem: SettingsSection) =
                oldItem.titleRes == newItem.titleRes

            // For any constant compared with itself this is always equal.
            override fun areContentsTheSame(oldItem: SettingsSection, newItem: SettingsSection) =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
