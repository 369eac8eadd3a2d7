package app.timeline

import app.flows.StatusDisplayOptions
import app.flows.StatusListAdapter

/** The home timeline's rows. [D] (the paging adapter's refresh, as R8 named it) loads the timeline again. */
class RestoreFromBackgroundFragment(displayOptions: StatusDisplayOptions, private val refresh: () -> Unit) :
    StatusListAdapter(displayOptions) {
    fun D() = refresh()
}
