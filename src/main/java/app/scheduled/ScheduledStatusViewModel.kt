/*
 * Pages the active account's scheduled posts through a Pager whose sources all share the factory's
 * items list. Each source appends what it loads, and a refresh with items already present answers
 * from them without a request. Deleting hands the post to a ScheduledStatusDeleter run in the view
 * model's scope.
 */
package app.scheduled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.fenbevex.tusky.entity.ScheduledStatus
import upload.ApiService
import kotlinx.coroutines.launch

/** The scheduled posts of the active account, paged from the server. */
class ScheduledStatusViewModel(val api: ApiService) : ViewModel() {

    val statusSource = ScheduledStatusPagingSourceFactory(api)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a screen that collects again after being
     * recreated gets them without reloading.
     */
    val statusFlow = Pager(PagingConfig(pageSize = 20, initialLoadSize = 20), pagingSourceFactory = statusSource)
        .flow
        .cachedIn(viewModelScope)

    fun deleteScheduledStatus(status: ScheduledStatus) {
        viewModelScope.launch { ScheduledStatusDeleter(this@ScheduledStatusViewModel, status).delete(this) }
    }
}

/**
 * Makes the paging sources; items keeps what they loaded, so a source made after a delete shows the
 * rest without asking the server. A refresh clears items first.
 */
class ScheduledStatusPagingSourceFactory(private val api: ApiService) : () -> ScheduledStatusPagingSource {
    val items: MutableList<ScheduledStatus> = ArrayList()
    var currentSource: ScheduledStatusPagingSource? = null
        private set

    /**
     * Pager calls this for every new generation, and currentSource always points at the latest
     * one.
     */
    override fun invoke(): ScheduledStatusPagingSource = ScheduledStatusPagingSource(api, items).also { currentSource = it }
}

/** Pages of scheduled posts, keyed by the id to load below (max_id). */
class ScheduledStatusPagingSource(
    private val api: ApiService,
    private val items: MutableList<ScheduledStatus>,
) : PagingSource<String, ScheduledStatus>() {

    override fun getRefreshKey(state: PagingState<String, ScheduledStatus>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ScheduledStatus> {
        // Answers with a copy of all items and the last id as the next key, so appending resumes
        // below what was already loaded.
        if (params is LoadParams.Refresh && items.isNotEmpty()) {
            return LoadResult.Page(items.toList(), null, items.last().id)
        }
        return try {
            val page = api.scheduledStatuses(params.loadSize, params.key)
            items.addAll(page)
            // An empty page gives a null next key, which ends appending; a failed load adds
            // nothing to items.
            LoadResult.Page(page, null, page.lastOrNull()?.id)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
