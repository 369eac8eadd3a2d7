/*
 * Immutable hashtag record that Moshi builds through one of two constructors.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A hashtag; following is null when the server does not say.
 */
@JsonClass(generateAdapter = true)
public final class HashTag {
    public final String name;
    public final String url;
    public final Boolean following;

    public HashTag(String name, String url, Boolean following) {
        this.name = name;
        this.url = url;
        this.following = following;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public HashTag(String name, String url, Boolean following, int mask, DefaultConstructorMarker marker) {
        // following is a boxed Boolean, so it can hold a third state. Bit 2 (value 4) sets it to
        // null, while name and url always pass through.
        this(name,
                url,
                (mask & 4) != 0 ? null : following);
    }
}
