/*
 * Carries the account screen's views as final fields, all supplied by whoever inflates the layout;
 * the class looks nothing up and checks nothing. getRoot gives ViewBinding users the outermost
 * view, and every other view is read straight from its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.view.ClickableSpanTextView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Account screen binding whose root is a TuskySwipeRefreshLayout; swipeRefresh has the same type and
 * is a separate field, so getRoot returns root, not swipeRefresh.
 */
public final class ActivityAccountBinding implements ViewBinding {
    @NonNull public final TuskySwipeRefreshLayout root;
    public final AppBarLayout appBar;
    public final ImageView avatar;
    public final ChipGroup chipGroup;
    /**
     * The CoordinatorLayout is not the root; code that needs it reads this field, since getRoot
     * never returns it.
     */
    public final CoordinatorLayout coordinator;
    public final TextView titleText;
    public final TextView accountFollowsYou;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    /**
     * Declared as Button, so code reading this field sees only Button methods even when a
     * MaterialButton was passed; accountUnmuteButton and secondaryButton keep the MaterialButton
     * type.
     */
    public final Button accountFollowButton;
    public final LinearLayout accountFollowersContainer;
    public final TextView accountFollowers;
    public final LinearLayout accountFollowingContainer;
    public final TextView accountFollowing;
    public final Chip chip;
    /**
     * The binding does not connect tabs to viewPager; any link between them is made by the code
     * that uses this binding.
     */
    public final ViewPager2 viewPager;
    public final ImageView accountLockedIcon;
    public final ImageView accountMutedIcon;
    public final ImageView accountFollowedIcon;
    public final TextView accountRelationText;
    public final TextView accountTextRed;
    public final TextView accountTextAccent;
    public final ConstraintLayout accountRelationBar;
    public final MaterialButton accountUnmuteButton;
    public final TextInputLayout searchLayout;
    /**
     * Typed ClickableSpanTextView rather than TextView, so its own methods are reachable without a
     * cast.
     */
    public final ClickableSpanTextView bioText;
    public final TextView accountLabel;
    public final LinearLayout accountPostsContainer;
    public final TextView accountPosts;
    public final MaterialButton secondaryButton;
    public final TabLayout tabs;
    /**
     * toolbar and collapsingToolbar are separate fields of different types, and neither is reached
     * through the other.
     */
    public final MaterialToolbar toolbar;
    public final TextView accountUsername;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView accountPins;
    /**
     * Nothing stops a caller from passing the same layout for both swipeRefresh and root.
     */
    public final TuskySwipeRefreshLayout swipeRefresh;

    /**
     * Thirty-six positional arguments with heavy type overlap: eleven TextViews, four ImageViews
     * and three LinearLayouts. A reordered argument compiles and binds the wrong view, so keep
     * this order matched to the call site. Because MaterialButton extends Button, accountUnmuteButton or
     * secondaryButton also fits the accountFollowButton slot without error, and root and swipeRefresh can be
     * swapped the same way.
     */
    public ActivityAccountBinding(
            @NonNull TuskySwipeRefreshLayout root,
            AppBarLayout appBar,
            ImageView avatar,
            ChipGroup chipGroup,
            CoordinatorLayout coordinator,
            TextView titleText,
            TextView accountFollowsYou,
            RecyclerView recyclerView,
            FloatingActionButton fab,
            Button accountFollowButton,
            LinearLayout accountFollowersContainer,
            TextView accountFollowers,
            LinearLayout accountFollowingContainer,
            TextView accountFollowing,
            Chip chip,
            ViewPager2 viewPager,
            ImageView accountLockedIcon,
            ImageView accountMutedIcon,
            ImageView accountFollowedIcon,
            TextView accountRelationText,
            TextView accountTextRed,
            TextView accountTextAccent,
            ConstraintLayout accountRelationBar,
            MaterialButton accountUnmuteButton,
            TextInputLayout searchLayout,
            ClickableSpanTextView bioText,
            TextView accountLabel,
            LinearLayout accountPostsContainer,
            TextView accountPosts,
            MaterialButton secondaryButton,
            TabLayout tabs,
            MaterialToolbar toolbar,
            TextView accountUsername,
            CollapsingToolbarLayout collapsingToolbar,
            TextView accountPins,
            TuskySwipeRefreshLayout swipeRefresh)
    {
        // Each field takes the parameter of the same name as is, with no copy, wrap or check.
        // Because Button extends TextView and Chip extends CheckBox, the three buttons and chip
        // also fit any of the eleven TextView slots and still compile.
        this.root = root;
        this.appBar = appBar;
        this.avatar = avatar;
        this.chipGroup = chipGroup;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.accountFollowsYou = accountFollowsYou;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.accountFollowButton = accountFollowButton;
        this.accountFollowersContainer = accountFollowersContainer;
        this.accountFollowers = accountFollowers;
        this.accountFollowingContainer = accountFollowingContainer;
        this.accountFollowing = accountFollowing;
        this.chip = chip;
        this.viewPager = viewPager;
        this.accountLockedIcon = accountLockedIcon;
        this.accountMutedIcon = accountMutedIcon;
        this.accountFollowedIcon = accountFollowedIcon;
        this.accountRelationText = accountRelationText;
        this.accountTextRed = accountTextRed;
        this.accountTextAccent = accountTextAccent;
        this.accountRelationBar = accountRelationBar;
        this.accountUnmuteButton = accountUnmuteButton;
        this.searchLayout = searchLayout;
        this.bioText = bioText;
        this.accountLabel = accountLabel;
        this.accountPostsContainer = accountPostsContainer;
        this.accountPosts = accountPosts;
        this.secondaryButton = secondaryButton;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.accountUsername = accountUsername;
        this.collapsingToolbar = collapsingToolbar;
        this.accountPins = accountPins;
        // All fields are final, so a binding stays tied to the views it was built with; a
        // re-inflated layout needs a new instance.
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns root exactly as passed, even a null despite the annotation.
        return root;
    }
}
