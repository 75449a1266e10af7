/*
 * Shows a bottom-sheet dialog with a list of tags and a setting row whose title or tag, icon and
 * colors come from a SettingModel. newInstance packs the tag list and the setting model into the
 * arguments, and onCreate reads them back and keeps the host activity. onCreateView then inflates
 * the layout, binds the views, builds the tag adapter and wires the clicks. On the first layout
 * pass the sheet container is made transparent, sized for the screen and opened fully expanded
 * through its BottomSheetBehavior. Tapping close dismisses the sheet, while tapping the setting
 * row dismisses it and then notifies the registered OnOpenSettingListener.
 */
package org.belrotro.routing.state.base.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.ResourceHelper;

import design.DesignIdRes;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.state.base.adapter.TagsAdapter;

import org.belrotro.utils.UiUtils;

import unnamed.BaseDialogFragment;

import org.belrotro.routing.state.base.model.SettingModel;
import org.belrotro.routing.state.base.model.TagModel;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

public class TagGuideBottomSheetDialogFragment extends BaseDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Callback fired after the sheet is dismissed from its setting row. It is optional, and
     * without one that tap only dismisses.
     */
    public interface OnOpenSettingListener {
        void openSetting();
    }

    /**
     * Behavior of the dialog's sheet container. It is set only in the first layout pass when shown
     * as a dialog, stays null otherwise, and is read by the sheet callback through
     * getBottomSheetBehavior.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public SettingModel settingModel;
    public List<TagModel> tagModels;
    public OnOpenSettingListener openSettingListener;
    public TagsAdapter adapter;
    /**
     * Cached sheet container from the dialog, filled by getContainer and resized by
     * applyLayoutParams.
     */
    public FrameLayout container;
    public AppCompatActivity activity;

    public CardView cardView;
    public RecyclerView recyclerView;
    public ConstraintLayout constraintLayout;
    public AppCompatImageView closeButton;
    public AppCompatImageView themeIcon;
    public TextView titleView;
    public TextView tagView;
    public TextView subtitleView;
    public ImageView iconView;
    public View divider;

    public void setOnOpenSettingListener(OnOpenSettingListener listener) {
        this.openSettingListener = listener;
    }

    /**
     * The keys here must match those read in initArguments. Both models travel as Parcelables, so
     * they come back from the arguments when the fragment is recreated.
     */
    public static TagGuideBottomSheetDialogFragment newInstance(ArrayList<TagModel> tagModels, SettingModel settingModel) {
        Bundle args = new Bundle();
        args.putParcelable("PARAM_KEY_SETTING_MODEL", settingModel);
        args.putParcelableArrayList("PARAM_KEY_TAG_MODELS", tagModels);
        TagGuideBottomSheetDialogFragment fragment = new TagGuideBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
        // setupAdapter and applyDarkMode use this activity, so it has to be set before the view is
        // built.
        activity = (AppCompatActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews must find the recycler, close and setting views before
        // setupAdapter and setupClickListeners use them.
        View root = inflater.inflate(LayoutRes.tag_guide_bottom_sheet, container, false);
        initViews(root);
        setupAdapter(tagModels, darkTheme);
        setupClickListeners();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizing waits for layout because the dialog's sheet container and the window are only
        // usable once the view is attached.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (getView() != null) {
            ViewTreeObserver obs = getView().getViewTreeObserver();
            // The listener is removed at once so the sizing and expansion run a single time, not
            // on every later layout pass.
            obs.removeOnGlobalLayoutListener(this);
            // When the fragment is embedded rather than shown as a dialog, there is no
            // bottom-sheet container to adjust.
            if (getShowsDialog()) {
                View container = getContainer();
                if (container != null) {
                    // Clears the container background so only the inflated card's own background
                    // shows.
                    container.setBackgroundColor(Color.TRANSPARENT);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    bottomSheetBehavior = BottomSheetBehavior.from(container);
                    // The cast expects the container's parent to be a CoordinatorLayout, which is
                    // where the bottom-sheet dialog places it.
                    applyLayoutParams((CoordinatorLayout.LayoutParams) container.getLayoutParams(), displayMetrics);
                    // Expanded, hideable and skipping the collapsed state, so a downward drag
                    // hides the sheet instead of leaving a peek height.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setHideable(true);
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // The sheet is either fully open or hidden, never left half-expanded or collapsed.
                            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                getBottomSheetBehavior(TagGuideBottomSheetDialogFragment.this).setState(BottomSheetBehavior.STATE_HIDDEN);
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }
                    });
                }
            }

        }

    }

    /**
     * Picks a day or night palette and applies it to the card background, the subtitle color, a
     * tinted close-button background and icon, the adapter's night flag and the setting icon
     * bitmap, then finishes with updateColors. It needs the views, the adapter, the activity and
     * settingModel to be set already.
     */
    @Override
    public void applyDarkMode(boolean night) {
        super.applyDarkMode(night);
        int cardBackGround;
        int colorFilterIcon;
        int subtitleText;
        int closeBackground;
        if (night) {
            cardBackGround = res.ColorRes.tag_guide_card_night;
            colorFilterIcon = res.ColorRes.tag_guide_close_night;
            // The subtitle color is resolved to a color value here, while the other three stay
            // resource ids that are resolved further down.
            subtitleText = getResources().getColor(res.ColorRes.text_night);
            closeBackground = res.DrawableRes.tag_guide_close_night;
        } else {
            cardBackGround = res.ColorRes.tag_guide_card_day;
            colorFilterIcon = res.ColorRes.tag_guide_close_day;
            subtitleText = getResources().getColor(res.ColorRes.text_day);
            closeBackground = res.DrawableRes.tag_guide_close_day;
        }
        cardView.setCardBackgroundColor(activity.getResources().getColor(cardBackGround));
        subtitleView.setTextColor(subtitleText);
        // If the helper returns null, the close button keeps its current background but still gets
        // the day or night icon below.
        Drawable unwrappedDrawable = ResourceHelper.getDrawable(activity, res.DrawableRes.tag_guide_close_background);
        if (unwrappedDrawable != null) {
            // SRC_ATOP paints the chosen color over the drawable's opaque pixels, keeping its
            // shape.
            unwrappedDrawable.setColorFilter(activity.getResources().getColor(colorFilterIcon), PorterDuff.Mode.SRC_ATOP);
            closeButton.setBackground(unwrappedDrawable);
        }
        closeButton.setImageResource(closeBackground);
        setNight(night);
        themeIcon.setImageBitmap(night ? settingModel.getNightIcon() : settingModel.getLightIcon());
        updateColors(night);
    }

    /**
     * Builds a fresh adapter on each call with the given night flag and hands it the tags. The
     * activity must already be set by onCreate.
     */
    public final void setupAdapter(List<TagModel> tagModels, boolean isNight) {
        adapter = new TagsAdapter(activity, isNight);
        recyclerView.setAdapter(adapter);
        adapter.setTags(tagModels);
    }

    public final void setupClickListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        constraintLayout.setOnClickListener(this::onSettingClicked);
    }

    /**
     * Missing arguments leave both fields null, and initViews then reads settingModel, so the
     * fragment has to be created through newInstance.
     */
    public final void initArguments() {
        if (getArguments() != null) {
            tagModels = getArguments().getParcelableArrayList("PARAM_KEY_TAG_MODELS");
            settingModel = getArguments().getParcelable("PARAM_KEY_SETTING_MODEL");
        }
    }

    public final void initViews(View root) {
        cardView = root.findViewById(IdRes.tag_guide_card);
        recyclerView = root.findViewById(IdRes.tag_guide_recycler);
        constraintLayout = root.findViewById(IdRes.tag_guide_setting);
        closeButton = root.findViewById(IdRes.tag_guide_close);
        themeIcon = root.findViewById(IdRes.tag_guide_setting_icon);
        tagView = root.findViewById(IdRes.tag_guide_tag);
        titleView = root.findViewById(IdRes.tag_guide_title);
        subtitleView = root.findViewById(IdRes.tag_guide_subtitle);
        iconView = root.findViewById(IdRes.tag_guide_icon);
        divider = root.findViewById(IdRes.tag_guide_divider);
        // A non-null tag replaces the title in the header, so only one of titleView and tagView is
        // visible at a time.
        titleView.setText(settingModel.getTitle());
        if (settingModel.getTag() != null) {
            titleView.setVisibility(View.GONE);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(settingModel.getTag());
        } else {
            titleView.setVisibility(View.VISIBLE);
            tagView.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onSettingClicked(View view) {
        dismissWithSetting();
    }

    /**
     * Dismisses first, allowing state loss so it does not throw if state was already saved, then
     * fires the listener if one is set.
     */
    public final void dismissWithSetting() {
        dismissAllowingStateLoss();
        if (openSettingListener != null) {
            openSettingListener.openSetting();
        }
    }

    /**
     * Does nothing until setupAdapter has created the adapter; after that it forwards the flag to
     * it.
     */
    public final void setNight(Boolean night) {
        if (adapter != null) {
            adapter.setNight(night);
        }
    }

    /**
     * Wide screens get a sheet half the display width, left-aligned with 8 dp left and top
     * margins, for example 800 px when widthPixels is 1600. Other screens get the full width,
     * centered, with no margins. Null params leave the container untouched. The params are written
     * back to the container field, so getContainer must have filled it first.
     */
    public final void applyLayoutParams(CoordinatorLayout.LayoutParams layoutParams, DisplayMetrics displayMetrics) {
        if (layoutParams == null) {
            return;
        }
        if (UiUtils.isWideScreen(activity)) {
            layoutParams.leftMargin = UiUtils.dpToPx(activity, 8);
            layoutParams.topMargin = UiUtils.dpToPx(activity, 8);
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.5f);
            layoutParams.gravity = Gravity.LEFT;
        } else {
            layoutParams.leftMargin = UiUtils.dpToPx(activity, 0);
            layoutParams.topMargin = UiUtils.dpToPx(activity, 0);
            layoutParams.width = (int) (displayMetrics.widthPixels * 1.0f);
            layoutParams.gravity = Gravity.CENTER;
        }
        container.setLayoutParams(layoutParams);
    }

    /**
     * Lazily looks up the bottom-sheet view inside the dialog and caches it, returning null while
     * no dialog exists. The cast requires the dialog to be a BottomSheetDialog.
     */
    public final FrameLayout getContainer() {
        if (container != null) {
            return container;
        }
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            container = dialog.findViewById(DesignIdRes.bottom_sheet);
        }
        return container;
    }

    /**
     * Sets the title, tag, icon tint and divider colors for the chosen mode, as the last step of
     * applyDarkMode.
     */
    public final void updateColors(boolean night) {
        int iconColor;
        int textColor;
        int dividerColor;
        int tagColor;
        if (night) {
            iconColor = getResources().getColor(ColorRes.icon_night);
            textColor = getResources().getColor(ColorRes.text_night);
            dividerColor = getResources().getColor(ColorRes.divider_night);
            tagColor = getResources().getColor(ColorRes.tag_text_night);
        } else {
            iconColor = getResources().getColor(ColorRes.icon_day);
            textColor = getResources().getColor(ColorRes.text_day);
            dividerColor = getResources().getColor(ColorRes.divider_day);
            tagColor = getResources().getColor(ColorRes.tag_text_day);
        }
        titleView.setTextColor(textColor);
        iconView.setColorFilter(iconColor);
        divider.setBackgroundColor(dividerColor);
        tagView.setTextColor(tagColor);
    }

    /**
     * Static accessor used by the sheet callback. It returns null before the first dialog layout
     * pass.
     */
    public static BottomSheetBehavior getBottomSheetBehavior(TagGuideBottomSheetDialogFragment tagGuideBottomSheetDialogFragment) {
        return tagGuideBottomSheetDialogFragment.bottomSheetBehavior;
    }

}
