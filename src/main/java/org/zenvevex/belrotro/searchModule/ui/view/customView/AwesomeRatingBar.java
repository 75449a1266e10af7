/*
 * Rating bar that rebuilds its progress drawable so each star image is painted by a horizontally
 * repeating bitmap shader on a rounded-rectangle shape. The constructor runs the conversion once.
 * transformDrawable walks wrappers and layer lists, rasterizes non-bitmap drawables, and clips
 * only the progress and secondaryProgress layers, so the filled stars are revealed by progress
 * level. The first star bitmap it meets is kept in starBitmap, and onMeasure uses it to make the
 * width exactly numStars tiles.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.RectF;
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
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.graphics.drawable.WrappedDrawable;

import org.belrotro.utils.UiUtils;

public class AwesomeRatingBar extends AppCompatRatingBar {

    public Bitmap starBitmap;

    public AwesomeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyProgressDrawable();
    }

    private BitmapDrawable drawableToBitmapDrawable(Drawable drawable) {
        try {
            // Two extra pixels of width leave a transparent column, which becomes the gap between
            // stars once the shader repeats the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() + 2, drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

            return new BitmapDrawable(getResources(), bitmap);
        } catch (Exception e) {
            // Drawables without an intrinsic size report -1, which makes createBitmap throw; such
            // drawables are drawn instead into a 30dp square.
            Bitmap b = Bitmap.createBitmap(UiUtils.dpToPx(getContext(), 30.0F), UiUtils.dpToPx(getContext(), 30.0F), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            drawable.setBounds(0, 0, UiUtils.dpToPx(getContext(), 30.0F), UiUtils.dpToPx(getContext(), 30.0F));
            drawable.draw(c);
            return new BitmapDrawable(getResources(), b);

        }

    }

    private void applyProgressDrawable() {

        Drawable progressDrawable = getProgressDrawable();
        // The cast expects the rebuilt drawable to be a LayerDrawable.
        LayerDrawable lyr = (LayerDrawable) this.transformDrawable(progressDrawable, false);
        setProgressDrawable(lyr);
    }

    private Drawable transformDrawable(Drawable source, boolean applyLayer) {
        if (source instanceof WrappedDrawable) {
            WrappedDrawable wrapped = (WrappedDrawable) source;
            Drawable inner = wrapped.getWrappedDrawable();

            if (inner != null) {
                inner = transformDrawable(inner, applyLayer);
                wrapped.setWrappedDrawable(inner);
            }

            return source;

        } else if (source instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) source;
            int count = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[count];

            for (int i = 0; i < count; ++i) {
                int id = layerDrawable.getId(i);
                Drawable layerDrawableResult = layerDrawable.getDrawable(i);
                // Only these two layers are clipped; the background layer stays whole, so all
                // empty stars show behind the partial fill.
                boolean layerApplyLayer = id == android.R.id.progress || id == android.R.id.secondaryProgress;
                outDrawables[i] = this.transformDrawable(layerDrawableResult, layerApplyLayer);
            }

            LayerDrawable resultDrawable = new LayerDrawable(outDrawables);

            for (int i = 0; i < count; ++i) {
                // Ids are copied so ProgressBar can still find the progress layers by id when it
                // sets their clip level.
                resultDrawable.setId(i, layerDrawable.getId(i));
            }

            return resultDrawable;

        } else if (source instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) source;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap is kept, so measurement follows the first star image met in
            // layer order.
            if (this.starBitmap == null) {
                this.starBitmap = bitmap;
            }

            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // REPEAT tiles the star across the width, while CLAMP stretches the edge row
            // vertically instead of tiling.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // The clip level set by ProgressBar reveals stars from the left
            // edge.
            return applyLayer ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;

        } else {
            // Rasterizing turns the source into a BitmapDrawable, so the recursion ends in the
            // bitmap branch after one more call.
            return this.transformDrawable(this.drawableToBitmapDrawable(source), applyLayer);
        }
    }

    public Shape getDrawableShape() {
        // Radius 5 px on every corner; the array holds an x and a y radius for each of the four
        // corners.
        float r = 5;
        float[] roundedCorners = new float[]{r, r, r, r, r, r, r, r};
        return new RoundRectShape(roundedCorners, (RectF) null, (float[]) null);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.starBitmap != null) {
            // Width becomes one tile per star: for example, 50 px tiles and 5 stars ask for 250
            // px, which is reduced to the spec size under AT_MOST or replaced by it under EXACTLY;
            // the height from super is kept.
            setMeasuredDimension(View.resolveSizeAndState(this.starBitmap.getWidth() * this.getNumStars(),
                    widthMeasureSpec, 0), this.getMeasuredHeight());
        }

    }
}
