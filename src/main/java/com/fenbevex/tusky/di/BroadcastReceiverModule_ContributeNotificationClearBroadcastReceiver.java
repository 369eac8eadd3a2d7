/*
 * Makes NotificationClearBroadcastReceiver injectable through dagger.android by binding its
 * subcomponent builder as an injector factory in the map for BroadcastReceiver types, keyed by the
 * receiver's class via BroadcastReceiverKey.
 */
package com.fenbevex.tusky.di;

import android.content.BroadcastReceiver;

import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent.class)
public abstract class BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver {
  private BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver() {}

  @Binds
  @IntoMap
  @BroadcastReceiverKey(NotificationClearBroadcastReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(NotificationClearBroadcastReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface NotificationClearBroadcastReceiverSubcomponent extends AndroidInjector<NotificationClearBroadcastReceiver> {
    /**
     * AndroidInjector.Builder supplies create, which seeds the receiver instance and then builds
     * the injector that fills that receiver's injected members.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationClearBroadcastReceiver> {}
  }
}
