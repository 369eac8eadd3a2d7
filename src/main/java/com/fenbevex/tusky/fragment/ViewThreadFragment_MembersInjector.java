/*
 * Fills the injectable fields of a ViewThreadFragment from four providers. injectMembers sets the
 * API and account manager through SFragment_MembersInjector, then itself writes timeline cases, a
 * second mastodonApi field and the event hub. Each static inject method writes one field and can
 * be called without an injector instance.
 */
package com.fenbevex.tusky.fragment;

import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.network.TimelineCases;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewThreadFragment_MembersInjector implements MembersInjector<ViewThreadFragment> {
    private final Provider<MastodonApi> mastodonApiProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TimelineCases> timelineCasesProvider;

    private final Provider<EventHub> eventHubProvider;

    public ViewThreadFragment_MembersInjector(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider,
            Provider<EventHub> eventHubProvider) {
        this.mastodonApiProvider = mastodonApiProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.timelineCasesProvider = timelineCasesProvider;
        this.eventHubProvider = eventHubProvider;
    }

    public static MembersInjector<ViewThreadFragment> create(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider,
            Provider<EventHub> eventHubProvider) {
        return new ViewThreadFragment_MembersInjector(mastodonApiProvider, accountManagerProvider, timelineCasesProvider, eventHubProvider);
    }

    /**
     * All four providers are read during this call, not when create runs.
     */
    @Override
    public void injectMembers(ViewThreadFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, mastodonApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        injectTimelineCases(instance, timelineCasesProvider.get());
        // mastodonApiProvider is queried a second time, for the mastodonApi field written by
        // injectMastodonApi below, which is separate from the one passed to
        // SFragment_MembersInjector. Whether both receive one object depends on the provider.
        injectMastodonApi(instance, mastodonApiProvider.get());
        injectEventHub(instance, eventHubProvider.get());
    }

    public static void injectTimelineCases(ViewThreadFragment instance,
            TimelineCases timelineCases) {
        instance.timelineCases = timelineCases;
    }

    /**
     * Plain field assignment with no null check, covering only the mastodonApi field this class
     * writes.
     */
    public static void injectMastodonApi(ViewThreadFragment instance, MastodonApi mastodonApi) {
        instance.mastodonApi = mastodonApi;
    }

    public static void injectEventHub(ViewThreadFragment instance, EventHub eventHub) {
        instance.eventHub = eventHub;
    }
}
