/*
 * Loads an image from a content URI, checks its width against 1920 and, when the width is larger,
 * scales it and writes it to the destination file as JPEG. resolveUpload passes the loaded bitmap
 * to checkDimensions, which returns one of three DimensionCheck outcomes. resolveUpload then maps
 * each outcome to a CompressionResult: Success carrying the destination file, NoCompressionNeeded
 * carrying the reason text, or Error. Exceptions from scaling or writing come back as an Error
 * value. Loading happens before that guard, so a failure to load reaches the caller as a thrown
 * exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BitmapCompressor implements FileUploadResolver {
    /**
     * Passed to the writer on each successful path, together with the value 90.
     */
    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Holds no state and offers no members.
     */
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    public final ImageLoader bitmapLoader;
    public final ContentResolver contentResolver;
    public final BitmapFileWriter jpegWriter;
    public final BitmapScaler scaler;

    /**
     * Stores the collaborators as given, with no null checks; each one is first used in
     * resolveUpload.
     */
    public BitmapCompressor(ContentResolver contentResolver, ImageLoader bitmapLoader, BitmapScaler scaler, BitmapFileWriter jpegWriter) {
        this.contentResolver = contentResolver;
        this.bitmapLoader = bitmapLoader;
        this.scaler = scaler;
        this.jpegWriter = jpegWriter;
    }

    @Override
    public CompressionResult resolveUpload(Uri sourceUri, File destinationFile) throws IOException {
        // Sits outside the try block, so any exception from the loader propagates instead of
        // becoming a CompressionResult.Error.
        Bitmap bitmap = bitmapLoader.loadBitmap(contentResolver, sourceUri);
        // Example: a 4000x3000 bitmap gives Valid, 1080x1920 gives ImageAboveLimit because the
        // width 1080 is at most 1920, and 0x500 gives Invalid.
        DimensionCheck dimensionCheck = checkDimensions(bitmap);
        if (dimensionCheck instanceof DimensionCheck.Valid) {
            try {
                // Uses the same 1920 bound that checkDimensions compared the width against.
                Bitmap scaledBitmap = scaler.scale(bitmap, 1920);
                jpegWriter.write(scaledBitmap, destinationFile, COMPRESS_FORMAT, 90);
                return new CompressionResult.Success(destinationFile);

            } catch (Exception exception) {
                return new CompressionResult.Error("Failed to compress image", exception);
            }
        }
        if (dimensionCheck instanceof DimensionCheck.ImageAboveLimit) {
            // Nothing is written to destinationFile on this path; the reason names the width that
            // was too small to need scaling.
            return new CompressionResult.NoCompressionNeeded(((DimensionCheck.ImageAboveLimit) dimensionCheck).getReason());
        }
        if (dimensionCheck instanceof DimensionCheck.Invalid) {
            // The defaults mask 2 makes the Error constructor drop the exception argument, so this
            // Error always has a null exception.
            return new CompressionResult.Error(((DimensionCheck.Invalid) dimensionCheck).getReason(), null, 2, null);
        }
        // checkDimensions returns only the three subtypes tested above, so this line is not
        // reached through the current code paths.
        ExhaustiveCheck.fail();
        return null;
    }

    /**
     * Only the width is compared with 1920; the height just has to be positive. Examples:
     * 1920x5000 gives ImageAboveLimit because the bound is inclusive, 1921x1 gives Valid, and
     * 2000x0 gives Invalid.
     */
    public final DimensionCheck checkDimensions(Bitmap bitmap) {
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            if (bitmap.getWidth() <= 1920) {
                return new DimensionCheck.ImageAboveLimit("Image width " + bitmap.getWidth() + " is already lower than 1920");
            }
            return DimensionCheck.Valid.INSTANCE;
        }
        // Both dimensions are put in the message, even when only one of them is not positive.
        return new DimensionCheck.Invalid("Invalid dimensions: width:" + bitmap.getWidth() + ", height:" + bitmap.getHeight());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Result of checkDimensions; resolveUpload tells the cases apart with instanceof checks, not
     * with equals.
     */
    public abstract static class DimensionCheck {

        public DimensionCheck(DefaultConstructorMarker marker) {
            this();
        }

        public DimensionCheck() {
        }

        /**
         * Produced when the width or the height is zero or negative.
         */
        public static final class Invalid extends DimensionCheck {
            public final String reason;

            public final String getReason() {
                return reason;
            }

            public Invalid(String reason) {
                super(null);
                this.reason = reason;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Invalid)) {
                    return false;
                }
                Invalid invalid = (Invalid) other;
                if (!EqualityUtil.areEqual(reason, invalid.reason)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Hashes only reason, which matches equals comparing only reason.
                return reason.hashCode();
            }

            @Override
            public String toString() {
                return "Invalid(reason=" + reason + ")";
            }
        }

        /**
         * Produced when the width is between 1 and 1920 inclusive and the height is positive.
         */
        public static final class ImageAboveLimit extends DimensionCheck {

            public final String reason;

            public final String getReason() {
                return reason;
            }

            public ImageAboveLimit(String reason) {
                super(null);
                this.reason = reason;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ImageAboveLimit)) {
                    return false;
                }
                ImageAboveLimit imageAboveLimit = (ImageAboveLimit) other;
                if (!EqualityUtil.areEqual(reason, imageAboveLimit.reason)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return reason.hashCode();
            }

            @Override
            public String toString() {
                return "NoCompressionNeeded(reason=" + reason + ")";
            }
        }

        public static final class Valid extends DimensionCheck {
            /**
             * Shared instance returned by checkDimensions. Valid does not override equals, so two
             * Valid objects are equal only if they are the same object.
             */
            public static final DimensionCheck.Valid INSTANCE = new DimensionCheck.Valid();

            public Valid() {
                super(null);
            }
        }
    }
    /**
     * Outcome of resolveUpload, returned instead of thrown for every case except a load failure.
     */
    public abstract static class CompressionResult {

        public CompressionResult(DefaultConstructorMarker marker) {
            this();
        }

        public CompressionResult() {
        }

        public static final class Error extends CompressionResult {
            public final Throwable exception;
            public final String reason;

            public final Throwable getException() {
                return exception;
            }

            public Error(String reason, Throwable exception) {
                super(null);
                this.reason = reason;
                this.exception = exception;
            }

            /**
             * Only bit 2 of defaultsMask is checked; when it is set, exception becomes null
             * whatever was passed. Example: mask 2 gives a null exception, and mask 0 keeps the
             * argument.
             */
            public Error(String reason, Throwable exception, int defaultsMask, DefaultConstructorMarker marker) {
                this(reason, (defaultsMask & 2) != 0 ? null : exception);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Error)) {
                    return false;
                }
                Error error = (Error) other;
                if (!EqualityUtil.areEqual(reason, error.reason)) {
                    return false;
                }
                if (!EqualityUtil.areEqual(exception, error.exception)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Multiplies the reason hash by 31 and adds the exception hash, or 0 when the
                // exception is null, so it matches the two fields that equals compares.
                int i = reason.hashCode() * 31;
                Throwable throwable = exception;
                return i + (throwable == null ? 0 : throwable.hashCode());
            }

            @Override
            public String toString() {
                return "Error(reason=" + reason + ", exception=" + exception + ")";
            }
        }

        public static final class NoCompressionNeeded extends CompressionResult {
            public final String reason;

            public NoCompressionNeeded(String reason) {
                super(null);
                this.reason = reason;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof NoCompressionNeeded) {
                    return EqualityUtil.areEqual(reason, ((NoCompressionNeeded) other).reason);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return reason.hashCode();
            }

            @Override
            public String toString() {
                return "NoCompressionNeeded(reason=" + reason + ")";
            }
        }

        /**
         * Holds the same File object that was passed to resolveUpload as the destination.
         */
        public static final class Success extends CompressionResult {
            public final File compressedFile;


            public Success(File compressedFile) {
                super(null);
                this.compressedFile = compressedFile;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof Success) {
                    return EqualityUtil.areEqual(compressedFile, ((Success) other).compressedFile);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return compressedFile.hashCode();
            }

            @Override
            public String toString() {
                return "Success(compressedFile=" + compressedFile + ")";
            }
        }
    }
}
