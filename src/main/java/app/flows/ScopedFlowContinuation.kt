package app.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowContinuation(
    val owner: Transformer,
    val flow: FlowCollector<Any?>,
) : suspend (CoroutineScope) -> Unit {

    // Each emission cancels the job launched for the previous one
    // and launches a new one in the provided scope
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collection gets a fresh holder, so jobs from one collection never cancel another's.
        val holder = JobHolder()
        val collector = ScopedFlowCollector(holder, scope, owner, flow)
        owner.source.collect(collector)
    }
}
