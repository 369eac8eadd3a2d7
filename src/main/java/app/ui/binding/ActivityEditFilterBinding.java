/*
 * Holds the filter editor's views as final fields handed in by whoever inflates the layout; the
 * toolbar comes as a nested MainToolbarBinding, so its views are one level down.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import app.common.MainToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Filter editor binding; includedToolbar is stored as given, and getRoot returns the CoordinatorLayout
 * root, not anything from it.
 */
public final class ActivityEditFilterBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    public final Chip filterAddKeyword;
    /**
     * The two action buttons are separate fields; nothing in this class keeps exactly one of them
     * checked.
     */
    public final RadioButton filterActionWarn;
    public final RadioButton filterActionHide;
    /**
     * Each context switch is its own field; the binding imposes no rule that at least one of them
     * is on.
     */
    public final MaterialSwitch filterContextHome;
    public final MaterialSwitch filterContextNotifications;
    public final MaterialSwitch filterContextPublic;
    public final MaterialSwitch filterContextThread;
    public final MaterialSwitch filterContextAccount;
    /**
     * RadioButton, MaterialSwitch and Chip all extend Button, so any of them also fits the
     * saveButton or cancelButton slot and still compiles.
     */
    public final Button saveButton;
    public final MaterialAutoCompleteTextView dropdown;
    public final Button cancelButton;
    public final TextInputEditText filterTitle;
    public final MainToolbarBinding includedToolbar;
    public final ChipGroup filterKeywords;

    /**
     * Same-typed parameters are easy to misorder without a compile error: five MaterialSwitches,
     * two RadioButtons and two Buttons, with saveButton and cancelButton separated by dropdown.
     * Keep the call site in this exact order.
     */
    public ActivityEditFilterBinding(
            @NonNull CoordinatorLayout root,
            Chip filterAddKeyword,
            RadioButton filterActionWarn,
            RadioButton filterActionHide,
            MaterialSwitch filterContextHome,
            MaterialSwitch filterContextNotifications,
            MaterialSwitch filterContextPublic,
            MaterialSwitch filterContextThread,
            MaterialSwitch filterContextAccount,
            Button saveButton,
            MaterialAutoCompleteTextView dropdown,
            Button cancelButton,
            TextInputEditText filterTitle,
            MainToolbarBinding includedToolbar,
            ChipGroup filterKeywords)
    {
        // Assignments go by name, one for one, with no copy or check.
        this.root = root;
        this.filterAddKeyword = filterAddKeyword;
        this.filterActionWarn = filterActionWarn;
        this.filterActionHide = filterActionHide;
        this.filterContextHome = filterContextHome;
        this.filterContextNotifications = filterContextNotifications;
        this.filterContextPublic = filterContextPublic;
        this.filterContextThread = filterContextThread;
        this.filterContextAccount = filterContextAccount;
        this.saveButton = saveButton;
        this.dropdown = dropdown;
        this.cancelButton = cancelButton;
        this.filterTitle = filterTitle;
        // Kept as the binding object itself, so the toolbar's views stay grouped under it instead
        // of being copied into this class.
        this.includedToolbar = includedToolbar;
        this.filterKeywords = filterKeywords;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
