package app.events

import com.fenbevex.tusky.entity.Status

/** What the app's event hub (EventHub) carries; each screen collects the events it reacts to. */
interface Event

/** The preference of this key changed. */
data class PreferenceChangedEvent(val key: String) : Event

/** This app posted the status. */
data class StatusEvent(val status: Status) : Event

/** The filters of these contexts (FilterContext keys) changed. */
data class FilterChangedEvent(val filterContexts: List<String>) : Event
