package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * taskId 0 runs pruneStatement with three parameters; any other value runs removeStatement with
 * one.
 */
public final class DeleteRangeTask implements Callable {
    public final int taskId;

    public final CleanupDao2 dao; public final long cutoffTime;

    public DeleteRangeTask(CleanupDao2 dao, long cutoffTime, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.cutoffTime = cutoffTime;
    }

    @Override public final Object call() {
        switch (this.taskId) {
            case 0: {
                CleanupDao2 dao = this.dao;

                RoomDatabase db = dao.db;
                SharedSQLiteStatement deleteTask = dao.pruneStatement;

                SupportSQLiteStatement stmt = deleteTask.acquire();
                long cutoffTime = this.cutoffTime;
                // The cutoff fills parameters 1 and 2. Parameter 3 is always 1000, whatever the
                // cutoff.
                stmt.bindLong(1, cutoffTime);
                stmt.bindLong(2, cutoffTime);
                stmt.bindLong(3, 1000);

                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // endTransaction() runs even when executeUpdateDelete() or setTransactionSuccessful() throws, and setTransactionSuccessful() is skipped in that case.
                        db.endTransaction();
                    }
                } finally {
                    deleteTask.release(stmt);
                }
                // Nothing from the statement is returned; both branches give Unit.
                return Unit.INSTANCE;
            }
            default: {
                CleanupDao2 dao = this.dao;

                SharedSQLiteStatement statusTask = dao.removeStatement;
                RoomDatabase db = dao.db;

                SupportSQLiteStatement stmt = statusTask.acquire();
                stmt.bindLong(1, this.cutoffTime);

                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statusTask.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
