package com.fenbevex.tusky.components.account;

import com.fenbevex.tusky.BaseActivity;

/**
 * An account's profile. Its view binding is ViewBindingFactory case 6; the screen's work comes with
 * its job.
 */
public class AccountActivity extends BaseActivity {
}
