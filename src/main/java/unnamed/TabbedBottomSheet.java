/*
 * Shows a bottom sheet dialog fragment holding a ViewPager2 with one ItemListFragment page, plus
 * an optional auto-close countdown drawn on a progress bar. onCreate stores the host activity,
 * onCreateView inflates the layout and runs bindViews and then setupViews, and onStart sizes the
 * sheet to full height and sets its cancel and dismiss listeners. The countdown is started from
 * onStart, from onResume and by the shared view model's navigation-started signal. It is stopped
 * on pause, on stop or on a false signal, and when it finishes it calls b0(), as do the close
 * button, the dismiss area and the list's item listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatActivity;

public class TabbedBottomSheet extends BottomSheetDialogFragment {
    public AppCompatActivity host;
    public BottomSheetBehavior behavior;
    public AppCompatImageView closeButton;
    public FrameLayout dismissArea;

    public LinearProgressIndicator progressBar;
    public CountdownTimer autoCloseTimer;
    public ViewPager2 tabPager;
    public ItemViewModel viewModel;

    public TabbedBottomSheet.DismissListener dismissListener;
    public TabPagerAdapter pagerAdapter;
    public View statusBar;
    public TabbedBottomSheet.ResumeListener resumeListener;
    public TabLayout tabLayout;
    /**
     * Defaults to true and is overwritten from the AUTO_CLOSE argument in setupViews; when it is
     * false, no countdown starts.
     */
    public boolean autoClose = true;

    private void setupViews() {
        if (getArguments() != null) {
            // A missing key also gives true, which matches the field default.
            autoClose = getArguments().getBoolean("AUTO_CLOSE", true);
        }
        progressBar.setVisibility(autoClose ? View.VISIBLE : View.GONE);
        progressBar.setMax(100);
        // Scoped to the host activity, so it is shared with other fragments of that activity that
        // request ItemViewModel.
        viewModel = new ViewModelProvider(host).get(ItemViewModel.class);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getLifecycle());
        // The callback starts the countdown on true, but only when
        // AnalyticsLogger.areAnimationsEnabled allows it, and stops the countdown on false.
        viewModel.getNavigationStartedLiveData().k(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                if (AnalyticsLogger.areAnimationsEnabled(getContext())) startAutoClose();
                return;
            }
            stopAutoClose();
        });
        ItemListFragment itemListFragment = ItemListFragment.newInstance();
        itemListFragment.setItemListener(finishAt -> b0());
        pagerAdapter.addFragment(itemListFragment);
        tabPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        tabPager.setAdapter(pagerAdapter);
        closeButton.setOnClickListener(v -> b0());
        dismissArea.setOnClickListener(v -> b0());
    }

    /**
     * Must run before setupViews, which uses every field set here.
     */
    private void bindViews(View view) {
        tabPager = view.findViewById(ViewIds.viewPager);
        tabLayout = view.findViewById(ViewIds.tabLayout);
        closeButton = view.findViewById(ViewIds.closeButton);
        dismissArea = view.findViewById(ViewIds.dismissArea);
        progressBar = view.findViewById(ViewIds.progressBar);
    }

    public static TabbedBottomSheet newInstance(boolean autoClose) {
        Bundle bundle = new Bundle();
        // The fragment framework keeps arguments across recreation, so the flag survives where a
        // plain field would not.
        bundle.putBoolean("AUTO_CLOSE", autoClose);
        TabbedBottomSheet fragment = new TabbedBottomSheet();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startAutoClose() {
        if (autoClose) {
            // Any running timer is stopped first, so repeated calls from onStart, onResume and the
            // view model leave only one countdown running.
            stopAutoClose();
            autoCloseTimer = new CountdownTimer(100, 0, 10000L, new CountdownListener() {
                @Override
                public void onFinish() {
                    b0();
                }

                @Override
                public void onProgress(int value) {
                    progressBar.r(value, true);
                }
            });
            autoCloseTimer.start();
        }
    }

    private void stopAutoClose() {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            // The bar is set back to 100 and the field is cleared, so a later start builds a new
            // timer; nothing happens when no timer is running.
            progressBar.r(100, false);
            autoCloseTimer = null;
        }
    }

    public void setDismissListener(TabbedBottomSheet.DismissListener listener) {
        dismissListener = listener;
    }

    public void setResumeListener(TabbedBottomSheet.ResumeListener listener) {
        resumeListener = listener;
    }

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        final Dialog dialog = super.g0(savedInstanceState);
        // Window colours are applied when the dialog is shown and getWindow() returns a window.
        // The sheet background colour goes to both the view returned by setupNavBarColor and the
        // navigation bar.
        dialog.setOnShowListener(d -> {
            final Window window = dialog.getWindow();
            if (window != null) {
                int bgColor = ColorResources.getColor(window.getContext(), ColorIds.sheetBackground);
                EdgeToEdgeUtils.disableSystemBarContrast(window);
                statusBar = EdgeToEdgeUtils.setupNavBarColor(window);
                statusBar.setBackgroundColor(bgColor);
                EdgeToEdgeUtils.setSystemBarsLightStyle(window, false, false);
                EdgeToEdgeUtils.setNavigationBarColor(window, bgColor);
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the activity is a AppCompatActivity.
        host = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.tabbedBottomSheet, container, false);
        bindViews(view);
        setupViews();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    public void onPause() {
        stopAutoClose();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeListener != null) resumeListener.onResumed();
        // Restarts the countdown that onPause stopped.
        if (AnalyticsLogger.areAnimationsEnabled(getContext())) startAutoClose();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AnalyticsLogger.areAnimationsEnabled(getContext())) startAutoClose();
        // The sheet is set up only when d0() is non-null, and the dialog is then cast to
        // BottomSheetDialog.
        if (d0() != null) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = SheetUtils.findContainer(bottomSheetDialog);
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.v0(bottomSheet);
                // The container's layout height is set to MATCH_PARENT before its behavior is
                // configured, and STATE_EXPANDED is passed to k1.
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                behavior.d1(ViewGroup.LayoutParams.MATCH_PARENT);
                behavior.k1(BottomSheetBehavior.STATE_EXPANDED);
                behavior.Z0(false);
                behavior.j1(true);
                SheetUtils.configure(bottomSheetDialog, bottomSheet, 0, ResourceUtils2.getDimension(host.getResources(), DimenIds.sheetOffset));
                // Cancel and dismiss both call b0(), and dismiss also notifies dismissListener.
                bottomSheetDialog.setOnCancelListener(dialog -> b0());
                bottomSheetDialog.setOnDismissListener(dialog -> {
                    b0();
                    if (dismissListener != null) dismissListener.onDismiss();
                });
                SheetUtils.finishSetup(bottomSheetDialog);
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the countdown so that b0() is not called while the sheet is stopped.
        stopAutoClose();
        super.onStop();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ResumeListener {
        void onResumed();
    }
}
