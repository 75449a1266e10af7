/*
 * Presents a list of options as radio buttons in a bottom sheet that opens expanded, with colors
 * chosen by darkTheme. The constructor normalizes its inputs, the dialog's show listener colors
 * the navigation area, and onViewCreated builds the buttons once the view exists. Each button's id
 * is its option index plus 100, and that offset is how a checked id is turned back into an option
 * when the choice is reported.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

import org.belrotro.utils.UiUtils;

/**
 * Shows the given options as a radio group in a bottom sheet. Picking one reports it to the
 * listener and then calls dismissAllowingStateLoss().
 */
public class CtfOptionBottomSheet extends BottomSheetDialogFragment {
    /**
     * After construction, options is never null, and selectedOption is null only when options is
     * empty.
     */
    public boolean darkTheme;
    public OptionSelectedListener listener;
    public SortOption selectedOption;
    public List<SortOption> options;

    /**
     * optionGroup and rootLayout stay null until onViewCreated calls initViews, and statusBarView
     * stays null until the dialog is shown.
     */
    public RadioGroup optionGroup;
    public ConstraintLayout rootLayout;
    public View statusBarView;

    // The system makes the sheet again this way after recreation; with no options it closes itself.
    public CtfOptionBottomSheet() {
        this(null, null, false, null);
    }

    public CtfOptionBottomSheet(List<SortOption> options, SortOption selectedOption, boolean darkTheme, OptionSelectedListener listener) {
        this.listener = listener;
        this.darkTheme = darkTheme;
        // A null or empty list both become an empty list. With options [A, B] and selectedOption
        // null, A becomes selected. With no options, selectedOption stays null and onViewCreated
        // dismisses the sheet before any key is compared.
        if (options == null || options.isEmpty()) {
            this.options = Collections.emptyList();
        } else {
            this.options = options;
        }
        if (selectedOption == null) {
            this.selectedOption = this.options.isEmpty() ? null : this.options.get(0);
        } else {
            this.selectedOption = selectedOption;
        }
    }

    @Override
    public int getTheme() {
        // The theme returned here is the one the parent class applies when it builds the dialog.
        return ThemeResources.THEME_RES;
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The colors are applied when the dialog is shown. If the dialog has no window at that
        // point, nothing is changed.
        dialog.setOnShowListener(dialogInterface -> {

            Window window = dialog.getWindow();
            if (window != null) {
                int navBg;

                if (darkTheme) {
                    navBg = ContextCompat.getColor(window.getContext(), ColorIds.surfaceDark);
                } else {
                    navBg = ContextCompat.getColor(window.getContext(), ColorIds.surfaceLight);
                }
                // The view returned by setupNavBarColor is kept in statusBarView and painted
                // navBg. The same color and the darkTheme flag then go to setNavigationBarStyle.
                statusBarView = EdgeToEdgeUtils.setupNavBarColor(window);

                statusBarView.setBackgroundColor(navBg);
                EdgeToEdgeUtils.setNavigationBarStyle(window, darkTheme, navBg);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the two-argument inflate, a non-null container becomes the parent and is what gets
        // returned; with a null container, the inflated root is returned.
        return inflater.inflate(LayoutIds8.optionBottomSheet, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The sheet's parent view carries the BottomSheetBehavior, and STATE_EXPANDED shows
            // the whole list at once. Any exception, such as a parent with no behavior or
            // requireView finding no view, is printed and the sheet keeps its default state.
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) requireView().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismissing before initViews means no view lookups or buttons are made for an empty list.
        if (options.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        initViews(view);
        applyBackground();
        addOptionViews();
        // The change listener is attached only after the buttons are added. That way the
        // preselected button's setChecked(true) does not report a choice and close the sheet at
        // once.
        optionGroup.setOnCheckedChangeListener((group, checkedId) -> onOptionChecked(group, checkedId));
    }

    private void initViews(View view) {
        optionGroup = view.findViewById(ViewIds.optionGroup);
        rootLayout = view.findViewById(ViewIds.rootLayout);
    }

    private void applyBackground() {
        // Without a context the backgrounds are left as inflated.
        if (getContext() == null) return;
        if (darkTheme) {
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.sheetBackgroundDark));
            optionGroup.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.surfaceDark));
        } else {
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.sheetBackgroundLight));
            optionGroup.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.surfaceLight));
        }
    }

    public final void addOptionViews() {
        if (getContext()==null) return;
        // One LayoutParams object, with a 2 dp bottom margin, is shared by every button.
        final RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = UiUtils.dpToPx(getContext(), 2.0F);


        int colorOn;
        // In the dark theme the text color is the light surface color; otherwise it is
        // textPrimary.
        if (darkTheme) {
            colorOn = ContextCompat.getColor(getContext(), ColorIds.surfaceLight);
        } else {
            colorOn = ContextCompat.getColor(getContext(), ColorIds.textPrimary);
        }

        Typeface tf_medium = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);

        TypedValue lTypedValue = new TypedValue();
        // With resolveRefs true, resourceId receives the selectableItemBackground drawable's id.
        // If the attribute does not resolve, resourceId stays 0, and setBackgroundResource(0)
        // removes the button background.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, lTypedValue, true);
        for (int i = 0; i < options.size(); i++) {

            final View view = createOptionButton(colorOn, lTypedValue.resourceId, i, tf_medium, lp);

            optionGroup.addView(view);
        }
    }

    public final View createOptionButton(int colorOn, int backgroundResId, int i, Typeface tf_medium, RadioGroup.LayoutParams lp) {
        final AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
        // For example, the option at index 2 gets id 102, which onOptionChecked turns back into
        // index 2.
        radioButton.setId(i + 100);
        radioButton.setText(options.get(i).getTitle());
        radioButton.setTextColor(colorOn);
        radioButton.setBackgroundResource(backgroundResId);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        radioButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Options match by key, not by identity, so a different object with an equal key still
        // checks its button; if no key matches, no button starts checked. The matching button also
        // gets 20 px right padding and the textSelected color. colorOn is a local copy, so the
        // other buttons keep the normal color.
        if (options.get(i).getKey().equals(selectedOption.getKey())) {
            radioButton.setPadding(0, 0, 20, 0);
            radioButton.setChecked(true);
            colorOn = ContextCompat.getColor(getContext(), ColorIds.textSelected);
            radioButton.setTextColor(colorOn);
        }

        radioButton.setTypeface(tf_medium);
        radioButton.setButtonDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.radioButton));
        radioButton.setLayoutParams(lp);

        return radioButton;
    }

    /**
     * checkedId - 100 recovers the option index. The listener may be null, and dismissAllowingStateLoss() is called
     * either way.
     */
    public final void onOptionChecked(@NonNull RadioGroup group, int checkedId) {
        if (listener != null) {
            listener.onOptionSelected(options.get(checkedId - 100));
        }
        dismissAllowingStateLoss();
    }
}
