/*
 * Exception whose constructor only hands its message to BaseReportableException.
 */
package unnamed;

public class ReportableException extends BaseReportableException {
    public ReportableException(String message) {
        super(message);
    }
}
