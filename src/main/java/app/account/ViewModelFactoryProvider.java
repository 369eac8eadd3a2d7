/*
 * Implements one zero-argument function, c(), that supplies a ViewModelProvider.Factory for a
 * screen or view model, chosen by the variant fixed at construction. Most variants first resolve
 * the lazily held owner via getValue(). If that owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null default factory, that factory wins;
 * otherwise the host's own default factory is used. Variant 3 does something else: it unregisters
 * an entry from a shared tracker under a lock. The host and lazyOwner types must match the variant
 * or the casts fail.
 */
package app.account;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.block.BlockViewModel;
import app.di.ListViewModel;
import app.lists.ListHost;
import app.mute.MuteViewModel;
import app.profile.ProfileViewModel;
import app.status.StatusViewModel;
import app.timeline.TimelineViewModel;
import app.trending.TrendingFragment;

public final class ViewModelFactoryProvider extends d6.i_2 implements c6.a_2 {
    // Selects which of the merged lambda bodies c() runs.
    public final int variant;
    /**
     * Usually an O5.c_2 whose getValue() gives the owner, and it is resolved again on every c()
     * call. In variant 3 it holds the V1.b_2 entry to remove instead.
     */
    public final Object lazyOwner;
    /**
     * Object whose default factory is the fallback. In variant 3 it is the V1.d_2 whose tracker is
     * updated.
     */
    public final Object host;

    /**
     * The argument order is host, variant, owner, which differs from the field order, so callers
     * must pass the host first.
     */
    public ViewModelFactoryProvider(Object host, int variant, Object lazyOwner) {
        super(0);
        this.variant = variant;
        this.host = host;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0: {
                // getValue() may trigger the owner's lazy creation the first time any factory is
                // requested.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                // For example, if the owner returns a factory, that factory is returned and the
                // fragment is never consulted. If the owner does not implement the interface, or
                // returns null, the EditHistoryFragment's factory is used.
                return factory != null ? factory : ((EditHistoryFragment) this.host).getDefaultViewModelProviderFactory();
            }
            case 1: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((ListViewModel) this.host).getDefaultViewModelProviderFactory();
            }
            case 2: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((StatusViewModel) this.host).getDefaultViewModelProviderFactory();
            }
            case 3: {
                // The tracker's d collection and its lock object c are shared, so removal is
                // serialized with other users of the same tracker.
                W1.e_2 requestTracker = ((V1.d_2) this.host).a;
                V1.b_2 requestEntry = (V1.b_2) this.lazyOwner;
                synchronized (requestTracker.c) {
                    // d() runs only when this entry was actually present and its removal left the
                    // collection empty. For example, with two entries, the first removal leaves
                    // one and skips d(), and the second removal empties it and calls d(). Removing
                    // an already removed entry returns false, so d() is not called twice.
                    if (requestTracker.d.remove(requestEntry) && requestTracker.d.isEmpty()) {
                        requestTracker.d();
                    }
                }
                // Variant 3 returns the shared O5.k.a value, not a factory.
                return O5.k.a;
            }
            case 4: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((ProfileViewModel) this.host).getDefaultViewModelProviderFactory();
            }
            case 5: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((TimelineViewModel) this.host).getDefaultViewModelProviderFactory();
            }
            case 6: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((BlockViewModel) this.host).getDefaultViewModelProviderFactory();
            }
            case 7: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((MuteViewModel) this.host).getDefaultViewModelProviderFactory();
            }
            case 8: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                // Same resolution as the other factory variants, with ListHost as the fallback.
                return factory != null ? factory : ((ListHost) this.host).getDefaultViewModelProviderFactory();
            }
            default: {
                // Variants 9 and above all reach this branch and cast host to TrendingFragment.
                // Any other host type throws ClassCastException when the owner has no factory.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory != null ? factory : ((TrendingFragment) this.host).getDefaultViewModelProviderFactory();
            }
        }
    }
}
