/*
 * Publishes the trending screen's state in state. load posts the header row, then replaces it with
 * the filtered server hashtags, Empty or Failure. Each load runs in its own coroutine on the given
 * scope.
 */
package trending

import app.trending.Empty
import app.trending.Error
import app.trending.Failure
import app.trending.Success
import app.trending.TrendingItem
import app.trending.TrendingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import upload.ApiService

/** The trending screen's state before its first rows: loading from the start. */
object LoadingState : TrendingState

/** Loads the server's trending hashtags into [state], which starts as Loading. */
class TrendingLoader(private val api: ApiService, private val scope: CoroutineScope) {
    @JvmField val state = MutableStateFlow<TrendingState>(LoadingState)

    /**
     * The header row shows at once, under the refresh indicator; then the server's hashtags that
     * hold the query (all of them for null) follow it, or Empty when none does, or Failure.
     */
    fun load(query: String?) {
        scope.launch {
            state.value = Error(TrendingItem.HEADER, 2)
            // Matching ignores case: query "cat" keeps "Cats" and "bobcat". An empty result
            // becomes Empty, even when the server's list was not empty.
            state.value = runCatching { api.trendingTags() }.fold({ tags ->
                val rows = tags.filter { query == null || it.name.contains(query, ignoreCase = true) }
                    .map { TrendingItem(it.name, true) }
                // The header row stays first in Success.
                if (rows.isEmpty()) Empty else Success(listOf(TrendingItem.HEADER) + rows, 2)
            }, { Failure(it) })
        }
    }
}
