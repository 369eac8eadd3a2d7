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
    public final Lazy converters;
    public final RoomDatabase db;
    public final InsertAdapter __insertionAdapterOfNotification;
    public final InsertAdapter __insertionAdapterOfTimelineStatusEntity;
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
        this.__insertionAdapterOfNotification = new InsertAdapter(__db, this, 0);
        this.__insertionAdapterOfTimelineStatusEntity = new InsertAdapter(__db, this, 1);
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
    public final Object refreshTimeline2(long accountId, int limit, Continuation continuation) {
        TimelineUpdateTask timelineTask = new TimelineUpdateTask(this, accountId, limit);
        Unit unit = Unit.INSTANCE;
        final Object obj = CoroutinesRoom.execute(db, true, timelineTask, continuation);

        // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends. Any other
        // outcome is reported as Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else return unit;
    }

    public final Object deleteByAccount(final long timelineStatusId, final String id,
            final Continuation continuation) {
        AccountStatusTask statusTask = new AccountStatusTask(this, timelineStatusId, id, 0);
        // Unlike refreshTimeline2, this and the following methods return the task result or the
        // suspension marker as is.
        return CoroutinesRoom.execute(db, true, statusTask, continuation);
    }

    public final Object insertStatus(final long timelineId, final Continuation continuation,
                                     final String id, final String instanceDomain) {
        // taskId 0 makes InsertStatusTask read this object as a NotificationsDao, use its
        // deleteStatement and return the int from executeUpdateDelete().
        InsertStatusTask statusTask = new InsertStatusTask(this, timelineId, instanceDomain, id, 0);
        return CoroutinesRoom.execute(db, true, statusTask, continuation);
    }

    public final Object insertNotification(final NotificationDataEntity notification, final Continuation continuation) {
        DaoWriteTask notificationTask = new DaoWriteTask(this, 7, notification);
        return CoroutinesRoom.execute(db, true, notificationTask, continuation);
    }

    public final Object insertConversation(final NotificationReportEntity conversation, final Continuation continuation) {
        DaoWriteTask conversationTask = new DaoWriteTask(this, 8, conversation);
        return CoroutinesRoom.execute(db, true, conversationTask, continuation);
    }
}
