package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import access.AccountAccess;
import access.DatabaseAccess;
import access.NetworkAccess;
import api.ApiBuilder;
import appmodule.AppModule;
import collections.ListUtils;
import components.ApplicationAccess;
import components.ManagerAccess;
import db.AccountManager;
import entity.AccountEntity;
import generated.GeneratedComponent;
import hooks.AppHooks;
import http.HttpClient;
import http.HttpClientBuilder;
import inject.DoubleCheck;
import inject.LazyProvider;
import inject.Provider;
import mediadata.ItemVisitor;
import rest.RestAdapter;
import timing.Durations;
import upload.ApiService;
import upload.MediaUploadService;
import work.WorkerAccess;

import java.util.concurrent.TimeUnit;

/**
 * Holds the app-wide providers. A provider reads other fields only when its get() runs, so the
 * assignment order in the constructor is free as long as nothing calls get() during construction.
 */
public final class AppComponent
        implements AppInjector, AppHooks,
        AccountAccess, DatabaseAccess, NetworkAccess,
        WorkerAccess, ApplicationAccess, ManagerAccess, GeneratedComponent {

    public final AppComponent appComponent = this;
    public final AppModule appModule;
    public final Provider httpClient;
    public final Provider moshi;
    public final Provider retrofit;
    public final Provider preferencesStore;
    public final Provider database;
    public final Provider databaseDao;
    public final Provider notifier;
    public final Provider eventSourceProvider;
    public final Provider eventSourceProvider2;
    public final Provider appInfo;
    public final Provider dispatcher;
    public final Provider dataAccess;
    public final FactoryProvider workerFactory;

    public AppComponent(AppModule appModule) {
        this.appModule = appModule;
        this.httpClient = DoubleCheck.wrap(new FactoryProvider(this, 1));
        this.moshi = DoubleCheck.wrap(new FactoryProvider(this, 3));
        this.retrofit = DoubleCheck.wrap(new FactoryProvider(this, 2));
        this.preferencesStore = DoubleCheck.wrap(new FactoryProvider(this, 6));
        this.database = DoubleCheck.wrap(new FactoryProvider(this, 5));
        this.databaseDao = DoubleCheck.wrap(new FactoryProvider(this, 4));
        this.notifier = DoubleCheck.wrap(new FactoryProvider(this, 7));
        // holders that create their value on first use
        FactoryProvider eventSourceFactory = new FactoryProvider(this, 0);
        Object uninitialized = LazyProvider.UNINITIALIZED;
        LazyProvider eventSourceHolder = new LazyProvider();
        eventSourceHolder.instance = uninitialized;
        eventSourceHolder.delegate = eventSourceFactory;
        this.eventSourceProvider = eventSourceHolder;
        FactoryProvider eventSourceFactory2 = new FactoryProvider(this, 8);
        LazyProvider eventSourceHolder2 = new LazyProvider();
        eventSourceHolder2.instance = uninitialized;
        eventSourceHolder2.delegate = eventSourceFactory2;
        this.eventSourceProvider2 = eventSourceHolder2;
        this.appInfo = DoubleCheck.wrap(new FactoryProvider(this, 9));
        this.dispatcher = DoubleCheck.wrap(new FactoryProvider(this, 10));
        this.dataAccess = DoubleCheck.wrap(new FactoryProvider(this, 11));
        // This provider is not wrapped, so each get() builds a new player.
        this.workerFactory = new FactoryProvider(this, 12);
    }

    /**
     * Builds an upload service whose client copies every setting of the shared client. It shares
     * the same dispatcher, connection pool, cache, proxy and interceptors, but uses 100-second
     * read and write timeouts.
     */
    public static MediaUploadService createLongPollService(AppComponent appComponent) {
        RestAdapter retrofitObj = (RestAdapter) appComponent.retrofit.get();
        HttpClient httpClient = (HttpClient) appComponent.httpClient.get();
        AccountManager databaseDao = (AccountManager) appComponent.databaseDao.get();
        httpClient.getClass();
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.dispatcher = httpClient.dispatcher;
        builder.connectionPool = httpClient.connectionPool;
        ListUtils.addAll(builder.interceptors, httpClient.interceptors);
        ListUtils.addAll(builder.networkInterceptors, httpClient.networkInterceptors);
        builder.eventListenerFactory = httpClient.eventListenerFactory;
        builder.retryOnConnectionFailure = httpClient.retryOnConnectionFailure;
        builder.authenticator = httpClient.authenticator;
        builder.followRedirects = httpClient.followRedirects;
        builder.followSslRedirects = httpClient.followSslRedirects;
        builder.cookieJar = httpClient.cookieJar;
        builder.cache = httpClient.cache;
        builder.dns = httpClient.dns;
        builder.proxy = httpClient.proxy;
        builder.proxySelector = httpClient.proxySelector;
        builder.proxyAuthenticator = httpClient.proxyAuthenticator;
        builder.socketFactory = httpClient.socketFactory;
        builder.sslSocketFactory = httpClient.sslSocketFactory;
        builder.trustManager = httpClient.trustManager;
        builder.connectionSpecs = httpClient.connectionSpecs;
        builder.protocols = httpClient.protocols;
        builder.hostnameVerifier = httpClient.hostnameVerifier;
        builder.certificatePinner = httpClient.certificatePinner;
        builder.certificateChainCleaner = httpClient.certificateChainCleaner;
        builder.callTimeout = httpClient.callTimeout;
        builder.readTimeout = httpClient.readTimeout;
        builder.writeTimeout = httpClient.writeTimeout;
        builder.pingInterval = httpClient.pingInterval;
        // The route database is copied too, so routes learned by the shared client are reused.
        builder.routeDatabase = httpClient.routeDatabase;
        // uploads get longer timeouts
        TimeUnit unit = TimeUnit.SECONDS;
        // These two settings are overridden after the copy. The result is 100 seconds each instead
        // of the shared client's 30.
        builder.readTimeout = Durations.toMillis(100L, unit);
        builder.writeTimeout = Durations.toMillis(100L, unit);
        HttpClient client = new HttpClient(builder);
        // With no active account the base URL is not replaced, and the client is wrapped with a
        // null account.
        AccountEntity server = databaseDao.activeAccount;
        retrofitObj.getClass();
        ApiBuilder builderObj = new ApiBuilder(retrofitObj);
        if (server != null) {
            builderObj.baseUrl("https://" + server.domain);
        }
        builderObj.client = new ItemVisitor(server, 6, client);
        return (MediaUploadService) builderObj.build().create(MediaUploadService.class);
    }

    /**
     * Each call builds a new service bound to the account active at call time. Later account
     * switches do not affect services that already exist.
     */
    public final ApiService createService() {
        HttpClient httpClient = (HttpClient) this.httpClient.get();
        RestAdapter retrofitObj = (RestAdapter) this.retrofit.get();
        AccountEntity server = ((AccountManager) this.databaseDao.get()).activeAccount;
        retrofitObj.getClass();
        ApiBuilder builder = new ApiBuilder(retrofitObj);
        if (server != null) {
            builder.baseUrl("https://" + server.domain);
        }
        builder.client = new ItemVisitor(server, 6, httpClient);
        return (ApiService) builder.build().create(ApiService.class);
    }

    public final SharedPreferences getPreferences() {
        Context application = this.appModule.application;
        com.bumptech.glide.d_2.g(application);
        // Mode 0 is private. The file name is the package name plus "_preferences", which is the
        // app's default preferences file.
        SharedPreferences prefs = application.getSharedPreferences(application.getPackageName() + "_preferences", 0);
        com.bumptech.glide.d_2.g(prefs);
        return prefs;
    }
}
