/*
 * Gives every screen one lazily built component and Hilt's default view-model factory.
 */
package com.fenbevex.tusky;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The base of the program's screens. It hands out the screen's component, which its fragments
 * share, and its default view-model factory is Hilt's: each view model comes from a ServiceScope.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public ComponentHolder component;

    @Override
    public Object generatedComponent() {
        // Built on first request from the application's appComponent and then reused, so the
        // screen and its fragments get the same instance. getApplication must return a
        // TuskyApplication.
        if (this.component == null) {
            this.component = new ComponentHolder(((TuskyApplication) getApplication()).appComponent);
        }
        return this.component;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform's own factory is passed in as the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
