package com.fenbevex.tusky.components.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen. Its view binding is ViewBindingFactory case 12; the screen's work comes with
 * its job.
 */
public class LoginActivity extends AppCompatActivity {
}
