/*
 * Collector that keeps at most one transform running: each value cancels the previous job, waits
 * for it, then launches a new TransformContinuation.
 */
package app.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScopedFlowCollector(
    val holder: JobHolder,
    val scope: CoroutineScope,
    val owner: Transformer,
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        holder.job?.let {
            it.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
            // Waiting for the old job to finish means two transforms never write to collector at
            // the same time.
            it.join()
        }
        // UNDISPATCHED runs the transform at once, up to its first suspension, before emit
        // returns.
        holder.job = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = TransformContinuation(owner, collector, value)
        )
    }
}
