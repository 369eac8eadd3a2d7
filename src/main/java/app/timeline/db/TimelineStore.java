package app.timeline.db;

import entities.TimelineEntity;
import storage.ConverterProvider;
import storage.Converters;
import storage.TimelineInsertAdapter;

/**
 * Wraps one database with an insert adapter, a delete statement and the converters reached through
 * getConverters().
 */
public final class TimelineStore {
	public final u1.v_2 database;
    public final TimelineInsertAdapter insertAdapter;
    public final StoreStatement deleteAdapter;
    public final O5.i_2 converters;

    public final Converters getConverters() {
        return (Converters) converters.getValue();
    }

    public TimelineStore(u1.v_2 timelinedatabase) {
        converters = new O5.i_2(new ConverterProvider(timelinedatabase, 1));
        database = timelinedatabase;
        insertAdapter = new TimelineInsertAdapter(timelinedatabase, this, 1);
        deleteAdapter = new StoreStatement(timelinedatabase, 0);
    }

    /**
     * Returns the long produced by insertAdapter.i. If i() throws, q() is skipped but l() still
     * runs.
     */
    public final long insertTimeline(TimelineEntity timelineentity) {
        u1.v_2 timelinedatabase = database;
        timelinedatabase.b();
        timelinedatabase.c();
        try {
            long insertAdapter = this.insertAdapter.i(timelineentity);
            database.q();
            return insertAdapter;
        } finally {
            database.l();
        }
    }

}
