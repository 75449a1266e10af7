/*
 * Compound bookmark row: the constructor inflates a layout into the view itself, then looks up and
 * keeps five child views that callers reach through getters. setTheme switches the icon background
 * and the title and add-text colours between dark and light resources; the touch area and menu
 * icon are left as they are.
 */
package org.zenvevex.belrotro.bookmark.views.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ColorIds3;
import unnamed.LayoutIds9;
import unnamed.ResourceIds4;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PinBookmarkView extends ConstraintLayout {
    public final TextView bookmarkAddTextView;
    public final ImageView bookmarkIcon;
    public final FrameLayout bookmarkItemIconTouchArea;
    public final ImageView bookmarkMenuIcon;
    public final TextView bookmarkTitleTextView;

    public PinBookmarkView(Context context, AttributeSet attrs) {
        // Goes through the mask constructor with mask 4, which replaces defStyleAttr with 0 while
        // keeping attrs because bit 2 is not set.
        this(context, attrs, 0, 4, null);
    }

    public PinBookmarkView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask drops attrs to null and bit 4 resets defStyleAttr to 0; no other bits are
        // checked.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final ImageView getBookmarkIcon() {
        return this.bookmarkIcon;
    }

    public final FrameLayout getBookmarkItemIconTouchArea() {
        return this.bookmarkItemIconTouchArea;
    }

    public final TextView getBookmarkTitleTextView() {
        return this.bookmarkTitleTextView;
    }

    public final TextView getBookmarkAddTextView() {
        return this.bookmarkAddTextView;
    }

    public final ImageView getBookmarkMenuIcon() {
        return this.bookmarkMenuIcon;
    }

    /**
     * Both branches set the same three properties, so switching back and forth leaves no value
     * from the other theme behind.
     */
    public final void setTheme(boolean isDark) {
        if (isDark) {
            this.bookmarkIcon.setBackgroundResource(ResourceIds4.bookmark_icon_background_dark);
            this.bookmarkTitleTextView.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.title_text_dark));
            this.bookmarkAddTextView.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.add_text_dark));
        } else {
            this.bookmarkIcon.setBackgroundResource(ResourceIds4.bookmark_icon_background_light);
            this.bookmarkTitleTextView.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.title_text_light));
            this.bookmarkAddTextView.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.add_text_light));
        }
    }

    public PinBookmarkView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the layout's children become children of this view; the lookups
        // below find them only because this runs first.
        LayoutInflater.from(context).inflate(LayoutIds9.view_pin_bookmark, this, true);

        // Each cast throws ClassCastException if the layout gives that id a different view type.
        bookmarkIcon = (ImageView) this.findViewById(ViewIds.bookmark_icon);
        bookmarkItemIconTouchArea = (FrameLayout) this.findViewById(ViewIds.bookmark_item_icon_touch_area);
        bookmarkTitleTextView = (TextView) this.findViewById(ViewIds.bookmark_title);
        bookmarkAddTextView = (TextView) this.findViewById(ViewIds.bookmark_add);
        bookmarkMenuIcon = (ImageView) this.findViewById(ViewIds.bookmark_menu_icon);
    }
}
