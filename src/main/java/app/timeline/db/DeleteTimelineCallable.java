package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds timelineType at position 1 of deleteAdapter, executes it and returns Unit.INSTANCE.
 */
public final class DeleteTimelineCallable implements Callable {
    public final TimelineStore dao;
    public final int timelineType;

    public DeleteTimelineCallable(TimelineStore timelineDao, int timelineType) {
        this.dao = timelineDao;
        this.timelineType = timelineType;
    }

    @Override
    public final Object call() {
        TimelineStore timelinedao  = dao;
        SharedSQLiteStatement deletetimelineadapter = timelinedao.deleteAdapter;
        RoomDatabase appdatabase = timelinedao.database;
        SupportSQLiteStatement i1 = deletetimelineadapter.acquire();
        // The int widens to long for bindLong(); for example, a timelineType of 2 binds 2L.
        i1.bindLong(1, timelineType);
        // endTransaction() runs even when execution throws, and release() hands the statement back afterwards on
        // every path.
        try {
            appdatabase.beginTransaction();
            try {
                i1.executeUpdateDelete();
                appdatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                appdatabase.endTransaction();
            }
        } finally {
            deletetimelineadapter.release(i1);
        }
    }
}
