/*
 * Builds every view model of ServiceScope's Hilt map from the application's component. It checks
 * that each factory makes an instance of its key class, and a new one on every call.
 */
package app.di

import com.fenbevex.tusky.TuskyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view models that Hilt's default factory takes from a ServiceScope. */
@RunWith(RobolectricTestRunner::class)
class ServiceScopeTest {
    private val component = (RuntimeEnvironment.getApplication() as TuskyApplication).appComponent

    @Test
    fun eachViewModelClassIsBuiltByTheFactoryOfItsId() {
        val map = ServiceScope(component, null).hiltViewModelMap
        // The map has 24 entries; adding or removing a view model means changing this count.
        assertEquals(24, map.size)
        for ((viewModelClass, factory) in map) {
            val viewModel = factory.get()
            assertTrue("$viewModelClass got ${viewModel.javaClass}", viewModelClass.isInstance(viewModel))
            // Nothing is cached: each call builds a new one.
            assertNotSame(viewModel, factory.get())
        }
    }
}
