/*
 * Deletes rows for one account through one of two shared delete statements on
 * HomeTimelineCleanupDao, chosen by taskId: 0 uses pruneStatement and any other value uses
 * removeStatement. Each branch acquires the statement, binds the account id, runs it inside a
 * transaction, releases the statement and returns Unit.INSTANCE rather than a row count.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteRangeTask implements Callable {
    /**
     * Picks the branch in call(): 0 prunes, and every other value, including negatives, runs the
     * remove statement.
     */
    public final int taskId;

    public final HomeTimelineCleanupDao dao; public final long accountId;

    public DeleteRangeTask(HomeTimelineCleanupDao dao, long accountId, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.accountId = accountId;
    }

    @Override public final Object call() {
        switch (this.taskId) {
            case 0: {
                HomeTimelineCleanupDao dao = this.dao;

                RoomDatabase db = dao.db;
                SharedSQLiteStatement statement = dao.pruneStatement;

                // The acquired statement is shared by the DAO and must go back through release(),
                // which the outer finally does even when the transaction throws.
                SupportSQLiteStatement stmt = statement.acquire();
                long accountId = this.accountId;
                // The accountId fills parameters 1 and 2. Parameter 3 is always 1000, whatever the
                // account.
                stmt.bindLong(1, accountId);
                stmt.bindLong(2, accountId);
                stmt.bindLong(3, 1000);

                try {
                    // Without setTransactionSuccessful() before endTransaction(), the delete is
                    // rolled back, so a failed execution leaves the table unchanged.
                    db.beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so callers cannot tell whether
                        // anything matched.
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // endTransaction() runs even when executeUpdateDelete() or setTransactionSuccessful() throws, and setTransactionSuccessful() is skipped in that case.
                        db.endTransaction();
                    }
                } finally {
                    statement.release(stmt);
                }
                return Unit.INSTANCE;
            }
            default: {
                HomeTimelineCleanupDao dao = this.dao;

                SharedSQLiteStatement statement = dao.removeStatement;
                RoomDatabase db = dao.db;

                SupportSQLiteStatement stmt = statement.acquire();
                // Only parameter 1 is bound here; removeStatement takes just the account id.
                stmt.bindLong(1, this.accountId);

                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
