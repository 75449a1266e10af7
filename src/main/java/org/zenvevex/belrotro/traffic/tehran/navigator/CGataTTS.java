/*
 * Wraps a native speech engine and prepares the data files it uses. The native methods initialize
 * the engine, choose the voice, speed and volume, and return synthesized audio bytes from GSpeak.
 * prepareDataFiles copies five data files from the app assets into a Data folder next to the files
 * directory, skipping any that are already there. The helpers copy streams and write byte arrays
 * to disk, logging IO errors instead of throwing them.
 */
package org.zenvevex.belrotro.traffic.tehran.navigator;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.zenvevex.belrotro.logger.Logger;

public class CGataTTS {
    public static native void GINIT(Object handle, String szPath, String szSDC, String szCust,
                                    int iZip, String szKey);

    public static native byte[] GSpeak(String utf8InputStr);

    public static native void GSetSpeed(int ispeed);
    public static native void GSetVolume(double d);

    public static native void SetSpeakerVoice(int speakerIndex);

    static {
        // Loads the native library when the class is first used; the native methods cannot be
        // called before this.
        System.loadLibrary("Gatatts");
    }

    public static void prepareDataFiles(Context context) {

        // The parent of the files directory is the app's data directory, so Data sits beside
        // files.
        String szPath = context.getFilesDir().getParent() + "/Data";
        File folder = new File(szPath);
        boolean success = true;
        // If the folder cannot be created, no files are copied.
        if (!folder.exists()) {
            success = folder.mkdir();
        }

        if (success) {

            // The trailing slash is needed because the helpers join the path and the file name by
            // plain concatenation.
            szPath += "/";
            AssetManager assetManager = context.getAssets();
            // Existing files are kept, so each one is copied only while it is missing.
            if (checkFileExists(szPath, "0A894BFA.DDL") == 0) {
                copyAssetFile(assetManager, szPath, "0A894BFA.DDL");
            }
            if (checkFileExists(szPath, "1F7090A0.DDL") == 0) {
                copyAssetFile(assetManager, szPath, "1F7090A0.DDL");
            }
            if (checkFileExists(szPath, "9BCCA94F.DDL") == 0) {
                copyAssetFile(assetManager, szPath, "9BCCA94F.DDL");
            }
            if (checkFileExists(szPath, "FFE09EA0.DDL") == 0) {
                copyAssetFile(assetManager, szPath, "FFE09EA0.DDL");
            }
            if (checkFileExists(szPath, "UserDic.dat") == 0) {
                copyAssetFile(assetManager, szPath, "UserDic.dat");
            }
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns -1; for example, 2500 bytes go over as 1024,
     * 1024 and 452. Neither stream is closed here.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * On IOException both streams are closed and any partly written file is deleted, so the next
     * checkFileExists reports it missing and the copy is tried again.
     */
    public static void copyAssetFile(AssetManager assetManager, String szPath, String szFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            //open file within the assets folder
            inputStream = assetManager.open(szFile);
            //create new output stream to copy file to
            outputStream = new FileOutputStream(new File(szPath + szFile));
            //transfer bytes from input file to output file
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            Logger.d(e);
            closeQuietly(inputStream);
            if (outputStream != null) {
                closeQuietly(outputStream);
                new File(szPath + szFile).delete();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    // Returns 1 when the file exists, 0 otherwise
    public static int checkFileExists(String szPath, String szFile) {
        int iRet = 0;
        File file = new File(szPath + szFile);
        if (file.exists()) iRet = 1;
        System.gc();
        return iRet;
    }

    /**
     * Replaces any existing file. Errors are logged, not thrown, so callers must check the result
     * themselves, as synthesizeToFile does by comparing lengths.
     */
    public static void writeBytesToFile(byte[] bytes, String filePath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            fos.write(bytes);
            fos.close();
        } catch (IOException e) {
            Logger.d(e);
            closeQuietly(fos);
        }
    }
}
