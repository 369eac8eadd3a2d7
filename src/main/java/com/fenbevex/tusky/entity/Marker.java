/*
 * Immutable value holding a last-read id, a version number and an update time. Its constructor
 * names the JSON keys last_read_id and updated_at, and the JsonClass annotation asks Moshi to
 * generate an adapter for it. equals, hashCode and toString all cover the same three fields.
 */
package com.fenbevex.tusky.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import hashing.HashUtils;

@JsonClass(generateAdapter = true)
public final class Marker {

    public final String lastReadId;

    public final Date updatedAt;
    public final int version;

    /**
     * The parameter order (lastReadId, version, updatedAt) differs from the field order, and
     * callers must pass arguments in this order.
     */
    public Marker(@Json(name="last_read_id") String lastReadId, int version, @Json(name="updated_at") Date updatedAt) {
        this.lastReadId = lastReadId;
        this.version = version;
        this.updatedAt = updatedAt;
    }

    /**
     * Returns a new Marker built from the given values; this instance is left unchanged.
     */
    public final Marker copy(@Json(name="last_read_id") String lastReadId, int version, @Json(name="updated_at") Date updatedAt) {
        return new Marker(lastReadId, version, updatedAt);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Marker)) {
            return false;
        }
        Marker marker = (Marker) obj;
        // Intrinsics.areEqual compares lastReadId and updatedAt without failing on null.
        if (!Intrinsics.areEqual(this.lastReadId, marker.lastReadId) || this.version != marker.version || !Intrinsics.areEqual(this.updatedAt, marker.updatedAt)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same three fields as equals, so equal markers hash alike. It dereferences
        // lastReadId and updatedAt, which the adapter's fromJson never leaves null.
        return this.updatedAt.hashCode() + HashUtils.combine(this.version, this.lastReadId.hashCode() * 31, 31);
    }

    public String toString() {
        return "Marker(lastReadId=" + this.lastReadId + ", version=" + this.version + ", updatedAt=" + this.updatedAt + ")";
    }
}
