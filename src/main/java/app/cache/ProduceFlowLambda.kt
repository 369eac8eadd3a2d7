/*
 * Collects the holder's source, passed with a ValueFilter through q6.r_2, into a mode 0
 * IndexedCollector that forwards only rising indices.
 */
package app.cache

import app.ui.binding.BindingHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ProduceFlowLambda(private val perPageCollector: BindingHolder) {

    suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val counter = Ref.IntRef()
        // Starting at Int.MIN_VALUE lets index 0 through first.
        counter.element = Int.MIN_VALUE
        val source = perPageCollector.source
        val filtered = q6.r_2(source, ValueFilter(2, null), 1)
        val collector = IndexedCollector(counter, flowCollector)
        filtered.collect(collector)
    }
}
