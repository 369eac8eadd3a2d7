/*
 * Runs a prepared RoomSQLiteQuery on the database held by NotificationsDao and returns one
 * nullable String. call() switches on taskId, but each of its four branches (0, 1, 2 and default)
 * performs identical steps: run the query, read column 0 of the first row, close the cursor and
 * release the query. Releasing hands the query back to Room's pool, so a task owns its query for a
 * single call().
 */
package app.timeline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class StringQueryTask implements Callable {
    public final int taskId;
    public final NotificationsDao dao;
    /**
     * Arrives with its arguments already bound by the caller; call() releases it, so the caller
     * must not release it as well or invoke call() twice.
     */
    public final RoomSQLiteQuery query;

    public StringQueryTask(NotificationsDao dao, RoomSQLiteQuery query, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.query = query;
    }

    // Every variant reads the first column of the first row, or null when there is none
    @Override public final Object call() {
        switch (this.taskId) {
            case 0: {
                final RoomDatabase db = dao.db;
                final RoomSQLiteQuery query = this.query;

                // db.query runs before the try, so if it throws, neither cursor.close() nor query.release()
                // is reached.
                Cursor cursor = db.query(query, null);
                // Stays null for an empty result or an SQL NULL in column 0; for example, zero
                // rows gives null, and a first row holding "abc" gives "abc", with later rows and
                // columns ignored.
                String colString = null;
                try {
                    if (cursor.moveToFirst()) {
                        // Both an empty cursor and a NULL value lead to the same null result, so
                        // callers cannot tell them apart.
                        if (!cursor.isNull(0)) {
                            colString = cursor.getString(0);
                        }
                    }

                    // Returning from inside try still runs the finally, so cleanup happens after
                    // the value is read.
                    return colString;
                }
                finally {
                    // close() runs first; if it throws, query.release() is skipped.
                    cursor.close();
                    query.release();
                }
            }
            // Same steps as case 0; this taskId changes nothing in the result.
            case 1: {
                final RoomDatabase db = dao.db;
                final RoomSQLiteQuery query = this.query;
                Cursor cursor = db.query(query, null);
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
                    query.release();
                }
            }
            case 2: {
                final RoomDatabase db = dao.db;
                final RoomSQLiteQuery query = this.query;
                Cursor cursor = db.query(query, null);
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
                    query.release();
                }
            }
            // Reached by every taskId other than 0, 1 and 2, including negatives, with the same
            // steps.
            default: {
                final RoomDatabase db = dao.db;
                final RoomSQLiteQuery query = this.query;
                Cursor cursor = db.query(query, null);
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
                    query.release();
                }
            }
        }
    }
}
