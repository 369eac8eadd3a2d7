/*
 * Collects one of several merged flows into a shared channel; each instance handles flows[index],
 * and the last one to finish closes the channel.
 */
package app.flows

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import app.cache.o0_2

class MergeContinuation(
    val flows: Array<out Flow<Any?>>,
    val index: Int,
    val remaining: AtomicInteger,
    val channel:  SendChannel<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            flows[index].collect(o0_2(index, 2, channel))
        } finally {
            // Running in finally means a failed or cancelled collector still counts down, so only
            // the last one closes the channel.
            if (remaining.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }
}
