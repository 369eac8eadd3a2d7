package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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
            SharedSQLiteStatement database_Impl_1 = dao.visibilityAdapter;
            SupportSQLiteStatement i1 = database_Impl_1.acquire();
            // The flag is stored as 1 or 0, matching how the other statements encode booleans.
            long j = flag ? 1 : 0;
            i1.bindLong(1, j);
            long l1 = statusId;
            i1.bindLong(2, l1);
            String s = timelineKey;
            // timelineKey goes to bindString() without a null check, unlike the nullable fields elsewhere.
            i1.bindString(3, s);
            RoomDatabase database_Impl = dao.database;
            // endTransaction() runs even if execution throws, and release() hands the statement back last on every
            // path.
            try {
                database_Impl.beginTransaction();
                try {
                    i1.executeUpdateDelete();
                    database_Impl.setTransactionSuccessful();
                } finally {
                    database_Impl.endTransaction();
                }
            } finally {
                database_Impl_1.release(i1);
            }
    		return Unit.INSTANCE;
    	} 
    	case 1:{
            SharedSQLiteStatement database_Impl_1 = dao.tagAdapter;
            SupportSQLiteStatement i1 = database_Impl_1.acquire();
            long j = flag ? 1 : 0;
            i1.bindLong(1, j);
            long l1 = statusId;
            i1.bindLong(2, l1);
            String s = timelineKey;
            i1.bindString(3, s);
            RoomDatabase database_Impl = dao.database;
            try {
                database_Impl.beginTransaction();
                try {
                    i1.executeUpdateDelete();
                    database_Impl.setTransactionSuccessful();
                } finally {
                    database_Impl.endTransaction();
                }
            } finally {
                database_Impl_1.release(i1);
            }
    		return Unit.INSTANCE;
    	} 
    	case 0:{
            SharedSQLiteStatement database_Impl_1 = dao.cardAdapter;
            SupportSQLiteStatement i1 = database_Impl_1.acquire();
            long j = flag ? 1 : 0;
            i1.bindLong(1, j);
            long l1 = statusId;
            i1.bindLong(2, l1);
            String s = timelineKey;
            i1.bindString(3, s);
            RoomDatabase database_Impl = dao.database;
            try {
                database_Impl.beginTransaction();
                try {
                    i1.executeUpdateDelete();
                    database_Impl.setTransactionSuccessful();
                } finally {
                    database_Impl.endTransaction();
                }
            } finally {
                database_Impl_1.release(i1);
            }
    		return Unit.INSTANCE;
    	} 
    	}
    }
}
