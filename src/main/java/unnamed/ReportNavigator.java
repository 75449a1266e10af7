package unnamed;

/**
 * The report handler the application gives the infobox module; the module opens the report
 * flow of a place with its own screens.
 */
public final class ReportNavigator {
}
