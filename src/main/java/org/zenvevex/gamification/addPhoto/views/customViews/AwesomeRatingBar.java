/*
 * Shows a horizontal row of star ImageViews, optionally preceded by leading stars that ignore
 * clicks, and tracks an integer rating. The constructor reads every setting from styled
 * attributes, builds each star with createStarView and then draws the initial rating with setStar.
 * Clicks and setRating both go through setStar, which swaps drawables on the clickable children
 * only.
 */
package org.zenvevex.gamification.addPhoto.views.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import unnamed.FontStyle;
import unnamed.FontLoader;
import unnamed.ResourceHelper;
import unnamed.RatingBarStyleable;

public class AwesomeRatingBar extends LinearLayout {

  /**
   * Holds the value as given; setStar clamps only its own copy to 0..starCount, so this can lie
   * outside that range.
   */
  public int rating;
  public final Drawable filledDrawable;
  public final Drawable emptyDrawable;
  public final int starCount;
  public final boolean halfStarEnabled;
  public final int starSpacing;
  public boolean starClickable;
  public final float starSize;
  /**
   * One slot per clickable star by 0-based position, non-null only when halfStarEnabled is set and
   * drawableToBitmap succeeded.
   */
  public final Bitmap[] starBitmaps;
  public final Paint textPaint = new Paint();
  public final Rect textBounds = new Rect();

  public AwesomeRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    TypedArray styledAttributes = context.obtainStyledAttributes(attrs, RatingBarStyleable.attributes);
    filledDrawable =
        ResourceHelper.getDrawable(context,
            styledAttributes.getResourceId(RatingBarStyleable.filledStarDrawable, 0));
    emptyDrawable =
        ResourceHelper.getDrawable(context,
            styledAttributes.getResourceId(RatingBarStyleable.emptyStarDrawable, 0));
    starCount = styledAttributes.getInteger(RatingBarStyleable.numStars, 5);
    halfStarEnabled = styledAttributes.getBoolean(RatingBarStyleable.halfStarEnabled, false);
    int leadingStarCount = styledAttributes.getInteger(RatingBarStyleable.leadingStarCount, 0);
    starSpacing = (int) styledAttributes.getDimension(RatingBarStyleable.starSpacing, 0);
    starClickable = styledAttributes.getBoolean(RatingBarStyleable.starClickable, true);
    starSize = styledAttributes.getDimension(RatingBarStyleable.starSize, 0);
    rating = styledAttributes.getInteger(RatingBarStyleable.rating, 0);
    starBitmaps = new Bitmap[starCount];

    textPaint.setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD));
    textPaint.setColor(Color.parseColor("#BFBFBF"));
    // filledDrawable is dereferenced here, so the filled star attribute must resolve to a
    // drawable. The star height is scaled by the user's font scale.
    textPaint.setTextSize(filledDrawable.getIntrinsicHeight() * context.getResources().getConfiguration().fontScale * 0.8f);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setAntiAlias(true);

    // Equals the weight of 1 that createStarView gives each star when starSize is not positive.
    setWeightSum(starCount);

    // Leading stars get no click listener
    for (int i = 0; i < leadingStarCount; ++i) {
      final View leadingStarView = createStarView(context, false, i);
      addView(leadingStarView);
    }

    for (int i = 0; i < starCount; ++i) {
      final View starView = createStarView(context, true, i);
      starView.setOnClickListener(v -> {
        if (starClickable) {
          // indexOfChild counts leading stars too, so they are subtracted before adding one.
          final int toSet = indexOfChild(v) - leadingStarCount + 1;
          setStar(toSet);
          rating = toSet;
        }
      });
      addView(starView);
    }
    // Must follow the addView calls, since setStar locates the clickable stars by subtracting
    // starCount from getChildCount.
    setStar(rating);
    styledAttributes.recycle();
  }

  /**
   * Returns a new bitmap of source's size and config with text centred on it, leaving source
   * unchanged. The canvas clip bounds give the bitmap's size, and textBounds.left and
   * textBounds.bottom are subtracted because drawText places the baseline start, not the glyph
   * box. For example, a 100-pixel-wide bitmap with text bounds 20 wide and left 2 gives x = 50 -
   * 10 - 2 = 38.
   */
  public final Bitmap addTextToBitmap(Bitmap source, String text) {
    Bitmap.Config bitmapConfig = source.getConfig();
    Bitmap bitmap =
        Bitmap.createBitmap(
            source.getWidth(),
            source.getHeight(), bitmapConfig);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawBitmap(source, 0, 0, null);

    canvas.getClipBounds(textBounds);
    int cHeight = textBounds.height();
    int cWidth = textBounds.width();
    float x, y;
    // Switched from the constructor's CENTER because x is the text's left edge; the paint keeps
    // LEFT afterwards.
    textPaint.setTextAlign(Paint.Align.LEFT);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    x = cWidth / 2f - textBounds.width() / 2f - textBounds.left;
    y = cHeight / 2f + textBounds.height() / 2f - textBounds.bottom;
    canvas.drawText(text, x, y, textPaint);
    return bitmap;
  }

  /**
   * Draws the drawable at its intrinsic size; an OutOfMemoryError yields null, and createStarView
   * then shows the drawable itself.
   */
  public final Bitmap drawableToBitmap(Drawable drawable) {
    Bitmap bitmap = null;
    try {
      bitmap =
          Bitmap.createBitmap(
              drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
    }
    catch (OutOfMemoryError ignore) {
      return null;
    }
    return bitmap;
  }

  /**
   * Gives a square of starSize rounded to whole pixels when starSize is positive, otherwise
   * wrap-content with weight 1; starSpacing on both sides puts neighbours twice starSpacing apart.
   * Only clickable stars fill starBitmaps, with a copy of filledDrawable numbered position + 1
   * when halfStarEnabled is set; non-clickable stars show emptyDrawable and ignore position.
   */
  public final ImageView createStarView(Context context, boolean clickable, int position) {
    ImageView starView = new ImageView(context);
    LinearLayout.LayoutParams params;
    if (starSize > 0) {
      final int size = Math.round(starSize);
      params = new LinearLayout.LayoutParams(size, size);
    }
    else {
      params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
          1);
    }
    params.leftMargin = params.rightMargin = starSpacing;
    starView.setLayoutParams(params);
    if (clickable) {
      Bitmap starBitmap = null;
      if (halfStarEnabled) {
        starBitmap = drawableToBitmap(filledDrawable);
        if (starBitmap != null) {
          starBitmap = addTextToBitmap(starBitmap, String.valueOf(position + 1));
          starBitmaps[position] = starBitmap;
          starView.setImageBitmap(starBitmap);
        }
        else {
          starBitmaps[position] = null;
          starView.setImageDrawable(filledDrawable);
        }
      }
      else {
        starBitmaps[position] = null;
        starView.setImageDrawable(filledDrawable);
      }
    }
    else {
      starView.setImageDrawable(emptyDrawable);
    }
    return starView;
  }

  public int getRating() {
    return rating;
  }

  public void setRating(int rating) {
    this.rating = rating;
    setStar(rating);
    requestLayout();
  }

  public void setStar(int rating) {
    // c is the gap between the rating's float and int string forms; for 3 these read 3.0 and 3, so
    // c is 0 and the reset loop below runs.
    BigDecimal a = new BigDecimal(Float.toString(rating));
    BigDecimal b = new BigDecimal(Integer.toString(rating));
    float c = (a.subtract(b)).floatValue();

    // Clamped to 0..starCount. For example, starCount 5 and rating 2 give children 0-1
    // emptyDrawable and children 2-4 filledDrawable. These indices count clickable stars only;
    // offset skips the leading stars.
    rating = Math.min(rating, starCount);
    rating = Math.max(rating, 0);
    final int offset = getChildCount() - starCount;
    for (int i = 0; i < rating; ++i) {
      ImageView starView = (ImageView) getChildAt(offset + i);
      starView.setImageDrawable(emptyDrawable);
    }
    // Stars from rating to the end are reset. Numbered bitmaps appear only when rating is 0, so an
    // unrated bar shows each star's number and any positive rating replaces them with
    // filledDrawable.
    if (c <= 0) {
      for (int i = starCount - 1; i >= rating; --i) {
        Bitmap starBitmap = starBitmaps[i];
        if (starBitmap != null) {
          if (rating > 0) {
            ImageView starView = (ImageView) getChildAt(offset + i);
            starView.setImageDrawable(filledDrawable);
          }
          else {
            ImageView starView = (ImageView) getChildAt(offset + i);
            starView.setImageBitmap(starBitmap);
          }
        }
        else {
          ImageView starView = (ImageView) getChildAt(offset + i);
          starView.setImageDrawable(filledDrawable);
        }
      }
    }
  }

  /**
   * Read by each click listener at click time, so the change applies to existing stars.
   */
  public void setStarClickable(boolean starClickable) {
    this.starClickable = starClickable;
  }

  public void setOnRatingListener(OnRatingListener onRatingListener) {

  }

  public interface OnRatingListener {

  }
}
