/*
 * Converts the rating bar's progress drawable into horizontally tiled shapes, so each star bitmap
 * repeats across the bar, and measures the bar's width from one tile. The constructor calls
 * initProgressDrawable, which walks the drawable tree through toTiledDrawable. Any leaf that is
 * not a bitmap is first rasterized by toBitmapDrawable. The first bitmap reached is kept in
 * sourceBitmap, and onMeasure reads it afterwards, so the width it measures depends on that
 * conversion having run.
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

/**
 * Rating bar that tiles its star bitmaps horizontally and sizes its width to the number of stars.
 */
public class AwesomeRatingBar2 extends AppCompatRatingBar {
  /**
   * Tile bitmap used for measuring; it stays null until toTiledDrawable reaches a bitmap, and it
   * is not replaced by later bitmaps.
   */
  public Bitmap sourceBitmap;

  public AwesomeRatingBar2(Context context, AttributeSet attrs) {
    super(context, attrs);
    initProgressDrawable();
  }

  public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
    try {
      // The bitmap is two pixels wider than the drawn area, which leaves a transparent strip
      // between repeated stars; e.g. a 24px star gives a 26px tile. A drawable with no intrinsic
      // size reports -1, which makes createBitmap throw and sends control to the fixed 30dp square
      // below.
      Bitmap bitmap = Bitmap.createBitmap(
          drawable.getIntrinsicWidth() + 2, drawable.getIntrinsicHeight(),
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0,
          drawable.getIntrinsicWidth(),
          drawable.getIntrinsicHeight());
      drawable.draw(canvas);
      return new BitmapDrawable(getResources(), bitmap);
    } catch (Exception e) {
      // Fall back to a fixed size when the intrinsic size can't be used
      Bitmap bitmap = Bitmap.createBitmap(DimensionUtils.dpToPx(30), DimensionUtils.dpToPx(30),
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0,
          DimensionUtils.dpToPx(30),
          DimensionUtils.dpToPx(30));
      drawable.draw(canvas);
      return new BitmapDrawable(getResources(), bitmap);
    }
  }

  public final void initProgressDrawable() {
    // The cast holds only when the current progress drawable is itself a LayerDrawable; a wrapper
    // comes back as the same wrapper and the cast fails.
    setProgressDrawable(
        (LayerDrawable) toTiledDrawable(getProgressDrawable(), false)
    );
  }

  @SuppressLint("RestrictedApi")
  public final Drawable toTiledDrawable(Drawable drawable, boolean clip) {
    if (drawable instanceof WrappedDrawable) {
      WrappedDrawable wrapper = (WrappedDrawable) drawable;
      Drawable inner = wrapper.getWrappedDrawable();
      if (inner != null) {
        // Rebuilds the inner drawable in place, and the same wrapper is returned through the final
        // return.
        wrapper.setWrappedDrawable(toTiledDrawable(inner, clip));
      }
    } else if (drawable instanceof LayerDrawable) {
      LayerDrawable orignal = (LayerDrawable) drawable;
      int n = orignal.getNumberOfLayers();
      Drawable[] outs = new Drawable[n];
      for (int i = 0; i < n; ++i) {
        int id = orignal.getId(i);
        // Only the progress and secondary progress layers are clipped, so their level reveals
        // stars from the left while the background layer shows every empty star.
        outs[i] = toTiledDrawable(orignal.getDrawable(i),
            (id == android.R.id.progress || id == android.R.id.secondaryProgress));
      }
      final LayerDrawable newBg = new LayerDrawable(outs);

      // The new layers copy the original ids so the rating bar can still find its progress layers
      // by id.
      for (int i = 0; i < n; ++i) {
        newBg.setId(i, orignal.getId(i));
      }
      return newBg;

    } else if (drawable instanceof BitmapDrawable) {
      final Bitmap s = ((BitmapDrawable) drawable).getBitmap();
      if (sourceBitmap == null)
        sourceBitmap = s;
      final ShapeDrawable d = new ShapeDrawable(getDrawableShape());
      // REPEAT tiles the star across the width; CLAMP repeats the edge pixel row if the shape is
      // taller than the bitmap.
      final BitmapShader bitmapShader = new BitmapShader(s, Shader.TileMode.REPEAT,
          Shader.TileMode.CLAMP);
      d.getPaint().setShader(bitmapShader);
      // Copies the color filter so any tint on the source bitmap carries over to the shader paint.
      d.getPaint().setColorFilter(((BitmapDrawable) drawable).getPaint().getColorFilter());
      return (clip) ? new ClipDrawable(d, Gravity.LEFT, ClipDrawable.HORIZONTAL) : d;
    } else {
      return toTiledDrawable(toBitmapDrawable(drawable), clip);
    }
    return drawable;
  }

  public Shape getDrawableShape() {
    // Eight radii give an x and y radius of 5px for each of the four corners.
    final float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
    return new RoundRectShape(roundedCorners, null, null);
  }

  @Override
  public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (sourceBitmap != null) {
      // One tile per star, e.g. a 26px tile with 5 stars asks for 130px, which resolveSizeAndState
      // then fits to the parent's spec; the height computed by super is kept.
      int w = sourceBitmap.getWidth() * getNumStars();
      setMeasuredDimension(resolveSizeAndState(w,
          widthMeasureSpec, 0), getMeasuredHeight());
    }
  }
}
