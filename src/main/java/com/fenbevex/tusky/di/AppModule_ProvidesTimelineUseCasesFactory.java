/*
 * Supplies TimelineCases by calling AppModule.providesTimelineUseCases with a MastodonApi and an
 * EventHub, each drawn from its own provider when get runs. The factory only stores the module and
 * both providers, and the static proxy rejects a null result.
 */
package com.fenbevex.tusky.di;

import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.network.TimelineCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTimelineUseCasesFactory implements Factory<TimelineCases> {
  private final AppModule module;

  private final Provider<MastodonApi> apiProvider;

  private final Provider<EventHub> eventHubProvider;

  public AppModule_ProvidesTimelineUseCasesFactory(
      AppModule module,
      Provider<MastodonApi> apiProvider,
      Provider<EventHub> eventHubProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.eventHubProvider = eventHubProvider;
  }

  @Override
  public TimelineCases get() {
    return provideInstance(module, apiProvider, eventHubProvider);
  }

  public static TimelineCases provideInstance(AppModule module,
      Provider<MastodonApi> apiProvider, Provider<EventHub> eventHubProvider) {
    // Java evaluates arguments left to right, so the API provider is resolved before the event hub
    // provider; both are queried again on every call.
    return proxyProvidesTimelineUseCases(module, apiProvider.get(), eventHubProvider.get());
  }

  public static AppModule_ProvidesTimelineUseCasesFactory create(AppModule module,
      Provider<MastodonApi> apiProvider, Provider<EventHub> eventHubProvider) {
    return new AppModule_ProvidesTimelineUseCasesFactory(module, apiProvider, eventHubProvider);
  }

  public static TimelineCases proxyProvidesTimelineUseCases(AppModule instance, MastodonApi api,
      EventHub eventHub) {
    // A null from the module method raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providesTimelineUseCases(api, eventHub), "Cannot return null from a non-@Nullable @Provides method");
  }
}
