/*
 * Orders two objects by consulting a fixed array of comparators in turn, so a later comparator
 * only breaks ties left by earlier ones; equality and hashing follow the array's contents.
 */
package collect;

import A.MathUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering extends Ordering implements Serializable {
    public final Comparator[] comparators;

    /**
     * The array holds exactly these two arguments in this order, so one takes precedence over two.
     */
    public CompoundOrdering(p_2 one, p_2 two) {
        this.comparators = new Comparator[]{one, two};
    }

    @Override
    public final int compare(Object left, Object right) {
        // Example: if the first comparator returns 0 and the second returns -3, the result is -3;
        // if every comparator returns 0, the objects count as equal.
        int i = 0;
        while (i < this.comparators.length) {
            int result = this.comparators[i].compare(left, right);
            if (result == 0) {
                i++;
            } else {
                return result;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CompoundOrdering)) {
            return false;
        }
        // Arrays.equals compares element by element using each comparator's own equals, so the
        // same comparators in a different order are not equal.
        return Arrays.equals(this.comparators, ((CompoundOrdering) object).comparators);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        return MathUtils.concat(new StringBuilder("Ordering.compound("),
                Arrays.toString(this.comparators), ")");
    }
}
