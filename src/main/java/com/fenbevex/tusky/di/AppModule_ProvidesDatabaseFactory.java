/*
 * Provides the AppDatabase by calling AppModule.providesDatabase with the TuskyApplication from
 * the stored provider, reached through get, then provideInstance, then the proxy.
 */
package com.fenbevex.tusky.di;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<TuskyApplication> appProvider;

  public AppModule_ProvidesDatabaseFactory(
      AppModule module,
      Provider<TuskyApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * No instance is kept here; each call asks the module again, so having one shared database rests
   * on how this factory is wrapped or on the module method itself.
   */
  @Override
  public AppDatabase get() {
    return provideInstance(module, appProvider);
  }

  public static AppDatabase provideInstance(AppModule module,
      Provider<TuskyApplication> appProvider) {
    return proxyProvidesDatabase(module, appProvider.get());
  }

  public static AppModule_ProvidesDatabaseFactory create(AppModule module,
      Provider<TuskyApplication> appProvider) {
    return new AppModule_ProvidesDatabaseFactory(module, appProvider);
  }

  public static AppDatabase proxyProvidesDatabase(AppModule instance, TuskyApplication app) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
