/*
 * Binds the search screen's views into the fields of a SearchActivity and wires their touch
 * handling, using ButterKnife's Utils to find each view by id and cast it to the field's type.
 * Three scrolling containers, the result list, the history list and the nested scroll view,
 * forward every touch to the activity's hideKeyboardOnScroll. unbind reverses this: it nulls the
 * activity's fields and detaches the three touch listeners, and it may run only once per binding.
 */
package org.zenvevex.belrotro.ui.activity;

import butterknife.internal.Utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public SearchActivity target;

  /**
   * The touch views are held here, apart from the activity's fields, so that unbind can still
   * detach their listeners after it has nulled those fields.
   */
  public View rvSearchResultTouchView;

  public View rvSearchHistoryTouchView;

  public View nestedScrollViewTouchView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.llShortcut = Utils.findRequiredViewAsType(source, R.id.llShortcut, "field 'llShortcut'", LinearLayout.class);
    target.llSearchActions = Utils.findRequiredViewAsType(source, R.id.llSearchActions, "field 'llSearchActions'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llSearchHolder = Utils.findRequiredViewAsType(source, R.id.llSearchHolder, "field 'llSearchHolder'", LinearLayout.class);
    target.cvBack = Utils.findRequiredViewAsType(source, R.id.cvBack, "field 'cvBack'", CardView.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult' and method 'hideKeyboardOnScroll'");
    target.rvSearchResult = Utils.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    rvSearchResultTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The boolean from hideKeyboardOnScroll decides whether this touch is consumed. True keeps
        // the list itself from receiving the event, so it would not scroll.
        return target.hideKeyboardOnScroll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rvSearchHistory, "field 'rvSearchHistory' and method 'hideKeyboardOnScroll'");
    target.rvSearchHistory = Utils.castView(view, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    rvSearchHistoryTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.hideKeyboardOnScroll();
      }
    });
    target.vVoice = Utils.findRequiredView(source, R.id.vVoice, "field 'vVoice'");
    target.llPersonalPoints = Utils.findRequiredViewAsType(source, R.id.llPersonalPoints, "field 'llPersonalPoints'", LinearLayout.class);
    target.llChooseOnMap = Utils.findRequiredViewAsType(source, R.id.llChooseOnMap, "field 'llChooseOnMap'", LinearLayout.class);
    target.clSearchParent = Utils.findRequiredViewAsType(source, R.id.clSearchParent, "field 'clSearchParent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView' and method 'hideKeyboardOnScroll'");
    target.nestedScrollView = Utils.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    nestedScrollViewTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.hideKeyboardOnScroll();
      }
    });
    target.shimmerEffect = Utils.findRequiredViewAsType(source, R.id.shimmerEffect, "field 'shimmerEffect'", ShimmerFrameLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", MaterialButton.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.retryLinearLayout = Utils.findRequiredViewAsType(source, R.id.retryLinearLayout, "field 'retryLinearLayout'", LinearLayout.class);
    target.notifyOfflineData = Utils.findRequiredViewAsType(source, R.id.notifyOfflineData, "field 'notifyOfflineData'", LinearLayout.class);
    target.offlineImageView = Utils.findRequiredViewAsType(source, R.id.offlineImageView, "field 'offlineImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here, before it can dereference the touch views that the first call
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listener removal that follows relies only on
    // this binding's own view references.
    target.llShortcut = null;
    target.llSearchActions = null;
    target.etSearch = null;
    target.llSearchHolder = null;
    target.cvBack = null;
    target.ivClearText = null;
    target.rvSearchResult = null;
    target.rvSearchHistory = null;
    target.vVoice = null;
    target.llPersonalPoints = null;
    target.llChooseOnMap = null;
    target.clSearchParent = null;
    target.nestedScrollView = null;
    target.shimmerEffect = null;
    target.retryButton = null;
    target.messageTextView = null;
    target.retryLinearLayout = null;
    target.notifyOfflineData = null;
    target.offlineImageView = null;

    // The listeners capture the activity, so they are removed; otherwise the views would keep it
    // reachable after unbind.
    rvSearchResultTouchView.setOnTouchListener(null);
    rvSearchResultTouchView = null;
    rvSearchHistoryTouchView.setOnTouchListener(null);
    rvSearchHistoryTouchView = null;
    nestedScrollViewTouchView.setOnTouchListener(null);
    nestedScrollViewTouchView = null;
  }
}
