/*
 * Starts the app. Without an active account it hands over to the login screen and stops; otherwise
 * it builds the main screen around the active account. The pager's fragments come from a tab list
 * loaded from preferences, and the tab strip takes its titles from the same list. The drawer is
 * filled from a list of routes whose index doubles as each item's identifier. onResume refreshes
 * the subtitle, and onRestart rebuilds the activity when the saved tabs no longer match the ones
 * shown.
 */
package com.fenbevex.tusky;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.filters.FiltersActivity;
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity;
import com.fenbevex.tusky.components.login.LoginActivity;
import com.fenbevex.tusky.components.login.Logout;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.components.trending.TrendingActivity;
import com.fenbevex.tusky.db.AccountManager;

import app.di.ViewBindingFactory;
import app.ui.binding.MainDrawerBinding;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher and main screen: drawer, tabs, pager and compose button. Its view binding is
 * ViewBindingFactory case 2; with nobody logged in it hands over to the login screen.
 */
public class MainActivity extends BaseActivity {
    public AccountManager accountManager;
    public MainDrawerBinding binding;
    /**
     * Holds the tabs as loaded in onCreate; onRestart compares this list with the saved one.
     */
    public List<MainTab> tabs;
    /** What each drawer item opens, by the item's identifier; null logs out. */
    private final List<Intent> drawerRoutes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.accountManager = (AccountManager) ((TuskyApplication) getApplication()).appComponent.accountManager.get();
        // Returning before the binding is set leaves it null, which is why onResume checks it.
        if (this.accountManager.activeAccount == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        this.binding = (MainDrawerBinding) new ViewBindingFactory(2, this).invoke();
        setContentView(this.binding.getRoot());
        // The account the screen shows.
        this.binding.toolbar.setTitle(this.accountManager.activeAccount.getIdentifier());
        // The tabs: the saved choice (TabPreferenceActivity).
        this.tabs = MainTab.load(((TuskyApplication) getApplication()).appComponent.getPreferences());
        // The adapter reads tabs on every call, so pages and titles follow this one list.
        // createFragment builds a new fragment each time the pager asks.
        this.binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return tabs.get(position).newFragment();
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // attach links the tab strip to the pager, and each tab takes its title from the same
        // list.
        new TabLayoutMediator(this.binding.tabLayout, this.binding.pager, (tab, position) ->
                tab.setText(tabs.get(position).getTitle())).attach();
        this.binding.fab.setOnClickListener(view -> startActivity(new Intent(this, ComposeActivity.class)));
        // The toolbar holds the fragments' menus, and its navigation button opens the drawer.
        setSupportActionBar(this.binding.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.binding.navigationDrawer, this.binding.toolbar,
                R.string.action_open_drawer, R.string.action_close_drawer);
        this.binding.navigationDrawer.addDrawerListener(toggle);
        // syncState draws the navigation icon to match whether the drawer is open or closed.
        toggle.syncState();
        // Runs only after the binding exists, because it adds items to the binding's drawer view.
        fillDrawer();
    }

    /** The drawer: one item for each screen that no other screen opens, then add account and log out. */
    private void fillDrawer() {
        // Order matters: each call's position becomes the item's identifier. Edit profile is 0,
        // lists is 1, and log out, the fifteenth item, is 14.
        addDrawerItem(R.string.action_edit_profile, new Intent(this, EditProfileActivity.class));
        addDrawerItem(R.string.action_lists, new Intent(this, ListsActivity.class));
        addDrawerItem(R.string.action_followed_tags, new Intent(this, FollowedTagsActivity.class));
        addDrawerItem(R.string.action_filters, new Intent(this, FiltersActivity.class));
        addDrawerItem(R.string.action_scheduled_posts, new Intent(this, ScheduledStatusActivity.class));
        addDrawerItem(R.string.action_search, new Intent(this, SearchActivity.class));
        addDrawerItem(R.string.action_trending, new Intent(this, TrendingActivity.class));
        addDrawerItem(R.string.action_announcements, new Intent(this, AnnouncementsActivity.class));
        addDrawerItem(R.string.action_tab_preferences, new Intent(this, TabPreferenceActivity.class));
        addDrawerItem(R.string.action_preferences, new Intent(this, PreferencesActivity.class));
        // These three entries open the same preferences screen and differ only in their type
        // extra.
        addDrawerItem(R.string.action_account_preferences, new Intent(this, PreferencesActivity.class).putExtra("type", 1));
        addDrawerItem(R.string.action_notification_preferences, new Intent(this, PreferencesActivity.class).putExtra("type", 2));
        addDrawerItem(R.string.action_tab_filters, new Intent(this, PreferencesActivity.class).putExtra("type", 3));
        addDrawerItem(R.string.action_add_account, new Intent(this, LoginActivity.class));
        addDrawerItem(R.string.action_logout, null);
        this.binding.drawerView.setOnDrawerItemClickListener((view, item, position) -> {
            // The long identifier is always a valid index here, because addDrawerItem assigns 0,
            // 1, 2 and so on in step with the list.
            Intent route = this.drawerRoutes.get((int) item.getIdentifier());
            if (route == null) {
                Logout.logout(this);
            } else {
                startActivity(route);
            }
            // Returning false reports the click as not consumed.
            return false;
        });
    }

    private void addDrawerItem(int name, Intent route) {
        PrimaryDrawerItem item = new PrimaryDrawerItem();
        item.setName(new StringHolder(name));
        // The identifier is the list size before the route is added, so identifier and route index
        // always match.
        item.setIdentifier(this.drawerRoutes.size());
        this.drawerRoutes.add(route);
        this.binding.drawerView.getItemAdapter().add(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account's display name, which the profile editor may have changed.
        if (this.binding != null) {
            this.binding.toolbar.setSubtitle(this.accountManager.activeAccount.displayName);
        }
    }

    /** Back on the main screen: tabs chosen meanwhile show. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // List equality compares the tabs in order, so a reorder also counts as a change. For
        // example, saved [HOME] against shown [HOME, NOTIFICATIONS] differs, and recreate rebuilds
        // the pager, tabs and drawer from scratch.
        if (!this.tabs.equals(MainTab.load(((TuskyApplication) getApplication()).appComponent.getPreferences()))) {
            recreate();
        }
    }
}
