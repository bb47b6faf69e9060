/*
 * Checks the data binding setup. The first test walks R.layout by reflection, asks the merged
 * mapper for each layout's tag, inflates every layout it knows and checks that the binding and its
 * root lead to each other. The second sets two variables on a discovery item and checks that they
 * reach its views once pending bindings are run.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.res.BindingIds
import app.res.Layouts
import com.bridavio.db.model.Discovery
import com.ixveto.app2024.android.DataBinderMapperImpl
import com.ixveto.app2024.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingRegistryTest {

    /**
     * A getter, so each use wraps the application in the app theme anew; the themed context lets
     * layouts resolve theme attributes while inflating.
     */
    private val inflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun everyRegisteredLayoutInflatesIntoItsBinding() {
        // The app's mapper with the mappers it depends on, as DataBindingUtil's mapper joins them.
        val registry = MergedDataBinderMapper().apply { addMapper(DataBinderMapperImpl()) }
        var registered = 0
        // Each field name becomes the tag layout/<name>_0 that the mapper looks up; an answer of 0
        // means the layout has no binding, and it is skipped.
        for (field in R.layout::class.java.fields) {
            val layoutId = registry.getLayoutId("layout/${field.name}_0")
            if (layoutId == 0) continue
            // The id the mapper returns must equal the R field's own value.
            assertEquals(field.name, field.getInt(null), layoutId)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull(field.name, binding)
            // The tag is consumed by the binding, which the root then leads back to.
            assertNull(field.name, binding.root.tag)
            assertEquals(field.name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            registered++
        }
        // A floor of 93 fails the test if the mapper loses layouts, while still allowing new ones.
        assertTrue("registered layouts: $registered", registered >= 93)
    }

    @Test
    fun variablesSetOnADiscoveryItemReachItsTextAfterPendingBindings() {
        val binding = DataBindingUtil.inflate<DiscoveryToggleBinding>(inflater, Layouts.item_discovery, null, false)
        assertTrue(binding.setVariable(BindingIds.discovery, Discovery.CODING))
        assertTrue(binding.setVariable(BindingIds.selected, true))
        // Setting variables only marks bindings as pending; the views change after
        // executePendingBindings.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        // countText shows the title string of CODING, and the selected variable becomes the view's
        // selected state.
        assertEquals(binding.root.context.getString(Discovery.CODING.titleRes), binding.countText.text.toString())
        assertTrue(binding.countText.isSelected)
    }
}
