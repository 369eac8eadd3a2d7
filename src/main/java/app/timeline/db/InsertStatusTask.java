package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one prepared write chosen by taskId. owner must be the DAO type that the chosen branch
 * casts to, or call() throws ClassCastException.
 */
public final class InsertStatusTask implements Callable {
    public final int taskId;
    public final Object owner;

    public final long timestamp;
    public final String accountId;
    public final String instanceUrl;

    /**
     * Always sets taskId 2, so call() takes the default branch and reads owner as a TimelineDao.
     */
    public InsertStatusTask(TimelineDao owner, String accountId, long timestamp, String instanceUrl) {
        taskId = 2;
        this.owner = owner;
        this.accountId = accountId;
        this.timestamp = timestamp;
        this.instanceUrl = instanceUrl;
    }

    /**
     * taskId 0 expects a TimelineDao2 owner, 1 expects a CleanupDao2, and any other value expects
     * a TimelineDao.
     */
    public InsertStatusTask(Object owner, long timestamp, String accountId, String instanceUrl, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.timestamp = timestamp;
        this.accountId = accountId;
        this.instanceUrl = instanceUrl;
    }

    // taskId selects the owning DAO and the statement that is bound and run in a transaction
    @Override public final Object call() {
        switch (this.taskId) {
            case 0:
            {
                P1.B_2 timelineTask = ((TimelineDao2) this.owner).deleteStatement;
                u1.v_2 _databaseSafeWrite = ((TimelineDao2) this.owner).db;
                C1.i_2 _stmt = timelineTask.a();
                // Parameters are 1-based: timestamp goes at 1, accountId at 2 to 4 and instanceUrl
                // at 5 to 7, so the statement needs seven slots.
                _stmt.I(this.timestamp, 1);
                String arg1 = this.accountId;
                _stmt.y(arg1, 2);
                _stmt.y(arg1, 3);
                _stmt.y(arg1, 4);
                arg1 = this.instanceUrl;
                _stmt.y(arg1, 5);
                _stmt.y(arg1, 6);
                _stmt.y(arg1, 7);
                try {
                    _databaseSafeWrite.c();
                    try {
                        // The int from b() is returned boxed. The default branch returns Unit
                        // instead.
                        int _result = _stmt.b();
                        _databaseSafeWrite.q();
                        return _result;
                    } finally {
                        // l() sits in the inner finally, so it runs even when b() or q() throws;
                        // q() is skipped in that case.
                        _databaseSafeWrite.l();
                    }
                } finally {
                    // The outer finally passes _stmt back to timelineTask even when c() throws.
                    timelineTask.e(_stmt);
                }
            }

            case 1:
            {
                P1.B_2 cleanupTask = ((CleanupDao2) this.owner).deleteStatement;
                u1.v_2 _databaseSafeWrite = ((CleanupDao2) this.owner).db;
                C1.i_2 _stmt = cleanupTask.a();
                _stmt.I(this.timestamp, 1);
                String arg1 = this.accountId;
                _stmt.y(arg1, 2);
                _stmt.y(arg1, 3);
                _stmt.y(arg1, 4);
                arg1 = this.instanceUrl;
                _stmt.y(arg1, 5);
                _stmt.y(arg1, 6);
                _stmt.y(arg1, 7);
                try {
                    _databaseSafeWrite.c();
                    try {
                        int _result = _stmt.b();
                        _databaseSafeWrite.q();
                        return _result;
                    } finally {
                        _databaseSafeWrite.l();
                    }
                } finally {
                    cleanupTask.e(_stmt);
                }
            }

            default:
            {
                P1.B_2 timelineTask = ((TimelineDao) this.owner).deleteStatement;
                C1.i_2 _stmt = timelineTask.a();
                // This statement takes only three parameters, in a different order: accountId,
                // then timestamp, then instanceUrl.
                _stmt.y(this.accountId, 1);
                _stmt.I(this.timestamp, 2);
                _stmt.y(this.instanceUrl, 3);
                u1.v_2 _databaseSafeWrite = ((TimelineDao) this.owner).db;
                try {
                    _databaseSafeWrite.c();
                    try {
                        _stmt.b();
                        _databaseSafeWrite.q();
                        return Unit.INSTANCE;
                    } finally {
                        _databaseSafeWrite.l();
                    }
                } finally {
                    timelineTask.e(_stmt);
                }
            }
        }
    }
}
