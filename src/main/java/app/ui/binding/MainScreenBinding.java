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
 * Large screen binding whose root is a TuskySwipeRefreshLayout; swipeRefresh has the same type and
 * is a separate field, so b returns root, not swipeRefresh.
 */
public final class MainScreenBinding implements ViewBinding {
    @NonNull public final TuskySwipeRefreshLayout root;
    public final AppBarLayout appBar;
    public final ImageView avatar;
    public final ChipGroup chipGroup;
    public final CoordinatorLayout coordinator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    public final Button button;
    public final LinearLayout firstLayout;
    public final TextView firstText;
    public final LinearLayout secondLayout;
    public final TextView secondText;
    public final Chip chip;
    public final ViewPager2 viewPager;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final ConstraintLayout headerLayout;
    public final MaterialButton primaryButton;
    public final TextInputLayout searchLayout;
    public final ClickableSpanTextView bioText;
    public final TextView fourthLabel;
    public final LinearLayout thirdLayout;
    public final TextView fourthText;
    public final MaterialButton secondaryButton;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final TextView toolbarTitle;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView collapsedTitle;
    public final TuskySwipeRefreshLayout swipeRefresh;

    /**
     * Thirty-six positional arguments with heavy type overlap: eleven TextViews, four ImageViews
     * and three LinearLayouts. A reordered argument compiles and binds the wrong view, so keep
     * this order matched to the call site. Because MaterialButton extends Button, primaryButton or
     * secondaryButton also fits the button slot without error, and root and swipeRefresh can be
     * swapped the same way.
     */
    public MainScreenBinding(
            @NonNull TuskySwipeRefreshLayout root,
            AppBarLayout appBar,
            ImageView avatar,
            ChipGroup chipGroup,
            CoordinatorLayout coordinator,
            TextView titleText,
            TextView subtitleText,
            RecyclerView recyclerView,
            FloatingActionButton fab,
            Button button,
            LinearLayout firstLayout,
            TextView firstText,
            LinearLayout secondLayout,
            TextView secondText,
            Chip chip,
            ViewPager2 viewPager,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel,
            ConstraintLayout headerLayout,
            MaterialButton primaryButton,
            TextInputLayout searchLayout,
            ClickableSpanTextView bioText,
            TextView fourthLabel,
            LinearLayout thirdLayout,
            TextView fourthText,
            MaterialButton secondaryButton,
            TabLayout tabs,
            MaterialToolbar toolbar,
            TextView toolbarTitle,
            CollapsingToolbarLayout collapsingToolbar,
            TextView collapsedTitle,
            TuskySwipeRefreshLayout swipeRefresh)
    {
        this.root = root;
        this.appBar = appBar;
        this.avatar = avatar;
        this.chipGroup = chipGroup;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.button = button;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.chip = chip;
        this.viewPager = viewPager;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.searchLayout = searchLayout;
        this.bioText = bioText;
        this.fourthLabel = fourthLabel;
        this.thirdLayout = thirdLayout;
        this.fourthText = fourthText;
        this.secondaryButton = secondaryButton;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.collapsingToolbar = collapsingToolbar;
        this.collapsedTitle = collapsedTitle;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
