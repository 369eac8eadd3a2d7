package com.fenbevex.tusky.components.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ViewBindingFactory;
import app.ui.binding.TextInputFormBinding;

/**
 * The login screen. Its view binding is ViewBindingFactory case 12; the screen's work comes with
 * its job.
 */
public class LoginActivity extends AppCompatActivity {
    public TextInputFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (TextInputFormBinding) new ViewBindingFactory(12, this).invoke();
        setContentView(this.binding.getRoot());
    }
}
