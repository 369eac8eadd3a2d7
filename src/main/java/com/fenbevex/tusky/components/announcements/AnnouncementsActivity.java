package com.fenbevex.tusky.components.announcements;

import com.fenbevex.tusky.BaseActivity;

/**
 * The server's announcements. Its view binding is ViewBindingFactory case 7; the screen's work
 * comes with its job.
 */
public class AnnouncementsActivity extends BaseActivity {
}
