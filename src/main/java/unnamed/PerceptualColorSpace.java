/*
 * Converts colours between a source space and a three-component perceptual space whose first
 * component runs from 0 to 1 and whose other two run from −0.5 to 0.5. The static block builds
 * four 3×3 matrices once. forwardMatrix is a fixed matrix multiplied by a Bradford chromatic
 * adaptation toward Illuminants.STANDARD, inverseMatrix is a fixed constant, and the other two are
 * their inverses. toPerceptual and toColorLong apply the forward matrix, then per-component gamma,
 * then the inverse matrix. fromPerceptual, toPackedLong and toLuminance clamp, apply
 * inverseMatrixInverse, cube, then apply forwardMatrixInverse. In the inlined arithmetic, output i
 * is m[i]·x + m[i+3]·y + m[i+6]·z.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PerceptualColorSpace extends ColorSpace2 {
    public static final Companion companion = new Companion(null);

    public static final float[] forwardMatrix;

    public static final float[] inverseMatrix;

    public static final float[] forwardMatrixInverse;

    public static final float[] inverseMatrixInverse;

    static {
        float[] m = ChromaticAdaptationCatalog.instance.getBradford().getMatrix();

        forwardMatrix = ColorSpaceAdaptationKt.multiply(
                new float[]{
                        0.818933F, 0.032984544F, 0.0482003F,
                        0.36186674F, 0.9293119F, 0.26436627F,
                        -0.12885971F, 0.03614564F, 0.6338517F
                },
                ColorSpaceAdaptationKt.chromaticAdaptation(m,
                        Illuminants.STANDARD.getXyz().getValues(),
                        Illuminants.STANDARD.getChromaticity().getValues()));
        inverseMatrix = new float[]{
                0.21045426F, 1.9779985F, 0.025904037F,
                0.7936178F, -2.4285922F, 0.78277177F,
                -0.004072047F, 0.4505937F, -0.80867577F
        };
        // The inverses come after both matrices are assigned; static initialiser order matters
        // because forwardMatrixInverse reads forwardMatrix.
        forwardMatrixInverse = ColorSpaceAdaptationKt.invert(forwardMatrix);
        inverseMatrixInverse = ColorSpaceAdaptationKt.invert(inverseMatrix);
    }

    public PerceptualColorSpace(String str, int transferParameters) {
        super(str, ColorSpaces.instance.getIlluminant(), transferParameters, (DefaultConstructorMarker) null);
    }

    @Override
    public float[] fromPerceptual(float[] fArr) {
        float[] m = inverseMatrixInverse;
        fArr[0] = Math.min(Math.max(fArr[0], 0.0F), 1.0F);
        fArr[1] = Math.min(Math.max(fArr[1], -0.5F), 0.5F);
        fArr[2] = Math.min(Math.max(fArr[2], -0.5F), 0.5F);
        ColorSpaceAdaptationKt.transform(m, fArr);
        fArr[0] = fArr[0] * fArr[0] * fArr[0];
        fArr[1] = fArr[1] * fArr[1] * fArr[1];
        fArr[2] = fArr[2] * fArr[2] * fArr[2];
        ColorSpaceAdaptationKt.transform(forwardMatrixInverse, fArr);
        return fArr;
    }

    @Override
    public float getComponentMax(int i) {
        // Index 0 has the range 0..1; every other index, including out-of-range ones, reports
        // −0.5..0.5.
        return i == 0 ? 1.0F : 0.5F;
    }

    @Override
    public float getComponentMin(int i) {
        return i == 0 ? 0.0F : -0.5F;
    }

    // Packs the first two converted components into the high and low 32 bits.
    @Override
    public long toPackedLong(float x, float y, float z) {
        x = Math.min(Math.max(x, 0.0F), 1.0F);
        y = Math.min(Math.max(y, -0.5F), 0.5F);
        z = Math.min(Math.max(z, -0.5F), 0.5F);
        float[] m = inverseMatrixInverse;
        float x_ = m[0] * x + m[3] * y + m[6] * z;
        float y_ = m[1] * x + m[4] * y + m[7] * z;
        float z_ = m[2] * x + m[5] * y + m[8] * z;

        x = x_ * x_ * x_;
        y = y_ * y_ * y_;
        z = z_ * z_ * z_;

        float[] m2 = forwardMatrixInverse;
        float xx = m2[0] * x + m2[3] * y + m2[6] * z;
        // Only the first two outputs are computed; the third is left out of the packed result.
        float yy = m2[1] * x + m2[4] * y + m2[7] * z;

        long ix = (long) (Float.floatToRawIntBits(xx)) << 32;
        // The mask stops sign extension. A negative yy such as −0.25 has its sign bit set, and
        // without the mask the widened int would fill the high 32 bits with ones and wipe out xx.
        long iy = Float.floatToRawIntBits(yy) & 0xFFFFFFFFL;
        return ix | iy;
    }

    @Override
    public long toColorLong(float x, float y, float z, float a, ColorSpace2 colorSpace2) {
        float[] m = forwardMatrix;

        float lx = m[0] * x + m[3] * y + m[6] * z;
        float ly = m[1] * x + m[4] * y + m[7] * z;
        float lz = m[2] * x + m[5] * y + m[8] * z;

        lx = MathUtils.gamma(lx);
        ly = MathUtils.gamma(ly);
        lz = MathUtils.gamma(lz);

        float[] m2 = inverseMatrix;
        float xx = m2[0] * lx + m2[3] * ly + m2[6] * lz;
        float yy = m2[1] * lx + m2[4] * ly + m2[7] * lz;
        float zz = m2[2] * lx + m2[5] * ly + m2[8] * lz;

        // Alpha is passed through untransformed, and colorSpace2 goes straight to createColor.
        return ColorFactoryKt.createColor(xx, yy, zz, a, colorSpace2);
    }

    @Override
    public float[] toPerceptual(float[] fArr) {
        float[] m = forwardMatrix;
        ColorSpaceAdaptationKt.transform(m, fArr);
        fArr[0] = MathUtils.gamma(fArr[0]);
        fArr[1] = MathUtils.gamma(fArr[1]);
        fArr[2] = MathUtils.gamma(fArr[2]);
        ColorSpaceAdaptationKt.transform(inverseMatrix, fArr);
        return fArr;
    }

    @Override
    public float toLuminance(float f, float f2, float f3) {
        f = Math.min(Math.max(f, 0.0f), 1.0f);
        f2 = Math.min(Math.max(f2, -0.5f), 0.5f);
        f3 = Math.min(Math.max(f3, -0.5f), 0.5f);
        float[] A = inverseMatrixInverse;
        float f8 = (A[0] * f) + (A[3] * f2) + (A[6] * f3);
        float f9 = (A[1] * f) + (A[4] * f2) + (A[7] * f3);
        float f10 = (f * A[2]) + (f2 * A[5]) + (A[8] * f3);
        float[] B = forwardMatrixInverse;
        // Returns only the third output of the fromPerceptual chain, computed inline without
        // allocating an array.
        return (B[2] * (f8 * f8 * f8)) + (B[5] * (f9 * f9 * f9)) + (B[8] * (f10 * f10 * f10));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {}
    }
}
