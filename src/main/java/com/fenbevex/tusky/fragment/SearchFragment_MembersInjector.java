/*
 * Fills the three injectable fields of a SearchFragment. injectMembers sets the API and account
 * manager through SFragment_MembersInjector and then sets timeline cases itself; no event hub is
 * involved for this fragment.
 */
package com.fenbevex.tusky.fragment;

import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.network.TimelineCases;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<MastodonApi> mastodonApiProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TimelineCases> timelineCasesProvider;

    public SearchFragment_MembersInjector(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider) {
        this.mastodonApiProvider = mastodonApiProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.timelineCasesProvider = timelineCasesProvider;
    }

    public static MembersInjector<SearchFragment> create(
            Provider<MastodonApi> mastodonApiProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TimelineCases> timelineCasesProvider) {
        return new SearchFragment_MembersInjector(mastodonApiProvider, accountManagerProvider, timelineCasesProvider);
    }

    /**
     * Providers are read only when injectMembers runs, with one get() per field, so nothing is
     * resolved when create builds the injector.
     */
    @Override
    public void injectMembers(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, mastodonApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        injectTimelineCases(instance, timelineCasesProvider.get());
    }

    /**
     * Can be used alone when only timelineCases needs setting; it does no null check, so a null
     * argument is stored as it is.
     */
    public static void injectTimelineCases(SearchFragment instance, TimelineCases timelineCases) {
        instance.timelineCases = timelineCases;
    }
}
