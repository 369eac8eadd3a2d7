/*
 * Removes one account's cached status. call binds the account id and the status id to the DAO's
 * shared delete statement and runs it in a transaction.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.timeline.db.TimelineDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes one cached status (account id, status id) in a transaction and returns Unit; it runs
 * TimelineDao.deleteStatusStatement.
 */
public final class StatusDeleteCallable implements Callable {
    public final TimelineDao dao;
    public final long accountId;
    public final String serverId;

    public StatusDeleteCallable(TimelineDao dao, long accountId, String serverId) {
        this.dao = dao;
        this.accountId = accountId;
        this.serverId = serverId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = dao.deleteStatusStatement;
        // The statement is acquired before the transaction and released in the outer finally. It
        // goes back to the DAO even when the transaction cannot begin or the delete fails.
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, accountId);
        stmt.bindString(2, serverId);
        RoomDatabase db = dao.database;
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // This step is skipped when the delete throws, so endTransaction rolls the delete
                // back. A delete that matches no row still commits and returns Unit.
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
