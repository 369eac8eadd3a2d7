/*
 * Sets the injectable fields of a ViewTagActivity from three Providers it keeps from construction:
 * an AccountManager, a MastodonApi and a DispatchingAndroidInjector for support-library fragments.
 * injectMembers calls get on each Provider only at injection time. It passes the first two values
 * to the static setters of BaseActivity_MembersInjector and BottomSheetActivity_MembersInjector,
 * then assigns the activity's own fragment injector through this class's static method.
 */
package com.fenbevex.tusky;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.network.MastodonApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ViewTagActivity_MembersInjector implements MembersInjector<ViewTagActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MastodonApi> mastodonApiProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ViewTagActivity_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<MastodonApi> mastodonApiProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.mastodonApiProvider = mastodonApiProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * Same as calling the constructor. The Providers are only stored here, so nothing is obtained
   * from them until injectMembers runs.
   */
  public static MembersInjector<ViewTagActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<MastodonApi> mastodonApiProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ViewTagActivity_MembersInjector(
        accountManagerProvider, mastodonApiProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ViewTagActivity instance) {
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BottomSheetActivity_MembersInjector.injectMastodonApi(instance, mastodonApiProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Static, so other code can set this one field without an injector instance. It assigns the
   * field directly, so the field must stay visible to this package.
   */
  public static void injectDispatchingAndroidInjector(
      ViewTagActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
