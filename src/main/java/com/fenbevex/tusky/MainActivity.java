package com.fenbevex.tusky;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.login.LoginActivity;
import com.fenbevex.tusky.db.AccountManager;

import app.di.ViewBindingFactory;
import app.ui.binding.MainDrawerBinding;

/**
 * The launcher and main screen: drawer, tabs, pager and compose button. Its view binding is
 * ViewBindingFactory case 2; with nobody logged in it hands over to the login screen.
 */
public class MainActivity extends AppCompatActivity {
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
        this.binding.fab.setOnClickListener(v -> startActivity(new Intent(this, ComposeActivity.class)));
    }
}
