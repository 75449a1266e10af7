/*
 * Named value holding an integer width and height plus a bounds region.
 */
package unnamed;

public class ScaledBounds extends NamedValue2 {
    public int width;
    public int height;
    public BoundsRegion region;

    public ScaledBounds(int width, int height, BoundsRegion region, String paneTitle) {
        super(false, paneTitle);
        this.width = width;
        this.height = height;
        // Stores a new BoundsRegion built from the argument instead of keeping the caller's
        // instance.
        this.region = new BoundsRegion(region);
    }

    public BoundsRegion getRegion() {
        return region;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
