/*
 * Appends elements to an Object array for subclasses that turn it into a finished collection.
 * addElement and addAll both call ensureRoomFor before writing. That is where the array grows
 * through expandedCapacity, or is cloned first when forceCopy says it was handed out, so a built
 * result never sees later writes.
 */
package collect;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ArrayBasedBuilder {
    public Object[] contents;
    // set once the array has been handed out, so the next write copies it first
    public boolean forceCopy;
    /**
     * Counts the used slots in contents; contents.length may be larger.
     */
    public int size;

    public ArrayBasedBuilder(int initialCapacity) {
        q_2.c("initialCapacity", initialCapacity);
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    // grows by about half, or to the next power of two when that is not enough
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minimum means the size plus the additions overflowed int.
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Example: old 10 gives 10+5+1 = 16; if 40 is needed, highestOneBit(39) << 1 = 64.
        int newCapacity = (oldCapacity + (oldCapacity >> 1)) + 1;
        if (newCapacity < minCapacity) {
            // Example: with old 10 and 17 needed, this gives highestOneBit(16) << 1 = 32. Above
            // 2^30 the shift reaches 1 << 31, which is negative and leads to the cap below.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // When doubling overflows, the capacity is capped at MAX_VALUE.
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    public abstract ArrayBasedBuilder add(Object element);

    public final void addElement(Object element) {
        // Rejects a null element with NullPointerException before anything grows.
        element.getClass();
        // Room is made first, so the write never lands in a full array or one still shared with a
        // built result.
        ensureRoomFor(this.size + 1);
        Object[] elements = this.contents;
        int index = this.size;
        this.size = index + 1;
        elements[index] = element;
    }

    /**
     * Same as add but without returning the builder, for callers that do not chain.
     */
    public void addOne(Object element) {
        addElement(element);
    }

    public final void addAll(List list) {
        if (list != null) {
            int oldSize = this.size;
            // Room for the whole list is made first; the x_2 path writes straight into the array
            // and returns the new size.
            ensureRoomFor(list.size() + oldSize);
            if (list instanceof x_2) {
                this.size = ((x_2) list).b(this.size, this.contents);
                return;
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            add(it.next());
        }
    }

    /**
     * Grows the array when it is too small; otherwise, if it was handed out, clones it at the same
     * length; with neither condition it reuses the array in place. Growing already makes a fresh
     * array, so forceCopy is cleared in both branches.
     */
    public final void ensureRoomFor(int minCapacity) {
        Object[] elements = this.contents;
        if (elements.length < minCapacity) {
            this.contents = Arrays.copyOf(elements, expandedCapacity(elements.length, minCapacity));
            this.forceCopy = false;
        } else if (this.forceCopy) {
            this.contents = (Object[]) elements.clone();
            this.forceCopy = false;
        }
    }
}
