package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one prepared statement for timelineId and returns Unit.INSTANCE. Kind 0 selects
 * updateAdapter; any other value selects deleteAllAdapter.
 */
public final class ClearTimelineCallable implements Callable {
    public final int kind;
    public final TimelineDao dao;
    public final long timelineId;

    public ClearTimelineCallable(TimelineDao dao, long timelineId, int kind) {
    	this.kind = kind;
        this.dao = dao;
        this.timelineId = timelineId;
    }

    @Override
    public final Object call() {
    	// kind selects which prepared statement runs
    	switch(kind) {
    	case 0:{
            SharedSQLiteStatement database_Impl_1 = dao.updateAdapter;
            SupportSQLiteStatement i1 = database_Impl_1.acquire();
            long l1 = timelineId;
            // The same timelineId is bound at all three placeholders of the updateAdapter
            // statement.
            i1.bindLong(1, l1);
            i1.bindLong(2, l1);
            i1.bindLong(3, l1);
            RoomDatabase database_Impl = dao.database;
            // endTransaction() runs even when execution throws. The statement is then handed back to release() in the
            // outer finally on every path.
            try {
                database_Impl.beginTransaction();
                try {
                    i1.executeUpdateDelete();
                    database_Impl.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database_Impl.endTransaction();
                }
            } finally {
                database_Impl_1.release(i1);
            }
    	}
    	default:{
            SharedSQLiteStatement database_Impl_1 = dao.deleteAllAdapter;
            SupportSQLiteStatement i1 = database_Impl_1.acquire();
            // The deleteAllAdapter statement takes a single parameter, timelineId at position 1.
            i1.bindLong(1, timelineId);
            RoomDatabase database_Impl = dao.database;
            try {
                database_Impl.beginTransaction();
                try {
                    i1.executeUpdateDelete();
                    database_Impl.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database_Impl.endTransaction();
                }
            } finally {
                database_Impl_1.release(i1);
            }
    	}
    	}
    }
}
