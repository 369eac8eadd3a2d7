/*
 * Forwards each paging snapshot of scheduled statuses to the activity's adapter through its
 * suspending submitData.
 */
package app.scheduled

import androidx.paging.PagingData
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity
import com.fenbevex.tusky.entity.ScheduledStatus

internal class ScheduledPostCollector(
    private val activity: ScheduledStatusActivity,
) {

    suspend fun collect(value: PagingData<ScheduledStatus>) {
        activity.adapter.submitData(value)
    }
}
