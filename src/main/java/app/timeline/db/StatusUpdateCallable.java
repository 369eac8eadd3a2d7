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
 * Binds 22 parameters into the deleteByIdAdapter statement in the order listed in call(). The bind
 * positions depend on that statement's placeholder order, not on the field names.
 */
public final class StatusUpdateCallable implements Callable {
    public final TimelineDao dao;
    public final String serverId;
    public final Long createdAt;
    public final String url;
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
    public final Boolean muted;
    public final boolean pinned;
    public final String language;
    public final String editedAt;
    public final long inReplyToId;
    public final String tuskyAccountId;

    public StatusUpdateCallable(TimelineDao dao, String serverId, Long createdAt, String url,
            int reblogsCount, int favouritesCount, int repliesCount, boolean reblogged, boolean bookmarked, boolean favourited, boolean sensitive, 
            String spoilerText, Visibility visibility, String attachments, String mentions, String tags, String application, Boolean muted, boolean pinned, String language, String editedAt, long inReplyToId, String tuskyAccountId) {
        this.dao = dao;
        this.serverId = serverId;
        this.createdAt = createdAt;
        this.url = url;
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
        this.language = language;
        this.editedAt = editedAt;
        this.inReplyToId = inReplyToId;
        this.tuskyAccountId = tuskyAccountId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement database_Impl_1 = dao.deleteByIdAdapter;
        SupportSQLiteStatement i1 = database_Impl_1.acquire();
        String s = serverId;
        // serverId, createdAt and editedAt may be null and take the bindNull() branch. The other strings
        // go straight to bindString().
        if (s == null) {
            i1.bindNull(1);
        } else {
            i1.bindString(1, s);
        }
        Long along = createdAt;
        if (along == null) {
            i1.bindNull(2);
        } else {
            i1.bindLong(2, along);
        }
        i1.bindString(3, url);
        // The int counts widen to long for bindLong(); for example, a reblogsCount of 3 binds 3L at
        // position 4.
        i1.bindLong(4, (long)reblogsCount);
        i1.bindLong(5, (long)favouritesCount);
        i1.bindLong(6, (long)repliesCount);
        i1.bindLong(7, reblogged ? 1L : 0L);
        i1.bindLong(8, bookmarked ? 1L : 0L);
        i1.bindLong(9, favourited ? 1L : 0L);
        i1.bindLong(10, sensitive ? 1L : 0L);
        Lazy converters = dao.converters;
        i1.bindString(11, spoilerText);
        ((Converters) converters.getValue()).getClass();
        Visibility visibilityValue = visibility;
        // A null visibility is stored as the UNKNOWN code, the same rule StatusInsertionAdapter
        // uses.
        i1.bindLong(12, (long)(visibilityValue == null ? Visibility.UNKNOWN : visibilityValue).getCode());
        // attachments, mentions, tags and application arrive as strings here and are bound as-is.
        // StatusInsertionAdapter instead encodes objects through Converters.
        i1.bindString(13, attachments);
        i1.bindString(14, mentions);
        i1.bindString(15, tags);
        i1.bindString(16, application);
        // muted is a boxed Boolean; booleanValue() throws NullPointerException when it is null, so
        // callers must pass a value.
        i1.bindLong(17, muted.booleanValue() ? 1L : 0L);
        i1.bindLong(18, pinned ? 1L : 0L);
        i1.bindString(19, language);
        String s1 = editedAt;
        if (s1 == null) {
            i1.bindNull(20);
        } else {
            i1.bindString(20, s1);
        }
        i1.bindLong(21, inReplyToId);
        i1.bindString(22, tuskyAccountId);
        RoomDatabase database_Impl = dao.database;
        // endTransaction() runs even when execution throws, and release() hands the statement back in the outer
        // finally.
        try {
            database_Impl.beginTransaction();
            try {
                i1.executeUpdateDelete();
                database_Impl.setTransactionSuccessful();
            } finally {
                database_Impl.endTransaction();
            }
        } finally {
            database_Impl_1.release(i1);
        }
        return Unit.INSTANCE;
    }
}
