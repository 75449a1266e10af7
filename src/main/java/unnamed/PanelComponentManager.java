/*
 * Creates, keeps and tears down the navigation screen's optional UI components so that they follow
 * a navigation state. updateAll hands each part of the state to its own update method. Each update
 * method builds its component from a creator supplied by the navigation component provider, but
 * only the first time that part is not NONE. It destroys the component when that part returns to
 * NONE. Every component is placed in a container taken from the view holder and shares the same
 * scope holder. A layout listener on the panel container reports the visible height above the
 * panel's bottom through a callback, and release undoes all of this.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import org.zenvevex.belrotro.navigator.di.NavigationComponent;

public final class PanelComponentManager {

    /**
     * Supplies a creator for each component. Any getter may return null, which the update methods
     * log and then skip.
     */
    public final NavigationComponent componentProvider;
    /**
     * Gives every container, guideline and view that the components attach to. Its panel container
     * also carries the layout listener.
     */
    public final NavigatorViewHolder panelHost;
    public final kta scopeHolder;
    public final FragmentManager fragmentManager;
    /**
     * Only two components receive this: the alert, through setCurrentScope, and the report,
     * through setAnalyticsTracker.
     */
    public final EventSink eventSink;
    /**
     * Receives the visible height computed by the layout listener, and only when that height
     * changes.
     */
    public final Function1<Integer, Unit> bottomInsetCallback;
    /**
     * Last height sent to the callback. It starts at 0, so a first computed height of 0 is never
     * reported.
     */
    public int lastBottomInset;
    /**
     * Kept in a field so that release can remove the same instance it added.
     */
    public final View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Each field below is null while its part of the state is NONE or its creator was missing.
     * Only its update method or release assigns it.
     */
    public AddressPanelComponent addressPanel;
    public AlertViewManager alertComponent;
    public RadarComponent radarComponent;
    public MapSearchPanelViewManager mapSearchComponent;
    public ControlPanelViewManager controlPanel;
    public SpoofAlertViewManager spoofComponent;
    public TakeoverComponent takeoverComponent;
    public ReportViewManager reportComponent;
    public OtherRoutesButtonViewManager otherRoutesButton;
    public BatterySaverViewManager batterySaverComponent;
    public BindingState radioComponent;
    public SpeedControlViewManager speedControlComponent;
    public StreetNameViewManager streetNameComponent;
    public UnfollowControlsComponent unfollowControls;
    public RouteZoneAlertViewManager routeZoneAlertComponent;
    public PeriodicRouteCheckViewManager autoReNavigationComponent;
    public OnlineRouteAlertComponent onlineRouteAlertComponent;
    public RouteSuggestionComponent routeSuggestionComponent;

    public PanelComponentManager(NavigationComponent componentProvider,
                                 NavigatorViewHolder panelHost,
                                 kta scopeHolder,
                                 FragmentManager fragmentManager,
                                 EventSink eventSink,
                                 Function1<? super Integer, Unit> bottomInsetCallback) {
        this.componentProvider = componentProvider;
        this.panelHost = panelHost;
        this.scopeHolder = scopeHolder;
        this.fragmentManager = fragmentManager;
        this.eventSink = eventSink;
        // The unchecked narrowing is sound: a function that accepts any supertype of Integer can
        // always be called with an Integer.
        this.bottomInsetCallback = (Function1<Integer, Unit>) bottomInsetCallback;
        this.layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A panel with zero or negative height has not been laid out yet and produces no
            // report.
            if (bottom <= top) {
                return;
            }
            ViewParent parent = v.getParent();
            View parentView = parent instanceof View ? (View) parent : null;
            // When the panel is detached or its parent is not a View, there is no height to
            // measure against.
            if (parentView == null) {
                return;
            }
            // Space between the panel's top and the parent's bottom, minus the panel's bottom inset
            int insetsVisibleHeight = parentView.getHeight() - top - ViewUtils.getInsets(v).bottom;
            // For example, a parent 2000 px tall, a panel top of 1400 and a bottom inset of 100
            // give 500. A later layout that again gives 500 is dropped here, so the callback only
            // hears about changes.
            if (insetsVisibleHeight != lastBottomInset) {
                lastBottomInset = insetsVisibleHeight;
                this.bottomInsetCallback.a(insetsVisibleHeight);
            }
        };
        // Registered at construction, so heights are reported from the first layout on. It stays
        // attached until release removes it.
        panelHost.getPanelContainer().addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Ends the manager's work: removes the layout listener, then destroys or disposes every live
     * component and clears its field. Fields that are already null are skipped, so components the
     * state never showed cost nothing here. The teardown order differs from the update order in
     * updateAll.
     */
    public final void release() {
        panelHost.getPanelContainer().removeOnLayoutChangeListener(layoutChangeListener);
        AddressPanelComponent addressPanel = this.addressPanel; if (addressPanel != null) addressPanel.destroy(); this.addressPanel = null;
        AlertViewManager alertComponent = this.alertComponent; if (alertComponent != null) alertComponent.dispose(); this.alertComponent = null;
        RadarComponent radarComponent = this.radarComponent; if (radarComponent != null) radarComponent.destroy(); this.radarComponent = null;
        MapSearchPanelViewManager mapSearchComponent = this.mapSearchComponent; if (mapSearchComponent != null) mapSearchComponent.destroy(); this.mapSearchComponent = null;
        ControlPanelViewManager controlPanel = this.controlPanel; if (controlPanel != null) controlPanel.destroy(); this.controlPanel = null;
        SpoofAlertViewManager spoofComponent = this.spoofComponent; if (spoofComponent != null) spoofComponent.dispose(); this.spoofComponent = null;
        TakeoverComponent takeoverComponent = this.takeoverComponent; if (takeoverComponent != null) takeoverComponent.destroy(); this.takeoverComponent = null;
        ReportViewManager reportComponent = this.reportComponent; if (reportComponent != null) reportComponent.dispose(); this.reportComponent = null;
        OtherRoutesButtonViewManager otherRoutesButton = this.otherRoutesButton; if (otherRoutesButton != null) otherRoutesButton.destroy(); this.otherRoutesButton = null;
        UnfollowControlsComponent unfollowControls = this.unfollowControls; if (unfollowControls != null) unfollowControls.destroy(); this.unfollowControls = null;
        StreetNameViewManager streetNameComponent = this.streetNameComponent; if (streetNameComponent != null) streetNameComponent.dispose(); this.streetNameComponent = null;
        BatterySaverViewManager batterySaverComponent = this.batterySaverComponent; if (batterySaverComponent != null) batterySaverComponent.destroy(); this.batterySaverComponent = null;
        BindingState radioComponent = this.radioComponent; if (radioComponent != null) radioComponent.destroy(); this.radioComponent = null;
        SpeedControlViewManager speedControlComponent = this.speedControlComponent; if (speedControlComponent != null) speedControlComponent.destroy(); this.speedControlComponent = null;
        RouteZoneAlertViewManager routeZoneAlertComponent = this.routeZoneAlertComponent; if (routeZoneAlertComponent != null) routeZoneAlertComponent.destroy(); this.routeZoneAlertComponent = null;
        PeriodicRouteCheckViewManager autoReNavigationComponent = this.autoReNavigationComponent; if (autoReNavigationComponent != null) autoReNavigationComponent.dispose(); this.autoReNavigationComponent = null;
        OnlineRouteAlertComponent onlineRouteAlertComponent = this.onlineRouteAlertComponent; if (onlineRouteAlertComponent != null) onlineRouteAlertComponent.destroy(); this.onlineRouteAlertComponent = null;
        RouteSuggestionComponent routeSuggestionComponent = this.routeSuggestionComponent; if (routeSuggestionComponent != null) routeSuggestionComponent.destroy(); this.routeSuggestionComponent = null;
    }

    /**
     * The address panel is mounted across three containers: map, anchor and bottom sheet. As in
     * every update method below, a second non-NONE state while the panel exists changes nothing.
     * The component is created once and only removed when the state becomes NONE.
     */
    public final void updateAddressPanel(AddressPanelState nextModel) {
        if (addressPanel == null && nextModel != AddressPanelState.NONE) {
            AddressPanelInjectorContract creator = componentProvider.getAddressPanelComponent();
            if (creator != null) {
                addressPanel = new AddressPanelComponent(
                        creator,
                        panelHost.getMapContainer(),
                        panelHost.getAnchorContainer(),
                        panelHost.getBottomSheetContainer(),
                        scopeHolder
                );
            } else {
                // The failure is logged and the field stays null, so the next non-NONE state asks
                // the provider again.
                Timber.e(new ComponentNotProvidedException("AddressPanelComponent is not provided"));
            }
        } else if (addressPanel != null && nextModel == AddressPanelState.NONE) {
            AddressPanelComponent addressPanel = this.addressPanel;
            if (addressPanel != null) {
                addressPanel.destroy();
            }
            this.addressPanel = null;
        }
    }

    /**
     * The alert is the first of six components given the search container. The others are online
     * route alert, periodic route check, route suggestion, route zone alert and spoof alert.
     */
    public final void updateAlert(AlertState nextModel) {
        if (alertComponent == null && nextModel != AlertState.NONE) {
            AlertUi creator = componentProvider.getAlertComponent();
            if (creator != null) {
                AlertViewManager controller = new AlertViewManager(creator, panelHost.getSearchContainer(), scopeHolder);
                // The event sink is attached right after construction and before the controller is
                // stored.
                controller.setCurrentScope(eventSink);
                alertComponent = controller;
            } else {
                Timber.e(new ComponentNotProvidedException("AlertComponent is not provided"));
            }
        } else if (alertComponent != null && nextModel == AlertState.NONE) {
            AlertViewManager alertComponent = this.alertComponent;
            if (alertComponent != null) {
                alertComponent.dispose();
            }
            this.alertComponent = null;
        }
    }

    /**
     * The battery saver takes the frame container and also the fragment manager. Note its argument
     * order: scope holder before fragment manager.
     */
    public final void updateBatterySaver(BatterySaverState nextModel) {
        if (batterySaverComponent == null && nextModel != BatterySaverState.NONE) {
            ComponentHost creator = componentProvider.getBatterySaverComponent();
            if (creator != null) {
                batterySaverComponent = new BatterySaverViewManager(creator, panelHost.getFrameContainer(), scopeHolder, fragmentManager);
            } else {
                Timber.e(new ComponentNotProvidedException("BatterySaverComponent is not provided"));
            }
        } else if (batterySaverComponent != null && nextModel == BatterySaverState.NONE) {
            BatterySaverViewManager batterySaverComponent = this.batterySaverComponent;
            if (batterySaverComponent != null) {
                batterySaverComponent.destroy();
            }
            this.batterySaverComponent = null;
        }
    }

    /**
     * The control panel is mounted in the coordinator layout next to the divider view. It is the
     * only component that reports a value back to this manager.
     */
    public final void updateControlPanel(ControlPanelState nextModel) {
        if (controlPanel == null && nextModel != ControlPanelState.NONE) {
            ControlPanelComponent creator = componentProvider.getControlPanelComponent();
            if (creator != null) {
                // The control panel reports its margin through this callback, which forwards it to
                // the guideline. The lambda returns Unit.INSTANCE because the callback type requires a
                // value.
                controlPanel = new ControlPanelViewManager(creator, panelHost.getCoordinatorLayout(), panelHost.getDividerView(), scopeHolder, fragmentManager, margin -> {
                    setBottomMargin(margin);
                    return Unit.INSTANCE;
                });
            } else {
                Timber.e(new ComponentNotProvidedException("ControlPanelComponent is not provided"));
            }
        } else if (controlPanel != null && nextModel == ControlPanelState.NONE) {
            ControlPanelViewManager controlPanel = this.controlPanel;
            if (controlPanel != null) {
                controlPanel.destroy();
            }
            this.controlPanel = null;
        }
    }

    /**
     * Moves the guideline by storing the margin in its constraint layout params. Reassigning the
     * params with setLayoutParams is what makes the view lay out again with the new value. When
     * the view holder has no guideline, the margin is dropped.
     */
    public final void setBottomMargin(int margin) {
        View guideline = panelHost.getGuideline();
        if (guideline == null) {
            return;
        }
        ConstraintLayout.b layoutParams = (ConstraintLayout.b) guideline.getLayoutParams();
        layoutParams.b_3 = margin;
        guideline.setLayoutParams(layoutParams);
    }

    /**
     * The map search panel is the only component placed in the top container.
     */
    public final void updateMapSearch(MapSearchState nextModel) {
        if (mapSearchComponent == null && nextModel != MapSearchState.NONE) {
            MapSearchUi creator = componentProvider.getMapSearchPanelComponent();
            if (creator != null) {
                mapSearchComponent = new MapSearchPanelViewManager(creator, panelHost.getTopContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("MapSearchPanelComponent is not provided"));
            }
        } else if (mapSearchComponent != null && nextModel == MapSearchState.NONE) {
            MapSearchPanelViewManager mapSearchComponent = this.mapSearchComponent;
            if (mapSearchComponent != null) {
                mapSearchComponent.destroy();
            }
            this.mapSearchComponent = null;
        }
    }

    /**
     * Same create-on-non-NONE, destroy-on-NONE rule as the others, using the shared search
     * container.
     */
    public final void updateOnlineRouteAlert(OnlineRouteAlertState nextModel) {
        if (onlineRouteAlertComponent == null && nextModel != OnlineRouteAlertState.NONE) {
            OnlineRouteAlertUi creator = componentProvider.getOnlineRouteAlertComponent();
            if (creator != null) {
                onlineRouteAlertComponent = new OnlineRouteAlertComponent(creator, panelHost.getSearchContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("onlineRouteAlertComponent is not provided"));
            }
        } else if (onlineRouteAlertComponent != null && nextModel == OnlineRouteAlertState.NONE) {
            OnlineRouteAlertComponent onlineRouteAlertComponent = this.onlineRouteAlertComponent;
            if (onlineRouteAlertComponent != null) {
                onlineRouteAlertComponent.destroy();
            }
            this.onlineRouteAlertComponent = null;
        }
    }

    /**
     * The other-routes button lives in the nav container.
     */
    public final void updateOtherRoutesButton(OtherRoutesState nextModel) {
        if (otherRoutesButton == null && nextModel != OtherRoutesState.NONE) {
            OtherRoutesUi creator = componentProvider.getOtherRoutesButtonComponent();
            if (creator != null) {
                otherRoutesButton = new OtherRoutesButtonViewManager(creator, panelHost.getNavContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("OtherRoutesButtonComponent is not provided"));
            }
        } else if (otherRoutesButton != null && nextModel == OtherRoutesState.NONE) {
            OtherRoutesButtonViewManager otherRoutesButton = this.otherRoutesButton;
            if (otherRoutesButton != null) {
                otherRoutesButton.destroy();
            }
            this.otherRoutesButton = null;
        }
    }

    /**
     * This field is fed by the periodic route check state in updateAll. It is released with
     * dispose rather than destroy.
     */
    public final void updateAutoReNavigation(AutoReNavigationState nextModel) {
        if (autoReNavigationComponent == null && nextModel != AutoReNavigationState.NONE) {
            AutoReNavigationUi creator = componentProvider.getAutoReNavigationComponent();
            if (creator != null) {
                autoReNavigationComponent = new PeriodicRouteCheckViewManager(creator, panelHost.getSearchContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("autoReNavigationComponent is not provided"));
            }
        } else if (autoReNavigationComponent != null && nextModel == AutoReNavigationState.NONE) {
            PeriodicRouteCheckViewManager autoReNavigationComponent = this.autoReNavigationComponent;
            if (autoReNavigationComponent != null) {
                autoReNavigationComponent.dispose();
            }
            this.autoReNavigationComponent = null;
        }
    }

    /**
     * The radar is placed in its own radar container.
     */
    public final void updateRadar(RadarState nextModel) {
        if (radarComponent == null && nextModel != RadarState.NONE) {
            RadarUi creator = componentProvider.getRadarComponent();
            if (creator != null) {
                radarComponent = new RadarComponent(creator, panelHost.getRadarContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("RadarComponent is not provided"));
            }
        } else if (radarComponent != null && nextModel == RadarState.NONE) {
            RadarComponent radarComponent = this.radarComponent;
            if (radarComponent != null) {
                radarComponent.destroy();
            }
            this.radarComponent = null;
        }
    }

    /**
     * The radio state creates a BindingState placed in the left container.
     */
    public final void updateRadio(RadioState nextModel) {
        if (radioComponent == null && nextModel != RadioState.NONE) {
            RadioUi creator = componentProvider.getRadioComponent();
            if (creator != null) {
                radioComponent = new BindingState(creator, panelHost.getLeftContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("Radio is not provided"));
            }
        } else if (radioComponent != null && nextModel == RadioState.NONE) {
            BindingState radioComponent = this.radioComponent;
            if (radioComponent != null) {
                radioComponent.destroy();
            }
            this.radioComponent = null;
        }
    }

    /**
     * The report is mounted in the overlay container and also gets the header view and the
     * fragment manager. Its constructor takes the fragment manager before the scope holder.
     */
    public final void updateReport(ReportState nextModel) {
        if (reportComponent == null && nextModel != ReportState.NONE) {
            SampleSource creator = componentProvider.getReportComponent();
            if (creator != null) {
                // The analytics tracker is set on the new controller before it is stored, as with
                // the alert's event sink.
                ReportViewManager controller = new ReportViewManager(creator, panelHost.getOverlayContainer(), fragmentManager, scopeHolder, panelHost.getHeaderView());
                controller.setAnalyticsTracker(eventSink);
                reportComponent = controller;
            } else {
                Timber.e(new ComponentNotProvidedException("ReportComponent is not provided"));
            }
        } else if (reportComponent != null && nextModel == ReportState.NONE) {
            ReportViewManager reportComponent = this.reportComponent;
            if (reportComponent != null) {
                reportComponent.dispose();
            }
            this.reportComponent = null;
        }
    }

    /**
     * The route suggestion shares the search container and is released with destroy.
     */
    public final void updateRouteSuggestion(RouteSuggestionState nextModel) {
        if (routeSuggestionComponent == null && nextModel != RouteSuggestionState.NONE) {
            RouteSuggestionUi creator = componentProvider.getRouteSuggestionComponent();
            if (creator != null) {
                routeSuggestionComponent = new RouteSuggestionComponent(creator, panelHost.getSearchContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("routeSuggestionComponent is not provided"));
            }
        } else if (routeSuggestionComponent != null && nextModel == RouteSuggestionState.NONE) {
            RouteSuggestionComponent routeSuggestionComponent = this.routeSuggestionComponent;
            if (routeSuggestionComponent != null) {
                routeSuggestionComponent.destroy();
            }
            this.routeSuggestionComponent = null;
        }
    }

    /**
     * The route zone alert also goes into the search container.
     */
    public final void updateRouteZoneAlert(RouteZoneAlertState nextModel) {
        if (routeZoneAlertComponent == null && nextModel != RouteZoneAlertState.NONE) {
            RouteZoneAlertUi creator = componentProvider.getRouteZoneAlertComponent();
            if (creator != null) {
                routeZoneAlertComponent = new RouteZoneAlertViewManager(creator, panelHost.getSearchContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("routeZoneAlertComponent is not provided"));
            }
        } else if (routeZoneAlertComponent != null && nextModel == RouteZoneAlertState.NONE) {
            RouteZoneAlertViewManager routeZoneAlertComponent = this.routeZoneAlertComponent;
            if (routeZoneAlertComponent != null) {
                routeZoneAlertComponent.destroy();
            }
            this.routeZoneAlertComponent = null;
        }
    }

    /**
     * Speed control is placed in the menu container and gets the fragment manager first, then the
     * scope holder.
     */
    public final void updateSpeedControl(SpeedControlState nextModel) {
        if (speedControlComponent == null && nextModel != SpeedControlState.NONE) {
            SpeedControlUi creator = componentProvider.getSpeedControlComponent();
            if (creator != null) {
                speedControlComponent = new SpeedControlViewManager(creator, panelHost.getMenuContainer(), fragmentManager, scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("SpeedControlComponent is not provided"));
            }
        } else if (speedControlComponent != null && nextModel == SpeedControlState.NONE) {
            SpeedControlViewManager speedControlComponent = this.speedControlComponent;
            if (speedControlComponent != null) {
                speedControlComponent.destroy();
            }
            this.speedControlComponent = null;
        }
    }

    /**
     * The spoof alert is released with dispose and is fed the spoof alert state in updateAll.
     */
    public final void updateSpoof(SpoofState nextModel) {
        if (spoofComponent == null && nextModel != SpoofState.NONE) {
            SpoofUi creator = componentProvider.getSpoofComponent();
            if (creator != null) {
                spoofComponent = new SpoofAlertViewManager(creator, panelHost.getSearchContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("SpoofComponent is not provided"));
            }
        } else if (spoofComponent != null && nextModel == SpoofState.NONE) {
            SpoofAlertViewManager spoofComponent = this.spoofComponent;
            if (spoofComponent != null) {
                spoofComponent.dispose();
            }
            this.spoofComponent = null;
        }
    }

    /**
     * The street name component is given the panel container, the same view whose layout changes
     * feed the bottom-inset callback.
     */
    public final void updateStreetName(StreetNameState nextModel) {
        if (streetNameComponent == null && nextModel != StreetNameState.NONE) {
            TrackController creator = componentProvider.getStreetNameComponent();
            if (creator != null) {
                streetNameComponent = new StreetNameViewManager(creator, panelHost.getPanelContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("streetNameComponent is not provided"));
            }
        } else if (streetNameComponent != null && nextModel == StreetNameState.NONE) {
            StreetNameViewManager streetNameComponent = this.streetNameComponent;
            if (streetNameComponent != null) {
                streetNameComponent.dispose();
            }
            this.streetNameComponent = null;
        }
    }

    /**
     * The takeover needs the right container, the status view and the fragment manager. The locals
     * only feed a constructor whose order is fragment manager, then scope holder.
     */
    public final void updateTakeover(TakeoverState2 nextModel) {
        if (takeoverComponent == null && nextModel != TakeoverState2.NONE) {
            Presenter2 creator = componentProvider.getTakeoverComponent();
            if (creator != null) {
                FrameLayout rightContainer = panelHost.getRightContainer();
                View statusView = panelHost.getStatusView();
                kta scopeHolder = this.scopeHolder;
                FragmentManager fragmentManager = this.fragmentManager;
                takeoverComponent = new TakeoverComponent(creator, rightContainer, statusView, fragmentManager, scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("TakeoverComponent is not provided"));
            }
        } else if (takeoverComponent != null && nextModel == TakeoverState2.NONE) {
            TakeoverComponent takeoverComponent = this.takeoverComponent;
            if (takeoverComponent != null) {
                takeoverComponent.destroy();
            }
            this.takeoverComponent = null;
        }
    }

    /**
     * The unfollow controls go into the search bar container, which differs from the search
     * container shared by the alerts.
     */
    public final void updateUnfollowControls(UnfollowControlsState nextModel) {
        if (unfollowControls == null && nextModel != UnfollowControlsState.NONE) {
            Presenter creator = componentProvider.getUnfollowControlsComponent();
            if (creator != null) {
                unfollowControls = new UnfollowControlsComponent(creator, panelHost.getSearchBarContainer(), scopeHolder);
            } else {
                Timber.e(new ComponentNotProvidedException("UnfollowControlsComponent is not provided"));
            }
        } else if (unfollowControls != null && nextModel == UnfollowControlsState.NONE) {
            UnfollowControlsComponent unfollowControls = this.unfollowControls;
            if (unfollowControls != null) {
                unfollowControls.destroy();
            }
            this.unfollowControls = null;
        }
    }

    /**
     * Applies one full navigation state. Each call only creates or removes its own component, so
     * the calls do not depend on one another. Some state parts feed differently named fields: the
     * step list state drives the address panel, and the periodic route check state drives
     * autoReNavigationComponent.
     */
    public final void updateAll(NavState state) {
        updateControlPanel(state.getControlPanelState());
        updateAddressPanel(state.getStepListState());
        updateAlert(state.getAlertState());
        updateRadar(state.getRadarState());
        updateSpoof(state.getSpoofAlertState());
        updateTakeover(state.getTakeoverState());
        updateReport(state.getReportState());
        updateOtherRoutesButton(state.getOtherRoutesButtonState());
        updateUnfollowControls(state.getUnfollowControlsState());
        updateStreetName(state.getStreetNameState());
        updateBatterySaver(state.getBatterySaverState());
        updateRadio(state.getRadioState());
        updateSpeedControl(state.getSpeedControlState());
        updateMapSearch(state.getMapSearchPanelState());
        updateRouteZoneAlert(state.getRouteZoneAlertState());
        updateAutoReNavigation(state.getPeriodicRouteCheckState());
        updateOnlineRouteAlert(state.getOnlineRouteAlertState());
        updateRouteSuggestion(state.getRouteSuggestionState());
    }
}
