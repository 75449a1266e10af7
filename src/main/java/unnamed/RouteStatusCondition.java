/*
 * A route status counts as active only when it is enabled and also has a positive primary or
 * secondary count, or has details that are themselves active.
 */
package unnamed;

public final class RouteStatusCondition extends BaseCondition {
    public final RouteStatus status;

    public RouteStatusCondition(RouteStatus status) {
        this.status = status;
    }

    @Override
    public boolean isActive() {
        return this.status.isEnabled() && (this.status.getPrimaryCount() > 0 || this.status.getSecondaryCount() > 0 || (this.status.hasDetails() && this.status.getDetails().isActive()));
    }
}
