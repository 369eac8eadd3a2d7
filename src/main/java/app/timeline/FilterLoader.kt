/*
 * Fetches the server's filters, keeps those that apply to one context, and tests text against the
 * active hide filters; hides() finds nothing until a load() has succeeded, since filters starts
 * empty.
 */
package app.timeline

import app.util.FilterContext

import com.fenbevex.tusky.entity.Filter
import upload.ApiService

import java.util.Date

/** The account's filters of one context, loaded from the server. */
class FilterLoader(private val api: ApiService) {
    var filters: List<Filter> = emptyList()

    /** Loads the filters of the context; if the server can't be reached, the ones loaded before stay. */
    suspend fun load(context: FilterContext) {
        // getOrElse { return } leaves the method on any failure before the assignment, so filters
        // keeps its previous list rather than becoming empty.
        filters = runCatching { api.getFilters() }.getOrElse { return }.filter { context.key in it.context }
    }

    /**
     * Whether an active filter (one that has not expired) whose action is "hide" has a keyword that the
     * text contains, as a whole word where the keyword says so.
     */
    fun hides(text: String): Boolean = filters.any { filter ->
        filter.filterAction == "hide" && filter.expiresAt?.before(Date()) != true && filter.keywords.any {
            // Regex.escape makes characters such as . or + in the keyword literal; with keyword
            // cat, "Cat!" matches while "concat" does not, though the plain contains branch below
            // would match both.
            if (it.wholeWord) Regex("\\b" + Regex.escape(it.keyword) + "\\b", RegexOption.IGNORE_CASE).containsMatchIn(text)
            else text.contains(it.keyword, ignoreCase = true)
        }
    }
}
