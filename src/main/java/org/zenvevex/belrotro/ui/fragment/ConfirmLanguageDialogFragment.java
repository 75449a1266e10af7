/*
 * Bottom-sheet dialog that asks the user to confirm switching the app language from the current
 * one to a chosen index, and applies the switch on confirm. A caller builds it with newInstance,
 * which puts the index in the arguments and keeps the callback in a field. onCreate reads the
 * index back and caches the host activity. onCreateView fills both labels and wires the buttons,
 * and onViewCreated registers a one-shot layout pass that styles and expands the sheet. Later
 * orientation changes switch the sheet between wrap-content width in landscape and full width
 * otherwise.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.LocaleSettings;

import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.DeviceUtils;

import org.belrotro.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.belrotro.utils.R;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.MessageEvent;

public class ConfirmLanguageDialogFragment extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Index into the language_label string array, restored from the "selected_language" argument
     * in onCreate; 0 if no arguments were set.
     */
    public int selectedLanguage;
    /**
     * Created from the sheet container in setWrapContentWidth or onGlobalLayout; null until one of
     * them finds the container.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public SelectButtonListener listener;
    /**
     * Cached sheet container, filled lazily by getBottomSheetView once the dialog exists.
     */
    public FrameLayout bottomSheetLayout;

    public TextView currentLanguageLabel;
    public TextView nextLanguageLabel;
    public Button confirmButton;
    public Button cancelButton;

    /**
     * Set in onCreate from getActivity(); every method that reads resources, metrics or
     * preferences goes through it, so they must run after onCreate.
     */
    public AppCompatActivity activity;

    /**
     * The callback runs before applyLanguage, so it sees the old locale still in effect;
     * applyLanguage then restarts the main screen, and dismiss closes this sheet.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm(selectedLanguage);
        }
        applyLanguage(LocaleSettings.getLanguageCode(selectedLanguage));
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * The index travels in the arguments Bundle, but the listener is only a field, so a fragment
     * recreated by the system gets its index back through onCreate and has a null listener.
     */
    public static ConfirmLanguageDialogFragment newInstance(int selectedLanguage, SelectButtonListener listener) {
        ConfirmLanguageDialogFragment confirmLanguageDialogFragment = new ConfirmLanguageDialogFragment();
        confirmLanguageDialogFragment.listener = listener;

        Bundle args = new Bundle();
        args.putInt("selected_language", selectedLanguage);
        confirmLanguageDialogFragment.setArguments(args);
        return confirmLanguageDialogFragment;
    }

    /**
     * Only narrows the sheet in landscape; in portrait it sets the background and behavior but
     * leaves the width as it is, so returning to full width is left to setMatchParentWidth.
     */
    public final void setWrapContentWidth() {
        FrameLayout bottomSheet = getBottomSheetView();
        if (bottomSheet == null) return;
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // In landscape the width becomes WRAP_CONTENT, so the sheet is only as wide as its content
        // instead of spanning the screen.
        if (UiUtils.isLandscape(activity)) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomSheet.setLayoutParams(params);
            }
        }
    }

    /**
     * Order matters here. The activity locale is set first, then the application updates its
     * locale, then the stored icons are cleared, navigation is stopped with a language-change
     * reason and the main screen starts again, taking the new locale.
     */
    public final void applyLanguage(String language) {
        LocaleSettings.setLanguage(activity, language);
        ((BaseApplication) requireActivity().getApplication()).refreshContext();
        clearDynamicSearchIcons();
        EventBus.getDefault().post(new MessageEvent(215, null));
        DeviceUtils.restartToMainActivity(activity, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_LANGUAGE);
    }

    /**
     * Stores an empty string under DYNAMIC_SEARCH_ICONS in the Search preferences, so icons saved
     * under the old language are not reused after the switch.
     */
    public final void clearDynamicSearchIcons() {
        PrefsManager.getInstance(activity)
                .putString(PrefKey.Search, "DYNAMIC_SEARCH_ICONS", "");
    }

    /**
     * Returns null until the dialog exists, because getDialog() is null before it is created;
     * after the first hit the result is cached and never looked up again.
     */
    public final FrameLayout getBottomSheetView() {
        if (bottomSheetLayout == null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                bottomSheetLayout = dialog.findViewById(R.id.design_bottom_sheet);
            }
        }
        return bottomSheetLayout;
    }

    /**
     * Looks up the label by position in the language_label array; an index outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    public final String getLanguageLabel(int language) {
        return activity.getResources().getStringArray(org.zenvevex.belrotro.traffic.tehran.navigator.R.array.language_label)[language];
    }

    public final void initViews(View view) {
        currentLanguageLabel = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.currentLanguageLabelButton);
        nextLanguageLabel = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.nextLanguageLabelButton);
        confirmButton = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.confirmButton);
        cancelButton = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.cancelButton);
    }

    public final void setMatchParentWidth() {
        View bottomSheet = getBottomSheetView();
        if (bottomSheet == null) return;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(params);
        }
    }

    /**
     * Shows the label of the language in effect now (LocaleSettings.getLanguageIndex) next to the
     * label of the chosen one. It needs initViews first, or the label fields are still null.
     */
    public final void updateLanguageLabels() {
        String currentLanguageText = getLanguageLabel(LocaleSettings.getLanguageIndex());
        String nextLanguageText = getLanguageLabel(selectedLanguage);
        currentLanguageLabel.setText(currentLanguageText);
        nextLanguageLabel.setText(nextLanguageText);
    }

    public final void bindButtonListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Width is reapplied on each rotation, because the layout-time setup in onGlobalLayout runs
     * only once.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWrapContentWidth();
        } else {
            setMatchParentWidth();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedLanguage = getArguments().getInt("selected_language");
        }
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.dialog_change_language_confirmation, container, false);
        initViews(view);
        updateLanguageLabels();
        bindButtonListeners();
        return view;
    }

    /**
     * Runs once, after the first layout, when the dialog's sheet container exists and can be
     * styled.
     */
    @Override
    public void onGlobalLayout() {
        if (getView() == null) return;
        // The listener removes itself first, so later layout passes don't reset the sheet state or
        // add more callbacks.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // With getShowsDialog() false there is no dialog and so no sheet to style.
        if (!getShowsDialog()) return;
        FrameLayout bottomSheet = getBottomSheetView();
        if (bottomSheet == null) return;

        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        setWrapContentWidth();
        // Opens fully expanded; together with skipCollapsed and the callback below, the sheet
        // never rests at a peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A drag down that would leave the sheet half-expanded or collapsed is turned into
                // hidden instead, so it goes straight from open to gone.
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the layout pass that onGlobalLayout carries out; the sheet container can only
        // be looked up once layout has happened.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public interface SelectButtonListener {
        void onConfirm(int language);
    }
}
