/*
 * Binds the item_gallery layout: header texts, two constraint barriers, a header LinearLayout and
 * a Carousel. inflate attaches the layout to a given parent and binds that parent, so the parent
 * serves as the root. bind looks up all nine children and throws at the first missing one, with
 * its resource name in the message.
 */
package org.zenvevex.belrotro.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.airbnb.epoxy.Carousel;

import org.zenvevex.belrotro.explore.R;

public final class ItemGalleryBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView address;

  /**
   * Barriers are found and kept like any other view, though in ConstraintLayout they only set
   * where their sibling views are placed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierDistance;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView distance;

  /**
   * The field's type is an epoxy Carousel, so callers get Carousel methods without a cast.
   */
  @NonNull
  public final Carousel epoxyRecyclerView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView title;

  private ItemGalleryBinding(@NonNull View rootView, @NonNull TextView address,
      @NonNull Barrier barrier, @NonNull Barrier barrierDistance,
      @NonNull TextView commentsCount, @NonNull TextView description,
      @NonNull TextView distance, @NonNull Carousel epoxyRecyclerView,
      @NonNull LinearLayout headerLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.barrier = barrier;
    this.barrierDistance = barrierDistance;
    this.commentsCount = commentsCount;
    this.description = description;
    this.distance = distance;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the bound root; a null parent fails here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the field order above, and id is updated before each one. If both
    // commentsCount and title are absent, commentsCount is the one reported.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierDistance;
      Barrier barrierDistance = rootView.findViewById(id);
      if (barrierDistance == null) {
        break missingId;
      }

      id = R.id.commentsCount;
      TextView commentsCount = rootView.findViewById(id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      Carousel epoxyRecyclerView = rootView.findViewById(id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemGalleryBinding((View) rootView, address, barrier, barrierDistance,
          commentsCount, description, distance, epoxyRecyclerView, headerLayout, title);
    }
    // Runs only after a break, and the name comes from whichever id was being searched when the
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
