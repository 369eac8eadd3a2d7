/*
 * Writes a new set of status fields through the DAO's shared update statement, together with an
 * account id and a server id. The constructor captures every value. call() binds them, runs the
 * statement in a transaction, releases it and returns Unit.INSTANCE. Attachments, mentions, tags,
 * application and poll arrive as already-serialized strings, so callers must convert them before
 * building this callable.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Lazy;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.model.visibility.Visibility;
import com.fenbevex.tusky.db.Converters;

/**
 * Binds 22 parameters into the updateStatusStatement statement in the order listed in call(). The bind
 * positions depend on that statement's placeholder order, not on the field names.
 */
public final class StatusUpdateCallable implements Callable {
    public final TimelineDao dao;
    public final String url;
    public final Long editedAt;
    public final String content;
    public final int reblogsCount;
    public final int favouritesCount;
    public final int repliesCount;
    public final boolean reblogged;
    public final boolean bookmarked;
    public final boolean favourited;
    public final boolean sensitive;
    public final String spoilerText;
    public final Visibility visibility;
    public final String attachments;
    public final String mentions;
    public final String tags;
    public final String application;
    /**
     * Unlike the other flags, muted is a boxed Boolean. call() unboxes it with booleanValue(), so
     * it must be non-null by the time call() runs.
     */
    public final Boolean muted;
    public final boolean pinned;
    public final String poll;
    public final String language;
    public final long accountId;
    public final String serverId;

    public StatusUpdateCallable(TimelineDao dao, String url, Long editedAt, String content,
            int reblogsCount, int favouritesCount, int repliesCount, boolean reblogged, boolean bookmarked, boolean favourited, boolean sensitive, 
            String spoilerText, Visibility visibility, String attachments, String mentions, String tags, String application, Boolean muted, boolean pinned, String poll, String language, long accountId, String serverId) {
        this.dao = dao;
        this.url = url;
        this.editedAt = editedAt;
        this.content = content;
        this.reblogsCount = reblogsCount;
        this.favouritesCount = favouritesCount;
        this.repliesCount = repliesCount;
        this.reblogged = reblogged;
        this.bookmarked = bookmarked;
        this.favourited = favourited;
        this.sensitive = sensitive;
        this.spoilerText = spoilerText;
        this.visibility = visibility;
        this.attachments = attachments;
        this.mentions = mentions;
        this.tags = tags;
        this.application = application;
        this.muted = muted;
        this.pinned = pinned;
        this.poll = poll;
        this.language = language;
        this.accountId = accountId;
        this.serverId = serverId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = dao.updateStatusStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        String s = url;
        // url, editedAt and language may be null and take the bindNull() branch. The other strings
        // go straight to bindString().
        if (s == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, s);
        }
        // editedAt is boxed so that a missing edit time can bind as NULL at position 2. A present
        // value unboxes to long.
        Long along = editedAt;
        if (along == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, along);
        }
        stmt.bindString(3, content);
        // The int counts widen to long for bindLong(); for example, a reblogsCount of 3 binds 3L at
        // position 4.
        stmt.bindLong(4, (long)reblogsCount);
        stmt.bindLong(5, (long)favouritesCount);
        stmt.bindLong(6, (long)repliesCount);
        // Booleans bind as 1L for true and 0L for false.
        stmt.bindLong(7, reblogged ? 1L : 0L);
        stmt.bindLong(8, bookmarked ? 1L : 0L);
        stmt.bindLong(9, favourited ? 1L : 0L);
        stmt.bindLong(10, sensitive ? 1L : 0L);
        // converters is fetched here only for the getClass() call below. Visibility itself is
        // converted with getCode() directly.
        Lazy converters = dao.converters;
        stmt.bindString(11, spoilerText);
        ((Converters) converters.getValue()).getClass();
        Visibility visibilityValue = visibility;
        // A null visibility is written as the code of Visibility.UNKNOWN, so position 12 is never
        // NULL.
        stmt.bindLong(12, (long)(visibilityValue == null ? Visibility.UNKNOWN : visibilityValue).getCode());
        // These JSON strings are bound as given, with no null check and no conversion here.
        stmt.bindString(13, attachments);
        stmt.bindString(14, mentions);
        stmt.bindString(15, tags);
        stmt.bindString(16, application);
        stmt.bindLong(17, muted.booleanValue() ? 1L : 0L);
        stmt.bindLong(18, pinned ? 1L : 0L);
        stmt.bindString(19, poll);
        String s1 = language;
        if (s1 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, s1);
        }
        // The account id and server id are bound last, at 21 and 22, after all 20 field values.
        stmt.bindLong(21, accountId);
        stmt.bindString(22, serverId);
        RoomDatabase db = dao.database;
        // endTransaction() runs even when execution throws, and release() hands the statement back in the outer
        // finally.
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
        // Reached only when execution succeeded. An exception from executeUpdateDelete()
        // propagates after both finally blocks have run.
        return Unit.INSTANCE;
    }
}
