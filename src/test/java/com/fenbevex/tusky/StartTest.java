/*
 * Checks where launching MainActivity leads, depending on whether the app database holds an
 * account. Robolectric builds each activity through its full setup. With no account, the main
 * screen finishes at once, and the intent it starts is replayed into LoginActivity, whose login
 * button must show. With one stored account, the main screen stays open, starts nothing, and its
 * account manager reports the stored account as active.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenbevex.tusky.components.login.LoginActivity;
import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutAccountTheLauncherOpensTheLoginScreen() {
        // setup() runs create, start and resume, so any redirect made in those callbacks has
        // already happened before the checks below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building LoginActivity from the captured intent proves that the intent MainActivity sent
        // can really open the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.loginButton).isShown());
    }

    @Test
    public void withStoredAccountTheMainScreenStays() {
        // The account is written straight into the app's database before MainActivity is built, so
        // the screen already finds it when it is created.
        TuskyApplication application = (TuskyApplication) RuntimeEnvironment.getApplication();
        ((AppDatabase) application.appComponent.database.get()).accountDao().insertOrReplace(new AccountEntity(0,
                "social.example.test", "secret-token", true, "1", "alice", "Alice", "", true, true, true, true, true, true,
                true, true, "0", "[]", new ArrayList<>()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // Nothing is started, which shows that the stored account alone keeps the user on the main
        // screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("social.example.test", main.accountManager.activeAccount.domain);
        assertTrue(main.findViewById(R.id.composeButton).isShown());
    }
}
