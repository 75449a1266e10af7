/*
 * Binds the item_gallery_image_view layout, whose only child is a ShapeableImageView. inflate
 * attaches the layout to a given parent and then binds that parent, so the parent becomes the
 * root. bind throws a NullPointerException naming the image view's id if it cannot be found.
 */
package org.zenvevex.belrotro.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import org.zenvevex.belrotro.explore.R;

public final class ItemGalleryImageViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView imageView;

  private ItemGalleryImageViewBinding(@NonNull View rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and bound through it; a null
    // parent fails here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_gallery_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGalleryImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the exception below can name the view if it is absent.
      id = R.id.imageView;
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemGalleryImageViewBinding((View) rootView, imageView);
    }
    // Reached only when the image view is absent; its id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
