/*
 * Rebuilds a vertical stack of plain text lines from a NewPoll each time setPoll is called, so no
 * rows from an earlier poll are left behind. Each option gets a line formatted with
 * R.string.poll_option_preview, and the last line is the label PollDialog.label makes from
 * expiresIn.
 */
package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.entity.NewPoll;

import polls.PollDialog;

/**
 * Shows the poll attached to a post being written: a line per option, then how long it runs. It
 * is hidden while there is no poll.
 */
public class PollPreviewView extends LinearLayout {
    public PollPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPoll(NewPoll poll) {
        // The old rows are removed before the null check, so passing null both clears the previous
        // poll and hides the view.
        removeAllViews();
        setVisibility(poll == null ? GONE : VISIBLE);
        if (poll == null) {
            return;
        }
        for (String option : poll.options) {
            TextView line = new TextView(getContext());
            line.setText(getContext().getString(R.string.poll_option_preview, option));
            addView(line);
        }
        TextView duration = new TextView(getContext());
        duration.setText(PollDialog.label(getContext(), poll.expiresIn));
        addView(duration);
    }
}
