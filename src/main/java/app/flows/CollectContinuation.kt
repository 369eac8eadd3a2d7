/*
 * Adapts a CollectSource to a suspend lambda that passes each given collector to collectTo.
 */
package app.flows

import kotlinx.coroutines.flow.FlowCollector

internal class CollectContinuation(
    val source: CollectSource
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        source.collectTo(collector)
    }

}
