/*
 * A one-argument Kotlin function that ignores its argument and always returns Boolean.TRUE, with a
 * shared instance in ALWAYS_TRUE.
 */
package download;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFunction extends Lambda implements Function1 {
    public static final AlwaysTrueFunction ALWAYS_TRUE = new AlwaysTrueFunction(1);

    @Override
    public final Object invoke(Object object) {
        return Boolean.TRUE;
    }

    public AlwaysTrueFunction(int arity) {
        super(arity);
    }
}
