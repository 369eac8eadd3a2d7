package com.fenbevex.tusky.components.filters;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The account's filters. Its view binding is ViewBindingFactory case 10; the screen's work comes
 * with its job.
 */
public class FiltersActivity extends AppCompatActivity {
}
