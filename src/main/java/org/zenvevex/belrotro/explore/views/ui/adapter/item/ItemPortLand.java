/*
 * List row with a picture, title, rating, distance, comment count, description and an optional
 * divider, filled by an Epoxy model through its public setters. The constructor inflates the
 * landscape layout into this view and caches each child. setDarkMode recolours the text and stores
 * the mode that setImage later passes to ImageLoader, so the mode should be applied before the
 * image. Width and height resize only the picture, through its layout params.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemPortLand extends ConstraintLayout {

  private TextView title;
  private TextView rating;
  private TextView distance;
  private TextView commentsCount;
  private TextView description;
  private ImageView imageView;
  private View divider;
  private Space spacer;
  /**
   * Holds the mode from the last setDarkMode call. It starts false, so an image set before any
   * mode loads as light.
   */
  private boolean isDark;

  public ItemPortLand(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.item_landscape, this);
    title = findViewById(R.id.title);
    rating = findViewById(R.id.rating);
    spacer = findViewById(R.id.spacer);
    distance = findViewById(R.id.distance);
    commentsCount = findViewById(R.id.commentsCount);
    description = findViewById(R.id.description);
    imageView = findViewById(R.id.imageView);
    divider = findViewById(R.id.divider);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ViewUtils.setLTR(this);
  }

  /**
   * setDescription also sets this view's visibility, so the call that runs last decides whether
   * the description shows.
   */
  public void hasDescription(Boolean h) {
    description.setVisibility(h ? View.VISIBLE : GONE);
  }

  public void hasDivider(Boolean h) {
    divider.setVisibility(h ? View.VISIBLE : GONE);
  }

  /**
   * The spacer goes with the rating so that hiding the rating leaves no empty gap beside it.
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

  public void setCommentsCount(CharSequence commentsCount) {
    this.commentsCount.setText(commentsCount);
  }

  /**
   * Here the stroke background goes on the rating TextView itself, since this layout has no frame
   * around it. Light mode runs from black for the title through black1 and black2 to black3 for
   * distance.
   */
  public void setDarkMode(Boolean isDark) {
    this.isDark = isDark;

    if (isDark) {

      title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.white));
      rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.white1));
      rating.setBackgroundResource(R.drawable.bg_stroke_dark_explore);
      distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.white1));
      commentsCount.setTextColor(androidx.core.content.ContextCompat.getColor(commentsCount.getContext(), R.color.white1));
      description.setTextColor(androidx.core.content.ContextCompat.getColor(description.getContext(), R.color.white1));
    } else {
      title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.black));
      rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.black1));
      rating.setBackgroundResource(R.drawable.bg_stroke_light_explore);
      distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.black3));
      commentsCount.setTextColor(androidx.core.content.ContextCompat.getColor(commentsCount.getContext(), R.color.black2));
      description.setTextColor(androidx.core.content.ContextCompat.getColor(description.getContext(), R.color.black2));
    }
  }

  public void setDescription(DescriptionViewEntity descriptionViewEntity) {
    if (descriptionViewEntity == null) {
      description.setVisibility(GONE);
    } else {
      description.setVisibility(View.VISIBLE);

      // If getHtml() is true, markup such as "<i>new</i>" is parsed into styled text. Otherwise
      // the string is shown literally, tags included.
      description.setText(
          descriptionViewEntity.getHtml() ? Html.fromHtml(descriptionViewEntity.getTitle()) : descriptionViewEntity.getTitle());
    }
  }

  public void setDistance(CharSequence distance) {
    this.distance.setText(distance);
  }

  /**
   * Changes only the image's layout params and requests no layout, so the new height applies on
   * the next pass. A null Integer throws when unboxed.
   */
  public void setHeight(@Dimension Integer height) {
    imageView.getLayoutParams().height = height;
  }

  public void setImage(CharSequence image) {
    ImageLoader.loadImage(imageView, image, isDark);
  }

  @SuppressLint("SetTextI18n")
  public void setRating(CharSequence rating) {
    // Padding with two spaces per side keeps the value off the edges of the stroke background:
    // "4.5" becomes "  4.5  ".
    this.rating.setText("  " + rating + "  ");
  }

  public void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  public void setWidth(@Dimension Integer width) {
    imageView.getLayoutParams().width = width;
  }
}
