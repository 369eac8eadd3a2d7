/*
 * Ends a comparison chain once a comparison has decided the order: every compare returns this same
 * object, and result reports the stored value.
 */
package collect;

import java.util.Comparator;

/**
 * Holds a decided result, so later arguments are never compared.
 */
public final class InactiveComparisonChain extends ComparisonChain {
    public final int result;

    public InactiveComparisonChain(int result) {
        this.result = result;
    }

    @Override
    public final ComparisonChain compare(int left, int right) {
        // Returning this without looking at the arguments makes later comparisons cost nothing
        // once the order is known.
        return this;
    }

    @Override
    public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final int result() {
        // -1 for LESS and 1 for GREATER.
        return result;
    }
}
