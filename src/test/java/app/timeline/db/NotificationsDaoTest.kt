/*
 * Reads account 1's notifications back through the notifications paging source and checks what
 * each row is joined with. The joins are the sender account, the status with its author and
 * emojis, and the report with the reported account. Rows refer to ids that are cached, not cached
 * or absent, so the joins are seen both filling in and coming back null.
 */
package app.timeline.db

import androidx.paging.PagingSource
import app.db.entity.NotificationReportEntity
import app.db.entity.NotificationDataEntity
import app.db.entity.NotificationEntity
import app.model.visibility.NotificationType
import com.fenbevex.tusky.db.TestDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsDaoTest {
    private val db = TestDatabase.build()

    @After
    fun close() = db.close()

    @Test
    fun notificationsAreReadBackWithTheirAccountStatusAndReport() = runBlocking {
        val dao = db.notificationsDao()
        val accounts = db.getTimelineAccountDao()
        // The third argument gives t1 a username of its own, which the report target check below
        // looks for.
        for (account in listOf(TestDatabase.account("a1", 1), TestDatabase.account("t1", 1, "troll@far.example"))) {
            accounts.insertAccount(account)
        }
        db.getStatusDao().insertStatus(TestDatabase.status("s1", 1, authorServerId = "a1"))
        dao.insertReport(
            NotificationReportEntity(1, "r1", "spam", listOf("s1"), Date(1_700_000_000_000), "t1"))
        // Ids are out of insertion order. a2 is never cached, row 12 has no type and is marked
        // loading, and row 13 belongs to account 2.
        val rows = listOf(
            NotificationDataEntity(1, NotificationType.MENTION, "10", "a1", "s1", null, false),
            NotificationDataEntity(1, NotificationType.REPORT, "9", "a1", null, "r1", false),
            NotificationDataEntity(1, NotificationType.FOLLOW, "11", "a2", null, null, false),
            NotificationDataEntity(1, null, "12", null, null, null, true),
            NotificationDataEntity(2, NotificationType.MENTION, "13", "a1", "s1", null, false),
        )
        for (row in rows) dao.insertNotification(row)

        // A refresh with no key and a page size of 10 returns every row of account 1, highest id
        // first; 13 is absent because it belongs to account 2.
        val page = notificationsPagingSource(db, 1).load(PagingSource.LoadParams.Refresh(null, 10, false))
            as PagingSource.LoadResult.Page<Int, NotificationEntity>
        assertEquals(listOf("12", "11", "10", "9"), page.data.map { it.id })

        // Destructuring takes the first four items, in the order just asserted.
        val (gap, follow, mention, report) = page.data
        assertNull(gap.type)
        assertEquals(true, gap.loading)
        assertEquals(NotificationType.FOLLOW, follow.type)
        // a2 was never inserted as an account, so the follow comes back without one.
        assertNull(follow.account)
        assertEquals(NotificationType.MENTION, mention.type)
        assertEquals("Name a1", mention.account!!.displayName)
        assertEquals("<p>hello s1</p>", mention.status!!.content)
        assertEquals("blob", mention.status!!.emojis.single().shortcode)
        assertEquals("a1", mention.statusAccount!!.serverId)
        assertNull(mention.report)
        assertEquals(NotificationType.REPORT, report.type)
        assertEquals("spam", report.report!!.category)
        // The status id list of the report is stored and read back as a list.
        assertEquals(listOf("s1"), report.report!!.statusIds)
        assertEquals(Date(1_700_000_000_000), report.report!!.createdAt)
        assertEquals("troll@far.example", report.reportTarget!!.username)
        // The report row has no status id, so no status is joined to it.
        assertNull(report.status)
    }
}
