package com.fenbevex.tusky.components.followedtags;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The hashtags the account follows. Its view binding is ViewBindingFactory case 11; the screen's
 * work comes with its job.
 */
public class FollowedTagsActivity extends AppCompatActivity {
}
