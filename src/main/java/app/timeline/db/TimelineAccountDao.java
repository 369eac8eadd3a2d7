/*
 * Gives one Room database its access to the cached accounts: the constructor builds everything up
 * front except the converters, which are created on first read, and insertAccount passes a write
 * task for a single account to Room's coroutine runner.
 */
package app.timeline.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.ConvertersInitializer;
import app.db.DaoStatement;
import app.db.EntityAdapter;
import app.db.entity.TimelineAccountEntity;
import app.tasks.DaoWriteTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

/**
 * The cached accounts (table TimelineAccountEntity).
 *
 * DeleteTask uses these two statements. The adapter and statements all share the database passed
 * in.
 */
public final class TimelineAccountDao {
    public final Lazy converters;
    public final RoomDatabase db;
    public final EntityAdapter entityAdapter;

    public final DaoStatement deleteStatement;
    public final DaoStatement cleanupStatement;

    public TimelineAccountDao(RoomDatabase __db) {
        ConvertersInitializer initializer = new ConvertersInitializer(__db, 5);
        // Kotlin's default lazy is synchronized, so the initializer runs at most once, even when
        // threads race on the first read, and every later read reuses that result.
        this.converters = LazyKt.lazy(initializer);
        this.db = __db;
        this.entityAdapter = new EntityAdapter(__db, this, 4);
        this.deleteStatement = new DaoStatement(__db, 14);
        this.cleanupStatement = new DaoStatement(__db, 15);
    }

    // Runs directly when already inside an open transaction, otherwise on the database's dispatcher
    public final Object insertAccount(final TimelineAccountEntity account, final Continuation continuation) {
        DaoWriteTask task = new DaoWriteTask(this, 10, account);
        // Passing true makes Room use its transaction dispatcher when no transaction is open; the
        // call suspends, and the task's result or exception reaches the caller through
        // continuation.
        return CoroutinesRoom.execute(db, true, task, continuation);
    }
}
