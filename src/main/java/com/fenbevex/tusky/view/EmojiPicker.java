/*
 * A RecyclerView that adds only the two-argument constructor, the one that inflating it from XML
 * calls.
 */
package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of custom emojis that the compose screen offers.
 */
public class EmojiPicker extends RecyclerView {
    public EmojiPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
