/*
 * Gives Room the SQL of a reusable update statement that sets one display flag of one account's
 * cached status; index chooses the statement. Room compiles the query and reuses the compiled
 * statement between acquire and release.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * TimelineDao's statements that set one of a cached status's display flags (StatusFlagUpdateCallable:
 * the flag as 1 or 0, the account id, the status id). R8 merged them into this class; the index
 * picks the flag. The program keeps no SQL for them; it is written from the binds, and the flags are
 * the three that the content update (TimelineStatement 2) leaves alone.
 */
public final class DatabaseStatement extends SharedSQLiteStatement {
    public final int index;

    public DatabaseStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        // Example: index 26 bound with 1, 5 and "abc" sets contentShowing to 1 on account 5's
        // status abc. Any index other than 25 to 27 throws when a statement is acquired and
        // compiled.
        switch (index) {
            case 25:
                return "UPDATE TimelineStatusEntity SET expanded = ? WHERE tuskyAccountId = ? AND serverId = ?";
            case 26:
                return "UPDATE TimelineStatusEntity SET contentShowing = ? WHERE tuskyAccountId = ? AND serverId = ?";
            case 27:
                return "UPDATE TimelineStatusEntity SET contentCollapsed = ? WHERE tuskyAccountId = ? AND serverId = ?";
            default:
                // TimelineDao also builds 28 and 29, for methods the program does not have; nothing
                // acquires them.
                throw new IllegalStateException("No statement " + index);
        }
    }
}
