package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Sequence of a view followed by all of its descendants.
 */
internal class ViewGroupChildrenSequence(val view: View): Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        yield(view)
        // A plain View yields only itself; a ViewGroup then adds its descendants.
        if (view is ViewGroup) yieldAll(view.descendants)
    }.iterator()
}
