/*
 * A MaterialButton subclass with no behaviour of its own; the constructor only forwards the
 * context and attributes.
 */
package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The compose screen's send button.
 */
public class TootButton extends MaterialButton {
    public TootButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
