package collect;

import java.util.Comparator;

/**
 * Compares step by step; the first non-zero comparison fixes the result and later calls are
 * ignored.
 */
public abstract class ComparisonChain {
    public static final s_2 ACTIVE = new s_2();
    public static final t_2 LESS = new t_2(-1);
    public static final t_2 GREATER = new t_2(1);

    public abstract ComparisonChain a(int left, int right);

    public abstract ComparisonChain b(Object left, Object right, Comparator comparator);

    // false orders before true
    public abstract ComparisonChain c(boolean left, boolean right);

    // true orders before false
    public abstract ComparisonChain d(boolean left, boolean right);

    public abstract int e();
}
