/*
 * ColorTransform that returns every packed color unchanged, using one space as both source and
 * destination.
 */
package unnamed;

public final class IdentityTransform extends ColorTransform {
    @Override
    public long convert(long color) {
        return color;
    }

    public IdentityTransform(ColorSpace2 source, int intent) {
        super(source, source, intent, null);
    }
}
