/*
 * Turns a view click into one of many actions, chosen by an integer kind fixed at construction, on
 * a target object whose type must match that kind. Each case casts the target, then opens a
 * screen, shows a dialog, toggles views, asks a player to prepare or reloads data. Some kinds
 * return at once, and every kind not named in the switch falls through to the trending reload. A
 * kind paired with a target of the wrong type throws a ClassCastException on click, not at
 * construction.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import app.ui.binding.ItemStatusWarningBinding;

import app.support.DispatchAdapter;

import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.R;
import com.fenbevex.tusky.StatusListActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.filters.EditFilterActivity;
import com.fenbevex.tusky.components.filters.FiltersActivity;
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.entity.Status;

import util.ActivityIntents;

import video.VideoFragment;

import viewdata.StatusViewData;

import viewholder.StatusItemHolder;
import viewholder.StatusViewHolder;

import java.util.HashMap;

import emoji.pack.ui.EmojiPackAdapter;
import emoji.pack.ui.EmojiPackViewHolder;

import packs.DownloadablePack;

import trending.LoadingState;
import trending.TrendingLoader;
import trending.TrendingViewModel;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick; read on every click and never changed after construction.
     */
    public final int kind;
    /**
     * Held as Object and cast to the class its kind requires only when clicked, so a mismatch goes
     * unnoticed until then.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 0 to 2, 9, 11 to 13 and 18 to 22 were the Material text field, date picker and
            // Media3 player controls' own listeners; those libraries run their own, and nothing in
            // the program makes one of these kinds.
            case 0:
            case 1:
            case 2:
            case 9:
            case 11:
            case 12:
            case 13:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                return;
            case 3: {
                VideoFragment fragment = (VideoFragment) this.target;
                ExoPlayer exoPlayer = fragment.player;
                // A null player makes the click a no-op; otherwise prepare() asks the player to
                // load its media again.
                if (exoPlayer != null) {
                    exoPlayer.prepare();
                }
                return;
            }
            case 4: {
                // Swaps the extra panel and the description; the description stays hidden while the progress bar shows
                EmojiPackViewHolder emojiPackViewHolder = (EmojiPackViewHolder) this.target;
                int visibility = emojiPackViewHolder.extraPanel.getVisibility();
                // The description shows only when the panel
                // was open (and is now closing) and the progress bar is not visible.
                boolean extraPanelGone = visibility == View.GONE;
                int descriptionVisibility = (!extraPanelGone && emojiPackViewHolder.progressBar.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE;
                emojiPackViewHolder.subtitleView.setVisibility(descriptionVisibility);
                // A panel that is INVISIBLE rather than GONE counts as open, so it is set to GONE
                // and the description may be shown.
                emojiPackViewHolder.extraPanel.setVisibility(extraPanelGone ? View.VISIBLE : View.GONE);
                return;
            }
            case 5:
                ((DownloadablePack) this.target).cancelDownload();
                return;
            case 6: {
                ListsActivity listsActivity = (ListsActivity) this.target;
                listsActivity.showListDialog(null);
                return;
            }
            case 7: {
                StatusListActivity statusListActivity = (StatusListActivity) this.target;
                // With a filter to edit, the intent targets the editor and carries that filter
                // under the key FilterToEdit; without one it opens the filter list instead.
                Intent intent = statusListActivity.filterToEdit != null ? new Intent(statusListActivity, EditFilterActivity.class).putExtra("FilterToEdit", statusListActivity.filterToEdit) : new Intent(statusListActivity, FiltersActivity.class);
                statusListActivity.startActivity(ActivityIntents.prepare(intent));
                return;
            }
            case 8: {
                DispatchAdapter dispatchAdapter = (DispatchAdapter) this.target;
                dispatchAdapter.onAttachmentClick(null, 0);
                return;
            }
            case 10: {
                ComposeScheduleView composeScheduleView = (ComposeScheduleView) this.target;
                composeScheduleView.openPicker();
                return;
            }
            case 14: {
                FiltersActivity filtersActivity = (FiltersActivity) this.target;
                // The editor is started through the activity's result launcher, so its result
                // returns to FiltersActivity; OPEN_WITH_SLIDE_IN is always sent as true here.
                Intent intent = new Intent(filtersActivity, EditFilterActivity.class).putExtra("OPEN_WITH_SLIDE_IN", true);
                filtersActivity.editFilterLauncher.launch(intent);
                return;
            }
            case 15: {
                FollowedTagsActivity followedTagsActivity = (FollowedTagsActivity) this.target;
                FollowedTagsActivity.TagDialog dialog = new FollowedTagsActivity.TagDialog();
                // Each click creates a new dialog and shows it under the tag dialog.
                dialog.show(followedTagsActivity.getSupportFragmentManager(), "dialog");
                return;
            }
            case 16: {
                StatusViewHolder holder = (StatusViewHolder) this.target;
                StatusViewData viewData = holder.getViewData();
                // Without bound view data the click does nothing and the stored states stay
                // unchanged.
                if (viewData != null) {
                    Status status = viewData.status;
                    String id = status.id;
                    HashMap<String, Boolean> contentStates = holder.contentStates;
                    Boolean bool = contentStates.get(id);
                    // A status with no stored entry counts as collapsed, the same as false.
                    boolean booleanValue = bool != null ? bool.booleanValue() : false;
                    ItemStatusWarningBinding binding = holder.binding;
                    TextView contentView = binding.warningContent;
                    contentView.invalidate();
                    boolean showing = !booleanValue;
                    // The flipped state is stored by status id before rebinding, so the map holds
                    // the new state for that status from this click on.
                    contentStates.put(status.id, showing);
                    holder.bindContent(showing, viewData.content, status.emojis, status.mentions, status.tags, holder.listener);
                    // Example: a status stored as true was showing, becomes false, is rebound
                    // hidden and its toggle reads show more; a missing or false entry goes the
                    // other way and the toggle reads show less.
                    if (booleanValue) {
                        binding.warningToggle.setText(R.string.status_content_warning_show_more);
                        return;
                    } else {
                        binding.warningToggle.setText(R.string.status_content_warning_show_less);
                        return;
                    }
                }
                return;
            }
            case 17:
                ((StatusItemHolder) this.target).onItemClick();
                return;
            case 23:
                ((SearchActivity) this.target).searchView.clearFocus();
                return;
            // Reached by kind 24 and above, by negative kinds and by any kind not listed, so such
            // a listener must hold a TrendingViewModel.
            default: {
                TrendingViewModel trendingViewModel = (TrendingViewModel) this.target;
                TrendingLoader loader = trendingViewModel.getLoader();
                String query = trendingViewModel.query;
                // The loading state is set before load starts, so observers of state see loading
                // ahead of whatever load later reports.
                loader.state.setValue(LoadingState.INSTANCE);
                loader.load(query);
                return;
            }
        }
    }

    public ActionClickListener(EmojiPackAdapter emojiPackAdapter, EmojiPackViewHolder emojiPackViewHolder) {
        // Builds a kind 4 listener on the holder; only the holder is stored as the target.
        this.kind = 4;
        this.target = emojiPackViewHolder;
    }
}
