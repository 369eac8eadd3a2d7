/*
 * Suspend lambda that, called with a producer scope, delegates to the emitter's emit.
 */
package app.flows

import kotlinx.coroutines.channels.ProducerScope

class EmitContinuation(val emitter: ChannelProvider) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(value: ProducerScope<Any?>) = emitter.emit(value)
}
