/*
 * Drives the footer of a brief infobox: address, ETA and distance buttons, an offline or error
 * banner, a traffic alert line, and a row of action buttons held by an ActionAdapter.
 * populateActions builds the action list from location permission, GPS state, whether
 * NavigatorService runs, and the mode. updateActionsForState and showRoutingItem/showLetsGoItem
 * then edit the go and routing items in place by their handler strings. updateEta fills the ETA
 * area from a route result or an error. It also removes the go and routing items when the duration
 * rounds to zero. Clicks on actions come back through onActionClicked and are passed on to the
 * actionListener, which must be set first.
 */
package org.zenvevex.belrotro.infobox.view.brief.view.footer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.RouteETA;
import org.zenvevex.belrotro.infobox.model.ETA;
import org.zenvevex.belrotro.infobox.model.infobox.ActionItem;
import org.zenvevex.belrotro.infobox.model.infobox.Alerts;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.ActionListener;
import app.shared.core.infobox.view.brief.footer.action.adapter.ActionAdapter;
import app.shared.core.routing.error.RoutingErrorReporter;
import app.shared.core.ui.fragments.dialog.RoutingDialogFragment;
import app.shared.core.utils.ArchitectureUtils;
import org.zenvevex.belrotro.utils.CollectionUtils;
import app.shared.core.utils.DisplayUtils;
import unnamed.ResourceUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import app.shared.core.utils.SystemUtils;

public class BriefFooterView extends LinearLayout implements ActionListener {
    public View offlineLayout;

    public View etaLayout;

    public MaterialButton addressButton;
    public View separatorView;
    public MaterialButton distanceButton;
    public MaterialButton etaButton;
    public MaterialButton errorButton;
    public MaterialButton connectionButton;
    public TextView trafficStatusView;

    /**
     * Receives every action click. It stays null until setActionListener is called.
     */
    public ActionListener actionListener;
    public ActionAdapter actionAdapter;
    /**
     * Zero is the default mode. It is mirrored into the adapter by setMode.
     */
    public int mode = 0;

    public BriefFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The adapter starts empty, with this view as its listener. It gets mode 0, because the field
     * initialiser has already run when the constructor calls this. The RecyclerView id comes from
     * another module's R class.
     */
    public final void initViews(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        inflate(context, R.layout.infobox_brief_footer_view, this);
        RecyclerView recyclerView = findViewById(org.zenvevex.belrotro.explore.R.id.recyclerView);
        offlineLayout = findViewById(R.id.offlineLayout);
        etaLayout = findViewById(R.id.etaLayout);
        separatorView = findViewById(R.id.separator);
        distanceButton = findViewById(R.id.distanceButton);
        errorButton = findViewById(R.id.errorButton);
        connectionButton = findViewById(R.id.connectionButton);
        etaButton = findViewById(R.id.etaButton);
        addressButton = findViewById(R.id.addressV5);
        trafficStatusView = findViewById(R.id.trafficStatus);

        actionAdapter = new ActionAdapter(new ArrayList<>(), this, mode);
        recyclerView.setAdapter(actionAdapter);
    }

    /**
     * Passes clicks straight on. Throws if no listener has been set.
     */
    @Override
    public void onActionClicked(ActionItem actionItem) {
        actionListener.onActionClicked(actionItem);
    }


    /**
     * Looks up the go item by its handler and shows the routing title with the preparing flag on.
     * It then refreshes just that row. Nothing happens if the item is absent.
     */
    public void showRoutingItem() {
        ActionItem action = this.actionAdapter.findByHandler("infobox://go.belrotro.org");
        if (action != null) {
            action.setTitle(ResourceUtils.getString(getContext(), R.string.routing));
            action.setPreparing(true);
            this.actionAdapter.notifyItemChanged(this.actionAdapter.indexOf(action));
        }
    }

    /**
     * Undoes showRoutingItem: the title goes back to the go text and preparing turns off. Only
     * that row is refreshed.
     */
    public void showLetsGoItem() {
        ActionItem action = this.actionAdapter.findByHandler("infobox://go.belrotro.org");
        if (action != null) {
            action.setTitle(ResourceUtils.getString(getContext(), R.string.letsgo));
            action.setPreparing(false);
            this.actionAdapter.notifyItemChanged(this.actionAdapter.indexOf(action));
        }
    }

    /**
     * state must be non-null, because a String switch on null throws. Unknown states change
     * nothing.
     */
    public void updateActionsForState(String state, boolean waitingForRoute, MapPos userPos, boolean isRouting) {
        switch (state) {
            // Removes the routing item and turns the go item into an actionable, enabled button
            // whose click opens the ETA dialog.
            case "mid_dest":
                this.actionAdapter.removeItem("infobox://routing.belrotro.org");
                ActionItem go = this.actionAdapter.findByHandler("infobox://go.belrotro.org");
                if (go != null) {
                    go.setTitle(ResourceUtils.getString(getContext(), R.string.letsgo));
                    go.setResIcon(R.drawable.ic_navigate);
                    go.setActionable(true);
                    go.setEnable(true);
                    go.setConsumer(buildEtaListener(userPos, isRouting));
                    this.actionAdapter.updateItem(go);
                }
                break;

            // Reuses the go item as a GPS button. Its click asks for the location permission if it
            // is missing, or otherwise opens the location source settings.
            case "no_gps":
                ActionItem goBtn = this.actionAdapter.findByHandler("infobox://go.belrotro.org");
                if (goBtn != null) {
                    goBtn.setTitle(ResourceUtils.getString(getContext(), R.string.gps_enable));
                    goBtn.setResIcon(R.drawable.ic_gps_fixed_white_24dp);
                    goBtn.setActionable(false);
                    goBtn.setEnable(true);
                    if (lacksLocationPermission())
                        goBtn.setConsumer(getNoPermissionListener());
                    else
                        goBtn.setConsumer(this::openLocationSourceSettings);
                    this.actionAdapter.updateItem(goBtn);
                }
                break;

            // Restores the routing item to forward its clicks. The go item is reset too, but kept
            // only while waitingForRoute. Otherwise it is removed.
            case "reset":
                ActionItem routingAction = this.actionAdapter.findByHandler("infobox://routing.belrotro.org");
                if (routingAction != null) {
                    routingAction.setTitle(ResourceUtils.getString(getContext(), R.string.routes));
                    routingAction.setResIcon(R.drawable.ic_routing);
                    routingAction.setEnable(true);
                    routingAction.setActionable(true);
                    routingAction.setConsumer(v -> forwardRoutingAction(routingAction, v));
                    this.actionAdapter.updateItem(routingAction);
                }
                ActionItem goButton = this.actionAdapter.findByHandler("infobox://go.belrotro.org");
                if (goButton != null) {
                    goButton.setTitle(ResourceUtils.getString(getContext(), R.string.letsgo));
                    goButton.setActionable(false);
                    goButton.setEnable(true);
                    goButton.setResIcon(R.drawable.ic_navigate);
                    goButton.setConsumer(v -> forwardLetsGoAction(goButton, v));
                    if (waitingForRoute)
                        this.actionAdapter.updateItem(goButton);
                    else
                        this.actionAdapter.removeItem("infobox://go.belrotro.org");
                }
                break;
        }
    }

    /**
     * Does the same thing as openLocationSettings below. Both open the system location source
     * settings.
     */
    private void openLocationSourceSettings(Void v) {
        getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void openLocationSettings(Void v) {
        getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The Void argument only fits the Consumer shape. The captured item is what gets forwarded.
     */
    private void forwardRoutingAction(ActionItem routingAction, Void data) {
        actionListener.onActionClicked(routingAction);
    }

    private void forwardLetsGoAction(ActionItem letsGoAction, Void data) {
        actionListener.onActionClicked(letsGoAction);
    }

    /**
     * Used both by updateActionsForState and by addPermissionAction.
     */
    private Consumer<Void> getNoPermissionListener() {
        return this::requestLocationPermission;
    }

    /**
     * The adapter is updated first so the action buttons match. In day mode the background stays
     * white. The error button uses strokeColor for text, icon and stroke, and textColor only for
     * its ripple.
     */
    public void setNightMode(boolean useNightMode) {
        actionAdapter.setNightMode(useNightMode);
        int bgColor = Color.WHITE;
        int textColor = Color.WHITE;
        int strokeColor = bgColor;
        if (useNightMode) {
            textColor = Color.WHITE;
            bgColor = getResources().getColor(R.color.background_night);
            strokeColor = getResources().getColor(R.color.colorPrimary_night);
            offlineLayout.setBackgroundColor(getResources().getColor(R.color.offlineWarningBackgroundNight));
        } else {
            textColor = getResources().getColor(R.color.background_night);
            strokeColor = getResources().getColor(R.color.colorPrimary_light);
            offlineLayout.setBackgroundColor(getResources().getColor(R.color.offlineWarningBackgroundDay));
        }
        setBackgroundColor(bgColor);
        addressButton.setTextColor(textColor);
        etaButton.setTextColor(textColor);
        distanceButton.setTextColor(textColor);
        connectionButton.setTextColor(textColor);
        errorButton.setRippleColor(ColorStateList.valueOf(textColor));
        errorButton.setTextColor(strokeColor);
        errorButton.setIconTint(ColorStateList.valueOf(strokeColor));
        errorButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        addressButton.setIconTint(ColorStateList.valueOf(textColor));
        etaButton.setIconTint(ColorStateList.valueOf(textColor));
        distanceButton.setIconTint(ColorStateList.valueOf(textColor));
    }

    /**
     * Builds the list in a fixed order: the routing item (when the navigator service is not
     * running), one of the permission, GPS or go items, the allowed source actions, then save and
     * share. withLessItems keeps only a closed-road report item, and only in default mode.
     * isRouting decides the save item, while isRouting1 is passed on to the ETA dialog.
     */
    public void populateActions(List<ActionItem> actions, boolean isNavigateAvailable, boolean isRouting, boolean withLessItems, MapPos userPos, boolean isRouting1) {
        List<ActionItem> consumerActions = new ArrayList<>();
        if (withLessItems) {
            if (isDefaultMode())
                consumerActions.add(ActionItem.createReportClosedRoadItem());
        } else {
            boolean isGpsEnable = SystemUtils.isGpsEnabled(getContext());
            // True when NavigatorService is not running. In that case the routing item is put
            // first and the go item gets no click listener.
            boolean startRouting = !SystemUtils.isServiceRunning(getContext(), NavigatorService.class);
            if (startRouting)
                consumerActions.add(0, ActionItem.createRoutingItem());

            // Only one of these items is added. A missing permission takes precedence over GPS
            // being off, and a go item is added only when both pass and navigation is available.
            if (lacksLocationPermission()) {
                addPermissionAction(consumerActions);
            } else if (!isGpsEnable) {
                addLocationSettingsAction(consumerActions);
            } else if (isNavigateAvailable) {
                addEtaAction(consumerActions, userPos, isRouting1, startRouting);
            }
        }

        // Source actions go after the items added above and before save and share.
        copyAllowedActions(actions, consumerActions);

        if (!withLessItems) {
            addSecondaryAction(consumerActions, isRouting);
            consumerActions.add(ActionItem.createShareItem());
        }

        actionAdapter.setItems(consumerActions);
    }

    /**
     * Returns early when CollectionUtils reports the source as empty. In default mode every source
     * action is copied. Otherwise handlers must equal exactly one of the three kept names.
     */
    public final void copyAllowedActions(List<ActionItem> sourceActions, List<ActionItem> consumerActions) {
        if (!CollectionUtils.isNotEmpty(sourceActions)) return;
        if (isDefaultMode())
            consumerActions.addAll(sourceActions);
        else {
            // Outside the default mode only dial, go and share actions are kept
            for (ActionItem actionItem : sourceActions) {
                if (actionItem.getHandler().equals("dial") || actionItem.getHandler().equals("go") || actionItem.getHandler().equals("share"))
                    consumerActions.add(actionItem);
            }
        }
    }

    /**
     * When the navigator service is not running, the go item gets a null listener and false as its
     * first flag. The preparing flag is copied from the current adapter's go item, so rebuilding
     * the list keeps an in-progress state.
     */
    public final void addEtaAction(List<ActionItem> consumerActions, MapPos userPos, boolean isRouting, boolean startRouting) {
        Consumer<Void> etaClickListener = startRouting ? null : buildEtaListener(userPos, isRouting);
        ActionItem goAction = this.actionAdapter.findByHandler("infobox://go.belrotro.org");
        consumerActions.add(ActionItem.createGoItem(!startRouting,
                goAction != null && goAction.isPreparing(),
                etaClickListener));
    }


    public final void addLocationSettingsAction(List<ActionItem> consumerActions) {
        consumerActions.add(ActionItem.createGpsItem(this::openLocationSettings));
    }

    public final void addPermissionAction(List<ActionItem> consumerActions) {
        consumerActions.add(ActionItem.createGpsItem(getNoPermissionListener()));
    }

    /**
     * hasBeenSaved receives populateActions' isRouting argument.
     */
    public final void addSecondaryAction(List<ActionItem> consumerActions, boolean hasBeenSaved) {
        if (!hasBeenSaved && isDefaultMode())
            consumerActions.add(ActionItem.createSaveItem());
    }

    public String getAddress() {
        return addressButton.getText().toString();
    }

    public boolean isDefaultMode() {
        return mode == 0;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Ends with updateEta(null, car icon, true). That sets the car icon, shows a dash and hides
     * the ETA layout, because isVehicle is true.
     */
    public void resetView() {
        offlineLayout.setVisibility(GONE);
        setAddress(ResourceUtils.getString(getContext(), R.string.dash));
        etaButton.setText(ResourceUtils.getString(getContext(), R.string.dash));
        distanceButton.setText("");
        distanceButton.setIcon(null);
        separatorView.setVisibility(GONE);


        trafficStatusView.setText("");
        trafficStatusView.setVisibility(GONE);
        updateEta(null, R.drawable.ic_footer_car, true);
    }

    /**
     * Checks only fine location, so an app holding only coarse location still counts as lacking
     * permission.
     */
    public final boolean lacksLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * userPos and isRouting are captured when the listener is built, not when it is clicked.
     */
    public final Consumer<Void> buildEtaListener(MapPos userPos, boolean isRouting) {
        return v -> showEtaDialog(userPos, isRouting, v);
    }

    /**
     * Expects the view's context to be an AppCompatActivity. Other contexts fail at the cast.
     */
    private void showEtaDialog(MapPos userPos, boolean isRouting, Void v) {
        AppCompatActivity activity = (AppCompatActivity) getContext();
        RoutingDialogFragment.newInstance(userPos, isRouting).show(activity.getSupportFragmentManager(), RoutingDialogFragment.class.getName());
    }

    /**
     * Expects the context to be an Activity. Results come back to that Activity with request code
     * 1.
     */
    private void requestLocationPermission(Void v) {
        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * An empty or null address shows the dash string instead.
     */
    public void setAddress(String address) {
        if (StringUtils.isNotEmpty(address))
            addressButton.setText(address);
        else
            addressButton.setText(ResourceUtils.getString(getContext(), R.string.dash));
    }

    public void removeAction(String action) {
        this.actionAdapter.removeAction(action);
    }

    /**
     * alerts must be non-null. Its text is rendered as HTML, and an empty text hides the line.
     */
    public void setAlert(Alerts alerts) {
        if (StringUtils.isNotEmpty(alerts.getText())) {
            trafficStatusView.setVisibility(VISIBLE);
            trafficStatusView.setText(Html.fromHtml(alerts.getText()));
        } else {
            trafficStatusView.setVisibility(GONE);
        }
    }

    /**
     * A non-default mode hides the address button and enlarges the ETA text and icon. Going back
     * to mode 0 does not show the address button again here.
     */
    public void setMode(int mode) {
        this.mode = mode;
        actionAdapter.setMode(mode);
        if (mode == 0) {
            etaButton.setIconSize(DisplayUtils.dpToPx(22));
            etaButton.setTextSize(14);
            distanceButton.setTextSize(14);
        } else {
            addressButton.setVisibility(GONE);
            etaButton.setIconSize(DisplayUtils.dpToPx(24));
            etaButton.setTextSize(16);
            distanceButton.setTextSize(16);
        }
    }

    private void showArchitectureInfo(View view) {
        ArchitectureUtils.showInfo(getContext());
    }

    /**
     * Three cases. A null eta shows a dash. Ready text is shown as is. Otherwise the routing
     * result, or its error, fills the ETA area and the banner. The route-type icon is set first in
     * every case.
     */
    public void updateEta(ETA eta, int rTypeDrawableID, boolean isVehicle) {
        setRouteTypeIcon(rTypeDrawableID);
        // With no ETA, the ETA layout stays visible only when isVehicle is false.
        if (eta == null) {
            offlineLayout.setVisibility(GONE);
            etaLayout.setVisibility(isVehicle ? GONE : VISIBLE);
            etaButton.setText(ResourceUtils.getString(getContext(), R.string.dash));
        } else if (StringUtils.isNotEmpty(eta.getText())) {
            etaLayout.setVisibility(VISIBLE);
            etaButton.setText(eta.getText());
        } else {
            etaLayout.setVisibility(VISIBLE);
            // With no route result the offline banner shows one message chosen by error type,
            // checked in this order: no network, no way, architecture error, then any other error.
            if (eta.getRouteEta() == null) {
                offlineLayout.setVisibility(VISIBLE);
                if (eta.getError().containsError(ErrorType.NO_NETWORK)) {
                    errorButton.setVisibility(GONE);
                    connectionButton.setText(ResourceUtils.getString(getContext(), R.string.no_internet_connection));
                } else if (eta.getError().containsError(ErrorType.NO_WAY)) {
                    // Uses the server's own message when there is one, and falls back to the
                    // route-not-found text.
                    String msgToShow = eta.getError().getOnlineRoutingExceptionMessage();
                    if (msgToShow == null) {
                        msgToShow = ResourceUtils.getString(getContext(), R.string.route_not_found_on_setting);
                    }
                    errorButton.setVisibility(GONE);
                    connectionButton.setText(msgToShow);
                } else if (eta.getError().containsError(ErrorType.ARCHITECTURE_ERROR)) {
                    errorButton.setText(ResourceUtils.getString(getContext(), org.zenvevex.belrotro.explore.R.string.more));
                    errorButton.setVisibility(VISIBLE);
                    connectionButton.setText(R.string.architectureNotSupportedShortDescription);
                    errorButton.setOnClickListener(this::showArchitectureInfo);
                } else {
                    String msgToShow = eta.getError().getOnlineRoutingExceptionMessage();
                    if (msgToShow == null) {
                        // A code of 500 or more, such as 503, or a timeout shows the
                        // server-unavailable text. A code such as 400 shows the generic routing
                        // error.
                        if (eta.getError().getOnlineRoutingExceptionCode() >= 500 || eta.getError().isOnlineTimeOutException())
                            msgToShow = ResourceUtils.getString(getContext(), R.string.server_not_available);
                        else
                            msgToShow = ResourceUtils.getString(getContext(), R.string.routingError);
                    }
                    connectionButton.setText(msgToShow);
                    // Only this generic branch reports the error, and only it offers the offline
                    // download button.
                    RoutingErrorReporter.report(getContext(), eta.getError());
                    errorButton.setText(ResourceUtils.getString(getContext(), R.string.download_offline));
                    errorButton.setVisibility(VISIBLE);
                    errorButton.setOnClickListener(this::openOfflineScreen);
                }
                etaLayout.setVisibility(VISIBLE);
                etaButton.setVisibility(VISIBLE);
                etaButton.setText(ResourceUtils.getString(getContext(), R.string.dash));
                separatorView.setVisibility(GONE);
            } else {
                RouteETA etaResult = eta.getRouteEta();
                boolean isOnlineRoute = eta.isOnline();
                if (etaResult == null) return;
                String[] distances = etaResult.getDistance();
                // Only the first duration and distance entries are used. The duration goes through
                // a String and float parse, then is rounded. For example, 125.6 becomes 126 before
                // formatting.
                String duration = String.valueOf(etaResult.getDuration()[0]);
                String formattedDuration = ResourceUtils.formatDuration(Math.round(Float.parseFloat(duration)));
                String distance = distances[0];
                etaButton.setText(formattedDuration);
                if (isOnlineRoute) {
                    distanceButton.setIcon(null);
                    distanceButton.setText(distance);
                } else {
                    // Offline routes get a cloud-off icon. The distance is wrapped in the
                    // offline_distance format string.
                    distanceButton.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_cloud_off));
                    distance = String.format(ResourceUtils.getString(getContext(), R.string.offline_distance), distance);
                    distanceButton.setText(distance);
                }

                offlineLayout.setVisibility(GONE);
                etaButton.setVisibility(VISIBLE);
                distanceButton.setVisibility(VISIBLE);
                separatorView.setVisibility(VISIBLE);
                // A duration that rounds to 0, such as 0.4, removes both the go and routing
                // actions, since there is nowhere to route to.
                if (Math.round(Float.parseFloat(duration)) == 0) {
                    this.actionAdapter.removeItem("infobox://go.belrotro.org");
                    this.actionAdapter.removeItem("infobox://routing.belrotro.org");
                }
            }
        }
    }

    public void setRouteTypeIcon(int rTypeDrawableID) {
        etaButton.setIcon(ContextCompat.getDrawable(getContext(), rTypeDrawableID));
    }

    /**
     * Opens the offline-maps screen from the error button of the generic error case.
     */
    private void openOfflineScreen(View view) {
        getContext().startActivity(new Intent(getContext(), OfflineActivity.class));
    }
}
