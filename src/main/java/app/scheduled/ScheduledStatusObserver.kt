/*
 * Collects the activity's event stream, passing each event to one EventHandler built around the
 * activity.
 */
package app.scheduled

import app.handlers.EventHandler
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity
import kotlinx.coroutines.CoroutineScope

internal class ScheduledStatusObserver(
    private val activity: ScheduledStatusActivity,
) {

    suspend fun observe(scope: CoroutineScope) {
        val source = activity.eventHub.events
        val action = EventHandler(11, activity)
        source.collect(action)
    }
}
