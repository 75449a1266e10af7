/*
 * Downsamples an image file by a power-of-two factor and writes it back as JPEG into the same
 * file, returning its Uri, or null when decoding fails or any exception occurs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageResizer {
    public static Uri compressImage(Uri imageUri) {
        int ratio = 1;
        try {
            File compressedImage = new File(imageUri.getPath());

            int requiredSize = 50;
            int maxWidthHeight = 6;

            // Decode image size only
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions; no pixels are allocated.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            FileInputStream fis = new FileInputStream(compressedImage);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            int width = options.outWidth;
            int height = options.outHeight;

            // Find the correct scale value. It should be a power of 2
            while (true) {
                // Doubles ratio while both sides stay at least 50 after one more halving: 400x300
                // goes 1, 2, 4 and stops since 300/4/2 = 37, decoding at 100x75. If bounds
                // decoding failed, outWidth is -1 and ratio stays 1.
                if (width / ratio / 2 < requiredSize
                        || height / ratio / 2 < requiredSize) {
                    break;
                }

                ratio *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = ratio;

            FileInputStream fis2 = new FileInputStream(compressedImage);
            Bitmap bmRotated = BitmapFactory.decodeStream(fis2, null, options2);
            fis2.close();
            if (bmRotated == null) {
                return null;
            }

            compressedImage.createNewFile();
            // Overwrites the source file with the downsampled image at quality 100.
            FileOutputStream fos = new FileOutputStream(compressedImage);
            bmRotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            return Uri.fromFile(compressedImage);


        } catch (Exception e) {
            return null;
        }
    }
}
