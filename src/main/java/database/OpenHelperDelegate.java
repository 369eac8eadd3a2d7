/*
 * Room calls these hooks while it opens tuskyDB. createAllTables runs on a fresh file,
 * dropAllTables when Room must rebuild, onValidateSchema after migrating, and onCreate and onOpen
 * to reach the database's callbacks. The DDL in createAllTables, the TABLES list and the expected
 * column specs describe the same nine tables. A column added in one place must be added in the
 * other two, or the schema check fails.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenbevex.tusky.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room's open callbacks for tuskyDB at schema 64: creates the tables on a fresh install, writes the
 * schema's identity hash, and checks the tables after an upgrade. The tables and their checks must
 * change together.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The order dropAllTables uses. room_master_table is not listed, so its hash row survives a
     * drop and is rewritten by the next createAllTables.
     */
    private static final String[] TABLES = {"DraftEntity", "AccountEntity", "InstanceEntity",
            "TimelineStatusEntity", "TimelineAccountEntity", "ConversationEntity", "NotificationEntity",
            "NotificationReportEntity", "HomeTimelineEntity"};

    /**
     * The database whose callbacks these hooks run and to which onOpen hands the opened
     * connection.
     */
    public final AppDatabase_Impl db;

    public OpenHelperDelegate(AppDatabase_Impl db) {
        // 64 is the version Room compares against the one stored in the file to decide whether
        // migrations must run.
        super(64);
        this.db = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes each statement a no-op for a table already present, so a rerun
        // leaves existing rows alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DraftEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `inReplyToId` TEXT, `content` TEXT, `contentWarning` TEXT, `sensitive` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `attachments` TEXT NOT NULL, `poll` TEXT, `failedToSend` INTEGER NOT NULL, `scheduledAt` TEXT, `language` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT, `accessToken` TEXT, `isActive` INTEGER NOT NULL, `accountId` TEXT, `username` TEXT, `displayName` TEXT, `profilePictureUrl` TEXT, `notificationsEnabled` INTEGER NOT NULL, `notificationsMentioned` INTEGER NOT NULL, `notificationsFollowed` INTEGER NOT NULL, `notificationsReblogged` INTEGER NOT NULL, `notificationsFavorited` INTEGER NOT NULL, `notificationSound` INTEGER NOT NULL, `notificationVibration` INTEGER NOT NULL, `notificationLight` INTEGER NOT NULL, `lastNotificationId` TEXT, `activeNotifications` TEXT, `emojis` TEXT, `clientId` TEXT, `clientSecret` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `InstanceEntity` (`instance` TEXT NOT NULL, `emojiList` TEXT, `maximumTootCharacters` INTEGER, PRIMARY KEY(`instance`))");
        // Rows are keyed by status and local account together, so the same server status can be
        // stored once for each local account.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TimelineStatusEntity` (`serverId` TEXT NOT NULL, `url` TEXT, `tuskyAccountId` INTEGER NOT NULL, `authorServerId` TEXT NOT NULL, `inReplyToId` TEXT, `inReplyToAccountId` TEXT, `content` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `editedAt` INTEGER, `emojis` TEXT NOT NULL, `reblogsCount` INTEGER NOT NULL, `favouritesCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `reblogged` INTEGER NOT NULL, `bookmarked` INTEGER NOT NULL, `favourited` INTEGER NOT NULL, `sensitive` INTEGER NOT NULL, `spoilerText` TEXT NOT NULL, `visibility` INTEGER NOT NULL, `attachments` TEXT NOT NULL, `mentions` TEXT NOT NULL, `tags` TEXT NOT NULL, `application` TEXT, `poll` TEXT, `muted` INTEGER NOT NULL, `expanded` INTEGER NOT NULL, `contentCollapsed` INTEGER NOT NULL, `contentShowing` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `card` TEXT, `language` TEXT, `filtered` TEXT NOT NULL, PRIMARY KEY(`serverId`, `tuskyAccountId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TimelineAccountEntity` (`serverId` TEXT NOT NULL, `tuskyAccountId` INTEGER NOT NULL, `localUsername` TEXT NOT NULL, `username` TEXT NOT NULL, `displayName` TEXT NOT NULL, `url` TEXT NOT NULL, `avatar` TEXT NOT NULL, `emojis` TEXT NOT NULL, `bot` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `tuskyAccountId`))");
        // The key order is id then accountId, which is why the check below gives id position 1 and
        // accountId position 2, though accountId is declared first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationEntity` (`accountId` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`, `accountId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`tuskyAccountId` INTEGER NOT NULL, `type` TEXT, `id` TEXT NOT NULL, `accountId` TEXT, `statusId` TEXT, `reportId` TEXT, `loading` INTEGER NOT NULL, PRIMARY KEY(`id`, `tuskyAccountId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationReportEntity` (`serverId` TEXT NOT NULL, `tuskyAccountId` INTEGER NOT NULL, `category` TEXT NOT NULL, `statusIds` TEXT, `createdAt` INTEGER, `targetAccountId` TEXT, PRIMARY KEY(`serverId`, `tuskyAccountId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeTimelineEntity` (`tuskyAccountId` INTEGER NOT NULL, `id` TEXT NOT NULL, `statusId` TEXT, `reblogAccountId` TEXT, `loading` INTEGER NOT NULL, PRIMARY KEY(`id`, `tuskyAccountId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single row of Room's master table, and OR REPLACE overwrites it. Room
        // compares this hash on later opens to tell whether the stored schema is the one it
        // expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c1f266e9fb1d7fea3dde12866eb338')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping runs before the callbacks are told, so onDestructiveMigration sees the emptied
        // database.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // getCallbacks may give null when none were registered, so each of these loops checks for
        // that first.
        List<? extends RoomDatabase.Callback> callbacks = this.db.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Room runs this after createAllTables for a new file, so callbacks can already write to
        // the tables.
        List<? extends RoomDatabase.Callback> callbacks = this.db.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // internalOpen comes before the callbacks, so a callback that queries through the database
        // finds it already bound to this connection.
        this.db.internalOpen(db);
        List<? extends RoomDatabase.Callback> callbacks = this.db.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's full-text sync triggers before the migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /** Each table as createAllTables makes it: columns as (name, type, not null, primary key position). */
    private static TableInfo expected(String table, Object... columns) {
        Map<String, TableInfo.Column> map = new HashMap<String, TableInfo.Column>();
        // Reads the varargs four at a time. Example: ConversationEntity's 8 values make two
        // columns, accountId with key position 2 and id with key position 1. A count that is not a
        // multiple of four runs past the end, and a value of the wrong type fails its cast.
        for (int i = 0; i < columns.length; i += 4) {
            String name = (String) columns[i];
            // No default value is given, and CREATED_FROM_ENTITY tells Room's column comparison
            // that this side comes from the entity.
            map.put(name, new TableInfo.Column(name, (String) columns[i + 1], (Boolean) columns[i + 2],
                    (Integer) columns[i + 3], null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The foreign-key and index sets are empty because the expected tables declare neither.
        return new TableInfo(table, map, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Listed in the same order as createAllTables; when several tables differ, the first in
        // this order is the one reported.
        TableInfo[] tables = {
            expected("DraftEntity", "id", "INTEGER", true, 1, "accountId", "INTEGER", true, 0,
                    "inReplyToId", "TEXT", false, 0, "content", "TEXT", false, 0, "contentWarning", "TEXT", false, 0,
                    "sensitive", "INTEGER", true, 0, "visibility", "INTEGER", true, 0, "attachments", "TEXT", true, 0,
                    "poll", "TEXT", false, 0, "failedToSend", "INTEGER", true, 0, "scheduledAt", "TEXT", false, 0,
                    "language", "TEXT", false, 0),
            expected("AccountEntity", "id", "INTEGER", true, 1, "domain", "TEXT", false, 0,
                    "accessToken", "TEXT", false, 0, "isActive", "INTEGER", true, 0, "accountId", "TEXT", false, 0,
                    "username", "TEXT", false, 0, "displayName", "TEXT", false, 0, "profilePictureUrl", "TEXT", false, 0,
                    "notificationsEnabled", "INTEGER", true, 0, "notificationsMentioned", "INTEGER", true, 0,
                    "notificationsFollowed", "INTEGER", true, 0, "notificationsReblogged", "INTEGER", true, 0,
                    "notificationsFavorited", "INTEGER", true, 0, "notificationSound", "INTEGER", true, 0,
                    "notificationVibration", "INTEGER", true, 0, "notificationLight", "INTEGER", true, 0,
                    "lastNotificationId", "TEXT", false, 0, "activeNotifications", "TEXT", false, 0,
                    "emojis", "TEXT", false, 0, "clientId", "TEXT", false, 0, "clientSecret", "TEXT", false, 0),
            expected("InstanceEntity", "instance", "TEXT", true, 1, "emojiList", "TEXT", false, 0,
                    "maximumTootCharacters", "INTEGER", false, 0),
            expected("TimelineStatusEntity", "serverId", "TEXT", true, 1, "url", "TEXT", false, 0,
                    "tuskyAccountId", "INTEGER", true, 2, "authorServerId", "TEXT", true, 0,
                    "inReplyToId", "TEXT", false, 0, "inReplyToAccountId", "TEXT", false, 0, "content", "TEXT", true, 0,
                    "createdAt", "INTEGER", true, 0, "editedAt", "INTEGER", false, 0, "emojis", "TEXT", true, 0,
                    "reblogsCount", "INTEGER", true, 0, "favouritesCount", "INTEGER", true, 0,
                    "repliesCount", "INTEGER", true, 0, "reblogged", "INTEGER", true, 0, "bookmarked", "INTEGER", true, 0,
                    "favourited", "INTEGER", true, 0, "sensitive", "INTEGER", true, 0, "spoilerText", "TEXT", true, 0,
                    "visibility", "INTEGER", true, 0, "attachments", "TEXT", true, 0, "mentions", "TEXT", true, 0,
                    "tags", "TEXT", true, 0, "application", "TEXT", false, 0, "poll", "TEXT", false, 0,
                    "muted", "INTEGER", true, 0, "expanded", "INTEGER", true, 0, "contentCollapsed", "INTEGER", true, 0,
                    "contentShowing", "INTEGER", true, 0, "pinned", "INTEGER", true, 0, "card", "TEXT", false, 0,
                    "language", "TEXT", false, 0, "filtered", "TEXT", true, 0),
            expected("TimelineAccountEntity", "serverId", "TEXT", true, 1, "tuskyAccountId", "INTEGER", true, 2,
                    "localUsername", "TEXT", true, 0, "username", "TEXT", true, 0, "displayName", "TEXT", true, 0,
                    "url", "TEXT", true, 0, "avatar", "TEXT", true, 0, "emojis", "TEXT", true, 0, "bot", "INTEGER", true, 0),
            expected("ConversationEntity", "accountId", "INTEGER", true, 2, "id", "TEXT", true, 1),
            expected("NotificationEntity", "tuskyAccountId", "INTEGER", true, 2, "type", "TEXT", false, 0,
                    "id", "TEXT", true, 1, "accountId", "TEXT", false, 0, "statusId", "TEXT", false, 0,
                    "reportId", "TEXT", false, 0, "loading", "INTEGER", true, 0),
            expected("NotificationReportEntity", "serverId", "TEXT", true, 1, "tuskyAccountId", "INTEGER", true, 2,
                    "category", "TEXT", true, 0, "statusIds", "TEXT", false, 0, "createdAt", "INTEGER", false, 0,
                    "targetAccountId", "TEXT", false, 0),
            expected("HomeTimelineEntity", "tuskyAccountId", "INTEGER", true, 2, "id", "TEXT", true, 1,
                    "statusId", "TEXT", false, 0, "reblogAccountId", "TEXT", false, 0, "loading", "INTEGER", true, 0),
        };
        for (TableInfo expected : tables) {
            // read inspects the table actually in the file, so a missing table comes back with no
            // columns and fails the comparison.
            TableInfo existing = TableInfo.read(db, expected.name);
            if (!expected.equals(existing)) {
                // Returning on the first mismatch leaves later tables unchecked. The message
                // prints both descriptions so the differing columns can be compared side by side.
                return new RoomOpenHelper.ValidationResult(false, expected.name + "(" + expected.name
                        + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // Reached only when all nine tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
