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
public final class InsertStatusTask implements Callable {
    public final int taskId;
    public final Object owner;

    public final long timestamp;
    public final String accountId;
    public final String instanceUrl;

    /**
     * Always sets taskId 2, so call() takes the default branch and reads owner as a TimelineDao.
     */
    public InsertStatusTask(TimelineDao owner, String accountId, long timestamp, String instanceUrl) {
        taskId = 2;
        this.owner = owner;
        this.accountId = accountId;
        this.timestamp = timestamp;
        this.instanceUrl = instanceUrl;
    }

    /**
     * taskId 0 expects a NotificationsDao owner, 1 expects a CleanupDao2, and any other value expects
     * a TimelineDao.
     */
    public InsertStatusTask(Object owner, long timestamp, String accountId, String instanceUrl, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.timestamp = timestamp;
        this.accountId = accountId;
        this.instanceUrl = instanceUrl;
    }

    // taskId selects the owning DAO and the statement that is bound and run in a transaction
    @Override public final Object call() {
        switch (this.taskId) {
            case 0:
            {
                SharedSQLiteStatement timelineTask = ((NotificationsDao) this.owner).deleteStatement;
                RoomDatabase _databaseSafeWrite = ((NotificationsDao) this.owner).db;
                SupportSQLiteStatement _stmt = timelineTask.acquire();
                // Parameters are 1-based: timestamp goes at 1, accountId at 2 to 4 and instanceUrl
                // at 5 to 7, so the statement needs seven slots.
                _stmt.bindLong(1, this.timestamp);
                String arg1 = this.accountId;
                _stmt.bindString(2, arg1);
                _stmt.bindString(3, arg1);
                _stmt.bindString(4, arg1);
                arg1 = this.instanceUrl;
                _stmt.bindString(5, arg1);
                _stmt.bindString(6, arg1);
                _stmt.bindString(7, arg1);
                try {
                    _databaseSafeWrite.beginTransaction();
                    try {
                        // The int from executeUpdateDelete() is returned boxed. The default branch returns Unit
                        // instead.
                        int _result = _stmt.executeUpdateDelete();
                        _databaseSafeWrite.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // endTransaction() sits in the inner finally, so it runs even when executeUpdateDelete() or setTransactionSuccessful() throws;
                        // setTransactionSuccessful() is skipped in that case.
                        _databaseSafeWrite.endTransaction();
                    }
                } finally {
                    // The outer finally passes _stmt back to timelineTask even when beginTransaction() throws.
                    timelineTask.release(_stmt);
                }
            }

            case 1:
            {
                SharedSQLiteStatement cleanupTask = ((CleanupDao2) this.owner).deleteStatement;
                RoomDatabase _databaseSafeWrite = ((CleanupDao2) this.owner).db;
                SupportSQLiteStatement _stmt = cleanupTask.acquire();
                _stmt.bindLong(1, this.timestamp);
                String arg1 = this.accountId;
                _stmt.bindString(2, arg1);
                _stmt.bindString(3, arg1);
                _stmt.bindString(4, arg1);
                arg1 = this.instanceUrl;
                _stmt.bindString(5, arg1);
                _stmt.bindString(6, arg1);
                _stmt.bindString(7, arg1);
                try {
                    _databaseSafeWrite.beginTransaction();
                    try {
                        int _result = _stmt.executeUpdateDelete();
                        _databaseSafeWrite.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _databaseSafeWrite.endTransaction();
                    }
                } finally {
                    cleanupTask.release(_stmt);
                }
            }

            default:
            {
                SharedSQLiteStatement timelineTask = ((TimelineDao) this.owner).clearAdapter;
                SupportSQLiteStatement _stmt = timelineTask.acquire();
                // This statement takes only three parameters, in a different order: accountId,
                // then timestamp, then instanceUrl.
                _stmt.bindString(1, this.accountId);
                _stmt.bindLong(2, this.timestamp);
                _stmt.bindString(3, this.instanceUrl);
                RoomDatabase _databaseSafeWrite = ((TimelineDao) this.owner).database;
                try {
                    _databaseSafeWrite.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _databaseSafeWrite.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        _databaseSafeWrite.endTransaction();
                    }
                } finally {
                    timelineTask.release(_stmt);
                }
            }
        }
    }
}
