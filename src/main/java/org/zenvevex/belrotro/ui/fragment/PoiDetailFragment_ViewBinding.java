/*
 * Binds the views of a place-detail fragment's layout to that fragment's fields and routes taps on
 * some of those views to the fragment's handler methods. The constructor runs once the layout
 * exists. It looks up each required view by id under the given root, casts it to the field's type,
 * and stores it on the target; where a method is bound, it also attaches a debounced click
 * listener that calls that method. unbind() then drops the stored target and nulls every view
 * field the constructor set, and calling it a second time throws.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Implementing Unbinder lets the fragment keep this object and release all of its view references
 * with one unbind() call.
 */
public class PoiDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses a null here to detect that
   * the bindings were already cleared.
   */
  private PoiDetailFragment target;

  /**
   * The lookups run in order and each one throws if its id is not under source or has the wrong
   * type, so a missing view stops binding partway, with earlier fields already set and later ones
   * still unset.
   */
  public PoiDetailFragment_ViewBinding(final PoiDetailFragment target, View source) {
    this.target = target;

    // Holds the plain View for each binding that needs both a field and a click listener, so the
    // listener is attached to the same object that was cast into the field.
    View view;
    // The quoted string passed to each Utils lookup only names the field or method for the error
    // message thrown when the view is missing or of the wrong type.
    target.pointDetailContainer = Utils.findRequiredViewAsType(source, R.id.pointDetailContainer, "field 'pointDetailContainer'", LinearLayout.class);
    target.ivPoiIcon = Utils.findRequiredViewAsType(source, R.id.ivPoiIcon, "field 'ivPoiIcon'", ImageView.class);
    target.tvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tvPoiTitle, "field 'tvPoiTitle'", TextView.class);
    target.tvPoiStatus = Utils.findRequiredViewAsType(source, R.id.tvPoiStatus, "field 'tvPoiStatus'", TextView.class);
    target.tvLayerTitle = Utils.findRequiredViewAsType(source, R.id.tvLayerTitle, "field 'tvLayerTitle'", TextView.class);
    target.ivPoiStatus = Utils.findRequiredViewAsType(source, R.id.ivPoiStatus, "field 'ivPoiStatus'", ImageView.class);
    target.llExpandedStatus = Utils.findRequiredViewAsType(source, R.id.llExpandedStatus, "field 'llExpandedStatus'", LinearLayout.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.commentTitle, "field 'commentTitle'", TextView.class);
    target.editCommentTitle = Utils.findRequiredViewAsType(source, R.id.editCommentTitle, "field 'editCommentTitle'", TextView.class);
    target.inputCommentTitle = Utils.findRequiredViewAsType(source, R.id.inputCommentTitle, "field 'inputCommentTitle'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.tvPoiRateNumber = Utils.findRequiredViewAsType(source, R.id.tvPoiRateNumber, "field 'tvPoiRateNumber'", TextView.class);
    target.tvPoiRate = Utils.findRequiredViewAsType(source, R.id.tvPoiRate, "field 'tvPoiRate'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    target.cvRoutingAction = Utils.findRequiredViewAsType(source, R.id.cvRoutingAction, "field 'cvRoutingAction'", MaterialCardView.class);
    // Views that also carry a handler are fetched untyped first, and castView then checks the type
    // for the field; the description names both the field and the method so a failure points at
    // either one.
    view = Utils.findRequiredView(source, R.id.ivRoutingAction, "field 'ivRoutingAction' and method 'onRoutingButtonClicked'");
    target.ivRoutingAction = Utils.castView(view, R.id.ivRoutingAction, "field 'ivRoutingAction'", ImageView.class);
    // A DebouncingOnClickListener runs doClick for the first tap and ignores further taps, on this
    // view or any other debounced view, until the re-enable it posts on the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRoutingButtonClicked();
      }
    });
    // Bound as a LinearLayout, so the fragment field must accept that type; unlike its neighbours
    // it gets no click listener here.
    target.ivSaveAction = Utils.findRequiredViewAsType(source, R.id.ivSaveAction, "field 'ivSaveAction'", LinearLayout.class);
    // Same field-plus-listener pattern as the routing icon: taps on the share icon call the
    // fragment's onShareButtonClicked().
    view = Utils.findRequiredView(source, R.id.ivShareAction, "field 'ivShareAction' and method 'onShareButtonClicked'");
    target.ivShareAction = Utils.castView(view, R.id.ivShareAction, "field 'ivShareAction'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShareButtonClicked();
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llRouteDetail = Utils.findRequiredViewAsType(source, R.id.llRouteDetail, "field 'llRouteDetail'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.llWorkingHours = Utils.findRequiredViewAsType(source, R.id.llWorkingHours, "field 'llWorkingHours'", LinearLayout.class);
    target.tvWorkingHoursStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkingHoursStatus, "field 'tvWorkingHoursStatus'", TextView.class);
    target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tvWorkingHours, "field 'tvWorkingHours'", TextView.class);
    target.tvWorkingHoursState = Utils.findRequiredViewAsType(source, R.id.tvWorkingHoursState, "field 'tvWorkingHoursState'", TextView.class);
    // The whole phone row is clickable and forwards to onCall(), while the phone text itself is
    // bound separately below without a listener.
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onCall'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCall();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llWebsite = Utils.findRequiredViewAsType(source, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    // Taps on the edit row call onEditClickListener(); the status text inside that row is bound on
    // its own just after.
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onEditClickListener'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEditClickListener();
      }
    });
    target.tvEditStatus = Utils.findRequiredViewAsType(source, R.id.tvEditStatus, "field 'tvEditStatus'", TextView.class);
    target.llIntentAction = Utils.findRequiredViewAsType(source, R.id.llIntentAction, "field 'llIntentAction'", LinearLayout.class);
    target.ivIntentAction = Utils.findRequiredViewAsType(source, R.id.ivIntentAction, "field 'ivIntentAction'", ImageView.class);
    target.tvIntentAction = Utils.findRequiredViewAsType(source, R.id.tvIntentAction, "field 'tvIntentAction'", TextView.class);
    target.llPlaceExists = Utils.findRequiredViewAsType(source, R.id.llPlaceExists, "field 'llPlaceExists'", LinearLayout.class);
    target.addToPersonalPointImageView = Utils.findRequiredViewAsType(source, R.id.addToPersonalPointImageView, "field 'addToPersonalPointImageView'", ImageView.class);
    target.contributor = Utils.findRequiredViewAsType(source, R.id.contributor, "field 'contributor'", TextView.class);
    target.contributorLayout = Utils.findRequiredViewAsType(source, R.id.contributorLayout, "field 'contributorLayout'", FrameLayout.class);
    // The field name and the id differ here: contributeLayout is filled from R.id.snackbarLayout,
    // so renaming either side must keep this pairing.
    target.contributeLayout = Utils.findRequiredViewAsType(source, R.id.snackbarLayout, "field 'contributeLayout'", ConstraintLayout.class);
    // Taps on the add-point row are forwarded to onAddPointClickListener() through the same
    // debounced listener type as every other bound click in this constructor.
    view = Utils.findRequiredView(source, R.id.llAddPoint, "field 'llAddPoint' and method 'onAddPointClickListener'");
    target.llAddPoint = Utils.castView(view, R.id.llAddPoint, "field 'llAddPoint'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddPointClickListener();
      }
    });
    // Taps on the report row are forwarded to reportProblem().
    view = Utils.findRequiredView(source, R.id.llReport, "field 'llReport' and method 'reportProblem'");
    target.llReport = Utils.castView(view, R.id.llReport, "field 'llReport'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reportProblem();
      }
    });
    // No type is passed, so these divider fields receive the raw View and no cast check is made.
    target.claimBusinessDivider = Utils.findRequiredView(source, R.id.claimBusinessDivider, "field 'claimBusinessDivider'");
    target.claimBusinessLayout = Utils.findRequiredViewAsType(source, R.id.claimBusinessLayout, "field 'claimBusinessLayout'", LinearLayout.class);
    target.claimBusinessTitle = Utils.findRequiredViewAsType(source, R.id.claimBusinessTitle, "field 'claimBusinessTitle'", TextView.class);
    target.dynamicLinkDivider = Utils.findRequiredView(source, R.id.dynamicLinkDivider, "field 'dynamicLinkDivider'");
    target.dynamicLinkLayout = Utils.findRequiredViewAsType(source, R.id.dynamicLinkLayout, "field 'dynamicLinkLayout'", LinearLayout.class);
    target.multipleDynamicLinkContainer = Utils.findRequiredViewAsType(source, R.id.multipleDynamicLinkContainer, "field 'multipleDynamicLinkContainer'", LinearLayout.class);
    target.dynamicLinkTitle = Utils.findRequiredViewAsType(source, R.id.dynamicLinkTitle, "field 'dynamicLinkTitle'", TextView.class);
    // From here on the views are looked up only to attach a listener; none is stored in a field,
    // so unbind() has nothing to clear for them, yet a missing id still throws as above.
    view = Utils.findRequiredView(source, R.id.snackbarPositiveBtn, "method 'onYesContributeButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onYesContributeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.snackbarNegativeBtn, "method 'onNoContributeButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNoContributeButtonClicked();
      }
    });
    // btnYes, btnNo and btnSkip each forward to their own handler; the fragment decides what the
    // three answers mean.
    view = Utils.findRequiredView(source, R.id.btnYes, "method 'onYesButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onYesButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "method 'onNoButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'onSkipButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSkipButtonClicked();
      }
    });
    // The coordinate row is the last binding, and a tap on it calls copyCoordinate().
    view = Utils.findRequiredView(source, R.id.llCoordinate, "method 'copyCoordinate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyCoordinate();
      }
    });
  }

  /**
   * Must be called at most once per binding instance, after which this object no longer reaches
   * the fragment through its target field.
   */
  @Override
  public void unbind() {
    PoiDetailFragment target = this.target;
    // A repeated unbind() fails loudly instead of silently nulling fields that may already belong
    // to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields so that this instance counts as unbound even
    // though the local copy is still used below to reach the fragment.
    this.target = null;

    // Every field the constructor assigned is set back to null here, including the divider fields
    // typed as plain View, so the fragment keeps no reference into this layout afterwards.
    target.pointDetailContainer = null;
    target.ivPoiIcon = null;
    target.tvPoiTitle = null;
    target.tvPoiStatus = null;
    target.tvLayerTitle = null;
    target.ivPoiStatus = null;
    target.llExpandedStatus = null;
    target.llReview = null;
    target.commentTitle = null;
    target.editCommentTitle = null;
    target.inputCommentTitle = null;
    target.ratingBar2 = null;
    target.commentLayout = null;
    target.tvPoiRateNumber = null;
    target.tvPoiRate = null;
    target.ratingBar = null;
    target.tvNavigation = null;
    target.cvRoutingAction = null;
    target.ivRoutingAction = null;
    target.ivSaveAction = null;
    target.ivShareAction = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.llRouteDetail = null;
    target.tvDistance = null;
    target.tvDuration = null;
    target.llWorkingHours = null;
    target.tvWorkingHoursStatus = null;
    target.tvWorkingHours = null;
    target.tvWorkingHoursState = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.llWebsite = null;
    target.tvWebsite = null;
    target.llEdit = null;
    target.tvEditStatus = null;
    target.llIntentAction = null;
    target.ivIntentAction = null;
    target.tvIntentAction = null;
    target.llPlaceExists = null;
    target.addToPersonalPointImageView = null;
    target.contributor = null;
    target.contributorLayout = null;
    target.contributeLayout = null;
    target.llAddPoint = null;
    target.llReport = null;
    target.claimBusinessDivider = null;
    target.claimBusinessLayout = null;
    target.claimBusinessTitle = null;
    target.dynamicLinkDivider = null;
    target.dynamicLinkLayout = null;
    target.multipleDynamicLinkContainer = null;
    target.dynamicLinkTitle = null;
  }
}
