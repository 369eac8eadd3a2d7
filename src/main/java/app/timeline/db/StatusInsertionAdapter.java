/*
 * Turns one timeline status entity into the values of a Room insert statement, so rows can be
 * written through the inherited insertion methods. createQuery() supplies the SQL, and bind() is
 * called for each entity to fill its 32 positions. Plain fields are bound directly, booleans as 1
 * or 0, visibility as its integer code, and lists and nested objects as JSON text made by the
 * DAO's converters. The DAO reference is held only to reach those lazily created converters.
 */
package app.timeline.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Card;
import com.fenbevex.tusky.entity.FilterResult;
import com.fenbevex.tusky.entity.HashTag;
import com.fenbevex.tusky.entity.Poll;
import com.fenbevex.tusky.entity.Status;

import entities.TimelineStatusEntity;
import app.model.visibility.Visibility;

import com.squareup.moshi._MoshiKotlinExtensionsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import com.fenbevex.tusky.db.Converters;

/**
 * Writes one TimelineStatusEntity into the 32 placeholders of the statement from createQuery(). Parameter
 * positions are 1-based and follow the column list order exactly.
 */
public final class StatusInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Source of the lazily built converters used in bind(). The DAO passes itself in when it
     * constructs this adapter.
     */
    public final TimelineDao dao;

    /**
     * super(appDatabase) ties the adapter to the database whose statements it will prepare.
     */
    public StatusInsertionAdapter(AppDatabase appDatabase, TimelineDao timelinedao) {
        super(appDatabase);
        dao = timelinedao;
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a row that collides on a unique key replaces the stored row
        // instead of failing. The column list, the 32 placeholders and the bind positions in bind()
        // must change together.
        return "INSERT OR REPLACE INTO `TimelineStatusEntity` (`serverId`,`url`,`tuskyAccountId`,`authorServerId`,`inReplyToId`,`inReplyToAccountId`,`content`,`createdAt`,`editedAt`,`emojis`,`reblogsCount`,`favouritesCount`,`repliesCount`,`reblogged`,`bookmarked`,`favourited`,`sensitive`,`spoilerText`,`visibility`,`attachments`,`mentions`,`tags`,`application`,`poll`,`muted`,`expanded`,`contentCollapsed`,`contentShowing`,`pinned`,`card`,`language`,`filtered`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast assumes every object handed to this adapter is a TimelineStatusEntity. Anything
        // else throws ClassCastException before any position is bound.
        TimelineStatusEntity status = (TimelineStatusEntity) obj;
        statement.bindString(1, status.serverId);
        String s = status.url;
        // Nullable fields (url, inReplyToId, inReplyToAccountId, editedAt, language) take the bindNull()
        // branch on null. The other string fields go straight to bindString() with no null check.
        if (s == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, s);
        }
        statement.bindLong(3, status.tuskyAccountId);
        statement.bindString(4, status.authorServerId);
        s = status.inReplyToId;
        if (s == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, s);
        }
        s = status.inReplyToAccountId;
        if (s == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, s);
        }
        statement.bindString(7, status.content);
        statement.bindLong(8, status.createdAt);
        Long along = status.editedAt;
        if (along == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, along);
        }
        // Lazy.getValue() returns the same instance after its first call, so the repeated
        // getValue() calls below all use one converters object, created when first needed.
        Lazy converters = dao.converters;
        s = ((Converters) converters.getValue()).emojisToJson(status.emojis);
        statement.bindString(10, s);
        statement.bindLong(11, status.reblogsCount);
        statement.bindLong(12, status.favouritesCount);
        statement.bindLong(13, status.repliesCount);
        long l;
        // Each boolean at positions 14 to 17 and 25 to 29 becomes 1L for true and 0L for false.
        // This matches the load path, which reads them back with getInt(...) != 0.
        if (status.reblogged) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.bindLong(14, l);
        if (status.bookmarked) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.bindLong(15, l);
        if (status.favourited) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.bindLong(16, l);
        if (status.sensitive) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.bindLong(17, l);
        statement.bindString(18, status.spoilerText);
        ((Converters) converters.getValue()).getClass();
        Visibility visibility = status.visibility;
        // A null visibility is stored with the code of Visibility.UNKNOWN, so column 19 always
        // receives a number rather than NULL.
        statement.bindLong(19, (visibility == null ? Visibility.UNKNOWN : visibility).getCode());
        Converters value = (Converters) converters.getValue();
        value.getClass();
        // The Moshi adapter is built from a Kotlin type describing List<Attachment>, so the
        // element type is known when the list is written out as a JSON string.
        KType attachmentsType = Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Attachment.class)));
        statement.bindString(20, _MoshiKotlinExtensionsKt.adapter(value.json, attachmentsType).toJson(status.attachments));
        value = (Converters) converters.getValue();
        value.getClass();
        KType mentionsType = Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Status.Mention.class)));
        statement.bindString(21, _MoshiKotlinExtensionsKt.adapter(value.json, mentionsType).toJson(status.mentions));
        value = (Converters) converters.getValue();
        value.getClass();
        // Tags, application, poll, card and filtered build their adapters from nullable types.
        // Attachments and mentions use non-null types.
        KType tagsType = Reflection.nullableTypeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(HashTag.class)));
        statement.bindString(22, _MoshiKotlinExtensionsKt.adapter(value.json, tagsType).toJson(status.tags));
        value = (Converters) converters.getValue();
        value.getClass();
        KType applicationType = Reflection.nullableTypeOf(Status.Application.class);
        statement.bindString(23, _MoshiKotlinExtensionsKt.adapter(value.json, applicationType).toJson(status.application));
        value = (Converters) converters.getValue();
        value.getClass();
        KType pollType = Reflection.nullableTypeOf(Poll.class);
        statement.bindString(24, _MoshiKotlinExtensionsKt.adapter(value.json, pollType).toJson(status.poll));
        statement.bindLong(25, status.muted ? 1L : 0L);
        statement.bindLong(26, status.expanded ? 1L : 0L);
        statement.bindLong(27, status.contentCollapsed ? 1L : 0L);
        statement.bindLong(28, status.contentShowing ? 1L : 0L);
        statement.bindLong(29, status.pinned ? 1L : 0L);
        value = (Converters) converters.getValue();
        value.getClass();
        KType cardType = Reflection.nullableTypeOf(Card.class);
        // Card JSON goes to position 30, between the pinned flag at 29 and language at 31,
        // matching the column order in createQuery().
        statement.bindString(30, _MoshiKotlinExtensionsKt.adapter(value.json, cardType).toJson(status.card));
        s = status.language;
        // language is the last nullable column, and a missing language is stored as SQL NULL at
        // position 31.
        if (s == null)
        	statement.bindNull(31);
        else
        	statement.bindString(31, s);
        value = (Converters) converters.getValue();
        value.getClass();
        KType filteredType = Reflection.nullableTypeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(FilterResult.class)));
        statement.bindString(32, _MoshiKotlinExtensionsKt.adapter(value.json, filteredType).toJson(status.filtered));
    }
}
