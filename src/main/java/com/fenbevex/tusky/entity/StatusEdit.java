/*
 * Records one revision of a post: its text, warning, sensitivity, author, poll, media and emojis,
 * assigned with no copying or checks.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One version of an edited post.
 */
@JsonClass(generateAdapter = true)
public final class StatusEdit {
    public final String content;
    public final String spoilerText;
    /**
     * A primitive boolean with no mask bit, so every caller must supply it.
     */
    public final boolean sensitive;
    public final Date createdAt;
    public final TimelineAccount account;
    public final Poll poll;
    public final List<Attachment> mediaAttachments;
    public final List<Emoji> emojis;

    public StatusEdit(String content, String spoilerText, boolean sensitive, Date createdAt, TimelineAccount account, Poll poll, List<Attachment> mediaAttachments, List<Emoji> emojis) {
        this.content = content;
        this.spoilerText = spoilerText;
        this.sensitive = sensitive;
        this.createdAt = createdAt;
        this.account = account;
        this.poll = poll;
        this.mediaAttachments = mediaAttachments;
        this.emojis = emojis;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public StatusEdit(String content, String spoilerText, boolean sensitive, Date createdAt, TimelineAccount account, Poll poll, List<Attachment> mediaAttachments, List<Emoji> emojis, int mask, DefaultConstructorMarker marker) {
        // Only bit 32 (1 << 5, the poll parameter) is checked, so poll alone can be defaulted to
        // null. Any other set bit is ignored; mask 33, for example, still keeps content.
        this(content,
                spoilerText,
                sensitive,
                createdAt,
                account,
                (mask & 32) != 0 ? null : poll,
                mediaAttachments,
                emojis);
    }
}
