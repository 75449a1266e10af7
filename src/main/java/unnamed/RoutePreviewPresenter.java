/*
 * Presents a route preview by keeping its state and route list in observable holders and
 * forwarding commands to the view. The constructor subscribes to the view's two route streams and
 * keeps the subscriptions in a callback registry. Routes to show go straight to the view, while
 * route changes are folded into the state. Every state change goes through updateState, which
 * stores the reduced value and, when it differs, tells the listener about show, hide and toggle
 * transitions. release cancels the scope and notifies the registry's listeners.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class RoutePreviewPresenter implements RoutePreviewContract {
    public static final Companion Companion = new Companion(null);
    public final RoutePreviewSource view;
    public final wa4 scope;
    public final CallbackRegistry disposables;
    public final lzc<RoutePreviewState> state;
    public final lzc<List<RouteItem>> routes;
    public RoutePreviewListener listener;
    public Function1<? super RoutePreviewUiEvent, Unit> onUiEvent;

    public RoutePreviewPresenter(RoutePreviewSource view, ma4 coroutineContext) {
        this.view = view;
        this.scope = xa4.a(d2l.b(null, 1, null).E0(coroutineContext));
        this.disposables = new CallbackRegistry();
        observeSources();
        this.state = eok.a(new RoutePreviewState(true, AigcCardData.Companion.getEmpty(), true, false, false));
        this.routes = eok.a(CollectionsKt.emptyList());
    }

    @Override
    public void clear() {
        ClearableDefaults.clear(this);
    }

    @Override
    public void setListener(RoutePreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public RoutePreviewListener getListener() {
        return this.listener;
    }

    @Override
    public void onEvent(RoutePreviewEvent e) {
        // Toggle flips the toggled flag. Focus sends MoveCamera with the target and the fixed
        // values 17.5f and 400 to the UI listener if one is set. Any other event reaches
        // Stubs.fail.
        if (Intrinsics.areEqual(e, RoutePreviewEvent.Toggle.INSTANCE)) {
            resetState();
        } else if (e instanceof RoutePreviewEvent.Focus) {
            Function1<RoutePreviewUiEvent, Unit> function1 = getUiListener();
            if (function1 != null) {
                function1.invoke(new RoutePreviewUiEvent.MoveCamera(((RoutePreviewEvent.Focus) e).getTarget(), 17.5f, 400));
            }
        } else {
            Stubs.fail();
        }
    }

    @Override
    public lzc<RoutePreviewState> observeState() {
        return this.state;
    }

    @Override
    public void setCompassVisible(boolean visible) {
        this.view.setCompassVisible(visible);
    }

    @Override
    public void setExpanded(final boolean expanded) {
        // When the stored value already matches, no reducer runs and no listener call can happen.
        if (observeState().getValue().isExpanded() != expanded) {
            updateState(it -> copyWithToggle(expanded, it));
        }
    }

    @Override
    public void setRouteVisible(final boolean visible) {
        if (observeState().getValue().isRouteVisible() != visible) {
            updateState(it -> copyWithFlag(visible, it));
        }
    }

    @Override
    public void setPlaybackSpeed(double speed) {
        this.view.setPlaybackSpeed(speed);
    }

    @Override
    public Function1<RoutePreviewUiEvent, Unit> getUiListener() {
        return (Function1<RoutePreviewUiEvent, Unit>) this.onUiEvent;
    }

    @Override
    public void setUiListener(Function1<? super RoutePreviewUiEvent, Unit> listener) {
        this.onUiEvent = listener;
    }

    @Override
    public void loadTracks(List<NavigatorStep> tracks, LocationState route, String tileId) {
        this.view.loadTracks(tracks, route, tileId);
    }

    /**
     * Cancels the coroutine scope first, then notifies the listeners held in the callback
     * registry.
     */
    @Override
    public void release() {
        xa4.d(this.scope, null, 1, null);
        this.disposables.notifyListeners();
    }

    public final void resetState() {
        updateState(RoutePreviewPresenter::toggleExpanded);
    }

    public final void observeSources() {
        DisposableUtil.addTo(this.view.routesToShow().subscribe(routes -> showRoutes$lambda$0(this, routes)), this.disposables);
        DisposableUtil.addTo(this.view.routeChanges().subscribe(routes -> onRoutesChanged$lambda$1(this, routes)), this.disposables);
    }

    /**
     * The reducer runs once per attempt, so it may run several times and must not have side
     * effects. The listener is notified only after the store succeeds and the value actually
     * changed.
     */
    private void updateState(Function1<? super RoutePreviewState, RoutePreviewState> reducer) {
        lzc stateFlow = observeState();
        Object previous;
        RoutePreviewState next;
        // Retries until the reduced state is stored without a concurrent change in between.
        do {
            previous = stateFlow.getValue();
            next = (RoutePreviewState) ((Function1) reducer).invoke(previous);
        } while (!stateFlow.p(previous, next));
        RoutePreviewState previousState = (RoutePreviewState) previous;
        if (!Intrinsics.areEqual(previousState, next))
            notifyStateChange(previousState, next);
    }

    /**
     * Compares shown and toggled flags. Hidden to shown calls onShowToggled or onShowUntoggled by
     * the new toggled flag, and the same is true for shown to shown when toggled flips. Shown to
     * hidden calls onHide. Hidden to hidden, or equal states, call nothing.
     */
    public final void notifyStateChange(RoutePreviewState previous, RoutePreviewState next) {
        RoutePreviewListener currentListener = getListener();
        boolean z;
        if (currentListener != null && !Intrinsics.areEqual(next, previous)) {
            if (next.isShown()) {
                z = next.isToggled() != previous.isToggled();
                if (!previous.isShown() || z) {
                    if (next.isToggled())
                        currentListener.onShowToggled();
                    else
                        currentListener.onShowUntoggled();
                }
            } else if (previous.isShown()) {
                currentListener.onHide();
            }
        }
    }

    /**
     * The mask 27 (binary 11011) keeps every field except the third, so only the toggled flag is
     * replaced by its negation.
     */
    public static RoutePreviewState toggleExpanded(RoutePreviewState state) {
        return RoutePreviewState.copy$default(state, false, null, !state.isToggled(), false, false, 27, null);
    }

    public static final RoutePreviewState withRoutes(List $routes, RoutePreviewState state) {
        // Mask 29 (binary 11101) replaces only the second field, using the current value with the
        // new radar list.
        return RoutePreviewState.copy$default(state, false, state.getRoutes().withRadarList($routes), false, false, false, 29, null);
    }

    /**
     * Mask 30 (binary 11110) replaces only the first field, which is the one read by isExpanded.
     */
    public static RoutePreviewState copyWithToggle(boolean $expanded, RoutePreviewState state) {
        return RoutePreviewState.copy$default(state, $expanded, null, false, false, false, 30, null);
    }

    public static Unit showRoutes$lambda$0(RoutePreviewPresenter this$0, List routes) {
        this$0.view.showRoutes(routes);
        return Unit.INSTANCE;
    }

    /**
     * Route changes go through updateState, so the listener hears about them only if the resulting
     * state differs.
     */
    public static Unit onRoutesChanged$lambda$1(RoutePreviewPresenter this$0, List routes) {
        this$0.updateState(it -> withRoutes(routes, it));
        return Unit.INSTANCE;
    }

    /**
     * Mask 15 (binary 01111) replaces only the fifth field, which is the one read by
     * isRouteVisible.
     */
    public static RoutePreviewState copyWithFlag(boolean $visible, RoutePreviewState state) {
        return RoutePreviewState.copy$default(state, false, null, false, false, $visible, 15, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructor) {
            this();
        }
    }
}
