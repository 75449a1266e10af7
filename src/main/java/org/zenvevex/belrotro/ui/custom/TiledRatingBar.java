/*
 * Rebuilds the rating bar's progress drawable so each bitmap layer is drawn as a horizontally
 * repeating shader inside a rounded rectangle. The progress and secondary progress layers are
 * wrapped in left-anchored clips so they fill star by star. Non-bitmap drawables are first
 * rendered to bitmaps. The first bitmap met is kept, and the measured width is its width times the
 * star count.
 */
package org.zenvevex.belrotro.ui.custom;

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
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.graphics.drawable.WrappedDrawable;

import org.belrotro.utils.UiUtils;

public class TiledRatingBar extends AppCompatRatingBar {
    public Bitmap starBitmap;

    public TiledRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyProgressStyle();
    }

    private BitmapDrawable toBitmapDrawable(Drawable drawable) {
        try {
            // The bitmap is 2 px wider than the drawable, which leaves two transparent columns
            // after each tile. A drawable without a usable intrinsic size makes createBitmap
            // throw, and the catch renders it into a 30 dp square instead.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth()+2, drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return new BitmapDrawable(getResources(), bitmap);
        } catch (Exception e) {
            Bitmap bitmap = Bitmap.createBitmap(UiUtils.dpToPx(getContext(), 30.0F), UiUtils.dpToPx(getContext(), 30.0F),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, UiUtils.dpToPx(getContext(), 30.0F), UiUtils.dpToPx(getContext(), 30.0F));
            drawable.draw(canvas);
            return new BitmapDrawable(getResources(), bitmap);
        }
    }

    private void applyProgressStyle() {
        LayerDrawable progressDrawable = (LayerDrawable) convertDrawable(getProgressDrawable(), false);
        setProgressDrawable(progressDrawable);
    }

    private Drawable convertDrawable(Drawable drawable, boolean clip) {
        // A wrapper keeps its identity; only its inner drawable is replaced by the converted one.
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrapper = (WrappedDrawable) drawable;
            Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                wrapper.setWrappedDrawable(convertDrawable(inner, clip));
            }
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] converted = new Drawable[numberOfLayers];
            // Only the progress and secondaryProgress layers are clipped, so the background layer
            // shows the full row.
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                converted[i] = convertDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(converted);
            // Layer ids are copied so the progress bar can still find its progress layers by id.
            for (int i = 0; i < numberOfLayers; i++) {
                newLayerDrawable.setId(i, layerDrawable.getId(i));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bitmapDrawable.getBitmap();
            if (starBitmap == null) {
                starBitmap = tileBitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // REPEAT tiles the star across the width; CLAMP stretches the edge pixels vertically
            // beyond the bitmap height.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A ClipDrawable shows the fraction of its width given by its level, 0 to 10000,
            // starting from the left.
            return (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
        } else {
            return convertDrawable(toBitmapDrawable(drawable), clip);
        }
    }

    public Shape getDrawableShape() {
        // Each of the four corners has a 5 px radius in both x and y.
        float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (starBitmap != null) {
            // With a 40 px star and 5 stars the wanted width is 200 px, which resolveSizeAndState
            // limits by the parent's spec; the height measured by the superclass is kept.
            int width = starBitmap.getWidth() * getNumStars();
            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }
}
