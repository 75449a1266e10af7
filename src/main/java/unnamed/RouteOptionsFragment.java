/*
 * Drives a map screen's origin and destination panel: it shows the two endpoint cards, lets the
 * user swap or re-pick them, lists stops, and offers a button that opens a route-options bottom
 * sheet. onCreateView sets up the view models and binds the views. Once the shared route state
 * exists, it installs listeners, personal places, layout and theme. Later changes arrive through
 * the route-details observer, map controller calls and the sheet's listeners. The shared
 * RoutingParams object holds origin, destination, the editing flag and route details, and most
 * methods read and write it directly, while optionsViewModel holds the picking flags and camera
 * target. Layout depends on whether isRouteEmpty holds, on orientation, travel mode and the panel
 * flag, and changes recompute map padding and the host's screen colours.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import view.customView.PersonalPointLinearLayout;
import org.belrotro.utils.UiUtils;
import com.rallevia.core.MapPos;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.appcompat.app.AppCompatActivity;
import org.belrotro.routing.model.DynamicRouteConfig;
import org.zenvevex.belrotro.core.BaseApplication;

/**
 * Relies on the inherited host activity and flagValue from FlagObservingFragment; host is assigned
 * in onCreate, so every method that goes through getRes or host needs onCreate to have run first.
 */
public class RouteOptionsFragment extends FlagObservingFragment {

    public FrameLayout rootFrame;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout contentLayout;
    public RecyclerView recyclerView;
    public StopsAdapter adapter;
    public MapViewDelegate viewModel3;
    /**
     * Taken from viewModel3 in onCreateView and left null when isViewModelReady fails; nearly
     * every method dereferences it, so they assume that ready path ran.
     */
    public RoutingParams routeState;

    public TextView originText, destinationText, originLabel, destinationLabel;
    public ImageView swapIcon, expandIcon, trafficIcon, airIcon;
    public ExtendedFloatingActionButton routeFab;
    public FloatingActionButton fab;
    public CardView summaryCard;
    public View panel, divider1, divider2, divider3;
    public LinearLayout containerLayout;
    public CardView cardHeader;
    /**
     * True means contentLayout is shown; showPanel and hidePanelWithAnimation only act when this
     * flag changes, and showRouteSheet and updateMapPadding read it to decide bottomLayout
     * visibility and map padding.
     */
    public boolean isPanelVisible = true; // Track our own visibility state

    /**
     * Holds the expandIcon click chain built in setupListeners; onDestroyView also uses its
     * presence to decide whether to release the lookup set in disposables.
     */
    public Disposable locationSubscription;
    /**
     * subscriptions collects each stops subscription made by loadStops, while disposables holds
     * the place lookups of the latest refreshRouteLabels pass and is replaced by each pass.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public CompositeDisposable disposables;
    public List<StopItem> stops;
    public MaterialCardView originCard, destinationCard;
    /**
     * Set by showLoading and cleared by dismissLoading; dismissIfIdle checks it together with
     * loadingDialog before cancelling route editing.
     */
    public boolean isLoading = false;
    public SessionCallback mapController;
    public LoadingDialog loadingDialog;
    public RouteBottomSheet bottomSheet;
    /**
     * Bit set produced by computeFlags, stored at setup and again whenever the sheet reports a
     * route change with a different value.
     */
    public int routeFlags = 0;
    public SettingsViewModel optionsViewModel;
    /**
     * Counts expandIcon taps; the later handler in setupListeners resets it to zero after acting
     * on an odd count and leaves it untouched on an even one.
     */
    public int clickCount = 0;
    private Disposable stopsDisposable;


    public PersonalPointLinearLayout personalPointsLayout;
    /**
     * Stays CAR until onCreateView reads the route state's mode; any other mode hides bottomLayout
     * in showRouteSheet and skips the FAB text refresh in setTravelMode.
     */
    public LocationState travelMode = LocationState.CAR;


    /**
     * Written only by applyTheme and read by updateFabText and updateFabIcon, which colour the
     * route button's label, stroke and icon from them.
     */
    public int buttonTextColor, darkButtonTextColor;
    /**
     * Default config with the feature off; readRouteFeature replaces it from saved state or
     * fragment arguments stored under the DYNAMIC_ROUTE_FEATURE key.
     */
    public DynamicRouteConfig routeFeature = new DynamicRouteConfig(false, "", "", "", "");


    /**
     * Resolves through host, so it only works once onCreate has set host.
     */
    public final Resources getRes() {
        return host.getResources();
    }

    /**
     * True while the fragment's lifecycle is at least STARTED, which is when onStateChanged pushes
     * screen colours to the host.
     */
    public final boolean isStarted() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * True only when the origin has a location and either the origin is being picked or the
     * current location lies within the zoom-dependent distance of the origin per
     * GeometryParser2.isWithinDistance. The distance check runs before the null check, so it is
     * called with the origin location even when that is null.
     */
    public boolean shouldShowRoute(float zoom) {
        Coordinate4326 current = currentLocation();

        boolean pickOrigin = GeometryParser2.isWithinDistance(current, routeState.getOrigin().getLocation(), zoom);
        return routeState.getOrigin().getLocation() != null && (optionsViewModel.isPickingOrigin() || pickOrigin);
    }


    /**
     * Prefers the map controller's live location; before setMapController is called it falls back
     * to the camera target that moveCamera stored in optionsViewModel.
     */
    public final Coordinate4326 currentLocation() {
        if (mapController != null) {

            return mapController.getCurrentLocation();
        }
        return optionsViewModel.getCameraTarget();
    }

    /**
     * Positive once summaryCard has a laid-out height or a top margin; a missing card gives zero.
     */
    public boolean hasHeight() {
        return getHeightOffset() > 0;
    }

    /**
     * Summary card height plus its top margin, e.g. a 200 px card with a 24 px margin gives 224;
     * the cast assumes the card's parent is a ConstraintLayout.
     */
    public int getHeightOffset() {
        if (summaryCard == null) return 0;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) summaryCard.getLayoutParams();
        return summaryCard.getHeight() + params.topMargin;
    }

    /**
     * Width counterpart used as the side offset in landscape, e.g. a 360 px wide card with an 8 px
     * left margin gives 368.
     */
    public int getWidthOffset() {
        if (summaryCard == null) return 0;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) summaryCard.getLayoutParams();
        return summaryCard.getWidth() + params.leftMargin;
    }

    /**
     * flagValue true selects the Dark colour set, false the Light one. The two button colours are
     * kept in fields because updateFabText and updateFabIcon reuse them later. fab, swapIcon,
     * adapter and personalPointsLayout are null-checked, while the other views are assumed to be
     * bound.
     */
    private void applyTheme() {
        if (adapter != null) {
            adapter.setDarkTheme(flagValue);
            adapter.refresh();
        }

        if (personalPointsLayout != null)
            personalPointsLayout.setTheme(flagValue);


        int bgContainer, strokeColor, dividerColor, tintColor;

        if (flagValue) {
            bgContainer = getRes().getColor(ColorRes.backgroundDark);
            strokeColor = getRes().getColor(ColorRes.strokeDark);
            dividerColor = getRes().getColor(ColorRes.dividerDark);
            tintColor = getRes().getColor(ColorRes.iconDark);

            buttonTextColor = getRes().getColor(ColorRes.iconDark);
            darkButtonTextColor = getRes().getColor(ColorRes.highlightDark);
        } else {
            bgContainer = getRes().getColor(ColorRes.backgroundLight);
            strokeColor = getRes().getColor(ColorRes.strokeLight);
            dividerColor = getRes().getColor(ColorRes.dividerLight);
            tintColor = getRes().getColor(ColorRes.iconLight);

            buttonTextColor = getRes().getColor(ColorRes.buttonTextLight);
            darkButtonTextColor = getRes().getColor(ColorRes.highlightLight);
        }

        if (fab != null) {
            fab.setSupportBackgroundTintList(ColorStateList.valueOf(bgContainer));
            fab.setSupportImageTintList(ColorStateList.valueOf(tintColor));
        }
        // استایل دکمه مسیر‌یابی
        routeFab.setBackgroundTintList(ColorStateList.valueOf(bgContainer));
        // The highlight colour marks that at least one route filter is on; hasActiveFilters reads
        // routeState, so applyTheme needs the route state to be set.
        if (hasActiveFilters()) {

            routeFab.setTextColor(darkButtonTextColor);
        } else {
            routeFab.setTextColor(buttonTextColor);
        }
        // استایل کارت‌ها و پس‌زمینه
        originLabel.setTextColor(getRes().getColor(flagValue ? ColorRes.secondaryTextDark : ColorRes.secondaryTextLight));

        destinationLabel.setTextColor(getRes().getColor(flagValue ? ColorRes.secondaryTextDark : ColorRes.secondaryTextLight));

        destinationCard.setCardBackgroundColor(bgContainer);
        originCard.setCardBackgroundColor(bgContainer);

        originCard.setStrokeColor(strokeColor);
        destinationCard.setStrokeColor(strokeColor);

        summaryCard.setCardBackgroundColor(bgContainer);

        if (swapIcon != null) {
            swapIcon.setColorFilter(tintColor);
        }
        expandIcon.setColorFilter(tintColor);

        panel.setBackgroundColor(bgContainer);
        containerLayout.setBackgroundColor(bgContainer);

        cardHeader.setBackgroundColor(bgContainer);

        divider2.setBackgroundColor(dividerColor);

        divider1.setBackgroundColor(dividerColor);
        divider3.setBackgroundColor(dividerColor);

        // Endpoint text colours and the FAB label and icon depend on the colours computed above,
        // so they are refreshed last.
        updateTextColors();
        updateFabText();
    }

    /**
     * Called once from onCreateView after routeState is set. Outside simple mode it creates the
     * stops list and adapter before loadStops, because loadStops writes each delivered list into
     * the adapter.
     */
    private void setupListeners() {

        if (!EngineConfig.getInstance().isSimpleMode()) {
            ArrayList<StopItem> stopList = new ArrayList<>();
            this.stops = stopList;
            this.adapter = new StopsAdapter(this.host, flagValue, stopList, new StopClickListener());
            recyclerView.setLayoutManager(new LinearLayoutManager(this.host));
            recyclerView.setAdapter(this.adapter);
            loadStops();
        }

        // Map padding follows the summary card's bottom edge, so only layout changes that move
        // that edge re-apply it.
        summaryCard.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom != oldBottom) {
                updateMapPadding();
            }
        });


        // refreshType 0 names neither endpoint, so only the branches guarded by != 1 or != 2 clear
        // picking flags on this first pass.
        refreshRouteLabels(0);
        this.routeFlags = computeFlags();
        updateFabText();

        // Each tap first counts and spins the icon 180 degrees over 150 ms, then snaps it to 180
        // in landscape or 0 in portrait, so its resting angle depends only on orientation.
        this.locationSubscription = ViewObservables.clicks(this.expandIcon).l(view -> {
            clickCount++;

            this.expandIcon.animate().rotationBy(180.0f).setDuration(150).setInterpolator(new AccelerateInterpolator()).withEndAction(() -> {
                int orientation = getRes().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.expandIcon.setRotation(180.0f);
                } else {
                    this.expandIcon.setRotation(0.0f);
                }
            }).start();
        }).f(700, TimeUnit.MILLISECONDS).K(AndroidSchedulers.a()).Y(aVoid -> {
            // only an odd number of taps within the throttle window swaps the endpoints
            if (this.clickCount % 2 == 0)
                return;
            clickCount = 0;

            // Route editing is cancelled first, then origin and destination trade places, recent
            // places are emptied and the map controller is told of the swap.
            cancelRouteEdit();
            swapRouteEndpoints();
            clearRecentPlaces();
            mapController.onEndpointsSwapped();

        }, throwable -> {
        });

        // Each card cancels route editing and opens the picker with code 1 for the origin or 2 for
        // the destination, the same codes that refreshRouteLabels and updateLabel use.
        originCard.setOnClickListener(v -> {

            cancelRouteEdit();
            RouteStop origin = routeState.getOrigin();
            mapController.openStopPicker(1, origin.getLocation());

        });

        destinationCard.setOnClickListener(v -> {
            cancelRouteEdit();
            RouteStop dest = routeState.getDestination();
            mapController.openStopPicker(2, dest.getLocation());
        });

        // The route button reaches openRouteOptionsSheet through closeBottomSheet.
        routeFab.setOnClickListener(v -> closeBottomSheet());
        personalPointsLayout.setOnClickListener(v -> viewModel3.onPersonalPointsClicked());
        // Shared by fab and swapIcon; it calls j() on the host's back dispatcher and does nothing
        // while host is null.
        View.OnClickListener refreshClick = v -> {

            if (host != null) {
                host.getOnBackPressedDispatcher().j();
            }
        };

        if (fab != null) {
            fab.setOnClickListener(refreshClick);
        }

        if (swapIcon != null) {
            swapIcon.setOnClickListener(refreshClick);
        }


    }

    /**
     * Calls b0 on any earlier sheet, then openRouteOptionsSheet creates and adds a new one, route
     * editing is switched on and the FABs are set to the expanded state.
     */
    public void closeBottomSheet() {
        if (bottomSheet != null) {
            bottomSheet.b0();
        }
        openRouteOptionsSheet();
        mapController.setRouteEditing(true);

        setFabExpanded(true);
    }

    /**
     * Swaps the endpoints and empties recent places without the analytics-free path:
     * swapRouteEndpoints still logs the new destination.
     */
    public void refreshState() {
        swapRouteEndpoints();
        clearRecentPlaces();
    }

    /**
     * r is 1 for the origin and any other value for the destination. The endpoint's place is
     * dropped so that refreshRouteLabels, called with the same r, looks it up again from its
     * location; until then the card shows the stored name or the unnamedPlace text.
     */
    public void updateLabel(int r) {
        if (r == 1) {
            routeState.getOrigin().setPlace(null);


            if (routeState.getOrigin().getName() == null || routeState.getOrigin().getName().equals("")) {
                this.originText.setText(StringIds.unnamedPlace);
            } else
                this.originText.setText(routeState.getOrigin().getName());
        } else {
            routeState.getDestination().setPlace(null);
            if (routeState.getDestination().getName() == null || routeState.getDestination().getName().equals(""))
                this.destinationText.setText(StringIds.unnamedPlace);
            else
                this.destinationText.setText(routeState.getDestination().getName());
        }

        // The panel is shown without animation before the labels are rebuilt.
        showPanel(false);
        refreshRouteLabels(r);

    }

    /**
     * Swaps the RouteStop objects themselves, so each keeps its place, name and picking flag;
     * labels are rebuilt with refreshType 0 and the new destination is then logged.
     */
    public final void swapRouteEndpoints() {

        RouteStop temp = routeState.getOrigin();
        routeState.setOrigin(routeState.getDestination());
        routeState.setDestination(temp);
        refreshRouteLabels(0);


        sendLongPressAnalytics();
    }

    public final void sendLongPressAnalytics() {
        try {
            // Logging needs a destination location and a place code that passes isValidPlaceName;
            // anything else returns quietly.
            if (routeState == null || routeState.getDestination().getLocation() == null) {
                return;
            }

            String stationCode = null;
            if (routeState.getDestination().getPlace() != null) {
                stationCode = routeState.getDestination().getPlace().getCode();
            }

            if (stationCode == null || !isValidPlaceName(stationCode)) {
                return;
            }

            // The logged name falls back from the destination's own name to its place title and
            // finally to the defaultPlaceName string.
            String placeName = this.host.getString(StringIds.defaultPlaceName);
            if (routeState.getDestination().getName() != null && !routeState.getDestination().getName().equals("")) {
                placeName = routeState.getDestination().getName();
            } else if (routeState.getDestination().getPlace() != null && routeState.getDestination().getPlace().getTitle() != null && !routeState.getDestination().getPlace().getTitle().equals("")) {
                placeName = routeState.getDestination().getPlace().getTitle();
            }

            this.viewModel3.logLongPress(placeName, stationCode, "LongPress", routeState.getDestination().getSourceType(), routeState.getDestination().getLocation(), routeState.getDestination().getDescription(), routeState.getDestination().getPlaceId(), routeState.getDestination().getProvider());
        } catch (Exception e) {
            e.printStackTrace();
            this.viewModel3.logError(e);
        }
    }

    /**
     * Rejects an empty code and any code containing the excluded, default or unnamed place strings
     * of the current locale.
     */
    public final boolean isValidPlaceName(String stationCode) {
        if (!TextHelper.isNotEmpty(stationCode)) {
            return false;
        }
        if (stationCode.contains(this.host.getString(StringIds.excludedPlaceName))) {
            return false;
        }
        if (stationCode.contains(this.host.getString(StringIds.defaultPlaceName))) {
            return false;
        }
        if (stationCode.contains(this.host.getString(StringIds.unnamedPlace))) {
            return false;
        }
        return true;
    }

    /**
     * refreshType is 0 for neither endpoint, 1 for the origin and 2 for the destination, and
     * decides which picking flags this pass may set or clear. Each pass recomputes the picking
     * flags from routeState, rewrites both card texts, and starts a lookup through
     * viewModel3.resolvePlace for any endpoint that has a location but no place. Exceptions are
     * printed and swallowed, and text colours are updated either way.
     */
    public final void refreshRouteLabels(int refreshType) {
        try {
            // updateLayout runs first, so the panel layout matches the current endpoints before
            // the texts change.
            updateLayout();
            if (disposables != null) {
                // a() is called on the previous lookup set before a fresh one is made, so lookups
                // from this pass are tracked apart from earlier ones.
                disposables.a();
            }
            disposables = new CompositeDisposable();
            // Both flags start false; a missing endpoint is marked as being picked only outside
            // editing mode, while a located endpoint takes its own isPicking flag.
            optionsViewModel.setPickingOrigin(false);
            optionsViewModel.setPickingDestination(false);
            boolean hasStartName = routeState.getOrigin().getLocation() != null;

            boolean hasEndName = routeState.getDestination().getLocation() != null;
            this.originLabel.setVisibility(hasStartName ? View.VISIBLE : View.GONE);
            this.destinationLabel.setVisibility(hasEndName ? View.VISIBLE : View.GONE);
            if (routeState.getOrigin().getLocation() != null) {
                optionsViewModel.setPickingOrigin(routeState.getOrigin().isPicking());
            } else if (!routeState.isEditing()) {
                optionsViewModel.setPickingOrigin(true);
            }
            if (routeState.getDestination().getLocation() != null) {
                optionsViewModel.setPickingDestination(routeState.getDestination().isPicking());
            } else if (!routeState.isEditing()) {
                optionsViewModel.setPickingDestination(true);
            }
            // The picking text shows only when exactly this endpoint is being picked. When both
            // are, as when neither has a location outside editing, both cards take the else
            // branch, which for stops with no place and no location shows originHint and
            // destinationHint.
            if (optionsViewModel.isPickingOrigin() && !optionsViewModel.isPickingDestination()) {
                this.originText.setText(StringIds.pickingPlace);
                if (refreshType == 1)
                    routeState.getOrigin().setPicking(true);
            } else {
                // A known place is shown at once, with a stored name taking precedence over the
                // place's title or address.
                PlaceName startPlace = routeState.getOrigin().getPlace();
                if (startPlace != null) {
                    if (routeState.getOrigin().getName() == null || routeState.getOrigin().getName().equals("")) {
                       host.runOnUiThread(() -> { this.originText.setText(getPlaceName(routeState.getOrigin().getPlace())); });
                    } else {
                        host.runOnUiThread(() ->{ this.originText.setText(routeState.getOrigin().getName()); });
                    }
                    if (refreshType == 1) {
                        routeState.getOrigin().setPicking(false);
                    }
                } else if (routeState.getOrigin().getLocation() != null) {
                    // With a location but no place, the place is looked up; on success it is
                    // stored in routeState and shown, and on failure the card shows the stored
                    // name or unnamedPlace.
                    disposables.b(this.viewModel3.resolvePlace(this.routeState.getOrigin().getLocation(), requireContext()).c0(Schedulers.c()).K(AndroidSchedulers.a()).Y((placeName) -> {
                        routeState.getOrigin().setPlace(placeName);
                        if (routeState.getOrigin().getName() == null || routeState.getOrigin().getName().equals("")) {
                            host.runOnUiThread(() -> { this.originText.setText(getPlaceName(routeState.getOrigin().getPlace())); });
                        } else {
                            host.runOnUiThread(() -> { this.originText.setText(routeState.getOrigin().getName()); });
                        }

                    }, (throwable -> {
                        if (routeState.getOrigin().getName() == null || routeState.getOrigin().getName().equals("")) {
                            host.runOnUiThread(() -> { this.originText.setText(StringIds.unnamedPlace); });
                        } else {
                            host.runOnUiThread(() -> { this.originText.setText(routeState.getOrigin().getName()); });
                        }
                    })));
                    // The origin's picking flag is cleared unless this pass is for the
                    // destination; e.g. updateLabel(2) leaves the origin flag as it was.
                    if (refreshType != 2) {
                        routeState.getOrigin().setPicking(false);
                    }
                } else {
                    this.originText.setText(StringIds.originHint);
                    if (refreshType != 2) {
                        routeState.getOrigin().setPicking(false);
                    }
                }
            }
            // Mirrors the origin logic with 2 in place of 1, except that a destination resolved by
            // lookup is also logged through sendLongPressAnalytics.
            if (optionsViewModel.isPickingDestination() && !optionsViewModel.isPickingOrigin()) {
                this.destinationText.setText(StringIds.pickingPlace);
                if (refreshType == 2)
                    routeState.getDestination().setPicking(true);
            } else {
                PlaceName endPlace = routeState.getDestination().getPlace();
                if (endPlace != null) {
                    if (routeState.getDestination().getName() == null || routeState.getDestination().getName().equals("")) {
                       host.runOnUiThread(() -> { this.destinationText.setText(getPlaceName(routeState.getDestination().getPlace())); });
                    } else {
                        host.runOnUiThread(() -> this.destinationText.setText(routeState.getDestination().getName()));
                    }
                    if (refreshType == 2)
                        routeState.getDestination().setPicking(false);
                } else if (routeState.getDestination().getLocation() != null) {
                    disposables.b(this.viewModel3.resolvePlace(routeState.getDestination().getLocation(), requireContext()).c0(Schedulers.c()).K(AndroidSchedulers.a()).Y((placeName) -> {
                        PlaceName name = new PlaceName();
                        routeState.getDestination().setPlace(placeName);
                        if (routeState.getDestination().getName() == null || routeState.getDestination().getName().equals("")) {
                            host.runOnUiThread(() -> { this.destinationText.setText(getPlaceName(routeState.getDestination().getPlace())); });
                        } else {
                            host.runOnUiThread(() -> { this.destinationText.setText(routeState.getDestination().getName()); });
                        }
                        sendLongPressAnalytics();
                    }, (throwable -> {
                        if (routeState.getDestination().getName() != null && !routeState.getDestination().getName().equals("")) {
                            host.runOnUiThread(() -> this.destinationText.setText(routeState.getDestination().getName()));
                        } else {
                            host.runOnUiThread(() -> this.destinationText.setText(StringIds.unnamedPlace));
                        }
                    })));
                    if (refreshType != 1) {
                        routeState.getDestination().setPicking(false);
                    }
                } else {
                    this.destinationText.setText(StringIds.destinationHint);
                    if (refreshType != 1) {
                        routeState.getDestination().setPicking(false);
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        updateTextColors();
    }

    /**
     * bottomLayout is visible only for CAR travel, while panel is not visible, and when either
     * contentLayout is shown or the screen is landscape; each failed condition hides it and
     * returns.
     */
    public void showRouteSheet() {
        if (travelMode != LocationState.CAR) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        if (panel.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        if (!isPanelVisible && !UiUtils.isLandscape(host)) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With contentLayout shown, landscape passes the card's width offset as a side offset and
     * portrait passes its height offset as a top offset; with it hidden, only the top offset is
     * reset to 0 in either orientation.
     */
    public void updateMapPadding() {
        if (isPanelVisible) {
            int currentOrientation = getRes().getConfiguration().orientation;

            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mapController.setLandscapeOffset(0, getWidthOffset());
            } else {
                mapController.setTopOffset(getHeightOffset());
            }

        } else {
            mapController.setTopOffset(0);
        }
    }

    /**
     * Only stores the target in optionsViewModel, where currentLocation reads it while no map
     * controller is set.
     */
    public void moveCamera(Coordinate4326 geoPoint) {
        if (optionsViewModel != null)
            optionsViewModel.setCameraTarget(geoPoint);
    }

    public void setMapController(SessionCallback mapController) {
        this.mapController = mapController;
    }

    /**
     * fab may be missing from the layout and is skipped then, while routeFab must be bound.
     */
    public void setFabExpanded(boolean flag) {
        if (flag) {
            if (this.fab != null)
                this.fab.k();
            this.routeFab.e0();
        } else {
            if (this.fab != null)
                this.fab.r();
            this.routeFab.m0();
        }
    }

    /**
     * Switches between two layouts. When isRouteEmpty is false the summary card floats as an
     * elevated card and the full panel is hidden; when it is true the card lies flat and either
     * containerLayout (simple mode) or panel is shown. In both cases the host's screen colours are
     * refreshed while the fragment is resumed.
     */
    public void updateLayout() {
        if (!EngineConfig.getInstance().isSimpleMode()) {
            this.loadStops();
        }

        // isRouteEmpty receives the destination location first and the origin location second, and
        // also reads the picking and editing flags.
        if (!isRouteEmpty(routeState.getDestination().getLocation(), routeState.getOrigin().getLocation())) {
            // Floating card: 6 dp elevation and 8 dp radius, with margins of 8 dp in landscape or
            // 12 dp in portrait; layoutScale, 0.5 in landscape and 1.0 in portrait, is written to
            // the params' V field.
            int cardElevation = UiUtils.dpToPx(host, 6.0f);
            int cardRadius = UiUtils.dpToPx(host, 8.0f);
            int cardMaigns;
            float layoutScale;
            if (UiUtils.isLandscape(host)) {
                cardMaigns = UiUtils.dpToPx(host, 8.0f);
                layoutScale = 0.5f;
                swapIcon.setVisibility(View.GONE);

            } else {
                cardMaigns = UiUtils.dpToPx(host, 12.0f);
                layoutScale = 1.0f;
                swapIcon.setVisibility(View.VISIBLE);

            }
            if (fab != null) {
                this.fab.r();
            }

            // Panel and container are hidden before showRouteSheet, since that method hides
            // bottomLayout while panel is visible.
            this.panel.setVisibility(View.GONE);
            this.containerLayout.setVisibility(View.GONE);

            if (mapController != null) {
                mapController.setPanelExpanded(false);
            }

            showRouteSheet();



            ConstraintLayout.LayoutParams bP = (ConstraintLayout.LayoutParams) summaryCard.getLayoutParams();
            bP.V = layoutScale;
            bP.setMargins(cardMaigns, cardMaigns, cardMaigns, cardMaigns);
            summaryCard.setLayoutParams(bP);
            summaryCard.setCardElevation(cardElevation);
            summaryCard.setMaxCardElevation(cardElevation);
            summaryCard.setRadius(cardRadius);

        } else {
            // Simple mode shows containerLayout and never expands the panel on the map controller.
            if (EngineConfig.getInstance().isSimpleMode()) {
                containerLayout.setVisibility(View.VISIBLE);
                panel.setVisibility(View.GONE);

            } else {
                containerLayout.setVisibility(View.GONE);
                panel.setVisibility(View.VISIBLE);
                if (mapController != null) {
                    mapController.setPanelExpanded(true);
                }
            }
            if (fab != null) {
                this.fab.k();
            }
            swapIcon.setVisibility(View.VISIBLE);

            // bottomLayout is always hidden while the route is empty.
            bottomLayout.setVisibility(View.GONE);

            // Back to scale 1.0 with zero margins, elevation and radius, so the card sits flat
            // inside the shown panel.
            ConstraintLayout.LayoutParams bP = (ConstraintLayout.LayoutParams) summaryCard.getLayoutParams();
            bP.V = 1.0f;
            bP.setMargins(0, 0, 0, 0);
            summaryCard.setLayoutParams(bP);
            summaryCard.setCardElevation(0);
            summaryCard.setMaxCardElevation(0);
            summaryCard.setRadius(0);

        }
        // Skipped while not resumed; onStart sends the colours itself.
        if (isResumed()) {
            notifyHostRouting();
        }
    }

    /**
     * Does nothing without a view or when already shown. With animate the content slides down from
     * one full height above its place over 300 ms, e.g. a 400 px layout starts at -400; the
     * listener's callbacks are empty.
     */
    public void showPanel(boolean animate) {
        if (getView() == null || isPanelVisible)
            return;
        isPanelVisible = true;

        Animation animation = null;
        if (animate) {
            animation = new TranslateAnimation(0, 0, this.contentLayout.getHeight() * -1, 0);
            animation.setDuration(300);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }

        if (contentLayout != null) {

            contentLayout.setVisibility(View.VISIBLE);
            if (animation != null) {
                contentLayout.startAnimation(animation);
            }
        }
        // bottomLayout and map padding are recomputed after isPanelVisible has turned true.
        showRouteSheet();
        updateMapPadding();

    }

    /**
     * Java's && binds tighter than ||, so this is true when startPoint is null and the destination
     * is not picking, or when endPoint is null, the origin is not picking and the route is
     * editing. Callers pass the destination location as startPoint and the origin location as
     * endPoint.
     */
    public final boolean isRouteEmpty(Coordinate4326 startPoint, Coordinate4326 endPoint) {
        return ((startPoint == null && !routeState.getDestination().isPicking()) || (endPoint == null && !routeState.getOrigin().isPicking()) && routeState.isEditing());
    }

    /**
     * Non-forced hide, so it is refused while hasNoRoute holds.
     */
    public void hidePanel(boolean animate) {
        hidePanelWithAnimation(animate, false);
    }

    /**
     * Only for a ThemeHost activity. The theme's background colour is passed as the second colour
     * on every call; the first is the same value when isReadyForRouting holds and null otherwise.
     * onStop sends nulls under the same key.
     */
    public final void notifyHostRouting() {
        if (!(getActivity() instanceof ThemeHost))
            return;
        int defaultColor = getRes().getColor(flagValue ? ColorRes.backgroundDark : ColorRes.backgroundLight);
        Integer navColor = null;
        if (isReadyForRouting()) {
            navColor = defaultColor;
        }
        ((ThemeHost) getActivity()).applyScreenColors("origin_destination_routing", navColor, defaultColor);
    }

    /**
     * True when routeState exists and isRouteEmpty holds for it.
     */
    public final boolean isReadyForRouting() {
        return routeState != null && hasNoRoute();
    }

    /**
     * Returns without change when there is no view, the panel is already hidden, or the route is
     * empty and force is false. The flag flips before the 100 ms fade starts, so showRouteSheet
     * and updateMapPadding below already see the hidden state while the content is still fading;
     * it only becomes GONE when the fade ends.
     */
    public void hidePanelWithAnimation(boolean animate, boolean force) {
        if (getView() == null || !this.isPanelVisible || (!force && hasNoRoute())) {
            return;
        }

        isPanelVisible = false;

        // Animate hiding
        if (animate) {
            Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setDuration(100);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (contentLayout != null) {
                        contentLayout.setVisibility(View.GONE);
                    }
                }
            });
            contentLayout.startAnimation(fadeOutAnimation);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        showRouteSheet();

        updateMapPadding();

    }

    /**
     * Empties the shared recent-places list in place; callers run it right after swapping
     * endpoints.
     */
    public void clearRecentPlaces() {
        routeState.getRecentPlaces().clear();
    }

    /**
     * Builds a MapPos from the saved latitude and longitude and converts it with viewModel3's
     * coordinate converter.
     */
    public final Coordinate4326 toLatLng(SavedPlace address) {
        return viewModel3.getCoordinateConverter().convert(new MapPos(
                address.getLatitude(),
                address.getLongitude()
        ));
    }

    /**
     * Acts only while the sheet is added: it calls a0 on the sheet, turns route editing off, sets
     * the FABs to the unexpanded state and ends any loading. Both dismiss and cancel of the sheet
     * call back here.
     */
    public void cancelRouteEdit() {
        if (isSheetShowing()) {
            bottomSheet.a0();
            mapController.setRouteEditing(false);
            setFabExpanded(false);
            dismissLoading();
        }
    }

    /**
     * An endpoint with a location gets the primary text colour, one without gets the secondary
     * colour that the hint texts use.
     */
    public final void updateTextColors() {
        int activeColor, defaultColor;
        if (flagValue) {
            activeColor = getRes().getColor(ColorRes.primaryTextDark);
            defaultColor = getRes().getColor(ColorRes.secondaryTextDark);
        } else {
            activeColor = getRes().getColor(ColorRes.primaryTextLight);
            defaultColor = getRes().getColor(ColorRes.secondaryTextLight);
        }

        if (originText != null) {
            int orign = routeState.getOrigin().getLocation() != null ? activeColor : defaultColor;
            originText.setTextColor(orign);
        }

        if (destinationText != null) {
            int dest = routeState.getDestination().getLocation() != null ? activeColor : defaultColor;
            destinationText.setTextColor(dest);
        }
    }

    /**
     * Route editing is cancelled only when no loading dialog exists and no load is in progress.
     */
    public void dismissIfIdle() {
        if (loadingDialog == null && !isLoading) {
            cancelRouteEdit();
        }
    }

    /**
     * Runs on every personal points event from MapViewModel. Home and work places are read once
     * here and captured by the listeners, so a later change to them needs another call; it ends
     * with applyTheme to recolour the layout.
     */
    public void bindPersonalPoints() {
        SavedPlace startPointPlace = viewModel3.getHomePlace();
        SavedPlace destinationPointPlace = viewModel3.getWorkPlace();
        // Set icon state based on saved places
        personalPointsLayout.setFirstState(startPointPlace != null);
        personalPointsLayout.setSecondState(destinationPointPlace != null);
        // Set drawables for icons
        personalPointsLayout.setDrawables(
                viewModel3.getPersonalPointIcon(host, PlaceType.HOME),
                viewModel3.getPersonalPointIcon(host, PlaceType.WORK),
                viewModel3.getPersonalPointLabel(host, PlaceType.HOME),
                viewModel3.getPersonalPointLabel(host, PlaceType.WORK)

        );
        // Set click listeners
        personalPointsLayout.setFirstClickListeners(
                v -> {
                    // A saved place passes its converted coordinate and name to
                    // mapController.reportError with code 0 and no stop id; with no saved place
                    // the tap does nothing.
                    if (startPointPlace != null) {
                        mapController.reportError(0,
                                toLatLng(startPointPlace),
                                startPointPlace.getName()
                                , null);
                    }
                }, v -> {
                    // Editing the saved place requires viewModel3.canEditPersonalPoints.
                    if (viewModel3.canEditPersonalPoints()) {
                        viewModel3.editPersonalPoint(PlaceType.HOME);
                    }
                }
        );

        personalPointsLayout.setSecondClickListeners(
                v -> {
                    if (destinationPointPlace != null) {
                        mapController.reportError(0,
                                toLatLng(destinationPointPlace),
                                destinationPointPlace.getName()
                                , null);
                    }
                },
                v -> {
                    if (viewModel3.canEditPersonalPoints()) {
                        viewModel3.editPersonalPoint(PlaceType.WORK);
                    }

                }
        );
        applyTheme();
    }

    /**
     * Looks up every view once per onCreateView; views absent from the layout stay null, and fab
     * and swapIcon are null-checked in several places.
     */
    private void bindViews(View rootView) {
        this.rootFrame = rootView.findViewById(ResourceIds11.rootFrame);
        this.contentLayout = rootView.findViewById(ResourceIds11.contentLayout);
        this.bottomLayout = rootView.findViewById(ResourceIds11.bottomLayout);
        this.recyclerView = rootView.findViewById(ResourceIds11.recyclerView);
        this.expandIcon = rootView.findViewById(ResourceIds11.expandIcon);
        this.originText = rootView.findViewById(ResourceIds11.originText);
        this.destinationText = rootView.findViewById(ResourceIds11.destinationText);
        this.routeFab = rootView.findViewById(ResourceIds11.routeFab);
        this.originCard = rootView.findViewById(ResourceIds11.originCard);
        this.destinationCard = rootView.findViewById(ResourceIds11.destinationCard);
        this.summaryCard = rootView.findViewById(ResourceIds11.summaryCard);
        this.panel = rootView.findViewById(ResourceIds11.panel);
        this.personalPointsLayout = rootView.findViewById(ResourceIds11.personalPoints);
        this.containerLayout = rootView.findViewById(ResourceIds11.containerLayout);
        this.cardHeader = rootView.findViewById(ResourceIds11.cardHeader);
        this.swapIcon = rootView.findViewById(ResourceIds11.swapIcon);
        this.fab = rootView.findViewById(ResourceIds11.fab);
        this.trafficIcon = rootView.findViewById(ResourceIds11.trafficIcon);
        this.airIcon = rootView.findViewById(ResourceIds11.airIcon);
        this.originLabel = rootView.findViewById(ResourceIds11.originLabel);
        this.destinationLabel = rootView.findViewById(ResourceIds11.destinationLabel);
        this.divider1 = rootView.findViewById(ResourceIds11.divider1);
        this.divider2 = rootView.findViewById(ResourceIds11.divider2);
        this.divider3 = rootView.findViewById(ResourceIds11.divider3);


        // The route button's first icon is cast to LayerDrawable, so that resource must be a layer
        // list; updateFabIcon later replaces it.
        LayerDrawable orgBound = (LayerDrawable) ContextCompat.getDrawable(this.host, IconResources.routeFabIcon);
        routeFab.setIcon(orgBound);


    }

    /**
     * Stores the config under the same key that onSaveInstanceState and readRouteFeature use.
     */
    public static RouteOptionsFragment newInstance(DynamicRouteConfig routeFeature) {
        Bundle args = new Bundle();
        RouteOptionsFragment fragment = new RouteOptionsFragment();
        args.putParcelable("DYNAMIC_ROUTE_FEATURE", routeFeature);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The flag is cleared even with no dialog, and the field is nulled after dismissing, so a
     * second call only clears the flag again.
     */
    public void dismissLoading() {
        this.isLoading = false;
        if (loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    /**
     * With active filters the icon takes the highlight colour plus a badge sized and offset from
     * dimension resources; otherwise it uses the normal button colour with no badge.
     */
    public final void updateFabIcon() {
        BadgeIcon.Builder builder = new BadgeIcon.Builder(this.host);

        builder.setIcon(IconResources.routeFabBadgeIcon);

        if (hasActiveFilters()) {
            builder.setIconColor(this.darkButtonTextColor);

            int borderColor = getRes().getColor(ColorRes.badgeText);

            builder.setBadgeColor(this.darkButtonTextColor); // رنگ بک گراند بج
            builder.setBadgeTextColor(borderColor);              // رنگ متن داخل بج

            builder.setBadgeSize(Math.round(getRes().getDimension(DimenRes.badgeSize)));
            builder.setBadgeTextSize(getRes().getDimension(DimenRes.badgeTextSize));
            builder.setBadgeOffsetX(getRes().getDimension(DimenRes.badgeOffsetX));
            builder.setBadgeOffsetY(getRes().getDimension(DimenRes.badgeOffsetY));
            BadgeIcon g = builder.build();
            routeFab.setIcon(g.getBadgedDrawable());
        } else {
            builder.setIconColor(this.buttonTextColor);
            BadgeIcon g = builder.build();
            routeFab.setIcon(g.getPlainDrawable());
        }
    }


    /**
     * The label is the filter subtitle when any filter applies, and otherwise a title that reads
     * as active when the current route's warnings include traffic or air pollution. The button is
     * held to one line with no width limit.
     */
    public final void updateFabText() {
        updateFabIcon();
        // With no route details info is null, and hasRouteType then reports false for every type.
        RouteDetails info = routeState.getRouteDetails().f() == null ? null : routeState.getRouteDetails().f();
        String defaultTitle = buildTitle(host, hasRouteType(OverlayType.TRAFFIC, info),
                hasRouteType(OverlayType.AIR_POLLUTION, info));
        // بررسی و آماده‌سازی متن ثانویه (زیرنویس)
        String subtitleText = buildSubtitleText(host, info);
        // منطق تعیین متن نهایی دکمه
        String buttonLabel = (subtitleText != null) ? subtitleText : defaultTitle;
        this.routeFab.setSingleLine(true);
        this.routeFab.setMaxLines(1);
        this.routeFab.setMinWidth(0);
        this.routeFab.setMaxWidth(Integer.MAX_VALUE);
        this.routeFab.setAllCaps(false);
        // ست کردن متن نهایی
        this.routeFab.setText(buttonLabel);
        // Active filters also add a 4 px stroke in the highlight colour around the button.
        if (hasActiveFilters()) {

            this.routeFab.setTextColor(this.darkButtonTextColor);
            int borderWidth = 4;
            this.routeFab.setStrokeWidth(borderWidth);

            // ست کردن رنگ استروک دکمه
            this.routeFab.setStrokeColor(ColorStateList.valueOf(this.darkButtonTextColor));
        } else {
            // اگر فیلتر فعال نیست، رنگ متن عادی و حاشیه صفر می‌شود
            this.routeFab.setTextColor(this.buttonTextColor);
            this.routeFab.setStrokeWidth(0);

        }
    }

    /**
     * Uses the active title when either warning type is present, regardless of the user's
     * settings.
     */
    public static String buildTitle(Context context, boolean hasTraffic, boolean hasAir) {
        return context.getString((hasTraffic || hasAir) ? StringIds.routeOptionsActive : StringIds.routeOptions);
    }

    /**
     * The context is not used; settings come from the application graph each time.
     */
    public static DriveSettings getSettings(Context context) {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    /**
     * Traffic and air count only when the route's warnings include that type and the matching
     * setting is on; the bookmark part needs the dynamic-route setting to be TRUE and the feature
     * to be available. Toll and transit are read inside buildSubtitle.
     */
    public final String buildSubtitleText(Context context, RouteDetails d) {
        DriveSettings settings = getSettings(context);

        boolean hasTraffic = hasRouteType(OverlayType.TRAFFIC, d) && settings.isTrafficLimitZone();
        boolean hasAir = hasRouteType(OverlayType.AIR_POLLUTION, d) && settings.isOodEvenLimitZone();

        boolean hasBookmark = Boolean.TRUE.equals(settings.getDynamicRoute()) && this.routeFeature.isFeatureAvailable();
        String bookmarkTitle = this.routeFeature.getTitle();

        String combined = buildSubtitle(context, hasAir, hasTraffic, hasBookmark, bookmarkTitle);

        return combined;
    }

    /**
     * Picks one string by testing combined cases before single ones in a fixed order; e.g. toll,
     * transit and traffic without air matches the toll-and-transit case first, so traffic is not
     * named. Returns null when no filter is on and there is no bookmark.
     */
    public static String buildSubtitle(Context context, boolean hasAir, boolean hasTraffic, boolean hasBookmark, String bookmarkTitle) {
        String filters = null;
        boolean hasTransit = getSettings(context).isStraightRoute();
        boolean hasToll = getSettings(context).isTollLimitZone();


        // With bookmark, toll, air and traffic all on, a single format string holding the title is
        // returned, whatever transit is.
        if (hasBookmark && hasToll && hasAir && hasTraffic) {
            return context.getString(StringIds.filterTitleTollAirTraffic, bookmarkTitle);
        }


        if (hasToll && hasTransit && hasAir && hasTraffic) {
            filters = context.getString(StringIds.filterTollTransitAirTraffic);
        } else if (hasTransit && hasAir && hasTraffic) {
            filters = context.getString(StringIds.filterTransitAirTraffic);
        } else if (hasToll && hasAir && hasTraffic) {
            filters = context.getString(StringIds.filterTollAirTraffic);
        } else if (hasToll && hasTransit) {
            filters = context.getString(StringIds.filterTollTransit);
        } else if (hasToll && hasAir) {
            filters = context.getString(StringIds.filterTollAir);
        } else if (hasTransit && hasAir) {
            filters = context.getString(StringIds.filterTransitAir);
        } else if (hasToll && hasTraffic) {
            filters = context.getString(StringIds.filterTollTraffic);
        } else if (hasTransit && hasTraffic) {
            filters = context.getString(StringIds.filterTransitTraffic);
        } else if (hasAir && hasTraffic) {
            filters = context.getString(StringIds.filterAirTraffic);
        } else if (hasToll) {
            filters = context.getString(StringIds.filterToll);
        } else if (hasTransit) {
            filters = context.getString(StringIds.filterTransit);
        } else if (hasAir) {
            filters = context.getString(StringIds.filterAir);
        } else if (hasTraffic) {
            filters = context.getString(StringIds.filterTraffic);
        }


        // With a bookmark the title leads, followed by the separator and filters if any; e.g. with
        // only traffic on, the result is the title, a space, the separator, a space and the
        // traffic text.
        if (hasBookmark) {
            return bookmarkTitle + (filters != null ? " " + context.getString(StringIds.filterSeparator) + " " + filters : "");
        }

        return filters;
    }

    /**
     * Saved state takes precedence over arguments, so a restored fragment keeps the config saved
     * in onSaveInstanceState; a null argument value leaves the default in place.
     */
    private void readRouteFeature(Bundle outState) {
        if (outState != null && outState.containsKey("DYNAMIC_ROUTE_FEATURE")) {
            this.routeFeature = outState.getParcelable("DYNAMIC_ROUTE_FEATURE");
        } else if (getArguments() != null && getArguments().containsKey("DYNAMIC_ROUTE_FEATURE")) {
            DynamicRouteConfig source = getArguments().getParcelable("DYNAMIC_ROUTE_FEATURE");
            if (source != null) {
                this.routeFeature = source;
            }
        }
    }

    /**
     * optionsViewModel is obtained with this fragment as owner and MapViewModel with the host
     * activity; viewModel3 comes from the latter's delegate and must be set before onCreateView
     * checks isViewModelReady. Traffic and air icons follow their visibility flags, and personal
     * points events rebuild the personal points layout.
     */
    private void initViewModels() {
        optionsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        optionsViewModel.getTrafficIconVisible().k(getViewLifecycleOwner(), available -> this.trafficIcon.setVisibility(available ? View.VISIBLE : View.GONE));
        optionsViewModel.getAirIconVisible().k(getViewLifecycleOwner(), available -> this.airIcon.setVisibility(available ? View.VISIBLE : View.GONE));
        MapViewModel mapViewModel = new ViewModelProvider(host).get(MapViewModel.class);
        mapViewModel.getPersonalPointsEvents().e(getViewLifecycleOwner(), o -> bindPersonalPoints());
        viewModel3 = mapViewModel.getDelegate();
    }

    /**
     * Combines the same conditions as buildSubtitleText with toll and transit straight from
     * settings, so it is true in the same cases in which buildSubtitle returns a non-null label.
     */
    public final Boolean hasActiveFilters() {
        RouteDetails details = routeState.getRouteDetails().f() == null ? null : routeState.getRouteDetails().f();
        DriveSettings settings = getSettings(requireActivity());
        boolean hasTraffic = settings.isTrafficLimitZone() && hasRouteType(OverlayType.TRAFFIC, details);
        boolean hasAir = settings.isOodEvenLimitZone() && hasRouteType(OverlayType.AIR_POLLUTION, details);
        boolean hasBookmark = Boolean.TRUE.equals(settings.getDynamicRoute()) && this.routeFeature.isFeatureAvailable();

        boolean hasTransit = settings.isStraightRoute();
        boolean hasToll = settings.isTollLimitZone();
        return hasTraffic || hasAir || hasTransit || hasToll || hasBookmark;
    }

    /**
     * Linear scan of the route's warnings; null details give false.
     */
    public static boolean hasRouteType(OverlayType target, RouteDetails details) {
        if (details != null) {
            for (RouteLayer2 warning : details.getWarnings()) {
                if (warning.getType() == target) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports the panel view's own visibility, which is separate from the isPanelVisible flag for
     * contentLayout.
     */
    public boolean isPanelShown() {
        return this.panel.getVisibility() == View.VISIBLE;
    }

    /**
     * Passes the destination location first and the origin location second, matching the order
     * used in updateLayout.
     */
    public boolean hasNoRoute() {
        return isRouteEmpty(routeState.getDestination().getLocation(), routeState.getOrigin().getLocation());
    }

    /**
     * host must be set before any resource or view model access, and readRouteFeature runs here so
     * routeFeature is ready before onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.host = (AppCompatActivity) getActivity();

        this.readRouteFeature(savedInstanceState);
    }

    /**
     * Order matters: view models first so viewModel3 exists, then views, then, only if route state
     * is present, routeState and travelMode are read, a route-details observer is added and
     * listeners, personal points, layout and theme are set up. Without route state the view is
     * returned unwired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragmentRouteOptions, container, false);
        disposables = new CompositeDisposable();
        this.initViewModels();
        this.bindViews(root);

        if (isViewModelReady()) {
            routeState = viewModel3.getRouteInfo().f();
            travelMode = routeState.getTravelMode().f();
            routeState.getRouteDetails().k(getViewLifecycleOwner(), this::onRouteChanged);
            setupListeners();
            bindPersonalPoints();
            updateLayout();
            applyTheme();
        }

        return root;
    }

    /**
     * Ends any loading before the fragment goes away, so no dialog outlives it.
     */
    @Override
    public void onDestroy() {
        this.dismissLoading();
        super.onDestroy();
    }

    /**
     * The click chain and the lookup set are released together only when the click chain exists;
     * the stops subscription is released and cleared on its own.
     */
    @Override
    public void onDestroyView() {
        if (this.locationSubscription != null) {
            this.locationSubscription.a();
            this.disposables.a();
           this.disposables = null;
        }
        if (this.stopsDisposable != null) {
            this.stopsDisposable.a();
            this.stopsDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Saves the current config under the key readRouteFeature checks first on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DYNAMIC_ROUTE_FEATURE", this.routeFeature);
    }

    /**
     * Sends screen colours each time the fragment becomes visible, since updateLayout only sends
     * them while resumed.
     */
    @Override
    public void onStart() {
        super.onStart();
        notifyHostRouting();
    }

    /**
     * Sends nulls for both colours under the same key notifyHostRouting uses.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() instanceof ThemeHost) {
            ((ThemeHost) getActivity()).applyScreenColors("origin_destination_routing", null, null);
        }
    }

    /**
     * True only while the current sheet is attached, which cancelRouteEdit, onRouteChanged and
     * showError all check before touching it.
     */
    public boolean isSheetShowing() {
        return this.bottomSheet != null && this.bottomSheet.isAdded();
    }

    /**
     * Each call disposes the previous stops subscription before subscribing again.
     */
    public final void loadStops() {
        if (stopsDisposable != null) {
            stopsDisposable.a();
        }
        // Each delivered list replaces stops and the adapter's items, so StopClickListener indexes
        // the list last shown; errors are only printed.
        Disposable disposable = viewModel3.getStops().h(stopsList -> {
            this.stops = stopsList;
            this.adapter.setItems(stopsList);
        }, Throwable::printStackTrace);
        stopsDisposable = disposable;
        subscriptions.b(disposable);
    }

    /**
     * Padding and bottomLayout are recomputed for every mode, but the FAB text is refreshed only
     * when switching to CAR.
     */
    public void setTravelMode(LocationState mode) {
        travelMode = mode;
        updateMapPadding();
        showRouteSheet();
        if (travelMode == LocationState.CAR) {
            updateFabText();
        }
    }

    /**
     * Only in portrait with a positive height: bottomLayout gets new params that anchor it
     * bottom-right with a 6 dp right margin and a bottom margin equal to height, e.g. 300 px above
     * the bottom edge.
     */
    public void adjustBottomMargin(int height) {
        if (!UiUtils.isLandscape(this.host) && height > 0) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // نسبت به پایین صفحه
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.setMargins(
                    0,
                    0,
                    UiUtils.dpToPx(this.host, 6.0f),
                    height
            );

            bottomLayout.setLayoutParams(params);
            bottomLayout.requestLayout();
        }
    }

    /**
     * Runs on the UI thread. Loading ends even for a null or blank message, which shows nothing
     * else; a real message is shown as a toast in the current theme and, while the sheet is added,
     * Y0 is called on it and the FAB text refreshed.
     */
    public void showError(String msg) {
        host.runOnUiThread(() -> {
            dismissLoading();

            if (msg == null || msg.trim().isEmpty()) {
                return;
            }
            Toaster.show(this.host, msg, Toast.LENGTH_SHORT, flagValue);

            if ((this.bottomSheet != null) && (this.bottomSheet.isAdded())) {
                this.bottomSheet.Y0();
                updateFabText();
            }

        });
    }

    /**
     * All three checks must pass before routeState can be read from viewModel3 in onCreateView and
     * onStateChanged.
     */
    public final boolean isViewModelReady() {
        return this.viewModel3 != null && this.viewModel3.getRouteInfo() != null && this.viewModel3.getRouteInfo().f() != null;
    }

    /**
     * Called for each route-details update; the FAB text always refreshes, and an added sheet
     * receives the new warnings unless details are null.
     */
    public final void onRouteChanged(RouteDetails details) {
        updateFabText();
        if (details != null) {
            if (isSheetShowing())
                bottomSheet.setRoutes(details.getWarnings());

        }
    }

    /**
     * Creates a new sheet on each call and replaces the bottomSheet field. A route change in the
     * sheet shows the loading dialog, refreshes the FAB and flags, then tells the map controller;
     * dismissLoading is reached from showError, cancelRouteEdit, onDestroy and the dialog's own
     * listeners.
     */
    public final void openRouteOptionsSheet() {
        bottomSheet = RouteBottomSheet.create(false, 0.5f, 8, this.routeFeature);
        bottomSheet.setDraggable(true);
        bottomSheet.setOnDismissListener(this::cancelRouteEdit);
        bottomSheet.setOnCancelListener(this::cancelRouteEdit);

        bottomSheet.setOnRouteChangeListener((newRoute, userInitiated) -> {
            showLoading();
            updateFabText();
            int newFlags = computeFlags();
            // routeFlags changes only when the new bit set differs from the stored one.
            if (this.routeFlags != newFlags) {

                routeFlags = newFlags;
            }
            mapController.onRouteOptionsChanged();
        });

        // The sheet starts with the current route's warnings when details are already known.
        if (routeState.getRouteDetails().f() != null) {
            RouteDetails details = routeState.getRouteDetails().f();
            if (details != null) {
                bottomSheet.setRoutes(details.getWarnings());
            }
        }

        getChildFragmentManager().beginTransaction().e(bottomSheet, bottomSheet.getClass().getName()).y(true).l();
    }

    /**
     * Inherited hook; the theme is re-applied only when the route state exists, and host colours
     * are sent only while started.
     */
    @Override
    public void onStateChanged(boolean isStart) {
        if (isViewModelReady()) {
            applyTheme();
        }
        if (isStarted()) {
            notifyHostRouting();
        }
    }

    /**
     * Any earlier dialog is dismissed first. The dialog cannot be cancelled by the user, and both
     * cancel and dismiss of the current dialog go through dismissLoading, so the state resets
     * however it closes.
     */
    private void showLoading() {
        this.isLoading = true;
        if (this.loadingDialog != null)
            this.loadingDialog.dismiss();

        this.loadingDialog = new LoadingDialog(this.host, this.host.getString(StringIds.loadingMessage), this.flagValue);
        this.loadingDialog.setCancelable(false);
        // The identity check ignores callbacks from a dialog that is no longer the current one,
        // such as one replaced just above.
        this.loadingDialog.setOnCancelListener(dialog -> {
            if (dialog == this.loadingDialog) this.dismissLoading();
        });
        this.loadingDialog.setOnDismissListener(dialog -> {
            if (dialog == this.loadingDialog) this.dismissLoading();
        });

        this.loadingDialog.show();
    }

    /**
     * Traffic adds 1, air 2 and transit 4, e.g. traffic and transit on gives 5; toll and the
     * dynamic route are not part of the value.
     */
    public final int computeFlags() {
        int flag = 0;
        boolean includeTraffic = getSettings(requireActivity()).isTrafficLimitZone();
        boolean includeAir = getSettings(requireActivity()).isOodEvenLimitZone();
        boolean includeTransit = getSettings(requireActivity()).isStraightRoute();
        if (includeTraffic)
            flag += 1;
        if (includeAir)
            flag += 2;
        if (includeTransit)
            flag += 4;
        return flag;
    }

    /**
     * A non-null title is chosen over the address even when the address is also set; null or text
     * failing TextHelper.isNotEmpty gives the unnamedPlace string.
     */
    public final String getPlaceName(PlaceName value) {
        String address = null;
        if (value != null) {
            if (value.getTitle() != null)
                address = value.getTitle();
            else
                address = value.getAddress();

        }

        if (TextHelper.isNotEmpty(address)) {
            return address;
        } else
            return this.host.getString(StringIds.unnamedPlace);
    }

    /**
     * Inner class, so it reads the fragment's current stops list; index -1 is ignored and other
     * indices must fit that list. The stop's location, name and id go to mapController.reportError
     * with code 0, then bottomLayout visibility is rechecked.
     */
    public class StopClickListener implements OnStopClickListener {
        @Override
        public void onStopClicked(int index) {
            if (index != -1) {
                StopItem item = stops.get(index);
                mapController.reportError(0, item.getLocation(), item.getName(), item.getStopId());
                showRouteSheet();
            }
        }
    }

}
