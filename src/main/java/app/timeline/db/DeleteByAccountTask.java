/*
 * Deletes through NotificationsDao's shared remove statement. call() acquires it, binds the
 * account id and the remote account id, and runs it in a transaction. It always hands the
 * statement back and returns Unit rather than the row count.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes an account's notifications from one remote account in a transaction; returns Unit.
 * NotificationsDao builds it with index 0 only.
 */
public final class DeleteByAccountTask implements Callable {
    public final NotificationsDao dao;
    public final long accountId;
    public final String remoteAccountId;
    public final int index;

    public DeleteByAccountTask(NotificationsDao dao, long accountId, String remoteAccountId, int index) {
        this.dao = dao;
        this.accountId = accountId;
        this.remoteAccountId = remoteAccountId;
        this.index = index;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = dao.removeStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        // Parameters are 1-based: the local accountId goes at 1 and remoteAccountId at 2.
        stmt.bindLong(1, accountId);
        stmt.bindString(2, remoteAccountId);
        RoomDatabase db = dao.db;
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
            // Releasing in the outer finally returns the statement to the shared pool even when
            // beginTransaction or the delete throws.
            statement.release(stmt);
        }
    }
}
