/*
 * Saves and deletes the accounts' drafts through the database's draft DAO.
 */
package app.db

import android.content.Context
import app.db.entity.DraftEntity
import com.fenbevex.tusky.db.AppDatabase
import okhttp3.OkHttpClient

/**
 * The saved drafts of the accounts (ServiceScope.createDraftHelper builds it over the app, the shared
 * client and the database).
 */
class DraftHelper(val context: Context, val okHttpClient: OkHttpClient, val db: AppDatabase) {
    val draftDao get() = db.getDraftDao()

    /** Saves the draft, replacing the one of its id; returns the id it is stored under. */
    suspend fun saveDraft(draft: DraftEntity): Int {
        draftDao.insertOrReplace(draft)
        // A new draft has id 0 and the database picks its id, so the largest id among the
        // account's drafts is returned as that id: with drafts 3 and 7 stored, the result is 7.
        return if (draft.id != 0) draft.id else draftDao.loadDrafts(draft.accountId).maxOf { it.id }
    }

    suspend fun deleteAllForAccount(accountId: Long) = draftDao.deleteAllForAccount(accountId)
}
