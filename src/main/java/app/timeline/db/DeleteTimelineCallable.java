package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds accountId at position 1 of deleteStatement, executes it and returns Unit.INSTANCE.
 */
public final class DeleteTimelineCallable implements Callable {
    public final TimelineStore dao;
    public final int accountId;

    public DeleteTimelineCallable(TimelineStore store, int accountId) {
        this.dao = store;
        this.accountId = accountId;
    }

    @Override
    public final Object call() {
        TimelineStore store  = dao;
        SharedSQLiteStatement statement = store.deleteStatement;
        RoomDatabase db = store.database;
        SupportSQLiteStatement stmt = statement.acquire();
        // The int widens to long for bindLong(); for example, an accountId of 2 binds 2L.
        stmt.bindLong(1, accountId);
        // endTransaction() runs even when execution throws, and release() hands the statement back afterwards on
        // every path.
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
