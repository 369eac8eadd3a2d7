package com.fenbevex.tusky.components.compose;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Writes a post. Its view binding is ViewBindingFactory case 8; the screen's work comes with its
 * job.
 */
public class ComposeActivity extends AppCompatActivity {
}
