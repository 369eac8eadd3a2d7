/*
 * Builds the Gson instance for Dagger. The adapters provider yields a map from class to
 * JsonDeserializer, and that map is passed to NetworkModule.providesGson. The chain get,
 * provideInstance, proxyProvidesGson resolves the map on every call and keeps nothing between
 * calls.
 */
package com.fenbevex.tusky.di;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NetworkModule_ProvidesGsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    /**
     * Map keyed by class, each entry holding a JsonDeserializer; its contents are decided by
     * whoever supplies this provider.
     */
    private final Provider<Map<Class<?>, JsonDeserializer<?>>> adaptersProvider;

    public NetworkModule_ProvidesGsonFactory(NetworkModule module,
            Provider<Map<Class<?>, JsonDeserializer<?>>> adaptersProvider) {
        this.module = module;
        this.adaptersProvider = adaptersProvider;
    }

    @Override
    public Gson get() {
        return provideInstance(module, adaptersProvider);
    }

    public static Gson provideInstance(NetworkModule module,
            Provider<Map<Class<?>, JsonDeserializer<?>>> adaptersProvider) {
        return proxyProvidesGson(module, adaptersProvider.get());
    }

    public static NetworkModule_ProvidesGsonFactory create(NetworkModule module,
            Provider<Map<Class<?>, JsonDeserializer<?>>> adaptersProvider) {
        return new NetworkModule_ProvidesGsonFactory(module, adaptersProvider);
    }

    /**
     * A null from providesGson is rejected here with a NullPointerException and this message
     * instead of being passed on.
     */
    public static Gson proxyProvidesGson(NetworkModule instance,
            Map<Class<?>, JsonDeserializer<?>> adapters) {
        return Preconditions.checkNotNull(instance.providesGson(adapters),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
