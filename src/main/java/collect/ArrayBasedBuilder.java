package collect;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class w_2 {
    public Object[] a;
    // set once the array has been handed out, so the next write copies it first
    public boolean c;
    public int b;

    public w_2(int initialCapacity) {
        q_2.c("initialCapacity", initialCapacity);
        this.a = new Object[initialCapacity];
        this.b = 0;
    }

    // grows by about half, or to the next power of two when that is not enough
    public static int e(int oldCapacity, int minCapacity) {
        // A negative minimum means the size plus the additions overflowed int.
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Example: old 10 gives 10+5+1 = 16; if 40 is needed, highestOneBit(39) << 1 = 64.
        int newCapacity = (oldCapacity + (oldCapacity >> 1)) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // When doubling overflows, the capacity is capped at MAX_VALUE.
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    public abstract w_2 b(Object element);

    public final void a(Object element) {
        // Rejects a null element with NullPointerException before anything grows.
        element.getClass();
        f(this.b + 1);
        Object[] elements = this.a;
        int index = this.b;
        this.b = index + 1;
        elements[index] = element;
    }

    public void c(Object element) {
        a(element);
    }

    public final void d(List list) {
        if (list != null) {
            int oldSize = this.b;
            // Room for the whole list is made first; the x_2 path writes straight into the array
            // and returns the new size.
            f(list.size() + oldSize);
            if (list instanceof x_2) {
                this.b = ((x_2) list).b(this.b, this.a);
                return;
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            b(it.next());
        }
    }

    public final void f(int minCapacity) {
        Object[] elements = this.a;
        if (elements.length < minCapacity) {
            this.a = Arrays.copyOf(elements, e(elements.length, minCapacity));
            this.c = false;
        } else if (this.c) {
            this.a = (Object[]) elements.clone();
            this.c = false;
        }
    }
}
