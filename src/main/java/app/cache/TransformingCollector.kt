package app.cache

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every event after applying [transform] to it, either through the event's
 * plain mapping (mode 0) or its nested mapping (any other mode).
 */
class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Any?,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any value that is not a CacheEvent, so upstream
        // must emit only CacheEvents.
        val event = value as CacheEvent
        when (mode) {
            0 -> downstream.emit(event.mapData(transform))
            else -> downstream.emit(event.flatMapData(transform))
        }
    }
}
