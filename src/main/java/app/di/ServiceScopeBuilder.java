/*
 * Both setters drop their argument and return this, so build() can be called straight away without
 * them.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * What Hilt's view-model factory builds a ServiceScope with, one for each view model it creates.
 * The saved state and the lifecycle are not passed on: no factory of the scope reads them.
 */
public final class ServiceScopeBuilder implements ViewModelComponentBuilder {
    public final AppComponent component;

    public ServiceScopeBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call gives a new scope over the same component, with this builder as the second
        // argument where ComponentHolder passes null.
        return new ServiceScope(this.component, this);
    }
}
