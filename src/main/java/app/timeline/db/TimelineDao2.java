package app.timeline.db;

import app.db.ConvertersInitializer;
import app.db.DaoStatement;
import app.db.entity.ConversationEntity;
import app.db.entity.NotificationDataEntity;
import app.tasks.DaoWriteTask;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * All statements, adapters and tasks in this DAO share the one database passed to the constructor.
 */
public final class TimelineDao2 {
    public final O5.i_2 converters;
    public final u1.v_2 db;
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

    public TimelineDao2(u1.v_2 __db) {
        // The mapper reads Converters through converters.getValue(), so this field must be set
        // before any read runs.
        ConvertersInitializer initializer = new ConvertersInitializer(__db, 4);
        this.converters = new O5.i_2(initializer);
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
    public final Object refreshTimeline2(long accountId, int limit, V5.h_2 continuation) {
        TimelineUpdateTask timelineTask = new TimelineUpdateTask(this, accountId, limit);
        u1.v_2 db = this.db;
        boolean isOpen = db.n();
        Unit unit = Unit.INSTANCE;

        final Object obj;
        // In this branch the task runs on the calling thread and its result is dropped; Unit is
        // returned.
        if (isOpen && db.k()) {
            timelineTask.call();
            obj = unit;
        } else {
            // If the caller's context holds a u1.A_2 element, its X is used; otherwise J.f_2.F(db)
            // is used.
            u1.A_2 currentCtx = (u1.A_2) continuation.Y.z(u1.A_2.Z);
            obj = n6.t_2.B(currentCtx != null ? currentCtx.X : J.f_2.F(db), new u1.f_2(timelineTask, null), continuation);
        }

        // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends. Any other
        // outcome is reported as Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else return unit;
    }

    public final Object deleteByAccount(final long timelineStatusId, final String id,
            final V5.h_2 continuation) {
        AccountStatusTask statusTask = new AccountStatusTask(this, timelineStatusId, id, 0);
        final Object result;
        // Unlike refreshTimeline2, this and the following methods return the task result or the
        // suspension marker as is.
        if (db.n() && db.k()) {
            result = statusTask.call();
        } else {
            final u1.A_2 transactionElement = (u1.A_2) continuation.Y.z(u1.A_2.Z);
            result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(db), new u1.f_2(statusTask, null), continuation);
        }
        return result;
    }

    public final Object insertStatus(final long timelineId, final V5.c_2 continuation,
                                     final String id, final String instanceDomain) {
        // taskId 0 makes InsertStatusTask read this object as a TimelineDao2, use its
        // deleteStatement and return the int from b().
        InsertStatusTask statusTask = new InsertStatusTask(this, timelineId, instanceDomain, id, 0);
        final Object result;
        if (db.n() && db.k()) {
            result = statusTask.call();
        } else {
            final u1.A_2 transactionElement = (u1.A_2) continuation.g().z(u1.A_2.Z);
            u1.f_2 transactor = new u1.f_2(statusTask, null);

            result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(db), transactor, continuation);
        }
        return result;
    }

    public final Object insertNotification(final NotificationDataEntity notification, final V5.c_2 continuation) {
        DaoWriteTask notificationTask = new DaoWriteTask(this, 7, notification);
        final Object result;
        if (db.n() && db.k()) {
            result = notificationTask.call();
        } else {
            final u1.A_2 transactionElement = (u1.A_2) continuation.g().z(u1.A_2.Z);
            u1.f_2 transactor = new u1.f_2(notificationTask, null);

            result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(db), transactor, continuation);
        }
        return result;
    }

    public final Object insertConversation(final ConversationEntity conversation, final V5.c_2 continuation) {
        DaoWriteTask conversationTask = new DaoWriteTask(this, 8, conversation);
        final Object result;
        if (db.n() && db.k()) {
            result = conversationTask.call();
        } else {
            final u1.A_2 transactionElement = (u1.A_2) continuation.g().z(u1.A_2.Z);
            u1.f_2 transactor = new u1.f_2(conversationTask, null);

            result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(db), transactor, continuation);
        }
        return result;
    }
}
