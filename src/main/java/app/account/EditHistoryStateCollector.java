/*
 * Maps each collected state onto the fragment's views, one branch per state type. Loading hides
 * the list and message and shows the spinner. An error shows the message view. Success puts a new
 * adapter into the list and fills the header with the account of the first entry. Every branch
 * reaches the views through the fragment's binding, so emit must only run while that binding
 * exists.
 */
package app.account;

import app.image.BlurHashDecoder;
import app.image.StringUtils;

import android.view.View;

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
 * Applies each edit-history state to the fragment's views. The avatar radius and the animation
 * flags are fixed at construction and reused on every success state.
 */
public final class EditHistoryStateCollector implements FlowCollector<Object> {
    /**
     * These values are fixed for the collector's life, so a change of preference needs a new
     * collector.
     */
    public final EditHistoryFragment fragment;
    public final boolean animateAvatar;
    public final int avatarRadius;
    public final boolean animateEmojis;
    public final boolean useBlurhash;

    /**
     * The parameter order differs from the field order: animateEmojis and useBlurhash come first
     * and animateAvatar last, so callers must pass the values in that order.
     */
    public EditHistoryStateCollector(EditHistoryFragment fragment, boolean animateEmojis, boolean useBlurhash, int avatarRadius, boolean animateAvatar) {
        this.fragment = fragment;
        this.animateAvatar = animateAvatar;
        this.avatarRadius = avatarRadius;
        this.animateEmojis = animateEmojis;
        this.useBlurhash = useBlurhash;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // The cast throws ClassCastException if the flow emits anything other than an
        // EditHistoryState.
        EditHistoryState state = (EditHistoryState) value;
        // The idle state leaves the views as they are. The empty state takes no branch either, so
        // both keep whatever was shown last.
        if (!Intrinsics.areEqual(state, IdleState.INSTANCE)) {
            if (Intrinsics.areEqual(state, LoadingState.INSTANCE)) {
                // The list and error views give up their space while loading.
                this.fragment.getBinding().recyclerView.setVisibility(View.GONE);
                this.fragment.getBinding().messageView.setVisibility(View.GONE);
                this.fragment.getBinding().circularProgress.show();
            } else if (!Intrinsics.areEqual(state, EmptyState.INSTANCE)) {
                boolean isError = state instanceof EditError;
                if (isError) {
                    EditError error = (EditError) state;
                    // Refreshing is switched off before the error is shown, so the indicator does
                    // not keep spinning over the error view.
                    fragment.getBinding().swipeRefresh.setRefreshing(false);
                    fragment.getBinding().recyclerView.setVisibility(View.GONE);
                    fragment.getBinding().messageView.setVisibility(View.VISIBLE);
                    fragment.getBinding().circularProgress.hide();
                    Throwable throwable = error.error;
                    // A network failure gets a fixed offline image and message with no retry
                    // action. Any other throwable is passed to setupError together with a retry
                    // action.
                    if (throwable instanceof NetworkError) {
                        fragment.getBinding().messageView.setup(R.drawable.elephant_offline, R.string.error_network, null);
                    } else {
                        // RetryAction kind 0 calls the fragment's load, which sets the loading
                        // state and fetches again.
                        fragment.getBinding().messageView.setupError(throwable, new RetryAction(0, fragment));
                    }
                } else {
                    if (!(state instanceof EditSuccess)) {
                        // Any state other than idle, loading, empty, error or success throws NoWhenBranchMatchedException.
                        // New state types must therefore be handled here.
                        throw new NoWhenBranchMatchedException();
                    }
                    // Refreshing is stopped here as well, since a pull-to-refresh ends in either
                    // this branch or the error branch.
                    fragment.getBinding().swipeRefresh.setRefreshing(false);
                    fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                    fragment.getBinding().messageView.setVisibility(View.GONE);
                    fragment.getBinding().circularProgress.hide();
                    // A new adapter is built on every success, so the list is replaced rather than
                    // merged with earlier edits.
                    fragment.getBinding().recyclerView.setAdapter(new EditHistoryAdapter(((EditSuccess) state).edits, this.animateEmojis, this.useBlurhash, fragment));
                    ((LinearLayoutManager) fragment.getBinding().recyclerView.getLayoutManager()).scrollToPosition(0);
                    // first throws NoSuchElementException on an empty list. The fetcher passes
                    // only lists of two or more versions to showEdits, so a success built that way
                    // is never empty. After the reversal, the header shows the author of the
                    // newest version.
                    TimelineAccount account = ((StatusEdit) CollectionsKt.first(((EditSuccess) state).edits)).account;
                    String avatarUrl = account.avatar;
                    BlurHashDecoder.loadAvatar(avatarUrl, fragment.getBinding().imageView, this.avatarRadius, this.animateAvatar, null);
                    // The display name goes through StringUtils.unicodeWrap and then emojify with
                    // the account's own emojis; the subtitle shows the username unchanged.
                    fragment.getBinding().titleText.setText(StringUtils.emojify(StringUtils.unicodeWrap(account.getName()), account.emojis, fragment.getBinding().titleText, this.animateEmojis));
                    fragment.getBinding().subtitleText.setText(account.username);
                }
            }
        }
        // Every view update here is synchronous, so emit returns Unit without ever suspending.
        return Unit.INSTANCE;
    }
}
