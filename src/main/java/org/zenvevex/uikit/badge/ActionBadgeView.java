/*
 * Builds a horizontal badge from an inflated layout that holds an icon, a primary text, a divider
 * and an underlined action text, with setters that show or hide each part. Construction inflates
 * the layout, applies fixed padding, background and hidden defaults, and then lets XML attributes
 * override them. At runtime bind fills the badge from a ui model: it loads the icon from a URL
 * with Glide, applies an optional parsed title color, and routes clicks on the whole badge and on
 * the action text to a callback that receives the model's action URL. The action text and divider
 * are shown or hidden together, depending only on whether the action text is empty.
 */
package org.zenvevex.uikit.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import unnamed.ActionBadgeUiModel;
import unnamed.ActionBadgeStyleable;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ResDrawable;
import com.bumptech.glide.request.RequestListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.DataSource;
import kotlin.text.StringsKt;
import androidx.core.widget.ImageViewCompat;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Badge made of an icon, a primary text, a divider and a clickable action text.
 */
public final class ActionBadgeView extends LinearLayout {

    /**
     * Each child view is looked up once in the constructor after inflation, so these fields depend
     * on the inflated layout holding views with these ids.
     */
    public final ImageView iconView;
    public final TextView primaryTextView;
    public final View dividerView;
    public final TextView actionTextView;

    /**
     * Read at click time by dispatchActionClick, so replacing it takes effect without registering
     * a new listener on actionTextView; while it is null, action clicks do nothing.
     */
    public View.OnClickListener actionClickListener;

    public ActionBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first, because the findViewById calls below and every setter work on
        // the children attached here.
        LayoutInflater.from(context).inflate(LayoutRes.action_badge_layout, this, true);

        iconView = findViewById(IdRes.iconId);
        primaryTextView = findViewById(IdRes.primaryTextId);
        dividerView = findViewById(IdRes.dividerId);
        actionTextView = findViewById(IdRes.actionTextId);

        // Defaults run before readAttributes so that any XML attribute overrides them; with no
        // attrs the badge keeps an empty action text, a hidden divider and a hidden icon.
        setupDefaults();
        setupActionText();

        readAttributes(attrs, defStyleAttr);
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public ActionBadgeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setupDefaults() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);

        // The values are converted at runtime so the padding scales with density; at density 2.0
        // this gives 24 px horizontally and 8 px vertically.
        int hPad = dpToPx(12f);
        int vPad = dpToPx(4f);
        setPadding(hPad, vPad, hPad, vPad);

        setBackground(ContextCompat.getDrawable(getContext(), ResDrawable.backgroundDrawable));
    }

    public final void setupActionText() {
        // OR-ing in the underline flag keeps the paint flags the TextView already had instead of
        // replacing them.
        actionTextView.setPaintFlags(actionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Registered only once; the handler itself is looked up on each click.
        actionTextView.setOnClickListener(view -> dispatchActionClick(view));
        // Null counts as empty, so this hides both the action text and the divider until real text
        // is set.
        setActionText(null);

        iconView.setVisibility(GONE);
    }

    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }

        // defStyleAttr lets a theme attribute supply defaults; the TypedArray must be recycled, so
        // the finally block runs even if a setter throws.
        TypedArray t = getContext().obtainStyledAttributes(attrs, ActionBadgeStyleable.attrs, defStyleAttr, 0);
        try {
            String primary = t.getString(ActionBadgeStyleable.primaryText);
            if (primary != null) {
                setPrimaryText(primary);
            }

            String action = t.getString(ActionBadgeStyleable.actionText);
            if (action != null) {
                setActionText(action);
            }

            int iconRes = t.getResourceId(ActionBadgeStyleable.icon, 0);
            if (iconRes != 0) {
                setIcon(iconRes);
            } else {
                iconView.setVisibility(GONE);
            }

            // Each color is applied only when it is present, so a missing attribute keeps the
            // layout's color instead of the fallback 0, which is fully transparent.
            if (t.hasValue(ActionBadgeStyleable.iconTint)) {
                setIconTint(t.getColor(ActionBadgeStyleable.iconTint, 0));
            }
            if (t.hasValue(ActionBadgeStyleable.primaryTextColor)) {
                setPrimaryTextColor(t.getColor(ActionBadgeStyleable.primaryTextColor, 0));
            }
            if (t.hasValue(ActionBadgeStyleable.actionTextColor)) {
                setActionTextColor(t.getColor(ActionBadgeStyleable.actionTextColor, 0));
            }
            if (t.hasValue(ActionBadgeStyleable.dividerColor)) {
                setDividerColor(t.getColor(ActionBadgeStyleable.dividerColor, 0));
            }
            if (t.hasValue(ActionBadgeStyleable.backgroundTint)) {
                setBackgroundTintColor(t.getColor(ActionBadgeStyleable.backgroundTint, 0));
            }

            if (t.hasValue(ActionBadgeStyleable.primaryTextSize)) {
                // getDimensionPixelSize has already converted dp or sp to whole pixels, so the
                // size is set in PX to avoid converting it twice.
                int sizePx = t.getDimensionPixelSize(ActionBadgeStyleable.primaryTextSize, 0);
                primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
            }
            if (t.hasValue(ActionBadgeStyleable.actionTextSize)) {
                int sizePx = t.getDimensionPixelSize(ActionBadgeStyleable.actionTextSize, 0);
                actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
            }

            int primaryTextAppearance = t.getResourceId(ActionBadgeStyleable.primaryTextAppearance, 0);
            // -1 marks a missing style so applyTextStyle leaves the style alone; 0 is a real value
            // that means NORMAL.
            int primaryTextStyle = t.getInt(ActionBadgeStyleable.primaryTextStyle, -1);
            applyTextStyle(primaryTextView, primaryTextAppearance, primaryTextStyle);

            int actionTextAppearance = t.getResourceId(ActionBadgeStyleable.actionTextAppearance, 0);
            int actionTextStyle = t.getInt(ActionBadgeStyleable.actionTextStyle, -1);
            applyTextStyle(actionTextView, actionTextAppearance, actionTextStyle);
        } finally {
            t.recycle();
        }
    }

    public final int dpToPx(float dp) {
        // The cast truncates the float result: 4 dp at density 1.5 gives 6 px, and 4 dp at density
        // 1.33 gives 5.32, which becomes 5 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    public final void bind(ActionBadgeUiModel model,
                           Function1<? super String, Unit> onActionClick) {
        // A null model hides the whole badge and leaves the earlier text, icon and listeners in
        // place; a later non-null bind shows the badge again and overwrites them.
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        setPrimaryText(model.getTitle());
        setActionText(model.getActionTitle());

        // A null or blank URL clears any pending Glide request and hides the icon.
        loadIcon(model.getIconUrl());

        String colorString = model.getTitleColor();
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on anything else;
        // a failed parse leaves the current title color unchanged instead of failing the bind.
        if (colorString != null && !colorString.isEmpty()) {
            Integer parsed = null;
            try {
                parsed = Color.parseColor(colorString);
            } catch (Throwable ignored) {
            }
            if (parsed != null) {
                setPrimaryTextColor(parsed);
            }
        }

        String url = model.getActionUrl();
        // A blank URL is treated as having no URL.
        if (url != null && StringsKt.isBlank(url)) {
            url = null;
        }

        // A listener is built only when there is both a non-blank URL and a callback; otherwise
        // null is passed below, which removes any click handling left from an earlier bind.
        View.OnClickListener listener = null;
        if (url != null && onActionClick != null) {
            final String finalUrl = url;
            listener = v -> onActionClick.invoke(finalUrl);
        }
        // The same listener serves the whole badge and the action text, which handles its own
        // clicks, so a tap on either one reports the URL once.
        setOnClickListener(listener);
        setOnActionClickListener(listener);
    }

    public final void loadIcon(String url) {
        if (url != null && !StringsKt.isBlank(url)) {
            // The icon is shown before the request finishes so the image view can act as a visible
            // target; the listener below hides it again if loading fails.
            iconView.setVisibility(VISIBLE);

            Glide.with(this)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            iconView.setVisibility(GONE);
                            // Returning false lets Glide continue its normal handling, such as
                            // putting an error drawable into the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            iconView.setVisibility(VISIBLE);
                            return false;
                        }
                    })
                    .into(iconView);
        } else {
            // Clearing cancels an earlier request for this view, so a late result cannot repaint
            // an icon that was removed.
            Glide.with(this).clear(iconView);
            setIcon((Drawable) null);
        }
    }

    /**
     * A non-zero appearance supplies the base typeface through ResourcesCompat.getFont; otherwise the view's current
     * typeface is used. When styleInt is 0 or more it is applied as a Typeface style, for example
     * 1 for BOLD.
     */
    public final void applyTextStyle(TextView textView, int textAppearanceRes, int styleInt) {
        Typeface baseTypeface = null;
        if (textAppearanceRes != 0) {
            TypedArray appearance = getContext().obtainStyledAttributes(textAppearanceRes, new int[]{android.R.attr.fontFamily});
            int fontRes = appearance.getResourceId(0, 0);
            appearance.recycle();
            // If the appearance has no fontFamily resource, the view's current typeface is kept.
            baseTypeface = fontRes != 0 ? ResourcesCompat.getFont(getContext(), fontRes) : textView.getTypeface();
        } else {
            baseTypeface = textView.getTypeface();
        }

        // With styleInt -1 no style is applied, and the typeface is set again only when it is
        // non-null; when baseTypeface is null but a style is given, TextView uses a default family
        // in that style.
        if (styleInt >= 0) {
            textView.setTypeface(baseTypeface, styleInt);
        } else if (baseTypeface != null) {
            textView.setTypeface(baseTypeface);
        }
    }

    private void dispatchActionClick(View view) {
        if (actionClickListener != null) {
            actionClickListener.onClick(view);
        }
    }

    public final void setIcon(int iconDrawableRes) {
        // Resource id 0 removes the icon, which matches the 0 default used in readAttributes.
        if (iconDrawableRes != 0) {
            iconView.setImageResource(iconDrawableRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }
    }

    public final void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public final void setPrimaryText(CharSequence text) {
        primaryTextView.setText(text);
    }

    public final void setPrimaryTextColor(int color) {
        primaryTextView.setTextColor(color);
    }

    public final void setPrimaryTextSize(float sp) {
        primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public final void setActionText(CharSequence text) {
        // Null and "" both count as empty; text made only of spaces does not, so it keeps the
        // action text and divider visible.
        boolean isEmpty = text == null || text.length() == 0;
        actionTextView.setText(text);
        actionTextView.setVisibility(isEmpty ? GONE : VISIBLE);
        // The divider only separates the two texts, so it follows the action text's visibility.
        dividerView.setVisibility(isEmpty ? GONE : VISIBLE);
    }

    public final void setActionTextColor(int color) {
        actionTextView.setTextColor(color);
    }

    public final void setActionTextSize(float sp) {
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public final void setIconTint(int color) {
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color));
    }

    public final void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    public final void setBackgroundTintColor(int color) {
        // Tints the background drawable that setupDefaults set.
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public final void setOnActionClickListener(Function1<? super View, Unit> listener) {
        // Wraps the Kotlin function as an OnClickListener and ignores its Unit result.
        this.actionClickListener = v -> listener.invoke(v);
    }

    public final void setOnActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
    }
}
