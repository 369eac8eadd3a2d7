/*
 * An AppCompatEditText subclass that adds no behaviour; its one constructor passes the inflation
 * context and attributes through unchanged.
 */
package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The compose screen's text field.
 */
public class EditTextTyped extends AppCompatEditText {
    public EditTextTyped(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
