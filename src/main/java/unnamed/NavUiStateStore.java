/*
 * Keeps one NavState in a state holder and pushes it out to the navigation screen's panels. State
 * changes come in through the set* methods, which wrap a with* copy function and hand it to
 * updateState. updateState loops until the new value is accepted, then logs a diff and calls
 * publishState when the state really changed. publishState, under this object's lock, has the
 * mappers, checkers and validators turn the current state into content for the panels the owner
 * component currently provides, skipping absent ones. The playing, casting, mode and channel
 * fields live outside NavState and republish directly when they change, while handleBackPress
 * offers a back event to panels in a fixed order and stops at the first that takes it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import org.zenvevex.belrotro.navigator.di.NavigationComponent;

public final class NavUiStateStore {
    /**
     * Source of the panel components; the get* accessors ask it afresh on every call instead of
     * caching, so a panel that appears or goes away is picked up on the next publish.
     */
    public final NavigationComponent owner;
    /**
     * The mappers, checkers and validators from here down are read by the update* methods, each
     * turning a NavState, plus flags, into what one panel's setter takes.
     */
    public final MainScreenStateMapper sceneMapper;
    /**
     * Map view model driven by updateRendering and updateRenderingConfig: it receives the layout
     * flag, the render config and the playing flag, in that order.
     */
    public final MapViewModel playerController;
    /**
     * Receives the diff text that updateState builds, under the "NavUiState" tag, whenever the
     * stored state changes.
     */
    public final StateLogger logger;
    public final MainScreenContentMapper uiMapper;
    public final SpoofContentMapper queueMapper;
    public final AlertContentMapper dismissMapper;
    public final RadarContentMapper trackMapper;
    public final RouteZoneAlertContentMapper buttonMapper;
    public final AutoReNavigationContentMapper artworkMapper;
    public final OnlineRouteAlertContentMapper loadingMapper;
    public final LabelsMapper labelMapper;
    public final PlaybackContentMapper controlMapper;
    public final ConditionChecker muteChecker;
    public final UnfollowControlsContentMapper footerMapper;
    public final UnfollowControlsModeMapper headerMapper;
    public final SessionState textMapper;
    public final LayoutChecker layoutChecker;
    public final ReportContentMapper iconMapper;
    public final OtherRoutesContentMapper progressMapper;
    public final StreetNameContentMapper durationMapper;
    public final EligibilityChecker eligibilityChecker;
    public final VisibilityChecker visibilityChecker;
    public final RenderConfigMapper stateMapper;
    public final MapSearchContentMapper routeMapper;
    public final ShadowValidator shadowValidator;
    public final ZoomValidator zoomValidator;

    /**
     * Current NavState, starting from NavState.Companion.initial(); within this class it is
     * changed only through updateState, and getStateFlow hands it out typed as cok.
     */
    public final lzc<NavState> stateFlow;
    /**
     * These four fields are kept outside NavState, so changing them logs no diff; their setters
     * call publishState themselves.
     */
    public boolean isPlaying;
    public boolean isCasting;
    /**
     * Starts at 1; isModeActive is true only when it equals 2, and that flag feeds the playback,
     * overlay, switch, north indicator and rendering steps.
     */
    public int mode;
    /**
     * Starts as STABLE. Several update methods pass their mapper
     * !UpdateChannels.isStable(repeatMode) instead of the channel; updateIcon, updateOverlay,
     * updateTitle and updateTrack use the channel value directly.
     */
    public UpdateChannel repeatMode;

    /**
     * Only stores the collaborators and sets the starting state, channel and mode; no panel
     * receives anything until the first publishState.
     */
    public NavUiStateStore(
            NavigationComponent owner,
            MainScreenStateMapper sceneMapper,
            MapViewModel playerController,
            StateLogger logger,
            MainScreenContentMapper uiMapper,
            SpoofContentMapper queueMapper,
            AlertContentMapper dismissMapper,
            RadarContentMapper trackMapper,
            RouteZoneAlertContentMapper buttonMapper,
            AutoReNavigationContentMapper artworkMapper,
            OnlineRouteAlertContentMapper loadingMapper,
            LabelsMapper labelMapper,
            PlaybackContentMapper controlMapper,
            ConditionChecker muteChecker,
            UnfollowControlsContentMapper footerMapper,
            UnfollowControlsModeMapper headerMapper,
            SessionState textMapper,
            LayoutChecker layoutChecker,
            ReportContentMapper iconMapper,
            OtherRoutesContentMapper progressMapper,
            StreetNameContentMapper durationMapper,
            EligibilityChecker eligibilityChecker,
            VisibilityChecker visibilityChecker,
            RenderConfigMapper stateMapper,
            MapSearchContentMapper routeMapper,
            ShadowValidator shadowValidator,
            ZoomValidator zoomValidator) {
        this.owner = owner;
        this.sceneMapper = sceneMapper;
        this.playerController = playerController;
        this.logger = logger;
        this.uiMapper = uiMapper;
        this.queueMapper = queueMapper;
        this.dismissMapper = dismissMapper;
        this.trackMapper = trackMapper;
        this.buttonMapper = buttonMapper;
        this.artworkMapper = artworkMapper;
        this.loadingMapper = loadingMapper;
        this.labelMapper = labelMapper;
        this.controlMapper = controlMapper;
        this.muteChecker = muteChecker;
        this.footerMapper = footerMapper;
        this.headerMapper = headerMapper;
        this.textMapper = textMapper;
        this.layoutChecker = layoutChecker;
        this.iconMapper = iconMapper;
        this.progressMapper = progressMapper;
        this.durationMapper = durationMapper;
        this.eligibilityChecker = eligibilityChecker;
        this.visibilityChecker = visibilityChecker;
        this.stateMapper = stateMapper;
        this.routeMapper = routeMapper;
        this.shadowValidator = shadowValidator;
        this.zoomValidator = zoomValidator;
        this.stateFlow = eok.a(NavState.Companion.initial());
        this.repeatMode = UpdateChannel.STABLE;
        int i = 1;
        this.mode = i;
    }

    /**
     * Returns the main screen component's UI, or null when owner has no such component; every
     * update* caller treats null as an absent panel and does nothing.
     */
    public final MainScreenUi getAddressPanelInjector() {
        MainScreenComponent provider = this.owner.getMainScreenComponent();
        MainScreenUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Alert panel UI or null, read by updateSelectionController.
     */
    public final AlertUi getPlayer() {
        AlertComponent provider = this.owner.getAlertComponent();
        AlertUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Battery saver UI or null; updateSwitch is its only caller.
     */
    public final SwitchController getSwitchController() {
        BatterySaverComponent provider = this.owner.getBatterySaverComponent();
        SwitchController ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Control panel UI or null, used by updatePlaybackController and by handleBackPress after the
     * interaction-lock check.
     */
    public final PlaybackController getAudioController() {
        ControlPanelComponent provider = this.owner.getControlPanelComponent();
        PlaybackController ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Map search UI or null, used by updateRoutes and handleBackPress.
     */
    public final MapSearchUi getSubtitleController() {
        MapSearchComponent provider = this.owner.getMapSearchComponent();
        MapSearchUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Online route alert UI or null, used by updateLoading.
     */
    public final OnlineRouteAlertUi getTrackController() {
        OnlineRouteAlertComponent provider = this.owner.getOnlineRouteAlertComponent();
        OnlineRouteAlertUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Other routes UI or null, used by updateProgress.
     */
    public final OtherRoutesUi getProgressControl() {
        OtherRoutesComponent provider = this.owner.getOtherRoutesComponent();
        OtherRoutesUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final AutoReNavigationUi getAutoReNavigationController() {
        AutoReNavigationComponent provider = this.owner.getAutoReNavigationComponent();
        AutoReNavigationUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final RadarUi getRadarController() {
        RadarComponent provider = this.owner.getRadarComponent();
        RadarUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final RadioUi getRadioController() {
        RadioComponent provider = this.owner.getRadioComponent();
        RadioUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Report UI or null, used by updateIcon and handleBackPress.
     */
    public final ReportUi getSampleController() {
        ReportComponent provider = this.owner.getReportComponent();
        ReportUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final RouteSuggestionUi getRouteSuggestionController() {
        RouteSuggestionComponent provider = this.owner.getRouteSuggestionComponent();
        RouteSuggestionUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final RouteZoneAlertUi getRouteZoneAlertController() {
        RouteZoneAlertComponent provider = this.owner.getRouteZoneAlertComponent();
        RouteZoneAlertUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final SpeedControlUi getSpeedControlController() {
        SpeedControlComponent provider = this.owner.getSpeedControlComponent();
        SpeedControlUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    public final SpoofUi getSpoofController() {
        SpoofComponent provider = this.owner.getSpoofComponent();
        SpoofUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Street name UI or null, used by updateTitle.
     */
    public final StreetNameUi getSessionController() {
        StreetNameComponent provider = this.owner.getStreetNameComponent();
        StreetNameUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Takeover UI or null, used by updateLabels and handleBackPress.
     */
    public final TakeoverUi getPresenterController() {
        TakeoverComponent provider = this.owner.getTakeoverComponent();
        TakeoverUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * Unfollow controls UI or null, used by updateOverlay and as the last back handler.
     */
    public final UnfollowControlsUi getPresenter2() {
        UnfollowControlsComponent provider = this.owner.getUnfollowControlsComponent();
        UnfollowControlsUi ui;
        if (provider != null) {
            ui = provider.getUi();
        } else {
            ui = null;
        }
        return ui;
    }

    /**
     * True only for mode 2; the starting mode 1, or any other value, gives false.
     */
    public final boolean isModeActive() {
        boolean z = true;
        if (this.mode != 2) {
            z = false;
        }
        return z;
    }

    /**
     * Does nothing when the main screen is absent. applyRenderState is called only when
     * sceneMapper returns non-null, while content, route info and channel are set on every call.
     */
    public final void updatePlayer(NavState navState, UpdateChannel updateChannel) {
        MainScreenUi player = getAddressPanelInjector();
        if (player != null) {
            MainScreenRenderState selectRenderState = this.sceneMapper.map(navState);
            if (selectRenderState != null) {
                player.applyRenderState(selectRenderState);
            }
            player.setContent(this.uiMapper.map(navState));
            player.setRouteInfo(RouteInfos.from(navState.getRouteState()));
            player.setUpdateChannel(updateChannel);
        }
    }

    public final void updateSelectionController(NavState navState, boolean z) {
        AlertUi videoController = getPlayer();
        if (videoController != null) {
            // The mapper gets true when repeatMode is not stable; updateLabels, updateShadow,
            // updateButtons and updateArtwork derive their flag the same way.
            boolean z2 = !UpdateChannels.isStable(this.repeatMode);

            videoController.setContent(this.dismissMapper.map(navState, z2));

            videoController.setRouteInfo(RouteInfos.from(navState.getRouteState()));
            videoController.setPlaying(z);
        }
    }

    public final void updateSwitch(NavState navState) {
        SwitchController switchController = getSwitchController();
        if (switchController != null) {
            switchController.setContent(this.textMapper.map(navState, isModeActive()));
        }
    }

    /**
     * From publishState, z is the playing flag and z2 the mode-active flag.
     */
    public final void updatePlaybackController(
            NavState navState,
            UpdateChannel updateChannel,
            boolean z,
            boolean z2) {
        PlaybackController audioController = getAudioController();
        if (audioController != null) {
            // The reset runs first when the panel state asks for it, so the channel, content,
            // playing flag and condition below are all set after it.
            if (navState.getPanelState().isResetRequested()) {
                audioController.reset();
            }

            audioController.setUpdateChannel(updateChannel);
            audioController.setContent(this.controlMapper.map(navState));
            audioController.setPlaying(z);

            // The condition comes from the state plus the mode-active flag passed in as z2.
            audioController.setCondition(this.muteChecker.check(navState, z2));
        }
    }

    public final void updateLabels(NavState navState, boolean z) {
        TakeoverUi subtitleController = getPresenterController();
        if (subtitleController != null) {
            boolean z2 = !UpdateChannels.isStable(this.repeatMode);
            LabelsModel labels = this.labelMapper.map(navState, z2);
            // Items are joined by v13.o0 after each is turned to text with String.valueOf, so a
            // null item shows as "null".
            subtitleController.setLabels(
                    labels.getTitle(),
                    v13.o0(
                            labels.getItems(),
                            null,
                            null,
                            null,
                            0,
                            null,
                            (Function1<LabelItem, CharSequence>) item -> {
                                return String.valueOf(item);
                            },
                            31,
                            null));

            subtitleController.setRouteInfo(RouteInfos.from(navState.getRouteState()));
            subtitleController.setPlaying(z);
        }
    }

    public final void updateRoutes(NavState navState) {
        MapSearchUi otherRoutesController = getSubtitleController();
        if (otherRoutesController != null) {
            otherRoutesController.setContent(this.routeMapper.map(navState));
        }
    }

    public final void updateIcon(NavState navState) {
        ReportUi icon = getSampleController();
        if (icon != null) {
            // Unlike most panels, the mapper gets repeatMode itself rather than the derived
            // stability flag.
            icon.setContent(this.iconMapper.map(navState, this.repeatMode));
        }
    }

    public final void updateShadow(NavState navState, boolean z) {
        RouteSuggestionUi shadow = getRouteSuggestionController();
        if (shadow != null) {
            boolean z2 = !UpdateChannels.isStable(this.repeatMode);

            // The validator's result is used directly as the panel content.
            shadow.setContent(this.shadowValidator.validate(navState, z2));

            shadow.setPlaying(z);
        }
    }

    public final void updateButtons(NavState navState, boolean z) {
        RouteZoneAlertUi buttons = getRouteZoneAlertController();
        if (buttons != null) {
            boolean z2 = !UpdateChannels.isStable(this.repeatMode);

            buttons.setContent(this.buttonMapper.map(navState, z2));

            buttons.setPlaying(z);
        }
    }

    public final void updateArtwork(NavState navState, boolean z) {
        AutoReNavigationUi autoReNavigationController = getAutoReNavigationController();
        if (autoReNavigationController != null) {
            boolean z2 = !UpdateChannels.isStable(this.repeatMode);
            autoReNavigationController.setContent(this.artworkMapper.map(navState, z2));
            autoReNavigationController.setRouteInfo(RouteInfos.from(navState.getRouteState()));
            autoReNavigationController.setPlaying(z);
        }
    }

    public final void updateLoading(NavState navState, boolean z) {
        OnlineRouteAlertUi otherRoutesController = getTrackController();
        if (otherRoutesController != null) {
            otherRoutesController.setContent(this.loadingMapper.map(navState));
            otherRoutesController.setPlaying(z);
        }
    }

    public final void updateSpeedControl(NavState navState, UpdateChannel updateChannel) {
        SpeedControlUi speedControlController = getSpeedControlController();
        if (speedControlController != null) {
            // Uses the channel argument rather than the field; publishState passes repeatMode, so
            // the two agree on that path.
            boolean z = !UpdateChannels.isStable(updateChannel);

            speedControlController.setContent(this.visibilityChecker.check(navState, z));
        }
    }

    public final void updateHeader(NavState navState, boolean z) {
        SpoofUi header = getSpoofController();
        if (header != null) {
            header.setContent(this.queueMapper.map(navState));
            header.setPlaying(z);
        }
    }

    public final void updateOverlay(NavState navState, boolean z, boolean z2) {
        UnfollowControlsUi presenter = getPresenter2();
        if (presenter != null) {
            // The mode is built from the state, the casting flag, repeatMode and the mode-active
            // flag in z2, and is set before the content.
            presenter.setMode(this.headerMapper.map(navState, this.isCasting, this.repeatMode, z2));
            presenter.setContent(this.footerMapper.map(navState));
            presenter.setPlaying(z);
        }
    }

    public final void updateTitle(NavState navState, boolean z) {
        StreetNameUi title = getSessionController();
        if (title != null) {
            title.setRouteInfo(RouteInfos.from(navState.getRouteState()));
            // Hands the panel the raw channel, not the derived stability flag.
            title.setUpdateChannel(this.repeatMode);
            title.setContent(this.durationMapper.map(navState));
            title.setPlaying(z);
        }
    }

    public final void updateTrack(NavState navState) {
        RadarUi radarController = getRadarController();
        if (radarController != null) {
            radarController.setContent(this.trackMapper.map(navState));
            radarController.setRouteInfo(RouteInfos.from(navState.getRouteState()));
            // The channel is converted with toChannelMode before reaching the radar panel.
            radarController.setChannelMode(UpdateChannels.toChannelMode(this.repeatMode));
        }
    }

    public final void updateProgress(NavState navState) {
        OtherRoutesUi progressControl = getProgressControl();
        if (progressControl != null) {
            progressControl.setContent(this.progressMapper.map(navState));
        }
    }

    public final void updateRadio(NavState navState) {
        RadioUi radioController = getRadioController();
        if (radioController != null) {
            radioController.setContent(this.eligibilityChecker.check(navState));
        }
    }

    /**
     * z is the mode-active flag, z2 the playing flag and z3 forces the full-screen input. The
     * layout flag is computed once, pushed to the view model, reused in the render config, and the
     * playing flag is set last.
     */
    public final void updateRendering(
            NavState navState,
            UpdateChannel updateChannel,
            boolean z,
            boolean z2,
            boolean z3) {
        boolean z4 = this.layoutChecker.check(navState, this.isCasting, z);

        this.playerController.setLayoutActive(z4);

        updateRenderingConfig(z, updateChannel, navState, z4, z3);
        this.playerController.setPlaying(z2);
    }

    public final void updateRenderingConfig(
            boolean z,
            UpdateChannel updateChannel,
            NavState navState,
            boolean z2,
            boolean z3) {
        boolean z4 = !UpdateChannels.isStable(updateChannel);

        // Arguments in order: mode flag, not-stable flag, view active, full-screen, layout flag.
        // From refreshUi z3 is true, so the fourth is true even when isFullScreen() is false; from
        // publishState z3 is false and it follows isFullScreen().
        RenderConfig renderConfig = this.stateMapper.map(
                z, z4, navState.getViewState().isActive(), navState.isFullScreen() || z3, z2);
        this.playerController.applyRenderConfig(renderConfig);
    }

    /**
     * Called from publishState with the mode-active flag; it changes state instead of pushing
     * content to a panel.
     */
    public final void updateNorthIndicator(NavState navState, boolean z) {
        boolean z2 = this.zoomValidator.validate(navState, z);

        // Skipping the write when the flag already matches keeps this call from starting another
        // updateState and, with it, another publishState.
        if (z2 != navState.getNorthIndicator().isFlagSet()) {
            // updateState republishes from inside publishState's synchronized block; Java monitors
            // are reentrant, so the nested pass runs on the same thread without blocking.
            updateState(state -> withNorthIndicatorFlag(z2, state));
        }
    }

    /**
     * Same holder as the field, exposed with its cok type.
     */
    public final cok<NavState> getStateFlow() {
        return this.stateFlow;
    }

    /**
     * Like the other set* methods that take a state, this wraps a with* copy in updateState, so
     * panels are refreshed only when the resulting NavState differs from the stored one.
     */
    public final void setAlertState(AlertState state) {
        updateState(navState -> withAlertState(state, navState));
    }

    public final void setBatterySaverState(BatterySaverState state) {
        updateState(navState -> withBatterySaverState(state, navState));
    }

    public final void setNavigatorUI(NavigatorUIState state) {
        updateState(navState -> withNavigatorUI(state, navState));
    }

    public final void setManeuverState(ManeuverState state) {
        updateState(navState -> withManeuverState(state, navState));
    }

    public final void setAutoReNavigationState(AutoReNavigationState state) {
        updateState(navState -> withAutoReNavigationState(state, navState));
    }

    public final void setControlPanelState(ControlPanelState state) {
        updateState(navState -> withControlPanelState(state, navState));
    }

    public final void setSpeedControlState(SpeedControlState state) {
        updateState(navState -> withSpeedControlState(state, navState));
    }

    public final void setTakeoverState(TakeoverState state) {
        updateState(navState -> withTakeoverState(state, navState));
    }

    public final void setUnfollowControls(UnfollowControlsState state) {
        updateState(navState -> withUnfollowControls(state, navState));
    }

    public final void setRadarState(RadarState state) {
        updateState(navState -> withRadarState(state, navState));
    }

    public final void setMapSearchState(MapSearchState state) {
        updateState(navState -> withMapSearchState(state, navState));
    }

    public final void setPlaybackEnabled(boolean z) {
        updateState(navState -> withPlaybackEnabled(z, navState));
    }

    public final void setDark(boolean z) {
        updateState(navState -> withDark(z, navState));
    }

    public final void setInfoboxVisible(boolean z) {
        updateState(navState -> withInfoboxVisible(z, navState));
    }

    /**
     * The angle lands inside the nested north indicator, which withNorthIndicatorAngle rebuilds
     * from the state passed to it.
     */
    public final void setNorthIndicatorAngle(float f) {
        updateState(navState -> withNorthIndicatorAngle(f, navState));
    }

    public final void setOnlineRouteAlertState(OnlineRouteAlertState state) {
        updateState(navState -> withOnlineRouteAlertState(state, navState));
    }

    public final void setOtherRoutesButtonState(OtherRoutesState state) {
        updateState(navState -> withOtherRoutesState(state, navState));
    }

    public final void setSecondManeuverState(SecondManeuverState state) {
        updateState(navState -> withSecondManeuverState(state, navState));
    }

    public final void setRadioState(RadioState state) {
        updateState(navState -> withRadioState(state, navState));
    }

    public final void setReportState(ReportState state) {
        updateState(navState -> withReportState(state, navState));
    }

    /**
     * Takes a RouteSelectionState, the same kind of value handleBackPress replaces with
     * Hidden.INSTANCE.
     */
    public final void setRouteState(RouteSelectionState state) {
        updateState(navState -> withRouteState(state, navState));
    }

    public final void setRoutingState(RouteState state) {
        updateState(navState -> withRoutingState(state, navState));
    }

    public final void setStreetName(StreetNameState state) {
        updateState(navState -> withStreetName(state, navState));
    }

    public final void setRouteSuggestionState(RouteSuggestionState state) {
        updateState(navState -> withRouteSuggestionState(state, navState));
    }

    public final void setRouteZoneAlertState(RouteZoneAlertState state) {
        updateState(navState -> withRouteZoneAlertState(state, navState));
    }

    public final void setSpoofState(SpoofState state) {
        updateState(navState -> withSpoofState(state, navState));
    }

    /**
     * Publishes only on a real change: setting STABLE again while already STABLE does nothing. No
     * diff is logged since NavState is untouched.
     */
    public final void setRepeatMode(UpdateChannel updateChannel) {
        if (this.repeatMode != updateChannel) {
            this.repeatMode = updateChannel;
            publishState();
        }
    }

    /**
     * Same change-only rule; the flag reaches panels as the playing argument during publishState.
     */
    public final void setPlaying(boolean z) {
        if (this.isPlaying != z) {
            this.isPlaying = z;
            publishState();
        }
    }

    /**
     * Same change-only rule; the flag is read by the overlay mode and the layout check.
     */
    public final void setCasting(boolean z) {
        if (this.isCasting != z) {
            this.isCasting = z;
            publishState();
        }
    }

    /**
     * Same change-only rule; isModeActive reads the new value on the publish that follows.
     */
    public final void setMode(int i) {
        if (this.mode != i) {
            this.mode = i;
            publishState();
        }
    }

    /**
     * Re-runs only the rendering step, with the full-screen input forced on, and updates no other
     * panel; unlike publishState it takes no lock.
     */
    public final void refreshUi() {
        updateRendering(this.stateFlow.getValue(), this.repeatMode, isModeActive(), this.isPlaying, true);
    }

    /**
     * Holds this object's lock for the whole pass, so two publishState calls on different threads
     * never interleave their panel updates.
     */
    public final void publishState() {
        synchronized (this) {
            // Each step re-reads stateFlow rather than sharing one snapshot, so a write during the
            // pass, such as the one updateNorthIndicator can make, is seen by the steps after it.
            updatePlayer(this.stateFlow.getValue(), this.repeatMode);
            updateIcon(this.stateFlow.getValue());
            updateProgress(this.stateFlow.getValue());
            updateHeader(this.stateFlow.getValue(), this.isPlaying);
            updateLabels(this.stateFlow.getValue(), this.isPlaying);
            updateSelectionController(this.stateFlow.getValue(), this.isPlaying);
            updateTrack(this.stateFlow.getValue());
            updateButtons(this.stateFlow.getValue(), this.isPlaying);
            updateArtwork(this.stateFlow.getValue(), this.isPlaying);
            updateLoading(this.stateFlow.getValue(), this.isPlaying);
            updatePlaybackController(this.stateFlow.getValue(), this.repeatMode, this.isPlaying, isModeActive());
            updateOverlay(this.stateFlow.getValue(), this.isPlaying, isModeActive());
            updateTitle(this.stateFlow.getValue(), this.isPlaying);
            updateRoutes(this.stateFlow.getValue());
            updateSpeedControl(this.stateFlow.getValue(), this.repeatMode);
            updateSwitch(this.stateFlow.getValue());
            updateRadio(this.stateFlow.getValue());
            updateShadow(this.stateFlow.getValue(), this.isPlaying);
            // May call updateState and start a nested publishState; updateRendering, which comes
            // last, then reads the state left by that nested pass.
            updateNorthIndicator(this.stateFlow.getValue(), isModeActive());
            updateRendering(this.stateFlow.getValue(), this.repeatMode, isModeActive(), this.isPlaying, false);
        }
    }

    /**
     * Returns true once a handler takes the event. Hiding the route selection comes first, then
     * the main screen, report and takeover panels; the remaining panels are consulted only when
     * interaction is not locked.
     */
    public final boolean handleBackPress() {
        if (getStateFlow().getValue().getRouteSelection().isVisible()) {
            // Handled without consulting any panel; the state change itself republishes through
            // updateState.
            updateState(navState -> withHiddenRouteState(navState));
            return true;
        }

        MainScreenUi mainScreenUi = getAddressPanelInjector();
        if (mainScreenUi != null && mainScreenUi.handleEvent(MainScreenEvent.Back.INSTANCE)) {
            return true;
        }

        ReportUi reportUi = getSampleController();
        if (reportUi != null && reportUi.handleEvent(ReportEvent.Back.INSTANCE)) {
            return true;
        }

        TakeoverUi takeoverUi = getPresenterController();
        if (takeoverUi != null && takeoverUi.handleEvent(TakeoverEvent.Back.INSTANCE)) {
            return true;
        }

        // Past this point, back presses are swallowed while interaction is locked
        if (getStateFlow().getValue().isInteractionLocked()) {
            return false;
        }

        // Reached only when interaction is not locked; the control panel, map search and unfollow
        // controls get the event in that order.
        PlaybackController playbackController = getAudioController();

        if (playbackController != null) {
            if (playbackController.handleEvent(ControlPanelEvent.Back.INSTANCE)) {
                return true;
            }
        }

        MapSearchUi mapSearchUi = getSubtitleController();
        if (mapSearchUi != null && mapSearchUi.handleEvent(MapSearchEvent.Back.INSTANCE)) {
            return true;
        }

        UnfollowControlsUi unfollowControlsUi = getPresenter2();
        return unfollowControlsUi != null && unfollowControlsUi.handleEvent(UnfollowControlsEvent.Back.INSTANCE);
    }

    /**
     * Reads the value, applies function1 and offers both to p, repeating while p returns false;
     * function1 can therefore run more than once and must not have side effects.
     */
    public final void updateState(Function1<? super NavState, NavState> function1) {
        lzc<NavState> mutableStateFlow = this.stateFlow;
        NavState navState;
        do {
            navState = mutableStateFlow.getValue();
        } while (!mutableStateFlow.p(navState, function1.invoke(navState)));

        // navState2 is the value function1 last ran on; navState3 is read again rather than taken
        // from function1's result, so a write by another thread in between is part of the
        // comparison and diff.
        NavState navState2 = navState;
        NavState navState3 = this.stateFlow.getValue();
        // Logs and republishes only when Intrinsics.areEqual reports the before and after states as not
        // matching. A function that returns an equal state triggers no UI work.
        if (!Intrinsics.areEqual(navState2, navState3)) {
            // diff is called on the new state with the old one as argument.
            String text = navState3.diff(navState2);
            this.logger.log("NavUiState", text);
            gzl.a.w("NavUiState").a(text);
            publishState();
        }
    }

    /**
     * Converts a label item with String.valueOf, giving "null" for a null item, the same
     * conversion as the lambda in updateLabels.
     */
    public static final CharSequence labelText(LabelItem item) {
        return String.valueOf(item);
    }

    /**
     * Builds the next NavState from navState and state alone through NavState.copy and touches
     * nothing else, so updateState may call it again on a retry. The other with* methods follow
     * the same pattern, each filling a different argument.
     */
    public static NavState withManeuverState(ManeuverState state, NavState navState) {
        return NavState.copy(navState, null, state, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108861, null);
    }

    public static NavState withControlPanelState(ControlPanelState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, state, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108607, null);
    }

    public static NavState withOtherRoutesState(OtherRoutesState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, state, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108847, null);
    }

    public static NavState withDark(boolean value, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, value, null, null, null, null, null, null, null, false, 66977791, null);
    }

    /**
     * Rebuilds the nested north indicator from the navState handed in, which inside updateState's
     * loop is the freshly read value, not an older snapshot.
     */
    public static NavState withNorthIndicatorAngle(float angle, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null,
                NorthIndicatorState.copy(navState.getNorthIndicator(), false, angle, 1, null), false, 50331647, null);
    }

    public static NavState withRadioState(RadioState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                state, null, null, false, false, null, null, null, null, null, null, null, false, 67100671, null);
    }

    public static NavState withOnlineRouteAlertState(OnlineRouteAlertState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, state, null, null, null, null, false, 66060287, null);
    }

    public static NavState withRouteZoneAlertState(RouteZoneAlertState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, state, null, null, null, null, null, null, false, 66846719, null);
    }

    public static NavState withUnfollowControls(UnfollowControlsState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, state, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108351, null);
    }

    public static NavState withSecondManeuverState(SecondManeuverState state, NavState navState) {
        return NavState.copy(navState, null, null, state, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108859, null);
    }

    public static NavState withAlertState(AlertState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, state, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108799, null);
    }

    public static NavState withReportState(ReportState state, NavState navState) {
        return NavState.copy(navState, null, null, null, state, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108855, null);
    }

    /**
     * The boolean goes into the first boolean argument of NavState.copy; withDark uses the second.
     */
    public static NavState withPlaybackEnabled(boolean value, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, value, false, null, null, null, null, null, null, null, false, 67043327, null);
    }

    public static NavState withSpeedControlState(SpeedControlState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, state, null, false, false, null, null, null, null, null, null, null, false, 67092479, null);
    }

    /**
     * Used by updateNorthIndicator; like the angle version, the nested indicator is copied from
     * the navState passed in.
     */
    public static NavState withNorthIndicatorFlag(boolean value, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null,
                NorthIndicatorState.copy(navState.getNorthIndicator(), value, 0.0F, 2, null), false, 50331647, null);
    }

    public static NavState withMapSearchState(MapSearchState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, state, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67106815, null);
    }

    /**
     * Makes the same NavState.copy call as withRouteState given
     * RouteSelectionState.Hidden.INSTANCE; handleBackPress uses it.
     */
    public static NavState withHiddenRouteState(NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, RouteSelectionState.Hidden.INSTANCE, null,
                null, false, 62914559, null);
    }

    public static NavState withRouteState(RouteSelectionState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, state, null, null, false, 62914559, null);
    }

    public static NavState withBatterySaverState(BatterySaverState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, state,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67104767, null);
    }

    public static NavState withRoutingState(RouteState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, state, false, false, null, null, null, null, null, null, null, false, 67076095, null);
    }

    public static NavState withSpoofState(SpoofState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, state, null, null, null, false, 65011711, null);
    }

    public static NavState withNavigatorUI(NavigatorUIState state, NavState navState) {
        return NavState.copy(navState, state, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108862, null);
    }

    public static NavState withStreetName(StreetNameState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, state, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67107839, null);
    }

    public static NavState withRadarState(RadarState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, state, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108735, null);
    }

    public static NavState withRouteSuggestionState(RouteSuggestionState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, state, null, false, 58720255, null);
    }

    /**
     * Fills the last boolean argument of NavState.copy, the one every other with* method passes as
     * false.
     */
    public static NavState withInfoboxVisible(boolean value, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, value, 33554431, null);
    }

    public static NavState withAutoReNavigationState(AutoReNavigationState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, false, null, state, null, null, null, null, null, false, 66584575, null);
    }

    public static NavState withTakeoverState(TakeoverState state, NavState navState) {
        return NavState.copy(navState, null, null, null, null, null, state, null, null, null, null, null, null, null,
                null, null, null, false, false, null, null, null, null, null, null, null, false, 67108831, null);
    }
}
