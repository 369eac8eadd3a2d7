/*
 * Gives Room the insert statement and binds one account's fields to its nine parameters. Because
 * the statement replaces on conflict, a row whose key already exists is overwritten rather than
 * rejected.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.TimelineAccountEntity;
import app.timeline.db.TimelineAccountDao;

import com.fenbevex.tusky.db.Converters;

/**
 * Inserts or replaces one TimelineAccountEntity row for TimelineAccountDao (the program builds it with
 * index 4 only).
 */
public final class EntityAdapter extends EntityInsertionAdapter<TimelineAccountEntity> {
    public final TimelineAccountDao dao;
    public final int index;

    public EntityAdapter(RoomDatabase database, TimelineAccountDao dao, int index) {
        super(database);
        this.dao = dao;
        this.index = index;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TimelineAccountEntity` (`serverId`,`tuskyAccountId`,`localUsername`,`username`,`displayName`,`url`,`avatar`,`emojis`,`bot`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TimelineAccountEntity account) {
        // bindString rejects null, so every string field bound here must be non-null.
        statement.bindString(1, account.serverId);
        statement.bindLong(2, account.tuskyAccountId);
        statement.bindString(3, account.localUsername);
        statement.bindString(4, account.username);
        statement.bindString(5, account.displayName);
        statement.bindString(6, account.url);
        statement.bindString(7, account.avatar);
        // Emojis are stored as JSON text through the DAO's lazily obtained Converters, so the
        // first bind triggers the converter lookup.
        statement.bindString(8, ((Converters) dao.converters.getValue()).emojisToJson(account.emojis));
        // SQLite has no boolean type, so bot is stored as 1 or 0.
        statement.bindLong(9, account.bot ? 1L : 0L);
    }
}
