package unnamed;

/**
 * A {@link BreadcrumbSource} that registers no handler and only logs that it could not register one.
 */
public class BreadcrumbsRegistrationListener implements BreadcrumbSource {

  @Override
  public void registerBreadcrumbHandler(BreadcrumbHandler registrationEvent) {
    // The handler is dropped, so breadcrumb events never reach it.
    CrashlyticsLogger.getInstance().debug("Could not register handler for breadcrumbs events.");
  }
}
