/*
 * Static setters that write a presenter and a FirstHandler straight into the two public fields of
 * a PeriodicRouteCheckView; a later call replaces the earlier value.
 */
package unnamed;

public final class ComponentBinders {
    public static final void injectPeriodicRouteCheckViewModel(final PeriodicRouteCheckView periodicRouteCheckView, final RouteCheckPresenter periodicRouteCheckViewModel) {
        periodicRouteCheckView.periodicRouteCheckViewModel = periodicRouteCheckViewModel;
    }

    public static final void injectSystemAnimationEnabledUseCase(final PeriodicRouteCheckView periodicRouteCheckView, final FirstHandler systemAnimationEnabledUseCase) {
        periodicRouteCheckView.systemAnimationEnabledUseCase = systemAnimationEnabledUseCase;
    }
}
