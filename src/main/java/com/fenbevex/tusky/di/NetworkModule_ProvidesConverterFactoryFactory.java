/*
 * Supplies the Retrofit Converter.Factory to Dagger by getting a Gson from its provider and
 * passing it to NetworkModule.providesConverterFactory. get, provideInstance and
 * proxyProvidesConverterFactory form one chain, and create is the static way to build the factory.
 */
package com.fenbevex.tusky.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvidesConverterFactoryFactory implements Factory<Converter.Factory> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvidesConverterFactoryFactory(NetworkModule module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The factory keeps no result, so each get() resolves a Gson from the provider again and calls
     * the module method again.
     */
    @Override
    public Converter.Factory get() {
        return provideInstance(module, gsonProvider);
    }

    public static Converter.Factory provideInstance(NetworkModule module,
            Provider<Gson> gsonProvider) {
        return proxyProvidesConverterFactory(module, gsonProvider.get());
    }

    public static NetworkModule_ProvidesConverterFactoryFactory create(NetworkModule module,
            Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvidesConverterFactoryFactory(module, gsonProvider);
    }

    public static Converter.Factory proxyProvidesConverterFactory(NetworkModule instance,
            Gson gson) {
        // checkNotNull turns a null from the module into a NullPointerException with this message,
        // so callers never receive null.
        return Preconditions.checkNotNull(
                instance.providesConverterFactory(gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
