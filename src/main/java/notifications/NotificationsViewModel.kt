/*
 * Serves the notifications tab from the local cache and keeps that cache in step with the server.
 * The paging flow reads rows through a paging source built for the active account and hands each
 * page to a collector that maps items through toViewData. refresh writes the server's newest page
 * into the tables that the source reads, storing accounts and statuses first. clearNotifications
 * deletes on the server before deleting locally, and both writers stop quietly when there is no
 * active account.
 */
package notifications

import android.content.SharedPreferences

import androidx.core.text.HtmlCompat
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import app.db.entity.NotificationDataEntity
import app.db.entity.NotificationEntity
import app.di.ViewBindingFactory
import app.flow.DispatchingCollector
import app.flows.storeAccount
import app.flows.toEntity
import app.model.visibility.NotificationType
import app.notifications.NotificationsFetchParams
import app.viewmodel.PagingViewModel

import cases.TimelineSource

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import upload.ApiService

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import upload.ApiHelper

/**
 * The notifications tab's view model (ScopedFactory id 17): the active account's cached
 * notifications, paged from the database (the paging source of ViewBindingFactory case 14) and
 * mapped to rows on a background executor (DispatchingCollector's default case). [refresh] fills
 * the cache from the server; [clearNotifications] (the clear dialog's job) empties it there and here.
 */
class NotificationsViewModel(
    val timelineSource: TimelineSource,
    val api: ApiService,
    val eventHub: EventHub,
    val accountManager: AccountManager,
    val preferences: SharedPreferences,
    val apiHelper: ApiHelper,
    val database: AppDatabase,
) : PagingViewModel() {

    /**
     * The flow builder defers all work until the flow is collected, so nothing is queried before
     * the screen starts collecting.
     */
    val notifications: Flow<PagingData<Any>> = flow {
        // Paging calls this lambda again after each invalidation, so the active account is read
        // anew every time a source is created.
        Pager(PagingConfig(PAGE_SIZE)) {
            @Suppress("UNCHECKED_CAST")
            ViewBindingFactory(14, NotificationsFetchParams(database, accountManager.activeAccount)).invoke() as PagingSource<Int, Any>
        }.flow.collect(DispatchingCollector(this, 12, this@NotificationsViewModel))
    }

    /**
     * Every item the source yields must be a NotificationEntity, or the cast throws
     * ClassCastException.
     */
    override fun toViewData(item: Any): Any = NotificationViewData.of(item as NotificationEntity)

    /** Stores the server's newest notifications in the cache; without the server the cache stays. */
    suspend fun refresh() {
        // With no active account there is nothing to store under, so refresh ends before making
        // any request.
        val accountId = accountManager.activeAccount?.id ?: return
        // Any failure of the request returns early and leaves the cache as it was.
        val page = runCatching { api.notifications(PAGE_SIZE) }.getOrElse { return }
        // Room queries must stay off the main thread, so the writes run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            for (notification in page) {
                // Accounts are stored before the rows that name them, so the cache holds every
                // account that a notification or status refers to.
                database.storeAccount(notification.account, accountId)
                notification.status?.let {
                    database.storeAccount(it.account, accountId)
                    database.getStatusDao().insertStatus(it.toEntity(accountId))
                }
                // A type string with no matching constant falls back to UNKNOWN instead of failing
                // the whole page; for example, "mention" is looked up as MENTION.
                val type = runCatching { NotificationType.valueOf(notification.type.uppercase(Locale.ROOT)) }
                    .getOrDefault(NotificationType.UNKNOWN)
                val row = NotificationDataEntity(accountId, type, notification.id, notification.account.id,
                    notification.status?.id, null, false)
                database.notificationsDao().insertNotification(row)
            }
        }
    }

    /** Clears the account's notifications on the server and then in the cache. */
    suspend fun clearNotifications() {
        val accountId = accountManager.activeAccount?.id ?: return
        // The local rows are deleted only after the server call succeeds, so a failed request
        // leaves the tab unchanged.
        runCatching { api.clearNotifications() }.getOrElse { return }
        withContext(Dispatchers.IO) {
            database.runInTransaction {
                // The delete is bound to the account id, so other accounts' cached notifications
                // stay.
                database.openHelper.writableDatabase.execSQL("DELETE FROM NotificationEntity WHERE tuskyAccountId = ?", arrayOf(accountId))
            }
        }
    }

    companion object {
        /**
         * A fetch from the server and a page of the pager share this size.
         */
        const val PAGE_SIZE = 30
    }
}

/** A notifications row: who did what ([kind]), with their avatar, and the text of the status it is about. */
data class NotificationViewData(val id: String, val who: String, val avatar: String?, val kind: NotificationType?, val status: String) {
    /** Who acted and the kind of the notification, as the row's first line says it. */
    val text: String get() = "$who ${kind?.name?.lowercase(Locale.ROOT) ?: ""}".trim()

    companion object {
        // Missing account or status data becomes empty text instead of null.
        fun of(notification: NotificationEntity): NotificationViewData {
            // The HTML is rendered to plain text and trimmed, which drops the trailing newlines
            // that fromHtml adds after paragraphs.
            val status = notification.status?.let { HtmlCompat.fromHtml(it.content, HtmlCompat.FROM_HTML_MODE_LEGACY).trim() } ?: ""
            return NotificationViewData(notification.id, notification.account?.displayName ?: "", notification.account?.avatar,
                notification.type, status.toString())
        }
    }
}
