/*
 * Checks two cleanup tasks against an in-memory test database: one removes cached accounts, the
 * other trims the home timeline. Each test seeds rows through the DAOs and runs a task for
 * tuskyAccountId 1 with a last argument of 0 or 1. It then reads the table back with raw SQL
 * through column. Rows of account 2 are seeded as well, so each case also shows that the task
 * leaves other accounts alone.
 */
package app.timeline.db

import app.db.entity.NotificationReportEntity
import app.db.entity.NotificationDataEntity
import app.model.visibility.NotificationType
import com.fenbevex.tusky.db.TestDatabase
import entities.TimelineEntity
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CleanupTest {
    private val db = TestDatabase.build()

    @After
    fun close() = db.close()

    /**
     * Runs the query with its bind arguments and collects column 0 of every row, moving the cursor
     * once per row; use closes the cursor even if a read fails.
     */
    private fun column(sql: String, vararg args: Any): List<String> =
        db.query(sql, arrayOf(*args)).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun cachedAccountsThatNothingRefersToAreRemoved() = runBlocking {
        val accountDao = db.getTimelineAccountDao()
        // Each id except orphan is referenced below by one kind of row: status author, timeline
        // booster, notification sender or report target. Orphan also exists under account 2.
        for (id in listOf("author", "notifier", "target", "booster", "orphan")) {
            accountDao.insertAccount(TestDatabase.account(id, 1))
        }
        accountDao.insertAccount(TestDatabase.account("orphan", 2))
        db.getStatusDao().insertStatus(TestDatabase.status("s1", 1, authorServerId = "author"))
        db.getTimelineStore().insertTimeline(TimelineEntity(1, "h1", "s1", "booster", false))
        val notifications = db.notificationsDao()
        notifications.insertNotification(
            NotificationDataEntity(1, NotificationType.REPORT, "n1", "notifier", null, "r1", false))
        notifications.insertReport(
            NotificationReportEntity(1, "r1", "other", null, Date(0), "target"))

        // With 0, only account 1's unreferenced entry goes, so four of five remain and account 2's
        // orphan is untouched.
        DeleteTask(accountDao, 1, 0).call()
        val kept = "SELECT serverId FROM TimelineAccountEntity WHERE tuskyAccountId = ? ORDER BY serverId"
        assertEquals(listOf("author", "booster", "notifier", "target"), column(kept, 1))
        assertEquals(listOf("orphan"), column(kept, 2))

        // With 1, every cached account of account 1 goes, referenced or not.
        DeleteTask(accountDao, 1, 1).call()
        assertEquals(emptyList<String>(), column(kept, 1))
        assertEquals(listOf("orphan"), column(kept, 2))
    }

    @Test
    fun homeTimelineIsCutToItsNewestThousandItems() {
        val store = db.getTimelineStore()
        db.runInTransaction {
            for (n in 1..1002) store.insertTimeline(TimelineEntity(1, n.toString(), "s$n", null, false))
            store.insertTimeline(TimelineEntity(2, "1", "s1", null, false))
        }
        val homeTimelineDao = db.getHomeTimelineCleanupDao()

        // Of 1002 rows the newest 1000, ids 3 to 1002, remain. That means the ids order as
        // numbers: ordered as text, "1" and "10" would be the oldest two.
        DeleteRangeTask(homeTimelineDao, 1, 0).call()
        val ids = "SELECT id FROM HomeTimelineEntity WHERE tuskyAccountId = ?"
        val kept = column(ids, 1).map { it.toInt() }.sorted()
        assertEquals((3..1002).toList(), kept)

        // With 1, all of account 1's home rows go, while account 2's row with the same id stays.
        DeleteRangeTask(homeTimelineDao, 1, 1).call()
        assertEquals(emptyList<String>(), column(ids, 1))
        assertEquals(listOf("1"), column(ids, 2))
    }
}
