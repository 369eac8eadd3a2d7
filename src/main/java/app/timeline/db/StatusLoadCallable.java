/*
 * Reads the first row of a prepared status query and turns it into a TimelineStatusEntity, or
 * returns null when the query matches nothing. call() runs the query against the DAO's database
 * and looks up every column index by name once. It then reads each column with the getter for its
 * stored form: text, integers, 0/1 booleans, a visibility code, and JSON text decoded by the DAO's
 * lazily created converters. The cursor and the query are both freed in a finally block, so the
 * callable owns the query it is given and can be run only once.
 */
package app.timeline.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.fenbevex.tusky.entity.Card;
import com.fenbevex.tusky.entity.Poll;
import com.fenbevex.tusky.entity.Status;

import entities.TimelineStatusEntity;
import app.model.visibility.Visibility;
import app.model.visibility.VisibilityCompanion;
import com.fenbevex.tusky.db.Converters;

import java.util.List;

import kotlin.Lazy;
import java.util.concurrent.Callable;

public final class StatusLoadCallable implements Callable {
    public final TimelineDao dao;
    /**
     * The bound query to execute. call() releases it at the end, after which it must not be
     * reused.
     */
    public final RoomSQLiteQuery cursorSource;

    public StatusLoadCallable(TimelineDao dao_Impl, RoomSQLiteQuery roomsqlquery) {
        dao = dao_Impl;
        cursorSource = roomsqlquery;
    }

    @Override
    public final Object call() {
        Lazy converters = dao.converters;
        RoomSQLiteQuery roomsqlquery = cursorSource;
        // Passing null as the cancellation signal means the query cannot be cancelled through this
        // call.
        Cursor cursor = dao.database.query(roomsqlquery, null);
        try {
            // getColumnIndexOrThrow throws when a column name is missing from the result. A schema
            // that drops or renames any of these 32 columns therefore breaks loading before any
            // row is read.
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int tuskyAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuskyAccountId");
            int authorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorServerId");
            int inReplyToIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inReplyToId");
            int inReplyToAccountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inReplyToAccountId");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int editedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            int emojisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
            int reblogsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reblogsCount");
            int favouritesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favouritesCount");
            int repliesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repliesCount");
            int rebloggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reblogged");
            int bookmarkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarked");
            int favouritedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favourited");
            int sensitiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensitive");
            int spoilerTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spoilerText");
            int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
            int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
            int mentionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mentions");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int applicationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "application");
            int pollIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poll");
            int mutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muted");
            int expandedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expanded");
            int contentCollapsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentCollapsed");
            int contentShowingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentShowing");
            int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
            int cardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "card");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int filteredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filtered");
            TimelineStatusEntity status;
            // Only the first row is read, and any further rows are ignored. With no rows, status
            // stays null.
            if (cursor.moveToFirst()) {
                String serverId = cursor.getString(serverIdIndex);
                // Nullable columns are checked with isNull() before reading, so SQL NULL becomes
                // Java null instead of the getter's default value.
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                long tuskyAccountId = cursor.getLong(tuskyAccountIdIndex);
                String authorServerId = cursor.getString(authorServerIdIndex);
                String inReplyToId = cursor.isNull(inReplyToIdIndex) ? null : cursor.getString(inReplyToIdIndex);
                String inReplyToAccountId = cursor.isNull(inReplyToAccountIdIndex) ? null : cursor.getString(inReplyToAccountIdIndex);
                String content = cursor.getString(contentIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                Long editedAt = cursor.isNull(editedAtIndex) ? null : Long.valueOf(cursor.getLong(editedAtIndex));
                // JSON columns such as emojis, attachments, mentions and filtered are read with
                // getString() without an isNull() check and passed straight to the converters.
                List emojis = ((Converters) converters.getValue()).jsonToEmojiList(cursor.getString(emojisIndex));
                int reblogsCount = cursor.getInt(reblogsCountIndex);
                int favouritesCount = cursor.getInt(favouritesCountIndex);
                int repliesCount = cursor.getInt(repliesCountIndex);
                // Stored integers become booleans by comparing with zero, so any non-zero value,
                // not only 1, reads as true.
                boolean reblogged = cursor.getInt(rebloggedIndex) != 0;
                boolean bookmarked = cursor.getInt(bookmarkedIndex) != 0;
                boolean favourited = cursor.getInt(favouritedIndex) != 0;
                boolean sensitive = cursor.getInt(sensitiveIndex) != 0;
                String spoilerText = cursor.getString(spoilerTextIndex);
                int visibilityCode = cursor.getInt(visibilityIndex);
                ((Converters) converters.getValue()).getClass();
                Visibility.Companion.getClass();
                // The stored integer code is mapped back to a Visibility through the companion's
                // lookup. This is the reverse of the getCode() call used when writing.
                Visibility visibility = VisibilityCompanion.visibilityFromCode(visibilityCode);
                List attachments = ((Converters) converters.getValue()).jsonToAttachmentList(cursor.getString(attachmentsIndex));
                List mentions = ((Converters) converters.getValue()).jsonToMentionList(cursor.getString(mentionsIndex));
                List tags = ((Converters) converters.getValue()).jsonToHashTagList(cursor.getString(tagsIndex));
                // The decoded tags list must not be null. A null result aborts the load with
                // IllegalStateException, and the remaining columns are never read.
                if (tags != null) {
                    String applicationJson = cursor.isNull(applicationIndex) ? null : cursor.getString(applicationIndex);
                    Status.Application application = ((Converters) converters.getValue()).jsonToApplication(applicationJson);
                    String pollJson = cursor.isNull(pollIndex) ? null : cursor.getString(pollIndex);
                    Poll poll = ((Converters) converters.getValue()).jsonToPoll(pollJson);
                    boolean muted = cursor.getInt(mutedIndex) != 0;
                    boolean expanded = cursor.getInt(expandedIndex) != 0;
                    boolean contentCollapsed = cursor.getInt(contentCollapsedIndex) != 0;
                    boolean contentShowing = cursor.getInt(contentShowingIndex) != 0;
                    boolean pinned = cursor.getInt(pinnedIndex) != 0;
                    String cardJson = cursor.isNull(cardIndex) ? null : cursor.getString(cardIndex);
                    Card card = ((Converters) converters.getValue()).jsonToCard(cardJson);
                    String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                    List filtered = ((Converters) converters.getValue()).jsonToFilterResultList(cursor.getString(filteredIndex));
                    // The same non-null rule applies to the filter results list, checked just
                    // before the entity is built.
                    if (filtered != null) {
                        // Constructor arguments follow the 32-column order of the insert
                        // statement. Adding a column means updating the index lookups, the reads
                        // and this call together.
                        status = new TimelineStatusEntity(serverId, url, tuskyAccountId, authorServerId, inReplyToId, inReplyToAccountId, content, createdAt, editedAt, emojis, reblogsCount, favouritesCount, repliesCount, reblogged, bookmarked, favourited, sensitive, spoilerText, visibility, attachments, mentions, tags, application, poll, muted, expanded, contentCollapsed, contentShowing, pinned, card, language, filtered);
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.FilterResult>', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.HashTag>', but it was NULL.");
                }
            } else
            	status = null;
            // Either the built entity or null leaves this method, and no other value does.
            return status;
        } finally {
            // The cursor is closed first and the query released after it, and both happen even
            // when decoding throws.
            cursor.close();
            roomsqlquery.release();
        }
    }
}
