/*
 * Runs the isolated source with a GateCollector over the gate and returns that run's result.
 */
package app.cache

import app.gate.Gate
import kotlinx.coroutines.CoroutineScope

class ConsumeFlowLambda(private val source: IsolatedRunner, private val gate: Gate) {

    suspend fun invoke(scope: CoroutineScope): Any? {
        return source.run(
            GateCollector(gate, null)
        )
    }
}
