/*
 * An animation with start and stop plus offset and velocity updates at a position, created for a
 * View by its Factory.
 */
package unnamed;

import android.view.View;

public interface ScrollAnimation {
    void start();
    void stop();
    void applyOffset(Coordinate4326 position, float offset);
    void applyVelocity(Coordinate4326 position, float velocity);

    public interface Factory {
        ScrollAnimation create(View view);
    }
}
