package com.fenbevex.tusky.db;

import sqlite.OpenHelperConfiguration;
import sqlite.OpenHelper;

import database.VersionMigration;
import database.DaoFactory;
import database.OpenHelperDelegate;
import database.ConversationDao;
import database.Converters;

import app.timeline.db.DraftDao;
import app.timeline.db.TimelineDao2;
import app.timeline.db.CleanupDao;
import app.timeline.db.CleanupDao2;
import app.timeline.db.NotificationDao;
import app.timeline.db.StatusDao;
import app.timeline.db.TimelineStore;

import openhelper.DatabaseCallback;

import lazyinit.LazyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.DatabaseConfig;
import persistence.Preconditions;

/**
 * Each DAO is built on first request, not when the database object is constructed.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public final LazyValue timelineStore;

  public final LazyValue notificationDao;

  public final LazyValue conversationDao;

  public final LazyValue cleanupDao2Lazy;

  public final LazyValue statusDao;

  public final LazyValue timelineDao2;

  public final LazyValue draftDao;

  public final LazyValue cleanupDao;

  public AppDatabase_Impl() {
    // Indexes 0 to 7 are each used exactly once, one per lazy field. Keep each index paired with
    // its field when reordering.
    DaoFactory timelineStoreFactory = new DaoFactory(AppDatabase_Impl.this, 0);
    this.timelineStore = new LazyValue(timelineStoreFactory);
    DaoFactory notificationDaoFactory = new DaoFactory(AppDatabase_Impl.this, 1);
    this.notificationDao = new LazyValue(notificationDaoFactory);
    DaoFactory conversationDaoFactory = new DaoFactory(AppDatabase_Impl.this, 2);
    this.conversationDao = new LazyValue(conversationDaoFactory);
    DaoFactory cleanupDao2Factory = new DaoFactory(AppDatabase_Impl.this, 3);
    this.cleanupDao2Lazy = new LazyValue(cleanupDao2Factory);
    DaoFactory statusDaoFactory = new DaoFactory(AppDatabase_Impl.this, 4);
    this.statusDao = new LazyValue(statusDaoFactory);
    DaoFactory timelineDao2Factory = new DaoFactory(AppDatabase_Impl.this, 5);
    this.timelineDao2 = new LazyValue(timelineDao2Factory);
    DaoFactory draftDaoFactory = new DaoFactory(AppDatabase_Impl.this, 6);
    this.draftDao = new LazyValue(draftDaoFactory);
    DaoFactory cleanupDaoFactory = new DaoFactory(AppDatabase_Impl.this, 7);
    this.cleanupDao = new LazyValue(cleanupDaoFactory);
  }

  @Override
  public final Preconditions createInvalidationTracker() {
    // Change tracking watches only the tables named here, so a new entity table must be added to
    // this list too. Both maps passed in are empty.
    return new Preconditions(this, new HashMap(0), new HashMap(0), "DraftEntity", "AccountEntity", "InstanceEntity", "TimelineStatusEntity", "TimelineAccountEntity", "ConversationEntity", "NotificationEntity", "NotificationReportEntity", "HomeTimelineEntity");
  }

  @Override
  public final OpenHelper createOpenHelper(final DatabaseConfig config) {
    DatabaseCallback callback;
    callback = new DatabaseCallback(config, new OpenHelperDelegate(AppDatabase_Impl.this),
        "12c1f266e9fb1d7fea3dde12866eb338", "af32320a0efa086c0191a68dab1e61ce");
    final OpenHelperConfiguration sqliteConfig = new OpenHelperConfiguration(config.context, config.name, callback, false, false);
    // The helper comes from the factory in the supplied config, so the caller chooses the SQLite
    // implementation.
    return config.openHelperFactory.create(sqliteConfig);
  }

  @Override
  public final List getAutoMigrations() {
    List migrations;
    // Together with the migration fields in AppDatabase, this list forms the upgrade path. Entries
    // run from 48→49 to 62→64, and those fields fill the versions in between.
    migrations = new ArrayList<VersionMigration>();
    migrations.add(new VersionMigration(48, 49, 20));
    // The only entry built with no arguments. Its versions come from that constructor, not from
    // this list.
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
    // None of the steps listed above requires a spec class.
    return new HashSet();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Every DAO uses the same Converters class. A new DAO needs its own entry here as well.
    Map<Class<?>, List<Class<?>>> typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    typeConverters.put(TimelineStore.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(NotificationDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(ConversationDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(CleanupDao2.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(StatusDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(TimelineDao2.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(DraftDao.class, Collections.<Class<?>>singletonList(Converters.class));
    typeConverters.put(CleanupDao.class, Collections.<Class<?>>singletonList(Converters.class));
    return typeConverters;
  }

  @Override
  public final TimelineStore getTimelineStore() {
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
  public final TimelineDao2 getTimelineDao2() {
    return (TimelineDao2) timelineDao2.getValue();
  }

  @Override
  public final CleanupDao getCleanupDao() {
    return (CleanupDao) cleanupDao.getValue();
  }

  @Override
  public final CleanupDao2 getCleanupDao2() {
    return (CleanupDao2) cleanupDao2Lazy.getValue();
  }

  @Override
  public final DraftDao getDraftDao() {
    return (DraftDao) draftDao.getValue();
  }
}
