package com.fenbevex.tusky;

/**
 * Chooses the main screen's tabs. Its view binding is ViewBindingFactory case 4; the screen's work
 * comes with its job.
 */
public class TabPreferenceActivity extends BaseActivity {
}
