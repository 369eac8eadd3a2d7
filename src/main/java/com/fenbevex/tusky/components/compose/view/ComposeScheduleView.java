/*
 * Lets the user choose when the post goes out. The button calls openPicker, which shows a date
 * picker and then a time picker. The two answers are combined into one local time, and setTime
 * shows it in the device's format and sends listener the same moment as a UTC timestamp string.
 */
package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listeners.ActionClickListener;

import com.fenbevex.tusky.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

/**
 * The compose screen's sheet for scheduling the post: the time it is scheduled for, and a button
 * (ActionClickListener kind 10) that picks a day and then a time of day. listener hears the chosen
 * time as the server takes it (ISO 8601, UTC).
 */
public class ComposeScheduleView extends LinearLayout {
    public Function1<String, ?> listener;
    private final TextView timeText;

    public ComposeScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeText = new TextView(context);
        timeText.setText(R.string.not_scheduled);
        Button pickButton = new Button(context);
        pickButton.setText(R.string.action_pick_time);
        // The listener's kind 10 is what routes the tap to openPicker.
        pickButton.setOnClickListener(new ActionClickListener(10, this));
        addView(timeText);
        addView(pickButton);
    }

    /** Asks for the day (today or later), then for the time of day, in the device's time zone. */
    public void openPicker() {
        // The cast requires the view's context to be a FragmentActivity, because both pickers are
        // dialog fragments.
        FragmentActivity activity = (FragmentActivity) getContext();
        // DateValidatorPointForward.now() disables earlier days, and the selection starts on
        // today.
        MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(new CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointForward.now()).build())
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build();
        datePicker.addOnPositiveButtonClickListener(day -> {
            // The date picker gives the day's start in UTC.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The year, month and day are read from this UTC calendar, which gives the chosen date
            // whatever the device's offset. In UTC-5, midnight UTC on 10 March is 19:00 on 9 March
            // locally, so reading the fields locally would give the 9th.
            utc.setTimeInMillis(day);
            // The time picker opens at the current local hour and minute.
            Calendar now = Calendar.getInstance();
            MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                    .setHour(now.get(Calendar.HOUR_OF_DAY))
                    .setMinute(now.get(Calendar.MINUTE))
                    .build();
            timePicker.addOnPositiveButtonClickListener(view -> {
                Calendar time = Calendar.getInstance();
                // clear zeroes the seconds and milliseconds, so the timestamp ends in ":00.000".
                time.clear();
                // The chosen date and time are set in the device's time zone.
                time.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH),
                        timePicker.getHour(), timePicker.getMinute());
                setTime(time);
            });
            timePicker.show(activity.getSupportFragmentManager(), "time_picker");
        });
        datePicker.show(activity.getSupportFragmentManager(), "date_picker");
    }

    private void setTime(Calendar time) {
        timeText.setText(DateFormat.getMediumDateFormat(getContext()).format(time.getTime()) + " "
                + DateFormat.getTimeFormat(getContext()).format(time.getTime()));
        // The pattern writes a literal 'Z', so it is correct only because the formatter's time
        // zone is set to UTC below. Locale.ROOT keeps the digits ASCII.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        // This converts the local time to UTC. For example, 14:30 on 10 March in UTC+2 becomes
        // "…-03-10T12:30:00.000Z".
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // With no listener, the chosen time only shows in the text.
        if (listener != null) {
            listener.invoke(iso.format(time.getTime()));
        }
    }
}
