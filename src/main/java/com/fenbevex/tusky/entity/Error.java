/*
 * Immutable API error body that Moshi builds. error is always passed through, while
 * errorDescription may take its default.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The body of an API error response.
 */
@JsonClass(generateAdapter = true)
public final class Error {
    public final String error;
    public final String errorDescription;

    public Error(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Error(String error, String errorDescription, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (value 2) marks errorDescription as absent, which leaves it null; no other bit is
        // read.
        this(error,
                (mask & 2) != 0 ? null : errorDescription);
    }
}
