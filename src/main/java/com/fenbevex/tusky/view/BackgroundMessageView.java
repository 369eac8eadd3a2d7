/*
 * Builds its content in code on every setup call. setupError picks an image and message from the
 * error type and hands them to setup, which rebuilds the child views from scratch.
 */
package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.tusky.R;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a message in place of a list that is empty or failed to load.
 */
public class BackgroundMessageView extends LinearLayout {
    public BackgroundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the image, the message and the optional button stack top to bottom in the
        // order they are added.
        setOrientation(VERTICAL);
    }

    /** Shows the image and the message, and a retry button that runs retry when there is one. */
    public void setup(int image, int message, Function0<Unit> retry) {
        // Clearing first makes repeated calls replace the old views instead of stacking a second
        // set below them.
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(image);
        addView(imageView);
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        addView(messageView);
        // A null retry leaves the button out entirely.
        if (retry != null) {
            Button button = new Button(getContext());
            button.setText(R.string.action_retry);
            button.setOnClickListener(view -> retry.invoke());
            addView(button);
        }
    }

    /** Shows a failure: the network message for one of the connection, else the generic one. */
    public void setupError(Throwable error, Function0<Unit> retry) {
        // Only IOException and its subclasses count as network failures. Any other Throwable, and
        // also null, gets the generic image and text.
        boolean network = error instanceof IOException;
        setup(network ? R.drawable.elephant_offline : R.drawable.elephant_error,
                network ? R.string.error_network : R.string.error_generic, retry);
    }
}
