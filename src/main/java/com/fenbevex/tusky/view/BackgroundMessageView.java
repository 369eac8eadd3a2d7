package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a message in place of a list that is empty or failed to load.
 */
public class BackgroundMessageView extends LinearLayout {
    public BackgroundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the error's message and a button that runs the action. */
    public void showError(Throwable error, Function0<Unit> action) {
        removeAllViews();
        setOrientation(VERTICAL);
        TextView message = new TextView(getContext());
        message.setText(error.getMessage() != null ? error.getMessage() : error.toString());
        addView(message);
        Button button = new Button(getContext());
        button.setText(android.R.string.ok);
        button.setOnClickListener(view -> action.invoke());
        addView(button);
    }
}
