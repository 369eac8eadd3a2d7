package app.flows

import android.content.SharedPreferences

import androidx.core.text.HtmlCompat

import app.cache.PrefSyncCollector
import app.db.entity.AccountEntity
import app.timeline.FilterLoader
import app.timeline.SettingsState

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount
import com.fenbevex.tusky.network.MastodonApi

import entities.TimelineEntity
import entities.TimelineStatusEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home timeline's view model: [statuses] are what the cache (TimelineStore's home timeline
 * items, TimelineDao's statuses) holds for the active account, less what the settings leave out.
 * [refresh] fills the cache from the server's home timeline; preference and filter events reach the
 * settings through PrefSyncCollector.
 */
class TimelineViewModel(
    accountManager: AccountManager,
    sharedPreferences: SharedPreferences,
    val eventHub: EventHub,
    val api: MastodonApi,
    val database: AppDatabase,
) : SettingsState(accountManager, sharedPreferences, FilterLoader(api), 1) {
    val statuses = MutableStateFlow<List<TimelineStatusEntity>>(emptyList())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        scope.launch { eventHub.events.collect(PrefSyncCollector(0, 3, this@TimelineViewModel)) }
    }

    override fun invalidate() {
        scope.launch { statuses.value = withContext(Dispatchers.IO) { readCache() } }
    }

    override fun refresh() {
        scope.launch {
            // Without the server the cached timeline stays as it is.
            runCatching { withContext(Dispatchers.IO) { fillCache() } }
            invalidate()
        }
    }

    override fun onCleared() = scope.cancel()

    private fun readCache(): List<TimelineStatusEntity> {
        val accountId = accountManager.activeAccount?.id ?: return emptyList()
        val dao = database.getStatusDao() as app.timeline.db.TimelineDao
        return database.getTimelineStore().getHomeTimeline(accountId).mapNotNull { item ->
            val status = item.statusId?.let { dao.getStatus(accountId, it) } ?: return@mapNotNull null
            val boost = item.reblogAccountId != null
            status.takeUnless {
                (filterRemoveReplies && it.inReplyToId != null) || (filterRemoveBoosts && boost) ||
                    (filterRemoveSelfBoosts && boost && item.reblogAccountId == it.authorServerId) ||
                    filterLoader.hides(HtmlCompat.fromHtml(it.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            }
        }
    }

    private suspend fun fillCache() {
        val accountId = accountManager.activeAccount?.id ?: return
        for (item in api.homeTimeline(LOAD_SIZE)) {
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

/** Stores an account of the server in the cache (CleanupDao), for the account of that id. */
suspend fun AppDatabase.storeAccount(account: TimelineAccount, accountId: Long) {
    val entity = AccountEntity(account.id, accountId, account.localUsername, account.username,
        account.displayName ?: account.username, account.url, account.avatar, account.emojis ?: emptyList(), account.bot)
    getCleanupDao().insertCard(entity)
}

/** The cache's row of a status of the server, for the account of that id. */
fun Status.toEntity(accountId: Long) = TimelineStatusEntity(
    id, url, accountId, account.id, inReplyToId, inReplyToAccountId, content, createdAt.time, editedAt?.time,
    emojis, reblogsCount, favouritesCount, repliesCount, reblogged, bookmarked, favourited, sensitive, spoilerText,
    visibility, attachments, mentions, tags, application, poll, muted, false, true, false, pinned, card, language,
    filtered,
)
