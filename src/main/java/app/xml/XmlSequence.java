/*
 * A list of XMLToken items kept in order in an ArrayList, paired with its own NamespaceCollection.
 * Reads and adds go straight to tokens. Equality compares the tokens only, so two sequences with
 * different namespaces can still be equal.
 */
package app.xml;

import androidx.annotation.NonNull;

import org.pageseeder.diffx.token.XMLToken;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class XmlSequence extends AbstractList<XMLToken> implements List<XMLToken> {
    public final ArrayList<XMLToken> tokens = new ArrayList<>();

    /**
     * Defined Namespaces
     */
    public final NamespaceCollection namespaces = new NamespaceCollection();

    /**
     * Same as add, but the boolean result is dropped.
     */
    public void addToken(final XMLToken token) {
        tokens.add(token);
    }

    @Override public boolean add(final XMLToken token) {
        return tokens.add(token);
    }

    /**
     * Inserts at idx and shifts later tokens right; idx must be between 0 and size, or ArrayList
     * throws IndexOutOfBoundsException.
     */
    @Override public void add(final int idx, final XMLToken token) {
        tokens.add(idx, token);
    }

    @Override public boolean equals(final Object o) {
        if (!(o instanceof XmlSequence))
            return false;

        final XmlSequence seq = (XmlSequence)o;

        if ((seq != null) && (tokens.size() == seq.tokens.size())) {
            // compare each item in order
            for (int idx = 0; idx < tokens.size(); idx++) {
                // Items are compared in order with equals(XMLToken), not with equals(Object).
                if (!tokens.get(idx).equals(seq.tokens.get(idx)))
                    return false;
            }

            return true;
        }

        return false;
    }

    @Override public XMLToken get(final int index) {
        return tokens.get(index);
    }

    @Override public int hashCode() {
        // Size is a coarse hash, but it agrees with equals, since equal sequences always have the
        // same length.
        return tokens.size();
    }

    @NonNull @Override public Iterator<XMLToken> iterator() {
        return tokens.iterator();
    }

    @Override public int size() {
        return tokens.size();
    }

    @Override public String toString() {
        return "XMLSequence{" + "namespaces=" + namespaces + ", tokens=" + tokens + '}';
    }
}
