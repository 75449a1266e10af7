/*
 * Shows a bottom sheet with a grid of share targets and reports the tapped one to a callback.
 * onViewCreated runs its steps in a fixed order: find views, rebuild the static ShareApp.apps
 * array, add one grid cell per listed app, apply day or night colours, then wire the close button.
 * That order matters because addShareItems reads the array that initShareItems fills, and the
 * styling steps use views that initViews found. After the first layout pass, onGlobalLayout forces
 * the sheet fully open and hides it instead of letting it rest half-open or collapsed. Tapping a
 * target or the close button pops the parent back stack; only close and cancel run the dismiss
 * callback.
 */
package org.zenvevex.belrotro.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.share.models.ShareApp;

public class ShareBottomSheet extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Receives the tapped app's type code and its install flag.
     */
    public final ShareItemClick shareListener;
    public TextView titleView;
    public ConstraintLayout rootLayout;
    public ImageView closeButton;
    /**
     * Fixed at construction; chooses icons, text colours and backgrounds.
     */
    public final boolean isDark;
    public GridLayout gridLayout;
    public View separatorView;
    /**
     * May be null; every call site checks it before running it.
     */
    public final Runnable dismissListener;
    /**
     * Null until onGlobalLayout sets it; the sheet callback reads it back from here.
     */
    public BottomSheetBehavior behavior;

    public ShareBottomSheet(boolean isDark, ShareItemClick shareItemClick, Runnable dismissListener) {
        this.shareListener = shareItemClick;
        this.isDark = isDark;
        this.dismissListener = dismissListener;
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_bottomsheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onGlobalLayout removes this listener on its first call that has a view and an activity,
        // so the sheet setup runs once per view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        initViews(view);
        initShareItems();
        addShareItems();
        handleDarkMode();
        setupClickListeners();
    }

    public final void initViews(View view) {
        rootLayout = view.findViewById(R.id.rootLayout);
        titleView = view.findViewById(R.id.titleTextView);
        closeButton = view.findViewById(R.id.closeImageView);
        gridLayout = view.findViewById(R.id.grid);
        separatorView = view.findViewById(R.id.separatorView);
    }

    public final void addShareItems() {
        // With no context, for example when detached, the grid stays empty.
        if (getContext() == null) {
            return;
        }
        // Cells are added in array order, so the grid follows the order written in initShareItems.
        for (int i = 0; i < ShareApp.apps.length; i++) {
            ShareApp app = ShareApp.apps[i];

            // Telegram (1) and WhatsApp (0) are listed only when installed
            if (app.isInstalled() ||
                    (app.getType() != 1 && app.getType() != 0)
            ) {
                // Inflated without a parent, so the cell gets GridLayout params only when addView
                // runs; the params read below exist only after that call.
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.share_app_item, null);

                ((ImageView) view.findViewById(R.id.imageView)).setImageResource(isDark ? app.getDarkIcon() : app.getLightIcon());
                ((TextView) view.findViewById(R.id.textView)).setText(getString(app.getNameRes()));
                ((TextView) view.findViewById(R.id.textView)).setTextColor(ContextCompat.getColor(getContext(),
                        isDark ? app.getNightTextColor() : app.getDayTextColor()));

                // The lambda captures this loop's app, so each cell reports its own type.
                view.setOnClickListener((view1) -> onShareItemClick(app, view1));
                gridLayout.addView(view);

                GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();

                // Gives the cell an auto-placed column spec with weight 1, edited on the params
                // object that addView attached.
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            }
        }
    }

    public final void initShareItems() {
        // Replaces the shared static array each time the view is created, using the current
        // context. Type codes run 3, 2, 1, 0, 6, 5, 4 in display order. Only the copy and "others"
        // entries have different light and dark icons.
        ShareApp.apps = new ShareApp[]{
                new ShareApp(getContext(), 3, new String[]{},
                        R.drawable.ic_app_copy_light,
                        R.drawable.ic_app_copy_dark, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_copy
                ),
                new ShareApp(getContext(), 2, new String[]{},
                        R.drawable.ic_app_sms, R.drawable.ic_app_sms, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_sms
                ),
                new ShareApp(
                        getContext(), 1, new String[]{"org.telegram.messenger"},
                        R.drawable.ic_app_telegram,
                        R.drawable.ic_app_telegram, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_telegram
                ),
                new ShareApp(
                        getContext(), 0, new String[]{"com.whatsapp"},
                        R.drawable.ic_app_whatsapp,
                        R.drawable.ic_app_whatsapp, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_whatsapp
                ),
                new ShareApp(getContext(), 6, new String[]{"cab.snapp.passenger.hmm", "cab.snapp.passenger.play", "cab.snapp.passenger"},

                        R.drawable.ic_app_snapp,
                        R.drawable.ic_app_snapp, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_snapp
                ),
                new ShareApp(getContext(), 5, new String[]{"taxi.tap30.passenger.hmm", "taxi.tap30.passenger.play", "taxi.tap30.passenger"},
                        R.drawable.ic_app_tapsi,
                        R.drawable.ic_app_tapsi, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_tapsi
                ),
                new ShareApp(
                        getContext(), 4, new String[]{},
                        R.drawable.ic_app_others_light,
                        R.drawable.ic_app_others_dark, R.color.day_share_text, R.color.night_share_text,
                        R.string.infobox_module_app_name_others
                ),
        };
    }

    /**
     * Reports the type and install state, then pops the back stack; the dismiss callback is not
     * run on this path.
     */
    private void onShareItemClick(ShareApp app, View view) {
        shareListener.clicked(app.getType(), app.isInstalled());
        getParentFragmentManager().popBackStack();
    }

    public final void setupClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Runs the dismiss callback if set, then pops the back stack, matching what onCancel does for
     * a cancelled dialog.
     */
    private void onCloseClick(View view) {
        if (dismissListener != null)
            dismissListener.run();
        this.getParentFragmentManager().popBackStack();
    }

    /**
     * Without a context nothing is styled; otherwise the background drawable and the title,
     * close-icon and separator colours all switch together on isDark.
     */
    public final void handleDarkMode() {
        if (getContext() == null) {
            return;
        }

        Context context = getContext();
        if (isDark) {
            rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.top_rounded_night_box));
            titleView.setTextColor(ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_variant));
            closeButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_variant)));
            separatorView.setBackgroundColor(ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_outline_variant));
        } else {
            rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.top_rounded_white_box));
            titleView.setTextColor(ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_variant));
            closeButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_variant)));
            separatorView.setBackgroundColor(ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.nds_sys_light_outline_variant));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs the callback before super so it fires on every cancel, such as a back press or an
        // outside tap.
        if (dismissListener != null) {
            dismissListener.run();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onGlobalLayout() {
        // Returning here leaves the listener registered, so a later layout pass can try again.
        if (getView() == null || getActivity() == null) {
            return;
        }
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // When the fragment is embedded rather than shown as a dialog, there is no sheet container
        // to adjust.
        if (!getShowsDialog()) {
            return;
        }
        AppCompatDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            // Looks up the Material bottom-sheet container inside the dialog.
            FrameLayout bottomSheet = dialog.findViewById(org.belrotro.utils.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }

            // Makes the container transparent, so only the background handleDarkMode put on
            // rootLayout shows.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Opens fully, and with hideable and skipCollapsed set, a downward swipe hides the
            // sheet instead of stopping at the peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(true);
            behavior.setSkipCollapsed(true);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dismiss instead of resting in a partially open state
                    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {

                        // Hiding a hideable sheet makes the Material dialog dismiss itself.
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    /**
     * The type passed here is the ShareApp type code, for example 1 for the Telegram entry.
     */
    public interface ShareItemClick {
        void clicked(int type, boolean isInstalled);
    }
}
