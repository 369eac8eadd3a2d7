/*
 * Shows the home timeline from the local cache and refreshes that cache from the server. refresh
 * reloads the filters, writes the server's latest home statuses and their authors into the cache,
 * then calls invalidate. invalidate rebuilds statuses from the cache on the IO dispatcher.
 * readCache joins each timeline item to its cached status and author, dropping what the settings
 * or filters exclude.
 */
package timeline

import android.content.SharedPreferences

import androidx.core.text.HtmlCompat

import app.flows.TimelineViewModel
import app.flows.loadAccount
import app.flows.toStatus
import app.flows.storeAccount
import app.flows.toEntity
import app.util.Mappings

import cases.TimelineSource

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import upload.ApiService

import entities.TimelineEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import viewdata.StatusViewData

import upload.ApiHelper

/**
 * The home timeline's view model (ScopedFactory id 4): [statuses] are what the cache (TimelineStore's
 * home timeline items, TimelineDao's statuses) holds for the active account, less what the settings
 * leave out, and what the account's active filters hide. [refresh] loads the filters again and fills the
 * cache from the server's home timeline.
 */
class CachedTimelineViewModel(
    val timelineSource: TimelineSource,
    api: ApiService,
    eventHub: EventHub,
    accountManager: AccountManager,
    sharedPreferences: SharedPreferences,
    val apiHelper: ApiHelper,
    val database: AppDatabase,
) : TimelineViewModel(accountManager, sharedPreferences, eventHub, api) {

    override fun invalidate() {
        scope.launch { statuses.value = withContext(Dispatchers.IO) { readCache() } }
    }

    override fun refresh() {
        scope.launch {
            // Filters load first, so the rebuild below hides statuses by the new filters. A failed
            // fill is dropped, and invalidate still runs.
            filterLoader.load(Mappings.filterContextOf(timelineKind))
            // Without the server the cached timeline stays as it is.
            runCatching { withContext(Dispatchers.IO) { fillCache() } }
            invalidate()
        }
    }

    private fun readCache(): List<StatusViewData> {
        // With no active account the timeline is empty.
        val accountId = accountManager.activeAccount?.id ?: return emptyList()
        val dao = database.getStatusDao() as app.timeline.db.TimelineDao
        // Items keep the cache's order. An item is dropped when it has no status id or when its
        // status or author is not cached.
        return database.getTimelineStore().getHomeTimeline(accountId).mapNotNull { item ->
            val status = item.statusId?.let { dao.getStatus(accountId, it) } ?: return@mapNotNull null
            val boost = item.reblogAccountId != null
            val author = database.loadAccount(status.authorServerId, accountId) ?: return@mapNotNull null
            // Example: a boost by account 7 of a status by account 7 is dropped when
            // filterRemoveSelfBoosts is set. The filters test the content's plain text, not its
            // HTML.
            status.takeUnless {
                (filterRemoveReplies && it.inReplyToId != null) || (filterRemoveBoosts && boost) ||
                    (filterRemoveSelfBoosts && boost && item.reblogAccountId == it.authorServerId) ||
                    filterLoader.hides(HtmlCompat.fromHtml(it.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            }?.let { StatusViewData(it.toStatus(author), item.reblogAccountId?.let { id -> database.loadAccount(id, accountId) }) }
        }
    }

    private suspend fun fillCache() {
        val accountId = accountManager.activeAccount?.id ?: return
        for (item in api.homeTimeline(LOAD_SIZE)) {
            // For a boost, the boosted status and its author are cached along with the booster's
            // account. The timeline entry keeps the boost's id and points to the boosted status:
            // boost b1 by u2 of s1 gives item b1, status s1, reblog account u2.
            val shown = item.reblog ?: item
            database.storeAccount(shown.account, accountId)
            if (item.reblog != null) database.storeAccount(item.account, accountId)
            database.getStatusDao().insertStatus(shown.toEntity(accountId))
            database.getTimelineStore().insertTimeline(
                TimelineEntity(accountId, item.id, shown.id, if (item.reblog != null) item.account.id else null, false))
        }
    }

    companion object {
        const val LOAD_SIZE = 40
    }
}
