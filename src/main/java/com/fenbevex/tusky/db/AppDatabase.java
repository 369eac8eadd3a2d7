/*
 * Declares the app's Room database: hand-written schema migrations kept as constants, and one
 * abstract accessor per DAO, each of which AppDatabase_Impl overrides with a lazily built
 * instance. The first two arguments of each migration match the from and to versions in its name.
 * Not every version step is declared here: the automatic migrations in AppDatabase_Impl cover 48
 * to 49, 50 to 52, 53 to 54, 56 to 58 and 62 to 64, interleaved with the manual steps below.
 */
package com.fenbevex.tusky.db;

import database.DatabaseMigration;
import database.VersionMigration;
import database.ConversationDao;

import app.timeline.db.TimelineStore;
import app.timeline.db.StatusDao;
import app.timeline.db.NotificationDao;
import app.timeline.db.NotificationsDao;
import app.timeline.db.TimelineAccountDao;
import app.timeline.db.HomeTimelineCleanupDao;
import app.timeline.db.DraftDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Among the DatabaseMigration constants, the third argument takes each value from 0 to 29
     * exactly once. Values repeat across the two migration classes, so that one-to-one pairing
     * holds only within a single class.
     */
    public static final DatabaseMigration MIGRATION_2_3 = new DatabaseMigration(2, 3, 10);

    public static final DatabaseMigration MIGRATION_3_4 = new DatabaseMigration(3, 4, 21);

    /**
     * Among the VersionMigration constants here, the third argument takes 0 to 19 once each; the
     * automatic migrations in AppDatabase_Impl continue with 20 and 22 to 26.
     */
    public static final VersionMigration MIGRATION_4_5 = new VersionMigration(4, 5, 2);

    public static final VersionMigration MIGRATION_5_6 = new VersionMigration(5, 6, 13);

    public static final VersionMigration MIGRATION_6_7 = new VersionMigration(6, 7, 15);

    public static final VersionMigration MIGRATION_7_8 = new VersionMigration(7, 8, 16);

    public static final VersionMigration MIGRATION_8_9 = new VersionMigration(8, 9, 17);

    public static final VersionMigration MIGRATION_9_10 = new VersionMigration(9, 10, 18);

    public static final VersionMigration MIGRATION_10_11 = new VersionMigration(10, 11, 19);

    public static final DatabaseMigration MIGRATION_11_12 = new DatabaseMigration(11, 12, 0);

    public static final DatabaseMigration MIGRATION_12_13 = new DatabaseMigration(12, 13, 1);

    /**
     * Covers the same range as 10_11, 11_12 and 12_13 together, so a database at version 10 could
     * reach 13 by either route, and both routes must end at the same schema.
     */
    public static final DatabaseMigration MIGRATION_10_13 = new DatabaseMigration(10, 13, 2);

    public static final DatabaseMigration MIGRATION_13_14 = new DatabaseMigration(13, 14, 3);

    public static final DatabaseMigration MIGRATION_14_15 = new DatabaseMigration(14, 15, 4);

    public static final DatabaseMigration MIGRATION_15_16 = new DatabaseMigration(15, 16, 5);

    public static final DatabaseMigration MIGRATION_16_17 = new DatabaseMigration(16, 17, 6);

    public static final DatabaseMigration MIGRATION_17_18 = new DatabaseMigration(17, 18, 7);

    public static final DatabaseMigration MIGRATION_18_19 = new DatabaseMigration(18, 19, 8);

    public static final DatabaseMigration MIGRATION_19_20 = new DatabaseMigration(19, 20, 9);

    public static final DatabaseMigration MIGRATION_20_21 = new DatabaseMigration(20, 21, 11);

    public static final DatabaseMigration MIGRATION_21_22 = new DatabaseMigration(21, 22, 12);

    public static final DatabaseMigration MIGRATION_22_23 = new DatabaseMigration(22, 23, 13);

    public static final DatabaseMigration MIGRATION_23_24 = new DatabaseMigration(23, 24, 14);

    public static final DatabaseMigration MIGRATION_24_25 = new DatabaseMigration(24, 25, 15);

    public static final DatabaseMigration MIGRATION_26_27 = new DatabaseMigration(26, 27, 16);

    public static final DatabaseMigration MIGRATION_27_28 = new DatabaseMigration(27, 28, 17);

    public static final DatabaseMigration MIGRATION_28_29 = new DatabaseMigration(28, 29, 18);

    public static final DatabaseMigration MIGRATION_29_30 = new DatabaseMigration(29, 30, 19);

    public static final DatabaseMigration MIGRATION_30_31 = new DatabaseMigration(30, 31, 20);

    public static final DatabaseMigration MIGRATION_31_32 = new DatabaseMigration(31, 32, 22);

    public static final DatabaseMigration MIGRATION_32_33 = new DatabaseMigration(32, 33, 23);

    public static final DatabaseMigration MIGRATION_33_34 = new DatabaseMigration(33, 34, 24);

    public static final DatabaseMigration MIGRATION_34_35 = new DatabaseMigration(34, 35, 25);

    public static final DatabaseMigration MIGRATION_35_36 = new DatabaseMigration(35, 36, 26);

    public static final DatabaseMigration MIGRATION_36_37 = new DatabaseMigration(36, 37, 27);

    public static final DatabaseMigration MIGRATION_37_38 = new DatabaseMigration(37, 38, 28);

    public static final DatabaseMigration MIGRATION_38_39 = new DatabaseMigration(38, 39, 29);

    /**
     * From version 39 on, the manual steps use VersionMigration instead of DatabaseMigration, and
     * the third argument restarts at 0.
     */
    public static final VersionMigration MIGRATION_39_40 = new VersionMigration(39, 40, 0);

    public static final VersionMigration MIGRATION_40_41 = new VersionMigration(40, 41, 1);

    public static final VersionMigration MIGRATION_41_42 = new VersionMigration(41, 42, 3);

    public static final VersionMigration MIGRATION_42_43 = new VersionMigration(42, 43, 4);

    public static final VersionMigration MIGRATION_43_44 = new VersionMigration(43, 44, 5);

    public static final VersionMigration MIGRATION_44_45 = new VersionMigration(44, 45, 6);

    public static final VersionMigration MIGRATION_45_46 = new VersionMigration(45, 46, 7);

    public static final VersionMigration MIGRATION_46_47 = new VersionMigration(46, 47, 8);

    public static final VersionMigration MIGRATION_47_48 = new VersionMigration(47, 48, 9);

    /**
     * From here the manual steps are no longer contiguous: 48 to 52 and 53 to 54 are left to
     * AppDatabase_Impl's automatic migrations.
     */
    public static final VersionMigration MIGRATION_52_53 = new VersionMigration(52, 53, 10);

    /**
     * Jumps two versions in one step, as do 58_60 and 60_62; the automatic migrations in
     * AppDatabase_Impl join these at 56 and at 62.
     */
    public static final VersionMigration MIGRATION_54_56 = new VersionMigration(54, 56, 11);

    public static final VersionMigration MIGRATION_58_60 = new VersionMigration(58, 60, 12);

    public static final VersionMigration MIGRATION_60_62 = new VersionMigration(60, 62, 14);

    /**
     * Each accessor returns the same instance on every call, since AppDatabase_Impl backs it with
     * a Lazy.
     */
    public abstract TimelineStore getTimelineStore();

    public abstract ConversationDao getConversationDao();

    public abstract StatusDao getStatusDao();

    public abstract NotificationDao getNotificationDao();

    public abstract NotificationsDao notificationsDao();

    public abstract TimelineAccountDao getTimelineAccountDao();

    public abstract HomeTimelineCleanupDao getHomeTimelineCleanupDao();

    public abstract DraftDao getDraftDao();

    /**
     * accountDao and instanceDao, like notificationsDao, drop the get prefix that the other
     * accessors use; callers use the names as written.
     */
    public abstract AccountDao accountDao();

    public abstract InstanceDao instanceDao();
}
