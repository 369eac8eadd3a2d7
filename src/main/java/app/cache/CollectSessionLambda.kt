/*
 * Merges the repository's held source with the settings events in a channel flow built by
 * MergeFlowLambda, then collects that flow into a ScopedCollector over the scope.
 */
package app.cache

import app.combine.CombineTransform

class CollectSessionLambda(private val repository: SessionRepository, private val settings: SessionSettings, private val transform: CombineTransform) {

    suspend fun invoke(scope: ScopedCollectorOwner) {
        val flow = repository.sourceHolder.value as q6.e0_2<*>
        val events = settings.events
        val gateFlow = ChannelFlows.create { MergeFlowLambda(flow, events, transform).invoke(this) }
        val emitter = ScopedCollector(scope, 0)
        gateFlow.collect(emitter)
    }
}
