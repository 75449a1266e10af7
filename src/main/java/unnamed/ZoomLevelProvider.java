/*
 * Maps each zoom preset to a fixed zoom level. TRACK and NAVIGATION_MAX leave the switch and share
 * the 17.5 value at the end, while EXPLORE_MIN and INITIAL both give 5.
 */
package unnamed;

public final class ZoomLevelProvider {
    public static final ZoomLevelProvider INSTANCE = new ZoomLevelProvider();

    public final float getZoomLevel(ZoomPreset zoomLevel) {
        switch (zoomLevel) {
            case BOOKMARK_INFOBOX:
                return (float) 16;
            case INFOBOX_MIN:
                return 17.0f;
            case TRACK:
                break;
            case EXPLORE_MIN:
            case INITIAL:
                return 5.0f;
            case NAVIGATION_MAX:
                break;
            case PEDESTRIAN_NAV:
                return (float) 18;
            default:
                // A preset without a case reaches Stubs.fail(), and 0.0 is returned only if that
                // call comes back. A null preset throws NullPointerException at the switch.
                Stubs.fail();
                return 0.0f;
        }
        return 17.5f;
    }
}
