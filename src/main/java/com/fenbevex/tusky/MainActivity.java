package com.fenbevex.tusky;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.login.LoginActivity;
import com.fenbevex.tusky.db.AccountManager;

import app.di.ViewBindingFactory;
import app.ui.binding.MainDrawerBinding;

/**
 * The launcher and main screen: drawer, tabs, pager and compose button. Its view binding is
 * ViewBindingFactory case 2; with nobody logged in it hands over to the login screen.
 */
public class MainActivity extends BaseActivity {
    public AccountManager accountManager;
    public MainDrawerBinding binding;
    public List<MainTab> tabs;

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
        // The tabs: the saved choice (TabPreferenceActivity).
        this.tabs = MainTab.load(((TuskyApplication) getApplication()).appComponent.getPreferences());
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
        new TabLayoutMediator(this.binding.tabLayout, this.binding.pager, (tab, position) ->
                tab.setText(tabs.get(position).getTitle())).attach();
        this.binding.fab.setOnClickListener(view -> startActivity(new Intent(this, ComposeActivity.class)));
    }

    /** Back on the main screen: tabs chosen meanwhile show. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!this.tabs.equals(MainTab.load(((TuskyApplication) getApplication()).appComponent.getPreferences()))) {
            recreate();
        }
    }
}
