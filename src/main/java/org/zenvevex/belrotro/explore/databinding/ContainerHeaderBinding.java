/*
 * Binds the more button and title of the container_header layout, which is inflated straight into
 * a parent. inflate attaches the layout to the given parent and then binds that parent, so getRoot
 * returns the parent view and not a separate root.
 */
package org.zenvevex.belrotro.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.explore.R;

public final class ContainerHeaderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton moreView;

  @NonNull
  public final TextView title;

  private ContainerHeaderBinding(@NonNull View rootView, @NonNull MaterialButton moreView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are found through it, and a null parent fails here
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.container_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ContainerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break, id still names the missing view.
    // For example, if the button is found and the title is not, the message shows the title's
    // resource name.
    missingId: {
      id = R.id.moreView;
      MaterialButton moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ContainerHeaderBinding((View) rootView, moreView, title);
    }
    // Reached only by a break out of the block above; getResourceName turns the stored id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
