package app.settings

import app.core.DrawableRes
import app.core.ResourceIds
import app.res.Drawables
import app.res.ResourceIdsGroupB
import common.CommonStrings
import profile.ProfileDrawables
import profile.ProfileStrings

/**
 * SubMenuAdapter passes titleRes to setImageResource and iconRes to getString, so each entry keeps
 * a drawable in titleRes and a string in iconRes. subItems and secondaryItems default to empty
 * lists, never null.
 */
enum class SettingsItem(
    val iconRes: Int,
    val titleRes: Int,
    val hasSwitch: Boolean = false,
    val subItems: List<SettingsItem> = emptyList(),
    val secondaryItems: List<FaqItem> = emptyList()
) {
    LANGUAGE(
        iconRes = ResourceIdsGroupB.language,
        titleRes = Drawables.icLanguage
    ),
    /**
     * Eight FaqItem pairs, each question id matched with the answer id of the same number.
     */
    Features(
        iconRes = ResourceIdsGroupB.features,
        titleRes = Drawables.icFeatures,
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
    Quick_Fix(
        iconRes = ResourceIdsGroupB.quickFix,
        titleRes = Drawables.icQuickFix,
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
    Premium_Perks(
        iconRes = ResourceIdsGroupB.premiumPerks,
        titleRes = Drawables.icPremiumPerks,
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

        About_App(
            iconRes = ResourceIdsGroupB.aboutApp,
            titleRes = Drawables.icAboutApp,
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
        Billing(
            iconRes =  ResourceIdsGroupB.billing,
            titleRes =  Drawables.icBilling,
            secondaryItems = listOf(
                FaqItem(
                    ResourceIdsGroupB.billingQuestion1,
                    ResourceIdsGroupB.billingAnswer1
                )
            )
        ),
        Account(
            iconRes =  ResourceIdsGroupB.account,
            titleRes = Drawables.icAccount,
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
        Common_Issues(
            iconRes =  ResourceIdsGroupB.commonIssues,
            titleRes =  Drawables.icCommonIssues,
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
     * Features through Common_Issues are declared above this entry, so they are already
     * initialized here. An enum constant declared later would still be null during this
     * constructor call.
     */
    CUSTOMER_SUPPORT(
        iconRes = ResourceIdsGroupB.customerSupport,
        titleRes = Drawables.icCustomerSupport,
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
        PRIVACY_POLICY(
            iconRes =  ResourceIds.privacyPolicy,
            titleRes =  Drawables.icPrivacyPolicy
        ),
        CONTACT_US(
            iconRes =  ResourceIdsGroupB.contactUs,
            titleRes =  Drawables.icContactUs
        ),
        SHARE(
        iconRes =  ResourceIds.share,
        titleRes = DrawableRes.icShare
    ),
    /**
     * NOTIFICATION is the only entry with hasSwitch = true. It is therefore the only row that
     * shows the toggle and passes a non-null Boolean to onItemClicked.
     */
    NOTIFICATION(
        iconRes =  ResourceIds.notification,
        titleRes = DrawableRes.icNotification,
        hasSwitch = true
    ),
    SUBSCRIPTION_MANAGEMENT(
        iconRes =  ResourceIds.subscriptionManagement,
        titleRes = DrawableRes.icSubscriptionManagement
    ),
    /**
     * LICENCES and AUTH take iconRes from CommonStrings because iconRes is read with getString.
     */
    LICENCES(
        iconRes = CommonStrings.licences,
        titleRes = DrawableRes.icLicences
    ),
    RATE(
        iconRes = ResourceIds.rate,
        titleRes = DrawableRes.icRate
    ),
    /**
     * AUTH reuses icRate here. In SubMenuAdapter its title always comes from loginState.titleRes.
     * Its icon, colour and background come from the login state once setLoginState has run.
     */
    AUTH(
        iconRes =  CommonStrings.auth,
        titleRes = DrawableRes.icRate
    ),
    WP_PROFILE(
        iconRes =  ProfileStrings.wpProfile,
        titleRes =  ProfileDrawables.icWpProfile
    );
}
