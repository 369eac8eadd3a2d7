package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * taskId 0 selects cleanupStatement with five parameters; any other value selects deleteStatement
 * with one.
 */
public final class DeleteTask implements Callable {
    public final int taskId;

    public final CleanupDao cleanupDao; public final long cutoffTime;

    public DeleteTask(CleanupDao cleanupDao, long cutoffTime, int taskId) {
        this.taskId = taskId;
        this.cleanupDao = cleanupDao;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                CleanupDao dao = this.cleanupDao;
                u1.v_2 db = dao.db;
                P1.B_2 deleteTask = dao.cleanupStatement;

                // Binding happens before the try, so if a bind throws, deleteTask.e(stmt) is not
                // reached.
                C1.i_2 stmt = deleteTask.a();
                long cutoffTime = this.cutoffTime;
                // the same cutoff is bound to all five parameters
                stmt.I(cutoffTime, 1);
                stmt.I(cutoffTime, 2);
                stmt.I(cutoffTime, 3);
                stmt.I(cutoffTime, 4);
                stmt.I(cutoffTime, 5);

                try {
                    db.c();
                    try {
                        stmt.b();
                        db.q();
                    } finally {
                        db.l();
                    }
                } finally {
                    deleteTask.e(stmt);
                }
                // The statement's result is dropped, and both branches return Unit.
                return Unit.INSTANCE;
            }
            default: {
                CleanupDao dao = this.cleanupDao;
                u1.v_2 db = dao.db;
                P1.B_2 statusTask = dao.deleteStatement;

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
