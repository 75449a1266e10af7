/*
 * Contract with a start call and a matching stop call for implementors.
 */
package unnamed;

public interface Lifecycle2 {
    void start();

    void stop();
}
