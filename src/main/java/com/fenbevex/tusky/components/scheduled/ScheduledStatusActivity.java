package com.fenbevex.tusky.components.scheduled;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The account's scheduled posts. Its view binding is ViewBindingFactory case 16; the screen's work
 * comes with its job.
 */
public class ScheduledStatusActivity extends AppCompatActivity {
}
