/*
 * Runs the free-driving screen: it takes its component from the activity on attach, then on view
 * creation wires a map controller, a child driving-control fragment and three view managers into
 * its containers and observes the view model. The activity must implement FreeDrivingHost and may
 * implement Listener, which receives user actions through DrivingListenerAdapter. View state
 * arrives through render, which compares each state with the previous one and touches views only
 * for changed fields. An optional entry coordinate travels from newInstance in the arguments
 * bundle to the view model on first creation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class FreeDrivingFragment extends Fragment implements ComponentHost, ConfigHolder4 {

    /**
     * Implemented by the activity and found by instanceof checks; every call site skips the call
     * when the activity does not implement it.
     */
    public interface Listener extends FreeDrivingMapController.Callback {

        void onBack();

        void onDismiss();

        void onFlagChanged(boolean z);

        void onIndexChanged(int i);

        void onReady();

        void onRecenterRequested();

    }

    /**
     * Not assigned anywhere in this class; getComponent and getViewModel return this field and
     * viewModel as they stand, null included.
     */
    public FreeDrivingModule component;
    public FrameLayout controlsContainer;
    /**
     * Set in onAttach from the activity; when null, hasHost is false, which closes the fragment in
     * onViewCreated and makes the config getters return null and dispatchEvent return early.
     */
    public FreeDrivingComponent host;
    /**
     * Created in setupMapController only when the host, a Listener activity and a map source all
     * exist, and cleared in onDestroyView.
     */
    public FreeDrivingMapController mapController;
    public ReportViewManager bottomSheetController;
    public FrameLayout overlayContainer;
    public BindingState sidebarController;
    /**
     * Last state passed to render; onViewCreated resets it to null so the first render on a new
     * view applies every field.
     */
    public FreeDrivingViewState state;
    public SpeedControlViewManager overlayController;
    public FreeDrivingViewModel viewModel;

    public static final Companion Companion = new Companion(null);

    public static final FreeDrivingFragment newInstance(Coordinate4326 entry) {
        return Companion.create(entry);
    }

    /**
     * Looks up the child by the tag attachDrivingControl uses, and returns null when it is absent
     * or of another type.
     */
    public final DrivingControlFragment findDrivingControl() {
        Fragment frag = getChildFragmentManager()
                .findFragmentByTag("DrivingControlFragment");
        if (frag instanceof DrivingControlFragment) {
            return (DrivingControlFragment) frag;
        }
        return null;
    }

    public final FreeDrivingModule getComponent() {
        FreeDrivingModule module = this.component;
        if (module != null) {
            return module;
        }
        return null;
    }

    public final FreeDrivingViewModel getViewModel() {
        FreeDrivingViewModel model = this.viewModel;
        if (model != null) {
            return model;
        }
        return null;
    }

    public final boolean hasHost() {
        return this.host != null;
    }

    /**
     * For example, going from (controls visible, not loading) to (controls visible, loading) only
     * calls setLoading(true), while a first render with no previous state applies visibility,
     * loading and the timer.
     */
    public final void render(FreeDrivingViewState viewState) {
        FreeDrivingViewState previousState = this.state;
        this.state = viewState;
        // Pending map state is applied only when isMapReady turns true, either from a false
        // previous state or from no previous state.
        if (viewState.isMapReady() && (previousState == null || !previousState.isMapReady())) {
            MapState pendingState = getViewModel()
                    .getPendingMapState();
            if (pendingState != null) {
                FreeDrivingMapController controller = this.mapController;
                if (controller != null) {
                    controller.applyState(pendingState);
                }
            }
        }
        // The new state is already stored above, so a change seen while no control exists counts
        // as applied when the next render compares against it.
        DrivingControlFragment control = findDrivingControl();
        if (control == null) {
            return;
        }
        if (previousState == null || previousState.isControlsVisible() != viewState.isControlsVisible()) {
            FrameLayout frameLayout = this.controlsContainer;
            if (frameLayout == null) {
                frameLayout = null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE; both containers follow isControlsVisible
            // together.
            frameLayout.setVisibility(viewState.isControlsVisible() ? 0 : 8);
            FrameLayout frameLayout2 = this.overlayContainer;
            (frameLayout2 != null ? frameLayout2 : null).setVisibility(viewState.isControlsVisible() ? 0 : 8);
            if (viewState.isControlsVisible()) {
                // The height update is posted only when the controls become visible, not when they
                // hide.
                control.postHeightUpdate();
            }
        }
        if (previousState == null || previousState.isLoading() != viewState.isLoading()) {
            control.setLoading(viewState.isLoading());
        }
        // The timer flag is pushed when there is no previous state or its value changed.
        if (previousState != null && previousState.isTimerEnabled() == viewState.isTimerEnabled()) {
            return;
        }
        control.setTimerEnabled(viewState.isTimerEnabled());
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the activity to implement FreeDrivingHost, and injection runs before
        // super.onAttach.
        this.host = ((FreeDrivingHost) requireActivity()).getFreeDrivingComponent();
        FreeDrivingComponent freeDrivingComponent = this.host;
        if (freeDrivingComponent != null) {
            freeDrivingComponent.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!hasHost()) {
            return;
        }
        // Re-sends the orientation so the view model sees rotations that do not recreate the
        // fragment.
        dispatchOrientation();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.headerLayoutId, container, false);
    }

    /**
     * Each view manager is released and nulled so that the next onViewCreated builds new ones for
     * the new view.
     */
    @Override
    public void onDestroyView() {
        this.mapController = null;
        SpeedControlViewManager speedControlViewManager = this.overlayController;
        if (speedControlViewManager != null) {
            speedControlViewManager.destroy();
        }
        this.overlayController = null;
        ReportViewManager reportViewManager = this.bottomSheetController;
        if (reportViewManager != null) {
            reportViewManager.dispose();
        }
        this.bottomSheetController = null;
        BindingState sidebarViewManager = this.sidebarController;
        if (sidebarViewManager != null) {
            sidebarViewManager.clear();
        }
        this.sidebarController = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasHost()) {
            // Without a host no component is available for the steps below, so the fragment logs
            // an error and hands itself to a parent transaction instead.
            closeWithError();
            return;
        }
        this.controlsContainer = (FrameLayout) view.findViewById(FreeDrivingViewIds.drivingControlContainer);
        this.overlayContainer = (FrameLayout) view.findViewById(FreeDrivingViewIds.overlayContainer);
        dispatchOrientation();
        // The entry location is dispatched only on first creation, so a restored fragment does not
        // send it again.
        if (savedInstanceState == null) {
            Coordinate4326 entryLocation = getEntryLocation();
            if (entryLocation != null) {
                getViewModel()
                        .dispatch(new FreeDrivingAction.SetEntryLocation(entryLocation));
            }
        }
        setupMapController();
        attachDrivingControl();
        this.overlayController = new SpeedControlViewManager(
                getComponent().speedControl(),
                (FrameLayout) view.findViewById(FreeDrivingViewIds.speedControlContainer),
                getChildFragmentManager(),
                getViewLifecycleOwner());
        ReportViewManager reportViewManager = new ReportViewManager(
                getComponent().report(),
                (FrameLayout) view.findViewById(FreeDrivingViewIds.reportContainer),
                getChildFragmentManager(),
                getViewLifecycleOwner(),
                null,
                16,
                null);
        // The tracker is attached only when the activity implements FreeDrivingHost and returns a
        // non-null tracker.
        FragmentActivity lifecycleOwner = getActivity();
        if (lifecycleOwner instanceof FreeDrivingHost) {
        } else {
            lifecycleOwner = null;
        }
        FreeDrivingHost hostActivity = (FreeDrivingHost) lifecycleOwner;
        if (hostActivity != null) {
            RuleChecker tracker = hostActivity.getTracker();
            if (tracker != null) {
                reportViewManager.setAnalyticsTracker(tracker);
            }
        }
        this.bottomSheetController = reportViewManager;
        FrameLayout frameLayout = this.overlayContainer;
        // The binding manager shares overlayContainer, whose visibility render toggles together
        // with the controls container.
        this.sidebarController = new BindingState(getComponent().binding(), frameLayout == null ? null : frameLayout, getViewLifecycleOwner());
        this.state = null;
        // RenderReference calls render for each state, and tying observation to the view lifecycle
        // owner ends it with the view.
        getViewModel()
                .getViewState()
                .observe(getViewLifecycleOwner(), new ObserverAdapter(new RenderReference(this)));
        // Flag changes go to the activity only when it implements Listener.
        getViewModel()
                .getFlagState()
                .observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<Boolean, Unit>) it -> {
                    FragmentActivity act = getActivity();
                    Listener listener = act instanceof Listener ? (Listener) act : null;
                    if (listener != null) {
                        listener.onFlagChanged(it.booleanValue());
                    }
                    return Unit.INSTANCE;
                }));
        // onReady fires last, after every manager and observer is in place.
        FragmentActivity listener = getActivity();
        Listener hostListener = listener instanceof Listener ? (Listener) listener : null;
        if (hostListener != null) {
            hostListener.onReady();
        }
    }

    /**
     * Reuses a child already registered under the tag and otherwise creates one with
     * newInstance(false) under that tag; the listener is set on both paths so a reused child also
     * reports to the current activity.
     */
    public final void attachDrivingControl() {
        DrivingControlFragment existing = findDrivingControl();
        final DrivingControlFragment control;
        if (existing != null) {
            control = existing;
        } else {
            DrivingControlFragment next = DrivingControlFragment.newInstance(false);
            getChildFragmentManager()
                    .beginTransaction()
                    .t(FreeDrivingViewIds.drivingControlContainer, next, "DrivingControlFragment")
                    .k();
            control = next;
        }
        final FragmentActivity listenerContext = getActivity();
        Listener listener = listenerContext instanceof Listener ? (Listener) listenerContext : null;
        control.setListener(new DrivingListenerAdapter(listener));
    }

    /**
     * Silently does nothing when the host, a Listener activity or the map source is missing, and
     * mapController then stays null.
     */
    public final void setupMapController() {
        FreeDrivingHost activity = (FreeDrivingHost) requireActivity();
        FreeDrivingComponent freeDrivingComponent = this.host;
        if (freeDrivingComponent == null) {
        } else {
            FragmentActivity lifecycleOwner = getActivity();
            Listener listener = lifecycleOwner instanceof Listener ? (Listener) lifecycleOwner : null;
            if (listener == null) {
            } else {
                MapSource mapSource = activity.getMapSource();
                if (mapSource == null) {
                } else {
                    FreeDrivingMapController controller = new FreeDrivingMapController(
                            freeDrivingComponent, activity.getMap(), mapSource, getViewLifecycleOwner(), listener);
                    this.mapController = controller;
                    MapState initialState = getViewModel()
                            .getInitialMapState();
                    // The initial state is applied once here, while a pending state waits for
                    // render to see the map become ready.
                    if (initialState != null) {
                        controller.applyInitialState(initialState);
                    }
                    // Each location update goes to the view model first and then to the
                    // controller.
                    activity.getLocationUpdates().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<LocationState, Unit>) it -> {
                        getViewModel()
                                .dispatch(new FreeDrivingAction.UpdateLocation(it));
                        controller.onLocationChanged(it);
                        return Unit.INSTANCE;
                    }));
                }
            }
        }
    }

    @Override
    public SpeedControlUi getSpeedControlUi() {
        if (!hasHost()) {
            return null;
        }
        return getComponent().speedControlUi();
    }

    @Override
    public SampleSource getConfig() {
        if (!hasHost()) {
            return null;
        }
        return getComponent().config();
    }

    /**
     * Returns the control's top offset, or 0 when no driving control is attached.
     */
    public final int getControlIndex() {
        DrivingControlFragment drivingControlFragment = findDrivingControl();
        if (drivingControlFragment != null) {
            return drivingControlFragment.getTopOffset();
        }
        return 0;
    }

    public final void dispatchEvent(
            FreeDrivingEvent event) {
        if (!hasHost()) {
            return;
        }
        getViewModel()
                .dispatch(new FreeDrivingAction.HandleEvent(event));
    }

    public final void dispatchOrientation() {
        getViewModel()
                .dispatch(new FreeDrivingAction.SetPortrait(getResources().getConfiguration().orientation == 1));
    }

    /**
     * Only the presence of entry_lat is checked; getDouble yields 0.0 for a missing entry_lng.
     */
    public final Coordinate4326 getEntryLocation() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        if (!args.containsKey("entry_lat")) {
            return null;
        }
        return new Coordinate4326(args.getDouble("entry_lat"), args.getDouble("entry_lng"));
    }

    public final void closeWithError() {
        Timber.e(new ComponentNotProvidedException(
                "FreeDrivingFragment reached onViewCreated without a FreeDrivingComponent"));
        getParentFragmentManager()
                .beginTransaction()
                .r(this)
                .j();
    }

    public final void resetDrivingControl() {
        DrivingControlFragment control = findDrivingControl();
        if (control != null) {
            control.resetProgress();
        }
    }

    /**
     * create leaves the arguments unset when entry is null, so getEntryLocation returns null and
     * no entry location is dispatched.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker primaryConstructorMarker) {
            this();
        }

        public final FreeDrivingFragment create(Coordinate4326 entry
        ) {
            FreeDrivingFragment fragment = new FreeDrivingFragment();
            if (entry != null) {
                fragment.setArguments(BundleUtils.of(
                        PairUtils.pair("entry_lat", entry.getLat()),
                        PairUtils.pair("entry_lng", entry.getLng())));
            }
            return fragment;
        }

        public Companion() {
        }
    }
}
