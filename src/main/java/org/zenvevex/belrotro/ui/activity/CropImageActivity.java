/*
 * Lets the user crop the image whose Uri string arrives in the "imageUri" extra, and holds static
 * helpers for saving and copying images. init inflates the layout and reads the extra. listener
 * and load both use the views and Uri that init assigns, so they rely on init having run first.
 * load shows the image in a circle-square crop frame. The done button crops that same Uri and
 * hands the result to a CropResultCallback built with this activity. The static helpers scale a
 * bitmap so its longer side is 512, find a writable app folder, register a timestamped image with
 * the MediaStore, and copy a content Uri into a file before deleting the source.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import org.zenvevex.belrotro.core.BaseActivity;
import app.navigation.core.ui.activity.CropResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class CropImageActivity extends BaseActivity {

    /**
     * Kept as a string and parsed again by each of load and the done handler, so both always work
     * on the Uri passed in the extra.
     */
    public String imageUri;
    public CropImageView cropView;
    public ImageView doneButton;
    public ImageView cancelButton;
    public ProgressBar progressBar;

    /**
     * Static route to createThumbnail for callers that hold an activity reference.
     */
    public static Bitmap thumbnailOf(CropImageActivity activity, Bitmap bitmap) {
        return activity.createThumbnail(bitmap);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_crop_image);
        cropView = findViewById(R.id.civ);
        doneButton = findViewById(R.id.ivDone);
        cancelButton = findViewById(R.id.ivCancel);
        progressBar = findViewById(R.id.pb);

        imageUri = getIntent().getStringExtra("imageUri");
    }

    @Override
    public void listener() {
        doneButton.setOnClickListener(view -> {
            // The progress bar is shown before the crop starts, because the crop runs
            // asynchronously and reports through the callback.
            progressBar.setVisibility(View.VISIBLE);
            cropView.crop(Uri.parse(imageUri)).execute(new CropResultCallback(this));
        });
        cancelButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void load() {
        cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
        cropView.load(Uri.parse(imageUri)).execute(new LoadCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadUi() {

    }

    /**
     * Scales the longer side to 512 and the other side in proportion, so the aspect ratio is kept.
     * For 1000x2000 the height is longer, giving width 1000*(512/2000)=256, so 256x512. For
     * 800x800 the else branch gives 512x512. The int cast truncates, so a 1000x3000 image gives
     * width 170.
     */
    public final Bitmap createThumbnail(Bitmap source) {
        // Create thumbnail
        if (source.getHeight() > source.getWidth()) {
            return ThumbnailUtils.extractThumbnail(
                    source, (int) (source.getWidth() * (512.0F / source.getHeight())), 512);
        } else {
            return ThumbnailUtils.extractThumbnail(
                    source, 512, (int) (source.getHeight() * (512.0F / source.getWidth())));
        }
    }

    /**
     * Returns the "belrotro" folder under external storage, or "" when either the storage root or
     * the folder is not writable, so callers must check for an empty result. The mkdirs result is
     * ignored because the canWrite check that follows covers a failed create.
     */
    static public String getAppDirectory() {
        File storage = Environment.getExternalStorageDirectory();
        File belrotroDir = null;
        if (storage.canWrite()) {
            belrotroDir = new File(storage.getAbsolutePath() + File.separator + "belrotro");
        }

        if (belrotroDir != null) {
            if (!belrotroDir.exists()) {
                belrotroDir.mkdirs();
            }

            if (belrotroDir.canWrite()) {
                return belrotroDir.getPath();
            }
        }
        return "";
    }

    // Registers a timestamped image file in the given directory with the MediaStore
    static public Uri insertImageToMediaStore(Context context, String path, Bitmap.CompressFormat format){
        // The timestamp taken here feeds the display name, the file name and both date columns, so
        // they all agree. DATE_ADDED and DATE_MODIFIED are in seconds, so now/1000.
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String displayName = simpleDateFormat.format(date);
        // The name is "belrotro" plus a yyyyMMdd_HHmmss stamp, so two calls within the same second
        // produce the same name.
        String filename = "belrotro" + displayName + "." + getFileExtension(format);
        String filePath = path + "/" + filename;
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, displayName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getFileExtension(format));
        values.put(MediaStore.Images.Media.DATA, filePath);
        long seconds = now / 1000;
        values.put(MediaStore.Images.Media.DATE_ADDED, seconds);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, seconds);
        // SIZE is set only when the file is already on disk. If this is called before the bitmap
        // is written, the row has no size. The Uri that insert returns can be null.
        if (file.exists()) {
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        }

        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Maps PNG to "png" and JPEG to "jpeg", and sends every other format to "png". The MIME type
     * built from this is then "image/png" or "image/jpeg".
     */
    static public String getFileExtension(Bitmap.CompressFormat format) {
        String extension;
        d.h.a.g.a_2.b("getMimeType CompressFormat = " + format);
        switch(format) {
            case PNG:
                extension = "png";
                break;
            case JPEG:
                extension = "jpeg";
                break;
            default:
                extension = "png";
                break;
        }
        return extension;
    }

    /**
     * Returns true only when the read, the write and the delete of the source Uri all finish
     * without an exception. Any exception, including a null stream from openInputStream, is caught
     * and gives false. A failure in the delete leaves the copied file in place but still returns
     * false.
     */
    public boolean copyUriToFile(File file, Uri uri) {
        boolean copied = false;
        FileOutputStream out = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);

            // Create Byte Array to copy from the Input Stream
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len;

            while ((len = in.read(buffer)) != -1){
                byteBuffer.write(buffer, 0, len);
            }

            // The whole source is buffered in memory before the destination is opened, so a failed
            // read never creates or truncates the target file.
            byteBuffer.close();
            in.close();

            out = new FileOutputStream(file);
            byteBuffer.writeTo(out);
            out.close();

            // Delete from the ContentStore
            getContentResolver().delete(uri, null, null);
            // This is reached only after the source row has been deleted, so true means the data
            // now exists only in the file.
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These close the streams again on the error path; a second close of an already closed
            // stream is harmless here because any IOException is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {}
            }
        }
        return copied;
    }
}
