package collect;

public final class z_2 extends w_2 {
    public z_2(int initialCapacity) {
        super(initialCapacity);
    }

    public final Q_2 g() {
        // The result shares this array, so later adds must not write into it.
        this.c = true;
        return C_2.g(this.b, this.a);
    }

    @Override
    public final w_2 b(Object element) {
        a(element);
        return this;
    }
}
