/*
 * Shows a Material Snackbar whose stock content is replaced by an inflated custom layout with a
 * message, an optional leading icon and an optional action icon that dismisses it. The Builder
 * gathers options, and build() copies them into the final fields. show() creates a Snackbar on
 * parentView, the content view or the decor view, strips its SnackbarLayout, inflates and styles
 * the custom view, applies gravity and side margins, then adds the view and shows it. The snackbar
 * field links show() and dismiss().
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomSnackbar {

    /**
     * Holds calculateMargin, which applyHorizontalMargins uses to size the side margins from
     * orientation and density.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Each nullable Integer option is applied only when non-null; null leaves whatever the
     * inflated layout or the Snackbar already has.
     */
    public final Integer backgroundTint;
    public final Integer gravity;
    public final Integer iconTint;
    public final Integer textColor;
    public final Integer iconRes;
    public final Drawable iconDrawable;
    public final Integer actionTint;
    public final boolean showIcon;
    public final Activity activity;
    public final String text;
    public final int duration;
    public final View parentView;
    public final View anchorView;
    /**
     * Set by show() to the Snackbar it creates and cleared by dismiss(); a second show()
     * overwrites it without dismissing the earlier one.
     */
    public Snackbar snackbar;

    public CustomSnackbar(final Activity activity, final String text, final Integer backgroundTint,
                          final int duration, final Integer gravity, final View parentView,
                          final View anchorView, final Integer textColor,
                          final Integer iconTint, final Integer iconRes,
                          final Drawable iconDrawable, final Integer actionTint,
                          final boolean showIcon) {
        this.activity = activity;
        this.text = text;
        this.backgroundTint = backgroundTint;
        this.duration = duration;
        this.gravity = gravity;
        this.parentView = parentView;
        this.anchorView = anchorView;
        this.textColor = textColor;
        this.iconTint = iconTint;
        this.iconRes = iconRes;
        this.iconDrawable = iconDrawable;
        this.actionTint = actionTint;
        this.showIcon = showIcon;
    }

    /**
     * Ignores the marker and delegates to the main constructor; Builder.build() calls this
     * overload with null.
     */
    public CustomSnackbar(final Activity activity, final String text, final Integer backgroundTint,
                          final int duration, final Integer gravity, final View parentView,
                          final View anchorView, final Integer textColor,
                          final Integer iconTint, final Integer iconRes,
                          final Drawable iconDrawable, final Integer actionTint,
                          final boolean showIcon, final DefaultConstructorMarker marker) {
        this(activity, text, backgroundTint, duration, gravity, parentView, anchorView, textColor, iconTint,
                iconRes, iconDrawable, actionTint, showIcon);
    }

    /**
     * Tints the container's existing background; a null tint or a container without a background
     * leaves it untouched.
     */
    public final void applyBackgroundTint(final View container) {
        final Integer tint = this.backgroundTint;
        if (tint == null) {
            return;
        }

        // Unboxed only after the null check, so a missing tint never causes a NullPointerException
        // here.
        final int color = tint;
        final Drawable background = container.getBackground();
        if (background == null) {
            return;
        }

        // mutate() gives this view its own drawable state, so the tint does not reach other views
        // that share the same background resource.
        final Drawable wrapped = background.mutate();
        if (wrapped == null) {
            return;
        }

        wrapped.setTint(color);
    }

    /**
     * The text is always set, even when empty; the color is set only when textColor is non-null.
     */
    public final void applyText(final TextView textView) {
        textView.setText(this.text);
        final Integer color = this.textColor;
        if (color == null) {
            return;
        }

        textView.setTextColor(color);
    }

    /**
     * With showIcon false the action icon is hidden and gets no click listener.
     * Otherwise it is made visible, tinted with iconTint if set, and dismisses this snackbar
     * on click.
     */
    public final void setupIcon(final ImageView actionIcon, final Function0<Unit> dismissSnackbar) {
        if (!this.showIcon) {
            actionIcon.setVisibility(View.GONE);
            return;
        }

        actionIcon.setVisibility(View.VISIBLE);
        final Integer iconColor = this.iconTint;
        if (iconColor != null) {
            // A single-color ColorStateList makes every state of the icon use iconTint.
            ImageViewTintUtils.setImageTintList(actionIcon, ColorStateList.valueOf(iconColor));
        }

        // The listener only runs the callback; in show() that callback dismisses the Snackbar
        // created in the same call.
        actionIcon.setOnClickListener(view -> onIconClick(dismissSnackbar, view));
    }

    /**
     * The clicked view is ignored.
     */
    public static void onIconClick(final Function0<Unit> dismissSnackbar, final View view) {
        dismissSnackbar.invoke();
    }

    /**
     * Styles the leading icon: iconDrawable takes precedence over iconRes, and actionTint, not
     * iconTint, tints this icon. The message start padding then leaves room for it, 8dp beside an
     * icon and 16dp without.
     */
    public final void setupIconAndPadding(final ImageView iconView, final TextView messageView) {
        final boolean hasIcon = this.iconRes != null || this.iconDrawable != null;
        if (hasIcon) {
            iconView.setVisibility(View.VISIBLE);
            final Drawable icon = this.iconDrawable;
            if (icon != null) {
                // mutate() keeps the tint applied below from spreading to other drawables that
                // share this one's state.
                iconView.setImageDrawable(icon.mutate());
            } else {
                final Integer iconResId = this.iconRes;
                if (iconResId != null) {
                    iconView.setImageResource(iconResId);
                }
            }

            final Integer tintColor = this.actionTint;
            if (tintColor != null) {
                ImageViewTintUtils.setImageTintList(iconView, ColorStateList.valueOf(tintColor));
            }
        } else {
            iconView.setVisibility(View.GONE);
        }

        // With density 2.0 this gives 16px of start padding next to an icon and 32px without one.
        final int paddingDp = hasIcon ? 8 : 16;
        this.setStartPadding(messageView, paddingDp);
    }

    public final void setStartPadding(final TextView textView, final int paddingDp) {
        // dp are converted to pixels by multiplying by density and truncating toward zero, e.g.
        // 8dp at density 1.5 gives 12px and at 2.625 gives 21px.
        final int paddingPx = ((Number) (paddingDp * activity.getResources().getDisplayMetrics().density)).intValue();
        // Relative padding replaces only the start side, which follows the layout direction; top,
        // end and bottom keep their current values.
        textView.setPaddingRelative(paddingPx, textView.getPaddingTop(), textView.getPaddingEnd(),
                textView.getPaddingBottom());
    }

    /**
     * Only FrameLayout and CoordinatorLayout params carry a gravity here; with any other params
     * type the view is left as is.
     */
    public final void setGravity(final View targetView, final int gravity) {
        final ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
            // Setting the params back makes the view pick up the changed gravity on its next
            // layout.
            targetView.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) layoutParams).gravity = gravity;
            targetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Skipped when the params have no margins. Otherwise the view is stretched to the parent width
     * and gets equal left and right margins, which depend on orientation.
     */
    public final void applyHorizontalMargins(final View targetView) {
        ViewGroup.MarginLayoutParams params = null;
        final ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        }

        final ViewGroup.MarginLayoutParams existingParams = params;
        if (existingParams == null) {
            return;
        }

        Companion companion = Companion;
        // Orientation and density are read at the time of this call.
        final int orientation = this.activity.getResources().getConfiguration().orientation;
        final float density = this.activity.getResources().getDisplayMetrics().density;
        // Example: landscape at density 3.0 gives 48px on each side, portrait gives 24px.
        final int margin = companion.calculateMargin(orientation, density);

        // MATCH_PARENT plus equal margins centers the snackbar horizontally with the same gap on
        // both sides.
        existingParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        existingParams.leftMargin = margin;
        existingParams.rightMargin = margin;
        targetView.setLayoutParams(existingParams);
    }

    public final View createView(final Function0<Unit> dismissSnackbar) {
        // Inflated without a parent; show() later attaches the returned view to the emptied
        // SnackbarLayout.
        final View inflatedView = LayoutInflater.from(activity).inflate(LayoutRes.custom_snackbar, (ViewGroup) null);
        final View snackbarContainer = inflatedView.findViewById(IdRes.snackbar_container);
        final TextView messageView = inflatedView.findViewById(IdRes.snackbar_message);
        final ImageView actionIcon = inflatedView.findViewById(IdRes.snackbar_action_icon);
        final ImageView leadingIcon = inflatedView.findViewById(IdRes.snackbar_leading_icon);
        // LAYOUT_DIRECTION_LOCALE follows the direction of the current locale. The relative
        // start padding therefore lands on the leading side.
        inflatedView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        // Each step styles a separate child except the last two, which both touch messageView:
        // applyText sets its text and color, setupIconAndPadding its start padding.
        this.applyBackgroundTint(snackbarContainer);
        this.applyText(messageView);
        this.setupIcon(actionIcon, dismissSnackbar);
        this.setupIconAndPadding(leadingIcon, messageView);
        return inflatedView;
    }

    /**
     * Picks the Snackbar's root: parentView when set, else the activity's content view, else the
     * window's decor view.
     */
    public final Snackbar createSnackbar(Activity activity) {
        View rootView = this.parentView;
        if (rootView == null) {
            rootView = activity.findViewById(android.R.id.content);
            if (rootView == null) {
                rootView = activity.getWindow().getDecorView();
            }
        }

        // The empty text is never seen because prepareLayout removes the stock message view;
        // duration passes through, e.g. the Builder default Snackbar.LENGTH_SHORT.
        final Snackbar snackbar = Snackbar.make(rootView, "", this.duration);
        final View anchor = this.anchorView;
        if (anchor != null) {
            // An anchor makes the Snackbar appear above that view rather than at the bottom edge.
            snackbar.setAnchorView(anchor);
        }

        return snackbar;
    }

    /**
     * Dismisses the stored Snackbar, if any, and clears the field; before show() or after an
     * earlier dismiss() only the null assignment happens.
     */
    public final void dismiss() {
        final Snackbar snackbar = this.snackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }

        this.snackbar = null;
    }

    /**
     * Turns the Snackbar's own view into an empty, unpadded, transparent frame; returns null when
     * that view is not a SnackbarLayout, and show() then displays nothing.
     */
    public final Snackbar.SnackbarLayout prepareLayout(Snackbar snackbar) {
        final View currentView = snackbar.getView();
        final Snackbar.SnackbarLayout snackbarLayout = (currentView instanceof Snackbar.SnackbarLayout)
                ? (Snackbar.SnackbarLayout) currentView : null;
        if (snackbarLayout == null) {
            return null;
        }

        Snackbar.SnackbarLayout localInstance = snackbarLayout;
        // Removing the stock children leaves room for the custom view alone; padding and
        // background are cleared so only the custom layout's own container is visible.
        localInstance.removeAllViews();
        localInstance.setPadding(0, 0, 0, 0);
        final Activity activityContext = this.activity;
        final int backgroundColor = ContextCompat.getColor(activityContext, android.R.color.transparent);
        localInstance.setBackgroundColor(backgroundColor);
        return localInstance;
    }

    public final void show() {
        final Snackbar snackbar = createSnackbar(this.activity);
        final Snackbar.SnackbarLayout layout = prepareLayout(snackbar);
        if (layout == null) {
            return;
        }

        // The callback captures the local snackbar, so the action icon dismisses the instance from
        // this call even if the field is later replaced.
        final View customView = createView(() -> dismissSnackbar(snackbar));
        // Screen readers announce the content once they
        // are idle.
        customView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        final Integer gravity = this.gravity;
        if (gravity != null) {
            // snackbar.getView() is the same SnackbarLayout that prepareLayout returned, so
            // gravity and margins apply to the custom view's container.
            setGravity(snackbar.getView(), gravity);
        }

        applyHorizontalMargins(snackbar.getView());
        // Index 0 places the custom view first; after removeAllViews in prepareLayout it is the
        // layout's only child.
        layout.addView(customView, 0);
        // The field is set before show() so dismiss() can reach the Snackbar as soon as it
        // appears.
        this.snackbar = snackbar;
        snackbar.show();
    }

    /**
     * Returns Unit.INSTANCE so the method fits the Function0<Unit> callback.
     */
    public static Unit dismissSnackbar(final Snackbar snackbar) {
        snackbar.dismiss();
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns 16dp in landscape and 8dp for every other orientation value, converted to px and
         * truncated; at density 2.75 that is 44px or 22px.
         */
        public final int calculateMargin(final int orientation, final float density) {
            boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

            final int marginDp = isLandscape ? 16 : 8;
            return ((Number) (marginDp * density)).intValue();
        }

    }

    /**
     * Defaults are empty text, duration Snackbar.LENGTH_SHORT, the action icon shown and no
     * tints. There is no setter for gravity, actionTint or iconDrawable, so they stay null unless
     * the public fields are assigned.
     */
    public static final class Builder {
        public Integer actionTint;
        public Integer backgroundTint;
        public Integer iconRes;
        public Integer iconTint;
        public Integer textColor;
        public View parentView;
        public View anchorView;
        public Integer gravity;
        public final Activity activity;
        public String text;
        public int duration;
        public boolean showIcon;
        public Drawable iconDrawable;

        /**
         * Only the activity is required; text starts as an empty string rather than null, so
         * applyText always has a string to set.
         */
        public Builder(final Activity activity) {
            this.activity = activity;
            this.text = "";
            this.duration = Snackbar.LENGTH_SHORT;
            this.showIcon = true;
        }

        public final Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * The color is boxed into the field; no setter sets a tint back to null once it is set.
         */
        public final Builder setBackgroundTint(int color) {
            this.backgroundTint = color;
            return this;
        }

        public final Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * An ID of 0 is rejected with IllegalStateException. A valid ID clears iconDrawable so that
         * the resource is used.
         */
        public final Builder setIconRes(int iconResId) {
            final Builder result;
            if (iconResId != 0) {
                this.iconRes = iconResId;
                this.iconDrawable = null;
                result = this;
            } else {
                throw new IllegalStateException("iconResId must be a valid drawable resource ID");
            }

            return result;
        }

        public final Builder setParentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public final Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public final Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public final Builder setIconTint(int iconTint) {
            this.iconTint = iconTint;
            return this;
        }

        /**
         * Each call creates a new CustomSnackbar from the current field values, so the Builder can
         * be changed and built again.
         */
        public final CustomSnackbar build() {
            return new CustomSnackbar(this.activity, this.text, this.backgroundTint, this.duration,
                    this.gravity, this.parentView, this.anchorView, this.textColor,
                    this.iconTint, this.iconRes, this.iconDrawable, this.actionTint, this.showIcon,
                    (DefaultConstructorMarker) null);
        }

        /**
         * The built CustomSnackbar is not returned, so the caller cannot later call dismiss() on
         * it.
         */
        public final void show() {
            build().show();
        }
    }
}
