/*
 * Holds one name and value pair, with equality and hashing on both fields.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

public final class RequestParameter {
    public final String name;
    public final String value;

    public RequestParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        RequestParameter other = obj instanceof RequestParameter ? (RequestParameter) obj : null;
        // Both fields are compared null-safely, so two null values count as equal.
        if (other == null || !Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null value contributes 0; the name's hash is weighted by 31 before adding.
        return (this.value == null ? 0 : this.value.hashCode()) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Parameter(name=" + this.name + ", value=" + this.value + ")";
    }
}
