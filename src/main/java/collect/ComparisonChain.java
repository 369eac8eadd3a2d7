/*
 * Declares a chain of comparisons in which each compare call returns the chain to continue with,
 * and result() reads the final int; shared chain instances are exposed as constants.
 */
package collect;

import java.util.Comparator;

public abstract class ComparisonChain {
    public static final ActiveComparisonChain ACTIVE = new ActiveComparisonChain();
    /**
     * LESS is built with -1 and GREATER with 1, the usual negative and positive comparator signs.
     */
    public static final InactiveComparisonChain LESS = new InactiveComparisonChain(-1);
    public static final InactiveComparisonChain GREATER = new InactiveComparisonChain(1);

    public abstract ComparisonChain compare(int left, int right);

    public abstract ComparisonChain compare(Object left, Object right, Comparator comparator);

    // false orders before true
    public abstract ComparisonChain compareFalseFirst(boolean left, boolean right);

    // true orders before false
    public abstract ComparisonChain compareTrueFirst(boolean left, boolean right);

    public abstract int result();
}
