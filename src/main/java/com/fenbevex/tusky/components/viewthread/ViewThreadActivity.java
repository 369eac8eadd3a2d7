package com.fenbevex.tusky.components.viewthread;

import com.fenbevex.tusky.BaseActivity;

/**
 * A status with its thread. Its view binding is ViewBindingFactory's default case; the screen's
 * work comes with its job.
 */
public class ViewThreadActivity extends BaseActivity {
}
