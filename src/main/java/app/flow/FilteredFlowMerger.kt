/*
 * Runs as a suspend function of a CoroutineScope. It keeps the controllers of source that apply to
 * filter and turns each into an update flow, then combines those flows. The result is collected
 * through a DispatchingCollector built with case 0, sink and filter.
 */
package app.flow

import app.model.Entry
import app.track.Controller
import app.track.ControllerUpdates

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import q6.V_2
import q6.c_2

/**
 * Combines the updates of every controller of [source] that applies to [filter]
 * and reports each resulting state to [sink].
 */
class FilteredFlowMerger(val source: ControllerGroup, val filter: Entry, val sink: TrackedStateListener) :
    suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {

            val matching = ArrayList<Controller>()
            for (controller in source.controllers) {
                // Matching controllers keep their order in source, and if none apply, the list of
                // flows is empty.
                if (controller.appliesTo(filter)) {
                    matching.add(controller)
                }
            }
            val flows: List<Flow<TrackedState>> = matching.map { controller ->
                c_2(ControllerUpdates(controller), EmptyCoroutineContext, -2, 1)
            }
            val x = V_2.j(CombinedFlow(0, flows.toList().toTypedArray()))
            val dispatcher = DispatchingCollector(sink, 0, filter)
            // Collect suspends this call until the combined flow completes or the calling
            // coroutine is cancelled.
            x.collect(dispatcher)
        }

}
