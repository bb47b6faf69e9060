/*
 * Checks that values in the Ids and Layouts tables equal the generated R constants they are
 * compared with, and that a layout id from the table inflates under the app theme with a TextView
 * at a view id from the table.
 */
package app.res

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.ixveto.app2024.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceTablesTest {

    @Test
    fun pinnedResourcesKeepTheTableValues() {
        assertEquals(Ids.id126, R.id.popupTitle)
        assertEquals(Layouts.layout047, R.layout.popup_discovery_title)
    }

    @Test
    fun tableLayoutInflatesWithTheAppTheme() {
        // The theme wrapper lets the layout resolve theme attributes during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(Layouts.layout047, null)
        // Looking up the view by the table id proves the id matches what the inflated layout uses.
        assertTrue(view.findViewById<android.view.View>(Ids.id126) is TextView)
    }
}
