package com.fenbevex.tusky;

/**
 * Shows a status's media. Its view binding is ViewBindingFactory case 5; the screen's work comes
 * with its job.
 */
public class ViewMediaActivity extends BaseActivity {
}
