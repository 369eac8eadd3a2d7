/*
 * Behaves as a plain TabLayout. Its one constructor passes the context and XML attributes straight
 * through, which is the constructor layout inflation calls.
 */
package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab layout of the main screen's tab bars.
 */
public class AdaptiveTabLayout extends TabLayout {
    public AdaptiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
