package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The compose screen's sheet for scheduling the post.
 */
public class ComposeScheduleView extends LinearLayout {
    public ComposeScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
