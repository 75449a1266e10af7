/*
 * Interface taking a ReportBottomSheet, a u7h and a ReportViewManager, built by the nested factory
 * from ReportAnalytics and t9h.
 */
package unnamed;

public interface x7h {
    sbh a();

    void b(ReportBottomSheet listener);

    void c(u7h callback);

    void d(ReportViewManager tracker);

    interface a {
        x7h a(ReportAnalytics suggestion, t9h context);
    }
}
