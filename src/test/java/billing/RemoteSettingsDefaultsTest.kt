/*
 * Checks the settings the billing manager reports as soon as it is created. It must be ready,
 * premium must be enabled with the app-open dialog and a 3000 ms dismiss delay, and the user must
 * not yet be premium.
 */
package billing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteSettingsDefaultsTest {
    @Test
    fun shippedDefaultsKeepThePurchaseCheckInForce() {
        val settings = BillingManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(settings.isReady)
        assertTrue(settings.getBoolean("premium_enabled"))
        assertEquals("app_open", settings.getString("show_subsc_dialog"))
        assertEquals(3000L, settings.getLong("premium_dialog_dismiss_btn_delay_milliseconds"))
        assertFalse(settings.isPremium())
        // An unknown key reads as an empty string, not null.
        assertEquals("", settings.getString("no_such_setting"))
    }
}
