package app.account;

import app.image.BlurHashDecoder;
import app.image.StringUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.entity.StatusEdit;
import com.fenbevex.tusky.entity.TimelineAccount;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Applies each edit-history state to the fragment's views. The image size and the circular and
 * compact flags are fixed at construction and reused on every success state.
 */
public final class AccountStateCollector implements FlowCollector<Object> {
    public final AccountFragment fragment;
    public final boolean isCircular;
    public final int imageSize;
    public final boolean isCompact;
    public final boolean isReversed;

    public AccountStateCollector(AccountFragment fragment, boolean isCompact, boolean isReversed, int imageSize, boolean isCircular) {
        this.fragment = fragment;
        this.isCircular = isCircular;
        this.imageSize = imageSize;
        this.isCompact = isCompact;
        this.isReversed = isReversed;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        EditHistoryState editHistoryViewState = (EditHistoryState) obj;
        // The idle state leaves the views as they are. The empty state takes no branch either, so
        // both keep whatever was shown last.
        if (!Intrinsics.areEqual(editHistoryViewState, IdleState.INSTANCE)) {
            if (Intrinsics.areEqual(editHistoryViewState, LoadingState.INSTANCE)) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the list and error views give up their
                // space while loading.
                this.fragment.getBinding().recyclerView.setVisibility(8);
                this.fragment.getBinding().messageView.setVisibility(8);
                this.fragment.getBinding().circularProgress.show();
            } else if (!Intrinsics.areEqual(editHistoryViewState, EmptyState.INSTANCE)) {
                boolean isError = editHistoryViewState instanceof EditError;
                AccountFragment accountFragment = this.fragment;
                if (isError) {
                    EditError error = (EditError) editHistoryViewState;
                    Throwable cause = error.error;
                    // Refreshing is switched off before the error is shown, so the indicator does
                    // not keep spinning over the error view.
                    accountFragment.getBinding().swipeRefresh.setRefreshing(false);
                    accountFragment.getBinding().recyclerView.setVisibility(8);
                    accountFragment.getBinding().messageView.setVisibility(0);
                    accountFragment.getBinding().circularProgress.hide();
                    Throwable throwable = error.error;
                    // A network failure gets a fixed offline image and message with no retry
                    // action. Any other throwable is passed to setupError together with a retry
                    // action.
                    if (throwable instanceof NetworkError) {
                        accountFragment.getBinding().messageView.setup(R.drawable.elephant_offline, R.string.error_network, null);
                    } else {
                        accountFragment.getBinding().messageView.setupError(throwable, new RetryAction(0, accountFragment));
                    }
                } else {
                    if (!(editHistoryViewState instanceof EditSuccess)) {
                        // Any state other than idle, loading, empty, error or success throws NoWhenBranchMatchedException.
                        // New state types must therefore be handled here.
                        throw new NoWhenBranchMatchedException();
                    }
                    accountFragment.getBinding().swipeRefresh.setRefreshing(false);
                    accountFragment.getBinding().recyclerView.setVisibility(0);
                    accountFragment.getBinding().messageView.setVisibility(8);
                    accountFragment.getBinding().circularProgress.hide();
                    // A new adapter is built on every success, so the list is replaced rather than
                    // merged with earlier edits.
                    accountFragment.getBinding().recyclerView.setAdapter(new EditHistoryAdapter(((EditSuccess) editHistoryViewState).edits, this.isCompact, this.isReversed, accountFragment));
                    ((LinearLayoutManager) accountFragment.getBinding().recyclerView.getLayoutManager()).scrollToPosition(0);
                    TimelineAccount account = ((StatusEdit) CollectionsKt.first(((EditSuccess) editHistoryViewState).edits)).account;
                    String avatarUrl = account.avatar;
                    int size = this.imageSize;
                    boolean circular = this.isCircular;
                    BlurHashDecoder.loadAvatar(avatarUrl, accountFragment.getBinding().imageView, size, circular, null);
                    accountFragment.getBinding().titleText.setText(StringUtils.emojify(StringUtils.unicodeWrap(account.getName()), account.emojis, accountFragment.getBinding().titleText, this.isCompact));
                    accountFragment.getBinding().subtitleText.setText(account.username);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
