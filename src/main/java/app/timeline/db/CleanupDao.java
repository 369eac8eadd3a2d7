package app.timeline.db;

import app.db.ConvertersInitializer;
import app.db.DaoStatement;
import app.db.EntityAdapter;
import app.db.entity.AccountEntity;
import app.tasks.DaoWriteTask;

/**
 * DeleteTask uses these two statements. The adapter and statements all share the database passed
 * in.
 */
public final class CleanupDao {
    public final O5.i_2 converters;
    public final u1.v_2 db;
    public final EntityAdapter entityAdapter;

    public final DaoStatement deleteStatement;
    public final DaoStatement cleanupStatement;

    public CleanupDao(u1.v_2 __db) {
        ConvertersInitializer initializer = new ConvertersInitializer(__db, 5);
        this.converters = new O5.i_2(initializer);
        this.db = __db;
        this.entityAdapter = new EntityAdapter(__db, this, 4);
        this.deleteStatement = new DaoStatement(__db, 14);
        this.cleanupStatement = new DaoStatement(__db, 15);
    }

    // Runs directly when already inside an open transaction, otherwise on the database's dispatcher
    public final Object insertCard(final AccountEntity card, final V5.c_2 continuation) {
        DaoWriteTask statusTask = new DaoWriteTask(this, 10, card);

        final Object result;
        if (db.n() && db.k()) {
            result = statusTask.call();
        } else {
            u1.A_2 coroutineContext = (u1.A_2) continuation.g().z(u1.A_2.Z);
            u1.f_2 transactor = new u1.f_2(statusTask, null);

            result = n6.t_2.B(coroutineContext != null ? coroutineContext.X :
                    J.f_2.F(db), transactor, continuation);
        }
        return result;
    }
}
