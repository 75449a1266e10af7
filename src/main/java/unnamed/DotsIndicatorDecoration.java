/*
 * Item decoration that reserves a fixed strip under every list item and paints one faint dot per
 * adapter item there, then a solid dot for the slot picked from the first visible item. onDrawOver
 * works out the row's left edge and vertical centre and passes them to drawDots and then
 * drawActiveDot, which share one Paint and set its colour before each pass.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws page indicator dots below the items of a horizontal list of 3 to 6 items.
 */
public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once from system resources, so every dp size below is multiplied by it; at density 2
     * the reserved strip is 108 px.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    public final int decorationHeight = (int) (54 * DENSITY);
    public final float strokeWidth = 1 * DENSITY;
    public final float dotMargin = 8 * DENSITY;
    public final float dotSpacing = 12 * DENSITY;
    public final float dotRadius = 6 * DENSITY;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint;

    public DotsIndicatorDecoration() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the same bottom offset, making room for the dots drawn in onDrawOver.
        outRect.bottom = decorationHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (parent.getAdapter() == null) return;

        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength =
                dotMargin * itemCount + dotSpacing * Math.max(0, (itemCount - 1));
        float firstDotPosition = (parent.getWidth() - totalLength) / 2f;
        // Centre line of the reserved strip at the bottom of the list.
        float dotsVerticalPosition = parent.getHeight() - decorationHeight / 2f;

        // Fewer than 3 or more than 6 items draw nothing.
        if (itemCount <= 2 || itemCount > 6) return;

        drawDots(c, firstDotPosition, dotsVerticalPosition, itemCount);

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) return;

        // find active dot
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            activePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }

        if (activePosition == RecyclerView.NO_POSITION) return;

        // find offset of active position
        activePosition = Math.min(activePosition, itemCount - 1);
        View activeChild = layoutManager.findViewByPosition(activePosition);
        if (activeChild == null) return;
        int width = activeChild.getWidth();
        int left = activeChild.getLeft();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        // The slot index is counted from the opposite end: with 4 items, position 0 maps to slot
        // 3.
        drawActiveDot(c, firstDotPosition, dotsVerticalPosition, itemCount - activePosition - 1,
                progress, itemCount);
    }

    public final void drawDots(Canvas c, float firstDotPosition, float dotsVerticalPosition,
                          int itemCount) {
        paint.setColor(0x401976D2);

        float currentPosition = firstDotPosition;
        float currentDotSpacing = dotMargin + dotSpacing;

        for (int i = 0; i < itemCount; i++) {
            // Each circle is centred dotMargin past its slot start, and slots advance by dotMargin
            // + dotSpacing, 20 dp.
            c.drawCircle(currentPosition + dotMargin, dotsVerticalPosition, dotRadius, paint);
            currentPosition += currentDotSpacing;
        }
    }

    public final void drawActiveDot(Canvas c, float firstDotPosition, float dotsVerticalPosition,
                               int activePosition, float progress, int itemCount) {
        paint.setColor(0xFF1976D2);

        float currentDotSpacing = dotMargin + dotSpacing;
        float activeDotXPosition = firstDotPosition + currentDotSpacing * activePosition;

        c.drawCircle(activeDotXPosition + dotMargin, dotsVerticalPosition, dotRadius, paint);
    }
}
