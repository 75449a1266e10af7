/*
 * Immutable popup menu entry: a title with an optional icon resource, tint, drawable, title and
 * background colors, an enabled flag and a tag, with value equality over all eight fields. The
 * short constructors reach the full one through a mask constructor, which replaces each argument
 * whose bit is set with its default.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PopupMenuItem {

    public final Integer backgroundColor;

    public final Drawable iconDrawable;
    public final int iconRes;

    public final Integer iconTint;
    public final boolean isEnabled;

    public final CharSequence title;

    public final Integer titleColor;

    public final Object tag;

    public PopupMenuItem(CharSequence title, int iconRes, Integer iconTint, Drawable iconDrawable, Integer titleColor, Integer backgroundColor, boolean enabled, Object tag, int mask, DefaultConstructorMarker marker) {
        // Bits 2 to 128 select, in order, iconRes 0, iconTint null, iconDrawable null, titleColor
        // null, backgroundColor null, enabled true and tag null. The title has no bit and is
        // always taken as given.
        this(title, (mask & 2) != 0 ? 0 : iconRes, (mask & 4) != 0 ? null : iconTint, (mask & 8) != 0 ? null : iconDrawable, (mask & 16) != 0 ? null : titleColor, (mask & 32) != 0 ? null : backgroundColor, (mask & 64) != 0 ? true : enabled, (mask & 128) != 0 ? null : tag);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupMenuItem)) {
            return false;
        }
        PopupMenuItem popupMenuItem = (PopupMenuItem) other;
        // Colors and tint are boxed Integers compared by value through Intrinsics.areEqual, so two
        // nulls match.
        return Intrinsics.areEqual(this.title, popupMenuItem.title) && this.iconRes == popupMenuItem.iconRes && Intrinsics.areEqual(this.iconTint, popupMenuItem.iconTint) && Intrinsics.areEqual(this.iconDrawable, popupMenuItem.iconDrawable) && Intrinsics.areEqual(this.titleColor, popupMenuItem.titleColor) && Intrinsics.areEqual(this.backgroundColor, popupMenuItem.backgroundColor) && this.isEnabled == popupMenuItem.isEnabled && Intrinsics.areEqual(this.tag, popupMenuItem.tag);
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Drawable getIconDrawable() {
        return this.iconDrawable;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final Integer getIconTint() {
        return this.iconTint;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public final Integer getTitleColor() {
        return this.titleColor;
    }

    @Override
    public int hashCode() {
        // Folds all fields in order with multiplier 31 and counts each null optional as 0;
        // title.hashCode() is called directly, so title must be non-null.
        int titleAndIcon = (this.title.hashCode() * 31 + this.iconRes) * 31;
        Integer tint = this.iconTint;
        int withTint = (titleAndIcon + (tint == null ? 0 : tint.hashCode())) * 31;
        Drawable drawable = this.iconDrawable;
        int withDrawable = (withTint + (drawable == null ? 0 : drawable.hashCode())) * 31;
        Integer textColor = this.titleColor;
        int withTitleColor = (withDrawable + (textColor == null ? 0 : textColor.hashCode())) * 31;
        Integer background = this.backgroundColor;
        int withEnabled = (((withTitleColor + (background == null ? 0 : background.hashCode())) * 31) + Boolean.hashCode(this.isEnabled)) * 31;
        Object tagValue = this.tag;
        return withEnabled + (tagValue != null ? tagValue.hashCode() : 0);
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public String toString() {
        CharSequence title = this.title;
        int icon = this.iconRes;
        Integer tint = this.iconTint;
        Drawable drawable = this.iconDrawable;
        Integer textColor = this.titleColor;
        Integer background = this.backgroundColor;
        boolean enabled = this.isEnabled;
        Object tagValue = this.tag;
        return "PopupMenuItem(title=" + title + ", iconRes=" + icon + ", iconTint=" + tint + ", iconDrawable=" + drawable + ", titleColor=" + textColor + ", backgroundColor=" + background + ", enabled=" + enabled + ", tag=" + tagValue + ")";
    }

    /**
     * Stores every argument as given; defaults are applied only by the mask constructor.
     */
    public PopupMenuItem(CharSequence title, int iconRes, Integer iconTint, Drawable iconDrawable, Integer titleColor, Integer backgroundColor, boolean enabled, Object tag) {
        this.title = title;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.iconDrawable = iconDrawable;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.isEnabled = enabled;
        this.tag = tag;
    }

    public PopupMenuItem(CharSequence title) {
        // Mask 254 sets every bit from 2 to 128, so only the title is kept, and the item is
        // enabled despite the false argument.
        this(title, 0, null, null, null, null, false, null, 254, null);
    }

    public PopupMenuItem(CharSequence title, int iconRes, Integer iconTint) {
        // Mask 248 sets bits 8 to 128, which keeps iconRes and iconTint while the rest take
        // defaults, so the item is again enabled.
        this(title, iconRes, iconTint, null, null, null, false, null, 248, null);
    }
}
