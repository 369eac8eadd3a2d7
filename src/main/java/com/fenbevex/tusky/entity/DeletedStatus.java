/*
 * Immutable snapshot of a deleted post that keeps what is needed to compose it again: text,
 * spoiler, visibility, sensitivity, media, poll, creation time and language. Moshi builds it
 * through the full constructor. When keys are missing, it uses the mask constructor, which nulls
 * the optional parts first.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import app.model.visibility.Visibility;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A deleted post as the server returns it, with its source text, for delete and redraft.
 */
@JsonClass(generateAdapter = true)
public final class DeletedStatus {
    public final String text;
    public final String inReplyToId;
    public final String spoilerText;
    public final Visibility visibility;
    public final boolean sensitive;
    public final List<Attachment> attachments;
    public final Poll poll;
    public final Date createdAt;
    public final String language;

    public DeletedStatus(String text, String inReplyToId, String spoilerText, Visibility visibility, boolean sensitive, List<Attachment> attachments, Poll poll, Date createdAt, String language) {
        this.text = text;
        this.inReplyToId = inReplyToId;
        this.spoilerText = spoilerText;
        this.visibility = visibility;
        this.sensitive = sensitive;
        this.attachments = attachments;
        this.poll = poll;
        this.createdAt = createdAt;
        this.language = language;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public DeletedStatus(String text, String inReplyToId, String spoilerText, Visibility visibility, boolean sensitive, List<Attachment> attachments, Poll poll, Date createdAt, String language, int mask, DefaultConstructorMarker marker) {
        // Only inReplyToId (bit 1, value 2), poll (bit 6, value 64) and language (bit 8, value
        // 256) have defaults, all null. For example, mask 322 (2 + 64 + 256) clears all three.
        // Every other parameter passes through, so text, spoilerText and attachments come exactly
        // as given.
        this(text,
                (mask & 2) != 0 ? null : inReplyToId,
                spoilerText,
                visibility,
                sensitive,
                attachments,
                (mask & 64) != 0 ? null : poll,
                createdAt,
                (mask & 256) != 0 ? null : language);
    }
}
