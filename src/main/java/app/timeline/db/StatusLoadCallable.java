package app.timeline.db;

import android.database.Cursor;

import com.fenbevex.tusky.entity.Card;
import com.fenbevex.tusky.entity.Poll;
import com.fenbevex.tusky.entity.Status;

import entities.TimelineStatusEntity;
import app.model.visibility.Visibility;
import app.model.visibility.VisibilityCompanion;
import storage.Converters;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the query and maps only the first row into a TimelineStatusEntity. It returns null when the
 * result has no rows.
 */
public final class StatusLoadCallable implements Callable {
    public final TimelineDao dao;
    public final u1.y_2 cursorSource;

    public StatusLoadCallable(TimelineDao dao_Impl, u1.y_2 roomsqlquery) {
        dao = dao_Impl;
        cursorSource = roomsqlquery;
    }

    @Override
    public final Object call() {
        O5.i_2 converters1 = dao.converters;
        u1.y_2 roomsqlquery = cursorSource;
        Cursor cursor = dao.database.o(roomsqlquery, null);
        try {
            // Columns are found by name, so the query's column order does not matter, but every
            // name listed must exist in the result.
            int serverIdIndex = F6.d_2.u(cursor, "serverId");
            int urlIndex = F6.d_2.u(cursor, "url");
            int tuskyAccountIdIndex = F6.d_2.u(cursor, "tuskyAccountId");
            int authorServerIdIndex = F6.d_2.u(cursor, "authorServerId");
            int inReplyToIdIndex = F6.d_2.u(cursor, "inReplyToId");
            int inReplyToAccountIdIndex = F6.d_2.u(cursor, "inReplyToAccountId");
            int contentIndex = F6.d_2.u(cursor, "content");
            int createdAtIndex = F6.d_2.u(cursor, "createdAt");
            int editedAtIndex = F6.d_2.u(cursor, "editedAt");
            int emojisIndex = F6.d_2.u(cursor, "emojis");
            int reblogsCountIndex = F6.d_2.u(cursor, "reblogsCount");
            int favouritesCountIndex = F6.d_2.u(cursor, "favouritesCount");
            int repliesCountIndex = F6.d_2.u(cursor, "repliesCount");
            int rebloggedIndex = F6.d_2.u(cursor, "reblogged");
            int bookmarkedIndex = F6.d_2.u(cursor, "bookmarked");
            int favouritedIndex = F6.d_2.u(cursor, "favourited");
            int sensitiveIndex = F6.d_2.u(cursor, "sensitive");
            int spoilerTextIndex = F6.d_2.u(cursor, "spoilerText");
            int visibilityIndex = F6.d_2.u(cursor, "visibility");
            int attachmentsIndex = F6.d_2.u(cursor, "attachments");
            int mentionsIndex = F6.d_2.u(cursor, "mentions");
            int tagsIndex = F6.d_2.u(cursor, "tags");
            int applicationIndex = F6.d_2.u(cursor, "application");
            int pollIndex = F6.d_2.u(cursor, "poll");
            int mutedIndex = F6.d_2.u(cursor, "muted");
            int expandedIndex = F6.d_2.u(cursor, "expanded");
            int contentCollapsedIndex = F6.d_2.u(cursor, "contentCollapsed");
            int contentShowingIndex = F6.d_2.u(cursor, "contentShowing");
            int pinnedIndex = F6.d_2.u(cursor, "pinned");
            int cardIndex = F6.d_2.u(cursor, "card");
            int languageIndex = F6.d_2.u(cursor, "language");
            int filteredIndex = F6.d_2.u(cursor, "filtered");
            TimelineStatusEntity appdatabase_impl_TimelineStatusEntity;
            if (cursor.moveToFirst()) {
                String serverId = cursor.getString(serverIdIndex);
                // Nullable columns are checked with isNull first. The non-nullable ones are read
                // directly.
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                long tuskyAccountId = cursor.getLong(tuskyAccountIdIndex);
                String authorServerId = cursor.getString(authorServerIdIndex);
                String inReplyToId = cursor.isNull(inReplyToIdIndex) ? null : cursor.getString(inReplyToIdIndex);
                String inReplyToAccountId = cursor.isNull(inReplyToAccountIdIndex) ? null : cursor.getString(inReplyToAccountIdIndex);
                String content = cursor.getString(contentIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                Long editedAt = cursor.isNull(editedAtIndex) ? null : Long.valueOf(cursor.getLong(editedAtIndex));
                List emojis = ((Converters) converters1.getValue()).jsonToEmojis(cursor.getString(emojisIndex));
                int reblogsCount = cursor.getInt(reblogsCountIndex);
                int favouritesCount = cursor.getInt(favouritesCountIndex);
                int repliesCount = cursor.getInt(repliesCountIndex);
                // Any nonzero integer reads as true, matching the 1/0 values
                // StatusInsertionAdapter writes.
                boolean reblogged = cursor.getInt(rebloggedIndex) != 0;
                boolean bookmarked = cursor.getInt(bookmarkedIndex) != 0;
                boolean favourited = cursor.getInt(favouritedIndex) != 0;
                boolean sensitive = cursor.getInt(sensitiveIndex) != 0;
                String spoilerText = cursor.getString(spoilerTextIndex);
                int visibilityCode = cursor.getInt(visibilityIndex);
                ((Converters) converters1.getValue()).getClass();
                Visibility.Companion.getClass();
                // The stored integer is mapped back through visibilityFromCode. On insert, a null
                // visibility was stored as the UNKNOWN code.
                Visibility visibility = VisibilityCompanion.visibilityFromCode(visibilityCode);
                List attachments = ((Converters) converters1.getValue()).jsonToAttachments(cursor.getString(attachmentsIndex));
                List mentions = ((Converters) converters1.getValue()).jsonToMentions(cursor.getString(mentionsIndex));
                List tags = ((Converters) converters1.getValue()).jsonToTags(cursor.getString(tagsIndex));
                // tags and filtered must decode to non-null lists; a null result throws
                // IllegalStateException instead of building an entity. The results for emojis,
                // attachments and mentions are passed on without this check.
                if (tags != null) {
                    // application, poll and card may be null in the database. A null column passes
                    // a null JSON string to its converter.
                    String applicationJson = cursor.isNull(applicationIndex) ? null : cursor.getString(applicationIndex);
                    Status.Application application = ((Converters) converters1.getValue()).jsonToApplication(applicationJson);
                    String pollJson = cursor.isNull(pollIndex) ? null : cursor.getString(pollIndex);
                    Poll poll = ((Converters) converters1.getValue()).jsonToPoll(pollJson);
                    boolean muted = cursor.getInt(mutedIndex) != 0;
                    boolean expanded = cursor.getInt(expandedIndex) != 0;
                    boolean contentCollapsed = cursor.getInt(contentCollapsedIndex) != 0;
                    boolean contentShowing = cursor.getInt(contentShowingIndex) != 0;
                    boolean pinned = cursor.getInt(pinnedIndex) != 0;
                    String cardJson = cursor.isNull(cardIndex) ? null : cursor.getString(cardIndex);
                    Card card = ((Converters) converters1.getValue()).jsonToCard(cardJson);
                    String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                    List filtered = ((Converters) converters1.getValue()).jsonToFilterResults(cursor.getString(filteredIndex));
                    if (filtered != null) {
                        // The constructor arguments follow the same 32-column order used by the
                        // insert statement.
                        appdatabase_impl_TimelineStatusEntity = new TimelineStatusEntity(serverId, url, tuskyAccountId, authorServerId, inReplyToId, inReplyToAccountId, content, createdAt, editedAt, emojis, reblogsCount, favouritesCount, repliesCount, reblogged, bookmarked, favourited, sensitive, spoilerText, visibility, attachments, mentions, tags, application, poll, muted, expanded, contentCollapsed, contentShowing, pinned, card, language, filtered);
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.FilterResult>', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.HashTag>', but it was NULL.");
                }
            } else
            	appdatabase_impl_TimelineStatusEntity = null;
            return appdatabase_impl_TimelineStatusEntity;
        } finally {
            cursor.close();
            roomsqlquery.b();
        }
    }
}
