package app.flows

import android.content.SharedPreferences

import app.cache.PrefSyncCollector
import app.db.entity.AccountEntity
import app.timeline.FilterLoader
import app.timeline.SettingsState

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount
import upload.ApiService

import entities.TimelineStatusEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A timeline's view model: [statuses] are the statuses it shows, less what the settings leave out;
 * preference and filter events reach the settings through PrefSyncCollector. Its kinds say where the
 * statuses come from (CachedTimelineViewModel: the home timeline's cache).
 */
abstract class TimelineViewModel(
    accountManager: AccountManager,
    sharedPreferences: SharedPreferences,
    val eventHub: EventHub,
    val api: ApiService,
) : SettingsState(accountManager, sharedPreferences, FilterLoader(api), 1) {
    val statuses = MutableStateFlow<List<TimelineStatusEntity>>(emptyList())
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        scope.launch { eventHub.events.collect(PrefSyncCollector(0, 3, this@TimelineViewModel)) }
    }

    override fun onCleared() = scope.cancel()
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
