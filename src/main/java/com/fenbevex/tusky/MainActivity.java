package com.fenbevex.tusky;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen: drawer, tabs, pager and compose button. Its view binding is ViewBindingFactory
 * case 2; the screen's work comes with its job.
 */
public class MainActivity extends AppCompatActivity {
}
