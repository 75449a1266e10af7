/*
 * A rating bar that rebuilds its progress drawable once, from the constructor. Each star image is
 * drawn as a tile repeated across the width, and the progress layers are wrapped so they reveal
 * from the left as the rating grows. convertDrawable walks wrappers and layer lists recursively
 * and turns any non-bitmap leaf into a bitmap first. The first bitmap it meets is remembered so
 * onMeasure can size the bar as that bitmap's width times the number of stars.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRatingBar;

import androidx.core.graphics.drawable.WrappedDrawable;

import org.zenvevex.belrotro.utils.DimensionUtils;

public class AwesomeRatingBar extends AppCompatRatingBar {
    /**
     * Set only by the first BitmapDrawable met during conversion and never replaced, so all stars
     * are measured by that one bitmap.
     */
    public Bitmap firstBitmap;

    public AwesomeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the progress drawable from the XML attributes already exists.
        applyProgressDrawable();
    }

    /**
     * Draws the drawable into a bitmap 2 px wider than its intrinsic width, leaving a transparent
     * 2-px strip on the right that repeats as a gap between tiles. A 24×24 vector becomes a 26×24
     * bitmap. If createBitmap throws, for example when the intrinsic size is -1 as for a plain
     * colour drawable, a 30 dp square is used instead.
     */
    public final BitmapDrawable toBitmapDrawable(Drawable tempDrawable) {
        try {
            Bitmap b = Bitmap.createBitmap(tempDrawable.getIntrinsicWidth() + 2, tempDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            tempDrawable.setBounds(0, 0, tempDrawable.getIntrinsicWidth(), tempDrawable.getIntrinsicHeight());
            tempDrawable.draw(c);
            return new BitmapDrawable(getResources(), b);
        } catch (Exception e) {
            Bitmap b = Bitmap.createBitmap(DimensionUtils.dpToPx(30), DimensionUtils.dpToPx(30), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            tempDrawable.setBounds(0, 0, DimensionUtils.dpToPx(30), DimensionUtils.dpToPx(30));
            tempDrawable.draw(c);
            return new BitmapDrawable(getResources(), b);
        }
    }

    public final void applyProgressDrawable() {
        // Precondition: the progress drawable must be a LayerDrawable at the top level, since only
        // that branch returns one; any other type makes the cast throw ClassCastException.
        setProgressDrawable((LayerDrawable) convertDrawable(getProgressDrawable(), false));
    }

    // Rebuilds the drawable tree so that star bitmaps are tiled horizontally
    @SuppressLint("RestrictedApi")
    public final Drawable convertDrawable(Drawable tempDrawable, boolean clipDrawable) {
        if (tempDrawable instanceof WrappedDrawable) {
            // For a wrapper, the wrapped drawable is converted and set back, and the same wrapper
            // object is returned at the end.
            WrappedDrawable wrapper = (WrappedDrawable) tempDrawable;
            Drawable wrappedDrawable = wrapper.getWrappedDrawable();
            if (wrappedDrawable != null) {
                wrapper.setWrappedDrawable(convertDrawable(wrappedDrawable, clipDrawable));
            }
        } else if (tempDrawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) tempDrawable;
            // The layer list is rebuilt rather than edited, since each layer's drawable is
            // replaced by its converted copy.
            int N = ld.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            for (int i = 0; i < N; i++) {
                int id = ld.getId(i);
                // Only the progress and secondary-progress layers are clipped, so they show a
                // fraction of the row as the level changes; the background layer stays full width.
                boolean clip = id == android.R.id.progress || id == android.R.id.secondaryProgress;
                outDrawables[i] = convertDrawable(ld.getDrawable(i), clip);
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(outDrawables);

            // A newly built LayerDrawable has no layer ids, so the old ids are copied back;
            // without them the rating bar could not find its progress layers.
            for (int i = 0; i < N; i++) {
                newLayerDrawable.setId(i, ld.getId(i));
            }

            return newLayerDrawable;
        } else if (tempDrawable instanceof BitmapDrawable) {

            BitmapDrawable tempBitmapDrawable = (BitmapDrawable) tempDrawable;

            Bitmap bitmap = tempBitmapDrawable.getBitmap();

            if (firstBitmap == null) {
                firstBitmap = bitmap;
            }

            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // REPEAT across and CLAMP down tiles the star as a single horizontal row, filling
            // whatever width the bar is given.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries over any tint set on the original bitmap's paint.
            shapeDrawable.getPaint().setColorFilter(tempBitmapDrawable.getPaint().getColorFilter());

            // A ClipDrawable with LEFT gravity shows the leftmost share of its content set by its
            // level, from 0 (nothing) to 10000 (all).
            return (clipDrawable) ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;

        }else {
            // A vector or other non-bitmap drawable is rasterised and passed through again, so the
            // second call takes the BitmapDrawable branch.
            return convertDrawable(toBitmapDrawable(tempDrawable), clipDrawable);
        }

        return tempDrawable;
    }

    public Shape getDrawableShape() {
        // Eight values give an x and y radius for each of the four corners: 5 px everywhere.
        float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (firstBitmap != null) {
            // Example: a 26-px tile with 5 stars asks for 130 px; resolveSizeAndState then fits
            // that to the parent's limit. Height keeps what super measured.
            int desiredWidth = firstBitmap.getWidth() * getNumStars();

            int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
            int height = getMeasuredHeight();
            setMeasuredDimension(width, height);
        }
    }
}
