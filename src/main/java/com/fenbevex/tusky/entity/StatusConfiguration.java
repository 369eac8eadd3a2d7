/*
 * Holds three optional limits as boxed Integers, so each can be null. The mask constructor maps
 * bits 1, 2 and 4 to null for the three fields in order.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The post limits of the v1 instance configuration.
 */
@JsonClass(generateAdapter = true)
public final class StatusConfiguration {
    public final Integer maxCharacters;
    public final Integer maxMediaAttachments;
    public final Integer charactersReservedPerUrl;

    public StatusConfiguration(Integer maxCharacters, Integer maxMediaAttachments, Integer charactersReservedPerUrl) {
        this.maxCharacters = maxCharacters;
        this.maxMediaAttachments = maxMediaAttachments;
        this.charactersReservedPerUrl = charactersReservedPerUrl;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public StatusConfiguration(Integer maxCharacters, Integer maxMediaAttachments, Integer charactersReservedPerUrl, int mask, DefaultConstructorMarker marker) {
        // Every default is null, so mask 7 (all three bits) gives an object whose limits are all
        // null, whatever arguments were passed.
        this((mask & 1) != 0 ? null : maxCharacters,
                (mask & 2) != 0 ? null : maxMediaAttachments,
                (mask & 4) != 0 ? null : charactersReservedPerUrl);
    }
}
