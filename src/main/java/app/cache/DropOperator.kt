/*
 * Emits one load type's hint pages into a collector after checking that type's state under the
 * holder's mutex. A complete state yields an empty flow; otherwise the state becomes incomplete
 * unless it is an error, and the hints pass through two transforms.
 */
package app.cache

import app.flow.ArrayFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class DropOperator(private val owner: CacheOwner, private val context: LoadType) {

    suspend fun collect(flow: FlowCollector<Any?>, dropCount: Int) {
        val holder = owner.stateHolder
        val mutex = holder.mutex
        var complete = false
        mutex.lock()
        try {
            val loadStates = holder.state.loadStates
            val loadState = loadStates.get(context)
            if (loadState == IdleState.COMPLETE) {
                complete = true
            } else if (loadState !is ErrorState) {
                loadStates.set(context, IdleState.INCOMPLETE)
            }
        } finally {
            mutex.unlock(null)
        }
        // Emitting happens only after the lock has been released
        if (complete) {
            finish(flow, ArrayFlow(6, arrayOf<ViewportHint>()))
            return
        }

        val pages = owner.hintSource.hintsFor(context)
        // Any nonzero dropCount, including a negative one, gives 1; zero gives 0.
        val dropN = if (dropCount == 0) 0 else 1
        require(dropN >= 0) { "Drop count should be non-negative, but had $dropN" }
        val dropped = TransformFlow(pages, dropN, 1)
        val result = TransformFlow(dropped, dropCount, 0)
        finish(flow, result)
    }

    private suspend fun finish(flow: FlowCollector<Any?>, result: Flow<Any?>) {
        flow.emitAll(result)
    }
}
