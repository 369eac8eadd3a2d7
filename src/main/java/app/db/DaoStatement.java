/*
 * Supplies the SQL for the reusable delete statements of the cache DAOs, chosen by index.
 * SharedSQLiteStatement asks createQuery for this SQL when it compiles a statement. Every
 * statement is scoped by its first parameter, the local account id. The instance and account
 * deletions bind each of their two values three times, once for each kind of reference.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared statements of HomeTimelineCleanupDao (0-2), NotificationsDao (5-13) and TimelineAccountDao (14, 15). R8
 * merged the DAOs' statement classes into this one; the index picks the SQL. The program keeps no
 * SQL for them: each one here is written from the binds of the task that runs it. A remote account
 * is matched by its server id, an instance by the "@domain" end of the accounts' usernames.
 */
public final class DaoStatement extends SharedSQLiteStatement {
    /**
     * The index is fixed at construction, so one instance always produces the same SQL.
     */
    public final int index;

    public DaoStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        switch (index) {
            // Parameters 1 and 2 both take the account id. Ids are sorted by length and then as
            // text, which orders numeric strings by value; plain text order would put "99" above
            // "100". With a limit of 2 and ids 5, 10 and 100, only 10 and 100 remain.
            case 0:
                // DeleteRangeTask 0: keeps an account's newest home timeline items, as many as the
                // third parameter says.
                return "DELETE FROM HomeTimelineEntity WHERE tuskyAccountId = ? AND id NOT IN"
                        + " (SELECT id FROM HomeTimelineEntity WHERE tuskyAccountId = ?"
                        + " ORDER BY LENGTH(id) DESC, id DESC LIMIT ?)";
            case 1:
                // DeleteRangeTask 1: an account's whole home timeline.
                return "DELETE FROM HomeTimelineEntity WHERE tuskyAccountId = ?";
            // LIKE '%@' || ? matches usernames that end in "@" plus the domain: for domain d,
            // "a@d" matches, while a username without "@" never does. The subqueries correlate on
            // tuskyAccountId, so another local account's cache cannot match. A row that meets
            // several of the conditions is deleted, and counted, once.
            case 2:
                // DeleteByInstanceOrAccountTask 1: an account's home timeline items whose status author, booster
                // or replied-to account is on an instance (2-4) or is one account (5-7). Returns the
                // count.
                return "DELETE FROM HomeTimelineEntity WHERE tuskyAccountId = ? AND ("
                        + "statusId IN (SELECT s.serverId FROM TimelineStatusEntity s JOIN TimelineAccountEntity a"
                        + " ON (a.tuskyAccountId = s.tuskyAccountId AND a.serverId = s.authorServerId)"
                        + " WHERE s.tuskyAccountId = HomeTimelineEntity.tuskyAccountId AND a.username LIKE '%@' || ?)"
                        + " OR reblogAccountId IN (SELECT serverId FROM TimelineAccountEntity"
                        + " WHERE tuskyAccountId = HomeTimelineEntity.tuskyAccountId AND username LIKE '%@' || ?)"
                        + " OR statusId IN (SELECT s.serverId FROM TimelineStatusEntity s JOIN TimelineAccountEntity a"
                        + " ON (a.tuskyAccountId = s.tuskyAccountId AND a.serverId = s.inReplyToAccountId)"
                        + " WHERE s.tuskyAccountId = HomeTimelineEntity.tuskyAccountId AND a.username LIKE '%@' || ?)"
                        + " OR statusId IN (SELECT serverId FROM TimelineStatusEntity"
                        + " WHERE tuskyAccountId = HomeTimelineEntity.tuskyAccountId AND authorServerId = ?)"
                        + " OR reblogAccountId = ?"
                        + " OR statusId IN (SELECT serverId FROM TimelineStatusEntity"
                        + " WHERE tuskyAccountId = HomeTimelineEntity.tuskyAccountId AND inReplyToAccountId = ?))";
            // This has the same shape as statement 2, but for notifications. Where a notification
            // has no account, status or report, that column is NULL, and NULL IN (...) is never
            // true, so only the references present decide.
            case 8:
                // DeleteByInstanceOrAccountTask 0: an account's notifications whose account, status author or
                // report target is on an instance (2-4) or is one account (5-7). Returns the count.
                return "DELETE FROM NotificationEntity WHERE tuskyAccountId = ? AND ("
                        + "accountId IN (SELECT serverId FROM TimelineAccountEntity"
                        + " WHERE tuskyAccountId = NotificationEntity.tuskyAccountId AND username LIKE '%@' || ?)"
                        + " OR statusId IN (SELECT s.serverId FROM TimelineStatusEntity s JOIN TimelineAccountEntity a"
                        + " ON (a.tuskyAccountId = s.tuskyAccountId AND a.serverId = s.authorServerId)"
                        + " WHERE s.tuskyAccountId = NotificationEntity.tuskyAccountId AND a.username LIKE '%@' || ?)"
                        + " OR reportId IN (SELECT r.serverId FROM NotificationReportEntity r JOIN TimelineAccountEntity a"
                        + " ON (a.tuskyAccountId = r.tuskyAccountId AND a.serverId = r.targetAccountId)"
                        + " WHERE r.tuskyAccountId = NotificationEntity.tuskyAccountId AND a.username LIKE '%@' || ?)"
                        + " OR accountId = ?"
                        + " OR statusId IN (SELECT serverId FROM TimelineStatusEntity"
                        + " WHERE tuskyAccountId = NotificationEntity.tuskyAccountId AND authorServerId = ?)"
                        + " OR reportId IN (SELECT serverId FROM NotificationReportEntity"
                        + " WHERE tuskyAccountId = NotificationEntity.tuskyAccountId AND targetAccountId = ?))";
            // Unlike statement 8, this matches only the notification's own account, not status
            // authors or report targets.
            case 9:
                // DeleteByAccountTask 0: an account's notifications from one remote account.
                return "DELETE FROM NotificationEntity WHERE tuskyAccountId = ? AND accountId = ?";
            // The same newest-first rule as statement 0 applies: parameters 1 and 2 are the
            // account id, and ids are ordered by length and then as text.
            case 13:
                // NotificationsCleanupTask: keeps an account's newest notifications, as many as the third
                // parameter says.
                return "DELETE FROM NotificationEntity WHERE tuskyAccountId = ? AND id NOT IN"
                        + " (SELECT id FROM NotificationEntity WHERE tuskyAccountId = ?"
                        + " ORDER BY LENGTH(id) DESC, id DESC LIMIT ?)";
            // This removes every cached account of the local account without checking for rows
            // that still point to them.
            case 14:
                // DeleteTask 1: all of an account's cached accounts.
                return "DELETE FROM TimelineAccountEntity WHERE tuskyAccountId = ?";
            // Parameters 1 to 5 all take the local account id. The IS NOT NULL filters matter: one
            // NULL in a NOT IN list makes the test unknown for every row, and then nothing would
            // be deleted.
            case 15:
                // DeleteTask 0: an account's cached accounts that no status, home timeline item,
                // notification or report of that account refers to.
                return "DELETE FROM TimelineAccountEntity WHERE tuskyAccountId = ?"
                        + " AND serverId NOT IN (SELECT authorServerId FROM TimelineStatusEntity WHERE tuskyAccountId = ?)"
                        + " AND serverId NOT IN (SELECT reblogAccountId FROM HomeTimelineEntity"
                        + " WHERE tuskyAccountId = ? AND reblogAccountId IS NOT NULL)"
                        + " AND serverId NOT IN (SELECT accountId FROM NotificationEntity"
                        + " WHERE tuskyAccountId = ? AND accountId IS NOT NULL)"
                        + " AND serverId NOT IN (SELECT targetAccountId FROM NotificationReportEntity"
                        + " WHERE tuskyAccountId = ? AND targetAccountId IS NOT NULL)";
            // Any other index, including 3 and 4, fails when the statement is compiled, not when
            // it is constructed.
            default:
                // NotificationsDao also builds 5, 6, 7, 10, 11 and 12, for methods the program does
                // not have; nothing acquires them.
                throw new IllegalStateException("No statement " + index);
        }
    }
}
