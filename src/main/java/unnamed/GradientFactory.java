/*
 * Builds Android linear, radial and sweep shaders from points packed into a single long. The high
 * 32 bits hold the bit pattern of the x float and the low 32 bits hold y. Each method runs its
 * support check, unpacks the floats with Float.intBitsToFloat and passes them on with the colours
 * and stops. The linear and radial methods also convert an int tile mode to a shader tile mode.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;

public final class GradientFactory {

    public static final GradientFactory INSTANCE = new GradientFactory();


    /**
     * sizeFrom is the start point and offset the end point. For example, x = 1.0f (bits
     * 0x3F800000) and y = 2.0f (bits 0x40000000) pack into 0x3F80000040000000, which unpacks to
     * (1.0, 2.0).
     */
    public final LinearGradient createLinearGradient(long sizeFrom, long offset, long[] colors, float[] colorStops, int localTileMode) {
        LinearGradientSupport.check();
        return LinearGradientFactory.createLinearGradient(
                Float.intBitsToFloat((int) (sizeFrom >> 32)),
                Float.intBitsToFloat((int) (sizeFrom & 0xFFFFFFFF)),
                Float.intBitsToFloat((int) (offset >> 32)),
                Float.intBitsToFloat((int) (offset & 0xFFFFFFFF)),
                colors, colorStops, TileModeConverter.toShaderTileMode(localTileMode));
    }


    /**
     * offset packs the centre in the same way; radius is passed through unchanged.
     */
    public final RadialGradient createRadialGradient(long offset, float radius,
                                                     long[] colors, float[] colorStops, int localTileMode) {
        RadialGradientSupport.check();
        return RadialGradientFactory.createRadialGradient(
                Float.intBitsToFloat((int) (offset >> 32)),
                Float.intBitsToFloat((int) (offset & 0xFFFFFFFF)),
                radius, colors, colorStops, TileModeConverter.toShaderTileMode(localTileMode));
    }


    /**
     * A sweep gradient takes no tile mode, so only the centre is unpacked.
     */
    public final SweepGradient createSweepGradient(long center, long[] colors, float[] colorStops) {
        SweepGradientSupport.check();
        return SweepGradientFactory.createSweepGradient(Float.intBitsToFloat((int) (center >> 32)),
                Float.intBitsToFloat((int) (center & 0xFFFFFFFF)), colors, colorStops);
    }
}
