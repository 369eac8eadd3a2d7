package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds timelineType at position 1 of deleteStatement, executes it and returns Unit.INSTANCE.
 */
public final class DeleteTimelineCallable implements Callable {
    public final DeleteTimelineAdapterHolder dao;
    public final int timelineType;

    public DeleteTimelineCallable(DeleteTimelineAdapterHolder timelineDao, int timelineType) {
        this.dao = timelineDao;
        this.timelineType = timelineType;
    }

    @Override
    public final Object call() {
        DeleteTimelineAdapterHolder timelinedao  = dao;
        P1.B_2 deletetimelineadapter = timelinedao.deleteStatement;
        u1.v_2 appdatabase = timelinedao.database;
        C1.i_2 i1 = deletetimelineadapter.a();
        // The int widens to long for I(); for example, a timelineType of 2 binds 2L.
        i1.I(timelineType, 1);
        // l() runs even when execution throws, and e() hands the statement back afterwards on
        // every path.
        try {
            appdatabase.c();
            try {
                i1.b();
                appdatabase.q();
                return Unit.INSTANCE;
            } finally {
                appdatabase.l();
            }
        } finally {
            deletetimelineadapter.e(i1);
        }
    }
}
