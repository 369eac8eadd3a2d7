package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one prepared statement for accountId and returns Unit.INSTANCE. Kind 0 selects
 * cleanupStatement; any other value selects deleteAllStatement.
 */
public final class ClearTimelineCallable implements Callable {
    public final int kind;
    public final TimelineDao dao;
    public final long accountId;

    public ClearTimelineCallable(TimelineDao dao, long accountId, int kind) {
    	this.kind = kind;
        this.dao = dao;
        this.accountId = accountId;
    }

    @Override
    public final Object call() {
    	// kind selects which prepared statement runs
    	switch(kind) {
    	case 0:{
            SharedSQLiteStatement statement = dao.cleanupStatement;
            SupportSQLiteStatement stmt = statement.acquire();
            long l1 = accountId;
            // The same accountId is bound at all three placeholders of the cleanupStatement
            // statement.
            stmt.bindLong(1, l1);
            stmt.bindLong(2, l1);
            stmt.bindLong(3, l1);
            RoomDatabase db = dao.database;
            // endTransaction() runs even when execution throws. The statement is then handed back to release() in the
            // outer finally on every path.
            try {
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            } finally {
                statement.release(stmt);
            }
    	}
    	default:{
            SharedSQLiteStatement statement = dao.deleteAllStatement;
            SupportSQLiteStatement stmt = statement.acquire();
            // The deleteAllStatement statement takes a single parameter, accountId at position 1.
            stmt.bindLong(1, accountId);
            RoomDatabase db = dao.database;
            try {
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            } finally {
                statement.release(stmt);
            }
    	}
    	}
    }
}
