/*
 * Turns the submitted query into three paged result flows, one for each result type, that the
 * search screen collects. Each flow is cached in the view model's scope. Setting query through
 * search makes every flow drop its pager and start a new one for the new text. itemsOf picks the
 * part of each server result that a flow shows.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.instance.ComposeRepository
import app.search.SearchPagingSource
import cases.TimelineSource
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.entity.SearchResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import upload.ApiService

/**
 * The search screen's view model (ScopedFactory id 20): the server's results for the submitted query,
 * paged by SearchPagingSource, one flow for each of its types (1 statuses, 2 accounts, 3 hashtags).
 */
class SearchViewModel(
    val api: ApiService,
    val timelineSource: TimelineSource,
    val accountManager: AccountManager,
    val repository: ComposeRepository,
) : ViewModel() {
    /** The query that the results are of: empty, which asks the server nothing, until one is submitted. */
    val query = MutableStateFlow("")

    /** The results of each type, for the current query. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val results: Map<Int, Flow<PagingData<Any>>> = (1..3).associateWith { type ->
        query.flatMapLatest { text ->
            Pager(PagingConfig(pageSize = 20)) { SearchPagingSource(api, type, text, null) { itemsOf(type, it) } }.flow
        }.cachedIn(viewModelScope)
    }

    /**
     * Submitting the same text again changes nothing, since a state flow ignores an equal value.
     */
    fun search(text: String) {
        query.value = text
    }

    /**
     * Type 2 with accounts [a, b] gives [a, b]. Any type other than 1 or 2 gives hashtags, and a
     * null result gives an empty list.
     */
    private fun itemsOf(type: Int, result: SearchResult?): List<Any> = when (type) {
        1 -> result?.statuses
        2 -> result?.accounts
        else -> result?.hashtags
    }.orEmpty()
}
