/*
 * Checks that the compact paywall layout fills its three privilege rows once pending bindings run.
 * The layout is inflated through data binding under the app theme. Rows, title ids and description
 * ids sit in three parallel lists of the same order, so row i is compared with the i-th strings
 * and must also show an icon drawable.
 */
package app.ui.premium

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.core.LayoutIdRegistry
import app.core.ResourceIds
import com.ixveto.app2024.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PremiumCompactPrivilegesBindingTest {

    @Test
    fun compactPaywallFillsItsPrivilegeRowsOnExecutePendingBindings() {
        // The layout is inflated under the app theme so that its themed attributes resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding: PremiumCompactPrivilegesBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIdRegistry.premiumCompact, null, false)

        // Data binding normally applies bound values later. Running the pending bindings now lets
        // the rows be read at once.
        binding.executePendingBindings()

        val rows = listOf(binding.privilegeOne, binding.privilegeTwo, binding.privilegeThree)
        val titles = listOf(ResourceIds.privilegeOneTitle, ResourceIds.privilegeTwoTitle, ResourceIds.privilegeThreeTitle)
        val descriptions = listOf(
            ResourceIds.privilegeOneDescription,
            ResourceIds.privilegeTwoDescription,
            ResourceIds.privilegeThreeDescription,
        )
        rows.forEachIndexed { i, row ->
            assertEquals(context.getString(titles[i]), row.titleText.text.toString())
            assertEquals(context.getString(descriptions[i]), row.descriptionText.text.toString())
            assertNotNull(row.iconImage.drawable)
        }
    }
}
