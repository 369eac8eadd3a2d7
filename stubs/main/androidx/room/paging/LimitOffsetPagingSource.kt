// Stand-in for androidx.room.paging.LimitOffsetPagingSource of androidx.room:room-paging, which the
// registry does not serve. Written on androidx.paging's PagingSource with only what the program's
// subclass (app.timeline.db.NotificationsPagingSource) uses: the constructor, convertRows, load and
// getRefreshKey. Keys are row offsets into the query's result.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.CoroutinesRoom
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlike Room's class, it does not override jumpingSupported, so paging treats it as unable to
 * jump, and it has no constructor taking a SupportSQLiteQuery.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    // A write to any of the tables makes this source invalid, so that paging loads a new one.
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    private val registered = AtomicBoolean(false)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        // The count and the page are read in one transaction, so they agree.
        val page = CoroutinesRoom.execute(db, true, Callable {
            db.runInTransaction(Callable { loadPage(params) })
        })
        return if (invalid) LoadResult.Invalid() else page
    }

    private fun loadPage(params: LoadParams<Int>): LoadResult.Page<Int, Value> {
        // Every load recounts the rows here, whereas Room counts only on the first refresh and
        // reuses that count for later appends and prepends.
        val itemCount = count()
        val key = params.key ?: 0
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
        }
        val argCount = sourceQuery.argCount
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
        query.copyArgumentsFrom(sourceQuery)
        query.bindLong(argCount + 1, limit.toLong())
        query.bindLong(argCount + 2, offset.toLong())
        val rows = try {
            db.query(query).use { convertRows(it) }
        } finally {
            query.release()
        }
        val end = offset + rows.size
        return LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
            nextKey = if (rows.isEmpty() || end >= itemCount) null else end,
            itemsBefore = offset,
            itemsAfter = maxOf(0, itemCount - end),
        )
    }

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        return try {
            db.query(query).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        } finally {
            query.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}
