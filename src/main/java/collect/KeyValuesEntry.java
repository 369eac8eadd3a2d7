/*
 * Pairs a key with a list of values as a map entry that cannot be changed through setValue.
 */
package collect;

import java.io.Serializable;
import java.util.List;

/**
 * Entry pairing a key with its list of values; setValue always throws.
 */
public final class KeyValuesEntry extends m_2 implements Serializable {
    public final Object key;
    public final List values;

    public KeyValuesEntry(Object key, List values) {
        this.key = key;
        this.values = values;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        // Returns the very list given to the constructor, so changes made to that list show
        // through the entry.
        return this.values;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
