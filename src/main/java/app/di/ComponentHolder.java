/*
 * Serves as every Hilt role from the fragment entry point down to the fragment component by
 * returning itself from each builder step, so all fragments of the screen share one holder and one
 * AppComponent. It keeps no state besides that component, and the preference store and the
 * view-model data are built fresh on each call.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.fenbevex.tusky.components.preference.AccountPreferenceDataStore;
import com.fenbevex.tusky.db.AccountManager;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import injectors.AccountPreferencesFragmentInjector;
import injectors.NotificationPreferencesFragmentInjector;
import injectors.PreferencesFragmentInjector;
import injectors.TabFilterPreferencesFragmentInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * The component of a screen and of the fragments it hosts: the host activity hands it out as its
 * component, and it builds itself as each fragment's component, from which the Hilt_ fragments
 * read the app component and a new preference store. Hilt's default view-model factories of the
 * screen and its fragments take from it the view-model classes and a builder of ServiceScopes.
 */
public final class ComponentHolder
        implements GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentComponentBuilder, FragmentComponent,
        AccountPreferencesFragmentInjector, NotificationPreferencesFragmentInjector,
        PreferencesFragmentInjector, TabFilterPreferencesFragmentInjector,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint {

    public final AppComponent appComponent;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Each call makes a new store around the account manager that the app component's provider
     * returns, so two fragments never share a store.
     */
    public AccountPreferenceDataStore preferenceStore() {
        return new AccountPreferenceDataStore((AccountManager) this.appComponent.accountManager.get());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is dropped and every fragment gets this same holder, so nothing injected
        // through it can differ by fragment.
        return this;
    }

    @Override
    public FragmentComponent build() {
        return this;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        // A ServiceScope built with a null builder is used only to read the keys of its view-model
        // map. Each class is marked true and the map's values are not kept; the factories come
        // from the scope that ServiceScopeBuilder makes for each view model.
        for (Class<?> viewModelClass : new ServiceScope(this.appComponent, null).getHiltViewModelMap().keySet()) {
            keys.put(viewModelClass, true);
        }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ServiceScopeBuilder(this.appComponent));
    }
}
