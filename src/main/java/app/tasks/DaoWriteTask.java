/*
 * Runs one Room insert as a Callable. index decides which DAO and adapter the untyped dao and
 * entity are cast to. The insert runs inside that DAO's database transaction, and Unit comes back
 * so a caller expecting a Kotlin result gets a value.
 */
package app.tasks;

import androidx.room.RoomDatabase;

import app.db.entity.TimelineAccountEntity;
import app.timeline.db.TimelineAccountDao;
import app.timeline.db.NotificationsDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one row in a transaction and returns Unit. R8 merged the DAOs' insert callables into this
 * class; the index picks the DAO and its adapter: 7 a notification and 8 a report
 * (NotificationsDao), 10 a cached account (TimelineAccountDao).
 */
public final class DaoWriteTask implements Callable {
    /**
     * dao and entity are held as Object because one class serves both NotificationsDao and
     * TimelineAccountDao; call() does the casting.
     */
    public final Object dao;
    public final int index;
    public final Object entity;

    public DaoWriteTask(Object dao, int index, Object entity) {
        this.dao = dao;
        this.index = index;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 7: {
                NotificationsDao notificationsDao = (NotificationsDao) dao;
                RoomDatabase db = notificationsDao.db;
                // setTransactionSuccessful runs only once insert returns, so if the adapter
                // throws, endTransaction in finally closes the transaction without committing and
                // the exception reaches the caller.
                db.beginTransaction();
                try {
                    notificationsDao.__insertionAdapterOfNotification.insert(entity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            case 8: {
                NotificationsDao notificationsDao = (NotificationsDao) dao;
                RoomDatabase db = notificationsDao.db;
                db.beginTransaction();
                try {
                    notificationsDao.__insertionAdapterOfNotificationReportEntity.insert(entity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            // Every index other than 7 and 8 lands here, so dao must be a TimelineAccountDao and
            // entity a TimelineAccountEntity, or the casts throw ClassCastException.
            default: {
                TimelineAccountDao accountDao = (TimelineAccountDao) dao;
                RoomDatabase db = accountDao.db;
                db.beginTransaction();
                try {
                    accountDao.entityAdapter.insert((TimelineAccountEntity) entity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
    }
}
