/*
 * Maps a timeline kind to its filter context, each context carrying the server's name for it; kind
 * 1 gives HOME, and any other number gives PUBLIC.
 */
package app.util

/** The contexts a filter applies in, with the server's names for them. */
enum class FilterContext(val key: String) { HOME("home"), NOTIFICATIONS("notifications"), PUBLIC("public"), THREAD("thread"), ACCOUNT("account") }

object Mappings {
    /** The filter context of a timeline kind: 1 (the home timeline) is home, the others public. */
    fun filterContextOf(timelineKind: Int): FilterContext = if (timelineKind == 1) FilterContext.HOME else FilterContext.PUBLIC
}
