package app.cache

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

class ConditionalCollector(
    val downstream: FlowCollector<Any?>,
    val gate: FlowGate
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // While the gate is paused, hold the value back until it reopens.
        if (gate.paused.value) {
            // Yielding lets other coroutines run, possibly reopening the gate, before waiting for
            // paused to turn false.
            yield()
            gate.paused.first { !it }
        }
        downstream.emit(value)
    }
}
