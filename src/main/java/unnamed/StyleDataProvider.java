package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * The bytes of the map's style package: the newest one downloaded from the server
 * ({@code styles_<version>.zip} in the app's private folder named after the files folder), else
 * the one bundled in the assets (st.zip), which is also the fallback when a downloaded one can't
 * be read. Each returns null when there is none.
 */
public final class StyleDataProvider {
    static final String BUNDLED_STYLE = "st.zip";
    private final Context context;

    public StyleDataProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public byte[] getStyleData() {
        File dir = context.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);
        File[] files = dir.listFiles((d, name) -> name.startsWith("styles_") && name.endsWith(".zip"));
        File newest = null;
        int newestVersion = -1;
        if (files != null) {
            for (File file : files) {
                String version = file.getName().substring("styles_".length(), file.getName().length() - ".zip".length());
                try {
                    int v = Integer.parseInt(version);
                    if (v > newestVersion && file.length() > 0) {
                        newestVersion = v;
                        newest = file;
                    }
                } catch (NumberFormatException e) {
                    // Not a style package of ours.
                }
            }
        }
        if (newest != null) {
            try (InputStream in = new FileInputStream(newest)) {
                return readAll(in);
            } catch (IOException e) {
                Timber.d(e, "style %s not readable", newest);
            }
        }
        return getFallbackStyleData();
    }

    public byte[] getFallbackStyleData() {
        try (InputStream in = context.getAssets().open(BUNDLED_STYLE)) {
            return readAll(in);
        } catch (IOException e) {
            Timber.d(e, "no bundled style");
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
