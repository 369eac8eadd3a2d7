package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Shows the poll attached to a post being written.
 */
public class PollPreviewView extends LinearLayout {
    public PollPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
