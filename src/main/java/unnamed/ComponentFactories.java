/*
 * Supplies factory objects for the map screen's dependency graph. Each instance method wraps a
 * module-level factory, or a direct constructor call, in a small anonymous class or lambda whose
 * create method forwards to a static helper, and the class itself has no fields. Every helper that
 * takes a ScreenPresenter hands ModelMapper2.map(presenter) onward instead of the presenter
 * itself. Helpers that take a View pass the view through unchanged. The car map helpers first
 * obtain a MapEngine from a CarMapFactory and then wrap it in a concrete controller or layer
 * manager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function1;
import org.zenvevex.belrotro.alert.di.AlertComponent;
import org.zenvevex.belrotro.ui.activity.MapLayerListener;
import org.zenvevex.belrotro.navigator.ui.viewmodel.MapViewModel;
import javax.inject.Provider;

public final class ComponentFactories {
    /**
     * The returned lambda implements the screen factory's four-argument method. The activity,
     * screen view, view model and binder it receives are appended after the four dependencies
     * captured here and passed on to createScreenPresenter.
     */
    public final MapScreenFactory mapScreenFactory(MapDependencies dependencies, StyleDataProvider assets, Provider6<ApiService> apiService, MapComponents components) {
        return (activity,
                screenView,
                viewModel,
                binder) -> createScreenPresenter(dependencies,
                assets,
                apiService,
                components,
                activity,
                screenView,
                viewModel,
                binder);
    }

    /**
     * Vehicle components are built from the vehicle View alone, so no presenter mapping happens on
     * this path.
     */
    public final VehicleComponent.Factory vehicleComponentFactory(final VehicleModule.VehicleComponentFactory vehicleComponentFactory) {
        return new VehicleComponent.Factory() {
            @Override
            public VehicleComponent create(View vehicleView) {
                return provideVehicleComponent(vehicleComponentFactory, vehicleView);
            }
        };
    }

    /**
     * The result is a PoiSelectionController.Factory even though it wraps the route module's
     * factory. The map View reaches that factory unchanged.
     */
    public final PoiSelectionController.Factory routeComponentFactory(final RouteModule.RouteComponentFactory component) {
        return new PoiSelectionController.Factory() {
            @Override
            public PoiSelectionController create(View mapView) {
                return provideRouteComponent(component, mapView);
            }
        };
    }

    /**
     * The ScreenPresenter handed to create is mapped inside provideAlertComponent before the alert
     * module's factory sees it.
     */
    public final AlertComponent.Factory alertComponentFactory(final AlertModule.AlertComponentFactory alertComponentFactory) {
        return new AlertComponent.Factory() {
            @Override
            public AlertComponent create(ScreenPresenter presenterCreator) {
                return provideAlertComponent(alertComponentFactory, presenterCreator);
            }
        };
    }

    public final SessionComponent.Factory sessionComponentFactory(final SessionModule.SessionComponentFactory sessionComponentFactory) {
        return new SessionComponent.Factory() {
            @Override
            public SessionComponent create(ScreenPresenter screenPresenter) {
                return provideSessionComponent(sessionComponentFactory, screenPresenter);
            }
        };
    }

    /**
     * ModelMapper2.map is called again on every create call, so each overlay component is built
     * from a fresh mapping of the presenter it was given.
     */
    public final OverlayComponent.Factory overlayComponentFactory(final OverlayModule.OverlayComponentFactory eventsBus) {
        return new OverlayComponent.Factory() {
            @Override
            public OverlayComponent create(ScreenPresenter presenter) {
                return ComponentFactories.provideOverlayComponent(eventsBus, presenter);
            }
        };
    }

    public static OverlayComponent provideOverlayComponent(OverlayModule.OverlayComponentFactory eventsBus, ScreenPresenter presenter) {
        return eventsBus.create(
                ModelMapper2.map(presenter)
        );
    }

    public final TrafficComponent.Factory trafficComponentFactory(final TrafficModule.TrafficComponentFactory trafficComponentFactory) {
        return new TrafficComponent.Factory() {
            @Override
            public TrafficComponent create(ScreenPresenter screenPresenter) {
                return provideTrafficComponent(trafficComponentFactory, screenPresenter);
            }
        };
    }

    public final TileComponent.Factory tileComponentFactory(final TileModule.TileComponentFactory tileComponentFactory) {
        return new TileComponent.Factory() {
            @Override
            public TileComponent create(ScreenPresenter presenter) {
                return provideTileComponent(tileComponentFactory, presenter);
            }
        };
    }

    /**
     * Zoom, route summary, label and marker factories all follow the View pattern: the view goes
     * to the module factory as is.
     */
    public final ZoomComponent.Factory zoomComponentFactory(final ZoomModule.ZoomComponentFactory zoomComponentFactory) {
        return new ZoomComponent.Factory() {
            @Override
            public ZoomComponent create(View view) {
                return provideZoomComponent(zoomComponentFactory, view);
            }
        };
    }

    public final RouteSummaryComponent.Factory routeSummaryComponentFactory(final RouteSummaryModule.RouteSummaryComponentFactory component) {
        return new RouteSummaryComponent.Factory() {
            @Override
            public RouteSummaryComponent create(View gridView) {
                return provideRouteSummaryComponent(component, gridView);
            }
        };
    }

    /**
     * Engine setup is deferred. Obtaining this factory does nothing, and
     * SdkInitializer.instance.initialize runs each time invoke is called.
     */
    public final InitializerFactory initializerFactory() {
        return new InitializerFactory() {
            @Override
            public void invoke() {
                ComponentFactories.initializeEngine();
            }
        };
    }

    /**
     * Layer listeners come from the layer module's factory but are typed as MapLayerListener. The
     * presenter is mapped first, as in the other presenter-based factories.
     */
    public final MapLayerListener.Factory layerListenerFactory(final LayerModule.LayerComponentFactory layerFactory) {
        return new MapLayerListener.Factory() {
            @Override
            public MapLayerListener create(ScreenPresenter presenter) {
                return provideLayerListener(layerFactory, presenter);
            }
        };
    }

    public final TripComponent.Factory tripComponentFactory(final TripModule.TripComponentFactory component) {
        return new TripComponent.Factory() {
            @Override
            public TripComponent create(ScreenPresenter presenter) {
                return provideTripComponent(component, presenter);
            }
        };
    }

    public final ViewportComponent.Factory viewportComponentFactory(final ViewportModule.ViewportComponentFactory component) {
        return new ViewportComponent.Factory() {
            @Override
            public ViewportComponent create(ScreenPresenter screenPresenter) {
                return provideViewportComponent(component, screenPresenter);
            }
        };
    }

    public static SessionComponent provideSessionComponent(SessionModule.SessionComponentFactory component, ScreenPresenter presenter) {
        return component.create(ModelMapper2.map(presenter));
    }

    public final GridComponent.Factory gridComponentFactory(final GridModule.GridComponentFactory gridComponentFactory) {
        return new GridComponent.Factory() {
            @Override
            public GridComponent create(ScreenPresenter presenterCreator) {
                return provideGridComponent(gridComponentFactory, presenterCreator);
            }
        };
    }

    public static GridComponent provideGridComponent(GridModule.GridComponentFactory component, ScreenPresenter screenPresenter) {
        return component.create(
                ModelMapper2.map(screenPresenter)
        );
    }

    public static ZoomComponent provideZoomComponent(ZoomModule.ZoomComponentFactory component, View mapView) {
        return component.create(mapView);
    }

    public final JourneyComponent.Factory journeyComponentFactory(final JourneyModule.JourneyComponentFactory component) {
        return new JourneyComponent.Factory() {
            @Override
            public JourneyComponent create(ScreenPresenter screenPresenter) {
                return provideJourneyComponent(component, screenPresenter);
            }
        };
    }

    public static LabelComponent provideLabelComponent(LabelModule.LabelComponentFactory component, View legView) {
        return component.create(legView);
    }

    /**
     * The first create argument, a Kotlin Function1, is forwarded untouched as the first argument
     * of the module factory's create. Only the presenter is mapped.
     */
    public final MapComponent.Factory mapComponentFactory(final MapModule.MapComponentFactory component) {
        return (__,
                presenter) ->
                provideMapComponent(component, __, presenter);
    }

    public final ObserverComponent.Factory observerComponentFactory(final ObserverModule.ObserverComponentFactory component) {
        return new ObserverComponent.Factory() {
            @Override
            public ObserverComponent create(ScreenPresenter presenter) {
                return provideObserverComponent(component, presenter);
            }
        };
    }

    /**
     * Builds a MapContainerView from the container's context, adds it to the container filling
     * both dimensions, and returns it as the MapViewContainer. The view is already attached when
     * the caller receives it.
     */
    public static MapViewContainer createAndAttachView(ViewGroup container) {
        ViewGroup parent = container;
        final Context context = parent.getContext();
        final MapContainerView view = new MapContainerView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        container.addView(view, params);
        return view;
    }

    public static void initializeEngine() {
        SdkInitializer.instance.initialize();
    }

    /**
     * ScreenPresenterImpl takes its arguments in a different order from this method. The activity,
     * view, view model and presenter factory come first, then the four dependencies, so keep both
     * lists matched when adding a parameter.
     */
    public static ScreenPresenter createScreenPresenter(MapDependencies deps,
                                                        StyleDataProvider assetManager,
                                                        Provider6<ApiService> apiHost,
                                                        MapComponents components,
                                                        AppCompatActivity context,
                                                        View view,
                                                        MapViewModel vm,
                                                        ScreenPresenter.Factory presenterFactory) {
        return new ScreenPresenterImpl(context,
                view,
                vm,
                presenterFactory,
                deps,
                assetManager,
                apiHost,
                components);
    }

    public final LabelComponent.Factory labelComponentFactory(final LabelModule.LabelComponentFactory labelComponentFactory) {
        return new LabelComponent.Factory() {
            @Override
            public LabelComponent create(View view) {
                return provideLabelComponent(labelComponentFactory, view);
            }
        };
    }

    /**
     * The method reference makes createAndAttachView the factory's single method, so every call
     * adds one more view to the container it is given.
     */
    public final MapViewContainer.Factory mapViewContainerFactory() {
        return ComponentFactories::createAndAttachView;
    }

    public final MarkerComponent.Factory markerComponentFactory(final MarkerModule.MarkerComponentFactory components) {
        return new MarkerComponent.Factory() {
            @Override
            public MarkerComponent create(View marker) {
                return provideMarkerComponent(components, marker);
            }
        };
    }

    public final CompassComponent.Factory compassComponentFactory(final CompassModule.CompassComponentFactory compassComponentFactory) {
        // This lambda behaves like the anonymous-class factories. Each create call maps the
        // presenter and asks the compass module's factory for a component.
        return presenter -> provideCompassComponent(compassComponentFactory, presenter);
    }

    /**
     * A new CarMapFactories.create() result is returned on each call. The two car map component
     * factories below receive a CarMapFactory as a parameter rather than calling this.
     */
    public final CarMapModule.CarMapFactory carMapFactory() {
        return CarMapFactories.create();
    }

    public final BadgeComponent.Factory badgeComponentFactory(final BadgeModule.BadgeComponentFactory component) {
        return new BadgeComponent.Factory() {
            @Override
            public BadgeComponent create(ScreenPresenter screenPresenter) {
                return provideBadgeComponent(component, screenPresenter);
            }
        };
    }

    /**
     * The SearchHistoryStore captured here becomes the last constructor argument of every
     * LocationMarkerController this factory creates.
     */
    public final LocationComponent.Factory locationComponentFactory(final SearchHistoryStore marker) {
        return new LocationComponent.Factory() {
            @Override
            public LocationComponent create(Context context, ScreenPresenter screenPresenter) {
                return createLocationComponent(marker, context, screenPresenter);
            }
        };
    }

    /**
     * The isDynamic flag and the mapped presenter reach CarLayerManager only when the given View
     * is an AutoMapView; see createCarMapView for the other case.
     */
    public final CarMapComponent.Factory carMapComponentFactory(final CarMapModule.CarMapFactory carMapFactory, final SearchHistoryStore tempo) {
        return new CarMapComponent.Factory() {
            @Override
            public CarMapComponent create(Context context, View mapView, ScreenPresenter presenter, MapComponent component, boolean isDynamic) {
                return createCarMapView(carMapFactory, tempo, context, mapView, presenter, component, isDynamic);
            }
        };
    }

    /**
     * Unlike carMapComponentFactory, this variant works with a MapViewContainer and a MapSource
     * and builds a CarMapController.
     */
    public final CarMapComponent.AltFactory carMapComponentAltFactory(final MapSource matrixSource, final CarMapModule.CarMapFactory carMapFactory, final Provider<MapTheme> mapTheme, final SearchHistoryStore tempo) {
        return new CarMapComponent.AltFactory() {
            @Override
            public CarMapComponent create(Context context, MapViewContainer mapView, ScreenPresenter presenter, MapComponent component, boolean isReverse) {
                return createCarMapController(matrixSource, carMapFactory, tempo, mapTheme, context, mapView, presenter, component, isReverse);
            }
        };
    }

    public static CarMapComponent createCarMapController(
            MapSource matrixSource,
            CarMapModule.CarMapFactory carMapFactory,
            SearchHistoryStore tempo,
            Provider<MapTheme> mapTheme,
            Context context,
            MapViewContainer mapView,
            ScreenPresenter presenter,
            MapComponent component,
            boolean isReverse) {
        // carMapFactory.create runs on every call with the mapped presenter and the store, and
        // getController() on its result supplies the engine the controller drives.
        MapEngine engine = carMapFactory.create(context, ModelMapper2.map(presenter), tempo).getController();
        // Provider.get is called per controller creation, not once when the factory is built, so
        // each controller receives whatever theme the provider yields at that moment.
        MapTheme theme = mapTheme.get();
        return new CarMapController(context, mapView, matrixSource, engine, component, theme, isReverse);
    }

    public static PoiSelectionController provideRouteComponent(RouteModule.RouteComponentFactory component, View mapView) {
        return component.create(mapView);
    }

    public static TrafficComponent provideTrafficComponent(TrafficModule.TrafficComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    public static AlertComponent provideAlertComponent(AlertModule.AlertComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    public static JourneyComponent provideJourneyComponent(JourneyModule.JourneyComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    public static MarkerComponent provideMarkerComponent(MarkerModule.MarkerComponentFactory components, View marker) {
        return components.create(marker);
    }

    public static VehicleComponent provideVehicleComponent(VehicleModule.VehicleComponentFactory comp, View vehicleView) {
        return comp.create(vehicleView);
    }

    public static MapLayerListener provideLayerListener(LayerModule.LayerComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    /**
     * The parameter named __ is not inspected. It is passed through as the first create argument.
     */
    public static MapComponent provideMapComponent(MapModule.MapComponentFactory component,
                                                   Function1 __,
                                                   ScreenPresenter presenterCreator) {
        return component.create(
                __,
                ModelMapper2.map(presenterCreator));
    }

    public static CompassComponent provideCompassComponent(CompassModule.CompassComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter));
    }

    public static TileComponent provideTileComponent(TileModule.TileComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    public static ViewportComponent provideViewportComponent(ViewportModule.ViewportComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    public static ObserverComponent provideObserverComponent(ObserverModule.ObserverComponentFactory component, ScreenPresenter presenter) {
        return component.create(
                ModelMapper2.map(presenter)
        );
    }

    /**
     * Returns null after logging an error when mapView is not an AutoMapView. In that case
     * carMapFactory.create is never called, so callers must handle a null component.
     */
    public static CarMapComponent createCarMapView(
            CarMapModule.CarMapFactory carMapFactory,
            SearchHistoryStore tempo,
            Context context,
            View mapView,
            ScreenPresenter presenter,
            MapComponent component,
            boolean isDynamic) {
        CarMapComponent result = null;
        if (mapView instanceof AutoMapView) {
            AutoMapView autoMapView = (AutoMapView) mapView;
            MapEngine engine = carMapFactory.create(
                    context,
                    ModelMapper2.map(presenter),
                    tempo
            ).getController();
            result = new CarLayerManager(
                    context,
                    autoMapView,
                    engine,
                    component,
                    isDynamic
            );
        } else {
            Logs.error("Expected the car's AutoMapView, got ", mapView.getClass().getName(), ". Pass the map view the car's layer manager was built on.");
            result = null;
        }
        return result;
    }

    public static RouteSummaryComponent provideRouteSummaryComponent(RouteSummaryModule.RouteSummaryComponentFactory component, View gridView) {
        return component.create(
                gridView
        );
    }

    public static BadgeComponent provideBadgeComponent(BadgeModule.BadgeComponentFactory components, ScreenPresenter screenPresenter) {
        return components.create(
                ModelMapper2.map(screenPresenter)
        );
    }

    /**
     * No module factory is involved here. LocationMarkerController is constructed directly with
     * the context, the mapped presenter and the store.
     */
    public static LocationComponent createLocationComponent(SearchHistoryStore marker, Context context, ScreenPresenter presenterCreator) {
        LocationComponent result = new LocationMarkerController(
                context,
                ModelMapper2.map(presenterCreator),
                marker
        );
        return result;
    }

    public static TripComponent provideTripComponent(TripModule.TripComponentFactory component, ScreenPresenter screenPresenter) {
        return component.create(
                ModelMapper2.map(screenPresenter)
        );
    }
}
