/*
 * Pairs a string value with an int end, with equality, hashing and text on both.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

public final class ValueResult {
    public final int end;
    public final String value;

    public ValueResult(String value, int end) {
        this.value = value;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        ValueResult other = obj instanceof ValueResult ? (ValueResult) obj : null;
        // The strings are compared null-safely and the ints directly.
        return other != null && Intrinsics.areEqual(this.value, other.value) && this.end == other.end;
    }

    @Override
    public final int hashCode() {
        // The value's hash is weighted by 31 and added to the end.
        return Integer.hashCode(this.end) + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ValueResult(value=" + this.value + ", end=" + this.end + ")";
    }
}
