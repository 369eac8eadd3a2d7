/*
 * Builds one radio button per visibility except UNKNOWN, using each visibility's code as the
 * button's id. A checked change maps the id back through visibilityFromCode and passes the result
 * to listener. setStatusVisibility checks the button for a given visibility.
 */
package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.model.visibility.VisibilityCompanion;

import kotlin.jvm.functions.Function1;

/**
 * The compose screen's sheet of post options: one choice per visibility; listener hears the
 * chosen one. (Inside a View, Visibility names View's annotation, so the enum is written out.)
 */
public class ComposeOptionsView extends LinearLayout {
    public Function1<app.model.visibility.Visibility, ?> listener;
    private final RadioGroup group;

    public ComposeOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        group = new RadioGroup(context);
        for (app.model.visibility.Visibility visibility : app.model.visibility.Visibility.values()) {
            // UNKNOWN gets no button, so it can never be chosen here.
            if (visibility == app.model.visibility.Visibility.UNKNOWN) {
                continue;
            }
            RadioButton button = new RadioButton(context);
            // The id is the visibility's code, which is what lets the checked id turn back into a
            // visibility.
            button.setId(visibility.getCode());
            button.setText(visibility.getApiName());
            group.addView(button);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // RadioGroup reports -1 when the check is cleared, and this ignores that. A listener
            // that is still null hears nothing.
            if (listener != null && checkedId > 0) {
                listener.invoke(VisibilityCompanion.visibilityFromCode(checkedId));
            }
        });
        addView(group);
    }

    public void setStatusVisibility(app.model.visibility.Visibility visibility) {
        // check also fires the change listener. ComposeActivity calls this before it sets
        // listener, so the initial value is not reported back.
        group.check(visibility.getCode());
    }
}
