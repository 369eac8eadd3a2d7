/*
 * Checks the status DAO against an in-memory database. It covers a full column round trip, the
 * three display flags, a content update, and the two ways of clearing an account's statuses. Reads
 * go through load, which runs a one-row select with StatusLoadCallable. Updates and clearing go
 * through callables that take the same DAO as a TimelineDao. Each check also looks at a second
 * status or a second account, to show that only the targeted rows change.
 */
package app.timeline.db

import androidx.room.RoomSQLiteQuery
import app.db.entity.NotificationDataEntity
import app.model.visibility.NotificationType
import app.model.visibility.Visibility
import com.fenbevex.tusky.db.TestDatabase
import entities.TimelineEntity
import entities.TimelineStatusEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusDaoTest {
    private val db = TestDatabase.build()
    private val statusDao = db.getStatusDao()
    /**
     * The status DAO object also implements TimelineDao, which is the type the callables below
     * take.
     */
    private val dao = statusDao as TimelineDao

    @After
    fun close() = db.close()

    private fun load(accountId: Long, serverId: String): TimelineStatusEntity? {
        // Room binds from index 1 in the order of the ? placeholders, the account first and then
        // the server id; the 2 is the argument count.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TimelineStatusEntity WHERE tuskyAccountId = ? AND serverId = ?", 2)
        query.bindLong(1, accountId)
        query.bindString(2, serverId)
        // The callable gives null when no row matches, and the nullable cast lets that through.
        return StatusLoadCallable(dao, query).call() as TimelineStatusEntity?
    }

    @Test
    fun insertedStatusLoadsBackWithEveryColumn() = runBlocking {
        statusDao.insertStatus(TestDatabase.status("s1", 1))

        // Each value checked is what TestDatabase.status writes for s1, so every assertion shows
        // one column surviving storage, nested values included.
        val loaded = load(1, "s1")!!
        assertEquals("https://example.org/@alice/s1", loaded.url)
        assertEquals("a1", loaded.authorServerId)
        assertNull(loaded.inReplyToId)
        assertEquals("<p>hello s1</p>", loaded.content)
        assertEquals(1_700_000_000_000, loaded.createdAt)
        assertNull(loaded.editedAt)
        assertEquals("blob", loaded.emojis.single().shortcode)
        assertEquals(listOf(1, 2, 3), listOf(loaded.reblogsCount, loaded.favouritesCount, loaded.repliesCount))
        assertEquals(Visibility.UNLISTED, loaded.visibility)
        assertEquals("bob", loaded.mentions.single().username)
        assertEquals("tag", loaded.tags.single().name)
        assertEquals("app", loaded.application!!.name)
        assertEquals("yes", loaded.poll!!.options.single().title)
        assertEquals("https://example.org/page", loaded.card!!.url)
        assertEquals("en", loaded.language)
        assertTrue(loaded.contentCollapsed)
        assertTrue(loaded.filtered.isEmpty())
        // The same server id under account 2 finds nothing, because the lookup matches the account
        // too.
        assertNull(load(2, "s1"))
    }

    @Test
    fun eachFlagSetterChangesOnlyItsFlagOfOneStatus() = runBlocking {
        statusDao.insertStatus(TestDatabase.status("s1", 1))
        statusDao.insertStatus(TestDatabase.status("s2", 1))

        // A new status starts with expanded and contentShowing off and contentCollapsed on, as s2
        // shows below.
        statusDao.setExpanded(1, "s1", true)
        var s1 = load(1, "s1")!!
        assertEquals(listOf(true, false, true), listOf(s1.expanded, s1.contentShowing, s1.contentCollapsed))
        statusDao.setContentShowing(1, "s1", true)
        statusDao.setContentCollapsed(1, "s1", false)
        s1 = load(1, "s1")!!
        assertEquals(listOf(true, true, false), listOf(s1.expanded, s1.contentShowing, s1.contentCollapsed))

        val s2 = load(1, "s2")!!
        assertEquals(listOf(false, false, true), listOf(s2.expanded, s2.contentShowing, s2.contentCollapsed))
    }

    @Test
    fun contentUpdateRewritesTheServerFieldsAndKeepsTheDisplayFlags() = runBlocking {
        statusDao.insertStatus(TestDatabase.status("s1", 1))
        statusDao.setExpanded(1, "s1", true)

        // The last two arguments, 1 and s1, pick the row. The expanded flag set above is not among
        // the arguments.
        StatusUpdateCallable(dao, "https://example.org/@alice/s1/edited", 1_700_000_100_000, "<p>edited</p>",
            5, 6, 7, true, true, true, true, "cw", Visibility.PRIVATE, "[]", "[]", "[]", "null",
            true, true, "null", "de", 1, "s1").call()

        val loaded = load(1, "s1")!!
        assertEquals("https://example.org/@alice/s1/edited", loaded.url)
        assertEquals(1_700_000_100_000, loaded.editedAt)
        assertEquals("<p>edited</p>", loaded.content)
        assertEquals(listOf(5, 6, 7), listOf(loaded.reblogsCount, loaded.favouritesCount, loaded.repliesCount))
        assertEquals(listOf(true, true, true, true), listOf(loaded.reblogged, loaded.bookmarked, loaded.favourited, loaded.sensitive))
        assertEquals("cw", loaded.spoilerText)
        assertEquals(Visibility.PRIVATE, loaded.visibility)
        assertTrue(loaded.mentions.isEmpty())
        assertNull(loaded.application)
        assertNull(loaded.poll)
        assertTrue(loaded.muted)
        assertTrue(loaded.pinned)
        assertEquals("de", loaded.language)
        // expanded, set before the update, and the emojis written at insert are both still there
        // after it.
        assertTrue(loaded.expanded)
        assertEquals("blob", loaded.emojis.single().shortcode)
    }

    @Test
    fun clearingRemovesAnAccountsStatusesOrOnlyThoseNothingShows() = runBlocking {
        for (id in listOf("home", "notified", "orphan")) statusDao.insertStatus(TestDatabase.status(id, 1))
        statusDao.insertStatus(TestDatabase.status("other", 2))
        db.getTimelineStore().insertTimeline(TimelineEntity(1, "h1", "home", null, false))
        db.notificationsDao().insertNotification(
            NotificationDataEntity(1, NotificationType.FAVOURITE, "n1", "a1", "notified", null, false))

        // With 0, only statuses that nothing shows go. home has a timeline row and notified has a
        // notification, so only orphan is removed.
        ClearTimelineCallable(dao, 1, 0).call()
        assertEquals(listOf(true, true, false), listOf("home", "notified", "orphan").map { load(1, it) != null })

        // deleteStatus removes the status even though a timeline row still refers to it.
        statusDao.deleteStatus(1, "home")
        assertNull(load(1, "home"))

        // With 1, all of account 1's statuses go, referenced or not, while account 2's status
        // stays.
        ClearTimelineCallable(dao, 1, 1).call()
        assertNull(load(1, "notified"))
        assertFalse(load(2, "other") == null)
    }
}
