/*
 * Implements one zero-argument function, c(), that reads either the ViewModelStore or the default
 * creation extras from a lazily resolved ViewModelStoreOwner. Even variants 0 to 16 return the
 * owner's store. Odd variants and every variant from 17 up return creation extras. When the owner
 * lacks HasDefaultViewModelProviderFactory, these variants fall back to s0.a_2.b. The owner is
 * fetched through getValue() on each call, so the lazy value decides which owner is used.
 */
package app.account;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends d6.i_2 implements c6.a_2 {
    // Selects which of the merged lambda bodies c() runs.
    public final int variant;
    /**
     * Must be an O5.c_2 whose getValue() result is a ViewModelStoreOwner for every variant, or the
     * casts in c() throw.
     */
    public final Object lazyOwner;

    /**
     * The owner comes first here and the variant second, which is the opposite of the field order.
     */
    public ViewModelStoreProvider(O5.c_2 lazyOwner, int variant) {
        super(0);
        this.variant = variant;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object c() {
        // Shared by every extras branch, because only one branch runs per call.
        HasDefaultViewModelProviderFactory creationExtrasOwner;
        switch (this.variant) {
            case 0:
                // Requires a non-null owner, since getViewModelStore() is called on it directly.
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                // Owners that do not implement the interface give s0.a_2.b instead of null, so
                // callers always receive an extras object.
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 2:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 4:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner viewModelStoreOwner3 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner3 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 6:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 7:
                ViewModelStoreOwner viewModelStoreOwner4 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner4 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 8:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 9:
                ViewModelStoreOwner viewModelStoreOwner5 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner5 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 10:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner viewModelStoreOwner6 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner6 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 12:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 13:
                ViewModelStoreOwner viewModelStoreOwner7 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner7 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 14:
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            case 15:
                ViewModelStoreOwner viewModelStoreOwner8 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner8 : null;
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
            case 16:
                // 16 is the last variant that returns a store. An even number such as 18 falls to
                // default and returns extras instead.
                return ((ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner viewModelStoreOwner9 = (ViewModelStoreOwner) ((O5.c_2) this.lazyOwner).getValue();
                creationExtrasOwner = viewModelStoreOwner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner9 : null;
                // For example, variant 17 or 18 resolves the owner and returns its creation
                // extras, or s0.a_2.b when it has no default-factory interface.
                return creationExtrasOwner != null ? creationExtrasOwner.getDefaultViewModelCreationExtras() : s0.a_2.b;
        }
    }
}
