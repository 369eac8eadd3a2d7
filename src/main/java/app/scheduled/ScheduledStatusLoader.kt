package app.scheduled

import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ScheduledStatusLoader(
    private val activity: ScheduledStatusActivity,
) {

    suspend fun load(value: CoroutineScope) {
        val vm = activity.viewModelLazy.value
        val selectable = vm.statusFlow
        val collector = ScheduledPostCollector(activity)
        // collectLatest cancels an unfinished submit when a newer page arrives, so only the latest
        // page completes.
        selectable.collectLatest(collector::collect)
    }
}
