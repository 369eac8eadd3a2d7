package com.fenbevex.tusky;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a status's media. Its view binding is ViewBindingFactory case 5; the screen's work comes
 * with its job.
 */
public class ViewMediaActivity extends AppCompatActivity {
}
