/*
 * Rewrites each cache event and keeps the tracker's state in step with it, then sends the result
 * into the scope's channel.
 */
package app.cache

import state.StateTracker

/**
 * Attaches the source state to each event, records the event's state in [tracker]
 * and sends the result into [scope].
 */
class MappingContinuation(
    val scope: SendScope,
    val tracker: StateTracker
) : suspend (SourceState, CacheEvent, Origin) -> Unit {

    override suspend fun invoke(source: SourceState, event: CacheEvent, origin: Origin) {
        val forwarded = if (origin != Origin.RECEIVER) {
            when (event) {
                is UpdateEvent -> {
                    tracker.set(event.state)
                    // Only the source field changes; kind, items, leading, trailing and state are
                    // copied from the incoming event.
                    UpdateEvent(event.kind, event.items, event.leading, event.trailing, event.state, source)
                }
                is ResetEvent -> {
                    tracker.update(event.key, StateSlot.PRIMARY)
                    event
                }
                is StatusEvent -> {
                    tracker.set(event.state)
                    StatusEvent(event.state, source)
                }
            }
        } else {
            // For receiver-origin events the event's contents are ignored, and a status event
            // built from the tracker's snapshot is sent instead.
            StatusEvent(tracker.snapshot(), source)
        }
        scope.channel.send(forwarded)
    }
}
