/*
 * Exposes an Application to the graph by passing the provided TuskyApplication through
 * AppModule.providesApplication, so consumers that only need the Android base type can depend on
 * it. Each get resolves the provider, then calls the module through the static proxy.
 */
package com.fenbevex.tusky.di;

import android.app.Application;

import com.fenbevex.tusky.TuskyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<TuskyApplication> appProvider;

  public AppModule_ProvidesApplicationFactory(
      AppModule module,
      Provider<TuskyApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Application get() {
    return provideInstance(module, appProvider);
  }

  public static Application provideInstance(AppModule module,
      Provider<TuskyApplication> appProvider) {
    return proxyProvidesApplication(module, appProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvidesApplicationFactory create(AppModule module,
      Provider<TuskyApplication> appProvider) {
    return new AppModule_ProvidesApplicationFactory(module, appProvider);
  }

  public static Application proxyProvidesApplication(AppModule instance, TuskyApplication app) {
    // Preconditions.checkNotNull throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(instance.providesApplication(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
