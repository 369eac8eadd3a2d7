package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for status content with clickable links, mentions and hashtags.
 */
public class ClickableSpanTextView extends AppCompatTextView {
    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
