/*
 * Checks that DrawDensity converts dp to pixels with the density of its current DrawParams
 * delegate: 10 dp is 10 px before any delegate is set and 25 px once one reports density 2.5.
 */
package drawing

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class DrawDensityTest {

    @Test
    fun unitConversionsFollowTheCurrentDelegate() {
        val scope = DrawDensity()
        assertEquals(10f, with(scope) { 10.dp.toPx() }, 0f)

        scope.setDelegate(object : DrawParams {
            override fun getSize() = 0L
            override fun getLayoutDirection() = LayoutDirection.Rtl
            override fun getDensity() = Density(2.5f)
        })
        assertEquals(25f, with(scope) { 10.dp.toPx() }, 0f)
    }
}
