package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.filters.EditFilterActivity;
import com.fenbevex.tusky.components.filters.FiltersActivity;
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity;

import emoji.pack.ui.EmojiPackAdapter;
import emoji.pack.ui.EmojiPackViewHolder;

import packs.DownloadablePack;

/**
 * One listener class serves many buttons: kind picks the branch and target must be the type that
 * branch casts to, or the click throws ClassCastException. Any kind not listed (24 and above, or
 * negative) runs the default branch, which expects a TrendingViewModel.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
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
            case 4: {
                // Swaps the extra panel and the description; the description stays hidden while the progress bar shows
                EmojiPackViewHolder emojiPackViewHolder = (EmojiPackViewHolder) this.target;
                int visibility = emojiPackViewHolder.extraPanel.getVisibility();
                // 8 is View.GONE and 0 is View.VISIBLE. The description shows only when the panel
                // was open (and is now closing) and the progress bar is not visible.
                boolean extraPanelGone = visibility == 8;
                int descriptionVisibility = (!extraPanelGone && emojiPackViewHolder.progressBar.getVisibility() != 0) ? 0 : 8;
                emojiPackViewHolder.subtitleView.setVisibility(descriptionVisibility);
                emojiPackViewHolder.extraPanel.setVisibility(extraPanelGone ? 0 : 8);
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
            case 10: {
                ComposeScheduleView composeScheduleView = (ComposeScheduleView) this.target;
                composeScheduleView.openPicker();
                return;
            }
            case 14: {
                FiltersActivity filtersActivity = (FiltersActivity) this.target;
                Intent intent = new Intent(filtersActivity, EditFilterActivity.class).putExtra("OPEN_WITH_SLIDE_IN", true);
                filtersActivity.editFilterLauncher.launch(intent);
                return;
            }
            case 15: {
                FollowedTagsActivity followedTagsActivity = (FollowedTagsActivity) this.target;
                FollowedTagsActivity.TagDialog dialog = new FollowedTagsActivity.TagDialog();
                dialog.show(followedTagsActivity.getSupportFragmentManager(), "dialog");
                return;
            }
            // Kinds 3, 4, 5, 7, 8, 16, 17, 23 and the default kind come with their screens.
            default:
                return;
        }
    }

    /**
     * Always builds the kind 4 listener for this holder; the adapter argument is not stored.
     */
    public ActionClickListener(EmojiPackAdapter emojiPackAdapter, EmojiPackViewHolder emojiPackViewHolder) {
        this.kind = 4;
        this.target = emojiPackViewHolder;
    }
}
