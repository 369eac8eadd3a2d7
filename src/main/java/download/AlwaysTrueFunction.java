package download;

import c6.Function1;

import d6.Lambda;

public final class AlwaysTrueFunction extends Lambda implements Function1 {
    /**
     * Shared instance that returns true for any argument.
     */
    public static final AlwaysTrueFunction ALWAYS_TRUE = new AlwaysTrueFunction(1);

    @Override
    public final Object invoke(Object object) {
        return Boolean.TRUE;
    }

    public AlwaysTrueFunction(int arity) {
        super(arity);
    }
}
