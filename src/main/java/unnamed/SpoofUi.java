package unnamed;

/**
 * The location-spoofing alert's part of the app graph: it hands its view model to the alert's
 * view manager and views, and serves the task provider that tells when the alert shows.
 */
public interface SpoofUi {
    void inject(SpoofAlertViewManager manager);

    void attach(SpoofAlertView view);

    TaskProvider getTaskProvider();
}
