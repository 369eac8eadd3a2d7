package app.timeline.db;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.model.visibility.Visibility;
import storage.Converters;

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
        P1.B_2 database_Impl_1 = dao.deleteByIdAdapter;
        C1.i_2 i1 = database_Impl_1.a();
        String s = serverId;
        // serverId, createdAt and editedAt may be null and take the x() branch. The other strings
        // go straight to y().
        if (s == null) {
            i1.x(1);
        } else {
            i1.y(s, 1);
        }
        Long along = createdAt;
        if (along == null) {
            i1.x(2);
        } else {
            i1.I(along, 2);
        }
        i1.y(url, 3);
        // The int counts widen to long for I(); for example, a reblogsCount of 3 binds 3L at
        // position 4.
        i1.I((long)reblogsCount, 4);
        i1.I((long)favouritesCount, 5);
        i1.I((long)repliesCount, 6);
        i1.I(reblogged ? 1L : 0L, 7);
        i1.I(bookmarked ? 1L : 0L, 8);
        i1.I(favourited ? 1L : 0L, 9);
        i1.I(sensitive ? 1L : 0L, 10);
        O5.i_2 converters = dao.converters;
        i1.y(spoilerText, 11);
        ((Converters) converters.getValue()).getClass();
        Visibility visibilityValue = visibility;
        // A null visibility is stored as the UNKNOWN code, the same rule StatusInsertionAdapter
        // uses.
        i1.I((long)(visibilityValue == null ? Visibility.UNKNOWN : visibilityValue).getCode(), 12);
        // attachments, mentions, tags and application arrive as strings here and are bound as-is.
        // StatusInsertionAdapter instead encodes objects through Converters.
        i1.y(attachments, 13);
        i1.y(mentions, 14);
        i1.y(tags, 15);
        i1.y(application, 16);
        // muted is a boxed Boolean; booleanValue() throws NullPointerException when it is null, so
        // callers must pass a value.
        i1.I(muted.booleanValue() ? 1L : 0L, 17);
        i1.I(pinned ? 1L : 0L, 18);
        i1.y(language, 19);
        String s1 = editedAt;
        if (s1 == null) {
            i1.x(20);
        } else {
            i1.y(s1, 20);
        }
        i1.I(inReplyToId, 21);
        i1.y(tuskyAccountId, 22);
        u1.v_2 database_Impl = dao.database;
        // l() runs even when execution throws, and e() hands the statement back in the outer
        // finally.
        try {
            database_Impl.c();
            try {
                i1.b();
                database_Impl.q();
            } finally {
                database_Impl.l();
            }
        } finally {
            database_Impl_1.e(i1);
        }
        return Unit.INSTANCE;
    }
}
