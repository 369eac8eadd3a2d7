package com.fenbevex.tusky;

/**
 * Edits the account's profile. Its view binding is ViewBindingFactory case 0; the screen's work
 * comes with its job.
 */
public class EditProfileActivity extends BaseActivity {
}
