package roaddetail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import org.belrotro.routing.model.Lane;
import org.belrotro.routing.model.converter.CreateInstructionUseCase;
import org.belrotro.routing.model.converter.GetInstructionSpeedLimitsUseCase;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.model.NavigationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import component.NavigationComponent;
import mapinfo.CursorMode;
import panel.PanelState;
import route.RouteItem;
import vs.NavigationStep;

/**
 * The navigation header's state, from the core view model's running navigator: its steps as
 * route items, and with each progress the steps still to come (the first is the manoeuvre ahead,
 * shown in the header), the distance to it, its lanes and the manoeuvre right after it. It also
 * holds how much of the header shows and whether the step list is open.
 */
public class RoadDetailViewModel extends AndroidViewModel {

    /** The manoeuvre after the one ahead shows beside it when it follows within this many metres. */
    private static final int NEXT_STEP_DISTANCE = 100;

    private final MutableLiveData<ArrayList<Lane>> lanes = new MutableLiveData<>();
    private final MutableLiveData<Boolean> disableMode = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> listExpanded = new MutableLiveData<>(false);
    private final MutableLiveData<PanelState> panelState = new MutableLiveData<>(PanelState.NORMAL);
    private final MutableLiveData<Integer> nextStepIcon = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<RouteItem>> routeItems = new MutableLiveData<>();
    private final MutableLiveData<Integer> distance = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeButtonVisible = new MutableLiveData<>(true);
    private final CoreViewModel core;
    private final Observer<NavigationState> progress = this::onNavigationState;
    private List<RouteItem> steps = Collections.emptyList();
    private int selectedIndex = -1;
    private boolean portrait = true;
    private boolean alertShowing;
    private boolean reportShowing;
    private boolean takeOver;
    private boolean routingActive;
    private boolean previewMode;
    private CursorMode cursorMode;

    public RoadDetailViewModel(@NonNull Application application) {
        super(application);
        core = BaseApplication.getViewModelProvider(application);
        core.navigationState.observeForever(progress);
    }

    @Override
    protected void onCleared() {
        core.navigationState.removeObserver(progress);
    }

    /** The header's progress follows the navigator again. */
    public void onFragmentResume() {
        core.navigationState.removeObserver(progress);
        core.navigationState.observeForever(progress);
    }

    /** Off screen the header stops following the navigator. */
    public void onFragmentStop() {
        core.navigationState.removeObserver(progress);
    }

    /**
     * The navigator announced its route's steps (command 46): the items are made from the running
     * navigator's own steps, which carry the names' parts and the lanes that the announcement lacks.
     */
    public void setInstructions(List<?> announced) {
        NavigationComponent component = core.getNavigationComponent();
        List<NavigationStep> navigatorSteps = component == null ? Collections.emptyList() : component.navigator().steps();
        CreateInstructionUseCase createInstruction = new CreateInstructionUseCase(getApplication(), new GetInstructionSpeedLimitsUseCase());
        List<RouteItem> items = new ArrayList<>();
        for (int i = 0; i < navigatorSteps.size(); i++)
            items.add(new RouteItem(i, createInstruction.invoke(0, navigatorSteps.get(i), 0, null, false)));
        steps = items;
        selectedIndex = -1;
        setSelectedIndex(0);
    }

    /**
     * A progress: the step after the current one is the manoeuvre ahead; its lanes show within its
     * lane threshold. A stop clears the route.
     */
    private void onNavigationState(NavigationState state) {
        if (state instanceof NavigationState.Stopped) {
            steps = Collections.emptyList();
            selectedIndex = -1;
            return;
        }
        if (!(state instanceof NavigationState.Active))
            return;
        if (steps.isEmpty())
            setInstructions(null);
        NavigationState.Active active = (NavigationState.Active) state;
        int ahead = active.getStepIndex() + 1;
        if (ahead >= steps.size())
            return;
        setSelectedIndex(ahead);
        int meters = (int) Math.round(active.getStepDistance());
        distance.setValue(meters);
        RouteItem item = steps.get(ahead);
        ArrayList<Lane> shown = item.getLaneThreshold() <= 0 || meters <= item.getLaneThreshold() ? item.getLanes() : null;
        if (!Objects.equals(shown, lanes.getValue()))
            lanes.setValue(shown);
        Integer then = ahead + 1 < steps.size() && item.getDistance() <= NEXT_STEP_DISTANCE ? steps.get(ahead + 1).getIcon() : null;
        if (!Objects.equals(then, nextStepIcon.getValue()))
            nextStepIcon.setValue(then);
    }

    /** The header shows the step at index, the list the steps from there on. */
    public void setSelectedIndex(int index) {
        if (index == selectedIndex || index < 0 || index >= steps.size())
            return;
        selectedIndex = index;
        routeItems.setValue(new ArrayList<>(steps.subList(index, steps.size())));
    }

    public void toggleList() {
        listExpanded.setValue(!isListExpanded());
    }

    public boolean isListExpanded() {
        return Boolean.TRUE.equals(listExpanded.getValue());
    }

    public boolean isNextStepVisible() {
        return nextStepIcon.getValue() != null;
    }

    /** The re-routing notice shows while the navigator has no progress on its route. */
    public boolean isReroutingVisible() {
        return !routingActive;
    }

    /** The expanded list's close button is offered in portrait only. */
    public boolean isCloseButtonEnabled() {
        return portrait;
    }

    public void setRoutingActive(boolean routingActive) {
        this.routingActive = routingActive;
    }

    public void setCursorMode(CursorMode cursorMode) {
        this.cursorMode = cursorMode;
        updateDisableMode();
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        updateDisableMode();
    }

    /** The header is greyed while the position is unusable or a route is only previewed. */
    private void updateDisableMode() {
        boolean disabled = previewMode || cursorMode == CursorMode.DISABLED_POINT;
        if (disabled != Boolean.TRUE.equals(disableMode.getValue()))
            disableMode.setValue(disabled);
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        closeButtonVisible.setValue(portrait);
        updatePanelState();
    }

    public void setAlertShowing(boolean alertShowing) {
        this.alertShowing = alertShowing;
        updatePanelState();
    }

    public void setReportShowing(boolean reportShowing) {
        this.reportShowing = reportShowing;
        updatePanelState();
    }

    public void setTakeOver(boolean takeOver) {
        this.takeOver = takeOver;
        updatePanelState();
    }

    /**
     * An alert, a report or a take-over below the header collapses it to one row; landscape keeps
     * the header with a one-line address.
     */
    private void updatePanelState() {
        PanelState state = alertShowing || reportShowing || takeOver ? PanelState.COMPACT
                : portrait ? PanelState.NORMAL : PanelState.SEMI_COMPACT;
        if (state != panelState.getValue())
            panelState.setValue(state);
    }

    public LiveData<ArrayList<Lane>> getLanes() {
        return lanes;
    }

    public LiveData<Boolean> getDisableMode() {
        return disableMode;
    }

    public LiveData<Boolean> getListExpanded() {
        return listExpanded;
    }

    public LiveData<PanelState> getPanelState() {
        return panelState;
    }

    public LiveData<Integer> getNextStepIcon() {
        return nextStepIcon;
    }

    public LiveData<ArrayList<RouteItem>> getRouteItems() {
        return routeItems;
    }

    public LiveData<Integer> getDistance() {
        return distance;
    }

    public LiveData<Boolean> getCloseButtonVisible() {
        return closeButtonVisible;
    }
}
