/*
 * Drives the app under Robolectric from system properties, step by fixed step. The account, proxy
 * and preferences are stored before the launcher is built; logins, logouts, posts and taps follow.
 * Every step that can open a screen passes the current activity to follow. follow builds each
 * activity that screen started and records in callers and starts who opened it and with which
 * intent. back later uses those two maps to hand a finished screen's result to its opener. tap
 * finds its target through showing, find and linkIn, retrying until the text shows.
 */
package com.fenbevex.tusky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.login.LoginDriver;
import com.fenbevex.tusky.components.login.Logout;
import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import files.FileUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The start command (README, "Start"): boots the application and the launcher activity under
 * Robolectric, does the system's part of starting each activity that the screen asks for, and
 * prints what the last screen shows. -Dstart.account=DOMAIN first stores an active account of
 * that server in tuskyDB. With the server stand-in running (README, "Stand-ins"), -Dstart.proxy=HOST:PORT
 * sets the app's proxy preferences to the stand-in's proxy, -Dstart.login=DOMAIN -Dstart.as=USER,...
 * logs in as each user in turn on the login screen, its web view page loaded and its link for the
 * user followed, and -Dstart.logout=N then logs out of the active account N times.
 * -Dstart.prefs=KEY=VALUE,... sets app preferences (text ones) before the launcher starts.
 * -Dstart.post=TEXT|WARNING//TEXT|TEXT>>EDIT>>EDIT|... then posts statuses as the active account (one
 * behind a content warning, one edited twice) and opens the main screen again. -Dstart.tap=TEXT,...
 * then taps, in order, the view that shows each text, or the link of a text that shows it (in a
 * dialog on top, on the screen, in its drawer, which it opens and scrolls, or in a menu that shows),
 * following the screens it opens; TEXT=VALUE types VALUE into the field that shows the hint TEXT (a search field then
 * searches). A system picker that a screen opens gets the files of -Dstart.pick=PATH,..., and a screen that ends
 * hands its result back to the screen that opened it. It prints the last screen and the dialog on top.
 * The default test run leaves this class out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The screen that started each screen that is open, and the intent it started it with. */
    private static final Map<Activity, Activity> callers = new HashMap<>();
    /**
     * follow adds an entry to both maps for every screen it builds, and back removes them as each
     * finished screen hands its result up.
     */
    private static final Map<Activity, Intent> starts = new HashMap<>();

    @Test
    public void start() throws Exception {
        TuskyApplication application = (TuskyApplication) RuntimeEnvironment.getApplication();
        // Robolectric has no GL to tell the image cropper the device's largest texture size: it gets a common one.
        java.lang.reflect.Field maxTextureSize = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        maxTextureSize.setAccessible(true);
        // The field is private and static, so it is opened with setAccessible and written with a
        // null instance.
        maxTextureSize.setInt(null, 4096);
        String domain = System.getProperty("start.account", "");
        // The account is stored before the launcher is built, so the main screen finds it when it
        // starts.
        if (!domain.isEmpty()) {
            AppDatabase database = (AppDatabase) application.appComponent.database.get();
            database.accountDao().insertOrReplace(new AccountEntity(0, domain, "start-token", true, "1", "start",
                    "Start", "", true, true, true, true, true, true, true, true, "0", "[]", new ArrayList<>()));
        }
        String proxy = System.getProperty("start.proxy", "");
        if (!proxy.isEmpty()) {
            // The split is at the last colon, so name:8080 gives server name and port 8080.
            // commit, unlike apply, has written the values when it returns.
            application.appComponent.getPreferences().edit().putBoolean("httpProxyEnabled", true)
                    .putString("httpProxyServer", proxy.substring(0, proxy.lastIndexOf(':')))
                    .putString("httpProxyPort", proxy.substring(proxy.lastIndexOf(':') + 1)).commit();
        }
        // Entries without = are skipped, the empty default among them. The split is at the first
        // =, so k=a=b stores a=b under k.
        for (String preference : System.getProperty("start.prefs", "").split(",")) {
            if (preference.contains("=")) {
                application.appComponent.getPreferences().edit().putString(preference.substring(0, preference.indexOf('=')),
                        preference.substring(preference.indexOf('=') + 1)).commit();
            }
        }
        // setup runs the activity through its start-up lifecycle; follow then builds whatever it
        // started, so screen is where the app ends up.
        Activity screen = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            for (String user : System.getProperty("start.as", "alice").split(",")) {
                System.out.println("Logging in as @" + user + " at " + login);
                // Each login builds a new main screen from the intent LoginDriver.logIn returns,
                // so after the loop screen is where the last login led.
                screen = follow(Robolectric.buildActivity(MainActivity.class, LoginDriver.logIn(login, user)).setup().get());
            }
        }
        // The loop stops early once the screen is no longer a main screen, since Logout.logout
        // takes one.
        for (int i = Integer.getInteger("start.logout", 0); i > 0 && screen instanceof MainActivity; i--) {
            Activity main = screen;
            System.out.println("Logging out");
            Logout.logout((MainActivity) main);
            // The main screen finishes once logout is done. Waiting for that first lets follow see
            // the screen the logout started.
            LoginDriver.await(main::isFinishing, "the logout");
            screen = follow(main);
        }
        String posts = System.getProperty("start.post", "");
        if (!posts.isEmpty() && screen instanceof MainActivity) {
            // split takes a regular expression, so the | is escaped. A new main screen is built
            // afterwards so that it loads the new posts.
            for (String post : posts.split("\\|")) {
                post(application, post);
            }
            screen = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        }
        // Empty entries are skipped, and each tap starts from the screen the previous one led to.
        for (String text : System.getProperty("start.tap", "").split(",")) {
            if (!text.isEmpty()) {
                screen = tap(screen, text);
            }
        }
        // A screen that finished after the last tap gives way to its opener, which is then the one
        // printed.
        screen = back(screen);
        // What the last screen loads from the server shows within a second.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AccountManager accounts = (AccountManager) application.appComponent.accountManager.get();
        for (AccountEntity account : accounts.accounts) {
            // == compares identity, so the active mark goes only to the entry that is the
            // manager's active object.
            System.out.println("Account: " + account.getIdentifier() + (account == accounts.activeAccount ? " (active)" : ""));
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.findViewById(android.R.id.content), 1);
        // Only the latest dialog is checked, and it is printed only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), 1);
        }
    }

    /**
     * Posts a status as the active account, through the app's HTTP client: "WARNING//TEXT" posts the
     * text behind that content warning.
     */
    private static void post(TuskyApplication application, String post) throws Exception {
        AccountEntity account = ((AccountManager) application.appComponent.accountManager.get()).activeAccount;
        // For example, cw//hi>>hey>>yo splits into the first version cw//hi and the two edits hey
        // and yo.
        String[] versions = post.split(">>");
        // The limit of 2 splits only at the first //, so the text may itself contain //; the last
        // part is the text whether or not a warning came first.
        String[] parts = versions[0].split("//", 2);
        FormBody.Builder form = new FormBody.Builder().add("status", parts[parts.length - 1]);
        if (parts.length == 2) {
            form.add("spoiler_text", parts[0]);
        }
        Request request = new Request.Builder().url("https://" + account.domain + "/api/v1/statuses")
                .header("Authorization", "Bearer " + account.accessToken).post(form.build()).build();
        String id;
        // try-with-resources closes each response once its body has been read.
        try (Response response = ((OkHttpClient) application.appComponent.httpClient.get()).newCall(request).execute()) {
            System.out.println("Posting \"" + versions[0] + "\": " + response.code());
            // The first "id" string field of the reply is taken as the new status id; if there is
            // none, id is empty.
            Matcher matcher = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(response.body().string());
            id = matcher.find() ? matcher.group(1) : "";
        }
        // Each later version is sent in order as a PUT to that status with the new text.
        for (int i = 1; i < versions.length; i++) {
            request = new Request.Builder().url("https://" + account.domain + "/api/v1/statuses/" + id)
                    .header("Authorization", "Bearer " + account.accessToken)
                    .put(new FormBody.Builder().add("status", versions[i]).build()).build();
            try (Response response = ((OkHttpClient) application.appComponent.httpClient.get()).newCall(request).execute()) {
                System.out.println("Editing it to \"" + versions[i] + "\": " + response.code());
            }
        }
    }

    /** Does the system's part of starting each activity that the screen asks for; the last screen. */
    private static Activity follow(Activity screen) throws Exception {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each started
        // activity is built once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            // An intent without a component names no activity class to build, as with a system
            // picker, so pick replies to it instead.
            if (next.getComponent() == null) {
                pick(screen, next);
            } else {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The new screen is built with the very intent that started it, and is recorded
                // with its opener so that back can return its result later.
                Activity started = Robolectric.buildActivity(type, next).setup().get();
                callers.put(started, screen);
                starts.put(started, next);
                screen = started;
            }
            // The loop goes on from the newest screen, or from the same one after a picker result,
            // until nothing more was started.
            next = shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    /** Answers a system picker with the files of -Dstart.pick, which the app's file provider shares. */
    private static void pick(Activity screen, Intent picker) throws Exception {
        ClipData files = null;
        for (String path : System.getProperty("start.pick", "").split(",")) {
            if (!path.isEmpty()) {
                // Each file is copied into a new app image file with the same extension, for
                // example .png for photo.png, and shared under the test file provider's authority.
                File copy = FileUtils.createImageFile(screen, path.substring(path.lastIndexOf('.')));
                Files.copy(Paths.get(path), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Uri uri = FileProvider.getUriForFile(screen, "com.fenbevex.tusky.test.fileprovider", copy);
                System.out.println("Picking " + path);
                // The first file creates the ClipData and the rest are added as items, so several
                // paths arrive as one result.
                if (files == null) {
                    files = ClipData.newRawUri(null, uri);
                } else {
                    files.addItem(new ClipData.Item(uri));
                }
            }
        }
        Intent data = new Intent();
        data.setClipData(files);
        // With no path given, the picker is answered as cancelled, with an intent that has no clip
        // data.
        shadowOf(screen).receiveResult(picker, files == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** A screen that has ended gives way to the screen that opened it, which gets its result. */
    private static Activity back(Activity screen) {
        // A screen with no entry in callers, such as the launcher, ends the walk even when it is
        // finishing.
        while (screen.isFinishing() && callers.containsKey(screen)) {
            Activity caller = callers.remove(screen);
            // The opener gets the intent it used as the request, together with the result code and
            // data the ended screen set. Removing the entries means each result is delivered once.
            shadowOf(caller).receiveResult(starts.remove(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            screen = caller;
        }
        return screen;
    }

    /**
     * Taps the view that shows the text (in the dialog on top, else on the screen, else in its drawer,
     * which it opens), waiting up to 20 s for it to show; the screen that it leads to.
     */
    private static Activity tap(Activity start, String text) throws Exception {
        // A popup menu that is still showing is searched first, by item title; the item's action
        // runs directly and the menu is dismissed before follow.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            for (int i = 0; i < popup.getMenu().size(); i++) {
                if (text.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                    System.out.println("Tapping \"" + text + "\"");
                    popup.getMenu().performIdentifierAction(popup.getMenu().getItem(i).getItemId(), 0);
                    popup.dismiss();
                    shadowOf(Looper.getMainLooper()).idle();
                    return follow(start);
                }
            }
        }
        // One-element arrays let the lambda below update the found view and the current screen,
        // which it could not do with plain locals.
        View[] found = new View[1];
        Activity[] shown = {start};
        // For Search=cats, the view sought shows Search, and cats is what gets typed.
        String shows = text.contains("=") ? text.substring(0, text.indexOf('=')) : text;
        // Each attempt first lets finished screens give way through back, so the view may be found
        // on the screen that opened the one tapped before.
        LoginDriver.await(() -> (found[0] = showing(shown[0] = back(shown[0]), shows)) != null, "\"" + shows + "\" on " + start.getClass().getName());
        Activity screen = shown[0];
        View view = found[0];
        // Only a TEXT=VALUE entry types; a plain entry that matches a field's hint falls through
        // and taps the field.
        if (view instanceof EditText && !shows.equals(text)) {
            System.out.println("Typing \"" + text.substring(shows.length() + 1) + "\" into \"" + shows + "\"");
            ((EditText) view).setText(text.substring(shows.length() + 1));
            // The mask keeps only the action bits of the options, so flags set alongside them do
            // not hide a search action.
            if ((((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH) {
                // A search field searches.
                ((EditText) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return screen;
        }
        // The text often sits in a child that is not clickable, so the walk climbs to the nearest
        // clickable ancestor, or to the topmost view if none is.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        System.out.println("Tapping \"" + text + "\"");
        // The link is looked up on the view that showed the text, not on the ancestor; if one
        // matches, the link is clicked instead of the view.
        ClickableSpan link = linkIn(found[0], text);
        if (link != null) {
            link.onClick(found[0]);
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // What a tap starts in the background (logging out) may open its screen a moment later.
        long end = System.currentTimeMillis() + 2_000;
        // This waits at most 2 s in 10 ms steps and stops as soon as a start is queued; peek
        // leaves the intent in place for follow to take.
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return follow(screen);
    }

    private static View showing(Activity screen, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched before the screen beneath it.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(screen.getWindow().getDecorView(), text);
        }
        // The drawer is handled only when the text was found nowhere. The method then returns
        // null, so the caller's wait tries again after the drawer opens or scrolls.
        DrawerLayout drawer = view == null ? first(screen.getWindow().getDecorView(), DrawerLayout.class) : null;
        if (drawer != null && !drawer.isDrawerOpen(GravityCompat.START)) {
            // false opens the drawer without animation.
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
        } else if (drawer != null) {
            // The items further down show as the drawer's list scrolls; after the last, back to the top.
            for (int i = 0; i < drawer.getChildCount(); i++) {
                // A DrawerLayout child without gravity is the main content, so only the drawer
                // panes are scrolled.
                RecyclerView list = ((DrawerLayout.LayoutParams) drawer.getChildAt(i).getLayoutParams()).gravity
                        == Gravity.NO_GRAVITY ? null : first(drawer.getChildAt(i), RecyclerView.class);
                if (list != null && list.canScrollVertically(1)) {
                    // Half a height per attempt brings new items into view. At the end the list
                    // goes back to position 0, so repeated attempts cycle through the whole list.
                    list.scrollBy(0, list.getHeight() / 2);
                } else if (list != null) {
                    list.scrollToPosition(0);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private static View find(View view, String text) {
        // A view that is not visible hides its whole subtree, so nothing under it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view matches on its whole text, a link within it, its content description, or for a
        // field its hint.
        if ((view instanceof TextView && (text.contentEquals(((TextView) view).getText()) || linkIn(view, text) != null))
                || text.contentEquals(String.valueOf(view.getContentDescription()))
                || (view instanceof EditText && text.contentEquals(String.valueOf(((EditText) view).getHint())))) {
            return view;
        }
        // Children are searched depth first in child order, and the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The link of the text view's text that shows the text, or null. */
    private static ClickableSpan linkIn(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned shown = (Spanned) ((TextView) view).getText();
            for (ClickableSpan link : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
                // A link matches only when the whole text it covers equals the text; contentEquals
                // compares characters, so styled text matches too.
                if (text.contentEquals(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)))) {
                    return link;
                }
            }
        }
        return null;
    }

    /** The first view of that type in the tree under the view. */
    private static <T extends View> T first(View view, Class<T> type) {
        // The view itself counts, and the search is depth first.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each level indents by two spaces, so the root at depth 1 is indented one step.
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        // Ids that views generate for themselves name no resource.
        if (view.getId() != View.NO_ID && (view.getId() & 0xff000000) != 0) {
            // getResourceEntryName gives the id's name without package or type, as written in the
            // layout.
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Empty texts are left out, so only views that show text get a quoted value.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof EditText && ((EditText) view).getHint() != null) {
            line.append(" hint \"").append(((EditText) view).getHint()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
