/*
 * Looks up the normal-mode screen's views by resource id inside a given view tree, stores each on
 * a NormalModeActivity, and clears them all on unbind. NavigationModeActivity_ViewBinding extends
 * this class and calls its constructor first with the same source, so every id here must also be
 * present in that layout. The only state is the target reference: the constructor sets it and the
 * first unbind clears it, and a second unbind throws.
 */
package org.zenvevex.belrotro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class NormalModeActivity_ViewBinding implements Unbinder {
    /**
     * This class's own copy of the activity reference, separate from the subclass field of the
     * same name; unbind here checks and clears only this one.
     */
    private NormalModeActivity target;

    /**
     * Each lookup is required: a missing id or a view of the wrong class throws
     * IllegalStateException and the constructor stops, while fields assigned before the failure
     * keep their values.
     */
    public NormalModeActivity_ViewBinding(NormalModeActivity target, View source) {
        this.target = target;

        target.pbNavigatorHeader = Utils.findRequiredViewAsType(source, R.id.pbNavigatorHeader, "field 'pbNavigatorHeader'", ProgressBar.class);
        // vMain and mvMainHolder are cast only to ViewGroup, so their layout elements can be any
        // container class.
        target.vMain = Utils.findRequiredViewAsType(source, R.id.vMain, "field 'vMain'", ViewGroup.class);
        target.mvMainHolder = Utils.findRequiredViewAsType(source, R.id.mvMainHolder, "field 'mvMainHolder'", ViewGroup.class);
        target.vFooter = Utils.findRequiredView(source, R.id.vFooter, "field 'vFooter'");
        target.vFooterAction = Utils.findRequiredView(source, R.id.vFooterAction, "field 'vFooterAction'");
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.ibMore = Utils.findRequiredViewAsType(source, R.id.ibMore, "field 'ibMore'", ImageButton.class);
        target.vPromotion = Utils.findRequiredView(source, R.id.vPromotion, "field 'vPromotion'");
        target.vPromotionAction = Utils.findRequiredView(source, R.id.vPromotionAction, "field 'vPromotionAction'");
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.ivPromotion, "field 'ivPromotion'", ImageView.class);
        target.ibVoice = Utils.findRequiredViewAsType(source, R.id.ibVoice, "field 'ibVoice'", ImageButton.class);
        target.vHeaderObjectParent = Utils.findRequiredViewAsType(source, R.id.vHeaderObjectParent, "field 'vHeaderObjectParent'", RelativeLayout.class);
        target.ivCompass = Utils.findRequiredViewAsType(source, R.id.ivCompass, "field 'ivCompass'", ImageView.class);
        target.ibTraffic = Utils.findRequiredViewAsType(source, R.id.ibTraffic, "field 'ibTraffic'", ImageButton.class);
        // The field is spelled ibFollow but the id is R.id.ibFallow, so renaming either one leaves
        // the other unchanged.
        target.ibFollow = Utils.findRequiredViewAsType(source, R.id.ibFallow, "field 'ibFollow'", ImageButton.class);
        target.vLocation = Utils.findRequiredView(source, R.id.vLocation, "field 'vLocation'");
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tvLocationStatus, "field 'tvLocationStatus'", TextView.class);
        target.vRoutingDetail = Utils.findRequiredView(source, R.id.vRoutingDetail, "field 'vRoutingDetail'");
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.vRoutingAction = Utils.findRequiredView(source, R.id.vRoutingAction, "field 'vRoutingAction'");
        target.vRoutingActionCancel = Utils.findRequiredView(source, R.id.vRoutingActionCancel, "field 'vRoutingActionCancel'");
        target.ibPopUpMenu = Utils.findRequiredViewAsType(source, R.id.ibPopUpMenu, "field 'ibPopUpMenu'", ImageButton.class);
        target.vRoutingActionAccept = Utils.findRequiredView(source, R.id.vRoutingActionAccept, "field 'vRoutingActionAccept'");
        target.vPoi = Utils.findRequiredView(source, R.id.vPoi, "field 'vPoi'");
        target.tvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tvPoiTitle, "field 'tvPoiTitle'", TextView.class);
        target.ivPoi = Utils.findRequiredViewAsType(source, R.id.ivPoi, "field 'ivPoi'", ImageView.class);
        target.btnPoiAction = Utils.findRequiredViewAsType(source, R.id.btnPoiAction, "field 'btnPoiAction'", MaterialButton.class);
        target.tvPoiDesc = Utils.findRequiredViewAsType(source, R.id.tvPoiDesc, "field 'tvPoiDesc'", TextView.class);
        target.tvPoiCategory = Utils.findRequiredViewAsType(source, R.id.tvPoiCategory, "field 'tvPoiCategory'", TextView.class);
        target.tvPoiRate = Utils.findRequiredViewAsType(source, R.id.tvPoiRate, "field 'tvPoiRate'", TextView.class);
        target.ivRateStar = Utils.findRequiredViewAsType(source, R.id.ivRateStar, "field 'ivRateStar'", ImageView.class);
        target.ivLongPress = Utils.findRequiredViewAsType(source, R.id.ivLongPress, "field 'ivLongPress'", ImageView.class);
        target.pbRequestAddress = Utils.findRequiredViewAsType(source, R.id.pbRequestAddress, "field 'pbRequestAddress'", ProgressBar.class);
        target.ivCopyright = Utils.findRequiredViewAsType(source, R.id.ivCopyright, "field 'ivCopyright'", ImageView.class);
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
        target.ivNewMessageBadge = Utils.findRequiredViewAsType(source, R.id.ivNewMessageBadge, "field 'ivNewMessageBadge'", ImageView.class);
        // Found as ImageView although the field name starts with ib; ImageButton extends
        // ImageView, so an ImageButton in the layout also passes this cast.
        target.ibRoutingReport = Utils.findRequiredViewAsType(source, R.id.ibRoutingReport, "field 'ibRoutingReport'", ImageView.class);
        target.vShadow = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow'");
        // The id uses underscores, cruise_control_image_view, while the field is camel case, so a
        // search by field name will not find the id.
        target.cruiseControlImageView = Utils.findRequiredViewAsType(source, R.id.cruise_control_image_view, "field 'cruiseControlImageView'", ImageView.class);
    }

    /**
     * Ends the unbind chain: this class implements Unbinder directly, so there is no super.unbind
     * to call, and the subclass reaches this method last.
     */
    @Override
    public void unbind() {
        NormalModeActivity target = this.target;
        // Throws if this binding is already unbound, whether unbind was called on it directly or
        // through the subclass's super.unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The subclass has already nulled pbNavigatorHeader when it reaches here, so setting it to
        // null again has no further effect.
        target.pbNavigatorHeader = null;
        target.vMain = null;
        target.mvMainHolder = null;
        target.vFooter = null;
        target.vFooterAction = null;
        target.tvSearch = null;
        target.ibMore = null;
        target.vPromotion = null;
        target.vPromotionAction = null;
        target.ivPromotion = null;
        target.ibVoice = null;
        target.vHeaderObjectParent = null;
        target.ivCompass = null;
        target.ibTraffic = null;
        target.ibFollow = null;
        target.vLocation = null;
        target.tvLocation = null;
        target.tvLocationStatus = null;
        target.vRoutingDetail = null;
        target.tvDistance = null;
        target.tvDuration = null;
        target.vRoutingAction = null;
        target.vRoutingActionCancel = null;
        target.ibPopUpMenu = null;
        target.vRoutingActionAccept = null;
        target.vPoi = null;
        target.tvPoiTitle = null;
        target.ivPoi = null;
        target.btnPoiAction = null;
        target.tvPoiDesc = null;
        target.tvPoiCategory = null;
        target.tvPoiRate = null;
        target.ivRateStar = null;
        target.ivLongPress = null;
        target.pbRequestAddress = null;
        target.ivCopyright = null;
        target.tvCopyright = null;
        target.ivNewMessageBadge = null;
        target.ibRoutingReport = null;
        target.vShadow = null;
        target.cruiseControlImageView = null;
    }
}
