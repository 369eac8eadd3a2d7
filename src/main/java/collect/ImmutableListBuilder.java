/*
 * Appends into the inherited array and hands it out on build. The next add then copies first, so
 * the builder stays usable and earlier results keep their contents.
 */
package collect;

public final class ImmutableListBuilder extends ArrayBasedBuilder {
    public ImmutableListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    public final Q_2 build() {
        // The result shares this array, so later adds must not write into it.
        this.forceCopy = true;
        return C_2.g(this.size, this.contents);
    }

    @Override
    public final ArrayBasedBuilder add(Object element) {
        addElement(element);
        return this;
    }
}
