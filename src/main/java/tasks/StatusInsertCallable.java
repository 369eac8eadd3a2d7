/*
 * Writes one TimelineStatusEntity through the DAO's insert adapter inside a transaction. If the
 * insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write back and the
 * exception reaches whoever called call.
 */
package tasks;

import app.timeline.db.TimelineDao;

import com.fenbevex.tusky.db.AppDatabase;

import entities.TimelineStatusEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts or replaces one cached status in a transaction and returns Unit (TimelineDao builds it
 * with index 12 only).
 */
public final class StatusInsertCallable implements Callable {
    public final TimelineDao dao;
    public final int index;
    public final TimelineStatusEntity status;

    public StatusInsertCallable(TimelineDao dao, int index, TimelineStatusEntity status) {
        this.dao = dao;
        this.index = index;
        this.status = status;
    }

    @Override
    public final Object call() {
        AppDatabase db = dao.database;
        db.beginTransaction();
        try {
            dao.statusInsertAdapter.insert(status);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
