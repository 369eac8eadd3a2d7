/*
 * Holds the account's server-side filters in a state flow and runs saves in the view model's
 * scope. A save creates or updates the filter, reconciles its keywords against the new list, then
 * tells every affected timeline context. Failures reach the callback instead of being thrown.
 */
package filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.FilterChangedEvent
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.entity.Filter
import com.fenbevex.tusky.entity.FilterKeyword
import upload.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The account's filters, loaded from the server; null while none has loaded. The filter editor saves through it. */
class FiltersViewModel(private val api: ApiService) : ViewModel() {
    val filters = MutableStateFlow<List<Filter>?>(null)

    fun load() {
        // A failed fetch keeps the previous value, so a list already shown survives a network
        // error, and the flow stays null if nothing has ever loaded.
        viewModelScope.launch { filters.value = runCatching { api.getFilters() }.getOrElse { filters.value } }
    }

    /**
     * Makes a filter, or changes [filter]: the keywords without an id are added, and those of the filter
     * that [keywords] no longer holds are taken away. Then the timelines of its contexts, old and new,
     * hear of it (FilterChangedEvent). [done] gets null, or the error.
     */
    fun save(
        filter: Filter?,
        title: String,
        context: List<String>,
        action: String,
        expiresIn: String?,
        keywords: List<FilterKeyword>,
        eventHub: EventHub,
        done: (Throwable?) -> Unit,
    ) {
        viewModelScope.launch {
            val result = runCatching {
                val saved = if (filter == null) api.createFilter(title, context, action, expiresIn)
                    else api.updateFilter(filter.id, title, context, action, expiresIn)
                // Deletes run before adds; an old keyword survives only when some entry of
                // keywords carries its id, so old ids a and b against a new list of a plus one
                // entry without an id deletes b and adds that entry.
                filter?.keywords.orEmpty().filter { old -> keywords.none { it.id == old.id } }.forEach { api.deleteFilterKeyword(it.id) }
                keywords.filter { it.id == null }.forEach { api.addFilterKeyword(saved.id, it.keyword, it.wholeWord) }
                // Old contexts are included so that a timeline dropped from the filter also
                // refreshes; distinct removes a context that is both old and new.
                eventHub.dispatch(FilterChangedEvent((context + filter?.context.orEmpty()).distinct()))
            }
            // Runs after every step has finished, or after the first failure has stopped the
            // remaining steps.
            done(result.exceptionOrNull())
        }
    }
}
