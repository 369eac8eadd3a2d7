/*
 * Drives the login flow of LoginActivity and LoginWebViewActivity under Robolectric one step at a
 * time, so tests can stop at any stage. useStandIn must run first so that the app's HTTP client
 * and preferences point at the server that StandInProcess started. submit, openWebView, authorize
 * and returnResult then run in that order, each handing the activity or intent the next one needs,
 * and logIn chains all four. await is the shared wait loop: it pumps the main looper while other
 * threads and the server process answer, and every step that depends on a network reply goes
 * through it.
 */
package com.fenbevex.tusky.components.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenbevex.tusky.TuskyApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs in as a person would, under Robolectric: types the domain, presses the login button, lets the
 * web view's page load (fetched through the app's own HTTP client), follows its link for an account,
 * and hands the web view's result back to the login screen. Used by the tests and the start runner.
 */
public final class LoginDriver {
    /**
     * Group 1 is the link's HTML-escaped href and group 2 the account name after the at sign;
     * because of \w+, only names of letters, digits and underscores can match.
     */
    private static final Pattern LINK = Pattern.compile("<a class=\"authorize\" href=\"([^\"]*)\">Authorize as @(\\w+)</a>");

    /**
     * Holds no state; every method takes the activities it acts on.
     */
    private LoginDriver() {
    }

    /** Points the app's JVM and preferences at the stand-in: its certificate and its proxy. */
    public static void useStandIn(TuskyApplication application, StandInProcess standIn) {
        // pairs has already stripped the -D prefix, so a printed -Dkey=value sets the system
        // property key.
        standIn.pairs("app JVM options").forEach(System::setProperty);
        android.content.SharedPreferences.Editor editor = application.appComponent.getPreferences().edit();
        for (Map.Entry<String, String> preference : standIn.pairs("app preferences").entrySet()) {
            // Only the exact strings true and false become booleans; any other value, such as
            // 8080, is stored with putString.
            if (preference.getValue().equals("true") || preference.getValue().equals("false")) {
                editor.putBoolean(preference.getKey(), Boolean.parseBoolean(preference.getValue()));
            } else {
                editor.putString(preference.getKey(), preference.getValue());
            }
        }
        // commit returns only after the write, so the values are in place before the test builds
        // its first activity.
        editor.commit();
    }

    /** Runs the main looper until the condition holds (the app's network calls run on other threads). */
    public static void await(BooleanSupplier condition, String what) {
        // The 20-second limit uses the wall clock, not Robolectric's paused clock, because the
        // awaited replies come from real threads and a real process.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // idle runs every task already posted to the main looper, which is where work handed
            // back from other threads runs; without it, a condition set by such a task would never
            // turn true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the other threads time between polls instead of spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle after the condition holds runs anything posted along with it, so the caller
        // sees the screen settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the domain and presses the login button. */
    public static void submit(LoginActivity login, String domain) {
        login.binding.domainEditText.setText(domain);
        login.binding.loginButton.performClick();
    }

    /** Waits for the login screen to open the web view, and opens it. */
    public static LoginWebViewActivity openWebView(LoginActivity login) {
        ShadowActivity shadow = shadowOf(login);
        // Waiting for either outcome means a failing domain ends the wait as soon as its error
        // shows, instead of running out the timeout.
        await(() -> webViewStart(shadow) != null || login.binding.domainTextInputLayout.getError() != null,
                "the web view or an error");
        // getNext removes the entry it returns, so later lookups see only the starts after it.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) {
            throw new AssertionError("No web view: " + login.binding.domainTextInputLayout.getError());
        }
        // The same start is also the next started activity.
        shadow.getNextStartedActivity();
        // The web view activity is built from the very intent the login screen sent, so it reads
        // the same extras.
        return Robolectric.buildActivity(LoginWebViewActivity.class, started.intent).setup().get();
    }

    /** The next start for a result; every plain start is recorded as one too (code -1) and is skipped. */
    private static ShadowActivity.IntentForResult webViewStart(ShadowActivity shadow) {
        // Entries with a negative code are removed, not just passed over, so the
        // getNextStartedActivityForResult in openWebView returns the same entry this method found.
        ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
        while (started != null && started.requestCode < 0) {
            shadow.getNextStartedActivityForResult();
            started = shadow.peekNextStartedActivityForResult();
        }
        return started;
    }

    /** Loads the web view's page, follows its link for the account, as a tap on it would. */
    @SuppressWarnings("deprecation")
    public static void authorize(LoginWebViewActivity web, String username) throws Exception {
        // The shadow web view only records the URL it was given, so the page is fetched here
        // instead.
        String url = shadowOf(web.binding.webView).getLastLoadedUrl();
        // The app's own client carries the proxy and trust settings that useStandIn put in place.
        OkHttpClient client = (OkHttpClient) ((TuskyApplication) web.getApplication()).appComponent.httpClient.get();
        String page;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // try-with-resources closes the response once the body has been read into a string.
            page = response.body().string();
        }
        Matcher link = LINK.matcher(page);
        while (link.find()) {
            // Only the first link with a matching name is followed; the method returns right after
            // it.
            if (link.group(2).equals(username)) {
                // &amp; is undone last, so text such as &amp;lt; becomes &lt; and not <.
                String target = link.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&amp;", "&");
                // Handing the URL to the web view client is what a real tap would do; returnResult
                // later reads whatever result this call set on the activity.
                shadowOf(web.binding.webView).getWebViewClient().shouldOverrideUrlLoading(web.binding.webView, target);
                return;
            }
        }
        // The whole page goes into the message so a failure shows what the server sent.
        throw new AssertionError("No link for @" + username + " on " + page);
    }

    /** Hands the finished web view's result back to the login screen. */
    public static void returnResult(LoginActivity login, Activity web, Intent webIntent) {
        // The request intent lets receiveResult match the pending start; the code and data are
        // whatever the web view activity set before it finished.
        shadowOf(login).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    /** The whole login of an account, ending when the login screen opens the main screen. */
    public static Intent logIn(String domain, String username) throws Exception {
        // Each call builds a new LoginActivity, so logging in twice adds a second account rather
        // than reusing the first screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, domain);
        LoginWebViewActivity web = openWebView(login);
        authorize(web, username);
        // getIntent returns the intent openWebView built the activity from, the one receiveResult
        // matches.
        returnResult(login, web, web.getIntent());
        // As in openWebView, the wait ends on success or on the error text, whichever comes first.
        await(() -> shadowOf(login).peekNextStartedActivity() != null || login.binding.domainTextInputLayout.getError() != null,
                "the main screen or an error");
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("Login failed: " + login.binding.domainTextInputLayout.getError());
        }
        return next;
    }
}
