/*
 * Pages through five follow notifications of account 1, two at a time, to check the order and the
 * keys the notifications paging source returns.
 */
package app.timeline.db

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import app.db.entity.NotificationDataEntity
import app.db.entity.NotificationEntity
import app.model.visibility.NotificationType
import com.fenbevex.tusky.db.TestDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsPagingSourceTest {
    private val db = TestDatabase.build()

    @After
    fun close() = db.close()

    /**
     * The result is cast to a page, which is unchecked because its type arguments are erased; an
     * error or invalid result would fail the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun load(params: LoadParams<Int>) =
        notificationsPagingSource(db, 1).load(params) as PagingSource.LoadResult.Page<Int, NotificationEntity>

    @Test
    fun pagesFollowNewestFirstIdOrder() = runBlocking {
        for (id in listOf("1", "20", "3", "100", "99")) {
            db.notificationsDao().insertNotification(
                NotificationDataEntity(1, NotificationType.FOLLOW, id, null, null, null, false))
        }

        // Ids compare by length first, so "100" is newer than "99".
        val first = load(LoadParams.Refresh(null, 2, false))
        assertEquals(listOf("100", "99"), first.data.map { it.id })
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)

        val second = load(LoadParams.Append(first.nextKey!!, 2, false))
        assertEquals(listOf("20", "3"), second.data.map { it.id })
        assertEquals(2, second.prevKey)
        // Only one of the five rows is left for a page of two, and this last page has no next key.
        val last = load(LoadParams.Append(second.nextKey!!, 2, false))
        assertEquals(listOf("1"), last.data.map { it.id })
        assertNull(last.nextKey)
    }
}
