/*
 * Only bundles a FactoryProvider with a kind number, both fixed on construction; the kind tells
 * the two factories apart.
 */
package app.di;

/**
 * The assisted factories of provider ids 0 and 8 (kinds 0 and 1). What they build is not in the
 * files; each keeps the component's provider that it builds from.
 */
public final class LazyFactory {
    public final FactoryProvider provider;
    public final int kind;

    public LazyFactory(FactoryProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }
}
