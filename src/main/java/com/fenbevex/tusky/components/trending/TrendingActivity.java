package com.fenbevex.tusky.components.trending;

import com.fenbevex.tusky.BaseActivity;

/**
 * What is trending on the server. Its view binding is ViewBindingFactory case 18; the screen's work
 * comes with its job.
 */
public class TrendingActivity extends BaseActivity {
}
