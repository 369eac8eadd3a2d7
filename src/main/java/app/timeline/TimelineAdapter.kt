/*
 * A status list adapter that also lets its owner trigger a reload through the function given at
 * construction; TimelineFragment passes its view model's refresh.
 */
package app.timeline

import app.flows.StatusDisplayOptions
import app.flows.StatusListAdapter

import viewholder.StatusListener

/** The home timeline's rows. [refresh] loads the timeline again. */
class TimelineAdapter(displayOptions: StatusDisplayOptions, listener: StatusListener, private val reload: () -> Unit) :
    StatusListAdapter(displayOptions, listener) {
    fun refresh() = reload()
}
