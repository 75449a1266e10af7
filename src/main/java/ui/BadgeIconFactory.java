package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Draws an icon in a colour, with a small round badge (filled, with a border) at its top-left
 * corner, for buttons that show a state (e.g. routing settings on). The day icon is the tinted
 * icon alone; the night icon carries the badge.
 */
public class BadgeIconFactory {

    private final Context context;
    private final int icon;
    private final int iconColor;
    private final int borderColor;
    private final int badgeColor;
    private final int badgeSize;
    private final float badgeBorderSize;
    private final float badgeMarginTop;
    private final float badgeMarginLeft;

    private BadgeIconFactory(Builder builder) {
        context = builder.context;
        icon = builder.icon;
        iconColor = builder.iconColor;
        borderColor = builder.borderColor;
        badgeColor = builder.badgeColor;
        badgeSize = builder.badgeSize;
        badgeBorderSize = builder.badgeBorderSize;
        badgeMarginTop = builder.badgeMarginTop;
        badgeMarginLeft = builder.badgeMarginLeft;
    }

    public Drawable getDayIcon() {
        return new BitmapDrawable(context.getResources(), drawIcon(false));
    }

    public Drawable getNightIcon() {
        return new BitmapDrawable(context.getResources(), drawIcon(true));
    }

    private Bitmap drawIcon(boolean withBadge) {
        Drawable drawable = AppCompatResources.getDrawable(context, icon).mutate();
        DrawableCompat.setTint(drawable, iconColor);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        if (withBadge && badgeSize > 0) {
            float radius = badgeSize / 2f;
            float cx = badgeMarginLeft + radius;
            float cy = badgeMarginTop + radius;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(borderColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(badgeColor);
            canvas.drawCircle(cx, cy, Math.max(0f, radius - badgeBorderSize), paint);
        }
        return bitmap;
    }

    public static class Builder {
        private final Context context;
        private int icon;
        private int iconColor = Color.BLACK;
        private int borderColor = Color.WHITE;
        private int badgeColor = Color.RED;
        private int badgeSize;
        private float badgeBorderSize;
        private float badgeMarginTop;
        private float badgeMarginLeft;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIconColor(int iconColor) {
            this.iconColor = iconColor;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setBadgeColor(int badgeColor) {
            this.badgeColor = badgeColor;
            return this;
        }

        public Builder setBadgeSize(int badgeSize) {
            this.badgeSize = badgeSize;
            return this;
        }

        public Builder setBadgeBorderSize(float badgeBorderSize) {
            this.badgeBorderSize = badgeBorderSize;
            return this;
        }

        public Builder setBadgeMarginTop(float badgeMarginTop) {
            this.badgeMarginTop = badgeMarginTop;
            return this;
        }

        public Builder setBadgeMarginLeft(float badgeMarginLeft) {
            this.badgeMarginLeft = badgeMarginLeft;
            return this;
        }

        public BadgeIconFactory build() {
            return new BadgeIconFactory(this);
        }
    }
}
