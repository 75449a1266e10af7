/*
 * Presents the address panel by keeping an immutable AddressPanelUiState in a holder and
 * rebuilding it through copies. Four flows from StateSource (selected index, scale, location,
 * flag) are collected into the scope at construction, and each feeds an update method, while the
 * overridden setters take direct calls. Every change goes through updateState, which retries the
 * copy against the holder and, when the state really changed, passes old and new to
 * handleStateChange so the listener hears of list expansion and panel visibility. Panel commands
 * map to open, close or mode changes and are logged through the event logger.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PanelPresenter implements PanelViewModel {

    /**
     * Receives the touch and selection events chosen in handleCommand and handlePanelTouch.
     */
    public final AddressEventLogger actions;
    /**
     * Set from outside and may be null, so each use below checks it first.
     */
    public PanelListener listener;
    public final RequestSource requestSource;
    /**
     * updateState is the only method in this class that writes this holder.
     */
    public final lzc<AddressPanelUiState> stateHolder;
    public final StateSource state;
    public final ManeuverIconMapper addressSource;
    public final SessionStore sessionStore;
    public final FilterCountCalculator costCalculator;
    public final String tag;
    /**
     * Registry the observed flows are collected into; clearScope notifies its listeners.
     */
    public final CallbackRegistry scope;

    /**
     * True until the first setRoutes call, which alone reports the step list as collapsed.
     */
    public boolean firstUpdate;

    public PanelPresenter(
            AddressEventLogger actions,
            StateSource state,
            SessionStore sessionStore,
            RequestSource requestSource,
            FilterCountCalculator costCalculator,
            ManeuverIconMapper addressSource,
            String tag) {
        this.actions = actions;
        this.state = state;
        this.sessionStore = sessionStore;
        this.requestSource = requestSource;
        this.costCalculator = costCalculator;
        this.addressSource = addressSource;
        this.tag = tag;
        this.scope = new CallbackRegistry();
        this.firstUpdate = true;
        // Starts from the default state so the update methods have a value to read once
        // observeState subscribes.
        this.stateHolder = eok.a(AddressPanelUiState.Companion.getDefault());

        // Subscribes only after every field is set, because the update methods use the holder, tag
        // and collaborators.
        observeState();
    }

    public final void observeState() {
        // A null selected index is skipped, so the address data keeps the step of the last
        // non-null index.
        Subscriptions.collectIn(state.getSelectedIndex().map(routeIndexFlow ->
                {
                    if (routeIndexFlow != null) {
                        updateRoute(routeIndexFlow);
                    }
                    return Unit.INSTANCE;
                }
        ), scope);

        Subscriptions.collectIn(state.getScale().map(it ->
                {
                    updateScale(it);
                    return Unit.INSTANCE;
                }
        ), scope);

        Subscriptions.collectIn(state.getLocation().map(it ->
                {
                    updateLocation(it);
                    return Unit.INSTANCE;
                }
        ), scope);

        Subscriptions.collectIn(state.getFlag().map(it ->
                {
                    updateFlag(it);
                    return Unit.INSTANCE;
                }
        ), scope);
    }

    public final void updateFlag(boolean flag) {
        Checks.requireTag(tag);
        // An equal lane-info value means no copy is built and no listener call is made.
        if (getStateHolder().getValue().isLaneInfoAvailable() != flag) {
            updateState(state -> AddressPanelUiState.copy(
                            state,
                            null, false, false,
                            flag,
                            null, false, null, false,
                            false, false,
                            1015,
                            null
                    )
            );
        }
    }

    @Override
    public void setMenuSetting(MenuSetting menuSetting) {
        // A missing setting or item counts as checked; only an item that reports not enabled gives
        // false. For example, a null menuSetting yields true.
        boolean isChecked = menuSetting == null || menuSetting.getItem() == null || menuSetting.getItem().isEnabled();
        if (getStateHolder().getValue().isLocationMatchToRoute() != isChecked) {
            updateState(state -> AddressPanelUiState.copy(
                            state,
                            null, false, false, false,
                            null, false, null, false,
                            false,
                            isChecked,
                            511,
                            null
                    )
            );
        }
    }

    public final void updateLocation(LocationUpdate location) {
        Checks.requireTag(tag);
        // A null location skips the icon lookup and passes null as the icon id; otherwise the icon
        // comes from latitude, longitude, bearing and the current pedestrian flag.
        Integer iconId = location != null
                ? addressSource.getIcon(
                        location.getLatitude(),
                        location.getLongitude(),
                        location.getBearing(),
                        getStateHolder().getValue().isPedestrian()
                ).getResId()
                : null;
        updateState(state -> AddressPanelUiState.copy(
                        state,
                        AddressState.copy(state.getAddressPanelStateData(),
                                null,
                                null,
                                null,
                                iconId,
                                7,
                                null
                        ),
                        false, false, false,
                        null, false, null, false,
                        false, false,
                        1022,
                        null
                )
        );
    }

    @Override
    public void updateProgress(int position, double progress) {
        state.updateProgress(position, progress);
    }

    @Override
    public void setRoutes(List<RouteStep4> routes) {
        // Routes go to the state source on every call, but the collapsed callback fires only on
        // the first, even if no listener was set then, since firstUpdate is cleared before the
        // check.
        state.setRoutes(routes);
        if (firstUpdate) {
            firstUpdate = false;

            PanelListener listener = getListener();
            if (listener != null) {
                listener.onStepListCollapsed();
            }
        }
    }

    @Override
    public boolean handleCommand(PanelCommand command) {
        // Tap, Open, Close and Drag log the touch before changing the list, because
        // handlePanelTouch reads the current expansion to pick an open or close event. Mode always
        // returns true; the others return whether the list changed. Back closes without logging.
        if (command instanceof PanelCommand.Mode) {
            applyMode(((PanelCommand.Mode) command).getMode());
            return true;
        } else if (command instanceof PanelCommand.Tap) {
            handlePanelTouch(getStateHolder().getValue().getSheetMode());
            // Tap toggles: an expanded list is closed, otherwise it is opened.
            return getStateHolder().getValue().isStepListExpanded() ? closeIfOpen() : openIfClosed();
        } else if (command instanceof PanelCommand.Open) {
            handlePanelTouch(getStateHolder().getValue().getSheetMode());
            return openIfClosed();
        } else if (command instanceof PanelCommand.Close) {
            handlePanelTouch(getStateHolder().getValue().getSheetMode());
            return closeIfOpen();
        } else if (command instanceof PanelCommand.Drag) {
            handlePanelTouch(getStateHolder().getValue().getSheetMode());
            // Drag only opens, so dragging an expanded list changes nothing and returns false.
            return openIfClosed();
        } else if (Intrinsics.areEqual(command, PanelCommand.Back.INSTANCE)) {
            return closeIfOpen();
        } else if (Intrinsics.areEqual(command, PanelCommand.TouchClose.INSTANCE)) {
            dispatchAction(AddressEvent.TOUCH_ON_CLOSE);
            return closeIfOpen();
        } else if (Intrinsics.areEqual(command, PanelCommand.SelectOne.INSTANCE)) {
            dispatchAction(AddressEvent.SELECT_ONE_ITEM);
            return closeIfOpen();
        } else {
            Stubs.fail();
            return false;
        }
    }

    public final void applyMode(int mode) {
        // Any mode other than landscape, portrait or undefined alike, counts as not landscape.
        boolean isLandscape = mode == Configuration.ORIENTATION_LANDSCAPE;
        if (getStateHolder().getValue().isLandscape() != isLandscape) {
            updateState(state -> AddressPanelUiState.copy(
                            state,
                            null, false,
                            isLandscape,
                            false, null, false, null, false, false, false, 1019, null
                    )
            );
        }
    }

    @Override
    public void setPanelSize(PanelSize panelSize) {
        if (getStateHolder().getValue().getPanelSize() != panelSize) {
            updateState(state -> AddressPanelUiState.copy(
                            state, null, false, false, false, panelSize, false, null, false, false, false,
                            1007,
                            null
                    )
            );
        }
    }

    @Override
    public void setPanelBottomClear(boolean clear) {
        if (getStateHolder().getValue().isPanelBottomClear() != clear) {
            updateState(state -> AddressPanelUiState.copy(
                            state, null, false, false, false, null, clear, null, false, false, false, 991, null)
            );
        }
    }

    @Override
    public void setPedestrian(boolean pedestrian) {
        if (getStateHolder().getValue().isPedestrian() != pedestrian) {
            updateState(state -> AddressPanelUiState.copy(
                            state, null, false, false, false, null, false, null, false, pedestrian, false, 767, null)
            );
        }
    }

    @Override
    public void setLocationStatus(UpdateChannel status) {
        if (getStateHolder().getValue().getLocationStatus() != status) {
            updateState(state -> AddressPanelUiState.copy(
                            state, null, false, false, false, null, false, status, false, false, false, 959, null)
            );
        }
    }

    @Override
    public void setRerouting(boolean needRerouting) {
        // The state source is told every time, even when the UI flag already matches and no copy
        // is made.
        state.setRerouting(needRerouting);
        if (getStateHolder().getValue().isRerouting() != needRerouting) {
            updateState(state ->
                    AddressPanelUiState.copy(state, null, false, false, false, null, false, null, needRerouting, false, false, 895, null)
            );
        }
    }

    @Override
    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearScope() {
        scope.notifyListeners();
    }

    @Override
    public void clear() {
        ViewModelDefaults.clearDefault(this);
    }

    public final void updateScale(double scale) {
        Checks.requireTag(tag);
        // The remaining count comes from the step already in the address data and the new scale,
        // computed inside the copy, so it uses the step current at that attempt.
        updateState(state -> AddressPanelUiState.copy(
                        state,
                        AddressState.copy(state.getAddressPanelStateData(),
                                null,
                                null,
                                costCalculator.remainingCount(state.getAddressPanelStateData().getStep(),
                                        scale),
                                null, 11, null),
                        false, false, false, null, false, null, false, false, false, 1022, null)
        );
    }

    public final void updateRoute(int index) {
        Checks.requireTag(tag);
        List<StepInfo> routes = state.getRoutes();
        // Without routes the index is ignored and the state is left as it is.
        if (routes == null) {
            return;
        }
        NavigationStep step;

        // The pedestrian flag is read from the current UI state, so a setPedestrian call must come
        // first to affect this step.
        boolean isPedestrian = getStateHolder().getValue().isPedestrian();
        step = sessionStore.createStep(index, routes, isPedestrian);

        // applyRoute runs only for a non-null step, but the copy below stores the step even when
        // null, along with substitutions built from the same index and routes.
        if (step != null) {
            applyRoute(step);
        }
        List<IconSubstitution> substitutions = requestSource.build(index, routes);
        updateState(state -> AddressPanelUiState.copy(
                        state, AddressState.copy(state.getAddressPanelStateData(), step, substitutions, null, null, 12, null),
                        false, false, false, null, false, null, false, false, false, 1022, null)
        );
    }


    public final void applyRoute(NavigationStep route) {
        if (route.getName().length() > 0) {
            route.getName();
        }
        route.reset();
        route.getDetails().refresh();
    }

    public final void applyTheme(int routeIndex) {
    }

    public final void updateState(Function1<? super AddressPanelUiState, AddressPanelUiState> updateFn) {
        lzc<AddressPanelUiState> holder = getStateHolder();
        AddressPanelUiState previousState;
        AddressPanelUiState newState;
        // Reads the holder, builds the new state and repeats while holder.p rejects the pair, so
        // updateFn may run more than once and must work from its argument alone.
        do {
            previousState = holder.getValue();
            newState = updateFn.a(previousState);
        } while (!holder.p(previousState, newState));

        // An update that produced an equal state sends no callbacks.
        if (Intrinsics.areEqual(newState, previousState)) {
            return;
        }

        handleStateChange(previousState, newState);
    }

    /**
     * applyTheme runs only when the route index differs between the two states and the new index
     * is not null; listener notification always follows.
     */
    public final void handleStateChange(
            AddressPanelUiState state,
            AddressPanelUiState update
    ) {

        // apply Theme
        if (!Intrinsics.areEqual(state.getAddressPanelStateData().getRouteIndex(),
                update.getAddressPanelStateData().getRouteIndex())) {
            Integer index = update.getAddressPanelStateData().getRouteIndex();
            if (index != null) {
                applyTheme(index);
            }
        }

        notifyStateChange(state, update);
    }

    public final void notifyStateChange(AddressPanelUiState state, AddressPanelUiState update) {
        // Any change of the expansion flag sends exactly one callback, expanded or collapsed.
        if (update.isStepListExpanded() != state.isStepListExpanded()) {
            if (update.isStepListExpanded()) {
                PanelListener panelListener = getListener();
                if (panelListener != null) {
                    panelListener.onStepListExpanded();
                }
            } else {
                PanelListener panelListener = getListener();
                if (panelListener != null) {
                    panelListener.onStepListCollapsed();
                }
            }
        }
        // Shown and hidden fire only on a transition of canShowAddressPanel; a panel that stays
        // visible or hidden sends nothing.
        if (update.canShowAddressPanel() && !state.canShowAddressPanel()) {

            PanelListener panelListener = getListener();
            if (panelListener != null) {
                panelListener.onPanelShown();
            }

        } else if (!update.canShowAddressPanel() && state.canShowAddressPanel()) {
            PanelListener panelListener = getListener();
            if (panelListener != null) {
                panelListener.onPanelHidden();
            }
        }
    }

    public final void dispatchAction(AddressEvent action) {
        actions.logItemSelected(action);
    }

    public final boolean openIfClosed() {
        // Returns false when already expanded, so handleCommand reports that nothing changed.
        if (getStateHolder().getValue().isStepListExpanded()) {
            return false;
        }

        // The copy passes true in the position where closeIfOpen passes false.
        updateState(state -> AddressPanelUiState.copy(
                        state,
                        null, true, false, false, null, false, null, false, false, false,
                        1021,
                        null
                )
        );
        return true;
    }

    public final boolean closeIfOpen() {
        // Mirror of openIfClosed: only an expanded list is updated, and only then does it return
        // true.
        if (getStateHolder().getValue().isStepListExpanded()) {
            updateState(state -> AddressPanelUiState.copy(
                            state,
                            null, false, false, false, null, false, null, false, false, false,
                            1021,
                            null
                    )
            );
            return true;
        }
        return false;
    }

    public final void handlePanelTouch(PanelState panelMode) {
        // The event is chosen by whether the list is expanded when the touch arrives and by the
        // sheet mode. For example, a touch on a collapsed SEMI_COMPACT panel logs
        // TOUCH_ON_SEMI_COMPACT_PANEL_ADDRESS_TO_OPEN.
        if (getStateHolder().getValue().isStepListExpanded()) {

            switch (panelMode) {
                case NORMAL:
                    dispatchAction(AddressEvent.TOUCH_ON_NORMAL_PANEL_ADDRESS_TO_CLOSE);
                    return;
                case COMPACT:
                    dispatchAction(AddressEvent.TOUCH_ON_COMPACT_PANEL_ADDRESS_TO_CLOSE);
                    return;
                case SEMI_COMPACT:
                    dispatchAction(AddressEvent.TOUCH_ON_SEMI_COMPACT_PANEL_ADDRESS_TO_CLOSE);
                    return;
                default:
                    Stubs.fail();
                    return;

            }
        } else {
            switch (panelMode) {
                case NORMAL:
                    dispatchAction(AddressEvent.TOUCH_ON_NORMAL_PANEL_ADDRESS_TO_OPEN);
                    return;
                case COMPACT:
                    dispatchAction(AddressEvent.TOUCH_ON_COMPACT_PANEL_ADDRESS_TO_OPEN);
                    return;
                case SEMI_COMPACT:
                    dispatchAction(AddressEvent.TOUCH_ON_SEMI_COMPACT_PANEL_ADDRESS_TO_OPEN);
                    return;
                default:
                    Stubs.fail();
                    return;
            }
        }
    }

    @Override
    public lzc<AddressPanelUiState> getStateHolder() {
        return stateHolder;
    }

    @Override
    public PanelListener getListener() {
        return listener;
    }
}
