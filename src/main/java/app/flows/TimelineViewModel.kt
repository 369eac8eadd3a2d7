/*
 * Holds the base of the timeline view models and the conversions between server objects and cache
 * rows. The view model owns a main-thread scope, starts collecting the event hub when it is
 * constructed, and cancels all of it when cleared. storeAccount and loadAccount write and read
 * TimelineAccountEntity rows, while toEntity and toStatus map a Status to and from
 * TimelineStatusEntity; toStatus needs the author loaded separately, as loadAccount does.
 */
package app.flows

import android.content.SharedPreferences

import app.cache.PrefSyncCollector
import app.db.entity.TimelineAccountEntity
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

import androidx.sqlite.db.SimpleSQLiteQuery

import com.fenbevex.tusky.db.Converters

import java.util.Date

import viewdata.StatusViewData

/**
 * A timeline's view model: [statuses] are the statuses it shows, less what the settings leave out;
 * preference and filter events reach the settings through PrefSyncCollector. Its kinds say where the
 * statuses come from (CachedTimelineViewModel: the home timeline's cache; NetworkTimelineViewModel: a hashtag's timeline on the server).
 */
abstract class TimelineViewModel(
    accountManager: AccountManager,
    sharedPreferences: SharedPreferences,
    val eventHub: EventHub,
    val api: ApiService,
) : SettingsState(accountManager, sharedPreferences, FilterLoader(api), 1) {
    val statuses = MutableStateFlow<List<StatusViewData>>(emptyList())
    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other coroutines, and Main
     * runs them on the UI thread.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // Collection runs from construction until onCleared cancels the scope.
        scope.launch { eventHub.events.collect(PrefSyncCollector(0, 3, this@TimelineViewModel)) }
    }

    /**
     * Cancelling stops the event collection and any job that subclasses launch in this scope, and
     * the scope cannot start new work afterwards.
     */
    override fun onCleared() = scope.cancel()
}

/** Stores an account of the server in the cache (TimelineAccountDao), for the account of that id. */
suspend fun AppDatabase.storeAccount(account: TimelineAccount, accountId: Long) {
    // A null display name falls back to the username and null emojis to an empty list, so the row
    // always has both.
    val entity = TimelineAccountEntity(account.id, accountId, account.localUsername, account.username,
        account.displayName ?: account.username, account.url, account.avatar, account.emojis ?: emptyList(), account.bot)
    getTimelineAccountDao().insertAccount(entity)
}

/** The cache's row of a status of the server, for the account of that id. */
fun Status.toEntity(accountId: Long) = TimelineStatusEntity(
    id, url, accountId, account.id, inReplyToId, inReplyToAccountId, content, createdAt.time, editedAt?.time,
    emojis, reblogsCount, favouritesCount, repliesCount, reblogged, bookmarked, favourited, sensitive, spoilerText,
    visibility, attachments, mentions, tags, application, poll, muted, false, true, false, pinned, card, language,
    filtered,
)

/** The account of that server id that the cache holds for the account of that id, or null. */
fun AppDatabase.loadAccount(serverId: String, accountId: Long): TimelineAccount? =
    query(SimpleSQLiteQuery("SELECT serverId, localUsername, username, displayName, url, avatar, emojis, bot FROM TimelineAccountEntity WHERE serverId = ? AND tuskyAccountId = ?",
        arrayOf(serverId, accountId))).use { row ->
        if (!row.moveToFirst()) return null
        // Columns are read by their SELECT position, 0 serverId through 7 bot, with bot stored as
        // an integer where non-zero means true. Emojis go through the database's Converters; if
        // none is registered or it gives null, the list is empty. use closes the cursor on both
        // return paths.
        TimelineAccount(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4), row.getString(5),
            getTypeConverter(Converters::class.java)?.jsonToEmojiList(row.getString(6)).orEmpty(), row.getInt(7) != 0)
    }

/** The status of a cache row, by that author. */
fun TimelineStatusEntity.toStatus(author: TimelineAccount) = Status(
    serverId, url, author, inReplyToId, inReplyToAccountId, null, content, Date(createdAt), editedAt?.let { Date(it) },
    emojis, reblogsCount, favouritesCount, repliesCount, reblogged, favourited, bookmarked, sensitive, spoilerText,
    visibility, attachments, mentions, tags, application, pinned, muted, poll, card, language, filtered,
)
