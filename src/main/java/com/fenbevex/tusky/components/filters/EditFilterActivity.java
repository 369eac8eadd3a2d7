package com.fenbevex.tusky.components.filters;

import com.fenbevex.tusky.BaseActivity;

/**
 * Edits a filter. Its view binding is ViewBindingFactory case 9; the screen's work comes with its
 * job.
 */
public class EditFilterActivity extends BaseActivity {
}
