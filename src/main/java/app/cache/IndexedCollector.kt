/*
 * Flow collector with two modes that share one mutable counter. Mode 1 wraps each value in an
 * IndexedValue with the counter's next index. Mode 0 unwraps IndexedValues and forwards only those
 * whose index exceeds the last one forwarded.
 */
package app.cache

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class IndexedCollector private constructor(private val mode: Int, private val downstream: FlowCollector<Any?>, private val counter: Ref.IntRef) : FlowCollector<Any?> {

    constructor(counter: Ref.IntRef, downstream: FlowCollector<Any?>) : this(0, downstream, counter)

    constructor(downstream: FlowCollector<Any?>, counter: Ref.IntRef) : this(1, downstream, counter)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> collectIndexed(value as IndexedValue<Any?>)
            else -> {
                val index = counter.element
                counter.element = index + 1
                // After Int.MAX_VALUE the counter wraps negative, so the next emit throws instead
                // of sending a negative index.
                if (index < 0) throw ArithmeticException("Index overflow has happened")
                downstream.emit(IndexedValue(index = index, value = value))
            }
        }
    }

    // Forwards only values whose index is newer than the last one forwarded.
    suspend fun collectIndexed(item: IndexedValue<Any?>) {
        if (item.index > counter.element) {
            downstream.emit(item.value)
            counter.element = item.index
        }
    }
}
