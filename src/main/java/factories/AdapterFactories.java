/*
 * Supplies a Moshi adapter factory that returns null for every type, so Moshi always passes each
 * type on to the next registered factory.
 */
package factories;

import com.squareup.moshi.JsonAdapter;

/**
 * The JSON adapter factory that FactoryProvider id 3 adds after the Date adapter. It makes no
 * adapter itself, so Moshi goes on to the generated adapters of the entities.
 */
public final class AdapterFactories {
    public static final JsonAdapter.Factory DEFAULT = (type, annotations, moshi) -> null;

    private AdapterFactories() {
    }
}
