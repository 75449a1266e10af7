package unnamed;

/**
 * What the application gives the report sheet through ResourceSource: the policy that says
 * whether the user may report more, and the source of the current app theme.
 */
public interface DomainDependencies {
    ReportPolicy getReportPolicy();

    HintSource getHintSource();
}
