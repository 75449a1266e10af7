package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line text bubble shown in a popup above or below an anchor view. Set up with the fluent
 * setters, then show; it stays until dismissed or, with clickToHide, tapped.
 */
public class AnchorTooltip {
    /**
     * Side of the anchor the bubble opens on.
     */
    public enum Position {
        TOP, BOTTOM
    }

    public final View anchor;
    public final TextView textView;
    public final PopupWindow popup;
    public Position position = Position.TOP;

    private AnchorTooltip(View anchor) {
        this.anchor = anchor;
        textView = new TextView(anchor.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                anchor.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static AnchorTooltip on(View anchor) {
        return new AnchorTooltip(anchor);
    }

    public AnchorTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public AnchorTooltip clickToHide(boolean hide) {
        textView.setOnClickListener(hide ? v -> dismiss() : null);
        return this;
    }

    public AnchorTooltip textSize(int unit, float size) {
        textView.setTextSize(unit, size);
        return this;
    }

    public AnchorTooltip typeface(Typeface typeface) {
        textView.setTypeface(typeface);
        return this;
    }

    public AnchorTooltip textColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public AnchorTooltip color(int color) {
        popup.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public AnchorTooltip text(String text) {
        textView.setText(text);
        return this;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Opens the bubble centred on the anchor, on the side set by position.
     */
    public void show() {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        int y = position == Position.TOP ? -(anchor.getHeight() + textView.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, x, y, Gravity.START);
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
