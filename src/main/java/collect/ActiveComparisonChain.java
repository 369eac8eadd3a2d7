package collect;

import java.util.Comparator;

public final class s_2 extends ComparisonChain {
    /**
     * Maps any comparator result onto a shared instance: negative to LESS, positive to GREATER,
     * zero stays ACTIVE.
     */
    public static ComparisonChain f(int result) {
        return result < 0 ? LESS : result > 0 ? GREATER : ACTIVE;
    }

    @Override
    public final ComparisonChain a(int left, int right) {
        return f(left < right ? -1 : left > right ? 1 : 0);
    }

    @Override
    public final ComparisonChain b(Object left, Object right, Comparator comparator) {
        return f(comparator.compare(left, right));
    }

    @Override
    public final ComparisonChain c(boolean left, boolean right) {
        return f(left == right ? 0 : left ? 1 : -1);
    }

    @Override
    public final ComparisonChain d(boolean left, boolean right) {
        return f(right == left ? 0 : right ? 1 : -1);
    }

    @Override
    public final int e() {
        // Every comparison so far was equal.
        return 0;
    }
}
