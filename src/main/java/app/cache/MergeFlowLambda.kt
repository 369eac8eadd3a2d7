/*
 * Launches two parallel collections, one of the held collector flow and one of the cached flow,
 * under one parent job, each given its position as index, then suspends until the scope closes.
 */
package app.cache

import app.combine.CombineTransform
import app.ui.binding.BindingHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MergeFlowLambda(private val collector: q6.e0_2<*>, private val cached: SourceFlow, private val owner: CombineTransform) {

    suspend fun invoke(scope: ScopedCollectorOwner) {
        // This must equal the number of flows, because the last collection to finish completes the
        // owner.
        val completed = AtomicInteger(2)
        val gate = BindingHolder(
            MergeSource(scope, null, owner)
        )
        val parentJob = Job()
        val collectors = arrayOf<Flow<*>>(collector, cached)
        var i = 0
        var index = 0
        while (i < collectors.size) {
            val collector = collectors[i]
            val block = ParallelCollectLambda(
                collector = collector,
                completed = completed,
                owner = scope,
                gate = gate,
                index = index
            )
            scope.launch(parentJob) { block.invoke() }
            ++i
            ++index
        }
        // On close, cancelling the parent job stops any collections still running.
        scope.awaitClose { parentJob.cancel() }
    }
}
