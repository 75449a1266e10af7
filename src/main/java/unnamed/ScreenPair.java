/*
 * Pairs a screen value with a surface value under the ScreenKey type. Only the create factory
 * rejects null arguments; the public constructor accepts them.
 */
package unnamed;

import java.util.Objects;

public class ScreenPair implements ScreenKey {

    public final androidx.car.app.n screen;
    public final androidx.car.app.o surface;

    public ScreenPair(androidx.car.app.n screen, androidx.car.app.o surface) {
        this.screen = screen;
        this.surface = surface;
    }

    public static ScreenPair create(androidx.car.app.n screen, androidx.car.app.o surface) {
        Objects.requireNonNull(screen);
        Objects.requireNonNull(surface);
        return new ScreenPair(screen, surface);
    }
}
