/*
 * Supplies the database operations for cached timeline statuses: inserting, deleting, toggling
 * display flags and loading one status. The constructor prepares the shared statements and the
 * insert adapter once. Each suspending method wraps its work in a callable that
 * CoroutinesRoom.execute runs in a transaction. Converters are created lazily on first use and
 * reach the adapter and the callables through this object.
 */
package app.timeline.db;

import com.fenbevex.tusky.db.AppDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.db.ConvertersInitializer;

import entities.TimelineStatusEntity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import storage.DatabaseStatement;
import storage.StatusDeleteCallable;
import tasks.StatusInsertCallable;

public final class TimelineDao extends StatusDao {
    public final AppDatabase database;
    public final StatusInsertionAdapter statusInsertAdapter;
    public final TimelineStatement updateStatusStatement;
    public final TimelineStatement deleteAllStatement;
    public final TimelineStatement cleanupStatement;
    public final TimelineStatement deleteStatusStatement;
    public final DatabaseStatement expandedStatement;
    public final DatabaseStatement contentShowingStatement;
    public final DatabaseStatement contentCollapsedStatement;
    public final TimelineStatement pollStatement;
    /**
     * The converters are created on the first getValue(), not in the constructor, so building the
     * DAO does not construct them.
     */
    public final Lazy converters;

    public TimelineDao(AppDatabase myDatabase) {
    	super(myDatabase);
        ConvertersInitializer converterWrapper = new ConvertersInitializer(myDatabase, 0);
        converters = LazyKt.lazy(converterWrapper);
        database = myDatabase;
        statusInsertAdapter = new StatusInsertionAdapter(myDatabase, this);
        updateStatusStatement = new TimelineStatement(myDatabase, 2);
        new TimelineStatement(myDatabase, 3);
        new TimelineStatement(myDatabase, 4);
        deleteAllStatement = new TimelineStatement(myDatabase, 5);
        new TimelineStatement(myDatabase, 6);
        new TimelineStatement(myDatabase, 7);
        cleanupStatement = new TimelineStatement(myDatabase, 8);
        deleteStatusStatement = new TimelineStatement(myDatabase, 9);
        expandedStatement = new DatabaseStatement(myDatabase, 25);
        contentShowingStatement = new DatabaseStatement(myDatabase, 26);
        contentCollapsedStatement = new DatabaseStatement(myDatabase, 27);
        new DatabaseStatement(myDatabase, 28);
        new DatabaseStatement(myDatabase, 29);
        pollStatement = new TimelineStatement(myDatabase, 0);
        new TimelineStatement(myDatabase, 1);
    }

    @Override
    public final Object deleteStatus(long accountId, String serverId, Continuation continuation) {
        StatusDeleteCallable task = new StatusDeleteCallable(this, accountId, serverId);
        // The true argument asks Room to run the callable inside a transaction. Whatever execute()
        // produces is passed straight back to the caller.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insertStatus(TimelineStatusEntity status, Continuation continuation) {
        StatusInsertCallable task = new StatusInsertCallable(this, 12, status);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object setContentCollapsed(long accountId, String serverId, boolean flag, Continuation continuation) {
        // Kind 0 selects contentCollapsedStatement. The flag is passed before the two key values,
        // matching the callable's constructor order.
        StatusFlagUpdateCallable task = new StatusFlagUpdateCallable(this, flag, accountId, serverId, 0);
        Object result = CoroutinesRoom.execute(database, true, task, continuation);
        // When execute() suspends, it returns COROUTINE_SUSPENDED, which must go back unchanged so
        // the coroutine can resume later. Any completed result is replaced by Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }

    @Override
    public final Object setContentShowing(long accountId, String serverId, boolean flag, Continuation continuation) {
        StatusFlagUpdateCallable task = new StatusFlagUpdateCallable(this, flag, accountId, serverId, 1);
        Object result = CoroutinesRoom.execute(database, true, task, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }

    @Override
    public final Object setExpanded(long accountId, String serverId, boolean flag, Continuation continuation) {
        // Kind 2 has no case of its own in StatusFlagUpdateCallable, so it falls to the default
        // branch, which uses expandedStatement.
        StatusFlagUpdateCallable task = new StatusFlagUpdateCallable(this, flag, accountId, serverId, 2);
        Object result = CoroutinesRoom.execute(database, true, task, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }

    /** The account's cached status of that server id (StatusLoadCallable maps it), or null. */
    public final TimelineStatusEntity getStatus(long accountId, String serverId) {
        // Two placeholders are reserved when the query is acquired: the account id at 1 and the
        // server id at 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TimelineStatusEntity WHERE tuskyAccountId = ? AND serverId = ?", 2);
        query.bindLong(1, accountId);
        query.bindString(2, serverId);
        // call() runs directly on the calling thread, not through CoroutinesRoom. The callable
        // closes the cursor and releases the query before returning.
        return (TimelineStatusEntity) new StatusLoadCallable(this, query).call();
    }
}
