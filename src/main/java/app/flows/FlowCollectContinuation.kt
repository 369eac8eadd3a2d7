/*
 * Suspend lambda that forwards each value it receives to the wrapped collector.
 */
package app.flows

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectContinuation(
    val collector: FlowCollector<Any?>
) : suspend (Any?) -> Unit {
    override suspend fun invoke(it: Any?) = collector.emit(it)
}
