/*
 * Builds each view model for ServiceScope, chosen by an id from 0 to 23 that is fixed at
 * construction. Nothing is cached, so every get() returns a new view model. App-wide singletons
 * such as the database, account manager, event hub and Moshi come from the AppComponent's cached
 * providers. API services, timeline sources, compose repositories and helpers are built afresh on
 * each get(), and each service is bound to the account active at that moment. The scope and
 * component passed in belong together, since some cases reach the component through the scope.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Objects;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.squareup.moshi.Moshi;

import account.EditHistoryViewModel;
import app.viewmodel.account.AccountViewModel;
import api.ApiBuilder;
import appmodule.AppModule;
import browse.BrowseListViewModel;
import browse.BrowseTimelineViewModel;
import browse.BrowseViewModel;
import app.db.DraftHelper;
import cachestore.CacheViewModel;
import cases.TimelineSource;
import compose.ComposeViewModel;
import compose.MediaUploader;
import conversations.ConversationsViewModel;
import drafts.DraftsViewModel;
import filters.FiltersViewModel;
import followed.FollowedTagsViewModel;
import followed.FollowedViewModel;
import javax.inject.Provider;
import app.instance.ComposeRepository;
import lists.ListsViewModel;
import notifications.NotificationsViewModel;
import preferences.PreferencesViewModel;
import profile.ProfileViewModel;
import reports.ReportViewModel;
import app.scheduled.ScheduledStatusViewModel;
import search.SearchViewModel;
import session.SessionViewModel;
import timeline.CachedTimelineViewModel;
import timeline.NetworkTimelineViewModel;
import trending.TrendingViewModel;
import upload.ApiHelper;
import upload.ApiService;
import upload.MediaUploadService;
import viewthread.ThreadViewModel;

public final class ScopedFactory implements Provider {

    public final AppComponent component;
    public final ServiceScope scope;
    /**
     * Must match the case that builds the class ServiceScope maps this instance to; a mismatch
     * hands Hilt a view model of the wrong class.
     */
    public final int providerId;

    public ScopedFactory(AppComponent component, ServiceScope scope, int providerId) {
        this.component = component;
        this.scope = scope;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        ServiceScope s = this.scope;
        AppComponent comp = this.component;
        int id = this.providerId;
        switch (id) {
            case 0:
                // Each createService call builds its own Retrofit and service, so no two view
                // models share one.
                return new SessionViewModel(
                        (AccountManager) comp.accountManager.get(),
                        comp.createService()
                );

            case 1:
                return new AccountViewModel(
                        comp.createService(),
                        (EventHub) comp.eventHub.get(),
                        (AccountManager) comp.accountManager.get()
                );

            case 2:
                // Single-argument cases like this one get exactly one new service.
                return new BrowseViewModel(comp.createService());

            case 3: {
                // The repository carries its own service, so this view model ends up with two
                // separate services.
                ComposeRepository source = s.createComposeRepository();
                return new ConversationsViewModel(
                        source,
                        comp.createService(),
                        (EventHub) comp.eventHub.get()
                );
            }

            case 4: {
                // Four services in all: one inside the timeline source, one passed directly, and
                // two from createApiHelper, which builds a repository with its own service plus
                // one more.
                TimelineSource timelineSource = ServiceScope.createTimelineSource(s);
                return new CachedTimelineViewModel(
                        timelineSource,
                        comp.createService(),
                        (EventHub) comp.eventHub.get(),
                        (AccountManager) comp.accountManager.get(),
                        comp.getPreferences(),
                        ServiceScope.createApiHelper(s),
                        (AppDatabase) comp.database.get()
                );
            }

            case 5: {
                ApiService api = comp.createService();
                AccountManager accountManager = (AccountManager) comp.accountManager.get();

                // getClass() on the scope throws NullPointerException before any field is read if
                // the scope is null.
                s.getClass();
                // The scope was built with this same component, so appComp and comp are one
                // object.
                AppComponent appComp = s.component;
                TuskyApplication app = appComp.appModule.application;
                Objects.requireNonNull(app);
                // Uploads use the derived client with 100 s timeouts, separate from the service
                // held in api.
                MediaUploadService uploadService = AppComponent.createUploadService(appComp);
                MediaUploader uploader = new MediaUploader(app, uploadService);

                // A new AppModule over the same application, distinct from the component's own
                // module.
                AppModule appModule = new AppModule(app);

                // The draft helper takes no service; it reads the shared client and database.
                DraftHelper draftHelper = ServiceScope.createDraftHelper(s);
                ComposeRepository composeRepo = s.createComposeRepository();

                return new ComposeViewModel(
                        api,
                        accountManager,
                        uploader,
                        appModule,
                        draftHelper,
                        composeRepo
                );
            }

            case 6: {
                // Two services: the one inside the timeline source and the one passed directly.
                TimelineSource timelineSource = ServiceScope.createTimelineSource(s);
                return new DraftsViewModel(
                        timelineSource,
                        (AppDatabase) comp.database.get(),
                        (AccountManager) comp.accountManager.get(),
                        comp.createService()
                );
            }

            case 7: {
                // The view model sees only this one service, wrapped by the builder.
                ApiService api = s.component.createService();
                // The preferences view model receives a builder over a newly created service.
                ApiBuilder builder = new ApiBuilder(api);
                return new PreferencesViewModel(builder);
            }

            case 8: {
                return new CacheViewModel(
                        (AppDatabase) comp.database.get(),
                        (AccountManager) comp.accountManager.get(),
                        comp.createService(),
                        ServiceScope.createDraftHelper(s)
                );
            }

            case 9: {
                ApiService api = comp.createService();
                return new FollowedViewModel(api);
            }

            case 10: {
                ApiService api = comp.createService();
                EventHub eventHub = (EventHub) comp.eventHub.get();
                // Throws NullPointerException here, before the view model exists, if the module
                // holds no application.
                Application application = Objects.requireNonNull(comp.appModule.application);
                ComposeRepository repo = s.createComposeRepository();
                return new BrowseTimelineViewModel(api, eventHub, application, repo);
            }

            case 11: {
                ApiService api = comp.createService();
                EventHub eventHub = (EventHub) comp.eventHub.get();
                return new FollowedTagsViewModel(api, eventHub);
            }

            case 12: {
                ApiService api = comp.createService();
                return new FiltersViewModel(api);
            }

            case 13: {
                ApiService api = comp.createService();
                return new ProfileViewModel(api);
            }

            case 14: {
                ApiService api = comp.createService();
                return new BrowseListViewModel(api);
            }

            case 15: {
                ApiService api = comp.createService();
                return new ListsViewModel(api);
            }

            case 16: {
                // Same inputs as case 4 except the database, which this view model does not take;
                // it still gets four services.
                TimelineSource timelineSource = ServiceScope.createTimelineSource(s);
                return new NetworkTimelineViewModel(
                        timelineSource,
                        comp.createService(),
                        (EventHub) comp.eventHub.get(),
                        (AccountManager) comp.accountManager.get(),
                        comp.getPreferences(),
                        ServiceScope.createApiHelper(s)
                );
            }

            case 17: {
                TimelineSource timelineSource = ServiceScope.createTimelineSource(s);
                // Same arguments in the same order as case 4, so both get four services and the
                // shared database.
                return new NotificationsViewModel(
                        timelineSource,
                        comp.createService(),
                        (EventHub) comp.eventHub.get(),
                        (AccountManager) comp.accountManager.get(),
                        comp.getPreferences(),
                        ServiceScope.createApiHelper(s),
                        (AppDatabase) comp.database.get()
                );
            }

            case 18: {
                ApiService api = comp.createService();
                EventHub eventHub = (EventHub) comp.eventHub.get();
                return new ReportViewModel(api, eventHub);
            }

            case 19: {
                ApiService api = comp.createService();
                return new ScheduledStatusViewModel(api);
            }

            case 20: {
                ApiService api = comp.createService();
                // Three services: api, the timeline source's, and the compose repository's.
                TimelineSource timelineSource = ServiceScope.createTimelineSource(s);
                AccountManager accountManager = (AccountManager) comp.accountManager.get();
                ComposeRepository composeRepo = s.createComposeRepository();
                return new SearchViewModel(
                        api,
                        timelineSource,
                        accountManager,
                        composeRepo
                );
            }

            case 21: {
                ApiService api = comp.createService();
                EventHub eventHub = (EventHub) comp.eventHub.get();
                return new TrendingViewModel(api, eventHub);
            }

            case 22: {
                ApiService api = comp.createService();
                return new EditHistoryViewModel(api);
            }

            case 23: {
                ApiService api = comp.createService();
                // Four services: api, two from the API helper and one from the timeline source.
                // Moshi is the shared instance from FactoryProvider id 3.
                ApiHelper apiHelper = ServiceScope.createApiHelper(s);
                TimelineSource timelineSource = ServiceScope.createTimelineSource(s);
                EventHub eventHub = (EventHub) comp.eventHub.get();
                AccountManager accountManager = (AccountManager) comp.accountManager.get();
                AppDatabase database = (AppDatabase) comp.database.get();
                Moshi moshi = (Moshi) comp.moshi.get();
                return new ThreadViewModel(
                        api,
                        apiHelper,
                        timelineSource,
                        eventHub,
                        accountManager,
                        database,
                        moshi
                );
            }

            default:
                // An id outside 0 to 23 fails with the id in the error rather than returning null.
                throw new AssertionError(id);
        }
    }
}
