/*
 * Updates a single boolean column on one cached status row, chosen by kind, taking an account id
 * and a server id. The constructor captures the DAO, the flag and those two values. call()
 * acquires the matching shared statement from the DAO, binds the three values, runs the update in
 * a transaction, releases the statement and returns Unit.INSTANCE. The three branches differ only
 * in which DAO statement they acquire, so bind positions and the transaction pattern must be kept
 * the same across all of them.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets one boolean flag for a status. Kind 0 selects contentCollapsedStatement, kind 1 selects
 * contentShowingStatement, and any other value selects expandedStatement. Each binds the flag at
 * position 1, accountId at 2 and serverId at 3.
 */
public final class StatusFlagUpdateCallable implements Callable {
    /**
     * Selector tested in call(): 0 and 1 have their own cases and every other value falls to
     * default. setExpanded in the DAO passes 2, which lands there.
     */
    public final int kind;
    public final TimelineDao dao;
    public final boolean flag;
    public final long accountId;
    public final String serverId;

    public StatusFlagUpdateCallable(TimelineDao dao, boolean flag, long accountId, String serverId, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.flag = flag;
        this.accountId = accountId;
        this.serverId = serverId;
    }

    @Override
    public final Object call() {
    	// kind selects which prepared flag statement runs
    	switch(kind) {
    	default:{
            SharedSQLiteStatement statement = dao.expandedStatement;
            SupportSQLiteStatement stmt = statement.acquire();
            // The flag is stored as an integer: true binds 1L and false binds 0L.
            long j = flag ? 1 : 0;
            stmt.bindLong(1, j);
            long l1 = accountId;
            stmt.bindLong(2, l1);
            String s = serverId;
            // serverId goes to bindString() without a null check, unlike the nullable fields elsewhere.
            stmt.bindString(3, s);
            RoomDatabase db = dao.database;
            // endTransaction() runs even if execution throws, and release() hands the statement back last on every
            // path.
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
    		// Unit.INSTANCE is returned only after the finally blocks have ended the transaction
    		// and released the statement. An exception from execution propagates instead.
    		return Unit.INSTANCE;
    	} 
    	case 1:{
            SharedSQLiteStatement statement = dao.contentShowingStatement;
            SupportSQLiteStatement stmt = statement.acquire();
            long j = flag ? 1 : 0;
            stmt.bindLong(1, j);
            long l1 = accountId;
            stmt.bindLong(2, l1);
            String s = serverId;
            stmt.bindString(3, s);
            RoomDatabase db = dao.database;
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
    	// Case order in the switch does not matter, so kind 0 still reaches this branch even
    	// though default is listed first.
    	case 0:{
            SharedSQLiteStatement statement = dao.contentCollapsedStatement;
            SupportSQLiteStatement stmt = statement.acquire();
            long j = flag ? 1 : 0;
            stmt.bindLong(1, j);
            long l1 = accountId;
            stmt.bindLong(2, l1);
            String s = serverId;
            stmt.bindString(3, s);
            RoomDatabase db = dao.database;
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
