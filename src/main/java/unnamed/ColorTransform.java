/*
 * Converts packed colors from one color space to another. The general path unpacks the channels,
 * asks the adapted source space for X, Y and Z, may scale them by a per-component white point
 * ratio, and hands them to the adapted destination space to pack. DirectColorTransform instead
 * precomputes one 3×3 matrix between two ColorSpaceModel spaces and applies transfer functions on
 * both sides of it. The companion computes that ratio and creates identity transforms.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ColorTransform {
    public static final Companion Companion;
    public static final int defaultIntent;
    public final ColorSpace2 source;
    public final ColorSpace2 destination;
    public final ColorSpace2 adaptedSource;
    public final ColorSpace2 adaptedDestination;
    public final int intent;
    /**
     * Per-component X, Y and Z multipliers, or null for no scaling; the three-argument constructor
     * leaves it null for any intent other than absolute.
     */
    public final float[] whitePointScale;

    /**
     * Each side whose id matches ColorSpaceKinds.Companion.srgb() is replaced by its adaptation to
     * the d50 illuminant, and other sides are kept as they are. The scale is computed from the
     * unadapted source and destination.
     */
    public ColorTransform(ColorSpace2 source, ColorSpace2 destination, int intent) {
        this(source, destination,
                ColorSpaceKinds.isSameSpace(
                        source.getId(), ColorSpaceKinds.Companion.srgb())
                        ? ColorSpaceAdaptationKt.adapt(source, Illuminants.Companion.d50(), null, 2, null)
                        : source,
                ColorSpaceKinds.isSameSpace(
                        destination.getId(), ColorSpaceKinds.Companion.srgb())
                        ? ColorSpaceAdaptationKt.adapt(destination, Illuminants.Companion.d50(), null, 2, null)
                        : destination,
                intent,
                Companion.createAdaptationMatrix(Companion, source, destination, intent), null);
    }

    /**
     * The marker argument is ignored; this delegates to the six-argument constructor.
     */
    public ColorTransform(ColorSpace2 source, ColorSpace2 destination, ColorSpace2 adaptedSource, ColorSpace2 adaptedDestination, int intent, float[] whitePointScale, DefaultConstructorMarker marker) {
        this(source, destination, adaptedSource, adaptedDestination, intent, whitePointScale);
    }

    /**
     * Stores every argument as given, with no checks, so whitePointScale may be null.
     */
    public ColorTransform(ColorSpace2 source, ColorSpace2 destination, ColorSpace2 adaptedSource, ColorSpace2 adaptedDestination, int intent, float[] whitePointScale) {
        this.source = source;
        this.destination = destination;
        this.adaptedSource = adaptedSource;
        this.adaptedDestination = adaptedDestination;
        this.intent = intent;
        this.whitePointScale = whitePointScale;
    }

    public ColorTransform(ColorSpace2 source, ColorSpace2 destination, int intent, DefaultConstructorMarker marker) {
        this(source, destination, intent);
    }

    public long convert(long color) {
        float r = PackedColors.red(color);
        float g = PackedColors.green(color);
        float b = PackedColors.blue(color);
        float a = PackedColors.alpha(color);

        // toXy packs two floats into one long, with x's bits in the high 32 and y's bits in the
        // low 32; the next two lines unpack them.
        long xy = adaptedSource.toXy(r, g, b);
        float x = Float.intBitsToFloat((int)(xy >> 32));
        float y = Float.intBitsToFloat((int)(xy & 0xffff_ffffL));
        float z = adaptedSource.toZ(r, g, b);

        // Scaling happens after the conversion to XYZ and before fromXyz, so a null scale passes
        // the source's values through unchanged.
        if (whitePointScale != null) {
            x *= whitePointScale[0];
            y *= whitePointScale[1];
            z *= whitePointScale[2];
        }

        // The unadapted destination is passed along with the adapted one for fromXyz to use, and
        // alpha is carried through as read.
        return adaptedDestination.fromXyz(x, y, z, a, destination);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final float[] createAdaptationMatrix(Companion companion, ColorSpace2 source, ColorSpace2 destination, int intent) {
            return companion.computeAdaptationMatrix(source, destination, intent);
        }

        /**
         * Returns null unless the intent matches the absolute intent and exactly one of the two
         * spaces matches the srgb kind.
         */
        public final float[] computeAdaptationMatrix(ColorSpace2 source, ColorSpace2 destination, int intent) {
            if (!RenderingIntents.matches(intent, RenderingIntents.Companion.absolute())) {
                return null;
            }

            long sourceId = source.getId();
            long destinationId = destination.getId();

            boolean isSourceRgb = ColorSpaceKinds.isSameSpace(sourceId, ColorSpaceKinds.Companion.srgb());
            boolean isDestRgb = ColorSpaceKinds.isSameSpace(destinationId, ColorSpaceKinds.Companion.srgb());

            if (isSourceRgb && isDestRgb) return null;
            if (!isSourceRgb && !isDestRgb) return null;

            // The side of that kind is cast to ColorSpaceModel and supplies its white point; the
            // other side uses Illuminants.Companion.components().
            ColorSpaceModel model = (ColorSpaceModel) (!isSourceRgb ? destination : source);

            float[] srcWhitePoint = isSourceRgb ? model.getWhitePoint().components() : Illuminants.Companion.components();
            float[] dstWhitePoint = isDestRgb ? model.getWhitePoint().components() : Illuminants.Companion.components();

            // The ratio is source over destination for each component; for example, a source of
            // [2, 1, 1] and a destination of [1, 1, 2] give [2, 1, 0.5].
            return new float[]{
                    srcWhitePoint[0] / dstWhitePoint[0],
                    srcWhitePoint[1] / dstWhitePoint[1],
                    srcWhitePoint[2] / dstWhitePoint[2]
            };
        }

        /**
         * The returned transform hands back its input unchanged and carries the perceptual intent.
         */
        public final ColorTransform createIdentity(ColorSpace2 colorSpace) {
            return new IdentityTransform(colorSpace, RenderingIntents.Companion.perceptual());
        }

        public Companion() {
        }
    }

    static {
        Companion = new Companion(null);
        defaultIntent = 8;
    }

    /**
     * Converts between two ColorSpaceModel spaces with one precomputed matrix. The base class gets
     * the same spaces as both adapted and unadapted, and no scale.
     */
    public static final class DirectColorTransform extends ColorTransform {
        public final ColorSpaceModel source2;
        public final ColorSpaceModel destination2;
        public final float[] matrix;

        public DirectColorTransform(ColorSpaceModel source2, ColorSpaceModel destination2, int intent) {
            super(source2, destination2, source2, destination2, intent, null, null);
            this.source2 = source2;
            this.destination2 = destination2;
            this.matrix = computeMatrix(source2, destination2, intent);
        }

        public final float[] computeMatrix(ColorSpaceModel source, ColorSpaceModel destination, int intent) {
            // When the white points match, the matrix is the destination's from-XYZ matrix times
            // the source's to-XYZ matrix, with no adaptation.
            if (ColorSpaceAdaptationKt.isSameWhitePoint(source.getWhitePoint(), destination.getWhitePoint())) {
                return ColorSpaceAdaptationKt.multiply(destination.getFromXyz(), source.getToXyz());
            } else {
                float[] mSrcXyz = source.getToXyz();
                float[] mDstXyz = destination.getFromXyz();
                float[] srcWhitePoint = source.getWhitePoint().components();
                float[] dstWhitePoint = destination.getWhitePoint().components();
                // A side whose white point is not d50 gets the Bradford adaptation to d50 applied
                // to its to-XYZ matrix. For the destination, that product is then inverted to give
                // a from-XYZ matrix.
                if (!ColorSpaceAdaptationKt.isSameWhitePoint(source.getWhitePoint(), Illuminants.Companion.d50())) {
                    mSrcXyz = ColorSpaceAdaptationKt.multiply(ColorSpaceAdaptationKt.chromaticAdaptation(ChromaticAdaptationCatalog.Companion.bradford().matrix(), srcWhitePoint, Illuminants.Companion.d50()), source.getToXyz());
                }
                if (!ColorSpaceAdaptationKt.isSameWhitePoint(destination.getWhitePoint(), Illuminants.Companion.d50())) {
                    mDstXyz = ColorSpaceAdaptationKt.invert(ColorSpaceAdaptationKt.multiply(ColorSpaceAdaptationKt.chromaticAdaptation(ChromaticAdaptationCatalog.Companion.bradford().matrix(), dstWhitePoint, Illuminants.Companion.d50()), destination.getToXyz()));
                }
                float[] adaptationMatrix = mSrcXyz;
                // For the absolute intent, multiplyComponents combines the per-component white
                // point ratio, source over destination, with the source matrix.
                if (RenderingIntents.matches(intent, RenderingIntents.Companion.absolute())) {
                    adaptationMatrix = ColorSpaceAdaptationKt.multiplyComponents(new float[]{srcWhitePoint[0] / dstWhitePoint[0], srcWhitePoint[1] / dstWhitePoint[1], srcWhitePoint[2] / dstWhitePoint[2]}, mSrcXyz);
                }
                return ColorSpaceAdaptationKt.multiply(mDstXyz, adaptationMatrix);
            }
        }

        @Override
        public long convert(long color) {
            float r = PackedColors.red(color);
            float g = PackedColors.green(color);
            float b = PackedColors.blue(color);
            float a = PackedColors.alpha(color);

            // The source transfer is applied to each channel before the matrix, and the
            // destination's inverse transfer after it.
            float vr = (float) this.source2.getTransfer().apply(r);
            float vg = (float) this.source2.getTransfer().apply(g);
            float vb = (float) this.source2.getTransfer().apply(b);
            // The matrix is read by columns, so indexes 0, 3 and 6 form the first output row; an
            // identity matrix leaves vr, vg and vb unchanged.
            float xr = (matrix[0] * vr) + (matrix[3] * vg) + (matrix[6] * vb);
            float yr = (matrix[1] * vr) + (matrix[4] * vg) + (matrix[7] * vb);
            float zr = (matrix[2] * vr) + (matrix[5] * vg) + (matrix[8] * vb);
            float r2 = (float) this.destination2.getInverseTransfer().apply(xr);
            float g2 = (float) this.destination2.getInverseTransfer().apply(yr);
            float b2 = (float) this.destination2.getInverseTransfer().apply(zr);
            return ColorFactoryKt.createColor(r2, g2, b2, a, this.destination2);
        }

        /**
         * The marker argument is ignored; this delegates to the three-argument constructor.
         */
        public DirectColorTransform(ColorSpaceModel source2, ColorSpaceModel destination2, int intent, DefaultConstructorMarker marker) {
            this(source2, destination2, intent);
        }
    }
}
