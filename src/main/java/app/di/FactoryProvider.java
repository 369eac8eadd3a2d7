/*
 * Maps an integer id to the construction of one app-wide dependency. get() pulls anything it needs
 * back through the AppComponent's fields instead of building it itself. Resolution is therefore
 * lazy and chained: Retrofit (id 2) asks for the client (1) and Moshi (3), the account manager (4)
 * asks for the database (5), the database asks for the converters (6), and the converters ask for
 * Moshi. Whether a result is shared or rebuilt is decided only by the holder that AppComponent
 * puts around each instance.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.db.Converters;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import account.PortHelper;
import adapters.CallAdapterFactory;
import db.DataAccess;
import factories.AdapterFactories;
import interceptors.RequestInterceptor;
import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import migrations.ExternalFilesMigration;
import app.model.visibility.AttachmentType;
import model.Category;
import app.model.visibility.Visibility;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import proxy.AddressPatterns;
import proxy.ProxyAddress;
import renderers.RendererSource;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import settings.AppSettingsHelper;

import java.net.IDN;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

/**
 * Builds the dependency chosen by providerId. AppComponent creates one instance per id. Ids 0 and
 * 8 sit behind a SingleCheck, and id 12 is used unwrapped, so each of its get() calls builds a
 * new player.
 */
public final class FactoryProvider implements Provider {

    public final AppComponent component;
    /**
     * Fixed at construction; any value outside 0 to 12 reaches the default branch and throws.
     */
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
        switch (id) {
            case 0:
                // Ids 0 and 8 return a LazyFactory over this provider, with index 0 or 1; the
                // SingleCheck in AppComponent keeps one of each.
                return new LazyFactory(this, 0);

            case 1: {
                Context context = comp.appModule.application;
                Objects.requireNonNull(context);
                SharedPreferences preferences = comp.getPreferences();
                // Proxy settings are read only when the client is first built. AppComponent holds
                // the client in a DoubleCheck, so later changes to these preferences do not reach
                // this component's client.
                boolean proxyEnabled = preferences.getBoolean("httpProxyEnabled", false);
                String server = "";
                String storedServer = preferences.getString("httpProxyServer", "");
                if (storedServer != null) {
                    server = storedServer;
                }
                // A stored 8080 gives 8080. A non-numeric string gives null from toIntOrNull and
                // falls back to -1, and a missing value reaches -1 through the default.
                String storedPort = preferences.getString("httpProxyPort", "-1");
                Integer parsedPort = StringsKt.toIntOrNull(storedPort != null ? storedPort : "-1");
                int port;
                if (parsedPort != null) {
                    port = parsedPort;
                } else {
                    port = -1;
                }
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                RequestInterceptor interceptor = new RequestInterceptor(1);
                builder.addInterceptor(interceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                // These 30 s timeouts apply to every request on this client except uploads, which
                // use a copy with longer ones.
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                // Responses are cached under the app cache directory, up to 25 MiB.
                builder.cache(new Cache(context.getCacheDir(), 25L * 1024 * 1024));
                // With the proxy switch off, no proxy is set and OkHttp uses the system proxy
                // selector.
                if (proxyEnabled) {
                    // the proxy is only used when both host and port are valid
                    String asciiServer = IDN.toASCII(server);
                    ProxyAddress proxyAddress;
                    // A host passes if it matches either pattern, but the port check must pass as
                    // well. Failing either check leaves the client without a proxy rather than
                    // throwing.
                    if (!AddressPatterns.HOSTNAME.matches(asciiServer) && !AddressPatterns.IP_ADDRESS.matches(asciiServer) || !PortHelper.isValidPort(port)) {
                        proxyAddress = null;
                    } else {
                        proxyAddress = new ProxyAddress(server, port);
                    }
                    if (proxyAddress != null) {
                        // createUnresolved defers the DNS lookup of the proxy host to connection
                        // time, so building the client does no network lookup.
                        InetSocketAddress address = InetSocketAddress.createUnresolved(IDN.toASCII(proxyAddress.host), proxyAddress.port);
                        Proxy proxy = new Proxy(Proxy.Type.HTTP, address);
                        builder.proxy(proxy);
                    }
                }
                return builder.build();
            }

            case 2: {
                OkHttpClient client = (OkHttpClient) comp.httpClient.get();
                Moshi mapper = (Moshi) comp.moshi.get();
                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit needs a base URL to build. createService and createUploadService
                // replace this one through newBuilder with the active account's domain.
                builder.baseUrl("https://dummy.placeholder");
                Objects.requireNonNull(client, "client == null");
                builder.client(client);
                if (mapper == null) {
                    throw new NullPointerException("moshi == null");
                }
                MoshiConverterFactory converterFactory = MoshiConverterFactory.create(mapper);
                builder.addConverterFactory(converterFactory);
                CallAdapterFactory callAdapterFactory = new CallAdapterFactory(0);
                builder.addCallAdapterFactory(callAdapterFactory);
                return builder.build();
            }

            case 3: {
                Moshi.Builder mapperBuilder = new Moshi.Builder();
                // Date values are read and written as RFC 3339 strings through this adapter.
                mapperBuilder.add(Date.class, new Rfc3339DateJsonAdapter());
                JsonAdapter.Factory defaultFactory = AdapterFactories.DEFAULT;
                // The default factory goes after the Date adapter, so later add calls land after it.
                mapperBuilder.add(defaultFactory);
                // unknown enum values fall back to UNKNOWN
                mapperBuilder.add(AttachmentType.class, EnumJsonAdapter.create(AttachmentType.class).withUnknownFallback(AttachmentType.UNKNOWN));
                mapperBuilder.add(Category.class, EnumJsonAdapter.create(Category.class).withUnknownFallback(Category.UNKNOWN));
                mapperBuilder.add(Visibility.class, EnumJsonAdapter.create(Visibility.class).withUnknownFallback(Visibility.UNKNOWN));
                return mapperBuilder.build();
            }

            case 4:
                // Building the account manager forces the database, and through it the converters
                // and Moshi, to be built first.
                return new AccountManager((AppDatabase) comp.database.get(), comp.getPreferences());

            case 5: {
                Context context = comp.appModule.application;
                Objects.requireNonNull(context);
                Converters converters = (Converters) comp.converters.get();
                // The file name identifies the on-device database; a different name would open a
                // new, empty database instead of migrating the existing one.
                RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context, AppDatabase.class, "tuskyDB");
                // Converters is supplied as a ready instance because it needs the shared Moshi to
                // be constructed.
                databaseBuilder.addTypeConverter(converters);
                // Without this call, Room throws IllegalStateException for queries issued on the
                // main thread.
                databaseBuilder.allowMainThreadQueries();
                ExternalFilesMigration filesMigration = new ExternalFilesMigration(context.getExternalFilesDir("Tusky"));
                // Room needs an unbroken chain from each old schema version to 64; the steps that
                // are not listed here are AppDatabase_Impl's auto-migrations. Step 25 to 26 is
                // filesMigration, which works on the "Tusky" external files directory.
                databaseBuilder.addMigrations(AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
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
                        AppDatabase.MIGRATION_46_47, AppDatabase.MIGRATION_47_48, AppDatabase.MIGRATION_10_13,
                        AppDatabase.MIGRATION_52_53, AppDatabase.MIGRATION_54_56, AppDatabase.MIGRATION_58_60,
                        AppDatabase.MIGRATION_60_62);
                // Room opens the file and runs the migrations on first access, not here. At each
                // version it takes the largest listed step, so a version-10 file goes through
                // MIGRATION_10_13 rather than MIGRATION_10_11.
                return databaseBuilder.build();
            }

            case 6:
                // Converters uses the same Moshi instance, and so the same adapters, registered in
                // id 3.
                return new Converters((Moshi) comp.moshi.get());

            case 7:
                // There is one event hub per component, so every view model that takes it sees the
                // same one.
                return new EventHub();

            case 8:
                return new LazyFactory(this, 1);

            case 9: {
                TuskyApplication application = comp.appModule.application;
                Objects.requireNonNull(application);
                AppSettingsHelper settingsHelper = new AppSettingsHelper(application);
                // The helper is given the same preference file that getPreferences returns
                // everywhere else.
                settingsHelper.preferences = comp.getPreferences();
                return settingsHelper;
            }

            case 10: {
                // The Job has no parent and is not a supervisor, so one failing child cancels the
                // job and every coroutine in the scope. Main.immediate runs launched work on the
                // main thread, without a dispatch when the caller is already there.
                CompletableJob job = JobKt.Job(null);
                return CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
            }

            case 11: {
                AppDatabase database = (AppDatabase) comp.database.get();
                DataAccess dataAccess = new DataAccess(database);
                // The account manager singleton is set after construction, so this object and its
                // other users share one active account.
                dataAccess.accountManager = (AccountManager) comp.accountManager.get();
                return dataAccess;
            }

            case 12: {
                TuskyApplication application = comp.appModule.application;
                Objects.requireNonNull(application);
                DefaultAudioSink audioSink = new DefaultAudioSink.Builder(application).build();
                RendererSource rendererSource = new RendererSource(application, 2, audioSink);
                OkHttpClient client = (OkHttpClient) comp.httpClient.get();
                // http and https media go through OkHttpDataSource on the shared client, so they
                // pick up its interceptor, cache, timeouts and proxy. Local schemes are handled by
                // DefaultDataSource itself.
                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(application, new OkHttpDataSource.Factory(client));
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory());
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(application, rendererSource, mediaSourceFactory);
                Looper mainLooper = Looper.getMainLooper();
                // The player is bound to the main looper, so calls on it must come from the main
                // thread.
                playerBuilder.setLooper(mainLooper);
                // Playback pauses when audio becomes noisy, for example when headphones are
                // unplugged.
                playerBuilder.setHandleAudioBecomingNoisy(true);
                // The builder can produce only this one player.
                return playerBuilder.build();
            }

            default:
                // An unknown id fails loudly and reports the id, instead of returning null to a
                // caller that casts.
                throw new AssertionError(id);
        }
    }
}
