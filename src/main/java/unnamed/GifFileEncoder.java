/*
 * Writes a GIF drawable's raw data bytes to a file as they are, and reports SOURCE as its encode
 * strategy.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public class GifFileEncoder implements ProviderFactory8<GifDrawable> {

    @Override
    public EncodeStrategy create(EncodeOptions options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Resource2<GifDrawable> data, File file, EncodeOptions options) {
        GifDrawable drawable = data.get();
        try {
            FileWriter2.write(drawable.getData(), file);
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
            // An IOException is not rethrown. It shows only as a false result, and a completed
            // write returns true.
            return false;
        }
        return true;
    }
}
