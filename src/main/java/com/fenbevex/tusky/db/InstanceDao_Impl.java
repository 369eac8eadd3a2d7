/*
 * Stores and reads per-instance metadata rows through Room: an instance name, its emoji list as
 * JSON text and an optional maximum toot length. insertOrReplace writes a whole row inside a
 * transaction using a reusable adapter. loadMetadataForInstance returns the first row whose
 * instance matches, or null, and uses the same Converters to turn the emoji JSON back into a list.
 */
package com.fenbevex.tusky.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.fenbevex.tusky.entity.Emoji;

import java.util.List;

public class InstanceDao_Impl implements InstanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfInstanceEntity;

  private final Converters __converters;

  public InstanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__converters = __db.getTypeConverter(Converters.class);
    this.__insertionAdapterOfInstanceEntity = new EntityInsertionAdapter<InstanceEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with a unique key is replaced instead of causing an error.
        return "INSERT OR REPLACE INTO `InstanceEntity`(`instance`,`emojiList`,`maximumTootCharacters`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstanceEntity value) {
        if (value.getInstance() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInstance());
        }
        final String _tmp = __converters.emojiListToJson(value.getEmojiList());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The limit is an Integer that may be null; it is stored as NULL so that an unknown limit
        // stays distinct from any number.
        if (value.getMaximumTootCharacters() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMaximumTootCharacters());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(InstanceEntity instance) {
    __db.beginTransaction();
    try {
      // insert discards the row id, unlike insertAndReturnId in the account DAO.
      __insertionAdapterOfInstanceEntity.insert(instance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InstanceEntity loadMetadataForInstance(String instance) {
    // LIMIT 1 together with moveToFirst yields at most one entity, even if several rows match.
    final String _sql = "SELECT * FROM InstanceEntity WHERE instance = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and instance = NULL never matches in SQL, so a null argument always
    // returns null.
    if (instance == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instance);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInstance = _cursor.getColumnIndexOrThrow("instance");
      final int _cursorIndexOfEmojiList = _cursor.getColumnIndexOrThrow("emojiList");
      final int _cursorIndexOfMaximumTootCharacters = _cursor.getColumnIndexOrThrow("maximumTootCharacters");
      final InstanceEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpInstance;
        _tmpInstance = _cursor.getString(_cursorIndexOfInstance);
        final List<Emoji> _tmpEmojiList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfEmojiList);
        _tmpEmojiList = __converters.jsonToEmojiList(_tmp);
        final Integer _tmpMaximumTootCharacters;
        // Checked before getInt so that a NULL limit comes back as null instead of a number.
        if (_cursor.isNull(_cursorIndexOfMaximumTootCharacters)) {
          _tmpMaximumTootCharacters = null;
        } else {
          _tmpMaximumTootCharacters = _cursor.getInt(_cursorIndexOfMaximumTootCharacters);
        }
        _result = new InstanceEntity(_tmpInstance,_tmpEmojiList,_tmpMaximumTootCharacters);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
