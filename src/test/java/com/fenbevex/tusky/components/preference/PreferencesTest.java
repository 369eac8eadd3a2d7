/*
 * Checks under Robolectric that changes made on PreferencesActivity's screens reach the code that
 * reads them: an already open MainActivity tab, a newly built OkHttpClient and the stored account.
 * Before each test, storeAccount writes one active account row. Each test then opens a screen with
 * open, clicks or edits a preference, and drains the main looper so that listeners posted there
 * run before the asserts. open chooses the screen by the integer extra "type": 0 is the app screen
 * here, and 1 to 3 are the account screens.
 */
package com.fenbevex.tusky.components.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.components.ScreenHelpersKt.tab;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.R;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.di.AppComponent;
import app.notifications.NotificationsFragment;
import app.timeline.TimelineFragment;
import appmodule.AppModule;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * The cast to TuskyApplication gives access to appComponent, which holds the database, account
     * manager and client providers that the tests read.
     */
    private final TuskyApplication application = (TuskyApplication) RuntimeEnvironment.getApplication();

    /** The preference screen that PreferencesActivity shows for the given type. */
    private PreferenceFragmentCompat open(int type) {
        Intent intent = new Intent(application, PreferencesActivity.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume, so its fragment is attached
        // before it is looked up.
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
        // This lookup depends on PreferencesActivity placing its screen in android.R.id.content;
        // if no fragment is there, the cast yields null and the first findPreference call throws
        // NullPointerException.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Stores an active account, so that the main screen stays open. */
    @Before
    public void storeAccount() {
        ((AppDatabase) application.appComponent.database.get()).accountDao().insertOrReplace(new AccountEntity(0,
                "social.example.test", "secret-token", true, "1", "alice", "Alice", "", true, true, true, true, true,
                true, true, true, "0", "[]", new ArrayList<>()));
    }

    @Test
    public void appPreferencesReachTheHttpClientAndTheOpenNotificationsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab index 1 gives NotificationsFragment a view, so tab can find the fragment
        // and its filter bar.
        main.binding.tabLayout.getTabAt(1).select();
        // The view is captured before the preference is clicked, so the GONE check below shows
        // that the live view changed.
        View filterBar = tab(main, NotificationsFragment.class).requireView().findViewById(R.id.filterBar);
        assertEquals(View.VISIBLE, filterBar.getVisibility());
        PreferencesFragment screen = (PreferencesFragment) open(0);
        // The open notifications tab hears that its filter bar is no longer wanted.
        screen.findPreference("showNotificationsFilter").performClick();
        // Without this idle, the change posted to the main looper would not have run yet and the
        // bar would still be VISIBLE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, filterBar.getVisibility());
        // The click turns the stored flag from false to true, which the boolean assert confirms
        // before the client is built.
        screen.findPreference("httpProxyEnabled").performClick();
        ((EditTextPreference) screen.findPreference("httpProxyServer")).setText("proxy.example.test");
        ((EditTextPreference) screen.findPreference("httpProxyPort")).setText("8118");
        assertTrue(screen.settingsHelper.preferences.getBoolean("httpProxyEnabled", false));
        // A new AppComponent builds its client from the proxy preferences as they stand after the
        // three edits above.
        OkHttpClient client = (OkHttpClient) new AppComponent(new AppModule(application)).httpClient.get();
        // The port text "8118" must come out as the number 8118, and the host must stay
        // unresolved, for this Proxy to equal the client's.
        assertEquals(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.example.test", 8118)),
                client.proxy());
    }

    @Test
    public void accountScreensKeepTheirPreferencesInTheActiveAccount() {
        AppDatabase database = (AppDatabase) application.appComponent.database.get();
        // The home timeline of a new MainActivity is kept, so its adapter and view model can be
        // watched while the account screens change preferences.
        TimelineFragment home = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), TimelineFragment.class);
        assertTrue(home.adapter.getDisplayOptions().getMediaPreviewEnabled());
        open(1).findPreference("mediaPreviewEnabled").performClick();
        // The open home timeline hears that media previews are off.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.adapter.getDisplayOptions().getMediaPreviewEnabled());
        // Each open builds a separate PreferencesActivity; screens 2 and 3 are clicked one after
        // another, and a single idle then delivers both changes.
        open(2).findPreference("notificationsFollowed").performClick();
        open(3).findPreference("tabFilterHomeBoosts").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking tabFilterHomeBoosts turns showHomeBoosts off, which the open timeline's view
        // model sees as removing boosts.
        assertTrue(home.viewModel.getFilterRemoveBoosts());
        // The notification choices are columns of the account row; the others live on the active account.
        AccountEntity stored = database.accountDao().loadAll().get(0);
        assertFalse(stored.notificationsFollowed);
        assertTrue(stored.notificationsMentioned);
        // activeAccount is read from AccountManager, not from the table: the two clicked flags are
        // now false and the unclicked showHomeReplies is still true.
        AccountEntity active = ((AccountManager) application.appComponent.accountManager.get()).activeAccount;
        assertFalse(active.mediaPreviewEnabled);
        assertFalse(active.showHomeBoosts);
        assertTrue(active.showHomeReplies);
    }
}
