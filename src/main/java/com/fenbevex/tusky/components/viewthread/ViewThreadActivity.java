package com.fenbevex.tusky.components.viewthread;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A status with its thread. Its view binding is ViewBindingFactory's default case; the screen's
 * work comes with its job.
 */
public class ViewThreadActivity extends AppCompatActivity {
}
