package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Downloads skin packs over HTTP on OkHttp's threads. A pack whose MD5 doesn't match its checksum
 * is deleted and reported as failed.
 */
public final class HttpSkinDownloader implements SkinDownloader {
    private final Call.Factory client;

    public HttpSkinDownloader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public SkinInstaller.Cancellable download(String url, String checksum, File file, SkinDownloader.Callback callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.d(e);
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure();
                        return;
                    }
                    String md5 = write(body.byteStream(), file);
                    if (checksum != null && !checksum.equalsIgnoreCase(md5)) {
                        file.delete();
                        callback.onFailure();
                        return;
                    }
                    callback.onDownloaded(file);
                } catch (IOException | NoSuchAlgorithmException e) {
                    Timber.d(e);
                    file.delete();
                    callback.onFailure();
                }
            }
        });
        return call::cancel;
    }

    /** Writes the stream to the file and returns the MD5 of what was written, in hex. */
    private static String write(InputStream source, File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new DigestInputStream(source, digest);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
