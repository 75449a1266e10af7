/*
 * Contract for a profile presenter's lifecycle, readiness, enabled flag and router.
 */
package unnamed;

public interface ProfilePresenter {

    PresenterRouter getRouter();

    void stop();

    void setEnabled(Boolean enabled);

    void start();

    void release();

    boolean isReady();

    void refresh();
}
