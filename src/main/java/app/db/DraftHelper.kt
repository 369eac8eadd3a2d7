package app.db

import app.timeline.db.DraftDao

/** The saved drafts of the accounts. */
class DraftHelper(val draftDao: DraftDao) {

    suspend fun deleteAllForAccount(accountId: Long) = draftDao.deleteAllForAccount(accountId)
}
