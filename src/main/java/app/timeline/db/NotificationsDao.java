/*
 * Gathers what the notification cache needs around one RoomDatabase: a lazily built Converters
 * holder, two insert adapters and nine shared statements, told apart here only by the integer each
 * is built with. Every public method packs its arguments into a new task object and hands it to
 * CoroutinesRoom.execute with inTransaction set, passing the caller's Continuation through. The
 * tasks reach back into this object for db and the statements, and NotificationsPagingSource reads
 * converters from it for every row it maps.
 */
package app.timeline.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.ConvertersInitializer;
import app.db.DaoStatement;
import app.db.entity.NotificationReportEntity;
import app.db.entity.NotificationDataEntity;
import app.tasks.DaoWriteTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * All statements, adapters and tasks in this DAO share the one database passed to the constructor.
 */
public final class NotificationsDao {
    /**
     * Kotlin's lazy() is synchronized by default, so ConvertersInitializer runs at most once, on
     * the first getValue(), even under concurrent first reads.
     */
    public final Lazy converters;
    public final RoomDatabase db;
    public final InsertAdapter __insertionAdapterOfNotification;
    public final InsertAdapter __insertionAdapterOfNotificationReportEntity;
    public final DaoStatement clearStatement;
    public final DaoStatement deleteStatement;
    public final DaoStatement removeStatement;
    public final DaoStatement updateStatement;
    public final DaoStatement resetStatement;
    public final DaoStatement purgeStatement;
    public final DaoStatement cleanupStatement;
    public final DaoStatement pruneStatement;
    public final DaoStatement refreshStatement;

    public NotificationsDao(RoomDatabase __db) {
        // The mapper reads Converters through converters.getValue(), so this field must be set
        // before any read runs.
        ConvertersInitializer initializer = new ConvertersInitializer(__db, 4);
        this.converters = LazyKt.lazy(initializer);
        this.db = __db;
        // The adapters receive this before the statement fields below are assigned, so their
        // constructors can see only converters and db already set.
        this.__insertionAdapterOfNotification = new InsertAdapter(__db, this, 0);
        this.__insertionAdapterOfNotificationReportEntity = new InsertAdapter(__db, this, 1);
        // Each statement is built once and reused; callers acquire and release it around every
        // use, as NotificationsCleanupTask does.
        this.clearStatement = new DaoStatement(__db, 7);
        this.deleteStatement = new DaoStatement(__db, 8);
        this.removeStatement = new DaoStatement(__db, 9);
        this.updateStatement = new DaoStatement(__db, 10);
        this.resetStatement = new DaoStatement(__db, 11);
        this.purgeStatement = new DaoStatement(__db, 12);
        this.cleanupStatement = new DaoStatement(__db, 13);
        this.pruneStatement = new DaoStatement(__db, 5);
        this.refreshStatement = new DaoStatement(__db, 6);
    }

    // Each method runs its task directly when already inside an open transaction,
    // otherwise it switches to the database's dispatcher.
    public final Object cleanupNotifications(long accountId, int limit, Continuation continuation) {
        NotificationsCleanupTask task = new NotificationsCleanupTask(this, accountId, limit);
        Unit unit = Unit.INSTANCE;
        // A new task per call carries accountId and limit, so concurrent calls share only
        // cleanupStatement, whose acquire hands out a separate statement while the cached one is
        // in use.
        final Object obj = CoroutinesRoom.execute(db, true, task, continuation);

        // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends. Any other
        // outcome is reported as Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else return unit;
    }

    public final Object deleteByAccount(final long accountId, final String remoteAccountId,
            final Continuation continuation) {
        DeleteByAccountTask task = new DeleteByAccountTask(this, accountId, remoteAccountId, 0);
        // Unlike cleanupNotifications, this and the following methods return the task result or the
        // suspension marker as is.
        return CoroutinesRoom.execute(db, true, task, continuation);
    }

    /**
     * Here the Continuation is the second parameter, and the task gets instanceDomain before
     * remoteAccountId, the reverse of this method's order, so both positions must be kept straight
     * when editing.
     */
    public final Object deleteByInstanceOrAccount(final long accountId, final Continuation continuation,
                                     final String remoteAccountId, final String instanceDomain) {
        // taskId 0 makes DeleteByInstanceOrAccountTask read this object as a NotificationsDao, use its
        // deleteStatement and return the int from executeUpdateDelete().
        DeleteByInstanceOrAccountTask task = new DeleteByInstanceOrAccountTask(this, accountId, instanceDomain, remoteAccountId, 0);
        return CoroutinesRoom.execute(db, true, task, continuation);
    }

    public final Object insertNotification(final NotificationDataEntity notification, final Continuation continuation) {
        // The entity reaches DaoWriteTask unchanged; the integer beside it, 7 here and 8 in
        // insertReport, is the only other difference between the two inserts.
        DaoWriteTask task = new DaoWriteTask(this, 7, notification);
        return CoroutinesRoom.execute(db, true, task, continuation);
    }

    public final Object insertReport(final NotificationReportEntity report, final Continuation continuation) {
        DaoWriteTask task = new DaoWriteTask(this, 8, report);
        return CoroutinesRoom.execute(db, true, task, continuation);
    }
}
