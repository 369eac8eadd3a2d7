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
 * Per-scope set of 24 factories with ids 0 to 23. What each one builds is set by its id in
 * ScopedFactory, not by the field name. For example, id 0 builds SessionViewModel.
 */
public final class ServiceScope
        implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public final AppComponent component;
    public final ScopedFactory messageRepositoryFactory;
    public final ScopedFactory chatProviderFactory;
    public final ScopedFactory apiServiceFactory;
    public final ScopedFactory feedRepositoryFactory;
    public final ScopedFactory pollServiceFactory;
    public final ScopedFactory mediaRepositoryFactory;
    public final ScopedFactory timelineRepositoryFactory;
    public final ScopedFactory searchRepositoryFactory;
    public final ScopedFactory cacheStoreFactory;
    public final ScopedFactory notificationStoreFactory;
    public final ScopedFactory trendingFactory;
    public final ScopedFactory accountServiceFactory;
    public final ScopedFactory announcementFactory;
    public final ScopedFactory filterServiceFactory;
    public final ScopedFactory listServiceFactory;
    public final ScopedFactory emojiServiceFactory;
    public final ScopedFactory streamingFactory;
    public final ScopedFactory timelineSourceFactory;
    public final ScopedFactory draftStoreFactory;
    public final ScopedFactory pollStoreFactory;
    public final ScopedFactory instanceServiceFactory;
    public final ScopedFactory settingsServiceFactory;
    public final ScopedFactory reportServiceFactory;
    public final ScopedFactory userStreamFactory;

    public ServiceScope(AppComponent component, ServiceScopeBuilder builder) {
        this.component = component;
        // Ids must stay unique and within 0 to 23, or get() throws AssertionError.
        this.messageRepositoryFactory = new ScopedFactory(component, this, 0);
        this.chatProviderFactory = new ScopedFactory(component, this, 1);
        this.apiServiceFactory = new ScopedFactory(component, this, 2);
        this.feedRepositoryFactory = new ScopedFactory(component, this, 3);
        this.pollServiceFactory = new ScopedFactory(component, this, 4);
        this.mediaRepositoryFactory = new ScopedFactory(component, this, 5);
        this.timelineRepositoryFactory = new ScopedFactory(component, this, 6);
        this.searchRepositoryFactory = new ScopedFactory(component, this, 7);
        this.cacheStoreFactory = new ScopedFactory(component, this, 8);
        this.notificationStoreFactory = new ScopedFactory(component, this, 9);
        this.trendingFactory = new ScopedFactory(component, this, 10);
        this.accountServiceFactory = new ScopedFactory(component, this, 11);
        this.announcementFactory = new ScopedFactory(component, this, 12);
        this.filterServiceFactory = new ScopedFactory(component, this, 13);
        this.listServiceFactory = new ScopedFactory(component, this, 14);
        this.emojiServiceFactory = new ScopedFactory(component, this, 15);
        this.streamingFactory = new ScopedFactory(component, this, 16);
        this.timelineSourceFactory = new ScopedFactory(component, this, 17);
        this.draftStoreFactory = new ScopedFactory(component, this, 18);
        this.pollStoreFactory = new ScopedFactory(component, this, 19);
        this.instanceServiceFactory = new ScopedFactory(component, this, 20);
        this.settingsServiceFactory = new ScopedFactory(component, this, 21);
        this.reportServiceFactory = new ScopedFactory(component, this, 22);
        this.userStreamFactory = new ScopedFactory(component, this, 23);
    }

    /**
     * What Hilt's view-model factory asks of this component: for each view model class, the
     * factory of the id in ScopedFactory that builds it.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map map = new LinkedHashMap<Class<?>, Provider<ViewModel>>();
        map.put(SessionViewModel.class, messageRepositoryFactory);
        map.put(AccountViewModel.class, chatProviderFactory);
        map.put(BrowseViewModel.class, apiServiceFactory);
        map.put(ConversationsViewModel.class, feedRepositoryFactory);
        map.put(CachedTimelineViewModel.class, pollServiceFactory);
        map.put(ComposeViewModel.class, mediaRepositoryFactory);
        map.put(DraftsViewModel.class, timelineRepositoryFactory);
        map.put(PreferencesViewModel.class, searchRepositoryFactory);
        map.put(CacheViewModel.class, cacheStoreFactory);
        map.put(FollowedViewModel.class, notificationStoreFactory);
        map.put(BrowseTimelineViewModel.class, trendingFactory);
        map.put(FollowedTagsViewModel.class, accountServiceFactory);
        map.put(FiltersViewModel.class, announcementFactory);
        map.put(ProfileViewModel.class, filterServiceFactory);
        map.put(BrowseListViewModel.class, listServiceFactory);
        map.put(ListsViewModel.class, emojiServiceFactory);
        map.put(NetworkTimelineViewModel.class, streamingFactory);
        map.put(NotificationsViewModel.class, timelineSourceFactory);
        map.put(ReportViewModel.class, draftStoreFactory);
        map.put(ScheduledStatusViewModel.class, pollStoreFactory);
        map.put(SearchViewModel.class, instanceServiceFactory);
        map.put(TrendingViewModel.class, settingsServiceFactory);
        map.put(EditHistoryViewModel.class, reportServiceFactory);
        map.put(ThreadViewModel.class, userStreamFactory);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds a new cache store on each call, over the shared client and database.
     */
    public static DraftHelper createCacheStore(ServiceScope scope) {
        AppComponent appComp = scope.component;
        TuskyApplication app = appComp.appModule.application;
        Objects.requireNonNull(app);
        OkHttpClient client = (OkHttpClient) appComp.httpClient.get();
        AppDatabase db = (AppDatabase) appComp.database.get();
        return new DraftHelper(app, client, db);
    }

    /**
     * The helper gets its own repository and service, both created on this call.
     */
    public static ApiHelper createApiHelper(ServiceScope scope) {
        scope.getClass();
        return new ApiHelper(scope.createDatabaseSource(), scope.component.createService());
    }

    public static TimelineSource createTimelineSource(ServiceScope scope) {
        AppComponent appComp = scope.component;
        ApiService service = appComp.createService();
        EventHub notifier = (EventHub) appComp.notifier.get();
        return new TimelineSource(service, notifier);
    }

    /**
     * Builds a new repository on each call. The database, account manager and dispatcher are
     * shared, while the service is new and bound to the account active now.
     */
    public final ComposeRepository createDatabaseSource() {
        AppComponent appComp = this.component;
        ApiService service = appComp.createService();
        AppDatabase database = (AppDatabase) appComp.database.get();
        AccountManager dao = (AccountManager) appComp.databaseDao.get();
        CoroutineScope dispatcher = (CoroutineScope) appComp.dispatcher.get();
        return new ComposeRepository(service, database, dao, dispatcher);
    }
}
