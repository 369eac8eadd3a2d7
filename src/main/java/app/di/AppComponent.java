/*
 * Acts as the app-wide dependency container: the constructor wraps one FactoryProvider per id in a
 * caching holder, so each get() on those fields builds the value once and returns it from then on.
 * FactoryProvider and ScopedFactory read these fields back to resolve their own dependencies, so
 * every field must be set before any get() runs. Two methods build new API services bound to
 * whichever account is active when they are called, and getPreferences opens the preference file
 * that the factories share.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AccountManager;

import access.AccountAccess;
import access.DatabaseAccess;
import access.NetworkAccess;
import appmodule.AppModule;
import components.ApplicationAccess;
import components.ManagerAccess;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import hooks.AppHooks;
import javax.inject.Provider;
import mediadata.AccountCallFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import upload.ApiService;
import upload.MediaUploadService;
import work.WorkerAccess;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AppComponent
        implements AppInjector, AppHooks,
        AccountAccess, DatabaseAccess, NetworkAccess,
        WorkerAccess, ApplicationAccess, ManagerAccess, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public final AppComponent appComponent = this;
    public final AppModule appModule;
    /**
     * These providers are untyped, so callers cast the result of get(); the id at each assignment
     * picks the FactoryProvider case that builds it.
     */
    public final Provider httpClient;
    public final Provider moshi;
    public final Provider retrofit;
    public final Provider converters;
    public final Provider database;
    public final Provider accountManager;
    public final Provider eventHub;
    public final Provider eventSourceProvider;
    public final Provider eventSourceProvider2;
    public final Provider settingsHelper;
    public final Provider applicationScope;
    public final Provider dataAccess;
    public final FactoryProvider playerFactory;

    public AppComponent(AppModule appModule) {
        this.appModule = appModule;
        // DoubleCheck builds the value on the first get() under a lock and returns that same
        // instance afterwards. The order of these assignments does not matter, because nothing is
        // built until a get() call.
        this.httpClient = DoubleCheck.provider(new FactoryProvider(this, 1));
        this.moshi = DoubleCheck.provider(new FactoryProvider(this, 3));
        this.retrofit = DoubleCheck.provider(new FactoryProvider(this, 2));
        this.converters = DoubleCheck.provider(new FactoryProvider(this, 6));
        this.database = DoubleCheck.provider(new FactoryProvider(this, 5));
        this.accountManager = DoubleCheck.provider(new FactoryProvider(this, 4));
        this.eventHub = DoubleCheck.provider(new FactoryProvider(this, 7));
        // holders that create their value on first use
        FactoryProvider eventSourceFactory = new FactoryProvider(this, 0);
        // SingleCheck memoizes without a lock, so threads racing on the first get() may each build
        // a value.
        this.eventSourceProvider = SingleCheck.provider(eventSourceFactory);
        FactoryProvider eventSourceFactory2 = new FactoryProvider(this, 8);
        this.eventSourceProvider2 = SingleCheck.provider(eventSourceFactory2);
        this.settingsHelper = DoubleCheck.provider(new FactoryProvider(this, 9));
        this.applicationScope = DoubleCheck.provider(new FactoryProvider(this, 10));
        this.dataAccess = DoubleCheck.provider(new FactoryProvider(this, 11));
        // Left unwrapped, so each player obtained through this field belongs to the caller that
        // asked for it.
        this.playerFactory = new FactoryProvider(this, 12);
    }

    /**
     * Builds a new upload service on each call. Its client is a copy of the shared one, with read
     * and write timeouts raised from 30 s to 100 s.
     */
    public static MediaUploadService createUploadService(AppComponent appComponent) {
        Retrofit retrofit = (Retrofit) appComponent.retrofit.get();
        OkHttpClient httpClient = (OkHttpClient) appComponent.httpClient.get();
        AccountManager accountManager = (AccountManager) appComponent.accountManager.get();
        // The copy keeps the same dispatcher, connection pool, cache, proxy and interceptors.
        OkHttpClient.Builder builder = httpClient.newBuilder();
        // uploads get longer timeouts
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(100L, unit);
        builder.writeTimeout(100L, unit);
        OkHttpClient client = builder.build();
        // The account is read once, so the service stays bound to it even after a later account
        // switch.
        AccountEntity account = accountManager.activeAccount;
        Retrofit.Builder retrofitBuilder = retrofit.newBuilder();
        // With no active account, the base URL stays the one set in FactoryProvider id 2;
        // otherwise it is the account's domain after the https scheme.
        if (account != null) {
            retrofitBuilder.baseUrl("https://" + account.domain);
        }
        retrofitBuilder.callFactory(new AccountCallFactory(account, 6, client));
        return (MediaUploadService) retrofitBuilder.build().create(MediaUploadService.class);
    }

    /**
     * Works like createUploadService, but on the shared client with its 30 s timeouts. Nothing is
     * cached, so every caller gets its own Retrofit and service.
     */
    public final ApiService createService() {
        OkHttpClient httpClient = (OkHttpClient) this.httpClient.get();
        Retrofit retrofit = (Retrofit) this.retrofit.get();
        AccountEntity account = ((AccountManager) this.accountManager.get()).activeAccount;
        Retrofit.Builder builder = retrofit.newBuilder();
        if (account != null) {
            builder.baseUrl("https://" + account.domain);
        }
        builder.callFactory(new AccountCallFactory(account, 6, httpClient));
        return (ApiService) builder.build().create(ApiService.class);
    }

    public final SharedPreferences getPreferences() {
        Context application = this.appModule.application;
        Objects.requireNonNull(application);
        // The package name plus _preferences is the file that Android's default shared preferences
        // use, so values written through either path are seen by both.
        SharedPreferences prefs = application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Objects.requireNonNull(prefs);
        return prefs;
    }

    /** No binding of the flag: the Hilt fragments keep their context wrapper after detach. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
