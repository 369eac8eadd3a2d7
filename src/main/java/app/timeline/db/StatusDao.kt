/*
 * Declares the suspending writes on cached statuses; all but insertStatus pick a status by
 * accountId and serverId, and the constructor's database argument is never used.
 */
package app.timeline.db

import com.fenbevex.tusky.db.AppDatabase
import entities.TimelineStatusEntity

/**
 * The cached statuses (table TimelineStatusEntity); TimelineDao implements it. Each write runs in
 * its own transaction on the database's transaction dispatcher.
 */
abstract class StatusDao(@Suppress("UNUSED_PARAMETER") db: AppDatabase) {
    /** Deletes one cached status. */
    abstract suspend fun deleteStatus(accountId: Long, serverId: String)

    /** Inserts a status, replacing the one with the same server id and account. */
    abstract suspend fun insertStatus(status: TimelineStatusEntity)

    /**
     * The three setters share one shape, the same key pair plus one Boolean.
     */
    abstract suspend fun setContentCollapsed(accountId: Long, serverId: String, flag: Boolean)

    abstract suspend fun setContentShowing(accountId: Long, serverId: String, flag: Boolean)

    abstract suspend fun setExpanded(accountId: Long, serverId: String, flag: Boolean)
}
