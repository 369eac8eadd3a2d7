/*
 * Suspend lambda that, run in a scope, collects flow into sink and returns once flow completes.
 */
package app.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowRunContinuation(
    val flow: Flow<Any?>,
    val sink: Sink
 ) : suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) = flow.collect(sink)
}
