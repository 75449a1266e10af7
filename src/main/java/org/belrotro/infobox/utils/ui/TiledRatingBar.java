/*
 * Replaces the rating bar's progress drawable with one that tiles each star bitmap horizontally,
 * so the stars can be drawn at their own bitmap size. convertDrawable walks the drawable tree
 * recursively. It rebuilds layer drawables, turns each bitmap into a rounded ShapeDrawable with a
 * repeating shader, and wraps the progress layers in ClipDrawables. It also records the first
 * bitmap it meets in firstBitmap, which onMeasure later uses to size the width to one tile per
 * star.
 */
package org.belrotro.infobox.utils.ui;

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

import org.belrotro.utils.UiUtils;

public class TiledRatingBar extends AppCompatRatingBar {
    public Bitmap firstBitmap;

    public TiledRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupProgressDrawable();
    }

    public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
        Bitmap bitmap;
        try {
            // The bitmap is 2 px wider than the drawable, and those columns stay transparent, so
            // tiles repeated by the shader are spaced 2 px apart.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() + 2, drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } catch (final Exception e) {
            // createBitmap rejects a size of zero or less, for example a drawable whose intrinsic
            // height is -1. In that case the drawable is drawn into a 30 dp square instead.
            bitmap = Bitmap.createBitmap(UiUtils.dpToPx(getContext(), 30), UiUtils.dpToPx(getContext(), 30), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, UiUtils.dpToPx(getContext(), 30), UiUtils.dpToPx(getContext(), 30));
            drawable.draw(canvas);
        }
        return new BitmapDrawable(getResources(), bitmap);
    }

    public final void setupProgressDrawable() {
        Drawable drawable = getProgressDrawable();
        drawable = convertDrawable(drawable, false);
        setProgressDrawable((LayerDrawable) drawable);
    }

    public final Drawable convertDrawable(Drawable drawable, boolean isProgress) {
        // The inner drawable is converted and swapped in place, so the same wrapper object is
        // returned.
        if (drawable instanceof WrappedDrawable) {
            final WrappedDrawable wrapperDrawable = (WrappedDrawable) drawable;
            final Drawable wrapped = wrapperDrawable.getWrappedDrawable();
            if (wrapped != null) {
                final Drawable convertedDrawable = convertDrawable(wrapped, isProgress);
                wrapperDrawable.setWrappedDrawable(convertedDrawable);
            }
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            final LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int numberOfLayers = layerDrawable.getNumberOfLayers();
            final Drawable[] convertedLayers = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                final int id = layerDrawable.getId(i);
                final Drawable drawable1 = layerDrawable.getDrawable(i);
                // Only the progress and secondary progress layers are clipped; other layers such
                // as the background stay full width.
                boolean isProgressLayer = id == android.R.id.progress || id == android.R.id.secondaryProgress;
                convertedLayers[i] = convertDrawable(drawable1, isProgressLayer);
            }
            final LayerDrawable newLayerDrawable = new LayerDrawable(convertedLayers);
            // The ids are copied by layer index so that the progress bar can still find its
            // progress layers by id.
            for (int id = 0; id < numberOfLayers; id++) {
                newLayerDrawable.setId(id, layerDrawable.getId(id));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap bitmap = bitmapDrawable.getBitmap();
            if (firstBitmap == null) {
                firstBitmap = bitmap;
            }
            final ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // The shader repeats the bitmap horizontally and clamps it vertically, so a single
            // star image fills the bar as a row of stars.
            final BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // The bar sets the level of the ClipDrawable, which reveals the tiles from the left in
            // proportion to the rating.
            if (isProgress) {
                return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }
            return shapeDrawable;
        } else {
            final BitmapDrawable bitmapDrawable = toBitmapDrawable(drawable);
            // The drawable is first rasterised into a BitmapDrawable, so this recursive call
            // always takes the bitmap branch.
            return convertDrawable(bitmapDrawable, isProgress);
        }
    }

    public Shape getDrawableShape() {
        float radius = 5f;
        // All eight entries, an x and y radius for each of the four corners, are 5 px, and there
        // is no inner cut-out.
        float[] outerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape r = new RoundRectShape(outerRadius, null, null);
        return r;
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (firstBitmap != null) {
            // A 24 px star rasterised by toBitmapDrawable becomes a 26 px tile, so 5 stars ask for
            // 130 px, and resolveSizeAndState then fits that into the parent's spec.
            final int w = firstBitmap.getWidth() * getNumStars();
            final int measuredWidth = resolveSizeAndState(w, widthMeasureSpec, 0);
            setMeasuredDimension(measuredWidth, getMeasuredHeight());
        }
    }
}
