/*
 * Holds the view-model-level component. The constructor creates 24 ScopedFactory instances, ids 0
 * to 23, each tied to this scope and to the app component. getHiltViewModelMap hands them to Hilt,
 * keyed by the view model class each one builds. When Hilt needs a view model, it looks up the
 * class and calls get() on the matching factory, which calls back into this class's helper
 * builders. Those helpers make new objects on every call and share only the singletons held by
 * AppComponent.
 */
package app.di;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AppDatabase;

import androidx.lifecycle.ViewModel;

import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;

import app.db.DraftHelper;
import cases.TimelineSource;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import app.instance.ComposeRepository;
import upload.ApiHelper;
import upload.ApiService;
import account.EditHistoryViewModel;
import app.scheduled.ScheduledStatusViewModel;
import app.viewmodel.account.AccountViewModel;
import browse.BrowseListViewModel;
import browse.BrowseTimelineViewModel;
import browse.BrowseViewModel;
import cachestore.CacheViewModel;
import compose.ComposeViewModel;
import conversations.ConversationsViewModel;
import drafts.DraftsViewModel;
import filters.FiltersViewModel;
import followed.FollowedTagsViewModel;
import followed.FollowedViewModel;
import lists.ListsViewModel;
import notifications.NotificationsViewModel;
import preferences.PreferencesViewModel;
import profile.ProfileViewModel;
import reports.ReportViewModel;
import search.SearchViewModel;
import session.SessionViewModel;
import timeline.CachedTimelineViewModel;
import timeline.NetworkTimelineViewModel;
import trending.TrendingViewModel;
import viewthread.ThreadViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Implements Hilt's ViewModelComponent and the entry point that HiltViewModelFactory uses to fetch
 * the two maps below.
 */
public final class ServiceScope
        implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * The same AppComponent is given to every factory, so their comp and scope.component are one
     * object.
     */
    public final AppComponent component;
    public final ScopedFactory sessionViewModelFactory;
    public final ScopedFactory accountViewModelFactory;
    public final ScopedFactory browseViewModelFactory;
    public final ScopedFactory conversationsViewModelFactory;
    public final ScopedFactory cachedTimelineViewModelFactory;
    public final ScopedFactory composeViewModelFactory;
    public final ScopedFactory draftsViewModelFactory;
    public final ScopedFactory preferencesViewModelFactory;
    public final ScopedFactory cacheViewModelFactory;
    public final ScopedFactory followedViewModelFactory;
    public final ScopedFactory browseTimelineViewModelFactory;
    public final ScopedFactory followedTagsViewModelFactory;
    public final ScopedFactory filtersViewModelFactory;
    public final ScopedFactory profileViewModelFactory;
    public final ScopedFactory browseListViewModelFactory;
    public final ScopedFactory listsViewModelFactory;
    public final ScopedFactory networkTimelineViewModelFactory;
    public final ScopedFactory notificationsViewModelFactory;
    public final ScopedFactory reportViewModelFactory;
    public final ScopedFactory scheduledStatusViewModelFactory;
    public final ScopedFactory searchViewModelFactory;
    public final ScopedFactory trendingViewModelFactory;
    public final ScopedFactory editHistoryViewModelFactory;
    public final ScopedFactory threadViewModelFactory;

    public ServiceScope(AppComponent component, ServiceScopeBuilder builder) {
        this.component = component;
        // Passing this from the constructor only stores the reference; ScopedFactory reads the
        // scope's fields at get() time, after construction has finished. Each id must equal the
        // ScopedFactory case that builds the class this field is mapped to below, and ids 0 to 23
        // are each used once.
        this.sessionViewModelFactory = new ScopedFactory(component, this, 0);
        this.accountViewModelFactory = new ScopedFactory(component, this, 1);
        this.browseViewModelFactory = new ScopedFactory(component, this, 2);
        this.conversationsViewModelFactory = new ScopedFactory(component, this, 3);
        this.cachedTimelineViewModelFactory = new ScopedFactory(component, this, 4);
        this.composeViewModelFactory = new ScopedFactory(component, this, 5);
        this.draftsViewModelFactory = new ScopedFactory(component, this, 6);
        this.preferencesViewModelFactory = new ScopedFactory(component, this, 7);
        this.cacheViewModelFactory = new ScopedFactory(component, this, 8);
        this.followedViewModelFactory = new ScopedFactory(component, this, 9);
        this.browseTimelineViewModelFactory = new ScopedFactory(component, this, 10);
        this.followedTagsViewModelFactory = new ScopedFactory(component, this, 11);
        this.filtersViewModelFactory = new ScopedFactory(component, this, 12);
        this.profileViewModelFactory = new ScopedFactory(component, this, 13);
        this.browseListViewModelFactory = new ScopedFactory(component, this, 14);
        this.listsViewModelFactory = new ScopedFactory(component, this, 15);
        this.networkTimelineViewModelFactory = new ScopedFactory(component, this, 16);
        this.notificationsViewModelFactory = new ScopedFactory(component, this, 17);
        this.reportViewModelFactory = new ScopedFactory(component, this, 18);
        this.scheduledStatusViewModelFactory = new ScopedFactory(component, this, 19);
        this.searchViewModelFactory = new ScopedFactory(component, this, 20);
        this.trendingViewModelFactory = new ScopedFactory(component, this, 21);
        this.editHistoryViewModelFactory = new ScopedFactory(component, this, 22);
        // The factories are created eagerly but build nothing until get() is called.
        this.threadViewModelFactory = new ScopedFactory(component, this, 23);
    }

    /**
     * What Hilt's view-model factory asks of this component: for each view model class, the
     * factory of the id in ScopedFactory that builds it.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // LinkedHashMap keeps the puts in order, so iteration follows id order; Hilt only looks
        // entries up by class. The map is rebuilt on every call, but its values are the same
        // factory instances each time.
        Map map = new LinkedHashMap<Class<?>, Provider<ViewModel>>();
        map.put(SessionViewModel.class, sessionViewModelFactory);
        map.put(AccountViewModel.class, accountViewModelFactory);
        map.put(BrowseViewModel.class, browseViewModelFactory);
        map.put(ConversationsViewModel.class, conversationsViewModelFactory);
        map.put(CachedTimelineViewModel.class, cachedTimelineViewModelFactory);
        map.put(ComposeViewModel.class, composeViewModelFactory);
        map.put(DraftsViewModel.class, draftsViewModelFactory);
        map.put(PreferencesViewModel.class, preferencesViewModelFactory);
        map.put(CacheViewModel.class, cacheViewModelFactory);
        map.put(FollowedViewModel.class, followedViewModelFactory);
        map.put(BrowseTimelineViewModel.class, browseTimelineViewModelFactory);
        map.put(FollowedTagsViewModel.class, followedTagsViewModelFactory);
        map.put(FiltersViewModel.class, filtersViewModelFactory);
        map.put(ProfileViewModel.class, profileViewModelFactory);
        map.put(BrowseListViewModel.class, browseListViewModelFactory);
        map.put(ListsViewModel.class, listsViewModelFactory);
        map.put(NetworkTimelineViewModel.class, networkTimelineViewModelFactory);
        map.put(NotificationsViewModel.class, notificationsViewModelFactory);
        map.put(ReportViewModel.class, reportViewModelFactory);
        map.put(ScheduledStatusViewModel.class, scheduledStatusViewModelFactory);
        map.put(SearchViewModel.class, searchViewModelFactory);
        map.put(TrendingViewModel.class, trendingViewModelFactory);
        map.put(EditHistoryViewModel.class, editHistoryViewModelFactory);
        map.put(ThreadViewModel.class, threadViewModelFactory);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so every one comes from the map above.
        return Collections.emptyMap();
    }

    /**
     * Builds a new draft helper on each call, over the shared client and database.
     */
    public static DraftHelper createDraftHelper(ServiceScope scope) {
        AppComponent appComp = scope.component;
        TuskyApplication app = appComp.appModule.application;
        // Throws NullPointerException when the module has no application, before the client or
        // database is built.
        Objects.requireNonNull(app);
        OkHttpClient client = (OkHttpClient) appComp.httpClient.get();
        // This may build the database, and with it the converters and Moshi, if nothing has asked
        // for them yet.
        AppDatabase db = (AppDatabase) appComp.database.get();
        return new DraftHelper(app, client, db);
    }

    public static ApiHelper createApiHelper(ServiceScope scope) {
        // getClass() throws NullPointerException on a null scope before anything is built.
        scope.getClass();
        // Two services result: the repository's own and a second one passed alongside it. The
        // repository is created first.
        return new ApiHelper(scope.createComposeRepository(), scope.component.createService());
    }

    public static TimelineSource createTimelineSource(ServiceScope scope) {
        AppComponent appComp = scope.component;
        // Each timeline source gets a new service bound to the currently active account, while the
        // event hub is shared.
        ApiService service = appComp.createService();
        EventHub eventHub = (EventHub) appComp.eventHub.get();
        return new TimelineSource(service, eventHub);
    }

    /**
     * Builds a new repository on each call. The database, account manager and application scope
     * are shared, while the service is new and bound to the account active now.
     */
    public final ComposeRepository createComposeRepository() {
        AppComponent appComp = this.component;
        ApiService service = appComp.createService();
        AppDatabase database = (AppDatabase) appComp.database.get();
        AccountManager accountManager = (AccountManager) appComp.accountManager.get();
        // The application scope is the single main-thread CoroutineScope from FactoryProvider id
        // 10. The same object goes to every repository, so work launched there is not tied to one
        // view model.
        CoroutineScope applicationScope = (CoroutineScope) appComp.applicationScope.get();
        return new ComposeRepository(service, database, accountManager, applicationScope);
    }
}
