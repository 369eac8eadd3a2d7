/*
 * Deletes rows for one account through TimelineAccountDao, choosing between cleanupStatement
 * (taskId 0) and deleteStatement (any other value). Both branches run the same sequence: acquire
 * the DAO's shared statement, bind the account id, execute it in a transaction that commits only
 * if execution finishes without throwing, release the statement and return Unit.INSTANCE.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteTask implements Callable {
    /**
     * For example, new DeleteTask(dao, 42, 0) runs the five-parameter cleanup for account 42,
     * while taskId 1 or 7 runs the one-parameter delete.
     */
    public final int taskId;

    /**
     * Set once in the constructor, so a task's account and branch never change, and each call()
     * repeats the same deletion.
     */
    public final TimelineAccountDao timelineAccountDao; public final long accountId;

    public DeleteTask(TimelineAccountDao timelineAccountDao, long accountId, int taskId) {
        this.taskId = taskId;
        this.timelineAccountDao = timelineAccountDao;
        this.accountId = accountId;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                TimelineAccountDao dao = this.timelineAccountDao;
                RoomDatabase db = dao.db;
                SharedSQLiteStatement statement = dao.cleanupStatement;

                // Binding happens before the try, so if a bind throws, statement.release(stmt) is not
                // reached.
                SupportSQLiteStatement stmt = statement.acquire();
                long accountId = this.accountId;
                // the same accountId is bound to all five parameters
                stmt.bindLong(1, accountId);
                stmt.bindLong(2, accountId);
                stmt.bindLong(3, accountId);
                stmt.bindLong(4, accountId);
                stmt.bindLong(5, accountId);

                try {
                    db.beginTransaction();
                    try {
                        // The number of affected rows is ignored; call() reports only completion
                        // or an exception.
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Release happens after endTransaction(), so the statement is returned only
                    // once the transaction is closed.
                    statement.release(stmt);
                }
                return Unit.INSTANCE;
            }
            default: {
                TimelineAccountDao dao = this.timelineAccountDao;
                RoomDatabase db = dao.db;
                SharedSQLiteStatement statement = dao.deleteStatement;

                SupportSQLiteStatement stmt = statement.acquire();
                // deleteStatement has a single parameter, the account id.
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
