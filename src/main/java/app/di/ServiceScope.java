package app.di;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AppDatabase;

import async.TaskScope;
import cachestore.CacheStore;
import cases.TimelineSource;
import db.AccountManager;
import events.EventHub;
import generated.GeneratedComponent;
import http.HttpClient;
import app.instance.ComposeRepository;
import retained.RetainedComponent;
import upload.ApiHelper;
import upload.ApiService;

/**
 * Per-scope set of 24 factories with ids 0 to 23. What each one builds is set by its id in
 * ScopedFactory, not by the field name. For example, id 0 builds SessionViewModel.
 */
public final class ServiceScope
        implements RetainedComponent, GeneratedComponent {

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
     * Builds a new cache store on each call, over the shared client and database.
     */
    public static CacheStore createCacheStore(ServiceScope scope) {
        AppComponent appComp = scope.component;
        TuskyApplication app = appComp.appModule.application;
        com.bumptech.glide.d_2.g(app);
        HttpClient client = (HttpClient) appComp.httpClient.get();
        AppDatabase db = (AppDatabase) appComp.database.get();
        return new CacheStore(app, client, db);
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
        TaskScope dispatcher = (TaskScope) appComp.dispatcher.get();
        return new ComposeRepository(service, database, dao, dispatcher);
    }
}
