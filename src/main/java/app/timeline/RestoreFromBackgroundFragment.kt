package app.timeline

import app.flows.StatusDisplayOptions
import app.flows.StatusListAdapter

import viewholder.StatusListener

/** The home timeline's rows. [D] (the paging adapter's refresh, as R8 named it) loads the timeline again. */
class RestoreFromBackgroundFragment(displayOptions: StatusDisplayOptions, listener: StatusListener, private val refresh: () -> Unit) :
    StatusListAdapter(displayOptions, listener) {
    fun D() = refresh()
}
