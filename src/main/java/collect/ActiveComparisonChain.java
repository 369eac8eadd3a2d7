/*
 * Keeps a comparison chain going while every comparison so far has been equal. Each compare
 * reduces its arguments to a sign, and classify turns that sign into a shared instance: ACTIVE to
 * keep comparing, or LESS or GREATER once the order is decided. As a result, no step allocates.
 */
package collect;

import java.util.Comparator;

public final class ActiveComparisonChain extends ComparisonChain {
    /**
     * Maps any comparator result onto a shared instance: negative to LESS, positive to GREATER,
     * zero stays ACTIVE.
     */
    public static ComparisonChain classify(int result) {
        return result < 0 ? LESS : result > 0 ? GREATER : ACTIVE;
    }

    @Override
    public final ComparisonChain compare(int left, int right) {
        // Compares instead of subtracting. With left Integer.MIN_VALUE and right 1, left - right
        // overflows to a positive number, while this gives -1 and so LESS.
        return classify(left < right ? -1 : left > right ? 1 : 0);
    }

    @Override
    public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return classify(comparator.compare(left, right));
    }

    @Override
    public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
        return classify(left == right ? 0 : left ? 1 : -1);
    }

    @Override
    public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
        return classify(right == left ? 0 : right ? 1 : -1);
    }

    @Override
    public final int result() {
        // Every comparison so far was equal.
        return 0;
    }
}
