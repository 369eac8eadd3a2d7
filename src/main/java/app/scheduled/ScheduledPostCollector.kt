package app.scheduled

import app.cache.PageData
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity

internal class ScheduledPostCollector(
    private val activity: ScheduledStatusActivity,
) {

    suspend fun collect(value: PageData) {
        val streamer = activity.adapter
        // Each page is passed to the activity's adapter as it arrives.
        streamer.submit(value)
    }
}
