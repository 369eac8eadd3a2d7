/*
 * Declares the suspend operations on saved drafts: save one, list one account's drafts, and delete
 * all of one account's drafts.
 */
package app.timeline.db

import app.db.entity.DraftEntity

/**
 * The saved drafts (table DraftEntity); DraftDao_Impl implements it.
 */
abstract class DraftDao {
    /** Saves a draft; id 0 adds a new one, another id replaces that draft. */
    abstract suspend fun insertOrReplace(draft: DraftEntity)

    /** An account's drafts, oldest first. */
    abstract suspend fun loadDrafts(accountId: Long): List<DraftEntity>

    /**
     * Removes every draft with this accountId; other accounts' drafts are untouched.
     */
    abstract suspend fun deleteAllForAccount(accountId: Long)
}
