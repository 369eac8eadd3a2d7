/*
 * Immutable name and value pair of a profile that Moshi builds through one of two constructors;
 * only the verification time is optional.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A profile metadata field of an account; verifiedAt is set when the server verified the link.
 */
@JsonClass(generateAdapter = true)
public final class Field {
    public final String name;
    public final String value;
    public final Date verifiedAt;

    public Field(String name, String value, Date verifiedAt) {
        this.name = name;
        this.value = value;
        this.verifiedAt = verifiedAt;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Field(String name, String value, Date verifiedAt, int mask, DefaultConstructorMarker marker) {
        // Bit 2 (value 4) nulls verifiedAt, so a field without a verification time holds no Date.
        // name and value are always passed through.
        this(name,
                value,
                (mask & 4) != 0 ? null : verifiedAt);
    }
}
