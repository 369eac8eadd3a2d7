/*
 * Immutable legacy filter keyed on a single phrase, which Moshi builds through one of two
 * constructors. irreversible and wholeWord are primitive flags that never take a default.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A legacy (v1) content filter.
 */
@JsonClass(generateAdapter = true)
public final class FilterV1 {
    public final String id;
    public final String phrase;
    public final List<String> context;
    public final Date expiresAt;
    public final boolean irreversible;
    public final boolean wholeWord;

    public FilterV1(String id, String phrase, List<String> context, Date expiresAt, boolean irreversible, boolean wholeWord) {
        this.id = id;
        this.phrase = phrase;
        this.context = context;
        this.expiresAt = expiresAt;
        this.irreversible = irreversible;
        this.wholeWord = wholeWord;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public FilterV1(String id, String phrase, List<String> context, Date expiresAt, boolean irreversible, boolean wholeWord, int mask, DefaultConstructorMarker marker) {
        // Only expiresAt has a default: bit 3 (value 8) sets it to null, leaving the filter
        // without an expiry Date. Every other argument, including both flags, is used as passed.
        this(id,
                phrase,
                context,
                (mask & 8) != 0 ? null : expiresAt,
                irreversible,
                wholeWord);
    }
}
