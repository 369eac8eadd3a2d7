/*
 * Provides the EventHub from AppModule.providesEventHub, which takes no arguments, so this factory
 * holds only the module and no providers.
 */
package com.fenbevex.tusky.di;

import com.fenbevex.tusky.appstore.EventHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesEventHubFactory implements Factory<EventHub> {
  private final AppModule module;

  public AppModule_ProvidesEventHubFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventHub get() {
    return provideInstance(module);
  }

  public static EventHub provideInstance(AppModule module) {
    return proxyProvidesEventHub(module);
  }

  public static AppModule_ProvidesEventHubFactory create(AppModule module) {
    return new AppModule_ProvidesEventHubFactory(module);
  }

  /**
   * Each call invokes the module method once more; a null result throws NullPointerException with
   * the message below.
   */
  public static EventHub proxyProvidesEventHub(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesEventHub(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
