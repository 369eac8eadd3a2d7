/*
 * Implements DraftDao over Room. A shared insertion adapter and a shared delete statement are
 * built once in the constructor and reused, while each load acquires a fresh pooled query. Every
 * operation runs through CoroutinesRoom.execute, and writes run inside an explicit transaction
 * that a finally ends. Each acquired statement, query or cursor is released in a finally. Booleans
 * are stored as 1 or 0 and read back as nonzero.
 */
package app.timeline.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.DraftEntity;
import app.model.visibility.Visibility;
import app.model.visibility.VisibilityCompanion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DraftDao on table DraftEntity, in the shape of the other Room DAOs. The visibility is stored as
 * its code, like the statuses' one.
 */
public final class DraftDao_Impl extends DraftDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO; its bind fills the twelve columns in the order listed in createQuery.
     */
    private final EntityInsertionAdapter<DraftEntity> __insertionAdapterOfDraftEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllForAccount;

    public DraftDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDraftEntity = new EntityInsertionAdapter<DraftEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, which is how id 0 becomes a new draft;
                // with id 5 the row with id 5 is replaced by OR REPLACE.
                return "INSERT OR REPLACE INTO `DraftEntity` (`id`,`accountId`,`inReplyToId`,`content`,`contentWarning`,`sensitive`,`visibility`,`attachments`,`poll`,`failedToSend`,`scheduledAt`,`language`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DraftEntity value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.accountId);
                // Nullable text columns go through bindNullable; attachments at 8 has no null
                // branch and is bound directly as text.
                bindNullable(stmt, 3, value.inReplyToId);
                bindNullable(stmt, 4, value.content);
                bindNullable(stmt, 5, value.contentWarning);
                stmt.bindLong(6, value.sensitive ? 1L : 0L);
                // Visibility is stored as its integer code; loadDrafts turns it back with
                // visibilityFromCode, so the two mappings must stay in step.
                stmt.bindLong(7, value.visibility.getCode());
                stmt.bindString(8, value.attachments);
                bindNullable(stmt, 9, value.poll);
                stmt.bindLong(10, value.failedToSend ? 1L : 0L);
                bindNullable(stmt, 11, value.scheduledAt);
                bindNullable(stmt, 12, value.language);
            }
        };
        this.__preparedStmtOfDeleteAllForAccount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DraftEntity WHERE accountId = ?";
            }
        };
    }

    /**
     * A null value is written as SQL NULL with bindNull; any other value is bound as text at the
     * same 1-based index.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Object insertOrReplace(final DraftEntity draft, final Continuation $completion) {
        // The true argument marks a write run in a transaction; the block itself begins, marks
        // successful and ends its transaction, so a throwing insert leaves no row behind.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfDraftEntity.insert(draft);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object deleteAllForAccount(final long accountId, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // The shared statement is acquired inside the block, bound with the account id and
            // released in the outer finally, so it goes back even if the transaction cannot start.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForAccount.acquire();
            _stmt.bindLong(1, accountId);
            try {
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            } finally {
                __preparedStmtOfDeleteAllForAccount.release(_stmt);
            }
        }, $completion);
    }

    @Override
    public Object loadDrafts(final long accountId, final Continuation $completion) {
        // The query is acquired and bound before execute, outside the block, with one argument
        // slot; it is released in the block's finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DraftEntity WHERE accountId = ? ORDER BY id ASC", 1);
        _statement.bindLong(1, accountId);
        // The cancellation signal lets the running query be abandoned when the calling coroutine
        // is cancelled; false means this read runs without a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Columns are found by name, so the table's column order does not matter, and a
                // missing column throws IllegalArgumentException before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                final int _cursorIndexOfInReplyToId = CursorUtil.getColumnIndexOrThrow(_cursor, "inReplyToId");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                final int _cursorIndexOfContentWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWarning");
                final int _cursorIndexOfSensitive = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitive");
                final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                final int _cursorIndexOfFailedToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "failedToSend");
                final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                // Sized to the row count; with no matching drafts the loop never runs and an empty
                // list is returned.
                final List<DraftEntity> _result = new ArrayList<DraftEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // isNull guards each nullable column so a SQL NULL becomes a Kotlin null;
                    // attachments and the two booleans are read without such a check.
                    final Visibility _tmpVisibility = VisibilityCompanion.visibilityFromCode(_cursor.getInt(_cursorIndexOfVisibility));
                    _result.add(new DraftEntity(
                            _cursor.getInt(_cursorIndexOfId),
                            _cursor.getLong(_cursorIndexOfAccountId),
                            _cursor.isNull(_cursorIndexOfInReplyToId) ? null : _cursor.getString(_cursorIndexOfInReplyToId),
                            _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
                            _cursor.isNull(_cursorIndexOfContentWarning) ? null : _cursor.getString(_cursorIndexOfContentWarning),
                            _cursor.getInt(_cursorIndexOfSensitive) != 0,
                            _tmpVisibility,
                            _cursor.getString(_cursorIndexOfAttachments),
                            _cursor.isNull(_cursorIndexOfPoll) ? null : _cursor.getString(_cursorIndexOfPoll),
                            _cursor.getInt(_cursorIndexOfFailedToSend) != 0,
                            _cursor.isNull(_cursorIndexOfScheduledAt) ? null : _cursor.getString(_cursorIndexOfScheduledAt),
                            _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage)));
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }
}
