/*
 * Shows a bottom sheet with five route flags, two optional zone sections and an optional banner,
 * and reports flag changes to a function the caller supplies. The constructor sizes the sheet,
 * inflates the layout into itself through SheetViews, runs initialize to bind data, text styling
 * and colors, then wires the click and scroll listeners. A flag click copies currentSetting with
 * one flag inverted, stores the copy under the lock and passes it to onSettingChanged.
 * updateSetting pushes a setting and a theme in from outside. The close icon and the behavior
 * callback both end in onClose.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import view.customView.CustomSwitch;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * The sheet is both the parent the layout is inflated into and the view whose
 * CoordinatorLayout.LayoutParams receive the BottomSheetBehavior.
 */
public final class RouteSettingSheet extends CoordinatorLayout {

    public static final Companion companion = new Companion(null);
    /**
     * Setting passed at construction. It is final, and initialize shows it on the switches; later
     * changes live only in currentSetting.
     */
    public final RouteSetting routeSetting;
    public final Function0<Unit> onClose;
    /**
     * Receives each setting produced by a flag click. It is called after the lock is released,
     * with the value that click stored.
     */
    public final Function1<RouteSetting, Unit> onSettingChanged;
    /**
     * Selects the larger variant everywhere it is read: 20/16 sp text, BOLD_FD label font, a 36dp
     * close icon and top padding on the secondary texts.
     */
    public final boolean largeLayout;
    /**
     * Guards each write of currentSetting. It is reentrant, so a nested lock taken on the same
     * thread does not block.
     */
    public final ReentrantLock lock;
    /**
     * Latest setting known to the sheet. It starts equal to routeSetting and is replaced by flag
     * clicks or by updateSetting.
     */
    public RouteSetting currentSetting;
    /**
     * Creates the BottomSheetBehavior on the first getBehavior call, which happens inside
     * setupBehavior during initialize.
     */
    public final Lazy behavior$delegate;
    /**
     * Built in the constructor before initialize, so the layout is already inflated when any view
     * getter runs.
     */
    public final SheetViews views;

    public final RouteSetting getRouteSetting() {
        return this.routeSetting;
    }

    /**
     * Each call returns the same cached behavior instance, so setup steps made through separate
     * calls all apply to one object.
     */
    private final BottomSheetBehavior<View> getBehavior() {
        return (BottomSheetBehavior<View>) this.behavior$delegate.getValue();
    }

    /**
     * Uses the system display density rather than this view's context. For example, at density
     * 2.75, 4dp becomes 4 * 2.75 = 11.0px.
     */
    public final float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public RouteSettingSheet(Context context, RouteZoneItems routeZoneItems, BannerState bannerState, RouteSetting routeSetting,
                             Function0<Unit> onClose, Function1<? super RouteSetting, Unit> onSettingChanged, boolean largeLayout,
                             boolean isDarkMode) {
        super(context);
        this.routeSetting = routeSetting;
        this.onClose = onClose;
        // Narrows the wildcard type so the function can be stored. Passing a RouteSetting is valid
        // for any function that accepts a supertype of it.
        this.onSettingChanged = (Function1<RouteSetting, Unit>) onSettingChanged;
        this.largeLayout = largeLayout;
        this.lock = new ReentrantLock();
        this.currentSetting = routeSetting;
        // The delegate only holds a factory; no behavior exists until getBehavior is first called.
        this.behavior$delegate = LazyKt.lazy(RouteSettingSheet::createBottomSheetBehavior);
        // Passing this as parent inflates the layout straight into the sheet. This must happen
        // before initialize, which reaches every child through views.
        this.views = new SheetViews(context, this);

        // Full width in portrait, a percentage of the screen width otherwise
        int width = context.getResources().getConfiguration().orientation == 1 ? -1 : this.computeWidthPx();

        // Both margins are subtracted from the computed width, so the sheet plus its margins fills
        // that width. For example, 1200px with margins of 16 and 16 gives 1200 - 32 = 1168px.
        int marginStart = this.getResources().getDimensionPixelSize(Dimens.sheetMarginStart);
        int marginEnd = this.getResources().getDimensionPixelSize(Dimens.sheetMarginEnd);

        // A width of -1 (MATCH_PARENT) is kept unchanged instead of having the margins subtracted.
        // A height of -2 makes the height WRAP_CONTENT.
        final ViewGroup.MarginLayoutParams params = new CoordinatorLayout.LayoutParams(width == -1 ? -1 : width - (marginStart + marginEnd), -2);
        params.setMargins(marginStart, 0, marginEnd, 0);
        // This must run before initialize: setupBehavior casts the root's layout params to
        // CoordinatorLayout.LayoutParams, and root is this sheet, so these are the params it
        // finds.
        this.setLayoutParams(params);

        this.initialize(routeZoneItems, bannerState, isDarkMode);
        // Listeners are bound only after initialize, so setting the initial switch states and
        // texts cannot trigger a click or scroll handler.
        this.bindClickListeners();
    }

    /**
     * Target of the lazy delegate. Each sheet gets its own behavior instance.
     */
    public static BottomSheetBehavior createBottomSheetBehavior() {
        return new BottomSheetBehavior<>();
    }

    /**
     * Configures the lazily created behavior and attaches it to the root's
     * CoordinatorLayout.LayoutParams. Root is this sheet, so the cast relies on the params set in
     * the constructor.
     */
    private final void setupBehavior() {
        this.getBehavior().W0(true);
        this.getBehavior().c1(true);
        ((CoordinatorLayout.LayoutParams) this.views.getRoot().getLayoutParams()).setBehavior(this.getBehavior());
        this.getBehavior().f0(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            // Every other state change is ignored, and onSlide does nothing.
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Close once the sheet has been hidden
                if (newState == 5) {
                    // Reaches the private-looking field through the static getOnClose accessor.
                    RouteSettingSheet.getOnClose(RouteSettingSheet.this).invoke();
                }
            }
        });
        this.getBehavior().k1(3);
    }

    /**
     * Copies the five flags of the given setting onto their switches without touching
     * currentSetting. The first call also triggers the lazy lookup of each switch view.
     */
    public final void applyCheckedState(RouteSetting setting) {
        this.views.getToggleOne().setChecked(setting.isToggleOne());
        this.views.getSwitchMaterial().setChecked(setting.isSwitchMaterial());
        this.views.getToggleTwo().setChecked(setting.isToggleTwo());
        this.views.getToggleThree().setChecked(setting.isToggleThree());
        this.views.getToggleFour().setChecked(setting.isToggleFour());
    }

    /**
     * Hidden hides the whole banner container. Visible fills the title, description and image,
     * then shows the container. Any other state reaches Stubs.fail().
     */
    public final void bindBanner(BannerState state) {
        // areEqual is a null-safe equals, so a null state does not match Hidden. It also fails the
        // instanceof check below and falls through to Stubs.fail().
        if (Intrinsics.areEqual(state, BannerState.Hidden.INSTANCE)) {
            this.views.getRootLayout().setVisibility(8);
            return;
        }

        if (state instanceof BannerState.Visible) {
            final BannerState.Visible visible = (BannerState.Visible) state;
            final SheetViews views = this.views;
            views.getTitleText().setText(visible.getTitle());
            views.getDescriptionView().setText(visible.getDescription());
            final TextView descriptionView = views.getDescriptionView();
            final CharSequence description = visible.getDescription();
            // A null or empty description is hidden (8, GONE) so no empty line is left. Otherwise
            // the view is set to 0, VISIBLE.
            descriptionView.setVisibility(description != null && description.length() != 0 ? 0 : 8);
            ImageLoader.load(views.getImageView(), visible.getImage(), Drawables.bannerPlaceholder);
            // Shown only after its contents are filled, so the previous banner's text never
            // appears with the new state.
            views.getRootLayout().setVisibility(0);
            return;
        }

        Stubs.fail();
    }

    // copy$default: the mask marks the fields that keep the value of the copied setting

    public static final RouteSetting withSwitchMaterialToggled(RouteSettingSheet sheet, RouteSetting setting) {
        // Mask 29 is binary 11101. Only bit 1 is clear, so only the second argument replaces a
        // field; the other four keep the copied setting's values. The new value inverts
        // sheet.currentSetting, which is the same object passed as setting when called from
        // updateSettingWith under the lock.
        return RouteSetting.copy$default(setting, false, !sheet.currentSetting.isSwitchMaterial(), false, false, false, 29, null);
    }

    /**
     * Mask 30 is binary 11110. Only bit 0 is clear, so the first argument alone is applied.
     */
    public static final RouteSetting withToggleTwoToggled(RouteSettingSheet sheet, RouteSetting setting) {
        return RouteSetting.copy$default(setting, !sheet.currentSetting.isToggleTwo(), false, false, false, false, 30, null);
    }

    /**
     * Mask 27 is binary 11011. Bit 2 is clear, so only the third argument is applied.
     */
    public static final RouteSetting withToggleOneToggled(RouteSettingSheet sheet, RouteSetting setting) {
        return RouteSetting.copy$default(setting, false, false, !sheet.currentSetting.isToggleOne(), false, false, 27, null);
    }

    /**
     * Mask 15 is binary 01111. Bit 4 is clear, so only the fifth argument is applied.
     */
    public static final RouteSetting withToggleFourToggled(RouteSettingSheet sheet, RouteSetting setting) {
        return RouteSetting.copy$default(setting, false, false, false, false, !sheet.currentSetting.isToggleFour(), 15, null);
    }

    /**
     * Mask 23 is binary 10111. Bit 3 is clear, so only the fourth argument is applied.
     */
    public static final RouteSetting withToggleThreeToggled(RouteSettingSheet sheet, RouteSetting setting) {
        return RouteSetting.copy$default(setting, false, false, false, !sheet.currentSetting.isToggleThree(), false, 23, null);
    }

    /**
     * Reads and replaces currentSetting in one locked step, so two updates cannot both start from
     * the same old value. The new value is kept in a local and passed to onSettingChanged only
     * after unlock, so the listener runs without the lock held.
     */
    public final void updateSettingWith(final Function1<? super RouteSetting, RouteSetting> update) {
        final RouteSetting updated;
        final Lock lock = this.lock;
        lock.lock();

        try {
            // currentSetting is passed to update, and the result becomes both the new
            // currentSetting and the value reported.
            updated = currentSetting = update.a(currentSetting);
        } finally {
            // The lock is released even if update throws. In that case currentSetting is unchanged
            // and the listener is not called.
            lock.unlock();
        }

        onSettingChanged.invoke(updated);
    }

    /**
     * Keeps the left, right and bottom padding. The top padding becomes the given value in the
     * large layout and 0 otherwise, which replaces any top padding set in the layout.
     */
    public final void applyTextPadding(final TextView view, final int padding) {
        view.setPadding(view.getPaddingLeft(), !largeLayout ? 0 : padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * The traffic zone fills the action section and the air pollution zone fills the footer
     * section. A section whose zone is missing, or every section when items is null, is set to
     * GONE. Both branches set the same label text.
     */
    public final void bindTitles(final RouteZoneItems items) {
        final RouteZone trafficZone;
        // Assigns inside the condition, so trafficZone is read once and is non-null within the
        // branch.
        if (items != null && (trafficZone = items.getTrafficZone()) != null) {
            final SheetViews views = this.views;
            views.getTitleView().setText(trafficZone.getTitle());
            views.getSubtitleView().setText(trafficZone.getDescription());
            final TextView subtitleView = views.getSubtitleView();
            final CharSequence description = trafficZone.getDescription();
            // Same rule as the banner: a null or empty zone description is hidden rather than
            // shown as a blank line.
            subtitleView.setVisibility(description != null && description.length() != 0 ? 0 : 8);
            views.getActionLayout().setVisibility(0);
            views.getLabel().setText(Strings.zoneLabel);
        } else {
            this.views.getActionLayout().setVisibility(8);
        }

        if (items != null) {
            final RouteZone airPollutionZone = items.getAirPollutionZone();
            if (airPollutionZone != null) {
                final SheetViews views = this.views;
                views.getValueView().setText(airPollutionZone.getTitle());
                views.getCaptionView().setText(airPollutionZone.getDescription());
                final TextView captionView = views.getCaptionView();
                final CharSequence description = airPollutionZone.getDescription();
                captionView.setVisibility(description != null && description.length() != 0 ? 0 : 8);
                views.getFooterLayout().setVisibility(0);
                views.getLabel().setText(Strings.zoneLabel);
                // Returns early, so the hide below runs only when items is null or there is no air
                // pollution zone.
                return;
            }
        }
        this.views.getFooterLayout().setVisibility(8);
    }

    /**
     * Unit 2 is sp, so sizes follow the user's font scale. The large layout uses 20 sp for titles
     * and 16 sp for body text; otherwise 16 and 14 sp.
     */
    public final void applyTextSizes() {
        final float titleSize = this.largeLayout ? 20.0F : 16.0F;
        final float bodySize = this.largeLayout ? 16.0F : 14.0F;

        final SheetViews views = this.views;
        // Primary texts, including the banner title, get titleSize.
        for (final TextView view : (Iterable<TextView>) CollectionsKt.listOf(new TextView[]{views.getTitleView(), views.getTitleText(),
                views.getValueView(), views.getHintView(), views.getExtraView()})) {
            view.setTextSize(2, titleSize);
        }

        // Secondary texts get bodySize. These are the same five views that applyTextPaddings pads.
        for (final TextView view : (Iterable<TextView>) CollectionsKt.listOf(new TextView[]{views.getSubtitleView(),
                views.getDescriptionView(), views.getCaptionView(), views.getDetailView(), views.getFootnoteView()})) {
            view.setTextSize(2, bodySize);
        }
    }

    /**
     * Picks BOLD_FD for the large layout and MEDIUM_FD otherwise, loaded with the label's own
     * context. Only the label's typeface changes.
     */
    public final void applyTypeface() {
        final Context context = this.views.getLabel().getContext();
        final Typeface typeface = FontLoader.getInstance().getTypeface(context, this.largeLayout ? FontStyle.BOLD_FD : FontStyle.MEDIUM_FD);
        this.views.getLabel().setTypeface(typeface);
    }

    public final void applyTextPaddings() {
        // getDimension returns pixels as a float, and the cast truncates. For example, 5.5px
        // becomes 5.
        final int textPadding = (int) this.getResources().getDimension(Dimens.secondaryTextPaddingTop);

        for (final TextView view : (Iterable<TextView>) CollectionsKt.listOf(new TextView[]{this.views.getSubtitleView(),
                this.views.getDescriptionView(), this.views.getCaptionView(), this.views.getDetailView(),
                this.views.getFootnoteView()})) {
            // In the normal layout this sets each top padding to 0 instead of textPadding.
            this.applyTextPadding(view, textPadding);
        }
    }

    /**
     * Applies a percentage from an integer resource to the display width and truncates. For
     * example, 60 and 1080px give 0.6 * 1080 = 648px.
     */
    public final int computeWidthPx() {
        return (int) (this.getContext().getResources().getInteger(Integers.sheetWidthPercent) / 100.0F
                * this.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Hides the bottom section. initialize always calls this, and nothing here makes it visible
     * again.
     */
    public final void hideFooter() {
        this.views.getBottomLayout().setVisibility(8);
    }

    /**
     * An equal setting skips the lock and the switch refresh, but the theme is always reapplied,
     * so a call that only changes isDark still takes effect.
     */
    public final void updateSetting(final RouteSetting setting, final boolean isDark) {
        if (!Intrinsics.areEqual(currentSetting, setting)) {
            final Lock lock = this.lock;
            lock.lock();

            try {
                currentSetting = setting;
            } finally {
                lock.unlock();
            }

            // The click handlers change currentSetting without calling this, so switch states are
            // set only here and in initialize.
            applyCheckedState(setting);
        }

        applyTheme(isDark);
    }

    /**
     * For each flag that is on, sets the view whose click toggles that flag to pressed and
     * straight back, so it ends unpressed. Flags that are off leave their views alone. The pairs
     * follow bindClickListeners: toggleOne to dividerView, switchMaterial to separator, toggleTwo
     * to actionButton, toggleFour to targetView, toggleThree to clickTarget.
     */
    public final void applyPressedState(final RouteSetting setting) {
        if (setting.isToggleOne()) {
            views.getDividerView().setPressed(true);
            views.getDividerView().setPressed(false);
        }

        if (setting.isSwitchMaterial()) {
            views.getSeparator().setPressed(true);
            views.getSeparator().setPressed(false);
        }

        if (setting.isToggleTwo()) {
            views.getActionButton().setPressed(true);
            views.getActionButton().setPressed(false);
        }

        if (setting.isToggleFour()) {
            views.getTargetView().setPressed(true);
            views.getTargetView().setPressed(false);
        }

        if (setting.isToggleThree()) {
            views.getClickTarget().setPressed(true);
            views.getClickTarget().setPressed(false);
        }
    }

    /**
     * Chooses light or dark resource ids for the card background, primary and secondary text
     * colors, the CustomSwitch modes and the close icon tint. It then recolors the close button
     * background.
     */
    private final void applyTheme(final boolean isDark) {
        final SheetViews views = this.views;
        final int textColor = isDark ? ColorIds.primaryDark : ColorIds.primaryLight;
        final int subtitleColor = isDark ? Colors.subtitleDark : Colors.subtitleLight;
        final int frameColor = isDark ? Colors.frameTint : Colors.frameTint;
        // The light card background uses the same resource as the dark-mode icon tint below.
        ViewStyler.applyBackgroundColor(views.getCard(), isDark ? Colors.cardDark : Colors.lightSurface);
        ViewStyler.applyTextColor(views.getLabel(), textColor);
        views.getToggleOne().setDarkMode(isDark);
        ViewStyler.applyTextColor(views.getTitleView(), textColor);
        ViewStyler.applyTextColor(views.getSubtitleView(), subtitleColor);
        ViewStyler.applyTextColor(views.getTitleText(), textColor);
        ViewStyler.applyTextColor(views.getDescriptionView(), subtitleColor);
        ViewStyler.applyBackgroundColor(views.getFrameLayout(), frameColor);
        views.getToggleTwo().setDarkMode(isDark);
        ViewStyler.applyTextColor(views.getValueView(), textColor);
        ViewStyler.applyTextColor(views.getCaptionView(), subtitleColor);
        views.getToggleThree().setDarkMode(isDark);
        ViewStyler.applyTextColor(views.getHintView(), textColor);
        ViewStyler.applyTextColor(views.getDetailView(), subtitleColor);
        ViewStyler.applyImageTint(views.getIcon(), isDark ? Colors.lightSurface : Colors.iconTintLight);

        // The resource id is resolved to a color int first, because a color filter needs an actual
        // color, not an id.
        final int resolvedColor = ContextCompat.getColor(this.getContext(),
                isDark ? Colors.closeBackgroundDark : Colors.closeBackgroundLight);
        final Drawable background = ResourceHelper.getDrawable(this.getContext(), Drawables.closeButtonBackground);
        if (background != null) {
            // SRC_ATOP paints the color only where the drawable has pixels, keeping its shape. If
            // the lookup returns null, the icon keeps its previous background.
            background.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP);
            views.getIcon().setBackground(background);
        }
    }

    /**
     * Resizes the close icon to a square of 36dp in the large layout or 30dp otherwise. For
     * example, at density 3 that is 108 or 90 pixels, truncated by the cast.
     */
    public final void updateSwitchSize() {
        final int pixels = (int) dpToPx(this.largeLayout ? 36.0F : 30.0F);
        final AppCompatImageView iconView = this.views.getIcon();
        final ViewGroup.LayoutParams layoutParams = this.views.getIcon().getLayoutParams();
        layoutParams.width = pixels;
        layoutParams.height = pixels;
        // The params object is changed in place and then set again, so the view lays out again
        // with the new size.
        iconView.setLayoutParams(layoutParams);
    }

    public final void setupCloseButton() {
        // Calls onClose directly, without moving the sheet through any behavior state first.
        this.views.getIcon().setOnClickListener(view -> onCloseClick(this, view));
    }

    /**
     * Each of the five flag views toggles exactly one flag through its own handler. The scroll
     * listener passes every scroll change on to onScrollChanged.
     */
    private final void bindClickListeners() {
        this.views.getScrollView().setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrollChanged(this, scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
        this.views.getClickTarget().setOnClickListener(view -> onToggleThreeClick(this, view));
        this.views.getTargetView().setOnClickListener(view -> onToggleFourClick(this, view));
        this.views.getDividerView().setOnClickListener(view -> onToggleOneClick(this, view));
        this.views.getSeparator().setOnClickListener(view -> onSwitchMaterialClick(this, view));
        this.views.getActionButton().setOnClickListener(view -> onToggleTwoClick(this, view));
    }

    /**
     * setupBehavior runs first because it relies on the layout params the constructor set just
     * before. The switches show routeSetting, the constructor's setting. applyTheme runs last,
     * after bindTitles and bindBanner.
     */
    public final void initialize(RouteZoneItems routeZoneItems, BannerState bannerState, boolean isDarkMode) {
        this.setupBehavior();
        this.applyCheckedState(routeSetting);
        this.setupCloseButton();
        this.applyTypeface();
        this.applyTextSizes();
        this.applyTextPaddings();
        this.updateSwitchSize();
        this.hideFooter();
        this.bindTitles(routeZoneItems);
        this.bindBanner(bannerState);
        this.applyTheme(isDarkMode);
    }

    /**
     * Static accessor the behavior callback uses to reach onClose.
     */
    public static final Function0 getOnClose(RouteSettingSheet sheet) {
        return sheet.onClose;
    }

    public static void onCloseClick(RouteSettingSheet sheet, View view) {
        sheet.onClose.invoke();
    }

    /**
     * The scroll offsets are ignored; only the current position is checked.
     * canScrollVertically(-1) is false only at the top, which gives elevation 0. Anywhere below it
     * the elevation is 4dp, for example 8px at density 2.
     */
    public static void onScrollChanged(RouteSettingSheet sheet, NestedScrollView scrollView, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
        // Lift the header only while the content is scrolled away from the top
        sheet.views.getHeaderLayout().setElevation(!scrollView.canScrollVertically(-1) ? 0.0F : sheet.dpToPx(4.0F));
    }

    public static void onToggleThreeClick(RouteSettingSheet sheet, View view) {
        // Each flag handler passes updateSettingWith a function that inverts one flag. The result
        // is stored and reported, not shown on the switch.
        sheet.updateSettingWith(setting -> withToggleThreeToggled(sheet, setting));
    }

    public static void onToggleFourClick(RouteSettingSheet sheet, View view) {
        sheet.updateSettingWith(setting -> withToggleFourToggled(sheet, setting));
    }

    public static void onToggleOneClick(RouteSettingSheet sheet, View view) {
        sheet.updateSettingWith(setting -> withToggleOneToggled(sheet, setting));
    }

    public static void onSwitchMaterialClick(RouteSettingSheet sheet, View view) {
        sheet.updateSettingWith(setting -> withSwitchMaterialToggled(sheet, setting));
    }

    public static void onToggleTwoClick(RouteSettingSheet sheet, View view) {
        sheet.updateSettingWith(setting -> withToggleTwoToggled(sheet, setting));
    }

    /**
     * Holds the inflated layout and looks up each child view lazily by id. Each getter runs its
     * lookup once, and Kotlin's default lazy caches and synchronizes the result.
     */
    public static final class SheetViews {
        public final View root;
        public final Lazy card$delegate;
        public final Lazy icon$delegate;
        public final Lazy headerLayout$delegate;
        public final Lazy scrollView$delegate;
        public final Lazy label$delegate;
        public final Lazy toggleOne$delegate;
        public final Lazy titleView$delegate;
        public final Lazy subtitleView$delegate;
        public final Lazy actionLayout$delegate;
        public final Lazy dividerView$delegate;
        public final Lazy switchMaterial$delegate;
        public final Lazy imageView$delegate;
        public final Lazy titleText$delegate;
        public final Lazy descriptionView$delegate;
        public final Lazy rootLayout$delegate;
        public final Lazy frameLayout$delegate;
        public final Lazy separator$delegate;
        public final Lazy toggleTwo$delegate;
        public final Lazy valueView$delegate;
        public final Lazy captionView$delegate;
        public final Lazy footerLayout$delegate;
        public final Lazy actionButton$delegate;
        public final Lazy toggleThree$delegate;
        public final Lazy hintView$delegate;
        public final Lazy detailView$delegate;
        public final Lazy contentLayout$delegate;
        public final Lazy clickTarget$delegate;
        public final Lazy toggleFour$delegate;
        public final Lazy extraView$delegate;
        public final Lazy footnoteView$delegate;
        public final Lazy bottomLayout$delegate;
        public final Lazy targetView$delegate;

        public SheetViews(Context context, ViewGroup parent) {
            // View.inflate with a non-null parent attaches the layout to that parent and returns
            // the parent. So root is the sheet itself, and each lookup searches the sheet's
            // subtree.
            this.root = View.inflate(context, Layouts.routeSettingSheet, parent);
            // Lookups are deferred. An id missing from the layout yields null, cached, only when
            // its getter is first called.
            this.card$delegate = LazyKt.lazy(() -> findCard(this));
            this.icon$delegate = LazyKt.lazy(() -> findIcon(this));
            this.headerLayout$delegate = LazyKt.lazy(() -> findHeaderLayout(this));
            this.scrollView$delegate = LazyKt.lazy(() -> findScrollView(this));
            this.label$delegate = LazyKt.lazy(() -> findLabel(this));
            this.toggleOne$delegate = LazyKt.lazy(() -> findToggleOne(this));
            this.titleView$delegate = LazyKt.lazy(() -> findTitleView(this));
            this.subtitleView$delegate = LazyKt.lazy(() -> findSubtitleView(this));
            this.actionLayout$delegate = LazyKt.lazy(() -> findActionLayout(this));
            this.dividerView$delegate = LazyKt.lazy(() -> findDividerView(this));
            this.switchMaterial$delegate = LazyKt.lazy(() -> findSwitchMaterial(this));
            this.imageView$delegate = LazyKt.lazy(() -> findImageView(this));
            this.titleText$delegate = LazyKt.lazy(() -> findTitleText(this));
            this.descriptionView$delegate = LazyKt.lazy(() -> findDescriptionView(this));
            this.rootLayout$delegate = LazyKt.lazy(() -> findRootLayout(this));
            this.frameLayout$delegate = LazyKt.lazy(() -> findFrameLayout(this));
            this.separator$delegate = LazyKt.lazy(() -> findSeparator(this));
            this.toggleTwo$delegate = LazyKt.lazy(() -> findToggleTwo(this));
            this.valueView$delegate = LazyKt.lazy(() -> findValueView(this));
            this.captionView$delegate = LazyKt.lazy(() -> findCaptionView(this));
            this.footerLayout$delegate = LazyKt.lazy(() -> findFooterLayout(this));
            this.actionButton$delegate = LazyKt.lazy(() -> findActionButton(this));
            this.toggleThree$delegate = LazyKt.lazy(() -> findToggleThree(this));
            this.hintView$delegate = LazyKt.lazy(() -> findHintView(this));
            this.detailView$delegate = LazyKt.lazy(() -> findDetailView(this));
            this.contentLayout$delegate = LazyKt.lazy(() -> findContentLayout(this));
            this.clickTarget$delegate = LazyKt.lazy(() -> findClickTarget(this));
            this.toggleFour$delegate = LazyKt.lazy(() -> findToggleFour(this));
            this.extraView$delegate = LazyKt.lazy(() -> findExtraView(this));
            this.footnoteView$delegate = LazyKt.lazy(() -> findFootnoteView(this));
            this.bottomLayout$delegate = LazyKt.lazy(() -> findBottomLayout(this));
            this.targetView$delegate = LazyKt.lazy(() -> findTargetView(this));
        }

        /**
         * Returns the sheet itself, not a separate inflated child, because of how root is
         * inflated.
         */
        public final View getRoot() {
            return this.root;
        }

        public final CardView getCard() {
            return (CardView) this.card$delegate.getValue();
        }

        public final AppCompatImageView getIcon() {
            return (AppCompatImageView) this.icon$delegate.getValue();
        }

        public final LinearLayout getHeaderLayout() {
            return (LinearLayout) this.headerLayout$delegate.getValue();
        }

        public final NestedScrollView getScrollView() {
            return (NestedScrollView) this.scrollView$delegate.getValue();
        }

        public final TextView getLabel() {
            return (TextView) this.label$delegate.getValue();
        }

        public final CustomSwitch getToggleOne() {
            return (CustomSwitch) this.toggleOne$delegate.getValue();
        }

        public final TextView getTitleView() {
            return (TextView) this.titleView$delegate.getValue();
        }

        public final TextView getSubtitleView() {
            return (TextView) this.subtitleView$delegate.getValue();
        }

        public final ConstraintLayout getActionLayout() {
            return (ConstraintLayout) this.actionLayout$delegate.getValue();
        }

        public final View getDividerView() {
            return (View) this.dividerView$delegate.getValue();
        }

        public final SwitchMaterial getSwitchMaterial() {
            return (SwitchMaterial) this.switchMaterial$delegate.getValue();
        }

        public final ImageView getImageView() {
            return (ImageView) this.imageView$delegate.getValue();
        }

        public final TextView getTitleText() {
            return (TextView) this.titleText$delegate.getValue();
        }

        public final TextView getDescriptionView() {
            return (TextView) this.descriptionView$delegate.getValue();
        }

        public final ConstraintLayout getRootLayout() {
            return (ConstraintLayout) this.rootLayout$delegate.getValue();
        }

        public final FrameLayout getFrameLayout() {
            return (FrameLayout) this.frameLayout$delegate.getValue();
        }

        public final View getSeparator() {
            return (View) this.separator$delegate.getValue();
        }

        public final CustomSwitch getToggleTwo() {
            return (CustomSwitch) this.toggleTwo$delegate.getValue();
        }

        public final TextView getValueView() {
            return (TextView) this.valueView$delegate.getValue();
        }

        public final TextView getCaptionView() {
            return (TextView) this.captionView$delegate.getValue();
        }

        public final ConstraintLayout getFooterLayout() {
            return (ConstraintLayout) this.footerLayout$delegate.getValue();
        }

        public final View getActionButton() {
            return (View) this.actionButton$delegate.getValue();
        }

        public final CustomSwitch getToggleThree() {
            return (CustomSwitch) this.toggleThree$delegate.getValue();
        }

        public final TextView getHintView() {
            return (TextView) this.hintView$delegate.getValue();
        }

        public final TextView getDetailView() {
            return (TextView) this.detailView$delegate.getValue();
        }

        public final View getClickTarget() {
            return (View) this.clickTarget$delegate.getValue();
        }

        public final CustomSwitch getToggleFour() {
            return (CustomSwitch) this.toggleFour$delegate.getValue();
        }

        public final TextView getExtraView() {
            return (TextView) this.extraView$delegate.getValue();
        }

        public final TextView getFootnoteView() {
            return (TextView) this.footnoteView$delegate.getValue();
        }

        public final ConstraintLayout getBottomLayout() {
            return (ConstraintLayout) this.bottomLayout$delegate.getValue();
        }

        public final View getTargetView() {
            return (View) this.targetView$delegate.getValue();
        }

        /**
         * Each finder searches root by an id from FieldKind and casts the result to the type its
         * getter expects. A null from a missing id passes the cast unchanged.
         */
        public static TextView findTitleText(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.titleText);
        }

        public static View findSeparator(SheetViews sheetViews) {
            return sheetViews.root.findViewById(FieldKind.separator);
        }

        public static TextView findDescriptionView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.descriptionView);
        }

        public static TextView findTitleView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.titleView);
        }

        public static TextView findSubtitleView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.subtitleView);
        }

        public static SwitchMaterial findSwitchMaterial(SheetViews sheetViews) {
            return (SwitchMaterial) sheetViews.root.findViewById(FieldKind.switchMaterial);
        }

        public static CardView findCard(SheetViews sheetViews) {
            return (CardView) sheetViews.root.findViewById(FieldKind.card);
        }

        public static ConstraintLayout findContentLayout(SheetViews sheetViews) {
            return (ConstraintLayout) sheetViews.root.findViewById(FieldKind.contentLayout);
        }

        public static TextView findFootnoteView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.footnoteView);
        }

        public static NestedScrollView findScrollView(SheetViews sheetViews) {
            return (NestedScrollView) sheetViews.root.findViewById(FieldKind.scrollView);
        }

        public static View findTargetView(SheetViews sheetViews) {
            return sheetViews.root.findViewById(FieldKind.targetView);
        }

        public static LinearLayout findHeaderLayout(SheetViews sheetViews) {
            return (LinearLayout) sheetViews.root.findViewById(FieldKind.headerLayout);
        }

        public static View findDividerView(SheetViews sheetViews) {
            return sheetViews.root.findViewById(FieldKind.dividerView);
        }

        public static TextView findLabel(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.label);
        }

        public static TextView findValueView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.valueView);
        }

        public static View findClickTarget(SheetViews sheetViews) {
            return sheetViews.root.findViewById(FieldKind.clickTarget);
        }

        public static CustomSwitch findToggleOne(SheetViews sheetViews) {
            return (CustomSwitch) sheetViews.root.findViewById(FieldKind.toggleOne);
        }

        public static TextView findExtraView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.extraView);
        }

        public static ImageView findImageView(SheetViews sheetViews) {
            return (ImageView) sheetViews.root.findViewById(FieldKind.imageView);
        }

        public static ConstraintLayout findBottomLayout(SheetViews sheetViews) {
            return (ConstraintLayout) sheetViews.root.findViewById(FieldKind.bottomLayout);
        }

        public static View findActionButton(SheetViews sheetViews) {
            return sheetViews.root.findViewById(FieldKind.actionButton);
        }

        public static TextView findHintView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.hintView);
        }

        public static ConstraintLayout findRootLayout(SheetViews sheetViews) {
            return (ConstraintLayout) sheetViews.root.findViewById(FieldKind.rootLayout);
        }

        public static ConstraintLayout findFooterLayout(SheetViews sheetViews) {
            return (ConstraintLayout) sheetViews.root.findViewById(FieldKind.footerLayout);
        }

        public static FrameLayout findFrameLayout(SheetViews sheetViews) {
            return (FrameLayout) sheetViews.root.findViewById(FieldKind.frameLayout);
        }

        public static CustomSwitch findToggleFour(SheetViews sheetViews) {
            return (CustomSwitch) sheetViews.root.findViewById(FieldKind.toggleFour);
        }

        public static CustomSwitch findToggleThree(SheetViews sheetViews) {
            return (CustomSwitch) sheetViews.root.findViewById(FieldKind.toggleThree);
        }

        public static TextView findDetailView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.detailView);
        }

        public static AppCompatImageView findIcon(SheetViews sheetViews) {
            return (AppCompatImageView) sheetViews.root.findViewById(FieldKind.icon);
        }

        public static ConstraintLayout findActionLayout(SheetViews sheetViews) {
            return (ConstraintLayout) sheetViews.root.findViewById(FieldKind.actionLayout);
        }

        public static TextView findCaptionView(SheetViews sheetViews) {
            return (TextView) sheetViews.root.findViewById(FieldKind.captionView);
        }

        public static CustomSwitch findToggleTwo(SheetViews sheetViews) {
            return (CustomSwitch) sheetViews.root.findViewById(FieldKind.toggleTwo);
        }
    }

    /**
     * Holds no members. The marker constructor only delegates to the no-argument one, which the
     * static companion field uses.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
