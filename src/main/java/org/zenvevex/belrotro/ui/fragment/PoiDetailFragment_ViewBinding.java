package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PoiDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fills every view field of the fragment from the inflated root and wires its click handlers.
   * The fields are written directly, so none of them may be private in PoiDetailFragment, and each
   * handler must take no arguments.
   */
  public PoiDetailFragment_ViewBinding(final PoiDetailFragment target, View source) {
    View view;
    target.pointDetailContainer = c_2.b(source, R.id.pointDetailContainer, "field 'pointDetailContainer'", LinearLayout.class);
    target.ivPoiIcon = c_2.b(source, R.id.ivPoiIcon, "field 'ivPoiIcon'", ImageView.class);
    target.tvPoiTitle = c_2.b(source, R.id.tvPoiTitle, "field 'tvPoiTitle'", TextView.class);
    target.tvPoiStatus = c_2.b(source, R.id.tvPoiStatus, "field 'tvPoiStatus'", TextView.class);
    target.tvLayerTitle = c_2.b(source, R.id.tvLayerTitle, "field 'tvLayerTitle'", TextView.class);
    target.ivPoiStatus = c_2.b(source, R.id.ivPoiStatus, "field 'ivPoiStatus'", ImageView.class);
    target.llExpandedStatus = c_2.b(source, R.id.llExpandedStatus, "field 'llExpandedStatus'", LinearLayout.class);
    target.llReview = c_2.b(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
    target.commentTitle = c_2.b(source, R.id.commentTitle, "field 'commentTitle'", TextView.class);
    target.editCommentTitle = c_2.b(source, R.id.editCommentTitle, "field 'editCommentTitle'", TextView.class);
    target.inputCommentTitle = c_2.b(source, R.id.inputCommentTitle, "field 'inputCommentTitle'", TextView.class);
    target.ratingBar2 = c_2.b(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.commentLayout = c_2.b(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.tvPoiRateNumber = c_2.b(source, R.id.tvPoiRateNumber, "field 'tvPoiRateNumber'", TextView.class);
    target.tvPoiRate = c_2.b(source, R.id.tvPoiRate, "field 'tvPoiRate'", TextView.class);
    target.ratingBar = c_2.b(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvNavigation = c_2.b(source, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    target.cvRoutingAction = c_2.b(source, R.id.cvRoutingAction, "field 'cvRoutingAction'", MaterialCardView.class);
    // The shared local is reassigned for every clickable view. The field assignment and
    // setOnClickListener for one view must stay together before the next reassignment, or the
    // listener would be attached to the wrong view.
    view = c_2.a(source, R.id.ivRoutingAction, "field 'ivRoutingAction' and method 'onRoutingButtonClicked'");
    // The field is taken from the view already fetched rather than from the root again, so the
    // field and the listener's view are the same object.
    target.ivRoutingAction = c_2.a(view, R.id.ivRoutingAction, "field 'ivRoutingAction'", ImageView.class);
    // The listener captures the final target parameter. A click therefore always calls the
    // fragment passed to this constructor, and that fragment stays referenced for as long as the
    // view holds the listener.
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onRoutingButtonClicked();
      }
    });
    target.ivSaveAction = c_2.b(source, R.id.ivSaveAction, "field 'ivSaveAction'", LinearLayout.class);
    view = c_2.a(source, R.id.ivShareAction, "field 'ivShareAction' and method 'onShareButtonClicked'");
    target.ivShareAction = c_2.a(view, R.id.ivShareAction, "field 'ivShareAction'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onShareButtonClicked();
      }
    });
    target.llAddress = c_2.b(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddress = c_2.b(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llRouteDetail = c_2.b(source, R.id.llRouteDetail, "field 'llRouteDetail'", LinearLayout.class);
    target.tvDistance = c_2.b(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDuration = c_2.b(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.llWorkingHours = c_2.b(source, R.id.llWorkingHours, "field 'llWorkingHours'", LinearLayout.class);
    target.tvWorkingHoursStatus = c_2.b(source, R.id.tvWorkingHoursStatus, "field 'tvWorkingHoursStatus'", TextView.class);
    target.tvWorkingHours = c_2.b(source, R.id.tvWorkingHours, "field 'tvWorkingHours'", TextView.class);
    target.tvWorkingHoursState = c_2.b(source, R.id.tvWorkingHoursState, "field 'tvWorkingHoursState'", TextView.class);
    view = c_2.a(source, R.id.llPhone, "field 'llPhone' and method 'onCall'");
    target.llPhone = c_2.a(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onCall();
      }
    });
    target.tvPhone = c_2.b(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llWebsite = c_2.b(source, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
    target.tvWebsite = c_2.b(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    view = c_2.a(source, R.id.llEdit, "field 'llEdit' and method 'onEditClickListener'");
    target.llEdit = c_2.a(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onEditClickListener();
      }
    });
    target.tvEditStatus = c_2.b(source, R.id.tvEditStatus, "field 'tvEditStatus'", TextView.class);
    target.llIntentAction = c_2.b(source, R.id.llIntentAction, "field 'llIntentAction'", LinearLayout.class);
    target.ivIntentAction = c_2.b(source, R.id.ivIntentAction, "field 'ivIntentAction'", ImageView.class);
    target.tvIntentAction = c_2.b(source, R.id.tvIntentAction, "field 'tvIntentAction'", TextView.class);
    target.llPlaceExists = c_2.b(source, R.id.llPlaceExists, "field 'llPlaceExists'", LinearLayout.class);
    target.addToPersonalPointImageView = c_2.b(source, R.id.addToPersonalPointImageView, "field 'addToPersonalPointImageView'", ImageView.class);
    target.contributor = c_2.b(source, R.id.contributor, "field 'contributor'", TextView.class);
    target.contributorLayout = c_2.b(source, R.id.contributorLayout, "field 'contributorLayout'", FrameLayout.class);
    // The field name and the layout id differ here: contributeLayout is bound to snackbarLayout.
    // Renaming either side must keep this pairing.
    target.contributeLayout = c_2.b(source, R.id.snackbarLayout, "field 'contributeLayout'", ConstraintLayout.class);
    view = c_2.a(source, R.id.llAddPoint, "field 'llAddPoint' and method 'onAddPointClickListener'");
    target.llAddPoint = c_2.a(view, R.id.llAddPoint, "field 'llAddPoint'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onAddPointClickListener();
      }
    });
    view = c_2.a(source, R.id.llReport, "field 'llReport' and method 'reportProblem'");
    target.llReport = c_2.a(view, R.id.llReport, "field 'llReport'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.reportProblem();
      }
    });
    // No class argument is passed, so this field only gets the plain View type. Code that needs
    // more than View methods must cast it.
    target.claimBusinessDivider = c_2.a(source, R.id.claimBusinessDivider, "field 'claimBusinessDivider'");
    target.claimBusinessLayout = c_2.b(source, R.id.claimBusinessLayout, "field 'claimBusinessLayout'", LinearLayout.class);
    target.claimBusinessTitle = c_2.b(source, R.id.claimBusinessTitle, "field 'claimBusinessTitle'", TextView.class);
    // Same as the claim-business divider: this field only gets the plain View type.
    target.dynamicLinkDivider = c_2.a(source, R.id.dynamicLinkDivider, "field 'dynamicLinkDivider'");
    target.dynamicLinkLayout = c_2.b(source, R.id.dynamicLinkLayout, "field 'dynamicLinkLayout'", LinearLayout.class);
    target.multipleDynamicLinkContainer = c_2.b(source, R.id.multipleDynamicLinkContainer, "field 'multipleDynamicLinkContainer'", LinearLayout.class);
    target.dynamicLinkTitle = c_2.b(source, R.id.dynamicLinkTitle, "field 'dynamicLinkTitle'", TextView.class);
    // The snackbar buttons, yes/no/skip buttons and coordinate row have no field. They are reached
    // only through their click handlers, so the fragment cannot change them directly.
    view = c_2.a(source, R.id.snackbarPositiveBtn, "method 'onYesContributeButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onYesContributeButtonClicked();
      }
    });
    // Pairs with the positive button above. Each snackbar choice calls its own handler on the
    // target.
    view = c_2.a(source, R.id.snackbarNegativeBtn, "method 'onNoContributeButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onNoContributeButtonClicked();
      }
    });
    // The yes, no and skip buttons each call a separate handler. Changing one does not affect the
    // others.
    view = c_2.a(source, R.id.btnYes, "method 'onYesButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onYesButtonClicked();
      }
    });
    view = c_2.a(source, R.id.btnNo, "method 'onNoButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onNoButtonClicked();
      }
    });
    view = c_2.a(source, R.id.btnSkip, "method 'onSkipButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.onSkipButtonClicked();
      }
    });
    // A click anywhere on the coordinate row calls copyCoordinate. No field exists for the row
    // itself.
    view = c_2.a(source, R.id.llCoordinate, "method 'copyCoordinate'");
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View view) {
        target.copyCoordinate();
      }
    });
  }
}
