/*
 * Tests how AppComponent sets up networking under Robolectric. It covers the shared OkHttpClient's
 * proxy and read timeout from preferences, and the API service's base URL and bearer token from
 * the account in the database. It also covers the service's answer when there is no account, and
 * the upload service's longer timeouts. Every check builds a new AppComponent so its providers
 * read the state written just before; preferences and database belong to the one test application
 * and so outlast each component.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import appmodule.AppModule;
import mediadata.AccountCallFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private final TuskyApplication application = (TuskyApplication) RuntimeEnvironment.getApplication();

    /** A new component, so its providers build everything again from the stored state. */
    private AppComponent component() {
        return new AppComponent(new AppModule(application));
    }

    private Proxy proxyFor(boolean enabled, String server, String port) {
        // commit writes synchronously, so the component built next reads these values.
        component().getPreferences().edit().putBoolean("httpProxyEnabled", enabled)
                .putString("httpProxyServer", server).putString("httpProxyPort", port).commit();
        return ((OkHttpClient) component().httpClient.get()).proxy();
    }

    /** A component whose account manager finds an active account of social.example.test in tuskyDB. */
    private AppComponent componentWithAccount() {
        AppComponent component = component();
        ((AppDatabase) component.database.get()).accountDao().insertOrReplace(new AccountEntity(0, "social.example.test",
                "secret-token", true, "1", "alice", "Alice", "", true, true, true, true, true, true, true, true, "0", "[]",
                new ArrayList<>()));
        return component;
    }

    /** The Retrofit that a service from Retrofit.create was built by. */
    private static Retrofit retrofitOf(Object service) throws Exception {
        // Retrofit.create returns a java.lang.reflect.Proxy; its handler's this$0 field holds the
        // Retrofit that made it, read here by reflection.
        InvocationHandler handler = java.lang.reflect.Proxy.getInvocationHandler(service);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return (Retrofit) retrofit.get(handler);
    }

    @Test
    public void sharedClientHonoursTheProxyPreferences() {
        // A valid host and port give an HTTP proxy with an unresolved address, whether the host is
        // a name or an IP.
        assertEquals(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.example.test", 8118)),
                proxyFor(true, "proxy.example.test", "8118"));
        assertEquals(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("10.0.0.2", 3128)),
                proxyFor(true, "10.0.0.2", "3128"));
        // Disabled, a non-numeric port, a port above 65535, a host with spaces or an empty host
        // each leave the client without a proxy.
        assertNull(proxyFor(false, "proxy.example.test", "8118"));
        assertNull(proxyFor(true, "proxy.example.test", "abc"));
        assertNull(proxyFor(true, "proxy.example.test", "70000"));
        assertNull(proxyFor(true, "not a host", "8118"));
        assertNull(proxyFor(true, "", "8118"));
        assertEquals(30_000, ((OkHttpClient) component().httpClient.get()).readTimeoutMillis());
    }

    @Test
    public void serviceTargetsTheActiveAccountsServerWithItsToken() throws Exception {
        Retrofit retrofit = retrofitOf(componentWithAccount().createService());
        assertEquals("https://social.example.test/", retrofit.baseUrl().toString());
        // The call is only created, never executed: its request already carries the header that
        // the call factory adds.
        Request request = retrofit.callFactory().newCall(new Request.Builder()
                .url(retrofit.baseUrl().resolve("api/v1/timelines/home")).build()).request();
        assertEquals("Bearer secret-token", request.header("Authorization"));
        Request elsewhere = retrofit.callFactory().newCall(new Request.Builder()
                .url("https://media.example.test/a.png").build()).request();
        // A URL on another host keeps that host and gets no Authorization header, so the token is
        // not sent there.
        assertEquals("media.example.test", elsewhere.url().host());
        assertNull(elsewhere.header("Authorization"));
    }

    @Test
    public void withoutAccountEveryCallAnswersBadRequest() throws Exception {
        // With no account in the database, the call is answered 400 with an empty body;
        // try-with-resources closes the response.
        Retrofit retrofit = retrofitOf(component().createService());
        try (Response response = retrofit.callFactory().newCall(new Request.Builder()
                .url(retrofit.baseUrl().resolve("api/v1/timelines/home")).build()).execute()) {
            assertEquals(400, response.code());
            assertEquals("", response.body().string());
        }
    }

    @Test
    public void uploadServiceWaits100SecondsOnTheAccountsServer() throws Exception {
        Retrofit retrofit = retrofitOf(AppComponent.createUploadService(componentWithAccount()));
        assertEquals("https://social.example.test/", retrofit.baseUrl().toString());
        // The upload service has its own client, with 100 seconds for reads and writes against the
        // shared client's 30-second read timeout.
        OkHttpClient client = ((AccountCallFactory) retrofit.callFactory()).client;
        assertEquals(100_000, client.readTimeoutMillis());
        assertEquals(100_000, client.writeTimeoutMillis());
    }
}
