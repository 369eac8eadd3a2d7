package com.fenbevex.tusky;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's lists. Its view binding is ViewBindingFactory case 1; the screen's work comes with its
 * job.
 */
public class ListsActivity extends AppCompatActivity {
}
