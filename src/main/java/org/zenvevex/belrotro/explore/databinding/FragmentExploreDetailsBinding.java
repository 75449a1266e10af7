/*
 * Binds the fragment_explore_details layout, whose ConstraintLayout root holds a recycler list,
 * loading and pagination animations, two loading texts, a retry button and an included toolbar.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by id and
 * throws at the first one it cannot find. The toolbar view is wrapped in a ToolbarExploreBinding,
 * so its children are reached through that nested object.
 */
package org.zenvevex.belrotro.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.explore.R;

public final class FragmentExploreDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind uses the root itself as the container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final LottieAnimationView loadingProgressBar;

  @NonNull
  public final TextView loadingSubtitleTextView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final LottieAnimationView paginationProgressBar;

  @NonNull
  public final MaterialButton retryView;

  @NonNull
  public final ToolbarExploreBinding toolbar;

  private FragmentExploreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull LottieAnimationView loadingProgressBar,
      @NonNull TextView loadingSubtitleTextView, @NonNull TextView loadingTextView,
      @NonNull LottieAnimationView paginationProgressBar, @NonNull MaterialButton retryView,
      @NonNull ToolbarExploreBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingSubtitleTextView = loadingSubtitleTextView;
    this.loadingTextView = loadingTextView;
    this.paginationProgressBar = paginationProgressBar;
    this.retryView = retryView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so LayoutInflater can read layout params from
    // it, and attaching is done by hand below. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_explore_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and id is set before each one, so the first missing view
      // decides which id the exception names.
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = rootView.findViewById(id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      LottieAnimationView loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingSubtitleTextView;
      TextView loadingSubtitleTextView = rootView.findViewById(id);
      if (loadingSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = rootView.findViewById(id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.paginationProgressBar;
      LottieAnimationView paginationProgressBar = rootView.findViewById(id);
      if (paginationProgressBar == null) {
        break missingId;
      }

      id = R.id.retryView;
      MaterialButton retryView = rootView.findViewById(id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is wrapped in its own binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is found, so a missing toolbar is reported under
      // R.id.toolbar.
      ToolbarExploreBinding binding_toolbar = ToolbarExploreBinding.bind(toolbar);

      return new FragmentExploreDetailsBinding((ConstraintLayout) rootView, container,
          epoxyRecyclerView, loadingProgressBar, loadingSubtitleTextView, loadingTextView,
          paginationProgressBar, retryView, binding_toolbar);
    }
    // Only a break out of the labeled block reaches this line. The stored id is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
