package com.fenbevex.tusky.components.login;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.WebViewBinding;

/**
 * The server's login page. Its view binding is ViewBindingFactory case 13; the screen's work comes
 * with its job.
 */
public class LoginWebViewActivity extends AppCompatActivity {
    public WebViewBinding binding;
}
