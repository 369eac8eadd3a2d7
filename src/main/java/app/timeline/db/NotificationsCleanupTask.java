/*
 * Runs one shared delete statement for an account inside its own database transaction, acquiring
 * the compiled statement from the DAO and handing it back on every path.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Keeps only an account's newest notifications, as many as limit, in a transaction; returns Unit.
 */
public final class NotificationsCleanupTask implements Callable {
    public final NotificationsDao dao;
    public final long accountId;
    public final int limit;

    public NotificationsCleanupTask(NotificationsDao dao, long accountId, int limit) {
        this.dao = dao;
        this.accountId = accountId;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = dao.cleanupStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        // SQLite parameters start at 1; positions 1 and 2 both take accountId, and position 3
        // takes limit, widened from int to long.
        stmt.bindLong(1, accountId);
        stmt.bindLong(2, accountId);
        stmt.bindLong(3, limit);
        RoomDatabase db = dao.db;
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
                // endTransaction rolls the work back; the outer finally then releases the
                // statement for reuse either way.
                db.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
    }
}
