package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * taskId 0 runs pruneStatement with three parameters; any other value runs removeStatement with
 * one.
 */
public final class DeleteRangeTask implements Callable {
    public final int taskId;

    public final CleanupDao2 dao; public final long cutoffTime;

    public DeleteRangeTask(CleanupDao2 dao, long cutoffTime, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.cutoffTime = cutoffTime;
    }

    @Override public final Object call() {
        switch (this.taskId) {
            case 0: {
                CleanupDao2 dao = this.dao;

                u1.v_2 db = dao.db;
                P1.B_2 deleteTask = dao.pruneStatement;

                C1.i_2 stmt = deleteTask.a();
                long cutoffTime = this.cutoffTime;
                // The cutoff fills parameters 1 and 2. Parameter 3 is always 1000, whatever the
                // cutoff.
                stmt.I(cutoffTime, 1);
                stmt.I(cutoffTime, 2);
                stmt.I(1000, 3);

                try {
                    db.c();
                    try {
                        stmt.b();
                        db.q();
                    } finally {
                        // l() runs even when b() or q() throws, and q() is skipped in that case.
                        db.l();
                    }
                } finally {
                    deleteTask.e(stmt);
                }
                // Nothing from the statement is returned; both branches give Unit.
                return Unit.INSTANCE;
            }
            default: {
                CleanupDao2 dao = this.dao;

                P1.B_2 statusTask = dao.removeStatement;
                u1.v_2 db = dao.db;

                C1.i_2 stmt = statusTask.a();
                stmt.I(this.cutoffTime, 1);

                try {
                    db.c();
                    try {
                        stmt.b();
                        db.q();
                    } finally {
                        db.l();
                    }
                } finally {
                    statusTask.e(stmt);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
