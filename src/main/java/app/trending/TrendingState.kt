/*
 * Defines the states the trending screen renders and the row type that Success and Error carry to
 * the adapter.
 */
package app.trending

/** What the trending screen shows; TrendingScopedFlowCollector renders each state. */
interface TrendingState

/** Loading from the start: trending.LoadingState, which the retry handler posts. */
typealias Loading = trending.LoadingState

/**
 * The screen's first row (item) shows, under the refresh indicator, while the rest is on its way;
 * with no item the screen closes. state is the screen's state from then on.
 */
class Error(val item: TrendingItem?, val state: Int) : TrendingState

/** The load failed: the message view shows the error. */
class Failure(val error: Throwable) : TrendingState

/** The rows: they show if one of them is enabled, or else the screen closes. */
class Success(val items: List<TrendingItem>, val state: Int) : TrendingState

/** No rows came after the first: the list stays as it is. */
object Empty : TrendingState

/** A row: a hashtag, enabled (a tap opens its timeline), or the header, which is not. */
data class TrendingItem(val name: String, val enabled: Boolean) {
    companion object {
        /**
         * The header is a disabled row with an empty name; the adapter shows the title for any
         * disabled row, and as a data class every item equal to ("", false) equals HEADER.
         */
        val HEADER = TrendingItem("", false)
    }
}
