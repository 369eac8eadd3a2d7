/*
 * Holds one database handle and three DaoStatement objects built on it with indexes 0, 1 and 2,
 * which the cleanup tasks acquire, bind and release.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;

import app.db.DaoStatement;

/**
 * The home timeline's cleanup statements: DeleteRangeTask trims or clears an account's items,
 * DeleteByInstanceOrAccountTask (1) removes the items tied to an instance or an account.
 */
public final class HomeTimelineCleanupDao {
    public final RoomDatabase db;
    public final DaoStatement pruneStatement;
    public final DaoStatement removeStatement;
    public final DaoStatement deleteStatement;

    public HomeTimelineCleanupDao(RoomDatabase __db) {
        this.db = __db;
        this.pruneStatement = new DaoStatement(__db, 0);
        this.removeStatement = new DaoStatement(__db, 1);
        // deleteStatement is the one that DeleteByInstanceOrAccountTask case 1 binds with seven
        // parameters.
        this.deleteStatement = new DaoStatement(__db, 2);
    }
}
