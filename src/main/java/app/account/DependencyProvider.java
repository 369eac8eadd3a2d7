/*
 * Implements one zero-argument function, c(), whose body is chosen by the variant number fixed at
 * construction. Each variant casts or uses the single captured object. Many variants return that
 * object under its expected type. Others call a nested DependencyProvider and cast its result to
 * ViewModelStoreOwner, so providers can be chained. The rest build a SQLiteOpenHelper, allocate an
 * array, run a query, or forward a call and return O5.k.a. The captured object's runtime type must
 * match the variant, or c() throws ClassCastException.
 */
package app.account;

import app.block.BlockViewModel;
import app.di.ListViewModel;
import app.lists.ListHost;
import app.mute.MuteViewModel;
import app.profile.ProfileViewModel;
import app.status.StatusViewModel;
import app.timeline.TimelineViewModel;
import app.trending.TrendingFragment;

import H.f0_2;

import P1.B_2;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.T_2;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mikepenz.iconics.animation.IconicsAnimationProcessor;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.cache.D_2;
import app.cache.W_2;
import app.cache.b0_2;

import q6.U_2;

public final class DependencyProvider extends d6.i_2 implements c6.a_2 {
    // Selects which of the merged lambda bodies c() runs.
    public final int variant;
    /**
     * The one input for the chosen variant. Depending on the variant it is returned, unwrapped, or
     * used as the source for building a result.
     */
    public final Object captured;

    public DependencyProvider(int variant, Object captured) {
        super(0);
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * Always selects variant 23, which calls the wrapped function and recovers from
     * SSLPeerUnverifiedException. A function that is not a d6.i_2 throws ClassCastException here,
     * not later in c().
     */
    public DependencyProvider(c6.a_2 function) {
        super(0);
        this.variant = 23;
        this.captured = (d6.i_2) function;
    }

    @Override
    public final Object c() {
        List list;
        switch (this.variant) {
            case 0:
                return (EditHistoryFragment) this.captured;
            case 1:
                // Chained lookup: a variant 1 provider wrapping a variant 0 provider returns the
                // captured EditHistoryFragment, cast to ViewModelStoreOwner.
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 2:
                C1.g databaseConfig = (C1.g) this.captured;
                SQLiteOpenHelper helper;
                f0_2 databaseCallback = databaseConfig.Z;
                // With no name (Y null) or with d0 false, the name is passed through unchanged.
                // Otherwise the file is placed under the context's no-backup directory as an
                // absolute path.
                if (databaseConfig.Y == null || !databaseConfig.d0) {
                    helper = new C1.f_2(databaseConfig.X, databaseConfig.Y, new C1.c_2(), databaseCallback, databaseConfig.e0);
                } else {
                    File noBackupFilesDir = databaseConfig.X.getNoBackupFilesDir();
                    helper = new C1.f_2(databaseConfig.X, new File(noBackupFilesDir, databaseConfig.Y).getAbsolutePath(), new C1.c_2(), databaseCallback, databaseConfig.e0);
                }
                // Write-ahead logging is set from g0 on both branches, after the helper is built.
                helper.setWriteAheadLoggingEnabled(databaseConfig.g0);
                return helper;
            case 3:
                return (ListViewModel) this.captured;
            case 4:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 5:
                // The array has the same length as the captured q6.g array, and every slot starts
                // null. For example, three inputs give a three-slot array.
                return new U1.c_2[((q6.g[]) this.captured).length];
            case 6:
                return (StatusViewModel) this.captured;
            case 7:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 8:
                return (ProfileViewModel) this.captured;
            case 9:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 10:
                return T_2.h((ViewModelStoreOwner) this.captured);
            case 11:
                return (TimelineViewModel) this.captured;
            case 12:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 13:
                return (BlockViewModel) this.captured;
            case 14:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 15:
                return new e5.i_2((IconicsAnimationProcessor) this.captured);
            case 16:
                return (MuteViewModel) this.captured;
            case 17:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 18:
                return (Type) this.captured;
            case 19:
                p1.d0_2 pagingLoadResult = (p1.d0_2) P5.l.X(((D_2) ((B6.i_2) ((W_2) this.captured).b.Y).c).b());
                // Yields the value only when it is a b0_2 whose a_3 is REFRESH. Any other type or
                // load kind gives null.
                return (pagingLoadResult instanceof b0_2) && ((b0_2) pagingLoadResult).a_3 == app.cache.T_2.REFRESH ? (b0_2) pagingLoadResult : null;
            // Passes null to b() on the captured object and then returns the shared O5.k.a value.
            case 20:
                ((n6.W_2) this.captured).b(null);
                return O5.k.a;
            case 21:
                U_2 result = ((p1.h_2) this.captured).l_2;
                O5.k unit = O5.k.a;
                // The same O5.k.a instance is handed to s() and also returned to the caller.
                result.s(unit);
                return unit;
            case 22:
                B_2 databaseQuery = (B_2) this.captured;
                String sql = databaseQuery.d();
                u1.v_2 database = (u1.v_2) databaseQuery.a_3;
                // a() and b() are called on the database before the SQL string is passed to f().
                database.a();
                database.b();
                return database.g().F().f(sql);
            case 23:
                try {
                    // Lets the compiler accept the checked exception thrown by the wrapped function.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) ((c6.a_2) this.captured).c();
                } catch (SSLPeerUnverifiedException ignored) {
                    // When the wrapped function throws SSLPeerUnverifiedException, the result
                    // falls back to P5.t_2.X and the exception does not propagate.
                    list = P5.t_2.X;
                }
                return list;
            case 24:
                return (ListHost) this.captured;
            case 25:
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
            case 26:
                return (TrendingFragment) this.captured;
            default:
                // Variants 27 and above land here and behave like the other chained-owner
                // variants.
                return (ViewModelStoreOwner) ((DependencyProvider) this.captured).c();
        }
    }
}
