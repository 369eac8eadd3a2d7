package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Shows a message in place of a list that is empty or failed to load.
 */
public class BackgroundMessageView extends LinearLayout {
    public BackgroundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
