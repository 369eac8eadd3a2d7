/*
 * Immutable pair of an id and a text that is compared, hashed and printed by both fields; the
 * JsonClass annotation asks Moshi for a generated adapter.
 */
package com.fenbevex.tusky.entity;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class InstanceRules {
    public final String id;

    public final String text;

    public InstanceRules(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstanceRules)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.id, ((InstanceRules)other).id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.text, ((InstanceRules)other).text)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Combines the String hashes as text + 31 * id and assumes both fields are non-null. For
        // id "a" (97) and text "b" (98), that gives 98 + 3007 = 3105.
        return this.text.hashCode() + this.id.hashCode() * 31;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("InstanceRules(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
