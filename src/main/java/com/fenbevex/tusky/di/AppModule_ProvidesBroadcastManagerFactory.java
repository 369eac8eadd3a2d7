/*
 * Builds a LocalBroadcastManager from the Application binding rather than from TuskyApplication,
 * so it depends on whatever the graph binds as Application. Each get resolves that provider and
 * calls AppModule.providesBroadcastManager with it.
 */
package com.fenbevex.tusky.di;

import android.app.Application;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidesBroadcastManagerFactory(
      AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideInstance(module, appProvider);
  }

  /**
   * Static so a caller holding only the module and a provider can obtain an instance without
   * constructing this factory.
   */
  public static LocalBroadcastManager provideInstance(AppModule module,
      Provider<Application> appProvider) {
    return proxyProvidesBroadcastManager(module, appProvider.get());
  }

  public static AppModule_ProvidesBroadcastManagerFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvidesBroadcastManagerFactory(module, appProvider);
  }

  public static LocalBroadcastManager proxyProvidesBroadcastManager(AppModule instance,
      Application app) {
    // Null from the module method ends in NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesBroadcastManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
