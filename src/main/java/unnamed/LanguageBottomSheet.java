/*
 * Bottom sheet that shows the current language next to a chosen one and, on confirm, stores the
 * choice and restarts into the main activity. newInstance puts the index in the arguments and the
 * listener on the instance; onCreate reads the index and caches the activity and ViewModel,
 * onCreateView fills the texts and wires the buttons, and onViewCreated registers a one-shot
 * global layout listener that styles the sheet container and sets up its BottomSheetBehavior.
 * Orientation changes later switch the container between wrap-content and match-parent width.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.zenvevex.belrotro.core.BaseApplication;
import androidx.core.content.ContextCompat;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import androidx.appcompat.app.AppCompatActivity;
import org.greenrobot.eventbus.EventBus;

public class LanguageBottomSheet extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    public TextView currentLanguageView;
    public TextView selectedLanguageView;
    public Button confirmButton;
    public Button cancelButton;
    /**
     * Index into the language name array and LocaleSettings; stays 0 when the sheet has no
     * arguments.
     */
    public int selectedLanguageIndex;
    public AppCompatActivity activity;
    public LanguageViewModel viewModel;
    public View windowView;
    public FrameLayout bottomSheetLayout;
    /**
     * Null until setWrapContentWidth or onGlobalLayout runs; the state callback reads it through
     * getBehavior.
     */
    public BottomSheetBehavior<View> behavior;
    /**
     * Held only on this instance, not in the arguments, so a sheet recreated by the system has it
     * null; the confirm handler checks for that.
     */
    public LanguageListener listener;

    /**
     * Makes the sheet container transparent, captures its BottomSheetBehavior and, on tablets
     * only, sets the container width to wrap content (-2); on phones the width is left as it is.
     */
    private void setWrapContentWidth() {
        View bottomSheetInternal = getBottomSheetLayout();
        if (bottomSheetInternal != null) {
            bottomSheetInternal.setBackgroundColor(
                    0
            );
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.behavior = BottomSheetBehavior.from(bottomSheetInternal);
            if (ViewUtils.isTablet(activity)) {
                CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) bottomSheetInternal.getLayoutParams();
                if (param != null) {
                    param.width = -2;
                    bottomSheetInternal.setLayoutParams(param);
                }
            }
        }
    }

    /**
     * Finds the sheet container in the dialog once and caches it; while there is no dialog it
     * returns null without caching, so later calls look again. The dialog must be a
     * BottomSheetDialog or the cast throws.
     */
    private FrameLayout getBottomSheetLayout() {
        if (this.bottomSheetLayout == null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                this.bottomSheetLayout = (FrameLayout) dialog.findViewById(DesignIds.bottomSheet);
                return bottomSheetLayout;
            }
            return null;
        }
        return bottomSheetLayout;
    }

    public static LanguageBottomSheet newInstance(int selectedIndex, LanguageListener listener) {
        LanguageBottomSheet sheet = new LanguageBottomSheet();
        sheet.listener = listener;
        Bundle args = new Bundle();
        // The key matches the one onCreate reads back.
        args.putInt("selected_language", selectedIndex);
        sheet.setArguments(args);
        return sheet;
    }

    public interface LanguageListener {
        void onLanguageSelected(int selectedIndex);
    }

    /**
     * Stretches the sheet container to the parent's width (-1) on any device; does nothing until
     * the dialog and its container exist.
     */
    private void setMatchParentWidth() {
        View view = getBottomSheetLayout();
        if (view != null) {
            CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            if (param != null) {
                param.width = -1;
                view.setLayoutParams(param);
            }
        }
    }

    private void updateLanguageTexts() {
        // Both names come from the same string array, so either index outside it throws
        // ArrayIndexOutOfBoundsException.
        String currentLanguage = getLanguageName(LocaleSettings.getLanguageIndex());
        String selectedLanguage = getLanguageName(selectedLanguageIndex);
        currentLanguageView.setText(currentLanguage);
        selectedLanguageView.setText(selectedLanguage);
    }

    private void setClickListeners() {
        // The listener hears about the choice before applyLanguage starts the restart.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLanguageSelected(selectedLanguageIndex);
            }
            applyLanguage(LocaleSettings.getLanguageCode(selectedLanguageIndex));
        });
        cancelButton.setOnClickListener(v -> a0());
    }

    private void initViews(View view) {
        currentLanguageView = view.findViewById(ViewIds.currentLanguage);
        selectedLanguageView = view.findViewById(ViewIds.selectedLanguage);
        confirmButton = view.findViewById(ViewIds.confirmButton);
        cancelButton = view.findViewById(ViewIds.cancelButton);
    }

    public static BottomSheetBehavior getBehavior(LanguageBottomSheet sheet) {
        return sheet.behavior;
    }

    /**
     * Order: store the language, refresh the application's context, reset the ViewModel, post a
     * MessageEvent, then request the restart. requireActivity throws IllegalStateException when
     * the fragment is detached, and the application must be a BaseApplication for the cast.
     */
    public final void applyLanguage(String languageCode) {
        LocaleSettings.setLanguage(activity, languageCode);
        BaseApplication application = (BaseApplication) requireActivity().getApplication();
        application.refreshContext();
        resetViewModel();
        EventBus.getDefault().post(new MessageEvent(215, null));
        DeviceUtils.restartToMainActivity(activity, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_LANGUAGE);
    }

    public final void resetViewModel() {
        viewModel.reset();
    }

    public final String getLanguageName(int index) {
        String[] languageNames = activity.getResources().getStringArray(ArrayIds.languageNames);
        return languageNames[index];
    }

    /**
     * Returns the superclass's dialog with a show listener that, on each show, colours the
     * navigation bar area and its view with the sheet background colour; nothing happens while the
     * window is null.
     */
    @Override
    public Dialog g0(Bundle savedInstanceState) {
        Dialog dialog = super.g0(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
                int navColor = ContextCompat.getColor(window.getContext(), ColorIds3.sheetBackground);
                windowView = EdgeToEdgeUtils.setupNavBarColor(window);
                windowView.setBackgroundColor(navColor);
                EdgeToEdgeUtils.setNavigationBarStyle(window, false, navColor);
            }
        });

        return dialog;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration.ORIENTATION_LANDSCAPE is 2: landscape tries wrap-content width, which
        // changes only tablets, and any other orientation restores match-parent width.
        if (newConfig.orientation == 2) {
            setWrapContentWidth();
        } else {
            setMatchParentWidth();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment and created by LanguageViewModel.Factory.
        viewModel = new ViewModelProvider(this, new LanguageViewModel.Factory()).get(LanguageViewModel.class);
        if (getArguments() != null) {
            selectedLanguageIndex = getArguments().getInt("selected_language");
        }
        // The cast fails with ClassCastException if the sheet is hosted by any activity other than
        // AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds9.languageBottomSheet, container, false);
        initViews(view);
        updateLanguageTexts();
        setClickListeners();
        return view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the setup runs once per onViewCreated registration
        // even though later layouts would call it again.
        if (getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (e0()) {
                View bottomSheetInternal2 = getBottomSheetLayout();
                if (bottomSheetInternal2 != null) {
                    bottomSheetInternal2.setBackgroundColor(
                        0
                    );
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    this.behavior = BottomSheetBehavior.from(bottomSheetInternal2);
                    // setWrapContentWidth repeats the background and behavior steps above, then
                    // adds the tablet width change.
                    setWrapContentWidth();
                    this.behavior.k1(3);
                    this.behavior.Z0(true);
                    this.behavior.j1(true);
                    this.behavior.f0(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {
                        }

                        // Hide the sheet instead of letting it settle half-expanded or collapsed.
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                            // In Material's BottomSheetBehavior, STATE_HALF_EXPANDED is 6 and
                            // STATE_COLLAPSED is 4.
                            if (newState == 6 || newState == 4) {
                                LanguageBottomSheet.getBehavior(LanguageBottomSheet.this).k1(5);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the removal in onGlobalLayout; a recreated view registers again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}
