/*
 * A SwipeRefreshLayout with only the two-argument constructor, the one that inflating it from an
 * XML layout uses.
 */
package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the list screens.
 */
public class TuskySwipeRefreshLayout extends SwipeRefreshLayout {
    public TuskySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
