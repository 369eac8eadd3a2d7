/*
 * Turns an integer kind and a host object into a newly inflated view binding, or, for one kind,
 * into a paging source over cached notifications. The constructor only stores both values, and all
 * work happens in invoke. For binding kinds, invoke casts host to the type its branch expects,
 * inflates a layout through that host's LayoutInflater, and looks up each required child by
 * resource id. The first lookup that returns null breaks out of the switch, and the shared tail
 * then throws. When every lookup succeeds, the branch passes the root and children to a binding
 * constructor, so each call returns a new object.
 */
package app.di;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.EditProfileActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StatusListActivity;
import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.components.account.AccountActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.compose.view.ComposeOptionsView;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.fenbevex.tusky.components.compose.view.PollPreviewView;
import com.fenbevex.tusky.components.compose.view.TootButton;
import com.fenbevex.tusky.components.filters.EditFilterActivity;
import com.fenbevex.tusky.components.filters.FiltersActivity;
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity;
import com.fenbevex.tusky.components.login.LoginActivity;
import com.fenbevex.tusky.components.login.LoginWebViewActivity;
import com.fenbevex.tusky.components.report.ReportActivity;
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.components.trending.TrendingActivity;
import com.fenbevex.tusky.components.viewthread.ViewThreadActivity;
import com.fenbevex.tusky.view.AdaptiveTabLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.ClickableSpanTextView;
import com.fenbevex.tusky.view.EmojiPicker;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import app.common.MainToolbarBinding;
import androidx.room.RoomSQLiteQuery;
import app.notifications.NotificationsFetchParams;
import kotlin.jvm.functions.Function0;
import app.timeline.db.NotificationsDao;
import app.timeline.db.NotificationsPagingSource;
import app.ui.binding.CardListBinding;
import app.ui.binding.ComposeBinding;
import app.ui.binding.CoordinatorBarBinding;
import app.ui.binding.CoordinatorFabListBinding;
import app.ui.binding.CoordinatorIncludeBinding;
import app.ui.binding.CoordinatorPagerBinding;
import app.ui.binding.CoordinatorRefreshListBinding;
import app.ui.binding.ActivityViewThreadBinding;
import app.ui.binding.FabListBinding;
import app.ui.binding.FrameToolbarPagerBinding;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.ActivityAccountBinding;
import app.ui.binding.ActivityScheduledStatusBinding;
import app.ui.binding.RefreshableListBinding;
import app.ui.binding.ScrollableFormBinding;
import app.ui.binding.ActivityEditFilterBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TextInputFormBinding;
import app.ui.binding.WebViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Lazily builds the view binding for the host selected by {@code kind}; kind 14 instead
 * builds the notifications paging source.
 */
public final class ViewBindingFactory implements Function0<Object>
{
	/**
	 * Chooses the branch that invoke runs. Values 0 to 18 each have their own case, and any
	 * other value, negative ones included, falls through to the default branch.
	 */
	public final int kind;
	/**
	 * This must be an instance of the exact type that the chosen case casts it to. For kind 14
	 * that type is NotificationsFetchParams, and for every other kind it is an activity. A
	 * mismatch is not caught here and only shows up as a ClassCastException when invoke
	 * runs.
	 */
	public final Object host;

	/**
	 * Nothing is checked or built here. All work is deferred until invoke, so building the
	 * factory costs nothing even if the binding is never requested.
	 */
	public ViewBindingFactory(final int kind, final Object host)
	{
		super();
		// Both values are stored exactly as given. Casting a null host succeeds in Java, so a null
		// host only fails later in invoke, at the first dereference: the getLayoutInflater call
		// for activity kinds, or reading params.database for kind 14.
		this.kind = kind;
		this.host = host;
	}


	/**
	 * Returns Object because Function0 is used here with Object as its type argument, so callers
	 * must cast the result to their kind's binding class, or to NotificationsPagingSource for kind
	 * 14. Nothing is cached on this instance, so calling invoke twice inflates two separate view
	 * trees. It never returns null. It throws NullPointerException naming the first missing child,
	 * or ClassCastException when host or an inflated view is not the type a branch casts to.
	 */
	@Override
	public final Object invoke()
	{
		// Shared by every case so a missing view can be reported after the switch.
		View view;
		// Reassigned just before every lookup, so after a break it holds the id of the child that
		// was not found, not the id of the last child that was found.
		int id;
		// Every case except 14 follows one pattern: cast host, inflate, check each child in the
		// written order, then build the binding. Case 14 touches no views, always returns, and so
		// never reaches the code after the switch.
		switch (this.kind)
		{
			// Kind 0 expects an EditProfileActivity and builds a ScrollableFormBinding whose root
			// is cast to CoordinatorLayout.
			case 0:
			{
				final EditProfileActivity activity = (EditProfileActivity) this.host;
				// With a null parent and attachToRoot false, inflate returns the layout's own root
				// view, detached from any window. Because there is no parent to generate layout
				// params, the root's layout_ attributes are not applied at this point.
				view = activity.getLayoutInflater().inflate(2131558435, null, false);
				id = 2131361982;
				// findChildViewById searches the root's children rather than the root itself, and
				// yields null when no child carries the id, which is why each result is checked
				// before use. The method is generic, so the cast to the declared variable type
				// happens at this assignment: a view of another class under the same id throws
				// ClassCastException here instead of breaking.
				final Button bAddPinnedField = ViewBindings.findChildViewById(view, id);
				if (bAddPinnedField == null)
				{
					// Leaving the switch here skips every later lookup, and the error thrown after
					// the switch names this id.
					break;
				}

				id = 2131362015;
				final ImageButton bClearDisplayName = ViewBindings.findChildViewById(view, id);
				if (bClearDisplayName == null)
				{
					break;
				}

				id = 2131362016;
				final ImageView bClearNote = ViewBindings.findChildViewById(view, id);
				if (bClearNote == null)
				{
					break;
				}

				id = 2131362122;
				final LinearLayout cardAddPinnedField = ViewBindings.findChildViewById(view, id);
				if (cardAddPinnedField == null)
				{
					break;
				}

				id = 2131362174;
				final TextInputEditText etDisplayName = ViewBindings.findChildViewById(view, id);
				if (etDisplayName == null)
				{
					break;
				}

				id = 2131362291;
				final RecyclerView listPinnedFields = ViewBindings.findChildViewById(view, id);
				if (listPinnedFields == null)
				{
					break;
				}

				id = 2131362349;
				final ImageButton removeAvatar = ViewBindings.findChildViewById(view, id);
				if (removeAvatar == null)
				{
					break;
				}

				id = 2131362350;
				final ImageView removeHeader = ViewBindings.findChildViewById(view, id);
				if (removeHeader == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				// The include is found as a plain View and handed to MainToolbarBinding.bind, so
				// its inner children are resolved by that class, not here. This include id is
				// shared by kinds 0, 1, 3, 4, 7, 9, 10, 11, 15, 16, 18 and the default branch.
				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362422;
				final MaterialCheckBox switchLocked = ViewBindings.findChildViewById(view, id);
				if (switchLocked == null)
				{
					break;
				}

				id = 2131362585;
				final TextInputEditText tietNote = ViewBindings.findChildViewById(view, id);
				if (tietNote == null)
				{
					break;
				}

				id = 2131362586;
				final TextInputLayout tilNote = ViewBindings.findChildViewById(view, id);
				if (tilNote == null)
				{
					break;
				}

				id = 2131362709;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362721;
				final NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
				if (scrollView == null)
				{
					break;
				}

				// The root is cast only here, after every lookup has succeeded, so a layout whose
				// root is not a CoordinatorLayout fails with ClassCastException instead of the
				// missing-view error. Arguments are matched to the constructor only by position.
				// Two TextInputEditText values and two image views sit in this list, so swapping
				// two values of one type would still compile.
				return new ScrollableFormBinding(
					(CoordinatorLayout) view,
					bAddPinnedField,
					bClearDisplayName,
					bClearNote,
					etDisplayName,
					listPinnedFields,
					removeAvatar,
					removeHeader,
					toolbarBinding,
					switchLocked,
					tietNote,
					progressBar,
					scrollView);
			}

			// Kind 1 expects a ListsActivity and builds a CoordinatorRefreshListBinding.
			case 1:
			{
				final ListsActivity activity = (ListsActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558439, null, false);
				id = 2131361984;
				// Ids are checked in the order written here, which is not the order of the
				// constructor arguments below. Only the first missing id is ever reported.
				final FloatingActionButton addListButton = ViewBindings.findChildViewById(view, id);
				if (addListButton == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362417;
				final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
				if (recyclerView == null)
				{
					break;
				}

				id = 2131362525;
				final BackgroundMessageView messageView = ViewBindings.findChildViewById(view, id);
				if (messageView == null)
				{
					break;
				}

				id = 2131362670;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362873;
				final TuskySwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
				if (swipeRefreshLayout == null)
				{
					break;
				}

				// In this constructor the toolbar binding comes first and the root second, unlike
				// kind 0, where the root leads. The progress indicator id used in this case is the
				// same one used by kinds 2, 7, 10 and 16.
				return new CoordinatorRefreshListBinding(
					toolbarBinding,
					(CoordinatorLayout) view,
					recyclerView,
					addListButton,
					progressBar,
					messageView,
					swipeRefreshLayout);
			}

			// Kind 2 expects a MainActivity, and its layout root is a DrawerLayout rather than a
			// CoordinatorLayout.
			case 2:
			{
				final MainActivity activity = (MainActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558442, null, false);
				id = 2131362002;
				final AppBarLayout app_bar_layout = ViewBindings.findChildViewById(view, id);
				if (app_bar_layout == null)
				{
					break;
				}

				id = 2131362034;
				final BottomAppBar bottomNav = ViewBindings.findChildViewById(view, id);
				if (bottomNav == null)
				{
					break;
				}

				id = 2131362036;
				final AdaptiveTabLayout bottomTabLayout = ViewBindings.findChildViewById(view, id);
				if (bottomTabLayout == null)
				{
					break;
				}

				id = 2131362098;
				final FloatingActionButton composeButton = ViewBindings.findChildViewById(view, id);
				if (composeButton == null)
				{
					break;
				}

				id = 2131362434;
				// The coordinator is a required child here, while the drawer itself is the root.
				// Both must be present for the binding to be built.
				final CoordinatorLayout main_content_view = ViewBindings.findChildViewById(view, id);
				if (main_content_view == null)
				{
					break;
				}

				id = 2131362435;
				final MaterialDrawerSliderView main_drawer = ViewBindings.findChildViewById(view, id);
				if (main_drawer == null)
				{
					break;
				}

				// Unlike most root casts in this method, this one runs before the remaining
				// lookups. A root of the wrong type therefore throws ClassCastException even when
				// a later child is also missing.
				final DrawerLayout main_drawer_layout = (DrawerLayout) view;
				id = 2131362437;
				final MaterialToolbar main_toolbar = ViewBindings.findChildViewById(view, id);
				if (main_toolbar == null)
				{
					break;
				}

				id = 2131362670;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362876;
				final AdaptiveTabLayout tabsBar = ViewBindings.findChildViewById(view, id);
				if (tabsBar == null)
				{
					break;
				}

				id = 2131362924;
				final MaterialToolbar topNav = ViewBindings.findChildViewById(view, id);
				if (topNav == null)
				{
					break;
				}

				id = 2131362957;
				final ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
				if (viewPager == null)
				{
					break;
				}

				// The same DrawerLayout object is passed twice, once as the root and once as
				// main_drawer_layout, so both binding fields refer to one view.
				return new MainDrawerBinding(
					(DrawerLayout) view,
					app_bar_layout,
					bottomNav,
					bottomTabLayout,
					composeButton,
					main_content_view,
					main_drawer,
					main_drawer_layout,
					main_toolbar,
					progressBar,
					tabsBar,
					topNav,
					viewPager);
			}

			// Kind 3 expects a StatusListActivity and needs only two children.
			case 3:
			{
				final StatusListActivity activity = (StatusListActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558447, null, false);
				id = 2131362330;
				// The fragment container is checked before the toolbar include. If both are
				// absent, the error names the container's id.
				final FragmentContainerView fragment_container = ViewBindings.findChildViewById(view, id);
				if (fragment_container == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				// Kinds 3 and 18 look up the same two ids but return different binding classes:
				// CoordinatorIncludeBinding here and CoordinatorBarBinding there. The default
				// branch does the same with a different fragment container id.
				return new CoordinatorIncludeBinding((CoordinatorLayout) view, toolbarBinding);
			}

			// Kind 4 expects a TabPreferenceActivity and builds a CardListBinding.
			case 4:
			{
				final TabPreferenceActivity activity = (TabPreferenceActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558448, null, false);
				id = 2131361904;
				final FloatingActionButton addTabButton = ViewBindings.findChildViewById(view, id);
				if (addTabButton == null)
				{
					break;
				}

				// Two RecyclerViews are looked up in a row. Since they share a type, only their
				// ids keep them apart, and swapping the two ids would compile yet hand each list
				// to the other's binding field.
				id = 2131361988;
				final RecyclerView addedTabs = ViewBindings.findChildViewById(view, id);
				if (addedTabs == null)
				{
					break;
				}

				id = 2131362137;
				final RecyclerView availableTabs = ViewBindings.findChildViewById(view, id);
				if (availableTabs == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362717;
				// The divider is looked up as a plain View, so any view class carrying this id
				// passes the check.
				final View tabsDivider = ViewBindings.findChildViewById(view, id);
				if (tabsDivider == null)
				{
					break;
				}

				id = 2131362744;
				final MaterialCardView tabsHint = ViewBindings.findChildViewById(view, id);
				if (tabsHint == null)
				{
					break;
				}

				return new CardListBinding(
					(CoordinatorLayout) view,
					addTabButton,
					addedTabs,
					availableTabs,
					toolbarBinding,
					tabsDivider,
					tabsHint);
			}

			// Kind 5 expects a ViewMediaActivity and is the only kind whose root is cast to
			// FrameLayout.
			case 5:
			{
				final ViewMediaActivity activity = (ViewMediaActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558450, null, false);
				id = 2131362673;
				final CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(view, id);
				if (loadingIndicator == null)
				{
					break;
				}

				id = 2131362921;
				// This toolbar id is also used by kinds 8, 12 and 17. Kind 2 and kind 13 read
				// their toolbars under ids of their own.
				final MaterialToolbar main_toolbar = ViewBindings.findChildViewById(view, id);
				if (main_toolbar == null)
				{
					break;
				}

				id = 2131362957;
				// The pager id used in this case is the same one kind 2 uses for its ViewPager2.
				// Kinds 15 and 17 use different pager ids.
				final ViewPager2 view_media_viewPager = ViewBindings.findChildViewById(view, id);
				if (view_media_viewPager == null)
				{
					break;
				}

				return new FrameToolbarPagerBinding(
					(FrameLayout) view,
					loadingIndicator,
					main_toolbar,
					view_media_viewPager);
			}

			// Kind 6 expects an AccountActivity and performs 37 lookups, more than any other kind.
			// All 37 must succeed before anything is returned.
			case 6:
			{
				final AccountActivity activity = (AccountActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558429, null, false);
				id = 2131361850;
				final AppBarLayout accountAppBar = ViewBindings.findChildViewById(view, id);
				if (accountAppBar == null)
				{
					break;
				}

				id = 2131361851;
				final ImageView accountAvatar = ViewBindings.findChildViewById(view, id);
				if (accountAvatar == null)
				{
					break;
				}

				id = 2131361852;
				final ChipGroup accountChipGroup = ViewBindings.findChildViewById(view, id);
				if (accountChipGroup == null)
				{
					break;
				}

				id = 2131361853;
				// A CoordinatorLayout is required as a child here because the root of this layout
				// is a swipe-refresh layout, not a coordinator.
				final CoordinatorLayout accountCoordinator = ViewBindings.findChildViewById(view, id);
				if (accountCoordinator == null)
				{
					break;
				}

				id = 2131361854;
				final TextView accountDisplayName = ViewBindings.findChildViewById(view, id);
				if (accountDisplayName == null)
				{
					break;
				}

				id = 2131361855;
				final TextView accountFollowsYou = ViewBindings.findChildViewById(view, id);
				if (accountFollowsYou == null)
				{
					break;
				}

				id = 2131361856;
				final RecyclerView accountFields = ViewBindings.findChildViewById(view, id);
				if (accountFields == null)
				{
					break;
				}

				id = 2131361863;
				final FloatingActionButton accountFab = ViewBindings.findChildViewById(view, id);
				if (accountFab == null)
				{
					break;
				}

				id = 2131361864;
				final Button accountFollowButton = ViewBindings.findChildViewById(view, id);
				if (accountFollowButton == null)
				{
					break;
				}

				id = 2131361865;
				final LinearLayout accountFollowersContainer = ViewBindings.findChildViewById(view, id);
				if (accountFollowersContainer == null)
				{
					break;
				}

				id = 2131361866;
				final TextView accountFollowers = ViewBindings.findChildViewById(view, id);
				if (accountFollowers == null)
				{
					break;
				}

				id = 2131361867;
				final LinearLayout accountFollowingContainer = ViewBindings.findChildViewById(view, id);
				if (accountFollowingContainer == null)
				{
					break;
				}

				id = 2131361868;
				final TextView accountFollowing = ViewBindings.findChildViewById(view, id);
				if (accountFollowing == null)
				{
					break;
				}

				id = 2131361869;
				final Chip accountChip = ViewBindings.findChildViewById(view, id);
				if (accountChip == null)
				{
					break;
				}

				id = 2131361870;
				final ViewPager2 accountPager = ViewBindings.findChildViewById(view, id);
				if (accountPager == null)
				{
					break;
				}

				id = 2131361871;
				final ImageView accountLockedIcon = ViewBindings.findChildViewById(view, id);
				if (accountLockedIcon == null)
				{
					break;
				}

				id = 2131361872;
				final ConstraintLayout accountRelationIcons = ViewBindings.findChildViewById(view, id);
				if (accountRelationIcons == null)
				{
					break;
				}

				id = 2131361875;
				final ImageView accountMutedIcon = ViewBindings.findChildViewById(view, id);
				if (accountMutedIcon == null)
				{
					break;
				}

				id = 2131361878;
				final ImageView accountFollowedIcon = ViewBindings.findChildViewById(view, id);
				if (accountFollowedIcon == null)
				{
					break;
				}

				id = 2131361879;
				final TextView accountRelationText = ViewBindings.findChildViewById(view, id);
				if (accountRelationText == null)
				{
					break;
				}

				id = 2131361880;
				final TextView accountTextRed = ViewBindings.findChildViewById(view, id);
				if (accountTextRed == null)
				{
					break;
				}

				id = 2131361881;
				final TextView accountTextAccent = ViewBindings.findChildViewById(view, id);
				if (accountTextAccent == null)
				{
					break;
				}

				id = 2131361882;
				final ConstraintLayout accountRelationBar = ViewBindings.findChildViewById(view, id);
				if (accountRelationBar == null)
				{
					break;
				}

				id = 2131361883;
				final MaterialButton accountUnmuteButton = ViewBindings.findChildViewById(view, id);
				if (accountUnmuteButton == null)
				{
					break;
				}

				id = 2131361884;
				final TextInputLayout accountSearchLayout = ViewBindings.findChildViewById(view, id);
				if (accountSearchLayout == null)
				{
					break;
				}

				id = 2131361885;
				final ClickableSpanTextView accountNote = ViewBindings.findChildViewById(view, id);
				if (accountNote == null)
				{
					break;
				}

				id = 2131361886;
				final TextView accountLabel = ViewBindings.findChildViewById(view, id);
				if (accountLabel == null)
				{
					break;
				}

				id = 2131361887;
				final LinearLayout accountPostsContainer = ViewBindings.findChildViewById(view, id);
				if (accountPostsContainer == null)
				{
					break;
				}

				id = 2131361888;
				final TextView accountPosts = ViewBindings.findChildViewById(view, id);
				if (accountPosts == null)
				{
					break;
				}

				id = 2131361889;
				final MaterialButton accountSecondaryButton = ViewBindings.findChildViewById(view, id);
				if (accountSecondaryButton == null)
				{
					break;
				}

				id = 2131361890;
				final TabLayout accountTabs = ViewBindings.findChildViewById(view, id);
				if (accountTabs == null)
				{
					break;
				}

				id = 2131361891;
				final MaterialToolbar accountToolbar = ViewBindings.findChildViewById(view, id);
				if (accountToolbar == null)
				{
					break;
				}

				id = 2131361892;
				final TextView accountUsername = ViewBindings.findChildViewById(view, id);
				if (accountUsername == null)
				{
					break;
				}

				id = 2131362094;
				final CollapsingToolbarLayout accountCollapsingToolbar = ViewBindings.findChildViewById(view, id);
				if (accountCollapsingToolbar == null)
				{
					break;
				}

				id = 2131362344;
				// Guideline and Barrier are ConstraintLayout helper views. They are found like any
				// other child, and their absence stops the build exactly as a missing visible view
				// would.
				final Guideline accountGuideline = ViewBindings.findChildViewById(view, id);
				if (accountGuideline == null)
				{
					break;
				}

				id = 2131362395;
				final Barrier accountBarrier = ViewBindings.findChildViewById(view, id);
				if (accountBarrier == null)
				{
					break;
				}

				id = 2131362708;
				final TextView accountPins = ViewBindings.findChildViewById(view, id);
				if (accountPins == null)
				{
					break;
				}

				// The root is cast to TuskySwipeRefreshLayout only after all lookups have
				// succeeded, so a wrong root type surfaces as ClassCastException only when every
				// child was found.
				final TuskySwipeRefreshLayout root = (TuskySwipeRefreshLayout) view;
				// root is passed both first and last, so two fields of the binding hold the same
				// swipe-refresh layout object. The other arguments follow the constructor's
				// positional order.
				return new ActivityAccountBinding(
					root,
					accountAppBar,
					accountAvatar,
					accountChipGroup,
					accountCoordinator,
					accountDisplayName,
					accountFollowsYou,
					accountFields,
					accountFab,
					accountFollowButton,
					accountFollowersContainer,
					accountFollowers,
					accountFollowingContainer,
					accountFollowing,
					accountChip,
					accountPager,
					accountLockedIcon,
					accountMutedIcon,
					accountFollowedIcon,
					accountRelationText,
					accountTextRed,
					accountTextAccent,
					accountRelationBar,
					accountUnmuteButton,
					accountSearchLayout,
					accountNote,
					accountLabel,
					accountPostsContainer,
					accountPosts,
					accountSecondaryButton,
					accountTabs,
					accountToolbar,
					accountUsername,
					accountCollapsingToolbar,
					accountPins,
					root);
			}

			// Kind 7 expects an AnnouncementsActivity and builds a RefreshableListBinding.
			case 7:
			{
				final AnnouncementsActivity activity = (AnnouncementsActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558431, null, false);
				id = 2131361999;
				final RecyclerView announcementsList = ViewBindings.findChildViewById(view, id);
				if (announcementsList == null)
				{
					break;
				}

				id = 2131362229;
				final BackgroundMessageView errorMessageView = ViewBindings.findChildViewById(view, id);
				if (errorMessageView == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362670;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362873;
				final TuskySwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
				if (swipeRefreshLayout == null)
				{
					break;
				}

				// The argument order here is the same as in kind 16: toolbar binding, root, list,
				// progress indicator, message view, swipe layout. Kinds 1 and 10 use the same
				// order with a floating button inserted between the list and the progress
				// indicator.
				return new RefreshableListBinding(
					toolbarBinding,
					(CoordinatorLayout) view,
					announcementsList,
					progressBar,
					errorMessageView,
					swipeRefreshLayout);
			}

			// Kind 8 expects a ComposeActivity and builds a ComposeBinding from the root and the
			// compose screen's children.
			case 8:
			{
				final ComposeActivity activity = (ComposeActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558432, null, false);
				id = 2131361908;
				final TextView actionPhotoTake = ViewBindings.findChildViewById(view, id);
				if (actionPhotoTake == null)
				{
					break;
				}

				id = 2131361909;
				final TextView actionVideoTake = ViewBindings.findChildViewById(view, id);
				if (actionVideoTake == null)
				{
					break;
				}

				// As in kind 2, the root is cast before the remaining lookups. A root of the wrong
				// type therefore throws ClassCastException ahead of any later missing-view error.
				final CoordinatorLayout composeRoot = (CoordinatorLayout) view;
				id = 2131361985;
				final LinearLayout cardMediaPreview = ViewBindings.findChildViewById(view, id);
				if (cardMediaPreview == null)
				{
					break;
				}

				id = 2131361986;
				final TextView composeAccount = ViewBindings.findChildViewById(view, id);
				if (composeAccount == null)
				{
					break;
				}

				id = 2131362008;
				final MaterialButton composeAccountSpinner = ViewBindings.findChildViewById(view, id);
				if (composeAccountSpinner == null)
				{
					break;
				}

				id = 2131362095;
				final ImageButton closeButton = ViewBindings.findChildViewById(view, id);
				if (closeButton == null)
				{
					break;
				}

				id = 2131362096;
				final ImageView composeAccountAvatarLarge = ViewBindings.findChildViewById(view, id);
				if (composeAccountAvatarLarge == null)
				{
					break;
				}

				id = 2131362097;
				final LinearLayout composeAccountLargeContainer = ViewBindings.findChildViewById(view, id);
				if (composeAccountLargeContainer == null)
				{
					break;
				}

				id = 2131362099;
				final TextView composeAccountUsername = ViewBindings.findChildViewById(view, id);
				if (composeAccountUsername == null)
				{
					break;
				}

				id = 2131362100;
				final LinearLayout composeBarLayout = ViewBindings.findChildViewById(view, id);
				if (composeBarLayout == null)
				{
					break;
				}

				id = 2131362101;
				final ImageButton composeAccountUsernameSpinner = ViewBindings.findChildViewById(view, id);
				if (composeAccountUsernameSpinner == null)
				{
					break;
				}

				id = 2131362102;
				final EmojiEditText composeAutocompleteResult = ViewBindings.findChildViewById(view, id);
				if (composeAutocompleteResult == null)
				{
					break;
				}

				id = 2131362103;
				final EditTextTyped composeEditField = ViewBindings.findChildViewById(view, id);
				if (composeEditField == null)
				{
					break;
				}

				id = 2131362104;
				final ImageButton composeEmojiButton = ViewBindings.findChildViewById(view, id);
				if (composeEmojiButton == null)
				{
					break;
				}

				id = 2131362105;
				final ImageButton composeHideMediaButton = ViewBindings.findChildViewById(view, id);
				if (composeHideMediaButton == null)
				{
					break;
				}

				id = 2131362106;
				final NestedScrollView dropdownBottomSheet = ViewBindings.findChildViewById(view, id);
				if (dropdownBottomSheet == null)
				{
					break;
				}

				id = 2131362107;
				final RecyclerView composeMediaPreviewBar = ViewBindings.findChildViewById(view, id);
				if (composeMediaPreviewBar == null)
				{
					break;
				}

				id = 2131362108;
				// ComposeOptionsView, like EditTextTyped, ComposeScheduleView, TootButton,
				// PollPreviewView and EmojiPicker below, comes from the app's own packages. The
				// generic lookup casts to whatever type the variable declares, so changing a
				// view's class in the layout requires changing the declaration here too.
				final ComposeOptionsView composeOptionsBottomSheet = ViewBindings.findChildViewById(view, id);
				if (composeOptionsBottomSheet == null)
				{
					break;
				}

				id = 2131362109;
				final Spinner composePostLanguageButton = ViewBindings.findChildViewById(view, id);
				if (composePostLanguageButton == null)
				{
					break;
				}

				id = 2131362110;
				final TextView composeScheduleView = ViewBindings.findChildViewById(view, id);
				if (composeScheduleView == null)
				{
					break;
				}

				id = 2131362111;
				final TextView composePrivacyButton = ViewBindings.findChildViewById(view, id);
				if (composePrivacyButton == null)
				{
					break;
				}

				id = 2131362112;
				final ImageButton composeScheduleButton = ViewBindings.findChildViewById(view, id);
				if (composeScheduleButton == null)
				{
					break;
				}

				id = 2131362113;
				final ComposeScheduleView composeScheduleOptions = ViewBindings.findChildViewById(view, id);
				if (composeScheduleOptions == null)
				{
					break;
				}

				id = 2131362114;
				final ImageButton composeShowContentWarningButton = ViewBindings.findChildViewById(view, id);
				if (composeShowContentWarningButton == null)
				{
					break;
				}

				id = 2131362115;
				final TootButton composeTootButton = ViewBindings.findChildViewById(view, id);
				if (composeTootButton == null)
				{
					break;
				}

				id = 2131362116;
				final TextView composeVisibilityIcon = ViewBindings.findChildViewById(view, id);
				if (composeVisibilityIcon == null)
				{
					break;
				}

				id = 2131362156;
				final MaterialButton contentWarningBottomSheet = ViewBindings.findChildViewById(view, id);
				if (contentWarningBottomSheet == null)
				{
					break;
				}

				id = 2131362205;
				final EmojiPicker emojiView = ViewBindings.findChildViewById(view, id);
				if (emojiView == null)
				{
					break;
				}

				id = 2131362347;
				final MaterialButton pollPresetBottomSheet = ViewBindings.findChildViewById(view, id);
				if (pollPresetBottomSheet == null)
				{
					break;
				}

				id = 2131362655;
				final PollPreviewView previewPoll = ViewBindings.findChildViewById(view, id);
				if (previewPoll == null)
				{
					break;
				}

				id = 2131362921;
				final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
				if (toolbar == null)
				{
					break;
				}

				// composeRoot is passed in the first and fourth positions, so the binding's root
				// and its separately named coordinator are one object. Several TextView,
				// ImageButton and MaterialButton values sit side by side in this list, where only
				// position tells them apart.
				return new ComposeBinding(
					composeRoot,
					actionPhotoTake,
					actionVideoTake,
					composeRoot,
					cardMediaPreview,
					composeAccount,
					composeAccountSpinner,
					closeButton,
					composeAccountAvatarLarge,
					composeAccountUsername,
					composeBarLayout,
					composeAccountUsernameSpinner,
					composeAutocompleteResult,
					composeEditField,
					composeEmojiButton,
					composeHideMediaButton,
					composeMediaPreviewBar,
					composeOptionsBottomSheet,
					composePostLanguageButton,
					composeScheduleView,
					composePrivacyButton,
					composeScheduleButton,
					composeScheduleOptions,
					composeShowContentWarningButton,
					composeTootButton,
					composeVisibilityIcon,
					contentWarningBottomSheet,
					emojiView,
					pollPresetBottomSheet,
					previewPoll,
					toolbar);
			}

			// Kind 9 expects an EditFilterActivity and builds an ActivityEditFilterBinding.
			case 9:
			{
				final EditFilterActivity activity = (EditFilterActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558434, null, false);
				id = 2131361905;
				final Chip filterAddKeyword = ViewBindings.findChildViewById(view, id);
				if (filterAddKeyword == null)
				{
					break;
				}

				id = 2131362299;
				final RadioGroup filterActionGroup = ViewBindings.findChildViewById(view, id);
				if (filterActionGroup == null)
				{
					break;
				}

				id = 2131362300;
				final RadioButton filterActionWarn = ViewBindings.findChildViewById(view, id);
				if (filterActionWarn == null)
				{
					break;
				}

				id = 2131362301;
				final RadioButton filterActionHide = ViewBindings.findChildViewById(view, id);
				if (filterActionHide == null)
				{
					break;
				}

				id = 2131362302;
				// Five MaterialSwitch values share one type, so their order in the constructor
				// call below is the only thing that matches each switch to its binding field.
				final MaterialSwitch filterContextHome = ViewBindings.findChildViewById(view, id);
				if (filterContextHome == null)
				{
					break;
				}

				id = 2131362303;
				final MaterialSwitch filterContextNotifications = ViewBindings.findChildViewById(view, id);
				if (filterContextNotifications == null)
				{
					break;
				}

				id = 2131362304;
				final MaterialSwitch filterContextPublic = ViewBindings.findChildViewById(view, id);
				if (filterContextPublic == null)
				{
					break;
				}

				id = 2131362305;
				final MaterialSwitch filterContextThread = ViewBindings.findChildViewById(view, id);
				if (filterContextThread == null)
				{
					break;
				}

				id = 2131362306;
				final MaterialSwitch filterContextAccount = ViewBindings.findChildViewById(view, id);
				if (filterContextAccount == null)
				{
					break;
				}

				id = 2131362307;
				final Button filterSaveButton = ViewBindings.findChildViewById(view, id);
				if (filterSaveButton == null)
				{
					break;
				}

				// This id is lower than the ids checked just before it. Lookups need not run in
				// ascending id order, and only the written order decides which missing id is
				// reported first.
				id = 2131362296;
				final MaterialAutoCompleteTextView filterDuration = ViewBindings.findChildViewById(view, id);
				if (filterDuration == null)
				{
					break;
				}

				id = 2131362297;
				final TextInputLayout filterDurationLayout = ViewBindings.findChildViewById(view, id);
				if (filterDurationLayout == null)
				{
					break;
				}

				id = 2131362308;
				final Button filterCancelButton = ViewBindings.findChildViewById(view, id);
				if (filterCancelButton == null)
				{
					break;
				}

				id = 2131362298;
				final TextInputEditText filterTitle = ViewBindings.findChildViewById(view, id);
				if (filterTitle == null)
				{
					break;
				}

				id = 2131362309;
				final TextInputLayout filterTitleLayout = ViewBindings.findChildViewById(view, id);
				if (filterTitleLayout == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362394;
				final ChipGroup filterKeywords = ViewBindings.findChildViewById(view, id);
				if (filterKeywords == null)
				{
					break;
				}

				// The root is cast to CoordinatorLayout only here, after the keyword ChipGroup and
				// every earlier lookup have succeeded.
				return new ActivityEditFilterBinding(
					(CoordinatorLayout) view,
					filterAddKeyword,
					filterActionWarn,
					filterActionHide,
					filterContextHome,
					filterContextNotifications,
					filterContextPublic,
					filterContextThread,
					filterContextAccount,
					filterSaveButton,
					filterDuration,
					filterCancelButton,
					filterTitle,
					toolbarBinding,
					filterKeywords);
			}

			// Kind 10 expects a FiltersActivity and builds a FabListBinding with the same argument
			// layout as kind 1.
			case 10:
			{
				final FiltersActivity activity = (FiltersActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558436, null, false);
				id = 2131361983;
				final FloatingActionButton addFilterButton = ViewBindings.findChildViewById(view, id);
				if (addFilterButton == null)
				{
					break;
				}

				id = 2131362310;
				final RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(view, id);
				if (filtersRecyclerView == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362525;
				final BackgroundMessageView messageView = ViewBindings.findChildViewById(view, id);
				if (messageView == null)
				{
					break;
				}

				id = 2131362670;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362873;
				final TuskySwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
				if (swipeRefreshLayout == null)
				{
					break;
				}

				return new FabListBinding(
					toolbarBinding,
					(CoordinatorLayout) view,
					filtersRecyclerView,
					addFilterButton,
					progressBar,
					messageView,
					swipeRefreshLayout);
			}

			// Kind 11 expects a FollowedTagsActivity. Its progress indicator has its own id, not
			// the one shared by kinds 1, 2, 7, 10 and 16.
			case 11:
			{
				final FollowedTagsActivity activity = (FollowedTagsActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558437, null, false);
				id = 2131362287;
				final FloatingActionButton addFollowedTagButton = ViewBindings.findChildViewById(view, id);
				if (addFollowedTagButton == null)
				{
					break;
				}

				id = 2131362324;
				final BackgroundMessageView followedTagsMessageView = ViewBindings.findChildViewById(view, id);
				if (followedTagsMessageView == null)
				{
					break;
				}

				id = 2131362325;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362326;
				final RecyclerView followedTagsList = ViewBindings.findChildViewById(view, id);
				if (followedTagsList == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				// The toolbar binding is the last argument here, whereas the refreshable-list
				// kinds pass it first.
				return new CoordinatorFabListBinding(
					(CoordinatorLayout) view,
					addFollowedTagButton,
					followedTagsMessageView,
					progressBar,
					followedTagsList,
					toolbarBinding);
			}

			// Kind 12 expects a LoginActivity and is the only kind whose root is cast to
			// ConstraintLayout.
			case 12:
			{
				final LoginActivity activity = (LoginActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558440, null, false);
				id = 2131362176;
				final TextInputEditText domainEditText = ViewBindings.findChildViewById(view, id);
				if (domainEditText == null)
				{
					break;
				}

				id = 2131362177;
				final TextInputLayout domainTextInputLayout = ViewBindings.findChildViewById(view, id);
				if (domainTextInputLayout == null)
				{
					break;
				}

				id = 2131362423;
				final MaterialButton loginButton = ViewBindings.findChildViewById(view, id);
				if (loginButton == null)
				{
					break;
				}

				id = 2131362424;
				final LinearLayout loginInputLayout = ViewBindings.findChildViewById(view, id);
				if (loginInputLayout == null)
				{
					break;
				}

				id = 2131362425;
				final LinearLayout loginLoadingLayout = ViewBindings.findChildViewById(view, id);
				if (loginLoadingLayout == null)
				{
					break;
				}

				id = 2131362426;
				final ImageView loginLogo = ViewBindings.findChildViewById(view, id);
				if (loginLogo == null)
				{
					break;
				}

				id = 2131362921;
				final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
				if (toolbar == null)
				{
					break;
				}

				id = 2131362968;
				final TextView wellKnownDebugInfoTextView = ViewBindings.findChildViewById(view, id);
				if (wellKnownDebugInfoTextView == null)
				{
					break;
				}

				// The root cast runs only after all eight children have been found, so a wrong
				// root type never masks a missing-view error in this kind.
				return new TextInputFormBinding(
					(ConstraintLayout) view,
					domainEditText,
					domainTextInputLayout,
					loginButton,
					loginInputLayout,
					loginLoadingLayout,
					loginLogo,
					toolbar,
					wellKnownDebugInfoTextView);
			}

			// Kind 13 expects a LoginWebViewActivity. Its four ids are consecutive and checked in
			// ascending order, so a missing WebView is reported only after the other three were
			// found.
			case 13:
			{
				final LoginWebViewActivity activity = (LoginWebViewActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558441, null, false);
				id = 2131362427;
				final CircularProgressIndicator loginProgressBar = ViewBindings.findChildViewById(view, id);
				if (loginProgressBar == null)
				{
					break;
				}

				id = 2131362428;
				final TextView loginOptionsButton = ViewBindings.findChildViewById(view, id);
				if (loginOptionsButton == null)
				{
					break;
				}

				id = 2131362429;
				final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
				if (toolbar == null)
				{
					break;
				}

				id = 2131362430;
				final WebView webView = ViewBindings.findChildViewById(view, id);
				if (webView == null)
				{
					break;
				}

				return new WebViewBinding(
					(CoordinatorLayout) view,
					loginProgressBar,
					loginOptionsButton,
					toolbar,
					webView);
			}

			// Kind 14 treats host as NotificationsFetchParams and builds a paging source instead
			// of a binding. It never assigns view or id, which the compiler accepts because this
			// case always returns before the shared tail after the switch.
			case 14:
			{
				final NotificationsFetchParams params = (NotificationsFetchParams) this.host;
				final NotificationsDao dao = params.database.notificationsDao();
				// The id of params.account is the only value taken from params for the query
				// itself, and it fills the query's single placeholder below.
				final long accountId = params.account.id;
				// Every join is a LEFT JOIN, so a notification row is returned even when no
				// account, status, status author, report or report target matches; the missing
				// side's columns come back null. Each join also requires an equal tuskyAccountId,
				// so rows cached for another local account never attach. The a_, s_, sa_, r_ and
				// ra_ aliases keep apart columns such as serverId that exist in several tables.
				final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\nSELECT n.tuskyAccountId, n.type, n.id, n.loading,\na.serverId as 'a_serverId', a.tuskyAccountId as 'a_tuskyAccountId',\na.localUsername as 'a_localUsername', a.username as 'a_username',\na.displayName as 'a_displayName', a.url as 'a_url', a.avatar as 'a_avatar',\na.emojis as 'a_emojis', a.bot as 'a_bot',\ns.serverId as 's_serverId', s.url as 's_url', s.tuskyAccountId as 's_tuskyAccountId',\ns.authorServerId as 's_authorServerId', s.inReplyToId as 's_inReplyToId', s.inReplyToAccountId as 's_inReplyToAccountId',\ns.content as 's_content', s.createdAt as 's_createdAt', s.editedAt as 's_editedAt', s.emojis as 's_emojis', s.reblogsCount as 's_reblogsCount',\ns.favouritesCount as 's_favouritesCount', s.repliesCount as 's_repliesCount', s.reblogged as 's_reblogged', s.favourited as 's_favourited',\ns.bookmarked as 's_bookmarked', s.sensitive as 's_sensitive', s.spoilerText as 's_spoilerText', s.visibility as 's_visibility',\ns.mentions as 's_mentions', s.tags as 's_tags', s.application as 's_application', s.content as 's_content', s.attachments as 's_attachments', s.poll as 's_poll',\ns.card as 's_card', s.muted as 's_muted', s.expanded as 's_expanded', s.contentShowing as 's_contentShowing', s.contentCollapsed as 's_contentCollapsed',\ns.pinned as 's_pinned', s.language as 's_language', s.filtered as 's_filtered',\nsa.serverId as 'sa_serverId', sa.tuskyAccountId as 'sa_tuskyAccountId',\nsa.localUsername as 'sa_localUsername', sa.username as 'sa_username',\nsa.displayName as 'sa_displayName', sa.url as 'sa_url', sa.avatar as 'sa_avatar',\nsa.emojis as 'sa_emojis', sa.bot as 'sa_bot',\nr.serverId as 'r_serverId', r.tuskyAccountId as 'r_tuskyAccountId',\nr.category as 'r_category', r.statusIds as 'r_statusIds',\nr.createdAt as 'r_createdAt', r.targetAccountId as 'r_targetAccountId',\nra.serverId as 'ra_serverId', ra.tuskyAccountId as 'ra_tuskyAccountId',\nra.localUsername as 'ra_localUsername', ra.username as 'ra_username',\nra.displayName as 'ra_displayName', ra.url as 'ra_url', ra.avatar as 'ra_avatar',\nra.emojis as 'ra_emojis', ra.bot as 'ra_bot'\nFROM NotificationEntity n\nLEFT JOIN TimelineAccountEntity a ON (n.tuskyAccountId = a.tuskyAccountId AND n.accountId = a.serverId)\nLEFT JOIN TimelineStatusEntity s ON (n.tuskyAccountId = s.tuskyAccountId AND n.statusId = s.serverId)\nLEFT JOIN TimelineAccountEntity sa ON (n.tuskyAccountId = sa.tuskyAccountId AND s.authorServerId = sa.serverId)\nLEFT JOIN NotificationReportEntity r ON (n.tuskyAccountId = r.tuskyAccountId AND n.reportId = r.serverId)\nLEFT JOIN TimelineAccountEntity ra ON (n.tuskyAccountId = ra.tuskyAccountId AND r.targetAccountId = ra.serverId)\nWHERE n.tuskyAccountId = ?\nORDER BY LENGTH(n.id) DESC, n.id DESC",
						1);
				// The WHERE clause holds the only placeholder, at index 1, matching the argument
				// count of 1 given to acquire. Sorting by LENGTH(n.id) before n.id orders decimal
				// ids numerically when they have no leading zeros: "100", of length 3, comes
				// before "99", of length 2, while "99" before "98" is decided by plain text
				// comparison.
				query.bindLong(1, accountId);
				// Each distinct table read by the query is named once. TimelineAccountEntity is
				// joined three times, under the aliases a, sa and ra, but appears here only once.
				final String[] tables = {"NotificationEntity", "TimelineAccountEntity", "TimelineStatusEntity",
						"NotificationReportEntity"};
				// The query, the DAO, the DAO's db field and the table names go to the paging
				// source together. Each call therefore produces a fresh source bound to this
				// account id.
				return new NotificationsPagingSource(query, dao, dao.db, tables);
			}

			// Kind 15 expects a ReportActivity. The toolbar include is its first lookup, so that
			// include is what gets reported when the layout lacks it.
			case 15:
			{
				final ReportActivity activity = (ReportActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558444, null, false);
				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362973;
				final ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
				if (viewPager == null)
				{
					break;
				}

				return new CoordinatorPagerBinding((CoordinatorLayout) view, toolbarBinding, viewPager);
			}

			// Kind 16 expects a ScheduledStatusActivity and builds an
			// ActivityScheduledStatusBinding in the refreshable-list argument order.
			case 16:
			{
				final ScheduledStatusActivity activity = (ScheduledStatusActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558445, null, false);
				id = 2131362229;
				final BackgroundMessageView errorMessageView = ViewBindings.findChildViewById(view, id);
				if (errorMessageView == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				id = 2131362670;
				final CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null)
				{
					break;
				}

				id = 2131362715;
				final RecyclerView scheduledRecyclerView = ViewBindings.findChildViewById(view, id);
				if (scheduledRecyclerView == null)
				{
					break;
				}

				id = 2131362873;
				final TuskySwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
				if (swipeRefreshLayout == null)
				{
					break;
				}

				return new ActivityScheduledStatusBinding(
					toolbarBinding,
					(CoordinatorLayout) view,
					scheduledRecyclerView,
					progressBar,
					errorMessageView,
					swipeRefreshLayout);
			}

			// Kind 17 expects a SearchActivity. Its tab bar is a Material TabLayout, whereas kind
			// 2 declares AdaptiveTabLayout for its tab bars.
			case 17:
			{
				final SearchActivity activity = (SearchActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558446, null, false);
				id = 2131362633;
				// The divider is found as a plain View, so any view class under this id satisfies
				// the check.
				final View searchDivider = ViewBindings.findChildViewById(view, id);
				if (searchDivider == null)
				{
					break;
				}

				id = 2131362636;
				final ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
				if (viewPager == null)
				{
					break;
				}

				id = 2131362878;
				final TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
				if (tabLayout == null)
				{
					break;
				}

				id = 2131362921;
				final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
				if (toolbar == null)
				{
					break;
				}

				return new TabPagerBinding(
					(CoordinatorLayout) view,
					searchDivider,
					viewPager,
					tabLayout,
					toolbar);
			}

			// Kind 18 expects a TrendingActivity and looks up the same fragment container and
			// toolbar ids as kind 3.
			case 18:
			{
				final TrendingActivity activity = (TrendingActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558449, null, false);
				id = 2131362330;
				final FragmentContainerView fragment_container = ViewBindings.findChildViewById(view, id);
				if (fragment_container == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				return new CoordinatorBarBinding((CoordinatorLayout) view, toolbarBinding);
			}

			default:
			{
				// Every kind not matched above, including negative values and anything above 18,
				// lands here and is treated as a ViewThreadActivity. A host of any other type
				// fails with ClassCastException on this line.
				final ViewThreadActivity activity = (ViewThreadActivity) this.host;
				view = activity.getLayoutInflater().inflate(2131558451, null, false);
				// This fragment container id is one higher than the one used by kinds 3 and 18, so
				// the three layouts cannot share a container id.
				id = 2131362331;
				final FragmentContainerView fragment_container = ViewBindings.findChildViewById(view, id);
				if (fragment_container == null)
				{
					break;
				}

				id = 2131362378;
				final View includedToolbar = ViewBindings.findChildViewById(view, id);
				if (includedToolbar == null)
				{
					break;
				}

				final MainToolbarBinding toolbarBinding = MainToolbarBinding.bind(includedToolbar);
				return new ActivityViewThreadBinding((CoordinatorLayout) view, toolbarBinding);
			}
		}

		// This point is reached only through a break, so view is the inflated root and id is the
		// child that was not found. getResourceName turns the numeric id into its full resource
		// name for the message, and throws Resources.NotFoundException instead if these resources
		// do not know the id.
		final String missingId = view.getResources().getResourceName(id);
		// Callers receive this exception rather than a partly filled binding or null. The message
		// is the fixed prefix followed by the resource name of the first missing child.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
