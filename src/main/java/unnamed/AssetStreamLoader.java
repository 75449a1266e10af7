/*
 * Supplies asset data as a raw InputStream. openStream opens the path with AssetManager.open,
 * closeStream closes that same stream, and getDataClass reports InputStream.class. The manager and
 * path given to the constructor go to the AssetDataLoader base.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an asset from an {@link AssetManager} as an {@link InputStream}.
 */
public class AssetStreamLoader extends AssetDataLoader<InputStream> {
    public AssetStreamLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void closeStream(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public InputStream openStream(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }
}
