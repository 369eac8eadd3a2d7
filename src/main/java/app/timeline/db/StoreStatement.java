/*
 * Supplies one fixed DELETE to Room's shared-statement cache; index is stored but never affects
 * the query.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * TimelineStore's statement that clears an account's home timeline (DeleteTimelineCallable binds
 * the account id). The program builds it with index 0 only.
 */
public final class StoreStatement extends SharedSQLiteStatement {
    public final int index;

    public StoreStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        // The single placeholder is bound at position 1.
        return "DELETE FROM HomeTimelineEntity WHERE tuskyAccountId = ?";
    }
}
