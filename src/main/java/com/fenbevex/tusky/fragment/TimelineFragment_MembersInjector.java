/*
 * Fills the injectable fields of a TimelineFragment from four providers. injectMembers sets the
 * API and account manager through SFragment_MembersInjector, then writes timeline cases and the
 * event hub directly. Unlike the notifications injector, it writes no second account manager
 * field.
 */
package com.fenbevex.tusky.fragment;

import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.network.TimelineCases;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
    private final Provider<MastodonApi> mastodonApiProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TimelineCases> timelineCasesProvider;

    private final Provider<EventHub> eventHubProvider;

    /**
     * The providers are only stored here, and none of them is queried until injectMembers, so
     * creating the injector triggers no provider calls.
     */
    public TimelineFragment_MembersInjector(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider,
            Provider<EventHub> eventHubProvider) {
        this.mastodonApiProvider = mastodonApiProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.timelineCasesProvider = timelineCasesProvider;
        this.eventHubProvider = eventHubProvider;
    }

    public static MembersInjector<TimelineFragment> create(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider,
            Provider<EventHub> eventHubProvider) {
        return new TimelineFragment_MembersInjector(mastodonApiProvider, accountManagerProvider, timelineCasesProvider, eventHubProvider);
    }

    /**
     * The fields passed to SFragment_MembersInjector are set first, then this class's own fields.
     * Each value comes from a separate get() made at this moment.
     */
    @Override
    public void injectMembers(TimelineFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, mastodonApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        injectTimelineCases(instance, timelineCasesProvider.get());
        injectEventHub(instance, eventHubProvider.get());
    }

    public static void injectTimelineCases(TimelineFragment instance, TimelineCases timelineCases) {
        instance.timelineCases = timelineCases;
    }

    /**
     * Sets eventHub alone, storing the argument without a null check.
     */
    public static void injectEventHub(TimelineFragment instance,
            EventHub eventHub) {
        instance.eventHub = eventHub;
    }
}
