/*
 * Clears one account's cached rows from every cache table inside a single Room transaction, so a
 * failure partway rolls back all of the deletions.
 */
package app.cache

import androidx.room.withTransaction

import com.fenbevex.tusky.db.AppDatabase

/** What the database caches for each account: timelines, their statuses and accounts, notifications. */
class AccountCache(val db: AppDatabase) {

    /** Deletes everything cached for the account, in one transaction. */
    suspend fun removeAccount(accountId: Long) = db.withTransaction {
        val database = db.openHelper.writableDatabase
        for (table in listOf("HomeTimelineEntity", "NotificationEntity", "NotificationReportEntity",
                "TimelineStatusEntity", "TimelineAccountEntity")) {
            database.execSQL("DELETE FROM $table WHERE tuskyAccountId = ?", arrayOf<Any>(accountId))
        }
        // ConversationEntity names its owner column accountId rather than tuskyAccountId, so it
        // needs a statement of its own.
        database.execSQL("DELETE FROM ConversationEntity WHERE accountId = ?", arrayOf<Any>(accountId))
    }
}
