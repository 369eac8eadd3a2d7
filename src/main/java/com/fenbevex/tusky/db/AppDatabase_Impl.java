/*
 * Supplies the concrete Room database behind AppDatabase. Each DAO is built on first request by a
 * kotlin Lazy wrapping an indexed DaoFactory. The same nine tables are named to the invalidation
 * tracker and emptied by clearAllTables. The SQLite helper is opened through RoomOpenHelper with
 * an OpenHelperDelegate, which calls back into internalOpen and getCallbacks. Room also reads the
 * automatic migrations, required specs and required type converters listed here when building the
 * database.
 */
package com.fenbevex.tusky.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.VersionMigration;
import database.DaoFactory;
import database.OpenHelperDelegate;
import database.ConversationDao;

import app.timeline.db.DraftDao;
import app.timeline.db.NotificationsDao;
import app.timeline.db.TimelineAccountDao;
import app.timeline.db.HomeTimelineCleanupDao;
import app.timeline.db.NotificationDao;
import app.timeline.db.StatusDao;
import app.timeline.db.TimelineStore;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * LazyKt.lazy with only an initializer uses synchronized mode, so each DAO is created at most
   * once even when two threads ask for it first at the same time, and a DAO that is never
   * requested is never built.
   */
  public final Lazy timelineStore;

  public final Lazy notificationDao;

  public final Lazy conversationDao;

  public final Lazy homeTimelineCleanupDao;

  public final Lazy statusDao;

  public final Lazy notificationsDao;

  public final Lazy draftDao;

  public final Lazy timelineAccountDao;

  public final Lazy accountDao;

  public final Lazy instanceDao;

  public AppDatabase_Impl() {
    // Indexes 0 to 9 are each used exactly once, one per lazy field. Keep each index paired with
    // its field when reordering.
    this.timelineStore = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 0));
    this.notificationDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 1));
    this.conversationDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 2));
    this.homeTimelineCleanupDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 3));
    this.statusDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 4));
    this.notificationsDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 5));
    this.draftDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 6));
    this.timelineAccountDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 7));
    this.accountDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 8));
    this.instanceDao = LazyKt.lazy(new DaoFactory(AppDatabase_Impl.this, 9));
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables and no views. A table missing from this
    // name list would not notify observers when it changes, so the list has to follow the schema
    // and match the tables in clearAllTables.
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DraftEntity", "AccountEntity", "InstanceEntity", "TimelineStatusEntity", "TimelineAccountEntity", "ConversationEntity", "NotificationEntity", "NotificationReportEntity", "HomeTimelineEntity");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    RoomOpenHelper callback;
    // RoomOpenHelper compares the identity hash stored in the database file with these strings
    // when it opens; a mismatch makes opening fail, so they must change whenever the schema does.
    callback = new RoomOpenHelper(config, new OpenHelperDelegate(AppDatabase_Impl.this),
        "12c1f266e9fb1d7fea3dde12866eb338", "af32320a0efa086c0191a68dab1e61ce");
    // Both false flags keep the file in the normal database directory and disallow losing data
    // when recovering from a corrupt file.
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, callback, false, false);
    return config.sqliteOpenHelperFactory.create(sqliteConfig);
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> migrations;
    // The specs map is never read, because no step here needs an AutoMigrationSpec.
    migrations = new ArrayList<Migration>();
    // These automatic steps fill the gaps left by AppDatabase's manual constants: for example, 48
    // to 49 comes before 52_53, and 56 to 58 sits between 54_56 and 58_60.
    migrations.add(new VersionMigration(48, 49, 20));
    migrations.add(new VersionMigration());
    migrations.add(new VersionMigration(50, 51, 22));
    migrations.add(new VersionMigration(51, 52, 23));
    migrations.add(new VersionMigration(53, 54, 24));
    migrations.add(new VersionMigration(56, 58, 25));
    migrations.add(new VersionMigration(62, 64, 26));
    return migrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // Empty because none of the automatic migrations above takes a spec; any migration that does
    // must have its spec class added here.
    return new HashSet();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Every DAO maps to the same Converters class. Room expects an instance of each listed
    // converter on the database builder and fails to build when one is missing.
    Map<Class<?>, List<Class<?>>> typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    typeConverters.put(TimelineStore.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(NotificationDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(ConversationDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(HomeTimelineCleanupDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(StatusDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(NotificationsDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(DraftDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(TimelineAccountDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(AccountDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(InstanceDao.class, Collections.<Class<?>>singletonList(Converters.class));
    return typeConverters;
  }

  @Override
  public final TimelineStore getTimelineStore() {
    // getValue runs DaoFactory index 0 on the first call and returns the cached store afterwards.
    return (TimelineStore) timelineStore.getValue();
  }

  @Override
  public final ConversationDao getConversationDao() {
    return (ConversationDao) conversationDao.getValue();
  }

  @Override
  public final StatusDao getStatusDao() {
    return (StatusDao) statusDao.getValue();
  }

  @Override
  public final NotificationDao getNotificationDao() {
    return (NotificationDao) notificationDao.getValue();
  }

  @Override
  public final NotificationsDao notificationsDao() {
    return (NotificationsDao) notificationsDao.getValue();
  }

  @Override
  public final TimelineAccountDao getTimelineAccountDao() {
    return (TimelineAccountDao) timelineAccountDao.getValue();
  }

  @Override
  public final HomeTimelineCleanupDao getHomeTimelineCleanupDao() {
    return (HomeTimelineCleanupDao) homeTimelineCleanupDao.getValue();
  }

  @Override
  public final DraftDao getDraftDao() {
    return (DraftDao) draftDao.getValue();
  }

  @Override
  public final AccountDao accountDao() {
    return (AccountDao) accountDao.getValue();
  }

  @Override
  public final InstanceDao instanceDao() {
    return (InstanceDao) instanceDao.getValue();
  }

  @Override
  public final void clearAllTables() {
    // Room throws here on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes commit together: if one throws, setTransactionSuccessful is skipped and
      // endTransaction in finally rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DraftEntity`");
      _db.execSQL("DELETE FROM `AccountEntity`");
      _db.execSQL("DELETE FROM `InstanceEntity`");
      _db.execSQL("DELETE FROM `TimelineStatusEntity`");
      _db.execSQL("DELETE FROM `TimelineAccountEntity`");
      _db.execSQL("DELETE FROM `ConversationEntity`");
      _db.execSQL("DELETE FROM `NotificationEntity`");
      _db.execSQL("DELETE FROM `NotificationReportEntity`");
      _db.execSQL("DELETE FROM `HomeTimelineEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when a delete failed. The full checkpoint folds the write-ahead log into the
      // main file before compaction, and the cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so while a caller's outer transaction is still
      // open the rows are cleared but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * OpenHelperDelegate hands the opened database here: RoomDatabase keeps it and starts its change
   * tracking on it through members that only a subclass reaches.
   */
  public final void internalOpen(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  /** The callbacks given to the database builder, for OpenHelperDelegate. */
  public final List<? extends Callback> getCallbacks() {
    return mCallbacks;
  }
}
