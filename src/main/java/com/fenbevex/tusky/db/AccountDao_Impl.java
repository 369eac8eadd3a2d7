/*
 * Maps AccountEntity objects to and from rows of the AccountEntity table through Room. The
 * constructor prepares two reusable statement adapters, one that inserts or replaces a whole row
 * from an entity and one that deletes by id. insertOrReplace and delete each run their adapter
 * inside a transaction. insertOrReplace follows the insert with a separate UPDATE on the returned
 * row id, so the two writes commit or roll back together. loadAll reads every row in id order back
 * into entities, turning 0/1 integers into booleans and JSON text into emoji lists with the shared
 * Converters.
 */
package com.fenbevex.tusky.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.fenbevex.tusky.entity.Emoji;

import java.util.ArrayList;
import java.util.List;

public class AccountDao_Impl implements AccountDao {
  private final RoomDatabase __db;

  /**
   * Reuses one prepared INSERT OR REPLACE statement and binds every listed column from the entity
   * it is given.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAccountEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAccountEntity;

  /**
   * Turns the emoji list into JSON text for the emojis column and back again; the same instance
   * serves bind when writing and loadAll when reading.
   */
  private final Converters __converters;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The Converters instance registered with this database, obtained from Room rather than
    // constructed here.
    this.__converters = __db.getTypeConverter(Converters.class);
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns a new id: an entity with
        // id 0 becomes a new row, while id 7 replaces row 7. REPLACE deletes the conflicting row
        // and inserts a fresh one, so columns missing from this list, such as clientId and
        // clientSecret, fall back to their defaults.
        return "INSERT OR REPLACE INTO `AccountEntity`(`id`,`domain`,`accessToken`,`isActive`,`accountId`,`username`,`displayName`,`profilePictureUrl`,`notificationsEnabled`,`notificationsMentioned`,`notificationsFollowed`,`notificationsReblogged`,`notificationsFavorited`,`notificationSound`,`notificationVibration`,`notificationLight`,`lastNotificationId`,`activeNotifications`,`emojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        // Indexes 1 to 19 follow the column order in createQuery; adding or moving a column means
        // changing both together.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as NULL explicitly, because bindString does not accept null.
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and loadAll reads any nonzero value back as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUsername());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfilePictureUrl());
        }
        final int _tmp_1;
        _tmp_1 = value.getNotificationsEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getNotificationsMentioned() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getNotificationsFollowed() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getNotificationsReblogged() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getNotificationsFavorited() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getNotificationSound() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getNotificationVibration() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getNotificationLight() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        if (value.getLastNotificationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastNotificationId());
        }
        if (value.getActiveNotifications() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActiveNotifications());
        }
        // The emoji list is stored as JSON text; a null result from the converter is stored as
        // NULL.
        final String _tmp_9 = __converters.emojiListToJson(value.getEmojis());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
      }
    };
    // Deletion matches on id alone, so the entity's other fields do not matter.
    this.__deletionAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccountEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insertOrReplace(AccountEntity account) {
    // One transaction covers the insert and the UPDATE below. If either throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back both.
    __db.beginTransaction();
    try {
      // The returned row id is the id the database assigned when the entity's id was 0, or the
      // entity's own id otherwise. It keys the UPDATE below and is also the method's result.
      long _result = __insertionAdapterOfAccountEntity.insertAndReturnId(account);
      // The app's client credentials from the login, which the column list above leaves out; logout revokes the token with them.
      __db.getOpenHelper().getWritableDatabase().execSQL("UPDATE `AccountEntity` SET `clientId` = ?, `clientSecret` = ? WHERE `id` = ?",
          new Object[] {account.clientId, account.clientSecret, _result});
      // Marks the work for commit; without it, endTransaction in the finally block would discard
      // both writes.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AccountEntity account) {
    __db.beginTransaction();
    try {
      // Binds the entity's id and runs the DELETE; an id with no matching row deletes nothing and
      // does not fail.
      __deletionAdapterOfAccountEntity.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AccountEntity> loadAll() {
    final String _sql = "SELECT * FROM AccountEntity ORDER BY id ASC";
    // The query has no arguments to bind; the pooled statement is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfNotificationsEnabled = _cursor.getColumnIndexOrThrow("notificationsEnabled");
      final int _cursorIndexOfNotificationsMentioned = _cursor.getColumnIndexOrThrow("notificationsMentioned");
      final int _cursorIndexOfNotificationsFollowed = _cursor.getColumnIndexOrThrow("notificationsFollowed");
      final int _cursorIndexOfNotificationsReblogged = _cursor.getColumnIndexOrThrow("notificationsReblogged");
      final int _cursorIndexOfNotificationsFavorited = _cursor.getColumnIndexOrThrow("notificationsFavorited");
      final int _cursorIndexOfNotificationSound = _cursor.getColumnIndexOrThrow("notificationSound");
      final int _cursorIndexOfNotificationVibration = _cursor.getColumnIndexOrThrow("notificationVibration");
      final int _cursorIndexOfNotificationLight = _cursor.getColumnIndexOrThrow("notificationLight");
      final int _cursorIndexOfLastNotificationId = _cursor.getColumnIndexOrThrow("lastNotificationId");
      final int _cursorIndexOfActiveNotifications = _cursor.getColumnIndexOrThrow("activeNotifications");
      final int _cursorIndexOfEmojis = _cursor.getColumnIndexOrThrow("emojis");
      // Sized to the row count so the list does not grow while it fills.
      final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table skips the loop and returns an
      // empty list.
      while(_cursor.moveToNext()) {
        final AccountEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        final boolean _tmpIsActive;
        final int _tmp;
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by bind.
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpProfilePictureUrl;
        _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
        final boolean _tmpNotificationsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
        _tmpNotificationsEnabled = _tmp_1 != 0;
        final boolean _tmpNotificationsMentioned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationsMentioned);
        _tmpNotificationsMentioned = _tmp_2 != 0;
        final boolean _tmpNotificationsFollowed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsFollowed);
        _tmpNotificationsFollowed = _tmp_3 != 0;
        final boolean _tmpNotificationsReblogged;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotificationsReblogged);
        _tmpNotificationsReblogged = _tmp_4 != 0;
        final boolean _tmpNotificationsFavorited;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfNotificationsFavorited);
        _tmpNotificationsFavorited = _tmp_5 != 0;
        final boolean _tmpNotificationSound;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfNotificationSound);
        _tmpNotificationSound = _tmp_6 != 0;
        final boolean _tmpNotificationVibration;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationVibration);
        _tmpNotificationVibration = _tmp_7 != 0;
        final boolean _tmpNotificationLight;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationLight);
        _tmpNotificationLight = _tmp_8 != 0;
        final String _tmpLastNotificationId;
        _tmpLastNotificationId = _cursor.getString(_cursorIndexOfLastNotificationId);
        final String _tmpActiveNotifications;
        _tmpActiveNotifications = _cursor.getString(_cursorIndexOfActiveNotifications);
        final List<Emoji> _tmpEmojis;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfEmojis);
        // The raw JSON text goes to the converter, which rebuilds the Emoji list.
        _tmpEmojis = __converters.jsonToEmojiList(_tmp_9);
        // Arguments follow the AccountEntity constructor's parameter order, which matches the
        // column order of the insert.
        _item = new AccountEntity(_tmpId,_tmpDomain,_tmpAccessToken,_tmpIsActive,_tmpAccountId,_tmpUsername,_tmpDisplayName,_tmpProfilePictureUrl,_tmpNotificationsEnabled,_tmpNotificationsMentioned,_tmpNotificationsFollowed,_tmpNotificationsReblogged,_tmpNotificationsFavorited,_tmpNotificationSound,_tmpNotificationVibration,_tmpNotificationLight,_tmpLastNotificationId,_tmpActiveNotifications,_tmpEmojis);
        // clientId and clientSecret are not constructor arguments, so they are set on the built
        // entity, with their column indexes looked up on each row.
        _item.clientId = _cursor.getString(_cursor.getColumnIndexOrThrow("clientId"));
        _item.clientSecret = _cursor.getString(_cursor.getColumnIndexOrThrow("clientSecret"));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the statement goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
