package app.listeners;

import D0.G_2;

import Q3.r0_2;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.media3.exoplayer.ExoPlayer;

import app.ui.binding.StyledResourcesBinding;

import app.support.DispatchAdapter;

import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.StatusListActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.filters.EditFilterActivity;
import com.fenbevex.tusky.components.filters.FiltersActivity;
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.entity.Status;

import emoji.pack.ui.EmojiPackAdapter;
import emoji.pack.ui.EmojiPackViewHolder;

import packs.DownloadablePack;

import trending.LoadingState;
import trending.TrendingLoader;
import trending.TrendingViewModel;

import util.ActivityIntents;

import video.VideoFragment;

import viewdata.StatusViewData;

import viewholder.StatusItemHolder;
import viewholder.StatusViewHolder;

import java.util.HashMap;

import q6.e0_2;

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
            case 0: {
                f_2 delegate = (f_2) this.target;
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
            case 1: {
                n_2 delegate = (n_2) this.target;
                delegate.u();
                return;
            }
            case 2: {
                y_2 delegate = (y_2) this.target;
                TextView textView = delegate.f;
                if (textView != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // put back afterwards, so showing or hiding the password does not move the
                    // cursor. A result of -1 means there is no selection, so nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = delegate.f;
                    if (currentTextView != null) {
                        // Masked text becomes plain; anything else, including no transformation,
                        // becomes masked.
                        if (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            delegate.f.setTransformationMethod(null);
                        } else {
                            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                return;
            }
            case 3: {
                VideoFragment fragment = (VideoFragment) this.target;
                ExoPlayer exoPlayer = fragment.player;
                if (exoPlayer != null) {
                    ((G_2) exoPlayer).X();
                }
                return;
            }
            case 4: {
                // Swaps the extra panel and the description; the description stays hidden while the progress bar shows
                EmojiPackViewHolder emojiPackViewHolder = (EmojiPackViewHolder) this.target;
                int visibility = emojiPackViewHolder.extraPanel.getVisibility();
                // 8 is View.GONE and 0 is View.VISIBLE. The description shows only when the panel
                // was open (and is now closing) and the progress bar is not visible.
                boolean extraPanelGone = visibility == 8;
                int descriptionVisibility = (!extraPanelGone && emojiPackViewHolder.progressBar.getVisibility() != 0) ? 0 : 8;
                emojiPackViewHolder.descriptionView.setVisibility(descriptionVisibility);
                emojiPackViewHolder.extraPanel.setVisibility(extraPanelGone ? 0 : 8);
                return;
            }
            case 5:
                ((DownloadablePack) this.target).startDownload();
                return;
            case 6: {
                ListsActivity listsActivity = (ListsActivity) this.target;
                listsActivity.showListDialog(null);
                return;
            }
            case 7: {
                StatusListActivity statusListActivity = (StatusListActivity) this.target;
                // Opens the editor for filterToEdit when one is set, otherwise the filter list.
                Intent intent = statusListActivity.filterToEdit != null ? new Intent(statusListActivity, EditFilterActivity.class).putExtra("FilterToEdit", statusListActivity.filterToEdit) : new Intent(statusListActivity, FiltersActivity.class);
                statusListActivity.startActivity(ActivityIntents.prepare(intent));
                return;
            }
            case 8: {
                DispatchAdapter dispatchAdapter = (DispatchAdapter) this.target;
                dispatchAdapter.onAttachmentClick(null, 0);
                return;
            }
            case 9:
                ((a4.g) this.target).z0(false, false);
                return;
            case 10: {
                ComposeScheduleView composeScheduleView = (ComposeScheduleView) this.target;
                composeScheduleView.openPicker();
                return;
            }
            case 11:
                ((r0_2) ((c4.c_2) this.target).f).c();
                return;
            case 12: {
                com.google.android.material.datepicker.n_2 picker = (com.google.android.material.datepicker.n_2) this.target;
                // B1 flips between modes: 1 becomes 0, and any other value becomes 1.
                picker.O1.setEnabled(picker.D0().X != null);
                picker.M1.toggle();
                int currentMode = picker.B1;
                int newMode = 1;
                if (currentMode == 1) {
                    newMode = 0;
                }
                picker.B1 = newMode;
                picker.J0(picker.M1);
                picker.H0();
                return;
            }
            case 13:
                ((e4.h_2) this.target).e.c();
                return;
            case 14: {
                FiltersActivity filtersActivity = (FiltersActivity) this.target;
                Intent intent = new Intent(filtersActivity, EditFilterActivity.class).putExtra("OPEN_WITH_SLIDE_IN", true);
                filtersActivity.editFilterLauncher.a(intent);
                return;
            }
            case 15: {
                FollowedTagsActivity followedTagsActivity = (FollowedTagsActivity) this.target;
                FollowedTagsActivity.TagDialog dialog = new FollowedTagsActivity.TagDialog();
                dialog.C0(followedTagsActivity.W(), "dialog");
                return;
            }
            case 16: {
                StatusViewHolder holder = (StatusViewHolder) this.target;
                StatusViewData viewData = holder.getViewData();
                if (viewData != null) {
                    Status status = viewData.status;
                    String id = status.id;
                    // States are keyed by status id. A missing entry counts as false, so the first
                    // click stores true.
                    HashMap<String, Boolean> contentStates = (HashMap<String, Boolean>) holder.contentStates.Z;
                    Boolean bool = contentStates.get(id);
                    boolean booleanValue = bool != null ? bool.booleanValue() : false;
                    StyledResourcesBinding binding = holder.binding;
                    TextView contentView = (TextView) binding.contentView;
                    contentView.invalidate();
                    boolean showing = !booleanValue;
                    // The new state is stored before bindContent so the bind and later rebinds see
                    // the same value.
                    contentStates.put(status.id, showing);
                    holder.bindContent(showing, viewData.content, status.emojis, status.mentions, status.tags, holder.listener);
                    // The label is chosen from the state before the toggle.
                    if (booleanValue) {
                        ((Button) binding.toggleButton).setText(2131952356);
                        return;
                    } else {
                        ((Button) binding.toggleButton).setText(2131952355);
                        return;
                    }
                }
                return;
            }
            case 17:
                ((StatusItemHolder) this.target).onItemClick();
                return;
            case 18:
                ((o1.k) this.target).getClass();
                return;
            case 19: {
                o1.k controlView = ((o1.e_2) this.target).g;
                // The selection changes only when c1 is set and n(29) is true; otherwise the menu
                // stays open.
                if (controlView.c1 != null && ((M6.A_2) controlView.c1).n(29)) {
                    L0.i_2 parameters = ((G_2) controlView.c1).S();
                    ExoPlayer player = controlView.c1;
                    L0.h_2 builder = new L0.h_2(parameters);
                    builder.a(1);
                    builder.e(1);
                    ((G_2) player).e0(new L0.i_2(builder));
                    String string = controlView.getResources().getString(2131952009);
                    String[] texts = (String[]) controlView.i0.f;
                    // Only the label at index 1 is replaced.
                    texts[1] = string;
                    controlView.n0.dismiss();
                }
                return;
            }
            case 20: {
                o1.g holder = (o1.g) this.target;
                int position = holder.d();
                o1.k controlView = holder.x;
                View anchor = controlView.z0;
                // Positions 0 and 1 open a second menu anchored on z0; any other position just
                // closes the current menu.
                if (position == 0) {
                    controlView.b(controlView.j0, anchor);
                } else if (position == 1) {
                    controlView.b(controlView.l0, anchor);
                } else {
                    controlView.n0.dismiss();
                }
                return;
            }
            case 21: {
                o1.k controlView = ((o1.e_2) this.target).g;
                if (controlView.c1 != null && ((M6.A_2) controlView.c1).n(29)) {
                    L0.i_2 parameters = ((G_2) controlView.c1).S();
                    ExoPlayer player = controlView.c1;
                    L0.h_2 builder = new L0.h_2(parameters);
                    builder.a(3);
                    // The builder starts from the player's current parameters, so only the fields
                    // set here change.
                    builder.p = -3;
                    ((G_2) player).e0(new L0.i_2(builder));
                    controlView.n0.dismiss();
                }
                return;
            }
            case 22: {
                o1.p_2 layoutManager = (o1.p_2) this.target;
                // f() runs on every click; only the two matching view ids also start q or r.
                layoutManager.f();
                if (view.getId() == 2131362261) {
                    layoutManager.q.start();
                } else if (view.getId() == 2131362260) {
                    layoutManager.r.start();
                }
                return;
            }
            case 23: {
                SearchView searchView = ((SearchActivity) this.target).searchView;
                if (searchView == null) {
                    searchView = null;
                }
                searchView.clearFocus();
                return;
            }
            default: {
                TrendingViewModel trendingViewModel = (TrendingViewModel) this.target;
                TrendingLoader loader = trendingViewModel.getLoader();
                String query = trendingViewModel.query;
                if (query == null) {
                    query = null;
                }
                // The loading state is posted before load runs, so observers see loading first. A
                // null query is passed on unchanged.
                LoadingState loading = LoadingState.INSTANCE;
                e0_2 state = loader.state;
                state.m(null, loading);
                loader.load(query);
                return;
            }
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
