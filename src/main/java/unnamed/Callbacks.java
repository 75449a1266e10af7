/*
 * Declares a progress report callback taking a state and message, plus start and stop hooks.
 */
package unnamed;

public interface Callbacks {
    void report2(PercentageState report, String msg);

    void start();

    void stop();
}
