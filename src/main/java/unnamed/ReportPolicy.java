package unnamed;

/**
 * Tells whether the user has reached the number of reports allowed; the report sheet then shows a
 * toast instead of opening.
 */
public interface ReportPolicy {
    boolean isLimitReached();
}
