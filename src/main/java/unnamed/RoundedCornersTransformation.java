/*
 * Bitmap transformation that rounds the corners of an image with a fixed radius through
 * TransformationUtils.roundedCorners, ignoring the requested output width and height. Its cache
 * key is the ID bytes followed by the radius, so instances with equal radii produce the same
 * digest and compare equal.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Digestible.utf8Charset);
    public final int roundingRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        // A radius of zero or less is rejected when the object is built.
        Preconditions2.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so 8 becomes 00 00 00 08 in the digest.
        byte[] data = ByteBuffer.allocate(4).putInt(this.roundingRadius).array();
        messageDigest.update(data);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, this.roundingRadius);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and the digest depend on the radius alone; hashCode must keep matching that.
        return (other instanceof RoundedCornersTransformation) && this.roundingRadius == ((RoundedCornersTransformation) other).roundingRadius;
    }

    @Override
    public int hashCode() {
        return HashUtils.combine(-569625254, HashUtils.hash(this.roundingRadius));
    }
}
