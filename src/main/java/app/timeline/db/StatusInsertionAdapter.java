package app.timeline.db;

import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Card;
import com.fenbevex.tusky.entity.FilterResult;
import com.fenbevex.tusky.entity.HashTag;
import com.fenbevex.tusky.entity.Poll;
import com.fenbevex.tusky.entity.Status;

import entities.TimelineStatusEntity;
import app.model.visibility.Visibility;
import storage.Converters;

/**
 * Writes one TimelineStatusEntity into the 32 placeholders of the statement from d(). Parameter
 * positions are 1-based and follow the column list order exactly.
 */
public final class StatusInsertionAdapter extends u1.j_2 {
    public final TimelineDao dao;

    public StatusInsertionAdapter(AppDatabase appDatabase, TimelineDao timelinedao) {
        super(appDatabase);
        dao = timelinedao;
    }

    @Override
    public final String d() {
        // With INSERT OR REPLACE, a row that collides on a unique key replaces the stored row
        // instead of failing. The column list, the 32 placeholders and the bind positions in f()
        // must change together.
        return "INSERT OR REPLACE INTO `TimelineStatusEntity` (`serverId`,`url`,`tuskyAccountId`,`authorServerId`,`inReplyToId`,`inReplyToAccountId`,`content`,`createdAt`,`editedAt`,`emojis`,`reblogsCount`,`favouritesCount`,`repliesCount`,`reblogged`,`bookmarked`,`favourited`,`sensitive`,`spoilerText`,`visibility`,`attachments`,`mentions`,`tags`,`application`,`poll`,`muted`,`expanded`,`contentCollapsed`,`contentShowing`,`pinned`,`card`,`language`,`filtered`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void f(C1.i_2 statement, Object obj) {
        // obj must be a TimelineStatusEntity; any other type throws ClassCastException here.
        TimelineStatusEntity appDatabase_Impl_TimelineStatusEntity = (TimelineStatusEntity) obj;
        statement.y(appDatabase_Impl_TimelineStatusEntity.serverId, 1);
        String s = appDatabase_Impl_TimelineStatusEntity.url;
        // Nullable fields (url, inReplyToId, inReplyToAccountId, editedAt, language) take the x()
        // branch on null. The other string fields go straight to y() with no null check.
        if (s == null) {
            statement.x(2);
        } else {
            statement.y(s, 2);
        }
        statement.I(appDatabase_Impl_TimelineStatusEntity.tuskyAccountId, 3);
        statement.y(appDatabase_Impl_TimelineStatusEntity.authorServerId, 4);
        s = appDatabase_Impl_TimelineStatusEntity.inReplyToId;
        if (s == null) {
            statement.x(5);
        } else {
            statement.y(s, 5);
        }
        s = appDatabase_Impl_TimelineStatusEntity.inReplyToAccountId;
        if (s == null) {
            statement.x(6);
        } else {
            statement.y(s, 6);
        }
        statement.y(appDatabase_Impl_TimelineStatusEntity.content, 7);
        statement.I(appDatabase_Impl_TimelineStatusEntity.createdAt, 8);
        Long along = appDatabase_Impl_TimelineStatusEntity.editedAt;
        if (along == null) {
            statement.x(9);
        } else {
            statement.I(along, 9);
        }
        // Every converter use below goes through converters.getValue() rather than a field of
        // Converters.
        O5.i_2 converters = dao.converters;
        s = ((Converters) converters.getValue()).emojisToJson(appDatabase_Impl_TimelineStatusEntity.emojis);
        statement.y(s, 10);
        statement.I(appDatabase_Impl_TimelineStatusEntity.reblogsCount, 11);
        statement.I(appDatabase_Impl_TimelineStatusEntity.favouritesCount, 12);
        statement.I(appDatabase_Impl_TimelineStatusEntity.repliesCount, 13);
        // Booleans are stored as 1 or 0; for example, reblogged true binds 1L at position 14.
        // StatusLoadCallable reads any nonzero value back as true.
        long l;
        if (appDatabase_Impl_TimelineStatusEntity.reblogged) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.I(l, 14);
        if (appDatabase_Impl_TimelineStatusEntity.bookmarked) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.I(l, 15);
        if (appDatabase_Impl_TimelineStatusEntity.favourited) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.I(l, 16);
        if (appDatabase_Impl_TimelineStatusEntity.sensitive) {
            l = 1L;
        } else {
            l = 0L;
        }
        statement.I(l, 17);
        statement.y(appDatabase_Impl_TimelineStatusEntity.spoilerText, 18);
        ((Converters) converters.getValue()).getClass();
        Visibility visibility = appDatabase_Impl_TimelineStatusEntity.visibility;
        // A null visibility is stored as the code of Visibility.UNKNOWN, so position 19 always
        // gets an integer code.
        statement.I((visibility == null ? Visibility.UNKNOWN : visibility).getCode(), 19);
        Converters value = (Converters) converters.getValue();
        value.getClass();
        int ignored = j6.e_2.c;
        // Positions 20 to 24, 30 and 32 are written from value.json with a type built from the
        // field's class. Lists use Attachment, Status.Mention, HashTag or FilterResult; single
        // values use Status.Application, Poll or Card. StatusLoadCallable decodes each column with
        // the matching Converters.jsonTo method, so the two sides must stay paired.
        d6.q_2 attachmentsType = d6.n_2.d(P1.A_2.y(d6.n_2.e(Attachment.class)));
        statement.y(t5.E_2.a(value.json, attachmentsType).d(appDatabase_Impl_TimelineStatusEntity.attachments), 20);
        value = (Converters) converters.getValue();
        value.getClass();
        d6.q_2 mentionsType = d6.n_2.d(P1.A_2.y(d6.n_2.e(Status.Mention.class)));
        statement.y(t5.E_2.a(value.json, mentionsType).d(appDatabase_Impl_TimelineStatusEntity.mentions), 21);
        value = (Converters) converters.getValue();
        value.getClass();
        d6.q_2 tagsType = d6.n_2.b(P1.A_2.y(d6.n_2.e(HashTag.class)));
        statement.y(t5.E_2.a(value.json, tagsType).d(appDatabase_Impl_TimelineStatusEntity.tags), 22);
        value = (Converters) converters.getValue();
        value.getClass();
        d6.q_2 applicationType = d6.n_2.c(Status.Application.class);
        statement.y(t5.E_2.a(value.json, applicationType).d(appDatabase_Impl_TimelineStatusEntity.application), 23);
        value = (Converters) converters.getValue();
        value.getClass();
        d6.q_2 pollType = d6.n_2.c(Poll.class);
        statement.y(t5.E_2.a(value.json, pollType).d(appDatabase_Impl_TimelineStatusEntity.poll), 24);
        // Positions 25 to 29 use the same 1/0 flag encoding as positions 14 to 17.
        statement.I(appDatabase_Impl_TimelineStatusEntity.muted ? 1L : 0L, 25);
        statement.I(appDatabase_Impl_TimelineStatusEntity.expanded ? 1L : 0L, 26);
        statement.I(appDatabase_Impl_TimelineStatusEntity.contentCollapsed ? 1L : 0L, 27);
        statement.I(appDatabase_Impl_TimelineStatusEntity.contentShowing ? 1L : 0L, 28);
        statement.I(appDatabase_Impl_TimelineStatusEntity.pinned ? 1L : 0L, 29);
        value = (Converters) converters.getValue();
        value.getClass();
        d6.q_2 cardType = d6.n_2.c(Card.class);
        statement.y(t5.E_2.a(value.json, cardType).d(appDatabase_Impl_TimelineStatusEntity.card), 30);
        s = appDatabase_Impl_TimelineStatusEntity.language;
        if (s == null)
        	statement.x(31);
        else
        	statement.y(s, 31);
        value = (Converters) converters.getValue();
        value.getClass();
        d6.q_2 filteredType = d6.n_2.b(P1.A_2.y(d6.n_2.e(FilterResult.class)));
        statement.y(t5.E_2.a(value.json, filteredType).d(appDatabase_Impl_TimelineStatusEntity.filtered), 32);
    }
}
