/*
 * Callback receiving a ResultBundle together with a text and a ReportType.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultBundle resultBundle, String text, ReportType reportType);
}
