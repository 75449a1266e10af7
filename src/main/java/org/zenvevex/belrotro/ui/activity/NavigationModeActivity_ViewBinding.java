/*
 * Wires the navigation-mode screen's views to fields of a NavigationModeActivity and later
 * releases them. The constructor first lets NormalModeActivity_ViewBinding bind the fields it
 * knows. It then looks up each further view by its resource id inside source and stores it on
 * target, failing if an id is absent or the view has the wrong type. unbind reverses this: it
 * clears this class's fields, then hands off to the superclass, which clears the rest. The binding
 * holds target only between construction and the first unbind, and a second unbind throws.
 */
package org.zenvevex.belrotro.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class NavigationModeActivity_ViewBinding extends NormalModeActivity_ViewBinding {
    /**
     * The activity whose fields are filled, kept so unbind can clear them; unbind sets it to null
     * so a repeated call is detected.
     */
    private NavigationModeActivity target;

    /**
     * source must contain every id used below and in the superclass constructor, because each
     * lookup is required and none is skipped when the view is absent.
     */
    public NavigationModeActivity_ViewBinding(NavigationModeActivity target, View source) {
        // Runs before any lookup in this class, so the fields the superclass knows are bound
        // first, and this.target is set only once the superclass has succeeded.
        super(target, source);

        this.target = target;

        // findRequiredView returns a plain View and throws IllegalStateException if
        // R.id.vNavigatorHeader is not found in source; the quoted text only names the field in
        // that error message.
        target.vNavigatorHeader = Utils.findRequiredView(source, R.id.vNavigatorHeader, "field 'vNavigatorHeader'");
        target.vNavigatorHeaderTitles = Utils.findRequiredView(source, R.id.vNavigatorHeaderTitles, "field 'vNavigatorHeaderTitles'");
        // The superclass constructor already bound pbNavigatorHeader from the same id in the same
        // source, so this second lookup stores the same view again.
        target.pbNavigatorHeader = Utils.findRequiredViewAsType(source, R.id.pbNavigatorHeader, "field 'pbNavigatorHeader'", ProgressBar.class);
        // findRequiredViewAsType also casts the found view to the given class and throws if the
        // view is not an instance of it, for example if the view with id tvMessage were an
        // ImageView.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tvRemainingTime, "field 'tvRemainingTime'", TextView.class);
        target.tvRemainingDistance = Utils.findRequiredViewAsType(source, R.id.tvRemainingDistance, "field 'tvRemainingDistance'", TextView.class);
        target.ibExpand = Utils.findRequiredViewAsType(source, R.id.ibExpand, "field 'ibExpand'", ImageButton.class);
        target.ibSetting = Utils.findRequiredViewAsType(source, R.id.ibSetting, "field 'ibSetting'", ImageButton.class);
        target.ivSound = Utils.findRequiredViewAsType(source, R.id.ivSound, "field 'ivSound'", ImageView.class);
        target.vSound = Utils.findRequiredView(source, R.id.vSound, "field 'vSound'");
        target.vSoundParent = Utils.findRequiredView(source, R.id.vSoundParent, "field 'vSoundParent'");
        target.tvVia = Utils.findRequiredViewAsType(source, R.id.tvVia, "field 'tvVia'", TextView.class);
        target.tvNavigationLocationStatus = Utils.findRequiredViewAsType(source, R.id.tvNavigationLocationStatus, "field 'tvNavigationLocationStatus'", TextView.class);
        target.vStopNavigator = Utils.findRequiredView(source, R.id.vStopNavigator, "field 'vStopNavigator'");
        target.vSendEta = Utils.findRequiredView(source, R.id.vSendEta, "field 'vSendEta'");
        target.vOtherRoute = Utils.findRequiredView(source, R.id.vOtherRoute, "field 'vOtherRoute'");
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
        target.vNavigatorHeaderBox = Utils.findRequiredView(source, R.id.vNavigatorHeaderBox, "field 'vNavigatorHeaderBox'");
        target.ivList = Utils.findRequiredViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvNextPosition = Utils.findRequiredViewAsType(source, R.id.tvNextPosition, "field 'tvNextPosition'", TextView.class);
        target.vList = Utils.findRequiredView(source, R.id.vList, "field 'vList'");
        // The cast uses the androidx RecyclerView class, so the view with id rvMain must be that
        // widget or a subclass of it.
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
        target.vCrowdReportMessage = Utils.findRequiredView(source, R.id.vCrowdReportMessage, "field 'vCrowdReportMessage'");
        target.tvCrowdReportMessage = Utils.findRequiredViewAsType(source, R.id.tvCrowdReportMessage, "field 'tvCrowdReportMessage'", TextView.class);
        target.tvIncreasePoint = Utils.findRequiredViewAsType(source, R.id.tvIncreasePoint, "field 'tvIncreasePoint'", TextView.class);
        // ActionProcessButton comes from the com.dd.processbutton library; the view with id
        // apbNavigation must be that class or a subclass for the cast to pass.
        target.apbNavigation = Utils.findRequiredViewAsType(source, R.id.apbNavigation, "field 'apbNavigation'", ActionProcessButton.class);
        target.tvNavigationHelper = Utils.findRequiredViewAsType(source, R.id.tvNavigationHelper, "field 'tvNavigationHelper'", TextView.class);
        target.ivNavigationHelper = Utils.findRequiredViewAsType(source, R.id.ivNavigationHelper, "field 'ivNavigationHelper'", ImageView.class);
        target.ibFollowNavigator = Utils.findRequiredViewAsType(source, R.id.ibFollowNavigator, "field 'ibFollowNavigator'", ImageButton.class);
        target.ibMode = Utils.findRequiredViewAsType(source, R.id.ibMode, "field 'ibMode'", ImageButton.class);
        target.ivSpeedCamera = Utils.findRequiredViewAsType(source, R.id.ivSpeedCamera, "field 'ivSpeedCamera'", ImageView.class);
        target.vNavigatorHandler = Utils.findRequiredView(source, R.id.vNavigatorHandler, "field 'vNavigatorHandler'");
        target.vNavigatorControl = Utils.findRequiredView(source, R.id.vNavigatorControl, "field 'vNavigatorControl'");
        target.tvStopNav = Utils.findRequiredViewAsType(source, R.id.tvStopNav, "field 'tvStopNav'", TextView.class);
        target.tvAlterRoute = Utils.findRequiredViewAsType(source, R.id.tvAlterRoute, "field 'tvAlterRoute'", TextView.class);
        target.tvSendEta = Utils.findRequiredViewAsType(source, R.id.tvSendEta, "field 'tvSendEta'", TextView.class);
        target.vZoneChoice = Utils.findRequiredView(source, R.id.vZoneChoice, "field 'vZoneChoice'");
        target.sep1 = Utils.findRequiredView(source, R.id.sep1, "field 'sep1'");
        target.sep2 = Utils.findRequiredView(source, R.id.sep2, "field 'sep2'");
        target.sep3 = Utils.findRequiredView(source, R.id.sep3, "field 'sep3'");
        target.vNavigationTextsParent = Utils.findRequiredView(source, R.id.vNavigationTextsParent, "field 'vNavigationTextsParent'");
        target.vBestView = Utils.findRequiredView(source, R.id.vBestView, "field 'vBestView'");
        target.vBestViewContainer = Utils.findRequiredView(source, R.id.vBestViewContainer, "field 'vBestViewContainer'");
        target.vShowBestView = Utils.findRequiredView(source, R.id.vShowBestView, "field 'vShowBestView'");
        target.tvBestViewDistance = Utils.findRequiredViewAsType(source, R.id.tvBestViewDistance, "field 'tvBestViewDistance'", TextView.class);
        target.tvBestViewTime = Utils.findRequiredViewAsType(source, R.id.tvBestViewTime, "field 'tvBestViewTime'", TextView.class);
        target.tvShowBestView = Utils.findRequiredViewAsType(source, R.id.tvShowBestView, "field 'tvShowBestView'", TextView.class);
        // The field and id names differ: vNavBottomSheetHandler is filled from
        // R.id.navBottomSheetHandler, so renaming one does not rename the other.
        target.vNavBottomSheetHandler = Utils.findRequiredView(source, R.id.navBottomSheetHandler, "field 'vNavBottomSheetHandler'");
        target.tvNextDistance = Utils.findRequiredViewAsType(source, R.id.tvNextDistance, "field 'tvNextDistance'", TextView.class);
        // Another name mismatch: rlAlertNotification reads R.id.rlAlarmNotification, and the cast
        // needs the view to be a RelativeLayout or a subclass.
        target.rlAlertNotification = Utils.findRequiredViewAsType(source, R.id.rlAlarmNotification, "field 'rlAlertNotification'", RelativeLayout.class);
        target.vSpeed = Utils.findRequiredView(source, R.id.vSpeed, "field 'vSpeed'");
        target.vSpeedItem = Utils.findRequiredView(source, R.id.vSpeedItem, "field 'vSpeedItem'");
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
        target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
        target.ibReport = Utils.findRequiredViewAsType(source, R.id.ibReport, "field 'ibReport'", ImageButton.class);
        target.vRoutingBottomSheet = Utils.findRequiredView(source, R.id.vRoutingBottomSheet, "field 'vRoutingBottomSheet'");
        // These three CheckBox lookups only fetch the views; no listener or checked state is set
        // here.
        target.chkStraightRoute = Utils.findRequiredViewAsType(source, R.id.chkStraightRoute, "field 'chkStraightRoute'", CheckBox.class);
        target.chkOddEven = Utils.findRequiredViewAsType(source, R.id.chkOddEven, "field 'chkOddEven'", CheckBox.class);
        target.chkTraffic = Utils.findRequiredViewAsType(source, R.id.chkTraffic, "field 'chkTraffic'", CheckBox.class);
    }

    /**
     * Clears only the fields this class bound, then calls super.unbind for the rest.
     */
    @Override
    public void unbind() {
        NavigationModeActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before the fields are cleared, so any later unbind on this object fails at the
        // check above.
        this.target = null;

        // Nulling each field removes the activity's references to these views, so the fields no
        // longer hold the view tree after unbind.
        target.vNavigatorHeader = null;
        target.vNavigatorHeaderTitles = null;
        target.pbNavigatorHeader = null;
        target.tvMessage = null;
        target.tvTime = null;
        target.tvRemainingTime = null;
        target.tvRemainingDistance = null;
        target.ibExpand = null;
        target.ibSetting = null;
        target.ivSound = null;
        target.vSound = null;
        target.vSoundParent = null;
        target.tvVia = null;
        target.tvNavigationLocationStatus = null;
        target.vStopNavigator = null;
        target.vSendEta = null;
        target.vOtherRoute = null;
        target.tvPosition = null;
        target.vTop = null;
        target.vNavigatorHeaderBox = null;
        target.ivList = null;
        target.ivIcon = null;
        target.tvNextPosition = null;
        target.vList = null;
        target.rvMain = null;
        target.vCrowdReportMessage = null;
        target.tvCrowdReportMessage = null;
        target.tvIncreasePoint = null;
        target.apbNavigation = null;
        target.tvNavigationHelper = null;
        target.ivNavigationHelper = null;
        target.ibFollowNavigator = null;
        target.ibMode = null;
        target.ivSpeedCamera = null;
        target.vNavigatorHandler = null;
        target.vNavigatorControl = null;
        target.tvStopNav = null;
        target.tvAlterRoute = null;
        target.tvSendEta = null;
        target.vZoneChoice = null;
        target.sep1 = null;
        target.sep2 = null;
        target.sep3 = null;
        target.vNavigationTextsParent = null;
        target.vBestView = null;
        target.vBestViewContainer = null;
        target.vShowBestView = null;
        target.tvBestViewDistance = null;
        target.tvBestViewTime = null;
        target.tvShowBestView = null;
        target.vNavBottomSheetHandler = null;
        target.tvNextDistance = null;
        target.rlAlertNotification = null;
        target.vSpeed = null;
        target.vSpeedItem = null;
        target.tvSpeed = null;
        target.tvMaxSpeed = null;
        target.ibReport = null;
        target.vRoutingBottomSheet = null;
        target.chkStraightRoute = null;
        target.chkOddEven = null;
        target.chkTraffic = null;

        // Clears the superclass fields, including pbNavigatorHeader a second time; the superclass
        // checks its own copy of target, so this call succeeds even though this.target is already
        // null.
        super.unbind();
    }
}
