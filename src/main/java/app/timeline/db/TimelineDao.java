package app.timeline.db;

import com.fenbevex.tusky.db.AppDatabase;

import entities.TimelineStatusEntity;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import storage.DatabaseStatement;
import storage.StatusLookupCallable;
import tasks.DatabaseTask;

/**
 * Holds the database, the converter wrapper and the prepared statements that the callables in this
 * package run.
 */
public final class TimelineDao extends TimelineDaoBase {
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
    public final O5.i_2 converters;

    public TimelineDao(AppDatabase myDatabase) {
    	super(myDatabase);
        // Converters are reached only through converters.getValue(); the statement classes above
        // read them from this field.
        ConverterLoader converterWrapper = new ConverterLoader(0, myDatabase);
        converters = new O5.i_2(converterWrapper);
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
    public final Object loadStatus(long id, String serverId, V5.h_2 isContinuation) {
        StatusLookupCallable statementWrapper = new StatusLookupCallable(this, id, serverId);
        u1.v_2 myDatabase = database;
        if (myDatabase.n() && myDatabase.k()) {
            return statementWrapper.call();
        }
        u1.A_2 transactionElement = (u1.A_2) isContinuation.Y.z(u1.A_2.Z);
        return n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(myDatabase), new u1.f_2(statementWrapper, null), isContinuation);
    }

    @Override
    public final Object insertStatus(TimelineStatusEntity status, V5.c_2 isContinuation) {
        DatabaseTask statementWrapper = new DatabaseTask(this, 12, status);
        u1.v_2 myDatabase = database;
        if (myDatabase.n() && myDatabase.k()) {
            return statementWrapper.call();
        }
        u1.A_2 transactionElement = (u1.A_2) isContinuation.g().z(u1.A_2.Z);
        return n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(myDatabase), new u1.f_2(statementWrapper, null), isContinuation);
    }

    @Override
    public final Object setStatusFlag(long id, String serverId, boolean flag, V5.h_2 isContinuation) {
        StatusFlagUpdateCallable statementWrapper = new StatusFlagUpdateCallable(this, flag, id, serverId, 0);
        u1.v_2 myDatabase = database;
        if (!myDatabase.n() || !myDatabase.k()) {
            u1.A_2 transactionElement = (u1.A_2) isContinuation.Y.z(u1.A_2.Z);
            Object result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(myDatabase), new u1.f_2(statementWrapper, null), isContinuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
                return result;
        }
        else
            statementWrapper.call();
        return Unit.INSTANCE;
    }

    @Override
    public final Object setStatusFlagById(long id, String serverId, boolean flag, V5.h_2 isContinuation) {
        StatusFlagUpdateCallable statementWrapper = new StatusFlagUpdateCallable(this, flag, id, serverId, 1);
        u1.v_2 myDatabase = database;
        if (!myDatabase.n() || !myDatabase.k()) {
        	u1.A_2 transactionElement = (u1.A_2) isContinuation.Y.z(u1.A_2.Z);
            Object result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(myDatabase), new u1.f_2(statementWrapper, null), isContinuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
                return result;
        }
        else
            statementWrapper.call();
        return Unit.INSTANCE;
    }

    @Override
    public final Object setStatusFlagByTimeline(long id, String serverId, boolean flag, V5.h_2 isContinuation) {
        StatusFlagUpdateCallable statementWrapper = new StatusFlagUpdateCallable(this, flag, id, serverId, 2);
        u1.v_2 myDatabase = database;
        if (!myDatabase.n() || !myDatabase.k()) {
            u1.A_2 transactionElement = (u1.A_2) isContinuation.Y.z(u1.A_2.Z);
            Object result = n6.t_2.B(transactionElement != null ? transactionElement.X : J.f_2.F(myDatabase), new u1.f_2(statementWrapper, null), isContinuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
                return result;
        }
        else
            statementWrapper.call();
        return Unit.INSTANCE;
    }
}
