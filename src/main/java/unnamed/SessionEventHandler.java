/*
 * Turns navigation callbacks into updates of a TaskState session and a MessageBuffer, and into
 * route-finish reasons and session events sent to two sinks. onSessionUpdate refreshes the session
 * state and then branches on whether the session is active. An active session gets location,
 * rotation, speed and position. An inactive one has its route event mapped to a finish reason.
 * Both paths then write location, rotation, description and the clock time into the buffer. Stop
 * requests become session events, whose finish reason is sent to the route sink before the event
 * goes to the event sink.
 */
package unnamed;

import com.rallevia.core.MapPos;
import kotlin.jvm.internal.Intrinsics;

public final class SessionEventHandler implements SessionTracker {
    public final EventSink eventSink;
    public final RouteSink routeSink;
    public final Clock clock;
    public final TaskState session;
    public final MessageBuffer listener;

    public SessionEventHandler(
            TaskState taskState,
            MessageBuffer messageBuffer,
            EventSink eventSink,
            RouteSink routeSink,
            Clock clock) {
        this.session = taskState;
        this.listener = messageBuffer;
        this.eventSink = eventSink;
        this.routeSink = routeSink;
        this.clock = clock;
    }

    /**
     * Each value is applied only when non-null. Progress goes to the session as a double but to
     * the buffer truncated to an int, so 12.9 becomes 12.
     */
    @Override
    public void onProgress(Double d, Double d2) {
        if (d != null) {
            double value = d.doubleValue();
            session.setProgress(value);
            listener.setPosition((int) value);
        }
        if (d2 != null) {
            double value = d2.doubleValue();
            listener.setLimit((int) value);
        }
    }

    @Override
    public void onSessionUpdate(
            MapPos mapPoint,
            int rotation,
            double d,
            double d2,
            String str,
            RouteEvent routeEvent) {
        session.updateState(session.getState());
        if (session.isActive()) {
            // d2 is passed as the speed and d as the position, while updateSession receives d.
            updateSessionWithLocation(mapPoint, rotation, d2, d);
            updateSession(mapPoint, rotation, d, str);
        } else {
            // On an inactive session, the route event decides whether a finish reason is sent.
            handleRerouteEvent(routeEvent);
            updateSession(mapPoint, rotation, d, str);
        }
    }

    @Override
    public void onStopRequest(SelectedItem selectedItem) {
        SessionEvent sessionEvent;
        // Only arrival at the destination maps to the arrived event; every other selection counts
        // as a stop.
        switch (selectedItem) {
            case STOP_NAVIGATION_BY_ARRIVING_AT_DESTINATION:
                sessionEvent = SessionEvent.FINISH_SESSION_ARRIVED_DESTINATION;
                break;
            default:
                sessionEvent = SessionEvent.FINISH_SESSION_STOP_NAVIGATION;
                break;
        }
        handleEvent(sessionEvent);
    }

    /**
     * Autorenavigate, reroute, and accepting or selecting an alternative each notify the session
     * before a reason is set. A settings change sets a reason only. Started, updated, idle and
     * paused events send nothing, and any other event goes to Stubs.fail and returns.
     */
    public final void handleRerouteEvent(RouteEvent routeEvent) {
        RouteFinishReason routeFinishReason;
        if (Intrinsics.areEqual(routeEvent, RouteEvent.AutoRenavigate.INSTANCE)) {
            routeFinishReason = RouteFinishReason.FINISH_ROUTE_AUTORENAVIGATE;
            session.onAutoRenavigate();
        } else if (Intrinsics.areEqual(routeEvent, RouteEvent.Reroute.INSTANCE)) {
            routeFinishReason = RouteFinishReason.FINISH_ROUTE_REROUTE;
            session.onReroute();
        } else if (Intrinsics.areEqual(routeEvent, RouteEvent.AcceptAlter.INSTANCE) || Intrinsics.areEqual(routeEvent, RouteEvent.SelectAlter.INSTANCE)) {
            routeFinishReason = RouteFinishReason.FINISH_ROUTE_ACCEPT_ALTER;
            session.onAcceptAlter();
        } else if (routeEvent instanceof RouteEvent.ChangeSettings) {
            routeFinishReason = RouteFinishReason.FINISH_ROUTE_CHANGE_SETTINGS;
        } else if (Intrinsics.areEqual(routeEvent, RouteEvent.Started.INSTANCE) || routeEvent instanceof RouteEvent.Updated || Intrinsics.areEqual(routeEvent, RouteEvent.Idle.INSTANCE) || routeEvent instanceof RouteEvent.Paused) {
            routeFinishReason = null;
        } else {
            Stubs.fail();
            return;
        }
        // When a reason was chosen, the session is told the route finished before the reason is
        // sent.
        if (routeFinishReason != null) {
            session.onRouteFinished();
            routeSink.send(routeFinishReason);
        }
    }

    /**
     * The string argument becomes the buffer's description, and the time comes from the injected
     * clock.
     */
    public final void updateSession(
            MapPos mapPoint,
            int rotation,
            double ignored,
            String speed) {
        // Position and limit are zeroed on every update, so values set by onProgress last only
        // until the next session update.
        listener.setPosition(0);
        listener.setLimit(0);
        listener.setLocation(mapPoint);
        listener.setTimestamp(clock.now());
        listener.setDegree(rotation);
        listener.setDescription(speed);
    }

    /**
     * Speed and position are truncated to int, so 42.7 becomes 42; the timestamp comes from the
     * injected clock.
     */
    public final void updateSessionWithLocation(
            MapPos mapPoint,
            int rotation,
            double speed,
            double position) {
        session.setTimestamp(clock.now());
        session.setLocation(mapPoint);
        session.setDegree(rotation);
        session.setSpeedValue((int) speed);
        session.setPosition((int) position);
    }

    @Override
    public void handleEvent(SessionEvent event) {
        RouteFinishReason routeFinishReason;
        // Each of the five handled events maps to one finish reason; any other event goes to
        // Stubs.fail, and nothing is sent.
        switch (event) {
            case FINISH_SESSION_ARRIVED_DESTINATION:
                routeFinishReason = RouteFinishReason.FINISH_ROUTE_ARRIVED_DESTINATION;
                break;
            case FINISH_SESSION_STOP_NAVIGATION:
                routeFinishReason = RouteFinishReason.FINISH_ROUTE_STOP_NAVIGATION;
                break;
            case FINISH_SESSION_CHANGE_DESTINATION:
                routeFinishReason = RouteFinishReason.FINISH_ROUTE_CHANGE_DESTINATION;
                break;
            case MIDDLE_DESTINATION:
                routeFinishReason = RouteFinishReason.FINISH_ROUTE_MIDDLE_DESTINATION;
                break;
            case ALTER_ROUTES:
                routeFinishReason = RouteFinishReason.FINISH_ROUTE_ALTER_DESTINATION;
                break;
            default:
                Stubs.fail();
                return;
        }
        // The route reason is sent before the session event.
        routeSink.send(routeFinishReason);
        eventSink.send(event);
    }
}
