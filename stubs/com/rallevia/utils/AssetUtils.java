// Stand-in for the map SDK's native renderer: asset loading, kept on the JVM.
package com.rallevia.utils;

import android.content.res.AssetManager;

import com.rallevia.core.BinaryData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's assets through the asset manager of the first map view or licence registration.
 */
public class AssetUtils {
  private static volatile AssetManager assetManager;

  private AssetUtils() {}

  /** Called by MapView with its context's assets. */
  public static void setAssetManager(AssetManager manager) {
    if (assetManager == null) {
      assetManager = manager;
    }
  }

  /** The asset's bytes, or null when there is no such asset. */
  public static BinaryData loadAsset(String path) {
    if (assetManager == null) {
      Log.error("AssetUtils: no asset manager yet, create a MapView first");
      return null;
    }
    try (InputStream in = assetManager.open(path)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[16 * 1024];
      for (int n; (n = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
      }
      return new BinaryData(out.toByteArray());
    } catch (IOException e) {
      Log.error("AssetUtils: could not load asset " + path + ": " + e.getMessage());
      return null;
    }
  }
}
