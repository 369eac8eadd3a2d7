package app.cache

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector

/** Sends every event into the channel of [scope]. */
class ScopedCollector(
    val scope: SendScope,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // In mode 0, sending after the channel closes throws ClosedSendChannelException. Every
            // other mode drops the event instead.
            0 -> scope.channel.send(value as CacheEvent)
            else -> sendOrIgnore(value as CacheEvent)
        }
    }

    suspend fun sendOrIgnore(event: CacheEvent) {
        try {
            scope.channel.send(event)
        } catch (ignored: ClosedSendChannelException) {
            // The channel is already closed; the event is dropped.
        }
    }
}
