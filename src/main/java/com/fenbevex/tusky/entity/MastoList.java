/*
 * Holds one list entry. The second constructor lets a generated adapter fill an absent exclusive
 * or repliesPolicy with null, while id and title are always passed through unchanged.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A list of followed accounts.
 */
@JsonClass(generateAdapter = true)
public final class MastoList {
    public final String id;
    public final String title;
    public final Boolean exclusive;
    public final String repliesPolicy;

    public MastoList(String id, String title, Boolean exclusive, String repliesPolicy) {
        this.id = id;
        this.title = title;
        this.exclusive = exclusive;
        this.repliesPolicy = repliesPolicy;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public MastoList(String id, String title, Boolean exclusive, String repliesPolicy, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 (exclusive) and 8 (repliesPolicy) are tested. For example, mask 12 nulls
        // both, and id and title pass unchanged whatever the mask holds.
        this(id,
                title,
                (mask & 4) != 0 ? null : exclusive,
                (mask & 8) != 0 ? null : repliesPolicy);
    }
}
