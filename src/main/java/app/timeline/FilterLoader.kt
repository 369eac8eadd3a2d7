package app.timeline

import app.util.FilterContext

import com.fenbevex.tusky.entity.Filter
import upload.ApiService

/** The account's filters of one context, loaded from the server. */
class FilterLoader(private val api: ApiService) {
    var filters: List<Filter> = emptyList()

    /** Loads the filters of the context; if the server can't be reached, the ones loaded before stay. */
    suspend fun load(context: FilterContext) {
        filters = runCatching { api.getFilters() }.getOrElse { return }.filter { context.key in it.context }
    }

    /** Whether a filter whose action is "hide" has a keyword that the text contains. */
    fun hides(text: String): Boolean = filters.any { filter ->
        filter.filterAction == "hide" && filter.keywords.any { text.contains(it.keyword, ignoreCase = true) }
    }
}
