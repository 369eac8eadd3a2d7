/*
 * Supplies the SQL for reusable statements on the cached statuses table, choosing it by the index
 * fixed at construction. Room's SharedSQLiteStatement calls createQuery only when acquire compiles
 * a statement. An index with no SQL therefore constructs without error and throws
 * IllegalStateException only at that first acquire.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * TimelineDao's shared statements on table TimelineStatusEntity. R8 merged the DAO's statement
 * classes into this one; the index picks the SQL. The program keeps no SQL for them: each one here
 * is written from the binds of the callable that runs it.
 */
public final class TimelineStatement extends SharedSQLiteStatement {
    public final int index;

    public TimelineStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        switch (index) {
            // Binds the poll at 1, the account id at 2 and the status's server id at 3.
            case 0:
                // DeleteByInstanceOrAccountTask (default branch): a status's poll as JSON.
                return "UPDATE TimelineStatusEntity SET poll = ? WHERE tuskyAccountId = ? AND serverId = ?";
            // Twenty-two placeholders: the twenty SET columns bind at 1 to 20 in the order listed,
            // then the account id at 21 and the server id at 22, so a column added to SET shifts
            // the last two.
            case 2:
                // StatusUpdateCallable: a status's contents as the server now has them. The display
                // flags (expanded, contentShowing, contentCollapsed) stay as they are.
                return "UPDATE TimelineStatusEntity SET url = ?, editedAt = ?, content = ?, reblogsCount = ?,"
                        + " favouritesCount = ?, repliesCount = ?, reblogged = ?, bookmarked = ?, favourited = ?,"
                        + " sensitive = ?, spoilerText = ?, visibility = ?, attachments = ?, mentions = ?, tags = ?,"
                        + " application = ?, muted = ?, pinned = ?, poll = ?, language = ?"
                        + " WHERE tuskyAccountId = ? AND serverId = ?";
            case 5:
                // ClearTimelineCallable 1: all of an account's cached statuses.
                return "DELETE FROM TimelineStatusEntity WHERE tuskyAccountId = ?";
            // All three placeholders take the same account id. The IS NOT NULL filters matter: if
            // a subquery yielded a NULL, NOT IN could never be true and no row would be deleted.
            case 8:
                // ClearTimelineCallable 0: an account's cached statuses that neither its home
                // timeline nor its notifications show.
                return "DELETE FROM TimelineStatusEntity WHERE tuskyAccountId = ?"
                        + " AND serverId NOT IN (SELECT statusId FROM HomeTimelineEntity"
                        + " WHERE tuskyAccountId = ? AND statusId IS NOT NULL)"
                        + " AND serverId NOT IN (SELECT statusId FROM NotificationEntity"
                        + " WHERE tuskyAccountId = ? AND statusId IS NOT NULL)";
            // Binds the account id at 1 and the server id at 2; a status that is not cached
            // deletes nothing.
            case 9:
                // StatusDeleteCallable: one cached status.
                return "DELETE FROM TimelineStatusEntity WHERE tuskyAccountId = ? AND serverId = ?";
            default:
                // TimelineDao also builds 1, 3, 4, 6 and 7, for methods the program does not have;
                // nothing acquires them.
                throw new IllegalStateException("No statement " + index);
        }
    }
}
