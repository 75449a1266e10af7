/*
 * Horizontal page indicator built from one child view per page: the current page is a numbered
 * TextView, every other page a plain dot, and each is enabled or disabled by comparing its index
 * with firstDisableDot. Configuration comes from XML attributes at construction or from the
 * setters, which rebuild all children through reset(). onScroll slides the numbered dot toward a
 * neighbouring dot and swaps its label as they pass, keeping currentDot, previousDot and
 * targetPosition until the next reset.
 */
package org.zenvevex.belrotro.contribution.presentation.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ColorIds;
import unnamed.DimenIds;
import unnamed.DrawableIds;
import unnamed.FontLoader;
import unnamed.FontStyle;
import unnamed.IntegerIds;
import unnamed.ResourceIds;
import unnamed.StyleableIds;
import androidx.core.content.ContextCompat;

/**
 * A page indicator made of dots; the current position is shown as a numbered dot.
 * <p>
 * Programmatic API: setCurrentPosition(), setDots(), onScroll()
 */
public class PagerDotsView extends LinearLayout {

    // ── Configuration ─────────────────────────────────────────────────────────

    public int dotCount;
    /**
     * -1 means no numbered dot; getChildAt(-1) returns null, so onScroll then does nothing.
     */
    public int currentPosition = -1;
    /**
     * The test is i < firstDisableDot, so the default -1 draws every dot disabled; a value of 2
     * enables dots 0 and 1 only.
     */
    public int firstDisableDot = -1;   // dots at >= this index are drawn disabled

    // ── Derived constants ─────────────────────────────────────────────────────

    public final int dotMargin;
    /**
     * Read from an integer resource and applied with COMPLEX_UNIT_SP, so it scales with the user's
     * font size.
     */
    public final float textSizeSp;
    public final int dotSizePx;
    public final int textDotSizePx;
    /**
     * Used as left, top, right, bottom padding, so the array needs at least four entries.
     */
    public final int[] textPadding;
    // ── Scroll-tracking state ─────────────────────────────────────────────────

    public View currentDot;
    /**
     * Index of the neighbour the numbered dot slides toward; -1 until the first scroll after
     * construction.
     */
    public int targetPosition = -1;
    public View previousDot;
    /**
     * Set by setCurrentPosition and cleared by renderDots within that same call, since reset
     * always ends in renderDots.
     */
    public boolean needsRedraw;

    // ── Constructors ──────────────────────────────────────────────────────────
    public PagerDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before init because init may render dots at once, and both dot builders use these
        // sizes.
        this.dotMargin = this.getResources().getDimensionPixelSize(DimenIds.dot_margin);
        this.textSizeSp = Float.valueOf(getResources().getInteger(IntegerIds.dot_text_size));
        this.dotSizePx = getResources().getDimensionPixelSize(DimenIds.dot_size);
        this.textDotSizePx = getResources().getDimensionPixelSize(DimenIds.text_dot_size);
        this.textPadding = getResources().getIntArray(ResourceIds.dot_text_padding);

        init(context, attrs);
    }

    // ── Initialisation ────────────────────────────────────────────────────────

    public final void addDot(boolean selected) {
        int backgroundRes = selected
                ? DrawableIds.dot_enabled
                : DrawableIds.dot_disabled;

        View dot = new View(getContext());
        LayoutParams params = new LayoutParams(dotSizePx, dotSizePx);
        params.rightMargin = params.leftMargin = dotMargin;

        dot.setLayoutParams(params);
        dot.setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));

        addView(dot);
    }

    public final void addNumberDot(int position, boolean selected) {
        // Background
        int backgroundRes = selected
                ? DrawableIds.dot_enabled
                : DrawableIds.dot_disabled;

        // Text colour
        int textColorRes = selected
                ? ColorIds.dot_text_enabled
                : ColorIds.dot_text_disabled;

        TextView dotView = new TextView(getContext());
        LayoutParams params = new LayoutParams(textDotSizePx, textDotSizePx);
        params.rightMargin = params.leftMargin = dotMargin;
        dotView.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3]);
        dotView.setLayoutParams(params);
        dotView.setGravity(Gravity.CENTER);
        dotView.setTypeface(FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD));
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSizeSp);
        dotView.setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
        dotView.setText(formatLabel(position));
        dotView.setTextColor(ContextCompat.getColor(getContext(), textColorRes));

        addView(dotView);
    }

    /**
     * Appends children without removing any; outside init it runs through reset, which clears them
     * first. Example: dotCount 3, currentPosition 1, firstDisableDot 2 gives an enabled plain dot,
     * an enabled dot labelled "2" and a disabled plain dot.
     */
    public final void renderDots() {
        for (int i = 0; i < dotCount; i++) {
            if (i == currentPosition) {
                // Current position is shown as a numbered dot
                addNumberDot(i, i < firstDisableDot);
            } else {
                // Other positions are shown as plain dots
                addDot(i < firstDisableDot);
            }
        }
        needsRedraw = false;
    }

    public final String formatLabel(int position) {
        return String.valueOf(position + 1); // 1-based
    }

    public final void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Without attrs dotCount stays 0, so nothing is drawn until setDots is called.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.PagerDotsView);
            dotCount = ta.getInteger(StyleableIds.PagerDotsView_dotCount, 0);
            currentPosition = ta.getInteger(StyleableIds.PagerDotsView_currentPosition, -1);
            firstDisableDot = ta.getInteger(StyleableIds.PagerDotsView_firstDisableDot, -1);
            ta.recycle();
        }

        if (dotCount > 0) {
            renderDots();
        }
    }

    // ── Scroll-tracking helpers ───────────────────────────────────────────────

    public final boolean needsReset() {
        // Any missing piece means tracking must restart; reset() nulls both dots, so the next
        // scroll picks a new target.
        return targetPosition == -1 || previousDot == null || currentDot == null;
    }

    public final void reset() {
        removeAllViews();
        renderDots();
        // Cleared because the old references point at views that were just removed.
        previousDot = currentDot = null;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    public void setCurrentPosition(int position) {
        needsRedraw = true;
        // -1 keeps the old position but still rebuilds the dots.
        if (position != -1) {
            this.currentPosition = position;
        }
        reset();
    }

    public void onScroll(int delta) {
        if (needsRedraw) {
            return;
        }

        float width = ((View) getParent()).getMeasuredWidth();
        // Share of the parent width this view covers, split across the dots: a 300 px view in a
        // 600 px parent with 5 dots gives 0.1, so a delta of 20 moves each dot 2 px.
        float scrollPixel = (getMeasuredWidth() / width) / dotCount;
        boolean isForward = delta > 0;

        if (currentDot == null) {
            // Children are added in index order, so child currentPosition is the numbered dot from
            // renderDots.
            currentDot = getChildAt(currentPosition);
            if (currentDot == null) {
                return; // No numbered dot to track
            }
        }

        if (needsReset()) {
            // A forward scroll targets the previous index and a backward one the next, clamped to
            // the ends; at position 0 moving forward the target is 0 itself.
            targetPosition = isForward
                    ? Math.max(currentPosition - 1, 0)
                    : Math.min(currentPosition + 1, dotCount - 1);
        }

        if (previousDot == null) {
            previousDot = getChildAt(targetPosition);
        }

        int currentX = (int) currentDot.getX();
        int previousX = (int) previousDot.getX();

        // Update label text based on scroll direction and position
        if (isForward) {
            // Stops once the numbered dot lies more than one dot width beyond the target; past the
            // target the label shows the target's number, before it the current one.
            if (currentX > currentDot.getMeasuredWidth() + previousX) {
                return; // Scrolled past the target dot
            }

            ((TextView) (currentX > previousX ? currentDot : currentDot))
                    .setText(currentX > previousX
                            ? String.valueOf(targetPosition + 1)
                            : String.valueOf(currentPosition + 1));
        } else {
            if (currentX < previousX - currentDot.getMeasuredWidth()) {
                return;
            }

            ((TextView) (currentX < previousX ? currentDot : currentDot))
                    .setText(currentX < previousX
                            ? String.valueOf(targetPosition + 1)
                            : String.valueOf(currentPosition + 1));
        }

        // Move both dots horizontally
        currentDot.setX(currentX + scrollPixel * delta);
        // When the target was clamped onto the numbered dot both references are the same view,
        // which must move only once.
        if (previousDot != currentDot) {
            previousDot.setX(previousX - scrollPixel * delta);
        }
    }

    public void setPosition(int position, boolean reset) {
        // Without reset only the field changes; the drawn dots keep their old layout until the
        // next reset.
        this.currentPosition = position;
        if (reset) {
            reset();
        }
    }

    public void setDots(int count) {
        this.dotCount = count;
        reset();
    }

    public void setFirstDisableDot(int index) {
        this.firstDisableDot = index;
        reset();
    }
}
