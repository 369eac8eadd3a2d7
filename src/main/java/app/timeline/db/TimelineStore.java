package app.timeline.db;

import androidx.room.RoomDatabase;

import app.db.ConvertersInitializer;

import com.fenbevex.tusky.db.Converters;

import entities.TimelineEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.TimelineInsertAdapter;

/**
 * Wraps one database with an insert adapter, a delete statement and the converters reached through
 * getConverters().
 */
public final class TimelineStore {
	public final RoomDatabase database;
    public final TimelineInsertAdapter insertAdapter;
    public final StoreStatement deleteAdapter;
    public final Lazy converters;

    public final Converters getConverters() {
        return (Converters) converters.getValue();
    }

    public TimelineStore(RoomDatabase timelinedatabase) {
        converters = LazyKt.lazy(new ConvertersInitializer(timelinedatabase, 1));
        database = timelinedatabase;
        insertAdapter = new TimelineInsertAdapter(timelinedatabase, this, 1);
        deleteAdapter = new StoreStatement(timelinedatabase, 0);
    }

    /**
     * Returns the long produced by insertAdapter.insertAndReturnId. If it throws, setTransactionSuccessful() is skipped but endTransaction() still
     * runs.
     */
    public final long insertTimeline(TimelineEntity timelineentity) {
        RoomDatabase timelinedatabase = database;
        timelinedatabase.assertNotSuspendingTransaction();
        timelinedatabase.beginTransaction();
        try {
            long insertAdapter = this.insertAdapter.insertAndReturnId(timelineentity);
            database.setTransactionSuccessful();
            return insertAdapter;
        } finally {
            database.endTransaction();
        }
    }

}
