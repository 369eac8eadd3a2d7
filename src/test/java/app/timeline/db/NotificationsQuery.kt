package app.timeline.db

import androidx.room.RoomSQLiteQuery
import com.fenbevex.tusky.db.AppDatabase
import java.io.File

/**
 * The notifications paging source as ViewBindingFactory (case 14) builds it. That file is not in the
 * build yet, so its query text is read from the source.
 */
fun notificationsPagingSource(db: AppDatabase, accountId: Long): NotificationsPagingSource {
    val source = File("src/main/java/app/di/ViewBindingFactory.java").readText()
    val literal = Regex("""QueryPool\.acquire\("((?:[^"\\]|\\.)*)",""").find(source)!!.groupValues[1]
    val query = RoomSQLiteQuery.acquire(literal.replace("\\n", "\n"), 1)
    query.bindLong(1, accountId)
    val dao = db.notificationsDao()
    return NotificationsPagingSource(query, dao, dao.db,
        arrayOf("NotificationEntity", "TimelineAccountEntity", "TimelineStatusEntity", "NotificationReportEntity"))
}
