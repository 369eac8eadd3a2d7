package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] into the given collector through the [gate]. */
class CollectContinuation(
    val upstream: Flow<Any?>,
    val gate: FlowGate
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A paused gate suspends emit, which also suspends collection of upstream until the gate
        // reopens.
        upstream.collect(ConditionalCollector(collector, gate))
    }
}
