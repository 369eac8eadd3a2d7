/*
 * Wraps the edit list for the success case, deriving value equality, the hash and a debug string
 * from that single list.
 */
package app.account;

import java.util.ArrayList;

/**
 * Success case of EditHistoryState. Equality and hash depend only on edits, and a null list makes both
 * throw.
 */
public final class EditSuccess implements EditHistoryState {
    public final ArrayList edits;

    public EditSuccess(ArrayList edits) {
        this.edits = edits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false before edits is
        // read.
        if (!(obj instanceof EditSuccess)) {
            return false;
        }
        EditSuccess editSuccess = (EditSuccess) obj;
        if (!this.edits.equals(editSuccess.edits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.edits.hashCode();
    }

    @Override
    public final String toString() {
        // The list prints with its own toString, so a two-item list shows as Success(edits=[a,
        // b]).
        StringBuilder sb = new StringBuilder("Success(edits=");
        sb.append(this.edits);
        sb.append(')');
        return sb.toString();
    }
}
