/*
 * Collects the view model's scheduled status flow, handing each paging snapshot to the adapter
 * through ScheduledPostCollector.
 */
package app.scheduled

import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ScheduledStatusLoader(
    private val activity: ScheduledStatusActivity,
) {

    suspend fun load(scope: CoroutineScope) {
        val vm = activity.viewModelLazy.value
        val statusFlow = vm.statusFlow
        val collector = ScheduledPostCollector(activity)
        // collectLatest cancels an unfinished submission when a newer snapshot arrives.
        statusFlow.collectLatest(collector::collect)
    }
}
