package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets one boolean flag for a status. Kind 0 selects cardAdapter, kind 1 selects tagAdapter, and
 * any other value selects visibilityAdapter. Each binds the flag at position 1, statusId at 2 and
 * timelineKey at 3.
 */
public final class StatusFlagUpdateCallable implements Callable {
    public final int kind;
    public final TimelineDao dao;
    public final boolean flag;
    public final long statusId;
    public final String timelineKey;

    public StatusFlagUpdateCallable(TimelineDao dao, boolean flag, long statusId, String timelineKey, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.flag = flag;
        this.statusId = statusId;
        this.timelineKey = timelineKey;
    }

    @Override
    public final Object call() {
    	// kind selects which prepared flag statement runs
    	switch(kind) {
    	default:{
            P1.B_2 database_Impl_1 = dao.visibilityAdapter;
            C1.i_2 i1 = database_Impl_1.a();
            // The flag is stored as 1 or 0, matching how the other statements encode booleans.
            long j = flag ? 1 : 0;
            i1.I(j, 1);
            long l1 = statusId;
            i1.I(l1, 2);
            String s = timelineKey;
            // timelineKey goes to y() without a null check, unlike the nullable fields elsewhere.
            i1.y(s, 3);
            u1.v_2 database_Impl = dao.database;
            // l() runs even if execution throws, and e() hands the statement back last on every
            // path.
            try {
                database_Impl.c();
                try {
                    i1.b();
                    database_Impl.q();
                } finally {
                    database_Impl.l();
                }
            } finally {
                database_Impl_1.e(i1);
            }
    		return Unit.INSTANCE;
    	} 
    	case 1:{
            P1.B_2 database_Impl_1 = dao.tagAdapter;
            C1.i_2 i1 = database_Impl_1.a();
            long j = flag ? 1 : 0;
            i1.I(j, 1);
            long l1 = statusId;
            i1.I(l1, 2);
            String s = timelineKey;
            i1.y(s, 3);
            u1.v_2 database_Impl = dao.database;
            try {
                database_Impl.c();
                try {
                    i1.b();
                    database_Impl.q();
                } finally {
                    database_Impl.l();
                }
            } finally {
                database_Impl_1.e(i1);
            }
    		return Unit.INSTANCE;
    	} 
    	case 0:{
            P1.B_2 database_Impl_1 = dao.cardAdapter;
            C1.i_2 i1 = database_Impl_1.a();
            long j = flag ? 1 : 0;
            i1.I(j, 1);
            long l1 = statusId;
            i1.I(l1, 2);
            String s = timelineKey;
            i1.y(s, 3);
            u1.v_2 database_Impl = dao.database;
            try {
                database_Impl.c();
                try {
                    i1.b();
                    database_Impl.q();
                } finally {
                    database_Impl.l();
                }
            } finally {
                database_Impl_1.e(i1);
            }
    		return Unit.INSTANCE;
    	} 
    	}
    }
}
