package collect;

import java.util.Comparator;

/**
 * Holds a decided result, so later arguments are never compared.
 */
public final class t_2 extends ComparisonChain {
    public final int result;

    public t_2(int result) {
        this.result = result;
    }

    @Override
    public final ComparisonChain a(int left, int right) {
        return this;
    }

    @Override
    public final ComparisonChain b(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonChain c(boolean left, boolean right) {
        return this;
    }

    @Override
    public final ComparisonChain d(boolean left, boolean right) {
        return this;
    }

    @Override
    public final int e() {
        // -1 for LESS and 1 for GREATER.
        return result;
    }
}
