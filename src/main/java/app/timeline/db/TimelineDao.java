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

/**
 * Holds the database, the converter wrapper and the prepared statements that the callables in this
 * package run.
 */
public final class TimelineDao extends StatusDao {
    public final AppDatabase database;
    public final StatusInsertionAdapter statusInsertAdapter;
    public final TimelineStatement deleteByIdAdapter;
    public final TimelineStatement deleteAllAdapter;
    public final TimelineStatement updateAdapter;
    public final TimelineStatement deleteTimelineAdapter;
    public final DatabaseStatement visibilityAdapter;
    public final DatabaseStatement tagAdapter;
    public final DatabaseStatement cardAdapter;
    public final TimelineStatement clearAdapter;
    public final Lazy converters;

    public TimelineDao(AppDatabase myDatabase) {
    	super(myDatabase);
        // Converters are reached only through converters.getValue(); the statement classes above
        // read them from this field.
        ConvertersInitializer converterWrapper = new ConvertersInitializer(myDatabase, 0);
        converters = LazyKt.lazy(converterWrapper);
        database = myDatabase;
        statusInsertAdapter = new StatusInsertionAdapter(myDatabase, this);
        deleteByIdAdapter = new TimelineStatement(myDatabase, 2);
        new TimelineStatement(myDatabase, 3);
        new TimelineStatement(myDatabase, 4);
        deleteAllAdapter = new TimelineStatement(myDatabase, 5);
        new TimelineStatement(myDatabase, 6);
        new TimelineStatement(myDatabase, 7);
        updateAdapter = new TimelineStatement(myDatabase, 8);
        deleteTimelineAdapter = new TimelineStatement(myDatabase, 9);
        visibilityAdapter = new DatabaseStatement(myDatabase, 25);
        tagAdapter = new DatabaseStatement(myDatabase, 26);
        cardAdapter = new DatabaseStatement(myDatabase, 27);
        new DatabaseStatement(myDatabase, 28);
        new DatabaseStatement(myDatabase, 29);
        clearAdapter = new TimelineStatement(myDatabase, 0);
        new TimelineStatement(myDatabase, 1);
    }

    @Override
    public final Object loadStatus(long id, String serverId, Continuation isContinuation) {
        StatusDeleteCallable statementWrapper = new StatusDeleteCallable(this, id, serverId);
        return CoroutinesRoom.execute(database, true, statementWrapper, isContinuation);
    }

    @Override
    public final Object insertStatus(TimelineStatusEntity status, Continuation isContinuation) {
        StatusInsertCallable statementWrapper = new StatusInsertCallable(this, 12, status);
        return CoroutinesRoom.execute(database, true, statementWrapper, isContinuation);
    }

    @Override
    public final Object setStatusFlag(long id, String serverId, boolean flag, Continuation isContinuation) {
        StatusFlagUpdateCallable statementWrapper = new StatusFlagUpdateCallable(this, flag, id, serverId, 0);
        Object result = CoroutinesRoom.execute(database, true, statementWrapper, isContinuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }

    @Override
    public final Object setStatusFlagById(long id, String serverId, boolean flag, Continuation isContinuation) {
        StatusFlagUpdateCallable statementWrapper = new StatusFlagUpdateCallable(this, flag, id, serverId, 1);
        Object result = CoroutinesRoom.execute(database, true, statementWrapper, isContinuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }

    @Override
    public final Object setStatusFlagByTimeline(long id, String serverId, boolean flag, Continuation isContinuation) {
        StatusFlagUpdateCallable statementWrapper = new StatusFlagUpdateCallable(this, flag, id, serverId, 2);
        Object result = CoroutinesRoom.execute(database, true, statementWrapper, isContinuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.INSTANCE;
    }

    /** The account's cached status of that server id (StatusLoadCallable maps it), or null. */
    public final TimelineStatusEntity getStatus(long accountId, String serverId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TimelineStatusEntity WHERE tuskyAccountId = ? AND serverId = ?", 2);
        query.bindLong(1, accountId);
        query.bindString(2, serverId);
        return (TimelineStatusEntity) new StatusLoadCallable(this, query).call();
    }
}
