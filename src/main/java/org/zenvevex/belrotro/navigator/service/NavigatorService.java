package org.zenvevex.belrotro.navigator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.main.core.data.voice.SpeakerPreferences;
import component.NavigationComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.converter.CreateInstructionUseCase;
import org.belrotro.routing.model.converter.GetInstructionSpeedLimitsUseCase;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.data.NavigatorMode;
import org.zenvevex.belrotro.navigator.data.RoadDetailModel;
import org.zenvevex.belrotro.navigator.data.VoiceType;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigationState;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import unnamed.Coordinate4326;
import unnamed.InfoboxRoutingRepository;
import unnamed.LatLng;
import unnamed.LocaleSettings;
import unnamed.MapProjection;
import vs.NavigationStep;

import analytics.AnalyticsProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import navigator.Navigator;
import navigator.NavigatorEvent;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.RoutesInfoWithExtra;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Runs while turn-by-turn navigation is on: screens ask whether it is running to tell navigation
 * from the plain map. Starting it switches the map screen to {@link NavigatorMode#Navigator}
 * (command 1) and reports the start (command 0); the notification's close (command 50) stops it,
 * and stopping it switches the screen back to {@link NavigatorMode#Normal}; so does a stop of the
 * navigation (command 202, with the {@link NavigatorStopReason}) and its end (stopped state). A
 * screen or the car starts it; a later start tells the screen the mode, start and route anew.
 * While it runs it tells the screen the core view model's navigation in the screen's commands:
 * the step list (46), the route's line (30), its end (47) and its routing type (7, the
 * {@link org.zenvevex.belrotro.routing.RoutingType}'s ordinal) when a route starts, the step to
 * come (17), the distance to it (8) and the current step's speed limit (35, 0 for none); it
 * speaks each step's guidance once, {@link #ANNOUNCE_DISTANCE} before it, through
 * {@link TtsService} with the speaker settings when the sound mode is {@link VoiceType#Full}; and when the user leaves the route it asks a new one
 * and restarts the navigator on it (re-routing notice 28, then route status 22; a failed one's
 * error shows until the user is back on the route). While the route
 * crosses the traffic zone the screen shows the zone alert (38, label and sign; an empty label
 * hides it).
 */
public class NavigatorService extends Service {

    /** A step's guidance is spoken when the user comes this close (m) to it. */
    static final double ANNOUNCE_DISTANCE = 300;

    private CoreViewModel coreViewModel;
    private final Observer<NavigationState> guidance = this::onNavigationState;
    /** The running route's steps as instructions, index for index with Navigator.steps(). */
    private List<Instruction> instructions = Collections.emptyList();
    private boolean routeLoaded;
    /** The navigator whose events are followed for re-routing (each route starts a new one). */
    private Navigator followed;
    /** Set at the first start; a later start comes from a screen opened while this runs. */
    private boolean started;
    private int shownStep = -2;
    private int spokenStep = -1;
    /** Whether the traffic zone alert (38) is shown. */
    private boolean zoneShown;
    /** Asks the new route when the navigator says the user left the route. */
    private final InfoboxRoutingRepository rerouting = new InfoboxRoutingRepository();
    private Disposable rerouteRequest;
    /** Whether the route status (22) shows a failed re-route; it goes when the route is followed again. */
    private boolean rerouteFailed;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleSettings.applyLocale(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MessageEvent(1, Collections.singletonList(NavigatorMode.Navigator)));
        EventBus.getDefault().post(new MessageEvent(0, null));
        coreViewModel = BaseApplication.getViewModelProvider(getApplication());
        coreViewModel.navigationState.observeForever(guidance);
    }

    private void onNavigationState(NavigationState state) {
        if (state instanceof NavigationState.Navigating) {
            loadRoute();
            return;
        }
        if (!(state instanceof NavigationState.Active)) {
            // The navigation ended (stopped or arrived), also with no screen to stop this.
            if (state instanceof NavigationState.Stopped)
                stopSelf();
            instructions = Collections.emptyList();
            routeLoaded = false;
            showZoneAlert(false);
            shownStep = -2;
            spokenStep = -1;
            return;
        }
        NavigationState.Active progress = (NavigationState.Active) state;
        // A progress means the user is on the route again.
        if (rerouteFailed) {
            rerouteFailed = false;
            post(22, "");
        }
        // Started after the navigator: the route is read at the first progress.
        if (!routeLoaded)
            loadRoute();
        int step = progress.getStepIndex();
        if (step != shownStep) {
            shownStep = step;
            post(17, step + 1);
            Instruction current = step >= 0 && step < instructions.size() ? instructions.get(step) : null;
            post(35, current != null && current.hasMaxSpeed() ? (float) current.getMaxSpeed() : 0f);
        }
        post(8, (int) Math.round(progress.getStepDistance()));
        showZoneAlert(progress.getTraffic());
        int next = step + 1;
        if (next > spokenStep && next < instructions.size() && progress.getStepDistance() <= ANNOUNCE_DISTANCE) {
            spokenStep = next;
            Instruction instruction = instructions.get(next);
            if (!instruction.isIgnoreTTS())
                speak(instruction.getLongInstruction(instruction.hasTunnel()));
        }
    }

    /**
     * Reads the running navigator's steps into instructions and sends the screen the step list.
     */
    private void loadRoute() {
        NavigationComponent component = coreViewModel.getNavigationComponent();
        List<NavigationStep> steps = component == null ? Collections.emptyList() : component.navigator().steps();
        CreateInstructionUseCase createInstruction = new CreateInstructionUseCase(this, new GetInstructionSpeedLimitsUseCase());
        List<Instruction> routeInstructions = new ArrayList<>();
        List<RoadDetailModel> details = new ArrayList<>();
        for (NavigationStep step : steps) {
            Instruction instruction = createInstruction.invoke(0, step, 0, null, false);
            routeInstructions.add(instruction);
            details.add(new RoadDetailModel(instruction.getMessage(), step.getRealDistance(), instruction.getIcon()));
        }
        instructions = routeInstructions;
        routeLoaded = true;
        shownStep = -2;
        spokenStep = -1;
        post(46, details);
        post(7, coreViewModel.getCurrentRoutingType().getValue().ordinal());
        // The route's line (the steps' polylines, command 30) and its end (47) go on the map; the
        // screen clears both when the navigation stops.
        MapPosVector line = new MapPosVector();
        for (Instruction instruction : routeInstructions)
            if (instruction.getMapPosVector() != null)
                for (int i = 0; i < instruction.getMapPosVector().size(); i++)
                    line.add(instruction.getMapPosVector().get(i));
        if (line.size() > 1)
            post(30, new LineGeometry(line));
        Coordinate4326 destination = component == null ? null : component.navigator().destinationPoint();
        if (destination != null)
            EventBus.getDefault().post(new MessageEvent(47, Arrays.asList(MapProjection.PROJECTION.toPoint(destination), null)));
        if (component != null && component.navigator() != followed) {
            followed = component.navigator();
            followed.outerEvents().subscribe(event -> {
                if (event instanceof NavigatorEvent.Reroute)
                    reroute(((NavigatorEvent.Reroute) event).getFrom(), destination);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Off the route: the screen shows the re-routing notice (28) and a route of the same type is
     * asked from where the user is to the destination; the core navigator then restarts on it (its
     * navigating state brings the new steps and line here). The answer or the failure ends the
     * notice as the route status (22).
     */
    private void reroute(Coordinate4326 from, Coordinate4326 destination) {
        if (destination == null || CoreService.coreViewModel == null)
            return;
        EventBus.getDefault().post(new MessageEvent(28, null));
        RoutingRequestModel request = new RoutingRequestModel(new LatLng(from.getLat(), from.getLng()),
                new LatLng(destination.getLat(), destination.getLng()), "", null,
                InfoboxRoutingType.valueOf(coreViewModel.getCurrentRoutingType().getValue().name()));
        if (rerouteRequest != null)
            rerouteRequest.dispose();
        rerouting.dispose();
        rerouteRequest = rerouting.requestRouting(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    RoutesInfoWithExtra answer = rerouting.getRoutesInfoWithExtra();
                    boolean found = result instanceof Success && answer != null
                            && !answer.getRoutesInfo().getRoutes().isEmpty();
                    rerouteFailed = !found;
                    post(22, found ? "" : getString(R.string.routing_error));
                    if (found && coreViewModel.isNavigationRunning())
                        coreViewModel.startNavigator(answer.getRoutesInfo(), 0, null, null, AnalyticsProvider.getInstance(this));
                }, Throwable::printStackTrace);
    }

    /** Shows or hides the traffic zone alert when that changes. */
    private void showZoneAlert(boolean show) {
        if (show == zoneShown)
            return;
        zoneShown = show;
        EventBus.getDefault().post(new MessageEvent(38, Arrays.asList(show ? getString(R.string.way_on_traffic_zone) : "",
                R.drawable.traffic_zone_icon)));
    }

    private void speak(String text) {
        SpeakerPreferences speaker = SpeakerPreferences.getInstance(this);
        if (text == null || text.isEmpty() || speaker.getSpeakerMode() != VoiceType.Full.ordinal())
            return;
        TtsService.speak(this, text, speaker.getSpeakerPackage(), speaker.getReadingSpeed(), speaker.getVolume(),
                speaker.isPhoneSpeakerEnabled(), speaker.isPlayAudioInCallEnabled());
    }

    private static void post(int command, Object value) {
        EventBus.getDefault().post(new MessageEvent(command, Collections.singletonList(value)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started again while it runs (a screen opened during a navigation begun from the car or
        // by an earlier screen): the screen is told the mode, the start and the route again.
        if (started && routeLoaded) {
            EventBus.getDefault().post(new MessageEvent(1, Collections.singletonList(NavigatorMode.Navigator)));
            EventBus.getDefault().post(new MessageEvent(0, null));
            int spoken = spokenStep;
            loadRoute();
            spokenStep = spoken;
            boolean zone = zoneShown;
            zoneShown = false;
            showZoneAlert(zone);
        }
        started = true;
        // A killed navigation is not resumed: its route is gone with the process.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 50) {
            stopSelf();
        } else if (event.getCommand() == 202) {
            // CoreService stops the core view model's navigator on the same event.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (rerouteRequest != null)
            rerouteRequest.dispose();
        rerouting.dispose();
        EventBus.getDefault().unregister(this);
        coreViewModel.navigationState.removeObserver(guidance);
        showZoneAlert(false);
        EventBus.getDefault().post(new MessageEvent(1, Collections.singletonList(NavigatorMode.Normal)));
        super.onDestroy();
    }

    /**
     * Brings a bearing in degrees into [0, 360), so -90 gives 270 and 450 gives 90.
     */
    public static float normalizeBearing(double bearing) {
        double normalized = bearing % 360.0;
        if (normalized < 0) {
            normalized += 360.0;
        }
        return (float) normalized;
    }
}
