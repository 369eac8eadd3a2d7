package com.fenbevex.tusky.di;

import android.app.Service;

import com.fenbevex.tusky.service.SendTootService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * This module tells AndroidInjector that there is a component called {@link
 * SendTootServiceSubcomponent} that can be used to create a dagger implementation for {@link
 * SendTootService}.
 * <p>
 * The @ServiceKey(SendTootService.class) informs AndroidInjector that SendTootService is
 * associated with this subcomponent implementation.
 */
@dagger.Module(subcomponents = ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent.class)
public abstract class ServicesModule_ContributesSendTootService {
    /**
     * Private constructor: the class is abstract and only declares bindings, so it is never
     * instantiated.
     */
    private ServicesModule_ContributesSendTootService() {
    }

    /**
     * Registers the builder under the SendTootService key; a second binding for that key is a
     * duplicate map key and fails the graph.
     */
    @Binds
    @IntoMap
    @ServiceKey(SendTootService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(SendTootServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface SendTootServiceSubcomponent extends AndroidInjector<SendTootService> {
        /**
         * The seed SendTootService comes through AndroidInjector.Builder, so nothing is added.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SendTootService> {
        }
    }
}
