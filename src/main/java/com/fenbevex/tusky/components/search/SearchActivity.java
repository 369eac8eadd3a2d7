package com.fenbevex.tusky.components.search;

import com.fenbevex.tusky.BaseActivity;

/**
 * Searches accounts, statuses and hashtags. Its view binding is ViewBindingFactory case 17; the
 * screen's work comes with its job.
 */
public class SearchActivity extends BaseActivity {
}
