package app.timeline.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * All four taskId branches run the same code, so taskId does not change the result.
 */
public final class StringQueryTask implements Callable {
    public final int taskId;
    public final TimelineDao2 dao;
    public final u1.y_2 query;

    public StringQueryTask(TimelineDao2 dao, u1.y_2 query, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.query = query;
    }

    // Every variant reads the first column of the first row, or null when there is none
    @Override public final Object call() {
        switch (this.taskId) {
            case 0: {
                final u1.v_2 db = dao.db;
                final u1.y_2 query = this.query;

                // db.o runs before the try, so if it throws, neither cursor.close() nor query.b()
                // is reached.
                Cursor cursor = db.o(query, null);
                String colString = null;
                try {
                    // An empty result leaves colString null, and rows after the first are ignored.
                    if (cursor.moveToFirst()) {
                        // A NULL in column 0 also yields null, so callers cannot tell it apart
                        // from an empty result.
                        if (!cursor.isNull(0)) {
                            colString = cursor.getString(0);
                        }
                    }

                    return colString;
                }
                finally {
                    // close() runs first; if it throws, query.b() is skipped.
                    cursor.close();
                    query.b();
                }
            }
            case 1: {
                final u1.v_2 db = dao.db;
                final u1.y_2 query = this.query;
                Cursor cursor = db.o(query, null);
                String colString = null;
                try {
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            colString = cursor.getString(0);
                        }
                    }

                    return colString;
                }
                finally {
                    cursor.close();
                    query.b();
                }
            }
            case 2: {
                final u1.v_2 db = dao.db;
                final u1.y_2 query = this.query;
                Cursor cursor = db.o(query, null);
                String colString = null;
                try {
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            colString = cursor.getString(0);
                        }
                    }

                    return colString;
                }
                finally {
                    cursor.close();
                    query.b();
                }
            }
            default: {
                final u1.v_2 db = dao.db;
                final u1.y_2 query = this.query;
                Cursor cursor = db.o(query, null);
                String colString = null;
                try {
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            colString = cursor.getString(0);
                        }
                    }

                    return colString;
                }
                finally {
                    cursor.close();
                    query.b();
                }
            }
        }
    }
}
