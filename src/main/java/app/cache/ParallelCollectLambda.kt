/*
 * Collects one flow into a kind 0 PrefSyncCollector. The finally block counts down the shared
 * counter even on failure or cancellation, and whichever collection brings it to zero completes
 * the owner.
 */
package app.cache

import app.ui.binding.BindingHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

class ParallelCollectLambda(private val collector: Flow<*>, private val completed: AtomicInteger, private val owner: ScopedCollectorOwner, private val gate: BindingHolder, private val index: Int) {

    suspend fun invoke() {
        try {
            collector.collect(
                PrefSyncCollector(index, 0, gate)
            )
        } finally {
            if (completed.decrementAndGet() == 0) owner.complete(null)
        }
    }
}
