/*
 * Immutable v1 configuration that holds the post, media and poll settings as StatusConfiguration,
 * MediaAttachmentConfiguration and PollConfiguration. Moshi builds it through one of two
 * constructors.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The configuration section of the v1 instance information.
 */
@JsonClass(generateAdapter = true)
public final class InstanceConfiguration {
    public final StatusConfiguration statuses;
    public final MediaAttachmentConfiguration mediaAttachments;
    public final PollConfiguration polls;

    public InstanceConfiguration(StatusConfiguration statuses, MediaAttachmentConfiguration mediaAttachments, PollConfiguration polls) {
        this.statuses = statuses;
        this.mediaAttachments = mediaAttachments;
        this.polls = polls;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public InstanceConfiguration(StatusConfiguration statuses, MediaAttachmentConfiguration mediaAttachments, PollConfiguration polls, int mask, DefaultConstructorMarker marker) {
        // All three sections are optional, with bits 0 to 2 in parameter order. Mask 7 gives a
        // configuration with every section null.
        this((mask & 1) != 0 ? null : statuses,
                (mask & 2) != 0 ? null : mediaAttachments,
                (mask & 4) != 0 ? null : polls);
    }
}
