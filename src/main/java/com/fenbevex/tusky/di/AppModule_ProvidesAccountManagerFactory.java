/*
 * Supplies AccountManager to the graph by calling AppModule.providesAccountManager with the
 * TuskyApplication from the stored provider. A request passes through get, then provideInstance,
 * then the proxy, which rejects a null result.
 */
package com.fenbevex.tusky.di;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;

  private final Provider<TuskyApplication> appProvider;

  public AppModule_ProvidesAccountManagerFactory(
      AppModule module,
      Provider<TuskyApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Resolves the application provider and calls the module method on every call; this class keeps
   * no instance of its own.
   */
  @Override
  public AccountManager get() {
    return provideInstance(module, appProvider);
  }

  public static AccountManager provideInstance(AppModule module,
      Provider<TuskyApplication> appProvider) {
    return proxyProvidesAccountManager(module, appProvider.get());
  }

  public static AppModule_ProvidesAccountManagerFactory create(AppModule module,
      Provider<TuskyApplication> appProvider) {
    return new AppModule_ProvidesAccountManagerFactory(module, appProvider);
  }

  public static AccountManager proxyProvidesAccountManager(AppModule instance,
      TuskyApplication app) {
    // A null return from the module method throws NullPointerException with this message instead
    // of reaching a consumer.
    return Preconditions.checkNotNull(instance.providesAccountManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
