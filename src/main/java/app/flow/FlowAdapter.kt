package app.flow

import app.state.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

/**
 * A Flow whose collection depends on a tag; each tag wraps a different kind of source.
 */
internal class FlowAdapter<out T>(
    private val tag: Int,
    private val payload: Any,
): Flow<T> {
    /**
     * A suspend block maps to tag 5, emitting its single result.
     */
    internal constructor(
        block: suspend () -> T,
    ) : this(
        tag = 5,
        payload = block,
    )

    /**
     * A collector block maps to tag 7, which falls through to the else branch.
     */
    internal constructor(
        block: suspend (FlowCollector<T?>) -> Unit,
    ) : this(
        tag = 7,
        payload = block,
    )

    /**
     * The payload's type must match the tag; a mismatched pair fails with ClassCastException only
     * when collected.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<T>,
    ) = when (this.tag) {
        // Combines the flows and emits the first state that differs from the default.
        0 -> combineTransform<FlowState, FlowState>(*(this.payload as Array<Flow<FlowState>>)) { states ->
            states.flowBuilderCombine(this)
        }.collect(collector as FlowCollector<FlowState>)

        1 -> (this.payload as SharedFlow<*>)
            .collect(ForwardingCollector(collector, 0))

        2 -> (this.payload as Flow<*>)
            .collect(ForwardingCollector(collector, 2))

        3 -> (this.payload as FlowAdapter<*>)
            .collect(ForwardingCollector(collector, 3))

        4 -> (this.payload as MutableStateFlow<*>)
            .collect(ForwardingCollector(collector, 4))

        // Invokes the suspending function and emits its result.
        5 -> this.payload
            .let {
                val that: suspend () -> Any? = (it as suspend () -> Any?)
                val value: Any? = that()

                // Each collection reruns the block and emits exactly one value.
                collector.emit(value as T)
            }

        // Emits each array element in order.
        6 -> (this.payload as Array<T>)
            .forEach { value ->
                collector.emit(value)
            }

        // Runs the block on a safe collector, as flow {} does.
        else -> flow(this.payload as suspend FlowCollector<T?>.() -> Unit)
            .collect(collector as FlowCollector<T?>)
    }
}
