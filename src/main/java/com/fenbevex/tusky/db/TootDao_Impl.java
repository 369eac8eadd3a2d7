/*
 * Stores and reads TootEntity rows in the TootEntity table through Room: insert-or-replace, delete
 * by uid, load every row, and find one row by uid. All four operations run on the shared db, and
 * the writes are wrapped in a transaction that commits only when the statement finishes without
 * throwing. The two readers map cursor columns by name into the TootEntity constructor. One
 * converter instance turns visibility into an integer column when writing and back into
 * Status.Visibility when reading.
 */
package com.fenbevex.tusky.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TootDao_Impl implements TootDao {
  /**
   * Database that every statement in this class compiles against and runs on.
   */
  private final RoomDatabase db;

  /**
   * Binds one TootEntity into the prepared insert statement. insertOrReplace drives it.
   */
  private final EntityInsertionAdapter insertionAdapterOfTootEntity;

  /**
   * Shared by bind, loadAll and find, so visibility is written and read through the same integer
   * mapping.
   */
  private final TootEntity.Converters __tootEntity_Converters = new TootEntity.Converters();

  /**
   * Reusable compiled DELETE. Each acquire must be paired with a release, or the statement cannot
   * be shared with later calls.
   */
  private final SharedSQLiteStatement preparedStmtOfDelete;

  public TootDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTootEntity = new EntityInsertionAdapter<TootEntity>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in uid when the entity's uid is 0, and any other uid is stored
        // as given. OR REPLACE makes SQLite replace a row that conflicts on a uniqueness
        // constraint instead of failing.
        return "INSERT OR REPLACE INTO `TootEntity`(`uid`,`text`,`urls`,`contentWarning`,`inReplyToId`,`inReplyToText`,`inReplyToUsername`,`visibility`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TootEntity value) {
        // Parameter positions 1 to 8 follow the column order of the query above. A reordered
        // column list needs matching indices here.
        stmt.bindLong(1, value.getUid());
        // Each nullable string column is bound with bindNull when absent, so the row stores SQL
        // NULL rather than a text value.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getUrls() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrls());
        }
        if (value.getContentWarning() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentWarning());
        }
        if (value.getInReplyToId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInReplyToId());
        }
        if (value.getInReplyToText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInReplyToText());
        }
        if (value.getInReplyToUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInReplyToUsername());
        }
        // Visibility is stored as the integer returned by the converter. visibilityFromInt in the
        // readers must map that integer back.
        stmt.bindLong(8, __tootEntity_Converters.intToVisibility(value.getVisibility()));
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TootEntity WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(TootEntity toot) {
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls
    // the write back.
    db.beginTransaction();
    try {
      insertionAdapterOfTootEntity.insert(toot);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(int uid) {
    // The statement is taken from the shared holder before the transaction opens. It is handed
    // back in finally after endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, uid);

      // Number of rows removed: 0 when no row has this uid.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TootEntity> loadAll() {
    // Highest uid comes first. For example, stored uids 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM TootEntity ORDER BY uid DESC";
    // Query with zero bind arguments. The statement is released in finally once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if a
      // column named here is absent from the result.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfUrls = _cursor.getColumnIndexOrThrow("urls");
      final int _cursorIndexOfContentWarning = _cursor.getColumnIndexOrThrow("contentWarning");
      final int _cursorIndexOfInReplyToId = _cursor.getColumnIndexOrThrow("inReplyToId");
      final int _cursorIndexOfInReplyToText = _cursor.getColumnIndexOrThrow("inReplyToText");
      final int _cursorIndexOfInReplyToUsername = _cursor.getColumnIndexOrThrow("inReplyToUsername");
      final int _cursorIndexOfVisibility = _cursor.getColumnIndexOrThrow("visibility");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<TootEntity> _result = new ArrayList<TootEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TootEntity _item;
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpUrls;
        _tmpUrls = _cursor.getString(_cursorIndexOfUrls);
        final String _tmpContentWarning;
        _tmpContentWarning = _cursor.getString(_cursorIndexOfContentWarning);
        final String _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getString(_cursorIndexOfInReplyToId);
        final String _tmpInReplyToText;
        _tmpInReplyToText = _cursor.getString(_cursorIndexOfInReplyToText);
        final String _tmpInReplyToUsername;
        _tmpInReplyToUsername = _cursor.getString(_cursorIndexOfInReplyToUsername);
        final Status.Visibility _tmpVisibility;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisibility);
        // Turns the stored integer back into Status.Visibility, the reverse of the conversion done
        // in bind.
        _tmpVisibility = __tootEntity_Converters.visibilityFromInt(_tmp);
        _item = new TootEntity(_tmpUid,_tmpText,_tmpUrls,_tmpContentWarning,_tmpInReplyToId,_tmpInReplyToText,_tmpInReplyToUsername,_tmpVisibility);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TootEntity find(int uid) {
    final String _sql = "SELECT * FROM TootEntity WHERE uid = ?";
    // One bind argument, the uid at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfUrls = _cursor.getColumnIndexOrThrow("urls");
      final int _cursorIndexOfContentWarning = _cursor.getColumnIndexOrThrow("contentWarning");
      final int _cursorIndexOfInReplyToId = _cursor.getColumnIndexOrThrow("inReplyToId");
      final int _cursorIndexOfInReplyToText = _cursor.getColumnIndexOrThrow("inReplyToText");
      final int _cursorIndexOfInReplyToUsername = _cursor.getColumnIndexOrThrow("inReplyToUsername");
      final int _cursorIndexOfVisibility = _cursor.getColumnIndexOrThrow("visibility");
      final TootEntity _result;
      // Only the first row is read. When no row matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpUrls;
        _tmpUrls = _cursor.getString(_cursorIndexOfUrls);
        final String _tmpContentWarning;
        _tmpContentWarning = _cursor.getString(_cursorIndexOfContentWarning);
        final String _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getString(_cursorIndexOfInReplyToId);
        final String _tmpInReplyToText;
        _tmpInReplyToText = _cursor.getString(_cursorIndexOfInReplyToText);
        final String _tmpInReplyToUsername;
        _tmpInReplyToUsername = _cursor.getString(_cursorIndexOfInReplyToUsername);
        final Status.Visibility _tmpVisibility;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisibility);
        _tmpVisibility = __tootEntity_Converters.visibilityFromInt(_tmp);
        _result = new TootEntity(_tmpUid,_tmpText,_tmpUrls,_tmpContentWarning,_tmpInReplyToId,_tmpInReplyToText,_tmpInReplyToUsername,_tmpVisibility);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
