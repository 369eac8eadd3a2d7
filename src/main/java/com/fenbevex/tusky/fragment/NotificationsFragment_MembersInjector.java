/*
 * Fills the injectable fields of a NotificationsFragment from four providers. injectMembers first
 * sets the API and account manager through SFragment_MembersInjector. It then sets the fields this
 * class writes directly: timeline cases, a second account manager field and the event hub. The
 * static inject methods let other code set a single field without building the injector.
 */
package com.fenbevex.tusky.fragment;

import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.network.TimelineCases;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
    private final Provider<MastodonApi> mastodonApiProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TimelineCases> timelineCasesProvider;

    private final Provider<EventHub> eventHubProvider;

    public NotificationsFragment_MembersInjector(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider,
            Provider<EventHub> eventHubProvider) {
        this.mastodonApiProvider = mastodonApiProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.timelineCasesProvider = timelineCasesProvider;
        this.eventHubProvider = eventHubProvider;
    }

    public static MembersInjector<NotificationsFragment> create(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider,
            Provider<EventHub> eventHubProvider) {
        return new NotificationsFragment_MembersInjector(mastodonApiProvider, accountManagerProvider, timelineCasesProvider, eventHubProvider);
    }

    /**
     * Each provider is queried when injectMembers runs, not when the injector is built, so the
     * fragment receives whatever the providers return at that moment.
     */
    @Override
    public void injectMembers(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, mastodonApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        injectTimelineCases(instance, timelineCasesProvider.get());
        // accountManagerProvider is asked a second time here, for the accountManager field written
        // by injectAccountManager below, which is set apart from the one passed to
        // SFragment_MembersInjector. The two get() calls may return the same object or different
        // ones, depending on the provider.
        injectAccountManager(instance, accountManagerProvider.get());
        injectEventHub(instance, eventHubProvider.get());
    }

    public static void injectTimelineCases(NotificationsFragment instance,
            TimelineCases timelineCases) {
        instance.timelineCases = timelineCases;
    }

    public static void injectAccountManager(NotificationsFragment instance,
            AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectEventHub(NotificationsFragment instance, EventHub eventHub) {
        instance.eventHub = eventHub;
    }
}
