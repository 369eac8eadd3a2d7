/*
 * Stores and reads home timeline items for an account. insertTimeline writes one entity through
 * the insert adapter inside an explicit transaction and returns the id it produced.
 * getHomeTimeline reads all matching rows into a list. The converters and the delete statement are
 * held here for callers that need them.
 */
package app.timeline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.ConvertersInitializer;

import com.fenbevex.tusky.db.Converters;

import entities.TimelineEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.TimelineInsertAdapter;

public final class TimelineStore {
	public final RoomDatabase database;
    public final TimelineInsertAdapter insertAdapter;
    public final StoreStatement deleteStatement;
    public final Lazy converters;

    public final Converters getConverters() {
        return (Converters) converters.getValue();
    }

    public TimelineStore(RoomDatabase db) {
        converters = LazyKt.lazy(new ConvertersInitializer(db, 1));
        database = db;
        insertAdapter = new TimelineInsertAdapter(db, this, 1);
        deleteStatement = new StoreStatement(db, 0);
    }

    /**
     * Returns the long produced by insertAdapter.insertAndReturnId. If it throws, setTransactionSuccessful() is skipped but endTransaction() still
     * runs.
     */
    public final long insertTimeline(TimelineEntity timeline) {
        RoomDatabase db = database;
        // The check runs before beginTransaction(), so if it throws, no transaction has been
        // opened.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(timeline);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /** The account's home timeline items, newest first (ids sort by length, then by value). */
    public final List<TimelineEntity> getHomeTimeline(long accountId) {
        // Example of the ordering: ids "10", "9" and "11" come out as "11", "10", "9", because the
        // two-character ids sort before the one-character id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HomeTimelineEntity WHERE tuskyAccountId = ? ORDER BY LENGTH(id) DESC, id DESC", 1);
        query.bindLong(1, accountId);
        List<TimelineEntity> items = new ArrayList<>();
        // try-with-resources closes the cursor and the finally releases the query, whether or not
        // reading a row throws.
        try (Cursor cursor = database.query(query, null)) {
            // An account with no rows yields an empty list, never null.
            while (cursor.moveToNext()) {
                items.add(new TimelineEntity(cursor.getLong(cursor.getColumnIndexOrThrow("tuskyAccountId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("statusId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("reblogAccountId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("loading")) != 0));
            }
        } finally {
            query.release();
        }
        return items;
    }
}
