/*
 * Builds each activity with Robolectric and lets ViewBindingFactory inflate its layout, its first
 * argument choosing the binding, then checks each bound view's id.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.MainDrawerBinding;
import app.ui.binding.TextInputFormBinding;

/**
 * Inflates the screens' layouts through ViewBindingFactory. A view missing from a layout makes the
 * factory throw "Missing required view with ID: ..."; each view must also carry the id the code
 * looks it up by.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingFactoryTest {

    private static void assertIds(View[] views, int[] ids) {
        // Views and ids pair by position; an ids array shorter than views throws, and the message
        // names the position that differs.
        for (int i = 0; i < views.length; i++) {
            assertEquals("view " + i, ids[i], views[i].getId());
        }
    }

    @Test
    public void mainScreenBindsItsViews() {
        // get() only constructs the activity without running onCreate, so the layout is inflated
        // by the factory alone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainDrawerBinding binding = (MainDrawerBinding) new ViewBindingFactory(2, activity).invoke();
        // The binding's root view is the navigation drawer itself.
        assertSame(binding.rootView, binding.navigationDrawer);
        assertIds(new View[] {binding.appBar, binding.bottomBar, binding.tabLayout, binding.fab,
                        binding.coordinatorLayout, binding.drawerView, binding.toolbar, binding.progressIndicator,
                        binding.secondaryTabLayout, binding.secondaryToolbar, binding.pager},
                new int[] {2131362002, 2131362034, 2131362036, 2131362098, 2131362434, 2131362435, 2131362437,
                        2131362670, 2131362876, 2131362924, 2131362957});
    }

    @Test
    public void loginScreenBindsItsViews() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        // Id 12 selects the login screen's form binding; the cast fails if the factory gives
        // another type.
        TextInputFormBinding binding = (TextInputFormBinding) new ViewBindingFactory(12, activity).invoke();
        assertIds(new View[] {binding.domainEditText, binding.domainTextInputLayout, binding.loginButton, binding.loginInputLayout,
                        binding.loginLoadingLayout, binding.loginLogo, binding.toolbar, binding.wellKnownDebugInfoTextView},
                new int[] {2131362176, 2131362177, 2131362423, 2131362424, 2131362425, 2131362426, 2131362921,
                        2131362968});
    }
}
