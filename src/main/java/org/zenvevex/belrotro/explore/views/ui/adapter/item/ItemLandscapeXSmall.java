/*
 * Compact list row with a title, rating, distance and a picture, filled by an Epoxy model through
 * its public setters. The constructor inflates the layout into this view and caches the child
 * views. setDarkMode then recolours those views and records the mode, which setImage reads when it
 * hands the picture to ImageLoader, so the mode should be set before the image. The size setters
 * act on the image's layout params, not on the row.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemLandscapeXSmall extends ConstraintLayout {

  private TextView title;
  private TextView distance;
  private TextView rating;
  private Space spacer;
  private ImageView imageView;
  private final int _128 = ViewUtils.px(128);
  private final int _64 = ViewUtils.px(64);
  /**
   * Holds the last mode passed to setDarkMode. It is false until then, so an image loaded first is
   * treated as light mode.
   */
  private boolean isDark;

  public ItemLandscapeXSmall(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.item_landscape_x_small_portrait, this);
    title = findViewById(R.id.title);
    spacer = findViewById(R.id.spacer);
    distance = findViewById(R.id.distance);
    rating = findViewById(R.id.rating);
    imageView = findViewById(R.id.imageView);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ViewUtils.setLTR(this);
  }

  /**
   * Rating and spacer are hidden together so no gap is left where the rating was. A null Boolean
   * throws when it is unboxed.
   */
  public void hasRating(Boolean h) {
    rating.setVisibility(h ? View.VISIBLE : GONE);
    spacer.setVisibility(h ? View.VISIBLE : GONE);
  }

  public void imageListener(View.OnClickListener listener) {
    imageView.setOnClickListener(listener);
  }

  public void listener(View.OnClickListener listener) {
    setOnClickListener(listener);
  }

  public void setDarkMode(Boolean isDark) {
    this.isDark = isDark;

    if (isDark) {

      title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.white));
      rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.white1));
      rating.setBackgroundResource(R.drawable.bg_stroke_dark_explore);
      distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.white1));
    } else {
      title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.black));
      rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.black1));
      rating.setBackgroundResource(R.drawable.bg_stroke_light_explore);
      distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.black3));
    }
  }

  public void setDistance(CharSequence distance) {
    this.distance.setText(distance);
  }

  /**
   * Writes straight into the image's existing layout params without requesting a layout, so the
   * new size shows on the next layout pass. A null value throws when it is unboxed.
   */
  public void setHeight(@Dimension Integer height) {
    imageView.getLayoutParams().height = height;
  }

  public void setImage(CharSequence image) {
    ImageLoader.loadImage(imageView, image, isDark);
  }

  @SuppressLint("SetTextI18n")
  public void setRating(CharSequence rating) {
    // Two spaces on each side keep the text off the edges of the background set in setDarkMode:
    // "4.5" shows as "  4.5  ". A null rating shows as "  null  ".
    this.rating.setText("  " + rating + "  ");
  }

  public void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  public void setWidth(@Dimension Integer width) {
    imageView.getLayoutParams().width = width;
  }
}
