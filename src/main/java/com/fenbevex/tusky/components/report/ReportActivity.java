package com.fenbevex.tusky.components.report;

import com.fenbevex.tusky.BaseActivity;

/**
 * Reports an account. Its view binding is ViewBindingFactory case 15; the screen's work comes with
 * its job.
 */
public class ReportActivity extends BaseActivity {
}
