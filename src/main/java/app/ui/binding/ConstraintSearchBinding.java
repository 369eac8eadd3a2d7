/*
 * Holds the views of a constraint layout: a search view, two lists and a message view. The
 * constructor stores each argument in its field, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.BackgroundMessageView;

public final class ConstraintSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final BackgroundMessageView messageView;

    /**
     * searchView is passed last, although its field comes right after rootView. firstList and
     * secondList are both RecyclerView, so a swapped call compiles.
     */
    public ConstraintSearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList,
            @NonNull BackgroundMessageView messageView,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
