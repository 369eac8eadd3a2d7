package com.fenbevex.tusky;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.login.LoginActivity;
import com.fenbevex.tusky.db.AccountManager;

import app.di.ViewBindingFactory;
import app.notifications.NotificationsFragment;
import app.timeline.TimelineFragment;
import app.ui.binding.MainDrawerBinding;

/**
 * The launcher and main screen: drawer, tabs, pager and compose button. Its view binding is
 * ViewBindingFactory case 2; with nobody logged in it hands over to the login screen.
 */
public class MainActivity extends BaseActivity {
    public AccountManager accountManager;
    public MainDrawerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.accountManager = (AccountManager) ((TuskyApplication) getApplication()).appComponent.databaseDao.get();
        if (this.accountManager.activeAccount == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        this.binding = (MainDrawerBinding) new ViewBindingFactory(2, this).invoke();
        setContentView(this.binding.getRoot());
        // The account the screen shows.
        this.binding.toolbar.setTitle(this.accountManager.activeAccount.getIdentifier());
        // The tabs: the home timeline and the notifications.
        this.binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new TimelineFragment() : new NotificationsFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator(this.binding.tabLayout, this.binding.pager, (tab, position) ->
                tab.setText(position == 0 ? R.string.title_home : R.string.title_notifications)).attach();
        this.binding.fab.setOnClickListener(view -> startActivity(new Intent(this, ComposeActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account's display name, which the profile editor may have changed.
        if (this.binding != null) {
            this.binding.toolbar.setSubtitle(this.accountManager.activeAccount.displayName);
        }
    }
}
