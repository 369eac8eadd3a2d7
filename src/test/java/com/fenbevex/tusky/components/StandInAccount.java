/*
 * Owns one StandInProcess and the app-side account of a user on it. start launches the process and
 * copies its JVM options into system properties. logIn then gets a token for a username through
 * the OAuth code flow in tokenOf and writes the account into the app database. After that, call
 * and callAs send API requests through the app's own OkHttpClient, using the stored token or a
 * given one. call sends whatever token the last logIn stored, so a logIn comes first. Every
 * request helper returns the body as text and throws IOException on a status other than 2xx.
 */
package com.fenbevex.tusky.components;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.components.login.StandInProcess;
import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AppDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The server stand-in (stubs/java/standin) in a JVM of its own (the security provider that
 * Robolectric installs stops the JDK's TLS server in the test's JVM), and a logged-in account of it
 * in the app: the app's JVM trusts the stand-in, its proxy preferences point at it, and tuskyDB
 * holds a user's account with a token that the stand-in issued.
 */
public final class StandInAccount {
    /**
     * The server process; its pairs supply the domain, the proxy port and the JVM options.
     */
    private final StandInProcess standIn;
    public final String domain;
    public final int proxyPort;
    /**
     * Set by each logIn and sent by call; a token that only tokenOf returned is not kept here.
     */
    public String token;

    private StandInAccount(StandInProcess standIn) {
        this.standIn = standIn;
        this.domain = standIn.domain();
        // The proxy port arrives as text among the process's app preferences, and parseInt throws
        // if it is missing or not a number.
        this.proxyPort = Integer.parseInt(standIn.pairs("app preferences").get("httpProxyPort"));
    }

    /** Starts the stand-in and makes this JVM trust its certificate. */
    public static StandInAccount start() throws IOException {
        StandInProcess standIn = StandInProcess.start();
        // Each pair becomes a system property of this JVM, set before any request is made through
        // the app's client.
        standIn.pairs("app JVM options").forEach(System::setProperty);
        return new StandInAccount(standIn);
    }

    /** Points the app at the stand-in and stores the account of that user, logged in with a fresh token, as the active one. */
    public void logIn(TuskyApplication application, String username) throws IOException {
        // The token is stored before the account is written, so call can use it as soon as logIn
        // returns.
        token = tokenOf(application, username);
        ((AppDatabase) application.appComponent.database.get()).accountDao().insertOrReplace(new AccountEntity(0, domain,
                token, true, "1", username, username, "", true, true, true, true, true, true, true, true, "0", "[]",
                new ArrayList<>()));
    }

    /** A fresh token of that user, signed in through an app of its own (the app's proxy preferences point at the stand-in). */
    public String tokenOf(TuskyApplication application, String username) throws IOException {
        // commit writes synchronously, so the proxy settings are in the preferences before the
        // client is fetched on the next line.
        application.appComponent.getPreferences().edit().putBoolean("httpProxyEnabled", true)
                .putString("httpProxyServer", "127.0.0.1").putString("httpProxyPort", String.valueOf(proxyPort)).commit();
        OkHttpClient client = (OkHttpClient) application.appComponent.httpClient.get();
        // The out-of-band redirect URI, so the authorize step answers with a page instead of
        // redirecting; that page is then searched for the code.
        String redirect = "urn:ietf:wg:oauth:2.0:oob";
        // Registers a client app; its id and secret are read from the JSON text with field.
        String app = post(client, "api/v1/apps", new FormBody.Builder().add("client_name", "test")
                .add("redirect_uris", redirect).add("scopes", "read write").build());
        String clientId = field(app, "client_id");
        String clientSecret = field(app, "client_secret");
        String page = get(client, url("oauth/authorize").newBuilder().addQueryParameter("client_id", clientId)
                .addQueryParameter("redirect_uri", redirect).addQueryParameter("response_type", "code").build());
        // The page holds one link per user, and the regex takes the code from the link whose text
        // names this user, stopping at a quote or &; for example, a link ending
        // code=abc">Authorize as @name< yields abc.
        Matcher code = Pattern.compile("code=([^\"&]+)\">Authorize as @" + username + "<").matcher(page);
        if (!code.find()) {
            throw new IOException("No sign-in link for " + username + ": " + page);
        }
        // Exchanges the code for a token with the authorization_code grant, sending the same
        // client and redirect URI as the authorize step.
        return field(post(client, "oauth/token", new FormBody.Builder().add("client_id", clientId)
                .add("client_secret", clientSecret).add("redirect_uri", redirect).add("code", code.group(1))
                .add("grant_type", "authorization_code").build()), "access_token");
    }

    public HttpUrl url(String path) {
        // Always https on the server's domain; path may carry a query string, as post and
        // relationship pass, and HttpUrl.get throws IllegalArgumentException if the result is not
        // a valid URL.
        return HttpUrl.get("https://" + domain + "/" + path);
    }

    /** A request to the stand-in with the logged-in token; returns the body, or throws on a status other than 2xx. */
    public String call(TuskyApplication application, String method, String path) throws IOException {
        OkHttpClient client = (OkHttpClient) application.appComponent.httpClient.get();
        // GET is sent without a body, since OkHttp rejects one; every other method gets an empty
        // body, since OkHttp requires one for POST and PUT.
        Request request = new Request.Builder().url(url(path)).header("Authorization", "Bearer " + token)
                .method(method, method.equals("GET") ? null : RequestBody.create(new byte[0])).build();
        return body(client, request);
    }

    /** A form request (name, value, ...) to the stand-in with that token; returns the body, or throws on a status other than 2xx. */
    public String callAs(TuskyApplication application, String token, String method, String path, String... form)
            throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // form holds names and values alternately, so its length must be even; an odd length makes
        // form[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        OkHttpClient client = (OkHttpClient) application.appComponent.httpClient.get();
        // For GET the form is dropped.
        return body(client, new Request.Builder().url(url(path)).header("Authorization", "Bearer " + token)
                .method(method, method.equals("GET") ? null : body.build()).build());
    }

    private String post(OkHttpClient client, String path, RequestBody body) throws IOException {
        return body(client, new Request.Builder().url(url(path)).post(body).build());
    }

    private static String get(OkHttpClient client, HttpUrl url) throws IOException {
        return body(client, new Request.Builder().url(url).build());
    }

    private static String body(OkHttpClient client, Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            // The body is read before the status check so the error can carry it, and
            // try-with-resources closes the response either way.
            String body = response.body().string();
            if (!response.isSuccessful()) {
                // The message starts with the status code, for example 422 followed by the
                // server's body.
                throw new IOException(response.code() + " " + body);
            }
            return body;
        }
    }

    private static String field(String json, String name) throws IOException {
        // A flat regex rather than a JSON parser: it finds the first string value with that name
        // anywhere in the text, so {"client_id":"x1"} gives x1, but a number value or a value
        // containing an escaped quote is not found.
        Matcher matcher = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        if (!matcher.find()) {
            throw new IOException("No " + name + " in " + json);
        }
        return matcher.group(1);
    }

    /** Lets the app's calls that are under way finish, for a second. */
    public static void settle() throws InterruptedException {
        // Ten rounds of a 100 ms sleep and an idle; work that takes longer than about a second is
        // not waited for.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            // Idling runs the callbacks that background calls posted to the main looper while the
            // thread slept.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stops the stand-in, and this JVM trusts what it did before. */
    public void stop() {
        standIn.stop();
    }
}
