package com.fenbevex.tusky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The start command (README, "Start"): boots the application and the launcher activity under
 * Robolectric, does the system's part of starting each activity that the screen asks for, and
 * prints what the last screen shows. -Dstart.account=DOMAIN first stores an active account of
 * that server in tuskyDB. The default test run leaves this class out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        TuskyApplication application = (TuskyApplication) RuntimeEnvironment.getApplication();
        String domain = System.getProperty("start.account", "");
        if (!domain.isEmpty()) {
            AppDatabase database = (AppDatabase) application.appComponent.database.get();
            database.accountDao().insertOrReplace(new AccountEntity(0, domain, "start-token", true, "1", "start",
                    "Start", "", true, true, true, true, true, true, true, true, "0", "[]", new ArrayList<>()));
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            next = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.findViewById(android.R.id.content), 1);
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        // Ids that views generate for themselves name no resource.
        if (view.getId() != View.NO_ID && (view.getId() & 0xff000000) != 0) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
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
