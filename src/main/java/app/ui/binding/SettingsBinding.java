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
 * Settings screen binding; includedToolbar is stored as given, and b returns the CoordinatorLayout
 * root, not anything from it.
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    public final Chip chip;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final MaterialSwitch firstSwitch;
    public final MaterialSwitch secondSwitch;
    public final MaterialSwitch thirdSwitch;
    public final MaterialSwitch fourthSwitch;
    public final MaterialSwitch fifthSwitch;
    public final Button saveButton;
    public final MaterialAutoCompleteTextView dropdown;
    public final Button cancelButton;
    public final TextInputEditText textInput;
    public final MainToolbarBinding includedToolbar;
    public final ChipGroup chipGroup;

    /**
     * Same-typed parameters are easy to misorder without a compile error: five MaterialSwitches,
     * two RadioButtons and two Buttons, with saveButton and cancelButton separated by dropdown.
     * Keep the call site in this exact order.
     */
    public SettingsBinding(
            @NonNull CoordinatorLayout root,
            Chip chip,
            RadioButton firstRadio,
            RadioButton secondRadio,
            MaterialSwitch firstSwitch,
            MaterialSwitch secondSwitch,
            MaterialSwitch thirdSwitch,
            MaterialSwitch fourthSwitch,
            MaterialSwitch fifthSwitch,
            Button saveButton,
            MaterialAutoCompleteTextView dropdown,
            Button cancelButton,
            TextInputEditText textInput,
            MainToolbarBinding includedToolbar,
            ChipGroup chipGroup)
    {
        this.root = root;
        this.chip = chip;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.saveButton = saveButton;
        this.dropdown = dropdown;
        this.cancelButton = cancelButton;
        this.textInput = textInput;
        this.includedToolbar = includedToolbar;
        this.chipGroup = chipGroup;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
