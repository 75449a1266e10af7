/*
 * Player contract with start, stop, release, a LatLng position and a volume; Factory builds one
 * from a ScreenPresenter.
 */
package unnamed;

public interface MapPlayer {

    interface Factory {
        MapPlayer create(ScreenPresenter screenPresenter);
    }

    void start();

    void stop();

    void setPosition(LatLng position);

    boolean isActive();

    void release();

    float getVolume();
}
