/*
 * Round-trips drafts through the draft DAO on an in-memory database: saving with id 0, loading per
 * account in insertion order, replacing a loaded draft by its id, and deleting one account's
 * drafts.
 */
package app.timeline.db

import app.db.entity.DraftEntity
import app.model.visibility.Visibility
import com.fenbevex.tusky.db.TestDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DraftDaoTest {
    private val db = TestDatabase.build()

    @After
    fun close() = db.close()

    private fun draft(id: Int, accountId: Long, content: String) = DraftEntity(id, accountId, "s9", content, "cw",
        true, Visibility.PRIVATE, "[]", null, false, "2030-01-01T00:00:00Z", "en")

    @Test
    fun draftsAreSavedLoadedPerAccountReplacedAndDeleted() = runBlocking {
        val dao = db.getDraftDao()
        // Both rows are saved with id 0, yet both are kept, so each gets an id of its own;
        // loadDrafts returns them in the order they were saved.
        dao.insertOrReplace(draft(0, 1, "first"))
        dao.insertOrReplace(draft(0, 1, "second"))
        dao.insertOrReplace(draft(0, 2, "elsewhere"))

        val drafts = dao.loadDrafts(1)
        assertEquals(listOf("first", "second"), drafts.map { it.content })
        val first = drafts[0]
        assertEquals(listOf("s9", "cw", "2030-01-01T00:00:00Z", "en"),
            listOf(first.inReplyToId, first.contentWarning, first.scheduledAt, first.language))
        assertEquals(Visibility.PRIVATE, first.visibility)
        assertEquals(true, first.sensitive)

        // The copy keeps the id the first save was given, so it replaces that row in place instead
        // of adding a third.
        dao.insertOrReplace(first.copy(content = "first, edited"))
        assertEquals(listOf("first, edited", "second"), dao.loadDrafts(1).map { it.content })

        // Only account 1's drafts are deleted; account 2's draft is still loaded afterwards.
        dao.deleteAllForAccount(1)
        assertEquals(emptyList<DraftEntity>(), dao.loadDrafts(1))
        assertEquals(listOf("elsewhere"), dao.loadDrafts(2).map { it.content })
    }
}
