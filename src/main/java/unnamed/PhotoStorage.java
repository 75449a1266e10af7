/*
 * Handles photo files on external storage. It writes an input stream to a time-named JPEG in a
 * given folder, moves files into a fixed picture folder, builds content URIs through a
 * FileProvider and reads EXIF rotation. Failures are printed and returned as null rather than
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class PhotoStorage {
    public static final String PICTURE_DIR;

    static {
        String externalStorageDirectory = String.valueOf(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        // Built once at class load from the external storage root, the public Pictures folder and
        // a fixed subfolder name.
        PICTURE_DIR = externalStorageDirectory + separator + Environment.DIRECTORY_PICTURES + separator + "Belrotro";
    }

    /**
     * Returns null if the stream or folder is null, the folder cannot be created, or copying
     * fails; otherwise it returns the new file.
     */
    public static File saveStreamToFile(File file, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        if (file == null) {
            return null;
        }
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        // Names follow photo_<milliseconds>.jpg, using the current time.
        File photoFile = new File(file, "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream source = inputStream;
             OutputStream fileOutputStream = new FileOutputStream(photoFile)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                fileOutputStream.write(buffer, 0, read);
            }
            inputStream.close();
            fileOutputStream.close();
            return photoFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void createPictureDirectory() {
        File file = new File(PICTURE_DIR);
        if (file.exists()) {
            return;
        }
        try {
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, "org.zenvevex.belrotro.traffic.tehran.navigator", file);
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other value, a missing tag or
     * an unreadable file gives 0.
     */
    public static int getRotationDegrees(File file) {
        ExifInterface exifReader = null;
        int degrees = 0;
        int orientation;
        try {
            exifReader = new ExifInterface(file.getPath());
            orientation = exifReader.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            orientation = ExifInterface.ORIENTATION_UNDEFINED;
        }
        // The reader is null only when opening failed, so the fallback orientation never reaches
        // the mapping.
        if (exifReader != null) {
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        }
        return degrees;
    }

    /**
     * Copies the file into PICTURE_DIR under its own name, then deletes the source. Null is
     * returned when an exception was caught.
     */
    public static File copyToPictures(File file) {
        if (file == null) {
            return null;
        }
        createPictureDirectory();
        File target = new File(PICTURE_DIR, file.getName());
        try (FileChannel outputChannel = new FileOutputStream(target).getChannel()) {
            try (FileChannel inputChannel = new FileInputStream(file).getChannel()) {
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                inputChannel.close();
                // The source is deleted only after transferTo returns without an exception.
                file.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target;
    }
}
