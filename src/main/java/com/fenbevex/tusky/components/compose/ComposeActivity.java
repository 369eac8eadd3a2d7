package com.fenbevex.tusky.components.compose;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ComposeBinding;

import compose.ComposeViewModel;

/**
 * Writes a post. Its view binding is ViewBindingFactory case 8; the screen's work comes with its
 * job. The members below are those DispatchingCollector case 1 uses.
 */
public abstract class ComposeActivity extends AppCompatActivity {
    public ComposeBinding binding;
    public ComposeViewModel viewModel;

    /** Applies the two option toggles to the screen. */
    public abstract void applyOptionState(boolean primary, boolean secondary);
}
