package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * taskId 0 selects cleanupStatement with five parameters; any other value selects deleteStatement
 * with one.
 */
public final class DeleteTask implements Callable {
    public final int taskId;

    public final CleanupDao cleanupDao; public final long cutoffTime;

    public DeleteTask(CleanupDao cleanupDao, long cutoffTime, int taskId) {
        this.taskId = taskId;
        this.cleanupDao = cleanupDao;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                CleanupDao dao = this.cleanupDao;
                RoomDatabase db = dao.db;
                SharedSQLiteStatement deleteTask = dao.cleanupStatement;

                // Binding happens before the try, so if a bind throws, deleteTask.e(stmt) is not
                // reached.
                SupportSQLiteStatement stmt = deleteTask.acquire();
                long cutoffTime = this.cutoffTime;
                // the same cutoff is bound to all five parameters
                stmt.bindLong(1, cutoffTime);
                stmt.bindLong(2, cutoffTime);
                stmt.bindLong(3, cutoffTime);
                stmt.bindLong(4, cutoffTime);
                stmt.bindLong(5, cutoffTime);

                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteTask.release(stmt);
                }
                // The statement's result is dropped, and both branches return Unit.
                return Unit.INSTANCE;
            }
            default: {
                CleanupDao dao = this.cleanupDao;
                RoomDatabase db = dao.db;
                SharedSQLiteStatement statusTask = dao.deleteStatement;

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
