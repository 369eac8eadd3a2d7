/*
 * Binds and runs one prepared write as a Callable, the statement and DAO chosen by taskId. Cases 0
 * and 1 bind the same seven parameters to a NotificationsDao or HomeTimelineCleanupDao
 * deleteStatement and return the affected row count. The default case binds three parameters to
 * TimelineDao's pollStatement and returns Unit. Each case acquires its statement, binds it before
 * opening the transaction, and releases it whatever happens.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one prepared write chosen by taskId. owner must be the DAO type that the chosen branch
 * casts to, or call() throws ClassCastException.
 */
public final class DeleteByInstanceOrAccountTask implements Callable {
    /**
     * Fixed at construction; 0, 1 and any other value select the three branches of call().
     */
    public final int taskId;
    /**
     * Typed Object because it holds one of three unrelated DAO types; each branch casts it.
     */
    public final Object owner;

    public final long accountId;
    /**
     * Holds the poll value when built by the four-argument constructor, otherwise an instance name
     * bound three times.
     */
    public final String instance;
    /**
     * Holds the status serverId in the four-argument form.
     */
    public final String remoteAccountId;

    /**
     * Always sets taskId 2, so call() takes the default branch and reads owner as a TimelineDao.
     */
    public DeleteByInstanceOrAccountTask(TimelineDao owner, String poll, long accountId, String serverId) {
        taskId = 2;
        this.owner = owner;
        this.instance = poll;
        this.accountId = accountId;
        this.remoteAccountId = serverId;
    }

    /**
     * taskId 0 expects a NotificationsDao owner, 1 expects a HomeTimelineCleanupDao, and any other value expects
     * a TimelineDao.
     */
    public DeleteByInstanceOrAccountTask(Object owner, long accountId, String instance, String remoteAccountId, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.accountId = accountId;
        this.instance = instance;
        this.remoteAccountId = remoteAccountId;
    }

    // taskId selects the owning DAO and the statement that is bound and run in a transaction
    @Override public final Object call() {
        switch (this.taskId) {
            case 0:
            {
                SharedSQLiteStatement statement = ((NotificationsDao) this.owner).deleteStatement;
                RoomDatabase db = ((NotificationsDao) this.owner).db;
                SupportSQLiteStatement _stmt = statement.acquire();
                // Parameters are 1-based: accountId goes at 1, instance at 2 to 4 and remoteAccountId
                // at 5 to 7, so the statement needs seven slots.
                _stmt.bindLong(1, this.accountId);
                String arg1 = this.instance;
                _stmt.bindString(2, arg1);
                _stmt.bindString(3, arg1);
                _stmt.bindString(4, arg1);
                arg1 = this.remoteAccountId;
                _stmt.bindString(5, arg1);
                _stmt.bindString(6, arg1);
                _stmt.bindString(7, arg1);
                try {
                    db.beginTransaction();
                    try {
                        // The int from executeUpdateDelete() is returned boxed. The default branch returns Unit
                        // instead.
                        int _result = _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // endTransaction() sits in the inner finally, so it runs even when executeUpdateDelete() or setTransactionSuccessful() throws;
                        // setTransactionSuccessful() is skipped in that case.
                        db.endTransaction();
                    }
                } finally {
                    // The outer finally passes _stmt back to statement even when beginTransaction() throws.
                    statement.release(_stmt);
                }
            }

            // Same binding layout and transaction order as case 0, on HomeTimelineCleanupDao's
            // deleteStatement, and it also returns the row count boxed as an Integer.
            case 1:
            {
                SharedSQLiteStatement statement = ((HomeTimelineCleanupDao) this.owner).deleteStatement;
                RoomDatabase db = ((HomeTimelineCleanupDao) this.owner).db;
                SupportSQLiteStatement _stmt = statement.acquire();
                // With accountId 3, instance a and remote id b, slots 1 to 7 hold 3, a, a, a, b,
                // b, b.
                _stmt.bindLong(1, this.accountId);
                String arg1 = this.instance;
                _stmt.bindString(2, arg1);
                _stmt.bindString(3, arg1);
                _stmt.bindString(4, arg1);
                arg1 = this.remoteAccountId;
                _stmt.bindString(5, arg1);
                _stmt.bindString(6, arg1);
                _stmt.bindString(7, arg1);
                try {
                    db.beginTransaction();
                    try {
                        int _result = _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statement.release(_stmt);
                }
            }

            default:
            {
                // This branch uses TimelineDao's pollStatement, discards the count from
                // executeUpdateDelete and returns Unit, so callers get an Integer only from cases
                // 0 and 1.
                SharedSQLiteStatement statement = ((TimelineDao) this.owner).pollStatement;
                SupportSQLiteStatement _stmt = statement.acquire();
                // This statement takes only three parameters, in a different order: instance (the
                // poll), then accountId, then remoteAccountId (the status's serverId).
                _stmt.bindString(1, this.instance);
                _stmt.bindLong(2, this.accountId);
                _stmt.bindString(3, this.remoteAccountId);
                RoomDatabase db = ((TimelineDao) this.owner).database;
                try {
                    db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Released in the outer finally as in the other cases, so a failing
                    // beginTransaction does not keep the acquired statement.
                    statement.release(_stmt);
                }
            }
        }
    }
}
