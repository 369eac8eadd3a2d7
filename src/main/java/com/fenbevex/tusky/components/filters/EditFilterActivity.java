/*
 * Edits one filter through a single working state: the keywords list, which every chip is redrawn
 * from and which save sends; the dropdown's durationPosition; and the context switches, which are
 * matched to FilterContext by index. onCreate fills this state from filterToEdit when there is one
 * and wires the buttons. Nothing goes to the view model until save collects the values and hands
 * them to FiltersViewModel.save. Its callback either closes the screen with RESULT_OK or shows the
 * error and stays open. getResourceIntArrayValue turns the dropdown position into seconds.
 */
package com.fenbevex.tusky.components.filters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.fenbevex.tusky.BaseActivity;
import com.fenbevex.tusky.R;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.entity.Filter;
import com.fenbevex.tusky.entity.FilterKeyword;
import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.List;

import app.di.ViewBindingFactory;
import app.ui.binding.ActivityEditFilterBinding;
import app.util.FilterContext;
import filters.FiltersViewModel;
import kotlin.Unit;

/**
 * Makes or changes a filter (ViewBindingFactory case 9): its title, its keywords (a chip each: the add
 * chip asks for one, a chip's close icon takes it away), the contexts it applies in (a switch each),
 * how long it lasts (R.array.filter_durations) and what it does (warn or hide). Save stores it on the
 * server and tells the timelines; Cancel leaves. The extra "FilterToEdit" is the filter to change;
 * without it a new one is made.
 */
public class EditFilterActivity extends BaseActivity {
    public ActivityEditFilterBinding binding;
    public FiltersViewModel viewModel;
    /**
     * Null when a new filter is being made; it is read in onCreate to prefill the form and passed
     * unchanged to viewModel.save.
     */
    public Filter filterToEdit;
    /** The filter's keywords as they stand: those it had that stay, and the new ones (no id yet). */
    public final List<FilterKeyword> keywords = new ArrayList<>();
    /** The chosen duration's position in R.array.filter_durations; -1 while none is chosen. */
    public int durationPosition = -1;

    /** The switches of the contexts, in the order of FilterContext. */
    private MaterialSwitch[] contextSwitches() {
        // Position i here must stay paired with FilterContext.values()[i], because onCreate and
        // save both match switches to contexts by position; reordering either side would tie a
        // switch to the wrong context.
        return new MaterialSwitch[] {binding.filterContextHome, binding.filterContextNotifications, binding.filterContextPublic, binding.filterContextThread, binding.filterContextAccount};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Factory case 9 yields this screen's binding, and the cast fails at once if the case and
        // the binding type ever disagree.
        binding = (ActivityEditFilterBinding) new ViewBindingFactory(9, this).invoke();
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FiltersViewModel.class);
        // With no "FilterToEdit" extra this is null, and the screen works as "add filter".
        filterToEdit = (Filter) getIntent().getSerializableExtra("FilterToEdit");
        ((Toolbar) binding.includedToolbar.getRoot()).setTitle(filterToEdit == null ? R.string.title_add_filter : R.string.title_edit_filter);
        binding.dropdown.setSimpleItems(R.array.filter_durations);
        // Only a tap on an item sets the position, so it stays -1 unless the user picks one; for
        // an existing filter the current duration is not preselected, and save reads -1 as "keep
        // the expiry".
        binding.dropdown.setOnItemClickListener((parent, view, position, id) -> durationPosition = position);
        MaterialSwitch[] switches = contextSwitches();
        if (filterToEdit != null) {
            binding.filterTitle.setText(filterToEdit.title);
            // The filter's keywords are copied into the working list, so removing a chip changes
            // this list and not filterToEdit.keywords itself.
            keywords.addAll(filterToEdit.keywords);
            for (int i = 0; i < switches.length; i++) {
                // A switch is on exactly when the filter's context list holds the key of the
                // FilterContext at the same index.
                switches[i].setChecked(filterToEdit.context.contains(FilterContext.values()[i].getKey()));
            }
        }
        (filterToEdit != null && "hide".equals(filterToEdit.filterAction) ? binding.filterActionHide : binding.filterActionWarn).setChecked(true);
        showKeywords();
        binding.filterAddKeyword.setOnClickListener(view -> askKeyword());
        binding.saveButton.setOnClickListener(view -> save());
        binding.cancelButton.setOnClickListener(view -> finish());
    }

    /** A chip for each keyword, before the add chip; its close icon takes the keyword away. */
    private void showKeywords() {
        binding.filterKeywords.removeAllViews();
        for (FilterKeyword keyword : keywords) {
            Chip chip = new Chip(this);
            chip.setText(keyword.keyword);
            chip.setCloseIconVisible(true);
            // The lambda captures this chip's keyword; removing it and calling showKeywords again
            // rebuilds every chip from the updated list.
            chip.setOnCloseIconClickListener(view -> {
                keywords.remove(keyword);
                showKeywords();
            });
            binding.filterKeywords.addView(chip);
        }
        // The add chip is the layout's own view. It is cleared with the rest and added back last,
        // so it always ends the row.
        binding.filterKeywords.addView(binding.filterAddKeyword);
    }

    /** Asks for a keyword (a whole word) and adds it. */
    private void askKeyword() {
        EditText text = new EditText(this);
        text.setHint(R.string.hint_keyword);
        new AlertDialog.Builder(this)
                .setTitle(R.string.action_add_keyword)
                .setView(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A null id marks the keyword as new. The text is trimmed but not checked, so
                    // an empty entry is still added as a keyword.
                    keywords.add(new FilterKeyword(null, text.getText().toString().trim(), true));
                    showKeywords();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void save() {
        List<String> context = new ArrayList<>();
        MaterialSwitch[] switches = contextSwitches();
        // The context list follows switch order; for example, with only the second and fourth
        // switches on, it holds the keys of FilterContext.values()[1] and [3].
        for (int i = 0; i < switches.length; i++) {
            if (switches[i].isChecked()) {
                context.add(FilterContext.values()[i].getKey());
            }
        }
        // For example, position 0 gives null seconds, so expiresIn becomes "". Position -1 also
        // gives null, but the check on durationPosition turns it into a null expiresIn. Position 3
        // sends entry 3 of filter_durations_values as a decimal string.
        Integer seconds = getResourceIntArrayValue(this, durationPosition);
        // No duration chosen keeps the filter's expiry; "" makes it last.
        String expiresIn = durationPosition == -1 ? null : seconds == null ? "" : seconds.toString();
        EventHub eventHub = (EventHub) ((TuskyApplication) getApplication()).appComponent.eventHub.get();
        // A copy of the keywords is handed over, so chip edits made while the save runs do not
        // change the list being saved.
        viewModel.save(filterToEdit, binding.filterTitle.getText().toString(), context,
                binding.filterActionHide.isChecked() ? "hide" : "warn", expiresIn, new ArrayList<>(keywords), eventHub, error -> {
                    if (error == null) {
                        // RESULT_OK is set here, but the list screen's launcher reloads on any
                        // result.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null to the toast.
                        Toast.makeText(this, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
                    }
                    // The callback is a Kotlin function type that returns Unit, so the Java lambda
                    // has to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
    }

    /**
     * Returns the value at index i of R.array.filter_durations_values. Gives null when i is -1 or
     * 0 or context is null. An index past the array end throws.
     */
    public static Integer getResourceIntArrayValue(Context context, int i) {

        Integer num = null;
        // Index 0 is the first duration entry and gives null, which save turns into the "" that
        // makes the filter last; -1 means nothing was picked.
        if (i != -1 && i != 0 && context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                int[] intArray = resources.getIntArray(R.array.filter_durations_values);
                if (intArray != null) {
                    num = Integer.valueOf(intArray[i]);
                }
                return num;
            }
        }
        return null;
    }
}
