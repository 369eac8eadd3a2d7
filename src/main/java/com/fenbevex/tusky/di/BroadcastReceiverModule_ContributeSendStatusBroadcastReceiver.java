/*
 * Registers the injector factory for SendStatusBroadcastReceiver, storing the subcomponent builder
 * in the BroadcastReceiver map under that receiver's class.
 */
package com.fenbevex.tusky.di;

import android.content.BroadcastReceiver;

import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent.class)
public abstract class BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver {
  private BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver() {}

  /**
   * The wildcard value type lets factories for different receiver classes share one map; keys must
   * be unique, so binding SendStatusBroadcastReceiver.class twice would fail the graph.
   */
  @Binds
  @IntoMap
  @BroadcastReceiverKey(SendStatusBroadcastReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(SendStatusBroadcastReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface SendStatusBroadcastReceiverSubcomponent extends AndroidInjector<SendStatusBroadcastReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SendStatusBroadcastReceiver> {}
  }
}
