/*
 * Tells Room how to write a TimelineEntity as one HomeTimelineEntity row. createQuery gives the
 * insert, and bind fills its five parameters from the entity in column order.
 */
package storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.timeline.db.TimelineStore;

import entities.TimelineEntity;

/**
 * Inserts or replaces one home timeline item for TimelineStore (the program builds it with index 1
 * only).
 */
public final class TimelineInsertAdapter extends EntityInsertionAdapter<TimelineEntity> {
    public final TimelineStore store;
    public final int index;

    public TimelineInsertAdapter(RoomDatabase database, TimelineStore store, int index) {
        super(database);
        this.store = store;
        this.index = index;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: a row that clashes on a unique or primary key is replaced instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `HomeTimelineEntity` (`tuskyAccountId`,`id`,`statusId`,`reblogAccountId`,`loading`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TimelineEntity item) {
        // Example: account 3, id "b1", status "s1", no reblog account and not loading bind 3,
        // "b1", "s1", NULL and 0.
        statement.bindLong(1, item.tuskyAccountId);
        statement.bindString(2, item.id);
        if (item.statusId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.statusId);
        }
        if (item.reblogAccountId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.reblogAccountId);
        }
        statement.bindLong(5, item.loading ? 1L : 0L);
    }
}
