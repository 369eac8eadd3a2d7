/*
 * Collects the flow once into a SettingsFlow over the gate, wrapped in an IndexedCollector that
 * tags each value with a running index starting at zero.
 */
package app.cache

import app.settings.SettingsFlow
import app.ui.binding.BindingHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectOnceLambda(private val flow: Flow<*>, private val gate: BindingHolder) {

    suspend fun invoke(scope: CoroutineScope) {
        val collector = SettingsFlow(8, gate)
        val counter = Ref.IntRef()
        flow.collect(IndexedCollector(collector, counter))
    }
}
