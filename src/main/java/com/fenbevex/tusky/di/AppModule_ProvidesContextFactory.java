/*
 * Supplies a Context by handing the bound Application to AppModule.providesContext; get,
 * provideInstance and the proxy each add one step, and the proxy refuses null.
 */
package com.fenbevex.tusky.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidesContextFactory(
      AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, appProvider);
  }

  /**
   * Queries the application provider each time it runs; any caching must come from the provider or
   * the module.
   */
  public static Context provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvidesContext(module, appProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvidesContextFactory(module, appProvider);
  }

  /**
   * Takes already resolved arguments, for callers that do not go through a Provider.
   */
  public static Context proxyProvidesContext(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.providesContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
