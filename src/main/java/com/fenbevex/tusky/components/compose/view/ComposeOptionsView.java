package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The compose screen's sheet of post options.
 */
public class ComposeOptionsView extends LinearLayout {
    public ComposeOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
