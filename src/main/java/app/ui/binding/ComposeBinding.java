/*
 * Gathers the compose screen's views into one immutable holder: a caller builds it once with every
 * view, then reads the public final fields instead of searching the view tree. Nothing is looked
 * up, checked or created here; each argument is stored exactly as given, and getRoot returns the
 * first constructor argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.components.compose.view.ComposeOptionsView;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.fenbevex.tusky.components.compose.view.PollPreviewView;
import com.fenbevex.tusky.components.compose.view.TootButton;
import com.fenbevex.tusky.view.EmojiPicker;

import androidx.viewbinding.ViewBinding;

/**
 * Compose screen binding; root and contentLayout are both CoordinatorLayouts, and getRoot returns root.
 */
public final class ComposeBinding implements ViewBinding {
    /**
     * Only root is annotated non-null; the other thirty fields carry no nullness annotation at
     * all.
     */
    @NonNull public final CoordinatorLayout root;
    /**
     * titleText, subtitleText, firstText, replyText, counterText, composePrivacyButton and
     * replyLabel are all TextViews, so the compiler cannot tell them apart when the binding is
     * built.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final CoordinatorLayout contentLayout;
    public final LinearLayout firstLayout;
    public final TextView firstText;
    public final MaterialButton firstButton;
    /**
     * closeButton, attachButton, composeEmojiButton, composeHideMediaButton, scheduleButton and
     * composeShowContentWarningButton are the six ImageButton fields.
     */
    public final ImageButton closeButton;
    public final ImageView avatar;
    public final TextView replyText;
    public final LinearLayout secondLayout;
    public final ImageButton attachButton;
    public final EmojiEditText contentEditText;
    public final EditTextTyped editText;
    public final ImageButton composeEmojiButton;
    public final ImageButton composeHideMediaButton;
    public final RecyclerView mediaList;
    public final ComposeOptionsView optionsView;
    public final Spinner spinner;
    public final TextView counterText;
    /**
     * composePrivacyButton is declared as a TextView, not a button class, so only TextView members
     * are reachable through it without a cast.
     */
    public final TextView composePrivacyButton;
    public final ImageButton scheduleButton;
    public final ComposeScheduleView scheduleView;
    public final ImageButton composeShowContentWarningButton;
    public final TootButton tootButton;
    public final TextView replyLabel;
    /**
     * firstButton, draftButton and pollPresetBottomSheet are the three MaterialButton fields.
     */
    public final MaterialButton draftButton;
    public final EmojiPicker emojiPicker;
    public final MaterialButton pollPresetBottomSheet;
    public final PollPreviewView pollPreview;
    public final MaterialToolbar toolbar;

    /**
     * Parameters follow the field order one for one, and that order is the only link between a
     * view and its field: with seven TextViews, six ImageButtons, three MaterialButtons and pairs
     * of LinearLayouts and CoordinatorLayouts, swapping same-typed arguments still compiles and
     * binds the wrong view.
     */
    public ComposeBinding(
            @NonNull CoordinatorLayout root,
            TextView titleText,
            TextView subtitleText,
            CoordinatorLayout contentLayout,
            LinearLayout firstLayout,
            TextView firstText,
            MaterialButton firstButton,
            ImageButton closeButton,
            ImageView avatar,
            TextView replyText,
            LinearLayout secondLayout,
            ImageButton attachButton,
            EmojiEditText contentEditText,
            EditTextTyped editText,
            ImageButton composeEmojiButton,
            ImageButton composeHideMediaButton,
            RecyclerView mediaList,
            ComposeOptionsView optionsView,
            Spinner spinner,
            TextView counterText,
            TextView composePrivacyButton,
            ImageButton scheduleButton,
            ComposeScheduleView scheduleView,
            ImageButton composeShowContentWarningButton,
            TootButton tootButton,
            TextView replyLabel,
            MaterialButton draftButton,
            EmojiPicker emojiPicker,
            MaterialButton pollPresetBottomSheet,
            PollPreviewView pollPreview,
            MaterialToolbar toolbar)
    {
        // Plain reference assignments with no null checks; a view passed as null stays null here
        // and fails only when a caller uses that field.
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.firstButton = firstButton;
        this.closeButton = closeButton;
        this.avatar = avatar;
        this.replyText = replyText;
        this.secondLayout = secondLayout;
        this.attachButton = attachButton;
        this.contentEditText = contentEditText;
        this.editText = editText;
        this.composeEmojiButton = composeEmojiButton;
        this.composeHideMediaButton = composeHideMediaButton;
        this.mediaList = mediaList;
        this.optionsView = optionsView;
        this.spinner = spinner;
        this.counterText = counterText;
        this.composePrivacyButton = composePrivacyButton;
        this.scheduleButton = scheduleButton;
        this.scheduleView = scheduleView;
        this.composeShowContentWarningButton = composeShowContentWarningButton;
        this.tootButton = tootButton;
        this.replyLabel = replyLabel;
        this.draftButton = draftButton;
        this.emojiPicker = emojiPicker;
        this.pollPresetBottomSheet = pollPresetBottomSheet;
        this.pollPreview = pollPreview;
        this.toolbar = toolbar;
    }

    /**
     * contentLayout is reachable only through its own field, never through getRoot.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
