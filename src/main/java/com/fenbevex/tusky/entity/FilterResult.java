/*
 * Immutable value holding one Filter, whose equality, hash and text form depend only on that
 * filter; Moshi's generated adapter handles its JSON.
 */
package com.fenbevex.tusky.entity;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class FilterResult {
    public final Filter filter;

    public FilterResult(Filter filter) {
        this.filter = filter;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FilterResult)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.filter, ((FilterResult)other).filter)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Calls hashCode on filter directly, so it expects filter to be non-null, as
        // FilterResultJsonAdapter ensures for the values it builds.
        return this.filter.hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FilterResult(filter=");
        stringBuilder.append(this.filter);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
