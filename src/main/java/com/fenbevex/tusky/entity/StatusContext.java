/*
 * Immutable value holding the ancestor and descendant lists of a status. Equality compares both
 * lists, and the hash combines them as 31 * hash(ancestors) + hash(descendants). The annotation
 * asks Moshi to generate the adapter that builds it from JSON.
 */
package com.fenbevex.tusky.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class StatusContext {
    public final List ancestors;
    public final List descendants;

    public StatusContext(List ancestors, List descendants) {
        this.ancestors = ancestors;
        this.descendants = descendants;
    }

    /**
     * Intrinsics.areEqual compares the lists with equals and treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatusContext)) return false;
        StatusContext o = (StatusContext) other;
        if (!Intrinsics.areEqual(this.ancestors, o.ancestors)) return false;
        if (!Intrinsics.areEqual(this.descendants, o.descendants)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ancestors.hashCode();
        result = 31 * result + descendants.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "StatusContext(ancestors=" + this.ancestors + ", descendants=" + this.descendants + ")";
    }
}
