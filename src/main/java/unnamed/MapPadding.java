/*
 * Turns fixed dp insets for a map view into edge positions given as fractions of the screen, with
 * one subclass per map state (plain map, driving, navigation), each choosing portrait or landscape
 * insets. The base constructor converts the pixel screen size to dp using density, then divides
 * each inset by it. Companion.create picks the subclass from the MapState type. Subclasses keep
 * isPortrait and the DisplayMetrics for equality, hashing and toString.
 */
package unnamed;

import android.util.DisplayMetrics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapPadding {

    public static final Companion Companion = new Companion(null);
    /**
     * Edges are positions from 0 to 1 across the screen. Left and top are the inset divided by the
     * screen size, while right and bottom are 1 minus that ratio, so they mark where the padded
     * area ends.
     */
    public final float bottomFraction;
    public final float leftFraction;
    public final float rightFraction;
    public final float topFraction;

    public final float heightDp;
    public final float widthDp;

    public final float getBottomFraction() {
        return this.bottomFraction;
    }

    public final float getLeftFraction() {
        return this.leftFraction;
    }

    public final float getRightFraction() {
        return this.rightFraction;
    }

    public final float getTopFraction() {
        return this.topFraction;
    }

    public MapPadding(boolean isPortrait, DisplayMetrics displayMetrics, float start, float top, float end, float bottom) {
        // Pixel size divided by density gives dp; for example, 1080 px at density 2.75 is about
        // 392.7 dp wide.
        this.widthDp = displayMetrics.widthPixels / displayMetrics.density;
        this.heightDp = displayMetrics.heightPixels / displayMetrics.density;
        // landscape layouts other than driving use a fixed left fraction
        float left = (isPortrait || (this instanceof Driving)) ? start / this.widthDp : 0.52f;
        // Subclass fields such as isPortrait are still unset while this constructor runs, so the
        // choice above relies only on the argument and the runtime type. In landscape map or
        // navigation mode, the start inset is ignored.
        this.leftFraction = left;
        this.topFraction = top / this.heightDp;
        // Example: an end inset of 60 dp on a 400 dp wide screen gives 1 - 0.15 = 0.85.
        this.rightFraction = 1.0f - (end / this.widthDp);
        this.bottomFraction = 1.0f - (bottom / this.heightDp);
    }

    public MapPadding(boolean isPortrait, DisplayMetrics displayMetrics, float start, float top, float end, float bottom, DefaultConstructorMarker marker) {
        this(isPortrait, displayMetrics, start, top, end, bottom);
    }

    /**
     * Driving insets are 32 dp on the sides and 70 dp on top in portrait, 80 dp on the sides and
     * 50 dp on top in landscape, and 75 dp at the bottom in both. It is the only mode whose
     * landscape left edge comes from its start inset.
     */
    public static final class Driving extends MapPadding {
        public final DisplayMetrics displayMetrics;
        public final boolean isPortrait;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Driving)) {
                return false;
            }
            Driving driving = (Driving) obj;
            return this.isPortrait == driving.isPortrait && Intrinsics.areEqual(this.displayMetrics, driving.displayMetrics);
        }

        @Override
        public int hashCode() {
            // Combines orientation and metrics as equals does; a null displayMetrics would throw
            // here.
            return (Boolean.hashCode(this.isPortrait) * 31) + this.displayMetrics.hashCode();
        }

        @Override
        public String toString() {
            return "Driving(isPortrait=" + this.isPortrait + ", displayMetrics=" + this.displayMetrics + ")";
        }

        public Driving(boolean isPortrait, DisplayMetrics displayMetrics) {
            super(isPortrait, displayMetrics, isPortrait ? 32.0f : 80.0f, isPortrait ? 70.0f : 50.0f, isPortrait ? 32.0f : 80.0f, 75.0f, null);
            this.isPortrait = isPortrait;
            this.displayMetrics = displayMetrics;
        }
    }

    /**
     * Navigation insets are 32 dp left and right, 200 dp top and 160 dp bottom in portrait, and 35
     * dp top and 80 dp bottom in landscape.
     */
    public static final class Navigation extends MapPadding {
        public final DisplayMetrics displayMetrics;
        public final boolean isPortrait;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Navigation)) {
                return false;
            }
            Navigation navigation = (Navigation) obj;
            return this.isPortrait == navigation.isPortrait && Intrinsics.areEqual(this.displayMetrics, navigation.displayMetrics);
        }

        @Override
        public int hashCode() {
            return (Boolean.hashCode(this.isPortrait) * 31) + this.displayMetrics.hashCode();
        }

        @Override
        public String toString() {
            return "Navigation(isPortrait=" + this.isPortrait + ", displayMetrics=" + this.displayMetrics + ")";
        }

        public Navigation(boolean isPortrait, DisplayMetrics displayMetrics) {
            super(isPortrait, displayMetrics, 32.0f, isPortrait ? 200.0f : 35.0f, 32.0f, isPortrait ? 160.0f : 80.0f, null);
            this.isPortrait = isPortrait;
            this.displayMetrics = displayMetrics;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Maps each MapState variant to its padding subclass, passing on the state's orientation;
         * any other state falls through to Stubs.fail.
         */
        public final MapPadding create(MapState mapState, DisplayMetrics displayMetrics) {
            if (mapState instanceof MapState.Map) {
                return new MapMode(((MapState.Map) mapState).isPortrait(), displayMetrics);
            }
            if (mapState instanceof MapState.Driving) {
                return new Driving(((MapState.Driving) mapState).isPortrait(), displayMetrics);
            }
            if (mapState instanceof MapState.Navigation) {
                return new Navigation(((MapState.Navigation) mapState).isPortrait(), displayMetrics);
            }
            Stubs.fail();
            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Plain map insets are 32 dp left and 60 dp right, with 150 dp top and 160 dp bottom in
     * portrait or 70 dp top and 32 dp bottom in landscape. Its toString prints Map rather than the
     * class name.
     */
    public static final class MapMode extends MapPadding {
        public final DisplayMetrics displayMetrics;
        public final boolean isPortrait;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MapMode)) {
                return false;
            }
            MapMode mapMode = (MapMode) obj;
            return this.isPortrait == mapMode.isPortrait && Intrinsics.areEqual(this.displayMetrics, mapMode.displayMetrics);
        }

        @Override
        public int hashCode() {
            return (Boolean.hashCode(this.isPortrait) * 31) + this.displayMetrics.hashCode();
        }

        @Override
        public String toString() {
            return "Map(isPortrait=" + this.isPortrait + ", displayMetrics=" + this.displayMetrics + ")";
        }

        public MapMode(boolean isPortrait, DisplayMetrics displayMetrics) {
            super(isPortrait, displayMetrics, 32.0f, isPortrait ? 150.0f : 70.0f, 60.0f, isPortrait ? 160.0f : 32.0f, null);
            this.isPortrait = isPortrait;
            this.displayMetrics = displayMetrics;
        }
    }
}
