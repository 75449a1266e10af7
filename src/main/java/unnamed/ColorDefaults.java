/*
 * Singleton exposing three ma4 values: two come straight from yo5, and the third comes from
 * calling W0 on yo5.c().
 */
package unnamed;

public final class ColorDefaults {
    public static final ColorDefaults INSTANCE = new ColorDefaults();

    public final ma4 getStartBrush() {
        return yo5.a();
    }

    public final ma4 getEndBrush() {
        return yo5.b();
    }

    public final ma4 getCenterBrush() {
        return yo5.c().W0();
    }
}
