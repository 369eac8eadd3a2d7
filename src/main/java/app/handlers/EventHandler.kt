/*
 * Calls into the screen held in target when both kind and the collected event's type match.
 */
package app.handlers

import com.fenbevex.tusky.appstore.StatusScheduledEvent
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the app's events for the screen in target; kind picks the screen. Kind 11: the scheduled
 * posts reload when a post was scheduled.
 */
class EventHandler(private val kind: Int, private val target: Any) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any other pairing does nothing; with kind 11, a target that is not a
        // ScheduledStatusActivity makes the cast throw.
        if (kind == 11 && value is StatusScheduledEvent) {
            (target as ScheduledStatusActivity).refreshStatuses()
        }
    }
}
