/*
 * Text-only list row with a title, rating, distance, address, comment count and an optional
 * description, filled by an Epoxy model through its public setters. The constructor inflates the
 * layout into this view, adds vertical padding and caches the children. After that, the setters
 * only change text, colour and visibility. Unlike the picture rows it keeps no dark-mode state,
 * because no image load needs it.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemNoPhoto extends ConstraintLayout {

  /**
   * This frame around the rating text is what hasRating hides and what takes the stroke background
   * in setDarkMode, rather than the TextView itself.
   */
  private FrameLayout ratingLayout;
  private TextView title;
  private TextView rating;
  private TextView distance;
  private TextView address;
  private TextView commentsCount;
  private TextView description;

  public ItemNoPhoto(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.item_view_no_photo, this);
    // Pads top and bottom by ViewUtils.px(16) and leaves both sides at zero.
    setPadding(0, ViewUtils.px(16), 0, ViewUtils.px(16));
    title = findViewById(R.id.title);
    rating = findViewById(R.id.rating);
    ratingLayout = findViewById(R.id.ratingLayout);
    distance = findViewById(R.id.distance);
    address = findViewById(R.id.address);
    commentsCount = findViewById(R.id.commentsCount);
    description = findViewById(R.id.description);
    ViewUtils.setLTR(this);
  }

  public void hasAddress(Boolean h) {
    address.setVisibility(h ? View.VISIBLE : GONE);
  }

  /**
   * hasDescription and setDescription both set the description's visibility, so whichever runs
   * last decides it. A null entity hides the text even after hasDescription(true).
   */
  public void hasDescription(Boolean h) {
    description.setVisibility(h ? View.VISIBLE : GONE);
  }

  public void hasRating(Boolean h) {
    ratingLayout.setVisibility(h ? View.VISIBLE : GONE);
  }

  public void listener(View.OnClickListener listener) {
    setOnClickListener(listener);
  }

  public void setAddress(CharSequence address) {
    this.address.setText(address);
  }

  public void setCommentsCount(CharSequence commentsCount) {
    this.commentsCount.setText(commentsCount);
  }

  /**
   * Light mode uses graded dark colours: black for the title, black1 for the rating, black2 for
   * comment count and description, and black3 for distance and address. Dark mode uses white for
   * the title and white1 for all the rest.
   */
  public void setDarkMode(Boolean isDark) {
    if (isDark) {
      title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.white));
      rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.white1));
      ratingLayout.setBackgroundResource(R.drawable.bg_stroke_dark_explore);
      distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.white1));
      address.setTextColor(androidx.core.content.ContextCompat.getColor(address.getContext(), R.color.white1));
      commentsCount.setTextColor(androidx.core.content.ContextCompat.getColor(commentsCount.getContext(), R.color.white1));
      description.setTextColor(androidx.core.content.ContextCompat.getColor(description.getContext(), R.color.white1));
    } else {
      title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.black));
      rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.black1));
      ratingLayout.setBackgroundResource(R.drawable.bg_stroke_light_explore);
      distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.black3));
      address.setTextColor(androidx.core.content.ContextCompat.getColor(address.getContext(), R.color.black3));
      commentsCount.setTextColor(androidx.core.content.ContextCompat.getColor(commentsCount.getContext(), R.color.black2));
      description.setTextColor(androidx.core.content.ContextCompat.getColor(description.getContext(), R.color.black2));
    }
  }

  public void setDescription(DescriptionViewEntity descriptionViewEntity) {
    // A null entity only hides the view and does not clear it, so the earlier text stays set but
    // unseen.
    if (descriptionViewEntity == null) {
      description.setVisibility(GONE);
    } else {
      description.setVisibility(View.VISIBLE);

      // When getHtml() is true the title is parsed by Html.fromHtml, so tags become styled spans
      // and "<b>Open</b>" shows a bold "Open". Otherwise the raw string is shown with any tags
      // left visible.
      description.setText(
          descriptionViewEntity.getHtml() ? Html.fromHtml(descriptionViewEntity.getTitle()) :
              descriptionViewEntity.getTitle());
    }
  }

  public void setDistance(CharSequence distance) {
    this.distance.setText(distance);
  }

  @SuppressLint("SetTextI18n")
  public void setRating(CharSequence rating) {
    // Two spaces on each side keep the text clear of ratingLayout's stroke background: "4.5"
    // becomes "  4.5  ".
    this.rating.setText("  " + rating + "  ");
  }

  public void setTitle(CharSequence title) {
    this.title.setText(title);
  }
}
