package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one prepared statement for timelineId and returns Unit.INSTANCE. Kind 0 selects
 * updateAdapter; any other value selects deleteAllAdapter.
 */
public final class ClearTimelineCallable implements Callable {
    public final int kind;
    public final TimelineDao dao;
    public final long timelineId;

    public ClearTimelineCallable(TimelineDao dao, long timelineId, int kind) {
    	this.kind = kind;
        this.dao = dao;
        this.timelineId = timelineId;
    }

    @Override
    public final Object call() {
    	// kind selects which prepared statement runs
    	switch(kind) {
    	case 0:{
            P1.B_2 database_Impl_1 = dao.updateAdapter;
            C1.i_2 i1 = database_Impl_1.a();
            long l1 = timelineId;
            // The same timelineId is bound at all three placeholders of the updateAdapter
            // statement.
            i1.I(l1, 1);
            i1.I(l1, 2);
            i1.I(l1, 3);
            u1.v_2 database_Impl = dao.database;
            // l() runs even when execution throws. The statement is then handed back to e() in the
            // outer finally on every path.
            try {
                database_Impl.c();
                try {
                    i1.b();
                    database_Impl.q();
                    return Unit.INSTANCE;
                } finally {
                    database_Impl.l();
                }
            } finally {
                database_Impl_1.e(i1);
            }
    	}
    	default:{
            P1.B_2 database_Impl_1 = dao.deleteAllAdapter;
            C1.i_2 i1 = database_Impl_1.a();
            // The deleteAllAdapter statement takes a single parameter, timelineId at position 1.
            i1.I(timelineId, 1);
            u1.v_2 database_Impl = dao.database;
            try {
                database_Impl.c();
                try {
                    i1.b();
                    database_Impl.q();
                    return Unit.INSTANCE;
                } finally {
                    database_Impl.l();
                }
            } finally {
                database_Impl_1.e(i1);
            }
    	}
    	}
    }
}
