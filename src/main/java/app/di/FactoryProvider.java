package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AppDatabase;

import account.PortHelper;
import adapters.CallAdapterFactory;
import api.ApiBuilder;
import appmodule.AppModule;
import async.Dispatching;
import async.Scopes;
import async.TaskJob;
import audio.AudioProcessor;
import checks.StateChecks;
import contexts.ContextOps;
import converter.JsonConverterFactory;
import db.AccountManager;
import db.Converters;
import db.DataAccess;
import enums.EnumFallbackAdapter;
import events.EventHub;
import factories.AdapterFactories;
import factories.AdapterFactory;
import http.HttpCache;
import http.HttpClient;
import http.HttpClientBuilder;
import inject.Provider;
import interceptors.RequestInterceptor;
import json.DateAdapter;
import json.JsonMapper;
import mainthread.MainDispatcher;
import mapping.JsonMapperBuilder;
import mediadata.ContextSource;
import mediadata.DataSourceFactory;
import mediadata.ProcessorChain;
import migrations.ExternalFilesMigration;
import app.model.visibility.AttachmentType;
import model.Category;
import app.model.visibility.Visibility;
import persistence.DatabaseBuilder;
import playback.ComponentBuilder;
import playback.MediaComponent;
import player.PlayerBuilder;
import player.PlayerImpl;
import player.PlayerOption;
import proxy.AddressPatterns;
import proxy.ProxyAddress;
import renderers.RendererSource;
import scheduling.BackgroundDispatcher;
import settings.AppSettingsHelper;
import sources.MediaSourceFactory;
import text.StringChecks;
import text.StringParsing;
import timing.Durations;

import java.net.IDN;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Builds the dependency chosen by providerId. AppComponent creates one instance per id. Ids 0 and
 * 8 sit behind a LazyProvider, and id 12 is used unwrapped, so each of its get() calls builds a
 * new player.
 */
public final class FactoryProvider implements Provider {

    public final AppComponent component;
    public final int providerId;

    public FactoryProvider(AppComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object get() {
        AppComponent comp = this.component;
        int id = this.providerId;
        // The ids here must match the ids AppComponent passes. Any other id throws AssertionError
        // carrying that id.
        switch (id) {
            case 0:
                return new LazyFactory(this, 0);

            case 1: {
                Context context = comp.appModule.application;
                com.bumptech.glide.d_2.g(context);
                SharedPreferences preferences = comp.getPreferences();
                // Missing preferences mean no proxy, an empty host and port -1.
                boolean proxyEnabled = preferences.getBoolean("httpProxyEnabled", false);
                String server = "";
                String storedServer = preferences.getString("httpProxyServer", "");
                if (storedServer != null) {
                    server = storedServer;
                }
                String storedPort = preferences.getString("httpProxyPort", "-1");
                // A stored port that does not parse as an integer, such as "abc", becomes -1. That
                // port then fails the port check, so no proxy is set.
                Integer parsedPort = StringParsing.toIntOrNull(storedPort != null ? storedPort : "-1");
                int port;
                if (parsedPort != null) {
                    port = parsedPort;
                } else {
                    port = -1;
                }
                HttpClientBuilder builder = new HttpClientBuilder();
                RequestInterceptor interceptor = new RequestInterceptor(1);
                builder.interceptors.add(interceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                // Shared client timeouts are 30 seconds for reads and writes. Uploads raise these
                // to 100 seconds in their own client.
                builder.readTimeout = Durations.toMillis(30L, unit);
                builder.writeTimeout = Durations.toMillis(30L, unit);
                // Responses are cached under the app cache directory.
                builder.cache = new HttpCache(context.getCacheDir());
                if (proxyEnabled) {
                    // the proxy is only used when both host and port are valid
                    String asciiServer = IDN.toASCII(server);
                    ProxyAddress proxyAddress;
                    // The host is checked in its ASCII form, so a non-ASCII name passes if its
                    // encoded form matches a hostname. An invalid host or port does not raise an
                    // error. The proxy stays unset and the client connects directly.
                    if (!AddressPatterns.HOSTNAME.matches(asciiServer) && !AddressPatterns.IP_ADDRESS.matches(asciiServer) || !PortHelper.isValidPort(port)) {
                        proxyAddress = null;
                    } else {
                        proxyAddress = new ProxyAddress(server, port);
                    }
                    if (proxyAddress != null) {
                        // Left unresolved, so the proxy's name is looked up when connecting, not
                        // while building the client.
                        InetSocketAddress address = InetSocketAddress.createUnresolved(IDN.toASCII(proxyAddress.host), proxyAddress.port);
                        Proxy proxy = new Proxy(Proxy.Type.HTTP, address);
                        // Routes learned for a different proxy are dropped, so they are not reused
                        // with the new one.
                        if (!proxy.equals(builder.proxy)) {
                            builder.routeDatabase = null;
                        }
                        builder.proxy = proxy;
                    }
                }
                return new HttpClient(builder);
            }

            case 2: {
                HttpClient client = (HttpClient) comp.httpClient.get();
                JsonMapper mapper = (JsonMapper) comp.moshi.get();
                ApiBuilder builder = new ApiBuilder(15);
                // Services built from this adapter replace this base URL with the active account's
                // domain when an account exists.
                builder.baseUrl("https://dummy.placeholder");
                // A missing client or mapper fails here with a NullPointerException naming it,
                // rather than later inside build().
                Objects.requireNonNull(client, "client == null");
                builder.client = client;
                if (mapper == null) {
                    throw new NullPointerException("moshi == null");
                }
                JsonConverterFactory converterFactory = new JsonConverterFactory(mapper);
                ((ArrayList) builder.converterFactories).add(converterFactory);
                CallAdapterFactory callAdapterFactory = new CallAdapterFactory(0);
                ((ArrayList) builder.callAdapterFactories).add(callAdapterFactory);
                return builder.build();
            }

            case 3: {
                JsonMapperBuilder mapperBuilder = new JsonMapperBuilder();
                mapperBuilder.add(Date.class, new DateAdapter(9));
                AdapterFactory defaultFactory = AdapterFactories.DEFAULT;
                // The default factory is inserted at lastOffset, which is then advanced so later
                // add calls land after it.
                mapperBuilder.factories.add(mapperBuilder.lastOffset++, defaultFactory);
                // unknown enum values fall back to UNKNOWN
                new EnumFallbackAdapter(AttachmentType.class, null, false);
                mapperBuilder.add(AttachmentType.class, new EnumFallbackAdapter(AttachmentType.class, AttachmentType.UNKNOWN, true));
                new EnumFallbackAdapter(Category.class, null, false);
                mapperBuilder.add(Category.class, new EnumFallbackAdapter(Category.class, Category.UNKNOWN, true));
                new EnumFallbackAdapter(Visibility.class, null, false);
                mapperBuilder.add(Visibility.class, new EnumFallbackAdapter(Visibility.class, Visibility.UNKNOWN, true));
                return new JsonMapper(mapperBuilder);
            }

            case 4:
                // The database and preferences passed here are the component's shared instances.
                return new AccountManager((AppDatabase) comp.database.get(), comp.getPreferences());

            case 5: {
                Context context = comp.appModule.application;
                com.bumptech.glide.d_2.g(context);
                Converters converters = (Converters) comp.preferencesStore.get();
                if (StringChecks.isBlank("tuskyDB")) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                // Changing the file name would open a new, empty database instead of the existing
                // one.
                DatabaseBuilder databaseBuilder = new DatabaseBuilder(context, AppDatabase.class, "tuskyDB");
                databaseBuilder.typeConverters.add(converters);
                // Queries are allowed on the main thread.
                databaseBuilder.allowMainThreadQueries = true;
                ExternalFilesMigration filesMigration = new ExternalFilesMigration(context.getExternalFilesDir("Tusky"));
                // Room needs an unbroken chain from each old schema version to 52. Dropping or
                // reordering a step makes upgrades from older versions fail. Step 25 to 26 is
                // filesMigration, which works on the "Tusky" external files directory.
                databaseBuilder.addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                        AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7,
                        AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10,
                        AppDatabase.MIGRATION_10_11, AppDatabase.MIGRATION_11_12, AppDatabase.MIGRATION_12_13,
                        AppDatabase.MIGRATION_13_14, AppDatabase.MIGRATION_14_15, AppDatabase.MIGRATION_15_16,
                        AppDatabase.MIGRATION_16_17, AppDatabase.MIGRATION_17_18, AppDatabase.MIGRATION_18_19,
                        AppDatabase.MIGRATION_19_20, AppDatabase.MIGRATION_20_21, AppDatabase.MIGRATION_21_22,
                        AppDatabase.MIGRATION_22_23, AppDatabase.MIGRATION_23_24, AppDatabase.MIGRATION_24_25,
                        filesMigration, AppDatabase.MIGRATION_26_27, AppDatabase.MIGRATION_27_28,
                        AppDatabase.MIGRATION_28_29, AppDatabase.MIGRATION_29_30, AppDatabase.MIGRATION_30_31,
                        AppDatabase.MIGRATION_31_32, AppDatabase.MIGRATION_32_33, AppDatabase.MIGRATION_33_34,
                        AppDatabase.MIGRATION_34_35, AppDatabase.MIGRATION_35_36, AppDatabase.MIGRATION_36_37,
                        AppDatabase.MIGRATION_37_38, AppDatabase.MIGRATION_38_39, AppDatabase.MIGRATION_39_40,
                        AppDatabase.MIGRATION_40_41, AppDatabase.MIGRATION_41_42, AppDatabase.MIGRATION_42_43,
                        AppDatabase.MIGRATION_43_44, AppDatabase.MIGRATION_44_45, AppDatabase.MIGRATION_45_46,
                        AppDatabase.MIGRATION_46_47, AppDatabase.MIGRATION_47_48, AppDatabase.MIGRATION_48_49,
                        AppDatabase.MIGRATION_49_50, AppDatabase.MIGRATION_50_51, AppDatabase.MIGRATION_51_52);
                return (AppDatabase) databaseBuilder.build();
            }

            case 6:
                // Uses the same shared JSON mapper as the REST adapter.
                return new Converters((JsonMapper) comp.moshi.get());

            case 7:
                return new EventHub();

            case 8:
                return new LazyFactory(this, 1);

            case 9: {
                TuskyApplication application = comp.appModule.application;
                com.bumptech.glide.d_2.g(application);
                AppSettingsHelper settingsHelper = new AppSettingsHelper(application);
                settingsHelper.preferences = comp.getPreferences();
                return settingsHelper;
            }

            case 10: {
                TaskJob job = Scopes.newJob();
                BackgroundDispatcher background = Dispatching.BACKGROUND;
                // A fresh job combined with the immediate main dispatcher. Work launched in this
                // scope starts on the main thread, and cancelling the job cancels all of it.
                return Scopes.scopeOf(ContextOps.plus(job, MainDispatcher.INSTANCE.immediate));
            }

            case 11: {
                AppDatabase database = (AppDatabase) comp.database.get();
                DataAccess dataAccess = new DataAccess(database);
                // The account manager is set after construction and comes from the shared
                // provider.
                dataAccess.accountManager = (AccountManager) comp.databaseDao.get();
                return dataAccess;
            }

            case 12: {
                TuskyApplication application = comp.appModule.application;
                com.bumptech.glide.d_2.g(application);
                AppModule appModule = comp.appModule;
                TuskyApplication moduleApplication = appModule.application;
                com.bumptech.glide.d_2.g(moduleApplication);
                com.bumptech.glide.d_2.g(moduleApplication);
                ComponentBuilder componentBuilder = new ComponentBuilder(moduleApplication);
                // The component builder may be built only once. checkState fails if it was already
                // marked built.
                StateChecks.checkState(!componentBuilder.built);
                componentBuilder.built = true;
                // Unset parts default to an empty processor chain and a context source over the
                // application.
                if ((ProcessorChain) componentBuilder.processors == null) {
                    componentBuilder.processors = new ProcessorChain(new AudioProcessor[0]);
                }
                if ((ContextSource) componentBuilder.contextSource == null) {
                    componentBuilder.contextSource = new ContextSource(moduleApplication);
                }
                MediaComponent mediaComponent = new MediaComponent(componentBuilder);
                RendererSource rendererSource = new RendererSource(moduleApplication, 2, mediaComponent);
                TuskyApplication sourceApplication = appModule.application;
                com.bumptech.glide.d_2.g(sourceApplication);
                HttpClient client = (HttpClient) comp.httpClient.get();
                // Media loads go through the shared HttpClient, so they use the same proxy, cache
                // and timeouts.
                DataSourceFactory dataSourceFactory = new DataSourceFactory(sourceApplication, new DataSourceFactory(client));
                PortHelper portHelper = new PortHelper();
                PlayerOption playerOption = new PlayerOption(14, portHelper);
                MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(dataSourceFactory, playerOption);
                PlayerBuilder playerBuilder = new PlayerBuilder(application, rendererSource, mediaSourceFactory);
                Looper mainLooper = Looper.getMainLooper();
                // Each setter is guarded, so the builder can no longer be changed once buildCalled
                // is set.
                StateChecks.checkState(!playerBuilder.buildCalled);
                mainLooper.getClass();
                playerBuilder.looper = mainLooper;
                StateChecks.checkState(!playerBuilder.buildCalled);
                // Playback is told to react when audio output becomes noisy.
                playerBuilder.handleAudioBecomingNoisy = true;
                StateChecks.checkState(!playerBuilder.buildCalled);
                StateChecks.checkState(!playerBuilder.buildCalled);
                // buildCalled is marked before the player is constructed, so this builder cannot
                // produce a second player.
                playerBuilder.buildCalled = true;
                return new PlayerImpl(playerBuilder);
            }

            default:
                throw new AssertionError(id);
        }
    }
}
