/*
 * Models one post with its author, counters, viewer flags and attached objects. It also holds two
 * nested value types, Mention and Application, which Status_MentionJsonAdapter and
 * Status_ApplicationJsonAdapter read and write. Both constructors only assign: the full one stores
 * every argument as given, and the mask-taking one swaps chosen arguments for defaults and
 * delegates to it. No list is copied, so each list is shared with whoever passed it in.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import app.model.visibility.Visibility;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A post. StatusJsonAdapter reads and writes it; an absent tag or filter list is empty, absent
 * flags are false.
 */
@JsonClass(generateAdapter = true)
public final class Status {
    public final String id;
    public final String url;
    public final TimelineAccount account;
    public final String inReplyToId;
    public final String inReplyToAccountId;
    /**
     * Holds another Status, so posts can nest. The defaults constructor sets it to null when mask
     * bit 32 (parameter 5) is set.
     */
    public final Status reblog;
    public final String content;
    public final Date createdAt;
    public final Date editedAt;
    public final List<Emoji> emojis;
    /**
     * The three counts are primitive ints with no mask bit, so a caller must always supply them.
     */
    public final int reblogsCount;
    public final int favouritesCount;
    public final int repliesCount;
    /**
     * The defaults constructor can reset reblogged, favourited, bookmarked, pinned and muted to
     * false, but it has no bit for sensitive.
     */
    public final boolean reblogged;
    public final boolean favourited;
    public final boolean bookmarked;
    public final boolean sensitive;
    public final String spoilerText;
    public final Visibility visibility;
    public final List<Attachment> attachments;
    public final List<Mention> mentions;
    public final List<HashTag> tags;
    public final Application application;
    public final boolean pinned;
    public final boolean muted;
    public final Poll poll;
    public final Card card;
    public final String language;
    /**
     * When mask bit 268435456 (1 << 28) is set, this becomes an empty list rather than null, so it
     * can be iterated without a null check in that case.
     */
    public final List<FilterResult> filtered;

    /**
     * Assigns every argument in parameter order, and the bit numbering of the defaults constructor
     * depends on that order.
     */
    public Status(String id, String url, TimelineAccount account, String inReplyToId, String inReplyToAccountId, Status reblog, String content, Date createdAt, Date editedAt, List<Emoji> emojis, int reblogsCount, int favouritesCount, int repliesCount, boolean reblogged, boolean favourited, boolean bookmarked, boolean sensitive, String spoilerText, Visibility visibility, List<Attachment> attachments, List<Mention> mentions, List<HashTag> tags, Application application, boolean pinned, boolean muted, Poll poll, Card card, String language, List<FilterResult> filtered) {
        this.id = id;
        this.url = url;
        this.account = account;
        this.inReplyToId = inReplyToId;
        this.inReplyToAccountId = inReplyToAccountId;
        this.reblog = reblog;
        this.content = content;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
        this.emojis = emojis;
        this.reblogsCount = reblogsCount;
        this.favouritesCount = favouritesCount;
        this.repliesCount = repliesCount;
        this.reblogged = reblogged;
        this.favourited = favourited;
        this.bookmarked = bookmarked;
        this.sensitive = sensitive;
        this.spoilerText = spoilerText;
        this.visibility = visibility;
        this.attachments = attachments;
        this.mentions = mentions;
        this.tags = tags;
        this.application = application;
        this.pinned = pinned;
        this.muted = muted;
        this.poll = poll;
        this.card = card;
        this.language = language;
        this.filtered = filtered;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Status(String id, String url, TimelineAccount account, String inReplyToId, String inReplyToAccountId, Status reblog, String content, Date createdAt, Date editedAt, List<Emoji> emojis, int reblogsCount, int favouritesCount, int repliesCount, boolean reblogged, boolean favourited, boolean bookmarked, boolean sensitive, String spoilerText, Visibility visibility, List<Attachment> attachments, List<Mention> mentions, List<HashTag> tags, Application application, boolean pinned, boolean muted, Poll poll, Card card, String language, List<FilterResult> filtered, int mask, DefaultConstructorMarker marker) {
        // Counting id as parameter 0, tags is parameter 21. Bit 2097152 (1 << 21) therefore swaps
        // tags for an empty list, and bit 256 (1 << 8) nulls editedAt. id, account, content,
        // createdAt, emojis, the counts, sensitive, spoilerText, visibility, attachments and
        // mentions have no bit checked, so they always pass through. marker is never read.
        this(id,
                (mask & 2) != 0 ? null : url,
                account,
                (mask & 8) != 0 ? null : inReplyToId,
                (mask & 16) != 0 ? null : inReplyToAccountId,
                (mask & 32) != 0 ? null : reblog,
                content,
                createdAt,
                (mask & 256) != 0 ? null : editedAt,
                emojis,
                reblogsCount,
                favouritesCount,
                repliesCount,
                (mask & 8192) != 0 ? false : reblogged,
                (mask & 16384) != 0 ? false : favourited,
                (mask & 32768) != 0 ? false : bookmarked,
                sensitive,
                spoilerText,
                visibility,
                attachments,
                mentions,
                (mask & 2097152) != 0 ? Collections.emptyList() : tags,
                (mask & 4194304) != 0 ? null : application,
                (mask & 8388608) != 0 ? false : pinned,
                (mask & 16777216) != 0 ? false : muted,
                (mask & 33554432) != 0 ? null : poll,
                (mask & 67108864) != 0 ? null : card,
                (mask & 134217728) != 0 ? null : language,
                (mask & 268435456) != 0 ? Collections.emptyList() : filtered);
    }

    /**
     * An account mentioned in a post: username is the full account name (acct), localUsername the
     * name on its own server.
     */
    @JsonClass(generateAdapter = true)
    public static final class Mention {
        public final String id;
        public final String url;
        public final String username;
        public final String localUsername;

        /**
         * Stores the four strings as given. Status_MentionJsonAdapter only calls this with all
         * four non-null.
         */
        public Mention(String id, String url, String username, String localUsername) {
            this.id = id;
            this.url = url;
            this.username = username;
            this.localUsername = localUsername;
        }
    }

    /**
     * The application a post was sent from; website may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class Application {
        public final String name;
        public final String website;

        /**
         * Status_ApplicationJsonAdapter rejects a missing or null name before calling this, so
         * name is non-null when built there.
         */
        public Application(String name, String website) {
            this.name = name;
            this.website = website;
        }
    }
}
