/*
 * Holds the settings a scheduled post will be published with, nested inside ScheduledStatus.
 * sensitive is a boxed Boolean, so it can be null as well as true or false.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import app.model.visibility.Visibility;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The parameters of a scheduled post.
 */
@JsonClass(generateAdapter = true)
public final class StatusParams {
    public final String text;
    public final Boolean sensitive;
    public final Visibility visibility;
    public final String spoilerText;
    public final String inReplyToId;

    public StatusParams(String text, Boolean sensitive, Visibility visibility, String spoilerText, String inReplyToId) {
        this.text = text;
        this.sensitive = sensitive;
        this.visibility = visibility;
        this.spoilerText = spoilerText;
        this.inReplyToId = inReplyToId;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public StatusParams(String text, Boolean sensitive, Visibility visibility, String spoilerText, String inReplyToId, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 8 and 16 null sensitive, spoilerText and inReplyToId. text and visibility have
        // no bit, so mask 26 nulls all three optional fields and keeps the other two.
        this(text,
                (mask & 2) != 0 ? null : sensitive,
                visibility,
                (mask & 8) != 0 ? null : spoilerText,
                (mask & 16) != 0 ? null : inReplyToId);
    }
}
