/*
 * Loads, caches and shows transit routes split into alternative route groups, one of which is
 * selected by selectedIndex. onRangeChanged creates the loader, shows the options fragment and
 * either restores the cached route through initRoute or asks the navigator for a new one.
 * onLocationResult loads a route asynchronously, stores the result and resets the selection.
 * bindRouteData pushes the selected group to the cache, the options fragment, the view model and
 * the step list. initViewModel must run first, because it creates both fragments and
 * routeViewModel, and onLocationResult does nothing until onRangeChanged has set routeLoader.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Presenter for public-transit (bus) routing. Talks to the options fragment and the
 * sheet fragment, and reacts to the {@link OptionsViewModel} events wired through
 * {@link #observeViewModel()}.
 */
public class BusRouteController extends BaseRoutePresenter {

    /**
     * Created in onRangeChanged and set to null in onReset; while it is null, onLocationResult
     * returns at once.
     */
    public TransitRouteLoader routeLoader;
    /**
     * Zoom value saved by onRangeChanged and used each time the sheet fragment is shown after a
     * route is bound.
     */
    public int zoomLevel2;
    /**
     * Taken from a ViewModelProvider built on the activity, so the instance is shared with
     * anything else that uses the same activity.
     */
    public OptionsViewModel routeViewModel;
    public OptionsFragment mapFragment;
    /**
     * Null until a load succeeds or a cached route is restored. bindRouteData and publishSteps
     * return early while it is null, but the step and panel builders read it directly.
     */
    public TransitRouteResult routeResult;
    public BusRouteSheetFragment sheetFragment;

    public BusRouteController(AppCompatActivity context, FragmentManager manager, boolean night, RoutingViewModel viewModel, LocationSelector setLocation) {
        super(context, manager, LocationState.BUS, night, viewModel, setLocation);
    }

    /**
     * Any type other than WALK, METRO, BRT or VAN, for example a new enum constant, maps to BUS. A
     * null type throws NullPointerException from the switch.
     */
    public static TransitLineType toTransportType(RouteSection.TransportType type) {
        switch (type) {
            case WALK:
                return TransitLineType.WALK;

            case METRO:
                return TransitLineType.METRO;

            case BRT:
                return TransitLineType.BRT;

            case VAN:
                return TransitLineType.VAN;

            default:
                return TransitLineType.BUS;
        }
    }

    @Override
    public void clearRoutes() {
    }

    /**
     * Returns null for every index.
     */
    @Override
    public String getSegmentTitle(int index) {
        return null;
    }

    @Override
    public void resume() {
    }

    @Override
    public void onRecalculate() {
    }

    /**
     * The route and index are written to the cache before the views, so a later onRangeChanged can
     * restore this exact selection. The step list is published last, after the fragment and view
     * model hold the same index.
     */
    private void bindRouteData() {
        if (routeResult == null) return;

        cache.setRoute(routeSource);
        cache.setSelectedIndex(selectedIndex);
        cache.getStepLabels().put(request.name(), getStepLabel());
        // Passes the index together with the number of groups, for example 1 of 3.
        mapFragment.updateSelection(selectedIndex, routeResult.getRouteGroups().size());
        mapFragment.setTitleText(getStepCountText());
        mapFragment.setItems(buildPanelItems());
        routeViewModel.setRoute(routeResult, selectedIndex);
        publishSteps();
    }

    /**
     * Observers are tied to the options fragment's lifecycle. Each call replaces any set that
     * was registered earlier for that fragment.
     */
    private void observeViewModel() {
        routeViewModel.getRouteOptions().removeObservers(mapFragment);
        routeViewModel.getRouteOptions().observe(mapFragment, options -> {
            navigator.showRouteOptions(options);
        });

        routeViewModel.getInfoRequests().removeObservers(mapFragment);
        // The emitted value is ignored; onInfoFragmentVisible decides whether navigation starts.
        routeViewModel.getInfoRequests().observe(mapFragment, startNavigationOrderFlag -> {
            onInfoFragmentVisible();
        });

        routeViewModel.getNavigationRequests().removeObservers(mapFragment);
        routeViewModel.getNavigationRequests().observe(mapFragment, startNavigationFlag -> {
            navigator.startNavigation();
        });

        routeViewModel.getNextRequests().removeObservers(mapFragment);
        routeViewModel.getNextRequests().observe(mapFragment, o -> {
            nextStep();
        });

        routeViewModel.getPreviousRequests().removeObservers(mapFragment);
        routeViewModel.getPreviousRequests().observe(mapFragment, o -> {
            previousStep();
        });
    }

    @Override
    public void onLocationResult(Coordinate4326 startLocation, Coordinate4326 endLocation, String destinationExtra, boolean saveContact, Float speed) {
        if (routeLoader == null)
            return;

        // The sheet is shown and the old options cleared before the connectivity check, so stale
        // options are gone even on the offline path.
        showFragment(sheetFragment);
        routeViewModel.clear();

        if (!LocaleNetworkUtils.isNetworkConnected(context)) {
            // The retry action calls navigator.requestRoute rather than retrying the load here.
            mapFragment.showRetryMessage(context.getResources().getString(R.string.connect_error), context.getResources().getString(R.string.retry), () -> navigator.requestRoute());
            return;
        }

        // The cache is cleared before loading, so a failed load leaves nothing for onRangeChanged
        // to restore.
        cache.clearRoute();
        cache.clearSelectedIndex();

        // Cancels any earlier request, so only the latest result reaches handleValue.
        routeLoader.cancel();

        dialogs.showLoadingMessage(context.getString(R.string.loading));
        navigator.logEvent("belrotro_bus_routing", null);

        routeLoader.load(context, startLocation, endLocation).subscribe(new RoutingErrorObserver<TransitRouteResult>() {
            @Override
            public void handleError(RouteError error) {
                showError(error);
            }

            @Override
            public void handleValue(TransitRouteResult value) {
                // If the options fragment is missing or hidden, the result is dropped and nothing
                // is stored.
                if (mapFragment == null || !mapFragment.isVisible()) return;

                routeSource = value.getDetails();
                routeResult = value;
                // A new result always starts with group 0, whatever was selected before.
                selectedIndex = 0; //reset selected segment
                bindRouteData();

                dialogs.removeMessageFragment();
                showFragmentAt(sheetFragment, zoomLevel2);
            }
        });
    }

    @Override
    public void setRecalculating(boolean state) {
        recalculating = state;

        // The recalculating state is copied into each fragment's arguments when they exist. It is
        // also the flag passed to the colour lookups in toStepItem and buildPanelItems.
        if (mapFragment != null && mapFragment.getArguments() != null)
            mapFragment.getArguments().putBoolean("night", recalculating);

        if (sheetFragment != null && sheetFragment.getArguments() != null)
            sheetFragment.getArguments().putBoolean("night", recalculating);
    }

    @Override
    public void onSegmentSelected(int index) {
    }

    @Override
    public void initViewModel() {
        super.initViewModel();

        routeViewModel = new ViewModelProvider(context).get(OptionsViewModel.class);

        mapFragment = OptionsFragment.newInstance();
        // The options fragment also acts as the dialogs target, so loading and message calls are
        // sent to it.
        dialogs = mapFragment;
        sheetFragment = BusRouteSheetFragment.newInstance();
    }

    @Override
    public void onRangeChanged(int position, int zoomLevel) {
        routeLoader = new TransitRouteLoader();

        showFragmentAt(mapFragment, position);
        zoomLevel2 = zoomLevel;
        navigator.prepareRouting();

        // Restores only when both cached values are present and initRoute succeeds. For example, a
        // cached route with index 2 binds group 2 directly and shows the sheet; anything else
        // requests a new route.
        if (cache.getRoute().getValue() != null && cache.getSelectedIndex().getValue() != null
                && initRoute(cache.getRoute().getValue(), cache.getSelectedIndex().getValue(), null)) {
            bindRouteData();
            showFragmentAt(sheetFragment, zoomLevel2);
        } else navigator.requestRoute();

        // Runs on every range change; observeViewModel removes the earlier observers first.
        observeViewModel();
    }

    /**
     * A label is made only when getStepPoint finds a point. The boolean is true for an even colour
     * index, for example 4, and false for 3.
     */
    public final TransitStep toStepItem(RouteSection section) {
        Coordinate4326 point = getStepPoint(section);

        PublicTransportLineLabelInfo label = point == null
                ? null
                : new PublicTransportLineLabelInfo(point, section.getLineAlias());

        return new TransitStep(
                section.getPath(),
                toTransportType(section.getType()),
                section.getColorSet().getLineColor(recalculating),
                section.getColorIndex() % 2 == 0,
                section.getPoints(),
                label
        );
    }

    public final List<TransitStep> buildStepItems() {
        // selectedIndex must lie within getRouteGroups(), because get is called without a bounds
        // check.
        List<RouteSection> sections = routeResult.getRouteGroups().get(selectedIndex);

        List<TransitStep> stepItems = new ArrayList<>(sections.size());
        for (RouteSection section : sections)
            stepItems.add(toStepItem(section));

        return stepItems;
    }

    public void publishSteps() {
        if (routeResult == null) return;

        // Hands the list of steps to routeController, then notifies the navigator.
        routeController.getSteps().c(buildStepItems());
        navigator.onStepsPublished();
    }

    public final String getStepCountText() {
        List<List<RouteSection>> groupedSections = routeResult.getRouteGroups();

        // Sums the costs of the selected group. Costs 3 and 4 give 7, formatted with step_count; a
        // sum of 0 gives the bare text "0"; an empty group list gives no_transit_routes.
        if (groupedSections.size() > 0) {
            int total = RouteSection.sumCost(groupedSections.get(selectedIndex));
            if (total == 0)
                return "0";

            return String.format(context.getString(R.string.step_count), total);
        }
        return context.getString(R.string.no_transit_routes);
    }

    public final String getStepLabel() {
        List<RouteSection> sections = routeResult.getRouteGroups().get(selectedIndex);
        // Uses only the first section's ETA text, and returns an empty string when there are no
        // sections or that text is blank.
        if (sections.isEmpty()) return "";

        RouteSection section = sections.get(0);
        if (StringFormatUtil.hasText(section.getEtaText()))
            return section.getEtaText();

        return "";
    }

    @Override
    public void onReset() {
        if (mapFragment != null) {
            mapFragment.removeMessageFragment();
            showFragment(mapFragment);
        }

        if (sheetFragment != null)
            showFragment(sheetFragment);

        // After the loader is dropped, onLocationResult returns early until onRangeChanged creates
        // a new one.
        if (routeLoader != null) {
            routeLoader.cancel();
            routeLoader = null;
        }

        if (routeViewModel != null) {
            routeViewModel.clear();
        }
    }

    public void onInfoFragmentVisible() {
        // Navigation starts only while the sheet fragment is visible.
        if (sheetFragment == null || !sheetFragment.isVisible()) return;

        navigator.startNavigation();
    }

    public void nextStep() {
        if (routeResult == null)
            return;

        // Stops at the last group: with 3 groups the index moves 0, 1, 2 and then stays at 2.
        if (selectedIndex < routeResult.getRouteGroups().size() - 1) {
            selectedIndex++;

            // The label is computed after the index changes, so it describes the newly selected
            // group.
            cache.getStepLabels().put(request.name(), getStepLabel());
            cache.setSelectedIndex(selectedIndex);
            bindRouteData();
        }
    }

    public void previousStep() {
        // Stops at 0. There is no routeResult check here, unlike nextStep.
        if (selectedIndex > 0) {
            selectedIndex--;

            cache.getStepLabels().put(request.name(), getStepLabel());
            cache.setSelectedIndex(selectedIndex);
            bindRouteData();
        }
    }

    /**
     * routeSource and selectedIndex are assigned before the result is built. If the constructor
     * throws, the method returns false and those two fields keep the new values.
     */
    public boolean initRoute(RouteDetails route, int index, RouteInitListener listener) {
        try {
            routeSource = route;
            selectedIndex = index;
            routeResult = new TransitRouteResult(context.getApplicationContext(), route);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the point 100 along the path from its start, as measured by the line measurer. It
     * returns null when the section has no line alias or fewer than two points.
     */
    public final Coordinate4326 getStepPoint(RouteSection section) {
        List<Coordinate4326> path = section.getPath();
        return (section.getLineAlias() == null || path.size() < 2)
                ? null
                : viewModel.getLineMeasurer().measure(path, 0).pointAtDistance(100d);
    }

    /**
     * Builds one panel item per section of the selected group. For a single section, the first and
     * last checks both hold, so both corners are rounded.
     */
    public final List<OptionItem> buildPanelItems() {
        List<OptionItem> items = new ArrayList<>();

        List<RouteSection> sections = routeResult.getRouteGroups().get(selectedIndex);
        for (int i = 0; i < sections.size(); i++) {
            RouteSection section = sections.get(i);
            RouteSection.TransportType type = section.getType();

            OptionItem item = new OptionItem();
            item.setColorSet(section.getColorSet());
            item.setIconRes(section.getIconRes());

            boolean isWalk = type == RouteSection.TransportType.WALK;
            item.setType(type);

            // Walk items have an empty title and show the rounded distance. Other items use the
            // exp_line string as the title and show the line alias with that string removed and
            // trimmed, so those sections need a non-null alias.
            if (isWalk) {
                item.setTitle("");
                item.setValue(String.valueOf(section.roundedDistance()));

            } else {
                item.setTitle(context.getString(R.string.exp_line));
                item.setValue(section.getLineAlias().replace(context.getString(R.string.exp_line), "").trim());
            }

            CutCornerDrawable background = new CutCornerDrawable(context);
            // Walk items get a 1dp stroke and other items 1.5dp; middle items get cut corners at
            // both ends.
            background.setStrokeWidth(ViewUtils.dpToPx(context, isWalk ? 1.0f : 1.5f));
            background.setFillColor(section.getColorSet().getFillColor(recalculating));
            background.setStrokeColor(section.getColorSet().getStrokeColor(recalculating));
            background.setTopCornerStyle(i == 0 ? CutCornerDrawable.CornerStyle.Rounded : CutCornerDrawable.CornerStyle.Cut);
            background.setBottomCornerStyle(i == sections.size() - 1 ? CutCornerDrawable.CornerStyle.Rounded : CutCornerDrawable.CornerStyle.Cut);
            item.setBackground(background);

            items.add(item);
        }

        return items;
    }
}
