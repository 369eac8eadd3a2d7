package collect;

import java.io.Serializable;
import java.util.List;

/**
 * Entry pairing a key with its list of values; setValue always throws.
 */
public final class y_2 extends m_2 implements Serializable {
    public final Object X;
    public final List Y;

    public y_2(Object key, List values) {
        this.X = key;
        this.Y = values;
    }

    @Override
    public final Object getKey() {
        return this.X;
    }

    @Override
    public final Object getValue() {
        return this.Y;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
