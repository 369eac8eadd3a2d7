package com.fenbevex.tusky;

/**
 * A list of statuses, such as a hashtag timeline. Its view binding is ViewBindingFactory case 3;
 * the screen's work comes with its job.
 */
public class StatusListActivity extends BaseActivity {
}
