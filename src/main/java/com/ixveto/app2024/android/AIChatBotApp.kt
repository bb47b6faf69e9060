/*
 * Sets up app-wide services when the application process is created. It stores the app as the
 * shared context and activates the Adapty helper with MainActivity as the main activity. It then
 * prepares deferred links and billing, configures notification and reminder builders with the same
 * two icons, and registers a lifecycle observer.
 */
package com.ixveto.app2024.android

import locale.BaseApplication
import app.res.ResourceIdsGroupB
import app.core.DrawableRes
import config.AppConfig
import app.deeplink.DeferredLinkManager
import com.adapty.Adapty
import com.adapty.utils.AdaptyLogLevel
import com.ixveto.app2024.android.activities.MainActivity
import premium.billing.AdaptyHelper
import billing.BillingSetup
import notifications.AppNotifications
import reminders.ReminderBuilder
import applifecycle.AppLifecycleObserver
import setup.BillingOptions
import utils.ActivityUtils
import appcontext.AppContextHolder

class AIChatBotApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // This is set first so that later readers of AppContextHolder.context, such as the
        // products listener's analytics calls, find a context.
        AppContextHolder.context = this

        AdaptyHelper.activate(
            app = this,
            adaptySdkKey = "public_live_YOUR_ADAPTY_PUBLIC_KEY",
            token = ResourceIdsGroupB.appTitle,
            mainActivity = MainActivity::class.java,
            defaultPlacementId = null
        )

        DeferredLinkManager.getOrCreateInstance(this, AppConfig.linkConfig())
        BillingSetup(this).start(BillingOptions.create())
        // Verbose Adapty logging is switched on only for debuggable builds.
        if (ActivityUtils.isDebuggable(this)) {
            Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)
        }

        AppNotifications.NotificationBuilder(this)
            .configure(
                getString(ResourceIdsGroupB.notificationTitle),
                getString(ResourceIdsGroupB.notificationText),
                DrawableRes.primaryIcon,
                DrawableRes.secondaryIcon
            )
            .build()

        ReminderBuilder(this)
            .setIcon(DrawableRes.primaryIcon)
            .setSecondaryIcon(DrawableRes.secondaryIcon)
            .build()
        AppLifecycleObserver.register(this)
    }
}
