/*
 * Defines every settings row as an enum entry with its title and icon resources and whether it
 * shows a switch. It also holds nested entries in subItems and FaqItem pairs in secondaryItems.
 * SettingsSection places entries into sections, and SubMenuAdapter draws them and hands the tapped
 * entry back through its callbacks. Of the 18 entries, only NOTIFICATION sets hasSwitch and only
 * CUSTOMER_SUPPORT sets subItems.
 */
package app.settings

import app.core.DrawableRes
import app.core.ResourceIds
import app.res.Drawables
import app.res.ResourceIdsGroupB
import common.CommonStrings
import profile.ProfileDrawables
import profile.ProfileStrings

/**
 * SubMenuAdapter passes iconRes to setImageResource and titleRes to getString, so each entry keeps
 * a drawable in iconRes and a string in titleRes. subItems and secondaryItems default to empty
 * lists, never null.
 */
enum class SettingsItem(
    val titleRes: Int,
    val iconRes: Int,
    val hasSwitch: Boolean = false,
    val subItems: List<SettingsItem> = emptyList(),
    val secondaryItems: List<FaqItem> = emptyList()
) {
    /**
     * SubMenuAdapter formats this title together with the name of the current app language.
     */
    LANGUAGE(
        titleRes = ResourceIdsGroupB.language,
        iconRes = Drawables.icLanguage
    ),
    /**
     * Carries eight FaqItem pairs. Like every entry with secondaryItems, it is in no
     * SettingsSection list; CUSTOMER_SUPPORT lists it in subItems.
     */
    Features(
        titleRes = ResourceIdsGroupB.features,
        iconRes = Drawables.icFeatures,
        secondaryItems = listOf(
            FaqItem(
                ResourceIdsGroupB.featuresQuestion1,
                ResourceIdsGroupB.featuresAnswer1
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion2,
                ResourceIdsGroupB.featuresAnswer2
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion3,
                ResourceIdsGroupB.featuresAnswer3
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion4,
                ResourceIdsGroupB.featuresAnswer4
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion5,
                ResourceIdsGroupB.featuresAnswer5
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion6,
                ResourceIdsGroupB.featuresAnswer6
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion7,
                ResourceIdsGroupB.featuresAnswer7
            ),
            FaqItem(
                ResourceIdsGroupB.featuresQuestion8,
                ResourceIdsGroupB.featuresAnswer8
            )
        )
    ),
    /**
     * Four FaqItem pairs, each built from the question and answer resources with the same number.
     */
    Quick_Fix(
        titleRes = ResourceIdsGroupB.quickFix,
        iconRes = Drawables.icQuickFix,
        secondaryItems = listOf(
            FaqItem(
                ResourceIdsGroupB.quickFixQuestion1,
                ResourceIdsGroupB.quickFixAnswer1
            ),
            FaqItem(
                ResourceIdsGroupB.quickFixQuestion2,
                ResourceIdsGroupB.quickFixAnswer2
            ),
            FaqItem(
                ResourceIdsGroupB.quickFixQuestion3,
                ResourceIdsGroupB.quickFixAnswer3
            ),
            FaqItem(
                ResourceIdsGroupB.quickFixQuestion4,
                ResourceIdsGroupB.quickFixAnswer4
            )
        )
    ),
    /**
     * Two FaqItem pairs, with the question resource first and the answer second, as in every entry
     * with secondaryItems.
     */
    Premium_Perks(
        titleRes = ResourceIdsGroupB.premiumPerks,
        iconRes = Drawables.icPremiumPerks,
        secondaryItems = listOf(
            FaqItem(
                ResourceIdsGroupB.premiumPerksQuestion1,
                ResourceIdsGroupB.premiumPerksAnswer1
            ),
            FaqItem(
                ResourceIdsGroupB.premiumPerksQuestion2,
                ResourceIdsGroupB.premiumPerksAnswer2
            )
        )
    ),

        /**
         * Two FaqItem pairs. The entries from Features to Common_Issues appear in
         * CUSTOMER_SUPPORT's subItems in this same order.
         */
        About_App(
            titleRes = ResourceIdsGroupB.aboutApp,
            iconRes = Drawables.icAboutApp,
            secondaryItems = listOf(
                FaqItem(
                    ResourceIdsGroupB.aboutAppQuestion1,
                    ResourceIdsGroupB.aboutAppAnswer1
                ),
                FaqItem(
                    ResourceIdsGroupB.aboutAppQuestion2,
                    ResourceIdsGroupB.aboutAppAnswer2
                )
            )
        ),
        /**
         * A single pair; secondaryItems may hold any number of pairs, and it is empty by default.
         */
        Billing(
            titleRes =  ResourceIdsGroupB.billing,
            iconRes =  Drawables.icBilling,
            secondaryItems = listOf(
                FaqItem(
                    ResourceIdsGroupB.billingQuestion1,
                    ResourceIdsGroupB.billingAnswer1
                )
            )
        ),
        /**
         * Eight pairs, the most along with Features.
         */
        Account(
            titleRes =  ResourceIdsGroupB.account,
            iconRes = Drawables.icAccount,
            secondaryItems = listOf(
                FaqItem(
                    ResourceIdsGroupB.accountQuestion1,
                    ResourceIdsGroupB.accountAnswer1
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion2,
                    ResourceIdsGroupB.accountAnswer2
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion3,
                    ResourceIdsGroupB.accountAnswer3
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion4,
                    ResourceIdsGroupB.accountAnswer4
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion5,
                    ResourceIdsGroupB.accountAnswer5
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion6,
                    ResourceIdsGroupB.accountAnswer6
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion7,
                    ResourceIdsGroupB.accountAnswer7
                ),
                FaqItem(
                    ResourceIdsGroupB.accountQuestion8,
                    ResourceIdsGroupB.accountAnswer8
                )
            )
        ),
        /**
         * Four pairs; the last entry that CUSTOMER_SUPPORT lists.
         */
        Common_Issues(
            titleRes =  ResourceIdsGroupB.commonIssues,
            iconRes =  Drawables.icCommonIssues,
            secondaryItems = listOf(
                FaqItem(
                    ResourceIdsGroupB.commonIssuesQuestion1,
                    ResourceIdsGroupB.commonIssuesAnswer1
                ),
                FaqItem(
                    ResourceIdsGroupB.commonIssuesQuestion2,
                    ResourceIdsGroupB.commonIssuesAnswer2
                ),
                FaqItem(
                    ResourceIdsGroupB.commonIssuesQuestion3,
                    ResourceIdsGroupB.commonIssuesAnswer3
                ),
                FaqItem(
                    ResourceIdsGroupB.commonIssuesQuestion4,
                    ResourceIdsGroupB.commonIssuesAnswer4
                )
            )
        ),
    /**
     * Groups the seven help topics declared above. subItems may only name entries declared
     * earlier, because a later constant is still null while this one is being constructed.
     */
    CUSTOMER_SUPPORT(
        titleRes = ResourceIdsGroupB.customerSupport,
        iconRes = Drawables.icCustomerSupport,
        subItems = listOf(
            Features,
            Quick_Fix,
            Premium_Perks,
            About_App,

            Billing,
            Account,
            Common_Issues
        )
    ),
        /**
         * Takes its title from ResourceIds rather than ResourceIdsGroupB; any source works as long
         * as the id is a string resource.
         */
        PRIVACY_POLICY(
            titleRes =  ResourceIds.privacyPolicy,
            iconRes =  Drawables.icPrivacyPolicy
        ),
        /**
         * A plain row with no switch, sub-entries or FaqItem pairs.
         */
        CONTACT_US(
            titleRes =  ResourceIdsGroupB.contactUs,
            iconRes =  Drawables.icContactUs
        ),
        /**
         * Takes its icon from DrawableRes; iconRes only has to be a drawable id, whichever object
         * supplies it.
         */
        SHARE(
        titleRes =  ResourceIds.share,
        iconRes = DrawableRes.icShare
    ),
    /**
     * The only switch row. SubMenuAdapter shows its toggle, hides its start icon, checks it from
     * the shared notification flag and reports the new state through its callbacks.
     */
    NOTIFICATION(
        titleRes =  ResourceIds.notification,
        iconRes = DrawableRes.icNotification,
        hasSwitch = true
    ),
    /**
     * A plain row, shown in ENHANCE_YOUR_EXPERIENCE.
     */
    SUBSCRIPTION_MANAGEMENT(
        titleRes =  ResourceIds.subscriptionManagement,
        iconRes = DrawableRes.icSubscriptionManagement
    ),
    /**
     * LICENCES and AUTH take titleRes from CommonStrings because titleRes is read with getString.
     */
    LICENCES(
        titleRes = CommonStrings.licences,
        iconRes = DrawableRes.icLicences
    ),
    /**
     * Shares icRate with AUTH.
     */
    RATE(
        titleRes = ResourceIds.rate,
        iconRes = DrawableRes.icRate
    ),
    /**
     * SubMenuAdapter shows loginState's title instead of this titleRes. Once setLoginState has
     * run, it also replaces icRate, the text colour and the background with login-state resources.
     */
    AUTH(
        titleRes =  CommonStrings.auth,
        iconRes = DrawableRes.icRate
    ),
    /**
     * Takes its title and icon from ProfileStrings and ProfileDrawables.
     */
    WP_PROFILE(
        titleRes =  ProfileStrings.wpProfile,
        iconRes =  ProfileDrawables.icWpProfile
    );
}
