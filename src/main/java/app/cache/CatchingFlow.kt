package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

/**
 * Wraps [upstream]: modes 0 and 1 transform each event through [TransformingCollector],
 * mode 2 runs [block] on the collector before the upstream is collected.
 */
class CatchingFlow(
    val upstream: Flow<Any?>,
    val block: suspend (Any?) -> Any?,
    val mode: Int
) : Flow<Any?> {

    /**
     * This constructor takes block first and always selects mode 2, the onStart path.
     */
    constructor(block: suspend (Any?) -> Any?, upstream: Flow<Any?>) : this(upstream, block, 2)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> upstream.collect(TransformingCollector(collector, block, 0))
            1 -> upstream.collect(TransformingCollector(collector, block, 1))
            else -> {
                // In mode 2, block must really be a FlowCollector extension. The cast is
                // unchecked, so a mismatch fails only when the block runs.
                @Suppress("UNCHECKED_CAST")
                val action = block as suspend FlowCollector<Any?>.() -> Unit
                // Anything the action emits reaches collector before any upstream value.
                upstream.onStart(action).collect(collector)
            }
        }
    }
}
