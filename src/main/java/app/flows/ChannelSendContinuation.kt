/*
 * Suspend lambda that, run in a scope, re-emits into flow everything from the source
 * channelProvider builds for that scope.
 */
package app.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChannelSendContinuation(
    val flow: FlowCollector<Any?>,
    val channelProvider: ChannelProvider
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.emitAll(channelProvider.provide(scope))
}
